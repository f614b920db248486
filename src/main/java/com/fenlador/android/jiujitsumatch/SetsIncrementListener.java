/*
 * Increases the sets count while the timer is stopped and keeps the total time in step. The new
 * total is round seconds times sets, and it is shown and stored as separate hours, minutes and
 * seconds.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;
import android.widget.TextView;

/**
 * Listener for incrementing sets count.
 */
class SetsIncrementListener implements View.OnClickListener {
    final TimerActivity activity;

    SetsIncrementListener(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When no count is stored, it starts from 10, so the first click gives 11.
        int currentSets = activity.prefs.getInt("sets_number", 10);
        // 99 is the upper limit, and clicks while running are ignored: with 99 sets already,
        // nothing changes.
        if (currentSets < 99 && !activity.running) {
            int newSets = currentSets + 1;
            TextView setsView = activity.findViewById(R.id.sets_number);
            setsView.setText(String.valueOf(newSets));
            activity.prefsEditor.putInt("sets_number", newSets);
            activity.prefsEditor.apply();

            // splitSeconds returns hours, minutes and seconds at indices 0, 1 and 2, which feed
            // both texts and the three total-time keys.
            int[] time = activity.splitSeconds(activity.getRoundSeconds() * newSets);
            activity.setTimeLeftText(time[0], time[1], time[2]);
            activity.setTotalTimeText(time[0], time[1], time[2]);
            activity.prefsEditor.putInt("hoursTotalTime", time[0])
                    .putInt("minTotalTime", time[1])
                    .putInt("secTotalTime", time[2])
                    .apply();
        }
    }
}
