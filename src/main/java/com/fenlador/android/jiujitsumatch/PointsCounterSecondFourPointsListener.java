package com.fenlador.android.jiujitsumatch;

import android.view.View;

class PointsCounterSecondFourPointsListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterSecondFourPointsListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The score is logged with its elapsed time so undo can take it back.
        activity.secondPointsActions.add(new MatchAction(4, 4, activity.getElapsedTime()));
        activity.secondPoints += 4;
        activity.updateSecondPoints();
        // The leader is worked out again after every points change.
        activity.updateLeader();
    }
}
