/*
 * Turns the spinner's selected text into the fragment's numeric sex code: 1 for male_option, 2 for
 * female_option and 0 for any other text.
 */
package com.fenlador.android.jiujitsumatch;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class GenderSpinnerListener implements AdapterView.OnItemSelectedListener{
    final PractitionerFormFragment fragment;

    GenderSpinnerListener(PractitionerFormFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String selectedSex = (String) parent.getItemAtPosition(position);
        // A null or empty item leaves fragment.sex unchanged, so the previous choice is kept.
        if (!TextUtils.isEmpty(selectedSex)) {
            if (selectedSex.equals(fragment.getString(R.string.male_option))) {
                fragment.sex = 1; // Male
            } else if (selectedSex.equals(fragment.getString(R.string.female_option))) {
                fragment.sex = 2; // Female
            } else {
                fragment.sex = 0; // Unknown
            }
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // With no selection the code falls back to 0, the same value used for text that matches
        // neither option.
        fragment.sex = 0; // Unknown
    }
}
