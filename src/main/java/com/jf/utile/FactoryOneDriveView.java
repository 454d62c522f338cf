/*
 * Shows one screen of a cloud-drive browser. It is either a text or PDF viewer filled from a URL,
 * or a folder list fetched through OneDriveApi for one drive path. For a folder list, openFile
 * refreshes the access token stored in shared preferences and then calls loadData. loadData sorts
 * the path's children into folders, audio files and images, can expand a .cue sheet into tracks,
 * and posts INIT_RESOURCE so the handler binds fileSongs to FolderAdapter. Clicks either ask the
 * host Callback to open a subfolder or send a folder-free playlist to MsgProtocol; menu actions
 * edit the player's playlists; EventBus messages keep the play-switch flag and favorite marks
 * current.
 */
package com.jf.utile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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
import com.sollenex.OneDriveApi.DriveList;
import com.sollenex.OneDriveApi.OneDriveApi;
import com.sollenex.OneDriveApi.TokenInfo;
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
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own adapter, more-menu and popup-dismiss listener. The two constructors give two
 * separate modes: the text/PDF constructor builds none of the list widgets, so the list methods
 * only make sense after the six-argument constructor. Every instance registers with EventBus, so
 * the owner must call onDestroy when the view is dropped.
 */
public class FactoryOneDriveView implements FolderAdapter.Callback, MorePopupWindow.Callback, PopupWindow.OnDismissListener {
    private static final String TAG = "FactoryOneDriveView";

    /**
     * Message codes for the handler field. INIT_RESOURCE binds fileSongs to the adapter,
     * SWITCH_LOCAL_PLAY plays mSwitchPlaySong after the wait dialog, and FRESH_SONG_LIST redraws
     * the rows.
     */
    private static final int INIT_RESOURCE = 1;
    private static final int SWITCH_LOCAL_PLAY = 2;
    private static final int FRESH_SONG_LIST = 3;
    /**
     * Parent path that the drive API reports for items in the drive root. Deeper parents are this
     * prefix, then "/", then the relative path, which is why loadData strips PATH_HEAD.length() +
     * 1 characters from them.
     */
    private static String PATH_HEAD = "/drive/root:";

    /**
     * Drive path whose children are listed. It goes to getFilelistForPath unchanged and is
     * returned by getCurrPath.
     */
    private String mPath;
    /**
     * Disk type given by the host, passed back unchanged in callback.replaceView when a subfolder
     * is opened.
     */
    private int mDiskType;
    private View mView;

    private FolderAdapter folderAdapter;  //文件夹列表适配器
    private RecyclerView folderRecyclerView;//文件夹列表
    private Callback callback;  //回调
    private SlidingApplication application;//全局应用
    private Context mContext;
    private View rootView;//根目录
    private LinearLayout llRefreshing;//文件刷新 布局
    private TextView tvRefreshing;
    private ProgressBar progressBar;
    private PDFView pdfView;
    private TextView txtTextview;

    /**
     * Entries the list shows, in this order: folders, then audio files, then any cue tracks
     * appended after a sheet downloads. Click handlers, getCurrPosition, menuClick and the
     * favorite-update event all read it, and INIT_RESOURCE hands this same list object to the
     * adapter.
     */
    private ArrayList<SongInfo> fileSongs = new ArrayList<>();
    private ArrayList<SongInfo> audioFSongs = new ArrayList<>();
    private ImageView ivQuickPosition;

    private GridLayoutManager folderGridLayoutManager;  //文件夹列表布局管理器
    /**
     * Interrupted and cleared by stopResThread, which INIT_RESOURCE calls whenever it is set.
     */
    private Thread mResThread = null;    //标签列表加载线程
    /**
     * Buffer for the single song that menu and favorite actions send. It is cleared and refilled
     * before each call, so its contents last only for one action.
     */
    private ArrayList<SongInfo> addSongList = new ArrayList<>();  //添加歌曲列表
    private MorePopupWindow morePopupWindow;  //歌曲对应菜单
    /**
     * Playlist last built from fileSongs with folders removed. Indices sent to
     * MsgProtocol.mediaPlayIndex are positions in this list, not adapter positions.
     */
    private ArrayList<SongInfo> playSongList = new ArrayList<>();  //点击播放列表
    /**
     * When true, the next file click replaces the player's whole current playlist. When false, the
     * click only moves the play index. setPlaylistCbcb sets it false after a successful replace,
     * and a playlist-update event arriving more than 100 ms later sets it back to true.
     */
    private boolean mSwitchPlayList = true;                 //是否切换播放列表
    /**
     * Time of the last successful playlist replace, compared against incoming playlist-update
     * events.
     */
    private long mSwitchTime = 0;    //切换播放列表时间
    /**
     * Song picked while not in local play. SWITCH_LOCAL_PLAY plays it once the 3-second delay
     * ends.
     */
    private SongInfo mSwitchPlaySong = null; //切换播放歌曲
    private SwitchLocalWaitView loadingDialog;  //切换搜索本地播放
    private AddSongSheetPopupWindow addSongSheetPopupWindow;  //添加歌单
    /**
     * Access token from the last successful refresh. loadData only logs and returns while it is
     * empty, so nothing loads before the refresh succeeds.
     */
    private String token = "";

    /**
     * mHandler only schedules mLetterThread, a Runnable run on this handler that hides the
     * quick-position button. onDestroy removes any pending run.
     */
    private Handler mHandler = new Handler();
    //快速查找
    private Runnable mLetterThread = new Runnable() {
        @Override
        public void run() {
            if (ivQuickPosition != null) {
                ivQuickPosition.setVisibility(View.GONE);
            }
        }
    };




    /**
     * Viewer mode. The extension check ignores case, so "Notes.TXT" opens the text layout. For any
     * other extension mView stays null, and getView returns null.
     */
    public FactoryOneDriveView(Context context, String txtPath) {

        this.mContext = context;
        application = SlidingApplication.getInstance();
        if (txtPath.toLowerCase().endsWith(".txt")) {
            mView = View.inflate(mContext, R.layout.txt_layout, null);
            txtTextview = (TextView) mView.findViewById(R.id.txt_text);
            LoadTxtTask loadTxtTask = new LoadTxtTask(txtTextview);
            loadTxtTask.execute(txtPath);
        } else if (txtPath.toLowerCase().endsWith(".pdf")) {
            Log.i(TAG, "txtPath");
            mView = View.inflate(mContext, R.layout.pdf_layout, null);
            pdfView = (PDFView) mView.findViewById(R.id.pdfView);
            LoadPdfTask loadPdfTask = new LoadPdfTask(pdfView);
            loadPdfTask.execute(txtPath);
        } else {
            Log.i(TAG, "qi ta lei xing");
        }
        // Registered in both modes, so onDestroy must be called for viewer instances too.
        EventBus.getDefault().register(this);

    }


    /**
     * List mode. The call order matters: initView creates folderAdapter and the refresh widgets,
     * initListener attaches listeners to that adapter, and openFile shows the loading state in
     * those widgets before the token request starts.
     */
    public FactoryOneDriveView(Context context, String path, int diskType, View rootView, int layoutId, Callback callback) {
        this.mContext = context;
        this.rootView = rootView;
        this.callback = callback;//上层回调
        this.mPath = path;//目录路径
        this.mDiskType = diskType;//网盘disktype
        this.application = SlidingApplication.getInstance();

        // The layout with this id must contain rv_folder, ll_refreshing, tv_refreshing,
        // progressbar and iv_quick_position, because initView looks each one up by id and uses it
        // directly.
        mView = View.inflate(mContext, layoutId, null);

        initView();//初始化view
        initListener();//初始化listener接口
        openFile(); //刷新列表数据

        EventBus.getDefault().register(this);
    }

    private void initView() {
        // Span count is read from the "folder_song_mode" preference, defaulting to 3. setListMode
        // toggles it between 1 (list) and 3 (grid) and writes it back.
        folderGridLayoutManager = new GridLayoutManager(mContext, SharePreferenceUtil.getPrefInt(mContext, "folder_song_mode", 3));
        fileSongs = new ArrayList<>();
        folderAdapter = new FolderAdapter(mContext, folderGridLayoutManager, this);
        // Every list ends with a footer row. Item positions at or past the data size belong to the
        // footer, and the click listeners return early for them.
        folderAdapter.setFooterView(mContext, R.layout.footer_item);
        folderAdapter.setHasStableIds(true);
        folderRecyclerView = (RecyclerView) mView.findViewById(R.id.rv_folder);
        folderRecyclerView.setLayoutManager(folderGridLayoutManager);
        llRefreshing = (LinearLayout) mView.findViewById(R.id.ll_refreshing);
        tvRefreshing = mView.findViewById(R.id.tv_refreshing);
        progressBar = mView.findViewById(R.id.progressbar);
        ivQuickPosition = (ImageView) mView.findViewById(R.id.iv_quick_position);
        // Jumps to the row of the song now playing. That row is either the song itself or the
        // folder that contains it, as found by getCurrPosition.
        ivQuickPosition.setOnClickListener(new View.OnClickListener() {  //点击  快速定位按钮监听
            @Override
            public void onClick(View view) {
                SongInfo onAirSong = application.playSongInfo.getCurSong();
                // -1 means nothing playing or no matching row, and then the list is not scrolled.
                int position = getCurrPosition(onAirSong);
                Log.i("FactoryOneDriveView", "position=" + position);
                if (position != -1) {
                    // GridLayoutManager is a LinearLayoutManager, so with the manager set above
                    // this branch runs. Offset 0 puts the row at the top edge.
                    if (folderRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) folderRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    } else {
                        folderRecyclerView.getLayoutManager().scrollToPosition(position);
                    }
                }
            }
        });


        //添加列表滚动监听
        folderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The quick-position button stays visible while the list is dragged or settling, and
            // hides 3000 ms after scrolling stops.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {  //列表滚动状态
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:  //停止滑动
                        mHandler.postDelayed(mLetterThread, 3000);//3秒后消失
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:  //拖动状态
                    case RecyclerView.SCROLL_STATE_SETTLING:  //等待的状态
                        // Cancels a pending hide, so a new scroll that starts within 3 seconds of
                        // the last one keeps the button shown.
                        mHandler.removeCallbacks(mLetterThread);
                        ivQuickPosition.setVisibility(View.VISIBLE);//显示
                        break;
                }
            }

        });

    }

    private void initListener() {

        // The position is checked against the adapter's own list, not fileSongs, before any
        // lookup.
        folderAdapter.setRecyclerItemClickListener(position -> {  //条目点击监听
            Log.i(TAG, "fileSongs=" + fileSongs.size() + "  position=" + position);
            if (position >= folderAdapter.getListItems().size()) {
                // click footView
                return;
            }
            SongInfo song = folderAdapter.getListItems().get(position);
            // Any entry not of a directory type is treated as playable. Directory entries open a
            // subfolder through the host instead.
            if (song.fileType != SongInfo.FILE_TYPE_DIRECTORY && song.fileType != SongInfo.FILE_TYPE_BAIDU_DIRECTORY && song.fileType != SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {

                //文件夹是否切歌
                if (mSwitchPlayList) {

                    // First play from this folder, or the player's playlist changed since the last
                    // replace: the whole folder-free list is sent.
                    Log.d(TAG, "First create play list !");

                    if (ToolsUtil.isLocalPlay(mContext)) {

                        long t1 = System.currentTimeMillis();
                        playSongList.clear();
                        // Folders are removed so that indices in playSongList match the player's
                        // list. For example, with [folder, a.flac, b.flac], clicking b.flac gives
                        // index 1, not 2.
                        playSongList.addAll(deleteFloder(fileSongs));   //去掉了文件夹
                        // getIndex falls back to 0 when the song isn't found, so an unmatched
                        // click starts from the first track.
                        index = getIndex(playSongList, song.filename, song.track);
                        Log.i(TAG, "play song list song name = " + song.filename + ",---index = " + index);

                        // Sent in this order: index, song, then the full replacement playlist.
                        // Only the last call carries setPlaylistCbcb, whose success clears
                        // mSwitchPlayList so the next click takes the cheaper same-list path.
                        MsgProtocol.getInstance().mediaPlayIndex(index, 1, null);//播放audio 参数为歌曲和歌曲index

                        MsgProtocol.getInstance().mediaPlaySong(song, null);//设置歌曲
                        Log.i(TAG, "play song list song path = " + song.path);
                        MsgProtocol.getInstance().clearAddToCurrentPlaylist(0, playSongList, setPlaylistCbcb);//清除当前曲目，换成文件夹的曲目，文件夹的曲目就是每一首歌曲了
                        long t2 = System.currentTimeMillis();
                        Log.i(TAG, "play song list use time = " + (t2 - t1));
                    } else {
                        //显示提示窗口
                        showLoadingDlg();

                        // Outside local play the wait dialog is shown, and SWITCH_LOCAL_PLAY plays
                        // the stored song 3 s later with playSongList built here.
                        playSongList.clear();
                        // The list is built now, from the folder shown at click time, and
                        // SWITCH_LOCAL_PLAY reuses it when it fires.
                        playSongList.addAll(deleteFloder(fileSongs));
                        mSwitchPlaySong = song;

                        // Dropping any pending message first means repeated clicks within 3
                        // seconds play only the last song picked.
                        handler.removeMessages(SWITCH_LOCAL_PLAY);
                        handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                    }
                } else {

                    // The player already holds playSongList, so only the index changes. The lookup
                    // still searches playSongList, which was built from the folder shown when the
                    // list was last sent.
                    Log.d(TAG, "same play list  ,the others play !");
                    if (ToolsUtil.isLocalPlay(mContext)) {
                        index = getIndex(playSongList, song.filename, song.track);

                        // The index call runs on a new thread. It reads the index field when that
                        // thread runs, not when it is created.
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    MsgProtocol.getInstance().mediaPlayIndex(index, 0, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    } else {
                        //显示提示窗口
                        showLoadingDlg();

                        // Unlike the branch above, playSongList is not rebuilt here.
                        // SWITCH_LOCAL_PLAY sends the list stored by the last rebuild.
                        mSwitchPlaySong = song;

                        handler.removeMessages(SWITCH_LOCAL_PLAY);
                        handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                    }
                }
            } else {
                // curUrl holds the folder's path relative to the drive root, for example
                // "Music/Jazz". The host builds the next view for it with type -1 and the same
                // disk type.
                Log.i(TAG, "Open dir path = " + song.curUrl);
                callback.replaceView(song.curUrl, -1, mDiskType);
            }
        });


        folderAdapter.setRecyclerItemLongClickListener(
                position -> {
                    // This footer check uses fileSongs' size, which matches the adapter's list
                    // while both hold the same entries.
                    if (position >= fileSongs.size()) {
                        // click footView
                        return true;
                    }
                    if (folderRecyclerView != null) {
                        // subLength is the count of selectable entries, meaning every entry except
                        // folders. btnNeverAll(true) then shows the checkboxes with nothing
                        // selected.
                        callback.longClick(folderRecyclerView, deleteFloder(fileSongs).size());
                        btnNeverAll(true);
                    }
                    return true;
                }
        );

        // Forwards the adapter position together with a newly built folder-free copy of fileSongs.
        // The host therefore gets a snapshot, not the live list.
        folderAdapter.setOnCheckBoxClickListener(new OnCheckBoxClickListener() {
            @Override
            public void onClick(View v, int position) {
                callback.oneBoxClick(position, deleteFloder(fileSongs));

            }
        });

    }


    /**
     * 显示切换播放窗口
     */
    private void showLoadingDlg() {
        // Any earlier dialog is dismissed before a new one is built. mContext is cast to Activity
        // here, so the list constructor must be given an Activity whenever local play is off.
        Log.d(TAG, "----show loading Dlg----");
        closeLoadingDlg();
        loadingDialog = null;
        loadingDialog = new SwitchLocalWaitView((Activity) mContext, mContext.getString(R.string.switchlocalplay));
        Log.d(TAG, "Show loading dlg!");
        loadingDialog.show();
    }

    /**
     * 关闭弹窗
     */
    private void closeLoadingDlg() {
        // Safe to call with no dialog or one already dismissed, because it checks both conditions
        // first.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * 获取视图
     *
     * @return
     */
    public final View getView() {
        // May return null in viewer mode when the path ends in neither .txt nor .pdf.
        return mView;
    }

    /**
     * No fetch happens while application.clientOpen is false; the overlay shows the "not
     * connected" text (type 1) instead. Otherwise the overlay shows the spinner (type 2), the old
     * entries are cleared, and the stored refresh token is exchanged for a new access token.
     */
    private void openFile() {
        Log.i(TAG, " ------- openFile -------");
        if (!application.clientOpen) {
            setRefreshState(false, 1);
            return;
        }
        setRefreshState(false, 2);
        if (fileSongs != null) {
            fileSongs.clear();
        }
        tt = System.currentTimeMillis();
        // Read under "onedrivenetdiskfreshtoken" with "" as the default. A missing value is still
        // sent to freshAccessToken.
        String refToken = SharePreferenceUtil.getPrefString(mContext, "onedrivenetdiskfreshtoken", "");
        OneDriveApi.getInstance().freshAccessToken(refToken, new MyCallback<TokenInfo>() {
            @Override
            public void onSuccess(TokenInfo info) {
                Log.d(TAG, "freshAccessToken onSuccess!");
                Log.d(TAG, "type = " + info.getToken_type());
                // Both new tokens are saved before the list loads, so the next view starts from
                // the newest refresh token. loadData runs only from this success path.
                token = info.getAccess_token();
                String freshToken = info.getRefresh_token();
                SharePreferenceUtil.setPrefString(mContext, "onedrivenetdiskaccesstoken", token);
                SharePreferenceUtil.setPrefString(mContext, "onedrivenetdiskfreshtoken", freshToken);
                loadData();
            }

            @Override
            public void onFailure(Call<TokenInfo> call, Throwable t) {
                // On failure only a log follows, so the overlay keeps showing the loading spinner.
                super.onFailure(call, t);
                Log.d(TAG, "freshAccessToken Failed!");
            }
        });
    }

    /**
     * Fetches the children of mPath and fills fileSongs. INIT_RESOURCE is posted at the end,
     * unless a .cue download is pending; in that case the download callback posts it.
     */
    private void loadData() {
        Log.d(TAG, "--------------Loaddata--------------mPath = " + mPath);

        if (!TextUtils.isEmpty(token)) {
            Log.i(TAG, "Start getFilelistForPath");
            OneDriveApi.getInstance().getFilelistForPath(token, mPath, new MyCallback<DriveList>() {
                @Override
                public void onFailure(Call<DriveList> call, Throwable t) {
                    Log.i(TAG, "----onFailure------");
                    super.onFailure(call, t);
                }

                @Override
                public void onSuccess(DriveList fileItem) {
                    //获得文件夹列表成功
                    Log.i(TAG, "----onSuccess------");
                    // A null response or null value list only logs. No message is posted, so the
                    // loading overlay stays as openFile left it.
                    if (fileItem != null && fileItem.getValue() != null) {//不为空
                        Log.i(TAG, "----onSuccess------" + fileItem.getValue().size());
                        // Per-type buckets. imgs and analogImgs get the same image entries: imgs
                        // supplies covers for the plain list built below, and analogImgs supplies
                        // covers for cue tracks added after a sheet downloads.
                        ArrayList<SongInfo> floderSongs = new ArrayList<>();//文件夹
                        ArrayList<SongInfo> audioSongs = new ArrayList<>();  //音频歌曲
                        ArrayList<SongInfo> albumImgs = new ArrayList<>();  //专辑
                        ArrayList<SongInfo> analogImgs = new ArrayList<>();  //analogImgs
                        ArrayList<SongInfo> imgs = new ArrayList<>();  //图片
                        String firstImg = "";
                        for (int i = 0; i < fileItem.getValue().size(); i++) { //遍历歌曲列表
                            Log.i(TAG, "---------------floder info---------------------------------- ");
                            Log.i(TAG, "file name = " + fileItem.getValue().get(i).getName());//名称
                            Log.i(TAG, "IsDir = " + fileItem.getValue().get(i).get_$MicrosoftGraphDownloadUrl245());  //获取url
                            Log.i(TAG, "path = " + fileItem.getValue().get(i).getParentReference().getPath());  //路径
                            Log.i(TAG, "parent name = " + fileItem.getValue().get(i).getParentReference().getName());  //二级目录
                            Log.i(TAG, "---------------floder end---------------------------------- ");

                            //根据文件属性获取
                            if (fileItem.getValue().get(i).getFolder() != null) {//文件夹
                                // An item counts as a folder only when its folder facet is
                                // non-null. Every other item goes through the extension checks
                                // below.
                                SongInfo song = new SongInfo();  //创建歌曲对象
                                song.diskUuid = MusicConstant.BAIDUMUSIC;
                                song.fileType = SongInfo.FILE_TYPE_BAIDU_DIRECTORY;//文件夹
                                song.filename = fileItem.getValue().get(i).getName();
                                String parent = fileItem.getValue().get(i).getParentReference().getPath();//上级路径

                                // Root-level folders keep just their name. Deeper ones drop the
                                // "/drive/root:/" prefix: parent "/drive/root:/Music" plus name
                                // "Jazz" gives "Music/Jazz".
                                if (parent.equals(PATH_HEAD)) {//根目录
                                    song.path = fileItem.getValue().get(i).getName();
                                    song.cuePath = fileItem.getValue().get(i).getName();
                                } else {
                                    parent = parent.substring(PATH_HEAD.length() + 1);
                                    song.path = parent +"/"+ fileItem.getValue().get(i).getName();
                                    song.cuePath = parent +"/"+ fileItem.getValue().get(i).getName();
                                }
                                // Folder fields are reused. playUrl keeps the relative path, and
                                // path becomes "http:/" plus it (for example
                                // "http:/Music/Jazz/Album"). curUrl keeps the relative path for
                                // navigation, and cuePath is emptied. getCurrPosition and the
                                // folder menu actions read path as the folder's full path, so
                                // changing this layout changes what they match.
                                song.playUrl = song.path;
                                song.path = "http:/" + song.cuePath;
                                song.curUrl = song.cuePath;
                                song.cuePath = "";
                                song.isDetailed = false;
                                Log.i(TAG, "folder path = " + song.path);
                                floderSongs.add(song);
                            } else {
                                //文件属性
                                String filename = fileItem.getValue().get(i).getName();
                                // Images are matched by extension, case-insensitively. They are
                                // not list rows; their download URLs only become album covers
                                // below.
                                if (filename.toLowerCase().endsWith(".png") || filename.toLowerCase().endsWith(".bmp") || filename.toLowerCase().endsWith(".jpg") || filename.toLowerCase().endsWith(".jpeg")) {
                                    SongInfo song = new SongInfo();
                                    song.filename = fileItem.getValue().get(i).getName();
                                    song.path = fileItem.getValue().get(i).get_$MicrosoftGraphDownloadUrl245();
                                    Log.d(TAG, "This is a image!");
                                    imgs.add(song);
                                    analogImgs.add(song);  //图片列表
                                } else if (filename.toLowerCase().endsWith(".dsf") || filename.toLowerCase().endsWith(".dff") ||
                                        filename.toLowerCase().endsWith(".dst") || filename.toLowerCase().endsWith(".dsd") ||
                                        filename.toLowerCase().endsWith(".aif") || filename.toLowerCase().endsWith(".aiff") ||
                                        filename.toLowerCase().endsWith(".afc") || filename.toLowerCase().endsWith(".aifc") ||
                                        filename.toLowerCase().endsWith(".flac") || filename.toLowerCase().endsWith(".ape") ||
                                        filename.toLowerCase().endsWith(".wav") || filename.toLowerCase().endsWith(".mp3") ||
                                        filename.toLowerCase().endsWith(".m4a") || filename.toLowerCase().endsWith(".dsf") ||
                                        filename.toLowerCase().endsWith(".dff") || filename.toLowerCase().endsWith(".dst") ||
                                        filename.toLowerCase().endsWith(".wma") || filename.toLowerCase().endsWith(".aac") ||
                                        filename.toLowerCase().endsWith(".dts")) {
                                    Log.d(TAG, "This is single");
                                    SongInfo song = new SongInfo();
                                    song.diskUuid = MusicConstant.BAIDUMUSIC;
                                    song.fileType = SongInfo.FILE_TYPE_BAIDU_FILE;
                                    song.filename = fileItem.getValue().get(i).getName();
                                    song.path = fileItem.getValue().get(i).get_$MicrosoftGraphDownloadUrl245();
                                    song.size = fileItem.getValue().get(i).getSize();
                                    song.cuePath = fileItem.getValue().get(i).get_$MicrosoftGraphDownloadUrl245();
                                    song.path = song.cuePath;
                                    Log.i(TAG, "audio url = " + song.cuePath);
                                    song.cuePath = fileItem.getValue().get(i).getParentReference().getPath();
                                    song.playUrl = song.path;
                                    song.path = "http:/" + song.cuePath;
                                    song.curUrl = song.cuePath;
                                    song.cuePath = "";
                                    song.isDetailed = false;
                                    audioSongs.add(song);
                                } else if (filename.toLowerCase().endsWith(".cue")) {
                                    // A cue sheet is downloaded and parsed before it can replace
                                    // its audio file. mbDelayLoad stops the end of this loop from
                                    // posting INIT_RESOURCE, and the download callback posts it
                                    // once the tracks are merged or the download fails.
                                    Log.d(TAG, "This is cue");
                                    String cueUrl = fileItem.getValue().get(i).get_$MicrosoftGraphDownloadUrl245();
                                    Log.i(TAG, "CUE URL = " + cueUrl);
                                    mbDelayLoad = true;
                                    OneDriveApi.getInstance().downloadFile(cueUrl, new retrofit2.Callback() {
                                        @Override
                                        public void onResponse(Call call, Response response) {
                                            Log.i(TAG, "Download file onResponse = " + response.raw());
                                            mbDelayLoad = false;
                                            // The body is written by writeResponseBodyToDisk.
                                            // Parsing then reads temp.cue under the external
                                            // storage root, and any failure to write, parse or
                                            // find tracks still posts INIT_RESOURCE so the list
                                            // appears.
                                            if (writeResponseBodyToDisk((ResponseBody) response.body())) {
                                                String tempPath = Environment.getExternalStorageDirectory() + File.separator + "temp.cue";
                                                Log.i(TAG, "Cue file write success!");
                                                List<SongInfo> cueSongs = MusicUtil2.getSingleton(mContext).parseCue_net(tempPath);
                                                if (cueSongs != null && cueSongs.size() > 0) {
                                                    // The first track's filename names the audio file
                                                    // the sheet points to. That entry is queued for
                                                    // removal so the file doesn't show twice, once whole
                                                    // and once as tracks.
                                                    String audioFileName = cueSongs.get(0).filename;
                                                    Log.i(TAG, "cue song total = " + cueSongs.size() + "----del audiio file = " + audioFileName);
                                                    if (!TextUtils.isEmpty(audioFileName)) {
                                                        delList.add(audioFileName);//从文件列表里面删除
                                                    }
                                                    //遍历文件列表获取audio文件 的path和cuepath，来赋值给cue文件
                                                    String firstImg = "";
                                                    String audioPath = "";
                                                    String audioCuePath = "";
                                                    // The search runs over fileSongs, which the loop
                                                    // below refills before this callback runs, so audio
                                                    // entries from this listing can be found here.
                                                    for (SongInfo song : fileSongs) {
                                                        if (song.filename.equals(audioFileName)) {
                                                            audioPath = song.path;
                                                            audioCuePath = song.cuePath;
                                                            break;
                                                        }
                                                    }
                                                    Log.i(TAG, "Cue audio path = " + audioPath);
                                                    // Without the matching audio file the tracks have no
                                                    // playable source, so they are dropped and the list
                                                    // is shown without them.
                                                    if (TextUtils.isEmpty(audioPath)) {
                                                        Log.i(TAG, "cue audio path is null!");
                                                        handler.sendEmptyMessage(INIT_RESOURCE);
                                                        return;
                                                    }
                                                    // Each track gets the audio file's path, the cue
                                                    // file type and the not-detailed flag. The same
                                                    // playUrl/path/curUrl reuse then moves that path
                                                    // into playUrl.
                                                    for (SongInfo song : cueSongs) {
                                                        song.path = audioPath;//设置为音频的path
                                                        if (!TextUtils.isEmpty(albumPath))  //专辑图片不为空
                                                        {
                                                            song.coverSelect = 0;
                                                            song.albumCover.add(albumPath);//设为专辑图片
                                                        }
                                                        song.diskUuid = MusicConstant.BAIDUMUSIC;
                                                        song.fileType = SongInfo.FILE_TYPE_BAIDU_CUE;
                                                        song.isDetailed = false;
                                                        song.cuePath = audioCuePath;//设为audio的cuepath
                                                        Log.i(TAG, "---===Cue song===---");
                                                        Log.i(TAG, "Cue song title = " + song.title);
                                                        Log.i(TAG, "Cue song path = " + song.path);
                                                        Log.i(TAG, "Cue song track = " + song.track);
                                                        Log.i(TAG, "Cue song path = " + song.path);
                                                        if (song.albumCover.size() > 0) {
                                                            Log.i(TAG, "Cue song albumCover = " + song.albumCover.get(0));
                                                        }
                                                        Log.i(TAG, "Cue real audio = " + song.cuePath);

                                                        song.playUrl = song.path;
                                                        song.path = "http:/" + song.cuePath;
                                                        song.curUrl = song.cuePath;
                                                        song.cuePath = "";
                                                    }
                                                    Log.i(TAG, "cue Dellist size = " + delList.size());
                                                    Log.i(TAG, "cue filesong size = " + fileSongs.size());
                                                    //删除文件列表
                                                    for (int i = 0; i < delList.size(); i++) {
                                                        // Each queued name removes the first entry with that
                                                        // filename. The break stops iteration right after
                                                        // the remove, so the loop never continues over a
                                                        // list it just changed.
                                                        String del = delList.get(i);
                                                        for (SongInfo song : fileSongs) {
                                                            if (del.equals(song.filename)) {
                                                                fileSongs.remove(song);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    // Tracks go after the folders and audio files
                                                    // already in the list.
                                                    fileSongs.addAll(cueSongs);
                                                    if (fileSongs != null && fileSongs.size() > 0) {
                                                        if (analogImgs.size() > 0) {
                                                            //统一加上专辑列表
                                                            Log.i(TAG, "fileSongs.size():" + fileSongs.size());
                                                            // The first image whose lower-cased name contains
                                                            // one of these keywords becomes the lead cover. For
                                                            // ["back.jpg", "Cover.JPG"] the covers are
                                                            // [Cover.JPG's URL, back.jpg's URL]. The break right
                                                            // after remove keeps the shifted indices from being
                                                            // used.
                                                            for (int i = 0; i < analogImgs.size(); i++) {
                                                                String name = analogImgs.get(i).filename.toLowerCase();
                                                                Log.d(TAG, "list image name = " + name);//分析图片的名称
                                                                if (name.contains("封面") || name.contains("cover") || name.contains("folder") || name.contains("front")) {
                                                                    Log.d(TAG, "Find album ==" + name);
                                                                    firstImg = analogImgs.get(i).path;
                                                                    analogImgs.remove(i);
                                                                    break;
                                                                }
                                                            }
                                                            ArrayList<String> albumList = new ArrayList<>();
                                                            if (!TextUtils.isEmpty(firstImg)) {//专辑列表中添加第一张图
                                                                albumList.add(firstImg);
                                                            } else {
                                                                Log.d(TAG, "firstImg is null");
                                                            }
                                                            for (SongInfo song : analogImgs) { //剩下的图片列表
                                                                albumList.add(song.path);
                                                            }
                                                            // Only cue entries get covers here; the plain
                                                            // entries got theirs when the listing was first
                                                            // built.
                                                            for (SongInfo song : fileSongs) { //遍历文件歌曲列表，把专辑的图片加进去
                                                                if (song.fileType == SongInfo.FILE_TYPE_CUE || song.fileType == SongInfo.FILE_TYPE_BAIDU_CUE) {
                                                                    song.coverSelect = 0;
                                                                    song.albumCover.addAll(albumList);
                                                                }
                                                            }
                                                        }
                                                        Log.i(TAG, "getFileInfo--->cue file send INIT_RESOURCE msg!");
                                                        handler.sendEmptyMessage(INIT_RESOURCE);
                                                    }
                                                } else {
                                                    handler.sendEmptyMessage(INIT_RESOURCE);
                                                }
                                            } else {
                                                handler.sendEmptyMessage(INIT_RESOURCE);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call call, Throwable t) {
                                            Log.i(TAG, "Download file onFailure!");
                                            mbDelayLoad = false;
                                            handler.sendEmptyMessage(INIT_RESOURCE);
                                        }
                                    });
                                } else if (filename.toLowerCase().endsWith(".iso")) {
                                    Log.d(TAG, "This is iso");
                                } else {
                                    Log.d(TAG, "This is other file");
                                }
                            }
                        }
                        // Runs synchronously after the loop, before any cue callback, and replaces
                        // the list with folders first, then audio files.
                        fileSongs.clear();
                        fileSongs.addAll(floderSongs);
                        fileSongs.addAll(audioSongs);
                        // 专辑列表添加
                        if (fileSongs != null && fileSongs.size() > 0) {
                            // Cover order follows the same rule as the cue path: the
                            // keyword-matched image first, then the other images in listing order.
                            if (imgs.size() > 0) {
                                //统一加上专辑列表
                                Log.i(TAG, "fileSongs.size():" + fileSongs.size());
                                for (int i = 0; i < imgs.size(); i++) {
                                    String name = imgs.get(i).filename.toLowerCase();
                                    if (name.contains("封面") || name.contains("cover") || name.contains("folder") || name.contains("front")) {
                                        firstImg = imgs.get(i).path;
                                        imgs.remove(i);
                                        break;
                                    }
                                }
                                ArrayList<String> albumList = new ArrayList<>();
                                if (!TextUtils.isEmpty(firstImg)) {
                                    albumList.add(firstImg);
                                }
                                for (SongInfo song : imgs) {
                                    albumList.add(song.path);
                                }
                                // Folder and samba entries are skipped, so only playable entries
                                // carry album covers.
                                for (SongInfo song : fileSongs) {
                                    if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY ||
                                            song.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY ||
                                            song.fileType == SongInfo.FILE_TYPE_SAMBA) {
                                        continue;
                                    }
                                    song.coverSelect = 0;
                                    song.albumCover.addAll(albumList);
                                }
                            }
                        }
                        // Without a pending cue download, the list is bound right away.
                        if (!mbDelayLoad) {
                            Log.i(TAG, "getFilelist---> send INIT_RESOURCE msg!");
                            handler.sendEmptyMessage(INIT_RESOURCE);
                        }
                    } else {
                        if (fileItem == null) {
                            Log.i(TAG, "fileitem is null");
                        } else if (fileItem.getValue() == null) {
                            Log.i(TAG, "fileItem.getList() is null");
                        }
                    }
                }
            });
        } else {
            Log.i(TAG, "Token is empty!");
        }
    }

    /**
     * 写入响应体到文件
     *
     * @param body
     * @return
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        // Streams the body in 4096-byte chunks into temp.cue under the app's save path, replacing
        // any earlier file. It returns false for a null body or any IOException, including errors
        // while closing the streams. contentLength() is used only for the progress log and may be
        // -1 when the length is unknown.
        if (body == null) {
            return false;
        }
        try {
            String tempPath = application.mToolsUtil.getSavePath(mContext);//得到存储路径
            Log.i(TAG, "tempPath = " + tempPath);
            File futureStudioIconFile = new File(tempPath + File.separator + "temp.cue");
            Log.i(TAG, "cue temp file path = " + futureStudioIconFile.getAbsolutePath());

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    Log.i(TAG, "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                // Flushed before returning true. The finally block then closes both streams on
                // success and failure alike.
                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 判断是否需要设置刷新列表ui
     *
     * @param visibility
     */
    private void setRefreshState(boolean visibility, int type) {
        // true hides the overlay. false shows it with a message chosen by type: 0 "no file list"
        // and 1 "not connected", both without spinner, or 2 "loading" with spinner. Any other type
        // shows the overlay with its previous text. A null llRefreshing (viewer mode) makes this a
        // no-op.
        if (llRefreshing == null) {
            Log.i(TAG, "llRefreshing == null");
            return;
        }
        Log.i(TAG, "setRefreshState = " + visibility);
        if (visibility) {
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
     * 设置列表样式
     */
    public void setListMode() {
        // Toggles between one column and three, saves the choice under "folder_song_mode", and
        // tells the host which icon to show. A saved value other than 1 counts as grid, so the
        // toggle moves it to 1.
        if (folderRecyclerView != null && folderAdapter != null) {
            folderRecyclerView.setAdapter(folderAdapter);
            if (folderGridLayoutManager.getSpanCount() == 1) {
                //设置为平铺模式
                folderGridLayoutManager.setSpanCount(3);
                SharePreferenceUtil.setPrefInt(mContext, "folder_song_mode", 3);
                callback.setReModeIcon(3);
            } else {
                //设置为列表模式
                folderGridLayoutManager.setSpanCount(1);

                SharePreferenceUtil.setPrefInt(mContext, "folder_song_mode", 1);
                callback.setReModeIcon(1);
            }
        }

    }

    /**
     * 全部选中
     */
    public void btnSelectAll() {
        if (folderAdapter == null) {
            return;
        }
        // Sets visible before selecting, so the checkboxes are shown when the rows rebind.
        folderAdapter.visible = true;
        folderAdapter.selectAll();
    }


    /**
     * 全不选中
     */
    public void btnNeverAll(boolean visible) {
        // Clears every selection. visible controls whether the checkboxes stay shown afterward.
        Log.i(TAG, "neverAll");
        if (folderAdapter == null) {
            return;
        }
        folderAdapter.visible = visible;
        folderAdapter.neverAll();
    }


    /**
     * 回调
     */
    public interface Callback {
        /**
         * Contract with the host screen. subLength is the number of selectable entries.
         * setReModeIcon gets the new span count (1 or 3). oneBoxClick gets a folder-free copy of
         * the list. replaceView gets the relative path of the folder to open.
         */
        void longClick(RecyclerView recyclerView, int subLength);

        void setReModeIcon(int type);

        void oneBoxClick(int position, ArrayList<SongInfo> fileSongs);//单项选择

        void replaceView(String newPath, int type, int diskType);
    }


    /**
     * 停止资源导入
     */
    public void stopResThread() {
        // Interrupts the worker if one is set and drops the reference, so a second call does
        // nothing.
        if (mResThread != null) {
            mResThread.interrupt();
            mResThread = null;
        }
    }

    /**
     * Builds the per-row menu. Folders get menu kind 6 and other rows kind 1. The title shown is
     * the filename for folder and samba rows; for other rows it is the tag title, falling back to
     * the filename when the title is empty.
     */
    @Override
    public void moreClick(View view, int pos) {

        SongInfo song = folderAdapter.mData.get(pos);
        if (song == null) {
            return;
        }
        if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY || song.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {
            morePopupWindow = new MorePopupWindow(mContext, this, pos, 6);
        } else {
            morePopupWindow = new MorePopupWindow(mContext, this, pos, 1);
        }
        if (folderAdapter.mData.get(pos) != null) {
            if (folderAdapter.mData.get(pos).fileType == SongInfo.FILE_TYPE_DIRECTORY || folderAdapter.mData.get(pos).fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY || folderAdapter.mData.get(pos).fileType == SongInfo.FILE_TYPE_SAMBA) {
                morePopupWindow.setSongName(folderAdapter.mData.get(pos).filename);
            } else {
                if (TextUtils.isEmpty(folderAdapter.mData.get(pos).title)) {
                    morePopupWindow.setSongName(folderAdapter.mData.get(pos).filename);
                } else {
                    morePopupWindow.setSongName(folderAdapter.mData.get(pos).title);
                }
            }
        }
        // The favorite label comes from mToolsUtil.isFavorite, not from the row's own isFavorite
        // flag.
        morePopupWindow.setMyFavouriteText(SlidingApplication.getInstance().mToolsUtil.isFavorite(song));
        morePopupWindow.setOnDismissListener(this);
        morePopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Folders are always added to "favorite" whole. For a single file, the row's isFavorite flag
     * decides between removing and adding, and the local favoritelist copy is changed to match.
     */
    @Override//收藏点击的操作
    public void favoriteClick(View view, int pos) {
        Log.i(TAG, "-----------favoriteClick------------");
        SongInfo song = folderAdapter.mData.get(pos);
        if (song == null) {
            Log.d(TAG, "favoriteClick  song is null ");
            return;
        }

        Log.d(TAG, "Start set favorite song!");
        if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY || song.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY) { //文件夹收藏
            Log.d(TAG, "ADD dir to favorites");
            List<String> paths = new ArrayList<>();
            // A folder is sent by its full path, which path already holds, not as a
            // SongInfo.
            paths.add(song.path);
            MsgProtocol.getInstance().addFolderToPlaylist("favorite", paths, onSetPlaylistListener);
        } else {
            if (song.isFavorite) {
                Log.d(TAG, "del song from favorites");
                addSongList.clear();
                addSongList.add(song);
                MsgProtocol.getInstance().removeFromPlaylist("favorite", addSongList, null);
                for (SongInfo s : application.favoritelist) {
                    // An entry matches only when filename, track, diskUuid and path are all equal.
                    // The break after the remove stops iteration over the changed list.
                    if (s.filename.equals(song.filename) && s.track == song.track && s.diskUuid.equals(song.diskUuid) && s.path.equals(song.path)) {
                        application.favoritelist.remove(s);
                        break;
                    }
                }
            } else {
                Log.d(TAG, "add song to favorites");
                addSongList.clear();
                addSongList.add(song);
                MsgProtocol.getInstance().addToPlaylist("favorite", 0, addSongList, null);
                application.favoritelist.add(song);
            }
        }
    }

    /**
     * The popup is dismissed before acting. pos indexes fileSongs here, and any exception thrown
     * inside, such as an out-of-range pos, is caught and dropped without any action.
     */
    @Override
    public void menuClick(View view, int pos) {
        try {
            if (morePopupWindow != null && morePopupWindow.isShowing()) {
                morePopupWindow.dismiss();
            }
            SongInfo song = fileSongs.get(pos);
            if (song == null) {
                return;
            }
            if (song != null) {
                switch (view.getId()) {
                    case R.id.rl_next_play:  //下一首播放
                        SongInfo curSong = application.playSongInfo.getCurSong();
                        if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY || song.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {
                            // Inserting at the current song's index + 1 makes the folder play
                            // next: with the current song at 4, it goes in at 5. With no current
                            // song, insertion starts at 0.
                            int pos2 = curSong == null ? -1 : application.mToolsUtil.getIndex(application.curPlaylist, curSong.filename, curSong.track);
                            List<String> paths = new ArrayList<>();
                            paths.add(song.path);
                            Log.d(TAG, "Last song index = " + pos2 +"1");
                            Log.d(TAG, "floder path = " + song.path + "/" + song.filename);
                            MsgProtocol.getInstance().insertFolderToCurrentPlaylist(pos2+1, paths, onSetPlaylistListener);
                        } else {
                            // 正常其他类型逻辑
                            addSongList.clear();
                            addSongList.add(song);
                            Log.d(TAG, "Insert to play list SIZE = " + application.curPlaylist.size());
                            Log.i(TAG, "Insert to play list songname = " + (curSong == null ? null : curSong.filename) + " --- track = " + (curSong == null ? null : curSong.track));
                            int pos2 = curSong == null ? -1 : application.mToolsUtil.getIndex(application.curPlaylist, curSong.filename, curSong.track);
                            Log.d(TAG, "Insert to play list index = " + (pos2+1));
                            MsgProtocol.getInstance().insertToCurrentPlaylist(0, pos2+1, addSongList, onSetPlaylistListener);//插入
                        }

                        break;
                    case R.id.rl_current_play:  //当前播放
                        // Folders are appended at the end of the current playlist, because
                        // curPlaylist.size() is one past its last index. Single files go through
                        // addToCurrentPlaylist with 0 as its first argument.
                        if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY || song.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {
                            Log.i(TAG, "addFolderSongsToPlayList ======" + 0);
                            List<String> paths = new ArrayList<>();
                            paths.add(song.path);
                            Log.d(TAG, "Last song index = " + application.curPlaylist.size());
                            Log.d(TAG, "floder path = " + song.path + "/" + song.filename);
                            MsgProtocol.getInstance().insertFolderToCurrentPlaylist(application.curPlaylist.size(), paths, onSetPlaylistListener);
                        } else {
                            addSongList.clear();
                            addSongList.add(song);
                            // 播放歌曲
                            MsgProtocol.getInstance().addToCurrentPlaylist(0, addSongList, onSetPlaylistListener);
                        }
                        break;
                    case R.id.rl_add_manage:  //加入歌单
                        if (song == null) {
                            return;
                        }
                        // The playlist picker gets either the folder's full path or a one-song
                        // list, the same split the other menu actions use.
                        if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY || song.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {
                            List<String> paths = new ArrayList<>();
                            paths.add(song.path);
                            addSongSheetPopupWindow = new AddSongSheetPopupWindow(mContext, paths);//传文件夹名和文件夹路径

                        } else {
                            // 正常其他类型逻辑
                            addSongList.clear();
                            addSongList.add(song);
                            addSongSheetPopupWindow = new AddSongSheetPopupWindow(mContext, addSongList);
                        }
                        addSongSheetPopupWindow.setOnDismissListener(this);//菜单消失回调
                        addSongSheetPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);//显示
                        break;
                    case R.id.rl_find_album://查看专辑
                        // Three guards, in order: no song, a library scan running
                        // (application.refresh), and an album tag that is empty or "unknown". Each
                        // shows a toast instead of opening the album.
                        if (song == null) {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.unable_album_info), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (application.refresh) {//如果正在扫描歌曲，就无法跳转
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.ref_data_album_info), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty(song.album) || song.album.equals("unknown"))//专辑为空或者unknown
                        {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.no_album_info), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        startAlbumActivity(song);
                        break;
                    case R.id.rl_add_myfavourite://添加到收藏
                        // Same toggle as favoriteClick, except the current state comes from
                        // mToolsUtil.isFavorite(song) instead of the row's isFavorite flag.
                        if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY || song.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {
                            List<String> paths = new ArrayList<>();
                            paths.add(song.path);
                            MsgProtocol.getInstance().addFolderToPlaylist("favorite", paths, onSetPlaylistListener);
                        } else {
                            if (SlidingApplication.getInstance().mToolsUtil.isFavorite(song)) {
                                Log.i(TAG, "del song from favorites");
                                addSongList.clear();
                                addSongList.add(song);
                                MsgProtocol.getInstance().removeFromPlaylist("favorite", addSongList, null);
                                for (SongInfo s : SlidingApplication.getInstance().favoritelist) {
                                    if (s.filename.equals(song.filename) && s.track == song.track && s.diskUuid.equals(song.diskUuid) && s.path.equals(song.path)) {
                                        SlidingApplication.getInstance().favoritelist.remove(s);
                                        break;
                                    }
                                }
                            } else {
                                Log.i(TAG, "add song to favorites");
                                addSongList.clear();
                                addSongList.add(song);
                                MsgProtocol.getInstance().addToPlaylist("favorite", 0, addSongList, null);
                                SlidingApplication.getInstance().favoritelist.add(song);
                            }
                        }
                        break;
                    case R.id.rl_music_info:
                        // The info popup shares this object's empty onDismiss listener.
                        SongInfoWindow songInfoWindow = new SongInfoWindow(mContext);
                        songInfoWindow.setDetailInfo(song);
                        songInfoWindow.setOnDismissListener(this);
                        songInfoWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 跳转到专辑详情
     *
     * @param song
     */
    private void startAlbumActivity(SongInfo song) {
        // Opens SortsActivity with extra_type_key 2 and the album, artist, genre and disk id.
        // extra_type_url is the first album cover, or "" when the song has none.
        Intent nextIntent = new Intent(mContext, SortsActivity.class);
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
        nextIntent.putExtras(bundle);
        mContext.startActivity(nextIntent);
    }

    @Override
    public void onDismiss() {
    }


    /**
     * Last play index computed by a click or by SWITCH_LOCAL_PLAY, kept in a field so the
     * same-list worker thread can read it.
     */
    int index = 0;
    private PlayerManage.SetPlaylistCb setPlaylistCbcb = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            // Only a successful replace records the time and clears mSwitchPlayList. A failed
            // replace leaves the flag true, so the next click sends the whole list again.
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                mSwitchTime = System.currentTimeMillis();
                mSwitchPlayList = false;
                Log.i("MsgProtocol", "listName:" + "----" + "playcomplete! cb time = !" + mSwitchTime);
            }
            return 0;
        }


    };
    /**
     * Reset to the current time at each openFile.
     */
    long tt = System.currentTimeMillis();
    private String albumPath = "";
    /**
     * Filenames of audio files covered by a cue sheet. Each name removes its entry from fileSongs
     * after the tracks are built.
     */
    private ArrayList<String> delList = new ArrayList<>();
    /**
     * True from the moment a .cue download starts until its callback runs. Only while it is false
     * does loadData post INIT_RESOURCE itself.
     */
    private boolean mbDelayLoad = false;
    /**
     * Created in a field initializer, so it runs messages on the looper of the thread that
     * constructs this object.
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
                    // An empty list keeps the overlay up with the "no file list" text (type 0); a
                    // non-empty one hides it.
                    if (fileSongs.size() > 0) {
                        setRefreshState(true, 0);
                    } else {
                        setRefreshState(false, 0);
                    }
                    // The adapter gets the live fileSongs list and is attached again, so the
                    // RecyclerView rebinds every row.
                    folderAdapter.setData(fileSongs);
                    folderRecyclerView.setAdapter(folderAdapter);
                    break;
                //播放本地歌曲
                case SWITCH_LOCAL_PLAY:
                    // The wait dialog closes first. The index is then taken from playSongList at
                    // fire time, and the same index, song, replace sequence as a direct local-play
                    // click follows, so success again clears mSwitchPlayList.
                    closeLoadingDlg();
                    if (mSwitchPlaySong == null) {
                        Log.d(TAG, "mSwitchPlaySong IS NULL!");
                        return;
                    }
                    index = getIndex(playSongList, mSwitchPlaySong.filename, mSwitchPlaySong.track);
                    Log.i(TAG, "play song list song name = " + mSwitchPlaySong.filename + ",---index = " + index);
                    MsgProtocol.getInstance().mediaPlayIndex(index, 1, null);
                    MsgProtocol.getInstance().mediaPlaySong(mSwitchPlaySong, null);
                    Log.i(TAG, "play song list song path = " + mSwitchPlaySong.path);
                    MsgProtocol.getInstance().clearAddToCurrentPlaylist(0, playSongList, setPlaylistCbcb);
                    break;
                // Redraws every row without rebinding data, for example after a favorite flag has
                // changed.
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
     * 添加到播放列表回调
     */
    private PlayerManage.SetPlaylistCb onSetPlaylistListener = new PlayerManage.SetPlaylistCb() {

        // Listener shared by the menu actions. It shows a success toast on status_success and a
        // failure toast for any other status.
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

    public void freshList() {
    }


    /**
     * 移除 文件夹
     *
     * @param fileSongs
     * @return
     */
    private ArrayList<SongInfo> deleteFloder(ArrayList<SongInfo> fileSongs) {
        // Returns a new list without folder, directory or samba entries; the argument is not
        // changed. For [folder, a.flac, b.mp3] it returns [a.flac, b.mp3], so each remaining
        // position drops by the number of folders in front of it.
        ArrayList<SongInfo> fs = new ArrayList<>();
        for (int i = 0; i < fileSongs.size(); i++) {
            if (fileSongs.get(i).fileType != SongInfo.FILE_TYPE_DIRECTORY && fileSongs.get(i).fileType != SongInfo.FILE_TYPE_BAIDU_DIRECTORY && fileSongs.get(i).fileType != SongInfo.FILE_TYPE_SAMBA) {
                fs.add(fileSongs.get(i));
            }
        }
        return fs;
    }

    /**
     * 获取播放歌曲的位置
     */
    private int getIndex(ArrayList<SongInfo> playSongList, String name, int track) {
        // Returns the first position whose filename and track both match. When none matches it
        // returns 0, not -1, so callers play the first entry instead of failing.
        for (int i = 0; i < playSongList.size(); i++) {
            if (playSongList.get(i).filename.equals(name) && playSongList.get(i).track == track) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 获取当前索引
     */
    public int getCurrPosition(SongInfo song) {
        // Returns the position in fileSongs of the first row that matches the playing song, or -1
        // for a null song or no match.
        if (song == null) {
            return -1;
        }
        for (int i = 0; i < fileSongs.size(); i++) {
            // Folder entries (1, 111) match when the song's path begins with the folder's path +
            // "/", so the button jumps to the folder that contains the playing song.
            // Other entries match by filename and track.
            if (fileSongs.get(i).fileType == SongInfo.FILE_TYPE_DIRECTORY || fileSongs.get(i).fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {
                if (song.path.startsWith(fileSongs.get(i).path + "/")) {
                    return i;
                }
            } else {
                if (fileSongs.get(i).filename.equals(song.filename) && fileSongs.get(i).track == song.track) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Same path the view was built with, never changed after construction.
     */
    public String getCurrPath() {
        return mPath;
    }

    /**
     * 接收所有发送过来的消息 消息组件化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageToAll event) {

        // EventBus delivers these on the main thread (ThreadMode.MAIN), so the adapter and fields
        // can be touched directly. Messages with empty text are ignored.
        String message = event.getMessage();//获取消息们
        if (TextUtils.isEmpty(message)) {
            return;
        }
        CmdParam cmd = event.getCmdParam();
        switch (message) {

            case "msg_update_current_play_list":  //更新当前播放列表的消息
                Log.d("MsgProtocol", "Constant.MSG_UPDATE_CURRENT_PLAY_LIST");
                // An update arriving within 100 ms of the last successful replace leaves
                // mSwitchPlayList false, so the next click only moves the index. A later update
                // sets it true, and the next click sends the whole folder again.
                if (System.currentTimeMillis() - mSwitchTime > 100) {  //切歌
                    Log.d(TAG, "switch  to  notity use time = " + (System.currentTimeMillis() - mSwitchTime));
                    mSwitchPlayList = true;
                }

                break;
            case "msg_update_song_change"://更新播放的歌曲
                // Redraws the rows, for example to move the playing mark to the new song.
                folderAdapter.notifyDataSetChanged();
                break;

            case "msg_update_favorite_list":  //更新喜欢歌单列表变化
            {
                Log.i(TAG, "Recv MSG_UPDATE_FAVORITE_LIST name = ");
                // Debounced: messages arriving within 200 ms of each other collapse into one
                // redraw.
                handler.removeMessages(FRESH_SONG_LIST);
                handler.sendEmptyMessageDelayed(FRESH_SONG_LIST, 200);
            }

            break;

            case "msg_update_favourite_song": //更新单曲的收藏状态
            {
                Log.i(TAG, "Recv MSG_UPDATE_FAVOURITE_SONG  ");
                // param_str carries a SongInfo as JSON. An empty string ends handling here, before
                // any parsing.
                if (TextUtils.isEmpty(cmd.param_str)) {
                    Log.i(TAG, "cmd.param_str is null");
                    return;
                }
                SongInfo temp = GsonUtil.GsonToBean(cmd.param_str, SongInfo.class);
                Log.i(TAG, "---------UPdata song favourite---------");
                Log.i(TAG, "song filename = " + temp.filename);
                Log.i(TAG, "song track = " + temp.track);
                Log.i(TAG, "song diskUuid = " + temp.diskUuid);
                Log.i(TAG, "song path = " + temp.path);
                Log.i(TAG, "song isFavorite = " + temp.isFavorite);
                // Matches on filename, track, diskUuid and path. Only the first match is updated
                // and redrawn.
                for (SongInfo song : fileSongs) {
                    if (temp.filename.equals(song.filename) && temp.track == song.track && temp.diskUuid.equals(song.diskUuid) && temp.path.equals(song.path)) {
                        song.isFavorite = temp.isFavorite;
                        handler.sendEmptyMessage(FRESH_SONG_LIST);
                        break;
                    }
                }
                break;
            }


        }

    }

    /**
     * 释放资源
     */
    public void onDestroy() {
        if (mHandler != null) {
            // Drops the pending hide of the quick-position button. Messages on the handler field
            // are not removed here.
            mHandler.removeCallbacksAndMessages(null);
        }
        // Must be called once per instance; every constructor registers with EventBus.
        EventBus.getDefault().unregister(this);//解绑
    }


    /**
     * Downloads the text at the given URL in the background and shows it in the given TextView. An
     * empty path gives "".
     */
    class LoadTxtTask extends AsyncTask<String, Integer, String> {
        String path;
        TextView textView;

        public LoadTxtTask(TextView textView) {
            this.textView = textView;
        }

        @Override
        protected String doInBackground(String[] params) {
            path = params[0];
            Log.i(TAG, "path=" + path);
            if (TextUtils.isEmpty(path)) {
                return "";
            }
            StringBuffer sb = new StringBuffer();
            try {
                URL url = new URL(path);
                Log.i(TAG, "url=" + url);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // Only the connect timeout is set (5000 ms); no read timeout is set here.
                connection.setConnectTimeout(5000);
                connection.setRequestMethod("GET");
                InputStream inputStream = connection.getInputStream();
                if (inputStream != null) {
                    BufferedInputStream bis = new BufferedInputStream(inputStream);
                    // The charset comes from EncodeUtil.getFileCharset applied to the buffered
                    // stream, and that same stream is then read as text.
                    String filecharset = EncodeUtil.getFileCharset(bis);
                    InputStreamReader isr = new InputStreamReader(bis, filecharset);
                    BufferedReader buffer = new BufferedReader(isr);
                    String result = "";

                    // Each line gets "\n" appended, so the result ends with a newline whenever at
                    // least one line was read.
                    while ((result = buffer.readLine()) != null) {
                        sb.append(result + "\n");
                    }
                    inputStream.close();
                    bis.close();
                    buffer.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Returning from finally means any text read before a failure is still shown, and
                // the exception that caused it goes no further than its catch block.
                return sb.toString();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the UI thread, so the view can be set directly.
            textView.setText(result);
        }
    }

    /**
     * Opens the PDF URL in the background and hands the open stream to PDFView, which reads it
     * during load().
     */
    class LoadPdfTask extends AsyncTask<String, Integer, InputStream> {
        String path;
        PDFView pdfView;

        public LoadPdfTask(PDFView pdfView) {
            this.pdfView = pdfView;
        }

        @Override
        protected InputStream doInBackground(String[] params) {
            path = params[0];
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            try {
                URL url = new URL(path);
                Log.i(TAG, "url=" + url);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(5000);
                connection.setRequestMethod("GET");
                // The stream is returned still open; the view reads it in onPostExecute.
                InputStream inputStream = connection.getInputStream();
                return inputStream;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Throwable e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            super.onPostExecute(inputStream);
            // A null stream means an empty path or a failed connection. Nothing is loaded, and the
            // layout stays empty.
            if (inputStream == null) {
                Log.i(TAG, "null null null");
                return;
            }
            // Shows the PDF with vertical scrolling and swipe on, double tap off, starting at page
            // 0, with no annotations, no password, no scroll handle, antialiasing on and no gap
            // between pages.
            pdfView.fromStream(inputStream).enableSwipe(true).swipeHorizontal(false).enableDoubletap(false).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();
        }
    }
}
