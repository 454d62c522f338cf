/*
 * Lists one cloud-drive directory, fetched through BaiduApi, in a RecyclerView and drives
 * playback, favorites and playlist edits for its rows through MsgProtocol; the two-argument
 * constructor instead shows a remote .txt or .pdf file. For a folder, openFile reads the stored
 * access token and loadData fetches the entries. It turns subdirectories into rows and collects
 * ids of audio, .cue and .iso files and one cover image; getAudioFUrl then fetches their download
 * links, builds song rows and downloads and parses any .cue into track rows. Successful loads end
 * by posting INIT_RESOURCE to handler, which gives fileSongs to the adapter on the main thread.
 * mSwitchPlayList decides whether a click sends the whole list or only an index, EventBus messages
 * reset it and refresh rows, and onDestroy must run to unregister from EventBus.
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
import com.jf.sidemenu2.UI.activity.SortsActivity;
import com.jf.sidemenu2.UI.view.AddSongSheetPopupWindow;
import com.jf.sidemenu2.UI.view.MorePopupWindow;
import com.jf.sidemenu2.UI.view.SongInfoWindow;
import com.jf.sidemenu2.UI.view.SwitchLocalWaitView;
import com.jf.sidemenu2.adapters.FolderAdapter;
import com.jf.sidemenu2.callback.MyCallback;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.OnCheckBoxClickListener;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.MusicConstant;
import com.sollenex.baiduapi.BaiduApi;
import com.sollenex.baiduapi.FileInfo;
import com.sollenex.baiduapi.FileItem;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.GsonUtil;
import com.sollenex.protocol.MsgProtocol;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the adapter's per-row more-button callback, the more-menu action callback and the
 * popup dismiss listener; each popup it opens registers this object as its dismiss listener.
 */
public class FactoryBaiduView implements
        FolderAdapter.Callback, MorePopupWindow.Callback, PopupWindow.OnDismissListener {
    private static final String TAG = "FactoryBaiduView";

    /**
     * Root view returned by getView; stays null when the two-argument constructor gets a path that
     * is neither .txt nor .pdf.
     */
    private View mView;
    private Context mContext;
    private SlidingApplication application;

    /**
     * Wait dialog shown while a remote-play switch is delayed; showLoadingDlg replaces it and the
     * SWITCH_LOCAL_PLAY case closes it.
     */
    private SwitchLocalWaitView loadingDialog;

    private LinearLayout llRefreshing;
    private TextView tvRefreshing;
    private ProgressBar progressBar;
    private RecyclerView folderRecyclerView;
    private GridLayoutManager folderGridLayoutManager;
    private FolderAdapter folderAdapter;
    /**
     * Rows of the current directory in display order: directories, then audio rows sorted by name,
     * then any cue tracks. Play lists, menus and position lookups all read from it.
     */
    private ArrayList<SongInfo> fileSongs = new ArrayList<>();
    /**
     * Audio rows built from the latest file-info response, cleared at the start of each response
     * before being sorted and appended to fileSongs.
     */
    private ArrayList<SongInfo> audioFSongs = new ArrayList<>();

    private MorePopupWindow morePopupWindow;
    private Thread mResThread = null;
    /**
     * Reused one-item buffer: each menu or favorite action clears it and adds the target song
     * before passing it to MsgProtocol.
     */
    private ArrayList<SongInfo> addSongList = new ArrayList<SongInfo>();

    /**
     * The filtered list last sent to the player as its current playlist; getIndex searches it for
     * the position of a clicked song.
     */
    private ArrayList<SongInfo> playSongList = new ArrayList<SongInfo>();

    /**
     * True when the next click must resend the whole list; setPlaylistCbcb clears it after a
     * successful send, and a playlist update event more than 100 ms later sets it again.
     */
    private boolean mSwitchPlayList = true;
    /**
     * Time of the last successful playlist send, used to ignore update events that arrive within
     * 100 ms of it.
     */
    private long mSwitchTime = 0;
    /**
     * Song picked while not in local play, played by the SWITCH_LOCAL_PLAY case 3 seconds later; a
     * newer click overwrites it.
     */
    private SongInfo mSwitchPlaySong = null;
    /**
     * Message codes for handler: load finished, delayed remote switch, and row redraw.
     */
    private static final int INIT_RESOURCE = 1;
    private static final int SWITCH_LOCAL_PLAY = 2;
    private static final int FRESH_SONG_LIST = 3;
    /**
     * Server path of the listed directory, sent to getFilelist and returned by getCurrPath.
     */
    private String mPath;
    /**
     * Disk type handed back unchanged through replaceView when a subdirectory is opened.
     */
    private int mDiskType;
    /**
     * Anchor for every popup, which is shown at its bottom edge.
     */
    private View rootView;
    private Callback callback;

    private ImageView ivQuickPosition;
    private TextView txtTextview;
    private PDFView pdfView;
    private AddSongSheetPopupWindow addSongSheetPopupWindow;

    /**
     * Viewer-only construction: the layout is chosen by the lower-cased extension, so "Notes.TXT"
     * shows text, and filePath must not be null. The adapter, callback and status panel stay null
     * in this form, which is why setListMode, btnSelectAll, btnNeverAll and setRefreshState check
     * for null.
     */
    public FactoryBaiduView(Context mContext, String filePath) {
        this.mContext = mContext;

        application = SlidingApplication.getInstance();

        if (filePath.toLowerCase().endsWith(".txt")) {
            mView = View.inflate(this.mContext, R.layout.txt_layout, null);
            txtTextview = mView.findViewById(R.id.txt_text);

            // Text and PDF are fetched on background tasks whose onPostExecute fills the view on
            // the main thread.
            LoadTxtTask loadTxtTask = new LoadTxtTask(txtTextview);
            loadTxtTask.execute(filePath);
        } else if (filePath.toLowerCase().endsWith(".pdf")) {
            Log.i(TAG, "txtPath");
            mView = View.inflate(this.mContext, R.layout.pdf_layout, null);
            pdfView = mView.findViewById(R.id.pdfView);

            LoadPdfTask thread = new LoadPdfTask(pdfView);
            thread.execute(filePath);

        } else {
            Log.i(TAG, "qi ta lei xing");
        }

        // Registered here as in the other constructor, so onDestroy must run for every instance to
        // unregister it.
        EventBus.getDefault().register(this);
    }

    /**
     * Linear search on filename and track that returns the first match, and 0 when nothing
     * matches, so an unknown song starts at the first entry. Tracks from one cue can share a
     * filename and differ only in track: with rows x.wav track 1 and x.wav track 2, asking for
     * x.wav track 2 returns 1.
     */
    private int getIndex(ArrayList<SongInfo> playSongList2, String filename,
                         int track) {
        for (int i = 0; i < playSongList2.size(); i++) {
            if (playSongList2.get(i).filename.equals(filename)
                    && playSongList2.get(i).track == track) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns a new list without entries of fileType 1, 111 or 202; the input is not modified. This
     * filtered list is the one that is played, counted for multi-select and passed to the
     * check-box callback.
     */
    private ArrayList<SongInfo> deleteFloder(
            ArrayList<SongInfo> fileSongs) {
        ArrayList<SongInfo> tempList = new ArrayList<SongInfo>();
        for (int i = 0; i < fileSongs.size(); i++) {
            if (fileSongs.get(i).fileType != SongInfo.FILE_TYPE_DIRECTORY && fileSongs.get(i).fileType != SongInfo.FILE_TYPE_BAIDU_DIRECTORY
                    && fileSongs.get(i).fileType != SongInfo.FILE_TYPE_SAMBA) {
                tempList.add(fileSongs.get(i));
            }
        }
        return tempList;
    }

    /**
     * Closes any dialog still showing before creating a new one, so repeated clicks leave one
     * visible. mContext must be an Activity, as it is cast for the dialog.
     */
    private void showLoadingDlg() {
        Log.d(TAG, "----show loading Dlg----");
        closeLoadingDlg();
        loadingDialog = null;
        String string = this.mContext.getString(R.string.switchlocalplay);
        loadingDialog = new SwitchLocalWaitView((Activity) mContext,
                string);
        Log.d(TAG, "Show loading dlg!");
        loadingDialog.show();
    }

    /**
     * Does nothing when no dialog was created or it is already hidden.
     */
    private void closeLoadingDlg() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public final View getView() {
        return mView;
    }


    /**
     * Folder-list construction. initView needs callback because it reports the stored column count
     * at once, and initListener needs the adapter initView creates, so the order initView,
     * initListener, openFile matters. The layout viewResId must contain rv_folder, ll_refreshing,
     * tv_refreshing, progressbar and iv_quick_position.
     */
    public FactoryBaiduView(Context mContext, String mPath, int mDiskType, View rootView, int viewResId, Callback callback) {
        this.mContext = mContext;
        this.rootView = rootView;
        this.callback = callback;
        this.mPath = mPath;
        this.mDiskType = mDiskType;

        application = SlidingApplication.getInstance();
        mView = View.inflate(mContext, viewResId, null);

        initView();
        initListener();
        openFile();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // Column count saved by setListMode under the same key; 3 when nothing is stored.
        int spanCount = SharePreferenceUtil.getPrefInt(mContext, "folder_song_mode", 3);
        folderGridLayoutManager = new GridLayoutManager(mContext, spanCount);
        callback.setReModeIcon(spanCount);

        fileSongs = new ArrayList<>();
        folderAdapter = new FolderAdapter(mContext, folderGridLayoutManager, this);
        folderAdapter.setFooterView(mContext, R.layout.footer_item);
        folderAdapter.setHasStableIds(true);
        folderRecyclerView = mView.findViewById(R.id.rv_folder);
        folderRecyclerView.setLayoutManager(folderGridLayoutManager);

        llRefreshing = mView.findViewById(R.id.ll_refreshing);
        tvRefreshing = mView.findViewById(R.id.tv_refreshing);
        progressBar = mView.findViewById(R.id.progressbar);

        //快速定位
        ivQuickPosition = mView.findViewById(R.id.iv_quick_position);
        // Scrolls to the row of the playing song found by getCurrPosition; -1 means no row
        // matched, so nothing moves.
        ivQuickPosition.setOnClickListener(view -> {
            SongInfo curSong = application.playSongInfo.getCurSong();
            int position = getCurrPosition(curSong);
            Log.i(TAG, "position=" + position);
            if (position != -1) {
                // GridLayoutManager extends LinearLayoutManager, so with the grid used here this
                // branch runs and puts the row at the top edge rather than just into view.
                if (folderRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) folderRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                } else {
                    folderRecyclerView.getLayoutManager().scrollToPosition(position);
                }
            }
        });

        folderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // On idle the button is hidden after 3 seconds; a drag or fling before then
                    // cancels that hide in the next case.
                    case RecyclerView.SCROLL_STATE_IDLE://滑动停止
                        //滚动停止后延时隐藏定位按钮
                        mHandler.postDelayed(mLetterThread, 3000);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖动
                    case RecyclerView.SCROLL_STATE_SETTLING://惯性滑动
                        // Cancels a pending hide so the button stays visible while the list moves.
                        mHandler.removeCallbacks(mLetterThread);
                        ivQuickPosition.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    private void initListener() {
        // Directory rows navigate through replaceView with playUrl, which holds the plain server
        // path; file rows start playback.
        folderAdapter.setRecyclerItemClickListener(position -> {
            Log.i(TAG, "fileSongs=" + fileSongs.size() + "  position=" + position);
            // Positions at or past the item count are ignored, so a click beyond the data rows
            // does nothing.
            if (position >= folderAdapter.getListItems().size()) {
                return;
            }
            final SongInfo song = folderAdapter.getListItems().get(position);
            if ((song.fileType == SongInfo.FILE_TYPE_DIRECTORY)
                    || song.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {
                Log.i(TAG, "Open dir path = " + song.playUrl);
                callback.replaceView(song.playUrl, -1, mDiskType);
                return;
            }
            // First click on this list, or first after the player reported a list change: send the
            // filtered list and start the clicked song. Otherwise the player still holds the list
            // sent last, and only an index is sent.
            if (mSwitchPlayList) {
                Log.d(TAG, "First create play list !");
                // When not in local play the switch waits 3 seconds behind a dialog;
                // removeMessages keeps only the latest click, so three quick clicks play just the
                // last song.
                if (ToolsUtil.isLocalPlay(mContext)) {
                    long startPlayTime = System.currentTimeMillis();
                    playSongList.clear();
                    // Directory rows are dropped first, so the index counts only file rows: with
                    // rows [dir, a, b], clicking b gives index 1.
                    playSongList.addAll(deleteFloder(fileSongs));
                    index = getIndex(playSongList, song.filename,
                            song.track);
                    Log.i(TAG, "play song list song name = "
                            + song.filename + ",---index = " + index);
                    Log.i(TAG, "play song list song path = " + song.path);

                    // Player calls run off the main thread. clearAddToCurrentPlaylist reports
                    // through setPlaylistCbcb, which clears mSwitchPlayList only on success, so
                    // after a failed send the next click resends the list.
                    new Thread() {
                        @Override
                        public void run() {
                            MsgProtocol.getInstance().mediaPlayIndex(index, 1, null);
                            MsgProtocol.getInstance().mediaPlaySong(song, null);
                            MsgProtocol.getInstance().clearAddToCurrentPlaylist(0, playSongList, setPlaylistCbcb);
                        }
                    }.start();
                    Log.i(TAG, "play song list use time = "
                            + (System.currentTimeMillis() - startPlayTime));

                } else {
                    showLoadingDlg();
                    mSwitchPlaySong = song;
                    handler.removeMessages(SWITCH_LOCAL_PLAY);
                    handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                }
            } else {
                Log.d(TAG, "same play list  ,the others play !");
                if (ToolsUtil.isLocalPlay(mContext)) {
                    // The index is looked up in playSongList, the list last sent, rather than in
                    // fileSongs.
                    index = getIndex(playSongList,
                            song.filename, song.track);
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
                    // The remote case always goes through SWITCH_LOCAL_PLAY, which rebuilds and
                    // resends the full list even for the same list.
                    showLoadingDlg();
                    mSwitchPlaySong = song;
                    handler.removeMessages(SWITCH_LOCAL_PLAY);
                    handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                }
            }
        });

        //长按多选
        folderAdapter.setRecyclerItemLongClickListener(position -> {
            // Returning true consumes the long press even when the position is past the rows.
            if (position >= fileSongs.size()) {
                return true;
            }
            if (null != folderRecyclerView) {
                // Reports how many file rows can be selected, then shows check boxes with nothing
                // selected.
                callback.longClick(folderRecyclerView, deleteFloder(fileSongs).size());
                btnNeverAll(true);
            }
            return true;
        });

        folderAdapter.setOnCheckBoxClickListener(new OnCheckBoxClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Passes the row position together with a directory-free list built anew on each
                // click.
                callback.oneBoxClick(position, deleteFloder(fileSongs));
            }
        });
    }

    /**
     * Index of the song to play in playSongList; set on the main thread just before the worker
     * thread that reads it starts.
     */
    int index = 0;

    /**
     * Result of sending the full list: on success it records the time and marks the list as
     * current, so later clicks send only an index.
     */
    private PlayerManage.SetPlaylistCb setPlaylistCbcb = new PlayerManage.SetPlaylistCb() {

        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                mSwitchTime = System.currentTimeMillis();
                mSwitchPlayList = false;
                Log.i("MsgProtocol", "listName:----playcomplete! cb time = !"
                        + mSwitchTime);
            }
            return 0;
        }
    };
    long tt = System.currentTimeMillis();
    /**
     * Access token read from preferences in openFile and appended to every download link as
     * access_token.
     */
    private String token = "";
    private String fresh_token = "";
    /**
     * Download URL of the cover chosen in the latest file-info response, or empty; added to each
     * new audio and cue row.
     */
    private String albumPath = "";
    /**
     * Filenames of audio files that a parsed cue covers; rows with those names are removed from
     * fileSongs.
     */
    private ArrayList<String> delList = new ArrayList<String>();
    /**
     * True while a cue download is pending for the latest file-info response; reset to false at
     * the start of each response.
     */
    private boolean mbDelayLoad = false;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates this object; network callbacks send messages here instead of touching views
     * themselves.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_RESOURCE:
                    Log.i(TAG, "start  INIT_RESOURCE");

                    if (mResThread != null) {
                        stopResThread();
                    }

                    // A non-empty list hides the status panel; an empty one shows the no-files
                    // text.
                    if (fileSongs.size() > 0) {
                        setRefreshState(true, NODATA);
                    } else {
                        setRefreshState(false, NODATA);
                    }

                    // The adapter is set again on every load, rebinding all rows to the new
                    // fileSongs.
                    folderAdapter.setData(fileSongs);
                    folderRecyclerView.setAdapter(folderAdapter);
                    break;

                // Runs 3 seconds after the last remote-play click: closes the wait dialog, then
                // does what the local first-click branch does, for mSwitchPlaySong.
                case SWITCH_LOCAL_PLAY:
                    closeLoadingDlg();
                    // Null when no remote click stored a song; the dialog has still been closed.
                    if (mSwitchPlaySong == null) {
                        Log.d(TAG, "mSwitchPlaySong IS NULL!");
                        break;
                    }
                    playSongList.clear();
                    playSongList.addAll(deleteFloder(fileSongs));
                    index = getIndex(playSongList,
                            mSwitchPlaySong.filename,
                            mSwitchPlaySong.track);
                    Log.i(TAG, "play song list song name = "
                            + mSwitchPlaySong.filename + ",---index = " + index);
                    Log.i(TAG, "play song list song path = "
                            + mSwitchPlaySong.path);

                    new Thread() {
                        @Override
                        public void run() {
                            MsgProtocol.getInstance().mediaPlayIndex(index, 1, null);
                            MsgProtocol.getInstance().mediaPlaySong(mSwitchPlaySong, null);
                            MsgProtocol.getInstance().clearAddToCurrentPlaylist(0, playSongList, setPlaylistCbcb);
                        }
                    }.start();
                    break;
                // Target of the debounced favorite-list event; redraws every row.
                case FRESH_SONG_LIST:
                    Log.i(TAG, "start  FRESH_SONG_LIST");
                    if (folderAdapter != null) {
                        folderAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * Shows the not-connected text and stops when the client is not open; otherwise shows the
     * loading spinner, clears the rows and loads with the stored token.
     */
    private void openFile() {
        Log.i(TAG, " ------- openFile -------");
        if (!application.clientOpen) {
            setRefreshState(false, SERVER_NOCONNET); //连接失败
            return;
        } else {
            setRefreshState(false, SERVER_LOAD_LIST);  //正在加载中
        }

        if (fileSongs != null) {
            fileSongs.clear();
        }
        tt = System.currentTimeMillis();
        // With the empty default, loadData returns at once and the loading text stays shown.
        token = SharePreferenceUtil.getPrefString(mContext, "baidunetdiskaccesstoken", "");
        loadData();
    }


    /**
     * Requests the entries of mPath. On success subdirectories become rows at once, category 3
     * entries become cover candidates, and names with a listed audio, .iso or .cue extension give
     * ids, which go with one cover id to getAudioFUrl. A failure or an empty body only logs, so
     * the panel keeps its loading text.
     */
    private void loadData() {
        Log.d(TAG, "--------------Loaddata--------------mPath = " + mPath);
        if (TextUtils.isEmpty(token)) {
            Log.i(TAG, "Token is empty!");
            return;
        }
        BaiduApi.getInstance().getFilelist(token, mPath, new MyCallback<FileItem>() {
            @Override
            public void onFailure(Call<FileItem> call, Throwable t) {
                Log.i(TAG, "----onFailure------");
                super.onFailure(call, t);
            }

            @Override
            public void onSuccess(FileItem fileItem) {

                if (fileItem != null && fileItem.getList() != null) {
                    Log.i(TAG, "----onSuccess------" + fileItem.getList().size());

                    ArrayList<SongInfo> dirlist = new ArrayList<SongInfo>();
                    ArrayList<Long> itemlist = new ArrayList<Long>();
                    ArrayList<Long> iteml = new ArrayList<Long>();
                    ArrayList<Long> item2 = new ArrayList<Long>();
                    ArrayList<FileItem.ListBean> img = new ArrayList<>();

                    for (int i = 0; i < fileItem.getList().size(); i++) {
                        Log.i(TAG, "---------------floder info---------------------------------- ");
                        Log.i(TAG, "Category = " + fileItem.getList().get(i).getCategory());
                        Log.i(TAG, "IsDir = " + fileItem.getList().get(i).getIsdir());
                        Log.i(TAG, "Path = " + fileItem.getList().get(i).getPath());
                        Log.i(TAG, "File name  = " + fileItem.getList().get(i).getServer_filename());
                        Log.i(TAG, "Size = " + fileItem.getList().get(i).getSize());
                        Log.i(TAG, "Fs_id = " + fileItem.getList().get(i).getFs_id());
                        Log.i(TAG, "Owner_id = " + fileItem.getList().get(i).getOwner_id());
                        Log.i(TAG, "Local_mtime = " + fileItem.getList().get(i).getLocal_mtime());
                        Log.i(TAG, "Local_ctime = " + fileItem.getList().get(i).getLocal_ctime());

                        Log.i(TAG, "---------------floder end---------------------------------- ");

                        if (fileItem.getList().get(i).getIsdir() == 1) {
                            //dir
                            SongInfo song = new SongInfo();
                            song.diskUuid = MusicConstant.BAIDUMUSIC;
                            song.fileType = SongInfo.FILE_TYPE_BAIDU_DIRECTORY;
                            song.filename = fileItem.getList().get(i).getServer_filename();
                            song.path = fileItem.getList().get(i).getPath();
                            song.cuePath = fileItem.getList().get(i).getPath();
                            song.playUrl = song.path;
                            song.path = "http:/" + song.cuePath;
                            song.curUrl = song.cuePath;
                            song.cuePath = "";
                            song.isDetailed = false;
                            dirlist.add(song);
                        } else {
                            // Category 3 entries are not listed as rows; only the one getAlbumImg
                            // picks is fetched, as the cover.
                            if (fileItem.getList().get(i).getCategory() == 3) {
                                //photo
                                img.add(fileItem.getList().get(i));
                            } else {
                                String filename = fileItem.getList().get(i).getServer_filename();
                                // Case-insensitive extension match; .iso and .cue ids are fetched
                                // too, because getAudioFUrl handles them separately.
                                if (filename.toLowerCase().endsWith(".dsf")
                                        || filename.toLowerCase().endsWith(".dff")
                                        || filename.toLowerCase().endsWith(".dst")
                                        || filename.toLowerCase().endsWith(".dsd")
                                        || filename.toLowerCase().endsWith(".aif")
                                        || filename.toLowerCase().endsWith(".aiff")
                                        || filename.toLowerCase().endsWith(".afc")
                                        || filename.toLowerCase().endsWith(".aifc")
                                        || filename.toLowerCase().endsWith(".flac")
                                        || filename.toLowerCase().endsWith(".ape")
                                        || filename.toLowerCase().endsWith(".wav")
                                        || filename.toLowerCase().endsWith(".mp3")
                                        || filename.toLowerCase().endsWith(".m4a")
                                        || filename.toLowerCase().endsWith(".dsf")
                                        || filename.toLowerCase().endsWith(".dff")
                                        || filename.toLowerCase().endsWith(".dst")
                                        || filename.toLowerCase().endsWith(".wma")
                                        || filename.toLowerCase().endsWith(".aac")
                                        || filename.toLowerCase().endsWith(".dts")
                                        || filename.toLowerCase().endsWith(".iso")
                                        || filename.toLowerCase().endsWith(".cue")) {

                                    itemlist.add(fileItem.getList().get(i).getFs_id());
                                }
                            }
                        }
                    }

                    // Rows now hold directories only; file rows are appended when the info
                    // response arrives.
                    fileSongs.clear();
                    fileSongs.addAll(dirlist);

                    // The cover id goes with the audio ids, so one info request also returns its
                    // download link.
                    long id = getAlbumImg(img);
                    if (id != -1) {
                        itemlist.add(id);
                    }

                    //获取歌曲具体信息
                    getAudioFUrl(itemlist);
                    Log.i(TAG, "find song num = " + itemlist.size());
                    // With no ids no info request is made, so the directories alone are shown
                    // here.
                    if (itemlist.size() <= 0 && iteml.size() <= 0 && item2.size() <= 0) {
                        Log.i(TAG, "getFilelist---> send INIT_RESOURCE msg!");
                        handler.sendEmptyMessage(INIT_RESOURCE);
                    } else {
                        Log.i(TAG, "NO send INIT_RESOURCE msg!");
                    }

                } else {
                    if (fileItem == null) {
                        Log.i(TAG, "fileitem is null");
                    } else if (fileItem.getList() == null) {
                        Log.i(TAG, "fileItem.getList() is null");
                    }
                }

            }
        });
    }

    /***
     * 获取专辑封面的id
     ***/
    private long getAlbumImg(List<FileItem.ListBean> img) {
        // Picks one cover: the first image whose lower-cased name contains a keyword, else the
        // first image, and -1 when there are no images. For [a.jpg, Front.JPG, cover.png] it
        // returns the id of Front.JPG, since the loop stops at the first match.
        if (img == null || img.size() == 0) {
            return -1;
        }
        long id = img.get(0).getFs_id();
        for (FileItem.ListBean f : img) {
            if (f.getServer_filename().toLowerCase().contains("cover") ||
                    f.getServer_filename().toLowerCase().contains("folder") ||
                    f.getServer_filename().toLowerCase().contains("front") ||
                    f.getServer_filename().contains("封面")) {
                id = f.getFs_id();
                break;
            }
        }
        return id;
    }

    /****
     * 根据文件id获取文件具体信息及dlink链接地址
     ****/
    private void getAudioFUrl(ArrayList<Long> itemlist) {
        // Sends all ids in one file-info request as a bracketed list: ids 11 and 22 give
        // "[11,22]", one id 5 gives "[5]", and an empty list sends nothing. The response builds
        // audio rows, picks albumPath and starts a download for each .cue.
        if (itemlist.size() > 0) {
            // The list is copied to an array only to be joined below.
            Long[] tmpArray = new Long[itemlist.size()];
            int ii = 0;
            for (Long tmpArray2 : itemlist) {
                tmpArray[ii++] = tmpArray2;
            }
            int len = tmpArray.length;

            Log.i(TAG, "ids num = " + len);
            String tempids = "[";
            for (int i = 0; i < len; i++) {
                if (i == 0) {
                    tempids = tempids + tmpArray[i];
                } else {
                    tempids = tempids + "," + tmpArray[i];
                }
            }
            tempids = tempids + "]";
            Log.i(TAG, "temp ids = " + tempids);

            BaiduApi.getInstance().getFileInfo(token, tempids, new MyCallback<FileInfo>() {
                @Override
                public void onSuccess(FileInfo fileInfo) {
                    if (fileInfo != null && fileInfo.getList() != null) {
                        Log.i(TAG, "getFileInfo--->onSuccess file num = " + fileInfo.getList().size());

                        // State left by the previous response is reset before this one is read.
                        audioFSongs.clear();
                        mbDelayLoad = false;
                        albumPath = "";

                        List<FileInfo.ListBean> imageList = new ArrayList<FileInfo.ListBean>();
                        for (FileInfo.ListBean imgFInfo : fileInfo.getList()) {
                            if (imgFInfo.getCategory() == 3) {
                                imageList.add(imgFInfo);
                            }
                        }

                        // Starts from the first image and lets each later keyword match replace
                        // it, so the last match wins; unlike getAlbumImg this check is
                        // case-sensitive.
                        if (imageList.size() > 0) {
                            albumPath = imageList.get(0).getDlink() + "&access_token=" + token;
                            for (FileInfo.ListBean imgFInfo : imageList) {
                                if (imgFInfo.getFilename().contains("封面")
                                        || imgFInfo.getFilename().contains("cover")
                                        || imgFInfo.getFilename().contains("folder")
                                        || imgFInfo.getFilename().contains("front")) {
                                    albumPath = imgFInfo.getDlink() + "&access_token=" + token;
                                }
                            }
                        }

                        for (int i = 0; i < fileInfo.getList().size(); i++) {

                            Log.i(TAG, "-------File info-------------------------------");
                            Log.i(TAG, "Category = " + fileInfo.getList().get(i).getCategory());
                            Log.i(TAG, "IsDir = " + fileInfo.getList().get(i).getIsdir());
                            Log.i(TAG, "Path = " + fileInfo.getList().get(i).getPath());
                            Log.i(TAG, "Size = " + fileInfo.getList().get(i).getSize());
                            Log.i(TAG, "name = " + fileInfo.getList().get(i).getFilename());
                            Log.i(TAG, "Date_taken = " + fileInfo.getList().get(i).getDate_taken());
                            Log.i(TAG, "-------File end------------------------------");

                            delList.clear();
                            // Category 3 entries served only to choose the cover above.
                            if (fileInfo.getList().get(i).getCategory() != 3) {
                                String filename = fileInfo.getList().get(i).getFilename();
                                if (filename.toLowerCase().endsWith(".dsf")
                                        || filename.toLowerCase().endsWith(".dff")
                                        || filename.toLowerCase().endsWith(".dst")
                                        || filename.toLowerCase().endsWith(".dsd")
                                        || filename.toLowerCase().endsWith(".aif")
                                        || filename.toLowerCase().endsWith(".aiff")
                                        || filename.toLowerCase().endsWith(".afc")
                                        || filename.toLowerCase().endsWith(".aifc")
                                        || filename.toLowerCase().endsWith(".flac")
                                        || filename.toLowerCase().endsWith(".ape")
                                        || filename.toLowerCase().endsWith(".wav")
                                        || filename.toLowerCase().endsWith(".mp3")
                                        || filename.toLowerCase().endsWith(".m4a")
                                        || filename.toLowerCase().endsWith(".dsf")
                                        || filename.toLowerCase().endsWith(".dff")
                                        || filename.toLowerCase().endsWith(".dst")
                                        || filename.toLowerCase().endsWith(".wma")
                                        || filename.toLowerCase().endsWith(".aac")
                                        || filename.toLowerCase().endsWith(".dts")) {

                                    // Audio row: playUrl ends with the download link plus token,
                                    // path with "http:/" plus the server path, and curUrl with the
                                    // server path; cuePath is only scratch space here and ends
                                    // empty.
                                    SongInfo tmp2 = new SongInfo();
                                    tmp2.diskUuid = MusicConstant.BAIDUMUSIC;
                                    tmp2.fileType = SongInfo.FILE_TYPE_BAIDU_FILE;
                                    tmp2.filename = fileInfo.getList().get(i).getFilename();
                                    tmp2.path = fileInfo.getList().get(i).getPath();
                                    tmp2.size = fileInfo.getList().get(i).getSize();
                                    // The cover is added only when one was found in this response.
                                    if (!TextUtils.isEmpty(albumPath)) {
                                        tmp2.coverSelect = 0;
                                        tmp2.albumCover.add(albumPath);
                                        Log.i(TAG, "image url = " + albumPath);
                                    }

                                    tmp2.cuePath = fileInfo.getList().get(i).getDlink() + "&access_token=" + token;
                                    tmp2.path = tmp2.cuePath;
                                    Log.i(TAG, "audio url = " + tmp2.cuePath);
                                    tmp2.cuePath = fileInfo.getList().get(i).getPath();
                                    //桥接机制目录地址、
                                    tmp2.playUrl = tmp2.path;
                                    tmp2.path = "http:/" + tmp2.cuePath;
                                    tmp2.curUrl = tmp2.cuePath;

                                    tmp2.cuePath = "";
                                    tmp2.isDetailed = false;
                                    audioFSongs.add(tmp2);
                                } else if (filename.toLowerCase().endsWith(".iso")) {
                                    String isoUrl = fileInfo.getList().get(i).getDlink() + "&access_token=" + token;
                                    Log.i(TAG, "ISO URL = " + isoUrl);
                                } else if (filename.toLowerCase().endsWith(".cue")) {
                                    String cueUrl = fileInfo.getList().get(i).getDlink() + "&access_token=" + token;
                                    Log.i(TAG, "CUE URL = " + cueUrl);

                                    // Set before the download starts; the end of this response
                                    // reads it.
                                    mbDelayLoad = true;
                                    retrofit2.Callback cueCallback = new retrofit2.Callback() {
                                        @Override
                                        public void onResponse(Call call, Response response) {
                                            Log.i(TAG, "Download file onResponse = " + response.raw());
                                            // Writes the body to temp.cue in the save path,
                                            // replacing the previous one, and parses that file.
                                            // Every branch of this callback, success or failure,
                                            // posts INIT_RESOURCE.
                                            if (response.body() != null && writeResponseBodyToDisk((ResponseBody) response.body())) {
                                                String path = application.mToolsUtil.getSavePath(mContext) + File.separator + "temp.cue";
                                                Log.i(TAG, "Cue file write success! path = " + path);
                                                List<SongInfo> cueList = MusicUtil2.getSingleton(mContext).parseCue_net(path);
                                                if (cueList != null && cueList.size() > 0) {
                                                    // The first track's filename names the audio file
                                                    // the cue refers to; that file's plain row is to be
                                                    // dropped.
                                                    String cuedelname = cueList.get(0).filename;
                                                    Log.i(TAG, "cue song total = " + cueList.size() + "----del audiio file = " + cuedelname);
                                                    if (!TextUtils.isEmpty(cuedelname)) {
                                                        delList.add(cuedelname);
                                                    }
                                                    String uuid = "";
                                                    String target = "";
                                                    Log.i(TAG, "fileInfo.getList() = " + fileInfo.getList().size());
                                                    // Finds the listed file with that name for its
                                                    // download link and server path; without a match no
                                                    // tracks are added.
                                                    for (FileInfo.ListBean fb : fileInfo.getList()) {
                                                        Log.i(TAG, "file name = " + fb.getFilename());
                                                        if (fb.getFilename().equals(cuedelname)) {
                                                            Log.i(TAG, "same name break");
                                                            uuid = fb.getDlink() + "&access_token=" + token;
                                                            target = fb.getPath();
                                                            break;
                                                        }
                                                    }
                                                    Log.i(TAG, "Cue audio path = " + uuid);
                                                    if (TextUtils.isEmpty(uuid)) {
                                                        Log.i(TAG, "cue audio path is null!");
                                                        handler.sendEmptyMessage(INIT_RESOURCE);
                                                        return;
                                                    }

                                                    // Each track gets the referenced file's link as
                                                    // playUrl, "http:/" plus its server path as path and
                                                    // the server path as curUrl, the same layout as
                                                    // plain audio rows.
                                                    for (SongInfo songInfo : cueList) {
                                                        songInfo.path = uuid;
                                                        if (!TextUtils.isEmpty(albumPath)) {
                                                            songInfo.coverSelect = 0;
                                                            songInfo.albumCover.add(albumPath);
                                                        }
                                                        songInfo.diskUuid = MusicConstant.BAIDUMUSIC;
                                                        songInfo.fileType = SongInfo.FILE_TYPE_BAIDU_CUE;
                                                        songInfo.isDetailed = false;
                                                        songInfo.cuePath = target;
                                                        if (songInfo.albumCover.size() > 0) {
                                                            Log.i(TAG, "Cue song albumCover = " + songInfo.albumCover.get(0));
                                                        }
                                                        Log.i(TAG, "Cue real audio = " + songInfo.cuePath);
                                                        //桥接机制目录地址
                                                        songInfo.playUrl = songInfo.path;
                                                        songInfo.path = "http:/" + songInfo.cuePath;
                                                        songInfo.curUrl = songInfo.cuePath;

                                                        songInfo.cuePath = "";

                                                        Log.i(TAG, "---===Cue song===---");
                                                        Log.i(TAG, "Cue song filename = " + songInfo.filename);
                                                        Log.i(TAG, "Cue song title = " + songInfo.title);
                                                        Log.i(TAG, "Cue song path = " + songInfo.path);
                                                        Log.i(TAG, "Cue song track = " + songInfo.track);
                                                        Log.i(TAG, "Cue song playUrl = " + songInfo.playUrl);
                                                        Log.i(TAG, "Cue song curUrl = " + songInfo.curUrl);
                                                        Log.i(TAG, "Cue song cuePath = " + songInfo.cuePath);
                                                        Log.i(TAG, "Cue song track = " + songInfo.track);
                                                        Log.i(TAG, "Cue song startTime = " + songInfo.startTime);
                                                        Log.i(TAG, "Cue song endTime = " + songInfo.endTime);
                                                        Log.i(TAG, "Cue song diskUuid = " + songInfo.diskUuid);
                                                        Log.i(TAG, "Cue song fileType = " + songInfo.fileType);
                                                        Log.i(TAG, "Cue song isDetailed = " + songInfo.isDetailed);
                                                        Log.i(TAG, "Cue song coverSelect = " + songInfo.coverSelect);
                                                        if (songInfo.albumCover != null && songInfo.albumCover.size() >= 1) {
                                                            Log.i(TAG, "Cue song isDetailed = " + songInfo.albumCover.get(0));
                                                        }
                                                    }

                                                    //1删除音频文件,2添加cue解析的文件
                                                    Log.i(TAG, "cue Dellist size = " + delList.size());
                                                    Log.i(TAG, "cue filesong size = " + fileSongs.size());
                                                    // Drops the first row per covered name, so the audio
                                                    // file shows up only as its cue tracks.
                                                    for (int j = 0; j < delList.size(); j++) {
                                                        String delname = delList.get(j);
                                                        for (SongInfo si : fileSongs) {
                                                            if (delname.equals(si.filename)) {
                                                                fileSongs.remove(si);
                                                                break;
                                                            }
                                                        }
                                                    }

                                                    // Cue tracks are appended after all other rows,
                                                    // unsorted.
                                                    fileSongs.addAll(cueList);

                                                    Log.i(TAG, "getFileInfo--->cue file send INIT_RESOURCE msg!");
                                                    handler.sendEmptyMessage(INIT_RESOURCE);

                                                } else {
                                                    Log.i(TAG, "cue list is null!");
                                                    handler.sendEmptyMessage(INIT_RESOURCE);
                                                }
                                            } else {
                                                Log.i(TAG, "get write cue file failed");
                                                handler.sendEmptyMessage(INIT_RESOURCE);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call call, Throwable t) {
                                            Log.i(TAG, "Download file onFailure!");
                                            handler.sendEmptyMessage(INIT_RESOURCE);
                                        }
                                    };

                                    BaiduApi.getInstance().downloadFile(cueUrl, cueCallback);
                                }
                            }
                        }

                        Log.i(TAG, "Dellist size = " + delList.size());
                        for (int j = 0; j < delList.size(); j++) {
                            String delname = delList.get(j);
                            for (SongInfo si : fileSongs) {
                                if (delname.equals(si.filename)) {
                                    fileSongs.remove(si);
                                    break;
                                }
                            }
                        }

                        // Audio rows are sorted with SortByNameA2Z and placed after the
                        // directories.
                        Collections.sort(audioFSongs, new SortByNameA2Z());
                        fileSongs.addAll(audioFSongs);
                        // When a .cue file was seen, this path never sends INIT_RESOURCE; the cue
                        // download callback sends it after merging the parsed tracks.
                        if (!mbDelayLoad) {
                            Log.i(TAG, "getFileInfo--->audio file send INIT_RESOURCE msg!");
                            handler.sendEmptyMessage(INIT_RESOURCE);
                        }
                    }
                }

                // Only logs; with no INIT_RESOURCE posted, the panel keeps its loading text.
                @Override
                public void onFailure(Call<FileInfo> call, Throwable t) {
                    super.onFailure(call, t);
                    Log.i(TAG, "onFailure====");
                }
            });
        }
    }

    /**
     * Copies the body in 4096-byte chunks to temp.cue under the save path, replacing the last
     * file, and returns true after flushing. An error while copying returns false, and one while
     * closing is caught by the outer try and also returns false. contentLength may be -1 when
     * unknown; it is only logged.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            String path = application.mToolsUtil.getSavePath(mContext);
            Log.i(TAG, "tempPath = " + path);
            File file = new File(path + File.separator + "temp.cue");
            Log.i(TAG, "cue temp file path = " + file.getAbsolutePath());
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[4096];
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    Log.i(TAG, "file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();
                return true;
            } catch (IOException e) {
                Log.i(TAG, "writeResponseBodyToDisk2 --->Excepiton  = " + e.toString());
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e2) {
            Log.i(TAG, "writeResponseBodyToDisk --->Excepiton  = " + e2.toString());
            return false;
        }
    }

    /**
     * Status codes for setRefreshState, read only when isConnected is false.
     */
    static final int NODATA = 0x0000;//连接成功,暂无文件
    static final int SERVER_NOCONNET = 0x0001;//连接失败，点击重试
    static final int SERVER_LOAD_LIST = 0x0002;//正在加载文件列表...

    /**
     * True hides the panel whatever the state; false shows it with the state's text and the
     * spinner only while loading. An unknown state keeps the previous text. Returns early in the
     * viewer form, where the panel was never looked up.
     */
    private void setRefreshState(boolean isConnected, int state) {
        if (llRefreshing == null) {
            Log.i(TAG, "llRefreshing == null");
            return;
        }

        Log.i(TAG, "setRefreshState = " + isConnected);
        if (isConnected) {
            llRefreshing.setVisibility(View.GONE);
        } else {
            llRefreshing.setVisibility(View.VISIBLE);
            if (state == NODATA) {
                progressBar.setVisibility(View.GONE);
                tvRefreshing.setText(R.string.not_get_file_list);
            } else if (state == SERVER_NOCONNET) {
                progressBar.setVisibility(View.GONE);
                tvRefreshing.setText(R.string.unconnect_not_file_list);
            } else if (state == SERVER_LOAD_LIST) {
                progressBar.setVisibility(View.VISIBLE);
                tvRefreshing.setText(R.string.load_the_file_list);
            }
        }
    }


    /**
     * 设置切换列表模式
     */
    public void setListMode() {
        // Toggles between one and three columns: a count of 1 becomes 3 and any other becomes 1.
        // The choice is saved under the key initView reads and reported to the callback for its
        // icon.
        if (null != folderRecyclerView && null != folderAdapter) {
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
    }

    /**
     * 点击全选
     */
    public void btnSelectAll() {
        // Shows the check boxes and selects every row; does nothing in the viewer form.
        if (folderAdapter == null)
            return;
        folderAdapter.visible = true;
        folderAdapter.selectAll();
    }

    /**
     * 点击全不选
     */
    public void btnNeverAll(boolean visiable) {
        // Clears every selection and sets check box visibility; the long-press path passes true to
        // enter selection mode with nothing chosen.
        Log.i(TAG, "neverAll");
        if (folderAdapter == null)
            return;
        folderAdapter.visible = visiable;
        folderAdapter.neverAll();
    }

    /**
     * 停止数据刷新线程
     */
    public void stopResThread() {
        // Interrupts and drops the refresh thread, if any; INIT_RESOURCE calls it before showing
        // new rows.
        if (this.mResThread != null) {
            this.mResThread.interrupt();
            this.mResThread = null;
        }
    }

    public void freshList() {

    }

    /**
     * Opens SortsActivity with extra_type_key 2 plus the song's album, first cover URL or an empty
     * string, artist, genre and disk id.
     */
    private void startAlbumActivity(SongInfo song) {
        Intent albumIntent = new Intent(mContext, SortsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_type_key", 2);
        Log.i(TAG, "song.getAlbum()=" + song.album);
        bundle.putString("extra_type_value", song.album);
        if (song.albumCover.size() > 0) {
            bundle.putString("extra_type_url", song.albumCover.get(0));
        } else {
            bundle.putString("extra_type_url", "");
        }
        bundle.putString("extra_type_artist", song.artist);
        bundle.putString("extra_type_genre", song.genre);
        bundle.putString("extra_type_disk_uuid", song.diskUuid);
        albumIntent.putExtras(bundle);
        this.mContext.startActivity(albumIntent);
    }

    public String getCurrPath() {
        return mPath;
    }

    /**
     * Opens the row menu at the bottom of rootView, with one popup mode for directories and
     * another for files. Directory and samba rows show the filename; file rows show the title, or
     * the filename when the title is empty. The favorite label comes from the application's
     * favorite check.
     */
    @Override
    public void moreClick(View v, int position) {
        SongInfo songInfo = folderAdapter.mData.get(position);
        if (songInfo != null) {
            if ((songInfo.fileType == SongInfo.FILE_TYPE_DIRECTORY) || songInfo.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {
                morePopupWindow = new MorePopupWindow(mContext, this, position, 6);
            } else {
                morePopupWindow = new MorePopupWindow(mContext, this, position, 1);
            }

            if (folderAdapter.mData.get(position) != null) {
                if (folderAdapter.mData.get(position).fileType == SongInfo.FILE_TYPE_DIRECTORY
                        || folderAdapter.mData.get(position).fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY
                        || folderAdapter.mData.get(position).fileType == SongInfo.FILE_TYPE_SAMBA) {
                    //文件夹显示名字为原文件名
                    morePopupWindow.setSongName(folderAdapter.mData.get(position).filename);
                } else {
                    if (TextUtils.isEmpty(folderAdapter.mData.get(position).title)) {
                        morePopupWindow.setSongName(folderAdapter.mData.get(position).filename);
                    } else {
                        morePopupWindow.setSongName(folderAdapter.mData.get(position).title);
                    }
                }
            }
            boolean isFavorite = SlidingApplication.getInstance().mToolsUtil.isFavorite(songInfo);
            morePopupWindow.setMyFavouriteText(isFavorite);
            morePopupWindow.setOnDismissListener(this);
            morePopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Directories are added to the player's favorite list by path, with a toast on the result. A
     * file row toggles on its own isFavorite flag: removal tells the player and drops the first
     * local entry equal in filename, track, disk id and path; adding tells the player and appends
     * the song locally.
     */
    @Override
    public void favoriteClick(View v, int position) {
        Log.i(TAG, "-----------favoriteClick------------");
        SongInfo song = folderAdapter.mData.get(position);
        if (song == null) {
            Log.d(TAG, "favoriteClick  song is null ");
            return;
        }
        Log.d(TAG, "Start set favorite song!");
        if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY || song.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {
            Log.d(TAG, "ADD dir to favorites");
            List<String> folderPathList = new ArrayList<>();
            // A folder row's path already ends with the folder name, so it is the folder's full
            // path that the player gets.
            String fPath = song.path;
            folderPathList.add(fPath);
            MsgProtocol.getInstance().addFolderToPlaylist("favorite", folderPathList, onSetPlaylistListener);
        } else {
            if (song.isFavorite) {
                Log.d(TAG, "del song from favorites");
                addSongList.clear();
                addSongList.add(song);
                MsgProtocol.getInstance().removeFromPlaylist("favorite",
                        addSongList, null);
                // The loop returns after the first removal, so any duplicates stay.
                Iterator<SongInfo> iterator = SlidingApplication.getInstance().favoritelist.iterator();
                while (iterator.hasNext()) {
                    SongInfo tmp = iterator.next();
                    if (tmp.filename.equals(song.filename)
                            && tmp.track == song.track
                            && tmp.diskUuid.equals(song.diskUuid)
                            && tmp.path.equals(song.path)) {
                        iterator.remove();
                        return;
                    }
                }
            } else {
                Log.d(TAG, "add song to favorites");
                addSongList.clear();
                addSongList.add(song);
                MsgProtocol.getInstance().addToPlaylist("favorite", 0, addSongList, null);
                SlidingApplication.getInstance().favoritelist.add(song);
            }
        }
    }

    /**
     * Shows a toast for the result of folder, insert and add requests.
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
     * Closes the menu, takes the row from fileSongs at the position moreClick read from the
     * adapter's data, then acts on the clicked view's id.
     */
    @Override
    public void menuClick(View v, final int position) {
        // Every menu action runs inside this try. Any exception, such as a position out of range,
        // ends the action silently.
        try {
            if (morePopupWindow != null && morePopupWindow.isShowing()) {
                morePopupWindow.dismiss();
            }
            SongInfo song = fileSongs.get(position);
            if (song == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.rl_next_play: //下一首播放
                    // With no current song, insertion starts at 0.
                    SongInfo curSong = application.playSongInfo.getCurSong();
                    if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY || song.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {
                        // The insertion point is one after the playing song's index in
                        // curPlaylist: a song playing at 4 means inserting at 5.
                        int index = curSong == null ? -1 : application.mToolsUtil.getIndex(application.curPlaylist,
                                curSong.filename,
                                curSong.track);
                        List<String> folderPathList = new ArrayList<>();
                        String fPath = song.path;
                        folderPathList.add(fPath);
                        Log.d(TAG, "Last song index = " + index + "1");
                        Log.d(TAG, "floder path = " + fPath);
                        MsgProtocol.getInstance().insertFolderToCurrentPlaylist(index + 1, folderPathList, onSetPlaylistListener);
                    } else {
                        addSongList.clear();
                        addSongList.add(song);
                        Log.d(TAG, "Insert to play list SIZE = "
                                + application.curPlaylist.size());

                        Log.i(TAG, "Insert to play list songname = "
                                + (curSong == null ? null : curSong.filename)
                                + " --- track = "
                                + (curSong == null ? null : curSong.track));

                        int index = (curSong == null ? -1 : application.mToolsUtil.getIndex(application.curPlaylist,
                                curSong.filename,
                                curSong.track)) + 1;
                        Log.d(TAG, "Insert to play list index = " + index);
                        MsgProtocol.getInstance().insertToCurrentPlaylist(0, index, addSongList, onSetPlaylistListener);
                    }
                    break;

                case R.id.rl_current_play://添加到当前播放列表
                    if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY || song.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {
                        Log.i(TAG, "addFolderSongsToPlayList ======0");
                        List<String> folderPathList = new ArrayList<>();
                        String fPath = song.path;
                        folderPathList.add(fPath);
                        Log.d(TAG, "Last song index = " + application.curPlaylist.size());
                        Log.d(TAG, "floder path = " + fPath);
                        // Appends by inserting at the playlist size: a 10-song list gets the
                        // folder from index 10 on.
                        MsgProtocol.getInstance().insertFolderToCurrentPlaylist(application.curPlaylist.size(), folderPathList, onSetPlaylistListener);
                    } else {
                        addSongList.clear();
                        addSongList.add(song);
                        MsgProtocol.getInstance().addToCurrentPlaylist(0, addSongList, onSetPlaylistListener);
                    }
                    break;

                // The add-to-sheet popup gets folder paths for a directory and the one-song buffer
                // for a file.
                case R.id.rl_add_manage: //添加到歌单
                    if (song == null) {
                        return;
                    }
                    if ((song.fileType == SongInfo.FILE_TYPE_DIRECTORY) || song.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {
                        List<String> folderPathList = new ArrayList<>();
                        String fPath = song.path;
                        folderPathList.add(fPath);

                        addSongSheetPopupWindow = new AddSongSheetPopupWindow(mContext, folderPathList);
                    } else {
                        addSongList.clear();
                        addSongList.add(song);
                        addSongSheetPopupWindow = new AddSongSheetPopupWindow(mContext, addSongList);
                    }
                    addSongSheetPopupWindow.setOnDismissListener(this);
                    addSongSheetPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    break;

                case R.id.rl_add_myfavourite: //添加到我的最爱
                    // Same toggle as favoriteClick, but the current state comes from the
                    // application's favorite check instead of the row flag.
                    if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY || song.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {
                        List<String> folderPathList = new ArrayList<>();
                        String fPath = song.path;
                        folderPathList.add(fPath);
                        MsgProtocol.getInstance().addFolderToPlaylist("favorite", folderPathList, onSetPlaylistListener);
                    } else {
                        boolean isFavorite = SlidingApplication.getInstance().mToolsUtil.isFavorite(song);
                        if (isFavorite) {
                            Log.i(TAG, "del song from favorites");
                            addSongList.clear();
                            addSongList.add(song);
                            MsgProtocol.getInstance().removeFromPlaylist("favorite",
                                    addSongList, null);
                            Iterator<SongInfo> iterator = SlidingApplication.getInstance().favoritelist.iterator();
                            while (iterator.hasNext()) {
                                SongInfo tmp = iterator.next();
                                if (tmp.filename.equals(song.filename)
                                        && tmp.track == song.track
                                        && tmp.diskUuid.equals(song.diskUuid)
                                        && tmp.path.equals(song.path)) {
                                    iterator.remove();
                                    return;
                                }
                            }
                        } else {
                            Log.i(TAG, "add song to favorites");
                            addSongList.clear();
                            addSongList.add(song);
                            MsgProtocol.getInstance().addToPlaylist("favorite",
                                    0, addSongList, null);
                            SlidingApplication.getInstance().favoritelist.add(song);
                        }
                    }
                    break;

                case R.id.rl_find_album:
                    if (song == null) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.unable_album_info), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // No album lookup while the application refreshes data, nor for an empty or
                    // "unknown" album.
                    if (application.refresh) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.ref_data_album_info), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(song.album) || song.album.equals("unknown")) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.no_album_info), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // 查找专辑
                    startAlbumActivity(song);
                    break;
                case R.id.rl_music_info: //歌曲详情
                    SongInfoWindow songInfoWindow = new SongInfoWindow(mContext);
                    songInfoWindow.setDetailInfo(song);
                    songInfoWindow.setOnDismissListener(this);
                    songInfoWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Drops the pending hide of the quick-position button and unregisters from EventBus, balancing
     * the register call in each constructor.
     */
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss() {

    }

    /**
     * Returns the row that holds the playing song, or -1 when there is none or no row matches. A
     * directory row matches when the song's path starts with the row's path + "/", as that path
     * already ends with the folder name: "/a/B" matches "/a/B/x.flac". A file row matches on
     * filename and track.
     */
    public int getCurrPosition(SongInfo curPlaySong) {
        if (null == curPlaySong) return -1;

        for (int i = 0; i < fileSongs.size(); i++) {
            if (fileSongs.get(i).fileType == SongInfo.FILE_TYPE_DIRECTORY || fileSongs.get(i).fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {
                String curPath = curPlaySong.path;
                if (curPath.startsWith(fileSongs.get(i).path + "/")) {
                    return i;
                }
            } else {
                if (fileSongs.get(i).filename.equals(curPlaySong.filename) && fileSongs.get(i).track == curPlaySong.track) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Runs on the main thread for app-wide messages: a playlist update resets mSwitchPlayList,
     * favorite and song changes redraw rows, and a single favorite change updates the matching
     * row's flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageToAll messageToAll) {
        String msg = messageToAll.getMessage();
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        CmdParam cmd;
        switch (msg) {
            case "msg_update_current_play_list":
                Log.d("MsgProtocol", "Constant.MSG_UPDATE_CURRENT_PLAY_LIST");
                // If a send succeeded at time t, an update at t+50 ms is ignored and
                // mSwitchPlayList stays false; one at t+500 ms sets it, so the next click resends
                // the list.
                if (System.currentTimeMillis() - mSwitchTime > 100) {
                    Log.d(TAG, "switch  to  notity use time = "
                            + (System.currentTimeMillis() - mSwitchTime));
                    mSwitchPlayList = true;
                }
                break;
            case "msg_update_favorite_list":
                Log.i(TAG, "Recv MSG_UPDATE_FAVORITE_LIST name = ");
                // Updates arriving within 200 ms of each other lead to one redraw.
                handler.removeMessages(FRESH_SONG_LIST);
                handler.sendEmptyMessageDelayed(FRESH_SONG_LIST, 200);
                break;
            case "msg_update_song_change":
                if (folderAdapter != null) {
                    folderAdapter.notifyDataSetChanged();
                }
                break;
            case "msg_update_favourite_song":
                Log.i(TAG, "Recv MSG_UPDATE_FAVOURITE_SONG  ");
                cmd = messageToAll.getCmdParam();
                if (TextUtils.isEmpty(cmd.param_str)) {
                    Log.i(TAG, "cmd.param_str is null");
                    return;
                }
                // param_str holds JSON for a SongInfo; the first row equal in filename, track,
                // disk id and path takes its isFavorite value.
                SongInfo newSong = GsonUtil.GsonToBean(cmd.param_str,
                        SongInfo.class);
                Log.i(TAG, "---------UPdata song favourite---------");
                Log.i(TAG, "song filename = " + newSong.filename);
                Log.i(TAG, "song track = " + newSong.track);
                Log.i(TAG, "song diskUuid = " + newSong.diskUuid);
                Log.i(TAG, "song path = " + newSong.path);
                Log.i(TAG, "song isFavorite = " + newSong.isFavorite);
                Iterator<SongInfo> iterator = fileSongs.iterator();
                while (iterator.hasNext()) {
                    SongInfo tmp = iterator.next();
                    if (newSong.filename.equals(tmp.filename)
                            && newSong.track == tmp.track
                            && newSong.diskUuid.equals(tmp.diskUuid)
                            && newSong.path.equals(tmp.path)) {
                        tmp.isFavorite = newSong.isFavorite;
                        handler.sendEmptyMessage(FRESH_SONG_LIST);
                        return;
                    }
                }
                break;
        }
    }

    /**
     * Opens the URL with a GET and a 5 second connect timeout on a background thread and hands the
     * stream to PDFView on the main thread. An empty path or any error gives null and leaves the
     * view blank.
     */
    class LoadPdfTask extends AsyncTask<String, Integer, InputStream> {

        String path;
        private PDFView pdfView;

        public LoadPdfTask(PDFView pdfView) {
            this.pdfView = pdfView;
        }

        @Override
        protected InputStream doInBackground(String... voids) {
            path = voids[0];
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            InputStream in = null;
            try {
                URL url = new URL(path);
                Log.i(TAG, "url=" + url);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(5000);
                connection.setRequestMethod("GET");
                in = connection.getInputStream();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return in;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            super.onPostExecute(inputStream);

            if (inputStream == null) {
                Log.i(TAG, "null null null");
                return;
            }

            pdfView.fromStream(inputStream)
                    .enableSwipe(true) // allows to block changing pages using swipe
                    .swipeHorizontal(false)
                    .enableDoubletap(false)
                    .defaultPage(0)
                    .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                    .password(null)
                    .scrollHandle(null)
                    .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                    // spacing between pages in dp. To define spacing color, set view background
                    .spacing(0)
                    .load();
        }
    }


    /**
     * Downloads a text file, detects its charset with EncodeUtil and returns every line followed
     * by a newline, so "a\r\nb" becomes "a\nb\n". An empty path gives an empty string; after an
     * error the text read so far is shown.
     */
    class LoadTxtTask extends AsyncTask<String, Integer, String> {

        String path;
        TextView textView;

        public LoadTxtTask(TextView textView) {
            this.textView = textView;
        }

        @Override
        protected String doInBackground(String... voids) {
            path = voids[0];
            Log.i(TAG, "path=" + path);
            if (TextUtils.isEmpty(path)) {
                return "";
            }
            StringBuffer stringBuffer = new StringBuffer();
            InputStream in = null;
            BufferedInputStream bufferedInputStream = null;
            InputStreamReader inputStreamReader = null;
            BufferedReader reader = null;
            try {
                URL url = new URL(path);
                Log.i(TAG, "url=" + url);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(5000);
                connection.setRequestMethod("GET");
                in = connection.getInputStream();
                if (in != null) {
                    bufferedInputStream = new BufferedInputStream(in);
                    // The charset is read from the buffered stream before the reader wraps it, so
                    // detection and decoding use the same stream.
                    String type = EncodeUtil.getFileCharset(bufferedInputStream);
                    inputStreamReader = new InputStreamReader(bufferedInputStream, type);
                    reader = new BufferedReader(inputStreamReader);
                    String line;
                    while ((line = reader.readLine()) != null) {
                        stringBuffer.append(line + "\n");
                    }
                    in.close();
                    bufferedInputStream.close();
                    reader.close();
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return stringBuffer.toString();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            textView.setText(s);
        }
    }

    /**
     * Handler used only for the delayed hide of the quick-position button; onDestroy clears it.
     */
    private Handler mHandler = new Handler();

    // 延时隐藏快速定位按钮
    private Runnable mLetterThread = new Runnable() {
        @Override
        public void run() {
            if (ivQuickPosition != null) {
                ivQuickPosition.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Hooks the host supplies: open a subdirectory, update the list-mode icon for a column count,
     * report a check box click with the file-only list, and enter selection mode with the number
     * of file rows.
     */
    public interface Callback {
        void replaceView(String path, int anr, int diskType);

        void setReModeIcon(int spanCount);

        void oneBoxClick(int position, ArrayList<SongInfo> deleteFloder);

        void longClick(RecyclerView folderRecyclerView, int size);

    }
}
