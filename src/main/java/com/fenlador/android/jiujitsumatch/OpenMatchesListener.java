/*
 * Opens the saved-matches list from the main menu.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.Intent;
import android.view.View;

class OpenMatchesListener implements View.OnClickListener {
    final MainMenuActivity activity;

    OpenMatchesListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Open MatchesActivity here
        Intent intent = new Intent(activity, MatchesActivity.class);
        // The main menu stays in the back stack, because no finish() call follows.
        activity.startActivity(intent);
    }
}
