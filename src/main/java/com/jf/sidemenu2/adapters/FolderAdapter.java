/*
 * Turns a list of SongInfo entries (plain files, folders, CUE/ISO tracks and SMB items) into
 * RecyclerView rows. It uses a one-column list layout or a grid layout, depending on the layout
 * manager's span count, fills cover, name, favourite and format views, and runs an edit mode in
 * which rows are checked. Covers come from one of four sources: a Glide load, the shared memory
 * cache, an AsyncTask (embedded artwork or SMB download) tied to the ImageView through a
 * placeholder drawable, or a MsgProtocol request whose callback posts a refresh to the handler.
 * Selection state is kept in map (position to checked) and mirrored into application.editSongs,
 * which holds only non-directory items. spanCount is captured in getItemViewType, and
 * onCreateRecyclerViewHolder, findView and setFormatView read it afterwards.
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
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.MainActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.OnCheckBoxClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemLongClickListener;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.utile.BitmapUtils;
import com.jf.utile.MusicUtil;
import com.jf.utile.MusicUtil2;
import com.sollenex.msgmodule.FileManage;
import com.sollenex.msgmodule.ImageManage;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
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
 * Items live in the base adapter's mData. An item's index there is also its key in map and the
 * index sent in FRESH_SONG_LIST_ITEM messages.
 */
public class FolderAdapter extends BaseRecyclerAdapter<SongInfo> {

    /**
     * Edit-mode switch. When true, playable rows show a checkbox, and a row click toggles its
     * selection instead of opening it. Callers must refresh the list after changing it, because it
     * is only read during bind and inside click listeners.
     */
    public boolean visible = false;
    private OnCheckBoxClickListener mOnCheckBoxClickListener;
    private OnRecyclerItemClickListener onItemClickListener;
    private OnRecyclerItemLongClickListener onItemLongClickListener;
    /**
     * Checked state per position. setData rebuilds it with one false entry for each item, so its
     * keys run from 0 to size-1 in ascending order. bindData unboxes map.get(position), so every
     * bound position needs an entry.
     */
    private final TreeMap<Integer, Boolean> map;
    /**
     * Placeholder bitmap, decoded once. It is shown inside AsyncDrawable or AsyncEmbeddedDrawable
     * while a background cover load runs.
     */
    private Bitmap mBitmap;

    private static final int FRESH_SONG_LIST = 0x00;
    private static final int FRESH_SONG_LIST_ITEM = 0x01;
    private Context context;
    /**
     * Position of the row most recently bound. It is passed as the tag object of getAlbumCover
     * requests.
     */
    private int curIndex = -1;


    private int defaultImg;
    public RequestOptions options;

    //Receive msg: 0 refreshes the whole list, 1 refreshes a single item
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FRESH_SONG_LIST:
                    Log.i(TAG, "RECV FRESH_SONG_LIST MSG");
                    notifyDataSetChanged();
                    break;
                case FRESH_SONG_LIST_ITEM:
                    int index = msg.arg1;
                    Log.i(TAG, "RECV FRESH_SONG_LIST_ITEM MSG index = " + index);
                    notifyItemChanged(index);
                    break;
            }
        }
    };

    /**
     * Copies parsed song details into matching mData entries. A result with more than one song is
     * a CUE/ISO track list: the index tag is compared by equals against each item's cuePath (CUE)
     * or filename (ISO), and the entry with the same track number is overwritten. A single-song
     * result expects the tag to be an Integer position in mData.
     */
    private FileManage.ParseSongCb onParseSong = new FileManage.ParseSongCb() {
        @Override
        public int onParseSong(List<SongInfo> songs, Object index, IMsgModuleConstants.TransmitStatus status) {
            if (songs == null) {
                Log.i(TAG, "onParseSong:songs == null ");
                return 0;
            }
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                long start = System.currentTimeMillis();
                int i = 0;
                boolean isCueList = false;
                for (SongInfo song : songs) {
                    // The size test is repeated for every song, so a multi-song result always
                    // takes the track-matching branch and sets isCueList.
                    if (songs.size() > 1) {
                        Log.i(TAG, "onParseSong[" + i + "]:" + song.filename + ", " + song.title);
                        if (song.fileType == SongInfo.FILE_TYPE_CUE) {
                            for (SongInfo songInfo : mData) {
                                // index arrives as Object, so this match only succeeds when the
                                // tag is a String equal to the item's cuePath. Only the first item
                                // with the same track number is updated.
                                if (songInfo.cuePath.equals(index) && songInfo.track == song.track) {
                                    songInfo.copyFrom(song);
                                    break;
                                }
                            }
                        } else if (song.fileType == SongInfo.FILE_TYPE_ISO) {
                            for (SongInfo songInfo : mData) {
                                if (songInfo.filename.equals(index) && songInfo.track == song.track) {
                                    songInfo.copyFrom(song);
                                    break;
                                }
                            }
                        } else {
                            Log.i(TAG, "this list song is error!");
                        }
                        isCueList = true;
                    } else {
                        if (song.fileType == SongInfo.FILE_TYPE_NORMAL || song.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY || song.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                            // Casts the tag to Integer and indexes mData directly. A non-Integer
                            // tag throws ClassCastException, and a position past the list end
                            // throws IndexOutOfBoundsException.
                            mData.get((Integer) index).copyFrom(song);
                        } else {
                            Log.i(TAG, "onParseSong: this a  error song info!");
                        }

                    }
                    i++;
                }
                if (isCueList) {
                    // Removing pending full refreshes before sending one merges a burst of
                    // callbacks into a single notifyDataSetChanged.
                    handler.removeMessages(FRESH_SONG_LIST);
                    handler.sendEmptyMessage(FRESH_SONG_LIST);
                } else {
                    // A single-song update refreshes only that row. Message.obtain reuses pooled
                    // messages, and the position rides in arg1.
                    Message msgIndex = Message.obtain();
                    msgIndex.what = FRESH_SONG_LIST_ITEM;
                    msgIndex.arg1 = (Integer) index;
                    handler.sendMessage(msgIndex);
                }
            } else if (status == IMsgModuleConstants.TransmitStatus.status_timeout) {
                Log.i(TAG, "onParseSong : time out");
            }
            return 0;
        }
    };
    private GridLayoutManager mLayoutManager;
    private SlidingApplication application;
    private String TAG = "FolderAdapter";
    // 获取当前位置
    private Integer lastSeleIndex = -1;
    private Integer curSeleIndex = -1;
    /**
     * Receives "more" and "favourite" taps, together with the position captured at bind time.
     */
    private Callback callback;
    /**
     * Folder icon used when a directory has no cover of its own.
     */
    private int resource;
    /**
     * Span count cached by getItemViewType. It picks the inflated layout and the view ids findView
     * looks up, and it decides whether artist and format text are filled.
     */
    private int spanCount;
    /**
     * Answers getAlbumCover requests. On success it posts a coalesced full refresh, so every
     * visible row rebinds and asks getLocalPath again. The index tag is logged but does not limit
     * the refresh to one row.
     */
    private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb() {
        @Override
        public int onGetPicture(String uuid, String filename, Object index, IMsgModuleConstants.TransmitStatus status) {
            if (status == IMsgModuleConstants.TransmitStatus.status_success) {
                Log.i(TAG, "uuid:" + uuid + ", filename:" + filename + ", index = " + index);
                handler.removeMessages(FRESH_SONG_LIST);
                handler.sendEmptyMessage(FRESH_SONG_LIST);
            }
            return 0;
        }
    };

    /**
     * The context field is set to the application instance, so inflation, Glide and resource
     * lookups use the application context. The context parameter is only used to decode mBitmap.
     * Glide options show the default album image both while loading and on error, and cache every
     * variant on disk.
     */
    public FolderAdapter(Context context, GridLayoutManager mLayoutManager, Callback callback) {
        this.context = SlidingApplication.getInstance();
        this.callback = callback;
        this.mLayoutManager = mLayoutManager;
        map = new TreeMap<>();
        application = SlidingApplication.getInstance();
        resource = R.mipmap.res_directory;
        defaultImg = R.mipmap.large_album_default;
        options = new RequestOptions()
                .skipMemoryCache(false)
                .dontAnimate()
                .placeholder(defaultImg)
                .error(defaultImg)  //错误时加载的图片
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        mBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.large_album_default);
    }

    /**
     * After the base class takes the new list, selections are reset to one false entry per item.
     * application.editSongs is not cleared here.
     */
    @Override
    public void setData(ArrayList<SongInfo> data) {
        super.setData(data);
        map.clear();
        for (int i = 0; i < mData.size(); i++) {
            map.put(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns mData itself cast to ArrayList, not a copy. This requires that mData holds an
     * ArrayList, which setData's parameter type ensures when data arrives that way.
     */
    public ArrayList<SongInfo> getListItems() {
        return (ArrayList<SongInfo>) mData;
    }

    // 设置全选 全不选之间的切换
    public void selectAll() {
        Set<Map.Entry<Integer, Boolean>> set = map.entrySet();
        boolean hasUnSelect = false;
        Iterator<Map.Entry<Integer, Boolean>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Boolean> entry = iterator.next();
            if (!entry.getValue()) {
                hasUnSelect = true;
                break;
            }
        }
        application.editSongs.clear();
        for (Map.Entry<Integer, Boolean> entry : set) {
            entry.setValue(hasUnSelect);
            if (!hasUnSelect || mData.get(entry.getKey()).fileType == SongInfo.FILE_TYPE_DIRECTORY || mData.get(entry.getKey()).fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {
                continue;
            }
            application.editSongs.add(mData.get(entry.getKey()));
        }
        notifyDataSetChanged();
    }


    /**
     * Clears every checkbox and empties editSongs, then redraws all rows.
     */
    public void neverAll() {
        Log.i(TAG, "neverAll");
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            entry.setValue(false);
        }
        application.editSongs.clear();
        notifyDataSetChanged();
    }

    /**
     * Makes position the only checked entry. editSongs is left as it was; getCheckedNumber
     * rebuilds it from map. map.put would add a new key if position were outside the current list.
     */
    public void singleSelect(int position) {
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            entry.setValue(false);
        }
        map.put(position, true);
        notifyDataSetChanged();
    }

    // 点击checkbox 选中的数据个数
    public int getCheckedNumber() {
        int checkedNuber = 0;
        application.editSongs.clear();
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            if (mData.get(entry.getKey()).fileType == SongInfo.FILE_TYPE_DIRECTORY || mData.get(entry.getKey()).fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {
                continue;
            }
            if (entry.getValue() && checkedNuber <= mData.size()) {
                checkedNuber++;
                if (mData.get(entry.getKey()).fileType == SongInfo.FILE_TYPE_DIRECTORY && mData.get(entry.getKey()).fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {
                    continue;
                }
                application.editSongs.add(mData.get(entry.getKey()));
            }
        }
        return checkedNuber;
    }

    @Override
    public int getItemViewType(int position) {
        spanCount = mLayoutManager.getSpanCount();
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setRecyclerItemLongClickListener(OnRecyclerItemLongClickListener listener) {
        this.onItemLongClickListener = listener;

    }

    /**
     * A span count of 1 inflates the list row, which has artist and format views; any other count
     * inflates the grid cell.
     */
    @Override
    protected BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (spanCount == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.songs_item_layout1, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.songs_item_layout3, parent, false);
        }
        return new CustomHolder(view);
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position) {
        CustomHolder customHolder = (CustomHolder) holder;
        curIndex = position;
        final SongInfo mSong = mData.get(position);

        Log.i(TAG, "song filename = " + mSong.filename);
        Log.i(TAG, "song cover select = " + mSong.coverSelect);
        Log.i(TAG, "song cover size = " + mSong.albumCover.size());
        Log.i(TAG, "song is favourite = " + mSong.isFavorite);
        Log.i(TAG, "song is fileType = " + mSong.fileType);
        Log.i(TAG, "song is detail = " + mSong.isDetailed);

        // The undetailed path first shows a fallback image (folder icon for directories and SMB
        // items, the album placeholder otherwise), then tries a real cover depending on diskUuid.
        if (!mSong.isDetailed) {
            if (mSong.fileType == SongInfo.FILE_TYPE_CUE && mSong.track == 0) {
                Log.i(TAG, "get cue song info");

            } else if (mSong.fileType == SongInfo.FILE_TYPE_ISO && mSong.track == 0) {
                Log.i(TAG, "get iso song info");

            } else if ((mSong.fileType == SongInfo.FILE_TYPE_DIRECTORY || mSong.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY) && !mSong.diskUuid.equals(MusicConstant.LOCALMUSIC)) {
                Log.i(TAG, "get single song info");
            }

            Log.i(TAG, "SONG INFO NO LOGAED! LOAD DEAULT ALBUM!");

            if (mSong.fileType == SongInfo.FILE_TYPE_DIRECTORY || mSong.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY || mSong.fileType == SongInfo.FILE_TYPE_SAMBA) {
                Log.i(TAG, "this is dir .load dir image1");
                customHolder.imFolder.setVisibility(View.GONE);
                customHolder.imageView.setImageResource(R.mipmap.res_directory);
            } else {
                customHolder.imFolder.setVisibility(View.GONE);
                customHolder.imageView.setImageResource(defaultImg);
            }

            // These sources pick a cover by index. coverSelect must be at least 0 and smaller than
            // the list size; for example, coverSelect 0 needs at least one albumCover entry.
            if (mSong.diskUuid.equals(MusicConstant.LOCALMUSIC) || mSong.diskUuid.equals(MusicConstant.BAIDUMUSIC) ||
                    mSong.diskUuid.equals(MusicConstant.AIRABLE)) {
                if (mSong.coverSelect >= 0 && mSong.albumCover.size() > mSong.coverSelect) {
                    String localPath = mSong.albumCover.get(mSong.coverSelect);
                    Log.i(TAG, "local music path = " + localPath);
                    // Names starting with "http" go straight to Glide. Any other name is turned
                    // into a file path by MsgProtocol.getLocalPath, and an empty result keeps the
                    // placeholder.
                    if (localPath.startsWith("http")) {
                        Glide.with(context).load(mSong.albumCover.get(mSong.coverSelect)).into(customHolder.imageView);
                    } else {
                        Log.i(TAG, "local music uuid = " + mSong.diskUuid);
                        Log.i(TAG, "local music image name = " + mSong.albumCover.get(mSong.coverSelect));
                        String path = MsgProtocol.getInstance().getLocalPath(mSong.diskUuid, mSong.albumCover.get(mSong.coverSelect));
                        Log.i(TAG, "local music realpath = " + path);
                        if (TextUtils.isEmpty(path)) {
                            customHolder.imageView.setImageResource(defaultImg);
                        } else {
                            Glide.with(context).load(path).into(customHolder.imageView);
                        }
                    }
                    // The small folder badge appears only on directories that have their own cover
                    // image.
                    if (mSong.fileType == SongInfo.FILE_TYPE_DIRECTORY || mSong.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {
                        customHolder.imFolder.setVisibility(View.VISIBLE);
                    } else {
                        customHolder.imFolder.setVisibility(View.GONE);
                    }
                } else {
                    // With no cover listed, directories keep the folder icon, and files try the
                    // artwork embedded in the audio file.
                    if (mSong.fileType == SongInfo.FILE_TYPE_DIRECTORY || mSong.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY || mSong.fileType == SongInfo.FILE_TYPE_SAMBA) {
                        Log.i(TAG, "this is dir .load dir image2");
                        customHolder.imageView.setImageResource(resource);
                    } else {
                        // 读取歌曲文件内嵌的封面
                        String embeddedPath = mSong.path.replace(MainActivity.httpSvrIp, "") + "/" + mSong.filename;
                        Log.d(TAG, "hAVE SIINLGE IMAGE path = " + embeddedPath);
                        // A memory-cache hit is shown synchronously and stretched with FIT_XY.
                        // This scale type stays on the ImageView after the holder is reused.
                        Bitmap bitmapDrawable = getBitmapDrawableFromMemoryCache(embeddedPath);
                        if (bitmapDrawable != null) {
                            Log.d(TAG, "Load cache image path = " + embeddedPath);
                            customHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            customHolder.imageView.setImageBitmap(bitmapDrawable);
                        } else {
                            // Returns false when this ImageView already carries a task for the
                            // same path, so no duplicate is started. Otherwise any older task on
                            // the view is cancelled before a new one begins.
                            if (cancelEmbeddedTask(embeddedPath, customHolder.imageView)) {
                                Log.d(TAG, "Cache no have this bitmap! ");
                                try {
                                    GetEmbeddedAblumTask embeddedTask = new GetEmbeddedAblumTask(customHolder.imageView);
                                    // The placeholder drawable carries a weak link to the new
                                    // task. Later binds use it to find and cancel the task, and
                                    // onPostExecute uses it to check that the view still belongs
                                    // to this task.
                                    AsyncEmbeddedDrawable drawable = new AsyncEmbeddedDrawable(context.getResources(), mBitmap, embeddedTask);
                                    customHolder.imageView.setImageDrawable(drawable);
                                    // AsyncTask.execute runs tasks one at a time on the shared
                                    // serial executor, so queued artwork reads wait for earlier
                                    // ones.
                                    embeddedTask.execute(embeddedPath);
                                } catch (Exception e) {
                                    Log.e(TAG, "FileItemAdapter e:" + e);
                                }
                            }
                        }
                    }
                }
            } else if (mSong.diskUuid.equals(MusicConstant.SAMBAMUSIC)) {
                // 获取Samba中的封面
                if (mSong.coverSelect >= 0 && (mSong.albumCover.size() >= mSong.coverSelect + 1)) {
                    String imgName = mSong.albumCover.get(mSong.coverSelect);
                    Log.i(TAG, "detail = false samba song album name  = " + imgName);
                    String imagPath = application.mToolsUtil.ALBUMART_FLODER_PATH + application.mToolsUtil.encryptPassword(imgName) + application.mToolsUtil.SAVEIMGFILEEXT;
                    Log.d(TAG, "detail = false imagPath = " + imagPath);
                    File file = new File(imagPath);
                    if (file.exists()) {
                        Log.d(TAG, "detail = false IMG FILE ALREADY EXISTS!");
                        Glide.with(context).load(imagPath).apply(options).into(customHolder.imageView);
                    } else {
                        Log.i(TAG, "detail = false START DOWNLOAD samba image!imgName = " + imgName);
                        Bitmap bitmapDrawable = getBitmapDrawableFromMemoryCache(imgName);
                        if (bitmapDrawable != null) {
                            Log.i(TAG, "detail = false Smb downlad task --->get cache imgxxxxx!");
                            // Loads an already decoded Bitmap through Glide so that the
                            // placeholder, error image and other options still apply.
                            Glide.with(context).load(bitmapDrawable).apply(options).into(customHolder.imageView);
                        } else {
                            if (cancelPotentialTask(imgName, customHolder.imageView)) {
                                DownLoadTask downLoadtask = new DownLoadTask(customHolder.imageView);
                                AsyncDrawable drawable = new AsyncDrawable(context.getResources(), mBitmap, downLoadtask);
                                customHolder.imageView.setImageDrawable(drawable);
                                downLoadtask.execute(imgName);
                            }
                        }
                    }
                } else {
                    Log.i(TAG, "detail = false cover size = 0");
                }
            }

        } else {
            // Detailed items name their cover directly. LOCALMUSIC passes the name to Glide as a
            // path or URL, SAMBAMUSIC follows the same disk/cache/download chain, and every other
            // source resolves the name with getLocalPath.
            if (mSong.coverSelect >= 0 && mSong.albumCover.size() >= mSong.coverSelect + 1) {
                String imgName = mSong.albumCover.get(mSong.coverSelect);
                if (!TextUtils.isEmpty(imgName)) {
                    if (mSong.diskUuid.equals(MusicConstant.LOCALMUSIC)) {
                        Glide.with(context).load(imgName).into(customHolder.imageView);
                        if (mSong.fileType == SongInfo.FILE_TYPE_DIRECTORY || mSong.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {
                            customHolder.imFolder.setVisibility(View.VISIBLE);
                        } else {
                            customHolder.imFolder.setVisibility(View.GONE);
                        }
                    } else if (mSong.diskUuid.equals(MusicConstant.SAMBAMUSIC)) {
                        Log.i(TAG, "samba song album name  = " + imgName);
                        String imagPath = application.mToolsUtil.ALBUMART_FLODER_PATH + application.mToolsUtil.encryptPassword(imgName) + application.mToolsUtil.SAVEIMGFILEEXT;
                        Log.d(TAG, "imagPath = " + imagPath);
                        File file = new File(imagPath);
                        if (file.exists()) {
                            Log.d(TAG, "IMG FILE ALREADY EXISTS!");
                            Glide.with(context).load(imagPath).apply(options).into(customHolder.imageView);
                        } else {
                            Log.i(TAG, "START DOWNLOAD samba image!imgName = " + imgName);
                            Bitmap bitmapDrawable = getBitmapDrawableFromMemoryCache(imgName);
                            if (bitmapDrawable != null) {
                                Log.i(TAG, "Smb downlad task --->get cache imgxxxxx!");
                                Glide.with(context).load(bitmapDrawable).apply(options).into(customHolder.imageView);
                            } else {
                                if (cancelPotentialTask(imgName, customHolder.imageView)) {
                                    DownLoadTask downLoadtask = new DownLoadTask(customHolder.imageView);
                                    AsyncDrawable drawable = new AsyncDrawable(context.getResources(), mBitmap, downLoadtask);
                                    customHolder.imageView.setImageDrawable(drawable);
                                    downLoadtask.execute(imgName);
                                }
                            }
                        }

                    } else {
                        Log.i(TAG, "song album name  = " + imgName);
                        String path = MsgProtocol.getInstance().getLocalPath(mSong.diskUuid, imgName);
                        if (!TextUtils.isEmpty(path)) {
                            Log.i(TAG, "LOCAL IMGAGE PATH = " + path);
                            Glide.with(context).load(path).apply(options).into(customHolder.imageView);
                            if (mSong.fileType == SongInfo.FILE_TYPE_DIRECTORY || mSong.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {
                                customHolder.imFolder.setVisibility(View.VISIBLE);
                            } else {
                                customHolder.imFolder.setVisibility(View.GONE);
                            }
                        } else {
                            // No local copy exists yet. Clearing Glide's request on the view stops
                            // an earlier load from landing on this row. The placeholder is shown,
                            // and the cover is requested with onGetPicture; its success triggers a
                            // full rebind, which runs getLocalPath again.
                            Glide.with(context).clear(customHolder.imageView);
                            customHolder.imageView.setImageResource(defaultImg);
                            MsgProtocol.getInstance().getAlbumCover(mSong.diskUuid, imgName, onGetPicture, curIndex);
                        }
                    }
                }
            } else {
                Log.i(TAG, "SONG INFO IS LOGAED! LOAD DEAULT ALBUM!");

                // Detailed items without a usable cover index get the folder icon or the album
                // placeholder, with the badge hidden.
                if (mSong.fileType == SongInfo.FILE_TYPE_DIRECTORY || mSong.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {
                    customHolder.imFolder.setVisibility(View.GONE);
                    customHolder.imageView.setImageResource(resource);
                } else {
                    customHolder.imFolder.setVisibility(View.GONE);
                    customHolder.imageView.setImageResource(defaultImg);
                }
            }
        }
        // Plain files show their filename. Other types prefer the title. Untitled ISO tracks show
        // a 1-based, two-digit track label: track 0 shows "Track 01", and track 9 shows "Track
        // 10".
        if (mSong.fileType == SongInfo.FILE_TYPE_NORMAL) {
            customHolder.nameTextView.setText(mSong.filename);
        } else {
            if (!TextUtils.isEmpty(mSong.title)) {
                Log.i(TAG, "mSong set title ");
                customHolder.nameTextView.setText(mSong.title);
            } else {
                Log.i(TAG, "mSong fileType = " + mSong.fileType);
                if (mSong.fileType == SongInfo.FILE_TYPE_ISO) {
                    Log.i(TAG, "mSong set track ");
                    int tmpTrack = mSong.track + 1;
                    if (tmpTrack < 10) {
                        customHolder.nameTextView.setText("Track 0" + tmpTrack);
                    } else {
                        customHolder.nameTextView.setText("Track " + tmpTrack);
                    }
                } else {
                    Log.i(TAG, "mSong set filename ");
                    customHolder.nameTextView.setText(mSong.filename);
                }
            }
        }

        // 是音乐文件才有的功能
        if (mSong.fileType != SongInfo.FILE_TYPE_DIRECTORY && mSong.fileType != SongInfo.FILE_TYPE_BAIDU_DIRECTORY && mSong.fileType != SongInfo.FILE_TYPE_SAMBA) {
            customHolder.rlMyFavourite.setVisibility(View.VISIBLE);
            customHolder.ivMyFavourite.setVisibility(View.VISIBLE);
            // Baidu Samba Local have Favourite
            if (mSong.diskUuid.equals(MusicConstant.BAIDUMUSIC) || mSong.diskUuid.equals(MusicConstant.SAMBAMUSIC) || mSong.diskUuid.equals(MusicConstant.LOCALMUSIC)) {
                if (SlidingApplication.getInstance().mToolsUtil.isFavorite(mSong)) {
                    customHolder.ivMyFavourite.setImageResource(R.mipmap.icon_my_favourite);
                } else {
                    customHolder.ivMyFavourite.setImageResource(R.mipmap.icon_my_unfavourite);
                }
            } else {
                if (mSong.isFavorite) {
                    customHolder.ivMyFavourite.setImageResource(R.mipmap.icon_my_favourite);
                } else {
                    customHolder.ivMyFavourite.setImageResource(R.mipmap.icon_my_unfavourite);
                }
            }

        } else {
            customHolder.rlMyFavourite.setVisibility(View.GONE);
            customHolder.ivMyFavourite.setVisibility(View.GONE);
        }
        if (mSong.diskUuid == MusicConstant.LOCALMUSIC || mSong.diskUuid == MusicConstant.BAIDUMUSIC || mSong.diskUuid == MusicConstant.SAMBAMUSIC) {
            if (mSong.fileType == SongInfo.FILE_TYPE_DIRECTORY || mSong.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {
                customHolder.cbChoice.setVisibility(View.GONE);
            }
        }

        // Unboxes the stored Boolean. A position missing from map (for example, data changed
        // without setData) throws NullPointerException.
        customHolder.cbChoice.setChecked(map.get(position));

        // Highlights the playing song, or the folder containing it, and records the row in
        // curSeleIndex so that select() can clear it later.
        if (isCurrPosition(mSong)) {
            curSeleIndex = position;
            customHolder.nameTextView.setTextColor(context.getResources().getColor(R.color.highlight_color));
        } else {
            customHolder.nameTextView.setTextColor(context.getResources().getColor(R.color.device_text_color));
        }
        // Folder-like rows get only the "more" action. File rows get both "more" and "favourite".
        if (mSong.fileType == SongInfo.FILE_TYPE_DIRECTORY || mSong.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY || mSong.fileType == SongInfo.FILE_TYPE_SAMBA) {
            Log.i(TAG, "\"XXXX rlMyFavourite GONE");
            customHolder.rlMyFavourite.setVisibility(View.GONE);
            customHolder.ivMyFavourite.setVisibility(View.GONE);
            customHolder.rlMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.moreClick(v, position);
                }
            });
        } else {
            Log.i(TAG, "\"XXXX rlMyFavourite VISIBLE");
            customHolder.rlMyFavourite.setVisibility(View.VISIBLE);
            customHolder.ivMyFavourite.setVisibility(View.VISIBLE);
            customHolder.imFolder.setVisibility(View.GONE);
            // .txt and .pdf files replace any cover with a type icon. The Glide load of the same
            // icon replaces whatever Glide request was pending on the view, so a late cover load
            // cannot overwrite the icon.
            if (mSong.path.toLowerCase().endsWith(".txt")) {
                customHolder.imageView.setImageResource(R.mipmap.txt_icon);
                Glide.with(context).load(R.mipmap.txt_icon).into(customHolder.imageView);
            } else if (mSong.path.toLowerCase().endsWith(".pdf")) {
                customHolder.imageView.setImageResource(R.mipmap.pdf_icon);
                Glide.with(context).load(R.mipmap.pdf_icon).into(customHolder.imageView);
            }
            customHolder.rlMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.moreClick(v, position);
                }
            });
            customHolder.rlMyFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "Favourite.setOnClickListener ----mSong.fileType = " + mSong.fileType);
                    callback.favoriteClick(v, position);
                }
            });
        }
        // For playable types, edit mode shows the checkbox and hides "more" and "favourite";
        // normal mode does the reverse. All other types never show a checkbox.
        if (mSong.fileType == SongInfo.FILE_TYPE_NORMAL || mSong.fileType == SongInfo.FILE_TYPE_CUE || mSong.fileType == SongInfo.FILE_TYPE_ISO ||
                mSong.fileType == SongInfo.FILE_TYPE_BAIDU_FILE ||
                mSong.fileType == SongInfo.FILE_TYPE_BAIDU_CUE ||
                mSong.fileType == SongInfo.FILE_TYPE_BAIDU_ISO) {
            if (visible) {
                Log.i(TAG, "Hide rlmore and rlMyfavourite");
                customHolder.cbChoice.setVisibility(View.VISIBLE);
                customHolder.rlMore.setVisibility(View.GONE);
                customHolder.rlMyFavourite.setVisibility(View.GONE);
            } else {
                Log.i(TAG, "show rlmore and rlMyfavourite");
                customHolder.cbChoice.setVisibility(View.GONE);
                customHolder.rlMore.setVisibility(View.VISIBLE);
                customHolder.rlMyFavourite.setVisibility(View.VISIBLE);
            }
        } else {
            customHolder.cbChoice.setVisibility(View.GONE);
        }

        // Final "more" visibility. Non-folder rows show it. Folder-like rows compare diskUuid by
        // reference with the MusicConstant values: the BAIDUMUSIC constant hides it completely,
        // SAMBAMUSIC and LOCALMUSIC hide it but keep its space, and any other source shows it.
        if (mSong.fileType != SongInfo.FILE_TYPE_DIRECTORY && mSong.fileType != SongInfo.FILE_TYPE_BAIDU_DIRECTORY && mSong.fileType != SongInfo.FILE_TYPE_SAMBA) {
            customHolder.rlMore.setVisibility(View.VISIBLE);
        } else {
            if (mSong.diskUuid == MusicConstant.BAIDUMUSIC || mSong.diskUuid == MusicConstant.SAMBAMUSIC || mSong.diskUuid == MusicConstant.LOCALMUSIC) {
                if (mSong.diskUuid == MusicConstant.BAIDUMUSIC) {
                    customHolder.rlMore.setVisibility(View.GONE);
                } else {
                    customHolder.rlMore.setVisibility(View.INVISIBLE);
                }
            } else {
                customHolder.rlMore.setVisibility(View.VISIBLE);
            }
        }
        customHolder.rlMore.setTag(position);
        // In edit mode the tap flips this row's entry, rebuilds editSongs through
        // getCheckedNumber, redraws the row and reports the new count. mOnCheckBoxClickListener
        // must be set before edit mode is used. Directory rows cannot be selected and show a toast
        // instead. Outside edit mode the tap is forwarded as an item click.
        customHolder.rlSongItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (visible) {
                    // 设为diskroot 不能被编辑
                    if (mSong.fileType != SongInfo.FILE_TYPE_DIRECTORY && mSong.fileType != SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {
                        map.put(position, !map.get(position));
                        int checkNum = getCheckedNumber();
                        notifyItemChanged(position);
                        mOnCheckBoxClickListener.onClick(v, checkNum);
                    } else {
                        Toast.makeText(context, context.getString(R.string.can_not_edit), Toast.LENGTH_SHORT).show();
                    }


                } else {
                    if (onItemClickListener != null) {
                        onItemClickListener.onRecyclerItemClick(position);
                    }
                }
            }
        });
        // Long press applies only outside edit mode, and only to non-folder rows. Returning true
        // consumes the gesture; false lets it pass on.
        customHolder.rlSongItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!visible) {
                    if (onItemClickListener != null) {
                        if (mSong.fileType != SongInfo.FILE_TYPE_DIRECTORY
                                && mSong.fileType != SongInfo.FILE_TYPE_BAIDU_DIRECTORY && mSong.fileType != SongInfo.FILE_TYPE_SAMBA) {
                            onItemLongClickListener.onRecyclerItemLongClick(position);
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        // 加载artist 和 format 数据
        if (spanCount == 1)
            setFormatView(mSong, customHolder.artistTextView, customHolder.tvFormat);
    }

    /**
     * Moves the highlight by rebinding the old and new rows. For example, with curSeleIndex 3,
     * select(7, …) rebinds rows 3 and 7. Each rebind recomputes the highlight from the playing
     * song via isCurrPosition, so the colour follows the player, not the given position.
     */
    public void select(int position, int lastPosition) {
        this.lastSeleIndex = curSeleIndex;
        this.curSeleIndex = position;
        if (lastSeleIndex != -1) {
            notifyItemChanged(lastSeleIndex);
        }
        if (curSeleIndex != -1) {
            notifyItemChanged(curSeleIndex);
        }
    }

    // 判断是否是当前播放的歌曲
    private boolean isCurrPosition(SongInfo song) {
        SongInfo mSong = application.playSongInfo.getCurSong();

        if (mSong == null)
            return false;
        if ((song.fileType != SongInfo.FILE_TYPE_DIRECTORY && song.fileType != SongInfo.FILE_TYPE_BAIDU_DIRECTORY && song.fileType != SongInfo.FILE_TYPE_SAMBA)) {

            if (song.diskUuid.equals(MusicConstant.BAIDUMUSIC)) {
                Log.d(TAG, "isCurr xxxxxsong  path == " + song.path);
                Log.d(TAG, "isCurr xxxxxmSong path == " + mSong.path);
                if ((mSong.filename).equals(song.filename)
                        && (mSong.track == song.track)
                        && (mSong.curUrl).equals(song.curUrl)) {
                    return true;
                } else {
                    Log.d(TAG, "no equals");
                }
            } else {
                if ((song.path).equals(mSong.path)
                        && (song.filename).equals(mSong.filename)
                        && (song.track == mSong.track)) {
                    Log.d(TAG, "HIGH light filename =  " + song.filename);
                    Log.d(TAG, "HIGH light track =  " + song.track);
                    Log.d(TAG, "current song filename =  " + song.filename);
                    Log.d(TAG, "current song track =  " + song.track);
                    return true;
                }
            }
        } else {
            if (song.diskUuid.equals(MusicConstant.BAIDUMUSIC)) {
                Log.i(TAG, "isCurr song  cuepath == " + song.curUrl);
                Log.i(TAG, "isCurr mSong cuepath == " + mSong.curUrl);

                if (mSong.curUrl.startsWith(song.curUrl + "/")) {
                    return true;
                } else {
                    Log.d(TAG, "no starwith");
                }
            } else {
                // SMB folder paths already end with the folder name; other folders add "/" and the
                // filename. Local folders use a plain prefix test after httpSvrIp is removed. Any
                // other source requires the remainder after the prefix to be empty or to begin
                // with "/". For dirPath "/a/b", "/a/b/x" matches, "/a/b" matches, and "/a/bc/x"
                // does not (remainder "c/x").
                String curSongPath = mSong.path;
                String dirPath;
                // Samba path 带了 filename
                if (song.diskUuid == MusicConstant.SAMBAMUSIC) {
                    dirPath = song.path;
                } else {
                    dirPath = song.path + "/" + song.filename;
                }
                Log.i(TAG, "Current song path = " + curSongPath);
                Log.i(TAG, "Dir path = " + dirPath);
                if (song.diskUuid == MusicConstant.LOCALMUSIC) {
                    curSongPath = curSongPath.replace(MainActivity.httpSvrIp, "");
                    Log.i(TAG, "LOCALMUSIC path = " + curSongPath);
                    return curSongPath.startsWith(dirPath);
                } else {
                    if (curSongPath.startsWith(dirPath)) {
                        String endStr = curSongPath.substring(dirPath.length());
                        Log.i(TAG, "endStr = " + endStr);
                        if (!TextUtils.isEmpty(endStr)) {
                            if (endStr.startsWith("/")) {
                                return true;
                            } else {
                                return false;
                            }
                        } else {
                            return true;
                        }
                    }
                }

            }
        }

        return false;
    }

    // 设置歌曲音频数据格式
    private void setFormatView(SongInfo songInfo, TextView tvArtist, TextView tvFormat) {
        if (spanCount != 1)
            return;
        if (songInfo.path.startsWith("smb://")) {
            if (songInfo.fileType == SongInfo.FILE_TYPE_DIRECTORY || songInfo.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY || songInfo.fileType == SongInfo.FILE_TYPE_CUE) {
                tvArtist.setVisibility(View.GONE);
                tvFormat.setVisibility(View.GONE);
                return;
            }
        } else {
            if (songInfo.fileType == SongInfo.FILE_TYPE_DIRECTORY || songInfo.fileType == SongInfo.FILE_TYPE_BAIDU_DIRECTORY) {
                tvArtist.setText(songInfo.path);
                tvFormat.setVisibility(View.GONE);
                return;
            } else if (songInfo.fileType == SongInfo.FILE_TYPE_CUE) {
                tvArtist.setVisibility(View.GONE);
                tvFormat.setVisibility(View.GONE);
                return;
            }
        }

        // 设置艺术家名字
        tvArtist.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(songInfo.artist)) {
            tvArtist.setText("unknown");
        } else {
            tvArtist.setText(songInfo.artist);
        }
        tvFormat.setVisibility(View.VISIBLE);
        // Only two format badges exist: "MQA" for the exact format string "mqa", and "DSD" when
        // MusicUtil2.isDsd accepts the format and bit depth. Every other format leaves the label
        // blank.
        if (TextUtils.isEmpty(songInfo.format)) {
            tvFormat.setText("");
            return;
        } else if (songInfo.format.equals("mqa")) {
            tvFormat.setText("MQA");
        } else if (MusicUtil2.isDsd(songInfo.format, songInfo.bitDepth)) {
            tvFormat.setText("DSD");
        } else {
            tvFormat.setText("");
        }
    }

    @Override
    public void onViewRecycled(BaseRecyclerViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Loads the image as a Bitmap, optionally draws the folder icon over it with
     * BitmapUtils.applyOverlay, then encodes the result to PNG bytes (lossless, so the quality
     * value has no effect) and hands those bytes to Glide for the view. The try/catch only covers
     * starting the request; onResourceReady runs later, outside it.
     */
    public void display(final Context context, final String imagpath, final ImageView view, final boolean doApplyOverlay) {

        try {
            Glide.with(context)
                    .asBitmap()
                    .load(imagpath)  //here input the picture path,eg: /mysdcard/download/1.jpg
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                            Bitmap bitmap;
                            if (doApplyOverlay) {
                                bitmap = BitmapUtils.applyOverlay(context, resource, R.mipmap.res_directory);
                            } else {
                                bitmap = resource;
                            }
                            Log.i(TAG, "set image bitmep");
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            byte[] butemap = stream.toByteArray();

                            Glide.with(context).load(butemap).into(view);
                        }
                    });
        } catch (Exception e) {

        }
    }

    public void setOnCheckBoxClickListener(OnCheckBoxClickListener onCheckBoxClickListener) {
        this.mOnCheckBoxClickListener = onCheckBoxClickListener;
    }


    /**
     * Implemented by the screen that owns the list. Both calls carry the row's position as
     * captured at bind time.
     */
    public interface Callback {
        void favoriteClick(View v, int position);

        void moreClick(View v, int position);
    }

    /**
     * findView picks view ids by spanCount. List holders get artist and format views; grid holders
     * leave artistTextView and tvFormat null and add a press animation.
     */
    class CustomHolder extends BaseRecyclerViewHolder {
        ImageView imageView;
        TextView nameTextView;
        TextView artistTextView;
        CheckBox cbChoice;
        RelativeLayout rlMore;
        RelativeLayout rlMyFavourite;
        ImageView ivMyFavourite;
        RelativeLayout rlSongItem;
        TextView tvFormat;
        ImageView imFolder;

        public CustomHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void findView(View view) {
            if (spanCount == 1) {
                imFolder = itemView.findViewById(R.id.iv_folder);
                imageView = itemView.findViewById(R.id.iv_songs1);
                nameTextView = itemView.findViewById(R.id.tv_songs1);
                artistTextView = itemView.findViewById(R.id.tv_artist);
                tvFormat = itemView.findViewById(R.id.tv_format);
                cbChoice = itemView.findViewById(R.id.cb_choice1);
                rlMore = itemView.findViewById(R.id.rl_more1);
                rlMyFavourite = itemView.findViewById(R.id.rl_my_favourite);
                ivMyFavourite = itemView.findViewById(R.id.iv_favourite);
                rlSongItem = itemView.findViewById(R.id.rl_song_item1);
            } else {
                imFolder = itemView.findViewById(R.id.iv_folder);
                imageView = itemView.findViewById(R.id.iv_songs);
                nameTextView = itemView.findViewById(R.id.tv_songs);
                cbChoice = itemView.findViewById(R.id.cb_choice);
                rlMore = itemView.findViewById(R.id.rl_more);
                rlMyFavourite = itemView.findViewById(R.id.rl_my_favourite);
                ivMyFavourite = itemView.findViewById(R.id.iv_favourite);
                rlSongItem = itemView.findViewById(R.id.rl_song_item);
                // Grid cells shrink to 80% while pressed and return to full size on release or
                // cancel. Returning false lets the click and long-click listeners still receive
                // the touch sequence.
                rlSongItem.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) { //按下
                            rlSongItem.setScaleX(0.8f);
                            rlSongItem.setScaleY(0.8f);
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {//抬起
                            rlSongItem.setScaleX(1f);
                            rlSongItem.setScaleY(1f);
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Reads artwork embedded in an audio file off the UI thread and caches it under the file path.
     * The view is held weakly so that a pending task does not keep a destroyed row alive.
     */
    class GetEmbeddedAblumTask extends AsyncTask<String, Void, Bitmap> {
        private WeakReference<ImageView> imageViewWeakReference;
        String path;

        public GetEmbeddedAblumTask(ImageView imageView) {
            if (imageView == null) {
                Log.d(TAG, "tHIS IMAGE VIEW IS NULL!");
            }
            imageViewWeakReference = new WeakReference<>(imageView);
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            // path is only set once the task starts running. A task still queued behind others has
            // a null path, so cancelEmbeddedTask cancels and replaces it even when the same file
            // is requested again.
            path = strings[0];
            // The cache is checked again because an earlier task for the same file may have filled
            // it while this one was queued.
            Bitmap bitmap = getBitmapDrawableFromMemoryCache(path);
            if (bitmap != null) {
                return bitmap;
            }
            bitmap = MusicUtil.getArtwork(path);
            if (bitmap != null) {
                Log.d(TAG, "hAVE SIINLGE IMAGE");
                addBitmapDrawableToMemoryCache(path, bitmap);
            } else {
                Log.d(TAG, "SIINLGE IMAGE is null");
            }
            return bitmap;
        }

        /**
         * Returns the view only if its current drawable still points to this task. If the row was
         * rebound to another item, the lookup fails and the result is dropped instead of showing
         * the wrong cover.
         */
        private ImageView getAttachedImageView() {
            ImageView imageView = imageViewWeakReference.get();
            if (imageView != null) {
                Log.d(TAG, "getAttachedImageView ---->imageView is not null!");
                GetEmbeddedAblumTask downLoadTask = getEmbeddedAblumTask(imageView);
                if (this == downLoadTask) {
                    Log.d(TAG, "getAttachedImageView ---->task is same this!");
                    return imageView;
                }
            }
            Log.d(TAG, "getAttachedImageView ---->task is diffirentt!");
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            Log.d(TAG, "onPostExecute ---->");
            ImageView imageView = getAttachedImageView();
            if (imageView == null) {
                Log.d(TAG, "onPostExecute ---->imageView is null!");
                return;
            }
            // A null result leaves the placeholder in place. A non-null bitmap replaces the
            // AsyncEmbeddedDrawable, which ends the link between the view and this task.
            if (bitmap != null) {
                Log.d(TAG, "onPostExecute ---->imageView setImageBitmap!");
                imageView.setImageBitmap(bitmap);
            }
        }

    }

    /**
     * Fetches an SMB cover by treating the cover name as an SMB URL, decodes it at reduced size
     * and stores it in the memory cache. It shares the weak-view and drawable-link scheme of the
     * embedded-artwork task.
     */
    class DownLoadTask extends AsyncTask<String, Void, Bitmap> {
        String path;
        private WeakReference<ImageView> imageViewWeakReference;

        public DownLoadTask(ImageView imageView) {
            imageViewWeakReference = new WeakReference<>(imageView);
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            path = strings[0];
            Bitmap bitmap = getBitmapDrawableFromMemoryCache(path);
            if (bitmap != null) {
                Log.i(TAG, "Smb downlad task --->get cache img!");
                return bitmap;
            }
            try {
                SmbFile smbFile = new SmbFile(path);
                // Missing entries and directories produce null, which leaves the placeholder
                // shown.
                if (!smbFile.isFile() || (!smbFile.exists()))
                    return null;

                Log.i(TAG, "Smb downlad task start!");
                SmbFileInputStream inputStream = new SmbFileInputStream(smbFile);
                //   转换为字节流
                BufferedInputStream in = new BufferedInputStream(inputStream);
                try {
                    //  利用BitmapFactory.decodeStream 方法 创建图片
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 2 halves each dimension: a 1000×1000 image decodes to
                    // 500×500, a quarter of the memory.
                    options.inSampleSize = 2;
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                addBitmapDrawableToMemoryCache(path, bitmap);
                Log.i(TAG, "Smb downlad task end!");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (SmbException e) {
                e.printStackTrace();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }

            return bitmap;
        }

        private ImageView getAttachedImageView() {
            ImageView imageView = imageViewWeakReference.get();
            if (imageView != null) {
                DownLoadTask downLoadTask = getDownLoadTask(imageView);
                if (this == downLoadTask) {
                    return imageView;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            ImageView imageView = getAttachedImageView();
            if (imageView == null) {
                return;
            }
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Placeholder image that also records which DownLoadTask owns the view. Because it is the
     * view's drawable, getDownLoadTask can find the task from the view alone. The reference is
     * weak, so the drawable does not keep a finished task alive.
     */
    class AsyncDrawable extends BitmapDrawable {
        private WeakReference<DownLoadTask> downLoadTaskWeakReference;

        public AsyncDrawable(Resources resources, Bitmap bitmap, DownLoadTask downLoadTask) {
            super(resources, bitmap);
            downLoadTaskWeakReference = new WeakReference<DownLoadTask>(downLoadTask);
        }

        private DownLoadTask getDownLoadTaskFromAsyncDrawable() {
            return downLoadTaskWeakReference.get();
        }
    }

    /**
     * Same role as AsyncDrawable, but for embedded-artwork tasks. The two types are kept apart so
     * that each lookup only sees its own kind of task.
     */
    class AsyncEmbeddedDrawable extends BitmapDrawable {
        private WeakReference<GetEmbeddedAblumTask> downLoadTaskWeakReference;

        public AsyncEmbeddedDrawable(Resources resources, Bitmap bitmap, GetEmbeddedAblumTask downLoadTask) {
            super(resources, bitmap);
            downLoadTaskWeakReference = new WeakReference<>(downLoadTask);
        }

        private GetEmbeddedAblumTask getDownLoadTaskFromAsynEmbeddedDrawable() {
            return downLoadTaskWeakReference.get();
        }
    }

    // check Down load istask running then start this down load task.
    private boolean cancelPotentialTask(String path, ImageView imageView) {
        DownLoadTask downLoadTask = getDownLoadTask(imageView);
        if (downLoadTask != null) {
            String bitmapPath = downLoadTask.path;
            if (bitmapPath == null || !bitmapPath.equals(path)) {
                downLoadTask.cancel(true);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Shared across the app through the application object. An empty or null key always misses.
     */
    private Bitmap getBitmapDrawableFromMemoryCache(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return application.mMemoryCache.get(path);
    }

    // When the data is not repeated, add to the cache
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

    // find this imageView have Binding DownLoadTask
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
     * Same decision as cancelPotentialTask, applied to embedded-artwork tasks found through
     * AsyncEmbeddedDrawable.
     */
    private boolean cancelEmbeddedTask(String path, ImageView imageView) {
        GetEmbeddedAblumTask downLoadTask = getEmbeddedAblumTask(imageView);
        if (downLoadTask != null) {
            String bitmapPath = downLoadTask.path;
            if (bitmapPath == null || !bitmapPath.equals(path)) {
                downLoadTask.cancel(true);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Finds the embedded-artwork task linked to the view through its current drawable. It returns
     * null for a null view or for any other drawable type.
     */
    private GetEmbeddedAblumTask getEmbeddedAblumTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncEmbeddedDrawable) {
                Log.d(TAG, "getEmbeddedAblumTask ---->AsyncDrawable same class!");
                AsyncEmbeddedDrawable asyncEmbeddedDrawable = (AsyncEmbeddedDrawable) drawable;
                return asyncEmbeddedDrawable.getDownLoadTaskFromAsynEmbeddedDrawable();
            } else
                Log.d(TAG, "getEmbeddedAblumTask ---->AsyncDrawable is not class!");
        }
        Log.d(TAG, "getEmbeddedAblumTask ---->Imageview is null!");
        return null;
    }
}
