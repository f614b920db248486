package com.fenlador.android.jiujitsumatch;

import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

/**
 * One button drives the match. The first tap starts it, later taps pause or resume, and after the
 * match is finished a tap ends and saves it.
 */
class PointsCounterMainButtonListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterMainButtonListener(PointsCounterActivity pc) { activity = pc; }

    @Override
    public void onClick(View view) {
        // Match isn't finished.
        if (!activity.matchFinished) {
            // Match hasn't been started yet.
            if (!activity.matchStarted) {
                // Mark the match as started.
                activity.matchStarted = true;

                // Start match timer.
                activity.startMatchTimer();
                // There is no else, so the starting tap still reaches the pause/resume check
                // below.
                activity.startCountdown();

                // Get the start time.
                activity.matchStartTime = Calendar.getInstance().getTimeInMillis();
            }

            // Match is paused currently.
            if(activity.matchPaused)
                // Resume the match.
                activity.resumeMatch();
                // Match is ongoing.
            else
                // Pause the match.
                activity.pauseMatch();
        }
        // Match has finished.
        else {
            // Stop the match.
            activity.stopMatch();

            // End match dialogs depending on the reason.
            int[] winnerAndReason = activity.getWinnerAndReason();
            // Index 0 is the winner and index 1 the reason. Reason 3 asks the user to choose the
            // winner instead of saving straight away.
            switch (winnerAndReason[1]) {
                // Choice-based dialog.
                case 3:
                    PointsCounterActivity.showMatchEndDialog(activity, activity);
                    break;
                // Any other reason: save the match.
                default:
                    // Save match info to the database.
                    long matchId = PointsCounterActivity.saveMatch(activity, activity.practitionerAId, activity.practitionerBId, winnerAndReason[0], winnerAndReason[1]);

                    // A result of -1 is treated as a failed save. The counter resets only after
                    // isMatchSaved confirms the id.
                    if (matchId != -1) {
                        Toast toast;

                        if (PointsCounterActivity.isMatchSaved(activity, matchId))
                            toast = Toast.makeText(activity, activity.getString(R.string.match_saved), Toast.LENGTH_SHORT);
                        else
                            toast = Toast.makeText(activity, activity.getString(R.string.wasnt_saved), Toast.LENGTH_LONG);

                        toast.show();
                        // Reset the counter.
                        activity.resetCounter();
                    }
                    else
                        Toast.makeText(activity, activity.getString(R.string.wasnt_saved), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }
}
