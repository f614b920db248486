/*
 * Reverses practitioner B's most recent penalty by removing the last logged action and subtracting
 * its points before redrawing the count.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class UndoPenaltyListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    UndoPenaltyListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With an empty list the click does nothing, so no penalty is removed that was never
        // added.
        if (activity.penaltyActionsB.isEmpty()) return;
        MatchAction last = activity.penaltyActionsB.get(activity.penaltyActionsB.size() - 1);
        // The action is read before it is removed, so its getPoints() value is the one subtracted
        // and the count matches the remaining list.
        activity.penaltiesB -= last.getPoints();
        activity.penaltyActionsB.remove(activity.penaltyActionsB.size() - 1);
        activity.updatePenaltiesB();
    }
}
