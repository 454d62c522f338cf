/*
 * Runs a song search for a keyword and shows the results as one list entry per distinct genre.
 * initData clears both result lists, shows the spinner and starts a database search. Each callback
 * is posted to the main thread and handed to onFindSongsCb only if no newer search has started
 * since. Pending callbacks add to resultSongs and schedule a delayed list refresh. The finished
 * callback builds the genre entries and schedules the final update, which sets the result count.
 * Tapping an entry opens SortsActivity with that entry's fields.
 */
package com.jf.sidemenu2.UI.fragments.inner.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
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

//搜索结果相关界面fragment
public class TabSearchReusltStyleFragment extends BaseFragment implements SearchResultClassifyAdapter.Callback {
    private static final String TAG = "TabSearchReusltStyleFra";

    /**
     * Message codes handled by uiHandler. UPDATE_HISTROY_RECORD reaches an empty case, and
     * GET_SEARCH_FAILED is sent on timeout.
     */
    private static final int UPDATE_HISTROY_RECORD = 0;
    private static final int UPDATE_SEARCH_RESULT = 1;
    private static final int UPDATE_SEARCH_COMPLETE = 2;
    private static final int GET_SEARCH_FAILED = 3;

    private FragmentTabSearchResultBinding binding;
    private ArrayList<SongInfo> resultSongs = new ArrayList<>();
    /**
     * Raised once per initData call. Each search's callbacks keep the value current when they
     * started and compare it against this field on the main thread.
     */
    private volatile int searchSeq = 0;
    /**
     * Holds one entry per distinct genre of the finished search. This same list object is passed
     * to the adapter through setData.
     */
    private ArrayList<CategoriesInfo> resultClassifys = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    private SearchResultClassifyAdapter searchResultClassifyAdapter;
    private CategoriesInfo classifyInfo;

    @Override
    protected Object setContentView() {
        // Every view update in this class goes through this binding, so it must be set before
        // initData or any handler message runs.
        binding = FragmentTabSearchResultBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        Log.i(TAG, "onBindView");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "isVisibleToUser = " + isVisibleToUser);
        if (!isVisibleToUser){
            getActivity();
        }
        if(!isVisibleToUser){
            Log.d(TAG, "setUserVisibleHint IS FALSE  mSwitchPlayList= true;");
        }
    }

    @Override
    public void lazyLoad() {

    }


    @Override
    protected void initView() {
        // A span count of 1 lays the grid out as a single column.
        gridLayoutManager = new GridLayoutManager(getContext(), 1);
        searchResultClassifyAdapter = new SearchResultClassifyAdapter(getContext(), gridLayoutManager, this,  3);
        binding.rvSongs.setLayoutManager(gridLayoutManager);
        binding.rvSongs.setNestedScrollingEnabled(false);
        binding.rvSongs.setAdapter(searchResultClassifyAdapter);
        binding.rvSongs.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.i(TAG, "rvSongs ----===addOnScrollListener===---");
                // Dragging and settling both hide the keyboard, so it goes away as soon as the
                // user scrolls. Idle only logs.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://停止
                        Log.i(TAG, "SCROLL_STATE_IDLE");
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖拽
                        Log.i(TAG, "SCROLL_STATE_DRAGGING");
                        application.mToolsUtil.hideKeyboard(getActivity());
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://惯性滑动
                        Log.i(TAG, "SCROLL_STATE_DRAGGING");
                        application.mToolsUtil.hideKeyboard(getActivity());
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
                // Ignores positions past the end of the list, such as a click that arrives after
                // initData has cleared it.
                if(position >= resultClassifys.size())
                    return;
                Intent sortsIntent = new Intent(getActivity(), SortsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("extra_type_key", 3);
                bundle.putString("extra_type_value", resultClassifys.get(position).name);
                bundle.putString("extra_type_disk_uuid", resultClassifys.get(position).diskUuid);
                bundle.putString("extra_type_url", resultClassifys.get(position).albumCover);
                bundle.putString("extra_type_artist", resultClassifys.get(position).artist);
                bundle.putString("extra_type_genre", resultClassifys.get(position).genre);
                sortsIntent.putExtras(bundle);
                startActivity(sortsIntent);
            }
        });
    }

    /**
     * Expects the view to exist, because onBackListener and setViewStatue read binding.
     */
    public void initData(String keyword){
        Log.d(TAG, "--------------initData-------------");
        resultSongs.clear();
        resultClassifys.clear();
        // Shows rvSongs and hides rlContent, but setViewStatue(false) runs right after and hides
        // rvSongs again. The screen therefore ends up showing the spinner.
        onBackListener();
        if(searchResultClassifyAdapter!=null){
            // Passes the emptied list to the adapter so the previous results disappear at once
            // instead of waiting for the first callback.
            searchResultClassifyAdapter.setData(resultClassifys);
            searchResultClassifyAdapter.notifyDataSetChanged();
        }
        setViewStatue(false);
        // Results arrive through onFindSongsCb; the spinner stays up until the handler gets a
        // result or failure message.
        // Chunks are handled on the main thread, which alone reads and changes both lists, and
        // chunks of an earlier query that arrive late are dropped there.
        final int seq = ++searchSeq;
        MsgProtocol.getInstance().dbFindSongs(8, keyword, 0, 0, (total, offset, songs, userData, status) -> {
            uiHandler.post(() -> {
                // Example: a search for "a" gets seq 1, then a search for "ab" raises searchSeq to
                // 2. A late chunk from "a" still carries 1, so it is dropped and never mixes into
                // the "ab" results.
                if (seq == searchSeq) {
                    onFindSongsCb.onGetDbSongs(total, offset, songs, userData, status);
                }
            });
            return 0;
        }, null);
    }

    /**
     * False hides the list and shows the spinner with the searching tip. True does the reverse.
     * Both branches are skipped if rvSongs is null.
     */
    private void setViewStatue(boolean isFinish){
        if(binding.rvSongs != null){
            if(isFinish){
                binding.rvSongs.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                binding.tvTipSearching.setVisibility(View.GONE);
            }else{
                binding.rvSongs.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.tvTipSearching.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears delayed refresh messages and posted callback runnables so none of them touch the
        // views after they are destroyed.
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows the song list and hides rlContent.
     */
    private void onBackListener(){
        if (binding.rvSongs != null){
            binding.rvSongs.setVisibility(View.VISIBLE);
        }
        if (binding.rlContent != null){
            binding.rlContent.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread through the post in initData. It treats songs as non-null, since
     * songs.size() is called on every path except timeout.
     */
    public DbManage.GetDbSongsCb onFindSongsCb = new DbManage.GetDbSongsCb() {
        @Override
        public int onGetDbSongs(int total, int offset, List<SongInfo> songs, Object obj, IMsgModuleConstants.TransmitStatus status) {
            // A timeout only sends GET_SEARCH_FAILED, which hides the spinner. Songs gathered so
            // far stay in resultSongs but are never grouped.
            if (status == IMsgModuleConstants.TransmitStatus.status_timeout){
                Log.d(TAG, "get CurrentPlayList status_timeout!");
                uiHandler.sendEmptyMessage(GET_SEARCH_FAILED);
                return 0;
            }
            Log.d(TAG, "get CurrentPlayList status = " + status);
            Log.d(TAG, "get CurrentPlayList total = " + total);
            Log.d(TAG, "get CurrentPlayList offset = " + offset);
            Log.d(TAG, "get CurrentPlayList songs = " + songs.size());
            if (status == IMsgModuleConstants.TransmitStatus.status_pending){
                resultSongs.addAll(songs);
                // Removing the queued message before sending again batches bursts. Chunks at 0, 40
                // and 80 ms produce one refresh, at about 180 ms.
                uiHandler.removeMessages(UPDATE_SEARCH_RESULT);
                uiHandler.sendEmptyMessageDelayed(UPDATE_SEARCH_RESULT, 100);
            }
            // The finished chunk adds entries to resultClassifys without clearing it first, so it
            // relies on initData having emptied the list.
            if (status == IMsgModuleConstants.TransmitStatus.status_finished){
                resultSongs.addAll(songs);
                Log.d(TAG, "Search end : size = " + resultSongs.size());
                for (int i = 0; i < resultSongs.size(); i++){
                    Log.d(TAG, "i = " + i + "....genre name = " + resultSongs.get(i).genre);
                }
                // Keeps the first song of each genre in arrival order. For genres Rock, Pop, Rock,
                // null, it keeps the first Rock, Pop and the null. HashSet accepts null, so a null
                // genre and an empty-string genre become two separate entries, both named
                // "unknown".
                HashSet<String> genreSet = new HashSet<>(resultSongs.size());//已出现过的流派
                ArrayList<SongInfo> genreSongs = new ArrayList<>(resultSongs.size());
                for (SongInfo song : resultSongs) {
                    boolean isAdd = genreSet.add(song.genre);//每个流派只保留第一首歌
                    if (isAdd) {
                        genreSongs.add(song);
                    }
                }
                Log.d(TAG, "FIND album size = " + genreSongs.size());
                for(SongInfo item : genreSongs){
                    Log.d(TAG,"ALBUM NAME = " + item.genre);
                    CategoriesInfo info = new CategoriesInfo();
                    if (TextUtils.isEmpty(item.genre)){
                        info.name = "unknown";
                    }else {
                        info.name = item.genre;
                    }
                    info.genre = item.genre;
                    // Sets a cover only when coverSelect is a valid index into albumCover.
                    // Otherwise albumCover keeps whatever default CategoriesInfo gives it.
                    if (item.albumCover.size() > 0){
                        if (item.coverSelect < item.albumCover.size() && item.coverSelect >= 0){
                            info.albumCover = item.albumCover.get(item.coverSelect);
                        }
                    }
                    info.diskUuid = item.diskUuid;
                    resultClassifys.add(info);
                }
                uiHandler.sendEmptyMessageDelayed(UPDATE_SEARCH_COMPLETE, 100);
            }
            Log.d(TAG, "total songs = " + resultSongs.size());
            return 0;
        }
    };


    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. The
     * handler changes views, so that thread must be the main thread.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_HISTROY_RECORD:
                    break;
                // Sent by pending chunks. It rebinds resultClassifys as it stands, which only gets
                // entries once the finished chunk has been processed.
                case UPDATE_SEARCH_RESULT:
                    Log.d(TAG, "UPDATE_SEARCH_RESULT START fresh datalist!");
                    setViewStatue(true);
                    if(searchResultClassifyAdapter != null){
                        searchResultClassifyAdapter.setData(resultClassifys);
                        searchResultClassifyAdapter.notifyDataSetChanged();
                    }
                    break;
                case UPDATE_SEARCH_COMPLETE:/*搜索完毕后更新*/
                    Log.d(TAG, "UPDATE_SEARCH_COMPLETE START fresh datalist!");
                    setViewStatue(true);
                    // An empty result sets the no_search_result text. Otherwise the text is
                    // search_result followed by the count, so three genres show the string plus
                    // "(3)".
                    if(binding.tvResult != null){
                        if(resultClassifys.size()<= 0)//数据为空的时候
                        {
                            Log.d(TAG, "songs = 0 no reuslt!");
                            binding.tvResult.setText(binding.tvResult.getContext().getResources().getString(R.string.no_search_result));
                        }else {
                            Log.d(TAG, "have reuslt!");
                            binding.tvResult.setText(binding.tvResult.getContext().getResources().getString(R.string.search_result) + "(" + resultClassifys.size() + ")");
                        }
                    }
                    if(searchResultClassifyAdapter != null){
                        searchResultClassifyAdapter.setData(resultClassifys);
                        searchResultClassifyAdapter.notifyDataSetChanged();
                    }
                    break;
                // Hides the spinner and shows the list without changing the result text.
                case GET_SEARCH_FAILED:/*搜索超时*/
                    setViewStatue(true);
                    break;

            }
        }
    };

    /**
     * Adapter callback for the more action; it does nothing here.
     */
    @Override
    public void moreClick(View v, int position) {

    }
}
