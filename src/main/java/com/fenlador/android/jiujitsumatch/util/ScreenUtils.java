package com.fenlador.android.jiujitsumatch.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtils {

    /**
     * Returns the smaller of the screen's width and height in pixels.
     */
    public static int smallestDimension(Activity activity) {
        // Application-context metrics reflect the current orientation, so the smaller side is the
        // same in portrait and landscape.
        DisplayMetrics displayMetrics = activity.getApplicationContext()
            .getResources()
            .getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Ties return the width. For example, 1080x2340 returns 1080.
        return width <= height ? width : height;
    }
}
