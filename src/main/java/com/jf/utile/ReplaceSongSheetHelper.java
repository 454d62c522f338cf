/*
 * Runs a song-sheet screen that is swapped in over a host view. toReplaceView inflates and wires
 * the views, initData asks MsgProtocol for the first page, and onGetPlaylistListener fills
 * songList before posting INIT_SONG_SHEET so the handler binds the adapter. Item clicks, the more
 * menu and playIndexSong turn songList entries into play, favourite, add and delete commands.
 * bFirstClickItem decides whether a play builds a new current play list from the sheet or only
 * jumps to an index. EventBus messages reload the sheet, redraw rows or reset that flag, and
 * removeView restores the host view and calls onDestroy to drop pending messages and the
 * subscription.
 */
package com.jf.utile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.SortsActivity;
import com.jf.sidemenu2.UI.view.AddSongSheetPopupWindow;
import com.jf.sidemenu2.UI.view.MorePopupWindow;
import com.jf.sidemenu2.UI.view.SongInfoWindow;
import com.jf.sidemenu2.UI.view.SwitchLocalWaitView;
import com.jf.sidemenu2.adapters.SongSheetContentAdapter;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.OnCheckBoxClickListener;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.sidemenu2.widget.AppTextView;
import com.jf.sidemenu2.widget.BaseTextDialog;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.GsonUtil;
import com.sollenex.protocol.MsgProtocol;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Swaps a target view for an inflated song-sheet view, loads the sheet from MsgProtocol in pages
 * of 100, and turns item, menu and EventBus events into playlist commands. It registers with
 * EventBus as soon as it is constructed, and again in toReplaceView after onDestroy has
 * unregistered it.
 */
public class ReplaceSongSheetHelper implements SongSheetContentAdapter.Callback, View.OnClickListener, PopupWindow.OnDismissListener, MorePopupWindow.Callback {
    private static final String TAG = "ReplaceSongSheetHelper";
    private SlidingApplication application;
    private Context mContext;
    private View rootView;
    private Callback callback;

    CheckBox cbChoiceAll;
    ImageView ivBack;
    ImageView ivHome;
    ImageView ivMode;

    LinearLayout llChoice;
    LinearLayout llRefreshing;

    RecyclerView musicRecyclerView;
    ProgressBar progressBar;

    private GridLayoutManager gridLayoutManager;

    private SmartRefreshLayout refreshLayout;

    RelativeLayout rlChoice;
    RelativeLayout rlOperation;

    private SongSheetContentAdapter songSheetContentAdapter;

    /**
     * Sheet name passed to toReplaceView. It is compared with "history", "favorite" and the
     * my_love text to pick behaviour, and the delete menu rewrites it to "favorite" when it holds
     * the my_love text.
     */
    private String songSheetName;

    private View mTargetView;


    AppTextView tvQuickSongs;

    TextView tvCancel;
    TextView tvChoiceAll;
    TextView tvChoiceCount;
    TextView tvRefreshing;
    TextView tvUnit;
    private MorePopupWindow morePopupWindow;
    private BaseTextDialog deleteSongDialog;
    private SwitchLocalWaitView loadingDialog;

    /**
     * What codes for handler. INIT_SONG_SHEET binds a loaded page, FRESH_SONG_LIST redraws rows,
     * SWITCH_LOCAL_PLAY plays a saved song after the 3000 ms wait, and UPDATE_MYFAVOURITE_LIST
     * reloads the sheet.
     */
    private static final int INIT_SONG_SHEET = 1;
    private static final int FRESH_SONG_LIST = 2;
    private static final int SWITCH_LOCAL_PLAY = 3;
    private static final int UPDATE_MYFAVOURITE_LIST = 4;

    private AddSongSheetPopupWindow addSongSheetPopupWindow;

    /**
     * Paging cursor. mOffset is the start of the last requested page and mTotal is the sheet size
     * last reported by onGetPlaylistListener; initData resets both to 0.
     */
    private int mOffset = 0;
    private int mTotal = 0;
    /**
     * Rows shown by the adapter, shared by the loader callback, the handler, the click handlers
     * and the EventBus handler. Every index those handlers receive is a position in this list.
     */
    public ArrayList<SongInfo> songList = new ArrayList<>();

    /**
     * Inflated sheet view now in the target's parent, or null when none is attached; setViewState
     * does nothing while it is null.
     */
    private View mReplaceView = null;
    private Thread mSongThread = null;
    /**
     * One-song list reused for MsgProtocol requests; each use clears it and adds the single song
     * before the call.
     */
    private ArrayList<SongInfo> addSongList = new ArrayList<>();
    /**
     * True while the next play must build the current play list from this sheet. A successful
     * playlistCb or setPlaylistCbcb sets it false, and toReplaceView or a late current-play-list
     * event sets it true again.
     */
    private boolean bFirstClickItem = true;

    /**
     * mSwitchTime is when the last play-list load succeeded; mSwitchIndex and mSwitchPlaySong hold
     * the song that the delayed SWITCH_LOCAL_PLAY message will play.
     */
    private long mSwitchTime = 0;
    private int mSwitchIndex = 0;
    private SongInfo mSwitchPlaySong = null;
    /**
     * Sheet name the loader last requested. Pull-to-refresh, load-more and mediaPlayList use it,
     * while songSheetName keeps the name given to toReplaceView.
     */
    private String mCurSheetName = "";

    /**
     * Result of add requests: a success or failure toast, and 0 returned in both cases.
     */
    private PlayerManage.SetPlaylistCb onSetPlaylistListener = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG, "SET PLAY LIST SUCCESS");
                Toast.makeText(mContext, mContext.getResources().getString(R.string.successfully_added), Toast.LENGTH_SHORT).show();
            } else {
                Log.i(TAG, "SET PLAY LIST failed!");
                Toast.makeText(mContext, mContext.getResources().getString(R.string.fail_to_add), Toast.LENGTH_SHORT).show();
            }
            return 0;
        }
    };

    /**
     * Result of removal from a sheet, passed by the delete confirmation; shows a toast in both
     * cases.
     */
    private PlayerManage.SetPlaylistCb onDelPlaylistListener = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG, "delete success!");
                Toast.makeText(mContext, R.string.remove_the_success, Toast.LENGTH_SHORT).show();
            } else {
                Log.i(TAG, "delete failed!");
                Toast.makeText(mContext, R.string.remove_the_failure, Toast.LENGTH_SHORT).show();
            }
            return 0;
        }
    };

    /**
     * Result of mediaPlayList. On success it stamps the time and clears bFirstClickItem, so later
     * clicks on this sheet only change the play index.
     */
    private PlayerManage.MediaFuncCb playlistCb = new PlayerManage.MediaFuncCb() {
        @Override
        public int onMedia(IMsgModuleConstants.TransmitStatus status) {
            Log.i(TAG, "----onMedia:----status = " + status );
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                mSwitchTime = System.currentTimeMillis();
                bFirstClickItem = false;
                Log.i(TAG, "listName:----playcomplete! cb time = !" + mSwitchTime );
            }
            return 0;
        }
    };

    /**
     * Result of clearAddToCurrentPlaylist. On success it does the same as playlistCb, marking the
     * current play list as built from this sheet.
     */
    private PlayerManage.SetPlaylistCb setPlaylistCbcb = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                mSwitchTime = System.currentTimeMillis();
                bFirstClickItem = false;
                Log.i("MsgProtocol", "listName:----playcomplete! cb time = !" + mSwitchTime );
            }
            return 0;
        }
    };

    /**
     * Receives one page of the sheet. Pending and finished both count as success and update
     * mTotal; any other status only logs. Whatever the status, INIT_SONG_SHEET is posted, so the
     * refresh animations end even after a failure.
     */
    PlayerManage.GetPlaylistCb onGetPlaylistListener = new PlayerManage.GetPlaylistCb() {
        @Override
        public int onGetPlaylist(final String sheetName, int listSize, int offset, List<SongInfo> songs, IMsgModuleConstants.TransmitStatus completecode) {
            Log.i(TAG, "onGetPlaylist statue = " + completecode);
            if (completecode == IMsgModuleConstants.TransmitStatus.status_pending || completecode == IMsgModuleConstants.TransmitStatus.status_finished) {
                mTotal = listSize;
                Log.i(TAG, "onGetPlaylist SUCCESS! szie =  " + (songs == null ? 0 : songs.size()) + "------list total = " + listSize);
                // A null or empty page leaves songList as it is; the handler then decides from the
                // list size whether to show the empty message.
                if (songs == null || songs.size() <= 0) {


                } else {
                    Log.i(TAG, "songs != null sheet name = " + sheetName);
                    // Offset 0 is the first page of a load, so old rows go first. Later pages
                    // append: offsets 0 then 100 give rows 0 to 99, then 100 to 199.
                    if (offset == 0) {
                        songList.clear();
                    }
                    for (SongInfo songInfo : songs) {
                        Log.i(TAG, "songs name = " + songInfo.filename);
                        Log.i(TAG, "songs isFavorite = " + songInfo.isFavorite);
                    }
                    songList.addAll(songs);
                }
            } else {
                Log.i(TAG, "onGetPlaylist failed! ");
            }
            // View work is passed to the handler rather than done here, because this callback may
            // come from the protocol layer's own thread.
            handler.sendEmptyMessage(INIT_SONG_SHEET);
            return 0;
        }
    };

    /**
     * Created without a Looper argument, so it runs on the thread that constructs the helper;
     * callbacks, delayed plays and favourite reloads all go through it.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_SONG_SHEET:
                    // refreshLayout is set only in initView, so a page that arrives before the
                    // view is built is dropped.
                    if (refreshLayout == null) {
                        return;
                    }
                    if (songSheetContentAdapter != null && musicRecyclerView != null) {
                        if (mSongThread != null) {
                            stopSongThread();
                        }
                        // Ends whichever pull-to-refresh or load-more animation started the
                        // request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        Log.i(TAG, "songList size = " + songList.size());
                        /*设置刷新*/
                        if (songList.size() > 0) {
                            setRefreshState(true, 0);
                        } else {
                            setRefreshState(false, 0);
                        }
                        songSheetContentAdapter.setData(songList);
                        // hasObservers is false when no RecyclerView holds the adapter, so it is
                        // attached here; otherwise a full redraw is enough.
                        if (!songSheetContentAdapter.hasObservers() ) {
                            musicRecyclerView.setAdapter(songSheetContentAdapter);
                        }else{
                            songSheetContentAdapter.notifyDataSetChanged();
                        }
                    }


                    break;
                case FRESH_SONG_LIST:
                    Log.i(TAG, "Fresh song list!");
                    if (songSheetContentAdapter != null) {
                        songSheetContentAdapter.notifyDataSetChanged();
                    }
                    break;
                // Fires 3000 ms after a click made while local play was off. It closes the wait
                // view and plays the saved song.
                case SWITCH_LOCAL_PLAY:

                    closeLoadingDlg();
                    if (mSwitchPlaySong == null) {
                        Log.d(TAG, "mSwitchPlaySong IS NULL!");
                        return;
                    }
                    // Like the item click, the history sheet plays the single song and puts it at
                    // index 0. It does not replace the play list with the whole sheet, so the insert
                    // has no callback and bFirstClickItem stays as it is.
                    if(songSheetName.equals("history")){

                        MsgProtocol.getInstance().mediaPlaySong(mSwitchPlaySong, null);
                        ArrayList<SongInfo> songInfoList = new ArrayList<>();
                        songInfoList.add(mSwitchPlaySong);
                        MsgProtocol.getInstance().insertToCurrentPlaylist(0, 0, songInfoList, null);
                        MsgProtocol.getInstance().mediaPlayIndex(0, 1, null);

                    }else{
                        // Other sheets set the index and play the song, then replace the current
                        // play list with all of songList; setPlaylistCbcb then clears
                        // bFirstClickItem.
                        MsgProtocol.getInstance().mediaPlayIndex(mSwitchIndex, 1, null);
                        MsgProtocol.getInstance().mediaPlaySong(mSwitchPlaySong, null);
                        Log.d(TAG, "play song list song name = " + mSwitchPlaySong.filename + ",---index = " + mSwitchIndex);
                        Log.d(TAG, "play song list size = " + songList.size());
                        MsgProtocol.getInstance().clearAddToCurrentPlaylist(0, songList, setPlaylistCbcb);
                    }
                    Log.i("MsgProtocol", "listName:----playcomplete!");

                    break;
                // Sent with a 200 ms delay after a favourite-list event; removeMessages before
                // each send leaves one pending reload for a burst of events.
                case UPDATE_MYFAVOURITE_LIST:
                    Log.i(TAG, "Update myfavourite list!");
                    initData(songSheetName);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Keeps the context, the view used as anchor for every popup, and the host callback. It
     * registers for EventBus at once, so events are received before any sheet view is attached.
     */
    public ReplaceSongSheetHelper(Context context, final View view, Callback callback) {
        this.mContext = context;
        this.rootView = view;
        this.callback = callback;
        application = SlidingApplication.getInstance();
        EventBus.getDefault().register(this);
    }

    /**
     * Opens the more menu for one row with the favourite entry hidden. The three directory-like
     * file types show their filename; other songs show the title, or the filename when the title
     * is empty.
     */
    public void moreClick(View view, int position) {

        Log.i(TAG,"moreClick");

        morePopupWindow = new MorePopupWindow(mContext, ReplaceSongSheetHelper.this, position, 0);

        morePopupWindow.hideMyFavourite();

        if(songList.get(position)!=null){
            if(songList.get(position).fileType == SongInfo.FILE_TYPE_DIRECTORY || songList.get(position).fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY || songList.get(position).fileType == SongInfo.FILE_TYPE_SAMBA){
                morePopupWindow.setSongName(songList.get(position).filename);

            }else{
                if(TextUtils.isEmpty(songList.get(position).title)){
                    morePopupWindow.setSongName(songList.get(position).filename);
                }else{
                    morePopupWindow.setSongName(songList.get(position).title);
                }
            }
        }
        morePopupWindow.setOnDismissListener(ReplaceSongSheetHelper.this);
        morePopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Toggles favourite state for one row. Directories of the two directory types are added as the
     * folder path + "/" + filename and never removed here. Files are removed when
     * mToolsUtil.isFavorite says so, or else added. application.favoritelist is changed at once,
     * without waiting for the reply.
     */
    public void favoriteClick(View view, int position) {

        Log.i(TAG, "-----------favoriteClick------------");
        SongInfo favoritesong = songList.get(position);
        if (null == favoritesong) {
            Log.d(TAG, "favoriteClick  song is null ");
            return;
        }
        Log.d(TAG, "Start set favorite song!");
        if (favoritesong.fileType == SongInfo.FILE_TYPE_DIRECTORY || favoritesong.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {
            Log.d(TAG, "ADD dir to favorites");
            List<String> folder = new ArrayList<>();
            folder.add(favoritesong.path + "/" + favoritesong.filename);
            MsgProtocol.getInstance().addFolderToPlaylist("favorite", folder, onSetPlaylistListener);
        } else {
            if (SlidingApplication.getInstance().mToolsUtil.isFavorite(favoritesong)) {
                Log.d(TAG, "del song from favorites");
                addSongList.clear();
                addSongList.add(favoritesong);

                MsgProtocol.getInstance().removeFromPlaylist("favorite", addSongList, null);
                // Removes only the first local entry that matches on filename, track, diskUuid and
                // path. The favourite-update event uses the same key.
                Iterator<SongInfo> iterator = SlidingApplication.getInstance().favoritelist.iterator();
                while (iterator.hasNext()) {
                    SongInfo singleton = iterator.next();
                    if ((singleton.filename.equals(favoritesong.filename))
                            && singleton.track == favoritesong.track
                            && (singleton.diskUuid.equals(favoritesong.diskUuid))
                            && (singleton.path.equals(favoritesong.path))) {
                        iterator.remove();
                        break;
                    }
                }
            } else {
                Log.d(TAG, "add song to favorites");
                addSongList.clear();
                addSongList.add(favoritesong);
                // Add request with a null callback, so unlike the menu's favourite item no toast
                // follows.
                MsgProtocol.getInstance().addToPlaylist("favorite", 0, addSongList, null);
                SlidingApplication.getInstance().favoritelist.add(favoritesong);
            }
        }
    }

    /**
     * Mode 3 shows the line icon; any other mode shows the grid icon.
     */
    private void setReModeIcon(int mode) {
        if (mode == 3) {
            ivMode.setImageResource(R.drawable.line_icon_bg);
        } else {
            ivMode.setImageResource(R.drawable.grid_icon_bg);
        }
    }

    @Override
    public void onClick(View view) {
        // Click router for the header controls; initView gives this listener to each of these four
        // ids.
        switch (view.getId()) {
            case R.id.ll_choice:
                // The choice row flips the select-all box and selects or clears all rows to match.
                if (cbChoiceAll.isChecked()) {
                    cbChoiceAll.setChecked(false);
                    btnNeverAll();
                } else {
                    cbChoiceAll.setChecked(true);
                    btnSelectAll();
                }
                break;
            case R.id.iv_mode:
                // The adapter is set again before the span count changes. The new count is saved
                // under song_sheet_song_mode, so initView opens in the same layout next time: 1
                // becomes 3, anything else becomes 1.
                musicRecyclerView.setAdapter(songSheetContentAdapter);
                if (gridLayoutManager.getSpanCount() == 1) {
                    gridLayoutManager.setSpanCount(3);
                    callback.setReModeIcon(3);
                    SharePreferenceUtil.setPrefInt(mContext, "song_sheet_song_mode", 3);
                } else {
                    gridLayoutManager.setSpanCount(1);
                    callback.setReModeIcon(1);
                    SharePreferenceUtil.setPrefInt(mContext, "song_sheet_song_mode", 1);
                }
                break;
            case R.id.iv_back:
                onBackListener();
                break;
            // Cancel leaves choice mode; setViewState also clears the selection.
            case R.id.tv_cancel:
                setViewState(true);
                break;
        }
    }

    @Override
    public void onDismiss() {
        if (morePopupWindow != null && morePopupWindow.isShowing()) {
            morePopupWindow.dismiss();
        }
    }

    @Override
    public void menuClick(View view, int position) {

        try {
            if (morePopupWindow != null && morePopupWindow.isShowing()) {
                morePopupWindow.dismiss();
            }
            SongInfo song = songList.get(position);
            if (song == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.rl_music_info:
                    SongInfoWindow detailPopupWindow = new SongInfoWindow(mContext);
                    detailPopupWindow.setDetailInfo(song);
                    detailPopupWindow.setOnDismissListener(ReplaceSongSheetHelper.this);
                    detailPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.rl_add_myfavourite:
                    // Unlike favoriteClick, this passes onSetPlaylistListener, so the user sees a
                    // success or failure toast; favoritelist is not touched.
                    addSongList.clear();
                    addSongList.add(song);
                    MsgProtocol.getInstance().addToPlaylist("favorite", 0, addSongList, onSetPlaylistListener);
                    break;
                case R.id.rl_add_manage:
                    addSongList.clear();
                    addSongList.add(song);
                    addSongSheetPopupWindow = new AddSongSheetPopupWindow(mContext, addSongList);
                    addSongSheetPopupWindow.setOnDismissListener(ReplaceSongSheetHelper.this);
                    addSongSheetPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.rl_current_play:
                    addSongList.clear();
                    addSongList.add(song);
                    // Adds the single song to the current play list and shows a result toast.
                    MsgProtocol.getInstance().addToCurrentPlaylist(0, addSongList, onSetPlaylistListener);
                    break;
                // Inserts one place after the current song's index in application.curPlaylist,
                // found by filename and track. With no current song, insertion starts at 0.
                case R.id.rl_next_play:
                    addSongList.clear();
                    addSongList.add(song);
                    Log.d(TAG, "Insert to play list SIZE = " + application.curPlaylist.size());
                    SongInfo curSong = application.playSongInfo.getCurSong();
                    Log.i(TAG, "Insert to play list songname = " + (curSong == null ? null : curSong.filename) + " --- track = " + (curSong == null ? null : curSong.track));
                    // Example: current song found at index 4 gives insert index 5.
                    int index = (curSong == null ? -1 : application.mToolsUtil.getIndex(application.curPlaylist, curSong.filename, curSong.track)) + 1;
                    Log.d(TAG, "Insert to play list index = " + index);
                    MsgProtocol.getInstance().insertToCurrentPlaylist(0, index, addSongList, onSetPlaylistListener);
                    break;
                case R.id.rl_delete:
                    // The favourite sheet can be shown under the my_love display text, while
                    // removal needs the name "favorite". songSheetName itself is changed and keeps
                    // "favorite" afterwards, which later name checks see.
                    if (songSheetName.equals(mContext.getResources().getString(R.string.my_love))) {
                        songSheetName = "favorite";
                    }
                    List<SongInfo> songInfos = new ArrayList<>();
                    songInfos.add(song);
                    delSongFormSheet(mContext, songSheetName, songInfos);
                    break;

                case R.id.rl_find_album:
                    Log.i(TAG, "click album info!");
                    if (song == null) {
                        Log.i(TAG, "song is null");
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.unable_album_info), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Album lookup is refused while application.refresh is set, or when the album
                    // is empty or "unknown", each case with its own toast; otherwise SortsActivity
                    // opens.
                    if (application.refresh) {
                        Log.i(TAG, "application.refresh = true");
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.ref_data_album_info), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(song.album) || song.album.equals("unknown")) {
                        Log.i(TAG, "song album === unknown");
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.no_album_info), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Log.i(TAG, "song album =" + song.album);
                    startAlbumActivity(song);
                    break;

                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Asks for confirmation first. The removal is sent only from the dialog's confirm button,
     * using the sheet name and list captured when the dialog was made. Each call builds a new
     * dialog.
     */
    private void delSongFormSheet(Context context, String sheetName, List<SongInfo> songs) {
        deleteSongDialog = null;
        Log.d(TAG, "Show del dialog");
        deleteSongDialog = new BaseTextDialog(context, context.getString(R.string.more_delete), context.getString(R.string.delete_song_from_song_sheet));
        deleteSongDialog.setOnDialogClickListener(new BaseTextDialog.OnDialogClickListener() {
            @Override
            public void onSureClickListener() {
                MsgProtocol.getInstance().removeFromPlaylist(sheetName, songs, onDelPlaylistListener);
            }
        });
        deleteSongDialog.show();
    }

    /**
     * Opens SortsActivity with type key 2 and the album name, artist, genre and disk id.
     */
    private void startAlbumActivity(SongInfo song) {
        Intent intent = new Intent(mContext, SortsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_type_key", 2);
        Log.i(TAG, "song.getAlbum()=" + song.album);
        bundle.putString("extra_type_value", song.album);
        // The first cover entry is passed as the URL, or an empty string when there is none.
        if (song.albumCover.size() > 0) {
            bundle.putString("extra_type_url", song.albumCover.get(0));
        } else {
            bundle.putString("extra_type_url", "");
        }
        bundle.putString("extra_type_artist", song.artist);
        bundle.putString("extra_type_genre", song.genre);
        bundle.putString("extra_type_disk_uuid", song.diskUuid);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Entry point for showing a sheet. It stores the name, inflates contentView, wires it, swaps
     * it in for targetView, leaves choice mode and starts the first load. bFirstClickItem is reset
     * so the first play builds a fresh current play list.
     */
    public void toReplaceView(View targetView, int contentView, String sheetName) {
        // Must be set before initView, whose setTextString calls equals on songSheetName.
        songSheetName = sheetName;
        View replaceView = View.inflate(mContext, contentView, null);
        initView(replaceView);
        toReplaceView(targetView, replaceView);
        // The two-view toReplaceView starts with removeView, which calls onDestroy and unregisters
        // when an old view was attached, so registration is checked again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setViewState(true);
        initData(sheetName);
        bFirstClickItem = true;
    }

    /**
     * Builds the list with the saved span count (default 1), finds every view the helper uses and
     * installs the click, long-click, check-box, refresh and load-more listeners.
     */
    private void initView(View replaceView) {
        int mode = SharePreferenceUtil.getPrefInt(mContext, "song_sheet_song_mode", 1);
        gridLayoutManager = new GridLayoutManager(mContext, mode);
        songSheetContentAdapter = new SongSheetContentAdapter(mContext, gridLayoutManager, this);
        songSheetContentAdapter.setFooterView(mContext, R.layout.footer_item);


        musicRecyclerView = (RecyclerView) replaceView.findViewById(R.id.rv_songs_manage);
        musicRecyclerView.setLayoutManager(gridLayoutManager);
        musicRecyclerView.setAdapter(songSheetContentAdapter);

        llChoice = (LinearLayout) replaceView.findViewById(R.id.ll_choice);
        tvQuickSongs = (AppTextView) replaceView.findViewById(R.id.tv_quick_songs);
        ivMode = (ImageView) replaceView.findViewById(R.id.iv_mode);
        ivBack = (ImageView) replaceView.findViewById(R.id.iv_back);
        ivHome = (ImageView) replaceView.findViewById(R.id.iv_home);
        tvCancel = (TextView) replaceView.findViewById(R.id.tv_cancel);
        tvChoiceCount = (TextView) replaceView.findViewById(R.id.tv_choice_count);
        tvChoiceAll = (TextView) replaceView.findViewById(R.id.tv_choice_all);
        rlChoice = (RelativeLayout) replaceView.findViewById(R.id.rl_choice);
        rlOperation = (RelativeLayout) replaceView.findViewById(R.id.rl_operation);
        cbChoiceAll = (CheckBox) replaceView.findViewById(R.id.cb_choice_all);
        tvUnit = (TextView) replaceView.findViewById(R.id.tv_unit);
        // ivHome is looked up again and hidden, so the home button never shows on this screen.
        ivHome = replaceView.findViewById(R.id.iv_home);
        ivHome.setVisibility(View.INVISIBLE);

        llRefreshing = replaceView.findViewById(R.id.ll_refreshing);
        tvRefreshing = replaceView.findViewById(R.id.tv_refreshing);
        progressBar = replaceView.findViewById(R.id.progressbar);
        refreshLayout = replaceView.findViewById(R.id.swipe_refresh_layout);


        llChoice.setOnClickListener(this);
        ivMode.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        setTextString();

        songSheetContentAdapter.setRecyclerItemClickListener(index -> {
            // Indexes at or past songList.size() are ignored.
            if (index >= songList.size()) return;

            SongInfo song = songList.get(index);
            if (song == null) {
                Toast.makeText(mContext, "无法播放歌曲！", Toast.LENGTH_SHORT).show();
                return;
            }

            // First play since the flag was last set. With local play on, history plays the single
            // song from slot 0 of the current list, and other sheets ask the player to play
            // mCurSheetName from index. With local play off, the wait view shows and
            // SWITCH_LOCAL_PLAY is rescheduled, so only the last click within 3000 ms plays.
            if (bFirstClickItem){
                Log.i(TAG, "First create play list !");
                if (ToolsUtil.isLocalPlay(mContext)) {
                    if(songSheetName.equals("history")){

                        MsgProtocol.getInstance().mediaPlaySong(song, null);
                        ArrayList<SongInfo> songInfoList = new ArrayList<>();
                        songInfoList.add(song);
                        MsgProtocol.getInstance().insertToCurrentPlaylist(0, 0, songInfoList, null);
                        MsgProtocol.getInstance().mediaPlayIndex(0, 1, null);

                    }else{
                        // playlistCb clears bFirstClickItem once the player confirms, so clicks
                        // before that confirmation take this path again.
                        MsgProtocol.getInstance().mediaPlayList(mCurSheetName, index, playlistCb);
                    }
                    Log.i(TAG, "mediaPlayList  complete");
                } else {
                    showLoadingDlg();
                    mSwitchIndex = index;
                    mSwitchPlaySong = song;
                    handler.removeMessages(SWITCH_LOCAL_PLAY);
                    handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                }
            }else{
                Log.d(TAG, "same play list  ,the others play ! song.filename= "+song.filename+"---index = "+index);

                // Play list already built: local play jumps to index on a new thread, so the call
                // runs off the UI thread; history still plays the single song from slot 0.
                if (ToolsUtil.isLocalPlay(mContext)) {
                    new Thread(){
                        public void run() {
                            try {
                                if(songSheetName.equals("history")){

                                    MsgProtocol.getInstance().mediaPlaySong(song, null);
                                    ArrayList<SongInfo> songInfoList = new ArrayList<>();
                                    songInfoList.add(song);
                                    MsgProtocol.getInstance().insertToCurrentPlaylist(0, 0, songInfoList, null);
                                    MsgProtocol.getInstance().mediaPlayIndex(0, 1, null);

                                }else{
                                    MsgProtocol.getInstance().mediaPlayIndex(index, 0, null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();

                } else {
                    showLoadingDlg();
                    mSwitchIndex = index;
                    mSwitchPlaySong = song;
                    handler.removeMessages(SWITCH_LOCAL_PLAY);
                    handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                }
            }


        });

        // A long click on a real row tells the host the list size and enters choice mode; the
        // event is always consumed.
        songSheetContentAdapter.setRecyclerItemLongClickListener(index -> {
            if (index >= songList.size()) return true;

            if (musicRecyclerView != null) {
                callback.longClick(musicRecyclerView, songList.size());
                setSheetContentChoice(false);
            }
            return true;
        });

        // Keeps the header in step with the adapter's checked count. The select-all box is ticked
        // only when the count equals songList.size(): 5 of 5 ticks it, 4 of 5 does not.
        songSheetContentAdapter.setOnCheckBoxClickListener(new OnCheckBoxClickListener() {
            @Override
            public void onClick(View view, int count) {
                tvChoiceCount.setText("" + count);
                if (count == songList.size()) {
                    tvChoiceAll.setText(R.string.cancel_choice);
                    cbChoiceAll.setChecked(true);
                } else {
                    tvChoiceAll.setText(R.string.choice_all);
                    cbChoiceAll.setChecked(false);
                }
            }
        });
        refreshLayout.setRefreshHeader(new MaterialHeader(mContext).setShowBezierWave(true));
        // Pull-to-refresh reloads mCurSheetName from offset 0. finishRefresh(200) closes the
        // header after 200 ms even if no page arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.i(TAG, "refreshLayout ----===onRefresh===---");
                initData(mCurSheetName);
                refreshLayout.finishRefresh(200);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.i(TAG, "onLoadMore---next 100");
                // Moves one page ahead before requesting. With pages of 100 and mTotal 250,
                // requests go to 100 and 200; then 300 is not below 250, so loading just ends and
                // mOffset keeps 300.
                mOffset = mOffset + MusicConstant.LOAD_BIG_NUM_ITEMS;
                if (mOffset < mTotal) {
                    Log.i(TAG, "onLoadMore--mCurSheetName = " + mCurSheetName + "-----mOffset = " + mOffset);
                    MsgProtocol.getInstance().getSongListFromSheet(mCurSheetName, mOffset, MusicConstant.LOAD_BIG_NUM_ITEMS, onGetPlaylistListener);
                } else {
                    refreshLayout.finishLoadMore();
                    Log.i(TAG, "data already load complete!");
                }
                refreshLayout.finishRefresh(200);
            }
        });
    }

    /**
     * Replaces any open wait view with a new one. mContext must be an Activity, or the cast throws
     * ClassCastException.
     */
    private void showLoadingDlg() {
        Log.d(TAG, "----show loading Dlg----");
        closeLoadingDlg();
        loadingDialog = null;
        Activity activity = (Activity) mContext;
        String message = mContext.getString(R.string.switchlocalplay);
        loadingDialog = new SwitchLocalWaitView(activity, message);
        Log.d(TAG, "Show loading dlg!");
        loadingDialog.show();
    }

    private void closeLoadingDlg() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * true shows the operation bar, hides the choice bar and unticks select-all; false does the
     * reverse. Both then show or hide the row check boxes through setSheetContentChoice. Nothing
     * happens before a sheet view is attached.
     */
    public void setViewState(boolean isOperation) {
        Log.i(TAG, "setViewState = " + isOperation);
        if (mReplaceView == null) {
            return;
        }

        if (rlOperation == null) {
            return;
        }

        if (isOperation) {
            rlOperation.setVisibility(View.VISIBLE);
            rlChoice.setVisibility(View.GONE);
            cbChoiceAll.setChecked(false);
        } else {
            rlOperation.setVisibility(View.GONE);
            rlChoice.setVisibility(View.VISIBLE);
        }
        setSheetContentChoice(isOperation);
    }

    /**
     * The adapter's visible flag is the inverse of isOperation; leaving choice mode also clears
     * every selection.
     */
    public void setSheetContentChoice(boolean isOperation) {
        if (songSheetContentAdapter != null) {
            songSheetContentAdapter.visible = !isOperation;
            if (isOperation) {
                btnNeverAll();
            }
            songSheetContentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * visible true hides the message area. Otherwise type 0 shows the no-list text, 1 the
     * not-connected text and 2 the loading text with the spinner; any other type only shows the
     * area.
     */
    private void setRefreshState(boolean visible, int type) {

        if (llRefreshing == null) {
            Log.i(TAG, "llRefreshing == null");
            return;
        }
        Log.i(TAG, "setRefreshState = " + visible);
        if (visible) {
            llRefreshing.setVisibility(View.GONE);
        } else {
            llRefreshing.setVisibility(View.VISIBLE);
            if (type == 0) {
                progressBar.setVisibility(View.GONE);
                tvRefreshing.setText(R.string.not_get_song_list);
            } else if (type == 1) {
                progressBar.setVisibility(View.GONE);
                tvRefreshing.setText(R.string.unconnect_not_song_list);
            } else if (type == 2) {
                progressBar.setVisibility(View.VISIBLE);
                tvRefreshing.setText(R.string.load_the_song_list);
            }

        }
    }

    /**
     * Removes any previous sheet view, then inserts replaceView at targetView's index in its
     * parent, using targetView's layout params. A null target or a parent that is not a ViewGroup
     * leaves nothing attached.
     */
    public void toReplaceView(View targetView, View replaceView) {
        removeView();

        mTargetView = targetView;

        if (mTargetView == null) {
            return;
        }
        if (!(mTargetView.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) mTargetView.getParent();
        int index = parent.indexOfChild(mTargetView);

        // Non-null here only when removeView could not reach the old target's parent; the old view
        // is then removed from this parent.
        if (mReplaceView != null) {
            parent.removeView(mReplaceView);
        }

        mReplaceView = replaceView;

        mReplaceView.setLayoutParams(mTargetView.getLayoutParams());

        // Adding at the target's own index keeps the replacement in the same slot among the
        // siblings.
        parent.addView(mReplaceView, index);

        // A RelativeLayout parent keeps the target INVISIBLE so it still takes part in layout;
        // other parents get GONE.
        if (parent instanceof RelativeLayout) {
            mTargetView.setVisibility(View.INVISIBLE);
        } else {
            mTargetView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a fresh load from offset 0. Without a client connection it only shows the
     * not-connected message. Otherwise it shows the loading text, empties songList, resets paging
     * and stores the name for refresh and load-more.
     */
    private void initData(String curSheetName) {
        Log.i(TAG, "initData sheetName = " + curSheetName);
        if (!application.clientOpen) {
            setRefreshState(false, 1);
            return;
        }
        setRefreshState(false, 2);

        songList.clear();
        mOffset = 0;
        mTotal = 0;
        mCurSheetName = curSheetName;
        Log.i(TAG, "start getSongListFromSheet===sheet name = " + mCurSheetName);
        MsgProtocol.getInstance().getSongListFromSheet(mCurSheetName, 0, MusicConstant.LOAD_BIG_NUM_ITEMS, onGetPlaylistListener);

    }

    /**
     * Interrupts and forgets mSongThread; the handler calls it before binding each page.
     */
    public void stopSongThread() {
        if (mSongThread != null) {
            mSongThread.interrupt();
            mSongThread = null;
        }
    }

    /**
     * The select-all count is songList.size(), the same figure the check-box listener compares
     * against.
     */
    public void btnSelectAll() {
        songSheetContentAdapter.selectAll();
        tvChoiceCount.setText("" + songList.size());
        tvChoiceAll.setText(R.string.cancel_choice);
    }

    public void btnNeverAll() {
        songSheetContentAdapter.neverAll();
        tvChoiceCount.setText("0");
        tvChoiceAll.setText(R.string.choice_all);
    }

    public void freshAdapter() {
        if (songSheetContentAdapter != null) {
            songSheetContentAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Same layout toggle as the iv_mode click, for callers outside the view: 1 column becomes 3,
     * anything else becomes 1, and the choice is saved.
     */
    public void setListMode() {
        if (musicRecyclerView != null && songSheetContentAdapter != null) {
            musicRecyclerView.setAdapter(songSheetContentAdapter);
            if (gridLayoutManager.getSpanCount() == 1) {
                gridLayoutManager.setSpanCount(3);
                callback.setReModeIcon(3);
                SharePreferenceUtil.setPrefInt(mContext, "song_sheet_song_mode", 3);
            } else {
                gridLayoutManager.setSpanCount(1);
                callback.setReModeIcon(1);
                SharePreferenceUtil.setPrefInt(mContext, "song_sheet_song_mode", 1);
            }
        }
    }


    public void setIsFavouriteFlag(boolean flag) {
        if(songSheetContentAdapter != null){
            songSheetContentAdapter.setFavouriteFlag(flag);
        }
    }

    /**
     * Takes the sheet view out of the target's parent, shows the target again, resets choice mode
     * and calls onDestroy. If the target or its parent is gone, nothing changes and mReplaceView
     * stays set.
     */
    public final void removeView() {
        if (mReplaceView != null) {
            if (mTargetView != null && (mTargetView.getParent()) instanceof ViewGroup) {
                ((ViewGroup) mTargetView.getParent()).removeView(mReplaceView);
                mReplaceView = null;
                mTargetView.setVisibility(View.VISIBLE);
                setViewState(true);
                onDestroy();
            }
        }
    }
    /**
     * Drops every pending handler message, including a scheduled SWITCH_LOCAL_PLAY or favourite
     * reload, and unregisters from EventBus; toReplaceView registers again.
     */
    public void onDestroy() {
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Back first leaves choice mode. Otherwise it clears the saved lastsongsheetname and removes
     * the sheet view. Returns false only when there was nothing to close.
     */
    public boolean onBackListener() {
        if (rlChoice.getVisibility() == View.VISIBLE) {
            setViewState(true);
            return true;
        } else {
            SharePreferenceUtil.setPrefString(mContext, "lastsongsheetname", "");
            if (mReplaceView != null) {
                removeView();
                return true;
            }
            return false;
        }
    }
    /**
     * Applies the text strings again, for example after a language change. The select-all label
     * keeps its state by comparing with the current choice_all text. The title is
     * playlist_management + "/" + the my_love text, the history_record text or the raw sheet name.
     */
    private void setTextString(){

        if (tvChoiceAll == null)
            return;

        if (tvChoiceAll.getText().equals(mContext.getResources().getString(R.string.choice_all))) {
            tvChoiceAll.setText(R.string.choice_all);
        } else {
            tvChoiceAll.setText(R.string.cancel_choice);
        }
        tvUnit.setText(R.string.unit_piece);
        String mQuickSongText;
        if(songSheetName.equals("song_sheet_favorite")){
            Log.i(TAG, "SET TEXT =1 ");
            mQuickSongText = mContext.getResources().getString(R.string.playlist_management)+"/"
                    +mContext.getResources().getString(R.string.my_love);
        }else if(songSheetName.equals("song_sheet_history")){
            Log.i(TAG, "SET TEXT =2 ");
            mQuickSongText = mContext.getResources().getString(R.string.playlist_management)+"/"
                    +mContext.getResources().getString(R.string.history_record);
        }else{
            Log.i(TAG, "SET TEXT =3 ");
            mQuickSongText = mContext.getResources().getString(R.string.playlist_management)+"/"+songSheetName;
        }



        Log.i(TAG, "SET TEXT = "+mQuickSongText);
        tvQuickSongs.setText(mQuickSongText);
    }
    public final View getView() {
        return mReplaceView;
    }


    /**
     * Runs on the main thread; messages are matched by their string, and only some branches read
     * cmd.param_str.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageToAll event) {
        String msg = event.getMessage();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        CmdParam cmd = event.getCmdParam();

        switch (msg) {
            case "update_owner_languger":
                setTextString();
                break;
            // Parses the song from param_str, copies its isFavorite into the first row that
            // matches on filename, track, diskUuid and path, and redraws; with no match nothing
            // changes.
            case "msg_update_favourite_song":
                Log.i(TAG, "Recv MSG_UPDATE_FAVOURITE_SONG  ");
                if (TextUtils.isEmpty(cmd.param_str)){
                    Log.i(TAG, "cmd.param_str is null");
                    return;
                }
                SongInfo song = GsonUtil.GsonToBean(cmd.param_str, SongInfo.class);
                Log.i(TAG, "---------UPdata song favourite---------");
                Log.i(TAG, "song filename = " + song.filename);
                Log.i(TAG, "song track = " + song.track);
                Log.i(TAG, "song diskUuid = " + song.diskUuid);
                Log.i(TAG, "song path = " + song.path);
                Log.i(TAG, "song isFavorite = " + song.isFavorite);
                for (SongInfo singleton : songList) {
                    if ( (song.filename.equals(singleton.filename)) && song.track == singleton.track
                            && (song.diskUuid.equals(singleton.diskUuid)) && (song.path.equals(singleton.path))) {
                        singleton.isFavorite = song.isFavorite;
                        handler.sendEmptyMessage(FRESH_SONG_LIST);
                        break;
                    }
                }
                break;
            case "msg_update_song_change":
                handler.sendEmptyMessage(FRESH_SONG_LIST);
                break;
            // Reloads when the changed sheet is this one, or when this screen shows the my_love
            // text and the change is song_sheet_favorite. The reload then uses the event's sheet
            // name.
            case "song_list_type_sheet_song"://歌单更新
                if (TextUtils.isEmpty(cmd.param_str) || TextUtils.isEmpty(songSheetName)) {
                    Log.i(TAG, "cmd.param_str is null");
                    return;
                }
                Log.i(TAG, "cmd.param_str = " + cmd.param_str + " songSheetName =" + songSheetName);
                if (songSheetName.equals(cmd.param_str)) {
                    //刷新歌单
                    initData(cmd.param_str);
                }else if(songSheetName.equals(mContext.getResources().getString(R.string.my_love)) && "song_sheet_favorite".equals(cmd.param_str)){
                    initData(cmd.param_str);
                }

                break;
            case "msg_update_favorite_list":
                Log.i(TAG, "Recv MSG_UPDATE_FAVORITE_LIST name = " + songSheetName);
                // Only a sheet named "favorite" reacts; the reload is scheduled rather than run at
                // once.
                if (!TextUtils.isEmpty(songSheetName) && songSheetName.equals("favorite")) {
                    handler.removeMessages(UPDATE_MYFAVOURITE_LIST);
                    handler.sendEmptyMessageDelayed(UPDATE_MYFAVOURITE_LIST, 200);
                }
                break;

            case "msg_update_current_play_list":
                Log.d("MsgProtocol", "Constant.MSG_UPDATE_CURRENT_PLAY_LIST");
                // Treats a current-play-list change more than 100 ms after this helper's own
                // successful load as an outside change, so the next play rebuilds the list.
                // Example: success at t and an event at t+40 ms keep the flag false; an event at
                // t+500 ms sets it true.
                if ((System.currentTimeMillis() - mSwitchTime) > 100) {
                    Log.d(TAG, "switch  to  notity use time = "+(System.currentTimeMillis() - mSwitchTime));
                    bFirstClickItem = true;
                }

                break;
            // A disk change reloads the sheet whatever disk changed, since rows can appear or
            // vanish.
            case "msg_update_disk_change":
                if (songSheetName == null)
                    return;

                Log.i(TAG, "Recv MSG_UPDATE_DISK_CHANGE name = " + songSheetName);
                initData(songSheetName);

                break;

            case "msg_update_play_list_content":
                if (songSheetName == null)
                    return;
                Log.i(TAG, "Recv MSG_UPDATE_PLAY_LIST_CONTENT name = " + songSheetName);
                Log.i(TAG, "Recv update list name = " + cmd.param_str);
                // Reloads only when the updated list name in param_str equals this sheet's name.
                if (songSheetName.equals(cmd.param_str)) {
                    initData(songSheetName);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Row chosen by the last playIndexSong call; kept in a field because the background thread
     * reads it.
     */
    private int position = 0;
    /**
     * Plays from songList. Index 0 plays the first row; any other index picks a random row, for
     * example nextInt(20) gives 0 to 19 for 20 rows. It then takes the same first-play or
     * same-list path as the item click, except that history gets no special case and the first
     * local play replaces the current play list with songList.
     */
    public void playIndexSong(int index) {
        if (songList!=null && songList.size()>0){

            position = 0;
            if(index == 0){
                position = index;
            }else {
                Random rd = new Random();
                position = rd.nextInt(songList.size());
            }

            Log.i(TAG, "play index = " + position);

            if((position>=0) && (position<songList.size() )){
                SongInfo song = songList.get(position);

                if(bFirstClickItem){
                    Log.i(TAG, "First create play list !");
                    if (ToolsUtil.isLocalPlay(mContext)) {
                        MsgProtocol.getInstance().mediaPlayIndex(position, 1, null);
                        MsgProtocol.getInstance().mediaPlaySong(song, null);
                        Log.d(TAG, "play song list song name = "+song.filename+",---index = "+position);
                        Log.d(TAG, "play song list size = "+songList.size());
                        MsgProtocol.getInstance().clearAddToCurrentPlaylist(0,songList, setPlaylistCbcb);
                    } else {
                        showLoadingDlg();
                        mSwitchIndex = position;
                        mSwitchPlaySong = song;
                        handler.removeMessages(SWITCH_LOCAL_PLAY);
                        handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                    }

                }else{
                    Log.d(TAG, "same play list  ,the others play ! song.filename= "+song.filename+"---index = "+position);

                    if (ToolsUtil.isLocalPlay(mContext)) {
                        new Thread(){
                            public void run() {
                                try {
                                    MsgProtocol.getInstance().mediaPlayIndex(position, 0, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();

                    } else {
                        showLoadingDlg();
                        mSwitchIndex = position;
                        mSwitchPlaySong = song;
                        handler.removeMessages(SWITCH_LOCAL_PLAY);
                        handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
                    }
                }

            }

        }
    }
    /**
     * Hooks the host implements; this class calls setReModeIcon when the layout changes and
     * longClick when choice mode starts.
     */
    public interface Callback {
        void replaceView(String sheetName, int key, int index);

        void setReModeIcon(int reMode);

        void oneBoxClick(int flag, ArrayList<SongInfo> songList);

        void longClick(RecyclerView rv, int size);
    }
}
