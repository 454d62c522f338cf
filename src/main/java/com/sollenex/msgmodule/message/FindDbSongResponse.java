/*
 * Response with total and offset ints alongside a SongInfo list, which starts null.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.SongInfo;

import java.util.List;

public class FindDbSongResponse extends BaseCmdResponse {
    public int total;
    public int offset;
    public List<SongInfo> list;
}
