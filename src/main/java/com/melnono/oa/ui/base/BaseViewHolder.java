/*
 * Base holder that binds the shared network-error area when a layout includes it. The constructor
 * looks up the four views once through $$. $$ casts the result of findViewById to whatever type
 * the caller assigns it to.
 */
package com.melnono.oa.ui.base;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 所有列表项和页面视图持有者的基类
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * 页面的网络异常区（layout/common_net_error）：页面内容、异常提示区、提示文字、重新加载；
     * 页面没有这些控件时为 null
     */
    public View contentFragment;
    public View netErrorFragment;
    public TextView approvalNeterrorTipsIv;
    public TextView reUploadDataTv;

    public BaseViewHolder(View itemView) {
        super(itemView);
        contentFragment = $$(R.id.content_fragment_ll);
        netErrorFragment = $$(R.id.approval_net_error_layout_rl);
        approvalNeterrorTipsIv = $$(R.id.approval_net_error_tips_tv);
        reUploadDataTv = $$(R.id.reload_data_tv);
    }

    /**
     * 在根视图中查找控件
     */
    public <T extends View> T $$(int id) {
        // This is an unchecked cast: a wrong target type fails with ClassCastException at the
        // caller's assignment, and a missing id yields null.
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
