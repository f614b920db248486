/*
 * Runs a timed training session in which a total duration is split into repeating rounds of a spar
 * phase followed by a rest phase. The screen also shows the current round number and a wall clock,
 * and plays sounds at phase changes. Durations, set count, theme number and sound choices come
 * from the default SharedPreferences; in sets mode onCreate first derives the total as one round
 * times the number of sets and writes it back. startDelayTimer runs DelayTimer, which counts whole
 * seconds in toasts and then calls startSessionTimer with an absolute end time; SessionTimer ticks
 * every 100 ms, acts once per whole second, and restyles the views through the phase helpers. A
 * running session's end time, or a pending delay, is saved in the instance-state bundle and read
 * back through intent extras in onCreate, and onDestroy also writes the end time to preferences so
 * a later launch can resume it.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.ImageViewCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.fenlador.android.jiujitsumatch.data.SoundResources;
import com.fenlador.android.jiujitsumatch.util.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class TimerActivity extends AppCompatActivity {

    private AudioManager audioManager;
    private TextView timeLeftText;
    /**
     * Package-private, unlike most view fields here; updateClock writes the current wall time into
     * it.
     */
    TextView clockText;

    /**
     * Last millisUntilFinished seen by SessionTimer.onTick, narrowed to int; it changes on every
     * 100 ms tick, not only on whole seconds.
     */
    private int timeLeftMs;

    private TextView sparRestText;
    private InterstitialAd interstitial;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private MediaPlayer mediaPlayer;
    /**
     * One listener instance is passed to every requestAudioFocus and to abandonAudioFocus, since
     * AudioManager matches the abandon call to the request by this listener.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new TimerAudioFocusListener(this);
    /**
     * While true, SessionTimer starts no sound; onBackPressed sets it and onStart reloads it from
     * the isSoundDisabled preference.
     */
    private boolean soundMuted;
    /**
     * True from startSessionTimer until SessionTimer.onFinish; while it is true,
     * onSaveInstanceState and onDestroy read sessionTimer's end time, so sessionTimer has to be
     * set whenever this flag is.
     */
    boolean running;
    /**
     * Each flag is set when its sound starts, cleared together by releaseMediaPlayer, and carried
     * across recreation through the bundle and intent extras; SessionTimer checks them before
     * starting the same sound again.
     */
    boolean isStartPlaying, isNotificationPlaying, isEndPlaying;
    /**
     * True while DelayTimer counts down; cleared by cancelDelay and by DelayTimer.onFinish after
     * the session has started.
     */
    boolean delayActive;
    /**
     * Milliseconds left in the delay as of the last whole-second toast, saved by
     * onSaveInstanceState so a recreated activity restarts the delay from there.
     */
    int delayTimeLeft;
    /**
     * Acquired by startDelayTimer and startSessionTimer, released by stopSessionTimer and
     * cleanupTimers; each use is null-checked.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Read once in onCreate; the spar and rest style helpers use this copy, while the other color
     * lookups read themeNumber from preferences each time.
     */
    private int themeNumber;
    SessionTimer sessionTimer;
    DelayTimer delayTimer;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tickRunnable = new TimerTickThread(this);
    /**
     * A Thread object cannot be started twice, so onStart builds a fresh one around the same
     * runnable when this one is no longer alive.
     */
    private Thread tickThread = new Thread(this.tickRunnable);
    /**
     * Written by onStart and onStop on the main thread; volatile makes each write visible to other
     * threads without locking.
     */
    volatile boolean stopped;
    /**
     * Holds the end-of-session toast so cancelEndToast can dismiss it; null when there is none.
     */
    private Toast endToast = null;

    // Allow vector drawables to be loaded from resources on older platforms
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private void bindSetsSwitch() {
        findViewById(R.id.sets_switch_button).setOnClickListener(new SetsModeListener(this));
    }

    private void bindTimeSwitch() {
        findViewById(R.id.time_switch_button).setOnClickListener(new TimerSetsSwitchClickListener(this));
    }

    /**
     * Formats the device's current local time on a 24-hour clock, building a new formatter on each
     * call.
     */
    final void updateClock() {
        this.clockText.setText(new SimpleDateFormat("HH:mm:ss").format(new Date()));
    }

    private void bindDecreaseSets() {
        findViewById(R.id.decrease_sets_button).setOnClickListener(new SetsDecrementListener(this));
    }

    /**
     * Shows only the first character of each switch label, so a label "Sets" would become "S";
     * onCreate uses this once the is_switch_used preference is true.
     */
    final void updateSwitchLabels() {
        String setsSwitchText = String.valueOf(getResources().getString(R.string.switch_sets_text).charAt(0));
        ((TextView) findViewById(R.id.sets_switch_text)).setText(setsSwitchText);
        String timeSwitchText = String.valueOf(getResources().getString(R.string.switch_time_text).charAt(0));
        ((TextView) findViewById(R.id.time_switch_text)).setText(timeSwitchText);
    }

    private void bindIncreaseSets() {
        findViewById(R.id.increase_sets_button).setOnClickListener(new SetsIncrementListener(this));
    }

    private void bindTimeClickables() {
        findViewById(R.id.spar_time_clickable_area).setOnClickListener(new TimerSparDrillClickListener(this));
        findViewById(R.id.rest_time_clickable_area).setOnClickListener(new TimerRestClickListener(this));
        findViewById(R.id.total_time_clickable_area).setOnClickListener(new TimerTotalTimeClickListener(this));
    }

    /**
     * Builds an hours, minutes and seconds picker preset from the stored total time; the OK button
     * hands all three pickers to TimerTimeSetListener.
     */
    final void showTotalTimeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        View dialogView = getLayoutInflater().inflate(R.layout.duration_picker_layout_hh_mm_ss, null);
        builder.setView(dialogView);
        NumberPicker hoursNumberPicker = dialogView.findViewById(R.id.hours_number_picker);
        hoursNumberPicker.setMinValue(0);
        hoursNumberPicker.setMaxValue(99);
        // Absent keys fall back to 1 hour, 0 minutes and 0 seconds, the same defaults every other
        // read of the total time in this class uses.
        hoursNumberPicker.setValue(this.prefs.getInt("hoursTotalTime", 1));
        hoursNumberPicker.setFormatter(new TimerHoursFormatter(this));
        // With wrapping off, scrolling past a picker's limit stops there instead of jumping to the
        // other end.
        hoursNumberPicker.setWrapSelectorWheel(false);
        NumberPicker minutesNumberPicker = dialogView.findViewById(R.id.minutes_number_picker);
        minutesNumberPicker.setMinValue(0);
        // Minutes and seconds pickers allow 0 to 59; hours allow 0 to 99.
        minutesNumberPicker.setMaxValue(59);
        minutesNumberPicker.setValue(this.prefs.getInt("minTotalTime", 0));
        minutesNumberPicker.setFormatter(new TimerMinutesFormatter(this));
        minutesNumberPicker.setWrapSelectorWheel(false);
        NumberPicker secondsNumberPicker = dialogView.findViewById(R.id.seconds_number_picker);
        secondsNumberPicker.setMinValue(0);
        secondsNumberPicker.setMaxValue(59);
        secondsNumberPicker.setValue(this.prefs.getInt("secTotalTime", 0));
        secondsNumberPicker.setFormatter(new TimerSecondsFormatter(this));
        secondsNumberPicker.setWrapSelectorWheel(false);
        builder.setPositiveButton(getString(R.string.ok_text), new TimerTimeSetListener(this, hoursNumberPicker, minutesNumberPicker, secondsNumberPicker));
        builder.setNegativeButton(getString(R.string.cancel_text), new TimerTotalTimeDialogNoOpListener(this));
        builder.create().show();
    }

    /**
     * Shows a loaded interstitial after a finished session and records that it was shown; reads
     * and writes the isTimerFinished and isTimerInterstitialShown preferences that onCreate and
     * SessionTimer.onFinish also use.
     */
    private void showInterstitialIfFinished() {
        boolean isTimerFinished = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isTimerFinished", false);
        if (this.interstitial != null) {
            // Both conditions must hold; a finished session whose ad is still loading leaves both
            // flags as they are.
            if (this.interstitial.isLoaded() && isTimerFinished) {
                this.interstitial.show();

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                editor.putBoolean("isTimerInterstitialShown", true);
                editor.putBoolean("isTimerFinished", false);
                editor.apply();
            }
        } else if (isTimerFinished) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putBoolean("isTimerInterstitialShown", false);
            editor.putBoolean("isTimerFinished", false);
            editor.apply();
        }
    }

    /**
     * Highlights the spar header and duration in the theme's spar color and bold. The color is
     * looked up by the name "theme" plus themeNumber plus "_spar_time_color", so each theme number
     * needs that resource; getIdentifier returns 0 for a missing name and ContextCompat.getColor
     * then throws.
     */
    private void applySparStyle() {
        TextView sparTimeText = findViewById(R.id.spar_header_text);
        TextView sparTimeTextView = findViewById(R.id.spar_time);
        int themeTimeNumber = getResources().getIdentifier("theme" + this.themeNumber + "_spar_time_color", "color", getPackageName());
        int resolvedSparTimeColor = ContextCompat.getColor(this, themeTimeNumber);
        sparTimeText.setTextColor(resolvedSparTimeColor);
        sparTimeTextView.setTextColor(resolvedSparTimeColor);
        // The existing typeface is kept and only the weight changes.
        sparTimeText.setTypeface(sparTimeText.getTypeface(), Typeface.BOLD);
        sparTimeTextView.setTypeface(sparTimeTextView.getTypeface(), Typeface.BOLD);
    }

    /**
     * Undoes applySparStyle by switching to the theme's plain text color and the default normal
     * typeface.
     */
    final void resetSparStyle() {
        TextView sparTimeText = findViewById(R.id.spar_header_text);
        TextView sparTimeTextView = findViewById(R.id.spar_time);
        int themeTimeNumber = getResources().getIdentifier("theme" + this.themeNumber + "_text", "color", getPackageName());
        int resolvedSparTimeColor = ContextCompat.getColor(this, themeTimeNumber);
        sparTimeText.setTextColor(resolvedSparTimeColor);
        sparTimeTextView.setTextColor(resolvedSparTimeColor);
        // A null typeface returns to the default normal font.
        sparTimeText.setTypeface(null, Typeface.NORMAL);
        sparTimeTextView.setTypeface(null, Typeface.NORMAL);
    }

    /**
     * With markStopped, keeps stopped true from onStop until the next onStart.
     */
    private void markStarted() {
        this.stopped = false;
    }

    private void markStopped() {
        this.stopped = true;
    }

    /**
     * Switches the big countdown to the rest color, bolds the rest header and duration, and
     * returns the spar ones to normal; applySparPhase mirrors it.
     */
    private void applyRestPhase() {
        int themeTimeNumber = getResources().getIdentifier("theme" + this.prefs.getInt("themeNumber", 0) + "_rest_time_color", "color", getPackageName());
        this.sparRestText.setTextColor(ContextCompat.getColor(this, themeTimeNumber));
        applyRestStyle();
        resetSparStyle();
    }

    private void applySparPhase() {
        int themeTimeNumber = getResources().getIdentifier("theme" + this.prefs.getInt("themeNumber", 0) + "_spar_time_color", "color", getPackageName());
        this.sparRestText.setTextColor(ContextCompat.getColor(this, themeTimeNumber));
        applySparStyle();
        resetRestStyle();
    }

    /**
     * Converts a clock time to seconds, e.g. 1 h 2 min 3 s is 3600 + 120 + 3 = 3723.
     */
    final int toSeconds(int hours, int minutes, int seconds) {
        return (hours * 60 * 60) + (minutes * 60) + seconds;
    }

    /**
     * Builds a toast whose custom view is a plain TextView, centred vertically. alpha is 0 to 255
     * and replaces the alpha of the theme's colorAccent, so the callers' 180 and 220 give partly
     * transparent text.
     */
    private Toast makeToast(String toastText, boolean isShort, int alpha, float scale) {
        TextView content = new TextView(this);
        // The size is in pixels: smallestDimension divided by scale, so a larger scale
        // gives smaller text: 1080 / 4 is 270 px.
        content.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.smallestDimension(this) / scale);
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
        content.setTextColor(ColorUtils.setAlphaComponent(typedValue.data, alpha));
        content.setText(toastText);
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        toast.setView(content);
        return toast;
    }

    /**
     * Takes an absolute end time in epoch milliseconds rather than a duration, so a session
     * resumed after rotation or relaunch keeps its original finish time. It hides options, turns
     * the start button into reset, locks duration editing, then creates and starts SessionTimer
     * and acquires the wake lock without a timeout.
     */
    final void startSessionTimer(long endTimeAtOrientationChange) {
        findViewById(R.id.options_button).setVisibility(View.INVISIBLE);
        this.running = true;
        setStartButtonIcon(R.drawable.ic_reset);
        disableTimeClickables();
        // Remaining time is measured against now: an end 90 500 ms ahead gives 90500. A past end
        // time is clamped to 0 so the countdown finishes at once instead of receiving a negative
        // length.
        int millisUntilFinished = (int) (endTimeAtOrientationChange - new Date().getTime());
        if (millisUntilFinished < 0) {
            millisUntilFinished = 0;
        }
        this.sessionTimer = new SessionTimer(millisUntilFinished, endTimeAtOrientationChange);
        this.sessionTimer.start();
        if (this.wakeLock != null) {
            this.wakeLock.acquire();
        }
    }

    /**
     * Resolves a color resource and applies it by drawable type; a drawable that is not a shape,
     * gradient or color drawable is left unchanged.
     */
    private void tintDrawable(Drawable drawable, int tintColor) {
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable) drawable).getPaint().setColor(ContextCompat.getColor(this, tintColor));
        } else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(ContextCompat.getColor(this, tintColor));
        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(ContextCompat.getColor(this, tintColor));
        }
    }

    /**
     * Opens a minutes and seconds picker for one phase duration; on OK the preference keys and the
     * TextView ids to refresh go to TimerSettingsSaveListener.
     */
    final void showMinSecPicker(String minutesKey, String secondsKey, int[] textViewIds) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        View dialogView = getLayoutInflater().inflate(R.layout.duration_picker_layout_mm_ss, null);
        builder.setView(dialogView);
        NumberPicker minutesNumberPicker = dialogView.findViewById(R.id.minutes_number_picker);
        minutesNumberPicker.setMinValue(0);
        // Minutes go up to 60 here, unlike the 59 limit on seconds and in the total-time dialog.
        minutesNumberPicker.setMaxValue(60);
        // The default minute value depends on how many ids are passed: 5 for two ids, 1 otherwise,
        // matching the spar default of 5 and the rest default of 1 read elsewhere.
        minutesNumberPicker.setValue(textViewIds.length == 2 ? this.prefs.getInt(minutesKey, 5) : this.prefs.getInt(minutesKey, 1));
        minutesNumberPicker.setFormatter(new TimerTwoDigitFormatter(this));
        minutesNumberPicker.setWrapSelectorWheel(false);
        NumberPicker secondsNumberPicker = dialogView.findViewById(R.id.seconds_number_picker);
        secondsNumberPicker.setMinValue(0);
        secondsNumberPicker.setMaxValue(59);
        secondsNumberPicker.setValue(this.prefs.getInt(secondsKey, 0));
        secondsNumberPicker.setFormatter(new TimerPickerFormatter(this));
        secondsNumberPicker.setWrapSelectorWheel(false);
        builder.setPositiveButton(getString(R.string.ok_text), new TimerSettingsSaveListener(this, minutesNumberPicker, secondsNumberPicker, minutesKey, secondsKey, textViewIds));
        builder.setNegativeButton(getString(R.string.cancel_text), new TimerDialogNoOpListener(this));
        builder.create().show();
    }

    /**
     * Colors the two mode switches so the active one has the theme's button and icon colors and
     * the other has switch_default with black text. Sets mode shows the sets container and hides
     * the total-time container; time mode does the reverse.
     */
    final void applySwitchState(boolean isSets) {
        int resourceIdentifier = getResources().getIdentifier("theme" + this.prefs.getInt("themeNumber", 0) + "_buttons", "color", getPackageName());
        int themeIcInsideButtonNumber = getResources().getIdentifier("theme" + this.prefs.getInt("themeNumber", 0) + "_ic_inside_button", "color", getPackageName());
        int resolvedIcInsideButtonColor = ContextCompat.getColor(this, themeIcInsideButtonNumber);
        Drawable switchDrawable = findViewById(R.id.sets_switch_button).getBackground();
        Drawable switchTimeButton = findViewById(R.id.time_switch_button).getBackground();
        // These are resource ids that tintDrawable resolves, while the text colors below are
        // already resolved color ints.
        int timeSwitchColorResolved = isSets ? R.color.switch_default : resourceIdentifier;
        int setsSwitchTextColor = isSets ? resolvedIcInsideButtonColor : Color.BLACK;
        int timeSwitchTextColor = isSets ? Color.BLACK : resolvedIcInsideButtonColor;
        int setsVisibility = isSets ? View.VISIBLE : View.GONE;
        int setsInvisibility = isSets ? View.GONE : View.VISIBLE;
        tintDrawable(switchDrawable, isSets ? resourceIdentifier : R.color.switch_default);
        ((TextView) findViewById(R.id.sets_switch_text)).setTextColor(setsSwitchTextColor);
        findViewById(R.id.sets_container).setVisibility(setsVisibility);
        tintDrawable(switchTimeButton, timeSwitchColorResolved);
        ((TextView) findViewById(R.id.time_switch_text)).setTextColor(timeSwitchTextColor);
        findViewById(R.id.total_time_container).setVisibility(setsInvisibility);
    }

    final void setMinSecText(int minutes, int seconds, int textViewId) {
        TextView workTimeText = findViewById(textViewId);
        // Zero-pads both fields, so 5 minutes 7 seconds shows as 05:07; values of 100 or more
        // print in full.
        workTimeText.setText(String.format("%02d:%02d", minutes, seconds));
    }

    /**
     * Splits a second count into hours, minutes and seconds: 3725 gives 1 hour with 125 s left,
     * then 2 minutes and 5 seconds.
     */
    final int[] splitSeconds(int seconds) {
        int hours = seconds / 3600;
        int secondsLeftAfterHours = seconds - (hours * 3600);
        int minutes = secondsLeftAfterHours / 60;
        return new int[]{hours, minutes, (secondsLeftAfterHours - minutes * 60)};
    }

    /**
     * Swaps the start or reset icon and reapplies the theme's icon tint to the new image.
     */
    private void setStartButtonIcon(int id) {
        ImageView button = findViewById(R.id.ic_start_or_reset_iv);
        button.setImageResource(id);
        int themeIcInsideButtonNumber = getResources().getIdentifier("theme" + this.prefs.getInt("themeNumber", 0) + "_ic_inside_button", "color", getPackageName());
        ImageViewCompat.setImageTintList(button,
            ColorStateList.valueOf(ContextCompat.getColor(this, themeIcInsideButtonNumber)));
    }

    final void setTimeLeftText(int hours, int minutes, int seconds) {
        this.timeLeftText.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
    }

    /**
     * Starts the pre-session countdown of the given length, after locking duration editing and
     * hiding options; DelayTimer.onFinish then starts the session.
     */
    final void startDelayTimer(int millis) {
        disableTimeClickables();
        findViewById(R.id.options_button).setVisibility(View.INVISIBLE);
        // From the stored total time, defaulting to 1:00:00, i.e. 3600 s, and kept on the
        // DelayTimer.
        int totalTimeSeconds = toSeconds(this.prefs.getInt("hoursTotalTime", 1), this.prefs.getInt("minTotalTime", 0), this.prefs.getInt("secTotalTime", 0));
        this.delayActive = true;
        this.delayTimer = new DelayTimer(millis, totalTimeSeconds);
        this.delayTimer.start();
        if (this.wakeLock != null) {
            this.wakeLock.acquire();
        }
    }

    final void setTotalTimeText(int hours, int minutes, int seconds) {
        ((TextView) findViewById(R.id.total_time)).setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
    }

    /**
     * Removes the persisted end time once it has been used, so a later launch without extras does
     * not resume the same session again.
     */
    private void clearSavedEndTime() {
        if (this.prefsEditor != null) {
            this.prefsEditor.remove("endTime");
            this.prefsEditor.apply();
        }
    }

    /**
     * Removing the click listeners and hiding the edit icons stops duration changes while a timer
     * runs; enableTimeEditing restores both.
     */
    private void disableTimeClickables() {
        findViewById(R.id.spar_time_clickable_area).setOnClickListener(null);
        findViewById(R.id.rest_time_clickable_area).setOnClickListener(null);
        findViewById(R.id.total_time_clickable_area).setOnClickListener(null);
        findViewById(R.id.ic_edit_1).setVisibility(View.INVISIBLE);
        findViewById(R.id.ic_edit_2).setVisibility(View.INVISIBLE);
        findViewById(R.id.ic_edit_3).setVisibility(View.INVISIBLE);
    }

    final void enableTimeEditing() {
        bindTimeClickables();
        findViewById(R.id.ic_edit_1).setVisibility(View.VISIBLE);
        findViewById(R.id.ic_edit_2).setVisibility(View.VISIBLE);
        findViewById(R.id.ic_edit_3).setVisibility(View.VISIBLE);
    }

    /**
     * Length of one spar-plus-rest round in seconds; with all keys unset it is 300 + 60 = 360.
     */
    final int getRoundSeconds() {
        return (toSeconds(0, this.prefs.getInt("minSparDrill", 5), this.prefs.getInt("secSparDrill", 0)) + toSeconds(0, this.prefs.getInt("minRest", 1), this.prefs.getInt("secRest", 0)));
    }

    /**
     * True only when both phase durations are stored as 0:00; unset keys count as 5:00 and 1:00,
     * so they give false.
     */
    final boolean isZeroRound() {
        int minSparDrill = this.prefs.getInt("minSparDrill", 5);
        int secSparDrill = this.prefs.getInt("secSparDrill", 0);
        int minRest = this.prefs.getInt("minRest", 1);
        int secRest = this.prefs.getInt("secRest", 0);
        return minSparDrill == 0 && secSparDrill == 0 && minRest == 0 && secRest == 0;
    }

    /**
     * The soundEndSession preference indexes the array from SoundResources.getSoundIds. The
     * previous player is released first, transient audio focus is requested, and only if focus is
     * granted does the sound play and isEndPlaying get set.
     */
    private void playEndSound() {
        int[] endSounds = SoundResources.getSoundIds();
        int endSound = endSounds[this.prefs.getInt("soundEndSession", 0)];
        // Releasing before the focus request also clears all three playing flags, so a refused
        // request leaves every flag false.
        releaseMediaPlayer();
        int focusResult = this.audioManager.requestAudioFocus(this.audioFocusListener, AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            this.mediaPlayer = MediaPlayer.create(this, endSound);
            this.mediaPlayer.setOnCompletionListener(new TimerEndSoundCompletionListener(this));
            this.mediaPlayer.start();
            this.isEndPlaying = true;
        }
    }

    /**
     * Same flow as playEndSound, for the notice sound picked by soundNotice from the short sound
     * list; it sets isNotificationPlaying.
     */
    private void playNoticeSound() {
        int[] noticeSounds = SoundResources.getShortSoundIds();
        int noticeSound = noticeSounds[this.prefs.getInt("soundNotice", 0)];
        releaseMediaPlayer();
        int focusResult = this.audioManager.requestAudioFocus(this.audioFocusListener, AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            this.mediaPlayer = MediaPlayer.create(this, noticeSound);
            this.mediaPlayer.setOnCompletionListener(new TimerNotificationSoundCompletionListener(this));
            this.mediaPlayer.start();
            this.isNotificationPlaying = true;
        }
    }

    /**
     * Same flow for the start sound picked by soundStartSession from the match sound list; it sets
     * isStartPlaying.
     */
    private void playStartSound() {
        int[] startSounds = SoundResources.getMatchSoundIds();
        int startSound = startSounds[this.prefs.getInt("soundStartSession", 0)];
        releaseMediaPlayer();
        int focusResult = this.audioManager.requestAudioFocus(this.audioFocusListener, AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            this.mediaPlayer = MediaPlayer.create(this, startSound);
            this.mediaPlayer.setOnCompletionListener(new TimerStartSoundCompletionListener(this));
            this.mediaPlayer.start();
            this.isStartPlaying = true;
        }
    }

    /**
     * Cancels and drops the session timer and releases the wake lock if held; with no session
     * timer it only checks the wake lock.
     */
    final void stopSessionTimer() {
        if (this.sessionTimer != null) {
            this.sessionTimer.cancel();
            this.sessionTimer = null;
        }
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
    }

    /**
     * The delay timer is cancelled only while delayActive is true; the wake lock is released
     * either way.
     */
    private void cleanupTimers() {
        if (this.delayActive && this.delayTimer != null) {
            this.delayTimer.cancelDelay();
            this.delayTimer = null;
        }
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
    }

    final void cancelEndToast() {
        if (this.endToast != null) {
            this.endToast.cancel();
            this.endToast = null;
        }
    }

    /**
     * Focus is abandoned only when a player existed, while the three playing flags are cleared on
     * every call.
     */
    final void releaseMediaPlayer() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.audioManager.abandonAudioFocus(this.audioFocusListener);
        }
        this.isStartPlaying = false;
        this.isNotificationPlaying = false;
        this.isEndPlaying = false;
    }

    /**
     * Returns the displays to their idle values: stored total time, spar duration in the spar
     * color, the start icon and round 1.
     */
    final void resetTimerDisplay() {
        setTimeLeftText(this.prefs.getInt("hoursTotalTime", 1), this.prefs.getInt("minTotalTime", 0), this.prefs.getInt("secTotalTime", 0));
        this.sparRestText.setText(String.format("%02d:%02d", this.prefs.getInt("minSparDrill", 5), this.prefs.getInt("secSparDrill", 0)));
        int themeTimeColorNumber = getResources().getIdentifier("theme" + this.prefs.getInt("themeNumber", 0) + "_spar_time_color", "color", getPackageName());
        this.sparRestText.setTextColor(ContextCompat.getColor(this, themeTimeColorNumber));
        setStartButtonIcon(R.drawable.ic_start_button_whistle);
        ((TextView) findViewById(R.id.session_number_text_view)).setText("1");
    }

    private void applyRestStyle() {
        TextView restTimeText = findViewById(R.id.rest_time_header_text);
        TextView restTimeTextView = findViewById(R.id.rest_time);
        int themeTimeNumber = getResources().getIdentifier("theme" + this.themeNumber + "_rest_time_color", "color", getPackageName());
        int resolvedRestTimeColor = ContextCompat.getColor(this, themeTimeNumber);
        restTimeText.setTextColor(resolvedRestTimeColor);
        restTimeTextView.setTextColor(resolvedRestTimeColor);
        restTimeText.setTypeface(restTimeText.getTypeface(), Typeface.BOLD);
        restTimeTextView.setTypeface(restTimeTextView.getTypeface(), Typeface.BOLD);
    }

    final void resetRestStyle() {
        TextView restTimeText = findViewById(R.id.rest_time_header_text);
        TextView restTimeTextView = findViewById(R.id.rest_time);
        int themeTimeNumber = getResources().getIdentifier("theme" + this.themeNumber + "_text", "color", getPackageName());
        int resolvedRestTimeColor = ContextCompat.getColor(this, themeTimeNumber);
        restTimeText.setTextColor(resolvedRestTimeColor);
        restTimeTextView.setTextColor(resolvedRestTimeColor);
        restTimeText.setTypeface(null, Typeface.NORMAL);
        restTimeTextView.setTypeface(null, Typeface.NORMAL);
    }

    /**
     * Stops any sound and sets soundMuted before the interstitial check and the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        releaseMediaPlayer();
        this.soundMuted = true;
        showInterstitialIfFinished();
        super.onBackPressed();
    }

    /**
     * Sets up the screen from preferences, then takes a running timer from one of three sources:
     * the saved bundle after recreation, the launch intent's extras, or an end time stored in
     * preferences by onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent;

        super.onCreate(savedInstanceState);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.prefsEditor = this.prefs.edit();

        this.themeNumber = this.prefs.getInt("themeNumber", 0);
        // The theme must be set before setContentView so the layout inflates with that theme's
        // styles; the style name is "TimerTheme" followed by the theme number.
        int timerThemeScreen = getResources().getIdentifier(
            "TimerTheme" + this.prefs.getInt("themeNumber", 0), "style", getPackageName());
        setTheme(timerThemeScreen);

        setContentView(R.layout.activity_timer);

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial lock keeps the CPU running while the screen may switch off, so CountDownTimer
        // callbacks keep arriving.
        this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
        // The delay and then the session both acquire it; one release frees it.
        this.wakeLock.setReferenceCounted(false);

        // Theme number 4 also shows an extra indicator view.
        int THEME_OLED_FRIENDLY_DARK_ACTIVITY_CODE = 4;
        if (this.prefs.getInt("themeNumber", 0) == THEME_OLED_FRIENDLY_DARK_ACTIVITY_CODE) {
            findViewById(R.id.oled_friendly_indicator).setVisibility(View.VISIBLE);
        }

        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        this.timeLeftText = findViewById(R.id.time_left);
        this.clockText = findViewById(R.id.clock_time);
        this.sparRestText = findViewById(R.id.spar_rest_duration_text);

        // In sets mode the total is derived, not edited: with defaults, 360 s per round times 10
        // sets is 3600 s, stored as 1 h 0 min 0 s.
        boolean isSets = this.prefs.getBoolean("isSets", true);
        if (isSets) {
            int roundSeconds = getRoundSeconds();
            int totalTimeSeconds = roundSeconds * this.prefs.getInt("sets_number", 10);
            int returnedTime[] = splitSeconds(totalTimeSeconds);
            this.prefsEditor.putInt("hoursTotalTime", returnedTime[0]).putInt("minTotalTime", returnedTime[1]).putInt("secTotalTime", returnedTime[2]);
            // apply writes to disk in the background, but SharedPreferences updates its in-memory
            // values at once, so the reads just below already see the new total.
            this.prefsEditor.apply();
        }

        setTimeLeftText(this.prefs.getInt("hoursTotalTime", 1), this.prefs.getInt("minTotalTime", 0), this.prefs.getInt("secTotalTime", 0));
        setMinSecText(this.prefs.getInt("minSparDrill", 5), this.prefs.getInt("secSparDrill", 0), R.id.spar_time);
        setMinSecText(this.prefs.getInt("minRest", 1), this.prefs.getInt("secRest", 0), R.id.rest_time);
        // Before a session starts, the big countdown shows the spar duration.
        setMinSecText(this.prefs.getInt("minSparDrill", 5), this.prefs.getInt("secSparDrill", 0), R.id.spar_rest_duration_text);
        setTotalTimeText(this.prefs.getInt("hoursTotalTime", 1), this.prefs.getInt("minTotalTime", 0), this.prefs.getInt("secTotalTime", 0));
        updateClock();

        int themeTimeNumber = getResources().getIdentifier("theme" + this.prefs.getInt("themeNumber", 0) + "_spar_time_color", "color", getPackageName());
        this.sparRestText.setTextColor(ContextCompat.getColor(this, themeTimeNumber));

        int themeColor = getResources().getIdentifier("theme" + this.prefs.getInt("themeNumber", 0) + "_text", "color", getPackageName());
        // Edit icons take the theme text color; the button icons below take the theme's icon
        // color.
        ImageViewCompat.setImageTintList((ImageView) findViewById(R.id.ic_edit_1),
            ColorStateList.valueOf(ContextCompat.getColor(this, themeColor)));
        ImageViewCompat.setImageTintList((ImageView) findViewById(R.id.ic_edit_2),
            ColorStateList.valueOf(ContextCompat.getColor(this, themeColor)));
        ImageViewCompat.setImageTintList((ImageView) findViewById(R.id.ic_edit_3),
            ColorStateList.valueOf(ContextCompat.getColor(this, themeColor)));

        int themeCircleColor = getResources().getIdentifier("theme" + this.prefs.getInt("themeNumber", 0) + "_ic_inside_button", "color", getPackageName());
        ImageViewCompat.setImageTintList((ImageView) findViewById(R.id.ic_start_or_reset_iv),
            ColorStateList.valueOf(ContextCompat.getColor(this, themeCircleColor)));
        ImageViewCompat.setImageTintList((ImageView) findViewById(R.id.ic_options),
            ColorStateList.valueOf(ContextCompat.getColor(this, themeCircleColor)));
        ImageViewCompat.setImageTintList((ImageView) findViewById(R.id.ic_minus),
            ColorStateList.valueOf(ContextCompat.getColor(this, themeCircleColor)));
        ImageViewCompat.setImageTintList((ImageView) findViewById(R.id.ic_plus),
            ColorStateList.valueOf(ContextCompat.getColor(this, themeCircleColor)));

        bindTimeClickables();

        findViewById(R.id.options_button).setOnClickListener(new TimerOpenOptionsListener(this));
        findViewById(R.id.button_decrease_theme_number).setOnClickListener(new TimerPreviousThemeListener(this));
        findViewById(R.id.button_increase_theme_number).setOnClickListener(new TimerNextThemeListener(this));
        findViewById(R.id.start_reset_button).setOnClickListener(new TimerStartStopListener(this));

        // After recreation the bundle values are copied into a fresh Intent, so the extras branch
        // below handles rotation and a launch with extras the same way. A saved delay replaces
        // that Intent, dropping any end time put in it just before.
        if (savedInstanceState != null) {
            long endTimeAtOrientationChange = savedInstanceState.getLong("endTime", -1);
            boolean isStartPlayingFromPreviousInstance = savedInstanceState.getBoolean("isStartPlaying", false);
            boolean isNotificationPlayingFromPreviousInstance = savedInstanceState.getBoolean("isNotificationPlaying", false);
            boolean isEndPlayingFromPreviousInstance = savedInstanceState.getBoolean("isEndPlaying", false);
            if (endTimeAtOrientationChange != -1) {
                intent = new Intent();
                intent.putExtra("endTime", endTimeAtOrientationChange);
                intent.putExtra("isStartPlaying", isStartPlayingFromPreviousInstance);
                intent.putExtra("isNotificationPlaying", isNotificationPlayingFromPreviousInstance);
                intent.putExtra("isEndPlaying", isEndPlayingFromPreviousInstance);
                setIntent(intent);
            }
            int timeLeftInDelayAtOrientationChange = savedInstanceState.getInt("timeLeftInDelay", -1);
            if (timeLeftInDelayAtOrientationChange != -1) {
                intent = new Intent();
                intent.putExtra("timeLeftInDelay", timeLeftInDelayAtOrientationChange);
                setIntent(intent);
            }
        }

        // -1 marks an absent end time or delay. The sound flags are copied before the timer
        // starts, so SessionTimer sees which sound was already playing and does not restart it.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            long endTimeAtOrientationChange = extras.getLong("endTime", -1);
            this.isStartPlaying = extras.getBoolean("isStartPlaying", false);
            this.isNotificationPlaying = extras.getBoolean("isNotificationPlaying", false);
            this.isEndPlaying = extras.getBoolean("isEndPlaying", false);
            if (endTimeAtOrientationChange != -1) {
                // onDestroy also wrote this end time to preferences; removing it here stops a
                // second resume.
                startSessionTimer(endTimeAtOrientationChange);

                clearSavedEndTime();
            }
            int timeLeftInDelayAtOrientationChange = extras.getInt("timeLeftInDelay", -1);
            if (timeLeftInDelayAtOrientationChange != -1) {
                startDelayTimer(timeLeftInDelayAtOrientationChange);
            }
        } else {
            // With no extras, a session left running by onDestroy resumes from preferences only if
            // more than 5000 ms remain: an end 3 s away is ignored and stays stored, while one 8 s
            // away is resumed and removed.
            long savedEndTime = prefs.getLong("endTime", 0);
            final int timeGuaranteedMargin = 5000;
            if (savedEndTime != 0 && ((savedEndTime - new Date().getTime()) > timeGuaranteedMargin)) {
                startSessionTimer(savedEndTime);
                clearSavedEndTime();
            }
        }

        // Replaces the intent with an empty one so later getIntent calls in this instance see no
        // extras.
        intent = new Intent();
        setIntent(intent);

        applySwitchState(isSets);
        bindSetsSwitch();
        bindTimeSwitch();

        // Sets count defaults to 10, the same default used for the sets-mode total above.
        int setsNumber = this.prefs.getInt("sets_number", 10);
        TextView showSetsNumber = findViewById(R.id.sets_number);
        showSetsNumber.setText(String.valueOf(setsNumber));
        bindDecreaseSets();
        bindIncreaseSets();

        // Full switch labels until is_switch_used is set, first letters only after that.
        boolean isSwitchAlreadyUsed = this.prefs.getBoolean("is_switch_used", false);
        if (isSwitchAlreadyUsed) {
            updateSwitchLabels();
        } else {
            String setsText = getResources().getString(R.string.switch_sets_text);
            String timeText = getResources().getString(R.string.switch_time_text);
            ((TextView) findViewById(R.id.sets_switch_text)).setText(setsText);
            ((TextView) findViewById(R.id.time_switch_text)).setText(timeText);
        }

        // An interstitial is requested only when isTimerInterstitialShown is false; it defaults to
        // true, so none is requested until showInterstitialIfFinished first sets it to false.
        boolean isTimerInterstitialShown = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isTimerInterstitialShown", true);
        if (!isTimerInterstitialShown) {
            this.interstitial = new InterstitialAd(this);
            this.interstitial.setAdUnitId(getString(R.string.TIMER_ACTIVITY_INTERSTITIAL));
            // Devices added with addTestDevice receive test ads for this request.
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice(getString(R.string.TEST_DEVICE_XIAOMI_MI_9_SE));
            builder.addTestDevice(getString(R.string.TEST_DEVICE_LG_LEON));
            builder.addTestDevice("YOUR_TEST_DEVICE_ID");
            AdRequest adRequest = builder.build();
            this.interstitial.loadAd(adRequest);
        }
    }

    /**
     * onDestroy runs on rotation too, so the end time is written to preferences whenever a session
     * runs; after a rotation onCreate takes it from the bundle and clearSavedEndTime removes it
     * again. The timers are then cancelled and the wake lock released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.running) {
            this.prefsEditor.putLong("endTime", this.sessionTimer.getEndTime());
            this.prefsEditor.apply();
        }
        stopSessionTimer();
        cleanupTimers();
    }

    /**
     * The toolbar's home button takes the same path as back, including the mute and the
     * interstitial check.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only delegates; onCreate reads the same bundle and restores the timers.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * The delay and the session are saved separately; each sound flag is saved only while a
     * session runs and only when true, since a missing key reads back as false.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.delayActive) {
            outState.putInt("timeLeftInDelay", this.delayTimeLeft);
        }
        if (this.running) {
            outState.putLong("endTime", this.sessionTimer.getEndTime());
            if (this.isStartPlaying) {
                outState.putBoolean("isStartPlaying", true);
            }
            if (this.isNotificationPlaying) {
                outState.putBoolean("isNotificationPlaying", true);
            }
            if (this.isEndPlaying) {
                outState.putBoolean("isEndPlaying", true);
            }
        }
    }

    /**
     * Marks the activity started, restarts the tick thread if it has ended, and reloads soundMuted
     * from isSoundDisabled, which undoes the mute set by onBackPressed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        markStarted();
        if (!this.tickThread.isAlive()) {
            this.tickThread = new Thread(this.tickRunnable);
            this.tickThread.start();
        }
        if (this.prefs != null) {
            this.soundMuted = this.prefs.getBoolean("isSoundDisabled", false);
        }
    }

    /**
     * Only marks the activity stopped; the timers keep running.
     */
    @Override
    protected void onStop() {
        super.onStop();
        markStopped();
    }

    /**
     * Countdown before the session, ticking every 100 ms and showing each remaining whole second
     * in its own toast; when it ends it shows the start text and calls startSessionTimer.
     */
    class DelayTimer extends CountDownTimer {
        /**
         * The current second's toast, cancelled before the next one is shown so toasts do not
         * queue up.
         */
        Toast toast = null;
        int secondsLeft;
        int totalTimeSeconds;

        DelayTimer(int delayTimeMilliseconds, int totalTimeSeconds) {
            super(delayTimeMilliseconds, 100);
            // Whole seconds rounded up: 3000 ms gives 3 and 3500 ms gives 4.
            this.secondsLeft = (delayTimeMilliseconds % 1000) == 0 ? (delayTimeMilliseconds / 1000) : (delayTimeMilliseconds / 1000) + 1;
            this.totalTimeSeconds = totalTimeSeconds;
        }

        /**
         * Stops the countdown, removes any visible count toast and clears delayActive; unlike
         * onFinish it starts no session.
         */
        public void cancelDelay() {
            cancel();
            if (this.toast != null) {
                this.toast.cancel();
                this.toast = null;
            }
            delayActive = false;
        }

        @Override
        public void onFinish() {
            if (this.toast != null) {
                this.toast.cancel();
                this.toast = null;
            }

            // Alpha 180 and scale 4 give partly transparent text sized at a quarter of the
            // screen's smaller side.
            Toast toast = makeToast(getString(R.string.start_text).toUpperCase(), true, 180, 4f);
            toast.show();

            setStartButtonIcon(R.drawable.ic_reset);

            // Session length comes from the stored total time: 1:00:00 gives an end 3 600 000 ms
            // from now, and even 99:59:59 times 1000 stays within int range.
            int totalTimeSecondsWork = toSeconds(prefs.getInt("hoursTotalTime", 1), prefs.getInt("minTotalTime", 0), prefs.getInt("secTotalTime", 0));

            startSessionTimer(new Date().getTime() + (totalTimeSecondsWork * 1000));

            // delayActive is cleared after the session starts, so for that moment both delayActive
            // and running are true.
            delayActive = false;
        }

        /**
         * Fires once per whole second: with a 3000 ms delay the first tick, just under 3000, shows
         * 3, then values under 2000 show 2 and under 1000 show 1. The count toast is replaced each
         * time, and delayTimeLeft keeps the remaining milliseconds for a rotation.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished < this.secondsLeft * 1000) {
                delayTimeLeft = (int)millisUntilFinished;
                if (this.toast != null) {
                    this.toast.cancel();
                }

                this.toast = makeToast(String.valueOf(this.secondsLeft), true, 180, 1.5f);
                this.toast.show();

                this.secondsLeft--;
            }
        }
    }

    /**
     * Drives the session itself: ticks every 100 ms, works once per whole second, and finds where
     * that second falls in the spar-and-rest round to set colors, the round number and sounds.
     */
    class SessionTimer extends CountDownTimer {
        private int cycleSeconds;
        private int secondsLeft;
        private int totalSeconds;
        private int sparSeconds;
        final String startClock;
        private int restSeconds;
        private int sessionNumber;
        /**
         * Absolute finish time in epoch milliseconds, saved by the activity so a new instance can
         * resume the same session.
         */
        private long endTime;
        /**
         * How many seconds before a phase ends the notice sound plays; defaults to 10.
         */
        private int notificationSeconds;

        /**
         * Restores the display for a session that may already be under way, deriving everything
         * from the elapsed time, totalSeconds minus secondsLeft.
         */
        SessionTimer(int totalTimeMilliseconds, long endTimeAtOrientationChange) {
            super(totalTimeMilliseconds, 100);

            this.sparSeconds = toSeconds(0, prefs.getInt("minSparDrill", 5), prefs.getInt("secSparDrill", 0));
            this.restSeconds = toSeconds(0, prefs.getInt("minRest", 1), prefs.getInt("secRest", 0));
            this.cycleSeconds = this.sparSeconds + this.restSeconds;
            this.totalSeconds = toSeconds(prefs.getInt("hoursTotalTime", 1), prefs.getInt("minTotalTime", 0), prefs.getInt("secTotalTime", 0));
            this.startClock = new SimpleDateFormat("HH:mm:ss").format(new Date());
            this.notificationSeconds = prefs.getInt("secNotificationDelayTime", 10);
            this.endTime = endTimeAtOrientationChange;
            // Whole seconds rounded up, as in DelayTimer.
            this.secondsLeft = (totalTimeMilliseconds % 1000) == 0 ? (totalTimeMilliseconds / 1000) : (totalTimeMilliseconds / 1000) + 1;
            // With a 300 s spar, a 60 s rest and a 3600 s total, 3230 s left means 370 s elapsed,
            // so the round is 370 / 360 + 1 = 2.
            this.sessionNumber = ((this.totalSeconds - this.secondsLeft) / this.cycleSeconds) + 1;

            ((TextView) findViewById(R.id.session_number_text_view)).setText("" + this.sessionNumber);
            int splitTotalTime[] = splitSeconds(this.secondsLeft);
            setTimeLeftText(splitTotalTime[0], splitTotalTime[1], splitTotalTime[2]);

            // Position in the round is elapsed modulo round length: 370 % 360 = 10 is under 300,
            // so the spar phase shows 300 - 10 = 290 s, printed 04:50.
            if ((((this.totalSeconds - this.secondsLeft) % this.cycleSeconds) >= 0) && (((this.totalSeconds - this.secondsLeft) % this.cycleSeconds) < this.sparSeconds)) {
                applySparPhase();
                int secondsLeftToSparOnFinish = this.sparSeconds - ((this.totalSeconds - this.secondsLeft) % this.cycleSeconds);
                sparRestText.setText(String.format("%02d:%02d", secondsLeftToSparOnFinish / 60, secondsLeftToSparOnFinish % 60));
            } else {
                applyRestPhase();
                // 330 s elapsed falls in rest: 60 - (330 - 300) = 30 s, printed 00:30.
                int secondsLeftToRestOnFinish = this.restSeconds - ((((this.totalSeconds - this.secondsLeft) % this.cycleSeconds) - this.sparSeconds));
                sparRestText.setText(String.format("%02d:%02d", secondsLeftToRestOnFinish / 60, secondsLeftToRestOnFinish % 60));
            }
        }

        long getEndTime() {
            return this.endTime;
        }

        /**
         * Marks the session finished in preferences for showInterstitialIfFinished, restores the
         * idle display and editing, plays the end sound unless muted, and shows a random closing
         * phrase in a long toast kept in endToast.
         */
        @Override
        public void onFinish() {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(TimerActivity.this).edit();
            editor.putBoolean("isTimerFinished", true);
            editor.apply();

            resetSparStyle();
            resetRestStyle();

            if (((totalSeconds % this.cycleSeconds) > 0) && ((totalSeconds % this.cycleSeconds) <= sparSeconds)) {
                sparRestText.setText(String.format("%02d:%02d", (sparSeconds - (totalSeconds % this.cycleSeconds)) / 60, (sparSeconds - (totalSeconds % this.cycleSeconds)) % 60));
            } else if ((totalSeconds % this.cycleSeconds) > sparSeconds) {
                sparRestText.setText(String.format("%02d:%02d", (restSeconds - (cycleSeconds - (totalSeconds % this.cycleSeconds))) / 60, (restSeconds - (cycleSeconds - (totalSeconds % this.cycleSeconds))) % 60));
            } else if ((totalSeconds % this.cycleSeconds) == 0) {
                sparRestText.setText(String.format("%02d:%02d", 0, 0));
            }

            setTimeLeftText(0, 0, 0);

            // Sound needs both the in-memory mute and the stored isSoundDisabled setting to be
            // off.
            if (soundMuted == false) {
                if (prefs.getBoolean("isSoundDisabled", false) == false) {
                    playEndSound();
                }
            }

            stopSessionTimer();
            resetTimerDisplay();

            // running is cleared after stopSessionTimer, so the timer is already gone when the
            // flag turns false.
            running = false;

            enableTimeEditing();
            findViewById(R.id.options_button).setVisibility(View.VISIBLE);

            Random random = new Random();
            String phrasesArray[] = getResources().getStringArray(R.array.end_timer_phrases_array);
            String randomPhraseEndSession = phrasesArray[random.nextInt(phrasesArray.length)];

            // Alpha 220 and scale 8 give text one eighth of the screen's smaller side.
            endToast = makeToast(randomPhraseEndSession, false, 220, 8f);
            endToast.show();
        }

        /**
         * Ticks arrive every 100 ms, but the body runs only once millisUntilFinished drops to
         * secondsLeft seconds, and secondsLeft then drops by one, so each whole second is handled
         * once. With a 300 s spar and 60 s rest, 3600 s left is position 0 (start sound, spar
         * style, round 1), 3300 s left is position 300 (end sound, rest style), and 3240 s left is
         * position 0 of round 2.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            timeLeftMs = (int)millisUntilFinished;

            if (millisUntilFinished <= this.secondsLeft * 1000) {
                // Seconds elapsed within the current round, from 0 to round length minus 1.
                int secondsPassedText = (totalSeconds - secondsLeft) % (this.sparSeconds + this.restSeconds);
                if (secondsPassedText >= 0 && secondsPassedText < this.sparSeconds) {
                    if (secondsPassedText == 0) {
                        if (isStartPlaying == false && soundMuted == false && prefs.getBoolean("isSoundDisabled", false) == false) {
                            playStartSound();
                        }

                        applySparPhase();

                        this.sessionNumber = ((totalSeconds - secondsLeft) / this.cycleSeconds) + 1;
                        ((TextView) findViewById(R.id.session_number_text_view)).setText("" + this.sessionNumber);
                    }
                    // The start flag is cleared two seconds into the spar phase whatever the
                    // player's state, and the end flag two seconds into rest.
                    if (isStartPlaying == true && secondsPassedText == 2) {
                        isStartPlaying = false;
                    }
                    // Spar time left: at position 10 of a 300 s spar, 290 s, printed 04:50.
                    int secondsLeftToSpar = this.sparSeconds - secondsPassedText;
                    sparRestText.setText(String.format("%02d:%02d", secondsLeftToSpar / 60, secondsLeftToSpar % 60));
                } else if ((secondsPassedText - this.sparSeconds) >= 0) {
                    if (secondsPassedText == this.sparSeconds) {
                        if (isEndPlaying == false && soundMuted == false && prefs.getBoolean("isSoundDisabled", false) == false) {
                            playEndSound();
                        }

                        applyRestPhase();

                        this.sessionNumber = ((totalSeconds - secondsLeft) / this.cycleSeconds) + 1;
                        ((TextView) findViewById(R.id.session_number_text_view)).setText("" + this.sessionNumber);
                    }
                    if (isEndPlaying == true && (secondsPassedText - this.sparSeconds) == 2) {
                        isEndPlaying = false;
                    }
                    int secondsLeftToRest = this.restSeconds - (secondsPassedText - this.sparSeconds);
                    sparRestText.setText(String.format("%02d:%02d", secondsLeftToRest / 60, secondsLeftToRest % 60));
                }

                // The notice plays when a phase has notificationSeconds left: with a 300 s spar
                // and the default 10, at position 290; with a 60 s rest, at position 350. The
                // position > 0 and rest-offset > 0 checks keep it off a phase's first second,
                // where the start or end sound plays.
                if ((secondsPassedText >= 0 && secondsPassedText < this.sparSeconds) && (this.sparSeconds - secondsPassedText) == notificationSeconds) {
                    if (secondsPassedText > 0) {
                        if (isNotificationPlaying == false && soundMuted == false && prefs.getBoolean("isSoundDisabled", false) == false) {
                            playNoticeSound();
                        }
                    }
                } else if (((secondsPassedText - this.sparSeconds) > 0) && ((this.restSeconds - (secondsPassedText - this.sparSeconds)) == notificationSeconds)) {
                    if (isNotificationPlaying == false && soundMuted == false && prefs.getBoolean("isSoundDisabled", false) == false) {
                        playNoticeSound();
                    }
                }

                // The time shown is secondsLeft before the decrement, so the first handled tick of
                // a fresh one-hour session shows 01:00:00.
                int[] splitSecondsLeft = splitSeconds(secondsLeft);
                setTimeLeftText(splitSecondsLeft[0], splitSecondsLeft[1], splitSecondsLeft[2]);

                secondsLeft--;
            }
        }
    }
}
