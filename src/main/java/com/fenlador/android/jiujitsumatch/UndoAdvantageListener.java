/*
 * Reverses practitioner B's most recent advantage by removing the last logged action and
 * subtracting its points before redrawing the count.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class UndoAdvantageListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    UndoAdvantageListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no logged advantages the click does nothing, so the count can never drop below what
        // was recorded.
        if (activity.advantageActionsB.isEmpty()) return;
        MatchAction last = activity.advantageActionsB.get(activity.advantageActionsB.size() - 1);
        // The stored action is read before it is removed, and its own getPoints() is subtracted,
        // so the count stays equal to the sum of the actions left.
        activity.advantagesB -= last.getPoints();
        activity.advantageActionsB.remove(activity.advantageActionsB.size() - 1);
        activity.updateAdvantagesB();
    }
}
