/*
 * Holds the cost section views of a reimbursement detail item. These include teacher type rows,
 * several labelled message rows, related item lists, attachments, agent info and two table
 * entries. The constructor runs initView, which assigns every public field once, and binding code
 * then works on these fields directly. Most rows pair a LinearLayout with a TextView. A few fields
 * use the custom NewlineLinearLayout types, and one is a plain View.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.itemviewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.linearlayout.NewlineLinearLayout;
import com.melnono.oa.ui.view.linearlayout.NewlineLinearLayoutNew;

public class CostContentViewHolder extends BaseViewHolder{

    /**
     * Four numbered teacher type rows, each looked up as a container and its TextView, ids
     * teacher_type1 to teacher_type4.
     */
    public LinearLayout teacherType1Ll;
    public LinearLayout teacherType2Ll;
    public LinearLayout teacherType3Ll;
    public LinearLayout teacherType4Ll;
    public TextView teacherType1Tv;
    public TextView teacherType2Tv;
    public TextView teacherType3Tv;
    public TextView teacherType4Tv;

    public LinearLayout reimbursementAmountLl;
    public TextView reimbursementAmountTv;

    public LinearLayout shareMessageLl;
    public TextView shareMessageTv;

    public LinearLayout cancelAfterVerificationMessageLl;
    public TextView cancelAfterVerificationMessageTv;

    public LinearLayout gatheringMessageLl;
    public TextView gatheringMessageTv;

    public TextView mStartTable;
    public LinearLayout mToTableLayout;

    public LinearLayout overexpenseLl;
    public TextView overExpenseTv;

    public NewlineLinearLayout newlineLinearLl;//旧的关联oa
    /**
     * Typed as NewlineLinearLayoutNew, unlike newlineLinearLl above, which is a
     * NewlineLinearLayout. Keep each id with the matching custom type when editing the layout.
     */
    public NewlineLinearLayoutNew newoaLinearLl;

    public LinearLayout oaRelateLl;
    public LinearLayout newOaRelateLl;
    public LinearLayout wuziRelateLl;

    public LinearLayout expenseinvoiceLl;
    public TextView expenseinvoiceTv;

    /**
     * Despite its name, newlineLinearLl1 is a plain LinearLayout bound to newline_linear_ll1, not
     * one of the custom newline types.
     */
    public LinearLayout newlineLinearLl1;

    public LinearLayout paymentTypeLl;
    public TextView paymentTypeTv;

    /**
     * attachTl and attachChengguoTl are TextViews, bound to attach_tv and attach_chengguo_tv, even
     * though their suffix differs from the other text fields.
     */
    public LinearLayout attachLl;
    public TextView attachTl;

    public LinearLayout attachChengguoLl;
    public TextView attachChengguoTl;


    public LinearLayout totalAgentLl;
    public TextView agentInfoTv;

    /**
     * agenetLineView is typed as a plain View, so only View methods, such as visibility, are
     * available on it without a cast.
     */
    public TextView agentOrdertv;
    public View agenetLineView;
    public LinearLayout ftspfymxLl;
    public TextView ftspfymxTv;
    public LinearLayout chailvmingxiLl;
    public TextView chailvmingxiTv;

    public LinearLayout receiptTypeLl;
    public TextView receiptTypeTv;

    /**
     * A second table pair that mirrors mStartTable and mToTableLayout, bound to start_table1 and
     * to_table_ll1.
     */
    public LinearLayout toTableLl1;
    public TextView startTable1;

    public CostContentViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Lookups are grouped by row and need not follow declaration order. For example, the payment
     * type TextView is assigned before its container, which works because each lookup is
     * independent of the others.
     */
    private void initView(){
        teacherType1Ll = $$(R.id.teacher_type1_ll);
        teacherType2Ll = $$(R.id.teacher_type2_ll);
        teacherType3Ll = $$(R.id.teacher_type3_ll);
        teacherType4Ll = $$(R.id.teacher_type4_ll);
        teacherType1Tv = $$(R.id.teacher_type1_tv);
        teacherType2Tv= $$(R.id.teacher_type2_tv);
        teacherType3Tv= $$(R.id.teacher_type3_tv);
        teacherType4Tv= $$(R.id.teacher_type4_tv);
        reimbursementAmountLl = $$(R.id.reimbursement_amount_ll);
        reimbursementAmountTv = $$(R.id.reimbursement_amount_tv);
        shareMessageLl = $$(R.id.share_message_ll);
        shareMessageTv = $$(R.id.share_message_tv);
        cancelAfterVerificationMessageLl = $$(R.id.cancel_after_verification_message_ll);
        cancelAfterVerificationMessageTv = $$(R.id.cancel_after_verification_message_tv);

        gatheringMessageLl = $$(R.id.gathering_message_ll);
        gatheringMessageTv = $$(R.id.gathering_message_tv);

        mStartTable = $$(R.id.start_table);
        mToTableLayout = $$(R.id.to_table_ll);

        overexpenseLl = $$(R.id.overexpense_ll);
        overExpenseTv = $$(R.id.overexpense_tv);

        expenseinvoiceLl = $$(R.id.expenseinvoice_ll);
        expenseinvoiceTv = $$(R.id.expenseinvoice_tv);

        newlineLinearLl = $$(R.id.newline_linear_ll);
        newoaLinearLl= $$(R.id.newoa_linear_ll);
        oaRelateLl= $$(R.id.oa_relate_ll);
        newOaRelateLl = $$(R.id.new_oa_relate_ll);
        wuziRelateLl = $$(R.id.wuzi_relate_ll);
        newlineLinearLl1 = $$(R.id.newline_linear_ll1);

        paymentTypeTv = $$(R.id.payment_type_tv);
        paymentTypeLl = $$(R.id.payment_type_ll);
        attachLl= $$(R.id.attach_ll);
        attachTl = $$(R.id.attach_tv);
        attachChengguoLl = $$(R.id.attach_chengguo_ll);
        attachChengguoTl = $$(R.id.attach_chengguo_tv);

        totalAgentLl = $$(R.id.total_agent_ll);
        agentInfoTv = $$(R.id.agent_info_tv);

        agentOrdertv = $$(R.id.agent_order_tv);
        agenetLineView = $$(R.id.agenet_line_view);

        ftspfymxLl = $$(R.id.ftspfymx_ll);
        ftspfymxTv = $$(R.id.ftspfymx_tv);
        chailvmingxiLl = $$(R.id.chailvmingxi_ll);
        chailvmingxiTv = $$(R.id.chailvmingxi_tv);

        receiptTypeLl = $$(R.id.receipt_type_ll);
        receiptTypeTv = $$(R.id.receipt_type_tv);

        toTableLl1 = $$(R.id.to_table_ll1);
        startTable1 = $$(R.id.start_table1);
    }


}
