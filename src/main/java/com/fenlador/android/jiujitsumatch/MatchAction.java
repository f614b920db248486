/*
 * Holds one scored event of a match, along with static helpers that turn event data into text. The
 * constructor stamps the wall-clock creation time. Only getters follow, so the points, type code
 * and elapsed match time stay fixed afterwards. getActionName maps type codes 0 to 6 to localized
 * strings, and formatTime and formatTimestamp render times for display.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MatchAction {
    private int points;
    private int type;
    private int matchTime;
    private long timestamp;

    public MatchAction(int points, int type, int elapsedTime) {
        this.points = points;
        this.type = type;
        this.matchTime = elapsedTime;
        this.timestamp = Calendar.getInstance().getTimeInMillis();
    }

    public static String formatTime(int timeInMilliseconds) {
        // Example: 125000 gives 125 whole seconds, which is 2 minutes and 5 seconds, shown as
        // 02:05. Any remainder below 1000 is dropped, and minutes above 99 print with more than
        // two digits.
        int minutes = timeInMilliseconds / 1000 / 60;
        int seconds = timeInMilliseconds / 1000 % 60;
        return String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
    }

    public static String getActionName(int type, Context context) {
        int resId;
        switch (type) {
            case 0:
                resId = R.string.action_penalty;
                break;
            case 1:
                resId = R.string.action_advantage;
                break;
            case 2:
                resId = R.string.action_two_points;
                break;
            case 3:
                resId = R.string.action_three_points;
                break;
            case 4:
                resId = R.string.action_four_points;
                break;
            case 5:
                resId = R.string.action_submission;
                break;
            case 6:
                resId = R.string.action_disqualification;
                break;
            // Codes outside 0 to 6 return an empty string without any resource lookup.
            default:
                return "";
        }
        return context.getString(resId);
    }

    public static String formatTimestamp(long timestamp) {
        // A new formatter is built on each call, using the default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return dateFormat.format(new Date(timestamp));
    }

    public int getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getMatchTime() {
        return matchTime;
    }

    public int getPoints() {
        return points;
    }
}
