/*
 * Runs the screen for filling in, copying or resubmitting an "employee_assignment_train"
 * application. It reads the mode and application code from the launching intent, then loads the
 * current user's info. For copy or resubmit it then loads the existing application into the list
 * adapter. Submitting merges the adapter's form data with the user info and calls either the
 * create or the recommit service. On success it sends a message, posts an event bus event carrying
 * the application code, and closes. The asynchronous callbacks fill userInfoDto and
 * common01Response, which later submit and cancel actions read.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.waiDanShiJian;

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
 * Reuses the administrative presentation presenter and contract as its view layer; the form itself
 * lives in YuanGongWaiPaiAdapter.
 */
public class YuanGongWaiPaiShenQingActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {

    /**
     * Captured in setHeadTitle and null before then, which is why errorPage checks it before use.
     */
    private HeadTitleBuilder headTitleBuilder;
    /**
     * Assigned by initViewBean; initControl, errorPage and every click handler dereference it, so
     * it must be set before initControl runs.
     */
    private CommonViewHolder commonViewHolder;
    private Intent intent;
    /**
     * Holds the form rows; getCommitData on it supplies the request body when submitting.
     */
    private YuanGongWaiPaiAdapter yuanGongWaiPaiAdapter;
    private NewOaApplyService newOaApplyService;
    //    1-新申请，2-复制申请单,3-重新提交的单子。
    public static final int CREATE_APPLY_ORDER = 1;
    public static final int COPY_APPLY_ORDER = 2;
    public static final int RECOMMIT_APPLY_ORDER = 3;
    /**
     * Falls back to a new application unless the intent carries another mode.
     */
    private int orderStatus = CREATE_APPLY_ORDER;
    /**
     * Only used to fetch details in copy or resubmit mode; it is null when the intent has no such
     * extra.
     */
    private String appliCode;

    /**
     * Stays null until the user info request succeeds; applyData refuses to submit while it is
     * null.
     */
    private UserInfoDto userInfoDto;
    /**
     * Set only when the detail request succeeds in copy or resubmit mode; the resubmit and cancel
     * paths read application fields from it.
     */
    private Common01Response common01Response;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so orderStatus and appliCode already hold the intent values
        // during base class setup; setHeadTitle branches on orderStatus.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it needs the view holder and the recycler view.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        // A missing extra gives 1, so a bare launch opens a blank new application.
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        appliCode = intent.getStringExtra("appliCode");
    }

    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        yuanGongWaiPaiAdapter = new YuanGongWaiPaiAdapter(this);
        // The adapter gets the mode before any data arrives.
        yuanGongWaiPaiAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(yuanGongWaiPaiAdapter);

        //获取用户信息
        showLoadingDialog();
        // Every later load is chained inside this success callback, so details are fetched only
        // after the user info has arrived.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
                dismissLoadingDialog();
                userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
                // For a new application nothing more is loaded, and the adapter keeps whatever
                // state it starts with.
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    newOaCommon01ApplyRequest.appliCode = appliCode;
                    // The same type string is used as appliType when submitting and when posting
                    // the event in finishToh5.
                    newOaCommon01ApplyRequest.type = "employee_assignment_train";
                    showLoadingDialog();
                    newOaApplyService.employeeAssignmentTrainDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response) {
                            dismissLoadingDialog();
                            YuanGongWaiPaiShenQingActivity.this.common01Response = common01Response;
                            // Copy mode drops the approval detail and keeps only the application
                            // data before handing it to the adapter.
                            if (orderStatus == COPY_APPLY_ORDER) {
                                common01Response.applyDetailRespDto = null;
                            } else if (orderStatus == RECOMMIT_APPLY_ORDER) {
                                // Resubmit mode shows the re-edit bar instead of a header submit
                                // button; its two buttons resubmit or withdraw the loaded
                                // application.
                                commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // false tells applyData to resubmit the loaded application
                                        // rather than create a new one.
                                        applyData(false);
                                    }
                                });
                                commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Asks the user to confirm before withdrawing; only the
                                        // confirm button sends a request.
                                        CommonSelectDialog.alertShowDialogFixAllText(YuanGongWaiPaiShenQingActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                            @Override
                                            public void clickComfirmBtn() {
                                                // Any exception thrown while building the cancel
                                                // request is caught here, so the dialog closes and
                                                // no request is sent.
                                                try {
                                                    NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                    newOaReplaceInvoiceApply.opBtn = 4;
                                                    newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                    // Appending "" turns processId into the string the
                                                    // request field holds.
                                                    newOaReplaceInvoiceApply.processId = common01Response.applyDetailRespDto.processId + "";
                                                    String approver = "";
                                                    // The approver is the defKey of the first node whose
                                                    // taskStatus is 2. For example, with nodes of status
                                                    // 1, 2, 2 it takes the second node's defKey; with no
                                                    // such node it stays "".
                                                    for (ApproveNodes approveNodes : common01Response.applyDetailRespDto.approveNodes) {
                                                        if (approveNodes.taskStatus == 2) {
                                                            approver = approveNodes.defKey;
                                                            break;
                                                        }
                                                    }
                                                    newOaReplaceInvoiceApply.approver = approver;
                                                    showLoadingDialog();
                                                    newOaApplyService.cancelEmployeeAssignmentTrain(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                        @Override
                                                        public void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
                                                            dismissLoadingDialog();
                                                            ToastAlert.showShortForNewOa("取消申请成功");
                                                            // After a withdrawal the flow ends the same way as
                                                            // after a submit, handing the application code to
                                                            // finishToh5.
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

                                            @Override
                                            public void clickCancelBtn() {

                                            }
                                        }, "确定要取消申请吗？", "暂不取消", "确定取消");

                                    }
                                });
                            }
                            // Both copy and resubmit pass the loaded data to the adapter to fill
                            // the form; in copy mode the approval detail is already null.
                            yuanGongWaiPaiAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
                        }

                        @Override
                        public void failure(NetError error) {
                            // On a detail load failure only a toast appears; the form stays as it
                            // was.
                            ToastAlert.showShortForNewOa(error.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    }, newOaCommon01ApplyRequest);
                }
            }

            @Override
            public void failure(NetError error) {
                // ErrorUtils may replace the error before its message is read, so the toast and
                // the error page show the replaced message.
                error = ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                String errorString = error.getmServerMessage();
                ToastAlert.showShort(errorString);
                // Without user info the screen swaps to the error layout, since nothing could be
                // submitted.
                errorPage(errorString);
            }
        });
        // Runs right after the request is issued, without waiting for its result.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity msg) {
        // The only listed event type is matched but does nothing; other types fall through
        // silently.
        switch (msg.getTypeStr()) {
            case "GO_OUT_OPEN_CAMERA":
                break;
        }
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }


    private void errorPage(String message) {
        // The reload button is hidden, so this error page offers no retry and only shows the
        // message.
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(message);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null)
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
    }


    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // Stores the holder in the field while also returning it to the base class.
        return commonViewHolder = new CommonViewHolder(rootView);
    }

    @Override
    protected void setHeadTitle(final HeadTitleBuilder builder) {
        headTitleBuilder = builder;
        // New and copy modes get a header submit button that creates a fresh application; resubmit
        // mode only shows a different title, because its actions sit in the re-edit bar.
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            builder.setLeftText("返回").setMidtText("发起流程")
                    .setRightText("提交")
                    .setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applyData(true);
                        }
                    });

        } else if (orderStatus == RECOMMIT_APPLY_ORDER) {
            builder.setLeftText("返回").setMidtText("流程详情");
        } else {
            builder.setLeftText("返回").setMidtText("发起流程");
        }
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }


    //    组装申请数据并提交，isCreate 为 false 时重新提交
    private void applyData(boolean isCreate) {
        try {
            // Any exception raised from here on, including one from the adapter, lands in the
            // catch block below; a null result leaves the method with no message.
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = yuanGongWaiPaiAdapter.getCommitData();
            if (newOaCommon01ApplyRequest != null) {
                // A fresh ApplicationAddReq is built each time, so applicant fields always come
                // from the latest user info.
                newOaCommon01ApplyRequest.applicationAddReq = new ApplicationAddReq();
                if (userInfoDto != null) {
                    newOaCommon01ApplyRequest.applicationAddReq.appliType = "employee_assignment_train";
                    newOaCommon01ApplyRequest.applicationAddReq.userCode = userInfoDto.staffNo;
                    newOaCommon01ApplyRequest.applicationAddReq.userName = userInfoDto.chineseName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptCode = userInfoDto.firstDeptId;
                    newOaCommon01ApplyRequest.applicationAddReq.deptName = userInfoDto.firstDeptName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
                    // position is dereferenced directly; if it is null, the exception goes to the
                    // catch block and shows the failure toast.
                    newOaCommon01ApplyRequest.applicationAddReq.postId = userInfoDto.position.id;
                    newOaCommon01ApplyRequest.applicationAddReq.postName = userInfoDto.position.name;
                    newOaCommon01ApplyRequest.applicationAddReq.phone = userInfoDto.mobile;
                    newOaCommon01ApplyRequest.applicationAddReq.email = userInfoDto.workEmail;
                    newOaCommon01ApplyRequest.applicationAddReq.status = 1;
                    // Resubmitting reuses the id, processid and title of the loaded application,
                    // so common01Response must already have been loaded.
                    if (!isCreate) {
                        newOaCommon01ApplyRequest.applicationAddReq.id = common01Response.application.id;
                        newOaCommon01ApplyRequest.applicationAddReq.processid = common01Response.application.processid;
                        newOaCommon01ApplyRequest.applicationAddReq.title = common01Response.application.title;
                    }
                    showLoadingDialog();
                    if (isCreate) {
                        newOaApplyService.commitEmployeeAssignmentTrain(new INewOaCommonData() {
                            @Override
                            public void success(final Common01Response common01Response) {
                                ToastAlert.showShortForNewOa("提交成功");
                                dismissLoadingDialog();
                                SendMsgReq sendMsgReq=new SendMsgReq();
                                sendMsgReq.type="1";
                                sendMsgReq.applicationId=common01Response.applicationId+"";
                                // Sent only after a successful submit; its result is not checked
                                // before the screen closes.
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
                        // The recommit callback ignores its own response and reads id and code
                        // from the application loaded earlier.
                        newOaApplyService.reCommitEmployeeAssignmentTrain(new INewOaCommonData() {
                            @Override
                            public void success(Common01Response common01Response) {
                                ToastAlert.showShortForNewOa("提交成功");
                                dismissLoadingDialog();
                                SendMsgReq sendMsgReq=new SendMsgReq();
                                sendMsgReq.type="1";
                                // Here the id comes from the field, because a resubmit keeps the
                                // existing application id.
                                sendMsgReq.applicationId=YuanGongWaiPaiShenQingActivity.this.common01Response.application.id+"";
                                newOaApplyService.sendMsg(sendMsgReq);
                                finishToh5(YuanGongWaiPaiShenQingActivity.this.common01Response.application.appliCode);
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
            // On a failed submit the list scrolls to its last row before the toast appears.
            commonViewHolder.recyclerView.scrollToPosition(yuanGongWaiPaiAdapter.getItemCount() - 1);
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }
    }

    private void finishToh5(String appliCode) {
        // Carries version, type and code in the event, so whichever subscriber handles it can open
        // the matching application.
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "employee_assignment_train";
        newOaH5Entity.appliCode = appliCode;
        // The event is posted before finish, so it goes out while this activity still exists.
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        // Closing here ends every successful submit, resubmit and withdrawal.
        finish();
    }


}
