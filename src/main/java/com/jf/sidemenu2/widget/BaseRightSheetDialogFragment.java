/*
 * Provides an abstract full-screen dialog fragment that docks a 60dp playback bar at the bottom of
 * a subclass's layout and keeps that bar in step with the player. onCreateView inflates the layout
 * named by getLayoutRes, adds the bar into the view with id rl_parent, wires the bar's buttons,
 * fills it through setViewData and registers the fragment on EventBus; onViewCreated then calls
 * the subclass's initData. After that, EventBus messages and the asynchronous Bluetooth-info and
 * album-cover callbacks are each turned into a Message for updateHandler, which makes the view
 * changes. Most updates reread shared state from the SlidingApplication singleton
 * (sysConfig.externInput, devModel, playSongInfo); time position, input info and Bluetooth info
 * instead carry their values in the event. The EventBus subscription is dropped again on cancel or
 * dismiss.
 */
package com.jf.sidemenu2.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.PlayMusicActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.models.BluetoothInfo;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.utile.ClickUtil;
import com.jf.utile.ImageLoaderUtil;
import com.jf.utile.MusicUtil2;
import com.sollenex.msgmodule.ImageManage;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.MsgProtocol;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the layout and their own setup; the bottom bar is added only if the layout
 * holds a RelativeLayout with id rl_parent, so the bar's views stay null otherwise.
 */
public abstract class BaseRightSheetDialogFragment extends DialogFragment{

    private static String TAG = "BaseRightSheetDialogFragment";

    protected View mRootView;
    private RelativeLayout rl_parent;
    protected SlidingApplication application;
    /**
     * msg.what codes for updateHandler; events and callbacks pick one of these so that the view
     * work runs in handleMessage on the handler's thread.
     */
    private final static int UPDATE_PLAYING = 1;
    private final static int UPDATE_TIME = 2;
    private final static int UPDATE_PLAY_ALL_STATE = 3;
    private final static int MSG_UPDATE_DEVICE = 4;
    private final static int UPDATE_DEVICE_NO_CONNECT = 5;
    private final static int UPDATE_DEVICE_USER_FULL = 6;
    private static final int NO_PLAY_TIP = 7;
    private static final int UPDATE_DEV_NAME = 8;
    private static final int DIRECT_CONN_DEVICE = 9;
    private static final int SHOW_MA3_DOWNARROW = 10;
    private static final int HIDE_MA3_DOWNARROW = 11;
    private static final int UPDATE_SONG_ABLUM = 12;
    private static final int UPDATE_INPUT_INFO = 13;
    private static final int UPDATE_INPUT_EXTERNAL = 14;
    private static final int UPDATE_BLUETOOTH_INFO = 15;
    private RelativeLayout llPlayMusic;
    private ImageView ivCorner;
    private ImageView ivPlayPause;
    private AlwaysMarqueeTextView tvSongName;
    private AlwaysMarqueeTextView tvSongInfo;
    private CompletedView completedView;
    /**
     * Position and length from the last msg_update_time_position event, stored as the event
     * delivers them and pushed into the progress ring by setSeekBarProgress.
     */
    private int currPlayTime = 0;
    private int total = 0;
    private ImageView ivPlayList;
    private RelativeLayout rlCompleted;
    private RelativeLayout btnPlaylist;
    /**
     * Song last read by setViewData; the cover branches there read its fields.
     */
    private SongInfo curSong = null;
    /**
     * Last Bluetooth sample rate and codec text; bt_format starts as PCM and is only joined with
     * bt_samp when a samplerate reply arrives, so a codec reply must come before it for the real
     * codec to show.
     */
    private int bt_samp = 44100;
    private String bt_format = "PCM";
    private View bottomBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before onCreateDialog builds the dialog, for the no-title
        // full-screen theme to take effect.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);    // 设置对话框风格
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        application = SlidingApplication.getInstance();
        // Inflated without attaching, because the framework attaches whatever onCreateView
        // returns.
        mRootView = inflater.inflate(getLayoutRes(), container, false);
        bottomBar = inflater.inflate(R.layout.bottom_float_layout,container);
        // Layouts without rl_parent skip all of the bar setup below, and setViewData then returns
        // at its first check.
        rl_parent = (RelativeLayout) mRootView.findViewById(R.id.rl_parent);
        if (rl_parent != null) {
            // Full width and 60dp high, pinned to the bottom; on a 3.0-density screen dpToPx turns
            // 60dp into 180px.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) dpToPx(60));
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rl_parent.addView(bottomBar, lp);
            setMusicBarListener(bottomBar);
            // For input 6 on devModel 3, requests codec and sample rate from the device; both
            // replies come back through getBluetoochAudioInfoCb as UPDATE_BLUETOOTH_INFO.
            if(SlidingApplication.getInstance().sysConfig.externInput == 6 && SlidingApplication.getInstance().devModel == 3){
                Log.i(TAG,"Current input is 5s  bt!");
                MsgProtocol.getInstance().getBluetoochAudioInfo("codec",getBluetoochAudioInfoCb,null);
                MsgProtocol.getInstance().getBluetoochAudioInfo("samplerate",getBluetoochAudioInfoCb,null);
            }
            // The progress ring and playlist button show only on input 5 with usbAudioToPC off,
            // the same case that setViewData treats as local playback.
            if(SlidingApplication.getInstance().sysConfig.externInput == 5 && !SlidingApplication.getInstance().sysConfig.usbAudioToPC){
                setPlaylistVisible(true);
            }else{
                setPlaylistVisible(false);
            }
            setViewData();
        }
        application = SlidingApplication.getInstance();
        // EventBus throws if an already registered subscriber registers again, so any earlier
        // registration of this instance is removed first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);
        return mRootView;
    }

    /**
     * Finds the bar's views and attaches click handlers; only barView itself is null-checked, so
     * the bar layout must contain every id looked up here.
     */
    private void setMusicBarListener(View barView) {
        if (barView == null) {
            return;
        }
        rlCompleted = barView.findViewById(R.id.rl_completed);
        btnPlaylist = barView.findViewById(R.id.btn_play_list);
        llPlayMusic = barView.findViewById(R.id.ll_play_music);
        // Tapping the song area opens the full player screen.
        llPlayMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentR = new Intent(getActivity(), PlayMusicActivity.class);
                startActivity(intentR);
            }
        });

        ivCorner = (ImageView)barView.findViewById(R.id.iv_corner);
        ivPlayList = (ImageView) barView.findViewById(R.id.iv_play_list);
        ivPlayPause = (ImageView) barView.findViewById(R.id.iv_play_pause);
        tvSongName = (AlwaysMarqueeTextView) barView.findViewById(R.id.tv_song_name);
        tvSongInfo = (AlwaysMarqueeTextView) barView.findViewById(R.id.tv_song_info);

        completedView = (CompletedView) barView.findViewById(R.id.completedView);

        ivPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sends the toggle command; the icon changes later, when
                // msg_update_player_status arrives and UPDATE_PLAYING rereads the state.
                MsgProtocol.getInstance().mediaPlayPause(null);
            }
        });
        ivPlayList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so the sheet is not shown twice in a row.
                if(ClickUtil.isFastDoubleClick(getContext())){
                    return;
                }
                // The playlist sheet is one shared instance; adding a fragment that is already
                // added throws, so it is removed first, and the two committed transactions run in
                // order.
                if (application.mPlayListBottomDialogFragment != null) {
                    if (application.mPlayListBottomDialogFragment.isAdded()) {
                        getActivity().getSupportFragmentManager().beginTransaction().remove(application
                                .mPlayListBottomDialogFragment).commit();
                    }
                    application.mPlayListBottomDialogFragment.show(getActivity().getSupportFragmentManager(), "PlayListBottomDialogFragment");
                }
            }
        });
    }

    /**
     * Sets the total before the progress so the ring scales the new position against the new
     * length.
     */
    private void setSeekBarProgress() {
        if (completedView != null) {
            completedView.setTotalProgress(total);
            completedView.setProgress(currPlayTime);
        }
    }


    /**
     * Converts dp to pixels with the current display density.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclass setup runs once the view exists, after the bar has been filled and the EventBus
        // registration made.
        initData(savedInstanceState);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageToAll message) {
        String a = message.getMessage();
        if(TextUtils.isEmpty(a)){
            return;
        }
        // "no connect" messages are ignored here
        if (!a.equals("update_device_no_connect")) {
            // Only the input-info, Bluetooth-info and time-position cases read cmdParam.
            CmdParam cmdParam = message.getCmdParam();
            switch (a) {
                case "msg_update_player_status": {
                    Log.i(TAG, "ConstantServer.MSG_UPDATE_PLAYER_STATUS111");
                    updateHandler.sendEmptyMessage(UPDATE_PLAYING);
                    break;
                }
                case "msg_update_input_info":{
                    Log.i(TAG,"Constant.MSG_UPDATE_INPUT_INFO");
                    // Packs the format text into obj, param_int1 into arg1 and param_int2 into
                    // arg2; setInputData uses arg2 as the sample rate.
                    Message msg = Message.obtain();
                    msg.what = UPDATE_INPUT_INFO;
                    msg.obj = cmdParam.param_str;
                    msg.arg1 = cmdParam.param_int1;
                    msg.arg2 = cmdParam.param_int2;
                    updateHandler.sendMessage(msg);
                    break;
                }
                case "msg_update_input_external":{
                    Log.i(TAG,"Constant.MSG_UPDATE_INPUT_EXTERNAL");
                    updateHandler.sendEmptyMessage(UPDATE_INPUT_EXTERNAL);

                    break;
                }
                case "msg_update_song_change": {
                    updateHandler.sendEmptyMessage(UPDATE_PLAY_ALL_STATE);
                    break;
                }
                case "msg_update_bluetooth_info":{
                    // Bluetooth info is used only while input 6 is selected, and both the option
                    // and its value must be non-empty before anything is queued.
                    if(SlidingApplication.getInstance().sysConfig.externInput == 6){
                        if(TextUtils.isEmpty(cmdParam.param_str) || TextUtils.isEmpty(cmdParam.param_str2)){
                            return;
                        }
                        BluetoothInfo bInfo = new BluetoothInfo();
                        bInfo.option = cmdParam.param_str;
                        bInfo.context = cmdParam.param_str2;
                        Message msg = Message.obtain();
                        msg.what = UPDATE_BLUETOOTH_INFO;
                        msg.obj = bInfo;
                        updateHandler.sendMessage(msg);
                    }
                    break;
                }
                case "msg_update_time_position": {
                    // Stored here on the main thread; UPDATE_TIME then only redraws the ring from
                    // these fields.
                    currPlayTime = cmdParam.param_int1;
                    total = cmdParam.param_int2;
                    updateHandler.sendEmptyMessage(UPDATE_TIME);
                    break;
                }
            }
        }
    }

    @Override
    public void onDetach() {
        Log.i(TAG, "onDetach");
        super.onDetach();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void dismiss() {
        // Code-driven closes come through here; unregistering stops events from updating a dialog
        // that is no longer shown.
        super.dismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }





    /**
     * Refills the whole bar from application.playSongInfo: play icon, progress, title, format line
     * and corner image. With no rl_parent or no current song it returns early and leaves the
     * previous content.
     */
    private void setViewData() {
        Log.i(TAG, "---====setViewData()====---");
        if (rl_parent == null) {
            return;
        }
        curSong = application.playSongInfo.getCurSong();
        if(curSong == null){
            Log.i(TAG, "setViewData: curSong is null!");
            return;
        }
        // The state string "playing" selects bottom_play_btn_bg; any other state selects the pause
        // drawable.
        if (application.playSongInfo.getState().equals("playing")) {
            Log.i(TAG, "set play button");
            ivPlayPause.setImageResource(R.drawable.bottom_play_btn_bg);

        } else {
            Log.i(TAG, "set pause button");
            ivPlayPause.setImageResource(R.drawable.bottom_pause_btn_bg);
        }
        setSeekBarProgress();



        // Title falls back to the file name, or for ISO files to a track label: track is
        // zero-based, so track 0 shows "Track 01" and track 9 shows "Track 10".
        if (TextUtils.isEmpty(curSong.title)) {
            Log.i(TAG, "mSong fileType = " + curSong.fileType);
            if (curSong.fileType == SongInfo.FILE_TYPE_ISO) {
                Log.i(TAG, "mSong set track ");
                int track = curSong.track + 1;
                if (track < 10) {
                    tvSongName.setText("Track 0" + track);
                } else {
                    tvSongName.setText("Track " + track);
                }
            } else {
                Log.i(TAG, "mSong set filename ");
                tvSongName.setText(curSong.filename);
            }
        } else {
            tvSongName.setText(curSong.title);
        }
        setSongInfo(application.playSongInfo.getCurSong());

        Log.i(TAG, "song path = " + application.playSongInfo.getSongPath());
        // Input 5 shows the album cover, or the USB icon when usbAudioToPC is set; other inputs
        // show a fixed icon per input.
        if (SlidingApplication.getInstance().sysConfig.externInput == 5) {
            Log.i(TAG, "current is local play");
            if(SlidingApplication.getInstance().sysConfig.usbAudioToPC){
                Log.i(TAG,"load Ueb ico");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_usb_icon).into(ivCorner);
            }else {
                // load album
                if (curSong.isDetailed) {
                    Log.i(TAG, "load image isDetailed = true");
                    // coverSelect indexes albumCover; a negative index or one past the end, e.g.
                    // coverSelect 2 with two covers (2 < 3), falls back to the default art.
                    if (curSong.coverSelect < 0 || (curSong.albumCover.size() < (curSong.coverSelect + 1)) ) {
                        updateBitmap("no");
                    } else {
                        String albumCover = curSong.albumCover.get(curSong.coverSelect);
                        if (!TextUtils.isEmpty(albumCover)) {
                            Log.i(TAG, "song album name  = " + albumCover);
                            // For these three sources an "http" value is loaded straight by Glide,
                            // a value with "/" is fetched from the device with an empty uuid, and
                            // a bare name is looked up in the local cache first and fetched only
                            // on a miss.
                            if (curSong.diskUuid.equals(MusicConstant.LOCALMUSIC) || curSong.diskUuid.equals(MusicConstant.BAIDUMUSIC) || curSong.diskUuid.equals(MusicConstant.AIRABLE)) {
                                if (albumCover.startsWith("http")) {
                                    Log.i(TAG, "This is http path!");
                                    Glide.with(SlidingApplication.getInstance()).load(albumCover).into(ivCorner);
                                } else if (albumCover.contains("/")) {
                                    Log.i(TAG, "This is device local image path!");
                                    MsgProtocol.getInstance().getAlbumCover("", albumCover, onGetPicture, null);
                                } else {
                                    Log.i(TAG, "This is  image name path!");
                                    String path = MsgProtocol.getInstance().getLocalPath(curSong.diskUuid, albumCover);
                                    if (!TextUtils.isEmpty(path)) {
                                        updateBitmap(path);
                                    } else {
                                        MsgProtocol.getInstance().getAlbumCover(curSong.diskUuid, albumCover, onGetPicture, null);
                                    }
                                }
                            } else if (!curSong.diskUuid.equals(MusicConstant.SAMBAMUSIC)) {
                                // samba covers are not loaded
                                String path = MsgProtocol.getInstance().getLocalPath(curSong.diskUuid, albumCover);
                                // Other disks also try the cached copy first; a fetch answers
                                // later through onGetPicture, which posts UPDATE_SONG_ABLUM.
                                if (!TextUtils.isEmpty(path)) {
                                    updateBitmap(path);
                                } else {
                                    MsgProtocol.getInstance().getAlbumCover(curSong.diskUuid, albumCover, onGetPicture, null);
                                }
                            }
                        } else {
                            updateBitmap("no");
                        }
                    }
                } else {
                    Log.i(TAG, "load image isDetailed = false");
                    updateBitmap("no");
                }
            }
        } else {
            // Inputs not listed here leave ivCorner unchanged; on devModel 2, input 0 uses the
            // spdif icon instead of the coaxial one.
            switch (SlidingApplication.getInstance().sysConfig.externInput) {
                case 0:{
                    Log.i(TAG, "current coaxial play");
                    if(SlidingApplication.getInstance().devModel == 2){
                        Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_spdif_icon).into(ivCorner);
                    }else {
                        Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_coaxial_icon).into(ivCorner);
                    }
                    break;}
                case 1:{
                    Log.i(TAG, "current optial play");
                    Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_spdif_icon).into(ivCorner);
                    break;}
                case 6:{
                    Log.i(TAG, "current bluetooth play");
                    Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_bluttooth_icon).into(ivCorner);
                    break;
                }
                case 7:{
                    Log.i(TAG, "current I2S play");
                    Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_hdmi_icon).into(ivCorner);
                    break;
                }
            }
        }

    }


    /**
     * Builds the "FORMAT | bits | rate | bitrate" line, e.g. format pcm, 24 bits, 96000 Hz and
     * file a.flac give "FLAC | 24Bit | " followed by formatRateOne(96000)+"KHz" and the bitrate
     * text.
     */
    private void setSongInfo(SongInfo mSong) {
        Log.i(TAG, "---==== setSongInfo ====---");
        try {
            int sampleRate = mSong.samplerate;
            int bitDepth = mSong.bitDepth;
            Log.d(TAG, "sampleRate = " + sampleRate);
            Log.d(TAG, "bitDepth = " + bitDepth);
            if (mSong.mqaSamplerate > 0) {
                Log.d(TAG, "USE msq samplerate");
                // A positive MQA sample rate replaces the stream rate in what is shown.
                sampleRate = mSong.mqaSamplerate;
            }
            int bitRate = mSong.bitrate;

            Log.d(TAG, "bitrate = " + bitRate);
            String bitDepthStr = mSong.bitDepth + "Bit";

            String format = mSong.format;

            Log.d(TAG, "format = " + format);
            //如果codec是DSD  ，对Format的处理 修改采样率
            if ((format.startsWith("dsd") || format.startsWith("dst") || format.startsWith("dff")) && bitDepth != 1) {
                sampleRate = sampleRate * 8;
                bitDepthStr = "1Bit";
            }

            Log.d(TAG, "sampleRate  * 8 = " + sampleRate);

            // A format of exactly "dsd" skips the DSD branch but is still uppercased to DSD at the
            // end; MQA is chosen only when neither PCM nor DSD matched.
            if (format.startsWith("pcm")) {
                format = "PCM";
            } else if (format.startsWith("dsd") && format.length() > 3) {
                format = "DSD";
            } else {
                if (mSong.mqaSamplerate > 0) {
                    format = "MQA";
                }
            }


            String sampleRateStr = "Hz";

            // Rates above 1000000 get MHz and those between 1000 and 1000000 get KHz; values at or
            // below 1000, and exactly 1000000, leave only the unit text.
            if (sampleRate > 1000000) {
                sampleRateStr = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(sampleRate) + "MHz";
            } else if (sampleRate > 1000 && sampleRate < 1000000) {
                sampleRateStr = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(sampleRate) + "KHz";
            }

            String bitRateStr = "bps";
            if (bitRate > 1000000) {
                bitRateStr = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(bitRate) + "Mbps";
            } else if (bitRate > 1000 && bitRate < 1000000) {
                bitRateStr = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(bitRate) + "Kbps";
            }



            // PCM is replaced by the file extension, e.g. "song.flac" gives FLAC; with no dot, or
            // a dot only at index 0, PCM stays.
            if (format.equals("PCM")) {
                if (!TextUtils.isEmpty(mSong.filename)) {
                    int index = mSong.filename.lastIndexOf(".");
                    if (index > 0) {
                        format = mSong.filename.substring(index + 1).toUpperCase();
                    }
                }
            }
            String txt = format.toUpperCase() + " | " + bitDepthStr + " | " + sampleRateStr + " | " + bitRateStr;
            tvSongInfo.setText(txt);

        } catch (Exception e) {
            // Any failure, such as a null format or song, is only logged and leaves the previous
            // info text in place.
            Log.e(TAG, "setSongInfo e:" + e);
        }
    }

    /**
     * Labels the bar for an external input and shows "format | rate"; input 5 changes the name
     * only when usbAudioToPC is set, and unknown inputs keep the current name.
     */
    private void setInputData(String format,int inputParam,int samp){
        Log.i(TAG,"---==== setInputData ====---");
        if (tvSongName == null || tvSongInfo == null) {
            return;
        }
        Log.i(TAG,"sysConfig.externInput = "+SlidingApplication.getInstance().sysConfig.externInput);
        switch (SlidingApplication.getInstance().sysConfig.externInput) {
            case 0:{
                if(SlidingApplication.getInstance().devModel == 2){
                    tvSongName.setText("spdif");
                }else {
                    tvSongName.setText(getString(R.string.coaxial));
                }
                break;}
            case 1:{
                tvSongName.setText(getString(R.string.optical));
                break;}
            case 6:{
                tvSongName.setText(getString(R.string.bt));
                break;
            }
            case 7:{
                tvSongName.setText("I2S");
                break;
            }
            case 5:{
                if(SlidingApplication.getInstance().sysConfig.usbAudioToPC){
                    tvSongName.setText("USB");
                }
                break;
            }
        }

        // E.g. format PCM with samp 48000 gives "PCM | " followed by formatRateOne(48000)+"KHz",
        // using the same thresholds as setSongInfo.
        String infoTxt = format+" | ";

        String sampleRateStr = "Hz";
        if (samp > 1000000) {
            sampleRateStr = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(samp) + "MHz";
        } else if (samp > 1000 && samp < 1000000) {
            sampleRateStr = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(samp) + "KHz";
        }
        infoTxt +=sampleRateStr;
        tvSongInfo.setText(infoTxt);
    }

    /**
     * Sets only the corner icon after an input switch; unlike setViewData, input 0 always gets the
     * coaxial icon here whatever devModel is.
     */
    private void updateInputBitmap(){
        switch (SlidingApplication.getInstance().sysConfig.externInput) {
            case 0:{
                Log.d(TAG, "current coaxial play");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_coaxial_icon).into(ivCorner);
                break;}
            case 1:{
                Log.d(TAG, "current optial play");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_spdif_icon).into(ivCorner);
                break;}
            case 6:{
                Log.d(TAG, "current bluetooth play");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_bluttooth_icon).into(ivCorner);
                break;
            }
            case 7:{
                Log.d(TAG, "current I2S play");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_hdmi_icon).into(ivCorner);
                break;
            }
            case 5:{
                if(SlidingApplication.getInstance().sysConfig.usbAudioToPC){
                    Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_usb_icon).into(ivCorner);
                }
                break;
            }
        }
    }
    /**
     * Shows or hides the progress ring and playlist button together; before the bar is bound it
     * does nothing.
     */
    public void setPlaylistVisible(boolean isVisible) {
        Log.i(TAG, "setPlaylistVisible  --- > visible" + isVisible);
        if (rlCompleted != null && btnPlaylist != null) {
            if (isVisible) {
                rlCompleted.setVisibility(View.VISIBLE);
                btnPlaylist.setVisibility(View.VISIBLE);
            } else {
                rlCompleted.setVisibility(View.GONE);
                btnPlaylist.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Sends the two requests in this order so that the codec reply can set bt_format before the
     * samplerate reply builds the text.
     */
    public void get5SBTInfo(){
        MsgProtocol.getInstance().getBluetoochAudioInfo("codec",getBluetoochAudioInfoCb,null);
        MsgProtocol.getInstance().getBluetoochAudioInfo("samplerate",getBluetoochAudioInfoCb,null);
    }


    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment; all bar updates from events and callbacks go through it.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_TIME: {
                    setSeekBarProgress();
                    break;
                }
                case UPDATE_PLAYING: {
                    Log.i(TAG, "UPDATE_PLAYING");
                    // Same state-to-icon rule as in setViewData.
                    if (application.playSongInfo.getState().equals("playing")) {
                        ivPlayPause.setImageResource(R.drawable.bottom_play_btn_bg);
                    } else {
                        ivPlayPause.setImageResource(R.drawable.bottom_pause_btn_bg);
                    }
                    break;
                }
                case UPDATE_PLAY_ALL_STATE: {
                    Log.d(TAG, "RECV UPDATE_PLAY_ALL_STATE");
                    setViewData();
                    break;
                }
                case NO_PLAY_TIP: {
                    Log.i(TAG, "RECV NO_PLAY_TIP message!");
                    Toast.makeText(application, getString(R.string.no_play_tip), Toast.LENGTH_SHORT).show();
                    break;
                }
                case UPDATE_SONG_ABLUM: {

                    String path = (String) msg.obj;
                    updateBitmap(path);
                    break;
                }
                case UPDATE_INPUT_INFO:{
                    // Unpacks the fields packed in onEventMainThread: format text, arg1 as passed,
                    // arg2 as sample rate.
                    String format = (String) msg.obj;
                    int inputParam = msg.arg1;
                    int sample = msg.arg2;
                    setInputData(format,inputParam,sample);
                    break;
                }
                case UPDATE_INPUT_EXTERNAL:{
                    // After an input switch, local playback gets the full setViewData refresh
                    // while other inputs only change the icon; their name and info text arrive
                    // separately as UPDATE_INPUT_INFO.
                    if (SlidingApplication.getInstance().sysConfig.externInput == 5 && !SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                        setPlaylistVisible(true);
                    } else {
                        setPlaylistVisible(false);
                    }
                    if (SlidingApplication.getInstance().sysConfig.externInput == 5 && !SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                        setViewData();
                    }else{
                        updateInputBitmap();
                    }
                    if(SlidingApplication.getInstance().sysConfig.externInput == 6 && SlidingApplication.getInstance().devModel == 3){
                        Log.i(TAG,"Current input is 5s  bt!");
                        get5SBTInfo();
                    }

                    break;
                }
                case UPDATE_BLUETOOTH_INFO:{
                    BluetoothInfo blu = (BluetoothInfo) msg.obj;
                    // Both device replies and event-driven info arrive here; replies missing an
                    // option or value are dropped.
                    if(blu == null || TextUtils.isEmpty(blu.option) || TextUtils.isEmpty(blu.context)){
                        return;
                    }
                    Log.i(TAG,"BT option = "+blu.option);
                    Log.i(TAG,"BT context = "+blu.context);
                    switch (blu.option){
                        // The codec is stored and the info line made visible; it reaches the text
                        // only when the next samplerate reply is handled.
                        case "codec":{
                            if(!TextUtils.isEmpty(blu.context)){
                                bt_format = blu.context;
                                if(tvSongInfo != null){
                                    tvSongInfo.setVisibility(View.VISIBLE);
                                }
                            }else{
                                if(tvSongInfo != null){
                                    tvSongInfo.setVisibility(View.GONE);
                                }
                            }
                            break;
                        }
                        case "samplerate":{
                            // isDigitsOnly rejects values like "-1" or "44.1"; a reply of "44100"
                            // gives bt_format plus " | " and formatRateOne(44100)+"KHz", while 0
                            // shows the fixed "AAC|44.1KHz" text.
                            if(TextUtils.isDigitsOnly(blu.context)){
                                bt_samp = Integer.parseInt(blu.context);
                                if(bt_samp > 0){
                                    String sampleRateStr = "Hz";
                                    if (bt_samp > 1000000) {
                                        sampleRateStr = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(bt_samp) + "MHz";
                                    } else if ( bt_samp > 1000 &&  bt_samp < 1000000) {
                                        sampleRateStr = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(bt_samp) + "KHz";
                                    }
                                    Log.i(TAG,"sampRate:"+bt_samp);
                                    String txt = bt_format + " | "  + sampleRateStr;
                                    if(tvSongInfo != null){
                                        tvSongInfo.setText(txt);
                                    }

                                }else{
                                    if(tvSongInfo != null){
                                        tvSongInfo.setText("AAC|44.1KHz");
                                    }
                                }
                            }

                            break;
                        }
                        default:{
                            break;
                        }
                    }
                    break;
                }
            }
        }
    };
    PlayerManage.GetBluetoochAudioInfoCb getBluetoochAudioInfoCb = new PlayerManage.GetBluetoochAudioInfoCb() {
        @Override
        public int onGetAudioInfo(String option, String context, Object userData, IMsgModuleConstants.TransmitStatus status) {
            Log.d(TAG,"----------onGetAudioInfo----------");
            BluetoothInfo blu = new BluetoothInfo();
            blu.option= option;
            blu.context = context;
            Message msg = Message.obtain();
            msg.what = UPDATE_BLUETOOTH_INFO;
            msg.obj = blu;
            updateHandler.sendMessage(msg);
            return 0;
        }
    };

    /**
     * "no" is the marker for default album art; null or empty input changes nothing, and anything
     * else is treated as a path for ImageLoaderUtil.
     */
    private void updateBitmap(String imageUrl) {
        Log.i(TAG, "imageUrl=" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            if (imageUrl.equals("no")) {
                Glide.with(this).load(R.mipmap.large_album_default).into(ivCorner);
            } else {
                ImageLoaderUtil.getInstance().loadImage(application.getContext(), imageUrl, ivCorner);
            }
        }
    }


    /**
     * 获取专辑图片
     */
    private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb() {

        // Handles the reply to getAlbumCover: only a successful transfer is resolved to a local
        // path, and only a non-empty path is posted as UPDATE_SONG_ABLUM so the image is set on
        // the handler's thread.
        @Override
        public int onGetPicture(String uuid, String pFileName, Object userData, IMsgModuleConstants.TransmitStatus status) {
            if (IMsgModuleConstants.TransmitStatus.status_success == status) {
                Log.i(TAG, "uuid:" + uuid + ", filename:" + pFileName);
                String path = MsgProtocol.getInstance().getLocalPath(uuid, pFileName);
                Log.i(TAG, "Find album path = " + path);
                if (!TextUtils.isEmpty(path)) {
                    Message msg = Message.obtain();
                    msg.what = UPDATE_SONG_ABLUM;
                    msg.obj = path;
                    updateHandler.sendMessage(msg);
                }
            }
            return 0;
        }
    };


    /**
     * Called from onViewCreated, after the bar has been filled and EventBus registration is in
     * place.
     */
    protected abstract void initData(@Nullable Bundle savedInstanceState);

    /**
     * Layout inflated in onCreateView; it needs a RelativeLayout with id rl_parent for the bottom
     * bar to be added.
     */
    protected abstract int getLayoutRes();

}
