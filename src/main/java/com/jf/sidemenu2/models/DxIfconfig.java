/*
 * Holds the broadcast, address and mask strings of a network interface. isBlank is true only when
 * all three are null, so an empty string still counts as set.
 */
package com.jf.sidemenu2.models;

public class DxIfconfig {
    public String bcast;
    public String inetAddr;
    public String  mask;

    public boolean isBlank() {
        return inetAddr == null
                && bcast == null
                && mask == null;
    }

    public boolean isNotBlank() {
        return !isBlank();
    }
}
