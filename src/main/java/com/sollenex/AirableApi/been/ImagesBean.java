/*
 * Holds one picture url behind a getter; it may be null.
 */
package com.sollenex.AirableApi.been;

import java.io.Serializable;

/**
 * One picture of an item.
 */
public class ImagesBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
