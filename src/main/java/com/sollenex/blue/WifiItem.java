/*
 * Mutable holder for one network in the device's reply; ssid, signal level and flags have setters,
 * bssid only a getter, and connecting is read-only here.
 */
package com.sollenex.blue;

/**
 * A Wi-Fi network the device reports over Bluetooth: name, signal level and security flags
 * (WEP/PSK/EAP).
 */
public class WifiItem {
    /**
     * All values stay strings as received, signal level included, so any numeric comparison needs
     * parsing first.
     */
    private String ssid;
    private String bssid;
    private String signalLevel;
    private String flags;
    private boolean connecting;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public String getSignalLevel() {
        return signalLevel;
    }

    public void setSignalLevel(String signalLevel) {
        this.signalLevel = signalLevel;
    }

    public String getFlags() {
        return flags;
    }

    public void setFlags(String flags) {
        this.flags = flags;
    }

    public boolean isConnecting() {
        return connecting;
    }
}
