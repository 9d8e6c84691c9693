/*
 * Holds the view a presenter talks to: attach sets it, and dettach clears both the view and the
 * activity.
 */
package com.melnono.oa.ui.base;

import android.app.Activity;

public class BasePresenter<V> {
    public V mView = null;
    protected Activity mActivity;
    public BasePresenter(Activity activity){
        mActivity = activity;
    }

    protected void attach(V v) {
        mView = v;
    }

    protected void dettach() {
        mView = null;
        mActivity = null;
    }

}
