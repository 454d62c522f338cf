/*
 * Displays images in an ImageView from an in-memory bitmap cache, or hands the request to a
 * network loader when memory has no entry. The single instance builds the memory and local caches
 * first, then passes both to the network loader so it can fill them. It also decodes a default
 * placeholder bitmap once, which the network loader receives on every memory miss.
 */
package com.jf.utile.a3gcacheutils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.jf.sidemenu2.R;

public class ThreeLevelCache {
    private static String TAG = "ThreeLevelCache";
    private static ThreeLevelCache mInstance;
    private MemoryCache mMemoryCache;
    private LocalCache mLocalCache;
    private NetworkCache mNetworkCatche;
    private Bitmap bitmap;

    /**
     * Double-checked locking creates the instance once. Only the first caller's Context is used,
     * and later contexts are ignored.
     */
    public static ThreeLevelCache instance(Context ctx) {
        if (null == mInstance) {
            synchronized (ThreeLevelCache.class) {
                if (null == mInstance) {
                    mInstance = new ThreeLevelCache(ctx);
                }
            }
        }
        return mInstance;
    }

    private ThreeLevelCache(Context ctx) {
        mMemoryCache = new MemoryCache();
        mLocalCache = new LocalCache(ctx);
        mNetworkCatche = new NetworkCache(ctx, mMemoryCache, mLocalCache);
        Resources res =  ctx.getResources();
        // Decoded once and kept in the field so every network load can show the same placeholder
        // without decoding it again.
        bitmap = BitmapFactory.decodeResource(res, R.mipmap.large_album_default);
    }

    public void display(String url, ImageView view) {
        Bitmap bitmap = mMemoryCache.getBitmapCacheFromMemory(url);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            Log.i("xhf","get cache form memory  url=" + url);
        } else {
            // The local variable above shadows the field, so this.bitmap is needed here to pass
            // the placeholder rather than the null lookup result.
            mNetworkCatche.getBitmapFromNet(this.bitmap, url, view);
        }
    }
}
