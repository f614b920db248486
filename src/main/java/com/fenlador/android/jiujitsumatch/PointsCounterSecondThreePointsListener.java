/*
 * Scores three points for side B. It appends a type-3 action worth 3 with the elapsed time to
 * pointsActionsB, adds 3 to pointsB, then calls updatePointsB and updatePointCounts.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class PointsCounterSecondThreePointsListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterSecondThreePointsListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pointsActionsB.add(new MatchAction(3, 3, activity.getElapsed()));
        activity.pointsB += 3;
        activity.updatePointsB();
        activity.updatePointCounts();
    }
}
