/*
 * Supplies a View or a BaseFragment, each chosen by a string argument.
 */
package com.wb.baselib.interfaces;

import android.view.View;

import com.wb.baselib.base.fragment.BaseFragment;

public interface IViewDelegate {
    View getView(String msg);

    BaseFragment getFragment(String msg);
}
