/*
 * Shows the detail of one delay-payment request and drives its approval actions. onCreateView
 * reads the receipt id, type, process instance id and flags from the arguments, hides the bottom
 * bar, wires the list adapter and may start a load through DelayPaymentDetailPresenter. The
 * presenter answers through the view callbacks: loadDataSuccess stores the entity that the pass,
 * reject, annotate, re-edit and forward handlers later read. The revoke, reedit, approval and
 * resetRevoke overrides switch which bottom buttons are visible and attach their click handlers.
 * Each action shows a loading dialog before calling the presenter, and the matching success or
 * failure callback dismisses it; EventBus messages announce changes to list screens and carry
 * events back in, such as the chosen forward recipient.
 */
package com.melnono.oa.ui.home.work.approvemsg.delaypayment;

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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.DelayPaymentDetailEntity;
import com.melnono.oa.manage.entity.entity.NameEntity;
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
import com.melnono.oa.ui.home.work.reimbursement.delayreimbursement.DelayReimbursementApplyActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.IReimBursementOperateListener;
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
 * Acts as both the presenter's view and the adapter's operate listener, so the adapter can call
 * back into this fragment; it is passed as "this" when the adapter is built.
 */
public class DelayPaymentDetailFragment extends BaseFragment<IDelayPaymentDetailContract.View, DelayPaymentDetailPresenter> implements IDelayPaymentDetailContract.View, IReimBursementOperateListener {
    private DelayReimbursementDetailViewholder delayReimbursementDetailViewholder;
    /**
     * Name of the screen that opened this fragment; only the value "DelayPaymentDetailActivity"
     * changes behaviour, in loadDataSuccess.
     */
    private String orginpage;
    private DelayPaymentDetailPresenter delayPaymentDetailPresenter;
    private DelayPaymentDetailAdapter delayPaymentDetailAdapter;
    /**
     * Receipt type from the arguments, forwarded unchanged to the revoke and approve presenter
     * calls.
     */
    private int receiptType;
    private String mProcessInstanceId;
    /**
     * Last loaded detail; stays null until the first loadDataSuccess, and the approval, re-edit
     * and forward handlers dereference it, so they rely on a load having finished first.
     */
    private DelayPaymentDetailEntity delayPaymentDetailEntity;
    /**
     * Recipient field inside the forward dialog, set when that dialog binds its views; its
     * R.id.tag_object tag holds the chosen person and stays null until a GET_PEOPLE_ACTION event
     * fills it.
     */
    private TextView selectForwordTv;
    private TDialog tDialog;
    /**
     * Defaults to true here, but onCreateView replaces it with false whenever arguments exist and
     * lack the key.
     */
    private boolean isFromByMe = true;
    /**
     * Set after a successful approval so that the next resetRevoke call forces the list to redraw.
     */
    private boolean mShouldResize = false;
    /**
     * When true, the first view creation loads the detail immediately; otherwise the load waits
     * for an outside call to loadData.
     */
    private boolean isClickItem = false;
    /**
     * Forward dialog kept across clicks; a non-null value is shown again instead of building a new
     * one, which keeps any text and recipient already entered.
     */
    private TDialog tForWordDialog;
    /**
     * Set in onDestroy and read when the view is created again, so a fragment instance that comes
     * back after being destroyed reloads once and then clears the flag.
     */
    private boolean isDestory = false;
    /**
     * Passed to the staff picker as the "selected" list when choosing a forward recipient.
     */
    private List<FollowDataResponse.FollowDataItem> mList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be read before super.onCreateView, because the base class builds the
        // presenter and view holder there and initControl then uses these values; missing keys
        // fall back to 0, null or false.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mReceiptId = arguments.getInt("receiptId", 0);
            receiptType = arguments.getInt("receiptType", 0);
            mProcessInstanceId = arguments.getString("processInstanceId");
            isFromByMe = arguments.getBoolean("isFromByMe", false);
            isClickItem = arguments.getBoolean("isClickItem");
            orginpage = arguments.getString("orginpage");
        }

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Starts with every bottom action hidden; one of the status overrides reveals the right
        // buttons later.
        resetRevoke();
        initControl();


        return view;
    }

    /**
     * Needs delayReimbursementDetailViewholder, which initViewBean assigned during
     * super.onCreateView, so it must run after that call.
     */
    private void initControl() {
        delayPaymentDetailAdapter = new DelayPaymentDetailAdapter(mContext, this, isFromByMe);
        delayReimbursementDetailViewholder.recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        delayReimbursementDetailViewholder.recycleView.setAdapter(delayPaymentDetailAdapter);
        // The reload button on the no-network layout shown by loadDataFailure repeats the full
        // load with a loading dialog.
        delayReimbursementDetailViewholder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DelayPaymentDetailFragment.this.showLoadingDialog();
                delayPaymentDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);
            }
        });

        // Three cases: a first creation with isClickItem loads now; a recreated instance
        // (isDestory true) always reloads and resets the flag so later loadData calls work again;
        // otherwise nothing loads here.
        if (isClickItem && !isDestory) {
            loadData();
        } else if (isDestory) {
            isDestory = false;
            showLoadingDialog();
            delayPaymentDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);
        }

        // Hooks the header's screenshot area to the detail list.
        showShotContorl(mHeadTitleBuilder.getScreenShotLl(), delayReimbursementDetailViewholder.recycleView);
    }

    @Override
    public void loadData() {
        // Skipped while isDestory is set, so an outside call on a destroyed instance does not
        // start a request; the flag is cleared only by initControl.
        if (!isDestory) {
            showLoadingDialog();
            delayPaymentDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);
        }
    }

    /**
     * Shows the bottom bar with only the withdraw button; confirming the "确定撤回？" prompt sends the
     * revoke request, and the result arrives in onRevokeSuccess or onRevokeFailed.
     */
    @Override
    public void revoke() {
        delayReimbursementDetailViewholder.mBottomLayout.setVisibility(View.VISIBLE);
        delayReimbursementDetailViewholder.mRevokeLayout.setVisibility(View.VISIBLE);

        delayReimbursementDetailViewholder.mRevokeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tDialog = ApplyDetailHelper.showAlertDialog((AppCompatActivity) getActivity(), "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                    @Override
                    public void clickComfirm(TDialog dialog) {
                        showLoadingDialog();
                        delayPaymentDetailPresenter.revoke(mReceiptId, mProcessInstanceId, receiptType);
                    }

                    @Override
                    public void clickCancel(TDialog dialog) {

                    }
                });
            }
        });
    }

    /**
     * Hides all three bottom layouts, so the detail shows with no action buttons.
     */
    @Override
    public void resetRevoke() {
        delayReimbursementDetailViewholder.mRevokeLayout.setVisibility(View.GONE);
        delayReimbursementDetailViewholder.mReeditLayout.setVisibility(View.GONE);
        delayReimbursementDetailViewholder.mBottomLayout.setVisibility(View.GONE);

        // Set by onApproveSuccess. The redraw is posted to the layout so it runs after the current
        // layout pass, then the flag is cleared so later calls skip it.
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
     * Both layouts are made visible and then hidden again in the same call, so the re-edit button
     * stays hidden; the click handler below opens DelayReimbursementApplyActivity with the loaded
     * entity under the "data" extra once the prompt is confirmed.
     */
    @Override
    public void reedit() {
        delayReimbursementDetailViewholder.mBottomLayout.setVisibility(View.VISIBLE);
        delayReimbursementDetailViewholder.mReeditLayout.setVisibility(View.VISIBLE);


        delayReimbursementDetailViewholder.mReeditLayout.setVisibility(View.GONE);
        delayReimbursementDetailViewholder.mBottomLayout.setVisibility(View.GONE);

        delayReimbursementDetailViewholder.mReeditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tDialog = ApplyDetailHelper.showAlertDialog((AppCompatActivity) getActivity(), "确定重新编辑？", new ApplyDetailHelper.IAlertDialogListener() {
                    @Override
                    public void clickComfirm(TDialog dialog) {
                        Intent intent = new Intent(mContext, DelayReimbursementApplyActivity.class);
                        intent.putExtra("data", delayPaymentDetailEntity);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void clickCancel(TDialog dialog) {

                    }
                });
            }
        });
    }

    /**
     * Shows the approver's bottom bar. The isReply switch picks the button set: 1 shows the
     * approve area with the forward button, 2 (circulate) hides the approve area and shows the
     * annotate layout, 0 shows the approve area without forward; any other value only makes the
     * bottom bar visible.
     */
    @Override
    public void approval() {

        delayReimbursementDetailViewholder.mRevokeLayout.setVisibility(View.GONE);
        delayReimbursementDetailViewholder.mReeditLayout.setVisibility(View.GONE);
        delayReimbursementDetailViewholder.mBottomLayout.setVisibility(View.VISIBLE);
        switch (delayPaymentDetailEntity.isReply) {
            case 1:
                delayReimbursementDetailViewholder.mApplyDetailLayout.setVisibility(View.VISIBLE);
                delayReimbursementDetailViewholder.mFowordView.setVisibility(View.VISIBLE);
                delayReimbursementDetailViewholder.mFowordTv.setVisibility(View.VISIBLE);
                break;
            case 2:
                //传阅
                delayReimbursementDetailViewholder.mApplyDetailLayout.setVisibility(View.GONE);
                delayReimbursementDetailViewholder.mPizhuLayout.setVisibility(View.VISIBLE);
                break;
            case 0:
                //没有
                delayReimbursementDetailViewholder.mApplyDetailLayout.setVisibility(View.VISIBLE);
                delayReimbursementDetailViewholder.mFowordView.setVisibility(View.GONE);
                delayReimbursementDetailViewholder.mFowordTv.setVisibility(View.GONE);
                break;
        }

        delayReimbursementDetailViewholder.mPassTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //审批意见用例列表
                tDialog = new ApplyDetailHelper().showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                    @Override
                    public void clcikApplyComfirmBtn(String approveView, TDialog dialog) {
                        showLoadingDialog();
                        // Approval passes true with the typed opinion, which may be empty, mode 0
                        // and no task key or user id; the dialog closes right after the request is
                        // sent.
                        delayPaymentDetailPresenter.approveFor2_8_2(true, approveView, delayPaymentDetailEntity.taskId, mReceiptId, mProcessInstanceId, receiptType, 0, null, null);
                        dialog.dismiss();
                    }
                });
            }
        });

        delayReimbursementDetailViewholder.mRejectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //审批意见用例列表
                tDialog = new ApplyDetailHelper().showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                    @Override
                    public void clcikApplyComfirmBtn(String approveView, TDialog dialog) {
                        // Rejection, unlike approval, needs a non-empty opinion; on empty input
                        // the dialog stays open and only a toast is shown.
                        if (TextUtils.isEmpty(approveView)) {
                            ToastAlert.showShort("请输入驳回意见");
                            return;
                        }
                        showLoadingDialog();
                        delayPaymentDetailPresenter.approveFor2_8_2(false, approveView, delayPaymentDetailEntity.taskId, mReceiptId, mProcessInstanceId, receiptType, 0, null, null);
                        dialog.dismiss();
                    }
                });
            }
        });

        delayReimbursementDetailViewholder.mFowordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click builds the dialog; later clicks reuse the stored instance if one
                // was kept.
                if (tForWordDialog == null) {
                    tForWordDialog = showApplyForwardDialog(activity);
                } else {
                    tForWordDialog.show();
                }
            }
        });

        delayReimbursementDetailViewholder.mPizhuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //审批意见用例列表
                tDialog = new ApplyDetailHelper().showApplyPiZhuDialog(activity, new IApplyDetailDialogListener() {
                    @Override
                    public void clcikApplyComfirmBtn(String approveView, TDialog dialog) {
                        // An annotation also needs non-empty text before anything is sent.
                        if (TextUtils.isEmpty(approveView)) {
                            ToastAlert.showShort("请输入批注意见");
                            return;
                        }
                        showLoadingDialog();
                        // Takes lastKey from the first task whose status text is "审批中" (in
                        // approval); if none matches, an empty key is sent. The call uses mode 2.
                        String lastTaskKey = "";
                        for (TaskInfoDtos taskInfoDtos : delayPaymentDetailEntity.taskInfoDtosList) {
                            if (taskInfoDtos.taskStatusDesc.equals("审批中")) {
                                lastTaskKey = taskInfoDtos.lastKey;
                                break;
                            }
                        }
                        mPresenter.approveFor2_8_2(true, approveView, delayPaymentDetailEntity.taskId, mReceiptId, mProcessInstanceId, receiptType, 2, lastTaskKey, null);
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 审批转发
     *
     * @param activity
     */
    public TDialog showApplyForwardDialog(final AppCompatActivity activity) {
        // Returns null without a dialog when the activity is gone, since a dialog cannot attach to
        // a destroyed activity's fragment manager.
        if (activity == null || activity.isDestroyed()) {
            return null;
        }

        // Any exception while building or showing the dialog is swallowed and the method then
        // returns null.
        try {
            return new TDialog.Builder(activity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.approval_forward_dialog)
                    .setScreenWidthAspect(activity, 0.75f)
                    .setGravity(Gravity.CENTER)//可设置dialog的位置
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

                            // Loads the reusable remark phrases and adds one tappable chip per
                            // phrase under newline_linear_ll.
                            ApprovalRemarkPresenter presenter = new ApprovalRemarkPresenter(activity);
                            LinearLayout ll = viewHolder.getView(R.id.newline_linear_ll);
                            final EditText editText = viewHolder.getView(R.id.approval_agree_info_et);
                            selectForwordTv = viewHolder.getView(R.id.tv_choose);
                            // Opinion text goes through the shared input filter and is capped at
                            // 200 characters.
                            editText.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)});
                            presenter.setApprovalRemark(new IApprovalRemarkListListener() {
                                @Override
                                public void success(ApprovalRemarkListResponse response) {
                                    // A missing list from the server is treated as empty, so no
                                    // chips are added instead of failing.
                                    if (response.approvalRemarkList == null) {
                                        response.approvalRemarkList = new ArrayList<>();
                                    }
                                    final List<NameEntity> data = response.approvalRemarkList;


                                    for (int i = 0; i < data.size(); i++) {
                                        LinearLayout tag = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.approval_remark_use_item, null, false);
                                        TextView text = tag.findViewById(R.id.text);
                                        // A null entry still gets a chip, but with the layout's
                                        // default text.
                                        if (data.get(i) != null) {
                                            text.setText(data.get(i).name);
                                        }

                                        ll.addView(tag);
                                        text.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Appends the chip text to what is typed and moves
                                                // the cursor to the end, e.g. "请" plus chip "同意"
                                                // gives "请同意" with the cursor at 3; the
                                                // 200-character filter also applies to setText, so
                                                // overflow is cut off.
                                                editText.setText(editText.getText().toString() + text.getText());
                                                editText.setSelection(editText.getText().length());
                                                // Resets every chip to the gray style and grey text,
                                                // then highlights only the tapped one in blue, so
                                                // one chip at a time looks selected.
                                                for (int i = 0; i < ll.getChildCount(); i++) {
                                                    ll.getChildAt(i).findViewById(R.id.text).setBackgroundResource(R.drawable.gray_cornor_background);
                                                    ((TextView) ll.getChildAt(i).findViewById(R.id.text)).setTextColor(0xff808080);
                                                }
                                                text.setBackgroundResource(R.drawable.blue_cornor100_white_background);
                                                text.setTextColor(0xff4a88fb);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void failure(NetError error) {
                                    ToastAlert.showShort(error.getmServerMessage());
                                }
                            });
                        }
                    })
                    .addOnClickListener(R.id.cancel_tv, R.id.comfire_pass_Tv, R.id.tv_choose)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            EditText editText = viewHolder.getView(R.id.approval_agree_info_et);
                            editText.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)});
                            switch (view.getId()) {
                                case R.id.cancel_tv:
                                    tDialog.dismiss();
                                    break;
                                case R.id.comfire_pass_Tv:
                                    // Emoji are stripped before the checks, so text made only of
                                    // emoji counts as empty.
                                    String forward = TextWatcherUtils.filterEmoji(editText.getText().toString());
                                    // A recipient must be chosen first; the tag is only set by the
                                    // GET_PEOPLE_ACTION branch of handleEventBus.
                                    if (selectForwordTv.getTag(R.id.tag_object) == null) {
                                        ToastAlert.showShortForNewOa("请选择接收人");
                                        return;
                                    }

                                    final FollowDataResponse.FollowDataItem item1 = (FollowDataResponse.FollowDataItem) selectForwordTv.getTag(R.id.tag_object);
                                    if (forward == null || "".equals(forward)) {
                                        ToastAlert.showShortForNewOa("请输入转发说明");
                                        return;
                                    }

                                    // Unlike the annotate path, this takes taskKey (not lastKey)
                                    // from the first task in status "审批中", and sends mode 1 with
                                    // the recipient's userId.
                                    String lastTaskKey2 = "";
                                    for (TaskInfoDtos taskInfoDtos : delayPaymentDetailEntity.taskInfoDtosList) {
                                        if (taskInfoDtos.taskStatusDesc.equals("审批中")) {
                                            lastTaskKey2 = taskInfoDtos.taskKey;
                                            break;
                                        }
                                    }

                                    // The dialog closes before the request is sent, and no loading
                                    // dialog is shown on this path.
                                    tDialog.dismiss();
                                    mPresenter.approveFor2_8_2(true, forward, delayPaymentDetailEntity.taskId, mReceiptId, mProcessInstanceId, receiptType, 1, lastTaskKey2, item1.userId);
                                    break;
                                case R.id.tv_choose:
                                    // Opens the staff picker as a single-choice screen titled
                                    // "选择转发人" (choose forward recipient) with request code 1; the
                                    // chosen person is applied when a GET_PEOPLE_ACTION event
                                    // arrives.
                                    Intent intent = new Intent(DelayPaymentDetailFragment.this.activity, NewSelectStaffActivity.class);
                                    intent.putExtra("head_title", "选择转发人");
                                    intent.putExtra("people", -1);
                                    intent.putExtra("selected", (Serializable) mList);
                                    intent.putExtra("hideName", true);
                                    intent.putExtra("from", "ApprovalTransmitActivity");
                                    intent.putExtra("is_multiple_choice", false);
                                    startActivityForResult(intent, 1);
                                    break;
                                default:
                                    break;
                            }
                        }
                    })
                    .create()
                    .show();
        } catch (Exception e) {
        }

        return null;
    }

    @Override
    public void loadDataSuccess(DelayPaymentDetailEntity delayPaymentDetailEntity, Boolean isRefresh) {
        dismissLoadingDialog();
        // Posts the process-and-task value so list screens can update their red-dot markers for
        // this record.
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_LIST_RED_POINT_ACTION", delayPaymentDetailEntity.processAndTask));
        delayReimbursementDetailViewholder.noNetLayout.setVisibility(View.GONE);
        delayReimbursementDetailViewholder.commonLayout.setVisibility(View.VISIBLE);
        this.delayPaymentDetailEntity = delayPaymentDetailEntity;
        // Stores the entity before handing it to the adapter, so the action handlers read the same
        // data that is on screen.
        mProcessAndTask = delayPaymentDetailEntity.processAndTask;
        delayPaymentDetailAdapter.setData(delayPaymentDetailEntity);
        // Only when opened from the "DelayPaymentDetailActivity" screen is a push-refresh event
        // posted after each successful load.
        if (orginpage != null && orginpage.equals("DelayPaymentDetailActivity")) {
            EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_NOTIFY_PUSH_ACTION", null));
        }
    }

    @Override
    public void loadDataFailure(String msg, Boolean isRefresh) {
        dismissLoadingDialog();
        // Only this exact no-network message switches to the retry layout with a toast; any other
        // message keeps the detail visible and shows an alert dialog if it is not empty.
        if (msg != null && msg.equals("网络未连接，请连接后重试")) {
            delayReimbursementDetailViewholder.noNetLayout.setVisibility(View.VISIBLE);
            delayReimbursementDetailViewholder.commonLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg)) {
                ToastAlert.showShort(msg);
            }
            return;
        } else {
            delayReimbursementDetailViewholder.noNetLayout.setVisibility(View.GONE);
            delayReimbursementDetailViewholder.commonLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(msg)) {
            AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), msg);
        }
    }

    /**
     * Tells the list screens to refresh and then reloads this detail with a loading dialog.
     */
    @Override
    public void onRevokeSuccess() {
        dismissLoadingDialog();
        //刷新主列表
        EventBus.getDefault().post(new EventBusEntity("REFRESH_FOR_DELAY_REIMBURSEMENT_REVOKE", null));
        //刷新自己
        refresh();
    }

    @Override
    public void onRevokeFailed(String msg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), msg);
    }

    /**
     * Moves the approval flow on and refreshes the list, then reloads this detail without a
     * loading dialog; mShouldResize makes the next resetRevoke redraw the list.
     */
    @Override
    public void onApproveSuccess() {
        dismissLoadingDialog();
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_GO_NEXT", null));
        EventBus.getDefault().post(new EventBusEntity("REFRESH_REIMBURSEMENT_LIST", null));
        delayPaymentDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
        mShouldResize = true;
    }

    @Override
    public void onApproveFailed(String msg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), msg);
    }

    @Override
    protected void handleEventBus(EventBusEntity data) {
        // Events are matched by their type string: close the screen, reload after a revoke (with
        // dialog), reload on a push (without dialog), or apply a picked forward recipient.
        if ("CLOSE_DETAIL_FOR_REIMBURSEMENT".equals(data.getTypeStr())) {
            getActivity().finish();
        } else if ("REFRESH_DETAIL_FOR_DELAY_REIMBURSEMENT_REVOKE".equals(data.getTypeStr())) {
            showLoadingDialog();
            delayPaymentDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
        } else if ("REIMBURSEMENT_NOTIFY_PUSH_ACTION".equals(data.getTypeStr())) {
            delayPaymentDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
        } else if ("GET_PEOPLE_ACTION".equals(data.getTypeStr())) {
            List<FollowDataResponse.FollowDataItem> list = (List<FollowDataResponse.FollowDataItem>) data.getObject();
            // Ignored when nothing was picked or the forward dialog has not bound its views yet;
            // otherwise the first person is shown as "name(staffNo)" and stored as the tag that
            // the confirm button checks.
            if (list == null || list.size() <= 0 || selectForwordTv == null) {
                return;
            }
            FollowDataResponse.FollowDataItem item1 = list.get(0);
            selectForwordTv.setText(item1.name + "(" + item1.staffNo + ")");
            selectForwordTv.setTag(R.id.tag_object, item1);
        }
    }

    @Override
    public void refresh() {
        showLoadingDialog();
        delayPaymentDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);
    }

    /**
     * Keeps its own reference to the presenter it returns; most calls go through
     * delayPaymentDetailPresenter, while the annotate and forward paths use mPresenter.
     */
    @Override
    protected DelayPaymentDetailPresenter initPresenter() {
        delayPaymentDetailPresenter = new DelayPaymentDetailPresenter(getActivity());
        return delayPaymentDetailPresenter;
    }

    /**
     * The holder stored here is the one initControl and every status override use, so it must
     * exist before onCreateView goes on.
     */
    @Override
    protected BaseViewHolder initViewBean(View baseView) {
        delayReimbursementDetailViewholder = new DelayReimbursementDetailViewholder(baseView);
        return delayReimbursementDetailViewholder;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_delayreimbursementdetail;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("延迟还款详情");

    }

    /**
     * Only sets the flag; the next view creation of this same instance sees it and forces a
     * reload.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestory = true;
    }
}
