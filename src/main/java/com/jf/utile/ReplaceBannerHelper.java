/*
 * Swaps a target view in its parent for an inflated layout that holds an image banner of cover
 * pictures, and puts the target back when the banner is removed. The list-based toReplaceView
 * stores the offset and list, builds the banner in initView, then splices it into the target's
 * slot with the same layout params. Each page selection is wrapped into a cover index and reported
 * to the callback. After a three-second quiet period that index is written onto the current song
 * and passed to MsgProtocol's updateSong. Images come from bundled icons, Glide, or a background
 * SMB load that fills the application's shared memory cache, which the click handler also reads.
 */
package com.jf.utile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.ImageZoomActivity;
import com.jf.sidemenu2.context.GlideApp;
import com.jf.sidemenu2.context.SlidingApplication;
import com.sollenex.protocol.MsgProtocol;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

public class ReplaceBannerHelper {

    private static final String TAG = "ReplaceBannerHelper";

    private Context mContext;
    private View mTargetView;
    private View mReplaceView = null;
    private Callback callback;
    /**
     * Last wrapped cover index; the delayed runnable reads this field when it runs, so it sends
     * the newest value, not the one current at posting time.
     */
    private int currSelected = 0;
    /**
     * Added to the banner position before wrapping by list size, e.g. position 2 with offset 3 and
     * 4 images gives (2 + 3) % 4 = 1.
     */
    private int offSet = 0;

    private SlidingApplication application;
    /**
     * Reassigned to the same list object passed to the list-based toReplaceView.
     */
    ArrayList<String> imglist = new ArrayList<>();

    /**
     * Created on the thread that builds the helper, and used only to debounce the cover update
     * below.
     */
    public Handler mHandler = new Handler();



    public ReplaceBannerHelper(Context context, Callback callback) {
        this.mContext = context;
        this.callback = callback;
        application = SlidingApplication.getInstance();
    }

    /**
     * The offset is stored before initView because the page listener reads the field on every
     * selection.
     */
    public void toReplaceView(View targetView, int layoutId, ArrayList<String> urls, String path, String artist, int offSet) {
        this.offSet = offSet;
        imglist = urls;
        View view = View.inflate(mContext, layoutId, null);
        initView(view, urls, path, artist);
        toReplaceView(targetView, view);

    }

    private void initView(View view, final ArrayList<String> urls, String path, String artist) {
        Log.i(TAG, "initView offset = " + offSet);
        Banner banner = view.findViewById(R.id.banner_replace);
        banner.setBannerStyle(0);
        banner.isAutoPlay(false);
        banner.setImageLoader(new GlideImageLoader());

        //设置图片集合
        banner.setImages(urls);
        Log.i(TAG, "urls  size() = " + urls.size());
        // Swiping is turned on only when there is more than one image to move between.
        if (urls.size() > 1) {
            banner.setViewPagerIsScroll(true);
        } else {
            banner.setViewPagerIsScroll(false);
        }

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The first selection event after setup is dropped, so only later selections report a
            // cover index or schedule an update.
            boolean isFirst = true;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                Log.i(TAG, "onPageSelected --->isFirst=" + isFirst);
                if (isFirst) {
                    isFirst = false;
                    return;
                }
                currSelected = (position + offSet) % urls.size();
                Log.i(TAG, "currSelected =" + currSelected);

                callback.setCurrSelected(currSelected);
                // Clearing every pending message makes this a debounce: several swipes within
                // three seconds lead to a single update that carries the last index.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG,"send set album cmd currSelected = "+currSelected);
                        application.playSongInfo.getCurSong().coverSelect = currSelected;
                        Log.i(TAG,"Current song image index = "+application.playSongInfo.getCurSong().coverSelect);
                        MsgProtocol.getInstance().updateSong(application.playSongInfo.getCurSong(),null);
                    }
                },3*1000);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The banner is started with images and page listener already set.
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Log.i(TAG, "Banner imge list size = " + urls.size());
                // Guards against a click position outside the current list.
                if (urls.size()>0&&position<urls.size()){
                    String url = urls.get(position);
                    Log.i(TAG, "YOU CLITK url = " + url);

                    // SMB images open only if the loader has already cached them; the bitmap is
                    // re-encoded as lossless PNG bytes and passed under the "bitmap" extra.
                    if (url.startsWith("smb://")) {
                        Bitmap bitmap = getBitmapDrawableFromMemoryCache(url);
                        if (bitmap!=null){
                            Log.i(TAG, "YOU CLITK IS NO NULL");
                            Intent intent = new Intent(mContext, ImageZoomActivity.class);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            intent.putExtra("bitmap", baos.toByteArray());
                            mContext.startActivity(intent);
                        }else{
                            Log.i(TAG, "YOU GET BITMAP CACHE IS NULL!");
                        }
                    }else{
                        // Other paths are handed over as a string under "url"; the cast below
                        // requires mContext to be an Activity.
                        Intent intent = new Intent(mContext, ImageZoomActivity.class);
                        intent.putExtra("url", urls.get(position));
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                    }


                }

            }
        });
    }

    /**
     * Any earlier replacement is restored first; if the new target is null or has no ViewGroup
     * parent, the method stops with nothing inserted.
     */
    public void toReplaceView(View tv, View view) {
        removeView();
        mTargetView = tv;
        if (mTargetView == null) {
            return;
        }
        ViewParent viewParent = mTargetView.getParent();

        if (!(viewParent instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) mTargetView.getParent();
        int index = parent.indexOfChild(mTargetView);

        // Normally already null after removeView, but removeView skips its work when the old
        // target is detached, so a stale replacement is removed here.
        if (mReplaceView != null) {
            parent.removeView(mReplaceView);
        }

        mReplaceView = view;
        // The replacement shares the target's LayoutParams object, so it keeps the same size and
        // parent rules at the same child index.
        mReplaceView.setLayoutParams(mTargetView.getLayoutParams());
        parent.addView(mReplaceView, index);
        // In a RelativeLayout the target stays INVISIBLE, still measured and laid out, so siblings
        // anchored to it keep their place; elsewhere GONE frees its space.
        if (parent instanceof RelativeLayout) {
            mTargetView.setVisibility(View.INVISIBLE);
        } else {
            mTargetView.setVisibility(View.GONE);
        }

    }

    /**
     * Acts only when both views exist and the target is still in a ViewGroup, then makes the
     * target visible again.
     */
    public final void removeView() {
        if (mReplaceView != null && mTargetView != null && mTargetView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mTargetView.getParent()).removeView(mReplaceView);
            mReplaceView = null;
            mTargetView.setVisibility(View.VISIBLE);
        }
    }

    public final View getView() {
        return mReplaceView;
    }

    /**
     * Empty or null keys return null without touching the application-wide cache.
     */
    private Bitmap getBitmapDrawableFromMemoryCache(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return application.mMemoryCache.get(key);
    }

    /**
     * Skips empty keys and null bitmaps, and never overwrites an existing entry, so the first
     * bitmap cached for a path wins.
     */
    private void addBitmapDrawableToMemoryCache(String key, Bitmap bitmap) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (getBitmapDrawableFromMemoryCache(key) != null) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        application.mMemoryCache.put(key, bitmap);
    }

    /**
     * The path must be a String or the cast below throws; an empty one shows the default album
     * image.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Log.i(TAG, "displayImage--->path = " + path);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String imgUrl = (String) path;
            if (TextUtils.isEmpty(imgUrl)){
                Log.i(TAG, "displayImage--->path = null  show default image!");
                imageView.setImageResource(R.mipmap.large_album_default);
                return;
            }

            // These fixed keywords select bundled input-source icons instead of loading a picture.
            if (path.equals("usb")) {
                GlideApp.with(context)
                        .load(R.mipmap.bottom_usb_icon)
                        .into(imageView);
            } else if (path.equals("coaxial")) {
                GlideApp.with(context)
                        .load(R.mipmap.bottom_coaxial_icon)
                        .into(imageView);
            } else if (path.equals("optial")) {
                GlideApp.with(context)
                        .load(R.mipmap.bottom_spdif_icon)
                        .into(imageView);
            } else if (path.equals("bluetooth")) {
                GlideApp.with(context)
                        .load(R.mipmap.bottom_bluttooth_icon)
                        .into(imageView);
            } else if (path.equals("i2s")) {
                GlideApp.with(context)
                        .load(R.mipmap.bottom_hdmi_icon)
                        .into(imageView);
            } else {
                // SMB images come from the shared cache when present; otherwise a new background
                // task is started for each miss.
                if (imgUrl.startsWith("smb://")) {
                    Log.i(TAG, "displayImage--->show samba path of image");
                    Bitmap bitmap = getBitmapDrawableFromMemoryCache(imgUrl);
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        new LoadImageCornerTask(imageView).execute(imgUrl);
                    }
                }else{
                    // Any other path goes to Glide, which shows the default album image until
                    // loading finishes.
                    GlideApp.with(context)
                            .load(path)
                            .placeholder(R.mipmap.large_album_default)
                            .into(imageView);
                }
            }

        }
    }

    /**
     * 内部类
     * 异步加载Samba图片
     */
    class LoadImageCornerTask extends AsyncTask<String, Integer, Bitmap> {

        /**
         * The path is kept on the task so onPostExecute can reuse it as a fallback.
         */
        String path;
        Bitmap bitmap;
        ImageView imageView;

        public LoadImageCornerTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... paths) {

            // Only the first argument is loaded.
            path = paths[0];

            Log.i(TAG, "path=" + path);
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            try {
                SmbFile file = new SmbFile(path);

                // Both checks must pass; otherwise the bitmap stays null.
                if (file.isFile() && file.exists()) {

                    SmbFileInputStream smbis = new SmbFileInputStream(file);

                    InputStream isBimp = new BufferedInputStream(smbis);

                    BitmapFactory.Options options = new BitmapFactory.Options();

                    // A sample size of 2 halves width and height, so a 1000x1000 image decodes to
                    // 500x500, about a quarter of the pixels.
                    options.inSampleSize = 2;

                    // The stream is closed in the finally block even when decoding throws.
                    try {
                        bitmap = BitmapFactory.decodeStream(isBimp, null, options);
                    } finally {
                        try {
                            isBimp.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // A null decode result is not cached, so a later display tries the load again.
                    addBitmapDrawableToMemoryCache(path, bitmap);
                } else {
                    Log.i(TAG, "Samba img file no exists");
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (SmbException e) {
                e.printStackTrace();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            Log.i(TAG, "---===onPostExecute===---");
            // If decoding failed, the view is handed to Glide with the same path and the default
            // placeholder.
            if (imageView != null && result != null) {
                imageView.setImageBitmap(result);
            } else {
                Log.i(TAG, "onPostExecute--->imageView == null && bitmap = null");
                if (imageView != null) {
                    GlideApp.with(SlidingApplication.getInstance())
                            .load(path)
                            .placeholder(R.mipmap.large_album_default)
                            .into(imageView);
                } else {
                    Log.i(TAG, "onPostExecute--->imageView == null yet");
                }
            }
        }
    }

    /**
     * Implemented by the owner of the banner.
     */
    public interface Callback {
        void setCurrAlbumImage(int index, String imgUrl, String path);

        /**
         * Called on each selection except the first, immediately and before the delayed song
         * update.
         */
        void setCurrSelected(int currSelected);
    }
}
