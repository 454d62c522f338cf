/*
 * Throttles clicks with one time stamp shared by every caller in the process, and passes
 * top-activity lookups on to ActivityManager.
 */
package com.jf.utile;

import android.content.Context;

/**
 * Guards against double taps: a click within MIN_CLICK_DELAY_TIME ms of the last accepted one is
 * a fast double click and is ignored by the callers.
 */
public class ClickUtil {
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    public static synchronized boolean isFastDoubleClick(Context context) {
        long time = System.currentTimeMillis();
        // A rejected click does not move lastClickTime: of taps at 0, 300 and 600 ms, the first
        // and third are accepted.
        if (time - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static String getTopActivity(Context context) {
        return ActivityManager.getTopActivity(context);
    }
}
