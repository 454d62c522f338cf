/*
 * Notification payload carrying one PlayerStatus object for the newly active player.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.PlayerStatus;

// 播放器指针发生变化，有新的播放器出现
public class NotifyPlayerChanged extends BaseNotify {
    public PlayerStatus	player;
}
