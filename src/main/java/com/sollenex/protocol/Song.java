/*
 * Realm model of one library song. It holds the path key, the names, the format details, up to
 * five cover image candidates with an index, and the flags for where the song came from. Its one
 * computed value is the index letter for an A-Z list, which pinyin4j derives for Chinese names.
 */
package com.sollenex.protocol;

import net.sourceforge.pinyin4j.PinyinHelper;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A song of the app's library, stored with Realm and keyed by its path. albumImage..albumImage5
 * are the cover candidates found beside it.
 */
public class Song extends RealmObject {
    /**
     * Not the key; two songs may share an id.
     */
    private long id;
    private String name;
    /**
     * Path is the key, so saving a song whose path is already stored targets the stored row.
     */
    @PrimaryKey
    private String path;
    /**
     * Only written here; no getter is shown.
     */
    private String parentPath;
    private String artist;
    private String album;
    private String style;
    private String devName;
    private String format;
    /**
     * Has a getter but no setter; it is filled elsewhere, for example by Realm.
     */
    private int bitDepth;
    private int musicType;
    /**
     * Read only through isHavePic; no setter is shown.
     */
    private boolean havePic;
    private String albumImage;
    private String albumImage2;
    private String albumImage3;
    private String albumImage4;
    private String albumImage5;
    /**
     * An int beside the five albumImage fields, with no range check.
     */
    private int imgIndex;
    /**
     * These flags only have setters.
     */
    private boolean loadInfo;
    private boolean local;
    private boolean samba;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getDevName() {
        return devName;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getBitDepth() {
        return bitDepth;
    }

    public int getMusicType() {
        return musicType;
    }

    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }

    public boolean isHavePic() {
        return havePic;
    }

    public String getAlbumImage() {
        return albumImage;
    }

    public void setAlbumImage(String albumImage) {
        this.albumImage = albumImage;
    }

    public void setAlbumImage2(String albumImage2) {
        this.albumImage2 = albumImage2;
    }

    public void setAlbumImage3(String albumImage3) {
        this.albumImage3 = albumImage3;
    }

    public void setAlbumImage4(String albumImage4) {
        this.albumImage4 = albumImage4;
    }

    public void setAlbumImage5(String albumImage5) {
        this.albumImage5 = albumImage5;
    }

    public void setImgIndex(int imgIndex) {
        this.imgIndex = imgIndex;
    }

    public void setLoadInfo(boolean loadInfo) {
        this.loadInfo = loadInfo;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void setSamba(boolean samba) {
        this.samba = samba;
    }

    /**
     * The index letter of the song's name for the A-Z side bar: its first letter, or the first
     * letter of a Chinese character's pinyin, in upper case; "#" for anything else.
     */
    public String getSortFirstLetter() {
        // Null, empty or blank names all go to "#".
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        // Leading spaces are skipped, so "  apple" starts with 'a'.
        char c = name.trim().charAt(0);
        // pinyin4j returns null for characters that are not Chinese, which leaves Latin letters,
        // digits and symbols unchanged.
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin != null && pinyin.length > 0 && !pinyin[0].isEmpty()) {
            // For a character with several readings, only the first reading's initial is used.
            c = pinyin[0].charAt(0);
        }
        c = Character.toUpperCase(c);
        // Worked cases: "apple" gives "A", a Chinese character whose first reading starts with 'z'
        // gives "Z", "3 Doors" gives "#", and an accented initial such as 'é' becomes 'É', which
        // lies outside A-Z and gives "#".
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
