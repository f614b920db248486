/*
 * Shows picker values as two digits, with 0 shown as the none_text string: 7 gives "07", 12 gives
 * "12", and 0 gives the none text.
 */
package com.fenlador.android.jiujitsumatch;

import android.widget.NumberPicker;

class NumberPickerFormatter implements NumberPicker.Formatter {
    final OptionsActivity activity;

    NumberPickerFormatter (OptionsActivity activity) {
        this.activity = activity;
    }
    @Override
    public String format(int value) {
        return value == 0 ? activity.getString(R.string.none_text) : String.format("%02d", value);
    }
}
