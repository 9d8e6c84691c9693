/*
 * Shows one repayment receipt. It reads a receipt id and a process instance id from the intent and
 * asks the presenter to load them, then fills a single-column list through the adapter. Errors
 * switch to a retry layout when the network is down; other errors open a dialog. A revoke button
 * appears only for status 1, and a successful revoke closes the screen. Both load and revoke show
 * a loading dialog, and every callback dismisses it.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.refunddetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.QueryRefundDetailEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import org.greenrobot.eventbus.EventBus;

public class RefundDetailActivity extends BaseActivity<IRefundDetailContract.IRefundDetailView, RefundDetailPresenter> implements IRefundDetailContract.IRefundDetailView {

    private RefundDetailPresenter refundDetailPresenter;
    private RefundDetailViewHolder refundDetailViewHolder;
    private RefundDetailAdapter refundDetailAdapter;
    private int receiptId;
    private String mProcessInstanceId;
    /**
     * Read from the intent, default true, and passed to the adapter only once, when initControl
     * builds it.
     */
    private boolean isFromByMe = true;

    /**
     * Reloads with the receipt of the new intent. No loading dialog is shown first.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        getIdFromIntent();
        refundDetailPresenter.loadData(receiptId, mProcessInstanceId, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ids must be read before loadData. refundDetailPresenter is set only in
        // initPresenter, so that must have run by this point.
        getIdFromIntent();
        showLoadingDialog();
        refundDetailPresenter.loadData(receiptId, mProcessInstanceId, false);
        // Creates the adapter that loadDataSuccess fills.
        initControl();
    }

    private void initControl() {
        refundDetailAdapter = new RefundDetailAdapter(this, isFromByMe);
        // A span count of 1 lays the grid out as a single column.
        refundDetailViewHolder.recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        refundDetailViewHolder.recycleView.setAdapter(refundDetailAdapter);
        refundDetailViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                refundDetailPresenter.loadData(receiptId, mProcessInstanceId, false);
            }
        });
        // Starts hidden; loadDataSuccess shows it only for status 1 and never hides it again.
        refundDetailViewHolder.recallLl.setVisibility(View.GONE);
        refundDetailViewHolder.recallLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                refundDetailPresenter.revoke(receiptId, mProcessInstanceId);
            }
        });
    }

    private void getIdFromIntent() {
        Intent intent = getIntent();
        // A missing receiptId becomes 0 and a missing processInstanceId becomes null; both are
        // passed to the presenter as they are.
        receiptId = intent.getIntExtra("receiptId", 0);
        mProcessInstanceId = intent.getStringExtra("processInstanceId");
        isFromByMe = intent.getBooleanExtra("isFromByMe", true);
    }

    @Override
    protected RefundDetailPresenter initPresenter() {
        refundDetailPresenter = new RefundDetailPresenter(this);
        return refundDetailPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View convertView) {
        refundDetailViewHolder = new RefundDetailViewHolder(convertView);
        return refundDetailViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headViewHolderBuilder) {
        headViewHolderBuilder.setLeftText("返回")
                .setMidtText("还款详情");
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_refunddetail;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    public void loadDataSuccess(QueryRefundDetailEntity body, Boolean isRefresh) {
        // The dialog is dismissed before the null check, so a null body still closes it but leaves
        // the layouts unchanged.
        dismissLoadingDialog();
        if (body == null) {
            return;
        }
        refundDetailViewHolder.noNetLayout.setVisibility(View.GONE);
        refundDetailViewHolder.commonLayout.setVisibility(View.VISIBLE);
        if (body != null && body.status == 1) {
            refundDetailViewHolder.recallLl.setVisibility(View.VISIBLE);
        }
        // Posted on every successful load, before the list is filled. The first event carries
        // body.processAndTask, the second has no payload.
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_LIST_RED_POINT_ACTION",body.processAndTask));
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_NOTIFY_PUSH_ACTION",null));
        refundDetailAdapter.setData(body);
    }

    @Override
    public void loadDataFailure(String errorMsg, Boolean isRefresh) {
        dismissLoadingDialog();
        // Only an exact match with this no-network text shows the retry layout and a toast. Any
        // other text, including null, keeps the content visible and shows a dialog only when the
        // text is non-empty.
        if (errorMsg != null && errorMsg.equals("网络未连接，请连接后重试")) {
            refundDetailViewHolder.noNetLayout.setVisibility(View.VISIBLE);
            refundDetailViewHolder.commonLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastAlert.showShort(errorMsg);
            }
        } else {
            refundDetailViewHolder.noNetLayout.setVisibility(View.GONE);
            refundDetailViewHolder.commonLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errorMsg)) {
                AlertDialogUtils.showAlertDialog(this, errorMsg);
            }
        }
    }

    @Override
    public void onRevokeSuccess() {
        dismissLoadingDialog();
        ToastAlert.showShort("撤回成功！");
        // Closes the screen once the revoke succeeds.
        finish();
    }

    @Override
    public void onRevokeFailed(String errorMsg) {
        dismissLoadingDialog();
        // The screen stays open and the layouts are left as they were.
        AlertDialogUtils.showAlertDialog(this, errorMsg);
    }
}
