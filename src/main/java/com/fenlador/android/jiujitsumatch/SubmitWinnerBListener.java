package com.fenlador.android.jiujitsumatch;

import android.view.View;

class SubmitWinnerBListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    SubmitWinnerBListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetWinnerSelection();
        // The win is kept as its own action. The timer is stopped before the save dialog so the
        // match time stops advancing.
        activity.winnerBAction = new MatchAction(-1, 6, activity.currentMatchTime());
        if (!activity.isTimerStopped) activity.stopTimer();
        activity.showConfirmSaveDialog(1, 0);
    }
}
