/*
 * Keeps decoded bitmaps in memory keyed by url, bounded by the total bytes of the bitmaps rather
 * than by how many there are.
 */
package com.jf.utile.a3gcacheutils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * First cache level: bitmaps in memory by url, up to an eighth of the heap, least recently used
 * dropped first.
 */
public class MemoryCache {
    private final LruCache<String, Bitmap> mCache;

    public MemoryCache() {
        // maxMemory is in bytes, so a 256 MB heap gives a cache of up to 32 MB.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Counting bytes matches the byte limit set above; LruCache's default sizeOf would
                // count each bitmap as 1.
                return value.getByteCount();
            }
        };
    }

    public Bitmap getBitmapCacheFromMemory(String url) {
        return mCache.get(url);
    }

    public void setBitmapCacheToMemory(String url, Bitmap bitmap) {
        mCache.put(url, bitmap);
    }
}
