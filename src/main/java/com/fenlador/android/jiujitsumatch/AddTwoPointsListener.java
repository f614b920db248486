/*
 * Adds two points for practitioner B, logging a timed MatchAction that UndoPointsListener can
 * reverse, then refreshes both the score and the point counts.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class AddTwoPointsListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    AddTwoPointsListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pointsActionsB.add(new MatchAction(2, 2, activity.getElapsed()));
        activity.pointsB += 2;
        activity.updatePointsB();
        activity.updatePointCounts();
    }
}
