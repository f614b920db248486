package com.fenlador.android.jiujitsumatch;

import android.content.DialogInterface;
import android.widget.NumberPicker;

/**
 * Saves one set duration and then, in Sets mode, works out the new overall time from it.
 */
class TimerSettingsSaveListener implements DialogInterface.OnClickListener {
    final TimerActivity activity;
    final NumberPicker hourPicker;
    final NumberPicker minutePicker;
    final String hoursKey;
    final String minutesKey;
    final int[] totals;

    TimerSettingsSaveListener(TimerActivity activity, NumberPicker hourPicker, NumberPicker minutePicker,
                              String hoursKey, String minutesKey, int[] totals) {
        this.activity = activity;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.hoursKey = hoursKey;
        this.minutesKey = minutesKey;
        this.totals = totals;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int hours = hourPicker.getValue();
        int minutes = minutePicker.getValue();

        activity.prefsEditor.putInt(hoursKey, hours);
        activity.prefsEditor.putInt(minutesKey, minutes);
        // apply() writes in the background, and the in-memory values can be read at once.
        activity.prefsEditor.apply();

        // Update total text views
        for (int total : totals) {
            activity.setMinSecText(hours, minutes, total);
        }

        // In Time mode the overall time stays as it was set.
        if (!activity.prefs.getBoolean("isSets", true)) {
            return;
        }
        // Overall time is one set's duration times the set count, which defaults to 10 when unset.
        // The result is an array of hours, minutes and seconds.
        int[] overallTime = activity.splitSeconds(activity.getRoundSeconds() *
                activity.prefs.getInt("sets_number", 10));
        activity.prefsEditor.putInt("hoursTotalTime", overallTime[0]).putInt("minTotalTime", overallTime[1])
                .putInt("secTotalTime", overallTime[2]).apply();
        activity.setTimeLeftText(overallTime[0], overallTime[1], overallTime[2]);
        activity.setTotalTimeText(overallTime[0], overallTime[1], overallTime[2]);
    }
}
