/*
 * Loads all songs of a given type asynchronously through a SongDaoImpl and copies them unfiltered
 * into the songs field when the DAO's FindSongResult callback succeeds. A failure, or an exception
 * while starting the query, is only logged. onDestroyView calls onStop on the same DAO instance
 * that loadDbSongs used.
 */
package com.jf.sidemenu2.presenter;

import android.content.Context;
import android.util.Log;

import com.jf.sidemenu2.UI.fragments.inner.fragments.TabSongFragment;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.SongDao;
import com.jf.sidemenu2.interfaces.iSongMusicScanPresenter;
import com.jf.sidemenu2.models.SongDaoImpl;
import com.sollenex.protocol.Song;

import java.util.ArrayList;
import java.util.List;

public class SongMusicScanPresenter implements iSongMusicScanPresenter {

    private final static String TAG = "SongMusicScanPresenter";

    private Context context;

    private SlidingApplication app;

    private TabSongFragment songFragment;

    private SongDao songDaoImpl;

    /**
     * Null until the first onSuccess, then replaced by a new list on each success.
     */
    List<Song> songs;

    public SongMusicScanPresenter(Context context,TabSongFragment mainPageFragment){
        this.context = context;
        this.songFragment = mainPageFragment;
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
                    Log.i(TAG,"onSuccess songsResult="+(songsResult == null ? "null" : String.valueOf(songsResult.size())));
                    songs = new ArrayList<>();
                    // Null or empty input leaves songs as an empty list, so it is not null after
                    // any success.
                    if(songsResult != null && songsResult.size()>0){
                        songs.addAll(songsResult);
                    }
                    if(songFragment != null && songs != null) {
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
