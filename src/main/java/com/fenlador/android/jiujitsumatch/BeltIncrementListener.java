/*
 * Raises the fragment's shared belt index by one up to 6, recolors the belt view, and hides the
 * "belt_ns_text" label when leaving 0.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

class BeltIncrementListener implements View.OnClickListener {
    final PractitionerFormFragment fragment;
    final View beltView;

    BeltIncrementListener(PractitionerFormFragment fragment, View beltView) {
        this.fragment = fragment;
        this.beltView = beltView;
    }

    @Override
    public void onClick(View v) {
        if (fragment.belt == 0) {
            beltView.findViewById(R.id.belt_ns_text).setVisibility(View.GONE);
        }
        // The cap of 6 means beltColors needs entries for indexes 0 through 6; 5 goes to 6, while
        // 6 stays unchanged.
        if (fragment.belt < 6) {
            fragment.belt++;
            fragment.beltColorView.setBackgroundColor(ResourcesCompat.getColor(fragment.getResources(), fragment.beltColors[fragment.belt], null));
        }
    }
}
