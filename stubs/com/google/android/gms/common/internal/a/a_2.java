// Stand-in for the ad SDK's parcelable base (the SDK is not served here): what ads/b/j.java names.
package com.google.android.gms.common.internal.a;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
