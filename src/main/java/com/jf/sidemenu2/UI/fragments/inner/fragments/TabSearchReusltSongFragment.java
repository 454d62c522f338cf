/*
 * Shows the song results of a text search against the device database and lets the user play them
 * or act on each one. initData starts a query whose chunks are posted to uiHandler, appended to
 * resultSongs and shown through the adapter after short delays, while setViewStatue switches
 * between the progress view and the list. A click plays a song. The first click after a new query,
 * after the tab is hidden, or after a later playlist change also replaces the player's current
 * playlist with this search; mSwitchPlayList tracks this. The "more" button opens a popup, and
 * menuClick turns the chosen option into protocol calls for playlists, favorites, album browsing
 * or song details.
 */
package com.jf.sidemenu2.UI.fragments.inner.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.SortsActivity;
import com.jf.sidemenu2.UI.view.AddSongSheetPopupWindow;
import com.jf.sidemenu2.UI.view.MorePopupWindow;
import com.jf.sidemenu2.UI.view.SongInfoWindow;
import com.jf.sidemenu2.adapters.SearchResultSongAdapter;
import com.jf.sidemenu2.context.BaseFragment;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.FragmentTabSearchResultBinding;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.models.MessageToAll;
import com.sollenex.msgmodule.DbManage;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Serves as the adapter's callback for the per-row "more" button, as the popup's menu callback,
 * and as the dismiss listener of every popup it opens.
 */
public class TabSearchReusltSongFragment extends BaseFragment implements SearchResultSongAdapter.Callback, MorePopupWindow.Callback, PopupWindow.OnDismissListener {
    private FragmentTabSearchResultBinding binding;
    private SearchResultSongAdapter searchResultSongAdapter;
    private MorePopupWindow morePopupWindow;

    /**
     * Songs of the current query, filled chunk by chunk. The adapter is given this same list, and
     * positions reported by the adapter index into it.
     */
    private ArrayList<SongInfo> resultSongs = new ArrayList<>();
    /**
     * Query counter. Each initData raises it, and a posted chunk is applied only if it still
     * carries the latest value, so results of an older query never mix into a newer one.
     */
    private volatile int searchSeq = 0;
    private AddSongSheetPopupWindow addSongSheetPopupWindow;
    /**
     * Scratch list that menuClick reuses to send a single song; it is cleared before each use.
     */
    private ArrayList<SongInfo> addSongList = new ArrayList<>();
    private static final String TAG = "TabSearchReusltSongFrag";
    private GridLayoutManager gridLayoutManager;
    /**
     * True when the next click must rebuild the player's playlist from this search. False once a
     * rebuild has succeeded and no later playlist change has been reported.
     */
    private boolean mSwitchPlayList = true;
    /**
     * Time of the last successful rebuild, which the playlist-change event reads to tell a recent
     * update from a later one. It starts at 0, so the first such event always counts as later.
     */
    private long mSwitchTime = 0;
    /**
     * Query text, which is also sent with the rebuild request.
     */
    private String queryKey = "";

    private static final int UPDATE_HISTROY_RECORD = 0;
    private static final int UPDATE_SEARCH_RESULT = 1;
    private static final int UPDATE_SEARCH_COMPLETE = 2;
    private static final int GET_SEARCH_FAILED = 3;

    /**
     * Receives the result of the rebuild request sent on a click. Only success records the time
     * and clears the flag. On any other status the flag stays true, so the next click tries the
     * rebuild again.
     */
    private PlayerManage.SetPlaylistCb setPlaylistCbcb = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus transmitStatus) {
            if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_success) {
                mSwitchTime = System.currentTimeMillis();
                mSwitchPlayList = false;
                Log.i("MsgProtocol","listName:----playcomplete! cb time = !"+ mSwitchTime);
            }
            return 0;
        }
    };


    @Override
    protected Object setContentView() {
        binding = FragmentTabSearchResultBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBindView(Bundle bundle, View view) {
        Log.i(TAG, "onBindView");
    }

    /**
     * Hiding the tab marks the playlist as needing a rebuild, so the first click after the user
     * returns starts from the search list again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "isVisibleToUser = " + isVisibleToUser);
        if (!isVisibleToUser) {
            getActivity();
        }
        if (!isVisibleToUser) {
            Log.d(TAG, "setUserVisibleHint IS FALSE  mSwitchPlayList= true;");
            mSwitchPlayList = true;
        }
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    protected void initView() {
        // A grid with a single span lays the rows out as one column.
        gridLayoutManager = new GridLayoutManager(getContext(), 1);
        searchResultSongAdapter = new SearchResultSongAdapter(getContext(), gridLayoutManager, this);
        binding.rvSongs.setLayoutManager(gridLayoutManager);
        binding.rvSongs.setNestedScrollingEnabled(false);
        binding.rvSongs.setAdapter(searchResultSongAdapter);
        // Dragging or flinging the list hides the soft keyboard; the idle state only logs.
        binding.rvSongs.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.i(TAG, "rvSongs ----===addOnScrollListener===---");
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Log.i(TAG, "SCROLL_STATE_IDLE");
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Log.i(TAG, "SCROLL_STATE_DRAGGING");
                        application.mToolsUtil.hideKeyboard(getActivity());
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Log.i(TAG, "SCROLL_STATE_DRAGGING");
                        application.mToolsUtil.hideKeyboard(getActivity());
                        break;
                }
            }
        });
    }

    @Override
    protected void initListener() {
        searchResultSongAdapter.setRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(final int position) {
                // Positions past the end of resultSongs, for example after initData has cleared
                // the list, are ignored.
                if (position >= resultSongs.size()) {
                    Log.d(TAG, "position is invaild!");
                    return;
                }
                final SongInfo song = resultSongs.get(position);
                if (song == null) {
                    Log.d(TAG, "play song is null!");
                    return;
                }
                // With a rebuild pending, the player is sent the index and the song, then asked to
                // replace its playlist with this query's results. setPlaylistCbcb clears the flag
                // on success. These calls run on the click's thread.
                if (mSwitchPlayList) {
                    Log.d(TAG, "First create play list !position = " + position);
                    long time = System.currentTimeMillis();
                    Log.d(TAG, "play song list song name = " + song.filename + ",---index = " + position);
                    Log.d(TAG, "play song list use time = " + (System.currentTimeMillis() - time));
                    MsgProtocol.getInstance().mediaPlayIndex(position, 1, null);
                    MsgProtocol.getInstance().mediaPlaySong(song, null);
                    MsgProtocol.getInstance().clearAddCategoriesToCurrentPlaylist(32769, queryKey, setPlaylistCbcb);
                    Log.i("MsgProtocol","listName:----playcomplete!");
                } else {
                    Log.d(TAG, "same play list  ,the others play !");
                    // Otherwise the player keeps the list built from this search, so only the song
                    // and its index are sent. They go on a new thread so the click handler returns
                    // at once; any exception there is only printed.
                    Thread mplx = new Thread() {
                        @Override
                        public void run() {
                            try {
                                MsgProtocol.getInstance().mediaPlaySong(song, null);
                                MsgProtocol.getInstance().mediaPlayIndex(position, 0, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    mplx.start();
                    Log.d(TAG, "same play list  ,complete !");
                }
            }
        });
    }

    /**
     * Starts a new search. It sets the flag so the next click rebuilds, empties the list and the
     * adapter, and shows the progress view before sending the query. If initView has not run yet,
     * the adapter is null and only the list is reset. The query callback only posts to uiHandler
     * and returns 0.
     */
    public void initData(String query) {
        queryKey = query;
        mSwitchPlayList = true;
        Log.d(TAG, "need search key = " + queryKey);
        resultSongs.clear();
        if (searchResultSongAdapter != null) {
            searchResultSongAdapter.setData(resultSongs);
            searchResultSongAdapter.notifyDataSetChanged();
        }
        setViewStatue(false);
        // Chunks are handled on the main thread, which alone reads and changes resultSongs, and
        // chunks of an earlier query that arrive late are dropped there.
        final int seq = ++searchSeq;
        MsgProtocol.getInstance().dbFindSongs(1, query, 0, 0, (total, offset, songs, cookie, status) -> {
            uiHandler.post(() -> {
                if (seq == searchSeq) {
                    onFindSongsCb.onGetDbSongs(total, offset, songs, cookie, status);
                }
            });
            return 0;
        }, null);
    }


    /**
     * When show is true, the list is shown and the progress bar and searching tip are hidden;
     * false does the reverse. Nothing changes if the list view is absent.
     */
    private void setViewStatue(boolean show) {
        if (binding.rvSongs != null) {
            if (show) {
                binding.rvSongs.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                binding.tvTipSearching.setVisibility(View.GONE);
            } else {
                binding.rvSongs.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.tvTipSearching.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles one chunk of results. A pending chunk is appended and schedules a list refresh. The
     * finished chunk is appended and schedules the final refresh with the count. A timeout shows
     * the count of what has arrived so far. Other statuses only log.
     */
    public DbManage.GetDbSongsCb onFindSongsCb = new DbManage.GetDbSongsCb() {
        @Override
        public int onGetDbSongs(int total, int offset, List<SongInfo> songs, Object cookie, IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_timeout) {
                Log.d(TAG, "get CurrentPlayList status_timeout!");
                // The header text uses the songs gathered so far. A delayed partial refresh that
                // is already queued still updates the rows.
                uiHandler.sendEmptyMessage(GET_SEARCH_FAILED);
                return 0;
            }
            Log.d(TAG, "get CurrentPlayList status = " + status);
            Log.d(TAG, "get CurrentPlayList total = " + total);
            Log.d(TAG, "get CurrentPlayList offset = " + offset);
            Log.d(TAG, "get CurrentPlayList songs = " + songs.size());

            if (status == IMsgModuleConstants.TransmitStatus.status_pending) {
                resultSongs.addAll(songs);
                // Removing the queued refresh before queuing a new one merges a burst of chunks:
                // each chunk pushes the refresh back, so it fires 100 ms after the last chunk.
                // Chunks at 0, 40 and 80 ms give a single refresh at 180 ms.
                uiHandler.removeMessages(UPDATE_SEARCH_RESULT);
                uiHandler.sendEmptyMessageDelayed(UPDATE_SEARCH_RESULT, 100);
            }
            if (status == IMsgModuleConstants.TransmitStatus.status_finished) {
                resultSongs.addAll(songs);
                Log.d(TAG, "resultSongs size = " + resultSongs.size());
                for (int j = 0; j < resultSongs.size(); j++) {
                    Log.d(TAG, "title = " + resultSongs.get(j).title);
                    Log.d(TAG, "filename = " + resultSongs.get(j).filename);
                }
                // The final refresh is queued without removing a pending partial refresh, so both
                // may run.
                uiHandler.sendEmptyMessageDelayed(UPDATE_SEARCH_COMPLETE, 100);
            }
            Log.d(TAG, "total songs = " + resultSongs.size());
            return 0;
        }
    };

    /**
     * A Handler built without a looper binds to the looper of the thread that creates the
     * fragment. Every view update of the search runs through it.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Final update: shows the list and sets the header to the no-result text or to the
                // result text with the count. For example, 12 songs give the result string
                // followed by "(12)". It then hands the list to the adapter.
                case UPDATE_SEARCH_COMPLETE:
                    Log.d(TAG, "UPDATE_SEARCH_COMPLETE START fresh datalist!");
                    setViewStatue(true);
                    if (binding.tvResult != null) {
                        if (resultSongs.size() == 0) {
                            Log.d(TAG, "songs = 0 no reuslt!");
                            binding.tvResult.setText(binding.tvResult.getContext().getResources().getString(R.string.no_search_result));
                        } else {
                            Log.d(TAG, "have reuslt!");
                            binding.tvResult.setText(binding.tvResult.getContext().getResources().getString(R.string.search_result) + "(" + resultSongs.size() + ")");
                        }
                    }
                    if (searchResultSongAdapter != null) {
                        searchResultSongAdapter.setData(resultSongs);
                        searchResultSongAdapter.notifyDataSetChanged();
                    }
                    break;
                // Partial update: shows the list as soon as a chunk lands and redraws the rows,
                // leaving the header unchanged.
                case UPDATE_SEARCH_RESULT:
                    Log.d(TAG, "UPDATE_SEARCH_RESULT START fresh datalist!");
                    setViewStatue(true);
                    if (searchResultSongAdapter != null) {
                        searchResultSongAdapter.setData(resultSongs);
                        searchResultSongAdapter.notifyDataSetChanged();
                    }
                    break;
                // After a timeout the header gets the same text as a finished search, but the rows
                // are not redrawn here.
                case GET_SEARCH_FAILED:
                    setViewStatue(true);
                    if (binding.tvResult != null) {
                        if (resultSongs.size() == 0) {
                            Log.d(TAG, "songs = 0 no reuslt!");
                            binding.tvResult.setText(binding.tvResult.getContext().getResources().getString(R.string.no_search_result));
                        } else {
                            Log.d(TAG, "have reuslt!");
                            binding.tvResult.setText(binding.tvResult.getContext().getResources().getString(R.string.search_result) + "(" + resultSongs.size() + ")");
                        }
                    }
                    break;
                // No work is done for this code.
                case UPDATE_HISTROY_RECORD:
                    break;
            }
        }
    };

    @Override
    public void onEventMainThread(MessageToAll msg) {
        super.onEventMainThread(msg);
        String cmd = msg.getMessage();
        if (TextUtils.isEmpty(cmd)) return;
        msg.getCmdParam();
        switch (cmd) {
            case "msg_update_song_change":
                Log.d(TAG, "Constant.MSG_UPDATE_SONG_CHANGE");
                // A song change redraws the rows at once. Any queued delayed refresh is dropped so
                // it does not run a second time.
                uiHandler.removeMessages(UPDATE_SEARCH_RESULT);
                uiHandler.sendEmptyMessage(UPDATE_SEARCH_RESULT);
                break;
            case "msg_update_current_play_list":
                Log.d("MsgProtocol", "Constant.MSG_UPDATE_CURRENT_PLAY_LIST");
                // A current-playlist update more than 100 ms after the last successful rebuild is
                // treated as a later change, so the next click rebuilds again. With a rebuild at
                // 1000 ms, an update at 1050 ms leaves the flag false, while an update at 1300 ms
                // sets it true.
                if (System.currentTimeMillis() - mSwitchTime > 100) {
                    Log.d(TAG, "switch  to  notity use time = " + (System.currentTimeMillis() - mSwitchTime));
                    mSwitchPlayList = true;
                }
                break;
        }
    }

    /**
     * Opens the options popup for one row; position must index resultSongs. Folder and samba
     * entries are named by their title. Other entries use the title, or the filename when the
     * title is empty. The favorite label reflects whether the song is already a favorite.
     */
    @Override
    public void moreClick(View view, final int position) {
        morePopupWindow = new MorePopupWindow(getActivity(), this, position, 2);
        if (resultSongs.get(position) != null) {
            if (resultSongs.get(position).fileType == SongInfo.FILE_TYPE_DIRECTORY || resultSongs.get(position).fileType == SongInfo.FILE_TYPE_SAMBA) {
                morePopupWindow.setSongName(resultSongs.get(position).title);
            } else {
                if (TextUtils.isEmpty(resultSongs.get(position).title)) {
                    morePopupWindow.setSongName(resultSongs.get(position).filename);
                } else {
                    morePopupWindow.setSongName(resultSongs.get(position).title);
                }
            }
        }
        morePopupWindow.setMyFavouriteText(SlidingApplication.getInstance().mToolsUtil.isFavorite(resultSongs.get(position)));
        morePopupWindow.setOnDismissListener(this);
        morePopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every message and posted chunk runnable queued at this point, so none of them
        // touches the binding after the view is gone.
        uiHandler.removeCallbacksAndMessages(null);
    }
    /**
     * Every popup opened here uses this fragment as its dismiss listener; dismissing needs no
     * work.
     */
    @Override
    public void onDismiss() {
    }
    /**
     * Runs the option picked in the popup for the song at position, after first dismissing the
     * popup. Any exception thrown in the branches ends the method silently.
     */
    @Override
    public void menuClick(View view, int position) {
        Log.d(TAG, "----- menuClick ----- ");
        try {
            if (morePopupWindow != null) {
                if (morePopupWindow.isShowing()) {
                    morePopupWindow.dismiss();
                }
            }

            SongInfo songInfo = resultSongs.get(position);
            if (songInfo == null) {
                Log.d(TAG, "menuClick  song is null ");
                return;
            }
            switch (view.getId()) {
                case R.id.rl_current_play:
                    // A folder is sent as one path built from its directory and name. It is
                    // inserted at the current playlist's size, which places it at the end: a
                    // playlist of 7 songs inserts at 7.
                    if (songInfo.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                        Log.i(TAG, "addFolderSongsToPlayList ======0");
                        List<String> folderlist = new ArrayList<>();
                        folderlist.add(songInfo.path + "/" + songInfo.filename);
                        Log.d(TAG, "Last song index = " + application.curPlaylist.size());
                        Log.d(TAG, "floder path = " + songInfo.path + "/" + songInfo.filename);
                        MsgProtocol.getInstance().insertFolderToCurrentPlaylist(application.curPlaylist.size(), folderlist, onSetPlaylistListener);
                    } else {
                        // A single song is sent through the reused scratch list.
                        addSongList.clear();
                        addSongList.add(songInfo);
                        MsgProtocol.getInstance().addToCurrentPlaylist(0, addSongList, onSetPlaylistListener);
                    }
                    break;
                case R.id.rl_next_play:
                    SongInfo curSong = application.playSongInfo.getCurSong();
                    if (songInfo.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                        // Inserts right after the song now playing. If that song is at index 4,
                        // the folder goes in at 5. With no current song, insertion starts at 0.
                        int index = curSong == null ? -1 : application.mToolsUtil.getIndex(application.curPlaylist, curSong.filename, curSong.track);
                        List<String> folderlist = new ArrayList<>();
                        folderlist.add(songInfo.path + "/" + songInfo.filename);
                        Log.d(TAG, "Last song index = " + index + "1");
                        Log.d(TAG, "floder path = " + songInfo.path + "/" + songInfo.filename);
                        MsgProtocol.getInstance().insertFolderToCurrentPlaylist(index + 1, folderlist, onSetPlaylistListener);
                    } else {
                        addSongList.clear();
                        addSongList.add(songInfo);
                        Log.d(TAG, "Insert to play list SIZE = " + application.curPlaylist.size());
                        Log.i(TAG, "Insert to play list songname = " + (curSong == null ? null : curSong.filename) + " --- track = " + (curSong == null ? null : curSong.track));

                        int index = curSong == null ? -1 : application.mToolsUtil.getIndex(application.curPlaylist, curSong.filename, curSong.track);
                        Log.d(TAG, "Insert to play list index = " + (index + 1));

                        MsgProtocol.getInstance().insertToCurrentPlaylist(0, index + 1, addSongList, onSetPlaylistListener);
                    }
                    break;
                // The popup for a folder gets the path list; the popup for a song gets the scratch
                // list itself.
                case R.id.rl_add_manage:
                    if (songInfo == null) return;
                    if (songInfo.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                        List<String> folderlist = new ArrayList<>();
                        folderlist.add(songInfo.path + "/" + songInfo.filename);
                        addSongSheetPopupWindow = new AddSongSheetPopupWindow(getActivity(), folderlist);
                    } else {
                        addSongList.clear();
                        addSongList.add(songInfo);
                        addSongSheetPopupWindow = new AddSongSheetPopupWindow(getActivity(), addSongList);
                    }
                    addSongSheetPopupWindow.setOnDismissListener(this);
                    addSongSheetPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    break;


                // Folders can only be added to "favorite". Songs toggle: a favorite is removed
                // from the player's list and from the local list, otherwise it is added to both.
                // The song requests pass a null callback and show no toast, while the folder
                // request reports through onSetPlaylistListener.
                case R.id.rl_add_myfavourite:
                    if (songInfo.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                        List<String> folderlist = new ArrayList<>();
                        folderlist.add(songInfo.path + "/" + songInfo.filename);
                        MsgProtocol.getInstance().addFolderToPlaylist("favorite", folderlist, onSetPlaylistListener);
                    } else {
                        if (SlidingApplication.getInstance().mToolsUtil.isFavorite(songInfo)) {
                            Log.d(TAG, "del song from favorites");
                            addSongList.clear();
                            addSongList.add(songInfo);
                            MsgProtocol.getInstance().removeFromPlaylist("favorite", addSongList, null);
                            // Removing through the iterator lets the loop change the list while
                            // walking it. The song is matched by filename, track, disk UUID and
                            // path, and the loop stops at the first match, so only one entry is
                            // removed.
                            for (Iterator<SongInfo> it = SlidingApplication.getInstance().favoritelist.iterator(); it.hasNext(); ) {
                                SongInfo song = it.next();
                                if (song.filename.equals(songInfo.filename) && (song.track == songInfo.track) && song.diskUuid.equals(songInfo.diskUuid) && song.path.equals(songInfo.path)) {
                                    it.remove();
                                    break;
                                }
                            }
                        } else {
                            Log.d(TAG, "add song to favorites");
                            addSongList.clear();
                            addSongList.add(songInfo);
                            MsgProtocol.getInstance().addToPlaylist("favorite", 0, addSongList, null);
                            SlidingApplication.getInstance().favoritelist.add(songInfo);
                        }
                    }
                    break;

                case R.id.rl_find_album:
                    if (songInfo == null) {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.unable_album_info), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // No album browsing while application.refresh is set; a refresh toast is shown
                    // instead.
                    if (application.refresh) {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.ref_data_album_info), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // An empty album name or the literal "unknown" counts as no album.
                    if (TextUtils.isEmpty(songInfo.album) || songInfo.album.equals("unknown")) {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.no_album_info), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    startAlbumActivity(songInfo);
                    break;
                case R.id.rl_music_info:
                    SongInfoWindow songInfoWindow = new SongInfoWindow(getActivity());
                    songInfoWindow.setDetailInfo(resultSongs.get(position));
                    songInfoWindow.setOnDismissListener(this);
                    songInfoWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    break;

            }
        } catch (Exception e) {

        }
    }

    /**
     * Opens SortsActivity with the album as the filter value and the first cover URL, or an empty
     * string when there is none. The song's path and disk UUID are passed as well.
     */
    private void startAlbumActivity(SongInfo info) {
        Intent intent = new Intent(getActivity(), SortsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_type_key", 2);
        Log.i(TAG, "song.getAlbum()=" + info.album);
        bundle.putString("extra_type_value", info.album);
        if (info.albumCover.size() > 0) {
            bundle.putString("extra_type_url", info.albumCover.get(0));
        } else {
            bundle.putString("extra_type_url", "");
        }
        bundle.putString("extra_type_song_path", info.path);
        bundle.putString("extra_type_disk_uuid", info.diskUuid);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Shared result callback for menuClick's playlist requests. It shows a success toast on
     * status_success and a failure toast on any other status.
     */
    private PlayerManage.SetPlaylistCb onSetPlaylistListener = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus transmitStatus) {
            if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG, "SET PLAY LIST SUCCESS");
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.successfully_added), Toast.LENGTH_SHORT).show();
            } else {
                Log.i(TAG, "SET PLAY LIST failed!");
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.fail_to_add), Toast.LENGTH_SHORT).show();
            }
            return 0;
        }
    };
}
