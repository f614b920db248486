// Stand-in for an ad SDK binder interface (the SDK is not served here): what ads/b/j.java names.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface ma extends IInterface {
}
