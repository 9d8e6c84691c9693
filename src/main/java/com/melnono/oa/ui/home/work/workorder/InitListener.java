package com.melnono.oa.ui.home.work.workorder;

/**
 * 描述：初始化回调
 */
public interface InitListener {
    //初始化成功
    void onLoadSuccess();

    //初始化失败
    void onLoadFail(String reason);
}
