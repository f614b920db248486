/*
 * Ends the match with a submission by practitioner B. It stores the submission action, stops the
 * timer if time remains, and then asks whether to save.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class PointsCounterSecondSubmissionListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterSecondSubmissionListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearLastActions();
        activity.submissionActionB = new MatchAction(-1, 5, activity.getElapsed());
        if (!activity.timeOver) activity.stopTimer();
        // Passes 2 and 1, the codes that the match list reads as practitioner B winning by
        // submission.
        activity.showSaveDialog(2, 1);
    }
}
