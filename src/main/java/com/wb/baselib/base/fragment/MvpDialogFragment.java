/*
 * Dialog fragment base that creates its presenter before the parent's view setup and unsubscribes
 * it when the view is destroyed.
 */
package com.wb.baselib.base.fragment;

import android.os.Bundle;

import com.wb.baselib.base.mvp.BasePreaenter;

/**
 * 封装MVPBaseDialogFragment的基类
 */

public abstract class MvpDialogFragment<P extends BasePreaenter> extends BaseDialogFragment {
    protected P mPresenter;

     protected abstract P onCreatePresenter();

     @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // onCreatePresenter runs twice, once for the check and once for the stored value, so
        // mPresenter stays null if it returns null.
        if (onCreatePresenter() != null) {
            mPresenter = onCreatePresenter();
        }
        // The presenter is assigned first, so it already exists when the parent's onCreateView
        // runs.
        super.onCreateView(savedInstanceState);
    }

     @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
 }
