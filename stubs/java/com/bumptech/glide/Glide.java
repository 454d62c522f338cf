// Stand-in for Glide (com.github.bumptech.glide): image loading into views and targets.
// with(...) gives the RequestManager of a context (one per activity, one for the application);
// decoding is real (BitmapFactory; http(s) fetched with okhttp on a background thread), results
// are delivered on the main looper, decoded bitmaps are kept in a small memory cache.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.WeakHashMap;

public final class Glide {
    private static final Map<Context, RequestManager> MANAGERS = new WeakHashMap<>();

    static final LruCache<String, Bitmap> MEMORY_CACHE = new LruCache<String, Bitmap>(32 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private Glide() {
    }

    public static RequestManager with(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        }
        Context key = context;
        while (!(key instanceof Activity) && key instanceof ContextWrapper
                && ((ContextWrapper) key).getBaseContext() != null && !(key instanceof android.app.Application)) {
            key = ((ContextWrapper) key).getBaseContext();
        }
        if (!(key instanceof Activity)) {
            key = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        synchronized (MANAGERS) {
            RequestManager m = MANAGERS.get(key);
            if (m == null) {
                m = new RequestManager(key);
                MANAGERS.put(key, m);
            }
            return m;
        }
    }

    public static RequestManager with(Fragment fragment) {
        Context c = fragment.getActivity() != null ? fragment.getActivity() : fragment.getContext();
        if (c == null) {
            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
        }
        return with(c);
    }

    public static RequestManager with(View view) {
        return with(view.getContext());
    }
}
