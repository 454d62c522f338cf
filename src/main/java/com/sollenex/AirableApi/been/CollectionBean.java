/*
 * Wraps one ActionBean behind a getter; nothing here sets it, so it may be null.
 */
package com.sollenex.AirableApi.been;

import java.io.Serializable;

/**
 * The collection (favourites) actions of an item.
 */
public class CollectionBean implements Serializable {
    private ActionBean actions;

    public ActionBean getActions() {
        return actions;
    }
}
