/*
 * Notification payload carrying the playback status as a free-form string value.
 */
package com.sollenex.msgmodule.message;

// 播放进度发生了变化，比如变化为停止，比如播放
public class NotifyPlayStatus extends BaseNotify {
    public String status;	//暂停，停止，播放，错误
}
