/*
 * Records one penalty for practitioner B: a click appends a timed MatchAction to the penalty list,
 * raises the count, then redraws it.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class AddPenaltyListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    AddPenaltyListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This entry is what UndoPenaltyListener later removes, subtracting its getPoints() from
        // the count.
        activity.penaltyActionsB.add(new MatchAction(1, 0, activity.getElapsed()));
        activity.penaltiesB++;
        activity.updatePenaltiesB();
    }
}
