/*
 * Dialog confirm handler that stores a minutes and seconds pair from two pickers under keys chosen
 * by the caller, then refreshes each view listed in totals. When isSets is true or unset, the
 * overall time is rebuilt from the round length and the set count. The result is written to
 * hoursTotalTime, minTotalTime and secTotalTime, then shown as both the time left and the total.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.DialogInterface;
import android.widget.NumberPicker;

/**
 * Saves one set duration and then, in Sets mode, works out the new overall time from it.
 */
class TimerSettingsSaveListener implements DialogInterface.OnClickListener {
    final TimerActivity activity;
    final NumberPicker minutePicker;
    final NumberPicker secondPicker;
    final String minutesKey;
    final String secondsKey;
    /**
     * Each value is passed as the third argument to setMinSecText, one call per entry; an empty
     * array refreshes nothing.
     */
    final int[] totals;

    TimerSettingsSaveListener(TimerActivity activity, NumberPicker minutePicker, NumberPicker secondPicker,
                              String minutesKey, String secondsKey, int[] totals) {
        this.activity = activity;
        this.minutePicker = minutePicker;
        this.secondPicker = secondPicker;
        this.minutesKey = minutesKey;
        this.secondsKey = secondsKey;
        this.totals = totals;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int minutes = minutePicker.getValue();
        int seconds = secondPicker.getValue();

        activity.prefsEditor.putInt(minutesKey, minutes);
        activity.prefsEditor.putInt(secondsKey, seconds);
        // apply() updates the in-memory preferences at once and writes to disk later, so reads
        // further down this method see the new values.
        activity.prefsEditor.apply();

        // Update total text views
        for (int total : totals) {
            activity.setMinSecText(minutes, seconds, total);
        }

        // In Time mode the overall time stays as it was set.
        if (!activity.prefs.getBoolean("isSets", true)) {
            return;
        }
        // Example: 300 seconds per round and the default 10 sets give 3000 seconds, which is split
        // into the hours, minutes and seconds stored below.
        int[] overallTime = activity.splitSeconds(activity.getRoundSeconds() *
                activity.prefs.getInt("sets_number", 10));
        activity.prefsEditor.putInt("hoursTotalTime", overallTime[0]).putInt("minTotalTime", overallTime[1])
                .putInt("secTotalTime", overallTime[2]).apply();
        activity.setTimeLeftText(overallTime[0], overallTime[1], overallTime[2]);
        activity.setTotalTimeText(overallTime[0], overallTime[1], overallTime[2]);
    }
}
