package com.melnono.oa.ui.view.dialog.listener;

import android.view.View;

import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;

/**
 * Description：点击监听
 */

public interface OnViewClickListener {
    /**
     * 点击监听
     *
     */
    void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog);
}
