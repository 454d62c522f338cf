/*
 * Draws a drawable resource over a bitmap and returns the result as a new bitmap, leaving the
 * input untouched.
 */
package com.jf.utile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {
    /**
     * A copy of bitmap with the drawable resource overlayId drawn over it, scaled to its size (a
     * folder mark over a cover, for example). Without a decodable overlay the copy stays plain.
     */
    public static Bitmap applyOverlay(Context context, Bitmap bitmap, int overlayId) {
        // The copy is mutable ARGB_8888 because a Canvas can only draw into a mutable bitmap.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap overlay = BitmapFactory.decodeResource(context.getResources(), overlayId);
        if (overlay != null) {
            Canvas canvas = new Canvas(result);
            // A null source rect takes the whole overlay and stretches it to the bitmap's bounds,
            // so the overlay's aspect ratio is not kept.
            canvas.drawBitmap(overlay, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
        }
        return result;
    }
}
