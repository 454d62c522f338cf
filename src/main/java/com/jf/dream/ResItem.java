/*
 * Plain holder filled through setters with no checks of its own. The CUE flag is an int rather
 * than a boolean, and for a plain file the track number and index strings keep their defaults of 0
 * and null.
 */
package com.jf.dream;

/**
 * A playable resource found on the phone: title, url, whether it is a CUE track (1) and, for a
 * CUE track, its number and INDEX start/end times.
 */
public class ResItem {
    private String title;
    private String url;
    private int isCue;
    private int trackNum;
    private String index_Start;
    private String index_End;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIsCue(int isCue) {
        this.isCue = isCue;
    }

    public void setTrackNum(int trackNum) {
        this.trackNum = trackNum;
    }

    public void setIndex_Start(String index_Start) {
        this.index_Start = index_Start;
    }

    public void setIndex_End(String index_End) {
        this.index_End = index_End;
    }
}
