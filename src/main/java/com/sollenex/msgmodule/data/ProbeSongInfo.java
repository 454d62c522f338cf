/*
 * Mutable record of probed audio metadata. duration and size are long while rates and depths are
 * int, and every field defaults to null or zero.
 */
package com.sollenex.msgmodule.data;

public class ProbeSongInfo {
    public String title;
    public String artist;
    public String album_artist;
    public String album;
    public String genre;
    public String albumCover;
    public long duration;
    public long size;
    public String format;
    public String date;
    public int bitrate;
    public int bitdepth;
    public int samplerate;
    public int mqa_samplerate;
    public int channels;
}
