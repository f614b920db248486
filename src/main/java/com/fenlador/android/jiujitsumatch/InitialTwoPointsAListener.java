package com.fenlador.android.jiujitsumatch;

import android.view.View;

/**
 * Click listener that keeps the activity it was created with and passes every click to it.
 */
class InitialTwoPointsAListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    InitialTwoPointsAListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Triggers execution of code in showStartFirstMessage() method in PointsCounterActivity.java
        activity.showStartFirstMessage();
    }
}
