/*
 * Notification payload carrying one SongInfo record that holds the refreshed song details.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.SongInfo;

//事件通知:当音乐文件信息更新之后的通知
public class NotifyDetailedSongInfo extends BaseNotify {
    public SongInfo song;
}
