/*
 * Scores four points for side A. It appends a type-4 action worth 4 with the elapsed time to
 * pointsActionsA, adds 4 to pointsA, then calls updatePointsA and updatePointCounts.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class PointsCounterFourPointsListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterFourPointsListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pointsActionsA.add(new MatchAction(4, 4, activity.getElapsed()));
        activity.pointsA += 4;
        activity.updatePointsA();
        activity.updatePointCounts();
    }
}
