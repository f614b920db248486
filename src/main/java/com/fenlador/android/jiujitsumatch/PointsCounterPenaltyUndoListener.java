package com.fenlador.android.jiujitsumatch;

import android.view.View;

class PointsCounterPenaltyUndoListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterPenaltyUndoListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With an empty log the press does nothing.
        if (activity.firstPenaltyActions.isEmpty()) {
            return;
        }
        // The last entry is read before it is removed. Its points are what get subtracted.
        activity.firstPenalties -= activity.firstPenaltyActions.get(activity.firstPenaltyActions.size() - 1).getPoints();
        activity.firstPenaltyActions.remove(activity.firstPenaltyActions.size() - 1);
        activity.updateFirstPenalties();
    }
}
