/*
 * A NestedScrollView that reports vertical scrolling to two optional listeners: one receives the
 * new scrollY on every scroll change, and the other receives only the direction. Each setter
 * replaces its single listener, and a listener that is null is skipped.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class ChangeScrollView extends NestedScrollView {

    public ChangeScrollView(Context context) {
        super(context);
    }

    public ChangeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnScrollListener listener;  //监听器，在此处只需要获取Y方向的滑动距离，返回Y方向的滑动距离

    private OnScrollUpDpwnListener UpDpwnListener;

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public void setUpDpwnListener(OnScrollUpDpwnListener upDpwnListener) {
        UpDpwnListener = upDpwnListener;
    }

    public interface OnScrollUpDpwnListener {
        void onScrollup ();
        void onScrolldown ();
    }

    //滑动监听
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (listener != null) {
            // t is the new vertical scroll offset in pixels.
            listener.onScroll(t);
        }
        //用于监听上下滑动方向
        if (UpDpwnListener != null) {
            // Direction comes from the change in vertical offset: going from oldt 100 to t 130
            // gives +30, a growing scrollY, and calls onScrolldown; going from 130 to 100 calls
            // onScrollup; an unchanged offset, as in a purely horizontal change, calls neither.
            if (t - oldt > 0) {
                UpDpwnListener.onScrolldown();
            } else if (oldt - t > 0) {
                UpDpwnListener.onScrollup();
            }
        }
    }

}
