/*
 * A load-more footer for SmartRefreshLayout is made of a progress bar and a status text. The
 * layout drives it through state callbacks. Entering the None or Loading state shows the spinner
 * with a loading label, PullUpToLoad shows an all-loaded label, and onFinish hides the spinner and
 * shows success or failure text. Labels come from string resources through the application
 * instance, and the remaining callbacks leave the views unchanged.
 */
package com.jf.sidemenu2.UI.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * @Description:自定义上拉加载Footer
 */

public class MyRefreshFooter extends LinearLayout implements RefreshFooter {
    private static final String TAG = "MyRefreshFooter";
    private final TextView tvFooter;
    private final ProgressBar progressBar;

    public MyRefreshFooter(Context context) {
        this(context, null);
    }

    public MyRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with this footer as parent, so the children are attached to it and found from
        // it.
        View view = View.inflate(context, R.layout.refresh_footer_view, this);
        tvFooter = (TextView) view.findViewById(R.id.tv_footer);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move together with the content as it is pulled, rather than
        // staying fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        Log.i(TAG, "------onFinish------");
        progressBar.setVisibility(GONE);
        if (success) {
            Log.i(TAG, "-----加载完成------");
            tvFooter.setText(SlidingApplication.getInstance().getString(R.string.loadl_complete));
        } else {
            Log.i(TAG, "-----加载失败------");
            tvFooter.setText(SlidingApplication.getInstance().getString(R.string.load_failed));
        }
        return 200;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returns false to the layout for every value and changes no view, so a no-more-data state
        // shows no distinct text.
        return false;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // None and Loading share one branch, so returning to None after a finish resets the text
        // to the loading label. States not listed leave the views as they are.
        switch (newState) {
            case None:
            case Loading:
                Log.i(TAG, "Loading...");
                progressBar.setVisibility(VISIBLE);
                tvFooter.setText(SlidingApplication.getInstance().getString(R.string.loading));
                break;
            // Hides the spinner and shows the all-loaded label while the user pulls up.
            case PullUpToLoad:
                Log.i(TAG, "Load complete!");
                progressBar.setVisibility(GONE);
                tvFooter.setText(SlidingApplication.getInstance().getString(R.string.load_all_complete));
                break;
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
