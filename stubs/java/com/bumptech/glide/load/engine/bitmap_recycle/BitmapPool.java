// Stand-in for Glide's BitmapPool: hands a transformation a bitmap of the size it asks for.
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

public class BitmapPool {
    /**
     * Always allocates a fresh bitmap, while Glide's pool may hand back a recycled one.
     */
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config != null ? config : Bitmap.Config.ARGB_8888);
    }
}
