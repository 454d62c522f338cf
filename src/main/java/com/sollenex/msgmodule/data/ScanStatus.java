/*
 * Mutable scan progress record with six string constants for status.
 */
package com.sollenex.msgmodule.data;

public class ScanStatus {
    public String status;
    public String diskUuid;
    /**
     * total starts at 0, so a ratio like scanned * 100 / total divides by zero until total is set.
     * Once it is, 30 scanned of 120 gives 25.
     */
    public long total;
    public long scanned;
    public long curIndex;
    public long curTotal;
    public int updatePercent;

    public static final String SCAN_STATUS_START = "start";
    public static final String SCAN_STATUS_SCANNING = "scanning";
    public static final String SCAN_STATUS_FINISHED = "finished";
    public static final String SCAN_STATUS_CANCEL = "cancel";
    public static final String SCAN_STATUS_FAILED = "failed";
    public static final String SCAN_STATUS_UPDATING = "updating";
}
