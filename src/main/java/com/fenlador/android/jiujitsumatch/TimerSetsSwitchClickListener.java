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
        boolean isSets = activity.preferences.getBoolean("isSets", true);
        // Clicks while already in Timer mode do nothing; "isSets" defaults to true, so Sets mode
        // is assumed until the switch is first used.
        if (isSets) {
            // Change the screen to Timer mode.
            TimerActivity.access$2400(activity, false);

            // Save value of the Sets Switch to preferences
            activity.editor.putBoolean("isSets", false);
            // apply() writes to disk in the background, but preference reads see the new value at
            // once.
            activity.editor.apply();

            // Display correct timer value while in Timer mode
            activity.showTime(activity.preferences.getInt("hoursTotalTime", 1),
                    activity.preferences.getInt("minTotalTime", 0),
                    activity.preferences.getInt("secTotalTime", 0));

            // Set value of preference to true - user is already aware of
            // ability to switch between Timer and Sets modes.
            boolean isSwitchUsedFirstTime = activity.preferences.getBoolean("is_switch_used", false);
            // "is_switch_used" defaults to false, so the hint is removed only on the first switch
            // to Timer mode.
            if (!isSwitchUsedFirstTime) {
                activity.editor.putBoolean("is_switch_used", true);
                activity.editor.apply();
                // Remove first time Sets Switch use information
                activity.removeSwitchHint();
                // Force rechecking activity layout
                activity.findViewById(R.id.sets_switch_text).requestLayout();
            }
        }
    }
}
