/*
 * Read-only title and url pair; it has the same shape as InsertActionBean and RemoveActionBean but
 * is a separate type.
 */
package com.sollenex.AirableApi.been;

import java.io.Serializable;

/**
 * The link that deletes the item.
 */
public class DeleteActionBean implements Serializable {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
