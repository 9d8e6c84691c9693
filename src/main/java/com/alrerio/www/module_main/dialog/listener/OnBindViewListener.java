package com.alrerio.www.module_main.dialog.listener;

import com.alrerio.www.module_main.dialog.base.BindViewHolder;

/**
 * 绑定监听
 */

public interface OnBindViewListener {
    //绑定监听到ViewHolder
    void bindView(BindViewHolder viewHolder);
}
