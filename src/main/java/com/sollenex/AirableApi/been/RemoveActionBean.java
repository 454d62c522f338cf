/*
 * Read-only title and url pair, the same shape as DeleteActionBean and InsertActionBean; either
 * field may be null.
 */
package com.sollenex.AirableApi.been;

import java.io.Serializable;

/**
 * The link that removes the item.
 */
public class RemoveActionBean implements Serializable {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
