/*
 * ListView that paints one extra header view pinned at its top, over the scrolled rows, and fades
 * rows in through a layout animation. The header is not a list child. It is measured in onMeasure,
 * laid out in onLayout and painted last in dispatchDraw. SectionListAdapter's scroll callback
 * feeds it the current hour title.
 */
package com.melnono.oa.ui.home.work.monitor.remoteplayback;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.ListView;
import android.widget.TextView;

import com.melnono.oa.R;

/**
 * 回放列表：顶部固定显示当前所在的小时分组标题
 */
public class PinnedHeaderListView extends ListView {

    /**
     * Never added as a child of the list; null means nothing is pinned.
     */
    private View headerView;

    public PinnedHeaderListView(Context context) {
        super(context);
        init();
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300);
        // A delay of 0.1 starts each row's fade 30 ms after the previous one (10% of the 300 ms
        // duration).
        setLayoutAnimation(new LayoutAnimationController(fadeIn, 0.1f));
    }

    public void setPinnedHeaderView(View view) {
        headerView = view;
        // Requests layout so the new header is measured before the next draw.
        requestLayout();
    }

    /**
     * 更新固定标题文字（list_section 里的 tv_section_title）
     */
    public void setPinnedHeaderTitle(String title) {
        if (headerView == null) {
            return;
        }
        TextView textView = headerView.findViewById(R.id.tv_section_title);
        // Skipping identical text avoids a relayout on every scroll event.
        if (textView != null && !title.contentEquals(textView.getText())) {
            textView.setText(title);
            requestLayout();
        }
    }

    /**
     * 列表项渐显
     */
    public void startAnimation() {
        startLayoutAnimation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // The header gets the list's own measure specs, so it can be as wide as the list.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            // Fixed at the top-left corner; it does not move with scrolling.
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the rows so it covers the top row; not drawn while the adapter is empty.
        if (headerView != null && getAdapter() != null && getAdapter().getCount() > 0) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
}
