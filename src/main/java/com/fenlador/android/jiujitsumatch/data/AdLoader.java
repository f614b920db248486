/*
 * Builds an ad request that registers three test devices and loads it into the given AdView. Two
 * device ids are read from string resources at construction and the third is held in a field.
 */
package com.fenlador.android.jiujitsumatch.data;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenlador.android.jiujitsumatch.R;

public class AdLoader {

    private String deviceXiaomi;
    private String deviceLg;
    private String testDeviceHash = "YOUR_TEST_DEVICE_ID";


    public AdLoader(Context context) {
        deviceXiaomi = context.getString(R.string.TEST_DEVICE_XIAOMI_MI_9_SE);
        deviceLg = context.getString(R.string.TEST_DEVICE_LG_LEON);
    }

    public void loadAd(AdView adView) {
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        adBuilder.addTestDevice(deviceXiaomi);
        adBuilder.addTestDevice(deviceLg);
        adBuilder.addTestDevice(testDeviceHash);
        // Each call builds a fresh request.
        adView.loadAd(adBuilder.build());
    }
}
