/*
 * Command payload wrapping a single SongInfo record for the play-song command.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.SongInfo;

public class MediaPlaySongRequest extends BaseCmdRequest {
    public SongInfo song; /* filename,path,artist,album */
}
