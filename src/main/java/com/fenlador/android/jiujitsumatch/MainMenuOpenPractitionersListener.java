/*
 * Click handler that starts the AllPractitioners activity from the main menu, using the menu
 * activity as both the intent's context and the launcher.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.Intent;
import android.view.View;

class MainMenuOpenPractitionersListener implements View.OnClickListener {
    final MainMenuActivity activity;

    MainMenuOpenPractitionersListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AllPractitioners.class);
        activity.startActivity(intent);
    }
}
