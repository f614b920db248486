/*
 * Click handler that opens the options screen from the timer with a plain intent. The timer
 * activity is not finished.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.Intent;
import android.view.View;

class TimerOpenOptionsListener implements View.OnClickListener {
    final TimerActivity activity;

    TimerOpenOptionsListener(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OptionsActivity.class);
        activity.startActivity(intent);
    }
}
