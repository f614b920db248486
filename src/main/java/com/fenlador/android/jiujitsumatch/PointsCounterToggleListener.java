package com.fenlador.android.jiujitsumatch;

import android.view.View;

/**
 * Acts as stop, then save: the first press ends the clock early, and later presses save the match.
 */
class PointsCounterToggleListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterToggleListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Saving waits until both players are chosen; until then a press does nothing.
        if (activity.matchDecided) {
            if (activity.playersSelected) {
                activity.saveMatch();
            }
        } else {
            if (activity.timeOver) {
                if (activity.playersSelected) {
                    activity.saveMatch();
                }
            } else {
                activity.stopTimer();
                activity.startSaveButton.setText(activity.getString(R.string.save_text));
                activity.resetButton.setText(activity.getString(R.string.reset_text));
                // Setting the flag turns the next press into a save.
                activity.timeOver = true;
            }
        }
    }
}
