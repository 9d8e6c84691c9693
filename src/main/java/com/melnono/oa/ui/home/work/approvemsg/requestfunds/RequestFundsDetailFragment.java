/*
 * Shows the detail of one request-funds receipt and lets the viewer revoke, re-edit, approve,
 * reject, forward or annotate it. Arguments are read before the base class builds the view, and
 * initControl then wires the adapter, which gets this fragment as its operate listener, and may
 * start the first load. Results come back through loadDataSuccess and loadDataFailure, which store
 * the entity that approval() and every dialog callback later read. All approval actions go through
 * approveFor2_8_2 with an operation code: 0 for approve or reject, 1 for forward, 2 for annotate.
 * After a successful revoke or approval the fragment reloads and sets mShouldResize, so the next
 * resetRevoke redraws the list once its bottom bar is gone.
 */
package com.melnono.oa.ui.home.work.approvemsg.requestfunds;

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
import com.melnono.oa.common.log.Logger;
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
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.ReimbursementDetailViewHolder;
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

public class RequestFundsDetailFragment extends BaseFragment<IRequestFundsDetailContract.IRequestFundsDetailView, RequestFundsDetailPresenter> implements IRequestFundsDetailContract.IRequestFundsDetailView, IRequestFundsOperateListener {
    /**
     * Tag used for Logger output in loadDataFailure.
     */
    private static final String TAG = RequestFundsDetailFragment.class.getSimpleName();
    /**
     * Built in initControl with isFromByMe and this fragment as listener; receives each loaded
     * entity through setReimbursementDetailEntity.
     */
    private RequestFundsDetailAdapter mRequestFundsDetailAdapter;
    /**
     * Same instance returned from initPresenter; used for every load and for revoke.
     */
    private RequestFundsDetailPresenter mRequestFundsDetailPresenter;

    /**
     * Created in initViewBean from the content view; initControl reads it right after
     * super.onCreateView, so it must be set by then.
     */
    private ReimbursementDetailViewHolder mReimbursementDetailViewHolder;

    /**
     * Taken from the "processInstanceId" argument; stays null when there are no arguments.
     */
    private String mProcessInstanceId;//流程实例ID
    /**
     * Taken from the "receiptId" argument, default 0; also stamped onto each loaded entity as
     * reimbursementId.
     */
    private int mReceiptId;
    /**
     * Taken from the "receiptType" argument, default 0; passed along with every revoke and
     * approval call.
     */
    private int receiptType; //表单类型Id

    /**
     * Last confirm dialog opened by revoke, approve, reject or annotate; each click replaces it.
     */
    private TDialog tDialog;
    /**
     * Defaults to true when the argument is missing; only used to build the adapter, so changing
     * it after initControl has no effect.
     */
    private boolean isFromByMe = true;
    /**
     * Set true after a successful revoke or approval; resetRevoke consumes it once and clears it.
     */
    private boolean mShouldResize = false;
    /**
     * When true, initControl loads data at once instead of waiting for a loadData call.
     */
    private boolean isClickItem = false;
    /**
     * Set in onDestroy. While true, loadData does nothing, and initControl reloads by itself and
     * clears the flag.
     */
    private boolean isDestory = false;
    /**
     * Recipient field of the forward dialog, captured in bindView; its R.id.tag_object tag holds
     * the chosen FollowDataItem, which the confirm button requires.
     */
    private TextView selectForwordTv;
    /**
     * Entity from the last successful load; approval() and the dialog callbacks dereference it, so
     * they rely on loadDataSuccess having run first.
     */
    private ReimbursementDetailEntity reimbursementDetailEntity;
    /**
     * Passed to the staff picker as its "selected" extra.
     */
    private List<FollowDataResponse.FollowDataItem> mList = new ArrayList<>();
    /**
     * Forward dialog, built on the first forward click and re-shown after that; if building
     * returns null, the next click tries again.
     */
    private TDialog tForWordDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before super.onCreateView so the ids and flags are set before the view and
        // adapter are built.
        getIdFromIntent();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initControl();
        return view;
    }

    /**
     * Hooks the list to the adapter and the retry button to a non-refresh load. It then picks the
     * first load. Example: isClickItem true and isDestory false calls loadData. isDestory true
     * clears the flag and loads directly, because loadData would skip while it is set. If neither
     * holds, nothing is loaded here.
     */
    private void initControl() {
        mRequestFundsDetailAdapter = new RequestFundsDetailAdapter(mContext, this, isFromByMe);
        mReimbursementDetailViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
        mReimbursementDetailViewHolder.recyclerView.setAdapter(mRequestFundsDetailAdapter);
        mReimbursementDetailViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // Retry from the no-network layout; passes false as the refresh flag, unlike the
                // first load.
                mRequestFundsDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
            }
        });

        if (isClickItem && !isDestory) {
            loadData();
        } else if (isDestory) {
            isDestory = false;
            showLoadingDialog();
            mRequestFundsDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);
        }
        showShotContorl(mHeadTitleBuilder.getScreenShotLl(), mReimbursementDetailViewHolder.recyclerView);
    }

    @Override
    public void loadData() {
        // Skips loading once onDestroy has set the flag; initControl is the path that clears it.
        if (!isDestory) {
            showLoadingDialog();
            mRequestFundsDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);
        }

    }

    private void getIdFromIntent() {
        // With no arguments, every field keeps its initial value: receipt id 0, process id null,
        // isFromByMe true, isClickItem false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mReceiptId = bundle.getInt("receiptId", 0);
            receiptType = bundle.getInt("receiptType", 0);
            mProcessInstanceId = bundle.getString("processInstanceId");
            isFromByMe = bundle.getBoolean("isFromByMe", true);
            isClickItem = bundle.getBoolean("isClickItem");
        }
    }

    @Override
    public void revoke() {
        // Shows the bottom bar with only the revoke button; the approval buttons stay hidden.
        mReimbursementDetailViewHolder.mBottomLayout.setVisibility(View.VISIBLE);
        mReimbursementDetailViewHolder.mRevokeLayout.setVisibility(View.VISIBLE);
        mReimbursementDetailViewHolder.mApprovalLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mRevokeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first; only the confirm branch calls the presenter, which
                // reports back through onRevokeSuccess or onRevokeFailed. Cancel does nothing.
                tDialog = ApplyDetailHelper.showAlertDialog((AppCompatActivity) getActivity(), "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                    @Override
                    public void clickComfirm(TDialog tDialog) {
                        showLoadingDialog();
                        mRequestFundsDetailPresenter.revoke(mReceiptId, mProcessInstanceId, receiptType);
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
        mReimbursementDetailViewHolder.mRevokeLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mReeditLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mBottomLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.mApprovalLayout.setVisibility(View.GONE);
        if (mShouldResize) {
            mReimbursementDetailViewHolder.commonLayout.post(() -> {
                mReimbursementDetailViewHolder.recyclerView.getAdapter().notifyDataSetChanged();
                mReimbursementDetailViewHolder.recyclerView.invalidate();
                mReimbursementDetailViewHolder.commonLayout.invalidate();
                mShouldResize = false;
            });
        }
    }

    @Override
    public void reedit() {
        // The only action offered is a toast that sends the user to the PC client; no edit happens
        // here.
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
        switch (reimbursementDetailEntity.isReply) {
            case 0://可以审批，不显示转发
                mReimbursementDetailViewHolder.mApprovalLayout.setVisibility(View.VISIBLE);
                mReimbursementDetailViewHolder.mFowordView.setVisibility(View.GONE);
                mReimbursementDetailViewHolder.mFowordTv.setVisibility(View.GONE);
                break;
            case 1: //可以审批，也可以转发
                mReimbursementDetailViewHolder.mApprovalLayout.setVisibility(View.VISIBLE);
                mReimbursementDetailViewHolder.mFowordView.setVisibility(View.VISIBLE);
                mReimbursementDetailViewHolder.mFowordTv.setVisibility(View.VISIBLE);
                break;
            case 2://当前节点只能查看  不能操作  但是可以批注
                mReimbursementDetailViewHolder.mApprovalLayout.setVisibility(View.GONE);
                if (reimbursementDetailEntity.status == 1 || reimbursementDetailEntity.status == 3) {
                    mReimbursementDetailViewHolder.mPizhuLayout.setVisibility(View.VISIBLE);
                } else {
                    mReimbursementDetailViewHolder.mPizhuLayout.setVisibility(View.GONE);
                }
                break;
            default: {
                break;
            }
        }
        //同意
        mReimbursementDetailViewHolder.mPassTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //同意
                tDialog = new ApplyDetailHelper().showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                    @Override
                    public void clcikApplyComfirmBtn(String infoStr, TDialog tDialog) {
                        showLoadingDialog();
                        // Approval with operation code 0 and no target task or user; an empty
                        // comment is accepted, unlike reject and annotate.
                        mPresenter.approveFor2_8_2(true, infoStr, reimbursementDetailEntity.taskId, mReceiptId, mProcessInstanceId, receiptType, 0, null, null);
                        tDialog.dismiss();
                    }
                });
            }
        });
        //驳回
        mReimbursementDetailViewHolder.mRejectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //驳回
                tDialog = new ApplyDetailHelper().showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                    @Override
                    public void clcikApplyComfirmBtn(String infoStr, TDialog tDialog) {
                        // A reject needs a comment; the dialog stays open until one is entered.
                        if (TextUtils.isEmpty(infoStr)) {
                            ToastAlert.showShort("请输入驳回意见");
                            return;
                        }
                        showLoadingDialog();
                        // Same call as approve, with false marking a rejection.
                        mPresenter.approveFor2_8_2(false, infoStr, reimbursementDetailEntity.taskId, mReceiptId, mProcessInstanceId, receiptType, 0, null, null);
                        tDialog.dismiss();
                    }
                });
            }
        });
        //转发
        mReimbursementDetailViewHolder.mFowordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the built dialog so the chosen recipient and typed text survive between
                // openings.
                if (tForWordDialog == null) {
                    tForWordDialog = RequestFundsDetailFragment.this.showApplyForwardDialog(activity);
                } else {
                    tForWordDialog.show();
                }
            }
        });
        //批注
        mReimbursementDetailViewHolder.mPizhuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tDialog = new ApplyDetailHelper().showApplyPiZhuDialog(activity, new IApplyDetailDialogListener() {
                    @Override
                    public void clcikApplyComfirmBtn(String infoStr, TDialog tDialog) {
                        // An annotation needs text; the dialog stays open when it is empty.
                        if (TextUtils.isEmpty(infoStr)) {
                            ToastAlert.showShort("请输入批注意见");
                            return;
                        }
                        showLoadingDialog();
                        // Target task is the lastKey of the first task whose status text equals
                        // "审批中"; if none matches, an empty string is sent.
                        String taskId = "";
                        for (TaskInfoDtos taskInfoDtos : reimbursementDetailEntity.taskInfoDtosList) {
                            if (taskInfoDtos.taskStatusDesc.equals("审批中")) {
                                taskId = taskInfoDtos.lastKey;
                                break;
                            }
                        }
                        // Operation code 2 marks an annotation; the approval flag passed is true.
                        mPresenter.approveFor2_8_2(true, infoStr, reimbursementDetailEntity.taskId, mReceiptId, mProcessInstanceId, receiptType, 2, taskId, null);
                        tDialog.dismiss();
                    }
                });
            }
        });
    }


    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Two codes close the page and one reloads the detail without a loading dialog.
        // GET_PEOPLE_ACTION fills the forward recipient from the first person in the list; an
        // empty or null list changes nothing.
        String code = eventBusMsg.getTypeStr();
        if ("CLOSE_LOANDETAIL_PAGE_ACTION".equals(code)) {
            getActivity().finish();
        } else if ("CLOSE_DETAIL_FOR_REIMBURSEMENT".equals(code)) {
            getActivity().finish();
        } else if ("REIMBURSEMENT_NOTIFY_PUSH_ACTION".equals(code)) {
            mRequestFundsDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
        } else if ("GET_PEOPLE_ACTION".equals(eventBusMsg.getTypeStr())) {
            List<FollowDataResponse.FollowDataItem> tempList = (List<FollowDataResponse.FollowDataItem>) eventBusMsg.getObject();
            if (tempList != null && tempList.size() > 0) {
                FollowDataResponse.FollowDataItem item = tempList.get(0);
                if (selectForwordTv != null) {
                    // Shown as "name(staffNo)", and the item is kept in the tag that the forward
                    // confirm button checks.
                    selectForwordTv.setText(item.name + "(" + item.staffNo + ")");
                    selectForwordTv.setTag(R.id.tag_object, item);
                }
            }
        }
    }

    /**
     * Builds and shows the forward dialog at 75% of screen width. It returns null when the
     * activity is null or destroyed, or when building throws, so callers must accept null.
     */
    public TDialog showApplyForwardDialog(final AppCompatActivity appCompatActivity) {
        if (appCompatActivity == null || appCompatActivity.isDestroyed()) {
            return null;
        }
        try {
            return new TDialog.Builder(appCompatActivity.getSupportFragmentManager())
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
                            // Loads the saved remark phrases and turns each into a tappable chip;
                            // a null list is swapped for an empty one, so no chips appear.
                            ApprovalRemarkPresenter approvalRemarkPresenter = new ApprovalRemarkPresenter(appCompatActivity);
                            LinearLayout ll = viewHolder.getView(R.id.newline_linear_ll);
                            EditText editText = viewHolder.getView(R.id.approval_agree_info_et);
                            selectForwordTv = viewHolder.getView(R.id.tv_choose);
                            // Input is capped at 200 characters and passed through the shared
                            // input filter.
                            editText.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)});
                            approvalRemarkPresenter.setApprovalRemark(new IApprovalRemarkListListener() {
                                @Override
                                public void success(ApprovalRemarkListResponse response) {
                                    if (response.approvalRemarkList == null) {
                                        response.approvalRemarkList = new ArrayList<>();
                                    }
                                    List<NameEntity> approvalRemarkList = response.approvalRemarkList;

                                    int amount = approvalRemarkList.size();
                                    for (int i = 0; i < amount; i++) {
                                        LinearLayout layoutItem = (LinearLayout) LayoutInflater.from(appCompatActivity).inflate(R.layout.approval_remark_use_item, null, false);
                                        TextView textView = (TextView) layoutItem.findViewById(R.id.text);
                                        if (approvalRemarkList.get(i) != null) {
                                            textView.setText(approvalRemarkList.get(i).name);
                                        }
                                        ll.addView(layoutItem);
                                        textView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Tapping a chip appends its text to the input and
                                                // moves the cursor to the end. It then resets every
                                                // chip to the gray style before highlighting the
                                                // tapped one, so only one chip looks selected.
                                                editText.setText(editText.getText().toString() + textView.getText());
                                                editText.setSelection(editText.getText().length());
                                                for (int i = 0; i < ll.getChildCount(); i++) {
                                                    ll.getChildAt(i).findViewById(R.id.text).setBackgroundResource(R.drawable.gray_cornor_background);
                                                    ((TextView) ll.getChildAt(i).findViewById(R.id.text)).setTextColor(0xFF808080);
                                                }
                                                textView.setBackgroundResource(R.drawable.blue_cornor100_white_background);
                                                textView.setTextColor(0xFF4A88FB);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void failure(NetError netError) {
                                    // On a failed phrase load, only a toast is shown; the dialog
                                    // still works for typed text.
                                    ToastAlert.showShort(netError.getmServerMessage());
                                }
                            });
                        }
                    })
                    .addOnClickListener(R.id.cancel_tv, R.id.comfire_pass_Tv, R.id.tv_choose)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            EditText editText = viewHolder.getView(R.id.approval_agree_info_et);
                            // Filters are set again on each click, matching those set in bindView.
                            editText.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)});
                            switch (view.getId()) {
                                case R.id.cancel_tv:
                                    tDialog.dismiss();
                                    break;
                                case R.id.tv_choose:
                                    // Opens the staff picker in single-choice mode with request
                                    // code 1; the chosen person is shown when GET_PEOPLE_ACTION
                                    // arrives in handleEventBus.
                                    Intent intent = new Intent(activity, NewSelectStaffActivity.class);
                                    intent.putExtra("head_title", "选择转发人");
                                    intent.putExtra("people", -1);
                                    intent.putExtra("selected", (Serializable) mList);
                                    intent.putExtra("hideName", true);
                                    intent.putExtra("from", "ApprovalTransmitActivity");
                                    intent.putExtra("is_multiple_choice", false);
                                    startActivityForResult(intent, 1);
                                    break;
                                case R.id.comfire_pass_Tv:
                                    // Emoji are stripped before the empty check, so a message of
                                    // only emoji counts as empty.
                                    String suggestMsg = editText.getText().toString();
                                    suggestMsg = TextWatcherUtils.filterEmoji(suggestMsg);
                                    // The recipient is checked before the message, so with both
                                    // missing only the recipient prompt is shown.
                                    if (selectForwordTv.getTag(R.id.tag_object) == null) {
                                        ToastAlert.showShortForNewOa("请选择接收人");
                                        return;
                                    }
                                    FollowDataResponse.FollowDataItem item = (FollowDataResponse.FollowDataItem) selectForwordTv.getTag(R.id.tag_object);

                                    if (suggestMsg == null || "".equals(suggestMsg)) {
                                        ToastAlert.showShortForNewOa("请输入转发说明");
                                        return;
                                    }
                                    // Unlike annotate, forwarding takes taskKey, not lastKey, from
                                    // the first task marked "审批中"; it stays empty if none matches.
                                    String taskIdNew = "";
                                    for (TaskInfoDtos taskInfoDtos : reimbursementDetailEntity.taskInfoDtosList) {
                                        if (taskInfoDtos.taskStatusDesc.equals("审批中")) {
                                            taskIdNew = taskInfoDtos.taskKey;
                                            break;
                                        }

                                    }
                                    tDialog.dismiss();
                                    // Operation code 1 marks a forward; the recipient's userId is
                                    // the last argument.
                                    mPresenter.approveFor2_8_2(true, suggestMsg, reimbursementDetailEntity.taskId, mReceiptId, mProcessInstanceId, receiptType, 1, taskIdNew, item.userId);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).create().show();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        // Kept in a field because every view method works through this holder.
        mReimbursementDetailViewHolder = new ReimbursementDetailViewHolder(contentView);
        return mReimbursementDetailViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText(getResources().getString(R.string.requestfunds_list));
    }

    @Override
    public void loadDataSuccess(ReimbursementDetailEntity data, Boolean isRefresh) {
        // Posts the red-point event with the entity's processAndTask before updating the page. It
        // then switches from the no-network layout to the content, keeps the entity with
        // reimbursementId set to mReceiptId, and hands it to the adapter.
        dismissLoadingDialog();
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_LIST_RED_POINT_ACTION", data.processAndTask));
        mReimbursementDetailViewHolder.noNetLayout.setVisibility(View.GONE);
        mReimbursementDetailViewHolder.commonLayout.setVisibility(View.VISIBLE);
        this.reimbursementDetailEntity = data;
        this.reimbursementDetailEntity.reimbursementId = mReceiptId;
        mProcessAndTask = data.processAndTask;
        mRequestFundsDetailAdapter.setReimbursementDetailEntity(data);
    }

    @Override
    public void loadDataFailure(String errorMsg, Boolean isRefresh) {
        dismissLoadingDialog();
        Logger.e(TAG, "load data failure : " + errorMsg);
        // Only this exact message counts as offline: it shows the no-network layout, whose retry
        // button reloads, plus a toast. Any other message keeps the content visible and shows an
        // alert. A null or empty message is only logged.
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
        // The flag is set before reloading so the resetRevoke call that follows the reload redraws
        // the list.
        EventBus.getDefault().post(new EventBusEntity("REFRESH_FOR_DELAY_REIMBURSEMENT_REVOKE", null));
        mShouldResize = true;
        showLoadingDialog();
        mRequestFundsDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
    }

    @Override
    public void onRevokeFailed(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), errorMsg);
    }

    @Override
    public void refresh() {
        showLoadingDialog();
        // Full reload with the refresh flag true and a loading dialog.
        mRequestFundsDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);
    }

    @Override
    public void onApproveSuccess() {
        dismissLoadingDialog();
        // Posts two events, then reloads the detail with no loading dialog and marks the next
        // resetRevoke to redraw the list.
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_GO_NEXT", null));
        EventBus.getDefault().post(new EventBusEntity("REFRESH_REIMBURSEMENT_LIST", null));
        mRequestFundsDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
        mShouldResize = true;
    }

    @Override
    public void onApproveFailed(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), errorMsg);
    }

    @Override
    protected RequestFundsDetailPresenter initPresenter() {
        // Kept in a field so the fragment can call presenter methods that are not part of the base
        // class.
        mRequestFundsDetailPresenter = new RequestFundsDetailPresenter(getActivity());
        return mRequestFundsDetailPresenter;
    }

    @Override
    protected int initLayout() {
        // Uses the common reimbursement detail layout that ReimbursementDetailViewHolder binds to.
        return R.layout.activity_commonreimbursementdetail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the instance so that a later initControl reloads by itself and loadData stays idle
        // until then.
        isDestory = true;
    }
}
