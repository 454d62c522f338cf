/*
 * Command payload naming a playlist, with an offset and a count selecting its entries.
 */
package com.sollenex.msgmodule.message;

//播放列表：从指定的列表中删除一些歌曲
public class RemoveFromPlaylistRequest extends BaseCmdRequest {
    public String name;
    public int offset;
    public int number;
}
