/*
 * Runs an artist search against the song database and shows one row per distinct artist. initData
 * clears both result lists, shows the progress view and calls dbFindSongs. Each reply is posted to
 * uiHandler, filtered by searchSeq and passed to onFindSongsCb, which gathers the songs. When the
 * reply is finished, onFindSongsCb turns them into one CategoriesInfo per artist, and uiHandler
 * then swaps the progress view for the list and sets the result count. Tapping a row opens
 * SortsActivity with that artist's fields. The binding must already be inflated when initData
 * runs, because onBackListener and setViewStatue dereference it.
 */
package com.jf.sidemenu2.UI.fragments.inner.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.SortsActivity;
import com.jf.sidemenu2.adapters.SearchResultClassifyAdapter;
import com.jf.sidemenu2.context.BaseFragment;
import com.jf.sidemenu2.databinding.FragmentTabSearchResultBinding;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.sollenex.msgmodule.DbManage;
import com.sollenex.msgmodule.data.CategoriesInfo;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class TabSearchReusltArtistFragment extends BaseFragment implements SearchResultClassifyAdapter.Callback {
    private static final String TAG = "TabSearchReusltArtistFr";
    /**
     * Set in setContentView and stays null until then.
     */
    private FragmentTabSearchResultBinding binding = null;
    private GridLayoutManager gridLayoutManager;
    private SearchResultClassifyAdapter searchResultClassifyAdapter;

    private static final int UPDATE_HISTROY_RECORD = 0;
    /**
     * Sent, debounced, while chunks are still pending; UPDATE_SEARCH_COMPLETE follows a finished
     * reply and GET_SEARCH_FAILED a timeout.
     */
    private static final int UPDATE_SEARCH_RESULT = 1;
    private static final int UPDATE_SEARCH_COMPLETE = 2;
    private static final int GET_SEARCH_FAILED = 3;
    private CategoriesInfo classifyInfo;
    /**
     * Raw songs from every chunk of the current query, cleared by initData before each new search.
     */
    private ArrayList<SongInfo> resultSongs= new ArrayList<>();
    /**
     * One entry per distinct artist, filled only when a finished reply arrives, and handed to the
     * adapter by setData after each change.
     */
    private ArrayList<CategoriesInfo> resultClassifys= new ArrayList<>();
    /**
     * Incremented by each initData; a reply is used only if the value captured for its query still
     * matches this counter.
     */
    private volatile int searchSeq = 0;


    @Override
    protected Object setContentView() {
        binding = FragmentTabSearchResultBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        Log.i(TAG, "onBindView");
    }

    @Override
    public void moreClick(View view, int position) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG,"isVisibleToUser = " + isVisibleToUser);
        if (!isVisibleToUser) {
            getActivity();
        }
        if (isVisibleToUser == false) {
            Log.d(TAG,"setUserVisibleHint IS FALSE  mSwitchPlayList= true;");
        }
    }

    @Override
    protected void initView() {
        Log.d(TAG,"--------------initView-------------");
        // A span count of 1 lays the grid out as a single column list.
        gridLayoutManager = new GridLayoutManager(getContext(),1);
        searchResultClassifyAdapter = new SearchResultClassifyAdapter(getContext(),gridLayoutManager,this, 1);
        binding.rvSongs.setLayoutManager(gridLayoutManager);
        binding.rvSongs.setNestedScrollingEnabled(false);
        binding.rvSongs.setAdapter(searchResultClassifyAdapter);
        binding.rvSongs.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.i(TAG, "rvSongs ----===addOnScrollListener===---");
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Log.i(TAG, "SCROLL_STATE_DRAGGING");
                        // Any drag or fling of the list hides the soft keyboard.
                        application.mToolsUtil.hideKeyboard(getActivity());
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Log.i(TAG, "SCROLL_STATE_IDLE");
                        break;
                }
            }
        });
    }

    @Override
    protected void initListener() {
        searchResultClassifyAdapter.setRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int position) {
                // Clicks on a position past the end of resultClassifys are ignored, for example
                // while the list is still empty.
                if (position >= resultClassifys.size()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), SortsActivity.class);
                Bundle bundle = new Bundle();
                // The extras carry the tapped artist entry's name, disk, genre, artist and cover
                // to SortsActivity.
                bundle.putInt("extra_type_key", 1);
                bundle.putString("extra_type_value", resultClassifys.get(position).name);
                bundle.putString("extra_type_disk_uuid", resultClassifys.get(position).diskUuid);

                bundle.putString("extra_type_genre", resultClassifys.get(position).genre);
                bundle.putString("extra_type_artist", resultClassifys.get(position).artist);
                bundle.putString("extra_type_url", resultClassifys.get(position).albumCover);

                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


    }

    //自定义数据查询通知回调
    public DbManage.GetDbSongsCb onFindSongsCb = new DbManage.GetDbSongsCb() {
        @Override
        public int onGetDbSongs(int total, int offset, List<SongInfo> info, Object userdata, IMsgModuleConstants.TransmitStatus status) {
            // On timeout the songs in this reply are not used; GET_SEARCH_FAILED only hides the
            // progress view and keeps whatever list is shown.
            if (status == IMsgModuleConstants.TransmitStatus.status_timeout) {
                Log.d(TAG, "get CurrentPlayList status_timeout!");
                uiHandler.sendEmptyMessage(GET_SEARCH_FAILED );
                return 0;
            }

            Log.d(TAG, "get CurrentPlayList status = "+status);
            Log.d(TAG, "get CurrentPlayList total = "+total);
            Log.d(TAG, "get CurrentPlayList offset = "+offset);
            Log.d(TAG, "get CurrentPlayList songs = "+info.size());

            // Pending chunks only append songs; resultClassifys stays unchanged until the finished
            // reply. Removing the queued message before re-sending debounces refreshes: chunks
            // arriving 40 ms apart lead to a single refresh 100 ms after the last one.
            if (status == IMsgModuleConstants.TransmitStatus.status_pending) {
                resultSongs.addAll(info);
                uiHandler.removeMessages(UPDATE_SEARCH_RESULT);
                uiHandler.sendEmptyMessageDelayed(UPDATE_SEARCH_RESULT, 100);
            }

            // The finished reply may still carry songs, so they are appended before duplicates are
            // removed.
            if (status == IMsgModuleConstants.TransmitStatus.status_finished) {
                resultSongs.addAll(info);

                Log.d(TAG,"Search end : size = " + resultSongs.size());
                for (int i =0; i < resultSongs.size(); i++) {
                    Log.d(TAG,"i = " + i + "....artist name = " + resultSongs.get(i).artist);
                }
                // 去除重复数据
                HashSet<String> temp = new HashSet(resultSongs.size());
                ArrayList<SongInfo> tempFolderName = new ArrayList(resultSongs.size());
                // HashSet.add returns false for a repeat, so only the first song of each artist is
                // kept, in arrival order. For example, artists A, B, A, C give A, B, C. Matching
                // is exact string equality, so null and the empty string are separate keys.
                for(SongInfo info2 : resultSongs) {
                    if(temp.add(info2 .artist)) {
                        tempFolderName.add(info2 );
                    }
                }
                Log.d(TAG,"FIND artist size = " + tempFolderName.size());
                for(SongInfo info2 : tempFolderName) {
                    Log.d(TAG,"ALBUM NAME = " + info2.artist);
                    CategoriesInfo data = new CategoriesInfo();
                    // A null or empty artist is shown as "unknown", while data.artist keeps the
                    // raw value.
                    if (TextUtils.isEmpty(info2.artist)) {
                        data.name = "unknown";
                    } else {
                        data.name = info2.artist;
                    }
                    data.genre = info2.genre;
                    data.artist = info2.artist;
                    // The cover is taken only when coverSelect is a valid index. With 3 covers, a
                    // coverSelect of 3 or -1 fails the check and albumCover is left unset.
                    if ((info2.albumCover.size() > 0) && (info2.coverSelect < info2.albumCover.size())
                            && (info2.coverSelect >= 0)) {
                        data.albumCover = info2.albumCover.get(info2.coverSelect);
                    }
                    data.diskUuid = info2.diskUuid;
                    // Because initData cleared the list, it holds only this query's artists.
                    resultClassifys.add(data);
                }
                // The count text and list are refreshed 100 ms later on the handler.
                uiHandler.sendEmptyMessageDelayed(UPDATE_SEARCH_COMPLETE, 100);
            }
            Log.d(TAG, "total songs = " + resultSongs.size());
            return 0;
        }
    };

    /**
     * 初始化异步进行数据加载
     */
    public void initData(String info) {
        Log.d(TAG,"--------------initData-------------");
        // Both lists are emptied first so a new query never mixes with the previous results.
        resultSongs.clear();
        resultClassifys.clear();

        // onBackListener shows rvSongs and hides rlContent, but setViewStatue(false) then hides
        // rvSongs again. The net result is that rlContent is hidden and the progress bar and
        // searching tip are shown.
        onBackListener();

        // Pushing the emptied list removes the old rows before any reply arrives.
        if (searchResultClassifyAdapter != null) {
            searchResultClassifyAdapter.setData(resultClassifys);
            searchResultClassifyAdapter.notifyDataSetChanged();
        }
        setViewStatue(false);
        // Results come back through onFindSongsCb, possibly in several pending chunks before a
        // finished one. It runs on the main thread, which alone reads and changes both lists, and
        // chunks of an earlier query that arrive late are dropped there.
        final int seq = ++searchSeq;
        MsgProtocol.getInstance().dbFindSongs(4, info, 0,0, new DbManage.GetDbSongsCb() {
            @Override
            public int onGetDbSongs(int total, int offset, List<SongInfo> songs, Object userdata, IMsgModuleConstants.TransmitStatus status) {
                uiHandler.post(() -> {
                    // The check happens when the runnable runs, not when the reply arrives, so a
                    // reply queued before a newer initData call is also dropped.
                    if (seq == searchSeq) {
                        onFindSongsCb.onGetDbSongs(total, offset, songs, userdata, status);
                    }
                });
                return 0;
            }
        }, null);
    }

    @Override
    public void lazyLoad() {

    }


    /**
     * True shows the list and hides the progress bar and tip; false does the reverse.
     */
    private void setViewStatue(boolean isSuccess) {
        if (binding.rvSongs != null) {
            if (isSuccess) {
                binding.rvSongs.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                binding.tvTipSearching.setVisibility(View.GONE);

            } else {
                binding.rvSongs.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.tvTipSearching.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Refreshes the view for the codes sent by onFindSongsCb; every case ends with the progress
     * bar hidden.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_SEARCH_RESULT:
                    Log.d(TAG, "UPDATE_SEARCH_RESULT START fresh datalist!");
                    setViewStatue(true);
                    if (searchResultClassifyAdapter != null) {
                        // Shows the current resultClassifys, which during pending chunks is still
                        // whatever the last finished search or initData left.
                        searchResultClassifyAdapter.setData(resultClassifys);

                        searchResultClassifyAdapter.notifyDataSetChanged();
                    }
                    break;

                case UPDATE_SEARCH_COMPLETE:
                    Log.d(TAG, "UPDATE_SEARCH_COMPLETE START fresh datalist!");
                    setViewStatue(true);
                    if (binding.tvResult != null) {
                        // For example, 5 artists produce the search_result string followed by
                        // "(5)".
                        if (resultClassifys.size() <= 0) {
                            //没有搜索到数据
                            Log.d(TAG, "songs = 0 no reuslt!");
                            binding.tvResult.setText(binding.tvResult.getContext().getResources().getString(R.string.no_search_result));
                        } else {
                            Log.d(TAG, "have reuslt!");
                            binding.tvResult.setText(binding.tvResult.getContext().getResources().getString(R.string.search_result)+
                                    "("+resultClassifys.size()+")");
                        }
                    }
                    if (searchResultClassifyAdapter != null) {
                        searchResultClassifyAdapter.setData(resultClassifys);

                        searchResultClassifyAdapter.notifyDataSetChanged();
                    }
                    break;

                case GET_SEARCH_FAILED:
                    // A failure reuses the success visibility and leaves tvResult unchanged.
                    setViewStatue(true);
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued messages and posted reply runnables, so those already queued never reach
        // the released view.
        uiHandler.removeCallbacksAndMessages(null);
    }

    private void onBackListener() {
        // Guards against a missing view in the binding before changing visibility.
        if (binding.rvSongs != null) {
            binding.rvSongs.setVisibility(View.VISIBLE);
        }
        if (binding.rlContent != null) {
            binding.rlContent.setVisibility(View.GONE);
        }
    }
}
