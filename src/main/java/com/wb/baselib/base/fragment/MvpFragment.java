/*
 * Lazy fragment with a presenter: onCreatePresenter runs in onCreate, before any view exists, and
 * onDestroy clears the presenter's subscriptions. They therefore outlive view recreation but not
 * the fragment itself.
 */
package com.wb.baselib.base.fragment;

import android.os.Bundle;

import com.wb.baselib.base.mvp.BasePreaenter;

/**
 * MVP 的懒加载 Fragment：onCreate 时建 Presenter，销毁时取消请求。
 */
public abstract class MvpFragment<P extends BasePreaenter> extends LazyFragment {
    protected P mPresenter;

    protected abstract P onCreatePresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = onCreatePresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
}
