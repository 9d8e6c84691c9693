/*
 * Lists the goods cost shares of a reimbursement, received as a serializable list extra. After the
 * base class builds the screen and initViewBean stores the holder, initControl attaches a wrapping
 * linear layout manager and an ExpenseDivideGoodDetailsAdapter to the holder's list and hands it
 * the data. It reuses the settlement in/out layout and holder, and uses no presenter.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail;

import android.os.Bundle;
import android.view.View;

import com.baijiayun.live.ui.utils.LinearLayoutWrapManager;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.settlement.SettlementInOutViewholder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

public class ExpenseDivideGoodDetailActivity extends BaseActivity {
    private SettlementInOutViewholder settlementInOutViewholder;
    private List<ReimbursementDetailEntity.ExpenseDivideGood> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate, because the holder it uses is only assigned in
        // initViewBean.
        initControl();
    }

    private void initControl() {
        // Any exception thrown here, such as a failed cast of the extra, is only printed, and the
        // list stays empty.
        try {
            // The extra under key "datas" is cast to the list type without checking its element
            // type.
            datas = (List<ReimbursementDetailEntity.ExpenseDivideGood>) getIntent().getSerializableExtra("datas");
            settlementInOutViewholder.recyleview.setLayoutManager(new LinearLayoutWrapManager(this));
            ExpenseDivideGoodDetailsAdapter expenseDivideGoodDetailsAdapter = new ExpenseDivideGoodDetailsAdapter(this);
            settlementInOutViewholder.recyleview.setAdapter(expenseDivideGoodDetailsAdapter);
            // The data is handed over after the adapter is attached, so the attached adapter
            // receives it directly.
            expenseDivideGoodDetailsAdapter.setData(datas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // Stored in a field so that initControl can reach the holder's list view after the base
        // setup.
        settlementInOutViewholder = new SettlementInOutViewholder(view);
        return settlementInOutViewholder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("分摊商品费用明细");
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_settlement_in_or_out;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
    }
}
