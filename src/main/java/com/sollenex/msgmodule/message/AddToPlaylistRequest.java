/*
 * Holds a name, a SongInfo list and a remain count; the list field starts null.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.SongInfo;

import java.util.List;

public class AddToPlaylistRequest extends BaseCmdRequest {
    public String name;
    public List<SongInfo> list;
    public int remain;
}
