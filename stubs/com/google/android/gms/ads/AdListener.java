// Stand-in for the ad SDK's listener (the SDK is not served here): the one callback the app uses.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Called when a shown interstitial is closed. */
    public void onAdClosed() {
    }
}
