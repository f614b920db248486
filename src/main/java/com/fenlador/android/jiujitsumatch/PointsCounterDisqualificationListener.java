/*
 * Ends the match by disqualification. It pauses the clock, calls clearLastActions, and stores a
 * type-6 action stamped with the elapsed time as dqActionA. It then stops the timer unless time is
 * already over, and opens the save dialog.
 */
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
        activity.clearLastActions();
        activity.dqActionA = new MatchAction(-1, 6, activity.getElapsed());
        // stopTimer() is skipped once time is already over.
        if (!activity.timeOver) {
            activity.stopTimer();
        }
        activity.showSaveDialog(2, 0);
    }
}
