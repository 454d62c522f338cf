/*
 * Shows a right-side sheet with a two-column grid of playlist or album entries from one streaming
 * directory, and lets the user open, favourite, copy, delete or queue them. setDir must supply the
 * directory before initData runs, because initData takes the title and URL from it, wires the grid
 * and refresh layout, and fetches the first page. Network callbacks fill albumlist and post
 * UPDATE_ALBUM_LIST to the handler, which redraws the grid; load-more appends further pages by
 * adding a p query parameter, counting 20 entries per page. Menu choices arrive in albumMenuClick.
 * The queueing choices walk every page of the chosen playlist through getSongList, and
 * SONG_LIST_LOAD_COMPLETE then hands the collected songs to MsgProtocol.
 */
package com.jf.sidemenu2.UI.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.StreamActivity;
import com.jf.sidemenu2.UI.activity.StreamPlaylistActivity;
import com.jf.sidemenu2.adapters.StreamAlbumsAdapter;
import com.jf.sidemenu2.callback.MyCallback;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.interfaces.OnStreamAlbumFuncClickListener;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.sidemenu2.widget.BaseRightSheetDialogFragment;
import com.jf.utile.ClickUtil;
import com.jf.utile.SharePreferenceUtil;
import com.sollenex.AirableApi.AirableApi;
import com.sollenex.AirableApi.been.ActionInfo;
import com.sollenex.AirableApi.been.ContributorsBean;
import com.sollenex.AirableApi.been.DirectoryInfo;
import com.sollenex.AirableApi.been.PlayListInfo;
import com.sollenex.AirableApi.been.StreamsBean;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Acts as its own close-button listener and as the callback of StreamAlbumFuncPopupWindow, so
 * every per-entry menu choice comes back to albumMenuClick with the entry it was opened for.
 */
public class StreamAlbumsDialogFragment extends BaseRightSheetDialogFragment implements View.OnClickListener,
        StreamAlbumFuncPopupWindow.Callback {

    /**
     * View references stay null until initView runs inside initData; the handler checks
     * swipeRefreshLayout for null to tell whether they are bound yet.
     */
    ImageView ivClose;
    TextView tvTitle;
    RelativeLayout rlTitle;
    RecyclerView rvAlbums;
    SmartRefreshLayout swipeRefreshLayout;
    ProgressBar progressbar;
    TextView tvRefreshing;
    LinearLayout llRefreshing;
    RelativeLayout rlParent;

    private static final String TAG = "StreamAlbumsDialogFragment";
    private StreamAlbumsAdapter streamAlbumsAdapter;
    private StreamAlbumFuncPopupWindow streamAlbumFuncPopupWindow;
    private GridLayoutManager gridLayoutManager;
    private DirectoryInfo.ContentBean.EntriesBean dir;
    /**
     * Entries shown in the grid, shared by the load callbacks, the handler, the click listener and
     * the favourite update. A successful first-page load replaces its contents, and load-more
     * appends to it.
     */
    private ArrayList<PlayListInfo.ContentBean.EntriesBean> albumlist = new ArrayList<>();
    private AddToStreamListPopupWindow addToStreamListPopupWindow;
    /**
     * Records whether the last favourite action chosen was a removal; the asynchronous success and
     * failure callbacks read it to pick their toast wording.
     */
    boolean bRemove = false;

    /**
     * Chooses between inserting the collected songs after the current one (true) and appending
     * them to the end of the current playlist (false) when SONG_LIST_LOAD_COMPLETE arrives.
     */
    boolean bIsInsert = false;
    /** With bIsInsert: "play all now", the first inserted song is then played. */
    boolean bPlayNow = false;
    /**
     * Modal progress view shown while getSongList walks a playlist; it is dismissed on completion
     * or when the first page fails.
     */
    private LoadingView mLoadingView;

    /**
     * Directory URL the first page is read from and the base that load-more pages extend; it stays
     * empty when no directory was given, and then nothing is loaded.
     */
    private String url = "";

    /**
     * page_num is the page count derived from the collection size; page_index is the last page
     * loaded, reset to 1 by each successful first-page load.
     */
    private int page_num = 0;
    private int page_index = 1;

    /**
     * Songs built by getSongList across all pages of one playlist, cleared before each queueing
     * action and again when the first page arrives.
     */
    private ArrayList<SongInfo> addSongList = new ArrayList<>();

    /**
     * Message codes for the handler: redraw the grid from albumlist, retry the first-page load,
     * and send the collected songs to the player.
     */
    private static final int  UPDATE_ALBUM_LIST = 1;

    private static final int  RELOAD_ALBUM_LIST = 2;

    private static final int  SONG_LIST_LOAD_COMPLETE = 3;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * view updates posted from network callbacks run there, not on the callback's thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_ALBUM_LIST: {
                    // A null layout means initView has not run yet, so there are no views to
                    // update and the message is dropped.
                    if (swipeRefreshLayout == null) {
                        return;
                    }

                    Log.i(TAG, "recv UPDATE_ALBUM_LIST mag");
                    // Both the pull-to-refresh header and the load-more footer are stopped, since
                    // this message ends either kind of load.
                    swipeRefreshLayout.finishRefresh();
                    swipeRefreshLayout.finishLoadMore();
                    Log.i(TAG, "recv msg UPDATE_DATA_LIST");
                    // With an empty list the status text changes to "No data" and the spinner
                    // hides, but the status row stays visible; with entries, the whole status row
                    // is hidden.
                    if (albumlist.size() == 0) {
                        tvRefreshing.setVisibility(View.VISIBLE);
                        progressbar.setVisibility(View.GONE);
                        tvRefreshing.setText("No data");
                    }else {
                        llRefreshing.setVisibility(View.GONE);
                        tvRefreshing.setVisibility(View.GONE);
                    }
                    streamAlbumsAdapter.setData(albumlist);
                    // An adapter with no observers is not attached to any RecyclerView yet, so the
                    // first batch attaches it and later batches only notify a data change.
                    if (!streamAlbumsAdapter.hasObservers()){
                        rvAlbums.setAdapter(streamAlbumsAdapter);
                    }else {
                        streamAlbumsAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                case RELOAD_ALBUM_LIST:{
                    // A failed first page is retried only while the sheet is open.
                    if (isAdded()) {
                        loadAlbumsData();
                    }
                    break;
                }
                case   SONG_LIST_LOAD_COMPLETE:{
                    Log.i(TAG, "RECV SONG_LIST_LOAD_COMPLETE MSG!");
                    if(bIsInsert){
                        // Songs go right after the current one. Example: with the current index at
                        // 4, the batch is inserted starting at position 5.
                        int index = application.playSongInfo.getCurrentIndex() + 1;
                        Log.i(TAG,"Insert to play list index = "+ index);
                        // For insertion, the status callback passed on is the one built by
                        // application.mToolsUtil.playInserted from bPlayNow, the insert index and
                        // onSetPlaylistListener, rather than onSetPlaylistListener itself.
                        MsgProtocol.getInstance().insertToCurrentPlaylist(0,
                                index, addSongList, application.mToolsUtil.playInserted(bPlayNow, index, onSetPlaylistListener));
                    }else {
                        Log.d(TAG, "add to end play list size =  " + addSongList.size());
                        MsgProtocol.getInstance().addToCurrentPlaylist(0,addSongList, onSetPlaylistListener);
                    }
                    // The loading view closes once the request is sent, without waiting for the
                    // player's reply, which arrives later through the status callback.
                    if(mLoadingView.isShowing()){
                        mLoadingView.dismiss();
                    }
                    break;
                }

            }
        }
    };

    /**
     * Turns the player's reply to an insert or append into a toast: success for status_success,
     * failure for any other status. Toasts use the application context and are skipped when the
     * application instance or its resources are null.
     */
    private PlayerManage.SetPlaylistCb onSetPlaylistListener = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus transmitStatus) {

            if(transmitStatus == IMsgModuleConstants.TransmitStatus.status_success){
                Log.i(TAG, "SET PLAY LIST SUCCESS");
                if (SlidingApplication.getInstance() != null && SlidingApplication.getInstance().getResources() != null) {
                    Toast.makeText(SlidingApplication.getInstance(), "Added successfully!", Toast.LENGTH_SHORT).show();
                }
            }else {
                Log.i(TAG, "SET PLAY LIST failed!");
                if (SlidingApplication.getInstance() != null && SlidingApplication.getInstance().getResources() != null) {
                    Toast.makeText(SlidingApplication.getInstance(), "Add failed!", Toast.LENGTH_SHORT).show();
                }
            }
            return 0;
        }
    };


    /**
     * Binds every view field from mRootView. initData calls it first, and each later view access
     * depends on it having run.
     */
    private void initView() {
        ivClose = (ImageView) mRootView.findViewById(R.id.iv_close);
        tvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        rlTitle = (RelativeLayout) mRootView.findViewById(R.id.rl_title);
        rvAlbums = (RecyclerView) mRootView.findViewById(R.id.rv_albums);
        swipeRefreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.swipe_refresh_layout);
        progressbar = (ProgressBar) mRootView.findViewById(R.id.progressbar);
        tvRefreshing = (TextView) mRootView.findViewById(R.id.tv_refreshing);
        llRefreshing = (LinearLayout) mRootView.findViewById(R.id.ll_refreshing);
        rlParent = (RelativeLayout) mRootView.findViewById(R.id.rl_parent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_stream_albums;
    }





    /**
     * Order matters here: the views must be bound before the title is set, and the adapter,
     * listeners and refresh layout must be wired before loadAlbumsData can post results that use
     * them.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        Log.i(TAG,"-----initData--------");

        initView();
        if(dir != null ){
            if(!TextUtils.isEmpty(dir.getTitle())){
                tvTitle.setText(dir.getTitle());
            }
            url = dir.getUrl();

            // The contains list of the directory is only logged and has no effect on loading.
            if(dir.getContains() != null && dir.getContains().size() > 0){
                Log.i(TAG,"contains = "+ dir.getContains().get(0));
            }
        }

        mLoadingView = new LoadingView(getActivity());

        ivClose.setOnClickListener(this);
        // Two columns per row; the same layout manager is handed to the adapter, which also gets a
        // footer layout.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        streamAlbumsAdapter = new StreamAlbumsAdapter(getActivity(), gridLayoutManager);
        streamAlbumsAdapter.setFooterView(getActivity(), R.layout.footer_item);
        rvAlbums.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) rvAlbums.getItemAnimator()).setSupportsChangeAnimations(false);

        swipeRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()).setShowBezierWave(true));
        // Pull-to-refresh does not reload anything; it only closes the header after 200 ms.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.i(TAG, "onRefresh");
                refreshLayout.finishRefresh(200);
            }
        });

        swipeRefreshLayout.setRefreshFooter(new MyRefreshFooter(getContext()));
        // Each pull at the bottom advances page_index before checking it against page_num.
        // Example: with page_num 3 and page_index 1, the first pull requests page 2, the second
        // page 3, and the third finds 4 > 3, resets page_index to 3 and marks the list as having
        // no more data.
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                Log.i(TAG, "onLoadMore---next 20---page_index = "+ page_index);
                page_index++;
                if( page_index <= page_num){
                    Log.i(TAG, "onLoadMore---page_index = "+ page_index);
                    String nextPageUrl = "";
                    // The page parameter is joined with "&" when the URL already has a query and
                    // with "?" otherwise. For example, ".../playlists" becomes
                    // ".../playlists?p=2", and ".../list?a=1" becomes ".../list?a=1&p=2".
                    if(url.contains("?")){
                        nextPageUrl = url+ "&p=" + page_index;
                    } else {
                       nextPageUrl = url+ "?p=" + page_index;
                    }

                    Log.i(TAG,"onLoadMore---next page url = "+ nextPageUrl);
                    AirableApi.getInstance().getTidalInstance().openTidalPlaylist(nextPageUrl,
                            new MyCallback<PlayListInfo>() {
                        @Override
                        public void onSuccess(PlayListInfo bean) {
                            Log.i(TAG,"---openTidalPlaylist is success!");
                            if(bean  != null && bean.getContent() != null){
                                Log.i(TAG,"--playlist  page_index = "+ page_index);
                                List<PlayListInfo.ContentBean.EntriesBean> entriesBeans = bean.getContent().getEntries();
                                if(entriesBeans != null){
                                    // Page entries are appended in arrival order; a response
                                    // without content still posts a redraw, which also stops the
                                    // footer spinner.
                                    albumlist.addAll(entriesBeans);
                                }
                            }
                            handler.sendEmptyMessage(UPDATE_ALBUM_LIST);
                        }

                        @Override
                        public void onFailure(Call<PlayListInfo> call, Throwable t) {
                            super.onFailure(call, t);
                            Log.i(TAG,"---load nest page is failed!");
                            // Stepping back means the next pull asks for the same page again
                            // instead of skipping it.
                            page_index--;
                            refreshLayout.finishLoadMore();
                        }
                    });
                }else {
                    page_index = page_num;
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                    Log.i(TAG, "data already load complete!");
                }

                // This runs on every load-more pull, whatever the branch, and closes any header
                // refresh within a second.
                refreshLayout.finishRefresh(1000);
            }
        });

        swipeRefreshLayout.setEnableOverScrollDrag(true);
        swipeRefreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候阻止内容的操作（默认true）

        streamAlbumsAdapter.setRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int position) {
                // Rapid repeated taps are ignored, so one selection opens only one playlist
                // screen.
                if (ClickUtil.isFastDoubleClick(getActivity())) {
                    return;
                }
                // Positions at or past the end of albumlist have no entry and are ignored.
                if(position >= albumlist.size()){
                    return;
                }

                PlayListInfo.ContentBean.EntriesBean albums = albumlist.get(position);
                if(albums != null) {
                    Log.i(TAG,"album url = "+ albums.getUrl());
                    Intent intent = new Intent(getActivity(), StreamPlaylistActivity.class);
                    // The playlist screen receives type 1 and the whole entry under "playlist",
                    // not just its URL.
                    intent.putExtra("type", 1);
                    intent.putExtra("playlist",
                            albums);
                    getActivity().startActivity(intent);
                }
            }
        });

        streamAlbumsAdapter.setOnStreamAlbumFuncClickListener(new OnStreamAlbumFuncClickListener() {
            @Override
            public void onStreamAlbumFuncClick(PlayListInfo.ContentBean.EntriesBean album) {
                Log.i(TAG,"-----onStreamAlbumFuncClick-----");
                // A new popup is built for each tap, bound to that entry and to this fragment as
                // callback, and is anchored to the bottom of the sheet's root layout.
                streamAlbumFuncPopupWindow = new StreamAlbumFuncPopupWindow(getActivity(),StreamAlbumsDialogFragment.this, album);
                streamAlbumFuncPopupWindow.showAtLocation(rlParent,
                        Gravity.BOTTOM, 0, 0);
            }
        });
        // Loading starts only with both a directory and a non-empty URL; otherwise the status row
        // shows "No data" with no spinner.
        if(dir != null && !TextUtils.isEmpty(url) ){
            Log.i(TAG,"Dir url = "+url);
            loadAlbumsData();
        }else {
            Log.i(TAG,"Dir is null no load data!!! ");
            llRefreshing.setVisibility(View.VISIBLE);
            progressbar.setVisibility(View.GONE);
            tvRefreshing.setText("No data");
        }

    }


    /**
     * Fetches the first page and works out the page count. Example: a collection size of 45 gives
     * 45 / 20 = 2, plus 1 for the remainder 5, so 3 pages. albumlist is replaced by the response's
     * entries, so an empty reply empties it. A failed request is repeated after 200 ms, again and
     * again until one succeeds or the sheet is closed.
     */
    private void loadAlbumsData() {
        Log.i(TAG,"---loadAlbumsData url = "+url);
        if(llRefreshing == null){
            return;
        }
        llRefreshing.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.VISIBLE);
        tvRefreshing.setText("Loading...");
        // Collection playlists whose URL ends with the highresaudio path use the request variant
        // with the Timeout suffix; every other URL uses openTidalPlaylist. Both callbacks handle
        // the reply the same way.
        if(url .endsWith("highresaudio/collection/playlists") ){
            AirableApi.getInstance().getTidalInstance().openTidalPlaylistTimeout(url,new MyCallback<PlayListInfo>() {
                @Override
                public void onSuccess(PlayListInfo bean) {
                    Log.i(TAG,"---openTidalPlaylistTimeout is success!");
                    if(bean  != null && bean.getContent() != null){
                        Log.i(TAG,"--playlist  title = "+ bean.getTitle());
                        int pl_total = bean.getContent().getCollection().getSize();
                        page_num = pl_total / 20;
                        if(pl_total % 20 > 0 ){
                            page_num  = page_num + 1;
                        }
                        Log.i(TAG,"--playlist  page num = "+page_num);
                        // Resetting to 1 makes the next load-more request page 2 of the freshly
                        // loaded list.
                        page_index = 1;

                        Log.i(TAG,"--playlist  page_index  = "+ page_index);
                        albumlist.clear();
                        if(bean.getContent().getEntries() != null && bean.getContent().getEntries().size() > 0){
                            albumlist.addAll(bean.getContent().getEntries());
                        }
                    }

                    handler.sendEmptyMessage(UPDATE_ALBUM_LIST);
                }

                @Override
                public void onFailure(Call<PlayListInfo> call, Throwable t) {
                    super.onFailure(call, t);
                    Log.i(TAG,"---openTidalPlaylist is failed!");
                    // The retry is posted through the handler, where it runs only while the
                    // fragment is still added.
                    handler.sendEmptyMessageDelayed(RELOAD_ALBUM_LIST,200);
                }
            });
        }else{
            AirableApi.getInstance().getTidalInstance().openTidalPlaylist(url,new MyCallback<PlayListInfo>() {
                @Override
                public void onSuccess(PlayListInfo bean) {
                    Log.i(TAG,"---openTidalPlaylist is success!");
                    if(bean  != null && bean.getContent() != null){
                        Log.i(TAG,"--playlist  title = "+ bean.getTitle());
                        int pl_total = bean.getContent().getCollection().getSize();
                        page_num = pl_total / 20;
                        if(pl_total % 20 > 0 ){
                            page_num  = page_num + 1;
                        }
                        Log.i(TAG,"--playlist  page num = "+page_num);
                        page_index = 1;

                        Log.i(TAG,"--playlist  page_index  = "+ page_index);
                        albumlist.clear();
                        if(bean.getContent().getEntries() != null && bean.getContent().getEntries().size() > 0){
                            albumlist.addAll(bean.getContent().getEntries());
                        }
                    }

                    handler.sendEmptyMessage(UPDATE_ALBUM_LIST);
                }

                @Override
                public void onFailure(Call<PlayListInfo> call, Throwable t) {
                    super.onFailure(call, t);
                    Log.i(TAG,"---openTidalPlaylist is failed!");
                    handler.sendEmptyMessageDelayed(RELOAD_ALBUM_LIST,200);
                }
            });
        }
    }

    /**
     * Must be called before the sheet builds its content, because initData reads dir only once; a
     * null dir leaves the sheet showing "No data".
     */
    public void setDir(DirectoryInfo.ContentBean.EntriesBean dir) {
        Log.i(TAG,"-----setDir--------");
        this.dir = dir;
    }



    /**
     * Any earlier instance of this fragment is removed in a separate transaction before showing,
     * and an exception from either step is printed and not rethrown, so show returns without
     * showing anything in that case.
     */
    @Override
    public void show(FragmentManager fm, String tag) {
        Log.i(TAG,"-----Show------");
        try {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(this).commit();
            super.show(fm, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * Dispatches on the id of the menu row tapped. Actions needing a URL that is absent either do
     * nothing or show a failure toast, depending on the row.
     */
    @Override
    public void albumMenuClick(View v, PlayListInfo.ContentBean.EntriesBean albumInfo) {
        switch (v.getId()) {
            case R.id.rl_addto_tidal_favourites: {
                Log.i(TAG, "Click rl_addto_tidal_favourites");
                // When the entry has no collection actions at all, the failure toast wording
                // follows bRemove as left by the previous favourite action.
                if (albumInfo.getActions() == null ||  albumInfo.getActions().getCollection() == null
                 ||albumInfo.getActions().getCollection().getActions() == null ) {
                    if(bRemove){
                        Log.i(TAG, "Remove from playlist failed3!");
                        Toast.makeText(getContext(), "Remove from favourites failed!", Toast.LENGTH_SHORT).show();
                    }else {
                        Log.i(TAG, "Add to playlist failed3!");
                        Toast.makeText(getContext(), "Add to favourites failed!", Toast.LENGTH_SHORT).show();
                    }
                    Log.i(TAG, "action add to tidal favourites url is null");
                    break;
                }
                String addUrl = "";
                // A present remove action takes precedence over insert, so an entry already in
                // favourites is removed and any other entry is added; bRemove records which one
                // was sent.
                bRemove = false;
                if( albumInfo.getActions().getCollection().getActions().getRemove() != null) {
                    addUrl = albumInfo.getActions().getCollection().getActions().getRemove().getUrl();
                    bRemove = true;
                }else if(albumInfo.getActions().getCollection().getActions().getInsert() != null){
                    addUrl = albumInfo.getActions().getCollection().getActions().getInsert().getUrl();
                }
                Log.i(TAG, "rl_addto_tidal_favourites   addUrl = "+addUrl);
                if (!TextUtils.isEmpty(addUrl)) {
                    AirableApi.getInstance().getTidalInstance().addtoPlaylistAction(addUrl, new MyCallback<ActionInfo>() {
                        @Override
                        public void onSuccess(ActionInfo bean) {
                            if (bRemove) {
                                Log.i(TAG, "Remove from playlist success");
                                Toast.makeText(getContext(), "Remove from favourites success!", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.i(TAG, "Add to playlist success");
                                Toast.makeText(getContext(), "Add to favourites success!", Toast.LENGTH_SHORT).show();
                            }
                            Log.i(TAG, "After  refressh!!1");
                            // The static flag StreamActivity.bFreshMy is raised on every success,
                            // before the response is checked.
                            StreamActivity.bFreshMy = true;

                            // Without returned actions, the entry in albumlist keeps its old
                            // actions.
                            if(bean == null || bean.getContext() == null ||bean.getContext().getActions() == null
                                    ){ return; }
                            // Updates the first matching entry with the actions returned by the
                            // server. Entries without a URL match on title alone; entries with a
                            // URL must match both title and URL.
                            for(PlayListInfo.ContentBean.EntriesBean albums : albumlist){
                                if(TextUtils.isEmpty(albums.getUrl())){
                                    if(albums.getTitle().equals(albumInfo.getTitle())){
                                        Log.i(TAG, "Update favourites title = "+albums.getTitle());
                                        albums.setActions(bean.getContext().getActions());
                                        // These branches only log which action was sent; the entry
                                        // was already updated above.
                                        if( albumInfo.getActions().getCollection().getActions().getRemove() != null) {
                                            Log.i(TAG, "Update favourites remote");
                                        }else if(albumInfo.getActions().getCollection().getActions().getInsert() != null){
                                            Log.i(TAG, "Update favourites insert");
                                        }
                                        break;
                                    }
                                }else {
                                    if(albums.getTitle().equals(albumInfo.getTitle()) && albums.getUrl().equals(albumInfo.getUrl())){
                                        Log.i(TAG, "Update favourites title = "+albums.getTitle());
                                        albums.setActions(bean.getContext().getActions());
                                        if( albumInfo.getActions().getCollection().getActions().getRemove() != null) {
                                            Log.i(TAG, "Update favourites remote");
                                        }else if(albumInfo.getActions().getCollection().getActions().getInsert() != null){
                                            Log.i(TAG, "Update favourites insert");
                                        }
                                        break;
                                    }
                                }

                            }

                        }

                        @Override
                        public void onFailure(Call<ActionInfo> call, Throwable t) {
                            super.onFailure(call, t);
                            if (bRemove) {
                                Log.i(TAG, "Remove from playlist failed!");
                                Toast.makeText(getContext(), "Remove from favourites failed!", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.i(TAG, "Add to playlist failed!");
                                Toast.makeText(getContext(), "Add to favourites failed!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    if(bRemove){
                        Log.i(TAG, "Remove from playlist failed2!");
                        Toast.makeText(getContext(), "Remove from favourites failed!", Toast.LENGTH_SHORT).show();
                    }else {
                        Log.i(TAG, "Add to playlist failed2!");
                        Toast.makeText(getContext(), "Add to favourites failed!", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            }

            // Copying needs the playlist insert action; its URL is handed to
            // AddToStreamListPopupWindow, which is shown at the bottom of the sheet. Without it,
            // the tap is only logged.
            case R.id.rl_copyto_tidal_playlist: {
                Log.i(TAG, "Click playlist copy to playlist");
                if (albumInfo.getActions() == null || albumInfo.getActions().getPlaylist() == null
                        || albumInfo.getActions().getPlaylist().getActions() == null
                        || albumInfo.getActions().getPlaylist().getActions().getInsert() == null) {
                    Log.i(TAG, "action playlist add to tidal playlist url is null");
                    break;
                }

                addToStreamListPopupWindow = new AddToStreamListPopupWindow(getActivity(),
                        albumInfo.getActions().getPlaylist().getActions().getInsert().getUrl());
                addToStreamListPopupWindow.showAtLocation(rlParent, Gravity.BOTTOM, 0, 0);

                break;
            }
            // A missing delete action or an empty delete URL makes the tap do nothing. A
            // successful delete reloads the first page, which replaces albumlist and resets
            // paging.
            case R.id.rl_del_tidal_playlists:
                if(albumInfo.getActions() == null || albumInfo.getActions().getPlaylist() == null
                        || albumInfo.getActions().getPlaylist().getActions() == null
                        || albumInfo.getActions().getPlaylist().getActions().getDelete() == null){
                    break;
                }
                String delUrl = albumInfo.getActions().getPlaylist().getActions().getDelete().getUrl();
                if(!TextUtils.isEmpty(delUrl)){
                    AirableApi.getInstance().getTidalInstance().deletePlaylistAction(delUrl, new MyCallback<ActionInfo>() {
                        @Override
                        public void onSuccess(ActionInfo bean) {
                            Log.i(TAG,"delete tidal playlist success!");
                            Toast.makeText(getContext(), "Delete TIDAL playlist success!", Toast.LENGTH_SHORT).show();
                            loadAlbumsData();
                        }

                        @Override
                        public void onFailure(Call<ActionInfo> call, Throwable t) {
                            super.onFailure(call, t);
                            Log.i(TAG,"delete tidal playlist failed!");
                            Toast.makeText(getContext(), "Delete TIDAL playlist failed!", Toast.LENGTH_SHORT).show();
                        }

                    });
                }

                break;
            case R.id.rl_addto_all_playqueue_end: {
                Log.i(TAG, "Click  rl_addto_all_playqueue_end");
                String addAllendUrl = albumInfo.getUrl();
                Log.i(TAG, "playlist url =  " + addAllendUrl);
                if(!TextUtils.isEmpty(addAllendUrl)) {
                    // The paging state must be reset before each walk: getSongList counts pages
                    // from pl_page_index 1, and treats an empty rootUrl as "first page not yet
                    // loaded" when a request fails.
                    addSongList.clear();
                    song_total = 0;
                    pl_page_total = 0;
                    pl_page_index = 1;
                    rootUrl = "";
                    bIsInsert = false ;
                    mLoadingView.show("");

                    getSongList(addAllendUrl);
                }else {
                    Log.i(TAG, "playlist url =  ");
                }
                break;
            }

            // No break here: "play all now" falls through into "play next" and shares its code,
            // and bPlayNow is what tells the two apart.
            case R.id.rl_play_all_now:
                Log.i(TAG, "Click rl_play_all_now ");
            case R.id.rl_addto_all_play_next:{
                Log.i(TAG, "Click rl_addto_all_play_next ");

                String addAllPlayNextUrl = albumInfo.getUrl();
                Log.i(TAG, "playlist url =  " + addAllPlayNextUrl);
                if(!TextUtils.isEmpty(addAllPlayNextUrl)) {
                    //1.get the song list
                    addSongList.clear();
                    song_total = 0;
                    pl_page_total = 0;
                    pl_page_index = 1;
                    rootUrl = "";
                    bIsInsert = true ;
                    // True only for the play-now row; SONG_LIST_LOAD_COMPLETE passes it on when
                    // inserting, and the append path ignores it.
                    bPlayNow = v.getId() == R.id.rl_play_all_now;

                    mLoadingView.show("");
                    getSongList(addAllPlayNextUrl);

                }else {
                    Log.i(TAG, "playlist url =  ");
                }

                break;
            }



        }

    }


    /**
     * State for one getSongList walk: total songs, page count, the next page to fetch, and the
     * first-page URL that later pages are built from.
     */
    private int song_total = 0;
    private int pl_page_total = 0;
    private int pl_page_index = 1;
    private String rootUrl = "";

    /**
     * Fetches every page of a playlist one after another and turns each entry into a SongInfo in
     * addSongList. When the last page is in, it posts SONG_LIST_LOAD_COMPLETE. A first page that
     * fails, or any page without content, closes the loading view with a "could not add" toast.
     */
    private void getSongList(String PlaylistUrl) {
        Log.i(TAG, "---====getSongList====---");
        AirableApi.getInstance().getTidalInstance().openTidalPlaylist(PlaylistUrl, new MyCallback<PlayListInfo>() {
            @Override
            public void onSuccess(PlayListInfo bean) {
                Log.i(TAG, pl_page_index + " page ---  openTidalPlaylist is success!");
                if (bean != null && bean.getContent() != null) {
                    // An offset of 0 marks the first page, which sets the page count and base URL.
                    // Example: a size of 45 gives 45 / 20 = 2 plus 1 for the remainder, so 3
                    // pages; after page 1 the index is 2, pages 2 and 3 follow, and an index of 4
                    // > 3 ends the walk.
                    int offset = bean.getContent().getCollection().getOffset();
                    Log.i(TAG, "--playlist  title = " + bean.getTitle());
                    if(offset == 0){
                        Log.i(TAG,"--playlist  offset = " + bean.getContent().getCollection().getOffset());
                        Log.i(TAG,"--playlist  size = " + bean.getContent().getCollection().getSize());
                        song_total = bean.getContent().getCollection().getSize();
                        pl_page_total = song_total / 20;
                        if (song_total % 20 > 0) {
                            pl_page_total = pl_page_total + 1;
                        }
                        // pl_page_index is advanced on every page, so after each page it names the
                        // next page to request.
                        pl_page_index++;
                        Log.i(TAG, "--playlist  page num = " + pl_page_total);
                        rootUrl = PlaylistUrl;
                        addSongList.clear();
                    }else {
                        pl_page_index++;
                        Log.i(TAG, "next page playlist  offset = " + offset);
                    }
                    Log.i(TAG, "--playlist  size = " + bean.getContent().getCollection().getSize());
                    List<PlayListInfo.ContentBean.EntriesBean> playLists = bean.getContent().getEntries();
                    if (playLists != null) {
                        for (PlayListInfo.ContentBean.EntriesBean playlist : playLists) {
                            SongInfo song = new SongInfo();

                            // Every song is marked as coming from the Airable source with detailed
                            // metadata. Its path starts as the entry URL and is replaced by a
                            // stream URL below when streams exist.
                            song.diskUuid = MusicConstant.AIRABLE;
                            song.fileType = SongInfo.FILE_TYPE_NORMAL;
                            song.isDetailed = true;
                            song.path = playlist.getUrl();

                            // The duration is scaled by 1000; for example, 245 becomes 245000.
                            song.duration = playlist.getDuration() * 1000;

                            song.title = playlist.getTitle();
                            song.filename = playlist.getTitle();
                            // The artist is set only when the main artist title is non-empty;
                            // contributor titles are then appended with " , ", giving for example
                            // "A , B , C".
                            if ((playlist.getArtist() != null) && (playlist.getArtist().getTitle() != null) && (!TextUtils.isEmpty(playlist.getArtist().getTitle()))) {
                                String singerName = playlist.getArtist().getTitle();
                                if ((playlist.getContributors() != null) && (playlist.getContributors().size() > 0)) {
                                    for (ContributorsBean contributorsBean : playlist.getContributors()) {
                                        singerName = singerName + " , " + contributorsBean.getTitle();
                                    }
                                }
                                song.artist = singerName;
                            }
                            if ((playlist.getAlbum() != null) && (playlist.getAlbum().getTitle() != null) && (!TextUtils.isEmpty(playlist.getAlbum().getTitle()))) {
                                song.album = playlist.getAlbum().getTitle();
                            }

                            // With more than three images the third one is used, otherwise the
                            // first; for example, four images pick index 2 and three images pick
                            // index 0. coverSelect is 0 with a cover and -1 without one.
                            if ((playlist.getImages() != null) && (playlist.getImages().size() > 0)) {
                                int imageindex = 0;
                                if (playlist.getImages().size() > 3) {
                                    imageindex = 2;
                                }
                                song.coverSelect = 0;
                                song.albumCover.add(playlist.getImages().get(imageindex).getUrl());
                            } else {
                                song.coverSelect = -1;
                            }

                            if ((playlist.getStreams() != null) && (playlist.getStreams().size() > 0)) {
                                // Preferred audio quality level of the current streaming platform
                                int typeindex = 0;
                                // The preferred quality is read from the preference of the current
                                // platform. Platforms not listed keep 0, which means the first
                                // stream.
                                switch (StreamActivity.streamPlatform) {
                                    case "Qobuz": {
                                        typeindex = SharePreferenceUtil.getPrefInt(application, "qobuzaudioquality", 0);
                                        break;
                                    }
                                    case "TIDAL": {
                                        typeindex = SharePreferenceUtil.getPrefInt(application, "tidalaudioquality", 0);
                                        break;
                                    }
                                    case "HIGHRESAUDIO": {
                                        typeindex = SharePreferenceUtil.getPrefInt(application, "highresaudioquality", 0);
                                        break;
                                    }
                                }

                                // A preference below the stream count maps 1 to 4 onto quality
                                // names, falling back to stream 0 when no stream has that name. A
                                // preference at or above the count takes the last stream. Example:
                                // preference 3 with two streams gives index 1.
                                if (typeindex < playlist.getStreams().size()) {
                                    switch (typeindex) {
                                        case 0:
                                            typeindex = 0;
                                            break;
                                        case 1:
                                            typeindex = getStreamIndex("medium", playlist.getStreams());
                                            break;
                                        case 2:
                                            typeindex = getStreamIndex("high", playlist.getStreams());
                                            break;
                                        case 3:
                                            typeindex = getStreamIndex("lossless", playlist.getStreams());
                                            break;
                                        case 4:
                                            typeindex = getStreamIndex("highres", playlist.getStreams());
                                            break;
                                    }
                                } else {
                                    typeindex = playlist.getStreams().size() - 1;
                                }
                                // With streams present, the chosen stream URL becomes the play
                                // path and the entry URL is kept in cuePath.
                                song.path = playlist.getStreams().get(typeindex).getUrl();
                                song.cuePath = playlist.getUrl();
                                if ((playlist.getStreams().get(typeindex).getCodec() != null)) {
                                    song.format = playlist.getStreams().get(typeindex).getCodec().getName();
                                    song.bitDepth = playlist.getStreams().get(typeindex).getCodec().getBitdepth();
                                    // The bitrate is multiplied by 1000, so 1411 becomes 1411000;
                                    // the other codec fields are copied unchanged when a codec is
                                    // present.
                                    song.bitrate = 1000 * playlist.getStreams().get(typeindex).getCodec().getBitrate();
                                    song.channels = playlist.getStreams().get(typeindex).getCodec().getChannels();
                                    song.samplerate = playlist.getStreams().get(typeindex).getCodec().getSamplerate();
                                }
                            }
                            addSongList.add(song);
                        }
                        Log.i(TAG, "playSonglist1 size = " + addSongList.size());
                        // Once the next index passes the page count, the list is complete. An
                        // empty collection gives a count of 0 and completes after the first page.
                        if (pl_page_index > pl_page_total) {
                            Log.i(TAG, "song list already load complete! no next page,addSongList size = " + addSongList.size());
                            if(handler != null) {
                                handler.sendEmptyMessage(SONG_LIST_LOAD_COMPLETE);
                            }
                            return;
                        } else {
                            //load next page
                            Log.i(TAG, "getSongList ---page_index = " + pl_page_index);
                            // Later pages are always built as rootUrl plus "?p=" and the page
                            // number, and are fetched one at a time from inside this callback.
                            String nextPageUrl = rootUrl + "?p=" + pl_page_index;
                            Log.i(TAG, "getSongList---next page url = " + nextPageUrl);
                            if (!TextUtils.isEmpty(rootUrl)) {
                                getSongList(nextPageUrl);
                            }

                        }

                    }

                } else if (mLoadingView.isShowing()) {
                    // A reply without content ends the loading and is reported, as a failed first
                    // page is.
                    mLoadingView.dismiss();
                    Toast.makeText(SlidingApplication.getInstance(), R.string.fail_to_add, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PlayListInfo> call, Throwable t) {
                // The failed page is requested again with the same index. This happens only once
                // rootUrl is known, that is, after the first page succeeded. A failed first page
                // closes the loading view and reports that nothing was added.
                super.onFailure(call, t);
                Log.i(TAG, "---openTidalPlaylist is failed!");
                Log.i(TAG,"getSongList ---2page_index = " + pl_page_index);
                String nextPageUrl = rootUrl + "?p=" + pl_page_index;
                Log.i(TAG, "getSongList ---2next page url = " + nextPageUrl);
                if (!TextUtils.isEmpty(rootUrl)) {
                    getSongList(nextPageUrl);
                } else if (mLoadingView.isShowing()) {
                    mLoadingView.dismiss();
                    Toast.makeText(SlidingApplication.getInstance(), R.string.fail_to_add, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    // Index of the first stream with the given quality, or 0 if none matches
    private int getStreamIndex(String qualityConstant, List<StreamsBean> streams) {
        int index = 0;
        for (int i = 0; i < streams.size(); i++) {
            // Qualities are compared by exact, case-sensitive equality, and streams with a null
            // quality never match.
            if ((streams.get(i).getQuality() != null) && (qualityConstant.equals(streams.get(i).getQuality()))) {
                index = i;
                break;
            }
        }
        return index;
    }

}
