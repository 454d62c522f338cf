/*
 * Runs one streaming-platform screen, chosen by the "platform" intent extra: it asks that
 * platform's service whether an account is signed in, then shows either a login prompt with an
 * in-app web login or tabs built from the service's menu entries. A bottom music bar follows the
 * player throughout. Network callbacks and event-bus messages store their results in fields
 * (stream_desc, stream_login_url, menuList, currPlayTime, total) and post a code to the handler,
 * whose handleMessage does all view work. A finished login redirect reruns initServices. finish
 * clears and nulls the handler, and every sender checks it first.
 */
package com.jf.sidemenu2.UI.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.fragments.inner.fragments.TabStreamContentFragment;
import com.jf.sidemenu2.UI.view.StreamAlbumsDialogFragment;
import com.jf.sidemenu2.UI.view.StreamArtistsDialogFragment;
import com.jf.sidemenu2.UI.view.StreamDirsDialogFragment;
import com.jf.sidemenu2.UI.view.TidalAccountDialogFragment;
import com.jf.sidemenu2.UI.view.TidalSearchDialogFragment;
import com.jf.sidemenu2.UI.view.TipsDialog;
import com.jf.sidemenu2.adapters.MainPagerAdapter;
import com.jf.sidemenu2.callback.MyCallback;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.AcitvityStreamTidalBinding;
import com.jf.sidemenu2.models.BluetoothInfo;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.utile.ClickUtil;
import com.jf.utile.ImageLoaderUtil;
import com.jf.utile.MusicUtil2;
import com.sollenex.AirableApi.AirableApi;
import com.sollenex.AirableApi.been.AuthLoginInfo;
import com.sollenex.AirableApi.been.DirectoryInfo;
import com.sollenex.AirableApi.been.OauthRedirectInfo;
import com.sollenex.AirableApi.been.ServiceInfo;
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

import retrofit2.Call;

/**
 * Description: StreamActivity - streaming service main page
 */
public class StreamActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Codes carried in Message.what. Each sender posts one of these and handleMessage switches on
     * it, so a new code needs both a sender and a case there.
     */
    private static final int INIT_SERVICES_LOGIN = 0;
    private static final int GET_LOGIN_URL_SUCCESS = 1;
    private static final int INIT_MAIN_PAGE = 3;
    private static final int UPDATE_TIME = 4;
    private static final int UPDATE_PLAY_ALL_STATE = 5;
    private static final int UPDATE_PLAYING = 6;
    private static final int UPDATE_SONG_ABLUM = 7;
    private static final int UPDATE_INPUT_INFO = 8;
    private static final int UPDATE_BLUETOOTH_INFO = 9;
    private static final int UPDATE_INPUT_EXTERNAL = 10;
    private static final String TAG = "StreamActivity";
    /**
     * Retry limit compared against reGetService. With 5, failures seen while the counter is 0
     * through 4 each start another request, and the sixth failure stops. That makes at most six
     * requests over the whole life of the activity, because the counter is never reset.
     */
    private static int INIT_SERVICE_COUNT = 5;
    public static boolean bFreshMy = false;
    /**
     * Set in onCreate to the activity being created. Nothing in this class clears it, so it keeps
     * pointing at the last created instance even after finish.
     */
    public static StreamActivity instance;
    /**
     * Read from the intent in onCreate; every platform switch in this class reads it. A switch on
     * a null String throws NullPointerException, so it must be set before initView runs. Being
     * static, it is shared by all instances, and a newer activity overwrites it.
     */
    public static String streamPlatform;
    private AcitvityStreamTidalBinding binding;
    private TidalAccountDialogFragment accountFragment;
    private TidalSearchDialogFragment searchDialogFragment;
    private StreamAlbumsDialogFragment streamAlbumsDialogFragment;
    private StreamArtistsDialogFragment streamArtistsDialogFragment;
    private StreamDirsDialogFragment streamDirsDialogFragment;
    /**
     * stream_desc holds the description from a not-signed-in reply and is shown by
     * INIT_SERVICES_LOGIN. stream_login_url holds the page returned by the second oauth step;
     * GET_LOGIN_URL_SUCCESS loads it, and onPageFinished compares against it for "HIGHRESAUDIO".
     */
    private String stream_desc = "";
    private String stream_login_url = "";
    /**
     * fragments and menuList run in parallel: initTab builds one TabStreamContentFragment per
     * menuList entry at the same index. The handler and the refresh methods cast every element
     * back to that type, so only that type may be added.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<ServiceInfo.ContentBean.EntriesBean> menuList = new ArrayList<>();
    /**
     * Account from the last signed-in service reply; null until one arrives. In the internetradio
     * branch it is whatever the reply carries, which may be null.
     */
    private ServiceInfo.AccountBean platformAccount;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private MainPagerAdapter mainPagerAdapter;// viewpager fragment adapter
    private Context context;

    // 播放进度相关的
    private int currPlayTime = 0;
    /**
     * currPlayTime and total take param_int1 and param_int2 of msg_update_time_position and feed
     * completedView through UPDATE_TIME and setSeekBarProgress. Both stay 0 until the first such
     * message.
     */
    private int total = 0;
    private SongInfo curSong = null;
    private TipsDialog tipsDialog;

    // 0---未登陆    1---已登陆
    private int loginState = 0;
    /**
     * Counts failed service requests for the INIT_SERVICE_COUNT check. loginState above becomes 1
     * on any signed-in reply and returns to 0 only in setLoginView(true); getLoginState exposes
     * it.
     */
    private int reGetService = 0;

    /**
     * Last Bluetooth samplerate and codec values from the 5S replies. The samplerate case builds
     * the bar text from both, so the codec must have been stored earlier to label that text. The
     * defaults apply until the replies come.
     */
    private int bt_samp = 44100;
    private String bt_format = "PCM";


    /**
     * The order matters. The binding must exist before initView touches views. The five dialog
     * fragments are created once here and reused each time they open. streamPlatform is read from
     * the "platform" extra before initView switches on it; initView also starts the first service
     * request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        EdgeToEdge.enable(this);
        binding = AcitvityStreamTidalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = this;

        accountFragment = new TidalAccountDialogFragment();
        searchDialogFragment = new TidalSearchDialogFragment();
        streamAlbumsDialogFragment = new StreamAlbumsDialogFragment();
        streamArtistsDialogFragment = new StreamArtistsDialogFragment();
        streamDirsDialogFragment = new StreamDirsDialogFragment();
        context = this;
        if(null != getIntent()) {
            streamPlatform = getIntent().getStringExtra("platform");
        }
        initView();

        Log.i(TAG,"Current platform = " + streamPlatform);
    }

    private void initView() {
        // Hides both the login and main areas and shows the refreshing indicator. The first
        // service reply, through INIT_SERVICES_LOGIN or INIT_MAIN_PAGE, decides which area
        // appears. initServices only starts requests, so its results reach the views later through
        // the handler.
        setDefaultView();
        binding.llRefreshing.setVisibility(View.VISIBLE);
        initServices();

        // 设置点击监听
        binding.ivClose.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        binding.ivAccounts.setOnClickListener(this);
        binding.tvSignUp.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
        binding.tvTidalLogin.setOnClickListener(this);

        // 播放控制相关
        binding.musicBarLayout.llPlayMusic.setOnClickListener(this);
        binding.musicBarLayout.ivPlayList.setOnClickListener(this);
        binding.musicBarLayout.ivPlayPause.setOnClickListener(this);

        // Only the login prompt's icon, tip and sign-up text vary by platform. internetradio and
        // unknown values keep the layout defaults. setViewData then fills the music bar from the
        // current playback state whether or not anyone is signed in.
        switch (streamPlatform){
            case "TIDAL":
                binding.ivTidalIcon.setImageResource(R.mipmap.icon_tidal);
                binding.tvTidalTips.setText("Jump to TIDAL login interface and use your browser");
                binding.tvSignUp.setText("Sign up");
                binding.tvSignUp.getPaint().setUnderlineText(true);
                break;
            case "Qobuz":
                binding.ivTidalIcon.setImageResource(R.mipmap.icon_qobuz);
                binding.tvTidalTips.setText("Jump to Qobuz login interface and use your browser");
                binding.tvSignUp.setText("FREE TRIAL");
                binding.tvSignUp.getPaint().setUnderlineText(true);
                break;
            case "HIGHRESAUDIO":
                binding.ivTidalIcon.setImageResource(R.mipmap.icon_highresaudio);
                binding.tvTidalTips.setText("Jump to HIGHRESAUDIO login interface and use your browser");
                binding.tvSignUp.setText("Sign up");
                binding.tvSignUp.getPaint().setUnderlineText(true);
                break;
            case "AmazonMusic":
                binding.ivTidalIcon.setImageResource(R.mipmap.icon_amazon);
                binding.tvTidalTips.setText("Jump to Amazon music login interface and use your browser");
                binding.tvSignUp.setText("Sign up");
                binding.tvSignUp.getPaint().setUnderlineText(true);
                break;
            case "Deezer":
                binding.ivTidalIcon.setImageResource(R.mipmap.icon_deezer);
                binding.tvTidalTips.setText("Jump to deezer login interface and use your browser");
                binding.tvSignUp.setText("Sign up");
                binding.tvSignUp.getPaint().setUnderlineText(true);
                break;
            default:
                break;
        }
        setViewData();
    }

    /**
     * 根据获取的entries，设置tab  & viewpager items
     */
    private void initTab() {
        // Rebuilds the tabs and pages from menuList each time INIT_MAIN_PAGE arrives. The first
        // call creates the adapter; later calls refill the same list and notify the adapter. If
        // adding tabs throws, the error is logged and the adapter step still runs with the
        // fragments built so far.
        Log.i(TAG, "-------initTab--------");
        if (menuList == null) {
            return;
        }
        // fragments is cleared and refilled rather than replaced, so the adapter built on the
        // first call and the later setFragments call both receive the same ArrayList object.
        fragments.clear();
        Log.i(TAG, "MENU LIST size = " + menuList.size());
        try {
            binding.tbMenu.removeAllTabs();
            for (int i = 0; i < menuList.size(); i++) {
                binding.tbMenu.addTab(binding.tbMenu.newTab().setText(menuList.get(i).getTitle()));// 设置TAB 标题
                fragments.add(i,new TabStreamContentFragment(menuList.get(i)));
            }

            Log.i(TAG, "tab111 num = " + binding.tbMenu.getTabCount());
        } catch (Exception e) {
            Log.e(TAG, "initTab e:" + e);
        }
        /**
         * 给conten ViewPager 添加fragment
         * 给conten ViewPager 设置适配
         */
        if (mainPagerAdapter == null) {
            Log.i(TAG, "first new  mainPagerAdapter fragments");
            mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(),fragments);
            binding.viewPager.setAdapter(mainPagerAdapter);
        } else {
            Log.i(TAG, "Update mainPagerAdapter fragments");

            Log.i(TAG, "fragments111 num = " + fragments.size());
            // The adapter is kept across rebuilds, so a second signed-in reply swaps the page list
            // in place instead of creating a new adapter on the ViewPager.
            mainPagerAdapter.setFragments(fragments);
            mainPagerAdapter.notifyDataSetChanged();

            Log.i(TAG, "fragments222 num = " + fragments.size());
            for (Fragment fragment : fragments) {
                Log.i(TAG, "-----Update  fragments--------");
                TabStreamContentFragment contentFragment = (TabStreamContentFragment) fragment;
                Log.i(TAG, "fragments isInitView = " + contentFragment.isInitView);
                Log.i(TAG, "fragments isVisible = " + contentFragment.isVisible);
                Log.i(TAG, "fragments pageName = " + contentFragment.pageName);
            }
        }
        try {
            Log.i(TAG, "tab num = " + binding.tbMenu.getTabCount());
            Log.i(TAG, "MENU LIST222 size = " + menuList.size());
            // setupWithViewPager repopulates the tab strip from the adapter's page titles,
            // replacing the tabs added above. The loop below writes each menu title back by index.
            // It assumes a tab exists at every menuList index; a missing one throws, and the catch
            // logs it.
            binding.tbMenu.setupWithViewPager(binding.viewPager);
            for (int i = 0; i < menuList.size(); i++) {
                binding.tbMenu.getTabAt(i).setText(menuList.get(i).getTitle());
            }
        } catch (Exception e) {
            Log.i(TAG, "tab layout exception = " + e.toString());
        }

    }

    /**
     * init service
     */
    private void initServices() {
        // Every platform branch applies the same rule to its reply. No account means not signed
        // in: keep the description and post INIT_SERVICES_LOGIN. An account is recorded,
        // loginState becomes 1, menuList is refilled and INIT_MAIN_PAGE is posted. A reply without
        // content posts nothing, so the refreshing indicator stays. A null reply also posts
        // nothing. Failures call this whole method again while the shared counter allows. Unknown
        // platform strings do nothing.
        Log.i(TAG, "--------initServices--------");
        switch (streamPlatform){
            case "TIDAL":
                AirableApi.getInstance().getTidalInstance().getTidalService(new MyCallback<ServiceInfo>() {
                    @Override
                    public void onSuccess(ServiceInfo info) {
                        if (info != null) {
                            if (info.getAccount() == null) {
                                Log.i(TAG, "USER NO LOGIN ");
                                stream_desc = info.getDescription();
                                if (handler != null) {
                                    handler.sendEmptyMessage(INIT_SERVICES_LOGIN);
                                }
                            } else {
                                if (info.getMessage() != null) {
                                    Log.i(TAG, "USER LOGIN----" + "message : " + info.getMessage().getDescription());
                                }
                                Log.i(TAG, "USER LOGIN");
                                platformAccount = info.getAccount();
                                if(platformAccount != null) {
                                    Log.i(TAG, "platformAccount = " + platformAccount.toString());
                                }
                                loginState = 1;
                                ServiceInfo.ContentBean content = info.getContent();
                                if (content != null) {
                                    // If the entries are null or empty, menuList is not cleared:
                                    // the previous menu is kept and INIT_MAIN_PAGE rebuilds the
                                    // tabs from it, or from an empty list on first load. Example:
                                    // four entries, one with an empty URL, give three tabs.
                                    if (null != content.getEntries() && content.getEntries().size() > 0) {
                                        Log.i(TAG,"menu item num = " + content.getEntries().size());
                                        menuList.clear();
                                        for (ServiceInfo.ContentBean.EntriesBean item: content.getEntries()){
                                            // filter some route ,which url is empty
                                            if (!TextUtils.isEmpty(item.getUrl())) {
                                                Log.i(TAG,"menu item title = " + item.getTitle());
                                                Log.i(TAG,"menu item url = " + item.getUrl());
                                                menuList.add(item);
                                            }
                                        }
                                    }
                                    if (handler != null) {
                                        handler.sendEmptyMessage(INIT_MAIN_PAGE);
                                    }
                                } else {
                                    Log.i(TAG, "MAIN menu  is null! ");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ServiceInfo> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        Log.i(TAG,"get tidal Service FAIELD!");
                        // The retry calls initServices itself, which switches on streamPlatform
                        // again, so it repeats the same platform request. Once the counter reaches
                        // 5, a failure leaves the refreshing indicator visible and no view change
                        // is posted.
                        if(reGetService < INIT_SERVICE_COUNT){
                            reGetService++;
                            initServices();
                        }
                    }
                });
                break;
            case "Qobuz":
                AirableApi.getInstance().getQobuzInstance().getQobuzService(new MyCallback<ServiceInfo>() {
                    @Override
                    public void onSuccess(ServiceInfo info) {
                        if(info != null) {
                            if(info.getAccount() == null) {
                                Log.i(TAG,"USER NO LOGIN ");
                                stream_desc = info.getDescription();
                                if (handler != null) {
                                    handler.sendEmptyMessage(INIT_SERVICES_LOGIN);
                                }
                            }else{
                                if (info.getMessage() != null) {
                                    Log.i(TAG,"USER LOGIN----" + "message : " + info.getMessage().getDescription());

                                }
                                Log.i(TAG,"USER LOGIN");
                                platformAccount = info.getAccount();
                                loginState = 1;

                                ServiceInfo.ContentBean content = info.getContent();
                                if (content != null) {
                                    if(null != content.getEntries() && content.getEntries().size() > 0) {
                                        Log.i(TAG,"menu item num = " + content.getEntries().size());
                                        menuList.clear();
                                        for (ServiceInfo.ContentBean.EntriesBean item: content.getEntries()){
                                            // filter some route ,which url is empty
                                            if (!TextUtils.isEmpty(item.getUrl())) {
                                                Log.i(TAG,"menu item title = " + item.getTitle());
                                                Log.i(TAG,"menu item url = " + item.getUrl());
                                                menuList.add(item);
                                            }
                                        }
                                    }
                                    if (handler != null) {
                                        handler.sendEmptyMessage(INIT_MAIN_PAGE);
                                    }
                                }else{
                                    Log.i(TAG, "MAIN menu  is null! ");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ServiceInfo> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        Log.i(TAG,"get qobuz Service FAIELD!");
                        if(reGetService < INIT_SERVICE_COUNT){
                            reGetService++;
                            initServices();
                        }
                    }
                });
                break;
            case "HIGHRESAUDIO":
                // Same reply handling as the other branches. For this platform, setLoginView later
                // has an account icon, tv_sign_up a web link and showTipDlg a message.
                AirableApi.getInstance().getHighResAudioInstance().getHighresaudioService(new MyCallback<ServiceInfo>() {
                    @Override
                    public void onSuccess(ServiceInfo info) {
                        if(info != null) {
                            if(info.getAccount() == null) {
                                Log.i(TAG,"USER NO LOGIN ");
                                stream_desc = info.getDescription();
                                if (handler != null) {
                                    handler.sendEmptyMessage(INIT_SERVICES_LOGIN);
                                }
                            }else{
                                if (info.getMessage() != null) {
                                    Log.i(TAG,"USER LOGIN----" + "message : " + info.getMessage().getDescription());

                                }
                                Log.i(TAG,"USER LOGIN");
                                platformAccount = info.getAccount();
                                loginState = 1;

                                ServiceInfo.ContentBean content = info.getContent();
                                if (content != null) {
                                    if(null != content.getEntries() && content.getEntries().size() > 0) {
                                        Log.i(TAG,"menu item num = " + content.getEntries().size());
                                        menuList.clear();
                                        for (ServiceInfo.ContentBean.EntriesBean item: content.getEntries()){
                                            // filter some route ,which url is empty
                                            if (!TextUtils.isEmpty(item.getUrl())) {
                                                Log.i(TAG,"menu item title = " + item.getTitle());
                                                Log.i(TAG,"menu item url = " + item.getUrl());
                                                menuList.add(item);
                                            }
                                        }
                                    }
                                    if (handler != null) {
                                        handler.sendEmptyMessage(INIT_MAIN_PAGE);
                                    }
                                }else{
                                    Log.i(TAG, "MAIN menu  is null! ");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ServiceInfo> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        Log.i(TAG,"get highresaudio Service FAIELD!");

                        if(reGetService < INIT_SERVICE_COUNT){
                            reGetService++;
                            initServices();
                        }
                    }
                });
                break;
            case "AmazonMusic":
                // Same reply handling, but setLoginView(false), tv_sign_up and showTipDlg have no
                // case for "AmazonMusic". The account icon keeps the layout's image, sign-up does
                // nothing and the tips dialog has no message.
                AirableApi.getInstance().getAmazonMusicInstance().getAmazonMusicService(new MyCallback<ServiceInfo>() {
                    @Override
                    public void onSuccess(ServiceInfo info) {
                        if(info != null) {
                            if(info.getAccount() == null) {
                                Log.i(TAG,"Amazon music USER NO LOGIN ");
                                stream_desc = info.getDescription();
                                if (handler != null) {
                                    handler.sendEmptyMessage(INIT_SERVICES_LOGIN);
                                }
                            }else{
                                if (info.getMessage() != null) {
                                    Log.i(TAG,"Amazon music USER LOGIN----" + "message : " + info.getMessage().getDescription());

                                }
                                Log.i(TAG,"Amazon music USER LOGIN");
                                platformAccount = info.getAccount();
                                loginState = 1;

                                ServiceInfo.ContentBean content = info.getContent();
                                if (content != null) {
                                    if(null != content.getEntries() && content.getEntries().size() > 0) {
                                        Log.i(TAG," Amazon music menu item num = " + content.getEntries().size());
                                        menuList.clear();
                                        for (ServiceInfo.ContentBean.EntriesBean item: content.getEntries()){
                                            // filter some route ,which url is empty
                                            if (!TextUtils.isEmpty(item.getUrl())) {
                                                Log.i(TAG,"menu item title = " + item.getTitle());
                                                Log.i(TAG,"menu item url = " + item.getUrl());
                                                menuList.add(item);
                                            }
                                        }
                                    }
                                    if (handler != null) {
                                        handler.sendEmptyMessage(INIT_MAIN_PAGE);
                                    }
                                }else{
                                    Log.i(TAG, "MAIN menu  is null! ");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ServiceInfo> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        Log.i(TAG,"get Amazon music Service FAIELD!");

                        if(reGetService < INIT_SERVICE_COUNT){
                            reGetService++;
                            initServices();
                        }
                    }
                });
                break;
            case "internetradio":
                AirableApi.getInstance().getInternetRadioInstance().getInternetRadioService(new MyCallback<ServiceInfo>() {
                    @Override
                    public void onSuccess(ServiceInfo info) {
                        // No account check in this branch: any non-null reply counts as signed in
                        // and goes straight to the main page. This branch never posts
                        // INIT_SERVICES_LOGIN, and the login click switch has no case for this
                        // platform.
                        if(info != null) {
                            if (info.getMessage() != null) {
                                Log.i(TAG,"USER LOGIN----" + "message : " + info.getMessage().getDescription());
                            }
                            Log.i(TAG,"USER LOGIN");
                            platformAccount = info.getAccount();
                            loginState = 1;

                            ServiceInfo.ContentBean content = info.getContent();
                            if (content != null) {
                                if(null != content.getEntries() && content.getEntries().size() > 0) {
                                    Log.i(TAG,"menu item num = " + content.getEntries().size());
                                    menuList.clear();
                                    for (ServiceInfo.ContentBean.EntriesBean item: content.getEntries()){
                                        // filter some route ,which url is empty
                                        if (!TextUtils.isEmpty(item.getUrl())) {
                                            Log.i(TAG,"menu item title = " + item.getTitle());
                                            Log.i(TAG,"menu item url = " + item.getUrl());
                                            menuList.add(item);
                                        }
                                    }
                                }
                                if (handler != null) {
                                    handler.sendEmptyMessage(INIT_MAIN_PAGE);
                                }
                            }else{
                                Log.i(TAG, "MAIN menu  is null! ");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ServiceInfo> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        Log.i(TAG,"get internet radio  Service FAIELD!");
                        if(reGetService < INIT_SERVICE_COUNT){
                            reGetService++;
                            initServices();
                        }
                    }
                });
                break;
            case "Deezer":
                // Like the "AmazonMusic" branch, "Deezer" has no account-icon, sign-up or
                // tips-message case elsewhere in this class, so those views keep their defaults.
                AirableApi.getInstance().getDeezerInstance().getDeezerService(new MyCallback<ServiceInfo>() {
                    @Override
                    public void onSuccess(ServiceInfo info) {
                        if(info != null) {
                            if(info.getAccount() == null) {
                                Log.i(TAG,"Deezer USER NO LOGIN ");
                                stream_desc = info.getDescription();
                                if (handler != null) {
                                    handler.sendEmptyMessage(INIT_SERVICES_LOGIN);
                                }
                            }else{
                                if (info.getMessage() != null) {
                                    Log.i(TAG,"Deezer USER LOGIN----" + "message : " + info.getMessage().getDescription());

                                }
                                Log.i(TAG,"USER LOGIN");
                                platformAccount = info.getAccount();
                                loginState = 1;

                                ServiceInfo.ContentBean content = info.getContent();
                                if (content != null) {
                                    if(null != content.getEntries() && content.getEntries().size() > 0) {
                                        Log.i(TAG,"menu item num = " + content.getEntries().size());
                                        menuList.clear();
                                        for (ServiceInfo.ContentBean.EntriesBean item: content.getEntries()){
                                            // filter some route ,which url is empty
                                            if (!TextUtils.isEmpty(item.getUrl())) {
                                                Log.i(TAG,"menu item title = " + item.getTitle());
                                                Log.i(TAG,"menu item url = " + item.getUrl());
                                                menuList.add(item);
                                            }
                                        }
                                    }
                                    if (handler != null) {
                                        handler.sendEmptyMessage(INIT_MAIN_PAGE);
                                    }
                                }else{
                                    Log.i(TAG, "MAIN menu  is null! ");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ServiceInfo> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        Log.i(TAG,"get deezer Service FAIELD!");
                        if(reGetService < INIT_SERVICE_COUNT){
                            reGetService++;
                            initServices();
                        }
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * Prepare the related authorization information
     */
    private void tidalOauth() {
        // Two chained requests. The first fetches the oauth buttons; the second trades the chosen
        // redirect for the real login page URL, which is stored and shown through
        // GET_LOGIN_URL_SUCCESS. Both failure paths only log, so the refreshing indicator shown by
        // the login click stays on screen.
        Log.i(TAG, "--------tidalOauth-----------");

        AirableApi.getInstance().getTidalInstance().tidalOauth(new MyCallback<AuthLoginInfo>() {
            @Override
            public void onSuccess(AuthLoginInfo info) {
                Log.i(TAG,"getTidalInfo Success!");
                List<AuthLoginInfo.OauthBean.ButtonsBean> login = info.getOauth().getButtons();
                if(login != null){
                    Log.i(TAG,"getTidalInfo login button size = " + login.size());
                    String  redirect= "" ;
                    // Only the last button's URL survives the loop. Everything from the last
                    // "?return=" onward is cut: "A?return=B" becomes "A". The index > 0 test
                    // leaves a string that starts with the marker untouched. An empty button list
                    // leaves redirect "", and step two is skipped.
                    for (AuthLoginInfo.OauthBean.ButtonsBean item: login){
                        Log.d(TAG, "oauth url = " + item.getUrl());
                        redirect = item.getUrl();
                    }
                    int  index  = redirect.lastIndexOf("?return=");
                    if(index > 0) redirect =  redirect.substring(0,index);
                    Log.i(TAG,"jump  url = " + redirect);

                    // step 2
                    if (!TextUtils.isEmpty(redirect)) {
                        AirableApi.getInstance().getTidalInstance().getTidalLoginUrl(redirect, new MyCallback<OauthRedirectInfo>() {
                            @Override
                            public void onSuccess(OauthRedirectInfo info) {
                                Log.i(TAG,"getTidalLoginUrl -----success");
                                Log.i(TAG,"really tidal  url = " + info.getUrl());
                                stream_login_url = info.getUrl();
                                if (handler != null) {
                                    handler.sendEmptyMessage(GET_LOGIN_URL_SUCCESS);
                                }
                            }
                            @Override
                            public void onFailure(Call<OauthRedirectInfo> call, Throwable throwable) {
                                super.onFailure(call, throwable);
                                Log.i(TAG,"getTidalLoginUrl --- onFailure -----");
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<AuthLoginInfo> call, Throwable throwable) {
                super.onFailure(call, throwable);
                Log.i(TAG,"getTidalInfo FAIELD!");
            }
        });
    }

    /**
     * Prepare the related authorization information
     */
    private void qobuzOauth() {
        Log.i(TAG, "--------qobuzOauth-----------");

        // Same two-step flow as tidalOauth, through the Qobuz API instance. Its finished redirect
        // is recognised in onPageFinished by its own state prefix, and no code is extracted from
        // it.
        AirableApi.getInstance().getQobuzInstance().qobuzOauth(new MyCallback<AuthLoginInfo>() {
            @Override
            public void onSuccess(AuthLoginInfo info) {
                Log.i(TAG,"getQobuzInfo Success!");
                List<AuthLoginInfo.OauthBean.ButtonsBean> login = info.getOauth().getButtons();
                if(login != null) {
                    Log.i(TAG, "getQobuzInfo login button size = " + login.size());
                    String redirect = "";
                    for (AuthLoginInfo.OauthBean.ButtonsBean item : login) {
                        Log.d(TAG, "oauth url = " + item.getUrl());
                        redirect = item.getUrl();
                    }
                    int index = redirect.lastIndexOf("?return=");
                    if (index > 0) redirect = redirect.substring(0, index);
                    Log.i(TAG, "jump  url = " + redirect);

                    // step 2
                    if (!TextUtils.isEmpty(redirect)) {
                        AirableApi.getInstance().getQobuzInstance().getQobuzLoginUrl(redirect, new MyCallback<OauthRedirectInfo>() {
                            @Override
                            public void onSuccess(OauthRedirectInfo info) {
                                Log.i(TAG, "getQobuzLoginUrl -----success");
                                Log.i(TAG, "really Qobuz  url = " + info.getUrl());
                                stream_login_url = info.getUrl();
                                if (handler != null) {
                                    handler.sendEmptyMessage(GET_LOGIN_URL_SUCCESS);
                                }
                            }

                            @Override
                            public void onFailure(Call<OauthRedirectInfo> call, Throwable throwable) {
                                super.onFailure(call, throwable);
                                Log.i(TAG, "getQobuzLoginUrl --- onFailure -----");
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<AuthLoginInfo> call, Throwable throwable) {
                super.onFailure(call, throwable);
                Log.i(TAG,"getQobuzInfo FAIELD!");
            }
        });
    }

    /**
     * Prepare the related authorization information
     */
    private void highresaudioOauth() {
        Log.i(TAG, "--------HighresaudioOauth-----------");

        // Same two-step flow. For this platform onPageFinished has no fixed redirect prefix to
        // match; it relies on stream_login_url set here to tell the login page from the page that
        // follows it.
        AirableApi.getInstance().getHighResAudioInstance().highresaudioOauth(new MyCallback<AuthLoginInfo>() {
            @Override
            public void onSuccess(AuthLoginInfo info) {
                Log.i(TAG,"getHighresaudioInfo Success!");
                List<AuthLoginInfo.OauthBean.ButtonsBean> login = info.getOauth().getButtons();
                if(login != null){
                    Log.i(TAG,"getHighresaudioInfo login button size = " + login.size());
                    String  redirect= "" ;
                    for (AuthLoginInfo.OauthBean.ButtonsBean item: login){
                        Log.d(TAG, "oauth url = " + item.getUrl());
                        redirect = item.getUrl();
                    }
                    int  index  = redirect.lastIndexOf("?return=");
                    if(index > 0) redirect =  redirect.substring(0,index);
                    Log.i(TAG,"jump  url = " + redirect);

                    // step 2
                    if (!TextUtils.isEmpty(redirect)) {
                        AirableApi.getInstance().getHighResAudioInstance().getHighresaudioLoginUrl(redirect, new MyCallback<OauthRedirectInfo>() {
                            @Override
                            public void onSuccess(OauthRedirectInfo info) {
                                Log.i(TAG,"getHighresaudioLoginUrl -----success");
                                Log.i(TAG,"really Highresaudio  url = " + info.getUrl());
                                stream_login_url = info.getUrl();
                                if (handler != null) {
                                    handler.sendEmptyMessage(GET_LOGIN_URL_SUCCESS);
                                }
                            }
                            @Override
                            public void onFailure(Call<OauthRedirectInfo> call, Throwable throwable) {
                                super.onFailure(call, throwable);
                                Log.i(TAG,"getHighresaudioLoginUrl --- onFailure -----");
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<AuthLoginInfo> call, Throwable throwable) {
                super.onFailure(call, throwable);
                Log.i(TAG,"getHighresaudioInfo FAIELD!");
            }
        });
    }

    /**
     * Prepare the related authorization information
     */
    private void deezerOauth() {
        Log.i(TAG, "--------deezerOauth-----------");

        // Same two-step flow through the Deezer instance. Only the resulting login URL and the
        // GET_LOGIN_URL_SUCCESS message leave these callbacks.
        AirableApi.getInstance().getDeezerInstance().deezerOauth(new MyCallback<AuthLoginInfo>() {
            @Override
            public void onSuccess(AuthLoginInfo info) {
                Log.i(TAG,"getDeezerInfo Success!");
                List<AuthLoginInfo.OauthBean.ButtonsBean> login = info.getOauth().getButtons();
                if(login != null){
                    Log.i(TAG,"getDeezerInfo login button size = " + login.size());
                    String  redirect= "" ;
                    for (AuthLoginInfo.OauthBean.ButtonsBean item: login){
                        Log.d(TAG, "oauth url = " + item.getUrl());
                        redirect = item.getUrl();
                    }
                    int  index  = redirect.lastIndexOf("?return=");
                    if(index > 0) redirect =  redirect.substring(0,index);
                    Log.i(TAG,"jump  url = " + redirect);

                    // step 2
                    if (!TextUtils.isEmpty(redirect)) {
                        AirableApi.getInstance().getDeezerInstance().getDeezerLoginUrl(redirect, new MyCallback<OauthRedirectInfo>() {
                            @Override
                            public void onSuccess(OauthRedirectInfo info) {
                                Log.i(TAG,"getDeezerLoginUrl -----success");
                                Log.i(TAG,"really deezer  url = " + info.getUrl());
                                stream_login_url = info.getUrl();
                                if (handler != null) {
                                    handler.sendEmptyMessage(GET_LOGIN_URL_SUCCESS);
                                }
                            }
                            @Override
                            public void onFailure(Call<OauthRedirectInfo> call, Throwable throwable) {
                                super.onFailure(call, throwable);
                                Log.i(TAG,"getDeezerInfo --- onFailure -----");
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<AuthLoginInfo> call, Throwable throwable) {
                super.onFailure(call, throwable);
                Log.i(TAG,"getDeezerInfo FAIELD!");
            }
        });
    }

    /**
     * Prepare the related authorization information
     */
    private void amazonOauth() {
        Log.i(TAG, "--------amazonOauth-----------");

        // Same two-step flow through the Amazon Music instance. The log texts in its failure paths
        // use the other platform's wording, but they only log.
        AirableApi.getInstance().getAmazonMusicInstance().amazonMusicOauth(new MyCallback<AuthLoginInfo>() {
            @Override
            public void onSuccess(AuthLoginInfo info) {
                Log.i(TAG,"getAmazonInfo Success!");
                List<AuthLoginInfo.OauthBean.ButtonsBean> login = info.getOauth().getButtons();
                if(login != null) {
                    Log.i(TAG, "getAmazonInfo login button size = " + login.size());
                    String redirect = "";
                    for (AuthLoginInfo.OauthBean.ButtonsBean item : login) {
                        Log.d(TAG, "oauth url = " + item.getUrl());
                        redirect = item.getUrl();
                    }
                    int index = redirect.lastIndexOf("?return=");
                    if (index > 0) redirect = redirect.substring(0, index);
                    Log.i(TAG, "jump  url = " + redirect);

                    // step 2
                    if (!TextUtils.isEmpty(redirect)) {
                        AirableApi.getInstance().getAmazonMusicInstance().getAmazonMusicLoginUrl(redirect, new MyCallback<OauthRedirectInfo>() {
                            @Override
                            public void onSuccess(OauthRedirectInfo info) {
                                Log.i(TAG, "getAmazonMusicLoginUrl -----success");
                                Log.i(TAG, "really AmazonMusic  url = " + info.getUrl());
                                stream_login_url = info.getUrl();
                                if (handler != null) {
                                    handler.sendEmptyMessage(GET_LOGIN_URL_SUCCESS);
                                }
                            }

                            @Override
                            public void onFailure(Call<OauthRedirectInfo> call, Throwable throwable) {
                                super.onFailure(call, throwable);
                                Log.i(TAG, "getDeezerInfo --- onFailure -----");
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<AuthLoginInfo> call, Throwable throwable) {
                super.onFailure(call, throwable);
                Log.i(TAG,"getDeezerInfo FAIELD!");
            }
        });
    }

    /**
     * 未登录 登录相关的视图隐藏
     */
    private void setDefaultView() {
        // Hides the login area, the main area and search. It does not touch ivAccounts or
        // llRefreshing, so each caller sets the refreshing indicator itself.
        binding.rlLogin.setVisibility(View.GONE);
        binding.llMain.setVisibility(View.GONE);
        binding.tvSearch.setVisibility(View.GONE);
    }

    /**
     * 设置登陆STATUS
     */
    private void setLoginView(boolean bOn) {
        // true resets loginState to 0 and shows the prompt. It must make the icon, tips, login
        // button and description visible again because showWebView hid them, and it hides the
        // WebView and loading bar. false shows the main area, search and account icon.
        if(bOn) {
            loginState = 0;
            binding.llMain.setVisibility(View.GONE);
            // 搜索、账号的布局
            binding.tvSearch.setVisibility(View.GONE);
            binding.ivAccounts.setVisibility(View.GONE);
            // 登陆布局
            binding.rlLogin.setVisibility(View.VISIBLE);
            binding.ivTidalIcon.setVisibility(View.VISIBLE);
            binding.tvTidalTips.setVisibility(View.VISIBLE);
            binding.tvTidalLogin.setVisibility(View.VISIBLE);
            binding.tvTidalDescription.setVisibility(View.VISIBLE);
            binding.loadingBar.setVisibility(View.GONE);
            // webview
            binding.webview.setVisibility(View.GONE);
        }else{
            binding.llMain.setVisibility(View.VISIBLE);
            // 搜索、账号的布局
            binding.tvSearch.setVisibility(View.VISIBLE);
            binding.ivAccounts.setVisibility(View.VISIBLE);
            // Only three platforms get a platform account icon; the others keep whatever image the
            // layout gives ivAccounts.
            switch (streamPlatform){
                case "TIDAL":
                    binding.ivAccounts.setImageResource(R.mipmap.account_tidal);
                    break;
                case "Qobuz":
                    binding.ivAccounts.setImageResource(R.mipmap.account_qobuz);
                    break;
                case "HIGHRESAUDIO":
                    binding.ivAccounts.setImageResource(R.mipmap.account_highresaudio);
                    break;
                default:
                    break;
            }

            // 登陆布局
            binding.rlLogin.setVisibility(View.GONE);
        }
    }

    /**
     * 显示登陆页面
     * @param url
     */
    private void showWebView(String url) {
        // 登陆布局
        binding.rlLogin.setVisibility(View.VISIBLE);
        // Reuses the rlLogin container for the web login. The prompt views are hidden and the
        // progress bar and WebView shown. JavaScript and DOM storage are turned on because the
        // login pages are run inside this WebView rather than a browser.
        binding.llMain.setVisibility(View.GONE);

        binding.ivTidalIcon.setVisibility(View.GONE);
        binding.tvTidalTips.setVisibility(View.GONE);
        binding.tvTidalLogin.setVisibility(View.GONE);
        binding.tvTidalDescription.setVisibility(View.GONE);
        binding.loadingBar.setVisibility(View.VISIBLE);
        binding.webview.setVisibility(View.VISIBLE);
        WebSettings webSettings= binding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true); // support android screen
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true); //将图片调整到适合WEBVIEW的大小
        /**
         解决android 5.0+ http和https混合问题
         setMixedContentMode（int mode）:
         1、MIXED_CONTENT_ALWAYS_ALLOW：允许从任何来源加载内容，即使起源是不安全的；
         2、MIXED_CONTENT_NEVER_ALLOW：不允许Https加载Http的内容，即不允许从安全的起源去加载一个不安全http资源；
         3、MIXED_CONTENT_COMPATIBILITY_MODE：兼容模式。对于一些不安全的内容，WebView 会尝试去加载；对于那些它认为不会对用户产生危害的被动（图片）内容将会被加载。在这种模式下，一些被动的混合型内容可能会被自动浏览器加载，而其他类型的内容将会被阻止。请注意，有些浏览器可能会使用这种模式作为默认值；
         */
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新的视窗
        // Compatibility mode lets the secure login pages load some insecure passive content, as
        // the block comment above describes. The two file-URL settings below keep file pages'
        // scripts from reaching other origins.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setMediaPlaybackRequiresUserGesture(false); // 允许视频、音频自动播放
        webSettings.setAllowUniversalAccessFromFileURLs(false); // 不允许file URL中的JavaScript访问任意来源的内容
        webSettings.setAllowFileAccessFromFileURLs(false);// 不允许file URL中的JavaScript访问其他file:URL

        // 默认 字体缩放绝对大小（%）
        webSettings.setTextZoom(120);
        // setInitialScale takes a percentage, so pages open at 230 percent, on top of the 120
        // percent text zoom set above.
        binding.webview.setInitialScale(230);

        /**
         * 请求焦点、加载监听、视频播放加载监听
         */
        binding.webview.requestFocus();

        /**
         * 页面加载监听
         */
        binding.webview.setWebViewClient(new WebViewClient() {

            // Every navigation is loaded in this same WebView and true is returned. This keeps
            // login redirects inside the screen, where onPageFinished can inspect each URL,
            // instead of handing them to an outside browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "shouldOverrideUrlLoading, url = "+url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 默认实现会取消加载
                super.onReceivedSslError(view, handler, error);
                Log.i(TAG, "onReceivedSslError, error = "+error.toString());
            }

            // Login completion is detected from the URL prefix of each finished page. A match
            // reruns initServices, whose signed-in reply then switches to the main page.
            // initServices switches on streamPlatform, not on which prefix matched.
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "onPageFinished, url = " + url);
                if (url.startsWith("https://auth.airable.io/oauth/tidal?code=")) {
                    // 41 is the length of the tidal prefix tested just above, so code is whatever
                    // follows it. Only a non-empty code reruns initServices; the other prefixes
                    // rerun it without looking at the rest of the URL.
                    String code = url.substring(41);
                    Log.i(TAG,"Code = " + code);
                    if(!TextUtils.isEmpty(code)){
                       initServices();
                        Log.i(TAG, "tidal 登录成功！");
                    }
                }else if(url.startsWith("https://auth.airable.io/oauth/qobuz?state=")){
                    initServices();
                    Log.i(TAG, "qobuz 登录成功！");
                }else if(url.startsWith("https://auth.airable.io/oauth/deezer?code=")){
                    initServices();
                    Log.i(TAG, "deezer 登录成功！");
                }else if(url.startsWith("https://auth.airable.io/oauth/amazon?code=")){
                    initServices();
                    Log.i(TAG, "amazon 登录成功！");
                }else {
                    // 特殊地址 highresaudio 登录成功后没有返回
                    // 获取 登录前的地址，比较相同则 登录失败
                    if (streamPlatform.equals("HIGHRESAUDIO")) {
                        if(url.startsWith("https://auth.airable.io/") && !(stream_login_url.equals(url))){
                            initServices();
                            Log.i(TAG, "highresaudio 登录成功！");
                        } else{
                            Log.i(TAG, "highresaudio 返回地址错误");
                        }
                    }
                }
            }

        });
        /**
         *加载进度
         */
        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is only hidden; showWebView makes it visible again before each
                // new load.
                if(newProgress == 100){
                    binding.loadingBar.setVisibility(View.GONE);
                }else{
                    binding.loadingBar.setProgress(newProgress);
                    Log.i(TAG,"LOad prog = " + newProgress);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.i(TAG,"onJsAlert---message = " + message);
                return super.onJsAlert(view, url, message, result);
            }

        });
        Log.i(TAG, "Webview load url = " +url);
        binding.webview.loadUrl(url);
    }

    /**
     * 设置播放列表图标是否可见
     */
    @Override
    public void setPlaylistVisible(boolean visibel) {
        // Both playlist controls are switched together. onResume and UPDATE_INPUT_EXTERNAL pass
        // true only when the input is 5 (USB) and audio is not routed to a PC.
        Log.i(TAG,"setPlaylistVisible  --- > visible" + visibel);

        if(binding != null && binding.musicBarLayout.rlCompleted != null && binding.musicBarLayout.btnPlayList != null) {
            if (visibel) {
                binding.musicBarLayout.rlCompleted.setVisibility(View.VISIBLE);
                binding.musicBarLayout.btnPlayList.setVisibility(View.VISIBLE);
            } else {
                binding.musicBarLayout.rlCompleted.setVisibility(View.GONE);
                binding.musicBarLayout.btnPlayList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取5SBT INFO
     */
    @Override
    public void get5SBTInfo() {
        /**
         * codec
         */
        MsgProtocol.getInstance().getBluetoochAudioInfo("codec", getBluetoochAudioInfoCb, null);
        /**
         * smaplerate
         */
        MsgProtocol.getInstance().getBluetoochAudioInfo("samplerate", getBluetoochAudioInfoCb, null);
    }

    /**
     * After super.finish, pending messages are removed and the handler nulled, so queued view
     * updates do not run on a finishing screen. Callbacks that arrive later find the handler null
     * and drop their results.
     */
    @Override
    public void finish() {
        super.finish();
        if (handler != null)
        {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
            case R.id.btn_close:
                Log.i(TAG, "rllogin show state = " + binding.rlLogin.getVisibility());
                Log.i(TAG, "webview show state = " + binding.webview.getVisibility());
                // Close first backs out of an open web login to the login prompt and stops the
                // page load. Only when no login page is showing does it finish the activity.
                if (binding.rlLogin.getVisibility() == View.VISIBLE && binding.webview.getVisibility() == View.VISIBLE) {
                    Log.i(TAG, "exit fisrt page");
                    setDefaultView();
                    setLoginView(true);
                    binding.webview.stopLoading();
                    binding.loadingBar.setVisibility(View.GONE);
                    binding.webview.setVisibility(View.GONE);
                    return;
                }
                Log.i(TAG, "exit tidal activity");
                finish();
                break;
            case R.id.tv_search:
                if(searchDialogFragment != null) {
                    // DialogFragment.show on a fragment that is already added throws, so an added
                    // instance is removed before being shown again. The same pattern is used for
                    // the account, playlist and show*Fragment dialogs.
                    if (searchDialogFragment.isAdded()) {
                        getSupportFragmentManager().beginTransaction().remove(searchDialogFragment).commit();
                    }
                    searchDialogFragment.show(getSupportFragmentManager(), "TidalSearchFragment");
                }else{
                    Log.i(TAG, "searchDialogFragment IS NULL");
                }
                break;
            case R.id.iv_accounts:
                if(accountFragment != null) {
                    if (accountFragment.isAdded()) {
                        getSupportFragmentManager().beginTransaction().remove(accountFragment).commit();
                    }
                    accountFragment.show(getSupportFragmentManager(), "TidalAccountFragment");
                }
                break;
            case R.id.tv_sign_up:
                // Opens the platform's sign-up page in an outside app through ACTION_VIEW.
                // "AmazonMusic", "Deezer" and internetradio have no case here, so the click does
                // nothing for them.
                switch (streamPlatform){
                    case "TIDAL":
                        Intent intent_tidal = new Intent(Intent.ACTION_VIEW);
                        intent_tidal.setData(Uri.parse("https://tidal.com/try-now"));
                        startActivity(intent_tidal);
                        break;
                    case "Qobuz":
                        Intent intent_qobuz = new Intent(Intent.ACTION_VIEW);
                        intent_qobuz.setData(Uri.parse("https://www.qobuz.com/store-router/music/streaming/offers?utm_source=partner&utm_medium=api-integration&utm_campaign=alphaaudio&qbzs=partner&qbzc=alphaaudio"));
                        startActivity(intent_qobuz);
                        break;
                    case "HIGHRESAUDIO":
                        Intent intent_highresaudio = new Intent(Intent.ACTION_VIEW);
                        intent_highresaudio.setData(Uri.parse("https://www.highresaudio.com"));
                        startActivity(intent_highresaudio);
                        break;
                    default:
                        break;
                }

                break;
            case R.id.tv_tidal_login:
                Log.i(TAG, "Click login btn");
                // The login click hides the prompt and shows the refreshing indicator. The oauth
                // chain hides it again through GET_LOGIN_URL_SUCCESS; a failed chain leaves it
                // visible.
                setDefaultView();
                binding.llRefreshing.setVisibility(View.VISIBLE);
                switch (streamPlatform){
                    case "TIDAL":
                        tidalOauth();
                        break;
                    case "Qobuz":
                        qobuzOauth();
                        break;
                    case "HIGHRESAUDIO":
                        highresaudioOauth();
                        break;
                    case "AmazonMusic":
                        amazonOauth();
                        break;
                    case "Deezer":
                        deezerOauth();
                        break;
                    default:
                        break;
                }

                break;
            case R.id.ll_play_music:
                Intent intent_play_music = new Intent(this,PlayMusicActivity.class);
                startActivity(intent_play_music);
                break;
            /**
             * 底部播放控制相关
             */
            case R.id.iv_play_pause:
                Log.i(TAG,"----CLICK  R.id.iv_play_pause");
                MsgProtocol.getInstance().mediaPlayPause(null);
                break;
            case R.id.iv_play_list:
                Log.i(TAG,"----CLICK  R.id.iv_play_list");
                // isFastDoubleClick drops a rapid second tap, so the shared playlist dialog is not
                // removed and shown twice in quick succession.
                if (ClickUtil.isFastDoubleClick(this))
                {
                    return;
                }
                if(application.mPlayListBottomDialogFragment != null) {
                    if (application.mPlayListBottomDialogFragment.isAdded()) {
                        getSupportFragmentManager().beginTransaction().remove(application.mPlayListBottomDialogFragment).commit();
                    }
                    application.mPlayListBottomDialogFragment.show(getSupportFragmentManager(), "PlayListBottomDialogFragment");
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(MessageToAll msg) {
        // Turns event-bus message strings into handler codes, or direct calls. An empty message,
        // or a null handler after finish, stops here. cmdParam is read only by the time, input and
        // Bluetooth cases, which rely on it being present.
        super.onEventMainThread(msg);
        String message = msg.getMessage();
        if (TextUtils.isEmpty(message)) {
            return;
        }

        if (null == handler) {
            return;
        }

        CmdParam cmdParam = msg.getCmdParam();
        switch (message)
        {
            // The playlist change is applied directly through updatePlaylist, not posted to the
            // handler, because it only sets flags on the page fragments.
            case "msg_update_current_play_list":
                //当前播放列表
                Log.i(TAG, "Constant.MSG_UPDATE_CURRENT_PLAY_LIST");
                updatePlaylist();
                break;
            case "msg_update_song_change":
                handler.sendEmptyMessage(UPDATE_PLAY_ALL_STATE);
                break;
            case "msg_update_player_status":
                Log.i(TAG, "ConstantServer.MSG_UPDATE_PLAYER_STATUS111");
                handler.sendEmptyMessage(UPDATE_PLAYING);
                break;
            case "msg_update_time_position":
                // param_int1 is used as the position and param_int2 as the total. They are stored
                // before UPDATE_TIME is posted, so handleMessage reads the newest pair.
                currPlayTime = cmdParam.param_int1;
                total = cmdParam.param_int2;
                handler.sendEmptyMessage(UPDATE_TIME);
                break;
            /**
             * 更新Input INFO
             */
            case "msg_update_input_info":
                Log.i(TAG, "Constant.MSG_UPDATE_INPUT_INFO");
                // Message.obtain takes a message from the shared pool. The format string goes in
                // obj, bit depth in arg1 and sample rate in arg2, matching how UPDATE_INPUT_INFO
                // unpacks them.
                Message msg_input_info = Message.obtain();
                msg_input_info.what = UPDATE_INPUT_INFO;
                msg_input_info.obj = cmdParam.param_str;
                msg_input_info.arg1 = cmdParam.param_int1;
                msg_input_info.arg2 = cmdParam.param_int2;
                handler.sendMessage(msg_input_info);
                break;
            /**
             * 收到5S 蓝牙数据
             */
            case "msg_update_bluetooth_info":
                // 6: bluetooth input
                if(SlidingApplication.getInstance().sysConfig.externInput == 6) {
                    // The Bluetooth event is used only while the external input is 6, and only
                    // when both option and value are non-empty. It reaches the same
                    // UPDATE_BLUETOOTH_INFO case as the direct query callback.
                    if(!TextUtils.isEmpty(cmdParam.param_str) && !TextUtils.isEmpty(cmdParam.param_str2)) {
                        BluetoothInfo bluetoothInfo = new BluetoothInfo();
                        bluetoothInfo.option = cmdParam.param_str;
                        bluetoothInfo.context = cmdParam.param_str2;
                        Message msg_input_bt_info = Message.obtain();
                        msg_input_bt_info.what = UPDATE_BLUETOOTH_INFO;
                        msg_input_bt_info.obj = bluetoothInfo;
                        handler.sendMessage(msg_input_bt_info);
                    }
                }
                break;
            /**
             * 当前INPUT 切换
             */
            case "msg_update_input_external":
                Log.i(TAG, "Constant.MSG_UPDATE_INPUT_EXTERNAL");
                handler.sendEmptyMessage(UPDATE_INPUT_EXTERNAL);
                break;
            default:
                break;
        }
    }

    public ServiceInfo.AccountBean getPlatformAccount() {
        return platformAccount;
    }

    public int getLoginState() {
        return loginState;
    }

    /**
     * Built without a Looper argument, so it is bound to the thread that constructs the activity.
     * All view changes posted by callbacks happen in handleMessage. finish nulls the field, which
     * is why every sender checks it or reads it into a local first.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int id = msg.what;
            switch (id) {
                case INIT_SERVICES_LOGIN:
                    Log.i(TAG, "recv INIT_SERVICES_LOGIN msg");
                    // Not-signed-in reply: fills the description saved by initServices, drops the
                    // refreshing indicator and shows the login prompt, which also resets
                    // loginState to 0.
                    binding.tvTidalDescription.setText(stream_desc);
                    binding.llRefreshing.setVisibility(View.GONE);
                    setLoginView(true);
                    break;
                case GET_LOGIN_URL_SUCCESS:
                    Log.i(TAG, "recv GET_LOGIN_URL_SUCCESS msg");
                    binding.llRefreshing.setVisibility(View.GONE);
                    showWebView(stream_login_url);
                    break;
                case INIT_MAIN_PAGE:
                    Log.i(TAG, "recv INIT_MAIN_PAGE msg");
                    // Signed-in reply: shows the main area, then rebuilds the tabs from the
                    // menuList that the service callback filled just before posting this code.
                    setLoginView(false);
                    binding.llRefreshing.setVisibility(View.GONE);
                    // 初始化 TAB entries
                    initTab();
                    break;

                /**
                 * 播放进度
                 */
                case UPDATE_TIME:
                    binding.musicBarLayout.completedView.setTotalProgress(total);
                    binding.musicBarLayout.completedView.setProgress(currPlayTime);
                    break;

                case UPDATE_SONG_ABLUM:
                    // obj is the local cover path found by onGetPicture; it goes through the same
                    // loader as a cached cover in setViewData.
                    updateBitmap((String) msg.obj);
                    break;

                /**
                 * 播放的歌曲改变
                 */
                case UPDATE_PLAY_ALL_STATE:
                    // On a song change the bar is redrawn, and each tab page and the search dialog
                    // refresh their lists, presumably so the now-playing item is marked again.
                    setViewData();
                    for (Fragment fragment : fragments) {
                        TabStreamContentFragment contentFragment = (TabStreamContentFragment) fragment;
                        contentFragment.freshDirList();
                    }
                    if(searchDialogFragment != null){
                        searchDialogFragment.freshDirList();
                    }
                    break;

                /**
                 * 播放的歌曲暂停、开始
                 */
                case UPDATE_PLAYING:
                    // "playing" selects bottom_play_btn_bg and any other state the pause drawable,
                    // the same mapping setViewData uses.
                    if (application.playSongInfo.getState().equals("playing")) {
                        binding.musicBarLayout.ivPlayPause.setImageResource(R.drawable.bottom_play_btn_bg);
                    } else {
                        binding.musicBarLayout.ivPlayPause.setImageResource(R.drawable.bottom_pause_btn_bg);
                    }
                    break;

                /**
                 * current input info
                 */
                case UPDATE_INPUT_INFO:
                    String str = (String) msg.obj;
                    int bitdepth= msg.arg1;
                    int sampRate= msg.arg2;
                    setInputData(str,bitdepth,sampRate);
                    break;

                /**
                 * bluetooth info
                 */
                case UPDATE_BLUETOOTH_INFO:
                    BluetoothInfo btInfo = (BluetoothInfo) msg.obj;
                    if (btInfo != null) {
                        if(!TextUtils.isEmpty(btInfo.option) && !TextUtils.isEmpty(btInfo.context)) {
                            Log.i(TAG, "BT option = " + btInfo.option);
                            Log.i(TAG, "BT context = " + btInfo.context);
                            // Example: codec "AAC" stores bt_format. Samplerate "48000" then
                            // passes isDigitsOnly, parses to 48000, takes the KHz branch and gives
                            // "AAC | " plus the formatted rate and "KHz". "0" writes the fixed
                            // default text instead. A non-digit value changes nothing, keeping the
                            // previous text.
                            switch (btInfo.option) {
                                case "codec":
                                    if (!TextUtils.isEmpty(btInfo.context)) {
                                        // The codec reply only stores the format and makes the
                                        // text visible; the text itself is written by the next
                                        // samplerate reply, which combines both values.
                                        bt_format = btInfo.context;
                                        if(binding != null && binding.musicBarLayout.tvSongInfo!= null) {
                                            binding.musicBarLayout.tvSongInfo.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if(binding != null && binding.musicBarLayout.tvSongInfo!= null) {
                                            binding.musicBarLayout.tvSongInfo.setVisibility(View.GONE);
                                        }
                                    }

                                    break;
                                case "samplerate":
                                    if (TextUtils.isDigitsOnly(btInfo.context)) {
                                        bt_samp = Integer.parseInt(btInfo.context);
                                        if (bt_samp > 0) {
                                            String mhz = "Hz";
                                            if (bt_samp > 1000000) {
                                                mhz = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(bt_samp) + "MHz";
                                            } else if (bt_samp > 1000 && bt_samp < 1000000) {
                                                mhz = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(bt_samp) + "KHz";
                                            }
                                            Log.i(TAG, "sampRate:" + bt_samp);
                                            String bt_info = bt_format + " | " + mhz;
                                            if(binding != null && binding.musicBarLayout.tvSongInfo!= null) {
                                                binding.musicBarLayout.tvSongInfo.setText(bt_info);
                                            }
                                        } else {
                                            // 默认值
                                            if(binding != null && binding.musicBarLayout.tvSongInfo != null) {
                                                binding.musicBarLayout.tvSongInfo.setText("AAC|44.1KHz");
                                            }
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    break;

                /**
                 * 更新当前输入源
                 */
                case UPDATE_INPUT_EXTERNAL:
                    Log.i(TAG, "recv UPDATE_INPUT_EXTERNAL msg");
                    // 5: USB input
                    if (SlidingApplication.getInstance().sysConfig.externInput == 5 &&! SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                        setPlaylistVisible(true);
                    } else {
                        setPlaylistVisible(false);
                    }
                    if (SlidingApplication.getInstance().sysConfig.externInput == 5 && !SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                        // setViewData
                        setViewData();
                    } else {
                        // show input data bitmap
                        updateInputBitmap();
                    }
                    // 更新蓝牙编码的buetooth- codec (6: bluetooth input, 3: 5S model)
                    if(SlidingApplication.getInstance().sysConfig.externInput == 6
                            && SlidingApplication.getInstance().devModel == 3) {
                        Log.i(TAG,"Current input is 5s  bt!");
                        get5SBTInfo();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * refresh account page and related info
     */
    public void backLoginView(){
        // Returns to the login prompt with no network call. loginState becomes 0 through
        // setLoginView(true), and the refreshing indicator is hidden.
        Log.i(TAG,"------backLoginView-------");
        setDefaultView();
        binding.llRefreshing.setVisibility(View.GONE);
        setLoginView(true);
    }

    /**
     * 显示专辑
     * @param dd
     */
    public void showAlbumsFragment(DirectoryInfo.ContentBean.EntriesBean dd) {
        // The albums, artists and dirs dialogs are single reused instances. setDir hands over the
        // chosen directory entry before show, and an instance still added is removed first so show
        // does not throw.
        if(streamAlbumsDialogFragment != null) {
            if (streamAlbumsDialogFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(streamAlbumsDialogFragment).commit();
            }
            streamAlbumsDialogFragment.setDir(dd);
            streamAlbumsDialogFragment.show(getSupportFragmentManager(), "streamAlbumsDialogFragment");
        }
    }

    /**
     * 显示歌手
     * @param dd
     */
    public void showArtistsFragment(DirectoryInfo.ContentBean.EntriesBean dd) {
        if(streamArtistsDialogFragment != null) {
            if (streamArtistsDialogFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(streamArtistsDialogFragment).commit();
            }
            streamArtistsDialogFragment.setDir(dd);
            streamArtistsDialogFragment.show(getSupportFragmentManager(), "streamArtistsDialogFragment");
        }
    }

    /**
     * 显示目录
     * @param dd
     */
    public void showDirsFragment(DirectoryInfo.ContentBean.EntriesBean dd) {
        if(streamDirsDialogFragment != null) {
            if (streamDirsDialogFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(streamDirsDialogFragment).commit();
            }
            streamDirsDialogFragment.setDir(dd);
            streamDirsDialogFragment.show(getSupportFragmentManager(), "streamDirsDialogFragment");
        }
    }

    /**
     * Update playlist
     */
    public void updatePlaylist() {
        // Sets mFirstPlay on every page. It is called directly from the bus handler on a playlist
        // change rather than through the handler.
        if (fragments == null) {
            return;
        }
        Iterator<Fragment> iterator = fragments.iterator();
        while (iterator.hasNext()) {
            Fragment fragment = iterator.next();
            TabStreamContentFragment contentFragment = (TabStreamContentFragment) fragment;
            contentFragment.mFirstPlay = true;
        }
    }

    /**
     * Mark pages for refresh, except My Collection / Explore / Genres
     */
    public void reFreshAllPage() {
        // Sets bRefresh on every page whose title is not exactly "My Collection", "Explore" or
        // "Genres". The comparison is case-sensitive, so a service that returns those titles
        // differently gets those pages marked too.
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            TabStreamContentFragment contentFragment = (TabStreamContentFragment) fragment;
            if (!contentFragment.pageName.equals("My Collection") && !contentFragment.pageName.equals("Explore")
                && !contentFragment.pageName.equals("Genres")) {
                contentFragment.bRefresh = true;
                Log.i(TAG, "Set page " + contentFragment.pageName + " bRefresh = " + contentFragment.bRefresh);
            }
        }
    }

    /**
     * 更新Cover 设置视图数据
     */
    private void setViewData(){
        // Redraws the music bar from application.playSongInfo. Without a current song it returns
        // at once, leaving the previous button, text and cover. For non-USB inputs the song name
        // and info lines are still written from curSong before the input icon replaces the cover.
        Log.i(TAG, "---====setViewData()====---");
        // 刷新UI
        curSong = application.playSongInfo.getCurSong();
        if(curSong == null) {
            Log.i(TAG, "setViewData: curSong is null!");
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
        // 刷新底部信息
        if(TextUtils.isEmpty(curSong.title)) {
            Log.i(TAG, "mSong fileType = " + curSong.fileType);
            if (curSong.fileType == SongInfo.FILE_TYPE_ISO) {
                Log.i(TAG, "mSong set track ");
                // CD 音轨显示 -- 从 0-09显示
                int fg = curSong.track + 1;
                if (fg < 10) {
                    binding.musicBarLayout.tvSongName.setText("Track 0" + fg);
                } else {
                    binding.musicBarLayout.tvSongName.setText("Track " + fg);
                }
            } else {
                Log.i(TAG, "mSong set filename ");
                binding.musicBarLayout.tvSongName.setText(curSong.filename);
            }
        }else{
            binding.musicBarLayout.tvSongName.setText(curSong.title);
        }

        setSongInfo(application.playSongInfo.getCurSong());

        // 设置专辑封面
        Log.i(TAG, "song path = " + application.playSongInfo.getSongPath());
        // 5: USB input
        if (SlidingApplication.getInstance().sysConfig.externInput == 5) {
            // Cover selection applies only to input 5. Routed to a PC it shows the USB icon;
            // otherwise it picks the chosen album cover. A song without details falls back to the
            // "no" default image.
            Log.i(TAG, "current is local play");
            if (SlidingApplication.getInstance().sysConfig.usbAudioToPC) {// USB to PC;
                Log.i(TAG, "load Ueb ico");
                Glide.with(context)
                        .load(R.mipmap.bottom_usb_icon)
                        .into(binding.musicBarLayout.ivCorner);
            } else if (curSong.isDetailed) {
                // show album cover bitmap
                Log.i(TAG, "load image isDetailed = true");
                // Both checks keep coverSelect a valid index: with two covers, 0 and 1 pass, while
                // 2 or -1 fall through to the default image.
                if (curSong.coverSelect >= 0 && curSong.albumCover.size() >= curSong.coverSelect + 1) {
                    final String albumName = curSong.albumCover.get(curSong.coverSelect);
                    if (!TextUtils.isEmpty(albumName)) {
                        Log.i(TAG, "song album name  = " + albumName);
                        if (curSong.diskUuid.equals(MusicConstant.LOCALMUSIC) ||
                                curSong.diskUuid.equals(MusicConstant.BAIDUMUSIC) ||
                                curSong.diskUuid.equals(MusicConstant.AIRABLE)) {
                            // For local, network-disk and streaming songs: an http name goes
                            // straight to Glide. A name with "/" is a device path, requested with
                            // an empty disk id. A bare name uses the local cache path if there is
                            // one, otherwise it is requested from its disk; replies come back
                            // through onGetPicture.
                            if (albumName.startsWith("http")) {//http path;
                                Log.i(TAG, "This is http path!");
                                Glide.with(context)
                                        .load(albumName)
                                        .into(binding.musicBarLayout.ivCorner);
                            } else {// other path;
                                if (albumName.contains("/")) {// device local image path;
                                    Log.i(TAG, "This is device local image path!");
                                    MsgProtocol.getInstance().getAlbumCover("", albumName, onGetPicture, null);
                                } else {// image name path;
                                    Log.i(TAG, "This is  image name path!");
                                    final String localAlbumPath = MsgProtocol.getInstance().getLocalPath(curSong.diskUuid, albumName);
                                    if (!TextUtils.isEmpty(localAlbumPath)) {// device local image cache;
                                        updateBitmap(localAlbumPath);
                                    } else {// remote netdisk image;
                                        MsgProtocol.getInstance().getAlbumCover(curSong.diskUuid, albumName, onGetPicture, null);
                                    }
                                }
                            }
                        } else if (curSong.diskUuid.equals(MusicConstant.SAMBAMUSIC)) {// Samba image
                            // Samba covers use the memory cache and LoadImageCornerTask instead of
                            // MsgProtocol.
                            updateSmbBitmap(albumName);
                        } else {
                            // show bitmap
                            final String localAlbumPath = MsgProtocol.getInstance().getLocalPath(curSong.diskUuid, albumName);
                            if (!TextUtils.isEmpty(localAlbumPath)) {// has cache
                                updateBitmap(localAlbumPath);
                            } else {// no cache;
                                MsgProtocol.getInstance().getAlbumCover(curSong.diskUuid, albumName, onGetPicture, null);
                            }
                        }
                    }else {
                        updateBitmap("no");
                    }
                } else {
                    updateBitmap("no");
                }
            } else {
                Log.i(TAG, "load image isDetailed = false");
                updateBitmap("no");
            }
        } else {
            // 输入源的图标显示
            switch (SlidingApplication.getInstance().sysConfig.externInput) {
                // Non-USB inputs show a fixed input icon instead of a cover. Coaxial shows the
                // spdif icon when devModel is 2. Inputs not listed leave the previous image.
                case 0://同轴
                    Log.i(TAG, "current coaxial play");
                    if (SlidingApplication.getInstance().devModel == 2) {
                        Glide.with(context)
                                .load(R.mipmap.bottom_spdif_icon)
                                .into(binding.musicBarLayout.ivCorner);
                    } else {
                        Glide.with(context)
                                .load(R.mipmap.bottom_coaxial_icon)
                                .into(binding.musicBarLayout.ivCorner);
                    }
                    break;
                case 1:// 光纤
                    Log.i(TAG, "current optial play");
                    Glide.with(context)
                            .load(R.mipmap.bottom_spdif_icon)
                            .into(binding.musicBarLayout.ivCorner);
                    break;
                case 6:// 蓝牙
                    Log.i(TAG, "current bluetooth play");
                    Glide.with(context)
                            .load(R.mipmap.bottom_bluttooth_icon)
                            .into(binding.musicBarLayout.ivCorner);
                    break;
                case 7:// I2S
                    Log.i(TAG, "current I2S play");
                    Glide.with(context)
                            .load(R.mipmap.bottom_hdmi_icon)
                            .into(binding.musicBarLayout.ivCorner);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 设置播放进度
     */
    private void setSeekBarProgress() {
        // Uses the same two fields as UPDATE_TIME, so a redraw keeps the last reported position.
        binding.musicBarLayout.completedView.setTotalProgress(total);
        binding.musicBarLayout.completedView.setProgress(currPlayTime);
    }

    /**
     * 更新Bitmap
     *
     * @param imageUrl
     */
    private void updateBitmap(String imageUrl) {
        // "no" is a sentinel for the default album image. An empty value does nothing, leaving the
        // current image. Anything else is passed as a path or URL to ImageLoaderUtil.
        Log.i(TAG, "imageUrl=" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            if (imageUrl.equals("no")) {
                Glide.with(this).load(R.mipmap.large_album_default).into(binding.musicBarLayout.ivCorner);
            } else {
                // ImageLoader 加载
                ImageLoaderUtil.getInstance().loadImage(application.getContext(), imageUrl, binding.musicBarLayout.ivCorner);
            }
        }
    }

    /**
     * 设置歌曲信息-底部信息
     *
     * @param info
     */
    private void setSongInfo(SongInfo info) {
        Log.i(TAG, "---==== setSongInfo ====---");
        // Builds "FORMAT | depth | rate | bitrate" for the bar. Any exception, including a null
        // info or null format, is logged and leaves the previous text.
        try {
            int sampleRate = info.samplerate;
            Log.d(TAG, "sampleRate = " + sampleRate);
            int bitDepth = info.bitDepth;
            Log.d(TAG, "bitDepth = " + bitDepth);
            // A positive MQA sample rate replaces the plain one and later labels the format "MQA"
            // unless it was PCM or DSD.
            if (info.mqaSamplerate > 0) {
                Log.d(TAG, "USE msq samplerate");
                sampleRate = info.mqaSamplerate;
            }
            int bitrateInt = info.bitrate;
            Log.d(TAG, "bitrate = " + bitrateInt);
            String bitDepthStr = info.bitDepth + "Bit";
            //  dsd
            String format = info.format;
            Log.d(TAG, "format = " + format);
            //  DSD需要乘以8
            if (format.startsWith("dsd") || format.startsWith("dst") || format.startsWith("dff")) {
                if (bitDepth != 1) {
                    sampleRate = sampleRate * 8;// samplerate * 8
                    bitDepthStr = "1Bit";
                }
            }
            Log.d(TAG, "sampleRate  * 8 = " + sampleRate);
            // Formats starting "pcm" become "PCM". "dsd" plus more characters becomes "DSD"; a
            // bare "dsd", "dst" or "dff" is uppercased at the end instead.
            if (format.startsWith("pcm")) {
                format = "PCM";
            } else if (format.startsWith("dsd") && format.length() > 3) {
                format = "DSD";
            } else {
                if (info.mqaSamplerate > 0) {
                    format = "MQA";
                }
            }
            String mhz = "Hz";
            if (sampleRate > 1000000) {
                mhz = MusicUtil2.getSingleton(this).formatRateOne(sampleRate) + "MHz";
            } else if (sampleRate > 1000 && sampleRate < 1000000) {
                mhz = MusicUtil2.getSingleton(this).formatRateOne(sampleRate) + "KHz";
            }
            String btr = "bps";
            if (bitrateInt > 1000000) {
                btr = MusicUtil2.getSingleton(this).formatRateOne(bitrateInt) + "Mbps";
            } else if (bitrateInt > 1000 && bitrateInt < 1000000) {
                btr = MusicUtil2.getSingleton(this).formatRateOne(bitrateInt) + "Kbps";
            }
            // PCM is replaced by the file extension: "song.flac" gives "FLAC". idx > 0 means a
            // name with no dot, or one starting with a dot, keeps "PCM".
            if (format.equals("PCM") && !TextUtils.isEmpty(info.filename)) {
                int idx = info.filename.lastIndexOf(".");
                if (idx > 0) {
                    format = info.filename.substring(idx + 1).toUpperCase();
                }
            }
            // Example: "FLAC | 24Bit | " plus the formatted rate with "KHz", then the formatted
            // bitrate with "Kbps".
            String str = format.toUpperCase() + " | " + bitDepthStr + " | " + mhz + " | " + btr;
            binding.musicBarLayout.tvSongInfo.setText(str);
        } catch (Exception e) {
            Log.e(TAG, "setSongInfo e:" + e);
        }
    }

    /**
     * 设置输入源的切换-底部信息
     *
     * @param sampleRate
     */
    private void setInputData(String format, int bitDepth, int sampleRate) {
        Log.i(TAG, "---==== setInputData ====---");
        // Fills the bar for an external input from UPDATE_INPUT_INFO. The name comes from the
        // input number, and the info line is the reported format with the sample rate scaled to
        // Hz, KHz or MHz as in setSongInfo.
        if(binding.musicBarLayout.tvSongName != null && binding.musicBarLayout.tvSongInfo != null) {
            String inputStr = "";
            Log.i(TAG, "sysConfig.externInput = " + SlidingApplication.getInstance().sysConfig.externInput);
            switch (SlidingApplication.getInstance().sysConfig.externInput) {
                case 5:// USB
                    // For USB the name is set only when audio is routed to a PC; local USB
                    // playback keeps the song title from setViewData.
                    if(SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                        binding.musicBarLayout.tvSongName.setText("USB");
                    }
                    break;
                case 0:// 同轴
                    if (SlidingApplication.getInstance().devModel == 2) {
                        inputStr = "spdif";
                        binding.musicBarLayout.tvSongName.setText(inputStr);
                    } else {
                        inputStr = getString(R.string.coaxial);
                        binding.musicBarLayout.tvSongName.setText(inputStr);
                    }
                    break;
                case 6:// 蓝牙
                    inputStr = getString(R.string.bt);
                    binding.musicBarLayout.tvSongName.setText(inputStr);
                    break;
                case 1:// 光纤
                    inputStr = getString(R.string.optical);
                    binding.musicBarLayout.tvSongName.setText(inputStr);
                    break;
                case 7:// I2S
                    inputStr = "I2S";
                    binding.musicBarLayout.tvSongName.setText(inputStr);
                    break;
                default:
                    break;
            }
            String mhz = "Hz";
            if (sampleRate > 1000000) {
                mhz = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(sampleRate) + "MHz";
            } else if (sampleRate > 1000 && sampleRate < 1000000) {
                mhz = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(sampleRate) + "KHz";
            }
            String str = format + " | " + mhz;
            // 3: 5S model
            if (SlidingApplication.getInstance().devModel != 3) {
                binding.musicBarLayout.tvSongInfo.setText(str);
            } else {
                // On a 5S model with Bluetooth input the info line is left to the
                // UPDATE_BLUETOOTH_INFO path, which shows codec and rate, so it is not overwritten
                // here.
                if (SlidingApplication.getInstance().sysConfig.externInput == 6) {
                    Log.i(TAG, "5S input is bluetooth!update data ");
                } else {
                    binding.musicBarLayout.tvSongInfo.setText(str);
                }
            }
        }
    }

    /**
     * 设置输入源的图标-底部图标
     */
    public void updateInputBitmap(){
        // Shows the input icon with application.options. Unlike the matching branch in
        // setViewData, coaxial always uses the coaxial icon whatever devModel is. USB shows an
        // icon only when routed to a PC.
        if(binding == null || binding.musicBarLayout.ivCorner == null) {
            return;
        }
        switch (SlidingApplication.getInstance().sysConfig.externInput) {
            case 0:// 同轴
                Log.d(TAG, "current coaxial play");
                Glide.with(SlidingApplication.getInstance())
                        .load(R.mipmap.bottom_coaxial_icon)
                        .apply(application.options)
                        .into(binding.musicBarLayout.ivCorner);
                break;
            case 1:// 光纤
                Log.d(TAG, "current optial play");
                Glide.with(SlidingApplication.getInstance())
                        .load(R.mipmap.bottom_spdif_icon)
                        .apply(application.options)
                        .into(binding.musicBarLayout.ivCorner);
                break;
            case 6:// 蓝牙
                Log.d(TAG, "current bluetooth play");
                Glide.with(SlidingApplication.getInstance())
                        .load(R.mipmap.bottom_bluttooth_icon)
                        .apply(application.options)
                        .into(binding.musicBarLayout.ivCorner);
                break;
            case 7:// I2S
                Log.d(TAG, "current I2S play");
                Glide.with(SlidingApplication.getInstance())
                        .load(R.mipmap.bottom_hdmi_icon)
                        .apply(application.options)
                        .into(binding.musicBarLayout.ivCorner);
                break;
            case 5:// USB
                if(SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                // show input data bitmap
                    Glide.with(SlidingApplication.getInstance())
                            .load(R.mipmap.bottom_usb_icon)
                            .apply(application.options)
                            .into(binding.musicBarLayout.ivCorner);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载samba封面图片
     */
    class LoadImageCornerTask extends AsyncTask<String,Integer,Bitmap>{
        /**
         * Loads a samba cover off the main thread and binds it to the given view. path is kept
         * because the decoded bitmap is cached under it.
         */
        ImageView imageView;
        String path;
        Bitmap bitmap;
        public  LoadImageCornerTask(ImageView imageView){
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // The file must exist and be a plain file. IO and samba errors are printed and leave
            // bitmap null, which onPostExecute turns into the default image. The stream is closed
            // in finally even if decoding throws.
            path = params[0];
            Log.i(TAG, "path=" + path);
            if(!TextUtils.isEmpty(path)){
                try {
                    SmbFile file = new SmbFile(path);
                    if(file.isFile() && file.exists()) {
                        Log.i(TAG,"samba Image file is  exists start download!");
                        SmbFileInputStream in = new SmbFileInputStream(file);
                        BufferedInputStream inputStream = new BufferedInputStream(in);
                        try {
                            Log.i(TAG,"fileInputStream download  complete!");
                            BitmapFactory.Options op = new  BitmapFactory.Options();
                            // inSampleSize 2 halves each side while decoding, so a 1000 by 1000
                            // cover becomes 500 by 500, a quarter of the memory.
                            op.inSampleSize = 2;
                            bitmap = BitmapFactory.decodeStream(inputStream, null, op);
                        } finally {
                            inputStream.close();
                        }
                        // 将下载的文件放入缓存
                        Log.i(TAG,"take bitmap to memory!");
                        // Cached under the same path that updateSmbBitmap looks up, so the next
                        // redraw of this song skips the network read.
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
            }

            return bitmap;
        }
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // 这个放在在ui线程中执行
            super.onPostExecute(bitmap);
            // 完成图片的绑定
            if(imageView == null){
                Log.i(TAG,"onPostExecute ---->imageView == null !!");
                return;
            }
            // Runs on the main thread; a null bitmap means the read failed or no file was found,
            // so the default album image is shown.
            if(null != bitmap) {
                Log.i(TAG,"set samba image!");
                imageView.setImageBitmap(bitmap);
            } else {
                Log.i(TAG,"set default image!");
                imageView.setImageResource(R.mipmap.large_album_default);
            }
        }
    }

    /**
     * 从缓存里取bitmap
     *
     * @param val
     * @return
     */
    private Bitmap getBitmapDrawableFromMemoryCache(String val) {
        // An empty key returns null without touching the cache.
        if (TextUtils.isEmpty(val)) {
            return null;
        }
        return application.mMemoryCache.get(val);
    }

    /**
     * 往缓存里加bitmap
     *
     * @param key
     * @param bitmap
     */
    private void addBitmapDrawableToMemoryCache(String key, Bitmap bitmap) {
        // Skips empty keys, keys already cached and null bitmaps, so the first bitmap stored for a
        // path is kept.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (getBitmapDrawableFromMemoryCache(key) != null) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        application.mMemoryCache.put(key, bitmap);
    }

    /**
     * 更新samba 图片
     * @param value
     */
    private void updateSmbBitmap(String value) {
        // On a cache miss the default image is shown at once and replaced when the background load
        // finishes.
        Bitmap bitmapDrawable = getBitmapDrawableFromMemoryCache(value);
        if (bitmapDrawable != null) { // Cache hit.
            binding.musicBarLayout.ivCorner.setImageBitmap(bitmapDrawable);
        }else { // Load from Network.
            // 默认的背景
            binding.musicBarLayout.ivCorner.setImageResource(R.mipmap.large_album_default);
            new LoadImageCornerTask(binding.musicBarLayout.ivCorner).
                    execute(new String[]{value});
        }
    }


    /**
     * Remove the keyboard and focus
     */
    private void hideSoftKeyboard() {
        ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG,"-------onPause-------");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG,"-------onResume-------");
        // On each resume: the window fix is applied to the root layout, a 5S model on Bluetooth
        // input fetches codec and samplerate again, and the playlist controls follow the USB rule
        // used by UPDATE_INPUT_EXTERNAL.
        if(binding != null){
            application.mToolsUtil.changeFixWindow(binding.rlParent);
        }
        // 6: bluetooth input, 3: 5S model
        if(SlidingApplication.getInstance().sysConfig.externInput == 6
                && SlidingApplication.getInstance().devModel == 3) {
            Log.i(TAG,"Current input is 5s  bt!");
            /**
             * codec
             */
            MsgProtocol.getInstance().getBluetoochAudioInfo("codec", getBluetoochAudioInfoCb, null);
            /**
             * smaplerate
             */
            MsgProtocol.getInstance().getBluetoochAudioInfo("samplerate", getBluetoochAudioInfoCb, null);
        }

        // 5: USB input
        if (SlidingApplication.getInstance().sysConfig.externInput == 5 && ! SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
            setPlaylistVisible(true);
        } else {
            setPlaylistVisible(false);
        }

        // The music bar is pinned to the bottom, full width and 60dp high. At a density of 3 that
        // is 180 pixels.
        RelativeLayout.LayoutParams tLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int) dpToPx(60));
        tLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.musicBarLayout.getRoot().setLayoutParams(tLp);
    }

    /**
     * Converts dp to pixels with the display density: 60dp at density 2 gives 120.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 5s bt values
     */
    PlayerManage.GetBluetoochAudioInfoCb getBluetoochAudioInfoCb = new PlayerManage.GetBluetoochAudioInfoCb() {

        @Override
        public int onGetAudioInfo(String option, String context, Object cookie, IMsgModuleConstants.TransmitStatus status) {
            // Wraps each reply in a BluetoothInfo and posts it as UPDATE_BLUETOOTH_INFO. handler
            // is copied into h so the null check and the send use the same reference even if
            // finish clears the field in between.
            Log.d(TAG, "----------onGetAudioInfo----------");
            BluetoothInfo bluetoothInfo = new BluetoothInfo();
            bluetoothInfo.option = option;
            bluetoothInfo.context = context;
            Message msg_input_bt_info = Message.obtain();
            msg_input_bt_info.what = UPDATE_BLUETOOTH_INFO;
            msg_input_bt_info.obj = bluetoothInfo;
            Handler h = handler;
            if (h != null) {
                h.sendMessage(msg_input_bt_info);
            }
            return 0;
        }
    };

    /**
     * GetPictureCb  Callback
     */
    private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb() {

        @Override
        public int onGetPicture(String uuId, String filename, Object cookie,
                                IMsgModuleConstants.TransmitStatus status) {
            // Only a successful transfer is used. The cover is then looked up as a local file and
            // its path posted as UPDATE_SONG_ABLUM; an empty lookup result posts nothing.
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG,"uuid:" + uuId + ", filename:" + filename);
                String result = MsgProtocol.getInstance().getLocalPath(uuId, filename);
                Log.i(TAG,"Find album path = " + result);
                if(!TextUtils.isEmpty(result)) {
                    Message msg = Message.obtain();
                    msg.what = UPDATE_SONG_ABLUM;
                    msg.obj = result;
                    Handler h = handler;
                    if (h != null) {
                        h.sendMessage(msg);
                    }
                }
            }
            return 0;
        }
    };

    public void showTipDlg() {
        // The dialog is built on the first call and reused afterwards. Its message is chosen by
        // platform only at creation, and platforms without a case get no message. Both button
        // callbacks only close it.
        if(tipsDialog != null){
            tipsDialog.show();
        } else {
            tipsDialog = new TipsDialog(context);
            switch (streamPlatform){
                case "TIDAL":
                    tipsDialog.setMessage("Some content is not available to you due to your current subscription level.Visit www.tidal.com to verify your TIDAL subscription.");
                    break;
                case "Qobuz":
                    tipsDialog.setMessage("Some content is not available to you due to your current subscription level.Visit www.qobuz.com to verify your Qobuz subscription.");
                    break;
                case "HIGHRESAUDIO":
                    tipsDialog.setMessage("Some content is not available to you due to your current subscription level.Visit www.highresaudio.com to verify your HIGHRESAUDIO subscription.");
                    break;
                default:
                    break;
            }
            tipsDialog.setTvTitle("Tips");
            tipsDialog.setConfirmText("Ok");
            tipsDialog.setOnClickListener(new TipsDialog.OnClickListener() {
                @Override
                public void onCancel(View view) {
                    Log.d(TAG, "Dlg onCancel");
                }

                @Override
                public void onConfirm(View view) {
                }
            });
            tipsDialog.show();
        }
    }

}
