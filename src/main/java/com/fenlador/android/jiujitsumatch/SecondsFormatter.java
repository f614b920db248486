/*
 * Pads second values in a NumberPicker to at least two digits, so 7 is shown as "07".
 */
package com.fenlador.android.jiujitsumatch;

import android.widget.NumberPicker;

class SecondsFormatter implements NumberPicker.Formatter {
    final MainMenuActivity activity;

    SecondsFormatter(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public String format(int value) {
        return String.format("%02d", value);
    }
}
