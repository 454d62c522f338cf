/*
 * Both public fields are set by the constructor and can still be changed freely afterwards.
 */
package com.jf.sidemenu2.models;

/**
 * A playlist of the user's streaming account: its title and id.
 */
public class PlaylistInfo {
    public String title;
    public String id;

    public PlaylistInfo(String title, String id) {
        this.title = title;
        this.id = id;
    }
}
