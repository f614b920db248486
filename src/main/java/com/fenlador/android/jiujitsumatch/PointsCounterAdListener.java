package com.fenlador.android.jiujitsumatch;

import com.google.android.gms.ads.d_2;

/**
 * When a() is called, it passes the stored adListener to activity.ad.a().
 */
class PointsCounterAdListener extends com.google.android.gms.ads.b_2 {
    final PointsCounterActivity activity;
    final d_2 adListener;

    PointsCounterAdListener(PointsCounterActivity activity, d_2 adListener) {
        this.activity = activity;
        this.adListener = adListener;
    }

    @Override
    public void a() {
        activity.ad.a(adListener);
    }
}
