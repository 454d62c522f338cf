// Stand-in for Glide's SimpleTarget: a Target where only onResourceReady must be written.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

public abstract class SimpleTarget<Z> implements Target<Z> {
    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
