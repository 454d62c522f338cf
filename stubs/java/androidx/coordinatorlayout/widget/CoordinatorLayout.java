// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stacks its children by gravity as a FrameLayout does; a child with a scrolling-view behavior
 * (app:layout_behavior) goes below the app bar sibling and takes the height left under it.
 */
public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        String behavior;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("layout_behavior".equals(attrs.getAttributeName(i))) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    behavior = res != 0 ? c.getString(res) : attrs.getAttributeValue(i);
                }
            }
        }

        /**
         * Only a behavior string containing ScrollingViewBehavior has any effect here; the library
         * instead instantiates the named Behavior class and lets it drive measure, layout and
         * nested scrolling.
         */
        boolean scrollsUnderAppBar() {
            return behavior != null && behavior.contains("ScrollingViewBehavior");
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    private View appBar() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Finds the app bar by class-name suffix, whereas the library links views through
            // behavior dependencies.
            if (child.getVisibility() != GONE && child.getClass().getName().endsWith("AppBarLayout")) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View bar = appBar();
        if (bar == null) {
            return;
        }
        int barBottom = bar.getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child != bar && child.getVisibility() != GONE && lp.scrollsUnderAppBar()
                    && lp.height == LayoutParams.MATCH_PARENT) {
                // Sizes the child to the space under the bar, without the extra scroll range the
                // library adds for a bar that collapses.
                int h = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - barBottom
                        - lp.topMargin - lp.bottomMargin);
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bar = appBar();
        if (bar == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child != bar && child.getVisibility() != GONE && lp.scrollsUnderAppBar()) {
                int t = bar.getBottom() + lp.topMargin;
                child.layout(child.getLeft(), t, child.getRight(), t + child.getMeasuredHeight());
            }
        }
    }
}
