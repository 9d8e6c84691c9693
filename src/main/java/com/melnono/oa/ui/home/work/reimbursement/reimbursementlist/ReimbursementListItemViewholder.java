/*
 * Holds the views of one row in the reimbursement list. The constructor looks up every child view
 * once by layout id through $$ and keeps each in a public field. The list adapter can then fill in
 * the type, date, up to four title and content pairs, and the approval buttons without searching
 * again. The forward button starts hidden.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementlist;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 单元描述：列表的每一项的ViewHolder
 */
public class ReimbursementListItemViewholder extends BaseViewHolder {
    public TextView mTypeTv;
    public TextView mDateTv;
    public TextView mTitleTv1;
    public TextView mContentTv1;
    public TextView mTitleTv2;
    public TextView mContentTv2;
    public TextView mTitleTv3;
    public TextView mContentTv3;
    public TextView mTitleTv4;
    public TextView mContentTv4;
    /**
     * Row area matched to the approval_list_item_btn_ll id, found alongside the direct-pass, pass
     * and reject buttons.
     */
    public LinearLayout mApprovalLayout;
    public Button mDirectPassBtn;
    public Button mPassBtn;
    public Button mRejectBtn;
    /**
     * Image matched to the unknow_read_status_iv id; the adapter sets its content.
     */
    public ImageView unknowReadStatusIv;
    public Button transmit_btn;
    /**
     * The need_hind layout with its own title and content views, found together with the
     * third-title row.
     */
    public LinearLayout needHindLl;
    public LinearLayout title3Ll;
    public TextView needHindTitle;
    public TextView needHindContent;

    public ReimbursementListItemViewholder(View itemView) {
        // initView runs after the base constructor, so the lookups happen once the base holder has
        // been set up with itemView.
        super(itemView);
        initView();
    }

    private void initView() {
        mTypeTv = $$(R.id.approval_type_tv);
        mDateTv = $$(R.id.approval_commit_time_tv);
        mTitleTv1 = $$(R.id.title_1);
        mContentTv1 = $$(R.id.content_1);
        mTitleTv2 = $$(R.id.title_2);
        mContentTv2 = $$(R.id.content_2);
        mTitleTv3 = $$(R.id.title_3);
        mContentTv3 = $$(R.id.content_3);
        mTitleTv4 = $$(R.id.title_4);
        mContentTv4 = $$(R.id.content_4);
        mApprovalLayout = $$(R.id.approval_list_item_btn_ll);
        mDirectPassBtn = $$(R.id.direct_pass_btn);
        mPassBtn = $$(R.id.pass_btn);
        mRejectBtn = $$(R.id.reject_btn);
        transmit_btn = $$(R.id.transmit_btn);
        // Hidden as soon as it is found; any code that wants this button shown must make it
        // visible again.
        transmit_btn.setVisibility(View.GONE);
        unknowReadStatusIv = $$(R.id.unknow_read_status_iv);
        needHindLl = $$(R.id.need_hind_ll);
        title3Ll = $$(R.id.title_3_ll);
        needHindTitle = $$(R.id.need_hind_title);
        needHindContent = $$(R.id.need_hind_content);
    }
}
