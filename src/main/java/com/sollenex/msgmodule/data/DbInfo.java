/*
 * Mutable record of database metadata, with string constants for scanStatus.
 */
package com.sollenex.msgmodule.data;

public class DbInfo {
    public long buildTime;
    public int versionCode;
    public String diskUuid;
    public String scanStatus;

    /**
     * "scanning" and "finished" have the same text as ScanStatus.SCAN_STATUS_SCANNING and
     * SCAN_STATUS_FINISHED, so equals() comparisons agree across the two classes.
     */
    public static final String SCAN_STATUS_NONE = "none";
    public static final String SCAN_STATUS_SCANNING = "scanning";
    public static final String SCAN_STATUS_FINISHED = "finished";
}
