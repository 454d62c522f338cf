// Stand-in for taishi's audio Indicator: a few vertical bars that rise and fall while it is shown
// (the "now playing" mark of a list row).
package com.taishi.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class Indicator extends View {
    private static final int BARS = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Indicator(Context context) {
        this(context, null);
    }

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFE0A030);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (BARS * 2f - 1);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < BARS; i++) {
            double level = 0.3 + 0.7 * Math.abs(Math.sin((t / 300.0) + i * 1.3));
            float top = (float) (getHeight() * (1 - level));
            canvas.drawRect(i * 2 * w, top, i * 2 * w + w, getHeight(), paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(100);
        }
    }
}
