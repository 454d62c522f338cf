/*
 * Three matrices drive the display: mBaseMatrix fits the drawable to the view, mSuppMatrix holds
 * the user's zoom and pan, and mDrawMatrix is their product. Every touch goes to a tap detector
 * and to ScaleDragDetector. The second calls back onScale or onDrag, which change mSuppMatrix and
 * then applyMatrix, which keeps the edges in place and sets the image matrix. onGlobalLayout
 * redoes the fit whenever the view is laid out.
 */
package com.jf.sidemenu2.others;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: the picture is fitted to the view, then pinch scales it (1x to
 * 3x) and drag moves it within its bounds. A tap on the picture reports where it hit, as
 * fractions of the picture's width and height; a long press goes to the long-click listener.
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener,
        ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The limits apply to mSuppMatrix, so 1 is the fitted size and 3 is three times that.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private final ImageView mImageView;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Rebuilt by each getDisplayRect call as base followed by supp; it is not valid between calls.
     */
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Reused, so getDisplayRect returns the same object each time, and its contents change on the
     * next call.
     */
    private final RectF mDisplayRect = new RectF();
    private final GestureDetector mScaleDragDetector;
    private final android.view.GestureDetector mTapDetector;
    private OnPhotoTapListener mPhotoTapListener;
    private View.OnLongClickListener mLongClickListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        // setImageMatrix only has an effect in MATRIX scale type.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        // Each layout pass calls onGlobalLayout, which refits the picture to the view's current
        // size.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        mScaleDragDetector = new ScaleDragDetector();
        mScaleDragDetector.setOnGestureListener(this);
        mTapDetector = new android.view.GestureDetector(imageView.getContext(),
                new android.view.GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        RectF rect = getDisplayRect();
                        // Taps on the empty bands around a fitted picture are ignored. Example:
                        // rect.left 100, width 400 and a tap at x 300 give x = 0.5.
                        if (mPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                            mPhotoTapListener.onPhotoTap(mImageView, (e.getX() - rect.left) / rect.width(),
                                    (e.getY() - rect.top) / rect.height());
                        }
                        // Returns true even when no listener is set or the tap misses the picture.
                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        if (mLongClickListener != null) {
                            mLongClickListener.onLongClick(mImageView);
                        }
                    }
                });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        mLongClickListener = listener;
    }

    /**
     * Fits the drawable into the view (as FIT_CENTER) whenever the layout may have changed.
     */
    @Override
    public void onGlobalLayout() {
        Drawable d = mImageView.getDrawable();
        int w = mImageView.getWidth(), h = mImageView.getHeight();
        // Before layout the view size is 0, and a drawable with no intrinsic size reports -1, so
        // no fit can be computed.
        if (d == null || w == 0 || h == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;
        // Example: a 200x100 drawable in a 400x400 view is scaled 2x to 400x200 and placed from y
        // 100 to y 300.
        mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    private RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null) return null;
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDrawMatrix.set(mBaseMatrix);
        // postConcat applies mSuppMatrix after the fit, so zoom focus points and drag distances
        // are in view pixels.
        mDrawMatrix.postConcat(mSuppMatrix);
        mDrawMatrix.mapRect(mDisplayRect);
        return mDisplayRect;
    }

    private float getScale() {
        // Only uniform postScale and postTranslate are ever applied to mSuppMatrix, so MSCALE_X
        // alone is the zoom factor.
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Keeps the picture from leaving empty space on a side it could cover, then shows it.
     */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect == null) return;
        int w = mImageView.getWidth(), h = mImageView.getHeight();
        float dx = 0, dy = 0;
        // A picture narrower than the view is centred. Example: width 300 in a 400 view with left
        // 20 gives dx = 50 - 20 = 30. A wider one has any gap on the left or right closed.
        if (rect.width() <= w) dx = (w - rect.width()) / 2 - rect.left;
        else if (rect.left > 0) dx = -rect.left;
        else if (rect.right < w) dx = w - rect.right;
        // Same rule as the width, applied to the height.
        if (rect.height() <= h) dy = (h - rect.height()) / 2 - rect.top;
        else if (rect.top > 0) dy = -rect.top;
        else if (rect.bottom < h) dy = h - rect.bottom;
        mSuppMatrix.postTranslate(dx, dy);
        // The rect was measured before the correction, so mDrawMatrix must be rebuilt before it is
        // shown.
        getDisplayRect();
        mImageView.setImageMatrix(mDrawMatrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Both detectors see every event. Returning true consumes the touch, so the view's own
        // click handling never runs, which is why long press goes through the tap detector.
        mTapDetector.onTouchEvent(ev);
        mScaleDragDetector.onTouchEvent(ev);
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        // The drag moves the picture freely first; applyMatrix then pulls back any edge that left
        // a gap.
        mSuppMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    /**
     * Flings are not acted on; the picture stays where the drag left it.
     */
    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // Caps the factor so the scale stays within 1 to 3. Example: scale 2.5 with factor 1.5
        // gives min(1.2, 1.5) = 1.2, which ends at 3; scale 1 with factor 0.8 gives max(1, 0.8) =
        // 1, so no change.
        float factor = Math.max(MIN_SCALE / scale, Math.min(MAX_SCALE / scale, scaleFactor));
        mSuppMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    /**
     * Pinch through ScaleGestureDetector; a one-finger move that is not part of a pinch is a drag.
     */
    private class ScaleDragDetector implements GestureDetector {
        private final ScaleGestureDetector mDetector;
        private OnGestureListener mListener;
        private float mLastX, mLastY;

        ScaleDragDetector() {
            mDetector = new ScaleGestureDetector(mImageView.getContext(),
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            // mListener is set in the outer constructor straight after this
                            // detector is built, before any touch can arrive.
                            mListener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                            return true;
                        }
                    });
        }

        @Override
        public void setOnGestureListener(OnGestureListener listener) {
            mListener = listener;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            mDetector.onTouchEvent(ev);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mLastX = ev.getX();
                    mLastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves during a pinch, or with two fingers down, only update the last
                    // position and do not drag.
                    if (!isScaling() && ev.getPointerCount() == 1) {
                        mListener.onDrag(ev.getX() - mLastX, ev.getY() - mLastY);
                    }
                    // Updating on every move, drag or not, keeps the first drag after a pinch from
                    // jumping by the distance moved meanwhile.
                    mLastX = ev.getX();
                    mLastY = ev.getY();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Takes the finger that stays down. Example: if index 0 lifts, tracking
                    // continues from index 1. Without this, the next move would jump by the gap
                    // between the two fingers.
                    int remainingIndex = ev.getActionIndex() == 0 ? 1 : 0;
                    mLastX = ev.getX(remainingIndex);
                    mLastY = ev.getY(remainingIndex);
                    break;
            }
            return true;
        }

        @Override
        public boolean isScaling() {
            return mDetector.isInProgress();
        }
    }

    /**
     * x and y run from 0 to 1 across the picture's width and height, measured from its top-left
     * corner.
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
