/*
 * Holds the widgets of the delay-payment detail screen's outer layout as public fields: the list,
 * the no-network and title layouts, and the bottom bar with its revoke, re-edit, pass and reject
 * controls plus the mFoword and mPizhu views. Each is looked up by resource id once, in the
 * constructor.
 */
package com.melnono.oa.ui.home.work.approvemsg.delaypayment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class DelayReimbursementDetailViewholder extends BaseViewHolder {

    public RecyclerView recycleView;
    public FrameLayout noNetLayout;
    public FrameLayout commonLayout;
    public TextView mRevokeTv;
    public TextView mReeditTv;
    public LinearLayout mRevokeLayout;
    public LinearLayout mReeditLayout;
    public LinearLayout mBottomLayout;
    public LinearLayout mApplyDetailLayout;
    public LinearLayout mPizhuLayout;
    public TextView mPizhuTv;

    //审批相关
    public TextView mPassTv;
    public TextView mRejectTv;
    public TextView mFowordTv;
    public View mFowordView;

    public DelayReimbursementDetailViewholder(View convertView) {
        super(convertView);
        initView();
    }

    private void initView() {
        recycleView = $$(R.id.recycleview);
        noNetLayout = $$(R.id.no_net_layout);
        commonLayout = $$(R.id.common_title_ui_layout);
        mRevokeTv = $$(R.id.approval_detail_form_reject_tv);
        mReeditTv = $$(R.id.approval_detail_form_reedit_tv);
        mRevokeLayout = $$(R.id.approval_detail_form_recall_ll);
        mReeditLayout = $$(R.id.approval_detail_form_reedit_ll);
        mBottomLayout = $$(R.id.fragment_layout_ll);
        mApplyDetailLayout = $$(R.id.approval_detail_form_ll);

        //审批相关
        mPassTv = $$(R.id.approval_detail_form_pass_tv);
        // mRejectTv uses the same id as mRevokeTv, approval_detail_form_reject_tv, so both fields
        // resolve to one view. Any text or listener set through one name shows up through the
        // other.
        mRejectTv = $$(R.id.approval_detail_form_reject_tv);
        mFowordView = $$(R.id.foword_view);
        mFowordTv = $$(R.id.foword_tv);
        mPizhuLayout = $$(R.id.approval_detail_form_pizhu_ll);
        mPizhuTv = $$(R.id.approval_detail_form_pizhu_tv);
    }
}
