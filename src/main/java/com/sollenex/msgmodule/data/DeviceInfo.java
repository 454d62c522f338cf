/*
 * Mutable record of device details, with string constants for the type and model fields; it has no
 * methods.
 */
package com.sollenex.msgmodule.data;

public class DeviceInfo {
    public String did;
    public String name;
    public String model;
    public String cpu;
    public int ram;
    public int rom;
    public String version;
    public int build;
    public int bcd;
    public String sys_version;
    public String dev_version;
    public String app_version;
    public String type;

    /**
     * The TYPE_* and MODEL_* texts repeat those in UpdateFirmwareInfo, except TYPE_DAC, which
     * appears only here.
     */
    public static final String TYPE_PLAYER      = "player";
    public static final String TYPE_DAC         = "dac";
    public static final String TYPE_HMI         = "hmi";

    public static final String MODEL_CAR_AUDIO    = "MCar";
    public static final String MODEL_CAR_HMI      = "CarHMI";
}
