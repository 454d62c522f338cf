// Stand-in for SmartRefreshLayout's ClassicsFooter: a footer with a progress icon and a text telling
// pull up / release / loading / finished / no more data.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    private final ProgressBar progress;
    private final TextView title;
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        float d = context.getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (60 * d));
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams((int) (20 * d), (int) (20 * d)));
        title = new TextView(context);
        title.setText("Pull up to load more");
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ClassicsFooter setDrawableSize(float dp) {
        int px = (int) (dp * getResources().getDisplayMetrics().density);
        progress.getLayoutParams().width = px;
        progress.getLayoutParams().height = px;
        progress.requestLayout();
        return this;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        progress.setVisibility(GONE);
        title.setText(noMoreData ? "No more data" : "Pull up to load more");
        return true;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    /**
     * Colors are ignored here; the library's footer applies them to its background and text.
     */
    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        if (!noMoreData) {
            progress.setVisibility(VISIBLE);
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        progress.setVisibility(GONE);
        if (!noMoreData) {
            title.setText(success ? "Load finished" : "Load failed");
        }
        // Waits a fixed 200 ms before closing. The library's footer uses its own finish duration
        // instead, and returns 0 once no more data is set.
        return 200;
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
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                title.setText("Pull up to load more");
                break;
            case ReleaseToLoad:
                title.setText("Release to load more");
                break;
            case Loading:
                title.setText("Loading...");
                break;
            default:
                break;
        }
    }
}
