/*
 * Response with a name, total and offset ints, and a SongInfo list.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.SongInfo;

import java.util.List;

public class GetPlaylistResponse extends BaseCmdResponse {
    public String name;
    public int total;
    public int offset;
    public List<SongInfo> list;
}
