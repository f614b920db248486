package com.fenlador.android.jiujitsumatch;

import android.view.View;

class PractitionerANameListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    PractitionerANameListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only opens the players dialog before the match starts. Otherwise the press does
        // nothing.
        if (!activity.isMatchInProgress) {
            activity.openPractitionerDetails(true);
        }
    }
}
