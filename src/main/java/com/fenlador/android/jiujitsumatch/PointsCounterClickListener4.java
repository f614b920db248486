package com.fenlador.android.jiujitsumatch;

import android.view.View;

/**
 * Every click calls activity.showStartFirstMessage(), like the other PointsCounter listeners.
 */
class PointsCounterClickListener4 implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterClickListener4(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showStartFirstMessage();
    }
}
