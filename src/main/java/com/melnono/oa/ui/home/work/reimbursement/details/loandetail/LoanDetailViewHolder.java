/*
 * Holds the widgets of the loan detail page. The constructor calls initView once, which looks up
 * each widget by resource id through the inherited $$ helper and stores it in a public field for
 * other code to read and change.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.loandetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class LoanDetailViewHolder extends BaseViewHolder {
    public LoanDetailViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Each widget reference is assigned at most once, in initView, and is not reassigned anywhere
     * else in this class.
     */
    public RecyclerView recycleView;
    public FrameLayout noNetLayout;
    public FrameLayout commonLayout;
    public LinearLayout mApprovalDetailFormReeditLayout;


    public TextView mRevokeTv;//撤回
    public TextView mReeditTv;//再次编辑
    public LinearLayout mApplyDetailLayout;
    public LinearLayout mRevokeLayout;//撤回父布局
    public LinearLayout mReeditLayout;//再次编辑父布局
    public LinearLayout mBottomLayout;//底部布局


    /**
     * These action-bar widgets are bound in the second group of lookups in initView.
     */
    public TextView mPassTv;
    public TextView mRejectTv;
    public TextView mFowordTv;
    public LinearLayout mPizhuLayout;//批注布局
    public TextView mPizhuTv;//批注

    public View mFowordView;

    /**
     * This is called from the constructor after super(itemView), so every lookup runs once per
     * holder instance.
     */
    private void initView() {
        recycleView = $$(R.id.loan_detail_rv);
        noNetLayout = $$(R.id.no_net_layout);
        commonLayout = $$(R.id.common_title_ui_layout);
        mRevokeTv = $$(R.id.approval_detail_form_reject_tv);
        mReeditTv = $$(R.id.approval_detail_form_reedit_tv);
        mRevokeLayout = $$(R.id.approval_detail_form_recall_ll);
        mReeditLayout = $$(R.id.approval_detail_form_reedit_ll);
        mApplyDetailLayout = $$(R.id.approval_detail_form_ll);
        mBottomLayout = $$(R.id.fragment_layout_ll);

        mPassTv = $$(R.id.approval_detail_form_pass_tv);
        mRejectTv = $$(R.id.approval_detail_form_reject_tv);
        mFowordView = $$(R.id.foword_view);
        mFowordTv = $$(R.id.foword_tv);
        mPizhuLayout = $$(R.id.approval_detail_form_pizhu_ll);
        mPizhuTv = $$(R.id.approval_detail_form_pizhu_tv);
    }


}
