package com.fenlador.android.jiujitsumatch;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Used for saving match data when user selects which practitioner won the match on the dialog when the match is over.
 */
class PointsCounterSaveDialogListener implements DialogInterface.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterSaveDialogListener(PointsCounterActivity pc) {
        activity = pc;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative saves A as winner and positive saves B, both with reason 3. Any other button
        // returns with no save and no toast.
        switch (which){
            // Practitioner A won the match.
            case DialogInterface.BUTTON_NEGATIVE:
                long matchId = activity.saveMatch(activity.practitionerAId, activity.practitionerBId, 1, 3); // 1 is practitioner A.

                // Match was successfully saved to DB.
                if (matchId != -1 && activity.saveMatchActions(matchId)) {
                    // Reset the counter.
                    activity.resetAll();
                    // Returning skips the failure toast. Only a failed or unconfirmed save falls
                    // through to it.
                    return;
                }
                break;
            // Practitioner B won the match.
            case DialogInterface.BUTTON_POSITIVE:
                matchId = activity.saveMatch(activity.practitionerAId, activity.practitionerBId, 2, 3); // 2 is practitioner B.

                if (matchId != -1 && activity.saveMatchActions(matchId)) {
                    // Reset the counter.
                    activity.resetAll();
                    return;
                }
                break;
            default:
                return;
        }

        // Match wasn't saved for some reason.
        Toast.makeText(activity, activity.getString(R.string.wasnt_saved), Toast.LENGTH_SHORT).show();
    }
}
