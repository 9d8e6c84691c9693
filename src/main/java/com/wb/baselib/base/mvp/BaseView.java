package com.wb.baselib.base.mvp;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * T is the data type passed to SuccessData. binLifecycle gives the transformer that ties Rx
 * streams to this view's lifecycle.
 */
public interface BaseView<T> {


    /**
     * 对返回数据处理
     */
    void SuccessData(T t);


    /**
     * 显示加载框
     *
     * @param msg 显示加载内容
     */
    void showLoadV(String msg);

    /**
     * 关闭加载框
     */
    void closeLoadV();

    //RxLifecycle 绑定生命周期
    LifecycleTransformer binLifecycle();


    //显示错误信息
    void showErrorMsg(String msg);
}
