// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a small working replacement, members the app calls only.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

/**
 * Hosts one content child. Pulling down where the content is at its top shows a header and, past
 * the header height, refreshes (onRefresh); pulling up where the content is at its bottom shows a
 * footer and loads more (onLoadMore). finishRefresh / finishLoadMore spring it back.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private View mContent;
    private View mHeader;
    private final TextView mDefaultHeader;
    private final TextView mFooter;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private SimpleMultiPurposeListener mMultiListener;

    private RefreshState mState = RefreshState.None;
    private int mOffset;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    private final Runnable mFinishRefresh = new Runnable() {
        @Override
        public void run() {
            finishRefresh(true);
        }
    };
    private final Runnable mFinishLoadMore = new Runnable() {
        @Override
        public void run() {
            finishLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mFooterHeight = (int) (50 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultHeader = makeLabel(context, "下拉可以刷新");
        mFooter = makeLabel(context, "上拉加载更多");
        mFooter.setVisibility(INVISIBLE);
        mHeader = mDefaultHeader;
        addView(mDefaultHeader);
        addView(mFooter);
    }

    private static TextView makeLabel(Context context, String text) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(14);
        label.setTextColor(0xff666666);
        label.setText(text);
        return label;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mDefaultHeader || child == mFooter) continue;
            if (child instanceof RefreshHeader) {
                useHeader(child);
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent == null && child != mDefaultHeader && child != mFooter && !(child instanceof RefreshHeader)) {
            mContent = child;
        }
    }

    private void useHeader(View header) {
        if (mHeader == mDefaultHeader) mDefaultHeader.setVisibility(GONE);
        mHeader = header;
    }

    // ------------------------------------------------------------------ settings

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        if (!enabled && mOffset < 0 && mState != RefreshState.Loading) moveTo(0);
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        mMultiListener = listener;
        return this;
    }

    // ------------------------------------------------------------------ refresh / load more

    /** Shows the header and refreshes as if pulled; false when refresh is off or busy. */
    public boolean autoRefresh() {
        if (!isAttachedToWindow()) {
            post(this::autoRefresh);
            return mEnableRefresh;
        }
        if (!mEnableRefresh || mState != RefreshState.None) return false;
        setState(RefreshState.PullDownToRefresh);
        setState(RefreshState.ReleaseToRefresh);
        startRefreshing();
        return true;
    }

    private void startRefreshing() {
        setState(RefreshState.Refreshing);
        moveTo(mHeaderHeight);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoading() {
        setState(RefreshState.Loading);
        moveTo(-mFooterHeight);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        removeCallbacks(mFinishRefresh);
        postDelayed(mFinishRefresh, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        removeCallbacks(mFinishRefresh);
        if (mState != RefreshState.Refreshing) return this;
        setState(RefreshState.RefreshFinish);
        int wait = 0;
        if (mHeader instanceof RefreshHeader) {
            wait = ((RefreshHeader) mHeader).onFinish(this, success);
        } else if (mHeader == mDefaultHeader) {
            mDefaultHeader.setText(success ? "刷新成功" : "刷新失败");
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                moveTo(0);
                setState(RefreshState.None);
            }
        }, Math.max(0, wait));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        removeCallbacks(mFinishLoadMore);
        if (mState != RefreshState.Loading) return this;
        setState(RefreshState.LoadFinish);
        moveTo(0);
        setState(RefreshState.None);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        removeCallbacks(mFinishLoadMore);
        postDelayed(mFinishLoadMore, Math.max(0, delayed));
        return this;
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mHeader instanceof RefreshHeader) {
            ((RefreshHeader) mHeader).onStateChanged(this, old, state);
        }
        switch (state) {
            case PullDownToRefresh: mDefaultHeader.setText("下拉可以刷新"); break;
            case ReleaseToRefresh: mDefaultHeader.setText("释放立即刷新"); break;
            case Refreshing: mDefaultHeader.setText("正在刷新..."); break;
            case PullUpToLoad: mFooter.setText("上拉加载更多"); break;
            case ReleaseToLoad: mFooter.setText("释放立即加载"); break;
            case Loading: mFooter.setText("正在加载..."); break;
            default: break;
        }
        if (mMultiListener != null) mMultiListener.onStateChanged(this, old, state);
    }

    // ------------------------------------------------------------------ moving

    private void moveTo(int target) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue(), false);
            }
        });
        mAnimator.start();
    }

    private void setOffset(int offset, boolean dragging) {
        mOffset = offset;
        mFooter.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        requestLayout();
        invalidate();
        if (mMultiListener != null && offset >= 0) {
            RefreshHeader header = mHeader instanceof RefreshHeader ? (RefreshHeader) mHeader : null;
            // maxDragHeight is always a fixed three times the header height in this stub, whereas
            // the library works it out from its own maximum drag rate setting; footer moves
            // (negative offsets) are never reported here.
            mMultiListener.onHeaderMoving(header, dragging, offset / (float) mHeaderHeight, offset, mHeaderHeight, mHeaderHeight * 3);
        }
    }

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    /**
     * Drags are taken only by intercepting touches once they pass the touch slop from the down
     * point, and only in the None state; the library also takes part in nested scrolling, which
     * this stub does not do.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mState != RefreshState.None) break;
                if (dy > mTouchSlop && mEnableRefresh && !canScroll(mContent, -1)) {
                    mDragging = true;
                } else if (dy < -mTouchSlop && mEnableLoadMore && !canScroll(mContent, 1)) {
                    mDragging = true;
                }
                mLastY = ev.getY();
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) return true;
                // The offset follows the finger linearly at half its travel with no upper limit,
                // unlike the library, which damps the drag past the header height and caps it at a
                // maximum drag height.
                int offset = (int) ((ev.getY() - mDownY) * DRAG_RATE);
                if (offset > 0 && mEnableRefresh) {
                    setOffset(offset, true);
                    setState(offset >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (offset < 0 && mEnableLoadMore) {
                    setOffset(offset, true);
                    setState(-offset >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                } else {
                    setOffset(0, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RefreshState.ReleaseToRefresh) {
                        startRefreshing();
                    } else if (mState == RefreshState.ReleaseToLoad) {
                        startLoading();
                    } else {
                        setState(RefreshState.None);
                        moveTo(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    // ------------------------------------------------------------------ measure / layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentHeight = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            contentHeight = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int exactWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        mHeader.measure(exactWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.AT_MOST));
        if (mHeader != mDefaultHeader) {
            mDefaultHeader.measure(exactWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
        }
        mFooter.measure(exactWidth, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = contentHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = r - l;
        int height = b - t;
        if (mContent != null && mContent.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin + mOffset;
            mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
        }
        int headerHeight = Math.max(mHeader.getMeasuredHeight(), 1);
        mHeader.layout(left, top + mOffset - headerHeight, left + mHeader.getMeasuredWidth(), top + mOffset);
        if (mHeader != mDefaultHeader) mDefaultHeader.layout(0, 0, 0, 0);
        int footerTop = height - getPaddingBottom() + mOffset;
        mFooter.layout(left, footerTop, left + mFooter.getMeasuredWidth(), footerTop + mFooter.getMeasuredHeight());
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mFinishRefresh);
        removeCallbacks(mFinishLoadMore);
        if (mAnimator != null) mAnimator.cancel();
        super.onDetachedFromWindow();
    }
}
