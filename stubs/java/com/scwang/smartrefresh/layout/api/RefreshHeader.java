// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a small working replacement, members the app calls only.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A header view (it must be a View) that follows the layout's states. onFinish returns how many
 * ms the layout waits before it springs back.
 */
public interface RefreshHeader {

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    int onFinish(RefreshLayout layout, boolean success);
}
