// Stand-in for androidx.constraintlayout.widget.ConstraintLayout.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places each child by its side constraints (to the parent or to a sibling, with margins and
 * bias); a child with no constraint on an axis sits at the start of that axis. A 0dp side with
 * both constraints fills the space between them.
 */
public class ConstraintLayout extends ViewGroup {

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;
        public static final int MATCH_CONSTRAINT = 0;

        public int leftToLeft = UNSET;
        public int leftToRight = UNSET;
        public int rightToLeft = UNSET;
        public int rightToRight = UNSET;
        public int topToTop = UNSET;
        public int topToBottom = UNSET;
        public int bottomToTop = UNSET;
        public int bottomToBottom = UNSET;
        public int baselineToBaseline = UNSET;
        public float horizontalBias = 0.5f;
        public float verticalBias = 0.5f;

        // Laid-out box, in the parent's coordinates.
        int l;
        int t;
        int r;
        int b;
        boolean doneH;
        boolean doneV;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if (name == null || !name.startsWith("layout_constraint")) {
                    continue;
                }
                switch (name) {
                    case "layout_constraintHorizontal_bias":
                        horizontalBias = attrs.getAttributeFloatValue(i, 0.5f);
                        continue;
                    case "layout_constraintVertical_bias":
                        verticalBias = attrs.getAttributeFloatValue(i, 0.5f);
                        continue;
                    default:
                        break;
                }
                int id = attrs.getAttributeResourceValue(i, UNSET);
                if (id == UNSET) {
                    id = "parent".equals(attrs.getAttributeValue(i)) ? PARENT_ID : attrs.getAttributeIntValue(i, UNSET);
                }
                // Start and End attributes land in the Left and Right fields, so right-to-left
                // layouts are not mirrored as they are in the public class.
                switch (name) {
                    case "layout_constraintLeft_toLeftOf":
                    case "layout_constraintStart_toStartOf":
                        leftToLeft = id;
                        break;
                    case "layout_constraintLeft_toRightOf":
                    case "layout_constraintStart_toEndOf":
                        leftToRight = id;
                        break;
                    case "layout_constraintRight_toLeftOf":
                    case "layout_constraintEnd_toStartOf":
                        rightToLeft = id;
                        break;
                    case "layout_constraintRight_toRightOf":
                    case "layout_constraintEnd_toEndOf":
                        rightToRight = id;
                        break;
                    case "layout_constraintTop_toTopOf":
                        topToTop = id;
                        break;
                    case "layout_constraintTop_toBottomOf":
                        topToBottom = id;
                        break;
                    case "layout_constraintBottom_toTopOf":
                        bottomToTop = id;
                        break;
                    case "layout_constraintBottom_toBottomOf":
                        bottomToBottom = id;
                        break;
                    case "layout_constraintBaseline_toBaselineOf":
                        baselineToBaseline = id;
                        break;
                    // Any other layout_constraint attribute, such as chain style, dimension ratio,
                    // percent size, circle or gone margin, which the public class honours, is
                    // dropped here.
                    default:
                        break;
                }
            }
        }

        boolean hasLeft() {
            return leftToLeft != UNSET || leftToRight != UNSET;
        }

        boolean hasRight() {
            return rightToLeft != UNSET || rightToRight != UNSET;
        }

        boolean hasTop() {
            return topToTop != UNSET || topToBottom != UNSET || baselineToBaseline != UNSET;
        }

        boolean hasBottom() {
            return bottomToTop != UNSET || bottomToBottom != UNSET;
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        // Natural sizes first (0dp sides wrap for now), to size a wrap_content parent.
        int needW = 0;
        int needH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int ws = getChildMeasureSpec(widthMeasureSpec, padH + lp.leftMargin + lp.rightMargin,
                    lp.width == LayoutParams.MATCH_CONSTRAINT ? LayoutParams.WRAP_CONTENT : lp.width);
            int hs = getChildMeasureSpec(heightMeasureSpec, padV + lp.topMargin + lp.bottomMargin,
                    lp.height == LayoutParams.MATCH_CONSTRAINT ? LayoutParams.WRAP_CONTENT : lp.height);
            child.measure(ws, hs);
            needW = Math.max(needW, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            needH = Math.max(needH, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int w = wMode == MeasureSpec.EXACTLY ? width
                : wMode == MeasureSpec.AT_MOST ? Math.min(width, needW + padH) : needW + padH;
        int h = hMode == MeasureSpec.EXACTLY ? height
                : hMode == MeasureSpec.AT_MOST ? Math.min(height, needH + padV) : needH + padV;
        w = Math.max(w, getSuggestedMinimumWidth());
        h = Math.max(h, getSuggestedMinimumHeight());
        solve(w, h);
        if (wMode != MeasureSpec.EXACTLY || hMode != MeasureSpec.EXACTLY) {
            int maxR = 0;
            int maxB = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    maxR = Math.max(maxR, lp.r + lp.rightMargin);
                    maxB = Math.max(maxB, lp.b + lp.bottomMargin);
                }
            }
            if (wMode == MeasureSpec.AT_MOST) {
                w = Math.min(width, Math.max(w, maxR + getPaddingRight()));
            } else if (wMode == MeasureSpec.UNSPECIFIED) {
                w = Math.max(w, maxR + getPaddingRight());
            }
            if (hMode == MeasureSpec.AT_MOST) {
                h = Math.min(height, Math.max(h, maxB + getPaddingBottom()));
            } else if (hMode == MeasureSpec.UNSPECIFIED) {
                h = Math.max(h, maxB + getPaddingBottom());
            }
        }
        setMeasuredDimension(w, h);
    }

    /** Resolves the boxes of all children for a parent of this size. */
    private void solve(int w, int h) {
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            lp.doneH = false;
            lp.doneV = false;
        }
        boolean force = false;
        while (true) {
            boolean pending = false;
            boolean progress = false;
            for (int i = 0; i < n; i++) {
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (!lp.doneH) {
                    if (solveAxis(child, lp, true, w, force)) {
                        progress = true;
                    } else {
                        pending = true;
                    }
                }
                if (!lp.doneV) {
                    if (solveAxis(child, lp, false, h, force)) {
                        progress = true;
                    } else {
                        pending = true;
                    }
                }
            }
            if (!pending) {
                break;
            }
            if (!progress) {
                if (force) {
                    break;
                }
                force = true;
            }
        }
        // Final sizes of 0dp sides.
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getMeasuredWidth() != lp.r - lp.l || child.getMeasuredHeight() != lp.b - lp.t) {
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, lp.r - lp.l), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, lp.b - lp.t), MeasureSpec.EXACTLY));
            }
        }
    }

    private static final Integer IGNORED = Integer.MIN_VALUE;

    /** An anchor position on one axis, or null if the target is not placed yet. */
    private Integer anchor(int id, boolean toStartSide, boolean horizontal, int size) {
        if (id == LayoutParams.PARENT_ID) {
            if (horizontal) {
                return toStartSide ? getPaddingLeft() : size - getPaddingRight();
            }
            return toStartSide ? getPaddingTop() : size - getPaddingBottom();
        }
        View target = findDirectChild(id);
        if (target == null) {
            // A constraint to a view that is not a child here is ignored.
            return IGNORED;
        }
        LayoutParams tp = (LayoutParams) target.getLayoutParams();
        if (!(horizontal ? tp.doneH : tp.doneV)) {
            return null;
        }
        if (target.getVisibility() == GONE) {
            // A gone target collapses to a point at its start.
            return horizontal ? tp.l : tp.t;
        }
        if (horizontal) {
            return toStartSide ? tp.l : tp.r;
        }
        return toStartSide ? tp.t : tp.b;
    }

    private View findDirectChild(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean solveAxis(View child, LayoutParams lp, boolean horizontal, int size, boolean force) {
        Integer a;
        Integer b;
        int m1;
        int m2;
        int dim;
        int spec;
        float bias;
        if (horizontal) {
            a = lp.leftToLeft != LayoutParams.UNSET ? anchor(lp.leftToLeft, true, true, size)
                    : lp.leftToRight != LayoutParams.UNSET ? anchor(lp.leftToRight, false, true, size) : null;
            b = lp.rightToRight != LayoutParams.UNSET ? anchor(lp.rightToRight, false, true, size)
                    : lp.rightToLeft != LayoutParams.UNSET ? anchor(lp.rightToLeft, true, true, size) : null;
            if ((lp.hasLeft() && a == null || lp.hasRight() && b == null) && !force) {
                return false;
            }
            m1 = lp.leftMargin;
            m2 = lp.rightMargin;
            spec = lp.width;
            dim = child.getMeasuredWidth();
            bias = lp.horizontalBias;
        } else {
            if (lp.baselineToBaseline != LayoutParams.UNSET && lp.topToTop == LayoutParams.UNSET
                    && lp.topToBottom == LayoutParams.UNSET) {
                a = anchor(lp.baselineToBaseline, true, false, size);
                if (a == null && !force) {
                    return false;
                }
                View target = findDirectChild(lp.baselineToBaseline);
                if (a != null && target != null && target.getBaseline() >= 0 && child.getBaseline() >= 0) {
                    a += target.getBaseline() - child.getBaseline();
                }
                b = null;
            } else {
                a = lp.topToTop != LayoutParams.UNSET ? anchor(lp.topToTop, true, false, size)
                        : lp.topToBottom != LayoutParams.UNSET ? anchor(lp.topToBottom, false, false, size) : null;
                b = lp.bottomToBottom != LayoutParams.UNSET ? anchor(lp.bottomToBottom, false, false, size)
                        : lp.bottomToTop != LayoutParams.UNSET ? anchor(lp.bottomToTop, true, false, size) : null;
                if ((lp.hasTop() && a == null || lp.hasBottom() && b == null) && !force) {
                    return false;
                }
            }
            m1 = lp.topMargin;
            m2 = lp.bottomMargin;
            spec = lp.height;
            dim = child.getMeasuredHeight();
            bias = lp.verticalBias;
        }
        if (IGNORED.equals(a)) {
            a = null;
        }
        if (IGNORED.equals(b)) {
            b = null;
        }
        int start;
        int end;
        if (a != null && b != null) {
            if (spec == LayoutParams.MATCH_CONSTRAINT) {
                start = a + m1;
                end = Math.max(start, b - m2);
            } else {
                start = a + m1 + Math.round(((b - m2) - (a + m1) - dim) * bias);
                end = start + dim;
            }
        } else if (a != null) {
            start = a + m1;
            end = start + dim;
        } else if (b != null) {
            end = b - m2;
            start = end - dim;
        } else {
            start = horizontal ? getPaddingLeft() + m1 : getPaddingTop() + m1;
            end = start + dim;
        }
        if (horizontal) {
            lp.l = start;
            lp.r = end;
            lp.doneH = true;
        } else {
            lp.t = start;
            lp.b = end;
            lp.doneV = true;
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.layout(lp.l, lp.t, lp.l + child.getMeasuredWidth(), lp.t + child.getMeasuredHeight());
        }
    }
}
