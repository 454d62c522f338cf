/*
 * Builds picture addresses from cover and song paths, and reports a file's text charset by handing
 * a buffered stream to EncodeUtil.getFileCharset. The charset helpers work the same for local
 * files and for SMB shares. Both close their stream and turn any read failure into null.
 */
package com.jf.utile;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import jcifs.smb.SmbFile;

/**
 * Text helpers for cover addresses and file encodings.
 */
public class StringUtil {
    /**
     * The address of an album picture: a local file path becomes a file:// URI, a URI stays as it
     * is.
     */
    public static String getAlbumUrl(String path) {
        if (path == null || path.isEmpty() || path.contains("://")) {
            return path;
        }
        return "file://" + path;
    }

    /**
     * Where a song's picture is: a URI or absolute path as it is, a bare file name next to the
     * song (in the song path's folder); "" without a picture.
     */
    public static String getImageUrl(String image, String songPath) {
        if (image == null || image.isEmpty()) {
            return "";
        }
        if (image.contains("://") || image.startsWith("/") || songPath == null || songPath.isEmpty()) {
            return image;
        }
        // Example: image "cover.jpg" with song "/music/a/song.flac" gives "/music/a/cover.jpg"; a
        // song path without any slash leaves "cover.jpg" as it is.
        int slash = songPath.lastIndexOf('/');
        return slash < 0 ? image : songPath.substring(0, slash + 1) + image;
    }

    /**
     * The charset the file is written in (see EncodeUtil), null when it cannot be read.
     */
    public static String getFilecharset(File file) {
        try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(file))) {
            return EncodeUtil.getFileCharset(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Same as getFilecharset, but reads the stream from the SMB share through jcifs.
     */
    public static String getSmbFilecharset(SmbFile file) {
        try (BufferedInputStream in = new BufferedInputStream(file.getInputStream())) {
            return EncodeUtil.getFileCharset(in);
        } catch (IOException e) {
            return null;
        }
    }
}
