package com.fenlador.android.jiujitsumatch;

import android.view.View;

class PointsCounterAdvantageUndoListener implements View.OnClickListener {
    final PointsCounterActivity activity;

    PointsCounterAdvantageUndoListener(PointsCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With an empty log the press does nothing.
        if (activity.firstAdvantageActions.isEmpty()) {
            return;
        }
        // The last entry is read before it is removed. Its points are what get subtracted.
        activity.firstAdvantages -= activity.firstAdvantageActions.get(activity.firstAdvantageActions.size() - 1).getPoints();
        activity.firstAdvantageActions.remove(activity.firstAdvantageActions.size() - 1);
        activity.updateFirstAdvantages();
    }
}
