/*
 * Draws a circular progress indicator: a filled inner circle, a full background ring around it,
 * and an arc over that ring for progress / totalProgress, clockwise from the top. The setters
 * store a value and call postInvalidate. onMeasure sizes the view to the ring plus padding, and
 * onDraw centres everything in the view.
 */
package com.jf.sidemenu2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jf.sidemenu2.R;

/**
 * 圆环进度: play progress of the music bar, a ring filled clockwise from the top by
 * progress / totalProgress around a filled circle.
 */
public class CompletedView extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float radius;       //内圆半径
    private float strokeWidth;  //圆环宽度
    /**
     * With the default total of 100 and progress 0, only the circle and the background ring show
     * until setProgress is called.
     */
    private int totalProgress = 100;
    private int progress;

    public CompletedView(Context context) {
        this(context, null);
    }

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TasksCompletedView);
        radius = a.getDimension(R.styleable.TasksCompletedView_radius, 16 * density);
        strokeWidth = a.getDimension(R.styleable.TasksCompletedView_strokeWidth, 2 * density);
        circlePaint.setColor(a.getColor(R.styleable.TasksCompletedView_circleColor, Color.TRANSPARENT));
        ringBgPaint.setColor(a.getColor(R.styleable.TasksCompletedView_ringBgColor, Color.LTGRAY));
        ringPaint.setColor(a.getColor(R.styleable.TasksCompletedView_ringColor, Color.WHITE));
        a.recycle();
        ringBgPaint.setStyle(Paint.Style.STROKE);
        ringBgPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
    }

    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
        // postInvalidate can be called from any thread, so a player callback can push values
        // without switching to the UI thread.
        postInvalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: radius 16dp and stroke 2dp give 36dp, rounded up to a whole pixel.
        int size = (int) Math.ceil(2 * (radius + strokeWidth));
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        // The stroke is centred on this radius, so with radius 16 and stroke 2 the ring spans 16
        // to 18 and touches the inner circle.
        float ringRadius = radius + strokeWidth / 2;
        oval.set(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius);
        canvas.drawArc(oval, 0, 360, false, ringBgPaint);
        // Skipped when either value is 0 or negative, which also avoids dividing by a zero total.
        if (totalProgress > 0 && progress > 0) {
            // Progress is capped at the total. Example: 30 of 120 gives a 90° sweep from -90°, the
            // top, to the right side.
            float sweep = 360f * Math.min(progress, totalProgress) / totalProgress;
            canvas.drawArc(oval, -90, sweep, false, ringPaint);
        }
    }
}
