package com.fenlador.android.jiujitsumatch;

import android.view.View;

class TimerSetsSwitchClickListener implements View.OnClickListener {
    final TimerActivity activity;

    TimerSetsSwitchClickListener(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Act only while the Sets mode is on
        boolean isSets = activity.prefs.getBoolean("isSets", true);
        // Clicks while already in Timer mode do nothing; "isSets" defaults to true, so Sets mode
        // is assumed until the switch is first used.
        if (isSets) {
            // Change the screen to Timer mode.
            activity.applySwitchState(false);

            // Save value of the Sets Switch to preferences
            activity.prefsEditor.putBoolean("isSets", false);
            // apply() writes to disk in the background, but preference reads see the new value at
            // once.
            activity.prefsEditor.apply();

            // Display correct timer value while in Timer mode
            activity.setTimeLeftText(activity.prefs.getInt("hoursTotalTime", 1),
                    activity.prefs.getInt("minTotalTime", 0),
                    activity.prefs.getInt("secTotalTime", 0));
            activity.setTotalTimeText(activity.prefs.getInt("hoursTotalTime", 1),
                    activity.prefs.getInt("minTotalTime", 0),
                    activity.prefs.getInt("secTotalTime", 0));

            // Set value of preference to true - user is already aware of
            // ability to switch between Timer and Sets modes.
            boolean isSwitchUsedFirstTime = activity.prefs.getBoolean("is_switch_used", false);
            // "is_switch_used" defaults to false, so the hint is removed only on the first switch
            // to Timer mode.
            if (!isSwitchUsedFirstTime) {
                activity.prefsEditor.putBoolean("is_switch_used", true);
                activity.prefsEditor.apply();
                // Remove first time Sets Switch use information
                activity.updateSwitchLabels();
                // Force rechecking activity layout
                activity.findViewById(R.id.sets_switch_text).requestLayout();
            }
        }
    }
}
