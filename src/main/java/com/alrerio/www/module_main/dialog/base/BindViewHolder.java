/*
 * Finds views inside one inflated layout by id and caches each lookup in a SparseArray, so later
 * calls for the same id skip findViewById.
 */
package com.alrerio.www.module_main.dialog.base;

import android.util.SparseArray;
import android.view.View;

/**
 * TDialog 布局的控件查找，找到的控件会缓存。
 */
public class BindViewHolder {

    private final View bindView;
    private final SparseArray<View> views = new SparseArray<>();

    public BindViewHolder(View bindView) {
        this.bindView = bindView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = bindView.findViewById(viewId);
            // A null result is stored too, but get returns null for it, so a missing id is
            // searched again on every call.
            views.put(viewId, view);
        }
        return (T) view;
    }
}
