package com.fenlador.android.jiujitsumatch;

import android.view.View;

/**
 * Like the other PointsCounter listeners, every click calls activity.showStartFirstMessage().
 */
class PointsCounterClickListener2 implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterClickListener2(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showStartFirstMessage();
    }
}
