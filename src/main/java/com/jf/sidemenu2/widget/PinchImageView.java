/*
 * An ImageView that applies an outer matrix and an optional clip on top of the image as placed by
 * its scale type. Touch events feed a ScaleGestureDetector and a GestureDetector, which change
 * mOuterMatrix directly. zoomMaskTo and outerMatrixTo move the mask or the matrix to a target,
 * either at once or by linear interpolation in a ValueAnimator. MathUtils computes the rects and
 * matrices such targets are built from.
 */
package com.jf.sidemenu2.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 手势缩放图片: an ImageView whose picture, as laid out by its scale type, is further transformed
 * by an outer matrix (pinch to zoom, drag when zoomed) and clipped to an optional mask rect. Both
 * can be animated to a target, which the zoom screen uses to grow a thumbnail to full size.
 * A single tap performs the view's click.
 */
public class PinchImageView extends ImageView {
    /**
     * Upper bound on the outer matrix's x scale reachable by pinching; the lower bound is 1.
     */
    private static final float MAX_SCALE = 4f;
    private final Matrix mOuterMatrix = new Matrix();
    /**
     * null means no clipping.
     */
    private RectF mMask;
    private ValueAnimator mMaskAnimator;
    private ValueAnimator mMatrixAnimator;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScale reads only the x scale entry. That equals the zoom while the matrix
                // holds a uniform scale plus a translation, which is all that pinching and
                // dragging produce.
                float scale = getScale();
                // The factor is clamped so the new scale stays within 1..MAX_SCALE. Example: at
                // scale 3 a gesture factor of 1.5 is cut to 4/3, giving 4; at scale 1.2 a factor
                // of 0.5 is raised to 0.833, giving 1.
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                mOuterMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                if (getScale() <= 1f) {
                    // At scale 1 or below, the reset also drops any translation left from
                    // dragging, so the picture returns to its laid-out position.
                    mOuterMatrix.reset();
                }
                invalidate();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Dragging works only while zoomed. dx and dy are the old minus the new position,
                // so they are negated to move the picture with the finger.
                if (getScale() > 1f) {
                    mOuterMatrix.postTranslate(-dx, -dy);
                    invalidate();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once a second tap is ruled out; performClick lets an OnClickListener
                // work even though onTouchEvent consumes every event.
                performClick();
                return true;
            }
        });
    }

    private float getScale() {
        // Allocates a new array on each call; it is called once per scale event and once per
        // scroll event.
        float[] values = new float[9];
        mOuterMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * 在给定的时间内将遮罩范围变化到rectF; duration 0 sets it at once.
     */
    public void zoomMaskTo(RectF rectF, long duration) {
        // Cancelling first keeps an older animation from writing into mMask alongside the new one.
        if (mMaskAnimator != null) mMaskAnimator.cancel();
        if (duration <= 0) {
            // Copied, so later changes to the caller's rect do not move the mask.
            mMask = new RectF(rectF);
            invalidate();
            return;
        }
        // Starts from the current mask or, without one, from the whole view. Example: from
        // 0,0,1080,1920 to 100,200,500,600 at f = 0.5 gives 50,100,790,1260.
        final RectF from = mMask != null ? new RectF(mMask) : new RectF(0, 0, getWidth(), getHeight());
        final RectF to = new RectF(rectF);
        // A fresh rect is used so the animator changes mMask without touching from.
        mMask = new RectF(from);
        mMaskAnimator = ValueAnimator.ofFloat(0f, 1f);
        mMaskAnimator.setDuration(duration);
        mMaskAnimator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            mMask.set(from.left + (to.left - from.left) * f, from.top + (to.top - from.top) * f,
                    from.right + (to.right - from.right) * f, from.bottom + (to.bottom - from.bottom) * f);
            invalidate();
        });
        mMaskAnimator.start();
    }

    /**
     * 在给定的时间内将外部变换矩阵变化到matrix; duration 0 sets it at once.
     */
    public void outerMatrixTo(Matrix matrix, long duration) {
        if (mMatrixAnimator != null) mMatrixAnimator.cancel();
        if (duration <= 0) {
            mOuterMatrix.set(matrix);
            invalidate();
            return;
        }
        // from is captured when the call is made, and all nine entries are interpolated linearly.
        // That gives a true in-between for scale-and-translate matrices.
        final float[] from = new float[9];
        final float[] to = new float[9];
        final float[] now = new float[9];
        mOuterMatrix.getValues(from);
        matrix.getValues(to);
        mMatrixAnimator = ValueAnimator.ofFloat(0f, 1f);
        mMatrixAnimator.setDuration(duration);
        mMatrixAnimator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            for (int i = 0; i < 9; i++) {
                // Example: scale 1 to 2 and x translation 0 to -300 at f = 0.25 give 1.25 and -75.
                now[i] = from[i] + (to[i] - from[i]) * f;
            }
            mOuterMatrix.setValues(now);
            invalidate();
        });
        mMatrixAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Always true, so after ACTION_DOWN the whole gesture, including moves and the release,
        // comes to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        if (mMask != null) {
            // The clip is set before concat, so it stays fixed in view coordinates while the
            // picture zooms and moves.
            canvas.clipRect(mMask);
        }
        // Concatenated before super.onDraw, so the outer matrix applies on top of the image matrix
        // the scale type sets.
        canvas.concat(mOuterMatrix);
        super.onDraw(canvas);
        canvas.restore();
    }

    public static class MathUtils {
        /**
         * 计算图片(srcWidth x srcHeight)按scaleType放在container中所占的区域, into result.
         * FIT_XY fills the container; the CENTER_CROP and CENTER_INSIDE types scale as their names
         * say; CENTER keeps the size; every other type is treated as FIT_CENTER.
         */
        public static void calculateScaledRectInContainer(RectF container, float srcWidth, float srcHeight,
                                                          ScaleType scaleType, RectF result) {
            // With no container or no result there is nothing to compute, and result is left
            // unchanged.
            if (container == null || result == null) return;
            if (srcWidth <= 0 || srcHeight <= 0) {
                // An unknown or empty source size fills the container, the same as FIT_XY.
                result.set(container);
                return;
            }
            if (scaleType == ScaleType.FIT_XY) {
                result.set(container);
                return;
            }
            // Example: container 1080x1920 and image 2000x1000 give sx 0.54 and sy 1.92. The
            // default fit uses 0.54, giving a 1080x540 rect centred at top 690; CENTER_CROP uses
            // 1.92, giving 3840x1920 overflowing sideways.
            float sx = container.width() / srcWidth;
            float sy = container.height() / srcHeight;
            float scale;
            if (scaleType == ScaleType.CENTER) {
                scale = 1f;
            } else if (scaleType == ScaleType.CENTER_CROP) {
                scale = Math.max(sx, sy);
            } else if (scaleType == ScaleType.CENTER_INSIDE) {
                // Capped at 1, so CENTER_INSIDE shrinks large pictures but never enlarges small
                // ones.
                scale = Math.min(1f, Math.min(sx, sy));
            } else {
                scale = Math.min(sx, sy);
            }
            float w = srcWidth * scale;
            float h = srcHeight * scale;
            result.set(container.centerX() - w / 2, container.centerY() - h / 2,
                    container.centerX() + w / 2, container.centerY() + h / 2);
        }

        /**
         * 通过from、to两个区域计算变换矩阵 (scale then translate), so from maps onto to.
         */
        public static void calculateRectTranslateMatrix(RectF from, RectF to, Matrix result) {
            if (from == null || to == null || result == null) return;
            result.reset();
            // A zero-size from rect leaves result as the identity.
            if (from.width() == 0 || from.height() == 0) return;
            // Example: from 100,100,300,200 to 0,0,1080,540 translates by -100,-100 and then
            // scales by 5.4 both ways. Different aspect ratios give unequal x and y scales.
            result.postTranslate(-from.left, -from.top);
            result.postScale(to.width() / from.width(), to.height() / from.height());
            result.postTranslate(to.left, to.top);
        }
    }
}
