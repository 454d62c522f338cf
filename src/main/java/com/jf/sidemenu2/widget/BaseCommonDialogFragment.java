/*
 * Builds a dialog fragment that inflates a subclass's layout and, if that layout has a
 * RelativeLayout with id rl_parent, docks a 60dp playback bar at its bottom. The bar shows the
 * current song or external input name, a format line, a cover or input icon, play/pause state and
 * a progress ring. EventBus events arrive as MessageToAll strings; onEventMainThread stores
 * progress numbers and turns each event into a Message for updateHandler, which redraws the bar.
 * The album cover and Bluetooth audio info callbacks also post to updateHandler, so bar views are
 * changed from the handler or from the setup code. Registration with EventBus happens in
 * onCreateView and is removed in onCancel and dismiss.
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

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.PlayMusicActivity;
import com.jf.sidemenu2.context.GlideApp;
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
 * Subclasses supply the body layout through getLayoutRes, which onCreateView uses, and their own
 * setup through initData, which onViewCreated runs after the bar is built.
 */
public abstract class BaseCommonDialogFragment extends DialogFragment {

    private static String TAG = BaseCommonDialogFragment.class.getSimpleName();
    /**
     * Values of Message.what posted to updateHandler; each case in handleMessage reads its data
     * from msg.obj, arg1 or arg2 as the sender filled them.
     */
    private static final int UPDATE_PLAYING = 1;
    private static final int UPDATE_TIME = 2;
    private static final int UPDATE_PLAY_ALL_STATE = 3;
    private static final int MSG_UPDATE_DEVICE = 4;
    private static final int UPDATE_DEVICE_NO_CONNECT = 5;
    private static final int UPDATE_DEVICE_USER_FULL = 6;
    private static final int NO_PLAY_TIP = 7;
    private static final int UPDATE_DEV_NAME = 8;
    private static final int DIRECT_CONN_DEVICE = 9;

    private static final int SHOW_MA3_DOWNARROW = 10;
    private static final int HIDE_MA3_DOWNARROW = 11;
    private static final int UPDATE_SONG_ABLUM = 12;

    private static final int UPDATE_INPUT_INFO = 13;
    private static final int UPDATE_INPUT_EXTERNAL = 14;
    private static final int UPDATE_BLUETOOTH_INFO = 15;

    /**
     * Set at the start of onCreateView; the handler, the click listeners and setViewData read
     * playSongInfo and the shared playlist dialog through it.
     */
    protected SlidingApplication application;

    protected View mRootView;

    private RelativeLayout rl_parent;
    private View bottomBar;
    private RelativeLayout btnPlaylist;
    private ImageView ivPlayPause;
    private ImageView ivPlayList;
    private RelativeLayout llPlayMusic;
    private ImageView ivCorner;
    private CompletedView completedView;
    private AlwaysMarqueeTextView tvSongName;
    private AlwaysMarqueeTextView tvSongInfo;
    private RelativeLayout rlCompleted;

    /**
     * Written by the time-position event (param_int1 and param_int2) and read by
     * setSeekBarProgress; both stay 0 until the first such event.
     */
    private int currPlayTime = 0;
    private int total = 0;
    private SongInfo curSong = null;
    /**
     * Codec and sample rate arrive as separate Bluetooth replies; these keep the latest of each so
     * the samplerate reply can build the 'codec | rate' text, using these defaults until replies
     * arrive.
     */
    private int bt_samp = 44100;
    private String bt_format = "PCM";


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * callbacks post Messages here and the views are changed inside handleMessage.
     */
    private Handler updateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_PLAYING:
                    Log.i(TAG, "UPDATE_PLAYING");
                    // The bar views are bound only when rl_parent exists; without them this
                    // message is ignored.
                    if (ivPlayPause == null) {
                        break;
                    }
                    // Only the exact string 'playing' selects the first drawable; every other
                    // state selects the second, the same mapping setViewData uses.
                    if (application.playSongInfo.getState().equals("playing")) {
                        ivPlayPause.setImageResource(R.drawable.bottom_play_btn_bg);
                    } else {
                        ivPlayPause.setImageResource(R.drawable.bottom_pause_btn_bg);
                    }
                    break;
                case UPDATE_TIME: {
                    setSeekBarProgress();
                    break;
                }
                case NO_PLAY_TIP: {
                    Log.i(TAG, "RECV NO_PLAY_TIP message!");
                    // The application serves as the toast context, but getString still needs the
                    // fragment to be attached.
                    Toast.makeText(application, getString(R.string.no_play_tip), Toast.LENGTH_SHORT).show();
                    break;
                }
                case UPDATE_PLAY_ALL_STATE:
                    Log.d(TAG, "RECV UPDATE_PLAY_ALL_STATE");
                    setViewData();
                    break;
                case UPDATE_SONG_ABLUM:
                    // Local file path found by onGetPicture for the downloaded cover.
                    String imagePath = (String) msg.obj;
                    updateBitmap(imagePath);
                    break;
                case UPDATE_INPUT_INFO:
                    // Input name from param_str and the two numbers from param_int1 and
                    // param_int2; setInputData builds its rate text from arg2.
                    String inputName = (String) msg.obj;
                    int input_satmp = msg.arg1;
                    int input_bit = msg.arg2;
                    setInputData(inputName, input_satmp, input_bit);
                    break;
                case UPDATE_INPUT_EXTERNAL: {
                    // 5: 本地播放
                    if (SlidingApplication.getInstance().sysConfig.externInput == 5 && !SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                        // The progress ring and playlist button appear only for local playback
                        // (input 5) without USB audio to PC; any other input turns the bar into an
                        // input indicator.
                        setPlaylistVisible(true);
                    } else {
                        setPlaylistVisible(false);
                    }
                    if (SlidingApplication.getInstance().sysConfig.externInput == 5 && !SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                        // Local playback redraws the whole bar from playSongInfo; other inputs
                        // only change the corner icon, since their name and rate arrive through
                        // UPDATE_INPUT_INFO.
                        setViewData();
                    } else {
                        updateInputBitmap();
                    }

                    // 6: 蓝牙输入
                    if (SlidingApplication.getInstance().sysConfig.externInput == 6 && SlidingApplication.getInstance().devModel == 3) {
                        Log.i(TAG, "Current input is 5s  bt!");
                        get5SBTInfo();
                    }
                    break;
                }
                case UPDATE_BLUETOOTH_INFO: {
                    BluetoothInfo info = (BluetoothInfo) msg.obj;
                    // A reply missing either its option or its value is dropped without touching
                    // the view.
                    if (info == null || TextUtils.isEmpty(info.option) || TextUtils.isEmpty(info.context)) {
                        break;
                    }
                    Log.i(TAG, "BT option = " + info.option);
                    Log.i(TAG, "BT context = " + info.context);
                    switch (info.option) {
                        // The codec reply only stores bt_format and shows the line; the text
                        // itself is written when a samplerate reply is handled, so a samplerate
                        // reply handled first uses the previous or default codec.
                        case "codec":
                            if (!TextUtils.isEmpty(info.context)) {
                                bt_format = info.context;
                                if (tvSongInfo != null) {
                                    tvSongInfo.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (tvSongInfo != null) {
                                    tvSongInfo.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case "samplerate":
                            // Non-digit values such as '44.1k' are ignored and the previous text
                            // stays.
                            if (!TextUtils.isDigitsOnly(info.context)) {
                                break;
                            }
                            // Example: '48000' gives bt_samp 48000, which lands in the KHz branch
                            // as formatRateOne(48000) plus 'KHz'. A value of exactly 1000000
                            // matches neither branch, and neither does any value up to 1000; both
                            // keep the bare 'Hz'.
                            bt_samp = Integer.parseInt(info.context);
                            if (bt_samp > 0) {
                                String srstr = "Hz";
                                if (bt_samp > 1000000) {
                                    srstr = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(bt_samp) + "MHz";
                                } else if (bt_samp > 1000 && bt_samp < 1000000) {
                                    srstr = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(bt_samp) + "KHz";
                                }
                                Log.i(TAG, "sampRate:" + bt_samp);
                                String str = bt_format + " | " + srstr;
                                if (tvSongInfo != null) {
                                    tvSongInfo.setText(str);
                                }
                            } else {
                                // A digit-only string parses to zero or more, so this branch is
                                // reached only for 0 and shows a fixed fallback text.
                                if (tvSongInfo != null) {
                                    tvSongInfo.setText("AAC|44.1KHz");
                                }
                            }
                            break;
                    }

                    break;

                }
            }
        }
    };

    /**
     * Called once per requested option; it wraps the option and value in a BluetoothInfo, posts it
     * to updateHandler and returns 0 in every case.
     */
    PlayerManage.GetBluetoochAudioInfoCb getBluetoochAudioInfoCb = new PlayerManage.GetBluetoochAudioInfoCb() {
        @Override
        public int onGetAudioInfo(String audioInfoOption, String audioInfoValue, Object cbExtra, IMsgModuleConstants.TransmitStatus status) {
            Log.d(TAG, "----------onGetAudioInfo----------");
            BluetoothInfo bluetoothInfo = new BluetoothInfo();
            bluetoothInfo.option = audioInfoOption;
            bluetoothInfo.context = audioInfoValue;
            Message message = Message.obtain();
            message.what = UPDATE_BLUETOOTH_INFO;
            message.obj = bluetoothInfo;
            updateHandler.sendMessage(message);

            return 0;
        }
    };

    /**
     * Only a successful transfer is used, and the local path is looked up again from uuid and
     * filename; an empty path posts nothing, so the previous image stays.
     */
    private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb() {

        @Override
        public int onGetPicture(String uuid, String filename, Object cbExtra, IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG, "uuid:" + uuid + ", filename:" + filename);

                String path = MsgProtocol.getInstance().getLocalPath(uuid, filename);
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


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title-less light theme, set in onCreate so it is in place before onCreateDialog builds
        // the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fetched first because setViewData below reads playSongInfo through it.
        application = SlidingApplication.getInstance();
        mRootView = inflater.inflate(getLayoutRes(), container, false);
        // When container is null, inflate returns the bar itself unattached, and it is then placed
        // inside rl_parent below.
        bottomBar = inflater.inflate(R.layout.bottom_float_layout, container);
        rl_parent = mRootView.findViewById(R.id.rl_parent);
        // Layouts without rl_parent get no bar: no view fields are bound, no Bluetooth query is
        // sent and later setViewData calls return at once.
        if (rl_parent != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) dpToPx(60));// px
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rl_parent.addView(bottomBar, params);
            setMusicBarListener(bottomBar);

            // Initial Bluetooth query for devModel 3 on Bluetooth input; both requests share one
            // callback and are told apart by the option string in the reply.
            if (SlidingApplication.getInstance().sysConfig.externInput == 6 && SlidingApplication.getInstance().devModel == 3) {
                Log.i(TAG, "Current input is 5s  bt!");
                MsgProtocol.getInstance().getBluetoochAudioInfo("codec", getBluetoochAudioInfoCb, null);
                MsgProtocol.getInstance().getBluetoochAudioInfo("samplerate", getBluetoochAudioInfoCb, null);
            }

            if (SlidingApplication.getInstance().sysConfig.externInput == 5 && !SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                setPlaylistVisible(true);
            } else {
                setPlaylistVisible(false);
            }
            // Fills the bar from the state the application already holds, so it is correct before
            // any event arrives.
            setViewData();
        }
        application = SlidingApplication.getInstance();
        // 注册EventBus

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);
        return mRootView;
    }

    /**
     * Layout for the dialog body; an optional RelativeLayout with id rl_parent in it hosts the
     * playback bar.
     */
    protected abstract int getLayoutRes();

    /**
     * Binds the bar's views and listeners; every bar view field is set only here, so they all stay
     * null when the layout has no rl_parent.
     */
    private void setMusicBarListener(View view) {

        if (view == null) {
            return;
        }
        rlCompleted = view.findViewById(R.id.rl_completed);
        btnPlaylist = view.findViewById(R.id.btn_play_list);
        llPlayMusic = view.findViewById(R.id.ll_play_music);
        // Tapping the song area opens the full player screen.
        llPlayMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转至播放界面
                Intent intent = new Intent(getActivity(), PlayMusicActivity.class);
                startActivity(intent);
            }
        });
        ivCorner = view.findViewById(R.id.iv_corner);
        ivPlayList = view.findViewById(R.id.iv_play_list);
        ivPlayPause = view.findViewById(R.id.iv_play_pause);
        tvSongName = view.findViewById(R.id.tv_song_name);
        tvSongInfo = view.findViewById(R.id.tv_song_info);
        completedView = view.findViewById(R.id.completedView);
        ivPlayPause.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                // Sends only a toggle command; the icon changes later when a player status event
                // arrives and UPDATE_PLAYING is handled.
                MsgProtocol.getInstance().mediaPlayPause(null);
            }
        });
        ivPlayList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a tap that follows another too quickly, so the playlist dialog is not
                // opened twice.
                if (ClickUtil.isFastDoubleClick(getContext())) {
                    return;
                }
                // The playlist dialog is one instance held by the application; if it is still
                // added it is removed before show adds it again under the same tag, and if the
                // application holds none the tap does nothing.
                if (application.mPlayListBottomDialogFragment != null) {
                    if (application.mPlayListBottomDialogFragment.isAdded()) {
                        getActivity().getSupportFragmentManager().beginTransaction().remove(application.mPlayListBottomDialogFragment).commit();
                    }
                    application.mPlayListBottomDialogFragment.show(getActivity().getSupportFragmentManager(), "PlayListBottomDialogFragment");
                }
            }
        });
    }

    /**
     * Uses the values last stored by the time-position event and does nothing before the bar is
     * bound.
     */
    private void setSeekBarProgress() {
        if (completedView != null) {
            completedView.setTotalProgress(total);
            completedView.setProgress(currPlayTime);
        }
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, so a subclass can use mRootView and the bar already holds its
        // first data.
        initData(savedInstanceState);
    }
    protected abstract void initData(Bundle savedInstanceState);


    /**
     * EventBus delivers this on the main thread; the event string selects the action, and each
     * action that changes the bar is posted to updateHandler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageToAll eventInfo) {

        String message = eventInfo.getMessage();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // This bar takes no action on this event.
        if (message.equals("update_device_no_connect")) {
            return;
        }

        // Read only by the cases that need numbers or strings; the status, song-change and
        // external-input cases do not touch it.
        CmdParam cmd = eventInfo.getCmdParam();

        switch (message) {
            case "msg_update_player_status":// 播放状态
                Log.i(TAG, "ConstantServer.MSG_UPDATE_PLAYER_STATUS111");
                updateHandler.sendEmptyMessage(UPDATE_PLAYING);
                break;
            case "msg_update_time_position":// 时间进度
                // Example: param_int1 30 and param_int2 240 store position 30 of total 240, and
                // UPDATE_TIME then pushes both into the ring.
                currPlayTime = cmd.param_int1;
                total = cmd.param_int2;
                updateHandler.sendEmptyMessage(UPDATE_TIME);
                break;
            case "msg_update_song_change": {// 歌曲改变，更新播放条
                updateHandler.sendEmptyMessage(UPDATE_PLAY_ALL_STATE);
                break;
            }
            case "msg_update_input_info": {
                Log.i(TAG, "Constant.MSG_UPDATE_INPUT_INFO");
                Message msg = Message.obtain();
                msg.what = UPDATE_INPUT_INFO;
                msg.obj = cmd.param_str;
                msg.arg1 = cmd.param_int1;
                msg.arg2 = cmd.param_int2;
                updateHandler.sendMessage(msg);
                break;
            }
            case "msg_update_input_external": {
                Log.i(TAG, "Constant.MSG_UPDATE_INPUT_EXTERNAL");
                updateHandler.sendEmptyMessage(UPDATE_INPUT_EXTERNAL);
                break;
            }
            case "msg_update_bluetooth_info": {
                // Pushed Bluetooth info is taken only while the input is Bluetooth (6) and both
                // option and value are present; unlike the query in onCreateView, devModel is not
                // checked.
                if (SlidingApplication.getInstance().sysConfig.externInput == 6) {
                    if (!TextUtils.isEmpty(cmd.param_str) && !TextUtils.isEmpty(cmd.param_str2)) {
                        BluetoothInfo info = new BluetoothInfo();
                        info.option = cmd.param_str;
                        info.context = cmd.param_str2;
                        Message msg = Message.obtain();
                        msg.what = UPDATE_BLUETOOTH_INFO;
                        msg.obj = info;
                        updateHandler.sendMessage(msg);
                    }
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
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancel and dismiss both unregister so a closed dialog stops receiving events; the
        // isRegistered check skips the call when it is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 刷新下部播放条数据
     */
    private void setViewData() {
        Log.i(TAG, "---====setViewData()====---");
        // Nothing to draw without the bar; this also covers the view fields, which are bound only
        // when rl_parent exists.
        if (rl_parent == null) {
            return;
        }

        // A null song still gets its play/pause icon and progress set, then the method stops
        // before any text or image.
        curSong = application.playSongInfo.getCurSong();
        if (curSong == null) {
            Log.i(TAG, "setViewData: curSong is null!");
        }
        //设置播放暂停
        if (application.playSongInfo.getState().equals("playing")) {//正在播放
            Log.i(TAG, "set play button");
            ivPlayPause.setImageResource(R.drawable.bottom_play_btn_bg);
        } else {
            Log.i(TAG, "set pause button");
            ivPlayPause.setImageResource(R.drawable.bottom_pause_btn_bg);
        }
        setSeekBarProgress();//设置进度条
        if (curSong == null) {
            return;
        }
        if (TextUtils.isEmpty(curSong.title)) {
            Log.i(TAG, "mSong fileType = " + curSong.fileType);
            if (curSong.fileType == SongInfo.FILE_TYPE_ISO) {
                Log.i(TAG, "mSong set track ");
                // With no title, ISO entries show a 1-based two-digit label: track 0 becomes
                // 'Track 01', track 9 becomes 'Track 10'. Other file types show the file name.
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
        // Fills the second text line from the same current song.
        setSongInfo(application.playSongInfo.getCurSong());

        Log.i(TAG, "song path = " + application.playSongInfo.getSongPath());
        // Local input takes the corner image from the song's cover or the USB icon; other inputs
        // show a fixed icon per input code.
        if (SlidingApplication.getInstance().sysConfig.externInput == 5) { //本地
            Log.i(TAG, "current is local play");
            if (SlidingApplication.getInstance().sysConfig.usbAudioToPC) {//如果当前为usb 则设置为USB图标
                Log.i(TAG, "load Ueb ico");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_usb_icon).into(ivCorner);
            } else {
                if (curSong.isDetailed) {
                    Log.i(TAG, "load image isDetailed = true");
                    // coverSelect indexes albumCover; a negative index or one past the end uses
                    // the default image. Example: two covers and coverSelect 2 give 2 < 3, so the
                    // default is shown.
                    if (curSong.coverSelect < 0 || curSong.albumCover.size() < curSong.coverSelect + 1) {
                        updateBitmap("no");
                    } else {
                        String albumName = curSong.albumCover.get(curSong.coverSelect);
                        if (!TextUtils.isEmpty(albumName)) {
                            Log.i(TAG, "song album name  = " + albumName);
                            // For these three sources the cover name may be an http URL loaded
                            // directly, a path containing '/' requested with an empty uuid, or a
                            // bare name looked up on the song's disk. Samba songs load nothing and
                            // keep the previous image; any other disk treats the name as a bare
                            // name.
                            if (curSong.diskUuid.equals(MusicConstant.LOCALMUSIC) || curSong.diskUuid.equals(MusicConstant.BAIDUMUSIC) || curSong.diskUuid.equals(MusicConstant.AIRABLE)) {
                                if (albumName.startsWith("http")) {
                                    Log.i(TAG, "This is http path!");
                                    Glide.with(SlidingApplication.getInstance()).load(albumName).into(ivCorner);
                                } else {
                                    if (albumName.contains("/")) {
                                        Log.i(TAG, "This is device local image path!");
                                        MsgProtocol.getInstance().getAlbumCover("", albumName, onGetPicture, null);
                                    } else {
                                        Log.i(TAG, "This is  image name path!");
                                        // A non-empty local path is shown at once; an empty one
                                        // sends a request whose success callback posts the path to
                                        // updateHandler.
                                        String path = MsgProtocol.getInstance().getLocalPath(curSong.diskUuid, albumName);
                                        //路径不为空 显示图片 为空则请求图片
                                        if (!TextUtils.isEmpty(path)) {
                                            updateBitmap(path);
                                        } else {
                                            //请求照片
                                            MsgProtocol.getInstance().getAlbumCover(curSong.diskUuid, albumName, onGetPicture, null);
                                        }
                                    }
                                }
                            } else if (!curSong.diskUuid.equals(MusicConstant.SAMBAMUSIC)) {
                                String path = MsgProtocol.getInstance().getLocalPath(curSong.diskUuid, albumName);
                                //路径不为空 显示图片 为空则请求图片
                                if (!TextUtils.isEmpty(path)) {
                                    updateBitmap(path);
                                } else {
                                    //请求照片
                                    MsgProtocol.getInstance().getAlbumCover(curSong.diskUuid, albumName, onGetPicture, null);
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
            // Any input code without a case leaves the corner image unchanged.
            switch (SlidingApplication.getInstance().sysConfig.externInput) {
                case 1://光纤
                    Log.i(TAG, "current optial play");
                    Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_spdif_icon).into(ivCorner);
                    break;
                case 0://同轴线输入
                    Log.i(TAG, "current coaxial play");
                    // On devModel 2 coaxial input shows the spdif icon, matching the 'spdif' label
                    // setInputData writes for the same case.
                    if (SlidingApplication.getInstance().devModel == 2) {
                        Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_spdif_icon).into(ivCorner);
                    } else {
                        Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_coaxial_icon).into(ivCorner);
                    }
                    break;
                case 6://蓝牙
                    Log.i(TAG, "current bluetooth play");
                    Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_bluttooth_icon).into(ivCorner);
                    break;
                case 7://I2S
                    Log.i(TAG, "current I2S play");
                    Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_hdmi_icon).into(ivCorner);
                    break;
            }
        }

    }

    /**
     * 设置歌曲信息
     */
    private void setSongInfo(SongInfo songInfo) {
        Log.i(TAG, "---==== setSongInfo ====---");
        // All formatting runs inside the try, so a null song, format or text view is only logged
        // and the line keeps its old text.
        try {
            // sampRate holds bitDepth and bit holds samplerate; sampRate is used only in the
            // DSD-family check and bit is the rate that gets shown.
            int sampRate = songInfo.bitDepth;
            int bit = songInfo.samplerate;
            Log.d(TAG, "sampleRate = " + bit);
            Log.d(TAG, "bitDepth = " + sampRate);

            // A positive MQA rate replaces the rate shown, and later labels the format MQA when it
            // is neither PCM nor a longer DSD name.
            if (songInfo.mqaSamplerate > 0) {
                Log.d(TAG, "USE msq samplerate");
                bit = songInfo.mqaSamplerate;
            }
            int bitrate = songInfo.bitrate;
            Log.d(TAG, "bitrate = " + bitrate);
            String bits = songInfo.bitDepth + "Bit";

            String szFormat = songInfo.format;
            Log.d(TAG, "format = " + szFormat);
            // For names starting with dsd, dst or dff, unless bitDepth is 1, the rate is
            // multiplied by 8 and the depth shown as 1Bit. Example: samplerate 352800 with
            // bitDepth 8 gives 2822400, which falls in the MHz branch.
            if (szFormat.startsWith("dsd") || szFormat.startsWith("dst") || szFormat.startsWith("dff")) {
                if (sampRate != 1) {
                    bit *= 8;
                    bits = "1Bit";
                }
            }
            Log.d(TAG, "sampleRate  * 8 = " + bit);
            // Names starting with 'pcm' become PCM and 'dsd' names longer than three letters
            // become DSD; a bare 'dsd' keeps its name and is upper-cased when the text is built.
            if (szFormat.startsWith("pcm")) {
                szFormat = "PCM";
            } else if (szFormat.startsWith("dsd") && szFormat.length() > 3) {
                szFormat = "DSD";
            } else if (songInfo.mqaSamplerate > 0) {
                szFormat = "MQA";
            }
            String srstr = "Hz";
            // Above 1000000 shows MHz, strictly between 1000 and 1000000 shows KHz, and anything
            // else, 1000000 included, shows only the bare unit with no number; the bitrate below
            // uses the same thresholds.
            if (bit > 1000000) {
                srstr = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(bit) + "MHz";
            } else if (bit > 1000 && bit < 1000000) {
                srstr = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(bit) + "KHz";
            }
            String bitrates = "bps";
            if (bitrate > 1000000) {
                bitrates = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(bitrate) + "Mbps";
            } else if (bitrate > 1000 && bitrate < 1000000) {
                bitrates = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(bitrate) + "Kbps";
            }

            // PCM songs show the file extension instead, so 'song.flac' gives FLAC; a name without
            // a dot after the first character keeps PCM.
            if (szFormat.equals("PCM")) {
                if (!TextUtils.isEmpty(songInfo.filename)) {
                    int posLast = songInfo.filename.lastIndexOf(".");
                    if (posLast > 0) {
                        String str = songInfo.filename.substring(posLast + 1);
                        szFormat = str.toUpperCase();
                    }
                }
            }
            // Four fields joined by ' | ': format, bit depth, sample rate and bitrate.
            String str = szFormat.toUpperCase() + " | " + bits + " | " + srstr + " | " + bitrates;
            tvSongInfo.setText(str);
        } catch (Exception e) {
            Log.e(TAG, "setSongInfo e:" + e);
        }
    }


    /**
     * 输入信号更新相关信息
     *
     * @param inputName
     * @param input_satmp
     * @param input_bit
     */
    private void setInputData(String inputName, int input_satmp, int input_bit) {
        Log.i(TAG, "---==== setInputData ====---");

        // Without the bar's text views there is nothing to update.
        if (tvSongName == null || tvSongInfo == null)
            return;
        int externInput = SlidingApplication.getInstance().sysConfig.externInput;
        Log.i(TAG, "sysConfig.externInput = " + externInput);
        // Names the input on the first line; input 5 without USB audio to PC leaves the song name
        // in place, and codes without a case leave it too.
        switch (externInput) {
            case 0:
                if (SlidingApplication.getInstance().devModel == 2) {
                    tvSongName.setText("spdif");
                } else {
                    tvSongName.setText(getString(R.string.coaxial));
                }
                break;
            case 1:
                tvSongName.setText(getString(R.string.optical));
                break;
            case 5:
                if (SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                    tvSongName.setText("USB");
                }
                break;
            case 6:
                tvSongName.setText(getString(R.string.bt));
                break;
            case 7:
                tvSongName.setText("I2S");
                break;
        }

        String inputStr;
        String srstr = "Hz";
        int bit = input_bit;
        // Example: input_bit 96000 lands in the KHz branch, giving the name, ' | ' and
        // formatRateOne(96000) followed by 'KHz'.
        if (bit > 1000000) {
            srstr = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(bit) + "MHz";
        } else if (bit > 1000 && bit < 1000000) {
            srstr = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(bit) + "KHz";
        }

        inputStr = inputName + " | " + srstr;
        // On devModel 3 with Bluetooth input the second line is left to the codec and samplerate
        // replies, so input info does not overwrite them.
        if (SlidingApplication.getInstance().devModel == 3) {//5s
            if (SlidingApplication.getInstance().sysConfig.externInput == 6) {//蓝牙模式不改
                Log.i(TAG, "5S input is bluetooth!update data ");
            } else {//其他直连模式 更新
                if (tvSongInfo != null && !TextUtils.isEmpty(inputStr)) {

                    tvSongInfo.setText(inputStr);

                }
            }
        } else {
            if (tvSongInfo != null && !TextUtils.isEmpty(inputStr)) {

                tvSongInfo.setText(inputStr);

            }
        }
    }


    /**
     * 更新输入播放图标 ---Input
     */
    private void updateInputBitmap() {
        // Unlike setViewData, coaxial input always shows the coaxial icon whatever the devModel,
        // and local input without USB audio to PC changes nothing here.
        switch (SlidingApplication.getInstance().sysConfig.externInput) {
            case 1://光纤
                Log.d(TAG, "current optial play");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_spdif_icon).into(ivCorner);

                break;
            case 0://同轴线输入
                Log.d(TAG, "current coaxial play");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_coaxial_icon).into(ivCorner);

                break;
            case 6://蓝牙
                Log.d(TAG, "current bluetooth play");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_bluttooth_icon).into(ivCorner);

                break;

            case 7://I2S
                Log.d(TAG, "current I2S play");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_hdmi_icon).into(ivCorner);
                break;
            case 5://本地
                //如果当前为usb 则设置为USB图标
                if (SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                    Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_usb_icon).into(ivCorner);
                }

                break;
        }
    }

    public void setPlaylistVisible(boolean flag) {
        Log.i(TAG, "setPlaylistVisible  --- > visible" + flag);

        // Shows or hides the ring and the playlist button together, and does nothing before the
        // bar is bound.
        if (rlCompleted != null && btnPlaylist != null) {
            if (flag) {
                rlCompleted.setVisibility(View.VISIBLE);
                btnPlaylist.setVisibility(View.VISIBLE);

            } else {
                rlCompleted.setVisibility(View.GONE);
                btnPlaylist.setVisibility(View.GONE);
            }
        }

    }

    public void get5SBTInfo() {
        // Same two requests as in onCreateView; the replies come back through
        // getBluetoochAudioInfoCb and update the info line.
        MsgProtocol.getInstance().getBluetoochAudioInfo("codec", getBluetoochAudioInfoCb, null);
        MsgProtocol.getInstance().getBluetoochAudioInfo("samplerate", getBluetoochAudioInfoCb, null);

    }

    /**
     * @param imagePath 没有图片是传 no过来
     */
    private void updateBitmap(String imagePath) {
        Log.i(TAG, "imageUrl=" + imagePath);
        // 'no' selects the default cover, an empty or null path changes nothing, and any other
        // value goes to ImageLoaderUtil as a path or URL for ivCorner.
        if (!TextUtils.isEmpty(imagePath)) {
            if (imagePath.equals("no")) {
                GlideApp.with(this).load(R.mipmap.large_album_default).into(ivCorner);
            } else {
                ImageLoaderUtil.getInstance().loadImage(application.getContext(), imagePath, ivCorner);
            }
        }
    }


}
