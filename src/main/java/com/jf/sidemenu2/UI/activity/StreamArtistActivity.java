/*
 * Shows one artist page from a streaming catalogue, lets the user play or queue what it lists, and
 * keeps a bottom bar in step with the current player. onCreate reads the "artist" entry from the
 * intent, and initList fetches its page and turns each entry into a MultipleItem row. The handler
 * then walks the rows one at a time through loadDirData and NEXT_PLAYLIST_DATA to fill in each
 * row's content. Clicking a track builds a SongInfo and plays it through MsgProtocol, and
 * getPlayList pages the track's parent directory into playSonglist and the player's current list.
 * trackMenuClick and albumMenuClick queue single tracks or, through the paging getSongList, whole
 * albums, while player events reach onEventMainThread, which stores values in fields and posts
 * codes to handler, where most view updates happen.
 */
package com.jf.sidemenu2.UI.activity;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.view.AddToStreamListPopupWindow;
import com.jf.sidemenu2.UI.view.LoadingView;
import com.jf.sidemenu2.UI.view.MorePopupWindow;
import com.jf.sidemenu2.UI.view.MyRefreshFooter;
import com.jf.sidemenu2.UI.view.StreamAlbumFuncPopupWindow;
import com.jf.sidemenu2.UI.view.StreamAlbumsDialogFragment;
import com.jf.sidemenu2.UI.view.StreamDescriptionDialogFragment;
import com.jf.sidemenu2.UI.view.StreamDirsDialogFragment;
import com.jf.sidemenu2.UI.view.StreamTrackFuncPopupWindow;
import com.jf.sidemenu2.UI.view.SwitchLocalWaitView;
import com.jf.sidemenu2.UI.view.TipsDialog;
import com.jf.sidemenu2.adapters.MultipleItemQuickAdapter;
import com.jf.sidemenu2.adapters.StreamPlaylistAdapter;
import com.jf.sidemenu2.callback.MyCallback;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.StreamartistActivityLayoutBinding;
import com.jf.sidemenu2.interfaces.StreamOnItemClickListener;
import com.jf.sidemenu2.models.BluetoothInfo;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.MultipleItem;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.sidemenu2.widget.GradientTransformation;
import com.jf.utile.ClickUtil;
import com.jf.utile.ImageLoaderUtil;
import com.jf.utile.MusicUtil2;
import com.jf.utile.SharePreferenceUtil;
import com.jf.utile.ToolsUtil;
import com.jf.utile.ViewUtil;
import com.sollenex.AirableApi.AirableApi;
import com.sollenex.AirableApi.been.ActionInfo;
import com.sollenex.AirableApi.been.ContributorsBean;
import com.sollenex.AirableApi.been.DirectoryInfo;
import com.sollenex.AirableApi.been.PlayListInfo;
import com.sollenex.AirableApi.been.Song;
import com.sollenex.AirableApi.been.StreamsBean;
import com.sollenex.msgmodule.ImageManage;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.MsgProtocol;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

import retrofit2.Call;

/**
 * The activity is itself the callback target for the track and album popups, the playlist adapter
 * and the more-menu, so those popups are built with this activity as their listener and report
 * their choices to trackMenuClick, albumMenuClick and the other callback methods below.
 */
@SuppressLint("NotifyDataSetChanged")
public class StreamArtistActivity extends BaseActivity implements View.OnClickListener, StreamPlaylistAdapter.Callback, StreamTrackFuncPopupWindow.Callback, StreamAlbumFuncPopupWindow.Callback, MorePopupWindow.Callback, PopupWindow.OnDismissListener{

    private static final String TAG = "StreamArtistActivity";
    private Context context;
    private StreamartistActivityLayoutBinding binding;
    /**
     * Message codes for handler. Network callbacks, the player's picture and Bluetooth callbacks
     * and the background thread started by a track click send one of these codes instead of
     * touching views. handleMessage then runs the work on the thread that built the Handler, which
     * is the main thread because the field is set while the activity is constructed.
     */
    private final static int UPDATE_PLAYING = 1;
    private final static int UPDATE_TIME = 2;
    private final static int FRESH_SONG_ALBUM = 3;
    private final static int SHOW_PROGRESS = 4;
    private final static int UPDATE_INPUT_INFO = 5;
    private final static int UPDATE_INPUT_EXTERNAL = 6;
    private final static int UPDATE_PLAY_ALL_STATE = 7;
    private final static int NEXT_PLAYLIST_DATA = 8;
    private final static int FRESH_PLAYLIST_DATA_INDEX = 9;
    private static final int SONG_LIST_LOAD_COMPLETE = 10;
    private static final int RELOAD_LIST_DATA = 11;
    private static final int SWITCH_LOCAL_PLAY = 12;
    private static final int SHOW_SWITCHWAIT_DIALOG = 13;
    private static final int UPDATE_BLUETOOTH_INFO = 14;
    /**
     * INIT_RESOURCE is sent once initList has refilled subDirList; handling it starts the
     * row-content chain that loadDirData and NEXT_PLAYLIST_DATA carry on.
     */
    private static final int  INIT_RESOURCE = 0;

    /**
     * Player state text kept from the last msg_update_player_status event. Only the value
     * "playing" picks the first icon in UPDATE_PLAYING; any other text, including this "stop"
     * default, takes the other branch.
     */
    private String state = "stop";
    /**
     * Playback position and length from the last msg_update_time_position event (param_int1 and
     * param_int2). Both stay 0 until the first such event, so the progress view starts empty.
     */
    private int currPlayTime = 0;
    private int total = 0;
    private int type = 0;
    /**
     * Artist page URL from the intent. RELOAD_LIST_DATA hands it to initList again after a failed
     * load, so it has to keep the page's URL for the life of the screen.
     */
    private String url = "";
    private String artist_name = "";
    private RequestOptions options;
    /**
     * track_num, page_num and page_index are set by initList from the page's collection size, with
     * page_num rounded up to whole pages of 20: a size of 45 gives 45 / 20 = 2, and because 45 %
     * 20 = 5 is above 0, page_num becomes 3.
     */
    private int track_num = 0;
    private int page_num = 0;
    private int page_index = 1;
    private int defaultImg;
    private LoadingView mLoadingView;
    /**
     * The entry this screen shows. It is null when the intent carries no "artist" extra, and in
     * that case no page is loaded and the artist image and name stay unset.
     */
    private PlayListInfo.ContentBean.EntriesBean artist;
    /**
     * subDirList is the list handed to the adapter, so initList changes rows by clearing and
     * refilling it and then notifying. subDirIndex is the row whose content the loadDirData chain
     * is loading, and it goes back to 0 when the chain passes the last row.
     */
    private MultipleItemQuickAdapter subDirAdapter;
    private List<MultipleItem> subDirList = new ArrayList<>();
    private int subDirIndex = 0;
    private StreamDirsDialogFragment streamDirsDialogFragment;
    private StreamAlbumsDialogFragment streamAlbumsDialogFragment;
    private StreamTrackFuncPopupWindow streamTrackFuncPopupWindow;
    private StreamAlbumFuncPopupWindow streamAlbumFuncPopupWindow;
    /**
     * Songs waiting to be sent to the player by trackMenuClick or by the paging getSongList. Each
     * user action clears it first, so it only ever holds the songs of one action.
     */
    private ArrayList<SongInfo> addSongList = new ArrayList<>();
    /**
     * Track and parent directory URL saved by a click outside local play. SWITCH_LOCAL_PLAY reads
     * them 3000 ms later, and a later click overwrites both before that.
     */
    private SongInfo mSwitchPlaySong = null;
    private String mSwitchUrl = null;
    private StreamDescriptionDialogFragment streamDescriptionDialogFragment;
    /**
     * Starts true and becomes false once getPlayList has fetched every page of a directory.
     */
    public boolean mFirstPlay = true;
    /**
     * Text shown by the description button. It stays "" unless initList gets a page whose
     * description is not empty.
     */
    private String artistDescription = "";
    /**
     * Last Bluetooth sample rate and codec name reported by the player. Until a codec reply
     * arrives, the rate text is built with the "PCM" default.
     */
    private int bt_samp = 44100;
    private String bt_format = "PCM";

    //local mode
    private SongInfo curSong;

    /**
     * Callback for MsgProtocol.getAlbumCover. On success it turns uuid and filename into a local
     * path and posts that path with FRESH_SONG_ALBUM, so the bottom-bar cover is set on the
     * handler's thread. Other statuses and an empty path do nothing, and the bar keeps its current
     * image.
     */
    private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb() {
        @Override
        public int onGetPicture(String uuid, String filename, Object obj, IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.d(TAG, "uuid:" + uuid + ", filename:" + filename + ", index = " + obj);
                String path = MsgProtocol.getInstance().getLocalPath(uuid, filename);
                Log.i(TAG, "Find album path = " + path);
                if (!TextUtils.isEmpty(path)) {
                    Message message = Message.obtain();
                    message.what = FRESH_SONG_ALBUM;
                    message.obj = path;
                    handler.sendMessage(message);
                }
            }
            return 0;
        }
    };
    /**
     * All view work posted by the rest of the class runs here, one code per case. A case that
     * returns early, as SWITCH_LOCAL_PLAY does when no song is saved, only ends that one message.
     */
    private  Handler handler = new Handler(){
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){

                // Runs after initList has filled subDirList. It stops both refresh animations,
                // puts the page title in the toolbar and hides the loading overlay. It then shows
                // the rows with titles only and starts loading each row's content from row 0.
                case INIT_RESOURCE:
                    if(binding.llRefreshing == null){
                        Log.i(TAG,"llRefreshing == null" );
                        break;
                    }
                    binding.swipeRefreshLayout.finishRefresh();
                    binding.swipeRefreshLayout.finishLoadMore();
                    binding.toolbarTitle.setText(artist_name);
                    binding.llRefreshing.setVisibility(View.GONE);
                    // Rows are drawn before their contents arrive. FRESH_PLAYLIST_DATA_INDEX
                    // redraws each row later, once loadDirData has stored its content.
                    subDirAdapter.notifyDataSetChanged();
                    subDirIndex = 0;
                    loadDirData(subDirIndex);
                    break;

                // onEventMainThread sets state just before it sends this code. "playing" chooses
                // bottom_play_btn_bg and every other value chooses bottom_pause_btn_bg, the same
                // mapping setViewData uses.
                case UPDATE_PLAYING:
                    Log.i(TAG,"UPDATE_PLAYING");
                    if (state.equals("playing")){
                        binding.musicBarLayout.ivPlayPause.setImageResource(R.drawable.bottom_play_btn_bg);
                    } else {
                        binding.musicBarLayout.ivPlayPause.setImageResource(R.drawable.bottom_pause_btn_bg);

                    }
                    break;
                case UPDATE_TIME:
                    setSeekBarProgress();
                    break;
                // The path comes from onGetPicture and is a local file path. updateBitmap passes
                // it to ImageLoaderUtil because it is neither empty nor "no".
                case FRESH_SONG_ALBUM:
                    Log.d(TAG, "Fresh FRESH_SONG_ALBUM");
                    String path = (String) msg.obj;
                    updateBitmap(path);
                    break;

                case SHOW_PROGRESS:
                    setRefreshState(true);
                    break;

                // Filled by onEventMainThread from msg_update_input_info: obj is the format text,
                // and arg1 and arg2 are param_int1 and param_int2.
                case UPDATE_INPUT_INFO:
                    String bitInfo = (String) msg.obj;
                    int depth = msg.arg1;
                    int sampRate = msg.arg2;
                    setInputData(bitInfo,depth,sampRate);
                    break;

                // The input has changed. Input 5 without usbAudioToPC shows the playlist controls
                // and the current song's data, and every other case hides the controls and shows
                // only the input's icon. With devModel 3 and input 6 it also asks the player for
                // the Bluetooth codec and rate.
                case UPDATE_INPUT_EXTERNAL:
                    // externInput 5: local play
                    if(SlidingApplication.getInstance().sysConfig.externInput == 5 && !SlidingApplication.getInstance().sysConfig.usbAudioToPC){
                        setPlaylistVisible(true);
                    }else{
                        setPlaylistVisible(false);
                    }
                    if(SlidingApplication.getInstance().sysConfig.externInput == 5 && !SlidingApplication.getInstance().sysConfig.usbAudioToPC){
                        setViewData();
                    }else{
                        updateInputBitmap();
                    }

                    // externInput 6: bluetooth, devModel 3: 5S
                    if (SlidingApplication.getInstance().sysConfig.externInput == 6 && SlidingApplication.getInstance().devModel == 3){
                        Log.i(TAG,"Current input is 5s  bt!");
                        get5SBTInfo();
                    }
                    break;

                // Sent on msg_update_song_change. The rows are redrawn, ivSortAlbumDim is replaced
                // by the new song's first cover when one exists, and setViewData refills the
                // bottom bar.
                case UPDATE_PLAY_ALL_STATE:
                    if(subDirAdapter != null){
                        Log.i(TAG,"subDirAdapter notifyDataSetChanged");
                        subDirAdapter.notifyDataSetChanged();
                    }
                    Log.i(TAG,"recv UPDATE_PLAY_ALL_STATE msg!");
                    // The range check ensures albumCover has at least one entry, so get(0) is
                    // within bounds. With no current song there is no cover to show.
                    if(SlidingApplication.getInstance().playSongInfo.getCurSong() != null && SlidingApplication.getInstance().playSongInfo.getCurSong().coverSelect >=0 && application.playSongInfo.getCurSong().coverSelect <application.playSongInfo.getCurSong().albumCover.size()){
                        updatePlaylistBitmap(SlidingApplication.getInstance().playSongInfo.getCurSong().albumCover.get(0));
                    }
                    setViewData();
                    break;

                // Second half of the row-content chain: every reply that loadDirData handles sends
                // this code, which moves on to the next row. With 3 rows, rows 0, 1 and 2 are
                // loaded in turn; the fourth message makes subDirIndex 3, which is not below 3, so
                // it is reset to 0 and the chain stops.
                case NEXT_PLAYLIST_DATA:
                    Log.i(TAG,"RECV NEXT_PLAYLIST_DATA MSG ");
                    subDirIndex++;
                    if (subDirIndex <subDirList.size()){
                        Log.i(TAG,"---next page loadDirData index = " + subDirIndex);
                        loadDirData(subDirIndex);
                    }else {
                        subDirIndex = 0;
                        Log.i(TAG,"GET NEXT PLAYLIST COMPLETE!!!! ");
                    }
                    break;

                // arg1 is the row position that loadDirData found for its reply, and only that row
                // is redrawn.
                case FRESH_PLAYLIST_DATA_INDEX:
                    Log.i(TAG,"RECV FRESH_PLAYLIST_DATA_INDEX MSG ");
                    int index = msg.arg1;
                    if(subDirAdapter != null){
                        Log.i(TAG,"Fresh list  index = " + index);
                        subDirAdapter.notifyItemChanged(index);
                    }
                    break;
                // getSongList has gathered every page of an album or playlist. For "play next" or
                // "play all now" the songs go in right after the current one: with current index 4
                // they are inserted at 5, and playInserted receives bPlayNow and that index.
                // Otherwise they are appended to the end of the list.
                case SONG_LIST_LOAD_COMPLETE:
                    Log.i(TAG,"RECV SONG_LIST_LOAD_COMPLETE MSG!");
                    if (bIsInsert){
                        int insertIndex = application.playSongInfo.getCurrentIndex() + 1;
                        Log.i(TAG,"Insert to play list index = " + insertIndex );
                        MsgProtocol.getInstance().insertToCurrentPlaylist(0, insertIndex,addSongList, application.mToolsUtil.playInserted(bPlayNow, insertIndex, onSetPlaylistListener));
                    }else {
                        Log.d(TAG, "add to end play list size =  " + addSongList.size());
                        MsgProtocol.getInstance().addToCurrentPlaylist(0, addSongList, onSetPlaylistListener);
                    }
                    // albumMenuClick showed the loading view when page loading began; it is closed
                    // here once the songs have been handed over.
                    if (mLoadingView.isShowing()) {
                        mLoadingView.dismiss();
                    }

                    break;
                // Retry for a failed artist page, scheduled by initList's onFailure.
                case RELOAD_LIST_DATA:
                    initList(url);
                    break;

                // Delayed end of a click outside local play. The wait dialog closes and the saved
                // song is played. curUrl then takes the saved directory URL and the paging
                // counters are reset before getPlayList loads that directory, because getPlayList
                // builds its page URLs from curUrl and sl_page_index.
                case SWITCH_LOCAL_PLAY:
                    closeLoadingDlg();
                    if (mSwitchPlaySong == null){
                        Log.d(TAG, "mSwitchPlaySong IS NULL!");
                        return;
                    }
                    MsgProtocol.getInstance().mediaPlaySong(mSwitchPlaySong, null);
                    Log.i("clicksong", "Start load....playlist,play  ");
                    curUrl = mSwitchUrl;
                    clearPageParam();
                    getPlayList(mSwitchUrl);
                    break;

                case SHOW_SWITCHWAIT_DIALOG:
                    showLoadingDlg();
                    break;

                // Bluetooth reply from getBluetoochAudioInfoCb or from msg_update_bluetooth_info.
                // Replies with no info, option or context are dropped. "codec" and "samplerate"
                // are handled, and any other option is ignored.
                case UPDATE_BLUETOOTH_INFO:
                    BluetoothInfo bluetoothInfo = (BluetoothInfo) msg.obj;
                    if (bluetoothInfo == null || TextUtils.isEmpty(bluetoothInfo.option) || TextUtils.isEmpty(bluetoothInfo.context)) {

                          } else {
                        Log.i(TAG,"BT option = " + bluetoothInfo.option);
                        Log.i(TAG,"BT context = " + bluetoothInfo.context);

                        switch (bluetoothInfo.option) {
                            // The codec name is only stored here, and the info view is made
                            // visible. The text itself is written when a "samplerate" reply
                            // arrives, as bt_format + " | " + rate.
                            case "codec":

                                if (!TextUtils.isEmpty(bluetoothInfo.context)){
                                    bt_format = bluetoothInfo.context;
                                    if (binding != null && binding.musicBarLayout.tvSongInfo != null) {
                                        binding.musicBarLayout.tvSongInfo.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (binding != null && binding.musicBarLayout.tvSongInfo != null) {
                                        binding.musicBarLayout.tvSongInfo.setVisibility(View.GONE);
                                    }
                                }
                                break;
                            // Only a context made of digits is parsed. The unit follows the rate:
                            // 48000 lies between 1000 and 1000000, so it shows
                            // formatRateOne(48000) + "KHz"; 2822400 is above 1000000, so it shows
                            // "MHz". Values from 1 to 1000, and exactly 1000000, keep the bare
                            // "Hz". A rate of 0 writes the fixed fallback text instead.
                            case "samplerate":
                                if (TextUtils.isDigitsOnly(bluetoothInfo.context)) {
                                    bt_samp = Integer.parseInt(bluetoothInfo.context);
                                    if (bt_samp > 0){
                                        String unit = "Hz";
                                        if (bt_samp > 1000000) {
                                            unit=MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(bt_samp)+"MHz";
                                        } else if (bt_samp > 1000 && bt_samp < 1000000) {
                                            unit=MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(bt_samp)+"KHz";
                                        }

                                        Log.i(TAG,"sampRate:" + bt_samp);
                                        String sampStr = bt_format + " | " +unit;

                                        if (binding != null && binding.musicBarLayout.tvSongInfo != null) {
                                            binding.musicBarLayout.tvSongInfo.setText(sampStr);
                                        }
                                    } else {
                                        if (binding != null && binding.musicBarLayout.tvSongInfo != null) {
                                            binding.musicBarLayout.tvSongInfo.setText("AAC|44.1KHz");
                                        }
                                    }
                                }
                                break;
                        }
                    }

                    break;
            }
        }
    };

    /**
     * Separate from handler and used only for mLetterThread, so removing that runnable leaves
     * every message code untouched.
     */
    private Handler mHandler = new Handler();
    /**
     * Hides the quick-position button. The scroll listener in initListener posts this runnable
     * 2000 ms after scrolling stops and removes it as soon as scrolling starts again, so the
     * button only disappears after 2 s without movement.
     */
    private Runnable mLetterThread = new Runnable() {

        @Override
        public void run() {
            // 滑动停止后隐藏快速定位按钮
            if (binding.ivQuickPosition != null) {
                binding.ivQuickPosition.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Reply to getBluetoochAudioInfo. It packs option and context into a BluetoothInfo and posts
     * UPDATE_BLUETOOTH_INFO. The status is not checked here; the handler case drops empty values.
     */
    PlayerManage.GetBluetoochAudioInfoCb getBluetoochAudioInfoCb = new PlayerManage.GetBluetoochAudioInfoCb() {
        @Override
        public int onGetAudioInfo(String option, String context, Object obj, IMsgModuleConstants.TransmitStatus status) {
            Log.i(TAG, "----------onGetAudioInfo----------");
            BluetoothInfo bluetoothInfo = new BluetoothInfo();
            bluetoothInfo.option = option;
            bluetoothInfo.context = context;

            Message message = Message.obtain();
            message.what = UPDATE_BLUETOOTH_INFO;
            message.obj = bluetoothInfo;

            handler.sendMessage(message);

            return 0;
        }
    };

    /**
     * The binding must exist before initData runs, because initList shows binding.llRefreshing
     * straight away. initData runs before initView creates subDirAdapter, and this works because
     * the load result reaches INIT_RESOURCE only through the handler, after onCreate has returned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        binding = StreamartistActivityLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        context = this;

        defaultImg = R.mipmap.large_album_default;
        mLoadingView = new LoadingView(this);

        options = new RequestOptions().placeholder(defaultImg);
        // The three dialog fragments are created once and reused. The show methods below remove a
        // fragment that is still added before they show it again.
        streamAlbumsDialogFragment = new StreamAlbumsDialogFragment();
        streamDirsDialogFragment = new StreamDirsDialogFragment();
        streamDescriptionDialogFragment = new StreamDescriptionDialogFragment();

        //接收Intent携带的数据
        if (getIntent()!=null){
            // "artist" is the extra key this screen reads. The item click listener and
            // trackMenuClick use the same key when they open another artist page as a new instance
            // of this activity.
            artist = (PlayListInfo.ContentBean.EntriesBean) getIntent().getSerializableExtra("artist");
            if(artist!=null){
                Log.i(TAG,"artist name = " + artist.getTitle());
                Log.i(TAG,"artist URL = " + artist.getUrl());
                url = artist.getUrl();
                artist_name = artist.getTitle();
                // The first page load starts here, but only if the intent had an artist. Even
                // then, initData does nothing unless application.clientOpen is set.
                initData(url);
            }else{
                Log.i(TAG,"artist URL == null" );
            }
        }

        initView();
        initListener();
    }

    /**
     * Sets up the list and its click routing, the refresh layout, and the artist name and roles.
     * The artist image and texts come from the intent's entry; only the toolbar title changes
     * later, in INIT_RESOURCE.
     */
    private void initView() {
        //默认不显示删除按钮
        binding.musicBarLayout.llDeleteMusic.setVisibility(View.GONE);
        binding.choiceCount.cbChoiceAll.setChecked(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The description button is shown only when StreamActivity.streamPlatform equals the one
        // platform name tested here. For any other platform it is INVISIBLE, so it still keeps its
        // place in the layout.
        if (StreamActivity.streamPlatform.equals("Qobuz")){
            binding.ivDescription.setVisibility(View.VISIBLE);
        }else {
            binding.ivDescription.setVisibility(View.INVISIBLE);
        }


        // The adapter receives subDirList. initList refills that same list object, and
        // INIT_RESOURCE then notifies the adapter.
        subDirAdapter = new MultipleItemQuickAdapter(subDirList);
        binding.recyclerView.setAdapter(subDirAdapter);
        subDirAdapter.setRecyclerItemClickListener(new StreamOnItemClickListener() {
            @Override
            public void onRecyclerItemClick(PlayListInfo.ContentBean.EntriesBean entriesBean,String parentDirUrl) {
                if (entriesBean!=null){
                    // The second element of the entry's id list names its kind ("track",
                    // "playlist", "album", "artist" or "directory"), so every entry here must
                    // carry at least two id elements. Any other kind is ignored.
                    String itemType = entriesBean.getId().get(1);
                    Log.i(TAG, "You click is =" + itemType);
                    if (itemType.equals("track")) {
                        Log.i(TAG, "parent dir url =" + parentDirUrl);

                        List<StreamsBean> streams = entriesBean.getStreams();
                        if (streams != null && streams.size() > 0) {
                            int index;

                            //1 medium 2 high 3 ,lossless 4 highres
                            int q_index = SharePreferenceUtil.getPrefInt(application,"tidalaudioquality",0);
                            Log.i(TAG, "Current user quality = " + q_index + "-----stream size = " + streams.size());
                            if (q_index < streams.size()){
                                switch (q_index){
                                    case 1:
                                        index = getStreamIndex("medium",streams);
                                        break;
                                    case 2:
                                        index = getStreamIndex("high",streams);
                                        break;
                                    case 3:
                                        index = getStreamIndex("lossless",streams);
                                        break;
                                    case 4:
                                        index = getStreamIndex("highres",streams);
                                        break;
                                    default:
                                        index = q_index;
                                }
                            } else {
                                index = streams.size()-1;
                            }
                            Log.i(TAG, "finaly select  quality = " + index);

                            StreamsBean streamsBean = streams.get(index);
                            SongInfo playSong = new SongInfo();
                            playSong.diskUuid = MusicConstant.AIRABLE;
                            playSong.fileType = SongInfo.FILE_TYPE_NORMAL;
                            playSong.isDetailed = true;
                            playSong.path = streamsBean.getUrl();
                            // The entry's duration is multiplied by 1000 for SongInfo, so 215
                            // becomes 215000.
                            playSong.duration = entriesBean.getDuration() * 1000;

                            if (streamsBean.getCodec() !=null){
                                playSong.format = streamsBean.getCodec().getName();
                                playSong.bitDepth = streamsBean.getCodec().getBitdepth();
                                playSong.bitrate = streamsBean.getCodec().getBitrate() * 1000;
                                playSong.channels = streamsBean.getCodec().getChannels();
                                playSong.samplerate = streamsBean.getCodec().getSamplerate();
                                // Size is derived from the bitrate after it has been scaled by
                                // 1000: a codec bitrate of 1411 and a duration of 200 give 1411000
                                // * 200 / 8 = 35275000.
                                playSong.size = playSong.bitrate * entriesBean.getDuration() / 8;    //文件大小
                            }

                            if (entriesBean.getAlbum() != null) {
                                playSong.album = entriesBean.getAlbum().getTitle();
                            }
                            if (entriesBean.getArtist() != null) {
                                playSong.artist = entriesBean.getArtist().getTitle();
                            }
                            if (entriesBean.getImages() != null && entriesBean.getImages().size() > 0) {
                                // coverSelect is the index into albumCover. It is 0 when one URL
                                // has been added, and -1 when the entry has no image, which
                                // setViewData treats as having no cover.
                                playSong.coverSelect = 0;
                                playSong.albumCover.add(entriesBean.getImages().get(0).getUrl());
                            } else {
                                playSong.coverSelect = -1;
                            }
                            playSong.title = entriesBean.getTitle();
                            playSong.filename = entriesBean.getTitle();

                            // Kept for getSongIndex, which finds the clicked track again by title
                            // once getPlayList has filled playSonglist.
                            curSongTitle = entriesBean.getTitle();
                            // cuePath holds the stream URL here so that curUrl can take it below,
                            // after path has been switched to the directory URL.
                            playSong.cuePath = streamsBean.getUrl();

                            Log.i(TAG, "Start play sream song");
                            Log.i(TAG, "sream song path = " + playSong.path);
                            Log.i(TAG, "sream song uuid = " + playSong.diskUuid);
                            Log.i(TAG, "sream song format = " + playSong.format);
                            Log.i(TAG, "sream song bitDepth = " + playSong.bitDepth);
                            Log.i(TAG, "sream song bitrate = " + playSong.bitrate);
                            Log.i(TAG, "sream song channels = " + playSong.channels);
                            if (playSong.albumCover.size() > 0){
                                Log.i(TAG, "sream song imgurl = " + playSong.albumCover.get(0));
                            }

                            // An empty stream URL leaves nothing to play. The tip dialog is shown
                            // and the click ends here, before the fields are rewritten and before
                            // any thread starts.
                            if (TextUtils.isEmpty(playSong.path)){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showTipDlg();
                                    }
                                });

                                return;
                            }
                            // The song is now sent as a track of its parent directory: curUrl and
                            // redirectUrl both hold the stream URL, and path holds the parent
                            // directory URL. getPlayList gives the songs it builds the same
                            // layout, so a song's path names the directory page it came from.
                            playSong.fileType = SongInfo.FILE_TYPE_AIRABLE_TRACK;
                            playSong.curUrl = playSong.cuePath;
                            playSong.redirectUrl = playSong.path;
                            playSong.path = parentDirUrl;
                            playSong.playUrl = "";

                            // The play decision runs on a new thread. UI work from this thread
                            // goes back through handler codes, while MsgProtocol and getPlayList
                            // are called from the thread directly.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    //判断歌单是否一样,如果歌单一样,直接播放指定的MP3,否则的,连接歌单
                                    if (curUrl.equals(parentDirUrl) && playSonglist.size() > 0) {
                                        if (isSamePlaylist()) {
                                            Log.i("clicksong", "url no change ,play  index");

                                            // In local play the track is found in playSonglist by
                                            // its title and played by position. If two tracks
                                            // share a title, the first of them is played.
                                            if (ToolsUtil.isLocalPlay(context)) {
                                                int pos = getSongIndex(curSongTitle);
                                                Log.i("clicksong", "Click position = " + pos);
                                                MsgProtocol.getInstance().mediaPlayIndex(pos, 0, null);
                                            }else {
                                                // This path is used outside local play. A wait
                                                // dialog is shown, the song and url are saved, and
                                                // SWITCH_LOCAL_PLAY plays them 3000 ms later. A
                                                // second click within that time overwrites
                                                // mSwitchPlaySong and mSwitchUrl and replaces the
                                                // pending switch, so only the latest click is
                                                // played, once.
                                                handler.sendEmptyMessage(SHOW_SWITCHWAIT_DIALOG);
                                                mSwitchPlaySong = playSong;
                                                mSwitchUrl = parentDirUrl;
                                                handler.removeMessages(SWITCH_LOCAL_PLAY);
                                                handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                                            }
                                        } else {
                                            // The directory is the same but the player holds a
                                            // different list, so the song plays at once and the
                                            // whole directory is loaded again to replace that
                                            // list.
                                            if (ToolsUtil.isLocalPlay(context)) {
                                                MsgProtocol.getInstance().mediaPlaySong(playSong, null);
                                                Log.i("clicksong", "no same ....playlist,play  ");
                                                curUrl = parentDirUrl;
                                                clearPageParam();
                                                getPlayList(parentDirUrl);
                                            } else {
                                                handler.sendEmptyMessage(SHOW_SWITCHWAIT_DIALOG);
                                                mSwitchPlaySong = playSong;
                                                mSwitchUrl = parentDirUrl;
                                                handler.removeMessages(SWITCH_LOCAL_PLAY);
                                                handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                                            }
                                        }
                                    } else {
                                        // A first click, or a click in another directory: curUrl
                                        // takes the new directory URL and paging starts again from
                                        // page 1.
                                        if (ToolsUtil.isLocalPlay(context)) {
                                            MsgProtocol.getInstance().mediaPlaySong(playSong, null);
                                            Log.i("clicksong", "Start load....playlist,play  ");
                                            curUrl = parentDirUrl;
                                            clearPageParam();
                                            getPlayList(parentDirUrl);
                                        }else {
                                            handler.sendEmptyMessage(SHOW_SWITCHWAIT_DIALOG);
                                            mSwitchPlaySong = playSong;
                                            mSwitchUrl = parentDirUrl;
                                            handler.removeMessages(SWITCH_LOCAL_PLAY);
                                            handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                                        }
                                    }
                                }
                            }).start();
                        }
                    }else if (itemType.equals("playlist")||itemType.equals("album")){
                        // Albums and playlists open in StreamPlaylistActivity with type 1 and the
                        // entry under "playlist"; onRecyclerViewAllClick below uses type 0 and the
                        // key "directory".
                        Intent intent = new Intent(StreamArtistActivity.this, StreamPlaylistActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("playlist", entriesBean);
                        startActivity(intent);
                    }else if (itemType.equals("artist")) {
                        // Another artist opens as a new instance of this activity, stacked on top
                        // of this one.
                        Intent intent = new Intent(StreamArtistActivity.this, StreamArtistActivity.class);
                        intent.putExtra("artist", entriesBean);
                        startActivity(intent);
                    } else if (itemType.equals("directory")) {
                        Log.i(TAG,"dir title = " + entriesBean.getTitle());
                        Log.i(TAG,"dir url = " + entriesBean.getUrl());
                        Log.i(TAG,"show dir fragment44444");
                        // Directory entries are copied into a DirectoryInfo entry because
                        // showDirsFragment takes that type. Only title, url, id and contains are
                        // carried over.
                        DirectoryInfo.ContentBean.EntriesBean dirItem = new DirectoryInfo.ContentBean.EntriesBean();
                        dirItem.setTitle(entriesBean.getTitle());
                        dirItem.setUrl(entriesBean.getUrl());
                        dirItem.setId(entriesBean.getId());
                        dirItem.setContains(entriesBean.getContains());
                        showDirsFragment(dirItem);
                    }
                }


            }

            // Handles onRecyclerViewAllClick for a row's directory entry. The first contains value
            // chooses the target. Without contains, the kind in the id list decides. Without an id
            // list of more than two elements, the row's title is matched against fixed names, and
            // a row that matches none of these does nothing.
            @Override
            public void onRecyclerViewAllClick(DirectoryInfo.ContentBean.EntriesBean entriesBean) {
                Log.i(TAG,"-------onRecyclerViewAllClick--------");
                if(entriesBean != null){
                    if (entriesBean.getContains() !=null && entriesBean.getContains().size() >0){
                        String dirType = entriesBean.getContains().get(0);
                        Log.i(TAG,"dirType = " + dirType);
                        // Track lists open in StreamPlaylistActivity, album and playlist lists
                        // open in the albums dialog, and release, artist and recommended lists
                        // open in the directory dialog. Other contains values are ignored.
                        if (dirType.equals("content:tracks") || dirType.equals("releases:tracks") || dirType.equals("artist:mix") ){
                            Intent intent = new Intent(StreamArtistActivity.this, StreamPlaylistActivity.class);
                            intent.putExtra("type", 0);
                            intent.putExtra("directory", entriesBean);
                            startActivity(intent);
                        }else if (dirType.equals("content:albums") || dirType.equals("content:playlists")){
                            showAlbumsFragment(entriesBean);
                        }else if (dirType.equals("releases") || dirType.equals("content:artists") || dirType.equals("recommended") ){
                            Log.i(TAG,"show dir fragment");
                            showDirsFragment(entriesBean);
                        }
                    }else{
                        Log.i(TAG,"dir.getContains()  is null  title = " + entriesBean.getTitle());
                        List<String> idStrList = entriesBean.getId();
                        // The list must hold more than two elements even though only the second is
                        // read, so an id list of exactly two elements falls through to the title
                        // matching below.
                        if (idStrList != null && idStrList.size() > 2){
                            String contentType = idStrList.get(1);
                            Log.i(TAG,"contentid = " + contentType);
                            if (contentType.equals("genre")|| contentType.equals("directory")){
                                Log.i(TAG,"show dir fragment---explore");
                                showDirsFragment(entriesBean);
                            } else if (contentType.equals("album") || contentType.equals("playlist")){ //相册或者播放列表
                                Intent intent = new Intent(StreamArtistActivity.this, StreamPlaylistActivity.class);
                                intent.putExtra("type", 0);
                                intent.putExtra("directory", entriesBean);
                                startActivity(intent);
                            }
                        }else {
                            // Titles starting with "My Mix", and one fixed welcome title, open as
                            // track lists. The long list that follows names genre titles, which
                            // open in the directory dialog.
                            if (entriesBean.getTitle().startsWith("My Mix")||entriesBean.getTitle().equals("Welcome to Qobuz")){
                                Intent intent = new Intent(StreamArtistActivity.this, StreamPlaylistActivity.class);
                                intent.putExtra("type", 0);
                                intent.putExtra("directory", entriesBean);
                                startActivity(intent);
                            } else if (entriesBean.getTitle().equals("HiRes") || entriesBean.getTitle().equals("Cross-Genre")
                                    || entriesBean.getTitle().equals("Clean Content") || entriesBean.getTitle().equals("Collabs")|| entriesBean.getTitle().equals("Pop")
                                    || entriesBean.getTitle().equals("Rock") || entriesBean.getTitle().equals("Hip Hop / Rap") || entriesBean.getTitle().equals("R&B / Soul")
                                    || entriesBean.getTitle().equals("Metal") || entriesBean.getTitle().equals("Country") || entriesBean.getTitle().equals("Folk / Americana")
                                    || entriesBean.getTitle().equals("Blues") || entriesBean.getTitle().equals("Jazz") || entriesBean.getTitle().equals("Classical")
                                    || entriesBean.getTitle().equals("Electronic") || entriesBean.getTitle().equals("Dance") || entriesBean.getTitle().equals("Kids")
                                    || entriesBean.getTitle().equals("Latin") || entriesBean.getTitle().equals("Reggae / Dancehall") || entriesBean.getTitle().equals("World Music")
                                    || entriesBean.getTitle().equals("Soundtracks") || entriesBean.getTitle().equals("Gospel / Christian") || entriesBean.getTitle().equals("Comedy")
                                    || entriesBean.getTitle().equals("Retro") || entriesBean.getTitle().equals("Folk/Americana") || entriesBean.getTitle().equals("Pop/Rock")
                                    || entriesBean.getTitle().equals("Soul/Funk/R&B") || entriesBean.getTitle().equals("Hip-Hop/Rap") || entriesBean.getTitle().equals("World")
                                    || entriesBean.getTitle().equals("Comedy/Other") || entriesBean.getTitle().equals("R&B") || entriesBean.getTitle().equals("Soundtrack")
                                    || entriesBean.getTitle().equals("Guitar") || entriesBean.getTitle().equals("Spoken Word") || entriesBean.getTitle().equals("Film and TV Music")
                                    || entriesBean.getTitle().equals("Vocal")){
                                showDirsFragment(entriesBean);
                            }
                        }
                    }

                }
            }

            // Each press builds a new popup for the entry and shows it at the bottom of the
            // window. The popup's choices come back to trackMenuClick.
            @Override
            public void onTrackFunctionClick(PlayListInfo.ContentBean.EntriesBean entriesBean) {
                Log.i(TAG,"track function click title = " + entriesBean.getTitle());
                streamTrackFuncPopupWindow = new StreamTrackFuncPopupWindow(StreamArtistActivity.this,StreamArtistActivity.this,entriesBean);
                streamTrackFuncPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }

            // Works the same way for albums and playlists, whose choices come back to
            // albumMenuClick.
            @Override
            public void onPlaylistFunctionClick(PlayListInfo.ContentBean.EntriesBean playlist) {
                Log.i(TAG,"playlist function click title = " + playlist.getTitle());
                streamAlbumFuncPopupWindow = new StreamAlbumFuncPopupWindow(StreamArtistActivity.this,StreamArtistActivity.this,playlist);
                streamAlbumFuncPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

            }
        });

        // At this point this is only the intent's title; INIT_RESOURCE replaces it with the loaded
        // page's title.
        binding.toolbarTitle.setText(artist_name);

        // Pull-to-refresh and load-more reload nothing. Refresh just ends after 200 ms and
        // load-more ends at once; all rows come from initList and loadDirData.
        binding.swipeRefreshLayout.setRefreshHeader(new MaterialHeader(context).setShowBezierWave(true));
        //添加刷新操作
        binding.swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Log.i(TAG, "onRefresh");
                refreshLayout.finishRefresh(200);
            }
        });
        //设置脚布局监听
        binding.swipeRefreshLayout.setRefreshFooter(new MyRefreshFooter(this));
        binding.swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.i(TAG, "onLoadMore---next 20");
                refreshLayout.finishLoadMore();
                Log.i(TAG, "data already load complete!");
                refreshLayout.finishRefresh(200);
            }
        });

        binding.swipeRefreshLayout.setEnableOverScrollDrag(true);

        // Content is locked while a refresh runs, so rows cannot be touched during the 200 ms
        // refresh.
        binding.swipeRefreshLayout.setDisableContentWhenRefresh(true);

        //set texts
        if(artist !=null){
            // The first artist image, if there is one, goes to ivSortAlbumDim through
            // updatePlaylistBitmap with its gradient transform. With no image, the view keeps its
            // layout default.
            if(artist.getImages() !=null && artist.getImages().size() >0){
                updatePlaylistBitmap(artist.getImages().get(0).getUrl());
            }
        }

        if (artist != null) {
            binding.tvArtistName.setText(artist.getTitle());
            if (artist.getRoles() != null){
                // Roles come as pairs, and the second element of each pair is joined with commas:
                // [["x","Composer"],["y","Producer"]] gives "Composer,Producer". The comma test
                // uses index, which counts every entry, including entries skipped for having fewer
                // than two elements.
                int index = 0;
                List<List<String>> roleSubList = artist.getRoles();
                String roles = "";
                for (List<String> list : roleSubList){
                    if (list != null && list.size() > 1){
                        if (index == roleSubList.size()-1){
                            roles += list.get(1);
                        } else {
                            roles += list.get(1) + ",";
                        }
                    }
                    index ++;
                }

                Log.i(TAG,"Artists roles = " + roles);
                binding.tvArtistRoles.setText(roles);
            }
        }

    }

    /**
     * A DialogFragment that is still added cannot be shown again, so it is removed first and then
     * shown with the new directory. showDirsFragment and showDescriptionFragment follow the same
     * order.
     */
    public void showAlbumsFragment(DirectoryInfo.ContentBean.EntriesBean dir){
        if (streamAlbumsDialogFragment != null) {
            //防止重复添加
            if(streamAlbumsDialogFragment.isAdded()){
                getSupportFragmentManager().beginTransaction().remove(streamAlbumsDialogFragment).commit();
            }

            streamAlbumsDialogFragment.setDir(dir);
            streamAlbumsDialogFragment.show(getSupportFragmentManager(), "streamAlbumsDialogFragment");

        }
    }

    public void showDirsFragment(DirectoryInfo.ContentBean.EntriesBean dir){
        if (streamDirsDialogFragment != null) {
            //防止重复添加
            if(streamDirsDialogFragment.isAdded()){
                getSupportFragmentManager().beginTransaction().remove(streamDirsDialogFragment).commit();
            }

            streamDirsDialogFragment.setDir(dir);
            streamDirsDialogFragment.show(getSupportFragmentManager(), "streamDirsDialogFragment");

        }
    }
    public void showDescriptionFragment(String title,String description){
        if (streamDescriptionDialogFragment != null) {
            //防止重复添加
            if(streamDescriptionDialogFragment.isAdded()){
                getSupportFragmentManager().beginTransaction().remove(streamDescriptionDialogFragment).commit();
            }

            streamDescriptionDialogFragment.setArtistContent(title,description);
            streamDescriptionDialogFragment.show(getSupportFragmentManager(), "streamDescriptionDialogFragment");

        }
    }


    /**
     * Each return to the screen passes the root layout to mToolsUtil.changeFixWindow. With
     * devModel 3 and input 6 it asks the player for the Bluetooth codec and rate. It also shows or
     * hides the playlist controls by the same rule as UPDATE_INPUT_EXTERNAL.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "-------onResume-------");

        if (binding != null) {
            application.mToolsUtil.changeFixWindow(binding.coordinatorLayout);
        }

        // externInput 6: bluetooth, devModel 3: 5S
        if(SlidingApplication.getInstance().sysConfig.externInput == 6 && SlidingApplication.getInstance().devModel == 3){
            Log.i(TAG,"Current input is 5s  bt!");

            MsgProtocol.getInstance().getBluetoochAudioInfo("codec", getBluetoochAudioInfoCb, null);
            MsgProtocol.getInstance().getBluetoochAudioInfo("samplerate", getBluetoochAudioInfoCb, null);
        }

        if(SlidingApplication.getInstance().sysConfig.externInput == 5 && !SlidingApplication.getInstance().sysConfig.usbAudioToPC){
            setPlaylistVisible(true);
        }else{
            setPlaylistVisible(false);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Loads nothing while application.clientOpen is false. Otherwise it fills the bottom bar and
     * starts the artist page request.
     */
    private void initData(String url){
        if (application.clientOpen){
            setViewData();

            initList(url);
        }

    }

    /**
     * Loads the artist page and builds one MultipleItem per entry. On failure it tries again after
     * 20 ms through RELOAD_LIST_DATA, with no retry limit, until the screen is destroyed.
     */
    private void initList(String url){
            // The loading overlay stays visible until INIT_RESOURCE hides it. If the load fails,
            // it stays up across the retries.
            binding.llRefreshing.setVisibility(View.VISIBLE);
            AirableApi.getInstance().getTidalInstance().openTidalPlaylist(url, new MyCallback<PlayListInfo>() {
                @Override
                public void onSuccess(PlayListInfo playListInfo) {
                    Log.i(TAG,"---openTidalPlaylist is success!");
                    if (playListInfo != null && playListInfo.getContent() != null) {

                        // An empty description keeps the earlier text, so once the description
                        // button has text it never loses it.
                        if (!TextUtils.isEmpty(playListInfo.getDescription())){
                            artistDescription = playListInfo.getDescription();
                        }

                        Log.i(TAG, "--playlist  title = " + playListInfo.getTitle());
                        // artist_name becomes the page's own title, which INIT_RESOURCE writes to
                        // the toolbar.
                        artist_name = playListInfo.getTitle();
                        Log.i(TAG, "--playlist  size = " + playListInfo.getContent().getCollection().getSize());
                        track_num = playListInfo.getContent().getCollection().getSize();
                        //根据歌曲数量来判断页数
                        page_num = track_num / 20;
                        if (track_num % 20 > 0) {
                            page_num++;
                        }
                        page_index = 1;
                        Log.i(TAG, "--playlist  page num = " + page_num);

                        List<PlayListInfo.ContentBean.EntriesBean> entriesBeanList = playListInfo.getContent().getEntries();

                        String contentType = "";

                        // The page's kind is the last element of its contains list, or "" when the
                        // list is missing or empty. Rows without their own contains take their
                        // type from this kind.
                        if (playListInfo.getContains() !=null && playListInfo.getContains().size() >0){
                            contentType = playListInfo.getContains().get(playListInfo.getContains().size()-1);
                        }else {
                            Log.i(TAG, " directoryInfo.getContains() is null! " );
                        }

                        Log.i(TAG, "dirContent = " + contentType);
                        if (entriesBeanList != null) {
                            subDirList.clear();

                            for (PlayListInfo.ContentBean.EntriesBean entriesBean : entriesBeanList) {
                                Log.i(TAG, "--  title = " + entriesBean.getTitle());
                                Log.i(TAG, "--  url = " + entriesBean.getUrl());

                                // Entries without a URL get no row, so every row the loadDirData
                                // chain visits has a URL to load.
                                if (TextUtils.isEmpty(entriesBean.getUrl())) {
                                    continue;
                                }

                                MultipleItem multipleItem;
                                String itemContent = "";

                                if (entriesBean.getContains() != null && entriesBean.getContains().size() > 0){
                                    itemContent = entriesBean.getContains().get(0);
                                }else {
                                    Log.i(TAG, "item.getContains() is null! " );
                                }

                                Log.i(TAG, "contentType = " + itemContent);
                                // Row type for MultipleItem. A row without contains follows the
                                // page kind: one ending in ":mixes" gives 3, ":explore" and
                                // ":genres" give 5, and anything else gives 1. A row with contains
                                // follows its first value: track lists give 3, "content:genres" or
                                // "content:moods" give 4, "releases", "charts" or "recommended"
                                // give 5, and anything else gives 1.
                                if (TextUtils.isEmpty(itemContent)) {
                                    if (!TextUtils.isEmpty(contentType) && contentType.equals("tidal:mixes")){
                                        multipleItem = new MultipleItem(3);
                                    } else if (!TextUtils.isEmpty(contentType) && contentType.equals("tidal:explore")){
                                        multipleItem = new MultipleItem(5);
                                    }else if(contentType.equals("tidal:genres")){
                                        multipleItem = new MultipleItem(5);
                                    }
                                    else {
                                        multipleItem = new MultipleItem(1);
                                    }
                                } else if (itemContent.equals("artist:mix") || itemContent.equals("releases:tracks") || itemContent.equals("content:tracks")) {
                                    multipleItem = new MultipleItem(3);
                                } else if (itemContent.equals("content:genres") || itemContent.equals("content:moods")) {
                                    multipleItem = new MultipleItem(4);
                                } else if(itemContent.equals("releases") || itemContent.equals("charts") || itemContent.equals("recommended")){
                                    multipleItem = new MultipleItem(5);
                                }
                                else {
                                    multipleItem = new MultipleItem(1);
                                }

                                // Each row keeps its entry as a DirectoryInfo entry with id,
                                // title, url and contains. loadDirData reads the url and title
                                // from it, and the row click handlers get it back.
                                DirectoryInfo.ContentBean.EntriesBean dirItem = new DirectoryInfo.ContentBean.EntriesBean();
                                dirItem.setId(entriesBean.getId());
                                dirItem.setTitle(entriesBean.getTitle());
                                dirItem.setUrl(entriesBean.getUrl());
                                dirItem.setContains(entriesBean.getContains());

                                multipleItem.setDir(dirItem);

                                subDirList.add(multipleItem);
                            }

                            Log.i(TAG, "subDirList size = " + subDirList.size());

                            // The adapter is notified only in INIT_RESOURCE, after the list is
                            // complete.
                            handler.sendEmptyMessage(INIT_RESOURCE);

                        }
                    }
                }

                @Override
                public void onFailure(Call<PlayListInfo> call, Throwable t) {
                    super.onFailure(call, t);
                    Log.i(TAG,"initList---openTidalPlaylist is failed222!");
                    // 20 ms is only enough to leave this callback before the list is asked for
                    // again. A closed screen asks no more.
                    if (!isDestroyed()) {
                        handler.sendEmptyMessageDelayed(RELOAD_LIST_DATA, 20);
                    }
                }
            });
    }

    /**
     * Loads the content of row listIndex and, through NEXT_PLAYLIST_DATA, the rows after it, so
     * requests go out one at a time in row order. An index past the end, or a row with an empty
     * URL, sends no request and no message, which ends the chain.
     */
    private void loadDirData(int listIndex){

        if (subDirList.size() > 0 && listIndex < subDirList.size()){
            String dirUrl = subDirList.get(listIndex).getDir().getUrl();
            if (!TextUtils.isEmpty(dirUrl)){
                Log.i(TAG,"---loadDirDatais page index = " + listIndex);
                Log.i(TAG,"---loadDirDatais url = " + dirUrl);

                AirableApi.getInstance().getTidalInstance().openTidalPlaylist(dirUrl, new MyCallback<PlayListInfo>() {
                    @Override
                    public void onSuccess(PlayListInfo playListInfo) {
                        Log.i(TAG, "---openTidalPlaylist is success!");
                        if (playListInfo != null && playListInfo.getContent() != null) {
                            Log.i(TAG, "--playlist  title = " + playListInfo.getTitle());
                            int index =0;
                            // The reply is matched to a row by the reply's own title and URL
                            // rather than by listIndex. The first row where both are equal gets
                            // the content, and index is that row's position for the redraw.
                            for (MultipleItem multipleItem : subDirList){
                                String dirTitle =  multipleItem.getDir().getTitle();
                                String dirUrl =  multipleItem.getDir().getUrl();

                                if (dirTitle.equals(playListInfo.getTitle()) && dirUrl.equals(playListInfo.getUrl())){
                                    multipleItem.setSubDirContent(playListInfo.getContent());
                                    break;
                                }
                                index++;
                            }

                            Message message = Message.obtain();
                            message.what = FRESH_PLAYLIST_DATA_INDEX;
                            message.arg1 = index;
                            handler.sendMessage(message);

                        } else {
                            Log.i(TAG, "--playListInfo.getContent() == null ");

                        }

                        // The next row is requested after every reply that arrives, whether or not
                        // it has content.
                        handler.sendEmptyMessage(NEXT_PLAYLIST_DATA);


                    }

                    @Override
                    public void onFailure(Call<PlayListInfo> call, Throwable t) {
                        super.onFailure(call, t);
                        Log.i(TAG,"---openTidalPlaylist is failed33!");
                        // A failed row is not retried. After 20 ms the chain moves on, and that
                        // row stays without content.
                        handler.sendEmptyMessageDelayed(NEXT_PLAYLIST_DATA, 20);
                    }
                });
            }

        }
    }

    /**
     * Refreshes the bottom bar from application.playSongInfo: the play button image, the progress,
     * the song name, the format text (for local play), and the small cover or input icon. With no
     * current song, only the button and the progress are set.
     */
    private void setViewData() {
        Log.i(TAG, "---====setViewData()====---");
        curSong = application.playSongInfo.getCurSong();
        if (curSong == null) {
            Log.i(TAG, "setViewData: " + "curSong is null!");
        }

        // The icon here follows playSongInfo's state rather than the state field that
        // UPDATE_PLAYING reads.
        if (application.playSongInfo.getState().equals("playing")) {
            Log.i(TAG, "set play button");
            binding.musicBarLayout.ivPlayPause.setImageResource(R.drawable.bottom_play_btn_bg);
        } else {
            Log.i(TAG, "set pause button");
            binding.musicBarLayout.ivPlayPause.setImageResource(R.drawable.bottom_pause_btn_bg);
        }

        // Progress comes from the fields kept from the last time event, not from the song.
        setSeekBarProgress();
        if (curSong == null) {
            return;
        }

        // The name falls back in order: the title; for ISO tracks, a two-digit track number
        // counted from 1; otherwise the file name. Track 0 shows "Track 01" and track 11 shows
        // "Track 12".
        if (TextUtils.isEmpty(curSong.title)) {
            Log.i(TAG, "mSong fileType = " + curSong.fileType);
            if (curSong.fileType == SongInfo.FILE_TYPE_ISO) {
                Log.i(TAG, "mSong set track ");
                int num = curSong.track + 1;
                if (num < 10) {
                    binding.musicBarLayout.tvSongName.setText("Track 0" + num);
                } else {
                    binding.musicBarLayout.tvSongName.setText("Track " + num);
                }
            } else {
                Log.i(TAG, "mSong set filename ");
                binding.musicBarLayout.tvSongName.setText(curSong.filename);
            }
        } else {
            binding.musicBarLayout.tvSongName.setText(curSong.title);
        }

        // The format line is written here only for input 5 without usbAudioToPC; for other inputs,
        // setInputData writes it.
        if(SlidingApplication.getInstance().sysConfig.externInput == 5 && !SlidingApplication.getInstance().sysConfig.usbAudioToPC){
            setSongInfo(application.playSongInfo.getCurSong());
        }

        Log.i(TAG, "song path = " + application.playSongInfo.getSongPath());

        //current is local music input
        if (SlidingApplication.getInstance().sysConfig.externInput == 5) {
            Log.d(TAG, "current is local play");
            // With usbAudioToPC set, the USB icon replaces the cover.
            if (SlidingApplication.getInstance().sysConfig.usbAudioToPC){
                Glide.with(context).load(R.mipmap.bottom_usb_icon).into(binding.musicBarLayout.ivCorner);
            }else {
                if (curSong.isDetailed) {
                    // coverSelect must be a valid albumCover index: coverSelect 0 needs at least
                    // one URL. A value of -1, set for songs without images, leads to the default
                    // image.
                    if (curSong.coverSelect >=0 && curSong.albumCover.size() >=curSong.coverSelect+1){
                        String albumName = curSong.albumCover.get(curSong.coverSelect);
                        if (!TextUtils.isEmpty(albumName)) {
                            Log.i(TAG, "song album name  = " + albumName);
                            // Songs on the local, Baidu and AIRABLE disks load their cover through
                            // Glide, and SMB songs load theirs through updateSmbBitmap. Any other
                            // disk asks MsgProtocol for a local copy and fetches it with
                            // getAlbumCover when none exists; that reply comes back through
                            // onGetPicture and FRESH_SONG_ALBUM.
                            if (curSong.diskUuid.equals(MusicConstant.LOCALMUSIC) || curSong.diskUuid.equals(MusicConstant.BAIDUMUSIC) || curSong.diskUuid.equals(MusicConstant.AIRABLE)){
                                Glide.with(context).load(albumName).into(binding.musicBarLayout.ivCorner);
                            }else if(curSong.diskUuid.equals(MusicConstant.SAMBAMUSIC)){
                                updateSmbBitmap(albumName);
                            } else {
                                String coverPath = MsgProtocol.getInstance().getLocalPath(curSong.diskUuid, albumName);
                                if (!TextUtils.isEmpty(coverPath)) {
                                    updateBitmap(coverPath);
                                } else {
                                    MsgProtocol.getInstance().getAlbumCover(curSong.diskUuid, albumName, onGetPicture, null);
                                }
                            }
                        } else {
                            // "no" is the marker that updateBitmap turns into the default image.
                            updateBitmap("no");
                        }
                    }else{
                        updateBitmap("no");
                    }
                } else {
                    updateBitmap("no");
                }
            }
        }
        else {
            // Inputs other than 5 show only an icon. On devModel 2, input 0 shows the same icon as
            // input 1. Inputs without a case keep whatever image they had.
            switch (SlidingApplication.getInstance().sysConfig.externInput) {
                case 0: //同轴
                    if (SlidingApplication.getInstance().devModel == 2) {
                        Glide.with(context).load(R.mipmap.bottom_spdif_icon).into(binding.musicBarLayout.ivCorner);
                    } else {
                        Log.d(TAG, "current coaxial play");
                        Glide.with(context).load(R.mipmap.bottom_coaxial_icon).into(binding.musicBarLayout.ivCorner);
                    }
                    break;
                case 1: //光纤
                    Log.d(TAG, "current optial play");
                    Glide.with(context).load(R.mipmap.bottom_spdif_icon).into(binding.musicBarLayout.ivCorner);

                    break;
                case 6: //蓝牙
                    Log.d(TAG, "current bluetooth play");
                    Glide.with(context).load(R.mipmap.bottom_bluttooth_icon).into(binding.musicBarLayout.ivCorner);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Builds the format line "FORMAT | depth | rate | bitrate" from the song's fields. Any
     * exception, such as one from a null format, is logged and leaves the text as it was.
     */
    private void setSongInfo(SongInfo songInfo) {
        Log.i(TAG, "---==== setSongInfo ====---");
        try {
            int bitDepth = songInfo.bitDepth;
            int sampleRate = songInfo.samplerate;
            Log.d(TAG, "sampleRate = " + sampleRate);
            Log.d(TAG, "bitDepth = " + bitDepth);
            // A positive mqaSamplerate replaces the sample rate. Further down it also picks the
            // third label when the format is neither PCM nor DSD.
            if (songInfo.mqaSamplerate > 0) {
                //use mqa's samplerate
                Log.d(TAG, "USE msq samplerate");
                sampleRate = songInfo.mqaSamplerate;
            }
            int bitrate = songInfo.bitrate;
            Log.d(TAG, "bitrate = " + bitrate);
            String depth = songInfo.bitDepth + "Bit";
            String format = songInfo.format;
            Log.d(TAG, "format = " + format);
            if (format.startsWith("dsd") || format.startsWith("dst") || format.startsWith("dff")) {
                // dsd采样率
                if (bitDepth != 1) {
                    // For DSD-like formats not already reported at 1 bit, the rate is multiplied
                    // by 8 and the depth is shown as 1 bit: 352800 becomes 2822400, which then
                    // takes the MHz unit.
                    sampleRate *= 8 * 1;
                    depth = "1Bit";
                }
            }
            Log.d(TAG, "sampleRate  * 8 = " + sampleRate);
            // Label choice: names starting with "pcm" become "PCM", and names longer than three
            // characters starting with "dsd" become "DSD". Otherwise the mqaSamplerate label is
            // used, or failing that the format as given, upper-cased when the line is built.
            if (format.startsWith("pcm")) {
                format = "PCM";
            } else if (format.startsWith("dsd") && format.length() > 3) {
                format = "DSD";
            } else if (songInfo.mqaSamplerate > 0) {
                format = "MQA";
            }
            String unit = "Hz";
            // Units follow the same rule as the Bluetooth text: 44100 lies between 1000 and
            // 1000000 and gets formatRateOne(44100) + "KHz".
            if (sampleRate > 1000000) {
                unit = MusicUtil2.getSingleton(this).formatRateOne(sampleRate)+"MHz";
            } else if (sampleRate > 1000 && sampleRate < 1000000) {
                unit = MusicUtil2.getSingleton(this).formatRateOne(sampleRate)+"KHz";
            }

            // The bitrate was stored multiplied by 1000, so a codec value of 1411 arrives here as
            // 1411000 and takes the Mbps unit, while 320 arrives as 320000 and takes Kbps.
            String bitrateStr = "bps";
            if (bitrate > 1000000) {
                bitrateStr = MusicUtil2.getSingleton(this).formatRateOne(bitrate)+"Mbps";
            } else if (bitrate > 1000 && bitrate < 1000000) {
                bitrateStr = MusicUtil2.getSingleton(this).formatRateOne(bitrate)+"Kbps";
            }

            // PCM is replaced by the file extension when there is text after a dot that is not the
            // first character: "song.flac" shows "FLAC", while "song" and ".flac" keep "PCM".
            if (format.equals("PCM") && !TextUtils.isEmpty(songInfo.filename)) {
                int i = songInfo.filename.lastIndexOf(".");
                if (i>0) {
                    format = songInfo.filename.substring(i+1).toUpperCase();
                }
            }

            String sampStr = format.toUpperCase() + " | " + depth + " | " + unit + " | " + bitrateStr;

            binding.musicBarLayout.tvSongInfo.setText(sampStr);
        } catch (Exception e) {
            Log.e(TAG, "setSongInfo e:"+e);
        }
    }

    /**
     * Shows the external input's name and its format line "bitInfo | rate". With devModel 3 and
     * input 6, the line is left to the Bluetooth replies, which write to the same view.
     */
    private void setInputData(String bitInfo,int depth,int sampRate) {
		if (binding.musicBarLayout.tvSongName == null || binding.musicBarLayout.tvSongInfo == null) {
			return;
		}
        Log.d(TAG, "sysConfig.externInput = " + SlidingApplication.getInstance().sysConfig.externInput);
        switch (SlidingApplication.getInstance().sysConfig.externInput) {
            case 0: //同轴
                if (SlidingApplication.getInstance().devModel == 2) {
                    binding.musicBarLayout.tvSongName.setText("spdif");
                } else {
                    binding.musicBarLayout.tvSongName.setText(getString(R.string.coaxial));
                }
                break;
            case 1: //光纤
                binding.musicBarLayout.tvSongName.setText(getString(R.string.optical));
                break;
            case 6: //蓝牙
                binding.musicBarLayout.tvSongName.setText(getString(R.string.bt));
                break;
            // Input 5 gets a name here only when usbAudioToPC is set; in local play, setViewData
            // supplies the song name.
            case 5:
                if(SlidingApplication.getInstance().sysConfig.usbAudioToPC){
                    binding.musicBarLayout.tvSongName.setText("USB");
                }
                break;
            default:
                break;

        }
        String unit = "Hz";
        if (sampRate > 1000000) {
            unit = MusicUtil2.getSingleton(this).formatRateOne(sampRate)+"MHz";
        } else if (sampRate > 1000 && sampRate < 1000000) {
            unit = MusicUtil2.getSingleton(this).formatRateOne(sampRate)+"KHz";
        }
        Log.i(TAG,"sampRate:" + sampRate);
        String sampStr = bitInfo + " | " +unit;

        // devModel 3 with input 6 is skipped so that this line does not overwrite the codec and
        // rate text written by UPDATE_BLUETOOTH_INFO.
        if (SlidingApplication.getInstance().devModel == 3) {
            if (SlidingApplication.getInstance().sysConfig.externInput == 6){
                Log.i(TAG,"5S input is bluetooth!update data ");
            }else {
                binding.musicBarLayout.tvSongInfo.setText(sampStr);
            }
        } else {
            binding.musicBarLayout.tvSongInfo.setText(sampStr);
        }
    }

    /**
     * Maps bus messages to handler codes, first storing the values they carry in fields. A few
     * messages act directly, such as calling finish() when msg_update_device has getConn() 1 or
     * when a song-list-type message arrives.
     */
    @Override
    public void onEventMainThread(MessageToAll msg) {
        super.onEventMainThread(msg);
        String what = msg.getMessage();
        if (TextUtils.isEmpty(what)) {
            return;
        }
        CmdParam cmdParam = msg.getCmdParam();
        if (what.equals("msg_update_player_status")) {//1、修改播放状态
            Log.i(TAG,"Constant.MSG_UPDATE_PLAYER_STATUS");
            state = application.playSongInfo.getState();
            handler.sendEmptyMessage(UPDATE_PLAYING);
        } else if (what.equals("msg_update_time_position")) {//2、更新播放时间进度
            // param_int1 is passed on as the position and param_int2 as the length, and
            // UPDATE_TIME gives both to the progress view.
            currPlayTime = cmdParam.param_int1;
            total = cmdParam.param_int2;

            handler.sendEmptyMessage(UPDATE_TIME);
        } else if (what.equals("msg_update_song_change")) {
            handler.sendEmptyMessage(UPDATE_PLAY_ALL_STATE);
        } else if (what.equals("msg_update_device")) {
            if (msg.getConn() == 1) {
                finish();
            }
        } else if (what.equals("song_list_type_database")
                || what.equals("song_list_type_device")
                || what.equals("song_list_type_album")
                || what.equals("song_list_type_artist")) {
            finish();
        } else if (what.equals("update_owner_languger")) {
            ViewUtil.updateViewLanguage(findViewById(android.R.id.content));
        } else if (what.equals("update_device_no_connect")) {
            setRefreshState(false);
        } else if (what.equals("update_curr_play_bitmap")) {  //刷新专辑图片
            Log.i(TAG,"Constant.UPDATE_CURR_PLAY_BITMIP");
        } else if(what.equals("msg_update_play_song_info")){
            setViewData();
        }
        else if(what.equals("msg_update_song_change")) {
            setViewData();
        } else if(what.equals("msg_update_current_play_list")){
            Log.i(TAG,"Constant.MSG_UPDATE_CURRENT_PLAY_LIST");

        } else if(what.equals("msg_update_input_info")){
            // The message carries cmdParam's text and both numbers to UPDATE_INPUT_INFO, which
            // calls setInputData on the handler thread.
            Message message = Message.obtain();
            message.what = UPDATE_INPUT_INFO;
            message.obj = cmdParam.param_str;
            message.arg1 = cmdParam.param_int1;
            message.arg2 = cmdParam.param_int2;
            handler.sendMessage(message);
        } else if (what.equals("msg_update_input_external")) {
            handler.sendEmptyMessage(UPDATE_INPUT_EXTERNAL);
        } else if (what.equals("msg_update_bluetooth_info")) {
            // Bluetooth updates pushed by the player are used only while input 6 is active and
            // both strings are present. They then take the same path as replies to
            // getBluetoochAudioInfo.
            if (SlidingApplication.getInstance().sysConfig.externInput == 6){
                if (!TextUtils.isEmpty(cmdParam.param_str) && !TextUtils.isEmpty(cmdParam.param_str2)) {
                    BluetoothInfo bluetoothInfo = new BluetoothInfo();
                    bluetoothInfo.option = cmdParam.param_str;
                    bluetoothInfo.context = cmdParam.param_str2;

                    Message message = Message.obtain();
                    message.what = UPDATE_BLUETOOTH_INFO;
                    message.obj = bluetoothInfo;

                    handler.sendMessage(message);

                }
            }
        }
    }

    /**
     * Shows the icon for the current external input. Unlike setViewData, this method always gives
     * input 0 the coaxial icon, and gives input 5 the USB icon only when usbAudioToPC is set.
     * Glide is bound to the application here, not to this activity.
     */
    private void updateInputBitmap(){
        switch (SlidingApplication.getInstance().sysConfig.externInput) {
            case 0: //同轴
                Log.d(TAG, "current coaxial play");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_coaxial_icon).into(binding.musicBarLayout.ivCorner);
                break;
            case 1: //光纤
                Log.d(TAG, "current optial play");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_spdif_icon).into(binding.musicBarLayout.ivCorner);
                break;
            case 6: //蓝牙
                Log.d(TAG, "current bluetooth play");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_bluttooth_icon).into(binding.musicBarLayout.ivCorner);
                break;
            case 5:
                if(SlidingApplication.getInstance().sysConfig.usbAudioToPC){
                    Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_usb_icon).into(binding.musicBarLayout.ivCorner);
                }
                break;
            default:
                break;

        }
    }

    //更新底部图片
    private void updateBitmap(String path) {
        // "no" loads the default cover through Glide, an empty path changes nothing, and any other
        // path or URL goes to ImageLoaderUtil.
        String imageUrl = path;
        Log.i(TAG,"imageUrl=" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            if (imageUrl.equals("no")) {
                Glide.with(this).load(defaultImg).into(binding.musicBarLayout.ivCorner);
            } else {
                ImageLoaderUtil.getInstance().loadImage(application.getContext(), imageUrl, binding.musicBarLayout.ivCorner);
            }
        }
    }

    /**
     * SMB covers are decoded once and kept in the application's memory cache, keyed by path. On a
     * cache miss the default image is set at once, and LoadImageCornerTask replaces it when the
     * download finishes.
     */
    private void updateSmbBitmap(String albumPath){
        Bitmap bitmap = getBitmapDrawableFromMemoryCache(albumPath);
        if (bitmap != null){
            binding.musicBarLayout.ivCorner.setImageBitmap(bitmap);
        } else {
            binding.musicBarLayout.ivCorner.setImageResource(R.mipmap.large_album_default);
            new LoadImageCornerTask(binding.musicBarLayout.ivCorner).execute(albumPath);
        }
    }

    /**
     * Reads one image over SMB with jcifs in the background and decodes it at half size:
     * inSampleSize 2 turns a 1000x1000 cover into 500x500. The result goes into the memory cache.
     * Any failure leaves bitmap null, and onPostExecute then sets the default image.
     */
    class LoadImageCornerTask extends AsyncTask<String, Integer, Bitmap> {

        ImageView imageView;
        Bitmap bitmap;
        String path;

        public LoadImageCornerTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            path = params[0];
            Log.i("StreamArtistActivity", "path=" + path);
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            try {
                SmbFile smbFile = new SmbFile(path);
                // Only an existing regular file is read; for a directory or a missing path the
                // task returns null.
                if (smbFile.isFile() && smbFile.exists()) {
                    try (SmbFileInputStream iput = new SmbFileInputStream(smbFile);
                         BufferedInputStream in = new BufferedInputStream(iput)) {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inSampleSize = 2;

                        bitmap = BitmapFactory.decodeStream(in, null, opts);
                        // The path is the cache key, so updateSmbBitmap finds this bitmap next
                        // time without another download. A null bitmap is not stored.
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
            return bitmap;
        }

        /**
         * imageView was captured when the task was created. A null view ends here; otherwise the
         * decoded bitmap or the default image is set.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (imageView == null) {
                return;
            }
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageResource(R.mipmap.large_album_default);
            }
        }

    }

    //设置更新状态
    public void setRefreshState(boolean flag) {
        // Both states keep the overlay visible. true shows the spinner with the loading text;
        // false hides the spinner and shows the not-connected text.
        if (flag) {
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
     * Fills ivSortAlbumDim through Glide with GradientTransformation. An empty URL sets
     * grid_art_default instead.
     */
    private void updatePlaylistBitmap(String url) {
        String imageUrl = url;
        if (!TextUtils.isEmpty(url)) {
            Log.i(TAG,"updateBitmap :url  = " + url);
            Glide.with(this)
                    .load(imageUrl)
                    .apply(new RequestOptions().transform(new GradientTransformation()))
                    .into(binding.ivSortAlbumDim);

        } else {
            binding.ivSortAlbumDim.setImageResource(R.mipmap.grid_art_default);
        }
    }

    //设置进度
    private void setSeekBarProgress() {
        // Both values come from the last time event and are 0 until one arrives.
        binding.musicBarLayout.completedView.setTotalProgress(total);
        binding.musicBarLayout.completedView.setProgress(currPlayTime);
    }

    private void initListener() {
        binding.choiceCount.tvCancel.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.ivDescription.setOnClickListener(this);
        binding.musicBarLayout.ivPlayPause.setOnClickListener(this);
        binding.musicBarLayout.ivPlayList.setOnClickListener(this);
        binding.musicBarLayout.ivPlayNext.setOnClickListener(this);
        binding.musicBarLayout.llPlayMusic.setOnClickListener(this);
        binding.musicBarLayout.llNextPlay.setOnClickListener(this);
        binding.musicBarLayout.llAddManage.setOnClickListener(this);
        binding.musicBarLayout.llChoiceBottom.setOnClickListener(this);
        binding.ivQuickPosition.setOnClickListener(this);

        // Scrolling shows the quick-position button, and stopping hides it after 2 s. Each new
        // drag or fling cancels the pending hide, so only the last stop counts.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: // 静止2秒后隐藏
                        mHandler.postDelayed(mLetterThread, 2000);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        mHandler.removeCallbacks(mLetterThread);
                        // 滚动时显示快速定位按钮
                        binding.ivQuickPosition.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_description:
                Log.i(TAG,"You click description!");
                showDescriptionFragment(artist_name,artistDescription);
                break;

            case R.id.iv_play_next:
                application.mToolsUtil.setPlayNext(this);
                break;

            // The play list dialog is shared through the application, so if it is still added it
            // is removed through this screen's fragment manager before it is shown here.
            case R.id.iv_play_list:
                if (application.mPlayListBottomDialogFragment != null) {
                    //防止重复添加
                    if (application.mPlayListBottomDialogFragment.isAdded()) {
                        getSupportFragmentManager().beginTransaction().remove(application.mPlayListBottomDialogFragment).commit();
                    }

                    application.mPlayListBottomDialogFragment.show(getSupportFragmentManager(), "PlayListBottomDialogFragment");
                }
                break;

            case R.id.iv_play_pause:
            case R.id.iv_quick_position:
                MsgProtocol.getInstance().mediaPlayPause( null);
                break;

            case R.id.ll_play_music:
                Intent finishIntent = new Intent(this, PlayMusicActivity.class);
                startActivity(finishIntent);
                break;

            case R.id.ll_choice:
                if (binding.choiceCount.cbChoiceAll.isChecked()) {
                    binding.choiceCount.cbChoiceAll.setChecked(false);
                } else {
                    binding.choiceCount.cbChoiceAll.setChecked(true);
                }
                break;

            case R.id.ll_next_play:
                //进行连续点击的判断
                if (ClickUtil.isFastDoubleClick(this)) {
                    return;
                }

                Log.i(TAG, "application.editSongs.size()" + application.editSongs.size());
                //校验是否选中了歌曲
                if (application.editSongs.size() <= 0) {
                    Toast.makeText(this, R.string.no_songs_selected,
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                break;

            // Guards against a fast second click and against an empty selection before
            // application.editSongs goes to addSongsToPlayList.
            case R.id.ll_add_playlist:
                //进行连续点击的判断
                if (ClickUtil.isFastDoubleClick(this)) {
                    return;
                }
                Log.i(TAG, "application.editSongs.size()" + application.editSongs.size());
                //校验是否选中了歌曲
                if (application.editSongs.size() <= 0) {
                    Toast.makeText(this, R.string.no_songs_selected,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                application.mToolsUtil.addSongsToPlayList(this, application.editSongs, 0);
                break;

            default:
                break;
        }
    }

    @Override
    public void menuClick(View v, int songCount) {
    }

    @Override
    public void moreClick(View v, SongInfo songInfo) {
    }

    @Override
    public void onDismiss() {

    }

    /**
     * Asks for the song's full details by cuePath, then copies the stream URL, codec, album,
     * artist, cover and title into the song and plays it. A failed request is only logged, and a
     * null song returns at once.
     */
    private void playStreamSong(SongInfo song){
        if(song == null){
            return;
        }

        AirableApi.getInstance().getTidalInstance().getSongContent(song.cuePath, new MyCallback<Song>() {
            @Override
            public void onSuccess(Song songRet) {
                Log.i(TAG, "GET SONG INFO SUCCESS url = " + songRet.getUrl());

                song.isDetailed = true;
                song.path = songRet.getUrl();
                // Duration and bitrate are both multiplied by 1000, as for entries in the item
                // click handler.
                song.duration = songRet.getDuration() * 1000;
                if (songRet.getCodec() !=null){
                    song.format = songRet.getCodec().getName();
                    song.bitDepth = songRet.getCodec().getBitdepth();
                    song.bitrate = songRet.getCodec().getBitrate() * 1000;
                    song.channels = songRet.getCodec().getChannels();
                    song.samplerate = songRet.getCodec().getSamplerate();
                }

                if (songRet.getContext() != null){
                    if (songRet.getContext().getAlbum() != null){
                        song.album = songRet.getContext().getAlbum().getTitle();
                    }

                    if (songRet.getContext().getArtist() != null){
                        song.artist = songRet.getContext().getArtist().getTitle();
                    }

                    if (songRet.getContext().getImages() != null && songRet.getContext().getImages().size() > 0){
                        song.coverSelect = 0;
                        song.albumCover.add(songRet.getContext().getImages().get(0).getUrl());
                    } else {
                        song.coverSelect = -1;
                    }

                    song.title = songRet.getContext().getTitle();
                }


                Log.i(TAG, "Start play sream song");
                Log.i(TAG, "sream song format = " + song.format);
                Log.i(TAG, "sream song bitDepth = " + song.bitDepth);
                Log.i(TAG, "sream song bitrate = " + song.bitrate);
                Log.i(TAG, "sream song channels = " + song.channels);
                MsgProtocol.getInstance().mediaPlaySong(song, null);
            }

            @Override
            public void onFailure(Call<Song> call, Throwable t) {
                super.onFailure(call, t);
                Log.i(TAG,"GET SONG INFO failed");
            }
        });
    }
    /**
     * The progress area and the play list button are shown or hidden together. Without a binding,
     * or without either view, nothing changes.
     */
    @Override
    public void setPlaylistVisible(boolean isPlaylist) {
        Log.i(TAG,"setPlaylistVisible  --- > visible" + isPlaylist);
        if (binding != null){
            if (binding.musicBarLayout.rlCompleted == null || binding.musicBarLayout.btnPlayList == null){
                return;
            }
            if (isPlaylist){
                binding.musicBarLayout.rlCompleted.setVisibility(View.VISIBLE);
                binding.musicBarLayout.btnPlayList.setVisibility(View.VISIBLE);
            } else {
                binding.musicBarLayout.rlCompleted.setVisibility(View.GONE);
                binding.musicBarLayout.btnPlayList.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Sends two separate requests, and each reply posts UPDATE_BLUETOOTH_INFO on its own. If the
     * rate reply arrives before the codec reply, the line is built with the previous or default
     * bt_format.
     */
    @Override
    public void get5SBTInfo() {
        MsgProtocol.getInstance().getBluetoochAudioInfo("codec", getBluetoochAudioInfoCb, null);
        MsgProtocol.getInstance().getBluetoochAudioInfo("samplerate", getBluetoochAudioInfoCb, null);
    }

    /**
     * Pending messages are removed so that a delayed SWITCH_LOCAL_PLAY, RELOAD_LIST_DATA or row
     * load does not run on a closed screen, and the wait dialog is closed along with the window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        closeLoadingDlg();
    }

    /**
     * super.onBackPressed already ends the activity; the exit transition is applied in finish().
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.i(TAG, "onBackPressed()");
        finish();
    }

    /**
     * Plays the exit animation after every finish, whether it comes from the back button, iv_back
     * or a bus message.
     */
    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
    }

    /**
     * Reads the application's shared bitmap cache; an empty key gives null.
     */
    private Bitmap getBitmapDrawableFromMemoryCache(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return application.mMemoryCache.get(key);
    }

    /**
     * The first bitmap stored under a key stays: an existing entry is kept, and a null bitmap is
     * ignored.
     */
    private void addBitmapDrawableToMemoryCache(String key, Bitmap bitmap) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Bitmap bitmap1 = getBitmapDrawableFromMemoryCache(key);
        if (bitmap1 != null) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        application.mMemoryCache.put(key, bitmap);
    }
    //添加到 play list
    private AddToStreamListPopupWindow addToStreamListPopupWindow;
    /**
     * Title of the last clicked track, set by the item click listener and read by getSongIndex.
     */
    private String curSongTitle = "";
    /**
     * Handles the choice made in the track popup: v is the pressed row of the popup, and
     * entriesBean is the track the popup was opened for.
     */
    @Override
    public void trackMenuClick(View v, PlayListInfo.ContentBean.EntriesBean entriesBean) {
        if(entriesBean == null){
            Log.i(TAG,"Track is null!");
            return;
        }
        Log.i(TAG,"trackMenuClick  cue path = " + entriesBean.getUrl());

        switch (v.getId()){
            case R.id.rl_addto_playqueue_end:
                Log.i(TAG,"Click add to playqueue");
                //add this song to end
                addSongList.clear();
                // The track is converted by streamSong2songInfo and appended, and
                // onSetPlaylistListener reports the result by toast.
                addSongList.add(application.mToolsUtil.streamSong2songInfo(entriesBean));
                Log.i(TAG,"Insert end song path = " + addSongList.get(0).path);
                Log.i(TAG,"Insert end song cuepath = " + addSongList.get(0).cuePath);

                MsgProtocol.getInstance().addToCurrentPlaylist(0, addSongList, onSetPlaylistListener);

                break;
            case R.id.rl_addto_tidal_playlist:
                Log.i(TAG,"Click add to playlist");
                //action add to tidal playlists
                if(entriesBean.getActions() != null && entriesBean.getActions().getPlaylist() != null && entriesBean.getActions().getPlaylist().getActions() != null
                        && entriesBean.getActions().getPlaylist().getActions().getInsert() != null){

                    // The popup receives the track's playlist-insert URL; a track without one only
                    // logs.
                    addToStreamListPopupWindow = new AddToStreamListPopupWindow(context, entriesBean.getActions().getPlaylist().getActions().getInsert().getUrl());
                    addToStreamListPopupWindow.showAtLocation(StreamArtistActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

                }else {
                    Log.i(TAG,"action add to tidal playlist url is null");
                }

                break;
            case R.id.rl_goto_album:
                Log.i(TAG,"Click go to album");
                //action go to album
                if(entriesBean.getAlbum() != null){
                    // The entry object itself takes the album's title and URL before it goes into
                    // the intent; the artist case below does the same with the artist's.
                    entriesBean.setTitle(entriesBean.getAlbum().getTitle());
                    entriesBean.setUrl(entriesBean.getAlbum().getUrl());
                    Intent intent = new Intent(context, StreamPlaylistActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("playlist", entriesBean);
                    startActivity(intent);
                }else {
                    Log.i(TAG,"NO album info!!");
                    Toast.makeText(context,"The album is unknown and cannot be viewed!",Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.rl_goto_artist:
                Log.i(TAG,"Click go to artist");
                //action go to artist
                if(entriesBean.getArtist() != null){
                    entriesBean.setTitle(entriesBean.getArtist().getTitle());
                    entriesBean.setUrl(entriesBean.getArtist().getUrl());
                    Intent intent = new Intent(context, StreamArtistActivity.class);
                    intent.putExtra("artist", entriesBean);
                    startActivity(intent);
                }else {
                    Log.i(TAG,"NO artist info!!");
                    Toast.makeText(context,"The artist is unknown and cannot be viewed!",Toast.LENGTH_SHORT).show();
                }

                break;
            // "Play now" falls through into "play next": both insert after the current song, and
            // the pressed id tells playInserted which of the two it was.
            case R.id.rl_play_now:
                Log.i(TAG,"Click play now");
            case R.id.rl_play_next:
                Log.i(TAG,"Click play next");
                //add this song to next

                addSongList.clear();
                addSongList.add(application.mToolsUtil.streamSong2songInfo(entriesBean));

                Log.d(TAG, "Insert to play list SIZE = " + application.curPlaylist.size());
                Log.i(TAG,"Insert to play list songname = " + (application.playSongInfo.getCurSong() == null ? "null" : application.playSongInfo.getCurSong().filename + " --- track = " + application.playSongInfo.getCurSong().track));
                // The insert position is one after the current index: with song 2 playing, the
                // track goes in at 3.
                int index = application.playSongInfo.getCurrentIndex() + 1;
                Log.d(TAG, "Insert to play list index = " + index );

                MsgProtocol.getInstance().insertToCurrentPlaylist(0, index, addSongList, application.mToolsUtil.playInserted(v.getId() == R.id.rl_play_now, index, onSetPlaylistListener));

                break;
            case R.id.rl_addto_tidal_favourites:
                Log.i(TAG,"Click add to favourites");
                //add to this song to tidal favourites
                //action add to tidal favorites url

                if(entriesBean.getActions() != null && entriesBean.getActions().getCollection() != null && entriesBean.getActions().getCollection().getActions() != null){
                    // If the track offers a remove action, that action is used; otherwise the
                    // insert action is used, so the button toggles membership. bRemove records
                    // which one, for the messages shown when the reply comes.
                    String addUrl = "";
                    bRemove = false;
                    if(entriesBean.getActions().getCollection().getActions().getRemove() != null){
                        addUrl = entriesBean.getActions().getCollection().getActions().getRemove().getUrl();
                        bRemove = true;
                    }else if(entriesBean.getActions().getCollection().getActions().getInsert() != null){
                        addUrl = entriesBean.getActions().getCollection().getActions().getInsert().getUrl();
                    }
                    Log.i(TAG,"rl_addto_tidal_favourites   addUrl = " + addUrl);
                    if(!TextUtils.isEmpty(addUrl)){
                        AirableApi.getInstance().getTidalInstance().addtoPlaylistAction(addUrl, new MyCallback<ActionInfo>() {
                            @Override
                            public void onSuccess(ActionInfo actionInfo) {
                                Log.i(TAG,"addtoPlaylistAction Success");
                                if (bRemove){
                                    Toast.makeText(context,"Remove from playlist success!",Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(context,"Add to playlist success!",Toast.LENGTH_SHORT).show();
                                }

                                // On success, the matching track among the loaded rows takes the
                                // actions from the reply, so the next popup for it offers the
                                // opposite action. The search ends at the first match.
                                if(actionInfo != null){
                                    if(actionInfo.getContext() != null && actionInfo.getContext().getActions() != null){
                                        for (MultipleItem dirItem : subDirList){
                                            //判断dir
                                            if(dirItem.getSubDirContent() != null){
                                                for(PlayListInfo.ContentBean.EntriesBean trackItem : dirItem.getSubDirContent().getEntries()){
                                                    //判断track
                                                    if (trackItem.getTitle().equals(trackItem.getUrl())){
                                                        if(trackItem.getTitle().equals(entriesBean.getTitle())){
                                                            Log.i(TAG,"Update favourites title = " + trackItem.getTitle());
                                                            trackItem.setActions(actionInfo.getContext().getActions());
                                                            if(entriesBean.getActions().getCollection().getActions().getRemove() != null){
                                                                Log.i(TAG,"Update favourites remote");
                                                            }
                                                            else if(entriesBean.getActions().getCollection().getActions().getInsert() != null){
                                                                Log.i(TAG,"Update favourites insert");
                                                            }
                                                            return;
                                                        }
                                                    } else {
                                                        if(trackItem.getTitle().equals(entriesBean.getTitle()) && trackItem.getUrl().equals(entriesBean.getUrl())){
                                                            Log.i(TAG,"Update favourites title = " + trackItem.getTitle());
                                                            trackItem.setActions(actionInfo.getContext().getActions());
                                                            if(entriesBean.getActions().getCollection().getActions().getRemove() != null){
                                                                Log.i(TAG,"Update favourites remote");
                                                            }
                                                            else if(entriesBean.getActions().getCollection().getActions().getInsert() != null){
                                                                Log.i(TAG,"Update favourites insert");
                                                            }
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }


                                }
                            }

                            @Override
                            public void onFailure(Call<ActionInfo> call, Throwable t) {
                                super.onFailure(call, t);
                                Log.i(TAG,"addtoPlaylistAction failed!");
                                if (bRemove){
                                    Toast.makeText(context,"Remove from playlist failed!",Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(context,"Add to playlist failed!",Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    }else {
                        if (bRemove){
                            Toast.makeText(context,"Remove from playlist failed!",Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(context,"Add to playlist failed!",Toast.LENGTH_SHORT).show();
                        }

                        Toast.makeText(context,"Add to playlist failed!",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    if (bRemove){
                        Toast.makeText(context,"Remove from playlist failed!",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(context,"Add to playlist failed!",Toast.LENGTH_SHORT).show();
                    }
                    Log.i(TAG,"action add to tidal favourites url is null");
                }
                break;
            default:
                break;
        }
    }
    /**
     * Shared by trackMenuClick and albumMenuClick and read inside their async callbacks, so a
     * second action started before a reply arrives changes the message that the first reply shows.
     */
    boolean bRemove = false;
    /**
     * Handles the album popup's choice for the album or playlist entry the popup was opened for.
     */
    @Override
    public void albumMenuClick(View v, PlayListInfo.ContentBean.EntriesBean playlist) {
        switch (v.getId()){
            case R.id.rl_addto_all_playqueue_end:
                Log.i(TAG,"Click  rl_addto_all_playqueue_end");
                //add these song all songs to end


                String playUrl = playlist.getUrl();
                Log.i(TAG,"playlist url =  " + playUrl);

                // The paging state is reset for getSongList, which keeps the loading view up until
                // SONG_LIST_LOAD_COMPLETE or a reply without content.
                if (!TextUtils.isEmpty(playUrl)){
                    addSongList.clear();
                    song_total = 0;
                    pl_page_total = 0;
                    pl_page_index = 1;
                    rootUrl = "";
                    bIsInsert = false;
                    mLoadingView.show("");
                    getSongList(playUrl);
                }else {
                    Log.i(TAG,"playlist url =  " );
                }

                break;
            // "Play all now" falls through into "play all next"; bPlayNow tells
            // SONG_LIST_LOAD_COMPLETE which of the two was pressed.
            case R.id.rl_play_all_now:
                Log.i(TAG,"Click rl_play_all_now ");
            case R.id.rl_addto_all_play_next:
                Log.i(TAG,"Click rl_addto_all_play_next ");
                //add these song all song to next

                String playNextUrl = playlist.getUrl();
                Log.i(TAG,"playlist url =  " + playNextUrl);

                if (!TextUtils.isEmpty(playNextUrl)){
                    addSongList.clear();
                    song_total = 0;
                    pl_page_total = 0;
                    pl_page_index = 1;
                    rootUrl = "";
                    bIsInsert = true;
                    bPlayNow = v.getId() == R.id.rl_play_all_now;
                    mLoadingView.show("");
                    getSongList(playNextUrl);
                }else {
                    Log.i(TAG,"playlist url =  " );
                }

                break;
            case R.id.rl_copyto_tidal_playlist:
                Log.i(TAG,"Click playlist add to playlist");
              //action add to tidal playlists
                if(playlist.getActions() != null && playlist.getActions().getPlaylist() != null && playlist.getActions().getPlaylist().getActions() != null
                        && playlist.getActions().getPlaylist().getActions().getInsert() != null){

                    addToStreamListPopupWindow = new AddToStreamListPopupWindow(context, playlist.getActions().getPlaylist().getActions().getInsert().getUrl());
                    addToStreamListPopupWindow.showAtLocation(StreamArtistActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

                }else {
                    Log.i(TAG,"action playlist add to tidal playlist url is null");
                }
                break;
            // Only a toast reports the result; the rows on this screen are not changed.
            case  R.id.rl_del_tidal_playlists:
                if(playlist.getActions() != null && playlist.getActions().getPlaylist() != null && playlist.getActions().getPlaylist().getActions() != null && playlist.getActions().getPlaylist().getActions().getDelete() != null){
                    String deleteUrl = playlist.getActions().getPlaylist().getActions().getDelete().getUrl();
                    if(!TextUtils.isEmpty(deleteUrl)){
                        AirableApi.getInstance().getTidalInstance().deletePlaylistAction(deleteUrl, new MyCallback<ActionInfo>() {
                            @Override
                            public void onSuccess(ActionInfo actionInfo) {
                                Log.i(TAG,"delete tidal playlist success!");
                                Toast.makeText(context,"Delete TIDAL playlist success!",Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFailure(Call<ActionInfo> call, Throwable t) {
                                super.onFailure(call, t);
                                Log.i(TAG,"delete tidal playlist failed!");
                                Toast.makeText(context,"Delete TIDAL playlist failed!",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
                break;
            case R.id.rl_addto_tidal_favourites:


                Log.i(TAG,"Click rl_addto_tidal_favourites");
                //add to this song to tidal favourites
                //action add to tidal favorites url

                if(playlist.getActions() != null && playlist.getActions().getCollection() != null && playlist.getActions().getCollection().getActions() != null){
                    // The same toggle as for tracks: remove is preferred when present, and a
                    // successful reply updates the matching loaded entry's actions.
                    String addUrl = "";
                    bRemove = false;
                    if(playlist.getActions().getCollection().getActions().getRemove() != null){
                        addUrl = playlist.getActions().getCollection().getActions().getRemove().getUrl();
                        bRemove = true;
                    }else if(playlist.getActions().getCollection().getActions().getInsert() != null){
                        addUrl = playlist.getActions().getCollection().getActions().getInsert().getUrl();
                    }
                    Log.i(TAG,"rl_addto_tidal_favourites   addUrl = " + addUrl);
                    if(!TextUtils.isEmpty(addUrl)){
                        AirableApi.getInstance().getTidalInstance().addtoPlaylistAction(addUrl, new MyCallback<ActionInfo>() {
                            @Override
                            public void onSuccess(ActionInfo actionInfo) {
                                Log.i(TAG,"addtoPlaylistAction Success");
                                if (bRemove){
                                    Toast.makeText(context,"Remove from playlist success!",Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(context,"Add to playlist success!",Toast.LENGTH_SHORT).show();
                                }

                                if(actionInfo != null){
                                    if(actionInfo.getContext() != null && actionInfo.getContext().getActions() != null){
                                        for (MultipleItem dirItem : subDirList){
                                            //判断dir
                                            if(dirItem.getSubDirContent() != null){
                                                for(PlayListInfo.ContentBean.EntriesBean trackItem : dirItem.getSubDirContent().getEntries()){
                                                    //判断track
                                                    if (trackItem.getTitle().equals(trackItem.getUrl())){
                                                        if(trackItem.getTitle().equals(playlist.getTitle())){
                                                            Log.i(TAG,"Update favourites title = " + trackItem.getTitle());
                                                            trackItem.setActions(actionInfo.getContext().getActions());
                                                            if(playlist.getActions().getCollection().getActions().getRemove() != null){
                                                                Log.i(TAG,"Update favourites remote");
                                                            }
                                                            else if(playlist.getActions().getCollection().getActions().getInsert() != null){
                                                                Log.i(TAG,"Update favourites insert");
                                                            }
                                                            return;
                                                        }
                                                    } else {
                                                        if(trackItem.getTitle().equals(playlist.getTitle()) && trackItem.getUrl().equals(playlist.getUrl())){
                                                            Log.i(TAG,"Update favourites title = " + trackItem.getTitle());
                                                            trackItem.setActions(actionInfo.getContext().getActions());
                                                            if(playlist.getActions().getCollection().getActions().getRemove() != null){
                                                                Log.i(TAG,"Update favourites remote");
                                                            }
                                                            else if(playlist.getActions().getCollection().getActions().getInsert() != null){
                                                                Log.i(TAG,"Update favourites insert");
                                                            }
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }


                                }
                            }

                            @Override
                            public void onFailure(Call<ActionInfo> call, Throwable t) {
                                super.onFailure(call, t);
                                Log.i(TAG,"addtoPlaylistAction failed!");
                                if (bRemove){
                                    Toast.makeText(context,"Remove from playlist failed!",Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(context,"Add to playlist failed!",Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    }else {
                        if (bRemove){
                            Toast.makeText(context,"Remove from playlist failed!",Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(context,"Add to playlist failed!",Toast.LENGTH_SHORT).show();
                        }

                        Toast.makeText(context,"Add to playlist failed!",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    if (bRemove){
                        Toast.makeText(context,"Remove from playlist failed!",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(context,"Add to playlist failed!",Toast.LENGTH_SHORT).show();
                    }
                    Log.i(TAG,"action add to tidal favourites url is null");
                }
                break;
            default:
                break;

        }
    }

    /**
     * Paging state of getSongList: the song count from the first page, the page count in pages of
     * 20, the index of the next page to request, and the URL without a page parameter from which
     * later page URLs are built.
     */
    private int song_total = 0;
    private int pl_page_total = 0;
    private int pl_page_index = 1;
    private String rootUrl = "";
    /**
     * true inserts the songs right after the current one; false appends them.
     */
    boolean bIsInsert = false;
    /** With bIsInsert: "play all now", the first inserted song is then played. */
    boolean bPlayNow = false;
    /**
     * Loads an album or playlist page by page into addSongList and sends SONG_LIST_LOAD_COMPLETE
     * when the last page is in. A page with offset 0 counts as the first page: it sets the totals
     * and rootUrl and clears the list. With 45 songs, 3 pages are expected: after page 1 the index
     * is 2 and "?p=2" is requested, after page 2 "?p=3" is requested, and after page 3 the index 4
     * is above 3, so the list is complete.
     */
    private void getSongList(String url){
        AirableApi.getInstance().getTidalInstance().openTidalPlaylist(url, new MyCallback<PlayListInfo>() {
            @Override
            public void onSuccess(PlayListInfo playListInfo) {
                Log.i(TAG,pl_page_index + " page ---  openTidalPlaylist is success!");
                if (playListInfo != null && playListInfo.getContent() != null) {

                    int offset = playListInfo.getContent().getCollection().getOffset();
                    Log.i(TAG, "--playlist  title = " + playListInfo.getTitle());
                    if (offset == 0){
                        Log.i(TAG, "--playlist  offset = " + playListInfo.getContent().getCollection().getOffset());
                        Log.i(TAG, "--playlist  size = " + playListInfo.getContent().getCollection().getSize());
                        song_total = playListInfo.getContent().getCollection().getSize();
                        //根据歌曲数量来判断页数
                        pl_page_total = song_total / 20;
                        if (song_total % 20 > 0) {
                            pl_page_total++;
                        }
                        // Counting after the reply, rather than before the request, means the
                        // index always names the page after the one just received.
                        pl_page_index++;
                        Log.i(TAG, "--playlist  page num = " + pl_page_total);

                        rootUrl = url;
                        addSongList.clear();
                    } else {
                        pl_page_index++;
                        Log.i(TAG, "next page playlist  offset = " + offset);
                    }


                    Log.i(TAG, "--playlist  size = " + playListInfo.getContent().getCollection().getSize());

                    List<PlayListInfo.ContentBean.EntriesBean> entriesBeans = playListInfo.getContent().getEntries();

                    if (entriesBeans != null) {
                        for (PlayListInfo.ContentBean.EntriesBean trackBean : entriesBeans){
                            SongInfo songTemp = new SongInfo();
                            songTemp.diskUuid = MusicConstant.AIRABLE;
                            songTemp.fileType = SongInfo.FILE_TYPE_NORMAL;
                            songTemp.isDetailed = true;
                            songTemp.path = trackBean.getUrl();
                            songTemp.duration = trackBean.getDuration() * 1000;
                            songTemp.title = trackBean.getTitle();
                            songTemp.filename = trackBean.getTitle();

                            // Contributors are appended to the main artist: "A" with contributors
                            // "B" and "C" gives "A , B , C". Without a main artist title the field
                            // stays unset, even when contributors exist.
                            if (trackBean.getArtist() != null && !TextUtils.isEmpty(trackBean.getArtist().getTitle())) {
                                String artists = trackBean.getArtist().getTitle();
                                if (trackBean.getContributors() != null && trackBean.getContributors().size() > 0) {
                                    for (ContributorsBean artistsBean : trackBean.getContributors()) {
                                        artists += " , " + artistsBean.getTitle();
                                    }
                                }
                                songTemp.artist = artists;
                            }
                            if (trackBean.getAlbum() != null && !TextUtils.isEmpty(trackBean.getAlbum().getTitle())) {
                                songTemp.album = trackBean.getAlbum().getTitle();
                            }

                            // A larger image is preferred: with more than 3 images the third is
                            // taken, otherwise the first. Only that one URL is stored, so
                            // coverSelect is 0.
                            if (trackBean.getImages() != null && trackBean.getImages().size() > 0) {
                                //尽量找一个大一点的图片
                                int temp = 0;
                                if (trackBean.getImages().size() > 3) {
                                    temp = 2;
                                }
                                songTemp.coverSelect = 0;
                                songTemp.albumCover.add(trackBean.getImages().get(temp).getUrl());
                            } else {
                                songTemp.coverSelect = -1;
                            }
                            // Here the quality preference depends on
                            // StreamActivity.streamPlatform, with one key per known platform and 0
                            // for any other platform. The mapping from preference to stream is the
                            // same as in the item click handler.
                            if (trackBean.getStreams() != null && trackBean.getStreams().size() > 0) {
                                int index = 0;
                                //1 medium 2 high 3 ,lossless 4 highres
                                int q_index = 0;
                                switch (StreamActivity.streamPlatform){
                                    case "Qobuz":
                                        q_index = SharePreferenceUtil.getPrefInt(application,"qobuzaudioquality",0);
                                        break;
                                    case "TIDAL":
                                        q_index = SharePreferenceUtil.getPrefInt(application,"tidalaudioquality",0);
                                        break;
                                    case "HIGHRESAUDIO":
                                        q_index = SharePreferenceUtil.getPrefInt(application,"highresaudioquality",0);
                                        break;
                                    default:
                                        break;
                                }
                                if (q_index < trackBean.getStreams().size()){
                                    switch (q_index){
                                        case 1:
                                            index = getStreamIndex("medium",trackBean.getStreams());
                                            break;
                                        case 2:
                                            index = getStreamIndex("high",trackBean.getStreams());
                                            break;
                                        case 3:
                                            index = getStreamIndex("lossless",trackBean.getStreams());
                                            break;
                                        case 4:
                                            index = getStreamIndex("highres",trackBean.getStreams());
                                            break;
                                        default:
                                            index = q_index;
                                    }
                                } else {
                                    index = trackBean.getStreams().size()-1;
                                }
                                // path is the chosen stream's URL, and cuePath is the track's own
                                // URL.
                                songTemp.path = trackBean.getStreams().get(index).getUrl();
                                songTemp.cuePath = trackBean.getUrl();
                                if (trackBean.getStreams().get(index).getCodec() != null){
                                    songTemp.format = trackBean.getStreams().get(index).getCodec().getName();
                                    songTemp.bitDepth = trackBean.getStreams().get(index).getCodec().getBitdepth();
                                    songTemp.bitrate = trackBean.getStreams().get(index).getCodec().getBitrate() * 1000;
                                    songTemp.channels = trackBean.getStreams().get(index).getCodec().getChannels();
                                    songTemp.samplerate = trackBean.getStreams().get(index).getCodec().getSamplerate();
                                }
                            }

                            addSongList.add(songTemp);
                        }

                        Log.i(TAG,"playSonglist1 size = " + addSongList.size());

                        // pl_page_index already points past the page just added, so a value above
                        // the page count means no page is left.
                        if (pl_page_index > pl_page_total){  //加载完成
                            //发送完成
                            Log.i(TAG,"song list already load complete! no next page,addSongList size = " + addSongList.size());
                            handler.sendEmptyMessage(SONG_LIST_LOAD_COMPLETE);
                        }else {
                            Log.i(TAG,"page_index = " + pl_page_index);
                            // Later pages are requested by adding the page number to rootUrl as
                            // the "p" query parameter.
                            String lurl = rootUrl + "?p=" + pl_page_index;
                            Log.i(TAG,"next page url = " + lurl);
                            getSongList(lurl);
                        }
                    }
                } else if (mLoadingView.isShowing()) {
                    // A reply without content ends the loading and is reported.
                    mLoadingView.dismiss();
                    Toast.makeText(context, getResources().getString(R.string.fail_to_add), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PlayListInfo> call, Throwable t) {
                super.onFailure(call, t);
                Log.i(TAG,"---openTidalPlaylist is failed44!");
                Log.i(TAG,"page_index = " + pl_page_index);
                // A failed page is asked for again at once with the same index, with no retry
                // limit; the first page by its own url. addSongList keeps the pages already loaded.
                String lurl = TextUtils.isEmpty(rootUrl) ? url : rootUrl + "?p=" + pl_page_index;
                Log.i(TAG,"next page url = " + lurl);
                getSongList(lurl);
            }
        });
    }
    /**
     * Reports each add or insert by toast: the success text for status_success, and the failure
     * text for any other status.
     */
    private PlayerManage.SetPlaylistCb onSetPlaylistListener = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status){
            if(status == IMsgModuleConstants.TransmitStatus.status_success){
                Log.i(TAG,"SET PLAY LIST SUCCESS");
                Toast.makeText(context, getResources().getString(R.string.successfully_added), Toast.LENGTH_SHORT).show();
            }else{
                Log.i(TAG,"SET PLAY LIST failed!");
                Toast.makeText(context, getResources().getString(R.string.fail_to_add), Toast.LENGTH_SHORT).show();
            }
            return 0;
        }
    };

    /**
     * Returns the first stream whose quality equals key, or 0 when none matches. For qualities
     * ["high", "lossless"], "lossless" gives 1 and "highres" gives 0.
     */
    private int getStreamIndex(String key,List<StreamsBean> streamsBeans){
        int tempIndex = 0;
        for (int i =0; i< streamsBeans.size(); i++){
            if(streamsBeans.get(i).getQuality() != null && key.equals(streamsBeans.get(i).getQuality())){
                tempIndex = i;
                break;
            }
        }
        return tempIndex;
    }

    private TipsDialog tipsDialog;
    //提示Dialog
    public void showTipDlg() {
        // The dialog is built once. Its message is chosen from streamPlatform on first use and
        // kept for later calls, and an unknown platform gets no message.
        if (tipsDialog != null) {
            tipsDialog.show();
        } else {
            tipsDialog = new TipsDialog(context);
            switch (StreamActivity.streamPlatform){
                case "Qobuz":
                    tipsDialog.setMessage("Some content is not available to you due to your current subscription level." + "Visit www.qobuz.com to verify your Qobuz subscription.");
                    break;
                case "TIDAL":
                    tipsDialog.setMessage("Some content is not available to you due to your current subscription level." + "Visit www.tidal.com to verify your TIDAL subscription.");
                    break;
                case "HIGHRESAUDIO":
                    tipsDialog.setMessage("Some content is not available to you due to your current subscription level." + "Visit www.highresaudio.com to verify your HIGHRESAUDIO subscription.");
                    break;
                default:
                    break;
            }

            tipsDialog.setTvTitle("Tips");
            tipsDialog.setConfirmText("Ok");
            tipsDialog.setOnClickListener(new TipsDialog.OnClickListener() {
                @Override
                public void onCancel(View v) {
                    Log.d(TAG, "Dlg onCancel");

                }

                @Override
                public void onConfirm(View v) {

                }
            });
            tipsDialog.show();
        }
    }

    /**
     * The player's list counts as this directory's list when both lists have songs and their first
     * paths match. getPlayList sets each song's path to the URL of the page it came from, so the
     * first song carries the directory URL itself.
     */
    private boolean isSamePlaylist(){

        return SlidingApplication.getInstance().curPlaylist.size() > 0 &&
                playSonglist.size() > 0 && SlidingApplication.getInstance().curPlaylist.get(0).path.equals(playSonglist.get(0).path);
    }

    /**
     * Parent directory URL from the last track click that loaded a directory; getPlayList builds
     * every later page URL and every retry from it.
     */
    private String curUrl = "";
    /**
     * Tracks of that directory, in order. The paging counts below belong to getPlayList: song
     * count, page count in pages of 20, and the next page index.
     */
    private ArrayList<SongInfo> playSonglist = new ArrayList<>();
    private int song_num = 0;
    private int sl_page_num = 0;
    private int sl_page_index = 1;

    /**
     * Must run before getPlayList starts a new directory; otherwise a first page would move
     * sl_page_index on from whatever value it already holds. The first page reply clears
     * playSonglist.
     */
    private void clearPageParam(){
        song_num = 0;
        sl_page_num = 0;
        sl_page_index = 1;
    }
    /**
     * Loads the clicked track's directory page by page into playSonglist and drives the player's
     * list. The first page replaces the player's list with its own songs plus the count still to
     * come, and plays the clicked track. Each later page is requested in turn, and when all pages
     * are in, the songs from position 20 on are appended. With 45 songs, page 1 sends 20 songs and
     * a remainder of 25, pages 2 and 3 follow, and songs 20 to 44 are appended at the end.
     */
    private void getPlayList(String url) {
        AirableApi.getInstance().getTidalInstance().openTidalPlaylist(url, new MyCallback<PlayListInfo>() {
            @Override
            public void onSuccess(PlayListInfo playListInfo) {
                Log.i(TAG, "---openTidalPlaylist is success!");
                if (playListInfo != null && playListInfo.getContent() != null && playListInfo.getContent().getCollection() != null) {


                    // Offset 0 marks the first page; any other offset is a follow-on page that
                    // only adds songs.
                    int offset = playListInfo.getContent().getCollection().getOffset();
                    if (offset == 0){
                        Log.i(TAG, "--playlist  offset = " + playListInfo.getContent().getCollection().getOffset());
                        Log.i(TAG, "--playlist  size = " + playListInfo.getContent().getCollection().getSize());
                        song_num = playListInfo.getContent().getCollection().getSize();
                        //根据歌曲数量来判断页数
                        sl_page_num = song_num / 20;
                        if (song_num % 20 > 0) {
                            sl_page_num++;
                        }
                        sl_page_index++;
                        Log.i(TAG, "--playlist  page num = " + sl_page_num);

                        // playSonglist is emptied only by a first page, so a retried later page
                        // adds onto what is already there.
                        playSonglist.clear();
                    } else {
                        sl_page_index++;
                        Log.i(TAG, "next page playlist  offset = " + offset);
                    }


                    List<PlayListInfo.ContentBean.EntriesBean> entriesBeans = playListInfo.getContent().getEntries();

                    if (entriesBeans != null) {
                        Log.i(TAG, "get this page song num  = " + entriesBeans.size()+ "----page_index " + page_index);
                        for (PlayListInfo.ContentBean.EntriesBean entriesBean : entriesBeans) {
                            Log.i(TAG, "--track  title = " + entriesBean.getTitle());
                            Log.i(TAG, "--track  url = " + entriesBean.getUrl());

                            SongInfo songTemp = new SongInfo();
                            songTemp.diskUuid = MusicConstant.AIRABLE;
                            songTemp.fileType = SongInfo.FILE_TYPE_NORMAL;
                            songTemp.isDetailed = true;
                            songTemp.path = entriesBean.getUrl();
                            songTemp.duration = entriesBean.getDuration() * 1000;
                            songTemp.title = entriesBean.getTitle();
                            songTemp.filename = entriesBean.getTitle();

                            if (entriesBean.getArtist() != null && !TextUtils.isEmpty(entriesBean.getArtist().getTitle())) {
                                String artists = entriesBean.getArtist().getTitle();
                                if (entriesBean.getContributors() != null && entriesBean.getContributors().size() > 0) {
                                    for (ContributorsBean artistsBean : entriesBean.getContributors()) {
                                        artists += " , " + artistsBean.getTitle();
                                    }
                                }
                                songTemp.artist = artists;
                            }
                            if (entriesBean.getAlbum() != null && !TextUtils.isEmpty(entriesBean.getAlbum().getTitle())) {
                                songTemp.album = entriesBean.getAlbum().getTitle();
                            }

                            if (entriesBean.getImages() != null && entriesBean.getImages().size() > 0) {
                                //尽量找一个大一点的图片
                                int temp = 0;
                                if (entriesBean.getImages().size() > 3) {
                                    temp = 2;
                                }
                                songTemp.coverSelect = 0;
                                songTemp.albumCover.add(entriesBean.getImages().get(temp).getUrl());
                            } else {
                                songTemp.coverSelect = -1;
                            }
                            if (entriesBean.getStreams() != null && entriesBean.getStreams().size() > 0) {
                                int index = 0;
                                //1 medium 2 high 3 ,lossless 4 highres
                                int q_index = 0;
                                switch (StreamActivity.streamPlatform){
                                    case "Qobuz":
                                        q_index = SharePreferenceUtil.getPrefInt(application,"qobuzaudioquality",0);
                                        break;
                                    case "TIDAL":
                                        q_index = SharePreferenceUtil.getPrefInt(application,"tidalaudioquality",0);
                                        break;
                                    case "HIGHRESAUDIO":
                                        q_index = SharePreferenceUtil.getPrefInt(application,"highresaudioquality",0);
                                        break;
                                    default:
                                        break;
                                }
                                Log.i(TAG, "Current user quality = " + q_index + "-----stream size = " + entriesBean.getStreams().size());
                                if (q_index < entriesBean.getStreams().size()){
                                    switch (q_index){
                                        case 1:
                                            index = getStreamIndex("medium",entriesBean.getStreams());
                                            break;
                                        case 2:
                                            index = getStreamIndex("high",entriesBean.getStreams());
                                            break;
                                        case 3:
                                            index = getStreamIndex("lossless",entriesBean.getStreams());
                                            break;
                                        case 4:
                                            index = getStreamIndex("highres",entriesBean.getStreams());
                                            break;
                                        default:
                                            index = q_index;
                                    }
                                } else {
                                    index = entriesBean.getStreams().size()-1;
                                }
                                songTemp.path = entriesBean.getStreams().get(index).getUrl();
                                songTemp.cuePath = entriesBean.getUrl();
                                if (entriesBean.getStreams().get(index).getCodec() != null){
                                    songTemp.format = entriesBean.getStreams().get(index).getCodec().getName();
                                    songTemp.bitDepth = entriesBean.getStreams().get(index).getCodec().getBitdepth();
                                    songTemp.bitrate = entriesBean.getStreams().get(index).getCodec().getBitrate() * 1000;
                                    songTemp.channels = entriesBean.getStreams().get(index).getCodec().getChannels();
                                    songTemp.samplerate = entriesBean.getStreams().get(index).getCodec().getSamplerate();
                                    songTemp.size = songTemp.bitrate * entriesBean.getDuration() / 8;    //文件大小
                                }
                            }

                            songTemp.fileType = SongInfo.FILE_TYPE_AIRABLE_TRACK;
                            songTemp.curUrl = songTemp.cuePath;
                            songTemp.redirectUrl = songTemp.path;
                            // Each song's path is the URL of the page it came from, so songs from
                            // page 2 carry curUrl + "?p=2".
                            songTemp.path = url;
                            songTemp.playUrl = "";

                            playSonglist.add(songTemp);
                        }

                        Log.i(TAG, "playSonglist1 size = " + playSonglist.size());
                    }

                    // The completion check runs before the first-page step below. For a directory
                    // of only one page, the append of songs from position 20 on, which is empty
                    // then, is therefore sent before the list is replaced.
                    if (sl_page_index > sl_page_num) {  //加载完成
                        //发送完成
                        Log.i(TAG, "ALL GET SONG COMPLETE! + playsonglist size = " + playSonglist.size());
                        ArrayList<SongInfo> curSongList = new ArrayList<>();
                        // The first 20 songs already went to the player with the first page, so
                        // only the rest are sent.
                        for (int i = 20; i < playSonglist.size(); i++) {
                            curSongList.add(playSonglist.get(i));
                        }
                        Log.i(TAG, "final send + playsonglist size = " + curSongList.size());
                        MsgProtocol.getInstance().addToCurrentPlaylist(0, curSongList, null);

                        mFirstPlay = false;

                    } else {
                        Log.i(TAG, "page_index = " + sl_page_index);
                        String lurl = curUrl + "?p=" + sl_page_index;
                        Log.i(TAG, "next page url = " + lurl);
                        getPlayList(lurl);
                    }

                    // Runs for the first page only. The remainder is the number of songs beyond
                    // this page: 45 songs give 25, and 12 songs give -8, which is raised to 0.
                    if (offset == 0) {
                        Log.i(TAG,"Update playSong list");
                        int remain = song_num - 20;
                        if (remain < 0){
                            remain = 0;
                        }
                        Log.i(TAG, "first page remain = " + remain);
                        MsgProtocol.getInstance().clearAddToCurrentPlaylist(remain,playSonglist,null);

                        // Position of the clicked track, found by its title; 0 when the track is
                        // not on this page.
                        int pos = getSongIndex(curSongTitle);
                        Log.i(TAG, "Click position = " + pos);
                        MsgProtocol.getInstance().mediaPlayIndex(pos, 1, null);

                    }
                }
            }

            // A failed page is requested again at once, with no limit. The URL is rebuilt from
            // curUrl and sl_page_index, so a failed first page is requested again as "?p=1".
            @Override
            public void onFailure(Call<PlayListInfo> call, Throwable t) {
                super.onFailure(call, t);
                Log.i(TAG, "---openTidalPlaylist is failed11!");
                String lurl = curUrl + "?p=" + sl_page_index;
                Log.i(TAG, "failed  next page url = " + lurl);
                getPlayList(lurl);
            }
        });
    }

    /**
     * Returns the first position whose title equals the one given, or 0 when none matches or the
     * list is empty. With titles ["A","B","B"], "B" gives 1.
     */
    private int getSongIndex(String title){
        int temp = 0;
        for (int i =0; i<playSonglist.size(); i++){
            if (playSonglist.get(i).title != null && title.equals(playSonglist.get(i).title)){
                temp = i;
                break;
            }
        }

        return temp;
    }

    /**
     * The wait dialog of a pending switch; closeLoadingDlg keeps this reference.
     */
    private SwitchLocalWaitView loadingDialog;

    //显示加载中的提示
    private void showLoadingDlg() {
        // Called for SHOW_SWITCHWAIT_DIALOG; the dialog is closed by SWITCH_LOCAL_PLAY or by
        // onDestroy.
        Log.d(TAG,"----show loading Dlg----");
        // A new dialog is made on every call. Any earlier one still showing is closed first.
        closeLoadingDlg();
        loadingDialog = null;
        loadingDialog = new SwitchLocalWaitView(this, getString(R.string.switchlocalplay));
        Log.d(TAG,"Show loading dlg!");
        loadingDialog.show();
    }

    //关闭加载中的提示
    private void closeLoadingDlg() {
        // A null dialog, or one already hidden, is left alone, so this method may be called more
        // than once.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

}
