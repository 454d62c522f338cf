/*
 * Notification payload carrying the play mode as a bare integer code.
 */
package com.sollenex.msgmodule.message;

// 播放模式切换，列表内、列表间；列表播放、随机播放、单曲循环
// 例如：列表内循环、列表间随机、单曲循环
public class NotifyPlayMode extends BaseNotify {
    public int mode;
}
