/*
 * Feeds byte arrays through EncodeUtil.getFileCharset, then reads the rest of the same buffered
 * stream with the charset it returned. The text read back must be the whole original, byte-order
 * mark included, which shows the guess leaves the stream at its start.
 */
package com.jf.utile;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;

/** The charset guess that the txt viewers of the folder and net-disk pages read text with. */
public class EncodeUtilTest {

    private static String guessAndRead(byte[] bytes) throws Exception {
        BufferedInputStream in = new BufferedInputStream(new ByteArrayInputStream(bytes));
        String charset = EncodeUtil.getFileCharset(in);
        byte[] rest = new byte[bytes.length];
        // One read of up to bytes.length; n is -1 on an empty stream, which Math.max clamps to
        // zero.
        int n = in.read(rest);
        return charset + ":" + new String(rest, 0, Math.max(n, 0), Charset.forName(charset));
    }

    @Test
    public void guessesByMarkThenUtf8ValidityElseGbkAndLeavesTheStreamUnread() throws Exception {
        String text = "歌词 lyrics";
        assertEquals("UTF-8:" + text, guessAndRead(text.getBytes("UTF-8")));
        // The same text encoded in GBK is not valid UTF-8, so the guess must fall back to GBK.
        assertEquals("GBK:" + text, guessAndRead(text.getBytes("GBK")));
        byte[] le = text.getBytes("UTF-16LE");
        byte[] withMark = new byte[le.length + 2];
        withMark[0] = (byte) 0xff;
        withMark[1] = (byte) 0xfe;
        System.arraycopy(le, 0, withMark, 2, le.length);
        // Java's UTF-16LE decoder keeps the FF FE mark as U+FEFF, so the expected text starts with
        // that character.
        assertEquals("UTF-16LE:\ufeff" + text, guessAndRead(withMark));
    }
}
