/*
 * Tags itself onto a row view so CommonAdapter can recover it when the row is recycled. It caches
 * findViewById results per id in a SparseArray, so each id is searched only once per row.
 */
package com.baijiayun.groupclassui.base;

import android.util.SparseArray;
import android.view.View;

/**
 * CommonAdapter 一行的控件查找，找到的控件会缓存。
 */
public class ViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    ViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // A failed lookup stores null, which the check above treats as a miss, so the lookup
            // is tried again on the next call.
            views.put(viewId, view);
        }
        return (T) view;
    }
}
