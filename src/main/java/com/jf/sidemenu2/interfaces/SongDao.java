/*
 * Song storage contract: single and bulk inserts, reads of the whole library by an int type or by
 * album, artist, style or name text, listings by artist, album, style or folder, and deletes by
 * path or of everything. Most reads return void and answer through callbacks, either
 * FindSongResult or nested types of SongDaoImpl, which ties this interface to that class;
 * getAllSong, findByName and findByNameAsync return their results directly.
 */
package com.jf.sidemenu2.interfaces;

import com.jf.sidemenu2.models.SongDaoImpl;
import com.sollenex.protocol.Song;

import java.util.LinkedList;
import java.util.List;

public interface SongDao  {

    /**
     * 扫描数据库 返回Song列表
     */
    interface FindSongResult {
        void onNum(int num);
        void onSuccess(List<Song> list);
        void onFailed();
    }


    void onStop();

    void insertAll(List<Song> listSongs);

    /**
     * Returns its list to the caller directly, so the caller waits for the whole read.
     */
    LinkedList<Song> getAllSong();

    void getAllSongAsync(int type, FindSongResult callback);

    void getAllSongLikeName(String name, FindSongResult callback);

    void getAllSongInAlbumAsync(String album, FindSongResult callback);

    void getAllSongInArtistAsync(String artist, FindSongResult callback);

    void getAllSongInStyleAsync(String style, FindSongResult callback);

    Song findByName(String name);

    Song findByNameAsync(String name);

    void addAllSongs(List<Song> songs);

    void insert(Song song);

    void insertAllAsync(final List<Song> songs);

    void addAllSongsAsync(List<Song> songs, SongDaoImpl.onResultListener listener);

    void insertAsync(Song song);

    void getAllSongLikeArtist(String text, SongDaoImpl.Callback callback);

    void getAllSongLikeAlbum(String text, SongDaoImpl.Callback callback);

    void getAllSongLikeStyle(String text, SongDaoImpl.Callback callback);

    void deleteAllAsync(SongDaoImpl.onResultListener listener);

    void deleteByPathAsync(String path, SongDaoImpl.onResultListener listener);

    void findAllArtistAsync(SongDaoImpl.Callback callback);

    void findAllAlbumAsync(SongDaoImpl.Callback callback);

    void findAllStyleAsync(SongDaoImpl.Callback callback);

    void findAllFloderAsync(SongDaoImpl.Callback callback);

    void deleteAll();
}
