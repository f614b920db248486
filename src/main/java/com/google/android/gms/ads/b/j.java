/*
 * Parcelable value holding a boolean flag and two binders. The constructor passes the first binder
 * through cea.a and keeps null as null, but stores the second unchanged. k() passes that stored
 * binder through la.a on every call. writeToParcel writes the flag, the first value converted back
 * with asBinder(), and the raw second binder as fields 1 to 3.
 */
package com.google.android.gms.ads.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.a.a_2;
import com.google.android.gms.common.internal.a.c_2;
import com.google.android.gms.internal.ads.cea;
import com.google.android.gms.internal.ads.dea;
import com.google.android.gms.internal.ads.la;
import com.google.android.gms.internal.ads.ma;

public final class j extends a_2 {
    public static final Parcelable.Creator<j> CREATOR = new n();
    private final boolean a;
    private final dea b;
    private final IBinder c;

    j(boolean enabled, IBinder listenerBinder, IBinder callbackBinder) {
        this.a = enabled;
        this.b = listenerBinder != null ? cea.a(listenerBinder) : null;
        this.c = callbackBinder;
    }

    public final boolean i() {
        return this.a;
    }

    public final dea j() {
        return this.b;
    }

    public final ma k() {
        return la.a(this.c);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The position returned here is passed to the closing c_2.a call, so all field writes must
        // stay between these two calls.
        int parcelStart = c_2.a(out);
        c_2.a(out, 1, i());
        // A null b is written as a null binder instead of calling asBinder().
        c_2.a(out, 2, this.b == null ? null : this.b.asBinder(), false);
        c_2.a(out, 3, this.c, false);
        c_2.a(out, parcelStart);
    }
}
