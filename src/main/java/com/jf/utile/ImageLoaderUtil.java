/*
 * Wraps Glide for two jobs: loading a small cover straight into an ImageView with the request
 * options kept on SlidingApplication, and loading a full bitmap, blurring it through
 * BlurBitmapUtil and putting the result on a view. The instance is a lazily made singleton with no
 * state of its own. Each Glide request is bound to the lifecycle of the context it is given.
 */
package com.jf.utile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jf.sidemenu2.context.SlidingApplication;

/**
 * Loads covers: the small music-bar cover with the application's cover options, and big blurred
 * copies of a cover for screen backgrounds.
 */
public class ImageLoaderUtil {

    /**
     * Passed to BlurBitmapUtil together with the bitmap's full width and height.
     */
    private static final float BLUR_RADIUS = 25f;

    private static ImageLoaderUtil sInstance;

    public static ImageLoaderUtil getInstance() {
        // Checks twice so that only the first callers take the lock, and a thread that waited on
        // the lock does not make a second instance.
        if (sInstance == null) {
            synchronized (ImageLoaderUtil.class) {
                if (sInstance == null) {
                    sInstance = new ImageLoaderUtil();
                }
            }
        }
        return sInstance;
    }

    private ImageLoaderUtil() {
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        // The options object is read from SlidingApplication on every call, so changes to it
        // affect later loads.
        Glide.with(context).load(url).apply(SlidingApplication.getInstance().options).into(imageView);
    }

    /**
     * The blurred cover becomes the view's background; model is a path, URL or Bitmap.
     */
    public void loadBigImage(final Context context, Object model, final ImageView imageView) {
        // asBitmap asks Glide for a decoded Bitmap rather than a Drawable so that it can be
        // blurred. The target is not linked to the view, so the callback writes to the view
        // itself.
        Glide.with(context).asBitmap().load(model).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Any image already set on the view is drawn over this blurred background.
                imageView.setBackground(new BitmapDrawable(context.getResources(), blur(context, resource)));
            }
        });
    }

    /**
     * The blurred cover becomes the view's image.
     */
    public void loadBigImage2(final Context context, String url, final ImageView imageView) {
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Here the blur replaces the view's image.
                imageView.setImageBitmap(blur(context, resource));
            }
        });
    }

    private Bitmap blur(Context context, Bitmap bitmap) {
        // Runs on the main thread, where Glide delivers onResourceReady, and blurs at the bitmap's
        // own size.
        return BlurBitmapUtil.instance().blurBitmap(context, bitmap, BLUR_RADIUS, bitmap.getWidth(), bitmap.getHeight());
    }
}
