/*
 * Handles the end-of-match dialog: one button leaves without saving, the other stores the match
 * and then its actions before closing the counter screen.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.DialogInterface;
import android.widget.Toast;

class ConfirmSaveMatchListener implements DialogInterface.OnClickListener {
    final PointsCounterActivity activity;
    final int winner;
    final int reason;

    ConfirmSaveMatchListener(PointsCounterActivity activity, int winner, int reason) {
        this.activity = activity;
        this.winner = winner;
        this.reason = reason;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only these two buttons finish the activity; any other button returns and keeps the
        // screen open.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // Leave without saving
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                // saveMatch must come first because its returned id is what links the action rows
                // to this match; -1 is treated as a failed save.
                long id = activity.saveMatch(activity.practitionerAId, activity.practitionerBId, winner, reason);
                if (id != -1) {
                    // When the action save fails, the toast is shown and the method returns early,
                    // so the screen stays open.
                    if (!activity.saveMatchActions(id)) {
                        Toast.makeText(activity, activity.getString(R.string.wasnt_saved), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    // When the match save fails, the toast is shown but the break still lets
                    // finish() run.
                    Toast.makeText(activity, activity.getString(R.string.wasnt_saved), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                return;
        }
        activity.finish();
    }
}
