package com.fenlador.android.jiujitsumatch;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * When the ad is closed, it loads the next one with the stored request.
 */
class PointsCounterAdListener extends AdListener {
    final PointsCounterActivity activity;
    final AdRequest adRequest;

    PointsCounterAdListener(PointsCounterActivity activity, AdRequest adRequest) {
        this.activity = activity;
        this.adRequest = adRequest;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(adRequest);
    }
}
