package com.fenlador.android.jiujitsumatch;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * {@link CursorAdapter} that can display a list of matches based on a cursor
 */
public class MatchesCursorAdapter extends CursorAdapter {
    /**
     * Flags 0 registers no content observer, so the list refreshes only when a new cursor is
     * supplied.
     */
    public MatchesCursorAdapter(Context context, Cursor c) {
        super(context, c, 0);
    }

    /**
     * Returns the string representation of the winning reason using local string resources.
     *
     * @param winningReason The winning reason.
     * @param context       The context.
     * @return The winning reason as a string.
     */
    private String getReasonText(int winningReason, Context context){
        // Codes outside 0–3 leave an empty string, so the reason view stays blank.
        String reasonText = "";
        switch (winningReason) {
            case 0:
                reasonText = context.getString(R.string.reason_winning_text_dq);
                break;
            case 1:
                reasonText = context.getString(R.string.reason_winning_text_sub);
                break;
            case 2:
                reasonText = context.getString(R.string.reason_winning_text_points);
                break;
            case 3:
                reasonText = context.getString(R.string.reason_winning_text_decision);
                break;
        }
        return reasonText;
    }

    /**
     * Show a dialog asking if the user wants to delete the match
     * @param context The context
     * @param matchId The match ID
     */
    void showDeleteDialog(Context context, int matchId) {
        DeleteMatchDialogListener listener = new DeleteMatchDialogListener(this, matchId, context);
        // "Yes" sits on the negative button and "No" on the positive one. Both share one listener,
        // which acts only on the negative button.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.delete_match_statistics_question))
                .setNegativeButton(context.getString(R.string.yes_text), listener)
                .setPositiveButton(context.getString(R.string.no_text), listener);
        builder.show();
    }

    /**
     * Binds an existing view to the data pointed to by cursor.
     *
     * @param view    Existing view returned by newView() method.
     * @param context App context.
     * @param cursor  Cursor from which to get the data.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView practitionersView = (TextView) view.findViewById(R.id.practitioners);
        TextView startTimeView = (TextView) view.findViewById(R.id.start_time);
        TextView durationView = (TextView) view.findViewById(R.id.duration);
        LinearLayout deleteButton = (LinearLayout) view.findViewById(R.id.delete_button);

        // Find the column of matches attributes
        int matchIdColumnIndex = cursor.getColumnIndexOrThrow("_id");
        int practitionerAIdColumnIndex = cursor.getColumnIndexOrThrow("practitioner_a_id");
        int practitionerBIdColumnIndex = cursor.getColumnIndexOrThrow("practitioner_b_id");
        int startTimeColumnIndex = cursor.getColumnIndexOrThrow("start_time");
        int durationColumnIndex = cursor.getColumnIndexOrThrow("duration");
        int winnerColumnIndex = cursor.getColumnIndexOrThrow("winner");
        int winningReasonIndex = cursor.getColumnIndexOrThrow("reason");
        // The four name columns have no fixed names, so they are read by position. The query must
        // end with A's first and last name, then B's, in that order.
        int prAFirstNameNameColumnIndex = cursor.getColumnCount() - 4;
        int prALastNameNameColumnIndex = cursor.getColumnCount() - 3;
        int prBFirstNameNameColumnIndex = cursor.getColumnCount() - 2;
        int prBLastNameNameColumnIndex = cursor.getColumnCount() - 1;

        // Retrieve attributes from cursor
        int matchId = cursor.getInt(matchIdColumnIndex);
        int prAId = cursor.getInt(practitionerAIdColumnIndex);
        int prBId = cursor.getInt(practitionerBIdColumnIndex);
        String startTime = cursor.getString(startTimeColumnIndex);
        int duration = cursor.getInt(durationColumnIndex); // in milliseconds
        int winnerId = cursor.getInt(winnerColumnIndex); // 1 = practitioner A, 2 = practitioner B
        int winningReason = cursor.getInt(winningReasonIndex); // 0 = DQ, 1 = submission, 2 = points, 3 = decision
        String prAFirstName = cursor.getString(prAFirstNameNameColumnIndex);
        String prALastName = cursor.getString(prALastNameNameColumnIndex);
        // Without a first name the generic label is used. If only the last name is missing, just
        // the first name is shown.
        String prAName = context.getString(R.string.practitioner_a_text);
        if (prAFirstName != null){
            if(prALastName != null) {
                prAName = prAFirstName + " " + prALastName;
            } else {
                prAName = prAFirstName;
            }
        }
        String prBFirstName = cursor.getString(prBFirstNameNameColumnIndex);
        String prBLastName = cursor.getString(prBLastNameNameColumnIndex);
        String prBName = context.getString(R.string.practitioner_b_text);
        if (prBFirstName != null){
            if(prBLastName != null) {
                prBName = prBFirstName + " " + prBLastName;
            } else {
                prBName = prBFirstName;
            }
        }

        // Builds "<A> vs <B>" from the names resolved above, using the localised separator.
        String practitionersName = prAName + " " + context.getString(R.string.vs_text) + " " + prBName;
        practitionersView.setText(practitionersName);

        TextView winnerNameView = (TextView) view.findViewById(R.id.winner_practitioner);
        TextView reasonView = (TextView) view.findViewById(R.id.winning_reason);
        // Winner codes other than 1 and 2 clear the winner text, which a reused row may still hold,
        // and pass an empty winner name to the statistics screen.
        String prFinalName = "";
        String reasonText = getReasonText(winningReason, context);
        if (winnerId == 1) {
            prFinalName = prAName;
            winnerNameView.setText(prAName);
        } else if (winnerId == 2) {
            prFinalName = prBName;
            winnerNameView.setText(prBName);
        } else {
            winnerNameView.setText("");
        }
        reasonView.setText(reasonText);

        startTimeView.setText(startTime);

        // Format time for duration
        int totalSeconds = duration / 1000;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        String formattedDuration = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        durationView.setText(formattedDuration);

        // open the match statistics screen on click
        // A new listener is set on every bind because rows are reused and must point at the
        // current match.
        view.setOnClickListener(new MatchItemClickListener(
                this, context, matchId,
                prAName, prBName, prFinalName,
                startTime, formattedDuration, reasonText));

        // Rebound for the same reason, so delete always targets this row's match id.
        deleteButton.setOnClickListener(new DeleteButtonListener(this, context, matchId));

    }

    /**
     * Makes a new blank list item view.
     *
     * @param context App context
     * @param cursor  The cursor from which to get the data. The cursor is already
     *                moved to the correct position.
     * @param parent  The parent to which the new view is attached to
     * @return the newly created list item view.
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflate a list item view using the layout specified in activity_matches_list_item.xml
        return LayoutInflater.from(context).inflate(R.layout.activity_matches_list_item, parent, false);
    }
}
