/*
 * Records an advantage for side A. It appends a one-point, type-1 action stamped with the elapsed
 * match time, raises advantagesA by one and redraws it.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class PointsCounterAdvantageListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterAdvantageListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.advantageActionsA.add(new MatchAction(1, 1, activity.getElapsed()));
        activity.advantagesA += 1;
        activity.updateAdvantagesA();
    }
}
