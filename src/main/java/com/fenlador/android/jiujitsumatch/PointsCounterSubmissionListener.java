/*
 * Ends the match by submission. It pauses the clock, calls clearLastActions, and stores a type-5
 * action stamped with the elapsed time as submissionActionA. It then stops the timer unless time
 * is already over, and opens the save dialog.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class PointsCounterSubmissionListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterSubmissionListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pauseTimer();
        activity.clearLastActions();
        activity.submissionActionA = new MatchAction(-1, 5, activity.getElapsed());
        // stopTimer() is skipped once time is already over.
        if (!activity.timeOver) {
            activity.stopTimer();
        }
        activity.showSaveDialog(1, 1);
    }
}
