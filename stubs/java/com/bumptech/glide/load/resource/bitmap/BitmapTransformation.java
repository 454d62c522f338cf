// Stand-in for Glide's BitmapTransformation: the base of bitmap transforms applied after decoding.
// Subclasses return the transformed bitmap; the key they write identifies the transform in caching.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public abstract class BitmapTransformation {
    protected abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);

    /**
     * Glide leaves this abstract, but here it writes the class name by default.
     */
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getClass().getName().getBytes(StandardCharsets.UTF_8));
    }

    /** Applies the transform to a decoded bitmap sized for a target of outWidth x outHeight. */
    public Bitmap apply(Bitmap bitmap, int outWidth, int outHeight) {
        return transform(new BitmapPool(), bitmap, outWidth > 0 ? outWidth : bitmap.getWidth(),
                outHeight > 0 ? outHeight : bitmap.getHeight());
    }
}
