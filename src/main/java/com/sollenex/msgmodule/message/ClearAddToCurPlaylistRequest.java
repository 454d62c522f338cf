/*
 * Same fields as AddToCurPlaylistRequest: a remain count plus a SongInfo list initialised empty.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.SongInfo;

import java.util.ArrayList;
import java.util.List;

public class ClearAddToCurPlaylistRequest extends BaseCmdRequest {
    public int remain;
    public List<SongInfo> list = new ArrayList<>();
}
