/*
 * Holds the root views of the attachment detail screen: the RecyclerView that
 * AttachmentDetailActivity fills, plus two FrameLayouts, all assigned by initView during
 * construction.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class AttachmentDetailViewHolder extends BaseViewHolder {
    public RecyclerView recycleView;
    public FrameLayout noNetLayout;
    public FrameLayout commonLayout;

    public AttachmentDetailViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        recycleView=$$(R.id.attachment_detail_rv);
        noNetLayout=$$(R.id.no_net_layout);
        commonLayout=$$(R.id.common_title_ui_layout);
    }
}
