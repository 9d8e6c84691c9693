/*
 * List item holder that keeps the item's root view in the public field view, alongside the
 * inherited itemView.
 */
package com.melnono.oa.ui.home.homePage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 只持有条目根视图的列表项，子视图由适配器按 id 查找
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {
    public View view;

    public RecyclerHolder(View itemView) {
        super(itemView);
        view = itemView;
    }
}
