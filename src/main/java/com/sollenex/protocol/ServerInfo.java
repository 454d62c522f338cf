package com.sollenex.protocol;

/**
 * Holds five public strings for a server's name, mode, serial and versions, each null until set.
 */
public class ServerInfo {
    public String name;
    public String mode;
    public String serial;
    public String androidVer;
    public String mxVer;
}
