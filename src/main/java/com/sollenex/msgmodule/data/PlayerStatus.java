/*
 * Mutable player snapshot holding a SongInfo reference, with int constant groups for language,
 * play mode, screen mode and DSD mode.
 */
package com.sollenex.msgmodule.data;

public class PlayerStatus {
    public String status;
    public int mode;
    public int volume;
    /**
     * Assigning this field shares the SongInfo object rather than copying it, so changes made
     * through either reference show in both.
     */
    public SongInfo song;
    public int currentIndex;
    public int duration;
    public int progress;

    /**
     * Each constant group restarts at 0, so values from different groups overlap. Only the field
     * that stores a value tells which group it belongs to.
     */
    public static final int LANGUAGE_ZONE_EN = 0;
    public static final int LANGUAGE_ZONE_CN = 1;
    public static final int LANGUAGE_ZONE_TW = 2;

    public static final int PLAY_MODE_LIST_REPEAT = 0;
    public static final int PLAY_MODE_SHUFFLE = 1;
    public static final int PLAY_MODE_LIST = 2;
    public static final int PLAY_MODE_SONG_REPEAT = 3;

    public static final int SCREEN_MODE_NONE = 0;
    public static final int SCREEN_MODE_1 = 1;
    public static final int SCREEN_MODE_2 = 2;
    public static final int SCREEN_MODE_3 = 3;
    public static final int SCREEN_MODE_4 = 4;
    public static final int SCREEN_MODE_5 = 5;
    public static final int SCREEN_MODE_6 = 6;

    public static final int DSD_MODE_PCM = 0;
    public static final int DSD_MODE_DOP = 1;
    public static final int DSD_MODE_NATIVE = 2;
}
