/*
 * Switches the timer into sets mode. It stores the mode, recomputes the total time as sets times
 * round seconds, shows and persists it, and shortens the switch labels the first time only.
 */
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
        // isSets defaults to true, so when nothing is stored, or sets mode is already on, the
        // click does nothing.
        if (!activity.prefs.getBoolean("isSets", true)) {
            activity.applySwitchState(true);
            activity.prefsEditor.putBoolean("isSets", true);
            activity.prefsEditor.apply();

            // apply() updates the in-memory preferences at once, so these reads already see the
            // just-stored mode. The default of 10 sets matches the increment and decrement
            // listeners.
            int setsCount = activity.prefs.getInt("sets_number", 10);
            int sps = activity.getRoundSeconds();
            int[] time = activity.splitSeconds(setsCount * sps);
            // Storing the total as hours, minutes and seconds keeps the three keys consistent with
            // what the increment and decrement listeners write.
            activity.prefsEditor.putInt("hoursTotalTime", time[0])
                    .putInt("minTotalTime", time[1])
                    .putInt("secTotalTime", time[2])
                    .apply();
            activity.setTimeLeftText(time[0], time[1], time[2]);
            activity.setTotalTimeText(time[0], time[1], time[2]);

            // The labels are shortened on the first switch only; the stored flag makes onCreate
            // shorten them from then on.
            if (!activity.prefs.getBoolean("is_switch_used", false)) {
                activity.prefsEditor.putBoolean("is_switch_used", true).apply();
                activity.updateSwitchLabels();
            }
        }
    }
}
