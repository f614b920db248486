/*
 * Pads minute values in a NumberPicker to at least two digits, so 5 is shown as "05" and 12 stays
 * "12".
 */
package com.fenlador.android.jiujitsumatch;

import android.widget.NumberPicker;

class MinutesFormatter implements NumberPicker.Formatter {
    final MainMenuActivity activity;

    MinutesFormatter(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public String format(int value) {
        return String.format("%02d", value);
    }
}
