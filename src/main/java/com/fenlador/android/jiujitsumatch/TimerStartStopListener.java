/*
 * Starts or stops the interval timer. When idle, it reads the delay and the overall duration from
 * preferences. It then either starts the session at once, ending at now plus the total, or starts
 * a delay countdown first and flags it active. When running, it stops the session, releases the
 * media player and restores the idle display, styles, options button and time editing.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

import java.util.Date;

class TimerStartStopListener implements View.OnClickListener {
    final TimerActivity activity;

    TimerStartStopListener(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Presses are ignored while the delay runs or while spar and rest are both zero.
        if (!activity.delayActive && !activity.isZeroRound()) {
            if (!activity.running) {
                // A closing phrase still shown would hold back the delay's countdown toasts.
                activity.cancelEndToast();
                // The delay is in seconds, with 5 as the default; 0 skips the delay entirely.
                int delay = activity.prefs.getInt("secDelayTime", 5);
                boolean isSets = activity.prefs.getBoolean("isSets", true);
                int hoursTotal = activity.prefs.getInt("hoursTotalTime", 1);
                int minutesTotal = activity.prefs.getInt("minTotalTime", 0);
                int secondsTotal = activity.prefs.getInt("secTotalTime", 0);
                int totalTime = activity.toSeconds(hoursTotal, minutesTotal, secondsTotal);

                if (delay == 0) {
                    // Example: the default total of 1:00:00 is 3600 seconds, so the end time falls
                    // 3,600,000 ms after now.
                    activity.startSessionTimer(new Date().getTime() + totalTime * 1000);
                } else {
                    activity.startDelayTimer(delay * 1000);
                    // While this flag is set, the guard above ignores further presses.
                    activity.delayActive = true;
                }
            } else {
                activity.stopSessionTimer();
                activity.releaseMediaPlayer();
                activity.running = false;
                activity.resetTimerDisplay();
                activity.resetSparStyle();
                activity.resetRestStyle();
                activity.findViewById(R.id.options_button).setVisibility(View.VISIBLE);
                activity.enableTimeEditing();
            }
        }
    }
}
