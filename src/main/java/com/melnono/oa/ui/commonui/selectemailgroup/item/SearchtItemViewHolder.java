/*
 * Holds the two text views of one mail group search result row, a name and a Chinese name, both
 * set once in the constructor.
 */
package com.melnono.oa.ui.commonui.selectemailgroup.item;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 邮件组搜索结果页面Item ViewHolder
 */
public class SearchtItemViewHolder extends BaseViewHolder {
    public TextView selectPageNameTv;
    public TextView selectPageChineseNameTv;

    public SearchtItemViewHolder(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        this.selectPageNameTv = $$(R.id.mail_group_name);
        this.selectPageChineseNameTv = $$(R.id.mail_group_chinese_name);
    }
}
