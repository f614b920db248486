/*
 * Reverses practitioner B's most recent points entry, last in first out, then refreshes both the
 * score and the point counts.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class UndoPointsListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    UndoPointsListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks with no logged points are ignored, so the score never goes below what the list
        // supports.
        if (activity.pointsActionsB.isEmpty()) return;
        MatchAction last = activity.pointsActionsB.get(activity.pointsActionsB.size() - 1);
        // The entry's own value is subtracted, for example 2 for an entry from
        // AddTwoPointsListener, so the score equals the sum of the remaining entries.
        activity.pointsB -= last.getPoints();
        activity.pointsActionsB.remove(activity.pointsActionsB.size() - 1);
        activity.updatePointsB();
        activity.updatePointCounts();
    }
}
