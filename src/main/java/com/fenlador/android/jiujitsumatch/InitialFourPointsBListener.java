package com.fenlador.android.jiujitsumatch;

import android.view.View;

class InitialFourPointsBListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    InitialFourPointsBListener(PointsCounterActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // The clicked view is ignored; all work is done by the activity's showStartFirstMessage().
        activity.showStartFirstMessage();
    }
}
