// Stand-in for the shizhefei ViewPagerIndicator (com.shizhefei.view.indicator): a small working replacement, members the app calls only.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * A row of tabs that scrolls sideways, with a bar under the selected tab that follows the pages.
 * With split auto, tabs that all fit share the width evenly.
 */
public class ScrollIndicatorView extends HorizontalScrollView {

    /** Told when the user taps a tab. */
    interface OnItemSelectListener {
        void onItemSelected(int select);
    }

    private final LinearLayout tabs;
    private boolean splitAuto;
    private ScrollBar scrollBar;
    private OnTransitionTextListener transitionListener;
    private OnItemSelectListener itemSelectListener;
    private int currentItem;
    private int scrollPosition;
    private float scrollOffset;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        requestLayout();
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        this.transitionListener = listener;
        updateTransitions();
    }

    void setOnItemSelectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (item < 0 || item >= tabs.getChildCount()) return;
        currentItem = item;
        scrollPosition = item;
        scrollOffset = 0;
        updateTransitions();
        final View tab = tabs.getChildAt(item);
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
        invalidate();
    }

    /** Replaces the tabs with these views. */
    void setTabs(java.util.List<View> views) {
        tabs.removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            View tab = views.get(i);
            if (tab.getParent() != null) ((ViewGroup) tab.getParent()).removeView(tab);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                    if (itemSelectListener != null) itemSelectListener.onItemSelected(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (currentItem >= views.size()) currentItem = Math.max(0, views.size() - 1);
        scrollPosition = currentItem;
        scrollOffset = 0;
        updateTransitions();
        requestLayout();
    }

    View getTab(int position) {
        return position >= 0 && position < tabs.getChildCount() ? tabs.getChildAt(position) : null;
    }

    /** The pages moved: position is the left page, offset how far towards the next (0 to 1). */
    void onPageScrolled(int position, float offset) {
        scrollPosition = position;
        scrollOffset = offset;
        updateTransitions();
        invalidate();
    }

    private void updateTransitions() {
        if (transitionListener == null) return;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            float percent = 0;
            if (i == scrollPosition) percent = 1 - scrollOffset;
            else if (i == scrollPosition + 1) percent = scrollOffset;
            transitionListener.onTransition(tabs.getChildAt(i), i, percent);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabs.getChildAt(i).getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.weight = 0;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (splitAuto && tabs.getChildCount() > 0 && tabs.getMeasuredWidth() <= width) {
            for (int i = 0; i < tabs.getChildCount(); i++) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabs.getChildAt(i).getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getTab(scrollPosition);
        if (scrollBar == null || tab == null) return;
        float left = tab.getLeft(), right = tab.getRight();
        View next = getTab(scrollPosition + 1);
        if (next != null && scrollOffset > 0) {
            left += (next.getLeft() - left) * scrollOffset;
            right += (next.getRight() - right) * scrollOffset;
        }
        int height = getHeight();
        int barHeight = scrollBar.getHeight(height);
        scrollBar.draw(canvas, (int) left, height - barHeight, (int) right, height);
    }
}
