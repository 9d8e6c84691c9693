/*
 * Drives a form for creating, copying or resubmitting an application of type "hebei_paike_apply",
 * and picks the mode from the launching intent's "orderStatus" extra. On start it fetches the
 * current user's info. In copy or resubmit mode it then loads the existing application named by
 * "appliCode" and hands it to TeacherSchedulingApplyAdapter, which renders the rows and later
 * returns the filled-in request. Submitting merges that request with the user's info and sends it
 * either as a new application or as a resubmission of the loaded one. After a successful submit or
 * cancel, finishToh5 posts an EventBus event with the application code and closes the activity;
 * userInfoDto and common01Response are filled by asynchronous callbacks and read later by click
 * handlers.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.teacherScheduling;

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
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDataResponse;
import com.melnono.oa.manage.service.impl.newoa.INewOaPublicStampInitData;
import com.melnono.oa.manage.service.impl.newoa.INewOaReplaceInvoiceCreateAndCommitInfo;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.groupannouncement.GroupAnnouncementActivty;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyPresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.IAdministrativePresentationApplyContract;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonactivityviewhold.CommonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface.INewOaCommonData;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaH5Entity;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.utils.ErrorUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import org.greenrobot.eventbus.EventBus;

//河北排课
public class HeBeiTeacherSchedulingApplyActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView{
    /**
     * Assigned only in setHeadTitle, so errorPage checks it for null before use.
     */
    private HeadTitleBuilder headTitleBuilder;
    /**
     * Assigned in initViewBean and used by initControl, errorPage and the resubmit-mode buttons
     * for every view they touch.
     */
    private CommonViewHolder commonViewHolder;
    private TeacherSchedulingApplyAdapter teacherSchedulingApplyAdapter;
    private Intent intent;
    /**
     * Set from the intent in getIntentData and passed to the adapter; it selects the title bar,
     * whether the existing application is loaded, and which submit call runs.
     */
    private int orderStatus = CREATE_APPLY_ORDER;//1创建订单 2拷贝订单 3 重新提交

    /**
     * These values are compared with the "orderStatus" intent extra.
     */
    public static final int CREATE_APPLY_ORDER = 1;
    public static final int COPY_APPLY_ORDER = 2;
    public static final int RECOMMIT_APPLY_ORDER = 3;
    /**
     * Filled from the init-data response and null until that call succeeds; while it is null,
     * applyData shows a retry toast instead of submitting.
     */
    private UserInfoDto userInfoDto;
    private NewOaApplyService newOaApplyService;
    /**
     * Code of the existing application to copy or resubmit; create mode never reads it.
     */
    private String appliCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent is read before the base onCreate, so orderStatus already holds the intent's
        // value rather than the CREATE_APPLY_ORDER default if the base class calls overrides such
        // as setHeadTitle, which branch on it.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate and dereferences commonViewHolder, which is assigned only
        // in initViewBean.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        // A missing extra falls back to create mode, and appliCode is then null.
        orderStatus = intent.getIntExtra("orderStatus",CREATE_APPLY_ORDER);
        appliCode = intent.getStringExtra("appliCode");
    }

    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        // The adapter starts with no data; in create mode it never receives a response, while copy
        // and resubmit modes pass one in once it is loaded.
        teacherSchedulingApplyAdapter = new TeacherSchedulingApplyAdapter(this,null);
        teacherSchedulingApplyAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        commonViewHolder.recyclerView.setAdapter(teacherSchedulingApplyAdapter);
        showLoadingDialog();
        // User info is fetched first in every mode, and only after it arrives does the copy or
        // resubmit path request the existing application, so userInfoDto is set before the form
        // can be filled from loaded data.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
                dismissLoadingDialog();
                // Stored for applyData, which copies staff number, name, departments, position and
                // contact fields from it into the request.
                userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
                // Create mode stops here and leaves the form empty; the other two modes load the
                // application identified by appliCode.
                if(orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER){
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    newOaCommon01ApplyRequest.appliCode = appliCode;
                    newOaCommon01ApplyRequest.type = "hebei_paike_apply";
                    showLoadingDialog();
                    newOaApplyService.copyNewOaDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response) {
                            dismissLoadingDialog();
                            // Kept in the field so applyData and the cancel handler can read the
                            // application's id, processid, title and code after this callback
                            // returns.
                            HeBeiTeacherSchedulingApplyActivity.this.common01Response = common01Response;
                            switch (orderStatus){
                                case COPY_APPLY_ORDER:
                                    // A copy keeps the application content but drops the detail
                                    // part, so the adapter gets no approval nodes or process id,
                                    // and the copy is later sent through the create path.
                                    common01Response.applyDetailRespDto = null;
                                    break;
                                case RECOMMIT_APPLY_ORDER:
                                    // Resubmit mode shows the bottom bar with resubmit and cancel
                                    // actions in place of the title-bar submit button.
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Passing false makes applyData send a resubmission
                                            // that reuses the loaded application's id, processid
                                            // and title.
                                            applyData(false);
                                        }
                                    });

                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Nothing is sent until the user confirms in this
                                            // dialog; its cancel button does nothing.
                                            CommonSelectDialog.alertShowDialogFixAllText(HeBeiTeacherSchedulingApplyActivity.this,new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {
                                                    try{
                                                        if(common01Response != null){
                                                            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                            newOaReplaceInvoiceApply.opBtn = 4;//4:取消审批
                                                            // The application id and process id come from the
                                                            // response loaded for resubmit mode, which is held
                                                            // in the field set above.
                                                            newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                            newOaReplaceInvoiceApply.processId = ""+common01Response.applyDetailRespDto.processId;
                                                            String approver = "";
                                                            // The approver is the defKey of the first node whose
                                                            // taskStatus is 2. For nodes with statuses 1, 2, 2
                                                            // the second node is used, and if no node has status
                                                            // 2 the approver stays an empty string.
                                                            for (ApproveNodes approveNodes:common01Response.applyDetailRespDto.approveNodes){
                                                                if(approveNodes.taskStatus == 2){
                                                                    approver = approveNodes.defKey;
                                                                    break;
                                                                }
                                                            }
                                                            newOaReplaceInvoiceApply.approver = approver;
                                                            showLoadingDialog();
                                                            newOaApplyService.cancelNewOaDataApply(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                @Override
                                                                public void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa("取消申请成功");
                                                                    // After a successful cancel, the activity closes and
                                                                    // passes on the loaded application's code, as it
                                                                    // does after a submit.
                                                                    finishToh5(common01Response.application.appliCode);
                                                                }

                                                                @Override
                                                                public void failure(NetError netError) {
                                                                    dismissLoadingDialog();
                                                                    // On failure the activity stays open so the user can
                                                                    // try again.
                                                                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                                                                }
                                                            },newOaReplaceInvoiceApply);
                                                        }
                                                    }catch (Exception e){
                                                    }
                                                }

                                                @Override
                                                public void clickCancelBtn() {

                                                }
                                            },"确定要取消申请吗？","暂不取消","确定取消");
                                        }
                                    });
                                    break;
                            }
                            // Both copy and resubmit modes give the adapter the response; in copy
                            // mode it no longer carries the detail part.
                            teacherSchedulingApplyAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
                        }

                        @Override
                        public void failure(NetError netError) {
                            // If the load fails, the form stays empty and only the server message
                            // is shown.
                            ToastAlert.showShortForNewOa(netError.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    },newOaCommon01ApplyRequest);
                }
            }

            @Override
            public void failure(NetError netError) {
                // The error goes through ErrorUtils first, and the message of the error it returns
                // is both toasted and shown on the error page.
                NetError realNetError = ErrorUtils.isNeedViewRealErrorMsg(netError);
                dismissLoadingDialog();
                String errorMsg = realNetError.getmServerMessage();
                ToastAlert.showShort(errorMsg);
                errorPage(errorMsg);
            }
        });

        // Only resubmit mode gives the list a white background, and it is set at once, before any
        // network reply.
        if(orderStatus == RECOMMIT_APPLY_ORDER){
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Only "GO_OUT_OPEN_CAMERA" is matched, and it does nothing; every other event type is
        // ignored as well.
        switch (eventBusMsg.getTypeStr()){
            case "GO_OUT_OPEN_CAMERA":
                break;
        }
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    /**
     * Replaces the form with the error panel that shows the message and hides the reload button,
     * so the user can only go back; the title bar also loses its submit action.
     */
    private void errorPage(String errorMsg) {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errorMsg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        // headTitleBuilder may still be null here because only setHeadTitle assigns it.
        if(headTitleBuilder != null)
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        commonViewHolder =  new CommonViewHolder(rootView);
        return commonViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        // CommonViewHolder expects the views of this layout, including the list, bottom bar and
        // error panel.
        return R.layout.activity_administrative_presentation;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitle) {
        headTitleBuilder = headTitle;
        // Create and copy modes get a submit button that calls applyData(true); resubmit mode
        // shows only a details title and submits through the bottom bar.
        if(orderStatus != RECOMMIT_APPLY_ORDER)
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交")
                    .setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applyData(true);
                        }
                    });
        else if(orderStatus == RECOMMIT_APPLY_ORDER)
            headTitleBuilder.setLeftText("返回").setMidtText("流程详情");
        else
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程");
    }

    /**
     * When isCreate is true a new application is sent; when it is false the one loaded into
     * common01Response is resubmitted, so that field must then be non-null. The adapter builds the
     * form part of the request, and a null result means nothing is sent and no message is shown
     * here. Any exception thrown while building or sending is caught and dropped, and the screen
     * stays as it is.
     */
    private void applyData(boolean isCreate){
        try{
            //需要先获取自定义控件的数据
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = teacherSchedulingApplyAdapter.getCommitData();
            if(newOaCommon01ApplyRequest != null){
                //组装申请的其余数据
                newOaCommon01ApplyRequest.applicationAddReq = new ApplicationAddReq();
                if(userInfoDto != null){
                    newOaCommon01ApplyRequest.applicationAddReq.appliType = "hebei_paike_apply";
                    newOaCommon01ApplyRequest.applicationAddReq.userCode = userInfoDto.staffNo;
                    newOaCommon01ApplyRequest.applicationAddReq.userName = userInfoDto.chineseName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptCode = userInfoDto.firstDeptId;
                    newOaCommon01ApplyRequest.applicationAddReq.deptName = userInfoDto.firstDeptName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
                    // position must be non-null here; otherwise the exception reaches the catch
                    // below and nothing is submitted.
                    newOaCommon01ApplyRequest.applicationAddReq.postId = userInfoDto.position.id;
                    newOaCommon01ApplyRequest.applicationAddReq.postName = userInfoDto.position.name;
                    newOaCommon01ApplyRequest.applicationAddReq.phone = userInfoDto.mobile;
                    newOaCommon01ApplyRequest.applicationAddReq.email = userInfoDto.workEmail;
                    // Every submission, new or resubmitted, is sent with status 1.
                    newOaCommon01ApplyRequest.applicationAddReq.status = 1;
                    if (!isCreate){
                        // A resubmission reuses the loaded application's id, processid and title
                        // so the request names the existing application.
                        newOaCommon01ApplyRequest.applicationAddReq.id = common01Response.application.id;
                        newOaCommon01ApplyRequest.applicationAddReq.processid = common01Response.application.processid;
                        newOaCommon01ApplyRequest.applicationAddReq.title = common01Response.application.title;
                    }
                    showLoadingDialog();
                    if(isCreate){
                        newOaApplyService.createNewOaApplyAndCommitData(new INewOaCommonData() {
                            @Override
                            public void success(Common01Response common01Response) {
                                ToastAlert.showShortForNewOa("提交成功");
                                dismissLoadingDialog();
                                // After a successful create, sendMsg is called with the new
                                // application's id from this reply, without a callback, and the
                                // activity closes right after.
                                SendMsgReq sendMsgReq = new SendMsgReq();
                                sendMsgReq.type = "1";
                                sendMsgReq.applicationId = ""+common01Response.applicationId;
                                newOaApplyService.sendMsg(sendMsgReq);
                                finishToh5(common01Response.appliCode);
                            }

                            @Override
                            public void failure(NetError netError) {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa(netError.getmServerMessage());
                            }
                        },newOaCommon01ApplyRequest);
                    }else {
                        newOaApplyService.reCommitNewOaApplyAndCommitData(new INewOaCommonData() {
                            @Override
                            public void success(Common01Response common01Response) {
                                ToastAlert.showShortForNewOa("提交成功");
                                dismissLoadingDialog();
                                SendMsgReq sendMsgReq = new SendMsgReq();
                                sendMsgReq.type = "1";
                                // The parameter shadows the field, so the id and code are read
                                // from the field through the outer this, meaning from the
                                // application loaded at start and not from this reply.
                                sendMsgReq.applicationId = ""+HeBeiTeacherSchedulingApplyActivity.this.common01Response.application.id;
                                newOaApplyService.sendMsg(sendMsgReq);
                                finishToh5(HeBeiTeacherSchedulingApplyActivity.this.common01Response.application.appliCode);
                            }

                            @Override
                            public void failure(NetError netError) {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa(netError.getmServerMessage());
                            }
                        },newOaCommon01ApplyRequest);
                    }
                }else {
                    // Reached when the init-data call has failed or has not yet returned.
                    ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Posts "STAMP_APPLY_GOTO_H5" on the default EventBus with version "v1", the application type
     * and the given code, then finishes; whatever subscriber handles that type string acts on it.
     */
    private void finishToh5(String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "hebei_paike_apply";
        newOaH5Entity.appliCode = appliCode;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5",newOaH5Entity));
        finish();
    }

    /**
     * Null in create mode and set only by the load in copy and resubmit modes; in copy mode it
     * holds the response with its detail part cleared.
     */
    private Common01Response common01Response;
}
