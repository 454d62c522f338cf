// Stand-in for androidx.asynclayoutinflater.view.AsyncLayoutInflater.
package androidx.asynclayoutinflater.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates on the main thread in a later message, then calls back, as the real one's fallback does. */
public final class AsyncLayoutInflater {
    private final LayoutInflater inflater;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnInflateFinishedListener {
        void onInflateFinished(View view, int resid, ViewGroup parent);
    }

    public AsyncLayoutInflater(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void inflate(final int resid, final ViewGroup parent, final OnInflateFinishedListener callback) {
        handler.post(() -> {
            View view = inflater.inflate(resid, parent, false);
            callback.onInflateFinished(view, resid, parent);
        });
    }
}
