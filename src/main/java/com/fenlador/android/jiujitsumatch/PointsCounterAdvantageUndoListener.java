/*
 * Undoes the latest advantage for side A. It subtracts the points of the newest entry in
 * advantageActionsA and removes that entry, keeping the tally and the list in step.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class PointsCounterAdvantageUndoListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterAdvantageUndoListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no recorded advantage, the press is ignored, so the tally is never lowered without
        // a matching entry.
        if (activity.advantageActionsA.isEmpty()) {
            return;
        }
        activity.advantagesA -= activity.advantageActionsA.get(activity.advantageActionsA.size() - 1).getPoints();
        activity.advantageActionsA.remove(activity.advantageActionsA.size() - 1);
        activity.updateAdvantagesA();
    }
}
