/*
 * Acts as the process-wide singleton that holds the remote's shared state, such as the current
 * device, playlists, configs, preloaded page views and image options, and sets it up at startup.
 * onCreate runs setup only in the main process: it builds the preference stores, Glide options,
 * activity tracking, service and cloud-disk singletons, Realm and the database, and a bitmap
 * cache, then restores page flags and inflates layouts on a worker thread. Activities are tracked
 * in a list that the lifecycle callbacks fill and drain, and the exit, finish and crash handler
 * paths use that list. Device lists are saved to and loaded from preferences as Gson JSON.
 */
package com.jf.sidemenu2.context;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jf.data.DbManager;
import com.jf.services.IngenicDlnaService;
import com.jf.services.ServiceDataManager;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.view.PlayListBottomDialogFragment;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.utile.PreferencesHelper;
import com.jf.utile.SharePreferenceUtil;
import com.jf.utile.ToolsUtil;
import com.sollenex.OneDriveApi.OneDriveApi;
import com.sollenex.baiduapi.BaiduApi;
import com.sollenex.msgmodule.data.AppConfig;
import com.sollenex.msgmodule.data.DeviceId;
import com.sollenex.msgmodule.data.DeviceInfo;
import com.sollenex.msgmodule.data.DiskItem;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.data.SoundCard;
import com.sollenex.msgmodule.data.SysConfig;
import com.sollenex.protocol.DbInfoParam;
import com.sollenex.protocol.MsgProtocol;
import com.sollenex.protocol.PlaySongInfo;
import com.melnotor.source.model.Sink;

import io.realm.Realm;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Other code reaches the shared fields through mInstance or getInstance(), so they only hold
 * values after onCreate has run in the main process.
 */
public class SlidingApplication  extends Application {
    /**
     * Built in initGlideOptions with rounded corners; options_circle is the circle-crop variant.
     * Both stay null in the service process.
     */
    public RequestOptions options;
    /**
     * Corner radius given to Glide's RoundedCorners, which measures it in pixels.
     */
    public static final int ROUNDED_CORNERS = 10;
    public RequestOptions options_circle;

    public View sourceView; //输入输出
    public View musiclibView; //音乐库
    public View storageView; //存储器
    public View settingView; //设置

    /**
     * These page views are assigned by preLoadView on a background thread, so a read that comes
     * before that thread finishes sees null.
     */
    public View songView;
    public View sortView;
    public View albumView;
    public View artistView;
    public View styleView;
    public View fileView;
    public View dsdView;
    public View pcmView;
    public View playmusicView;
    public View myfavouriteView;
    public View myhistroyView;
    public View deviceView;
    public View mysheetView;
    public View searchView;
    public View scanView;
    public View baiduView;
    public View onedriveView;
    public View lockView;
    public View DeviceSearchView;

    private static final String TAG = "SlidingApplication";
    /**
     * Process name compared case-insensitively in onCreate; when it matches, all application setup
     * is skipped for that process.
     */
    public static final String PKG_NAME = "com.sollenex.mxremote:jfhttpserver";
    /**
     * Activities in creation order, added by the lifecycle callback and by addActivity and removed
     * when destroyed. It is a plain ArrayList shared with the crash handler and exit paths.
     */
    private List<Activity> list = new ArrayList<>();
    public boolean refresh = false;
    private PreferencesHelper ph;
    /**
     * Set only in the main process's onCreate, so in the service process getInstance() returns
     * null.
     */
    public static SlidingApplication mInstance; //单例
    public Context context;
    public IngenicDlnaService mIngenicDlnaService;
    public static String skipCurrentPath = "";

    //  ----------------------module-----------------
    public PlaySongInfo playSongInfo = new PlaySongInfo();  // 正在播放的歌曲信息
    public DeviceInfo deviceInfo = new DeviceInfo();        // 正在播放的设备
    public ArrayList<SongInfo> curPlaylist = new ArrayList<SongInfo>();//当前播放歌单列表
    public int curPlaylist_total = 0;                       //当前播放歌单列表数
    public ArrayList<SongInfo> favoritelist = new ArrayList<SongInfo>(); // 收藏夹列表
    public ArrayList<DiskItem> curDisklist = new ArrayList<DiskItem>(); //当前存储器列表
    public DeviceId currDeviceInfo = null;                  //当前设备信息
    public boolean scanState = false;

    public boolean isCDGrasp = false; //当前读取的是否是CD
    public int wifiState = -1;
    public boolean updateCurrPlayList = false;//是否更新当前播放列表信息
    public ArrayList<SongInfo> allSongs = new ArrayList<SongInfo>(); //当前浏览所有歌曲
    public int allSongsTotal = 0;                  //当前浏览所有歌曲总数
    public ArrayList<SongInfo> editSongs = new ArrayList<SongInfo>(); //编辑歌单选择的歌曲
    public ArrayList<String> classifyNames = new ArrayList<String>(); //分类浏览
    public boolean clientOpen = false;                              //客户端打开标志

    public List<DbInfoParam> dbList = new ArrayList<DbInfoParam>(); //存储器列表
    public boolean mIsMx3Server = false; // 判断服务器是否是MX3
    public boolean mIsMultiLanguage = false;// 判断服务器是否是多国语言
    public HashMap<String, ArrayList<SongInfo>> mSambaCacheList = new HashMap<String, ArrayList<SongInfo>>(); //记录播放缓存文件
    public boolean bFirstFolderPage = false;               //第一次加载文件夹页面标记
    public boolean bFirstSongsheetPage = false;            // 第一次加载歌单显示
    public ToolsUtil mToolsUtil;
    public static int scanSongCount = 0; //扫描歌曲时，实时返回的歌曲数量
    /**
     * Passed to DbManager.init in initDBHelper.
     */
    public static final int DbVersion = 1 ; //数据库版本号
    public HashMap<String, String> mAlbumImgList = new HashMap<String, String>();//专辑图片列表(专辑名，专辑图片路径)
    public List<Sink> sinkList = new ArrayList<Sink>();            //DLNA端口列表

//  ---------------------sambaCache，记录播放过的samba文件-----------------
    public int mUUID = 0;                                       //唯一标识
    public static String mBTSongTitle = "";                     //蓝牙文件标题
    public int mFavouriteSongNum = 0;                           //当前播放列表收藏下标
    public String mCurrentBrowserPath = "";                     //当前浏览路径地址
    public String mCurrentSmbShareDir = "";                     //当前samba共享目录
    public String mCurrentSmbFilePath = "";                     //当前samba文件路径
    public int mFloderJumpFlag = 0;                             //文件夹跳转标记
    public static String devicePath = "";                      //当前设备路径
    public String mRipperPath = ""; //当前CD路径
    public static boolean isEnableStoragePermission = false;              //是否已经获取硬盘读写权限
    public PlayListBottomDialogFragment mPlayListBottomDialogFragment; //编辑歌单
    //---------------------播放格式---------------------
    public String input_format = "";
    public int input_bits = 0;
    public int input_samp = 0;
    //----------------------系统配置-----------------------
    public AppConfig appConfig = new AppConfig();   //app配置
    public SysConfig sysConfig = new SysConfig();   //系统配置
    public ArrayList<SoundCard> outputSoundCardlist = new ArrayList<SoundCard>();
    public int devModel = 1;
    /**
     * Scale is 1 + index * 0.04, with the index read from the "test" preferences and defaulting to
     * 1. For example, index 1 gives 1.04 and index 5 gives 1.2. ph is created in onCreate, so this
     * must not be called before it.
     */
    public float getFontScale(){
        int index= ph.getValueInt("currentIndex",1);
        float factor=0.04f;
        return 1+index*factor;
    }

    //定义存储DataList的PreferencesHelper
    public PreferencesHelper helper;

    public void setDataList(String tag, List<com.jf.sidemenu2.models.DeviceInfo> datalist){
        // A null or empty list returns without writing, so any previously stored JSON under the
        // tag stays as it was.
        if(null == datalist || datalist.size() <= 0) return;

        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(datalist);
        helper.setValue(tag,strJson);

    }

    /**
     * 读List数据
     */
    public List<com.jf.sidemenu2.models.DeviceInfo> getDataList(String tag){
        // Returned as-is when nothing is stored under the tag, so callers get an empty list rather
        // than null in that case.
        List<com.jf.sidemenu2.models.DeviceInfo> datalist=new ArrayList<com.jf.sidemenu2.models.DeviceInfo>();
        String strJson = helper.getValue(tag);
        if(null == strJson) return datalist;
        Gson gson = new Gson();

        // The anonymous TypeToken keeps the generic element type at runtime, so Gson builds
        // DeviceInfo objects instead of generic maps.
        datalist = gson.fromJson(strJson, new TypeToken<List<com.jf.sidemenu2.models.DeviceInfo>>(){}.getType());

        return datalist;

    }

    public PreferencesHelper getPreferencesHelper(){
        return ph;
    }

    public static SlidingApplication getInstance() {
        return mInstance;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        String processAppName = getAppName(android.os.Process.myPid());
        Log.i(TAG, "processAppName = "+processAppName);
        // A null name is treated like the service process, and returning here leaves every field
        // at its default for that process.
        if (processAppName == null || processAppName.equalsIgnoreCase(PKG_NAME)) {
            Log.i(TAG, "enter the service process!");
            return;
        }
        super.onCreate();
        Log.i(TAG, "------------APP onCreate!------------");
        mInstance = this;
        context = getApplicationContext();
        // helper uses the "device" file and ph (below) uses the "test" file; getDataList and
        // getFontScale depend on both existing.
        helper=new PreferencesHelper(context,"device");
        initBugly();
        initGlideOptions();
        registerActivityListener();
        ph=new PreferencesHelper(getApplication(),"test");
        // Any exception in this block is only logged and skips the rest of it, including the
        // LruCache creation, while the code after the catch still runs.
        try {
            // Glide requires the view tag id to be set before its first ViewTarget is created, so
            // this comes ahead of any image loading.
            ViewTarget.setTagId(R.id.tag_glide);
            ServiceDataManager.creatInstance( this );
            MsgProtocol.getInstance().freshDevices();
            //创建网盘接口类
            initNetDiskInterface();
            mToolsUtil  = new ToolsUtil();
            ToolsUtil.hookWebView();
            Log.i(TAG, "Start init!");
            if(context == null) {
                Log.i(TAG, "Context is null!");
            }
            // Realm has to be initialized before any Realm instance is opened, which is why it
            // comes before initDBHelper.
            Realm.init(context);
            Log.i(TAG, "Start init2");
            initDBHelper();

            // maxMemory is in bytes. For example, a 256 MB heap gives a 32 MB cache.
            int maxMemory = (int) Runtime.getRuntime().maxMemory();//获取最大的运行内存

            int cacheSize = maxMemory / 8;//给LruCache分配1/8
            mMemoryCache = new LruCache<String, Bitmap>(cacheSize){

                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // Entries are measured in bytes, the same unit as cacheSize, so the limit
                    // really is one eighth of the heap.
                    return bitmap.getByteCount();
                }
            };


        } catch (Exception e) {
            Log.e(TAG, "application onCreate e:" + e);
        }

        mPlayListBottomDialogFragment = new PlayListBottomDialogFragment();

        // A stored value of 1 (also the default) marks the folder page as the first page and 0
        // marks the song sheet page; any other value sets neither flag.
        int lastPageIndex = SharePreferenceUtil.getPrefInt(getContext(), "tabpageindex", 1);
        Log.i(TAG, "Last page index = "+lastPageIndex);
        if(1 == lastPageIndex) {
            bFirstFolderPage = true;
        } else if(lastPageIndex == 0) {
            bFirstSongsheetPage = true;
        }
        mFloderJumpFlag = SharePreferenceUtil.getPrefInt(getContext(), "lastfloderjump", 0);
        Log.i(TAG, "mFloderJumpFlag = "+mFloderJumpFlag);

        String loginUrl = SharePreferenceUtil.getPrefString(getContext(), "baiduloginurl", "");
        // writeLoginUrl stores both the Baidu and OneDrive URLs, so the OneDrive URL is written
        // only when the Baidu one is missing.
        if(TextUtils.isEmpty(loginUrl)) {
            writeLoginUrl();
        }

        // Inflation runs off the main thread so startup isn't held up, which leaves the view
        // fields unassigned until this thread finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                preLoadView();//加载view
            }
        }).start();
    }

    private void writeLoginUrl() {
        SharePreferenceUtil.setPrefString(getContext(), "baiduloginurl", MusicConstant.BAIDU_LOGIN_URL);
        SharePreferenceUtil.setPrefString(getContext(), "onedriveloginurl", MusicConstant.ONEDRIVE_LOGIN_URL);
    }

    /**
     * 预加载几个主要fragment和activity，缩短页面切换时间
     */
    private void preLoadView(){
        Log.i(TAG, "-----Preload view start-----");
        LayoutInflater inflater = LayoutInflater.from(context);
        lockView = inflater.inflate(R.layout.activity_lock_screen, null);
        sortView = inflater.inflate(R.layout.activity_sorts, null);
        scanView = inflater.inflate(R.layout.activity_scan_folder, null);
        searchView = inflater.inflate(R.layout.activity_search, null);
        fileView = inflater.inflate(R.layout.tab_folder_fragment,null);
        songView = inflater.inflate(R.layout.tab_song_fragment,null);
        dsdView = inflater.inflate(R.layout.tab_song_fragment,null);
        pcmView = inflater.inflate(R.layout.tab_song_fragment,null);
        albumView = inflater.inflate(R.layout.tab_album_fragment,null);
        artistView = inflater.inflate(R.layout.tab_artist_fragment,null);
        styleView =  inflater.inflate(R.layout.tab_style_fragment,null);
        myfavouriteView = inflater.inflate(R.layout.activity_myfavourite, null);
        myhistroyView = inflater.inflate(R.layout.activity_myfavourite, null);
        mysheetView = inflater.inflate(R.layout.activity_mysheet, null);
        deviceView = inflater.inflate(R.layout.activity_device, null);
        musiclibView = inflater.inflate(R.layout.activity_musiclib, null);
        sourceView = inflater.inflate(R.layout.activity_input_output, null);
        storageView = inflater.inflate(R.layout.activity_storage, null);
        settingView = inflater.inflate(R.layout.activity_settings, null);
        Log.i(TAG, "-----Preload view end-----");
    }

    /**
     * 根据进程号获取进程名，找不到时返回null
     */
    private String getAppName(int pid) {
        String processName = null;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            try {
                if (info.pid == pid) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return processName;
    }

    private void initGlideOptions() {
        RequestOptions requestOptions = new RequestOptions()
                // 指定是否跳过内存缓存， 为true时，不在内存缓存加载的图片
                .skipMemoryCache(false)
                .dontAnimate()
                // 会缩放图像，以使一个人尺寸等于或小于请求的尺寸。
                .fitCenter();



        // Rounded-corner options with the default album image shown while loading and on error.
        // DiskCacheStrategy.ALL caches both the source and the transformed image.
        options = RequestOptions.bitmapTransform(new RoundedCorners(ROUNDED_CORNERS))
                .placeholder(R.mipmap.large_album_default) // 要是图片暂未加载进来，那么显示这张本地图片
                .error(R.mipmap.large_album_default) // 要是出现错误，就显示这张本地图片
                // 指定使用哪种缓存策略
                .diskCacheStrategy(DiskCacheStrategy.ALL);


        RequestOptions requestOptions1 = new RequestOptions()
                // 指定是否跳过内存缓存， 为true时，不在内存缓存加载的图片
                .skipMemoryCache(false)
                .dontAnimate()
                // 会缩放图像，以使一个人尺寸等于或小于请求的尺寸。
                .fitCenter();

        options_circle =  RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(R.mipmap.large_album_default) // 要是图片暂未加载进来，那么显示这张本地图片
                .error(R.mipmap.large_album_default) // 要是出现错误，就显示这张本地图片
                // 指定使用哪种缓存策略
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Creates the Baidu and OneDrive API singletons so later screens can fetch them.
     */
    private void initNetDiskInterface() {
        BaiduApi.creatInstance();
        OneDriveApi.creatInstance();
    }

    private Application getApplication() {
        return this;
    }

    private void initDBHelper() {
        if(DbManager.getInstance() != null) {
            Log.i(TAG, "DbManager.getInstance() init");
            // The version constant is passed on; if no DbManager instance exists, the branch below
            // only logs and the database stays uninitialized.
            DbManager.getInstance().init(DbVersion);

        } else {
            Log.i(TAG, "DbManager.getInstance() is null!");
        }
    }

    private static SlidingApplication getApplication(Context context) {
        // The cast throws ClassCastException if the context's application is not this class.
        return (SlidingApplication) context.getApplicationContext();
    }

    private void initBugly() {
    }

    /**
     * Only the created and destroyed callbacks act, so the list ends up holding activities that
     * were created and not yet destroyed, in creation order.
     */
    private void registerActivityListener() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                list.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if(list == null && list.isEmpty()) {
                    return;
                }
                // Removes only the first occurrence, so an activity added twice keeps one entry.
                if(list.contains(activity)) {
                    list.remove(activity);
                }
            }
        });
    }

    //app crash日志捕捉
    public Thread.UncaughtExceptionHandler restartHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            Throwable cause = ex.getCause();
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
            pw.flush();
            pw.close();

            String log = sw.toString();
            Log.i("sss", log);
            // Uses an index loop over the live list, so activities are finished in creation order.
            for(int i = 0; i < list.size(); i++) {
                Log.i(TAG, list.get(i).getLocalClassName());
                if(list.get(i) != null) {
                    list.get(i).finish();
                }
            }
            // Killing the process ends the crash here.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    };

    /**
     * No duplicate check: an activity also recorded by the lifecycle callback will appear twice.
     */
    public void addActivity(Activity activity) {
        list.add(activity);
    }

    /** The live activities, oldest first (the lifecycle callback keeps the list). */
    public List<Activity> getActivities() {
        return list;
    }

    public void exit() {
        // finish() only requests teardown; System.exit(0) then ends the process whether or not
        // each activity has been destroyed.
        for(Activity activity: list) {
            activity.finish();
        }
        System.exit(0);
    }

    public void finishAllActivity() {
        // Entries are not removed here; they drop out later when onActivityDestroyed fires, so the
        // list is not changed while this loop runs.
        for(Activity activity: list) {
            activity.finish();
        }
    }

    /**
     * Bitmap cache keyed by string, created in onCreate. It stays null in the service process or
     * if an exception skipped its creation.
     */
    public LruCache<String, Bitmap> mMemoryCache;

}
