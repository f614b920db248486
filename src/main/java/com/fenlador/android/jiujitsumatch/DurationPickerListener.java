/*
 * Saves the minutes and seconds chosen in the duration dialog and redraws the duration text on the
 * main menu with those values.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.DialogInterface;
import android.widget.NumberPicker;

/**
 * Click listener for the duration picker dialogue,
 * persists the selected values and updates
 * main menu text
 */
class DurationPickerListener implements DialogInterface.OnClickListener {
    final MainMenuActivity activity;
    final NumberPicker minutePicker;
    final NumberPicker secondPicker;

    DurationPickerListener(MainMenuActivity activity, NumberPicker minutePicker, NumberPicker secondPicker) {
        this.activity = activity;
        this.minutePicker = minutePicker;
        this.secondPicker = secondPicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int minutes = minutePicker.getValue();
        int seconds = secondPicker.getValue();

        activity.preferencesEditor.putInt("durationMinutes", minutes);
        activity.preferencesEditor.putInt("durationSeconds", seconds);
        // commit() writes synchronously, so the stored duration is already on disk when the text
        // is refreshed.
        activity.preferencesEditor.commit();

        MainMenuActivity.refreshDurationText(activity, minutes, seconds);
    }
}
