/*
 * Draws COLUMNS bars whose heights, as fractions of the view height, are changed by a
 * self-reposting Runnable while running and reset to a low level otherwise.
 */
package com.jf.sidemenu2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * 音频跳动柱: a few bars whose heights jump while the song plays (start) and rest at a low level
 * when it is paused (stop).
 */
public class AudioColumnView extends View {
    private static final int COLUMNS = 4;
    /**
     * Milliseconds between frames.
     */
    private static final long FRAME = 150;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float[] heights = new float[COLUMNS];
    private boolean running = false;

    /**
     * Reposts itself after each frame, so the loop only ends through removeCallbacks.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < COLUMNS; i++) {
                // Each bar gets a fraction between 0.2 and 1.0 of the view height.
                heights[i] = 0.2f + random.nextFloat() * 0.8f;
            }
            invalidate();
            postDelayed(this, FRAME);
        }
    };

    public AudioColumnView(Context context) {
        this(context, null);
    }

    public AudioColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFE7A33E);
        rest();
    }

    public void start() {
        // Posting tick a second time would run two loops and double the frame rate.
        if (running) return;
        running = true;
        post(tick);
    }

    public void stop() {
        running = false;
        // Removing the callback is what ends the loop; clearing running alone would not stop it.
        removeCallbacks(tick);
        rest();
        invalidate();
    }

    private void rest() {
        for (int i = 0; i < COLUMNS; i++) {
            heights[i] = 0.2f;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop, so it does not keep redrawing a view that is off screen.
        removeCallbacks(tick);
        running = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is split into 2 * COLUMNS - 1 = 7 equal slots, alternating bar and gap.
        // Example: width 70 gives w 10 and bars starting at 0, 20, 40 and 60.
        float w = getWidth() / (COLUMNS * 2f - 1);
        int h = getHeight();
        for (int i = 0; i < COLUMNS; i++) {
            float left = i * 2 * w;
            // Bars grow up from the bottom. Example: height 100 and fraction 0.2 give a top of 80.
            canvas.drawRect(left, h - heights[i] * h, left + w, h, paint);
        }
    }
}
