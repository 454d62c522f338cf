// Stand-in for SmartRefreshLayout's MaterialHeader: a header showing a spinning progress circle
// while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class MaterialHeader extends FrameLayout implements RefreshHeader {
    private final ProgressBar progress;
    private boolean showBezierWave;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain ProgressBar that is only shown or hidden takes the place of the library's
        // circle, which grows and turns with the pull.
        progress = new ProgressBar(context);
        progress.setVisibility(INVISIBLE);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        addView(progress, new LayoutParams(size, size, Gravity.CENTER));
        setMinimumHeight((int) (60 * context.getResources().getDisplayMetrics().density));
    }

    public MaterialHeader setShowBezierWave(boolean show) {
        // The flag is only stored and no wave is ever drawn, unlike the library header, which
        // paints a bezier wave when it is on.
        showBezierWave = show;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        progress.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        progress.setVisibility(VISIBLE);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        progress.setVisibility(INVISIBLE);
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
