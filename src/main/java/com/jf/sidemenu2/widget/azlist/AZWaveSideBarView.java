/*
 * Draws a letter index bar and reports the letter under the finger. onSizeChanged fixes barRect at
 * the right edge, and itemHeight divides it into equal slots. onTouchEvent turns the finger's y
 * into selectIndex and touchY. onDraw reads those to draw the wave and the hint circle, then draws
 * every letter, with the selected one recoloured and resized. Nothing is drawn in the right place
 * before the first size change, since barRect is empty until then.
 */
package com.jf.sidemenu2.widget.azlist;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jf.sidemenu2.R;

/**
 * 字母索引条: the letters A-Z and # in a bar at the right edge. Touching or dragging along the
 * bar picks the letter under the finger, bulges a wave out of the bar there, shows the letter in
 * a hint circle and tells the listener each time the letter changes.
 */
public class AZWaveSideBarView extends View {
    /**
     * Its 27 entries set the slot count in itemHeight and the clamp range for the index.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private float barWidth, barPadding, contentPadding;
    private float textSize, selectTextSize, hintTextSize, hintCircleRadius, waveRadius;
    private int textColor, selectTextColor;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hintCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hintTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private final Path wavePath = new Path();
    /** True while a finger is on the bar, so the pages keep the bar shown. */
    public boolean isFinger = false;
    /**
     * -1 means no selection; it is reset on release so the wave and the hint disappear.
     */
    private int selectIndex = -1;
    /**
     * The raw finger y, not snapped to a slot centre, so the wave and the hint follow the finger
     * smoothly.
     */
    private float touchY;
    private OnLetterChangeListener onLetterChangeListener;

    public AZWaveSideBarView(Context context) {
        this(context, null);
    }

    public AZWaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AZWaveSideBarView);
        barWidth = a.getDimension(R.styleable.AZWaveSideBarView_barWidth, 20 * density);
        barPadding = a.getDimension(R.styleable.AZWaveSideBarView_barPadding, 6 * density);
        contentPadding = a.getDimension(R.styleable.AZWaveSideBarView_contentPadding, 2 * density);
        textSize = a.getDimension(R.styleable.AZWaveSideBarView_textSize, 10 * density);
        selectTextSize = a.getDimension(R.styleable.AZWaveSideBarView_selectTextSize, 12 * density);
        hintTextSize = a.getDimension(R.styleable.AZWaveSideBarView_hintTextSize, 28 * density);
        hintCircleRadius = a.getDimension(R.styleable.AZWaveSideBarView_hintCircleRadius, 24 * density);
        waveRadius = a.getDimension(R.styleable.AZWaveSideBarView_waveRadius, 20 * density);
        textColor = a.getColor(R.styleable.AZWaveSideBarView_textColor, Color.GRAY);
        selectTextColor = a.getColor(R.styleable.AZWaveSideBarView_selectTextColor, Color.WHITE);
        barPaint.setColor(a.getColor(R.styleable.AZWaveSideBarView_backgroundColor, Color.TRANSPARENT));
        strokePaint.setColor(a.getColor(R.styleable.AZWaveSideBarView_strokeColor, Color.TRANSPARENT));
        wavePaint.setColor(a.getColor(R.styleable.AZWaveSideBarView_waveColor, 0xFFE7A33E));
        hintCirclePaint.setColor(a.getColor(R.styleable.AZWaveSideBarView_hintCircleColor, 0xFFE7A33E));
        hintTextPaint.setColor(a.getColor(R.styleable.AZWaveSideBarView_hintTextColor, Color.WHITE));
        a.recycle();
        strokePaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        hintTextPaint.setTextAlign(Paint.Align.CENTER);
        hintTextPaint.setTextSize(hintTextSize);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        onLetterChangeListener = listener;
    }

    private float itemHeight() {
        // Example: bar height 540 and contentPadding 6 give (540 - 12) / 27 ≈ 19.56 per letter.
        return (barRect.height() - 2 * contentPadding) / LETTERS.length;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bar is barWidth wide and inset by barPadding inside the padding on the right, top
        // and bottom; it is recomputed only when the size changes.
        barRect.set(w - getPaddingRight() - barPadding - barWidth, getPaddingTop() + barPadding,
                w - getPaddingRight() - barPadding, h - getPaddingBottom() - barPadding);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the bar starts a selection; the rest of the view lets touches through.
                if (event.getX() < barRect.left - waveRadius) {
                    // A false on down means the rest of the gesture goes elsewhere. The waveRadius
                    // margin also accepts touches just left of the bar, where the wave is drawn.
                    return false;
                }
                isFinger = true;
                // Keeps a scrolling parent from taking the drag while a letter is being chosen.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                // A down on the bar falls through here, so the first touch already selects a
                // letter.
                touchY = event.getY();
                // Example: top 6, contentPadding 6 and itemHeight 20 put y = 100 at (100 - 12) /
                // 20 = 4.4, which is index 4, "E". The clamp keeps drags above or below the bar on
                // the first or last letter.
                int index = (int) ((touchY - barRect.top - contentPadding) / itemHeight());
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // The listener hears only changes, not every move within one slot.
                if (index != selectIndex) {
                    selectIndex = index;
                    if (onLetterChangeListener != null) {
                        onLetterChangeListener.onLetterChange(LETTERS[index]);
                    }
                }
                // Redrawn on every move, because the wave and the hint follow touchY even when the
                // letter stays the same.
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release only hides the selection; the listener is not told.
                selectIndex = -1;
                isFinger = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The fill and the outline use the same rect with corner radius barWidth / 2, giving a
        // pill shape; with the default transparent colours neither shows.
        canvas.drawRoundRect(barRect, barWidth / 2, barWidth / 2, barPaint);
        canvas.drawRoundRect(barRect, barWidth / 2, barWidth / 2, strokePaint);
        if (selectIndex >= 0) {
            // The wave: a bump out of the bar's left edge centred on the finger.
            float cx = barRect.left;
            wavePath.reset();
            // The path runs from the bar's right edge 2 * waveRadius above the finger, along to
            // the bar's left edge, curves out to a tip waveRadius left of the bar at touchY,
            // curves back, and closes along the right edge.
            wavePath.moveTo(barRect.right, touchY - waveRadius * 2);
            wavePath.lineTo(cx, touchY - waveRadius * 2);
            wavePath.quadTo(cx, touchY - waveRadius, cx - waveRadius, touchY);
            wavePath.quadTo(cx, touchY + waveRadius, cx, touchY + waveRadius * 2);
            wavePath.lineTo(barRect.right, touchY + waveRadius * 2);
            wavePath.close();
            canvas.drawPath(wavePath, wavePaint);
            // The circle's right edge is hintCircleRadius beyond the wave tip. Example: waveRadius
            // 20 and hintCircleRadius 24 put the centre 68 left of the bar and leave a 24 gap
            // after the tip.
            float hintX = cx - waveRadius - hintCircleRadius * 2;
            canvas.drawCircle(hintX, touchY, hintCircleRadius, hintCirclePaint);
            // Shifting the baseline by half of ascent plus descent centres the glyph vertically on
            // touchY.
            canvas.drawText(LETTERS[selectIndex], hintX,
                    touchY - (hintTextPaint.ascent() + hintTextPaint.descent()) / 2, hintTextPaint);
        }
        float h = itemHeight();
        for (int i = 0; i < LETTERS.length; i++) {
            boolean selected = i == selectIndex;
            textPaint.setColor(selected ? selectTextColor : textColor);
            // textPaint is shared by all letters, so colour and size are set again for each one
            // before measuring ascent and drawing.
            textPaint.setTextSize(selected ? selectTextSize : textSize);
            // Centres letter i vertically in slot i, using the metrics of the size just set.
            float y = barRect.top + contentPadding + h * i + h / 2
                    - (textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText(LETTERS[i], barRect.centerX(), y, textPaint);
        }
    }

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }
}
