/*
 * Notification payload pairing the playback progress with the total duration as two ints.
 */
package com.sollenex.msgmodule.message;

// 当播放器的进度发生变化之后会产生的通知，修改进度只能播放之后才能产生
public class NotifyTimePosition extends BaseNotify {
    public int progress;	//进度值：当文件长度为0时，进度值必须填入为0
    public int duration;  //当前音频的总长，
}
