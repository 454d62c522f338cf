/*
 * Runs a music search screen that shows the stored search history until a query is submitted, then
 * shows a tabbed pager of result fragments (four library tabs when the "type" extra is 1, a single
 * folder tab otherwise). A submitted query is written to the history DAO, stored in mCurrentQuery
 * and handed to the fragments through a delayed UPDATE_SEARCH_RESULT_PAGE handler message. Player
 * events arriving in onEventMainThread are turned into handler messages that keep the bottom music
 * bar (play icon, progress, title, format line, corner image) in sync with the shared application
 * state. An inner runnable can walk SMB shares recursively, collecting audio files whose names
 * contain a key and choosing album images for them. The binding, the handler and the static
 * instance are shared by all these paths and are released in onDestroy.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.jf.dream.SearchHistory;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.fragments.inner.fragments.TabSearchReusltAlbumFragment;
import com.jf.sidemenu2.UI.fragments.inner.fragments.TabSearchReusltArtistFragment;
import com.jf.sidemenu2.UI.fragments.inner.fragments.TabSearchReusltFloderFragment;
import com.jf.sidemenu2.UI.fragments.inner.fragments.TabSearchReusltSongFragment;
import com.jf.sidemenu2.UI.fragments.inner.fragments.TabSearchReusltStyleFragment;
import com.jf.sidemenu2.adapters.MainPagerAdapter;
import com.jf.sidemenu2.adapters.SearchHistoryAdapter;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.ActivitySearchBinding;
import com.jf.sidemenu2.interfaces.SearchHistoryDao;
import com.jf.sidemenu2.models.BluetoothInfo;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.sidemenu2.models.SearchHistoryDaoImpl;
import com.jf.utile.ClickUtil;
import com.jf.utile.ImageLoaderUtil;
import com.jf.utile.MusicUtil2;
import com.sollenex.msgmodule.ImageManage;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.MsgProtocol;
import com.sollenex.protocol.ShareFileInfo;
import com.sollenex.protocol.Song;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

/**
 * Acts as the click listener for its own views, the item listener of the history list and the
 * delete callback of SearchHistoryAdapter; all three end up in searchHistoryDaoImpl.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, SearchHistoryAdapter.Callback {
    private static String TAG = "SearchActivity";
    /**
     * Set in onCreate and cleared in onDestroy, so other code can reach the live screen through it
     * and sees null once it is destroyed.
     */
    public static SearchActivity instance = null;
    private ActivitySearchBinding binding;
    private Context mContext;
    /**
     * Display strings backing searchHistoryAdapter; the adapter was built with this exact list, so
     * findAllHistory clears and refills it instead of assigning a new one.
     */
    private ArrayList<String> historys = new ArrayList<>();
    /**
     * Last list returned by findAllHistory, in the same order as historys; onItemClick indexes it
     * by row position, and it is null until the first load completes.
     */
    private LinkedList<SearchHistory> result;
    private SearchHistoryAdapter searchHistoryAdapter;
    private SearchHistoryDao searchHistoryDaoImpl;
    /**
     * Message codes for handler; its switch decides what each one does, and
     * UPDATE_SEARCH_RESULT_PAGE is always sent with a 100 ms delay after any pending copy has been
     * removed.
     */
    private static final int UPDATE_HISTROY_RECORD = 0;
    private static final int UPDATE_SEARCH_RESULT_PAGE = 1;
    private static final int UPDATE_PLAYING = 3;
    private static final int UPDATE_TIME = 4;
    private static final int UPDATE_PLAY_ALL_STATE = 5;
    private static final int CHECK_DISK_OVER = 6;
    private static final int UPDATE_SONG_ABLUM = 7;
    private static final int UPDATE_PLAY_MODE = 8;
    private static final int UPDATE_FAVORITE_LIST = 9;
    private static final int UPDATE_SYSTEM_CONFIG = 10;
    private static final int UPDATE_INPUT_INFO = 11;
    private static final int UPDATE_INPUT_EXTERNAL = 12;
    private static final int UPDATE_BLUETOOTH_INFO = 13;

    /**
     * Obtained at the end of onCreate; hideSoftKeyboard checks it for null before use.
     */
    private InputMethodManager imm;
    private FragmentTransaction ft;

    /**
     * All five are created in initView whatever the type, but only those added to fragments are
     * hosted by the pager; startFind picks among them by type.
     */
    public TabSearchReusltAlbumFragment tabSearchReusltAlbumFragment;
    public TabSearchReusltArtistFragment tabSearchReusltArtistFragment;
    public TabSearchReusltFloderFragment tabSearchReusltFloderFragment;
    public TabSearchReusltSongFragment tabSearchReusltSongFragment;
    public TabSearchReusltStyleFragment tabSearchReusltStyleFragment;

    private ArrayList<Fragment> fragments;
    /**
     * libNames labels the four library tabs in the same order the fragments are added (songs,
     * album, artist, style), and fileNames labels the single folder tab; each array's length must
     * match the number of pages, because getTabAt returns null past the last tab.
     */
    private int[] tabNames = new int[]{R.string.all_songs, R.string.album_art, R.string.artist, R.string.style,R.string.file};
    private int[] libNames = new int[]{R.string.all_songs, R.string.album_art, R.string.artist, R.string.style};
    private int[] fileNames = new int[]{R.string.file};

    private MainPagerAdapter mainPagerAdapter;
    private FragmentManager fragmentManager;
    /**
     * Written just before UPDATE_SEARCH_RESULT_PAGE is posted and read when the message fires, so
     * the latest submitted query is the one searched.
     */
    private String mCurrentQuery;

    /**
     * Written by the msg_update_time_position event and read by setSeekBarProgress, which sets
     * total before the current position.
     */
    private int currPlayTime = 0; // 当前播放位置
    private int total = 0; // 总时间

    /** for bluetooth info */
    private int bt_samp=44100;
    private String bt_format = "PCM";

    /**
     * 搜索范围：1 曲库，其它为文件夹目录
     */
    private int type = 0;
    /**
     * Only read from the intent when type is 0 and passed to the folder fragment with each query;
     * forced to "" when the extra is missing.
     */
    private String path = "";

    /**
     * Picks the content view, records the instance, reads the intent and then builds the views;
     * initView must run before setListener because setListener loads history through the DAO that
     * initView creates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        EdgeToEdge.enable(this);

        // When the application keeps a pre-built search view, this binds to it instead of
        // inflating a new one; onDestroy detaches that view from its parent so it can be set as
        // content again the next time.
        if (SlidingApplication.getInstance().searchView != null) {
            Log.i(TAG,"reload view");
            binding = ActivitySearchBinding.bind(SlidingApplication.getInstance().searchView);
            setContentView(binding.getRoot());
        } else {
            binding = ActivitySearchBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
        }

        mContext = this;
        instance = this;

        // The assignment inside the condition stores the extra in type; path is read only when
        // type is 0. Example: type 1 keeps path as ""; type 0 with no "path" extra gives null,
        // which is turned into "" below.
        if ((getIntent() != null) && ((type = getIntent().getIntExtra("type", 0)) == 0)) {
            path = getIntent().getStringExtra("path");
        }
        Log.i(TAG,"Open activity type = " + type);
        if (path == null) {
            path = "";
        }
        Log.i(TAG,"Open activity path = " + path);

        // Must stay ahead of setListener, whose findAllHistory call uses searchHistoryDaoImpl.
        initView();
        setListener();

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 初始化View
     */
    private void initView() {
        // 设置遮罩层
        setViewState(false);

        // Starts with the history panel visible and the result panel hidden, then wires the
        // history list to historys through a new adapter.
        searchHistoryDaoImpl = new SearchHistoryDaoImpl();
        searchHistoryAdapter = new SearchHistoryAdapter(this, historys, this);
        binding.lvSearchHistory.setAdapter(searchHistoryAdapter);

        Log.i(TAG,"application.allSongs SIZE = " + application.allSongs.size());
        // 设置ViewPager的缓存界面数
        binding.viewPager.setOffscreenPageLimit(4);

        // 给ViewPager设置适配器
        fragments = new ArrayList<>();


        // The pages are created here once per activity; startFind later calls initData on these
        // same objects.
        tabSearchReusltSongFragment = new TabSearchReusltSongFragment();
        tabSearchReusltAlbumFragment = new TabSearchReusltAlbumFragment();
        tabSearchReusltArtistFragment = new TabSearchReusltArtistFragment();
        tabSearchReusltStyleFragment = new TabSearchReusltStyleFragment();
        tabSearchReusltFloderFragment = new TabSearchReusltFloderFragment();

        // Type 1 hosts four library pages; any other value hosts the folder page only.
        if (type == 1) {
            fragments.add(tabSearchReusltSongFragment);
            fragments.add(tabSearchReusltAlbumFragment);
            fragments.add(tabSearchReusltArtistFragment);
            fragments.add(tabSearchReusltStyleFragment);
        } else {
            fragments.add(tabSearchReusltFloderFragment);
        }


        // The pager adapter uses the support fragment manager.
        mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(mainPagerAdapter);
        // 5.ViewPager和TabLayout关联
        binding.tbMenu.setupWithViewPager(binding.viewPager);
        // setupWithViewPager creates one tab per page, so tab i lines up with fragments.get(i);
        // the single folder tab is labelled but the tab strip is hidden, since there is only one
        // page.
        if(type==1){
            for (int i = 0; i < libNames.length; i++) {
                binding.tbMenu.getTabAt(i).setText(libNames[i]);
            }
            binding.tbMenu.setVisibility(View.VISIBLE);
        } else{
            for (int i = 0; i < fileNames.length; i++) {
                binding.tbMenu.getTabAt(i).setText(fileNames[i]);
            }
            binding.tbMenu.setVisibility(View.GONE);
        }


        // 7.添加页面切换的监听
        binding.tbMenu.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            // On each tab selection, pops as many entries as the platform android.app
            // FragmentManager's back stack held when the tab was selected; this is not the support
            // manager that hosts the pager pages.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                android.app.FragmentManager fm = getFragmentManager();
                int count = fm.getBackStackEntryCount();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        fm.popBackStack();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Opens on the first page and fills the music bar from the current player state.
        binding.viewPager.setCurrentItem(0);
        setViewData();
    }

    /**
     * Shows the refresh overlay in state 1 (initialising text) and empties the application-wide
     * allSongs list, which every other user of that list sees.
     */
    public void loadDbSongs() {
        setRefreshVisible(true, 1);
        application.allSongs.clear();
    }

    /**
     * Registers every click target on this activity and loads the stored history once;
     * findAllHistory reports through a callback.
     */
    private void setListener() {
        binding.ivClose.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        binding.musicBarLayout.ivPlayList.setOnClickListener(this);
        binding.musicBarLayout.ivPlayPause.setOnClickListener(this);
        binding.tvRefreshData.setOnClickListener(this);
        binding.lvSearchHistory.setOnItemClickListener(this);
        binding.musicBarLayout.llPlayMusic.setOnClickListener(this);
        binding.tvDeleteAll.setOnClickListener(this);

        Log.i(TAG,"findAllHistory 6");
        findAllHistory();

        // The watcher only logs; a search starts only from the keyboard search action or the
        // search button.
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            /**
             * 改变前
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i(TAG,"etSearch beforeTextChanged");
            }

            /**
             * 改变后
             */
            @Override
            public void afterTextChanged(Editable s) {
            }

            /**
             * 正在改变
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String query = s.toString();
                Log.i(TAG,"etSearch onTextChanged QUERY string = " + query);
            }
        });

        // Runs the same steps as the search button except hiding the keyboard; false is returned
        // on both paths, so the editor also applies its default handling of the action.
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String query = v.getText().toString();
                Log.i(TAG,"Start search!");
                // 文本不为空
                if (!TextUtils.isEmpty(query)) {
                    // 存入历史记录
                    addToHistory(query);
                    // 文本框不为空，隐藏遮罩层，显示搜索结果
                    setViewState(true);
                    mCurrentQuery = query;
                    // Removing any pending message first means several submissions within 100 ms
                    // start one search, which uses the last query.
                    handler.removeMessages(UPDATE_SEARCH_RESULT_PAGE);
                    handler.sendEmptyMessageDelayed(UPDATE_SEARCH_RESULT_PAGE, 100);
                    return false;
                } else {
                    // 若输入为空，弹出请输入搜索关键字
                    Toast.makeText(mContext, "请输入搜索关键字!", Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        });

        binding.tvDeleteHistory.setOnClickListener(this);
    }


    /**
     * 添加到历史记录
     *
     * @param query
     */
    private void addToHistory(String query) {
        // An empty query is ignored; the SearchHistory is built up front with the current time and
        // 0, and is stored only if the DAO reports that the query is not already present.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        SearchHistory searchHistory = new SearchHistory(query, System.currentTimeMillis(), 0);

        if (query != null) {
            // The DAO answers through a callback: a known query only gets its timestamp updated,
            // so duplicates are not stored twice. The visible list is not reloaded here; pressing
            // close while results are shown calls findAllHistory.
            searchHistoryDaoImpl.isContainSearchHistory(query, new SearchHistoryDao.Contain() {

                @Override
                public void isContain(boolean isContain) {
                    Log.i(TAG,"isContain  = " + isContain);
                    if (isContain) {
                        // 包含的话修改这个历史记录的修改时间
                        searchHistoryDaoImpl.updateHistory(query, System.currentTimeMillis());
                    } else {
                        searchHistoryDaoImpl.addHistory(searchHistory);
                    }
                }
            });
        }
    }

    /*
     *查询所有的历史记录
     */
    private void findAllHistory() {
        // On success, replaces result and rebuilds historys entry by entry in the same order,
        // toggles the empty-history label and notifies the adapter; a null reply leaves both lists
        // as they were.
        searchHistoryDaoImpl.findAllHistory(new SearchHistoryDao.FindHistoryResult() {

            @Override
            public void onSuccess(LinkedList<SearchHistory> ssearchHistories) {
                Log.i(TAG,"searchHistoryDaoImpl.findAllHistory");
                if (ssearchHistories != null) {
                    result = ssearchHistories;
                    Log.i(TAG,"History szie = " + ssearchHistories.size());
                    historys.clear();
                    for (int i = 0; i < ssearchHistories.size(); i++) {
                        historys.add(ssearchHistories.get(i).getHistory());
                    }
                    // With no entries, the "no history" label is shown in place of an empty list.
                    if (historys.size() == 0) {
                        Log.i(TAG,"historys sizze == 0");
                        binding.tvNoSearchHistory.setVisibility(View.VISIBLE);
                    } else {
                        Log.i(TAG,"historys sizze != 0");
                        binding.tvNoSearchHistory.setVisibility(View.GONE);
                    }
                    searchHistoryAdapter.notifyDataSetChanged();
                } else {
                    Log.i(TAG,"ssearchHistories  is null!");
                }
            }
        });
    }

    /**
     * 设置遮罩层
     *
     */
    private void setViewState(boolean isShowResult) {
        // The two panels are mutually exclusive: true shows the results and hides the history, and
        // false does the opposite.
        if(binding.rlHistory == null || binding.rlSearchResult == null) {
            return;
        }
        if (isShowResult) {
            // 隐藏遮罩层
            binding.rlSearchResult.setVisibility(View.VISIBLE);
            binding.rlHistory.setVisibility(View.GONE);
        } else {
            // 显示遮罩层
            binding.rlSearchResult.setVisibility(View.GONE);
            binding.rlHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置刷新界面显示
     *
     * @param isShow 是否显示
     * @param type 0:正在加载，1：正在初始化，2，没找到，3，没有歌曲刷新
     */
    private void setRefreshVisible(boolean isShow, int type) {
        // Only state 3 also shows the refresh button. Example: load_song_finish_fail calls (true,
        // 3) and shows the no-song tip with the button, while load_song_finish_succeed calls
        // (false, 3), which hides the container and ignores the state. Codes outside 0–3 show the
        // container but leave both texts as they were.
        Log.i(TAG,"visible=" + isShow + " state=" + type);
        if(binding.llRefreshing == null || binding.tvRefreshing == null || binding.tvRefreshData == null) {
            return;
        }
        if (isShow) {
            binding.llRefreshing.setVisibility(View.VISIBLE);
            if (type == 0) {
                binding.tvRefreshing.setVisibility(View.GONE);
                binding.tvRefreshData.setVisibility(View.GONE);
            } else if (type == 1) {
                binding.tvRefreshing.setVisibility(View.VISIBLE);
                binding.tvRefreshing.setText(R.string.init_local_data);
                binding.tvRefreshData.setVisibility(View.GONE);
            } else if (type == 2) {
                binding.tvRefreshing.setVisibility(View.VISIBLE);
                binding.tvRefreshing.setText(R.string.no_local_data_search);
                binding.tvRefreshData.setVisibility(View.GONE);
            } else if (type == 3) {
                binding.tvRefreshing.setVisibility(View.VISIBLE);
                binding.tvRefreshing.setText(R.string.no_song_list_tip);
                binding.tvRefreshData.setVisibility(View.VISIBLE);
            }
        } else {
            binding.llRefreshing.setVisibility(View.GONE);
        }
    }


    /**
     * The exit animation is set after super.finish and mirrors the enter animation set in
     * onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
    }

    /**
     * 活动销毁时释放资源
     */
    @Override
    protected void onDestroy() {
        // Detaches the shared search view from its parent before teardown, because Android refuses
        // to add a view that already has a parent when onCreate sets it as content again.
        Log.i(TAG,"---onDestroy---");
        if (SlidingApplication.getInstance().searchView != null) {
            if (SlidingApplication.getInstance().searchView.getParent() != null) {
                ((ViewGroup) SlidingApplication.getInstance().searchView.getParent()).removeView(SlidingApplication.getInstance().searchView);
                Log.i(TAG,"activity removeView");
            }

        }
        super.onDestroy();
        // Stops the DAO so its callbacks no longer report to this screen.
        if (searchHistoryDaoImpl != null) {
            Log.i(TAG,"stop searchHistoryDaoImpl!");
            searchHistoryDaoImpl.onStop();
        }

        // A null token removes every pending message and runnable, including a delayed search or
        // image update that would otherwise touch the binding after it is set to null below.
        handler.removeCallbacksAndMessages(null);
        binding = null;
        instance = null;
    }

    /**
     * Dispatches on the clicked view's id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Works as a two-level back: with results showing it reloads the history and returns
            // to the history panel; otherwise it closes the activity.
            case R.id.iv_close:
                Log.i(TAG,"you press back key!");
                if (binding.rlSearchResult.getVisibility() == View.VISIBLE) {
                    // 显示遮罩层
                    findAllHistory();
                    setViewState(false);
                } else {
                    Log.i(TAG,"End searchActivity ");
                    finish();
                }
                break;
            // A fast repeated tap is ignored; if the shared playlist dialog is already added, it
            // is removed in a committed transaction and then shown again.
            case R.id.iv_play_list:
                Log.i(TAG,"----CLICK  R.id.iv_play_list");
                if (ClickUtil.isFastDoubleClick(this)) {
                    return;
                }
                if (application.mPlayListBottomDialogFragment != null) {
                    if (application.mPlayListBottomDialogFragment.isAdded()) {
                        getSupportFragmentManager().beginTransaction()
                                .remove(application.mPlayListBottomDialogFragment)
                                .commit();
                    }
                    application.mPlayListBottomDialogFragment.show(getSupportFragmentManager(), "PlayListBottomDialogFragment");
                }
                break;
            case R.id.iv_play_pause:
                Log.i(TAG,"----CLICK  R.id.iv_play_pause");
                // Only sends the toggle command; the icon changes later, when the
                // msg_update_player_status event arrives and UPDATE_PLAYING runs.
                MsgProtocol.getInstance().mediaPlayPause(null);
                break;
            case R.id.ll_play_music:
                startActivity(new Intent(this, PlayMusicActivity.class));
                break;
            // 刷新歌单
            case R.id.tv_refresh_data:
                // Asks the DLNA service to reload the device's songs; progress comes back as the
                // load_song_* events handled in onEventMainThread.
                if (application.mIngenicDlnaService != null) {
                    application.mIngenicDlnaService.getMusicFromDevice();
                }
                break;
            // 删除全部搜索历史按钮点击监听
            case R.id.tv_delete_all:
                // Deletes every stored entry and then reloads the list, so the empty-history label
                // is shown once the DAO reports no entries.
                searchHistoryDaoImpl.deleteAllHistory();
                Log.i(TAG,"findAllHistory 2");
                findAllHistory();
                break;
            //  搜索按钮点击事件
            case R.id.tv_search:
                // Same flow as the keyboard search action plus hiding the keyboard; an empty field
                // shows the tip from resources instead.
                Log.i(TAG,"onclick search start!");
                String keyword = binding.etSearch.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    hideSoftKeyboard();
                    addToHistory(keyword);
                    // 搜索框不为空，隐藏遮罩层，显示搜索结果
                    setViewState(true);
                    mCurrentQuery = keyword;
                    handler.removeMessages(UPDATE_SEARCH_RESULT_PAGE);
                    handler.sendEmptyMessageDelayed(UPDATE_SEARCH_RESULT_PAGE,100);
                } else {
                    Toast.makeText(application,
                            getString(R.string.input_search_key_tips),
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Called when UPDATE_SEARCH_RESULT_PAGE fires: type 1 sends the query to all four library
     * pages, any other type sends it with path to the folder page; each reference is null-checked
     * first.
     */
    private void startFind(String query) {
        if (type == 1) {
            if (tabSearchReusltSongFragment != null) {
                tabSearchReusltSongFragment.initData(query);
            }
            if (tabSearchReusltAlbumFragment != null) {
                tabSearchReusltAlbumFragment.initData(query);
            }
            if (tabSearchReusltArtistFragment != null) {
                tabSearchReusltArtistFragment.initData(query);
            }
            if (tabSearchReusltStyleFragment != null) {
                tabSearchReusltStyleFragment.initData(query);
            }
        } else {
            if (tabSearchReusltFloderFragment != null) {
                tabSearchReusltFloderFragment.initData(query, path);
            }
        }
    }

    // 隐藏键盘
    private void hideSoftKeyboard() {
        // Each part is null-checked because the keyboard can be hidden after onDestroy has cleared
        // binding.
        if (imm != null && binding != null && binding.etSearch != null) {
            imm.hideSoftInputFromWindow(binding.etSearch.getWindowToken(), 0);
        }

    }

    //历史记录按钮监听
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes result, which mirrors historys; the query is copied into the
        // field with the cursor at its end and its timestamp refreshed, but no search starts until
        // the user submits.
        if (result == null) {
            return;
        }
        Log.i(TAG,"onItemClick");
        String query = result.get(position).getHistory();
        binding.etSearch.setText(query);
        // 光标移动到文本框末尾
        binding.etSearch.setSelection(query.length());
        searchHistoryDaoImpl.updateHistory(query, System.currentTimeMillis());
    }

    @Override
    public void deleteClick(final String history) {
        Log.i(TAG,"deleteClick22222");
        searchHistoryDaoImpl.deleteHistory(history, new SearchHistoryDao.Contain() {

            @Override
            public void isContain(boolean isContain) {
                Log.i(TAG,"deleteClick");
                if (isContain) {
                    Log.i(TAG,"findAllHistory 1");
                    findAllHistory();
                }
            }
        });

    }

    /**
     * 监听Event
     */
    @Override
    public void onEventMainThread(final MessageToAll msg) {
        // The base class handles the event first; an empty message string is ignored. Player
        // updates go through handler messages, while song-loading events change the refresh
        // overlay directly.
        super.onEventMainThread(msg);

        if (TextUtils.isEmpty(msg.getMessage())) {
            return;
        }

        final CmdParam cmdParam = msg.getCmdParam();
        switch (msg.getMessage()) {
            case "msg_update_player_status":
                Log.i(TAG,"ConstantServer.MSG_UPDATE_PLAYER_STATUS111");
                handler.sendEmptyMessage(UPDATE_PLAYING);
                break;
            // Both values are stored before the message is posted so that setSeekBarProgress reads
            // the new pair.
            case "msg_update_time_position":
                currPlayTime = cmdParam.param_int1;
                total = cmdParam.param_int2;
                handler.sendEmptyMessage(UPDATE_TIME);
                break;
            case "msg_update_song_change":
                handler.sendEmptyMessage(UPDATE_PLAY_ALL_STATE);
                break;
            // State 0 shows the overlay container with both of its texts hidden.
            case "load_song_start":
                Log.i(TAG,"RECV LOAD_SONG_START");
                setRefreshVisible(true, 0);
                break;

            case "load_song_finish_succeed":
                Log.i(TAG,"RECV LOAD_SONG_FINISH_SUCCEED");
                setRefreshVisible(false, 3);
                break;
            case "load_song_finish_fail":
                Log.i(TAG,"RECV LOAD_SONG_FINISH_FAIL");
                setRefreshVisible(true, 3);
                break;
            // Packs the input type string and two ints into a Message; UPDATE_INPUT_INFO unpacks
            // them as setInputData(type, bit, samp).
            case "msg_update_input_info":
                Message msg_info = Message.obtain();
                msg_info.what = UPDATE_INPUT_INFO;
                msg_info.obj = cmdParam.param_str;
                msg_info.arg1 = cmdParam.param_int1;
                msg_info.arg2 = cmdParam.param_int2;
                handler.sendMessage(msg_info);
                break;
            case "msg_update_input_external":
                Log.i(TAG,"Constant.MSG_UPDATE_INPUT_EXTERNAL");
                handler.sendEmptyMessage(UPDATE_INPUT_EXTERNAL);
                break;
        }
    }

    /**
     * Called from the SMB walker thread, so the overlay change is posted to the UI thread; a
     * non-empty batch hides the refresh overlay.
     */
    private void updateSonglist(final List<Song> result) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG,"---==== updateSonglist ====---" + "result size = " + result.size());
                if (result != null && result.size() != 0) {
                    setRefreshVisible(false, 3);
                }
            }
        });
    }

    /**
     * 停止搜索共享歌单线程
     */
    public boolean StopSearchSambaSongThread() {
        // Sets the runnable's stop flag and drops both references; it does not wait for the
        // thread, which returns at its next stop-flag check. It returns true on every path.
        Log.d(TAG,"mSearchSambaSongThread: 停止获取图片线程");
        if (mSearchSambaSongThread != null) {
            try {
                mSearchSambaSongThread.StopRequest();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mSearchSambaSongThread = null;
        }
        mRecvSearch = null;
        return true;
    }

    /**
     * 开始搜索samba歌曲
     *
     * @param path
     */
    private void startSearchSambaSongThread(String path, String querKey) {
        // Any previous walker is told to stop first, so only the newest one stays referenced.
        StopSearchSambaSongThread();
        mSearchSambaSongThread = new SearchSambaSongThread(path, querKey);
        mRecvSearch = new Thread(mSearchSambaSongThread);
        mRecvSearch.start();
    }

    //----------------------------------------------------------
    //  线程  获取搜索当前共享文件夹下的所有的歌单
    //----------------------------------------------------------

    public SearchSambaSongThread mSearchSambaSongThread = null;
    private Thread mRecvSearch = null;

    /**
     * Runnable that walks SMB shares from a start directory and publishes, through updateSonglist,
     * the songs whose file names contain querKey.
     */
    public class SearchSambaSongThread implements Runnable {
        /**
         * Guards mStopRequested, which the UI thread writes through StopRequest and the worker
         * reads through getStopRequest.
         */
        private ReentrantLock mReentrantLock = new ReentrantLock();
        private boolean mStopRequested = false;
        private String directory = "";
        private String querKey = "";
        /**
         * Songs are collected here and flushed at the end of each directory's scan. Because
         * subdirectories are scanned in the middle of the parent's loop, songs found in the parent
         * before a subdirectory are published together with that subdirectory's batch.
         */
        private ArrayList<Song> songlist = new ArrayList<Song>();
        /**
         * Set to backslash-star whenever a share is connected; only read by the log line for a
         * null find result.
         */
        private String path = "";

        public SearchSambaSongThread(String directory, String querKey) {
            this.directory = directory;
            this.querKey = querKey;
        }

        public void StopRequest() {
            mReentrantLock.lock();
            mStopRequested = true;
            mReentrantLock.unlock();
        }

        private boolean getStopRequest() {
            mReentrantLock.lock();
            boolean result = mStopRequested;
            mReentrantLock.unlock();
            return result;
        }

        @Override
        public void run() {
            Log.i(TAG,"SearchSambaSongThread start");
            queryFloderSongs(directory, querKey);
            Log.i(TAG,"SearchSambaSongThread EXIT");
        }

        /**
         * A directory with no "/" is treated as the root and its shares are enumerated; a path
         * containing "/" is listed through find. The stop flag is checked on entry and at each
         * share or file.
         */
        private void queryFloderSongs(String directory, String querKey) {
            if (getStopRequest()) {
                return;
            }
            Log.i(TAG,"Start query floder songs directory = " + directory + "-----queryKey = " + querKey);
            if (!directory.contains("/")) {
                // Each share is entered after skipping ".", ".." and names containing "$"; an
                // existing connection (tid of 0 or more) is closed before connecting to the next
                // share.
                ArrayList<String> mShares = application.mIngenicDlnaService.shareList();
                if (mShares != null) {
                    for (String share : mShares) {
                        if (getStopRequest()) {
                            return;
                        }
                        if (!share.equals(".") && !share.equals("..") && !share.contains("$")
                        ) {
                            Log.i(TAG,"--------------========samba share floder name  = " + directory + "/" + share + "---------------------------");
                            if (application.mIngenicDlnaService.tid >= 0) {
                                Log.i(TAG,"disconnect ()  tid = " + application.mIngenicDlnaService.tid);
                                application.mIngenicDlnaService.disconnect();
                            }
                            Log.i(TAG,"connect ()  name = " + share);
                            application.mIngenicDlnaService.connect(share);
                            path = "\\*";
                            // Must be set before recursing, because the "/" branch strips its
                            // length from the front of directory to build the path used for find.
                            application.mCurrentSmbShareDir = directory + "/" + share;
                            queryFloderSongs(directory + "/" + share, querKey);
                        }
                    }
                }
            } else {
                if (SlidingApplication.getInstance().mSambaCacheList.containsKey(directory)) {
                    Log.i(TAG,"use cache file list!");
                    List<SongInfo> mFileList = new ArrayList<>();
                    for (SongInfo songInfo : mFileList) {
                        if (getStopRequest()) {
                            return;
                        }
                    }
                } else {
                    // Example: share dir "root/Music" and directory "root/Music/Jazz" give temPath
                    // "/Jazz", findPath backslash-Jazz-backslash-star, curPath "/Music/Jazz" and
                    // filePath mCurrentSmbFilePath + "/Music/Jazz". At the share root temPath is
                    // "", so findPath is backslash-star. This relies on directory starting with
                    // mCurrentSmbShareDir.
                    String temPath = directory.substring(application.mCurrentSmbShareDir.length());

                    String curPath = directory.substring(directory.indexOf("/"));
                    final String filePath = application.mCurrentSmbFilePath + curPath;
                    Log.i(TAG,"FILE PATH = " + curPath);
                    String findPath = temPath.replace("/", "\\");
                    findPath += "\\*";
                    Log.i(TAG,"Samba find path = " + findPath);
                    ArrayList<ShareFileInfo> mfiles = application.mIngenicDlnaService.find(findPath);
                    if (mfiles != null) {
                        Log.i(TAG,"Samba find dir size  = " + mfiles.size());
                        ArrayList<ShareFileInfo> mcueFiles = new ArrayList<>();
                        List<ShareFileInfo> imgList = new ArrayList<>();
                        // First pass: non-directory entries with a jpg, jpeg, png, gif or bmp
                        // extension (compared in lower case) are gathered, so the album images are
                        // known before any song in this directory is built.
                        for (ShareFileInfo shareFileInfo : mfiles) {
                            if (!shareFileInfo.getIs_dir().equals("1")
                                    && (shareFileInfo.getName().toLowerCase().endsWith(".jpg")
                                    || shareFileInfo.getName().toLowerCase().endsWith(".jpeg")
                                    || shareFileInfo.getName().toLowerCase().endsWith(".png")
                                    || shareFileInfo.getName().toLowerCase().endsWith(".gif")
                                    || shareFileInfo.getName().toLowerCase().endsWith(".bmp")
                            )) {
                                imgList.add(shareFileInfo);
                            }
                        }
                        final ArrayList<String> mImgList = getAlbumImg(filePath, imgList);
                        // Second pass: subdirectories are scanned recursively, audio files are
                        // matched against the key, .cue files are collected and .iso files are
                        // skipped.
                        for (ShareFileInfo shareFileInfo : mfiles) {
                            if (getStopRequest()) {
                                return;
                            }
                            if (shareFileInfo.getIs_dir().equals("1")) {
                                // Skips names starting with "." (which covers ".."), names
                                // containing "$", and the Android, LOST.DIR and System Volume
                                // Information folders.
                                if (shareFileInfo.getName().startsWith(".")
                                        || shareFileInfo.getName().startsWith("..")
                                        || shareFileInfo.getName().contains("$")
                                        || shareFileInfo.getName().equals("Android")
                                        || shareFileInfo.getName().equals("LOST.DIR")
                                        || shareFileInfo.getName().equals("System Volume Information")) {
                                    continue;
                                }
                                Log.i(TAG,"find share floder path = " + directory + "/" + shareFileInfo.getName());
                                queryFloderSongs(directory + "/" + shareFileInfo.getName(), querKey);
                            } else if (shareFileInfo.getName().toLowerCase().endsWith(".dsf")
                                    || shareFileInfo.getName().toLowerCase().endsWith(".dff")
                                    || shareFileInfo.getName().toLowerCase().endsWith(".dst")
                                    || shareFileInfo.getName().toLowerCase().endsWith(".dsd")
                                    || shareFileInfo.getName().toLowerCase().endsWith(".aif")
                                    || shareFileInfo.getName().toLowerCase().endsWith(".aiff")
                                    || shareFileInfo.getName().toLowerCase().endsWith(".afc")
                                    || shareFileInfo.getName().toLowerCase().endsWith(".aifc")
                                    || shareFileInfo.getName().toLowerCase().endsWith(".flac")
                                    || shareFileInfo.getName().toLowerCase().endsWith(".ape")
                                    || shareFileInfo.getName().toLowerCase().endsWith(".wav")
                                    || shareFileInfo.getName().toLowerCase().endsWith(".mp3")
                                    || shareFileInfo.getName().toLowerCase().endsWith(".m4a")
                                    || shareFileInfo.getName().toLowerCase().endsWith(".dsf")
                                    || shareFileInfo.getName().toLowerCase().endsWith(".dff")
                                    || shareFileInfo.getName().toLowerCase().endsWith(".dst")
                                    || shareFileInfo.getName().toLowerCase().endsWith(".wma")
                                    || shareFileInfo.getName().toLowerCase().endsWith(".aac")
                                    || shareFileInfo.getName().toLowerCase().endsWith(".dts")) {
                                // Both sides are trimmed and lower-cased before the containment
                                // test. Example: key " love " matches "I Love You.flac"; a key
                                // that is blank after trimming matches every audio file, since
                                // every string contains "".
                                if (shareFileInfo.getName().trim().toLowerCase().contains(querKey.toString().trim().toLowerCase())) {
                                    Log.i(TAG,"find single song  is  querykey!");
                                    // Marked as an SMB song that is not local and whose info is
                                    // not loaded yet; the format is the text after the last dot
                                    // ("a.b.dsf" gives "dsf") and becomes "dsd" when MusicUtil2
                                    // classifies the song as DSD.
                                    Song song = new Song();
                                    song.setSamba(true);
                                    song.setLocal(false);
                                    song.setLoadInfo(false);
                                    song.setMusicType(0);
                                    song.setPath(filePath + "/" + shareFileInfo.getName());
                                    song.setFormat(shareFileInfo.getName().substring(shareFileInfo.getName().lastIndexOf(".") + 1));
                                    if (MusicUtil2.getSingleton(mContext).isDsdSong(song)) {
                                        song.setFormat("dsd");
                                    }
                                    song.setName(shareFileInfo.getName());
                                    song.setParentPath(filePath);
                                    setMoreImagePath(song, mImgList);
                                    songlist.add(song);
                                    Log.i(TAG,"updateSonglist2...");
                                }
                            } else if (!shareFileInfo.getName().toLowerCase().endsWith(".iso")) {
                                if (shareFileInfo.getName().toLowerCase().endsWith(".cue")) {
                                    mcueFiles.add(shareFileInfo);
                                }
                            }
                            // Pauses 1 ms after each entry; an interruption is swallowed and the
                            // scan goes on.
                            try {
                                Thread.sleep(1);
                            } catch (Exception e) {
                            }
                        }
                        for (ShareFileInfo shareFileInfo : mcueFiles) {
                        }
                        // The batch is copied before songlist is cleared, so the runnable posted
                        // to the UI thread owns its own list while the worker keeps reusing
                        // songlist.
                        if (songlist.size() > 0) {
                            List<Song> list = new ArrayList<>();
                            list.addAll(songlist);
                            updateSonglist(list);
                            songlist.clear();
                        }
                    } else {
                        Log.i(TAG,"Sambe find is null paht = " + path);
                    }
                }
            }
        }
    }


    /**
     * 获取专辑封面
     **/
    private ArrayList<String> getAlbumImg(String folderPath, List<ShareFileInfo> imgList) {
        // Puts at most one preferred cover first (a name containing "cover", "folder", "front" or
        // the Chinese keyword), then appends the remaining images until the list reaches 5.
        // Example: [a.jpg, Cover.png, b.jpg] gives Cover.png, a.jpg, b.jpg, each prefixed with
        // folderPath. The chosen cover is removed from the caller's imgList, and the break right
        // after the removal keeps the for-each iterator from running on the changed list.
        ArrayList<String> mImgList = new ArrayList<>();
        if (imgList == null || imgList.size() == 0) {
            return mImgList;
        } else {
            for (ShareFileInfo file : imgList) {
                if ((file.getName().toLowerCase().contains("cover")
                        || file.getName().toLowerCase().contains("folder")
                        || file.getName().toLowerCase().contains("front")
                        || file.getName().contains("封面")
                )) {
                    mImgList.add(folderPath + "/" + file.getName());
                    imgList.remove(file);
                    break;
                }
            }
            for (ShareFileInfo file : imgList) {
                mImgList.add(folderPath + "/" + file.getName());
                if (mImgList.size() >= 5) {
                    break;
                }
            }
        }
        return mImgList;
    }

    /**
     * 设置图片路径
     **/
    private void setMoreImagePath(Song song, List<String> imgList) {
        // Index 0 goes to albumImage and indexes 1–4 to albumImage2–5; with fewer images, the
        // later setters are simply not called.
        if (imgList == null) {
            return;
        }
        if (imgList.size() > 4) {
            song.setAlbumImage5(imgList.get(4));
        }
        if (imgList.size() > 3) {
            song.setAlbumImage4(imgList.get(3));
        }
        if (imgList.size() > 2) {
            song.setAlbumImage3(imgList.get(2));
        }
        if (imgList.size() > 1) {
            song.setAlbumImage2(imgList.get(1));
        }
        if (imgList.size() > 0) {
            song.setAlbumImage(imgList.get(0));
        }
    }



    /**
     * Refreshes the whole music bar from application.playSongInfo: play icon by whether the state
     * equals "playing", progress, title, format line and corner image.
     */
    private void setViewData() {
        Log.i(TAG, "---====setViewData()====---");
        SongInfo mSong = application.playSongInfo.getCurSong();
        if (mSong == null) {
            Log.i(TAG, "setViewData: curSong is null!");
        }
        if (application.playSongInfo.getState().equals("playing")) {
            Log.i(TAG, "set play button");
            binding.musicBarLayout.ivPlayPause.setImageResource(R.drawable.bottom_play_btn_bg);
        } else {
            Log.i(TAG, "set pause button");
            binding.musicBarLayout.ivPlayPause.setImageResource(R.drawable.bottom_pause_btn_bg);
        }

        // 设置进度值
        setSeekBarProgress();
        // Without a current song, only the icon and progress are updated; the title, info line and
        // cover keep their previous contents.
        if (mSong == null) {
            return;
        }
        // With no title, an ISO track shows a two-digit 1-based number (track 0 gives "Track 01",
        // track 9 gives "Track 10"); other files show the file name.
        if(TextUtils.isEmpty(mSong.title)) {
            Log.i(TAG, "mSong fileType = " + mSong.fileType);
            if(mSong.fileType == SongInfo.FILE_TYPE_ISO) {
                Log.i(TAG, "mSong set track ");
                int track = mSong.track + 1;
                if(track < 10) {
                    binding.musicBarLayout.tvSongName.setText("Track 0" + track);
                } else {
                    binding.musicBarLayout.tvSongName.setText("Track " + track);
                }

            } else{
                Log.i(TAG, "mSong set filename ");
                binding.musicBarLayout.tvSongName.setText(mSong.filename);
            }
        } else {
            binding.musicBarLayout.tvSongName.setText(mSong.title + "");
        }
        //专辑信息
        setSongInfo(application.playSongInfo.getCurSong());
        Log.i(TAG, "song path = " + application.playSongInfo.getSongPath());
        // Input 5 is the local player path; inputs 0, 1 and 6 show fixed source icons, with
        // devModel 2 using the spdif icon for input 0. Any other input leaves the corner image
        // unchanged.
        if (SlidingApplication.getInstance().sysConfig.externInput == 5) {
            Log.d(TAG, "current is local play");
            if (SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                Glide.with(mContext).load(R.mipmap.bottom_usb_icon).into(binding.musicBarLayout.ivCorner);
            } else {
                // Songs without detailed info show the default album art.
                if (!mSong.isDetailed) {
                    //设置当前播放歌单的专辑封面
                    updateBitmap("no");
                } else {
                    // A cover index is valid only when 0 ≤ coverSelect < size; for example, with
                    // two covers and coverSelect 2, 2 < 3 holds, so the default art is shown and
                    // the method returns.
                    if (mSong.coverSelect < 0 || mSong.albumCover.size() < mSong.coverSelect + 1) {
                        //设置当前播放歌单的专辑封面
                        updateBitmap("no");
                        return;
                    }
                    String albumCover = mSong.albumCover.get(mSong.coverSelect);
                    if (!TextUtils.isEmpty(albumCover)) {
                        Log.i(TAG, "song album name  = " + albumCover);
                        // For these three sources: http URLs load straight through Glide, paths
                        // containing "/" are requested with an empty device uuid, and bare names
                        // use the cached local copy or request it. Requests finish in
                        // onGetPicture, which posts UPDATE_SONG_ABLUM.
                        if (mSong.diskUuid.equals(MusicConstant.LOCALMUSIC)
                                || mSong.diskUuid.equals(MusicConstant.BAIDUMUSIC)
                                || mSong.diskUuid.equals(MusicConstant.AIRABLE)) {
                            if (albumCover.startsWith("http")) {
                                Log.i(TAG, "This is http path!");
                                Glide.with(SlidingApplication.getInstance())
                                        .load(albumCover)
                                        .apply(application.options)
                                        .into(binding.musicBarLayout.ivCorner);
                            } else if (albumCover.contains("/")) {
                                Log.i(TAG, "This is device local image path!");
                                MsgProtocol.getInstance().getAlbumCover("", albumCover, onGetPicture, null);
                            } else {
                                Log.i(TAG, "This is  image name path!");
                                //本地歌曲从缓存中获取图片放在底部
                                String path = MsgProtocol.getInstance().getLocalPath(mSong.diskUuid, albumCover);
                                if (!TextUtils.isEmpty(path)) {
                                    updateMusicBarBitmap(path);
                                } else {
                                    MsgProtocol.getInstance().getAlbumCover(mSong.diskUuid, albumCover, onGetPicture, null);
                                }
                            }
                        } else if (mSong.diskUuid.equals(MusicConstant.SAMBAMUSIC)) {
                            // SMB covers go through the in-memory bitmap cache and
                            // LoadImageCornerTask.
                            updateSmbBitmap(albumCover);
                        } else {
                            //本地歌曲从缓存中获取图片放在底部
                            String path = MsgProtocol.getInstance().getLocalPath(mSong.diskUuid, albumCover);
                            if (!TextUtils.isEmpty(path)) {
                                updateBitmap(path);
                            } else {
                                MsgProtocol.getInstance().getAlbumCover(mSong.diskUuid, albumCover, onGetPicture, null);
                            }
                        }
                    } else {
                        updateBitmap("no");
                    }
                }
            }
        } else if (SlidingApplication.getInstance().sysConfig.externInput == 0) {
            if (SlidingApplication.getInstance().devModel == 2) {
                Glide.with(mContext).load(R.mipmap.bottom_spdif_icon).into(binding.musicBarLayout.ivCorner);
            } else {
                Log.i(TAG, "current coaxial play");
                Glide.with(mContext).load(R.mipmap.bottom_coaxial_icon).into(binding.musicBarLayout.ivCorner);
            }
        } else if (SlidingApplication.getInstance().sysConfig.externInput == 1) {
            Log.i(TAG, "current optial play");
            Glide.with(mContext).load(R.mipmap.bottom_spdif_icon).into(binding.musicBarLayout.ivCorner);
        } else if (SlidingApplication.getInstance().sysConfig.externInput == 6) {
            Log.i(TAG, "current bluetooth play");
            Glide.with(mContext).load(R.mipmap.bottom_bluttooth_icon).into(binding.musicBarLayout.ivCorner);
        }

    }


    /**
     * Builds "FORMAT | NBit | rate | bitrate" for the music bar; any exception, such as a null
     * format, is logged and the previous text stays.
     */
    private void setSongInfo(final SongInfo mSong) {
        Log.i(TAG,"---==== setSongInfo ====---");
        try {
            int bit = mSong.bitDepth;
            int sampRate = mSong.samplerate;
            Log.d(TAG,"sampleRate = " + sampRate);
            Log.d(TAG,"bitDepth = " + bit);
            // A positive MQA sample rate replaces the stream rate and later labels the format
            // "MQA" unless the PCM or DSD rules match first.
            if (mSong.mqaSamplerate > 0) {
                Log.d(TAG,"USE msq samplerate");
                sampRate = mSong.mqaSamplerate;
            }
            int bitRate = mSong.bitrate;
            Log.d(TAG,"bitrate = " + bitRate);
            String bitDepth = mSong.bitDepth + "Bit";
            String format = mSong.format;
            Log.d(TAG,"format = " + format);
            // DSD-family formats not already at 1 bit are shown as 1 bit at eight times the rate;
            // for example, 352800 Hz becomes 2822400 Hz, which lands in the MHz range.
            if (format.startsWith("dsd") || format.startsWith("dst") || format.startsWith("dff")) {
                if (bit != 1) {
                    bit = 1;
                    sampRate = sampRate * 8;
                    bitDepth = bit + "Bit";
                }
            }
            Log.d(TAG,"sampleRate  * 8 = " + sampRate);
            //所有PCM文件只显示pcm
            if (format.startsWith("pcm")) {
                format = "PCM";
            } else if (format.startsWith("dsd") && format.length() > 3) {
                //dsd文件GUI显示为标准的DSD
                format = "DSD";
            } else if (mSong.mqaSamplerate > 0) {
                format = "MQA";
            }
            String sampleRate = "Hz";
            // Above 1000000 the unit is MHz and between 1000 and 1000000 (both exclusive) it is
            // KHz; any other value, including 0, leaves just "Hz" with no number. Bitrate below
            // uses the same ranges.
            if (sampRate > 1000000) {
                sampleRate = MusicUtil2.getSingleton(this).formatRateOne(sampRate) + "MHz";
            } else if (sampRate > 1000 && sampRate < 1000000) {
                sampleRate = MusicUtil2.getSingleton(this).formatRateOne(sampRate) + "KHz";
            }
            String bitrate = "bps";
            if (bitRate > 1000000) {
                bitrate = MusicUtil2.getSingleton(this).formatRateOne(bitRate) + "Mbps";
            } else if (bitRate > 1000 && bitRate < 1000000) {
                bitrate = MusicUtil2.getSingleton(this).formatRateOne(bitRate) + "Kbps";
            }

            // A PCM label is replaced by the file extension in upper case when the name has a dot
            // after its first character; for example, "song.wav" gives "WAV".
            if (format.equals("PCM")) {
                if (!TextUtils.isEmpty(mSong.filename)) {
                    int index = mSong.filename.lastIndexOf(".");
                    if (index > 0) {
                        format = mSong.filename.substring(index + 1).toUpperCase();
                    }
                }
            }
            binding.musicBarLayout.tvSongInfo.setText((format.toUpperCase()) + " | " + bitDepth + " | " + sampleRate + " | " + bitrate);
        } catch (Exception e) {
            Log.e(TAG,"setSongInfo e:" + e);
        }
    }

    //------------------------------------------------------
    //   拓展外部输入设备
    //------------------------------------------------------
    /*
     * 设置外部设备输入信息
     * type 输入源类型
     * bit  位深
     * samp 采样率
     */
    private void setInputData(String type, int bit, int samp) {
        // Sets the source name from externInput and the info line to "type | rate", using the same
        // Hz, KHz and MHz ranges as setSongInfo. On devModel 3 with Bluetooth input, the info line
        // is left for UPDATE_BLUETOOTH_INFO to fill.
        if (binding.musicBarLayout.tvSongName == null || binding.musicBarLayout.tvSongInfo == null) {
            return;
        }
        Log.d(TAG,"sysConfig.externInput = " + SlidingApplication.getInstance().sysConfig.externInput);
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

            case 6:
                binding.musicBarLayout.tvSongName.setText(getString(R.string.bt));
                break;
            // USB-to-PC mode shows "USB"; plain local playback leaves the title that setViewData
            // set.
            case 5:
                if (SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                    binding.musicBarLayout.tvSongName.setText("USB");
                }
                break;
        }
        String sampleRate = "Hz";
        if (samp > 1000000) {
            sampleRate = MusicUtil2.getSingleton(this).formatRateOne(samp) + "MHz";
        } else if (samp > 1000 && samp < 1000000) {
            sampleRate = MusicUtil2.getSingleton(this).formatRateOne(samp) + "KHz";
        }
        Log.i(TAG,"sampRate:" + samp);
        String info = type + " | " + sampleRate;

        if (SlidingApplication.getInstance().devModel != 3) {
            binding.musicBarLayout.tvSongInfo.setText(info);
        } else {
            if (SlidingApplication.getInstance().sysConfig.externInput == 6) {
                Log.i(TAG,"5S input is bluetooth!update data ");
            } else {
                binding.musicBarLayout.tvSongInfo.setText(info);
            }
        }
    }


    /**
     * Sets only the corner icon for the active input; an input value with no case leaves it
     * unchanged.
     */
    private void updateInputBitmap() {
        switch (SlidingApplication.getInstance().sysConfig.externInput) {
            case 0:
                Log.d(TAG,"current coaxial play");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_coaxial_icon).into(binding.musicBarLayout.ivCorner);
                break;
            case 1:
                Log.d(TAG,"current optial play");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_spdif_icon).into(binding.musicBarLayout.ivCorner);
                break;
            case 6:
                Log.d(TAG,"current bluetooth play");
                Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_bluttooth_icon).into(binding.musicBarLayout.ivCorner);
                break;
            case 5: //local
                if (SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                    Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_usb_icon).into(binding.musicBarLayout.ivCorner);
                }
                break;
        }
    }

    //----------------------------------------------------------------------
    // 专辑封面更新
    //----------------------------------------------------------------------
    /**
     * 专辑封面更新
     **/
    private void updateSmbBitmap(String path) {
        // A cache hit is shown at once; on a miss the default art is shown while
        // LoadImageCornerTask fetches the file over SMB and caches it.
        Bitmap bitmap = getBitmapDrawableFromMemoryCache(path);
        if (bitmap != null) {
            binding.musicBarLayout.ivCorner.setImageBitmap(bitmap);
        } else {
            binding.musicBarLayout.ivCorner.setImageResource(R.mipmap.large_album_default);
            new LoadImageCornerTask(binding.musicBarLayout.ivCorner).execute(path);
        }
    }

    /**
     * 专辑封面更新
     **/
    private void updateBitmap(final String url) {
        // "no" selects the built-in default art, an empty url changes nothing, and anything else
        // goes to ImageLoaderUtil.
        Log.i(TAG,"imageUrl=" + url);
        if (!TextUtils.isEmpty(url)) {
            if (url.equals("no")) {
                Glide.with(this).load(R.mipmap.large_album_default).into(binding.musicBarLayout.ivCorner);
            } else {
                ImageLoaderUtil.getInstance().loadImage(application.getContext(), url, binding.musicBarLayout.ivCorner);
            }
        }
    }

    /**
     * 设置进度条数值
     */
    private void setSeekBarProgress() {
        // The total is applied before the position so the progress is read against the new range.
        if(binding == null || binding.musicBarLayout == null) {
            return;
        }
        binding.musicBarLayout.completedView.setTotalProgress(total);
        binding.musicBarLayout.completedView.setProgress(currPlayTime);
    }

    //----------------------------------
    // 图片异步下载线程
    //----------------------------------
    class LoadImageCornerTask extends AsyncTask<String, Integer, Bitmap> {
        /**
         * Loads an SMB image in the background with jcifs, caches it by path and shows it, or
         * shows the default art when nothing could be decoded.
         */
        ImageView imageView;
        String path;
        Bitmap bitmap;

        public LoadImageCornerTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String[] params) {
            // Reads only when the path names an existing file; inSampleSize 2 halves each
            // dimension, so the decoded bitmap has a quarter of the pixels. Network and I/O
            // exceptions are printed and the method returns whatever bitmap was stored.
            path = params[0];
            Log.i(TAG,"path=" + path);
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            try {
                SmbFile smbFile = new SmbFile(path);
                // check if the file/dir is exists
                if (smbFile.isFile() && smbFile.exists()) { // it's a file exists
                    try (SmbFileInputStream sfis = new SmbFileInputStream(smbFile);
                         BufferedInputStream bis = new BufferedInputStream(sfis)) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 2; // 缩小一倍
                        bitmap = BitmapFactory.decodeStream(bis, null, options);
                        // put bitmap to cache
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
                return;
            }
            if (result != null) {
                imageView.setImageBitmap(result);
            } else {
                imageView.setImageResource(R.mipmap.large_album_default);
            }
        }
    }

    /**
     * An empty path returns null without touching application.mMemoryCache.
     */
    private Bitmap getBitmapDrawableFromMemoryCache(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Bitmap bitmap = null;

        bitmap = application.mMemoryCache.get(path);
        return bitmap;
    }

    /**
     * The first bitmap stored for a path is kept, and null bitmaps or empty paths are never
     * stored.
     */
    private void addBitmapDrawableToMemoryCache(String path,
                                                Bitmap bitmap) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (getBitmapDrawableFromMemoryCache(path) == null) {
            if (bitmap == null) {
                return;
            }
            application.mMemoryCache.put(path, bitmap);
        }
    }

    /**
     * Receives cover downloads started by getAlbumCover; on success it resolves the local file and
     * hands the path to the UI thread as UPDATE_SONG_ABLUM, and it returns 0 on every path.
     */
    private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb() {

        @Override
        public int onGetPicture(String strDeviceUuid, String strImage, Object usrObj, IMsgModuleConstants.TransmitStatus transmitStatus) {
            if (transmitStatus == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG,"uuid:" + strDeviceUuid + ", filename:" + strImage);
                String path = MsgProtocol.getInstance().getLocalPath(strDeviceUuid, strImage);
                Log.i(TAG,"Find album path = " + path);
                if (!TextUtils.isEmpty(path)) {
                    Message message = Message.obtain();
                    message.what = UPDATE_SONG_ABLUM;
                    message.obj = path;
                    handler.sendMessage(message);
                }
            }
            return 0;
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG,"-------onPause-------");
    }

    //------------------------------------------------------
    //   拓展外部输入设备：BlueTooth
    //------------------------------------------------------
    /*
     * 请求蓝牙声源信息
     */
    @Override
    public void get5SBTInfo() {
        // Sends separate codec and samplerate queries; both replies return through
        // getBluetoochAudioInfoCb as UPDATE_BLUETOOTH_INFO messages.
        MsgProtocol.getInstance().getBluetoochAudioInfo("codec", getBluetoochAudioInfoCb, null);
        MsgProtocol.getInstance().getBluetoochAudioInfo("samplerate", getBluetoochAudioInfoCb, null);
    }

    /**
     * Wraps each reply's option and value in a BluetoothInfo and posts it to the handler, so the
     * views are only changed there.
     */
    PlayerManage.GetBluetoochAudioInfoCb getBluetoochAudioInfoCb = new PlayerManage.GetBluetoochAudioInfoCb() {
        @Override
        public int onGetAudioInfo(String option, String context, Object usrobj, IMsgModuleConstants.TransmitStatus nResult)
        {
            Log.d(TAG,"----------onGetAudioInfo----------");
            BluetoothInfo btInfo = new BluetoothInfo();
            btInfo.option = option;
            btInfo.context = context;

            Message message = Message.obtain();
            message.what = UPDATE_BLUETOOTH_INFO;
            message.obj = btInfo;
            handler.sendMessage(message);
            return 0;
        }
    };

    /**
     * Created with the no-argument constructor while the activity is being built, so it runs
     * messages on the main looper; every view change requested by callbacks and events passes
     * through here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case UPDATE_SEARCH_RESULT_PAGE:   //更新搜索结果数据
                   // Uses mCurrentQuery as it stands when the delayed message fires.
                   startFind(mCurrentQuery);
                   break;
                case UPDATE_SONG_ABLUM:
                    // Cover downloads can finish after onDestroy has cleared binding, so the
                    // update is skipped then.
                    if (binding == null) {
                        break;
                    }
                    String imgPath = (String) message.obj;
                    updateBitmap(imgPath);
                    break;
                case UPDATE_PLAYING: //更新播放状态
                    Log.i(TAG, "UPDATE_PLAYING");
                    if (application.playSongInfo.getState().equals("playing")) {
                        binding.musicBarLayout.ivPlayPause.setImageResource(R.drawable.bottom_play_btn_bg);
                    } else {
                        binding.musicBarLayout.ivPlayPause.setImageResource(R.drawable.bottom_pause_btn_bg);
                    }
                    break;
                case UPDATE_TIME: //更新播放时间
                    setSeekBarProgress();
                    break;
                case UPDATE_PLAY_ALL_STATE:
                    Log.d(TAG, "RECV UPDATE_PLAY_ALL_STATE");
                    setViewData();
                    break;
                case UPDATE_INPUT_INFO:
                    String type = (String) message.obj;
                    int bit = message.arg1;
                    int samp = message.arg2;
                    setInputData(type, bit, samp);
                    break;
                case UPDATE_INPUT_EXTERNAL:
                    // Local playback without USB-to-PC shows the playlist controls and refreshes
                    // the whole bar; any other input hides them and shows just the input icon.
                    // Bluetooth on devModel 3 also requests the codec and rate.
                    if (SlidingApplication.getInstance().sysConfig.externInput == 5 &&
                            !SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                        setPlaylistVisible(true);
                    } else {
                        setPlaylistVisible(false);
                    }
                    if (SlidingApplication.getInstance().sysConfig.externInput == 5 &&
                            !SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                        setViewData();
                    } else {
                        updateInputBitmap();
                    }
                    if (SlidingApplication.getInstance().sysConfig.externInput == 6
                            && SlidingApplication.getInstance().devModel == 3) {
                        Log.i(TAG, "Current input is 5s  bt!");
                        get5SBTInfo();
                    }
                    break;
                case UPDATE_BLUETOOTH_INFO:
                    BluetoothInfo btInfo = (BluetoothInfo)message.obj;
                    // Replies missing an option or value are dropped.
                    if(btInfo == null || TextUtils.isEmpty(btInfo.option)  || TextUtils.isEmpty(btInfo.context)) {
                        break;
                    }
                    Log.i(TAG, "BT option = "+ btInfo.option);
                    Log.i(TAG, "BT context = "+ btInfo.context);
                    switch (btInfo.option) {
                        // A codec reply stores its text for the next samplerate reply and makes
                        // the info line visible.
                        case "codec":
                            if(!TextUtils.isEmpty(btInfo.context)) {
                                bt_format = btInfo.context;
                                if (binding  != null && binding.musicBarLayout.tvSongInfo != null) {
                                    binding.musicBarLayout.tvSongInfo.setVisibility(View.VISIBLE);
                                }
                                break;
                            } else {
                                if (binding  != null && binding.musicBarLayout.tvSongInfo != null) {
                                    binding.musicBarLayout.tvSongInfo.setVisibility(View.GONE);
                                }
                                break;
                            }
                        // Only digit strings are parsed; for example, "44100" falls in the KHz
                        // range and is shown after the stored codec, while "0" shows the fixed
                        // "AAC|44.1KHz" text.
                        case "samplerate":
                            if(!TextUtils.isDigitsOnly(btInfo.context)) {
                                break;
                            }
                            bt_samp = Integer.parseInt(btInfo.context);
                            if(bt_samp > 0) {
                                String sampleRate = "Hz";
                                if (bt_samp > 1000000) {
                                    sampleRate = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(bt_samp) + "MHz";
                                } else if (bt_samp > 1000 && bt_samp < 1000000) {
                                    sampleRate = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(bt_samp) + "KHz";
                                }
                                Log.i(TAG,"sampRate:" + bt_samp);
                                String info = bt_format + " | " + sampleRate;
                                if (binding  != null && binding.musicBarLayout.tvSongInfo != null) {
                                    binding.musicBarLayout.tvSongInfo.setText(info);
                                }
                                break;
                            } else {
                                if (binding  != null && binding.musicBarLayout.tvSongInfo != null) {
                                    binding.musicBarLayout.tvSongInfo.setText("AAC|44.1KHz");
                                }
                                break;
                            }
                    }
                    break;
                case CHECK_DISK_OVER:
                    break;
            }
        }
    };
    //------------------------------------------------------
    //   独立播放界面或列表
    //------------------------------------------------------
    @Override
    public void setPlaylistVisible(boolean isVisible) {
        Log.i(TAG,"setPlaylistVisible  --- > visible" + isVisible);
        // Shows or hides the progress ring and the playlist button together; does nothing once
        // binding is gone.
        if(binding == null || binding.musicBarLayout.rlCompleted == null || binding.musicBarLayout.btnPlayList == null) {
            return;
        }
        if (isVisible) {
            binding.musicBarLayout.rlCompleted.setVisibility(View.VISIBLE);
            binding.musicBarLayout.btnPlayList.setVisibility(View.VISIBLE);
        } else {
            binding.musicBarLayout.rlCompleted.setVisibility(View.GONE);
            binding.musicBarLayout.btnPlayList.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Repositions the floating window over the root layout, requests Bluetooth info on
        // devModel 3, and applies the same playlist-visibility rule as UPDATE_INPUT_EXTERNAL.
        super.onResume();
        Log.i(TAG,"-------onResume-------");
        // 重新设置悬浮窗位置
        if (binding != null) {
            application.mToolsUtil.changeFixWindow(binding.rlParent);
        }
        if (SlidingApplication.getInstance().sysConfig.externInput == 6
                && SlidingApplication.getInstance().devModel == 3) {
            Log.i(TAG, "Current input is 5s  bt!");
            get5SBTInfo();
        }
        if (SlidingApplication.getInstance().sysConfig.externInput == 5 &&
                !SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
            setPlaylistVisible(true);
        } else {
            setPlaylistVisible(false);
        }
        // The music bar is given a 60 dp height pinned to the bottom of its RelativeLayout parent
        // on every resume.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)dpToPx(60));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.musicBarLayout.getRoot().setLayoutParams(params);
    }

    /**
     * Converts through the display density; for example, at density 2.0, 60 dp is 120 px.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

}
