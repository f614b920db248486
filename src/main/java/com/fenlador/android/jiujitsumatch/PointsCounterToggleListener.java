package com.fenlador.android.jiujitsumatch;

import android.view.View;

/**
 * In a timed match the button reads Reset and resets the counter. Without a countdown it acts as
 * stop, then reset: the first press ends the clock early, and later presses reset the counter
 * without saving (the main button, which then reads Save, saves the match).
 */
class PointsCounterToggleListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterToggleListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Resetting waits until a match was started; until then a press does nothing.
        if (activity.isCountdown) {
            if (activity.isMatchInProgress) {
                activity.resetAll();
            }
        } else {
            if (activity.timeOver) {
                if (activity.isMatchInProgress) {
                    activity.resetAll();
                }
            } else {
                activity.stopTimer();
                activity.timerButton.setText(activity.getString(R.string.save_text));
                activity.resetTimerButton.setText(activity.getString(R.string.reset_text));
                // Setting the flag turns the next press into a reset, and the main button into Save.
                activity.timeOver = true;
            }
        }
    }
}
