/*
 * Public-field request holding offset, remain and a SongInfo list that starts as an empty
 * ArrayList.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.SongInfo;

import java.util.ArrayList;
import java.util.List;

public class InsertToCurPlaylistRequest extends BaseCmdRequest {
    public int offset;
    public List<SongInfo> list= new ArrayList<SongInfo>();
    public int remain;
}
