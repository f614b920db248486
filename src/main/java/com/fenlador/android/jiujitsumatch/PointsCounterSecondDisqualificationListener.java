/*
 * Ends the match with a disqualification of practitioner B. It stores the DQ action, stops the
 * timer while it is still running, and then asks whether to save the result.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class PointsCounterSecondDisqualificationListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterSecondDisqualificationListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearLastActions();
        activity.dqActionB = new MatchAction(-1, 6, activity.getElapsed());
        if (!activity.timeOver) activity.stopTimer();
        // Passes 1 and 0, the codes that the match list reads as practitioner A winning by DQ.
        activity.showSaveDialog(1, 0);
    }
}
