/*
 * Shows one settlement receipt and lets the user revoke it. onCreate reads the receipt id, receipt
 * type, process instance id and isFromByMe from the intent, builds the list adapter, and asks the
 * presenter to load the detail. Results come back through the view callbacks: a load hands the
 * entity to SettlementDetailAdapter, and a failure picks between the no-network layout and the
 * normal one. The adapter calls back through the operate-listener methods to show or hide the
 * revoke and re-edit buttons. A confirmed revoke calls the presenter, and on success the screen
 * reloads with isRefresh set to true.
 */
package com.melnono.oa.ui.home.work.approvemsg.settlement;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.ApplyDetailHelper;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.ReimbursementDetailViewHolder;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * 结算详情
 */
public class SettlementDetailActivity extends BaseActivity<ISettlementDetailContract.ISettlementDetailView, SettlementDetailPresenter>
        implements ISettlementDetailContract.ISettlementDetailView, ISettlementOperateListener {

    private ReimbursementDetailViewHolder mReimbursementDetailViewHolder;
    private SettlementDetailPresenter settlementDetailPresenter;
    /**
     * Read from the intent and passed to the adapter only when the adapter is built in
     * initControl.
     */
    private boolean isFromByMe = true;
    /**
     * Zero when the intent has no receiptId extra; the same default applies to receiptType.
     */
    private int mReceiptId;
    private String mProcessInstanceId;
    private int receiptType;
    private ReimbursementDetailEntity reimbursementDetailEntity;
    private SettlementDetailAdapter settlementDetailAdapter;
    private TDialog tDialog;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_commonreimbursementdetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ids must be read before initControl, because isFromByMe goes into the adapter's
        // constructor. initControl also dereferences the view holder and the presenter, which are
        // set only in initViewBean and initPresenter.
        getIdFromIntent();
        initControl();
        // The loading dialog is closed again in loadDataSuccess or loadDataFailure.
        showLoadingDialog();
        settlementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reloads with the ids of the incoming intent.
        setIntent(intent);
        getIdFromIntent();
        settlementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
    }

    private void initControl() {
        settlementDetailAdapter = new SettlementDetailAdapter(this, this, isFromByMe);
        // One span makes the grid a single column, so each detail section takes the full width.
        mReimbursementDetailViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mReimbursementDetailViewHolder.recyclerView.setAdapter(settlementDetailAdapter);

        mReimbursementDetailViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry reloads the same receipt as a normal load, not a refresh.
                showLoadingDialog();
                settlementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
            }
        });
    }

    private void getIdFromIntent() {
        Intent intent = getIntent();
        mReceiptId = intent.getIntExtra("receiptId", 0);
        receiptType = intent.getIntExtra("receiptType", 0);
        mProcessInstanceId = intent.getStringExtra("processInstanceId");
        // Missing extras leave the ids at 0, the process instance id null, and isFromByMe true.
        isFromByMe = intent.getBooleanExtra("isFromByMe", true);
    }

    @Override
    public void approval() {

    }

    @Override
    public void resetRevoke() {
        mReimbursementDetailViewHolder.mRevokeLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mReeditLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mBottomLayout.setVisibility(View.GONE);
        // postInvalidate asks for a redraw and may be called off the UI thread.
        mReimbursementDetailViewHolder.getRootView().postInvalidate();
    }

    @Override
    public void revoke() {
        mReimbursementDetailViewHolder.mBottomLayout.setVisibility(View.VISIBLE);
        mReimbursementDetailViewHolder.mRevokeLayout.setVisibility(View.VISIBLE);
        // Each call replaces the earlier click listener, so repeated calls do not stack handlers.
        mReimbursementDetailViewHolder.mRevokeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does nothing; confirm calls revoke on the presenter, and the outcome
                // arrives through onRevokeSuccess or onRevokeFailed.
                tDialog = ApplyDetailHelper.showAlertDialog(SettlementDetailActivity.this, "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                    @Override
                    public void clickComfirm(TDialog tDialog) {
                        settlementDetailPresenter.revoke(mReceiptId, mProcessInstanceId, receiptType);
                    }

                    @Override
                    public void clickCancel(TDialog tDialog) {
                    }
                });
            }
        });
    }

    @Override
    public void reedit() {
        mReimbursementDetailViewHolder.mBottomLayout.setVisibility(View.VISIBLE);
        mReimbursementDetailViewHolder.mReeditLayout.setVisibility(View.VISIBLE);
        mReimbursementDetailViewHolder.mReeditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The re-edit button only shows a toast that tells the user to edit on the PC
                // side.
                ToastAlert.showShort("请到PC端编辑");
            }
        });
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Another screen can close this one by posting an event with this exact type string.
        if ("CLOSE_LOANDETAIL_PAGE_ACTION".equals(eventBusMsg.getTypeStr())) {
            finish();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View bodyView) {
        // The holder is stored in the field as it is returned, so the other methods reach the same
        // views the base class uses.
        return mReimbursementDetailViewHolder = new ReimbursementDetailViewHolder(bodyView);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder
                .setLeftText(getResources().getString(R.string.back_word))
                .setMidtText(getResources().getString(R.string.settlement_list));
    }

    @Override
    protected SettlementDetailPresenter initPresenter() {
        // The presenter is kept in the field as it is returned, because loads and revokes go
        // through it directly.
        return settlementDetailPresenter = new SettlementDetailPresenter(this);
    }

    @Override
    public void loadDataSuccess(ReimbursementDetailEntity reimbursementDetailEntity, Boolean isRefresh) {
        dismissLoadingDialog();
        this.reimbursementDetailEntity = reimbursementDetailEntity;
        // The receipt id from the intent is written onto the entity before the adapter sees it, so
        // the adapter reads it from the entity.
        reimbursementDetailEntity.reimbursementId = mReceiptId;
        settlementDetailAdapter.setReimbursementDetailEntity(reimbursementDetailEntity);
        // Tells EventBus subscribers about the loaded process and task state, then sends a notify
        // event with no payload; isRefresh plays no part here.
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_LIST_RED_POINT_ACTION", reimbursementDetailEntity.processAndTask));
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_NOTIFY_PUSH_ACTION", null));
    }

    @Override
    public void loadDataFailure(String errorMessage, Boolean isRefresh) {
        dismissLoadingDialog();
        // Only this exact network message switches to the no-network layout with a toast. For
        // example, a null message shows the content layout and no dialog, and any other non-empty
        // message shows the content layout with an alert.
        if (errorMessage == null || !errorMessage.equals("网络未连接，请连接后重试")) {
            mReimbursementDetailViewHolder.noNetLayout.setVisibility(View.GONE);
            mReimbursementDetailViewHolder.commonLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errorMessage)) {
                AlertDialogUtils.showAlertDialog(this, errorMessage);
            }
        } else {
            mReimbursementDetailViewHolder.noNetLayout.setVisibility(View.VISIBLE);
            mReimbursementDetailViewHolder.commonLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastAlert.showShort(errorMessage);
            }
        }
    }

    @Override
    public void onRevokeSuccess() {
        dismissLoadingDialog();
        // The revoke is announced first, then a loading dialog is shown again so that the
        // following refresh load has its own dialog to dismiss.
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_APPLY_SUCCESS", null));
        showLoadingDialog();
        settlementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);
    }

    @Override
    public void onRevokeFailed(String errorMessage) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(SettlementDetailActivity.this, errorMessage);
    }

    @Override
    public void onApproveSuccess() {
        dismissLoadingDialog();
        // A successful approval closes the screen rather than reloading it.
        finish();
    }

    @Override
    public void onApproveFailed(String errorMessage) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(SettlementDetailActivity.this, errorMessage);
    }
}
