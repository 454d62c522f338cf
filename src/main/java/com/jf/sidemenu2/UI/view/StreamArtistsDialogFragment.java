/*
 * Shows a right-side sheet listing the artist entries of one directory in a two-column grid, with
 * paged loading from the streaming API. setDir must supply the directory before the sheet
 * initializes, because initData reads it once to set the title and the URL. Afterwards
 * loadAlbumsData fetches the first page and works out the page count. Load-more requests add a
 * page parameter to that URL and append the results. Both paths post UPDATE_ARTIST_LIST to the
 * handler, which is the one place where the list is pushed into the adapter and the loading views
 * change. Tapping an entry opens the artist screen for it.
 */
package com.jf.sidemenu2.UI.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.StreamArtistActivity;
import com.jf.sidemenu2.adapters.StreamArtistsAdapter;
import com.jf.sidemenu2.callback.MyCallback;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.widget.BaseRightSheetDialogFragment;
import com.jf.utile.ClickUtil;
import com.sollenex.AirableApi.AirableApi;
import com.sollenex.AirableApi.been.DirectoryInfo;
import com.sollenex.AirableApi.been.PlayListInfo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class StreamArtistsDialogFragment extends BaseRightSheetDialogFragment implements View.OnClickListener{
    /**
     * Handler message codes. The first redraws the list from artistlist, and the second retries
     * the first-page load.
     */
    private static final int UPDATE_ARTIST_LIST = 0x01;
    private static final int RELOAD_ARTIST_LIST = 0x02;
    private static final String TAG = "StreamArtistsDialogFragment";

    ImageView ivClose;
    TextView tvTitle;
    RelativeLayout rlTitle;
    ProgressBar progressbar;
    TextView tvRefreshing;
    LinearLayout llRefreshing;
    SmartRefreshLayout swipeRefreshLayout;
    RecyclerView rvAlbums;

    private StreamArtistsAdapter streamArtistsAdapter;

    /**
     * The list is shared by the network callbacks that fill it, the handler that hands it to the
     * adapter, and the click listener that indexes into it.
     */
    private ArrayList<PlayListInfo.ContentBean.EntriesBean> artistlist= new ArrayList<PlayListInfo.ContentBean.EntriesBean>();

    private DirectoryInfo.ContentBean.EntriesBean dir;
    private String url = "";
    /**
     * Total number of pages at 20 entries each, taken from the collection size. It stays 0 until
     * the first page arrives, so a load-more made before then takes the no-more-data branch.
     */
    private int page_num = 0;
    /**
     * One-based index of the last page requested. It is set back to 1 on every first-page load.
     */
    private int page_index = 1;

    private GridLayoutManager gridLayoutManager;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_ARTIST_LIST:
                    // Returns when the views are not bound yet, since initView only runs inside
                    // initData.
                    if (swipeRefreshLayout == null) return;
                    Log.i(TAG, "recv UPDATE_ALBUM_LIST mag");
                    swipeRefreshLayout.finishRefresh();
                    swipeRefreshLayout.finishLoadMore();
                    Log.i(TAG, "recv msg UPDATE_DATA_LIST");
                    // An empty result leaves the loading row visible and replaces its text with
                    // the not-found message.
                    if (artistlist.size() == 0) {
                        tvRefreshing.setVisibility(View.VISIBLE);
                        tvRefreshing.setText(R.string.not_get_album_list);
                    } else {
                        llRefreshing.setVisibility(View.GONE);
                        tvRefreshing.setVisibility(View.GONE);
                    }
                    streamArtistsAdapter.setData(artistlist);
                    // The first update attaches the adapter to the RecyclerView, and later updates
                    // only notify it, so the adapter is never set twice.
                    if (!streamArtistsAdapter.hasObservers()) {
                        rvAlbums.setAdapter(streamArtistsAdapter);
                    } else {
                        streamArtistsAdapter.notifyDataSetChanged();
                    }
                    break;

                case RELOAD_ARTIST_LIST:
                    // Sent after a failed first-page load, so loading is retried while the sheet
                    // is open.
                    if (isAdded()) {
                        loadAlbumsData();
                    }
                    break;

            }
        }
    };
    /**
     * Must run before anything else touches the view fields, because they are all null until it
     * binds them from mRootView.
     */
    private void initView() {
        ivClose = (ImageView) mRootView.findViewById(R.id.iv_close);
        tvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        rlTitle = (RelativeLayout) mRootView.findViewById(R.id.rl_title);
        progressbar = (ProgressBar) mRootView.findViewById(R.id.progressbar);
        tvRefreshing = (TextView) mRootView.findViewById(R.id.tv_refreshing);
        llRefreshing = (LinearLayout) mRootView.findViewById(R.id.ll_refreshing);
        swipeRefreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.swipe_refresh_layout);
        rvAlbums = (RecyclerView) mRootView.findViewById(R.id.rv_albums);
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        Log.i(TAG,"-----initData--------");
        initView();
        // When dir is null, url stays empty and no load is started further down.
        if(dir!= null) {
            if(!TextUtils.isEmpty(dir.getTitle())) {
                tvTitle.setText(dir.getTitle());
            }
            url = dir.getUrl();
        }
        ivClose.setOnClickListener(this);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        streamArtistsAdapter = new StreamArtistsAdapter(getActivity(), gridLayoutManager);
        streamArtistsAdapter.setFooterView(getActivity(),R.layout.footer_item);
        rvAlbums.setLayoutManager(gridLayoutManager);
        SimpleItemAnimator animator = (SimpleItemAnimator) rvAlbums.getItemAnimator();
        // The cast requires the RecyclerView's default item animator to be a SimpleItemAnimator.
        // Turning off change animations stops rows from cross-fading when the data set changes.
        animator.setSupportsChangeAnimations(false);
        swipeRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()).setShowBezierWave(true));
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.i(TAG,"onRefresh");
                // Pull-to-refresh only ends the refresh indicator after 200 ms and does not reload
                // anything.
                refreshlayout.finishRefresh(200);
            }
        });
        swipeRefreshLayout.setRefreshFooter(new MyRefreshFooter(getContext()));
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                Log.i(TAG,"onLoadMore---next 20---page_index = " + page_index);
                // Example: a collection of 45 entries gives page_num 3. Successive load-mores
                // request pages 2 and 3. The next one raises page_index to 4, which is greater
                // than 3, so it is set back to 3 and no-more-data is reported.
                page_index = page_index + 1;
                if(page_index <= page_num) {
                    Log.i(TAG,"onLoadMore---page_index = " + page_index);
                    String next_url = "";
                    // Chooses the separator for the page parameter: "x?a=1" becomes "x?a=1&p=2",
                    // and "x" becomes "x?p=2".
                    if(url.contains("?")){
                        next_url = url + "&p=" + page_index;
                    }else{
                        next_url = url + "?p=" + page_index;
                    }
                    Log.i(TAG,"onLoadMore---next page url = " + next_url);

                    AirableApi.getInstance().getTidalInstance().openTidalPlaylist(next_url, new MyCallback<PlayListInfo>() {
                        @Override
                        public void onSuccess(PlayListInfo test) {
                            Log.i(TAG,"---openTidalPlaylist is success!");
                            if(test != null){
                                if(test.getContent() != null){
                                    Log.i(TAG,"--playlist  page_index = " + page_index);
                                    List<PlayListInfo.ContentBean.EntriesBean> artists = test.getContent().getEntries();
                                    if(artists != null){
                                        artistlist.addAll(artists);
                                    }

                                }

                            }
                            // The update is sent even when the response or its content is null, so
                            // the handler still ends the load-more indicator.
                            handler.sendEmptyMessage(UPDATE_ARTIST_LIST);
                        }
                        @Override
                        public void onFailure(Call<PlayListInfo> call, Throwable t) {
                            super.onFailure(call, t);
                            Log.i(TAG,"---load nest page is failed!");
                            // Steps the index back so the next load-more asks for the same page
                            // again. No UPDATE message is sent, so the indicator is ended here
                            // instead.
                            page_index = page_index - 1;
                            refreshlayout.finishLoadMore();

                        }
                    });

                }else {
                    page_index = page_num;
                    refreshlayout.setNoMoreData(true);
                    refreshlayout.finishLoadMore();
                    Log.i(TAG,"data already load complete!");
                }
                // Runs on both branches, right after an asynchronous request has been queued, so
                // it does not wait for the response.
                refreshlayout.finishRefresh(1000);

            }
        });
        swipeRefreshLayout.setEnableOverScrollDrag(true);
        swipeRefreshLayout.setDisableContentWhenRefresh(true);

        streamArtistsAdapter.setRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int position) {
                if (ClickUtil.isFastDoubleClick(getActivity())) {
                    return;
                }
                // Positions past the end of the list are ignored.
                if(position >= artistlist.size()) return;
                PlayListInfo.ContentBean.EntriesBean artist = artistlist.get(position);
                if(artist!= null) {
                    Log.i(TAG,"album url = " + artist.getUrl());

                    Intent i = new Intent(getActivity(),StreamArtistActivity.class);
                    // The entry travels as the "artist" extra, so EntriesBean must be serializable
                    // or parcelable for putExtra to accept it.
                    i.putExtra("artist",artist);
                    getActivity().startActivity(i);

                }
            }
        });
        // Both a directory and a non-empty URL are needed, otherwise the sheet stays on its
        // loading row.
        if(dir!= null && !TextUtils.isEmpty(url)) {
            Log.i(TAG,"Dir url = " + url);
            loadAlbumsData();

        }else {
            Log.i(TAG,"Dir is null no load data!!! ");
        }
    }
    private void loadAlbumsData(){
        Log.i(TAG,"---loadAlbumsData url = " + url);
        llRefreshing.setVisibility(View.VISIBLE);
        AirableApi.getInstance().getTidalInstance().openTidalPlaylist(url, new MyCallback<PlayListInfo>() {
            @Override
            public void onSuccess(PlayListInfo test) {
                Log.i(TAG,"---openTidalPlaylist is success!");
                if(test != null){
                    if(test.getContent() != null){
                        Log.i(TAG,"--playlist  title = " + test.getTitle());
                        // The collection must be present whenever content is present. The page
                        // count is rounded up: 45 gives 45/20 = 2 with a remainder of 5, so 3
                        // pages, while 40 gives exactly 2.
                        int counts  = test.getContent().getCollection().getSize();
                        page_num = counts/(20);
                        if((counts%20) > 0) page_num++;
                        Log.i(TAG,"--playlist  page num = " + page_num);
                        page_index = 1;
                        Log.i(TAG,"--playlist  page_index  = " + page_index);
                        // An empty first page empties any previous list, and the UI update is
                        // still sent.
                        artistlist.clear();
                        // A null or empty entry list leaves artistlist empty, and the handler then
                        // shows the not-found text.
                        if(test.getContent().getEntries()!= null && test.getContent().getEntries().size() > 0) {
                            artistlist.addAll(test.getContent().getEntries());
                        }
                        handler.sendEmptyMessage(UPDATE_ARTIST_LIST);
                    }

                }
            }
            @Override
            public void onFailure(Call<PlayListInfo> call, Throwable t) {
                super.onFailure(call, t);
                Log.i(TAG,"---openTidalPlaylist is failed!");
                // A failed first-page load is retried after 200 ms, with no retry limit while
                // the sheet is open.
                handler.sendEmptyMessageDelayed(RELOAD_ARTIST_LIST,200);

            }
        });
    }
    /**
     * Takes effect only if it is called before initData runs. A later call changes neither the
     * title nor the loaded data.
     */
    public void setDir(DirectoryInfo.ContentBean.EntriesBean dir){
        Log.i(TAG,"-----setDir--------");
        this.dir = dir;

    }
    @Override
    public void show(FragmentManager manager, String tag){
        Log.i(TAG, "-----Show------");
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener, so every other id falls through to
        // default.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_stream_albums;
    }

}
