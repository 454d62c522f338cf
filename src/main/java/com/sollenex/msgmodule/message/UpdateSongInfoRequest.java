/*
 * Command payload wrapping one SongInfo record with the song's new details; that single song field
 * is all it adds to the shared request base class.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.SongInfo;

//当UI发现缺失字段之后，发起ParseSongInfo，
//  1.如果在处理过程中，文件被删除或移走了，那么也认为成功处理完成，MusicParser只要尝试去读取就行了。
//  2.请求超时或者发起请求无应答或ParseSongInfo返回失败时，则认为失败，应停止对应的UI，全部是按sourceID的形式，当有新的状态ID发起之后，之前的状态便统一认为不存在
//  3.请求成功之后，应该刷新歌曲列表渲染。
//1.成功调用ParseSongInfo返回成功时。
//2.成功调用UpdateSongInfo返回成功时
public class UpdateSongInfoRequest extends BaseCmdRequest {
    public SongInfo song;

}
