/*
 * GridView that reports the full height of all its rows, so an enclosing scroll container scrolls
 * it as a whole.
 */
package com.melnono.oa.ui.view.rongcloudwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 群成员头像网格：放在滚动视图中，按全部内容的高度测量，不自己滚动
 */
public class IMGroupGridView extends GridView {

    public IMGroupGridView(Context context) {
        super(context);
    }

    public IMGroupGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMGroupGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits the 30 bits MeasureSpec keeps for
        // size; with AT_MOST the grid measures every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
