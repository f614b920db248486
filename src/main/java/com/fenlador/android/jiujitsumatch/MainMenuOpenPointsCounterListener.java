/*
 * Click handler that opens the points counter screen from the main menu. Its intent carries no
 * extras, so no match duration is passed along.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.Intent;
import android.view.View;

class MainMenuOpenPointsCounterListener implements View.OnClickListener {
    final MainMenuActivity activity;

    MainMenuOpenPointsCounterListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PointsCounterActivity.class);
        activity.startActivity(intent);
    }
}
