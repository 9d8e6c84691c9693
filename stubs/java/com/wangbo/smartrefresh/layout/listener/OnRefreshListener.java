// Stand-in for SmartRefreshLayout 1.x as the package-renamed fork com.wangbo.smartrefresh.layout: a small working replacement, members the app calls only.
package com.wangbo.smartrefresh.layout.listener;

import com.wangbo.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
