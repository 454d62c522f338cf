/*
 * Detects a text encoding by peeking at the first bytes of a buffered stream. Byte order marks are
 * checked first, and then a scan of UTF-8 structure decides between UTF-8 and GBK.
 */
package com.jf.utile;

import java.io.BufferedInputStream;
import java.io.IOException;

/**
 * Guesses the charset of a text stream.
 */
public class EncodeUtil {

    /**
     * The mark limit and the probe buffer use the same size, so reset stays valid after a full
     * probe.
     */
    private static final int PROBE_SIZE = 8192;

    /**
     * A byte order mark gives UTF-16LE, UTF-16BE or UTF-8; without one, text that is valid UTF-8
     * in the first 8 KB is UTF-8 and anything else is GBK. The stream is reset to where it was, so
     * the caller reads it from there.
     */
    public static String getFileCharset(BufferedInputStream in) throws IOException {
        byte[] head = new byte[PROBE_SIZE];
        in.mark(PROBE_SIZE);
        int len = 0;
        int n;
        // read may return fewer bytes than asked for, so the loop repeats until the buffer is full
        // or the stream ends.
        while (len < PROBE_SIZE && (n = in.read(head, len, PROBE_SIZE - len)) != -1) {
            len += n;
        }
        in.reset();
        if (len >= 2 && head[0] == (byte) 0xff && head[1] == (byte) 0xfe) {
            return "UTF-16LE";
        }
        if (len >= 2 && head[0] == (byte) 0xfe && head[1] == (byte) 0xff) {
            return "UTF-16BE";
        }
        if (len >= 3 && head[0] == (byte) 0xef && head[1] == (byte) 0xbb && head[2] == (byte) 0xbf) {
            return "UTF-8";
        }
        // An empty stream passes none of the mark checks and ends up as UTF-8, because isUtf8
        // accepts zero bytes.
        return isUtf8(head, len) ? "UTF-8" : "GBK";
    }

    /**
     * A sequence cut off by the end of the probe still counts as UTF-8.
     */
    private static boolean isUtf8(byte[] b, int len) {
        int i = 0;
        while (i < len) {
            int c = b[i] & 0xff;
            int follow;
            if (c < 0x80) {
                follow = 0;
            } else if (c >= 0xc2 && c <= 0xdf) {
                follow = 1;
            } else if (c >= 0xe0 && c <= 0xef) {
                follow = 2;
            } else if (c >= 0xf0 && c <= 0xf4) {
                follow = 3;
            } else {
                // Lead bytes 0x80 to 0xC1 and above 0xF4 are rejected at once: a single 0xB0 makes
                // the text GBK.
                return false;
            }
            // Each continuation byte must match 10xxxxxx: after lead 0xC3, the byte 0xA9 passes
            // because 0xA9 & 0xC0 is 0x80.
            for (int k = 1; k <= follow && i + k < len; k++) {
                if ((b[i + k] & 0xc0) != 0x80) {
                    return false;
                }
            }
            // Skips the lead byte and its continuation bytes; a jump past len simply ends the
            // loop.
            i += follow + 1;
        }
        return true;
    }
}
