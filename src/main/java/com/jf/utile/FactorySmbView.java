/*
 * Builds and drives one screen for browsing SMB shares: either a text or PDF preview of a single
 * remote file, or a grid or list of shares, folders and playable tracks that the user can open,
 * play, queue and mark as favourites. A folder listing comes from the application's per-directory
 * cache, from the service's share list when no search path is given, or from SongsPlayTask, which
 * calls find on a worker thread, sorts the results into fileSongs and caches them. Each of these
 * routes ends by posting INIT_RESOURCE to the main-thread handler, which binds fileSongs to the
 * adapter. Opening a folder or share is handed to the host through Callback.replaceView, while
 * play and playlist actions go to MsgProtocol, whose callbacks and EventBus messages update the
 * mSwitchPlayList flag and the favourite marks. Both constructors register the object with
 * EventBus, so onDestroy must be called to unregister it.
 */
package com.jf.utile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.view.AddSongSheetPopupWindow;
import com.jf.sidemenu2.UI.view.MorePopupWindow;
import com.jf.sidemenu2.UI.view.SongInfoWindow;
import com.jf.sidemenu2.UI.view.SwitchLocalWaitView;
import com.jf.sidemenu2.adapters.FolderAdapter;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.OnCheckBoxClickListener;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.sidemenu2.widget.AppTextView;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.ProbeSongInfo;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.GsonUtil;
import com.sollenex.protocol.LoginInfo;
import com.sollenex.protocol.MsgProtocol;
import com.sollenex.protocol.ShareFileInfo;
import com.sollenex.protocol.Song;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides building the view, the class serves as the adapter's callback for item menus and
 * favourites, and as the dismiss listener for the popups it opens.
 */
public class FactorySmbView implements FolderAdapter.Callback, MorePopupWindow.Callback, PopupWindow.OnDismissListener {
    private Context mContext;
    private SlidingApplication application;
    // 是否是点击切换歌单之后的第一次播放列表
    private boolean mSwitchPlayList = true;
    /**
     * Time of the last successful play-list build; onEventMainThread ignores current-play-list
     * updates that arrive within 100 ms of it.
     */
    private long mSwitchTime = 0;
    /**
     * Song chosen while not in local play mode; SWITCH_LOCAL_PLAY plays it after the 3-second
     * wait, and a later click overwrites it before then.
     */
    private SongInfo mSwitchPlaySong = null;
    private static final String TAG = "FactorySmbView";
    // Dialog
    private SwitchLocalWaitView loadingDialog;
    /**
     * Message codes for handler; INIT_RESOURCE (1) is declared further down and must stay distinct
     * from these.
     */
    private static final int SWITCH_LOCAL_PLAY = 2;
    private static final int FRESH_SONG_LIST = 3;
    private static final int UPDATE_FAVOURITE_LIST = 4;
    private FolderAdapter folderAdapter;
    private GridLayoutManager folderGridLayoutManager;
    /**
     * Entries now listed, in display order: folders, plain audio files, cue tracks, then ISO
     * tracks. It is created in initView, so it stays null in the preview constructor;
     * SongsPlayTask fills it on its worker thread and the main thread binds it.
     */
    private ArrayList<SongInfo> fileSongs;
    private RecyclerView folderRecyclerView;
    private LinearLayout llRefreshing;
    private TextView tvRefreshing;
    private ProgressBar progressBar;
    private Callback callback;
    private ImageView ivQuickPosition;
    private View mView;
    private Dialog commit_dialog;
    private static final String LOGIN_INFO = "login_info";
    /**
     * Saved logins loaded from preferences in userLogin and shared with the login dialog, which
     * edits the list and saves it back.
     */
    private List<LoginInfo> infos = new ArrayList<>();
    //待添加的歌曲、当前播放列表
    private ArrayList<SongInfo> addSongList = new ArrayList<>();
    /**
     * Snapshot of fileSongs without folders that was last sent as the current play list; getIndex
     * looks clicked songs up in it.
     */
    private ArrayList<SongInfo> playSongList = new ArrayList<>();
    /**
     * Created only when a connect attempt returns -100; getDataList and setDataList need it to be
     * set first.
     */
    private PreferencesHelper helper;
    private MorePopupWindow morePopupWindow;
    private AddSongSheetPopupWindow addSongSheetPopupWindow;
    private View rootView;
    /**
     * Image files in the folder being listed, refilled by SongsPlayTask; getAlbumImg removes the
     * chosen cover from this list.
     */
    private List<ShareFileInfo> imgFiles = new ArrayList<>();
    // smb当前位置的目录
    private String filePath;
    // 当前位置目录所有歌曲对应的图片
    private List<String> moreImagePath;
    private TextView txtTextview;
    /**
     * Search pattern passed to find; the folder click builds it ending in \* from the parent's
     * pattern. Empty means this view lists the shares themselves.
     */
    private String mPath;
    /**
     * Display path of this folder and the key for mSambaCacheList; each child gets directory plus
     * '/' plus its own name.
     */
    private String directory;
    private PDFView pdfView;

    private static final int INIT_RESOURCE = 1;
    /**
     * Interrupted and cleared by stopResThread, which INIT_RESOURCE calls when the field is set.
     */
    private Thread mResThread = null;

    /**
     * Reads a remote text file on a worker thread and shows its contents in the given TextView
     * once done; an empty path shows empty text.
     */
    class LoadTxtTask extends AsyncTask<String, Integer, String> {
        TextView textView;
        String path;

        public LoadTxtTask(TextView textView1) {
            textView = textView1;
        }

        @Override
        protected String doInBackground(String... params) {
            path = params[0];
            Log.i("FactorySmbView", "path=" + path);
            if (TextUtils.isEmpty(path)) {
                return "";
            }
            // Reading is left wholly to MusicUtil2; the string it returns is shown as it is.
            return MusicUtil2.getSingleton(mContext).getSambaFileString(path);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            textView.setText(result);
        }
    }

    /**
     * Opens a remote PDF as a buffered stream on a worker thread, then hands the stream to PDFView
     * on the main thread.
     */
    class LoadPdfTask extends AsyncTask<String, Integer, InputStream> {

        PDFView pdfView;
        String path;

        public LoadPdfTask(PDFView pdfView1) {
            pdfView = pdfView1;
        }

        @Override
        protected InputStream doInBackground(String... params) {
            path = params[0];
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            Log.i("FactorySmbView", "path = " + path);
            InputStream in = null;
            try {
                SmbFile remoteFile = new SmbFile(path);
                // Only an existing regular file is opened; a directory or a missing file leaves in
                // null, so nothing is rendered.
                if (remoteFile.isFile() && remoteFile.exists()) {

                    SmbFileInputStream smbIos = new SmbFileInputStream(remoteFile);
                    in = new BufferedInputStream(smbIos);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (SmbException e) {
                e.printStackTrace();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                // 其他异常时返回 null
            }
            // Every failure, including throwables that are not IO errors, ends here with null.
            return in;
        }

        @Override
        protected void onPostExecute(InputStream result) {
            super.onPostExecute(result);
            // A null stream means the file could not be opened; the view stays blank.
            if (result == null) {
                Log.i("FactorySmbView", "null null null");
                return;
            }
            // Settings: vertical scrolling with swipe, double tap off, start on the first page, no
            // annotations, no password, no scroll handle, antialiasing on and no gap between
            // pages.
            pdfView.fromStream(result)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(false)
                    .defaultPage(0)
                    .enableAnnotationRendering(false)
                    .password(null)
                    .scrollHandle(null)
                    .enableAntialiasing(true)
                    .spacing(0)
                    .load();
        }
    }

    //TXT/PDF文档 预览
    public FactorySmbView(Context context, String drawFile) {
        // Preview mode: only the text or PDF view is built, so fileSongs, folderAdapter and the
        // other list fields stay null; getCurrPosition and menuClick assume they are set.
        mContext = context;
        filePath = drawFile;
        application = SlidingApplication.getInstance();
        // The extension check ignores case, so .TXT and .Pdf also match; any other type leaves
        // mView null, and getView then returns null.
        if (drawFile.toLowerCase().endsWith(".txt")) {
            mView = View.inflate(mContext, R.layout.txt_layout, null);
            txtTextview = (TextView) mView.findViewById(R.id.txt_text);
            new LoadTxtTask(txtTextview).execute(drawFile);
        } else if (drawFile.toLowerCase().endsWith(".pdf")) {
            Log.i("FactorySmbView", "txtPath");
            mView = View.inflate(mContext, R.layout.pdf_layout, null);
            pdfView = (PDFView) mView.findViewById(R.id.pdfView);
            new LoadPdfTask(pdfView).execute(drawFile);
        } else {
            Log.i("FactorySmbView", "qi ta lei xing");
        }
        // Registered even in preview mode, so onDestroy is needed here too.
        EventBus.getDefault().register(this);
    }

    //samba文件夹列表
    public FactorySmbView(Context context, String samPath, String drawFile, String sambaDirectory, View rootView,
                          int layoutId, Callback callbackCxt) {
        // List mode: inflate the given layout, wire the views, then fill the list from one of
        // three sources.
        Log.i("FactorySmbView", "======create new smb view ================");
        mContext = context;
        this.rootView = rootView;
        this.callback = callbackCxt;
        this.mPath = samPath;
        this.filePath = drawFile;
        this.directory = sambaDirectory;
        application = SlidingApplication.getInstance();
        mView = View.inflate(mContext, layoutId, null);
        // initView must run before initListener, because the listeners are set on the
        // folderAdapter that initView creates.
        initView();
        initListener();
        Log.i("FactorySmbView", "path = " + samPath);
        // Logs only the text after the first '@', which leaves out a user:password part when
        // filePath holds one; with no '@', indexOf gives -1 and the whole path is logged.
        Log.i("FactorySmbView", "filePath = " + filePath.substring(filePath.indexOf("@") + 1));
        Log.i("FactorySmbView", "directory = " + directory);
        // A cached listing for this directory wins over any network call; without one, an empty
        // search path lists the server's shares and a non-empty one searches the folder.
        if (SlidingApplication.getInstance().mSambaCacheList.containsKey(sambaDirectory)) {
            Log.i("FactorySmbView", "use cache file list!");
            getCacheFileList();
        } else {
            if (TextUtils.isEmpty(samPath)) {
                getShareFile();
            } else {
                openSumbaFile();
            }
        }
        EventBus.getDefault().register(this);
    }

    /**
     * Copies the cached entries into fileSongs, so later clearing of fileSongs leaves the cached
     * list itself intact; a null or empty entry leaves the list as it is and posts nothing.
     */
    private void getCacheFileList() {
        ArrayList<SongInfo> cahceSongs = SlidingApplication.getInstance().mSambaCacheList.get(directory);
        if (cahceSongs != null && cahceSongs.size() > 0) {
            fileSongs.clear();
            fileSongs.addAll(cahceSongs);
            handler.sendEmptyMessage(INIT_RESOURCE);
        }
    }

    /**
     * Separate handler used only for the delayed hide of the quick-position button, so onDestroy
     * can clear it on its own.
     */
    private Handler mHandler = new Handler();
    /**
     * Hides the quick-position button; posted 3 s after scrolling stops.
     */
    private Runnable mLetterThread = new Runnable() {
        @Override
        public void run() {
            if (null != ivQuickPosition) {
                ivQuickPosition.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Builds the top-level list from the service's share list on the calling thread, shows the
     * loading state first and always ends by posting INIT_RESOURCE.
     */
    private void getShareFile() {
        Log.i("FactorySmbView", "getShareFile()");
        setRefreshState(false, 2);
        if (null != fileSongs) {
            fileSongs.clear();
        }
        ArrayList<String> shareFile = application.mIngenicDlnaService.shareList();
        // A null share list posts INIT_RESOURCE with the now empty fileSongs, which shows the
        // not_get_file_list text.
        if (shareFile == null) {
            Log.i("FactorySmbView", "shareList is null!");
            handler.sendEmptyMessage(INIT_RESOURCE);
            return;
        }
        Log.i("FactorySmbView", "shareList num = " + shareFile.size());
        for (String firstName : shareFile) {
            // Skips the '.' and '..' entries and any share whose name contains '$'.
            if (firstName.equals(".") || firstName.equals("..") || firstName.contains("$")) {
                continue;
            }

            SongInfo shareFloder = new SongInfo();
            // Shares are typed FILE_TYPE_SAMBA, so a click takes the connect path instead of
            // playback, and deleteFloder leaves them out of play lists.
            shareFloder.fileType = SongInfo.FILE_TYPE_SAMBA;
            shareFloder.isDetailed = false;
            shareFloder.diskUuid = MusicConstant.SAMBAMUSIC;
            shareFloder.filename = firstName;
            shareFloder.path = filePath + "/" + firstName;
            fileSongs.add(shareFloder);
        }
        handler.sendEmptyMessage(INIT_RESOURCE);
    }

    /**
     * Runs SongsPlayTask on its own single-thread executor, so the listing does not queue behind
     * other tasks on AsyncTask's default serial executor.
     */
    private void openSumbaFile() {
        Log.i("FactorySmbView", "openSumbaFile()");
        setRefreshState(false, 2);
        SongsPlayTask playTask = new SongsPlayTask();
        LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<Runnable>();
        ThreadPoolExecutor tpe = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, linkedBlockingQueue);
        playTask.executeOnExecutor(tpe, mPath);
        // shutdown still lets the queued task run to the end; it only refuses new tasks and lets
        // the thread exit afterwards.
        tpe.shutdown();
    }

    /**
     * Sets the adapter's visible flag and calls neverAll; does nothing before initView has made
     * the adapter.
     */
    public void btnNeverAll(boolean visible) {
        Log.i("FactorySmbView", "neverAll");
        if (folderAdapter == null) {
            return;
        }
        folderAdapter.visible = visible;
        folderAdapter.neverAll();
    }

    /**
     * Host hooks: longClick and oneBoxClick receive counts and lists with folders removed, the
     * three-argument replaceView asks the host to show another folder given its search pattern,
     * SMB path and display path, and setReModeIcon receives the new span count, 1 or 3.
     */
    public interface Callback {
        void longClick(RecyclerView recyclerView, int count);

        void oneBoxClick(int position, ArrayList<SongInfo> list);

        void replaceView(String sumbaPath, String path, String directory);

        void setReModeIcon(int mode);

        void replaceView(String path);
    }

    /*********************samba专辑图片路径*****************************/
    private ArrayList<String> getAlbumImg(List<ShareFileInfo> files) {

        // Picks up to five image paths. The first file whose name contains cover, folder or front
        // (ignoring case) or 封面 goes first and is removed from files, then the rest follow in
        // order. Example: a.jpg, Cover.jpg, b.png, c.jpg, d.jpg, e.jpg give Cover.jpg, a.jpg,
        // b.png, c.jpg, d.jpg.
        ArrayList<String> listImage = new ArrayList<>();
        if (files == null || files.size() == 0) {
            return listImage;
        }
        for (ShareFileInfo file : files) {
            if (file.getName().toLowerCase().contains("cover") ||
                    file.getName().toLowerCase().contains("folder")
                    || file.getName().toLowerCase().contains("front")
                    || file.getName().contains("封面")) {
                listImage.add(filePath + "/" + file.getName());
                // The removal is followed at once by break, so the iterator is never advanced
                // after the change and no ConcurrentModificationException occurs; the caller's
                // list loses this entry.
                files.remove(file);
                break;
            }
        }
        for (ShareFileInfo file : files) {
            listImage.add(filePath + "/" + file.getName());
            // Checked after each add, so the result never holds more than five paths.
            if (listImage.size() >= 5) {
                break;
            }
        }
        return listImage;
    }

    private void initView() {
        // Span count comes from the saved folder_song_mode preference, 3 when unset; setListMode
        // toggles it between 1 and 3.
        folderGridLayoutManager = new GridLayoutManager(mContext, SharePreferenceUtil.getPrefInt(mContext, "folder_song_mode", 3));
        fileSongs = new ArrayList<>();
        folderAdapter = new FolderAdapter(mContext, folderGridLayoutManager, this);
        //添加FooterView
        folderAdapter.setFooterView(mContext, R.layout.footer_item);

        //子条目设置为StableIds
        folderAdapter.setHasStableIds(true);
        folderRecyclerView = (RecyclerView) mView.findViewById(R.id.rv_folder);
        // The adapter is attached only in INIT_RESOURCE, once the data is ready.
        folderRecyclerView.setLayoutManager(folderGridLayoutManager);
        llRefreshing = (LinearLayout) mView.findViewById(R.id.ll_refreshing);
        tvRefreshing = (TextView) mView.findViewById(R.id.tv_refreshing);
        progressBar = (ProgressBar) mView.findViewById(R.id.progressbar);
        ivQuickPosition = (ImageView) mView.findViewById(R.id.iv_quick_position);
        ivQuickPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SongInfo currSong = application.playSongInfo.getCurSong();
                final int position = getCurrPosition(currSong);
                Log.i("FactorySmbView", "Seek to position=" + position);
                if (position != -1) {
                    // Posting defers the scroll to the view's message queue, after any pending
                    // layout pass.
                    folderRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // GridLayoutManager is a LinearLayoutManager, so with this layout the
                            // offset form is used and the row is placed at the top.
                            if (folderRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                                Log.i("FactorySmbView", " manager.scrollToPositionWithOffset");
                                ((LinearLayoutManager) folderRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                            } else {
                                Log.i("FactorySmbView", " manager.scrollToPosition");
                                folderRecyclerView.getLayoutManager().scrollToPosition(position);
                            }
                        }
                    });
                }
            }
        });
        folderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The button shows while the list moves and hides 3 s after it settles; each new
                // drag cancels the pending hide, so only the last idle period counts.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        mHandler.postDelayed(mLetterThread, 3000);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        mHandler.removeCallbacks(mLetterThread);
                        ivQuickPosition.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    private void initListener() {
        // Folder and share entries open (connecting first at share level); other entries play.
        // Positions past the adapter's items are ignored.
        folderAdapter.setRecyclerItemClickListener(position -> {
            Log.i(TAG, "fileSongs=" + fileSongs.size() + "  position=" + position);
            if (position >= folderAdapter.getListItems().size()) {
                return;
            }
            SongInfo song = folderAdapter.getListItems().get(position);
            if (song == null) {
                return;
            }
            //  fileType  1 文件夹    2 音乐   4 iso数据   202 共享目录
            Log.i(TAG, "smb file type = " + song.fileType);
            if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY ||
                    song.fileType == SongInfo.FILE_TYPE_SAMBA) {
                Log.i(TAG, "smb open dir!");
                // Empty mPath means this view lists shares, so the click must connect to the share
                // before it can be browsed.
                if (TextUtils.isEmpty(mPath)) {
                    int res;
                    //如果之前已连接，则断开
                    if (application.mIngenicDlnaService.tid >= 0) {
                        Log.i(TAG, "disconnect ()  tid = " + application.mIngenicDlnaService.tid);
                        application.mIngenicDlnaService.disconnect();
                    }
                    //连接文件共享
                    Log.i(TAG, "connect ()  name = " + song.filename);
                    res = application.mIngenicDlnaService.connect(song.filename);
                    // Only a result of exactly -100 leads to the login flow; any other negative
                    // result shows mount_fail.
                    if (res >= 0) {
                        // At a share root the next search pattern is just backslash-star, and the
                        // SMB path is the share's own path.
                        callback.replaceView("\\*", song.path, directory + "/" + song.filename);
                        SlidingApplication.getInstance().mCurrentSmbShareDir = directory + "/" + song.filename;

                    } else if (res == -100) {
                        helper = new PreferencesHelper(mContext, "login");
                        userLogin(song, directory);
                    } else {
                        Toast.makeText(mContext, R.string.mount_fail, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Replaces the last character of mPath, the '*', with the folder name and
                    // appends \*; the local builder named filePath hides the field inside this
                    // block. Example: \Music\* with folder Rock gives \Music\Rock\*.
                    StringBuilder filePath = new StringBuilder(mPath);
                    filePath.replace(filePath.length() - 1, filePath.length(), song.filename);
                    String path = filePath.toString() + "\\*";
                    callback.replaceView(path, song.path, directory + "/" + song.filename);
                }
            } else {
                //播放操作
                Log.i(TAG, "smb open music file!");
                // While mSwitchPlayList is set, a click replaces the player's current list with
                // this folder's songs; once setPlaylistCbcb reports success, later clicks only
                // change the index.
                if (mSwitchPlayList) {
                    Log.i(TAG, "First create play list !");
                    // In local play mode the list is sent at once; otherwise a wait dialog shows
                    // and SWITCH_LOCAL_PLAY sends it 3 s later.
                    if (ToolsUtil.isLocalPlay(mContext)) {
                        long beginTime = System.currentTimeMillis();
                        playSongList.clear();
                        playSongList.addAll(deleteFloder(fileSongs));
                        // Folders are left out of playSongList, so with entries dirA, dirB,
                        // x.flac, y.flac, clicking y.flac gives index 1, not 3; getIndex gives 0
                        // when nothing matches.
                        index = getIndex(playSongList, song.filename, song.track);
                        Log.i(TAG, "play song list song name = " + song.filename + ",---index = " + index);
                        Log.i(TAG, "play song list song path = " + song.path);
                        // Order sent: play index, play song, then clear-and-add the list, whose
                        // success callback clears mSwitchPlayList.
                        MsgProtocol.getInstance().mediaPlayIndex(index, 1, null);
                        MsgProtocol.getInstance().mediaPlaySong(song, null);
                        MsgProtocol.getInstance().clearAddToCurrentPlaylist(0, playSongList, setPlaylistCbcb);
                        Log.i(TAG, "play song list use time = " + (System.currentTimeMillis() - beginTime));
                    } else {
                        playSongList.clear();
                        playSongList.addAll(deleteFloder(fileSongs));
                        showLoadingDlg();
                        mSwitchPlaySong = song;
                        // Removing a pending message first restarts the 3-second wait, so several
                        // quick clicks play only the last song chosen.
                        handler.removeMessages(SWITCH_LOCAL_PLAY);
                        handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                    }
                } else {
                    Log.i(TAG, "same play list  ,the others play !");
                    if (ToolsUtil.isLocalPlay(mContext)) {
                        index = getIndex(playSongList, song.filename, song.track);
                        // The index change is sent from a new thread, off the UI thread;
                        // exceptions are printed and dropped.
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
                        showLoadingDlg();
                        mSwitchPlaySong = song;
                        handler.removeMessages(SWITCH_LOCAL_PLAY);
                        handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                    }
                }
            }
        });
        // A long press on a listed item tells the host how many playable items the folder holds,
        // calls btnNeverAll(true) and always consumes the event.
        folderAdapter.setRecyclerItemLongClickListener(position -> {
            if (position >= fileSongs.size()) {
                return true;
            }
            if (null != folderRecyclerView) {
                callback.longClick(folderRecyclerView, deleteFloder(fileSongs).size());
                btnNeverAll(true);
            }
            return true;
        });
        folderAdapter.setOnCheckBoxClickListener(new OnCheckBoxClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Hands the host the clicked position together with the folder's list with folders
                // removed.
                callback.oneBoxClick(position, deleteFloder(fileSongs));
            }
        });

    }

    /**
     * Last play index found by a click or by SWITCH_LOCAL_PLAY; kept in a field because the play
     * thread reads it.
     */
    int index = 0;

    /**
     * Closes any visible wait dialog before making a new one, so only one shows; mContext must be
     * an Activity, since it is cast to one here.
     */
    private void showLoadingDlg() {
        Log.d(TAG, "----show loading Dlg----");
        closeLoadingDlg();
        loadingDialog = null;
        String showstr = mContext.getString(R.string.switchlocalplay);
        loadingDialog = new SwitchLocalWaitView((Activity) mContext, showstr);
        Log.d(TAG, "Show loading dlg!");
        loadingDialog.show();
    }

    //关闭加载动画
    private void closeLoadingDlg() {
        if (null != loadingDialog) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Returns a new list without FILE_TYPE_DIRECTORY and FILE_TYPE_SAMBA entries, keeping their
     * order; the input list is not changed.
     */
    private ArrayList<SongInfo> deleteFloder(ArrayList<SongInfo> songInfos) {
        //过滤掉文件夹，只保留歌曲
        ArrayList<SongInfo> mList = new ArrayList<>();
        for (int i = 0; i < songInfos.size(); i++) {
            if (songInfos.get(i).fileType == SongInfo.FILE_TYPE_DIRECTORY ||
                    songInfos.get(i).fileType == SongInfo.FILE_TYPE_SAMBA) {
                continue;
            }
            mList.add(songInfos.get(i));
        }
        return mList;
    }

    /**
     * Finds the first entry with equal filename and track and returns 0, not -1, when none
     * matches. Track matters for ISO and cue entries, where several tracks share one filename.
     */
    private int getIndex(ArrayList<SongInfo> songInfos, String name, int track) {

        for (int i = 0; i < songInfos.size(); i++) {
            if (songInfos.get(i).filename.equals(name) && songInfos.get(i).track == track) {
                return i;

            }
        }
        return 0;
    }

    /**
     * Tries saved credentials for the host, else an anonymous login, and opens the login dialog
     * when login fails. path is the display directory, which also serves as host for login and as
     * the key of saved entries.
     */
    private void userLogin(final SongInfo song, final String path) {
        infos.clear();
        // getDataList needs helper, which the caller sets just before; a null result from Gson is
        // skipped.
        List<LoginInfo> list = getDataList(LOGIN_INFO);
        if (null != list) {
            infos.addAll(list);
        }
        for (LoginInfo loginInfo : infos) {
            // Only the first saved entry for this host is tried, and the method returns after it
            // whatever the outcome.
            if (loginInfo.getHost().equals(path)) {
                int res = 0;
                // Logs out first, so the new login replaces any earlier session.
                application.mIngenicDlnaService.logout();
                res = application.mIngenicDlnaService.login(loginInfo.getHost(), loginInfo.getLoginName(), loginInfo.getPassword());
                if (res >= 0) {
                    int loginRes = application.mIngenicDlnaService.connect(song.filename);

                    if (loginRes >= 0) {
                        filePath = "smb://" + loginInfo.getLoginName() + ":" + loginInfo.getPassword() + "@" + path + "/" + song.filename;
                        callback.replaceView("\\*", filePath, path + "/" + song.filename);
                        SlidingApplication.getInstance().mCurrentSmbShareDir = path + "/" + song.filename;
                    } else {
                        Toast.makeText(mContext, R.string.mount_fail, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showUserLoginDialog(song, path, infos);
                }
                return;
            }
        }
        // No saved entry: try an empty user name and password.
        int res = application.mIngenicDlnaService.login(path, "", "");
        if (res >= 0) {

            int loginRes = application.mIngenicDlnaService.connect(song.filename);
            if (loginRes >= 0) {
                filePath = "smb://" + path + "/" + song.filename;
                callback.replaceView("\\*", filePath, directory + "/" + song.filename);
            } else {
                Toast.makeText(mContext, R.string.mount_fail, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A failed login opens the dialog with the loaded infos, so a later successful dialog
            // login is saved alongside them.
            showUserLoginDialog(song, path, infos);
        }
    }

    /**
     * Shows a dialog asking for user name and password for the host; it is kept in commit_dialog
     * so onDestroy can dismiss it.
     */
    private void showUserLoginDialog(SongInfo song, String path, List<LoginInfo> infos) {
        commit_dialog = new Dialog(mContext, R.style.inputDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.user_login, null);
        commit_dialog.setContentView(view);
        Window window = commit_dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        mContext.getResources().getDisplayMetrics();
        window.setAttributes(params);
        initDialogViews(view, commit_dialog, song, path, infos);
        commit_dialog.show();
    }

    /**
     * Wires the dialog: the host path is shown as the group name, Sure tries the login and Cancel
     * only closes.
     */
    private void initDialogViews(View view, Dialog dialog, SongInfo song, String path, List<LoginInfo> infos) {
        EditText nameEt = (EditText) view.findViewById(R.id.samba_login_user_name_et);
        EditText passwordEt = (EditText) view.findViewById(R.id.samba_login_password_et);
        AppTextView btnSure = (AppTextView) view.findViewById(R.id.btn_sure);
        AppTextView btnCancel = (AppTextView) view.findViewById(R.id.btn_cancel);
        TextView tvGroupName = (TextView) view.findViewById(R.id.tv_group_name);
        tvGroupName.setText(path);
        btnSure.setOnClickListener(v -> {
            try {
                // Input is trimmed, so leading or trailing spaces in a password are dropped.
                String userName = nameEt.getText().toString().trim();
                String psw = passwordEt.getText().toString().trim();
                int res = 0;
                application.mIngenicDlnaService.logout();

                res = application.mIngenicDlnaService.login(path, userName, psw);
                if (res >= 0) {
                    // After a good login and connect, the credentials are saved, replacing any
                    // entry for the same host, and the host is asked to open the share.
                    int loginRes = application.mIngenicDlnaService.connect(song.filename);
                    if (loginRes >= 0) {
                        LoginInfo loginInfo = new LoginInfo();
                        loginInfo.setHost(path);
                        loginInfo.setLoginName(userName);
                        loginInfo.setPassword(psw);
                        // Walks backward, so removing an item does not shift the ones still to be
                        // checked; every earlier entry for this host is dropped, leaving one per
                        // host.
                        for (int i = infos.size() - 1; i >= 0; i--) {
                            if (path.equals(infos.get(i).getHost())) {
                                infos.remove(i);
                            }
                        }
                        infos.add(loginInfo);
                        setDataList(LOGIN_INFO, infos);
                        filePath = "smb://" + userName + ":" + psw + "@" + path + "/" + song.filename;
                        callback.replaceView("\\*", filePath, path + "/" + song.filename);
                    } else {
                        Toast.makeText(mContext, R.string.mount_fail, Toast.LENGTH_SHORT).show();
                    }
                    // The dialog closes whenever login succeeded, even if connect failed; a failed
                    // login keeps it open for another try.
                    dialog.dismiss();
                } else {
                    Toast.makeText(mContext, R.string.mount_fail, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // An exception from the service is printed, and the dialog stays as it is.
                e.printStackTrace();
            }
        });

        btnCancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Saves the list as a JSON array under tag; a null or empty list is not written, so the stored
     * value is then left unchanged.
     */
    public void setDataList(String tag, List<LoginInfo> dataList) {
        if (null == dataList || dataList.size() <= 0) return;

        Gson gson = new Gson();

        //转换成json数据，再保存
        String strJson = gson.toJson(dataList);
        helper.setValue(tag, strJson);

    }

    /**
     * Reads the JSON array saved by setDataList; no stored text gives an empty list, while Gson
     * can also return null, which userLogin checks for.
     */
    public List<LoginInfo> getDataList(String tag) {
        List<LoginInfo> dataList = new ArrayList<LoginInfo>();
        String strJson = helper.getValue(tag);
        if (TextUtils.isEmpty(strJson)) return dataList;

        Gson gson = new Gson();
        dataList = gson.fromJson(strJson, new TypeToken<List<LoginInfo>>() {
        }.getType());
        return dataList;
    }

    public final View getView() {
        return mView;
    }


    //设置刷新进度条
    private void setRefreshState(boolean resfresh, int type) {
        // true hides the status bar; false shows it in one of three forms: type 0 the no-list
        // text, type 1 the not-connected text, type 2 a spinner with the loading text. Any other
        // type with false leaves the earlier text and spinner state.
        if (null == llRefreshing) {
            Log.i("FactorySmbView", "llRefreshing == null");
            return;
        }
        Log.i("FactorySmbView", "setRefreshState = " + resfresh);
        if (resfresh) {
            llRefreshing.setVisibility(View.GONE);
        } else {
            llRefreshing.setVisibility(View.VISIBLE);
            if (type == 0) {
                progressBar.setVisibility(View.GONE);
                tvRefreshing.setText(R.string.not_get_file_list);
            } else if (type == 1) {
                progressBar.setVisibility(View.GONE);
                tvRefreshing.setText(R.string.unconnect_not_file_list);
            } else if (type == 2) {
                progressBar.setVisibility(View.VISIBLE);
                tvRefreshing.setText(R.string.load_the_file_list);
            }
        }
    }

    /**
     * Created on the thread that builds the object, so messages sent from SongsPlayTask's worker
     * thread are handled on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_RESOURCE:
                    Log.i("FactorySmbView", "start  INIT_RESOURCE");
                    // A running resource thread is stopped before the list is rebound.
                    if (null != mResThread) {
                        stopResThread();
                    }
                    // An empty list keeps the status bar showing not_get_file_list.
                    if (fileSongs.size() > 0) {
                        setRefreshState(true, 0);
                    } else {
                        setRefreshState(false, 0);
                    }
                    folderAdapter.setData(fileSongs);
                    folderRecyclerView.setAdapter(folderAdapter);
                    break;
                //切换本地播放后播放选中歌曲
                case SWITCH_LOCAL_PLAY:
                    // The dialog closes before the null check, so it also closes when no song was
                    // stored.
                    closeLoadingDlg();
                    if (mSwitchPlaySong == null) {
                        Log.d(TAG, "mSwitchPlaySong IS NULL!");
                        return;
                    }
                    long index_time = System.currentTimeMillis();
                    index = getIndex(playSongList, mSwitchPlaySong.filename, mSwitchPlaySong.track);
                    Log.d(TAG, "play song list song name = " + mSwitchPlaySong.filename + ",---index = " + index);
                    Log.d(TAG, "play song list use time = " + (System.currentTimeMillis() - index_time));
                    // Same order as the local-play click: index, song, then the play list with
                    // setPlaylistCbcb.
                    MsgProtocol.getInstance().mediaPlayIndex(index, 1, null);
                    MsgProtocol.getInstance().mediaPlaySong(mSwitchPlaySong, null);
                    MsgProtocol.getInstance().clearAddToCurrentPlaylist(0, playSongList, setPlaylistCbcb);
                    Log.i("MsgProtocol", "listName:----playcomplete!");
                    break;
                // Both refresh codes only redraw the rows; the data was already changed by whoever
                // sent the message.
                case FRESH_SONG_LIST:
                    Log.i(TAG, "start  FRESH_SONG_LIST");
                    if (null != folderAdapter) {
                        folderAdapter.notifyDataSetChanged();
                    }
                    break;
                case UPDATE_FAVOURITE_LIST:
                    Log.i(TAG, "Start refrest list!");
                    if (null != folderAdapter) {
                        folderAdapter.notifyDataSetChanged();
                    }
                    break;

            }
        }
    };

    /**
     * Toggles between one column and three, saves the choice to folder_song_mode and tells the
     * host the new count; the adapter is set again before the span change.
     */
    public void setListMode() {
        if (null == folderRecyclerView || null == folderAdapter) return;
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
     * Shows selection and selects every item; ignored before the adapter exists.
     */
    public void btnSelectAll() {
        if (null == folderAdapter) return;
        folderAdapter.visible = true;
        folderAdapter.selectAll();
    }

    /**
     * interrupt only asks the thread to stop; the field is cleared at once either way.
     */
    public void stopResThread() {
        if (null != mResThread) {
            mResThread.interrupt();
            mResThread = null;
        }
    }

    @Override
    public void moreClick(View v, int position) {
        // Opens the more-options popup for the item at this adapter position, titled by file name
        // for folders and shares, or by title (falling back to file name) for songs, and marked by
        // whether the song is a favourite.
        morePopupWindow = new MorePopupWindow(mContext, this, position, 1);
        if (folderAdapter.mData.get(position) != null) {
            if (folderAdapter.mData.get(position).fileType == SongInfo.FILE_TYPE_DIRECTORY ||
                    folderAdapter.mData.get(position).fileType == SongInfo.FILE_TYPE_SAMBA) {
                morePopupWindow.setSongName(folderAdapter.mData.get(position).filename);
            } else {
                if (TextUtils.isEmpty(folderAdapter.mData.get(position).title)) {
                    morePopupWindow.setSongName(folderAdapter.mData.get(position).filename);
                } else {
                    morePopupWindow.setSongName(folderAdapter.mData.get(position).title);
                }
            }
        }

        morePopupWindow.setMyFavouriteText(SlidingApplication.getInstance().mToolsUtil.isFavorite(folderAdapter.mData.get(position)));
        morePopupWindow.setOnDismissListener(this);
        morePopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Toggles favourite state for a song, or adds a whole folder to the favorite play list; the
     * song branch relies on song.isFavorite, while menuClick asks mToolsUtil.isFavorite instead.
     */
    @Override
    public void favoriteClick(View v, int position) {
        Log.i("FactorySmbView", "-----------favoriteClick------------");
        SongInfo song = folderAdapter.getItemData(position);
        if (null == song) {
            Log.d(TAG, "favoriteClick  song is null ");
            return;
        }
        Log.d(TAG, "Start set favorite song!");
        if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
            Log.d(TAG, "ADD dir to favorites");
            List<String> dir = new ArrayList<>();
            dir.add(song.path);
            MsgProtocol.getInstance().addFolderToPlaylist("favorite", dir, onSetPlaylistListener);

        } else {
            Log.i("FactorySmbView", "song isFavorite =  " + song.isFavorite);
            if (song.isFavorite) {
                Log.i("FactorySmbView", "del song from favorites");
                addSongList.clear();
                addSongList.add(song);
                MsgProtocol.getInstance().removeFromPlaylist("favorite", addSongList, null);
                //收藏列表
                for (SongInfo msg : SlidingApplication.getInstance().favoritelist) {
                    if (msg.filename.equals(song.filename) && msg.track == song.track && msg.diskUuid.equals(song.diskUuid)
                            && msg.path.equals(song.path)) {
                        SlidingApplication.getInstance().favoritelist.remove(msg);
                        break;
                    }
                }
            } else {
                Log.i("FactorySmbView", "add song to favorites");
                addSongList.clear();
                addSongList.add(song);
                // Adding updates the player's favorite list and the application's favoritelist
                // mirror together.
                MsgProtocol.getInstance().addToPlaylist("favorite",0, addSongList, null);
                SlidingApplication.getInstance().favoritelist.add(song);
            }
        }
    }

    @Override
    public void menuClick(View v, int position) {
        // Runs the item chosen in the more-options popup for the entry at position in fileSongs,
        // after closing the popup.
        try {
            if (null != morePopupWindow) {
                if (morePopupWindow.isShowing()) {
                    morePopupWindow.dismiss();
                }
            }

            // An index outside fileSongs throws here; every exception in this method is caught and
            // dropped, so the action then does nothing.
            SongInfo song = fileSongs.get(position);
            if (null == song) {
                return;
            }
            switch (v.getId()) {
                // rl_current_play appends: a folder is inserted at the current play list's size,
                // after its last entry, and a single song goes through addToCurrentPlaylist.
                case R.id.rl_current_play:

                    if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                        Log.i(TAG, "addFolderSongsToPlayList ======0");
                        List<String> dir = new ArrayList<String>();
                        dir.add(song.path);
                        Log.d(TAG, "Last song index = " + application.curPlaylist.size());
                        Log.d(TAG, "floder path = " + song.path + "/" + song.filename);
                        MsgProtocol.getInstance().insertFolderToCurrentPlaylist(application.curPlaylist.size(), dir, onSetPlaylistListener);
                    } else {
                        addSongList.clear();
                        addSongList.add(song);
                        MsgProtocol.getInstance().addToCurrentPlaylist(0,addSongList, onSetPlaylistListener);
                    }
                    break;
                case R.id.rl_next_play:
                    // With no current song, insertion starts at 0.
                    SongInfo curSong = application.playSongInfo.getCurSong();
                    if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                        // The insertion point is one after the current song. Example: current song
                        // at index 4 gives 5.
                        int index = curSong == null ? -1 : application.mToolsUtil.getIndex(application.curPlaylist, curSong.filename, curSong.track);
                        List<String> upData = new ArrayList<String>();
                        upData.add(song.path);
                        Log.d(TAG, "Last song index = " + index + "1");
                        Log.d(TAG, "floder path = " + song.path + "/" + song.filename);

                        MsgProtocol.getInstance().insertFolderToCurrentPlaylist(index + 1, upData, onSetPlaylistListener);

                    } else {
                        addSongList.clear();
                        addSongList.add(song);
                        Log.d(TAG, "Insert to play list SIZE = " + application.curPlaylist.size());
                        Log.i(TAG, "Insert to play list songname = " + (curSong == null ? null : curSong.filename) + " --- track = " + (curSong == null ? null : curSong.track));
                        int index = (curSong == null ? -1 : application.mToolsUtil.getIndex(application.curPlaylist, curSong.filename, curSong.track)) + 1;
                        Log.d(TAG, "Insert to play list index = " + index);
                        MsgProtocol.getInstance().insertToCurrentPlaylist(0, index, addSongList, onSetPlaylistListener);
                    }
                    break;
                // Opens the add-to-playlist sheet with the folder path or the single song; its
                // dismissal comes back to onDismiss.
                case R.id.rl_add_manage:
                    if (song == null) return;
                    if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                        List<String> addFloderSongs = new ArrayList<>();
                        addFloderSongs.add(song.path);
                        addSongSheetPopupWindow = new AddSongSheetPopupWindow(mContext, addFloderSongs);
                    } else {
                        addSongList.clear();
                        addSongList.add(song);
                        addSongSheetPopupWindow = new AddSongSheetPopupWindow(mContext, addSongList);
                    }
                    addSongSheetPopupWindow.setOnDismissListener(this);
                    addSongSheetPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.rl_add_myfavourite:

                    if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                        List<String> dir = new ArrayList<>();
                        dir.add(song.path);
                        MsgProtocol.getInstance().addFolderToPlaylist("favorite", dir, onSetPlaylistListener);
                    } else {
                       // Here favourite state comes from mToolsUtil.isFavorite instead of the
                       // item's isFavorite field.
                       boolean contain =  SlidingApplication.getInstance().mToolsUtil.isFavorite(song);
                        if (contain) {
                            Log.i("FactorySmbView", "del song from favorites");
                            addSongList.clear();
                            addSongList.add(song);
                            MsgProtocol.getInstance().removeFromPlaylist("favorite", addSongList, null);
                            //收藏列表
                            for (SongInfo msg : SlidingApplication.getInstance().favoritelist) {
                                if (msg.filename.equals(song.filename) && msg.track == song.track && msg.diskUuid.equals(song.diskUuid)
                                        && msg.path.equals(song.path)) {
                                    SlidingApplication.getInstance().favoritelist.remove(msg);
                                    break;
                                }
                            }
                        } else {
                            Log.i("FactorySmbView", "add song to favorites");
                            addSongList.clear();
                            addSongList.add(song);
                            MsgProtocol.getInstance().addToPlaylist("favorite",0, addSongList, null);
                            SlidingApplication.getInstance().favoritelist.add(song);
                        }
                    }
                    break;
                // Shows the song's details popup from the bottom of rootView.
                case R.id.rl_music_info:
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
     * Shared result callback for queue and favourite-folder actions: toasts successfully_added or
     * fail_to_add and always returns 0.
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
     * Returns the display path, not the SMB URL or the search pattern.
     */
    public String getCurrPath() {
        return directory;
    }

    /**
     * Runs on the main thread for each MessageToAll; an empty message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MessageToAll event) {

        String msg = event.getMessage();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        CmdParam cmd = event.getCmdParam();
        switch (msg) {
            case "msg_update_song_change":
                Log.i(TAG, "RECV MSG_UPDATE_SONG_CHANGE");
                // Drops any queued refresh before sending one, so at most one refresh is waiting
                // at a time.
                handler.removeMessages(FRESH_SONG_LIST);
                handler.sendEmptyMessage(FRESH_SONG_LIST);
                break;
            //播放列表更新
            case "msg_update_current_play_list":
                Log.i(TAG, "Constant.MSG_UPDATE_CURRENT_PLAY_LIST");
                // Updates within 100 ms of this screen's own successful list build leave
                // mSwitchPlayList false; a later one sets it, so the next click sends a fresh
                // list. Example: callback at t, update at t+50 ms keeps it false; update at t+500
                // ms sets it true.
                if (System.currentTimeMillis() - mSwitchTime > 100) {
                    Log.d(TAG, "switch  to  notity use time = " + (System.currentTimeMillis() - mSwitchTime));
                    mSwitchPlayList = true;
                }
                break;
            case "msg_update_favourite_song":
                Log.i(TAG, "Recv MSG_UPDATE_FAVOURITE_SONG  ");
                // param_str carries the changed song as JSON.
                if (TextUtils.isEmpty(cmd.param_str)) {
                    Log.i(TAG, "cmd.param_str is null");
                    return;
                }
                SongInfo sharePrefSong = GsonUtil.GsonToBean(cmd.param_str, SongInfo.class);
                Log.i(TAG, "---------UPdata song favourite---------");
                Log.i(TAG, "song filename = " + sharePrefSong.filename);
                Log.i(TAG, "song track = " + sharePrefSong.track);
                Log.i(TAG, "song diskUuid = " + sharePrefSong.diskUuid);
                Log.i(TAG, "song path = " + sharePrefSong.path);
                Log.i(TAG, "song isFavorite = " + sharePrefSong.isFavorite);
                if (null == fileSongs) {
                    return;
                }
                for (SongInfo song : fileSongs) {
                    // The match uses the same four fields as the favourite list: filename, track,
                    // diskUuid and path; only the first match is updated.
                    if (sharePrefSong.filename.equals(song.filename) && sharePrefSong.track == song.track && sharePrefSong.diskUuid.equals(song.diskUuid)
                            && sharePrefSong.path.equals(song.path)) {
                        song.isFavorite = sharePrefSong.isFavorite;
                        handler.sendEmptyMessage(FRESH_SONG_LIST);
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Result of sending a whole play list: success records the time and clears mSwitchPlayList, so
     * later clicks in this folder only change the index; on failure nothing changes and the next
     * click sends the list again.
     */
    private PlayerManage.SetPlaylistCb setPlaylistCbcb = new PlayerManage.SetPlaylistCb() {

        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                mSwitchTime = System.currentTimeMillis();
                mSwitchPlayList = false;
                Log.i("MsgProtocol", "listName:----playcomplete! cb time = !" + mSwitchTime);
            }
            return 0;
        }
    };

    /**
     * Does nothing when a popup closes.
     */
    @Override
    public void onDismiss() {

    }

    public int getCurrPosition(SongInfo song) {
        if (null == song) {
            Log.i(TAG, "song == null");
            return -1;
        }
        if (!song.path.startsWith("smb://")) {
            Log.i(TAG, "!song.path.startsWith(Constant.SMB)");
            return -1;
        }
        Log.i(TAG, "song.path = " + song.path);
        for (int i = 0; i < fileSongs.size(); i++) {
            String currSongPath = fileSongs.get(i).path;
            Log.i(TAG, "currSongPath = " + currSongPath);
            if (fileSongs.get(i).fileType == SongInfo.FILE_TYPE_DIRECTORY ||
                    fileSongs.get(i).fileType == SongInfo.FILE_TYPE_SAMBA) {
                Log.i(TAG, "Compare dir!");
                if (song.path.equals(currSongPath)) {
                    return i;
                }
                if (song.path.startsWith(currSongPath)) {
                    String curr_str2 = song.path.replace(currSongPath, "");
                    if (curr_str2.length() == 0) {
                        continue;
                    }
                    if (curr_str2.charAt(0) == '/') {
                        return i;
                    }

                }
            } else {
                Log.i(TAG, "Compare song!");
                // A song row needs equal path, filename and track, since cue and ISO tracks share
                // path and filename.
                if (song.path.equals(currSongPath) && song.filename.equals(fileSongs.get(i).filename) && song.track == fileSongs.get(i).track) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Clears the quick-position hide task, unregisters from EventBus and closes the login dialog
     * if it is open.
     */
    public void onDestroy() {
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }

        EventBus.getDefault().unregister(this);

        if (null != commit_dialog) {
            if (commit_dialog.isShowing()) {
                commit_dialog.dismiss();
            }
        }

    }

    /**
     * Copies up to five image paths onto the song: index 0 to setAlbumImage, 1 to setAlbumImage2
     * and so on up to 4; a null list does nothing and fewer paths set fewer fields.
     */
    private void setMoreImagePath(Song song) {
        if (moreImagePath == null) return;
        if (moreImagePath.size() > 4) {
            song.setAlbumImage5(moreImagePath.get(4));
        }
        if (moreImagePath.size() > 3) {
            song.setAlbumImage4(moreImagePath.get(3));
        }
        if (moreImagePath.size() > 2) {
            song.setAlbumImage3(moreImagePath.get(2));
        }
        if (moreImagePath.size() > 1) {
            song.setAlbumImage2(moreImagePath.get(1));
        }
        if (moreImagePath.size() > 0) {
            song.setAlbumImage(moreImagePath.get(0));
        }

    }

    /**
     * Returns the bare file name, not a path, of the folder's cover: the first image whose
     * lowercased name contains 封面, cover, folder or front, else the first image, else an empty
     * string. Images are found by extension jpg, jpeg, png, gif or bmp in any case.
     */
    private String getFolderAlbumImg(ArrayList<ShareFileInfo> fileSongs) {
        ArrayList<ShareFileInfo> files = new ArrayList<>();
        String result = "";
        for (ShareFileInfo song : fileSongs) {
            if (song.getIs_dir().equals("1")) {
                continue;
            }
            Log.i("FactorySmbView", "getFolderAlbumImg IMG NAME = " + song.getName());
            if (song.getName().toLowerCase().endsWith(".jpg")
                    || song.getName().toLowerCase().endsWith(".jpeg")
                    || song.getName().toLowerCase().endsWith(".png")
                    || song.getName().toLowerCase().endsWith(".gif")
                    || song.getName().toLowerCase().endsWith(".bmp")) {
                files.add(song);
            }
        }
        if (files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                String name = files.get(i).getName().toLowerCase();
                if (name.contains("封面") || name.contains("cover")
                        || name.contains("folder") || name.contains("front")) {

                    result = files.get(i).getName();
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(result) && files.size() > 0) {
            result = files.get(0).getName();
        }
        return result;
    }

    /**
     * Lists one folder through the service's find on a worker thread and fills fileSongs; its
     * result value is always null, and onPostExecute posts INIT_RESOURCE to show the list.
     */
    class SongsPlayTask extends AsyncTask<String, Integer, ArrayList<Song>> {
        public SongsPlayTask() {

        }

        @Override
        protected ArrayList<Song> doInBackground(String... params) {
            Log.i("FactorySmbView", "start SongsPlayTask ");
            String path = params[0];
            // fileSongs is cleared and refilled on this worker thread; the main thread binds it
            // only when INIT_RESOURCE arrives.
            if (null != fileSongs) {
                fileSongs.clear();
            }
            Log.i("FactorySmbView", "find file list directory = " + directory);
            Log.i("FactorySmbView", "find file list path = " + path);
            Log.i("FactorySmbView", "find file list filePath = " + filePath.substring(filePath.indexOf("@") + 1));

            long begin_time = System.currentTimeMillis();
            ArrayList<ShareFileInfo> list = application.mIngenicDlnaService.find(path);

            // A failed find posts INIT_RESOURCE with the empty list; onPostExecute then posts it a
            // second time.
            if (list == null) {
                Log.i("FactorySmbView", "list == null");
                handler.sendEmptyMessage(INIT_RESOURCE);
                return null;
            }
            Log.i("FactorySmbView", "list == list=" + list.size());
            ArrayList<SongInfo> dir = new ArrayList<>();
            ArrayList<SongInfo> songs = new ArrayList<>();
            ArrayList<SongInfo> iso = new ArrayList<>();
            ArrayList<SongInfo> cue = new ArrayList<>();
            ArrayList<ShareFileInfo> cuefile = new ArrayList<>();
            ArrayList<SongInfo> video = new ArrayList<>();
            imgFiles.clear();
            // First pass collects only image files, so every song can receive the same cover list
            // when it is built.
            for (ShareFileInfo file1 : list) {

                if (file1.getIs_dir().equals("1")) {
                    continue;
                }

                if ((file1.getName().toLowerCase().endsWith(".jpg")
                        || file1.getName().toLowerCase().endsWith(".jpeg")
                        || file1.getName().toLowerCase().endsWith(".png")
                        || file1.getName().toLowerCase().endsWith(".gif")
                        || file1.getName().toLowerCase().endsWith(".bmp"))) {
                    imgFiles.add(file1);
                }
            }

            // getAlbumImg also removes the chosen cover from imgFiles.
            moreImagePath = getAlbumImg(imgFiles);
            for (int kk = 0; kk < moreImagePath.size(); kk++) {
                Log.i("FactorySmbView", "imagePath = " + moreImagePath.get(kk));
            }
            for (ShareFileInfo file : list) {
                if (file.getIs_dir().equals("1")) {
                    // Hidden folders (any name starting with '.', which also covers '..'), names
                    // containing '$', and Android, LOST.DIR and System Volume Information are not
                    // listed.
                    if (file.getName().startsWith(".") ||
                            file.getName().startsWith("..") ||
                            file.getName().contains("$") ||
                            file.getName().equals("Android") ||
                            file.getName().equals("LOST.DIR") ||
                            file.getName().equals("System Volume Information")) {
                        continue;
                    }
                    SongInfo shareFloder = new SongInfo();
                    shareFloder.filename = file.getName();
                    shareFloder.diskUuid = MusicConstant.SAMBAMUSIC;
                    shareFloder.isDetailed = false;
                    shareFloder.fileType = SongInfo.FILE_TYPE_DIRECTORY;
                    shareFloder.path = filePath + "/" + file.getName();
                    dir.add(shareFloder);
                } else if (file.getName().toLowerCase().endsWith(".dsf")
                        || file.getName().toLowerCase().endsWith(".dff")
                        || file.getName().toLowerCase().endsWith(".dst")
                        || file.getName().toLowerCase().endsWith(".dsd")
                        || file.getName().toLowerCase().endsWith(".aif")
                        || file.getName().toLowerCase().endsWith(".aiff")
                        || file.getName().toLowerCase().endsWith(".afc")
                        || file.getName().toLowerCase().endsWith(".aifc")
                        || file.getName().toLowerCase().endsWith(".flac")
                        || file.getName().toLowerCase().endsWith(".ape")
                        || file.getName().toLowerCase().endsWith(".wav")
                        || file.getName().toLowerCase().endsWith(".mp3")
                        || file.getName().toLowerCase().endsWith(".m4a")
                        || file.getName().toLowerCase().endsWith(".dsf")
                        || file.getName().toLowerCase().endsWith(".dff")
                        || file.getName().toLowerCase().endsWith(".dst")
                        || file.getName().toLowerCase().endsWith(".wma")
                        || file.getName().toLowerCase().endsWith(".aac")
                        || file.getName().toLowerCase().endsWith(".dts")) {
                    // Plain audio files are recognised by extension only.
                    SongInfo smbSong = new SongInfo();
                    smbSong.diskUuid = MusicConstant.SAMBAMUSIC;
                    smbSong.isDetailed = false;
                    // coverSelect 0 points at the first of albumCover; -1 is used when the folder
                    // has no images.
                    if (moreImagePath.size() > 0) {
                        smbSong.coverSelect = 0;
                    } else {
                        smbSong.coverSelect = -1;
                    }
                    smbSong.albumCover.addAll(moreImagePath);

                    smbSong.fileType = SongInfo.FILE_TYPE_NORMAL;
                    // A song's path is the folder itself, with the file in filename, while a
                    // folder entry's path ends with its own name.
                    smbSong.path = filePath;
                    // Format is the text after the last dot, in its original case: Song.FLAC gives
                    // FLAC.
                    smbSong.format = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                    smbSong.filename = file.getName();
                    songs.add(smbSong);
                } else if (file.getName().toLowerCase().endsWith(".iso")) {
                    // Each ISO is parsed right away on this thread, giving one entry per probed
                    // track.
                    List<ProbeSongInfo> isoList = MsgProtocol.getInstance().parseIsoFile(filePath + "/" + file.getName());

                    if (isoList != null && isoList.size() > 0) {
                        Log.d(TAG, "GET iso list success! szie = " + isoList.size());
                        for (int i = 0; i < isoList.size(); i++) {
                            SongInfo songInfo = new SongInfo();
                            if (TextUtils.isEmpty(isoList.get(i).title)) {
                                // Untitled tracks are named from their 1-based number, zero-padded
                                // below 10: index 0 gives Track 01, index 11 gives Track 12.
                                if (i+1 <10){
                                    songInfo.title = "Track 0" + (i+1);
                                }else {
                                    songInfo.title = "Track " + (i+1);
                                }
                            } else {
                                Log.d(TAG, "isoList.get(i).title IS NULL!");
                                songInfo.title = isoList.get(i).title;
                            }
                            Log.d(TAG, "iso song name = " + songInfo.title);
                            songInfo.album = isoList.get(i).album;

                            if (TextUtils.isEmpty(isoList.get(i).artist)) {
                                // Falls back to album_artist when artist is empty.
                                songInfo.artist = isoList.get(i).album_artist;

                            } else {
                                songInfo.artist = isoList.get(i).artist;
                            }

                            songInfo.albumCover.addAll(moreImagePath);
                            if (moreImagePath.size() > 0) {
                                songInfo.coverSelect = 0;
                            } else {
                                songInfo.coverSelect = -1;
                            }

                            songInfo.fileType = SongInfo.FILE_TYPE_ISO;
                            // track is the 0-based index in the probe list; getIndex and
                            // getCurrPosition use it with filename to tell tracks apart.
                            songInfo.track = i;
                            songInfo.path = filePath;
                            songInfo.filename = file.getName();
                            songInfo.samplerate = isoList.get(i).samplerate;
                            songInfo.bitrate = isoList.get(i).bitrate;
                            songInfo.format = isoList.get(i).format;
                            songInfo.bitDepth = isoList.get(i).bitdepth;
                            songInfo.isDetailed = true;
                            songInfo.genre = isoList.get(i).genre;
                            songInfo.duration = isoList.get(i).duration;
                            songInfo.date = isoList.get(i).date;
                            songInfo.channels = isoList.get(i).channels;
                            try {
                                Log.i(TAG, "before file size = " + file.getSize());
                                // Size text that does not parse as a long gives 0.
                                songInfo.size = Long.parseLong(file.getSize());
                            } catch (NumberFormatException e) {
                                Log.i(TAG, "File size > int max");
                                songInfo.size = 0;
                            }
                            Log.i(TAG, "Smb iso file size = " + songInfo.size);
                            songInfo.diskUuid = MusicConstant.SAMBAMUSIC;
                            iso.add(songInfo);
                        }

                    } else {
                        Log.i("FactorySmbView", "explain samba cue file is null list!");
                    }
                    Log.i(TAG, "parseISO spend time = " + (System.currentTimeMillis() - begin_time));
                } else if (file.getName().toLowerCase().endsWith(".cue")) {
                    cuefile.add(file);  //记录cue文件，稍后统一解析
                } else if (file.getName().toLowerCase().endsWith(".txt")) {
                } else if (file.getName().toLowerCase().endsWith(".pdf")) {
                }
            }

            long begin_time1 = System.currentTimeMillis();
            Log.i(TAG, "fendxi file list use time = " + (begin_time1 - begin_time));
            // Cue sheets are parsed only after all files are grouped, so the audio file a sheet
            // points to is already in songs and can be removed.
            for (ShareFileInfo shareFile : cuefile) {
                List<SongInfo> temp_list = MusicUtil2.getSingleton(mContext).parseSambaCue(filePath + "/" + shareFile.getName(), null);
                Log.i(TAG, "parse samba cue use time = " + (System.currentTimeMillis() - begin_time1));
                begin_time1 = System.currentTimeMillis();
                if (temp_list != null && temp_list.size() > 0) {
                    String cueName = temp_list.get(0).filename;
                    Log.i(TAG, "Cue all song name = " + cueName);

                    // Only the first song whose filename matches the sheet's first track, ignoring
                    // case, is removed; break right after remove keeps the for-each valid.
                    for (SongInfo tempSong : songs) {
                        if ((cueName.equalsIgnoreCase(tempSong.filename))) {//如果是第一首歌名等同，则删除另外一份音频文件
                            songs.remove(tempSong);
                            break;
                        }
                    }
                    // Cue tracks get the same source marker and cover list as plain songs.
                    for (SongInfo song : temp_list) {
                        song.isDetailed = true;
                        song.diskUuid = MusicConstant.SAMBAMUSIC;
                        if (moreImagePath.size() > 0) {
                            song.coverSelect = 0;
                        } else {
                            song.coverSelect = -1;
                        }
                        song.albumCover.addAll(moreImagePath);
                    }
                    cue.addAll(temp_list);
                } else {
                    Log.i(TAG, "parseSambaCue Failed !  songlist is empty!");
                }

            }
            // Folders and songs are each split by first character: one in the range U+4E00 to
            // U+9FA5 goes to the Chinese list, anything else, an empty name included, to the
            // other; each part is then sorted with SortByNameA2Z.
            ArrayList<SongInfo> Chineseletter = new ArrayList<SongInfo>();// 中文开头
            ArrayList<SongInfo> EnglishAndOtherLetter = new ArrayList<SongInfo>();// 英文及其他开头

            for (SongInfo shareFloder : dir) {
                String firstName = shareFloder.filename;//文件夹名称、歌曲名称
                if (!TextUtils.isEmpty(firstName) && firstName.length() > 0 &&
                        String.valueOf(firstName.charAt(0)).matches("[\u4E00-\u9FA5]")) {
                    Chineseletter.add(shareFloder);
                } else {
                    EnglishAndOtherLetter.add(shareFloder);
                }
            }

            Collections.sort(EnglishAndOtherLetter, new SortByNameA2Z());//排序（A-Z）
            Collections.sort(Chineseletter, new SortByNameA2Z());//排序（A-Z）

            ArrayList<SongInfo> Chineseletter1 = new ArrayList<SongInfo>();// 中文开头
            ArrayList<SongInfo> EnglishAndOtherLetter1 = new ArrayList<SongInfo>();// 英文及其他开头
            for (SongInfo shareFile : songs) {
                String firstName = shareFile.filename;//文件夹名称、歌曲名称
                if (!TextUtils.isEmpty(firstName) && firstName.length() > 0 &&
                        String.valueOf(firstName.charAt(0)).matches("[\u4E00-\u9FA5]")) {
                    Chineseletter1.add(shareFile);
                } else {
                    EnglishAndOtherLetter1.add(shareFile);
                }
            }

            Collections.sort(Chineseletter1, new SortByNameA2Z());//排序（A-Z）
            Collections.sort(EnglishAndOtherLetter1, new SortByNameA2Z());//排序（A-Z）

            Log.i(TAG, "sort file list use time = " + (System.currentTimeMillis() - begin_time1));
            // Final order: other-named folders, Chinese-named folders, other-named songs,
            // Chinese-named songs, cue tracks, then ISO tracks.
            fileSongs.addAll(EnglishAndOtherLetter);
            fileSongs.addAll(Chineseletter);
            fileSongs.addAll(EnglishAndOtherLetter1);
            fileSongs.addAll(Chineseletter1);
            fileSongs.addAll(cue);
            fileSongs.addAll(iso);
            fileSongs.addAll(video);

            // Cached under directory as a separate copy only when something was found, so
            // reopening the folder skips find; an empty result is searched again next time.
            if (fileSongs.size() > 0) {
                ArrayList<SongInfo> fileList = new ArrayList<>();
                fileList.addAll(fileSongs);
                SlidingApplication.getInstance().mSambaCacheList.put(directory, fileList);
            }

            return null;
        }


        @Override
        protected void onPostExecute(ArrayList<Song> result) {
            super.onPostExecute(result);
            Log.i("FactorySmbView", "start show file list! ");
            // Runs on the main thread after doInBackground, so the list is bound only once fully
            // built.
            handler.sendEmptyMessage(INIT_RESOURCE);
        }

    }
}
