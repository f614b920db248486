/*
 * Records one advantage for practitioner B: a click appends a timed MatchAction to the advantage
 * list, raises the count, then redraws it.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class AddAdvantageListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    AddAdvantageListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This entry is what UndoAdvantageListener later removes, subtracting its getPoints() from
        // the count.
        activity.advantageActionsB.add(new MatchAction(1, 1, activity.getElapsed()));
        activity.advantagesB++;
        activity.updateAdvantagesB();
    }
}
