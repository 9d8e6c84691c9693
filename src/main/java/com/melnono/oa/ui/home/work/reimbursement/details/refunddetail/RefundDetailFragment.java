/*
 * Screen for one repayment record (header 还款详情) that loads the record through
 * RefundDetailPresenter and shows it in a single-column RecyclerView. onCreateView reads the
 * arguments, then initControl wires the list and buttons and may start the first load. The
 * presenter answers through loadDataSuccess, loadDataFailure, onRevokeSuccess or onRevokeFailed,
 * which close the loading dialog and switch between the no-network and normal layouts. The
 * isDestory flag, set in onDestroy, turns loadData into a no-op and makes the next initControl
 * force a refresh instead.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.refunddetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.QueryRefundDetailEntity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import org.greenrobot.eventbus.EventBus;

public class RefundDetailFragment extends BaseFragment<IRefundDetailContract.IRefundDetailView,
    RefundDetailPresenter> implements
        IRefundDetailContract.IRefundDetailView {

    private String mProcessInstanceId;
    private RefundDetailAdapter refundDetailAdapter;
    private RefundDetailPresenter refundDetailPresenter;
    private RefundDetailViewHolder refundDetailViewHolder;
    /**
     * The default is -1 both here and when the argument is absent, and -1 counts as nonzero, so
     * such a screen gets the approval layout in loadDataSuccess.
     */
    private long mTaskId = -1;// 任务Id
    /**
     * This initializer only survives when there are no arguments; a bundle without the key yields
     * false.
     */
    private boolean isFromByMe = true;
    private boolean isClickItem = false;//传递过来的值可以知道是否点击了item,true表示点击了item

    /**
     * Set in onDestroy. While true, loadData does nothing and initControl takes its own
     * forced-refresh branch, which clears it again.
     */
    private boolean isDestory = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mReceiptId = bundle.getInt("receiptId", 0);
            mProcessInstanceId = bundle.getString("processInstanceId");
            mTaskId = bundle.getLong("taskId", -1);
            isFromByMe = bundle.getBoolean("isFromByMe", false);
            isClickItem = bundle.getBoolean("isClickItem");
        }
        // initControl uses refundDetailViewHolder and refundDetailPresenter, which are assigned
        // only in initViewBean and initPresenter, so those must have run before this point. The
        // arguments are read first so that initControl sees them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initControl();
        return view;
    }

    private void initControl() {
        refundDetailAdapter = new RefundDetailAdapter(mContext, isFromByMe);
        refundDetailViewHolder.recycleView.setLayoutManager(new GridLayoutManager(mContext, 1));
        refundDetailViewHolder.recycleView.setAdapter(refundDetailAdapter);
        refundDetailViewHolder.reUploadDataTv.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // Retry from the no-network page; isRefresh is false here, unlike the initial
                // load.
                refundDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
            }
        });
        // Recall stays hidden until a load returns status 1 with mTaskId equal to 0.
        refundDetailViewHolder.recallLl.setVisibility(View.GONE);
        refundDetailViewHolder.mPassTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        refundDetailViewHolder.recallLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                refundDetailPresenter.revoke(mReceiptId, mProcessInstanceId);
            }
        });
        // Three cases: an item click on a live fragment loads normally; a fragment already marked
        // destroyed clears the flag and reloads directly, because loadData would ignore it;
        // otherwise nothing is fetched here.
        if (isClickItem && !isDestory) {
            loadData();
        } else if (isDestory) {
            isDestory = false;
            showLoadingDialog();
            refundDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);
        }
        showShotContorl(mHeadTitleBuilder.getScreenShotLl(), refundDetailViewHolder.recycleView);
    }

    @Override
    public void loadData() {
        if (!isDestory) {
            showLoadingDialog();
            refundDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);
        }
    }

    @Override
    public void loadDataSuccess(QueryRefundDetailEntity entity, Boolean isRefresh) {
        dismissLoadingDialog();
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_LIST_RED_POINT_ACTION",
                entity.processAndTask));
        // Only status 1 reveals either control, and nothing in this class hides them again on a
        // later load. For example, with no taskId argument, mTaskId is -1, so the approval layout
        // appears rather than recall.
        if (entity != null &&
                entity.status == 1) {//mTaskId为非0代表是待办列表跳入的，需要显示审批按钮，否则显示撤回按钮
            if (mTaskId != 0) {
                refundDetailViewHolder.mApprovalLayout.setVisibility(View.VISIBLE);
            } else {
                refundDetailViewHolder.recallLl.setVisibility(View.VISIBLE);
            }
        }
        refundDetailViewHolder.noNetLayout.setVisibility(View.GONE);
        refundDetailViewHolder.commonLayout.setVisibility(View.VISIBLE);
        // Stored in an inherited field for use outside this method.
        mProcessAndTask = entity.processAndTask;
        refundDetailAdapter.setData(entity);
    }

    @Override
    public void loadDataFailure(String errorMessage, Boolean isRefresh) {
        dismissLoadingDialog();
        // The no-network page is chosen only on an exact match with this message. Any other error
        // keeps the normal layout and shows a dialog; an empty message shows nothing.
        if (errorMessage != null && errorMessage.equals("网络未连接，请连接后重试")) {
            refundDetailViewHolder.noNetLayout.setVisibility(View.VISIBLE);
            refundDetailViewHolder.commonLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastAlert.showShort(errorMessage);
            }
        } else {
            refundDetailViewHolder.noNetLayout.setVisibility(View.GONE);
            refundDetailViewHolder.commonLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errorMessage)) {
                AlertDialogUtils.showAlertDialog(((AppCompatActivity) this.getActivity()), errorMessage);
            }

        }
    }

    @Override
    public void onRevokeSuccess() {
        dismissLoadingDialog();
        ToastAlert.showShort("撤回成功！");
        // A successful recall closes the hosting activity instead of refreshing the detail.
        getActivity().finish();
    }

    @Override
    public void onRevokeFailed(String error) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(((AppCompatActivity) this.getActivity()), error);
    }

    @Override
    protected void handleEventBus(EventBusEntity event) {
        if ("REIMBURSEMENT_NOTIFY_PUSH_ACTION".equals(event.getTypeStr())) {
            // Pushed notifications reload silently: no loading dialog, and isRefresh is false.
            refundDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
        }
    }

    @Override
    protected RefundDetailPresenter initPresenter() {
        // Kept in a field of its own so that the click handlers and loadData can call it with its
        // concrete type.
        refundDetailPresenter = new RefundDetailPresenter(getActivity());
        return refundDetailPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        refundDetailViewHolder = new RefundDetailViewHolder(rootView);
        return refundDetailViewHolder;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_refunddetail;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText("返回").setMidtText("还款详情");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked by loadData and initControl if this instance is reused.
        isDestory = true;
    }
}
