/*
 * Holds a remain count and a SongInfo list, which starts as an empty ArrayList rather than null.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.SongInfo;

import java.util.ArrayList;
import java.util.List;

public class AddToCurPlaylistRequest extends BaseCmdRequest {
    public int remain;
    public List<SongInfo> list = new ArrayList<>();
}
