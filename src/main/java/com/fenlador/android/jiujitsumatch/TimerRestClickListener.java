/*
 * Each tap opens the activity's minute-and-second picker for the "minRest" and "secRest" values,
 * passing R.id.rest_time in a one-element array.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class TimerRestClickListener implements View.OnClickListener {
    final TimerActivity activity;

    TimerRestClickListener(TimerActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.showMinSecPicker("minRest", "secRest", new int[]{R.id.rest_time});
    }
}
