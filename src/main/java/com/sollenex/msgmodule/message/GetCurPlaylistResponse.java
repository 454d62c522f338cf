/*
 * Response with total and offset ints and a SongInfo list, null until assigned.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.SongInfo;

import java.util.List;

public class GetCurPlaylistResponse extends BaseCmdResponse {
    public int total;
    public int offset;
    public List<SongInfo> list;
}
