/*
 * Read-only bean for a track's context: every field has a getter and none has a setter, so the
 * values come only from how the object is built. Object fields may be null, and duration reads 0
 * when absent.
 */
package com.sollenex.AirableApi.been;

import java.io.Serializable;
import java.util.List;

/**
 * Context of one track: its links, pictures, actions and qualities.
 */
public class ContextBean implements Serializable {
    private String url;
    private String title;
    /**
     * Holds a list rather than one string; the getter returns the stored list itself, not a copy.
     */
    private List<String> id;
    private List<ImagesBean> images;
    private ActionsBean actions;
    private ContributorsBean artist;
    private ContributorsBean album;
    private int duration;
    private List<String> qualities;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getId() {
        return id;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public ActionsBean getActions() {
        return actions;
    }

    public ContributorsBean getArtist() {
        return artist;
    }

    public ContributorsBean getAlbum() {
        return album;
    }

    public int getDuration() {
        return duration;
    }

    public List<String> getQualities() {
        return qualities;
    }
}
