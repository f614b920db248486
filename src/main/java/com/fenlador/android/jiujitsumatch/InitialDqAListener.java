package com.fenlador.android.jiujitsumatch;

import android.view.View;

class InitialDqAListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    InitialDqAListener(PointsCounterActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // The click is forwarded to showStartFirstMessage() on the activity.
        activity.showStartFirstMessage();
    }
}
