/*
 * Countdown that drives the points counter clock by writing directly into the activity's fields.
 * Each tick stores the remaining time and redraws the display. Finishing clears the running flag,
 * shows the reset button, zeroes the display and relabels the main button as save.
 */
package com.fenlador.android.jiujitsumatch;

import android.os.CountDownTimer;
import android.view.View;

class MatchCountDownTimer extends CountDownTimer {
    final PointsCounterActivity activity;

    MatchCountDownTimer(PointsCounterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.remainingMillis = millisUntilFinished;
        activity.updateTimerDisplay();
    }

    @Override
    public void onFinish() {
        activity.isTimerRunning = false;
        activity.resetTimerButton.setVisibility(View.VISIBLE);
        // Zeroed explicitly because the last onTick of a CountDownTimer may come before the count
        // reaches zero.
        activity.remainingMillis = 0;
        activity.updateTimerDisplay();
        activity.timerButton.setText(activity.getString(R.string.save_text));
        // Set before showSaveResetHint() so that callback runs with the match already over.
        activity.timeOver = true;
        activity.showSaveResetHint();
    }
}
