/*
 * Converts between density-independent units and pixels, using the display metrics of the
 * context's resources.
 */
package com.jf.utile;

import android.content.Context;

/**
 * Unit conversions by the screen's density.
 */
public class DisplayUtils {
    public static int convertDip2Px(Context context, int dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dip at density 2.625 is 26.25
        // + 0.5 = 26.75, cast to 26.
        return (int) (dip * scale + 0.5f);
    }

    public static float px2sp(Context context, float px) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font scale, and the result is left unrounded.
        return px / fontScale;
    }
}
