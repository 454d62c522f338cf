/*
 * Builds and drives a tabbed music library screen. Nine tab fragments go into a pager, the tab
 * strip is labelled from string resources, and the last selected page is restored from
 * preferences. Refreshes start from EventBus messages and tab selection and flow into
 * refreshFragment, which resets the selected tab's view state and then decides whether that tab
 * reloads, using its needUpdate and isFirstInit flags and the shared application.refresh flag. A
 * worker thread checks the scan state before initDbData runs through mHandler, and the
 * UPDATE_DB_INFO case compares the application's database list with stored records to set
 * application.refresh. Tab positions must line up across tabNames, the fragments list and every
 * switch in this class.
 */
package com.jf.sidemenu2.UI.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.fragments.inner.fragments.TabAlbumFragment;
import com.jf.sidemenu2.UI.fragments.inner.fragments.TabArtistFragment;
import com.jf.sidemenu2.UI.fragments.inner.fragments.TabDSDFragment;
import com.jf.sidemenu2.UI.fragments.inner.fragments.TabFolderFragment;
import com.jf.sidemenu2.UI.fragments.inner.fragments.TabNetDiskFragment;
import com.jf.sidemenu2.UI.fragments.inner.fragments.TabPCMFragment;
import com.jf.sidemenu2.UI.fragments.inner.fragments.TabSongFragment;
import com.jf.sidemenu2.UI.fragments.inner.fragments.TabSongSheetListFragment;
import com.jf.sidemenu2.UI.fragments.inner.fragments.TabStyleFragment;
import com.jf.sidemenu2.adapters.MainPagerAdapter;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.DbInfoDao;
import com.jf.sidemenu2.interfaces.SongDao;
import com.jf.sidemenu2.models.DbInfoDaoImpl;
import com.jf.sidemenu2.models.MessageEvent;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.SongDaoImpl;
import com.jf.sidemenu2.widget.DialogThridUtils;
import com.jf.sidemenu2.widget.SlidingTabLayout;
import com.jf.sidemenu2.widget.SlidingViewPager;
import com.jf.utile.SharePreferenceUtil;
import com.sollenex.protocol.DbInfoParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */
public class HomeFragment extends Fragment implements TabHost.OnTabChangeListener{

    private static String TAG = HomeFragment.class.getSimpleName();

    View rootView;
    private SlidingApplication application;
    /**
     * Both DAOs are created in onCreateView and have onStop called on them in onDestroy.
     */
    private SongDao songDaoImpl;
    private DbInfoDao dbInfoDaoImpl;
    private MainPagerAdapter mainPagerAdapter;
    public SlidingTabLayout tbMenu;
    private SlidingViewPager viewPager;
    private ArrayList<Fragment> fragments;
    public TabSongSheetListFragment tabSongSheetListFragment;
    public TabFolderFragment tabFolderFragment;
    public TabSongFragment tabSongFragment;
    public TabAlbumFragment tabAlbumFragment;
    public TabArtistFragment tabArtistFragment;
    public TabStyleFragment tabStyleFragment;
    public TabPCMFragment tabPCMFragment;
    public TabDSDFragment tabDSDFragment;
    public TabNetDiskFragment tabNetDiskFragment;
    /**
     * Tab label resources by position: 0 playlists, 1 folder, 2 PCM, 3 DSD, 4 all songs, 5 album,
     * 6 artist, 7 style, 8 net disk. No switch below has a case 8, so the net disk tab is never
     * refreshed by this class.
     */
    private int[] tabNames = {R.string.playlist_management, R.string.folder, R.string.pcm, R.string.dsd, R.string.all_songs, R.string.album_art,

            R.string.artist, R.string.style,R.string.netdisk};
    /**
     * Interrupted and reset to null by stopThread, which stopAllThreat calls during onDestroy.
     */
    private Thread mThread = null;
    /**
     * The message code that mHandler checks to compare application.dbList with stored database
     * records.
     */
    private static final int UPDATE_DB_INFO = 6;
    /**
     * Set to false each time mHandler handles UPDATE_DB_INFO.
     */
    private boolean isFirstScan = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are inflated before initView and initData look them up. EventBus registration
        // comes last, so event handlers, which dereference the tab fragment fields, cannot run
        // before those fields exist.
        rootView = inflater.inflate(R.layout.tabs_viewpager_layout, container, false);
        application = SlidingApplication.getInstance();
        dbInfoDaoImpl = new DbInfoDaoImpl();

        songDaoImpl = new SongDaoImpl();
        initView();
        initData();
        // onCreateView can run again for the same instance while it is still registered, because
        // unregistering happens only in onDestroy. Registering twice would make EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs the scan state query on a new thread. If a scan is in progress it only logs and
     * returns, so nothing refreshes. Otherwise it posts initDbData through mHandler, so the UI
     * work runs on the handler's looper and not on the worker.
     */
    private void getScanStateInit() {
        Log.i(TAG,"getScanStateInit()");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isScan = application.mToolsUtil.getScanState(getActivity());
                if(isScan) {
                    Log.i(TAG,"scan...");
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        initDbData();
                    }
                });
            }
        }).start();
    }

    /**
     * Clears the shared edit selection and classify names and flags eight tabs (all but net disk)
     * as needing an update. It does this before refreshFragment so that refreshAll sees needUpdate
     * set for the current tab.
     */
    public void initDbData() {
        Log.i(TAG,"initDbData()");
        application.editSongs.clear();
        application.classifyNames.clear();

        setUpdateState();

        refreshFragment();
    }

    /**
     * Interrupts the tracked thread and clears the field, so a second call does nothing.
     */
    public void stopThread() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    /**
     * Returns 0 when tbMenu is still null, that is before onCreateView has run initView.
     */
    public int getCurTabIndex() {
        int cur = 0;
        if (tbMenu != null) {
            cur = tbMenu.getSelectedTabPosition();
        }
        return cur;
    }

    /**
     * 初始化tab
     */
    private void initView() {
        // Adds one tab per label. Any exception is only logged, so a bad layout leaves the tab
        // strip partly built and the fragment continues. initData later reapplies the texts by
        // index.
        tbMenu = (SlidingTabLayout) rootView.findViewById(R.id.tb_menu);
        viewPager = (SlidingViewPager) rootView.findViewById(R.id.viewPager);
        try {
            for (int i = 0; i < tabNames.length; i++) {
                tbMenu.addTab(tbMenu.newTab().setText(tabNames[i]));
            }
        } catch (Exception e) {
            Log.e(TAG, "initTab e:" + e);
        }
    }


    /**
     * The order matters: setFragmentView clears shared selections and resets the selected tab's
     * view before refreshAll decides whether that tab reloads.
     */
    private void refreshFragment() {
        setFragmentView();
        refreshAll();
    }

    /**
     * First saves the selected index under "tabpageindex", which initData reads back on the next
     * start, then acts on the selected tab only. Example: at position 2 with application.refresh
     * true, PCM gets setRefreshState(false) and the method returns with needUpdate still set. With
     * refresh false, needUpdate true and isFirstInit false, the flags are cleared and
     * setRefreshState(true) runs. A position of 8, or -1 when nothing is selected, matches no
     * case.
     */
    private void refreshAll() {
        int select = tbMenu.getSelectedTabPosition();
        Log.i(TAG,"refreshAll select = " + select);
        SharePreferenceUtil.setPrefInt(getContext(),"tabpageindex",select);
        switch (select) {
            case 0:
                if (tabSongSheetListFragment == null) {
                    return;
                }
                Log.i(TAG,"tabSongSheetListFragment.needUpdate = " + tabSongSheetListFragment.needUpdate);
                Log.i(TAG,"tabSongSheetListFragment.isFirstInit = " + tabSongSheetListFragment.isFirstInit);
                // The playlist tab does not look at application.refresh. It reloads through
                // initAllData only when flagged and past its first init.
                if (tabSongSheetListFragment.needUpdate && !tabSongSheetListFragment.isFirstInit) {
                    tabSongSheetListFragment.isFirstInit = false;
                    tabSongSheetListFragment.needUpdate = false;
                    tabSongSheetListFragment.initAllData();
                }
                break;
            case 1:
                if (tabFolderFragment == null) {
                    return;
                }
                Log.i(TAG,"tabFolderFragment.needUpdate = " + tabFolderFragment.needUpdate);
                Log.i(TAG,"tabFolderFragment.isFirstInit = " + tabFolderFragment.isFirstInit);
                // The folder tab checks needUpdate alone, ignoring isFirstInit and
                // application.refresh. It reloads by entering refresh state and calling
                // getServerList.
                if (tabFolderFragment.needUpdate ) {
                    tabFolderFragment.isFirstInit = false;
                    tabFolderFragment.needUpdate = false;
                    tabFolderFragment.setRefreshState(true);
                    tabFolderFragment.getServerList();
                }
                break;
            case 2:
                if (tabPCMFragment == null) {
                    return;
                }
                Log.i(TAG,"tabPCMFragment.needUpdate = " + tabPCMFragment.needUpdate);
                Log.i(TAG,"tabPCMFragment.isFirstInit = " + tabPCMFragment.isFirstInit+"   application.refresh="+application.refresh);
                // When application.refresh is set, the tab is told setRefreshState(false) and the
                // method returns before the flags change, so the pending needUpdate survives for a
                // later pass. Tabs 3 to 7 repeat this check.
                if (application.refresh){
                    Log.i(TAG, "pcm need refresh music db");
                    tabPCMFragment.setRefreshState(false);
                    return;
                }

                // An automatic reload needs a pending update and a tab that has already done its
                // first init. Clearing needUpdate here stops the same update from firing again on
                // the next tab selection.
                if (tabPCMFragment.needUpdate && !tabPCMFragment.isFirstInit) {
                    Log.i(TAG, " tabPCMFragment -- >auto refresh song list");
                    tabPCMFragment.isFirstInit = false;
                    tabPCMFragment.needUpdate = false;
                    tabPCMFragment.setRefreshState(true);
                }
                break;
            case 3:
                if (tabDSDFragment == null) {
                    return;
                }
                Log.i(TAG,"tabDSDFragment.needUpdate = " + tabDSDFragment.needUpdate);
                Log.i(TAG,"tabDSDFragment.isFirstInit = " + tabDSDFragment.isFirstInit+"   application.refresh="+application.refresh);
                if (application.refresh){
                    Log.i(TAG, "dsd need refresh music db");
                    tabDSDFragment.setRefreshState(false);
                    return;
                }

                if (tabDSDFragment.needUpdate && !tabDSDFragment.isFirstInit) {
                    Log.i(TAG, " tabDSDFragment -- >auto refresh song list");
                    tabDSDFragment.isFirstInit = false;
                    tabDSDFragment.needUpdate = false;
                    tabDSDFragment.setRefreshState(true);
                }
                break;
            case 4:
                if (tabSongFragment == null) {
                    return;
                }
                Log.i(TAG,"tabSongFragment.needUpdate = " + tabSongFragment.needUpdate);
                Log.i(TAG,"tabSongFragment.isFirstInit = " + tabSongFragment.isFirstInit+"   application.refresh="+application.refresh);
                if (application.refresh){
                    Log.i(TAG, "song need refresh music db");
                    tabSongFragment.setRefreshState(false);
                    return;
                }

                if (tabSongFragment.needUpdate && !tabSongFragment.isFirstInit) {
                    Log.i(TAG, " tabSongFragment -- >auto refresh song list");
                    tabSongFragment.isFirstInit = false;
                    tabSongFragment.needUpdate = false;
                    tabSongFragment.setRefreshState(true);
                }
                break;
            case 5:
                if (tabAlbumFragment == null) {
                    return;
                }
                Log.i(TAG,"tabAlbumFragment.needUpdate = " + tabAlbumFragment.needUpdate);
                Log.i(TAG,"tabAlbumFragment.isFirstInit = " + tabAlbumFragment.isFirstInit);
                // The album, artist and style cases follow the same pattern as PCM: refresh state
                // false when application.refresh is set, otherwise reload only if flagged and past
                // first init.
                if (application.refresh){
                    Log.i(TAG, "album need refresh music db");
                    tabAlbumFragment.setRefreshState(false);
                    return;
                }
                if (tabAlbumFragment.needUpdate && !tabAlbumFragment.isFirstInit) {
                    tabAlbumFragment.isFirstInit = false;
                    tabAlbumFragment.needUpdate = false;
                    tabAlbumFragment.setRefreshState(true);
                }
                break;
            case 6:
                if (tabArtistFragment == null) {
                    return;
                }
                Log.i(TAG,"tabArtistFragment.needUpdate = " + tabArtistFragment.needUpdate);
                Log.i(TAG,"tabArtistFragment.isFirstInit = " + tabArtistFragment.isFirstInit+"   application.refresh="+application.refresh);
                if (application.refresh){
                    Log.i(TAG, "artist need refresh music db");
                    tabArtistFragment.setRefreshState(false);
                    return;
                }
                if (tabArtistFragment.needUpdate && !tabArtistFragment.isFirstInit) {
                    Log.i(TAG, " tabArtistFragment -- >auto refresh song list");
                    tabArtistFragment.isFirstInit = false;
                    tabArtistFragment.needUpdate = false;
                    tabArtistFragment.setRefreshState(true);
                }
                break;
            case 7:
                if (tabStyleFragment == null) {
                    return;
                }
                Log.i(TAG,"tabStyleFragment.needUpdate = " + tabStyleFragment.needUpdate);
                Log.i(TAG,"tabStyleFragment.isFirstInit = " + tabStyleFragment.isFirstInit+"   application.refresh="+application.refresh);
                if (application.refresh){
                    Log.i(TAG, "style need refresh music db");
                    tabStyleFragment.setRefreshState(false);
                    return;
                }
                if (tabStyleFragment.needUpdate && !tabStyleFragment.isFirstInit) {
                    Log.i(TAG, " tabStyleFragment -- >auto refresh song list");
                    tabStyleFragment.isFirstInit = false;
                    tabStyleFragment.needUpdate = false;
                    tabStyleFragment.setRefreshState(true);
                }
                break;
        }
    }

    /**
     * Called after songs finish loading. Unlike refreshAll, it ignores needUpdate and isFirstInit
     * and forces the current classification tab (positions 2 to 7) to reload unless
     * application.refresh is set. Positions 0 and 1 only get a null check, and no preference is
     * written.
     */
    private void refreshClassify() {
        int select = tbMenu.getSelectedTabPosition();
        Log.i(TAG,"refreshClassify select = " + select);
        switch (select) {
            case 0:
                if (tabSongSheetListFragment == null) {
                    return;
                }
                break;
            case 1:
                if (tabFolderFragment == null) {
                    return;
                }
                break;
            case 2:
                if (tabPCMFragment == null) {
                    return;
                }
                Log.i(TAG,"tabPCMFragment.needUpdate = " + tabPCMFragment.needUpdate);
                Log.i(TAG,"tabPCMFragment.isFirstInit = " + tabPCMFragment.isFirstInit+"   application.refresh="+application.refresh);
                if (application.refresh){
                    Log.i(TAG, " need refresh music db");
                    tabPCMFragment.setRefreshState(false);
                    return;
                }
                // Example: at position 4 with application.refresh false, tabSongFragment has both
                // flags cleared and setRefreshState(true) called, even if isFirstInit was still
                // true.
                tabPCMFragment.isFirstInit = false;
                tabPCMFragment.needUpdate = false;
                tabPCMFragment.setRefreshState(true);
                break;
            case 3:
                if (tabDSDFragment == null) {
                    return;
                }
                Log.i(TAG,"tabDSDFragment.needUpdate = " + tabDSDFragment.needUpdate);
                Log.i(TAG,"tabDSDFragment.isFirstInit = " + tabDSDFragment.isFirstInit+"   application.refresh="+application.refresh);
                if (application.refresh){
                    Log.i(TAG, " need refresh music db");
                    tabDSDFragment.setRefreshState(false);
                    return;
                }
                tabDSDFragment.isFirstInit = false;
                tabDSDFragment.needUpdate = false;
                tabDSDFragment.setRefreshState(true);
                break;
            case 4:
                if (tabSongFragment == null) {
                    return;
                }
                Log.i(TAG,"tabSongFragment.needUpdate = " + tabSongFragment.needUpdate);
                Log.i(TAG,"tabSongFragment.isFirstInit = " + tabSongFragment.isFirstInit+"   application.refresh="+application.refresh);
                if (application.refresh){
                    Log.i(TAG, " need refresh music db");
                    tabSongFragment.setRefreshState(false);
                    return;
                }
                tabSongFragment.isFirstInit = false;
                tabSongFragment.needUpdate = false;
                tabSongFragment.setRefreshState(true);
                break;
            case 5:
                if (tabAlbumFragment == null) {
                    return;
                }
                Log.i(TAG,"tabAlbumFragment.needUpdate = " + tabAlbumFragment.needUpdate);
                Log.i(TAG,"tabAlbumFragment.isFirstInit = " + tabAlbumFragment.isFirstInit);
                if (application.refresh){
                    Log.i(TAG, " need refresh music db");
                    tabAlbumFragment.setRefreshState(false);
                    return;
                }
                tabAlbumFragment.isFirstInit = false;
                tabAlbumFragment.needUpdate = false;
                tabAlbumFragment.setRefreshState(true);
                break;
            case 6:
                if (tabArtistFragment == null) {
                    return;
                }
                Log.i(TAG,"tabArtistFragment.needUpdate = " + tabArtistFragment.needUpdate);
                Log.i(TAG,"tabArtistFragment.isFirstInit = " + tabArtistFragment.isFirstInit);
                if (application.refresh){
                    Log.i(TAG, " need refresh music db");
                    tabArtistFragment.setRefreshState(false);
                    return;
                }
                tabArtistFragment.isFirstInit = false;
                tabArtistFragment.needUpdate = false;
                tabArtistFragment.setRefreshState(true);
                break;
            case 7:
                if (tabStyleFragment == null) {
                    return;
                }
                Log.i(TAG,"tabStyleFragment.needUpdate = " + tabStyleFragment.needUpdate);
                Log.i(TAG,"tabStyleFragment.isFirstInit = " + tabStyleFragment.isFirstInit);
                if (application.refresh){
                    Log.i(TAG, " need refresh music db");
                    tabStyleFragment.setRefreshState(false);
                    return;
                }
                tabStyleFragment.isFirstInit = false;
                tabStyleFragment.needUpdate = false;
                tabStyleFragment.setRefreshState(true);
                break;
        }
    }



    private void initData() {
        // Sets the pager's offscreen page limit to six pages either side of the current one.
        viewPager.setOffscreenPageLimit(6);
        fragments = new ArrayList<>();
        // One instance per tab, kept in public fields so the refresh methods and event handlers
        // can reach them directly.
        tabSongSheetListFragment = new TabSongSheetListFragment();
        tabFolderFragment = new TabFolderFragment();
        tabSongFragment = new TabSongFragment();
        tabAlbumFragment = new TabAlbumFragment();
        tabArtistFragment = new TabArtistFragment();
        tabStyleFragment = new TabStyleFragment();
        tabPCMFragment = new TabPCMFragment();
        tabDSDFragment = new TabDSDFragment();
        tabNetDiskFragment = new TabNetDiskFragment();

        // The add order fixes each page's position and must match tabNames and the switch cases:
        // PCM is 2, DSD 3, all songs 4, even though the fields are created in a different order
        // above.
        fragments.add(tabSongSheetListFragment);
        fragments.add(tabFolderFragment);
        fragments.add(tabPCMFragment);
        fragments.add(tabDSDFragment);
        fragments.add(tabSongFragment);
        fragments.add(tabAlbumFragment);
        fragments.add(tabArtistFragment);
        fragments.add(tabStyleFragment);
        fragments.add(tabNetDiskFragment);



        // Uses the child fragment manager because the pages are nested inside this fragment.
        mainPagerAdapter = new MainPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(mainPagerAdapter);
        tbMenu.setupWithViewPager(viewPager);
        // Reapplies the labels by index after setupWithViewPager. This relies on there being a tab
        // at every index up to tabNames.length - 1.
        for (int i = 0 ; i < tabNames.length;i++){
            TabLayout.Tab tab = tbMenu.getTabAt(i);
            tab.setText(tabNames[i]);
        }

        tbMenu.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Pops every entry on this fragment's own fragment manager's back stack, one
                // popBackStack per entry, so any screen pushed over the tabs is dismissed when the
                // tab changes.
                FragmentManager fragmentManager = getFragmentManager();
                int number = fragmentManager.getBackStackEntryCount();
                if (number > 0) {
                    for (int i = 0; i < number; i++) {
                        fragmentManager.popBackStack();
                    }
                }

                Log.i(TAG,"onTabSelected happen change! client open = "+application.clientOpen);
                // Refreshes and posts MessageEvent(0) only when application.clientOpen is set.
                // Otherwise a tab change just switches pages.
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
        // Uses 1 (the folder tab) when no index has been saved. refreshAll writes this key each
        // time it runs.
        int mPageIndex = SharePreferenceUtil.getPrefInt(getContext(),"tabpageindex",1);
        Log.i(TAG,"Last page index = "+mPageIndex);
        viewPager.setCurrentItem(mPageIndex);
    }



    /**
     * Clears the shared editSongs and classifyNames, then resets the view state of the selected
     * tab only. The playlist tab is reached through its helper, and the style tab uses
     * setRecyclerState instead of setViewState.
     */
    public void setFragmentView() {
        application.editSongs.clear();
        application.classifyNames.clear();
        switch (tbMenu.getSelectedTabPosition()) {
            case 0:
                // The helper can be null, for example before the playlist tab has built it, so the
                // reset is skipped in that case.
                if (tabSongSheetListFragment.getReplaceSongSheetHelper() != null) {
                    tabSongSheetListFragment.getReplaceSongSheetHelper().setViewState(true);
                }
                break;
            case 1:
                tabFolderFragment.setViewState();
                break;
            case 2:
                tabPCMFragment.setViewState(true);
                break;
            case 3:
                tabDSDFragment.setViewState(true);
                break;
            case 4:
                tabSongFragment.setViewState(true);
                break;
            case 5:
                tabAlbumFragment.setViewState(true);
                break;
            case 6:
                tabArtistFragment.setViewState(true);
                break;
            case 7:
                tabStyleFragment.setRecyclerState(true);
                break;
        }
    }

    /**
     * 停止相关线程
     */
    private void stopAllThreat() {
        // Besides stopping the thread, this removes every pending callback and message from
        // mHandler, so a queued initDbData or UPDATE_DB_INFO cannot run after the fragment is
        // destroyed.
        if (mThread != null) {
            stopThread();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onTabChanged(String s) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any dialog shown through DialogThridUtils when the view is torn down.
        DialogThridUtils.closeDialog();
    }

    /**
     * Delivered on the main thread and dispatched on a string key. A null or empty key returns at
     * once, and unmatched keys do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageToAll msg) {
        String key = msg.getMessage();
        if(TextUtils.isEmpty(key)) {
            return;
        }
        // Time-position updates arrive often and are ignored early, as are the player-status and
        // scan-state keys below.
        if(key.equals("msg_update_time_position")) {
            return;
        } else if (key.equals("update_device_no_connect")) {
            DialogThridUtils.closeDialog();
        } else if (key.equals("song_list_type_database")) {

            Log.i(TAG,"key = " + key);
            // Switching the song list source, to database or device, clears the shared song list
            // and reruns the scan check, which leads to initDbData when no scan is running.
            application.allSongs.clear();
            getScanStateInit();

        } else if (key.equals("song_list_type_device")) {
            Log.i(TAG,"key = " + key);
            application.allSongs.clear();
            getScanStateInit();

        } else if(key.equals("update_owner_languger")) {
            // Relabels every tab from its resource id so the strip follows a language change.
            for (int i = 0 ; i < tabNames.length;i++){
                TabLayout.Tab tab = tbMenu.getTabAt(i);
                tab.setText(tabNames[i]);
            }
        }
        else if(key.equals("msg_update_player_status")) {
        }
        else if (key.equals("msg_update_scan_state")) {
        }
        else if (key.equals("load_song_finish_succeed")) {
            Log.i(TAG,"onEventMainThread --->LOAD_SONG_FINISH_SUCCEED");
            // Flags the six classification tabs (not playlists, folder or net disk) and forces the
            // visible one to reload through refreshClassify. The others pick up their flag in
            // refreshAll when they are next selected.
            tabSongFragment.needUpdate = true;
            tabAlbumFragment.needUpdate = true;
            tabArtistFragment.needUpdate = true;
            tabStyleFragment.needUpdate = true;
            tabPCMFragment.needUpdate = true;
            tabDSDFragment.needUpdate = true;

            refreshClassify();
        }

    }


    /**
     * Covers every tab except net disk. The flags are consumed only by refreshAll and
     * refreshClassify when a tab is the selected one.
     */
    private void setUpdateState() {
        Log.i(TAG,"setUpdateState()");
        tabSongSheetListFragment.needUpdate = true;
        tabFolderFragment.needUpdate = true;
        tabSongFragment.needUpdate = true;
        tabAlbumFragment.needUpdate = true;
        tabArtistFragment.needUpdate = true;
        tabStyleFragment.needUpdate = true;
        tabPCMFragment.needUpdate = true;
        tabDSDFragment.needUpdate = true;
    }

    /**
     * Orders records by name in ascending String.compareTo order, which is case sensitive. It is
     * used only to line up stored records with application.dbList before comparing them.
     */
    Comparator<DbInfoParam> comparator = new Comparator<DbInfoParam>() {
        @Override
        public int compare(DbInfoParam o1, DbInfoParam o2) {
            return o1.realmGet$name().compareTo(o2.realmGet$name());
        }
    };


    @Override
    public void onDestroy() {
        // Stops both DAOs, clears the handler queue and unregisters from EventBus. Unregistering
        // here and not in onDestroyView matches the isRegistered guard in onCreateView.
        super.onDestroy();
        if (dbInfoDaoImpl != null) {
            dbInfoDaoImpl.onStop();
        }
        if (songDaoImpl != null) {
            songDaoImpl.onStop();
        }
        stopAllThreat();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Handles the UPDATE_DB_INFO message on the looper of the thread that created the fragment.
     * Every path through it ends by setting application.refresh and calling refreshFragment,
     * except a null result from the DAO.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_DB_INFO:
                    Log.i(TAG,"recv UPDATE_DB_INFO111 msg db size = " + application.dbList.size());
                    // An empty list marks refresh as needed right away, without asking the DAO.
                    isFirstScan = false;

                    if (application.dbList.size() == 0) {
                        application.refresh = true;
                        refreshFragment();
                        return;
                    }
                    Log.i(TAG,"UPDATE_DB_INFO222");
                    // Asks the DAO which of the listed databases are stored and compares the
                    // answer in stages: count, then names, then dbtime, then online. The first
                    // mismatch decides the outcome.
                    dbInfoDaoImpl.isContainAllDbInfo(application.dbList, new DbInfoDao.Contain() {
                                @Override
                                public void onSuccess(List<DbInfoParam> result) {
                                    // A null result only logs and returns, so refresh is left
                                    // unchanged and no refresh happens.
                                    if (result == null) {
                                        Log.i(TAG, "isContainAllDbInfo err");
                                        return;
                                    }
                                    // A different count means some listed database has no stored
                                    // record, so a refresh of the music data is required.
                                    if (result.size() != application.dbList.size()) {
                                        Log.i(TAG, "result.size() != application.dbList.size()");
                                        application.refresh = true;
                                        refreshFragment();
                                        return;
                                    }
                                    // Only the result is sorted, so the name check passes only
                                    // when dbList is already in the same name order. Example:
                                    // dbList [A, B] with a stored result [B, A] sorts to [A, B]
                                    // and matches. A dbList of [B, A] would mismatch and set
                                    // refresh to true.
                                    Collections.sort(result, comparator);
                                    for (int i = 0; i < result.size(); i++) {
                                        if (!application.dbList.get(i).realmGet$name().equals(result.get(i).realmGet$name())) {
                                            Log.i(TAG, "dbParams.get(i).name = " + application.dbList.get(i).realmGet$name());
                                            Log.i(TAG, "list.get(i).name = " + result.get(i).realmGet$name());
                                            application.refresh = true;
                                            refreshFragment();
                                            return;
                                        }
                                    }
                                    for (int i = 0; i < result.size(); i++) {
                                        // Same names but a different dbtime at any index also
                                        // forces a refresh.
                                        if (application.dbList.get(i).realmGet$dbtime() != result.get(i).realmGet$dbtime()) {
                                            Log.i(TAG, "dbParams.get(i).dbtime = " + application.dbList.get(i).realmGet$dbtime());
                                            Log.i(TAG, "list.get(i).dbtime = " + result.get(i).realmGet$dbtime());
                                            application.refresh = true;
                                            refreshFragment();
                                            return;
                                        }
                                    }
                                    for (int i = 0; i < result.size(); i++) {
                                        // A difference only in online status does not need a
                                        // refresh. Instead the stored records are replaced by
                                        // deleting all of them and adding dbList, and refresh is
                                        // set to false.
                                        if (application.dbList.get(i).realmGet$online() != (result.get(i).realmGet$online())) {
                                            Log.i(TAG, "application.dbList.get(i).online != result.get(i).online ");
                                            dbInfoDaoImpl.deleteAllDbInfo();
                                            dbInfoDaoImpl.addDbInfo(application.dbList);
                                            application.refresh = false;
                                            refreshFragment();
                                            return;
                                        }
                                    }
                                    Log.i(TAG, "===== ");
                                    // Every field matched, so tabs may use their existing data and
                                    // refreshAll can apply its normal needUpdate rules.
                                    application.refresh = false;
                                    refreshFragment();
                                }
                            }
                    );
                    break;
            }
        }
    };

}
