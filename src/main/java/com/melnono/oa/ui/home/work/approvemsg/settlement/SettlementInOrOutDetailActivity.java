/*
 * Shows either the settlement-in or the settlement-out detail list of one reimbursement, as chosen
 * by the caller. Both the entity and the direction arrive through the launching Intent.
 * getIdFromIntent reads them first, onCreate then runs the BaseActivity setup, and initControl
 * attaches SettlementInAdapter or SettlementOutAdapter to the single RecyclerView. The same
 * direction flag also picks the header title in setHeadTitle.
 */
package com.melnono.oa.ui.home.work.approvemsg.settlement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baijiayun.live.ui.utils.LinearLayoutWrapManager;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class SettlementInOrOutDetailActivity extends BaseActivity {
    private SettlementInOutViewholder settlementInOutViewholder;
    private ReimbursementDetailEntity reimbursementDetailEntity;
    /**
     * True for the in list. It is read from the "in" extra, which defaults to false, so a launch
     * without that extra shows the out list and the out title.
     */
    private boolean in;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_settlement_in_or_out;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        settlementInOutViewholder = new SettlementInOutViewholder(contentView);
        return settlementInOutViewholder;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter: this screen only displays the entity passed in and loads nothing itself.
        return null;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Starts as the in title and switches to the out title only when in is false.
        String title = "结算转入明细";
        if(!in){
            title = "结算转出明细";
        }
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText(title);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so in and the entity are already set if the
        // base setup calls setHeadTitle or other overrides. initControl runs afterwards because it
        // needs settlementInOutViewholder, which only initViewBean assigns.
        getIdFromIntent();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl() {
        settlementInOutViewholder.recyleview.setLayoutManager(new LinearLayoutWrapManager(this));
        if(in){
            SettlementInAdapter adapter = new SettlementInAdapter(this);
            settlementInOutViewholder.recyleview.setAdapter(adapter);
            // The list and the type come from the same entity; inside the adapter,
            // settleaccountExpenseType decides whether the cards use the type-1 titles.
            adapter.setData(reimbursementDetailEntity.rollInDetails);
            adapter.setType(reimbursementDetailEntity.settleaccountExpenseType);
        }else{
            SettlementOutAdapter adapter = new SettlementOutAdapter(this);
            settlementInOutViewholder.recyleview.setAdapter(adapter);
            adapter.setData(reimbursementDetailEntity.rollOutDetails);
            adapter.setType(reimbursementDetailEntity.settleaccountExpenseType);
        }
    }

    private void getIdFromIntent() {
        Intent intent = getIntent();
        // Callers must put the entity as a Serializable under "datas", since the cast assumes that
        // type.
        reimbursementDetailEntity = (ReimbursementDetailEntity)intent.getSerializableExtra("datas");
        in = intent.getBooleanExtra("in",false);
    }

}
