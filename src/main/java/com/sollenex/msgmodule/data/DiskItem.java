/*
 * Mutable record of one storage volume. The DISK_TYPE_* constants number 0 through 8 with no gaps.
 */
package com.sollenex.msgmodule.data;

public class DiskItem {
    public String diskUuid;
    public String diskPath;
    public int diskType;
    public String volumeName;
    public String devPath;
    /**
     * Space values are floats, so whole numbers above 16,777,216 can no longer all be held
     * exactly.
     */
    public float diskTotalSpace;
    public float diskUseSpace;
    public String fsType;
    public String diskName;
    public int sambaType;
    public int portIndex;

    /**
     * The codes are consecutive from 0, so a diskType outside 0 to 8 matches none of them.
     */
    public static final int DISK_TYPE_INTERNAL_CARD = 0;
    public static final int DISK_TYPE_TF_CARD       = 1;
    public static final int DISK_TYPE_SSD           = 2;
    public static final int DISK_TYPE_HARD_DISK     = 3;
    public static final int DISK_TYPE_CDROM         = 4;
    public static final int DISK_TYPE_USB_DISK      = 5;
    public static final int DISK_TYPE_USB_CDROM     = 6;
    public static final int DISK_TYPE_SAMBA         = 7;
    public static final int DISK_TYPE_DLNA          = 8;
}
