/*
 * Command payload listing the SongInfo records to match and remove from the current playlist.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.SongInfo;

import java.util.List;

//播放列表：RemoveSelectedSongs的升级版，采用对比而不用索引的方式
public class RemoveFromCurPlaylist2Request extends BaseCmdRequest {
    public List<SongInfo> list;
}
