/*
 * Opens the statistics screen for one match. The adapter has already resolved and formatted each
 * value, so that screen gets display-ready strings and does not need to re-query the names.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class MatchItemClickListener implements View.OnClickListener {
    final MatchesCursorAdapter adapter;
    final Context context;
    final int matchId;
    final String practitionerAName;
    final String practitionerBName;
    final String winnerName;
    final String startTime;
    final String duration;
    final String winningReason;

    /**
     * bindView passes values that are already prepared: the winner name is empty when the winner
     * code is neither 1 nor 2, the duration is mm:ss (for example 185000 ms becomes "03:05"), and
     * the reason is localized text.
     */
    MatchItemClickListener(MatchesCursorAdapter adapter, Context context, int matchId,
            String practitionerAName, String practitionerBName, String winnerName,
            String startTime, String duration, String winningReason) {
        this.adapter = adapter;
        this.context = context;
        this.matchId = matchId;
        this.practitionerAName = practitionerAName;
        this.practitionerBName = practitionerBName;
        this.winnerName = winnerName;
        this.startTime = startTime;
        this.duration = duration;
        this.winningReason = winningReason;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, MatchStatisticsActivity.class);
        // These extra keys must match the ones MatchStatisticsActivity reads; matchId is the only
        // non-string value.
        intent.putExtra("matchId", matchId);
        intent.putExtra("prAName", practitionerAName);
        intent.putExtra("prBName", practitionerBName);
        intent.putExtra("winnerName", winnerName);
        intent.putExtra("startTime", startTime);
        intent.putExtra("duration", duration);
        intent.putExtra("winningReasonString", winningReason);
        context.startActivity(intent);
    }
}
