/*
 * Shows a song list in a RecyclerView: one row per SongInfo, then a single footer row that shows
 * either a load-more spinner or an end marker. Binding a row picks the title, artist, serial
 * number, highlight, favourite icon and a cover source. Http URLs and already-downloaded files go
 * to Glide. Missing covers are requested through MsgProtocol.getAlbumCover, whose onGetPicture
 * callback posts messages to the handler, and the handler applies a result only if the ImageView's
 * tag still names that file. Samba covers and embedded artwork are loaded by AsyncTasks that find
 * their target view through a placeholder drawable holding a weak reference to the task. Decoded
 * bitmaps are shared through the application's memory cache, keyed by path.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.MainActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.sidemenu2.models.UpdateObject;
import com.jf.utile.MusicUtil;
import com.sollenex.msgmodule.ImageManage;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;
import com.taishi.library.Indicator;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.List;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

public class RvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static String TAG = "RvAdapter";

    /**
     * View-type codes. getItemViewType returns ITEM_FOOTER only for the position just past the
     * last song, and ITEM_DATA for every other position.
     */
    private static final int ITEM_FOOTER = 1;
    private static final int ITEM_DATA = 2;
    private Callback callback;

    /**
     * Position of the highlighted row. -1 matches no adapter position, so no row is highlighted
     * until setSelect is called.
     */
    private int selectPosition = -1;
    /**
     * Set by setSelect. onBindViewHolder reads the play state from the application's playSongInfo,
     * not from this field.
     */
    private String state = "stop";
    private Context mContext;
    private OnRecyclerItemClickListener onItemClickListener;
    /**
     * Holds the caller's list reference as passed, so later changes to that list only show after a
     * notify call such as setSelect or setLoadMore.
     */
    private List<SongInfo> mList;
    private SlidingApplication application ;

    /**
     * Controls the footer: true shows the progress bar and the load-more text, false hides the bar
     * and shows "---end---".
     */
    private boolean isLoadMore=true;


    /**
     * Decodes the default album bitmap once and builds Glide options with the default image as
     * both placeholder and error image, keeping disk caching on for all data.
     */
    public RvAdapter(Context context,List<SongInfo> list,Callback callback) {
        this.mContext = context;
        this.callback = callback;
        mList = list;
        application = SlidingApplication.getInstance();
        // Shared placeholder bitmap that both async drawable types show while their task runs.
        mBitmap = BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.large_album_default );
        options = new RequestOptions()
                .skipMemoryCache(false).dontAnimate()
                .error(R.mipmap.large_album_default)//配置错误图片
                .placeholder(R.mipmap.large_album_default)//配置占位图片
                .diskCacheStrategy(DiskCacheStrategy.ALL);

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder=null;
        switch (viewType){
            case ITEM_DATA:
                view=LayoutInflater.from(mContext).inflate(R.layout.play_list_item,null);
                holder= new RvViewHolder(view);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                break;

            case ITEM_FOOTER:
                view = LayoutInflater.from(mContext).inflate(R.layout.load_more, null, false);
                holder= new FooterViewHolder(view);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof RvViewHolder){
        RvViewHolder myViewHolder = (RvViewHolder) holder;
            // A null entry leaves the recycled row showing whatever the previous binding set.
            SongInfo mSong=mList.get(position);
            if(mSong == null){
                return;
            }

            // Title choice: a non-empty title wins; otherwise normal files show their filename,
            // ISO tracks show a "Track NN" label, and anything else shows the filename.
            if(!TextUtils.isEmpty(mSong.title) ){
                myViewHolder.nameTextView.setText(mSong.title);
            }else{
                if(mSong.fileType == SongInfo.FILE_TYPE_NORMAL){
                    myViewHolder.nameTextView.setText(mSong.filename);
                }else if(!TextUtils.isEmpty(mSong.title)){
                    Log.i(TAG, "mSong set title ");
                    myViewHolder.nameTextView.setText(mSong.title);
                }else{

                    Log.i(TAG, "mSong fileType = " + mSong.fileType);
                    if(mSong.fileType == SongInfo.FILE_TYPE_ISO){
                        Log.i(TAG, "mSong set track ");
                        // track is zero-based and padded to two digits: track 0 gives "Track 01",
                        // and track 9 gives trackNo 10, so "Track 10".
                        int trackNo = mSong.track + 1;
                        myViewHolder.nameTextView.setText(trackNo < 10 ? "Track 0" + trackNo : "Track " + trackNo);
                    }else {//显示文件名
                        Log.i(TAG, "mSong set filename ");
                        myViewHolder.nameTextView.setText(mSong.filename);
                    }
                }
            }


            if(TextUtils.isEmpty(mSong.artist)){
                myViewHolder.artistTextView.setText("unknown");
            }else{
                myViewHolder.artistTextView.setText(mSong.artist);
            }
            // Serial numbers are one-based: position 0 shows "1".
            myViewHolder.tvSerialNumber.setText(""+(position+1));

            Log.i(TAG, "---==== song info ====---");
            Log.i(TAG, "onGetPlaylist[ title = ]:" + mSong.title);
            Log.i(TAG, "onGetPlaylist[ filename = ]:" + mSong.filename);
            Log.i(TAG, "onGetPlaylist[ path = ]:" + mSong.path);
            Log.i(TAG, "onGetPlaylist[ coverSelect = ]:" + mSong.coverSelect);
            Log.i(TAG, "onGetPlaylist[ uuid = ]:" + mSong.diskUuid);
            Log.i(TAG, "onGetPlaylist[ fileType = ]:" + mSong.fileType);
            Log.i(TAG, "onGetPlaylist[ format = ]:" + mSong.format);
            Log.i(TAG, "onGetPlaylist[ isDetailed = ]:" + mSong.isDetailed);
            Log.i(TAG, "---==== end ====---");
            // Clearing the tag before choosing a cover makes isCurrentCover reject a late callback
            // meant for the song this recycled view showed before. For example, if the tag was
            // "a.jpg" and this row needs no fetch, a later a.jpg result finds a null tag and is
            // dropped.
            myViewHolder.songImg.setTag(R.id.iv_song_img, null);

            // Detailed songs choose the cover through coverSelect. Example: with two covers and
            // coverSelect 2, size 2 is less than 3, so the default image is used.
            if(mSong.isDetailed){
                if(mSong.coverSelect < 0 || mSong.albumCover.size() < mSong.coverSelect + 1){
                    Log.i(TAG, "use default imeg 2");
                    myViewHolder.songImg.setImageResource(R.mipmap.large_album_default);
                }else{
                    String albumName =  mSong.albumCover.get(mSong.coverSelect);
                    if(!TextUtils.isEmpty(albumName)){//有封面
                        Log.i(TAG, "song album name  = " + albumName);
                        // Local, Baidu and Airable songs: an http cover loads directly, a string
                        // containing "/" is fetched as a device path, and a bare name is looked up
                        // on disk before being fetched.
                        if(mSong.diskUuid.equals(MusicConstant.LOCALMUSIC) || mSong.diskUuid.equals(MusicConstant.BAIDUMUSIC) || mSong.diskUuid.equals(MusicConstant.AIRABLE)){
                            if(albumName.startsWith("http")){
                                Log.i(TAG, "This is http path!");
                                Glide.with(SlidingApplication.getInstance()).load(albumName).apply(application.options).into(myViewHolder.songImg);
                            }else{
                                if(albumName.contains("/")){
                                    Log.i(TAG, "This is device local image path!");
                                    // The ImageView is passed as the tag so onGetPicture can
                                    // load the fetched cover into it.
                                    myViewHolder.songImg.setTag(R.id.iv_song_img, albumName);
                                    // The ImageView travels as the callback's object argument. The
                                    // tag holds albumName, which the handler compares with the
                                    // filename that comes back.
                                    MsgProtocol.getInstance().getAlbumCover("", albumName, onGetPicture, myViewHolder.songImg);
                                }else{//文本文件，不是路径，直接是文件名
                                    Log.i(TAG, "This is  image name path!");
                                    // A non-empty local path means the cover is already on the
                                    // device, so Glide loads it without a protocol request.
                                    String imagePath = MsgProtocol.getInstance().getLocalPath(mSong.diskUuid, albumName);
                                    if(!TextUtils.isEmpty(imagePath)){//说明图片已经下载过了
                                        Glide.with(SlidingApplication.getInstance()).load(imagePath).apply(application.options).into(myViewHolder.songImg);
                                    }else{
                                        Log.i(TAG, "use getAlbumCover imeg 1");
                                        myViewHolder.songImg.setTag(R.id.iv_song_img, albumName);
                                        MsgProtocol.getInstance().getAlbumCover(mSong.diskUuid, albumName, onGetPicture, myViewHolder.songImg);

                                    }

                                }
                            }

                        }else if(mSong.diskUuid.equals(MusicConstant.SAMBAMUSIC)){
                            Log.i(TAG, "samba song album name  = " + albumName);
                            // Samba covers are looked up in a local folder under a name built from
                            // ALBUMART_FLODER_PATH, encryptPassword(albumName) and SAVEIMGFILEEXT.
                            // If that file exists Glide loads it; otherwise albumName itself is
                            // read from the SMB share.
                            String imagPath = application.mToolsUtil.ALBUMART_FLODER_PATH + application.mToolsUtil.encryptPassword(albumName) + application.mToolsUtil.SAVEIMGFILEEXT;
                            Log.d(TAG, "imagPath = " + imagPath);
                            File imgFile = new  File(imagPath);
                            if(!imgFile.exists()){
                                Log.d(TAG, "START DOWNLOAD samba image!");
                                // Returns false when this view already has a download running for
                                // the same albumName, so no second task is started. Any task for a
                                // different path is cancelled first.
                                if (cancelPotentialTask(albumName, myViewHolder.songImg)) {
                                    final DownLoadTask downLoadTask = new DownLoadTask(myViewHolder.songImg);
                                    // The placeholder drawable must be set before execute so that
                                    // the task's getAttachedImageView finds itself still bound
                                    // when it finishes.
                                    final AsyncDrawable asyncDrawable = new AsyncDrawable(mContext.getResources(), mBitmap, downLoadTask);
                                    myViewHolder.songImg.setImageDrawable(asyncDrawable);
                                    downLoadTask.execute(albumName);
                                }
                            }else{
                                Log.d(TAG, "IMG FILE ALREADY EXISTS!");
                                Glide.with(application).load(imagPath).apply(application.options).into(myViewHolder.songImg);

                            }
                        }else{
                            // Any other disk: use the downloaded cover if getLocalPath finds one,
                            // or else request it. The tag is set so the callback's result can be
                            // matched to this view.
                            String imagePath = MsgProtocol.getInstance().getLocalPath(mSong.diskUuid, albumName);
                            if(!TextUtils.isEmpty(imagePath)){//说明图片已经下载过了
                                Glide.with(SlidingApplication.getInstance()).load(imagePath).apply(application.options).into(myViewHolder.songImg);
                            }else{
                                Log.i(TAG, "use getAlbumCover imeg 2");
                                myViewHolder.songImg.setTag(R.id.iv_song_img, albumName);
                                MsgProtocol.getInstance().getAlbumCover(mSong.diskUuid, albumName, onGetPicture, myViewHolder.songImg);
                            }

                        }


                    }else{
                        Log.i(TAG, "use default imeg 1");
                        myViewHolder.songImg.setImageResource(R.mipmap.large_album_default);

                    }

                }
            }else{
                Log.i(TAG, "SONG INFO NO LOGAED! LOAD DEAULT ALBUM!");
                // Songs without details get a folder icon for directories and samba entries, and
                // the default album image otherwise. Local, Baidu and Airable songs may then
                // replace it below.
                if(mSong.fileType == SongInfo.FILE_TYPE_DIRECTORY || mSong.fileType == SongInfo.FILE_TYPE_SAMBA){
                    myViewHolder.songImg.setImageResource(R.mipmap.res_directory);
                }else{
                    myViewHolder.songImg.setImageResource(R.mipmap.large_album_default);
                }
                if(mSong.diskUuid.equals(MusicConstant.LOCALMUSIC) || mSong.diskUuid.equals(MusicConstant.BAIDUMUSIC) || mSong.diskUuid.equals(MusicConstant.AIRABLE)){
                    // coverSelect is used as an index only when it lies inside the list.
                    if(mSong.coverSelect >=0 && mSong.coverSelect < mSong.albumCover.size()){
                        String realpath = mSong.albumCover.get(mSong.coverSelect);
                        Log.i(TAG, "local music path = " + realpath);
                        if(TextUtils.isEmpty(realpath)){
                            myViewHolder.songImg.setImageResource(R.mipmap.large_album_default);
                        }else{
                            if(realpath.startsWith("http")){//网络服务得到的歌曲封面需要去动态下载
                                // This branch uses the adapter's own options; the other Glide
                                // calls use application.options.
                                Glide.with(application).load(mSong.albumCover.get(mSong.coverSelect)).apply(options).into(myViewHolder.songImg);
                            }else{//本地音乐封面要通过协议方法解析
                                Log.i(TAG, "local music uuid = " + mSong.diskUuid);
                                Log.i(TAG, "local music image name = " + mSong.albumCover.get(mSong.coverSelect));
                                // A non-http cover is only resolved to a path already on the
                                // device; no fetch is made here, so an empty result keeps the
                                // default image.
                                realpath = MsgProtocol.getInstance().getLocalPath(mSong.diskUuid, mSong.albumCover.get(mSong.coverSelect));
                                Log.i(TAG, "local music realpath = " + realpath);
                                if(TextUtils.isEmpty(realpath)){
                                    myViewHolder.songImg.setImageResource(R.mipmap.large_album_default);
                                }else{
                                    Glide.with(application).load(realpath).into(myViewHolder.songImg);
                                }

                            }

                        }

                    }else{
                        // With no usable cover index, the artwork embedded in the audio file is
                        // read. The key is the song path with MainActivity.httpSvrIp removed, then
                        // "/" and the filename. For example, path httpSvrIp + "/music" and
                        // filename "a.mp3" give "/music/a.mp3".
                        String imgName =  mSong.path.replace(MainActivity.httpSvrIp,"") + "/" + mSong.filename;
                        Log.i(TAG, "hAVE SIINLGE IMAGE path = " + imgName);

                        // A memory-cache hit is shown at once with FIT_XY scaling, and no task is
                        // started.
                        Bitmap bitmap = getBitmapDrawableFromMemoryCache(imgName);
                        if(bitmap != null){
                            Log.i(TAG, "Load cache image path = " + imgName );
                            myViewHolder.songImg.setScaleType(ImageView.ScaleType.FIT_XY);
                            myViewHolder.songImg.setImageBitmap(bitmap);
                        }else{
                            // Same rule as cancelPotentialTask: skip if a task for this key is
                            // already bound to the view, otherwise cancel the old task and start a
                            // new one.
                            if (cancelEmbeddedTask(imgName, myViewHolder.songImg)) {
                                Log.i(TAG, "Cache no have this bitmap! ");

                                try {
                                    final GetEmbeddedAblumTask getEmbeddedAblumTask = new GetEmbeddedAblumTask(myViewHolder.songImg);
                                    final AsyncEmbeddedDrawable asyncEmbeddedDrawable = new AsyncEmbeddedDrawable(mContext.getResources(), mBitmap, getEmbeddedAblumTask);
                                    myViewHolder.songImg.setImageDrawable(asyncEmbeddedDrawable);
                                    getEmbeddedAblumTask.execute(imgName);
                                } catch (Exception e) {
                                    Log.e(TAG, "FileItemAdapter e:" + e);
                                }
                            }
                        }

                    }

                }

                Log.i(TAG, "use default imeg 3");
            }

            // The selected row shows the playing indicator only for "playing" and the serial
            // number for "pause". Any other state leaves visibility as the recycled view had it.
            // The highlight colours apply in every state.
            if(selectPosition == position){
                if(SlidingApplication.getInstance().playSongInfo.state.equals("pause")){
                    Log.i(TAG, "columnview  stop ");
                    myViewHolder.mAudioColumnView.setVisibility(View.INVISIBLE);
                    myViewHolder.tvSerialNumber.setVisibility(View.VISIBLE);
                }else if(SlidingApplication.getInstance().playSongInfo.state.equals("playing")){
                    Log.i(TAG, "columnview  start ");
                    myViewHolder.mAudioColumnView.setVisibility(View.VISIBLE);
                    myViewHolder.tvSerialNumber.setVisibility(View.INVISIBLE);
                }
                myViewHolder.tvSerialNumber.setTextColor(mContext.getResources().getColor(R.color.highlight_color));
                myViewHolder.artistTextView.setTextColor(mContext.getResources().getColor(R.color.highlight_color));
                myViewHolder.nameTextView.setTextColor(mContext.getResources().getColor(R.color.highlight_color));
            }else{
                Log.i(TAG, "columnview  stop  = " + position);
                myViewHolder.mAudioColumnView.setVisibility(View.GONE);
                myViewHolder.tvSerialNumber.setVisibility(View.VISIBLE);
                myViewHolder.tvSerialNumber.setTextColor(mContext.getResources().getColor(R.color.device_text_color));
                myViewHolder.artistTextView.setTextColor(mContext.getResources().getColor(R.color.menu_color));
                myViewHolder.nameTextView.setTextColor(mContext.getResources().getColor(R.color.device_text_color));
            }

            // The favourite icon reflects mToolsUtil.isFavorite at bind time; it changes only when
            // the row is rebound.
            if(SlidingApplication.getInstance().mToolsUtil.isFavorite(mSong)){
                myViewHolder.ivMyFavourite.setImageResource(R.mipmap.icon_my_favourite);
            }else{
                myViewHolder.ivMyFavourite.setImageResource(R.mipmap.icon_my_unfavourite);
            }

           
            // Each lambda captures the position from this binding, so callbacks receive that value
            // until the row is rebound.
            myViewHolder.mRlbtnDel.setOnClickListener(v -> {
                if (callback!=null){
                        callback.delSong(v,position);
                }

            });
            myViewHolder.mRlbtnFavourite.setOnClickListener(v -> {
                if (callback!=null){
                    callback.favoriteClick(v,position);
                }

            });
            myViewHolder.mRelativeLayout.setOnClickListener(v -> {
                        // onItemClickListener is called without a null check, so
                        // setRecyclerItemClickListener must be called before any row can be
                        // clicked.
                        onItemClickListener.onRecyclerItemClick(position);
            });
        }else if(holder instanceof FooterViewHolder){
            // The footer is redrawn from isLoadMore on each bind; setLoadMore triggers that
            // rebind.
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

            if (isLoadMore) {
                //显示加载的动画
                footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                footerViewHolder.tvLoadMore.setText(R.string.load_more_data);
            } else {
                //隐藏加载的动画
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.tvLoadMore.setText("---end---");
            }

        }

    }

    /**
     * Holds the footer's text and progress bar, found once when the view holder is created.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        TextView tvLoadMore;
        ProgressBar progressBar;
        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLoadMore = itemView.findViewById(R.id.tv_load_more);
            progressBar =itemView.findViewById(R.id.progress_bar);
        }
    }
    /**
     * Removes every queued message and drops the handler. After this, onGetPicture finds handler
     * null and discards its results. Nothing recreates the handler, so this cannot be undone for
     * this adapter.
     */
    public void removeHandle() {
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Matches a cover message to a view: the filename that onGetPicture put in the message's data
     * must equal the view's current tag. A message without a filename, or a view whose tag was
     * cleared or changed by a rebind, gives false.
     */
    private boolean isCurrentCover(ImageView iv, Message msg){
        String name = msg.getData().getString("filename");
        return name != null && name.equals(iv.getTag(R.id.iv_song_img));
    }


    public void setRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener){
        this.onItemClickListener = onRecyclerItemClickListener;
    }

    /**
     * Stores the highlighted position and state, then rebinds every row, so the old and new
     * highlight both update.
     */
    public void setSelect(int pos,String s) {
        selectPosition=pos;
        state = s;
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows even though only the footer depends on this flag.
     */
    public void setLoadMore(boolean flag) {
        isLoadMore=flag;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if(position == mList.size()){
            return ITEM_FOOTER;
        }else{
            return ITEM_DATA;

        }

    }

    @Override
    public int getItemCount() {
        //在原有的基础上加上1
        return mList.size() + 1;
    }


    /**
     * Receives favourite and delete taps together with the row's bound position. A null callback
     * makes both buttons do nothing.
     */
    public interface Callback {
        void  favoriteClick(View itemView,int position);

        void delSong(View itemView, int position);
    }

     /**
      * Inner, non-static holder that looks up every row widget once in its constructor, so binding
      * does no view lookups.
      */
     class RvViewHolder extends RecyclerView.ViewHolder {
        TextView  tvSerialNumber;
        ImageView songImg;
        ImageView ivMyFavourite;
        TextView nameTextView;
        TextView artistTextView;
        RelativeLayout mRelativeLayout;
        RelativeLayout mRlbtnFavourite;
        RelativeLayout mRlbtnDel;
         Indicator mAudioColumnView;


         RvViewHolder(View itemView) {
            super(itemView);
             tvSerialNumber = itemView.findViewById(R.id.tv_serial_number);
             songImg = itemView.findViewById(R.id.iv_song_img);
             ivMyFavourite = itemView.findViewById(R.id.iv_favourite);
             nameTextView = itemView.findViewById(R.id.tv_name_play_list);
             artistTextView = itemView.findViewById(R.id.tv_artist_play_list);
             mAudioColumnView=itemView.findViewById(R.id.acv);
             mRelativeLayout = itemView.findViewById(R.id.rl_play_list_item);
             mRlbtnDel = itemView.findViewById(R.id.btn_del);
             mRlbtnFavourite = itemView.findViewById(R.id.btn_favourite);

        }
    }

    /**
     * Handler message codes. 0 rebinds everything, 1 rebinds the item at arg1, 2 loads a fetched
     * cover into a view, and 3 loads the default image into a view.
     */
    private static final int FRESH_SONG_LIST = 0;
    private static final int FRESH_SONG_LIST_ITEM = 1;
    private static final int FRESH_SHEET_COVER = 2;
    private static final int FRESH_SHEET_DEFAULT = 3;
    /**
     * 每首歌默认背景图片
     */
    private Bitmap mBitmap = null;
    /**
     * Glide options built in the constructor. Only the http branch for songs without details uses
     * them.
     */
    public RequestOptions options = null;

    /**
     * 获取图片回调
     */
    private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb() {
        @Override
        public int onGetPicture(String uuid, String filename, Object obj, IMsgModuleConstants.TransmitStatus status) {
            if(status == IMsgModuleConstants.TransmitStatus.status_success){
                Log.i(TAG,"uuid:" + uuid + ", filename:" + filename + ", index = " + obj);

                String strimg = MsgProtocol.getInstance().getLocalPath(uuid, filename);
                Log.i(TAG, "Find album path = " + strimg);
                if(obj instanceof ImageView){
                    final ImageView iv = (ImageView)obj;

                    if(iv != null){
                        Log.i(TAG, "Load imgage path");
                        UpdateObject updateObject = new UpdateObject();

                        updateObject.iv = iv;
                        updateObject.imgName = strimg;
                        updateObject.uuid = uuid;
                          Message msg = Message.obtain();
                        msg.obj = updateObject;
                        msg.what = FRESH_SHEET_COVER;
                        msg.getData().putString("filename", filename);
                        // After removeHandle the handler is null and the message is simply not
                        // sent.
                        if(handler != null){
                            handler.sendMessage(msg);
                        }


                    }
                }


            }else{
                Log.i(TAG, "no find img---");
                if(obj instanceof ImageView){
                    final ImageView iv = (ImageView)obj;

                    if(iv != null){
                        Log.i(TAG, "Load imgage path222");
                        UpdateObject updateObject = new UpdateObject();
                        updateObject.iv = iv;
                          Message msg = Message.obtain();
                        msg.obj = updateObject;
                        msg.what = FRESH_SHEET_DEFAULT;
                        msg.getData().putString("filename", filename);
                        if(handler != null){
                            handler.sendMessage(msg);
                        }

                    }
                }
            }

            return 0;
        }
    };

    /**
     * Created with the no-argument constructor, so it runs on the Looper of the thread that builds
     * the adapter. The Glide calls in onGetPicture's results are made here, not on the callback's
     * thread.
     */
    private  Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case FRESH_SONG_LIST:
                    Log.i(TAG,"RECV FRESH_SONG_LIST MSG");
                    notifyDataSetChanged();
                    break;
                case FRESH_SONG_LIST_ITEM:
                    int index = msg.arg1;
                    Log.i(TAG, "RECV FRESH_SONG_LIST_ITEM MSG index = " + index);

                    notifyItemChanged(index);
                    break;
                case FRESH_SHEET_COVER:
                    Log.i(TAG,"RECV FRESH_SHEET_COVER MSG");
                    UpdateObject updateObject = (UpdateObject) msg.obj;

                    if(updateObject != null){
                        String imgPath = updateObject.imgName;
                        String uuid = updateObject.uuid;

                        ImageView imageView = updateObject.iv;
                        // Skips the load if the view has since been rebound to another cover, so a
                        // slow reply cannot overwrite a newer one.
                        if(imageView != null && isCurrentCover(imageView, msg)){
                            Glide.with(application).load(imgPath).apply(application.options).into(imageView);

                        }
                    }
                    break;
                case FRESH_SHEET_DEFAULT:
                    Log.i(TAG,"RECV FRESH_SHEET_DEFAULT MSG");
                    updateObject = (UpdateObject) msg.obj;

                    if(updateObject != null){

                        ImageView imageView = updateObject.iv;
                        if(imageView != null && isCurrentCover(imageView, msg)){
                            Glide.with(application).load(R.mipmap.large_album_default).apply(application.options).into(imageView);

                        }
                    }
                    break;
            }

        }
    };
    /**
     * 把图片保存在内存中
     */
    private  void addBitmapDrawableToMemoryCache(String url, Bitmap bitmap) {
        if(TextUtils.isEmpty(url)){
            return;
        }
        if(getBitmapDrawableFromMemoryCache(url) != null){
            return;
        }

        if(bitmap == null){
            return;
        }

        application.mMemoryCache.put(url, bitmap);
    }

    /**
     * 返回内存中的图片
     */
    private Bitmap getBitmapDrawableFromMemoryCache(String url) {
        if(TextUtils.isEmpty(url)){
            return null;
        }
        return application.mMemoryCache.get(url);
    }

    /**
     * 用异步任务解析歌曲封面图片
     */

    private boolean cancelEmbeddedTask(String path, ImageView imageView){
        GetEmbeddedAblumTask task = getEmbeddedAblumTask(imageView);
        if(task != null){
            if((task.path == null) || (task.path != null && !task.path.equals(path))){
                task.cancel(true);
            }else{

                return false;
            }
        }

        return true;
    }

    /**
     * Returns the task linked to the view's current drawable. It returns null when the drawable is
     * not an AsyncEmbeddedDrawable or the task has been garbage-collected.
     */
    private  GetEmbeddedAblumTask getEmbeddedAblumTask(ImageView imageView){
        if(imageView != null){
            final Drawable drawable = imageView.getDrawable();
            if(drawable instanceof AsyncEmbeddedDrawable){
                Log.d(TAG, "getEmbeddedAblumTask ---->AsyncDrawable same class!");
                AsyncEmbeddedDrawable asyncEmbeddedDrawable = (AsyncEmbeddedDrawable)drawable;
                return asyncEmbeddedDrawable.getDownLoadTaskFromAsynEmbeddedDrawable();
            }else{
                Log.d(TAG, "getEmbeddedAblumTask ---->AsyncDrawable is not class!");
            }
        }
        Log.d(TAG, "getEmbeddedAblumTask ---->Imageview is null!");
        return null;
    }

    /**
     * Placeholder drawable that ties a view to its artwork task. It holds only a weak reference,
     * so the drawable does not keep a finished task alive.
     */
    class AsyncEmbeddedDrawable extends BitmapDrawable{
        private WeakReference<GetEmbeddedAblumTask> downLoadTaskWeakReference;

        public AsyncEmbeddedDrawable(Resources res, Bitmap bitmap, GetEmbeddedAblumTask task) { //  bitmap 零时显示在ImageView的图片
            super(res, bitmap);
            downLoadTaskWeakReference = new WeakReference<GetEmbeddedAblumTask>(task);
        }

        private GetEmbeddedAblumTask getDownLoadTaskFromAsynEmbeddedDrawable(){
            return downLoadTaskWeakReference.get();
        }
    }

    /**
     * Loads embedded artwork off the main thread, caches it, and shows it only if its view still
     * points to this task.
     */
    class GetEmbeddedAblumTask extends AsyncTask<String, Void, Bitmap> {
        String path;//请求图片的路径
        private WeakReference<ImageView> imageViewWeakReference;//使用弱引用


        public GetEmbeddedAblumTask(ImageView imageView) {
            if(imageView == null){
                Log.d(TAG, "tHIS IMAGE VIEW IS NULL!");
            }
            imageViewWeakReference = new WeakReference<>(imageView);
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            // Recorded so that cancelEmbeddedTask can tell whether a later bind asks for the same
            // key.
            path = strings[0];
            //从内存获取
            Bitmap bitmap = null;
            // Checked again here because another task may have cached this key after the row was
            // bound.
            bitmap = getBitmapDrawableFromMemoryCache(path);
            if(bitmap != null)
                return (bitmap);

            // A null result is not cached, so the next bind of this song tries again.
            bitmap = MusicUtil.getArtwork(path);
            if(bitmap != null){
                Log.d(TAG, "hAVE SIINLGE IMAGE");
                addBitmapDrawableToMemoryCache(path, bitmap);
            }else{
                Log.d(TAG, "SIINLGE IMAGE is null");
            }

            return bitmap;
        }

        /**
         * 当前ImageView仍绑定本任务时返回它，否则返回null
         */
        private ImageView getAttachedImageView(){
            final ImageView imageView = imageViewWeakReference.get();
            if(imageView != null){
                Log.d(TAG, "getAttachedImageView ---->imageView is not null!");
                final GetEmbeddedAblumTask getEmbeddedAblumTask = getEmbeddedAblumTask(imageView);
                if(this == getEmbeddedAblumTask){
                    Log.d(TAG, "getAttachedImageView ---->task is same this!");
                    return imageView;
                }
            }
            Log.d(TAG, "getAttachedImageView ---->task is diffirentt!");
            return null;

        }

        @Override
        protected void onPostExecute(Bitmap value) {
            super.onPostExecute(value);
            Log.d(TAG, "onPostExecute ---->");
            ImageView imageView = getAttachedImageView();
            if(imageView == null){
                Log.d(TAG, "onPostExecute ---->imageView is null!");
                return;
            }
            //开始设置图片
            if(value != null){
                Log.d(TAG, "onPostExecute ---->imageView setImageBitmap!");
                imageView.setImageBitmap(value);
            }
            return;
        }
    }


    /**
     * Same decision as cancelEmbeddedTask, applied to the samba download tasks and their
     * AsyncDrawable placeholders.
     */
    private  boolean cancelPotentialTask(String path, ImageView imageView){
        DownLoadTask downLoadTask = getDownLoadTask(imageView);
        if(downLoadTask != null){
            if((downLoadTask.path == null) || (downLoadTask.path != null && !downLoadTask.path.equals(path))){
                downLoadTask.cancel(true);
            }else{
                return false;
            }
        }

        return true;
    }
    /**
     * Finds the download task through the view's current drawable. It returns null for any other
     * drawable or a collected task.
     */
    private  DownLoadTask getDownLoadTask(ImageView imageView){
        if(imageView != null){
            final Drawable drawable = imageView.getDrawable();
            if(drawable instanceof AsyncDrawable){
                AsyncDrawable asyncDrawable = (AsyncDrawable)drawable;
                return asyncDrawable.getDownLoadTaskFromAsyncDrawable();
            }
        }
        return null;
    }

    /**
     * Placeholder drawable for samba downloads, pairing the default bitmap with a weak reference
     * to its task.
     */
    class AsyncDrawable extends BitmapDrawable{
        private WeakReference<DownLoadTask> downLoadTaskWeakReference;

        public AsyncDrawable(Resources res, Bitmap bitmap, DownLoadTask task) { //  bitmap 零时显示在ImageView的图片
            super(res, bitmap);
            downLoadTaskWeakReference = new WeakReference<DownLoadTask>(task);
        }

        private DownLoadTask getDownLoadTaskFromAsyncDrawable(){
            return downLoadTaskWeakReference.get();
        }
    }

    /**
     * Reads a cover from an SMB share with jcifs, decodes it and caches it under the requested
     * path.
     */
    class DownLoadTask extends AsyncTask<String, Void, Bitmap>{
        String path;//请求图片的路径
        private WeakReference<ImageView> imageViewWeakReference;//使用弱引用


        public DownLoadTask(ImageView imageView) {
            imageViewWeakReference = new WeakReference<ImageView>(imageView);
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            // The argument is used directly as the SMB URL and as the cache key.
            path = strings[0];
            Log.i(TAG, "path=" + path);
            //从内存获取
            Bitmap bitmap = null;
            bitmap = getBitmapDrawableFromMemoryCache(path);
            if(bitmap != null)
                return (bitmap);
             try {
                 SmbFile mFile = new SmbFile(path);
                 // Only an existing regular file is read; directories or missing files return
                 // null, so the placeholder stays.
                 if(mFile.isFile() && mFile.exists()) {
                     SmbFileInputStream in = new SmbFileInputStream(mFile);
                     BufferedInputStream bis = new BufferedInputStream(in);
                     try {
                         BitmapFactory.Options options = new BitmapFactory.Options();
                         int scale = 2;
                         // inSampleSize 2 halves each dimension: a 1000x800 cover decodes as
                         // 500x400, a quarter of the pixels.
                         options.inSampleSize = scale;
                         bitmap = BitmapFactory.decodeStream(bis, null, options);
                         addBitmapDrawableToMemoryCache(path, bitmap);
                     } finally {
                         // Closing the buffered stream also closes the wrapped SMB stream, even if
                         // decoding throws.
                         bis.close();
                     }
                 }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (SmbException e) {
                e.printStackTrace();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Every caught exception is printed and the method returns null (or whatever was
            // decoded before the failure), so the row keeps its placeholder.
            return bitmap;
        }

        /**
         * 当前ImageView仍绑定本任务时返回它，否则返回null
         */
        private ImageView getAttachedImageView(){
            // Uses the same rule as the artwork task: the weakly held view must still point,
            // through its AsyncDrawable, to this task.
            final ImageView imageView = imageViewWeakReference.get();
            if(imageView != null){
                final DownLoadTask downLoadTask = getDownLoadTask(imageView);
                if(this == downLoadTask){
                    return imageView;
                }
            }
            return null;

        }

        @Override
        protected void onPostExecute(Bitmap value) {
            super.onPostExecute(value);
            ImageView imageView = getAttachedImageView();

            if(imageView == null){
                return;
            }
            //开始设置图片
            if(value != null){
                imageView.setImageBitmap(value);
            }
            return;
        }
    }
    
}
