package com.fenlador.android.jiujitsumatch;

import android.view.View;

/**
 * Forwards any tap to showStartFirstMessage, the same as the Two and Three variants.
 */
class PointsCounterClickListenerOne implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterClickListenerOne(PointsCounterActivity pc) {
        activity = pc;
    }

    @Override
    public void onClick(View view) { activity.showStartFirstMessage(); }
}
