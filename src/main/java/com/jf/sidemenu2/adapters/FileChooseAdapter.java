/*
 * Lists Song entries with a checkbox per row and keeps the checked state in a map keyed by
 * position, which setData resets so every row starts checked. Tapping a row toggles its state,
 * recounts the checked editable songs and reports that count to the checkbox listener. Songs of
 * music type -1 or 3 cannot be toggled and only show a toast. Bulk helpers select all, clear all
 * or single-select, and select() tracks a highlighted row. Image helpers load a cover through
 * Glide, or through an SMB background task that shares a bitmap cache on the application object
 * and ties each task to its ImageView through an AsyncDrawable.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.GlideApp;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.OnCheckBoxClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemLongClickListener;
import com.jf.utile.BitmapUtils;
import com.sollenex.protocol.Song;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

public class FileChooseAdapter extends BaseRecyclerAdapter<Song> {

    private String TAG = "FileChooseAdapter";
    private Context context;
    /**
     * Previous and current highlighted positions for select(); -1 means no row.
     */
    private Integer lastSeleIndex = -1, curSeleIndex = -1;
    /**
     * Keys are positions 0..size-1 and values are checked flags. TreeMap iteration runs in
     * ascending key order, so the loops below visit rows in list order.
     */
    private final TreeMap<Integer, Boolean> map;
    private OnRecyclerItemClickListener onItemClickListener;
    private OnRecyclerItemLongClickListener onItemLongClickListener;
    /**
     * While true, long presses are not passed to the long-click listener.
     */
    public boolean visible = false;
    private SlidingApplication application;
    private int resource, defaultImg;
    public RequestOptions options;
    private Bitmap mBitmap;
    private OnCheckBoxClickListener mOnCheckBoxClickListener;


    public FileChooseAdapter(Context context) {
        this.context = context;
        map = new TreeMap();
        application = SlidingApplication.getInstance();
        resource = R.mipmap.res_directory;
        defaultImg = R.mipmap.large_album_default;
        // Placeholder and error both show the default album art, and both original and transformed
        // images are cached on disk.
        options = new RequestOptions().skipMemoryCache(false).dontAnimate().
                placeholder(defaultImg)
                .error(defaultImg).diskCacheStrategy(DiskCacheStrategy.ALL);
        mBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.large_album_default);
    }

    @Override
    public void setData(ArrayList<Song> data) {
        // super.setData must run first, because the loop sizes the map from the new mData.
        super.setData(data);
        map.clear();
        // Example: three songs give {0:true, 1:true, 2:true}, so every row starts checked.
        for (int i = 0; i < mData.size(); i++) {
            map.put(i, true);
        }
        notifyDataSetChanged();
    }

    public ArrayList<Song> getListItems() {
        // Returns the adapter's own list object, so changes made through it change the rows.
        return (ArrayList<Song>) mData;
    }

    /**
     * Collects the names of checked positions in list order; unlike getCheckedNumber, it does not
     * skip music types -1 and 3.
     */
    public ArrayList<String> getSongNameList(){
        ArrayList<String> data = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            if (entry.getValue()){
               data.add(mData.get(entry.getKey()).getName());
            }
        }
        return data;
    }
    public void selectAll() {
        // Marks every row checked, non-editable ones included.
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            entry.setValue(true);
        }
        notifyDataSetChanged();
    }

    public void neverAll() {
        Log.i(TAG, "neverAll");
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            entry.setValue(false);
        }
        notifyDataSetChanged();
    }

    /**
     * pos must be an existing position, because the other methods read map keys back as indices
     * into mData.
     */
    public void singleSelect(int pos) {
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            entry.setValue(false);
        }
        map.put(pos, true);
        notifyDataSetChanged();
    }

    /**
     * Counts checked entries whose music type is neither -1 nor 3. Example: four checked songs of
     * types 1, -1, 3 and 2 give 2.
     */
    public int getCheckedNumber() {
        int count = 0;
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            if (mData.get(entry.getKey()).getMusicType() != -1 && mData.get(entry.getKey()).getMusicType() != 3) {
                if (entry.getValue()) {
                    if (count <= mData.size()) {
                        count++;
                    }
                    continue;
                } else {
                    continue;
                }
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setRecyclerItemLongClickListener(OnRecyclerItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    @Override
    protected BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.cdfile_item_layout, parent, false);
        return new CustomHolder(inflate);
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position) {
        final CustomHolder customHolder = (CustomHolder) holder;
        final Song mSong = mData.get(position);
        customHolder.nameTextView.setText(mSong.getName());
        // The map must hold an entry for this position, filled by setData; a missing entry fails
        // when the Boolean is unboxed.
        customHolder.cbChoice.setChecked(map.get(position));
        customHolder.rlSongItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Music types -1 and 3 only show the can_not_edit toast, and their state stays
                // unchanged.
                if (mSong.getMusicType() == -1 || mSong.getMusicType() == 3) {
                    Toast.makeText(context, R.string.can_not_edit, Toast.LENGTH_SHORT).show();
                } else {
                    // Toggles, recounts, redraws this row and then reports the new count. A
                    // checkbox listener must be set before the first tap, because it is called
                    // with no null check.
                    map.put(position, !map.get(position));
                    int number = getCheckedNumber();
                    notifyItemChanged(position);
                    mOnCheckBoxClickListener.onClick(v, number);
                }
            }
        });
        customHolder.rlSongItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press is passed on and consumed only when visible is false, a listener
                // is set and the song's type is editable; in every other case it returns false.
                if (!visible && onItemLongClickListener != null) {
                    if (mSong.getMusicType() == -1 || mSong.getMusicType() == 3) {

                    } else {
                        onItemLongClickListener.onRecyclerItemLongClick(position);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public void select(int position, int imgIndex) {
        // Example: after select(0, x), calling select(2, 5) redraws row 0, sets song 2's image
        // index to 5 and redraws row 2. Passing -1 redraws only the previous row.
        lastSeleIndex = curSeleIndex;
        curSeleIndex = position;
        if (lastSeleIndex != -1) {
            notifyItemChanged(lastSeleIndex);
        }
        if (curSeleIndex != -1) {
            mData.get(curSeleIndex).setImgIndex(imgIndex);
            notifyItemChanged(curSeleIndex);
        }
    }

    class CustomHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {

        ImageView imageView;
        TextView nameTextView;
        RelativeLayout rlSongItem;
        CheckBox cbChoice;

        public CustomHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void findView(View itemView) {

            imageView = itemView.findViewById(R.id.iv_songs1);
            nameTextView = itemView.findViewById(R.id.tv_songs1);
            cbChoice = itemView.findViewById(R.id.cb_choice1);
            rlSongItem = itemView.findViewById(R.id.rl_song_item1);
        }
    }

    @Override
    public void onViewRecycled(BaseRecyclerViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof CustomHolder) {
            ImageView iv = ((CustomHolder) holder).imageView;
            if (iv != null) {
                GlideApp.with(context).clear(iv);
            }
        }
    }

    /**
     * The position itself serves as the item id.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }


    /**
     * Loads the URL as a bitmap, optionally draws the res_directory overlay over it, re-encodes
     * the result as PNG and loads those bytes into imageView through a second Glide request. Any
     * exception thrown while the request is set up is swallowed.
     */
    public void display(final Context context, String url, final ImageView imageView,
                        final boolean doApplyOverlay) {
        try {
            Glide.with(context)
                    .asBitmap() // 转为 bitmap
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            Bitmap thumb;
                            if (doApplyOverlay) {
                                thumb = BitmapUtils.applyOverlay(context, bitmap, R.mipmap.res_directory);
                            } else {
                                thumb = bitmap;
                            }
                            Log.i(TAG, "set image bitmep");
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            thumb.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] bytes = baos.toByteArray();
                            Glide.with(context).load(bytes).into(imageView);
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Must be set before rows are tapped, because the row click handler calls it directly.
     */
    public void setOnCheckBoxClickListener(OnCheckBoxClickListener listener) {
        this.mOnCheckBoxClickListener = listener;
    }


    /**
     * Callback type with a single moreClick method that takes the clicked view and its position.
     */
    public interface Callback {
        void moreClick(View view, int position);
    }

    //异步加载图片
    class DownLoadTask extends AsyncTask<String, Void, Bitmap> {

        /**
         * Held weakly, so a pending task doesn't keep the view alive.
         */
        private WeakReference<ImageView> imageViewWeakReference;
        String path;

        public DownLoadTask(ImageView imageView) {
            imageViewWeakReference = new WeakReference<ImageView>(imageView);
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            // Stored so that cancelPotentialTask can compare the path this task is loading with a
            // new request.
            path = strings[0];
            // A cached bitmap is returned at once, with no SMB access.
            Bitmap bmp = getBitmapDrawableFromMemoryCache(path);
            if (bmp != null) {
                return bmp;
            }
            try {
                SmbFile smbFile = new SmbFile(path);
                // Only an existing regular file is decoded; otherwise the result is null.
                if (smbFile.isFile() && smbFile.exists()) {
                    SmbFileInputStream fileInputStream = new SmbFileInputStream(smbFile);
                    BufferedInputStream bis = new BufferedInputStream(fileInputStream);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 2 decodes at half width and half height; for example, a
                    // 1000x800 image becomes 500x400.
                    options.inSampleSize = 2;
                    try {
                        bmp = BitmapFactory.decodeStream(bis, null, options);
                    } finally {
                        // The stream is closed even when decoding throws.
                        bis.close();
                    }
                    // Puts the result into the shared cache, which skips null bitmaps and paths
                    // that are already cached.
                    addBitmapDrawableToMemoryCache(path, bmp);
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
            // After any caught exception, the result is null and the image view is left unchanged.
            return bmp;
        }

        private ImageView getAttachedImageView() {
            // Returns the view only while its current drawable still points to this task; once the
            // view has been given another task, the result is dropped.
            ImageView imageView = imageViewWeakReference.get();
            DownLoadTask downLoadTask = getDownLoadTask(imageView);
            if (this == downLoadTask) {
                return imageView;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            final ImageView viewById = getAttachedImageView();
            // The view is gone or now belongs to another task, so nothing is set.
            if (viewById == null) {
                return;
            }
            if (bitmap != null) {
                viewById.setImageBitmap(bitmap);
            }
        }
    }

    class AsyncDrawable extends BitmapDrawable {

        /**
         * Weak link back to the task, so the drawable placed on a view can name the load that is
         * pending for it.
         */
        private WeakReference<DownLoadTask> downLoadTaskWeakReference;

        public AsyncDrawable(Resources resources, Bitmap bitmap, DownLoadTask downLoadTask) {
            super(resources, bitmap);
            downLoadTaskWeakReference = new WeakReference<DownLoadTask>(downLoadTask);
        }


        private DownLoadTask getDownLoadTaskFromAsyncDrawable() {
            return downLoadTaskWeakReference.get();
        }
    }

    private boolean cancelPotentialTask(String path, ImageView imageView) {
        // Returns false when the view's task is already loading the same path, so no new task is
        // needed. A task for a different path is cancelled, and true tells the caller to start a
        // new one.
        final DownLoadTask task = getDownLoadTask(imageView);
        if (task != null) {
            final String bitmapData = task.path;
            if (bitmapData != null && bitmapData.equals(path)) {
                return false;
            } else {
                task.cancel(true);
            }
        }
        return true;
    }

    private Bitmap getBitmapDrawableFromMemoryCache(String path) {
        // A null or empty path returns null without touching the cache.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return application.mMemoryCache.get(path);
    }

    private void addBitmapDrawableToMemoryCache(String path, Bitmap bmp) {
        // Skips empty paths, already-cached paths and null bitmaps, so the first bitmap stored for
        // a path stays.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (getBitmapDrawableFromMemoryCache(path) != null) {
            return;
        }
        if (bmp == null) {
            return;
        }
        application.mMemoryCache.put(path, bmp);
    }

    private DownLoadTask getDownLoadTask(ImageView imageView) {
        // Returns a task only when the view's drawable is an AsyncDrawable. A null view or any
        // other drawable gives null, and so does a task that has been garbage-collected behind the
        // weak reference.
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                return ((AsyncDrawable) drawable).getDownLoadTaskFromAsyncDrawable();
            }
        }
        return null;
    }
}
