/*
 * Browses a OneDrive account inside a music-player activity and keeps a bottom player bar in sync
 * with the playback device. When no refresh token is stored, a WebView shows the login page and
 * the authorization code from the redirect is exchanged for tokens. Both login paths post
 * ONEDRIVE_LOGIN_ROOT to the main-thread handler, and ReplaceOneDriveViewHelper then loads the
 * root folder "/". Folder views form a stack that back navigation pops. Long-pressing a list
 * enters a selection mode whose bar adds the picked songs to the playlist or a song sheet. Player
 * events arrive through onEventMainThread, become handler messages and redraw the play button,
 * progress and album cover.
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
import com.jf.utile.ReplaceOneDriveViewHelper;
import com.jf.utile.SharePreferenceUtil;
import com.jf.utile.ViewUtil;
import com.sollenex.OneDriveApi.OneDriveApi;
import com.sollenex.OneDriveApi.TokenInfo;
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
 * Acts as the click listener for every button wired in initView and dispatches on the view id in
 * onClick.
 */
public class OnedriveNetDiskActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "OnedriveNetDiskActivity";
    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while this activity is
     * alive; the helper callback for the mode icon reaches the activity through it.
     */
    public static OnedriveNetDiskActivity instance;
    private static final int UPDATE_PLAY_ALL_STATE = 3;
    private static final int UPDATE_TIME = 2;
    private static final int UPDATE_PLAYING = 1;
    private ReplaceOneDriveViewHelper replaceOneDriveViewHelper;
    private static final int UPDATE_CONFIG_INFO = 0;
    private static final int ONEDRIVE_LOGIN_ROOT = 4;
    /**
     * Playback position and duration from the last "msg_update_time_position" event; both stay 0
     * until the first event, and setSeekBarProgress reads them.
     */
    private int currPlayTime = 0;
    private int total = 0;
    private Context mContext;

    private ActivityNetdiskBinding binding;
    private SureDialog sureDialog;

    @Override
    public void  onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "------onCreate------");
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        EdgeToEdge.enable(this);
        binding = ActivityNetdiskBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Log.i(TAG,  "------setContentView------");
        instance = this;
        mContext = this;
        Log.i(TAG,  "------initView------");
        initView();
        initData();
        Log.i(TAG, "------onCreate end------");
    }

    private void initData() {
        // The stored refresh token alone decides the start screen. An empty value (the default)
        // shows the web login; any other value skips it and asks the handler to open the root
        // folder.
        String onedrivenetdiskfreshtoken = SharePreferenceUtil.getPrefString(mContext, "onedrivenetdiskfreshtoken", "");
        if (TextUtils.isEmpty(onedrivenetdiskfreshtoken)) {
            Log.i(TAG, "Show onedrive login dialog! ");
            binding.rlLogin.setVisibility(View.VISIBLE);
            binding.mainContent.setVisibility(View.GONE);
            loadLoginPage();
        } else {
            Log.i(TAG, "onedrive_token found");
            binding.rlLogin.setVisibility(View.GONE);
            binding.mainContent.setVisibility(View.VISIBLE);
            binding.rlTop.setVisibility(View.VISIBLE);
            // The handler is a field initializer, so it already exists when onCreate runs; posting
            // instead of calling directly lets the root folder load after onCreate returns.
            if (handler != null) {
                handler.sendEmptyMessage(ONEDRIVE_LOGIN_ROOT);
            }
        }

        // Runs on both paths so the player bar shows the current song even while the login page is
        // up.
        setViewData();
    }

    private AddSongSheetPopupWindow addSongSheetPopupWindow;
    /**
     * Reused buffer: each action clears it and copies application.editSongs into it, so the
     * playlist call and the popup get their own list rather than the shared selection.
     */
    private ArrayList<SongInfo> addSongList = new ArrayList<>();

    private void initView() {
        binding.inTitleLayout.tvSettingTitle.setText("OneDrive");
        binding.backOperation.ivLogout.setVisibility(View.VISIBLE);
        binding.backOperation.ivLogout.setOnClickListener(this);

        binding.backOperation.ivHome.setOnClickListener(this);
        binding.backOperation.ivMode.setOnClickListener(this);
        binding.backOperation.ivBack.setOnClickListener(this);
        binding.choiceCount.llChoice.setOnClickListener(this);
        binding.choiceCount.tvCancel.setOnClickListener(this);

        // title layout
        binding.inTitleLayout.btnClose.setOnClickListener(this);

        // bottom music layout
        binding.musicBarLayout.llPlayMusic.setOnClickListener(this);
        binding.musicBarLayout.llNextPlay.setOnClickListener(this);
        binding.musicBarLayout.llAddPlaylist.setOnClickListener(this);
        binding.musicBarLayout.llAddManage.setOnClickListener(this);
        binding.musicBarLayout.rlCompleted.setOnClickListener(this);
        binding.musicBarLayout.btnPlayList.setOnClickListener(this);

        binding.inTitleLayout.ivClose.setOnClickListener(this);

        binding.inTitleLayout.btnClose.setVisibility(View.GONE);

        // The helper owns the folder views inside mainContent and reports back through these
        // callbacks: long press, checkbox count, list/grid mode and the current path shown in the
        // top label.
        replaceOneDriveViewHelper = new ReplaceOneDriveViewHelper(mContext, binding.mainContent, new ReplaceOneDriveViewHelper.Callback() {
            @Override
            public void longClick(RecyclerView parent, int size) {
                callBackLongClick(parent, size);
            }

            @Override
            public void oneBoxClick(int num, ArrayList<SongInfo> selectList) {
                callBackOneClick(num, selectList);
            }

            @Override
            public void setReModeIcon(int mode) {
                // Goes through the static instance; it refers to this activity because onCreate
                // sets it before initView runs.
                OnedriveNetDiskActivity.instance.setReModeIcon(mode);
            }

            @Override
            public void setCurrPath(String path) {
                Log.i(TAG, "Current browser path = " + path);
                binding.backOperation.tvQuickSongs.setText(path);
            }
        });
    }

    /**
     * Number of items in the list that was long-pressed; "select all" in onClick shows this as the
     * count.
     */
    private int fileSizes = 0;

    /**
     * Enters selection mode: shakes the list, resets the count and the select-all box, swaps the
     * operation bar for the choice bar and switches the bottom bar to state 1.
     */
    private void callBackLongClick(RecyclerView parent, int size) {
        // Acts only while the operation bar is visible, i.e. when not already in selection mode,
        // so a second long press does nothing.
        if (binding.backOperation.rlOperation.getVisibility() == View.VISIBLE) {
            fileSizes = size;
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.shage_x);//加载动画
            animation.reset();
            animation.setFillAfter(true);//true表示控件的停留在动画结束的位置
            parent.startAnimation(animation);
            binding.choiceCount.tvChoiceCount.setText("0");
            setAdapterData(false);
            binding.backOperation.rlOperation.setVisibility(View.GONE);
            binding.choiceCount.rlChoice.setVisibility(View.VISIBLE);
            //底部“播放全部”界面隐藏
            setBottomViewVisible(1);
        }
    }

    /**
     * Updates the selected count and flips the select-all label and checkbox to match. Example: 3
     * of 3 selected shows "cancel choice" and ticks the box; 2 of 3 shows "choice all" unticked.
     */
    private void callBackOneClick(int num, ArrayList<SongInfo> selectList) {
        Log.i(TAG, " num = " + num);
        binding.choiceCount.tvChoiceCount.setText("" + num);
        // With an empty list only the count is updated; otherwise 0 == 0 would wrongly switch the
        // label to "cancel choice".
        if (selectList.size() == 0) {
            return;
        }
        if (num == selectList.size()) {
            binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
            binding.choiceCount.cbChoiceAll.setChecked(true);
        } else {
            binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
            binding.choiceCount.cbChoiceAll.setChecked(false);
        }
    }

    /**
     * Mode 3 picks the list icon and any other value the grid icon; setViewVisible reads the
     * stored mode with 3 as the default.
     */
    private void setReModeIcon(int mode) {
        if (mode == 3) {
            binding.backOperation.ivMode.setImageResource(R.mipmap.icon_list_mode);
        } else {
            binding.backOperation.ivMode.setImageResource(R.mipmap.icon_grid_mode);
        }
    }

    /**
     * Only the select-all checkbox and its label change here; the adapter's own selection is
     * changed through the factory view calls in onClick and setViewState.
     */
    public void setAdapterData(boolean bl) {
        if (bl) {
            binding.choiceCount.cbChoiceAll.setChecked(true);
            binding.choiceCount.tvChoiceAll.setText(R.string.cancel_choice);
        } else {
            binding.choiceCount.cbChoiceAll.setChecked(false);
            binding.choiceCount.tvChoiceAll.setText(R.string.choice_all);
        }
    }

    /**
     * Configures the WebView for the login page and loads the URL stored under "onedriveloginurl".
     * Called at start when no token exists and again after logout.
     */
    private void loadLoginPage() {
        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);//可以支持缩放
        webSettings.setLoadWithOverviewMode(true);
        binding.webview.setInitialScale(250);//初次加载的比例
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);//加载图片
        webSettings.setDefaultTextEncodingName("utf-8");
        binding.webview.requestFocus();
        // The login result is detected from page loads: the sign-in flow ends on a localhost
        // redirect whose query carries the authorization code.
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                Log.i(TAG, "onPageFinished, url = " + url);
                if (url.startsWith("http://localhost/?code=")) {
                    //截取
                    String onedrive_code = url.substring(23);
                    Log.d(TAG, "Code = " + onedrive_code);
                    if (!TextUtils.isEmpty(onedrive_code)) {
                        //这里解决回调2次的问题
                        if(System.currentTimeMillis() - lastCodeTime < 200){
                            Log.i(TAG, "repeast msg lost!");
                            return;
                        }
                        lastCodeTime = System.currentTimeMillis();
                        // Exchanges the code for tokens. On success the login panel is hidden and
                        // the browser shown, and the tokens are saved before the root-folder
                        // message is posted.
                        OneDriveApi.getInstance().getAccessToken(onedrive_code, new MyCallback<TokenInfo>() {
                            @Override
                            public void onSuccess(TokenInfo result) {
                                Log.d(TAG, "getAccessToken onSuccess!");

                                binding.rlLogin.setVisibility(View.GONE);
                                binding.mainContent.setVisibility(View.VISIBLE);
                                binding.rlTop.setVisibility(View.VISIBLE);
                                binding.backOperation.ivLogout.setVisibility(View.VISIBLE);
                                Log.d(TAG, "type = " + result.getToken_type());
                                String a_token = result.getAccess_token();
                                String f_token = result.getRefresh_token();
                                // The refresh token saved here is the key initData checks next
                                // time, so later launches skip the login page.
                                SharePreferenceUtil.setPrefString(mContext, "onedrivenetdiskaccesstoken", a_token);
                                SharePreferenceUtil.setPrefString(mContext, "onedrivenetdiskfreshtoken", f_token);
                                if (handler != null) {
                                    handler.sendEmptyMessage(ONEDRIVE_LOGIN_ROOT);
                                }
                            }

                            @Override
                            public void onFailure(Call<TokenInfo> call, Throwable t) {
                                super.onFailure(call, t);
                                Log.d(TAG, "getAccessToken FAIELD!");
                            }
                        });
                    } else {
                        Log.d(TAG, "Code is empty!");
                    }
                }
            }
        });
        // An empty stored URL is still passed to loadUrl; the redirect check above is the only way
        // out of the login screen.
        binding.webview.loadUrl(SharePreferenceUtil.getPrefString(mContext, "onedriveloginurl", ""));
    }

    /**
     * Time of the last accepted authorization code, used by the 200 ms duplicate check.
     */
    private long lastCodeTime = 0;

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "-------onResume-------");
        if (binding != null) {
            application.mToolsUtil.changeFixWindow(binding.rlParent);
        }
    }

    @Override
    public void onEvent(MessageEvent msg) {
        super.onEvent(msg);
        Log.i(TAG, "onEvent----");
        // Message 4 clears the shared selection (editSongs and classifyNames); every other value
        // is a bottom-bar state passed to setBottomViewVisible.
        if (msg.getMessage() == 4) {
            application.editSongs.clear();
            application.classifyNames.clear();
        } else {
            setBottomViewVisible(msg.getMessage());
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
    }

    @Override
    protected void onDestroy() {
        // The shared baiduView may still be attached to a parent layout here; it is detached so
        // this activity's views don't keep holding it.
        if (SlidingApplication.getInstance().baiduView != null) {
            ((ViewGroup)(SlidingApplication.getInstance().baiduView.getParent())).removeView(SlidingApplication.getInstance().baiduView);
            Log.i(TAG, "activity removeView");
        }
        super.onDestroy();
        if (handler != null) {
            // Drops pending handler messages so no queued update touches the binding after the
            // activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        // Clearing the static reference stops callbacks from reaching a destroyed activity through
        // it.
        instance = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close || id == R.id.iv_close) {
            finish();
        } else if (id == R.id.btn_play_list) {
            Log.i(TAG, "----CLICK  R.id.btn_play_list");
            // Rapid repeat taps are ignored so the fragment isn't shown twice.
            if (ClickUtil.isFastDoubleClick(application)) {
                return;
            }
            // The play-list sheet is a single shared fragment; if it is still attached it is
            // removed first so show() does not add it a second time.
            if (application.mPlayListBottomDialogFragment != null) {
                if (application.mPlayListBottomDialogFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().remove(application.mPlayListBottomDialogFragment).commit();
                }
                application.mPlayListBottomDialogFragment.show(getSupportFragmentManager(), "PlayListBottomDialogFragment");
            }
        } else if (id == R.id.rl_completed) {
            Log.i(TAG, "----CLICK  R.id.iv_play_pause");
            MsgProtocol.getInstance().mediaPlayPause(null);
        } else if (id == R.id.ll_add_manage) {
            Log.i(TAG, "You click add to sheet");
            if (ClickUtil.isFastDoubleClick(application)) {
                return;
            }
            // Copies the current selection into the reusable buffer before building the song-sheet
            // popup from it.
            addSongList.clear();
            addSongList.addAll(application.editSongs);
            // A new popup is built for each tap; the activity is its dismiss listener.
            addSongSheetPopupWindow = new AddSongSheetPopupWindow(this, addSongList);
            addSongSheetPopupWindow.setOnDismissListener(this);
            addSongSheetPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.ll_add_playlist) {
            Log.i(TAG, "You click add to playlist");
            if (ClickUtil.isFastDoubleClick(application)) {
                return;
            }
            // Only selected songs (editSongs) are sent. With none selected but some classify names
            // set, it still leaves selection mode below; with neither it shows a toast and stays.
            if (application.editSongs.size() > 0) {
                addSongList.clear();
                addSongList.addAll(application.editSongs);
                // The result arrives asynchronously in onSetPlaylistListener, which shows the
                // success or failure toast.
                MsgProtocol.getInstance().addToCurrentPlaylist(0, addSongList, onSetPlaylistListener);
            } else {
                if (application.classifyNames.size() <= 0) {
                    Toast.makeText(application, R.string.no_songs_selected, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Leaves selection mode right after the request is sent, without waiting for its
            // result.
            setViewState();
            setBottomViewVisible(0);
        } else if (id == R.id.ll_next_play) {
            Log.i(TAG, "You click next play!");
            if (ClickUtil.isFastDoubleClick(application)) {
                return;
            }
            Log.i(TAG, "application.editSongs.size()" + application.editSongs.size());
            // Same selection rules as "add to playlist", but the songs are inserted after the
            // current song instead of appended.
            if (application.editSongs.size() > 0) {
                addSongList.clear();
                addSongList.addAll(application.editSongs);
                Log.i(TAG, "Insert to play list SIZE = " + application.curPlaylist.size());
                SongInfo curSong = application.playSongInfo.getCurSong();
                Log.i(TAG, "Insert to play list songname = " + (curSong == null ? null : curSong.filename) + " --- track = " + (curSong == null ? null : curSong.track));
                // New songs go right after the current song. If the current song is at index 4 in
                // curPlaylist, insertion starts at 5.
                // With no current song, insertion starts at 0.
                int index = curSong == null ? -1 : application.mToolsUtil.getIndex(application.curPlaylist,
                        curSong.filename,
                        curSong.track);
                Log.i(TAG, "Insert to play list index = " + (index+1));
                MsgProtocol.getInstance().insertToCurrentPlaylist(0, index + 1, addSongList, onSetPlaylistListener);
            } else {
                if (application.classifyNames.size() <= 0) {
                    Toast.makeText(application, R.string.no_songs_selected, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            setViewState();
            setBottomViewVisible(0);
        } else if (id == R.id.ll_play_music) {
            startActivity(new Intent(this, PlayMusicActivity.class));
        } else if (id == R.id.iv_home) {
            Log.i(TAG, "You press home btn!");
            finish();
        } else if (id == R.id.iv_logout) {
            // Logout goes through a confirmation dialog; the work happens in its onConfirm.
            showSureDlg();
        } else if (id == R.id.iv_mode) {
            Log.i(TAG, "You press mode btn!");
            // Toggles list/grid in the current folder view; the new icon comes back through the
            // helper's setReModeIcon callback.
            if (replaceOneDriveViewHelper != null && replaceOneDriveViewHelper.getFactoryView() != null) {
                replaceOneDriveViewHelper.getFactoryView().setListMode();
            }
        } else if (id == R.id.ll_choice) {
            // The checkbox state decides the direction: checked means clear all and show 0,
            // unchecked means select all and show fileSizes from the last long press. Both
            // branches call btnSelectAll on the factory view.
            if (binding.choiceCount.cbChoiceAll.isChecked()) {
                binding.choiceCount.cbChoiceAll.setChecked(false);
                binding.choiceCount.tvChoiceCount.setText("0");
                setAdapterData(false);
                if (replaceOneDriveViewHelper != null) {
                    replaceOneDriveViewHelper.getFactoryView().btnSelectAll();
                }
            } else {
                binding.choiceCount.cbChoiceAll.setChecked(true);
                binding.choiceCount.tvChoiceCount.setText("" + fileSizes);
                setAdapterData(true);
                if (replaceOneDriveViewHelper != null) {
                    replaceOneDriveViewHelper.getFactoryView().btnSelectAll();
                }
            }
        } else if (id == R.id.tv_cancel) {
            Log.i(TAG, "You press home btn!");
            // Cancel leaves selection mode and restores the operation bar.
            setViewState();
        } else if(id == R.id.iv_back){
            Log.i(TAG, "Click iv_back!");
            // The back arrow shares its logic with onBackListener, which first leaves selection
            // mode and otherwise goes one folder up.
            onBackListener();
        }
    }

    /**
     * The dialog is built once and reused, so its texts and listener are set only on the first
     * call.
     */
    private void showSureDlg() {
        if (sureDialog != null) {
            sureDialog.show();
        } else {
            sureDialog = new SureDialog(mContext);
            sureDialog.setMessage(getString(R.string.logout_tip));
            sureDialog.setCancelText(getString(R.string.cancel));
            sureDialog.setConfirmText(getString(R.string.ok));
            sureDialog.setOnClickListener (new SureDialog.OnClickListener () {
                @Override
                public void onCancel (View view) {
                    Log.i(TAG, "Dlg onCancel");
                }

                @Override
                public void onConfirm (View view) {
                    // Removing and flushing the WebView cookies means the login page reloads
                    // without the previous session.
                    CookieManager.getInstance().removeAllCookies(null);
                    CookieManager.getInstance().flush();
                    Log.i(TAG, "Logout Dlg onConfirm");
                    // Emptying both tokens makes initData show the login page on the next launch.
                    SharePreferenceUtil.setPrefString(mContext, "onedrivenetdiskfreshtoken", "");
                    SharePreferenceUtil.setPrefString(mContext, "onedrivenetdiskaccesstoken", "");
                    // The helper is sent to its home state and its view removed before the login
                    // panel is shown and reloaded.
                    replaceOneDriveViewHelper.homePreFile();
                    replaceOneDriveViewHelper.removeView();
                    binding.backOperation.ivLogout.setVisibility(View.GONE);
                    binding.rlLogin.setVisibility(View.VISIBLE);
                    binding.mainContent.setVisibility(View.GONE);
                    loadLoginPage();
                }
            });
            sureDialog.show();
        }
    }

    /**
     * Returns true only when it closed selection mode. Otherwise it goes up one folder through
     * baiduViewBack and returns false whatever that step did.
     */
    public boolean onBackListener(){
        if(binding.choiceCount.rlChoice != null && binding.choiceCount.rlChoice.getVisibility() == View.VISIBLE){
            setViewState();
            return true;
        }
        baiduViewBack();
        return false;
    }

    /**
     * Back navigation over the helper's view stack. The return value tells whether the press was
     * handled: false for an empty stack, true for each other handled case.
     */
    private boolean baiduViewBack() {
        int size = replaceOneDriveViewHelper.getListViews().size();
        Log.i(TAG, "baiduViewBack -->size = " + size);
        // An empty stack means no folder has been opened, for example while the login page is
        // shown.
        if (size == 0) {
            return false;
        }else if(binding.choiceCount.rlChoice.getVisibility() == View.VISIBLE){
            setViewState();
            return true;
        } else if (size == 1) {
            Log.i(TAG, "GO home page!");
            goHome();
            Log.i(TAG, "show roor tips------>");
            Toast.makeText(application, R.string.root_dir_tip, Toast.LENGTH_SHORT).show();
            return true;
        } else if (size > 1) {
            // Pops the top folder and then shows the new top. Example: with 3 views, backPreFile
            // leaves 2 and index 1 is put back into contentLayout, refreshed and its path shown.
            replaceOneDriveViewHelper.backPreFile();
            int length = replaceOneDriveViewHelper.getListViews().size();
            replaceOneDriveViewHelper.toReplaceView(binding.contentLayout,
                    replaceOneDriveViewHelper.getListViews().get(length - 1).getView());
            String path = replaceOneDriveViewHelper.getFactoryView().getCurrPath();
            Log.i(TAG, "Back path = " + path);
            replaceOneDriveViewHelper.getFactoryView().freshList();
            binding.backOperation.tvQuickSongs.setText(path);
            return true;
        }
        return false;
    }

    /**
     * Resets the browser to the first view on the stack and clears the shared browser path.
     */
    public void goHome() {
        Log.i(TAG, "GO HOME PAGE! ");
        setViewVisible(true);
        if (binding.backOperation.tvQuickSongs != null) {
            binding.backOperation.tvQuickSongs.setText(R.string.folder);
            SlidingApplication.getInstance().mCurrentBrowserPath = "";
        }
        replaceOneDriveViewHelper.goHomeView();
        // Index 0 is the first folder on the stack, so this needs at least one view; baiduViewBack
        // calls it only with exactly one.
        replaceOneDriveViewHelper.toReplaceView(binding.contentLayout, replaceOneDriveViewHelper.getListViews().get(0).getView());
        String path = replaceOneDriveViewHelper.getFactoryView().getCurrPath();
        Log.i(TAG, "Back path = " + path);
        replaceOneDriveViewHelper.getFactoryView().freshList();
        // Overwrites the folder label set above with the root view's actual path.
        binding.backOperation.tvQuickSongs.setText(path);
    }

    /**
     * isHome also restores the list/grid icon from the stored mode (default 3); both branches set
     * the same home icon.
     */
    private void setViewVisible(boolean isHome) {
        if (isHome) {
            binding.backOperation.ivHome.setImageResource(R.mipmap.device_home_icon_bg);
            int mode = SharePreferenceUtil.getPrefInt(mContext, "folder_song_mode", 3);
            setReModeIcon(mode);
        } else {
            binding.backOperation.ivHome.setImageResource(R.mipmap.device_home_icon_bg);
        }
    }

    /**
     * Leaves selection mode: operation bar back, choice bar hidden, count and checkbox cleared,
     * bottom bar to normal, and the factory view told to drop its selection.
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
        // The factory view can be null before any folder is loaded, for example on the login
        // screen.
        if(replaceOneDriveViewHelper.getFactoryView() != null){
            replaceOneDriveViewHelper.getFactoryView().btnNeverAll(false);
        }
    }



    /**
     * Created on the thread that constructs the activity, the main thread, so every case here may
     * touch views. Events and network callbacks post here instead of touching views directly.
     */
    private Handler handler = new Handler() {
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A "playing" state shows the play-button drawable and any other state the pause
                // drawable, matching setViewData.
                case UPDATE_PLAYING:
                    Log.i(TAG, "UPDATE_PLAYING");
                    if (application.playSongInfo.getState().equals("playing")) {
                        binding.musicBarLayout.ivPlayPause.setImageResource(R.drawable.bottom_play_btn_bg);
                    } else {
                        binding.musicBarLayout.ivPlayPause.setImageResource(R.drawable.bottom_pause_btn_bg);
                    }
                    break;
                // Redraws progress from the currPlayTime and total fields set by the time-position
                // event.
                case UPDATE_TIME:
                    setSeekBarProgress();
                    break;
                case UPDATE_PLAY_ALL_STATE:
                    Log.d(TAG, "RECV UPDATE_PLAY_ALL_STATE");
                    setViewData();
                    break;
                // Opens the OneDrive root "/" in files_layout inside contentLayout; posted after a
                // stored token is found or a login succeeds.
                case ONEDRIVE_LOGIN_ROOT:
                    Log.i(TAG, "RECV ONEDRIVE_LOGIN_ROOT MSG");
                    setViewVisible(false);
                    replaceOneDriveViewHelper.toReplaceView(binding.contentLayout, R.layout.files_layout, "/", 0);
                    break;
                // msg.obj holds a local image path resolved by onGetPicture.
                case UPDATE_SONG_ABLUM:
                    Log.i(TAG, "RECV UPDATE_SONG_ABLUM MSG");
                    String album_path = (String) msg.obj;
                    updateBitmap(album_path);
                    break;
            }
        }
    };

    /**
     * Message code for a fetched album cover; it must differ from the other codes handled above.
     */
    private static final int UPDATE_SONG_ABLUM = 5;
    @Override
    public void onEventMainThread(MessageToAll msg) {
        super.onEventMainThread(msg);
        String message = msg.getMessage();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        CmdParam param = msg.getCmdParam();
        switch (message) {
            case "msg_update_app_config":
                handler.sendEmptyMessage(UPDATE_CONFIG_INFO);
                break;
            case "update_owner_languger":
                ViewUtil.updateViewLanguage(findViewById(android.R.id.content));
                break;
            case "msg_update_player_status":
                Log.i(TAG, "ConstantServer.MSG_UPDATE_PLAYER_STATUS111");
                handler.sendEmptyMessage(UPDATE_PLAYING);
                break;
            case "msg_update_time_position":
                // param_int1 is the current position and param_int2 the total; they are stored
                // before the redraw message so the handler sees both.
                currPlayTime = param.param_int1;
                total = param.param_int2;
                handler.sendEmptyMessage(UPDATE_TIME);
                break;
            // A song change redraws the whole player bar: title, format info, progress and cover.
            case "msg_update_song_change":
                Log.i(TAG, "ConstantServer.MSG_UPDATE_SONG_CHANGE");
                handler.sendEmptyMessage(UPDATE_PLAY_ALL_STATE);
                break;
        }
    }

    @Override
    public void setBottomViewVisible(int state) {
        Log.i(TAG, "setBottomViewVisible  --- > visible" + state);
        if (binding.musicBarLayout.llPlayMusic == null || binding.choiceCount.llChoice == null) {
            Log.i(TAG, "setBottomViewVisible  --- > retrun");
            return;
        }
        //0是正常，1是选择歌曲，2是删除歌曲
        switch (state) {
            case 0:
                Log.i(TAG, "setBottomViewVisible  --- >0");
                binding.musicBarLayout.llPlayMusic.setVisibility(View.VISIBLE);
                binding.musicBarLayout.llChoiceBottom.setVisibility(View.GONE);
                break;
            case 1:
                Log.i(TAG, "setBottomViewVisible  --- >1");
                binding.musicBarLayout.llPlayMusic.setVisibility(View.GONE);
                binding.musicBarLayout.llChoiceBottom.setVisibility(View.VISIBLE);
                binding.musicBarLayout.llDeleteMusic.setVisibility(View.GONE);
                break;
            case 2:
                binding.musicBarLayout.llPlayMusic.setVisibility(View.GONE);
                binding.musicBarLayout.llChoiceBottom.setVisibility(View.VISIBLE);
                binding.musicBarLayout.llDeleteMusic.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Fills the bottom player bar from application.playSongInfo: play/pause icon, progress, title,
     * format line and the corner image. Nothing changes when no song is current.
     */
    private void setViewData() {
        Log.i(TAG, "---====setViewData()====---");
        SongInfo current = application.playSongInfo.getCurSong();
        if (current == null) {
            Log.i(TAG, "setViewData: curSong is null!");
            return;
        }
        //判断是播放还是暂停状态
        if (application.playSongInfo.getState().equals("playing")) {
            Log.i(TAG, "set play button");
            binding.musicBarLayout.ivPlayPause.setImageResource(R.drawable.bottom_play_btn_bg);
        } else {
            Log.i(TAG, "set pause button");
            binding.musicBarLayout.ivPlayPause.setImageResource(R.drawable.bottom_pause_btn_bg);
        }
        // Progress uses the last stored time values, which are 0 until a time event arrives.
        setSeekBarProgress();
        //设置歌曲名
        if (TextUtils.isEmpty(current.title)) {
            if (!TextUtils.isEmpty(current.filename)) {
                binding.musicBarLayout.tvSongName.setText(current.filename);
            }
        } else {
            binding.musicBarLayout.tvSongName.setText(current.title);
        }

        setSongInfo(application.playSongInfo.getCurSong());
        Log.i(TAG, "song path = " + application.playSongInfo.getSongPath());
        // Input 5 is the local-play source; any other input shows only a source icon for inputs 0,
        // 6 and 1.
        if (SlidingApplication.getInstance().sysConfig.externInput == 5) {
            Log.d(TAG, "current is local play");
            if (SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                Glide.with(mContext).load(R.mipmap.bottom_usb_icon).into(binding.musicBarLayout.ivCorner);
            } else {
                if (current.isDetailed) {
                    // coverSelect must index an existing entry. Example: coverSelect 2 needs
                    // albumCover.size() of at least 3; otherwise the default cover is shown.
                    if (current.coverSelect >= 0 && current.albumCover.size() >= current.coverSelect + 1) {
                        String albumName = current.albumCover.get(current.coverSelect);
                        if (!TextUtils.isEmpty(albumName)) {
                            Log.i(TAG, "song album name  = " + albumName);
                            // For local, Baidu and Airable songs the cover name decides the
                            // source: an http URL, a device path, or a bare image name.
                            if (current.diskUuid.equals(MusicConstant.LOCALMUSIC) || current.diskUuid.equals(MusicConstant.BAIDUMUSIC)
                                    || current.diskUuid.equals(MusicConstant.AIRABLE)) {
                                // Remote covers are loaded directly by Glide with the app's shared
                                // options.
                                if(albumName.startsWith("http")){
                                    Log.i(TAG, "This is http path!");
                                    Glide.with(SlidingApplication.getInstance()).load(albumName).apply(application.options).
                                            into(binding.musicBarLayout.ivCorner);
                                }else if(albumName.contains("/")){
                                    Log.i(TAG, "This is device local image path!");
                                    MsgProtocol.getInstance().getAlbumCover("", albumName, onGetPicture, null);
                                }else{
                                    Log.i(TAG, "This is  image name path!");
                                    String path = MsgProtocol.getInstance().getLocalPath(current.diskUuid, albumName);
                                    if(!TextUtils.isEmpty(path)){
                                        updateMusicBarBitmap(path);
                                    }else{
                                        MsgProtocol.getInstance().getAlbumCover(current.diskUuid, albumName, onGetPicture, null);
                                    }
                                }
                            } else if (current.diskUuid.equals(MusicConstant.SAMBAMUSIC)) {
                                updateSmbBitmap(albumName);
                            } else {
                                String path = MsgProtocol.getInstance().getLocalPath(current.diskUuid, albumName);
                                if (!TextUtils.isEmpty(path)) {
                                    updateBitmap(path);
                                } else {
                                    MsgProtocol.getInstance().getAlbumCover(current.diskUuid, albumName, onGetPicture, null);
                                }
                            }
                        } else {
                            // The string "no" is the marker updateBitmap maps to the default album
                            // image.
                            updateBitmap("no");
                        }
                    } else {
                        updateBitmap("no");
                    }
                } else {
                    updateBitmap("no");
                }
            }
        } else {
            // Input 0 shows the S/PDIF icon on device model 2 and the coaxial icon otherwise;
            // inputs without a case keep the current image.
            switch (SlidingApplication.getInstance().sysConfig.externInput) {
                case 0:
                    if (SlidingApplication.getInstance().devModel == 2) {
                        Glide.with(mContext).load(R.mipmap.bottom_spdif_icon).into(binding.musicBarLayout.ivCorner);
                    } else {
                        Log.i(TAG, "current coaxial play");
                        Glide.with(mContext).load(R.mipmap.bottom_coaxial_icon).into(binding.musicBarLayout.ivCorner);
                    }
                    break;
                case 6:
                    Log.i(TAG, "current bluetooth play");
                    Glide.with(mContext).load(R.mipmap.bottom_bluttooth_icon).into(binding.musicBarLayout.ivCorner);
                    break;
                case 1:
                    Log.i(TAG, "current optial play");
                    Glide.with(mContext).load(R.mipmap.bottom_spdif_icon).into(binding.musicBarLayout.ivCorner);
                    break;
            }
        }
    }

    /**
     * Shared result callback for append and insert playlist requests: a toast for success or
     * failure, always returning 0.
     */
    private PlayerManage.SetPlaylistCb onSetPlaylistListener = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus transmitStatus) {
            if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_success) {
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
     * Runs when an album-cover request finishes; on success it resolves the local file and posts
     * it to the handler, so the ImageView is changed on the main thread whatever thread calls
     * back.
     */
    private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb() {
        @Override
        public int onGetPicture(String uuid, String filename, Object o, IMsgModuleConstants.TransmitStatus transmitStatus) {
            if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG, "uuid:" + uuid + ", filename:" + filename);
                // The uuid and filename given back are the ones used to request the cover, so they
                // find the cached file.
                String albumPath = MsgProtocol.getInstance().getLocalPath(uuid, filename);
                Log.i(TAG, "Find album path = " + albumPath);
                // Nothing is posted when no local path is found, so the current image stays.
                if (!TextUtils.isEmpty(albumPath)) {
                    Message msg = Message.obtain();
                    msg.what = UPDATE_SONG_ABLUM;
                    msg.obj = albumPath;
                    handler.sendMessage(msg);
                }
            }
            return 0;
        }
    };

    /**
     * Builds the "FORMAT | bits | sample rate | bit rate" line for the player bar. Any exception,
     * such as a null format, is logged and leaves the previous text.
     */
    private void setSongInfo(SongInfo song) {
        Log.i(TAG, "---==== setSongInfo ====---");
        try {
            int bitdepth = song.bitDepth;//位深
            int sampleRate = song.samplerate;//采样率
            Log.d(TAG, "sampleRate = " + sampleRate);
            Log.d(TAG, "bitDepth = " + bitdepth);
            // A positive MQA rate replaces the plain sample rate and later labels the format "MQA"
            // unless it is PCM or DSD.
            if (song.mqaSamplerate > 0) {
                Log.d(TAG, "USE msq samplerate");
                sampleRate = song.mqaSamplerate;
            }
            int bitrate = song.bitrate;
            Log.d(TAG, "bitrate = " + bitrate);
            int bitDepth = song.bitDepth;
            String bitinfo = "" + bitDepth + "Bit";
            String format = song.format;
            Log.d(TAG, "format = " + format);
            // DSD-family formats with a bit depth other than 1 have their rate multiplied by 8 and
            // shown as 1 bit. Example: 352800 becomes 2822400, above 1000000, so it gets the MHz
            // unit.
            if (format.startsWith("dsd") || format.startsWith("dst") || format.startsWith("dff")) {
                if (bitdepth != 1) {
                    sampleRate = sampleRate * 8;
                    bitinfo = "1Bit";
                }
            }

            Log.d(TAG, "sampleRate  * 8 = " + sampleRate);
            // Checked in order: pcm, then dsd longer than 3 characters, then MQA; the first match
            // sets the label and other formats keep their raw string.
            if (format.startsWith("pcm")) {
                format = "PCM";
            } else if (format.startsWith("dsd") && format.length() > 3) {
                format = "DSD";
            } else if (song.mqaSamplerate > 0) {
                format = "MQA";
            }

            String strInfo;//采样率

            // Rates above 1000000 use MHz and rates between 1000 and 1000000 use KHz, both numbers
            // formatted by MusicUtil2; any other value shows only "Hz".
            if (sampleRate > 1000000) {
                strInfo = MusicUtil2.getSingleton(this).formatRateOne(sampleRate) + "MHz";
            } else if (sampleRate > 1000 && sampleRate < 1000000) {
                strInfo = MusicUtil2.getSingleton(this).formatRateOne(sampleRate) + "KHz";
            } else {
                strInfo = "Hz";
            }

            String strRate;//比特率

            if (bitrate > 1000000) {
                strRate = MusicUtil2.getSingleton(this).formatRateOne(bitrate) + "Mbps";
            } else if (bitrate > 1000 && bitrate < 1000000) {
                strRate = MusicUtil2.getSingleton(this).formatRateOne(bitrate) + "Kbps";
            } else {
                strRate = "bps";
            }

            // PCM is replaced by the file extension. Example: "track.flac" gives "FLAC"; a name
            // without a dot after its first character stays "PCM".
            if (format.equals("PCM") && !TextUtils.isEmpty(song.filename)) {
                int index = song.filename.lastIndexOf(".");
                if (index > 0) {
                    format = song.filename.substring(index + 1).toUpperCase();
                }
            }

            // The format is uppercased here too, so raw formats such as "dsf" are shown in
            // capitals.
            binding.musicBarLayout.tvSongInfo.setText(format.toUpperCase() + " | " + bitinfo + " | " + strInfo + " | " + strRate);
        } catch (Exception e) {
            Log.e(TAG, "setSongInfo e:" + e);
        }
    }

    /**
     * Shows the external input's name and a "bits | rate" line; the rate uses the same MHz/KHz/Hz
     * thresholds as setSongInfo.
     */
    private void setInputData(String bitinfo, int sampBit, int sampRate) {
        if (binding.musicBarLayout.tvSongName != null && binding.musicBarLayout.tvSongInfo != null) {
            Log.d(TAG, "sysConfig.externInput = " + SlidingApplication.getInstance().sysConfig.externInput);
            // Input 5 sets the name only when USB audio to PC is on; inputs without a case keep
            // the current name.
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
            String strRate;
            if (sampRate > 1000000) {
                strRate = MusicUtil2.getSingleton(this).formatRateOne(sampRate) + "MHz";
            } else if (sampRate > 1000 && sampRate < 1000000) {
                strRate = MusicUtil2.getSingleton(this).formatRateOne(sampRate) + "KHz";
            } else {
                strRate = "Hz";
            }
            Log.i(TAG, "sampRate:" + sampRate);

            String info = bitinfo + " | " + strRate;
            binding.musicBarLayout.tvSongInfo.setText(info);
        }
    }

    /**
     * Sets the corner icon for the external input; input 5 changes it only when USB audio to PC is
     * on.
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
     * An empty URL changes nothing, "no" shows the bundled default cover, and any other value goes
     * to ImageLoaderUtil.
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

    /**
     * Samba covers are cached in the application's memory cache keyed by their path.
     */
    private void updateSmbBitmap(String path) {
        Bitmap bitmap = getBitmapDrawableFromMemoryCache(path);
        if (bitmap != null) {
            binding.musicBarLayout.ivCorner.setImageBitmap(bitmap);
        } else {
            binding.musicBarLayout.ivCorner.setImageResource(R.mipmap.large_album_default);
            new LoadImageCornerTask(binding.musicBarLayout.ivCorner).execute(path);
        }
    }

    /**
     * Sets the total before the position, both from the last time event.
     */
    private void setSeekBarProgress() {
        binding.musicBarLayout.completedView.setTotalProgress(total);
        binding.musicBarLayout.completedView.setProgress(currPlayTime);
    }

    /**
     * An empty key returns null, which callers treat as a cache miss.
     */
    private Bitmap getBitmapDrawableFromMemoryCache(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return application.mMemoryCache.get(key);
    }

    /**
     * Stores only non-empty keys, non-null bitmaps and keys not yet present, so the first bitmap
     * stored for a path is kept.
     */
    private void addBitmapDrawableToMemoryCache(String key, Bitmap drawable) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (getBitmapDrawableFromMemoryCache(key) != null) {
            return;
        }
        if (drawable == null) {
            return;
        }
        application.mMemoryCache.put(key, drawable);
    }

    /**
     * Reads one image from a Samba path off the main thread and shows it in the ImageView it was
     * built with.
     */
    class LoadImageCornerTask extends AsyncTask<String, Integer, Bitmap> {
        ImageView imageView;
        String path;
        Bitmap bitmap;

        public LoadImageCornerTask(ImageView mIvCorner) {
            this.imageView = mIvCorner;
        }

        /**
         * Runs on the AsyncTask worker thread; an empty path returns null without touching the
         * network.
         */
        @Override
        protected Bitmap doInBackground(String... args) {
            path = args[0];
            Log.i(TAG, "path=" + path);
            if (TextUtils.isEmpty(path))
                return null;
            try {
                SmbFile smblFile = new SmbFile(path);
                // Only existing regular files are read; a directory or missing file leaves the
                // bitmap null.
                if (smblFile.isFile() && smblFile.exists()) {
                    try (SmbFileInputStream in = new SmbFileInputStream(smblFile);
                         BufferedInputStream buf = new BufferedInputStream(in)) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inSampleSize 2 decodes at half width and half height, a quarter of the
                        // pixels, which is enough for the small corner image.
                        options.inSampleSize = 2;
                        bitmap = BitmapFactory.decodeStream(buf, null, options);
                        // The decoded bitmap is cached under its Samba path so updateSmbBitmap
                        // finds it next time without reading the share.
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

            // Errors above are only printed, so failures return null and onPostExecute shows the
            // default cover.
            return bitmap;
        }

        /**
         * Runs on the main thread, so the ImageView can be updated here directly.
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // No view was given, so there is nothing to update.
            if (imageView == null) {
                return;
            }
            if (result != null) {
                imageView.setImageBitmap(result);
            } else {
                // 设置默认图片
                imageView.setImageResource(R.mipmap.large_album_default);
            }
        }
    }
}
