/*
 * Binds cursor rows to list items that show an action name and a match time. newView inflates
 * actions_list_item without attaching it to the parent. bindView then reads the action_index and
 * action_time_from_start columns of the current row and fills the two text views.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

public class ActionsListAdapter extends CursorAdapter {

    public ActionsListAdapter(Context context, Cursor cur) {
        super(context, cur, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.actions_list_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView nameTextView = view.findViewById(R.id.action);
        TextView timeTextView = view.findViewById(R.id.time);

        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
        // cursor given to this adapter must select both columns.
        int actionCode = cursor.getInt(cursor.getColumnIndexOrThrow("action_index"));
        int timeInSeconds = cursor.getInt(cursor.getColumnIndexOrThrow("action_time_from_start"));

        String formattedTime = MatchAction.formatTime(timeInSeconds);

        nameTextView.setText(MatchAction.getActionName(actionCode, context));
        timeTextView.setText(formattedTime);
    }
}
