package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.SongInfo;

import java.util.List;

public class NewAddToPlaylistRequest extends BaseCmdRequest {
    public String	 name;         //playlist name
    /**
     * An unset remain is 0, which the rule beside it maps to the head, so appending needs an
     * explicit -1.
     */
    public int  remain;     //-1 at tail, 0 at head, n means at index=n
    public List<SongInfo> list;       //New songs
}
