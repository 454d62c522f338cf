/*
 * Runs the main screen of a remote control for a networked music player: it connects to the
 * player, keeps that link alive across Wi‑Fi and screen changes, and opens the library, streaming,
 * mirroring and settings screens. onCreate takes a partial wake lock and a Wi‑Fi lock, registers a
 * receiver for Wi‑Fi, connectivity and screen events, reconnects to the device address saved in
 * shared preferences, checks for updates and starts the UPnP controller. Protocol events reach
 * onEventMainThread as string keys and are mostly turned into integer messages for updateHandler,
 * which applies the music‑bar and device‑label changes. The application object's clientOpen flag
 * is the shared link state: directPreDevice and connectDevice read it, while screen‑off and Wi‑Fi
 * loss clear it. onDestroy releases locks, receivers and services, disconnects, and then ends the
 * process.
 */
package com.jf.sidemenu2.UI.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcelable;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jf.dream.libdream;
import com.jf.services.IngenicDlnaService;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.fragments.HomeFragment;
import com.jf.sidemenu2.UI.fragments.InputOutputFragment;
import com.jf.sidemenu2.UI.fragments.SettingFragment;
import com.jf.sidemenu2.UI.fragments.StreamingFragment;
import com.jf.sidemenu2.UI.view.AddSongSheetPopupWindow;
import com.jf.sidemenu2.UI.view.ModifyServerNameDialog;
import com.jf.sidemenu2.UI.view.SureDialog;
import com.jf.sidemenu2.UI.view.TipsDialog;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.ActivityMainBinding;
import com.jf.sidemenu2.models.AppsModel;
import com.jf.sidemenu2.models.DeviceInfo;
import com.jf.sidemenu2.models.MessageEvent;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.service.HttpService;
import com.jf.sidemenu2.widget.BaseEdittextDialog;
import com.jf.sidemenu2.widget.BaseTextDialog;
import com.jf.sidemenu2.widget.DropMenu;
import com.jf.sidemenu2.widget.MenuItem;
import com.jf.utile.ActivityManager;
import com.jf.utile.ClickUtil;
import com.jf.utile.ConstantServer;
import com.jf.utile.DialogUtil;
import com.jf.utile.DlnaTools;
import com.jf.utile.SharePreferenceUtil;
import com.jf.utile.Update;
import com.jf.utile.ViewUtil;
import com.sollenex.AirableApi.AirableApi;
import com.sollenex.dlna.controller.cling.Factory;
import com.sollenex.dlna.controller.upnp.IUpnpServiceController;
import com.sollenex.dlna.model.upnp.IFactory;
import com.sollenex.msgmodule.ImageManage;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.DeviceId;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.Constant;
import com.sollenex.protocol.MsgProtocol;
import com.melnotor.source.model.Sink;
import com.melnotor.source.model.SinkUpdateListener;
import com.melnotor.source.nsd.NsdClientHelper;
import com.melnotor.source.video.activity.PlayActivity;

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

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener {
    private static final String TAG = "MainActivity";
    /**
     * Static, so one factory serves the whole process; initUpnp creates it only while it is still
     * null.
     */
    public static IFactory factory;
    /**
     * Built once from factory in initUpnp, resumed at the end of onCreate and paused in onDestroy;
     * being static, later activity instances reuse the same controller.
     */
    public static IUpnpServiceController upnpServiceController;
    public static String httpSvrIp = "";
    /**
     * Passed to Update in checkUpdate as the location of the update descriptor; the download
     * folder is set separately there.
     */
    private static final String UPDATE_URL = " http://ota.example:2300/ota/mx1/mobile_player/update.xml";
    /**
     * Values 1 to 16 are the what codes for updateHandler; each has exactly one case in its
     * handleMessage, and most are posted from onEventMainThread after an event is decoded.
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
    private static final int MSG_UPDATE_BOTTOM_PLAYLIST = 15;
    private static final int MSG_CLEAR_SONG_INFO = 16;
    /**
     * Compared with the result of getWifiApState; 14 is also what that method returns when the
     * reflective call fails, so a failure is treated as the hotspot being off.
     */
    public static final int WIFI_AP_STATE_ENABLED = 13;
    public static final int WIFI_AP_STATE_ENABLING = 12;
    public static final int WIFI_AP_STATE_FAILED = 14;
    /**
     * Static handle set to this at the start of onCreate, giving other code a reference to the
     * running main screen.
     */
    public static MainActivity instance;
    /**
     * Time of the last call that isFastDoubleOn let through; static, so the 2‑second throttle is
     * shared by every caller in the process.
     */
    private static long lastOnTime;
    /**
     * Holds the trimmed name typed into the create/rename sheet dialog; it is overwritten on every
     * confirm.
     */
    private static String newSongSheet;
    public libdream dream;
    public IngenicDlnaService mIngenicDlnaService;
    public ConnectivityManager connManager;
    public WifiManager mWifiManager;
    public WifiStateReciever mWifiStateReciever;
    public WifiManager.WifiLock mLock;
    public HomeFragment homeFragment;
    public InputOutputFragment inputOutputFragment;
    public StreamingFragment streamingFragment;
    public SettingFragment settingFragment;
    public boolean bUpdateDlgShow = false;
    public static String PATH_HEAD = "/storage/emulated/0/HiFiPlayer/AlbumArt/";
    public static String localIp = "";
    /**
     * Keeps application.sinkList in step with discovered sinks: additions are appended, and
     * removals drop every entry whose tag matches. Both callbacks lock on the list itself, so any
     * other code that locks the same list sees a consistent view.
     */
    SinkUpdateListener sinkUpdateListener = new SinkUpdateListener() {
        @Override
        public void onAdded(Sink sink) {
            Log.i(TAG, "onAdd() called with: sink = [" + sink + "]");
            synchronized (application.sinkList) {
                application.sinkList.add(sink);
            }
        }

        @Override
        public void onRemoved(String tag) {
            Log.i(TAG, "onRemove() called with: tag = [" + tag + "]");
            synchronized (application.sinkList) {
                // Removal goes through the iterator because removing from the list inside a
                // for‑each loop would throw ConcurrentModificationException; the loop also keeps
                // going after a match, so duplicate tags are all removed.
                Iterator<Sink> iterator = application.sinkList.iterator();
                while (iterator.hasNext()) {
                    Sink sink = iterator.next();
                    if (sink.getTag().equals(tag)) {
                        Log.i(TAG, "remove()  tag = [" + tag + "]");
                        iterator.remove();
                    }
                }
            }
        }
    };
    private ActivityMainBinding binding;
    private TipsDialog tipsDialog;
    private Context context;
    private AppsModel appsModel;
    private DropMenu mDropMenu;
    private CmdParam cmdParam;
    private ArrayList<SongInfo> addSongList = new ArrayList<>();
    private AddSongSheetPopupWindow addSongSheetPopupWindow;
    private Fragment mCurrentFagment;
    private FragmentManager fragmentManager;
    private FragmentTransaction ft;
    private BaseEdittextDialog edittextDialog;
    private BaseTextDialog deleteSongDialog;
    private String state = "stop";
    private int defaultImg;
    /**
     * Playback position and track length copied from msg_update_time_position (param_int1 and
     * param_int2) and read back by the UPDATE_TIME case to move the seek bar.
     */
    private int currPlayTime = 0;
    private int total = 0;
    private SongInfo curSong = null;
    private PowerManager powerManager;

    /**
     * Raw action strings for the system screen on/off broadcasts; they are added to the receiver's
     * filter and compared against the incoming action in WifiStateReciever.
     */
    private String SCREEN_ON = "android.intent.action.SCREEN_ON";
    private String SCREEN_OFF = "android.intent.action.SCREEN_OFF";
    private NsdClientHelper nsdClientHelper;
    private PowerManager.WakeLock wakeLock;
    private ModifyServerNameDialog modifyServerNameDialog;
    private SureDialog sureDialog;
    /**
     * Callback for album art transfers. Only a successful transfer is handled: the device path is
     * mapped to a local file with MsgProtocol.getLocalPath, and a non‑empty result is posted as
     * UPDATE_SONG_ABLUM so the bitmap is set on the handler's thread rather than the caller's. It
     * returns 0 in every case.
     */
    private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb() {
        @Override
        public int onGetPicture(String ip, String path, Object obj, IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG, "uuid:" + ip + ", filename:" + path);

                String local = MsgProtocol.getInstance().getLocalPath(ip, path);

                Log.i(TAG, "Find album path = " + local);

                if (!TextUtils.isEmpty(local)) {
                    // Message.obtain takes a message from the platform pool instead of allocating
                    // a new one on every callback.
                    Message msg = Message.obtain();
                    msg.what = UPDATE_SONG_ABLUM;
                    msg.obj = local;
                    updateHandler.sendMessage(msg);
                }
            }

            return 0;
        }
    };
    /**
     * Built with the no‑argument Handler constructor while the activity is being created, so it is
     * bound to the main looper and every case below runs on the UI thread no matter which thread
     * posted the message.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_PLAYING:
                    Log.i(TAG, "UPDATE_PLAYING");
                    setMusicBarPlayState();
                    break;
                case UPDATE_TIME:
                    setMusicBarSeekBarProgress(total, currPlayTime);
                    break;

                case UPDATE_PLAY_ALL_STATE:
                    Log.d(TAG, "RECV UPDATE_PLAY_ALL_STATE");
                    setMusicBarViewData();
                    break;
                // A successful connection both refreshes the device label and calls initData,
                // which restores the saved page and reloads the home fragment's database view.
                case MSG_UPDATE_DEVICE:
                    setDeviceState(true);
                    initData();
                    break;
                case UPDATE_DEVICE_NO_CONNECT:
                    setDeviceState(false);
                    break;
                // The handler itself is passed to the dialog helper, so that dialog can post its
                // own follow‑up messages back here.
                case UPDATE_DEVICE_USER_FULL:
                    Log.d(TAG, "device online user full!");
                    setDeviceState(false);
                    DialogUtil.showUserFullDialog(context, "", updateHandler);
                    break;
                case NO_PLAY_TIP:
                    Log.i(TAG, "RECV NO_PLAY_TIP message!");
                    Toast.makeText(application, getString(R.string.no_play_tip), Toast.LENGTH_SHORT).show();
                    break;
                // The new name is saved to "preDeviceName" before setDeviceState(true) runs,
                // because setDeviceState reads the label text from that preference; reversing the
                // order would show the old name. changeConnectDevList then rewrites the stored
                // history under the new name.
                case UPDATE_DEV_NAME:
                    String devName = (String) msg.obj;
                    Log.i(TAG, "RECV UPDATE_DEV_NAME message! dev name = " + devName);
                    SharePreferenceUtil.setPrefString(SlidingApplication.getInstance().getContext(), "preDeviceName", devName);
                    SlidingApplication.getInstance().currDeviceInfo.name = devName;
                    mDirectName = SharePreferenceUtil.getPrefString(application.getContext(), "preDeviceName", "");
                    setDeviceState(true);
                    changeConnectDevList(devName);
                    break;
                // Rereads the saved device from preferences and reconnects; directPreDevice does
                // nothing if no IP is saved or a link is already open. The tab flags below mark
                // the folder tab (index 1) or the song‑sheet tab (index 0) as being opened for the
                // first time on this link.
                case DIRECT_CONN_DEVICE:
                    Log.i(TAG, "RECV DIRECT_CONN_DEVICE message! ");
                    mDirectIp = SharePreferenceUtil.getPrefString(application.getContext(), "preDeviceIp", "");
                    mDirectName = SharePreferenceUtil.getPrefString(application.getContext(), "preDeviceName", "");
                    directPreDevice();
                    //if first link this page set flag
                    if (homeFragment != null && homeFragment.getCurTabIndex() == 1) {
                        Log.i(TAG, "Current tab page is floder page!");
                        SlidingApplication.getInstance().bFirstFolderPage = true;
                    } else if (homeFragment != null && homeFragment.getCurTabIndex() == 0) {
                        Log.i(TAG, "Current tab page is song sheet page!");
                        SlidingApplication.getInstance().bFirstSongsheetPage = true;
                    }

                    break;
                case SHOW_MA3_DOWNARROW:
                    binding.ivDown.setVisibility(View.VISIBLE);
                    break;
                case HIDE_MA3_DOWNARROW:
                    binding.ivDown.setVisibility(View.GONE);
                    break;
                case UPDATE_SONG_ABLUM:
                    String localAlbumPath = (String) msg.obj;
                    updateMusicBarBitmap(localAlbumPath);
                    break;
                // Unpacks the values that the msg_update_input_info event packed: title in obj,
                // sample rate in arg1 and bit depth in arg2.
                case UPDATE_INPUT_INFO:
                    String curSongTitle = (String) msg.obj;
                    int sampleRate = msg.arg1;
                    int bitDepth = msg.arg2;
                    setMusicBarInputData(curSongTitle, sampleRate, bitDepth);
                    break;
                // Input code 5 without usbAudioToPC takes the same path as a song change and fills
                // the bar with track data; any other input, or code 5 with usbAudioToPC set, shows
                // the input's picture instead.
                case UPDATE_INPUT_EXTERNAL:

                    if (SlidingApplication.getInstance().sysConfig.externInput == 5 && !SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                        setMusicBarViewData();
                    } else {
                        updateMusicBarInputBitmap();
                    }

                    break;
                // The bottom playlist button is shown under the same input‑5 test as above and
                // hidden otherwise. As a separate check, input code 6 on device model 3 also calls
                // get5SBTInfo.
                case MSG_UPDATE_BOTTOM_PLAYLIST:
                    if (SlidingApplication.getInstance().sysConfig.externInput == 5 && !SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                        Log.i(TAG, "This is local play .show playlist");
                        setPlaylistVisible(true);
                    } else {
                        setPlaylistVisible(false);
                    }

                    if (SlidingApplication.getInstance().sysConfig.externInput == 6 && (SlidingApplication.getInstance().devModel == 3)) {
                        Log.i(TAG, "Current input is 5s  bt!");
                        get5SBTInfo();
                    }

                    break;
                // Posted with a 200 ms delay by setDeviceState(false), so the song fields are
                // cleared shortly after the device label shows the disconnected state.
                case MSG_CLEAR_SONG_INFO:
                    clearSongInfo();
                    break;
            }
        }
    };
    private Intent wifiIntent;
    private boolean isFirstConnect = true;
    /**
     * Handles drop‑menu picks by item key. "dac" opens DAC settings only on a server with
     * mIsMx3Server set whose label is not the no‑connect text. "mirror" builds a Sink from the
     * saved name and IP with screen port 43587 and opens the mirroring player. Other keys are only
     * logged.
     */
    private DropMenu.OnMenuItemClickListener menuItemClickListener = new DropMenu.OnMenuItemClickListener() {

        @Override
        public void onMenuItemClick(MenuItem item, View childView) {
            Log.i(TAG, "YOU CLICK = " + item.getItemKey());
            if (item.getItemKey().equals("dac")) {
                String devName = binding.tvDeviceName.getText().toString();

                // The disconnected state is detected by comparing the shown label with the
                // localized no‑connect string, so this test depends on setDeviceState writing
                // exactly that resource.
                if (SlidingApplication.getInstance().mIsMx3Server && !devName.equals(getResources().getString(R.string.no_connect_device))) {
                    Intent intent = new Intent(MainActivity.this, DACSettingActivity.class);
                    startActivity(intent);
                }

            } else if (item.getItemKey().equals("mirror")) {
                //获取上次连接的设备
                mDirectName = SharePreferenceUtil.getPrefString(application.getContext(), "preDeviceName", "");
                mDirectIp = SharePreferenceUtil.getPrefString(application.getContext(), "preDeviceIp", "");

                Log.i(TAG, "MIRROR mDirectName = " + mDirectName);
                Log.i(TAG, "MIRROR mDirectIp = " + mDirectIp);

                Sink sink = new Sink();
                sink.setHost(mDirectIp);
                sink.setName(mDirectName);
                sink.setScreenPort(43587);
                startActivity(PlayActivity.newIntent(MainActivity.this, sink));

            }

        }
    };
    /**
     * Receives the result of newPlaylist from createSongSheet and shows a create‑success or
     * create‑failed toast.
     */
    private PlayerManage.SetPlaylistCb onCreatePlaylistListener = new PlayerManage.SetPlaylistCb() {

        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG, "delete success!");
                Toast.makeText(context, R.string.create_playlist_success, Toast.LENGTH_SHORT).show();
            } else {
                Log.i(TAG, "delete failed!");
                Toast.makeText(context, R.string.create_playlist_failed, Toast.LENGTH_SHORT).show();
            }
            return 0;
        }
    };
    /**
     * Receives the result of removeFromPlaylist issued by the confirm button of delSongFormSheet's
     * dialog and toasts success or failure.
     */
    private PlayerManage.SetPlaylistCb onDelPlaylistListener = new PlayerManage.SetPlaylistCb() {

        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG, "delete success!");
                Toast.makeText(context, R.string.remove_the_success, Toast.LENGTH_SHORT).show();
            } else {
                Log.i(TAG, "delete failed!");
                Toast.makeText(context, R.string.remove_the_failure, Toast.LENGTH_SHORT).show();
            }

            return 0;
        }
    };
    /**
     * Shared by the insert‑next and append actions in onClick; either result shows an added or
     * failed toast.
     */
    private PlayerManage.SetPlaylistCb onSetPlaylistListener = new PlayerManage.SetPlaylistCb() {

        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG, "SET PLAY LIST SUCCESS");
                Toast.makeText(context, getString(R.string.successfully_added), Toast.LENGTH_SHORT).show();

            } else {
                Log.i(TAG, "SET PLAY LIST failed!");
                Toast.makeText(context, getString(R.string.fail_to_add), Toast.LENGTH_SHORT).show();
            }

            return 0;
        }
    };
    private Handler ScreenHandler = new Handler();
    private Handler mHandler = new Handler();
    /**
     * On connect, the binder is cast to the service's stub to reach the service object directly;
     * the service is stored both here and on the application, and msg_samba_sevice_start is posted
     * so other event‑bus subscribers learn it is ready. On disconnect only this activity's field
     * is set to null.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mIngenicDlnaService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, ConstantServer.getClassMethodLineNumber(new Exception()) + "onServiceConnected11");
            mBinder = (IngenicDlnaService.ServiceStub) service;
            mIngenicDlnaService = mBinder.getService();
            application.mIngenicDlnaService = mIngenicDlnaService;
            Log.i(TAG, "-------onServiceConnected");
            EventBus.getDefault().post(new MessageToAll("msg_samba_sevice_start", null));
        }

    };
    private IngenicDlnaService.ServiceStub mBinder;
    /**
     * Result of the most recent bindService call in startDlnaService; onDestroy unbinds only when
     * it is true.
     */
    private boolean isBound = false;
    /**
     * Working copy of the saved device IP and name; the code reloads both from preferences before
     * each call to directPreDevice.
     */
    private String mDirectIp = "";
    private String mDirectName = "";
    /**
     * stopThread interrupts it and sets it back to null during onDestroy.
     */
    private Thread mThread = null;
    private String preDeviceName = "";

    /**
     * The order of setup matters: instance and context are set first because the handler and
     * callbacks use them. connectWifi runs before any link attempt so that the managers and the
     * receiver exist. The direct link to the saved device comes next, then discovery if Wi‑Fi is
     * up, then the local server address, the update check and UPnP start‑up.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        context = this;
        EdgeToEdge.enable(this);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        addMusicBar(binding.rlParent);

        PowerManager powerManger = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen is off; it is taken without a
        // timeout, so it stays held until onDestroy releases it.
        wakeLock = powerManger.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MX Remote2:MyWakeLock");
        wakeLock.acquire();
        Log.i(TAG, "onCreate");

        defaultImg = R.mipmap.large_album_default;
        connectWifi();
        setListener();
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        //获取上次连接的设备
        mDirectIp = SharePreferenceUtil.getPrefString(application.getContext(), "preDeviceIp", "");
        mDirectName = SharePreferenceUtil.getPrefString(application.getContext(), "preDeviceName", "");
        Log.i(TAG, "Pre device name = " + mDirectName + "-----Pre device ip = " + mDirectIp);
        // linkDevice clears clientOpen first, so this start‑up attempt is not skipped because of a
        // flag left set by an earlier run.
        linkDevice();

        // Device discovery runs only while Wi‑Fi is active; freshDevices is called before
        // connectDevice, which may start the helper's own connect on a background thread.
        if (DlnaTools.isWiFiActive(this)) {
            MsgProtocol.getInstance().freshDevices();
            connectDevice();
        } else {
            Log.i(TAG, "WiFi NOT IS Active");
        }
        localIp = SlidingApplication.getInstance().mToolsUtil.getlocalip(context);
        // Built from the same local IP as localIp plus port 14450.
        httpSvrIp = "http://" + SlidingApplication.getInstance().mToolsUtil.getlocalip(context) + ":14450";
        Log.i(TAG, "Local http server ip = " + httpSvrIp);

        // A stored "isnevernotify" of true turns off the automatic update check; the default of
        // false means the check runs.
        boolean isUpdate = SharePreferenceUtil.getPrefBoolean(this, "isnevernotify", false);
        Log.i(TAG, "isUpdate  = " + isUpdate);
        if (!isUpdate) {
            Log.i(TAG, "start check version!");
            checkUpdate(true, true);
        } else {
            Log.i(TAG, "DONT check version!");
        }


        // initUpnp must come before resume because resume is called on the static controller that
        // initUpnp creates.
        initUpnp();
        upnpServiceController.resume(this);
        Log.i(TAG, "----OnCreate()----- start lockscreenService");
        Log.i(TAG, "----OnCreate()----- end");
    }

    /**
     * Lays the content under the status bar and paints the bar transparent. The translucent flag
     * is cleared because it would add the system's tint over the bar, and
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
     */
    @Override
    protected void setStatusBarFullTransparent() {
        Window window = getWindow();

        // 1. 清除原有的透明状态栏标志
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // 2. 让内容布局延伸到状态栏下方
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );

        // 3. 添加系统栏背景绘制标志
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // 4. 设置状态栏颜色为透明
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    //直连上次连接的设备
    private void linkDevice() {

        // Clearing clientOpen makes directPreDevice attempt the saved device instead of treating
        // the link as already open.
        Log.i(TAG, "------linkDevice------");
        application.clientOpen = false;
        directPreDevice();
    }

    /**
     * Does nothing when no IP is saved or the client is already open. Otherwise it records the
     * saved name and IP as currDeviceInfo before asking MsgProtocol to connect, so later steps
     * such as changeConnectDevList read the right IP. The outcome arrives later as a
     * msg_update_device event, not as a return value.
     */
    private void directPreDevice() {
        if (TextUtils.isEmpty(mDirectIp)) {
            return;
        } else {
            if (application.clientOpen) {
                //donot connect client again!
                Log.i(TAG, "already link dev ,donot link!");
            } else {
                //创建DeviceId
                DeviceId deviceId = new DeviceId();
                deviceId.name = mDirectName;
                deviceId.ip = mDirectIp;
                application.currDeviceInfo = deviceId;
                Log.i(TAG, "Start direct link! mDirectIp = " + mDirectIp);
                MsgProtocol.getInstance().connectDevice(mDirectIp);
            }
        }
    }

    private void startHttpServer() {
        Context ctx = getApplicationContext();
        HttpService.start(ctx);
    }

    /**
     * Creates the factory and controller only when they are still null, so repeated calls reuse
     * the static instances. Any exception is logged and swallowed, and a field whose creation
     * failed stays null.
     */
    public void initUpnp() {
        try {
            if (factory == null)
                factory = new Factory();
            if (upnpServiceController == null)
                upnpServiceController = factory.createUpnpServiceController(MainActivity.this);
        } catch (Exception e) {
            Log.e("h", "initUpnp e:" + e);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Builds an Update for UPDATE_URL that downloads into an "update" folder under the app's
     * external cache directory; showTip and isAuto are passed through unchanged. Called at
     * start‑up and again when the update dialog returns its result.
     */
    public void checkUpdate(boolean showTip, boolean isAuto) {
        Update up = new Update(this, UPDATE_URL, SlidingApplication.getInstance().getExternalCacheDir() + "/update");
        up.setShowTip(showTip);
        up.setAuto(isAuto);
        up.checkUpdate();
    }

    @Override
    protected void onResume() {
        Log.i(TAG, "----=====onResume()=====-----");
        if (binding != null) {
            // Lets the tools helper adjust the root layout each time the screen resumes; it is
            // skipped if resume comes before the binding exists.
            application.mToolsUtil.changeFixWindow(binding.rlParent);
        }

        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "----=====onWindowFocusChanged()=====-----");
        // On API 30 and above the status bar is shown again through the insets controller whenever
        // window focus changes; older versions get no change here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = getWindow().getInsetsController();
            if (controller != null) {
                Log.i(TAG, "----show status bar-----");
                // 显示状态栏
                controller.show(WindowInsets.Type.statusBars());
            }
        }
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "----=====onPause()=====-----");
        super.onPause();
    }

    /**
     * Returns the first fragment in the manager's list that is currently visible, or null if none
     * is; it also stores the manager in fragmentManager.
     */
    private Fragment getVisibleFragment() {
        fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * Routes every tappable view to onClick. The long‑click handler returns false, so a long press
     * is not consumed and the normal click still happens.
     */
    private void setListener() {
        binding.rlDevice.setOnClickListener(this);
        binding.rlDevice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        binding.tvDeviceName.setOnClickListener(this);
        binding.ivDown.setOnClickListener(this);
        binding.ivDiy.setOnClickListener(this);
        binding.ivSettings.setOnClickListener(this);
        binding.btnSearchDevice.setOnClickListener(this);
        binding.btnSetting.setOnClickListener(this);
        binding.rlLocalStorage.setOnClickListener(this);
        binding.rlMusicLib.setOnClickListener(this);
        binding.rlSource.setOnClickListener(this);
        binding.rlMirror.setOnClickListener(this);
        binding.rlAddSheet.setOnClickListener(this);
        binding.rlMyFavourite.setOnClickListener(this);
        binding.rlMyHistory.setOnClickListener(this);
        binding.rlMySheet.setOnClickListener(this);
        binding.rlStreamTidal.setOnClickListener(this);
        binding.rlStreamQobuz.setOnClickListener(this);
        binding.rlStreamHighres.setOnClickListener(this);
        binding.rlStreamNetease.setOnClickListener(this);
        binding.rlStreamQqmusic.setOnClickListener(this);
        binding.rlStreamBaidu.setOnClickListener(this);
        binding.rlStreamOnedrive.setOnClickListener(this);
        binding.rlSearchSong.setOnClickListener(this);
        binding.rlRename.setOnClickListener(this);
        binding.ivDevIcon.setOnClickListener(this);
        binding.tvDevSn.setOnClickListener(this);


    }

    /**
     * Returns true for any call within 2000 ms of the last accepted one, without moving the
     * timestamp. Example: accepted at t=10000; a call at 11500 returns true; a call at 12000
     * returns false, because 12000−10000 is not below 2000, and records 12000.
     */
    public static boolean isFastDoubleOn() {
        long time = System.currentTimeMillis();
        if ((time - lastOnTime) < 2000) {
            return true;
        }
        lastOnTime = time;
        return false;

    }

    /**
     * Only the first request in a 2‑second window goes through, and none goes through while a link
     * is open. When the device screen is already on top the user is choosing a device there, so no
     * automatic connect is started; otherwise mToolsUtil.connectDevice runs on a new thread to
     * keep the main thread free.
     */
    private void connectDevice() {
        Log.i(TAG, "------connectDevice------");
        Log.i(TAG, "start connect device application.clientOpen=" + application.clientOpen);
        if (isFastDoubleOn()) {
            Log.i(TAG, "bi mian chong fu lian jie");
        } else {
            if (application.clientOpen) {
                //donot connect client again!
                Log.i(TAG, "***************************already link last dev ********************************!");
            } else {

                preDeviceName = SharePreferenceUtil.getPrefString(this, "preDeviceName", "");
                String current = ClickUtil.getTopActivity(this);
                if (current.equals(Constant.DEVICE_ACTIVITY)) {
                    Log.i(TAG, " top activity is DeviceActivity");
                } else {
                    new Thread(() -> {
                        Log.i(TAG, "start application.mToolsUtil.connectDevice!");
                        application.mToolsUtil.connectDevice(MainActivity.this);
                    }).start();
                }
            }
        }
    }

    /**
     * Restores the main page saved as "mainpageindex": 1 is streaming, 2 is input/output, 4 is
     * settings; 0, 3 and any other value leave the current page as it is, and so does a fragment
     * that is still null. The home fragment's data is reloaded in every case where it exists.
     */
    private void initData() {
        Log.i(TAG, "initData()");
        int pos = SharePreferenceUtil.getPrefInt(context, "mainpageindex", 0);
        Log.i(TAG, "initData page index = " + pos);
        switch (pos) {
            case 1:
                if (streamingFragment != null) {
                    switchContent(streamingFragment);
                }
                break;
            case 2:
                if (inputOutputFragment != null) {
                    switchContent(inputOutputFragment);
                }
                break;

            case 4:
                if (settingFragment != null) {
                    switchContent(settingFragment);
                }
                break;
            default:
                break;
        }

        if (homeFragment != null) {
            Log.i(TAG, "homeFragment initdbData()!");
            homeFragment.initDbData();

        }
    }

    private void updateSmbBitmap(String key) {
        Bitmap canvasBitmap = getBitmapDrawableFromMemoryCache(key);
    }

    /**
     * Interrupts the worker thread if one is set and clears the reference; interrupting only
     * requests a stop, so the thread has to check for it to end.
     */
    public void stopThread() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    /**
     * Maps event‑bus string keys to actions; an empty key is ignored. Only the device‑name,
     * input‑info, time‑position and play‑mode cases read param, so an event posted with a null
     * CmdParam (as the Wi‑Fi receiver does for update_device_no_connect) has to use one of the
     * other keys.
     */
    @Override
    public void onEventMainThread(MessageToAll event) {
        super.onEventMainThread(event);
        String msg = event.getMessage();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        CmdParam param = event.getCmdParam();
        switch (msg) {
            case "msg_not_allow_run_background": {
                releaseWakeLock();
            }
            break;
            case "msg_update_song_change": {
                Log.i(TAG, "ConstantServer.MSG_UPDATE_SONG_CHANGE");
                // The song‑change parameters are kept in cmdParam before the handler is told to
                // refresh the whole bar.
                cmdParam = param;
                updateHandler.sendEmptyMessage(UPDATE_PLAY_ALL_STATE);
            }
            break;

            case "msg_update_device_name": {
                Log.i(TAG, "RECV Constant.MSG_UPDATE_DEVICE_NAME ");
                // A null or empty name is dropped here, so the label and stored history keep the
                // previous name.
                String devName = param.param_str;
                if (!TextUtils.isEmpty(devName)) {
                    Log.i(TAG, "SEND UPDATE_DEV_NAME msg device name = " + devName);
                    Message msgDeviceName = Message.obtain();
                    msgDeviceName.what = UPDATE_DEV_NAME;
                    msgDeviceName.obj = devName;
                    updateHandler.sendMessage(msgDeviceName);
                }
            }
            break;

            case "msg_update_player_status": {
                Log.i(TAG, "ConstantServer.MSG_UPDATE_PLAYER_STATUS111");
                updateHandler.sendEmptyMessage(UPDATE_PLAYING);

            }
            break;
            case "update_curr_play_bitmap": {
                Log.i(TAG, "Constant.UPDATE_CURR_PLAY_BITMIP  ");
            }
            break;

            case "msg_update_input_external": {
                Log.i(TAG, "Constant.MSG_UPDATE_INPUT_EXTERNAL");
                updateHandler.sendEmptyMessage(UPDATE_INPUT_EXTERNAL);
            }
            break;

            case "rippering_no_playtip": {
                Log.i(TAG, "Constant.RIPPERING_NO_PLAYTIP  recv handle");
                updateHandler.sendEmptyMessage(NO_PLAY_TIP);
            }
            break;

            // Both the timeout and the plain disconnect reset the scan and playlist‑refresh flags
            // before the label is set to disconnected.
            case "update_device_no_connect_timeout":
            case "update_device_no_connect": {
                Log.i(TAG, "Constant.UPDATE_DEVICE_NO_CONNECT");
                application.scanState = false;
                application.updateCurrPlayList = false;
                updateHandler.sendEmptyMessage(UPDATE_DEVICE_NO_CONNECT);
            }
            break;

            case "msg_update_input_info": {
                Log.i(TAG, "Constant.MSG_UPDATE_INPUT_INFO");
                Message msgUpdateInputInfo = Message.obtain();
                msgUpdateInputInfo.what = UPDATE_INPUT_INFO;
                msgUpdateInputInfo.obj = param.param_str;
                msgUpdateInputInfo.arg1 = param.param_int1;
                msgUpdateInputInfo.arg2 = param.param_int2;
                updateHandler.sendMessage(msgUpdateInputInfo);
            }
            break;
            case "update_owner_languger": {
                Log.i(TAG, "UPDATE_OWNER_LANGUGER");
                // Walks the view tree under the content root so text already on screen picks up
                // the new language without recreating the activity.
                ViewUtil.updateViewLanguage(this.findViewById(android.R.id.content));
            }
            break;
            case "msg_close_menu": {
                Log.i(TAG, "Constant.MSG_CLOSE_MENU");
            }
            break;
            case "msg_update_device": {
                Log.i(TAG, "Constant.MSG_UPDATE_DEVICE");
                // Connection result code: 1 is connected, −1 is a dropped link, −2 means the
                // device has no free user slot, and any other value is a failed connect.
                int flag = event.getConn();
                //1表示连接上了
                if (flag == 1) {
                    //如果连接成功了

                    Log.i(TAG, "connect device success! ip = " + SlidingApplication.getInstance().currDeviceInfo.ip);
                    // After a successful connect the reconnect dialog is closed if it is the top
                    // activity, since it is no longer needed.
                    if (ActivityManager.getTopActivity(SlidingApplication.getInstance()).equals(DeviceDialogActivity.class.getName())) {
                        Log.i(TAG, "Close DeviceDialogActivity");
                        if (DeviceDialogActivity.instance != null) {
                            DeviceDialogActivity.instance.finish();
                        }
                    }

                    updateHandler.sendEmptyMessage(MSG_UPDATE_DEVICE);

                } else if (flag == -1) {
                    //如果断开了
                    updateHandler.sendEmptyMessage(UPDATE_DEVICE_NO_CONNECT);
                    Log.i(TAG, "connect device interput! show DeviceDialogActivity 3");
                    // The reconnect dialog is opened only when neither the device list nor that
                    // dialog is already on top, which avoids stacking a second copy.
                    if (!ActivityManager.getTopActivity(SlidingApplication.getInstance()).equals(DeviceActivity.class.getName())) {
                        if (!ActivityManager.getTopActivity(SlidingApplication.getInstance()).equals(DeviceDialogActivity.class.getName())) {

                            Intent intent = new Intent(this, DeviceDialogActivity.class);
                            startActivity(intent);
                        }
                    }
                } else if (flag == -2) {
                    //用户已满
                    Log.i(TAG, "user full close client!");
                    updateHandler.sendEmptyMessage(UPDATE_DEVICE_USER_FULL);

                } else {
                    Log.i(TAG, "Connect fail conn = " + flag);
                    updateHandler.sendEmptyMessage(UPDATE_DEVICE_NO_CONNECT);
                }

            }
            break;

            case "msg_update_time_position": {
                //更新进度条
                currPlayTime = param.param_int1;
                total = param.param_int2;
                updateHandler.sendEmptyMessage(UPDATE_TIME);

            }
            break;

            case "update_server_info": {
                Log.i(TAG, "Constant.UPDATE_SERVER_INFO  isFirstConnect=" + isFirstConnect);
                // Goes through connectDevice, so server‑info events arriving within 2 seconds of
                // each other, or while a link is open, start no new connection.
                connectDevice();
            }
            break;
            case "update_device_connect": {
                Log.i(TAG, "Constant.UPDATE_DEVICE_CONNECT");
                application.mToolsUtil.findDevice();
            }
            break;

            case "msg_update_play_mode": {
                Log.i(TAG, "RECV Constant.MSG_UPDATE_PLAY_MODE mode = " + param.param_int1);
                application.playSongInfo.setPlayMode(param.param_int1);
            }
            break;

            case "msg_update_system_config": {
                Log.i(TAG, "Constant.MSG_UPDATE_SYSTEM_CONFIG");
                updateHandler.sendEmptyMessage(MSG_UPDATE_BOTTOM_PLAYLIST);

            }
            break;

        }

    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        int message = event.getMessage();
        setBottomViewVisible(message);
    }

    /**
     * Connected: the saved device name is shown in the highlight color with the linked icon.
     * Disconnected: the no‑connect text, menu color and unlinked icon are shown, and any pending
     * MSG_CLEAR_SONG_INFO is removed before a new one is posted 200 ms later, so several
     * disconnects within 200 ms lead to a single clear.
     */
    public void setDeviceState(boolean bLink) {
        Log.i(TAG, "setDeviceState = " + bLink);
        if (bLink) {
            Log.i(TAG, "SET CONNECTed dev ");
            //connect device
            preDeviceName = SharePreferenceUtil.getPrefString(this, "preDeviceName", "");
            binding.tvDeviceName.setTextWithString(preDeviceName);
            binding.tvDeviceName.setTextColor(getResources().getColor(R.color.highlight_color));
            // tvDeviceName is hidden in both states; the visible label is tvDevSn inside rlDevice,
            // and both views get the same text.
            binding.tvDeviceName.setVisibility(View.GONE);
            binding.rlDevice.setVisibility(View.VISIBLE);
            binding.ivDevIcon.setImageResource(R.mipmap.icon_linked);
            binding.tvDevSn.setTextWithString(preDeviceName);
            binding.tvDevSn.setTextColor(getResources().getColor(R.color.highlight_color));
            binding.rlRename.setVisibility(View.GONE);

        } else {
            Log.i(TAG, "SET UNCONNECT dev ");
            binding.tvDeviceName.setVisibility(View.GONE);
            binding.rlDevice.setVisibility(View.VISIBLE);
            binding.tvDeviceName.setTextWithString(getResources().getString(R.string.no_connect_device));
            binding.tvDeviceName.setTextColor(getResources().getColor(R.color.menu_color));
            binding.ivDown.setVisibility(View.GONE);
            binding.ivDevIcon.setImageResource(R.mipmap.icon_unlink);
            binding.tvDevSn.setTextWithString(getResources().getString(R.string.no_connect_device));
            binding.tvDevSn.setTextColor(getResources().getColor(R.color.menu_color));
            binding.rlRename.setVisibility(View.GONE);
            updateHandler.removeMessages(MSG_CLEAR_SONG_INFO);
            updateHandler.sendEmptyMessageDelayed(MSG_CLEAR_SONG_INFO, 200);
        }
    }

    /**
     * Keeps one history entry per device: returns early if there is no current IP, otherwise drops
     * every stored entry whose name equals the new name or whose IP equals the current IP, then
     * appends the new entry with the current time. Example: [A at ip1, B at ip2] renamed to C on
     * ip1 becomes [B at ip2, C at ip1].
     */
    private void changeConnectDevList(String deviceName) {
        if (TextUtils.isEmpty(SlidingApplication.getInstance().currDeviceInfo.ip)) {
            return;
        } else {
            Log.i(TAG, "Current dev ip = " + SlidingApplication.getInstance().currDeviceInfo.ip);
        }

        //1、读取数据
        List<DeviceInfo> linked;
        linked = SlidingApplication.getInstance().getDataList("linked_info");

        Iterator<DeviceInfo> iterator = linked.iterator();
        //2、先删除名称或ip相同的设备，保证只保存一条数据
        while (iterator.hasNext()) {
            DeviceInfo info = iterator.next();
            if (info.name.equals(deviceName)) {
                iterator.remove();
            } else if (info.ip.equals(SlidingApplication.getInstance().currDeviceInfo.ip)) {
                iterator.remove();
            }
        }

        //3、save
        Log.i(TAG, "Save change linked list!");
        DeviceInfo linkInfo = new DeviceInfo();
        linkInfo.name = deviceName;
        linkInfo.ip = SlidingApplication.getInstance().currDeviceInfo.ip;
        linkInfo.time = System.currentTimeMillis();
        linked.add(linkInfo);
        SlidingApplication.getInstance().setDataList("linked_info", linked);

    }

    @Override
    public void onDismiss() {
        Log.i(TAG, "----onDismiss-----");
    }

    /**
     * Maps home tabs 3, 4 and 5 to category codes 2, 1 and 3 for the tools helper; on any other
     * tab nothing is added. flag is 1 from the play‑next action and 0 from the append action.
     */
    private void addMultiToPlayList(int flag) {

        if (homeFragment.tbMenu.getSelectedTabPosition() == 3) {
            application.mToolsUtil.addMultisToPlayList(this, application.classifyNames, 2, flag);
        } else if (homeFragment.tbMenu.getSelectedTabPosition() == 4) {
            application.mToolsUtil.addMultisToPlayList(this, application.classifyNames, 1, flag);
        } else if (homeFragment.tbMenu.getSelectedTabPosition() == 5) {
            application.mToolsUtil.addMultisToPlayList(this, application.classifyNames, 3, flag);
        }
    }

    /**
     * Uses the same tab‑to‑category mapping as addMultiToPlayList, with the target sheet name in
     * place of the flag.
     */
    private void addMultiToSheet(String sheetName) {

        if (homeFragment.tbMenu.getSelectedTabPosition() == 3) {
            application.mToolsUtil.addMultisToSheet(this, application.classifyNames, 2, sheetName);
        } else if (homeFragment.tbMenu.getSelectedTabPosition() == 4) {
            application.mToolsUtil.addMultisToSheet(this, application.classifyNames, 1, sheetName);
        } else if (homeFragment.tbMenu.getSelectedTabPosition() == 5) {
            application.mToolsUtil.addMultisToSheet(this, application.classifyNames, 3, sheetName);
        }
    }

    /**
     * Switches pages with hide and show rather than replace, so each fragment keeps its view and
     * state. A fragment is added only the first time it is shown, calls for the page already
     * showing do nothing, and mCurrentFagment records the page now visible.
     */
    private void switchContent(Fragment to) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        if (mCurrentFagment != to) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (!to.isAdded()) {    // 先判断是否被add过
                if (mCurrentFagment == null) {
                    ft.add(R.id.main_content, to).commit();
                } else {
                    ft.hide(mCurrentFagment).add(R.id.main_content, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
                }
            } else {
                if (mCurrentFagment == null) {
                    ft.show(to).commit();
                } else {
                    ft.hide(mCurrentFagment).show(to).commit(); // 隐藏当前的fragment，显示下一个
                }
            }
            mCurrentFagment = to;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // All five device views open the device list; the instance check keeps a second copy
            // from being started while one exists.
            case R.id.tv_device_name:
            case R.id.iv_dev_icon:
            case R.id.iv_diy:
            case R.id.btn_search_device:
            case R.id.tv_dev_sn:
                Log.i(TAG, "Click search device!");
                if (DeviceActivity.instance == null) {
                    Intent intent = new Intent(this, DeviceActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.btn_setting:
            case R.id.iv_settings:
                Log.i(TAG, "Click setting");
                // The same gate, a tip dialog followed by return when no player link is open,
                // comes before most of the library, streaming and account entries below.
                if (!SlidingApplication.getInstance().clientOpen) {
                    //没处于连接状态
                    showTipDlg(getString(R.string.tip_connect_player));
                    return;
                }
                if (SettingsActivity.instance == null) {
                    Intent intent = new Intent(this, SettingsActivity.class);
                    startActivity(intent);
                }

                break;

            case R.id.iv_header:
                createModifyDevNameDialog(context);
                break;

            case R.id.iv_play_list:
                Log.i(TAG, "click  iv_play_list  btn");
                if (!SlidingApplication.getInstance().clientOpen) {
                    //没处于连接状态
                    showTipDlg(getString(R.string.tip_connect_player));
                } else {
                    // A second tap counted as a fast double click by ClickUtil is ignored here.
                    if (ClickUtil.isFastDoubleClick(this)) {

                    } else {
                        // A dialog fragment that is already added cannot be shown again, so it is
                        // removed first and then shown under the same tag.
                        if (application.mPlayListBottomDialogFragment != null) {
                            if (application.mPlayListBottomDialogFragment.isAdded())
                                getSupportFragmentManager().beginTransaction().remove(application.mPlayListBottomDialogFragment).commit();
                            application.mPlayListBottomDialogFragment.show(getSupportFragmentManager(), "PlayListBottomDialogFragment");
                        }

                    }
                }
                break;
            case R.id.iv_play_pause:
                MsgProtocol.getInstance().mediaPlayPause(null);
                break;
            case R.id.iv_play_next:
                MsgProtocol.getInstance().mediaNext(null);
                break;
            case R.id.ll_play_music:

                startActivity(new Intent(this, PlayMusicActivity.class));

                break;
            // Selected songs go in right after the playing song; with no single songs selected,
            // whole categories picked on tabs 3–5 are queued instead, and with nothing selected a
            // toast is shown. The home view is refreshed afterwards in every branch.
            case R.id.ll_next_play:
                if (ClickUtil.isFastDoubleClick(this)) {

                } else {
                    Log.i(TAG, "application.editSongs.size()" + application.editSongs.size());
                    if (application.editSongs.size() > 0) {
                        // addSongList is refilled with the current selection so that the protocol
                        // call gets this activity's own list rather than application.editSongs
                        // itself.
                        addSongList.clear();
                        addSongList.addAll(application.editSongs);
                        Log.i(TAG, "Insert to play list SIZE = " + application.curPlaylist.size());
                        SongInfo playing = application.playSongInfo.getCurSong();
                        Log.i(TAG, "Insert to play list songname = " + (playing == null ? null : playing.filename) + " --- track = " + (playing == null ? null : playing.track));
                        // The insert position is one after the current song's index in
                        // curPlaylist, so the selected songs play next. Example: a current song at
                        // index 3 gives index 4. With no current song, insertion starts at 0.
                        int index = (playing == null ? -1 : application.mToolsUtil.getIndex(application.curPlaylist, playing.filename, playing.track)) + 1;
                        Log.i(TAG, "Insert to play list index = " + index);
                        MsgProtocol.getInstance().insertToCurrentPlaylist(0, index, addSongList, onSetPlaylistListener);
                    } else {
                        if (application.classifyNames.size() > 0) {
                            //add multi song to playlist
                            addMultiToPlayList(1);
                        } else {
                            Toast.makeText(this, R.string.no_songs_selected, Toast.LENGTH_SHORT).show();
                        }
                    }
                    homeFragment.setFragmentView();
                }
                break;
            case R.id.ll_delete_music:
                if (ClickUtil.isFastDoubleClick(this)) {
                } else {
                    // The favourites sheet is shown under a localized name but addressed on the
                    // device as "favorite", so that name is mapped before the request is made.
                    String sheetName = homeFragment.tabSongSheetListFragment.songSheetName;
                    Log.i(TAG, "songSheetName=" + sheetName);
                    if (sheetName.equals(getResources().getString(R.string.my_love))) {
                        sheetName = "favorite";
                    }
                    Log.i(TAG, "deleteSongsFromSheet   deleteSongList.size()=" + application.editSongs.size());
                    List<SongInfo> songArrayList = new ArrayList<>();
                    songArrayList.addAll(application.editSongs);
                    // A copy of the selection is handed to the dialog, and nothing is removed
                    // until the user confirms.
                    delSongFormSheet(context, sheetName, songArrayList);
                    homeFragment.tabSongSheetListFragment.getReplaceSongSheetHelper().setViewState(true);

                }
                break;
            case R.id.ll_add_playlist:
                if (ClickUtil.isFastDoubleClick(this)) {

                } else {
                    // Same selection rules as play‑next, but the songs are appended to the end of
                    // the current playlist.
                    if (application.editSongs.size() > 0) {
                        addSongList.clear();
                        addSongList.addAll(application.editSongs);
                        MsgProtocol.getInstance().addToCurrentPlaylist(0, addSongList, onSetPlaylistListener);
                    } else {
                        if (application.classifyNames.size() > 0) {
                            //add multi song to playlist
                            addMultiToPlayList(0);
                        } else {
                            Toast.makeText(this, R.string.no_songs_selected, Toast.LENGTH_SHORT).show();
                        }
                    }

                    homeFragment.setFragmentView();

                }
                break;

            case R.id.ll_add_manage:
                if (ClickUtil.isFastDoubleClick(this)) {

                } else {
                    // The popup receives the same refilled list and offers the user a sheet to add
                    // these songs to; its dismissal is reported to onDismiss.
                    addSongList.clear();
                    addSongList.addAll(application.editSongs);

                    addSongSheetPopupWindow = new AddSongSheetPopupWindow(context, addSongList);
                    addSongSheetPopupWindow.setOnDismissListener(this);
                    addSongSheetPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
                break;

            case R.id.rl_local_storage:
                Log.i(TAG, "You click rl_local_storage");
                if (!SlidingApplication.getInstance().clientOpen) {
                    //没处于连接状态
                    showTipDlg(getString(R.string.tip_connect_player));
                    return;
                }
                if (StorageActivity.instance == null) {
                    Intent local = new Intent(this, StorageActivity.class);
                    startActivity(local);
                }
                break;
            case R.id.rl_music_lib:
                Log.i(TAG, "You click rl_music_lib");
                if (!SlidingApplication.getInstance().clientOpen) {
                    //没处于连接状态
                    showTipDlg(getString(R.string.tip_connect_player));
                    return;
                }
                if (MusicLibActivity.instance == null) {
                    Intent musicLib = new Intent(this, MusicLibActivity.class);
                    startActivity(musicLib);
                }

                break;

            case R.id.rl_stream_tidal:
                Log.i(TAG, "You click rl_stream_tidal");
                if (!SlidingApplication.getInstance().clientOpen) {
                    //没处于连接状态
                    showTipDlg(getString(R.string.tip_connect_player));
                    return;
                }
                // The "platform" extra tells StreamActivity which streaming service to open; the
                // same pattern follows for the next two entries with their own strings.
                Intent stream = new Intent(this, StreamActivity.class);
                stream.putExtra("platform", "TIDAL");
                startActivity(stream);

                break;
            case R.id.rl_stream_qobuz:
                Log.i(TAG, "You click rl_stream_qobuz");
                if (!SlidingApplication.getInstance().clientOpen) {
                    //没处于连接状态
                    showTipDlg(getString(R.string.tip_connect_player));
                    return;
                }
                Intent qobuz = new Intent(this, StreamActivity.class);
                qobuz.putExtra("platform", "Qobuz");
                startActivity(qobuz);

                break;
            case R.id.rl_stream_highres:
                Log.i(TAG, "You click rl_stream_highres");
                if (!SlidingApplication.getInstance().clientOpen) {
                    //没处于连接状态
                    showTipDlg(getString(R.string.tip_connect_player));
                    return;
                }
                Intent highres = new Intent(this, StreamActivity.class);
                highres.putExtra("platform", "HIGHRESAUDIO");
                startActivity(highres);

                break;
            case R.id.rl_stream_netease:
                if (!SlidingApplication.getInstance().clientOpen) {
                    //没处于连接状态
                    showTipDlg(getString(R.string.tip_connect_player));
                    return;
                }
                Log.i(TAG, "You click rl_stream_netease");

                PackageManager packageManager = getPackageManager();

                // A launch intent is tried first; if the package has none, an explicit component
                // is started, and the ActivityNotFoundException thrown when the app is not
                // installed lands in the catch, which shows the download tip.
                Intent net = packageManager.getLaunchIntentForPackage("com.netease.cloudmusic");
                if (net != null) {
                    startActivity(net);
                } else {
                    Log.i(TAG, " netease activity is null!");
                    try {
                        Intent intent = new Intent();
                        intent.setClassName("com.netease.cloudmusic", "com.netease.cloudmusic.activity.MainActivity");
                        startActivity(intent);

                    } catch (Exception e) {
                        showTipDlg(getString(R.string.tips_dowload_netease));
                    }

                }

                break;

            case R.id.rl_stream_qqmusic:
                Log.i(TAG, "You click rl_stream_qqmusic");
                if (!SlidingApplication.getInstance().clientOpen) {
                    //没处于连接状态
                    showTipDlg(getString(R.string.tip_connect_player));
                    return;
                }

                PackageManager qq = getPackageManager();

                // Same two-step launch as the case above, with the QQ Music tip on failure.
                Intent qq_intent = qq.getLaunchIntentForPackage("com.tencent.qqmusic");
                if (qq_intent != null) {
                    startActivity(qq_intent);
                } else {
                    Log.i(TAG, " qqmusic activity is null!");
                    try {
                        Intent intent = new Intent();
                        intent.setClassName("com.tencent.qqmusic", "com.tencent.qqmusic.activity.AppStarterActivity");
                        startActivity(intent);
                    } catch (Exception e) {
                        showTipDlg(getString(R.string.tips_dowload_qqmusic));
                    }

                }

                break;
            case R.id.rl_stream_baidu:
                Log.i(TAG, "You click rl_stream_baidu");
                if (!SlidingApplication.getInstance().clientOpen) {
                    //没处于连接状态
                    showTipDlg(getString(R.string.tip_connect_player));
                    return;
                }
                if (BaiduNetDiskActivity.instance == null) {
                    Intent baiduNetDisk = new Intent(this, BaiduNetDiskActivity.class);
                    startActivity(baiduNetDisk);
                }
                break;
            case R.id.rl_stream_onedrive:
                Log.i(TAG, "You click rl_stream_onedrive");
                if (!SlidingApplication.getInstance().clientOpen) {
                    //没处于连接状态
                    showTipDlg(getString(R.string.tip_connect_player));
                    return;
                }
                if (OnedriveNetDiskActivity.instance == null) {
                    Intent onedriveNetDisk = new Intent(this, OnedriveNetDiskActivity.class);
                    startActivity(onedriveNetDisk);
                }

                break;
            case R.id.rl_source:
                Log.i(TAG, "You click rl_source");
                if (!SlidingApplication.getInstance().clientOpen) {
                    //没处于连接状态
                    showTipDlg(getString(R.string.tip_connect_player));
                    return;
                }
                if (SourceActivity.instance == null) {
                    Intent source = new Intent(this, SourceActivity.class);
                    startActivity(source);
                }
                break;
            case R.id.rl_mirror:
                // Mirroring reads the saved name and IP again and hands PlayActivity a Sink on
                // screen port 43587, the same as the drop‑menu "mirror" item.
                Log.i(TAG, "You click rl_source");
                if (!SlidingApplication.getInstance().clientOpen) {
                    //没处于连接状态
                    showTipDlg(getString(R.string.tip_connect_player));
                    return;
                }
                //获取上次连接的设备
                mDirectName = SharePreferenceUtil.getPrefString(application.getContext(), "preDeviceName", "");
                mDirectIp = SharePreferenceUtil.getPrefString(application.getContext(), "preDeviceIp", "");

                Log.i(TAG, "MIRROR mDirectName = " + mDirectName);
                Log.i(TAG, "MIRROR mDirectIp = " + mDirectIp);

                Sink sink = new Sink();
                sink.setHost(mDirectIp);
                sink.setName(mDirectName);
                sink.setScreenPort(43587);
                startActivity(PlayActivity.newIntent(this, sink));
                break;

            case R.id.rl_add_sheet:
                Log.i(TAG, "You click rl_add_sheet");
                if (!SlidingApplication.getInstance().clientOpen) {
                    //没处于连接状态
                    showTipDlg(getString(R.string.tip_connect_player));
                    return;
                }

                // An empty old name tells createSongSheet to create a new playlist rather than
                // rename one.
                createSongSheet(getResources().getString(R.string.built_manage_name), "");
                break;

            case R.id.rl_my_favourite:
                Log.i(TAG, "You click rl_my_favourite");
                if (!SlidingApplication.getInstance().clientOpen) {
                    //没处于连接状态
                    showTipDlg(getString(R.string.tip_connect_player));
                    return;
                }
                if (MyFavouriteActivity.instance == null) {
                    Intent myFavourite = new Intent(this, MyFavouriteActivity.class);
                    startActivity(myFavourite);
                }
                break;

            case R.id.rl_my_history:
                Log.i(TAG, "You click rl_my_history");
                if (!SlidingApplication.getInstance().clientOpen) {
                    //没处于连接状态
                    showTipDlg(getString(R.string.tip_connect_player));
                    return;
                }
                if (MyHistoryActivity.instance == null) {
                    Intent myHistory = new Intent(this, MyHistoryActivity.class);
                    startActivity(myHistory);
                }
                break;

            case R.id.rl_my_sheet:
                Log.i(TAG, "You click rl_my_sheet");
                if (!SlidingApplication.getInstance().clientOpen) {
                    //没处于连接状态
                    showTipDlg(getString(R.string.tip_connect_player));
                    return;
                }
                if (MySheetActivity.instance == null) {
                    Intent mySheet = new Intent(this, MySheetActivity.class);
                    startActivity(mySheet);
                }
                break;
            case R.id.rl_rename:
                Log.i(TAG, "You click rl_rename");
                // Unlike the other gated entries, this one shows no tip when not connected; the
                // tap is only logged.
                if (!SlidingApplication.getInstance().clientOpen) {
                    Log.i(TAG, "donot moifiy server name  no connect!");
                } else {
                    createModifyDevNameDialog(context);
                }
                break;

            case R.id.rl_search_song:
                Log.i(TAG, "You click rl_search_song");
                if (!SlidingApplication.getInstance().clientOpen) {
                    //没处于连接状态
                    showTipDlg(getString(R.string.tip_connect_player));
                    return;
                }
                if (SearchActivity.instance == null) {
                    Intent mySheet = new Intent(this, SearchActivity.class);
                    startActivity(mySheet);
                }
                break;

        }
    }

    /**
     * Refuses with a toast when no device link is open. On confirm the name is trimmed; an empty
     * name or one with special characters shows a toast and sends nothing. With an empty oldName a
     * new playlist is created and its result is toasted; otherwise it is renamed with no callback,
     * so no result toast appears.
     */
    private void createSongSheet(String title, String oldName) {
        if (!application.clientOpen) {
            Toast.makeText(context, R.string.no_connect_device, Toast.LENGTH_SHORT).show();
            return;
        }
        edittextDialog = null;
        edittextDialog = new BaseEdittextDialog(context, title, oldName);
        edittextDialog.setOnDialogClickListener(new BaseEdittextDialog.OnDialogClickListener() {
            @Override
            public void onSureClickListener(String newName) {
                newSongSheet = newName;
                newSongSheet = newSongSheet.trim();

                if (TextUtils.isEmpty(newSongSheet)) {
                    Toast.makeText(context, getString(R.string.input_sheet_name_error), Toast.LENGTH_SHORT).show();
                } else {
                    if (application.mToolsUtil.compileExChar(newSongSheet)) {
                        Toast.makeText(context, getString(R.string.not_input_special_characters), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(oldName)) {
                        //如果不传旧名字就是新建playlist
                        Log.i(TAG, "NEW PLAY LIST!");
                        MsgProtocol.getInstance().newPlaylist(newSongSheet, onCreatePlaylistListener);
                    } else {
                        Log.i(TAG, "RENAME PLAY LIST! = oldName = " + oldName + " NEWname = " + newSongSheet);
                        MsgProtocol.getInstance().renamePlaylist(oldName, newSongSheet, null);

                    }
                }
            }

        });
        edittextDialog.show();
    }

    /**
     * The dialog's confirm listener captures sheetName and the song list, so the removal request
     * is sent only when the user confirms, and its result is reported by onDelPlaylistListener.
     */
    private void delSongFormSheet(Context context, String sheetName, List<SongInfo> songArrayList) {
        deleteSongDialog = null;
        Log.d(TAG, "Show del dialog");
        deleteSongDialog = new BaseTextDialog(context, context.getString(R.string.more_delete), context.getString(R.string.delete_song_from_song_sheet));
        deleteSongDialog.setOnDialogClickListener(new BaseTextDialog.OnDialogClickListener() {
            @Override
            public void onSureClickListener() {
                MsgProtocol.getInstance().removeFromPlaylist(sheetName, songArrayList, onDelPlaylistListener);
            }
        });
        deleteSongDialog.show();
    }

    /**
     * Runs the base back handling first, then asks the fragment behind the selected home tab (0
     * sheets, 1 folders, 2 songs, 3 albums, 4 artists, 5 styles) whether it consumed the press. If
     * none did, a home‑screen intent sends the app to the background; nothing more happens when
     * the home fragment or its tab bar is null.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        boolean isback = false;
        if (homeFragment != null) {
            if (homeFragment.tbMenu != null) {
                int pager = homeFragment.tbMenu.getSelectedTabPosition();
                Log.i(TAG, "pager = " + pager);
                switch (pager) {
                    case 0://==================歌单  

                        isback = homeFragment.tabSongSheetListFragment.onBackListener();
                        break;
                    case 1://==================文件夹  
                        isback = homeFragment.tabFolderFragment.onBackListener();
                        break;
                    case 2://==================歌曲  
                        isback = homeFragment.tabSongFragment.onBackListener();
                        break;
                    case 3://==================专辑
                        isback = homeFragment.tabAlbumFragment.onBackListener();
                        break;
                    case 4://==================歌手
                        isback = homeFragment.tabArtistFragment.onBackListener();
                        break;
                    case 5://==================风格
                        isback = homeFragment.tabStyleFragment.onBackListener();
                        break;
                    default:
                        break;
                }

                Log.i(TAG, "isback=" + isback);
                if (isback == true) {
                    return;
                }

                Intent home = new Intent();
                home.setAction(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }
        }

    }

    /**
     * On confirm the trimmed name is checked in order: empty, then special characters, then
     * isValidString, whose failure shows the name‑too‑long toast. Any failure leaves the dialog
     * open. A valid name is sent with setDeviceName and the dialog is closed; the label itself
     * changes only when a msg_update_device_name event arrives.
     */
    public void createModifyDevNameDialog(Context context) {
        modifyServerNameDialog = null;
        modifyServerNameDialog = new ModifyServerNameDialog(context, context.getString(R.string.modify_dev_name), "");
        modifyServerNameDialog.setOnDialogClickListener(new ModifyServerNameDialog.OnDialogClickListener() {
            @Override
            public void onSureClickListener(String devName) {
                devName = devName.trim();
                if (TextUtils.isEmpty(devName)) {
                    Log.i(TAG, "dev name Empty!");
                    Toast.makeText(context, getString(R.string.dev_name_not_empty), Toast.LENGTH_SHORT).show();
                } else {
                    if (application.mToolsUtil.compileExChar(devName)) {
                        Log.i(TAG, "dev name compileExChar!");
                        Toast.makeText(context, getString(R.string.not_input_special_characters), Toast.LENGTH_SHORT).show();
                    } else if (!application.mToolsUtil.isValidString(devName)) {
                        Log.i(TAG, "dev name isValidString!");
                        Toast.makeText(context, getString(R.string.name_long_error), Toast.LENGTH_SHORT).show();
                    } else {
                        if (TextUtils.isEmpty(devName)) {
                            Log.i(TAG, "server name can not empty!");
                            Toast.makeText(context, getString(R.string.dev_name_not_empty), Toast.LENGTH_SHORT).show();
                        } else {
                            Log.i(TAG, "set dev name = " + devName);
                            MsgProtocol.getInstance().setDeviceName(devName, null);
                            modifyServerNameDialog.dismiss();
                        }
                    }
                }
            }
        });
        modifyServerNameDialog.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i(TAG, "onConfigurationChanged");
    }

    /**
     * Tear‑down order: stop the worker thread, release the wake lock, stop the HTTP service, NSD
     * and UPnP, clear the helper's handler, unregister the Wi‑Fi receiver and release the Wi‑Fi
     * lock if held. Queued handler messages are dropped so none runs against the dead views. The
     * service is unbound, the device disconnected and the protocol released before the process is
     * killed, which also resets every static field.
     */
    protected void onDestroy() {
        stopThread();
        Log.i(TAG, "---===onDestroy===----");
        super.onDestroy();

        // The field is set to null after release, so releasing it a second time is avoided.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        HttpService.stop(getApplicationContext());
        if (nsdClientHelper != null) {
            nsdClientHelper.stop();
        }

        if (null != upnpServiceController) {
            upnpServiceController.pause();
        }

        application.mToolsUtil.cleanHandler();

        unregisterReceiver(mWifiStateReciever);
        if (this.mLock != null && this.mLock.isHeld()) {
            this.mLock.release();
        }

        mHandler.removeCallbacksAndMessages(null);
        updateHandler.removeCallbacksAndMessages(null);

        releaseWakeLock();

        if (isBound) {
            unbindService(mServiceConnection);
        }
        MsgProtocol.getInstance().disconnectDevice();

        Log.i(TAG, " --- releaseMsgProtocol ---");
        MsgProtocol.getInstance().releaseMsgProtocol();
        Log.i(TAG, " --- mlock release ---");
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed without any action; other items go to the base class.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A Wi‑Fi lock is created and held so the radio stays on. The dialog intent is prepared and
     * the receiver registered before the Wi‑Fi test. With Wi‑Fi active the streaming API signature
     * is initialised; with the hotspot enabled or enabling the DLNA service is bound; otherwise
     * the Wi‑Fi dialog opens unless the activity is finishing or the hotspot helper reports it
     * open.
     */
    private void connectWifi() {
        this.createWifiLock((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE), "wifiKeepConnectState");
        if (mLock != null) {
            mLock.acquire();
        }

        wifiIntent = new Intent(this, WifiDialogActivity.class);

        connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        registerWifiBroadcast();

        if (DlnaTools.isWiFiActive(this)) {
            Log.i(TAG, "WIFI is active!");
            AirableApi.getInstance().initSignature();
        } else {
            if (getWifiApState() == WIFI_AP_STATE_ENABLED || getWifiApState() == WIFI_AP_STATE_ENABLING) {
                Log.i(TAG, "WIFI is active!");
                startDlnaService();
            } else {
                if (!isFinishing() && !DlnaTools.isWifiApOpen(this)) {
                    Log.i(TAG, " startActivity(wifiIntent)11111122");
                    startActivity(wifiIntent);
                }
            }
        }
    }

    private void createWifiLock(WifiManager wifiManager, String lockName) {
        mLock = wifiManager.createWifiLock(lockName);
    }

    // 通过反射读取热点状态，失败时返回 WIFI_AP_STATE_FAILED
    private int getWifiApState() {
        try {
            int tmp;
            // The method is not in the public WifiManager API, so it is found by name at run time
            // and its Integer result is unboxed into the returned state.
            tmp = ((Integer) mWifiManager.getClass().getMethod("getWifiApState")
                    .invoke(mWifiManager));
            Log.i("wifi state:  ", "  " + tmp);
            return tmp;
        } catch (Exception e) {
            return WIFI_AP_STATE_FAILED;
        }
    }

    /**
     * The receiver handles Wi‑Fi state, connectivity, network state, screen on and off, and user
     * present; onDestroy unregisters it.
     */
    private void registerWifiBroadcast() {
        mWifiStateReciever = new WifiStateReciever();

        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(SCREEN_ON);
        filter.addAction(SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(mWifiStateReciever, filter);
    }

    private void startDlnaService() {
        Intent sServiceIntent = new Intent(this, IngenicDlnaService.class);
        // BIND_AUTO_CREATE starts the service if it is not already running; the connection is
        // reported through mServiceConnection, and isBound records whether the bind request was
        // accepted.
        isBound = bindService(sServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
    }

    private String getLocalIP() {
        WifiManager wifiManager = (WifiManager) MainActivity.this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo != null ? wifiInfo.getIpAddress() : 0;
        // The IP comes as an int whose lowest byte is the first dotted field, so the fields are
        // read from low byte to high byte; with no Wi‑Fi manager or connection info, all four
        // fields print as 0.
        return String.format("%d.%d.%d.%d", (ipAddress & 0xff), (ipAddress >> 8 & 0xff), (ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // The result for this request code from the update dialog runs the update check again
            // with the tip shown.
            case 0x00c8:
                //请求dialog软件更新后的结果
                checkUpdate(true, true);
                break;
        }
    }

    /**
     * Memory‑cache lookup keyed by image path; an empty key returns null without touching the
     * cache.
     */
    private Bitmap getBitmapDrawableFromMemoryCache(String imageKey) {
        if (TextUtils.isEmpty(imageKey)) {
            return null;
        }
        return application.mMemoryCache.get(imageKey);
    }

    /**
     * A bitmap is stored only if the key is non‑empty, nothing is cached under that key yet and
     * the bitmap is not null; an existing entry is never replaced.
     */
    private void addBitmapDrawableToMemoryCache(String path, Bitmap bitmap) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        Bitmap bitmapDrawable = getBitmapDrawableFromMemoryCache(path);
        if (bitmapDrawable != null) {
            //内存中已经存在，不需要再加入
        } else if (bitmap == null) {
            //图片为空，不加入内存

        } else {
            //将bitmap加入到内存中去
            application.mMemoryCache.put(path, bitmap);
        }
    }

    /**
     * Builds a new TipsDialog on each call with the given message and fixed English title and
     * button text; the confirm callback is empty and cancel only logs.
     */
    @Override
    public void showTipDlg(String tip) {
        if (tipsDialog != null) {
            tipsDialog = null;
        }

        tipsDialog = new TipsDialog(context);
        tipsDialog.setMessage(tip);
        tipsDialog.setTvTitle("Tips");
        tipsDialog.setConfirmText("Ok");
        tipsDialog.setOnClickListener(new TipsDialog.OnClickListener() {
            @Override
            public void onConfirm(View v) {

            }

            @Override
            public void onCancel(View v) {
                Log.d(TAG, "Dlg onCancel");
            }
        });

        tipsDialog.show();
    }

    /**
     * Loads album art from an SMB path in the background and shows it on the given ImageView. The
     * decoded bitmap is also put in the memory cache under the same path. Any failure leaves the
     * bitmap null, and the view then gets the default album image.
     */
    class LoadImageCornerTask extends AsyncTask<String, Integer, Bitmap> {
        String path;
        ImageView imageView;
        Bitmap bitmap;

        public LoadImageCornerTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            path = params[0];
            Log.i(TAG, "path=" + path);
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            try {
                SmbFile smbFile = new SmbFile(path);
                if (smbFile.isFile() && smbFile.exists()) {
                    //从samba下载图片，并放入内存
                    Log.i(TAG, "samba Image file is  exists start download!");
                    // try‑with‑resources closes both streams once decoding ends, whether it
                    // succeeds or throws.
                    try (SmbFileInputStream smbFileInputStream = new SmbFileInputStream(smbFile);
                         BufferedInputStream bis = new BufferedInputStream(smbFileInputStream)) {
                        Log.i(TAG, "fileInputStream download  complete!");
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // An inSampleSize of 2 decodes at half width and half height, so a
                        // 1000×1000 image becomes 500×500 with a quarter of the pixels.
                        options.inSampleSize = 2;

                        bitmap = BitmapFactory.decodeStream(bis, null, options);
                        Log.i(TAG, "take bitmap to memory!");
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

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            if (imageView == null) {
                Log.i(TAG, "onPostExecute ---->imageView == null !!");
                return;
            }
            if (result != null) {
                Log.i(TAG, "set samba image!");
                imageView.setImageBitmap(result);
            } else {
                Log.i(TAG, "set default image!");
                imageView.setImageResource(R.mipmap.large_album_default);
            }
        }

    }

    /**
     * Reacts to network and screen broadcasts: Wi‑Fi changes update application.wifiState and bind
     * the DLNA service, while screen and unlock events drop or restore the player link.
     */
    private class WifiStateReciever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // Without a connectivity manager or Wi‑Fi network info there is no state to read,
                // so the broadcast is ignored.
                if (connManager == null || connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null) {
                    Log.i(TAG, "connManager == null");
                    return;
                }

                NetworkInfo.State state = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
                if (state == null) {
                    Log.i(TAG, "state == null");
                    return;
                }
                Log.i(TAG, "WifiStateReciever state = " + state);
                // CONNECTING and DISCONNECTED set wifiState to 0 and CONNECTED sets it to 1,
                // binding the DLNA service first. On DISCONNECTED with the hotspot enabled or
                // enabling the service is bound instead; otherwise clientOpen is cleared, the
                // Wi‑Fi dialog opens unless the hotspot helper reports it open, and a no‑connect
                // event is posted.
                switch (state) {
                    case CONNECTING:
                        application.wifiState = 0;
                        break;

                    case CONNECTED:
                        startDlnaService();
                        application.wifiState = 1;
                        break;
                    case DISCONNECTED:
                        if (getWifiApState() == WIFI_AP_STATE_ENABLED || getWifiApState() == WIFI_AP_STATE_ENABLING) {
                            Log.i(TAG, "startDlnaService=====");
                            startDlnaService();
                        } else {
                            Log.i(TAG, "  startActivity(wifiIntent)=====");
                            if (!DlnaTools.isWifiApOpen(MainActivity.this)) {
                                Log.i(TAG, "  startActivity(wifiIntent)=====closeClient");
                                application.clientOpen = false;
                                if (wifiIntent != null) {
                                    Log.i(TAG, "  startActivity(wifiIntent)=====START");
                                    startActivity(wifiIntent);
                                }
                            }

                            Log.i(TAG, "  startActivity(wifiIntent)=====2");
                            EventBus.getDefault().post(new MessageToAll("update_device_no_connect", null));
                            Log.i(TAG, "  startActivity(wifiIntent)=====3");

                        }
                        application.wifiState = 0;
                        break;

                    case UNKNOWN:
                        Log.i("wifistate", "UNKNOWN");
                        break;
                }
            }
            // Handled in its own if, not the else chain; a disconnected network‑state broadcast
            // only sets wifiState to 0.
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    NetworkInfo.State state = networkInfo.getState();
                    switch (state) {
                        case DISCONNECTED:
                            application.wifiState = 0;
                            break;
                    }
                }
            } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                // On unlock the saved device is reloaded and reconnected, and the current folder
                // or sheet tab is flagged, the same steps as the DIRECT_CONN_DEVICE case.
                Log.i(TAG, "ACTION_USER_PRESENT");
                //获取上次连接的设备
                mDirectIp = SharePreferenceUtil.getPrefString(application.getContext(), "preDeviceIp", "");
                mDirectName = SharePreferenceUtil.getPrefString(application.getContext(), "preDeviceName", "");
                directPreDevice();
                //if first link this page set flag
                if (homeFragment != null && homeFragment.getCurTabIndex() == 1) {
                    Log.i(TAG, "Current tab page is floder page!");
                    SlidingApplication.getInstance().bFirstFolderPage = true;
                } else if (homeFragment != null && homeFragment.getCurTabIndex() == 0) {
                    Log.i(TAG, "Current tab page is song sheet page!");
                    SlidingApplication.getInstance().bFirstSongsheetPage = true;
                }
            } else if (SCREEN_ON.equals(intent.getAction())) {
                Log.i(TAG, "ACTION_SCREEN_ON");
                // A "FinishActivity" broadcast is sent before the same reconnect and tab‑flag
                // steps as on unlock.
                context.sendBroadcast(new Intent("FinishActivity"));
                //获取上次连接的设备
                mDirectIp = SharePreferenceUtil.getPrefString(application.getContext(), "preDeviceIp", "");
                mDirectName = SharePreferenceUtil.getPrefString(application.getContext(), "preDeviceName", "");
                directPreDevice();

                //if first link this page set flag
                if (homeFragment != null && homeFragment.getCurTabIndex() == 1) {
                    Log.i(TAG, "Current tab page is floder page!");
                    SlidingApplication.getInstance().bFirstFolderPage = true;
                } else if (homeFragment != null && homeFragment.getCurTabIndex() == 0) {
                    Log.i(TAG, "Current tab page is song sheet page!");
                    SlidingApplication.getInstance().bFirstSongsheetPage = true;
                }
            } else if (SCREEN_OFF.equals(intent.getAction())) {
                Log.i(TAG, "ACTION_SCREEN_Off");
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // receiver's context rather than from an activity.
                Intent ActivityIntent = new Intent(context, OnePxActivity.class);
                ActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(ActivityIntent);

                // The link is dropped only if the power manager confirms the screen is really off;
                // clientOpen is then cleared so the next screen‑on or unlock reconnects through
                // directPreDevice.
                if (powerManager != null && !powerManager.isScreenOn()) {
                    Log.i(TAG, "realy screen off");
                    MsgProtocol.getInstance().disconnectDevice();
                    application.clientOpen = false;
                } else {
                    Log.i(TAG, "already SCREEN_on");
                }
            }
        }

    }

    class ScreenStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (SCREEN_ON.equals(action)) {

            }
            if (SCREEN_OFF.equals(action)) {

            }
        }
    }


}
