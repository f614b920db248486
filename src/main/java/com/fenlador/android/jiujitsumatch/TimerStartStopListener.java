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
        // Presses are ignored while the delay runs or the screen is locked.
        if (!activity.delayRunning && !activity.isLocked()) {
            activity.requestAudioFocus();
            if (!activity.timerRunning) {
                // Defaults: 5 s delay, sets on, and 1:00:00 overall time.
                int delay = activity.preferences.getInt("secDelayTime", 5);
                boolean isSets = activity.preferences.getBoolean("isSets", true);
                int hoursTotal = activity.preferences.getInt("hoursTotalTime", 1);
                int minutesTotal = activity.preferences.getInt("minTotalTime", 0);
                int secondsTotal = activity.preferences.getInt("secTotalTime", 0);
                int totalTime = activity.toSeconds(hoursTotal, minutesTotal, secondsTotal);

                if (delay == 0) {
                    // The end time is absolute: the default 3600 s gives now plus 3600000 ms.
                    activity.startMatch(new Date().getTime() + totalTime * 1000);
                } else {
                    activity.startDelay(delay * 1000);
                    // The flag is set after the delay starts, and it blocks further presses.
                    activity.delayRunning = true;
                }
            } else {
                // The stop branch puts the timer back into its idle screen.
                activity.cancelMatchTimer();
                activity.abandonAudioFocus();
                activity.stopSounds();
                activity.timerRunning = false;
                activity.resetTimeView();
                activity.findViewById(R.id.options_button).setVisibility(View.VISIBLE);
                activity.updateStartButton();
                activity.showControls();
            }
        }
    }
}
