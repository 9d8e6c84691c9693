/*
 * Holder for the picture attachment section: a RecyclerView for the pictures, the layout around
 * it, an info text and a further text view. The constructor fills all four public fields from
 * their layout ids, so they are ready as soon as the holder exists.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class AttachmentPicViewHolder extends BaseViewHolder {

    public RecyclerView mAttachmentPicRV;
    public LinearLayout mAttachmentPicLayout;
    public TextView mAttachmentPicInfo;
    public TextView show_txt_tv;


    public AttachmentPicViewHolder(View contentView) {
        super(contentView);
        initView();
    }

    private void initView() {
        mAttachmentPicRV = (RecyclerView) $$(R.id.attachment_pic_recycleview);
        mAttachmentPicInfo = (TextView) $$(R.id.attachment_pic_info_tv);
        mAttachmentPicLayout = (LinearLayout) $$(R.id.attachment_pic_layout);
        show_txt_tv=(TextView) $$(R.id.show_txt_tv);
    }
}
