package com.fenlador.android.jiujitsumatch;

import android.view.View;

/**
 * Every click calls activity.showStartFirstMessage(), like the other Initial listeners.
 */
class InitialUndoPointsAListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    InitialUndoPointsAListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showStartFirstMessage();
    }
}
