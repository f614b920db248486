package com.fenlador.android.jiujitsumatch;

import android.view.View;
import android.widget.TextView;

/**
 * Listener for decrementing sets count.
 */
class SetsDecrementListener implements View.OnClickListener {
    final TimerActivity activity;

    SetsDecrementListener(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int currentSets = activity.prefs.getInt("sets_number", 10);
        // Clicks are ignored while the timer runs, as the increment button does. When the count is
        // already 1, the unchanged count is still written back and shown.
        if (activity.running) {
            return;
        }
        if (currentSets > 1) {
            currentSets--;
        }

        TextView setsView = activity.findViewById(R.id.sets_number);
        setsView.setText(String.valueOf(currentSets));
        activity.prefsEditor.putInt("sets_number", currentSets);
        activity.prefsEditor.apply();

        // The totals are recomputed from the current count, even when it did not change.
        int[] time = activity.splitSeconds(activity.getRoundSeconds() * currentSets);
        activity.setTimeLeftText(time[0], time[1], time[2]);
        activity.setTotalTimeText(time[0], time[1], time[2]);
        activity.prefsEditor.putInt("hoursTotalTime", time[0])
                .putInt("minTotalTime", time[1])
                .putInt("secTotalTime", time[2])
                .apply();
    }
}
