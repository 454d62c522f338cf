/*
 * A pull-to-refresh header for SmartRefreshLayout shows an icon and a status text. State callbacks
 * set the label for the idle or pulling, release and refreshing states. Refreshing also starts an
 * endless rotation on the icon, and onFinish cancels it before showing success or failure text.
 * The labels are fixed literals and the other callbacks leave the views unchanged.
 */
package com.jf.sidemenu2.UI.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jf.sidemenu2.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class MyRefreshHeader extends LinearLayout implements RefreshHeader {
    private final TextView headText;
    private final ImageView ivHeader;
    /**
     * Assigned only when the Refreshing state is entered and is null until then, which onFinish
     * checks for.
     */
    private Animation mAnimRefresh;

    public MyRefreshHeader(Context context) {
        this(context, null);
    }

    public MyRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.refresh_header_view, this);
        ivHeader = (ImageView) view.findViewById(R.id.iv_refresh_header);
        headText = (TextView) view.findViewById(R.id.tv_header);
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
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Cancelled only if it exists and has started, so a finish without an earlier refreshing
        // state leaves the icon untouched.
        if (mAnimRefresh != null && mAnimRefresh.hasStarted()) {
            mAnimRefresh.cancel();
        }
        if (success) {
            headText.setText("刷新完成");
        } else {
            headText.setText("刷新失败");
        }
        // Same 200 ms as the footer: the layout keeps the finish text on screen for that long
        // before closing the header.
        return 200;
    }


    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            // None and PullDownToRefresh share one branch. States not listed, such as the finish
            // states, keep the current text and icon.
            case None:
            case PullDownToRefresh:
                ivHeader.setImageResource(R.mipmap.ic_launcher);
                headText.setText("下拉开始刷新");
                break;
            case Refreshing:
                headText.setText("正在刷新...");
                ivHeader.setImageResource(R.mipmap.ic_launcher);
                // A fresh rotation is created on each refresh: 0 to 360 degrees around the icon's
                // center (0.5 of its own width and height), one turn every 500 ms, repeating until
                // cancelled.
                mAnimRefresh = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // Inverts the current fill-after flag. On a new animation it starts false, so it
                // becomes true and the last frame is kept after cancellation.
                mAnimRefresh.setFillAfter(!mAnimRefresh.getFillAfter());
                mAnimRefresh.setDuration(500);
                mAnimRefresh.setRepeatCount(Animation.INFINITE);
                ivHeader.startAnimation(mAnimRefresh);
                break;
            case ReleaseToRefresh:
                headText.setText("释放立即刷新");
                ivHeader.setImageResource(R.mipmap.ic_launcher);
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
