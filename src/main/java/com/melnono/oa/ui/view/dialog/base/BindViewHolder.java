/*
 * Looks up child views of a TDialog's bound layout by id and keeps each result in a SparseArray,
 * so repeated lookups for the same id skip findViewById; it also hands back the dialog the layout
 * belongs to.
 */
package com.melnono.oa.ui.view.dialog.base;

import android.util.SparseArray;
import android.view.View;

import com.melnono.oa.ui.view.dialog.TDialog;

/**
 * TDialog 布局的控件查找，找到的控件会缓存
 */
public class BindViewHolder {

    private final View bindView;
    private final TDialog dialog;
    private final SparseArray<View> views = new SparseArray<>();

    public BindViewHolder(View bindView, TDialog dialog) {
        this.bindView = bindView;
        this.dialog = dialog;
    }

    /**
     * 这个布局所在的对话框
     */
    public TDialog getDialog() {
        return dialog;
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = bindView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
