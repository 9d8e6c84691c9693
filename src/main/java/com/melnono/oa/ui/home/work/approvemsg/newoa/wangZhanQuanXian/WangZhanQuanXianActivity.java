/*
 * Runs the website access application form in the OA approval flow, in one of three modes chosen
 * by the "orderStatus" intent extra: a new application, a copy detail, or a resubmission of a
 * returned one. initControl first loads the current user's info. In copy or resubmit mode, it then
 * loads the existing application by appliCode and passes it to the adapter. Submitting merges the
 * adapter's commit data with the cached user info, then creates a new application or recommits the
 * old one depending on the mode. Successful submission and cancellation both post an EventBus
 * event to open the H5 process page and then close this screen. userInfoDto and common01Response
 * are filled by async callbacks and read later by the submit and cancel handlers, so those actions
 * depend on the loads having finished.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.wangZhanQuanXian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

/**
 * Description:网站权限
 */
public class WangZhanQuanXianActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter>
        implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {

    public final static int CREATE_APPLY_ORDER = 1;//创建申请
    public final static int COPY_APPLY_ORDER = 2;//抄送详情
    public final static int RECOMMIT_APPLY_ORDER = 3;//再次申请
    /**
     * Starts as create mode; getIntentData overwrites it before anything else reads it.
     */
    private int orderStatus = CREATE_APPLY_ORDER;

    private CommonViewHolder commonViewHolder;
    private HeadTitleBuilder headTitleBuilder;
    private Intent intent;

    private WangZhanQuanXianAdapter wangZhanQuanXianAdapter;
    /**
     * Code of an existing application; it is only sent when copy or resubmit mode loads details.
     */
    private String appliCode;
    /**
     * Filled only by the detail load in copy or resubmit mode, so it stays null in create mode.
     * The cancel handler and applyData(false) read its application id, processid, title and
     * appliCode.
     */
    private Common01Response common01Response;

    private NewOaApplyService newOaApplyService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the extras before super.onCreate, so orderStatus already holds the mode when
        // setHeadTitle branches on it.
        getIntentData();
        super.onCreate(savedInstanceState);
        // initControl dereferences commonViewHolder, which only initViewBean assigns, so it has to
        // run after super.onCreate.
        initControl();
    }

    /**
     * Set by the init-data callback. applyData refuses to submit, with a toast, while it is still
     * null.
     */
    private UserInfoDto userInfoDto;

    private void getIntentData() {
        intent = getIntent();
        // A missing extra falls back to create mode.
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        appliCode = intent.getStringExtra("appliCode");
    }

    /**
     * Description:初始化控件
     */
    private void initControl() {
        //初始化网络请求
        newOaApplyService = new NewOaApplyService();
        wangZhanQuanXianAdapter = new WangZhanQuanXianAdapter(this);
        // The adapter receives the mode before any data, so it can lay out the form for that mode.
        wangZhanQuanXianAdapter.setOrderStatus(orderStatus);
        //初始化rececleview
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        commonViewHolder.recyclerView.setLayoutManager(layoutManager);
        commonViewHolder.recyclerView.setAdapter(wangZhanQuanXianAdapter);
        //获取公章初始化数据
        showLoadingDialog();
        // The detail request is nested inside this success callback, so copy and resubmit modes
        // only fetch the application after the user info has arrived.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
                dismissLoadingDialog();
                userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
                // In create mode the chain ends here, with only userInfoDto cached.
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    //调用接口,获取更新数据
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaReplaceInvoiceApplyRequest = new NewOaCommon01ApplyRequest();
                    newOaReplaceInvoiceApplyRequest.appliCode = appliCode;
                    // This type string names the form on the server; applyData and finishToh5 send
                    // the same value as appliType.
                    newOaReplaceInvoiceApplyRequest.type = "website_access_application";
                    showLoadingDialog();
                    newOaApplyService.copyNewOaDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response mcommon01Response) {
                            dismissLoadingDialog();
                            common01Response = mcommon01Response;
                            switch (orderStatus) {
                                case COPY_APPLY_ORDER:
                                    common01Response.applyDetailRespDto = null;//抄送详情只显示字段数据
                                    break;
                                case RECOMMIT_APPLY_ORDER://退回再次申请
                                    // Only resubmit mode reveals the re-edit bar. Its resubmit
                                    // button calls applyData(false), which reuses the loaded
                                    // application's id, processid and title.
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            applyData(false);
                                        }
                                    });

                                    //取消申请
                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            CommonSelectDialog.alertShowDialogFixAllText(WangZhanQuanXianActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {
                                                    // Any exception in this block, for example a null
                                                    // applyDetailRespDto, is swallowed without a toast.
                                                    // Exceptions before showLoadingDialog leave no
                                                    // dialog open.
                                                    try {
                                                        if (common01Response != null) {
                                                            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                            // opBtn 4 marks this request as a cancellation for
                                                            // cancelNewOaDataApply.
                                                            newOaReplaceInvoiceApply.opBtn = 4;
                                                            newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                            newOaReplaceInvoiceApply.processId = common01Response.applyDetailRespDto.processId + "";
                                                            String approver = "";
                                                            // Picks the defKey of the first node whose
                                                            // taskStatus is 2. For nodes with statuses 1, 2, 2,
                                                            // the second node's defKey is used. If no node has
                                                            // status 2, approver stays the empty string.
                                                            for (ApproveNodes approveNodes : common01Response.applyDetailRespDto.approveNodes) {
                                                                if (approveNodes.taskStatus == 2) {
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
                                                                    // Uses the appliCode of the loaded application, not
                                                                    // of the cancel response.
                                                                    finishToh5(common01Response.application.appliCode);

                                                                }

                                                                @Override
                                                                public void failure(NetError netError) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                                                                }
                                                            }, newOaReplaceInvoiceApply);
                                                        }
                                                    } catch (Exception ex) {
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
                            // Both modes reach this point, so the adapter receives the response
                            // after the mode-specific change; in copy mode that response no longer
                            // has its approval detail.
                            wangZhanQuanXianAdapter.setCommon01Response(common01Response);

                            dismissLoadingDialog();
                            new CommonUtilsForNewOa().smoothRecyleView(commonViewHolder.recyclerView, wangZhanQuanXianAdapter);
                        }

                        @Override
                        public void failure(NetError netError) {
                            ToastAlert.showShortForNewOa(netError.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    }, newOaReplaceInvoiceApplyRequest);

                }
            }

            @Override
            public void failure(NetError netError) {

                // The message comes from the error returned by ErrorUtils.isNeedViewRealErrorMsg
                // rather than directly from the original netError.
                NetError newNetError = ErrorUtils.isNeedViewRealErrorMsg(netError);
                dismissLoadingDialog();
                String serverText = newNetError.getmServerMessage();
                ToastAlert.showShort(serverText);
                // A failed user-info load shows the error page, and the detail load is never
                // attempted.
                errorPage(serverText);
            }

        });
        //如果是再次申请,设置背景
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            // This runs right after the request is started, without waiting for either callback.
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }

    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        String type = eventBusEntity.getTypeStr();
        switch (type) {
            case "GO_OUT_OPEN_CAMERA":
                break;
        }
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        // Reuses the administrative presentation presenter and contract; this screen only
        // implements the view side.
        return new AdministrativePresentationApplyPresenter(this);
    }

    /**
     * Description: 服务器异常
     */
    private void errorPage(String strEx) {
        //错误重新上传数据按钮隐藏
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(strEx);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            // The header is rebuilt without right text, so the submit action disappears together
            // with the form.
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightTextInVisibility();
        }
    }

    /**
     * Description: 初始化viewholder
     */
    @Override
    protected BaseViewHolder initViewBean(View activityRootView) {
        // Kept in a field because initControl, the network callbacks and errorPage all reach views
        // through it.
        commonViewHolder = new CommonViewHolder(activityRootView);
        return commonViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        // Shares its layout with the administrative presentation screen; only the adapter and
        // request types make it specific to website access.
        return R.layout.activity_administrative_presentation;
    }

    /**
     * Description: 初始化头部标题content
     */
    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // Every mode except resubmit, including copy mode, gets a submit button that calls
        // applyData(true), which creates a new application.
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightText("提交")
                    .setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            applyData(true);
                        }
                    });
        } else if (orderStatus == RECOMMIT_APPLY_ORDER) {
            // Resubmit mode has no header action; its submit and cancel buttons sit in the re-edit
            // bar that initControl shows.
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("流程详情");
        } else {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程");
        }
    }

    /**
     * 提交data数据
     *
     * @param isFrist 是否首次提交
     */
    private void applyData(final boolean isFrist) {
        // Any exception while filling the request, for example from userInfoDto.position, ends
        // with a failure toast. It happens before showLoadingDialog, so nothing is sent.
        try {
            // When the adapter returns null, nothing is sent and this method shows no message.
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = wangZhanQuanXianAdapter.getCommitData();
            if (newOaCommon01ApplyRequest != null) {
                // A fresh ApplicationAddReq is built on every call, so an earlier attempt leaves
                // no fields behind.
                newOaCommon01ApplyRequest.applicationAddReq = new ApplicationAddReq();
                // userInfoDto is only set by the init-data callback; pressing submit before it
                // arrives takes the else branch at the end.
                if (userInfoDto != null) {
                    newOaCommon01ApplyRequest.applicationAddReq.appliType = "website_access_application";
                    newOaCommon01ApplyRequest.applicationAddReq.userCode = userInfoDto.staffNo;
                    newOaCommon01ApplyRequest.applicationAddReq.userName = userInfoDto.chineseName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptCode = userInfoDto.firstDeptId;
                    newOaCommon01ApplyRequest.applicationAddReq.deptName = userInfoDto.firstDeptName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
                    newOaCommon01ApplyRequest.applicationAddReq.postId = userInfoDto.position.id;
                    newOaCommon01ApplyRequest.applicationAddReq.postName = userInfoDto.position.name;
                    newOaCommon01ApplyRequest.applicationAddReq.phone = userInfoDto.mobile;
                    newOaCommon01ApplyRequest.applicationAddReq.email = userInfoDto.workEmail;
                    // Status 1 is sent for both new and resubmitted applications.
                    newOaCommon01ApplyRequest.applicationAddReq.status = 1;
                    // Resubmission identifies the existing record by copying its id, processid and
                    // title from the loaded response. This needs common01Response, which only copy
                    // or resubmit mode loads.
                    if (!isFrist) {
                        newOaCommon01ApplyRequest.applicationAddReq.id = common01Response.application.id;
                        newOaCommon01ApplyRequest.applicationAddReq.processid = common01Response.application.processid;
                        newOaCommon01ApplyRequest.applicationAddReq.title = common01Response.application.title;
                    }
                    showLoadingDialog();
                    if (isFrist) {
                        // A new application goes through createNewOaApplyAndCommitData; a
                        // resubmission goes through reCommitNewOaApplyAndCommitData.
                        newOaApplyService.createNewOaApplyAndCommitData(new INewOaCommonData() {
                            @Override
                            public void success(Common01Response common01Response) {
                                ToastAlert.showShortForNewOa("提交成功");
                                dismissLoadingDialog();
                                SendMsgReq sendMsgReq = new SendMsgReq();
                                sendMsgReq.type = "1";
                                sendMsgReq.applicationId = common01Response.applicationId + "";
                                // sendMsg is called without a callback, and finishToh5 follows
                                // without checking its outcome.
                                newOaApplyService.sendMsg(sendMsgReq);
                                finishToh5(common01Response.appliCode);
                            }

                            @Override
                            public void failure(NetError netError) {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa(netError.getmServerMessage());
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
                                // The recommit response is ignored; the id and appliCode come from
                                // the application loaded at startup, through the outer field.
                                sendMsgReq.applicationId = WangZhanQuanXianActivity.this.common01Response.application.id + "";
                                newOaApplyService.sendMsg(sendMsgReq);
                                finishToh5(WangZhanQuanXianActivity.this.common01Response.application.appliCode);
                            }

                            @Override
                            public void failure(NetError netError) {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa(netError.getmServerMessage());
                            }
                        }, newOaCommon01ApplyRequest);
                    }
                } else {
                    // Reached when the user info load failed or has not finished yet.
                    ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                }
            }
        } catch (Exception ex) {
            // Also dismisses a loading dialog that is already shown when the exception is thrown
            // later, for example while starting the request.
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }
    }

    /**
     * Description:  跳转到h5流程页面并关闭当前页
     */
    private void finishToh5(String appliCode) {
        // Posts the target for the H5 process page. A subscriber elsewhere has to handle
        // "STAMP_APPLY_GOTO_H5", because this activity finishes right after posting.
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        // version "v1" and the appliType go into the event together with the appliCode passed in
        // by the caller.
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "website_access_application";
        newOaH5Entity.appliCode = appliCode;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }

}
