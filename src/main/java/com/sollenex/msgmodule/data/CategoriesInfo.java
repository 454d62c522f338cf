/*
 * Mutable record of one category entry, with integer constants beside it; no methods act on the
 * fields.
 */
package com.sollenex.msgmodule.data;

public class CategoriesInfo {
    public long id;
    public String name;
    public String artist;
    public String albumCover;
    public String genre;
    public String diskUuid;
    public int totalAlbums;
    public int totalSongs;

    /**
     * The CATEGORIES_* values are distinct powers of two (1, 2, 4, 8, 0x10, 0x20, 0x8000). Any mix
     * of them can therefore be ORed into one int and each one tested with a bitwise AND without
     * overlap.
     */
    public static final int CATEGORIES_TITLE = 1;
    public static final int CATEGORIES_ALBUM = 2;
    public static final int CATEGORIES_ARTIST = 4;
    public static final int CATEGORIES_GENRE = 8;

    public static final int CATEGORIES_DSD = 0x10;
    public static final int CATEGORIES_PCM = 0x20;

    public static final int CATEGORIES_FIND = 0x8000;
}
