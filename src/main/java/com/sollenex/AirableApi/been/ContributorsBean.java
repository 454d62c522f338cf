/*
 * Read-only title and url pair, shared by the track, entry and account beans; either field may be
 * null.
 */
package com.sollenex.AirableApi.been;

import java.io.Serializable;

/**
 * A linked item (artist, album or other contributor) given by title and url.
 */
public class ContributorsBean implements Serializable {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
