/*
 * Moves the timer to the next theme number and relaunches the timer screen, which is then
 * finished. Before relaunching, an active delay is cancelled and its remaining time is passed as
 * an extra. A running session passes its end time and flags for each sound still playing, and its
 * timer is cancelled.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.Intent;
import android.view.View;

class TimerNextThemeListener implements View.OnClickListener {
    final TimerActivity activity;

    TimerNextThemeListener(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int currentTheme = activity.prefs.getInt("themeNumber", 0);
        // The index wraps around, so 2 becomes 3 and 4 becomes 0.
        int nextTheme = (currentTheme == 4) ? 0 : currentTheme + 1;
        activity.prefsEditor.putInt("themeNumber", nextTheme);
        activity.prefsEditor.apply();

        Intent intent = new Intent(activity, TimerActivity.class);

        if (activity.delayActive) {
            activity.delayTimer.cancelDelay();
            intent.putExtra("timeLeftInDelay", activity.delayTimeLeft);
        }

        if (activity.running) {
            intent.putExtra("endTime", activity.sessionTimer.getEndTime());
            if (activity.isStartPlaying) {
                intent.putExtra("isStartPlaying", true);
            }
            if (activity.isNotificationPlaying) {
                intent.putExtra("isNotificationPlaying", true);
            }
            if (activity.isEndPlaying) {
                intent.putExtra("isEndPlaying", true);
            }
            // Cancelled so that this instance stops counting before finish(). The new screen
            // receives endTime instead.
            activity.sessionTimer.cancel();
            activity.running = false;
        }

        activity.startActivity(intent);
        activity.finish();
    }
}
