/*
 * Shows one reimbursement receipt, chosen by the receiptId, receiptType, processInstanceId and
 * isFromByMe intent extras, in a single-column RecyclerView. onCreate reads the extras, builds the
 * adapter, shows a loading dialog and asks ReimbursementDetailPresenter to load the receipt. The
 * presenter answers through loadDataSuccess or loadDataFailure, which close the dialog and either
 * fill the list or show the error. Through IReimBursementOperateListener the adapter reveals the
 * revoke and re-edit buttons, and each asks for confirmation before acting. A new intent reloads
 * the screen in place, and the title depends on receiptType and the loaded applyType.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail;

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
import com.melnono.oa.ui.home.work.reimbursement.details.IReimBursementOperateListener;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.UrbanTransportActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * 事情：报销详情
 */

public class ReimbursementDetailActivity extends BaseActivity<IReimbursementDetailContract.IReimbursementDetailView, ReimbursementDetailPresenter> implements IReimbursementDetailContract.IReimbursementDetailView, IReimBursementOperateListener {

    /**
     * Assigned in initPresenter and used from onCreate onward, so it must already be set when
     * super.onCreate returns.
     */
    private ReimbursementDetailPresenter mReimbursementDetailPresenter;

    private ReimbursementDetailAdapter mReimbursementDetailAdapter;

    /**
     * Assigned in initViewBean. initControl reads its recyclerView, so it must be set before
     * initControl runs.
     */
    private ReimbursementDetailViewHolder mReimbursementDetailViewHolder;
    HeadTitleBuilder headTitleBuilder;

    /**
     * Defaults to 0 when the intent carries no receiptId extra.
     */
    private int mReceiptId;

    /**
     * Defaults to 0 when the extra is missing. The value -6 changes the title chosen in setTitle
     * and stops reedit from showing the re-edit button.
     */
    private int receiptType;

    private String mProcessInstanceId;

    private TDialog tDialog;
    private ReimbursementDetailEntity reimbursementDetailEntity;
    /**
     * Copied from the loaded entity. When receiptType is -6, the value "1" selects the first title
     * text.
     */
    private String applyType;

    /**
     * getIdFromIntent also falls back to true when the extra is absent. initControl passes this
     * value to the adapter constructor.
     */
    private boolean isFromByMe = true;

    @Override
    protected int setLayoutResouceID() {

        return R.layout.activity_commonreimbursementdetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The extras must be read before initControl, because the adapter is built using
        // isFromByMe and receiptType.
        getIdFromIntent();
        initControl();
        showLoadingDialog();
        // The receipt type is handed to the presenter before the load request, in the same order
        // as in onNewIntent.
        mReimbursementDetailPresenter.setReceiptType(receiptType);
        mReimbursementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
    }

    /**
     * Reads the receipt id, type and process instance id from the incoming intent and loads that
     * receipt.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes getIntent return the new intent, so getIdFromIntent reads its extras
        // rather than those of the original launch.
        setIntent(intent);
        getIdFromIntent();
        // The adapter was given the earlier receipt type when it was built, so it is updated here
        // before the reload.
        mReimbursementDetailAdapter.setCurrentReceiptType(receiptType);
        mReimbursementDetailPresenter.setReceiptType(receiptType);
        mReimbursementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
    }

    private void initControl() {

        mReimbursementDetailAdapter = new ReimbursementDetailAdapter(this,this,isFromByMe);
        mReimbursementDetailAdapter.setCurrentReceiptType(receiptType);
        // A GridLayoutManager with a span count of 1 lays the items out in a single column.
        mReimbursementDetailViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mReimbursementDetailViewHolder.recyclerView.setAdapter(mReimbursementDetailAdapter);
        // The retry control shows the loading dialog again and reloads the same receipt using the
        // current ids.
        mReimbursementDetailViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                mReimbursementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
            }
        });
        showShotContorl(mHeadTitleBuilder.getScreenShotLl(), mReimbursementDetailViewHolder.recyclerView);

    }

    private void getIdFromIntent() {

        Intent intent = getIntent();
        mReceiptId = intent.getIntExtra("receiptId", 0);
        receiptType = intent.getIntExtra("receiptType", 0);
        mProcessInstanceId = intent.getStringExtra("processInstanceId");
        isFromByMe = intent.getBooleanExtra("isFromByMe",true);
    }

    @Override
    public void resetRevoke() {
        mReimbursementDetailViewHolder.mRevokeLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mReeditLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mBottomLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.getRootView().postInvalidate();
    }

    @Override
    public void revoke() {
        // Each call replaces the revoke click listener, so calling this repeatedly does not stack
        // handlers.
        mReimbursementDetailViewHolder.mBottomLayout.setVisibility(View.VISIBLE);
        mReimbursementDetailViewHolder.mRevokeLayout.setVisibility(View.VISIBLE);
        mReimbursementDetailViewHolder.mRevokeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定弹窗
                tDialog = ApplyDetailHelper.showAlertDialog(ReimbursementDetailActivity.this, "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                    @Override
                    public void clickComfirm(TDialog tDialog) {
                        // Only confirm triggers a revoke, using the ids and type current at click
                        // time. Cancel leaves the screen unchanged.
                        mReimbursementDetailPresenter.revoke(mReceiptId, mProcessInstanceId, receiptType);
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
        // expenseTypeId 1 gets no bottom bar or re-edit option at all. This reads the entity
        // stored by loadDataSuccess, so it expects a completed load.
        if (reimbursementDetailEntity.expenseTypeId == 1) {
            return;
        }
        mReimbursementDetailViewHolder.mBottomLayout.setVisibility(View.VISIBLE);
        // With receiptType -6 the bottom bar is shown but the re-edit button keeps its current
        // visibility, even though its click listener is still set.
        if (receiptType != -6) {
            mReimbursementDetailViewHolder.mReeditLayout.setVisibility(View.VISIBLE);
        }
        mReimbursementDetailViewHolder.mReeditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定弹窗
                tDialog = ApplyDetailHelper.showAlertDialog(ReimbursementDetailActivity.this, "确定重新编辑？", new ApplyDetailHelper.IAlertDialogListener() {
                    @Override
                    public void clickComfirm(TDialog tDialog) {
                        if (reimbursementDetailEntity == null){
                            ToastAlert.showShort("没有获取到当前数据");
                            return;
                        }

                        // Only expense types 5 and 6 open UrbanTransportActivity, and any other
                        // type does nothing after confirm. Both types pass the whole entity as
                        // "data" and its id as "type"; type 5 also sets travelDetails to true.
                        if (reimbursementDetailEntity.expenseTypeId == 5 ||
                                reimbursementDetailEntity.expenseTypeId == 6) {
                            Intent intent = new Intent(mContext, UrbanTransportActivity.class);
                            if (reimbursementDetailEntity.expenseTypeId == 5){
                                intent.putExtra("travelDetails", true);
                            }
                            intent.putExtra("data", reimbursementDetailEntity);
                            intent.putExtra("type", reimbursementDetailEntity.expenseTypeId);
                            mContext.startActivity(intent);
                        }
                    }

                    @Override
                    public void clickCancel(TDialog tDialog) {

                    }
                });
            }
        });
    }

    /**
     * EventBus事件
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

        // Closes this screen when any sender posts CLOSE_LOANDETAIL_PAGE_ACTION. Every other event
        // type is ignored.
        if ("CLOSE_LOANDETAIL_PAGE_ACTION".equals(eventBusMsg.getTypeStr())) {
            finish();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {

        mReimbursementDetailViewHolder = new ReimbursementDetailViewHolder(rootView);
        return mReimbursementDetailViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

        // The builder is kept so that setTitle can run again once the data arrives and applyType
        // is known.
        this.headTitleBuilder = headTitleBuilder;
        setTitle();
    }

    private void setTitle(){
        if (headTitleBuilder != null) {
            // For -6, an applyType of "1" picks 跨年报销详情. Any other value, including null before
            // loading, picks 预提详情. All other receipt types use the reimbursement_list string.
            if (receiptType == -6) {
                headTitleBuilder.setLeftText(getResources().getString(R.string.back_word))
                        .setMidtText("1".equals(applyType) ?"跨年报销详情" : "预提详情");
            }else {
                headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText(getResources().getString(R.string.reimbursement_list));
            }
        }
    }

    @Override
    protected ReimbursementDetailPresenter initPresenter() {

        mReimbursementDetailPresenter = new ReimbursementDetailPresenter(this);
        return mReimbursementDetailPresenter;
    }

    @Override
    public void approval() {

    }

    @Override
    public void loadDataSuccess(ReimbursementDetailEntity reimbursementDetailEntity, Boolean isRefresh) {

        dismissLoadingDialog();
        // Stores the entity for the re-edit handlers and overwrites its reimbursementId with the
        // receipt id taken from the intent.
        this.reimbursementDetailEntity = reimbursementDetailEntity;
        reimbursementDetailEntity.reimbursementId = mReceiptId;
        mReimbursementDetailAdapter.setData(reimbursementDetailEntity);
        // Two events are posted: one carries processAndTask under
        // REIMBURSEMENT_LIST_RED_POINT_ACTION, and the other carries no payload.
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_LIST_RED_POINT_ACTION",reimbursementDetailEntity.processAndTask));
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_NOTIFY_PUSH_ACTION",null));
        // The title is refreshed here because the -6 title depends on applyType, which is only
        // known after the load.
        applyType = reimbursementDetailEntity.applyType;
        setTitle();
    }

    @Override
    public void loadDataFailure(String exception, Boolean isRefresh) {

        dismissLoadingDialog();
        // Only this exact message text switches to the no-network layout and shows a toast. Any
        // other non-empty message keeps the normal layout and shows an alert dialog, while a null
        // or empty message shows nothing.
        if (exception != null && exception.equals("网络未连接，请连接后重试")){
            mReimbursementDetailViewHolder.noNetLayout.setVisibility(View.VISIBLE);
            mReimbursementDetailViewHolder.commonLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(exception)) {
                ToastAlert.showShort(exception);
            }
        }else {
            mReimbursementDetailViewHolder.noNetLayout.setVisibility(View.GONE);
            mReimbursementDetailViewHolder.commonLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(exception)) {
                AlertDialogUtils.showAlertDialog(this, exception);
            }
        }

    }

    @Override
    public void onRevokeSuccess() {

        dismissLoadingDialog();
        // Posts REIMBURSEMENT_APPLY_SUCCESS before finishing, so subscribers learn of the revoke.
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_APPLY_SUCCESS", null));
        finish();
    }

    @Override
    public void onRevokeFailed(String message) {

        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, message);
    }

    @Override
    public void onApproveSuccess() {

        // A successful approve closes the screen without posting any event, unlike a successful
        // revoke.
        dismissLoadingDialog();
        finish();
    }

    @Override
    public void onApproveFailed(String exception) {

        // A failed approve keeps the screen open and shows the message in an alert dialog.
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, exception);
    }
}
