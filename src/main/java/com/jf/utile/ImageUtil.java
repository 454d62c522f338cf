/*
 * Offers two ways to bound the memory of cover bitmaps: scaling a bitmap that is already decoded,
 * and sampling a file while it is decoded.
 */
package com.jf.utile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Shrinks cover pictures to the size the lists and the player show.
 */
public class ImageUtil {

    private static final int MAX_SIDE = 500;

    /**
     * Scales down so that the longer side is at most 500 px, keeping the aspect ratio; a smaller
     * bitmap is returned as it is.
     */
    public static Bitmap scaleBitmap2(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int side = Math.max(width, height);
        if (side <= MAX_SIDE) {
            return bitmap;
        }
        // Integer scaling: 1000 x 750 has side 1000 and becomes 500 x 375; max(1, ...) keeps a
        // very thin picture at least one pixel across.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width * MAX_SIDE / side), Math.max(1, height * MAX_SIDE / side), true);
    }

    /**
     * Decodes the file at the largest power-of-two reduction that still leaves it at least
     * reqWidth x reqHeight; null if it is no picture.
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass only fills outWidth and outHeight and decodes no pixels.
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Doubles while the next step still meets both sizes: a 2000 x 1500 file with 400 x 300
        // wanted passes 2 and 4, stops at 8 because 250 < 400, and decodes at 500 x 375.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        // Bounds-only mode must be turned off for the second pass to return pixels.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
