/*
 * Maps the spinner's selected text to fragment.weightUnit: kg_indication becomes 0 and
 * lb_indication becomes 1.
 */
package com.fenlador.android.jiujitsumatch;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class WeightUnitSpinnerListener implements AdapterView.OnItemSelectedListener {
    final PractitionerFormFragment fragment;

    WeightUnitSpinnerListener(PractitionerFormFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        String selectedUnit = (String) parentView.getItemAtPosition(position);
        // Empty text, or text matching neither unit, leaves weightUnit unchanged, unlike the
        // gender spinner, which resets to 0.
        if (!TextUtils.isEmpty(selectedUnit)) {
            if (selectedUnit.equals(fragment.getString(R.string.kg_indication))) {
                fragment.weightUnit = 0; // kg
            } else if (selectedUnit.equals(fragment.getString(R.string.lb_indication))) {
                fragment.weightUnit = 1; // lb
            }
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parentView) {
        // With no selection the unit falls back to 0, the kg code.
        fragment.weightUnit = 0; // kg
    }
}
