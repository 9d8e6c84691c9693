/*
 * Runs a single form screen for "double_equipment" applications in three modes, read from the
 * launching intent: create a new one, copy an existing one, or resubmit one. initControl loads the
 * applicant's profile first and, in copy or resubmit mode only, then loads the existing
 * application and hands it to the adapter. Submitting goes through applyData, which takes the
 * adapter's form data, adds the applicant's details, looks up the chosen equipment user's profile,
 * then calls create or resubmit. Each successful create, resubmit or cancel ends in finishToh5,
 * which posts an EventBus message carrying the application code and closes the screen.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.shuangShi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
import com.melnono.oa.manage.entity.entity.newoa.NewOaReplaceInvoiceApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDataResponse;
import com.melnono.oa.manage.entity.response.NewOaUserInfoResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Acts as the view half of the shared presenter contract; the presenter is built in initPresenter,
 * and this class calls NewOaApplyService and ServiceFactory directly.
 */
public class ShuangShiSheBeiActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {

    public static final int CREATE_APPLY_ORDER = 1; // 发起订单
    public static final int COPY_APPLY_ORDER = 2; // 复制订单
    public static final int RECOMMIT_APPLY_ORDER = 3; // 重新提交订单
    /**
     * Defaults to create mode and is replaced in getIntentData before anything reads it.
     */
    private int orderStatus = CREATE_APPLY_ORDER;
    private ShuangShiSheBeiApplyAdapter shuangShiSheBeiApplyAdapter;
    private CommonViewHolder commonViewHolder;
    private Intent intent;
    /**
     * Code of the existing application; only used to fetch its detail in copy or resubmit mode.
     */
    private String appliCode;
    /**
     * Detail of the existing application, set once the detail request succeeds and null until
     * then; in create mode it stays null. Resubmit and cancel read its application and
     * applyDetailRespDto.
     */
    private Common01Response common01Response;


    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The mode and code are read before super.onCreate, so they are already set when the base
        // class's setup runs; setHeadTitle and initControl both branch on orderStatus.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate because it uses commonViewHolder, which is only assigned in
        // initViewBean.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        // A missing "orderStatus" extra means create mode.
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        appliCode = intent.getStringExtra("appliCode");
    }

    /**
     * The applicant's own profile, filled from the init data; applyData refuses to submit while it
     * is null.
     */
    private UserInfoDto userInfoDto;

    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        shuangShiSheBeiApplyAdapter = new ShuangShiSheBeiApplyAdapter(this);
        shuangShiSheBeiApplyAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(shuangShiSheBeiApplyAdapter);
        showLoadingDialog();
        // The two requests are chained: the application detail is only requested from inside this
        // success callback, after userInfoDto is set.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse data) {

                dismissLoadingDialog();
                userInfoDto = data.userInfoDto;

                // In create mode nothing more is loaded and the adapter starts with no existing
                // application.
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {

                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    newOaCommon01ApplyRequest.appliCode = appliCode;
                    // The same type string is used as appliType on submit and in the H5 event, so
                    // all three must stay in step.
                    newOaCommon01ApplyRequest.type = "double_equipment";
                    showLoadingDialog();
                    newOaApplyService.dtOpenEquipmentDetail(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response data) {
                            dismissLoadingDialog();
                            common01Response = data;
                            switch (orderStatus) {
                                case CREATE_APPLY_ORDER:
                                    break;
                                case COPY_APPLY_ORDER:
                                    // A copy keeps the returned form data but drops the
                                    // approval-flow detail before it reaches the adapter, so the
                                    // new submission starts without the old flow.
                                    data.applyDetailRespDto = null;
                                    break;
                                case RECOMMIT_APPLY_ORDER: {
                                    // Resubmit mode shows the bottom bar with resubmit and cancel,
                                    // since setHeadTitle gives this mode no submit button in the
                                    // title bar.
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // false sends applyData down the resubmit path, which
                                            // reuses the loaded application's id, processid and
                                            // title.
                                            applyData(false);
                                        }
                                    });
                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            CommonSelectDialog.alertShowDialogFixAllText(ShuangShiSheBeiActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {
                                                    // Reading common01Response here, not the callback's
                                                    // data, gives the latest loaded detail when the user
                                                    // confirms.
                                                    if (common01Response != null) {
                                                        try {
                                                            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                            newOaReplaceInvoiceApply.opBtn = 4;
                                                            newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                            // Adding "" turns the process id into the string
                                                            // form the cancel request holds.
                                                            newOaReplaceInvoiceApply.processId = common01Response.applyDetailRespDto.processId + "";
                                                            String accept = "";
                                                            // Picks the defKey of the first node whose
                                                            // taskStatus is 2 and stops there; with statuses 1,
                                                            // 2, 2 the second node's key is used. If no node
                                                            // matches, approver is sent as an empty string.
                                                            for (ApproveNodes approveNodes : common01Response.applyDetailRespDto.approveNodes) {
                                                                if (approveNodes.taskStatus == 2) {
                                                                    accept = approveNodes.defKey;
                                                                    break;
                                                                }
                                                            }
                                                            newOaReplaceInvoiceApply.approver = accept;
                                                            showLoadingDialog();
                                                            newOaApplyService.cancelDtOpenEquipment(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                @Override
                                                                public void success(NewOaReplaceInvoiceDataResponse data) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa("取消申请成功");
                                                                    // The code comes from the loaded application,
                                                                    // because the cancel response is not read.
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
                                            }, "确定要取消申请吗？", "暂不取消", "确定取消");
                                        }
                                    });
                                    break;
                                }
                            }
                            // Runs for both copy and resubmit, so the adapter sees the copy with
                            // its detail already cleared.
                            shuangShiSheBeiApplyAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
                            // Refreshes and scrolls the list through the shared helper once the
                            // adapter has its data.
                            new CommonUtilsForNewOa().smoothRecyleView(commonViewHolder.recyclerView, shuangShiSheBeiApplyAdapter);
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
                // The error passes through ErrorUtils first, so the toast and the error page show
                // the message it returns, not the raw one.
                NetError netError = ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                String errorMsg = netError.getmServerMessage();
                ToastAlert.showShort(errorMsg);
                // A failed init load replaces the form with the error page, so the user cannot
                // submit without the applicant profile.
                errorPage(errorMsg);
            }
        });

        // Runs right after the init request is sent, not after it returns, so the white list
        // background is in place before any data arrives.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    /**
     * Created in initControl; every service call in this class goes through this one instance.
     */
    private NewOaApplyService newOaApplyService;


    @Override
    protected void handleEventBus(EventBusEntity event) {
        // Only "GO_OUT_OPEN_CAMERA" is matched, and its case does nothing; every other type is
        // ignored.
        String type = event.getTypeStr();
        switch (type) {
            case "GO_OUT_OPEN_CAMERA":
                break;
        }
    }

    private void errorPage(String message) {
        // INVISIBLE hides the retry text but keeps its space in the layout, unlike the GONE used
        // for the content.
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(message);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        // The title builder is only stored once setHeadTitle has run, hence the null check; the
        // reset title has no submit button.
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        commonViewHolder = new CommonViewHolder(rootView);
        return commonViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }

    /**
     * Kept so errorPage can change the title after setup.
     */
    private HeadTitleBuilder headTitleBuilder;

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // Copy mode also gets the title-bar submit, which calls applyData(true), so a copied
        // application is sent as a new one.
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyData(true);
                }
            });
        } else if (orderStatus == RECOMMIT_APPLY_ORDER) {
            // Resubmit mode shows a detail title with no right button; submitting goes through the
            // bottom bar set up once the detail loads.
            headTitleBuilder.setLeftText("返回").setMidtText("流程详情");
        } else {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程");
        }
    }

    private void applyData(boolean isCreate) {
        try {
            // A null result from the adapter ends the method with no request and no message.
            NewOaCommon01ApplyRequest commitData = shuangShiSheBeiApplyAdapter.getCommitData();
            if (commitData != null) {
                commitData.applicationAddReq = new ApplicationAddReq();
                // Needs the profile from the init load; until that succeeds the user gets a retry
                // toast instead.
                if (userInfoDto != null) {
                    commitData.applicationAddReq.appliType = "double_equipment";
                    commitData.applicationAddReq.userCode = userInfoDto.staffNo;
                    commitData.applicationAddReq.userName = userInfoDto.chineseName;
                    commitData.applicationAddReq.deptCode = userInfoDto.firstDeptId;
                    commitData.applicationAddReq.deptName = userInfoDto.firstDeptName;
                    commitData.applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
                    commitData.applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
                    // position is read without a check, so a profile without position throws here
                    // and the catch below shows the failure toast.
                    commitData.applicationAddReq.postId = userInfoDto.position.id;
                    commitData.applicationAddReq.postName = userInfoDto.position.name;
                    commitData.applicationAddReq.phone = userInfoDto.mobile;
                    commitData.applicationAddReq.email = userInfoDto.workEmail;
                    commitData.applicationAddReq.status = 1;
                    // Resubmit reads common01Response.application, so it relies on the detail load
                    // having succeeded first.
                    if (!isCreate) {
                        commitData.applicationAddReq.id = common01Response.application.id;
                        commitData.applicationAddReq.processid = common01Response.application.processid;
                        commitData.applicationAddReq.title = common01Response.application.title;
                    }

                    showLoadingDialog();

                    NewOaCommon01ApplyRequest params = new NewOaCommon01ApplyRequest();
                    // The profile lookup is for the user id held in the form data, which the
                    // fields below treat as the equipment user, not the applicant.
                    params.userId = commitData.data.userId + "";
                    Call call = ServiceFactory.getInstance().getiNewOaService().commonGetUserInfo(params);
                    // The request runs asynchronously, so anything thrown inside these callbacks
                    // happens after this method's try block has exited and is not handled by its
                    // catch.
                    ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
                        @Override
                        public <T extends BaseResponse> void onSuccess(T response, Call call) {
                            NewOaUserInfoResponse newOaUserInfoResponse = (NewOaUserInfoResponse) response;
                            // This local shadows the field; the applicant profile in the field is
                            // left unchanged.
                            UserInfoDto userInfoDto = newOaUserInfoResponse.data;
                            commitData.data.equipmentUsername = userInfoDto.chineseName;
                            commitData.data.equipmentUsercode = userInfoDto.staffNo;
                            // The id is copied from the form's own userId as a string, not taken
                            // from the looked-up profile.
                            commitData.data.equipmentUserid = commitData.data.userId + "";
                            commitData.data.equipmentUseravatar = userInfoDto.avatar;
                            commitData.data.equipmentUserdeptname = userInfoDto.firstDeptName;
                            commitData.data.equipmentUserdeptcode = userInfoDto.firstDeptId;
                            commitData.data.equipmentUserdeptdetailname = userInfoDto.secondNodeName;
                            commitData.data.equipmentUserdeptdetailcode = userInfoDto.secondNodeId;
                            commitData.data.equipmentUserpostid = userInfoDto.position.id;
                            commitData.data.equipmentUserpostname = userInfoDto.position.name;
                            commitData.data.equipmentUserphone = userInfoDto.mobile;
                            commitData.data.equipmentUseremail = userInfoDto.workEmail;
                            // isCreate decides the endpoint and where the id and code for the
                            // follow-up message come from.
                            if (isCreate) {
                                newOaApplyService.commitDtOpenEquipment(new INewOaCommonData() {
                                    @Override
                                    public void success(Common01Response data) {
                                        ToastAlert.showShortForNewOa("提交成功");
                                        dismissLoadingDialog();
                                        SendMsgReq sendMsgReq = new SendMsgReq();
                                        sendMsgReq.type = "1";
                                        // A new application's id and code come from the create
                                        // response, since nothing was loaded before.
                                        sendMsgReq.applicationId = data.applicationId + "";
                                        // The message request is sent right before the screen
                                        // closes, and its result is not waited for.
                                        newOaApplyService.sendMsg(sendMsgReq);
                                        finishToh5(data.appliCode);
                                    }

                                    @Override
                                    public void failure(NetError error) {
                                        dismissLoadingDialog();
                                        ToastAlert.showShortForNewOa(error.getmServerMessage());
                                    }

                                }, commitData);
                            } else {
                                newOaApplyService.reCommitDtOpenEquipment(new INewOaCommonData() {
                                    @Override
                                    public void success(Common01Response data) {
                                        ToastAlert.showShortForNewOa("提交成功");
                                        dismissLoadingDialog();
                                        SendMsgReq sendMsgReq = new SendMsgReq();
                                        sendMsgReq.type = "1";
                                        // Resubmit takes the id and code from the loaded
                                        // application, not from the response.
                                        sendMsgReq.applicationId = common01Response.application.id + "";
                                        newOaApplyService.sendMsg(sendMsgReq);
                                        finishToh5(common01Response.application.appliCode);
                                    }

                                    @Override
                                    public void failure(NetError error) {
                                        dismissLoadingDialog();
                                        ToastAlert.showShortForNewOa(error.getmServerMessage());
                                    }
                                }, commitData);
                            }
                        }

                        @Override
                        public void onFailure(NetError error, Call call) {
                            dismissLoadingDialog();
                            ToastAlert.showShortForNewOa(error.getmServerMessage());
                        }
                    });
                } else {
                    ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                }
            }
        } catch (Exception e) {
            // Covers failures while the request is being built, such as a missing position, and
            // clears any loading dialog already shown.
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }
    }

    /**
     * Shared exit for create, resubmit and cancel: it posts the application code with version "v1"
     * and the type, then closes this screen.
     */
    private void finishToh5(String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "double_equipment";
        newOaH5Entity.appliCode = appliCode;
        // The event goes to whichever subscribers are registered with the default EventBus; this
        // class does nothing further with it.
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled; anything else is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<FollowDataResponse.FollowDataItem> resultList = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
            // Only the first selected item goes to the adapter; an empty list changes nothing and
            // extra items are ignored.
            if (resultList.size() > 0) {
                shuangShiSheBeiApplyAdapter.setJsrInfo(resultList.get(0));
            }
        }
    }
}
