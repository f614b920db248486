package com.fenlador.android.jiujitsumatch;

import android.view.View;

class PointsCounterUndoListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterUndoListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With an empty log the press does nothing, so points never go below what was logged.
        if (activity.firstPointsActions.isEmpty()) {
            return;
        }
        // The last entry is read before it is removed. Its points are what get subtracted.
        activity.firstPoints -= activity.firstPointsActions.get(activity.firstPointsActions.size() - 1).getPoints();
        activity.firstPointsActions.remove(activity.firstPointsActions.size() - 1);
        activity.updateFirstPoints();
        activity.updateLeader();
    }
}
