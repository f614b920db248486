/*
 * Click handler that starts a timed match. It reads the saved duration from the main menu's
 * preferences and passes it to the points counter as numOfMin and numOfSec, or shows a toast
 * instead when the duration is zero.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class MainMenuStartMatchListener implements View.OnClickListener {
    final MainMenuActivity activity;

    MainMenuStartMatchListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PointsCounterActivity.class);
        int minutes = activity.preferences.getInt("durationMinutes", 5);
        int seconds = activity.preferences.getInt("durationSeconds", 0);

        // A 0:00 duration is refused. When nothing is saved, the defaults of 5 and 0 give a
        // five-minute match.
        if (minutes == 0 && seconds == 0) {
            Toast.makeText(activity, activity.getString(R.string.toast_when_min_sec_both_zero),
                    Toast.LENGTH_LONG).show();
        } else {
            intent.putExtra("numOfMin", minutes);
            intent.putExtra("numOfSec", seconds);
            activity.startActivity(intent);
        }
    }
}
