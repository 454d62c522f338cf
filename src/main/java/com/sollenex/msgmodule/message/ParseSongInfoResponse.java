/*
 * Command response returning the songs found as a SoundInfo-free list of SongInfo records, its
 * only field.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.SongInfo;

import java.util.List;

//返回调用parseSongInfo之前需要确认的列表，UI同时需要检查title[length]等信息
//返回歌曲列表，一般目录范围内的所有数据
public class ParseSongInfoResponse extends BaseCmdResponse {
    public List<SongInfo> list;
}
