/*
 * Shows one tab of a streaming catalogue and turns taps on its rows into playback, queue, playlist
 * and favourite actions. The constructor picks a mode from the tab URL. A directory page is
 * fetched by loadData and loadNextPageData into subDirList, and the handler then walks that list,
 * fetching each row's content one at a time through loadDirData. A track page is fetched by
 * loadPlaylistData into one row per track. Network callbacks only post messages, so the handler
 * updates the adapter and starts the next step, and the handler, subDirList, subDirIndex and the
 * paging counters are state shared by all these methods. Loading waits until onCreateView has run
 * and setUserVisibleHint has reported the tab visible, and the row-by-row pass pauses while the
 * tab is hidden.
 */
package com.jf.sidemenu2.UI.fragments.inner.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.StreamActivity;
import com.jf.sidemenu2.UI.activity.StreamArtistActivity;
import com.jf.sidemenu2.UI.activity.StreamPlaylistActivity;
import com.jf.sidemenu2.UI.view.AddToStreamListPopupWindow;
import com.jf.sidemenu2.UI.view.LoadingView;
import com.jf.sidemenu2.UI.view.StreamAlbumFuncPopupWindow;
import com.jf.sidemenu2.UI.view.StreamTrackFuncPopupWindow;
import com.jf.sidemenu2.UI.view.SwitchLocalWaitView;
import com.jf.sidemenu2.adapters.MultipleItemQuickAdapter;
import com.jf.sidemenu2.callback.MyCallback;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.StreamOnItemClickListener;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.MultipleItem;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.utile.SharePreferenceUtil;
import com.jf.utile.ToolsUtil;
import com.sollenex.AirableApi.AirableApi;
import com.sollenex.AirableApi.been.ActionInfo;
import com.sollenex.AirableApi.been.ContributorsBean;
import com.sollenex.AirableApi.been.DirectoryInfo;
import com.sollenex.AirableApi.been.PlayListInfo;
import com.sollenex.AirableApi.been.ServiceInfo;
import com.sollenex.AirableApi.been.StreamsBean;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Implements both popup callbacks, so trackMenuClick and albumMenuClick receive the tapped menu
 * button together with the entry the popup was opened for.
 */
public class TabStreamContentFragment extends Fragment implements StreamTrackFuncPopupWindow.Callback, StreamAlbumFuncPopupWindow.Callback {

    /**
     * Message codes for the handler. Network callbacks post one of them instead of touching views,
     * so adapter and view updates happen on the handler's thread. The values only need to be
     * distinct, and they are not in numeric order.
     */
    private static final int INIT_DIR_DATA = 0;
    private static final int INIT_PLAYLIST_DATA = 1;
    private static final int LOAD_NEXTPAGE_DIR_DATA = 7;
    private static final int NEXT_PLAYLIST_DATA = 2;
    private static final int FRESH_PLAYLIST_DATA_INDEX = 3;
    private static final int SONG_LIST_LOAD_COMPLETE = 4;
    private static final int UPDATE_TRACK_DATA = 5;
    private static final int RELOAD_DIR_DATA = 6;
    private static final int SWITCH_LOCAL_PLAY = 8;
    private static final int SHOW_SWITCHWAIT_DIALOG = 9;

    /**
     * Wait dialog shown during the three-second delay before SWITCH_LOCAL_PLAY. Each
     * showLoadingDlg call replaces it, and closeLoadingDlg dismisses it.
     */
    private SwitchLocalWaitView loadingDialog;

    /**
     * Lazy-load gate. isInitView becomes true once the views exist and isVisible once the tab is
     * shown. isCanLoadData loads only when both are true and then clears both, so the first load
     * runs once per created view.
     */
    public boolean isInitView = false;
    public boolean isVisible = false;

    /**
     * Title and URL of the tab entry passed to the constructor. pageName is compared with fixed
     * titles to decide which pages reload after favourite changes. url is the root that directory
     * paging adds ?p=N to.
     */
    public String pageName = "";
    public String url = "";

    protected SlidingApplication application;
    private AddToStreamListPopupWindow addToStreamListPopupWindow;
    private static String TAG = "TabStreamContentFragment";
    protected View view;

    private RecyclerView rv_dir;
    private MultipleItemQuickAdapter subDirAdapter;
    /**
     * The one list the adapter shows in both modes. In directory mode it holds one item per
     * sub-directory, and loadDirData fills in each item's content later. In track mode it holds
     * one item per track.
     */
    private List<MultipleItem> subDirList = new ArrayList<>();
    private LoadingView mLoadingView;

    /**
     * Position in subDirList of the row whose content is being fetched. NEXT_PLAYLIST_DATA
     * advances it, and it is reset to 0 when a pass starts or ends.
     */
    private int subDirIndex = 0;
    /**
     * Position of the last item whose content request failed, or -1 if none.
     */
    private int failedDirIndex = -1;
    /**
     * Songs gathered for a queue action: either one converted track from the track menu, or every
     * page of a playlist collected by getSongList for the album menu. It is cleared before each
     * action and read by SONG_LIST_LOAD_COMPLETE.
     */
    private ArrayList<SongInfo> addSongList = new ArrayList<>();

    /**
     * A new popup is created on every menu tap. These fields only keep the latest one.
     */
    private StreamTrackFuncPopupWindow streamTrackFuncPopupWindow;
    private StreamAlbumFuncPopupWindow streamAlbumFuncPopupWindow;

    /**
     * Set while the tab is hidden. NEXT_PLAYLIST_DATA then reposts itself every second with the
     * same step instead of fetching, so the row-by-row pass resumes where it stopped once the tab
     * is visible again.
     */
    private boolean bStopLoad = false;
    /**
     * Set when the row-by-row pass runs past the last fetchable row. Later NEXT_PLAYLIST_DATA
     * messages are dropped until a reload clears it.
     */
    private boolean bLoadComplete = false;
    private boolean isVisibleToUser;
    /**
     * Spinner row shown while a page loads. loadData and loadPlaylistData treat a null value as
     * "no view yet" and return without fetching.
     */
    private LinearLayout ll_refreshing ;

    /**
     * 0 for a directory page and 1 for a page of tracks. The constructor chooses it from the URL,
     * and isCanLoadData uses it to pick loadData or loadPlaylistData.
     */
    private int dataType = 0;

    /**
     * Set by the refresh event before isCanLoadData is called. Once the first load is done, it
     * makes isCanLoadData fetch the row contents or the tracks again. It is cleared after use.
     */
    public boolean bRefresh = false;

    /**
     * Host activity cast in onCreateView. It is used to check the account, show tip dialogs and
     * open sub-pages, and calls on it are mostly guarded against null.
     */
    private StreamActivity streamTidalActivity;

    /**
     * Song and playlist URL kept for the delayed SWITCH_LOCAL_PLAY message. The click thread
     * writes them just before posting that message.
     */
    private SongInfo mSwitchPlaySong = null;
    private String mSwitchUrl = null;
    /**
     * Becomes false once getPlayList has sent its final page to the player.
     */
    public boolean mFirstPlay = true;

    /**
     * Paging state for getPlayList: total tracks, page count at 20 per page, and the next page
     * number. clearPageParam resets all three before a new playlist is fetched.
     */
    private int track_num = 0;
    private int page_num = 0;
    private int page_index = 1;
    /**
     * Every song of the playlist last fetched by getPlayList, in order. Together with curUrl it
     * acts as a cache that decides whether a tap can play by index instead of fetching again.
     */
    private ArrayList<SongInfo> playSonglist = new ArrayList<>();
    /**
     * URL of the playlist held in playSonglist. getPlayList builds its ?p=N page requests from it.
     */
    private String curUrl = "";
    /**
     * Title of the last tapped track. getSongIndex looks it up in playSonglist to choose the queue
     * position to play.
     */
    private String curSongTitle = "";

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that constructs the fragment. onDestroyView clears its queue and sets it to null, which is
     * why callbacks check it for null before posting.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted whenever subDirList has been rebuilt or extended. It shows the list and
                // starts a new row-by-row pass from the first row that needs fetching.
                case INIT_DIR_DATA:
                    Log.i(TAG,"RECV INIT_LOAD_DATA MSG ");
                    ll_refreshing.setVisibility(View.GONE);
                    subDirAdapter.setNewData(subDirList);
                    // The adapter is attached to the RecyclerView while nothing observes it yet.
                    // After that, a change notice is enough.
                    if (!subDirAdapter.hasObservers())
                    {
                        Log.i(TAG,"hasObservers");
                        rv_dir.setAdapter(subDirAdapter);
                    }
                    else
                    {
                        Log.i(TAG,"subDirAdapter.notifyDataSetChanged");
                        subDirAdapter.notifyDataSetChanged();
                    }

                    // Resetting both indexes starts a fresh pass and forgets earlier failures.
                    // bLoadComplete is left unchanged here. RELOAD_DIR_DATA and the bFreshMy
                    // branch of isCanLoadData clear it before they reload, so their new pass can
                    // advance past its first row.
                    subDirIndex = 0;
                    failedDirIndex = -1;
                    boolean bNeedLoad = false;
                    // Finds the first row whose type is neither 5 nor 7, since rows of those types
                    // are not fetched. Example: row types [5, 7, 1, 3] start the pass at position
                    // 2. If every row is 5 or 7, nothing is fetched and no pass starts.
                    for (int i = subDirIndex ; i < subDirList.size(); i++)
                    {
                        if (subDirList.get(i).getItemType()!=5 && subDirList.get(i).getItemType() !=7)
                        {
                            subDirIndex = i;
                            bNeedLoad = true;
                            break;
                        }
                    }
                    Log.i(TAG,"Strart load dir data bNeedLoad = "+ bNeedLoad+"-------subDirIndex = "+ subDirIndex);
                    if (bNeedLoad) {
                        loadDirData(subDirIndex);
                    }
                    break;
                // Posted by freshDirList. It only redraws the rows with the data they already
                // hold.
                case INIT_PLAYLIST_DATA:
                    Log.i(TAG,"RECV INIT_PLAYLIST_DATA MSG ");
                    if (subDirAdapter!=null) {
                        subDirAdapter.notifyDataSetChanged();
                    }
                    break;
                // Posted after each item fetch. arg1 is the step: 1 after a success moves to the
                // next item, and 0 after a first failure fetches the same item again.
                case NEXT_PLAYLIST_DATA:
                    Log.i(TAG,pageName+"-----RECV NEXT_PLAYLIST_DATA MSG isVisible = " +isVisible);
                    // After a completed pass, late step messages are ignored.
                    if (bLoadComplete)
                    {
                        return;
                    }
                    if (bStopLoad)
                    {

                        if (handler!=null)
                        {
                            // The repost keeps arg1, so a pending retry of a failed row is still a
                            // retry when loading resumes.
                            Message message1 = Message.obtain();
                            message1.what = NEXT_PLAYLIST_DATA;
                            message1.arg1 = msg.arg1;
                            handler.sendMessageDelayed(message1,1000);
                        }

                        return;
                    }
                    int dirIndex = msg.arg1;
                    Log.i(TAG,"next page dir index = " + dirIndex);
                    // Example with row types [5, 1, 3, 5, 1]. The pass starts at 1. A success
                    // posts step 1, giving 2, which is fetched. The next success gives 3, which is
                    // type 5, so the scan moves on to 4. The success there gives 5, which is past
                    // the end, and the pass completes. Unlike the starting scan, this scan skips
                    // only type 5, not type 7.
                    subDirIndex += dirIndex;
                    if (subDirIndex < subDirList.size())
                    {
                        Log.i(TAG,pageName+"---next page loadDirData index = "+ subDirIndex);
                        boolean bhasNext = false;
                        for (int i = subDirIndex ; i < subDirList.size(); i++)
                        {
                            if (subDirList.get(i).getItemType()!=5)
                            {
                                subDirIndex = i;
                                bhasNext = true;
                                Log.i(TAG,"Have next dir data subDirIndex = "+ subDirIndex);
                                break;
                            }
                        }
                        if (bhasNext) {
                            // loadDirData is called from a new thread. Its callbacks post back to
                            // this handler, so the next step is decided here again.
                            new Thread() {
                                @Override
                                public void run() {
                                    loadDirData(subDirIndex);
                                }
                            }.start();
                        }else {
                            // No fetchable row remains. The spinner is hidden if still shown, and
                            // the pass is marked complete.
                            subDirIndex = 0;
                            Log.i(TAG,"no have find need load data dir!1");
                            if (ll_refreshing.getVisibility() == View.VISIBLE) {
                                ll_refreshing.setVisibility(View.GONE);
                                subDirAdapter.notifyDataSetChanged();
                            }
                            Log.i(TAG,"222222GET NEXT PLAYLIST COMPLETE!!!! ");
                            bLoadComplete = true;
                        }
                    }else {
                        // subDirIndex is already past the end, for example after the last row's
                        // step. The pass ends the same way as when no fetchable row is left.
                        subDirIndex = 0;
                        if (ll_refreshing.getVisibility() == View.VISIBLE) {
                            ll_refreshing.setVisibility(View.GONE);
                            subDirAdapter.notifyDataSetChanged();
                        }
                        Log.i(TAG,"GET NEXT PLAYLIST COMPLETE!!!! ");
                        bLoadComplete = true;
                    }
                    break;
                // Redraws only the row whose content loadDirData has just stored. arg1 is that
                // row's position.
                case FRESH_PLAYLIST_DATA_INDEX:
                    Log.i(TAG,"RECV FRESH_PLAYLIST_DATA_INDEX MSG ");
                    int index = msg.arg1;
                    if (subDirAdapter!=null)
                    {
                        Log.i(TAG,"Fresh list  index = "+index);
                        subDirAdapter.notifyItemChanged(index);
                    }
                    break;
                // Posted by getSongList when every page is gathered or a page came back without
                // content. With bIsInsert, the songs go right after the current song; otherwise
                // they go to the end of the queue. Every path dismisses the loading view if it is
                // showing.
                case SONG_LIST_LOAD_COMPLETE:
                    Log.i(TAG,"RECV SONG_LIST_LOAD_COMPLETE MSG!");
                    if (bIsInsert)
                    {
                        // getStreamIndex finds the current song in the app's queue, and inserting
                        // at that position plus one places the songs next. Example: with the
                        // current song at position 4, the songs are inserted at 5.
                        int streamIndex = application.mToolsUtil.getStreamIndex(application.curPlaylist,application.playSongInfo.getCurSong());
                        Log.i(TAG,"Insert to play list index = "+ (streamIndex+1));
                        for (SongInfo songInfo : addSongList)
                        {
                            Log.i(TAG,"song title = "+ songInfo.title);
                            Log.i(TAG,"song url = "+ songInfo.redirectUrl);

                        }
                        if (addSongList.size()>0) {
                            // Only the first gathered song's stream URL is checked. An empty one
                            // cancels the whole insert with a cannot-play toast.
                            if (TextUtils.isEmpty(addSongList.get(0).redirectUrl)) {
                                Log.i(TAG,"当前歌曲无法播放");
                                Toast.makeText(SlidingApplication.getInstance(), getString(R.string.current_song_noplay), Toast.LENGTH_SHORT).show();
                                if (mLoadingView.isShowing())
                                    mLoadingView.dismiss();
                                return;
                            }
                            Log.i(TAG,"send insertToCurrentPlaylist cmd");
                            MsgProtocol.getInstance().insertToCurrentPlaylist(0, streamIndex+1, addSongList, application.mToolsUtil.playInserted(bPlayNow, streamIndex+1, onSetPlaylistListener));
                        }else {
                            Log.i(TAG,"当前歌曲无法播放2");
                            Toast.makeText(SlidingApplication.getInstance(), getString(R.string.current_song_noplay), Toast.LENGTH_SHORT).show();
                            if (mLoadingView.isShowing())
                                mLoadingView.dismiss();
                            return;
                        }
                    }
                    else {
                        // With nothing gathered, the append is still sent, carrying an empty list.
                        Log.i(TAG,"add to end play list size =  "+ addSongList.size() );
                        MsgProtocol.getInstance().addToCurrentPlaylist(0, addSongList, onSetPlaylistListener);
                    }
                    if (mLoadingView.isShowing())
                        mLoadingView.dismiss();
                    break;
                // Posted by loadPlaylistData after each page. It hides the spinner and redraws all
                // track rows.
                case UPDATE_TRACK_DATA:
                    Log.i(TAG,"RECV UPDATE_TRACK_DATA MSG ");
                    ll_refreshing.setVisibility(View.GONE);
                    subDirAdapter.notifyDataSetChanged();
                    break;
                // Fetches the directory from scratch. bLoadComplete is cleared first so the new
                // pass can advance. It is posted after a failed first page, after favourite or
                // playlist changes, and on the collection update event.
                case RELOAD_DIR_DATA:
                    bLoadComplete = false;
                    loadData();
                    break;
                // Requests directory page dir_page_index. loadNextPageData has already advanced
                // the index after a success and left it unchanged after a failure, so a failed
                // page is requested again. Example: with url X and index 3, X?p=3 is requested.
                case LOAD_NEXTPAGE_DIR_DATA:
                    Log.i(TAG,"loadNextPageData---recv LOAD_NEXTPAGE_DIR_DATA msg");
                    String nextUrl = url+"?p="+dir_page_index;
                    Log.i(TAG,"loadNextPageData---next page url = "+ nextUrl);
                    if (!TextUtils.isEmpty(url)) {
                        loadNextPageData(nextUrl);
                    }
                    break;
                // Runs three seconds after a tap that found the player outside local play. It
                // closes the wait dialog, plays the kept song and fetches its playlist from the
                // first page, the same steps the local-play branch takes at once.
                case SWITCH_LOCAL_PLAY:
                    closeLoadingDlg();
                    // If no song was kept, the dialog still closes but nothing plays.
                    if (mSwitchPlaySong == null) {
                        Log.d(TAG, "mSwitchPlaySong IS NULL!");
                        return;
                    }
                    MsgProtocol.getInstance().mediaPlaySong(mSwitchPlaySong, null);
                    Log.i("clicksong","Start load....playlist,play  ");
                    // curUrl is set before the fetch so getPlayList builds its page URLs from the
                    // new playlist and the cache check knows which list it holds.
                    curUrl = mSwitchUrl;
                    clearPageParam();
                    getPlayList(mSwitchUrl);
                    break;
                case SHOW_SWITCHWAIT_DIALOG:
                    showLoadingDlg();
                    break;

            }
        }
    };

    /**
     * Directory paging state: total entries, pages of 20, and the next page to request. loadData
     * sets the index to 2 after the first page, and loadNextPageData advances it after each later
     * page.
     */
    private int dir_total = 0;
    private int dir_page_total = 0;
    private int dir_page_index = 1;
    /**
     * Android recreates fragments through a public no-argument constructor. An instance made this
     * way has no content, so pageName and url stay empty and dataType stays 0.
     */
    public TabStreamContentFragment(){

    }

    /**
     * Whether the last favourite or playlist action sent was a removal. It is set before the
     * request, and the request's callbacks read it to choose the toast text.
     */
    boolean bRemove = false;
    /**
     * Set by the album menu: true inserts the gathered songs after the current one, false appends
     * them to the end of the queue.
     */
    boolean bIsInsert = false;
    /** With bIsInsert: "play all now", the first inserted song is then played. */
    boolean bPlayNow = false;
    /**
     * Result callback shared by the queue changes. It only shows a success or failure toast and
     * returns 0. The null checks skip the toast when the application instance or its resources are
     * unavailable.
     */
    private PlayerManage.SetPlaylistCb onSetPlaylistListener = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG,"SET PLAY LIST SUCCESS");
                if (SlidingApplication.getInstance()!=null && SlidingApplication.getInstance().getResources()!=null) {
                    Toast.makeText(SlidingApplication.getInstance(), "Added successfully!", Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Log.i(TAG,"SET PLAY LIST failed!");
                if (SlidingApplication.getInstance()!=null && SlidingApplication.getInstance().getResources()!=null) {
                    Toast.makeText(SlidingApplication.getInstance(), "Add failed!", Toast.LENGTH_SHORT).show();
                }
            }
            return 0;
        }
    };

    /**
     * Paging state for getSongList: total songs, pages of 20, the next page, and the root URL that
     * the ?p=N suffix is added to. albumMenuClick resets all of it before each gather.
     */
    private int song_total = 0;
    private int pl_page_total = 0;
    private int pl_page_index = 1;
    private String rootUrl="";

    /**
     * Paging state for loadPlaylistData in track mode. plistUrl is the playlist root that later
     * page requests are built from. The first page resets the index.
     */
    private int track_total = 0;
    private int track_page_total = 0;
    private int track_page_index = 1;
    private String plistUrl="";


    /**
     * Tab entry given to the constructor. Only its title and URL are read.
     */
    private ServiceInfo.ContentBean.EntriesBean content;
    /**
     * dataType becomes 1 when the URL contains /playlist/ or /radio/stations/charts, so the tab
     * shows a track list. Any other URL is treated as a directory. Example: a URL ending in
     * /playlist/123 gives a track page.
     */
    public TabStreamContentFragment(ServiceInfo.ContentBean.EntriesBean contentBean)
    {
        super();
        this.content = contentBean;
        this.pageName = content.getTitle();
        this.url = content.getUrl();
        Log.i(TAG,"NEW TabStreamContentFragment---page = "+ pageName);
        if (url.contains("/playlist/"))
        {
            dataType = 1;
        }else if (url.contains("/radio/stations/charts"))
        {
            dataType = 1;
        }
        Log.i(TAG,"------=====NEW TabStreamContentFragment=====------ ");
        Log.i(TAG,"NEW TabStreamContentFragment---datatype = "+dataType);
        Log.i(TAG,"NEW TabStreamContentFragment---url = "+ url);
        Log.i(TAG,"NEW TabStreamContentFragment---pagename = "+ pageName);
        Log.i(TAG,"------================ end =================------");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG,"onCreateView ==== "+ pageName);
        view = inflater.inflate(R.layout.fragment_streamcontent_layout, container, false);
        application = SlidingApplication.getInstance();
        mLoadingView = new LoadingView(getActivity());
        EventBus.getDefault().register(this);
        // The cast requires the host to be a StreamActivity; any other host type throws
        // ClassCastException here.
        streamTidalActivity = (StreamActivity)getActivity();
        rv_dir = (RecyclerView) view.findViewById(R.id.rv_dir);
        ll_refreshing = (LinearLayout) view.findViewById(R.id.ll_refreshing);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        rv_dir.setLayoutManager(linearLayoutManager);

        subDirAdapter=new MultipleItemQuickAdapter(subDirList);

        rv_dir.setAdapter(subDirAdapter);

        subDirAdapter.setRecyclerItemClickListener(new StreamOnItemClickListener() {
            @Override
            public void onRecyclerItemClick(PlayListInfo.ContentBean.EntriesBean playList, String dirUrl) {

                if (playList!=null)
                {
                    // This local url holds the row kind taken from the id list, not a URL, and
                    // hides the url field inside the listener. get(1) needs at least two ids.
                    String url = playList.getId().get(1);
                    Log.i(TAG,"You click is ="+ url);
                    if (url.equals("track") || url.equals("station")) {
                        // Playback is refused with the host's tip dialog when the account title is
                        // FREE or null, or when the row carries an empty stream list. These checks
                        // run only when the host and its account are available.
                        if (streamTidalActivity != null && streamTidalActivity.getPlatformAccount()!=null) {
                            if (!TextUtils.isEmpty(streamTidalActivity.getPlatformAccount().getTitle()) && streamTidalActivity.getPlatformAccount().getTitle().equals("FREE")) {
                                streamTidalActivity.showTipDlg();
                                return;
                            } else if (streamTidalActivity.getPlatformAccount().getTitle() == null) {
                                streamTidalActivity.showTipDlg();
                                return;
                            }else if (playList.getStreams()!=null && playList.getStreams().size()<=0)
                            {
                                streamTidalActivity.showTipDlg();
                                return;
                            }
                        }
                        Log.i(TAG,"parent dir url ="+ dirUrl);
                        Log.i(TAG,"parent dir url ="+ dirUrl);
                        Log.i(TAG,"parent dir url ="+ dirUrl);
                        Log.i(TAG,"parent dir url ="+ dirUrl);
                        List<StreamsBean> streams = playList.getStreams();
                        if (streams!=null && streams.size()>0)
                        {
                            // Chooses a stream by the saved quality setting. A setting from 1 to 4
                            // looks up the stream labelled medium, high, lossless or highres, and
                            // gets position 0 when no label matches. Other settings below the
                            // stream count are used as a position. A setting at or beyond the
                            // count uses the last stream. Example: setting 3 with two streams
                            // gives position 1; setting 2 with streams labelled low, high,
                            // lossless gives 1.
                            int quality = 0;
                            int curQuality = SharePreferenceUtil.getPrefInt(application, "tidalaudioquality",0);
                            Log.i(TAG,"Current user quality = "+ curQuality+"-----stream size = "+ streams.size());
                            if (curQuality<streams.size())
                            {
                                switch (curQuality)
                                {
                                    case 1:
                                        quality = getStreamIndex("medium",streams);
                                        break;
                                    case 2:
                                        quality = getStreamIndex("high",streams);
                                        break;
                                    case 3:
                                        quality = getStreamIndex("lossless",streams);
                                        break;
                                    case 4:
                                        quality = getStreamIndex("highres",streams);
                                        break;
                                    default:
                                        quality = curQuality;
                                        break;
                                }
                            }else {
                                quality = streams.size()-1;
                            }
                            Log.i(TAG,"finaly select  quality = "+ quality);
                            StreamsBean streamsBean = streams.get(quality);
                            SongInfo songInfo= new SongInfo();
                            songInfo.diskUuid = MusicConstant.AIRABLE;
                            songInfo.fileType = SongInfo.FILE_TYPE_NORMAL;
                            songInfo.isDetailed = true;
                            songInfo.path = streamsBean.getUrl();
                            // duration is multiplied by 1000, and the codec bitrate is multiplied
                            // by 1000 and then divided by 8 together with duration for size.
                            // Example: bitrate 1411 and duration 200 give bitrate 1411000 and size
                            // 1411000 * 200 / 8 = 35275000.
                            songInfo.duration = playList.getDuration()*1000;
                            if (streamsBean.getCodec()!=null)
                            {
                                songInfo.format = streamsBean.getCodec().getName();
                                songInfo.bitDepth = streamsBean.getCodec().getBitdepth();
                                songInfo.bitrate = streamsBean.getCodec().getBitrate()*1000;
                                songInfo.channels = streamsBean.getCodec().getChannels();
                                songInfo.samplerate = streamsBean.getCodec().getSamplerate();
                                songInfo.size = songInfo.bitrate * playList.getDuration()/8;
                            }
                            if (playList.getAlbum()!=null)
                            {
                                songInfo.album = playList.getAlbum().getTitle();
                            }
                            if (playList.getArtist()!=null)
                            {
                                songInfo.artist = playList.getArtist().getTitle();
                            }
                            // With four or more images the fourth is used as the cover, otherwise
                            // the first. coverSelect -1 marks a song with no cover.
                            if (playList.getImages()!=null && playList.getImages().size()>0)
                            {
                                int index = 0;
                                if (playList.getImages().size()>=4)
                                {
                                    index = 3;
                                }
                                songInfo.coverSelect= 0;
                                songInfo.albumCover.add(playList.getImages().get(index).getUrl());
                            } else {
                                songInfo.coverSelect= -1;
                            }
                            songInfo.title = playList.getTitle();
                            songInfo.filename = playList.getTitle();
                            // Kept so that getPlayList and the cached branch can find this song's
                            // position in the playlist.
                            curSongTitle = playList.getTitle();
                            songInfo.cuePath = playList.getUrl();
                            Log.i(TAG,"Start play sream song");
                            Log.i(TAG,"sream song path = "+ songInfo.path);
                            Log.i(TAG,"sream song uuid = "+ songInfo.diskUuid);
                            Log.i(TAG,"sream song format = "+ songInfo.format);
                            Log.i(TAG,"sream song bitDepth = "+ songInfo.bitDepth);
                            Log.i(TAG,"sream song bitrate = "+ songInfo.bitrate);
                            Log.i(TAG,"sream song channels = "+ songInfo.channels);
                            if (songInfo.albumCover.size()>0)
                                Log.i(TAG,"sream song imgurl = "+ songInfo.albumCover.get(0));
                            // A stream without a URL can't be played. The tip dialog is shown on
                            // the UI thread and nothing is sent to the player.
                            if (TextUtils.isEmpty(songInfo.path) && streamTidalActivity!=null)
                            {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        streamTidalActivity.showTipDlg();
                                    }
                                });
                                return;
                            }

                            // The fields are rearranged for the player: redirectUrl gets the
                            // stream URL, path gets the list URL, and curUrl gets the track's own
                            // URL. getPlayList builds its songs the same way, and isSamePlaylist
                            // compares these path values.
                            songInfo.fileType = SongInfo.FILE_TYPE_AIRABLE_TRACK;
                            songInfo.curUrl = songInfo.cuePath;
                            songInfo.redirectUrl = songInfo.path;
                            songInfo.path = dirUrl;
                            songInfo.playUrl="";

                            // Runs on a new thread, from which the handler posts and player
                            // commands are made. There are three outcomes. If the cached list is
                            // the player's current list and playback is local, the song is played
                            // by index. Otherwise, if playback is local, the song is played and
                            // the playlist fetched again. If playback is not local, the wait
                            // dialog is shown and SWITCH_LOCAL_PLAY does the play and fetch after
                            // 3000 ms.
                            new Thread( new Runnable() {
                                @Override
                                public void run() {
                                    // The cache applies only when the tapped list is the one last
                                    // fetched and that fetch produced songs. isSamePlaylist then
                                    // checks that the player's queue still starts with them.
                                    if (curUrl.equals(dirUrl) && playSonglist.size()>0) {
                                        //target url have cache
                                        if (!isSamePlaylist()) {
                                            if (ToolsUtil.isLocalPlay(getContext())) {
                                                MsgProtocol.getInstance().mediaPlaySong(songInfo, null);
                                                Log.i("clicksong", "no same ....playlist,play  ");
                                                curUrl = dirUrl;
                                                clearPageParam();
                                                getPlayList(dirUrl);
                                            }else {
                                                handler.sendEmptyMessage(SHOW_SWITCHWAIT_DIALOG);
                                                mSwitchPlaySong = songInfo;
                                                mSwitchUrl = dirUrl;
                                                // Any pending switch is removed first, so after
                                                // several quick taps only the last kept song is
                                                // played.
                                                handler.removeMessages(SWITCH_LOCAL_PLAY);
                                                handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY,3000);
                                            }
                                        }else {
                                            Log.i("clicksong","url no change ,play  index");
                                            //same url and same playlist, play by index
                                            if (ToolsUtil.isLocalPlay(getContext())) {
                                                // Plays the tapped song's position within the cached
                                                // list. A title that isn't found gives 0, the first
                                                // song.
                                                int index = getSongIndex(curSongTitle);
                                                Log.i("clicksong", "Click position = " + index);
                                                MsgProtocol.getInstance().mediaPlayIndex(index, 0, null);
                                            } else {
                                                handler.sendEmptyMessage(SHOW_SWITCHWAIT_DIALOG);
                                                mSwitchPlaySong = songInfo;
                                                mSwitchUrl = dirUrl;
                                                handler.removeMessages(SWITCH_LOCAL_PLAY);
                                                handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                                            }
                                        }
                                    }else {
                                        //target url no cache
                                        if (ToolsUtil.isLocalPlay(getContext())) {
                                            MsgProtocol.getInstance().mediaPlaySong(songInfo, null);
                                            Log.i("clicksong", "Start load....playlist,play  ");
                                            curUrl = dirUrl;
                                            clearPageParam();
                                            getPlayList(dirUrl);
                                        } else {
                                            handler.sendEmptyMessage(SHOW_SWITCHWAIT_DIALOG);
                                            mSwitchPlaySong = songInfo;
                                            mSwitchUrl = dirUrl;
                                            handler.removeMessages(SWITCH_LOCAL_PLAY);
                                            handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                                        }
                                    }
                                }
                            }).start();
                        }
                    }else if (url.equals("playlist") || url.equals("album"))
                    {
                        // Type 1 with a playlist extra opens the playlist screen on a single
                        // playlist or album entry. The section buttons use type 0 with a directory
                        // extra instead.
                        Intent intent = new Intent(getActivity(), StreamPlaylistActivity.class);
                        intent.putExtra("type",1);
                        intent.putExtra("playlist",playList);
                        getActivity().startActivity(intent);
                    }else if (url.equals("artist"))
                    {
                        // The whole row entry is passed as the artist extra.
                        Intent intent = new Intent(getActivity(), StreamArtistActivity.class);
                        intent.putExtra("artist",playList);
                        getActivity().startActivity(intent);
                    }else if (url.equals("directory"))
                    {

                        Log.i(TAG,"dir title = "+ playList.getTitle());
                        Log.i(TAG,"dir url = "+ playList.getUrl());
                        if (streamTidalActivity!=null) {
                            Log.i(TAG,"show dir fragment44444");
                            // The host's sub-page methods take a directory entry, so the row's
                            // title, URL, ids and contains list are copied into a new one.
                            DirectoryInfo.ContentBean.EntriesBean entriesBean = new DirectoryInfo.ContentBean.EntriesBean();
                            entriesBean.setTitle(playList.getTitle());
                            entriesBean.setUrl(playList.getUrl());
                            entriesBean.setId(playList.getId());
                            entriesBean.setContains(playList.getContains());
                            streamTidalActivity.showDirsFragment(entriesBean);
                        }
                        else {
                            Log.i(TAG,"onRecyclerViewAllClick----streamTidalActivity showDirsFragment IS  null!");
                        }

                    } else if (url.equals("genre") || url.equals("mood"))
                    {
                        // Genre and mood rows open an albums page rather than a directory page.
                        if (streamTidalActivity!=null) {
                            Log.i(TAG,"show dir fragment5555");
                            DirectoryInfo.ContentBean.EntriesBean entriesBean = new DirectoryInfo.ContentBean.EntriesBean();
                            entriesBean.setTitle(playList.getTitle());
                            entriesBean.setUrl(playList.getUrl());
                            entriesBean.setId(playList.getId());
                            entriesBean.setContains(playList.getContains());
                            streamTidalActivity.showAlbumsFragment(entriesBean);
                        }
                        else {
                            Log.i(TAG,"onRecyclerViewAllClick----streamTidalActivity showAlbumsFragment IS  null!");
                        }
                    }
                }

            }

            @Override
            public void onRecyclerViewAllClick(DirectoryInfo.ContentBean.EntriesBean dir) {
                Log.i(TAG,"-------onRecyclerViewAllClick--------");
                if (dir!=null)
                {
                    if (dir.getContains()!=null && dir.getContains().size()>0) {
                        String dirType = dir.getContains().get(0);
                        Log.i(TAG,"dirType = "+ dirType);
                        if (dirType.equals("content:tracks") || dirType.equals("releases:tracks") || dirType.equals("tidal:rising/tracks") || dirType.equals("collection:tracks")) {
                            Intent intent = new Intent(getActivity(), StreamPlaylistActivity.class);
                            intent.putExtra("type",0);
                            intent.putExtra("directory",dir);
                            getActivity().startActivity(intent);
                        } else if (dirType.equals("content:albums") ||dirType.equals("content:playlists")) {
                            if (streamTidalActivity!=null)
                                streamTidalActivity.showAlbumsFragment(dir);
                            else
                            {
                                Log.i(TAG,"onRecyclerViewAllClick----streamTidalActivity showAlbumsFragment IS  null!");
                            }
                        } else if (dirType.equals("releases") ||dirType.equals("charts") ||dirType.equals("recommended") ) {
                            if (streamTidalActivity!=null) {
                                Log.i(TAG,"show dir fragment");
                                streamTidalActivity.showDirsFragment(dir);
                            }
                            else {
                                Log.i(TAG,"onRecyclerViewAllClick----streamTidalActivity showDirsFragment IS  null!");
                            }
                        }
                        else if (dirType.equals("content:artists") ) {
                            if (streamTidalActivity!=null) {
                                Log.i(TAG,"show dir fragment");
                                streamTidalActivity.showDirsFragment(dir);
                            }
                            else {
                                Log.i(TAG,"onRecyclerViewAllClick----streamTidalActivity showDirsFragment IS  null!");
                            }
                        }
                    }else {
                        Log.i(TAG,"dir.getContains()  is null  title = "+ dir.getTitle());
                        List<String> ids = dir.getId();
                        // The kind is read from the second id only when there are more than two
                        // ids. A section with exactly two ids goes on to the title checks.
                        if (ids!=null && ids.size()>2)
                        {
                            String contentid = ids.get(1);
                            Log.i(TAG,"contentid = "+ contentid);
                            if (contentid.equals("genre") || contentid.equals("directory")) {
                                if (streamTidalActivity!=null) {
                                    Log.i(TAG,"show dir fragment---explore");
                                    streamTidalActivity.showDirsFragment(dir);
                                }
                                else {
                                    Log.i(TAG,"onRecyclerViewAllClick----streamTidalActivity showDirsFragment IS  null!");
                                }
                            }else if (contentid.equals("album") || contentid.equals("playlist")) {
                                Intent intent = new Intent(getActivity(), StreamPlaylistActivity.class);

                                // The playlist screen expects a playlist entry, so the section's
                                // fields are copied into one.
                                PlayListInfo.ContentBean.EntriesBean entriesBean = new PlayListInfo.ContentBean.EntriesBean();
                                entriesBean.setTitle(dir.getTitle());
                                entriesBean.setUrl(dir.getUrl());
                                entriesBean.setImages(dir.getImages());
                                entriesBean.setActions(dir.getActions());
                                entriesBean.setId(dir.getId());
                                entriesBean.setContains(dir.getContains());
                                entriesBean.setArtist(dir.getArtist());
                                intent.putExtra("type",1);
                                intent.putExtra("playlist",entriesBean);
                                getActivity().startActivity(intent);
                            }
                        }else if (dir.getTitle().startsWith("My Mix") || dir.getTitle().equals("Welcome to Qobuz"))
                        {
                            Intent intent = new Intent(getActivity(), StreamPlaylistActivity.class);
                            intent.putExtra("type",0);
                            intent.putExtra("directory",dir);
                            getActivity().startActivity(intent);
                        }else {
                            if (dir.getTitle().equals("HiRes") || dir.getTitle().equals("Cross-Genre") || dir.getTitle().equals("Clean Content") || dir.getTitle().equals("Collabs")
                                    || dir.getTitle().equals("Pop")|| dir.getTitle().equals("Rock")|| dir.getTitle().equals("Hip Hop / Rap")|| dir.getTitle().equals("R&B / Soul")
                                    || dir.getTitle().equals("Metal")|| dir.getTitle().equals("Country")|| dir.getTitle().equals("Folk / Americana")|| dir.getTitle().equals("Blues")
                                    || dir.getTitle().equals("Jazz")|| dir.getTitle().equals("Classical")|| dir.getTitle().equals("Electronic")|| dir.getTitle().equals("Dance")
                                    || dir.getTitle().equals("Kids")|| dir.getTitle().equals("Latin")|| dir.getTitle().equals("Reggae / Dancehall")|| dir.getTitle().equals("World Music")
                                    || dir.getTitle().equals("Soundtracks")|| dir.getTitle().equals("Gospel / Christian")|| dir.getTitle().equals("Comedy")|| dir.getTitle().equals("Retro")
                                    ||dir.getTitle().equals("Folk/Americana") ||dir.getTitle().equals("Pop/Rock") ||dir.getTitle().equals("Soul/Funk/R&B") ||dir.getTitle().equals("Hip-Hop/Rap")
                                    ||dir.getTitle().equals("World") ||dir.getTitle().equals("Comedy/Other") ||dir.getTitle().equals("R&B") ||dir.getTitle().equals("Soundtrack") ||
                                    dir.getTitle().equals("Guitar") || dir.getTitle().equals("Spoken Word") || dir.getTitle().equals("Film and TV Music") || dir.getTitle().equals("Vocal")
                            )
                            {
                                if (streamTidalActivity!=null) {
                                    Log.i(TAG,"show dir fragment---explore2222");
                                    streamTidalActivity.showDirsFragment(dir);
                                } else {
                                    Log.i(TAG,"onRecyclerViewAllClick----streamTidalActivity showDirsFragment IS  null!");
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void onTrackFunctionClick(PlayListInfo.ContentBean.EntriesBean track) {
                Log.i(TAG,"track function click title = "+ track.getTitle());
                streamTrackFuncPopupWindow = new StreamTrackFuncPopupWindow(getActivity(),TabStreamContentFragment.this,track);
                streamTrackFuncPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onPlaylistFunctionClick(PlayListInfo.ContentBean.EntriesBean playList) {
                Log.i(TAG,"playlist function click title = "+ playList.getTitle());
                streamAlbumFuncPopupWindow = new StreamAlbumFuncPopupWindow(getActivity(),TabStreamContentFragment.this,playList);
                streamAlbumFuncPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
        if (content!=null)
        {
            Log.i(TAG, "Load new content title = "+ content.getTitle());
            Log.i(TAG, "Load new content url = "+ content.getUrl());
        }

        isInitView = true;
        isCanLoadData();
        return view;
    }

    /**
     * A new dialog is created on every call. Any earlier one still showing is dismissed first.
     */
    private void showLoadingDlg() {
        Log.d(TAG, "----show loading Dlg----");
        closeLoadingDlg();
        loadingDialog = null;
        String str=getContext().getString(R.string.switchlocalplay);

        loadingDialog=new SwitchLocalWaitView(getActivity(), str);
        Log.d(TAG, "Show loading dlg!");
        loadingDialog.show();
    }

    /**
     * Dismisses the dialog only if it is showing, and keeps the reference. Calling it twice, or
     * before any dialog exists, has no effect.
     */
    private void closeLoadingDlg()
    {
        if(loadingDialog!=null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * Compares the first song of the app's queue with the first cached song by path. getPlayList
     * stores in path the URL of the page each song came from, so the two first songs match when
     * both lists were built from the same playlist's first page. An empty list on either side
     * counts as different.
     */
    private boolean isSamePlaylist(){
        if (SlidingApplication.getInstance().curPlaylist.size()<=0 ||  playSonglist.size()<=0){
            return false;
        }
        if(SlidingApplication.getInstance().curPlaylist.get(0).path.equals(playSonglist.get(0).path)){
            return true;
        }
        return false;
    }
    /**
     * Resets getPlayList's paging so the next fetch is treated as a new playlist.
     */
    private void clearPageParam() {
        track_num = 0;
        page_num = 0;
        page_index = 1;
    }
    /**
     * Fetches a playlist page by page and keeps the player's queue in step. The first page (offset
     * 0) sets the page count at 20 per page, clears playSonglist, replaces the queue with that
     * page along with the number of songs still to come, and plays the tapped title's position.
     * Each page requests the next one, and after the last page every song past the first 20 is
     * appended. Example with 45 tracks: 3 pages, the first call passes remain 25, and the final
     * call sends songs 20 to 44.
     */
    private void getPlayList(String playurl) {
        AirableApi.getInstance().getTidalInstance().openTidalPlaylist(playurl, new MyCallback<PlayListInfo>() {
            @Override
            public void onSuccess(PlayListInfo playListInfo) {
                Log.i(TAG, "---openTidalPlaylist is success!");
                if (playListInfo!=null && playListInfo.getContent()!=null && playListInfo.getContent().getCollection()!=null) {
                    int offset = playListInfo.getContent().getCollection().getOffset();
                    //首次
                    if (offset==0) {
                        Log.i(TAG, "--playlist  offset = " + playListInfo.getContent().getCollection().getOffset());
                        Log.i(TAG, "--playlist  size = " + playListInfo.getContent().getCollection().getSize());
                        track_num = playListInfo.getContent().getCollection().getSize();
                        // Ceiling division at 20 per page. For 45 tracks, 45 / 20 = 2, plus 1 for
                        // the remainder, gives 3 pages; 40 tracks give exactly 2. page_index then
                        // becomes 2, the next page to request.
                        page_num = track_num/20;
                        if (track_num%20>0)
                        {
                            page_num ++;
                        }
                        page_index ++;
                        Log.i(TAG, "--playlist  page num = " + page_num);
                        // The cache is rebuilt from empty only on the first page; later pages
                        // append to it.
                        playSonglist.clear();

                    }else {
                        page_index ++;
                        Log.i(TAG, "next page playlist  offset = "+ offset);
                    }
                    List<PlayListInfo.ContentBean.EntriesBean> playlist = playListInfo.getContent().getEntries();
                    if (playlist!=null) {
                        Log.i(TAG, "get this page song num  = " + playlist.size()+"----page_index "+page_index);
                        for (PlayListInfo.ContentBean.EntriesBean entriesBean : playlist) {
                            Log.i(TAG, "--track  title = " + entriesBean.getTitle());
                            Log.i(TAG, "--track  url = " + entriesBean.getUrl());
                            SongInfo newsong = new SongInfo();
                            newsong.diskUuid = MusicConstant.AIRABLE;
                            newsong.fileType = SongInfo.FILE_TYPE_NORMAL;
                            newsong.isDetailed = true;
                            newsong.path = entriesBean.getUrl();
                            newsong.duration = entriesBean.getDuration()*1000;
                            newsong.title = entriesBean.getTitle();
                            newsong.filename = entriesBean.getTitle();
                            // The artist line joins the main artist and each contributor with " ,
                            // ". Contributors are dropped when the main artist title is empty.
                            // Example: main artist A with contributors B and C gives "A , B , C".
                            if (entriesBean.getArtist()!=null)
                            {
                                if (!TextUtils.isEmpty(entriesBean.getArtist().getTitle())) {
                                    String artist = entriesBean.getArtist().getTitle();
                                    if (entriesBean.getContributors()!=null && entriesBean.getContributors().size()>0)
                                    {
                                        for (ContributorsBean contributorsBean : entriesBean.getContributors())
                                        {
                                            artist += " , " + contributorsBean.getTitle();
                                        }
                                    }
                                    newsong.artist = artist;
                                }
                            }
                            if (entriesBean.getAlbum()!=null)
                            {
                                if (!TextUtils.isEmpty(entriesBean.getAlbum().getTitle())) {
                                    newsong.album = entriesBean.getAlbum().getTitle();
                                }
                            }
                            if (entriesBean.getImages()!=null && entriesBean.getImages().size()>0)
                            {
                                int index = 0;
                                if (entriesBean.getImages().size()>=4)
                                {
                                    index = 3;
                                }

                                newsong.coverSelect= 0;
                                newsong.albumCover.add(entriesBean.getImages().get(index).getUrl());
                            } else {
                                newsong.coverSelect= -1;
                            }
                            // The saved quality setting is read under a key that depends on
                            // StreamActivity.streamPlatform, and stays 0 for a platform outside
                            // the switch. Settings 1 to 4 look up a labelled stream, other values
                            // below the stream count are used as a position, and a value at or
                            // beyond the count picks the last stream.
                            if (entriesBean.getStreams()!=null && entriesBean.getStreams().size()>0)
                            {
                                int platformIndex = -1;
                                switch (StreamActivity.streamPlatform) {
                                    case "Qobuz":
                                        platformIndex = 0;
                                        break;
                                    case "TIDAL":
                                        platformIndex = 1;
                                        break;
                                    case "HIGHRESAUDIO":
                                        platformIndex = 2;
                                        break;
                                }
                                int quality = 0;
                                switch (platformIndex) {
                                    case 0:
                                        quality = SharePreferenceUtil.getPrefInt(application, "qobuzaudioquality",0);
                                        break;
                                    case 1:
                                        quality = SharePreferenceUtil.getPrefInt(application, "tidalaudioquality",0);
                                        break;
                                    case 2:
                                        quality = SharePreferenceUtil.getPrefInt(application, "highresaudioquality",0);
                                        break;
                                }
                                Log.i(TAG,"Current user quality = "+ quality+"-----stream size = "+ entriesBean.getStreams().size());
                                if (quality<entriesBean.getStreams().size())
                                {
                                    switch (quality)
                                    {
                                        case 1:
                                            quality = getStreamIndex("medium",entriesBean.getStreams());
                                            break;
                                        case 2:
                                            quality = getStreamIndex("high",entriesBean.getStreams());
                                            break;
                                        case 3:
                                            quality = getStreamIndex("lossless",entriesBean.getStreams());
                                            break;
                                        case 4:
                                            quality = getStreamIndex("highres",entriesBean.getStreams());
                                            break;
                                    }

                                }else {
                                    quality = entriesBean.getStreams().size()-1;
                                }
                                // cuePath keeps the track's own URL while path briefly holds the
                                // chosen stream URL. Both are moved into their final fields below.
                                newsong.path = entriesBean.getStreams().get(quality).getUrl();
                                newsong.cuePath=entriesBean.getUrl();
                                // Without codec data, format, bit depth, bitrate, channels, sample
                                // rate and size stay unset, but the song still gets its stream
                                // URL.
                                if (entriesBean.getStreams().get(quality).getCodec()!=null)
                                {
                                    newsong.format = entriesBean.getStreams().get(quality).getCodec().getName();
                                    newsong.bitDepth = entriesBean.getStreams().get(quality).getCodec().getBitdepth();
                                    newsong.bitrate = entriesBean.getStreams().get(quality).getCodec().getBitrate()*1000;
                                    newsong.channels = entriesBean.getStreams().get(quality).getCodec().getChannels();
                                    newsong.samplerate = entriesBean.getStreams().get(quality).getCodec().getSamplerate();
                                    newsong.size = newsong.bitrate * entriesBean.getDuration()/8;
                                }
                            }
                            // Same field layout as a tapped track. path is set to this page's
                            // request URL, so songs from later pages carry the ?p=N form.
                            newsong.fileType = SongInfo.FILE_TYPE_AIRABLE_TRACK;
                            newsong.curUrl = newsong.cuePath;
                            newsong.redirectUrl = newsong.path;
                            newsong.path = playurl;
                            newsong.playUrl="";
                            playSonglist.add(newsong);
                        }
                        Log.i(TAG, "playSonglist1 size = " + playSonglist.size());
                    }

                    //loadnext
                    if (page_index<=page_num) {
                        Log.i(TAG, "page_index = " + page_index);
                        String nextUrl = curUrl + "?p=" + page_index;
                        Log.i(TAG, "next page url = " + nextUrl);
                        getPlayList(nextUrl);
                    }else {
                        Log.i(TAG, "ALL GET SONG COMPLETE! + playsonglist size = "+ playSonglist.size() );
                        ArrayList<SongInfo> tmplist = new ArrayList<>();
                        // Only songs after the first 20 are sent, since the first page already
                        // went to the player through clearAddToCurrentPlaylist.
                        for (int i=20;i<playSonglist.size();i++){
                            tmplist.add(playSonglist.get(i));
                        }
                        Log.i(TAG, "final send + playsonglist size = "+ tmplist.size());
                        MsgProtocol.getInstance().addToCurrentPlaylist(0, tmplist, null);
                        mFirstPlay = false;
                    }
                    //更新playsonglist
                    if (offset==0){
                        Log.i(TAG, "Update playSong list");

                        // remain tells the player how many songs will follow the first page, and
                        // is never negative. Example: 45 tracks give 25, and 12 tracks give 0.
                        int remain = track_num - 20;
                        if (remain < 0) {
                            remain = 0;
                        }
                        Log.i(TAG, "first page remain = " + remain);
                        MsgProtocol.getInstance().clearAddToCurrentPlaylist(remain, playSonglist, null);
                        int index = getSongIndex(curSongTitle);
                        Log.i(TAG,"Click position = "+index);
                        MsgProtocol.getInstance().mediaPlayIndex(index,1,null);

                    }
                }

            }

            @Override
            public void onFailure(Call<PlayListInfo> call, Throwable t) {
                super.onFailure(call, t);
                Log.i(TAG, "---openTidalPlaylist is failed!");
                String nextUrl =curUrl + "?p=" + page_index;
                Log.i(TAG, "failed  next page url = " + nextUrl);
                getPlayList(nextUrl);
            }
        });
    }

    /**
     * Returns the position of the first stream whose quality label equals the given one, or 0 when
     * none does, so an unmatched label falls back to the first stream.
     */
    private int getStreamIndex(String qulity, List<StreamsBean> streams) {
        int result = 0;
        for(int i=0; i<streams.size();i++){
            if(streams.get(i).getQuality()!=null &&  qulity.equals(streams.get(i).getQuality())){
                result = i;
                break;
            }
        }
        return result;
    }
    /**
     * Returns the position of the first cached song with this title, or 0 when none matches. If
     * two songs share a title, the first of them is returned.
     */
    private int getSongIndex(String title) {
        int result = 0;
        for(int i=0; i<playSonglist.size();i++){
            if(playSonglist.get(i).title!=null &&  title.equals(playSonglist.get(i).title)){
                result = i;
                break;
            }
        }
        return result;
    }
    /**
     * Fetches the content of the row at index, stores it in the row whose title and URL match the
     * response, posts FRESH_PLAYLIST_DATA_INDEX for that row, and then posts NEXT_PLAYLIST_DATA
     * with step 1. A response without content still posts the step, so the pass moves on. An index
     * out of range, or a row without a URL, returns without posting anything.
     */
    private void loadDirData(int index) {
        //加载文件内容
        if (subDirList.size()>0 && index< subDirList.size()) {
            String url = subDirList.get(index).getDir().getUrl();
            if (!TextUtils.isEmpty(url)) {
                Log.i(TAG, pageName+"---loadDirDatais page index = "+ index);
                Log.i(TAG, pageName+"---loadDirDatais url = "+ url);

                // One collection URL suffix is fetched with the timeout variant of the request,
                // and every other URL uses the plain one. The two paths differ only in that
                // request, a null check on row title and URL, and the delay before a retry (200 ms
                // against 100 ms).
                if (url.endsWith("highresaudio/collection/playlists"))
                {
                    Log.i(TAG, "USE LONG TIMEOUT");
                    AirableApi.getInstance().getTidalInstance().openTidalPlaylistTimeout(url, new MyCallback<PlayListInfo>() {
                        @Override
                        public void onSuccess(PlayListInfo playListInfo) {
                            Log.i(TAG, pageName+"---openTidalPlaylist is success! title = "+ (playListInfo!=null ? playListInfo.getTitle() : null));
                            if (playListInfo!=null && playListInfo.getContent()!=null) {
                                Log.i(TAG, pageName+"--playlist  title = " + playListInfo.getTitle());
                                // The response is matched back to its row by title and URL rather
                                // than by position. If no row matches, index ends equal to
                                // subDirList.size().
                                int index = 0;
                                for (MultipleItem multipleItem:subDirList)
                                {
                                    String title = multipleItem.getDir().getTitle();
                                    String url = multipleItem.getDir().getUrl();
                                    if (title.equals(playListInfo.getTitle()) && url.equals(playListInfo.getUrl()))
                                    {
                                        multipleItem.setSubDirContent(playListInfo.getContent());
                                        break;
                                    }
                                    index++;
                                }
                                Message message = Message.obtain();
                                message.what = FRESH_PLAYLIST_DATA_INDEX;
                                message.arg1 = index;
                                if (handler!=null) {
                                    handler.sendMessage(message);
                                }
                            }else {
                                Log.i(TAG, pageName+"--playListInfo.getContent() == null ");
                            }
                            // Step 1 moves the pass to the next row whether or not content came
                            // back.
                            if (handler!=null) {
                                Message message1 = Message.obtain();
                                message1.what = NEXT_PLAYLIST_DATA;
                                message1.arg1 = 1;
                                handler.sendMessage(message1);
                            }
                        }
                        @Override
                        public void onFailure(Call<PlayListInfo> call, Throwable t) {
                            super.onFailure(call, t);
                            Log.i(TAG, pageName+"---loadDirData is failed!");
                            if (handler!=null) {
                                Message message1 = Message.obtain();
                                message1.what = NEXT_PLAYLIST_DATA;
                                // Step 0 after a short delay fetches the same item again. An
                                // item that fails again is skipped with step 1.
                                message1.arg1 = index == failedDirIndex ? 1 : 0;
                                // Recorded after the comparison, so a second failure of the same
                                // row finds a match.
                                failedDirIndex = index;
                                handler.sendMessageDelayed(message1,200);
                            }
                        }
                    });
                }else {
                    Log.i(TAG, "USE SHORT TIMEOUT");
                    AirableApi.getInstance().getTidalInstance().openTidalPlaylist(url, new MyCallback<PlayListInfo>() {
                        @Override
                        public void onSuccess(PlayListInfo playListInfo) {
                            Log.i(TAG, pageName+"---openTidalPlaylist is success! title = "+ (playListInfo!=null ? playListInfo.getTitle() : null));
                            if (playListInfo!=null && playListInfo.getContent()!=null) {
                                Log.i(TAG, pageName+"--playlist  title = " + playListInfo.getTitle());
                                int index = 0;
                                for (MultipleItem multipleItem:subDirList)
                                {
                                    String title = multipleItem.getDir().getTitle();
                                    String url = multipleItem.getDir().getUrl();
                                    // Rows with a null title or URL are passed over without being
                                    // counted in index.
                                    if (title!=null && url!=null) {
                                        if (title.equals(playListInfo.getTitle()) && url.equals(playListInfo.getUrl())) {
                                            multipleItem.setSubDirContent(playListInfo.getContent());
                                            break;
                                        }
                                        index++;
                                    }
                                }
                                Message message = Message.obtain();
                                message.what = FRESH_PLAYLIST_DATA_INDEX;
                                message.arg1 = index;
                                if (handler!=null) {
                                    handler.sendMessage(message);
                                }
                            }else {
                                Log.i(TAG, pageName+"--playListInfo.getContent() == null ");
                            }
                            if (handler!=null) {
                                Message message1 = Message.obtain();
                                message1.what = NEXT_PLAYLIST_DATA;
                                message1.arg1 = 1;
                                handler.sendMessage(message1);
                            }
                        }
                        @Override
                        public void onFailure(Call<PlayListInfo> call, Throwable t) {
                            super.onFailure(call, t);
                            Log.i(TAG, pageName+"---loadDirData is failed!");
                            if (handler!=null) {
                                Message message1 = Message.obtain();
                                message1.what = NEXT_PLAYLIST_DATA;
                                message1.arg1 = index == failedDirIndex ? 1 : 0;
                                failedDirIndex = index;
                                handler.sendMessageDelayed(message1,100);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG,"onDestroyView");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler!=null)
        {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        closeLoadingDlg();
    }

    @Override
    public void onDetach() {
        Log.i(TAG,"onDetach");
        super.onDetach();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {


        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, pageName+"---setUserVisibleHint isVisibleToUser = " + isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {

            this.isVisible = true;

            isCanLoadData();
            bStopLoad = false;
        } else {
            this.isVisible = false;
            bStopLoad  = true;
        }

    }

    /**
     * Public hook to redraw the rows. It posts INIT_PLAYLIST_DATA only when both the handler and
     * the adapter exist.
     */
    public void freshDirList()
    {
        if (handler!=null && subDirAdapter!=null)
        {
            handler.sendEmptyMessage(INIT_PLAYLIST_DATA);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageToAll mMessageToAll) {
        String message = mMessageToAll.getMessage();
        if (TextUtils.isEmpty(message))
        {
            return;
        }
        switch (message)
        {
            case "refreswh_stream_data":
                Log.i(TAG, pageName+" RECV REFRESH_STREAM_DATA ..restart load...isVisibleToUser = " +isVisibleToUser);
                if (isVisibleToUser) {
                    Log.i(TAG, "sTSAT   loadData...");
                    bRefresh = true;
                    isCanLoadData();
                } else {
                    Log.i(TAG, "no   loadData...");
                }
                break;
            case "msg_update_tidal_my":
                // This posts without a null check. onDestroyView unregisters from EventBus before
                // it nulls the handler, so no event arrives after the handler is gone.
                if (pageName.equals("My Collection")) {
                    Log.i(TAG, "RECV TIDAL MY UDPATE MSG ..restart load...");
                    handler.sendEmptyMessage(RELOAD_DIR_DATA);
                }
                break;
        }

    }

    /**
     * The first call with the view ready and the tab visible runs the initial load for the mode
     * and clears both gate flags and bRefresh. Every later call takes the else branch. There, if
     * StreamActivity.bFreshMy is set and this is a collection or favourites page, the directory is
     * reloaded and the shared flag cleared, so only the first such page reloads. Otherwise a
     * pending bRefresh fetches the row contents or the tracks again.
     */
    private void isCanLoadData(){
        if ( isInitView && isVisible) {
            Log.i(TAG, pageName+"---isCanLoadData first load...");
            if (dataType == 1) {
                Log.i(TAG, "Load track data! url = "+ url);
                loadPlaylistData(url);
            }else {
                Log.i(TAG, "Load dir data!");
                loadData();
            }
            isInitView = false;
            isVisible = false;
            bRefresh = false;
        }else {
            Log.i(TAG, pageName+"---visible show  no load data!");
            //判断是否是我的收藏界面，如果是，且收藏内容发生变化，主动刷新数据
            Log.i(TAG, "StreamActivity.bFreshMy = "+ StreamActivity.bFreshMy);
            Log.i(TAG, "Current pageName = "+ pageName);
            Log.i(TAG, "Current page need refresh = "+ bRefresh);
            if (StreamActivity.bFreshMy && (pageName.equals("My Collection") || pageName.equals("Favourites"))) {
                // bLoadComplete is cleared so the new pass started by INIT_DIR_DATA is not
                // dropped.
                bLoadComplete = false;
                loadData();
                StreamActivity.bFreshMy = false;
            }else if (bRefresh){
                Log.i(TAG, "My Collection page happen,need fresh");
                // Directory rows are kept as they are and only their contents are fetched again.
                // Track pages are fetched again from the tab URL.
                if (dataType != 1) {
                    subDirIndex = 0;
                    failedDirIndex = -1;
                    boolean bNeedLoad = false;
                    bLoadComplete = false;
                    // Types 5 and 7 are skipped here, as in the INIT_DIR_DATA scan.
                    for (int i = subDirIndex ; i < subDirList.size(); i++)
                    {
                        if (subDirList.get(i).getItemType()!=5 && subDirList.get(i).getItemType()!=7)
                        {
                            subDirIndex = i;
                            bNeedLoad = true;
                            break;
                        }
                    }
                    Log.i(TAG,"Strart reload dir data bNeedLoad = "+ bNeedLoad+"-------subDirIndex = "+ subDirIndex);
                    if (bNeedLoad)
                        loadDirData(subDirIndex);
                }else {
                    Log.i(TAG, "Load track data! url = "+ url);
                    loadPlaylistData(url);
                }
                bRefresh = false;

            }
        }
    }
    /**
     * Fetches the first directory page of url, rebuilds subDirList from it and posts
     * INIT_DIR_DATA. When the collection has more than 20 entries, it also starts loadNextPageData
     * for page 2. A response with no content but with a description becomes a single type-7 row
     * carrying that text. A failure retries the whole load after 100 ms through RELOAD_DIR_DATA.
     * Returns at once when the view doesn't exist yet.
     */
    private void loadData() {
        if (ll_refreshing==null)
        {
            return;
        }
        Log.i(TAG, pageName+"---isCanLoadData  lazy load!");
        Log.i(TAG, pageName+"---isCanLoadData loadData url content = "+ url);
        ll_refreshing.setVisibility(View.VISIBLE);
        AirableApi.getInstance().getTidalInstance().openTidalDirectory(url, new MyCallback<DirectoryInfo>() {
            @Override
            public void onSuccess(DirectoryInfo directoryInfo) {
                Log.i(TAG, pageName+"---openTidalDirectory is success! title = "+ (directoryInfo!=null ? directoryInfo.getTitle() : null));
                if (directoryInfo!=null && directoryInfo.getContent()!=null) {
                    if (directoryInfo.getContent().getCollection()!=null) {
                        // Ceiling page count at 20 per page: 45 entries give 3 pages. The next
                        // page to request is then set to 2.
                        dir_total = directoryInfo.getContent().getCollection().getSize();
                        dir_page_total = dir_total / 20;
                        if ((dir_total % 20)>0) {
                            dir_page_total += 1;
                        }
                        dir_page_index = 1;
                        dir_page_index++;
                    }
                    DirectoryInfo.ContentBean content = directoryInfo.getContent();
                    List<DirectoryInfo.ContentBean.EntriesBean> dirs = content.getEntries();

                    String dirContent = "";
                    Log.i(TAG,"SUB DIR  ONE PAGE!");
                    // The directory's last contains value describes its entries, and it is used
                    // for any entry that has no contains value of its own.
                    if (directoryInfo.getContains()!=null && directoryInfo.getContains().size()>0)
                    {
                        dirContent = directoryInfo.getContains().get(directoryInfo.getContains().size()-1);
                    }else {
                        Log.i(TAG, " directoryInfo.getContains() is null! ");
                    }
                    Log.i(TAG,"dirContent = "+ dirContent);
                    //Type init
                    if (dirs!=null && dirs.size()>0) {
                        Log.i(TAG, pageName+"---openTidalDirectory dir num = " + dirs.size());
                        // The old rows are cleared only once entries have arrived, so they stay on
                        // screen while the request is in flight.
                        subDirList.clear();
                        for (DirectoryInfo.ContentBean.EntriesBean entriesBean:dirs)
                        {
                            Log.i(TAG, "title = " + entriesBean.getTitle());
                            Log.i(TAG, "url = " + entriesBean.getUrl());
                            // Entries without a URL can't be fetched or opened, so they are left
                            // out.
                            if (TextUtils.isEmpty(entriesBean.getUrl()))
                                continue;
                            String contentId = "";
                            String contentType = "";
                            if (entriesBean.getId()!=null && entriesBean.getId().size()>1)
                            {
                                contentId = entriesBean.getId().get(1);
                            }
                            if (entriesBean.getContains()!=null &&entriesBean.getContains().size()>0)
                            {
                                contentType = entriesBean.getContains().get(0);
                            }else {
                                Log.i(TAG, "item.getContains() is null! ");
                                // With no directory-level value, the directory title is used
                                // instead. That substitution stays in dirContent for the remaining
                                // entries.
                                if (TextUtils.isEmpty(dirContent))
                                {
                                    dirContent = directoryInfo.getTitle();
                                }
                            }
                            Log.i(TAG, "title = "+ directoryInfo.getTitle() +"------contentID = "+ contentId + "-----contentType = "+ contentType+"-----dirContent = "+ dirContent);
                            // Row type, by rule order. An album id gives 3. Without a contains
                            // value of its own, the directory-level value decides: mix,
                            // favourite-playlist and charts collections give 3; explore and genre
                            // collections give 5; on one platform the Genres and Moods &
                            // Activities titles give 4 and mix ids give 5; anything else gives 1.
                            // Otherwise, track collections give 3, genre and mood collections give
                            // 4, releases, charts and recommended give 5, and all other values
                            // give 1.
                            MultipleItem multipleItem = null;
                            if (!TextUtils.isEmpty(contentId) && contentId.equals("album"))
                            {
                                multipleItem = new MultipleItem(3);
                            }
                            else if (TextUtils.isEmpty(contentType)) {
                                Log.i(TAG, "content type is empty platform = " +StreamActivity.streamPlatform+"----item.getTitle() = "+ entriesBean.getTitle());
                                // && binds tighter than ||, so the charts and content:mixes tests
                                // run without the emptiness check. They can only match a non-empty
                                // value anyway.
                                if (!TextUtils.isEmpty(dirContent) && (dirContent.equals("tidal:mixes") || dirContent.equals("qobuz:favorite/playlists")) || dirContent.equals("charts") || dirContent.equals("content:mixes")) {
                                    multipleItem = new MultipleItem(3);
                                } else if (!TextUtils.isEmpty(dirContent) && (dirContent.equals("tidal:explore"))) {
                                    multipleItem = new MultipleItem(5);
                                }
                                else if (dirContent.equals("tidal:genres") || dirContent.equals("qobuz:genre") || dirContent.equals("Genres"))
                                {
                                    multipleItem = new MultipleItem(5);
                                }
                                else if (StreamActivity.streamPlatform.equals("AmazonMusic") && (entriesBean.getTitle().equals("Genres") || entriesBean.getTitle().equals("Moods & Activities")))
                                {
                                    Log.i(TAG, "amazon This is genres layout");
                                    multipleItem = new MultipleItem(4);
                                } else if (StreamActivity.streamPlatform.equals("AmazonMusic") && contentId.equals("mix"))
                                {
                                    Log.i(TAG, "amazon This is common layout");
                                    multipleItem = new MultipleItem(5);
                                }
                                else {
                                    Log.i(TAG, "default use playlist layout");
                                    multipleItem = new MultipleItem(1);
                                }
                            } else if (contentType.equals("content:tracks") || contentType.equals("releases:tracks") || contentType.equals("tidal:rising/tracks") || contentType.equals("collection:tracks")) {
                                multipleItem = new MultipleItem(3);
                            }
                            else if (contentType.equals("content:genres") || contentType.equals("content:moods")) {
                                multipleItem = new MultipleItem(4);
                            }else if (contentType.equals("releases") || contentType.equals("charts") || contentType.equals("recommended"))
                            {
                                multipleItem = new MultipleItem(5);
                            }
                            else {
                                multipleItem = new MultipleItem(1);
                            }
                            multipleItem.setDir(entriesBean);
                            subDirList.add(multipleItem);
                        }
                        Log.i(TAG,"--------Sub dir num----------- "+ subDirList.size());
                        for (MultipleItem item:subDirList)
                        {
                            Log.i(TAG,pageName+"------Sub dir Title = " + item.getDir().getTitle());
                        }
                        Log.i(TAG,"--------Sub dir end----------- ");

                        // The next page is requested before INIT_DIR_DATA is posted. Each page
                        // that loadNextPageData adds posts INIT_DIR_DATA again, which starts the
                        // row-by-row pass over.
                        if (content.getCollection()!=null && content.getCollection().getSize()>20)
                        {
                            String nextUrl = url+"?p="+dir_page_index;
                            loadNextPageData(nextUrl);
                        }
                        if (handler!=null) {
                            handler.sendEmptyMessage(INIT_DIR_DATA);
                        }
                    }
                    else {
                        Log.i(TAG, pageName+"----openTidalDirectory return ,but list is null");
                        subDirList.clear();
                        if (handler!=null) {
                            handler.sendEmptyMessage(INIT_DIR_DATA);
                        }
                    }
                }else {
                    Log.i(TAG, pageName+"----openTidalDirectory content is null ,maybe is message");
                    // When content is null and no description came back, nothing is posted and the
                    // spinner stays visible.
                    if (directoryInfo!=null)
                    {
                        Log.i(TAG, pageName+"----openTidalDirectory directoryInfo != null");
                        if (!TextUtils.isEmpty(directoryInfo.getDescription()))
                        {
                            Log.i(TAG, pageName+"----openTidalDirectory message = "+ directoryInfo.getDescription());
                            subDirList.clear();
                            MultipleItem multipleItem = new MultipleItem(7);
                            multipleItem.setMessage(directoryInfo.getDescription());
                            subDirList.add(multipleItem);
                            if (handler!=null) {
                                handler.sendEmptyMessage(INIT_DIR_DATA);
                            }
                        }else {
                            Log.i(TAG, pageName+"----openTidalDirectory Description == null");
                        }

                    }else {
                        Log.i(TAG, pageName+"----openTidalDirectory directoryInfo == null");
                    }

                }
            }

            @Override
            public void onFailure(Call<DirectoryInfo> call, Throwable t) {
                super.onFailure(call, t);
                Log.i(TAG, pageName+"---loadNextPageData111---open stream Directory is failed!  first page..");
                if (handler!= null)
                {
                    handler.sendEmptyMessageDelayed(RELOAD_DIR_DATA,100);
                }
            }
        });
    }
    /**
     * Fetches one more directory page, appends its entries to subDirList and posts INIT_DIR_DATA.
     * While pages remain it posts LOAD_NEXTPAGE_DIR_DATA, and a failure posts it without
     * advancing, so the same page is requested again. Example with 45 entries: loadData sets the
     * index to 2; page 2 makes it 3, which is not past 3, so page 3 is requested; page 3 makes it
     * 4, and paging stops.
     */
    private void loadNextPageData(final String url) {
        Log.i(TAG, "loadNextPageData-----SUB DIR SECOND PAGE! URL = " + url);
        AirableApi.getInstance().getTidalInstance().openTidalDirectory(url, new MyCallback<DirectoryInfo>() {
            @Override
            public void onSuccess(DirectoryInfo directoryInfo) {
                // Advanced before the response is checked. A page that comes back null or empty
                // still counts as done, and paging stops there without posting anything.
                dir_page_index++;
                if (directoryInfo!=null && directoryInfo.getContent()!=null && directoryInfo.getContent().getEntries()!=null) {
                    List<DirectoryInfo.ContentBean.EntriesBean> dirs = directoryInfo.getContent().getEntries();
                    String dirContent = "";
                    if (directoryInfo.getContains()!=null && directoryInfo.getContains().size()>0)
                    {
                        dirContent = directoryInfo.getContains().get(directoryInfo.getContains().size()-1);
                    }else {
                        Log.i(TAG, " directoryInfo.getContains() is null! ");
                    }
                    Log.i(TAG,"dirContent = "+ dirContent);
                    if (dirs!=null && dirs.size()>0) {
                        Log.i(TAG, pageName+"---openTidalDirectory dir num = " + dirs.size());
                        for (DirectoryInfo.ContentBean.EntriesBean entriesBean:dirs)
                        {
                            Log.i(TAG, "title = " + entriesBean.getTitle());
                            Log.i(TAG, "url = " + entriesBean.getUrl());
                            if (TextUtils.isEmpty(entriesBean.getUrl()))
                                continue;
                            String contentId = "";
                            String contentType = "";
                            if (entriesBean.getId()!=null && entriesBean.getId().size()>1)
                            {
                                contentId = entriesBean.getId().get(1);
                            }
                            if (entriesBean.getContains()!=null && entriesBean.getContains().size()>0)
                            {
                                contentType = entriesBean.getContains().get(0);
                            }else {
                                Log.i(TAG, "item.getContains() is null! ");
                                if (TextUtils.isEmpty(dirContent))
                                {
                                    dirContent = directoryInfo.getTitle();
                                }
                            }
                            Log.i(TAG, "contentType = "+contentType);
                            MultipleItem multipleItem = null;
                            // Same rules as the first-page table in loadData, except that
                            // content:mixes, the Genres and Moods & Activities titles, and
                            // collection:tracks have no case of their own here. Those values fall
                            // through to the later rules.
                            if (!TextUtils.isEmpty(contentId) && contentId.equals("album"))
                            {
                                multipleItem = new MultipleItem(3);
                            }
                            else if (TextUtils.isEmpty(contentType)) {
                                if (!TextUtils.isEmpty(dirContent) && (dirContent.equals("tidal:mixes") || dirContent.equals("qobuz:favorite/playlists")) || dirContent.equals("charts")) {
                                    multipleItem = new MultipleItem(3);
                                } else if (!TextUtils.isEmpty(dirContent) && (dirContent.equals("tidal:explore"))) {
                                    multipleItem = new MultipleItem(5);
                                }
                                else if (dirContent.equals("tidal:genres") || dirContent.equals("qobuz:genre") || dirContent.equals("Genres"))
                                {
                                    multipleItem = new MultipleItem(5);
                                }
                                else if (StreamActivity.streamPlatform.equals("AmazonMusic") && contentId.equals("mix"))
                                {
                                    Log.i(TAG, "amazon This is common layout");
                                    multipleItem = new MultipleItem(5);
                                }
                                else {
                                    multipleItem = new MultipleItem(1);
                                }
                            } else if (contentType.equals("content:tracks") || contentType.equals("releases:tracks") || contentType.equals("tidal:rising/tracks")) {
                                multipleItem = new MultipleItem(3);
                            }
                            else if (contentType.equals("content:genres") || contentType.equals("content:moods")) {
                                multipleItem = new MultipleItem(4);
                            }else if (contentType.equals("releases") || contentType.equals("charts") || contentType.equals("recommended"))
                            {
                                multipleItem = new MultipleItem(5);
                            }
                            else {
                                multipleItem = new MultipleItem(1);
                            }
                            multipleItem.setDir(entriesBean);

                            // Rows are appended, so earlier rows keep their positions.
                            subDirList.add(multipleItem);
                        }
                        Log.i(TAG,"--------Sub dir num----------- "+ subDirList.size());
                        for (MultipleItem item:subDirList)
                        {
                            Log.i(TAG,pageName+"------Sub dir Title = " + item.getDir().getTitle());
                        }
                        Log.i(TAG,"--------Sub dir end----------- ");
                        if (handler!=null) {
                            handler.sendEmptyMessage(INIT_DIR_DATA);
                        }
                        if (dir_page_index>dir_page_total)
                        {
                            Log.i(TAG,"loadNextPageData  all dir load complete! no next page,subDirList size = "+ subDirList.size());
                        }else {
                            if (handler!=null) {
                                Log.i(TAG,"loadNextPageData load page success! next page");
                                handler.sendEmptyMessage(LOAD_NEXTPAGE_DIR_DATA);
                            }
                        }

                    }
                    else {
                        Log.i(TAG, pageName+"----open Stream Directory return second page,but list is null");
                    }
                }else {
                    Log.i(TAG, " directoryInfo2 is null! ");
                }
            }

            @Override
            public void onFailure(Call<DirectoryInfo> call, Throwable t) {
                super.onFailure(call, t);
                Log.i(TAG, pageName+"loadNextPageData---open stream Directory is failed!  second page..");
                Log.i(TAG, "---loadNextPageData is failed!");
                Log.i(TAG,"loadNextPageData---page_index = "+ dir_page_index);
                if (handler!=null) {
                    Log.i(TAG,"loadNextPageData load page failed! same page");
                    handler.sendEmptyMessage(LOAD_NEXTPAGE_DIR_DATA);
                }
            }
        });
    }

    @Override
    public void trackMenuClick(View view, PlayListInfo.ContentBean.EntriesBean content) {
        if (content==null)
        {
            Log.i(TAG,"Track is null!");
            return;
        }
        switch (view.getId())
        {
            case R.id.rl_addto_tidal_playlist:
                Log.i(TAG,"Click add to playlist");
                // When a remove action is present it is sent directly. Otherwise the playlist
                // picker opens with the insert URL, if there is one.
                if (content.getActions()!=null && content.getActions().getPlaylist()!=null && content.getActions().getPlaylist().getActions()!=null) {
                    String insertUrl = "";
                    String removeUrl = "";
                    // Reset before each action, because the callbacks of the request about to be
                    // sent read it.
                    bRemove = false;
                    if (content.getActions().getPlaylist().getActions().getRemove() != null) {
                        removeUrl = content.getActions().getPlaylist().getActions().getRemove().getUrl();
                        bRemove = true;
                    }
                    Log.i(TAG, "rl_addto_tidal_playlist   removeUrl = " + removeUrl);
                    if (bRemove) {
                        Log.i(TAG, "this is a remove action!");
                        if (!TextUtils.isEmpty(removeUrl)) {
                            AirableApi.getInstance().getTidalInstance().addtoPlaylistAction(removeUrl, new MyCallback<ActionInfo>() {
                                @Override
                                public void onSuccess(ActionInfo actionInfo) {
                                    Log.i(TAG, "addtoPlaylistAction Success");
                                    Toast.makeText(getContext(), "Remove from favourites success!", Toast.LENGTH_SHORT).show();
                                    // On the My playlists page the directory reloads after 10 ms
                                    // and the host is asked to refresh every page. Any other page
                                    // sets StreamActivity.bFreshMy, so collection pages reload
                                    // when next shown, and replaces the actions of the matching
                                    // row entry so its menu shows the new state.
                                    if (pageName.equals("My playlists"))
                                    {
                                        Log.i(TAG, "immediately  refressh!!1---My playlists");
                                        if (handler!=null)
                                        {
                                            handler.sendEmptyMessageDelayed(RELOAD_DIR_DATA,10);
                                        }
                                        if (streamTidalActivity!=null) {
                                            streamTidalActivity.reFreshAllPage();
                                        }
                                    }else {
                                        StreamActivity.bFreshMy = true;
                                        if (actionInfo != null && actionInfo.getContext() != null && actionInfo.getContext().getActions() != null) {
                                            // A row entry matches by title alone when it has no
                                            // URL, and by title and URL otherwise. Only the first
                                            // match is updated, and then the callback returns.
                                            for (MultipleItem item : subDirList) {
                                                if (item.getSubDirContent() != null) {
                                                    for (PlayListInfo.ContentBean.EntriesBean playlist : item.getSubDirContent().getEntries()) {
                                                        if (TextUtils.isEmpty(playlist.getUrl())) {
                                                            if (playlist.getTitle().equals(content.getTitle())) {
                                                                Log.i(TAG, "Update playlist title = " + playlist.getTitle());
                                                                playlist.setActions(actionInfo.getContext().getActions());
                                                                if (content.getActions().getPlaylist().getActions().getRemove() != null) {//有删除路径
                                                                    Log.i(TAG, "Update playlist remote");
                                                                } else if (content.getActions().getPlaylist().getActions().getInsert() != null) {
                                                                    Log.i(TAG, "Update playlist insert");

                                                                }
                                                                return;
                                                            }
                                                        } else if (playlist.getTitle().equals(content.getTitle()) && playlist.getUrl().equals(content.getUrl())) {
                                                            Log.i(TAG, "Update playlist title = " + playlist.getTitle());
                                                            playlist.setActions(actionInfo.getContext().getActions());
                                                            if (content.getActions().getPlaylist().getActions().getRemove() != null) {//有删除路径
                                                                Log.i(TAG, "Update playlist remote");
                                                            } else if (content.getActions().getPlaylist().getActions().getInsert() != null) {
                                                                Log.i(TAG, "Update playlist insert");

                                                            }
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<ActionInfo> call, Throwable t) {
                                    super.onFailure(call, t);
                                    Log.i(TAG, "Remove from playlist failed!");
                                    Toast.makeText(getContext(), "Remove from playlist failed!", Toast.LENGTH_SHORT).show();

                                }
                            });
                        } else {
                            Log.i(TAG, "remove action , url is null!");
                            if (bRemove) {
                                Toast.makeText(getContext(), "Remove from playlist failed!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getContext(), "Add to playlist failed!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }else if (content.getActions().getPlaylist().getActions().getInsert()!=null) {
                        Log.i(TAG, "this is a add action , Show add to playlist dialog!");
                        insertUrl = content.getActions().getPlaylist().getActions().getInsert().getUrl();
                        addToStreamListPopupWindow = new AddToStreamListPopupWindow(getActivity(),insertUrl);
                        addToStreamListPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }else {
                    Log.i(TAG,"action add to tidal playlist url is null");
                }

                break;
            case R.id.rl_addto_tidal_favourites:
                Log.i(TAG,"Click add to favourites");

                // Removal takes precedence when both actions exist. An empty action URL only shows
                // the failure toast.
                if (content.getActions()!=null && content.getActions().getCollection()!=null&& content.getActions().getCollection().getActions()!=null) {
                    String actionUrl = "";
                    bRemove =false;
                    if (content.getActions().getCollection().getActions().getRemove() != null) {
                        actionUrl = content.getActions().getCollection().getActions().getRemove().getUrl();
                        bRemove = true;
                    } else if (content.getActions().getCollection().getActions().getInsert() != null) {
                        actionUrl = content.getActions().getCollection().getActions().getInsert().getUrl();
                    }
                    Log.i(TAG, "rl_addto_tidal_favourites   addUrl = " + actionUrl);
                    if (!TextUtils.isEmpty(actionUrl)) {
                        AirableApi.getInstance().getTidalInstance().addtoPlaylistAction(actionUrl, new MyCallback<ActionInfo>() {
                            @Override
                            public void onSuccess(ActionInfo actionInfo) {
                                Log.i(TAG, "addtoPlaylistAction Success");
                                if (bRemove)
                                    Toast.makeText(getContext(), "Remove from favourites success!", Toast.LENGTH_SHORT).show();
                                else
                                    Toast.makeText(getContext(), "Add to favourites success!", Toast.LENGTH_SHORT).show();

                                // Collection, favourites and my-playlists pages reload after 10 ms
                                // and ask the host to refresh every page. Other pages set bFreshMy
                                // and patch the matching row's actions in place, matched as in the
                                // playlist case above.
                                if (pageName.equals("My Collection") || pageName.equals("Favourites") ||pageName.equals("My playlists"))
                                {
                                    Log.i(TAG, "immediately  refressh!!1");
                                    if (handler!=null)
                                    {
                                        handler.sendEmptyMessageDelayed(RELOAD_DIR_DATA,10);
                                    }
                                    if (streamTidalActivity!=null) {
                                        streamTidalActivity.reFreshAllPage();
                                    }
                                }
                                else
                                {
                                    StreamActivity.bFreshMy = true;
                                    if (actionInfo!=null && actionInfo.getContext()!=null && actionInfo.getContext().getActions()!=null)
                                    {
                                        for (MultipleItem item:subDirList)
                                        {
                                            if (item.getSubDirContent()!=null)
                                            {

                                                for (PlayListInfo.ContentBean.EntriesBean playlist:item.getSubDirContent().getEntries())
                                                {
                                                    if (TextUtils.isEmpty( playlist.getUrl()))
                                                    {
                                                        if (playlist.getTitle().equals(content.getTitle()))
                                                        {
                                                            Log.i(TAG,"Update favourites title = "+ playlist.getTitle());
                                                            playlist.setActions(actionInfo.getContext().getActions());
                                                            if (content.getActions().getCollection().getActions().getRemove()!=null) {//有删除路径
                                                                Log.i(TAG, "Update favourites remote");

                                                            } else if (content.getActions().getCollection().getActions().getInsert()!=null){
                                                                Log.i(TAG, "Update favourites insert");

                                                            }
                                                            return;
                                                        }
                                                    }else {
                                                        if (playlist.getTitle().equals(content.getTitle()) && playlist.getUrl().equals(content.getUrl()))
                                                        {
                                                            Log.i(TAG,"Update favourites title = "+ playlist.getTitle());
                                                            playlist.setActions(actionInfo.getContext().getActions());
                                                            if (content.getActions().getCollection().getActions().getRemove()!=null) {//有删除路径
                                                                Log.i(TAG,"Update favourites remote");

                                                            } else if (content.getActions().getCollection().getActions().getInsert()!=null){
                                                                Log.i(TAG,"Update favourites insert");

                                                            }
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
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
                        if (bRemove) {
                            Toast.makeText(getContext(), "Remove from favourites failed!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "Add to favourites failed!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }else {
                    if (bRemove) {
                        Toast.makeText(getContext(), "Remove from favourites failed!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "Add to favourites failed!", Toast.LENGTH_SHORT).show();
                    }
                    Log.i(TAG,"action add to tidal favourites url is null");
                }
                break;

            case R.id.rl_goto_artist:
                Log.i(TAG,"Click go to artist");
                // The entry's own title and URL are overwritten with the artist's before it is
                // sent as the artist extra, so the entry object itself is changed.
                if (content.getArtist()!=null) {
                    content.setTitle(content.getArtist().getTitle());
                    content.setUrl(content.getArtist().getUrl());
                    Intent intent = new Intent(getActivity(), StreamArtistActivity.class);
                    intent.putExtra("artist", content);
                    startActivity(intent);
                }else {
                    Log.i(TAG, "NO artist info!!");
                    Toast.makeText(getContext(), "The artist is unknown and cannot be viewed!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_goto_album:
                Log.i(TAG,"Click go to album");
                // As with the artist, the entry's title and URL are replaced by the album's before
                // the playlist screen opens in type 1.
                if (content.getAlbum()!=null) {
                    content.setTitle(content.getAlbum().getTitle());
                    content.setUrl(content.getAlbum().getUrl());
                    Intent intent = new Intent(getActivity(), StreamPlaylistActivity.class);
                    intent.putExtra("type",1);
                    intent.putExtra("playlist", content);
                    getActivity().startActivity(intent);
                }else {
                    Log.i(TAG, "NO album info!!");
                    Toast.makeText(getContext(), "The album is unknown and cannot be viewed!", Toast.LENGTH_SHORT).show();
                }
                break;

            // Play now falls through to play next with no break. Both insert the track right after
            // the current song.
            case R.id.rl_play_now:
                Log.i(TAG,"Click play now");
            case R.id.rl_play_next:
                Log.i(TAG,"Click play next");
                addSongList.clear();
                addSongList.add(application.mToolsUtil.streamSong2songInfo(content));
                Log.d(TAG, "Insert to play list SIZE = " + application.curPlaylist.size());
                Log.i(TAG, "Insert to play list songname = " + application.playSongInfo.getCurSong().filename+" --- track = "+ application.playSongInfo.getCurSong().track);

                // index + 1 puts the track right after the playing song. playInserted is told
                // whether the tapped button was play now.
                int index = application.mToolsUtil.getStreamIndex(application.curPlaylist,application.playSongInfo.getCurSong());
                Log.d(TAG,"Insert to play list index = "+ (index+1));
                MsgProtocol.getInstance().insertToCurrentPlaylist(0, index+1, addSongList, application.mToolsUtil.playInserted(view.getId() == R.id.rl_play_now, index+1, onSetPlaylistListener));
                break;
            // Appends the single track to the end of the queue.
            case R.id.rl_addto_playqueue_end:
                Log.i(TAG,"Click add to playqueue");
                addSongList.clear();
                addSongList.add(application.mToolsUtil.streamSong2songInfo(content));
                MsgProtocol.getInstance().addToCurrentPlaylist(0, addSongList, onSetPlaylistListener);
                break;

        }
    }


    @Override
    public void albumMenuClick(View view, PlayListInfo.ContentBean.EntriesBean playlist) {
        switch (view.getId())
        {
            // Play all now falls through to play all next. bPlayNow records which of the two
            // buttons was tapped.
            case R.id.rl_play_all_now:
                Log.i(TAG,"Click rl_play_all_now ");
            case R.id.rl_addto_all_play_next:
                Log.i(TAG,"Click rl_addto_all_play_next ");
                String url = playlist.getUrl();
                Log.i(TAG,"playlist url =  "+ url);
                // An empty playlist URL does nothing, and the loading view is not shown.
                if (!TextUtils.isEmpty(url)) {
                    addSongList.clear();
                    song_total = 0;
                    pl_page_total = 0;
                    pl_page_index = 1;
                    rootUrl = "";
                    bIsInsert = true;
                    bPlayNow = view.getId() == R.id.rl_play_all_now;
                    mLoadingView.show("");
                    getSongList(url);

                }
                else {
                    Log.i(TAG,"playlist url =  ");
                }
                break;
            case R.id.rl_addto_all_playqueue_end:
                Log.i(TAG,"Click  rl_addto_all_playqueue_end");
                String url1 = playlist.getUrl();
                Log.i(TAG,"playlist url =  "+ url1);
                if (!TextUtils.isEmpty(url1)) {
                    addSongList.clear();
                    song_total = 0;
                    pl_page_total = 0;
                    pl_page_index = 1;
                    rootUrl = "";
                    // bPlayNow keeps its last value here; it is read only when bIsInsert is true.
                    bIsInsert = false;
                    mLoadingView.show("");
                    getSongList(url1);

                }
                else {
                    Log.i(TAG,"playlist url =  ");
                }
                break;
            case R.id.rl_copyto_tidal_playlist:
                Log.i(TAG,"Click playlist copy to playlist");
                if (playlist.getActions()!=null && playlist.getActions().getPlaylist()!=null && playlist.getActions().getPlaylist().getActions()!=null
                        && playlist.getActions().getPlaylist().getActions().getInsert()!=null) {
                    String insertUrl = playlist.getActions().getPlaylist().getActions().getInsert().getUrl();
                    addToStreamListPopupWindow = new AddToStreamListPopupWindow(getActivity(),insertUrl);
                    addToStreamListPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }else {
                    Log.i(TAG,"action playlist add to tidal playlist url is null");
                }
                break;
            case R.id.rl_addto_tidal_favourites:
                Log.i(TAG,"Click rl_addto_tidal_favourites");
                if (playlist.getActions()!=null && playlist.getActions().getCollection()!=null&& playlist.getActions().getCollection().getActions()!=null) {
                    String actionUrl = "";
                    bRemove = false;
                    if (playlist.getActions().getCollection().getActions().getRemove() != null) {
                        actionUrl = playlist.getActions().getCollection().getActions().getRemove().getUrl();
                        bRemove = true;
                    } else if (playlist.getActions().getCollection().getActions().getInsert() != null) {
                        actionUrl = playlist.getActions().getCollection().getActions().getInsert().getUrl();
                    }
                    Log.i(TAG, "rl_addto_tidal_favourites   addUrl = " + actionUrl);
                    if (!TextUtils.isEmpty(actionUrl)) {
                        AirableApi.getInstance().getTidalInstance().addtoPlaylistAction(actionUrl, new MyCallback<ActionInfo>() {
                            @Override
                            public void onSuccess(ActionInfo actionInfo) {

                                if (bRemove) {
                                    Log.i(TAG, "Remove from playlist success");
                                    Toast.makeText(getContext(), "Remove from favourites success!", Toast.LENGTH_SHORT).show();
                                } else {
                                    Log.i(TAG, "Add to playlist success");
                                    Toast.makeText(getContext(), "Add to favourites success!", Toast.LENGTH_SHORT).show();
                                }
                                // Collection, favourites and my-playlists pages reload and ask the
                                // host to refresh every page. Other pages set bFreshMy and patch
                                // the matching row entry's actions, matched by title alone when
                                // the entry has no URL and by title and URL otherwise.
                                if (pageName.equals("My Collection") || pageName.equals("Favourites") || pageName.equals("My playlists"))
                                {
                                    Log.i(TAG, "immediately  refressh!!1");
                                    if (handler!=null)
                                    {
                                        handler.sendEmptyMessageDelayed(RELOAD_DIR_DATA,10);
                                    }
                                    if (streamTidalActivity!=null) {
                                        streamTidalActivity.reFreshAllPage();
                                    }
                                }
                                else {
                                    Log.i(TAG, "After  refressh!!1");
                                    StreamActivity.bFreshMy = true;
                                    if (actionInfo!=null && actionInfo.getContext()!=null && actionInfo.getContext().getActions()!=null)
                                    {
                                        for (MultipleItem item:subDirList)
                                        {
                                            if (item.getSubDirContent()!=null)
                                            {

                                                for (PlayListInfo.ContentBean.EntriesBean entry:item.getSubDirContent().getEntries())
                                                {
                                                    if (TextUtils.isEmpty( entry.getUrl()))
                                                    {
                                                        if (entry.getTitle().equals(playlist.getTitle()))
                                                        {
                                                            Log.i(TAG,"Update favourites title = "+ entry.getTitle());
                                                            entry.setActions(actionInfo.getContext().getActions());
                                                            if (playlist.getActions().getCollection().getActions().getRemove()!=null) {//有删除路径
                                                                Log.i(TAG, "Update favourites remote");

                                                            } else if (playlist.getActions().getCollection().getActions().getInsert()!=null){
                                                                Log.i(TAG, "Update favourites insert");

                                                            }
                                                            return;
                                                        }
                                                    }else {
                                                        if (entry.getTitle().equals(playlist.getTitle()) && entry.getUrl().equals(playlist.getUrl()))
                                                        {
                                                            Log.i(TAG,"Update favourites title = "+ entry.getTitle());
                                                            entry.setActions(actionInfo.getContext().getActions());
                                                            if (playlist.getActions().getCollection().getActions().getRemove()!=null) {//有删除路径
                                                                Log.i(TAG, "Update favourites remote");

                                                            } else if (playlist.getActions().getCollection().getActions().getInsert()!=null){
                                                                Log.i(TAG, "Update favourites insert");

                                                            }
                                                            return;
                                                        }

                                                    }
                                                }
                                            }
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
                        if (bRemove) {
                            Log.i(TAG, "Remove from playlist failed2!");
                            Toast.makeText(getContext(), "Remove from favourites failed!", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.i(TAG, "Add to playlist failed2!");
                            Toast.makeText(getContext(), "Add to favourites failed!", Toast.LENGTH_SHORT).show();
                        }
                        Toast.makeText(getContext(), "Add to favourites failed!", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    if (bRemove) {
                        Log.i(TAG, "Remove from playlist failed3!");
                        Toast.makeText(getContext(), "Remove from favourites failed!", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.i(TAG, "Add to playlist failed3!");
                        Toast.makeText(getContext(), "Add to favourites failed!", Toast.LENGTH_SHORT).show();
                    }
                    Log.i(TAG,"action add to tidal favourites url is null");
                }
                break;
            case R.id.rl_del_tidal_playlists:
                // Deletion needs a delete action with a non-empty URL; otherwise nothing happens
                // and no toast is shown. After success, the directory is reloaded.
                if (playlist.getActions()!=null && playlist.getActions().getPlaylist()!=null && playlist.getActions().getPlaylist().getActions()!=null && playlist.getActions().getPlaylist().getActions().getDelete()!=null) {
                    String deleteUrl = playlist.getActions().getPlaylist().getActions().getDelete().getUrl();
                    if (!TextUtils.isEmpty(deleteUrl)) {
                        AirableApi.getInstance().getTidalInstance().deletePlaylistAction(deleteUrl, new MyCallback<ActionInfo>() {
                            @Override
                            public void onSuccess(ActionInfo actionInfo) {
                                Log.i(TAG, "delete tidal playlist success!");
                                Toast.makeText(getContext(), "Delete TIDAL playlist success!", Toast.LENGTH_SHORT).show();
                                if (handler!=null) {
                                    handler.sendEmptyMessage(RELOAD_DIR_DATA);
                                }
                            }

                            @Override
                            public void onFailure(Call<ActionInfo> call, Throwable t) {
                                super.onFailure(call, t);
                                Log.i(TAG, "delete tidal playlist failed!");
                                Toast.makeText(getContext(), "Delete TIDAL playlist failed!", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
                break;

        }
    }
    /**
     * Gathers every song of a playlist into addSongList, 20 per page, and posts
     * SONG_LIST_LOAD_COMPLETE when done. The first page (offset 0) sets song_total, pl_page_total
     * and rootUrl and clears the list. Each later page is requested as rootUrl?p=N and appended.
     * Songs are built the same way as in getPlayList. Example with 45 songs: pages 1, 2 and 3 are
     * fetched, then completion is posted with 45 songs.
     */
    private void getSongList(String url){
        Log.i(TAG, "---====getSongList====---");
        AirableApi.getInstance().getTidalInstance().openTidalPlaylist(url, new MyCallback<PlayListInfo>() {
            @Override
            public void onSuccess(PlayListInfo playListInfo) {
                Log.i(TAG, pl_page_index + " page ---  openTidalPlaylist is success!");
                if (playListInfo!=null && playListInfo.getContent()!=null) {
                    int offset = playListInfo.getContent().getCollection().getOffset();
                    Log.i(TAG, "--playlist  title = " + playListInfo.getTitle());
                    if (offset==0) {
                        Log.i(TAG, "--playlist  offset = " + playListInfo.getContent().getCollection().getOffset());
                        Log.i(TAG, "--playlist  size = " + playListInfo.getContent().getCollection().getSize());
                        song_total = playListInfo.getContent().getCollection().getSize();
                        // Ceiling page count: 45 songs give 3 pages, and the next page to request
                        // becomes 2.
                        pl_page_total = song_total/20;
                        if (song_total%20>0)
                        {
                            pl_page_total ++;
                        }
                        pl_page_index ++;
                        Log.i(TAG, "--playlist  page num = " + pl_page_total);
                        // rootUrl is the first page's request URL, and later pages add ?p=N to it.
                        rootUrl = url;
                        addSongList.clear();
                    }else {
                        pl_page_index ++;
                        Log.i(TAG, "next page playlist  offset = "+ offset);
                    }
                    Log.i(TAG, "--playlist  size = " + playListInfo.getContent().getCollection().getSize());
                    List<PlayListInfo.ContentBean.EntriesBean> playlist = playListInfo.getContent().getEntries();
                    if (playlist!=null) {
                        for (PlayListInfo.ContentBean.EntriesBean entriesBean : playlist) {
                            SongInfo newsong = new SongInfo();
                            newsong.diskUuid = MusicConstant.AIRABLE;
                            newsong.fileType = SongInfo.FILE_TYPE_NORMAL;
                            newsong.isDetailed = true;
                            newsong.path = entriesBean.getUrl();
                            newsong.duration = entriesBean.getDuration()*1000;
                            newsong.title = entriesBean.getTitle();
                            newsong.filename = entriesBean.getTitle();
                            if (entriesBean.getArtist() != null) {
                                if (!TextUtils.isEmpty(entriesBean.getArtist().getTitle())) {
                                    String artist = entriesBean.getArtist().getTitle();
                                    if (entriesBean.getContributors() != null && entriesBean.getContributors().size() > 0) {
                                        for (ContributorsBean contributorsBean : entriesBean.getContributors()) {
                                            artist += " , " + contributorsBean.getTitle();
                                        }
                                    }
                                    newsong.artist = artist;
                                }
                            }
                            if (entriesBean.getAlbum() != null) {
                                if (!TextUtils.isEmpty(entriesBean.getAlbum().getTitle())) {
                                    newsong.album = entriesBean.getAlbum().getTitle();
                                }
                            }
                            if (entriesBean.getImages() != null && entriesBean.getImages().size() > 0) {
                                int index = 0;
                                if (entriesBean.getImages().size() >= 4) {
                                    index = 3;
                                }

                                newsong.coverSelect = 0;
                                newsong.albumCover.add(entriesBean.getImages().get(index).getUrl());
                            } else {
                                newsong.coverSelect = -1;
                            }
                            if (entriesBean.getStreams() != null && entriesBean.getStreams().size() > 0) {
                                int platformIndex = -1;
                                switch (StreamActivity.streamPlatform) {
                                    case "Qobuz":
                                        platformIndex = 0;
                                        break;
                                    case "TIDAL":
                                        platformIndex = 1;
                                        break;
                                    case "HIGHRESAUDIO":
                                        platformIndex = 2;
                                        break;
                                }
                                int quality = 0;
                                switch (platformIndex) {
                                    case 0:
                                        quality = SharePreferenceUtil.getPrefInt(application, "qobuzaudioquality",0);
                                        break;
                                    case 1:
                                        quality = SharePreferenceUtil.getPrefInt(application, "tidalaudioquality",0);
                                        break;
                                    case 2:
                                        quality = SharePreferenceUtil.getPrefInt(application, "highresaudioquality",0);
                                        break;
                                }
                                // Same choice as in getPlayList: settings 1 to 4 look up a
                                // labelled stream, other values below the count are used as a
                                // position, and values at or beyond the count take the last
                                // stream.
                                if (quality<entriesBean.getStreams().size())
                                {
                                    switch (quality)
                                    {
                                        case 1:
                                            quality = getStreamIndex("medium",entriesBean.getStreams());
                                            break;
                                        case 2:
                                            quality = getStreamIndex("high",entriesBean.getStreams());
                                            break;
                                        case 3:
                                            quality = getStreamIndex("lossless",entriesBean.getStreams());
                                            break;
                                        case 4:
                                            quality = getStreamIndex("highres",entriesBean.getStreams());
                                            break;
                                    }

                                }else {
                                    quality = entriesBean.getStreams().size()-1;
                                }

                                newsong.path = entriesBean.getStreams().get(quality).getUrl();
                                newsong.cuePath=entriesBean.getUrl();
                                if (entriesBean.getStreams().get(quality).getCodec()!=null)
                                {
                                    newsong.format = entriesBean.getStreams().get(quality).getCodec().getName();
                                    newsong.bitDepth = entriesBean.getStreams().get(quality).getCodec().getBitdepth();
                                    newsong.bitrate = entriesBean.getStreams().get(quality).getCodec().getBitrate()*1000;
                                    newsong.channels = entriesBean.getStreams().get(quality).getCodec().getChannels();
                                    newsong.samplerate = entriesBean.getStreams().get(quality).getCodec().getSamplerate();
                                    newsong.size = newsong.bitrate * entriesBean.getDuration()/8;
                                }
                            }
                            newsong.fileType = SongInfo.FILE_TYPE_AIRABLE_TRACK;
                            newsong.curUrl = newsong.cuePath;
                            newsong.redirectUrl = newsong.path;
                            newsong.path = url;
                            newsong.playUrl="";
                            addSongList.add(newsong);
                        }
                        Log.i(TAG, "playSonglist1 size = " + addSongList.size());
                        //loadnext
                        if (pl_page_index<=pl_page_total) {
                            Log.i(TAG, "getSongList ---page_index = " + pl_page_index);
                            String nextUrl = rootUrl + "?p=" + pl_page_index;
                            Log.i(TAG, "getSongList---next page url = " + nextUrl);
                            if (!TextUtils.isEmpty(rootUrl)) {
                                getSongList(nextUrl);
                            }
                        }else {
                            Log.i(TAG, "song list already load complete! no next page,addSongList size = "+ addSongList.size());
                            if (handler!=null) {
                                handler.sendEmptyMessage(SONG_LIST_LOAD_COMPLETE);
                            }
                        }
                    }
                }
                else {
                    // With no content, the gathered list is cleared and completion is still
                    // posted. For an insert, SONG_LIST_LOAD_COMPLETE then shows the cannot-play
                    // toast and closes the loading view.
                    Log.i(TAG, "---openTidalPlaylist content is null");
                    addSongList.clear();
                    if (handler!=null) {
                        handler.sendEmptyMessage(SONG_LIST_LOAD_COMPLETE);
                    }
                }

            }

            // A failed page is requested again at the same index. Before the first page succeeds,
            // rootUrl is empty. A first-page failure therefore clears what was gathered and posts
            // SONG_LIST_LOAD_COMPLETE, as a response without content does.
            @Override
            public void onFailure(Call<PlayListInfo> call, Throwable t) {
                super.onFailure(call, t);
                Log.i(TAG, "---openTidalPlaylist is failed!");
                Log.i(TAG,"getSongList ---2page_index = "+ pl_page_index);
                String nextUrl = rootUrl + "?p=" +pl_page_index;
                Log.i(TAG,"getSongList ---2next page url = "+ nextUrl);
                if (!TextUtils.isEmpty(rootUrl)) {
                    getSongList(nextUrl);
                } else {
                    addSongList.clear();
                    if (handler!=null) {
                        handler.sendEmptyMessage(SONG_LIST_LOAD_COMPLETE);
                    }
                }
            }
        });
    }


    //歌单 音乐列表
    private void loadPlaylistData(final String url){
        // Loads a track page for dataType 1. Each track becomes a type-6 row holding only that
        // track, plus a directory entry whose URL is the playlist root. The first page resets
        // paging and clears subDirList. Further pages of 20 follow while any remain, except for
        // URLs containing /radio/stations/charts, which stop after the first page.
        // UPDATE_TRACK_DATA is posted after each page.
        Log.i(TAG, "---====loadPlaylistData====---");
        if (ll_refreshing==null )
        {
            Log.i(TAG, "ll_refreshing---ll_refreshing is null");
            return;
        }
        Log.i(TAG, pageName+"---isCanLoadData  lazy load!");
        Log.i(TAG, pageName+"---isCanLoadData loadPlaylistData url content = "+ url);
        ll_refreshing.setVisibility(View.VISIBLE);
        // An empty URL leaves the spinner visible and fetches nothing.
        if (TextUtils.isEmpty(url))
        {
            Log.i(TAG, pageName+"loadPlaylistData---url is null!");
            return;
        }
        AirableApi.getInstance().getTidalInstance().openTidalPlaylist(url, new MyCallback<PlayListInfo>() {
            @Override
            public void onSuccess(PlayListInfo playListInfo) {
                Log.i(TAG, track_page_index + " page ---  openTidalPlaylist is success!");
                if (playListInfo!=null && playListInfo.getContent()!=null) {
                    int offset = playListInfo.getContent().getCollection().getOffset();
                    Log.i(TAG, "--playlist  title = " + playListInfo.getTitle());
                    if (offset==0) {
                        Log.i(TAG, "--playlist  offset = " + playListInfo.getContent().getCollection().getOffset());
                        Log.i(TAG, "--playlist  size = " + playListInfo.getContent().getCollection().getSize());
                        track_total = playListInfo.getContent().getCollection().getSize();
                        track_page_total = track_total/20;
                        if (track_total%20>0)
                        {
                            track_page_total ++;
                        }
                        // Ceiling page count: 45 tracks give 3 pages, and the next page to request
                        // becomes 2.
                        track_page_index = 1;
                        track_page_index ++;
                        Log.i(TAG, "--playlist  page num = " + track_page_total);
                        plistUrl = url;
                        subDirList.clear();

                    }else {
                        track_page_index ++;
                        Log.i(TAG, "next page playlist  offset = "+ offset);
                    }
                    Log.i(TAG, "--playlist  size = " + playListInfo.getContent().getCollection().getSize());
                    List<PlayListInfo.ContentBean.EntriesBean> playlist = playListInfo.getContent().getEntries();
                    if (playlist!=null) {
                        for (PlayListInfo.ContentBean.EntriesBean trackInfo:playlist) {
                            MultipleItem multipleItem = null;
                            multipleItem = new MultipleItem(6);
                            PlayListInfo.ContentBean contentBean = new PlayListInfo.ContentBean();
                            List<PlayListInfo.ContentBean.EntriesBean> entriesBeans = new ArrayList<>();
                            entriesBeans.add(trackInfo);
                            contentBean.setEntries(entriesBeans);
                            DirectoryInfo.ContentBean.EntriesBean directoryBean = new DirectoryInfo.ContentBean.EntriesBean();
                            directoryBean.setUrl(plistUrl);
                            multipleItem.setDir(directoryBean);
                            multipleItem.setSubDirContent(contentBean);
                            subDirList.add(multipleItem);
                        }
                        Log.i(TAG, "subDirList size = " + subDirList.size());

                        //loadnext
                        if (track_page_index>track_page_total) {
                            Log.i(TAG, "song list already load complete! no next page,addSongList size = "+ addSongList.size());
                        }else {
                            Log.i(TAG, "loadPlaylistData---page_index = " + track_page_index);
                            // A charts URL is shown as one page only.
                            if (!plistUrl.contains("/radio/stations/charts"))
                            {
                                String nextUrl = plistUrl+"?p="+track_page_index;
                                Log.i(TAG, "loadPlaylistData---next page url = "+ nextUrl);
                                if (!TextUtils.isEmpty(plistUrl)) {
                                    loadPlaylistData(nextUrl);
                                }
                            }

                        }

                    }
                    // Posted even when the page had no entries list, so the spinner hides.
                    if (handler!=null) {
                        handler.sendEmptyMessage(UPDATE_TRACK_DATA);
                    }
                }

            }

            @Override
            public void onFailure(Call<PlayListInfo> call, Throwable t) {
                super.onFailure(call, t);
                Log.i(TAG, "---openTidalPlaylist is failed!");
                Log.i(TAG,"loadPlaylistData---page_index = "+ track_page_index);
                String nextUrl = plistUrl + "?p=" +track_page_index;
                Log.i(TAG,"loadPlaylistData---next page url = "+ nextUrl);
                if (!TextUtils.isEmpty(plistUrl)) {
                    loadPlaylistData(nextUrl  );
                }
            }
        });
    }
}
