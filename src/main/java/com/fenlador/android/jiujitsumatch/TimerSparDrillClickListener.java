/*
 * Each click opens the activity's minute-and-second picker, passing the spar/drill preference keys
 * for minutes and seconds and two view ids, the spar time and its rest duration text.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class TimerSparDrillClickListener implements View.OnClickListener {
    final TimerActivity activity;

    TimerSparDrillClickListener(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showMinSecPicker("minSparDrill", "secSparDrill", new int[]{R.id.spar_time, R.id.spar_rest_duration_text});
    }
}
