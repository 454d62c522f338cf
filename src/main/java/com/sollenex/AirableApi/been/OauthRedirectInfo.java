/*
 * Holds one url behind a getter; nothing here sets it.
 */
package com.sollenex.AirableApi.been;

import java.io.Serializable;

/**
 * Where the sign-in continues.
 */
public class OauthRedirectInfo implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
