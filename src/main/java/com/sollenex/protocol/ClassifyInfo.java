/*
 * Read from JSON; clssify_name carries the entry's name and has no setter.
 */
package com.sollenex.protocol;

/**
 * A classification entry (album, artist or style) named by clssify_name.
 */
public class ClassifyInfo {
    private String clssify_name;

    public String getClssify_name() {
        return clssify_name;
    }
}
