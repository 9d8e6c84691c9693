/*
 * Drives one screen for an approval application that is created new, copied from an existing one,
 * or re-edited and resubmitted, depending on the orderStatus extra. Startup asks the presenter for
 * the current user; in copy and re-edit mode that success then triggers a detail query for
 * appliCode, and the result is handed to the adapter that renders the form. Submitting reads the
 * form back from the adapter, fills applicant fields from the stored user, and sends it through
 * the presenter (new) or the service directly (resubmit or cancel). Every successful submit or
 * cancel posts a STAMP_APPLY_GOTO_H5 event and closes the screen.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.virtualcurrencyapply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
import com.melnono.oa.manage.entity.entity.newoa.NewOaReplaceInvoiceApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDataResponse;
import com.melnono.oa.manage.service.impl.newoa.INewOaReplaceInvoiceCreateAndCommitInfo;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.groupannouncement.GroupAnnouncementActivty;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonactivityviewhold.CommonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface.INewOaCommonData;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaH5Entity;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import org.greenrobot.eventbus.EventBus;

public class VirtualCurrencyApplyActivity extends BaseActivity<IVirtualCurrencyApplyContract.IVirtualCurrencyApplyView,
        VirtualCurrencyApplyPresenter> implements IVirtualCurrencyApplyContract.IVirtualCurrencyApplyView {
    /**
     * Values for the orderStatus extra; any other value still gets the submit button in
     * setHeadTitle but loads no detail in getInitDataSuccess, so it behaves like creation.
     */
    public static final int CREATE_APPLY_ORDER = 1;
    public static final int COPY_APPLY_ORDER = 2;
    public static final int RECOMMIT_APPLY_ORDER = 3; //commit_status
    private HeadTitleBuilder headTitleBuilder;

    private int orderStatus = CREATE_APPLY_ORDER;
    /**
     * Code of the existing application, sent to queryDetail only in copy and re-edit mode.
     */
    private String appliCode;
    private Intent intent;

    private CommonViewHolder commonViewHolder;
    private NewOaVirtualCurrencyApplyAdapter newOaVirtualCurrencyApplyAdapter;
    private VirtualCurrencyApplyPresenter virtualCurrencyApplyPresenter;
    /**
     * Set by getInitDataSuccess; applyData refuses to submit while it is still null.
     */
    private UserInfoDto userInfoDto;
    /**
     * Detail stored by queryDetailSuccess; resubmission and cancellation read the existing
     * application's ids from it, and their buttons are only wired once it has arrived.
     */
    private Common01Response common01Response;
    private boolean isV2 = false; //默认已经是V1的了，

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so orderStatus, appliCode and isV2 are set before
        // any base-class setup runs.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Uses commonViewHolder and virtualCurrencyApplyPresenter, which are assigned in
        // initViewBean and initPresenter, so it has to come after super.onCreate.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        // A missing extra falls back to creation mode.
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        appliCode = intent.getStringExtra("appliCode");
        isV2 = intent.getBooleanExtra("isV2", false);
    }

    private void initControl() {
        // The adapter starts without data and gets its version and mode flags before being
        // attached; the form content arrives later through setCommon01Response.
        newOaVirtualCurrencyApplyAdapter = new NewOaVirtualCurrencyApplyAdapter(this, null);
        newOaVirtualCurrencyApplyAdapter.setV2(isV2);
        newOaVirtualCurrencyApplyAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
        commonViewHolder.recyclerView.setAdapter(newOaVirtualCurrencyApplyAdapter);
        // The dialog shown here is dismissed by whichever of getInitDataSuccess or
        // getInitDataFailure fires.
        showLoadingDialog();
        virtualCurrencyApplyPresenter.getInitData();
        //重新编辑情况下刷新页面，背景需要变白色
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        String typeStr = eventBusMsg.getTypeStr();
        // Only GO_OUT_OPEN_CAMERA is matched, and it takes no action.
        switch (typeStr) {
            case "GO_OUT_OPEN_CAMERA":
                break;
        }
    }

    @Override
    protected VirtualCurrencyApplyPresenter initPresenter() {
        virtualCurrencyApplyPresenter = new VirtualCurrencyApplyPresenter(this);
        return virtualCurrencyApplyPresenter;
    }

    /**
     * Swaps the content frame for the error frame with the retry text hidden, and rebuilds the
     * title without the right-hand submit button so nothing can be submitted from the error state.
     */
    private void errorPage(String string) {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(string);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        //重新设置title
        if (headTitleBuilder != null)
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        commonViewHolder = new CommonViewHolder(rootView);
        return commonViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_virtual_currency;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // Only non-re-edit modes get a submit button in the title; re-edit mode submits through
        // the bottom bar wired in queryDetailSuccess. The left text and title are set in every
        // branch.
        if (orderStatus != RECOMMIT_APPLY_ORDER)
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightText("提交")
                    .setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applyData(true);
                        }
                    });
        else if (orderStatus == RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("流程详情");
        } else
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程");
    }

    //提交数据
    private void applyData(boolean isFirstCommit) {
        try {
            // isFirstCommit is true for the title-bar submit (new or copied form) and false for
            // the re-edit bottom-bar resubmit. Any exception in building or sending the request is
            // caught and dropped without a message.
            NewOaCommon01ApplyRequest newOaCurrentTransferRequest =
                    newOaVirtualCurrencyApplyAdapter.getCommitData();
            newOaCurrentTransferRequest.isV2 = isV2;
            if (newOaCurrentTransferRequest != null) {
                newOaCurrentTransferRequest.applicationAddReq = new ApplicationAddReq();
                // Applicant, department and position fields come from the user loaded at startup;
                // without it only a retry toast is shown.
                if (userInfoDto != null) {
                    newOaCurrentTransferRequest.applicationAddReq.userCode = userInfoDto.staffNo;
                    newOaCurrentTransferRequest.applicationAddReq.userName = userInfoDto.chineseName;
                    newOaCurrentTransferRequest.applicationAddReq.deptCode = userInfoDto.firstDeptId;
                    newOaCurrentTransferRequest.applicationAddReq.deptName = userInfoDto.firstDeptName;
                    newOaCurrentTransferRequest.applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
                    newOaCurrentTransferRequest.applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
                    newOaCurrentTransferRequest.applicationAddReq.postId = userInfoDto.position.id;
                    newOaCurrentTransferRequest.applicationAddReq.postName = userInfoDto.position.name;
                    newOaCurrentTransferRequest.applicationAddReq.phone = userInfoDto.mobile;
                    newOaCurrentTransferRequest.applicationAddReq.email = userInfoDto.workEmail;
                    newOaCurrentTransferRequest.applicationAddReq.status = 1;
                    //重新编辑的提交需要加一批参数
                    if (!isFirstCommit) {
                        // Resubmission reuses the existing application's id, process id and title
                        // plus the ids of its detail record, all taken from the detail loaded in
                        // queryDetailSuccess.
                        newOaCurrentTransferRequest.applicationAddReq.id = common01Response.application.id;
                        newOaCurrentTransferRequest.applicationAddReq.processid = common01Response.application.processid;
                        newOaCurrentTransferRequest.applicationAddReq.title = common01Response.application.title;
                        newOaCurrentTransferRequest.virtua.id = common01Response.virtual.id;
                        newOaCurrentTransferRequest.virtua.applicationId = common01Response.virtual.applicationId;
                    }
                    showLoadingDialog();
                    // A first commit goes through the presenter, whose callbacks land in
                    // submitOrZeroDarftSuccess or submitOrZeroDarftFailure; a resubmit calls the
                    // service here and handles its own result.
                    if (isFirstCommit) {
                        virtualCurrencyApplyPresenter.submitOrZeroDarft(newOaCurrentTransferRequest);
                    } else {
                        virtualCurrencyApplyPresenter.getNewOaApplyService().reCommitVirtualCoinsApplyAndCommitData(new INewOaCommonData() {
                            @Override
                            public void success(Common01Response common01Response) {
                                ToastAlert.showShortForNewOa("提交成功");
                                dismissLoadingDialog();
                                SendMsgReq sendMsgReq = new SendMsgReq();
                                sendMsgReq.type = "1";
                                // The callback parameter shadows the field, so the qualified this
                                // reads the detail loaded earlier rather than the resubmit
                                // response.
                                sendMsgReq.applicationId = VirtualCurrencyApplyActivity.this.common01Response.application.id + "";
                                virtualCurrencyApplyPresenter.getNewOaApplyService().sendMsg(sendMsgReq);
                                finishToh5(VirtualCurrencyApplyActivity.this.common01Response.application.appliCode);
                            }

                            @Override
                            public void failure(NetError error) {
                                // Dismisses the dialog and shows the server message; the screen
                                // stays open so the user can retry.
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa(error.getmServerMessage());

                            }
                        }, newOaCurrentTransferRequest);

                    }
                } else {
                    ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Picks the version and type pair from isV2: "v1" with "virtual_coins_apply", or "v2" with
     * "virtual_coins_apply_v2".
     */
    private void finishToh5(String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        if (!isV2) {
            newOaH5Entity.version = "v1";
            newOaH5Entity.appliType = "virtual_coins_apply";
        } else {
            newOaH5Entity.version = "v2";
            newOaH5Entity.appliType = "virtual_coins_apply_v2";
        }
        newOaH5Entity.appliCode = appliCode;
        // The event is posted before finish so a listener elsewhere can open the detail page for
        // this appliCode.
        EventBus.getDefault().post(new EventBusEntity
                ("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }

    @Override
    public void submitOrZeroDarftSuccess(Common01Response common01Response) {
        // A new application's id and code come straight from the create response, not from a
        // nested application object as in the resubmit path; a message request of type "1" is sent
        // before leaving.
        dismissLoadingDialog();
        ToastAlert.showShort("提交成功");
        SendMsgReq sendMsgReq = new SendMsgReq();
        sendMsgReq.type = "1";
        sendMsgReq.applicationId = common01Response.applicationId + "";
        virtualCurrencyApplyPresenter.getNewOaApplyService().sendMsg(sendMsgReq);
        finishToh5(common01Response.appliCode);
    }

    @Override
    public void submitOrZeroDarftFailure(String errorDescription) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorDescription);
    }

    @Override
    public void getInitDataFailure(String errorDescription) {
        // Besides the toast, the error text replaces the form through errorPage, since nothing can
        // be shown without the user.
        dismissLoadingDialog();
        ToastAlert.showShort(errorDescription);
        errorPage(errorDescription);
    }

    @Override
    public void getInitDataSuccess(UserInfoDto userInfoDto) {
        // Creation mode stops here with an empty form; copy and re-edit mode reopen the dialog and
        // chain a detail query.
        dismissLoadingDialog();
        this.userInfoDto = userInfoDto;
        switch (orderStatus) {
            case COPY_APPLY_ORDER:
            case RECOMMIT_APPLY_ORDER:
                showLoadingDialog();
                NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                newOaCommon01ApplyRequest.appliCode = appliCode;
                newOaCommon01ApplyRequest.isV2 = isV2;
                virtualCurrencyApplyPresenter.queryDetail(newOaCommon01ApplyRequest);
                break;
        }
    }

    @Override
    public void queryDetailSuccess(Common01Response common01Response) {
        dismissLoadingDialog();
        this.common01Response = common01Response;
        switch (orderStatus) {
            //复制情况下不带审批记录
            case COPY_APPLY_ORDER:
                // A copy drops the source's approval details, so the adapter gets no approval
                // record in this mode.
                common01Response.applyDetailRespDto = null;
                break;
            //当前重新编辑情况下：1.显示底部的按钮 2.点击按钮，然后跳转页面，做数据的传递
            case RECOMMIT_APPLY_ORDER:
                // Shows the bottom bar and wires its two buttons: resubmit calls applyData(false),
                // cancel asks for confirmation before sending a cancel request.
                commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applyData(false);
                    }
                });
                commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonSelectDialog.alertShowDialogFixAllText(VirtualCurrencyApplyActivity.this, new
                                        GroupAnnouncementActivty.AlertShowDialogListener() {
                                    @Override
                                    public void clickComfirmBtn() {
                                        // Any exception while building the cancel request, such as
                                        // missing approval details, is caught and dropped without
                                        // a message.
                                        if (common01Response != null) {
                                            try {
                                                NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                newOaReplaceInvoiceApply.opBtn = 4;//表示取消申请
                                                newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                newOaReplaceInvoiceApply.processId = common01Response.applyDetailRespDto.processId
                                                        + "";
                                                // The approver is the defKey of the first node whose
                                                // taskStatus is 2, or an empty string when no node
                                                // matches.
                                                String defKey = "";
                                                for (ApproveNodes approveNodes : common01Response.applyDetailRespDto.approveNodes) {
                                                    if (approveNodes.taskStatus == 2) {
                                                        defKey = approveNodes.defKey;
                                                        break;
                                                    }
                                                }
                                                newOaReplaceInvoiceApply.approver = defKey;
                                                showLoadingDialog();
                                                virtualCurrencyApplyPresenter.getNewOaApplyService()
                                                        .cancelvirtualCoinsData(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                            @Override
                                                            public void success(NewOaReplaceInvoiceDataResponse data) {
                                                                dismissLoadingDialog();
                                                                ToastAlert.showShortForNewOa("取消申请成功");
                                                                // After cancelling, it leaves through the same event
                                                                // and finish path as a submit, using the loaded
                                                                // application's code.
                                                                finishToh5(common01Response.application.appliCode);
                                                            }

                                                            @Override
                                                            public void failure(NetError error) {
                                                                dismissLoadingDialog();
                                                                ToastAlert.showShortForNewOa(error.getmServerMessage());
                                                            }
                                                        }, newOaReplaceInvoiceApply);
                                            } catch (Exception e) {

                                            }
                                        }

                                    }

                                    @Override
                                    public void clickCancelBtn() {

                                    }
                                }, "确定要取消申请吗？", "暂不取消",
                                "确定取消");
                    }
                });
                break;
        }
        // Runs in every mode, after the copy case has already cleared the approval details.
        newOaVirtualCurrencyApplyAdapter.setCommon01Response(common01Response);
    }

    @Override
    public void queryDetailFailure(String errorDescription) {
        // Unlike a startup failure, the form stays visible and only a toast is shown.
        dismissLoadingDialog();
        ToastAlert.showShort(errorDescription);
    }
}
