/*
 * Holder for the attachment list section of the attachment page, with a header layout and the
 * RecyclerView that lists attachments. Both fields are filled in the constructor, each cast to its
 * declared type from its layout id.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.item;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * desc: 附件页面 附件列表 viewholder
 */
public class AttachmentListViewHolder extends BaseViewHolder {
    public  LinearLayout mAttachmentHeader;
    public RecyclerView mAttachmentListRV;

    public AttachmentListViewHolder(View contentView) {
        super(contentView);
        initView();
    }

    private void initView() {
        mAttachmentHeader = (LinearLayout) $$(R.id.attachment_header);
        mAttachmentListRV = (RecyclerView) $$(R.id.attachment_list_recycleview);
    }
}
