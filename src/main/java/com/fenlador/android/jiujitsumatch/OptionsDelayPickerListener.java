/*
 * Stores the value from the delay picker under the key this listener was built with, then redraws
 * the options text that belongs to that key.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.DialogInterface;
import android.widget.NumberPicker;

/**
 * Click listener for the delay picker dialog,
 * persists the selected values and updates options text
 */
class OptionsDelayPickerListener implements DialogInterface.OnClickListener {
    final OptionsActivity activity;
    final NumberPicker picker;
    final String preferenceKey;

    OptionsDelayPickerListener(OptionsActivity activity, NumberPicker picker, String preferenceKey) {
        this.activity = activity;
        this.picker = picker;
        this.preferenceKey = preferenceKey;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The value is saved whichever dialog button is pressed, because which is never checked.
        int value = picker.getValue();
        activity.preferencesEditor.putInt(preferenceKey, value);
        activity.preferencesEditor.commit();
        // The key picks which text to refresh. Any key other than these two is saved, but no text
        // is redrawn.
        if (preferenceKey.equals("secDelayTime")) {
            OptionsActivity.refreshStartDelayText(activity, value);
        } else if (preferenceKey.equals("secNotificationDelayTime")) {
            activity.updateNotificationOffsetText(value);
        }
    }
}
