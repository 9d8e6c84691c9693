/*
 * Shows one request-funds receipt and lets the user revoke it. Ids come from the launching intent,
 * and RequestFundsDetailPresenter loads the ReimbursementDetailEntity. loadDataSuccess hands that
 * entity to RequestFundsDetailAdapter in a one-column RecyclerView. The adapter is given this
 * activity, whose IRequestFundsOperateListener methods reveal the revoke or re-edit buttons.
 * Revoking asks for confirmation and on success reloads with isRefresh true, while a successful
 * approval closes the page. The view holder and presenter fields are assigned only in initViewBean
 * and initPresenter, and onCreate uses them right after super.onCreate.
 */
package com.melnono.oa.ui.home.work.approvemsg.requestfunds;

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

public class RequestFundsDetailActivity extends BaseActivity<IRequestFundsDetailContract.IRequestFundsDetailView, RequestFundsDetailPresenter> implements IRequestFundsDetailContract.IRequestFundsDetailView, IRequestFundsOperateListener {
    private int mReceiptId;
    /**
     * Passed to the presenter's revoke as its approverStatus argument.
     */
    private int receiptType;
    private String mProcessInstanceId;
    /**
     * true unless the intent says otherwise; it is read before initControl, so the adapter is
     * built with the intent's value.
     */
    private boolean isFromByMe=true;
    private ReimbursementDetailViewHolder mReimbursementDetailViewHolder;
    private RequestFundsDetailAdapter mRequestFundsDetailAdapter;
    private RequestFundsDetailPresenter mRequestFundsDetailPresenter;
    private TDialog tDialog;
    /**
     * The last entity from loadDataSuccess; null until the first load succeeds.
     */
    private ReimbursementDetailEntity reimbursementDetailEntity;
    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_commonreimbursementdetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ids must be read before the first loadData and before initControl uses isFromByMe.
        getIdFromIntent();

        initControl();

        // Dismissed again in loadDataSuccess or loadDataFailure.
        showLoadingDialog();
        mRequestFundsDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent's ids replace the first launch's, so the requested receipt is loaded.
        setIntent(intent);
        getIdFromIntent();
        mRequestFundsDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
    }

    private void initControl() {
        mRequestFundsDetailAdapter = new RequestFundsDetailAdapter(this, this, this.isFromByMe);
        // A GridLayoutManager with one span lays the items out as a single column.
        mReimbursementDetailViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mReimbursementDetailViewHolder.recyclerView.setAdapter(mRequestFundsDetailAdapter);
        mReimbursementDetailViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击重新上传数据
                showLoadingDialog();
                // The retry uses isRefresh false, the same as the first load.
                mRequestFundsDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
            }
        });
    }

    /**
     * Missing extras fall back to 0 for both ints, null for processInstanceId and true for
     * isFromByMe.
     */
    private void getIdFromIntent() {
        Intent intent = getIntent();
        mReceiptId = intent.getIntExtra("receiptId", 0);
        receiptType=intent.getIntExtra("receiptType",0);
        mProcessInstanceId = intent.getStringExtra("processInstanceId");
        isFromByMe=intent.getBooleanExtra("isFromByMe",true);
    }

    @Override
    protected RequestFundsDetailPresenter initPresenter() {
        mRequestFundsDetailPresenter = new RequestFundsDetailPresenter(this);
        return mRequestFundsDetailPresenter;
    }


    @Override
    public void resetRevoke() {
        // Hides all three bottom layouts; postInvalidate asks for a redraw and may be called off
        // the UI thread.
        mReimbursementDetailViewHolder.mRevokeLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mReeditLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mBottomLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.getRootView().postInvalidate();
    }

    @Override
    public void revoke() {
        mReimbursementDetailViewHolder.mBottomLayout.setVisibility(View.VISIBLE);
        mReimbursementDetailViewHolder.mRevokeLayout.setVisibility(View.VISIBLE);
        // The click listener is set each time revoke() runs, replacing any earlier one.
        mReimbursementDetailViewHolder.mRevokeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tDialog = ApplyDetailHelper.showAlertDialog(RequestFundsDetailActivity.this, "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                    @Override
                    public void clickComfirm(TDialog dialog) {
                        // 确定撤回
                    	mRequestFundsDetailPresenter.revoke(mReceiptId, mProcessInstanceId, receiptType);
                    }

                    // Cancel leaves the receipt and the layout unchanged.
                    @Override
                    public void clickCancel(TDialog dialog) {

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
            public void onClick(View view) {
                // Re-editing is not done in the app; the toast tells the user to edit on the PC
                // side.
                ToastAlert.showShort("请到PC端编辑");
            }
        });
    }

    @Override
    public void approval() {
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Comparing from the literal keeps a null type string from throwing.
        if ("CLOSE_LOANDETAIL_PAGE_ACTION".equals(eventBusMsg.getTypeStr())) {
            finish();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        mReimbursementDetailViewHolder = new ReimbursementDetailViewHolder(contentView);
        return mReimbursementDetailViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText(getResources().getString(R.string.requestfunds_list));
    }

    @Override
    public void loadDataSuccess(ReimbursementDetailEntity reimbursementDetailEntity, Boolean isRefresh) {
        dismissLoadingDialog();
        this.reimbursementDetailEntity=reimbursementDetailEntity;
        // Overwrites the entity's reimbursementId with the id this page was opened with, so the
        // adapter sees that id.
        reimbursementDetailEntity.reimbursementId = mReceiptId;
        mRequestFundsDetailAdapter.setReimbursementDetailEntity(reimbursementDetailEntity);
        // The red-point event carries the entity's processAndTask; the notify event carries
        // nothing.
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_LIST_RED_POINT_ACTION", reimbursementDetailEntity.processAndTask));
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_NOTIFY_PUSH_ACTION", null));
    }

    @Override
    public void loadDataFailure(String msg, Boolean isRefresh) {
        dismissLoadingDialog();
        // Only this exact no-connection message switches to the no-network layout with a toast.
        // Any other message keeps the normal layout and shows an alert dialog. A null or empty
        // message changes only the layout.
        if (msg !=null && (msg.equals("网络未连接，请连接后重试"))) {
            mReimbursementDetailViewHolder.noNetLayout.setVisibility(View.VISIBLE);
            mReimbursementDetailViewHolder.commonLayout.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(msg)){
                ToastAlert.showShort(msg);
            }
        } else {
            mReimbursementDetailViewHolder.noNetLayout.setVisibility(View.GONE);
            mReimbursementDetailViewHolder.commonLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(msg)){
                AlertDialogUtils.showAlertDialog(this, msg);
            }
        }
    }

    @Override
    public void onRevokeSuccess() {
        dismissLoadingDialog();
        // Posted before the reload, which uses isRefresh true so the page shows the receipt's
        // state after revoking.
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_APPLY_SUCCESS", null));
        showLoadingDialog();
        mRequestFundsDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);
    }

    @Override
    public void onRevokeFailed(String msg) {
        dismissLoadingDialog();
        // A failed revoke shows the message in an alert dialog rather than a toast.
        AlertDialogUtils.showAlertDialog(this,msg);
    }

    @Override
    public void onApproveSuccess() {
        dismissLoadingDialog();
        // After a successful approval the page closes instead of reloading.
        finish();
    }

    @Override
    public void onApproveFailed(String msg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this,msg);
    }
}
