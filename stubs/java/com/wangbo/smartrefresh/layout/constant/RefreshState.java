// Stand-in for SmartRefreshLayout 1.x as the package-renamed fork com.wangbo.smartrefresh.layout: a small working replacement, members the app calls only.
package com.wangbo.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
