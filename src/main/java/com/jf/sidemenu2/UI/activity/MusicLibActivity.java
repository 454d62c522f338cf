/*
 * Runs the music library screen: a tab bar bound to a ViewPager of six library fragments (PCM,
 * DSD, all songs, album, artist, style) plus a bottom music bar. onCreate either binds a root view
 * cached on the application or inflates a new one, then initView adds listeners and tabs, and
 * initData builds the fragments and adapter and restores the last tab from preferences. Player
 * events reach onEventMainThread, which stores timing values in fields and posts message codes so
 * that handleMessage updates the music bar. Selecting a tab clears the back stack and, when the
 * client is open, resets edit state and may auto-refresh the visible fragment; onDestroy tears all
 * of this down.
 */
package com.jf.sidemenu2.UI.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.fragments.inner.fragments.TabAlbumFragment;
import com.jf.sidemenu2.UI.fragments.inner.fragments.TabArtistFragment;
import com.jf.sidemenu2.UI.fragments.inner.fragments.TabDSDFragment;
import com.jf.sidemenu2.UI.fragments.inner.fragments.TabPCMFragment;
import com.jf.sidemenu2.UI.fragments.inner.fragments.TabSongFragment;
import com.jf.sidemenu2.UI.fragments.inner.fragments.TabStyleFragment;
import com.jf.sidemenu2.adapters.MainPagerAdapter;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.ActivityMusiclibBinding;
import com.jf.sidemenu2.models.MessageEvent;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.utile.SharePreferenceUtil;
import com.jf.utile.ViewUtil;
import com.sollenex.protocol.CmdParam;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MusicLibActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message codes posted by onEventMainThread and dispatched in handleMessage, one per kind of
     * player or config event.
     */
    private static final int UPDATE_CONFIG_INFO = 0;//配置信息更新
    private static final int UPDATE_PLAYING = 1;//播放状态
    private static final int UPDATE_TIME = 2;//更新当前UI时间数据
    private static final int UPDATE_PLAY_ALL_STATE = 3;//歌曲切换后更新播放栏

    private static String TAG = "MusicLibActivity";
    private ActivityMusiclibBinding binding;

    private ArrayList<Fragment> fragments;
    private MainPagerAdapter mainPagerAdapter;
    private Context mContext;
    /**
     * String resource ids in tab order; position i here must match position i in the fragments
     * list built in initData and the case numbers in refreshAll and setFragmentView.
     */
    private int[] tabNames = {R.string.pcm,R.string.dsd, R.string.all_songs, R.string.album_art, R.string.artist, R.string.style};
    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while this activity is
     * alive.
     */
    public static MusicLibActivity instance;

    /**
     * Direct references to each page fragment, used by refreshAll and setFragmentView to act on
     * the fragment at the selected tab position.
     */
    public TabDSDFragment tabDSDFragment;
    public TabPCMFragment tabPCMFragment;
    public TabSongFragment tabSongFragment;
    public TabAlbumFragment tabAlbumFragment;
    public TabArtistFragment tabArtistFragment;
    public TabStyleFragment tabStyleFragment;

    View v;
    private Thread mThread = null;
    /**
     * Written by onEventMainThread just before UPDATE_TIME is posted and read when it is handled;
     * if two time events arrive before handling, both messages show the latest pair.
     */
    private int currPlayTime = 0;
    private int total = 0;
    /**
     * Created with the no-argument constructor while the activity is constructed, so it uses that
     * thread's looper and handleMessage runs there, where the music bar views can be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_CONFIG_INFO:

                    break;
                case UPDATE_PLAYING://获取播放状态
                    Log.i(TAG, "UPDATE_PLAYING");
                    setMusicBarPlayState();
                    break;
                case UPDATE_TIME://更新当前UI时间数据
                    setMusicBarSeekBarProgress(total, currPlayTime);
                    break;
                case UPDATE_PLAY_ALL_STATE:
                    Log.d(TAG, "RECV UPDATE_PLAY_ALL_STATE");
                    setMusicBarViewData();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(TAG, "-------onCreate()-------");
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        EdgeToEdge.enable(this);

        // A root view cached on the application is bound and reused instead of inflating a new
        // layout; onDestroy detaches it from its parent so this setContentView can attach it
        // again, because a view that still has a parent cannot be added elsewhere.
        if (SlidingApplication.getInstance().musiclibView != null) {
            Log.i(TAG, "reload view");
            binding = ActivityMusiclibBinding.bind(SlidingApplication.getInstance().musiclibView);
            setContentView(binding.getRoot());
        } else {
            binding = ActivityMusiclibBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
        }

        // Published before initView and initData run, so the static reference is available while
        // the tabs and fragments are being built.
        instance = this;
        Log.i(TAG, "-------setContentView()-------");

        mContext = this;
        // initView first adds the music bar, click listeners and plain tabs; initData then wires
        // the pager, whose setupWithViewPager rebuilds the tabs.
        initView();
        initData();
        Log.i(TAG, "-------initData-------");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "-------onResume-------");
        //修改屏幕填充模式
        if (null != binding)
            application.mToolsUtil.changeFixWindow(binding.rlParent);
    }

    private void initData() {
        Log.i(TAG, "-------initData-------1");
        fragments = new ArrayList<>();
        tabSongFragment = new TabSongFragment();
        tabAlbumFragment = new TabAlbumFragment();
        tabArtistFragment = new TabArtistFragment();
        tabStyleFragment = new TabStyleFragment();
        tabPCMFragment = new TabPCMFragment();
        tabDSDFragment = new TabDSDFragment();
        Log.i(TAG, "-------initData-------2");
        fragments.add(tabPCMFragment);
        fragments.add(tabDSDFragment);
        fragments.add(tabSongFragment);
        fragments.add(tabAlbumFragment);
        fragments.add(tabArtistFragment);
        fragments.add(tabStyleFragment);

        Log.i(TAG, "-------initData-------3");
        // The add order above fixes page positions 0 to 5 (PCM, DSD, songs, album, artist, style),
        // which every switch on the tab position relies on.
        mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(mainPagerAdapter);
        // setupWithViewPager recreates the tabs from the adapter, dropping the ones added in
        // initView, so the titles are set again below; getTabAt(i) relies on the adapter holding
        // at least tabNames.length pages.
        binding.tbMenu.setupWithViewPager(binding.viewPager);
        for (int i = 0; i < tabNames.length; i++) {
            binding.tbMenu.getTabAt(i).setText(tabNames[i]);
        }
        // Only onTabSelected does work; unselect and reselect are ignored, so tapping the current
        // tab again neither pops the back stack nor refreshes.
        binding.tbMenu.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //切换界面 退回到根界面
                int count = getFragmentManager().getBackStackEntryCount();//获取返回栈数量
                // Pops one entry per back stack entry counted on the platform fragment manager,
                // returning that stack to its root page before the new tab is shown.
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        getFragmentManager().popBackStack();
                    }
                }
                //点击更新选中tab的数据
                Log.i(TAG, "onTabSelected happen change! client open = " + application.clientOpen);
                // Refreshing and the MessageEvent(0) broadcast happen only while
                // application.clientOpen is true; otherwise the tab switches with no data update.
                if (application.clientOpen) {
                    refreshFragment();
                    EventBus.getDefault().post(new MessageEvent(0));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        Log.i(TAG, "-------initData-------4");
        // Restores the tab saved by refreshAll, defaulting to position 1 (the DSD tab) when
        // nothing has been stored yet.
        int index = SharePreferenceUtil.getPrefInt(mContext, "tabpageindex", 1);
        Log.i(TAG, "Last page index = " + index);
        binding.viewPager.setCurrentItem(index);
    }

    private void initView() {
        addMusicBar(binding.rlParent);//添加播放底栏
        binding.inTitleLayout.ivClose.setOnClickListener(this);
        binding.inTitleLayout.btnClose.setOnClickListener(this);
        binding.inTitleLayout.tvSettingTitle.setVisibility(View.GONE);
        binding.inTitleLayout.rlSearchSong.setVisibility(View.VISIBLE);
        binding.inTitleLayout.rlSearchSong.setOnClickListener(this);
        binding.btnScan.setOnClickListener(this);
        // A failure while adding tabs is only logged, so the screen still opens; initData rebuilds
        // the tabs from the adapter anyway.
        try {
            for (int i = 0; i < tabNames.length; i++) {
                binding.tbMenu.addTab(binding.tbMenu.newTab().setText(tabNames[i]));
            }
        } catch (Exception e) {
            Log.e(TAG, "initTab e:" + e);
        }

    }

    /**
     * setFragmentView must run first so the edit selections are cleared before refreshAll decides
     * whether to reload the list.
     */
    private void refreshFragment() {
        Log.i(TAG, "------refreshFragment-----");
        setFragmentView();
        refreshAll();
    }

    private void refreshAll() {
        //自动加载
        if (binding.tbMenu == null)
            return;
        // Position of the selected tab, which is also saved to "tabpageindex" so the next onCreate
        // reopens this page; -1 when no tab is selected, which matches no case below.
        int index = binding.tbMenu.getSelectedTabPosition();
        Log.i(TAG, "refreshAll select = " + index);
        //记住当前tab界面
        SharePreferenceUtil.setPrefInt(mContext, "tabpageindex", index);
        // Every case follows the same rule: if application.refresh is set, the fragment only gets
        // setRefreshState(false); otherwise, if needUpdate is true and isFirstInit is false,
        // needUpdate is cleared and a swipe auto-refresh is started. Example: refresh=false,
        // needUpdate=true, isFirstInit=false starts one refresh, and selecting the tab again does
        // nothing until needUpdate is set once more. A null fragment returns without saving
        // anything else.
        switch (index) {
            case 0:
                if (tabPCMFragment == null)
                    return;
                Log.i(TAG, "tabPCMFragment.needUpdate = " + tabPCMFragment.needUpdate);
                Log.i(TAG, "tabPCMFragment.isFirstInit = " + tabPCMFragment.isFirstInit + "   application.refresh=" + application.refresh);
                if (application.refresh) {
                    Log.i(TAG, "pcm need refresh music db");
                    tabPCMFragment.setRefreshState(false);
                } else if (tabPCMFragment.needUpdate && !tabPCMFragment.isFirstInit) {
                    Log.i(TAG, " tabPCMFragment -- >auto refresh song list");
                    tabPCMFragment.isFirstInit = false;
                    tabPCMFragment.needUpdate = false;
                    tabPCMFragment.setRefreshState(true);
                    tabPCMFragment.binding.swipeRefreshLayout.autoRefresh();
                }
                break;
            case 1:
                if (tabDSDFragment == null)
                    return;
                Log.i(TAG, "tabDSDFragment.needUpdate = " + tabDSDFragment.needUpdate);
                Log.i(TAG, "tabDSDFragment.isFirstInit = " + tabDSDFragment.isFirstInit + "   application.refresh=" + application.refresh);
                if (application.refresh) {
                    Log.i(TAG, "dsd need refresh music db");
                    tabDSDFragment.setRefreshState(false);
                    } else if (tabDSDFragment.needUpdate && !tabDSDFragment.isFirstInit) {
                    Log.i(TAG, " tabDSDFragment -- >auto refresh song list");
                    tabDSDFragment.isFirstInit = false;
                    tabDSDFragment.needUpdate = false;
                    tabDSDFragment.setRefreshState(true);
                    tabDSDFragment.binding.swipeRefreshLayout.autoRefresh();
                }
                break;
            case 2:
                if (tabSongFragment == null)
                    return;
                Log.i(TAG, "tabSongFragment.needUpdate = " + tabSongFragment.needUpdate);
                Log.i(TAG, "tabSongFragment.isFirstInit = " + tabSongFragment.isFirstInit + "   application.refresh=" + application.refresh);
                if (application.refresh) {
                    Log.i(TAG, "song need refresh music db");
                    tabSongFragment.setRefreshState(false);
                } else if (tabSongFragment.needUpdate && !tabSongFragment.isFirstInit) {
                    Log.i(TAG, " tabSongFragment -- >auto refresh song list");
                    tabSongFragment.isFirstInit = false;
                    tabSongFragment.needUpdate = false;
                    tabSongFragment.setRefreshState(true);
                    tabSongFragment.binding.swipeRefreshLayout.autoRefresh();
                }
                break;
            case 3:
                if (tabAlbumFragment == null)
                    return;
                Log.i(TAG, "tabAlbumFragment.needUpdate = " + tabAlbumFragment.needUpdate);
                Log.i(TAG, "tabAlbumFragment.isFirstInit = " + tabAlbumFragment.isFirstInit);
                if (application.refresh) {
                    Log.i(TAG, "album need refresh music db");
                    tabAlbumFragment.setRefreshState(false);
                } else if (tabAlbumFragment.needUpdate && !tabAlbumFragment.isFirstInit) {
                    tabAlbumFragment.isFirstInit = false;
                    tabAlbumFragment.needUpdate = false;
                    tabAlbumFragment.setRefreshState(true);
                    tabAlbumFragment.binding.swipeRefreshLayout.autoRefresh();
                }
                break;
            case 4:
                if (tabArtistFragment == null)
                    return;
                Log.i(TAG, "tabArtistFragment.needUpdate = " + tabArtistFragment.needUpdate);
                Log.i(TAG, "tabArtistFragment.isFirstInit = " + tabArtistFragment.isFirstInit + "   application.refresh=" + application.refresh);
                if (application.refresh) {
                    Log.i(TAG, "artist need refresh music db");
                    tabArtistFragment.setRefreshState(false);
                } else if (tabArtistFragment.needUpdate && !tabArtistFragment.isFirstInit) {
                    Log.i(TAG, " tabArtistFragment -- >auto refresh song list");
                    tabArtistFragment.isFirstInit = false;
                    tabArtistFragment.needUpdate = false;
                    tabArtistFragment.setRefreshState(true);
                    tabArtistFragment.binding.swipeRefreshLayout.autoRefresh();
                }
                break;
            case 5:
                if (tabStyleFragment == null)
                    return;
                Log.i(TAG, "tabStyleFragment.needUpdate = " + tabStyleFragment.needUpdate);
                Log.i(TAG, "tabStyleFragment.isFirstInit = " + tabStyleFragment.isFirstInit + "   application.refresh=" + application.refresh);
                if (application.refresh) {
                    Log.i(TAG, "style need refresh music db");
                    tabStyleFragment.setRefreshState(false);
                } else if (tabStyleFragment.needUpdate && !tabStyleFragment.isFirstInit) {
                    Log.i(TAG, " tabStyleFragment -- >auto refresh song list");
                    tabStyleFragment.isFirstInit = false;
                    tabStyleFragment.needUpdate = false;
                    tabStyleFragment.setRefreshState(true);
                    tabStyleFragment.binding.swipeRefreshLayout.autoRefresh();
                }
                break;
        }
    }

    /**
     * Clears the application-wide edit selections, then calls setViewState(true) on the fragment
     * at the selected position; the style tab uses setRecyclerState(true) instead. It is called
     * from refreshFragment, finish and onEvent with message 4.
     */
    public void setFragmentView() {
        //清空选中的编辑数据
        application.editSongs.clear();
        application.classifyNames.clear();
        if (binding.tbMenu == null)
            return;

        Log.i(TAG, "-------setFragmentView--------tbMenu select =  " + binding.tbMenu.getSelectedTabPosition());
        switch (binding.tbMenu.getSelectedTabPosition()) {
            case 0:
                tabPCMFragment.setViewState(true);
                break;
            case 1:
                tabDSDFragment.setViewState(true);
                break;
            case 2:
                tabSongFragment.setViewState(true);
                break;
            case 3:
                tabAlbumFragment.setViewState(true);
                break;
            case 4:
                tabArtistFragment.setViewState(true);
                break;
            case 5:
                tabStyleFragment.setRecyclerState(true);
                break;
        }
    }


    /**
     * The exit animation is applied after super.finish(), then the shared edit lists are cleared
     * and the selected fragment's view state is reset, so no edit selection leaks to the next
     * screen.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
        application.editSongs.clear();
        application.classifyNames.clear();
        setFragmentView();
    }

    /**
     * Teardown order: the adapter drops its fragments, the pager loses its adapter, the tab
     * listeners and tabs are removed, and the cached root view is detached from its parent so a
     * later onCreate can reuse it.
     */
    @Override
    protected void onDestroy() {
        if (mainPagerAdapter != null) {
            Log.i(TAG, "removeAllFragments");
            mainPagerAdapter.removeAllFragments();
            mainPagerAdapter = null;
        }
        if (binding.viewPager != null) {
            Log.i(TAG, "setAdapter(null)");
            binding.viewPager.setAdapter(null);
        }
        if (binding.tbMenu != null) {
            Log.i(TAG, "removeAllTabs");
            binding.tbMenu.clearOnTabSelectedListeners();
            binding.tbMenu.removeAllTabs();
        }
        if (SlidingApplication.getInstance().musiclibView != null) {
            if (SlidingApplication.getInstance().musiclibView.getParent() != null) {
                ((ViewGroup) SlidingApplication.getInstance().musiclibView.getParent()).removeView(SlidingApplication.getInstance().musiclibView);
            }
        }
        // binding is nulled here, so no code after this point may touch views through it.
        binding = null;
        super.onDestroy();
        // Pending handler messages are dropped after super.onDestroy(), and the static instance is
        // cleared last.
        if (null != handler) handler.removeCallbacksAndMessages(null);
        instance = null;
    }

    /**
     * Message 4 resets the edit selections and the selected fragment's view and stops there; every
     * other value is passed on to setBottomViewVisible.
     */
    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        Log.i(TAG, "onEvent----");
        if (event.getMessage() == 4) {
            //清空选中的编辑数据
            application.editSongs.clear();
            application.classifyNames.clear();
            setFragmentView();
            return;
        }
        setBottomViewVisible(event.getMessage());
    }

    @Override
    public void onClick(View v) {
        // Both close controls finish the activity; the scan and search screens are started only
        // when their static instance is null, so a second copy is not stacked on a live one.
        switch (v.getId()) {
            case R.id.btn_close:
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_scan:
                if (null == ScanFolderActivity.instance)
                    startActivity(new Intent(this, ScanFolderActivity.class));
                break;
            case R.id.rl_search_song:
                Log.i(TAG, "You click rl_search_song");
                // Search is ignored while the client is not open, and otherwise opens
                // SearchActivity with extra "type" set to 1.
                if (!SlidingApplication.getInstance().clientOpen) return;
                if (null == SearchActivity.instance) {
                    Intent intent = new Intent(this, SearchActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Runs on the main thread for each MessageToAll broadcast; a null or empty message string is
     * ignored, and the other strings are mapped to handler codes or handled inline.
     */
    @Override
    public void onEventMainThread(MessageToAll messageToAll) {
        super.onEventMainThread(messageToAll);
        String msgReceive = messageToAll.getMessage();
        if (TextUtils.isEmpty(msgReceive)) {
            return;
        }
        CmdParam cmdParam = messageToAll.getCmdParam();
        switch (msgReceive) {
            case "msg_update_app_config": {
                handler.sendEmptyMessage(UPDATE_CONFIG_INFO);
                break;
            }
            case "msg_update_player_status": {
                Log.i(TAG, "ConstantServer.MSG_UPDATE_PLAYER_STATUS111");
                handler.sendEmptyMessage(UPDATE_PLAYING);
                break;
            }
            case "msg_update_time_position": {
                // param_int1 is taken as the current play position and param_int2 as the total
                // length, stored before UPDATE_TIME is posted so that the handler reads this pair.
                currPlayTime = cmdParam.param_int1;
                total = cmdParam.param_int2;
                handler.sendEmptyMessage(UPDATE_TIME);
                break;
            }
            case "msg_update_song_change": {
                Log.i(TAG, "ConstantServer.MSG_UPDATE_SONG_CHANGE");
                handler.sendEmptyMessage(UPDATE_PLAY_ALL_STATE);
                break;
            }
            case "update_owner_languger": {
                //更新界面语言
                ViewUtil.updateViewLanguage(findViewById(android.R.id.content));
                for (int i = 0; i < tabNames.length; i++) {
                    binding.tbMenu.getTabAt(i).setText(tabNames[i]);
                }
                break;
            }

        }

    }
}
