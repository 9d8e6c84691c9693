/*
 * Drives one screen for starting, copying or resubmitting an application of type
 * "liaoning_special_situation". onCreate first reads the mode and application code from the
 * intent. initControl then sets up the adapter-backed list and loads the current user's profile.
 * In copy or resubmit mode it next fetches the existing application and hands it to the adapter.
 * Submission runs through applyData, which takes form data from the adapter, adds applicant fields
 * from the loaded profile, and calls either the create or the recommit service; resubmit mode also
 * offers a cancel action. Every successful create, resubmit or cancel ends in finishToh5, which
 * posts the application code on EventBus and closes the screen.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.niaoNingSpecialApply;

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

/**
 * Implements the view contract of the administrative-presentation screen, reusing its presenter
 * and its layout, while the form itself comes from NiaoNingSpecialApplyAdapter.
 */
public class NiaoNingSpecialApplyActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {

    /**
     * Assigned in initViewBean from the inflated content view; initControl dereferences it right
     * after super.onCreate returns.
     */
    private CommonViewHolder commonViewHolder;
    private NewOaApplyService newOaApplyService;

    private NiaoNingSpecialApplyAdapter niaoNingSpecialApplyAdapter;
    /**
     * Mode of the screen, one of the three constants below; it decides the header, whether an
     * existing application is fetched, and whether the resubmit bar appears.
     */
    private int orderStatus = 1;

    /**
     * 创建申请单1
     */
    public final static int CREATE_APPLY_ORDER = 1;
    /**
     * 复制申请单2
     */
    public final static int COPY_APPLY_ORDER = 2;
    /**
     * 修改申请单3
     */
    public final static int RECOMMIT_APPLY_ORDER = 3;


    /**
     * appliCode identifies the source application and is only used to fetch it in copy or resubmit
     * mode.
     */
    private Intent intent;
    private String appliCode;
    private HeadTitleBuilder headTitleBuilder;
    /**
     * Null until the profile request succeeds; applyData refuses to submit while it is still null.
     */
    private UserInfoDto userInfoDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so orderStatus already holds the requested
        // mode rather than the default when the base class sets up the screen.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        // A missing extra yields 1, so an intent without "orderStatus" opens the screen in create
        // mode.
        orderStatus = intent.getIntExtra("orderStatus", 1);
        appliCode = intent.getStringExtra("appliCode");
    }

    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        // The adapter starts without data and learns the mode up front; in create mode it never
        // receives a Common01Response.
        niaoNingSpecialApplyAdapter = new NiaoNingSpecialApplyAdapter(this, null);
        niaoNingSpecialApplyAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(niaoNingSpecialApplyAdapter);


        // Dismissed in both callbacks of the profile request.
        showLoadingDialog();
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
                dismissLoadingDialog();

                userInfoDto = newOaBusinessUserDataResponse.userInfoDto;

                // The existing application is only fetched after the profile has arrived, so both
                // results are present before the user can resubmit; in create mode nothing more
                // happens here.
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    newOaCommon01ApplyRequest.appliCode = appliCode;
                    // The same type string is used as appliType in applyData and finishToh5.
                    newOaCommon01ApplyRequest.type = "liaoning_special_situation";
                    showLoadingDialog();
                    newOaApplyService.copyNewOaDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response) {
                            dismissLoadingDialog();
                            // The callback parameter shadows the field, so the qualified form is
                            // needed to store the response for the later cancel and resubmit
                            // clicks.
                            NiaoNingSpecialApplyActivity.this.common01Response = common01Response;
                            switch (orderStatus) {
                                case COPY_APPLY_ORDER:
                                    // A copy drops applyDetailRespDto before the response reaches
                                    // the adapter, so only the remaining loaded data is carried
                                    // into the new form.
                                    common01Response.applyDetailRespDto = null;
                                    break;
                                case RECOMMIT_APPLY_ORDER:
                                    // Resubmit mode shows the re-edit bar; resubmitTv calls
                                    // applyData(false), which updates the loaded application
                                    // instead of creating one.
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            applyData(false);
                                        }
                                    });

                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            CommonSelectDialog.alertShowDialogFixAllText(NiaoNingSpecialApplyActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {
                                                    // Any exception while building the cancel request,
                                                    // such as a null applyDetailRespDto or approveNodes,
                                                    // is swallowed and no request is sent.
                                                    try {
                                                        if (common01Response != null) {

                                                            NewOaReplaceInvoiceApply newOaH5CreateCarApply = new NewOaReplaceInvoiceApply();

                                                            newOaH5CreateCarApply.opBtn = 4;
                                                            newOaH5CreateCarApply.applicationId = common01Response.application.id;
                                                            // The process id is turned into a String by
                                                            // concatenation with an empty string.
                                                            newOaH5CreateCarApply.processId = common01Response.applyDetailRespDto.processId + "";

                                                            // The approver is the defKey of the first node whose
                                                            // taskStatus is 2; for statuses [1, 2, 2] the second
                                                            // node's defKey is used, and with no such node an
                                                            // empty string is sent.
                                                            String assignee = "";
                                                            for (ApproveNodes approveNodes : common01Response.applyDetailRespDto.approveNodes) {
                                                                if (approveNodes.taskStatus == 2) {
                                                                    assignee = approveNodes.defKey;
                                                                    break;
                                                                }
                                                            }
                                                            newOaH5CreateCarApply.approver = assignee;

                                                            showLoadingDialog();
                                                            newOaApplyService.cancelNewOaDataApply(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                @Override
                                                                public void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa("取消申请成功");
                                                                    // After a successful cancel the screen closes and
                                                                    // navigation uses the cancelled application's code.
                                                                    finishToh5(common01Response.application.appliCode);
                                                                }

                                                                @Override
                                                                public void failure(NetError error) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                                                                }
                                                            }, newOaH5CreateCarApply);
                                                        }
                                                    } catch (Exception e) {
                                                    }
                                                }

                                                @Override
                                                public void clickCancelBtn() {

                                                }
                                            }, "确定要取消申请吗？", "暂不取消", "确定取消");
                                        }
                                    });
                                    break;
                                case CREATE_APPLY_ORDER:
                                    break;
                            }
                            // The adapter gets the response only after the mode-specific changes
                            // above, so in copy mode it never sees the detail part.
                            niaoNingSpecialApplyAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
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
                // The error is replaced with whatever ErrorUtils returns before its message is
                // shown in the toast and on the error page.
                error = ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                String errorStr = error.getmServerMessage();
                ToastAlert.showShort(errorStr);
                // A failed profile load switches to the error panel, since applyData cannot submit
                // without the profile.
                errorPage(errorStr);
            }
        });


        // Runs as soon as the request has been issued, not after it completes.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }


    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        // Only "GO_OUT_OPEN_CAMERA" is matched, and it triggers no action; all other event types
        // fall through.
        String type = eventBusEntity.getTypeStr();
        switch (type) {
            case "GO_OUT_OPEN_CAMERA":
                break;
        }
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    /**
     * Swaps the content for the error panel and hides the re-upload button, keeping its space
     * because INVISIBLE is used rather than GONE.
     */
    private void errorPage(String errorStr) {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errorStr);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            // The header is reset without a right-hand button, so the submit action is no longer
            // reachable from the error state.
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        commonViewHolder = new CommonViewHolder(contentView);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // Create and copy modes get a header submit button that calls applyData(true); resubmit
        // mode only changes the title and submits through resubmitTv instead.
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            headTitleBuilder
                    .setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    applyData(true);
                }
            });
        } else {
            if (orderStatus == RECOMMIT_APPLY_ORDER) {
                headTitleBuilder
                        .setLeftText("返回")
                        .setMidtText("流程详情");
            } else {
                headTitleBuilder
                        .setLeftText("返回")
                        .setMidtText("发起流程");
            }
        }
    }


    /**
     * Set only by the copy or resubmit fetch and stays null in create mode; applyData(false) reads
     * its application, and its listener is attached only in that fetch's success callback.
     */
    private Common01Response common01Response;

    /**
     * 数据提交
     */
    private void applyData(boolean isCreate) {
        try {
            // A null result from the adapter ends the method without a request or a message.
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = niaoNingSpecialApplyAdapter.getCommitData();

            if (newOaCommon01ApplyRequest != null) {
                // A fresh ApplicationAddReq replaces any value the adapter set, and it is filled
                // entirely from the loaded profile.
                newOaCommon01ApplyRequest.applicationAddReq = new ApplicationAddReq();

                if (userInfoDto != null) {
                    newOaCommon01ApplyRequest.applicationAddReq.appliType = "liaoning_special_situation";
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
                    newOaCommon01ApplyRequest.applicationAddReq.status = 1;

                    // On resubmit the id, processid and title come from the loaded application, so
                    // the request refers to that existing application.
                    if (!isCreate) {
                        newOaCommon01ApplyRequest.applicationAddReq.id = common01Response.application.id;
                        newOaCommon01ApplyRequest.applicationAddReq.processid = common01Response.application.processid;
                        newOaCommon01ApplyRequest.applicationAddReq.title = common01Response.application.title;
                    }

                    // The dialog is closed in each service callback, or in the catch block if
                    // building or sending the request throws.
                    showLoadingDialog();
                    if (isCreate) {
                        newOaApplyService.createNewOaApplyAndCommitData(new INewOaCommonData() {
                            @Override
                            public void success(Common01Response common01Response) {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa("提交成功");
                                // After a successful create, a message request of type "1" is sent
                                // for the new applicationId from the response, with no callback,
                                // before the screen closes.
                                SendMsgReq sendMsgReq = new SendMsgReq();
                                sendMsgReq.type = "1";
                                sendMsgReq.applicationId = common01Response.applicationId + "";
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
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa("提交成功");
                                SendMsgReq sendMsgReq = new SendMsgReq();
                                sendMsgReq.type = "1";
                                // The recommit callback's parameter shadows the field, so the id
                                // and code are taken from the originally loaded application rather
                                // than from the response.
                                sendMsgReq.applicationId = NiaoNingSpecialApplyActivity.this.common01Response.application.id + "";
                                newOaApplyService.sendMsg(sendMsgReq);
                                finishToh5(NiaoNingSpecialApplyActivity.this.common01Response.application.appliCode);
                            }

                            @Override
                            public void failure(NetError error) {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa(error.getmServerMessage());
                            }
                        }, newOaCommon01ApplyRequest);
                    }
                } else {
                    ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                }
            }
        } catch (Exception e) {
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }
    }


    /**
     * 结束页面并发送跳转h5的事件
     */
    private void finishToh5(String code) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "liaoning_special_situation";
        newOaH5Entity.appliCode = code;
        // The event carries version "v1", the application type and the code, and is posted on the
        // default EventBus before the activity finishes.
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }
}
