/*
 * Presenter contract: loadDbSongs takes an int type, onDestroyView ends work with the view.
 */
package com.jf.sidemenu2.interfaces;

public interface iSongMusicScanPresenter {

    void loadDbSongs(int type);

    void onDestroyView();
}
