/*
 * Shows number picker values with a leading zero below ten, so 5 appears as 05 and 42 stays 42.
 */
package com.fenlador.android.jiujitsumatch;

import android.widget.NumberPicker;

class TimerMinutesFormatter implements NumberPicker.Formatter {
    final TimerActivity activity;

    TimerMinutesFormatter(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public String format(int value) {
        return String.format("%02d", value);
    }
}
