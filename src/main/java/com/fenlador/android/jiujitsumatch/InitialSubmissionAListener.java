/*
 * Holds the PointsCounterActivity it was given and answers each click only with that activity's
 * start-first message, changing no score.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class InitialSubmissionAListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    InitialSubmissionAListener(PointsCounterActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Clicks go only to the activity's showStartFirstMessage().
        activity.showStartFirstMessage();
    }
}
