/*
 * Shows the detail page of one loan receipt and turns the reviewer's or applicant's taps into
 * presenter calls. Arguments give the receipt id, type and process instance id; initControl starts
 * a load through LoanDetailPresenter, and loadDataSuccess passes the entity to LoanDetailAdapter.
 * The adapter gets this fragment as its IReimBursementOperateListener, so revoke, reedit, approval
 * and resetRevoke choose which bottom actions show. Approve, reject, annotate and forward all go
 * to approveFor2_8_2, and each success or failure comes back through the view callbacks. EventBus
 * events close the page, reload it after a push, or fill in the chosen forward recipient.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.loandetail;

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
import com.melnono.oa.manage.entity.entity.LoanDetailEntity;
import com.melnono.oa.manage.entity.entity.NameEntity;
import com.melnono.oa.manage.entity.entity.TaskInfoDtos;
import com.melnono.oa.manage.entity.entity.UploadImageEntity;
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

public class LoanDetailFragment extends BaseFragment<ILoanDetailContract.ILoanDetailView, LoanDetailPresenter> implements ILoanDetailContract.ILoanDetailView, IReimBursementOperateListener {

    /**
     * Used as the log tag when a load fails in loadDataFailure.
     */
    private static final String TAG = LoanDetailActivity.class.getSimpleName();

    private LoanDetailViewHolder mLoanDetailViewHolder;
    private LoanDetailPresenter mLoanDetailPresenter;
    /**
     * Holds whichever confirm, agree, reject or annotate dialog was opened last; each click
     * replaces it.
     */
    private TDialog tDialog;
    /**
     * Built once on the first forward tap and reused after that, so the typed text and the chosen
     * recipient stay between openings.
     */
    private TDialog tForWordDialog;

    private LoanDetailAdapter mLoanDetailAdapter;

    /**
     * Set only in loadDataSuccess; approval and the dialog callbacks read isReply, taskId and
     * taskInfoDtosList from it.
     */
    private LoanDetailEntity mLoanDetailEntity;
    private List<UploadImageEntity> mUploadImageList = new ArrayList<>();

    private String mProcessInstanceId;
    private boolean isFromByMe = false;

    /**
     * Comes from the "isClickItem" argument; when it is false, initControl does not start the
     * first load.
     */
    private boolean isClickItem = false;
    /**
     * Set by onDestroy; initControl then clears it and reloads, and until then it stops loadData
     * from loading.
     */
    private boolean isDestory = false;
    /**
     * The recipient field inside the forward dialog; handleEventBus writes the chosen staff item
     * into its R.id.tag_object tag.
     */
    private TextView selectForwordTv;

    /**
     * Set after a successful load or approval so the next resetRevoke queues one adapter refresh
     * and redraw.
     */
    private boolean mShouldResize = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments fall back to 0 for receiptId and receiptType and to false for both
        // flags; processInstanceId is then null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mReceiptId = bundle.getInt("receiptId", 0);
            receiptType = bundle.getInt("receiptType", 0);
            mProcessInstanceId = bundle.getString("processInstanceId");
            isFromByMe = bundle.getBoolean("isFromByMe", false);
            isClickItem = bundle.getBoolean("isClickItem");

        }

        // resetRevoke and initControl use mLoanDetailViewHolder, which is assigned only in
        // initViewBean, so they must run after the super call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Hides every bottom action area before any data arrives; the adapter then turns on the
        // ones that apply through the listener methods.
        resetRevoke();
        initControl();
        return view;
    }


    private void initControl() {
        //设置展示
        mLoanDetailAdapter = new LoanDetailAdapter(mContext, this, isFromByMe);
        // A span count of 1 makes the grid a single-column list.
        mLoanDetailViewHolder.recycleView.setLayoutManager(new GridLayoutManager(mContext, 1));
        mLoanDetailViewHolder.recycleView.setAdapter(mLoanDetailAdapter);

        // Retry button on the no-network layout; it reloads with the flag set to false, unlike
        // loadData and refresh.
        mLoanDetailViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //加载列表
                showLoadingDialog();
                mLoanDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
            }
        });

        // Three cases: a tapped item that was never destroyed loads through loadData; a fragment
        // recreated after onDestroy clears the flag and reloads; otherwise nothing loads here and
        // the page waits for an outside loadData call.
        if (isClickItem && !isDestory) {
            loadData();
        } else if (isDestory) {

            isDestory = false;
            showLoadingDialog();
            mLoanDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);

        }
        //头部截屏
        showShotContorl(mHeadTitleBuilder.getScreenShotLl(), mLoanDetailViewHolder.recycleView);
    }

    @Override
    public void loadData() {
        //加载列表
        if (!isDestory) {
            showLoadingDialog();
            mLoanDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);
        }
    }

    @Override
    public void revoke() {

        // The bottom bar is shown with the revoke button; resetRevoke hides both again.
        mLoanDetailViewHolder.mBottomLayout.setVisibility(View.VISIBLE);
        mLoanDetailViewHolder.mRevokeLayout.setVisibility(View.VISIBLE);
        mLoanDetailViewHolder.mRevokeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks "confirm revoke?" first; only the confirm button shows the loading dialog
                // and calls the presenter, and cancel leaves everything as it was.
                tDialog = ApplyDetailHelper.showAlertDialog(((AppCompatActivity) getActivity()), "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                    @Override
                    public void clickComfirm(TDialog tDialog) {
                        showLoadingDialog();
                        mLoanDetailPresenter.revoke(mReceiptId, mProcessInstanceId, receiptType);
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
        //重新编辑
        mLoanDetailViewHolder.mBottomLayout.setVisibility(View.VISIBLE);
        mLoanDetailViewHolder.mReeditLayout.setVisibility(View.VISIBLE);
        mLoanDetailViewHolder.mApplyDetailLayout.setVisibility(View.GONE);

        mLoanDetailViewHolder.mReeditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastAlert.showShort("请到PC端编辑");
            }
        });
    }

    @Override
    public void approval() {

        //同意、拒绝
        mLoanDetailViewHolder.mRevokeLayout.setVisibility(View.GONE);
        mLoanDetailViewHolder.mReeditLayout.setVisibility(View.GONE);
        mLoanDetailViewHolder.mBottomLayout.setVisibility(View.VISIBLE);
        // isReply chooses the actions: 0 shows agree/reject without forward, 1 adds forward, 2
        // hides agree/reject and shows the annotate area. Any other value leaves those views as
        // they were. This needs mLoanDetailEntity, so it can only run after loadDataSuccess.
        switch (mLoanDetailEntity.isReply){
            case 0://不可以批注，转发
                mLoanDetailViewHolder.mApplyDetailLayout.setVisibility(View.VISIBLE);
                mLoanDetailViewHolder.mFowordView.setVisibility(View.GONE);
                mLoanDetailViewHolder.mFowordTv.setVisibility(View.GONE);
                break;
            case 1://可以转发、批注
                mLoanDetailViewHolder.mApplyDetailLayout.setVisibility(View.VISIBLE);
                mLoanDetailViewHolder.mFowordView.setVisibility(View.VISIBLE);
                mLoanDetailViewHolder.mFowordTv.setVisibility(View.VISIBLE);
                break;
            case 2://不可以同意，驳回
                mLoanDetailViewHolder.mApplyDetailLayout.setVisibility(View.GONE);
                mLoanDetailViewHolder.mPizhuLayout.setVisibility(View.VISIBLE);
                break;
        }

        mLoanDetailViewHolder.mPassTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agree does not need a comment: the message goes as given, with pass true and
                // action type 0, and with no task key or recipient.
                tDialog = new ApplyDetailHelper().showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                    @Override
                    public void clcikApplyComfirmBtn(String msg, TDialog dialog) {
                        //调用approveFor2_8_2接口
                        //预支同意
                        showLoadingDialog();
                        mLoanDetailPresenter.approveFor2_8_2(true, msg, mLoanDetailEntity.taskId, mReceiptId, mProcessInstanceId, receiptType,0,null,null);
                        dialog.dismiss();
                    }
                });
            }
        });
        //驳回
        mLoanDetailViewHolder.mRejectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tDialog = new ApplyDetailHelper().showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                    @Override
                    public void clcikApplyComfirmBtn(String msg, TDialog dialog) {
                        //调用approveFor2_8_2接口
                        if (TextUtils.isEmpty(msg)) {
                            ToastAlert.showShort("请输入驳回意见");
                            return;
                        }
                        showLoadingDialog();
                        // Reject sends pass false with action type 0; the other actions send pass
                        // true.
                        mPresenter.approveFor2_8_2(false, msg, mLoanDetailEntity.taskId, mReceiptId, mProcessInstanceId, receiptType,0,null, null);
                        dialog.dismiss();
                    }
                });
            }
        });
        //转发
        mLoanDetailViewHolder.mFowordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null cache means no dialog yet, or that an earlier build returned null, so the
                // next tap tries to build it again.
                if (tForWordDialog == null) {
                    tForWordDialog = showApplyForwardDialog(activity);
                } else {
                    tForWordDialog.show();
                }
            }
        });
        //批注
        mLoanDetailViewHolder.mPizhuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tDialog = new ApplyDetailHelper().showApplyPiZhuDialog(activity, new IApplyDetailDialogListener() {
                    @Override
                    public void clcikApplyComfirmBtn(String msg, TDialog dialog) {
                        //调用approveFor2_8_2接口
                        if (TextUtils.isEmpty(msg)) {
                            ToastAlert.showShort("请输入批注意见");
                            return;
                        }
                        showLoadingDialog();
                        // Takes lastKey from the first task whose status text means "in approval";
                        // if none matches, the key stays "". Annotate sends action type 2.
                        String taskKey = "";
                        for(TaskInfoDtos infoDtos:mLoanDetailEntity.taskInfoDtosList){
                            if(infoDtos.taskStatusDesc.equals("审批中")){
                                taskKey = infoDtos.lastKey;
                                break;
                            }
                        }
                        mPresenter.approveFor2_8_2(true, msg, mLoanDetailEntity.taskId, mReceiptId, mProcessInstanceId, receiptType,2,taskKey,null);
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Builds and shows the forward dialog: a centered dialog 75% of the screen wide with a dimmed
     * background, which closes on outside touch or back. It returns null if the activity is null
     * or destroyed, or if building throws, and the caller caches a non-null result.
     */
    public TDialog showApplyForwardDialog(AppCompatActivity activity) {

        if (activity == null || activity.isDestroyed()) {
            return null;

        }
        try {

            TDialog tDialog = new TDialog.Builder(activity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.approval_forward_dialog)
                    .setScreenWidthAspect(activity, 0.75f)
                    .setGravity(Gravity.CENTER)
                    .setTag("DialogTest")
                    .setDimAmount(0.6f)
                    .setCancelableOutside(true)
                    .setCancelable(true)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {

                            // Each bind asks for the user's common approval remarks and adds one
                            // tappable chip per remark into newline_linear_ll.
                            ApprovalRemarkPresenter approvalRemarkPresenter = new ApprovalRemarkPresenter(activity);
                            LinearLayout ll = viewHolder.getView(R.id.newline_linear_ll);
                            EditText infoEditText = viewHolder.getView(R.id.approval_agree_info_et);
                            selectForwordTv = viewHolder.getView(R.id.tv_choose);
                            // Input passes TextWatcherUtils.inputFilter and is capped at 200
                            // characters.
                            infoEditText.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)});
                            //常用审批意见
                            approvalRemarkPresenter.setApprovalRemark(new IApprovalRemarkListListener() {
                                @Override
                                public void success(ApprovalRemarkListResponse approvalRemarkListResponse) {
                                    // A null remark list is replaced with an empty one, so the
                                    // loop adds no chips instead of failing.
                                    if (approvalRemarkListResponse.approvalRemarkList == null) {
                                        approvalRemarkListResponse.approvalRemarkList = new ArrayList<>();

                                    }
                                    List<NameEntity> list = approvalRemarkListResponse.approvalRemarkList;

                                    for (int i = 0; i < list.size(); i++) {
                                        LinearLayout ll_child = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.approval_remark_use_item, null, false);
                                        TextView textView = (TextView) ll_child.findViewById(R.id.text);
                                        // A null entry still adds a chip, but its text is left as
                                        // it is.
                                        if (list.get(i) != null) {
                                            textView.setText(list.get(i).name);
                                        }
                                        ll.addView(ll_child);
                                        textView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Tapping a chip appends its text to what is already
                                                // typed and moves the cursor to the end. Tapping
                                                // "Agreed" twice on empty input gives
                                                // "AgreedAgreed".
                                                infoEditText.setText(infoEditText.getText().toString() + textView.getText());
                                                infoEditText.setSelection(infoEditText.getText().length());
                                                // First every chip is reset to the gray style, then
                                                // only the tapped one is highlighted blue, so at
                                                // most one chip looks selected.
                                                for (int i = 0; i < ll.getChildCount(); i++) {
                                                    ll.getChildAt(i).findViewById(R.id.text).setBackgroundResource(R.drawable.gray_cornor_background);
                                                    ((TextView) ll.getChildAt(i).findViewById(R.id.text)).setTextColor(0xff808080);
                                                }

                                                textView.setBackgroundResource(R.drawable.blue_cornor100_white_background);
                                                textView.setTextColor(0xff4a88fb);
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

                            EditText infoEditText = viewHolder.getView(R.id.approval_agree_info_et);
                            // The filters are set again on each click, so the 200-character cap
                            // holds here as well.
                            infoEditText.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)});
                            switch (view.getId()) {
                                case R.id.cancel_tv:
                                    tDialog.dismiss();

                                    break;
                                case R.id.comfire_pass_Tv:
                                    String msg = infoEditText.getText().toString();
                                    // Emoji are removed before the check, so text made only of
                                    // emoji counts as empty.
                                    msg = TextWatcherUtils.filterEmoji(msg);
                                    // The recipient check runs before the message check; without a
                                    // staff item in the tag, nothing is sent.
                                    if (selectForwordTv.getTag(R.id.tag_object) == null) {
                                        ToastAlert.showShortForNewOa("请选择接收人");
                                        return;
                                    }
                                    FollowDataResponse.FollowDataItem tag = (FollowDataResponse.FollowDataItem) selectForwordTv.getTag(R.id.tag_object);
                                    if (msg == null || "".equals(msg)) {
                                        ToastAlert.showShortForNewOa("请输入转发说明");
                                    } else {
                                        String taskKey = "";
                                        // Forward takes taskKey, not lastKey as annotate does,
                                        // from the first "in approval" task, and sends action type
                                        // 1 with the chosen userId.
                                        for(TaskInfoDtos infoDtos:mLoanDetailEntity.taskInfoDtosList){
                                            if(infoDtos.taskStatusDesc.equals("审批中")){
                                                taskKey = infoDtos.taskKey;
                                                break;
                                            }
                                        }
                                        tDialog.dismiss();
                                        mPresenter.approveFor2_8_2(true, msg, mLoanDetailEntity.taskId, mReceiptId, mProcessInstanceId, receiptType,1,taskKey,tag.userId);

                                    }
                                    break;
                                case R.id.tv_choose:
                                    // Opens staff selection with request code 1, in single-choice
                                    // mode and with mList as the preselected list. The chosen
                                    // staff is applied when a GET_PEOPLE_ACTION event reaches
                                    // handleEventBus.
                                    Intent intent = new Intent(LoanDetailFragment.this.activity, NewSelectStaffActivity.class);
                                    intent.putExtra("head_title", "选择转发人");
                                    intent.putExtra("people", -1);
                                    intent.putExtra("selected", (Serializable) mList);
                                    intent.putExtra("hideName", true);
                                    intent.putExtra("from", "ApprovalTransmitActivity");
                                    intent.putExtra("is_multiple_choice", false);
                                    LoanDetailFragment.this.startActivityForResult(intent, 1);

                                    break;
                            }
                        }
                    })
                    .create()
                    .show();
            return tDialog;
        } catch (Exception e) {
            return null;

        }
    }

    @Override
    public void loadDataSuccess(LoanDetailEntity loanDetailEntity, Boolean isRefresh) {

        // Swaps the no-network layout for the content layout in case an earlier load had failed.
        dismissLoadingDialog();
        mLoanDetailViewHolder.noNetLayout.setVisibility(View.GONE);
        mLoanDetailViewHolder.commonLayout.setVisibility(View.VISIBLE);
        mLoanDetailEntity = loanDetailEntity;
        // Copies processAndTask into the inherited field and posts it in the red-point event, so
        // the list screen can update its marker for this receipt.
        this.mProcessAndTask = loanDetailEntity.processAndTask;
        mLoanDetailAdapter.setData(mLoanDetailEntity);
        // Keeps the adapter's image list, which the adapter fills in setData.
        mUploadImageList = mLoanDetailAdapter.getmUploadImageList();
        EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_LIST_RED_POINT_ACTION", loanDetailEntity.processAndTask));

        // Asks the next resetRevoke, called during the adapter's rebind, to queue a refresh.
        mShouldResize = true;
    }

    @Override
    public void loadDataFailure(String message, Boolean isRefresh) {

        dismissLoadingDialog();
        Logger.e(TAG, "load data failure : " + message);
        // Only this exact no-network message shows the no-network layout with its retry button and
        // a toast. Any other non-empty message keeps the content and shows an alert dialog; a null
        // message shows nothing.
        if (message != null && message.equals("网络未连接，请连接后重试")) {
            mLoanDetailViewHolder.noNetLayout.setVisibility(View.VISIBLE);
            mLoanDetailViewHolder.commonLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(message)) {
                ToastAlert.showShort(message);

            }
        } else {
            mLoanDetailViewHolder.noNetLayout.setVisibility(View.GONE);
            mLoanDetailViewHolder.commonLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(message)) {
                AlertDialogUtils.showAlertDialog(((AppCompatActivity) getActivity()), message);

            }
        }
    }

    @Override
    public void onRevokeSuccess() {
        dismissLoadingDialog();
        // Tells other screens about the revoke, then reloads this page with the loading dialog.
        EventBus.getDefault().post(new EventBusEntity("REFRESH_FOR_DELAY_REIMBURSEMENT_REVOKE", null));
        refresh();
    }

    @Override
    public void onRevokeFailed(String message) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(((AppCompatActivity) getActivity()), message);
    }

    @Override
    public void onApproveSuccess() {
        dismissLoadingDialog();
        // Posts the go-next and list-refresh events, then reloads with the flag false and no
        // loading dialog shown.
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_GO_NEXT", null));
        //发送刷新列表事件
        EventBus.getDefault().post(new EventBusEntity("REFRESH_REIMBURSEMENT_LIST", null));
        mLoanDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);

        mShouldResize = true;
    }

    @Override
    public void onApproveFailed(String message) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(((AppCompatActivity) getActivity()), message);
    }


    @Override
    protected void handleEventBus(EventBusEntity entity) {
        //关闭以及二级详情页面
        if ("CLOSE_DETAIL_FOR_REIMBURSEMENT".equals(entity.getTypeStr())) {
            // Finishes the host activity, which also closes this fragment.
            getActivity().finish();
        }
        // 通过推送刷新当前详情页面
        else if ("REIMBURSEMENT_NOTIFY_PUSH_ACTION".equals(entity.getTypeStr())) {
            //加载列表里面数据
            mLoanDetailPresenter.loadData(mReceiptId, mProcessInstanceId, false);
        }else if ("GET_PEOPLE_ACTION".equals(entity.getTypeStr())) {
            // Only the first selected item is used. A staff item with name "Ann" and staffNo
            // "0012" shows as "Ann(0012)" and is stored as the tag that forward confirm reads. The
            // event is ignored before the forward dialog has been bound.
            List<FollowDataResponse.FollowDataItem> dataItems = (List<FollowDataResponse.FollowDataItem>) entity.getObject();
            if (dataItems != null && dataItems.size() > 0) {
                if (selectForwordTv != null) {
                    FollowDataResponse.FollowDataItem staffData = dataItems.get(0);
                    selectForwordTv.setText(staffData.name + "(" + staffData.staffNo + ")");
                    selectForwordTv.setTag(R.id.tag_object, staffData);
                }
            }
        }
    }

    @Override
    public void refresh() {
        //加载列表
        showLoadingDialog();
        // A full reload with the loading dialog and the flag true; onRevokeSuccess uses it after a
        // revoke.
        mLoanDetailPresenter.loadData(mReceiptId, mProcessInstanceId, true);
    }


    @Override
    protected LoanDetailPresenter initPresenter() {
        // Keeps its own reference to the presenter; the agree, revoke and reload paths call it
        // directly.
        mLoanDetailPresenter = new LoanDetailPresenter(getActivity());
        return mLoanDetailPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        mLoanDetailViewHolder = new LoanDetailViewHolder(rootView);
        return mLoanDetailViewHolder;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_loandetail;
    }


    @Override
    public void resetRevoke() {
        // Hides all four action areas; revoke, reedit or approval show the ones that apply again.
        mLoanDetailViewHolder.mRevokeLayout.setVisibility(View.GONE);
        mLoanDetailViewHolder.mReeditLayout.setVisibility(View.GONE);
        mLoanDetailViewHolder.mBottomLayout.setVisibility(View.GONE);
        mLoanDetailViewHolder.mApplyDetailLayout.setVisibility(View.GONE);

        // post runs the block after the current layout pass, so notifyDataSetChanged and the
        // redraws see the new data. The flag is cleared inside the block, so each success triggers
        // at most one queued refresh.
        if (mShouldResize) {
            mLoanDetailViewHolder.commonLayout.post(() -> {
                mLoanDetailViewHolder.recycleView.getAdapter().notifyDataSetChanged();
                mLoanDetailViewHolder.recycleView.invalidate();
                mLoanDetailViewHolder.commonLayout.invalidate();
                mShouldResize = false;
            });
        }
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder mHeadTitleBuilder) {
        mHeadTitleBuilder
                .setLeftText(getResources().getString(R.string.back_word))
                .setMidtText(getResources().getString(R.string.loan_detail));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment instance is kept with this flag set; if it builds its view again,
        // initControl reloads and clears the flag.
        isDestory = true;
    }
    /**
     * Comes from the "receiptType" argument, default 0, and is passed to every revoke and approve
     * call.
     */
    private int receiptType;
    /**
     * Sent to the staff picker as its "selected" extra.
     */
    private List<FollowDataResponse.FollowDataItem> mList = new ArrayList<>();
}
