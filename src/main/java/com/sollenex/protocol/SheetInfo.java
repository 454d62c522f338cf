/*
 * Plain holder for a sheet's name and song count, both public and set in the constructor.
 */
package com.sollenex.protocol;

/**
 * A song sheet (playlist) of the device: its name and number of songs.
 */
public class SheetInfo {
    public String name;
    public int count;

    public SheetInfo(String name, int count) {
        // Neither argument is checked, so name may be null and count negative.
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }
}
