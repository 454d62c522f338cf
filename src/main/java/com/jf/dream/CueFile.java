/*
 * Plain mutable holder that is filled field by field through its setters and does no parsing or
 * checks of its own. Each string stays null and the track number stays 0 until it is set.
 */
package com.jf.dream;

/**
 * One track of a CUE sheet: title, performer, album, the audio file it plays from and its
 * INDEX start/end times as written in the sheet (mm:ss:ff).
 */
public class CueFile {
    private String title;
    private String performer;
    private String album;
    private String path;
    private String filename;
    /**
     * Both INDEX fields hold the raw mm:ss:ff text as given, for example "03:15:40", and are never
     * turned into a count of frames or milliseconds here.
     */
    private String indexBegin;
    private String indexEnd;
    private int trackNum;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPerformer() {
        return performer;
    }

    public void setPerformer(String performer) {
        this.performer = performer;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getIndexBegin() {
        return indexBegin;
    }

    public void setIndexBegin(String indexBegin) {
        this.indexBegin = indexBegin;
    }

    public String getIndexEnd() {
        return indexEnd;
    }

    public void setIndexEnd(String indexEnd) {
        this.indexEnd = indexEnd;
    }

    public int getTrackNum() {
        return trackNum;
    }

    /**
     * Stored as given, with no range check, so 0 or a negative number is kept too.
     */
    public void setTrackNum(int trackNum) {
        this.trackNum = trackNum;
    }
}
