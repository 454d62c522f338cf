/*
 * View callback receiving the loaded songs as Realm query results.
 */
package com.jf.sidemenu2.interfaces;

import com.sollenex.protocol.Song;

import io.realm.RealmResults;

public interface iAlbumFragment {

    void loadAlbumCompleted(RealmResults<Song> songs);
}
