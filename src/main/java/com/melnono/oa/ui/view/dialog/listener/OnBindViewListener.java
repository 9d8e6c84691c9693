package com.melnono.oa.ui.view.dialog.listener;

import com.melnono.oa.ui.view.dialog.base.BindViewHolder;

/**
 * Description：自定义
 */
public interface OnBindViewListener {
    /**
     * 绑定View
     *
     */
    void bindView(BindViewHolder holder);
}
