/*
 * Notification payload carrying the favorite songs as a list of SongInfo records.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.SongInfo;

import java.util.List;

public class NotifyFavoriteSongInfos extends BaseNotify	{
    public List<SongInfo>  songs;
}
