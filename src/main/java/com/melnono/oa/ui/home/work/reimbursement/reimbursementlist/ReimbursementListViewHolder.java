/*
 * Holds direct references to the views of the reimbursement list screen. All of them are bound
 * once, in initView, while the holder is constructed. The fields are public, so code holding the
 * holder reads them without further lookups. The views fall into groups: the recycler view and
 * refresh layout; a header with type and status labels and icons; a bill type panel and a bill
 * status panel; and empty and network-error panels with a reload label and a message label. In
 * both option panels, each option has a row, a label and an icon.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementlist;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReimbursementListViewHolder extends BaseViewHolder {
    public SwipeMenuRecyclerView swipeMenuRecyclerView;

    //报销view
    public TextView billTypeTv;
    public ImageView billTypeIconIv;
    public TextView billStatusTv;
    public ImageView billStatusIconIv;
    public RelativeLayout functionRl;
    public LinearLayout animLl;

    /**
     * Bill type options inside the select_bill_type_fragment frame. Each option has a LinearLayout
     * row, a TextView label and an ImageView icon, for all, reimbursement, borrow and refund.
     */
    public FrameLayout selectBillTypeFragment;
    public LinearLayout selectBillTypeAllLl;
    public TextView selectBillTypeAllSelectTv;
    public ImageView selectBillTypeAllSelectIcon;
    public LinearLayout  selectBillTypeReimbursementLl;
    public TextView selectBillTypeReimbursementTv;
    public ImageView selectBillTypeReimbursementIcon;
    public LinearLayout selectBillTypeBorrowLl;
    public TextView selectBillTypeBorrowTv;
    public ImageView selectBillTypeBorrowIcon;
    public LinearLayout selectBillTypeRefundLl;
    public TextView selectBillTypeRefundTv;
    public ImageView selectBillTypeRefundIcon;

    /**
     * Bill status options inside the select_bill_status_fragment frame follow the same row, label
     * and icon pattern. The all and had verification options are declared further down, after the
     * header rows.
     */
    public FrameLayout selectBillStatusFragment;
    public LinearLayout selectBillApprovalingLl;
    public TextView selectBillApprovalingTv;
    public ImageView selectBillApprovalingIcon;
    public LinearLayout selectBillRecalledLl;
    public TextView selectBillRecalledTv;
    public ImageView selectBillRecalledIcon;
    public LinearLayout selectBillWaitApprovalLl;
    public TextView selectBillWaitApprovalTv;
    public ImageView selectBillWaitApprovalIcon;
    public LinearLayout selectBillRejuctLl;
    public TextView selectBillRejuctTv;
    public ImageView selectBillRejuctIcon;
    public LinearLayout selectBillObligationLl;
    public TextView selectBillObligationTv;
    public ImageView selectBillObligationIcon;
    public LinearLayout selectBillPaidLl;
    public TextView selectBillPaidTv;
    public ImageView selectBillPaidIcon;
    public LinearLayout selectBillTobeVerificationLl;
    public TextView selectBillTobeVerificationTv;
    public ImageView selectBillTobeVerificationIcon;
    /**
     * Header rows bound from bill_type_ll and bill_status_ll.
     */
    public LinearLayout billTypeLl;
    public LinearLayout billStatusLl;
    /**
     * The two remaining status options, all and had verification, each with a row, a label and an
     * icon.
     */
    public LinearLayout selectBillStatusAllLl;
    public TextView selectBillStatusAllTv;
    public ImageView selectBillStatusAllIcon;
    public LinearLayout selectBillHadVerificationLl;
    public TextView selectBillHadVerificationTv;
    public ImageView selectBillHadVerificationIcon;
    public SmartRefreshLayout smartRefreshLayout;
    //报无数据
    public RelativeLayout emptyRl;
    /**
     * Network-error panel, kept as a view separate from emptyRl.
     */
    public RelativeLayout netErrorRl;
    /**
     * Labels bound from reload_data_tv and msg_id_tv.
     */
    public TextView reLoadTv;
    public TextView msgTipTv;

    /**
     * initView runs right after the base constructor, so every field is assigned before the
     * constructor returns.
     */
    public ReimbursementListViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Binds every field declared above with one lookup per field. A new view field needs both a
     * declaration and a line here, or it stays null.
     */
    private void initView() {
        swipeMenuRecyclerView  = $$(R.id.recycler_view);
        //报销
        billTypeTv   = $$(R.id.bill_type_tv);
        billTypeIconIv   = $$(R.id.bill_type_icon_tv);
        billStatusTv   = $$(R.id.bill_status_tv);
        billStatusIconIv   = $$(R.id.bill_status_icon_tv);
        functionRl    = $$(R.id.function_rl);
        // Bill type panel: the frame first, then the row, label and icon for each option.
        selectBillTypeFragment = $$(R.id.select_bill_type_fragment);
        selectBillTypeAllLl = $$(R.id.select_bill_type_all);
        selectBillTypeAllSelectTv  =$$(R.id.select_bill_type_all_select_tv);
        selectBillTypeAllSelectIcon  =$$(R.id.select_bill_type_all_select_icon);
        selectBillTypeReimbursementLl = $$(R.id.select_bill_type_reimbursement_ll);
        selectBillTypeReimbursementTv = $$(R.id.select_bill_type_reimbursement_tv);
        selectBillTypeReimbursementIcon  = $$(R.id.select_bill_type_reimbursement_icon);
        selectBillTypeBorrowLl = $$(R.id.select_bill_type_borrow_ll);
        selectBillTypeBorrowTv = $$(R.id.select_bill_type_borrow_tv);
        selectBillTypeBorrowIcon  = $$(R.id.select_bill_type_borrow_icon);
        selectBillTypeRefundLl = $$(R.id.select_bill_type_refund_ll);
        selectBillTypeRefundTv = $$(R.id.select_bill_type_refund_tv);
        selectBillTypeRefundIcon  = $$(R.id.select_bill_type_refund_icon);

        // Bill status panel: the frame, then the row, label and icon for each status. The header
        // rows and animLl are bound among these.
        selectBillStatusFragment = $$(R.id.select_bill_status_fragment);
        selectBillApprovalingLl = $$(R.id.select_bill_approvaling_ll);
        selectBillApprovalingTv = $$(R.id.select_bill_approvaling_tv);
        selectBillApprovalingIcon  = $$(R.id.select_bill_approvaling__icon);
        selectBillRecalledLl = $$(R.id.select_bill_recalled_ll);
        selectBillRecalledTv = $$(R.id.select_bill_recalled_tv);
        selectBillRecalledIcon  = $$(R.id.select_bill_recalled_icon);
        selectBillWaitApprovalLl = $$(R.id.select_bill_wait_approval_ll);
        selectBillWaitApprovalTv = $$(R.id.select_bill_wait_approval_tv);
        selectBillWaitApprovalIcon  = $$(R.id.select_bill_wait_approval_icon);
        selectBillRejuctLl = $$(R.id.select_bill_rejuct_ll);
        selectBillRejuctTv = $$(R.id.select_bill_rejuct_tv);
        selectBillRejuctIcon  = $$(R.id.select_bill_rejuct_icon);
        selectBillObligationLl = $$(R.id.select_bill_obligation_ll);
        selectBillObligationTv = $$(R.id.select_bill_obligation_tv);
        selectBillObligationIcon  = $$(R.id.select_bill_obligation_icon);
        selectBillPaidLl = $$(R.id.select_bill_paid_ll);
        selectBillPaidTv = $$(R.id.select_bill_paid_tv);
        selectBillPaidIcon  = $$(R.id.select_bill_paid_icon);
        selectBillTobeVerificationLl = $$(R.id.select_bill_tobe_verification_ll);
        selectBillTobeVerificationTv = $$(R.id.select_bill_tobe_verification_tv);
        selectBillTobeVerificationIcon  = $$(R.id.select_bill_tobe_verification_icon);
        billTypeLl =$$(R.id.bill_type_ll);
        billStatusLl = $$(R.id.bill_status_ll);
        animLl = $$(R.id.anim_ll);
        selectBillStatusAllLl = $$(R.id.select_bill_status_all_ll);
        selectBillStatusAllTv = $$(R.id.select_bill_status_all_tv);
        selectBillStatusAllIcon  = $$(R.id.select_bill_status_all_icon);
        selectBillHadVerificationLl = $$(R.id.select_bill_had_verification_ll);
        selectBillHadVerificationTv = $$(R.id.select_bill_had_verification_tv);
        selectBillHadVerificationIcon  = $$(R.id.select_bill_had_verification_icon);
        // Refresh layout bound from R.id.refreshLayout.
        smartRefreshLayout = $$(R.id.refreshLayout);

        //没数据
        emptyRl = $$(R.id.approval_empty_layout_rl);
        // Network-error panel and its reload and message labels.
        netErrorRl = $$(R.id.approval_net_error_layout_rl);
        reLoadTv = $$(R.id.reload_data_tv);
        msgTipTv = $$(R.id.msg_id_tv);

    }
}
