/*
 * Holds one status string behind a getter; nothing here sets it.
 */
package com.sollenex.AirableApi.been;

import java.io.Serializable;

/**
 * Reply of signing out of a service.
 */
public class LogoutInfo implements Serializable {
    private String status;

    public String getStatus() {
        return status;
    }
}
