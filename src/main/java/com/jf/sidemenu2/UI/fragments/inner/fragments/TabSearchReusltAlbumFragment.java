/*
 * Shows the albums that match a search keyword. initData clears both lists, shows the progress
 * state and asks MsgProtocol for matching songs. Each returned chunk is posted to uiHandler and,
 * if it belongs to the latest search, passed to onFindSongsCb. That callback collects the songs,
 * turns them into one CategoriesInfo per album once the search finishes, and sends uiHandler
 * messages that refresh the adapter and the result count. initView must run before any refresh,
 * and initData reads binding directly, so the view must already be inflated.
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
import java.util.Set;

public class TabSearchReusltAlbumFragment extends BaseFragment implements SearchResultClassifyAdapter.Callback {

    private static final String TAG = "TabSearchReusltAlbumFra";
    /**
     * Values of Message.what that uiHandler switches on.
     */
    private static final int UPDATE_HISTROY_RECORD = 0;
    private static final int UPDATE_SEARCH_RESULT = 1;
    private static final int UPDATE_SEARCH_COMPLETE = 2;
    private static final int GET_SEARCH_FAILED = 3;

    private FragmentTabSearchResultBinding binding;

    private SearchResultClassifyAdapter searchResultClassifyAdapter;
    /**
     * Raw songs gathered from every chunk of the current search; initData clears it before each
     * new request.
     */
    private ArrayList<SongInfo> resultSongs = new ArrayList<>();
    /**
     * Raised once per initData call. Each request's callback keeps the value it was issued with,
     * and a chunk is dropped on the main thread unless that value still equals this field.
     */
    private volatile int searchSeq = 0;
    /**
     * One entry per album, filled only when a search finishes. The adapter is given this same list
     * instance, and click positions index into it.
     */
    private ArrayList<CategoriesInfo> resultClassifys = new ArrayList<>();

    private GridLayoutManager gridLayoutManager;

    private CategoriesInfo classifyInfo;

    @Override
    protected Object setContentView() {
        Log.d(TAG, "--------------setContentView-------------");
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
        if (!isVisibleToUser) {
            getActivity();
        }
        if (!isVisibleToUser) {
            Log.d(TAG, "setUserVisibleHint IS FALSE  mSwitchPlayList= true;");
        }
    }

    @Override
    protected void initView() {
        Log.d(TAG, "--------------initView-------------");

        // A span count of 1 lays the results out as a single column.
        gridLayoutManager = new GridLayoutManager(getContext(), 1);
        searchResultClassifyAdapter = new SearchResultClassifyAdapter(getContext(), gridLayoutManager, this, 2);

        binding.rvSongs.setLayoutManager(gridLayoutManager);
        binding.rvSongs.setNestedScrollingEnabled(false);
        binding.rvSongs.setAdapter(searchResultClassifyAdapter);

        binding.rvSongs.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.i(TAG, "rvSongs ----===addOnScrollListener===---");
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Log.i(TAG, "SCROLL_STATE_IDLE");
                        break;
                    // Dragging and settling share one branch, so both a drag and a fling hide the
                    // keyboard. The log text says DRAGGING in both cases.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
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
                // Positions at or past the end of the list are ignored. For example, a click that
                // arrives after initData has emptied the list opens nothing.
                if (position >= resultClassifys.size()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), SortsActivity.class);
                Bundle bundle = new Bundle();
                // The type code 2 is the same value passed to dbFindSongs and to the adapter. The
                // other extras copy the clicked album's fields as built in onFindSongsCb.
                bundle.putInt("extra_type_key", 2);
                bundle.putString("extra_type_value", resultClassifys.get(position).name);
                bundle.putString("extra_type_url", resultClassifys.get(position).albumCover);
                bundle.putString("extra_type_disk_uuid", resultClassifys.get(position).diskUuid);
                bundle.putString("extra_type_artist", resultClassifys.get(position).artist);
                bundle.putString("extra_type_genre", resultClassifys.get(position).genre);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    public void initData(String keyValue) {
        Log.d(TAG, "--------------initData-------------");
        // Both lists are cleared, and the adapter is refreshed with the empty list, before the new
        // request goes out. Rows from the previous search therefore vanish at once.
        resultSongs.clear();
        resultClassifys.clear();
        onBackListener();
        if (searchResultClassifyAdapter != null) {
            searchResultClassifyAdapter.setData(resultClassifys);
            searchResultClassifyAdapter.notifyDataSetChanged();
        }
        // Switches to the spinner and searching tip until a later message calls
        // setViewStatue(true).
        setViewStatue(false);
        // Chunks are handled on the main thread, which alone reads and changes both lists, and
        // chunks of an earlier query that arrive late are dropped there.
        final int seq = ++searchSeq;
        MsgProtocol.getInstance().dbFindSongs(2, keyValue, 0, 0, (total, offset, songs, obj, status) -> {
            uiHandler.post(() -> {
                if (seq == searchSeq) {
                    onFindSongsCb.onGetDbSongs(total, offset, songs, obj, status);
                }
            });
            // Returns as soon as the chunk is posted; all real handling happens later on the
            // handler's thread.
            return 0;
        }, null);
    }

    @Override
    public void lazyLoad() {

    }


    /**
     * Handles a chunk by its status. Timeout sends GET_SEARCH_FAILED. Pending appends the songs
     * and schedules a delayed refresh. Finished appends, builds the album list and schedules
     * completion. Any other status only logs. mList is read before the pending and finished
     * checks, so it must be non-null for every status except timeout.
     */
    public DbManage.GetDbSongsCb onFindSongsCb = new DbManage.GetDbSongsCb() {
        @Override
        public int onGetDbSongs(int total, int offset, List<SongInfo> mList, Object obj, IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_timeout) {
                Log.d(TAG, "get CurrentPlayList status_timeout!");
                uiHandler.sendEmptyMessage(GET_SEARCH_FAILED);
                return 0;
            }
            Log.d(TAG, "get CurrentPlayList status = " + status);
            Log.d(TAG, "get CurrentPlayList total = " + total);
            Log.d(TAG, "get CurrentPlayList offset = " + offset);
            Log.d(TAG, "get CurrentPlayList songs = " + mList.size());
            if (status == IMsgModuleConstants.TransmitStatus.status_pending) {
                resultSongs.addAll(mList);
                // Removing the queued refresh before sending a new one merges bursts of chunks. If
                // chunks arrive 30 ms apart, the refresh keeps moving back and fires 100 ms after
                // the last one. resultClassifys is still empty at this stage, so the refresh only
                // swaps the spinner for the list.
                uiHandler.removeMessages(UPDATE_SEARCH_RESULT);
                uiHandler.sendEmptyMessageDelayed(UPDATE_SEARCH_RESULT, 100);
            }
            if (status == IMsgModuleConstants.TransmitStatus.status_finished) {
                resultSongs.addAll(mList);
                Log.d(TAG, "Search end : size = " + resultSongs.size());
                for (int i = 0; i < resultSongs.size(); i++) {
                    Log.d(TAG, "i = " + i + "....ALbum name = " + resultSongs.get(i).album);
                }
                // Albums are keyed by the album value itself, in the order songs arrived. Songs
                // with albums A, B, A yield two entries, A from the first song and B. A null album
                // and an empty one are different keys, yet both are named "unknown" below.
                Set<Object> albums = new HashSet<>(resultSongs.size());
                ArrayList<SongInfo> songMusics = new ArrayList<>(resultSongs.size());

                // Keep only the first song of each album
                for (SongInfo song : resultSongs) {
                    if (albums.add(song.album)) {
                        songMusics.add(song);
                    }
                }
                Log.d(TAG, "FIND album size = " + songMusics.size());
                for (SongInfo song : songMusics) {
                    Log.d(TAG, "ALBUM NAME = " + song.album);
                    CategoriesInfo albumInfo = new CategoriesInfo();
                    if (TextUtils.isEmpty(song.album)) {
                        albumInfo.name = "unknown";
                    } else {
                        albumInfo.name = song.album;
                    }
                    albumInfo.artist = song.artist;
                    albumInfo.genre = song.genre;
                    // A cover is copied only when coverSelect is a valid index. With two covers
                    // and coverSelect 2, nothing is assigned and albumCover keeps its default.
                    if (song.albumCover.size() > 0 && song.coverSelect < song.albumCover.size() && song.coverSelect >= 0) {
                        albumInfo.albumCover = song.albumCover.get(song.coverSelect);
                    }
                    albumInfo.diskUuid = song.diskUuid;
                    resultClassifys.add(albumInfo);
                }

                // This message is not removed alongside UPDATE_SEARCH_RESULT, so a queued refresh
                // may still fire first. Both show the same list.
                uiHandler.sendEmptyMessageDelayed(UPDATE_SEARCH_COMPLETE, 100);
            }
            Log.d(TAG, "total songs = " + resultSongs.size());
            return 0;
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. The
     * chunk posting in initData relies on that thread being the one that touches the views.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_SEARCH_RESULT:
                    Log.d(TAG, "UPDATE_SEARCH_RESULT START fresh datalist!");
                    setViewStatue(true);
                    if (null != searchResultClassifyAdapter) {
                        searchResultClassifyAdapter.setData(resultClassifys);
                        searchResultClassifyAdapter.notifyDataSetChanged();
                    }
                    break;
                case UPDATE_SEARCH_COMPLETE:
                    Log.d(TAG, "UPDATE_SEARCH_COMPLETE START fresh datalist!");
                    // getContext returns null once the fragment is detached. Breaking here skips
                    // the resource lookups, and it also leaves the progress state as it was.
                    if (getContext() == null) {
                        break;
                    }
                    setViewStatue(true);
                    if (null != binding.tvResult) {
                        if (resultClassifys.size() <= 0) {
                            Log.d(TAG, "songs = 0 no reuslt!");
                            binding.tvResult.setText(getContext().getResources().getString(R.string.no_search_result));
                        } else {
                            Log.d(TAG, "have reuslt!");
                            String str = getContext().getResources().getString(R.string.search_result);
                            // With three albums the text reads as the search_result string
                            // followed by "(3)".
                            binding.tvResult.setText(str + "(" + resultClassifys.size() + ")");
                        }
                    }
                    if (null != searchResultClassifyAdapter) {
                        searchResultClassifyAdapter.setData(resultClassifys);
                        searchResultClassifyAdapter.notifyDataSetChanged();
                    }
                    break;
                case GET_SEARCH_FAILED:
                    // A timeout only hides the spinner. The lists and tvResult keep whatever they
                    // already held.
                    setViewStatue(true);
                    break;
                case UPDATE_HISTROY_RECORD:
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void moreClick(View v, int position) {
    }

    /**
     * Passing false hides the list and shows the spinner with the searching tip; passing true does
     * the reverse.
     */
    private void setViewStatue(boolean isContent) {
        if (null != binding.rvSongs) {
            if (isContent) {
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing with null drops every queued message and every chunk runnable posted by
        // initData, so none of them reaches the views after they are destroyed.
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows rvSongs and hides rlContent. Within initData, setViewStatue(false) hides rvSongs again
     * right after this call, so the lasting effect there is that rlContent is hidden.
     */
    private void onBackListener() {
        if (null != binding.rvSongs) {
            binding.rvSongs.setVisibility(View.VISIBLE);
        }
        if (null != binding.rlContent) {
            binding.rlContent.setVisibility(View.GONE);
        }
    }
}
