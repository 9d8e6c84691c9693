/*
 * For a new row, inflates the layout and wraps it in a ViewHolder, which tags itself onto the row.
 * For a recycled row, reads that tag back. In both cases convert binds the item to the holder. A
 * null list is replaced by an empty list, both in the constructor and in setNewData, so getCount
 * never sees null.
 */
package com.baijiayun.groupclassui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 适配器：每行用同一个布局，子类在 convert 里绑定数据。
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    /**
     * The caller's list is kept by reference, not copied, so changes the caller makes to it appear
     * after notifyDataSetChanged.
     */
    private List<T> datas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract void convert(ViewHolder helper, T item);

    /** 换成新数据并刷新 */
    public void setNewData(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        } else {
            // Every row this adapter creates carries a ViewHolder tag, because the ViewHolder
            // constructor sets it.
            holder = (ViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
