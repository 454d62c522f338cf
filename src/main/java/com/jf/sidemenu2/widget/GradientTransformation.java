/*
 * Glide bitmap transformation that copies the source into a pooled bitmap of the same size. It
 * then paints a vertical gradient over the copy that is transparent at the top and black at the
 * bottom, so the lower part darkens.
 */
package com.jf.sidemenu2.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Dims a cover image for use as a page background: the picture fades from as it is at the top
 * to black at the bottom.
 */
public class GradientTransformation extends BitmapTransformation {

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The cache key is only the class name, since the transformation has no parameters; every
        // instance shares the same cached results.
        messageDigest.update(GradientTransformation.class.getName().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        // The output keeps the source's size; outWidth and outHeight are not used.
        Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(toTransform, 0, 0, null);
        Paint paint = new Paint();
        // The gradient runs from y = 0 to the full height, so the bottom row is fully black.
        paint.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        return out;
    }
}
