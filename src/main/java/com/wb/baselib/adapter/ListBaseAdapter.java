/*
 * Base ListView adapter over a list the caller owns; subclasses supply getView, while count, item
 * and id all come from the list position.
 */
package com.wb.baselib.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 适配器基类：持有数据列表，子类实现 getView。
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
    protected List<T> mList;
    protected Context mContext;

    public ListBaseAdapter(List<T> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
