/*
 * Serializable holder pairing a CollectionBean and a PlaylistBean, both null until set;
 * serializing it also writes whichever is non-null, so those types must be Serializable too.
 */
package com.sollenex.AirableApi.been;

import java.io.Serializable;

public class ActionsBean implements Serializable {
    private CollectionBean collection;
    private PlaylistBean playlist;

    public CollectionBean getCollection() {
        return collection;
    }

    public void setCollection(CollectionBean collection) {
        this.collection = collection;
    }

    public PlaylistBean getPlaylist() {
        return playlist;
    }

    public void setPlaylist(PlaylistBean playlist) {
        this.playlist = playlist;
    }
}
