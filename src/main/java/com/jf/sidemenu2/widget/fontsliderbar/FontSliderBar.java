/*
 * Draws a horizontal bar with evenly spaced tick marks, a small and a large letter above the end
 * ticks, and a round thumb the user can drag. Touch events move thumbX freely along the bar. On
 * release the nearest tick becomes currentIndex, and release either animates thumbX onto that tick
 * or snaps it there. onDraw reads thumbX, or the tick of currentIndex while thumbX is -1. Setters
 * only store values: the bar and text colours and the bar stroke width reach the paints only when
 * applay is called after them.
 */
package com.jf.sidemenu2.widget.fontsliderbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slider with tickCount ticks on a bar and a thumb that always comes to rest on a tick. A small
 * "A" marks the first tick and a large one the last. Dropping the thumb on another tick tells the
 * listener the new index.
 */
public class FontSliderBar extends View {
    /**
     * Nothing is drawn below 2 ticks, and tickX divides by tickCount - 1.
     */
    private int tickCount = 2;
    private float tickHeight = 20;
    private int barColor = Color.GRAY;
    private int textColor = Color.BLACK;
    private float textPadding = 10;
    private float textSize = 30;
    private float thumbRadius = 20;
    private int thumbColorNormal = Color.GRAY;
    private int thumbColorPressed = Color.GRAY;
    private boolean animation = true;
    private int currentIndex = 0;
    private float thumbX = -1;      //拖动中的滑块位置, -1 表示停在 currentIndex 上
    private boolean pressed = false;
    /**
     * Kept so that a new touch can cancel a running settle animation before the drag starts.
     */
    private ValueAnimator animator;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSliderBarChangeListener onSliderBarChangeListener;

    public FontSliderBar(Context context) {
        super(context);
    }

    public FontSliderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
    }

    public void setTickHeight(float tickHeight) {
        this.tickHeight = tickHeight;
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextPadding(float textPadding) {
        this.textPadding = textPadding;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setThumbRadius(float thumbRadius) {
        this.thumbRadius = thumbRadius;
    }

    public void setThumbColorNormal(int thumbColorNormal) {
        this.thumbColorNormal = thumbColorNormal;
    }

    public void setThumbColorPressed(int thumbColorPressed) {
        this.thumbColorPressed = thumbColorPressed;
    }

    public void setOnSliderBarChangeListener(OnSliderBarChangeListener listener) {
        onSliderBarChangeListener = listener;
    }

    /**
     * Places the thumb on a tick without telling the listener.
     */
    public void setThumbIndex(int index) {
        // An out-of-range index is ignored and the thumb stays where it was.
        if (index < 0 || index >= tickCount) return;
        currentIndex = index;
        // Clears any drag position so that onDraw places the thumb on the new tick.
        thumbX = -1;
        invalidate();
    }

    public void withAnimation(boolean animation) {
        this.animation = animation;
    }

    /**
     * Takes the values set above into use.
     */
    public void applay() {
        barPaint.setColor(barColor);
        // The stroke width follows the tick height, for example 20 / 8 = 2.5 px, but never drops
        // below 1 px.
        barPaint.setStrokeWidth(Math.max(1, tickHeight / 8));
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        requestLayout();
        invalidate();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    private float barLeft() {
        // The bar is inset by the thumb radius on each side, so a thumb centred on an end tick
        // stays inside the padding.
        return getPaddingLeft() + thumbRadius;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float tickX(int index) {
        // Ticks are evenly spaced: with barLeft 20, barRight 420 and 5 ticks, index 2 lies at 20 +
        // 400 * 2 / 4 = 220.
        return barLeft() + (barRight() - barLeft()) * index / (tickCount - 1);
    }

    private int nearestIndex(float x) {
        // With the bar above, x = 300 gives ratio 0.7, and 0.7 * 4 = 2.8 rounds to index 3; any x
        // left of the bar is clamped to index 0.
        float ratio = (x - barLeft()) / (barRight() - barLeft());
        ratio = Math.max(0, Math.min(1, ratio));
        return Math.round(ratio * (tickCount - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height stacks the padding, the large letter (1.5 times textSize), the gap and whichever
        // is taller of a tick or the thumb; resolveSize lets the parent's spec cap it.
        float height = getPaddingTop() + getPaddingBottom() + textSize * 1.5f + textPadding
                + Math.max(tickHeight, thumbRadius * 2);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a settle animation so its updates no longer overwrite thumbX during the
                // new drag.
                if (animator != null) animator.cancel();
                pressed = true;
                // Keeps a scrolling parent from taking the gesture while the thumb is dragged;
                // ACTION_UP and ACTION_CANCEL hand it back.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                // Both down and move put the thumb under the finger, held between the ends of the
                // bar.
                thumbX = Math.max(barLeft(), Math.min(barRight(), event.getX()));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                // The tick is taken from the release point, not from thumbX, and a cancel also
                // settles on the nearest tick.
                release(nearestIndex(event.getX()));
                return true;
        }
        // Any other action goes to View's default handling.
        return super.onTouchEvent(event);
    }

    private void release(int index) {
        // The animation starts where the thumb is drawn now: the drag position, or the current
        // tick when no drag position is set.
        float from = thumbX < 0 ? tickX(currentIndex) : thumbX;
        boolean changed = index != currentIndex;
        currentIndex = index;
        if (animation) {
            animator = ValueAnimator.ofFloat(from, tickX(index));
            animator.setDuration(150);
            animator.addUpdateListener(a -> {
                // On the last frame thumbX goes back to -1, so the thumb follows currentIndex
                // again instead of a stored position.
                thumbX = a.getAnimatedFraction() >= 1 ? -1 : (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            thumbX = -1;
            invalidate();
        }
        // The listener is called at once, before any animation ends, and only when the index
        // differs; dropping back on the same tick reports nothing.
        if (changed && onSliderBarChangeListener != null) {
            onSliderBarChangeListener.onIndexChanged(this, index);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (tickCount < 2) return;
        // The bar runs through the middle of a bottom band as tall as a tick or the thumb,
        // whichever is taller.
        float barY = getHeight() - getPaddingBottom() - Math.max(tickHeight, thumbRadius * 2) / 2;
        canvas.drawLine(barLeft(), barY, barRight(), barY, barPaint);
        for (int i = 0; i < tickCount; i++) {
            float x = tickX(i);
            canvas.drawLine(x, barY - tickHeight / 2, x, barY + tickHeight / 2, barPaint);
        }
        // Both letters share this baseline, textPadding above the top of that band.
        float textY = barY - Math.max(tickHeight / 2, thumbRadius) - textPadding;
        textPaint.setTextSize(textSize);
        canvas.drawText("A", tickX(0), textY, textPaint);
        textPaint.setTextSize(textSize * 1.5f);
        canvas.drawText("A", tickX(tickCount - 1), textY, textPaint);
        // The thumb is drawn last so it covers the bar and ticks.
        thumbPaint.setColor(pressed ? thumbColorPressed : thumbColorNormal);
        canvas.drawCircle(thumbX < 0 ? tickX(currentIndex) : thumbX, barY, thumbRadius, thumbPaint);
    }

    public interface OnSliderBarChangeListener {
        void onIndexChanged(FontSliderBar view, int index);
    }
}
