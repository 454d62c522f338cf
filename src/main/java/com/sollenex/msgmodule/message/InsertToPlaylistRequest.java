package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.SongInfo;

import java.util.List;

/**
 * Fields are assigned directly, so any field left unset keeps its Java default: 0 for offset and
 * remain, null for list.
 */
public class InsertToPlaylistRequest extends BaseCmdRequest {
    public String	name;		/*playlist name*/
    public int	offset;
    public int	remain;		/*insert via index, greater equal to 0. insert via before the index*/
    /**
     * Stays null unless assigned, which a reader must tell apart from an empty list.
     */
    public List<SongInfo> list;		/*New songs*/
}
