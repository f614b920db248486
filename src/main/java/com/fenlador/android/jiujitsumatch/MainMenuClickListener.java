/*
 * Click handler that asks the main menu activity to show its duration dialog. It keeps no state of
 * its own.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class MainMenuClickListener implements View.OnClickListener {
    final MainMenuActivity activity;

    MainMenuClickListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDurationDialog();
    }
}
