/*
 * Loads songs of a given type asynchronously through a SongDaoImpl and keeps only those for which
 * MusicUtil2.isDsd, given each song's format and bit depth, returns true. The filtered list is
 * stored in the songs field from the DAO's FindSongResult callback. A failure, or an exception
 * while starting the query, is only logged. onDestroyView calls onStop on the same DAO instance
 * that loadDbSongs used.
 */
package com.jf.sidemenu2.presenter;

import android.content.Context;
import android.util.Log;

import com.jf.sidemenu2.UI.fragments.inner.fragments.TabDSDFragment;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.SongDao;
import com.jf.sidemenu2.interfaces.iSongMusicScanPresenter;
import com.jf.sidemenu2.models.SongDaoImpl;
import com.jf.utile.MusicUtil2;
import com.sollenex.protocol.Song;

import java.util.ArrayList;
import java.util.List;

public class DSDMusicScanPresenter implements iSongMusicScanPresenter {

    private final static String TAG = "DSDMusicScanPresenter";

    private Context context;

    private SlidingApplication app;

    private TabDSDFragment DSDFragment;

    private SongDao songDaoImpl;

    /**
     * Null until the first onSuccess, then replaced by a new list on each success.
     */
    List<Song> songs;

    public DSDMusicScanPresenter(Context context,TabDSDFragment DSDFragment){
        this.context = context;
        this.DSDFragment = DSDFragment;
        app = SlidingApplication.getInstance();
        songDaoImpl = new SongDaoImpl();
    }

    @Override
    public void loadDbSongs(int type) {
        try{
            Log.i(TAG,"loadDbSongs()");
            // Returns before results arrive; the surrounding try catches only what is thrown
            // before getAllSongAsync returns.
            songDaoImpl.getAllSongAsync(type,new SongDao.FindSongResult() {
                @Override
                public void onSuccess(List<Song> songsResult) {
                    Log.i(TAG,"onSuccess songsResult="+(songsResult == null ? "null" : songsResult.size()));
                    songs = new ArrayList<>();
                    // Null or empty input leaves songs empty, not null; e.g. 5 results of which 2
                    // pass isDsd give a size of 2.
                    if(songsResult != null && songsResult.size()>0){
                        for(Song song:songsResult)
                            if (MusicUtil2.isDsd(song.getFormat(),song.getBitDepth()))
                                songs.add(song);
                    }
                    if(DSDFragment != null && songs != null) {
                        Log.i(TAG,"songs.size() = " + songs.size());

                    }
                }

                @Override
                public void onFailed() {
                    Log.i(TAG,"onFailed");
                }

                @Override
                public void onNum(int total) {

                }
            });
        }catch (Exception e){
            Log.i(TAG,"loadDbSongs e:"+e);
        }
    }



    @Override
    public void onDestroyView() {
        if(songDaoImpl != null )
            songDaoImpl.onStop();


    }


}
