/*
 * Keeps fragment.dateOfBirth in sync with the picker as a "year-MM-dd" string.
 */
package com.fenlador.android.jiujitsumatch;

import android.widget.DatePicker;

class BirthDateChangedListener implements DatePicker.OnDateChangedListener{
    final PractitionerFormFragment fragment;

    BirthDateChangedListener(PractitionerFormFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months start at 0, hence the +1: year 1990, month 0, day 5 gives
        // "1990-01-05".
        fragment.dateOfBirth = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
    }
}
