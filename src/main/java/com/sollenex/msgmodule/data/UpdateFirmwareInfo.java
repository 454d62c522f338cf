/*
 * Mutable firmware update record whose TYPE_ and MODEL_ texts equal those in DeviceInfo. Its type
 * and model fields can therefore be matched against a DeviceInfo's with equals.
 */
package com.sollenex.msgmodule.data;

public class UpdateFirmwareInfo {
    public String version;
    public int build;
    public String url;
    public long size;
    public String sha256sum;
    public String type;
    public String model;
    public String context;

    public static final String TYPE_PLAYER      = "player";
    public static final String TYPE_HMI         = "hmi";

    public static final String MODEL_CAR_AUDIO    = "MCar";
    public static final String MODEL_CAR_HMI      = "CarHMI";
}
