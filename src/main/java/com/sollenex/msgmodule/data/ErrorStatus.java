/*
 * Mutable error record plus two families of int constants: ERR_TYPE_* values 0 to 3, and
 * ERR_CODE_* values built by adding small offsets to per-area bases.
 */
package com.sollenex.msgmodule.data;

public class ErrorStatus {
    public int errType;
    public int errCode;
    public String errMsg;
    public int percent;

    public static final int ERR_TYPE_TIP         = 0;
    public static final int ERR_TYPE_OK          = 1;
    public static final int ERR_TYPE_OK_CANCEL   = 2;
    public static final int ERR_TYPE_PROGRESSBAR = 3;

    /**
     * Each area's base lies a multiple of 1000 above ERR_CODE_BASE, and specific codes add to that
     * base. For example, ERR_CODE_PLAYER_UPDATING_DATABASE is 0 + 1000 + 1 = 1001.
     */
    public static final int ERR_CODE_BASE           = 0;

    public static final int ERR_CODE_PLAYER_BASE    = ERR_CODE_BASE + 1000;
    public static final int ERR_CODE_PLAYER_UPDATING_DATABASE = ERR_CODE_PLAYER_BASE + 1;

    public static final int ERR_CODE_SYSTEM_BASE            = ERR_CODE_BASE + 2000;

    public static final int ERR_CODE_FILE_BASE              = ERR_CODE_BASE + 3000;

    public static final int ERR_CODE_DLNA_BASE              = ERR_CODE_BASE + 4000;

    public static final int ERR_CODE_AIRPLAY_BASE           = ERR_CODE_BASE + 5000;

    public static final int ERR_CODE_DATABASE_BASE          = ERR_CODE_BASE + 6000;

    /**
     * The Airable range starts at 10000. Its service codes group by hundreds: the TIDAL codes are
     * in the 100s (TIDAL_NOT_LOGIN is 10000 + 103 = 10103), QOBUZ in the 200s and HIGHRESAUDIO in
     * the 300s.
     */
    public static final int ERR_CODE_AIRABLE_BASE           = ERR_CODE_BASE + 10000;
    public static final int ERR_CODE_AIRABLE_FAILED         = ERR_CODE_AIRABLE_BASE + 1;
    public static final int ERR_CODE_AIRABLE_TIMEOUT        = ERR_CODE_AIRABLE_BASE + 2;

    /**
     * Within each hundred, 3 and 4 repeat for the not-logged-in and occupied cases. So code % 100
     * separates the case, and code / 100 % 100 gives the group; for 10204 that is 4 and 2.
     */
    public static final int ERR_CODE_AIRABLE_TIDAL_NOT_LOGIN         = ERR_CODE_AIRABLE_BASE + 103;
    public static final int ERR_CODE_AIRABLE_TIDAL_ACCOUNT_IS_OCCUPIED   = ERR_CODE_AIRABLE_BASE + 104;
    public static final int ERR_CODE_AIRABLE_QOBUZ_NOT_LOGIN         = ERR_CODE_AIRABLE_BASE + 203;
    public static final int ERR_CODE_AIRABLE_QOBUZ_ACCOUNT_IS_OCCUPIED   = ERR_CODE_AIRABLE_BASE + 204;
    public static final int ERR_CODE_AIRABLE_HIGHRESAUDIO_NOT_LOGIN         = ERR_CODE_AIRABLE_BASE + 303;
    public static final int ERR_CODE_AIRABLE_HIGHRESAUDIO_ACCOUNT_IS_OCCUPIED   = ERR_CODE_AIRABLE_BASE + 304;
}
