/*
 * Shows the songs of one album, artist or genre from the device database, picked by the type
 * extra. The screen has a header cover, a bottom now-playing bar and a multi-select edit mode.
 * onCreate reads the intent extras, builds the list, requests the songs through MsgProtocol and
 * wires the listeners. Results come back through callback objects that post to the main-thread
 * handler, and its message codes drive the list, header and music-bar updates. Bus messages
 * arriving in onEventMainThread refresh play state, progress, input source and artwork, or close
 * the screen. Tapping a song starts it and can replace the current playlist with the whole
 * category, behind a 3-second wait dialog when play is not local.
 */
package com.jf.sidemenu2.UI.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.view.AddSongSheetPopupWindow;
import com.jf.sidemenu2.UI.view.MorePopupWindow;
import com.jf.sidemenu2.UI.view.SongInfoWindow;
import com.jf.sidemenu2.UI.view.SwitchLocalWaitView;
import com.jf.sidemenu2.adapters.TypeListAdapter;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.ActivitySortsBinding;
import com.jf.sidemenu2.interfaces.AppBarStateChangeListener;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.utile.ClickUtil;
import com.jf.utile.ImageLoaderUtil;
import com.jf.utile.MusicUtil2;
import com.jf.utile.ToolsUtil;
import com.jf.utile.ViewUtil;
import com.sollenex.msgmodule.DbManage;
import com.sollenex.msgmodule.ImageManage;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.MsgProtocol;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

/**
 * The activity is its own click listener, the list adapter's callback for the per-row more button,
 * the more-window's menu callback and the dismiss listener for every popup it opens.
 */
public class SortsActivity extends BaseActivity implements View.OnClickListener, TypeListAdapter.Callback, MorePopupWindow.Callback, PopupWindow.OnDismissListener {

    /**
     * Rows shown in the list, in server order. The list is cleared and appended only inside
     * runnables posted to the handler, so the main looper owns its writes. The item-click worker
     * thread reads it by position.
     */
    public ArrayList<SongInfo> alBumSongList = new ArrayList<>();
    /**
     * Category selector read from the extras: initList treats 2 as album, 1 as artist and 3 as
     * genre. Any other value requests nothing, so the screen stays on its loading state.
     */
    private int type;
    /**
     * Category name from the extras. It is used as the album query and as the title text. The
     * literal "unknown" is sent to the server as an empty name.
     */
    private String name;
    /**
     * Header artwork reference from the extras. It may be a cached file name, an http URL or an
     * smb path, and updateClassifyBitmap picks the loader by its form.
     */
    private String imgUrl = "";
    private String num;
    private RequestOptions options;
    private String diskUuid = "";
    private String artist = "";
    private String genre = "";
    private Thread mPlayStateThread = null;
    private TypeListAdapter typeListAdapter;
    /**
     * Message codes for the handler below. Each code maps to one case there, and INIT_RESOURCE (0)
     * is the one that fills the list.
     */
    private static final int UPDATE_PLAYING = 1;
    private static final int UPDATE_TIME = 2;
    private static final int FRESH_SONG_ALBUM = 3;
    private static final int SHOW_PROGRESS = 4;
    private static final int UPDATE_INPUT_INFO = 5;
    private static final int UPDATE_INPUT_EXTERNAL = 6;
    private static final int UPDATE_PLAY_ALL_STATE = 7;
    private static final int SWITCH_LOCAL_PLAY = 8;
    private static final int SHOW_SWITCHWAIT_DIALOG = 9;
    private static final int FRESH_CLASSIFY_ALBUM = 10;
    private static final int INIT_RESOURCE = 0;
    private static final String TAG = "SortsActivity";
    /**
     * Scratch list reused by each single-song action: it is cleared and then given exactly one
     * song before being passed to a MsgProtocol playlist call.
     */
    private ArrayList<SongInfo> addSongList = new ArrayList<>();
    private MorePopupWindow morePopupWindow;
    private AddSongSheetPopupWindow addSongSheetPopupWindow;
    private GridLayoutManager gridLayoutManager;
    /**
     * Last play state copied from the application on a status message. Only the exact string
     * "playing" selects the play-button drawable.
     */
    private String state = "stop";
    /**
     * Playback position and track length from the last time message, pushed into the progress view
     * by setSeekBarProgress.
     */
    private int currPlayTime = 0;
    private int total = 0;
    private Context context;
    private int defaultImg;
    /**
     * Total song count reported by the server for this category, shown in the header. It can be
     * larger than the number of rows received so far.
     */
    private int mTotal;
    private ActivitySortsBinding binding;
    int index = 0;
    private SwitchLocalWaitView loadingDialog;
    /**
     * True when the next tap must rebuild the current playlist from this category. setPlaylistCbcb
     * clears it after a successful rebuild. A playlist-change message that arrives more than 500
     * ms later sets it again.
     */
    private boolean mSwitchPlayList = true;
    /**
     * Time of the last successful playlist rebuild, compared against playlist-change messages to
     * tell a late change from one that follows right after the rebuild.
     */
    private long mSwitchTime = 0;
    /**
     * Position and song of the most recent tap when play is not local. They are held until the
     * delayed SWITCH_LOCAL_PLAY message acts on them, so a later tap inside the 3-second wait
     * replaces both.
     */
    private int mSwitchIndex = 0;
    private SongInfo mSwitchPlaySong = null;

    /**
     * Receives pages of category songs. Both pending and finished statuses count as data, so a
     * multi-page reply is appended page by page, and a page with offset 0 first clears the list.
     * Any other status only logs.
     */
    DbManage.GetDbCategoriesSongsCb onGetAlbumSonglistListener = new DbManage.GetDbCategoriesSongsCb() {
        @Override
        public int onGetDbCategoriesSongs(String categories, int total, int offset, List<SongInfo> songs, Object appData, IMsgModuleConstants.TransmitStatus status) {
            Log.d(TAG, "categories name = " + categories + "-----status = " + status);
            if (status == IMsgModuleConstants.TransmitStatus.status_pending ||
                    status == IMsgModuleConstants.TransmitStatus.status_finished) {
                Log.d(TAG, "onGetDbCategoriesSongs SUCCESS! total =  " + total);
                Log.d(TAG, "onGetDbCategoriesSongs SUCCESS! offset =  " + offset);
                Log.d(TAG, "onGetDbCategoriesSongs SUCCESS! szie =  " + (songs != null ? songs.size() : 0));
                // The header count uses the total reported by the server, not the number of songs
                // received so far. It is stored even when this page is empty. Both are set on the
                // handler's looper, which reads and shows the list.
                handler.post(() -> {
                    mTotal = total;
                    if (songs != null && songs.size() > 0) {
                        Log.i(TAG, "songs != null");
                        //刷新进来
                        if (offset == 0) {
                            alBumSongList.clear();
                        }
                        // A page at a non-zero offset appends after the rows already present. A
                        // repeated page with a non-zero offset is appended again.
                        alBumSongList.addAll(songs);
                    }
                });
            } else {
                Log.i(TAG, "onGetPlaylist failed! ");
            }
            // Sent even on failure, so the handler can show the no-song-list message. It is queued
            // after the runnable posted above on the same handler, so the list is already updated
            // when INIT_RESOURCE runs.
            handler.sendEmptyMessage(INIT_RESOURCE);
            return 0;
        }
    };
    /**
     * Result of removing a song from the favorite playlist. It only shows a toast. The local
     * favorite list has already been edited by menuClick, whatever the status.
     */
    private PlayerManage.SetPlaylistCb onDelPlaylistListener = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG, "delete success!");
                Toast.makeText(SortsActivity.this, R.string.remove_the_success, Toast.LENGTH_SHORT).show();
            } else {
                Log.i(TAG, "delete failed!");
                Toast.makeText(SortsActivity.this, R.string.remove_the_failure, Toast.LENGTH_SHORT).show();
            }
            return 0;
        }
    };
    /**
     * Shared result for add-to-current, insert-next and add-to-favorite requests. It shows a
     * success or failure toast and changes no local state.
     */
    private PlayerManage.SetPlaylistCb onSetPlaylistListener = new PlayerManage.SetPlaylistCb() {

        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG, "SET PLAY LIST SUCCESS");
                Toast.makeText(SortsActivity.this, getResources().getString(R.string.successfully_added), Toast.LENGTH_SHORT).show();
            } else {
                Log.i(TAG, "SET PLAY LIST failed!");
                Toast.makeText(SortsActivity.this, getResources().getString(R.string.fail_to_add), Toast.LENGTH_SHORT).show();
            }
            return 0;
        }
    };
    /**
     * Artwork result for the music-bar corner image. On success the device path is mapped to a
     * local cached path, and FRESH_SONG_ALBUM carries it to the handler. An empty local path drops
     * the update silently.
     */
    private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb() {
        @Override
        public int onGetPicture(String diskUUID, String imagePath, Object appDate, IMsgModuleConstants.TransmitStatus status) {

            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.d(TAG, "uuid:" + diskUUID + ", filename:" + imagePath + ", index = " + appDate);
                String localImagePath = MsgProtocol.getInstance().getLocalPath(diskUUID, imagePath);
                Log.i(TAG, "Find album path = " + localImagePath);
                if (!TextUtils.isEmpty(localImagePath)) {
                    Message message = Message.obtain();
                    message.what = FRESH_SONG_ALBUM;
                    message.obj = localImagePath;
                    handler.sendMessage(message);
                }
            }
            return 0;
        }
    };
    /**
     * Artwork result for the header cover, requested by updateClassifyBitmap. A local path is
     * forwarded as FRESH_CLASSIFY_ALBUM. Failures leave whatever image the header already shows.
     */
    private ImageManage.GetPictureCb onGetClassifyPicture = new ImageManage.GetPictureCb() {
        @Override
        public int onGetPicture(String diskUUID, String imagePath, Object appDate, IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                String localImagePath = MsgProtocol.getInstance().getLocalPath(diskUUID, imagePath);
                if (!TextUtils.isEmpty(localImagePath)) {
                    Message message = Message.obtain();
                    message.what = FRESH_CLASSIFY_ALBUM;
                    message.obj = localImagePath;
                    handler.sendMessage(message);
                }
            }
            return 0;
        }
    };
    /**
     * Created on the activity's construction thread, the main thread, so all cases below run
     * there. Callbacks and the item-click worker thread send messages here instead of touching
     * views directly.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_RESOURCE:
                    // An empty list shows the message panel with its spinner hidden. Otherwise the
                    // header text is refreshed, and the adapter is given the list and set on the
                    // RecyclerView again on each page.
                    if (binding != null && binding.llRefreshing != null) {
                        if (alBumSongList.size() == 0) {
                            binding.llRefreshing.setVisibility(View.VISIBLE);
                            binding.progressBar.setVisibility(View.GONE);
                            binding.tvRefreshing.setText(R.string.not_get_song_list);
                        } else {
                            if (alBumSongList.get(0) == null) {
                                Log.i(TAG, "alBumSongList.get(0) == null");
                            }
                            setTextString();
                            binding.llRefreshing.setVisibility(View.GONE);
                            typeListAdapter.setData(alBumSongList);
                            binding.recyclerView.setAdapter(typeListAdapter);
                        }
                    } else {
                        Log.i(TAG, "llRefreshing == null");
                    }
                    break;
                case UPDATE_PLAYING:
                    Log.i(TAG, "UPDATE_PLAYING");
                    // Matches the strings from playSongInfo.getState(). Any state other than
                    // "playing", including "stop", shows the other drawable.
                    if (state.equals("playing")) {
                        binding.musicBarLayout.ivPlayPause.setImageResource(R.drawable.bottom_play_btn_bg);
                    } else {
                        binding.musicBarLayout.ivPlayPause.setImageResource(R.drawable.bottom_pause_btn_bg);
                    }
                    break;
                case UPDATE_TIME:
                    setSeekBarProgress();
                    break;
                case FRESH_SONG_ALBUM:
                    Log.d(TAG, "Fresh FRESH_SONG_ALBUM");
                    if (binding == null) {
                        break;
                    }
                    // binding is null after onDestroy. A picture callback arriving late can still
                    // post here, so the check prevents a crash.
                    String path = (String) msg.obj;
                    updateBitmap(path);
                    break;
                case FRESH_CLASSIFY_ALBUM:
                    if (binding == null) {
                        break;
                    }
                    String classifyPath = (String) msg.obj;
                    Glide.with(SortsActivity.this).load(classifyPath).into(binding.ivSortAlbum);
                    ImageLoaderUtil.getInstance().loadBigImage(SortsActivity.this, classifyPath, binding.ivSortAlbumDim);
                    break;
                case SHOW_PROGRESS:
                    setRefreshState(true);
                    break;
                case UPDATE_INPUT_INFO:
                    String formatStr = (String) msg.obj;
                    int bitDepth = msg.arg1;
                    int sampRate = msg.arg2;
                    setInputData(formatStr, bitDepth, sampRate);
                    break;
                case UPDATE_INPUT_EXTERNAL:
                    // Only local play without USB-to-PC gets the full setViewData refresh, since
                    // that path needs the current song. External inputs and USB-to-PC just swap
                    // the corner icon.
                    if (SlidingApplication.getInstance().sysConfig.externInput != 5 || SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                        updateInputBitmap();
                    } else {
                        setViewData();
                    }
                    break;
                case UPDATE_PLAY_ALL_STATE:
                    // A song change refreshes the music bar and redraws the rows, so the adapter
                    // can mark the new current song.
                    setViewData();
                    if (typeListAdapter != null) {
                        typeListAdapter.notifyDataSetChanged();
                    }
                    break;
                case SWITCH_LOCAL_PLAY:
                    Log.i(TAG, "recv SWITCH_LOCAL_PLAY  close loading dlg");
                    closeLoadingDlg();
                    // The delayed switch message carries no data. It acts on the song and index
                    // stored by the last tap, and returns early when no song was stored.
                    if (null == mSwitchPlaySong) {
                        Log.i(TAG, "mSwitchPlaySong IS NULL!");
                        return;
                    }
                    long time = System.currentTimeMillis();
                    String art = "";
                    Log.i(TAG, "play song list song name = " + mSwitchPlaySong.filename + ",---index = " + mSwitchIndex);
                    // The name extra is passed as the category key only when it is not "unknown";
                    // otherwise an empty string is sent. This branch uses name for artist and
                    // genre screens as well as albums.
                    if (!name.equals("unknown"))
                        art = name;
                    // Starts the tapped song first, then asks the server to clear the current
                    // playlist and refill it from the category. setPlaylistCbcb marks the playlist
                    // as built when that succeeds.
                    MsgProtocol.getInstance().mediaPlayIndex(mSwitchIndex, 1, null);
                    MsgProtocol.getInstance().mediaPlaySong(mSwitchPlaySong, null); //play the index song
                    // Category code per screen type, following the log labels: album screens send
                    // 2, artist screens 4 and genre screens 8. The same mapping appears in the
                    // item-click handler.
                    switch (type){
                        case 2:
                            Log.i(TAG, "CategoriesInfo.CATEGORIES_ALBUM  clear play list");
                            MsgProtocol.getInstance().clearAddCategoriesToCurrentPlaylist(2, art, setPlaylistCbcb);
                            break;
                        case 1:
                            Log.i(TAG, "CategoriesInfo.CATEGORIES_ARTIST  clear play list");
                            MsgProtocol.getInstance().clearAddCategoriesToCurrentPlaylist(4, art, setPlaylistCbcb);
                            break;
                        case 3:
                            Log.i(TAG, "CategoriesInfo.CATEGORIES_GENRE  clear play list");
                            MsgProtocol.getInstance().clearAddCategoriesToCurrentPlaylist(8, art, setPlaylistCbcb);
                            break;
                    }

                    break;
                case SHOW_SWITCHWAIT_DIALOG:
                    showLoadingDlg();
                    break;
            }
        }
    };
    //set add play list cb
    private PlayerManage.SetPlaylistCb setPlaylistCbcb = new PlayerManage.SetPlaylistCb() {

        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            // Only success stamps the time and clears mSwitchPlayList. After a failure the next
            // tap rebuilds the playlist again.
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                mSwitchTime = System.currentTimeMillis();
                mSwitchPlayList = false;
                Log.i("MsgProtocol", "listName:----playcomplete! cb time = !" + mSwitchTime);
            }

            return 0;
        }

    };
    /**
     * Separate handler used only to schedule and cancel hiding the quick-position button, so
     * removeCallbacks here cannot drop messages of the main handler.
     */
    private Handler mHandler = new Handler();
    /**
     * Hides the quick-position button. It is posted 2000 ms after scrolling stops and cancelled
     * when scrolling starts again.
     */
    private Runnable mLetterThread = new Runnable() {

        @Override
        public void run() {
            if (binding != null && binding.ivQuickPosition != null) {
                binding.ivQuickPosition.setVisibility(View.GONE);
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the enter animation before the window appears; finish uses the matching exit pair.
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // When the application holds a pre-inflated sort view, it is bound instead of inflating a
        // new layout. onDestroy detaches it from its parent so it can be attached again next time.
        if (SlidingApplication.getInstance().sortView != null) {
            Log.i(TAG, "reload view");
            binding = ActivitySortsBinding.bind(SlidingApplication.getInstance().sortView);
            setContentView(binding.getRoot());
        } else {
            binding = ActivitySortsBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
        }
        context = this;
        defaultImg = R.mipmap.large_album_default;
        options = new RequestOptions().placeholder(defaultImg);
        // initValue must run before initView, which writes name into the title views. initView
        // must run before initListener, which registers listeners on the adapter it creates.
        initValue();
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // A grid with a span count of 1 lays rows out like a vertical list.
        gridLayoutManager = new GridLayoutManager(this, 1);
        binding.musicBarLayout.llDeleteMusic.setVisibility(View.GONE);
        binding.choiceCount.cbChoiceAll.setChecked(false);
        binding.tvSortsAlbum.setText(name);
        binding.toolbarTitle.setText(name);
        typeListAdapter = new TypeListAdapter(this, gridLayoutManager, this);
        typeListAdapter.setFooterView(this, R.layout.footer_item);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        // Starts outside edit mode. setViewState(false) also clears the application's shared
        // selection lists left over from another screen.
        setViewState(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding != null) {
            application.mToolsUtil.changeFixWindow(binding.coordinatorLayout);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Missing extras keep the field defaults, except that getString returns null for a missing
     * key. An exception here is logged and leaves the remaining fields at their defaults.
     */
    private void initValue() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    type = bundle.getInt("extra_type_key");
                    name = bundle.getString("extra_type_value");
                    imgUrl = bundle.getString("extra_type_url");
                    diskUuid = bundle.getString("extra_type_disk_uuid");
                    genre = bundle.getString("extra_type_genre");
                    artist = bundle.getString("extra_type_artist");
                    Log.i(TAG, "type = " + type + " name=" + name + " imgUrl=" + imgUrl + " diskuuid=" + diskUuid);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "initValue e:" + e);
        }
    }

    private void stopPlayStateThread() {
        if (mPlayStateThread != null) {
            mPlayStateThread.interrupt();
            mPlayStateThread = null;
        }

    }

    /**
     * Nothing is requested when the client connection is not open. The list then keeps its initial
     * layout until a later message updates it.
     */
    private void initData() {
        if (application.clientOpen) {
            setViewData();
            initList();
        }
    }

    /**
     * Each branch issues one database request with offset 0 and the same count argument 0. Replies
     * of every branch go to onGetAlbumSonglistListener. A thrown exception is logged, and no
     * INIT_RESOURCE follows in that case.
     */
    private void initList() {
        Log.i(TAG, "initList-----type = " + type);
        try {
            if (type == 2) {
                // "unknown" names the group of songs without a tag, so it is queried as an empty
                // name; for example an album extra of "unknown" calls dbGetSongsInAlbum with "".
                if (name.equals("unknown")) {
                    MsgProtocol.getInstance().dbGetSongsInAlbum("", 0, 0, onGetAlbumSonglistListener, null);
                } else {
                    Log.i(TAG, "load album songs name = " + name);
                    MsgProtocol.getInstance().dbGetSongsInAlbum(name, 0, 0, onGetAlbumSonglistListener, null);
                }
            } else if (type == 1) {
                if (artist.equals("unknown")) {
                    MsgProtocol.getInstance().dbGetSongsInArtist("", 0, 0, onGetAlbumSonglistListener, null);

                } else {
                    Log.i(TAG, "load artist songs name = " + artist);
                    MsgProtocol.getInstance().dbGetSongsInArtist(artist, 0, 0, onGetAlbumSonglistListener, null);
                }
            } else if (type == 3) {
                if (genre.equals("unknown")) {
                    MsgProtocol.getInstance().dbGetSongsInGenre("", 0, 0, onGetAlbumSonglistListener, null);
                } else {
                    Log.i(TAG, "load genre songs name = " + genre);
                    MsgProtocol.getInstance().dbGetSongsInGenre(genre, 0, 0, onGetAlbumSonglistListener, null);
                }
            }
        } catch (Exception e) {
            Log.i(TAG, "loadDbSongs e:" + e);
        }
    }

    private SongInfo curSong;

    /**
     * Refreshes the music bar from the application's current song: play button, progress, title,
     * format line, header art and corner image. With no current song only the header artwork is
     * updated.
     */
    private void setViewData() {
        Log.i(TAG, "---====setViewData()====---");
        curSong = application.playSongInfo.getCurSong();
        // Without a current song the header cover is still loaded, since it depends only on the
        // imgUrl extra.
        if (curSong == null) {
            Log.i(TAG, "setViewData: curSong is null!");
            updateClassifyBitmap(imgUrl);
            return;
        }
        if (application.playSongInfo.getState().equals("playing")) {
            Log.i(TAG, "set play button");
            binding.musicBarLayout.ivPlayPause.setImageResource(R.drawable.bottom_play_btn_bg);
        } else {
            Log.i(TAG, "set pause button");
            binding.musicBarLayout.ivPlayPause.setImageResource(R.drawable.bottom_pause_btn_bg);
        }

        setSeekBarProgress();

        // The title wins; the file name is used only when the title is empty. When both are empty
        // the text view keeps its old value.
        if (TextUtils.isEmpty(curSong.title)) {
            if (!TextUtils.isEmpty(curSong.filename)) {
                binding.musicBarLayout.tvSongName.setText(curSong.filename);
            }
        } else {
            binding.musicBarLayout.tvSongName.setText(curSong.title);
        }

        setSongInfo(application.playSongInfo.getCurSong());
        Log.i(TAG, "song path = " + application.playSongInfo.getSongPath());
        updateClassifyBitmap(imgUrl);
        // Input 5 is the branch the log calls local play. Every other input value only gets a
        // source icon in the switch below.
        if (SlidingApplication.getInstance().sysConfig.externInput == 5) {
            Log.d(TAG, "current is local play");
            if (SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                Glide.with(context).load(R.mipmap.bottom_usb_icon).into(binding.musicBarLayout.ivCorner);
            } else {
                if (curSong.isDetailed) {
                    // coverSelect must index into albumCover: with two covers, coverSelect 1 is
                    // used and coverSelect 2 falls through to the default image. A negative value
                    // also gives the default.
                    if (curSong.coverSelect >= 0 && curSong.albumCover.size() >= (curSong.coverSelect + 1)) {
                        String albumCover = curSong.albumCover.get(curSong.coverSelect);
                        if (!TextUtils.isEmpty(albumCover)) {
                            Log.i(TAG, "song album name  = " + albumCover);
                            // For the disk ids listed in this condition the cover string is read
                            // by its form: an http URL, a device path containing "/", or a bare
                            // file name.
                            if (curSong.diskUuid.equals(MusicConstant.LOCALMUSIC)
                                    || curSong.diskUuid.equals(MusicConstant.BAIDUMUSIC)
                                    || curSong.diskUuid.equals(MusicConstant.AIRABLE)
                            ) {
                                if (albumCover.startsWith("http")) {//网络图片路径
                                    Log.i(TAG, "This is http path!");
                                    Glide.with(SlidingApplication.getInstance()).load(albumCover).apply(application.options).into(
                                            binding.musicBarLayout.ivCorner);
                                } else if (albumCover.contains("/")) { //设备本地图片路径
                                    Log.i(TAG, "This is device local image path!");
                                    // A device path is requested with an empty disk id. The answer
                                    // returns through onGetPicture as FRESH_SONG_ALBUM.
                                    MsgProtocol.getInstance().getAlbumCover("", albumCover, onGetPicture, null);
                                } else {
                                    Log.i(TAG, "This is  image name path!");
                                    // A bare name is looked up in the local cache first. Only a
                                    // cache miss goes to the device.
                                    String path = MsgProtocol.getInstance().getLocalPath(curSong.diskUuid, albumCover);
                                    if (!TextUtils.isEmpty(path)) {
                                        updateMusicBarBitmap(path);
                                    } else {
                                        MsgProtocol.getInstance().getAlbumCover(curSong.diskUuid, albumCover, onGetPicture, null);
                                    }
                                }
                            } else if (curSong.diskUuid.equals(MusicConstant.SAMBAMUSIC)) {
                                updateSmbBitmap(albumCover);
                            } else {
                                // Other disks use the song's own disk id for both the cache lookup
                                // and the device request.
                                String path = MsgProtocol.getInstance().getLocalPath(curSong.diskUuid, albumCover);
                                if (!TextUtils.isEmpty(path)) {
                                    updateBitmap(path);
                                } else {
                                    MsgProtocol.getInstance().getAlbumCover(curSong.diskUuid, albumCover, onGetPicture, null);
                                }
                            }
                        } else { //封面专辑名为空，显示默认封面
                            updateBitmap("no");
                        }
                    } else {//不能从这里获得专辑封面的名字的索引，显示默认封面
                        updateBitmap("no");
                    }
                } else {//未获得过歌曲的详细信息 直接显示默认封面
                    updateBitmap("no");
                }
            }
        } else {
            // Picks the corner icon for external inputs. Input 0 shows the S/PDIF icon on devModel
            // 2 and the coaxial icon otherwise. Values with no case leave the corner image
            // unchanged.
            switch (SlidingApplication.getInstance().sysConfig.externInput) {
                case 0:
                    if (SlidingApplication.getInstance().devModel == 2) {
                        Glide.with(context).load(R.mipmap.bottom_spdif_icon).into(binding.musicBarLayout.ivCorner);
                    } else {
                        Log.d(TAG, "current coaxial play");
                        Glide.with(context).load(R.mipmap.bottom_coaxial_icon).into(binding.musicBarLayout.ivCorner);
                    }
                    break;
                case 1:
                    Log.d(TAG, "current optial play");
                    Glide.with(context).load(R.mipmap.bottom_spdif_icon).into(binding.musicBarLayout.ivCorner);
                    break;
                case 6:
                    Log.d(TAG, "current bluetooth play");
                    Glide.with(context).load(R.mipmap.bottom_bluttooth_icon).into(binding.musicBarLayout.ivCorner);
                    break;
            }
        }
    }

    /**
     * Builds the line "FORMAT | bit width | sample rate | bitrate". Any exception, such as a null
     * format, is logged, and the text view keeps its previous line.
     */
    private void setSongInfo(SongInfo songInfo) {
        Log.i(TAG, "---==== setSongInfo ====---");
        try {
            int bitDepth = songInfo.bitDepth;
            int sampleRate = songInfo.samplerate;
            Log.d(TAG, "sampleRate = " + sampleRate);
            Log.d(TAG, "bitDepth = " + bitDepth);
            // A positive MQA sample rate replaces the plain one and later makes the format show as
            // MQA, unless PCM or DSD matched first.
            if (songInfo.mqaSamplerate > 0) {
                Log.d(TAG, "USE msq samplerate");
                sampleRate = songInfo.mqaSamplerate;
            }
            int bitrate = songInfo.bitrate;
            Log.d(TAG, "bitrate = " + bitrate);
            String bitWidthString = songInfo.bitDepth + "Bit";
            String formatStr = songInfo.format;
            Log.d(TAG, "format = " + formatStr);
            // DSD-family formats reported with a bit depth other than 1 are shown as 1 bit at
            // eight times the rate. For example, a format "dsd64" at 352800 becomes 2822400, which
            // is over one million, so it is shown in MHz.
            if ((formatStr.startsWith("dsd") || formatStr.startsWith("dst") || formatStr.startsWith("dff")) && bitDepth != 1) {
                sampleRate = sampleRate * 8;
                bitWidthString = "1Bit";
            }
            Log.d(TAG, "sampleRate  * 8 = " + sampleRate);

            // Only formats starting with "pcm", or "dsd" plus more text, are renamed. Other
            // formats such as "dff" keep their raw string, upper-cased later.
            if (formatStr.startsWith("pcm")) {
                formatStr = "PCM";
            } else if (formatStr.startsWith("dsd") && formatStr.length() > 3) {
                formatStr = "DSD";
            } else if (songInfo.mqaSamplerate > 0) {
                formatStr = "MQA";
            }
            String rateStr;
            // The scale is chosen by magnitude. A value of exactly 1000 or 1000000, or anything up
            // to 1000, matches neither range and shows just the unit.
            if (sampleRate > 1000000) {
                rateStr = MusicUtil2.getSingleton(SortsActivity.this).formatRateOne(sampleRate) + "MHz";
            } else if (sampleRate > 1000 && sampleRate < 1000000) {
                rateStr = MusicUtil2.getSingleton(SortsActivity.this).formatRateOne(sampleRate) + "KHz";
            } else {
                rateStr = "Hz";
            }
            String bitrateStr;
            if (bitrate > 1000000) {
                bitrateStr = MusicUtil2.getSingleton(SortsActivity.this).formatRateOne(bitrate) + "Mbps";
            } else if (bitrate > 1000 && bitrate < 1000000) {
                bitrateStr = MusicUtil2.getSingleton(SortsActivity.this).formatRateOne(bitrate) + "Kbps";
            } else {
                bitrateStr = "bps";
            }


            // PCM is replaced by the file extension when one exists: a file "track.flac" shows
            // FLAC. A name whose only dot is at index 0 keeps PCM.
            if (formatStr.equals("PCM")) {
                if (!TextUtils.isEmpty(songInfo.filename)) {
                    int i = songInfo.filename.lastIndexOf(".");
                    if (i > 0) {
                        formatStr = songInfo.filename.substring(i + 1).toUpperCase();
                    }
                }
            }

            // Example result: "DSD | 1Bit | <rate>MHz | <bitrate>Mbps", with both numbers
            // formatted by MusicUtil2.formatRateOne.
            String infoString = formatStr.toUpperCase() + " | " + bitWidthString + " | " + rateStr + " | " + bitrateStr;
            binding.musicBarLayout.tvSongInfo.setText(infoString);
        } catch (Exception e) {
            Log.e(TAG, "setSongInfo e:" + e);
        }
    }


    /**
     * Shows an external input's name and its "format | rate" line from an input-info message.
     * bitDepth is received but not shown.
     */
    private void setInputData(String formatStr, int bitDepth, int sampRate) {
        if (binding.musicBarLayout.tvSongName != null && binding.musicBarLayout.tvSongInfo != null) {
            Log.d(TAG, "sysConfig.externInput = " + SlidingApplication.getInstance().sysConfig.externInput);
            switch (SlidingApplication.getInstance().sysConfig.externInput) {
                case 0:
                    if (SlidingApplication.getInstance().devModel == 2) {
                        binding.musicBarLayout.tvSongName.setText("spdif");
                    } else {
                        binding.musicBarLayout.tvSongName.setText(getString(R.string.coaxial));
                    }
                    break;
                case 1:
                    binding.musicBarLayout.tvSongName.setText(getString(R.string.optical));
                    break;
                // On input 5 the name changes only for USB-to-PC. Otherwise the current song's
                // title stays.
                case 5:
                    if (SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                        binding.musicBarLayout.tvSongName.setText("USB");
                    }

                    break;
                case 6:
                    binding.musicBarLayout.tvSongName.setText(getString(R.string.bt));
                    break;
            }

            String rateStr;
            if (sampRate > 1000000) {
                rateStr = MusicUtil2.getSingleton(SortsActivity.this).formatRateOne(sampRate) + "MHz";
            } else if (sampRate > 1000 && sampRate < 1000000) {
                rateStr = MusicUtil2.getSingleton(SortsActivity.this).formatRateOne(sampRate) + "KHz";
            } else {
                rateStr = "Hz";
            }
            Log.i(TAG, "sampRate:" + sampRate);
            String infoString = formatStr + " | " + rateStr;
            binding.musicBarLayout.tvSongInfo.setText(infoString);
        }
    }

    /**
     * Opens the per-row menu for the row at position. Directory and Samba rows show their file
     * name; other rows show the title, or the file name when the title is empty.
     */
    @Override
    public void moreClick(View view, int position) {
        morePopupWindow = new MorePopupWindow(this, this, position, 3);
        if (null != alBumSongList.get(position)) {
            if (alBumSongList.get(position).fileType == SongInfo.FILE_TYPE_DIRECTORY || alBumSongList.get(position).fileType == SongInfo.FILE_TYPE_SAMBA) {
                morePopupWindow.setSongName(alBumSongList.get(position).filename);
            } else {
                if (TextUtils.isEmpty(alBumSongList.get(position).title)) {
                    morePopupWindow.setSongName(alBumSongList.get(position).filename);
                } else {
                    morePopupWindow.setSongName(alBumSongList.get(position).title);
                }
            }
        }
        morePopupWindow.setMyFavouriteText(SlidingApplication.getInstance().mToolsUtil.isFavorite(alBumSongList.get(position)));
        morePopupWindow.setOnDismissListener(this);
        morePopupWindow.showAtLocation(SortsActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shared dismiss handler for all popups. It drops both popup references, so the next open
     * always builds a new window.
     */
    @Override
    public void onDismiss() {
        morePopupWindow = null;
        addSongSheetPopupWindow = null;
    }


    /**
     * Applies a menu choice from the more-window to the song at position. A null row ends early,
     * before any action.
     */
    @Override
    public void menuClick(View view, int position) {
        SongInfo songInfo = alBumSongList.get(position);
        if (null == songInfo) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_add_manage:
                addSongList.clear();
                addSongList.add(songInfo);
                addSongSheetPopupWindow = new AddSongSheetPopupWindow(this, addSongList);
                addSongSheetPopupWindow.setOnDismissListener(this);
                addSongSheetPopupWindow.showAtLocation(SortsActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_current_play:
                addSongList.clear();
                addSongList.add(songInfo);
                // Appends the single song to the current playlist. The first argument is 0 here
                // and in the insert call below.
                MsgProtocol.getInstance().addToCurrentPlaylist(0, addSongList, onSetPlaylistListener);
                break;
            case R.id.rl_next_play:
                addSongList.clear();
                addSongList.add(songInfo);
                Log.d(TAG, "Insert to play list SIZE = " + application.curPlaylist.size());
                SongInfo current = application.playSongInfo.getCurSong();
                Log.i(TAG, "Insert to play list songname = " + (current == null ? null : current.filename) + " --- track = " + (current == null ? null : current.track));
                // The new song goes right after the current song in the current playlist. If
                // getIndex reports -1, or no song is current, the insert goes to position 0.
                int index = (current == null ? -1 : application.mToolsUtil.getIndex(application.curPlaylist, current.filename, current.track)) + 1;
                Log.d(TAG, "Insert to play list index = " + index);
                MsgProtocol.getInstance().insertToCurrentPlaylist(0, index, addSongList, onSetPlaylistListener);
                break;
            case R.id.rl_music_info:
                SongInfoWindow songInfoWindow = new SongInfoWindow(this);
                songInfoWindow.setDetailInfo(alBumSongList.get(position));
                songInfoWindow.setOnDismissListener(this);
                songInfoWindow.showAtLocation(SortsActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_add_myfavourite:
                // A directory row is added to the favorite playlist as its full path, path + "/" +
                // filename, instead of as a song list.
                if (songInfo.fileType == SongInfo.FILE_TYPE_DIRECTORY) {//文件夹
                    List<String> songs = new ArrayList<>();
                    songs.add(songInfo.path + "/" + songInfo.filename);
                    MsgProtocol.getInstance().addFolderToPlaylist("favorite", songs, onSetPlaylistListener);
                } else {
                    // Toggle: a song already in favorites is removed both on the server and from
                    // the application's local list, and any other song is added to both.
                    if (SlidingApplication.getInstance().mToolsUtil.isFavorite(songInfo)) {
                        Log.d(TAG, "del song from favorites");
                        addSongList.clear();
                        addSongList.add(songInfo);
                        MsgProtocol.getInstance().removeFromPlaylist("favorite", addSongList, onDelPlaylistListener);

                        // Removes only the first local entry that matches file name, track, disk
                        // id and path. The local removal happens right away, before the server
                        // answers.
                        Iterator<SongInfo> it = SlidingApplication.getInstance().favoritelist.iterator();
                        SongInfo sub;
                        while (it.hasNext()) {
                            sub = it.next();
                            if (sub.filename.equals(songInfo.filename) && sub.track == songInfo.track
                                    && sub.diskUuid.equals(songInfo.diskUuid) && sub.path.equals(songInfo.path)) {
                                it.remove();
                                break;
                            }
                        }
                    } else {
                        Log.d(TAG, "add song to favorites");
                        //插入到第一个
                        addSongList.clear();
                        addSongList.add(songInfo);
                        // Inserted at position 0 on the server, while the local list appends at
                        // its end.
                        MsgProtocol.getInstance().addToPlaylist("favorite", 0, addSongList, onSetPlaylistListener);
                        //list列表
                        SlidingApplication.getInstance().favoritelist.add(songInfo);
                    }
                }
                break;
        }
    }

    /**
     * Routes bus messages by their string. Most branches only store values and post a handler
     * code, so view changes happen in handleMessage.
     */
    @Override
    public void onEventMainThread(MessageToAll message) {
        super.onEventMainThread(message);
        String msg = message.getMessage();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        CmdParam cmdParam = message.getCmdParam();
        if (msg.equals("msg_update_player_status")) {
            Log.i(TAG, "Constant.MSG_UPDATE_PLAYER_STATUS");
            state = application.playSongInfo.getState();
            handler.sendEmptyMessage(UPDATE_PLAYING);
        } else if (msg.equals("msg_update_time_position")) { //时间戳
            currPlayTime = cmdParam.param_int1;
            total = cmdParam.param_int2;
            handler.sendEmptyMessage(UPDATE_TIME);
        } else if (msg.equals("msg_update_song_change")) {
            handler.sendEmptyMessage(UPDATE_PLAY_ALL_STATE);
        } else if (msg.equals("msg_update_device")) {
            // Closes the screen when the device message reports a connection value of 1.
            int type = message.getConn();
            if (type == 1) {
                finish();
            }
        } else if (msg.equals("song_list_type_database") ||
                msg.equals("song_list_type_device") ||
                msg.equals("song_list_type_album") ||
                msg.equals("song_list_type_artist")) {
            // A change of the song-list source closes this category screen.
            finish();
        } else if (msg.equals("update_owner_languger")) {
            setTextString();
            ViewUtil.updateViewLanguage(findViewById(android.R.id.content));
        } else if (msg.equals("update_device_no_connect")) {
            setRefreshState(false);
        } else if (msg.equals("update_curr_play_bitmap")) {
            Log.i(TAG, "Constant.UPDATE_CURR_PLAY_BITMIP");
            updateBitmap(imgUrl);
        } else if (msg.equals("msg_update_play_song_info")) {
            setViewData();
        } else if (msg.equals("msg_update_song_change")) {
            typeListAdapter.notifyDataSetChanged();
        } else if (msg.equals("msg_update_current_play_list")) {
            Log.i(TAG, "Constant.MSG_UPDATE_CURRENT_PLAY_LIST");
            // A playlist-change message that arrives within 500 ms of our own rebuild leaves
            // mSwitchPlayList false, so the next tap reuses the list just built.
            long time = System.currentTimeMillis() - mSwitchTime;
            if (time > 500) {//在500ms 之后 切歌为可切换状态
                Log.i(TAG, "switch  to  notity use time = " + (System.currentTimeMillis() - mSwitchTime));
                mSwitchPlayList = true;
            }
        } else if (msg.equals("msg_update_input_info")) {
            // The format string and the two integers are copied into the message as received.
            // UPDATE_INPUT_INFO reads arg1 as bit depth and arg2 as sample rate.
            Message message1 = Message.obtain();
            message1.what = UPDATE_INPUT_INFO;
            message1.obj = cmdParam.param_str;
            message1.arg1 = cmdParam.param_int1;
            message1.arg2 = cmdParam.param_int2;
            handler.sendMessage(message1);
        } else if (msg.equals("msg_update_input_external")) {
            handler.sendEmptyMessage(UPDATE_INPUT_EXTERNAL);
        }
    }

    /**
     * Sets only the corner icon for the current input. Input 5 changes it only in USB-to-PC mode,
     * and values with no case leave it as is.
     */
    private void updateInputBitmap() {
        switch (SlidingApplication.getInstance().sysConfig.externInput) {
            case 0:
                Log.d(TAG, "current coaxial play");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_coaxial_icon).into(binding.musicBarLayout.ivCorner);
                break;
            case 1:
                Log.d(TAG, "current optial play");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_spdif_icon).into(binding.musicBarLayout.ivCorner);
                break;
            case 5:
                if (SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                    Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_usb_icon).into(binding.musicBarLayout.ivCorner);
                }
                break;
            case 6:
                Log.d(TAG, "current bluetooth play");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_bluttooth_icon).into(binding.musicBarLayout.ivCorner);
                break;
        }
    }

    /**
     * Loads the header artwork from the local cache when present. Otherwise an http image goes
     * only to the blurred background, and an smb path goes through the SMB task. Anything else is
     * requested from the device, and its result comes back through onGetClassifyPicture as
     * FRESH_CLASSIFY_ALBUM, which updates the header cover.
     */
    private void updateClassifyBitmap(String path) {
        if (!TextUtils.isEmpty(path)) {
            Log.i(TAG, "updateClassifyBitmap :song album name  = " + path + "---UUID = " + diskUuid);
            String localimgpath = MsgProtocol.getInstance().getLocalPath(diskUuid, path);
            if (!TextUtils.isEmpty(localimgpath)) {
                Log.i(TAG, "LOCAL IMGAGE PATH = " + localimgpath);
                Glide.with(this).load(localimgpath).into(binding.ivSortAlbum);
                ImageLoaderUtil.getInstance().loadBigImage(SortsActivity.this, localimgpath, binding.ivSortAlbumDim);
            } else {
                Log.i(TAG, "LOCAL natwork imagate  path = " + path);
                if (path.startsWith("http:")) {//网络图片路径
                    Log.i(TAG, "load http img");
                    Glide.with(this).load(path).into(binding.ivSortAlbumDim);
                } else if (path.startsWith("smb:")) {
                    Log.i(TAG, "load smb img");
                    updateSmbBitmap_title(path);
                } else {
                    Log.i(TAG, "load getAlbumCover() img");
                    MsgProtocol.getInstance().getAlbumCover(diskUuid, path, onGetClassifyPicture, 0);
                }
            }
        } else {
            // With no artwork reference both header images are cleared, and the cover shows the
            // default album image.
            binding.ivSortAlbumDim.setImageResource(0);
            binding.ivSortAlbumDim.setBackgroundResource(0);
            binding.ivSortAlbum.setImageResource(R.mipmap.large_album_default);
        }
    }

    /**
     * The string "no" means show the default image. An empty path changes nothing, and any other
     * value is handed to ImageLoaderUtil.
     */
    private void updateBitmap(String path) {
        Log.i(TAG, "updateBitmap-----imageUrl=" + path);
        if (!TextUtils.isEmpty(path)) {
            if (path.equals("no")) {
                Glide.with(this).load(defaultImg).into(binding.musicBarLayout.ivCorner);
            } else {
                ImageLoaderUtil.getInstance().loadImage(application.getContext(), path, binding.musicBarLayout.ivCorner);
            }
        }
    }

    /**
     * A cached SMB bitmap is shown at once. On a miss the default image shows while the task reads
     * the file, and the task fills the cache for the next call.
     */
    private void updateSmbBitmap(String path) {
        Bitmap drawable = getBitmapDrawableFromMemoryCache(path);
        if (drawable != null) {
            binding.musicBarLayout.ivCorner.setImageBitmap(drawable);
        } else {
            binding.musicBarLayout.ivCorner.setImageResource(R.mipmap.large_album_default);
            new LoadImageCornerTask(binding.musicBarLayout.ivCorner).execute(path);
        }
    }

    /**
     * Header version of the SMB load. A cache hit sets both the cover and the blurred background.
     * A miss loads only the cover, so the background stays as it was until a later call hits the
     * cache.
     */
    private void updateSmbBitmap_title(String path) {
        Bitmap drawable = getBitmapDrawableFromMemoryCache(path);
        if (drawable != null) {
            Log.i(TAG, "updateSmbBitmap_title laod ivSortAlbumDim ceach ");
            Glide.with(this).load(drawable).into(binding.ivSortAlbum);
            binding.ivSortAlbumDim.setBackgroundResource(0);
            binding.ivSortAlbumDim.setImageResource(0);
            ImageLoaderUtil.getInstance().loadBigImage(SortsActivity.this, drawable, binding.ivSortAlbumDim);
        } else {
            Log.i(TAG, "Start smb LoadImageCornerTask ");
            binding.ivSortAlbum.setImageResource(R.mipmap.large_album_default);
            new LoadImageCornerTask(binding.ivSortAlbum).execute(path);
        }
    }


    /**
     * Both states keep the message panel visible. true shows the spinner with the loading text,
     * false hides it and shows the not-connected text.
     */
    public void setRefreshState(boolean isRefresh) {
        if (isRefresh) {
            binding.llRefreshing.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.tvRefreshing.setText(R.string.load_the_song_list);
        } else {
            binding.llRefreshing.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            binding.tvRefreshing.setText(R.string.unconnect_not_song_list);
        }
    }

    /**
     * Refreshes the header labels from resources, for instance after a language change. The count
     * uses mTotal, the server total, so "play all" can show more songs than the rows loaded.
     */
    private void setTextString() {
        binding.tvSortsAlbumSongs.setText(getResources().getString(R.string.random_play_all) + mTotal + getResources().getString(R.string.unit_piece));
        if (type == 1) {
            binding.tvSortsSinger.setText(getResources().getString(R.string.sort_singer) + artist);
        } else if (type == 2) {
            binding.tvSortsSinger.setText(getResources().getString(R.string.sort_album) + name);
        }
        binding.tvSortsStyle.setText(getResources().getString(R.string.sort_style) + genre);
        // The select-all label is chosen by comparing it with the current choice_all text, so it
        // keeps its on or off meaning while the string is reloaded.
        if (binding.choiceCount.tvChoiceAll.getText().equals(getResources().getString(R.string.choice_all))) {
            binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
        } else {
            binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
        }
        binding.choiceCount.tvUnit.setText(R.string.unit_piece);
    }

    /**
     * Total is set before progress so the progress value is read against the new length.
     */
    private void setSeekBarProgress() {
        binding.musicBarLayout.completedView.setTotalProgress(total);
        binding.musicBarLayout.completedView.setProgress(currPlayTime);
    }

    /**
     * Must run after initView, because the adapter listeners below need typeListAdapter to be
     * created.
     */
    private void initListener() {
        binding.choiceCount.tvCancel.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.musicBarLayout.ivPlayPause.setOnClickListener(this);
        binding.musicBarLayout.ivPlayList.setOnClickListener(this);
        binding.musicBarLayout.ivPlayNext.setOnClickListener(this);
        binding.musicBarLayout.llPlayMusic.setOnClickListener(this);
        binding.musicBarLayout.llNextPlay.setOnClickListener(this);
        binding.musicBarLayout.llAddPlaylist.setOnClickListener(this);
        binding.musicBarLayout.llAddManage.setOnClickListener(this);
        binding.musicBarLayout.llChoiceBottom.setOnClickListener(this);
        binding.choiceCount.llChoice.setOnClickListener(this);
        binding.ivQuickPosition.setOnClickListener(this);
        // The title in the toolbar shows only when the app bar is fully collapsed. In the expanded
        // or middle state it is hidden, since the header shows the name.
        binding.appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int offset) {
                if (binding != null) {
                    if (binding.toolbarTitle == null) {
                        return;
                    }
                    if (state == State.COLLAPSED) {
                        binding.toolbarTitle.setVisibility(View.VISIBLE);
                    } else {
                        binding.toolbarTitle.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout) {

            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:// 不滚动
                        // The hide is delayed 2000 ms after idle. Dragging or settling cancels it,
                        // so the button stays visible while the list moves.
                        mHandler.postDelayed(mLetterThread, 2000);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:// 手指拖动
                    case RecyclerView.SCROLL_STATE_SETTLING:// 惯性滚动
                        mHandler.removeCallbacks(mLetterThread);
                        if (null != binding) {
                            binding.ivQuickPosition.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });
        // Item taps run on a new worker thread so MsgProtocol calls stay off the main thread. Any
        // UI work goes through handler messages.
        typeListAdapter.setRecyclerItemClickListener((position) -> {
            new Thread(() -> {
                // A tap that ClickUtil reports as a fast repeat is ignored before any playlist
                // work.
                if (ClickUtil.isFastDoubleClick(SortsActivity.this)) {
                    return;
                }
                Log.i(TAG, "ON click pos = " + position + "-----type = " + type + "---name = " + name);
                final SongInfo info = alBumSongList.get(position);
                if (null == info) {
                    return;
                }
                // With mSwitchPlayList true the tap builds the playlist: it plays the song, then
                // replaces the current playlist with this category. With it false, only the index
                // in the existing playlist is played.
                if (mSwitchPlayList) {
                    Log.i(TAG, "First create play list !");
                    if (ToolsUtil.isLocalPlay(context)) {
                        long time = System.currentTimeMillis();
                        String art = "";
                        Log.i(TAG, "play song list song name = " + info.filename + ",---index = " + position);
                        if (!name.equals("unknown"))
                            art = name;
                        // Here the second argument is 1, while the same-playlist path below passes
                        // 0.
                        MsgProtocol.getInstance().mediaPlayIndex(position, 1, null);
                        MsgProtocol.getInstance().mediaPlaySong(info, null); //play the index song
                        switch (type){
                            case 2:
                                Log.i(TAG, "CategoriesInfo.CATEGORIES_ALBUM  clear play list");
                                MsgProtocol.getInstance().clearAddCategoriesToCurrentPlaylist(2, art, setPlaylistCbcb);
                                break;
                            case 1:
                                Log.i(TAG, "CategoriesInfo.CATEGORIES_ARTIST  clear play list");
                                MsgProtocol.getInstance().clearAddCategoriesToCurrentPlaylist(4, art, setPlaylistCbcb);
                                break;
                            case 3:
                                Log.i(TAG, "CategoriesInfo.CATEGORIES_GENRE  clear play list");
                                MsgProtocol.getInstance().clearAddCategoriesToCurrentPlaylist(8, art, setPlaylistCbcb);
                                break;
                        }
                    } else {
                        // When play is not local, a wait dialog is shown, the tap is stored, and
                        // the switch runs 3000 ms later on the main thread.
                        handler.sendEmptyMessage(SHOW_SWITCHWAIT_DIALOG);
                        mSwitchPlaySong = info;
                        mSwitchIndex = position;
                        // Removing the pending switch first means a run of taps within 3 seconds
                        // plays only the last tapped song.
                        handler.removeMessages(SWITCH_LOCAL_PLAY);
                        handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                    }
                } else {
                    Log.i(TAG, "same play list  ,the others play !");
                    // Same playlist and local play: only the tapped index is sent, from one more
                    // worker thread.
                    if (ToolsUtil.isLocalPlay(context)) {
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
                    } else {
                        handler.sendEmptyMessage(SHOW_SWITCHWAIT_DIALOG);
                        mSwitchPlaySong = info;
                        mSwitchIndex = position;
                        handler.removeMessages(SWITCH_LOCAL_PLAY);
                        handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                    }
                }
            }).start();
        });
        // A long press enters edit mode with a shake animation on the list. Returning true
        // consumes the press, even when edit mode is already on and nothing happens.
        typeListAdapter.setRecyclerItemLongClickListener((v) -> {
                    if (binding.recyclerView == null || binding.choiceCount.rlChoice.getVisibility() == View.VISIBLE) {
                        return true;
                    }
                    Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(SortsActivity.this, R.anim.shage_x);
                    hyperspaceJumpAnimation.reset();
                    hyperspaceJumpAnimation.setFillAfter(true);
                    binding.recyclerView.startAnimation(hyperspaceJumpAnimation);
                    setViewState(true);
                    return true;
                }
        );
        // index1 is the number of checked rows reported by the adapter. When it equals the row
        // count, for example 12 of 12, the select-all box is checked and its label switches to
        // cancel.
        typeListAdapter.setOnCheckBoxClickListener((view, index1) -> {
            Log.i(TAG, "num=" + index1);
            binding.choiceCount.tvChoiceCount.setText("" + index1);
            if (index1 == alBumSongList.size()) {
                binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
                binding.choiceCount.cbChoiceAll.setChecked(true);
            } else {
                binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
                binding.choiceCount.cbChoiceAll.setChecked(false);
            }
        });
    }

    /**
     * Each call creates a new dialog. Any earlier one still showing is dismissed first.
     */
    private void showLoadingDlg() {
        Log.i(TAG, "----show loading Dlg----");
        closeLoadingDlg();
        loadingDialog = null;
        loadingDialog = new SwitchLocalWaitView(this, getString(R.string.switchlocalplay));
        Log.i(TAG, "Show loading dlg!");
        loadingDialog.show();
    }

    /**
     * Only hides a dialog that is showing. The reference is kept until showLoadingDlg replaces it.
     */
    private void closeLoadingDlg() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            Log.i(TAG, "loadingDialog.dismiss()");
            loadingDialog.dismiss();
        } else {
            Log.i(TAG, "loadingDialog == null");
        }
    }

    /**
     * The count shown is the row count of the list, matching the adapter's select-all.
     */
    public void btnSelectAll() {
        typeListAdapter.selectAll();
        binding.choiceCount.tvChoiceCount.setText("" + alBumSongList.size());
        binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);

    }

    /**
     * Resets both the adapter's selection and the count label to zero.
     */
    public void btnNeverAll() {
        typeListAdapter.neverAll();
        binding.choiceCount.tvChoiceCount.setText("0");
        binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
    }

    /**
     * Switches between edit mode, with the choice bar and edit actions visible, and the normal
     * music bar. Each call, on or off, also clears the selection through btnNeverAll.
     */
    public void setViewState(boolean visible) {
        Log.i(TAG, "setViewState visible= " + visible);
        if (visible) {
            binding.choiceCount.rlChoice.setVisibility(View.VISIBLE);
            binding.musicBarLayout.llChoiceBottom.setVisibility(View.VISIBLE);
            binding.musicBarLayout.llPlayMusic.setVisibility(View.GONE);
        } else {
            binding.choiceCount.rlChoice.setVisibility(View.GONE);
            binding.musicBarLayout.llPlayMusic.setVisibility(View.VISIBLE);
            binding.musicBarLayout.llChoiceBottom.setVisibility(View.GONE);
            // Leaving edit mode empties the application-wide selection lists that the edit actions
            // read.
            application.editSongs.clear();
            application.classifyNames.clear();
        }
        // visible is set before notifyDataSetChanged, so rebinding rows shows or hides their check
        // boxes.
        if (typeListAdapter != null) {
            typeListAdapter.visible = visible;
            binding.choiceCount.cbChoiceAll.setChecked(false);
            btnNeverAll();
            typeListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                setViewState(false);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_play_list:
                // The bottom sheet fragment is shared through the application. If it is still
                // added from an earlier show, it is removed first, because showing an added
                // fragment again throws.
                if (application.mPlayListBottomDialogFragment != null) {
                    if (application.mPlayListBottomDialogFragment.isAdded()) {
                        getSupportFragmentManager().beginTransaction().remove(application.mPlayListBottomDialogFragment).commit();
                    }
                    application.mPlayListBottomDialogFragment.show(getSupportFragmentManager(), "PlayListBottomDialogFragment");
                }
                break;
            case R.id.iv_play_next:
                application.mToolsUtil.setPlayNext(SortsActivity.this);
                break;
            case R.id.iv_play_pause:
                MsgProtocol.getInstance().mediaPlayPause(null);
                break;
            case R.id.ll_play_music:
                startActivity(new Intent(SortsActivity.this, PlayMusicActivity.class));
                break;
            case R.id.ll_choice:
                if (binding.choiceCount.cbChoiceAll.isChecked()) {
                    binding.choiceCount.cbChoiceAll.setChecked(false);
                    btnNeverAll();
                } else {
                    binding.choiceCount.cbChoiceAll.setChecked(true);
                    btnSelectAll();
                }
                break;
            case R.id.iv_quick_position:
                // Finds the current song among the loaded rows. -1, when nothing matches, leaves
                // the scroll position unchanged.
                int position = getCurrPosition(application.playSongInfo.getCurSong());
                Log.i(TAG, "position=" + position);
                if (position != -1) {
                    // GridLayoutManager extends LinearLayoutManager, so this branch is taken here
                    // and puts the current row at the top with offset 0.
                    if (binding.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    } else {
                        binding.recyclerView.getLayoutManager().scrollToPosition(position);
                    }
                }
                break;
            case R.id.ll_add_playlist:
                if (ClickUtil.isFastDoubleClick(SortsActivity.this)) {
                    return;
                }
                Log.i(TAG, "application.editSongs.size()" + application.editSongs.size());
                // The add request is made before setViewState(false), because that call clears
                // application.editSongs, the list being passed.
                if (application.editSongs.size() > 0) {
                    application.mToolsUtil.addSongsToPlayList(SortsActivity.this, application.editSongs, 0);
                    setViewState(false);
                } else {
                    Toast.makeText(SortsActivity.this, R.string.no_songs_selected, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_next_play:
                if (ClickUtil.isFastDoubleClick(SortsActivity.this)) {
                    return;
                }
                Log.i(TAG, "application.editSongs.size()" + application.editSongs.size());
                if (application.editSongs.size() > 0) {
                    setViewState(false);
                } else {
                    Toast.makeText(SortsActivity.this, R.string.no_songs_selected, Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Returns the row of the given song or -1. Directory rows match any song whose path lies under
     * them; other rows match on file name and track.
     */
    public int getCurrPosition(SongInfo mCurSongInfo) {
        if (null == mCurSongInfo) {
            return -1;
        }
        for (int i = 0; i < alBumSongList.size(); i++) {
            // For example, a directory row with path "/music" and name "jazz" matches a current
            // song whose path starts with "/music/jazz".
            if (alBumSongList.get(i).fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                if (mCurSongInfo.path.startsWith(alBumSongList.get(i).path + "/" + alBumSongList.get(i).filename)) {
                    return i;
                }
            } else {
                if (alBumSongList.get(i).filename.equals(mCurSongInfo.filename) &&
                        alBumSongList.get(i).track == (mCurSongInfo.track)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected void onDestroy() {
        // The shared sort view is detached from its parent so the next onCreate can set it as
        // content again; a view that still has a parent cannot be added to another.
        if (SlidingApplication.getInstance().sortView != null && SlidingApplication.getInstance().sortView.getParent() != null) {
            ((ViewGroup) SlidingApplication.getInstance().sortView.getParent()).removeView(SlidingApplication.getInstance().sortView);
        }
        super.onDestroy();
        stopPlayStateThread();
        // Pending messages and runnables are dropped so no queued case touches the views after
        // binding is cleared below.
        handler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        binding = null;
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode when the choice bar is visible, and closes the screen only
        // when it is not.
        Log.i(TAG, "onBackPressed()");
        //编辑栏可见
        if (binding.choiceCount.rlChoice.getVisibility() == View.VISIBLE) {
            setViewState(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the exit animation replaces the default one, the reverse
        // of the pair set in onCreate.
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
    }


    /**
     * Reads one SMB image file in the background, caches the decoded bitmap by its path and shows
     * it in the given view. On failure the view gets the default image.
     */
    class LoadImageCornerTask extends AsyncTask<String, Integer, Bitmap> {

        Bitmap bitmap;
        String path;
        ImageView imageView;

        public LoadImageCornerTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String[] params) { //加载图片
            // The first parameter is the smb path. An empty path returns null, and onPostExecute
            // then sets the default image.
            path = params[0];
            Log.i(TAG, "LoadImageCornerTask  path=" + path);
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            try {
                SmbFile smbFile = new SmbFile(path);
                if (smbFile.isFile() && smbFile.exists()) {
                    try (SmbFileInputStream smbFileInputStream = new SmbFileInputStream(smbFile);
                         BufferedInputStream bis = new BufferedInputStream(smbFileInputStream)) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // A sample size of 2 decodes at half width and half height, a quarter of
                        // the pixels.
                        options.inSampleSize = 2;
                        bitmap = BitmapFactory.decodeStream(bis, null, options);
                        // The bitmap is cached under the same path that
                        // getBitmapDrawableFromMemoryCache checks, so later calls for this path
                        // skip the SMB read.
                        addBitmapDrawableToMemoryCache(path, bitmap);
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (SmbException e) {
                e.printStackTrace();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Any caught error is printed, and the method returns whatever was decoded, null if
            // nothing was.
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // result is null on a missing file, a read error or a failed decode, and each case
            // shows the default album image.
            if (imageView == null) {
                return;
            }
            if (result != null) {
                imageView.setImageBitmap(result);
            } else {
                imageView.setImageResource(R.mipmap.large_album_default);
            }
        }
    }

    /**
     * Memory-cache lookup keyed by the full path string. An empty key returns null without
     * touching the cache.
     */
    private Bitmap getBitmapDrawableFromMemoryCache(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return application.mMemoryCache.get(path);
    }

    private void addBitmapDrawableToMemoryCache(String key, Bitmap value) {
        if (TextUtils.isEmpty(key)){
            return;
        }
        // Stores only when the key is new and the bitmap is not null, so the first cached bitmap
        // for a path is kept.
        Bitmap drawable = getBitmapDrawableFromMemoryCache(key);
        if (drawable == null) {
            if (value == null) {
                return;
            }
            application.mMemoryCache.put(key, value);
        }
    }

}
