/*
 * Undoes side A's latest scoring action, whatever its value. For example, after a 2 and then a 4,
 * one press subtracts 4, leaving pointsA at 2.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class PointsCounterUndoListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterUndoListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty list means nothing to undo, and the press changes nothing.
        if (activity.pointsActionsA.isEmpty()) {
            return;
        }
        activity.pointsA -= activity.pointsActionsA.get(activity.pointsActionsA.size() - 1).getPoints();
        activity.pointsActionsA.remove(activity.pointsActionsA.size() - 1);
        activity.updatePointsA();
        activity.updatePointCounts();
    }
}
