/*
 * Wraps one ActionBean behind a getter, like CollectionBean; nothing here sets it.
 */
package com.sollenex.AirableApi.been;

import java.io.Serializable;

/**
 * The playlist actions of an item.
 */
public class PlaylistBean implements Serializable {
    private ActionBean actions;

    public ActionBean getActions() {
        return actions;
    }
}
