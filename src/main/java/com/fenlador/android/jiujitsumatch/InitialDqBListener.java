package com.fenlador.android.jiujitsumatch;

import android.view.View;

class InitialDqBListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    InitialDqBListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Before the match starts it only says to start first; this button itself resets nothing.
        activity.showStartFirstMessage();
    }
}
