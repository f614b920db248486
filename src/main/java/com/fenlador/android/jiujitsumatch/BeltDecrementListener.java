/*
 * Lowers the fragment's shared belt index by one, stopping at 0, and recolors the belt view from
 * fragment.beltColors; once the index is 0 the "belt_ns_text" label is shown.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

class BeltDecrementListener implements View.OnClickListener {
    final PractitionerFormFragment fragment;
    final View beltView;

    BeltDecrementListener(PractitionerFormFragment fragment, View beltView) {
        this.fragment = fragment;
        this.beltView = beltView;
    }
    @Override
    public void onClick(View v) {
        if (fragment.belt != 0) {
            fragment.belt--;
            fragment.beltColorView.setBackgroundColor(ResourcesCompat.getColor(fragment.getResources(), fragment.beltColors[fragment.belt], null));
        }
        // Stepping from 1 to 0 recolors with beltColors[0] and shows the label; further clicks at
        // 0 only show it again.
        if (fragment.belt == 0) {
            beltView.findViewById(R.id.belt_ns_text).setVisibility(View.VISIBLE);
        }
    }
}
