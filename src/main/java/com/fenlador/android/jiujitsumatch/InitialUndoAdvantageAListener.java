/*
 * Holds the PointsCounterActivity it was built with in a final field. On a click it ignores the
 * view and only asks that activity for its start-first message.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

/**
 * Same as InitialPenaltyAListener: any tap goes to showStartFirstMessage.
 */
class InitialUndoAdvantageAListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    InitialUndoAdvantageAListener(PointsCounterActivity pc) {
        activity = pc;
    }

    @Override
    public void onClick(View view) {
        activity.showStartFirstMessage();
    }
}
