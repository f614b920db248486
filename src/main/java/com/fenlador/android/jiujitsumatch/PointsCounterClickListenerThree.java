package com.fenlador.android.jiujitsumatch;

import android.view.View;

class PointsCounterClickListenerThree implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterClickListenerThree(PointsCounterActivity pc) {
        activity = pc;
    }

    @Override
    public void onClick(View view) {
        activity.showStartFirstMessage();
    }
}
