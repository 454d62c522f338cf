/*
 * Wraps two native routines from the parsefile library that probe a music file or parse an ISO
 * file into a caller-supplied StringBuffer. Each method empties the buffer, calls native code, and
 * turns return code zero into true, logging any other code.
 */
package com.sollenex.parsefile;

import android.util.Log;

public class ParseFile {
    private static final String TAG = "ParseFile";
    static {
        // Runs once when the class is first initialised, so both native methods resolve before any
        // call.
        System.loadLibrary("parsefile");
    }

    private native int nativeProbeMusicFile(String filePath, String mime, StringBuffer musicInfo);
    private native int nativeParseIsoFile(String filePath, StringBuffer isoInfo);

    public boolean probeMusicFile(String filePath, String mime, StringBuffer musicInfo) {
        // Clearing first means the buffer holds only what this call wrote, never text left by an
        // earlier one.
        musicInfo.delete(0, musicInfo.length());
        int ret = nativeProbeMusicFile(filePath, mime, musicInfo);
        if (ret == 0) {
            return true;
        }
        else {
            Log.e(TAG, "probeMusicFile: errno = " + ret);
        }

        return false;
    }

    public boolean parseIsoFile(String filePath, StringBuffer isoInfo) {
        isoInfo.delete(0, isoInfo.length());
        int ret = nativeParseIsoFile(filePath, isoInfo);
        if (ret == 0) {
            return true;
        }
        else {
            Log.e(TAG, "parseIsoFile: errno = " + ret);
        }

        return false;
    }

}
