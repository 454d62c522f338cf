/*
 * Draws a horizontal slider whose integer value is set by touch and reported to a listener. The
 * constructor reads every size and colour from the styled attributes into fields and paints.
 * barLeft, barRight, valueToX and xToValue map between values and x positions, and both
 * onTouchEvent and onDraw use them. Each touch event goes through moveTo, which updates progress.
 * onDraw then reads progress, centerState and pressed to paint the track, the fill, the thumb and,
 * while pressed, the value label.
 */
package com.jf.sidemenu2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jf.sidemenu2.R;

/**
 * Horizontal seek bar from minProgress to maxProgress. In center mode the filled part runs from
 * the middle value to the thumb, in progressColor above it and progressMinusColor below it;
 * otherwise it runs from the left end. While the thumb is held its value is shown above it.
 */
public class CenterSeekBar extends View {
    private int minProgress;
    private int maxProgress;
    /**
     * Touch input keeps this within minProgress..maxProgress because xToValue clamps, but the
     * attribute value read in the constructor is taken as given.
     */
    private int progress;
    private boolean centerState;
    private float backHeight, backFrameSize, progressHeight;
    private float thumbNormalRadius, thumbPressRadius, textBackRadius;
    private int progressColor, progressMinusColor;
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; it picks the larger thumb radius and
     * turns on the value label in onDraw.
     */
    private boolean pressed = false;
    private OnSeekBarChangeListener onSeekBarChangeListener;

    public CenterSeekBar(Context context) {
        this(context, null);
    }

    public CenterSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CenterSeekBar);
        centerState = a.getBoolean(R.styleable.CenterSeekBar_centerState, false);
        minProgress = a.getInt(R.styleable.CenterSeekBar_minProgress, -24);
        maxProgress = a.getInt(R.styleable.CenterSeekBar_maxProgress, 24);
        // Java integer division truncates toward zero, so the default middle is 0 for -24..24 and
        // 2 for 0..5.
        progress = a.getInt(R.styleable.CenterSeekBar_sbprogress, (minProgress + maxProgress) / 2);
        backHeight = a.getDimension(R.styleable.CenterSeekBar_sbbackHeight, 4 * density);
        backFrameSize = a.getDimension(R.styleable.CenterSeekBar_sbbackFrameSize, 0);
        progressHeight = a.getDimension(R.styleable.CenterSeekBar_sbprogressHeight, 4 * density);
        thumbNormalRadius = a.getDimension(R.styleable.CenterSeekBar_sbthumbNormalRadius, 8 * density);
        thumbPressRadius = a.getDimension(R.styleable.CenterSeekBar_sbthumbPressRadius, 11 * density);
        textBackRadius = a.getDimension(R.styleable.CenterSeekBar_sbtextBackRadius, 4 * density);
        progressColor = a.getColor(R.styleable.CenterSeekBar_sbprogressColor, 0xFFE7A33E);
        progressMinusColor = a.getColor(R.styleable.CenterSeekBar_sbprogressMinusColor, 0xFF4A90E2);
        backPaint.setColor(a.getColor(R.styleable.CenterSeekBar_sbbackColor, Color.LTGRAY));
        framePaint.setColor(a.getColor(R.styleable.CenterSeekBar_sbbackFrameColor, Color.GRAY));
        thumbPaint.setColor(a.getColor(R.styleable.CenterSeekBar_sbthumbColor, Color.WHITE));
        textBackPaint.setColor(a.getColor(R.styleable.CenterSeekBar_sbtextBackColor, Color.DKGRAY));
        textPaint.setColor(a.getColor(R.styleable.CenterSeekBar_sbtextColor, Color.WHITE));
        textPaint.setTextSize(a.getDimension(R.styleable.CenterSeekBar_sbtextSize, 12 * density));
        a.recycle();
        // The frame is drawn as an outline over the track with this stroke width; onDraw skips it
        // when backFrameSize is 0.
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(backFrameSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCenterModeEnable(boolean enable) {
        centerState = enable;
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        onSeekBarChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for the thumb and, above it, the value label; the bar sits in the middle.
        float half = thumbPressRadius + textPaint.getTextSize() + 2 * textBackRadius;
        // Example: press radius 11dp, text 12dp, textBackRadius 4dp give half = 11 + 12 + 8 =
        // 31dp, so the wanted height is 62dp plus padding. resolveSize keeps an exact spec and
        // caps an at-most spec. The width simply follows the parent's spec.
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * half);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float barLeft() {
        // Both ends are inset by the pressed thumb radius, so the enlarged thumb at min or max
        // still fits inside the padding.
        return getPaddingLeft() + thumbPressRadius;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - thumbPressRadius;
    }

    /** x of a value on the bar. */
    private float valueToX(int value) {
        // Example: width 300, no padding, thumbPressRadius 10 give a bar from 10 to 290; value 0
        // in -24..24 maps to 10 + 280 * 24 / 48 = 150.
        return barLeft() + (barRight() - barLeft()) * (value - minProgress) / (maxProgress - minProgress);
    }

    /** Nearest value to x, kept within min and max. */
    private int xToValue(float x) {
        // Example with the same bar: x = 220 gives ratio 0.75, and -24 + round(36) = 12. A drag
        // past either end is clamped to 0 or 1, which gives min or max.
        float ratio = (x - barLeft()) / (barRight() - barLeft());
        ratio = Math.max(0, Math.min(1, ratio));
        return minProgress + Math.round(ratio * (maxProgress - minProgress));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                // Keeps a scrolling parent from taking over the drag while the thumb is held.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The thumb jumps to the finger on the first touch, not only once it moves.
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release position is applied before onFinished, so the listener gets the
                // final value, and it may also get one last onProgress first.
                moveTo(event.getX());
                pressed = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                if (onSeekBarChangeListener != null) {
                    // Called on every release, even when the value did not change during the
                    // gesture.
                    onSeekBarChangeListener.onFinished(progress);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(float x) {
        int value = xToValue(x);
        // onProgress fires only when the rounded value changes, so small moves within one step
        // stay silent.
        if (value != progress) {
            progress = value;
            if (onSeekBarChangeListener != null) {
                onSeekBarChangeListener.onProgress(progress);
            }
        }
        // Redraws even without a value change, because a press alone changes the thumb size and
        // shows the label.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Vertical centre of the padded content area; the track, fill, thumb and label are all
        // laid out from it.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        rect.set(barLeft(), cy - backHeight / 2, barRight(), cy + backHeight / 2);
        canvas.drawRoundRect(rect, backHeight / 2, backHeight / 2, backPaint);
        if (backFrameSize > 0) {
            canvas.drawRoundRect(rect, backHeight / 2, backHeight / 2, framePaint);
        }
        float thumbX = valueToX(progress);
        // Example in center mode with -24..24 and progress -6: start is 0, progress < start picks
        // progressMinusColor, and the fill spans x(-6) to x(0). Outside center mode start is
        // minProgress, so a touch-set value never uses the minus colour.
        int start = centerState ? (minProgress + maxProgress) / 2 : minProgress;
        float startX = valueToX(start);
        progressPaint.setColor(progress < start ? progressMinusColor : progressColor);
        // min and max keep the rect ordered whether the thumb is left or right of the start.
        rect.set(Math.min(startX, thumbX), cy - progressHeight / 2, Math.max(startX, thumbX), cy + progressHeight / 2);
        canvas.drawRect(rect, progressPaint);
        float r = pressed ? thumbPressRadius : thumbNormalRadius;
        canvas.drawCircle(thumbX, cy, r, thumbPaint);
        if (pressed) {
            String text = String.valueOf(progress);
            // Half the label background width: half the text width plus textBackRadius of padding
            // on each side.
            float tw = textPaint.measureText(text) / 2 + textBackRadius;
            float th = textPaint.getTextSize();
            // The label's bottom sits textBackRadius above the current thumb's top edge, so it
            // moves up when the thumb grows.
            float bottom = cy - r - textBackRadius;
            rect.set(thumbX - tw, bottom - th - textBackRadius, thumbX + tw, bottom);
            canvas.drawRoundRect(rect, textBackRadius, textBackRadius, textBackPaint);
            // Baseline is textBackRadius above the background's bottom; Align.CENTER centres the
            // text on thumbX.
            canvas.drawText(text, thumbX, bottom - textBackRadius, textPaint);
        }
    }

    /**
     * onProgress is called for each changed value during a drag, and onFinished once per release.
     */
    public interface OnSeekBarChangeListener {
        void onProgress(int progress);

        void onFinished(int progress);
    }
}
