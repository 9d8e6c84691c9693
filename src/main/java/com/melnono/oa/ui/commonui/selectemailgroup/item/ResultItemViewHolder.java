/*
 * Holds the name text and the delete icon of one picked mail group row, both set once in the
 * constructor.
 */
package com.melnono.oa.ui.commonui.selectemailgroup.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 邮件组选中结果页面Item ViewHolder
 */
public class ResultItemViewHolder extends BaseViewHolder {
    public TextView   resultPageItemNameTv;
    public ImageView resultPageItemDeleteIconIv;

    public ResultItemViewHolder(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        // The search row holder reads this same name id, so both row layouts share it.
        this.resultPageItemNameTv = $$(R.id.mail_group_name);
        this.resultPageItemDeleteIconIv =$$(R.id.delete_mailgroup_icon_iv);
    }
}
