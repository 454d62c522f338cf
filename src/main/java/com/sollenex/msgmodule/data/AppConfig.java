/*
 * Plain mutable holder of integer and boolean settings; every field starts at Java's zero or false
 * default.
 */
package com.sollenex.msgmodule.data;

public class AppConfig {
    public int language;
    public int playMode;
    public int screenMode;
    public boolean breakpoint;
    public boolean jumpSong;
    public boolean gapless;
    public boolean enableFixSR;
    public int samplerate;
    public int dsdMode;
}
