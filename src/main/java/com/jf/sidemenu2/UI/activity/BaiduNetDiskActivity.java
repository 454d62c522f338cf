/*
 * Runs the netdisk browser screen. At start it checks for a stored refresh token and shows either
 * an in-page WebView login or the file browser, whose folder views ReplaceBaiduViewHelper swaps
 * into contentLayout. The login WebView waits for the localhost redirect that carries an
 * authorization code, exchanges it through BaiduApi for tokens saved in SharedPreferences, and
 * then posts BAIDU_LOGIN_ROOT to load the root folder. Player status and progress arrive through
 * callbacks inherited from BaseActivity and become Handler messages that refresh the bottom music
 * bar. Its cover art comes from Glide, the message module's album-cover fetch, or an SMB read on
 * an AsyncTask backed by the application memory cache.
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
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.view.AddSongSheetPopupWindow;
import com.jf.sidemenu2.UI.view.SureDialog;
import com.jf.sidemenu2.callback.MyCallback;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.ActivityNetdiskBinding;
import com.jf.sidemenu2.models.MessageEvent;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.utile.ClickUtil;
import com.jf.utile.ImageLoaderUtil;
import com.jf.utile.MusicUtil2;
import com.jf.utile.ReplaceBaiduViewHelper;
import com.jf.utile.SharePreferenceUtil;
import com.jf.utile.ViewUtil;
import com.sollenex.OneDriveApi.TokenInfo;
import com.sollenex.baiduapi.BaiduApi;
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

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

import retrofit2.Call;

/**
 * Implements View.OnClickListener so that one onClick switch handles every title, navigation,
 * selection and music-bar button registered in initView.
 */
public class BaiduNetDiskActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = BaiduNetDiskActivity.class.getSimpleName();
    private SureDialog sureDialog;
    /**
     * The what codes for the handler below. UPDATE_CONFIG_INFO is accepted but handled with a
     * plain break, so sending it has no visible effect.
     */
    private static final int UPDATE_CONFIG_INFO = 0;
    private static final int UPDATE_PLAYING = 1;
    private static final int UPDATE_TIME = 2;
    private static final int UPDATE_PLAY_ALL_STATE = 3;
    private static final int BAIDU_LOGIN_ROOT = 4;
    private static final int UPDATE_SONG_ABLUM = 5;
    /**
     * Progress values are written by onEventMainThread from the time-position message and read by
     * setSeekBarProgress. Both start at 0 until the first such message arrives.
     */
    private int currPlayTime = 0;
    private int total = 0;
    private Context mContext;
    private ActivityNetdiskBinding binding;

    private ReplaceBaiduViewHelper replaceBaiduViewHelper;
    /**
     * Item count reported by the last long press that entered selection mode. Toggling select-all
     * on shows this number as the selected count.
     */
    private int fileSizes = 0;
    /**
     * Reused buffer filled from application.editSongs before each playlist or song-sheet action,
     * so the call gets its own list rather than the shared one.
     */
    private ArrayList<SongInfo> addSongList = new ArrayList<>();
    /**
     * Set in onCreate and cleared in onDestroy. The helper's setReModeIcon callback reaches this
     * activity through it, so it must be set before that callback can fire.
     */
    public static BaiduNetDiskActivity instance;
    private AddSongSheetPopupWindow addSongSheetPopupWindow;

    /**
     * Only logs when a navigation event is aborted or failed. No other state is changed.
     */
    CustomTabsCallback customTabsCallback = new CustomTabsCallback() {
        @Override
        public void onNavigationEvent(int navigationEvent, Bundle extras) {
            super.onNavigationEvent(navigationEvent, extras);
            if (navigationEvent == NAVIGATION_ABORTED || navigationEvent == NAVIGATION_FAILED) {
                Log.i(TAG, "Close navigation");
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: binding must exist before initView touches its views, and initView
        // must create replaceBaiduViewHelper before the BAIDU_LOGIN_ROOT message that initData may
        // post is handled.
        super.onCreate(savedInstanceState);
        Log.i(TAG, "------onCreate------");
        // Enter transition. It pairs with the exit transition that the overridden finish applies.
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        EdgeToEdge.enable(this);
        binding = ActivityNetdiskBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Log.i(TAG, "------setContentView------");
        // Assigned before initView because the helper callback created there calls setReModeIcon
        // through this static field.
        instance = this;
        mContext = this;
        Log.i(TAG, "------initView------");
        initView();
        initData();
        Log.i(TAG, "------onCreate end------");
    }

    private void initData() {
        // An empty refresh token, including the empty default when the key was never written,
        // means not logged in. Login also writes this key, and logout blanks it.
        String baidu_token = SharePreferenceUtil.getPrefString(mContext, "baidunetdiskfreshtoken", "");
        if (TextUtils.isEmpty(baidu_token)) {
            Log.i(TAG, "Show baidu login dialog! ");
            binding.rlLogin.setVisibility(View.VISIBLE);
            binding.mainContent.setVisibility(View.GONE);
            Log.i(TAG, "CustomTabsIntent load url!!!");
            loadLoginPage();
        } else {
            Log.i(TAG, "baidu_token found");
            binding.rlLogin.setVisibility(View.GONE);
            binding.mainContent.setVisibility(View.VISIBLE);
            binding.rlTop.setVisibility(View.VISIBLE);
            binding.backOperation.ivLogout.setVisibility(View.VISIBLE);
            // The message is queued rather than handled inline, so the root folder loads after
            // onCreate has returned and the helper exists.
            if (handler != null) {
                handler.sendEmptyMessage(BAIDU_LOGIN_ROOT);
            }
        }
        // Runs in both branches. It returns early when the player has no current song, leaving the
        // music bar untouched.
        setViewData();
    }

    private void initView() {
        binding.inTitleLayout.tvSettingTitle.setText("百度网盘");
        binding.backOperation.ivLogout.setVisibility(View.VISIBLE);
        binding.backOperation.ivLogout.setOnClickListener(this);
        binding.backOperation.ivHome.setOnClickListener(this);
        binding.backOperation.ivMode.setOnClickListener(this);
        binding.backOperation.ivBack.setOnClickListener(this);
        binding.choiceCount.llChoice.setOnClickListener(this);
        binding.choiceCount.tvCancel.setOnClickListener(this);
        binding.inTitleLayout.btnClose.setOnClickListener(this);
        binding.musicBarLayout.llPlayMusic.setOnClickListener(this);
        binding.musicBarLayout.llNextPlay.setOnClickListener(this);
        binding.musicBarLayout.llAddPlaylist.setOnClickListener(this);
        binding.musicBarLayout.llAddManage.setOnClickListener(this);
        binding.musicBarLayout.rlCompleted.setOnClickListener(this);
        binding.musicBarLayout.btnPlayList.setOnClickListener(this);
        binding.inTitleLayout.ivClose.setOnClickListener(this);
        binding.inTitleLayout.btnClose.setVisibility(View.GONE);

        // The helper draws folder contents inside mainContent and reports back through four
        // callbacks: long press, selection count, list-mode icon and current path text.
        replaceBaiduViewHelper = new ReplaceBaiduViewHelper(mContext, binding.mainContent, new ReplaceBaiduViewHelper.Callback() {
            @Override
            public void longClick(RecyclerView recyclerView, int num) {
                callBackLongClick(recyclerView, num);
            }

            @Override
            public void oneBoxClick(int num, ArrayList<SongInfo> songInfos) {
                callBackOneClick(num, songInfos);
            }

            @Override
            public void setReModeIcon(int list_mode) {
                instance.setReModeIcon(list_mode);
            }

            @Override
            public void setCurrPath(String relativePath) {
                Log.i(TAG, "Current browser path = " + relativePath);
                binding.backOperation.tvQuickSongs.setText(relativePath);
            }
        });
    }

    private void callBackLongClick(RecyclerView recyclerView, int num) {
        // Selection mode is entered only while the operation bar is visible, so a long press
        // during selection mode does nothing.
        if (binding.backOperation.rlOperation.getVisibility() == View.VISIBLE) {
            //去选择状态
            fileSizes = num;
            // Shake animation on the list. setFillAfter keeps the view in its end state after the
            // animation finishes.
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.shage_x);
            animation.reset();
            animation.setFillAfter(true);
            recyclerView.startAnimation(animation);
            binding.choiceCount.tvChoiceCount.setText("0");
            // Resets the select-all checkbox and label to unchecked before the bar swaps to the
            // selection layout (bottom type 1).
            setAdapterData(false);
            binding.backOperation.rlOperation.setVisibility(View.GONE);
            binding.choiceCount.rlChoice.setVisibility(View.VISIBLE);
            setBottomViewVisible(1);
        }
    }

    private void callBackOneClick(int num, ArrayList<SongInfo> songInfos) {
        Log.i(TAG, " num = " + num);
        // The count text is updated even when the list is empty. Only the select-all state is
        // skipped by the early return.
        binding.choiceCount.tvChoiceCount.setText(num + "");
        if (songInfos.size() == 0) {
            return;
        }
        // Select-all follows whether every item is chosen. For example, 5 of 5 selected shows the
        // cancel label with the box checked, and 4 of 5 shows the select-all label unchecked.
        if (num == songInfos.size()) {
            binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
            binding.choiceCount.cbChoiceAll.setChecked(true);
        } else {
            binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
            binding.choiceCount.cbChoiceAll.setChecked(false);
        }
    }

    private void setReModeIcon(int list_mode) {
        // Mode 3 shows the list-mode icon, and any other value shows the grid icon. setViewVisible
        // passes the stored folder_song_mode with 3 as its default.
        if (list_mode == 3) {
            //获取列表显示样式
            binding.backOperation.ivMode.setImageResource(R.mipmap.icon_list_mode);
        } else {
            binding.backOperation.ivMode.setImageResource(R.mipmap.icon_grid_mode);
        }

    }


    /**
     * Changes only the select-all checkbox and its label. Item selection inside the folder view is
     * driven separately through the helper's factory view.
     */
    public void setAdapterData(boolean state) {
        if (state) {
            binding.choiceCount.cbChoiceAll.setChecked(true);
            binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
        } else {
            binding.choiceCount.cbChoiceAll.setChecked(false);
            binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
        }
    }

    /**
     * Time of the last authorization code that passed the checks, used to ignore repeated
     * redirects within 200 ms.
     */
    private long lastCodeTime = 0;

    private void loadLoginPage() {
        Log.i(TAG, "-----loadLoginPage----");
        // JavaScript, zoom and overview mode are enabled, and the page starts at a 250 percent
        // scale.
        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        binding.webview.setInitialScale(250);
        binding.webview.requestFocus();
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "shouldOverrideUrlLoading, url = " + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "onPageFinished, url = " + url);
                if (url.startsWith("http://localhost/?code=")) {
                    // skip the redirect prefix to get the authorization code
                    String code = url.substring(23);
                    Log.i(TAG, "Code = " + code);
                    if (TextUtils.isEmpty(code)) {
                        Log.i(TAG, "Code is empty!");
                        return;
                    }
                    // A second finished-page event within 200 ms of an accepted code is dropped.
                    // lastCodeTime is updated only after the empty and repeat checks pass.
                    if (System.currentTimeMillis() - lastCodeTime < 200) {
                        Log.i(TAG, "repeast msg lost!");
                        return;
                    }
                    //回调已经取得code
                    lastCodeTime = System.currentTimeMillis();
                    Log.i(TAG, "start get baidu access token!");
                    // The token exchange is asynchronous. On success the login layer is hidden and
                    // the browser layout shown before the tokens are stored.
                    BaiduApi.getInstance().getAccessToken(code, new MyCallback<TokenInfo>() {
                        @Override
                        public void onSuccess(TokenInfo tokenInfo) {
                            // 请求成功后，执行数据解析
                            Log.i(TAG, "getAccessToken onSuccess!");
                            binding.rlLogin.setVisibility(View.GONE);
                            binding.mainContent.setVisibility(View.VISIBLE);
                            binding.rlTop.setVisibility(View.VISIBLE);
                            binding.backOperation.ivLogout.setVisibility(View.VISIBLE);
                            Log.i(TAG, "a_token received");
                            Log.i(TAG, "f_token received");
                            Log.i(TAG, "type = " + tokenInfo.getToken_type());
                            String a_token = tokenInfo.getAccess_token();
                            String f_token = tokenInfo.getRefresh_token();
                            // Both tokens are persisted. The refresh token key is the one initData
                            // checks, so the next launch goes straight to the file browser.
                            SharePreferenceUtil.setPrefString(mContext, "baidunetdiskaccesstoken", a_token);
                            SharePreferenceUtil.setPrefString(mContext, "baidunetdiskfreshtoken", f_token);
                            if (handler != null) {
                                // Removing any pending message before the 500 ms delayed send
                                // means repeated successes produce a single root-folder load.
                                handler.removeMessages(BAIDU_LOGIN_ROOT);
                                handler.sendEmptyMessageDelayed(BAIDU_LOGIN_ROOT, 500);
                            }
                        }

                        @Override
                        public void onFailure(Call<TokenInfo> call, Throwable t) {
                            // Failure only logs, so the login WebView stays on screen for another
                            // attempt.
                            super.onFailure(call, t);
                            Log.i(TAG, "getAccessToken FAIELD!");
                        }
                    });
                }
            }
        });
        // The login URL comes from the baiduloginurl preference, whose default is an empty string.
        String loginurl = SharePreferenceUtil.getPrefString(mContext, "baiduloginurl", "");
        binding.webview.loadUrl(loginurl);
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it uses that
     * thread's Looper. Messages from the callbacks below are therefore handled where the views can
     * be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_CONFIG_INFO:
                    break;
                case UPDATE_PLAYING:
                    //变更播放
                    Log.i(TAG, "UPDATE_PLAYING");
                    // The icon depends only on whether the state string equals "playing". Every
                    // other state gets the other drawable.
                    if (application.playSongInfo.getState().equals("playing")) {
                        //更改播放的
                        binding.musicBarLayout.ivPlayPause.setImageResource(R.drawable.bottom_play_btn_bg);
                    } else {
                        binding.musicBarLayout.ivPlayPause.setImageResource(R.drawable.bottom_pause_btn_bg);
                    }
                    break;
                case UPDATE_TIME:
                    setSeekBarProgress();
                    break;
                case UPDATE_PLAY_ALL_STATE:
                    Log.d(TAG, "RECV UPDATE_PLAY_ALL_STATE");
                    setViewData();
                    break;
                case BAIDU_LOGIN_ROOT:
                    Log.i(TAG, "RECV BAIDU_LOGIN_ROOT MSG");
                    // Marks the screen as a sub-level, then has the helper inflate files_layout
                    // into contentLayout for path "/".
                    setViewVisible(false);
                    if (replaceBaiduViewHelper != null) {
                        replaceBaiduViewHelper.toReplaceView(binding.contentLayout, R.layout.files_layout, "/", 0);
                    }
                    break;
                case UPDATE_SONG_ABLUM:
                    Log.i(TAG, "RECV UPDATE_SONG_ABLUM MSG");
                     // The local album path placed in obj by onGetPicture after a successful cover
                     // fetch.
                     String localPath = (String) msg.obj;
                     updateBitmap(localPath);
                     break;
            }
        }
    };

    @Override
    public void onEvent(MessageEvent messageEvent) {
        super.onEvent(messageEvent);
        Log.i(TAG, "onEvent----");
        int message = messageEvent.getMessage();
        if (message == 4) {
            application.editSongs.clear();
            application.classifyNames.clear();
            return;
        }
        setBottomViewVisible(messageEvent.getMessage());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "-------onResume-------");
        if (binding != null) {
            // Skipped while binding is null, which is only before onCreate has inflated the
            // layout.
            application.mToolsUtil.changeFixWindow(binding.rlParent);
        }
    }

    @Override
    public void finish() {
        // The slide-out transition is applied for every finish path, including the home and close
        // buttons.
        super.finish();
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
    }

    @Override
    protected void onDestroy() {
        // Detaches the shared baiduView kept in SlidingApplication from its parent before
        // destruction, so the application-held view no longer hangs off this activity's layout.
        if (SlidingApplication.getInstance().baiduView != null) {
            ViewGroup viewParent = (ViewGroup) SlidingApplication.getInstance().baiduView.getParent();
            viewParent.removeView(SlidingApplication.getInstance().baiduView);
            Log.i(TAG, "activity removeView");
        }
        super.onDestroy();
        // Pending handler messages are dropped so no queued update touches the binding after
        // destroy. The static instance is then cleared.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        instance = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_play_list:
                Log.i(TAG, "----CLICK  R.id.btn_play_list");
                // Returns without action when ClickUtil.isFastDoubleClick reports a repeated tap.
                if (ClickUtil.isFastDoubleClick(application)) {
                    return;
                }
                // If the shared playlist fragment is already added, it is removed in a transaction
                // first and then shown again under the same tag.
                if (application.mPlayListBottomDialogFragment != null) {
                    if (application.mPlayListBottomDialogFragment.isAdded()) {
                        getSupportFragmentManager().beginTransaction().remove(application.mPlayListBottomDialogFragment).commit();
                    }
                    application.mPlayListBottomDialogFragment.show(getSupportFragmentManager(), "PlayListBottomDialogFragment");
                }
                break;

            case R.id.iv_logout:
                //登出百度 执行跳转到登录页面 并且退出申请的token
                showSureDlg();
                break;
            case R.id.iv_back:
                Log.i(TAG, "Click iv_back!");
                onBackListener();
                break;
            case R.id.iv_home:
                Log.i(TAG, "You press home btn!");
                finish();
                break;
            case R.id.iv_mode:
                Log.i(TAG, "You press mode btn!");
                if (replaceBaiduViewHelper != null) {
                    if (replaceBaiduViewHelper.getFactoryView() != null) {
                        replaceBaiduViewHelper.getFactoryView().setListMode();
                    }
                }
                break;
            case R.id.rl_completed:
                Log.i(TAG, "----CLICK  R.id.iv_play_pause");
                // Play/pause is sent without a callback, so the icon changes only when the player
                // status message comes back.
                MsgProtocol.getInstance().mediaPlayPause(null);
                break;

            case R.id.ll_next_play:
                //下一首播放
                Log.i(TAG, "You click next play!");
                if (ClickUtil.isFastDoubleClick(application)) {
                    return;
                }
                Log.i(TAG, "application.editSongs.size()" + application.editSongs.size());
                // Three outcomes: selected songs are inserted; no songs and no classify names
                // shows a toast and keeps selection mode; no songs but some classify names sends
                // nothing yet still exits selection mode.
                if (application.editSongs.size() > 0) {
                    addSongList.clear();
                    addSongList.addAll(application.editSongs);
                    Log.i(TAG, "Insert to play list SIZE = " + application.curPlaylist.size());
                    SongInfo curSong = application.playSongInfo.getCurSong();
                    Log.i(TAG, "Insert to play list songname = " + (curSong == null ? null : curSong.filename) + " --- track = " + (curSong == null ? null : curSong.track));
                    // index is the position of the playing song in the current playlist. Inserting
                    // at index + 1 places the selection right after it, so index 4 inserts at 5.
                    // With no current song, insertion starts at 0.
                    int index = curSong == null ? -1 : application.mToolsUtil.getIndex(application.curPlaylist, curSong.filename, curSong.track);
                    Log.i(TAG, "Insert to play list index = " + (index + 1));
                    //播放器存在插入下一首
                    MsgProtocol.getInstance().insertToCurrentPlaylist(0, index + 1, addSongList, onSetPlaylistListener);
                } else if (application.classifyNames.size() <= 0) {
                    Toast.makeText(application, R.string.no_songs_selected, Toast.LENGTH_SHORT).show();
                    return;
                }
                setViewState();
                setBottomViewVisible(0);
                break;
            case R.id.ll_play_music:
                Intent intent = new Intent(BaiduNetDiskActivity.this, PlayMusicActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_choice:
                // The checkbox state decides the direction. Checked clears the count to 0, and
                // unchecked shows fileSizes from the long press as the count.
                if (binding.choiceCount.cbChoiceAll.isChecked()) {
                    //全取消
                    binding.choiceCount.cbChoiceAll.setChecked(false);
                    binding.choiceCount.tvChoiceCount.setText("0");
                    setAdapterData(false);
                    if (replaceBaiduViewHelper != null) {
                        replaceBaiduViewHelper.getFactoryView().btnSelectAll();
                    }
                } else {
                    binding.choiceCount.cbChoiceAll.setChecked(true);
                    binding.choiceCount.tvChoiceCount.setText(fileSizes + "");
                    setAdapterData(true);
                    if (replaceBaiduViewHelper != null) {
                        replaceBaiduViewHelper.getFactoryView().btnSelectAll();
                    }
                }
                break;
            case R.id.tv_cancel:
                Log.i(TAG, "You press home btn!");
                setViewState();
                break;
            case R.id.ll_add_playlist:
                //添加到播放列表
                Log.i(TAG, "You click add to playlist");
                if (ClickUtil.isFastDoubleClick(application)) {
                    return;
                }
                // Same three outcomes as the next-play action, but the selected songs are appended
                // to the current playlist instead of being inserted after the playing song.
                if (application.editSongs.size() > 0) {
                    addSongList.clear();
                    addSongList.addAll(application.editSongs);
                    //播放器存在添加到列表
                    MsgProtocol.getInstance().addToCurrentPlaylist(0, addSongList, onSetPlaylistListener);
                } else if (application.classifyNames.size() <= 0) {
                    Toast.makeText(application, R.string.no_songs_selected, Toast.LENGTH_SHORT).show();
                    return;
                }
                setViewState();
                setBottomViewVisible(0);
                break;

            case R.id.ll_add_manage:
                //添加到歌单
                Log.i(TAG, "You click add to sheet");
                if (ClickUtil.isFastDoubleClick(application)) {
                    return;
                }
                // No empty check and no reset of selection mode here. The popup gets a copy of
                // whatever editSongs holds, and this activity is registered as its dismiss
                // listener.
                addSongList.clear();
                addSongList.addAll(application.editSongs);
                addSongSheetPopupWindow = new AddSongSheetPopupWindow(this, addSongList);
                addSongSheetPopupWindow.setOnDismissListener(this);
                addSongSheetPopupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;

            default:
                break;
        }
    }

    /**
     * 执行确认提示框
     */
    private void showSureDlg() {
        // The dialog and its listener are built once on first use and then reused on later logout
        // taps.
        if (sureDialog != null) {
            sureDialog.show();
        } else {
            sureDialog = new SureDialog(mContext);
            sureDialog.setMessage(getString(R.string.logout_tip));
            sureDialog.setCancelText(getString(R.string.cancel));
            sureDialog.setConfirmText(getString(R.string.ok));
            sureDialog.setOnClickListener(new SureDialog.OnClickListener() {
                @Override
                public void onCancel(View view) {
                    Log.i(TAG, "Dlg onCancel");
                }

                @Override
                public void onConfirm(View view) {
                    // Clears WebView cookies and flushes them to storage, so the login page loads
                    // without the previous session's cookies.
                    CookieManager.getInstance().removeAllCookies(null);
                    CookieManager.getInstance().flush();
                    Log.i(TAG, "Logout Dlg onConfirm");
                    // Blanking both tokens makes initData show the login page on the next launch
                    // as well.
                    SharePreferenceUtil.setPrefString(mContext, "baidunetdiskfreshtoken", "");
                    SharePreferenceUtil.setPrefString(mContext, "baidunetdiskaccesstoken", "");
                    // Resets the helper's folder state and removes its view before the login layer
                    // is shown and the login page reloaded.
                    replaceBaiduViewHelper.homePreFile();
                    replaceBaiduViewHelper.removeView();
                    binding.backOperation.ivLogout.setVisibility(View.GONE);
                    binding.rlLogin.setVisibility(View.VISIBLE);
                    binding.mainContent.setVisibility(View.GONE);
                    //执行跳转到登录页面
                    loadLoginPage();
                }
            });
            sureDialog.show();
        }
    }

    /**
     * Returns true only when it closed selection mode. Otherwise it navigates through
     * baiduViewBack and returns false whether or not a level was popped.
     */
    public boolean onBackListener() {
        if (binding.choiceCount.rlChoice != null) {
            if (binding.choiceCount.rlChoice.getVisibility() == View.VISIBLE) {
                setViewState();
                return true;
            }
        }
        baiduViewBack();
        return false;
    }

    private boolean baiduViewBack() {
        // size is the number of folder views the helper holds: 0 returns false, 1 goes to the root
        // and shows a tip, and more than 1 pops one level.
        int size = replaceBaiduViewHelper.getListViews().size();
        Log.i(TAG, "baiduViewBack -->size = " + size);
        if (size == 0) {
            return false;
        }

        if (binding.choiceCount.rlChoice.getVisibility() == View.VISIBLE) {
            setViewState();
        } else {
            if (size == 1) {
                Log.i(TAG, "GO home page!");
                goHome();
                Log.i(TAG, "show roor tips------>");
                Toast.makeText(application, R.string.root_dir_tip, Toast.LENGTH_SHORT).show();
            } else if (size > 1) {
                replaceBaiduViewHelper.backPreFile();
                size = replaceBaiduViewHelper.getListViews().size();
                // size is read again after backPreFile, and the view at size - 1 is shown. For
                // example, 3 views at /a/b become 2, and index 1 for /a is shown.
                replaceBaiduViewHelper.toReplaceView(binding.contentLayout, replaceBaiduViewHelper.getListViews().get(size - 1).getView());
                String currPath = replaceBaiduViewHelper.getFactoryView().getCurrPath();
                Log.i(TAG, "Back path = " + currPath);
                replaceBaiduViewHelper.getFactoryView().freshList();
                binding.backOperation.tvQuickSongs.setText(currPath);
            } else {
                //是否按返回退出页面
                return false;
            }
        }
        return true;
    }

    /**
     * 执行返回首页
     */
    public void goHome() {
        // Restores the root: home icon and mode icon, cleared browse path, the helper's home view
        // at index 0 and a refreshed list.
        Log.i(TAG, "GO HOME PAGE! ");
        setViewVisible(true);
        if (binding.backOperation.tvQuickSongs != null) {
            binding.backOperation.tvQuickSongs.setText(R.string.folder);
            // The global browse path is cleared together with the label. The label is overwritten
            // below with the helper's current path.
            SlidingApplication.getInstance().mCurrentBrowserPath = "";
        }
        replaceBaiduViewHelper.goHomeView();
        replaceBaiduViewHelper.toReplaceView(binding.contentLayout, replaceBaiduViewHelper.getListViews().get(0).getView());
        String currPath = replaceBaiduViewHelper.getFactoryView().getCurrPath();
        Log.i(TAG, "Back path = " + currPath);
        replaceBaiduViewHelper.getFactoryView().freshList();
        binding.backOperation.tvQuickSongs.setText(currPath);
    }

    private void setViewVisible(boolean isHome) {
        // Only the home branch refreshes the mode icon from folder_song_mode, defaulting to 3,
        // which setReModeIcon maps to the list icon.
        if (isHome) {
            //首页
            binding.backOperation.ivHome.setImageResource(R.mipmap.device_home_icon_bg);
            int list_mode = SharePreferenceUtil.getPrefInt(mContext, "folder_song_mode", 3);
            setReModeIcon(list_mode);
        } else {
            //二级菜单
            binding.backOperation.ivHome.setImageResource(R.mipmap.device_home_icon_bg);
        }
    }

    /**
     * Leaves selection mode: the operation bar returns, the count and select-all are reset, the
     * bottom bar goes back to the play layout, and the factory view is told to clear its
     * selection.
     */
    public void setViewState() {
        if (binding.backOperation.rlOperation == null) {
            return;
        }
        binding.backOperation.rlOperation.setVisibility(View.VISIBLE);
        binding.choiceCount.rlChoice.setVisibility(View.GONE);
        binding.choiceCount.cbChoiceAll.setChecked(false);
        setBottomViewVisible(0);
        binding.choiceCount.tvChoiceCount.setText("0");
        setAdapterData(false);
        if (replaceBaiduViewHelper.getFactoryView() != null) {
            replaceBaiduViewHelper.getFactoryView().btnNeverAll(false);
        }
    }

    @Override
    public void onEventMainThread(MessageToAll messageToAll) {
        super.onEventMainThread(messageToAll);
        // Messages with an empty type are ignored. cmdParam is used only by the time-position
        // case.
        String messgaeType = messageToAll.getMessage();
        if (TextUtils.isEmpty(messgaeType)) {
            return;
        }
        CmdParam cmdParam = messageToAll.getCmdParam();
        switch (messgaeType) {
            case "msg_update_player_status":
                Log.i(TAG, "ConstantServer.MSG_UPDATE_PLAYER_STATUS111");
                handler.sendEmptyMessage(UPDATE_PLAYING);
                break;
            case "msg_update_song_change":
                Log.i(TAG, "ConstantServer.MSG_UPDATE_SONG_CHANGE");
                handler.sendEmptyMessage(UPDATE_PLAY_ALL_STATE);
                break;
            case "msg_update_app_config":
                handler.sendEmptyMessage(UPDATE_CONFIG_INFO);
                break;
            case "msg_update_time_position":
                //更新进度
                currPlayTime = cmdParam.param_int1;
                total = cmdParam.param_int2;
                handler.sendEmptyMessage(UPDATE_TIME);
                break;
            case "update_owner_languger":
                //首页文字更新
                ViewUtil.updateViewLanguage(findViewById(android.R.id.content));
                break;
        }
    }

    @Override
    public void setBottomViewVisible(int type) {
        Log.i(TAG, "setBottomViewVisible  --- > visible" + type);
        // Does nothing while either bar view is missing from the binding.
        if (binding.musicBarLayout.llPlayMusic != null && binding.choiceCount.llChoice != null) {
            // Type 0 shows the play bar, type 1 the selection bar without delete, and type 2 the
            // selection bar with delete. Other values leave all three views as they were.
            switch (type) {
                case 0:
                    //播放状态
                    Log.i(TAG, "setBottomViewVisible  --- >0");
                    binding.musicBarLayout.llPlayMusic.setVisibility(View.VISIBLE);
                    binding.musicBarLayout.llChoiceBottom.setVisibility(View.GONE);
                    break;
                case 1:
                    //选择状态
                    Log.i(TAG, "setBottomViewVisible  --- >1");
                    binding.musicBarLayout.llPlayMusic.setVisibility(View.GONE);
                    binding.musicBarLayout.llChoiceBottom.setVisibility(View.VISIBLE);
                    binding.musicBarLayout.llDeleteMusic.setVisibility(View.GONE);
                    break;
                case 2:
                    //编辑状态
                    binding.musicBarLayout.llPlayMusic.setVisibility(View.GONE);
                    binding.musicBarLayout.llChoiceBottom.setVisibility(View.VISIBLE);
                    binding.musicBarLayout.llDeleteMusic.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            Log.i(TAG, "setBottomViewVisible  --- > retrun");
            return;
        }
    }

    /**
     * 播放按钮的设置
     */
    private void setViewData() {
        Log.i(TAG, "---====setViewData()====---");
        SongInfo songInfo;
        // Without a current song, nothing in the bar is changed, including progress and cover.
        songInfo = application.playSongInfo.getCurSong();
        if (songInfo == null) {
            Log.i(TAG, "setViewData: curSong is null!");
            return;
        }
        //播放按钮设置颜色
        if (application.playSongInfo.getState().equals("playing")) {
            Log.i(TAG, "set play button");
            binding.musicBarLayout.ivPlayPause.setImageResource(R.drawable.bottom_play_btn_bg);
        } else {
            Log.i(TAG, "set pause button");
            binding.musicBarLayout.ivPlayPause.setImageResource(R.drawable.bottom_pause_btn_bg);
        }
        // Shows the progress last stored from a time-position message, or 0 and 0 before any has
        // arrived.
        setSeekBarProgress();
        // Title is preferred over filename. If both are empty, the previous song name stays on
        // screen.
        if (!TextUtils.isEmpty(songInfo.title)) {
            binding.musicBarLayout.tvSongName.setText(songInfo.title);
        } else {
            if (!TextUtils.isEmpty(songInfo.filename)) {
                binding.musicBarLayout.tvSongName.setText(songInfo.filename);
            }
        }
        setSongInfo(application.playSongInfo.getCurSong());
        Log.i(TAG, "song path = " + application.playSongInfo.getSongPath());
        // The branch the code logs as local play chooses a cover. Other inputs only get the icon
        // for that input.
        if (SlidingApplication.getInstance().sysConfig.externInput == 5) {
            Log.d(TAG, "current is local play");
            if (SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                Glide.with(mContext).load(R.mipmap.bottom_usb_icon).into(binding.musicBarLayout.ivCorner);
            } else if (songInfo.isDetailed) {
                // The selected cover index must be inside albumCover. For example, coverSelect 0
                // with one entry passes because 1 >= 1, while coverSelect 1 with one entry falls
                // back to the default art.
                if (songInfo.coverSelect >= 0 && songInfo.albumCover.size() >= (songInfo.coverSelect + 1)) {
                    String picpath = songInfo.albumCover.get(songInfo.coverSelect);
                    if (!TextUtils.isEmpty(picpath)) {
                        Log.i(TAG, "song album name  = " + picpath);
                        // For these three sources an http path goes to Glide, a path containing
                        // "/" is fetched through getAlbumCover, and a bare name uses its local
                        // copy when one exists or else is fetched.
                        if (songInfo.diskUuid.equals(MusicConstant.LOCALMUSIC) || songInfo.diskUuid.equals(MusicConstant.BAIDUMUSIC) || songInfo.diskUuid.equals(MusicConstant.AIRABLE)) {
                            if (picpath.startsWith("http")) {
                                Log.i(TAG, "This is http path!");
                                Glide.with(SlidingApplication.getInstance()).load(picpath).apply(application.options).into(binding.musicBarLayout.ivCorner);
                            } else if (picpath.contains("/")) {
                                Log.i(TAG, "This is device local image path!");
                                // The result arrives in onGetPicture, which posts
                                // UPDATE_SONG_ABLUM with the local path so the image is set by the
                                // handler.
                                MsgProtocol.getInstance().getAlbumCover("", picpath, onGetPicture, null);
                            } else {
                                //应该是被存储的图片名字
                                Log.i(TAG, "This is  image name path!");
                                String local_path = MsgProtocol.getInstance().getLocalPath(songInfo.diskUuid, picpath);
                                if (!TextUtils.isEmpty(local_path)) {
                                    updateMusicBarBitmap(local_path);
                                } else {
                                    MsgProtocol.getInstance().getAlbumCover(songInfo.diskUuid, picpath, onGetPicture, null);
                                }
                            }
                        } else if (songInfo.diskUuid.equals(MusicConstant.SAMBAMUSIC)) {
                            // Samba covers are read directly over SMB through the memory cache and
                            // LoadImageCornerTask.
                            updateSmbBitmap(picpath);
                        } else {
                            String localPath = MsgProtocol.getInstance().getLocalPath(songInfo.diskUuid, picpath);
                            if (!TextUtils.isEmpty(localPath)) {
                                updateBitmap(localPath);
                            } else {
                                MsgProtocol.getInstance().getAlbumCover(songInfo.diskUuid, picpath, onGetPicture, null);
                            }
                        }
                    } else {
                        //没有为详细信息 需要去设备扫描
                        updateBitmap("no");
                    }
                } else {
                    updateBitmap("no");
                }

            } else {
                //没有为详细信息 需要去设备扫描
                updateBitmap("no");
            }
        } else {
            // Input 0 shows the SPDIF icon when devModel is 2 and the coaxial icon otherwise, 1
            // shows SPDIF and 6 shows Bluetooth. Any other value leaves the corner image
            // unchanged.
            switch (SlidingApplication.getInstance().sysConfig.externInput) {
                case 0:
                    if (SlidingApplication.getInstance().devModel == 2) {
                        Glide.with(mContext).load(R.mipmap.bottom_spdif_icon).into(binding.musicBarLayout.ivCorner);
                    } else {
                        Log.i(TAG, "current coaxial play");
                        Glide.with(mContext).load(R.mipmap.bottom_coaxial_icon).into(binding.musicBarLayout.ivCorner);
                    }
                    break;
                case 1:
                    Log.i(TAG, "current optial play");
                    Glide.with(mContext).load(R.mipmap.bottom_spdif_icon).into(binding.musicBarLayout.ivCorner);
                    break;
                case 6:
                    //蓝牙
                    Log.i(TAG, "current bluetooth play");
                    Glide.with(mContext).load(R.mipmap.bottom_bluttooth_icon).into(binding.musicBarLayout.ivCorner);
                    break;
            }
        }
    }


    /**
     * Builds the info line as "FORMAT | bits | sample rate | bit rate" from the song's stream
     * fields.
     */
    private void setSongInfo(SongInfo songInfo) {
        Log.i(TAG, "---==== setSongInfo ====---");
        //显示规则 格式 比特 采样率  比特率
        try {
            int bit_depth = songInfo.bitDepth;
            int samplerate = songInfo.samplerate;
            Log.d(TAG, "sampleRate = " + samplerate);
            Log.d(TAG, "bitDepth = " + bit_depth);
            // A positive MQA sample rate replaces the plain sample rate and later labels the
            // format MQA, unless the format starts with pcm or is dsd with more than three
            // characters.
            if (songInfo.mqaSamplerate > 0) {
                Log.d(TAG, "USE msq samplerate");
                samplerate = songInfo.mqaSamplerate;
            }
            int bitrate = songInfo.bitrate;
            Log.d(TAG, "bitrate = " + bitrate);

            String bit = songInfo.bitDepth + "Bit";
            String format = songInfo.format;
            Log.d(TAG, "format = " + format);
            // DSD-family formats are shown as 1 bit at eight times the stored rate unless bitDepth
            // is already 1. For example, 352800 becomes 2822400, which lands in the MHz branch.
            if ((format.startsWith("dsd") || format.startsWith("dst") || format.startsWith("dff")) && (bit_depth != 1)) {
                samplerate *= 8;
                bit = "1Bit";
            }
            Log.d(TAG, "sampleRate  * 8 = " + samplerate);
            if (format.startsWith("pcm")) {
                format = "PCM";
            } else if (format.startsWith("dsd") && format.length() > 3) {
                format = "DSD";
            } else if (songInfo.mqaSamplerate > 0) {
                format = "MQA";
            }
            String sampRate;
            String bit_rate;
            // Above 1,000,000 the value is shown in MHz, and from 1,001 to 999,999 in KHz.
            // Anything else, including 0, shows the unit alone with no number.
            if (samplerate > 1000000) {
                sampRate = MusicUtil2.getSingleton(this).formatRateOne(samplerate) + "MHz";
            } else if (samplerate > 1000 && samplerate < 1000000) {
                sampRate = MusicUtil2.getSingleton(this).formatRateOne(samplerate) + "KHz";
            } else {
                sampRate = "Hz";
            }
            if (bitrate > 1000000) {
                bit_rate = MusicUtil2.getSingleton(this).formatRateOne(bitrate) + "Mbps";
            } else if (bitrate > 1000 && bitrate < 1000000) {
                bit_rate = MusicUtil2.getSingleton(this).formatRateOne(bitrate) + "Kbps";
            } else {
                bit_rate = "bps";
            }
            // A PCM label is replaced by the file extension, so "song.flac" shows FLAC. A name
            // with no dot, or whose only dot is the first character, keeps PCM.
            if (format.equals("PCM") && !TextUtils.isEmpty(songInfo.filename)) {
                int lastIndex = songInfo.filename.lastIndexOf(".");
                if (lastIndex > 0) {
                    format = songInfo.filename.substring(lastIndex + 1).toUpperCase();
                }
            }
            binding.musicBarLayout.tvSongInfo.setText(format.toUpperCase() + " | " + bit + " | " + sampRate + " | " + bit_rate);
        } catch (Exception e) {
            Log.e(TAG, "setSongInfo e:" + e);
        }
    }

    /**
     * Labels the song-name field with the active external input and fills the info line with the
     * given audio text plus the sample rate, using the same range rules as setSongInfo.
     */
    private void setInputData(String audioInfo, int bits, int sampRate) {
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
                    if (SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                        binding.musicBarLayout.tvSongName.setText("USB");
                    }
                    break;
                case 6:
                    binding.musicBarLayout.tvSongName.setText(getString(R.string.bt));
                    break;
            }
            String sampRateText;
            if (sampRate > 1000000) {
                sampRateText = MusicUtil2.getSingleton(this).formatRateOne(sampRate) + "MHz";
            } else if (sampRate > 1000 && sampRate < 1000000) {
                sampRateText = MusicUtil2.getSingleton(this).formatRateOne(sampRate) + "KHz";
            } else {
                sampRateText = "Hz";
            }
            Log.i(TAG, "sampRate:" + sampRate);
            String s = audioInfo + " | " + sampRateText;
            binding.musicBarLayout.tvSongInfo.setText(s);
        }
    }

    /**
     * Shared by the next-play and add-to-playlist actions. It shows a success or failure toast for
     * the transmit status and always returns 0.
     */
    private PlayerManage.SetPlaylistCb onSetPlaylistListener = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG, "SET PLAY LIST SUCCESS");
                Toast.makeText(application, getString(R.string.successfully_added), Toast.LENGTH_SHORT).show();
            } else {
                Log.i(TAG, "SET PLAY LIST failed!");
                Toast.makeText(application, getString(R.string.fail_to_add), Toast.LENGTH_SHORT).show();
            }
            return 0;
        }
    };

    /**
     * 更新同轴光纤蓝牙图标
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
     * An empty path is ignored, "no" shows the default album art, and any other string is passed
     * to ImageLoaderUtil as the image location.
     */
    private void updateBitmap(String imageUrl) {
        Log.i(TAG, "imageUrl=" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            if (imageUrl.equals("no")) {
                Glide.with(this).load(R.mipmap.large_album_default).into(binding.musicBarLayout.ivCorner);
            } else {
                ImageLoaderUtil.getInstance().loadImage(application.getContext(), imageUrl, binding.musicBarLayout.ivCorner);
            }
        }
    }

    private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb() {
        @Override
        public int onGetPicture(String uuid, String filename, Object o, IMsgModuleConstants.TransmitStatus transmitStatus) {
            // Only a successful transfer is acted on. The file's local path is looked up and
            // posted to the handler, and an empty result leaves the cover as it was.
            if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_success){
                Log.i(TAG,"uuid:"+uuid+", filename:"+filename);
                String local_path = MsgProtocol.getInstance().getLocalPath(uuid,filename);
                Log.i(TAG, "Find album path = " + local_path);
                if (!TextUtils.isEmpty(local_path)) {
                    Message message = Message.obtain();
                    message.what = UPDATE_SONG_ABLUM;
                    message.obj = local_path;
                    handler.sendMessage(message);
                }
            }
            return 0;
        }
    };

    /**
     * A cached bitmap for this SMB path is used at once. Otherwise the default art is shown while
     * LoadImageCornerTask reads the file in the background.
     */
    private void updateSmbBitmap(String path) {
        Bitmap bitmap;
        //从缓存中读取
        bitmap = getBitmapDrawableFromMemoryCache(path);
        if (bitmap != null) {
            binding.musicBarLayout.ivCorner.setImageBitmap(bitmap);
        } else {
            //初始化默认的ICON 头像
            binding.musicBarLayout.ivCorner.setImageResource(R.mipmap.large_album_default);
            LoadImageCornerTask loadImageCornerTask = new LoadImageCornerTask(binding.musicBarLayout.ivCorner);
            loadImageCornerTask.execute(path);
        }
    }

    /**
     * Reads one image from an SMB path off the main thread and hands the decoded bitmap to the
     * target ImageView in onPostExecute.
     */
    class LoadImageCornerTask extends AsyncTask<String, Integer, Bitmap> {
        String path;
        Bitmap bitmap;
        ImageView imageView;

        public LoadImageCornerTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            path = strings[0];
            Log.i(TAG, "path=" + path);
            // An empty path returns null, which onPostExecute turns into the default album art.
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            SmbFile smbFile;
            try {
                // The stream is opened only when the path names an existing file. The
                // try-with-resources closes both streams even when decoding throws.
                smbFile = new SmbFile(path);
                if (smbFile.isFile()) {
                    if (smbFile.exists()) {
                        try (SmbFileInputStream smbFileInputStream = new SmbFileInputStream(smbFile);
                             BufferedInputStream bis = new BufferedInputStream(smbFileInputStream)) {
                            BitmapFactory.Options opts = new BitmapFactory.Options();
                            // inSampleSize 2 decodes at half width and half height, so a 1000x1000
                            // cover becomes 500x500 with a quarter of the pixels.
                            opts.inSampleSize = 2;
                            bitmap = BitmapFactory.decodeStream(bis, null, opts);
                            // Cached under the SMB path, so the next updateSmbBitmap call for the
                            // same song skips the network read.
                            addBitmapDrawableToMemoryCache(path, bitmap);
                        }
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
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Runs on the main thread after doInBackground, so setting the image here is allowed.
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

    /**
     * Sets the total first and then the position on the completed view, using the values stored by
     * the last time-position message.
     */
    private void setSeekBarProgress() {
        binding.musicBarLayout.completedView.setTotalProgress(total);
        binding.musicBarLayout.completedView.setProgress(currPlayTime);
    }

    private Bitmap getBitmapDrawableFromMemoryCache(String key) {
        // An empty key is never looked up and returns null, so callers treat it as a cache miss.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return application.mMemoryCache.get(key);
    }

    /**
     * A bitmap is stored only for a non-empty key that is not cached yet and only when it is not
     * null. The first bitmap stored for a path is kept.
     */
    private void addBitmapDrawableToMemoryCache(String key, Bitmap bitmap) {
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

}
