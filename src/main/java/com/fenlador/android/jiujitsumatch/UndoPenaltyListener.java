package com.fenlador.android.jiujitsumatch;

import android.view.View;

class UndoPenaltyListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    UndoPenaltyListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With an empty history there is nothing to undo.
        if (activity.penaltyActions.isEmpty()) return;
        MatchAction last = activity.penaltyActions.get(activity.penaltyActions.size() - 1);
        // Subtracts the stored amount of the newest penalty, then removes it, keeping the count
        // and the list aligned.
        activity.penaltyCount -= last.getPoints();
        activity.penaltyActions.remove(activity.penaltyActions.size() - 1);
        activity.updatePenaltyText();
    }
}
