/*
 * Notification payload naming the affected playlist only by its string name.
 */
package com.sollenex.msgmodule.message;

// 当播放列表发生变化时的通知
public class NotifyPlaylistChanged extends BaseNotify {
    public String listName;
}
