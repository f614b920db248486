/*
 * Formats picker values as two digits with zero padding, so 0 shows as 00 and 9 as 09.
 */
package com.fenlador.android.jiujitsumatch;

import android.widget.NumberPicker;

class TimerSecondsFormatter implements NumberPicker.Formatter {
    final TimerActivity activity;

    TimerSecondsFormatter(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public String format(int value) {
        return String.format("%02d", value);
    }
}
