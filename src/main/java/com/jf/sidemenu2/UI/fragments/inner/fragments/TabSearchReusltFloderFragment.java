/*
 * Shows the results of a song search in a one-column list, lets the user play them, and offers a
 * per-item menu for queueing, favouriting, album lookup and song info. initView asks for the disk
 * list, and that callback picks a default search path. initData then starts a search whose batches
 * are posted to uiHandler, appended to resultSongs and shown through a debounced refresh message;
 * a completion message fills in the count and path labels. Tapping a result first replaces the
 * current playlist with a snapshot of the results. The mSwitchPlayList flag is cleared when that
 * succeeds and set again by leaving the tab or by a later playlist-update event, and it decides
 * whether later taps only jump to an index. The long-press menu sends its actions through
 * MsgProtocol, and onSetPlaylistListener reports success or failure in a toast.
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
import com.jf.sidemenu2.UI.activity.SearchPathSettingActivity;
import com.jf.sidemenu2.UI.activity.SortsActivity;
import com.jf.sidemenu2.UI.view.AddSongSheetPopupWindow;
import com.jf.sidemenu2.UI.view.MorePopupWindow;
import com.jf.sidemenu2.UI.view.SongInfoWindow;
import com.jf.sidemenu2.adapters.SearchResultFolderAdapter;
import com.jf.sidemenu2.context.BaseFragment;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.FragmentTabSearchResultBinding;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.models.MessageToAll;
import com.sollenex.msgmodule.FileManage;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.DiskItem;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.MsgProtocol;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The fragment is its own adapter callback, menu callback and popup dismiss listener, so moreClick
 * and menuClick receive a position into resultSongs, the same list the adapter is given to
 * display.
 */
public class TabSearchReusltFloderFragment extends BaseFragment implements SearchResultFolderAdapter.Callback, MorePopupWindow.Callback, PopupWindow.OnDismissListener {
    private static final String TAG = "TabSearchReusltFloderFragment";
    private FragmentTabSearchResultBinding binding;
    /**
     * Results of the current search, appended batch by batch in onSearchedSongs and handed to the
     * adapter on each refresh; initData empties it before a new search begins.
     */
    private ArrayList<SongInfo> resultSongs = new ArrayList<SongInfo>();//搜索到的歌单
    /**
     * Incremented by each initData call; a search callback captures its value, and its batches are
     * processed only while that value still matches, so only the newest search fills resultSongs.
     */
    private volatile int searchSeq = 0;
    /**
     * Scratch list reused by the menu actions: each action clears it and puts in the one chosen
     * song before passing it on.
     */
    private ArrayList<SongInfo> addSongList = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    private SearchResultFolderAdapter searchResultSongAdapter;

    /**
     * 播放列表修改相关
     */
    private boolean mSwitchPlayList = true;   //切换到全部歌曲列表标志，true切换，false不用切换
    /**
     * Time of the last successful playlist replacement; an msg_update_current_play_list event
     * arriving within 100 ms of it leaves mSwitchPlayList false. It starts at 0, so an event
     * before any replacement sets the flag.
     */
    private long mSwitchTime = 0;
    private AddSongSheetPopupWindow addSongSheetPopupWindow;
    private MorePopupWindow morePopupWindow;
    private String queryKey = "";//搜索关键字
    private String searchPath = "";//搜索路径
    private String pickedPath = "";//the path picked on SearchPathSettingActivity
    @Override
    protected Object setContentView() {
        // All later view access goes through this binding, so initView, initData, the handler and
        // the event handler rely on this having run first.
        binding = FragmentTabSearchResultBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        Log.i(TAG, "onBindView");
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, "isVisibleToUser = " + isVisibleToUser);

        // Leaving the tab marks the playlist as needing replacement, so the next tap on a result
        // reloads the whole result list instead of only jumping to an index.
        if (!isVisibleToUser) {
            Log.i(TAG, "setUserVisibleHint IS FALSE  mSwitchPlayList= true;");
            mSwitchPlayList = true;
        }
    }

    @Override
    protected void initView() {
        // The disk query is sent before the list is built; its callback onGetDisk sets searchPath,
        // which appears in tvPath only when a search completes or a new path event arrives.
        MsgProtocol.getInstance().getDisksInfo(onGetDisk);
        binding.tvPath.setVisibility(View.VISIBLE);
        // A span count of 1 makes the grid a single-column list.
        gridLayoutManager = new GridLayoutManager(getContext(), 1);
        searchResultSongAdapter = new SearchResultFolderAdapter(getContext(), gridLayoutManager, this);
        binding.rvSongs.setLayoutManager(gridLayoutManager);
        binding.rvSongs.setNestedScrollingEnabled(false);//这里需要设置为false，nestedScroll
        binding.rvSongs.setAdapter(searchResultSongAdapter);
        binding.tvPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchPathSettingActivity.class);
                getActivity().startActivity(intent);
            }
        });
        binding.rvSongs.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.i(TAG, "rvSongs ----===addOnScrollListener===---");
                // Dragging and fling settling both hide the soft keyboard; the idle state only
                // logs.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Log.i(TAG, "SCROLL_STATE_IDLE");
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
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
            public void onRecyclerItemClick(int position) {
                // A tap position at or beyond the current list size is ignored rather than read.
                if (position >= resultSongs.size()) {
                    Log.i(TAG, "position is invaild!");
                    return;
                }
                SongInfo songInfo = resultSongs.get(position);
                if (songInfo == null) {
                    Log.i(TAG, "play song is null!");
                    return;
                }
                if (mSwitchPlayList) {//切换到播放列表
                    // First tap since a switch: playback starts at the tapped index and song, then
                    // the current playlist is replaced with a copy of all results, and only a
                    // success report in setPlaylistCbcb drops the flag to false. For example,
                    // tapping row 3 of 20 results sends index 3 with 1 as the second argument,
                    // then all 20 songs.
                    Log.i(TAG, "First create play list !position = " + position);
                    long start = System.currentTimeMillis();
                    Log.d(TAG, "play song list song name = " + songInfo.filename + ",---index = " + position);
                    Log.d(TAG, "play song list use time = " + (System.currentTimeMillis() - start));
                    //play to current positon
                    MsgProtocol.getInstance().mediaPlayIndex(position, 1, null);
                    MsgProtocol.getInstance().mediaPlaySong(songInfo, null);
                    Log.i(TAG, "play list total = " + resultSongs.size());
                    // The results are copied into a new list under a lock on resultSongs, so the
                    // list handed to MsgProtocol is separate from resultSongs and is unaffected
                    // when initData later clears it or a new batch is appended.
                    ArrayList<SongInfo> tempSongList = new ArrayList<>();
                    synchronized (resultSongs) {
                        tempSongList.addAll(resultSongs);
                    }
                    MsgProtocol.getInstance().clearAddToCurrentPlaylist(0, tempSongList, setPlaylistCbcb);
                    Log.i("MsgProtocol", "listName:----playcomplete!");
                } else {
                    Log.d(TAG, "same play list  ,the others play !");
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                MsgProtocol.getInstance().mediaPlayIndex(position, 0, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                    Log.i(TAG, "same play list  ,complete !");
                }

            }
        });
    }

    /**
     * Completion of the playlist replacement made by the first tap. On success it records the time
     * and clears mSwitchPlayList; on any other status the flag stays true, so the next tap
     * rebuilds the list again.
     */
    private PlayerManage.SetPlaylistCb setPlaylistCbcb = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus transmitStatus) {
            if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_success) {
                mSwitchTime = System.currentTimeMillis();
                mSwitchPlayList = false;
                Log.i("MsgProtocol", "listName:----playcomplete! cb time = !" + mSwitchTime);
            }
            return 0;
        }
    };


    /**
     * Linear search for the first entry whose filename and track both match. It returns 0 when
     * nothing matches, which cannot be told apart from a match at index 0. For example, in a list
     * of a/1, b/2, b/3, looking for b with track 3 gives 2, while c with track 1 gives 0.
     */
    private int getIndex(ArrayList<SongInfo> curPlaylist, String filename, int track) {

        for (int i = 0; i < curPlaylist.size(); i++) {
            if (curPlaylist.get(i).filename.equals(filename)) {
                if (curPlaylist.get(i).track == track) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Starts a new search for key: empties the results and the adapter, then hides the list and
     * shows the spinner. binding must already exist, since setViewStatue reads it directly.
     */
    public void initData(String key, String path) {
        Log.i(TAG, "-------------initData------------");
        queryKey = key;
        Log.i(TAG, "need search key = " + queryKey);
        Log.i(TAG, "need search path = " + path);
        resultSongs.clear();
        if (searchResultSongAdapter != null) {
            searchResultSongAdapter.setData(resultSongs);
            searchResultSongAdapter.notifyDataSetChanged();
        }
        setViewStatue(false);
        // A path picked on SearchPathSettingActivity is searched in place of the path argument.
        // searchPath, which the completion update shows in tvPath, is left unchanged.
        // Batches are handled on the main thread, which alone reads and changes resultSongs, and
        // batches of an earlier search that arrive late are dropped there.
        final int seq = ++searchSeq;
        // The search callback returns 0 at once; the batch work runs later in the runnable it
        // posts to uiHandler.
        MsgProtocol.getInstance().searchSongs(TextUtils.isEmpty(pickedPath) ? path : pickedPath, key, (songs, param, status) -> {
            uiHandler.post(() -> {
                if (seq == searchSeq) {
                    onSearchSongsCb.onSearchedSongs(songs, param, status);
                }
            });
            return 0;
        }, null);

    }

    /**
     * true shows the list and hides the spinner and the searching tip; false does the reverse
     * while a search runs.
     */
    private void setViewStatue(boolean isComplete) {
        if (binding.rvSongs != null) {
            if (isComplete) {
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
     * what codes for uiHandler; UPDATE_HISTROY_RECORD and UPDATE_SEARCH_TIEMOUT are received but
     * change nothing.
     */
    private static final int UPDATE_HISTROY_RECORD = 0;
    private static final int UPDATE_SEARCH_RESULT = 1;
    private static final int UPDATE_SEARCH_COMPLETE = 2;
    private static final int UPDATE_SEARCH_TIEMOUT = 3;


    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that constructs
     * the fragment; search batches, refreshes and completion all run there, which keeps
     * resultSongs and the views on one thread.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_HISTROY_RECORD: {
                    break;
                }
                // Debounced refresh for pending batches: shows the list and gives the adapter the
                // current results, which may still grow.
                case UPDATE_SEARCH_RESULT: {
                    Log.d(TAG, "UPDATE_SEARCH_RESULT START fresh datalist!");
                    setViewStatue(true);
                    if (searchResultSongAdapter != null) {
                        searchResultSongAdapter.setData(resultSongs);
                        searchResultSongAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                // Final refresh: shows the list, then writes the count label and the path label.
                // For example, 37 results give the search_result string followed by (37); zero
                // results give the no_search_result string instead.
                case UPDATE_SEARCH_COMPLETE: {
                    Log.d(TAG, "UPDATE_SEARCH_COMPLETE START fresh datalist!");
                    setViewStatue(true);
                    if (binding.tvResult != null) {
                        if (resultSongs.size() == 0) {
                            Log.d(TAG, "songs = 0 no reuslt!");
                            binding.tvResult.setText(binding.tvResult.getContext().getResources().getString(R.string.no_search_result));
                        } else {
                            Log.d(TAG, "have reuslt!");
                            binding.tvResult.setText(SlidingApplication.getInstance().getResources().getString(R.string.search_result) + "(" + resultSongs.size() + ")");
                        }
                    }
                    if (binding.tvPath != null) {
                        // searchPath here is the disk path from onGetDisk or the path from the
                        // last path event, whichever was set last.
                        binding.tvPath.setText(searchPath);
                    }
                    if (searchResultSongAdapter != null) {
                        searchResultSongAdapter.setData(resultSongs);
                        searchResultSongAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                case UPDATE_SEARCH_TIEMOUT: {
                    Log.d(TAG, "RECV UPDATE_SEARCH_TIEMOUT message!");
                    break;
                }
            }
        }
    };
    /**
     * Receives one batch per call. A timeout sends only the timeout message and leaves resultSongs
     * as it is. Pending and finished batches are appended, and any other status is logged without
     * being added.
     */
    public FileManage.SearchSongsCb onSearchSongsCb = new FileManage.SearchSongsCb() {

        @Override
        public int onSearchedSongs(List<SongInfo> songList, Object param, IMsgModuleConstants.TransmitStatus status) {
            Log.i(TAG, "onSearchSongsCb status  = " + status);
            if (status == IMsgModuleConstants.TransmitStatus.status_timeout) {
                Log.i(TAG, "get CurrentPlayList status_timeout!");
                uiHandler.sendEmptyMessage(UPDATE_SEARCH_TIEMOUT);
                return 0;
            }

            for (SongInfo song : songList) {
                Log.i(TAG, "get  songs  coverSelect = " + song.coverSelect);
                Log.i(TAG, "get  songs  isDetailed = " + song.isDetailed);
                Log.i(TAG, "get  songs  diskuuid = " + song.diskUuid);
                Log.i(TAG, "get songs image list size = " + song.albumCover.size());
            }
            Log.i(TAG, "get onSearchedSongs songs = " + songList.size());

            if (status == IMsgModuleConstants.TransmitStatus.status_pending) {
                resultSongs.addAll(songList);
                // Removing the queued refresh before sending a new one debounces bursts: batches
                // arriving within 100 ms of each other lead to a single adapter refresh, 100 ms
                // after the last of them.
                uiHandler.removeMessages(UPDATE_SEARCH_RESULT);
                uiHandler.sendEmptyMessageDelayed(UPDATE_SEARCH_RESULT, 100);


            }
            if (status == IMsgModuleConstants.TransmitStatus.status_finished) {
                resultSongs.addAll(songList);
                // The completion refresh is queued 100 ms later without cancelling a pending
                // refresh that is already queued, so both may run, with the completion one last.
                uiHandler.sendEmptyMessageDelayed(UPDATE_SEARCH_COMPLETE, 100);


            }
            Log.i(TAG, "total songs = " + resultSongs.size());
            return 0;
        }
    };
    /**
     * Shared by the menu actions that queue or add songs; it turns the result status into a toast,
     * and any status other than success counts as a failure.
     */
    private PlayerManage.SetPlaylistCb onSetPlaylistListener = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus retcode) {
            if (retcode == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG, "SET PLAY LIST SUCCESS");
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.successfully_added), Toast.LENGTH_SHORT).show();

            } else {
                Log.i(TAG, "SET PLAY LIST failed!");
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.fail_to_add), Toast.LENGTH_SHORT).show();
            }
            return 0;
        }
    };


    /**
     * Nothing is loaded here; a search starts only when initData is called.
     */
    @Override
    public void lazyLoad() {

    }

    /**
     * 事件处理函数
     *
     * @param event
     */
    @Override
    public void onEventMainThread(MessageToAll event) {
        super.onEventMainThread(event);
        String msg = event.getMessage();
        // Events with no message text are ignored before cmdParam is read.
        if (TextUtils.isEmpty(msg)) return;
        CmdParam cmdParam = event.getCmdParam();
        switch (msg) {
            case "msg_update_search_path":
              Log.i(TAG,"Constant.MSG_UPDATE_SEARCH_PATH");

                // The new path is stored and shown but does not start a new search. The next
                // search looks in it, and the next completion update writes it to the label.
                searchPath = pickedPath = cmdParam.param_str;
                Log.i(TAG,"Set new path = " + searchPath);
                binding.tvPath.setText(searchPath);
                break;
            // A playlist update more than 100 ms after the last successful replacement, such as
            // one at 250 ms, sets the flag so the next tap rebuilds the playlist; an update at 60
            // ms leaves it false.
            case "msg_update_current_play_list": {//更新播放列表
                Log.d("MsgProtocol", "Constant.MSG_UPDATE_CURRENT_PLAY_LIST");
                if (System.currentTimeMillis() - mSwitchTime > 100) {
                    Log.d(TAG, "switch  to  notity use time = " + (System.currentTimeMillis() - mSwitchTime));
                    mSwitchPlayList = true;
                }
                break;
            }
            case "msg_update_song_change": {//更新 搜索结果
                Log.d(TAG, "Constant.MSG_UPDATE_SONG_CHANGE");
                // Refreshes the list at once and cancels any debounced refresh still queued.
                uiHandler.removeMessages(UPDATE_SEARCH_RESULT);
                uiHandler.sendEmptyMessage(UPDATE_SEARCH_RESULT);
                break;
            }
        }
    }

    //long click item
    @Override
    public void moreClick(View v, int position) {
        // Folders and network-share entries show their filename in the popup; other entries show
        // their title, falling back to the filename when the title is empty.
        morePopupWindow = new MorePopupWindow(getActivity(), this, position, 7);
        if (resultSongs.get(position) != null) {
            if (resultSongs.get(position).fileType == SongInfo.FILE_TYPE_DIRECTORY || resultSongs.get(position).fileType == SongInfo.FILE_TYPE_SAMBA) {
                morePopupWindow.setSongName(resultSongs.get(position).filename);
            } else {
                if (TextUtils.isEmpty(resultSongs.get(position).title)) {
                    morePopupWindow.setSongName(resultSongs.get(position).filename);
                } else {
                    morePopupWindow.setSongName(resultSongs.get(position).title);
                }
            }
        }
        // The favourite text follows whether the app's favourite check matches this entry, so the
        // menu reflects the entry's current state.
        morePopupWindow.setMyFavouriteText(SlidingApplication.getInstance().mToolsUtil.isFavorite(resultSongs.get(position)));

        morePopupWindow.setOnDismissListener(this);
        morePopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the refresh messages and search-batch runnables queued at this point, so none of
        // them touch the views after they are destroyed.
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDismiss() {

    }

    /**
     * Dismisses the menu popup, then acts on the resultSongs entry at position according to the
     * clicked row id. Any exception raised while doing so, such as an index out of range, is
     * caught and the call returns without feedback.
     */
    @Override
    public void menuClick(View v, int position) {
        try {
            Log.d(TAG, "----- menuClick ----- ");
            if (morePopupWindow != null && morePopupWindow.isShowing()) {
                morePopupWindow.dismiss();
            }
            SongInfo playSong = resultSongs.get(position);
            if (playSong == null) {
                Log.d(TAG, "menuClick  song is null ");
                return;
            }

            switch (v.getId()) {
                //添加到当前播放列表
                case R.id.rl_current_play: {
                    //如果是文件夹
                    if (playSong.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                        //添加文件夹到当前列表
                        Log.i(TAG, "addFolderSongsToPlayList ======0");
                        // A folder is inserted by its full path at index curPlaylist.size(), that
                        // is after the last entry, so with 12 songs queued it goes in at 12. A
                        // single song instead goes through addToCurrentPlaylist with 0 as the
                        // first argument.
                        ArrayList<String> songUrlList = new ArrayList<>();
                        songUrlList.add(playSong.path + "/" + playSong.filename);
                        Log.d(TAG, "Last song index = " + application.curPlaylist.size());
                        Log.d(TAG, "floder path = " + playSong.path + "/" + playSong.filename);
                        MsgProtocol.getInstance().insertFolderToCurrentPlaylist(application.curPlaylist.size(), songUrlList, onSetPlaylistListener);
                    } else {
                        addSongList.clear();
                        addSongList.add(playSong);
                        MsgProtocol.getInstance().addToCurrentPlaylist(0, addSongList, onSetPlaylistListener);

                    }
                    break;
                }
                //下一首播放
                case R.id.rl_next_play:
                    // The current song's position is found with the app's getIndex by filename and
                    // track; a null current song gives -1, which both branches below turn into an
                    // insert at 0.
                    SongInfo curSong = application.playSongInfo.getCurSong();
                    //如果是文件夹
                    if (playSong.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                        int songIndex = curSong == null ? -1 : application.mToolsUtil.getIndex(application.curPlaylist, curSong.filename, curSong.track);
                        ArrayList<String> songUrlList = new ArrayList<>();
                        songUrlList.add(playSong.path + "/" + playSong.filename);
                        Log.d(TAG, "Last song index = " + songIndex + "1");
                        Log.d(TAG, "floder path = " + playSong.path + "/" + playSong.filename);
                        // The folder goes right after the current song, so a current song at index
                        // 4 gives an insert at 5. With no current song, insertion starts at 0.
                        MsgProtocol.getInstance().insertFolderToCurrentPlaylist(songIndex + 1, songUrlList, onSetPlaylistListener);
                    } else {
                        //插入歌曲到当前播放列表
                        addSongList.clear();
                        addSongList.add(playSong);
                        Log.d(TAG, "Insert to play list SIZE = " + application.curPlaylist.size());
                        Log.i(TAG, "Insert to play list songname = " + (curSong == null ? null : curSong.filename) + " --- track = " + (curSong == null ? null : curSong.track));
                        // The single song uses the same one-past-current index rule as the folder
                        // branch above.
                        int indexListener = (curSong == null ? -1 : application.mToolsUtil.getIndex(application.curPlaylist, curSong.filename, curSong.track)) + 1;
                        Log.d(TAG, "Insert to play list index = " + indexListener);
                        MsgProtocol.getInstance().insertToCurrentPlaylist(0, indexListener, addSongList, onSetPlaylistListener);
                    }
                    break;
                //添加到歌单
                case R.id.rl_add_manage:
                    if (playSong == null) {
                        return;
                    }
                    // A folder is passed to the sheet popup as a one-element list holding its full
                    // path; a single song is passed as the scratch song list.
                    if (playSong.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                        List<String> filePaths = new ArrayList<>();
                        filePaths.add(playSong.path + "/" + playSong.filename);
                        addSongSheetPopupWindow = new AddSongSheetPopupWindow(getActivity(), filePaths);

                    } else {
                        addSongList.clear();
                        addSongList.add(playSong);
                        addSongSheetPopupWindow = new AddSongSheetPopupWindow(getActivity(), addSongList);
                    }
                    addSongSheetPopupWindow.setOnDismissListener(this);
                    addSongSheetPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    break;
                //查看专辑
                case R.id.rl_find_album:
                    if (playSong == null) {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.unable_album_info), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The album view is refused while application.refresh is set, or when the
                    // album is empty or the literal unknown; each case shows its own toast.
                    if (application.refresh) {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.ref_data_album_info), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(playSong.album) || playSong.album.equals("unknown")) {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.no_album_info), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    startAlbumActivity(playSong);
                    break;
                //查看歌曲信息
                case R.id.rl_music_info:
                    // The info popup reads resultSongs at position again rather than using
                    // playSong; both refer to the same entry.
                    SongInfoWindow songInfoWindow = new SongInfoWindow(getActivity());
                    songInfoWindow.setDetailInfo(resultSongs.get(position));
                    songInfoWindow.setOnDismissListener(this);
                    songInfoWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    break;
                //添加到我的最爱
                case R.id.rl_add_myfavourite:
                    //如果是文件夹
                    if (playSong.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                        //添加文件夹歌曲到我的最爱
                        List<String> filePaths = new ArrayList<>();
                        // A folder is added by full path to the playlist named favorite and
                        // reports back through the toast listener; single songs are toggled
                        // instead.
                        filePaths.add(playSong.path + "/" + playSong.filename);
                        MsgProtocol.getInstance().addFolderToPlaylist("favorite", filePaths, onSetPlaylistListener);
                    } else {
                        // For a single song, both the remote favorite list and the app's local
                        // favoritelist are updated; no callback is passed, so no toast is shown.
                        boolean isfavorite = SlidingApplication.getInstance().mToolsUtil.isFavorite(playSong);
                        if (isfavorite) {
                            Log.d(TAG, "del song from favorites");
                            addSongList.clear();
                            addSongList.add(playSong);
                            MsgProtocol.getInstance().removeFromPlaylist("favorite", addSongList, null);
                            // Only the first local entry matching filename, track, diskUuid and
                            // path is removed; any duplicates stay in favoritelist.
                            for (Iterator<SongInfo> iterator = SlidingApplication.getInstance().favoritelist.iterator(); iterator.hasNext(); ) {
                                SongInfo info = iterator.next();
                                if (info.filename.equals(playSong.filename) && info.track == playSong.track && info.diskUuid.equals(playSong.diskUuid) && info.path.equals(playSong.path)) {
                                    iterator.remove();
                                    break;
                                }
                            }

                        } else {
                            Log.d(TAG, "add song to favorites");
                            addSongList.clear();
                            addSongList.add(playSong);
                            MsgProtocol.getInstance().addToPlaylist("favorite", 0, addSongList, null);
                            SlidingApplication.getInstance().favoritelist.add(playSong);
                        }
                    }
                    break;

            }

        } catch (Exception e) {
            return;
        }
    }

    /**
     * Opens SortsActivity with type key 2, the album name, the song's path, and the first album
     * cover, or an empty string when the song has none.
     */
    private void startAlbumActivity(SongInfo song) {
        Intent intent = new Intent(getActivity(), SortsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_type_key", 2);
        Log.i(TAG, "song.getAlbum()=" + song.album);
        bundle.putString("extra_type_value", song.album);
        if (song.albumCover.size() > 0) {
            bundle.putString("extra_type_url", song.albumCover.get(0));
        } else {
            bundle.putString("extra_type_url", "");
        }
        bundle.putString("extra_type_song_path", song.path);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Disk list reply: failure and timeout only log, and other statuses besides success do
     * nothing. On success, every disk is logged and stored in the app's curDisklist, and the list
     * is scanned for a default search path.
     */
    private FileManage.GetDisksCb onGetDisk = new FileManage.GetDisksCb() {
        @Override
        public int onGetDisks(List<DiskItem> disks, IMsgModuleConstants.TransmitStatus retcode) {
            Log.i(TAG, "onGetDisk status = " + retcode);
            if (retcode == IMsgModuleConstants.TransmitStatus.status_failed || retcode == IMsgModuleConstants.TransmitStatus.status_timeout) {
                Log.d(TAG, "onGetDisk timeout! ");
            } else if (retcode == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG, "onGetDisk disks.size =" + disks.size());
                for (DiskItem disk : disks) {
                    Log.i(TAG, "onGetDisk name:" + disk.diskName + "(" + disk.diskPath + ")");
                    Log.i(TAG, "onGetDisk total:" + disk.diskTotalSpace + "(" + disk.diskTotalSpace + ")");
                    Log.i(TAG, "onGetDisk use:" + disk.diskUseSpace + "(" + disk.diskUseSpace + ")");
                    Log.i(TAG, "onGetDisk use:" + disk.diskType + "(" + disk.diskType + ")");
                    // Sizes are divided by 1024*1024*1024, so 2147483648 gives 2.0. Only when
                    // devModel is 2 are the divided, formatted values written back into the
                    // DiskItem; otherwise the items keep their raw sizes.
                    Double total = ((double) disk.diskTotalSpace / (1024 * 1024 * 1024));
                    Double use = ((double) disk.diskUseSpace / (1024 * 1024 * 1024));
                    if (SlidingApplication.getInstance().devModel == 2) {
                        disk.diskTotalSpace = (float) application.mToolsUtil.formatDouble2(total);
                        disk.diskUseSpace = (float) application.mToolsUtil.formatDouble2(use);

                    }
                    Log.i(TAG, "new onGetDisk total:" + disk.diskTotalSpace );
                    Log.i(TAG, "new onGetDisk use:" + disk.diskUseSpace );
                }
                Log.i(TAG, "local dev = " + disks.size());
                // Clearing and then adding replaces the app-wide disk list with this reply,
                // including any size changes made above.
                SlidingApplication.getInstance().curDisklist.clear();
                SlidingApplication.getInstance().curDisklist.addAll(disks);
                // use the first disk whose type is not 4, 6, 7 or 8 as the search path
                for (DiskItem item : SlidingApplication.getInstance().curDisklist) {
                    if (item.diskType ==DiskItem.DISK_TYPE_CDROM || item.diskType ==DiskItem.DISK_TYPE_USB_CDROM || item.diskType ==DiskItem.DISK_TYPE_SAMBA || item.diskType ==DiskItem.DISK_TYPE_DLNA) {

                    } else {
                        searchPath = item.diskPath;
                        break;
                    }

                }
                // When no disk qualifies, the loop ends without a match and searchPath keeps its
                // earlier value.
                Log.i(TAG,"searchPath = " + searchPath);


            }
            return 0;
        }
    };



}
