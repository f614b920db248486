/*
 * Keeps the PointsCounterActivity passed at construction in a final field. Its click handler reads
 * nothing from the view and changes no score or history.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class InitialTwoPointsBListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    InitialTwoPointsBListener(PointsCounterActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Each tap just calls showStartFirstMessage() on the activity.
        activity.showStartFirstMessage();
    }
}
