// Stand-in for AVLoadingIndicatorView: a loading indicator, three pulsing dots.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are ignored, so the dots are always white. The library takes the indicator
        // name and color from them.
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth() / 6f, getHeight() / 2f);
        long phase = (SystemClock.uptimeMillis() / 250) % 3;
        for (int i = 0; i < 3; i++) {
            paint.setAlpha(i == phase ? 255 : 110);
            canvas.drawCircle(getWidth() * (2 * i + 1) / 6f, getHeight() / 2f, r * 0.8f, paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(250);
        }
    }
}
