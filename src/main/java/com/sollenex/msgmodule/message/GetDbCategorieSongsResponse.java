/*
 * Response with a name, total and offset ints, and a SongInfo list that starts null.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.SongInfo;

import java.util.List;

public class GetDbCategorieSongsResponse extends BaseCmdResponse {
    public String name;
    public int total;
    public int offset;
    public List<SongInfo> list;
}
