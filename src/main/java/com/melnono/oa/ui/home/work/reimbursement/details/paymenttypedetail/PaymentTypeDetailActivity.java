/*
 * Shows a list of loan or refund detail entries passed in through the launching intent. onCreate
 * reads the type, the cashier flag and two serialized lists, then initControl attaches a
 * PaymentTypeDetailAdapter to the holder's recycler view and gives it one list. A type of 1 or
 * less selects the loan list and the 收款详情 title; anything higher selects the refund list and the
 * 还款信息 title. setHeadTitle and initControl therefore need to keep the same threshold.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.paymenttypedetail;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.LoanDetailEntity;
import com.melnono.oa.manage.entity.entity.QueryRefundDetailEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

public class PaymentTypeDetailActivity extends BaseActivity<IPaymentTypeDetailContract.IPaymentTypeDetailView,PaymentTypeDetailPresenter>
        implements IPaymentTypeDetailContract.IPaymentTypeDetailView{

    /**
     * Comes from the "type" extra and defaults to 0; values up to 1 mean loan, values above 1 mean
     * refund.
     */
    private int refunOrBorrowType;
    /**
     * Comes from the "cashier" extra and is -1 when absent; it is passed unchanged to the adapter.
     */
    private int mIsCashier;
    private List<QueryRefundDetailEntity.RefundDetailEntityDtos> refundDetailEntityDtosList;
    private List<LoanDetailEntity.LoanDetails> mLoanDetails;

    private PaymentTypeDetailViewholder paymentTypeDetailViewholder;
    private PaymentTypeDetailAdapter paymentTypeDetailAdapter;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_paymenttypedetail;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected PaymentTypeDetailPresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so these fields are already set if the base
        // onCreate calls an override that reads them, as setHeadTitle does with refunOrBorrowType.
        refunOrBorrowType = getIntent().getIntExtra("type", 0);
        mIsCashier = getIntent().getIntExtra("cashier", -1);
        refundDetailEntityDtosList = (List<QueryRefundDetailEntity.RefundDetailEntityDtos>)getIntent().getSerializableExtra("value_from_refund");
        // A missing extra becomes an empty list, so the adapter is never handed null.
        if (refundDetailEntityDtosList == null) {
            refundDetailEntityDtosList = new ArrayList<>();
        }
        mLoanDetails = (List<LoanDetailEntity.LoanDetails>)getIntent().getSerializableExtra("loan_detail_transfer");
        if (mLoanDetails == null) {
            mLoanDetails = new ArrayList<>();
        }
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl(){
        paymentTypeDetailAdapter = new PaymentTypeDetailAdapter(this);
        // Uses paymentTypeDetailViewholder, which only initViewBean assigns, so initControl has to
        // run after that call.
        paymentTypeDetailViewholder.recycleview.setLayoutManager(new LinearLayoutManager(this));
        paymentTypeDetailViewholder.recycleview.setAdapter(paymentTypeDetailAdapter);
        // For example, type 0 (also the default) or 1 goes to setLoanData with the loan list,
        // while type 2 goes to setRefundData with the refund list.
        if (refunOrBorrowType <= 1) {
            paymentTypeDetailAdapter.setLoanData(refunOrBorrowType,mLoanDetails,mIsCashier);
        } else {
            paymentTypeDetailAdapter.setRefundData(refunOrBorrowType,refundDetailEntityDtosList,mIsCashier);
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        paymentTypeDetailViewholder = new PaymentTypeDetailViewholder(view);
        return paymentTypeDetailViewholder;
    }


    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText("返回");
        if (refunOrBorrowType <= 1) {
            headTitleBuilder.setMidtText("收款详情");
        } else {
            headTitleBuilder.setMidtText("还款信息");
        }
    }

}
