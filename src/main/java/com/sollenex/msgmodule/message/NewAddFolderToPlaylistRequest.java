package com.sollenex.msgmodule.message;

import java.util.List;

//playist/listPlayNewFoldersToPlaylist
public class NewAddFolderToPlaylistRequest extends BaseCmdRequest {
    public String name;
    /**
     * Holds plain path strings, unlike NewAddToPlaylistRequest, which sends SongInfo objects.
     */
    public List<String> pathList;  //only support files which matech current scan scope and type.
}
