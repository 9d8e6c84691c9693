/*
 * Shows one settlement receipt and lets the user approve, reject or revoke it, with the receipt
 * chosen through fragment arguments. onCreateView reads the arguments, builds the view, and then
 * either loads the receipt or waits for loadData, depending on isClickItem.
 * SettlementDetailPresenter fetches the data and reports back through loadDataSuccess or
 * loadDataFailure, which hand the entity to SettlementDetailAdapter. The fragment passes itself to
 * that adapter as the operate listener; revoke, reedit, approval and resetRevoke switch the bottom
 * bar between its modes. A successful revoke or approve posts EventBus notices, reloads the
 * receipt and sets mShouldResize so the next resetRevoke redraws the list.
 */
package com.melnono.oa.ui.home.work.approvemsg.settlement;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.log.Logger;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.ApplyDetailHelper;
import com.melnono.oa.ui.home.work.approvemsg.IApplyDetailDialogListener;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.ReimbursementDetailViewHolder;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * 结算详情
 */
public class SettlementDetailFragment extends BaseFragment<ISettlementDetailContract.ISettlementDetailView, SettlementDetailPresenter> implements
        ISettlementDetailContract.ISettlementDetailView, ISettlementOperateListener {
    private final static String TAG = "SettlementDetailFragment";
    /**
     * Receipt id from the "receiptId" argument; it is 0 when the argument is absent, and it is
     * sent with every load, revoke and approve request.
     */
    private int mReceiptId;
    /**
     * Read from the "receiptType" argument; it is used only as the type sent with revoke and
     * approve requests.
     */
    private int receiptType;
    private SettlementDetailPresenter mSettlementDetailPresenter;
    private ReimbursementDetailEntity reimbursementDetailEntity;
    private TDialog tDialog;
    /**
     * Stays true when the argument is missing; it is read once, when initControl builds the
     * adapter.
     */
    private boolean isFromByMe = true;//是否是我审批的
    private String mProcessInstanceId;

    private ReimbursementDetailViewHolder mReimbursementDetailViewHolder;
    private SettlementDetailAdapter settlementDetailAdapter;
    /**
     * Set after a revoke or approve succeeds, and cleared inside the runnable that resetRevoke
     * posts, so each success causes at most one forced redraw.
     */
    private boolean mShouldResize = false;
    /**
     * Bundle.getBoolean without a default gives false, so a fragment created without "isClickItem"
     * does not load on its own; its data arrives only through loadData.
     */
    private boolean isClickItem = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before initControl, because the adapter is built from isFromByMe and the
        // first load needs mReceiptId and mProcessInstanceId.
        getIdFromIntent();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initControl();
        return view;
    }

    private void initControl() {

        settlementDetailAdapter = new SettlementDetailAdapter(mContext, this, isFromByMe);
        mReimbursementDetailViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
        mReimbursementDetailViewHolder.recyclerView.setAdapter(settlementDetailAdapter);
        mReimbursementDetailViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // The retry button reloads with isRefresh false, the same flag the push-event
                // reload uses.
                SettlementDetailFragment.this.mSettlementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
            }
        });
        //实现懒加载：isClickItem表示是否是点击事件创建fragment，如果不是点击创建不执行加载数据；Destory代表是否销毁，如果fragment被销毁后需要重新获取数据
        if (isClickItem && !isDestory) {
            loadData();
        } else if (isDestory) {
            isDestory = false;
            showLoadingDialog();
            mSettlementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);
        }

        showShotContorl(mHeadTitleBuilder.getScreenShotLl(), mReimbursementDetailViewHolder.recyclerView);
    }

    // 加载数据
    @Override
    public void loadData() {
        // Skipped while isDestory is set, so an external loadData call does not start a request
        // for a destroyed fragment.
        if (!isDestory) {
            showLoadingDialog();
            mSettlementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);
        }
    }

    /**
     * 从参数中读取单据信息
     */
    private void getIdFromIntent() {
        Bundle intent = getArguments();
        if (intent != null) {
            mReceiptId = intent.getInt("receiptId", 0);
            receiptType = intent.getInt("receiptType", 0);
            // May be null when the argument is absent; it is then sent to the presenter as null.
            mProcessInstanceId = intent.getString("processInstanceId");
            isFromByMe = intent.getBoolean("isFromByMe", true);
            isClickItem = intent.getBoolean("isClickItem");
        }
    }

    /**
     * 撤回
     */
    @Override
    public void revoke() {
        mReimbursementDetailViewHolder.mBottomLayout.setVisibility(View.VISIBLE);
        mReimbursementDetailViewHolder.mRevokeLayout.setVisibility(View.VISIBLE);
        mReimbursementDetailViewHolder.mApprovalLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mRevokeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming only starts the request; the result comes back through
                // onRevokeSuccess or onRevokeFailed, which close the loading dialog.
                tDialog = ApplyDetailHelper.showAlertDialog((AppCompatActivity) getActivity(), "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                    @Override
                    public void clickComfirm(TDialog tDialog) {
                        showLoadingDialog();
                        mSettlementDetailPresenter.revoke(mReceiptId, mProcessInstanceId, receiptType);
                    }

                    @Override
                    public void clickCancel(TDialog tDialog) {

                    }
                });
            }
        });
    }

    /**
     * 不显示 工具栏
     */
    @Override
    public void resetRevoke() {
        // Hides all four toolbar parts. When a revoke or approve has just succeeded, it also
        // forces the list to redraw.
        mReimbursementDetailViewHolder.mRevokeLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mReeditLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mBottomLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mApprovalLayout.setVisibility(View.GONE);
        if (mShouldResize) {
            // View.post defers the adapter refresh and invalidation to a later pass of the UI
            // thread's message queue, after the current layout work has finished.
            mReimbursementDetailViewHolder.commonLayout.post(() -> {
                mReimbursementDetailViewHolder.recyclerView.getAdapter().notifyDataSetChanged();
                mReimbursementDetailViewHolder.recyclerView.invalidate();
                mReimbursementDetailViewHolder.commonLayout.invalidate();
                mShouldResize = false;
            });
        }
    }

    // 重新编辑
    @Override
    public void reedit() {
        mReimbursementDetailViewHolder.mBottomLayout.setVisibility(View.VISIBLE);
        mReimbursementDetailViewHolder.mReeditLayout.setVisibility(View.VISIBLE);
        mReimbursementDetailViewHolder.mApprovalLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mReeditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastAlert.showShort("请到PC端编辑");
            }
        });
    }

    @Override
    public void approval() {
        mReimbursementDetailViewHolder.mRevokeLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mReeditLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mBottomLayout.setVisibility(View.VISIBLE);
        mReimbursementDetailViewHolder.mApprovalLayout.setVisibility(View.VISIBLE);
        //  同意
        mReimbursementDetailViewHolder.mPassTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing sends whatever comment was typed, empty or not, and closes the dialog
                // right away. The taskId comes from the last loaded entity, so this needs
                // loadDataSuccess to have run first.
                tDialog = new ApplyDetailHelper().showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                    @Override
                    public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                        showLoadingDialog();
                        mSettlementDetailPresenter.approve(true, suggestMsg, SettlementDetailFragment.this.reimbursementDetailEntity.taskId, mReceiptId, mProcessInstanceId, receiptType);
                        tDialog.dismiss();
                    }
                });
            }
        });
        //  拒绝
        mReimbursementDetailViewHolder.mRejectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tDialog = new ApplyDetailHelper().showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                    @Override
                    public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                        // Rejecting needs a comment. When the comment is empty, only a toast is
                        // shown, the dialog stays open and no request is sent.
                        if (TextUtils.isEmpty(suggestMsg)) {
                            ToastAlert.showShort("请输入驳回意见");
                        } else {
                            showLoadingDialog();
                            mSettlementDetailPresenter.approve(false, suggestMsg, SettlementDetailFragment.this.reimbursementDetailEntity.taskId, mReceiptId, mProcessInstanceId, receiptType);
                            tDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // The two close actions finish the host activity. A push notice reloads quietly, without
        // the loading dialog, and the view is refreshed when the presenter answers.
        String typeStr = eventBusMsg.getTypeStr();
        if ("CLOSE_LOANDETAIL_PAGE_ACTION".equals(typeStr)) {
            getActivity().finish();
        } else if ("CLOSE_DETAIL_FOR_REIMBURSEMENT".equals(typeStr)) {
            getActivity().finish();
        } else if ("REIMBURSEMENT_NOTIFY_PUSH_ACTION".equals(typeStr)) {
            SettlementDetailFragment.this.mSettlementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        mReimbursementDetailViewHolder = new ReimbursementDetailViewHolder(view);
        return mReimbursementDetailViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText(getResources().getString(R.string.settlement_list));
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_commonreimbursementdetail;
    }

    @Override
    public void loadDataSuccess(ReimbursementDetailEntity reimbursementDetailEntity, Boolean isRefresh) {
        dismissLoadingDialog();
        // Sends the processAndTask of the new data to the list screen, tagged with the red-point
        // action, before this view is updated.
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_LIST_RED_POINT_ACTION", reimbursementDetailEntity.processAndTask));
        mReimbursementDetailViewHolder.noNetLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.commonLayout.setVisibility(View.VISIBLE);
        this.reimbursementDetailEntity = reimbursementDetailEntity;
        // Overwrites the entity's reimbursementId with the id from the arguments, so later use
        // sees the id this fragment was opened with.
        this.reimbursementDetailEntity.reimbursementId = mReceiptId;
        // mProcessAndTask is not declared here and is assigned on each successful load.
        mProcessAndTask = reimbursementDetailEntity.processAndTask;
        settlementDetailAdapter.setReimbursementDetailEntity(reimbursementDetailEntity);
    }

    @Override
    public void loadDataFailure(String errorMsg, Boolean isRefresh) {
        dismissLoadingDialog();
        Logger.e(TAG, "load data failure : " + errorMsg);
        // Only this exact message shows the no-network layout, with the retry button, plus a
        // toast. Any other non-empty message keeps the content visible and shows it in an alert
        // dialog. A null message falls into the else branch and shows nothing.
        if (errorMsg != null && errorMsg.equals("网络未连接，请连接后重试")) {
            mReimbursementDetailViewHolder.noNetLayout.setVisibility(View.VISIBLE);
            mReimbursementDetailViewHolder.commonLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastAlert.showShort(errorMsg);
            }
        } else {
            mReimbursementDetailViewHolder.noNetLayout.setVisibility(View.GONE);
            mReimbursementDetailViewHolder.commonLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errorMsg)) {
                AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), errorMsg);
            }
        }
    }

    @Override
    public void onRevokeSuccess() {
        dismissLoadingDialog();
        // Tells the list screen to refresh after the revoke, then reloads this receipt with the
        // loading dialog shown again.
        EventBus.getDefault().post(new EventBusEntity("REFRESH_FOR_DELAY_REIMBURSEMENT_REVOKE", null));
        mShouldResize = true;
        showLoadingDialog();
        mSettlementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
    }

    @Override
    public void onRevokeFailed(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), errorMsg);
    }

    @Override
    public void refresh() {
        showLoadingDialog();
        mSettlementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);
    }

    @Override
    public void onApproveSuccess() {
        dismissLoadingDialog();
        // Posts two notices: one to move to the next approval and one to refresh the list. The
        // reload that follows shows no loading dialog.
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_GO_NEXT", null));
        EventBus.getDefault().post(new EventBusEntity("REFRESH_REIMBURSEMENT_LIST", null));
        mSettlementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
        mShouldResize = true;
    }

    @Override
    public void onApproveFailed(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), errorMsg);
    }

    @Override
    protected SettlementDetailPresenter initPresenter() {
        // The presenter is built with the host activity. The field keeps a typed reference for the
        // calls in this class.
        mSettlementDetailPresenter = new SettlementDetailPresenter(getActivity());
        return mSettlementDetailPresenter;
    }

    /**
     * Starts false for every new instance and is set only in onDestroy; initControl and loadData
     * both read it.
     */
    private boolean isDestory = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestory = true;
    }
}
