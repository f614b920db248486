package com.fenlador.android.jiujitsumatch;

import android.view.View;

/**
 * Each tap calls showTotalTimeDialog on the owning activity.
 */
class TimerActionClickListener implements View.OnClickListener {
    final TimerActivity activity;

    TimerActionClickListener(TimerActivity pc) { activity = pc; }

    @Override
    public void onClick(View view) {
        activity.showTotalTimeDialog();
    }
}
