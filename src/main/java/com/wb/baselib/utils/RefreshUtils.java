/*
 * Wraps one SmartRefreshLayout with shortcuts for enabling pull-to-refresh and load-more and for
 * swapping the refresh header.
 */
package com.wb.baselib.utils;

import android.content.Context;

import com.wangbo.smartrefresh.layout.SmartRefreshLayout;
import com.wangbo.smartrefresh.layout.api.RefreshHeader;

/**
 * 下拉刷新控件的常用设置。
 */
public class RefreshUtils {
    private final SmartRefreshLayout refreshLayout;
    private final Context context;

    private RefreshUtils(SmartRefreshLayout refreshLayout, Context context) {
        this.refreshLayout = refreshLayout;
        this.context = context;
    }

    /**
     * Returns a new wrapper on every call, and nothing is cached. Each wrapper holds only the
     * layout and Context it was given.
     */
    public static RefreshUtils getInstance(SmartRefreshLayout refreshLayout, Context context) {
        return new RefreshUtils(refreshLayout, context);
    }

    /** 默认：可下拉刷新、可上拉加载 */
    public void defaultRefreSh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
    }

    /** 换成给定的刷新头 */
    public void ReshfreHeadStyle(RefreshHeader header) {
        refreshLayout.setRefreshHeader(header);
    }

    /** 是否还有更多数据可上拉加载 */
    public void isLoadData(boolean isLoad) {
        // Passing false turns off load-more only. Pull-to-refresh keeps whatever state it already
        // had.
        refreshLayout.setEnableLoadMore(isLoad);
    }
}
