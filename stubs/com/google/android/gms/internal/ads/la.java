// Stand-in for the ad SDK's wrapper of a ma binder (the SDK is not served here).
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class la {
    private la() {
    }

    /** Wraps a binder as a ma; a null binder gives null. */
    public static ma a(IBinder binder) {
        return binder == null ? null : () -> binder;
    }
}
