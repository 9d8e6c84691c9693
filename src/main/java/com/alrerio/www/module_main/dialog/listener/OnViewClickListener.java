package com.alrerio.www.module_main.dialog.listener;

import android.view.View;

import com.alrerio.www.module_main.dialog.TDialog;
import com.alrerio.www.module_main.dialog.base.BindViewHolder;

/**
 * 在Dialog上的控件的点击事件监听
 */

public interface OnViewClickListener {
    /**
     *
     * @param holder 当前dialog的ViewHolder
     * @param view 点击的View
     * @param tDialog 对应的dialog
     */
    void onViewClick(BindViewHolder holder, View view, TDialog tDialog);
}
