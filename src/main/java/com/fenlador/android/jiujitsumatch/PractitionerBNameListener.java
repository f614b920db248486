/*
 * Opens the practitioner details with false only while the timer is stopped, so taps during a
 * running match do nothing.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class PractitionerBNameListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    PractitionerBNameListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isTimerRunning) {
            activity.openPractitionerDetails(false);
        }
    }
}
