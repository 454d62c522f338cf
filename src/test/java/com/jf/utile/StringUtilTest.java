/*
 * Checks how StringUtil.getImageUrl places an image name relative to a song's path, and how
 * getAlbumUrl turns a local path into a file URL.
 */
package com.jf.utile;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Where a song's or CD's picture is found. */
public class StringUtilTest {
    @Test
    public void bareImageNamesLieNextToTheSong() {
        // A bare name takes the song's directory, an absolute path is kept, an empty song path
        // leaves the name unchanged, and a null name gives an empty string.
        assertEquals("/mnt/a/Album/cover.jpg", StringUtil.getImageUrl("cover.jpg", "/mnt/a/Album/01.flac"));
        assertEquals("/pics/c.png", StringUtil.getImageUrl("/pics/c.png", "/mnt/a/01.flac"));
        assertEquals("cover.jpg", StringUtil.getImageUrl("cover.jpg", ""));
        assertEquals("", StringUtil.getImageUrl(null, "/mnt/a/01.flac"));
        assertEquals("file:///cache/a.jpg", StringUtil.getAlbumUrl("/cache/a.jpg"));
        assertEquals("http://h/a.jpg", StringUtil.getAlbumUrl("http://h/a.jpg"));
    }
}
