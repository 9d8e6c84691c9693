/*
 * Shows one delay-reimbursement receipt in a RecyclerView and offers revoke, re-edit, or
 * approve/reject actions at the bottom of the screen. Arguments are read first, then
 * super.onCreateView builds the view, and the view holder and presenter fields must be set by the
 * time resetRevoke and initControl run. Each load goes through the presenter, which reports back
 * through loadDataSuccess or loadDataFailure. loadDataSuccess stores the entity that later
 * approval and re-edit calls read, and passes it to the adapter. The adapter is given this
 * fragment as its operate listener. Results of actions and outside EventBus events either reload
 * the detail or broadcast list refreshes.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.delayreimbursementdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.DelayReimbursementDetailEntity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.ApplyDetailHelper;
import com.melnono.oa.ui.home.work.approvemsg.IApplyDetailDialogListener;
import com.melnono.oa.ui.home.work.reimbursement.delayreimbursement.DelayReimbursementApplyActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.IReimBursementOperateListener;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import org.greenrobot.eventbus.EventBus;

public class DelayReimbursementDetailFragment extends BaseFragment<
        IDelayReimbursementDetailContract.View,
        DelayReimbursementDetailPresenter>
        implements
        IDelayReimbursementDetailContract.View,
        IReimBursementOperateListener {

    private DelayReimbursementDetailAdapter delayReimbursementDetailAdapter;
    private DelayReimbursementDetailPresenter delayReimbursementDetailPresenter;
    private DelayReimbursementDetailViewholder delayReimbursementDetailViewholder;
    private DelayReimbursementDetailEntity delayReimbursementDetailEntity;
    /**
     * Holds the dialog returned by the most recent revoke, re-edit, pass or reject click.
     */
    private TDialog tDialog;
    /**
     * Defaults to true, but when arguments exist and the key is missing it becomes false, because
     * the bundle default is false.
     */
    private boolean isFromByMe = true;
    /**
     * Sent together with mReceiptId on every presenter call, so a load, revoke or approve always
     * targets the same process instance.
     */
    private String mProcessInstanceId;
    /**
     * Passed unchanged to the revoke and approve requests.
     */
    private int receiptType;
    /**
     * Set after a successful approval so that the next resetRevoke call posts a relayout of the
     * list.
     */
    private boolean mShouldResize = false;
    /**
     * When true, initControl starts the first load at once; otherwise that load waits until the
     * host calls loadData().
     */
    private boolean isClickItem = false;
    /**
     * Compared with the DelayReimbursementDetailActivity name to choose screenshot-control setup
     * and how push events are handled.
     */
    private String orginpage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if (null != bundle) {
            // mReceiptId is inherited; a missing key gives 0.
            mReceiptId = bundle.getInt("receiptId", 0);
            receiptType = bundle.getInt("receiptType", 0);
            mProcessInstanceId = bundle.getString("processInstanceId");
            isFromByMe = bundle.getBoolean("isFromByMe", false);
            isClickItem = bundle.getBoolean("isClickItem");
            orginpage = bundle.getString("orginpage");
        }
        // The view holder fields used just below must be assigned by the time this call returns.
        View rootView = super.onCreateView(
                inflater,
                container,
                savedInstanceState);
        // Starts with every bottom action layout hidden, so no button shows before the adapter
        // calls revoke, reedit or approval.
        resetRevoke();
        initControl();
        return rootView;
    }


    /**
     * Becomes true in onDestroy. While it is true, loadData() does nothing, and the next
     * initControl resets it and reloads.
     */
    private boolean isDestory = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestory = true;
    }

    /**
     * Wires the adapter and retry button, then picks the first load. For example, isClickItem=true
     * and isDestory=false loads through loadData(). isDestory=true forces a reload whatever
     * isClickItem is. Any other case loads nothing here.
     */
    private void initControl() {

        delayReimbursementDetailAdapter = new DelayReimbursementDetailAdapter(mContext, this, isFromByMe);

        delayReimbursementDetailViewholder.recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        delayReimbursementDetailViewholder.recycleView.setAdapter(delayReimbursementDetailAdapter);
        // The retry button is reached from the no-network layout that loadDataFailure shows; it
        // repeats the full load with the loading dialog.
        delayReimbursementDetailViewholder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                delayReimbursementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);
            }
        });


        if (isClickItem && !isDestory) {
            loadData();
        } else if (isDestory) {
            isDestory = false;
            showLoadingDialog();
            delayReimbursementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);
        }

        // Screenshot control is set up unless the fragment was opened from
        // DelayReimbursementDetailActivity, which includes the case of no origin at all.
        if ((orginpage == null) || (!orginpage.equals(DelayReimbursementDetailActivity.class.getSimpleName()))) {
            showShotContorl(mHeadTitleBuilder.getScreenShotLl(), delayReimbursementDetailViewholder.recycleView);
        }

    }

    /**
     * Host-driven entry point for the first load; it is skipped after onDestroy so a dead instance
     * starts no request.
     */
    @Override
    public void loadData() {
        if (!isDestory) {
            showLoadingDialog();
            delayReimbursementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);
        }

    }

    /**
     * Shows the revoke button. Confirming sends the revoke request, and the outcome arrives in
     * onRevokeSuccess or onRevokeFailed.
     */
    @Override
    public void revoke() {
        delayReimbursementDetailViewholder.mBottomLayout.setVisibility(View.VISIBLE);
        delayReimbursementDetailViewholder.mRevokeLayout.setVisibility(View.VISIBLE);
        delayReimbursementDetailViewholder.mRevokeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tDialog = ApplyDetailHelper.showAlertDialog((AppCompatActivity) getActivity(), "确定撤回？",
                        new ApplyDetailHelper.IAlertDialogListener() {
                            @Override
                            public void clickComfirm(TDialog tDialog) {
                                showLoadingDialog();
                                delayReimbursementDetailPresenter.revoke(mReceiptId,
                                        mProcessInstanceId,
                                        receiptType);
                            }

                            @Override
                            public void clickCancel(TDialog tDialog) {

                            }
                        });
            }
        });
    }

    /**
     * Hides every action layout. If an approval just succeeded, it also posts a redraw so it runs
     * after the current layout pass, and clears the flag inside that posted task so the redraw
     * happens once.
     */
    @Override
    public void resetRevoke() {
        delayReimbursementDetailViewholder.mRevokeLayout.setVisibility(View.GONE);
        delayReimbursementDetailViewholder.mReeditLayout.setVisibility(View.GONE);
        delayReimbursementDetailViewholder.mBottomLayout.setVisibility(View.GONE);

        if (mShouldResize) {
            delayReimbursementDetailViewholder.commonLayout.post(() -> {
                delayReimbursementDetailViewholder.recycleView.getAdapter().notifyDataSetChanged();
                delayReimbursementDetailViewholder.recycleView.invalidate();
                delayReimbursementDetailViewholder.commonLayout.invalidate();
                mShouldResize = false;
            });
        }
    }

    /**
     * Shows the re-edit button. Confirming opens the apply screen with the most recently loaded
     * entity under the "data" extra; the entity is passed as it is.
     */
    @Override
    public void reedit() {
        delayReimbursementDetailViewholder.mBottomLayout.setVisibility(View.VISIBLE);
        delayReimbursementDetailViewholder.mReeditLayout.setVisibility(View.VISIBLE);
        delayReimbursementDetailViewholder.mReeditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tDialog = ApplyDetailHelper.showAlertDialog((AppCompatActivity) DelayReimbursementDetailFragment.this.getActivity(), "确定重新编辑？",
                        new ApplyDetailHelper.IAlertDialogListener() {
                            @Override
                            public void clickComfirm(TDialog tDialog) {
                                Intent intent = new Intent(mContext, DelayReimbursementApplyActivity.class);
                                intent.putExtra("data", delayReimbursementDetailEntity);
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void clickCancel(TDialog tDialog) {

                            }
                        });

            }
        });
    }

    /**
     * Switches the bottom area to pass/reject mode. Both actions send the taskId of the most
     * recently loaded entity, so they rely on a successful load having happened first.
     */
    @Override
    public void approval() {
        delayReimbursementDetailViewholder.mRevokeLayout.setVisibility(View.GONE);
        delayReimbursementDetailViewholder.mReeditLayout.setVisibility(View.GONE);
        delayReimbursementDetailViewholder.mBottomLayout.setVisibility(View.VISIBLE);
        delayReimbursementDetailViewholder.mApplyDetailLayout.setVisibility(View.VISIBLE);
        delayReimbursementDetailViewholder.mPassTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tDialog = new ApplyDetailHelper().showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                    @Override
                    public void clcikApplyComfirmBtn(String deliverSummary, TDialog dialog) {
                        showLoadingDialog();
                        delayReimbursementDetailPresenter.approve(true,
                                deliverSummary,
                                delayReimbursementDetailEntity.taskId,
                                mReceiptId,
                                mProcessInstanceId,
                                receiptType);
                        // The dialog closes as soon as the request is sent, before any result; the
                        // loading dialog covers the wait.
                        dialog.dismiss();
                    }
                });

            }
        });

        delayReimbursementDetailViewholder.mRejectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tDialog = new ApplyDetailHelper().showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                    @Override
                    public void clcikApplyComfirmBtn(String deliverSummary, TDialog dialog) {
                        // A rejection needs an opinion. An empty one shows a toast and returns
                        // with the dialog still open, while approval accepts an empty summary.
                        if (TextUtils.isEmpty(deliverSummary)) {
                            ToastAlert.showShort("请输入驳回意见");
                            return;
                        }
                        showLoadingDialog();
                        delayReimbursementDetailPresenter.approve(false,
                                deliverSummary,
                                delayReimbursementDetailEntity.taskId,
                                mReceiptId,
                                mProcessInstanceId,
                                receiptType);
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void loadDataSuccess(DelayReimbursementDetailEntity delayReimbursementDetailEntity,
                                Boolean isRefresh) {
        // Moves from whatever state was showing (loading, no network) to the content layout and
        // hands the fresh entity to the adapter.
        dismissLoadingDialog();

        //更新红点
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_LIST_RED_POINT_ACTION", delayReimbursementDetailEntity.processAndTask));

        delayReimbursementDetailViewholder.noNetLayout.setVisibility(View.GONE);
        delayReimbursementDetailViewholder.commonLayout.setVisibility(View.VISIBLE);
        this.delayReimbursementDetailEntity = delayReimbursementDetailEntity;
        // mProcessAndTask is inherited and is updated on every successful load.
        mProcessAndTask = delayReimbursementDetailEntity.processAndTask;
        delayReimbursementDetailAdapter.setData(delayReimbursementDetailEntity);

        // When hosted by DelayReimbursementDetailActivity, other listeners (not this fragment) are
        // told that the pushed item has been loaded.
        if ((orginpage != null) && (orginpage.equals("DelayReimbursementDetailActivity"))) {
            EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_NOTIFY_PUSH_ACTION", null));
        }

    }

    /**
     * Only an exact match on the network-not-connected message swaps in the no-network layout with
     * a toast. Any other non-empty message keeps the content visible and shows an alert dialog; a
     * null or empty message only dismisses the loading dialog.
     */
    @Override
    public void loadDataFailure(String msg, Boolean isRefresh) {
        dismissLoadingDialog();
        if ((msg != null) && (msg.equals("网络未连接，请连接后重试"))) {
            delayReimbursementDetailViewholder.noNetLayout.setVisibility(View.VISIBLE);
            delayReimbursementDetailViewholder.commonLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg)) {
                ToastAlert.showShort(msg);
            }
        } else {
            delayReimbursementDetailViewholder.noNetLayout.setVisibility(View.GONE);
            delayReimbursementDetailViewholder.commonLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(msg)) {
                AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), msg);
            }
        }

    }

    /**
     * Notifies listeners of the revoke, then reloads with the loading dialog so the action buttons
     * reflect the new state.
     */
    @Override
    public void onRevokeSuccess() {
        dismissLoadingDialog();
        EventBus.getDefault().post(new EventBusEntity("REFRESH_FOR_DELAY_REIMBURSEMENT_REVOKE", null));
        refresh();
    }

    @Override
    public void onRevokeFailed(String msg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), msg);
    }

    /**
     * Tells the host to move to the next approval and the list to refresh, then reloads without a
     * loading dialog. mShouldResize makes the following resetRevoke redraw the list.
     */
    @Override
    public void onApproveSuccess() {
        dismissLoadingDialog();
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_GO_NEXT", null));
        EventBus.getDefault().post(new EventBusEntity("REFRESH_REIMBURSEMENT_LIST", null));
        delayReimbursementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
        mShouldResize = true;
    }

    @Override
    public void onApproveFailed(String msg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), msg);
    }

    /**
     * Reacts to three event types: close the host activity, reload after a revoke made elsewhere
     * (with a loading dialog), or reload quietly on a push notification.
     */
    @Override
    protected void handleEventBus(EventBusEntity data) {
        if ("CLOSE_DETAIL_FOR_REIMBURSEMENT".equals(data.getTypeStr())) {
            getActivity().finish();
        } else if ("REFRESH_DETAIL_FOR_DELAY_REIMBURSEMENT_REVOKE".equals(data.getTypeStr())) {
            showLoadingDialog();
            delayReimbursementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
        } else if ("REIMBURSEMENT_NOTIFY_PUSH_ACTION".equals(data.getTypeStr())) {
            // The instance opened from DelayReimbursementDetailActivity posts this same event
            // after each load. If it also reloaded on that event, every load would post again and
            // reload endlessly, so only other instances reload.
            if (!"DelayReimbursementDetailActivity".equals(orginpage)) {
                delayReimbursementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
            }
        }
    }

    /**
     * A full reload with the loading dialog; it also runs after a successful revoke.
     */
    @Override
    public void refresh() {
        showLoadingDialog();
        delayReimbursementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_delayreimbursementdetail;
    }

    @Override
    protected DelayReimbursementDetailPresenter initPresenter() {
        // Keeps the presenter in a field so the click handlers and callbacks can call it directly.
        return delayReimbursementDetailPresenter = new DelayReimbursementDetailPresenter(getActivity());

    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // Keeps the view holder in a field; every layout toggle in this fragment goes through it.
        return delayReimbursementDetailViewholder = new DelayReimbursementDetailViewholder(rootView);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("延迟报销详情");
    }


}
