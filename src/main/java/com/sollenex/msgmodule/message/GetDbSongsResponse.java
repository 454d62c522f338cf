/*
 * Response with total and offset ints plus a SongInfo list left null initially.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.SongInfo;

import java.util.List;

public class GetDbSongsResponse extends BaseCmdResponse {
    public int total;
    public int offset;
    public List<SongInfo> list;
}
