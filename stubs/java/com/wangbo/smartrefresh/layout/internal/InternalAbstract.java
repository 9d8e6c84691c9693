// Stand-in for SmartRefreshLayout 1.x as the package-renamed fork com.wangbo.smartrefresh.layout: a small working replacement, members the app calls only.
package com.wangbo.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.wangbo.smartrefresh.layout.api.RefreshLayout;
import com.wangbo.smartrefresh.layout.constant.RefreshState;

/**
 * Base of custom headers: a ViewGroup for the header's own views, with the state hooks the
 * layout calls. Subclasses add RefreshHeader and override the hooks.
 */
public abstract class InternalAbstract extends RelativeLayout {

    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }

    /** ms to wait before springing back; by default none. */
    public int onFinish(RefreshLayout layout, boolean success) {
        return 0;
    }
}
