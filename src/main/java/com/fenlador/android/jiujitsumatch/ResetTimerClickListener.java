package com.fenlador.android.jiujitsumatch;

import android.view.View;

class ResetTimerClickListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    ResetTimerClickListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the shared reset dialog; this button itself resets nothing.
        activity.showResetDialog();
    }
}
