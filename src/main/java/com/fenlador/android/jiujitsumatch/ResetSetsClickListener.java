package com.fenlador.android.jiujitsumatch;

import android.view.View;

class ResetSetsClickListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    ResetSetsClickListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the shared reset dialog; this button itself resets nothing.
        activity.showResetDialog();
    }
}
