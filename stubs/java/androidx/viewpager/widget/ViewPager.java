// Stand-in for androidx.viewpager.widget.ViewPager.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages side by side, one page wide each; the current page and offscreenPageLimit pages on each
 * side of it are kept. A horizontal drag moves to the next or previous page.
 */
public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    static final class ItemInfo {
        Object object;
        int position;
    }

    private final List<ItemInfo> mItems = new ArrayList<>();
    private PagerAdapter mAdapter;
    private DataSetObserver mObserver;
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private boolean mFirstLayout = true;
    private boolean mPopulatePending;
    private OnPageChangeListener mOnPageChangeListener;
    private List<OnPageChangeListener> mOnPageChangeListeners;
    private int mScrollState = SCROLL_STATE_IDLE;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mFirstLayout = true;
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.setViewPagerObserver(null);
            mAdapter.startUpdate(this);
            for (ItemInfo ii : mItems) {
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
            removeNonDecorViews();
            mCurItem = 0;
            scrollTo(0, 0);
        }
        mAdapter = adapter;
        if (adapter != null) {
            if (mObserver == null) {
                mObserver = new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        dataSetChanged();
                    }
                };
            }
            adapter.setViewPagerObserver(mObserver);
            mPopulatePending = false;
            boolean wasFirstLayout = mFirstLayout;
            mFirstLayout = true;
            if (!wasFirstLayout) {
                populate();
            } else {
                requestLayout();
            }
        }
    }

    private void removeNonDecorViews() {
        removeAllViews();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItemInternal(item, !mFirstLayout, false);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemInternal(item, smoothScroll, false);
    }

    void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        if (!always && mCurItem == item && mItems.size() != 0) {
            return;
        }
        if (item < 0) {
            item = 0;
        } else if (item >= mAdapter.getCount()) {
            item = mAdapter.getCount() - 1;
        }
        boolean dispatchSelected = mCurItem != item;
        if (mFirstLayout) {
            mCurItem = item;
            if (dispatchSelected) {
                dispatchOnPageSelected(item);
            }
            requestLayout();
        } else {
            populate(item);
            if (dispatchSelected) {
                dispatchOnPageSelected(item);
            }
            if (smoothScroll) {
                setScrollState(SCROLL_STATE_SETTLING);
            }
            scrollToCurrent();
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    public void setOffscreenPageLimit(int limit) {
        if (limit < 1) {
            limit = 1;
        }
        if (limit != mOffscreenPageLimit) {
            mOffscreenPageLimit = limit;
            populate();
        }
    }

    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (mOnPageChangeListeners == null) {
            mOnPageChangeListeners = new ArrayList<>();
        }
        mOnPageChangeListeners.add(listener);
    }

    private List<OnPageChangeListener> listeners() {
        List<OnPageChangeListener> all = new ArrayList<>();
        if (mOnPageChangeListener != null) {
            all.add(mOnPageChangeListener);
        }
        if (mOnPageChangeListeners != null) {
            all.addAll(mOnPageChangeListeners);
        }
        return all;
    }

    private void dispatchOnPageSelected(int position) {
        for (OnPageChangeListener l : listeners()) {
            l.onPageSelected(position);
        }
    }

    private void dispatchOnPageScrolled(int position, float offset, int offsetPixels) {
        for (OnPageChangeListener l : listeners()) {
            l.onPageScrolled(position, offset, offsetPixels);
        }
    }

    private void setScrollState(int state) {
        if (mScrollState == state) {
            return;
        }
        mScrollState = state;
        for (OnPageChangeListener l : listeners()) {
            l.onPageScrollStateChanged(state);
        }
    }

    // ---------------------------------------------------------------- pages

    void dataSetChanged() {
        int adapterCount = mAdapter.getCount();
        boolean needPopulate = mItems.size() < mOffscreenPageLimit * 2 + 1 && mItems.size() < adapterCount;
        int newCurrItem = mCurItem;
        boolean isUpdating = false;
        for (int i = 0; i < mItems.size(); i++) {
            ItemInfo ii = mItems.get(i);
            int newPos = mAdapter.getItemPosition(ii.object);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (newPos == PagerAdapter.POSITION_NONE) {
                mItems.remove(i);
                i--;
                if (!isUpdating) {
                    mAdapter.startUpdate(this);
                    isUpdating = true;
                }
                mAdapter.destroyItem(this, ii.position, ii.object);
                needPopulate = true;
                if (mCurItem == ii.position) {
                    newCurrItem = Math.max(0, Math.min(mCurItem, adapterCount - 1));
                    needPopulate = true;
                }
                continue;
            }
            if (ii.position != newPos) {
                if (ii.position == mCurItem) {
                    newCurrItem = newPos;
                }
                ii.position = newPos;
                needPopulate = true;
            }
        }
        if (isUpdating) {
            mAdapter.finishUpdate(this);
        }
        if (needPopulate) {
            setCurrentItemInternal(newCurrItem, false, true);
            requestLayout();
        }
    }

    void populate() {
        populate(mCurItem);
    }

    void populate(int newCurrentItem) {
        if (mCurItem != newCurrentItem) {
            mCurItem = newCurrentItem;
        }
        if (mAdapter == null) {
            return;
        }
        if (mPopulatePending || getWindowToken() == null && mFirstLayout) {
            // Pages come with the first layout, as with the real pager.
            return;
        }
        mAdapter.startUpdate(this);
        int count = mAdapter.getCount();
        int start = Math.max(0, mCurItem - mOffscreenPageLimit);
        int end = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
        for (int i = 0; i < mItems.size(); i++) {
            ItemInfo ii = mItems.get(i);
            if (ii.position < start || ii.position > end) {
                mItems.remove(i);
                i--;
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int pos = start; pos <= end; pos++) {
            if (infoForPosition(pos) == null) {
                ItemInfo ii = new ItemInfo();
                ii.position = pos;
                ii.object = mAdapter.instantiateItem(this, pos);
                int at = 0;
                while (at < mItems.size() && mItems.get(at).position < pos) {
                    at++;
                }
                mItems.add(at, ii);
            }
        }
        ItemInfo cur = infoForPosition(mCurItem);
        mAdapter.setPrimaryItem(this, mCurItem, cur != null ? cur.object : null);
        mAdapter.finishUpdate(this);
        requestLayout();
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : mItems) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) {
            if (mAdapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- measure, layout, scroll

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mFirstLayout) {
            mFirstLayout = false;
            populate();
            mFirstLayout = true;
        } else {
            populate();
        }
        int ws = MeasureSpec.makeMeasureSpec(Math.max(0, childWidth), MeasureSpec.EXACTLY);
        int hs = MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(ws, hs);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int childWidth = width - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ItemInfo ii = infoForChild(child);
            if (ii == null) {
                continue;
            }
            int left = getPaddingLeft() + ii.position * width;
            int top = getPaddingTop();
            child.layout(left, top, left + childWidth, top + child.getMeasuredHeight());
        }
        boolean first = mFirstLayout;
        mFirstLayout = false;
        if (!mDragging) {
            scrollToCurrent(first);
        }
    }

    private void scrollToCurrent() {
        scrollToCurrent(true);
    }

    private void scrollToCurrent(boolean always) {
        int x = getWidth() * mCurItem;
        if (getScrollX() != x) {
            scrollTo(x, 0);
        } else if (!always) {
            return;
        }
        dispatchOnPageScrolled(mCurItem, 0f, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) * 0.5f > Math.abs(dy)) {
                    startDrag(ev);
                    return true;
                }
                return false;
            default:
                return mDragging;
        }
    }

    private void startDrag(MotionEvent ev) {
        mDragging = true;
        mLastX = ev.getX();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        int width = getWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    if (Math.abs(ev.getX() - mDownX) <= mTouchSlop) {
                        return true;
                    }
                    startDrag(ev);
                }
                int max = width * (mAdapter.getCount() - 1);
                int x = Math.max(0, Math.min(max, getScrollX() + (int) (mLastX - ev.getX())));
                mLastX = ev.getX();
                scrollTo(x, 0);
                if (width > 0) {
                    int pos = x / width;
                    int off = x - pos * width;
                    dispatchOnPageScrolled(pos, off / (float) width, off);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    float moved = mDownX - ev.getX();
                    int target = mCurItem;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(moved) > width / 3f) {
                        target = moved > 0 ? mCurItem + 1 : mCurItem - 1;
                    }
                    setScrollState(SCROLL_STATE_SETTLING);
                    setCurrentItemInternal(target, true, true);
                }
                return true;
            default:
                return true;
        }
    }
}
