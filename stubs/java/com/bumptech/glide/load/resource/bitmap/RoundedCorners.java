// Stand-in for Glide's RoundedCorners: rounds the bitmap's corners by a radius in pixels.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class RoundedCorners extends BitmapTransformation {
    private final int roundingRadius;

    /**
     * Takes any radius, and equal radii don't make two instances equal, whereas Glide's
     * RoundedCorners throws unless the radius is above 0 and compares by radius.
     */
    public RoundedCorners(int roundingRadius) {
        this.roundingRadius = roundingRadius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth(), h = toTransform.getHeight();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawRoundRect(new RectF(0, 0, w, h), roundingRadius, roundingRadius, paint);
        return out;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        super.updateDiskCacheKey(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(roundingRadius).array());
    }
}
