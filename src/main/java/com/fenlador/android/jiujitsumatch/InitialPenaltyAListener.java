package com.fenlador.android.jiujitsumatch;

import android.view.View;

/**
 * Forwards any tap to showStartFirstMessage, the same as the other Initial listeners.
 */
class InitialPenaltyAListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    InitialPenaltyAListener(PointsCounterActivity pc) {
        activity = pc;
    }

    @Override
    public void onClick(View view) { activity.showStartFirstMessage(); }
}
