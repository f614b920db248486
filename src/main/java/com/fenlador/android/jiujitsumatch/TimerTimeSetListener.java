package com.fenlador.android.jiujitsumatch;

import android.content.DialogInterface;
import android.widget.NumberPicker;

/**
 * Saves the overall time as entered and then works out the set times from it.
 */
class TimerTimeSetListener implements DialogInterface.OnClickListener {
    final TimerActivity activity;
    final NumberPicker hourPicker;
    final NumberPicker minutePicker;
    final NumberPicker secondPicker;

    TimerTimeSetListener(TimerActivity activity, NumberPicker hourPicker, NumberPicker minutePicker,
                         NumberPicker secondPicker) {
        this.activity = activity;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.secondPicker = secondPicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int hours = hourPicker.getValue();
        int minutes = minutePicker.getValue();
        int seconds = secondPicker.getValue();

        activity.editor.putInt("hoursTotalTime", hours);
        activity.editor.putInt("minTotalTime", minutes);
        activity.editor.putInt("secTotalTime", seconds);
        // commit() writes at once, before the set times and views are updated. Its return value is
        // ignored.
        activity.editor.commit();
        activity.updateSetTimes(hours, minutes, seconds);
        activity.showTotalTime(hours, minutes, seconds);
    }
}
