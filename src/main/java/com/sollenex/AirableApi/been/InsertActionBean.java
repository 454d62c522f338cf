/*
 * Read-only title and url pair, the same shape as DeleteActionBean and RemoveActionBean; either
 * field may be null.
 */
package com.sollenex.AirableApi.been;

import java.io.Serializable;

/**
 * The link that inserts the item.
 */
public class InsertActionBean implements Serializable {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
