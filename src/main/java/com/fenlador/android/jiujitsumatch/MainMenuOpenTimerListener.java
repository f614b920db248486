/*
 * Click handler that opens the timer screen from the main menu with a plain intent and no extras.
 * The menu activity is not finished.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.Intent;
import android.view.View;

class MainMenuOpenTimerListener implements View.OnClickListener {
    final MainMenuActivity activity;

    MainMenuOpenTimerListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TimerActivity.class);
        activity.startActivity(intent);
    }
}
