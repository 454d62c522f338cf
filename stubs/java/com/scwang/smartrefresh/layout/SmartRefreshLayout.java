// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): a layout around one content view with
// a header above it (pull down to refresh) and a footer below it (pull up to load more). A drag
// past the header/footer height or autoRefresh runs the listener, and a list content scrolled down
// to its end loads more by itself; finishRefresh / finishLoadMore let the header/footer show the
// result and then retract it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mEnableOverScrollDrag = true;
    private boolean mDisableContentWhenRefresh;
    private boolean mNoMoreData;
    private float mTouchY;
    private boolean mDragging;
    private final int mTouchSlop;
    private final RefreshKernel mKernel = () -> this;
    private RecyclerView mScrolledContent;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
            }
        }
    }

    /** The content: the first child that is neither the header nor the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mHeader == null || child != mHeader.getView()) && (mFooter == null || child != mFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a footer is made by default; with no header creator here, a layout given no header
        // shows none, while the library falls back to a default header.
        if (mFooter == null && sFooterCreator != null) {
            setRefreshFooter(sFooterCreator.createRefreshFooter(getContext(), this));
        }
        View content = content();
        if (content instanceof RecyclerView && mScrolledContent != content) {
            mScrolledContent = (RecyclerView) content;
            mScrolledContent.addOnScrollListener(mAutoLoadMore);
        }
    }

    /** Loads more by itself when the list is scrolled down to its end. */
    private final RecyclerView.OnScrollListener mAutoLoadMore = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // This is always on whenever load more is enabled; the library lets auto load more be
            // switched off on its own.
            if (dy > 0 && recyclerView == content() && mState == RefreshState.None && mEnableLoadMore
                    && !mNoMoreData && !recyclerView.canScrollVertically(1)) {
                notifyState(RefreshState.PullUpToLoad);
                notifyState(RefreshState.ReleaseToLoad);
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.setNoMoreData(mNoMoreData);
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    public SmartRefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    /**
     * This runs at once with no delay or animation: the header jumps open and the refresh listener
     * is called before this returns, whereas the library animates the header open and calls the
     * listener when that animation ends.
     */
    public boolean autoRefresh() {
        if (mState != RefreshState.None) {
            return false;
        }
        notifyState(RefreshState.PullDownToRefresh);
        notifyState(RefreshState.ReleaseToRefresh);
        startRefresh();
        return true;
    }

    private void startRefresh() {
        int h = height(mHeader);
        if (mHeader != null) {
            mHeader.onReleased(this, h, h * 2);
            mHeader.onStartAnimator(this, h, h * 2);
        }
        moveSpinner(h);
        notifyState(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        int h = height(mFooter);
        if (mFooter != null) {
            mFooter.onReleased(this, h, h * 2);
            mFooter.onStartAnimator(this, h, h * 2);
        }
        moveSpinner(-h);
        notifyState(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // There is no default delay here; the library, given none, waits out a short minimum time
        // since the refresh started.
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        mHandler.postDelayed(() -> finish(RefreshState.Refreshing, RefreshState.RefreshFinish, mHeader),
                Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        mHandler.postDelayed(() -> finish(RefreshState.Loading, RefreshState.LoadFinish, mFooter),
                Math.max(0, delayed));
        return this;
    }

    private void finish(RefreshState running, RefreshState finished, RefreshInternal view) {
        if (mState != running) {
            return;
        }
        notifyState(finished);
        // Success is always reported, since no finish call here takes a success flag, unlike the
        // library's finishRefresh(boolean) and finishLoadMore(boolean).
        int stay = view != null ? view.onFinish(this, true) : 0;
        mHandler.postDelayed(() -> {
            if (mState == finished) {
                moveSpinner(0);
                notifyState(RefreshState.None);
            }
        }, Math.max(0, stay));
    }

    private void notifyState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    private static int height(RefreshInternal v) {
        if (v == null) {
            return 0;
        }
        int h = v.getView().getMeasuredHeight();
        return h > 0 ? h : v.getView().getHeight();
    }

    /** Offsets the content by the spinner: down for the header, up for the footer. */
    private void moveSpinner(int spinner) {
        View content = content();
        if (content != null) {
            // Translations are set at once and never animated, so content, header and footer snap
            // into place; the library animates the spinner to its target.
            content.setTranslationY(spinner);
        }
        if (mHeader != null) {
            int h = height(mHeader);
            mHeader.getView().setTranslationY(Math.max(0, spinner));
            mHeader.onMoving(mDragging, h > 0 ? Math.max(0, spinner) / (float) h : 0, Math.max(0, spinner), h, h * 2);
        }
        if (mFooter != null) {
            int h = height(mFooter);
            mFooter.getView().setTranslationY(Math.min(0, spinner));
            mFooter.onMoving(mDragging, h > 0 ? Math.max(0, -spinner) / (float) h : 0, Math.max(0, -spinner), h, h * 2);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mState == RefreshState.Refreshing || mState == RefreshState.Loading) {
            return mDisableContentWhenRefresh;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (dy > mTouchSlop && !canScroll(-1)) {
                    mDragging = true;
                } else if (dy < -mTouchSlop && mEnableLoadMore && !mNoMoreData && !canScroll(1)) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState == RefreshState.Refreshing || mState == RefreshState.Loading) {
            return mDisableContentWhenRefresh;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                mDragging = true;
                // The pull is simply halved with no cap, e.g. a 300 px finger move gives 150 px;
                // the library damps the pull more the further it goes and stops it at a maximum
                // drag height.
                int dy = (int) ((ev.getY() - mTouchY) / 2);
                if (dy > 0) {
                    notifyState(dy >= height(mHeader) ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    moveSpinner(dy);
                } else if (dy < 0 && mEnableLoadMore && !mNoMoreData) {
                    notifyState(-dy >= height(mFooter) ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    moveSpinner(dy);
                } else if (!mEnableOverScrollDrag) {
                    moveSpinner(0);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mState == RefreshState.ReleaseToRefresh && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startLoadMore();
                } else {
                    moveSpinner(0);
                    notifyState(RefreshState.None);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean canScroll(int direction) {
        View content = content();
        return content != null && content.canScrollVertically(direction);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int maxH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            boolean edge = (mHeader != null && child == mHeader.getView()) || (mFooter != null && child == mFooter.getView());
            LayoutParams lp = child.getLayoutParams();
            int cw = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
            int ch = edge ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
            child.measure(cw, ch);
            if (!edge) {
                maxH = Math.max(maxH, child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
            }
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec),
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? h : resolveSize(maxH, heightMeasureSpec));
        if (mHeader != null) {
            mHeader.onInitialized(mKernel, height(mHeader), height(mHeader) * 2);
        }
        if (mFooter != null) {
            mFooter.onInitialized(mKernel, height(mFooter), height(mFooter) * 2);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            if (mHeader != null && child == mHeader.getView()) {
                child.layout(left, top - ch, left + cw, top);
            } else if (mFooter != null && child == mFooter.getView()) {
                child.layout(left, height, left + cw, height + ch);
            } else {
                child.layout(left, top, left + cw, top + ch);
            }
        }
    }
}
