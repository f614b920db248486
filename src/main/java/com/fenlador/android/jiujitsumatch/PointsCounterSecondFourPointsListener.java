/*
 * Scores four points for side B. It appends a type-4 action worth 4 with the elapsed time to
 * pointsActionsB, adds 4 to pointsB, then calls updatePointsB and updatePointCounts.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class PointsCounterSecondFourPointsListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterSecondFourPointsListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pointsActionsB.add(new MatchAction(4, 4, activity.getElapsed()));
        activity.pointsB += 4;
        activity.updatePointsB();
        activity.updatePointCounts();
    }
}
