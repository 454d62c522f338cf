/*
 * View callback receiving the song list once loading completes.
 */
package com.jf.sidemenu2.interfaces;

import com.sollenex.protocol.Song;

import java.util.List;

public interface iSongFragment {

    void loadSongCompleted(List<Song> mSongList);
}
