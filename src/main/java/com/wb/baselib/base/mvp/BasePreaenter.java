/*
 * Presenter base holding view and model references and a lazily created CompositeDisposable;
 * addSubscribe collects request disposables and unSubscribe disposes them.
 */
package com.wb.baselib.base.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * MVP 的 Presenter 基类：持有视图与数据层，收集请求的订阅，页面销毁时 unSubscribe 取消。
 */
public abstract class BasePreaenter<V, M> {
    protected V mView;
    protected M mModel;
    private CompositeDisposable mCompositeDisposable;

    public void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear, unlike dispose, keeps the container usable, so subscriptions added later are
            // still tracked.
            mCompositeDisposable.clear();
        }
    }
}
