/*
 * Handles the delete-match confirmation. In showDeleteDialog the negative button is labelled yes,
 * so only that button deletes anything; the other button does nothing.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import com.fenlador.android.jiujitsumatch.data.BJJContract;

class DeleteMatchDialogListener implements DialogInterface.OnClickListener {
    final MatchesCursorAdapter adapter;
    final int matchId;
    final Context context;
    DeleteMatchDialogListener(MatchesCursorAdapter adapter, int matchId, Context context) {
        this.adapter = adapter;
        this.matchId = matchId;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            // The match's action rows are deleted first, by their match_id column, and the match
            // row is deleted after them. How many action rows were removed is not checked.
            String where = "match_id = ?";
            String[] whereArgs = {"" + matchId};
            context.getContentResolver().delete(BJJContract.ActionsContract.CONTENT_URI, where, whereArgs);

            Uri matchUri = ContentUris.withAppendedId(BJJContract.MatchesContract.CONTENT_URI, matchId);
            // The toast depends only on the match delete: a count of 0, for example when the id no
            // longer exists, shows the not-deleted message.
            if (context.getContentResolver().delete(matchUri, null, null) == 0) {
                Toast.makeText(context, context.getString(R.string.match_wasnt_deleted), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, context.getString(R.string.match_deleted_text), Toast.LENGTH_LONG).show();
            }
        }
    }
}
