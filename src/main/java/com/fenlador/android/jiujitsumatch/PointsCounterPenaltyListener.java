/*
 * Records a penalty for side A. It appends a one-point, type-0 action stamped with the elapsed
 * match time to penaltyActionsA, then raises penaltiesA by one and redraws it.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class PointsCounterPenaltyListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterPenaltyListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.penaltyActionsA.add(new MatchAction(1, 0, activity.getElapsed()));
        activity.penaltiesA += 1;
        activity.updatePenaltiesA();
    }
}
