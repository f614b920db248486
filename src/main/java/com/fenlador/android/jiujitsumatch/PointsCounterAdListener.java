package com.fenlador.android.jiujitsumatch;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * When the ad is closed, it loads the next one with the stored request (adListener).
 */
class PointsCounterAdListener extends AdListener {
    final PointsCounterActivity activity;
    final AdRequest adListener;

    PointsCounterAdListener(PointsCounterActivity activity, AdRequest adListener) {
        this.activity = activity;
        this.adListener = adListener;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(adListener);
    }
}
