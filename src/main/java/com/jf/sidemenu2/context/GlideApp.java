/*
 * Static front for Glide.with: requests made through it follow the lifecycle of the given context
 * or fragment.
 */
package com.jf.sidemenu2.context;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's entry to Glide: GlideApp.with(context or fragment) gives the request manager it belongs to.
 */
public final class GlideApp {
    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }
}
