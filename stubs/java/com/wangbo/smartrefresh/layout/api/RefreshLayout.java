// Stand-in for SmartRefreshLayout 1.x as the package-renamed fork com.wangbo.smartrefresh.layout: a small working replacement, members the app calls only.
package com.wangbo.smartrefresh.layout.api;

/**
 * What the listeners get back: ends a refresh or a load-more, now or after a delay in ms.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);
}
