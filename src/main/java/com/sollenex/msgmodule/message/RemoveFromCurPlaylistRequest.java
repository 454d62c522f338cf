/*
 * Command payload with integer offset and number fields selecting a run of current-playlist
 * entries.
 */
package com.sollenex.msgmodule.message;

//播放列表：从当前播放列表中删除指定数量和偏移的歌曲
public class RemoveFromCurPlaylistRequest extends BaseCmdRequest {
    public int offset;
    public int number;
}
