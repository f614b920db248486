/*
 * Two-digit formatter for number pickers, so 3 shows as 03 and 59 stays 59.
 */
package com.fenlador.android.jiujitsumatch;

import android.widget.NumberPicker;

class TimerPickerFormatter implements NumberPicker.Formatter {
    final TimerActivity activity;

    TimerPickerFormatter(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public String format(int value) {
        return String.format("%02d", value);
    }
}
