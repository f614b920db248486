package com.fenlador.android.jiujitsumatch;

import android.view.View;

class PointsCounterDisqualificationListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterDisqualificationListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pauseTimer();
        // Recorded with -1 points, as type 6.
        activity.disqualificationAction = new MatchAction(-1, 6, activity.getElapsedTime());
        // finishTimer() is skipped once time is already over.
        if (!activity.timeOver) {
            activity.finishTimer();
        }
        activity.endMatch(2, 0);
    }
}
