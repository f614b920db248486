/*
 * Stores the given PointsCounterActivity and answers every click only by calling its
 * showStartFirstMessage, leaving counters untouched.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class InitialUndoPenaltyAListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    InitialUndoPenaltyAListener(PointsCounterActivity pc) {
        activity = pc;
    }

    @Override
    public void onClick(View view) {
        activity.showStartFirstMessage();
    }
}
