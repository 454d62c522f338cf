/*
 * Binds a list of SongInfo rows to a RecyclerView and switches between a one-column list row and a
 * grid tile, following the layout manager's span count. Cover art comes from one of three sources,
 * chosen by the song's diskUuid. Local, Baidu and Airable covers load directly through Glide.
 * Samba covers come from a cached file or from a background SMB download backed by an app-wide
 * memory cache. Covers on other disks are requested from MsgProtocol, whose callback schedules a
 * debounced full refresh. A position-to-checked map drives multi-select edit mode and is mirrored
 * into application.editSongs, and the row of the currently playing song is highlighted.
 */
package com.jf.sidemenu2.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.OnCheckBoxClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemLongClickListener;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.utile.MusicUtil2;
import com.jf.utile.ToolsUtil;
import com.sollenex.msgmodule.FileManage;
import com.sollenex.msgmodule.ImageManage;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

/**
 * Rows come from the base class's mData list, and every position used in map, the click listeners
 * and onParseSong indexes into that list.
 */
public class SongSheetContentAdapter extends BaseRecyclerAdapter<SongInfo> {
    private final static String TAG = "SongSheetContentAdapter";

    private Context context;
    private GridLayoutManager mLayoutManager;
    /**
     * Edit-mode flag set by callers: while true, playable rows show a checkbox and a row tap
     * toggles its selection instead of firing the item click listener.
     */
    public boolean visible = false;
    /**
     * Shared by every Glide load in bindData: the default album image is both placeholder and
     * error image, and both original and transformed results go to disk cache.
     */
    public RequestOptions options;
    /**
     * Refreshed from the layout manager in getItemViewType; 1 selects the list layout with artist
     * and format fields, any other value the grid layout.
     */
    private int spanCount;
    private int defaultImg;
    /**
     * Receives taps on a row's more and favourite controls together with the bound position.
     */
    private Callback callback;
    private OnRecyclerItemClickListener onItemClickListener;
    private OnRecyclerItemLongClickListener onItemLongClickListener;
    private OnCheckBoxClickListener mOnCheckBoxClickListener;

    private SlidingApplication application;
    /**
     * Last position passed to bindData, forwarded as the request key to getAlbumCover;
     * onGetPicture only logs the key it gets back.
     */
    private int curIndex = -1;
    /**
     * Decoded once in the constructor and reused as the visible bitmap of every AsyncDrawable
     * shown while a Samba cover downloads.
     */
    private Bitmap mBitmap;
    /**
     * Selection state keyed by position; being a TreeMap, the selection methods walk it in
     * ascending position order, so editSongs keeps list order.
     */
    private final TreeMap<Integer, Boolean> map;
    public final TreeMap<Integer, Boolean> onLineMap;


    public SongSheetContentAdapter(Context context, GridLayoutManager layoutManager, Callback callback) {
        this.context = context;
        this.callback = callback;
        mLayoutManager = layoutManager;
        application = SlidingApplication.getInstance();
        map = new TreeMap<>();
        onLineMap = new TreeMap<>();
        defaultImg = R.mipmap.large_album_default;
        options = new RequestOptions()
          .skipMemoryCache(false)
          .dontAnimate()
          .fitCenter()
          .placeholder(defaultImg)
          .error(defaultImg)
          .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Decoding here means each Samba download placeholder reuses one bitmap instead of
        // decoding the resource per row.
        mBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.large_album_default);
    }

    /**
     * Replacing the data resets selection so checks from an old list never carry over to new rows.
     */
    @Override
    public void setData(ArrayList<SongInfo> data) {
        super.setData(data);
        map.clear();
        onLineMap.clear();
        // Gives every position an unchecked entry; bindData and the row click read
        // map.get(position) and rely on one entry per row.
        for (int a = 0; a < mData.size(); a++) {
            map.put(a, false);
        }
    }

    public int getSortLettersFirstPosition(String sortLetters) {
        if (mData != null && !mData.isEmpty()) {
        }
        return -1;
    }

    /**
     * Acts as a toggle. If any row is unchecked, every row becomes checked; if all are already
     * checked, all become unchecked. For example, three rows with one unchecked all become
     * checked. editSongs is refilled with every song when checking, and left empty when unchecking.
     */
    public void selectAll() {
        Set<Map.Entry<Integer, Boolean>> mapSet = map.entrySet();

        // is turns true as soon as one unchecked entry is found; an empty map leaves it false, so
        // nothing gets checked and editSongs ends up empty.
        boolean is = false;
        for (Map.Entry<Integer, Boolean> mapEntry : mapSet) {
            if (!mapEntry.getValue()) {
                is = true;
                break;
            }
        }

        for (Map.Entry<Integer, Boolean> mapEntry : mapSet) {
            mapEntry.setValue(is);
        }

        application.editSongs.clear();
        if (is) {
            application.editSongs.addAll(mData);
        }

        notifyDataSetChanged();
    }

    /**
     * Unconditionally unchecks every row and empties editSongs, unlike the toggle in selectAll.
     */
    public void neverAll() {
        Set<Map.Entry<Integer, Boolean>> mapSet = map.entrySet();
        for (Map.Entry<Integer, Boolean> mapEntry : mapSet) {
            mapEntry.setValue(false);
        }
        application.editSongs.clear();
        notifyDataSetChanged();
    }

    /**
     * Recomputes the selection from map and rebuilds application.editSongs as a side effect, e.g.
     * {0:true, 1:false, 2:true} returns 2 and leaves editSongs holding mData[0] and mData[2] in
     * that order.
     */
    public int getCheckedNumber() {
        int count = 0;
        application.editSongs.clear();
        Set<Map.Entry<Integer, Boolean>> mapSet = map.entrySet();
        for (Map.Entry<Integer, Boolean> mapEntry : mapSet) {
            if (mapEntry.getValue() && count <= mData.size()) {
                count++;
                application.editSongs.add(mData.get(mapEntry.getKey()));
            }
        }
        return count;
    }

    /**
     * RecyclerView asks for a view type before it creates a holder, so refreshing spanCount here
     * lets onCreateRecyclerViewHolder and findView see the current span count; the returned type
     * is the base one unchanged.
     */
    @Override
    public int getItemViewType(int position) {
        spanCount = mLayoutManager.getSpanCount();

        return super.getItemViewType(position);
    }

    /**
     * Picks songs_item_layout1 for a single column and songs_item_layout3 otherwise;
     * CustomHolder.findView branches on the same spanCount, so the view ids it looks up match the
     * inflated layout.
     */
    @Override
    protected BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (spanCount == 1) {
            v = LayoutInflater.from(context).inflate(R.layout.songs_item_layout1, parent, false);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.songs_item_layout3, parent, false);
        }
        return new CustomHolder(v);
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position) {
        final CustomHolder h = (CustomHolder) holder;
        final SongInfo mSong = mData.get(position);
        Log.i(TAG, "song filename = " + mSong.filename);
        Log.i(TAG, "song cover select = " + mSong.coverSelect);
        Log.i(TAG, "song cover size = " + mSong.albumCover.size());
        Log.i(TAG, "song is detail = " + mSong.isDetailed);
        Log.i(TAG, "song is diskuuid = " + mSong.diskUuid);
        // Recorded so the album cover request below carries the row's position as its key.
        curIndex = position;
        // Both branches pick the same cover source by diskUuid; the undetailed branch first shows
        // a default or folder icon, and the detailed branch clears Glide before showing the
        // default when it must fetch remotely.
        if (mSong.isDetailed == false) {
            if (mSong.fileType == SongInfo.FILE_TYPE_CUE && mSong.track == 0) {
                Log.i(TAG, "get cue song info");
            } else if (mSong.fileType == SongInfo.FILE_TYPE_ISO && mSong.track == 0) {
                Log.i(TAG, "get iso song info");
            } else if (mSong.fileType == SongInfo.FILE_TYPE_DIRECTORY || mSong.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY || mSong.fileType == SongInfo.FILE_TYPE_NORMAL) {
                Log.i(TAG, "get single song info");
            }
            Log.i(TAG, "SONG INFO NO LOGAED! LOAD DEAULT ALBUM!");
            // Directory and Baidu directory rows get the folder icon as the starting image; all
            // other types get the default album image.
            if (mSong.fileType != SongInfo.FILE_TYPE_DIRECTORY && mSong.fileType != SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {
                h.imageView.setImageResource(defaultImg);
            } else {
                h.imageView.setImageResource(R.mipmap.res_directory);
            }
            // coverSelect must be a valid index into albumCover: with two covers, coverSelect 2
            // gives 2 < 3 and falls back to the default, as does any negative value.
            if (mSong.coverSelect < 0 || mSong.albumCover.size() < mSong.coverSelect + 1) {
                Log.i(TAG, "SONG INFO IS FALSE! LOAD DEAULT ALBUM!");
                if (mSong.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                    h.imageView.setImageResource(R.mipmap.res_directory);
                } else {
                    h.imageView.setImageResource(defaultImg);
                }
            } else {
                Log.i(TAG, "song is detail = false Have imgage");
                String imgName;
                imgName = mSong.albumCover.get(mSong.coverSelect);
                if (!TextUtils.isEmpty(imgName)) {
                    Log.i(TAG, "song is detail = false imgName = " + imgName);
                    // For these sources the cover name is handed to Glide unchanged as the string
                    // to load.
                    if (mSong.diskUuid.equals(MusicConstant.LOCALMUSIC) || mSong.diskUuid.equals(MusicConstant.BAIDUMUSIC) || mSong.diskUuid.equals(MusicConstant.AIRABLE)) {
                        Log.i(TAG, "song is detail = false this is local music or baidu music");
                        Glide.with(context).load(imgName).apply(options).into(h.imageView);
                    } else if (mSong.diskUuid.equals(MusicConstant.SAMBAMUSIC)) {
                        Log.i(TAG, "samba song album name  = " + imgName);
                        // Samba covers map to a file in the album-art folder named by
                        // encryptPassword of the cover name plus the save extension; if that file
                        // exists Glide loads it, otherwise the cover is downloaded over SMB.
                        final String imgPath = application.mToolsUtil.ALBUMART_FLODER_PATH + application.mToolsUtil.encryptPassword(imgName) + application.mToolsUtil.SAVEIMGFILEEXT;
                        Log.d(TAG, "imagPath = " + imgPath);
                        File m = new File(imgPath);
                        if (m.exists()) {
                            Log.d(TAG, "IMG FILE ALREADY EXISTS!");
                            Glide.with(context).load(imgPath).apply(options).into(h.imageView);
                        } else {
                            Log.d(TAG, "START DOWNLOAD samba image!");
                            // Returns false when the view already has a download for this same
                            // cover, so no duplicate task starts; an older task for a different
                            // cover is cancelled first.
                            if (cancelPotentialTask(imgName, h.imageView)) {
                                DownLoadTask task = new DownLoadTask(h.imageView);
                                // The AsyncDrawable shows the placeholder and links the view to
                                // its task, letting a rebind find and cancel it and letting
                                // onPostExecute confirm the view still belongs to this task.
                                AsyncDrawable asyncDrawable = new AsyncDrawable(context.getResources(), mBitmap, task);
                                h.imageView.setImageDrawable(asyncDrawable);
                                // The cover name is the SMB URL that doInBackground opens.
                                task.execute(imgName);
                            }
                        }
                    } else {
                        Log.i(TAG, "normal song album name  = " + imgName);
                        // A non-empty result from getLocalPath is loaded through Glide; an empty
                        // one triggers getAlbumCover, whose success callback refreshes the whole
                        // list so this row rebinds and finds the path.
                        String imgPath = MsgProtocol.getInstance().getLocalPath(mSong.diskUuid, imgName);
                        if (!TextUtils.isEmpty(imgPath)) {
                            Log.i(TAG, "LOCAL IMGAGE PATH = " + imgPath);
                            Glide.with(context).load(imgPath).apply(options).into(h.imageView);
                        } else {
                            Log.i(TAG, "song is detail = false normal song hame name no path");
                            MsgProtocol.getInstance().getAlbumCover(mSong.diskUuid, imgName, onGetPicture, curIndex);
                        }
                    }
                } else {
                    Log.i(TAG, "SONG INFO IS FALSE! LOAD DEAULT ALBUM!");
                    h.imageView.setImageResource(R.mipmap.large_album_default);
                }
            }
        } else {
            if (mSong.coverSelect < 0 || mSong.albumCover.size() < mSong.coverSelect + 1) {
                Log.i(TAG, "SONG INFO IS LOGAED! LOAD DEAULT ALBUM!");
                if (mSong.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                    h.imageView.setImageResource(R.mipmap.res_directory);
                } else {
                    h.imageView.setImageResource(defaultImg);
                }
            } else {
                String imgName = mSong.albumCover.get(mSong.coverSelect);
                if (!TextUtils.isEmpty(imgName)) {
                    if (mSong.diskUuid.equals(MusicConstant.LOCALMUSIC) || mSong.diskUuid.equals(MusicConstant.BAIDUMUSIC) || mSong.diskUuid.equals(MusicConstant.AIRABLE)) {
                        Glide.with(context).load(imgName).apply(options).into(h.imageView);
                    } else if (mSong.diskUuid.equals(MusicConstant.SAMBAMUSIC)) {
                        Log.i(TAG, "samba song album name  = " + imgName);
                        final String imgPath = application.mToolsUtil.ALBUMART_FLODER_PATH + application.mToolsUtil.encryptPassword(imgName) + application.mToolsUtil.SAVEIMGFILEEXT;
                        Log.d(TAG, "imagPath = " + imgPath);
                        File m = new File(imgPath);
                        if (m.exists()) {
                            Log.d(TAG, "IMG FILE ALREADY EXISTS!");
                            Glide.with(context).load(imgPath).apply(options).into(h.imageView);
                        } else {
                            Log.d(TAG, "START DOWNLOAD samba image!");
                            if (cancelPotentialTask(imgName, h.imageView)) {
                                DownLoadTask task = new DownLoadTask(h.imageView);
                                AsyncDrawable asyncDrawable = new AsyncDrawable(context.getResources(), mBitmap, task);
                                h.imageView.setImageDrawable(asyncDrawable);
                                task.execute(imgName);
                            }
                        }
                    } else {
                        Log.i(TAG, "song album name  = " + imgName);
                        String imgPath = MsgProtocol.getInstance().getLocalPath(mSong.diskUuid, imgName);
                        if (!TextUtils.isEmpty(imgPath)) {
                            Log.i(TAG, "LOCAL IMGAGE PATH = " + imgPath);
                            Glide.with(context).load(imgPath).apply(options).into(h.imageView);
                        } else {
                            Log.i(TAG, "imgPath is null call getAlbumCover");
                            // Clearing first stops an earlier Glide request on this recycled view
                            // from later replacing the default image set next.
                            Glide.with(context).clear(h.imageView);
                            h.imageView.setImageResource(defaultImg);
                            MsgProtocol.getInstance().getAlbumCover(mSong.diskUuid, imgName, onGetPicture, curIndex);
                        }
                    }
                } else {
                    Log.i(TAG, "SONG INFO IS LOGAED! LOAD DEAULT ALBUM!");
                    h.imageView.setImageResource(R.mipmap.large_album_default);
                }
            }
        }

        // Title wins when present, and plain files fall back to their filename. Untitled ISO
        // tracks get a 1-based two-digit label, and every other case shows the filename.
        if (!TextUtils.isEmpty(mSong.title)) {
            h.nameTextView.setText(mSong.title);
        } else if (mSong.fileType == SongInfo.FILE_TYPE_NORMAL) {
            h.nameTextView.setText(mSong.filename);
        } else if (!TextUtils.isEmpty(mSong.title)) {
            Log.i(TAG, "mSong set title ");
            h.nameTextView.setText(mSong.title);
        } else {
            Log.i(TAG, "mSong fileType = " + mSong.fileType);
            if (mSong.fileType == SongInfo.FILE_TYPE_ISO) {
                Log.i(TAG, "mSong set track ");
                // Track numbers are zero-based: track 0 shows "Track 01", track 8 shows "Track
                // 09", track 9 shows "Track 10".
                if (mSong.track + 1 < 10) {
                    h.nameTextView.setText("Track 0" + (mSong.track + 1));
                } else {
                    h.nameTextView.setText("Track " + (mSong.track + 1));
                }
            } else {
                Log.i(TAG, "mSong set filename ");
                h.nameTextView.setText(mSong.filename);
            }
        }
        Log.i(TAG, "");

        // Outside the favourites list, directory, Baidu directory and Samba rows hide the
        // favourite controls; other rows show a filled or empty heart from isFavorite.
        if (isFavourite == false) {
            Log.i(TAG, "isFavourite == false");
            if (mSong.fileType == SongInfo.FILE_TYPE_DIRECTORY || mSong.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY || mSong.fileType == SongInfo.FILE_TYPE_SAMBA) {
                h.rlMyFavourite.setVisibility(View.GONE);
                h.ivMyFavourite.setVisibility(View.GONE);
            } else {
                h.rlMyFavourite.setVisibility(View.VISIBLE);
                h.ivMyFavourite.setVisibility(View.VISIBLE);
                Log.i(TAG, "mSong isFavorite is = " + mSong.isFavorite);
                if (mSong.isFavorite == true) {
                    h.ivMyFavourite.setImageResource(R.mipmap.icon_my_favourite);
                } else {
                    h.ivMyFavourite.setImageResource(R.mipmap.icon_my_unfavourite);
                }
            }
        }
        // The title turns the highlight colour when isCurrPosition matches this row against the
        // song now playing.
        if (isCurrPosition(mSong)) {
            Log.i(TAG, "IS current play song!");
            h.nameTextView.setTextColor(context.getResources().getColor(R.color.highlight_color));
        } else {
            Log.i(TAG, "not IS current play song!");
            h.nameTextView.setTextColor(context.getResources().getColor(R.color.device_text_color));
        }

        // Only playable file types can be selected: in edit mode they show a checkbox seeded from
        // map and hide the more and favourite controls.
        if (mSong.fileType == SongInfo.FILE_TYPE_NORMAL || mSong.fileType == SongInfo.FILE_TYPE_CUE || mSong.fileType == SongInfo.FILE_TYPE_ISO || mSong.fileType == SongInfo.FILE_TYPE_BAIDU_FILE || mSong.fileType == SongInfo.FILE_TYPE_BAIDU_CUE || mSong.fileType == SongInfo.FILE_TYPE_BAIDU_ISO) {
            if (visible) {
                Log.i(TAG, "Hide rlmore and rlMyfavourite");
                h.cbChoice.setVisibility(View.VISIBLE);
                h.rlMore.setVisibility(View.GONE);
                h.rlMyFavourite.setVisibility(View.GONE);
                h.cbChoice.setChecked(map.get(position));
            } else {
                Log.i(TAG, "show rlmore and rlMyfavourite");
                h.cbChoice.setVisibility(View.GONE);
                h.rlMore.setVisibility(View.VISIBLE);
                if (isFavourite == false) {
                    Log.i(TAG, "show rlMyfavourite");
                    h.rlMyFavourite.setVisibility(View.VISIBLE);
                } else {
                    Log.i(TAG, "hide rlMyfavourite");
                    h.rlMyFavourite.setVisibility(View.GONE);
                }
            }
        } else {
            h.cbChoice.setVisibility(View.GONE);
            if (isFavourite == false) {
                Log.i(TAG, "show other rlMyfavourite");
                h.rlMyFavourite.setVisibility(View.VISIBLE);
            } else {
                Log.i(TAG, "hide other rlMyfavourite");
                h.rlMyFavourite.setVisibility(View.GONE);
            }
        }
        // The listeners capture the bound position; after a toggle, notifyItemChanged rebinds the
        // row so the captured value stays current.
        h.rlMore.setTag(position);
        h.rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.moreClick(v, position);
            }
        });
        // Only the list layout has artist and format views; in the grid, findView leaves them
        // null.
        if (spanCount == 1) {
            setFormatView(mSong, h.artistTextView, h.tvFormat);
        }
        h.rlMyFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.favoriteClick(v, position);
            }
        });
        // In edit mode a tap flips this row's check, rebuilds editSongs through getCheckedNumber,
        // redraws the row and reports the new count. mOnCheckBoxClickListener is called without a
        // null check, so it must be set before edit mode is used.
        h.rlSongItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (visible) {
                    map.put(position, !map.get(position));
                    int count = getCheckedNumber();
                    notifyItemChanged(position);
                    mOnCheckBoxClickListener.onClick(v, count);
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onRecyclerItemClick(position);
                }
            }
        });
    }

    /**
     * True when the adapter shows the favourites list; the favourite toggle is then hidden on
     * every row.
     */
    private boolean isFavourite = false;

    public void setFavouriteFlag(boolean favouriteFlag) {
        isFavourite = favouriteFlag;
    }

    public boolean isCurrPosition(SongInfo song) {
        Log.i(TAG, "isCurrPosition " + " song name = " + song.filename);
        SongInfo mSong = SlidingApplication.getInstance().playSongInfo.getCurSong();
        if (mSong == null || song == null) {
            Log.i(TAG, "isCurrPosition " + " mSong == null || song == null ");
            return false;
        }
        String path;
        if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY || song.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY || song.fileType == SongInfo.FILE_TYPE_SAMBA) {
            if (song.diskUuid.equals(MusicConstant.BAIDUMUSIC)) {
                Log.i(TAG, "isCurr song  cuepath == " + song.curUrl);
                Log.i(TAG, "isCurr mSong cuepath == " + mSong.curUrl);
                if (mSong.curUrl.startsWith(song.curUrl)) {
                    return true;
                } else {
                    Log.i(TAG, "no starwith");
                }
            } else if (mSong.path.startsWith("smb://")) {
                String mp = song.path + "/" + song.filename;
                Log.i(TAG, "isCurrPosition == " + mp);
                if (mSong.path.equals(mp)) {
                    return true;
                }
            } else {
                path = song.path + "/" + song.filename;
                return mSong.path.startsWith(path);
            }
        } else {
            Log.i(TAG, "isCurr " + " song  item! song.diskUuid = " + song.diskUuid);
            if (song.diskUuid.equals(MusicConstant.BAIDUMUSIC)) {
                if (mSong.filename.equals(song.filename) && mSong.track == song.track && mSong.curUrl.equals(song.curUrl)) {
                    return true;
                } else {
                    Log.i(TAG, "no equals");
                }
            } else {
                Log.i(TAG, "isCurr " + "normal song!");
                if (song.filename != null) {
                    if (song.filename.equals(mSong.filename) && song.track == mSong.track && song.diskUuid.equals(mSong.diskUuid) && song.path.equals(mSong.path)) {
                        return true;
                    }
                } else {
                    Log.i(TAG, "filename is null");
                }
            }
        }
        return false;
    }

    /**
     * On success, any pending refresh is dropped and a new one is posted 200 ms later, so many
     * covers arriving together cause a single notifyDataSetChanged; other statuses are ignored.
     */
    private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb() {
        @Override
        public int onGetPicture(String diskUuid, String path, Object key, IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG, "uuid:" + diskUuid + ", filename:" + path + ", index = " + key);
                handler.removeMessages(FRESH_SONG_LIST);
                handler.sendEmptyMessageDelayed(FRESH_SONG_LIST, 200);
            }
            return 0;
        }
    };

    /**
     * Copies parsed details into mData. A multi-song result holds cue or ISO tracks, matched by
     * cuePath or filename equal to key and by the same track. A single-song result treats key as
     * an Integer position. Each success schedules the same debounced full refresh.
     */
    private FileManage.ParseSongCb onParseSong = new FileManage.ParseSongCb() {
        @Override
        public int onParseSong(List<SongInfo> songs, Object key, IMsgModuleConstants.TransmitStatus status) {
            boolean isKel = false;
            if (songs == null) {
                Log.i(TAG, "onParseSong:" + "songs == null ");
                return 0;
            }
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                long m = System.currentTimeMillis();
                int q = 0;
                for (SongInfo song : songs) {
                    if (songs.size() > 1) {
                        Log.i(TAG, "onParseSong[" + q + "]:" + song.filename + ", " + song.title);
                        if (song.fileType == SongInfo.FILE_TYPE_CUE) {
                            Iterator<SongInfo> iter = mData.iterator();
                            while (iter.hasNext()) {
                                SongInfo s = iter.next();
                                if (s.cuePath.equals(key) && s.track == song.track) {
                                    s.copyFrom(song);
                                    break;
                                }
                            }
                        } else if (song.fileType == SongInfo.FILE_TYPE_ISO) {
                            Iterator<SongInfo> iter = mData.iterator();
                            while (iter.hasNext()) {
                                SongInfo s = iter.next();
                                if (s.filename.equals(key) && s.track == song.track) {
                                    s.copyFrom(song);
                                    break;
                                }
                            }
                        } else {
                            Log.i(TAG, "this list song is error!");
                        }
                        isKel = true;
                    } else {
                        if (song.fileType == SongInfo.FILE_TYPE_NORMAL || song.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                            mData.get((Integer) key).copyFrom(song);
                        } else {
                            Log.i(TAG, "onParseSong: " + "this a  error song info!");
                        }
                        isKel = false;
                    }
                    q++;
                }
                if (isKel == true) {
                    Log.d(TAG, "FRESH_SONG_LIST 2222");
                    handler.removeMessages(FRESH_SONG_LIST);
                    handler.sendEmptyMessageDelayed(FRESH_SONG_LIST, 200);
                } else {
                    Log.d(TAG, "FRESH_SONG_LIST 11111");
                    handler.removeMessages(FRESH_SONG_LIST);
                    handler.sendEmptyMessageDelayed(FRESH_SONG_LIST, 200);
                }
            } else if (status == IMsgModuleConstants.TransmitStatus.status_timeout) {
                Log.i(TAG, "onParseSong : time out");
            }
            return 0;
        }
    };

    /**
     * What values for the handler: a full list refresh or a refresh of the single position held in
     * arg1.
     */
    private static final int FRESH_SONG_LIST = 0;
    private static final int FRESH_SONG_LIST_ITEM = 1;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter; the
     * notify calls it makes must run on the UI thread, so the adapter has to be created there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FRESH_SONG_LIST: {
                    Log.i(TAG, "RECV FRESH_SONG_LIST MSG");
                    notifyDataSetChanged();
                    break;
                }
                case FRESH_SONG_LIST_ITEM: {
                    int index = msg.arg1;
                    Log.i(TAG, "RECV FRESH_SONG_LIST_ITEM MSG index = " + index);
                    notifyItemChanged(index);
                }
            }
        }
    };


    /**
     * List rows only. Directories show their path and hide the format tag. Files show the artist
     * or "unknown", with "MQA" when format is exactly lowercase "mqa", "DSD" when MusicUtil2.isDsd
     * accepts the format and bit depth, and an empty tag otherwise.
     */
    private void setFormatView(SongInfo song, TextView artistTextView, TextView tvFormat) {
        if (spanCount != 1) {
            return;
        }
        if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
            artistTextView.setText(song.path);
            tvFormat.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(song.artist)) {
                artistTextView.setText("unknown");
            } else {
                artistTextView.setText(song.artist);
            }
            tvFormat.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(song.format)) {
                tvFormat.setText("");
            } else if (song.format.equals("mqa")) {
                tvFormat.setText("MQA");
            } else if (MusicUtil2.isDsd(song.format, song.bitDepth)) {
                tvFormat.setText("DSD");
            } else {
                tvFormat.setText("");
            }
        }
    }


    /**
     * Holds the row views; findView fills them from the ids of whichever layout spanCount chose.
     */
    class CustomHolder extends BaseRecyclerViewHolder {
        RelativeLayout rlSongItem;
        RelativeLayout rlMore;
        RelativeLayout rlMyFavourite;
        ImageView imageView;
        ImageView ivMyFavourite;
        TextView nameTextView;
        TextView artistTextView;
        TextView tvFormat;
        CheckBox cbChoice;

        public CustomHolder(View itemView) {
            super(itemView);
        }

        /**
         * Looks views up on itemView rather than the v argument, and leaves artistTextView and
         * tvFormat null for grid tiles.
         */
        @Override
        public void findView(View v) {
            if (spanCount == 1) {
                imageView = (ImageView) itemView.findViewById(R.id.iv_songs1);
                nameTextView = (TextView) itemView.findViewById(R.id.tv_songs1);
                cbChoice = (CheckBox) itemView.findViewById(R.id.cb_choice1);
                rlSongItem = (RelativeLayout) itemView.findViewById(R.id.rl_song_item1);
                rlMore = (RelativeLayout) itemView.findViewById(R.id.rl_more1);
                rlMyFavourite = (RelativeLayout) itemView.findViewById(R.id.rl_my_favourite);
                ivMyFavourite = (ImageView) itemView.findViewById(R.id.iv_favourite);
                artistTextView = (TextView) itemView.findViewById(R.id.tv_artist);
                tvFormat = (TextView) itemView.findViewById(R.id.tv_format);
            } else {
                imageView = (ImageView) itemView.findViewById(R.id.iv_songs);
                nameTextView = (TextView) itemView.findViewById(R.id.tv_songs);
                cbChoice = (CheckBox) itemView.findViewById(R.id.cb_choice);
                rlSongItem = (RelativeLayout) itemView.findViewById(R.id.rl_song_item);
                rlMore = (RelativeLayout) itemView.findViewById(R.id.rl_more);
                rlMyFavourite = (RelativeLayout) itemView.findViewById(R.id.rl_my_favourite);
                ivMyFavourite = (ImageView) itemView.findViewById(R.id.iv_favourite);
                // Grid tiles shrink to 80% on press and restore on release or cancel; returning
                // false lets the click and long-click listeners still receive the touch.
                rlSongItem.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            rlSongItem.setScaleX(0.8f);
                            rlSongItem.setScaleY(0.8f);
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            rlSongItem.setScaleX(1.0f);
                            rlSongItem.setScaleY(1.0f);
                        }
                        return false;
                    }
                });
            }


            // Long press is only offered outside edit mode. It reports the holder's adapter
            // position at press time, and returning true consumes the press so the row click does
            // not also fire.
            rlSongItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!visible && onItemLongClickListener != null) {
                        onItemLongClickListener.onRecyclerItemLongClick(getAdapterPosition());
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    public void setOnCheckBoxClickListener(OnCheckBoxClickListener mOnCheckBoxClickListener) {
        this.mOnCheckBoxClickListener = mOnCheckBoxClickListener;
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setRecyclerItemLongClickListener(OnRecyclerItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /**
     * Implemented by the owner to handle the more menu and favourite toggle of a row.
     */
    public interface Callback {
        void moreClick(View moreView, int position);

        void favoriteClick(View favorite, int position);
    }

    /**
     * Downloads one Samba cover off the UI thread. The view is held weakly so a pending task does
     * not keep it alive.
     */
    class DownLoadTask extends AsyncTask<String, Void, Bitmap> {

        private WeakReference<ImageView> imageViewWeakReference;
        /**
         * Set only when doInBackground starts, so until then it is null and cancelPotentialTask
         * treats the task as a different cover and cancels it.
         */
        String path;

        public DownLoadTask(ImageView imageView) {
            imageViewWeakReference = new WeakReference<>(imageView);
        }

        //Would run on the threads in ThreadPoolExecutor
        @Override
        protected Bitmap doInBackground(String... params) {
            path = params[0];
            Log.i(TAG, "path=" + path);
            // The app-wide memory cache is checked first with the SMB URL as key, so a cover
            // already decoded by any row skips the network.
            Bitmap bitmap = getBitmapDrawableFromMemoryCache(path);
            if (bitmap != null) {//Cache_Hit
                return bitmap;
            }
            try {
                SmbFile file = new SmbFile(path);
                if (file.isFile() && file.exists()) {
                    SmbFileInputStream in = new SmbFileInputStream(file);
                    BufferedInputStream bis = new BufferedInputStream(in);
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Sample size 2 halves width and height, so a 1000x1000 cover decodes to
                        // 500x500 with a quarter of the pixels.
                        options.inSampleSize = 2;
                        bitmap = BitmapFactory.decodeStream(bis, null, options);

                        //Cache into memory
                        addBitmapDrawableToMemoryCache(path, bitmap);
                    } finally {
                        try {
                            bis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (MalformedURLException e) {
                // Any of these failures is only printed, and the method returns null, which
                // onPostExecute ignores, so the placeholder stays.
                e.printStackTrace();
            } catch (SmbException e) {
                e.printStackTrace();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        /**
         * Returns the view only while its drawable still points back to this task; once the view
         * has been rebound to another row or image, null is returned.
         */
        private ImageView getAttachedImageView() {
            final ImageView imageView = imageViewWeakReference.get();
            if (imageView != null) {
                final DownLoadTask task = getDownLoadTask(imageView);
                //Make Sure The Adapter NOT Recycle This View!
                if (this == task) {
                    return imageView;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            //Make Sure The Adapter NOT Recycle This View!
            ImageView imageView = getAttachedImageView();
            // A failed download leaves the placeholder in place, and a view rebound elsewhere is
            // left untouched.
            if (imageView != null && bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Returns true when the caller should start a new download. With no task on the view it
     * returns true. A task for another path is cancelled and it returns true, while a task already
     * loading the same path returns false.
     */
    private boolean cancelPotentialTask(String path, ImageView imageView) {
        DownLoadTask loadTask = getDownLoadTask(imageView);

        if (loadTask != null) {
            String loadPath = loadTask.path;
            if ((loadPath == null) || (!loadPath.equals(path))) {
                loadTask.cancel(true);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the memory cache held by the application; an empty path returns null without touching
     * it.
     */
    private Bitmap getBitmapDrawableFromMemoryCache(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return application.mMemoryCache.get(path);
    }

    /**
     * The first bitmap stored for a path is kept; later puts for that path and null bitmaps are
     * skipped.
     */
    private void addBitmapDrawableToMemoryCache(String path, Bitmap bitmap) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (getBitmapDrawableFromMemoryCache(path) != null) {
            return;
        }

        if (bitmap == null) {
            return;
        }
        application.mMemoryCache.put(path, bitmap);
    }

    /**
     * A task is found only while the view still shows an AsyncDrawable; once Glide or
     * onPostExecute replaces the drawable this returns null.
     */
    private DownLoadTask getDownLoadTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.getDownLoadTaskFromAsyncDrawable();
            }
        }
        return null;
    }

    /**
     * Placeholder drawable that also names the download filling its view; the task is held weakly
     * so the drawable does not keep a finished task alive.
     */
    class AsyncDrawable extends BitmapDrawable {

        private WeakReference<DownLoadTask> downLoadTaskWeakReference;

        public AsyncDrawable(Resources res, Bitmap bitmap, DownLoadTask downLoadTask) {
            super(res, bitmap);
            downLoadTaskWeakReference = new WeakReference<DownLoadTask>(downLoadTask);
        }

        private DownLoadTask getDownLoadTaskFromAsyncDrawable() {
            return downLoadTaskWeakReference.get();
        }
    }

    /**
     * Adds nothing to the base class's recycling behaviour.
     */
    @Override
    public void onViewRecycled(BaseRecyclerViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
