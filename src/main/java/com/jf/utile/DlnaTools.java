/*
 * Holds three static lookups: a stored folder path from the private preferences file "sp", whether
 * the active network is a connected Wi-Fi link, and whether the device's hotspot is on.
 */
package com.jf.utile;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;

/**
 * Network state checks and the shared folder setting.
 */
public class DlnaTools {
    /**
     * The folder this phone shares, "" when none was chosen.
     */
    public static String getShareDir(Context context) {
        return context.getSharedPreferences("sp", Context.MODE_PRIVATE).getString("ushare_dir", "");
    }

    /**
     * true when the phone is connected through Wi-Fi.
     */
    public static boolean isWiFiActive(Context context) {
        // Only the active network counts, so Wi-Fi that is connected but is not the active network
        // gives false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * true when the phone's own hotspot is on.
     */
    public static boolean isWifiApOpen(Context context) {
        // The Wi-Fi service is taken from the application context, so the manager is not tied to
        // an activity.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            // isWifiApEnabled is looked up by reflection because WifiManager does not expose it
            // publicly. If the method is missing, throws or yields null, the catch returns false.
            Method method = wm.getClass().getMethod("isWifiApEnabled");
            return (Boolean) method.invoke(wm);
        } catch (Exception e) {
            return false;
        }
    }
}
