/*
 * Shows the supplier detail list of a reimbursement record that arrives as a Serializable intent
 * extra. The screen reuses the settlement in/out layout and view holder, and it has no presenter.
 * onCreate reads an extra, lets the base class set up, and then fills a RecyclerView with the
 * record's supplierDetailList through SupplierDetailsAdapter.
 */
package com.melnono.oa.ui.home.work.approvemsg.supplier;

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

public class SupplierDetailActivity extends BaseActivity {
    private ReimbursementDetailEntity reimbursementDetailEntity;
    private SettlementInOutViewholder settlementInOutViewholder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The "datas" extra is read before super.onCreate, so the field is set before the base
        // class does any setup.
        getIdFromIntent();
        super.onCreate(savedInstanceState);
        // initControl uses settlementInOutViewholder, which is only assigned in initViewBean, so
        // this call must come after super.onCreate.
        initControl();
    }

    private void initControl() {
        try{
          // This replaces the entity read from "datas" with the "mReimbursementDetailEntity"
          // extra. If that extra is missing, the field becomes null and the setData call below
          // throws.
          reimbursementDetailEntity = (ReimbursementDetailEntity) getIntent().getSerializableExtra("mReimbursementDetailEntity");
          settlementInOutViewholder.recyleview.setLayoutManager(new LinearLayoutWrapManager(this));
          SupplierDetailsAdapter supplierDetailsAdapter = new SupplierDetailsAdapter(this);
          settlementInOutViewholder.recyleview.setAdapter(supplierDetailsAdapter);
          // Any exception in this block is caught and only printed. For example, a null entity
          // leaves the adapter attached but with no data.
          supplierDetailsAdapter.setData(reimbursementDetailEntity.supplierDetailList);

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void getIdFromIntent() {
        reimbursementDetailEntity = (ReimbursementDetailEntity) getIntent().getSerializableExtra("datas");
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_settlement_in_or_out;
    }

    @Override
    protected BasePresenter initPresenter() {
        // The screen has no presenter, so null is returned here.
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View fragmentView) {
        settlementInOutViewholder = new SettlementInOutViewholder(fragmentView);
        return settlementInOutViewholder;
    }
    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("供应商详情");
    }
    /**
     * The screen reacts to no EventBus messages.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }
}
