package com.fenlador.android.jiujitsumatch;

import android.view.View;

class InitialThreePointsBListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    InitialThreePointsBListener(PointsCounterActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Delegates straight to the activity's showStartFirstMessage(); the view argument is unused.
        activity.showStartFirstMessage();
    }
}
