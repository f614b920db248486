/*
 * Zero-pads NumberPicker values to at least two digits, so 7 shows as "07" while 12 and 100 pass
 * through unchanged.
 */
package com.fenlador.android.jiujitsumatch;

import android.widget.NumberPicker;

class TimerTwoDigitFormatter implements NumberPicker.Formatter {
    final TimerActivity activity;

    TimerTwoDigitFormatter(TimerActivity activity) { this.activity = activity; }

    @Override
    public String format(int value) {
        return String.format("%02d", value); // Takes the value and makes it "00" format.
    }
}
