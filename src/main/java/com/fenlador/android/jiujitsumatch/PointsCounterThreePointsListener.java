/*
 * Scores three points for side A. It appends a type-3 action worth 3 with the elapsed time to
 * pointsActionsA, adds 3 to pointsA, then calls updatePointsA and updatePointCounts.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class PointsCounterThreePointsListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterThreePointsListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pointsActionsA.add(new MatchAction(3, 3, activity.getElapsed()));
        activity.pointsA += 3;
        activity.updatePointsA();
        activity.updatePointCounts();
    }
}
