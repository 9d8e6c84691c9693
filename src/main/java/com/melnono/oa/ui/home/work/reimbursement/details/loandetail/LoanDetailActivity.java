/*
 * Shows one loan record and lets the user revoke it or reopen it for editing. onCreate reads the
 * ids from the intent, builds the adapter, hides the bottom action bar and asks the presenter to
 * load the record. The presenter answers through loadDataSuccess or loadDataFailure. The revoke
 * and reedit callbacks bring the matching bottom buttons back. The receipt id, process instance id
 * and type read from the intent are reused by every reload and revoke. The entity and image list
 * saved on success feed the re-edit screen.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.loandetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.log.Logger;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.LoanDetailEntity;
import com.melnono.oa.manage.entity.entity.UploadImageEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.ApplyDetailHelper;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.BorrowApplyActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.IReimBursementOperateListener;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoanDetailActivity extends BaseActivity<ILoanDetailContract.ILoanDetailView, LoanDetailPresenter>
        implements ILoanDetailContract.ILoanDetailView, IReimBursementOperateListener {
    private static final String TAG = "LoanDetailActivity";
    private LoanDetailAdapter mLoanDetailAdapter;
    private LoanDetailPresenter mLoanDetailPresenter;
    /**
     * receiptId and receiptType default to 0 when the intent lacks them, and mProcessInstanceId is
     * then null.
     */
    private int receiptId;
    private String mProcessInstanceId;
    private int receiptType;
    private LoanDetailViewHolder mLoanDetailViewHolder;
    private LinearLayout approvalDetailFormReeditLayout;
    private LinearLayout fragmentLayoutLl;
    private TDialog tDialog;
    /**
     * Replaced by the adapter's list after each successful load. It is later cast to Serializable
     * and sent to the edit screen.
     */
    private List<UploadImageEntity> mUploadImageList = new ArrayList<>();
    private boolean isFromByMe = true;
    /**
     * Null until the first successful load, then holds the record passed on for re-editing.
     */
    private LoanDetailEntity mLoanDetailEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIdFromIntent runs before initControl so the adapter is built with the intent's
        // isFromByMe value. These lines also need mLoanDetailViewHolder and mLoanDetailPresenter,
        // which only initViewBean and initPresenter assign.
        getIdFromIntent();
        initControl();
        resetRevoke();
        showLoadingDialog();
        mLoanDetailPresenter.loadData(receiptId, mProcessInstanceId, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reloads with the ids of the new intent.
        setIntent(intent);
        // Unlike onCreate, this shows no loading dialog and keeps the existing adapter, so the
        // adapter keeps the isFromByMe value it got at creation.
        getIdFromIntent();
        mLoanDetailPresenter.loadData(receiptId, mProcessInstanceId, false);
    }

    private void initControl() {
        mLoanDetailAdapter = new LoanDetailAdapter(this, this, isFromByMe);
        // A grid with a span count of 1 lays the items out as a single-column list.
        mLoanDetailViewHolder.recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        mLoanDetailViewHolder.recycleView.setAdapter(mLoanDetailAdapter);
        mLoanDetailViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载数据
                showLoadingDialog();
                mLoanDetailPresenter.loadData(receiptId, mProcessInstanceId, false);
            }
        });
    }

    @Override
    public void resetRevoke() {
        // Hides the revoke entry, the re-edit entry and the bottom bar until revoke or reedit
        // shows them again.
        mLoanDetailViewHolder.mRevokeLayout.setVisibility(View.GONE);
        mLoanDetailViewHolder.mReeditLayout.setVisibility(View.GONE);
        mLoanDetailViewHolder.mBottomLayout.setVisibility(View.GONE);

    }

    @Override
    public void revoke() {
        // The bottom bar must be shown together with the revoke entry, because resetRevoke hid
        // both.
        mLoanDetailViewHolder.mBottomLayout.setVisibility(View.VISIBLE);
        mLoanDetailViewHolder.mRevokeLayout.setVisibility(View.VISIBLE);
        mLoanDetailViewHolder.mRevokeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tDialog = ApplyDetailHelper.showAlertDialog(LoanDetailActivity.this,
                        "确定撤回？",
                        new ApplyDetailHelper.IAlertDialogListener() {
                            @Override
                            public void clickComfirm(TDialog tDialog) {
                                showLoadingDialog();
                                // The result comes back in onRevokeSuccess or onRevokeFailed, and
                                // both dismiss the loading dialog shown here.
                                mLoanDetailPresenter.revoke(receiptId, mProcessInstanceId, receiptType);
                            }

                            @Override
                            public void clickCancel(TDialog tDialog) {

                            }
                        });
            }
        });
    }

    @Override
    public void approval() {
    }

    @Override
    public void reedit() {
        // Shows the bottom bar with the re-edit entry, for the same reason as in revoke.
        mLoanDetailViewHolder.mBottomLayout.setVisibility(View.VISIBLE);
        mLoanDetailViewHolder.mReeditLayout.setVisibility(View.VISIBLE);
        mLoanDetailViewHolder.mReeditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tDialog = ApplyDetailHelper.showAlertDialog(LoanDetailActivity.this,
                        "确定重新编辑？",
                        new ApplyDetailHelper.IAlertDialogListener() {
                            @Override
                            public void clickComfirm(TDialog tDialog) {
                                // Sends the last loaded entity under "data" and its images under
                                // "imagedata" to the borrow apply screen. This screen stays open
                                // underneath.
                                Intent intent = new Intent(mContext, BorrowApplyActivity.class);
                                intent.putExtra("imagedata", (Serializable) mUploadImageList);
                                intent.putExtra("data", mLoanDetailEntity);
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void clickCancel(TDialog tDialog) {

                            }
                        });
            }
        });
    }

    private void getIdFromIntent() {
        Intent intent = getIntent();
        receiptId = intent.getIntExtra("receiptId", 0);
        receiptType = intent.getIntExtra("receiptType", 0);
        mProcessInstanceId = intent.getStringExtra("processInstanceId");
        // A missing flag counts as true, matching the field's initial value.
        isFromByMe = intent.getBooleanExtra("isFromByMe", true);
    }

    @Override
    protected void handleEventBus(EventBusEntity event) {
        // Closes this screen when an event with this exact type string arrives. All other events
        // are ignored.
        if ("CLOSE_LOANDETAIL_PAGE_ACTION".equals(event.getTypeStr())) {
            finish();
        }
    }

    @Override
    protected LoanDetailPresenter initPresenter() {
        // Keeps its own reference so the click handlers and callbacks can call the presenter
        // directly.
        mLoanDetailPresenter = new LoanDetailPresenter(this);
        return mLoanDetailPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        mLoanDetailViewHolder = new LoanDetailViewHolder(rootView);

        return mLoanDetailViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_loandetail;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText(getResources().getString(R.string.loan_detail));
    }

    @Override
    public void loadDataSuccess(LoanDetailEntity entity, Boolean isRefresh) {
        dismissLoadingDialog();
        mLoanDetailEntity = entity;
        // setData must run before getmUploadImageList so the image list reflects the new entity
        // and not the previous one.
        mLoanDetailAdapter.setData(entity);
        mUploadImageList = mLoanDetailAdapter.getmUploadImageList();
        // Posts the entity's processAndTask under the red-point action, then a payload-free notify
        // action. isRefresh is not used here.
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_LIST_RED_POINT_ACTION", entity.processAndTask));
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_NOTIFY_PUSH_ACTION", null));

    }

    @Override
    public void loadDataFailure(String errorMsg, Boolean isRefresh) {
        dismissLoadingDialog();
        Logger.e(TAG, "load data failure : " + errorMsg);
        // Only this exact message switches to the no-network layout and shows it as a toast. A
        // null message falls to the else branch.
        if (errorMsg != null && errorMsg.equals("网络未连接，请连接后重试")) {
            //断网状态才那添加
            mLoanDetailViewHolder.noNetLayout.setVisibility(View.VISIBLE);
            mLoanDetailViewHolder.commonLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastAlert.showShort(errorMsg);
            }

        } else {
            // Any other failure restores the normal layout. A non-empty message appears in a
            // dialog, while a null or empty one is only logged.
            mLoanDetailViewHolder.noNetLayout.setVisibility(View.GONE);
            mLoanDetailViewHolder.commonLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errorMsg)) {
                AlertDialogUtils.showAlertDialog(this, errorMsg);
            }
        }
    }

    @Override
    public void onApproveSuccess() {
    }

    @Override
    public void onApproveFailed(String msg) {
    }

    @Override
    public void onRevokeSuccess() {
        dismissLoadingDialog();
        // Posts the apply-success action with no payload, then closes the screen.
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_APPLY_SUCCESS", null));
        finish();
    }

    @Override
    public void onRevokeFailed(String msg) {
        dismissLoadingDialog();
        // On failure the screen stays open and shows the message in a dialog.
        AlertDialogUtils.showAlertDialog(this, msg);

    }
}
