package com.fenlador.android.jiujitsumatch;

import android.view.View;

/**
 * Each tap calls showTotalTimeDialog on the owning activity.
 */
class TimerTotalTimeClickListener implements View.OnClickListener {
    final TimerActivity activity;

    TimerTotalTimeClickListener(TimerActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.showTotalTimeDialog();
    }
}
