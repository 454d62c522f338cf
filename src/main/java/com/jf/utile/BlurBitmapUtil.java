package com.jf.utile;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Singleton holder for the blur helper; the class keeps no per-call state, so one instance serves
 * every caller.
 */
public class BlurBitmapUtil {

    private static BlurBitmapUtil sInstance;

	
	public static BlurBitmapUtil instance() {
		if (sInstance == null) {
			synchronized (BlurBitmapUtil.class) {
				if (sInstance == null) {
					sInstance = new BlurBitmapUtil();
				}
			}
		}
		return sInstance;
	}

    private BlurBitmapUtil() {

    }

    /**
     * 压缩比
     */
    private static final int BITMAP_SCALE = 16;

    /**
     * 对Bitmap进行模糊
     * @param context
     * @param bitmap
     * @param radius
     * @param width
     * @param height
     * @return
     */
    public Bitmap blurBitmap(Context context, Bitmap bitmap, float radius, int width, int height){

        //Scale
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,width / BITMAP_SCALE, height / BITMAP_SCALE, false);

        //Output bitmap with the same dimensions as the scaled one
        Bitmap outBitmap = Bitmap.createBitmap(scaledBitmap);

        //Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(context);

        //Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        //Create the in/out Allocations with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, scaledBitmap);
        Allocation allOut = Allocation.createFromBitmap(rs,outBitmap);

        //Set the radius of the blur
        blurScript.setRadius(radius);

        //Perform the Renderscript
        blurScript.setInput(allIn);
        blurScript.forEach(allOut);

        //Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(outBitmap);

        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        rs.destroy();

        return outBitmap;
    }
}
