/*
 * MultiItemTypeAdapter with a single row layout: the layout id from the constructor is returned
 * for every viewType.
 */
package com.melnono.oa.ui.view.recyclerviewlib;

import android.content.Context;

import java.util.List;

/**
 * 单一条目布局的列表适配器，子类只需实现 {@link #convert}
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return mLayoutId;
    }
}
