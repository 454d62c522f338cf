/*
 * Shows one streamed directory or playlist as a track list, loads its tracks page by page from the
 * streaming API, and hands them to the player when the user taps a row, the play button or the
 * shuffle button. The intent carries either a directory or a playlist entry. initData resets the
 * paging state, and initList fetches page one. getPlayList then chains through the remaining
 * pages, while pull-up load-more can also request pages. Each page's API entries become SongInfo
 * objects in playSonglist, and the raw entries go to streamSonglist in the same order for the
 * track and album menus. Network callbacks and EventBus events mostly post codes to the handler,
 * which redraws the header, list and bottom music bar. The first play of a list replaces the
 * player queue. Once the whole list has been sent, later plays only jump to an index until a
 * queue-change event finds a different queue.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.view.AddToStreamListPopupWindow;
import com.jf.sidemenu2.UI.view.MorePopupWindow;
import com.jf.sidemenu2.UI.view.MyRefreshFooter;
import com.jf.sidemenu2.UI.view.StreamDescriptionDialogFragment;
import com.jf.sidemenu2.UI.view.StreamDirsDialogFragment;
import com.jf.sidemenu2.UI.view.StreamPlaylistFuncPopupWindow;
import com.jf.sidemenu2.UI.view.StreamTrackFuncPopupWindow;
import com.jf.sidemenu2.UI.view.SwitchLocalWaitView;
import com.jf.sidemenu2.UI.view.TipsDialog;
import com.jf.sidemenu2.adapters.StreamPlaylistAdapter;
import com.jf.sidemenu2.callback.MyCallback;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.StreamplaylistActivityLayoutBinding;
import com.jf.sidemenu2.models.BluetoothInfo;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.utile.ClickUtil;
import com.jf.utile.ImageLoaderUtil;
import com.jf.utile.MusicUtil2;
import com.jf.utile.SharePreferenceUtil;
import com.jf.utile.ToolsUtil;
import com.jf.utile.ViewUtil;
import com.sollenex.AirableApi.AirableApi;
import com.sollenex.AirableApi.been.ActionInfo;
import com.sollenex.AirableApi.been.ActionsBean;
import com.sollenex.AirableApi.been.ContributorsBean;
import com.sollenex.AirableApi.been.DirectoryInfo;
import com.sollenex.AirableApi.been.PlayListInfo;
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
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class StreamPlaylistActivity extends BaseActivity implements View.OnClickListener, StreamPlaylistAdapter.Callback, StreamTrackFuncPopupWindow.Callback, MorePopupWindow.Callback, PopupWindow.OnDismissListener, StreamPlaylistFuncPopupWindow.Callback {
    /**
     * Static handle to the open screen. onCreate sets it and onDestroy sets it back to null. Each
     * new instance overwrites it, and going to an album from the track menu opens another instance
     * of this same class.
     */
    public static StreamPlaylistActivity instance = null;
    private static final String TAG = "StreamPlaylistActivity";
    /**
     * Codes that handleMessage switches on. Every value must stay distinct from the others,
     * including INIT_RESOURCE, which is 0. SHOW_OPSUCCESS_TIPS is sent by the click paths but has
     * no case in the switch.
     */
    private static final int FRESH_SONG_ALBUM = 3;
    private static final int UPDATE_PLAYING = 1;
    private static final int UPDATE_TIME = 2;
    private static final int SHOW_PROGRESS = 4;
    private static final int UPDATE_INPUT_INFO = 5;
    private static final int UPDATE_INPUT_EXTERNAL = 6;
    private static final int UPDATE_PLAY_ALL_STATE = 7;
    private static final int UPDATE_PLAY_LIST = 8;
    private static final int RELOAD_DATA_LIST = 9;
    private static final int UPDATE_PLAYLIST_CHANGE_FLAG = 10;
    private static final int INIT_RESOURCE = 0;
    private static final int SWITCH_LOCAL_PLAY = 11;
    private static final int SHOW_SWITCHWAIT_DIALOG = 12;
    private static final int SHOW_OPSUCCESS_TIPS = 13;
    private static final int EMPTY_CONTENT_TIPS = 14;
    private static final int UPDATE_BLUETOOTH_INFO = 15;
    /**
     * Created in initView and used by initListener for the row click listener, so initView has to
     * run first.
     */
    StreamPlaylistAdapter streamPlaylistAdapter;
    /**
     * currPlayTime and total are copied from the two int parameters of msg_update_time_position.
     * setSeekBarProgress draws them as progress and total.
     */
    private int currPlayTime = 0;
    private int total = 0;
    /**
     * One SongInfo per loaded track, in page order. A song's position here is its adapter
     * position, and on first play it is also its index in the player queue. Each song's track
     * field equals that position because song_index counts up from 0 as pages arrive.
     */
    private ArrayList<SongInfo> playSonglist = new ArrayList<>();
    /**
     * The raw API entries, appended in the same order as playSonglist. The menus find a row's
     * entry by title, or by title and duration, and freshSongList finds one by URL.
     */
    private ArrayList<PlayListInfo.ContentBean.EntriesBean> streamSonglist = new ArrayList<>();
    private StreamplaylistActivityLayoutBinding binding;
    private Context context;
    private SongInfo curSong;
    /**
     * Last player state string copied from application.playSongInfo on a status event. Only the
     * value "playing" selects the play drawable in UPDATE_PLAYING.
     */
    private String state = "stop";
    private GridLayoutManager gridLayoutManager;
    /**
     * Set only when the intent type is 1. dir is set only when the type is 0, so at most one of
     * the two is non-null.
     */
    private PlayListInfo.ContentBean.EntriesBean playlist;
    private int type = 0;//0 directory 1 playlist
    private DirectoryInfo.ContentBean.EntriesBean dir;
    /**
     * Base URL of the list. Every later page is requested as curUrl + "?p=" + page number, so page
     * 3 of a list at U is fetched from U?p=3.
     */
    private String curUrl = "";
    /**
     * Image URL for the header. onCreate takes it from the third image when the entry has at least
     * three images, and from the first image otherwise.
     */
    private String playlistImgUrl = "";
    private String plist_name = "";
    /**
     * Total track count that page one reports for the collection. It is not the number loaded so
     * far, and remainSongNum is derived from the difference between the two.
     */
    private int track_num = 0;
    /**
     * Number of 20-track pages, rounded up from track_num. For example, 45 tracks give 45 / 20 = 2
     * with a remainder of 5, so page_num is 3.
     */
    private int page_num = 0;
    /**
     * After each successful page it holds the number of the next page to request. initList moves
     * it from 1 to 2, and every chained page adds one more.
     */
    private int page_index = 1;//current index page
    private int song_index = 0;//current song index
    /**
     * Becomes true once the page after the current one would exceed page_num. The play paths use
     * it to decide whether to send the whole list at once or only the loaded part.
     */
    private boolean mbSongLoadComplete = false;
    /**
     * True while a chained getPlayList request is in flight, including its retries, because only
     * onSuccess clears it. While it is true, load-more returns at once so that the chain and
     * load-more do not advance page_index together.
     */
    private boolean mbPageChainLoading = false;
    /**
     * How many tracks were not yet loaded when playback started. After the last page arrives,
     * getPlayList sends exactly that many songs from the end of playSonglist to the player queue.
     */
    private int remainSongNum = 0;
    /**
     * While true, the next play replaces the player queue with this list before jumping to a
     * track. It becomes false only after a full list has been sent, and it becomes true again when
     * a queue-change event shows a different first song.
     */
    private boolean mFisrtPlay = true;
    private SwitchLocalWaitView loadingDialog;
    /**
     * Song chosen while the player was not in local mode. The delayed SWITCH_LOCAL_PLAY message
     * plays it and finds its index by object identity.
     */
    private SongInfo mSwitchPlaySong = null;
    /**
     * Reused buffer for the songs sent by one insert or append request. It is cleared before each
     * use, so only the latest request's songs are in it.
     */
    private ArrayList<SongInfo> addSongList = new ArrayList<>();
    private AddToStreamListPopupWindow addToStreamListPopupWindow;
    private StreamTrackFuncPopupWindow streamTrackFuncPopupWindow;
    private String albumDescription = "";
    private StreamDirsDialogFragment streamDirsDialogFragment;
    private StreamDescriptionDialogFragment streamDescriptionDialogFragment;
    /**
     * True when the playlist URL contains "album/". In that case the description from page one is
     * also stored on the playlist entry.
     */
    private boolean isAlbum = false;
    /**
     * Bluetooth sample rate and codec name shown in the music bar. They keep these defaults until
     * the device replies to a codec or samplerate request.
     */
    private int bt_samp = 44100;
    private String bt_format = "PCM";
    private StreamPlaylistFuncPopupWindow streamPlaylistFuncPopupWindow;
    /**
     * Resource id of the large default album image. onCreate sets it, and it is used as the Glide
     * placeholder and as the fallback corner image.
     */
    private int defaultImg = 0;
    private RequestOptions options;
    private TipsDialog tipsDialog;
    /**
     * Runs when the device returns an album cover for the current song. It turns the disk uuid and
     * file name into a local path and posts FRESH_SONG_ALBUM, so the image is loaded on the main
     * thread.
     */
    private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb() {
        @Override
        public int onGetPicture(String uuid, String filename, Object o, IMsgModuleConstants.TransmitStatus transmitStatus) {
            // Other transfer statuses are ignored, so the corner keeps whatever image it already
            // had.
            if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.d(TAG, "uuid:" + uuid + ", filename:" + filename + ", index = " + o);
                String path = MsgProtocol.getInstance().getLocalPath(uuid, filename);
                Log.i(TAG, "Find album path = " + path);
                if (!TextUtils.isEmpty(path)) {
                    Message msg = Message.obtain();
                    msg.what = FRESH_SONG_ALBUM;
                    msg.obj = path;
                    // handler is set to null in onDestroy. Replies that arrive after the screen is
                    // gone are therefore dropped instead of posted.
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                }
            }
            return 0;
        }
    };
    /**
     * Single main-thread handler for all UI updates that come from callbacks and events. It is
     * created as a field initializer, so it binds to the looper of the thread that creates the
     * activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_RESOURCE: {
                    // Stops before touching views if the binding has no refreshing layout.
                    if( binding.llRefreshing == null){
                        Log.i(TAG,"llRefreshing == null");
                        return;
                    }
                    // Both animations end here. This is how a successful load-more page stops the
                    // footer, because that callback only posts INIT_RESOURCE and does not finish
                    // the load itself.
                    binding. swipeRefreshLayout.finishRefresh();
                    binding. swipeRefreshLayout.finishLoadMore();
                    binding.tvPlaylistName.setText(plist_name);
                    binding.toolbarTitle.setText(plist_name);
                    // The header count comes from track_num and not from the loaded size. A
                    // 45-track list reads "45 TRACKS" even while only 20 rows exist.
                    binding.tvPlaylistNum.setText(track_num + " TRACKS");
                    // With nothing loaded, the refreshing area stays visible with its spinner
                    // hidden and a text message. The adapter is not touched.
                    if (playSonglist.size() == 0) {
                        binding.llRefreshing.setVisibility(View.VISIBLE);
                        binding.progressBar.setVisibility(View.GONE);
                        binding.tvRefreshing.setText("Not obtained song list");
                        return;
                    }
                    if (playSonglist.get(0) != null) {
                        Log.i(TAG, "alBumSongList.get(0) != null");
                        // coverSelect must be a valid index into albumCover before the first cover
                        // is passed on. updatePlaylistBitmap only logs the URL.
                        if (playSonglist.get(0).coverSelect >= 0 && playSonglist.get(0).coverSelect < playSonglist.get(0).albumCover.size()) {
                            updatePlaylistBitmap(playSonglist.get(0).albumCover.get(0));
                        }
                    }
                    binding.llRefreshing.setVisibility(View.GONE);
                    streamPlaylistAdapter.setData(playSonglist);
                    // The adapter has no observers until it is attached to the RecyclerView. The
                    // first load therefore attaches it, and later loads only notify it of the
                    // change.
                    if (!streamPlaylistAdapter.hasObservers()) {
                        binding.recyclerView.setAdapter(streamPlaylistAdapter);
                    } else {
                        streamPlaylistAdapter.notifyDataSetChanged();
                    }
                }
                break;
                case UPDATE_PLAYING:
                    Log.i(TAG, "UPDATE_PLAYING");
                    // The "playing" state picks bottom_play_btn_bg and every other state picks the
                    // pause drawable. setViewData maps the state the same way.
                    if (state.equals("playing")) {
                        binding.musicBarLayout.ivPlayPause.setImageResource(R.drawable.bottom_play_btn_bg);
                    } else {
                        binding.musicBarLayout.ivPlayPause.setImageResource(R.drawable.bottom_pause_btn_bg);
                    }
                    break;
                case FRESH_SONG_ALBUM: {
                    Log.d(TAG, "Fresh FRESH_SONG_ALBUM");
                    // The local cover path posted by onGetPicture. updateBitmap loads it through
                    // ImageLoaderUtil.
                    String path = (String) msg.obj;
                    updateBitmap(path);
                    break;
                }
                case UPDATE_TIME:
                    setSeekBarProgress();
                    break;
                case SHOW_PROGRESS:
                    setRefreshState(true);
                    break;
                // The format comes in obj, the bit depth in arg1 and the sample rate in arg2, as
                // packed by the msg_update_input_info branch of onEventMainThread.
                case UPDATE_INPUT_INFO: {
                    String format = (String) msg.obj;
                    int bitDepth = msg.arg1;
                    int sampRate = msg.arg2;
                    setInputData(format, bitDepth, sampRate);
                    break;
                }
                case UPDATE_INPUT_EXTERNAL:
                    // Input code 5 without usbAudioToPC shows the progress ring and the queue
                    // button and redraws the song data. Every other input hides them and shows
                    // only the input icon.
                    if (SlidingApplication.getInstance().sysConfig.externInput == 5 && !SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                        setPlaylistVisible(true);
                    } else {
                        setPlaylistVisible(false);
                    }
                    if (SlidingApplication.getInstance().sysConfig.externInput == 5 && !SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                        setViewData();
                    } else {
                        updateInputBitmap();
                    }
                    // For input 6 on devModel 3, the codec and sample rate are requested again.
                    // The answers come back through getBluetoochAudioInfoCb as
                    // UPDATE_BLUETOOTH_INFO.
                    if (SlidingApplication.getInstance().sysConfig.externInput == 6 && SlidingApplication.getInstance().devModel == 3)//input is 5s bluetooth
                    {
                        Log.i(TAG, "Current input is 5s  bt!");
                        get5SBTInfo();
                    }
                    break;
                case UPDATE_PLAY_ALL_STATE:
                    // After a song change, the current song's first cover goes to
                    // updatePlaylistBitmap when its coverSelect is in range. Then the music bar
                    // and the list are redrawn so the row highlight can follow the new song.
                    if (SlidingApplication.getInstance().playSongInfo.getCurSong() != null && SlidingApplication.getInstance().playSongInfo.getCurSong().coverSelect >= 0 && application.playSongInfo.getCurSong().coverSelect < application.playSongInfo.getCurSong().albumCover.size()) {
                        updatePlaylistBitmap(SlidingApplication.getInstance().playSongInfo.getCurSong().albumCover.get(0));
                    }

                    setViewData();
                    if (streamPlaylistAdapter != null) {
                        streamPlaylistAdapter.notifyDataSetChanged();
                    }
                    break;
                case UPDATE_PLAY_LIST: {
                    // Posted by each chained page. It hands the grown list to the adapter and logs
                    // every song's fields, but it does not reset the adapter the way INIT_RESOURCE
                    // does.
                    Log.i(TAG, "UPDATE_PLAY_LIST recv list size " + playSonglist.size());
                    if (streamPlaylistAdapter != null) {
                        streamPlaylistAdapter.setData(playSonglist);
                    }
                    int i = 1;
                    for (SongInfo song : playSonglist) {
                        Log.i(TAG, i + " --------------------------song info--------------------------");
                        Log.i(TAG, "playSonglist  song title = " + song.title);
                        Log.i(TAG, "playSonglist  song path = " + song.path);
                        Log.i(TAG, "playSonglist  song cuepath = " + song.cuePath);
                        Log.i(TAG, "playSonglist  song track = " + song.track);
                        i++;
                    }
                    break;
                }
                case RELOAD_DATA_LIST: {
                    // Reloads from page one through initData. It is posted 100 ms after a failed
                    // first page and 10 ms after a track is removed from the playlist.
                    initData(curUrl);
                    break;
                }
                case UPDATE_PLAYLIST_CHANGE_FLAG:
                    Log.i(TAG, "RECV UPDATE_PLAYLIST_CHANGE_FLAG msg");
                    // Posted two seconds after a queue-change event. If the player queue no longer
                    // starts with this list's first song, the next play sends the whole list
                    // again.
                    if (!isSamePlaylist()) {
                        Log.i(TAG, "deffirent playlist mFisrtPlay = true");
                        mFisrtPlay = true;
                    } else {
                        Log.i(TAG, "Same playlist no change mFirstPlay = " + mFisrtPlay);
                    }
                    break;
                case SWITCH_LOCAL_PLAY:
                    // Runs 3000 ms after a play request made while the player was not in local
                    // mode. The wait dialog closes, the stored song is played, the queue is
                    // replaced, and the player jumps to the song's index.
                    closeLoadingDlg();
                    // Nothing is played if no song was stored. The dialog is still closed.
                    if (mSwitchPlaySong == null) {
                        Log.d(TAG, "mSwitchPlaySong IS NULL!");
                        return;
                    }
                    MsgProtocol.getInstance().mediaPlaySong(mSwitchPlaySong, null);
                    // With every page loaded, the full list is sent and mFisrtPlay is cleared.
                    // Otherwise only the loaded part is sent, together with the count of songs
                    // still to come.
                    if (mbSongLoadComplete) {
                        Log.i(TAG, "mbSongLoadComplete is true list size = " + playSonglist.size());
                        if (playSonglist.size() > 0) {
                            // Only the last element is checked for the "Similar albums" entry, and
                            // it is dropped if it matches. For example, 21 rows ending with that
                            // entry copy rows 0 to 19, and rows with an empty path are then
                            // filtered out.
                            if (playSonglist.get(playSonglist.size() - 1).title.equals("Similar albums")) {
                                Log.i(TAG, "LIST del index = " + (playSonglist.size() - 1));
                                ArrayList<SongInfo> newplaylist = new ArrayList<>();
                                for (int j = 0; j < playSonglist.size() - 1; j++) {
                                    newplaylist.add(playSonglist.get(j));
                                }
                                Iterator it = newplaylist.iterator();//避免了迭代器遍历时使用破坏性循环（如 for 循环）来操作集合导致的 ConcunrrentModificationException 这样的问题。
                                while (it.hasNext()) {
                                    SongInfo filter = (SongInfo) it.next();
                                    if (TextUtils.isEmpty(filter.path)) {
                                        it.remove();
                                    }
                                }
                                Log.i(TAG, "NEW playlist1 song size = " + newplaylist.size());
                                MsgProtocol.getInstance().clearAddToCurrentPlaylist(0, newplaylist, null);
                            } else {
                                ArrayList<SongInfo> newplaylist = new ArrayList<>();
                                // Without a trailing "Similar albums" entry, every song with a
                                // non-empty path is sent.
                                for (SongInfo song : playSonglist) {
                                    if (!TextUtils.isEmpty(song.path)) {
                                        newplaylist.add(song);
                                    }
                                }
                                Log.i(TAG, "NEW playlist2 song size = " + newplaylist.size());
                                MsgProtocol.getInstance().clearAddToCurrentPlaylist(0, newplaylist, null);
                            }
                        }

                        Log.i(TAG, "final send list size = " + playSonglist.size());
                        mFisrtPlay = false;
                    } else {
                        // Counts the tracks not yet loaded. For example, track_num 45 with 20
                        // loaded gives 25, and getPlayList appends those 25 once the last page
                        // arrives.
                        remainSongNum = track_num - playSonglist.size();
                        Log.i(TAG, "Play btn  track_num = " + track_num);
                        Log.i(TAG, "Play btn  playSonglist szie = " + playSonglist.size());
                        Log.i(TAG, "Play btn  remainSongNum = " + remainSongNum);
                        MsgProtocol.getInstance().clearAddToCurrentPlaylist(remainSongNum, playSonglist, null);
                    }
                    // indexOfSwitchSong finds the stored song by identity and falls back to 0. The
                    // second argument is 1 here, as on every first-play path.
                    MsgProtocol.getInstance().mediaPlayIndex(indexOfSwitchSong(), 1, null);
                    break;
                case SHOW_SWITCHWAIT_DIALOG: {
                    showLoadingDlg();

                }
                break;
                case EMPTY_CONTENT_TIPS:
                    // The message only applies if nothing has been loaded. It hides the header
                    // image, title, menu and both play buttons.
                    if (playSonglist.size() == 0) {
                        Toast.makeText(context, "No content found!", Toast.LENGTH_SHORT).show();
                        binding.llRefreshing.setVisibility(View.VISIBLE);
                        binding.progressBar.setVisibility(View.GONE);
                        binding.ivSortAlbum.setVisibility(View.GONE);
                        binding.toolbarTitle.setVisibility(View.GONE);
                        binding.ivMore.setVisibility(View.GONE);
                        binding.rlPlayBtn.setVisibility(View.GONE);
                        binding.rlShuffleplayBtn.setVisibility(View.GONE);
                        binding.tvRefreshing.setText("Not obtained song list");
                    }
                    break;
                case UPDATE_BLUETOOTH_INFO:
                    BluetoothInfo info = (BluetoothInfo) msg.obj;
                    // Both the option name and its value must be non-empty. Replies with either
                    // part missing are ignored.
                    if (info != null && !TextUtils.isEmpty(info.option) && !TextUtils.isEmpty(info.context)) {
                        Log.i(TAG, "BT option = " + info.option);
                        Log.i(TAG, "BT context = " + info.context);
                        switch (info.option) {
                            // The codec name is stored and not shown by itself. It becomes visible
                            // only through the next samplerate reply, which puts it in front of
                            // the rate.
                            case "codec":
                                if (TextUtils.isEmpty(info.context)) {
                                    if (binding != null && binding.musicBarLayout.tvSongInfo != null) {
                                        binding.musicBarLayout.tvSongInfo.setVisibility(View.GONE);
                                    }
                                } else {
                                    bt_format = info.context;
                                    if (binding != null && binding.musicBarLayout.tvSongInfo != null) {
                                        binding.musicBarLayout.tvSongInfo.setVisibility(View.VISIBLE);
                                    }
                                }
                                break;
                            case "samplerate":
                                // Only plain digits are parsed. For example, "48000" becomes
                                // 48000, which falls in the KHz range. Values with a sign or a
                                // decimal point fail isDigitsOnly and leave the text unchanged.
                                if (TextUtils.isDigitsOnly(info.context)) {
                                    bt_samp = Integer.parseInt(info.context);

                                    if (bt_samp > 0) {
                                        String sampRate;
                                        // The rate ranges are: above 1,000,000 the text ends in
                                        // MHz; strictly between 1000 and 1,000,000 it ends in KHz;
                                        // anything else, including exactly 1000 or 1,000,000,
                                        // shows only "Hz".
                                        if (bt_samp > 1000000) {
                                            sampRate = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(bt_samp) + "MHz";
                                        } else if (bt_samp > 1000 && bt_samp < 1000000) {
                                            sampRate = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(bt_samp) + "KHz";
                                        } else {
                                            sampRate = "Hz";
                                        }
                                        Log.i(TAG, "sampRate:" + bt_samp);
                                        String songInfoTxt = null;
                                        songInfoTxt = bt_format + " | " + sampRate;
                                        if (binding != null && binding.musicBarLayout.tvSongInfo != null) {
                                            binding.musicBarLayout.tvSongInfo.setText(songInfoTxt);
                                        }
                                    } else {
                                        // A parsed rate of 0 shows a fixed codec and rate text
                                        // instead of the stored values.
                                        if (binding != null && binding.musicBarLayout.tvSongInfo != null) {
                                            binding.musicBarLayout.tvSongInfo.setText("AAC|44.1KHz");
                                        }
                                    }
                                }
                                break;
                            default:
                                break;
                        }

                    }
                    break;
            }
        }
    };
    /**
     * Separate handler used only to hide the quick-position icon after scrolling. onDestroy clears
     * it as well.
     */
    private Handler mHandler = new Handler();
    /**
     * Hides the quick-position button. initListener posts it 2000 ms after scrolling stops and
     * removes it when scrolling starts again.
     */
    private Runnable mLetterThread = new Runnable() {

        @Override
        public void run() {
            if (binding.ivQuickPosition != null) {
                binding.ivQuickPosition.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Receives the answers to the codec and samplerate requests. It wraps each answer in a
     * BluetoothInfo and sends it to the handler, so the text is set on the main thread.
     */
    PlayerManage.GetBluetoochAudioInfoCb getBluetoochAudioInfoCb = new PlayerManage.GetBluetoochAudioInfoCb() {
        @Override
        public int onGetAudioInfo(String option, String context, Object o, IMsgModuleConstants.TransmitStatus transmitStatus) {
            Log.i(TAG, "----------onGetAudioInfo----------");
            BluetoothInfo info = new BluetoothInfo();
            info.option = option;
            info.context = context;
            Message msg = Message.obtain();
            msg.what = UPDATE_BLUETOOTH_INFO;
            msg.obj = info;
            if (handler != null) {
                handler.sendMessage(msg);
            }
            return 0;
        }
    };
    /**
     * Shared by the add and remove actions and their callbacks. It is set before a request and
     * read when the reply arrives, so a second action started before the first reply changes which
     * message the first reply shows.
     */
    boolean bRemove = false;
    /**
     * Callback for the insert and append requests started from the menus. It shows a toast for
     * success and another for any other transfer status.
     */
    private PlayerManage.SetPlaylistCb onSetPlaylistListener = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus transmitStatus) {
            if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG, "SET PLAY LIST SUCCESS");
                Toast.makeText(context, "Added successfully!", Toast.LENGTH_SHORT).show();
            } else {
                Log.i(TAG, "SET PLAY LIST failed!");
                Toast.makeText(context, "Add failed!", Toast.LENGTH_SHORT).show();
            }
            return 0;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The enter animation is set before super.onCreate, together with finish's exit animation,
        // so the screen slides in from the right and out to the right.
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        super.onCreate(savedInstanceState);
        // instance is published before any view exists. Other screens that use it early find a
        // screen with no list yet.
        instance = this;
        EdgeToEdge.enable(this);
        binding = StreamplaylistActivityLayoutBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        context = this;
        // Set before initView so the Glide placeholder and the "no" image path already have a
        // resource.
        defaultImg = R.mipmap.large_album_default;
        options = new RequestOptions().placeholder(defaultImg);

        // Both dialog fragments are created once and reused. showDirsFragment and
        // showDescriptionFragment remove an attached one before showing it again.
        streamDirsDialogFragment = new StreamDirsDialogFragment();
        streamDescriptionDialogFragment = new StreamDescriptionDialogFragment();
        if (getIntent() != null) {
            // Type 0 reads a directory entry and type 1 reads a playlist entry. Any other value
            // leaves both null, so the screen stays blank apart from a log line.
            type = getIntent().getIntExtra("type", 0);
            Log.i(TAG, "content type = " + type);
            if (type == 0) {
                dir = (DirectoryInfo.ContentBean.EntriesBean) getIntent().getSerializableExtra("directory");
            } else if (type == 1) {
                playlist = (PlayListInfo.ContentBean.EntriesBean) getIntent().getSerializableExtra("playlist");
                Log.i(TAG, "This is playlist");
            }
        }
        // initView must run before initListener, because initListener sets the row click listener
        // on the adapter that initView creates.
        initView();
        initListener();
        if (dir == null && playlist == null) {
            Log.i(TAG, "Play list URL == null");
        } else {
            if (type == 0) {
                Log.i(TAG, "dir URL = " + dir.getUrl());
                curUrl = dir.getUrl();
                if (dir.getImages() != null) {
                    // For example, an entry with five images uses the third image (index 2), while
                    // an entry with two images uses the first (index 0).
                    int index = 2;
                    if (dir.getImages().size() < 3) {
                        index = 0;
                    }
                    playlistImgUrl = dir.getImages().get(index).getUrl();
                } else {
                    Log.i(TAG, "playlistImgUrl IS NULL");
                }
            } else if (type == 1) {
                Log.i(TAG, "playlist URL = " + playlist.getUrl());
                curUrl = playlist.getUrl();
                // A playlist whose URL contains "album/" is treated as an album. initList then
                // stores the description on the playlist entry.
                if (curUrl.contains("album/")) {
                    Log.i(TAG, "playlist is a album ");
                    isAlbum = true;
                }
                if (playlist.getImages() != null) {
                    int index = 2;
                    if (playlist.getImages().size() < 3) {
                        index = 0;
                    }
                    playlistImgUrl = playlist.getImages().get(index).getUrl();
                } else {
                    Log.i(TAG, "playlistImgUrl IS NULL");
                }
            }

            // Without a URL there is nothing to load. The refreshing area shows the fallback text
            // and all list controls are hidden.
            if (TextUtils.isEmpty(curUrl)) {
                Log.i(TAG, "playlist URL in null");
                binding.llRefreshing.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                binding.ivSortAlbum.setVisibility(View.GONE);
                binding.toolbarTitle.setVisibility(View.GONE);
                binding.ivMore.setVisibility(View.GONE);
                binding.rlPlayBtn.setVisibility(View.GONE);
                binding.rlShuffleplayBtn.setVisibility(View.GONE);
                binding.tvRefreshing.setText("Not obtained song list");
            } else {
                // initData does nothing while application.clientOpen is false. The header image is
                // still loaded in that case.
                initData(curUrl);
                Log.i(TAG, "playlistImgUrl = " + playlistImgUrl);
                loadPlayListImg(playlistImgUrl);
            }
        }
    }

    /**
     * Loads the header image twice: once with Glide into the sharp album view, and once through
     * ImageLoaderUtil's large loader into the dimmed background view. An empty URL leaves both
     * views unchanged.
     */
    private void loadPlayListImg(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl) == false) {
            Glide.with(this).load(playlistImgUrl).into(binding.ivSortAlbum);
            ImageLoaderUtil.getInstance().loadBigImage(this, imageUrl, binding.ivSortAlbumDim);
        }
    }

    private void initView() {
        // A grid with one column. GridLayoutManager is a LinearLayoutManager, so the
        // quick-position button takes the scrollToPositionWithOffset branch.
        gridLayoutManager = new GridLayoutManager(this, 1);
        binding.musicBarLayout.llDeleteMusic.setVisibility(View.GONE);
        binding.choiceCount.cbChoiceAll.setChecked(false);
        streamPlaylistAdapter = new StreamPlaylistAdapter(this, gridLayoutManager, this);
        // The footer layout goes into the adapter, so the list keeps an extra footer row after the
        // tracks.
        streamPlaylistAdapter.setFooterView(this, R.layout.footer_item);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.swipeRefreshLayout.setRefreshHeader(new MaterialHeader(context).setShowBezierWave(true));
        // Pull-down only ends its animation after 200 ms. It does not reload the list; reloads go
        // through RELOAD_DATA_LIST.
        binding.swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.i(TAG, "onRefresh");
                refreshLayout.finishRefresh(200);
            }
        });
        binding.swipeRefreshLayout.setRefreshFooter(new MyRefreshFooter(this));
        // Pull-up requests the next page by hand. It shares page_index with the getPlayList chain,
        // so it gives way while a chained request is in flight.
        binding.swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.i(TAG, "onLoadMore---next 20");
                if (mbPageChainLoading) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // page_index is increased before the check. For example, with page_num 3 and the
                // chain already done, page_index becomes 4, takes the completion branch and is put
                // back to 3.
                ++page_index;
                Log.i(TAG, "onLoadMore---page_index = " + page_index);
                if (page_index <= page_num) {
                    Log.i(TAG, "onLoadMore---page_index = " + page_index);
                    // Built from page_index at request time. Each song of this page then stores
                    // this URL in its path.
                    String nexturl = curUrl + "?p=" + page_index;
                    Log.i(TAG, "onLoadMore---next page url = " + nexturl);
                    AirableApi.getInstance().getTidalInstance().openTidalPlaylist(nexturl, new MyCallback<PlayListInfo>() {
                        @Override
                        public void onSuccess(PlayListInfo playListInfo) {
                            Log.i(TAG, "---openTidalPlaylist is success!");
                            if (playListInfo != null && playListInfo.getContent() != null) {
                                Log.i(TAG, "--playlist  page_index = " + page_index);

                                List<PlayListInfo.ContentBean.EntriesBean> list = playListInfo.getContent().getEntries();
                                if (list != null) {
                                    for (PlayListInfo.ContentBean.EntriesBean entries : list) {
                                        Log.i(TAG, "--track  title = " + entries.getTitle());
                                        Log.i(TAG, "--track  url = " + entries.getTitle());
                                        SongInfo songinfo = new SongInfo();
                                        songinfo.diskUuid = MusicConstant.AIRABLE;
                                        songinfo.fileType = SongInfo.FILE_TYPE_NORMAL;
                                        songinfo.isDetailed = true;
                                        songinfo.path = entries.getUrl();
                                        // The entry duration is multiplied by 1000 for SongInfo.
                                        // getStreamTrack divides by 1000 again to match rows back
                                        // to entries.
                                        songinfo.duration = entries.getDuration() * 1000;
                                        songinfo.title = entries.getTitle();
                                        songinfo.filename = entries.getTitle();
                                        // The artist text is the main artist followed by every
                                        // contributor whose title differs from it, joined by " ,
                                        // ". For example, main A with contributors A and B gives
                                        // "A , B".
                                        if (entries.getArtist() != null && !TextUtils.isEmpty(entries.getArtist().getTitle())) {
                                            String artist = entries.getArtist().getTitle();
                                            if (entries.getContributors() != null && entries.getContributors().size() > 0) {
                                                String mainArtist = artist;
                                                for (ContributorsBean bean : entries.getContributors()) {
                                                    if (!bean.getTitle().equals(mainArtist)) {
                                                        artist = artist + " , " + bean.getTitle();

                                                    }
                                                }
                                            }
                                            songinfo.artist = artist;
                                        }

                                        if (entries.getAlbum() != null && !TextUtils.isEmpty(entries.getAlbum().getTitle())) {
                                            songinfo.album = entries.getAlbum().getTitle();
                                        }
                                        // One cover URL is kept: the fourth image when there are
                                        // at least four, otherwise the first. coverSelect 0 points
                                        // at it, and -1 marks a track with no image.
                                        if (entries.getImages() != null && entries.getImages().size() > 0) {
                                            int index = 0;
                                            if (entries.getImages().size() >= 4)
                                                index = 3;
                                            songinfo.coverSelect = 0;
                                            songinfo.albumCover.add(entries.getImages().get(index).getUrl());
                                        } else {
                                            songinfo.coverSelect = -1;
                                        }

                                        if (entries.getStreams() != null && entries.getStreams().size() > 0) {
                                            int streamindex = 0;
                                            // The stored quality level depends on the platform
                                            // string that StreamActivity holds. An unknown
                                            // platform leaves the level at 0, which keeps the
                                            // first stream.
                                            switch (StreamActivity.streamPlatform) {
                                                case "TIDAL":
                                                    streamindex = SharePreferenceUtil.getPrefInt(application, "tidalaudioquality", 0);
                                                    break;
                                                case "HIGHRESAUDIO":
                                                    streamindex = SharePreferenceUtil.getPrefInt(application, "highresaudioquality", 0);
                                                    break;
                                                case "Qobuz":
                                                    streamindex = SharePreferenceUtil.getPrefInt(application, "qobuzaudioquality", 0);
                                                    break;
                                            }

                                            // Levels 1 to 4 are looked up by quality label, and
                                            // getStreamIndex falls back to stream 0 when no label
                                            // matches. A level at or past the stream count takes
                                            // the last stream instead. For example, level 3 with
                                            // two streams picks stream 1.
                                            if (streamindex < entries.getStreams().size()) {
                                                switch (streamindex)
                                                {
                                                    case 1: //medium quality
                                                        streamindex = getStreamIndex("medium", entries.getStreams());
                                                        break;
                                                    case 2: //high quality
                                                        streamindex = getStreamIndex("high", entries.getStreams());
                                                        break;
                                                    case 3:  //lossless quality
                                                        streamindex = getStreamIndex("lossless", entries.getStreams());
                                                        break;
                                                    case 4://highres quality
                                                        streamindex = getStreamIndex("highres", entries.getStreams());
                                                        break;
                                                }
                                            } else {
                                                streamindex = entries.getStreams().size() - 1;
                                            }
                                            songinfo.path = entries.getStreams().get(streamindex).getUrl();
                                            songinfo.cuePath = entries.getUrl();
                                            if (entries.getStreams().get(streamindex).getCodec() != null) {
                                                songinfo.format = entries.getStreams().get(streamindex).getCodec().getName();
                                                songinfo.bitDepth = entries.getStreams().get(streamindex).getCodec().getBitdepth();
                                                songinfo.bitrate = entries.getStreams().get(streamindex).getCodec().getBitrate() * 1000;
                                                songinfo.channels = entries.getStreams().get(streamindex).getCodec().getChannels();
                                                songinfo.samplerate = entries.getStreams().get(streamindex).getCodec().getSamplerate();
                                                // Size is the bitrate (already multiplied by 1000)
                                                // times the entry duration, divided by 8. For
                                                // example, a bitrate of 1411 gives 1,411,000, and
                                                // with a duration of 200 the size is 35,275,000.
                                                songinfo.size = songinfo.bitrate * entries.getDuration() / 8;
                                            }

                                        }

                                        // The fields are rearranged for the player's message
                                        // module. curUrl holds the track's own URL, redirectUrl
                                        // holds the chosen stream URL (or the track URL when the
                                        // entry has no streams), and path holds this page's URL.
                                        songinfo.track = song_index;
                                        songinfo.fileType = SongInfo.FILE_TYPE_AIRABLE_TRACK;
                                        songinfo.curUrl = songinfo.cuePath;
                                        songinfo.redirectUrl = songinfo.path;
                                        songinfo.path = nexturl;
                                        songinfo.playUrl = "";
                                        playSonglist.add(songinfo);
                                        song_index++;
                                    }
                                    // The raw entries are appended after the SongInfo objects are
                                    // built, so both lists keep the same order.
                                    streamSonglist.addAll(list);
                                    Log.i(TAG, "playSonglist size = " + playSonglist.size());

                                    if (handler != null) {
                                        handler.sendEmptyMessage(INIT_RESOURCE);
                                    }
                                }

                            } else {
                                Log.i(TAG, "playListInfo.getContent() = null");
                            }

                        }

                        @Override
                        public void onFailure(Call<PlayListInfo> call, Throwable t) {
                            super.onFailure(call, t);
                            Log.i(TAG, "---load nest page is failed!");
                            // On failure the counter goes back one, so the next pull-up asks for
                            // the same page again. Only the footer animation is ended.
                            page_index--;
                            refreshLayout.finishLoadMore();
                        }
                    });


                } else {
                    //本次已经是最后一页，所有歌曲加载完毕。
                    mbSongLoadComplete = true;
                    page_index = page_num;
                    refreshLayout.finishLoadMore();
                    Log.i(TAG, "data already load complete!");
                }
                // Ends any pull-down animation that may still be running when load-more fires.
                refreshLayout.finishRefresh(200);
            }

        });
        binding.swipeRefreshLayout.setEnableOverScrollDrag(true);
        // While a refresh is running, gestures on the list content are blocked.
        binding.swipeRefreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止内容的一切手势操作
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding != null) {
            // The window layout is adjusted around the coordinator layout on each resume, but only
            // when the binding exists.
            application.mToolsUtil.changeFixWindow(binding.coordinatorLayout);
        }

        // For input 6 on devModel 3, fresh codec and sample-rate values are requested every time
        // the screen returns.
        if (SlidingApplication.getInstance().sysConfig.externInput == 6 && SlidingApplication.getInstance().devModel == 3)//input is 5s bluetooth
        {
            Log.i(TAG, "Current input is 5s  bt!");
            MsgProtocol.getInstance().getBluetoochAudioInfo("codec", getBluetoochAudioInfoCb, null);
            MsgProtocol.getInstance().getBluetoochAudioInfo("samplerate", getBluetoochAudioInfoCb, null);
        }

        // The same visibility rule as UPDATE_INPUT_EXTERNAL: the progress ring and queue button
        // appear only for input 5 without usbAudioToPC.
        if (SlidingApplication.getInstance().sysConfig.externInput == 5 && !SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
            setPlaylistVisible(true);
        } else {
            setPlaylistVisible(false);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Starts a fresh load of the given URL. It does nothing unless application.clientOpen is true,
     * so a closed client leaves the loading view as it was.
     */
    private void initData(String url) {
        if (application.clientOpen) {
            setViewData();
            // Every paging field goes back to its starting value before page one is requested. A
            // reload therefore rebuilds track numbering from 0 and clears the completion flag.
            mbSongLoadComplete = false;
            remainSongNum = 0;
            plist_name = "";
            track_num = 0;
            page_num = 0;
            page_index = 1;//current index page
            song_index = 0;//current song index
            initList(url);
        }

    }


    private void initList(String url) {
        // The refreshing area is shown until INIT_RESOURCE hides it or EMPTY_CONTENT_TIPS replaces
        // its text.
        binding.llRefreshing.setVisibility(View.VISIBLE);
        AirableApi.getInstance().getTidalInstance().openTidalPlaylist(url, new MyCallback<PlayListInfo>() {
            @Override
            public void onSuccess(PlayListInfo playListInfo) {
                Log.i(TAG, page_index + " page ---  openTidalPlaylist is success!");
                if (playListInfo != null && playListInfo.getContent() != null) {
                    // The description is kept for the album-description menu. For albums it is
                    // also copied onto the playlist entry that the menus receive.
                    if (!TextUtils.isEmpty(playListInfo.getDescription())) {
                        albumDescription = playListInfo.getDescription();
                        if (isAlbum) {
                            Log.i(TAG, "set album description! ");
                            if (playlist != null) {
                                playlist.setDescription(playListInfo.getDescription());
                            }
                        }
                    }

                    if (playlist != null) {//保存当前列表的操作权限
                        playlist.setActions(playListInfo.getActions());
                    }
                    Log.i(TAG, "--playlist  title = " + playListInfo.getTitle());
                    plist_name = playListInfo.getTitle();
                    Log.i(TAG, "--playlist  size = " + playListInfo.getContent().getCollection().getSize());
                    // Page one gives the total count, and page_num is derived from it. initList is
                    // the only place that sets either value.
                    track_num = playListInfo.getContent().getCollection().getSize();
                    // The total is divided into pages of 20 and rounded up. For example, 40 tracks
                    // give 2 pages and 41 tracks give 3.
                    page_num = track_num / 20;
                    if (track_num % 20 > 0) ++page_num;
                    // Page one has been consumed, so the next page to request is 2.
                    page_index++;
                    Log.i(TAG, "--playlist  page num = " + page_num);
                    List<PlayListInfo.ContentBean.EntriesBean> list = playListInfo.getContent().getEntries();
                    // Both lists are cleared only when page one has entries. A reply without
                    // entries keeps the old rows and does not post INIT_RESOURCE.
                    if (list != null) {
                        playSonglist.clear();
                        streamSonglist.clear();
                        for (PlayListInfo.ContentBean.EntriesBean entries : list) {
                            SongInfo songinfo = new SongInfo();
                            songinfo.diskUuid = MusicConstant.AIRABLE;
                            songinfo.fileType = SongInfo.FILE_TYPE_NORMAL;
                            songinfo.isDetailed = true;
                            songinfo.path = entries.getUrl();
                            songinfo.duration = entries.getDuration() * 1000;
                            songinfo.title = entries.getTitle();
                            songinfo.filename = entries.getTitle();
                            if (entries.getArtist() != null && !TextUtils.isEmpty(entries.getArtist().getTitle())) {
                                String artist = entries.getArtist().getTitle();
                                if (entries.getContributors() != null && entries.getContributors().size() > 0) {
                                    String mainArtist = artist;
                                    for (ContributorsBean bean : entries.getContributors()) {
                                        if (!bean.getTitle().equals(mainArtist)) {
                                            artist = artist + " , " + bean.getTitle();

                                        }
                                    }
                                }
                                songinfo.artist = artist;
                            }

                            if (entries.getAlbum() != null && !TextUtils.isEmpty(entries.getAlbum().getTitle())) {
                                songinfo.album = entries.getAlbum().getTitle();
                            }
                            if (entries.getImages() != null && entries.getImages().size() > 0) {
                                int index = 0;
                                if (entries.getImages().size() >= 4)
                                    index = 3;
                                songinfo.coverSelect = 0;
                                songinfo.albumCover.add(entries.getImages().get(index).getUrl());
                            } else {
                                songinfo.coverSelect = -1;
                            }

                            if (entries.getStreams() != null && entries.getStreams().size() > 0) {
                                int streamindex = 0;
                                switch (StreamActivity.streamPlatform) {
                                    case "TIDAL":
                                        streamindex = SharePreferenceUtil.getPrefInt(application, "tidalaudioquality", 0);
                                        break;
                                    case "HIGHRESAUDIO":
                                        streamindex = SharePreferenceUtil.getPrefInt(application, "highresaudioquality", 0);
                                        break;
                                    case "Qobuz":
                                        streamindex = SharePreferenceUtil.getPrefInt(application, "qobuzaudioquality", 0);
                                        break;
                                }

                                if (streamindex < entries.getStreams().size()) {
                                    switch (streamindex)
                                    {
                                        case 1: //medium quality
                                            streamindex = getStreamIndex("medium", entries.getStreams());
                                            break;
                                        case 2: //high quality
                                            streamindex = getStreamIndex("high", entries.getStreams());
                                            break;
                                        case 3:  //lossless quality
                                            streamindex = getStreamIndex("lossless", entries.getStreams());
                                            break;
                                        case 4://highres quality
                                            streamindex = getStreamIndex("highres", entries.getStreams());
                                            break;
                                    }
                                } else {
                                    streamindex = entries.getStreams().size() - 1;
                                }
                                songinfo.path = entries.getStreams().get(streamindex).getUrl();
                                songinfo.cuePath = entries.getUrl();
                                if (entries.getStreams().get(streamindex).getCodec() != null) {
                                    songinfo.format = entries.getStreams().get(streamindex).getCodec().getName();
                                    songinfo.bitDepth = entries.getStreams().get(streamindex).getCodec().getBitdepth();
                                    songinfo.bitrate = entries.getStreams().get(streamindex).getCodec().getBitrate() * 1000;
                                    songinfo.channels = entries.getStreams().get(streamindex).getCodec().getChannels();
                                    songinfo.samplerate = entries.getStreams().get(streamindex).getCodec().getSamplerate();
                                    songinfo.size = songinfo.bitrate * entries.getDuration() / 8;
                                }

                            }
                            //MSG模块需要参数
                            songinfo.track = song_index;
                            // The type changes here from normal to stream track. path takes the
                            // page URL, while redirectUrl keeps the stream URL that row clicks
                            // check before playing.
                            songinfo.fileType = SongInfo.FILE_TYPE_AIRABLE_TRACK;
                            songinfo.curUrl = songinfo.cuePath;
                            songinfo.redirectUrl = songinfo.path;//更新path
                            songinfo.path = url;
                            songinfo.playUrl = "";
                            playSonglist.add(songinfo);
                            song_index++;
                        }
                        streamSonglist.addAll(list);
                        Log.i(TAG, "playSonglist1 size = " + playSonglist.size());
                        // For example, with page_num 1 the index 2 is past the end and the list is
                        // complete. With page_num 3 the chain starts at "?p=2".
                        if (page_index > page_num) {
                            Log.i(TAG, "song list already load complete! no next page");
                            mbSongLoadComplete = true;
                        } else {
                            Log.i(TAG, "page_index = " + page_index);
                            String nexturl = curUrl + "?p=" + page_index;
                            Log.i(TAG, "next page url = " + nexturl);
                            getPlayList(nexturl);

                        }
                        if (handler != null) {
                            handler.sendEmptyMessage(INIT_RESOURCE);
                        }
                    }

                } else {
                    // A reply without content shows the empty-list message. The message has an
                    // effect only if nothing was loaded before.
                    Log.i(TAG, "initList-----playListInfo.getContent() == null");
                    if (handler != null) {
                        handler.sendEmptyMessage(EMPTY_CONTENT_TIPS);
                    }
                }

            }

            @Override
            public void onFailure(Call<PlayListInfo> call, Throwable t) {
                super.onFailure(call, t);
                Log.i(TAG, "---open  initList Tidal Playlist is failed!");
                if (handler != null) {
                    // A failed first page is retried from scratch after 100 ms through initData.
                    // It keeps retrying while it keeps failing, the client stays open and the
                    // screen is alive.
                    handler.sendEmptyMessageDelayed(RELOAD_DATA_LIST, 100);
                }
            }
        });
    }

    /**
     * Fetches one later page and, on success, calls itself for the next page until page_num is
     * passed. Each page's songs are appended to playSonglist, and a partial queue sent earlier is
     * completed at the end.
     */
    private void getPlayList(String url) {
        // Set before the request so pull-up load-more stays out of the way until this page's reply
        // comes in.
        mbPageChainLoading = true;
        AirableApi.getInstance().getTidalInstance().openTidalPlaylist(url, new MyCallback<PlayListInfo>() {
            @Override
            public void onSuccess(PlayListInfo playListInfo) {
                mbPageChainLoading = false;
                Log.i(TAG, page_index + " page ---openTidalPlaylist is success!");
                // A reply is used only if its collection is present. The offset is read but only
                // logged.
                if (playListInfo != null && playListInfo.getContent() != null && playListInfo.getContent().getCollection() != null) {
                    int offset = playListInfo.getContent().getCollection().getOffset();
                    // The index advances before the entries are handled, so the next-page URL
                    // below is built from the new value.
                    page_index++;
                    Log.i(TAG, "next page playlist  offset = " + offset);
                    List<PlayListInfo.ContentBean.EntriesBean> list = playListInfo.getContent().getEntries();
                    if (list != null) {
                        Log.i(TAG, "get this page song num  = " + list.size() + "----page_index " + page_index);
                        for (PlayListInfo.ContentBean.EntriesBean entries : list) {
                            SongInfo songinfo = new SongInfo();
                            songinfo.diskUuid = MusicConstant.AIRABLE;
                            songinfo.fileType = SongInfo.FILE_TYPE_NORMAL;
                            songinfo.isDetailed = true;
                            songinfo.path = entries.getUrl();
                            songinfo.duration = entries.getDuration() * 1000;
                            songinfo.title = entries.getTitle();
                            songinfo.filename = entries.getTitle();
                            if (entries.getArtist() != null && !TextUtils.isEmpty(entries.getArtist().getTitle())) {
                                String artist = entries.getArtist().getTitle();
                                if (entries.getContributors() != null && entries.getContributors().size() > 0) {
                                    String mainArtist = artist;
                                    for (ContributorsBean bean : entries.getContributors()) {
                                        if (!bean.getTitle().equals(mainArtist)) {
                                            artist = artist + " , " + bean.getTitle();

                                        }
                                    }
                                }
                                songinfo.artist = artist;
                            }

                            if (entries.getAlbum() != null && !TextUtils.isEmpty(entries.getAlbum().getTitle())) {
                                songinfo.album = entries.getAlbum().getTitle();
                            }
                            if (entries.getImages() != null && entries.getImages().size() > 0) {
                                int index = 0;
                                if (entries.getImages().size() >= 4)
                                    index = 3;
                                songinfo.coverSelect = 0;
                                songinfo.albumCover.add(entries.getImages().get(index).getUrl());
                            } else {
                                songinfo.coverSelect = -1;
                            }

                            // Stream choice follows the same rules as initList. Here the level is
                            // read from the tidalaudioquality preference for every platform.
                            if (entries.getStreams() != null && entries.getStreams().size() > 0) {
                                int streamindex = SharePreferenceUtil.getPrefInt(application, "tidalaudioquality", 0);
                                if (streamindex < entries.getStreams().size()) {
                                    switch (streamindex)
                                    {
                                        case 1: //medium quality
                                            streamindex = getStreamIndex("medium", entries.getStreams());
                                            break;
                                        case 2: //high quality
                                            streamindex = getStreamIndex("high", entries.getStreams());
                                            break;
                                        case 3:  //lossless quality
                                            streamindex = getStreamIndex("lossless", entries.getStreams());
                                            break;
                                        case 4://highres quality
                                            streamindex = getStreamIndex("highres", entries.getStreams());
                                            break;
                                    }
                                } else {
                                    streamindex = entries.getStreams().size() - 1;
                                }
                                songinfo.path = entries.getStreams().get(streamindex).getUrl();
                                songinfo.cuePath = entries.getUrl();
                                if (entries.getStreams().get(streamindex).getCodec() != null) {
                                    songinfo.format = entries.getStreams().get(streamindex).getCodec().getName();
                                    songinfo.bitDepth = entries.getStreams().get(streamindex).getCodec().getBitdepth();
                                    songinfo.bitrate = entries.getStreams().get(streamindex).getCodec().getBitrate() * 1000;
                                    songinfo.channels = entries.getStreams().get(streamindex).getCodec().getChannels();
                                    songinfo.samplerate = entries.getStreams().get(streamindex).getCodec().getSamplerate();
                                    songinfo.size = songinfo.bitrate * entries.getDuration() / 8;
                                }

                            }
                            //MSG模块需要参数
                            songinfo.track = song_index;
                            songinfo.fileType = SongInfo.FILE_TYPE_AIRABLE_TRACK;
                            songinfo.curUrl = songinfo.cuePath;
                            songinfo.redirectUrl = songinfo.path;//更新path
                            // Each song of this page stores this page's URL in path. Songs from
                            // different pages therefore have different path values.
                            songinfo.path = url;//更新path
                            songinfo.playUrl = "";
                            playSonglist.add(songinfo);
                            song_index++;
                        }

                        Log.i(TAG, "playSonglist1 size = " + playSonglist.size());
                        streamSonglist.addAll(list);
                        if (handler != null) {
                            // Only UPDATE_PLAY_LIST is posted here. The header and the footer
                            // animation are left to INIT_RESOURCE.
                            handler.sendEmptyMessage(UPDATE_PLAY_LIST);
                        }
                    }
                    // If the activity is finishing, no further page is requested and the chain
                    // ends.
                    if (StreamPlaylistActivity.this.isFinishing()) {
                        Log.i(TAG, "activity is finish exit! ");
                    } else if (page_index <= page_num) {
                        Log.i(TAG, "page_index = " + page_index);
                        String nexturl = curUrl + "?p=" + page_index;
                        Log.i(TAG, "next page url = " + nexturl);
                        getPlayList(nexturl);
                    } else {
                        Log.i(TAG, "ALL GET SONG COMPLETE! + playsonglist size = " + playSonglist.size());
                        mbSongLoadComplete = true;
                        Log.i(TAG, "remainSongNum =  " + remainSongNum);
                        // Completes a queue that was sent before every page had loaded. For
                        // example, remainSongNum 25 with 45 songs loaded gives startIndex 20, so
                        // songs 20 to 44 are appended. A count of 0, or one not smaller than the
                        // list size, sends nothing.
                        if (remainSongNum > 0 && remainSongNum < playSonglist.size()) {
                            ArrayList<SongInfo> newPlaylist = new ArrayList<>();
                            int startIndex = playSonglist.size() - remainSongNum;
                            int i = 0;
                            //把剩余歌曲信息发送给服务器
                            for (i = startIndex; i < playSonglist.size(); i++) {
                                newPlaylist.add(playSonglist.get(i));
                            }
                            if (newPlaylist.size() > 0) {
                                // A trailing "Similar albums" entry is not appended to the player
                                // queue.
                                if (newPlaylist.get(newPlaylist.size() - 1).title.equals("Similar albums")) {
                                    newPlaylist.remove(newPlaylist.size() - 1);
                                }
                            }
                            Log.i(TAG, "final send + playsonglist size = " + newPlaylist.size());
                            MsgProtocol.getInstance().addToCurrentPlaylist(0, newPlaylist, null);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<PlayListInfo> call, Throwable t) {
                super.onFailure(call, t);
                Log.i(TAG, "---openTidalPlaylist is failed!");
                String nexturl = curUrl + "?p=" + page_index;
                Log.i(TAG, "failed  next page url = " + nexturl);
                if (handler != null) {
                    handler.postDelayed(() -> getPlayList(nexturl), 100);
                }
            }
        });
    }

    /**
     * Returns the position of the first stream whose quality label equals the wanted level. It
     * returns 0 when no stream matches, so the first stream is the fallback.
     */
    private int getStreamIndex(String audio_bitrate, List<StreamsBean> streams) {
        int ret = 0;
        for (int j = 0; j < streams.size(); j++) {
            if (streams.get(j).getQuality() != null && audio_bitrate.equals(streams.get(j).getQuality())) {
                ret = j;
                break;
            }
        }
        return ret;
    }

    /**
     * Returns the position of the first song with this exact title, or 0 when none matches. A
     * result of 0 therefore cannot tell a match at the top from no match.
     */
    private int getSongIndex(String title) {
        int ret = 0;
        for (int j = 0; j < playSonglist.size(); j++) {
            if (playSonglist.get(j).title != null && title.equals(playSonglist.get(j).title)) {
                ret = j;
                break;
            }
        }
        return ret;
    }

    /**
     * Redraws the bottom music bar from application.playSongInfo: the play button, the progress,
     * the name, the format text and the corner image. With no current song, nothing changes.
     */
    private void setViewData() {
        Log.i(TAG, "---====setViewData()====---");
        curSong = application.playSongInfo.getCurSong();
        if (curSong != null && binding.musicBarLayout.ivPlayPause != null) {
            if (application.playSongInfo.getState().equals("playing")) {
                Log.i(TAG, "set play button");
                binding.musicBarLayout.ivPlayPause.setImageResource(R.drawable.bottom_play_btn_bg);
            } else {
                Log.i(TAG, "set pause button");
                binding.musicBarLayout.ivPlayPause.setImageResource(R.drawable.bottom_pause_btn_bg);
            }

            setSeekBarProgress();

            if (TextUtils.isEmpty(curSong.title)) {
                Log.i(TAG, "mSong fileType = " + curSong.fileType);
                if (curSong.fileType == SongInfo.FILE_TYPE_ISO) {
                    Log.i(TAG, "mSong set track ");
                    // Track numbers are stored from 0 and shown from 1 with two digits. For
                    // example, track 4 shows "Track 05" and track 11 shows "Track 12".
                    int track = curSong.track + 1;
                    if (track < 10)
                        binding.musicBarLayout.tvSongName.setText("Track 0" + track);
                    else
                        binding.musicBarLayout.tvSongName.setText("Track " + track);
                } else {
                    Log.i(TAG, "mSong set filename ");
                    binding.musicBarLayout.tvSongName.setText(curSong.filename);
                }
            } else {
                binding.musicBarLayout.tvSongName.setText(curSong.title);
            }
            // The format line under the name is written only for input 5 without usbAudioToPC.
            // Other inputs get their text from setInputData or the bluetooth replies.
            if (SlidingApplication.getInstance().sysConfig.externInput == 5 && !SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                setSongInfo(application.playSongInfo.getCurSong());
            }

            Log.i(TAG, "song path = " + application.playSongInfo.getSongPath());

            if (SlidingApplication.getInstance().sysConfig.externInput == 5)//current play is local
            {
                Log.d(TAG, "current is local play");
                // With input 5 and usbAudioToPC, the corner shows the USB icon instead of a cover.
                if (SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                    Glide.with(context).load(R.mipmap.bottom_usb_icon).into(binding.musicBarLayout.ivCorner);
                } else {
                    if (curSong.isDetailed) {
                        // The cover index must be inside albumCover. For example, coverSelect 0
                        // with an empty list fails because 0 < 0 + 1, so the default image is
                        // used.
                        if (curSong.coverSelect < 0 || curSong.albumCover.size() < curSong.coverSelect + 1) {
                            updateBitmap("no");
                        } else {
                            String albumname = curSong.albumCover.get(curSong.coverSelect);
                            if (!TextUtils.isEmpty(albumname)) {
                                Log.i(TAG, "song album name  = " + albumname);
                                // Covers stored as URLs are loaded by Glide. Samba covers go
                                // through the SMB loader. Any other disk first tries a local copy
                                // and otherwise asks the device, whose reply arrives through
                                // onGetPicture.
                                if (curSong.diskUuid.equals(MusicConstant.LOCALMUSIC) || curSong.diskUuid.equals(MusicConstant.BAIDUMUSIC) || curSong.diskUuid.equals(MusicConstant.AIRABLE)) {
                                    Glide.with(context).load(albumname).into(binding.musicBarLayout.ivCorner);
                                } else if (curSong.diskUuid.equals(MusicConstant.SAMBAMUSIC)) {
                                    updateSmbBitmap(albumname);
                                } else {
                                    String path = MsgProtocol.getInstance().getLocalPath(curSong.diskUuid, albumname);
                                    if (!TextUtils.isEmpty(path)) {
                                        updateBitmap(path);
                                    } else {
                                        MsgProtocol.getInstance().getAlbumCover(curSong.diskUuid, albumname, onGetPicture, null);
                                    }
                                }
                            } else {
                                updateBitmap("no");
                            }
                        }

                    } else {
                        updateBitmap("no");
                    }
                }

            } else {
                // Each other input gets its own icon. Code 0 uses the optical icon on devModel 2
                // and the coaxial icon otherwise. Input codes not listed leave the corner image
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

        } else {
            Log.i(TAG, "setViewData: curSong is null!");
        }
    }

    /**
     * Builds the one-line format text for a played song: format, bit depth, sample rate and
     * bitrate. Any exception, such as a null format, is caught and logged, and the text stays as
     * it was.
     */
    private void setSongInfo(SongInfo curSong) {
        Log.i(TAG, "---==== setSongInfo ====---");
        try {
            int bitDepth = curSong.bitDepth;
            int sampleRate = curSong.samplerate;
            Log.d(TAG, "sampleRate = " + sampleRate);
            Log.d(TAG, "bitDepth = " + bitDepth);
            // A non-zero MQA rate replaces the sample rate, and it also selects the MQA label when
            // the format is neither PCM nor DSD.
            if (curSong.mqaSamplerate > 0) {
                Log.d(TAG, "USE msq samplerate");
                sampleRate = curSong.mqaSamplerate;
            }
            int bitRate = curSong.bitrate;
            Log.d(TAG, "bitrate = " + bitRate);
            String bitInfo = curSong.bitDepth + "Bit";
            String songFormat = curSong.format;
            Log.d(TAG, "format = " + songFormat);
            // A DSD-family format whose bit depth is not 1 has its rate multiplied by 8 and is
            // shown as 1Bit. For example, 352,800 becomes 2,822,400, which lands in the MHz range.
            if ((songFormat.startsWith("dsd") || songFormat.startsWith("dst") || songFormat.startsWith("dff")) && bitDepth != 1) {
                sampleRate = sampleRate * 8;
                bitInfo = "1Bit";
            }
            Log.d(TAG, "sampleRate  * 8 = " + sampleRate);
            String format = songFormat;
            if (songFormat.startsWith("pcm")) {
                // The label is PCM for any format starting with "pcm", DSD for a longer name
                // starting with "dsd", MQA when an MQA rate is set, and otherwise the raw format,
                // upper-cased below.
                format = "PCM";
            } else if (songFormat.startsWith("dsd") && songFormat.length() > 3) {
                format = "DSD";
            } else if (curSong.mqaSamplerate > 0) {
                format = "MQA";
            }
            String sampRate;
            if (sampleRate > 1000000) {
                sampRate = MusicUtil2.getSingleton(this).formatRateOne(sampleRate) + "MHz";
            } else if (sampleRate > 1000 && sampleRate < 1000000) {
                sampRate = MusicUtil2.getSingleton(this).formatRateOne(sampleRate) + "KHz";
            } else {
                sampRate = "Hz";
            }
            String bitRateStr = null;
            if (bitRate > 1000000) {
                bitRateStr = MusicUtil2.getSingleton(this).formatRateOne(bitRate) + "Mbps";
            } else if (bitRate > 1000 && bitRate < 1000000) {
                bitRateStr = MusicUtil2.getSingleton(this).formatRateOne(bitRate) + "Kbps";
            } else {
                bitRateStr = "bps";
            }
            String songInfoTxt = null;
            // The result looks like "FLAC | 24Bit | 96KHz | 4.6Mbps", with each number formatted
            // by MusicUtil2.formatRateOne and the unit chosen by the same ranges as the Bluetooth
            // rate.
            songInfoTxt = format.toUpperCase() + " | " + bitInfo + " | " + sampRate + " | " + bitRateStr;
            binding.musicBarLayout.tvSongInfo.setText(songInfoTxt);
        } catch (Exception e) {
            Log.e(TAG, "setSongInfo e:" + e);
        }
    }


    /**
     * Writes the input name and its format and sample rate into the music bar for non-played
     * inputs. It does nothing if either text view is missing from the binding.
     */
    private void setInputData(String format, int bitDepth, int sampRate) {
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
                case 5:
                    // Input 5 renames the bar only when usbAudioToPC is set. Otherwise the name of
                    // the song being played stays.
                    if (SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                        binding.musicBarLayout.tvSongName.setText("USB");
                    }
                    break;
                case 6:
                    binding.musicBarLayout.tvSongName.setText(getString(R.string.bt));
                    break;
            }

            String sampRateStr;
            if (sampRate > 1000000) {
                sampRateStr = MusicUtil2.getSingleton(this).formatRateOne(sampRate) + "MHz";
            } else if (sampRate > 1000 && sampRate < 1000000) {
                sampRateStr = MusicUtil2.getSingleton(this).formatRateOne(sampRate) + "KHz";
            } else {
                sampRateStr = "Hz";
            }
            Log.i(TAG, "sampRate:" + sampRate);
            String songInfoTxt = null;
            songInfoTxt = format + " | " + sampRateStr;
            // On devModel 3 with input 6, the rate line is left alone because
            // UPDATE_BLUETOOTH_INFO writes it. Every other case writes "format | rate" here.
            int devModel = SlidingApplication.getInstance().devModel;
            if (devModel == 3)//D5S其他接口格式采样率显示
            {
                if (SlidingApplication.getInstance().sysConfig.externInput == 6)// D5S bluetooth info is updated separately
                {
                    Log.i(TAG, "5S input is bluetooth!update data ");

                } else {
                    binding.musicBarLayout.tvSongInfo.setText(songInfoTxt);
                }
            } else {
                binding.musicBarLayout.tvSongInfo.setText(songInfoTxt);
            }

        }
    }

    @Override
    public void onEventMainThread(MessageToAll messageToAll) {
        super.onEventMainThread(messageToAll);
        String msg = messageToAll.getMessage();
        // Messages without a name are ignored.
        if (TextUtils.isEmpty(msg)) return;
        CmdParam cmdParam = messageToAll.getCmdParam();
        if (msg.equals("msg_update_player_status")) {
            Log.i(TAG, "Constant.MSG_UPDATE_PLAYER_STATUS");
            state = application.playSongInfo.getState();
            if (handler != null) {
                handler.sendEmptyMessage(UPDATE_PLAYING);
            }
        } else if (msg.equals("msg_update_time_position")) {
            // The position and total are read from the command parameters without checking
            // cmdParam for null.
            currPlayTime = cmdParam.param_int1;
            total = cmdParam.param_int2;
            if (handler != null) {
                handler.sendEmptyMessage(UPDATE_TIME);
            }
        } else if (msg.equals("msg_update_song_change")) {
            if (handler != null) {
                handler.sendEmptyMessage(UPDATE_PLAY_ALL_STATE);
            }
        } else if (msg.equals("msg_update_device")) {
            int connectState = messageToAll.getConn();
            // A device update with connection state 1 closes this screen.
            if (connectState == 1) {
                finish();
            }
        } else if (msg.equals("song_list_type_database") || msg.equals("song_list_type_device") || msg.equals("song_list_type_album") || msg.equals("song_list_type_artist")) {
            // A switch to any of the four local list types closes this screen.
            finish();
        } else if (msg.equals("update_owner_languger")) {
            ViewUtil.updateViewLanguage(findViewById(android.R.id.content));
        } else if (msg.equals("update_device_no_connect")) {
            setRefreshState(false);
        } else if (msg.equals("update_curr_play_bitmap")) {
            Log.i(TAG, "Constant.UPDATE_CURR_PLAY_BITMIP");
        } else if (msg.equals("msg_update_play_song_info")) {
            setViewData();
        } else if (msg.equals("msg_update_song_change")) {

        } else if (msg.equals("msg_update_current_play_list")) {
            Log.i(TAG, "Constant.MSG_UPDATE_CURRENT_PLAY_LIST");
            // The change is checked two seconds later against application.curPlaylist, which
            // decides whether the next play resends the whole list.
            handler.sendEmptyMessageDelayed(UPDATE_PLAYLIST_CHANGE_FLAG, 2000);
        } else if (msg.equals("msg_update_input_info")) {
            Message inputMsg = Message.obtain();
            inputMsg.what = UPDATE_INPUT_INFO;
            // The input format, bit depth and sample rate are packed into one Message and unpacked
            // by UPDATE_INPUT_INFO.
            inputMsg.obj = cmdParam.param_str;
            inputMsg.arg1 = cmdParam.param_int1;//bitdepth
            inputMsg.arg2 = cmdParam.param_int2;//samplerate
            if (handler != null) {
                handler.sendMessage(inputMsg);
            }
        } else if (msg.equals("msg_update_input_external")) {
            if (handler != null) {
                handler.sendEmptyMessage(UPDATE_INPUT_EXTERNAL);
            }
        } else if (msg.equals("msg_update_bluetooth_info")) {
            if (handler != null) {
                // Bluetooth updates are used only while input 6 is active and both the option and
                // its value are present. They go the same way as the callback replies.
                if (SlidingApplication.getInstance().sysConfig.externInput == 6)//current is bluetooth  update
                {
                    if (!TextUtils.isEmpty(cmdParam.param_str) && !TextUtils.isEmpty(cmdParam.param_str2)) {
                        BluetoothInfo info = new BluetoothInfo();
                        info.option = cmdParam.param_str;
                        info.context = cmdParam.param_str2;
                        Message infoMsg = Message.obtain();
                        infoMsg.what = UPDATE_BLUETOOTH_INFO;
                        infoMsg.obj = info;
                        handler.sendMessage(infoMsg);
                    }
                }
            }
        }
    }


    /**
     * 按当前输入更新底部图标
     */
    private void updateInputBitmap() {
        // Sets the corner icon from the input code alone, using the application context for Glide.
        // Input 5 changes the icon only when usbAudioToPC is set, and unknown codes leave it
        // unchanged.
        switch (SlidingApplication.getInstance().sysConfig.externInput) {
            case 0:
                Log.d(TAG, "current coaxial play");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_coaxial_icon).into(binding.musicBarLayout.ivCorner);
                break;
            case 1:
                Log.d(TAG, "current optial play");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_spdif_icon).into(binding.musicBarLayout.ivCorner);
                break;
            case 6:
                Log.d(TAG, "current bluetooth play");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_bluttooth_icon).into(binding.musicBarLayout.ivCorner);
                break;
            case 5:
                if (SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                    Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_usb_icon).into(binding.musicBarLayout.ivCorner);
                }
                break;
        }
    }


    /**
     * The string "no" stands for the default album image. Any other non-empty value is loaded as a
     * path, and an empty value leaves the corner untouched.
     */
    private void updateBitmap(String path) {
        Log.i(TAG, "imageUrl=" + path);
        if (!TextUtils.isEmpty(path)) {
            if (path.equals("no")) {
                Glide.with(this).load(defaultImg).into(binding.musicBarLayout.ivCorner);
            } else {
                ImageLoaderUtil.getInstance().loadImage(application.getContext(), path, binding.musicBarLayout.ivCorner);
            }
        }
    }

    /**
     * Uses the cached bitmap for this SMB path if there is one. Otherwise the default image is
     * shown while LoadImageCornerTask reads the file in the background and replaces the image.
     */
    private void updateSmbBitmap(String path) {
        Bitmap bitmapDrawable = getBitmapDrawableFromMemoryCache(path);
        if (bitmapDrawable != null) {
            binding.musicBarLayout.ivCorner.setImageBitmap(bitmapDrawable);
        } else {
            binding.musicBarLayout.ivCorner.setImageResource(R.mipmap.large_album_default);
            new LoadImageCornerTask(binding.musicBarLayout.ivCorner).execute(path);
        }
    }

    /**
     * true shows the spinner with the loading text. false shows the unconnected text without a
     * spinner, and the area stays visible in both cases.
     */
    public void setRefreshState(boolean show) {
        if (show) {
            binding.llRefreshing.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.tvRefreshing.setText(R.string.load_the_song_list);
        } else {
            binding.llRefreshing.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            binding.tvRefreshing.setText(R.string.unconnect_not_song_list);
        }
    }

    // 判断是否两个相同的播放列表，首播歌曲一样就算是相同的播放列表
    private boolean isSamePlaylist() {
        // Two lists count as the same when their first songs have equal path. Songs keep their
        // page URL in path, so in practice this compares the first page URL of both lists.
        if (SlidingApplication.getInstance().curPlaylist.size() > 0 && playSonglist.size() > 0) {
            if (SlidingApplication.getInstance().curPlaylist.get(0).path.equals(playSonglist.get(0).path)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Only logs a non-empty URL. Nothing is drawn from it.
     */
    private void updatePlaylistBitmap(String path) {
        if (!TextUtils.isEmpty(path)) {
            Log.i(TAG, "updateBitmap :url  = " + path);
        }
    }


    /**
     * The total and position come from the last msg_update_time_position event. Both are 0 until
     * the first event arrives.
     */
    private void setSeekBarProgress() {
        binding.musicBarLayout.completedView.setTotalProgress(total);
        binding.musicBarLayout.completedView.setProgress(currPlayTime);
    }

    /**
     * Wires the bar and header buttons to onClick, the quick-position icon to scrolling, and row
     * taps to a worker thread that starts playback.
     */
    private void initListener() {
        binding.choiceCount.tvCancel.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        binding.musicBarLayout.ivPlayPause.setOnClickListener(this);
        binding.musicBarLayout.ivPlayList.setOnClickListener(this);
        binding.musicBarLayout.ivPlayNext.setOnClickListener(this);
        binding.musicBarLayout.llPlayMusic.setOnClickListener(this);
        binding.musicBarLayout.llNextPlay.setOnClickListener(this);
        binding.rlPlayBtn.setOnClickListener(this);
        binding.rlShuffleplayBtn.setOnClickListener(this);
        binding.musicBarLayout.llAddManage.setOnClickListener(this);
        binding.musicBarLayout.llChoiceBottom.setOnClickListener(this);
        binding.ivQuickPosition.setOnClickListener(this);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING://手指拖动滚动
                    case RecyclerView.SCROLL_STATE_SETTLING://惯性滚动
                        // Starting a drag or a fling cancels any pending hide and shows the
                        // quick-position button again.
                        if (mHandler != null)
                            mHandler.removeCallbacks(mLetterThread);
                        binding.ivQuickPosition.setVisibility(View.VISIBLE);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE://停止滚动
                        // The button stays visible for two seconds after the list settles, then
                        // mLetterThread hides it.
                        if (mHandler != null)
                            mHandler.postDelayed(mLetterThread, 2000);//停止2秒后隐藏图标
                        break;
                }
            }
        });
        // Each row tap runs on a new thread. UI work goes back through runOnUiThread or handler
        // messages.
        streamPlaylistAdapter.setRecyclerItemClickListener(position -> new Thread(() -> {
            // Taps that come too quickly after the previous one are dropped.
            if (ClickUtil.isFastDoubleClick(this)) {
                return;
            }
            Log.i(TAG, "ON click pos = " + position);
            SongInfo playSong = playSonglist.get(position);
            if (playSong == null) {
                Log.i(TAG, "playSong == null");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(StreamPlaylistActivity.this, getString(R.string.current_song_noplay), Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            } else if (TextUtils.isEmpty(playSong.redirectUrl)) {
                Log.i(TAG, "playSong url is null");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(StreamPlaylistActivity.this, getString(R.string.current_song_noplay), Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            } else if (playSong.title.equals("Similar albums")) {
                Log.i(TAG, "YOU Click Similar ablums  path = " + playSong.redirectUrl);
                DirectoryInfo.ContentBean.EntriesBean album = new DirectoryInfo.ContentBean.EntriesBean();
                album.setTitle("Similar ablums");
                album.setUrl(playSong.redirectUrl);
                showDirsFragment(album);
                return;
            } else {
                // A platform account whose title is null or "FREE", or a song without a path, gets
                // the subscription tip instead of playback. Without a StreamActivity instance or
                // account, the check is skipped.
                if (StreamActivity.instance != null && StreamActivity.instance.getPlatformAccount() != null) {
                    if (StreamActivity.instance.getPlatformAccount().getTitle() == null || StreamActivity.instance.getPlatformAccount().getTitle().equals("FREE") || TextUtils.isEmpty(playSong.path)) {
                        Log.i(TAG, "this is free account!");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showTipDlg();
                            }
                        });
                        return;
                    }
                } else {
                    Log.i(TAG, "StreamTidalActivity.instance  == null");
                }

                if (mFisrtPlay) {
                    // In local mode the song is played at once and the queue is replaced.
                    // Otherwise a wait dialog appears, and the same work runs later through
                    // SWITCH_LOCAL_PLAY.
                    if (ToolsUtil.isLocalPlay(context)) {
                        MsgProtocol.getInstance().mediaPlaySong(playSong, null);
                        if (mbSongLoadComplete) {
                            Log.i(TAG, "mbSongLoadComplete is true list size = " + playSonglist.size());
                            if (playSonglist.size() > 0) {
                                if (playSonglist.get(playSonglist.size() - 1).title.equals("Similar albums")) {
                                    Log.i(TAG, "LIST del index = " + (playSonglist.size() - 1));

                                    ArrayList<SongInfo> newplaylist = new ArrayList<>();
                                    for (int j = 0; j < playSonglist.size() - 1; j++) {
                                        newplaylist.add(playSonglist.get(j));
                                    }
                                    Iterator it = newplaylist.iterator();//避免了迭代器遍历时使用破坏性循环（如 for 循环）来操作集合导致的 ConcunrrentModificationException 这样的问题。
                                    while (it.hasNext()) {
                                        SongInfo filter = (SongInfo) it.next();
                                        if (TextUtils.isEmpty(filter.path)) {
                                            it.remove();
                                        }
                                    }
                                    Log.i(TAG, "NEW playlist1 song size = " + newplaylist.size());
                                    MsgProtocol.getInstance().clearAddToCurrentPlaylist(0, newplaylist, null);
                                } else {

                                    ArrayList<SongInfo> newplaylist = new ArrayList<>();
                                    for (SongInfo song : playSonglist) {
                                        if (!TextUtils.isEmpty(song.path)) {
                                            newplaylist.add(song);
                                        }
                                    }
                                    Log.i(TAG, "NEW playlist2 song size = " + newplaylist.size());
                                    MsgProtocol.getInstance().clearAddToCurrentPlaylist(0, newplaylist, null);
                                }
                            }
                            Log.i(TAG, "final send list size = " + playSonglist.size());
                            mFisrtPlay = false;
                        } else {
                            remainSongNum = track_num - playSonglist.size();
                            Log.i(TAG, "Play btn  track_num = " + track_num);
                            Log.i(TAG, "Play btn  playSonglist szie = " + playSonglist.size());
                            Log.i(TAG, "Play btn  remainSongNum = " + remainSongNum);
                            ArrayList<SongInfo> sendlist = new ArrayList<>();
                            // The loaded songs are copied into a new list before sending, so the
                            // player request gets the songs present at this moment even as later
                            // pages keep appending.
                            synchronized (playSonglist) {
                                sendlist.addAll(playSonglist);
                                Log.i(TAG, "Play btn  sendlist szie = " + sendlist.size());
                            }
                            MsgProtocol.getInstance().clearAddToCurrentPlaylist(remainSongNum, sendlist, null);
                        }
                        // The queue index equals the row position, because the queue was just
                        // built from playSonglist in the same order.
                        MsgProtocol.getInstance().mediaPlayIndex(position, 1, null);
                        handler.sendEmptyMessage(SHOW_OPSUCCESS_TIPS);
                    } else {
                        handler.sendEmptyMessage(SHOW_SWITCHWAIT_DIALOG);
                        mSwitchPlaySong = playSong;
                        // Removing pending switches before posting a new one means repeated taps
                        // restart the three-second wait, and only the last tapped song is played.
                        handler.removeMessages(SWITCH_LOCAL_PLAY);
                        handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                    }
                } else {
                    if (ToolsUtil.isLocalPlay(context)) {
                        Log.i(TAG, "Again  click play " + position + " index song!");
                        Log.i(TAG, "need play song title = " + playSonglist.get(position).title);
                        // The list was already sent, so only the index changes. The second
                        // argument is 0 on these repeat plays and 1 on first plays.
                        MsgProtocol.getInstance().mediaPlayIndex(position, 0, null);
                        handler.sendEmptyMessage(SHOW_OPSUCCESS_TIPS);
                    } else {
                        handler.sendEmptyMessage(SHOW_SWITCHWAIT_DIALOG);
                        mSwitchPlaySong = playSong;
                        handler.removeMessages(SWITCH_LOCAL_PLAY);
                        handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                    }
                }
            }
        }).start());

    }

    /**
     * Reuses one dialog fragment. If it is still attached, it is removed in a transaction before
     * the new directory is set and the fragment is shown again.
     */
    public void showDirsFragment(DirectoryInfo.ContentBean.EntriesBean entriesBean) {
        if (streamDirsDialogFragment != null) {
            if (streamDirsDialogFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(streamDirsDialogFragment).commit();
            }
            streamDirsDialogFragment.setDir(entriesBean);
            streamDirsDialogFragment.show(getSupportFragmentManager(), "streamDirsDialogFragment");
        }
    }

    /**
     * A new wait dialog is created on every call. Any earlier one still showing is dismissed first.
     */
    private void showLoadingDlg() {
        Log.d(TAG, "----show loading Dlg----");
        // The old dialog is dismissed before its reference is replaced, so no earlier wait dialog
        // stays on screen without a reference.
        closeLoadingDlg();
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        loadingDialog = new SwitchLocalWaitView(this, getString(R.string.switchlocalplay));
        Log.d(TAG, "Show loading dlg!");
        loadingDialog.show();
    }

    /**
     * Dismisses the wait dialog only if it exists and is showing. Calling it twice, or before any
     * dialog was made, does nothing.
     */
    private void closeLoadingDlg() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Compares by reference, not by value. The index is found only for the exact SongInfo object
     * that was tapped, and the result is 0 if a reload replaced the list in the meantime.
     */
    private int indexOfSwitchSong() {
        for (int j = 0; j < playSonglist.size(); j++) {
            if (playSonglist.get(j) == mSwitchPlaySong) {
                return j;
            }
        }
        return 0;
    }


    @Override
    public void onClick(View view) {

        // Dispatches header, bar and bottom-action clicks by view id.
        switch (view.getId()) {
            case R.id.ll_choice:
                // Toggles the select-all checkbox.
                if (binding.choiceCount.cbChoiceAll.isChecked()) {
                    binding.choiceCount.cbChoiceAll.setChecked(false);
                } else {
                    binding.choiceCount.cbChoiceAll.setChecked(true);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                Log.i(TAG, "playlist");
                // A directory is copied field by field into a playlist entry, so the same menu
                // popup can serve both content types.
                if (type == 0) {
                    Log.i(TAG, "show dir  StreamPlaylistFuncPopupWindow");
                    PlayListInfo.ContentBean.EntriesBean entries = new PlayListInfo.ContentBean.EntriesBean();
                    entries.setId(dir.getId());
                    entries.setTitle(dir.getTitle());
                    entries.setUrl(dir.getUrl());
                    entries.setActions(dir.getActions());
                    entries.setArtist(dir.getArtist());
                    entries.setContains(dir.getContains());
                    entries.setImages(dir.getImages());
                    streamPlaylistFuncPopupWindow = new StreamPlaylistFuncPopupWindow(this, this, entries);
                    streamPlaylistFuncPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                } else {
                    Log.i(TAG, "show playlist  StreamPlaylistFuncPopupWindow");
                    streamPlaylistFuncPopupWindow = new StreamPlaylistFuncPopupWindow(this, this, playlist);
                    streamPlaylistFuncPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.iv_play_pause:
                MsgProtocol.getInstance().mediaPlayPause(null);
                break;
            case R.id.iv_play_list:
                // The shared queue dialog is removed first if it is still attached, then shown
                // again.
                if (application.mPlayListBottomDialogFragment != null) {
                    if (application.mPlayListBottomDialogFragment.isAdded()) {
                        getSupportFragmentManager().beginTransaction().remove(application.mPlayListBottomDialogFragment).commit();
                    }
                    application.mPlayListBottomDialogFragment.show(getSupportFragmentManager(), "PlayListBottomDialogFragment");
                }
                break;
            case R.id.iv_play_next:
                application.mToolsUtil.setPlayNext(this);
                break;
            case R.id.ll_play_music:
                startActivity(new Intent(this, PlayMusicActivity.class));
                break;
            case R.id.rl_play_btn: {//顺序播放
                // Free or untitled accounts get the subscription tip and nothing is played. The
                // song path is checked separately below.
                if (StreamActivity.instance != null && StreamActivity.instance.getPlatformAccount() != null) {
                    if (StreamActivity.instance.getPlatformAccount().getTitle() == null || StreamActivity.instance.getPlatformAccount().getTitle().equals("FREE")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showTipDlg();
                            }
                        });

                        return;
                    }
                }
                // The play button always starts at the first row. With an empty list it does
                // nothing.
                if (playSonglist.size() > 0) {
                    SongInfo playSong = playSonglist.get(0);
                    Log.i(TAG, "First song url = " + playSong.path);
                    if (TextUtils.isEmpty(playSong.path)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showTipDlg();
                            }
                        });
                        return;
                    }
                    if (mFisrtPlay) {
                        if (ToolsUtil.isLocalPlay(context)) {
                            MsgProtocol.getInstance().mediaPlaySong(playSong, null);
                            if (mbSongLoadComplete) {
                                Log.i(TAG, "mbSongLoadComplete is true list size = " + playSonglist.size());
                                if (playSonglist.size() > 0) {
                                    if (playSonglist.get(playSonglist.size() - 1).title.equals("Similar albums")) {
                                        Log.i(TAG, "LIST del index = " + (playSonglist.size() - 1));

                                        ArrayList<SongInfo> newplaylist = new ArrayList<>();
                                        for (int j = 0; j < playSonglist.size() - 1; j++) {
                                            newplaylist.add(playSonglist.get(j));
                                        }
                                        Iterator it = newplaylist.iterator();//避免了迭代器遍历时使用破坏性循环（如 for 循环）来操作集合导致的 ConcunrrentModificationException 这样的问题。
                                        while (it.hasNext()) {
                                            SongInfo filter = (SongInfo) it.next();
                                            if (TextUtils.isEmpty(filter.path)) {
                                                it.remove();
                                            }
                                        }
                                        Log.i(TAG, "NEW playlist1 song size = " + newplaylist.size());
                                        MsgProtocol.getInstance().clearAddToCurrentPlaylist(0, newplaylist, null);
                                    } else {

                                        ArrayList<SongInfo> newplaylist = new ArrayList<>();
                                        for (SongInfo song : playSonglist) {
                                            if (!TextUtils.isEmpty(song.path)) {
                                                newplaylist.add(song);
                                            }
                                        }
                                        Log.i(TAG, "NEW playlist2 song size = " + newplaylist.size());
                                        MsgProtocol.getInstance().clearAddToCurrentPlaylist(0, newplaylist, null);
                                    }
                                }
                                Log.i(TAG, "final send list size = " + playSonglist.size());
                                mFisrtPlay = false;
                            } else {
                                remainSongNum = track_num - playSonglist.size();
                                Log.i(TAG, "Play btn  track_num = " + track_num);
                                Log.i(TAG, "Play btn  playSonglist szie = " + playSonglist.size());
                                Log.i(TAG, "Play btn  remainSongNum = " + remainSongNum);
                                MsgProtocol.getInstance().clearAddToCurrentPlaylist(remainSongNum, playSonglist, null);
                            }
                            // The first row is index 0 in the newly sent queue.
                            MsgProtocol.getInstance().mediaPlayIndex(0, 1, null);
                        } else {
                            // This path already runs on the main thread, so the wait dialog is
                            // shown directly instead of through SHOW_SWITCHWAIT_DIALOG.
                            showLoadingDlg();
                            mSwitchPlaySong = playSong;
                            handler.removeMessages(SWITCH_LOCAL_PLAY);
                            handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                        }
                    } else {
                        if (ToolsUtil.isLocalPlay(context)) {
                            Log.i(TAG, "Again  click play 0 index song!");
                            MsgProtocol.getInstance().mediaPlayIndex(0, 0, null);
                        } else {
                            showLoadingDlg();
                            mSwitchPlaySong = playSong;
                            handler.removeMessages(SWITCH_LOCAL_PLAY);
                            handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                        }
                    }
                }
            }
            break;
            case R.id.rl_shuffleplay_btn: {//随机播放播放
                if (StreamActivity.instance != null && StreamActivity.instance.getPlatformAccount() != null) {
                    if (StreamActivity.instance.getPlatformAccount().getTitle() == null || StreamActivity.instance.getPlatformAccount().getTitle().equals("FREE")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showTipDlg();
                            }
                        });
                        return;
                    }
                }

                // Shuffle only picks a random starting row. For example, a 45-song list gives an
                // index from 0 to 44. The rest of the flow matches the play button with that
                // index.
                Random random = new Random();
                int index = 0;
                if (playSonglist.size() > 0) {
                    index = random.nextInt(playSonglist.size());
                }
                Log.i(TAG, "Random num = " + index);
                // With an empty list the index stays 0, which fails this check, so nothing is
                // played.
                if (index < playSonglist.size()) {
                    SongInfo playSong = playSonglist.get(index);
                    Log.i(TAG, "First song url = " + playSong.path);
                    if (TextUtils.isEmpty(playSong.path)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showTipDlg();
                            }
                        });
                        return;
                    }
                    if (mFisrtPlay) {
                        if (ToolsUtil.isLocalPlay(context)) {
                            MsgProtocol.getInstance().mediaPlaySong(playSong, null);
                            if (mbSongLoadComplete) {
                                Log.i(TAG, "mbSongLoadComplete is true list size = " + playSonglist.size());
                                if (playSonglist.size() > 0) {
                                    if (playSonglist.get(playSonglist.size() - 1).title.equals("Similar albums")) {
                                        Log.i(TAG, "LIST del index = " + (playSonglist.size() - 1));

                                        ArrayList<SongInfo> newplaylist = new ArrayList<>();
                                        for (int j = 0; j < playSonglist.size() - 1; j++) {
                                            newplaylist.add(playSonglist.get(j));
                                        }
                                        Iterator it = newplaylist.iterator();//避免了迭代器遍历时使用破坏性循环（如 for 循环）来操作集合导致的 ConcunrrentModificationException 这样的问题。
                                        while (it.hasNext()) {
                                            SongInfo filter = (SongInfo) it.next();
                                            if (TextUtils.isEmpty(filter.path)) {
                                                it.remove();
                                            }
                                        }
                                        Log.i(TAG, "NEW playlist1 song size = " + newplaylist.size());
                                        MsgProtocol.getInstance().clearAddToCurrentPlaylist(0, newplaylist, null);
                                    } else {

                                        ArrayList<SongInfo> newplaylist = new ArrayList<>();
                                        for (SongInfo song : playSonglist) {
                                            if (!TextUtils.isEmpty(song.path)) {
                                                newplaylist.add(song);
                                            }
                                        }
                                        Log.i(TAG, "NEW playlist2 song size = " + newplaylist.size());
                                        MsgProtocol.getInstance().clearAddToCurrentPlaylist(0, newplaylist, null);
                                    }
                                }
                                Log.i(TAG, "final send list size = " + playSonglist.size());
                                mFisrtPlay = false;
                            } else {
                                remainSongNum = track_num - playSonglist.size();
                                Log.i(TAG, "Play btn  track_num = " + track_num);
                                Log.i(TAG, "Play btn  playSonglist szie = " + playSonglist.size());
                                Log.i(TAG, "Play btn  remainSongNum = " + remainSongNum);
                                MsgProtocol.getInstance().clearAddToCurrentPlaylist(remainSongNum, playSonglist, null);
                            }
                            MsgProtocol.getInstance().mediaPlayIndex(index, 1, null);
                        } else {
                            showLoadingDlg();
                            mSwitchPlaySong = playSong;
                            handler.removeMessages(SWITCH_LOCAL_PLAY);
                            handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                        }
                    } else {
                        if (ToolsUtil.isLocalPlay(context)) {
                            Log.i(TAG, "Again  click play 0 index song!");
                            MsgProtocol.getInstance().mediaPlayIndex(index, 0, null);
                        } else {
                            showLoadingDlg();
                            mSwitchPlaySong = playSong;
                            handler.removeMessages(SWITCH_LOCAL_PLAY);
                            handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                        }
                    }
                }
            }
            break;
            case R.id.ll_next_play:
                // Rapid repeat clicks are dropped. With no edited songs, a toast is shown.
                if (ClickUtil.isFastDoubleClick(this)) {
                    return;
                }
                Log.i(TAG, "application.editSongs.size()" + application.editSongs.size());
                if (application.editSongs.size() <= 0) {
                    Toast.makeText(this, R.string.no_songs_selected, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_add_playlist:

                if (ClickUtil.isFastDoubleClick(this)) {
                    return;
                }
                Log.i(TAG, "application.editSongs.size()" + application.editSongs.size());
                // Sends the edited songs to the playlist helper, or shows a toast when none are
                // selected.
                if (application.editSongs.size() > 0) {
                    application.mToolsUtil.addSongsToPlayList(this, application.editSongs, 0);
                } else {
                    Toast.makeText(this, R.string.no_songs_selected, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_quick_position: {
                // Jumps to the adapter's current row, which the adapter reports as -1 when there
                // is none, and puts that row at the top of the list.
                int pos = streamPlaylistAdapter.getCurrPosition();
                Log.i(TAG, "position=" + pos);
                if (pos != -1) {
                    if (binding.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
                    } else {
                        binding.recyclerView.getLayoutManager().scrollToPosition(pos);
                    }
                }

            }
            break;
        }
    }

    /**
     * Gives the first entry whose URL equals songurl the new action set, so its menu reflects the
     * change. songurl must not be null because equals is called on it.
     */
    public void freshSongList(String songurl, ActionsBean actions) {
        Log.i(TAG, "freshSongList url = " + songurl);
        for (PlayListInfo.ContentBean.EntriesBean entries : streamSonglist) {
            if (songurl.equals(entries.getUrl())) {
                Log.i(TAG, "Find song....");
                entries.setActions(actions);
                break;
            }
        }
    }

    @Override
    public void setPlaylistVisible(boolean visible) {
        Log.i(TAG, "setPlaylistVisible  --- > visible" + visible);
        if (binding != null && binding.musicBarLayout.rlCompleted != null && binding.musicBarLayout.btnPlayList != null) {
            if (visible) {
                binding.musicBarLayout.rlCompleted.setVisibility(View.VISIBLE);
                binding.musicBarLayout.btnPlayList.setVisibility(View.VISIBLE);
            } else {
                binding.musicBarLayout.rlCompleted.setVisibility(View.GONE);
                binding.musicBarLayout.btnPlayList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void get5SBTInfo() {
        MsgProtocol.getInstance().getBluetoochAudioInfo("codec", getBluetoochAudioInfoCb, null);
        MsgProtocol.getInstance().getBluetoochAudioInfo("samplerate", getBluetoochAudioInfoCb, null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "---------onDestroy---------");
        // Removing pending messages and setting the handler to null makes every later callback
        // skip its post. This covers page chains, retries and delayed switches.
        if (handler != null) {//防止内存泄漏
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (mHandler != null) {//防止内存泄漏
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // A wait dialog still showing is dismissed, and the static handle is cleared.
        closeLoadingDlg();
        instance = null;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity. The extra finish call also goes
        // through the override below and its exit animation.
        super.onBackPressed();
        Log.i(TAG, "onBackPressed()");
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Every close gets the slide-out animation that matches the slide-in set in onCreate.
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
    }

    /**
     * Looks up a bitmap in the application's memory cache by image path. An empty path returns
     * null without a lookup.
     */
    private Bitmap getBitmapDrawableFromMemoryCache(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) return null;
        return application.mMemoryCache.get(imageUrl);
    }

    /**
     * An empty key, a key that is already cached, or a null bitmap leaves the cache as it is, so
     * the first bitmap stored for a path is kept.
     */
    private void addBitmapDrawableToMemoryCache(String key, Bitmap bitmapDrawable) {
        if (TextUtils.isEmpty(key)) return;
        if (getBitmapDrawableFromMemoryCache(key) != null) return;
        if (bitmapDrawable == null) return;
        application.mMemoryCache.put(key, bitmapDrawable);
    }


    @Override
    public void menuClick(View v, int position) {
    }


    @Override
    public void onDismiss() {

    }


    /**
     * Builds the subscription tip once, with text chosen by StreamActivity.streamPlatform, and
     * shows the same dialog again on later calls. An unknown platform leaves the message unset.
     */
    public void showTipDlg() {
        if (tipsDialog != null) {
            tipsDialog.show();
        } else {
            tipsDialog = new TipsDialog(this);
            switch (StreamActivity.streamPlatform) {
                case "TIDAL":
                    tipsDialog.setMessage("Some content is not available to you due to your current subscription level.Visit www.tidal.com to verify your TIDAL subscription.");
                    break;
                case "HIGHRESAUDIO":
                    tipsDialog.setMessage("Some content is not available to you due to your current subscription level.Visit www.highresaudio.com to verify your HIGHRESAUDIO subscription.");
                    break;
                case "Qobuz":
                    tipsDialog.setMessage("Some content is not available to you due to your current subscription level.Visit www.qobuz.com to verify your Qobuz subscription.");
                    break;
            }

            tipsDialog.setTvTitle("Tips");
            tipsDialog.setConfirmText("Ok");
            tipsDialog.setOnClickListener(new TipsDialog.OnClickListener() {
                @Override
                public void onCancel(View outView) {
                    Log.d(TAG, "Dlg onCancel");
                }

                @Override
                public void onConfirm(View outView) {
                }
            });
            Log.i(TAG, "show-------TipDlg");
            tipsDialog.show();
        }
    }


    @Override
    public void trackMenuClick(View v, PlayListInfo.ContentBean.EntriesBean track) {
        Log.i(TAG, "-----trackMenuClick-----");
        if (track == null) {
            Log.i(TAG, "Track is null!");
            return;
        }

        String url = "";
        switch (v.getId()) {
            case R.id.rl_goto_album:
                Log.i(TAG, "Click go to album");
                if (track.getAlbum() != null) {
                    PlayListInfo.ContentBean.EntriesBean playlist = new PlayListInfo.ContentBean.EntriesBean();
                    playlist.setTitle(track.getAlbum().getTitle());
                    playlist.setUrl(track.getAlbum().getUrl());
                    playlist.setImages(track.getImages());
                    playlist.setActions(track.getActions());
                    playlist.setArtist(track.getArtist());
                    // The album opens in a new instance of this screen with type 1. It inherits
                    // the track's images, actions and artist.
                    Intent intent = new Intent(this, StreamPlaylistActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("playlist", playlist);
                    startActivity(intent);
                } else {
                    Log.i(TAG, "NO album info!!");
                    Toast.makeText(context, "The album is unknown and cannot be viewed!", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.rl_goto_artist:
                Log.i(TAG, "Click go to artist");
                if (track.getArtist() != null) {
                    PlayListInfo.ContentBean.EntriesBean list = new PlayListInfo.ContentBean.EntriesBean();
                    list.setTitle(track.getArtist().getTitle());
                    list.setUrl(track.getArtist().getUrl());
                    list.setImages(track.getImages());
                    list.setActions(track.getActions());
                    list.setArtist(track.getArtist());
                    Intent intent = new Intent(this, StreamArtistActivity.class);
                    intent.putExtra("artist", list);
                    startActivity(intent);
                } else {
                    Log.i(TAG, "NO artist info!!");
                    Toast.makeText(context, "The artist is unknown and cannot be viewed!", Toast.LENGTH_SHORT).show();
                }

                break;
            // Play now falls through into play next. Both insert right after the current song, and
            // the view id tells playInserted whether to start playing it.
            case R.id.rl_play_now:
                Log.i(TAG, "Click play now");
            case R.id.rl_play_next:
                Log.i(TAG, "Click play next");
                Log.i(TAG, "Insert track url = " + track.getUrl());
                addSongList.clear();
                addSongList.add(application.mToolsUtil.streamSong2songInfo(track));
                Log.i(TAG, "Insert to play list SIZE = " + addSongList.size());
                Log.i(TAG, "Insert song path = " + addSongList.get(0).path);
                Log.i(TAG, "Insert song cuepath = " + addSongList.get(0).cuePath);
                Log.i(TAG, "Insert to play list songname = " + (application.playSongInfo.getCurSong() == null ? "null" : application.playSongInfo.getCurSong().filename + " --- track = " + application.playSongInfo.getCurSong().track));
                Log.i(TAG, "current play list size = " + application.curPlaylist.size());
                // Insertion goes one past the current song's position in the player queue. For
                // example, a current song at 4 puts the track at 5.
                int index = application.mToolsUtil.getStreamIndex(application.curPlaylist, application.playSongInfo.getCurSong());
                index = index + 1;
                Log.i(TAG, "Insert to play list index = " + index);
                MsgProtocol.getInstance().insertToCurrentPlaylist(0, index, addSongList, application.mToolsUtil.playInserted(v.getId() == R.id.rl_play_now, index, onSetPlaylistListener));
                break;

            case R.id.rl_addto_playqueue_end:
                Log.i(TAG, "Click add to playqueue");
                addSongList.clear();
                addSongList.add(application.mToolsUtil.streamSong2songInfo(track));
                if (application.curPlaylist.size() > 0) {
                    Log.i(TAG, "Insert end song path = " + application.curPlaylist.get(0).path);
                    Log.i(TAG, "Insert end song cuepath = " + application.curPlaylist.get(0).cuePath);
                }
                // Appending goes to the end of the player queue, and onSetPlaylistListener reports
                // the result.
                MsgProtocol.getInstance().addToCurrentPlaylist(0, addSongList, onSetPlaylistListener);
                break;
            case R.id.rl_addto_tidal_playlist:
                Log.i(TAG, "Click add to playlist");
                if (track.getActions() != null && track.getActions().getPlaylist() != null && track.getActions().getPlaylist().getActions() != null) {

                    bRemove = false;
                    // When a remove action exists, it takes priority and the track is removed from
                    // the playlist. Only without one does an insert action open the playlist
                    // picker.
                    if (track.getActions().getPlaylist().getActions().getRemove() != null)
                    {
                        url = track.getActions().getPlaylist().getActions().getRemove().getUrl();
                        bRemove = true;
                    }
                    Log.i(TAG, "rl_addto_tidal_playlist   removeUrl = " + url);

                    if (bRemove)
                    {
                        Log.i(TAG, "this is a remove action!");
                        if (!TextUtils.isEmpty(url)) {
                            AirableApi.getInstance().getTidalInstance().addtoPlaylistAction(url, new MyCallback<ActionInfo>() {
                                @Override
                                public void onSuccess(ActionInfo actionInfo) {
                                    Log.i(TAG, "addtoPlaylistAction Success");
                                    Toast.makeText(context, "Remove from favourites success!", Toast.LENGTH_SHORT).show();
                                    if (handler != null) {
                                        // After a successful removal, the list reloads from page
                                        // one so the removed track disappears.
                                        handler.sendEmptyMessageDelayed(RELOAD_DATA_LIST, 10);
                                    }
                                }

                                @Override
                                public void onFailure(Call<ActionInfo> call, Throwable t) {
                                    super.onFailure(call, t);
                                    Log.i(TAG, "Remove from playlist failed!");
                                    Toast.makeText(context, "Remove from playlist failed!", Toast.LENGTH_SHORT).show();

                                }
                            });
                        }else {
                            Log.i(TAG, "remove action , url is null!");
                            if(bRemove) {
                                Toast.makeText(context, "Remove from playlist failed!", Toast.LENGTH_SHORT).show();
                            }else
                            {
                                Toast.makeText(context, "Add to playlist failed!", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else if (track.getActions().getPlaylist().getActions().getInsert() != null) {
                        Log.i(TAG, "this is a add action , Show add to playlist dialog!");
                        addToStreamListPopupWindow = new AddToStreamListPopupWindow(context, track.getActions().getPlaylist().getActions().getInsert().getUrl());
                        addToStreamListPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    Log.i(TAG, "action add to tidal playlist url is null");
                }
                break;
            case R.id.rl_addto_tidal_favourites:
                Log.i(TAG, "Click add to favourites");
                if (track.getActions() != null && track.getActions().getCollection() != null && track.getActions().getCollection().getActions() != null) {

                    bRemove = false;
                    // The favourite action is a toggle: remove is used when offered, otherwise
                    // insert. bRemove records which one was chosen for the reply's message.
                    if (track.getActions().getCollection().getActions().getRemove() != null) {
                        url = track.getActions().getCollection().getActions().getRemove().getUrl();
                        bRemove = true;
                    } else if (track.getActions().getCollection().getActions().getInsert() != null) {
                        url = track.getActions().getCollection().getActions().getInsert().getUrl();
                    }
                    Log.i(TAG, "rl_addto_tidal_favourites   addUrl = " + url);
                    if (!TextUtils.isEmpty(url)) {
                        AirableApi.getInstance().getTidalInstance().addtoPlaylistAction(url, new MyCallback<ActionInfo>() {
                            @Override
                            public void onSuccess(ActionInfo actionInfo) {
                                Log.i(TAG, "addtoPlaylistAction Success");
                                if (bRemove) {
                                    Toast.makeText(context, "Remove from favourites success!", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, "Add to favourites success!", Toast.LENGTH_SHORT).show();
                                }
                                // The reply's new action set is copied to the matching entry in
                                // streamSonglist, so the track menu offers the opposite action
                                // next time.
                                if (actionInfo != null) {
                                    if (actionInfo.getContext() != null) {
                                        if (actionInfo.getContext().getActions() != null) {
                                            for (PlayListInfo.ContentBean.EntriesBean entries : streamSonglist) {
                                                // Entries without a URL are matched by title alone.
                                                // Entries with a URL must match both the title and
                                                // the URL of the track.
                                                if (TextUtils.isEmpty(entries.getUrl())) {
                                                    if (entries.getTitle().equals(track.getTitle())) {
                                                        Log.i(TAG, "Update favourites title = " + entries.getTitle());
                                                        entries.setActions(actionInfo.getContext().getActions());
                                                        if (track.getActions().getCollection().getActions().getRemove() != null) {
                                                            Log.i(TAG, "Update favourites remote");
                                                        } else if (track.getActions().getCollection().getActions().getInsert() != null) {
                                                            Log.i(TAG, "Update favourites insert");
                                                        }
                                                        break;
                                                    }
                                                } else {
                                                    if (entries.getTitle().equals(track.getTitle()) && entries.getUrl().equals(track.getUrl())) {
                                                        Log.i(TAG, "Update favourites title = " + entries.getTitle());
                                                        entries.setActions(actionInfo.getContext().getActions());
                                                        if (track.getActions().getCollection().getActions().getRemove() != null) {
                                                            Log.i(TAG, "Update favourites remote");
                                                        } else if (track.getActions().getCollection().getActions().getInsert() != null) {
                                                            Log.i(TAG, "Update favourites insert");
                                                        }
                                                        break;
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
                                Log.i(TAG, "addtoPlaylistAction failed!");
                                if (bRemove) {
                                    Toast.makeText(context, "Remove from favourites failed!", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, "Add to favourites failed!", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    } else {
                        if (bRemove) {
                            Toast.makeText(context, "Remove from favourites failed!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "Add to favourites failed!", Toast.LENGTH_SHORT).show();
                        }
                        Toast.makeText(context, "Add to playlist failed!", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    if (bRemove) {
                        Toast.makeText(context, "Remove from favourites failed!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Add to favourites failed!", Toast.LENGTH_SHORT).show();
                    }
                    Log.i(TAG, "action add to tidal favourites url is null");
                }
                break;

        }
    }

    @Override
    public void moreClick(View v, SongInfo song) {
        Log.i(TAG, "----moreClick-----");
        if (song == null) {
            Log.i(TAG, "song == null");
            return;
        }
        Log.i(TAG, "song songlist  = " + streamSonglist.size());
        Log.i(TAG, "song title = " + song.title);
        Log.i(TAG, "song cuePath = " + song.cuePath);
        PlayListInfo.ContentBean.EntriesBean songInfo = getStreamTrack(song);

        if (songInfo != null) {
            // The entry's URL is replaced with the song's cuePath, which holds the track's own URL
            // when the track had streams, before the menu gets the entry.
            songInfo.setUrl(song.cuePath);
            Log.i(TAG, "after EntriesBean cuePath = " + songInfo.getUrl());
            streamTrackFuncPopupWindow = new StreamTrackFuncPopupWindow(context, this, songInfo);
            streamTrackFuncPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else {
            Log.i(TAG, "Click track is null!");
        }
    }

    /**
     * Finds the API entry for a played row. Entries without a URL match by title alone; the others
     * also need an equal duration. For example, an entry of 200 matches a song with duration
     * 200,000.
     */
    private PlayListInfo.ContentBean.EntriesBean getStreamTrack(SongInfo song) {
        PlayListInfo.ContentBean.EntriesBean entrie = null;
        for (PlayListInfo.ContentBean.EntriesBean entries : streamSonglist) {
            if (TextUtils.isEmpty(entries.getUrl())) {
                if (entries.getTitle().equals(song.title)) {
                    entrie = entries;
                    break;
                }
            } else {
                if (entries.getTitle().equals(song.title) && entries.getDuration() == song.duration / 1000L) {
                    entrie = entries;
                    break;
                }
            }
        }
        return entrie;
    }


    @Override
    public void albumMenuClick(View v, PlayListInfo.ContentBean.EntriesBean playlist) {
        Log.i(TAG, "-----albumMenuClick-----");
        if (playlist == null) {
            Log.i(TAG, "playlist is null!");
            return;
        }
        Log.i(TAG, "playlist URL = " + playlist.getUrl());

        switch (v.getId()) {
            case R.id.rl_album_desc:
                Log.i(TAG, "Click album description");
                // Shows the name and description stored by initList. Both are empty strings if
                // page one has not loaded.
                showDescriptionFragment(plist_name,albumDescription);
                break;
            case R.id.rl_del_tidal_playlists:

                if (playlist.getActions() != null && playlist.getActions().getPlaylist() != null && playlist.getActions().getPlaylist().getActions() != null) {
                    // Delete runs only when the list carries a delete action with a non-empty URL.
                    // Otherwise the click does nothing.
                    if (playlist.getActions().getPlaylist().getActions().getDelete() != null) {
                        String url = playlist.getActions().getPlaylist().getActions().getDelete().getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            AirableApi.getInstance().getTidalInstance().deletePlaylistAction(url, new MyCallback<ActionInfo>() {
                                @Override
                                public void onSuccess(ActionInfo actionInfo) {
                                    Log.i(TAG, "delete tidal playlist success!");
                                    switch (StreamActivity.streamPlatform) {
                                        case "TIDAL":
                                            Toast.makeText(context, "Delete TIDAL playlist success!", Toast.LENGTH_SHORT).show();
                                            break;
                                        case "HIGHRESAUDIO":
                                            Toast.makeText(context, "Delete HIGHRESAUDIO playlist success!", Toast.LENGTH_SHORT).show();
                                            break;
                                        case "Qobuz":
                                            Toast.makeText(context, "Delete Qobuz playlist success!", Toast.LENGTH_SHORT).show();
                                            break;
                                    }
                                }

                                @Override
                                public void onFailure(Call<ActionInfo> call, Throwable t) {
                                    super.onFailure(call, t);
                                    Log.i(TAG, "delete tidal playlist failed!");
                                    switch (StreamActivity.streamPlatform) {
                                        case "TIDAL":
                                            Toast.makeText(context, "Delete TIDAL playlist failed!", Toast.LENGTH_SHORT).show();
                                            break;
                                        case "HIGHRESAUDIO":
                                            Toast.makeText(context, "Delete HIGHRESAUDIO playlist failed!", Toast.LENGTH_SHORT).show();
                                            break;
                                        case "Qobuz":
                                            Toast.makeText(context, "Delete Qobuz playlist failed!", Toast.LENGTH_SHORT).show();
                                            break;
                                    }
                                }
                            });
                        }

                    }
                }
                break;
            case R.id.rl_copyto_tidal_playlist:
                Log.i(TAG, "Click playlist copy to playlist");
                // Copy and insert both open the playlist picker with the list's insert action URL.
                if (playlist.getActions() != null && playlist.getActions().getPlaylist() != null && playlist.getActions().getPlaylist().getActions() != null && playlist.getActions().getPlaylist().getActions().getInsert() != null) {
                    addToStreamListPopupWindow = new AddToStreamListPopupWindow(context, playlist.getActions().getPlaylist().getActions().getInsert().getUrl());
                    addToStreamListPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                } else {
                    Log.i(TAG, "action playlist add to tidal playlist url is null");
                }

                break;
            case R.id.rl_insert_tidal_playlist:
                Log.i(TAG, "Click playlist insert to playlist");
                if (playlist.getActions() != null && playlist.getActions().getPlaylist() != null && playlist.getActions().getPlaylist().getActions() != null && playlist.getActions().getPlaylist().getActions().getInsert() != null) {
                    addToStreamListPopupWindow = new AddToStreamListPopupWindow(context, playlist.getActions().getPlaylist().getActions().getInsert().getUrl());
                    addToStreamListPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                } else {
                    Log.i(TAG, "action playlist add to tidal playlist url is null");
                }
                break;
            case R.id.rl_addto_all_playqueue_end:
                Log.i(TAG, "Click  rl_addto_all_playqueue_end");
                String listUrl = playlist.getUrl();
                Log.i(TAG, "playlist url =  " + listUrl);
                // Only songs loaded so far are appended. A list still being paged sends fewer than
                // track_num songs.
                if (!TextUtils.isEmpty(listUrl)) {
                    addSongList.clear();
                    addSongList.addAll(playSonglist);
                    Log.d(TAG, "add to end play list size =  " + addSongList.size());
                    MsgProtocol.getInstance().addToCurrentPlaylist(0, addSongList, onSetPlaylistListener);
                } else {
                    Log.i(TAG, "playlist url =  ");
                }
                break;
            case R.id.rl_addto_all_play_next:
                Log.i(TAG, "Click rl_addto_all_play_next ");
                String curlistUrl = playlist.getUrl();
                Log.i(TAG, "playlist url =  " + curlistUrl);
                if (!TextUtils.isEmpty(curlistUrl)) {
                    addSongList.clear();
                    // Every loaded song is inserted as a block right after the current song in the
                    // player queue.
                    int index = application.mToolsUtil.getStreamIndex(application.curPlaylist, application.playSongInfo.getCurSong());
                    index = index + 1;
                    Log.i(TAG, "Insert to play list index = " + index);
                    addSongList.addAll(playSonglist);
                    Log.d(TAG, "insert to end play list size =  " + addSongList.size());
                    MsgProtocol.getInstance().insertToCurrentPlaylist(0, index, addSongList, onSetPlaylistListener);//开始插入位置到当前播放下一首位置
                } else {
                    Log.i(TAG, "playlist url =  ");
                }
                break;
            case R.id.rl_addto_tidal_favourites:
                Log.i(TAG, "Click rl_addto_tidal_favourites");
                if (playlist.getActions() != null && playlist.getActions().getCollection() != null && playlist.getActions().getCollection().getActions() != null) {

                    bRemove = false;
                    String addUrl = "";
                    // Same toggle as the track favourite. On success the playlist entry takes the
                    // returned action set, and an event asks other screens to refresh their stream
                    // data.
                    if (playlist.getActions().getCollection().getActions().getRemove() != null) {
                        addUrl = playlist.getActions().getCollection().getActions().getRemove().getUrl();
                        bRemove = true;
                    } else if (playlist.getActions().getCollection().getActions().getInsert() != null) {
                        addUrl = playlist.getActions().getCollection().getActions().getInsert().getUrl();
                    }
                    Log.i(TAG, "rl_addto_tidal_favourites   addUrl = " + addUrl);
                    if (!TextUtils.isEmpty(addUrl)) {
                        AirableApi.getInstance().getTidalInstance().addtoPlaylistAction(addUrl, new MyCallback<ActionInfo>() {
                            @Override
                            public void onSuccess(ActionInfo actionInfo) {
                                if (bRemove) {
                                    Log.i(TAG, "Remove from playlist success");
                                    Toast.makeText(context, "Remove from favourites success!", Toast.LENGTH_SHORT).show();
                                } else {
                                    Log.i(TAG, "Add to playlist success");
                                    Toast.makeText(context, "Add to favourites success!", Toast.LENGTH_SHORT).show();
                                }
                                if (actionInfo != null && actionInfo.getContext() != null && actionInfo.getContext().getActions() != null) {
                                    playlist.setActions(actionInfo.getContext().getActions());
                                }
                                //发送消息刷新管理我的音乐上的内容
                                Log.i(TAG, "SEND Constant.REFRESH_STREAM_DATA ...");
                                // The event name is spelled this way, so any receiver must compare
                                // against this exact string.
                                EventBus.getDefault().post(new MessageToAll("refreswh_stream_data", null));
                            }

                            @Override
                            public void onFailure(Call<ActionInfo> call, Throwable t) {
                                super.onFailure(call, t);
                                if (bRemove) {
                                    Log.i(TAG, "Remove from playlist failed!");
                                    Toast.makeText(context, "Remove from favourites failed!", Toast.LENGTH_SHORT).show();
                                } else {
                                    Log.i(TAG, "Add to playlist failed!");
                                    Toast.makeText(context, "Add to favourites failed!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        if (bRemove) {
                            Log.i(TAG, "Remove from playlist failed2!");
                            Toast.makeText(context, "Remove from favourites failed!", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.i(TAG, "Add to playlist failed2!");
                            Toast.makeText(context, "Add to favourites failed!", Toast.LENGTH_SHORT).show();
                        }
                        Toast.makeText(context, "Add to favourites failed!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (bRemove) {
                        Log.i(TAG, "Remove from playlist failed3!");
                        Toast.makeText(context, "Remove from favourites failed!", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.i(TAG, "Add to playlist failed3!");
                        Toast.makeText(context, "Add to favourites failed!", Toast.LENGTH_SHORT).show();
                    }
                    Log.i(TAG, "action add to tidal favourites url is null");
                }
                break;
            case R.id.rl_goto_artist:
                Log.i(TAG, "Click go to artist");
                if (playlist.getArtist() != null) {
                    // Only the artist's title, URL and the list's images are passed to the artist
                    // screen.
                    PlayListInfo.ContentBean.EntriesBean entries = new PlayListInfo.ContentBean.EntriesBean();
                    entries.setTitle(playlist.getArtist().getTitle());
                    entries.setUrl(playlist.getArtist().getUrl());
                    entries.setImages(playlist.getImages());
                    Intent intent = new Intent(this, StreamArtistActivity.class);
                    intent.putExtra("artist", entries);
                    startActivity(intent);
                } else {
                    Log.i(TAG, "NO artist info!!");
                    Toast.makeText(context, "The artist is unknown and cannot be viewed!", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Reuses one description fragment. If it is still attached, it is removed before the new title
     * and text are set and the fragment is shown again.
     */
    public void showDescriptionFragment(String title, String description) {
        if (streamDescriptionDialogFragment != null) {
            if (streamDescriptionDialogFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(streamDescriptionDialogFragment).commit();
            }
            streamDescriptionDialogFragment.setArtistContent(title, description);
            streamDescriptionDialogFragment.show(getSupportFragmentManager(), "streamDescriptionDialogFragment");
        }
    }

    /**
     * Reads one cover image from an SMB share off the main thread, puts it in the memory cache and
     * sets it on the given view when done.
     */
    class LoadImageCornerTask extends AsyncTask<String, Integer, Bitmap> {

        Bitmap bitmap;
        ImageView imageView;
        String path;

        public LoadImageCornerTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String[] params) {
            // The path is kept for the cache key. An empty path ends the task with a null bitmap.
            path = params[0];
            Log.i(TAG, "path=" + path);
            if (TextUtils.isEmpty(path)) return null;
            try {
                SmbFile file = new SmbFile(path);
                // Only an existing regular file is read. A directory or a missing file returns
                // null, and onPostExecute then shows the default image.
                if (file.isFile() && file.exists()) {
                    SmbFileInputStream smbFileInputStream = new SmbFileInputStream(file);
                    BufferedInputStream bis = new BufferedInputStream(smbFileInputStream);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 2 decodes at half width and half height. For example, a 1000 by
                    // 1000 cover becomes 500 by 500, a quarter of the pixels.
                    options.inSampleSize = 2;
                    try {
                        bitmap = BitmapFactory.decodeStream(bis, null, options);
                    } finally {
                        bis.close();
                    }
                    // The decoded bitmap is cached under its SMB path, so updateSmbBitmap finds it
                    // on the next redraw.
                    addBitmapDrawableToMemoryCache(path, bitmap);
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
            // URL, SMB, host or read errors are printed and the bitmap stays null.
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (imageView == null) return;
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageResource(R.mipmap.large_album_default);
            }
        }
    }

}
