/*
 * Shows the detail of one supplier approval record and lets the user approve, reject or revoke it.
 * The fragment arguments supply the receipt id, receipt type, process instance id and two flags,
 * and SuppplierDetailPresenter loads the record with them. The result arrives in loadDataSuccess,
 * which stores the entity and hands it to SupplierDetailAdapter. The view callbacks revoke,
 * reedit, approval and resetRevoke choose which bottom bar is shown. Approve, reject and revoke go
 * back through the presenter, and on success the fragment posts EventBus events and reloads the
 * record.
 */
package com.melnono.oa.ui.home.work.approvemsg.supplier;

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
import com.melnono.oa.ui.home.work.approvemsg.requestfunds.IRequestFundsOperateListener;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.ReimbursementDetailViewHolder;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import org.greenrobot.eventbus.EventBus;

public class SupplierDetailFragment extends BaseFragment<IRequestSupplierDetailContract.IRequestSupplierDetailView, SuppplierDetailPresenter> implements IRequestSupplierDetailContract.IRequestSupplierDetailView,IRequestFundsOperateListener{

    private static final String TAG = SupplierDetailFragment.class.getSimpleName();

    private ReimbursementDetailViewHolder mReimbursementDetailViewHolder;
    private SuppplierDetailPresenter suppplierDetailPresenter;
    private SupplierDetailAdapter supplierDetailAdapter;
    /**
     * Sent with every presenter call together with mReceiptId; it comes only from the
     * "processInstanceId" argument.
     */
    private String mProcessInstanceId;
    private TDialog tDialog;

    /**
     * Defaults to true when there are no arguments; it is passed to the adapter when the adapter
     * is built.
     */
    private boolean isFromByMe = true;
    private int receiptType;

    /**
     * Defaults to 0 when the "receiptId" argument is missing. It is also written into the loaded
     * entity as reimbursementId.
     */
    private int mReceiptId;
    //修改审批后 标记重新布局
    private boolean mShouldResize = false;
    private boolean isClickItem = false;

    /**
     * Set in onDestroy. If onCreateView runs again on the same instance, initControl sees it,
     * clears it and reloads, and loadData does nothing while it is set.
     */
    private boolean isDestory = false;
    /**
     * Stays null until the first loadDataSuccess. The approve and reject dialogs read its taskId,
     * so they depend on a load having completed.
     */
    private ReimbursementDetailEntity reimbursementDetailEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must be read before initControl, because initControl builds the adapter
        // with isFromByMe and may load data with mReceiptId.
        getIdFromIntent();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initControl reads mReimbursementDetailViewHolder, which only initViewBean assigns, so
        // that assignment has to have happened by this point.
        initControl();
        return view;
    }

    private void initControl(){
        supplierDetailAdapter = new SupplierDetailAdapter(mContext, this, isFromByMe);
        mReimbursementDetailViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
        mReimbursementDetailViewHolder.recyclerView.setAdapter(supplierDetailAdapter);
        // The retry button on the no-network layout reloads with refresh false and shows a loading
        // dialog first.
        mReimbursementDetailViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                suppplierDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
            }
        });
        // There are three start-up cases. Opened from a list item: load normally. Recreated after
        // onDestroy: clear the flag and force a refreshing load. Otherwise: nothing is loaded
        // here.
        if(isClickItem && !isDestory){
            loadData();
        }else if(isDestory){
            isDestory = false;
            showLoadingDialog();
            suppplierDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);
        }
        showShotContorl(mHeadTitleBuilder.getScreenShotLl(), mReimbursementDetailViewHolder.recyclerView);
    }

    @Override
    public void loadData() {
        // Skipped while the destroyed flag is set, so a call on a torn-down instance starts no
        // request.
        if(!isDestory){
            showLoadingDialog();
            suppplierDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);
        }
    }

    private void getIdFromIntent() {
        Bundle bundle = getArguments();
        if(null != bundle){
            mReceiptId = bundle.getInt("receiptId", 0);
            receiptType = bundle.getInt("receiptType", 0);
            mProcessInstanceId = bundle.getString("processInstanceId");
            isFromByMe = bundle.getBoolean("isFromByMe", true);
            // Defaults to false when the key is missing, so nothing loads on start unless the
            // caller asks for it.
            isClickItem =bundle.getBoolean("isClickItem");
        }
    }

    @Override
    public void revoke() {
        // Shows the bottom bar with only the revoke button. Tapping the button asks for
        // confirmation, and only the confirm path calls the presenter.
        mReimbursementDetailViewHolder.mBottomLayout.setVisibility(View.VISIBLE);
        mReimbursementDetailViewHolder.mRevokeLayout.setVisibility(View.VISIBLE);
        mReimbursementDetailViewHolder.mApprovalLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mRevokeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tDialog = ApplyDetailHelper.showAlertDialog((AppCompatActivity)getActivity(), "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                    @Override
                    public void clickComfirm(TDialog tDialog) {
                        showLoadingDialog();
                        // 撤回操作
                        suppplierDetailPresenter.revoke(mReceiptId, mProcessInstanceId, receiptType);
                    }

                    @Override
                    public void clickCancel(TDialog tDialog) {

                    }
                });
            }
        });
    }
    @Override
    public void resetRevoke() {
        // Hides every bottom-bar option. After a successful approve or revoke, the posted block
        // refreshes the adapter and invalidates the list and container on a later UI pass, then
        // clears mShouldResize so this happens once.
        mReimbursementDetailViewHolder.mRevokeLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mReeditLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mBottomLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mApprovalLayout.setVisibility(View.GONE);
        if (mShouldResize){
            mReimbursementDetailViewHolder.commonLayout.post(()->{
                mReimbursementDetailViewHolder.recyclerView.getAdapter().notifyDataSetChanged();
                mReimbursementDetailViewHolder.recyclerView.invalidate();
                mReimbursementDetailViewHolder.commonLayout.invalidate();
                mShouldResize = false;
            });
        }
    }

//重新编辑功能
    @Override
    public void reedit() {
        // Re-editing is not done here: the button only shows a toast sending the user to the PC
        // client.
        mReimbursementDetailViewHolder.mBottomLayout.setVisibility(View.VISIBLE);
        mReimbursementDetailViewHolder.mReeditLayout.setVisibility(View.VISIBLE);
        mReimbursementDetailViewHolder.mApprovalLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mReeditLayout.setOnClickListener(    new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ToastAlert.showShort("请到PC端编辑");
            }
        });
    }


    // 操作按钮事件监听
    @Override
    public void approval() {
        // Revoke and re-edit are hidden so that only the approve/reject bar is visible.
        mReimbursementDetailViewHolder.mRevokeLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mReeditLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mBottomLayout.setVisibility(View.VISIBLE);
        mReimbursementDetailViewHolder.mApprovalLayout.setVisibility(View.VISIBLE);
        mReimbursementDetailViewHolder.mPassTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tDialog = new ApplyDetailHelper().showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                    @Override
                    public void clcikApplyComfirmBtn(String suggestMsg,TDialog dialog) {
                        showLoadingDialog();
                        // Approval accepts an empty opinion and closes the dialog right after the
                        // request is sent.
                        suppplierDetailPresenter.approve(true, suggestMsg, reimbursementDetailEntity.taskId,
                                mReceiptId, mProcessInstanceId, receiptType);
                        dialog.dismiss();
                    }
                });
            }
        });
        mReimbursementDetailViewHolder.mRejectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tDialog = new ApplyDetailHelper().showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                    @Override
                    public void clcikApplyComfirmBtn(String suggestMsg,TDialog dialog) {
                        // A rejection needs an opinion. On an empty one the toast is shown and the
                        // dialog stays open, so the user can type and confirm again.
                        if(TextUtils.isEmpty(suggestMsg)){
                            ToastAlert.showShort("请输入驳回意见");
                            return;
                        }
                        showLoadingDialog();
                        suppplierDetailPresenter.approve(false, suggestMsg, reimbursementDetailEntity.taskId,
                                mReceiptId, mProcessInstanceId, receiptType);
                        dialog.dismiss();
                    }
                });
            }
        });
    }


    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Both close events finish the host activity. A push notification triggers a silent reload
        // with refresh false and no loading dialog. Any other type is ignored.
        String type = eventBusMsg.getTypeStr();
        if("CLOSE_LOANDETAIL_PAGE_ACTION".equals(type)){
            getActivity().finish();
        }else if("CLOSE_DETAIL_FOR_REIMBURSEMENT".equals(type)){
            getActivity().finish();
        }else if("REIMBURSEMENT_NOTIFY_PUSH_ACTION".equals(type)){
            suppplierDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        mReimbursementDetailViewHolder = new ReimbursementDetailViewHolder(view);
        return mReimbursementDetailViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText(getResources().getString(R.string.supplier_list));
    }

    @Override
    public void loadDataSuccess(ReimbursementDetailEntity reimbursementDetailEntity, Boolean isRefresh) {
        dismissLoadingDialog();
        // Before showing the data, the record's processAndTask is broadcast so that listeners can
        // update their red-dot markers.
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_LIST_RED_POINT_ACTION", reimbursementDetailEntity.processAndTask));
        mReimbursementDetailViewHolder.noNetLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.commonLayout.setVisibility(View.VISIBLE);
        this.reimbursementDetailEntity = reimbursementDetailEntity;
        // The entity's reimbursementId is overwritten with the id from the arguments, so the
        // adapter sees the id this screen was opened with, whatever the server returned.
        this.reimbursementDetailEntity.reimbursementId = mReceiptId;
        mProcessAndTask = this.reimbursementDetailEntity.processAndTask;
        supplierDetailAdapter.setReimbursementDetailEntity(this.reimbursementDetailEntity);

    }

    @Override
    public void loadDataFailure(String msg, Boolean isRefresh) {
        dismissLoadingDialog();
        Logger.e(TAG, "load data failure : " + msg);
        // Only this exact network-disconnected message switches to the no-network layout with a
        // toast. Any other message, including null, keeps the content visible, and a non-empty one
        // is shown in an alert dialog.
        if(null != msg && msg.equals("网络未连接，请连接后重试")){
            mReimbursementDetailViewHolder.noNetLayout.setVisibility(View.VISIBLE);
            mReimbursementDetailViewHolder.commonLayout.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(msg)){
                ToastAlert.showShort(msg);
            }
        }else{
            mReimbursementDetailViewHolder.noNetLayout.setVisibility(View.GONE);
            mReimbursementDetailViewHolder.commonLayout.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(msg)){
                AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), msg);
            }
        }
    }

    @Override
    public void onRevokeSuccess() {
        dismissLoadingDialog();
        // mShouldResize is set before the reload, so the resetRevoke that follows the new data
        // re-lays out the list.
        EventBus.getDefault().post(new EventBusEntity("REFRESH_FOR_DELAY_REIMBURSEMENT_REVOKE", null));
        mShouldResize = true;
        showLoadingDialog();
        suppplierDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
    }

    @Override
    public void onRevokeFailed(String msg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), msg);
    }

    @Override
    public void refresh() {
        showLoadingDialog();
        suppplierDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);
    }

    @Override
    public void onApproveSuccess() {
        dismissLoadingDialog();
        // Posts two events to move to the next approval and to refresh the list, then reloads this
        // record without a loading dialog.
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_GO_NEXT", null));
        EventBus.getDefault().post(new EventBusEntity("REFRESH_REIMBURSEMENT_LIST", null));
        suppplierDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
        mShouldResize = true;
    }

    @Override
    public void onApproveFailed(String msg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), msg);
    }

    @Override
    protected SuppplierDetailPresenter initPresenter() {
        suppplierDetailPresenter = new SuppplierDetailPresenter(getActivity());
        return suppplierDetailPresenter;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_commonreimbursementdetail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set after the base teardown; it is read again only if this instance creates
        // its view once more.
        isDestory = true;
    }
}
