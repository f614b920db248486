package com.fenlador.android.jiujitsumatch;

import android.content.Intent;
import android.view.View;

class TimerPreviousThemeListener implements View.OnClickListener {
    final TimerActivity activity;

    TimerPreviousThemeListener(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int currentTheme = activity.preferences.getInt("themeNumber", 0);
        // Themes cycle through 0 to 4, so going back from 0 wraps to 4.
        int previousTheme = (currentTheme == 0) ? 4 : currentTheme - 1;
        activity.editor.putInt("themeNumber", previousTheme);
        activity.editor.apply();

        // The activity is restarted so the theme takes effect. Running state is passed on as
        // extras.
        Intent intent = new Intent(activity, TimerActivity.class);

        if (activity.delayRunning) {
            activity.delayTimer.stop();
            intent.putExtra("timeLeftInDelay", activity.timeLeftInDelay);
        }

        if (activity.timerRunning) {
            // The end time is absolute, so the new instance can resume the same countdown.
            intent.putExtra("endTime", activity.matchTimer.getEndTime());
            if (activity.startPlaying) {
                intent.putExtra("isStartPlaying", true);
            }
            if (activity.notificationPlaying) {
                intent.putExtra("isNotificationPlaying", true);
            }
            if (activity.endPlaying) {
                intent.putExtra("isEndPlaying", true);
            }
            // The old timer is cancelled so it cannot fire after this instance finishes.
            activity.matchTimer.cancel();
            activity.timerRunning = false;
        }

        activity.startActivity(intent);
        activity.finish();
    }
}
