// Stand-in for the ad SDK's creator of j (the SDK is not served here): reads back the block that
// j.writeToParcel writes with c_2.
package com.google.android.gms.ads.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class n implements Parcelable.Creator<j> {
    @Override
    public j createFromParcel(Parcel in) {
        int length = in.readInt();
        int end = in.dataPosition() + length;
        boolean enabled = false;
        IBinder listenerBinder = null;
        IBinder callbackBinder = null;
        while (in.dataPosition() < end) {
            int id = in.readInt();
            if (id == 1) {
                enabled = in.readInt() != 0;
            } else if (id == 2) {
                listenerBinder = in.readStrongBinder();
            } else {
                callbackBinder = in.readStrongBinder();
            }
        }
        return new j(enabled, listenerBinder, callbackBinder);
    }

    @Override
    public j[] newArray(int size) {
        return new j[size];
    }
}
