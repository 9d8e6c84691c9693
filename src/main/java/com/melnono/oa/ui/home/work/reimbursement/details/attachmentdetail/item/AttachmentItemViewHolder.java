/*
 * Holder for one row of the attachment list built by AttachmentListAdapter; the constructor fills
 * the label and file-name text views from their layout ids so binding can set them directly.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * desc: 单个item viewholder
 */
public class AttachmentItemViewHolder extends BaseViewHolder {
    public TextView mAttachmentId;
    public TextView mAttachmentName;

    public AttachmentItemViewHolder(View contentView) {
        super(contentView);
        initView();
    }

    private void initView() {
        mAttachmentId = (TextView) $$(R.id.attachment_id);
        mAttachmentName = (TextView) $$(R.id.attachment_name);
    }
}
