/*
 * Runs the form for starting, copying or resubmitting an application of type "hebei_open_class"
 * and handles sending or cancelling it. The intent picks one of three modes. Every mode first
 * loads the current user's profile. Copy and resubmit then load the existing application by its
 * code and hand it to HeBeiKaiBanAdapter, which renders the form and later builds the request to
 * submit. The stored profile and loaded response are shared between these callbacks and the submit
 * and cancel paths. A successful submit or cancel posts an event carrying the application code and
 * closes the screen.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.heBeiKaiBan;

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
import com.melnono.oa.ui.home.work.approvemsg.newoa.CommonUtilsForNewOa;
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

public class HeBeiKaiBanActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter>
        implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {


    /**
     * Mode values read from the "orderStatus" intent extra; they decide the title bar, the extra
     * load in initControl and which submit path applyData takes.
     */
    public static final int CREATE_APPLY_ORDER = 1;  //创建申请订单
    public static final int COPY_APPLY_ORDER = 2;     //复制申请订单
    public static final int RECOMMIT_APPLY_ORDER = 3;  //重新提交申请订单
    /**
     * Defaults to create when the intent carries no "orderStatus" extra.
     */
    private int orderStatus = CREATE_APPLY_ORDER;
    private CommonViewHolder commonViewHolder;
    private HeBeiKaiBanAdapter heBeiKaiBanAdapter;
    private NewOaApplyService newOaApplyService;
    /**
     * Set only in copy and resubmit modes once the existing application has loaded; stays null in
     * create mode, and the resubmit and cancel paths read it.
     */
    private Common01Response common01Response;
    private HeadTitleBuilder headTitleBuilder;
    private String appliCode;
    private Intent intent;
    /**
     * Null until the profile request in initControl succeeds; applyData refuses to submit while it
     * is null.
     */
    private UserInfoDto userInfoDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent is read before super.onCreate so orderStatus and appliCode are already set
        // when base-class callbacks such as setHeadTitle read them.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses commonViewHolder, which is only assigned in
        // initViewBean.
        initControl();
    }

    //获取传参
    private void getIntentData() {
        intent = getIntent();
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        // May be null in create mode; only copy and resubmit use it to look up the existing
        // application.
        appliCode = intent.getStringExtra("appliCode");
    }


    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        // The adapter starts with no data; in copy and resubmit modes it is filled only after
        // copyNewOaDatails succeeds.
        heBeiKaiBanAdapter = new HeBeiKaiBanAdapter(this, null);
        heBeiKaiBanAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(heBeiKaiBanAdapter);
        showLoadingDialog();
        // Requests the user's profile first; the existing application is loaded only after this
        // succeeds, so a profile failure shows the error page and nothing else loads.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
                dismissLoadingDialog();
                // In create mode this is the whole success path: the empty form stays as it is and
                // only the profile is kept for applyData.
                userInfoDto = newOaBusinessUserDataResponse.userInfoDto;

                if ((orderStatus == COPY_APPLY_ORDER) || (orderStatus == RECOMMIT_APPLY_ORDER)) {
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    newOaCommon01ApplyRequest.appliCode = appliCode;
                    // The type string has to match the one used in applyData and finishToh5 so the
                    // lookup, submission and returned code all concern the same application kind.
                    newOaCommon01ApplyRequest.type = "hebei_open_class";
                    showLoadingDialog();
                    newOaApplyService.copyNewOaDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response) {
                            dismissLoadingDialog();
                            // Stored on the activity because the resubmit and cancel handlers
                            // later need the application's id, processid, title and appliCode.
                            HeBeiKaiBanActivity.this.common01Response = common01Response;
                            switch (orderStatus) {
                                case COPY_APPLY_ORDER:
                                    // A copy starts a new application, so the old approval details
                                    // are dropped before the adapter sees them; only the form
                                    // content is carried over.
                                    common01Response.applyDetailRespDto = null;
                                    break;
                                case RECOMMIT_APPLY_ORDER:
                                    // Resubmit mode shows its own resubmit and cancel buttons
                                    // instead of the title-bar submit, which setHeadTitle leaves
                                    // out in this mode.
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
                                            CommonSelectDialog.alertShowDialogFixAllText(HeBeiKaiBanActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                        @Override
                                                        public void clickComfirmBtn() {
                                                            try {
                                                                if(common01Response != null) {
                                                                    NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                                    // opBtn 4 is the operation code this request sends
                                                                    // for a cancel.
                                                                    newOaReplaceInvoiceApply.opBtn = 4;
                                                                    newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                                    // Concatenating with "" turns the numeric processId
                                                                    // into the String the request field holds.
                                                                    newOaReplaceInvoiceApply.processId = common01Response.applyDetailRespDto.processId + "";
                                                                    String cancelApprover = "";
                                                                    // 取当前正在处理(taskStatus == 2)的审批节点
                                                                    for (ApproveNodes approveNodes : common01Response.applyDetailRespDto.approveNodes) {
                                                                        // Picks the defKey of the first node whose
                                                                        // taskStatus is 2. For example, with node statuses
                                                                        // 1, 2, 0 the second node's defKey is sent. If no
                                                                        // node has status 2, approver stays "".
                                                                        if (approveNodes.taskStatus == 2) {
                                                                            cancelApprover = approveNodes.defKey;
                                                                            break;
                                                                        }
                                                                    }
                                                                    newOaReplaceInvoiceApply.approver = cancelApprover;

                                                                    showLoadingDialog();
                                                                    newOaApplyService.cancelNewOaDataApply(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                        @Override
                                                                        public void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
                                                                            dismissLoadingDialog();
                                                                            ToastAlert.showShortForNewOa("取消申请成功");
                                                                            // On success the screen closes through finishToh5
                                                                            // with the cancelled application's code, the same
                                                                            // way as after a submit.
                                                                            finishToh5(common01Response.application.appliCode);
                                                                        }

                                                                        @Override
                                                                        public void failure(NetError netError) {
                                                                            dismissLoadingDialog();
                                                                            ToastAlert.showShortForNewOa(netError.getmServerMessage());

                                                                        }
                                                                    }, newOaReplaceInvoiceApply);
                                                                }
                                                            } catch (Exception e) {

                                                            }
                                                        }

                                                        @Override
                                                        public void clickCancelBtn() {

                                                        }
                                                    },
                                                    "确定要取消申请吗？",
                                                    "暂不取消",
                                                    "确定取消");
                                        }
                                    });

                                    break;
                            }

                            // Runs for both copy and resubmit, after the mode-specific changes
                            // above, so the adapter renders the already-adjusted response.
                            heBeiKaiBanAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
                            new CommonUtilsForNewOa().smoothRecyleView(commonViewHolder.recyclerView, heBeiKaiBanAdapter);

                        }

                        @Override
                        public void failure(NetError error) {
                            ToastAlert.showShortForNewOa(error.getmServerMessage());
                            dismissLoadingDialog();

                        }
                    }, newOaCommon01ApplyRequest);
                }
            }

            @Override
            public void failure(NetError error) {
                // The error first goes through ErrorUtils.isNeedViewRealErrorMsg, and whatever
                // message it returns is both shown as a toast and written on the error page.
                error = ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                String errorMsg = error.getmServerMessage();
                ToastAlert.showShort(errorMsg);
                errorPage(errorMsg);
            }
        });

        // Done at once and not in a callback, because it depends only on the mode and not on any
        // loaded data.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }


    //EventBus 传递信息方式
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // No event type leads to any action; "GO_OUT_OPEN_CAMERA" is matched and then ignored.
        switch (eventBusMsg.getTypeStr()) {
            case "GO_OUT_OPEN_CAMERA":
                break;
        }
    }


    @Override
    protected int setLayoutResouceID() {
        // This screen reuses the layout of the administrative-presentation form and its presenter,
        // and CommonViewHolder binds that layout's views.
        return R.layout.activity_administrative_presentation;
    }


    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }


    /**
     * Replaces the form with the network-error pane showing the server message, and hides the
     * re-upload control so no reload is offered from this pane.
     */
    private void errorPage(String errorMsg) {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errorMsg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        // The title bar may not be set yet if this runs before setHeadTitle; when it is set, the
        // right-hand submit text is hidden so nothing can be submitted from the error state.
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }


    @Override
    protected BaseViewHolder initViewBean(View view) {
        commonViewHolder = new CommonViewHolder(view);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Kept so errorPage can later reset the title and hide the submit button.
        HeBeiKaiBanActivity.this.headTitleBuilder = headTitleBuilder;

        // Create and copy modes both get a "提交" button that submits as a new application; resubmit
        // mode shows only a detail title, since its submit and cancel buttons live in reeditLl.
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            headTitleBuilder
                    .setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightText("提交")
                    .setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            applyData(true);
                        }
                    });
        } else if (orderStatus == RECOMMIT_APPLY_ORDER) {
            headTitleBuilder
                    .setLeftText("返回")
                    .setMidtText("流程详情");
        } else {
            headTitleBuilder
                    .setLeftText("返回")
                    .setMidtText("发起流程");
        }
    }


    //申请发起流程或者重新发起流程的时候
    private void applyData(boolean isFirst) {
        // isFirst true creates a new application (create and copy modes); false resubmits the
        // loaded one and so needs common01Response to be non-null.
        try{
        // The adapter builds the request from the form; a null result means no request is sent and
        // the method returns without a message of its own.
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = heBeiKaiBanAdapter.getCommitData();

        if (newOaCommon01ApplyRequest != null) {
            // A fresh ApplicationAddReq replaces any the adapter set, so the applicant fields
            // always come from the loaded profile.
            newOaCommon01ApplyRequest.applicationAddReq = new ApplicationAddReq();

            if (userInfoDto != null) {
                newOaCommon01ApplyRequest.applicationAddReq.appliType = "hebei_open_class";
                newOaCommon01ApplyRequest.applicationAddReq.userCode = userInfoDto.staffNo;
                newOaCommon01ApplyRequest.applicationAddReq.userName = userInfoDto.chineseName;
                newOaCommon01ApplyRequest.applicationAddReq.deptCode = userInfoDto.firstDeptId;
                newOaCommon01ApplyRequest.applicationAddReq.deptName = userInfoDto.firstDeptName;
                newOaCommon01ApplyRequest.applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
                newOaCommon01ApplyRequest.applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
                // The post fields are read from userInfoDto.position, so the profile must include
                // a position for this to succeed.
                newOaCommon01ApplyRequest.applicationAddReq.postId = userInfoDto.position.id;
                newOaCommon01ApplyRequest.applicationAddReq.postName = userInfoDto.position.name;
                newOaCommon01ApplyRequest.applicationAddReq.phone = userInfoDto.mobile;
                newOaCommon01ApplyRequest.applicationAddReq.email = userInfoDto.workEmail;
                newOaCommon01ApplyRequest.applicationAddReq.status = 1;

                if (!isFirst) {
                    // Resubmitting carries over the id, processid and title of the loaded
                    // application so the server applies it to that record rather than creating a
                    // new one.
                    newOaCommon01ApplyRequest.applicationAddReq.id = common01Response.application.id;
                    newOaCommon01ApplyRequest.applicationAddReq.processid = common01Response.application.processid;
                    newOaCommon01ApplyRequest.applicationAddReq.title = common01Response.application.title;
                }

                showLoadingDialog();
                if (isFirst) {
                    newOaApplyService.createNewOaApplyAndCommitData(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response) {
                            ToastAlert.showShortForNewOa("提交成功");
                            dismissLoadingDialog();
                            SendMsgReq sendMsgReq = new SendMsgReq();
                            sendMsgReq.type = "1";
                            // The new application's id comes from the create response; a notice of
                            // type "1" is sent for it. The result is not awaited before the screen
                            // closes.
                            sendMsgReq.applicationId = common01Response.applicationId+"";
                            newOaApplyService.sendMsg(sendMsgReq);

                            finishToh5(common01Response.appliCode);
                        }

                        @Override
                        public void failure(NetError error) {
                            dismissLoadingDialog();
                            ToastAlert.showShortForNewOa(error.getmServerMessage());
                        }
                    }, newOaCommon01ApplyRequest);
                } else {
                    newOaApplyService.reCommitNewOaApplyAndCommitData(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response) {
                            ToastAlert.showShortForNewOa("提交成功");
                            dismissLoadingDialog();
                            SendMsgReq sendMsgReq = new SendMsgReq();
                            sendMsgReq.type = "1";
                            // The callback parameter hides the field here, so the id and code are
                            // read explicitly from the application loaded at start-up and not from
                            // the resubmit response.
                            sendMsgReq.applicationId = HeBeiKaiBanActivity.this.common01Response.application.id+"";
                            newOaApplyService.sendMsg(sendMsgReq);

                            finishToh5(HeBeiKaiBanActivity.this.common01Response.application.appliCode);
                        }

                        @Override
                        public void failure(NetError error) {
                            dismissLoadingDialog();
                            ToastAlert.showShortForNewOa(error.getmServerMessage());
                        }
                    }, newOaCommon01ApplyRequest);
                }
            } else {
                // Reached when the profile request has not succeeded, so the form cannot be filled
                // with applicant data.
                ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
            }
        }}catch (Exception e){

        }

    }


    //返回H5页面
    private void finishToh5(String approveCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        // The event payload names the version, application type and code; the
        // "STAMP_APPLY_GOTO_H5" event is posted before finish(), so subscribers get it while this
        // screen is closing.
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "hebei_open_class";
        newOaH5Entity.appliCode = approveCode;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }
}
