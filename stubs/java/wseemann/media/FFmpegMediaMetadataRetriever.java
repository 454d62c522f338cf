// Stand-in for FFmpegMediaMetadataRetriever: reads a local audio file's embedded cover picture from
// its tags (ID3v2 APIC/PIC frames of MP3 and similar, FLAC PICTURE blocks).
package wseemann.media;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Only ID3v2 and FLAC covers are read here; FFmpeg also finds attached pictures in other
 * containers such as MP4 or Ogg, which give null in this stub.
 */
public class FFmpegMediaMetadataRetriever {
    private File file;

    public void setDataSource(String path) throws IllegalArgumentException {
        // Only an existing local file is accepted; the library also takes network URIs such as
        // http ones.
        if (path == null || !new File(path).isFile()) {
            throw new IllegalArgumentException("Invalid data source: " + path);
        }
        file = new File(path);
    }

    /** The embedded picture's bytes, or null when the file has none. */
    public byte[] getEmbeddedPicture() {
        if (file == null) {
            throw new IllegalStateException("setDataSource was not called");
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] head = new byte[10];
            if (in.read(head) < 4) {
                return null;
            }
            if (head[0] == 'I' && head[1] == 'D' && head[2] == '3') {
                return id3Picture(in, head);
            }
            if (head[0] == 'f' && head[1] == 'L' && head[2] == 'a' && head[3] == 'C') {
                in.seek(4);
                return flacPicture(in);
            }
            return null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public void release() {
        file = null;
    }

    private static int syncsafe(byte[] b, int off) {
        return (b[off] & 0x7f) << 21 | (b[off + 1] & 0x7f) << 14 | (b[off + 2] & 0x7f) << 7 | (b[off + 3] & 0x7f);
    }

    private static int int32(byte[] b, int off) {
        return (b[off] & 0xff) << 24 | (b[off + 1] & 0xff) << 16 | (b[off + 2] & 0xff) << 8 | (b[off + 3] & 0xff);
    }

    private static byte[] id3Picture(RandomAccessFile in, byte[] head) throws IOException {
        int version = head[3];
        int size = syncsafe(head, 6);
        byte[] tag = new byte[size];
        in.readFully(tag);
        int pos = 0;
        if (version >= 3 && (head[5] & 0x40) != 0) {
            int ext = version == 4 ? syncsafe(tag, 0) : int32(tag, 0) + 4;
            pos = ext;
        }
        int idLen = version == 2 ? 3 : 4;
        int hdrLen = version == 2 ? 6 : 10;
        while (pos + hdrLen <= tag.length && tag[pos] != 0) {
            String id = new String(tag, pos, idLen, StandardCharsets.ISO_8859_1);
            int frameSize = version == 2 ? (tag[pos + 3] & 0xff) << 16 | (tag[pos + 4] & 0xff) << 8 | (tag[pos + 5] & 0xff)
                    : version == 4 ? syncsafe(tag, pos + 4) : int32(tag, pos + 4);
            int body = pos + hdrLen;
            if (frameSize <= 0 || body + frameSize > tag.length) {
                break;
            }
            if (id.equals("APIC") || id.equals("PIC")) {
                int enc = tag[body];
                int p = body + 1;
                if (id.equals("PIC")) {
                    p += 3;
                } else {
                    while (p < body + frameSize && tag[p] != 0) p++;
                    p++;
                }
                p++;
                p = skipText(tag, p, body + frameSize, enc);
                return Arrays.copyOfRange(tag, p, body + frameSize);
            }
            pos = body + frameSize;
        }
        return null;
    }

    private static int skipText(byte[] b, int p, int end, int encoding) {
        if (encoding == 1 || encoding == 2) {
            while (p + 1 < end && !(b[p] == 0 && b[p + 1] == 0)) p += 2;
            return p + 2;
        }
        while (p < end && b[p] != 0) p++;
        return p + 1;
    }

    private static byte[] flacPicture(RandomAccessFile in) throws IOException {
        boolean last = false;
        byte[] h = new byte[4];
        while (!last) {
            in.readFully(h);
            last = (h[0] & 0x80) != 0;
            int type = h[0] & 0x7f;
            int len = (h[1] & 0xff) << 16 | (h[2] & 0xff) << 8 | (h[3] & 0xff);
            if (type != 6) {
                in.seek(in.getFilePointer() + len);
                continue;
            }
            byte[] block = new byte[len];
            in.readFully(block);
            int p = 4;
            p += 4 + int32(block, p);
            p += 4 + int32(block, p);
            p += 16;
            int dataLen = int32(block, p);
            p += 4;
            return Arrays.copyOfRange(block, p, p + dataLen);
        }
        return null;
    }
}
