/*
 * Drives the full-screen now-playing view for a networked player that is controlled through
 * MsgProtocol. The view shows the title, technical details, album art carousel, seek bar, volume
 * and play mode for local, streamed and external-input playback. State comes from
 * SlidingApplication.playSongInfo and sysConfig, and changes arrive as MessageToAll events in
 * onEventMainThread. Those events, the protocol callbacks and the network callbacks mostly post
 * codes to the handler field, which redraws the views on the thread that built it. User actions go
 * back out as MsgProtocol commands or Airable API calls. The views change only when the device
 * reports the new state.
 */
package com.jf.sidemenu2.UI.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.viewpager.widget.ViewPager;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.view.AddSongSheetPopupWindow;
import com.jf.sidemenu2.UI.view.AddToStreamListPopupWindow;
import com.jf.sidemenu2.UI.view.AsrcBottomDialogFragment;
import com.jf.sidemenu2.UI.view.PlayMoreAirablePopupWindow;
import com.jf.sidemenu2.UI.view.PlayMorePopupWindow;
import com.jf.sidemenu2.UI.view.SongInfoWindow;
import com.jf.sidemenu2.callback.MyCallback;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.ActivityPlaymusicBinding;
import com.jf.sidemenu2.models.BluetoothInfo;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.utile.ClickUtil;
import com.jf.utile.ImageLoaderUtil;
import com.jf.utile.MusicUtil2;
import com.jf.utile.ReplaceBannerHelper;
import com.jf.utile.StringUtil;
import com.sollenex.AirableApi.AirableApi;
import com.sollenex.AirableApi.been.ActionInfo;
import com.sollenex.AirableApi.been.ContextBean;
import com.sollenex.AirableApi.been.PlayListInfo;
import com.sollenex.msgmodule.FileManage;
import com.sollenex.msgmodule.ImageManage;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.MsgProtocol;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * The activity is also the callback target for both "more" popups: menuClick serves
 * PlayMorePopupWindow for device songs and trackMenuClick serves PlayMoreAirablePopupWindow for
 * streamed tracks. It is passed as the dismiss listener for the popups it opens.
 */
public class PlayMusicActivity extends BaseActivity implements PopupWindow.OnDismissListener, View.OnClickListener, PlayMorePopupWindow.Callback, PlayMoreAirablePopupWindow.Callback, ViewPager.OnPageChangeListener {

    private static final String TAG = "PlayMusicActivity";
    /**
     * These are the what codes for messages sent to the handler field, one per case in
     * handleMessage. The values only need to be distinct from each other; their order and the gaps
     * between them carry no meaning.
     */
    private static final int UPDATE_PLAYING = 1;
    private static final int UPDATE_TIME = 2;
    private static final int UPDATE_PLAY_MODE = 3;
    private static final int UPDATE_IMAGE = 6;
    private static final int UPDATE_SONG_INFO = 5;
    private static final int UPDATE_SONG_CHANGE = 7;
    private static final int UPDATE_INPUT_INFO = 8;
    private static final int UPDATE_INPUT_EXTERNAL=9;
    private static final int UPDATE_FAVORITE_STATE = 10;
    private static final int RELOAD_STREAM_SONG_INFO = 11;
    private static final int UPDATE_VOLUME_VALUE = 12;
    private static final int UPDATE_BLUETOOTH_INFO= 13;
    /**
     * This holds the player state string last read from playSongInfo. Only the exact value
     * "playing" selects the playing_play_btn_bg drawable; every other value, including this
     * default, selects playing_pause_btn_bg.
     */
    private String state="stop";
    /**
     * This is copied from playSongInfo in setViewData and handed to PlayMorePopupWindow when the
     * "more" button opens it for a non-stream song.
     */
    private int isFavorite = 0;
    /**
     * currPlayTime and total are filled either from playSongInfo in setViewData or from param_int1
     * and param_int2 of a msg_update_time_position event. setSeekBarProgress uses total as the bar
     * maximum and currPlayTime as its progress, and formats both with MusicUtil2.formatTime.
     */
    private int currPlayTime = 0;
    private int total = 0;
    /**
     * This is a local copy of the device volume, kept within 0 to 200 by the key and button
     * handlers. It is seeded from sysConfig in onCreate and re-read only when a
     * msg_update_system_volume event arrives. Between those points, each step is computed from
     * this copy, not from sysConfig.
     */
    private int currVolume = 0;

    private Context mContext;
    private CmdParam cmdParam;
    private int playMode;
    private int defaultImg;
    private boolean isUpdateSeekbar = true;//是否要更新进度条,true更新,false不更新,解决你推拉进度条时,还没解放手,进度条又跳动的问题
    private ArrayList<SongInfo> curSongList=new ArrayList<>();
    private Thread mThread = null;
    private ReplaceBannerHelper mReplaceBannerHelper;
    /**
     * This list is shared by every banner update and is handed to
     * ReplaceBannerHelper.toReplaceView. It holds either cover paths or URLs, or a single marker
     * string such as "default", "usb", "coaxial", "optial", "i2s" or "bluetooth". Callers clear it
     * before refilling it, except the undetailed-song path in updateBitmap, which appends to it.
     */
    private ArrayList<String>urls=new ArrayList<>();
    /**
     * initPoints holds the five indicator checkboxes in layout order and is filled once in
     * initView. points is the subset currently shown, rebuilt by setPointVisible. The banner
     * helper's setCurrSelected callback walks points to check the dot that matches the shown page.
     */
    private List<CheckBox> points = new ArrayList<>();
    private List<CheckBox> initPoints = new ArrayList<>();
    /**
     * This is the song whose details are on screen. setViewData and updateBitmap re-read it from
     * playSongInfo, and onParseSong may replace it with a parsed, detailed copy before setSongInfo
     * runs.
     */
    private SongInfo curSong;
    /**
     * This single-element list is reused for each favourite or playlist protocol call. It is
     * cleared and refilled with the one target song before every use.
     */
    private ArrayList<SongInfo> addSongList=new ArrayList<>();
    public AsrcBottomDialogFragment mAsrcBottomDialogFragment;

    private ActivityPlaymusicBinding binding;
    private AddToStreamListPopupWindow addToStreamListPopupWindow;
    /**
     * This is the streamed track built from the Airable song context in getStreamSongInfo. It
     * stays null until that request succeeds, and the "more" button refuses to open the stream
     * menu with a toast while it is null.
     */
    private PlayListInfo.ContentBean.EntriesBean track;
    private AddSongSheetPopupWindow addSongSheetPopupWindow;
    private PlayMorePopupWindow playMorePopupWindow;
    private  PlayMoreAirablePopupWindow  playMoreAirablePopupWindow;
    /**
     * These are the Bluetooth input codec and sample rate shown in tvInputInfo. The codec arrives
     * as its own reply and is only stored; it becomes visible when the sample-rate reply is
     * formatted, so until a codec reply comes the text uses "PCM".
     */
    private int bt_samp=44100;
    private String bt_format="PCM";
    /**
     * This handler is used only to post mRunnable, which re-enables seek bar updates. The handler
     * field further down carries the UI update messages.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
                                    // The entry animation is set before the activity is shown, and
                                    // it pairs with the exit animation that finish applies.
                                    overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                                    Log.i(TAG, "----onCreate-----");
                                    super.onCreate(savedInstanceState);
                                    mContext = this;

                                    mAsrcBottomDialogFragment = new AsrcBottomDialogFragment();

                                    EdgeToEdge.enable(this);
                                    // The application may keep a pre-inflated playmusicView. When
                                    // it does, the binding is attached to that view instead of
                                    // inflating a new layout. onDestroy detaches the view from its
                                    // old parent so that setContentView can attach it again the
                                    // next time.
                                    if (SlidingApplication.getInstance().playmusicView != null) {
                                        Log.i(TAG, "reload view");
                                        binding = ActivityPlaymusicBinding.bind(SlidingApplication.getInstance().playmusicView);
                                        setContentView(binding.getRoot());
                                    } else {
                                        binding = ActivityPlaymusicBinding.inflate(getLayoutInflater());
                                        setContentView(binding.getRoot());
                                    }
                                    Log.i(TAG, "----onCreate  1");
                                    // The banner helper reports the page it is showing through
                                    // setCurrSelected, which checks only the indicator at that
                                    // position among the visible points. setCurrAlbumImage only
                                    // logs here.
                                    mReplaceBannerHelper = new ReplaceBannerHelper(PlayMusicActivity.this, new ReplaceBannerHelper.Callback() {
                                        @Override
                                        public void setCurrSelected(int position) {
                                            for (int i = 0; i < points.size(); i++) {
                                                if (position == i) points.get(i).setChecked(true);
                                                else points.get(i).setChecked(false);
                                            }
                                        }

                                        @Override
                                        public void setCurrAlbumImage(int orderPostion, String url, String diskUuid) {
                                            Log.i(TAG, "setCurrAlbumImage index=" + orderPostion);
                                        }
                                    });
                                    defaultImg = R.mipmap.large_album_default;
                                    // changeSong must run after the binding exists, because it
                                    // sets streamIcon. It also starts the asynchronous
                                    // stream-context request early, so that track may already be
                                    // filled by the time the user taps "more".
                                    changeSong();
                                    currVolume = SlidingApplication.getInstance().sysConfig.volume;
                                    Log.i(TAG, "----onCreate  2");
                                    initView();
                                    Log.i(TAG, "----onCreate  3");
                                    // initData defers the first full redraw to the next main-loop
                                    // turn, so setViewData runs after initView and initListener
                                    // have finished wiring the views.
                                    initData();
                                    Log.i(TAG, "----onCreate  4");
                                    initListener();
                                    Log.i(TAG, "----onCreate  complete");
    }

    /**
     * This updates the streaming-service badge for the current song. It only acts when the song
     * and its diskUuid are non-null; otherwise streamIcon keeps its previous visibility.
     */
    private void changeSong() {
        if(application.playSongInfo.getCurSong()!=null&&application.playSongInfo.getCurSong().diskUuid!=null){
            // Only Airable songs with a non-empty cuePath are looked up as stream tracks; any
            // other song hides the badge.
            if(application.playSongInfo.getCurSong().diskUuid.equals(MusicConstant.AIRABLE)&&!TextUtils.isEmpty(application.playSongInfo.getCurSong().cuePath)) {
                            Log.i(TAG,"Get song context.....");
                            Log.i(TAG,"thread get song info");
                            getStreamSongInfo();
                            binding.streamIcon.setVisibility(View.VISIBLE);
                            // The badge image is chosen by the first matching substring of
                            // cuePath, checked in the order tidal/, qobuz/, highresaudio/. A
                            // cuePath that matches none leaves the badge visible with whatever
                            // image it already had.
                            if(application.playSongInfo.getCurSong().cuePath.contains("tidal/")){
                                binding.streamIcon.setImageResource(R.mipmap.icon_tidal);
                            }
                            else if(application.playSongInfo.getCurSong().cuePath.contains("qobuz/")){
                                binding.streamIcon.setImageResource(R.mipmap.icon_qobuz2);
                            }
                            else if(application.playSongInfo.getCurSong().cuePath.contains("highresaudio/")){
                                binding.streamIcon.setImageResource(R.mipmap.icon_highresaudio);
                            }
            }
            else{
                binding.streamIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This asks the Airable API for the context of the current song's cuePath and, on success,
     * rebuilds track from it. The result is read later by the "more" menu and by trackMenuClick.
     */
    private void getStreamSongInfo() {
                            AirableApi.getInstance().getTidalInstance().getSongContext(application.playSongInfo.getCurSong().cuePath, new MyCallback<ContextBean>() {
                @Override
                public void onSuccess(ContextBean result) {
                    Log.i(TAG,"GET SONG INFO SUCCESS url = "+result.getUrl());
                    // A fresh EntriesBean is built on each success and all fields are copied from
                    // the ContextBean, so the stored actions describe the track as the server last
                    // reported it. trackMenuClick relies on this to decide between insert and
                    // remove.
                    track=new PlayListInfo.ContentBean.EntriesBean();
                    track.setTitle(result.getTitle());
                    track.setUrl(result.getUrl());
                    track.setImages(result.getImages());
                    track.setActions(result.getActions());
                    track.setId(result.getId());
                    track.setArtist(result.getArtist());
                    track.setAlbum(result.getAlbum());
                    track.setDuration(result.getDuration());
                    track.setQualities(result.getQualities());
                    Log.i(TAG,"Start play sream song");
                    Log.i(TAG,"sream song title = "+result.getTitle());
                }

                @Override
                public void onFailure(Call<ContextBean> call, Throwable throwable) {
                    super.onFailure(call, throwable);
                    Log.i(TAG,"GET SONG context failed");
                    // Each failure schedules another attempt 200 ms later through
                    // RELOAD_STREAM_SONG_INFO. Retries continue until one succeeds or onDestroy
                    // sets handler to null, which stops new ones from being queued.
                    if(handler!=null){
                        handler.sendEmptyMessageDelayed(RELOAD_STREAM_SONG_INFO, 200);
                    }
                }
            });
    }

    @Override
    protected void onResume() {
                            super.onResume();
                            if(binding!=null){
                                application.mToolsUtil.changeFixWindow(binding.rlParent);
                            }
                            // When externInput is 6 on devModel 3, the codec and sample rate are
                            // queried as two separate requests. Both replies pass through
                            // getBluetoochAudioInfoCb into UPDATE_BLUETOOTH_INFO, and setInputData
                            // leaves tvInputInfo alone in this same case so these replies are not
                            // overwritten.
                            if(SlidingApplication.getInstance().sysConfig.externInput == 6 && SlidingApplication.getInstance().devModel == 3){
                                Log.i(TAG,"Current input is 5s  bt!");
                                MsgProtocol.getInstance().getBluetoochAudioInfo("codec",getBluetoochAudioInfoCb,null);
                                MsgProtocol.getInstance().getBluetoochAudioInfo("samplerate",getBluetoochAudioInfoCb,null);
                            }

    }

    @Override
    protected void onPause() {
                            super.onPause();
    }

    /**
     * This wires the seek bar so the user's drag is not fought by incoming time updates, and it
     * sets the volume bar range.
     */
    private void initListener() {
                            binding.seekPositionSlide.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                @Override
                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                    // Any progress below the maximum turns the bar back on. This
                                    // undoes the disabling that happens when the thumb is released
                                    // at the very end, for example once UPDATE_SONG_CHANGE resets
                                    // progress to 0.
                                    if (progress != binding.seekPositionSlide.getMax()) {
                                        binding.seekPositionSlide.setClickable(true);
                                        binding.seekPositionSlide.setEnabled(true);
                                        binding.seekPositionSlide.setSelected(true);
                                        binding.seekPositionSlide.setFocusable(true);
                                    }
                                }

                                @Override
                                public void onStartTrackingTouch(SeekBar seekBar) {
                                    // Stopping updates here makes setSeekBarProgress return early
                                    // while the finger is down, so msg_update_time_position events
                                    // do not move the thumb under the user.
                                    isUpdateSeekbar = false;
                                }

                                @Override
                                public void onStopTrackingTouch(SeekBar seekBar) {
                                    binding.curPlayTime.setText(MusicUtil2.getSingleton(PlayMusicActivity.this).formatTime(seekBar.getProgress()));
                                    // A release below the maximum sends a seek to that position
                                    // and turns updates back on only after 2000 ms. This gives the
                                    // device time to report the new position, so an older one does
                                    // not snap the thumb back.
                                    if (seekBar.getProgress() != binding.seekPositionSlide.getMax()) {
                                        MsgProtocol.getInstance().mediaSeekTo(binding.seekPositionSlide.getProgress(),null);
                                        mHandler.postDelayed(mRunnable, 2000);
                                    } else {
                                        // A release at the maximum sends no seek. It disables the
                                        // bar instead and turns updates back on immediately.
                                        binding.seekPositionSlide.setClickable(false);
                                        binding.seekPositionSlide.setEnabled(false);
                                        binding.seekPositionSlide.setSelected(false);
                                        binding.seekPositionSlide.setFocusable(false);
                                        mHandler.post(mRunnable);
                                    }
                                }
                            });
                            // The volume bar spans 0 to 200, the same range the key and button
                            // handlers clamp currVolume to and the range updateVolumeVal converts
                            // to dB.
                            binding.pbVolume.setMax(200);
                            binding.pbVolume.setProgress(SlidingApplication.getInstance().sysConfig.volume);
    }

    private void initData() {
                            // A new main-thread Handler is used to queue setViewData as a separate
                            // message instead of running it inside the caller. This holds both for
                            // onCreate and for a msg_update_device event with getConn() equal to
                            // 1.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    setViewData();
                                }
                            });
    }

    public void stopThread(){//停止线程
                            // This interrupts and drops mThread if one is set; onDestroy calls it.
                            if(mThread!=null){
                                mThread.interrupt();
                                mThread=null;
                            }
    }

    /**
     * This performs a full redraw from playSongInfo: time and seek bar, volume, play button, play
     * mode icon, favourite visibility, title and details, then the cover banner. With no current
     * song, only the "default" banner marker is shown and everything else keeps its old content.
     */
    private void setViewData(){
                            Log.i(TAG,"----setViewData----");
                            if(application.playSongInfo ==null||application.playSongInfo.getCurSong()==null){
                                Log.i(TAG,"no have current song");
                                urls.clear();
                                urls.add("default");
                                mReplaceBannerHelper.toReplaceView(binding.rlBanner, R.layout.replace_banner, urls,"","",-1);
                                return;
                            }
                            // The position and length from playSongInfo go through
                            // setSeekBarProgress. That call does nothing while the user is
                            // dragging, so a redraw during a drag keeps the thumb where the finger
                            // is.
                            currPlayTime= application.playSongInfo.getCurrPlayTime();
                            total= application.playSongInfo.getTotal();
                            Log.i(TAG,"setViewData--->"+"currPlayTime = "+currPlayTime);
                            Log.i(TAG,"setViewData--->"+"total = "+total);
                            setSeekBarProgress();
                            //更新音量值
                            updateVolumeVal();
                            Log.i(TAG,"player current state 1111= "+SlidingApplication.getInstance().playSongInfo.getState());


                            // The state is stored in the field as well, so a later UPDATE_PLAYING
                            // picks the icon from the same value.
                            state=SlidingApplication.getInstance().playSongInfo.getState();
                            Log.i(TAG,"player current state = "+state);
                            if(state.equals("playing")){
                                Log.i(TAG,"SET PLAY BTN = playing_pause_btn_bg");
                                binding.ivMediaPlay.setImageResource(R.drawable.playing_play_btn_bg);
                            }
                            else{
                                Log.i(TAG,"SET PLAY BTN = playing_play_btn_bg");
                                binding.ivMediaPlay.setImageResource(R.drawable.playing_pause_btn_bg);
                            }
                            playMode= application.playSongInfo.getPlayMode();
                            // Passing false refreshes the mode icon without the toast that a
                            // user-triggered mode change shows.
                            updatePlayMode(false);
                            // The favourite button is hidden for Airable and Baidu songs, which
                            // use their own menus. For the others, the stored flag is copied and
                            // UPDATE_FAVORITE_STATE is queued to set the heart icon from
                            // mToolsUtil.isFavorite.
                            if( application.playSongInfo.getCurSong().diskUuid!=null&&( application.playSongInfo.getCurSong().diskUuid.equals(MusicConstant.AIRABLE)||
                                    application.playSongInfo.getCurSong().diskUuid.equals(MusicConstant.BAIDUMUSIC)))
                            {
                                binding.rlCollect.setVisibility(View.GONE);
                            }
                            else{
                                binding.rlCollect.setVisibility(View.VISIBLE);
                                isFavorite = application.playSongInfo.getIsFavorite();
                                Log.i(TAG,"isFavorite = "+isFavorite);
                                if(handler!=null){
                                    handler.sendEmptyMessage(UPDATE_FAVORITE_STATE);
                                }
                            }

                            // curSong is re-read here and urls is emptied before any cover logic
                            // runs, so updateBitmap starts from an empty list.
                            curSong= application.playSongInfo.getCurSong();
                            urls.clear();
                            if(curSong==null){
                                return;
                            }
                            // A detailed song is drawn immediately. Otherwise parseSong is sent
                            // with the song's track as the parameter, and onParseSong later stores
                            // the parsed song and queues UPDATE_SONG_INFO to draw it.
                            if(curSong.isDetailed){
                                setSongInfo();
                            }else{
                                MsgProtocol.getInstance().parseSong(curSong,onParseSong,curSong.track);
                            }
                            updateBitmap();
    }

    /**
     * This fills the title, the artist and the "FORMAT | width | rate | bitrate" detail line from
     * curSong. A null format or filename throws inside the try, and the catch only logs it, which
     * can leave some views updated and others not.
     */
    private void setSongInfo() {
                            Log.i(TAG,"---==== setSongInfo ====---");
                            try {
                                if (!TextUtils.isEmpty(curSong.title)) {
                                    binding.mediaSong.setText(curSong.title);
                                } else {
                                    Log.i(TAG,"mSong fileType = "+curSong.fileType);
                                    // Untitled ISO entries use the zero-based track number plus
                                    // one, padded to two digits. For example, track 4 shows "Track
                                    // 05" and track 11 shows "Track 12". Other untitled files show
                                    // their filename.
                                    if (curSong.fileType==SongInfo.FILE_TYPE_ISO) {
                                        Log.i(TAG,"mSong set track ");
                                        int trackNum=curSong.track + 1;
                                        if(trackNum<10){
                                            binding.mediaSong.setText("Track 0"+trackNum);
                                        }else{
                                            binding.mediaSong.setText("Track "+trackNum);
                                        }
                                    } else {
                                        Log.i(TAG,"mSong set filename ");
                                        binding.mediaSong.setText(curSong.filename);
                                    }
                                }
                                binding.tvSinger.setVisibility(View.VISIBLE);
                                if(!TextUtils.isEmpty(curSong.artist)){
                                    binding.tvSinger.setText(curSong.artist);
                                }else{
                                    binding.tvSinger.setText("unknown");
                                }


                                int bitDepth = curSong.bitDepth;
                                int sampleRate = curSong.samplerate;
                                // A positive MQA sample rate replaces the plain sample rate in the
                                // detail line. Later it also makes the format read "MQA" when the
                                // format is neither PCM nor DSD.
                                if (curSong.mqaSamplerate>0){
                                    Log.d(TAG,"USE msq samplerate");
                                    sampleRate = curSong.mqaSamplerate;
                                }
                                int bitrate = curSong.bitrate;
                                String sampleWidth = curSong.bitDepth+"Bit";
                                String formatStr = curSong.format;
                                Log.i(TAG,"format = "+formatStr);
                                // For formats starting with dsd, dst or dff whose bit depth is not
                                // already 1, the reported rate is multiplied by 8 and the width
                                // shows as 1Bit. For example, 352800 becomes 2822400, which then
                                // prints with the MHz suffix.
                                if ((formatStr.startsWith("dsd")||formatStr.startsWith("dst")||formatStr.startsWith("dff"))&&bitDepth!=1) {
                                    sampleRate *=8;
                                    sampleWidth = "1Bit";
                                }
                                Log.d(TAG,"sampleRate  * 8 = "+sampleRate);
                                // The label is chosen in order: a "pcm" prefix gives PCM, a "dsd"
                                // prefix with at least one more character gives DSD, a positive
                                // MQA rate gives MQA, and otherwise the raw format string is kept.
                                if(formatStr.startsWith("pcm")){
                                    formatStr = "PCM";
                                }else if(formatStr.startsWith("dsd")&&formatStr.length()>3){
                                    formatStr = "DSD";
                                }else{
                                    if (curSong.mqaSamplerate>0){
                                        formatStr = "MQA";
                                    }
                                }
                                // Only the unit is shown when the value is not converted
                                String sampRateStr = "Hz";
                                // Above 1000000 the value gets the MHz suffix and between 1000 and
                                // 1000000 the KHz suffix, after MusicUtil2.formatRateOne. A value
                                // of exactly 1000 or 1000000, or one at or below 1000, keeps just
                                // "Hz".
                                if (sampleRate>1000000) {
                                    sampRateStr = MusicUtil2.getSingleton(PlayMusicActivity.this).formatRateOne(sampleRate)+"MHz";
                                }else if(sampleRate>1000&&sampleRate<1000000){
                                    sampRateStr = MusicUtil2.getSingleton(PlayMusicActivity.this).formatRateOne(sampleRate)+"KHz";
                                }

                                // Bitrate uses the same thresholds with bps units. For example,
                                // 1411200 takes the Mbps branch and 320000 the Kbps branch.
                                String bitrateStr = "bps";
                                if (bitrate>1000000) {
                                    bitrateStr = MusicUtil2.getSingleton(PlayMusicActivity.this).formatRateOne(bitrate)+"Mbps";
                                }else if(bitrate>1000&&bitrate<1000000){
                                    bitrateStr = MusicUtil2.getSingleton(PlayMusicActivity.this).formatRateOne(bitrate)+"Kbps";
                                }
                                // A PCM label is replaced by the filename's extension when there
                                // is a dot after the first character. For example, "song.flac"
                                // gives FLAC, while ".flac" has its dot at 0 and keeps PCM.
                                if(formatStr.equals("PCM") && !TextUtils.isEmpty(curSong.filename)){
                                    int startpos = curSong.filename.lastIndexOf(".");
                                    if (startpos>0) {
                                        formatStr = curSong.filename.substring(startpos+1).toUpperCase();
                                    }
                                }
                                // A DSD file with samplerate 352800, bitDepth 1 and format "dsd64"
                                // skips the multiply but is labelled DSD, giving "DSD | 1Bit | "
                                // followed by the formatted rate with KHz and then the bitrate.
                                binding.tvDetail.setText(formatStr.toUpperCase()+" | "+sampleWidth+" | "+sampRateStr+" | "+bitrateStr);
                            } catch (Exception e) {
                                Log.e(TAG,"setSongInfo e:"+e.toString());
                            }
    }

    /**
     * This shows the active external input's name in mediaSong and its format and rate in tvDetail
     * and tvInputInfo. The type and sampRate come from a msg_update_input_info event through
     * UPDATE_INPUT_INFO.
     */
    private void setInputData(String type, int param1, int sampRate) {
                            if(binding.mediaSong==null||binding.tvDetail==null){
                                return;
                            }
                            binding.tvSinger.setVisibility(View.GONE);
                            Log.d(TAG,"sysConfig.externInput = "+SlidingApplication.getInstance().sysConfig.externInput);
                            // The title is set only for the inputs listed here: 1 gets the optical
                            // string, 7 "I2S", 0 "spdif" on devModel 2 and the coaxial string
                            // otherwise, and 6 the bt string. Input 5 is set to "USB" only with
                            // usbAudioToPC. Any other value keeps the old title.
                            switch (SlidingApplication.getInstance().sysConfig.externInput){
                                case 5:
                                    if(SlidingApplication.getInstance().sysConfig.usbAudioToPC){
                                        binding.mediaSong.setText("USB");
                                    }
                                    break;
                                case 1:
                                    binding.mediaSong.setText(getString(R.string.optical));
                                    break;
                                case 7:
                                    binding.mediaSong.setText("I2S");
                                    break;
                                case 0:
                                    if(SlidingApplication.getInstance().devModel==2){
                                        binding.mediaSong.setText("spdif");
                                    }else {
                                        binding.mediaSong.setText(getString(R.string.coaxial));
                                    }
                                    break;
                                case 6:
                                    binding.mediaSong.setText(getString(R.string.bt));
                                    break;
                            }
        // The rate uses the same thresholds as setSongInfo. For example, 48000 with type "PCM"
        // gives "PCM | " plus the formatted value and KHz in tvDetail.
        String sampRateStr = "Hz";
                            if(sampRate>1000000){
                                sampRateStr = MusicUtil2.getSingleton(PlayMusicActivity.this).formatRateOne(sampRate)+"MHz";
                            }else if(sampRate>1000&&sampRate<1000000){
                                sampRateStr = MusicUtil2.getSingleton(PlayMusicActivity.this).formatRateOne(sampRate)+"KHz";
                            }
                            Log.i(TAG,"sampRate:"+sampRate);
                            // tvDetail uses a bar separator, while tvInputInfo gets the same two
                            // parts separated by spaces.
                            String info = type+" | "+sampRateStr;
                            binding.tvDetail.setText(info);
                            info = type+"   "+sampRateStr;
                            // On devModel 3 with input 6, tvInputInfo is left to the Bluetooth
                            // codec and sample-rate replies handled in UPDATE_BLUETOOTH_INFO.
                            if(SlidingApplication.getInstance().devModel!= 3 ){
                                binding.tvInputInfo.setText(info);
                            }else {
                                if(SlidingApplication.getInstance().sysConfig.externInput!=6){
                                    binding.tvInputInfo.setText(info);
                                }else{
                                    Log.i(TAG,"5S input is bluetooth!update data ");
                                }
                            }
    }

    /**
     * This sets the mode icon from playSongInfo, not from the playMode field: 0 loop, 1 random, 2
     * order, 3 single, each shown by its drawable and toast string. bPopToast adds the matching
     * toast; any other mode value leaves the icon unchanged.
     */
    private void updatePlayMode(boolean bPopToast) {
                            Log.i(TAG,"updatePlayMode---> playmode = "+ application.playSongInfo.getPlayMode());
                            switch ( application.playSongInfo.getPlayMode()){
                                case 0:
                                    binding.ivPlayMode.setImageResource(R.drawable.mode_play_loop_bg);
                                    if(bPopToast)
                                        Toast.makeText(mContext, getString(R.string.circle_play_list), Toast.LENGTH_SHORT).show();
                                    break;
                                case 2:
                                    binding.ivPlayMode.setImageResource(R.drawable.mode_loop_play_bg);
                                    if(bPopToast)
                                        Toast.makeText(mContext, getString(R.string.order_play_list), Toast.LENGTH_SHORT).show();
                                    break;
                                case 1:
                                    binding.ivPlayMode.setImageResource(R.drawable.mode_random_play_bg);
                                    if(bPopToast)
                                        Toast.makeText(mContext, getString(R.string.random_play_list), Toast.LENGTH_SHORT).show();
                                    break;
                                case 3:
                                    binding.ivPlayMode.setImageResource(R.drawable.mode_play_single_bg);
                                    if(bPopToast)
                                        Toast.makeText(mContext, getString(R.string.single_play_list), Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    break;

                            }
    }

    /**
     * The next mode cycles 0, 1, 2, 3, 0, for example 3 goes to 0 and 1 goes to 2. The icon is not
     * changed here; it changes when onSetConfigListener succeeds or when a msg_update_play_mode
     * event arrives.
     */
    private void setPlayMode() {
                            int playMode=SlidingApplication.getInstance().playSongInfo.getPlayMode()== 3 ?
                                    0:SlidingApplication.getInstance().playSongInfo.getPlayMode()+1;
                            MsgProtocol.getInstance().configSetPlayMode(playMode,onSetConfigListener);
    }

    /**
     * This copies total and currPlayTime into the bar and both time labels. It does nothing while
     * isUpdateSeekbar is false, which is during a drag and for 2 s after a seek.
     */
    private void setSeekBarProgress(){
                            if(binding.seekPositionSlide ==null){
                                Log.i(TAG,"mSeekBar == null");
                                return;
                            }
                            if (!isUpdateSeekbar) {
                                Log.i(TAG,"isUpdateSeekbar == false");
                                return;
                            }
                            binding.seekPositionSlide.setMax(total);
                            binding.seekPositionSlide.setProgress(currPlayTime);
                            binding.curPlayTime.setText(MusicUtil2.getSingleton(PlayMusicActivity.this).formatTime( currPlayTime));
                            binding.totalTime.setText(MusicUtil2.getSingleton(PlayMusicActivity.this).formatTime(total));

    }

    /**
     * All buttons share this activity as click listener, and onClick dispatches on the view id.
     */
    private void initView() {
                            binding.mediaBack.setOnClickListener(this);
                            binding.btnBack.setOnClickListener(this);
                            binding.ivMore.setOnClickListener(this);
                            binding.ivPlayMode.setOnClickListener(this);
                            binding.ivSettings.setOnClickListener(this);
                            binding.ivPlayList.setOnClickListener(this);
                            binding.ivCollect.setOnClickListener(this);
                            binding.ivMediaPlay.setOnClickListener(this);
                            binding.ivMediaNext.setOnClickListener(this);
                            binding.ivMediaPrev.setOnClickListener(this);
                            binding.ivVolumeIcon.setOnClickListener(this);
                            binding.ivVolumeAdd.setOnClickListener(this);
                            // initPoints is rebuilt in layout order so that index i in urls maps
                            // to cbPoint(i+1) in setPointVisible.
                            initPoints.clear();
                            initPoints.add(binding.cbPoint1);
                            initPoints.add(binding.cbPoint2);
                            initPoints.add(binding.cbPoint3);
                            initPoints.add(binding.cbPoint4);
                            initPoints.add(binding.cbPoint5);


                            // The visible controls are set for the current input before the first
                            // redraw.
                            updateShowUI();
    }

    /**
     * For input 5 without usbAudioToPC, the song views, seek bar and controls are shown and the
     * input label is hidden. Every other input hides the song views and shows tvInputInfo. Input 6
     * makes tvBtSongname INVISIBLE, so it keeps its space, while the rest make it GONE.
     */
    private void updateShowUI(){
                            if(SlidingApplication.getInstance().sysConfig.externInput==5&&!SlidingApplication.getInstance().sysConfig.usbAudioToPC){
                                binding.tvSinger.setVisibility(View.VISIBLE);
                                binding.tvDetail.setVisibility(View.VISIBLE);
                                binding.ivMore.setVisibility(View.VISIBLE);
                                binding.llSeekbar.setVisibility(View.VISIBLE);
                                binding.rlMore.setVisibility(View.VISIBLE);
                                binding.rlPlaying.setVisibility(View.VISIBLE);
                                binding.tvBtSongname.setVisibility(View.GONE);
                                binding.tvInputInfo.setVisibility(View.GONE);
                            }else{
                                // Non-local inputs always hide the streaming badge, whatever
                                // changeSong set earlier.
                                binding.streamIcon.setVisibility(View.GONE);
                                if(SlidingApplication.getInstance().sysConfig.externInput==6){
                                    binding.tvSinger.setVisibility(View.GONE);
                                    binding.tvDetail.setVisibility(View.GONE);
                                    binding.ivMore.setVisibility(View.INVISIBLE);
                                    binding.llSeekbar.setVisibility(View.INVISIBLE);
                                    binding.rlMore.setVisibility(View.INVISIBLE);
                                    binding.rlPlaying.setVisibility(View.INVISIBLE);
                                    binding.tvInputInfo.setVisibility(View.VISIBLE);
                                    binding.tvBtSongname.setVisibility(View.INVISIBLE);
                                }else{
                                    binding.tvSinger.setVisibility(View.GONE);
                                    binding.tvDetail.setVisibility(View.GONE);
                                    binding.ivMore.setVisibility(View.INVISIBLE);
                                    binding.llSeekbar.setVisibility(View.INVISIBLE);
                                    binding.rlMore.setVisibility(View.INVISIBLE);
                                    binding.rlPlaying.setVisibility(View.INVISIBLE);
                                    binding.tvInputInfo.setVisibility(View.VISIBLE);
                                    binding.tvBtSongname.setVisibility(View.GONE);
                                }
                            }
    }

    /**
     * This picks the banner and background for the current song. For local playback it uses
     * covers, a request for a cover, or the "default" marker; for USB-to-PC and the external
     * inputs it uses a single marker string. It runs from setViewData and again from UPDATE_IMAGE
     * after each cover download.
     */
    private void updateBitmap() {
                            Log.i(TAG,"=========updateBitmap===========");
                            // The assignment refreshes curSong from playSongInfo before any branch
                            // reads it.
                            if ((curSong = application.playSongInfo.getCurSong()) == null) {
                                return;
                            }
                            if (SlidingApplication.getInstance().sysConfig.externInput==5) {
                                Log.d(TAG,"current is local play");
                                if (!SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                                    // An undetailed song appends "default" without clearing, so it
                                    // relies on the caller having emptied urls first, as
                                    // setViewData does.
                                    if (!curSong.isDetailed ) {
                                        Log.i(TAG,"DONOT LOAD SONG INFO!");
                                        urls.add("default");
                                        mReplaceBannerHelper.toReplaceView(binding.rlBanner, R.layout.replace_banner, urls,curSong.path,curSong.album,-1);
                                    } else {
                                        urls.clear();
                                        // Covers are used only when coverSelect names an existing
                                        // entry. For example, coverSelect 2 needs at least 3
                                        // covers. Otherwise the default banner is shown and the
                                        // background is cleared.
                                        if (curSong.coverSelect>=0&&curSong.albumCover.size()>=curSong.coverSelect+1) {
                                            Log.i(TAG,"cuurent  song uuidn = "+curSong.diskUuid);
                                            // Samba and "tmp" songs already hold usable cover
                                            // paths, so the whole list goes to the banner with
                                            // coverSelect as the starting page.
                                            if (curSong.diskUuid.equals(MusicConstant.SAMBAMUSIC)||curSong.diskUuid.equals("tmp")) {//samba
                                                Log.i(TAG,"This  all image path =  "+curSong.albumCover.get(0));
                                                urls.addAll(curSong.albumCover);
                                                setPointVisible(curSong.coverSelect);
                                                mReplaceBannerHelper.toReplaceView(binding.rlBanner, R.layout.replace_banner, urls,curSong.path,curSong.album,curSong.coverSelect);
                                            }else if(curSong.diskUuid.equals(MusicConstant.LOCALMUSIC)||curSong.diskUuid.equals(MusicConstant.BAIDUMUSIC)||curSong.diskUuid.equals(MusicConstant.AIRABLE)){//local image
                                                String localImage=curSong.albumCover.get(0);
                                                Log.i(TAG,"uuid is local image path =  "+localImage);
                                                Log.i(TAG,"uuid is baidu  coverSelect =  "+curSong.coverSelect);
                                                Log.i(TAG,"uuid is baidu  albumCover.size =  "+curSong.albumCover.size());

                                                if(!TextUtils.isEmpty(localImage)){
                                                    // A cover starting with "http" is shown straight
                                                    // from the list, and the first one is also loaded
                                                    // into the full-screen background.
                                                    if(localImage.startsWith("http")){
                                                        urls.addAll(curSong.albumCover);
                                                        setPointVisible(curSong.coverSelect);
                                                        mReplaceBannerHelper.toReplaceView(binding.rlBanner, R.layout.replace_banner, urls,curSong.path,curSong.album,curSong.coverSelect);
                                                        Log.i(TAG,"loading background...");
                                                        ImageLoaderUtil.getInstance().loadBigImage2(PlayMusicActivity.this, localImage,binding.ivBackground);
                                                    }else if(localImage.contains("/")){
                                                        Log.i(TAG,"Local music  device path ");
                                                        MsgProtocol.getInstance().getAlbumCover("",localImage,onGetPicture,0);//获取专辑图片
                                                    }
                                                    else {
                                                        getImageUrls(curSong.coverSelect);
                                                        setPointVisible(curSong.coverSelect);
                                                        if (urls.size()==0) {
                                                            Log.i(TAG,"Local music  image name ");
                                                            urls.add("default");
                                                            mReplaceBannerHelper.toReplaceView(binding.rlBanner, R.layout.replace_banner, urls,curSong.path,curSong.album,-1);
                                                            binding.ivBackground.setImageDrawable(null);
                                                        } else {
                                                            mReplaceBannerHelper.toReplaceView(binding.rlBanner, R.layout.replace_banner, urls,curSong.path,curSong.album,curSong.coverSelect);
                                                            if(urls.size()>0){
                                                                Log.i(TAG,"local music loading background...22222 path = "+urls.get(0));
                                                                ImageLoaderUtil.getInstance().loadBigImage2(PlayMusicActivity.this, urls.get(0),binding.ivBackground);
                                                            }
                                                        }
                                                    }
                                                }else{
                                                    Log.i(TAG,"uuid is local image path is null! ");
                                                }
                                            } else {//device
                                                Log.i(TAG,"device song info");
                                                Log.i(TAG,"cursong coverselect = "+curSong.coverSelect);
                                                getImageUrls(curSong.coverSelect);
                                                setPointVisible(curSong.coverSelect);
                                                if (urls.size()==0) {
                                                    Log.i(TAG,"USET DEFAULT IMG222222222!");
                                                    urls.add("default");
                                                    mReplaceBannerHelper.toReplaceView(binding.rlBanner, R.layout.replace_banner, urls,curSong.path,curSong.album,-1);
                                                    binding.ivBackground.setImageDrawable(null);
                                                } else {
                                                    for(String s:urls){
                                                        Log.i(TAG,"cover url = "+s);
                                                    }
                                                    mReplaceBannerHelper.toReplaceView(binding.rlBanner, R.layout.replace_banner, urls,curSong.path,curSong.album,curSong.coverSelect);
                                                    if(urls.size()>0){
                                                        Log.i(TAG,"loading background...22222 path = "+urls.get(0));
                                                        ImageLoaderUtil.getInstance().loadBigImage2(PlayMusicActivity.this, urls.get(0),binding.ivBackground);
                                                    }
                                                }
                                            }
                                        }else{
                                            Log.i(TAG,"USET DEFAULT IMG!");
                                            urls.add("default");
                                            mReplaceBannerHelper.toReplaceView(binding.rlBanner, R.layout.replace_banner, urls,curSong.path,curSong.album,-1);
                                            binding.ivBackground.setImageDrawable(null);
                                        }
                                    }
                                } else{
                                    urls.clear();
                                    urls.add("usb");
                                    mReplaceBannerHelper.toReplaceView(binding.rlBanner, R.layout.replace_banner, urls,curSong.path,curSong.album,-1);
                                }
                            } else {
                                // External inputs each show one marker. Input 0 uses "optial" on
                                // devModel 2 and "coaxial" otherwise, 1 uses "optial", 6
                                // "bluetooth" and 7 "i2s"; other values leave the banner
                                // unchanged.
                                switch (SlidingApplication.getInstance().sysConfig.externInput){
                                    case 0:
                                        if(SlidingApplication.getInstance().devModel==2){
                                            urls.clear();
                                            urls.add("optial");
                                            mReplaceBannerHelper.toReplaceView(binding.rlBanner, R.layout.replace_banner, urls,curSong.path,curSong.album,-1);
                                        }else {
                                            Log.d(TAG,"current coaxial play");
                                            urls.clear();
                                            urls.add("coaxial");
                                            mReplaceBannerHelper.toReplaceView(binding.rlBanner, R.layout.replace_banner, urls,curSong.path,curSong.album,-1);
                                        }
                                        break;
                                    case 7:
                                        Log.i(TAG,"current i2s play");
                                        urls.clear();
                                        urls.add("i2s");
                                        mReplaceBannerHelper.toReplaceView(binding.rlBanner, R.layout.replace_banner, urls,curSong.path,curSong.album,-1);
                                        break;
                                    case 1:
                                        Log.i(TAG,"current optial play");
                                        urls.clear();
                                        urls.add("optial");
                                        mReplaceBannerHelper.toReplaceView(binding.rlBanner, R.layout.replace_banner, urls,curSong.path,curSong.album,-1);
                                        break;
                                    case 6:
                                        Log.i(TAG,"current bluetooth play");
                                        urls.clear();
                                        urls.add("bluetooth");
                                        mReplaceBannerHelper.toReplaceView(binding.rlBanner, R.layout.replace_banner, urls,curSong.path,curSong.album,-1);
                                        break;
                                }
                            }
    }

    /**
     * This is the marker-only banner update used by UPDATE_INPUT_EXTERNAL when the input is not
     * local playback. Unlike updateBitmap, it works with no current song.
     */
    private void updateInputBitmap(){
                            Log.i(TAG,"----------updateInputBitmap------");
                            binding.ivBackground.setImageDrawable(null);
                            // Empty strings stand in for the song path and album when nothing is
                            // playing, so the helper call never gets them from a null song.
                            String songPath = curSong != null ? curSong.path : "";
                            String songAlbum = curSong != null ? curSong.album : "";
                            switch (SlidingApplication.getInstance().sysConfig.externInput){
                                // Input 5 changes the banner only in USB-to-PC mode; local
                                // playback is redrawn by setViewData instead.
                                case 5:
                                    if(SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                                        urls.clear();
                                        urls.add("usb");
                                        mReplaceBannerHelper.toReplaceView(binding.rlBanner, R.layout.replace_banner, urls, songPath, songAlbum, -1);
                                    }
                                    break;
                                case 0:
                                    Log.d(TAG,"current coaxial play");
                                   urls.clear();
                                   urls.add("coaxial");
                                   mReplaceBannerHelper.toReplaceView(binding.rlBanner, R.layout.replace_banner, urls,songPath,songAlbum,-1);
                                    break;
                                case 7:
                                    Log.d(TAG,"current I2S play");
                                    urls.clear();
                                    urls.add("i2s");
                                    mReplaceBannerHelper.toReplaceView(binding.rlBanner, R.layout.replace_banner, urls,songPath,songAlbum,-1);
                                    break;
                                case 1:
                                    Log.d(TAG,"current optial play");
                                    urls.clear();
                                    urls.add("optial");
                                    mReplaceBannerHelper.toReplaceView(binding.rlBanner, R.layout.replace_banner, urls,songPath,songAlbum,-1);
                                    break;
                                case 6:
                                    Log.d(TAG,"current bluetooth play");
                                    urls.clear();
                                    urls.add("bluetooth");
                                    mReplaceBannerHelper.toReplaceView(binding.rlBanner, R.layout.replace_banner, urls,songPath,songAlbum,-1);
                                    break;
                            }

    }

    /**
     * This shows one indicator per banner image, capped at five, and checks the dot at index. With
     * fewer than two images, all dots stay hidden. For example, 3 URLs and index 1 show dots 1 to
     * 3 with the second one checked.
     */
    private void setPointVisible(int index) {
                            for (int i = 0; i < points.size(); i++) points.get(i).setVisibility(View.GONE);
                            points.clear();
                            if (urls.size() < 2) {
                                Log.i(TAG,"urls.size() < 2 return!");
                                return;
                            }

                            // points is rebuilt from initPoints in order, so points.get(i) is the
                            // dot just added.
                            for (int i = 0; i < urls.size()&&i<5; i++) {
                                points.add(initPoints.get(i));
                                points.get(i).setVisibility(View.VISIBLE);
                                if (index == i) points.get(i).setChecked(true);
                                else points.get(i).setChecked(false);
                            }


    }

    /**
     * This turns the current song's first five cover names into local file paths, and asks the
     * player for any that are not yet stored. It then fills urls in display order starting at
     * selIndex and wrapping around.
     */
    private void getImageUrls(int selIndex) {
                            urls.clear();
                            Log.i(TAG,"getImageUrls ----images list size = "+ application.playSongInfo.getCurSong().albumCover.size());
                                String imageUrl1=""; String imageUrl2=""; String imageUrl3=""; String imageUrl4="";String imageUrl5="";
                                String albumImage1="";String albumImage2="";String albumImage3="";String albumImage4="";String albumImage5="";
                                // Only the first five entries of albumCover are read. Later covers
                                // never reach the banner.
                                for (int i = 0; i < application.playSongInfo.getCurSong().albumCover.size(); i++) {
                                    if(i==0)
                                        albumImage1 = application.playSongInfo.getCurSong().albumCover.get(i);
                                    if(i==1)
                                        albumImage2 = application.playSongInfo.getCurSong().albumCover.get(i);
                                    if(i==2)
                                        albumImage3 = application.playSongInfo.getCurSong().albumCover.get(i);
                                    if(i==3)
                                        albumImage4 = application.playSongInfo.getCurSong().albumCover.get(i);
                                    if(i==4)
                                        albumImage5 = application.playSongInfo.getCurSong().albumCover.get(i);
                                }
                                Log.i(TAG,"albumImage1 = "+albumImage1);
                                Log.i(TAG,"albumImage2 = "+albumImage2);
                                Log.i(TAG,"albumImage3 = "+albumImage3);
                                Log.i(TAG,"albumImage4 = "+albumImage4);
                                Log.i(TAG,"albumImage5 = "+albumImage5);

                                // Each non-empty name is looked up locally. A miss sends
                                // getAlbumCover tagged with the slot index 0 to 4, and
                                // onGetPicture schedules a redraw that calls this method again
                                // once the file arrives.
                                if(!TextUtils.isEmpty(albumImage1)) {
                                    imageUrl1=MsgProtocol.getInstance().getLocalPath(curSong.diskUuid,albumImage1);
                                    if(TextUtils.isEmpty(imageUrl1)){
                                        MsgProtocol.getInstance().getAlbumCover(curSong.diskUuid,albumImage1,onGetPicture,0);//获取专辑图片
                                    }
                                }
                                if(!TextUtils.isEmpty(albumImage2)) {
                                    imageUrl2=MsgProtocol.getInstance().getLocalPath(curSong.diskUuid,albumImage2);
                                    if(TextUtils.isEmpty(imageUrl2)){
                                        MsgProtocol.getInstance().getAlbumCover(curSong.diskUuid,albumImage2,onGetPicture,1);//获取专辑图片
                                    }
                                }
                                if(!TextUtils.isEmpty(albumImage3)) {
                                    imageUrl3=MsgProtocol.getInstance().getLocalPath(curSong.diskUuid,albumImage3);
                                    if(TextUtils.isEmpty(imageUrl3)){
                                        MsgProtocol.getInstance().getAlbumCover(curSong.diskUuid,albumImage3,onGetPicture,2);//获取专辑图片
                                    }
                                }
                                if(!TextUtils.isEmpty(albumImage4)) {
                                    imageUrl4=MsgProtocol.getInstance().getLocalPath(curSong.diskUuid,albumImage4);
                                    if(TextUtils.isEmpty(imageUrl4)){
                                        MsgProtocol.getInstance().getAlbumCover(curSong.diskUuid,albumImage4,onGetPicture,3);//获取专辑图片
                                    }
                                }
                                if(!TextUtils.isEmpty(albumImage5)) {
                                    imageUrl5=MsgProtocol.getInstance().getLocalPath(curSong.diskUuid,albumImage5);
                                    if(TextUtils.isEmpty(imageUrl5)){
                                        MsgProtocol.getInstance().getAlbumCover(curSong.diskUuid,albumImage5,onGetPicture,4);//获取专辑图片
                                    }
                                }
                                Log.i(TAG,"imageUrl1 = "+imageUrl1);
                                Log.i(TAG,"imageUrl2 = "+imageUrl2);
                                Log.i(TAG,"imageUrl3 = "+imageUrl3);
                                Log.i(TAG,"imageUrl4 = "+imageUrl4);
                                Log.i(TAG,"imageUrl5 = "+imageUrl5);
                                Log.i(TAG,"index = "+selIndex);
                                // From selIndex, the paths are appended up to the first later slot
                                // with no path, then the earlier slots are appended after them.
                                // Worked example for selIndex 1 with paths 1 to 3 present and 4
                                // missing: urls becomes [path2, getAlbumUrl(path3), path1].
                                String tempUrl="";
                                // Starting at slot 0 simply stops at the first gap. If slot 1 has
                                // no local path yet, urls holds only path1, which keeps the
                                // indicator dots hidden.
                                if (selIndex==0) {
                                    if(TextUtils.isEmpty(imageUrl1)){
                                        return;//表示这首图片还没获取到
                                    }
                                    urls.add(imageUrl1);
                                    if(TextUtils.isEmpty(imageUrl2)){
                                        return;//表示这首图片还没获取到
                                    }
                                    urls.add(imageUrl2);
                                    if(TextUtils.isEmpty(imageUrl3)){
                                        return;//表示这首图片还没获取到
                                    }
                                    urls.add(imageUrl3);
                                    if(TextUtils.isEmpty(imageUrl4)){
                                        return;//表示这首图片还没获取到
                                    }
                                    urls.add(imageUrl4);
                                    if(TextUtils.isEmpty(imageUrl5)){
                                        return;//表示这首图片还没获取到
                                    }
                                    urls.add(imageUrl5);
                                }else if(selIndex==1){
                                    urls.add(imageUrl2);
                                    if(TextUtils.isEmpty(imageUrl3)){
                                        urls.add(imageUrl1);
                                        return;//表示这首图片还没获取到
                                    }
                                    tempUrl= StringUtil.getAlbumUrl(imageUrl3);//唯一专辑图片
                                    urls.add(tempUrl);
                                    if(TextUtils.isEmpty(imageUrl4)){
                                        urls.add(imageUrl1);
                                        return;//表示这首图片还没获取到
                                    }
                                    urls.add(imageUrl4);
                                    if(TextUtils.isEmpty(imageUrl5)){
                                        urls.add(imageUrl1);
                                        return;//表示这首图片还没获取到
                                    }
                                    urls.add(imageUrl5);
                                    urls.add(imageUrl1);
                                }else if(selIndex==2){
                                    urls.add(imageUrl3);
                                    if(TextUtils.isEmpty(imageUrl4)){
                                        urls.add(imageUrl1);
                                        urls.add(imageUrl2);
                                        return;//表示这首图片还没获取到
                                    }
                                    urls.add(imageUrl4);
                                    if(TextUtils.isEmpty(imageUrl5)){
                                        urls.add(imageUrl1);
                                        urls.add(imageUrl2);
                                        return;//表示这首图片还没获取到
                                    }
                                    urls.add(imageUrl5);
                                    urls.add(imageUrl1);
                                    urls.add(imageUrl2);
                                }else if(selIndex==3){
                                    urls.add(imageUrl4);
                                    if(TextUtils.isEmpty(imageUrl5)){
                                        urls.add(imageUrl1);
                                        urls.add(imageUrl2);
                                        urls.add(imageUrl3);
                                        return;//表示这首图片还没获取到
                                    }
                                    urls.add(imageUrl5);
                                    urls.add(imageUrl1);
                                    urls.add(imageUrl2);
                                    urls.add(imageUrl3);
                                }else if(selIndex==4){
                                    urls.add(imageUrl5);
                                    urls.add(imageUrl1);
                                    urls.add(imageUrl2);
                                    urls.add(imageUrl3);
                                    urls.add(imageUrl4);
                                }
    }

    /**
     * Hardware volume keys adjust the player's volume instead of the phone's. Both are consumed by
     * returning true, even at the limit when no command is sent. Any other key goes to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
                            Log.i(TAG,"onKeyDown");
                            switch (keyCode) {
                                case KeyEvent.KEYCODE_VOLUME_UP:
                                    // Volume only goes up from below 200. The step comes from
                                    // sysConfig.volumeStep, where 1, 2, 4 and 6 are used as given
                                    // and any other value counts as 1. The result is clamped. For
                                    // example, 197 with step 6 reaches 203 and is cut to 200.
                                    if(currVolume<200) {
                                        Log.i(TAG,"KEYCODE_VOLUME_UP currVolume="+currVolume);
                                        int step = SlidingApplication.getInstance().sysConfig.volumeStep;
                                        switch (step) {
                                            case 1:
                                                currVolume += 1;
                                                break;
                                            case 2:
                                                currVolume += 2;
                                                break;
                                            case 4:
                                                currVolume += 4;
                                                break;
                                            case 6:
                                                currVolume += 6;
                                                break;
                                            default:
                                                Log.d(TAG,"Default step");
                                                currVolume +=1;
                                                break;
                                        }
                                        if(currVolume>200){
                                            currVolume = 200;
                                        }
                                        Log.i(TAG,"KEYCODE_VOLUME_UP currVolume="+currVolume);
                                        // onSetConfigListener is shared with play-mode changes, so
                                        // a successful volume set also queues UPDATE_PLAY_MODE
                                        // with arg1 0, which only redraws the mode icon without a
                                        // toast.
                                        MsgProtocol.getInstance().configSetVolume( currVolume,onSetConfigListener);
                                    }
                                    break;
                                case KeyEvent.KEYCODE_VOLUME_DOWN:
                                    // The step down mirrors volume up, then clamps at 0. For
                                    // example, 3 with step 4 gives -1, which is sent as 0.
                                    if(currVolume>0) {
                                        Log.i(TAG,"KEYCODE_VOLUME_DOWN currVolume="+currVolume);
                                        int step = SlidingApplication.getInstance().sysConfig.volumeStep;
                                        switch (step) {
                                            case 1:
                                                currVolume -= 1;
                                                break;
                                            case 2:
                                                currVolume -= 2;
                                                break;
                                            case 4:
                                                currVolume -= 4;
                                                break;
                                            case 6:
                                                currVolume -= 6;
                                                break;
                                            default:
                                                Log.d(TAG,"default step");
                                                currVolume -= 1;
                                                break;
                                        }
                                        if(currVolume<0){
                                            currVolume = 0;
                                        }
                                        Log.i(TAG,"start send cmd KEYCODE_VOLUME_DOWN currVolume="+currVolume);
                                        MsgProtocol.getInstance().configSetVolume(currVolume, onSetConfigListener);
                                    }

                                    break;
                                default:
                                    return super.onKeyDown(keyCode, event);
                            }
                            return true;
    }

    @Override
    public void onEventMainThread(MessageToAll messageToAll) {
                            super.onEventMainThread(messageToAll);
                            String message=messageToAll.getMessage();
                            if(TextUtils.isEmpty(message)){
                                return;
                            }
                            CmdParam cmdParam=messageToAll.getCmdParam();
                            if (message.equals("msg_update_player_status")) {
                                state= application.playSongInfo.getState();
                                if(handler!=null){
                                    handler.sendEmptyMessage(UPDATE_PLAYING);
                                }

                            }else if(message.equals("msg_update_time_position")){
                                // For time updates, param_int1 is the current position and
                                // param_int2 the length. They are stored first and drawn by
                                // UPDATE_TIME, subject to the drag lock.
                                currPlayTime=cmdParam.param_int1;
                                total=cmdParam.param_int2;
                                if(handler!=null){
                                    handler.sendEmptyMessage(UPDATE_TIME);
                                }
                            }
                            else if(message.equals("msg_update_song_change")){
                                Log.i(TAG,"Constant.MSG_UPDATE_SONG_CHANGE");
                                if(handler!=null){
                                    // changeSong runs directly so that the badge and
                                    // stream-context request start at once. The full redraw and
                                    // the time reset to zero follow through UPDATE_SONG_CHANGE.
                                    changeSong();
                                    handler.sendEmptyMessage(UPDATE_SONG_CHANGE);
                                }

                            }else if(message.equals("msg_update_play_mode")){
                                Log.i(TAG,"Constant.MSG_UPDATE_PLAY_MODE");
                                final Message msg = Message.obtain();
                                msg.what = UPDATE_PLAY_MODE;
                                // arg1 1 marks a mode change reported by the device, which shows
                                // the mode toast. The callback path sends arg1 0 and stays silent.
                                msg.arg1 = 1;
                                if(handler!=null){
                                    handler.sendMessage(msg);
                                }

                            }else if (message.equals("update_curr_play_bitmap")){
                                Log.i(TAG,"Constant.UPDATE_CURR_PLAY_BITMIP");
                                if(handler!=null){
                                    handler.sendEmptyMessage(UPDATE_IMAGE);
                                }

                            }else if(message.equals("msg_update_device")){
                                // A device update redraws only when getConn() is 1, and it does so
                                // through the deferred initData.
                                if(messageToAll.getConn() ==1){
                                    initData();
                                }
                            }else if(message.equals("msg_update_play_song_info")){
                                setViewData();
                            }else if(message.equals("msg_update_input_info")){
                                // The input's type string, first value and sample rate are packed
                                // into obj, arg1 and arg2, and unpacked in UPDATE_INPUT_INFO for
                                // setInputData.
                                Message msg = Message.obtain();
                                msg.what = UPDATE_INPUT_INFO;
                                msg.obj = cmdParam.param_str;
                                msg.arg1 = cmdParam.param_int1;
                                msg.arg2 = cmdParam.param_int2;
                                if(handler!=null){
                                    handler.sendMessage(msg);
                                }
                            }else if(message.equals("msg_update_input_external")){
                                if(handler!=null){
                                    handler.sendEmptyMessage(UPDATE_INPUT_EXTERNAL);
                                }
                            }else if (message.equals("msg_update_favorite_list")){
                                Log.i(TAG,"Event bus ---->Constant.MSG_UPDATE_FAVORITE_LIST");
                                if(handler!=null){
                                    handler.sendEmptyMessage(UPDATE_FAVORITE_STATE);
                                }
                            }else if( message.equals("msg_update_system_config")){
                                Log.i(TAG,"Event bus ---->Constant.MSG_UPDATE_SYSTEM_CONFIG");
                                if(handler!=null){
                                    handler.sendEmptyMessage(UPDATE_VOLUME_VALUE);
                                }
                            }else if(message.equals("msg_update_system_volume")){
                                Log.i(TAG,"Event bus ---->Constant.MSG_UPDATE_SYSTEM_VOLUME");
                                // Only the local step base is resynced here; the volume bar and dB
                                // label follow a msg_update_system_config event through
                                // UPDATE_VOLUME_VALUE.
                                currVolume = SlidingApplication.getInstance().sysConfig.volume;
                            }else if(message.equals("msg_update_bluetooth_info")){
                                Log.i(TAG,"Event bus ---->Constant.MSG_UPDATE_BLUETOOTH_INFO");
                                // Bluetooth info is forwarded only while input 6 is active and
                                // both option and value are non-empty. It is handled the same way
                                // as the replies to the queries made in onResume.
                                if(SlidingApplication.getInstance().sysConfig.externInput == 6 && !TextUtils.isEmpty(cmdParam.param_str) && !TextUtils.isEmpty(cmdParam.param_str2)){
                                    BluetoothInfo info = new BluetoothInfo();
                                    info.option = cmdParam.param_str;
                                    info.context = cmdParam.param_str2;
                                    Message msg = Message.obtain();
                                    msg.what = UPDATE_BLUETOOTH_INFO;
                                    msg.obj = info;
                                    handler.sendMessage(msg);
                                }
                            }
    }
    /**
     * This sets the volume bar and the dB label from sysConfig.volume, not from currVolume.
     */
    public void updateVolumeVal() {
                            if(binding.pbVolume !=null){
                                Log.i(TAG,"UPDATE_CONFIG_INFO SET VOL = "+SlidingApplication.getInstance().sysConfig.volume);
                                binding.pbVolume.setProgress(SlidingApplication.getInstance().sysConfig.volume);

                                // The 0 to 200 volume is mapped linearly onto -100 to 0 dB as
                                // 100*(v-200)/200. For example, 200 shows 0.0dB, 150 shows -25.0dB
                                // and 0 shows -100.0dB. The decimal separator follows the default
                                // locale.
                                String db= String.format(Locale.getDefault(),"%.1fdB",100F*(SlidingApplication.getInstance().sysConfig.volume-200)/200F);
                                binding.volumVal.setText(db);
                            }
    }

    @Override
    protected void onDestroy() {
                            super.onDestroy();
                            Log.i(TAG,"----onDestroy-----");
                            stopThread();
                            // Pending messages are removed and the field is set to null. Protocol
                            // and network callbacks that finish later see the null and skip
                            // posting, except the Bluetooth-info event branch, which posts without
                            // that check.
                            if(handler!=null){
                                handler.removeCallbacksAndMessages(null);
                                handler=null;
                            }
                            // The application-held playmusicView outlives this activity. It is
                            // removed from its parent here because a view that still has a parent
                            // cannot be set as another activity's content.
                            if(SlidingApplication.getInstance().playmusicView!=null){
                                if(SlidingApplication.getInstance().playmusicView.getParent()!=null){
                                    ((ViewGroup)SlidingApplication.getInstance().playmusicView.getParent()).removeView(SlidingApplication.getInstance().playmusicView);
                                }
                            }
    }

    @Override
    public void finish() {
                            // The exit animation slides the screen out downward, matching the
                            // entry animation set in onCreate.
                            super.finish();
                            overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }

    @Override
    public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.media_back:
                                case R.id.btn_back:

                                    finish();
                                    break;
                                case R.id.iv_more:
                                    if(curSong==null){
                                        return;
                                    }
                                    // Airable songs open the stream menu, which needs the track
                                    // built by getStreamSongInfo. Other songs open the device
                                    // menu, seeded with the isFavorite value copied in
                                    // setViewData.
                                    if( curSong.diskUuid.equals(MusicConstant.AIRABLE)){
                                        Log.i(TAG,"song filename = "+curSong.filename);
                                        Log.i(TAG,"song title = "+curSong.title);
                                        Log.i(TAG,"song path = "+curSong.path);
                                        Log.i(TAG,"song cuepath = "+curSong.cuePath);
                                        if(track ==null){
                                            Toast.makeText(mContext, "Get song info failed!", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        playMoreAirablePopupWindow = new PlayMoreAirablePopupWindow(mContext, this,track);
                                        playMoreAirablePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                                    }else{
                                        playMorePopupWindow = new PlayMorePopupWindow(PlayMusicActivity.this, this, curSong,isFavorite);
                                        playMorePopupWindow.setOnDismissListener(this);
                                        playMorePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                                    }
                                    break;
                                case R.id.iv_play_mode://循环模式
                                    setPlayMode();
                                    break;
                                case R.id.iv_settings:
                                    Log.i(TAG,"You  click play settigs!");
                                    startActivity(new Intent(PlayMusicActivity.this, QuickSettingActivity.class));
                                    break;
                                case R.id.iv_play_list:
                                    Log.i(TAG,"You  click play list!");
                                    if(ClickUtil.isFastDoubleClick(PlayMusicActivity.this)){
                                        return;
                                    }
                                    // The shared play-list sheet is removed first if it is still
                                    // attached, so show can add it again. A fast double tap is
                                    // ignored by ClickUtil.
                                    if( application.mPlayListBottomDialogFragment!=null){
                                        if(application.mPlayListBottomDialogFragment.isAdded()) {
                                            getSupportFragmentManager().beginTransaction().remove(application.mPlayListBottomDialogFragment).commit();
                                        }
                                        application.mPlayListBottomDialogFragment.show(getSupportFragmentManager(), "PlayListBottomDialogFragment");
                                    }
                                    break;
                                case R.id.iv_collect://收藏
                                    Log.i(TAG,"You  click play collect!");
                                    if(application.playSongInfo.getCurSong()==null||TextUtils.isEmpty( application.playSongInfo.getCurSong().path)){
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.fail_to_add), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // The favourite list held by the application is updated
                                    // immediately, while the stored favourite flag is updated only
                                    // when the protocol callback reports success. The heart icon
                                    // changes when a favourite-list event or a redraw queues
                                    // UPDATE_FAVORITE_STATE.
                                    if( application.mToolsUtil.isFavorite( application.playSongInfo.getCurSong())){
                                        Log.d(TAG,"You cancel favorite!");
                                        addSongList.clear();
                                        addSongList.add( application.playSongInfo.getCurSong());
                                        MsgProtocol.getInstance().removeFromPlaylist( "favorite",addSongList,onDelFromFavoritelistListener);
                                        SlidingApplication.getInstance().favoritelist.remove(application.playSongInfo.getCurSong());
                                    }
                                    else{
                                        Log.d(TAG,"You add favorite!");
                                        addSongList.clear();
                                        addSongList.add( application.playSongInfo.getCurSong());
                                        MsgProtocol.getInstance().addToPlaylist("favorite", 0,addSongList,onSetToFavoritelistListener);
                                        SlidingApplication.getInstance().favoritelist.add( application.playSongInfo.getCurSong());
                                    }
                                    break;
                                case R.id.iv_media_next:
                                    MsgProtocol.getInstance().mediaNext(null);
                                    break;
                                case R.id.iv_media_prev:
                                    MsgProtocol.getInstance().mediaPrev(null);
                                    break;
                                case R.id.iv_media_play:
                                    MsgProtocol.getInstance().mediaPlayPause(null);
                                    break;
                                case R.id.iv_volume_icon:
                                    Log.i(TAG,"Click 音量-");
                                    Log.i(TAG,"音量- currVolume = "+currVolume);
                                    // The on-screen minus button uses the same step rules and
                                    // lower clamp as the volume-down key, but sends with no
                                    // callback, so no mode-icon refresh follows.
                                    int step = SlidingApplication.getInstance().sysConfig.volumeStep;
                                    switch (step) {
                                        case 1:
                                            currVolume -= 1;
                                            break;
                                        case 2:
                                            currVolume -= 2;
                                            break;
                                        case 4:
                                            currVolume -= 4;
                                            break;
                                        case 6:
                                            currVolume -= 6;
                                            break;
                                        default:
                                            Log.d(TAG,"default step");
                                            currVolume -= 1;
                                            break;
                                    }
                                    if(currVolume<0){
                                        currVolume = 0;
                                    }
                                    Log.i(TAG,"start send cmd KEYCODE_VOLUME_DOWN currVolume="+currVolume);
                                    MsgProtocol.getInstance().configSetVolume(currVolume, null);
                                    break;
                                case R.id.iv_volume_add:
                                    Log.i(TAG,"Click 音量+");
                                    Log.i(TAG,"音量+ currVolume = "+currVolume);
                                    // The plus button mirrors the volume-up key, clamping at 200,
                                    // and also sends with no callback.
                                    int step1 = SlidingApplication.getInstance().sysConfig.volumeStep;
                                    switch (step1) {
                                        case 1:
                                            currVolume += 1;
                                            break;
                                        case 2:
                                            currVolume += 2;
                                            break;
                                        case 4:
                                            currVolume += 4;
                                            break;
                                        case 6:
                                            currVolume += 6;
                                            break;
                                        default:
                                            Log.d(TAG,"Default step");
                                            currVolume +=1;
                                            break;
                                    }
                                    if(currVolume>200){
                                        currVolume = 200;
                                    }
                                    Log.i(TAG,"KEYCODE_VOLUME_UP currVolume="+currVolume);
                                    MsgProtocol.getInstance().configSetVolume( currVolume,null);

                                    break;
                            }
    }

    /**
     * This handler is created with the activity, so it runs on the thread that built it. Every
     * screen update from events and asynchronous callbacks goes through it, one case per code.
     * onDestroy clears it and sets it to null.
     */
    private Handler handler = new Handler() {
                            public void handleMessage(android.os.Message msg) {
                                super.handleMessage(msg);
                                switch (msg.what) {
                                    case UPDATE_PLAYING:
                                        Log.i(TAG,"UPDATE_PLAYING");
                                        // The icon depends only on the stored state string, which
                                        // event and redraw code set before queueing this message.
                                        if(state.equals("playing")){
                                            Log.d(TAG,"UPDATE_PLAYING = playing_play_btn_bg");
                                            binding.ivMediaPlay.setImageResource(R.drawable.playing_play_btn_bg);

                                        }else{
                                            Log.d(TAG,"UPDATE_PLAYING = playing_pause_btn_bg");
                                            binding.ivMediaPlay.setImageResource(R.drawable.playing_pause_btn_bg);
                                        }
                                        break;
                                    case UPDATE_PLAY_MODE:
                                        Log.i(TAG,"recv------UPDATE_PLAY_MODE------msg!");
                                        if(msg.arg1==1) {
                                            updatePlayMode(true);
                                        }else{
                                            updatePlayMode(false);
                                        }
                                        break;
                                    case UPDATE_TIME:
                                        setSeekBarProgress();
                                        break;
                                    // After the full redraw, the time label and bar are forced
                                    // back to zero, so the new song starts from 00:00 whatever
                                    // time playSongInfo held.
                                    case UPDATE_SONG_CHANGE:
                                        Log.i(TAG,"UPDATE_SONG_INFO");
                                        setViewData();
                                        binding.curPlayTime.setText("00:00");
                                        binding.seekPositionSlide.setProgress(0);
                                        break;
                                    case UPDATE_IMAGE:
                                        Log.i(TAG,"Fresh album image!");
                                        updateBitmap();
                                        break;
                                    case UPDATE_SONG_INFO:
                                        setSongInfo();
                                        break;
                                    case UPDATE_INPUT_INFO:
                                        String type = (String) msg.obj;
                                        int param1 = msg.arg1;
                                        int sampleRate = msg.arg2;
                                        setInputData(type,param1,sampleRate);
                                        break;
                                    // The control set is switched first. External inputs and
                                    // USB-to-PC then only swap the banner marker, while a return
                                    // to local playback needs the full setViewData redraw.
                                    case UPDATE_INPUT_EXTERNAL:
                                        Log.i(TAG,"RECV UPDATE_INPUT_EXTERNAL MSG");
                                        updateShowUI();
                                        if(SlidingApplication.getInstance().sysConfig.externInput!=5 ||SlidingApplication.getInstance().sysConfig.usbAudioToPC){
                                            updateInputBitmap();
                                        }else{
                                            setViewData();
                                        }
                                        break;
                                    // The heart reflects mToolsUtil.isFavorite for the current
                                    // song, so it follows the application favourite list that the
                                    // click handlers edit directly.
                                    case UPDATE_FAVORITE_STATE://收藏状态
                                        Log.i(TAG,"update favorite image!");
                                        if( application.mToolsUtil.isFavorite( application.playSongInfo.getCurSong())){
                                            binding.ivCollect.setImageResource(R.mipmap.icon_pop_favourite_sel);
                                        }else{
                                            binding.ivCollect.setImageResource(R.mipmap.icon_pop_favourite);
                                        }
                                        break;
                                    case  RELOAD_STREAM_SONG_INFO:
                                        Log.i(TAG,"RECV RELOAD_STREAM_SONG_INFO MSG");
                                        getStreamSongInfo();
                                        break;
                                    case  UPDATE_VOLUME_VALUE:
                                        updateVolumeVal();
                                        break;
                                    case UPDATE_BLUETOOTH_INFO:
                                        // A codec reply is stored and makes tvInputInfo visible
                                        // but does not change its text. A sample-rate reply then
                                        // writes "codec | rate", for example "AAC | " plus the
                                        // formatted 48000 with KHz.
                                        BluetoothInfo info = (BluetoothInfo) msg.obj;
                                        if (info!=null && !TextUtils.isEmpty(info.option) && !TextUtils.isEmpty(info.context)) {
                                            Log.i(TAG,"BT option = "+info.option);
                                            Log.i(TAG,"BT context = "+info.context);
                                            switch (info.option) {
                                                case "codec":
                                                    if(!TextUtils.isEmpty(info.context)){
                                                        bt_format=info.context;
                                                        binding.tvInputInfo.setVisibility(View.VISIBLE);
                                                    }else{
                                                        binding.tvInputInfo.setVisibility(View.GONE);
                                                    }
                                                    break;
                                                case "samplerate":
                                                    // A rate that is not all digits is ignored. A rate
                                                    // of 0 shows the fixed "AAC|44.1KHz" text.
                                                    if (TextUtils.isDigitsOnly(info.context)) {
                                                        bt_samp=Integer.parseInt(info.context);
                                                        if(bt_samp>0){
                                                            String sampRateUnit = "Hz";
                                                            if(bt_samp>1000000){
                                                                sampRateUnit = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(bt_samp)+"MHz";
                                                            }else if(bt_samp>1000&&bt_samp<1000000){
                                                                sampRateUnit = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(bt_samp)+"KHz";
                                                            }
                                                            Log.i(TAG,"sampRate:"+bt_samp);
                                                            String bt_info=bt_format+" | "+ sampRateUnit;
                                                            binding.tvInputInfo.setText(bt_info);
                                                        }else{
                                                            binding.tvInputInfo.setText("AAC|44.1KHz");
                                                        }
                                                    }
                                                    break;
                                            }
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
    };

    /**
     * This is shared by play-mode and volume commands. Success queues a silent mode-icon refresh,
     * and failure only logs.
     */
    private PlayerManage.SetConfigCb onSetConfigListener = new PlayerManage.SetConfigCb() {
        @Override
        public int onSetConfig(IMsgModuleConstants.TransmitStatus status) {
            if(status == IMsgModuleConstants.TransmitStatus.status_success){
                Log.i(TAG,"set play mode success!");
                final Message msg = Message.obtain();
                msg.what = UPDATE_PLAY_MODE;
                msg.arg1=0;
                if(handler!=null){
                    handler.sendMessage(msg);
                }

            }else{
                Log.i(TAG,"set play mode failed!");
            }
            return 0;
        }
    };

    /**
     * The stored favourite flag is cleared only when the device confirms the removal.
     */
    private PlayerManage.SetPlaylistCb onDelFromFavoritelistListener= new PlayerManage.SetPlaylistCb(){
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            if(status == IMsgModuleConstants.TransmitStatus.status_success){
                Log.i(TAG,"del PLAY LIST SUCCESS");
                application.playSongInfo.setIsFavorite(0);
            }else{
                Log.i(TAG,"del PLAY LIST failed!");
            }
            return 0;
        }
    };

    /**
     * The stored favourite flag is set only when the device confirms the addition.
     */
    private PlayerManage.SetPlaylistCb onSetToFavoritelistListener= new PlayerManage.SetPlaylistCb(){
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            if(status == IMsgModuleConstants.TransmitStatus.status_success){
                Log.i(TAG,"SET PLAY LIST SUCCESS");
                application.playSongInfo.setIsFavorite(1);
            }else{
                Log.i(TAG,"SET PLAY LIST failed!");
            }
            return 0;
        }
    };

    /**
     * This reports the outcome of a playlist addition as a toast.
     */
    private PlayerManage.SetPlaylistCb onSetPlaylistListener= new PlayerManage.SetPlaylistCb(){
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            if(status == IMsgModuleConstants.TransmitStatus.status_success){
                Log.i(TAG,"SET PLAY LIST SUCCESS");
                Toast.makeText(mContext, mContext.getResources().getString(R.string.successfully_added), Toast.LENGTH_SHORT).show();
            }else{
                Log.i(TAG,"SET PLAY LIST failed!");
                Toast.makeText(mContext, mContext.getResources().getString(R.string.fail_to_add), Toast.LENGTH_SHORT).show();
            }
            return 0;
        }
    };
    /**
     * This handles the answer to parseSong from setViewData. An empty or null list, a timeout or a
     * failure leaves the screen as it was.
     */
    private FileManage.ParseSongCb onParseSong = new FileManage.ParseSongCb() {
        @Override
        public int onParseSong(List<SongInfo> songs, Object param, IMsgModuleConstants.TransmitStatus status) {
            Log.i(TAG, "onParseSong:param =  "+param );
            Log.i(TAG,"onParseSong:status =  " + status);
            if (songs == null || songs.size() == 0) {
                Log.i(TAG,"onParseSong:songs == null ");
                return 0;
            }
            Log.i(TAG,"onParseSong:song list size =  " + songs.size());
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                long startTime = System.currentTimeMillis();
                int i = 0;
                for (SongInfo song : songs) {

                        // When several songs come back, the one whose track equals the requested
                        // index becomes curSong, but no redraw is queued from this branch.
                        if (songs.size() > 1) {
                            Log.i(TAG,"onParseSong["+i+"]" + ":" + song.filename + ", " + song.title);
                            int curIndex= (int) param;
                            if(song.track ==curIndex){
                                curSong=song;
                            }
                        } else { // 播放歌曲的详细信息
                            Log.i(TAG,"onParseSong:" + song.filename + ", " + song.title);
                            Log.i(TAG,"onParseSong:path = " + song.path);
                            Log.i(TAG,"onParseSong:fileType = " + song.fileType);
                            Log.i(TAG,"onParseSong:cover select = " + song.coverSelect);
                            Log.i(TAG,"onParseSong:isdetailed = " + song.isDetailed);
                            curSong = song;
                            if(handler!=null){
                                handler.sendEmptyMessage(UPDATE_SONG_INFO);
                            }

                        }


                    i++;
                }
            }
            else if (status == IMsgModuleConstants.TransmitStatus.status_timeout) {
                Log.i(TAG,"onParseSong : time out");
            }
            Log.i(TAG,"onParseSong : finish!");
            return 0;
        }
    };
    /**
     * This runs when a requested cover file has downloaded. If the file now resolves locally, a
     * banner redraw is scheduled; a missing file or a failed status is ignored.
     */
    private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb() {
        @Override
        public int onGetPicture(String uuid, String localPath, Object param, IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG,"uuid:" + uuid + ", filename:" + localPath+", index = "+param);
                String albumPath = MsgProtocol.getInstance().getLocalPath(uuid, localPath);
                Log.i(TAG,"Find album path = "+albumPath);
                if (!TextUtils.isEmpty(albumPath)) {// 图片已经存在, 直接刷新显示
                    // For uuid "tmp", the current song is re-tagged and the resolved path is
                    // written into the cover slot named by param. This sends later updateBitmap
                    // passes down the samba/tmp branch, which uses the stored paths directly.
                    if(uuid.equals("tmp")) {
                        application.playSongInfo.getCurSong().diskUuid=uuid;
                        int index= (int) param;
                        application.playSongInfo.getCurSong().albumCover.set(index, albumPath);//添加专辑图片路径
                    }
                    if(handler!=null){
                        // Any pending redraw is replaced by one 100 ms out, so up to five cover
                        // downloads landing close together cause a single updateBitmap.
                        handler.removeMessages(UPDATE_IMAGE);
                        handler.sendEmptyMessageDelayed(UPDATE_IMAGE, 100);
                    }

                }
            }

            return 0;
        }
    };
    /**
     * This re-enables seek bar updates after a drag. It is posted after 2000 ms when a seek is
     * sent, and immediately when the thumb was released at the end.
     */
    public final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            isUpdateSeekbar = true;
        }
    };
    @Override
    public void menuClick(View v, SongInfo song) {
                            Log.i(TAG,"-----------"+v.getId());
                            switch (v.getId()) {
                                case R.id.rl_music_info://歌曲信息
                                    SongInfoWindow songInfoWindow;
                                    songInfoWindow = new SongInfoWindow(mContext);
                                    songInfoWindow.setDetailInfo(song);
                                    songInfoWindow.setOnDismissListener(this);
                                    songInfoWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                                    break;
                                case R.id.rl_add_love://添加我喜爱中
                                    if(curSong==null){
                                        return;
                                    }
                                    if(TextUtils.isEmpty(application.playSongInfo.getCurSong().path)){
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.fail_to_add), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // The favourite toggle sends with no callback, so the stored
                                    // favourite flag is left as it was. The application list is
                                    // edited at once.
                                    if(SlidingApplication.getInstance().mToolsUtil.isFavorite(song)){
                                        Log.d(TAG,"del song from favorites");
                                        addSongList.clear();
                                        addSongList.add(song);
                                        MsgProtocol.getInstance().removeFromPlaylist( "favorite",addSongList,null);
                                        // Only the first entry matching the filename, track,
                                        // diskUuid and path is removed. A duplicate further down
                                        // stays in the list.
                                        Iterator<SongInfo> iterator = SlidingApplication.getInstance().favoritelist.iterator();
                                        while (iterator.hasNext()) {
                                            SongInfo songInfo = iterator.next();
                                            if (songInfo.filename.equals(song.filename)
                                                    && songInfo.track == song.track
                                                    && songInfo.diskUuid.equals(song.diskUuid)
                                                    && songInfo.path.equals(song.path)) {
                                                iterator.remove();
                                                break;
                                            }
                                        }
                                    }else{
                                        Log.d(TAG,"add song to favorites");
                                        addSongList.clear();
                                        addSongList.add(song);
                                        MsgProtocol.getInstance().addToPlaylist("favorite", 0,addSongList,null);
                                        SlidingApplication.getInstance().favoritelist.add(song);
                                    }
                                    break;
                                case R.id.rl_add_manage_song://添加至歌单
                                    // Adding to a song sheet requires the current song to have a
                                    // path. The popup receives the shared single-song list, which
                                    // a later menu pick clears and refills.
                                    if(TextUtils.isEmpty(application.playSongInfo.getCurSong().path)){
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.fail_to_add), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    addSongList.clear();
                                    addSongList.add(song);
                                    addSongSheetPopupWindow = new AddSongSheetPopupWindow(mContext,addSongList);
                                    addSongSheetPopupWindow.setOnDismissListener(this);
                                    addSongSheetPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                                    break;
                                case R.id.rl_find_album://查找专辑
                                    if(song==null){
                                        Log.i(TAG,"song is null");
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.unable_album_info), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // Album lookup is refused while the application refresh flag
                                    // is set, or when the album is empty or "unknown", each with
                                    // its own toast.
                                    if(application.refresh){
                                        Log.i(TAG,"application.refresh = true");
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.ref_data_album_info), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if(TextUtils.isEmpty(song.album)||song.album.equals("unknown")){
                                        Log.i(TAG,"song album === unknown");
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.no_album_info), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    Log.i(TAG,"song album ="+song.album);
                                    startAlbumActivity(song);
                                    break;
                            }
    }

    /**
     * This opens SortsActivity with the song's album, first cover (or an empty string), artist,
     * genre and diskUuid, with extra_type_key set to 2.
     */
    private void startAlbumActivity(SongInfo song) {
                            Intent intent = new Intent(mContext, SortsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("extra_type_key", 2);
                            Log.i(TAG,"song.getAlbum()="+song.album);
                            bundle.putString("extra_type_value", song.album);
                            if (song.albumCover.size()>0) {
                                bundle.putString("extra_type_url", song.albumCover.get(0));
                            }else{
                                bundle.putString("extra_type_url","");
                            }
                            bundle.putString("extra_type_artist", song.artist);
                            bundle.putString("extra_type_genre", song.genre);
                            bundle.putString("extra_type_disk_uuid", song.diskUuid);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
    }

    @Override
    public void trackMenuClick(View v, PlayListInfo.ContentBean.EntriesBean track) {
                            Log.i(TAG, "-----trackMenuClick-----");
                            if(track==null){
                                Log.i(TAG, "Track is null!");
                                return;
                            }
                            String addUrl="";
                            String removeUrl="";
                            switch (v.getId()) {
                                case R.id.rl_music_info://歌曲信息
                                    SongInfoWindow songInfoWindow;
                                    songInfoWindow = new SongInfoWindow(mContext);
                                    // The details window is fed the current device song, not the
                                    // stream track passed in.
                                    songInfoWindow.setDetailInfo(application.playSongInfo.getCurSong());
                                    songInfoWindow.setOnDismissListener(this);
                                    songInfoWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                                    break;
                                case R.id.rl_addto_tidal_playlist://添加到歌单
                                    Log.i(TAG, "Click add to playlist");
                                    // When the track already offers a remove action, the remove
                                    // URL is called directly. Otherwise the add-to-list popup
                                    // opens with the insert URL, and when there is no insert
                                    // action a failure toast is shown.
                                    if(track.getActions()!=null&&track.getActions().getPlaylist()!=null&&track.getActions().getPlaylist().getActions()!=null){
                                        bRemove=false;
                                        if(track.getActions().getPlaylist().getActions().getRemove()!=null){
                                            removeUrl=track.getActions().getPlaylist().getActions().getRemove().getUrl();
                                            bRemove=true;
                                        }
                                        Log.i(TAG,"rl_addto_tidal_playlist   removeUrl = "+removeUrl);
                                        if(bRemove){
                                            Log.i(TAG, "this is a remove action!");
                                            if(!TextUtils.isEmpty(removeUrl)){
                                                AirableApi.getInstance().getTidalInstance().addtoPlaylistAction(removeUrl, new MyCallback<ActionInfo>() {
                                                    @Override
                                                    public void onSuccess(ActionInfo result) {
                                                       Log.i(TAG,"addtoPlaylistAction Success");
                                                       Toast.makeText(mContext, "Remove from favourites success!", Toast.LENGTH_SHORT).show();
                                                    }
                                                    @Override
                                                    public void onFailure(Call<ActionInfo> call, Throwable throwable) {
                                                        super.onFailure(call, throwable);
                                                        Log.i(TAG,"Remove from playlist failed!");
                                                        Toast.makeText(mContext, "Remove from playlist failed!", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }else{
                                                Log.i(TAG, "remove action , url is null!");
                                                if(bRemove){
                                                    Toast.makeText(mContext, "Remove from playlist failed!", Toast.LENGTH_SHORT).show();
                                                }else{
                                                    Toast.makeText(mContext, "Add to playlist failed!", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }else{
                                            Log.i(TAG, "this is a add action , Show add to playlist dialog!");
                                            if(track.getActions().getPlaylist().getActions().getInsert()==null){
                                                Toast.makeText(mContext, "Add to playlist failed!", Toast.LENGTH_SHORT).show();
                                                break;
                                            }
                                            addToStreamListPopupWindow = new AddToStreamListPopupWindow(mContext,track.getActions().getPlaylist().getActions().getInsert().getUrl());
                                            addToStreamListPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                                        }
                                    }else{
                                        Log.i(TAG, "action add to tidal playlist url is null");
                                    }
                                    break;
                                case R.id.rl_goto_artist:
                                    Log.i(TAG, "Click go to artist");
                                    if(track.getArtist()!=null){
                                        PlayListInfo.ContentBean.EntriesBean entriesBean=new PlayListInfo.ContentBean.EntriesBean();
                                        entriesBean.setTitle(track.getArtist().getTitle());
                                        entriesBean.setUrl(track.getArtist().getUrl());
                                        entriesBean.setImages(track.getImages());
                                        Intent intent=new Intent(PlayMusicActivity.this, StreamArtistActivity.class);
                                        intent.putExtra("artist",entriesBean);
                                        startActivity(intent);
                                    }else{
                                        Log.i(TAG, "NO artist info!!");
                                        Toast.makeText(mContext, "The artist is unknown and cannot be viewed!", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case R.id.rl_addto_tidal_favourites://添加到喜爱歌曲
                                    Log.i(TAG, "Click add to favourites");
                                    if(track.getActions()!=null&&track.getActions().getCollection()!=null&&track.getActions().getCollection().getActions()!=null){
                                        bRemove=false;
                                        // Remove is chosen over insert when both exist, and
                                        // bRemove records which one was chosen for the toasts.
                                        // With neither action present, addUrl stays empty and the
                                        // failure toast is shown.
                                        if(track.getActions().getCollection().getActions().getRemove()!=null){
                                            addUrl=track.getActions().getCollection().getActions().getRemove().getUrl();
                                            bRemove=true;
                                        }
                                        else if(track.getActions().getCollection().getActions().getInsert()!=null){
                                            addUrl=track.getActions().getCollection().getActions().getInsert().getUrl();
                                        }
                                        Log.i(TAG,"rl_addto_tidal_favourites   addUrl = "+addUrl);
                                        if(!TextUtils.isEmpty(addUrl)){
                                            AirableApi.getInstance().getTidalInstance().addtoPlaylistAction(addUrl, new MyCallback<ActionInfo>() {
                                                @Override
                                                public void onSuccess(ActionInfo result) {
                                                    Log.i(TAG,"addtoPlaylistAction Success");
                                                    if(bRemove){
                                                        Toast.makeText(mContext, "Remove from favourites success!", Toast.LENGTH_SHORT).show();
                                                    }else{
                                                        Toast.makeText(mContext, "Add to favourites success!", Toast.LENGTH_SHORT).show();
                                                    }
                                                    // After a change, the track is fetched again so its
                                                    // stored actions flip between insert and remove. A
                                                    // refresh event is then posted, and any open
                                                    // StreamPlaylistActivity is handed the new actions
                                                    // for this track's URL.
                                                    getStreamSongInfo();
                                                    Log.i(TAG,"SEND Constant.REFRESH_STREAM_DATA ...");
                                                    EventBus.getDefault().post(new MessageToAll("refreswh_stream_data", null));
                                                    if(StreamPlaylistActivity.instance!=null){
                                                        StreamPlaylistActivity.instance.freshSongList(track.getUrl(),result.getContext().getActions());
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<ActionInfo> call, Throwable throwable) {
                                                    super.onFailure(call, throwable);
                                                    Log.i(TAG,"addtoPlaylistAction failed!");
                                                    if(bRemove){
                                                        Toast.makeText(mContext, "Remove from favourites failed!", Toast.LENGTH_SHORT).show();
                                                    }else{
                                                        Toast.makeText(mContext, "Add to favourites failed!", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                        }else{
                                            if(bRemove){
                                                Toast.makeText(mContext, "Remove from favourites failed!", Toast.LENGTH_SHORT).show();
                                            }else{
                                                Toast.makeText(mContext, "Add to favourites failed!", Toast.LENGTH_SHORT).show();
                                            }
                                            Toast.makeText(mContext, "Add to playlist failed!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    else{
                                        if(bRemove){
                                            Toast.makeText(mContext, "Remove from favourites failed!", Toast.LENGTH_SHORT).show();
                                        }else{
                                            Toast.makeText(mContext, "Add to favourites failed!", Toast.LENGTH_SHORT).show();
                                        }
                                        Log.i(TAG,"action add to tidal favourites url is null");
                                    }
                                    break;

                            }
    }

    /**
     * This is passed as the dismiss listener for the popups opened here; a dismissal needs no
     * follow-up.
     */
    @Override
    public void onDismiss() {

    }

    /**
     * This is set by trackMenuClick before each stream action. The asynchronous callbacks read the
     * field when they complete, not the value it had at the time of the click.
     */
    boolean bRemove=false;

    /**
     * These pager callbacks are empty; the indicator dots are updated through the banner helper's
     * setCurrSelected instead.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * This receives each reply to the Bluetooth codec and sample-rate queries from onResume. It
     * wraps the option and value in a BluetoothInfo, and the handler formats tvInputInfo from it.
     * Nothing is posted once the handler has been cleared.
     */
    PlayerManage.GetBluetoochAudioInfoCb getBluetoochAudioInfoCb = new PlayerManage.GetBluetoochAudioInfoCb() {
        @Override
        public int onGetAudioInfo(String option, String context, Object param, IMsgModuleConstants.TransmitStatus status) {
            Log.d(TAG,"----------onGetAudioInfo----------");
            BluetoothInfo info = new BluetoothInfo();
            info.option = option;
            info.context = context;
            Message msg = Message.obtain();
            msg.what = UPDATE_BLUETOOTH_INFO;
            msg.obj = info;
            if(handler!=null){
                handler.sendMessage(msg);
            }
            return 0;
        }
    };
}
