/*
 * Main screen that shows the saved match duration as mm:ss and connects its buttons to listener
 * classes, each built with this activity. onCreate reads durationMinutes and durationSeconds from
 * the default shared preferences (defaults 5 and 0), formats them and loads the banner ad. It then
 * attaches one listener per button. The duration dialog fills its pickers from the same keys and
 * defaults. Listener classes push new values back into the label through refreshDurationText.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.gms.ads.AdView;
import com.fenlador.android.jiujitsumatch.data.AdLoader;

public class MainMenuActivity extends AppCompatActivity {
    /**
     * Package-private, so other classes in this package can reach the preferences and their
     * editor. Both are set in onCreate and are null before it runs.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    private TextView durationTextView;

    /** Updates duration text with minutesText and secondsText.
     *
     * @param minutesText Minutes duration.
     * @param secondsText Seconds duration.
     */
    private void updateDurationText(int minutesText, int secondsText) {
        // Zero-pads both parts to two digits: 5 and 0 give "05:00", 12 and 7 give "12:07", and a
        // minute value of 60 prints as "60:00".
        durationTextView.setText(String.format("%02d:%02d", minutesText, secondsText));
    }

    // Lets listener classes update the duration text.
    static void refreshDurationText(MainMenuActivity activity, int minutes, int seconds) {
        activity.updateDurationText(minutes, seconds);
    }

    /**
     * Sets duration picker and listens for new set duration.
     */
    private void setupDurationPicker() {
        View durationPicker = findViewById(R.id.duration_picker);
        // The whole picker view is tappable, and the listener is given this activity so it can
        // call back into it.
        durationPicker.setOnClickListener(new MainMenuClickListener(this));
    }

    /**
     * Sets up go to matches button.
     */
    private void setupAllMatchesButton() {
        LinearLayout gotoAllMatchesButton = (LinearLayout) findViewById(R.id.goto_all_matchs_button);

        gotoAllMatchesButton.setOnClickListener(new OpenMatchesListener(this));
    }

    /**
     * Sets up points counter button.
     */
    private void setupNoTimeLimitButton() {
        LinearLayout pointsCounterButton = (LinearLayout) findViewById(R.id.no_time_limit_button);

        pointsCounterButton.setOnClickListener(new MainMenuOpenPointsCounterListener(this));
    }

    /**
     * Sets up time limit button.
     */
    private void setupTimeLimitButton() {
        LinearLayout timeLimitButton = (LinearLayout) findViewById(R.id.time_limit_button);

        timeLimitButton.setOnClickListener(new MainMenuStartMatchListener(this));
    }

    private void setupTimerButton() {
        View timerButton = findViewById(R.id.timer_button);

        timerButton.setOnClickListener(new MainMenuOpenTimerListener(this));
    }

    /**
     * Displays dialog with duration picker so user can set match duration.
     */
    final void showDurationDialog() {
        // Build alert dialog.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));

        LayoutInflater inflater = getLayoutInflater();
        // Passing null as the parent inflates the layout without attaching it to anything; the
        // dialog builder takes it through setView.
        View dialogView = inflater.inflate(R.layout.duration_picker_layout_mm_ss, null);
        dialogBuilder.setView(dialogView);

        // Minutes.
        NumberPicker minutes = (NumberPicker) dialogView.findViewById(R.id.minutes_number_picker);
        minutes.setMinValue(0);
        // The range is 0..60 minutes and, below, 0..59 seconds, so the longest duration that can
        // be set is 60:59.
        minutes.setMaxValue(60);
        // Uses the same key and default of 5 as onCreate, so the picker opens on the value already
        // shown on screen.
        minutes.setValue(preferences.getInt("durationMinutes", 5));
        minutes.setFormatter(new MinutesFormatter(this));
        // With wrapping off, the wheel stops at 0 and 60 instead of cycling from one end to the
        // other.
        minutes.setWrapSelectorWheel(false);

        // Seconds.
        NumberPicker seconds = (NumberPicker) dialogView.findViewById(R.id.seconds_number_picker);
        seconds.setMinValue(0);
        seconds.setMaxValue(59);
        seconds.setValue(preferences.getInt("durationSeconds", 0));
        seconds.setFormatter(new SecondsFormatter(this));
        seconds.setWrapSelectorWheel(false);

        // The OK-labelled button is registered as the negative button with DurationPickerListener,
        // which is handed both pickers. The Cancel-labelled one is the positive button.
        dialogBuilder.setNegativeButton(getString(R.string.ok_text), new DurationPickerListener(this, minutes, seconds));
        dialogBuilder.setPositiveButton(getString(R.string.cancel_text), new MainMenuDialogNoOpListener(this));
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        // Must run before any step below that reads the preferences or uses the editor.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferencesEditor = preferences.edit();

        // Display match duration from settings.
        durationTextView = (TextView) findViewById(R.id.duration_text_view);

        // Get saved duration to display up front.
        int durationMinutes = preferences.getInt("durationMinutes", 5);
        int durationSeconds = preferences.getInt("durationSeconds", 0);

        // Shows the stored duration straight away; with nothing saved yet this reads "05:00".
        updateDurationText(durationMinutes, durationSeconds);

        // Load ad banner.
        AdView banner = (AdView) findViewById(R.id.banner);
        AdLoader adLoader = new AdLoader(this);
        adLoader.loadAd(banner);

        // Set up main actions.
        setupNoTimeLimitButton();
        setupTimeLimitButton();
        setupDurationPicker();

        // Set up secondary actions.
        LinearLayout gotoAllPractitionersButton = (LinearLayout) findViewById(R.id.goto_all_practitioners_button);

        gotoAllPractitionersButton.setOnClickListener(new MainMenuOpenPractitionersListener(this));

        setupAllMatchesButton();

        setupTimerButton();
    }
}
