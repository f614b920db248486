package com.fenlador.android.jiujitsumatch;

import android.view.View;

class InitialUndoPointsBListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    InitialUndoPointsBListener(PointsCounterActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Every click is handed to the activity's showStartFirstMessage(); the clicked view is not used.
        activity.showStartFirstMessage();
    }
}
