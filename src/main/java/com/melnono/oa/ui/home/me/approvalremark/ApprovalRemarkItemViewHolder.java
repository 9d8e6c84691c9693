/*
 * Holds the views of one remark row: the remark text and the image used as its delete control,
 * both found by id in the row layout.
 */
package com.melnono.oa.ui.home.me.approvalremark;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ApprovalRemarkItemViewHolder extends BaseViewHolder {

    public TextView mRemark;

    public ImageView mDelete;

    protected ApprovalRemarkItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        mRemark = (TextView) $$(R.id.approval_remark_tv);
        mDelete = (ImageView) $$(R.id.delete_remark);
    }
}
