/*
 * Loads a bitmap into an ImageView off the main thread. The placeholder shows at once, then the
 * disk cache is tried, then an HTTP GET. A loaded bitmap goes into the memory cache and, if the
 * view's tag still holds this url, into the view. Results from the network are also written to
 * disk.
 */
package com.jf.utile.a3gcacheutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Third cache level: shows the placeholder, then takes the bitmap from the local cache or the
 * network, keeps it in memory and on disk, and shows it if the view still waits for that url.
 */
public class NetworkCache {
    private static final String TAG = "NetworkCache";
    private final MemoryCache mMemoryCache;
    private final LocalCache mLocalCache;

    public NetworkCache(Context ctx, MemoryCache memoryCache, LocalCache localCache) {
        mMemoryCache = memoryCache;
        mLocalCache = localCache;
    }

    public void getBitmapFromNet(Bitmap placeholder, final String url, final ImageView view) {
        view.setImageBitmap(placeholder);
        // The tag is the guard that onPostExecute checks; a reused view given a newer url
        // overwrites it, so the older task's result is not drawn.
        view.setTag(url);
        // execute() queues the task on AsyncTask's shared serial executor, so loads run one after
        // another.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap bitmap = mLocalCache.getBitmapFromLocal(url);
                if (bitmap != null) {
                    return bitmap;
                }
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    // Any status other than 200 leaves bitmap null, and nothing is cached.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        try (InputStream in = conn.getInputStream()) {
                            bitmap = BitmapFactory.decodeStream(in);
                        }
                        if (bitmap != null) {
                            mLocalCache.setBitmapToLocal(url, bitmap);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "getBitmapFromNet " + url + " : " + e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A failed load leaves the placeholder in place.
                if (bitmap == null) {
                    return;
                }
                mMemoryCache.setBitmapCacheToMemory(url, bitmap);
                if (url.equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                }
            }
        }.execute();
    }
}
