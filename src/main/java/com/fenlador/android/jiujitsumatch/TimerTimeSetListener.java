/*
 * Dialog confirm handler for the overall time. Unlike the set duration handler, it writes the
 * three picker values directly and does no Sets-mode recalculation.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.DialogInterface;
import android.widget.NumberPicker;

/**
 * Saves the overall time as entered and then shows it as the time left and the total.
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

        activity.prefsEditor.putInt("hoursTotalTime", hours);
        activity.prefsEditor.putInt("minTotalTime", minutes);
        activity.prefsEditor.putInt("secTotalTime", seconds);
        // commit() writes to disk synchronously on the calling thread and returns whether the
        // write succeeded. The return value is not checked, and the on-screen text is updated
        // regardless.
        activity.prefsEditor.commit();
        activity.setTimeLeftText(hours, minutes, seconds);
        activity.setTotalTimeText(hours, minutes, seconds);
    }
}
