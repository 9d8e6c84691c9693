/*
 * Shows the loan lines of a repayment, or a write-off when isWriteOff is set, and either lets the
 * user pick lines and enter amounts or only displays them. When the intent carries
 * paymentLoanDetailDtos, the screen is read-only and totals those entities. Otherwise it loads the
 * lines for loanHeaderId from the server and pre-fills amounts from the hashMap extra. The title
 * bar's confirm button then checks the selected rows and posts them on EventBus before finishing.
 * The adapter reports each check or amount change through TotalMoneyListener, which refreshes the
 * total and the select-all box.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.refunddetail.refundDetailsItem;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.QueryRefundDetailEntity;
import com.melnono.oa.manage.entity.request.LoanDetailRequest;
import com.melnono.oa.manage.entity.response.RefundDetailsResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.reimbursement.detail.RefundDetailService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.refunddetail.itemviewholder.RefundDetailItemViewholder;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class RefundDetailsItemActivity extends BaseActivity {
    private RefundDetailsItemViewHolder refundDetailsItemViewHolder;
    private HeadTitleBuilder headTitleBuilder;
    private RefundDetailsItemAdapter refundDetailsItemAdapter;
    private RefundDetailService mRefundDetailService;
    private Intent intent;
    /**
     * Row index of the caller, taken from the intent with -1 if absent; only editable mode reads
     * it, and confirm stamps it onto every returned entity.
     */
    private int position;
    private boolean isWriteOff = false; //是否核销后进行的还款
    /**
     * Amounts entered earlier, keyed by line id. In editable mode they replace the server's
     * paymentAmount for matching lines. A missing extra becomes an empty map, so the lookups in
     * onSuccess never hit null.
     */
    private HashMap<Long, Double> hashMap;
    /**
     * When non-null the screen is read-only: these lines are shown as they are, select-all and the
     * confirm button are hidden, and no request is made.
     */
    private QueryRefundDetailEntity.RefundDetailEntityDtos paymentLoanDetailDtos;

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_refund_details_item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Extras are read first because setHeadTitle and initControl both branch on isWriteOff and
        // paymentLoanDetailDtos, so the values must be in place before either runs.
        intent = getIntent();
        isWriteOff = intent.getBooleanExtra("isWriteOff", false);


        hashMap = (HashMap<Long, Double>) intent.getSerializableExtra("hashMap");

        paymentLoanDetailDtos = (QueryRefundDetailEntity.RefundDetailEntityDtos) intent.getSerializableExtra("paymentLoanDetailDtos");
        super.onCreate(savedInstanceState);


        // initControl uses refundDetailsItemViewHolder, which only initViewBean assigns, so it is
        // called after super.onCreate.
        initControl();


    }

    /**
     * Syncs the select-all box with the rows. Its tag and image become true only if every row
     * holder reports selected, and the first unselected row ends the scan. An empty row list
     * leaves it true.
     */
    private void setAllSelect() {
        boolean isAllSelect = true;
        for (RefundDetailItemViewholder refundDetailItemViewholder : refundDetailsItemAdapter.getRefundDetailItemViewholders()) {
            if (!refundDetailItemViewholder.isSelect()) {
                isAllSelect = false;
                break;
            }
        }
        refundDetailsItemViewHolder.checkIv.setTag(isAllSelect);
        if (isAllSelect) {
            refundDetailsItemViewHolder.checkIv.setBackgroundResource(R.drawable.feedback_check_true);
        } else {
            refundDetailsItemViewHolder.checkIv.setBackgroundResource(R.drawable.feedback_check_false);
        }
    }


    private void initControl() {
        mRefundDetailService = new RefundDetailService();
        // The adapter is configured with write-off and edit flags and the money listener before
        // any data reaches it, because binding reads those flags.
        refundDetailsItemAdapter = new RefundDetailsItemAdapter(this);
        refundDetailsItemAdapter.setWriteOff(isWriteOff);
        refundDetailsItemViewHolder.allSelectLl.setVisibility(View.VISIBLE);
        refundDetailsItemViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        refundDetailsItemViewHolder.recyclerView.setAdapter(refundDetailsItemAdapter);
        // The adapter calls this after a row's check toggles or its amount text changes, passing
        // getAllMoney(). For example, rows selected with 100 and 25.5 give 125.5, which
        // DataUtils.dataFormat formats after the currency sign.
        RefundDetailsItemAdapter.TotalMoneyListener totalMoneyListener = new RefundDetailsItemAdapter.TotalMoneyListener() {
            @Override
            public void getMoney(double money) {
                refundDetailsItemViewHolder.moneyTv.setText("¥" + DataUtils.dataFormat(money + ""));
                setAllSelect();
            }
        };
        refundDetailsItemAdapter.setTotalMoneyListener(totalMoneyListener);
        if (isWriteOff) {
            refundDetailsItemViewHolder.moneyTitleTv.setText("核销总金额");
        }

        // The tag holds the select-all state as a Boolean that the click listener casts back, so
        // it must be set before the first click can happen.
        refundDetailsItemViewHolder.checkIv.setTag(false);
        refundDetailsItemViewHolder.checkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored state, pushes it to every row through setCheckStatus, then
                // stores it and recomputes the total from the rows' entered amounts.
                boolean isSelect = !(boolean) refundDetailsItemViewHolder.checkIv.getTag();
                if (isSelect) {
                    refundDetailsItemViewHolder.checkIv.setBackgroundResource(R.drawable.feedback_check_true);
                } else {
                    refundDetailsItemViewHolder.checkIv.setBackgroundResource(R.drawable.feedback_check_false);
                }
                for (RefundDetailItemViewholder refundDetailItemViewholder : refundDetailsItemAdapter.getRefundDetailItemViewholders()) {
                    refundDetailItemViewholder.setCheckStatus(isSelect);
                }
                refundDetailsItemViewHolder.checkIv.setTag(isSelect);
                refundDetailsItemViewHolder.moneyTv.setText("¥" + DataUtils.dataFormat(refundDetailsItemAdapter.getAllMoney() + ""));

            }
        });

        LoanDetailRequest loanDetailRequest = new LoanDetailRequest();

        // Read-only mode builds rows from the passed entities and sums their paymentAmount fields
        // directly, since these rows have no edit fields for getAllMoney to read.
        if (paymentLoanDetailDtos != null) {//未编辑还款
            refundDetailsItemAdapter.setEdit(false);
            RefundDetailsResponse refundDetailsResponse = new RefundDetailsResponse();
            refundDetailsResponse.data = paymentLoanDetailDtos.paymentLoanDetailDtos;
            refundDetailsItemAdapter.setRefundDetailsResponse(refundDetailsResponse);
            // INVISIBLE overrides the VISIBLE set above, so the select-all area keeps its layout
            // space but cannot be used.
            refundDetailsItemViewHolder.allSelectLl.setVisibility(View.INVISIBLE);

            double allMoney = 0d;
            for (RefundDetailsResponse.DataEntity dataEntity : paymentLoanDetailDtos.paymentLoanDetailDtos) {
                allMoney += dataEntity.paymentAmount;
            }
            refundDetailsItemViewHolder.moneyTv.setText("¥" + DataUtils.dataFormat(allMoney + ""));
        } else {
            // Editable mode keeps the loading dialog up until onSuccess or onFailure dismisses it.
            showLoadingDialog();
            refundDetailsItemAdapter.setEdit(true);
            if (hashMap == null) {
                hashMap = new HashMap<>();
            }
            // A missing loanHeaderId extra gives -1, which is sent in the request as is.
            loanDetailRequest.loanHeaderId = intent.getLongExtra("loanHeaderId", -1);


            position = intent.getIntExtra("position", -1);
            Call call = ServiceFactory.getInstance().getiReimburseService().queryRefundDetails(loanDetailRequest);
            ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
                @Override
                public <T extends BaseResponse> void onSuccess(T t, Call call) {
                    dismissLoadingDialog();
                    RefundDetailsResponse refundDetailsResponse = (RefundDetailsResponse) t;
                    for (RefundDetailsResponse.DataEntity dataEntity : refundDetailsResponse.data) {
                        // Lines with a stored amount in hashMap take it as paymentAmount. The
                        // adapter then pre-checks and pre-fills every line whose paymentAmount is
                        // not -1.
                        if (hashMap.get(dataEntity.id) != null) {
                            dataEntity.paymentAmount = hashMap.get(dataEntity.id);
                        }
                    }
                    refundDetailsItemAdapter.setRefundDetailsResponse(refundDetailsResponse);
                    // Row holders are only created when the RecyclerView binds its single item
                    // after notifyDataSetChanged. The 1000 ms delay lets that bind happen, so
                    // getAllMoney and setAllSelect see the new rows rather than an empty or
                    // earlier list.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refundDetailsItemViewHolder.moneyTv.setText("¥" + DataUtils.dataFormat(refundDetailsItemAdapter.getAllMoney() + ""));
                            setAllSelect();
                        }
                    }, 1000);
                }

                @Override
                public void onFailure(NetError netError, Call call) {
                    // The server message is shown; the adapter keeps no data, so no rows appear.
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                    dismissLoadingDialog();
                }
            });
        }


    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        refundDetailsItemViewHolder = new RefundDetailsItemViewHolder(view);
        return refundDetailsItemViewHolder;
    }


    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        if (paymentLoanDetailDtos == null) {
            String title;
            if (isWriteOff) {
                title = "核销明细";
            } else {
                title = "还款明细";
            }
            headTitleBuilder.setLeftText("返回")
                    .setMidtText(title)
                    .setRightText("确定")
                    .setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // Confirm walks the rows in display order and skips unselected ones.
                            // It stops at the first invalid selected row and posts nothing, even
                            // if earlier rows were valid.
                            List<RefundDetailsResponse.DataEntity> newDataEntities = new ArrayList<>();
                            boolean haveDate = false;
                            for (RefundDetailItemViewholder refundDetailItemViewholder : refundDetailsItemAdapter.getRefundDetailItemViewholders()) {
                                if (refundDetailItemViewholder.isSelect()) {
                                    if (EditTextUtils.isHaveValueForEditText(refundDetailItemViewholder.refundMoneyEtEt)) {
                                        // Each selected row needs an amount that is present,
                                        // greater than 0, and at most the line's loanBalance. For
                                        // example, loanBalance 300 with input 350 shows the
                                        // over-balance toast with that row's index and returns.
                                        double repaymentMoney = Double.parseDouble(EditTextUtils.getHaveValueForEditText(refundDetailItemViewholder.refundMoneyEtEt).value);
                                        if (repaymentMoney > 0) {
                                            // The row's entity was stored as the tag of
                                            // needRefundMoneyTv during binding; it is updated in
                                            // place with the amount and the caller's position, so
                                            // the same objects the adapter holds are sent.
                                            RefundDetailsResponse.DataEntity dataEntity = (RefundDetailsResponse.DataEntity) refundDetailItemViewholder.needRefundMoneyTv.getTag();
                                            if (repaymentMoney <= dataEntity.loanBalance) {
                                                dataEntity.paymentAmount = repaymentMoney;
                                                dataEntity.position = position;
                                                newDataEntities.add(dataEntity);
                                                haveDate = true;
                                            } else {
                                                ToastAlert.showShortForNewOa("明细" + refundDetailItemViewholder.index + "：还款金额必须小于等于待还款金额");
                                                return;
                                            }
                                        } else {
                                            ToastAlert.showShortForNewOa("明细" + refundDetailItemViewholder.index + "：还款金额必须大于0");
                                            return;
                                        }
                                    } else {
                                        ToastAlert.showShortForNewOa("明细" + refundDetailItemViewholder.index + "：请输入还款金额");
                                        return;
                                    }
                                }
                            }

                            // Results go out as an EventBus event tagged REFUND_DETAILS_INFO
                            // carrying the collected entities, then the screen closes. If no row
                            // was selected, a toast asks for a selection and the screen stays
                            // open.
                            if (haveDate) {
                                EventBus.getDefault().post(new EventBusEntity("REFUND_DETAILS_INFO", newDataEntities));
                                finish();
                            } else {
                                ToastAlert.showShortForNewOa("请选择要还款的明细");
                            }
                        }
                    });
        } else {
            // Read-only titles differ only in their middle text, and the right text is hidden so
            // there is no confirm action.
            if (isWriteOff) {
                headTitleBuilder
                        .setLeftText("返回")
                        .setMidtText("核销信息")
                        .setRightTextInVisibility();
            } else {
                headTitleBuilder
                        .setLeftText("返回")
                        .setMidtText("还款明细")
                        .setRightTextInVisibility();
            }
        }
    }
}
