package com.melnono.oa.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 所有列表项和页面视图持有者的基类
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 在根视图中查找控件
     */
    public <T extends View> T $$(int id) {
        return (T) itemView.findViewById(id);
    }

    /**
     * 根视图
     */
    public View getRootView() {
        return itemView;
    }

    /**
     * 新OA表单里动态添加的条目视图
     */
    public View getViewForNewOa() {
        return itemView;
    }
}
