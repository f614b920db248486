/*
 * Undoes the latest penalty for side A. It subtracts the points of the newest entry in
 * penaltyActionsA and then removes that entry, so the count and the list stay in step.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class PointsCounterPenaltyUndoListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterPenaltyUndoListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty list means nothing to undo, and the press changes nothing.
        if (activity.penaltyActionsA.isEmpty()) {
            return;
        }
        activity.penaltiesA -= activity.penaltyActionsA.get(activity.penaltyActionsA.size() - 1).getPoints();
        activity.penaltyActionsA.remove(activity.penaltyActionsA.size() - 1);
        activity.updatePenaltiesA();
    }
}
