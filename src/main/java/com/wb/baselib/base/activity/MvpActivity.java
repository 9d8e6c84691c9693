/*
 * Creates the presenter before BaseActivity.onCreate, then runs initView, setListener and
 * processLogic in that fixed order, so views exist before listeners and data loading. onDestroy
 * cancels the presenter's subscriptions after the base teardown.
 */
package com.wb.baselib.base.activity;

import android.os.Bundle;

import com.wb.baselib.base.mvp.BasePreaenter;

/**
 * MVP 页面基类：先建 Presenter，再依次 initView、setListener、processLogic；销毁时取消请求。
 */
public abstract class MvpActivity<P extends BasePreaenter> extends BaseActivity {
    protected P mPresenter;

    protected abstract P onCreatePresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = onCreatePresenter();
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
}
