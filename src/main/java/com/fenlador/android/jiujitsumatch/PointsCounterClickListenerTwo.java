package com.fenlador.android.jiujitsumatch;

import android.view.View;

/**
 * Same as PointsCounterClickListenerOne: any tap goes to showStartFirstMessage.
 */
class PointsCounterClickListenerTwo implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterClickListenerTwo(PointsCounterActivity pc) {
        activity = pc;
    }

    @Override
    public void onClick(View view) {
        activity.showStartFirstMessage();
    }
}
