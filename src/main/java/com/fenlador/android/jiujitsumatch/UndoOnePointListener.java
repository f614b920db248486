package com.fenlador.android.jiujitsumatch;

import android.view.View;

class UndoOnePointListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    UndoOnePointListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With an empty history there is nothing to undo.
        if (activity.onePointActions.isEmpty()) return;
        MatchAction last = activity.onePointActions.get(activity.onePointActions.size() - 1);
        // Subtracts the stored amount of the newest entry, then removes it, keeping the count and
        // the list aligned.
        activity.onePointCount -= last.getPoints();
        activity.onePointActions.remove(activity.onePointActions.size() - 1);
        activity.updateOnePointText();
    }
}
