/*
 * Builds the content view for one browsed path: either a text or PDF viewer that loads its file
 * over HTTP, or a grid or list of a folder's entries that can start playback and change playlists.
 * In folder mode the constructor inflates the layout, wires views and listeners, and loads the
 * entries in one of two ways: the device lists them through MsgProtocol.openDir when the disk type
 * is below 10, and otherwise a worker thread scans the local file system. Both loaders fill
 * fileSongs and post INIT_RESOURCE, so the adapter is always updated on the handler's thread.
 * Tapping a song sends playSongList, which is fileSongs without folders, together with the start
 * index; mSwitchPlayList decides whether the next tap rebuilds that list or only moves the index.
 * Popup menus and the favourite button add songs or folders to playlists, and EventBus messages
 * patch matching entries in place until onDestroy unregisters the object.
 */
package com.jf.utile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.MainActivity;
import com.jf.sidemenu2.UI.activity.SortsActivity;
import com.jf.sidemenu2.UI.view.AddSongSheetPopupWindow;
import com.jf.sidemenu2.UI.view.MorePopupWindow;
import com.jf.sidemenu2.UI.view.SongInfoWindow;
import com.jf.sidemenu2.UI.view.SwitchLocalWaitView;
import com.jf.sidemenu2.adapters.FolderAdapter;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.OnCheckBoxClickListener;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.MusicConstant;
import com.sollenex.msgmodule.FileManage;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.ProbeSongInfo;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.MsgProtocol;
import com.sollenex.util.GsonUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the adapter's row callback, the more-menu's callback and the dismiss listener of the
 * popups it opens, so every row action and popup result comes back to this one object.
 */
public class FactoryView implements FolderAdapter.Callback, MorePopupWindow.Callback, PopupWindow.OnDismissListener {


    private final static String TAG = "FactoryView";
    private Context mContext;
    private View mView;
    private Callback callback;
    private View rootView;
    /**
     * Entries of the current folder in display order. A load replaces the list: the first batch
     * clears it and later batches append. The adapter, the click handlers, getCurrPosition and the
     * EventBus handler all read it, and the song-info event locks it while patching.
     */
    private ArrayList<SongInfo> fileSongs;
    private PDFView pdfView;
    private FolderAdapter folderAdapter;
    private LinearLayout llRefreshing;
    private TextView tvRefreshing;
    private ProgressBar progressBar;
    private GridLayoutManager folderGridLayoutManager;
    private RecyclerView folderRecyclerView;
    private ImageView ivQuickPosition;
    private SmartRefreshLayout refreshLayout;
    private MorePopupWindow morePopupWindow;
    private AddSongSheetPopupWindow addSongSheetPopupWindow;
    private TextView txtTextview;
    private Thread mResThread = null;
    private SlidingApplication application;
    private String mPath;
    /**
     * Scratch list reused by each single-song playlist call in the menu and favourite handlers; it
     * is cleared and refilled with one entry right before every call.
     */
    private ArrayList<SongInfo> addSongList = new ArrayList<>();
    /**
     * Folder songs (no folders or shares) last sent as the current playlist. Indexes passed to
     * mediaPlayIndex are positions in this list, so it must keep the order it was sent in until
     * the next rebuild.
     */
    private ArrayList<SongInfo> playSongList = new ArrayList<>();
    /**
     * True when the next song tap must rebuild and resend playSongList. The playlist-set callback
     * clears it, and a playlist-change event arriving more than 100 ms later sets it again.
     */
    private boolean mSwitchPlayList = true;
    /**
     * Time of the last successful playlist set. It starts at 0, so any playlist-change event
     * before the first set counts as a change.
     */
    private long mSwitchTime = 0;
    private SwitchLocalWaitView loadingDialog;
    /**
     * Song waiting for the delayed SWITCH_LOCAL_PLAY message when local play was off; the handler
     * reads it 3000 ms after the tap.
     */
    private SongInfo mSwitchPlaySong = null;
    /**
     * Values of 10 or more mean a local folder that is scanned from the file system; smaller
     * values are listed by the device through MsgProtocol.openDir.
     */
    private int mDiskType;
    /**
     * Only carries the hide timer for the quick-position button; onDestroy clears its queue.
     */
    private Handler mHandler = new Handler();
    /**
     * Hides the jump-to-current-song button. It is scheduled 3000 ms after scrolling stops and
     * cancelled when scrolling starts again, so the button shows during scrolling and disappears
     * after a short rest.
     */
    private Runnable mLetterThread = new Runnable() {

        @Override
        public void run() {

            if (ivQuickPosition != null) {
                ivQuickPosition.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Target position in playSongList for the latest tap. It is set on the UI thread just before
     * the worker thread that sends it starts, and the SWITCH_LOCAL_PLAY branch sets it again.
     */
    int index = 0;
    /**
     * Result of a playlist sent after a tap. On success it records the time and clears
     * mSwitchPlayList, so later taps in this folder only send an index. Any other status leaves
     * the flag set, and the next tap rebuilds and resends the list.
     */
    private PlayerManage.SetPlaylistCb setPlaylistCbcb = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                mSwitchTime = System.currentTimeMillis();
                mSwitchPlayList = false;
                Log.i("MsgProtocol", "listName:----" + "playcomplete!" + " cb time = !" + mSwitchTime);
            }

            return 0;
        }
    };
    /**
     * Start time of the latest openFile call. The directory callback uses it for its elapsed-time
     * log, and so does the ISO branch of the local scan.
     */
    long tt = System.currentTimeMillis();
    /**
     * Receives folder contents from MsgProtocol.openDir, possibly in several batches; target is
     * the position of the batch's first entry in the whole listing. Only pending and finished
     * statuses are applied, and other statuses return without touching the list.
     */
    private FileManage.OpenDirCb onOpenDir = new FileManage.OpenDirCb() {
        @Override
        public int onOpendir(String dirPath, int target, List<SongInfo> songInfoList, Object obj, IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_pending || status == IMsgModuleConstants.TransmitStatus.status_finished) {
                Log.i(TAG, "open dir end time = " + (System.currentTimeMillis() - tt));
                Log.i(TAG, "find song num = " + songInfoList.size());
                // Numbering starts at target, so the log shows each entry's position in the whole
                // listing rather than within the batch.
                int i = target;
                for (SongInfo s : songInfoList) {
                    String name = s.filename;
                    // ISO and CUE tracks share the filename of their container, so the track
                    // number is appended to tell them apart in the log.
                    if (s.fileType == SongInfo.FILE_TYPE_ISO) {
                        name += "," + s.track;
                    }
                    if (s.fileType == SongInfo.FILE_TYPE_CUE) {
                        name += "," + s.track;
                    }
                    Log.i(TAG, "---==== song info ====---");
                    Log.i(TAG, "onOpenDir[" + i + " song id = ]:" + s.id);
                    Log.i(TAG, "onOpenDir[" + i + " song isFavorite = ]:" + s.isFavorite);
                    Log.i(TAG, "onOpenDir[" + i + " filename = ]:" + name);
                    Log.i(TAG, "onOpenDir[" + i + " title = ]:" + s.title);
                    Log.i(TAG, "onOpenDir[" + i + " path = ]:" + s.path);
                    Log.i(TAG, "onOpenDir[" + i + " coverSelect = ]:" + s.coverSelect);
                    Log.i(TAG, "onOpenDir[" + i + " samplerate = ]:" + s.samplerate);
                    Log.i(TAG, "onOpenDir[" + i + " fileType = ]:" + s.fileType);
                    Log.i(TAG, "onOpenDir[" + i + " format = ]:" + s.format);
                    Log.i(TAG, "onOpenDir[" + i + " duration = ]:" + s.duration);
                    Log.i(TAG, "onOpenDir[" + i + " cover size = ]:" + s.albumCover.size());
                    Log.i(TAG, "onOpenDir[" + i + " bitDepth = ]:" + s.bitDepth);
                    Log.i(TAG, "onOpenDir[" + i + " bitrate = ]:" + s.bitrate);
                    Log.i(TAG, "onOpenDir[" + i + " startTime = ]:" + s.startTime);
                    Log.i(TAG, "onOpenDir[" + i + " endTime = ]:" + s.endTime);
                    for (int j = 0; j < s.albumCover.size(); j++) {
                        Log.i(TAG, "onOpenDir[" + j + "image path = ]:" + s.albumCover.get(j));
                    }
                    Log.i(TAG, "---==== end ====---");


                    i++;
                }
                // A batch at target 0 starts a new listing and replaces the old entries, while
                // later batches append. For example, a first batch of 100 at target 0 gives 100
                // entries, and a second batch at target 100 grows the list to 200.
                if (target == 0) fileSongs.clear();
                fileSongs.addAll(songInfoList);
                Log.d(TAG, "send INIT_RESOURCE msg");
                // Posting to the handler runs the adapter update on the handler's Looper, whatever
                // thread delivered this callback.
                handler.sendEmptyMessage(INIT_RESOURCE);

            }
            return 0;
        }
    };

    /**
     * Document viewer. The path is opened as a URL and loaded by an AsyncTask. Only names ending
     * in .txt or .pdf (any case) are handled; for any other path mView stays null and getView
     * returns null.
     */
    public FactoryView(Context context, String path) {
        this.mContext = context;
        application = SlidingApplication.getInstance();

        if (path.toLowerCase().endsWith(".txt")) {
            String txtPath = path;
            mView = View.inflate(mContext, R.layout.txt_layout, null);
            txtTextview = mView.findViewById(R.id.txt_text);
            new LoadTxtTask(txtTextview).execute(txtPath);
        } else if (path.toLowerCase().endsWith(".pdf")) {
            Log.i(TAG, "txtPath");
            mView = View.inflate(mContext, R.layout.pdf_layout, null);
            pdfView = mView.findViewById(R.id.pdfView);
            new LoadPdfTask(pdfView).execute(path);
        } else {
            Log.i(TAG, "qi ta lei xing");
        }
        // Both constructors register for MessageToAll events, and onDestroy is the only place that
        // unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Folder browser. res is the layout to inflate and must contain every view initView looks up.
     * view anchors the bottom popups, and path with diskType selects the folder and how it is
     * listed.
     */
    public FactoryView(Context context, String path, int diskType, View view, int res, Callback callback) {
        this.mContext = context;
        this.rootView = view;
        this.callback = callback;
        this.mPath = path;
        this.mDiskType = diskType;

        application = SlidingApplication.getInstance();

        // The order matters: initView needs mView, initListener needs the adapter created by
        // initView, and openFile uses the overlay views and the fileSongs list set up there.
        mView = View.inflate(mContext, res, null);
        initView();
        initListener();
        openFile();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // The column count is read from the folder_song_mode preference with a default of 3;
        // setListMode toggles it between 1 and 3 and writes it back under the same key.
        folderGridLayoutManager = new GridLayoutManager(mContext, SharePreferenceUtil.getPrefInt(mContext, "folder_song_mode", 3));
        fileSongs = new ArrayList<>();
        folderAdapter = new FolderAdapter(mContext, folderGridLayoutManager, this);
        folderAdapter.setFooterView(mContext, R.layout.footer_item);
        folderAdapter.setHasStableIds(true);

        folderRecyclerView = mView.findViewById(R.id.rv_folder);
        folderRecyclerView.setLayoutManager(folderGridLayoutManager);

        llRefreshing = mView.findViewById(R.id.ll_refreshing);
        tvRefreshing = mView.findViewById(R.id.tv_refreshing);
        progressBar = (ProgressBar) mView.findViewById(R.id.progressbar);
        ivQuickPosition = mView.findViewById(R.id.iv_quick_position);
        ivQuickPosition.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // getCurrPosition returns the row of the playing song, the row of the subfolder
                // that contains it, or -1; with -1 the list does not move.
                SongInfo si = application.playSongInfo.getCurSong();
                int position = getCurrPosition(si);
                Log.i(TAG, "position=" + position);

                if (position != -1) {
                    if (folderRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager llm = (LinearLayoutManager) folderRecyclerView.getLayoutManager();
                        int itemCount = llm.getItemCount();
                        int lastCompleteItem = llm.findLastCompletelyVisibleItemPosition();
                        // When the last item is fully visible the list is at its end. The target
                        // is then placed 300 px below the top for the first row, or 200 px for
                        // other rows, instead of flush with the top as in the normal case.
                        if (lastCompleteItem >= itemCount - 1) {
                            Log.i(TAG, "RecyclerView  Bottom!");
                            if (position == 0) {
                                Log.i(TAG, "RecyclerView  first !");
                                // For the first row, any running refresh or load-more indicator is
                                // closed before scrolling.
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                llm.scrollToPositionWithOffset(position, 300);
                            } else {
                                llm.scrollToPositionWithOffset(position, 200);
                            }

                        } else {
                            llm.scrollToPositionWithOffset(position, 0);
                        }
                    } else {
                        // GridLayoutManager extends LinearLayoutManager, so the grid set in
                        // initView takes the branch above; only other layout managers get a plain
                        // scrollToPosition.
                        folderRecyclerView.getLayoutManager().scrollToPosition(position);
                    }

                }
            }
        });
        folderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // When scrolling comes to rest, the button hides after 3000 ms unless
                        // scrolling resumes first.
                        mHandler.postDelayed(mLetterThread, 3000);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // The pending hide is cancelled while the user drags or the list settles,
                        // so the button cannot disappear mid-scroll.
                        mHandler.removeCallbacks(mLetterThread);
                        ivQuickPosition.setVisibility(View.VISIBLE);
                        break;
                }
            }


        });
        refreshLayout = mView.findViewById(R.id.swipe_refresh_layout);
        MaterialHeader materialHeader = new MaterialHeader(mContext).setShowBezierWave(true);
        refreshLayout.setRefreshHeader(materialHeader);//整个界面
        // Pull-to-refresh and load-more only close their indicators after 200 ms; neither reloads
        // the folder.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.i(TAG, "refreshLayout ----===onRefresh===---");
                refreshlayout.finishRefresh(200);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayouts) {
                Log.i(TAG, "onLoadMore" + "---next 100");
                refreshLayouts.finishLoadMore(200);
            }
        });

    }

    private void initListener() {

        folderAdapter.setRecyclerItemClickListener(position -> {
            Log.i(TAG, "fileSongs=" + fileSongs.size() + "  position=" + position);
            // Positions outside the adapter's item list are ignored.
            if (position >= folderAdapter.getListItems().size()) return;
            SongInfo song = folderAdapter.getListItems().get(position);
            if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                // Folders are not opened in place. The host receives the full child path, position
                // -1 and the same disk type, and swaps in a new view.
                callback.replaceView(song.path + "/" + song.filename, -1, mDiskType);
            } else {
                // First tap after a playlist change: this folder's songs become the current
                // playlist, and playback starts at the tapped song.
                if (mSwitchPlayList) {
                    Log.i(TAG, "First create play list !");
                    if (ToolsUtil.isLocalPlay(mContext)) {
                        long tt = System.currentTimeMillis();
                        playSongList.clear();
                        // Folders and shares are dropped, so positions shift. With [folder A, song
                        // b, folder C, song d], tapping d gives index 1 in playSongList.
                        playSongList.addAll(deleteFloder(fileSongs));
                        // The lookup matches filename and track because CUE and ISO tracks share a
                        // filename; when nothing matches, getIndex returns 0.
                        index = getIndex(playSongList, song.filename, song.track);
                        Log.i(TAG, "play song list song name = " + song.filename + ",---index = " + index);
                        Log.i(TAG, "play song list song path = " + song.path);

                        Log.i(TAG, "song in list index = " + index);
                        // The protocol calls run on a worker thread in a fixed order: index, song,
                        // then the full list. The list call reports back through setPlaylistCbcb,
                        // which decides whether the next tap rebuilds the list.
                        new Thread() {
                            public void run() {
                                MsgProtocol.getInstance().mediaPlayIndex(index, 1, null);
                                MsgProtocol.getInstance().mediaPlaySong(song, null);
                                MsgProtocol.getInstance().clearAddToCurrentPlaylist(0, playSongList, setPlaylistCbcb);
                            }
                        }.start();
                        Log.i(TAG, "play song list use time = " + (System.currentTimeMillis() - tt));
                    } else {
                        // Without local play, a switch prompt is shown, the song is kept in
                        // mSwitchPlaySong, and the same three calls run from the handler after
                        // 3000 ms, using playSongList built here from fileSongs.
                        playSongList.clear();
                        playSongList.addAll(deleteFloder(fileSongs));
                        // The wait dialog stays up until the delayed SWITCH_LOCAL_PLAY message
                        // closes it.
                        showLoadingDlg();
                        mSwitchPlaySong = song;
                        handler.removeMessages(SWITCH_LOCAL_PLAY);
                        handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                    }

                } else {
                    // The player already holds this folder's list, so only the index is sent, with
                    // 0 as the second argument where the rebuild path passes 1.
                    Log.d(TAG, "same play list  ,the others play !");
                    if (ToolsUtil.isLocalPlay(mContext)) {
                        //文件CACHE名字等比较
                        index = getIndex(playSongList, song.filename, song.track);
                        // The index comes from the list sent earlier, not from fileSongs, so it
                        // refers to the same order the player holds.
                        new Thread() {
                            public void run() {

                                try {
                                    MsgProtocol.getInstance().mediaPlayIndex(index, 0, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    } else {
                        // Without local play, the same delayed path as the rebuild branch runs
                        // after 3000 ms. It reuses the playSongList built at the last rebuild and
                        // resends all three calls.
                        showLoadingDlg();
                        mSwitchPlaySong = song;
                        // Removing any pending SWITCH_LOCAL_PLAY first means rapid taps restart
                        // the 3000 ms wait, and only the last tapped song, held in
                        // mSwitchPlaySong, is played.
                        handler.removeMessages(SWITCH_LOCAL_PLAY);
                        handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                    }

                }
            }
        });
        // A long press enters multi-select. The host receives the RecyclerView and the number of
        // selectable songs (folders and shares excluded), and then btnNeverAll(true) turns
        // checkbox visibility on.
        folderAdapter.setRecyclerItemLongClickListener(position -> {
            // Positions past the end of fileSongs consume the press without any action.
            if (position >= fileSongs.size()) {
                return true;
            }
            if (folderRecyclerView != null) {
                callback.longClick(folderRecyclerView, deleteFloder(fileSongs).size());
                btnNeverAll(true);
            }
            return true;
        });

        folderAdapter.setOnCheckBoxClickListener(new OnCheckBoxClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The host receives the tapped adapter position together with the folder-free song
                // list.
                callback.oneBoxClick(position, deleteFloder(fileSongs));
            }
        });

    }

    private static final int INIT_RESOURCE = 1;
    private static final int FRESH_SONG_LIST = 2;
    private static final int SWITCH_LOCAL_PLAY = 3;
    private static final int SCROLL_TO_POSITION = 4;
    private static final int UPDATE_FAVOURITE_LIST = 5;
    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * this object. Every list update from callbacks and worker threads goes through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_RESOURCE:
                    Log.i(TAG, "start  INIT_RESOURCE");
                    // An empty listing keeps the overlay visible with the not_get_file_list text;
                    // any entries hide it.
                    if (fileSongs.size() > 0) {
                        setRefreshState(true, 0);
                    } else {
                        setRefreshState(false, 0);
                    }

                    folderAdapter.setData(fileSongs);
                    // hasObservers is false until the adapter is attached, so the first load
                    // attaches it and later loads only notify it.
                    if (folderAdapter.hasObservers() == false) folderRecyclerView.setAdapter(folderAdapter);
                    else folderAdapter.notifyDataSetChanged();
                    break;
                case FRESH_SONG_LIST:
                    Log.i(TAG, "start  FRESH_SONG_LIST");
                    if (folderAdapter != null) {
                        folderAdapter.notifyDataSetChanged();
                    }
                    break;
                case SWITCH_LOCAL_PLAY:
                    // Runs 3000 ms after a tap made without local play. It closes the wait dialog
                    // and then plays mSwitchPlaySong from playSongList with the same three calls
                    // as the local path, here on the handler's thread rather than a worker.
                    closeLoadingDlg();
                    if (mSwitchPlaySong == null) {
                        Log.d(TAG, "mSwitchPlaySong IS NULL!");
                        return;
                    }
                    long tt = System.currentTimeMillis();
                    index = getIndex(playSongList, mSwitchPlaySong.filename, mSwitchPlaySong.track);
                    Log.d(TAG, "play song list song name = " + mSwitchPlaySong.filename + ",---index = " + index);

                    Log.d(TAG, "play song list use time = " + (System.currentTimeMillis() - tt));
                    MsgProtocol.getInstance().mediaPlayIndex(index, 1, null);
                    MsgProtocol.getInstance().mediaPlaySong(mSwitchPlaySong, null);
                    MsgProtocol.getInstance().clearAddToCurrentPlaylist(0, playSongList, setPlaylistCbcb);
                    Log.i("MsgProtocol", "listName:----" + "playcomplete!");
                    break;
                case SCROLL_TO_POSITION:
                    ((LinearLayoutManager) folderRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 200);
                    folderAdapter.setData(fileSongs);
                    folderRecyclerView.setAdapter(folderAdapter);
                    break;
                case UPDATE_FAVOURITE_LIST:
                    Log.i(TAG, "Start refrest list!");
                    if (folderAdapter != null) {
                        folderAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * Reports the result of menu and folder-favourite playlist calls as a toast: success text for
     * status_success, failure text for any other status.
     */
    private PlayerManage.SetPlaylistCb onSetPlaylistListener = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG, "SET PLAY LIST SUCCESS");
                Toast.makeText(mContext, mContext.getResources().getString(R.string.successfully_added), Toast.LENGTH_SHORT).show();
            } else {
                Log.i(TAG, "SET PLAY LIST failed!");
                Toast.makeText(mContext, mContext.getResources().getString(R.string.fail_to_add), Toast.LENGTH_SHORT).show();
            }

            return 0;
        }
    };

    /**
     * mContext must be an Activity here, or the cast throws ClassCastException. Any dialog still
     * showing is dismissed before a new one replaces it.
     */
    private void showLoadingDlg() {
        Log.d(TAG, "----show loading Dlg----");
        closeLoadingDlg();
        if (loadingDialog != null) {
            loadingDialog = null;
        }

        loadingDialog = new SwitchLocalWaitView((Activity) mContext, mContext.getString(R.string.switchlocalplay));
        Log.d(TAG, "Show loading dlg!");
        loadingDialog.show();
    }

    private void closeLoadingDlg() {
        // Does nothing when no dialog was created or it is already hidden, so the delayed handler
        // can call it unconditionally.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 过滤文件夹
     */
    private ArrayList<SongInfo> deleteFloder(ArrayList<SongInfo> fileSongs) {
        // Keeps every entry that is neither a folder nor a share, in the original order. The input
        // list is not changed, and an empty input gives an empty result.
        ArrayList<SongInfo> ordSongList = new ArrayList<>();
        for (int i = 0; i < fileSongs.size(); i++) {
            if (fileSongs.get(i).fileType != SongInfo.FILE_TYPE_DIRECTORY && fileSongs.get(i).fileType != SongInfo.FILE_TYPE_SAMBA) {
                SongInfo song = fileSongs.get(i);
                ordSongList.add(song);
            }
        }
        return ordSongList;
    }

    /**
     * 比较同一个文件的多个媒体文件
     */
    private int getIndex(ArrayList<SongInfo> createSongList, String songName, int track) {
        // Returns the first position whose filename and track both match; without a match it stays
        // 0, so playback falls back to the first song. Example: disc.iso tracks 0 to 9 at
        // positions 3 to 12; tapping track 4 returns 7.
        int index = 0;
        for (int i = 0; i < createSongList.size(); i++) {// 解析CUE文件包括ISO文件没有脚标 需要filename+track判断
            if (createSongList.get(i).filename.equals(songName) && createSongList.get(i).track == track) {
                index = i;
                break;
            }
        }
        return index;
    }

    public final View getView() {
        return mView;
    }


    /**
     * load  list
     */
    private void openFile() {
        Log.i(TAG, " ------- openFile -------");
        // When clientOpen is false the overlay shows unconnect_not_file_list and nothing is
        // requested.
        if (!application.clientOpen) {
            setRefreshState(false, 1);
            return;
        }
        // State 2 shows the spinner with load_the_file_list until INIT_RESOURCE either hides the
        // overlay or replaces the text.
        setRefreshState(false, 2);
        if (fileSongs != null) {
            fileSongs.clear();
        }
        tt = System.currentTimeMillis();
        // Disk types 10 and above are scanned here on a worker thread; lower types are listed by
        // the device through onOpenDir.
        if (mDiskType >= 10) {
            Log.i(TAG, "run openLocalDir--->");
            new Thread() {
                public void run() {
                    // This local list shadows the field, which is therefore reached through
                    // FactoryView.this.
                    ArrayList<SongInfo> fileSongs = openLocalDir(mPath);
                    if (fileSongs != null) {
                        FactoryView.this.fileSongs.clear();

                        Log.i(TAG, "Local song num = " + fileSongs.size());
                        FactoryView.this.fileSongs.addAll(fileSongs);
                        Log.i(TAG, "send INIT_RESOURCE msgs");
                        handler.sendEmptyMessage(INIT_RESOURCE);
                    }
                }
            }.start();
        } else {
            Log.i(TAG, "run openDir--->");
            MsgProtocol.getInstance().openDir(mPath, onOpenDir, null);
        }
    }

    /**
     * 获取本地音乐文件夹，并返回文件列表
     */
    private ArrayList<SongInfo> openLocalDir(String disk) {

        // Builds the entry list for one local folder in a fixed order: subfolders A to Z, then
        // plain audio A to Z, then CUE and ISO tracks as found. Audio and track paths get the
        // MainActivity.httpSvrIp prefix, while folder entries keep plain file paths. An empty
        // path, an unreadable folder or any exception returns the list built so far, never null.
        ArrayList<SongInfo> allSongList = new ArrayList<>();
        ArrayList<SongInfo> dirList = new ArrayList<>();
        ArrayList<SongInfo> mp3List_ = new ArrayList<>();
        ArrayList<SongInfo> cueIsoList = new ArrayList<>();
        ArrayList<String> imgsPath = new ArrayList<>();
        ArrayList<String> cueImages = new ArrayList<>();

        try {
            Log.i(TAG, "openLocalDir path:" + disk);
            if (TextUtils.isEmpty(disk)) return allSongList;
            File file = new File(disk);
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                Log.i(TAG, "files.length:" + files.length);
                for (File f : files) {
                    // Hidden files and folders are skipped entirely.
                    if (f.isHidden()) continue;
                    if (f.isDirectory()) {
                        // These system and recycle-bin folders are never listed.
                        if (f.getName().equals("Android")
                                || f.getName().equals("LOST.DIR")
                                || f.getName().equals("$RECYCLE.BIN")
                                || f.getName().equals("RECYCLER")
                                || f.getName().equals("System Volume Information")) {
                            Log.d(TAG, "FILTER FILE NAME = " + f.getName());
                            continue;
                        }

                        Log.d(TAG, "Directory name = " + f.getName());
                        Log.d(TAG, "Directory path = " + f.getParent());
                        Log.d(TAG, "Directory AbsolutePath = " + f.getAbsolutePath());
                        if (!TextUtils.isEmpty(f.getName())) {

                            // Folders with no entries at all are not listed; isEmptyFloder counts
                            // any entry, even a hidden one, as content.
                            if (!isEmptyFloder(f.getAbsolutePath())) {
                                SongInfo sd = new SongInfo();
                                sd.filename = f.getName();
                                sd.path = f.getParent();
                                sd.fileType = SongInfo.FILE_TYPE_DIRECTORY;
                                sd.title = f.getName();
                                sd.isDetailed = true;
                                // The LOCALMUSIC disk id tells getCurrPosition to strip the
                                // httpSvrIp prefix from song paths before comparing them with this
                                // folder's plain path.
                                sd.diskUuid = MusicConstant.LOCALMUSIC;

                                String imgPath = MusicUtil.getPicPathAtFloder(f);// 封面图片
                                Log.i(TAG, "Directory image = " + imgPath);
                                if (!TextUtils.isEmpty(imgPath)) {
                                    sd.coverSelect = 0;
                                    sd.albumCover.add(imgPath);
                                }
                                dirList.add(sd);
                            } else {
                                Log.i(TAG, "isEmptyFloder = null");
                            }
                        } else {
                            Log.i(TAG, "file name = null");
                        }
                    } else if (f.isFile()) {

                        Log.d(TAG, "file name = " + f.getName());
                        Log.d(TAG, "file path = " + f.getPath());
                        Log.d(TAG, "file parent = " + f.getParent());
                        // 取出文件名
                        String filename = f.getName();
                        if (TextUtils.isEmpty(filename)) continue;
                        if (f.isDirectory()) continue;
                        // 46 is the character code of the dot, so subIndex is the last dot. Names
                        // without a dot are skipped, and song.FLAC gives the extension flac.
                        int subIndex = filename.lastIndexOf(46); // .
                        if (subIndex < 0) continue;
                        // 取出后缀名
                        String subString = filename.substring(subIndex + 1).toLowerCase();
                        Log.d(TAG, "ext subString:" + subString);
                        // A name ending in a dot leaves an empty extension, and the file is
                        // skipped.
                        if (TextUtils.isEmpty(subString)) continue;
                        if (MusicConstant.sAudioSet.contains(subString)) {
                            // 单个歌曲
                            Log.d(TAG, "FIND normal audio file!");
                            SongInfo ssi = new SongInfo();
                            ssi.title = f.getName();
                            ssi.filename = f.getName();
                            // The parent path is turned into a URL-style path by the httpSvrIp
                            // prefix; the filename stays separate, and getCurrPosition and the cue
                            // filter join them with a slash.
                            ssi.path = MainActivity.httpSvrIp + f.getParent();
                            ssi.fileType = SongInfo.FILE_TYPE_NORMAL;
                            ssi.diskUuid = MusicConstant.LOCALMUSIC;
                            ssi.track = 0;
                            ssi.size = f.length();
                            ssi.isDetailed = false;
                            mp3List_.add(ssi);
                        } else if (subString.equalsIgnoreCase("cue")) {
                            Log.d(TAG, "FIND normal cue file!");
                            // This Long shadows the field tt only inside the CUE branch. The ISO
                            // branch logs its time against the field set by openFile.
                            Long tt = System.currentTimeMillis();
                            ArrayList<String> cue_images = new ArrayList<>();
                            // parseSambaCue returns the sheet's tracks and fills cue_images with
                            // paths. Those paths are later compared with the plain audio entries.
                            List<SongInfo> cueList = MusicUtil2.getSingleton(mContext).parseSambaCue(f.getPath(), cue_images);
                            Log.d(TAG, "time tt = " + (System.currentTimeMillis() - tt));
                            Log.d(TAG, "Cue get image size = " + cue_images.size());
                            if (cueList != null && cueList.size() > 0) {
                                Log.d(TAG, "Cue get song size = " + cueList.size());
                                cueIsoList.addAll(cueList);
                                cueImages.addAll(cue_images);
                                String cue_cover = MusicUtil.getPicPath(f);
                                Log.d(TAG, "Cue cover = " + cue_cover);
                                String cue_album = "";
                                // The cue file's cover becomes a prefixed path. Tracks get it as
                                // cover 0, or coverSelect -1 when there is none.
                                if (!TextUtils.isEmpty(cue_cover)) {
                                    cue_album = MainActivity.httpSvrIp + cue_cover;
                                }
                                for (SongInfo sd : cueList) {
                                    //修补albumCover
                                    if (!TextUtils.isEmpty(cue_album)) {
                                        sd.albumCover.add(cue_album);
                                        sd.coverSelect = 0;
                                    } else {
                                        sd.coverSelect = -1;
                                    }
                                    sd.isDetailed = true;
                                    sd.diskUuid = MusicConstant.LOCALMUSIC;
                                    // Each track path gets the same httpSvrIp prefix as plain
                                    // audio entries.
                                    sd.path = MainActivity.httpSvrIp + sd.path;
                                    Log.d(TAG, "Cue song filename = " + sd.filename);
                                    Log.d(TAG, "Cue song path = " + sd.path);
                                    Log.d(TAG, "Cue song album cover =" + sd.albumCover);
                                    Log.d(TAG, "Cue song starttime =" + sd.startTime);
                                    Log.d(TAG, "Cue song endtime =" + sd.endTime);
                                    Log.d(TAG, "Cue song track =" + sd.track);
                                }
                            } else {
                                Log.d(TAG, "This cue file is availd!");
                            }
                        } else if (subString.equalsIgnoreCase("iso")) {// iso文件
                            Log.d(TAG, "FIND normal iso file!");
                            String iso_cover = MusicUtil.getPicPath(f);

                            Log.d(TAG, "Cue cover = " + iso_cover);
                            String tmp = "";
                            if (!TextUtils.isEmpty(iso_cover)) {
                                tmp = MainActivity.httpSvrIp + iso_cover;
                            }
                            // Probe results give one entry per track; a null or empty result adds
                            // nothing for this file.
                            List<ProbeSongInfo> isoList = MsgProtocol.getInstance().parseIsoFile(f.getPath());
                            if (isoList != null && isoList.size() > 0) {
                                Log.i(TAG, "GET iso list success! szie = " + isoList.size());
                                for (int i = 0; i < isoList.size(); i++) {
                                    SongInfo si = new SongInfo();
                                    if (TextUtils.isEmpty(isoList.get(i).title)) {
                                        // Untitled tracks get a two-digit number counted from 1:
                                        // the first becomes Track 01 and the tenth Track 10.
                                        if (i + 1 < 10) {
                                            si.title = "Track 0" + (i + 1);
                                        } else {
                                            si.title = "Track " + (i + 1);
                                        }
                                    } else {
                                        Log.i(TAG, "isoList.get(i).title IS NULL!");
                                        si.title = isoList.get(i).title;
                                    }
                                    Log.i(TAG, "iso song name = " + si.title);
                                    si.album = isoList.get(i).album;
                                    // An empty artist falls back to the album artist.
                                    if (TextUtils.isEmpty(isoList.get(i).artist)) {
                                        si.artist = isoList.get(i).album_artist;
                                    } else {
                                        si.artist = isoList.get(i).artist;
                                    }
                                    if (!TextUtils.isEmpty(tmp)) {
                                        si.albumCover.add(tmp);// 附带地址
                                        si.coverSelect = 0;
                                    } else {
                                        si.coverSelect = -1;
                                    }
                                    si.fileType = SongInfo.FILE_TYPE_ISO;
                                    // track is the zero-based position in the probe list. Together
                                    // with the shared filename it identifies the track for
                                    // getIndex, getCurrPosition and the event matching.
                                    si.track = i;
                                    si.path = (MainActivity.httpSvrIp + f.getParent());
                                    si.filename = f.getName();
                                    si.samplerate = isoList.get(i).samplerate;
                                    si.bitrate = isoList.get(i).bitrate;
                                    si.format = isoList.get(i).format;
                                    si.bitDepth = isoList.get(i).bitdepth;
                                    si.isDetailed = true;

                                    si.genre = isoList.get(i).genre;
                                    si.duration = isoList.get(i).duration;
                                    si.date = isoList.get(i).date;
                                    si.channels = isoList.get(i).channels;
                                    // Every track reports the size of the whole ISO file.
                                    si.size = f.length();
                                    Log.i(TAG, "ISO FILE szie = " + si.size);
                                    si.diskUuid = MusicConstant.LOCALMUSIC;
                                    cueIsoList.add(si);
                                }
                            } else {
                                Log.i(TAG, "explain samba cue file is null list!");
                            }
                            Log.i(TAG, "parseISO spend time = " + (System.currentTimeMillis() - tt));
                        }

                        // 文本
                        else if (MusicConstant.sTextSet.contains(subString)) {
                            Log.d(TAG, "FIND normal txt file!");
                        }
                        // 封面
                        else if (MusicConstant.sImageSet.contains(subString)) {
                            Log.d(TAG, "FIND normal image file!");
                            imgsPath.add(f.getPath());
                        } else {
                            Log.d(TAG, "Other file name = " + f.getName());
                        }
                    } else {
                        Log.d(TAG, "FILTER FILE NAME = " + f.getName());
                    }
                }
                // 排序
                Collections.sort(dirList, new SortByNameA2Z());
                Collections.sort(mp3List_, new SortByNameA2Z());

                // 添加文件夹
                allSongList.addAll(dirList);
                // add 垃圾音乐过滤
                for (String string : cueImages) {
                    // Each path from the cue parser gets the same prefix as audio entries and
                    // removes the first plain-audio entry whose path and filename equal it.
                    string = MainActivity.httpSvrIp + string;
                    for (SongInfo sm : mp3List_) {
                        Log.d(TAG, " audio path = " + sm.path + "/" + sm.filename);
                        if (string.equalsIgnoreCase(sm.path + "/" + sm.filename)) {
                            // The break right after the removal ends the for-each before its
                            // iterator runs again, which would throw
                            // ConcurrentModificationException on the changed list.
                            mp3List_.remove(sm);
                            break;
                        }
                    }

                }
                // 添加单个音乐
                allSongList.addAll(mp3List_);
                // 添加复杂类型音乐 cue|iso
                allSongList.addAll(cueIsoList);

                Log.d(TAG, "imgsPath.szie = " + imgsPath.size());
                if (allSongList.size() > 0) {
                    if (imgsPath.size() > 0) {
                        Log.d(TAG, "allSongList.size():" + allSongList.size());
                        // 单个音乐
                        String ablum = "";
                        for (int i = 0; i < imgsPath.size(); i++) {
                            String tt = imgsPath.get(i).toLowerCase();
                            // The match uses the whole lowercased path, so a folder name
                            // containing cover also counts. With images [a.jpg, Front.png],
                            // Front.png is picked; with no match, the first image is used.
                            if (tt.contains("封面") || tt.contains("cover") || tt.contains("folder") || tt.contains("front")) {
                                ablum = imgsPath.get(i);
                                break;
                            }

                        }
                        if (TextUtils.isEmpty(ablum)) ablum = imgsPath.get(0);
                        Log.d(TAG, "single song album = " + ablum);
                        // Only plain audio entries get the folder image; folders, CUE and ISO
                        // entries keep their own covers.
                        for (SongInfo sm : allSongList) {
                            //无肯定是单曲 取第一个
                            if (sm.fileType == SongInfo.FILE_TYPE_NORMAL && !TextUtils.isEmpty(ablum)) {
                                Log.d(TAG, "single song  add album ! ");
                                String cover = MainActivity.httpSvrIp + ablum;
                                sm.albumCover.add(cover);// 多附加单个地址
                                sm.coverSelect = 0;
                            }
                        }
                        return allSongList;
                    } else {
                        return allSongList;
                    }
                } else {
                    return allSongList;
                }

            } else {
                return allSongList;
            }
        } catch (Exception e) {
            Log.e(TAG, "initData 3e:" + e);
            return allSongList;
        }
    }

    /**
     * True only when listFiles returns null or no entries. Because falg is set to false before the
     * loop, any listing with at least one entry, hidden ones included, gives false, and the loop
     * only ends early.
     */
    private boolean isEmptyFloder(String path) {
        boolean falg = true;
        File file = new File(path);
        File[] files = file.listFiles();
        Log.i(TAG, "isEmptyFloder --- > " + path + "----files = " + (files == null ? 0 : files.length));
        if (files != null && files.length > 0) {
            // 有文件即视为非空
            falg = false;
            for (File f : files) {

                if (f.isHidden()) continue;

                // 过滤 如果文件夹里有文件夹就过滤这枚文件夹
                if (f.isDirectory()) {
                    falg = false;
                    break;
                }
                if (f.isFile()) {
                    // 取出文件名
                    String filename = f.getName();
                    int subIndex = filename.lastIndexOf(46); // .
                    if (subIndex < 0) continue;
                    // 取出后缀名
                    String subString = filename.substring(subIndex + 1).toLowerCase();
                    Log.i(TAG, "ext subString:" + subString);
                    if (TextUtils.isEmpty(subString)) continue;

                    if (MusicConstant.sAudioSet.contains(subString)) {

                        falg = false;
                        break;
                    }

                }
            }
        }
        return falg;

    }

    /**
     * With flag true the overlay is hidden. Otherwise refreshState picks its content: 0 shows
     * not_get_file_list, 1 shows unconnect_not_file_list, and 2 shows load_the_file_list with the
     * spinner. Other values leave the previous text.
     */
    private void setRefreshState(boolean flag, int refreshState) {
        // The document constructor never sets the overlay views, so this returns early for that
        // mode.
        if (llRefreshing == null) {
            Log.i(TAG, "llRefreshing == null");
            return;
        }
        Log.i(TAG, "setRefreshState = " + flag);
        if (flag) {
            llRefreshing.setVisibility(View.GONE);
        } else {
            llRefreshing.setVisibility(View.VISIBLE);
            if (refreshState == 0) {
                progressBar.setVisibility(View.GONE);
                tvRefreshing.setText(R.string.not_get_file_list);
            } else if (refreshState == 1) {
                progressBar.setVisibility(View.GONE);
                tvRefreshing.setText(R.string.unconnect_not_file_list);
            } else if (refreshState == 2) {
                progressBar.setVisibility(View.VISIBLE);
                tvRefreshing.setText(R.string.load_the_file_list);
            }
        }
    }

    /**
     * Toggles between one column and three and stores the choice for the next view. The host
     * receives the new count for its icon: 1 becomes 3 and any other count becomes 1.
     */
    public void setListMode() {
        if (folderRecyclerView == null || folderAdapter == null) return;

        // The adapter is attached again before the span count changes.
        folderRecyclerView.setAdapter(folderAdapter);
        if (folderGridLayoutManager.getSpanCount() == 1) {
            folderGridLayoutManager.setSpanCount(3);
            SharePreferenceUtil.setPrefInt(mContext, "folder_song_mode", 3);
            callback.setReModeIcon(3);
        } else {
            folderGridLayoutManager.setSpanCount(1);
            SharePreferenceUtil.setPrefInt(mContext, "folder_song_mode", 1);
            callback.setReModeIcon(1);
        }
    }

    /**
     * 多选功能 点击全选
     */
    public void btnSelectAll() {
        if (folderAdapter == null) return;
        // Making the checkboxes visible before selecting means select-all also enters multi-select
        // mode.
        folderAdapter.visible = true;
        folderAdapter.selectAll();
    }

    /**
     * 取消全选
     */
    public void btnNeverAll(boolean flag) {
        Log.i(TAG, "neverAll");
        if (folderAdapter == null) return;
        // flag decides whether the checkboxes stay visible after neverAll runs; the long-press
        // handler passes true.
        folderAdapter.visible = flag;
        folderAdapter.neverAll();
    }

    public void stopResThread() {
        if (mResThread != null) {
            // interrupt only requests a stop, and the reference is dropped at once without waiting
            // for the thread.
            mResThread.interrupt();
            mResThread = null;
        }
    }

    /**
     * Popups opened here report their dismissal to this method, and dismissal needs no action.
     */
    @Override
    public void onDismiss() {

    }

    /**
     * Handles the more-menu choice for the fileSongs entry at position. The popup is closed first,
     * then the clicked view id picks the action. Any exception, including an out-of-range
     * position, ends the method without a message.
     */
    @Override
    public void menuClick(View v, int position) {
        try {
            if (morePopupWindow != null) {
                if (morePopupWindow.isShowing()) {
                    morePopupWindow.dismiss();
                }
            }
            SongInfo si = fileSongs.get(position);
            if (si == null) return;
            switch (v.getId()) {
                case R.id.rl_current_play:
                    if (si.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                        Log.i(TAG, "addFolderSongsToPlayList ======0");
                        List<String> list = new ArrayList<>();
                        list.add(si.path + "/" + si.filename);
                        Log.d(TAG, "Last song index = " + application.curPlaylist.size());
                        Log.d(TAG, "floder path = " + si.path + "/" + si.filename);
                        // A folder is inserted at curPlaylist.size(), after the last song; for a
                        // 12-song playlist, the folder's songs start at 12.
                        MsgProtocol.getInstance().insertFolderToCurrentPlaylist(application.curPlaylist.size(), list, onSetPlaylistListener);
                    } else {
                        addSongList.clear();
                        addSongList.add(si);
                        // A single song goes through the shared addSongList, and
                        // onSetPlaylistListener shows the result toast.
                        MsgProtocol.getInstance().addToCurrentPlaylist(0, addSongList, onSetPlaylistListener);
                    }
                    break;
                case R.id.rl_next_play:
                    // The insertion point is one past the current song in application.curPlaylist;
                    // for example, a current song at 4 gives 5.
                    int nextSongIndex = 1;
                    // With no current song, insertion starts at 0.
                    SongInfo curSong = application.playSongInfo.getCurSong();
                    if (si.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                        int index = curSong == null ? -1 : application.mToolsUtil.getIndex(application.curPlaylist, curSong.filename,
                                curSong.track);
                        List<String> list = new ArrayList<>();
                        list.add(si.path + "/" + si.filename);
                        Log.d(TAG, "Last song index = " + index + nextSongIndex);
                        Log.d(TAG, "floder path = " + si.path + "/" + si.filename);
                        MsgProtocol.getInstance().insertFolderToCurrentPlaylist(index + nextSongIndex, list, onSetPlaylistListener);
                    } else {
                        addSongList.clear();
                        addSongList.add(si);
                        Log.d(TAG, "Insert to play list SIZE = " + application.curPlaylist.size());
                        Log.i(TAG, "Insert to play list songname =" + " " +
                                (curSong == null ? null : curSong.filename) + " --- track = " +
                                (curSong == null ? null : curSong.track));

                        int index_play = (curSong == null ? -1 : application.mToolsUtil
                                .getIndex(application.curPlaylist, curSong.filename,
                                        curSong.track)) + nextSongIndex;
                        Log.d(TAG, "Insert to play list index = " + index_play);
                        MsgProtocol.getInstance().insertToCurrentPlaylist(0, index_play, addSongList, onSetPlaylistListener);
                    }

                    break;
                case R.id.rl_add_myfavourite:
                    if (si.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                        List<String> list = new ArrayList<>();
                        list.add(si.path + "/" + si.filename);
                        MsgProtocol.getInstance().addFolderToPlaylist("favorite", list, onSetPlaylistListener);
                    } else {
                        // This menu reads the favourite state from mToolsUtil.isFavorite, while
                        // favoriteClick reads the row's own isFavorite field.
                        boolean flag = application.mToolsUtil.isFavorite(si);
                        if (flag) {
                            Log.d(TAG, "del song from favorites");
                            addSongList.clear();
                            addSongList.add(si);
                            MsgProtocol.getInstance().removeFromPlaylist("favorite", addSongList, null);
                            // The local favourite list is changed at once to mirror the request.
                            // The first entry matching filename, track, disk id and path is
                            // removed, and the protocol call has no result callback.
                            for (Iterator<SongInfo> it = application.favoritelist.iterator(); it.hasNext(); ) {
                                SongInfo value = it.next();
                                if (value.filename.equals(si.filename)
                                        && value.track == si.track
                                        && value.diskUuid.equals(si.diskUuid)
                                        && value.path.equals(si.path)) {
                                    it.remove();
                                    break;
                                }
                            }
                        } else {
                            Log.d(TAG, "add song to favorites");
                            addSongList.clear();
                            addSongList.add(si);
                            MsgProtocol.getInstance().addToPlaylist("favorite", 0, addSongList, null);
                            // The song object itself is appended, so the local favourite list and
                            // the folder list share it.
                            application.favoritelist.add(si);

                        }

                    }
                    break;
                case R.id.rl_add_manage:
                    if (si == null) return;
                    if (si.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                        List<String> list = new ArrayList<>();
                        list.add(si.path + "/" + si.filename);
                        // A folder is offered to the playlist picker as its full path; a song is
                        // offered as the one-entry addSongList.
                        addSongSheetPopupWindow = new AddSongSheetPopupWindow(mContext, list);

                    } else {
                        addSongList.clear();
                        addSongList.add(si);
                        addSongSheetPopupWindow = new AddSongSheetPopupWindow(mContext, addSongList);
                    }
                    addSongSheetPopupWindow.setOnDismissListener(this);
                    // Dismissal comes back to onDismiss through this object.
                    addSongSheetPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.rl_find_album:
                    if (si == null) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.unable_album_info), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // While application.refresh is set, the album screen is not opened and a toast
                    // explains why.
                    if (application.refresh) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.ref_data_album_info), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // An empty album or the literal unknown has no album page to open.
                    if (TextUtils.isEmpty(si.album)
                            || si.album.equals("unknown")) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.no_album_info), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    startAlbumActivity(si);
                    break;
                case R.id.rl_music_info:
                    // The detail window shows this entry and anchors at the bottom of rootView
                    // like the other popups.
                    SongInfoWindow songInfoWindow = new SongInfoWindow(mContext);
                    songInfoWindow.setDetailInfo(si);
                    songInfoWindow.setOnDismissListener(this);
                    songInfoWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    break;

            }
        } catch (Exception e) {
        }

    }

    @Override
    public void moreClick(View v, int position) {
        // This reads the adapter's own data at position, while menuClick later reads fileSongs at
        // the same position.
        SongInfo si = folderAdapter.mData.get(position);
        if (si != null) {
            if (si.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                // The popup is given this object as its callback and the row position, with 6 as
                // the last argument for folders and 1 for other entries.
                morePopupWindow = new MorePopupWindow(mContext, this, position, 6);
            } else {
                morePopupWindow = new MorePopupWindow(mContext, this, position, 1);
            }
            if (folderAdapter.mData.get(position) != null) {
                // Folders and shares show their filename; songs show their title, or the filename
                // when the title is empty.
                if (folderAdapter.mData.get(position).fileType == SongInfo.FILE_TYPE_DIRECTORY || folderAdapter.mData.get(position).fileType == SongInfo.FILE_TYPE_SAMBA) {
                    morePopupWindow.setSongName(folderAdapter.mData.get(position).filename);
                } else {
                    if (TextUtils.isEmpty(folderAdapter.mData.get(position).title)) {
                        morePopupWindow.setSongName(folderAdapter.mData.get(position).filename);
                    } else {
                        morePopupWindow.setSongName(folderAdapter.mData.get(position).title);
                    }
                }
            }
            // The menu's favourite label follows mToolsUtil.isFavorite for this entry.
            boolean flag = SlidingApplication.getInstance().mToolsUtil.isFavorite(si);
            morePopupWindow.setMyFavouriteText(flag);
            morePopupWindow.setOnDismissListener(this);
            morePopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        }
    }

    /**
     * Toggles favourite from the row button. A folder is always added, never removed, with a
     * result toast. A song uses its own isFavorite to decide, sends the request without a callback
     * and mirrors the change in application.favoritelist; the row flag itself changes when
     * msg_update_favourite_song arrives.
     */
    @Override
    public void favoriteClick(View v, int position) {
        Log.i(TAG, "-----------favoriteClick------------");
        SongInfo si = folderAdapter.getItemData(position);
        if (si == null) {
            Log.d(TAG, "favoriteClick  song is null ");
            return;
        }
        Log.d(TAG, "Start set favorite song!");
        if (si.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
            List<String> list = new ArrayList<>();
            Log.d(TAG, "ADD dir to favorites");
            list.add(si.path + "/" + si.filename);
            MsgProtocol.getInstance().addFolderToPlaylist("favorite", list, onSetPlaylistListener);
        } else {
            if (si.isFavorite) {
                Log.d(TAG, "del song from favorites");
                addSongList.clear();
                addSongList.add(si);
                MsgProtocol.getInstance().removeFromPlaylist("favorite", addSongList, null);
                for (Iterator<SongInfo> it = application.favoritelist.iterator(); it.hasNext(); ) {
                    SongInfo value = it.next();
                    if (value.filename.equals(si.filename)
                            && value.track == si.track
                            && value.diskUuid.equals(si.diskUuid)
                            && value.path.equals(si.path)) {
                        it.remove();
                        break;
                    }
                }
            } else {
                Log.d(TAG, "add song to favorites");
                addSongList.clear();
                addSongList.add(si);
                MsgProtocol.getInstance().addToPlaylist("favorite", 0, addSongList, null);
                application.favoritelist.add(si);

            }

        }
    }

    /**
     * Opens SortsActivity for the song's album. The extras carry the album, its first cover or an
     * empty string, the artist, the genre and the disk id, with 2 as extra_type_key.
     */
    private void startAlbumActivity(SongInfo song) {
        Intent intent = new Intent(mContext, SortsActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt("extra_type_key", 2);
        Log.i(TAG, "song.getAlbum()=" + song.album);
        mBundle.putString("extra_type_value", song.album);
        if (song.albumCover.size() > 0) {
            mBundle.putString("extra_type_url", song.albumCover.get(0));// 专辑快捷入口
        } else {
            mBundle.putString("extra_type_url", "");
        }
        mBundle.putString("extra_type_artist", song.artist);
        mBundle.putString("extra_type_genre", song.genre);
        mBundle.putString("extra_type_disk_uuid", song.diskUuid);
        intent.putExtras(mBundle);
        mContext.startActivity(intent);
    }

    public String getCurrPath() {
        return mPath;
    }

    /**
     * EventBus delivers this on the main thread. The message string picks the branch, and empty or
     * unknown strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageToAll msg) {
        String event = msg.getMessage();
        if (TextUtils.isEmpty(event)) return;

        CmdParam cmd = msg.getCmdParam();
        switch (event) {
            case "msg_update_current_play_list":
                Log.i(TAG, "Constant.MSG_UPDATE_CURRENT_PLAY_LIST");
                // An update within 100 ms of the last successful set is not treated as a change.
                // Example: with the set at 1000, an update at 1050 leaves the flag false, and one
                // at 1200 sets it true so the next tap rebuilds.
                if (System.currentTimeMillis() - mSwitchTime > 100L) {
                    Log.i(TAG, "switch  to  notity use time = " + (System.currentTimeMillis() - mSwitchTime));
                    mSwitchPlayList = true;
                }
                break;
            case "msg_song_info_update":
                Log.i(TAG, "Constant.MSG_SONG_INFO_UPDATE");
                if (cmd != null) {
                    // The payload is a JSON SongInfo. Entries match on filename, track, disk id
                    // and path together, and only the first match is updated in place with
                    // copyFrom.
                    SongInfo song = GsonUtil.GsonToBean(cmd.param_str, SongInfo.class);
                    if (song != null) {
                        synchronized (fileSongs) {
                            for (int i = 0; i < fileSongs.size(); i++) {
                                SongInfo si = fileSongs.get(i);
                                if (si.filename.equals(song.filename)
                                        && si.track == song.track
                                        && si.diskUuid.equals(song.diskUuid)
                                        && si.path.equals(song.path)) {
                                    Log.i(TAG, "upate song info!!!");
                                    si.copyFrom(song);
                                    // Removing the pending refresh first coalesces bursts: three
                                    // updates within 500 ms produce one notifyDataSetChanged, 500
                                    // ms after the last one.
                                    handler.removeMessages(FRESH_SONG_LIST);
                                    handler.sendEmptyMessageDelayed(FRESH_SONG_LIST, 500);
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            case "msg_update_song_change":
                Log.i(TAG, "Constant.MSG_UPDATE_SONG_CHANGE");
                handler.removeMessages(FRESH_SONG_LIST);
                // A change of song refreshes at once, dropping any delayed refresh already queued.
                handler.sendEmptyMessage(FRESH_SONG_LIST);
                break;
            case "msg_update_favourite_song":
                Log.i(TAG, "Recv MSG_UPDATE_FAVOURITE_SONG  ");
                // An empty payload is ignored; otherwise it is parsed with the protocol package's
                // GsonUtil.
                if (TextUtils.isEmpty(cmd.param_str)) {
                    Log.i(TAG, "cmd.param_str is null");
                    return;
                }
                SongInfo song = com.sollenex.protocol.GsonUtil.GsonToBean(cmd.param_str, SongInfo.class);
                Log.i(TAG, "---------UPdata song favourite---------");
                Log.i(TAG, "song filename = " + song.filename);
                Log.i(TAG, "song track = " + song.track);
                Log.i(TAG, "song diskUuid = " + song.diskUuid);
                Log.i(TAG, "song path = " + song.path);
                Log.i(TAG, "song isFavorite = " + song.isFavorite);
                for (SongInfo si : fileSongs) {
                    if (song.filename.equals(si.filename)
                            && song.track == si.track
                            && song.diskUuid.equals(si.diskUuid)
                            && song.path.equals(si.path)) {
                        // Only the favourite flag of the first matching entry changes, and the
                        // list is redrawn through FRESH_SONG_LIST.
                        si.isFavorite = song.isFavorite;
                        handler.sendEmptyMessage(FRESH_SONG_LIST);
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Finds the row to scroll to for a song: either the song's own row or the first subfolder
     * whose path contains it, or -1 for a null song or no match.
     */
    public int getCurrPosition(SongInfo mSong) {
        if (mSong == null) return -1;
        Log.i(TAG, "mSong.path = " + mSong.path);
        for (int i = 0; i < fileSongs.size(); i++) {
            if (fileSongs.get(i).fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                Log.i(TAG, "path = " + fileSongs.get(i).path + "/" + fileSongs.get(i).filename);
                if (fileSongs.get(i).diskUuid.equals(MusicConstant.LOCALMUSIC)) {
                    // Local folders hold plain paths, so the prefix is removed from the song path
                    // first. Example: song path prefix plus /music/Jazz/CD1 becomes
                    // /music/Jazz/CD1, which starts with folder /music plus Jazz, so that folder's
                    // row is returned.
                    if (mSong.path.replace(MainActivity.httpSvrIp, "").startsWith(fileSongs.get(i).path
                            + "/" + fileSongs.get(i).filename)) {
                        return i;
                    }
                } else {
                    if (mSong.path.startsWith(fileSongs.get(i).path
                            + "/" + fileSongs.get(i).filename)) {
                        return i;
                    }
                }
            } else {
                // Non-folder rows match on filename and track only; the path is not compared.
                if (fileSongs.get(i).filename.equals(mSong.filename) && fileSongs.get(i).track == mSong.track) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * Downloads a text file over HTTP in the background and shows it in the TextView on the main
     * thread.
     */
    class LoadTxtTask extends AsyncTask<String, Integer, String> {

        String path;
        TextView textView;

        public LoadTxtTask(TextView tv) {
            this.textView = tv;
        }

        @Override
        protected String doInBackground(String... strings) {
            path = strings[0];
            Log.i(TAG, "path=" + path);
            // An empty path shows an empty text without any request.
            if (TextUtils.isEmpty(path)) return "";
            StringBuffer sb = new StringBuffer();
            try {
                URL url = new URL(path);
                Log.i(TAG, "url=" + url);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // The 5000 ms limit applies to connecting only; reading has no timeout set here.
                conn.setConnectTimeout(5000);
                conn.setRequestMethod("GET");
                InputStream is = conn.getInputStream();
                if (is != null) {
                    BufferedInputStream bis = new BufferedInputStream(is);
                    // The charset is detected from the buffered stream before the reader is built
                    // on that same stream.
                    String charset = EncodeUtil.getFileCharset(bis);
                    InputStreamReader isr = new InputStreamReader(bis, charset);
                    BufferedReader br = new BufferedReader(isr);
                    String line;
                    while ((line = br.readLine()) != null) {
                        // Each line gets a newline back, so the shown text ends with one.
                        String str = line + "\n";
                        sb.append(str);
                    }
                    is.close();
                    bis.close();
                    br.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Throwable e) {
            }
            // A failure returns whatever was read before it, possibly an empty string, so the view
            // shows partial or empty text instead of an error.
            return sb.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            textView.setText(result);
        }
    }

    /**
     * Opens the HTTP stream in the background and passes it to PDFView on the main thread, which
     * reads the document from it.
     */
    class LoadPdfTask extends AsyncTask<String, Integer, InputStream> {

        String path;
        PDFView pdfView;

        public LoadPdfTask(PDFView pdfView) {
            this.pdfView = pdfView;
        }

        @Override
        protected InputStream doInBackground(String... strings) {
            path = strings[0];
            if (TextUtils.isEmpty(path)) return null;
            InputStream is = null;
            try {
                URL url = new URL(path);
                Log.i(TAG, "url=" + url);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(5000);
                conn.setRequestMethod("GET");
                is = conn.getInputStream();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Throwable e) {
            }
            return is;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            super.onPostExecute(inputStream);
            // A failed or empty path leaves the PDFView without a document.
            if (inputStream == null) {
                Log.i(TAG, "null null null");
                return;
            }
            pdfView.fromStream(inputStream).
                    enableSwipe(true).  // allows to block changing pages using swipe
                    swipeHorizontal(false).
                    enableDoubletap(false).
                    defaultPage(0).
                    enableAnnotationRendering(false).  // render annotations (such as comments, colors or forms)
                    password(null).
                    scrollHandle(null).
                    enableAntialiasing(true).     // improve rendering a little bit on low-res screens
                    // spacing between pages in dp. To define spacing color, set view background
                    spacing(0).


                    load();
        }
    }

    /**
     * Implemented by the host screen. replaceView swaps in a view for another folder, longClick
     * and oneBoxClick drive multi-select, and setReModeIcon receives the new column count, 1 or 3.
     */
    public interface Callback {
        void longClick(RecyclerView folderRecyclerView, int size);

        void oneBoxClick(int position, ArrayList<SongInfo> fileSongs);

        void replaceView(String path, int position, int diskType);

        void setReModeIcon(int tag);

    }

    public void freshList() {
    }

    /**
     * Cancels the pending button-hide runnable and unregisters from EventBus. Until this runs, the
     * registration made in the constructor keeps the object receiving events.
     */
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }
}
