package com.fenlador.android.jiujitsumatch;

import android.view.View;

class PointsSubmitClickListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsSubmitClickListener(PointsCounterActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Delegates straight to the activity's showStartFirstMessage(); the view argument is unused.
        activity.showStartFirstMessage();
    }
}
