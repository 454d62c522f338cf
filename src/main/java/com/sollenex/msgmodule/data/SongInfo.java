/*
 * Serializable record of a song or browse entry whose fileType codes group local, HTTP, Baidu,
 * Samba and Airable sources into numeric ranges. copyFrom overwrites every field from another
 * instance, so one SongInfo can be refreshed in place while other holders keep their reference to
 * it.
 */
package com.sollenex.msgmodule.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SongInfo implements Serializable {
    public long id;
    public String filename;
    public String path;
    public String diskUuid;
    public long size;
    public String title;
    public String artist;
    public String album;
    public String genre;
    /**
     * Starts as an empty list, so a new instance has no null cover list; copyFrom replaces it with
     * the source's list object.
     */
    public List<String> albumCover = new ArrayList<String>();
    public long duration;
    public String format;
    public int bitrate;
    public int bitDepth;
    public int samplerate;
    public int channels;
    public String date;
    public int fileType;
    public long startTime;
    public long endTime;
    public String cuePath;
    public int track;
    public int coverSelect;
    public boolean isDetailed;
    public boolean isExist;
    public boolean isFavorite;
    public String curUrl;
    public String parentUrl;
    public String redirectUrl;
    public String playUrl;
    public int mqaSamplerate;

    /**
     * The local types 1 to 4 are below this bound of 99, and every other group starts at 101 or
     * more, so comparing fileType with it splits local from remote. In the HTTP, Baidu and Samba
     * groups the last digit follows the local order (1 directory, 2 file, 3 cue, 4 ISO): for
     * example, 113 % 10 = 3 matches FILE_TYPE_CUE.
     */
    public static final int FILE_TYPE_NATIVE_MAX_NUM = 99;
    public static final int FILE_TYPE_DIRECTORY = 1;
    public static final int FILE_TYPE_NORMAL    = 2;
    public static final int FILE_TYPE_CUE       = 3;
    public static final int FILE_TYPE_ISO       = 4;

    public static final int FILE_TYPE_HTTP_DIRECTORY    = 101;
    public static final int FILE_TYPE_HTTP_FILE         = 102;
    public static final int FILE_TYPE_HTTP_CUE          = 103;
    public static final int FILE_TYPE_HTTP_ISO          = 104;

    public static final int FILE_TYPE_BAIDU_DIRECTORY   = 111;
    public static final int FILE_TYPE_BAIDU_FILE        = 112;
    public static final int FILE_TYPE_BAIDU_CUE         = 113;
    public static final int FILE_TYPE_BAIDU_ISO         = 114;

    /**
     * FILE_TYPE_SAMBA has the same value, 202, as FILE_TYPE_SAMBA_FILE. A switch therefore cannot
     * have case labels for both, and a test against either one matches both.
     */
    public static final int FILE_TYPE_SAMBA = 202;
    public static final int FILE_TYPE_SAMBA_DIRECTORY = 201;
    public static final int FILE_TYPE_SAMBA_FILE = 202;
    public static final int FILE_TYPE_SAMBA_CUE = 203;
    public static final int FILE_TYPE_SAMBA_ISO = 204;

    /**
     * Airable codes 121 to 125 sit between the Baidu and Samba groups and do not follow the
     * directory, file, cue, ISO order of the other groups.
     */
    public static final int FILE_TYPE_AIRABLE_DIRECTORY = 121;
    public static final int FILE_TYPE_AIRABLE_TRACK = 122;
    public static final int FILE_TYPE_AIRABLE_ALBUM = 123;
    public static final int FILE_TYPE_AIRABLE_ARTIST = 124;
    public static final int FILE_TYPE_AIRABLE_FLAYLIST = 125;

    /**
     * Copies each field in turn, and a null argument throws NullPointerException at the first
     * read. Primitives and strings end up independent, but albumCover becomes the same list
     * object, so adding a cover through either instance shows in both.
     */
    public void copyFrom(SongInfo info) {
        this.id = info.id;
        this.filename = info.filename;
        this.path = info.path;
        this.diskUuid = info.diskUuid;
        this.size = info.size;
        this.title = info.title;
        this.artist = info.artist;
        this.album = info.album;
        this.genre = info.genre;
        this.albumCover = info.albumCover;
        this.duration = info.duration;
        this.format = info.format;
        this.bitrate = info.bitrate;
        this.bitDepth = info.bitDepth;
        this.samplerate = info.samplerate;
        this.channels = info.channels;
        this.date = info.date;
        this.fileType = info.fileType;
        this.startTime = info.startTime;
        this.endTime = info.endTime;
        this.cuePath = info.cuePath;
        this.track = info.track;
        this.coverSelect = info.coverSelect;
        this.isDetailed = info.isDetailed;
        this.isExist = info.isExist;
        this.isFavorite = info.isFavorite;
        this.curUrl = info.curUrl;
        this.parentUrl = info.parentUrl;
        this.redirectUrl = info.redirectUrl;
        this.playUrl = info.playUrl;
        this.mqaSamplerate = info.mqaSamplerate;
    }
}
