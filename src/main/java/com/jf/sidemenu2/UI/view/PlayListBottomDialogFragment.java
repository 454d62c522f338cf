/*
 * Shows the device's current play queue in a bottom sheet and keeps the highlighted row in step
 * with what is playing. initListData asks MsgProtocol for the current playlist, and the replies
 * arrive in onGetCurrentPlaylist. That callback fills the shared list and schedules INIT_RESOURCE
 * on the handler, which sets the empty-state text, the title count, the scroll position and the
 * selected row. Event-bus messages in onEventMainThread trigger reloads, selection updates or the
 * disconnected state. Row taps, delete and favourite buttons send requests through MsgProtocol; a
 * delete reply reloads the list, while favourite toggles also edit the application's favoritelist
 * directly.
 */
package com.jf.sidemenu2.UI.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.adapters.RvAdapter;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.widget.BaseBottomSheetDialogFragment;
import com.jf.utile.ClickUtil;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.PlayerStatus;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlayListBottomDialogFragment extends BaseBottomSheetDialogFragment implements RvAdapter.Callback {
    private static String TAG = "PlayListBottomDialogFragment";
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private RvAdapter adapter;
    private SlidingApplication application;//全局变量
    /**
     * Backing list handed to RvAdapter in initData; it is cleared and refilled in place rather
     * than replaced, so the adapter keeps seeing the same object.
     */
    private ArrayList<SongInfo> list = new ArrayList<>();
    private Thread mThread = null;
    /**
     * Index of the playing song in list, or -1 when getCurrSongIndex finds none; passed with state
     * to adapter.setSelect.
     */
    private int position = -1;
    /**
     * Play state string given to the adapter for the selected row; starts as "stop" and is
     * overwritten from application.playSongInfo or a successful player-status reply.
     */
    private String state = "stop";
    /**
     * what codes for handler messages; INIT_RESOURCE and FRESH_SONG_LIST are also used as debounce
     * keys through removeMessages.
     */
    private static final int INIT_RESOURCE = 0x01;
    private static final int UPDATE_ADAPTER = 0x02;
    private static final int INIT_REFRESH = 0x03;
    private static final int FRESH_SONG_LIST = 0x04;

    private int page = 0;
    private int listNum = 0;
    private int songTotal = 0;
    private int mOffset = 0;
    private int mTotal = 0;
    /**
     * Reused one-element list for favourite add and remove requests; it is cleared before each use
     * so only the tapped song is sent.
     */
    private ArrayList<SongInfo> addSongList = new ArrayList<>();
    /**
     * True from initListData until a reply with finished or failed status arrives; while it is
     * set, playlist-change events do not start another reload.
     */
    private boolean bLoading = false;
    private ItemTouchHelper itemTouchHelper;
    public LinearLayout llRefreshing;
    public ProgressBar progressBar;
    public TextView tvRefreshing;
    /**
     * Called once per chunk of a playlist transfer. An offset of 0 marks a new transfer, so the
     * list is reset and the total stored in curPlaylist_total. Pending and finished chunks are
     * appended, and finished or failed ends loading. Each call cancels any queued INIT_RESOURCE
     * and reposts it 100 ms later, so chunks at 0, 30 and 60 ms give a single UI refresh at about
     * 160 ms.
     */
    private PlayerManage.GetPlaylistCb onGetCurrentPlaylist = new PlayerManage.GetPlaylistCb() {
        @Override
        public int onGetPlaylist(String playlist, int total, int offset, List<SongInfo> songs, IMsgModuleConstants.TransmitStatus status) {
            // A reply with null songs is dropped before any state changes, including bLoading even
            // if its status is finished or failed.
            if (songs == null) return 0;
            Log.i(TAG, "onGetPlaylist total = " + total);
            if (offset == 0) {
                SlidingApplication.getInstance().curPlaylist_total = total;
                list.clear();
            }
            // Songs from a failed chunk are not appended, but the failed status still ends loading
            // below.
            if (status == IMsgModuleConstants.TransmitStatus.status_pending || status == IMsgModuleConstants.TransmitStatus.status_finished) {
                Log.i(TAG, "getCurrentPlayList offset = " + offset);
                for (SongInfo models : songs) {
                    String name = models.filename;
                }
                list.addAll(songs);
            }

            if (status == IMsgModuleConstants.TransmitStatus.status_finished || status == IMsgModuleConstants.TransmitStatus.status_failed) {
                bLoading = false;
                Log.i(TAG, "LOAD COMPLETE! status_finished");
            }

            handler.removeMessages(INIT_RESOURCE);
            handler.sendEmptyMessageDelayed(INIT_RESOURCE, 100);
            return 0;
        }
    };
    int startFlag = -1;


    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_bottom_sheet;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        application = SlidingApplication.getInstance();
        tvTitle = (TextView) mRootView.findViewById(R.id.tv_comment_num);
        tvTitle.setText(R.string.playing_list);
        progressBar = (ProgressBar) mRootView.findViewById(R.id.progress_bar);
        llRefreshing = (LinearLayout) mRootView.findViewById(R.id.ll_refreshing);
        tvRefreshing = (TextView) mRootView.findViewById(R.id.tv_refreshing);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.rv);
        // Single-column vertical list with a divider between rows.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The fragment is passed as the RvAdapter.Callback, so the adapter's delete and favourite
        // buttons land in delSong and favoriteClick.
        adapter = new RvAdapter(getActivity(), list, this);
        // Fast double taps are dropped, and the index is checked against list because replies can
        // clear and refill it. The row index is sent as is, since list holds the playlist in order
        // from offset 0.
        adapter.setRecyclerItemClickListener(index -> {
            if (ClickUtil.isFastDoubleClick(getActivity())) return;
            if (list == null || index >= list.size()) {
                Log.i(TAG, "song list is null");
                return;
            }
            SongInfo model = list.get(index);
            MsgProtocol.getInstance().mediaPlayIndex(index, 0, null);
        });
        recyclerView.setAdapter(adapter);
        // When scrolling stops, this works out the last visible row for whichever layout manager
        // is attached.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int lastVisibleItemPosition = 0;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager instanceof GridLayoutManager) { //  grid manager
                        lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) { //  linear manager

                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {//  staggered grid manager
                        // A staggered grid reports one last position per span; the largest is
                        // taken, e.g. spans reporting 10, 12 and 11 give 12.
                        int[] positions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                        ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(positions);
                        lastVisibleItemPosition = findMax(positions);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }

            // 找到数组中的最大值
            private int findMax(int[] lastPositions) {
                // Starts from the first element, so the array must be non-empty.
                int max = lastPositions[0];
                for (int value : lastPositions) {
                    if (value > max) {
                        max = value;
                    }
                }
                return max;
            }
        });

        Log.i(TAG, "application.updateCurrPlayList = " + application.updateCurrPlayList);
        // Runs last because it uses the adapter and the refresh views set up above.
        initListData();

    }

    @Override
    protected int getPeekHeight() {
        // The sheet first opens at 60% of screen height, e.g. 1200 px on a 2000 px display.
        return (int) (getResources().getDisplayMetrics().heightPixels * 0.6);
    }

    /**
     * Updates state only when the status reply succeeds; it posts no handler message, so the
     * highlight changes on the next setSelect.
     */
    private PlayerManage.GetPlayerStatusCb onGetPlayerStatus = new PlayerManage.GetPlayerStatusCb() {
        @Override
        public int onGetPlayerStatus(PlayerStatus playerStatus, Object o, IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG, "GetPlayerStatus() success!");
                state = playerStatus.status;
            }
            return 0;
        }

    };


    /**
     * 初始化播放列表数据
     */
    private void initListData() {
        Log.i(TAG, "initListData");
        // Shows the loading panel and sets bLoading before sending the request, so playlist-change
        // events that arrive during the transfer do not request it again.
        adapter.setLoadMore(false);
        llRefreshing.setVisibility(View.VISIBLE);
        tvRefreshing.setVisibility(View.GONE);
        bLoading = true;
        // Seeds state from the application's cached song info so the first INIT_RESOURCE can
        // highlight correctly before any status reply.
        state = application.playSongInfo.getState();
        MsgProtocol.getInstance().getCurrentPlayList(0, 0, onGetCurrentPlaylist);
    }

    /**
     * 获得当前播放歌曲在列表中的位置
     *
     * @return 位置，找不到时返回-1
     */
    private int getCurrSongIndex() {
        //根据歌曲列表和当前播放歌曲查找位置

        SongInfo currSong = application.playSongInfo.getCurSong();
        // Without a current song there is nothing to match. Otherwise a row matches only when
        // filename, track, diskUuid and path all agree. The first match wins, so a song queued
        // twice resolves to its earlier position.
        if (currSong == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).filename.equals(currSong.filename) && list.get(i).track == currSong.track && list.get(i).diskUuid.equals(currSong.diskUuid) && list.get(i).path.equals(currSong.path)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取当前的播放状态
     */
    private void getCurrPlayState() {
        Log.i(TAG, "getCurrPlayState");

        MsgProtocol.getInstance().getPlayerStatus(onGetPlayerStatus);
    }

    private void stopThread() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    /**
     * Created without a looper argument, so it runs on the thread that constructs the fragment;
     * network callbacks post here to reach the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_RESOURCE:
                    // With an empty list the no-song text is shown and the method returns before
                    // the selection step, so position keeps its previous value.
                    if (list.size() == 0) {
                        llRefreshing.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        tvRefreshing.setVisibility(View.VISIBLE);
                        tvRefreshing.setText(R.string.no_song_play_list);
                        return;
                    } else {
                        llRefreshing.setVisibility(View.GONE);
                        if (getContext() != null)
                            tvTitle.setText(getContext().getString(R.string.playlist) + "(" + SlidingApplication.getInstance().curPlaylist_total + ")");
                    }

                    position = getCurrSongIndex();
                    Log.i(TAG, "INIT_RESOURCE position = " + position + "  ,state  = " + state);
                    // Scrolls first so the row marked by setSelect is on screen.
                    recyclerView.getLayoutManager().scrollToPosition(position);
                    adapter.setSelect(position, state);
                    break;
                case INIT_REFRESH:
                    setRefreshState(true);
                    break;
                case UPDATE_ADAPTER:
                    // Reuses the last computed position; only the play state changes here.
                    adapter.setSelect(position, state);
                    break;
                // Redraws every row, e.g. so favourite markers follow a favourite-list change.
                case FRESH_SONG_LIST:
                    if (adapter != null) {
                        Log.i(TAG, "FRESH SONG adapter!");
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * true shows the spinner with the loading text; false hides the spinner and shows the
     * disconnected message, leaving the panel visible in both cases.
     */
    public void setRefreshState(boolean state) {
        if (state) {
            llRefreshing.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            tvRefreshing.setText(R.string.loading_play_list);
        } else {
            llRefreshing.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            tvRefreshing.setVisibility(View.VISIBLE);
            tvRefreshing.setText(R.string.disconnect_no_play_list);
        }
    }

    @Override
    public void dismiss() {
        // Drops queued messages, including a delayed INIT_RESOURCE, so none runs against the
        // sheet's views after it closes.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        stopThread();
        super.dismiss();
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onEventMainThread(MessageToAll event) {
        super.onEventMainThread(event);
        String msg = event.getMessage();
        if (TextUtils.isEmpty(msg)) return;
        if (msg.equals("song_list_type_current")) {
            Log.i(TAG, "Constant.SONG_LIST_TYPE_CURRENT");
            initListData();
        } else if (msg.equals("msg_update_song_change")) {
            Log.i(TAG, "Constant.MSG_UPDATE_SONG_CHANGE");
            // Recomputes the highlighted row from the existing list without reloading it.
            handler.sendEmptyMessage(INIT_RESOURCE);
        } else if (msg.equals("msg_update_player_status")) {
            state = application.playSongInfo.getState();
            handler.sendEmptyMessage(UPDATE_ADAPTER);
        } else if (msg.equals("update_device_no_connect")) {
            setRefreshState(false);
        } else if (msg.equals("msg_update_current_play_list") || msg.equals("msg_update_disk_change")) {
            Log.i(TAG, "Constant.MSG_UPDATE_CURRENT_PLAY_LIST");
            // Skips the reload while a transfer is still in progress, so only one request is
            // outstanding.
            if (!bLoading) {
                Log.i(TAG, "reload current play list!");
                initListData();
            }
        } else if (msg.equals("msg_update_favorite_list")) {
            Log.i(TAG, "Event bus ---->Constant.MSG_UPDATE_FAVORITE_LIST");
            // Debounced like INIT_RESOURCE: a burst of favourite updates within 100 ms causes one
            // redraw.
            handler.removeMessages(FRESH_SONG_LIST);
            handler.sendEmptyMessageDelayed(FRESH_SONG_LIST, 100);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Removes any earlier instance of this fragment before showing it. An exception, such as
        // committing after state is saved, is printed and the sheet is not shown.
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void delSong(View view, int position) {
        Log.i(TAG, "------Del------" + position);
        if (ClickUtil.isFastDoubleClick(getContext())) {
            Log.i(TAG, "NO FAST DEL!!!");
            return;
        }
        if (position >= 0 && position < list.size()) {
            MsgProtocol.getInstance().removeFromCurrentPlaylist(position, 1, setPlaylistCb);
        }

    }

    /**
     * Reloads from offset 0 whatever the status, so the sheet shows the queue as the device now
     * holds it.
     */
    PlayerManage.SetPlaylistCb setPlaylistCb = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            Log.i(TAG, "Del success get current list!");
            MsgProtocol.getInstance().getCurrentPlayList(0, 0, onGetCurrentPlaylist);
            return 0;
        }
    };
    @Override
    public void favoriteClick(View view, int position) {
        Log.i(TAG, "------Del------" + position);
        if (ClickUtil.isFastDoubleClick(getContext())) {
            Log.i(TAG, "NO FAST DEL!!!");
            return;
        }
        if (position >= 0 && position < list.size()) {
            SongInfo models = list.get(position);
            Log.d(TAG, "Start set favorite song!");
            if (models.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                Log.d(TAG, "ADD dir to favorites");
                List<String> dirs = new ArrayList<>();
                dirs.add(models.path + "/" + models.filename);
                MsgProtocol.getInstance().addFolderToPlaylist("favorite", dirs, onSetPlaylistListener);
            } else {
                if (SlidingApplication.getInstance().mToolsUtil.isFavorite(models)) {
                    Log.d(TAG, "del song from favorites");
                    addSongList.clear();
                    addSongList.add(models);
                    MsgProtocol.getInstance().removeFromPlaylist("favorite", addSongList, null);
                    Iterator<SongInfo> iter = SlidingApplication.getInstance().favoritelist.iterator();
                    while (iter.hasNext()) {
                        SongInfo m = iter.next();
                        // Same four-field match as getCurrSongIndex; only the first matching
                        // favourite is removed.
                        if (m.filename.equals(models.filename) && m.track == models.track && m.diskUuid.equals(models.diskUuid) && m.path.equals(models.path)) {
                            iter.remove();
                            break;
                        }
                    }
                } else {
                    Log.d(TAG, "add song to favorites");
                    addSongList.clear();
                    addSongList.add(models);
                    MsgProtocol.getInstance().addToPlaylist("favorite", 0, addSongList, null);
                    SlidingApplication.getInstance().favoritelist.add(models);
                }
            }
        }
    }

    /**
     * Reply handler for directory adds from favoriteClick.
     */
    private PlayerManage.SetPlaylistCb onSetPlaylistListener = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            // Any status other than success is reported as a failure. The application context is
            // used because the sheet may already be dismissed when the reply arrives.
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG, "SET PLAY LIST SUCCESS");
                Toast.makeText(application, application.getString(R.string.successfully_added), Toast.LENGTH_SHORT).show();
            } else {
                Log.i(TAG, "SET PLAY LIST failed!");
                Toast.makeText(application, application.getString(R.string.fail_to_add), Toast.LENGTH_SHORT).show();
            }

            return 0;
        }
    };
}
