/*
 * Both native calls share probe(). An http(s) path is copied to a temporary file and probed again.
 * Otherwise the file must exist and be readable, and its name, size and lower-case extension are
 * set first. If the file starts with "fLaC", its metadata blocks are walked; any other file of at
 * least 128 bytes is checked for a trailing TAG block, and tag values there overwrite the
 * name-based title. Any read error, including a truncated block, turns the whole result into null
 * and the native call into -1.
 */
package com.sollenex.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sollenex.parsefile.ParseFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Stands in for the native library "parsefile" behind com.sollenex.parsefile.ParseFile: probes a
 * local file for real. Size and format (the extension) always; title from the tags where the
 * format holds them simply (FLAC vorbis comment and stream info, ID3v1), else the file name.
 * An ISO image is reported as one untitled track. An http(s) address is fetched first. An
 * unreadable file gives -1.
 */
@Implements(value = ParseFile.class, isInAndroidSdk = false)
public class ShadowParseFile {

    @Implementation
    protected int nativeProbeMusicFile(String filePath, String mime, StringBuffer musicInfo) {
        JsonObject o = probe(filePath);
        if (o == null) return -1;
        musicInfo.append(o);
        return 0;
    }

    @Implementation
    protected int nativeParseIsoFile(String filePath, StringBuffer isoInfo) {
        JsonObject o = probe(filePath);
        if (o == null) return -1;
        o.addProperty("title", "");
        JsonArray a = new JsonArray();
        a.add(o);
        isoInfo.append(a);
        return 0;
    }

    static JsonObject probe(String path) {
        if (path != null && path.matches("(?i)https?://.+")) return probeUrl(path);
        File f = path == null ? null : new File(path);
        if (f == null || !f.isFile() || !f.canRead()) return null;
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        JsonObject o = new JsonObject();
        o.addProperty("title", name);
        o.addProperty("size", f.length());
        o.addProperty("format", dot > 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "");
        try (RandomAccessFile r = new RandomAccessFile(f, "r")) {
            byte[] magic = new byte[4];
            if (r.length() >= 4) r.readFully(magic);
            if (new String(magic, StandardCharsets.ISO_8859_1).equals("fLaC")) flac(r, o);
            else if (r.length() >= 128) id3v1(r, o);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return o;
    }

    /** A file on a web server (a media server's track): fetched to a temporary file and probed there. */
    private static JsonObject probeUrl(String url) {
        String name = url.replaceFirst("[?#].*", "");
        name = name.substring(name.lastIndexOf('/') + 1);
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            File dir = java.nio.file.Files.createTempDirectory("probe").toFile();
            File f = new File(dir, name.isEmpty() ? "file" : name);
            java.nio.file.Files.copy(in, f.toPath());
            JsonObject o = probe(f.getPath());
            f.delete();
            dir.delete();
            return o;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static void id3v1(RandomAccessFile r, JsonObject o) throws IOException {
        byte[] t = new byte[128];
        r.seek(r.length() - 128);
        r.readFully(t);
        if (t[0] != 'T' || t[1] != 'A' || t[2] != 'G') return;
        String[] keys = {"title", "artist", "album", "date"};
        int[] at = {3, 33, 63, 93, 97};
        for (int i = 0; i < keys.length; i++) {
            String v = new String(t, at[i], at[i + 1] - at[i], StandardCharsets.ISO_8859_1).replace("\0", "").trim();
            if (!v.isEmpty()) o.addProperty(keys[i], v);
        }
    }

    /** Metadata blocks after "fLaC": STREAMINFO (0) and VORBIS_COMMENT (4). */
    private static void flac(RandomAccessFile r, JsonObject o) throws IOException {
        boolean last = false;
        while (!last && r.getFilePointer() + 4 <= r.length()) {
            int h = r.readUnsignedByte();
            int len = r.readUnsignedByte() << 16 | r.readUnsignedByte() << 8 | r.readUnsignedByte();
            last = (h & 0x80) != 0;
            byte[] b = new byte[len];
            r.readFully(b);
            if ((h & 0x7f) == 0 && len >= 18) {
                int rate = (b[10] & 0xff) << 12 | (b[11] & 0xff) << 4 | (b[12] & 0xf0) >> 4;
                long samples = (long) (b[13] & 0x0f) << 32 | ByteBuffer.wrap(b, 14, 4).getInt() & 0xffffffffL;
                o.addProperty("samplerate", rate);
                o.addProperty("channels", ((b[12] >> 1) & 7) + 1);
                o.addProperty("bitdepth", ((b[12] & 1) << 4 | (b[13] & 0xf0) >> 4) + 1);
                if (rate > 0) o.addProperty("duration", samples * 1000 / rate);
            } else if ((h & 0x7f) == 4) {
                ByteBuffer c = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
                int vendor = c.getInt();
                c.position(4 + vendor);
                for (int n = c.getInt(); n > 0; n--) {
                    byte[] e = new byte[c.getInt()];
                    c.get(e);
                    String[] kv = new String(e, StandardCharsets.UTF_8).split("=", 2);
                    String k = kv[0].toLowerCase(Locale.ROOT).replace("albumartist", "album_artist");
                    if (kv.length == 2 && k.matches("title|artist|album|album_artist|genre|date")) o.addProperty(k, kv[1]);
                }
            }
        }
    }
}
