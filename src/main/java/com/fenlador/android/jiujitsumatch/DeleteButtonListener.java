/*
 * Passes a match row's delete-button click to the adapter's confirmation dialog; bindView makes a
 * new instance on every bind, so matchId always belongs to the row's current match.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.Context;
import android.view.View;

class DeleteButtonListener implements View.OnClickListener {
    final MatchesCursorAdapter adapter;
    final Context context;
    final int matchId;
    DeleteButtonListener(MatchesCursorAdapter adapter, Context context, int matchId) {
        this.adapter = adapter;
        this.context = context;
        this.matchId = matchId;
    }

    @Override
    public void onClick(View v) {
        adapter.showDeleteDialog(context, matchId);
    }
}
