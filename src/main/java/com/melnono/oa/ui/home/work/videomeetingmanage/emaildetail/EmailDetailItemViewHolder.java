/*
 * Item holder for one mail row, exposing the text view that EmailDetailAdapter fills with the
 * address.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.emaildetail;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 邮箱条目ViewHolder
 */

public class EmailDetailItemViewHolder extends BaseViewHolder {
    public TextView emailName;
    public EmailDetailItemViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        // The cast assumes email_name_tv is a TextView in email_detail_item; any other widget type
        // throws ClassCastException.
        emailName = (TextView) $$(R.id.email_name_tv);
    }
}
