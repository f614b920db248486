package com.fenlador.android.jiujitsumatch;

import android.view.View;

class PointsTapClickListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsTapClickListener(PointsCounterActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Each tap just calls showStartFirstMessage() on the activity.
        activity.showStartFirstMessage();
    }
}
