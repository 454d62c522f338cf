/*
 * Stores and reads Song rows in a Realm database taken from DbManager, serving as the app's
 * SongDao. Writes run either as blocking transactions on the caller's thread or as asynchronous
 * transactions whose RealmAsyncTask handles sit in public fields, so a repeat request of the same
 * kind cancels the pending one and onStop cancels most of them together. The paged, per-style,
 * per-artist and per-album async reads and the distinct album, artist and style lists all skip
 * songs whose devName matches a DbInfoParam in SlidingApplication's dbList with online equal to 0.
 * Callers get unmanaged copies made with copyFromRealm, through onResultListener, FindSongResult,
 * Callback or onResultToArrayListListener.
 */
package com.jf.sidemenu2.models;

import android.content.Context;
import android.util.Log;

import com.jf.data.DbManager;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.SongDao;
import com.sollenex.protocol.DbInfoParam;
import com.sollenex.protocol.Song;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.exceptions.RealmException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps one Realm instance for its whole life. Most methods are synchronized on this object, so
 * two of them never build queries or start transactions on mRealm at once, though the async
 * transaction bodies run later on Realm's own background thread.
 */
public class SongDaoImpl implements SongDao {

    private static final String TAG = "SongDaoImpl";
    /**
     * Realm from DbManager. Several methods fetch it again when it is null before use, while
     * others simply do nothing when it is null.
     */
    private Realm mRealm;
    private Context context;
    private final int mPerPageSize = 500;
    /**
     * Result of whichever query ran last among the methods that write it, including writes made
     * from inside async transaction bodies; each such call overwrites it.
     */
    private RealmResults<Song> result;
    /**
     * Handle of the latest async transaction of each kind. Each method replaces its handle on
     * every call, and onStop cancels the four query handles and the insert, add and delete
     * handles.
     */
    public RealmAsyncTask allSongChangeTask;
    public RealmAsyncTask allAlbumChangeTask;
    public RealmAsyncTask allArtistChangeTask;
    public RealmAsyncTask allStyleChangeTask;
    public RealmAsyncTask insertAllTask;
    public RealmAsyncTask addAllSongsTask;
    public RealmAsyncTask insertTask;
    public RealmAsyncTask deleteTask;
    /**
     * Handles for the two album-image-index updates. Each update method cancels its own pending
     * task before starting a new one; onStop does not touch these two.
     */
    public RealmAsyncTask updateAblumIndexByAblumTask,updateAblumIndexByParentPathTask;

    /**
     * Async results are kept in fields so they stay reachable while their one-shot change
     * listeners wait for the first delivery; findAllFloderAsync also stores its folder list in
     * styleResult.
     */
    private RealmResults<Song> albumResult,artistResult,styleResult;
    private RealmResults<Song> albumLikeResult,artistLikeResult,styleLikeResult,songLikeNameResult;
    /**
     * Set by getNoExistDevSongs; onStop removes any change listeners attached to it.
     */
    private RealmResults<Song> songResult;

    /**
     * A new listener is created on every find call and attached to the matching result field.
     */
    private RealmChangeListener findlbumCallBack,findArtistCallBack,findStlyeCallBack;
    private RealmChangeListener<RealmResults<Song>> findAllSongCallBack,findAllSongInAlbumCallBack,
            findAllSongInArtistCallBack,findAllSongInStyleCallBack,findAllSongLikeNameCallBack;

    /**
     * The null test always passes because the field starts out null. A Realm instance can only be
     * used on the thread that opened it, so synchronous calls and the calls that start async work
     * belong on the constructing thread.
     */
    public SongDaoImpl() {
        if (mRealm == null) {
            mRealm = DbManager.getInstance().getRealm();
        }
    }

    @Override
    public void insert(final Song song) {
        if (mRealm != null) {
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // copyToRealm adds a new managed copy; the passed object itself stays
                    // unmanaged.
                    realm.copyToRealm(song);
                }
            });
        }
    }

    @Override
    public void insertAll(final List<Song> songs) {

    }

    @Override
    public synchronized void insertAsync(final Song song) {
        if(mRealm != null) {
            insertTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealm(song);
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {

                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {

                }
            });
        }
    }

    @Override
    public synchronized void insertAllAsync(final List<Song> songs) {
        if (mRealm == null) {
            Log.i(TAG, "mRealm is null");
            return;
        }

        // The catch blocks only cover exceptions thrown while starting the transaction; a failure
        // inside the background body does not reach them.
        try {
            insertAllTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // A row whose primary key already exists is overwritten rather than added, so
                    // sending the same songs again does not duplicate them.
                    realm.copyToRealmOrUpdate(songs);
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {

                }
            });
        } catch (RealmException error) {

            Log.e(TAG, "e:" + error);

        } catch (Exception e) {
            Log.e(TAG, "e:" + e);
        }
    }

    @Override
    public synchronized void addAllSongs(final List<Song> songs) {
        if (mRealm == null) {
            mRealm = DbManager.getInstance().getRealm();
        }
        // All copies run in one blocking transaction, so when any copy throws the whole
        // transaction is cancelled and none of the list is kept.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (int k = 0; k < songs.size(); k++) {
                    realm.copyToRealmOrUpdate(songs.get(k)); //Persist unmanaged objects
                }
            }
        });
    }

    @Override
    public synchronized void addAllSongsAsync(final List<Song> songs,
                                              final onResultListener onResultListener) {
        if (mRealm == null) {
            mRealm = DbManager.getInstance().getRealm();
        }
        // An earlier batch still pending is left to run before this one. The field tracks only
        // the latest task, which is the one onStop cancels.
        Log.i(TAG, "addAllSongs-->add db song num = " + songs.size());
        try {
            addAllSongsTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // insertOrUpdate writes each element without building managed copies to
                    // return, which suits a bulk import whose results are not used.
                    realm.insertOrUpdate(songs);
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    Log.i(TAG, "success ");
                    // Called only after the commit, so a caller that re-queries here sees the new
                    // songs.
                    onResultListener.onSuccess();
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    Log.i(TAG, "failed");
                    onResultListener.onFailed();
                }
            });
        } catch (RealmException error1) {
            Log.e(TAG, "e1:" + error1);
        } catch (Exception e2) {
            Log.e(TAG, "e2:" + e2);
        }
    }

    @Override
    public synchronized void getAllSongAsync(final int page, final FindSongResult findSongResult) {
        if (mRealm == null) {
            mRealm = DbManager.getInstance().getRealm();
        }
        // A page request still pending when a new page is asked for is cancelled before the new
        // one starts.
        if (allSongChangeTask != null && !allSongChangeTask.isCancelled()) {
            allSongChangeTask.cancel();
        }

        // Filled inside the background transaction and read in onSuccess, which runs only after
        // the transaction has finished.
        final List<Song> list = new ArrayList<>();

        allSongChangeTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<Song> query = realm.where(Song.class);
                List<DbInfoParam> dbList = SlidingApplication.getInstance().dbList;
                // Adds one devName != name condition per offline device. Consecutive conditions
                // combine with AND, so with offline devices A and B the query becomes devName != A
                // AND devName != B, leaving out songs from both.
                for (int i = 0; i < dbList.size(); i++) {
                    if (dbList.get(i).realmGet$online() == 0) {
                        query.notEqualTo("devName", dbList.get(i).realmGet$name());
                    }
                }
                result = query.findAll();
                // The total match count is reported before the page is cut, and on the background
                // thread that runs the transaction.
                findSongResult.onNum(result.size());
                List<Song> newResult = null;
                // Pages are 100 songs wide and counted from 0; mPerPageSize plays no part. With
                // 250 matches, page 1 takes this branch with indices 100 to 199, page 2 takes the
                // next branch with 200 to 249, and page 3 matches neither, so onSuccess gets an
                // empty list.
                if ((page * 100) < result.size() && (page + 1) * 100 <= result.size()) {
                    newResult = result.subList(page * 100, (page + 1) * 100);
                    // copyFromRealm detaches the songs so they stay usable on the caller's thread
                    // after the transaction's Realm has closed.
                    list.addAll(realm.copyFromRealm(newResult));
                } else if ((page * 100) < result.size() && (page + 1) * 100 > result.size()) {
                    newResult = result.subList(page * 100, result.size());
                    list.addAll(realm.copyFromRealm(newResult));
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "onSuccess()111");
                findSongResult.onSuccess(list);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.i(TAG, "error=" + error);
                findSongResult.onFailed();
            }
        });
    }

    @Override
    public synchronized void getAllSongInStyleAsync(final String style, final FindSongResult findSongResult) {
        if (mRealm == null) {
            mRealm = DbManager.getInstance().getRealm();
        }
        if (allStyleChangeTask != null && !allStyleChangeTask.isCancelled()) {
            allStyleChangeTask.cancel();
        }
        final List<Song> list = new ArrayList<>();
        allStyleChangeTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<Song> query = realm.where(Song.class);
                List<DbInfoParam> dbList = SlidingApplication.getInstance().dbList;
                for (int i = 0; i < dbList.size(); i++) {
                    if (dbList.get(i).realmGet$online() == 0) {
                        query.notEqualTo("devName", dbList.get(i).realmGet$name());
                    }
                }

                result = query.equalTo("style", style).sort("id", Sort.DESCENDING).findAll();
                list.addAll(realm.copyFromRealm(result));
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                findSongResult.onSuccess(list);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                findSongResult.onFailed();
            }
        });
    }

    /**
     * Synchronous, with no device filter. It returns live managed results tied to mRealm's thread,
     * or null when there is no Realm.
     */
    public synchronized RealmResults<Song> getAllSongInStyle(String style) {
        if (mRealm != null) {
            return result = mRealm.where(Song.class).equalTo("style", style).sort("id", Sort.DESCENDING).findAll();
        }
        return null;
    }

    /**
     * distinct on devName keeps one song per device name, so each name appears once in the list.
     * The list is empty when there is no Realm or no song.
     */
    public synchronized ArrayList<String> getDevlist() {
        ArrayList<String> list = new ArrayList<>();
        if (mRealm != null) {
            result = mRealm.where(Song.class)
                    .distinct("devName")
                    .findAll();
            LinkedList<Song> linkedList = new LinkedList<>();
            linkedList.addAll(mRealm.copyFromRealm(result));
            for (Song n : linkedList) {
                list.add(n.getDevName());
            }
            return list;
        }
        return list;
    }

    /**
     * Returns detached copies of all songs whose devName is any name in the list, newest id first.
     * An empty list returns an empty result without querying.
     */
    public synchronized LinkedList<Song> getNoExistDevSongs(ArrayList<String> list) {
        LinkedList<Song> linkedList = new LinkedList<>();
        if (mRealm == null) {
            mRealm = DbManager.getInstance().getRealm();
        }
        if (mRealm != null) {
            RealmQuery<Song> query = null;
            query = mRealm.where(Song.class);
            if (list.size() > 0) {
                query.equalTo("devName", list.get(0));
            } else {
                Log.d(TAG, "Database find ");
                return linkedList;
            }
            // Starts at index 1 because the first name opened the query. Names A, B and C give
            // devName == A OR devName == B OR devName == C.
            for (int i = 1; i < list.size(); i++) {
                query.or().equalTo("devName", list.get(i));
            }

            songResult = query.sort("id", Sort.DESCENDING).findAll();
            if (songResult != null) {
                Log.d(TAG, " find save song num = " + songResult.size());
                linkedList.addAll(mRealm.copyFromRealm(songResult));
            }
        }
        return linkedList;
    }

    /**
     * Matches are found on mRealm outside the transaction and then deleted inside a blocking one;
     * when nothing matches, it only logs.
     */
    public synchronized void delSongFromDev(String devname) {
        if (mRealm == null) {
            mRealm = DbManager.getInstance().getRealm();
        }
        if (mRealm != null) {
            final RealmResults delSongs = mRealm.where(Song.class).equalTo("devName", devname).findAll();
            if (delSongs != null && delSongs.size() > 0) {
                Log.d(TAG, "Need del song num = " + delSongs.size());
                mRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        delSongs.deleteAllFromRealm();
                    }
                });
            } else {
                Log.d(TAG, "Need del no songs ");
            }
        }
    }

    @Override
    public synchronized void getAllSongInArtistAsync(final String artist, final FindSongResult findSongResult) {
        if (mRealm == null) {
            mRealm = DbManager.getInstance().getRealm();
        }
        if (allArtistChangeTask != null && !allArtistChangeTask.isCancelled()) {
            allArtistChangeTask.cancel();
        }
        final List<Song> list = new ArrayList<>();
        allArtistChangeTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<Song> query = realm.where(Song.class);
                List<DbInfoParam> dbList = SlidingApplication.getInstance().dbList;
                for (int i = 0; i < dbList.size(); i++) {
                    if (dbList.get(i).realmGet$online() == 0) {
                        query.notEqualTo("devName", dbList.get(i).realmGet$name());
                    }
                }
                result = query.equalTo("artist", artist).sort("id", Sort.DESCENDING).findAll();
                list.addAll(realm.copyFromRealm(result));
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                findSongResult.onSuccess(list);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                findSongResult.onFailed();
            }
        });
    }

    /**
     * Synchronous artist lookup with no device filter; live results, newest id first, or null with
     * no Realm.
     */
    public synchronized RealmResults<Song> getAllSongInArtist(String artist) {
        if (mRealm != null) {
            return result = mRealm.where(Song.class).equalTo("artist", artist).sort("id", Sort.DESCENDING).findAll();

        }
        return null;
    }

    @Override
    public synchronized void getAllSongInAlbumAsync(final String album, final FindSongResult findSongResult) {
        if (mRealm == null) {
            mRealm = DbManager.getInstance().getRealm();
        }
        if (allAlbumChangeTask != null && !allAlbumChangeTask.isCancelled()) {
            allAlbumChangeTask.cancel();
        }
        final List<Song> list = new ArrayList<>();
        allAlbumChangeTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<Song> query = realm.where(Song.class);
                List<DbInfoParam> dbList = SlidingApplication.getInstance().dbList;
                for (int i = 0; i < dbList.size(); i++) {
                    if (dbList.get(i).realmGet$online() == 0) {
                        query.notEqualTo("devName", dbList.get(i).realmGet$name());
                    }
                }
                result = query.equalTo("album", album)
                        .sort("id")
                        .findAll();
                list.addAll(realm.copyFromRealm(result));
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                findSongResult.onSuccess(list);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                findSongResult.onFailed();
            }
        });
    }

    /**
     * Unlike getAllSongInAlbumAsync, this neither skips offline devices nor sorts ascending, and
     * returns live results rather than copies.
     */
    public synchronized RealmResults<Song> getAllSongInAlbum(String album) {
        if (mRealm != null) {
            return mRealm.where(Song.class).equalTo("album", album).sort("id", Sort.DESCENDING).findAll();
        }
        return null;
    }

    @Override
    public Song findByName(String songName) {
        return null;
    }

    @Override
    public Song findByNameAsync(String search) {
        return null;
    }

    @Override
    public synchronized void deleteByPathAsync(final String songPath, final onResultListener onResultListener) {
        if (mRealm != null) {
            deleteTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    Song song = realm.where(Song.class).equalTo("path", songPath).findFirst();
                    song.deleteFromRealm();
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    onResultListener.onSuccess();
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    onResultListener.onFailed();
                }
            });
        }
    }

    /**
     * The lookup runs on mRealm before the transaction. A missing path is logged, and the empty
     * transaction still commits.
     */
    public synchronized void deleteByPath(String songPath) {
        if (mRealm != null) {
            final Song song = mRealm.where(Song.class).equalTo("path", songPath).findFirst();
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    if (song != null) {
                        Log.d(TAG, "del song path = " + song.getPath());
                        song.deleteFromRealm();
                    } else {
                        Log.d(TAG, "Del song is null!");
                    }
                }
            });
        }
    }

    @Override
    public synchronized void deleteAll() {
        if (mRealm != null) {
            mRealm.beginTransaction();
            mRealm.delete(Song.class);
            Log.i(TAG, "delete songs ...");
            mRealm.commitTransaction();
        }
    }

    @Override
    public void deleteAllAsync(final onResultListener onResultListener) {
        if (mRealm == null) {
            mRealm = DbManager.getInstance().getRealm();
        }
        if (mRealm != null) {
            deleteTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Query on the transaction's own Realm; the background thread may not touch mRealm
                    RealmResults<Song> findSongs = realm.where(Song.class).findAll();
                    // An empty table only logs and commits an empty transaction, which still
                    // reports success.
                    if (findSongs != null && findSongs.size() > 0) {
                        Log.i(TAG, "Need del song num = " + findSongs.size());
                        findSongs.deleteAllFromRealm();
                    } else {
                        Log.i(TAG, "Need del no songs ");
                    }
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    onResultListener.onSuccess();
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    Log.i(TAG, " deleteAllAsync error ");
                    onResultListener.onFailed();
                }
            });


        }
    }

    @Override
    public synchronized void findAllAlbumAsync(final Callback callback) {
        if (mRealm != null) {
            RealmQuery<Song> query = mRealm.where(Song.class);

            List<DbInfoParam> dbList = SlidingApplication.getInstance().dbList;
            for (int i = 0; i < dbList.size(); i++) {
                if (dbList.get(i).realmGet$online() == 0) {
                    query.notEqualTo("devName", dbList.get(i).realmGet$name());
                }
            }
            albumResult = query.distinct("album")
                    .findAllAsync();

            findlbumCallBack = new RealmChangeListener<RealmResults<Song>>() {
                @Override
                public void onChange(RealmResults<Song> results) {
                    if(results == null) {
                        return;
                    }
                    // Plain copies let the callback keep the list after the listener is removed
                    // and the results change.
                    List<Song> songList = mRealm.copyFromRealm(results);
                    Log.d(TAG, "songList SIZE = " + songList.size());
                    // Checks the field, not the results argument; a later call replaces the field
                    // with its own results.
                    if (albumResult != null) {
                        callback.findCompleted(songList);
                    }

                    // one-shot listener: detach after the first result
                    results.removeChangeListener(this);
                }
            };

            albumResult.addChangeListener(findlbumCallBack);
        }
    }

    @Override
    public synchronized void findAllArtistAsync(final Callback callback) {
        if (mRealm != null) {
            RealmQuery<Song> query = mRealm.where(Song.class);

            List<DbInfoParam> dbList = SlidingApplication.getInstance().dbList;
            for (int i = 0; i < dbList.size(); i++) {
                if (dbList.get(i).realmGet$online() == 0) {
                    query.notEqualTo("devName", dbList.get(i).realmGet$name());
                }
            }

            artistResult = query.distinct("artist")
                    .findAllAsync();

            findArtistCallBack = new RealmChangeListener<RealmResults<Song>>() {
                @Override
                public void onChange(RealmResults<Song> results) {
                    if(results == null) {
                        return;
                    }
                    List<Song> songList = mRealm.copyFromRealm(results);
                    Log.d(TAG, "artist songList SIZE = " + songList.size());
                    if (artistResult != null) {
                        callback.findCompleted(songList);
                    }

                    // Detaches after the first delivery, so later database changes do not call the
                    // callback again.
                    results.removeChangeListener(this);
                }
            };

            artistResult.addChangeListener(findArtistCallBack);
        }
    }

    @Override
    public synchronized void findAllStyleAsync(final Callback callback) {
        if (mRealm != null) {
            RealmQuery<Song> query = mRealm.where(Song.class);

            List<DbInfoParam> dbList = SlidingApplication.getInstance().dbList;
            for (int i = 0; i < dbList.size(); i++) {
                if (dbList.get(i).realmGet$online() == 0) {
                    query.notEqualTo("devName", dbList.get(i).realmGet$name());
                }
            }

            styleResult = query.distinct("style")
                    .findAllAsync();

            findStlyeCallBack = new RealmChangeListener<RealmResults<Song>>() {
                @Override
                public void onChange(RealmResults<Song> results) {
                    if(results == null) {
                        return;
                    }
                    List<Song> songList = mRealm.copyFromRealm(results);
                    Log.d(TAG, "style songList SIZE = " + songList.size());
                    if (styleResult != null) {
                        callback.findCompleted(songList);
                    }

                    results.removeChangeListener(this);
                }
            };

            styleResult.addChangeListener(findStlyeCallBack);
        }
    }


    @Override
    public  void findAllFloderAsync(Callback callback) {
        if (mRealm != null) {
                styleResult = mRealm.where(Song.class).distinct("parentPath").findAll();
            List<Song> linkedList = new LinkedList<>();
                linkedList.addAll(mRealm.copyFromRealm(styleResult));
            if (styleResult != null) {
                callback.findCompleted(linkedList);
            }
        }
    }

    /**
     * Returns detached copies of every song in one folder, newest id first, or null when there is
     * no Realm.
     */
    public synchronized LinkedList<Song> getAllSongInParentPath(String parentPath) {
        if (mRealm != null) {
            RealmResults<Song> distinct = mRealm.where(Song.class).equalTo("parentPath", parentPath)
                    .sort("id", Sort.DESCENDING).findAll();
            LinkedList<Song> linkedList = new LinkedList<>();
            linkedList.addAll(mRealm.copyFromRealm(distinct));
            return linkedList;
        }
        return null;
    }

    @Override
    public synchronized void getAllSongLikeName(String currentName,FindSongResult findSongResult) {
        if (mRealm != null) {
            songLikeNameResult = mRealm.where(Song.class).contains("name", currentName).sort("name").findAllAsync();
            findAllSongLikeNameCallBack = new RealmChangeListener<RealmResults<Song>>() {
                @Override
                public void onChange(RealmResults<Song> results) {
                    if(results == null) {
                        return;
                    }
                    List<Song> songList = mRealm.copyFromRealm(results);
                    if (songLikeNameResult != null) {
                        findSongResult.onSuccess(songList);
                    }
                    // Removes every listener on these results, not just this one, so the search
                    // stays one-shot.
                    results.removeAllChangeListeners();
                }
            };
            songLikeNameResult.addChangeListener(findAllSongLikeNameCallBack);
        }
    }

    @Override
    public synchronized void getAllSongLikeAlbum(String noConnect, Callback callback) {
        if (mRealm != null) {
            albumLikeResult = mRealm.where(Song.class).contains("album", noConnect).distinct("album").findAll();
            List<Song> linkedList = new LinkedList<>();
            linkedList.addAll(mRealm.copyFromRealm(albumLikeResult));

            if (albumLikeResult != null) {
                callback.findCompleted(linkedList);
            }
        }
    }

    @Override
    public synchronized void getAllSongLikeArtist(String noConnect, Callback callback) {
        if (mRealm != null) {
            artistLikeResult = mRealm.where(Song.class).contains("artist", noConnect).distinct("artist").findAll();
            List<Song> linkedList = new LinkedList<>();
            linkedList.addAll(mRealm.copyFromRealm(artistLikeResult));

            if (artistLikeResult != null) {
                callback.findCompleted(linkedList);
            }
        }
    }

    @Override
    public synchronized void getAllSongLikeStyle(String noConnect, Callback callback) {
        if (mRealm != null) {
            styleLikeResult = mRealm.where(Song.class).contains("style", noConnect).distinct("style").findAll();
            List<Song> linkedList = new LinkedList<>();
            linkedList.addAll(mRealm.copyFromRealm(styleLikeResult));

            if (styleLikeResult != null) {
                callback.findCompleted(linkedList);
            }
        }
    }

    @Override
    public LinkedList<Song> getAllSong() {
        return null;
    }

    @Override
    public synchronized void onStop() {
        if (allSongChangeTask != null && !allSongChangeTask.isCancelled()) {
            allSongChangeTask.cancel();
        }
        if (allAlbumChangeTask != null && !allAlbumChangeTask.isCancelled()) {
            allAlbumChangeTask.cancel();
        }
        if (allArtistChangeTask != null && !allArtistChangeTask.isCancelled()) {
            allArtistChangeTask.cancel();
        }
        if (allStyleChangeTask != null && !allStyleChangeTask.isCancelled()) {
            allStyleChangeTask.cancel();
        }

        if (insertAllTask != null && !insertAllTask.isCancelled()) {
            insertAllTask.cancel();
        }
        if (addAllSongsTask != null && !addAllSongsTask.isCancelled()) {
            addAllSongsTask.cancel();
        }
        if (insertTask != null && !insertTask.isCancelled()) {
            insertTask.cancel();
        }
        if (deleteTask != null && !deleteTask.isCancelled()) {
            deleteTask.cancel();
        }

        if (songResult != null) {
            songResult.removeAllChangeListeners();
        }
    }

    /**
     * Shared by both album-index update methods. Each one clears it, fills it in its background
     * transaction and hands this same list object to its listener.
     */
    private ArrayList<String> songPathlist = new ArrayList<>();
    /**
     * Sets imgIndex to index on every song of the album in one background transaction and reports
     * the paths of the changed songs; no match reports an empty list.
     */
    public synchronized void updateSongAlbumIndex(final String album,final int index, final onResultToArrayListListener onToListListener) {
        if (mRealm == null) {
            mRealm = DbManager.getInstance().getRealm();
        }
        if (mRealm != null) {
            if (updateAblumIndexByAblumTask != null && !updateAblumIndexByAblumTask.isCancelled()) {
                updateAblumIndexByAblumTask.cancel();
            }
            // Cleared on the calling thread before the transaction starts, so the listener
            // receives only this run's paths.
            songPathlist.clear();
            updateAblumIndexByAblumTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    Log.d(TAG, "updateSongAlbumIndex START execute = " + album);
                    RealmResults<Song> songlist =realm.where(Song.class).equalTo("album", album)
                            .findAll();
                    Log.d(TAG, "updateSongAlbumIndex START execute songlist size = " + songlist.size());
                    if (songlist != null && songlist.size() > 0) {
                        for (Song song : songlist) {
                            Log.d(TAG, "updateSongAlbumIndex Set database album index = " + index);
                            // Setting a field on a managed object inside the transaction is enough
                            // to persist it; no separate save call is needed.
                            song.setImgIndex(index);
                            songPathlist.add(song.getPath());
                        }
                    }
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "onSuccess----2222");
                    onToListListener.onSuccess(songPathlist);
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    Log.d(TAG, "onError----111");
                    onToListListener.onFailed();
                }
            });
        }
    }
    /**
     * Same as updateSongAlbumIndex, but selects songs by parentPath, so every song in one folder
     * gets the index.
     */
    public synchronized void updateSongAlbumIndexByFolder(final String parentPath,final int index, final onResultToArrayListListener onToListListener) {
        if (mRealm == null) {
            mRealm = DbManager.getInstance().getRealm();
        }
        if (mRealm != null) {
            if (updateAblumIndexByParentPathTask != null && !updateAblumIndexByParentPathTask.isCancelled()) {
                updateAblumIndexByParentPathTask.cancel();
            }
            songPathlist.clear();
            updateAblumIndexByParentPathTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    Log.d(TAG, "updateSongAlbumIndexByFolder START execute = " + parentPath);
                    RealmResults<Song> songlist =realm.where(Song.class).equalTo("parentPath", parentPath)
                            .findAll();
                    Log.d(TAG, "updateSongAlbumIndexByFolder START execute songlist size = " + songlist.size());
                    if (songlist != null && songlist.size() > 0) {
                        for (Song song : songlist) {
                            Log.d(TAG, "updateSongAlbumIndexByFolder Set database album index = " + index);
                            song.setImgIndex(index);
                            songPathlist.add(song.getPath());
                        }
                    }
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "onSuccess----2222");
                    onToListListener.onSuccess(songPathlist);
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    Log.d(TAG, "onError----111");
                    onToListListener.onFailed();
                }
            });
        }
    }

    /**
     * Outcome of a write: onSuccess after the commit, onFailed when the transaction reports an
     * error.
     */
    public interface onResultListener {
        void onSuccess();

        void onFailed();
    }
    /**
     * Outcome of an album-index update, carrying the paths of the songs that were changed.
     */
    public interface onResultToArrayListListener {
        void onSuccess(ArrayList<String> songPathlist);

        void onFailed();
    }

    /**
     * Receives detached songs from the distinct and substring queries.
     */
    public interface Callback {
        void findCompleted(List<Song> songList);
    }


}
