// Stand-in for the ad SDK's wrapper of a dea binder (the SDK is not served here).
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class cea {
    private cea() {
    }

    /** Wraps a binder as a dea; a null binder gives null. */
    public static dea a(IBinder binder) {
        return binder == null ? null : () -> binder;
    }
}
