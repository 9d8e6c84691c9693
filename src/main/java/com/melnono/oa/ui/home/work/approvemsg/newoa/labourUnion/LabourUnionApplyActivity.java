/*
 * Drives a form for creating, copying or resubmitting a "union_use_funds" application, then hands
 * off to an H5 page. onCreate reads the mode and application id from the intent, then initControl
 * fetches the current user's info and, for copy or resubmit, the stored application, which it
 * passes to LabourUnionApplyAdapter to fill the form. Submitting calls applyData, which joins the
 * adapter's commit data with the cached user info. New and copied forms are committed. Resubmits
 * go through the operate call, and the re-edit bar also offers cancel. userInfoDto and
 * common01Response are set only by network callbacks, so applyData and cancel rely on those loads
 * having finished.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.labourUnion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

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

public class LabourUnionApplyActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {

    /**
     * Mode values read from the "orderStatus" extra; they decide the title bar, whether stored
     * data is loaded, and which submit path applyData takes.
     */
    public static final int CREATE_APPLY_ORDER = 1;
    public static final int COPY_APPLY_ORDER = 2;
    public static final int RECOMMIT_APPLY_ORDER = 3;

    private LabourUnionApplyAdapter labourUnionApplyAdapter;
    private Intent intent;
    private HeadTitleBuilder headTitleBuilder;
    private CommonViewHolder commonViewHolder;
    /**
     * Stays CREATE_APPLY_ORDER when the intent carries no "orderStatus" extra.
     */
    private int orderStatus = CREATE_APPLY_ORDER;
    private NewOaApplyService newOaApplyService;
    private String applicationId;
    /**
     * Set only in COPY or RECOMMIT mode once the stored application loads; resubmit and cancel
     * read its application id, so both need this load to have succeeded.
     */
    private Common01Response common01Response;
    /**
     * Filled by the init-data callback; applyData shows a retry toast instead of submitting while
     * it is still null.
     */
    private UserInfoDto userInfoDto;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so orderStatus already holds the mode when
        // setHeadTitle reads it; initControl comes after because it uses commonViewHolder, which
        // initViewBean assigns.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void getIntentData() {
        intent =  getIntent();
        orderStatus = intent.getIntExtra("orderStatus",CREATE_APPLY_ORDER);
        // May be null in create mode; it is parsed only on the copy and resubmit paths.
        applicationId  = intent.getStringExtra("applicationId");
    }

    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        // The adapter starts with no data and is told the mode so it can lay out its rows; stored
        // data arrives later through setCommon01Response.
        labourUnionApplyAdapter = new LabourUnionApplyAdapter(this,null);
        labourUnionApplyAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL,false));
        commonViewHolder.recyclerView.setAdapter(labourUnionApplyAdapter);

        showLoadingDialog();
        // Two requests run one after the other: user info first, then, only for copy or resubmit,
        // the stored application, so userInfoDto is always set before the form is filled.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserData) {
                dismissLoadingDialog();
                userInfoDto = newOaBusinessUserData.userInfoDto;
                if(orderStatus == COPY_APPLY_ORDER ||orderStatus == RECOMMIT_APPLY_ORDER){
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    // applicationId must be a numeric string here; a null or non-numeric extra
                    // makes Long.parseLong throw a NumberFormatException.
                    newOaCommon01ApplyRequest.applicationId = Long.parseLong(applicationId);
                    newOaCommon01ApplyRequest.type = "union_use_funds";
                    showLoadingDialog();
                    newOaApplyService.copyuUnionMoneyApplicationDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response) {
                            dismissLoadingDialog();
                            LabourUnionApplyActivity.this.common01Response = common01Response;
                            // Copy keeps the application content but drops the approval details,
                            // so the form is prefilled with no tie to the old process; resubmit
                            // instead shows the re-edit bar with resubmit and cancel actions.
                            switch (orderStatus){
                                case COPY_APPLY_ORDER:
                                    //把详情置空
                                    common01Response.applyDetailRespDto = null;
                                    break;
                                case RECOMMIT_APPLY_ORDER:
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // false routes applyData to the operate call, which
                                            // reuses the stored application and process ids rather
                                            // than creating a new application.
                                            applyData(false);
                                        }
                                    });
                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Only the confirm button acts; the cancel button
                                            // leaves the application unchanged.
                                            CommonSelectDialog.alertShowDialogFixAllText(LabourUnionApplyActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {
                                                    if (common01Response != null) {
                                                        // Any exception while building the cancel request,
                                                        // for example a null applyDetailRespDto or
                                                        // approveNodes, ends the handler without a request
                                                        // or message.
                                                        try {
                                                            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                            newOaReplaceInvoiceApply.operaType = 7;
                                                            newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                            newOaReplaceInvoiceApply.processId = ""+common01Response.applyDetailRespDto.processId;
                                                            String defKey = "";
                                                            // The approver is the defKey of the first node whose
                                                            // taskStatus is 2; with node statuses [1, 2, 2] the
                                                            // second node is picked, and with none at 2 the
                                                            // approver stays an empty string.
                                                            for (ApproveNodes approveNodes : common01Response.applyDetailRespDto.approveNodes) {
                                                                if(approveNodes.taskStatus==2){
                                                                    defKey = approveNodes.defKey;
                                                                    break;
                                                                }
                                                            }
                                                            newOaReplaceInvoiceApply.approver = defKey;
                                                            showLoadingDialog();
                                                            newOaApplyService.cancelUnionMoneyApplication(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                @Override
                                                                public void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa("取消申请成功");
                                                                    // A successful cancel, like a submit, ends by
                                                                    // opening the H5 page for this application and
                                                                    // closing the screen.
                                                                    finishToh5(""+common01Response.application.id);
                                                                }
                                                                @Override
                                                                public void failure(NetError netError) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                                                                }
                                                            },newOaReplaceInvoiceApply);
                                                        }catch (Exception e){

                                                        }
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

                            // In copy mode the adapter receives the response with its details
                            // already nulled, so only the form content is prefilled.
                            labourUnionApplyAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
                        }

                        @Override
                        public void failure(NetError netError) {
                            // On failure the adapter keeps its empty data and the form stays
                            // blank.
                            ToastAlert.showShortForNewOa(netError.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    },newOaCommon01ApplyRequest);
                }


            }
            @Override
            public void failure(NetError netError) {
                // ErrorUtils picks which message to show; the screen then replaces the form with
                // the error view.
                NetError netErrorReal = ErrorUtils.isNeedViewRealErrorMsg(netError);
                dismissLoadingDialog();
                String message = netErrorReal.getmServerMessage();
                ToastAlert.showShort(message);
                errorPage(message);
            }
        });




        // Runs right after the init request is started, not after it completes, so the white
        // background is set even if loading later fails.
        if(orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Only "SHIYEBU_HUOQU" events are handled; their smgTypeSign is handed to the adapter as
        // the selected fee type, and any other type is ignored.
        String typeStr = eventBusMsg.getTypeStr();
        switch (typeStr){
            case "SHIYEBU_HUOQU":
                int smgTypeSign =eventBusMsg.getSmgTypeSign();
                labourUnionApplyAdapter.feeTypeSelected(smgTypeSign);
                break;
            default:
                break;
        }
    }

    @Override
    protected int setLayoutResouceID() {
        // Shares its layout and presenter with the administrative presentation screen, so
        // CommonViewHolder must match that layout's views.
        return R.layout.activity_administrative_presentation;
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }
    /**
     * 错误页面显示
     * @param errDesc 错误描述
     */
    private void errorPage(String errDesc){
        // The retry text is hidden, the error message replaces the form, and the title bar loses
        // its submit button.
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errDesc);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        // headTitleBuilder is null until setHeadTitle has run, so the title is left as it is in
        // that case.
        if(headTitleBuilder!=null) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程")
                    .setRightTextInVisibility();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        commonViewHolder = new CommonViewHolder(rootView);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // Create and copy show a submit button that calls applyData(true); resubmit shows a detail
        // title and submits through the re-edit bar instead.
        if(orderStatus!=RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程")
            .setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyData(true);
                }
            });
        }else{
            if(orderStatus ==RECOMMIT_APPLY_ORDER) {
                headTitleBuilder.setLeftText("返回").setMidtText("流程详情");
            }else{
                headTitleBuilder.setLeftText("返回").setMidtText("发起流程");
            }
        }
    }

    private void applyData( boolean isNew) {
        // Any exception while building or sending the request, such as a null position in
        // userInfoDto, is swallowed, and no request or message follows.
        try{
            // A null result from the adapter means nothing is sent and no message is shown here.
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = labourUnionApplyAdapter.getCommitData();
            if(newOaCommon01ApplyRequest!=null) {
                newOaCommon01ApplyRequest.application = new ApplicationAddReq();
                if(userInfoDto!=null) {
                    newOaCommon01ApplyRequest.application.appliType = "union_use_funds";
                    newOaCommon01ApplyRequest.application.userCode = userInfoDto.staffNo;
                    newOaCommon01ApplyRequest.application.userName = userInfoDto.chineseName;
                    newOaCommon01ApplyRequest.application.deptCode = userInfoDto.firstDeptId;
                    newOaCommon01ApplyRequest.application.deptName = userInfoDto.firstDeptName;
                    newOaCommon01ApplyRequest.application.deptDetailName = userInfoDto.secondNodeName;
                    newOaCommon01ApplyRequest.application.deptDetailCode = userInfoDto.secondNodeId;
                    newOaCommon01ApplyRequest.application.postId = userInfoDto.position.id;
                    newOaCommon01ApplyRequest.application.postName = userInfoDto.position.name;
                    newOaCommon01ApplyRequest.application.phone = userInfoDto.mobile;
                    newOaCommon01ApplyRequest.application.email = userInfoDto.workEmail;
                    newOaCommon01ApplyRequest.application.status = 1;

                    // Resubmit copies the stored application and union-funds ids, plus processid
                    // parsed from its string form, so the server updates the existing record; this
                    // path needs common01Response, which is loaded before the resubmit button is
                    // wired.
                    if(!isNew){
                        newOaCommon01ApplyRequest.application.id =common01Response.application.id;

                        newOaCommon01ApplyRequest.unionMoneyApplication.id = common01Response.unionMoneyApplication.id;
                        newOaCommon01ApplyRequest.unionMoneyApplication.applicationId = common01Response.application.id;

                        newOaCommon01ApplyRequest.operaType = 2;
                        newOaCommon01ApplyRequest.applicationId = common01Response.application.id;
                        newOaCommon01ApplyRequest.processId = Long.parseLong(common01Response.application.processid);
                        newOaCommon01ApplyRequest.application.title = common01Response.application.title ;
                    }
                    // One loading dialog covers both branches; every success and failure callback
                    // below dismisses it.
                    showLoadingDialog();
                    if(isNew){
                        newOaApplyService.commitUnionMoneyApplication(new INewOaCommonData() {
                            @Override
                            public void success(Common01Response common01Response) {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa("提交成功");
                                SendMsgReq sendMsgReq = new SendMsgReq();
                                sendMsgReq.type = "1";
                                // For a new application the id comes from the commit response,
                                // because there is no stored response to read it from.
                                sendMsgReq.applicationId = ""+common01Response.applicationId;
                                // The message request has no callback, so the screen finishes at
                                // once whatever its outcome.
                                newOaApplyService.sendMsg(sendMsgReq);
                                finishToh5(common01Response.applicationId);
                            }
                            @Override
                            public void failure(NetError netError) {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa(netError.getmServerMessage());
                            }
                        },newOaCommon01ApplyRequest);
                    }else{
                        newOaApplyService.operateUnionMoneyApplication(new INewOaCommonData() {
                            @Override
                            public void success(Common01Response common01Response) {
                                ToastAlert.showShortForNewOa("提交成功");
                                dismissLoadingDialog();
                                SendMsgReq sendMsgReq = new SendMsgReq();
                                sendMsgReq.type = "1";
                                // The operate response is not read; the id comes from the
                                // application loaded earlier, which is the one being resubmitted.
                                sendMsgReq.applicationId = ""+LabourUnionApplyActivity.this.common01Response.application.id;
                                newOaApplyService.sendMsg(sendMsgReq);
                                finishToh5(""+LabourUnionApplyActivity.this.common01Response.application.id);

                            }
                            @Override
                            public void failure(NetError netError) {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa(netError.getmServerMessage());
                            }
                        },newOaCommon01ApplyRequest);
                    }

                }else{
                    ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * Each successful submit, resubmit and cancel ends here: a STAMP_APPLY_GOTO_H5 event carries
     * version "v1", the application type and the id, and the activity finishes only after posting
     * it.
     */
    private void finishToh5(String applicationId) {
        NewOaH5Entity h5Entity = new NewOaH5Entity();
        h5Entity.version="v1";
        h5Entity.appliType = "union_use_funds";
        h5Entity.applicationId = applicationId;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5",h5Entity));
        finish();
    }
}
