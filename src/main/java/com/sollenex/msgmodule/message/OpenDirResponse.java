package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.SongInfo;

import java.util.List;

public class OpenDirResponse extends BaseCmdResponse {
    public List<SongInfo> list; /*all sub dir or file */
    public String path;
    /**
     * Has no total field, unlike OpenDirResponse2, so the page count cannot be learned from it.
     */
    public int offset;
}
