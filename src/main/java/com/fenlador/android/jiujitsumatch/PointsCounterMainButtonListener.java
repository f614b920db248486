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
        if (!activity.timeOver) {
            // Match hasn't been started yet.
            if (!activity.isMatchInProgress) {
                // Mark the match as started.
                activity.isMatchInProgress = true;

                // Switch the scoring controls to their in-match listeners.
                activity.bindAllListeners();
                // There is no else, so the starting tap still reaches the pause/resume check
                // below.
                activity.hideEditIcons();

                // Get the start time.
                activity.matchStartMillis = Calendar.getInstance().getTimeInMillis();
            }

            // Match is paused currently (or not started yet).
            if(!activity.isTimerRunning)
                // Resume the match.
                activity.startTimer();
                // Match is ongoing.
            else {
                // Pause the match.
                activity.pauseTimer();
                activity.isTimerRunning = false;
                activity.isTimerPaused = true;
                activity.timerButton.setText(activity.getString(R.string.timer_button_start));
            }
        }
        // Match has finished.
        else {
            // Stop the match.
            activity.stopTimer();

            // End match dialogs depending on the reason.
            int[] winnerAndReason = activity.computeWinner();
            // Index 0 is the winner and index 1 the reason. Reason 3 asks the user to choose the
            // winner instead of saving straight away.
            switch (winnerAndReason[1]) {
                // Choice-based dialog.
                case 3:
                    activity.showWinnerDialog(activity);
                    break;
                // Any other reason: save the match.
                default:
                    // Save match info to the database.
                    long matchId = activity.saveMatch(activity.practitionerAId, activity.practitionerBId, winnerAndReason[0], winnerAndReason[1]);

                    // A result of -1 is treated as a failed save. The counter resets only once
                    // saveMatchActions has saved the id's actions.
                    if (matchId != -1) {
                        Toast toast;

                        if (activity.saveMatchActions(matchId)) {
                            toast = Toast.makeText(activity, activity.getString(R.string.match_saved), Toast.LENGTH_SHORT);
                            // Reset the counter.
                            activity.resetAll();
                        } else
                            toast = Toast.makeText(activity, activity.getString(R.string.wasnt_saved), Toast.LENGTH_LONG);

                        toast.show();
                    }
                    else
                        Toast.makeText(activity, activity.getString(R.string.wasnt_saved), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }
}
