/*
 * View callback receiving a LinkedList of Song once loading completes.
 */
package com.jf.sidemenu2.interfaces;

import com.sollenex.protocol.Song;

import java.util.LinkedList;

public interface ISongSheetListFragment {

    void loadSongCompleted(LinkedList<Song> song);
}
