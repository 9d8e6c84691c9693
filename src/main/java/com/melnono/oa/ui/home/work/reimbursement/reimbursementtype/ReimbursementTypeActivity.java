/*
 * Shows a menu of five request kinds and turns each tap into an analytics event plus the start of
 * the matching form screen. The view holder is built in initViewBean and kept in a field, and
 * onCreate then wires all five rows to onClick, which dispatches on the tapped view's id. Trip and
 * city-traffic requests both open UrbanTransportActivity and differ only in their extras, while
 * expense, loan and refund each open their own activity. No EventBus messages are handled.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementtype;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.BorrowApplyActivity;
import com.melnono.oa.ui.home.work.reimbursement.refundapply.RefundApplyActivity;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementapply.ReimbursementApplyActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.UrbanTransportActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class ReimbursementTypeActivity extends BaseActivity<IReimbursementContract.IReimbursementView, ReimbursementTypePresenter> implements IReimbursementContract.IReimbursementView, View.OnClickListener {

    private ReimbursementTypeViewholder reimbursementTypeViewholder;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_reimbursementtype;
    }

    @Override
    protected ReimbursementTypePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are attached only after super.onCreate, because they dereference the holder
        // that initViewBean assigns.
        initControl();
    }

    /**
     * Routes all five rows to this activity's onClick, so adding a row means both a listener here
     * and a case in the switch.
     */
    private void initControl() {
        reimbursementTypeViewholder.refundTypeLl.setOnClickListener(this);
        reimbursementTypeViewholder.borrowTypeLl.setOnClickListener(this);
        reimbursementTypeViewholder.tripTypeLl.setOnClickListener(this);
        reimbursementTypeViewholder.costingTypeLl.setOnClickListener(this);
        reimbursementTypeViewholder.trafficTypeLl.setOnClickListener(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View currentView) {
        reimbursementTypeViewholder = new ReimbursementTypeViewholder(currentView);
        return reimbursementTypeViewholder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setLeftText("返回").setMidtText("申请");
    }


    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    public void onClick(View v) {
        // Each case must match the id the view holder looked the row up with; an id that is not
        // listed does nothing.
        switch (v.getId()){
            case R.id.reimbursement_costing_type_ll://费用报销类型
                UmengTrack.onEvent("expenseApply_click");
                mContext.startActivity(new Intent(mContext, ReimbursementApplyActivity.class));
                break;
            case R.id.reimbursement_trip_type_ll://出差申请类型
                UmengTrack.onEvent("create_staffTravel");
                // Trip requests reuse UrbanTransportActivity with type 5 and travelDetails true,
                // while city traffic below opens the same screen with type 6 and no travelDetails
                // extra.
                Intent intent = new Intent(mContext, UrbanTransportActivity.class);
                intent.putExtra("travelDetails", true);
                intent.putExtra("type", 5);
                mContext.startActivity(intent);
                break;
            case R.id.reimbursement_borrow_type_ll://借款申请类型
                UmengTrack.onEvent("loanApply_click");
                mContext.startActivity(new Intent(mContext, BorrowApplyActivity.class));
                break;
            case R.id.reimbursement_refund_type_ll://退款申请
                UmengTrack.onEvent("paybackApply_click");
                mContext.startActivity(new Intent(mContext, RefundApplyActivity.class));
                break;
            case R.id.reimbursement_city_traffic_type_ll://市内交通申请
                UmengTrack.onEvent("create_localTransport");
                Intent intentTwo = new Intent(mContext, UrbanTransportActivity.class);
                intentTwo.putExtra("type", 6);
                mContext.startActivity(intentTwo);
                break;
        }
    }
}
