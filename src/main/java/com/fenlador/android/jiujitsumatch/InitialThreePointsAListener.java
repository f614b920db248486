package com.fenlador.android.jiujitsumatch;

import android.view.View;

/**
 * Like the other Initial listeners, every click calls activity.showStartFirstMessage().
 */
class InitialThreePointsAListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    InitialThreePointsAListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showStartFirstMessage();
    }
}
