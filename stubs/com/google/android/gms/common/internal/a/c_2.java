// Stand-in for the ad SDK's parcel writer (the SDK is not served here): what ads/b/j.java calls.
// A block is its length followed by fields, each written as its id and then its value.
package com.google.android.gms.common.internal.a;

import android.os.IBinder;
import android.os.Parcel;

public final class c_2 {
    private c_2() {
    }

    /** Opens a block and returns its start, to be handed back to {@link #a(Parcel, int)}. */
    public static int a(Parcel out) {
        int start = out.dataPosition();
        out.writeInt(0);
        return start;
    }

    public static void a(Parcel out, int id, boolean value) {
        out.writeInt(id);
        out.writeInt(value ? 1 : 0);
    }

    public static void a(Parcel out, int id, IBinder value, boolean writeNull) {
        if (value == null && !writeNull) {
            return;
        }
        out.writeInt(id);
        out.writeStrongBinder(value);
    }

    /** Closes the block opened at start by writing its length there. */
    public static void a(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start);
        out.writeInt(end - start - 4);
        out.setDataPosition(end);
    }
}
