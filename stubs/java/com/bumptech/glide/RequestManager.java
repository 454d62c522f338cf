// Stand-in for Glide's RequestManager: starts loads for one context; pause/resume hold back new
// loads while a list scrolls; clear cancels a view's load.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestManager {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "glide-source");
        t.setDaemon(true);
        return t;
    });

    final Context context;
    private boolean paused;
    private final List<Runnable> pending = new ArrayList<>();

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Drawable> load(Object model) {
        return new RequestBuilder<Drawable>(this, false).load(model);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(this, true);
    }

    /**
     * Only loads enqueued after this call are held back, and loads already running carry on,
     * unlike Glide, whose pauseRequests cancels loads in progress and restarts them on
     * resumeRequests.
     */
    public synchronized void pauseRequests() {
        paused = true;
    }

    public synchronized void resumeRequests() {
        paused = false;
        for (Runnable r : pending) {
            EXECUTOR.execute(r);
        }
        pending.clear();
    }

    /** Cancels the view's load; an ImageView then shows the request's placeholder. */
    public void clear(View view) {
        Object r = ViewTarget.getRequest(view);
        if (r instanceof RequestBuilder.Request) {
            ((RequestBuilder.Request) r).clear();
            ViewTarget.setRequest(view, null);
        }
    }

    synchronized void enqueue(Runnable work) {
        if (paused) {
            pending.add(work);
        } else {
            EXECUTOR.execute(work);
        }
    }

    synchronized void dequeue(Runnable work) {
        pending.remove(work);
    }
}
