// Stand-in for the ad SDK's banner sizes (the SDK is not served here): width and height in dp.
package com.google.android.gms.ads;

public final class AdSize {
    /** The small banner. */
    public static final AdSize BANNER = new AdSize(320, 50);
    /** The wide banner, for screens whose smallest width is at least 500 dp. */
    public static final AdSize FULL_BANNER = new AdSize(468, 60);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
