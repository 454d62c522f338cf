/*
 * Command payload naming a playlist and listing the SongInfo records to remove from it by
 * comparison.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.SongInfo;

import java.util.List;

//播放列表：RemoveFromPlaylist一个升级版，采用载体对比方式，而不是索引
public class RemoveFromPlaylist2Request extends BaseCmdRequest {
    public String name;
    public List<SongInfo> list;
}
