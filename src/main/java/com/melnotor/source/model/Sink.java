/*
 * Mutable holder for one mirroring target, filled through setters; each field stays null or 0
 * until it is set.
 */
package com.melnotor.source.model;

/**
 * A device that shows its screen for mirroring: its name, address, discovery tag and the port of
 * its screen stream (RTSP); control messages go to the port after it.
 */
public class Sink {
    private String name;
    /**
     * Kept as a plain string; nothing here resolves or checks its format.
     */
    private String host;
    private String tag;
    /**
     * Stored as given, with no range check; it is 0 until setScreenPort is called.
     */
    private int screenPort;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getScreenPort() {
        return screenPort;
    }

    public void setScreenPort(int screenPort) {
        this.screenPort = screenPort;
    }
}
