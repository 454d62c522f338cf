/*
 * Wraps one ContextBean behind a getter only; nothing here sets it, so it may be null.
 */
package com.sollenex.AirableApi.been;

import java.io.Serializable;

/**
 * Reply of a collection or playlist action: the item's context after the change.
 */
public class ActionInfo implements Serializable {
    private ContextBean context;

    public ContextBean getContext() {
        return context;
    }
}
