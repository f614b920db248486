/*
 * Settings screen for the timer: a mute checkbox, the start delay and notification offset in
 * seconds, and three sound choices with preview buttons, all under a theme read from preferences.
 * onCreate applies the theme before inflating the layout, then fills every control from the
 * default shared preferences. It hands this activity to listener classes that open the delay
 * dialog, preview sounds and record changes. Sound choices are saved as spinner positions only in
 * onDestroy. A preview plays through mediaPlayer and audioManager, and stopSound, which onStop
 * also calls, stops it.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.fenlador.android.jiujitsumatch.data.SoundResources;

public class OptionsActivity extends AppCompatActivity {
    private SharedPreferences preferences;
    /**
     * Package-private, like the fields below, so other classes in this package that receive this
     * activity can use them. stopSound sets mediaPlayer back to null.
     */
    SharedPreferences.Editor preferencesEditor;
    MediaPlayer mediaPlayer;
    AudioManager audioManager;
    /**
     * Both listeners are created once per activity with this instance. stopSound has to pass this
     * same audioFocusListener object when it abandons audio focus.
     */
    MediaPlayer.OnCompletionListener completionListener = new SoundCompletionListener(this);
    AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);

    // Lets listener classes update the start delay text.
    static void refreshStartDelayText(OptionsActivity activity, int delayTime) {
        activity.updateStartDelayText(delayTime);
    }

    // Lets listener classes open the delay picker dialog.
    static void openDelayPickerDialog(OptionsActivity activity, String whichDelay) {
        activity.showDelayPickerDialog(whichDelay);
    }

    /**
     * Displays dialog with start delay picker so user can set time.
     */
    private void showDelayPickerDialog(final String whichDelay) {
        // Build alert dialog.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.duration_picker_layout_ss, null);
        dialogBuilder.setView(dialogView);

        // Display existing delay in the number picker.
        NumberPicker delayPicker = (NumberPicker) dialogView.findViewById(R.id.seconds_number_picker);
        delayPicker.setMinValue(0);
        // Delays range from 0 to 99 seconds, which always fits the two-digit display.
        delayPicker.setMaxValue(99);
        // The defaults of 5 and 10 match those used in onCreate, so the dialog opens on the value
        // shown. Any other key leaves the picker at 0.
        if (whichDelay.equals("secDelayTime"))
            delayPicker.setValue(preferences.getInt(whichDelay, 5));
        else if (whichDelay.equals("secNotificationDelayTime"))
            delayPicker.setValue(preferences.getInt(whichDelay, 10));
        delayPicker.setFormatter(new NumberPickerFormatter(this));
        delayPicker.setWrapSelectorWheel(false);

        // OptionsDelayPickerListener is given the picker and the preference key, so one dialog
        // serves both delays. The OK-labelled button is the negative one.
        dialogBuilder.setNegativeButton(getString(R.string.ok_text), new OptionsDelayPickerListener(this, delayPicker, whichDelay));
        dialogBuilder.setPositiveButton(getString(R.string.cancel_text), new NoOpDialogListener(this));
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Updates time text.
     *
     * @param delayTime Until match starts in seconds.
     */
    private void updateStartDelayText(int delayTime) {
        String secondsString;

        // Zero means no delay and shows the none text. Other values are zero-padded, so 7 shows
        // "07" and 45 shows "45".
        if (delayTime == 0)
            secondsString = getString(R.string.none_text);
        else
            secondsString = String.format("%02d", delayTime);

        TextView durationTimeText = (TextView) findViewById(R.id.start_delay_time);
        durationTimeText.setText(secondsString);
    }

    /**
     * Updates time text.
     *
     * @param delayTime Until match starts in seconds.
     */
    final void updateNotificationOffsetText(int delayTime) {
        String secondsString;

        // Same formatting as the start delay, but written to the notification offset view; the
        // default of 10 shows "10".
        if (delayTime == 0)
            secondsString = getString(R.string.none_text);
        else
            secondsString = String.format("%02d", delayTime);

        TextView durationTimeText = (TextView) findViewById(R.id.notification_offset_time);
        durationTimeText.setText(secondsString);
    }

    /** Sets up sound spinners. */
    private void setupSoundSpinners() {
        SoundResources sounds = new SoundResources(this);

        // Start sound spinner.
        Spinner spinner = (Spinner) findViewById(R.id.start_sounds_spinner);
        // Start sounds use getDefaultSoundNames, notification sounds getFewSoundNames and end
        // sounds getSoundNames, so the three lists can differ in length. Each saved index is a
        // position in its own list.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(
                this,
                R.layout.simple_spinner_item,
                sounds.getDefaultSoundNames()
        );

        spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        // Restores the saved position, with 0 (the first entry) as the default; onDestroy writes
        // the same key.
        spinner.setSelection(preferences.getInt("soundStartSession", 0));

        // Set sound play listener.
        View previewSoundButton = findViewById(R.id.play_start_sound_button);
        // The listener keeps this spinner reference, so reassigning the local variable below does
        // not change which spinner it previews.
        previewSoundButton.setOnClickListener(new StartSoundPreviewListener(this, spinner));

        // Notification sound spinner.
        spinner = (Spinner) findViewById(R.id.notify_sounds_spinner);
        spinnerAdapter = new ArrayAdapter<>(
                this,
                R.layout.simple_spinner_item,
                sounds.getFewSoundNames()
        );

        spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        spinner.setSelection(preferences.getInt("soundNotice", 0));

        // Set sound play listener.
        previewSoundButton = findViewById(R.id.play_notification_sound_button);
        previewSoundButton.setOnClickListener(new NotificationSoundPreviewListener(this, spinner));

        // End sound spinner.
        spinner = (Spinner) findViewById(R.id.end_sounds_spinner);
        spinnerAdapter = new ArrayAdapter<>(
                this,
                R.layout.simple_spinner_item,
                sounds.getSoundNames()
        );

        spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        spinner.setSelection(preferences.getInt("soundEndSession", 0));

        // Set sound play listener.
        previewSoundButton = findViewById(R.id.play_end_sound_button);
        previewSoundButton.setOnClickListener(new EndSoundPreviewListener(this, spinner));
    }

    /** Stops sound. */
    final void stopSound() {
        // The null check makes a second call do nothing. Audio focus is given up only when a
        // player existed.
        if (mediaPlayer != null) {
            // release frees the player's resources, and clearing the field stops later calls from
            // touching the released object.
            mediaPlayer.release();
            mediaPlayer = null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets vector drawables be loaded from resources on older platform versions; it is set
        // before the layout that uses them is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Use theme from preferences.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Get SharedPreferences editor.
        preferencesEditor = preferences.edit();

        // Set the theme.
        int themeId = preferences.getInt("themeNumber", 0);
        // The default themeNumber of 0 builds "TimerTheme0". getIdentifier turns that name into a
        // style id and returns 0 when no such style exists.
        String themeName = "TimerTheme" + themeId;
        int themeResId = getResources().getIdentifier(themeName, "style", getPackageName());
        // setTheme has to come before setContentView so that the inflated views take on the theme.
        setTheme(themeResId);

        setContentView(R.layout.activity_options);

        // Up navigation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set up "mute" checkbox.
        CheckBox muteCheckBox = (CheckBox) findViewById(R.id.disable_sound_checkbox);
        // Set if checked based on preferences.
        muteCheckBox.setChecked(preferences.getBoolean("isSoundDisabled", false));
        // The checked state is restored before the listener is attached, so restoring it does not
        // trigger the listener.
        muteCheckBox.setOnCheckedChangeListener(new SoundDisabledCheckListener(this));

        // Set start delay time according to preferences.
        int delay = preferences.getInt("secDelayTime", 5);
        updateStartDelayText(delay);

        // Set notification offset time according to preferences.
        delay = preferences.getInt("secNotificationDelayTime", 10);
        updateNotificationOffsetText(delay);

        // Setup the Audio Manager.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Setup sound spinners.
        setupSoundSpinners();

        // Style images according to theme.
        int colourId = getResources().getIdentifier("theme" + preferences.getInt("themeNumber", 0) + "_text", "color", getPackageName());
        // colourId follows the same theme number, so theme 2 gives the colour resource
        // theme2_text; both edit icons are tinted with it.
        ImageView edit_icon = (ImageView) findViewById(R.id.ic_edit_1);
        ImageViewCompat.setImageTintList(edit_icon, ColorStateList.valueOf(ContextCompat.getColor(this, colourId)));
        edit_icon = (ImageView) findViewById(R.id.ic_edit_2);
        ImageViewCompat.setImageTintList(edit_icon, ColorStateList.valueOf(ContextCompat.getColor(this, colourId)));

        // Start delay clickable area.
        View delayTime = findViewById(R.id.start_delay_time_clickable_area);
        delayTime.setOnClickListener(new DelayTimeClickListener(this));

        // Notification offset time clickable area.
        delayTime = findViewById(R.id.notification_offset_time_clickable_area);
        delayTime.setOnClickListener(new NotificationDelayClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Sound choices are saved here rather than on each selection, so a change reaches
        // preferences only when this activity is destroyed.
        super.onDestroy();

        // Save sounds preferences.
        Spinner spinner = (Spinner) findViewById(R.id.start_sounds_spinner);
        // getSelectedItemPosition gives a position in the spinner's list, or -1 if nothing is
        // selected, and that position is what gets stored.
        int startSoundId = spinner.getSelectedItemPosition();
        spinner = (Spinner) findViewById(R.id.notify_sounds_spinner);
        int noticeSoundId = spinner.getSelectedItemPosition();
        spinner = (Spinner) findViewById(R.id.end_sounds_spinner);
        int endSoundId = spinner.getSelectedItemPosition();

        preferencesEditor.putInt("soundStartSession", startSoundId);
        preferencesEditor.putInt("soundNotice", noticeSoundId);
        preferencesEditor.putInt("soundEndSession", endSoundId);
        // apply commits the three keys together in the background without blocking the main
        // thread.
        preferencesEditor.apply();
    }

    @Override
    protected void onStop() {
        // Leaving the screen, including moving to the background, silences any preview through
        // stopSound.
        super.onStop();

        // Stop playing the sound if activity is no longer visible.
        stopSound();
    }
}
