/*
 * Mutable playlist record whose two times are held as strings, not numbers.
 */
package com.sollenex.msgmodule.data;

public class PlaylistDbInfo {
    public String name;
    public int totalSongs;
    public String createTime;
    public String cover;
    public String recentTime;
}
