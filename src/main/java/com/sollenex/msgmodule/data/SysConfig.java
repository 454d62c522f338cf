/*
 * Mutable system audio settings plus int constants for filter choices, sample rates, volume levels
 * and steps, and input sources. The volume constants use a 0 to 200 scale on which 200 is the 0 dB
 * point and 10 units make each 5 dB named.
 */
package com.sollenex.msgmodule.data;

public class SysConfig {
    public boolean mute;
    public boolean rcaEnable;
    public boolean xlrEnable;
    public boolean usbAudioToPC;
    public int volume;
    public int bootVolume;
    /**
     * Starts as an empty string rather than null.
     */
    public String externOutput = "";
    public int externInput;

    public boolean externUsbDac;
    public boolean earphoneEnable;
    public int earphoneGain;
    public int volumeStep;
    public int filter;
    public int dspResamplerate;

    /**
     * The four filter values are 2, 66, 130 and 194, which step by 64.
     */
    public static final int FILTER_FAST_LOW_LATENCY_SELECTION = 2;

    public static final int FILTER_SLOW_LOW_LATENCY_SELECTION = 66;
    public static final int FILTER_FAST_PHASE_COMPENSATED_SELECTION = 130;
    public static final int FILTER_SLOW_PHASE_COMPENSATED_SELECTION = 194;

    /**
     * There are two rate families: multiples of 44100 (x2 = 88200 up to x16 = 705600) and of 48000
     * (x2 = 96000 up to x16 = 768000). Each product fits easily in an int.
     */
    public static final int PCM_44100 = 44100;
    public static final int PCM_88200 = 44100 * 2;
    public static final int PCM_176400 = 44100 * 4;
    public static final int PCM_352800 = 44100 * 8;
    public static final int PCM_705600 = 44100 * 16;
    public static final int PCM_48000 = 48000;
    public static final int PCM_96000 = 48000 * 2;
    public static final int PCM_192000 = 48000 * 4;
    public static final int PCM_384000 = 48000 * 8;
    public static final int PCM_768000 = 48000 * 16;

    /**
     * The DSD rates are 64, 128, 256 and 512 times 44100. For example, 256 * 44100 = 11289600,
     * matching the number in the constant's name.
     */
    public static final int DSD64_2822400 = 64 * 44100;
    public static final int DSD128_5644800 = 128 * 44100;
    public static final int DSD256_11289600 = 256 * 44100;
    public static final int DSD512_22579200 = 512 * 44100;

    /**
     * SYS_VOLUME_0DB equals the maximum of 200, so this scale has no level above 0 dB.
     */
    public static final int SYS_VOLUME_MAX_VALUE = 200;
    public static final int SYS_VOLUME_MIN_VALUE = 0;
    public static final int SYS_VOLUME_0DB = SYS_VOLUME_MAX_VALUE;
    /**
     * Each 5 dB below 0 dB removes 10 units, so one unit is 0.5 dB. For example, MINUS_60DB is 200
     * - 12 * 10 = 80, and MINUS_90DB is 200 - 180 = 20. The list skips 55, 65, 75 and 85 dB.
     */
    public static final int SYS_VOLUME_MINUS_5DB = SYS_VOLUME_0DB - 1 * 10;
    public static final int SYS_VOLUME_MINUS_10DB = SYS_VOLUME_0DB - 2 * 10;
    public static final int SYS_VOLUME_MINUS_15DB = SYS_VOLUME_0DB - 3 * 10;
    public static final int SYS_VOLUME_MINUS_20DB = SYS_VOLUME_0DB - 4 * 10;
    public static final int SYS_VOLUME_MINUS_25DB = SYS_VOLUME_0DB - 5 * 10;
    public static final int SYS_VOLUME_MINUS_30DB = SYS_VOLUME_0DB - 6 * 10;
    public static final int SYS_VOLUME_MINUS_35DB = SYS_VOLUME_0DB - 7 * 10;
    public static final int SYS_VOLUME_MINUS_40DB = SYS_VOLUME_0DB - 8 * 10;
    public static final int SYS_VOLUME_MINUS_45DB = SYS_VOLUME_0DB - 9 * 10;
    public static final int SYS_VOLUME_MINUS_50DB = SYS_VOLUME_0DB - 10 * 10;
    public static final int SYS_VOLUME_MINUS_60DB = SYS_VOLUME_0DB - 12 * 10;
    public static final int SYS_VOLUME_MINUS_70DB = SYS_VOLUME_0DB - 14 * 10;
    public static final int SYS_VOLUME_MINUS_80DB = SYS_VOLUME_0DB - 16 * 10;
    public static final int SYS_VOLUME_MINUS_90DB = SYS_VOLUME_0DB - 18 * 10;

    /**
     * Steps use the same half-decibel units: 1 = 0.5 dB, 2 = 1 dB, 4 = 2 dB and 6 = 3 dB. So a 3
     * dB step moves the volume by 6 of its 200 units.
     */
    public static final int SYS_VOLUME_STEP_0_DOT_5_DB = 1;
    public static final int SYS_VOLUME_STEP_1_DOT_0_DB = 2;
    public static final int SYS_VOLUME_STEP_2_DOT_0_DB = 4;
    public static final int SYS_VOLUME_STEP_3_DOT_0_DB = 6;

    /**
     * A string key whose text repeats the class name and the volumeStep field name.
     */
    public static final String VOLUME_STEP_SYSTEM_PROPERTIES = "SysConfig.volumeStep";

    /**
     * A default of 0 sits at the SYS_VOLUME_MIN_VALUE end of the volume scale.
     */
    public static final int BOOT_VOLUME_DEFAULT = 0;

    /**
     * The SYS_ and MX5_ sets share 5 and 6 but differ at 0, and SPDIF is 0 in one set and 1 in the
     * other. So one externInput number does not name the same input in both sets.
     */
    public static final int SYS_EXT_INPUT0_SPDIF = 0;
    public static final int SYS_EXT_INPUT5_PLAYER = 5;
    public static final int SYS_EXT_INPUT6_BT = 6;

    public static final int MX5_EXT_INPUT0_COAXIAL = 0;
    public static final int MX5_EXT_INPUT1_SPDIF = 1;
    public static final int MX5_EXT_INPUT5_PLAYER = 5;
    public static final int MX5_EXT_INPUT6_BT = 6;
    public static final int MX5_EXT_INPUT7_I2S = 7;
}
