/*
 * Static accessors for playback and display settings kept in shared preferences through
 * SharePreferenceUtil. Each setting has a key constant and a setter/getter pair: setters write the
 * preference, and getters read it back with a fixed default, copy it into a private static field
 * and return it. Getters always re-read storage rather than relying on the static fields, so a get
 * after a set returns the stored value.
 */
package com.jf.sidemenu2.models;

import android.content.Context;

import com.jf.utile.SharePreferenceUtil;

public class AudioSettings {
    /**
     * Screen mode values for setScreenMode; SCREEN_TYPICAL is returned when nothing is stored.
     */
    public static int SCREEN_DEFAULE = 0;
    public static int SCREEN_TYPICAL = 1;
    public static int SCREEN_LIST = 2;
    /**
     * DSD mode values for setDsdMode; DSD_MODE_DOP, 1, is returned when nothing is stored.
     */
    public static int DSD_MODE_PCM = 0;
    public static int DSD_MODE_DOP = 1;
    public static int DSD_MODE_NATIVE = 2;

    public static final String SAVE_TRUE = "save_true";

    /**
     * Preference keys: a stored value is only found again under the exact same string, so renaming
     * a key makes earlier saved settings fall back to their defaults.
     */
    public static final String GAPLESS_PLAY = "gapless_play";                // 无缝播放
    public static final String SAVE_SONG_PROGGRESS = "save_song_progress";  // 保存歌曲进度条
    public static final String FOLDER_CIRCLE = "folder_circle";              // 文件夹循环
    public static final String DLNAMODE = "dlna_mode";                // DLNA模式
    public static final String DSD_MODE = "dsd_mode";                // DSD模式
    public static final String SCREEN_MODE = "screen_mode";                // 显示模式
    public static final String SAMPLE_RATE = "sample_rate";                // 降採样设定
    public static final String ENABLE_SAMPLE_RATE = "enable_sample_rate";    // 降採样开关
    public static final String LANGUAGE = "language";                // 當前語言
    public static final String FOLDER_SORT = "folder_sort";

    /**
     * Starts true, the same default getFolderSort uses when the key is absent.
     */
    private static boolean folder_sort = true;

    private static boolean isGaplessPlay;
    private static boolean isSaveSongProgress;
    private static boolean isFolderCircle;
    private static boolean LNAFlag;
    private static boolean isEnadbleSampleRate;

    private static int screenMode;
    private static int dsdMode;
    private static int sampleRate;

    /**
     * Writes only the preference; the static field catches up on the next getGaplessPlay.
     */
    public static void setGaplessPlay(Context context, boolean isChecked) {
        SharePreferenceUtil.setPrefBoolean(context, GAPLESS_PLAY, isChecked);
    }

    public static boolean getGaplessPlay(Context context) {
        // False when the key has never been written.
        isGaplessPlay = SharePreferenceUtil.getPrefBoolean(context, GAPLESS_PLAY, false);
        return isGaplessPlay;
    }

    public static void setSaveSongProgress(Context context, boolean isChecked) {
        SharePreferenceUtil.setPrefBoolean(context, SAVE_SONG_PROGGRESS, isChecked);
    }

    public static boolean getSaveSongProgress(Context context) {
        isSaveSongProgress = SharePreferenceUtil.getPrefBoolean(context, SAVE_SONG_PROGGRESS, false);
        return isSaveSongProgress;
    }

    public static void setFolderCircle(Context context, boolean isChecked) {
        SharePreferenceUtil.setPrefBoolean(context, FOLDER_CIRCLE, isChecked);
    }

    public static boolean getFolderCircle(Context context) {
        isFolderCircle = SharePreferenceUtil.getPrefBoolean(context, FOLDER_CIRCLE, false);
        return isFolderCircle;
    }

    /**
     * Like the other boolean setters here, this writes storage without touching the static field.
     */
    public static void setDLNAMode(Context context, boolean isChecked) {
        SharePreferenceUtil.setPrefBoolean(context, DLNAMODE, isChecked);
    }

    public static boolean getDLNAMode(Context context) {
        // DLNA mode reads as false until it has been set.
        LNAFlag = SharePreferenceUtil.getPrefBoolean(context, DLNAMODE, false);
        return LNAFlag;
    }

    /**
     * Value getDsdMode returns when DSD_MODE has never been stored: 1, DSD_MODE_DOP.
     */
    private static int defaultDsdMode = DSD_MODE_DOP;

    /**
     * Accepts any int without checking it against the DSD_MODE values, and updates the static
     * field before persisting.
     */
    public static void setDsdMode(Context context, int dsd) {
        dsdMode = dsd;
        SharePreferenceUtil.setPrefInt(context, DSD_MODE, dsdMode);
    }

    public static int getDsdMode(Context context) {
        dsdMode = SharePreferenceUtil.getPrefInt(context, DSD_MODE, defaultDsdMode);
        return dsdMode;
    }

    /**
     * Value getScreenMode returns when SCREEN_MODE has never been stored: 1, SCREEN_TYPICAL.
     */
    private static int defaultScreenMode = SCREEN_TYPICAL;

    public static void setScreenMode(Context context, int screen) {
        screenMode = screen;
        SharePreferenceUtil.setPrefInt(context, SCREEN_MODE, screenMode);
    }

    public static int getScreenMode(Context context) {
        screenMode = SharePreferenceUtil.getPrefInt(context, SCREEN_MODE, defaultScreenMode);
        return screenMode;
    }

    /**
     * getSampleRate returns -1 until a rate has been stored.
     */
    private static int defaultSampleRate = -1;

    public static void setSampleRate(Context context, int rate) {
        sampleRate = rate;
        SharePreferenceUtil.setPrefInt(context, SAMPLE_RATE, sampleRate);
    }

    public static int getSampleRate(Context context) {
        sampleRate = SharePreferenceUtil.getPrefInt(context, SAMPLE_RATE, defaultSampleRate);
        return sampleRate;
    }

    /**
     * A switch kept apart from the rate itself: enabling leaves the stored SAMPLE_RATE unchanged,
     * and disabling keeps it for later.
     */
    public static void setEnableSapleRate(Context context, boolean enable) {
        isEnadbleSampleRate = enable;
        SharePreferenceUtil.setPrefBoolean(context, ENABLE_SAMPLE_RATE, isEnadbleSampleRate);
    }

    public static boolean isEnadbleSampleRate(Context context) {
        // False by default, so the switch stays off until set.
        isEnadbleSampleRate = SharePreferenceUtil.getPrefBoolean(context, ENABLE_SAMPLE_RATE, false);
        return isEnadbleSampleRate;
    }

    /**
     * Folder sort is the only boolean here that reads as true when never stored.
     */
    public static void setFolderSort(Context context,boolean enable){
        SharePreferenceUtil.setPrefBoolean(context, FOLDER_SORT, enable);

    }

    public static boolean getFolderSort(Context context){
        folder_sort = SharePreferenceUtil.getPrefBoolean(context, FOLDER_SORT,true);
        return folder_sort;
    }
}
