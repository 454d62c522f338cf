// Stand-in for Glide's CircleCrop: centre-crops the bitmap to a square of the target's smaller side
// and masks it to a circle.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Glide's CircleCrop overrides equals and hashCode, so all instances are equal there, but two
 * instances here never are.
 */
public class CircleCrop extends BitmapTransformation {
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(outWidth, outHeight);
        float scale = Math.max((float) size / toTransform.getWidth(), (float) size / toTransform.getHeight());
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate((size - toTransform.getWidth() * scale) / 2f, (size - toTransform.getHeight() * scale) / 2f);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(m);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        Bitmap out = pool.get(size, size, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }
}
