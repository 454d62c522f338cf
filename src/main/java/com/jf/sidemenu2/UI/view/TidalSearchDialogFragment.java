/*
 * Runs a search dialog for the streaming platform chosen in StreamActivity.streamPlatform, shows
 * the results as sections in a RecyclerView and lets the user play tracks or add them to the
 * player's queue. A search key from the button or the keyboard goes to search(), whose reply fills
 * subDirList and posts INIT_DIR_DATA to the handler. The handler then fetches each section's
 * content one at a time through loadDirData(), with NEXT_PLAYLIST_DATA and
 * FRESH_PLAYLIST_DATA_INDEX. Popup menus call back trackMenuClick() and albumMenuClick(), and
 * adding a whole album or playlist pages through getSongList() into addSongList until
 * SONG_LIST_LOAD_COMPLETE hands the songs to MsgProtocol. The handler is set to null in
 * onDestroyView, so network replies that arrive later post nothing.
 */
package com.jf.sidemenu2.UI.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.StreamActivity;
import com.jf.sidemenu2.UI.activity.StreamArtistActivity;
import com.jf.sidemenu2.UI.activity.StreamPlaylistActivity;
import com.jf.sidemenu2.adapters.MultipleItemQuickAdapter;
import com.jf.sidemenu2.callback.MyCallback;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.StreamOnItemClickListener;
import com.jf.sidemenu2.models.MultipleItem;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.sidemenu2.widget.BaseCommonDialogFragment;
import com.jf.utile.SharePreferenceUtil;
import com.sollenex.AirableApi.AirableApi;
import com.sollenex.AirableApi.been.ActionInfo;
import com.sollenex.AirableApi.been.ContributorsBean;
import com.sollenex.AirableApi.been.DirectoryInfo;
import com.sollenex.AirableApi.been.ImagesBean;
import com.sollenex.AirableApi.been.PlayListInfo;
import com.sollenex.AirableApi.been.StreamsBean;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Implements both popup callbacks so that the track and album popups created here send their menu
 * clicks back to trackMenuClick and albumMenuClick.
 */
public class TidalSearchDialogFragment extends BaseCommonDialogFragment implements View.OnClickListener, StreamTrackFuncPopupWindow.Callback, StreamAlbumFuncPopupWindow.Callback {

    private static final String TAG = "TidalSearchDialogFragment";

    /**
     * Handler message codes. Search and load callbacks send these codes instead of touching views
     * themselves, and initMsgHandle dispatches on them.
     */
    private static final int INIT_DIR_DATA = 1;
    private static final int NEXT_PLAYLIST_DATA = 2;
    private static final int FRESH_PLAYLIST_DATA_INDEX = 3;
    private static final int SONG_LIST_LOAD_COMPLETE = 4;
    /**
     * Posted 200 ms after a failed search so that the handler repeats the search with
     * curSearchKey, up to the cap kept in reSearchCount.
     */
    private static final int RESEARCH_KEY = 5;
    private static final int INIT_PLAYLIST_DATA = 6;
    RecyclerView recyclerView;
    private MultipleItemQuickAdapter subDirAdapter;
    /**
     * One MultipleItem per result section. The adapter is built on this same list instance, so
     * clearing or filling it and then notifying the adapter changes the rows. A section's content
     * is attached later by loadDirData.
     */
    private List<MultipleItem> subDirList = new ArrayList<>();
    /**
     * The section that loadDirData is fetching right now. NEXT_PLAYLIST_DATA moves it forward, and
     * it goes back to 0 when a new result arrives or the chain ends.
     */
    private int subDirIndex = 0;
    /**
     * Position of the last section whose content request failed, or -1 if none.
     */
    private int failedDirIndex = -1;
    private StreamTrackFuncPopupWindow streamTrackFuncPopupWindow;
    private StreamAlbumFuncPopupWindow streamAlbumFuncPopupWindow;
    private AddToStreamListPopupWindow addToStreamListPopupWindow;
    /**
     * Songs waiting to be added or inserted into the player's playlist. Each menu action clears
     * the list before filling it. getSongList adds to it page by page for album-wide actions.
     */
    private ArrayList<SongInfo> addSongList = new ArrayList<>();
    private LoadingView mLoadingView;
    private boolean bLoadComplete = false;
    /**
     * The last key the user searched, kept so that RESEARCH_KEY can repeat the same search after a
     * failure.
     */
    private String curSearchKey = "";
    /**
     * Retries used for the current key. A new user search resets it to 0, and the handler searches
     * again only while it is below 5.
     */
    private int reSearchCount = 0;
    ImageView ivClose;
    EditText etSearch;
    ImageView ivSearch;
    RelativeLayout rlTitle;
    ProgressBar progressbar;
    TextView tvRefreshing;
    LinearLayout llRefreshing;
    RelativeLayout rlParent;
    LinearLayout llMain;
    TextView tvRefreshresult;
    LinearLayout llLoad;
    private StreamActivity streamTidalActivity;
    /**
     * Created in initMsgHandle and set to null in onDestroyView. Every asynchronous callback
     * checks it before posting.
     */
    private Handler handler = null;
    /**
     * Set before a favourites request and read in that request's callbacks to choose between the
     * "Remove" and "Add" toasts. The track menu and the album menu share this field.
     */
    boolean bRemove = false;
    /**
     * Chosen in albumMenuClick and read on SONG_LIST_LOAD_COMPLETE. When true, the collected songs
     * are inserted after the current song. Otherwise they are appended to the end of the playlist.
     */
    boolean bIsInsert = false;
    /** With bIsInsert: "play all now", the first inserted song is then played. */
    boolean bPlayNow = false;
    private InputMethodManager imm;

    /**
     * Reports the result of an add or insert to the user with a toast for success or failure, and
     * returns 0 in both cases.
     */
    private PlayerManage.SetPlaylistCb onSetPlaylistListener = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG, "SET PLAY LIST SUCCESS");
                Toast.makeText(getContext(), "Added successfully!", Toast.LENGTH_SHORT).show();
            } else {
                Log.i(TAG, "SET PLAY LIST failed!");
                Toast.makeText(getContext(), "Add failed!", Toast.LENGTH_SHORT).show();
            }
            return 0;
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_tidal_search;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                String searchKey = etSearch.getText().toString().trim();
                Log.i(TAG, "Start search!");
                if (TextUtils.isEmpty(searchKey)) {
                    Toast.makeText(getContext(), getString(R.string.input_search_key_tips), Toast.LENGTH_SHORT).show();
                } else {
                    Log.i(TAG, "search key = " + searchKey);
                    // Before searching, the keyboard is hidden, the loading panel and its progress
                    // row are shown, the "no result" text is hidden and the old results are
                    // hidden.
                    hideSoftKeyboard();
                    llRefreshing.setVisibility(View.VISIBLE);
                    llLoad.setVisibility(View.VISIBLE);
                    tvRefreshresult.setVisibility(View.GONE);
                    llMain.setVisibility(View.GONE);
                    curSearchKey = searchKey;
                    // Starting from 0 gives each new key the full five retries, even if the
                    // previous key used some of them.
                    reSearchCount = 0;
                    search(searchKey);
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Does nothing if initView has not yet set the input method manager or the edit text.
     */
    private void hideSoftKeyboard() {
        if (imm != null && etSearch != null) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Log.i(TAG, "------show-------");
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every view field in mRootView. initData calls this first, because all of its
     * listener and adapter setup uses these fields.
     */
    private void initView() {
        // The input method service is taken from the application instance, not from this
        // fragment's context, so the lookup does not depend on the fragment being attached.
        imm = (InputMethodManager) SlidingApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        ivClose = mRootView.findViewById(R.id.iv_close);
        etSearch = mRootView.findViewById(R.id.et_search);
        ivSearch = mRootView.findViewById(R.id.iv_search);
        rlTitle = mRootView.findViewById(R.id.rl_title);
        progressbar = mRootView.findViewById(R.id.progressbar);
        tvRefreshing = mRootView.findViewById(R.id.tv_refreshing);
        llRefreshing = mRootView.findViewById(R.id.ll_refreshing);
        rlParent = mRootView.findViewById(R.id.rl_parent);
        recyclerView = mRootView.findViewById(R.id.recyclerView);
        llMain = mRootView.findViewById(R.id.ll_main);
        progressbar = mRootView.findViewById(R.id.progressbar);
        tvRefreshing = mRootView.findViewById(R.id.tv_refreshing);
        llRefreshing = mRootView.findViewById(R.id.ll_refreshing);
        rlParent = mRootView.findViewById(R.id.rl_parent);
        tvRefreshresult = mRootView.findViewById(R.id.tv_refreshresult);
        llLoad = mRootView.findViewById(R.id.ll_load);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initView();
        mLoadingView = new LoadingView(getActivity());
        initMsgHandle();
        Log.i(TAG, "------initData-------");
        // Both the loading panel and the results area start hidden, so the dialog opens with only
        // the search bar.
        llRefreshing.setVisibility(View.GONE);
        llMain.setVisibility(View.GONE);
        ivClose.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        // The host is cast to StreamActivity, so any other host activity throws ClassCastException
        // here. Later code still checks this field for null before using it.
        streamTidalActivity = (StreamActivity) getActivity();
        // Starts a search from the keyboard's search action. Unlike the button, this path takes
        // the key as typed without trimming and leaves the keyboard open.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchKey = v.getText().toString();
                Log.i(TAG, "Start search!");
                if (TextUtils.isEmpty(searchKey)) {
                    Toast.makeText(getContext(), getString(R.string.input_search_key_tips), Toast.LENGTH_SHORT).show();
                } else {
                    llRefreshing.setVisibility(View.VISIBLE);
                    llLoad.setVisibility(View.VISIBLE);
                    tvRefreshresult.setVisibility(View.GONE);
                    llMain.setVisibility(View.GONE);
                    curSearchKey = searchKey;
                    reSearchCount = 0;
                    search(searchKey);
                }
            }
            // Returning false leaves the editor action unconsumed, so the default handling of the
            // action still runs.
            return false;
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shares subDirList, so search results and section contents appear once the
        // handler notifies it.
        subDirAdapter = new MultipleItemQuickAdapter(subDirList);
        recyclerView.setAdapter(subDirAdapter);
        subDirAdapter.setRecyclerItemClickListener(new StreamOnItemClickListener() {
            @Override
            public void onRecyclerItemClick(PlayListInfo.ContentBean.EntriesBean tidal, String path) {
                if (tidal != null) {
                    // get(1) needs an id list with at least two elements. A shorter list throws
                    // IndexOutOfBoundsException.
                    String type = tidal.getId().get(1);
                    Log.i(TAG, "You click is =" + type);
                    if (type.equals("track")) {
                        //显示 歌曲
                        List<StreamsBean> list = tidal.getStreams();
                        if (list != null && list.size() > 0) {
                            int selectIndex = 0;
                            // Maps the stored quality setting to one of the track's streams.
                            // Examples: setting 2 with four streams looks for the stream labelled
                            // "high", and getStreamIndex falls back to index 0 if none has that
                            // label. Setting 0 picks index 0. Setting 5 with three streams takes
                            // the else branch and picks index 2, the last stream. This path always
                            // reads the TIDAL preference key, whatever the platform.
                            int quality = SharePreferenceUtil.getPrefInt(application, "tidalaudioquality", 0);
                            Log.i(TAG, "Current user quality = " + quality + "-----stream size = " + list.size());
                            if (quality < list.size()) {
                                switch (quality) {
                                    case 1:
                                        selectIndex = getStreamIndex("medium", list);
                                        break;
                                    case 2:
                                        selectIndex = getStreamIndex("high", list);
                                        break;
                                    case 3:
                                        selectIndex = getStreamIndex("lossless", list);
                                        break;
                                    case 4:
                                        selectIndex = getStreamIndex("highres", list);
                                        break;
                                    default:
                                        // Reached for setting 0, and for any setting of 5 or more
                                        // that is still below the stream count. In those cases the
                                        // setting itself is used as the index.
                                        selectIndex = quality;
                                        break;
                                }
                            } else {
                                // A setting at or beyond the number of streams is clamped to the
                                // last stream.
                                selectIndex = list.size() - 1;
                            }
                            Log.i(TAG, "finaly select  quality = " + selectIndex);
                            StreamsBean streamsBean = list.get(selectIndex);
                            SongInfo songInfo = new SongInfo();
                            songInfo.diskUuid = MusicConstant.AIRABLE;
                            songInfo.fileType = SongInfo.FILE_TYPE_NORMAL;
                            songInfo.isDetailed = true;
                            songInfo.path = streamsBean.getUrl();
                            // Duration and codec bitrate are both multiplied by 1000 before they
                            // are stored, so a duration of 215 becomes 215000.
                            songInfo.duration = tidal.getDuration() * 1000;
                            if (streamsBean.getCodec() != null) {
                                songInfo.format = streamsBean.getCodec().getName();
                                songInfo.bitDepth = streamsBean.getCodec().getBitdepth();
                                songInfo.bitrate = streamsBean.getCodec().getBitrate() * 1000;
                                songInfo.channels = streamsBean.getCodec().getChannels();
                                songInfo.samplerate = streamsBean.getCodec().getSamplerate();
                            }
                            if (tidal.getAlbum() != null) {
                                songInfo.album = tidal.getAlbum().getTitle();
                            }
                            if (tidal.getArtist() != null) {
                                songInfo.artist = tidal.getArtist().getTitle();
                            }
                            // Only the first image is used as the cover. coverSelect 0 points at
                            // albumCover[0], and -1 marks a song without a cover.
                            List<ImagesBean> imgList = tidal.getImages();
                            if (imgList != null && tidal.getImages().size() > 0) {
                                songInfo.coverSelect = 0;
                                songInfo.albumCover.add(tidal.getImages().get(0).getUrl());
                            } else {
                                songInfo.coverSelect = -1;
                            }
                            songInfo.title = tidal.getTitle();
                            songInfo.filename = tidal.getTitle();
                            // cuePath takes the stream URL for now. The else branch below copies
                            // it into curUrl.
                            songInfo.cuePath = streamsBean.getUrl();
                            Log.i(TAG, "Start play sream song");
                            Log.i(TAG, "sream song path = " + songInfo.path);
                            Log.i(TAG, "sream song uuid = " + songInfo.diskUuid);
                            Log.i(TAG, "sream song format = " + songInfo.format);
                            Log.i(TAG, "sream song bitDepth = " + songInfo.bitDepth);
                            Log.i(TAG, "sream song bitrate = " + songInfo.bitrate);
                            Log.i(TAG, "sream song channels = " + songInfo.channels);
                            if (songInfo.albumCover.size() > 0) {
                                Log.i(TAG, "sream song imgurl = " + songInfo.albumCover.get(0));
                            }
                            // A stream without a URL is not played. The activity's tip dialog is
                            // shown on the UI thread instead.
                            if (TextUtils.isEmpty(songInfo.path) && streamTidalActivity != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        streamTidalActivity.showTipDlg();
                                    }
                                });
                            } else {
                                // Converts the song into an airable track. curUrl and redirectUrl
                                // both take the stream URL, path becomes the path the adapter
                                // passed with the click, and playUrl is cleared.
                                songInfo.fileType = SongInfo.FILE_TYPE_AIRABLE_TRACK;
                                songInfo.curUrl = songInfo.cuePath;
                                songInfo.redirectUrl = songInfo.path;
                                songInfo.path = path;
                                songInfo.playUrl = "";
                                // mediaPlaySong is called on a new thread, so the click handler
                                // does not wait on the player protocol.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        MsgProtocol.getInstance().mediaPlaySong(songInfo, null);
                                        Log.i(TAG, "Start load....playlist");
                                    }
                                }).start();
                            }
                        }
                    } else if (type.equals("playlist") || type.equals("album")) {
                        // Type 1 tells StreamPlaylistActivity that the extra under "playlist" is a
                        // single entry. This is the same type the album menu uses further down.
                        Intent intent = new Intent(getActivity(), StreamPlaylistActivity.class);
                        intent.putExtra("type", 1);//播放列表
                        intent.putExtra("playlist", tidal);
                        startActivity(intent);
                    } else if (type.equals("artist")) {
                        Intent intent = new Intent(getActivity(), StreamArtistActivity.class);
                        intent.putExtra("artist", tidal);
                        startActivity(intent);
                    } else if (type.equals("directory")) {
                        Log.i(TAG, "dir title = " + tidal.getTitle());
                        Log.i(TAG, "dir url = " + tidal.getUrl());
                        Log.i(TAG, "show dir fragment44444");
                        DirectoryInfo.ContentBean.EntriesBean entriesBean = new DirectoryInfo.ContentBean.EntriesBean();
                        entriesBean.setTitle(tidal.getTitle());
                        entriesBean.setUrl(tidal.getUrl());
                        entriesBean.setId(tidal.getId());
                        entriesBean.setContains(tidal.getContains());
                    }
                }
            }

            @Override
            public void onRecyclerViewAllClick(DirectoryInfo.ContentBean.EntriesBean dir) {
                Log.i(TAG, "-------onRecyclerViewAllClick--------");
                if (dir != null) {
                    if (dir.getContains() != null && dir.getContains().size() > 0) {
                        String dirType = dir.getContains().get(0);
                        Log.i(TAG, "dirType = " + dirType);
                        if (dirType.equals("content:tracks") || dirType.equals("releases:tracks") || dirType.equals("artist:mix")) {
                            Intent intent = new Intent(getActivity(), StreamPlaylistActivity.class);
                            intent.putExtra("type", 0);
                            intent.putExtra("directory", dir);
                            startActivity(intent);

                        } else if (dirType.equals("content:albums")
                                || dirType.equals("content:playlists")) {
                            if (streamTidalActivity != null) {
                                streamTidalActivity.showAlbumsFragment(dir);
                            } else {
                                Log.i(TAG, "onRecyclerViewAllClick----streamTidalActivity showAlbumsFragment IS  null!");
                            }

                        } else if (dirType.equals("content:artists")) {
                            //Artists
                            if (streamTidalActivity != null) {
                                Log.i(TAG, "show dir fragment");
                                streamTidalActivity.showDirsFragment(dir);
                            } else {
                                Log.i(TAG, "onRecyclerViewAllClick----streamTidalActivity showDirsFragment IS  null!");
                            }
                        }
                    } else {
                        Log.i(TAG, "dir.getContains()  is null  title = " + dir.getTitle());
                    }
                }
            }

            @Override
            public void onTrackFunctionClick(PlayListInfo.ContentBean.EntriesBean track) {
                //track function Click
                Log.i(TAG, "track function click title = " + track.getTitle());
                streamTrackFuncPopupWindow = new StreamTrackFuncPopupWindow(getActivity(), TidalSearchDialogFragment.this, track);
                streamTrackFuncPopupWindow.showAtLocation(rlParent, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onPlaylistFunctionClick(PlayListInfo.ContentBean.EntriesBean playlist) {
                //playlist function click
                Log.i(TAG, "playlist function click title = " + playlist.getTitle());
                streamAlbumFuncPopupWindow = new StreamAlbumFuncPopupWindow(getActivity(), TidalSearchDialogFragment.this, playlist);
                streamAlbumFuncPopupWindow.showAtLocation(rlParent, Gravity.BOTTOM, 0, 0);
            }
        });
        // Gives focus to the search field and, 100 ms later, asks for the soft keyboard, so the
        // keyboard is requested after the dialog's window has come up.
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etSearch, 1);
            }
        }, 100);
    }

    /**
     * Sends the key to the search API of the current platform. The three platform cases build the
     * result list in the same way. Any other platform value sends nothing, so the loading panel
     * stays visible.
     */
    private void search(String searchKey) {
        Log.i(TAG, "------search-------platform = " + StreamActivity.streamPlatform);
        switch (StreamActivity.streamPlatform) {
            case "HIGHRESAUDIO":
                // HIGHRESAUDIO search. The reply is turned into sections and INIT_DIR_DATA is
                // posted, and a failure schedules a retry.
                AirableApi.getInstance().getHighResAudioInstance().highresaudioSearch(searchKey, new MyCallback<DirectoryInfo>() {
                    @Override
                    public void onSuccess(DirectoryInfo directoryInfo) {
                        Log.i(TAG, "---highresaudioSearch is success!");
                        if (directoryInfo != null && directoryInfo.getContent() != null) {
                            List<DirectoryInfo.ContentBean.EntriesBean> list = directoryInfo.getContent().getEntries();
                            String dirContent = "";
                            // The last value of the reply's contains list describes the whole
                            // directory. It chooses the view type for entries that carry no
                            // contains list of their own.
                            if (directoryInfo.getContains() != null && directoryInfo.getContains().size() > 0) {
                                dirContent = directoryInfo.getContains().get(directoryInfo.getContains().size() - 1);
                            } else {
                                Log.i(TAG, " directoryInfo.getContains() is null! ");
                            }
                            Log.i(TAG, "dirContent = " + dirContent);
                            // An empty or missing entry list keeps the old sections and posts
                            // nothing, so the loading panel keeps spinning.
                            if (list != null && list.size() > 0) {
                                Log.i(TAG, "---openTidalDirectory dir num = " + list.size());
                                // The old sections are cleared only once a non-empty reply has
                                // arrived.
                                subDirList.clear();
                                for (DirectoryInfo.ContentBean.EntriesBean item : list) {
                                    Log.i(TAG, "title = " + item.getTitle());
                                    Log.i(TAG, "url = " + item.getUrl());
                                    // Entries without a URL are left out, because loadDirData
                                    // needs a URL to fetch a section's content.
                                    if (!TextUtils.isEmpty(item.getUrl())) {
                                        String contentType = "";
                                        if (item.getContains() != null && item.getContains().size() > 0) {
                                            contentType = item.getContains().get(0);
                                        } else {
                                            Log.i(TAG, "item.getContains() is null! ");
                                        }
                                        Log.i(TAG, "contentType = " + contentType);
                                        MultipleItem multipleItem = null;
                                        // Picks the adapter view type for each entry. An entry
                                        // whose contains list starts with "content:tracks" gets 3.
                                        // An entry without contains under a "tidal:explore" or
                                        // "tidal:genres" directory gets 5, and under "tidal:mixes"
                                        // it gets 3. "content:albums", or no match at all, gets 1.
                                        if (TextUtils.isEmpty(contentType)) {
                                            if (!TextUtils.isEmpty(dirContent) && dirContent.equals("tidal:mixes")) {
                                                //mixes
                                                multipleItem = new MultipleItem(3);
                                            } else if (!TextUtils.isEmpty(dirContent) && dirContent.equals("tidal:explore")) {
                                                multipleItem = new MultipleItem(5);
                                            } else if (dirContent.equals("tidal:genres")) {//genres
                                                multipleItem = new MultipleItem(5);
                                            } else {
                                                multipleItem = new MultipleItem(1);
                                            }
                                        } else if (contentType.equals("content:tracks")
                                                || contentType.equals("releases:tracks")
                                                || contentType.equals("tidal:rising/tracks")) {
                                            multipleItem = new MultipleItem(3);
                                        } else {
                                            multipleItem = new MultipleItem(1);
                                        }
                                        multipleItem.setDir(item);
                                        subDirList.add(multipleItem);
                                    }
                                }
                                Log.i(TAG, "--------Sub dir num----------- " + subDirList.size());
                                for (MultipleItem multipleItem : subDirList) {
                                    Log.i(TAG, "------Sub dir Title = " + multipleItem.getDir().getTitle());
                                }
                                Log.i(TAG, "--------Sub dir end----------- ");
                                // Only a message is posted here. The INIT_DIR_DATA handler
                                // notifies the adapter and starts loading each section's content.
                                if (handler != null) {
                                    handler.sendEmptyMessage(INIT_DIR_DATA);
                                } else {
                                    Log.i(TAG, "search handle is null!!!! ");
                                }
                            } else {
                                Log.i(TAG, "----openTidalDirectory return ,but list is null");
                            }
                        } else {
                            Log.i(TAG, "----openTidalDirectory is null");
                        }
                    }

                    @Override
                    public void onFailure(Call<DirectoryInfo> call, Throwable t) {
                        // After a failure the same key is searched again 200 ms later through
                        // RESEARCH_KEY, which stops after five retries.
                        super.onFailure(call, t);
                        Log.i(TAG, "----highresaudioSearch  failed ,reSearch");
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(RESEARCH_KEY, 200);
                        }
                    }
                });
                break;
            case "Qobuz":
                // Qobuz search, with the same reply handling, view-type choice and retry as the
                // HIGHRESAUDIO case.
                AirableApi.getInstance().getQobuzInstance().qobuzSearch(searchKey, new MyCallback<DirectoryInfo>() {
                    @Override
                    public void onSuccess(DirectoryInfo directoryInfo) {
                        Log.i(TAG, "---qobuzSearch is success!");
                        if (directoryInfo != null && directoryInfo.getContent() != null) {
                            List<DirectoryInfo.ContentBean.EntriesBean> list = directoryInfo.getContent().getEntries();
                            String dirContent = "";
                            if (directoryInfo.getContains() != null && directoryInfo.getContains().size() > 0) {
                                // The last value of the contains list, as in the case above.
                                dirContent = directoryInfo.getContains().get(directoryInfo.getContains().size() - 1);
                            } else {
                                Log.i(TAG, " directoryInfo.getContains() is null! ");
                            }
                            Log.i(TAG, "dirContent = " + dirContent);
                            if (list != null && list.size() > 0) {
                                Log.i(TAG, "---openTidalDirectory dir num = " + list.size());
                                // The old sections are cleared only when the new reply has
                                // entries.
                                subDirList.clear();
                                for (DirectoryInfo.ContentBean.EntriesBean item : list) {
                                    Log.i(TAG, "title = " + item.getTitle());
                                    Log.i(TAG, "url = " + item.getUrl());
                                    if (!TextUtils.isEmpty(item.getUrl())) {
                                        String contentType = "";
                                        if (item.getContains() != null && item.getContains().size() > 0) {
                                            contentType = item.getContains().get(0);
                                        } else {
                                            Log.i(TAG, "item.getContains() is null! ");
                                        }
                                        Log.i(TAG, "contentType = " + contentType);
                                        MultipleItem multipleItem = null;
                                        // View-type choice as in the first case: 3 for track lists
                                        // or mixes, 5 for explore or genres, 1 otherwise.
                                        if (TextUtils.isEmpty(contentType)) {
                                            if (!TextUtils.isEmpty(dirContent) && dirContent.equals("tidal:mixes")) {
                                                //mixes
                                                multipleItem = new MultipleItem(3);
                                            } else if (!TextUtils.isEmpty(dirContent) && dirContent.equals("tidal:explore")) {
                                                multipleItem = new MultipleItem(5);
                                            } else if (dirContent.equals("tidal:genres")) {//genres
                                                multipleItem = new MultipleItem(5);
                                            } else {
                                                multipleItem = new MultipleItem(1);
                                            }
                                        } else if (contentType.equals("content:tracks")
                                                || contentType.equals("releases:tracks")
                                                || contentType.equals("tidal:rising/tracks")) {
                                            multipleItem = new MultipleItem(3);
                                        } else {
                                            multipleItem = new MultipleItem(1);
                                        }
                                        multipleItem.setDir(item);
                                        subDirList.add(multipleItem);
                                    }
                                }
                                Log.i(TAG, "--------Sub dir num----------- " + subDirList.size());
                                for (MultipleItem multipleItem : subDirList) {
                                    Log.i(TAG, "------Sub dir Title = " + multipleItem.getDir().getTitle());
                                }
                                Log.i(TAG, "--------Sub dir end----------- ");
                                // Unlike the first case, a missing handler is not logged here. The
                                // result is simply not shown.
                                if (handler != null) {
                                    handler.sendEmptyMessage(INIT_DIR_DATA);
                                }
                            } else {
                                Log.i(TAG, "----openTidalDirectory return ,but list is null");
                            }
                        } else {
                            Log.i(TAG, "----openTidalDirectory is null");
                        }
                    }

                    @Override
                    public void onFailure(Call<DirectoryInfo> call, Throwable t) {
                        // Retries after 200 ms through RESEARCH_KEY, within the five-retry cap.
                        super.onFailure(call, t);
                        Log.i(TAG, "----qobuzSearch  failed ,reSearch");
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(RESEARCH_KEY, 200);
                        }
                    }
                });
                break;
            case "TIDAL":
                // TIDAL search, with the same reply handling, view-type choice and retry as the
                // other two cases.
                AirableApi.getInstance().getTidalInstance().tidalSearch(searchKey, new MyCallback<DirectoryInfo>() {
                    @Override
                    public void onSuccess(DirectoryInfo directoryInfo) {
                        Log.i(TAG, "---tidalSearch is success!");
                        if (directoryInfo != null && directoryInfo.getContent() != null) {
                            List<DirectoryInfo.ContentBean.EntriesBean> list = directoryInfo.getContent().getEntries();
                            String dirContent = "";
                            if (directoryInfo.getContains() != null && directoryInfo.getContains().size() > 0) {
                                // The last value of the contains list, as above.
                                dirContent = directoryInfo.getContains().get(directoryInfo.getContains().size() - 1);
                            } else {
                                Log.i(TAG, " directoryInfo.getContains() is null! ");
                            }
                            Log.i(TAG, "dirContent = " + dirContent);
                            if (list != null && list.size() > 0) {
                                Log.i(TAG, "---openTidalDirectory dir num = " + list.size());
                                subDirList.clear();
                                for (DirectoryInfo.ContentBean.EntriesBean item : list) {
                                    Log.i(TAG, "title = " + item.getTitle());
                                    Log.i(TAG, "url = " + item.getUrl());
                                    if (!TextUtils.isEmpty(item.getUrl())) {
                                        String contentType = "";
                                        if (item.getContains() != null && item.getContains().size() > 0) {
                                            contentType = item.getContains().get(0);
                                        } else {
                                            Log.i(TAG, "item.getContains() is null! ");
                                        }
                                        Log.i(TAG, "contentType = " + contentType);
                                        MultipleItem multipleItem = null;
                                        // View-type choice as above: 3 for track lists or mixes, 5
                                        // for explore or genres, 1 otherwise.
                                        if (TextUtils.isEmpty(contentType)) {
                                            if (!TextUtils.isEmpty(dirContent) && dirContent.equals("tidal:mixes")) {
                                                //mixes
                                                multipleItem = new MultipleItem(3);
                                            } else if (!TextUtils.isEmpty(dirContent) && dirContent.equals("tidal:explore")) {
                                                multipleItem = new MultipleItem(5);
                                            } else if (dirContent.equals("tidal:genres")) {//genres
                                                multipleItem = new MultipleItem(5);
                                            } else {
                                                multipleItem = new MultipleItem(1);
                                            }
                                        } else if (contentType.equals("content:tracks")
                                                || contentType.equals("releases:tracks")
                                                || contentType.equals("tidal:rising/tracks")) {
                                            multipleItem = new MultipleItem(3);
                                        } else {
                                            multipleItem = new MultipleItem(1);
                                        }
                                        multipleItem.setDir(item);
                                        subDirList.add(multipleItem);
                                    }
                                }
                                Log.i(TAG, "--------Sub dir num----------- " + subDirList.size());
                                for (MultipleItem multipleItem : subDirList) {
                                    Log.i(TAG, "------Sub dir Title = " + multipleItem.getDir().getTitle());
                                }
                                Log.i(TAG, "--------Sub dir end----------- ");
                                if (handler != null) {
                                    handler.sendEmptyMessage(INIT_DIR_DATA);
                                }
                            } else {
                                Log.i(TAG, "----openTidalDirectory return ,but list is null");
                            }
                        } else {
                            Log.i(TAG, "----openTidalDirectory is null");
                        }
                    }

                    @Override
                    public void onFailure(Call<DirectoryInfo> call, Throwable t) {
                        // Retries after 200 ms through RESEARCH_KEY, within the five-retry cap.
                        super.onFailure(call, t);
                        Log.i(TAG, "----tidalSearch  failed ,reSearch");
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(RESEARCH_KEY, 200);
                        }
                    }
                });
                break;
        }

    }

    /**
     * Fetches the content of one section and, when it is done, always moves the chain to the next
     * section. The TIDAL instance's openTidalPlaylist is used on every platform. Returns without a
     * request if pos is out of range or the section has no URL, and in that case no further
     * NEXT_PLAYLIST_DATA is sent, so the chain stops there.
     */
    private void loadDirData(int pos) {
        Log.i(TAG, "------loadDirData-------");
        if (subDirList.size() > 0 && pos < subDirList.size()) {
            String url = subDirList.get(pos).getDir().getUrl();
            if (!TextUtils.isEmpty(url)) {
                Log.i(TAG, "---loadDirDatais page index = " + pos);
                Log.i(TAG, "---loadDirDatais url = " + url);
                AirableApi.getInstance().getTidalInstance().openTidalPlaylist(url, new MyCallback<PlayListInfo>() {
                    @Override
                    public void onSuccess(PlayListInfo playListInfo) {
                        Log.i(TAG, "---openTidalPlaylist is success!");
                        if (playListInfo != null && playListInfo.getContent() != null) {
                            Log.i(TAG, "--playlist  title = " + playListInfo.getTitle());
                            int index = 0;
                            // The reply is matched back to its section by title and URL instead of
                            // by pos. If no section matches, index ends equal to the list size.
                            for (MultipleItem multipleItem : subDirList) {
                                String title = multipleItem.getDir().getTitle();
                                String url = multipleItem.getDir().getUrl();
                                if (title.equals(playListInfo.getTitle()) && url.equals(playListInfo.getUrl())) {
                                    multipleItem.setSubDirContent(playListInfo.getContent());
                                    break;
                                }
                                index++;
                            }
                            // arg1 carries the row to redraw. Message.obtain takes a message from
                            // the shared pool.
                            Message msg = Message.obtain();
                            msg.what = FRESH_PLAYLIST_DATA_INDEX;
                            msg.arg1 = index;
                            if (handler != null) {
                                handler.sendMessage(msg);
                            }
                        } else {
                            Log.i(TAG, "--playListInfo.getContent() == null ");
                        }
                        // Sent whether the content was null or not, so a section that came back
                        // empty does not hold up the sections after it.
                        if (handler != null) {
                            Log.i(TAG, "--send  NEXT_PLAYLIST_DATA  msg1111!");
                            handler.sendEmptyMessage(NEXT_PLAYLIST_DATA);
                        }
                    }

                    @Override
                    public void onFailure(Call<PlayListInfo> call, Throwable t) {
                        super.onFailure(call, t);
                        Log.i(TAG, "---openTidalPlaylist is failed!");
                        if (handler != null) {
                            // The index is stepped back by one here because NEXT_PLAYLIST_DATA
                            // increments it, so the same section is requested again after 20 ms.
                            // A section that fails again is skipped.
                            if (failedDirIndex != subDirIndex) {
                                // Worked example: a failure at subDirIndex 2, with failedDirIndex
                                // at -1, sets failedDirIndex to 2 and subDirIndex to 1.
                                // NEXT_PLAYLIST_DATA raises it back to 2, and section 2 is
                                // requested again. If that fails too, failedDirIndex already
                                // equals 2, so nothing steps back and the next message moves on to
                                // section 3.
                                failedDirIndex = subDirIndex;
                                subDirIndex = subDirIndex - 1;
                            }
                            Log.i(TAG, "--send  NEXT_PLAYLIST_DATA  msg222! -subDirIndex=" + subDirIndex);
                            handler.sendEmptyMessageDelayed(NEXT_PLAYLIST_DATA, 20);
                        }
                    }
                });
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "-------onDestroyView-------");
        if (handler != null) {
            Log.i(TAG, "-------Destroy mSG HANDLE-------");

            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Lets outside code ask for a redraw of all result rows. Nothing happens before initData has
     * created the handler and the adapter, or after onDestroyView.
     */
    public void freshDirList() {
        if (handler != null) {
            if (subDirAdapter != null) {
                handler.sendEmptyMessage(INIT_PLAYLIST_DATA);
            }
        }
    }

    private void initMsgHandle() {
        // The no-argument Handler constructor binds to the calling thread's looper. initData
        // creates it on the main thread, so handleMessage runs there as well.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case INIT_DIR_DATA:
                        // A message may still arrive when there are no views to update, so it is
                        // dropped.
                        if (recyclerView == null) {
                            return;
                        }
                        Log.i(TAG, "recv msg INIT_DIR_DATA");
                        // The list can only be empty here if the reply had entries but none of
                        // them had a URL. The loading panel stays up, with its progress row
                        // replaced by the "no result" text.
                        if (subDirList.size() == 0) {
                            //no search result
                            Log.i(TAG, "NO Search result!");
                            llRefreshing.setVisibility(View.VISIBLE);
                            llLoad.setVisibility(View.GONE);
                            tvRefreshresult.setVisibility(View.VISIBLE);
                        } else {
                            Log.i(TAG, "find  Search result,szie = " + subDirList.size());
                            llMain.setVisibility(View.VISIBLE);
                            llRefreshing.setVisibility(View.GONE);
                            subDirAdapter.notifyDataSetChanged();
                            // Starts the content chain from the first section and forgets any
                            // earlier failure, so each section gets one retry in the new chain.
                            subDirIndex = 0;
                            failedDirIndex = -1;
                            loadDirData(subDirIndex);
                        }
                        break;
                    case NEXT_PLAYLIST_DATA:
                        if (llRefreshing == null) {
                            return;
                        }
                        Log.i(TAG, "recv msg NEXT_PLAYLIST_DATA");
                        // Moves to the next section. Past the last section the chain ends, the
                        // index goes back to 0, and a loading panel that is still visible is
                        // hidden before the rows are redrawn once.
                        subDirIndex++;
                        if (subDirIndex < subDirList.size()) {
                            Log.i(TAG, "---next page loadDirData index = " + subDirIndex);
                            loadDirData(subDirIndex);
                        } else {
                            subDirIndex = 0;
                            if (llRefreshing.getVisibility() == View.VISIBLE) {
                                llRefreshing.setVisibility(View.GONE);
                                subDirAdapter.notifyDataSetChanged();
                            }
                            Log.i(TAG, "GET NEXT PLAYLIST COMPLETE!!!! ");
                        }
                        break;
                    case FRESH_PLAYLIST_DATA_INDEX:
                        Log.i(TAG, "RECV FRESH_PLAYLIST_DATA_INDEX MSG ");
                        // The row index set by loadDirData. Only that row is redrawn, not the
                        // whole list.
                        int freshIndex = msg.arg1;
                        if (subDirAdapter != null) {
                            Log.i(TAG, "Fresh list  index = " + freshIndex);
                            subDirAdapter.notifyItemChanged(freshIndex);
                        }
                        break;
                    case INIT_PLAYLIST_DATA:
                        Log.i(TAG, "RECV INIT_PLAYLIST_DATA MSG ");
                        if (subDirAdapter != null) {
                            subDirAdapter.notifyDataSetChanged();
                        }
                        break;
                    case SONG_LIST_LOAD_COMPLETE:
                        Log.i(TAG, "RECV SONG_LIST_LOAD_COMPLETE MSG!");
                        // Example: if the current song is at index 4, the collected songs are
                        // inserted from index 5. bPlayNow is passed to playInserted, which builds
                        // the callback used once the insert has been sent.
                        if (bIsInsert) {
                            int insertIndex = application.playSongInfo.getCurrentIndex() + 1;
                            Log.i(TAG, "Insert to play list index = " + insertIndex);
                            MsgProtocol.getInstance().insertToCurrentPlaylist(0, insertIndex, addSongList, application.mToolsUtil.playInserted(bPlayNow, insertIndex, onSetPlaylistListener));
                        } else {
                            Log.d(TAG, "add to end play list size =  " + addSongList.size());
                            MsgProtocol.getInstance().addToCurrentPlaylist(0, addSongList, onSetPlaylistListener);
                        }
                        // The loading view was shown when albumMenuClick started the page loading,
                        // and it is closed here whichever way the songs were added.
                        if (mLoadingView.isShowing()) {
                            mLoadingView.dismiss();
                        }
                        break;
                    case RESEARCH_KEY:
                        Log.i(TAG, "research key = " + curSearchKey);
                        // Worked example: the first failure finds the count at 0, searches and
                        // makes it 1. After the fifth retry the count is 5 and no more searches
                        // are sent, so one key makes at most six requests.
                        if (reSearchCount < 5) {
                            search(curSearchKey);
                            reSearchCount++;
                        }
                        break;
                }
            }
        };
    }

    @Override
    public void trackMenuClick(View v, PlayListInfo.ContentBean.EntriesBean track) {
        if (track == null) {
            Log.i(TAG, "Track is null!");
            return;
        }
        switch (v.getId()) {
            // Play now has no break and falls through into play next. Both insert the one track
            // right after the current song, and the play-now id is then passed to playInserted.
            case R.id.rl_play_now:
                Log.i(TAG, "Click play now");
            case R.id.rl_play_next:
                Log.i(TAG, "Click play next");
                addSongList.clear();
                SongInfo song = application.mToolsUtil.streamSong2songInfo(track);
                addSongList.add(song);
                Log.d(TAG, "Insert to play list SIZE = " + application.curPlaylist.size());
                Log.i(TAG, "Insert to play list songname = " + application.playSongInfo.getCurSong().filename + " --- track = " + application.playSongInfo.getCurSong().track);
                // Example: if the current song is at index 3, the track goes in at index 4.
                int nextIndex = application.playSongInfo.getCurrentIndex() + 1;
                Log.d(TAG, "Insert to play list index = " + nextIndex);
                MsgProtocol.getInstance().insertToCurrentPlaylist(0, nextIndex, addSongList, application.mToolsUtil.playInserted(v.getId() == R.id.rl_play_now, nextIndex, onSetPlaylistListener));
                break;
            // Appends the track to the end of the current playlist.
            case R.id.rl_addto_playqueue_end:
                Log.i(TAG, "Click add to playqueue");
                addSongList.clear();
                addSongList.add(application.mToolsUtil.streamSong2songInfo(track));
                MsgProtocol.getInstance().addToCurrentPlaylist(0, addSongList, onSetPlaylistListener);
                break;
            case R.id.rl_addto_tidal_favourites:
                Log.i(TAG, "Click add to favourites");
                // If the collection actions offer a remove URL, the track is already a favourite,
                // so it is removed and bRemove is set. Otherwise the insert URL adds it. Without a
                // non-empty URL only a failure toast is shown.
                if (track.getActions() != null && track.getActions().getCollection() != null && track.getActions().getCollection().getActions() != null) {
                    bRemove = false;
                    String addUrl = "";
                    if (track.getActions().getCollection().getActions().getRemove() != null) {
                        addUrl = track.getActions().getCollection().getActions().getRemove().getUrl();
                        bRemove = true;
                    } else if (track.getActions().getCollection().getActions().getInsert() != null) {
                        addUrl = track.getActions().getCollection().getActions().getInsert().getUrl();
                    }
                    Log.i(TAG, "rl_addto_tidal_favourites   addUrl = " + addUrl);
                    if (!TextUtils.isEmpty(addUrl)) {
                        AirableApi.getInstance().getTidalInstance().addtoPlaylistAction(addUrl, new MyCallback<ActionInfo>() {
                            @Override
                            public void onSuccess(ActionInfo actionInfo) {
                                Log.i(TAG, "addtoPlaylistAction Success");
                                if (bRemove) {
                                    Toast.makeText(getContext(), "Remove from playlist success!", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getContext(), "Add to playlist success!", Toast.LENGTH_SHORT).show();
                                }
                                //更新歌曲信息
                                if (actionInfo != null && actionInfo.getContext() != null && actionInfo.getContext().getActions() != null) {
                                    // After success, the new actions are copied into the matching
                                    // entry among the loaded sections, so the next popup for that
                                    // entry offers the opposite action. Entries without a URL are
                                    // matched by title only, and others by title and URL. The
                                    // first match ends onSuccess.
                                    for (MultipleItem item : subDirList) {
                                        if (item.getSubDirContent() != null) {
                                            List<PlayListInfo.ContentBean.EntriesBean> list = item.getSubDirContent().getEntries();
                                            for (PlayListInfo.ContentBean.EntriesBean track2 : list) {
                                                if (TextUtils.isEmpty(track2.getUrl())) {
                                                    if (track2.getTitle().equals(track.getTitle())) {
                                                        Log.i(TAG, "Update favourites title = " + track2.getTitle());
                                                        track2.setActions(actionInfo.getContext().getActions());
                                                        if (track.getActions().getCollection().getActions().getRemove() != null) {
                                                            Log.i(TAG, "Update favourites remote");
                                                        } else if (track.getActions().getCollection().getActions().getInsert() != null) {
                                                            Log.i(TAG, "Update favourites insert");
                                                        }
                                                        return;
                                                    }
                                                } else {
                                                    if (track2.getTitle().equals(track.getTitle()) && track2.getUrl().equals(track.getUrl())) {
                                                        Log.i(TAG, "Update favourites title = " + track2.getTitle());
                                                        track2.setActions(actionInfo.getContext().getActions());
                                                        if (track.getActions().getCollection().getActions().getRemove() != null) {
                                                            Log.i(TAG, "Update favourites remote");
                                                        } else if (track.getActions().getCollection().getActions().getInsert() != null) {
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

                            @Override
                            public void onFailure(Call<ActionInfo> call, Throwable t) {
                                super.onFailure(call, t);
                                Log.i(TAG, "addtoPlaylistAction failed!");
                                if (bRemove) {
                                    Toast.makeText(getContext(), "Remove from playlist failed!", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getContext(), "Add to playlist failed!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        if (bRemove) {
                            Toast.makeText(getContext(), "Remove from playlist failed!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "Add to playlist failed!", Toast.LENGTH_SHORT).show();
                        }
                        Toast.makeText(getContext(), "Add to playlist failed!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (bRemove) {
                        Toast.makeText(getContext(), "Remove from playlist failed!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "Add to playlist failed!", Toast.LENGTH_SHORT).show();
                    }
                    Log.i(TAG, "action add to tidal favourites url is null");
                }
                break;
            case R.id.rl_addto_tidal_playlist:
                // Opens the playlist chooser with the track's insert URL. If the actions lack that
                // URL, nothing is shown.
                Log.i(TAG, "Click add to playlist");
                if (track.getActions() != null && track.getActions().getPlaylist() != null && track.getActions().getPlaylist().getActions() != null
                        && track.getActions().getPlaylist().getActions().getInsert() != null) {
                    String addUrl = track.getActions().getPlaylist().getActions().getInsert().getUrl();
                    addToStreamListPopupWindow = new AddToStreamListPopupWindow(getActivity(), addUrl);
                    addToStreamListPopupWindow.showAtLocation(rlParent, Gravity.BOTTOM, 0, 0);
                } else {
                    Log.i(TAG, "action add to tidal playlist url is null");
                }
                break;
            case R.id.rl_goto_artist:
                Log.i(TAG, "Click go to artist");
                if (track.getArtist() != null) {
                    // The entry's title and URL are overwritten with the artist's, so the same
                    // entry object can be passed as the "artist" extra. This changes the entry
                    // held in the loaded section.
                    track.setTitle(track.getArtist().getTitle());
                    track.setUrl(track.getArtist().getUrl());
                    Intent intent = new Intent(getActivity(), StreamArtistActivity.class);
                    intent.putExtra("artist", track);
                    startActivity(intent);
                } else {
                    Log.i(TAG, "NO artist info!!");
                    Toast.makeText(getContext(), "The artist is unknown and cannot be viewed!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_goto_album:
                Log.i(TAG, "Click go to album");
                if (track.getAlbum() != null) {
                    // As with the artist case, the entry takes the album's title and URL and is
                    // then passed as a type 1 playlist extra.
                    track.setTitle(track.getAlbum().getTitle());
                    track.setUrl(track.getAlbum().getUrl());
                    Intent intent = new Intent(getActivity(), StreamPlaylistActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("playlist", track);
                    getActivity().startActivity(intent);
                } else {
                    Log.i(TAG, "NO album info!!");
                    Toast.makeText(getContext(), "The album is unknown and cannot be viewed!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void albumMenuClick(View v, PlayListInfo.ContentBean.EntriesBean album) {
        switch (v.getId()) {
            // Play-all-now has no break and falls through. Both insert after the current song, and
            // bPlayNow records which of the two buttons was tapped.
            case R.id.rl_play_all_now:
                Log.i(TAG, "Click rl_play_all_now ");
            case R.id.rl_addto_all_play_next:
                Log.i(TAG, "Click rl_addto_all_play_next ");
                String url = album.getUrl();
                Log.i(TAG, "playlist url =  " + url);
                if (!TextUtils.isEmpty(url)) {
                    addSongList.clear();
                    // The paging fields must go back to the first page, because getSongList takes
                    // every request with an offset other than 0 as a later page of the same list.
                    song_total = 0;
                    pl_page_total = 0;
                    pl_page_index = 1;
                    rootUrl = "";
                    bIsInsert = true;
                    bPlayNow = v.getId() == R.id.rl_play_all_now;
                    mLoadingView.show("");
                    getSongList(url);
                } else {
                    Log.i(TAG, "playlist url =  ");
                }
                break;
            case R.id.rl_addto_all_playqueue_end:
                Log.i(TAG, "Click  rl_addto_all_playqueue_end");
                // url is declared in the case above, whose scope also covers this case, and is
                // assigned fresh here. This action appends instead of inserting, so bPlayNow is
                // not read on this path.
                url = album.getUrl();
                Log.i(TAG, "playlist url =  " + url);
                if (!TextUtils.isEmpty(url)) {
                    addSongList.clear();
                    song_total = 0;
                    pl_page_total = 0;
                    pl_page_index = 1;
                    rootUrl = "";
                    bIsInsert = false;
                    mLoadingView.show("");
                    getSongList(url);
                } else {
                    Log.i(TAG, "playlist url =  ");
                }
                break;
            case R.id.rl_copyto_tidal_playlist:
                Log.i(TAG, "Click playlist add to playlist");
                // Opens the playlist chooser with the entry's insert URL, so the whole album or
                // playlist can be copied into one of the user's playlists.
                if (album.getActions() != null && album.getActions().getPlaylist() != null && album.getActions().getPlaylist().getActions() != null
                        && album.getActions().getPlaylist().getActions().getInsert() != null) {
                    String addUrl = album.getActions().getPlaylist().getActions().getInsert().getUrl();
                    addToStreamListPopupWindow = new AddToStreamListPopupWindow(getActivity(), addUrl);
                    addToStreamListPopupWindow.showAtLocation(rlParent, Gravity.BOTTOM, 0, 0);
                } else {
                    Log.i(TAG, "action playlist add to tidal playlist url is null");
                }
                break;
            case R.id.rl_addto_tidal_favourites:
                Log.i(TAG, "Click rl_addto_tidal_favourites");
                // Same toggle as the track favourites: a remove URL means the entry is already a
                // favourite. The matching entry in the loaded sections then gets the new actions.
                if (album.getActions() != null && album.getActions().getCollection() != null && album.getActions().getCollection().getActions() != null) {
                    bRemove = false;
                    String addUrl = "";
                    if (album.getActions().getCollection().getActions().getRemove() != null) {
                        addUrl = album.getActions().getCollection().getActions().getRemove().getUrl();
                        bRemove = true;
                    } else if (album.getActions().getCollection().getActions().getInsert() != null) {
                        addUrl = album.getActions().getCollection().getActions().getInsert().getUrl();
                    }
                    Log.i(TAG, "rl_addto_tidal_favourites   addUrl = " + addUrl);
                    if (!TextUtils.isEmpty(addUrl)) {
                        AirableApi.getInstance().getTidalInstance().addtoPlaylistAction(addUrl, new MyCallback<ActionInfo>() {
                            @Override
                            public void onSuccess(ActionInfo actionInfo) {
                                Log.i(TAG, "addtoPlaylistAction Success");
                                if (bRemove) {
                                    Toast.makeText(getContext(), "Remove from playlist success!", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getContext(), "Add to playlist success!", Toast.LENGTH_SHORT).show();
                                }
                                //更新歌曲信息
                                if (actionInfo != null && actionInfo.getContext() != null && actionInfo.getContext().getActions() != null) {
                                    // Entries without a URL are matched by title only, and others
                                    // by title and URL. The first match ends onSuccess.
                                    for (MultipleItem item : subDirList) {
                                        if (item.getSubDirContent() != null) {
                                            List<PlayListInfo.ContentBean.EntriesBean> list = item.getSubDirContent().getEntries();
                                            for (PlayListInfo.ContentBean.EntriesBean album2 : list) {
                                                if (TextUtils.isEmpty(album2.getUrl())) {
                                                    if (album2.getTitle().equals(album.getTitle())) {
                                                        Log.i(TAG, "Update favourites title = " + album2.getTitle());
                                                        album2.setActions(actionInfo.getContext().getActions());
                                                        if (album.getActions().getCollection().getActions().getRemove() != null) {
                                                            Log.i(TAG, "Update favourites remote");
                                                        } else if (album.getActions().getCollection().getActions().getInsert() != null) {
                                                            Log.i(TAG, "Update favourites insert");
                                                        }
                                                        return;
                                                    }
                                                } else {
                                                    if (album2.getTitle().equals(album.getTitle()) && album2.getUrl().equals(album.getUrl())) {
                                                        Log.i(TAG, "Update favourites title = " + album2.getTitle());
                                                        album2.setActions(actionInfo.getContext().getActions());
                                                        if (album.getActions().getCollection().getActions().getRemove() != null) {
                                                            Log.i(TAG, "Update favourites remote");
                                                        } else if (album.getActions().getCollection().getActions().getInsert() != null) {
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

                            @Override
                            public void onFailure(Call<ActionInfo> call, Throwable t) {
                                super.onFailure(call, t);
                                Log.i(TAG, "addtoPlaylistAction failed!");
                                if (bRemove) {
                                    Toast.makeText(getContext(), "Remove from playlist failed!", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getContext(), "Add to playlist failed!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        if (bRemove) {
                            Toast.makeText(getContext(), "Remove from playlist failed!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "Add to playlist failed!", Toast.LENGTH_SHORT).show();
                        }
                        Toast.makeText(getContext(), "Add to playlist failed!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (bRemove) {
                        Toast.makeText(getContext(), "Remove from playlist failed!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "Add to playlist failed!", Toast.LENGTH_SHORT).show();
                    }
                    Log.i(TAG, "action add to tidal favourites url is null");
                }
                break;
            case R.id.rl_del_tidal_playlists:
                // Deletes the playlist only when its actions include a non-empty delete URL.
                // Otherwise nothing is shown. The result is reported with a toast.
                if (album.getActions() != null
                        && album.getActions().getPlaylist() != null
                        && album.getActions().getPlaylist().getActions() != null
                        && album.getActions().getPlaylist().getActions().getDelete() != null) {
                    String deleteUrl = album.getActions().getPlaylist().getActions().getDelete().getUrl();
                    if (!TextUtils.isEmpty(deleteUrl)) {
                        AirableApi.getInstance().getTidalInstance().deletePlaylistAction(deleteUrl, new MyCallback<ActionInfo>() {
                            @Override
                            public void onSuccess(ActionInfo actionInfo) {
                                Log.i(TAG, "delete tidal playlist success!");
                                Toast.makeText(getContext(), "Delete TIDAL playlist success!", Toast.LENGTH_SHORT).show();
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
     * URL of the first page, from which later page URLs are built. It stays empty until the first
     * page has arrived.
     */
    private String rootUrl = "";
    /**
     * Total song count reported by the first page.
     */
    private int song_total = 0;
    /**
     * Number of 20-song pages worked out from song_total.
     */
    private int pl_page_total = 0;
    /**
     * Page number to request next. It starts at 1 and rises by one with each page that arrives.
     */
    private int pl_page_index = 1;

    /**
     * Loads an album or playlist page by page into addSongList, calling itself for the next page.
     * Worked example: a first page with offset 0 and size 45 gives 45 / 20 = 2 pages plus one for
     * the remainder of 5, so 3 pages. The index becomes 2, so "?p=2" and then "?p=3" are
     * requested, and after page 3 the index is 4, which exceeds 3 and posts
     * SONG_LIST_LOAD_COMPLETE.
     */
    private void getSongList(String url) {
        AirableApi.getInstance().getTidalInstance().openTidalPlaylist(url, new MyCallback<PlayListInfo>() {
            @Override
            public void onSuccess(PlayListInfo playListInfo) {
                Log.i(TAG, pl_page_index + " page ---  openTidalPlaylist is success!");
                if (playListInfo != null) {
                    if (playListInfo.getContent() != null) {
                        // getCollection() is used without a null check. Offset 0 marks the first
                        // page, which sets up the paging.
                        int offset = playListInfo.getContent().getCollection().getOffset();
                        Log.i(TAG, "--playlist  title = " + playListInfo.getTitle());
                        if (offset == 0) {
                            Log.i(TAG, "--playlist  offset = " + playListInfo.getContent().getCollection().getOffset());
                            Log.i(TAG, "--playlist  size = " + playListInfo.getContent().getCollection().getSize());
                            song_total = playListInfo.getContent().getCollection().getSize();
                            // Assumes 20 songs per page. With a total of 20 this gives 1 page, and
                            // with 0 it gives 0 pages, so the first page on its own then counts as
                            // complete.
                            pl_page_total = song_total / 20;
                            if (song_total % 20 > 0) {
                                pl_page_total += 1;
                            }
                            pl_page_index++;
                            Log.i(TAG, "--playlist  page num = " + pl_page_total);
                            rootUrl = url;
                            // Cleared on the first page, so a first page that is fetched again
                            // does not add its songs twice.
                            addSongList.clear();
                        } else {
                            pl_page_index++;
                            Log.i(TAG, "next page playlist  offset = " + offset);
                        }
                        Log.i(TAG, "--playlist  size = " + playListInfo.getContent().getCollection().getSize());
                        List<PlayListInfo.ContentBean.EntriesBean> list = playListInfo.getContent().getEntries();
                        if (list != null) {
                            for (PlayListInfo.ContentBean.EntriesBean item : list) {
                                SongInfo songInfo = new SongInfo();
                                songInfo.diskUuid = MusicConstant.AIRABLE;
                                songInfo.fileType = SongInfo.FILE_TYPE_NORMAL;
                                songInfo.isDetailed = true;
                                // path starts as the entry URL and is replaced by the chosen
                                // stream URL when the entry has streams, while cuePath keeps the
                                // entry URL.
                                songInfo.path = item.getUrl();
                                songInfo.duration = item.getDuration() * 1000;
                                songInfo.title = item.getTitle();
                                songInfo.filename = item.getTitle();
                                // Contributors are appended to the main artist, so "A" with
                                // contributors "B" and "C" becomes "A , B , C". Contributors are
                                // skipped when there is no main artist.
                                if (item.getArtist() != null && !TextUtils.isEmpty(item.getArtist().getTitle())) {
                                    String artistName = item.getArtist().getTitle();
                                    if (item.getContributors() != null && item.getContributors().size() > 0) {
                                        for (ContributorsBean contributor : item.getContributors()) {
                                            artistName += " , " + contributor.getTitle();
                                        }
                                    }
                                    songInfo.artist = artistName;
                                }
                                if (item.getAlbum() != null && !TextUtils.isEmpty(item.getAlbum().getTitle())) {
                                    songInfo.album = item.getAlbum().getTitle();
                                }
                                List<ImagesBean> imgList = item.getImages();
                                if (imgList != null && item.getImages().size() > 0) {
                                    int index = 0;
                                    // With more than three images the third one (index 2) is used
                                    // as the cover. Otherwise the first one is used.
                                    if (item.getImages().size() > 3) {
                                        index = 2;
                                    }
                                    songInfo.coverSelect = 0;
                                    songInfo.albumCover.add(item.getImages().get(index).getUrl());
                                } else {
                                    songInfo.coverSelect = -1;
                                }
                                //初始化 音乐url
                                if (item.getStreams() != null && item.getStreams().size() > 0) {
                                    int selectIndex = 0;
                                    int quality = 0;
                                    // Each platform has its own quality preference. Any other
                                    // platform keeps 0, which selects the first stream.
                                    switch (StreamActivity.streamPlatform) {
                                        case "Qobuz":
                                            quality = SharePreferenceUtil.getPrefInt(application, "qobuzaudioquality", 0);
                                            break;
                                        case "TIDAL":
                                            quality = SharePreferenceUtil.getPrefInt(application, "tidalaudioquality", 0);
                                            break;
                                        case "HIGHRESAUDIO":
                                            quality = SharePreferenceUtil.getPrefInt(application, "highresaudioquality", 0);
                                            break;
                                    }
                                    // Same stream choice as in the single-track click: labelled
                                    // quality for settings 1 to 4, the setting itself as index
                                    // otherwise, and the last stream when the setting is out of
                                    // range.
                                    if (quality < item.getStreams().size()) {
                                        switch (quality) {
                                            case 1:
                                                selectIndex = getStreamIndex("medium", item.getStreams());
                                                break;
                                            case 2:
                                                selectIndex = getStreamIndex("high", item.getStreams());
                                                break;
                                            case 3:
                                                selectIndex = getStreamIndex("lossless", item.getStreams());
                                                break;
                                            case 4:
                                                selectIndex = getStreamIndex("highres", item.getStreams());
                                                break;
                                            default:
                                                selectIndex = quality;
                                                break;
                                        }
                                    } else {
                                        selectIndex = item.getStreams().size() - 1;
                                    }
                                    songInfo.path = item.getStreams().get(selectIndex).getUrl();
                                    songInfo.cuePath = item.getUrl();
                                    if (item.getStreams().get(selectIndex).getCodec() != null) {
                                        songInfo.format = item.getStreams().get(selectIndex).getCodec().getName();
                                        songInfo.bitDepth = item.getStreams().get(selectIndex).getCodec().getBitdepth();
                                        songInfo.bitrate = item.getStreams().get(selectIndex).getCodec().getBitrate() * 1000;
                                        songInfo.channels = item.getStreams().get(selectIndex).getCodec().getChannels();
                                        songInfo.samplerate = item.getStreams().get(selectIndex).getCodec().getSamplerate();
                                    }
                                }
                                addSongList.add(songInfo);
                            }
                            Log.i(TAG, "playSonglist1 size = " + addSongList.size());
                            // Done once the next page number passes the page count. Example: with
                            // 3 pages, the index is 4 after page 3, so the collected songs are
                            // handed over.
                            if (pl_page_index > pl_page_total) {//完成加载歌曲
                                Log.i(TAG, "song list already load complete! no next page,addSongList size = " + addSongList.size());
                                if (handler != null) {
                                    handler.sendEmptyMessage(SONG_LIST_LOAD_COMPLETE);
                                }
                            } else {
                                Log.i(TAG, "page_index = " + pl_page_index);
                                // Later pages are requested as the first page's URL plus a "?p="
                                // page parameter.
                                String nextPageUrl = rootUrl + "?p=" + pl_page_index;
                                Log.i(TAG, "next page url = " + nextPageUrl);
                                getSongList(nextPageUrl);
                            }
                        }
                    } else if (mLoadingView.isShowing()) {
                        // A reply without content ends the loading and is reported.
                        mLoadingView.dismiss();
                        Toast.makeText(application, R.string.fail_to_add, Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<PlayListInfo> call, Throwable t) {
                super.onFailure(call, t);
                Log.i(TAG, "---getSongList -- openTidalPlaylist is failed!");
                Log.i(TAG, "page_index = " + pl_page_index);
                // On failure the page at the current pl_page_index is requested again, because the
                // index was not advanced; the first page is requested by its own URL. There is no
                // retry counter here.
                String nextPageUrl = TextUtils.isEmpty(rootUrl) ? url : rootUrl + "?p=" + pl_page_index;
                Log.i(TAG, "next page url = " + nextPageUrl);
                getSongList(nextPageUrl);
            }
        });
    }

    /**
     * Returns the index of the first stream whose quality label equals targetQual, or 0 when none
     * matches. Example: labels "low", "high" and "lossless" give 2 for "lossless" and 0 for
     * "highres".
     */
    private int getStreamIndex(String targetQual, List<StreamsBean> list) {
        int result = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getQuality() != null && targetQual.equals(list.get(i).getQuality())) {
                result = i;
                break;
            }
        }
        return result;
    }

}
