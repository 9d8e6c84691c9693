/*
 * Shows one reimbursement receipt and lets the viewer revoke it, re-edit it, approve it, reject
 * it, forward it or annotate it. onCreateView reads the receipt id, process instance, receipt type
 * and flags from the arguments. initControl then binds a one-column list adapter and asks the
 * presenter for the data. loadDataSuccess stores the returned entity, which the bar setup methods
 * (revoke, reedit, approval) and every dialog handler read later. Each successful revoke or
 * approval reloads the data and sets mShouldResize, so the next resetRevoke redraws the list once.
 * The forward recipient arrives through an EventBus event and is kept as a tag on the forward
 * dialog's chooser text.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.NameEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.manage.entity.entity.TaskInfoDtos;
import com.melnono.oa.manage.entity.response.ApprovalRemarkListResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.service.impl.approvalremark.IApprovalRemarkListListener;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.me.approvalremark.ApprovalRemarkPresenter;
import com.melnono.oa.ui.home.work.approvemsg.ApplyDetailHelper;
import com.melnono.oa.ui.home.work.approvemsg.IApplyDetailDialogListener;
import com.melnono.oa.ui.home.work.reimbursement.details.IReimBursementOperateListener;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.UrbanTransportActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the MVP view for the presenter and as the operate listener handed to the adapter, so
 * network results and bar-visibility decisions both land in this class.
 */
public class ReimbursementDetailFragment extends BaseFragment<IReimbursementDetailContract.IReimbursementDetailView, ReimbursementDetailPresenter>
        implements IReimbursementDetailContract.IReimbursementDetailView, IReimBursementOperateListener {

    /**
     * Same object initPresenter returns to the base class; kept with its concrete type so calls
     * such as setReceiptType need no cast.
     */
    private ReimbursementDetailPresenter mReimbursementDetailPresenter;
    /**
     * Assigned in initViewBean; initControl dereferences it, so the holder must exist before
     * onCreateView reaches initControl.
     */
    private ReimbursementDetailViewHolder mReimbursementDetailViewHolder;
    private String mProcessInstanceId;
    /**
     * Defaults to true when the argument is absent and is handed to the adapter only when it is
     * constructed.
     */
    private boolean isFromByMe = true;
    /**
     * A first view creation triggers loadData automatically only when this is true.
     */
    private boolean isClickItem = false;
    /**
     * The value -6 changes the title and stops reedit from showing its own bottom bars; any other
     * value takes the ordinary path.
     */
    private int receiptType;
    /**
     * Set in onDestroy. While true, loadData does nothing, and the next initControl on this
     * instance clears it and forces one refresh load.
     */
    private boolean isDestory = false;
    /**
     * Used only to derive a boolean for the adapter; the text itself is not kept anywhere else.
     */
    private String currentNode;
    /**
     * Set after a successful revoke or approval and consumed by the next resetRevoke, which clears
     * it so the redraw happens once.
     */
    private boolean mShouldResize = false;
    /**
     * Chooser text inside the forward dialog; handleEventBus stores the picked person in its tag
     * and the confirm handler reads it back, so it stays null until the dialog is built.
     */
    private TextView selectForwordTv;
    /**
     * Holds the most recent confirmation dialog; each click overwrites it.
     */
    private TDialog tDialog;
    /**
     * Sent to the staff picker as its "selected" extra.
     */
    private List<FollowDataResponse.FollowDataItem> mList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view first; the fields read below must be set before
        // initControl configures the adapter with them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle b = getArguments();
        // With no arguments the fields keep their defaults: type 0, isFromByMe true, isClickItem
        // false, null process id and node.
        if (b != null) {
            mReceiptId = b.getInt("receiptId", 0);
            receiptType = b.getInt("receiptType", 0);
            mProcessInstanceId = b.getString("processInstanceId");
            isFromByMe = b.getBoolean("isFromByMe", true);
            isClickItem = b.getBoolean("isClickItem");
            currentNode = b.getString("currentNode");
        }
        // The type is handed over before any load is requested, so the first request already
        // carries it.
        mReimbursementDetailPresenter.setReceiptType(receiptType);
        initControl();
        return view;
    }


    /**
     * Replaced each time initControl runs, together with its click wiring.
     */
    private ReimbursementDetailAdapter mReimbursementDetailAdapter;

    private void initControl() {
        mReimbursementDetailAdapter = new ReimbursementDetailAdapter(mContext, this, isFromByMe);
        // The adapter receives only a boolean: true when the node equals this fixed name, and
        // false for any other node or for null, because equals is called on the literal.
        mReimbursementDetailAdapter.setCurrentNode("直属领导".equals(currentNode));
        mReimbursementDetailAdapter.setCurrentReceiptType(receiptType);
        // A grid with one column lays the items out as a plain vertical list.
        mReimbursementDetailViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
        mReimbursementDetailViewHolder.recyclerView.setAdapter(mReimbursementDetailAdapter);
        // The retry button reloads with the refresh flag false, unlike the automatic first load,
        // which passes true.
        mReimbursementDetailViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                mReimbursementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
            }
        });

        // Example: isClickItem true and flag false gives a normal loadData. Flag true clears it
        // and reloads with refresh true even when isClickItem is false. Both false loads nothing
        // here until loadData or refresh is called.
        if (isClickItem && !isDestory) {
            loadData();
        } else if (isDestory) {
            isDestory = false;
            showLoadingDialog();
            mReimbursementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);
        }

        // Hands the header's screenshot area and the list to the base class helper.
        showShotContorl(mHeadTitleBuilder.getScreenShotLl(), mReimbursementDetailViewHolder.recyclerView);
    }

    @Override
    protected ReimbursementDetailPresenter initPresenter() {
        // Built with the host activity and kept in the typed field before being returned.
        mReimbursementDetailPresenter = new ReimbursementDetailPresenter(getActivity());
        return mReimbursementDetailPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        mReimbursementDetailViewHolder = new ReimbursementDetailViewHolder(view);
        return mReimbursementDetailViewHolder;
    }

    @Override
    public void loadData() {
        // Skipped after onDestroy, so a late call neither shows a loading dialog nor starts a
        // request.
        if (!isDestory) {
            showLoadingDialog();
            mReimbursementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);
        }
    }


    @Override
    public void loadDataSuccess(ReimbursementDetailEntity reimbursementDetailEntity, Boolean isRefresh) {
        dismissLoadingDialog();
        // Broadcasts the entity's processAndTask under a fixed action string; it fires on every
        // successful load, including the reloads after revoke and approval.
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_LIST_RED_POINT_ACTION", reimbursementDetailEntity.processAndTask));
        mReimbursementDetailViewHolder.noNetLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.commonLayout.setVisibility(View.VISIBLE);
        // revoke, reedit, approval and the dialog handlers all read this stored entity. Those that
        // dereference it without a check depend on a load having succeeded first; reedit's confirm
        // step checks for null.
        this.reimbursementDetailEntity = reimbursementDetailEntity;
        // Copies the argument id into the entity, so the re-edit screen, which receives the whole
        // entity as an extra, carries the receipt id.
        reimbursementDetailEntity.reimbursementId = mReceiptId;
        mProcessAndTask = reimbursementDetailEntity.processAndTask;
        mReimbursementDetailAdapter.setData(reimbursementDetailEntity);
        // Recorded before setTitle, which uses it to choose the title for type -6.
        applyType = reimbursementDetailEntity.applyType;
        setTitle();
    }

    @Override
    public void loadDataFailure(String message, Boolean isRefresh) {
        dismissLoadingDialog();
        // Only the exact not-connected message switches to the no-network layout and a toast. Any
        // other non-empty message keeps the content visible and opens an alert. A null or empty
        // message just shows the content.
        if (message != null && message.equals("网络未连接，请连接后重试")) {
            mReimbursementDetailViewHolder.noNetLayout.setVisibility(View.VISIBLE);
            mReimbursementDetailViewHolder.commonLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(message)) {
                ToastAlert.showShort(message);
            }
        } else {
            mReimbursementDetailViewHolder.noNetLayout.setVisibility(View.GONE);
            mReimbursementDetailViewHolder.commonLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(message)) {
                AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), message);
            }
        }
    }

    @Override
    public void resetRevoke() {
        // Hides all four bottom bars; a later revoke, reedit or approval call shows the ones that
        // apply.
        mReimbursementDetailViewHolder.mRevokeLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mReeditLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mBottomLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mApprovalLayout.setVisibility(View.GONE);

        // Runs only after a successful revoke or approval. Posting the redraw lets it run after
        // the visibility changes, and clearing the flag inside makes later calls skip it.
        if (mShouldResize) {
            mReimbursementDetailViewHolder.commonLayout.post(()->{
                mReimbursementDetailViewHolder.recyclerView.getAdapter().notifyDataSetChanged();
                mReimbursementDetailViewHolder.recyclerView.invalidate();
                mReimbursementDetailViewHolder.commonLayout.invalidate();
                mShouldResize = false;
            });
        }
    }

    @Override
    public void revoke() {
        // When isReturnStart is 2, the method shows the computer-approval hint and returns before
        // the click listener is attached, so the revoke bar stays hidden and inert.
        mReimbursementDetailViewHolder.mBottomLayout.setVisibility(View.VISIBLE);
        mReimbursementDetailViewHolder.mApprovalLayout.setVisibility(View.GONE);
        if (reimbursementDetailEntity.isReturnStart == 2) {
            mReimbursementDetailViewHolder.approvalDetailFormComputerLl.setVisibility(View.VISIBLE);
            mReimbursementDetailViewHolder.mRevokeLayout.setVisibility(View.GONE);
            return;
        } else {
            mReimbursementDetailViewHolder.mRevokeLayout.setVisibility(View.VISIBLE);
        }
        // Attached anew on each call, replacing any earlier listener.
        mReimbursementDetailViewHolder.mRevokeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tDialog = ApplyDetailHelper.showAlertDialog((AppCompatActivity) getActivity(), "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                    @Override
                    public void clickComfirm(TDialog tDialog) {
                        // Sends the revoke without showing a loading dialog; onRevokeSuccess and
                        // onRevokeFailed dismiss one either way.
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
        // For type -6 the bars are not made visible here, but the listener below is still
        // attached. For other types, an isReturnStart of 2 shows the hint and returns with re-edit
        // hidden.
        if (receiptType != -6) {
            mReimbursementDetailViewHolder.mBottomLayout.setVisibility(View.VISIBLE);
            mReimbursementDetailViewHolder.mReeditLayout.setVisibility(View.VISIBLE);
            if (reimbursementDetailEntity.isReturnStart == 2) {
                mReimbursementDetailViewHolder.approvalDetailFormComputerLl.setVisibility(View.VISIBLE);
                mReimbursementDetailViewHolder.mReeditLayout.setVisibility(View.GONE);
                return;
            }
        }
        mReimbursementDetailViewHolder.mApprovalLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mReeditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tDialog = ApplyDetailHelper.showAlertDialog((AppCompatActivity) getActivity(), "确定重新编辑？", new ApplyDetailHelper.IAlertDialogListener() {
                    @Override
                    public void clickComfirm(TDialog tDialog) {
                        // Guards the case where no load has succeeded yet.
                        if (reimbursementDetailEntity == null) {
                            ToastAlert.showShort("没有获取到当前数据");
                            return;
                        }
                        // Only expense types 5 and 6 open the transport edit screen; other types
                        // do nothing on confirm. Example: type 6 sends the entity and type 6
                        // without travelDetails, while type 5 also adds travelDetails true.
                        if (reimbursementDetailEntity.expenseTypeId == 5 || reimbursementDetailEntity.expenseTypeId == 6) {
                            Intent intent = new Intent(mContext, UrbanTransportActivity.class);
                            if (reimbursementDetailEntity.expenseTypeId == 5) {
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
     * Cached once built, so typed text and the chosen recipient persist between openings. It stays
     * null when building fails, which lets the next click retry.
     */
    private TDialog tForWordDialog;

    @Override
    public void approval() {
        // Clears revoke and re-edit so only approval-related controls can show.
        mReimbursementDetailViewHolder.mRevokeLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mReeditLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mBottomLayout.setVisibility(View.VISIBLE);
        // Returning here means no approve, reject, forward or annotate listener is attached for
        // this entity.
        if (reimbursementDetailEntity.isReturnStart == 2) {
            mReimbursementDetailViewHolder.approvalDetailFormComputerLl.setVisibility(View.VISIBLE);
            return;
        } else {
            // 0 同意/驳回，1 同意/驳回/转发，2 仅批注
            switch (reimbursementDetailEntity.isReply) {
                case 0:
                    mReimbursementDetailViewHolder.mApprovalLayout.setVisibility(View.VISIBLE);
                    mReimbursementDetailViewHolder.mFowordView.setVisibility(View.GONE);
                    mReimbursementDetailViewHolder.mFowordTv.setVisibility(View.GONE);
                    break;
                case 1:
                    mReimbursementDetailViewHolder.mApprovalLayout.setVisibility(View.VISIBLE);
                    mReimbursementDetailViewHolder.mFowordView.setVisibility(View.VISIBLE);
                    mReimbursementDetailViewHolder.mFowordTv.setVisibility(View.VISIBLE);
                    break;
                // For annotate-only, the annotate bar appears only for status 1 or 3. An isReply
                // outside 0 to 2 leaves the bars as they were.
                case 2:
                    mReimbursementDetailViewHolder.mApprovalLayout.setVisibility(View.GONE);
                    if (reimbursementDetailEntity.status == 1 || reimbursementDetailEntity.status == 3) {
                        mReimbursementDetailViewHolder.mPizhuLayout.setVisibility(View.VISIBLE);
                    } else {
                        mReimbursementDetailViewHolder.mPizhuLayout.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
        // The listeners are attached even when their bars are hidden, and are replaced on each
        // call.
        mReimbursementDetailViewHolder.mPassTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tDialog = new ApplyDetailHelper().showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                    @Override
                    public void clcikApplyComfirmBtn(String msg, TDialog dialog) {
                        showLoadingDialog();
                        // Approval sends mode 0 with no task key and no recipient. This dialog
                        // does not check the message, so it may be empty.
                        mPresenter.approveFor2_8_2(true, msg, reimbursementDetailEntity.taskId, mReceiptId,
                                mProcessInstanceId, receiptType, 0, null, null);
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
                    public void clcikApplyComfirmBtn(String msg, TDialog dialog) {
                        // Reject requires an opinion; with empty text the dialog stays open and
                        // only a toast appears.
                        if (TextUtils.isEmpty(msg)) {
                            ToastAlert.showShort("请输入驳回意见");
                            return;
                        }
                        showLoadingDialog();
                        mPresenter.approveFor2_8_2(false, msg, reimbursementDetailEntity.taskId, mReceiptId,
                                mProcessInstanceId, receiptType, 0, null, null);
                        dialog.dismiss();
                    }
                });
            }
        });

        mReimbursementDetailViewHolder.mFowordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click builds and shows the dialog; later clicks re-show the cached
                // instance.
                if (tForWordDialog == null) {
                    tForWordDialog = showApplyForwardDialog(activity);
                } else {
                    tForWordDialog.show();
                }
            }
        });
        mReimbursementDetailViewHolder.mPizhuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tDialog = new ApplyDetailHelper().showApplyPiZhuDialog(activity, new IApplyDetailDialogListener() {
                    @Override
                    public void clcikApplyComfirmBtn(String msg, TDialog dialog) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastAlert.showShort("请输入批注意见");
                            return;
                        }
                        showLoadingDialog();
                        // Takes the lastKey of the first task whose status text equals the
                        // in-approval literal and sends it with mode 2. If no task matches, the
                        // key stays an empty string. The forward path takes taskKey instead.
                        String taskKey = "";
                        for (TaskInfoDtos dto : reimbursementDetailEntity.taskInfoDtosList) {
                            if (dto.taskStatusDesc.equals("审批中")) {
                                taskKey = dto.lastKey;
                                break;
                            }
                        }
                        mPresenter.approveFor2_8_2(true, msg, reimbursementDetailEntity.taskId, mReceiptId,
                                mProcessInstanceId, receiptType, 2, taskKey, null);
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Returns null when the activity is missing or destroyed, or when building throws; the
     * caller's cache then stays null.
     */
    public TDialog showApplyForwardDialog(final AppCompatActivity appCompatActivity) {
        if (null == appCompatActivity || appCompatActivity.isDestroyed()) {
            return null;
        }
        try {
            TDialog tDialog = new TDialog.Builder(appCompatActivity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.approval_forward_dialog)
                    .setScreenWidthAspect(appCompatActivity, 0.75f)
                    .setGravity(Gravity.CENTER)
                    .setTag("DialogTest")
                    .setDimAmount(0.6f)
                    .setCancelableOutside(true)
                    .setCancelable(true)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            // Quick remarks are fetched through a new remark presenter each time
                            // the view is bound, and the results arrive in the listener below.
                            ApprovalRemarkPresenter remarkPresenter = new ApprovalRemarkPresenter(appCompatActivity);
                            LinearLayout mRemarkLayout = (LinearLayout) viewHolder.getView(R.id.newline_linear_ll);
                            final EditText editText = (EditText) viewHolder.getView(R.id.approval_agree_info_et);
                            selectForwordTv = (TextView) viewHolder.getView(R.id.tv_choose);
                            // Applies the shared input filter plus a 200-character cap to the
                            // forward explanation.
                            editText.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)});
                            remarkPresenter.setApprovalRemark(new IApprovalRemarkListListener() {
                                @Override
                                public void success(ApprovalRemarkListResponse response) {
                                    // A null list is replaced by an empty one, so no chips are
                                    // added and the loop is safe.
                                    if (response.approvalRemarkList == null) {
                                        response.approvalRemarkList = new ArrayList<>();
                                    }

                                    List<NameEntity> data = response.approvalRemarkList;
                                    for (int i = 0; i < data.size(); i++) {
                                        // Inflated without attaching to a parent and then added to
                                        // the remark row explicitly, in server order.
                                        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(appCompatActivity).inflate(R.layout.approval_remark_use_item, null, false);
                                        final TextView textView = linearLayout.findViewById(R.id.text);
                                        if (data.get(i) != null) {
                                            textView.setText(data.get(i).name);
                                        }
                                        mRemarkLayout.addView(linearLayout);
                                        textView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // A tapped chip's text is appended without a
                                                // separator, so "ok" plus chip "agreed" gives
                                                // "okagreed", and the cursor moves to the end. Every
                                                // chip is then reset to gray before the tapped one
                                                // turns blue, so only one looks selected.
                                                editText.setText(editText.getText().toString() + textView.getText());
                                                editText.setSelection(editText.getText().length());
                                                for (int j = 0; j < mRemarkLayout.getChildCount(); j++) {
                                                    mRemarkLayout.getChildAt(j).findViewById(R.id.text).setBackgroundResource(R.drawable.gray_cornor_background);
                                                    ((TextView) (mRemarkLayout.getChildAt(j).findViewById(R.id.text))).setTextColor(0xFF808080);
                                                }
                                                textView.setBackgroundResource(R.drawable.blue_cornor100_white_background);
                                                textView.setTextColor(0xFF4A88FB);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void failure(NetError error) {
                                    // On failure only the server message is shown, and the remark
                                    // row stays empty.
                                    ToastAlert.showShort(error.getmServerMessage());
                                }
                            });
                        }
                    })
                    .addOnClickListener(R.id.cancel_tv, R.id.comfire_pass_Tv, R.id.tv_choose)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            final EditText editText = (EditText) viewHolder.getView(R.id.approval_agree_info_et);
                            // The filters are set again on every click in the dialog, whichever
                            // button was pressed.
                            editText.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)});
                            switch (view.getId()) {
                                case R.id.cancel_tv: {
                                    tDialog.dismiss();
                                }
                                break;
                                case R.id.comfire_pass_Tv: {
                                    // Emoji are stripped before validation, so text made only of
                                    // emoji counts as empty.
                                    String approvalContent = TextWatcherUtils.filterEmoji(editText.getText().toString());
                                    // The recipient is checked before the text. Without a tag set
                                    // by GET_PEOPLE_ACTION, the dialog stays open with a prompt.
                                    if (selectForwordTv.getTag(R.id.tag_object) == null) {
                                        ToastAlert.showShortForNewOa("请选择接收人");
                                        return;
                                    }
                                    FollowDataResponse.FollowDataItem item = (FollowDataResponse.FollowDataItem) selectForwordTv.getTag(R.id.tag_object);
                                    if (approvalContent == null || "".equals(approvalContent)) {
                                        ToastAlert.showShortForNewOa("请输入转发说明");
                                        return;
                                    }

                                    // Same search as annotate, but it takes taskKey; an empty
                                    // string is sent when no task is in approval.
                                    String taskKey = "";
                                    for (TaskInfoDtos dto : reimbursementDetailEntity.taskInfoDtosList) {
                                        if (dto.taskStatusDesc.equals("审批中")) {
                                            taskKey = dto.taskKey;
                                            break;
                                        }
                                    }
                                    // The dialog is dismissed before the request is sent, and this
                                    // path shows no loading dialog.
                                    tDialog.dismiss();

                                    // Mode 1 marks a forward, and the picked person's userId goes
                                    // along as the recipient.
                                    mPresenter.approveFor2_8_2(true, approvalContent, reimbursementDetailEntity.taskId, mReceiptId,
                                            mProcessInstanceId, receiptType, 1, taskKey, item.userId);
                                }
                                break;
                                case R.id.tv_choose: {
                                    // Request code 1; this class reads the pick from the
                                    // GET_PEOPLE_ACTION event in handleEventBus.
                                    Intent intent = new Intent(activity, NewSelectStaffActivity.class);
                                    intent.putExtra("head_title", "选择转发人");
                                    intent.putExtra("people", -1);

                                    intent.putExtra("selected", (Serializable) mList);
                                    intent.putExtra("hideName", true);
                                    intent.putExtra("from", "ApprovalTransmitActivity");
                                    // Single choice matches handleEventBus, which uses only the
                                    // first returned person.
                                    intent.putExtra("is_multiple_choice", false);
                                    startActivityForResult(intent, 1);
                                }
                                break;
                                default:
                                    break;
                            }
                        }
                    }).create().show();
            // Returns the dialog already shown, which the caller keeps for later clicks.
            return tDialog;
        } catch (Exception e) {
            return null;
        }
    }


    @Override
    public void onRevokeSuccess() {
        // The first loading dialog closes here and a new one opens for the reload right after.
        dismissLoadingDialog();
        EventBus.getDefault().post(new EventBusEntity("REFRESH_FOR_DELAY_REIMBURSEMENT_REVOKE", null));
        // Set before the reload, so the next resetRevoke performs the one-time redraw.
        mShouldResize= true;
        showLoadingDialog();
        mReimbursementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);

        // Hides the bars at once, so revoke cannot be tapped again while the reload runs.
        mReimbursementDetailViewHolder.mRevokeLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mReeditLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mBottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRevokeFailed(String exceptionMessage) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), exceptionMessage);
    }

    @Override
    public void onApproveSuccess() {
        dismissLoadingDialog();
        // Posts two fixed actions, then reloads without a loading dialog, unlike the revoke path.
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_GO_NEXT", null));
        EventBus.getDefault().post(new EventBusEntity("REFRESH_REIMBURSEMENT_LIST", null));
        mReimbursementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);

        // Consumed by the next resetRevoke, the same way as after a revoke.
        mShouldResize = true;
    }

    @Override
    public void onApproveFailed(String message) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), message);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        // Both close actions finish the host activity.
        if ("CLOSE_LOANDETAIL_PAGE_ACTION".equals(eventBusEntity.getTypeStr())) {
            getActivity().finish();
        } else if ("CLOSE_DETAIL_FOR_REIMBURSEMENT".equals(eventBusEntity.getTypeStr())) {
            getActivity().finish();
        } else if ("REIMBURSEMENT_NOTIFY_PUSH_ACTION".equals(eventBusEntity.getTypeStr())) {
            // A push notification triggers a silent reload with the refresh flag false.
            mReimbursementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
        } else if ("GET_PEOPLE_ACTION".equals(eventBusEntity.getTypeStr())) {
            // Unchecked cast of the event payload. Only the first person is used, and the event is
            // ignored until the forward dialog has been built.
            List<FollowDataResponse.FollowDataItem> list = (List<FollowDataResponse.FollowDataItem>) eventBusEntity.getObject();
            if (list != null && list.size() > 0 && selectForwordTv != null) {
                FollowDataResponse.FollowDataItem allDataItem = list.get(0);
                // Example: name "Li" with staffNo "007" shows "Li(007)"; the whole item is stored
                // for the confirm handler.
                selectForwordTv.setText(allDataItem.name + "(" + allDataItem.staffNo + ")");
                selectForwordTv.setTag(R.id.tag_object, allDataItem);
            }
        }
    }

    @Override
    public void refresh() {
        // Unlike loadData, this does not check the destroyed flag.
        showLoadingDialog();
        mReimbursementDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_commonreimbursementdetail;
    }

    HeadTitleBuilder headTitleBuilder;
    private ReimbursementDetailEntity reimbursementDetailEntity;

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        // Kept so setTitle can run again after each load, when applyType is known.
        headTitleBuilder = builder;
        setTitle();
    }

    private String applyType;

    private void setTitle() {
        if (headTitleBuilder != null) {
            // For type -6, applyType "1" gives the cross-year title and any other value, including
            // null before a load, gives the accrual title. All other types use the string
            // resource.
            if (receiptType == -6) {
                headTitleBuilder.setLeftText(getResources().getString(R.string.back_word))
                        .setMidtText("1".equals(applyType) ? "跨年报销详情" : "预提详情");
            } else {
                headTitleBuilder.setLeftText(getResources().getString(R.string.back_word))
                        .setMidtText(getResources().getString(R.string.reimbursement_list));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after super; it takes effect only if this instance later creates its view or gets
        // loadData called.
        isDestory = true;
    }
}
