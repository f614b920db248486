package com.fenlador.android.jiujitsumatch;

import android.view.View;

/**
 * Listener for switching to the sets mode.
 */
class SetsModeListener implements View.OnClickListener {
    final TimerActivity activity;

    SetsModeListener(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Acts only when switching from the other mode; a repeated click while already in sets
        // mode does nothing.
        if (!activity.preferences.getBoolean("isSets", true)) {
            activity.setSetsMode(true);
            activity.preferencesEditor.putBoolean("isSets", true);
            activity.preferencesEditor.apply();

            int setsCount = activity.preferences.getInt("sets_number", 10);
            int sps = activity.getSecondsPerSet();
            // Total seconds = sets × seconds per set, e.g. 10 × 60 = 600.
            int[] time = activity.calculateTotalTime(setsCount * sps);
            activity.preferencesEditor.putInt("hoursTotalTime", time[0])
                    .putInt("minTotalTime", time[1])
                    .putInt("secTotalTime", time[2])
                    .apply();
            activity.updateTimeDisplay(time[0], time[1], time[2]);

            // The hint appears only on the first switch, because the flag is stored before the
            // hint is shown.
            if (!activity.preferences.getBoolean("is_switch_used", false)) {
                activity.preferencesEditor.putBoolean("is_switch_used", true).apply();
                activity.showSwitchHint();
            }
        }
    }
}
