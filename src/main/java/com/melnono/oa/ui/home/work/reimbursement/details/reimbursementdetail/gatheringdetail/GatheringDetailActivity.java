/*
 * Shows one of several reimbursement detail lists in a vertical RecyclerView, choosing the list
 * and title from the int "type" extra. onCreate reads the extras before super.onCreate and calls
 * initControl only after it. The reason is that initControl dereferences gatheringDetailViewholder
 * and headTitleBuilder, which are assigned only in the initViewBean and setHeadTitle callbacks.
 * initControl turns the extras into the raw mData list, hands it with mType and mCashier to
 * GatheringDetailAdapter, and replaces the default title. For CHAILV_MINGXI it builds summary rows
 * with totals, while XINGCHENG_MINGXI, BUTIE_MINGXI and ZHUSU_MINGXI show one sub-list of the
 * passed entity directly.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.butiemingxi.BuTieMingXiEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.xingchengmingxi.XingChengMingXiEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.zhusumingxi.ZhuSuMingXiEntity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

public class GatheringDetailActivity extends BaseActivity<IGatheringDetailContract.IGatheringDetailView, GatheringDetailPresener> implements IGatheringDetailContract.IGatheringDetailView {

    private HeadTitleBuilder headTitleBuilder;
    private GatheringDetailViewholder gatheringDetailViewholder;

    /**
     * Selected screen kind. -1 is also the extra's default and matches no branch, so mData stays
     * null and the title from setHeadTitle is kept.
     */
    private int mType = -1;
    private GatheringDetailAdapter gatheringDetailAdapter;
    /**
     * Type codes compared against mType; the private and public ones are all read from the same
     * "type" extra.
     */
    private static final int SHARE_DETAIL = 0x0002;
    private static final int CANCEL_AFTER_VERIFICATION = 0x0003;
    private static final int GATHERING_TYPE = 0x0004;
    public static final int DELAY_DETAIL_TYPE = 0x0005;
    public static final int DELAY_PAYMENT_TYPE = 0x0006;
    public static final int CHAILV_MINGXI = 0x0007;
    public static final int XINGCHENG_MINGXI = 0x0008;
    public static final int BUTIE_MINGXI = 0x0009;
    public static final int ZHUSU_MINGXI = 0x000A;
    public static final int JIEKUAN_SHARE_DETAIL = 0x000B;
    /**
     * Raw list whose element type depends on mType: entities read from the intent for the list
     * types, or rows derived from mReimbursementDetailEntity for the four detail types.
     */
    private List mData;
    /**
     * Set only for CHAILV_MINGXI, XINGCHENG_MINGXI, BUTIE_MINGXI and ZHUSU_MINGXI, and null
     * otherwise.
     */
    private ReimbursementDetailEntity mReimbursementDetailEntity;
    /**
     * Passed unchanged to the adapter. The initial 0 is always overwritten in getDataFromIntent,
     * which stores -1 when the extra is absent.
     */
    private int mCashier = 0;
    private static final int GATHRING_CASH_TYPE = 0x0000;
    private static final int GATHRING_TRANSFER_AMOUNT_TYPE = 0x0001;
    private List<ReimbursementDetailEntity.ExpenseLoanWriteOffs> mListCancelAfterVerification;
    /**
     * Read only for SHARE_DETAIL and JIEKUAN_SHARE_DETAIL; it stays -1 for every other type but is
     * still handed to the adapter.
     */
    private int expenseTypeId = -1;

    @Override
    protected GatheringDetailPresener initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_gathering_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getDataFromIntent();
        super.onCreate(savedInstanceState);
        initControl();
    }

    /**
     * Copies extras into fields without validation. The casts are unchecked, so the sender must
     * put a value of the expected shape under each key, and a missing key leaves the field null.
     */
    private void getDataFromIntent() {
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", -1);
        mCashier = intent.getIntExtra("cashier", -1);
        if (mType==CANCEL_AFTER_VERIFICATION) {
            // Only this type reads "cancel_after_verification_data". Every other branch uses
            // "gathering_data", which holds a list for the list types and a whole
            // ReimbursementDetailEntity for the detail types.
            mData = (List<ReimbursementDetailEntity.ExpenseLoanWriteOffs>) intent.getSerializableExtra("cancel_after_verification_data");
        } else if (mType==GATHERING_TYPE){
            mData = (List) intent.getSerializableExtra("gathering_data");
        } else if (mType==SHARE_DETAIL) {
            mData = (List) intent.getSerializableExtra("gathering_data");
            expenseTypeId = intent.getIntExtra("expenseTypeId",-1);
        } else if (mType==JIEKUAN_SHARE_DETAIL) {
            mData = (List) intent.getSerializableExtra("gathering_data");
            expenseTypeId = intent.getIntExtra("expenseTypeId",-1);
        } else if (mType==DELAY_DETAIL_TYPE) {
            mData = (List) intent.getSerializableExtra("gathering_data");
        } else if (mType==DELAY_PAYMENT_TYPE) {
            mData = (List) intent.getSerializableExtra("gathering_data");
        } else if (mType==CHAILV_MINGXI) {
            mReimbursementDetailEntity = (ReimbursementDetailEntity) intent.getSerializableExtra("gathering_data");
        } else if (mType==XINGCHENG_MINGXI) {
            mReimbursementDetailEntity = (ReimbursementDetailEntity) intent.getSerializableExtra("gathering_data");
        } else if (mType==BUTIE_MINGXI) {
            mReimbursementDetailEntity = (ReimbursementDetailEntity) intent.getSerializableExtra("gathering_data");
        } else if (mType==ZHUSU_MINGXI) {
            mReimbursementDetailEntity = (ReimbursementDetailEntity) intent.getSerializableExtra("gathering_data");
        }
    }

    private void initControl() {
        gatheringDetailAdapter = new GatheringDetailAdapter(this);
        // The expense type is set before setData, so it is already in place when the adapter
        // receives its rows.
        gatheringDetailAdapter.setExpenseTypeId(expenseTypeId);
        gatheringDetailViewholder.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        gatheringDetailViewholder.recyclerView.setAdapter(gatheringDetailAdapter);
        if (mType==CHAILV_MINGXI) {
            headTitleBuilder.setMidtText("差旅明细");
            // A fresh list is built rather than reusing an extra. It gets zero to three rows, one
            // per non-empty sub-list, in travleDetailList, subsidyDetailList, stayList order.
            // mReimbursementDetailEntity is dereferenced without a null check, so this type needs
            // its extra.
            mData = new ArrayList();

            List<XingChengMingXiEntity> travleDetailList = mReimbursementDetailEntity.travleDetailList;
            if (travleDetailList!=null&&mReimbursementDetailEntity.travleDetailList.size()>0) {
                // Sums transportAmount over every entry; for example, entries of 120.5 and 30 give
                // a row amount of 150.5.
                double xchj = 0.00d;

                for (XingChengMingXiEntity xingChengMingXiEntity :mReimbursementDetailEntity.travleDetailList) {
                    xchj = xchj + xingChengMingXiEntity.transportAmount;
                }
                ReimbursementDetailEntity xingchengEntity = new ReimbursementDetailEntity();
                xingchengEntity.amount = xchj;
                xingchengEntity.agentName = "行程明细";
                // settleaccountType tags the synthetic row: 1 here, 2 for the subsidy row and 3
                // for the stay row. agentName carries the label, and the original sub-list is
                // attached by reference.
                xingchengEntity.settleaccountType = 1;
                xingchengEntity.travleDetailList = mReimbursementDetailEntity.travleDetailList;
                mData.add(xingchengEntity);
            }

            if (mReimbursementDetailEntity.subsidyDetailList!=null&&mReimbursementDetailEntity.subsidyDetailList.size()>0) {
                double bzhj = 0.00d;

                for (BuTieMingXiEntity buTieMingXiEntity :mReimbursementDetailEntity.subsidyDetailList) {
                    bzhj = bzhj + buTieMingXiEntity.subsidyAmount;
                }
                ReimbursementDetailEntity xingchengEntity = new ReimbursementDetailEntity();
                xingchengEntity.amount = bzhj;
                xingchengEntity.agentName = "补贴明细";
                xingchengEntity.settleaccountType = 2;
                xingchengEntity.subsidyDetailList = mReimbursementDetailEntity.subsidyDetailList;
                mData.add(xingchengEntity);
            }

            if (mReimbursementDetailEntity.stayList!=null&&mReimbursementDetailEntity.stayList.size()>0) {
                double zshj = 0.00d;

                for (ZhuSuMingXiEntity zhuSuMingXiEntity :mReimbursementDetailEntity.stayList) {
                    zshj = zshj + zhuSuMingXiEntity.stayAmount;
                }
                ReimbursementDetailEntity xingchengEntity = new ReimbursementDetailEntity();
                xingchengEntity.amount = zshj;
                xingchengEntity.agentName = "住宿明细";
                xingchengEntity.settleaccountType = 3;
                xingchengEntity.stayList = mReimbursementDetailEntity.stayList;
                mData.add(xingchengEntity);
            }

        } else if (mType==XINGCHENG_MINGXI) {
            headTitleBuilder.setMidtText("行程明细");
            // mData now refers to the entity's own list rather than a copy, and is null if that
            // list is null.
            mData = mReimbursementDetailEntity.travleDetailList;
        } else if (mType== BUTIE_MINGXI) {
            headTitleBuilder.setMidtText("补贴明细");
            mData = mReimbursementDetailEntity.subsidyDetailList;
        } else if (mType== ZHUSU_MINGXI) {
            headTitleBuilder.setMidtText("住宿明细");
            mData = mReimbursementDetailEntity.stayList;
        }
        // Runs for every type, including unknown ones where mData is null.
        gatheringDetailAdapter.setData(mType,mData,mCashier);
        // Titles for the intent-list types are set after the adapter. GATHERING_TYPE has a branch
        // in neither chain, so it keeps the setHeadTitle title.
        if (mType==SHARE_DETAIL) {
            headTitleBuilder.setMidtText("分摊明细");
        } else if (mType==CANCEL_AFTER_VERIFICATION) {
            headTitleBuilder.setMidtText("核销信息");
        } else if (mType==DELAY_DETAIL_TYPE) {
            headTitleBuilder.setMidtText("延迟明细");
        } else if (mType==DELAY_PAYMENT_TYPE) {
            headTitleBuilder.setMidtText("延迟还款明细");
        } else if (mType==JIEKUAN_SHARE_DETAIL) {
            headTitleBuilder.setMidtText("分摊明细");
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        gatheringDetailViewholder = new GatheringDetailViewholder(view);
        return gatheringDetailViewholder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Stored so initControl can replace the middle text later. The text set here remains for
        // any type that initControl does not retitle.
        this.headTitleBuilder = headTitleBuilder;
        headTitleBuilder.setLeftText("返回")
                .setMidtText("收款信息");
    }
}
