/*
 * Mutable holder for the player's current state: the song, its path, the play time and total, the
 * queue index, the play mode and the favourite flag. Callers update each field through its setter
 * as status arrives.
 */
package com.sollenex.protocol;

import com.sollenex.msgmodule.data.SongInfo;

/**
 * What the player is playing now, mirrored from the device's player status and notifications.
 */
public class PlaySongInfo {
    /**
     * Starts as "stop", so the state reads as stopped before any status has arrived.
     */
    public String state = "stop";
    /**
     * Null until a song is set.
     */
    private SongInfo curSong;
    /**
     * Only has a setter; readers use curSong or songPath.
     */
    private String songName;
    private String songPath;
    /**
     * Paired with total, which has the same type; neither is converted here.
     */
    private int currPlayTime;
    private int total;
    /**
     * The queue position as set by the caller; no range is checked.
     */
    private int currentIndex;
    private int playMode;
    /**
     * Held as an int rather than a boolean, just as it is given.
     */
    private int isFavorite;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public SongInfo getCurSong() {
        return curSong;
    }

    public void setCurSong(SongInfo curSong) {
        this.curSong = curSong;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongPath() {
        return songPath;
    }

    public void setSongPath(String songPath) {
        this.songPath = songPath;
    }

    public int getCurrPlayTime() {
        return currPlayTime;
    }

    public void setCurrPlayTime(int currPlayTime) {
        this.currPlayTime = currPlayTime;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }
}
