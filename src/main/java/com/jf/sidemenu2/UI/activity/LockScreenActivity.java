/*
 * Shows a lock-screen player that mirrors current playback. For local playback it shows title,
 * artist, cover art, a seek bar and transport buttons; when an external input is selected it shows
 * an input name, rate and icon instead. Initial values come from the application-wide playSongInfo
 * and sysConfig and are read in setViewData after onCreate has returned. Later changes arrive as
 * EventBus messages or MsgProtocol callbacks, and each is turned into a message for the handler
 * field, whose handleMessage updates the views on the main thread. Transport taps and seek
 * releases only send commands, so the screen changes when the matching event comes back.
 */
package com.jf.sidemenu2.UI.activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.ActivityLockScreenBinding;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.utile.ImageLoaderUtil;
import com.jf.utile.MusicUtil2;
import com.sollenex.msgmodule.FileManage;
import com.sollenex.msgmodule.ImageManage;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.MsgProtocol;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A swipe that starts within 200 px of the left edge closes the activity, through the
 * SwipeBackActivity base class.
 */
public class LockScreenActivity extends SwipeBackActivity {
    private final static String TAG = "LockScreenActivity";

    public static final int FLAG_HOMEKEY_DISPATCHED = 0x80000000;
    KeyguardManager mKeyguardManager;
    KeyguardManager.KeyguardLock mKeyguardLock;
    TelephonyManager tm;
    LinearLayout lock_view;
    /**
     * Playback position and track length as last received, from playSongInfo in setViewData or
     * from a msg_update_time_position event. setSeekBarProgress copies them into the bar as
     * progress and max, and into the two time labels.
     */
    int currPlayTime;
    int total;
    String title = "";
    String songType = "";
    String songSampling = "";

    /**
     * One-item list reused for each favourite add or remove request. It is cleared before each
     * use, so it never carries the previous song.
     */
    private ArrayList<SongInfo> addSongList = new ArrayList<SongInfo>();

    int clo = 0;
    int displayWidth = 0;
    private int isPressThumb = 0;

    private String currentBmUrl = "";
    private SwipeBackLayout mSwipeBackLayout;
    public SlidingApplication application;
    private Context mContext;
    /**
     * Compared only with "playing": any other value, including the initial "stop", makes the
     * button show the play icon.
     */
    private String state ="stop";
    private int isFavorite = 0;

    /**
     * The what codes for handler; handleMessage dispatches on them. No code uses the value 2.
     */
    protected static final int UPDATE_SONG_INFO = 0;
    protected static final int UPDATE_FAVORITE_STATE = 1;
    protected static final int UPDATE_PLAYING = 3;
    protected static final int UPDATE_TIME =4;
    /**
     * False while the user drags the seek bar. setSeekBarProgress then returns without touching
     * the bar, so incoming position events can't move the thumb under the finger.
     */
    private boolean isUpdateSeekbar = true;
    protected static final int UPDATE_SONG_CHANGE = 5;
    protected static final int UPDATE_SONG_ABLUM = 6;
    protected static final int UPDATE_INPUT_INFO = 7;
    protected static final int UPDATE_INPUT_EXTERNAL = 8;

    private SongInfo curSong;
    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper; it only runs mRunnable after a delay.
     */
    private Handler mHandler = new Handler();

    /**
     * Posted 2 s after each seek-bar release to let position updates through again.
     */
    public final  Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            isUpdateSeekbar = true;
        }
    };
    private ActivityLockScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "---====onCreate====---");
        /* 设置这二行可以锁屏后使图片显示在锁屏状态上，当灭屏的时候两行都要加 
         * */
        this.getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // The window flags above are added before super.onCreate, so they are already in place
        // when the content view is set.
        super.onCreate(savedInstanceState);
        this.mContext = this;
        application = SlidingApplication.getInstance();
        // Registered here and unregistered in onDestroy; while registered, onEventMainThread
        // receives every MessageToAll posted.
        EventBus.getDefault().register(this);
        // A prebuilt view held by the application is reused instead of inflating a new one.
        // setContentView throws if that view still has a parent, which is why onDestroy detaches
        // it.
        if (SlidingApplication.getInstance().lockView != null) {
            /**
             * reload view
             */
            Log.i(TAG, "reload view");
            binding = ActivityLockScreenBinding.bind(SlidingApplication.getInstance().lockView);
            setContentView(binding.getRoot());
        } else {
            binding = ActivityLockScreenBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
        }

        mSwipeBackLayout = getSwipeBackLayout();
        // 设置滑动方向，可设置EDGE_LEFT, EDGE_RIGHT, EDGE_ALL, EDGE_BOTTOM
        mSwipeBackLayout.setEdgeSize(200);
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        init();
        Log.i(TAG, "---====onCreate====---END");
    }

    private void init() {
        Log.i(TAG, "---====init====---");
        // The bar starts disabled and is enabled by onProgressChanged once it reports a progress
        // different from max. For example, with total 0 and position 0, progress equals max and
        // the bar stays disabled.
        binding.lockPostionSeekbar.setEnabled(false);
        binding.lockMediaPrev.setOnClickListener(onclick);
        binding.lockMediaPlay.setOnClickListener(onclick);
        binding.lockMediaNext.setOnClickListener(onclick);
        binding.lockMediaFavourite.setOnClickListener(onclick);

        tm = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        // 获得当前窗体对象
        @SuppressWarnings("deprecation")
        int LscW = getWindowManager().getDefaultDisplay().getWidth();
        this.displayWidth = LscW;

        // Replaces the window animation with a fade in and fade out.
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);

        if (this.currentBmUrl != null) {

            binding.lockImageview.setScaleType(ImageView.ScaleType.FIT_XY);
            if (binding.lockImageview.getDrawingCache() != null) {
                binding.lockImageview.getDrawingCache().recycle();// 回收图片所占的内存
            }
        } else {
            // 设置位图的显示方式
            binding.lockImageview.setScaleType(ImageView.ScaleType.CENTER);
            // 设置显示位图
            binding.lockImageview.setImageResource(R.mipmap.music_play_album_normal);
        }


        // Seeking works in three steps: touch start pauses updates, release sends the seek, and
        // progress changes decide whether the bar is enabled.
        binding.lockPostionSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar seekBar) {
                // The time label takes the released position at once, before the player reports
                // its new position.
                binding.lockCurplaytime.setText(MusicUtil2.getSingleton(
                                LockScreenActivity.this).formatTime(seekBar.getProgress()));
                // Releasing at the very end sends no seek. Instead the bar is disabled until
                // onProgressChanged sees a value below max; position updates still resume 2 s
                // later.
                if (seekBar.getProgress() != binding.lockPostionSeekbar.getMax()) {
                    MsgProtocol.getInstance().mediaSeekTo(
                            binding.lockPostionSeekbar.getProgress(), null);
                    // The flag is not restored at once: position events that arrive before the
                    // player has applied the seek would otherwise snap the thumb back to the old
                    // position.
                    mHandler.postDelayed(mRunnable, 2000);
                } else {
                    binding.lockPostionSeekbar.setClickable(false);
                    binding.lockPostionSeekbar.setEnabled(false);
                    binding.lockPostionSeekbar.setSelected(false);
                    binding.lockPostionSeekbar.setFocusable(false);
                    mHandler.postDelayed(mRunnable, 2000);
                }
            }


            // Stops setSeekBarProgress from overwriting the bar while the finger is down.
            public void onStartTrackingTouch(SeekBar seekBar) {
                isUpdateSeekbar = false;
            }


            // Runs for user drags and for setProgress calls alike. A value below max enables the
            // bar again, but reaching max never disables it here; only a release exactly at max in
            // onStopTrackingTouch does that.
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (progress != binding.lockPostionSeekbar.getMax()) {
                    binding.lockPostionSeekbar.setClickable(true);
                    binding.lockPostionSeekbar.setEnabled(true);
                    binding.lockPostionSeekbar.setSelected(true);
                    binding.lockPostionSeekbar.setFocusable(true);
                }
            }
        });

        initData();
        // 实例化一个calendar的对象
        Calendar calendar = Calendar.getInstance();
        // Weekday name, day of month, AM/PM marker and time zone in parentheses, in the device
        // locale.
        String sunString = new SimpleDateFormat("EEEE dd  a '('zzz')'",
                Locale.getDefault()).format(calendar.getTime());
        binding.lockDate.setText(sunString);
        // hh is the 12-hour clock and no AM/PM marker is added. The label is set only here, so it
        // keeps the time at which the screen was created.
        SimpleDateFormat mTimeFormat = new SimpleDateFormat("hh:mm"); // 设置日期格式
        binding.lockTime.setText(mTimeFormat.format(new Date()));
    }

    private void initData() {
        // Posting to a main-thread Handler delays setViewData until after the current message,
        // that is until after onCreate has returned.
        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {

            public void run() {
                setViewData();
            }
        });
    }

    /**
     * Rebuilds the whole screen from playSongInfo and sysConfig: layout mode, seek bar, play icon,
     * favourite button, song text and cover. With no current song it returns at once and leaves
     * the views as inflated or as the reused lockView left them.
     */
    private void setViewData() {
        Log.i(TAG, "----setViewData----");
        if (application.playSongInfo == null || application.playSongInfo.getCurSong() == null) {
            Log.i(TAG,"no have current song");
            return;
        }
        // 5: local music input
        if(SlidingApplication.getInstance().sysConfig.externInput == 5 && !SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
            Log.i(TAG,"current is local play");
            binding.mediaSong.setVisibility(View.VISIBLE);
            binding.tvSinger.setVisibility(View.VISIBLE);
            binding.lockMediaProgress.setVisibility(View.VISIBLE);
            binding.lockMediaBtn.setVisibility(View.VISIBLE);
            binding.tvInputName.setVisibility(View.GONE);
            binding.tvInputInfo.setVisibility(View.GONE);
        }else {
            binding.mediaSong.setVisibility(View.GONE);
            binding.tvSinger.setVisibility(View.GONE);
            binding.lockMediaProgress.setVisibility(View.GONE);
            binding.lockMediaBtn.setVisibility(View.GONE);
            binding.tvInputName.setVisibility(View.VISIBLE);
            binding.tvInputInfo.setVisibility(View.VISIBLE);
        }
        // The stored values are used as they are, so an outdated position here is replaced by the
        // next msg_update_time_position event.
        currPlayTime = application.playSongInfo.getCurrPlayTime();
        total = application.playSongInfo.getTotal();
        Log.i(TAG, "setViewData--->currPlayTime = " + currPlayTime);
        Log.i(TAG, "setViewData--->total = " + total);
        // Skipped while the user is dragging, because of the isUpdateSeekbar check inside.
        setSeekBarProgress();
        Log.i(TAG,"player current state 1111= " + SlidingApplication.getInstance().playSongInfo.getState());
        state = SlidingApplication.getInstance().playSongInfo.getState();
        Log.i(TAG,"player current state = " + state);
        // The button shows the action a tap performs: a pause icon while playing, a play icon
        // otherwise.
        if (state.equals("playing")) {
            Log.i(TAG,"SET PLAY BTN = playing_pause_btn_bg");
            binding.ivMediaPlay.setImageResource(R.mipmap.icon_media_pause);
        } else {
            Log.i(TAG,"SET PLAY BTN = playing_play_btn_bg");
            binding.ivMediaPlay.setImageResource(R.mipmap.icon_media_play);
        }

        // The favourite button is hidden for songs whose diskUuid is AIRABLE or BAIDUMUSIC. A null
        // diskUuid takes the else branch and shows the button.
        if (application.playSongInfo.getCurSong().diskUuid != null && (application.playSongInfo.getCurSong().diskUuid.equals(MusicConstant.AIRABLE) || application.playSongInfo.getCurSong().diskUuid.equals(MusicConstant.BAIDUMUSIC))){
            binding.lockMediaFavourite.setVisibility(View.GONE);
        }else {
            binding.lockMediaFavourite.setVisibility(View.VISIBLE);
            isFavorite = application.playSongInfo.getIsFavorite();
            Log.i(TAG,"isFavorite = " + isFavorite);
            if(handler!=null)
                handler.sendEmptyMessage(UPDATE_FAVORITE_STATE);
        }
        curSong = application.playSongInfo.getCurSong();
        if(curSong == null){
            return;
        }
        // A detailed song is shown at once. Otherwise parseSong is asked for details with the
        // song's track as param; onParseSong picks the result and posts UPDATE_SONG_INFO.
        if(curSong.isDetailed){
            setSongInfo();
        }else {
            MsgProtocol.getInstance().parseSong(this.curSong, onParseSong, this.curSong.track);
        }
        // Runs without waiting for the parse. For a song not yet detailed, in the local layout, it
        // takes the default-cover branch.
        updateBitmap();

    }

    private void setSongInfo() {
        // An empty or null title falls back to the file name.
        if (TextUtils.isEmpty(curSong.title)) {
            binding.mediaSong.setText(curSong.filename);
        } else {
            binding.mediaSong.setText(curSong.title);
        }

        // Made visible even in the external-input layout, because setSongInfo does not check the
        // mode.
        binding.tvSinger.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(curSong.artist)) {
            binding.tvSinger.setText("unknown");
        } else {
            binding.tvSinger.setText(curSong.artist);
        }
    }

    /**
     * Copies currPlayTime and total into the bar and the two labels. It returns early if the bar
     * view is missing or the user is dragging.
     */
    private void setSeekBarProgress() {
        if(binding.lockPostionSeekbar == null) {
            Log.i(TAG, "mSeekBar == null");
            return;
        }
        if(isUpdateSeekbar==false){
            Log.i(TAG, "isUpdateSeekbar == false");
            return;
        }
        // Max is set before progress because a ProgressBar clamps progress to its current max.
        // With old max 100, total 240000 and position 150000, setting progress first would leave
        // it at 100.
        binding.lockPostionSeekbar.setMax(total);
        binding.lockPostionSeekbar.setProgress(currPlayTime);
        binding.lockCurplaytime.setText(MusicUtil2.getSingleton(this).formatTime(currPlayTime));
        binding.lockTotaltime.setText(MusicUtil2.getSingleton(this).formatTime(total));
    }

    private void updateBitmap() {
        Log.i(TAG, "=========updateBitmap===========");
        // Reads the current song again from shared state, so a curSong set by onParseSong is
        // replaced here.
        this.curSong = application.playSongInfo.getCurSong();
        if(curSong == null){
            return;
        }
        if(SlidingApplication.getInstance().sysConfig.externInput == 5) {
            Log.i(TAG,"current is local play");
            if(SlidingApplication.getInstance().sysConfig.usbAudioToPC){
                Log.i(TAG,"load Ueb ico");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_usb_icon).into(binding.lockImageview);
            }else if(curSong.isDetailed){
                String bmUrl = "";
                Log.i(TAG,"load image isDetailed = true");
                // The index is valid only when 0 <= coverSelect < size. With two covers and
                // coverSelect 2, the check 2 < 3 is true and the default image is shown.
                if(curSong.coverSelect < 0 || curSong.albumCover.size() < curSong.coverSelect+1){
                    updateDefaultBitmap("no");
                }else {
                    bmUrl = curSong.albumCover.get(curSong.coverSelect);
                    if(TextUtils.isEmpty(bmUrl)){
                        updateDefaultBitmap("no");
                    }else {
                        Log.i(TAG,"song album name  = " + bmUrl);
                        // For these three sources the form of the cover string picks the loader. A
                        // string starting with "http" (this includes https) is loaded directly. A
                        // string containing "/" is fetched from the device with an empty disk id.
                        // A bare name is first looked up in the local copy and downloaded only if
                        // no local copy is found.
                        if(curSong.diskUuid.equals(MusicConstant.LOCALMUSIC) || curSong.diskUuid.equals(MusicConstant.BAIDUMUSIC) || curSong.diskUuid.equals(MusicConstant.AIRABLE)){
                            if(bmUrl.startsWith("http")){
                                ImageLoaderUtil.getInstance().loadBigImage2(this,bmUrl,binding.ivBackground);
                                Log.i(TAG,"This is http path!");
                                // The http cover is loaded twice: into the background view by
                                // ImageLoaderUtil and into the foreground image by Glide with the
                                // application's options.
                                Glide.with(SlidingApplication.getInstance()).load(bmUrl).apply(application.options).into(binding.lockImageview);
                            }else if(bmUrl.contains("/")){
                                Log.i(TAG,"This is device local image path!");
                                // The result arrives later in onGetPicture, which posts the local
                                // file path as UPDATE_SONG_ABLUM.
                                MsgProtocol.getInstance().getAlbumCover("", bmUrl, onGetPicture, null);
                            }else {/**local image*/
                                Log.i(TAG,"This is  image name path!");
                                String imgPath = MsgProtocol.getInstance().getLocalPath(curSong.diskUuid,bmUrl);
                                if(TextUtils.isEmpty(imgPath)){
                                    MsgProtocol.getInstance().getAlbumCover(curSong.diskUuid, bmUrl, onGetPicture, null);
                                }else {
                                    updateDefaultBitmap(imgPath);
                                }
                            }
                        }else if(curSong.diskUuid.equals(MusicConstant.SAMBAMUSIC)){
                            // Samba covers are passed on as given, with no local lookup or
                            // download.
                            updateDefaultBitmap(bmUrl);
                        }else {
                            // Any other disk uses the same cache-then-download path as bare names
                            // above.
                            String imgPath = MsgProtocol.getInstance().getLocalPath(curSong.diskUuid,bmUrl);
                            if(TextUtils.isEmpty(imgPath)){
                                MsgProtocol.getInstance().getAlbumCover(curSong.diskUuid, bmUrl, onGetPicture, null);
                            }else {
                                updateDefaultBitmap(imgPath);
                            }
                        }
                    }
                }
            }else {
                Log.i(TAG,"load image isDetailed = false");
                updateDefaultBitmap("no");
            }

        }else {
            // 0: coaxial, 1: optical, 6: bluetooth, 7: I2S
            switch (SlidingApplication.getInstance().sysConfig.externInput){
                case 0:
                    Log.i(TAG,"current coaxial play");
                    if(SlidingApplication.getInstance().devModel == 2){
                        Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_spdif_icon).apply(application.options).into(binding.lockImageview);
                    }else {
                        Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_coaxial_icon).apply(application.options).into(binding.lockImageview);
                    }
                    break;
                case 1:
                    Log.i(TAG,"current optial play");
                    Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_spdif_icon).apply(application.options).into(binding.lockImageview);
                    break;
                case 6:
                    Log.i(TAG,"current bluetooth play");
                    Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_bluttooth_icon).apply(application.options).into(binding.lockImageview);
                    break;
                case 7:
                    Log.i(TAG,"current I2S play");
                    Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_hdmi_icon).apply(application.options).into(binding.lockImageview);
                    break;
            }
        }
    }

    /**
     * 自定义更新专辑图片方法
     */
    public void updateDefaultBitmap(String coverPath) {
        Log.i(TAG, "imageUrl=" + coverPath);

        // The string "no" loads the default album art into the foreground only and leaves the
        // background as it was. Any other non-empty string is treated as an image path and loaded
        // into both views. Null or empty does nothing.
        if (coverPath != null && !TextUtils.isEmpty(coverPath)) {
            if(coverPath.equals("no")){
                Glide.with(this).load(R.mipmap.large_album_default).apply(application.options).into(binding.lockImageview);
            }else {
                ImageLoaderUtil.getInstance().loadBigImage2(this,coverPath,binding.ivBackground);
                ImageLoaderUtil.getInstance().loadImage(application.getContext(),coverPath,binding.lockImageview);
            }
        }
    }

    View.OnClickListener onclick = new View.OnClickListener() {

        // Prev, play/pause and next only send commands with no callback. The play icon changes
        // when a msg_update_player_status event arrives, not here.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lock_media_prev:
                    Log.i(TAG,"Prev song");
                    MsgProtocol.getInstance().mediaPrev(null);
                    break;
                case R.id.lock_media_play:
                    Log.i(TAG,"play and pause song");
                    MsgProtocol.getInstance().mediaPlayPause(null);
                    break;
                case R.id.lock_media_next:
                    Log.i(TAG,"Next song");
                    MsgProtocol.getInstance().mediaNext(null);
                    break;
                case R.id.lock_media_favourite:
                    Log.i(TAG,"You  click play collect!");
                    // With no current song, or one with an empty path, nothing can be added, so
                    // a toast is shown and no request is sent.
                    if(application.playSongInfo.getCurSong()==null||TextUtils.isEmpty(application.playSongInfo.getCurSong().path)){
                        Toast.makeText(mContext,mContext.getResources().getString(R.string.fail_to_add),Toast.LENGTH_SHORT).show();
                    }else {
                        // Toggles on the current favourite state. favoritelist is changed at once,
                        // before the device answers, and the icon is refreshed only when
                        // UPDATE_FAVORITE_STATE is handled, for example after a
                        // msg_update_favorite_list event.
                        if(application.mToolsUtil.isFavorite(application.playSongInfo.getCurSong())){
                            Log.d(TAG,"You cancel favorite!");
                            addSongList.clear();
                            addSongList.add(application.playSongInfo.getCurSong());
                            MsgProtocol.getInstance().removeFromPlaylist("favorite", addSongList,onDelFromFavoritelistListener);
                            SlidingApplication.getInstance().favoritelist.remove(application.playSongInfo.getCurSong());
                        }else {
                            /**
                             * playlist set
                             */
                            Log.d(TAG,"You add favorite!");
                            addSongList.clear();
                            addSongList.add(application.playSongInfo.getCurSong());
                            MsgProtocol.getInstance().addToPlaylist("favorite", 0, addSongList,onSetToFavoritelistListener);
                            SlidingApplication.getInstance().favoritelist.add(application.playSongInfo.getCurSong());
                        }
                    }
                    break;

            }
        }

    };

    /**
     * On success it records the song as no longer favourite in playSongInfo. A failure is only
     * logged, and the earlier change to favoritelist stays.
     */
    private PlayerManage.SetPlaylistCb onDelFromFavoritelistListener = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            if(status == IMsgModuleConstants.TransmitStatus.status_success){
                Log.i(TAG,"del PLAY LIST SUCCESS");
                application.playSongInfo.setIsFavorite(0);
            }else {
                Log.i(TAG,"del PLAY LIST failed!");
            }
            return 0;
        }
    };

    /**
     * On success it records the song as favourite in playSongInfo. A failure is only logged, and
     * the song added to favoritelist in onClick stays there.
     */
    private PlayerManage.SetPlaylistCb onSetToFavoritelistListener = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            if(status == IMsgModuleConstants.TransmitStatus.status_success){
                Log.i(TAG,"SET PLAY LIST SUCCESS");
                application.playSongInfo.setIsFavorite(1);
            }else {
                Log.i(TAG,"SET PLAY LIST failed!");
            }
            return 0;
        }
    };

    /**
     * Created on the main thread during construction, so handleMessage runs on the main looper.
     * Callbacks and event handlers pass their view work through it instead of touching views
     * themselves.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // The sender packs the info text in obj, the channel in arg1 and the sample rate
                // in arg2.
                case UPDATE_INPUT_INFO:
                    String info = (String) msg.obj;
                    int channel = msg.arg1;
                    int rate = msg.arg2;
                    setInputData(info,channel,rate);
                    break;
                case UPDATE_SONG_INFO:
                    setSongInfo();
                    break;
                case UPDATE_INPUT_EXTERNAL:
                    // Returning to local playback rebuilds the whole screen. For any other input
                    // only the icon is swapped; the input text comes with a later
                    // UPDATE_INPUT_INFO.
                    if (SlidingApplication.getInstance().sysConfig.externInput == 5 &&  !SlidingApplication.getInstance().sysConfig.usbAudioToPC){
                        setViewData();
                    }else{
                        updateInputBitmap();
                    }
                    break;
                case UPDATE_FAVORITE_STATE:
                    Log.i(TAG,"update favorite image!");
                    // The icon follows mToolsUtil.isFavorite for the current song, not the
                    // isFavorite value stored in playSongInfo.
                    if(application.mToolsUtil.isFavorite(SlidingApplication.getInstance().playSongInfo.getCurSong())){
                        binding.ivCollect.setImageResource(R.mipmap.playing_favourite_icon);
                    }else{
                        binding.ivCollect.setImageResource(R.mipmap.playing_unfavourite_icon);
                    }
                    break;
                case UPDATE_PLAYING:
                    Log.i(TAG,"UPDATE_PLAYING");
                    // Uses the state field, which the event handler refreshes just before sending
                    // UPDATE_PLAYING.
                    if (state.equals("playing")) {
                        Log.d(TAG,"UPDATE_PLAYING = playing_play_btn_bg");
                        binding.ivMediaPlay.setImageResource(R.mipmap.icon_media_pause);
                    } else {
                        Log.d(TAG,"UPDATE_PLAYING = playing_pause_btn_bg");
                        binding.ivMediaPlay.setImageResource(R.mipmap.icon_media_play);
                    }
                    break;
                case UPDATE_TIME:
                    setSeekBarProgress();
                    break;
                case UPDATE_SONG_CHANGE:
                    Log.i(TAG,"UPDATE_SONG_INFO");
                    // After the rebuild, the label and bar are forced to zero for the new track.
                    // This holds even if setViewData loaded a non-zero position or the user is
                    // dragging.
                    setViewData();
                    binding.lockCurplaytime.setText("00:00");
                    binding.lockPostionSeekbar.setProgress(0);
                    break;
                case UPDATE_SONG_ABLUM:
                    String bitmapPath = (String)msg.obj;
                    // The path comes from onGetPicture and is loaded like any other cover path.
                    updateDefaultBitmap(bitmapPath);
                    break;
                default:
                    break;
            }
        }
    };


    private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb() {

        @Override
        public int onGetPicture(String diskUuid, String picturefile, Object obj, IMsgModuleConstants.TransmitStatus status) {
            // On success the downloaded file's local path is looked up and posted to handler. A
            // failure, a timeout or an empty path leaves the current image unchanged.
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {

                Log.i(TAG, "uuid:" + diskUuid + ", filename:" + picturefile);
                /**
                 * add to check if img has been downloaded
                 */

                String filepath = MsgProtocol.getInstance().getLocalPath(diskUuid, picturefile);
                Log.i(TAG, "Find album path = " + filepath);
                if (!TextUtils.isEmpty(filepath)) {
                    if(handler!=null){
                        Message msg = Message.obtain();
                        msg.what = UPDATE_SONG_ABLUM;
                        msg.obj = filepath;
                        handler.sendMessage(msg);
                    }
                }
            }
            return 0;
        }
    };

    private FileManage.ParseSongCb onParseSong = new FileManage.ParseSongCb() {

        @Override
        public int onParseSong(List<SongInfo> songs, Object param, IMsgModuleConstants.TransmitStatus status) {
            // Results are ignored when the list is null or empty or the status is not success; a
            // timeout is only logged.
            Log.i(TAG, "onParseSong:param =  " + param);
            Log.i(TAG,"onParseSong:status =  " + status);
            if (songs == null || songs.size() == 0) {
                Log.i(TAG,"onParseSong:songs == null ");
                return 0;
            }
            Log.i(TAG,"onParseSong:song list size =  " + songs.size());
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                int i = 0;

                // If the result holds several songs, curSong becomes the one whose track matches
                // param. If it holds a single song, that song is taken directly. Either way its
                // title and artist are then shown.
                for (SongInfo file : songs) {
                    if (songs.size() > 1) {
                        Log.i(TAG,"onParseSong[" + i + "]:" + file.filename + ", " + file.title);
                        // param is the track passed to parseSong in setViewData. The cast from
                        // Object to int unboxes it, so it must be an Integer.
                        int track = (int) param;
                        if (file.track == track) {
                            curSong = file;
                            // The message is handled later on the main thread. If several files
                            // match, each match overwrites curSong, and setSongInfo shows the last
                            // one assigned.
                            if(handler != null)
                                handler.sendEmptyMessage(UPDATE_SONG_INFO);
                        }
                    } else {
                        Log.i(TAG,"onParseSong:" + file.filename + ", " + file.title);
                        Log.i(TAG,"onParseSong:path = " + file.path);
                        Log.i(TAG,"onParseSong:fileType = " + file.fileType);
                        Log.i(TAG,"onParseSong:cover select = " + file.coverSelect);
                        Log.i(TAG,"onParseSong:isdetailed = " + file.isDetailed);
                        curSong = file;
                        if(handler != null)
                            handler.sendEmptyMessage(UPDATE_SONG_INFO);
                    }
                    i++;
                }
            } else if (status == IMsgModuleConstants.TransmitStatus.status_timeout) {
                Log.i(TAG,"onParseSong : time out");
            }
            Log.i(TAG,"onParseSong : finish!");

            return 0;
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "---====onStop====---");
    }


    @Override
    protected void onDestroy() {
        // The shared lockView is detached from its parent so that the next onCreate can pass it to
        // setContentView again.
        if(SlidingApplication.getInstance().lockView != null){
            if(SlidingApplication.getInstance().lockView.getParent() != null){
                ((ViewGroup) SlidingApplication.getInstance().lockView.getParent()).removeView(SlidingApplication.getInstance().lockView);
                Log.i(TAG,"activity removeView");
            }
        }
        super.onDestroy();
        // Checked first because unregistering an object that isn't registered only logs a warning
        // in EventBus; the check keeps onDestroy quiet.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        ((KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE))
                .newKeyguardLock("keyguard").disableKeyguard();
        Log.i(TAG, "---====onDestroy====---");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setInputData( String info,int channel,int rate){
        Log.i(TAG,"---==== setInputData ====---");

        // Switches to the input layout whatever externInput is, then names the input. When
        // externInput is 5 without USB to PC, the name is left as it was.
        if (binding.tvInputName != null && binding.tvInputInfo != null) {
            binding.mediaSong.setVisibility(View.GONE);
            binding.tvSinger.setVisibility(View.GONE);
            binding.lockMediaProgress.setVisibility(View.GONE);
            binding.lockMediaBtn.setVisibility(View.GONE);
            binding.tvInputName.setVisibility(View.VISIBLE);
            binding.tvInputInfo.setVisibility(View.VISIBLE);
            Log.i(TAG,"sysConfig.externInput = " + SlidingApplication.getInstance().sysConfig.externInput);
            // 0: coaxial, 1: optical, 5: local music, 6: bluetooth, 7: I2S
            switch (SlidingApplication.getInstance().sysConfig.externInput) {
                case 0:
                    if (SlidingApplication.getInstance().devModel == 2)
                        binding.tvInputName.setText("spdif");
                    else
                        binding.tvInputName.setText(getString(R.string.coaxial));
                    break;
                case 1:
                    binding.tvInputName.setText(getString(R.string.optical));
                    break;
                case 6:
                    binding.tvInputName.setText(getString(R.string.bt));
                    break;
                case 5:
                    if(SlidingApplication.getInstance().sysConfig.usbAudioToPC)
                        binding.tvInputName.setText("USB");
                    break;
                case 7:
                    binding.tvInputName.setText("I2S");
                    break;

            }

            String rateStatus = "";
            // Rates above 1,000,000 get MHz and rates from 1001 to 999,999 get KHz. Everything
            // else, including exactly 1000 and exactly 1,000,000, shows only "Hz" with no number.
            // For example, info "PCM" with rate 48000 becomes "PCM | " followed by
            // formatRateOne(48000) and "KHz".
            if(rate >1000000){
                rateStatus = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(rate)+"MHz";
            }else if(rate >1000 && rate < 1000000){
                rateStatus = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(rate)+"KHz";
            }else {
                rateStatus = "Hz";
            }
            info += (" | " + rateStatus);
            binding.tvInputInfo.setText(info);
        }

    }

    public void updateInputBitmap(){
        // Sets the foreground icon for an external input. Unlike updateBitmap, coaxial always gets
        // the coaxial icon whatever devModel is, and 5 gets the USB icon only in USB-to-PC mode.
        // Other values leave the image unchanged.
        switch (SlidingApplication.getInstance().sysConfig.externInput){
            case 0:
                Log.d(TAG,"current coaxial play");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_coaxial_icon).apply(application.options).into(binding.lockImageview);
                break;
            case 1:
                Log.d(TAG,"current optial play");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_spdif_icon).apply(application.options).into(binding.lockImageview);
                break;
            case 6:
                Log.d(TAG,"current bluetooth play");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_bluttooth_icon).apply(application.options).into(binding.lockImageview);
                break;
            case 7:
                Log.d(TAG,"current I2S play");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_hdmi_icon).apply(application.options).into(binding.lockImageview);
                break;
            case 5:
                if(SlidingApplication.getInstance().sysConfig.usbAudioToPC){
                    Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_usb_icon).apply(application.options).into(binding.lockImageview);
                }
                break;
        }

    }


    /**
     * EventBus delivers this on the main thread. It still forwards work to handler, so each update
     * runs in a later message, after the fields set here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageToAll msg) {
        String flag_msg = msg.getMessage();
        if (TextUtils.isEmpty(flag_msg)) {
            return;
        }
        CmdParam cmdParam = msg.getCmdParam();
        switch (flag_msg) {
            case "msg_update_song_change":
                Log.i(TAG,"Constant.MSG_UPDATE_SONG_CHANGE");
                if(handler != null)
                    handler.sendEmptyMessage(UPDATE_SONG_CHANGE);
                break;

            case "msg_update_time_position":
                // param_int1 carries the position and param_int2 the total. Both are stored before
                // UPDATE_TIME is sent, so setSeekBarProgress reads the new values.
                currPlayTime = cmdParam.param_int1;
                total = cmdParam.param_int2;
                if(handler != null)
                    handler.sendEmptyMessage(UPDATE_TIME);
                break;

            case "msg_update_player_status":
                // The new state is read from playSongInfo, not from the event's CmdParam.
                state = application.playSongInfo.getState();
                if(handler != null)
                    handler.sendEmptyMessage(UPDATE_PLAYING);
                break;

            case "msg_update_favorite_list":
                Log.i(TAG, "Event bus ---->Constant.MSG_UPDATE_FAVORITE_LIST");
                if(handler != null)
                   handler.sendEmptyMessage(UPDATE_FAVORITE_STATE);
                break;

            case "msg_update_input_info":
                Log.i(TAG,"Constant.MSG_UPDATE_INPUT_INFO");

                // The string and the two ints of the CmdParam are packed into the Message's obj,
                // arg1 and arg2, which handleMessage unpacks for setInputData.
                Message msg1 = Message.obtain();
                msg1.what = UPDATE_INPUT_INFO;
                msg1.obj = cmdParam.param_str;
                msg1.arg1 = cmdParam.param_int1;
                msg1.arg2 = cmdParam.param_int2;
                handler.sendMessage(msg1);
                break;

            case "msg_update_input_external":
                Log.i(TAG,"Constant.MSG_UPDATE_INPUT_EXTERNAL");
                // handleMessage decides between a full rebuild and an icon swap using sysConfig at
                // the time the message is handled.
                handler.sendEmptyMessage(UPDATE_INPUT_EXTERNAL);
                break;
        }
    }
}
