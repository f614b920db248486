package com.fenlador.android.jiujitsumatch;

import android.view.View;

class PointsCounterStopListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterStopListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only opens the players dialog when no players are chosen yet. Otherwise the press does
        // nothing.
        if (!activity.isMatchInProgress) {
            activity.openPractitionerDetails(true);
        }
    }
}
