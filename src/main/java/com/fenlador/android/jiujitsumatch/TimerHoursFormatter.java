/*
 * Pads number picker values to two digits, so 7 shows as 07. Values of 100 or more keep all of
 * their digits.
 */
package com.fenlador.android.jiujitsumatch;

import android.widget.NumberPicker;

class TimerHoursFormatter implements NumberPicker.Formatter {
    final TimerActivity activity;

    TimerHoursFormatter(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public String format(int value) {
        return String.format("%02d", value);
    }
}
