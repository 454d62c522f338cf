/*
 * Same fields as AddToPlaylistRequest: name, SongInfo list (initially null) and remain count.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.SongInfo;

import java.util.List;

public class ClearAddToPlaylistRequest extends BaseCmdRequest {
    public String name;
    public List<SongInfo> list;
    public int remain;
}
