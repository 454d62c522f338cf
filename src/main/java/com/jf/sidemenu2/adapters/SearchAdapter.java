/*
 * Backs a ListView of song search results and filters it as the user types. Each row shows the
 * title (or the filename when there is no title), the artist and a cover that Glide loads from a
 * local path, and a "more" button that reports its position to the Callback. The list field is the
 * shared state: getCount, getItem and getView all read it, and MyFilter.publishResults replaces it
 * on the UI thread with the filtered list before telling the FilterListener and redrawing. The
 * file also holds an SMB cover loader: DownLoadTask reads a file with jcifs, decodes it and caches
 * it in the application's memory cache by path, and AsyncDrawable ties an ImageView to its running
 * task.
 */
package com.jf.sidemenu2.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.protocol.DbInfoParam;
import com.sollenex.protocol.MsgProtocol;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

public class SearchAdapter extends BaseAdapter implements Filterable {

    private static final String TAG = "SearchAdapter";
    /**
     * The rows currently shown. It starts as the caller's list and is replaced by each filter
     * result, so its contents and identity change after filtering.
     */
    private ArrayList<SongInfo> list;
    private Context context;
    private Callback callback;
    private SlidingApplication application;
    private int defaultImg;
    /**
     * Placeholder and error both use the default album art, so a row shows it while loading and
     * when the path is null or fails to load.
     */
    public RequestOptions options;
    /**
     * Created lazily by getFilter and then reused, so it keeps the list it was built over.
     */
    private MyFilter filter = null;
    private com.jf.sidemenu2.interfaces.FilterListener listener;
    private Bitmap mBitmap;

    public SearchAdapter(Context context, Callback callback, ArrayList<SongInfo> list, com.jf.sidemenu2.interfaces.FilterListener listener){
        this.context = context;
        this.callback = callback;
        this.list = list;
        this.listener = listener;
        application = SlidingApplication.getInstance();
        defaultImg = R.mipmap.large_album_default;
        options = new RequestOptions()
                .skipMemoryCache(false)
                .dontAnimate()
                .fitCenter()
                .placeholder(defaultImg)
                .error(defaultImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Decoded once per adapter from the same default art resource that the Glide options use.
        mBitmap = BitmapFactory.decodeResource(context.getResources(),R.mipmap.large_album_default);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position, so it does not follow a song when filtering reorders the
        // list.
        return i;
    }

    /**
     * Returns the live field rather than a copy, so after filtering the caller gets the filtered
     * list.
     */
    public ArrayList<SongInfo> getDataList(){
        return list;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Holder pattern: views are looked up once when a row is inflated and fetched from the tag
        // when the row is recycled.
        ViewHolder holder = null;
        SongInfo info = list.get(position);
        if(view == null){
            // Inflated with a null parent, so the layout's root parameters are not applied against
            // the ListView.
            view = LayoutInflater.from(context).inflate(R.layout.search_song_layout, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView)view.findViewById(R.id.iv_song_img);
            holder.tvSongName = (TextView)view.findViewById(R.id.tv_song_name);
            holder.tvSongArtist = (TextView)view.findViewById(R.id.tv_song_artist);
            holder.rlMore = (RelativeLayout)view.findViewById(R.id.rl_more1);
            view.setTag(holder);
        }else {
            holder = (ViewHolder)view.getTag();
        }

        holder.tvSongName.setText(TextUtils.isEmpty(info.title) ? info.filename : info.title);
        holder.tvSongArtist.setText(info.artist);
        // The cover is loaded from its local path; without one (a null model) Glide shows the
        // default album art, so a recycled row never keeps another song's cover.
        String imgPath = info.coverSelect >= 0 && info.coverSelect < info.albumCover.size()
                ? MsgProtocol.getInstance().getLocalPath(info.diskUuid, info.albumCover.get(info.coverSelect)) : null;
        Glide.with(context).load(imgPath).apply(options).into(holder.imageView);

        // A new listener is set on every bind so that a recycled row reports the position it shows
        // now, not the one it showed when it was created.
        holder.rlMore.setTag(position);
        holder.rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.moreClick(v, position);
            }
        });
        return view;
    }

    @Override
    public Filter getFilter() {
        // Built on first use over the list as it is then, which stays the unfiltered original.
        if (filter == null) {
            filter = new MyFilter(list);
        }
        return filter;
    }


    /**
     * Caches the row's child views; it is stored as the row's tag.
     */
    class ViewHolder{
        ImageView imageView;
        TextView tvSongName,tvSongArtist;
        RelativeLayout rlMore;
    }

    /**
     * Filters SongInfo entries. Filter runs performFiltering on a worker thread and publishResults
     * on the UI thread.
     */
    class MyFilter extends Filter {

        /**
         * The unfiltered source. Because it is the same object that the adapter held when
         * getFilter first ran, an empty query brings back that full list.
         */
        private List<SongInfo> original;

        public MyFilter(List<SongInfo> original){
            this.original = original;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // An empty or null query skips matching and returns the original list itself rather
            // than a copy.
            if (TextUtils.isEmpty(constraint)) {
                results.values = original;
                results.count = original.size();
            }else{
                List<SongInfo> newValues = new ArrayList<>();
                // Matching is a case-insensitive substring test on the trimmed name or artist, so
                // " love " matches "Lovely". The name is the title, or the filename when there is
                // none. A match is kept only if its disk id equals an entry with online == 1 in
                // the application's dbList. The break stops a song being added twice when several
                // entries match.
                for (SongInfo song : original) {
                    //添加过滤条件
                    if((TextUtils.isEmpty(song.title) ? song.filename : song.title).trim().toLowerCase().contains(constraint.toString().trim().toLowerCase())
                            || song.artist.trim().toLowerCase().contains(constraint.toString().trim().toLowerCase())){
                                // Read on the filter's worker thread, once for each song that
                                // matches the text.
                                List<DbInfoParam> dbList = SlidingApplication.getInstance().dbList;
                                for(int i = 0;i < dbList.size();i++){
                                    if(dbList.get(i).realmGet$online() == 1 && song.diskUuid.equals(dbList.get(i).realmGet$name())){
                                        newValues.add(song);
                                        break;
                                    }
                                }

                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds for both branches: the original came from the ArrayList field, and
            // newValues is an ArrayList.
            list = (ArrayList<SongInfo>) results.values;
            if(listener != null){
                // The listener gets the new list before the view is told to redraw.
                listener.getFilterData(list);
            }
            if(list != null){
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Marks an ImageView as waiting for a DownLoadTask. The weak reference lets the task be
     * collected even while the drawable stays on screen.
     */
    class AsyncDrawable extends BitmapDrawable{

        private WeakReference<DownLoadTask> downLoadTaskWeakReference;

        public AsyncDrawable(Resources res, Bitmap bitmap,DownLoadTask downLoadTask) {
            super(res,bitmap);
            downLoadTaskWeakReference = new WeakReference<DownLoadTask>(downLoadTask);
        }

        private DownLoadTask getDownLoadTaskFromAsyncDrawable(){
            return downLoadTaskWeakReference.get();
        }
    }

    /**
     * Loads a cover over SMB off the UI thread and hands it to the ImageView, but only if that
     * view is still bound to this task.
     */
    class DownLoadTask extends AsyncTask<String,Void,Bitmap>{

        /**
         * Weak, so a task that finishes late does not keep a destroyed row alive.
         */
        private WeakReference<ImageView> imageViewWeakReference;
        String path;

        public DownLoadTask(ImageView imageView){
            imageViewWeakReference = new WeakReference<ImageView>(imageView);
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            // Kept on the task so cancelPotentialTask can compare it with a newly requested path.
            path = strings[0];
            SmbFile smbFile = null;
            SmbFileInputStream in = null;
            Bitmap tBitmap = null;
            BufferedInputStream buf = null;
            //先从内存缓存中获取Bitmap
            tBitmap = getBitmapDrawableFromMemoryCache(path);

            if(tBitmap != null){
                return tBitmap;
            }

            try {
                smbFile = new SmbFile(path);
                // A missing path or a directory skips the read, and the method returns null.
                if(smbFile.isFile() && smbFile.exists()) {
                    in = new SmbFileInputStream(smbFile);
                    buf = new BufferedInputStream(in);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // 1024 * 32 = 32768 bytes for each read. The whole file is collected in memory
                    // before decoding.
                    byte[] temp = new byte[1024 * 32];
                    int size = 0;
                    while ((size = buf.read(temp)) != -1) {
                        out.write(temp, 0, size);
                    }
                    byte[] data = out.toByteArray();
                    BitmapFactory.Options option = new BitmapFactory.Options();
                    // A sample size of 2 halves each side, so a 1000x800 image decodes as 500x400,
                    // a quarter of the pixels.
                    option.inSampleSize = 2;
                    tBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, option);
                    //将Bitmap加入内存缓存
                    addBitmapDrawableToMemoryCache(path, tBitmap);
                    out.close();
                    buf.close();
                    in.close();
                }
            } catch (MalformedURLException e) {
                Log.i(TAG, "MalformedURLException e = " + e.toString());
                e.printStackTrace();
            } catch (SmbException e) {
                Log.i(TAG, "SmbException e = " + e.toString());
                e.printStackTrace();
            } catch (UnknownHostException e) {
                Log.i(TAG, "UnknownHostException e = " + e.toString());
                e.printStackTrace();
            }catch (IOException e) {
                Log.i(TAG, "IOException e = " + e.toString());
                e.printStackTrace();
            }
            return tBitmap;
        }


        /**
         * Returns the view only if its current drawable still points at this task. If the row has
         * since been given another task, the result is dropped.
         */
        private ImageView getAttachedImageView() {
            ImageView imageView = imageViewWeakReference.get();
            if (imageView == null) {
                return null;
            }

            DownLoadTask downLoadTask = getDownLoadTask(imageView);
            if (this == downLoadTask) {
                return imageView;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            ImageView imageView = getAttachedImageView();
            if (imageView == null){
                return;
            }
                if (bitmap != null){
                    imageView.setImageBitmap(bitmap);
                }
        }

    }

    /**
     * Returns true when a new load should start: either the view has no task, or its task has
     * another path (or none yet) and is cancelled. Example: a view loading "a" that now asks for
     * "b" cancels "a" and returns true; asking for "a" again returns false and keeps the running
     * task.
     */
    private boolean cancelPotentialTask(String path,ImageView iv) {
        DownLoadTask downLoadTask = getDownLoadTask(iv);
        if (downLoadTask != null) {
            String bitmapPath = downLoadTask.path;
            if ((bitmapPath == null) ||
                    bitmapPath != null && !bitmapPath.equals(path)) {
                downLoadTask.cancel(true);
            }else {
                return false;
            }
        }
        return true;
    }

    /**
     * 添加Bitmap到内存缓存
     */
    private void addBitmapDrawableToMemoryCache(String path, Bitmap tBitmap ) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (getBitmapDrawableFromMemoryCache(path) == null) {
            if (tBitmap != null) {
                application.mMemoryCache.put(path, tBitmap);
            }
        }
    }

    /**
     * 获取对应路径的Bitmap
     */
    private Bitmap getBitmapDrawableFromMemoryCache(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return  application.mMemoryCache.get(key);
    }

    /**
     * Finds the task through the view's drawable; any other kind of drawable means no task is
     * attached.
     */
    private DownLoadTask getDownLoadTask(ImageView iv) {
        if (iv != null) {
            Drawable drawable = iv.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.getDownLoadTaskFromAsyncDrawable();
            }
        }

        return null;
    }

    /**
     * Implemented by the screen to handle a row's "more" button; "which" is the row position.
     */
    public interface Callback{
        void moreClick(View v, int which);
    }
}
