package com.fenlador.android.jiujitsumatch;

import android.view.View;

/**
 * Every click calls activity.showStartFirstMessage(), like the other Initial listeners.
 */
class InitialAdvantageAListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    InitialAdvantageAListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showStartFirstMessage();
    }
}
