/*
 * Adds four page-state callbacks to BaseView, with its type argument fixed to Object.
 */
package com.wb.baselib.base.mvp;

/**
 * 列表类页面的视图：在 BaseView 之上加加载中、无网络、无数据、出错四种状态。
 */
public interface MvpView extends BaseView<Object> {

    void ShowLoadView();

    void NoNetWork();

    void NoData();

    void ErrorData();
}
