/*
 * Builds the form screen for an "attendance_agent_receipt" application in one of three modes:
 * create, copy or resubmit. The intent supplies the mode and an application code, and initControl
 * loads the current user's profile. In copy or resubmit mode it then loads the existing
 * application and hands it to the adapter that renders the form. Submitting reads the adapter's
 * data, adds the user fields kept in userInfoDto, and creates or resubmits the application.
 * Resubmit mode can also cancel the application using the loaded common01Response. Each successful
 * submit or cancel posts an event to open the web page for the application code, then closes the
 * screen.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.TingKeZhengShouJu;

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
import com.melnono.oa.manage.entity.response.FollowDataResponse;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TingKeZhengShouJuShenQingActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {
    /**
     * Mode values read from the "orderStatus" intent extra; they steer the header, the follow-up
     * load and which submit call applyData makes.
     */
    public static final int CREATE_APPLY_ORDER = 1;
    public static final int COPY_APPLY_ORDER = 2;
    public static final int RECOMMIT_APPLY_ORDER = 3;
    /**
     * Starts as create mode and is overwritten only by getIntentData; a missing extra also gives
     * create mode.
     */
    private int orderStatus = CREATE_APPLY_ORDER;
    private CommonViewHolder commonViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent is read before super.onCreate, so orderStatus and appliCode are already set
        // if the base class calls the overridden hooks such as setHeadTitle during its own
        // onCreate.
        getIntentData();
        super.onCreate(savedInstanceState);
        // initControl dereferences commonViewHolder, which is assigned only in initViewBean, so it
        // must run once the base class has built the views.
        initControl();
    }

    private Intent intent;
    private TingKeZhengShouJuShenQingAdapter tingKeZhengShouJuShenQingAdapter;
    private NewOaApplyService newOaApplyService;
    private UserInfoDto userInfoDto;
    /**
     * Holds the loaded existing application in copy and resubmit modes. The cancel handler and the
     * resubmit path of applyData read it, so both depend on the load in initControl having
     * succeeded first.
     */
    private Common01Response common01Response;
    /**
     * Code of the application to copy or resubmit; it is unused in create mode and can be null
     * there.
     */
    private String appliCode;

    private void getIntentData() {
        intent = getIntent();
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        appliCode = intent.getStringExtra("appliCode");
    }

    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        tingKeZhengShouJuShenQingAdapter = new TingKeZhengShouJuShenQingAdapter(this);
        // The adapter gets the mode before any data arrives, so it can lay out the form for
        // create, copy or resubmit.
        tingKeZhengShouJuShenQingAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(tingKeZhengShouJuShenQingAdapter);

        //初始化请求数据
        showLoadingDialog();
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserData) {
                dismissLoadingDialog();
                // The profile is stored for applyData. If this request fails, userInfoDto stays
                // null and every later submit stops at the "get user info failed" toast.
                userInfoDto = newOaBusinessUserData.userInfoDto;

                // The second request is chained inside the first success callback, so the existing
                // application is fetched only after the user profile has arrived. Create mode
                // stops here with an empty form.
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    //获取common01 common01Response
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    newOaCommon01ApplyRequest.appliCode = appliCode;
                    // The same application type string is used in applyData and finishToh5, so the
                    // lookup, submit and web page all refer to one kind of application.
                    newOaCommon01ApplyRequest.type = "attendance_agent_receipt";
                    showLoadingDialog();
                    newOaApplyService.copyNewOaDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response newCommon01Response) {
                            dismissLoadingDialog();
                            common01Response = newCommon01Response;
                            switch (orderStatus) {
                                case COPY_APPLY_ORDER:
                                    // A copy keeps the application's form data but drops the
                                    // approval-detail part, so the adapter sees the copy as a
                                    // fresh application rather than one already in the flow.
                                    common01Response.applyDetailRespDto = null;
                                    break;
                                case RECOMMIT_APPLY_ORDER:
                                    // Only resubmit mode reveals the resubmit and cancel bar. The
                                    // listeners are attached here, after the response is stored,
                                    // so cancelling always has common01Response to read.
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // false selects the resubmit path of applyData, which
                                            // reuses the loaded application's id, processid and
                                            // title.
                                            applyData(false);
                                        }
                                    });
                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            CommonSelectDialog.alertShowDialogFixAllText(TingKeZhengShouJuShenQingActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                        @Override
                                                        public void clickComfirmBtn() {
                                                            try {
                                                                if (common01Response != null) {
                                                                    NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                                    // opBtn 4 is the operation code this screen sends to
                                                                    // cancel an application.
                                                                    newOaReplaceInvoiceApply.opBtn = 4;
                                                                    newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                                    // Concatenating with "" turns the numeric processId
                                                                    // into the String field the request expects.
                                                                    newOaReplaceInvoiceApply.processId = common01Response.applyDetailRespDto.processId + "";

                                                                    // 取当前待审批节点的审批人
                                                                    String userDefKey = "";
                                                                    // The approver is the defKey of the first node whose
                                                                    // taskStatus is 2. For nodes with taskStatus 1, 2,
                                                                    // 2, the second node's defKey is taken. If no node
                                                                    // has status 2, an empty string is sent.
                                                                    for (ApproveNodes approveNodes : common01Response.applyDetailRespDto.approveNodes) {
                                                                        if (approveNodes.taskStatus == 2) {
                                                                            userDefKey = approveNodes.defKey;
                                                                            break;
                                                                        }
                                                                    }
                                                                    newOaReplaceInvoiceApply.approver = userDefKey;
                                                                    showLoadingDialog();
                                                                    newOaApplyService.cancelNewOaDataApply(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                        @Override
                                                                        public void success(NewOaReplaceInvoiceDataResponse newOaPublicStampTitle) {
                                                                            dismissLoadingDialog();
                                                                            ToastAlert.showShortForNewOa("取消申请成功");
                                                                            // On success the screen leaves through finishToh5
                                                                            // with the loaded application's code, the same way
                                                                            // it leaves after a submit.
                                                                            finishToh5(common01Response.application.appliCode);
                                                                        }

                                                                        @Override
                                                                        public void failure(NetError error) {
                                                                            dismissLoadingDialog();
                                                                            ToastAlert.showShortForNewOa(error.getmServerMessage());
                                                                        }
                                                                    }, newOaReplaceInvoiceApply);
                                                                }
                                                            } catch (Exception e) {

                                                            }
                                                        }

                                                        @Override
                                                        public void clickCancelBtn() {

                                                        }
                                                    }
                                                    , "确定要取消申请吗？", "暂不取消", "确定取消");


                                        }
                                    });
                                    break;
                            }
                            // In every mode that reaches here, the adapter receives the response,
                            // with approval detail removed in copy mode. smoothRecyleView is then
                            // given the recycler and adapter.
                            tingKeZhengShouJuShenQingAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();

                            new CommonUtilsForNewOa().smoothRecyleView(commonViewHolder.recyclerView, tingKeZhengShouJuShenQingAdapter);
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
                // The error is first passed through ErrorUtils.isNeedViewRealErrorMsg, and the
                // message of the NetError it returns is used for both the toast and the error
                // page.
                NetError netError = ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                String errorMsg = netError.getmServerMessage();
                ToastAlert.showShort(errorMsg);
                // A failed profile load replaces the form with the error page, because no submit
                // can work without userInfoDto.
                errorPage(errorMsg);
            }
        });

        // This runs right after the request starts, not after it returns.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            // Resubmit mode gives the list a white background, set as soon as the request is
            // issued.
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }


    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Events are dispatched on their type string. The one matched type takes no action, so
        // events leave this screen unchanged.
        String type = eventBusMsg.getTypeStr();
        switch (type) {
            case "GO_OUT_OPEN_CAMERA":

                break;
        }
    }


    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        // The presenter is bound to this activity as its view.
        return new AdministrativePresentationApplyPresenter(this);
    }

    /**
     * Kept from setHeadTitle so that errorPage can later rewrite the header; it is null until that
     * callback has run.
     */
    private HeadTitleBuilder headTitleBuilder;

    /**
     * Shows the error panel with the given message in place of the form and hides the reupload
     * control, so the message is all the user sees.
     */
    private void errorPage(String errorMsg) {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errorMsg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            // Hiding the right-hand text removes the "提交" button, so the form cannot be submitted
            // from the error page.
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // The holder is kept in a field because initControl, errorPage and applyData all reach the
        // views through it.
        commonViewHolder = new CommonViewHolder(rootView);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // Resubmit gets a "流程详情" title and no "提交" button, because submitting goes through
        // resubmitTv.
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightText("提交")
                    .setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // true selects the create path of applyData.
                            applyData(true);
                        }
                    });
        } else if (orderStatus == RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("流程详情");
        } else {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程");
        }
    }

    /**
     * type true creates a new application and false resubmits the loaded one. A null result from
     * getCommitData ends the call without a message; the adapter presumably signals invalid input
     * that way.
     */
    private void applyData(boolean type) {
        try {
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = tingKeZhengShouJuShenQingAdapter.getCommitData();
            if (newOaCommon01ApplyRequest != null) {
                newOaCommon01ApplyRequest.applicationAddReq = new ApplicationAddReq();
                if (userInfoDto != null) {
                    newOaCommon01ApplyRequest.applicationAddReq.appliType = "attendance_agent_receipt";
                    newOaCommon01ApplyRequest.applicationAddReq.userCode = userInfoDto.staffNo;
                    newOaCommon01ApplyRequest.applicationAddReq.userName = userInfoDto.chineseName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptCode = userInfoDto.firstDeptId;
                    newOaCommon01ApplyRequest.applicationAddReq.deptName = userInfoDto.firstDeptName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
                    // position is dereferenced without a check. If it is null, the catch block
                    // below reports a failed submit.
                    newOaCommon01ApplyRequest.applicationAddReq.postId = userInfoDto.position.id;
                    newOaCommon01ApplyRequest.applicationAddReq.postName = userInfoDto.position.name;
                    newOaCommon01ApplyRequest.applicationAddReq.phone = userInfoDto.mobile;
                    newOaCommon01ApplyRequest.applicationAddReq.email = userInfoDto.workEmail;
                    // Every submit sends status 1, in both create and resubmit.
                    newOaCommon01ApplyRequest.applicationAddReq.status = 1;
                    if (!type) {
                        // The resubmit path needs common01Response from the initControl load. If
                        // that load has not finished, this line throws, and the catch block
                        // reports the failure.
                        newOaCommon01ApplyRequest.applicationAddReq.id = common01Response.application.id;
                        newOaCommon01ApplyRequest.applicationAddReq.processid = common01Response.application.processid;
                        newOaCommon01ApplyRequest.applicationAddReq.title = common01Response.application.title;
                    }

                    showLoadingDialog();
                    // type 为true新建提交 false为重新编辑提交
                    if (type) {
                        newOaApplyService.createNewOaApplyAndCommitData(new INewOaCommonData() {
                            @Override
                            public void success(Common01Response common01Response) {
                                ToastAlert.showShortForNewOa("提交成功");
                                dismissLoadingDialog();

                                SendMsgReq sendMsgReq = new SendMsgReq();
                                sendMsgReq.type = "1";
                                sendMsgReq.applicationId = common01Response.applicationId + "";
                                // After a successful submit a message request of type "1" is sent
                                // for the application id. No callback is passed, so its result
                                // does not affect leaving the screen.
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
                            public void success(Common01Response newCommon01Response) {
                                ToastAlert.showShortForNewOa("提交成功");
                                dismissLoadingDialog();

                                SendMsgReq sendMsgReq = new SendMsgReq();
                                sendMsgReq.type = "1";
                                sendMsgReq.applicationId = common01Response.application.id + "";
                                newOaApplyService.sendMsg(sendMsgReq);


                                finishToh5(common01Response.application.appliCode);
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

            // Any exception while building or sending the request scrolls the list to its last row
            // and shows a failure toast. The screen stays open so the user can retry.
            commonViewHolder.recyclerView.scrollToPosition(tingKeZhengShouJuShenQingAdapter.getItemCount() - 1);
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK is the only result handled; anything else, such as a
        // cancelled picker, leaves the form unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<FollowDataResponse.FollowDataItem> list = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
            // Only the first selected item is passed to setJsrInfo. An empty list leaves the form
            // unchanged.
            if (list.size() > 0) {
                tingKeZhengShouJuShenQingAdapter.setJsrInfo(list.get(0));
            }
        }
    }

    /**
     * Hands the application code to whichever subscriber handles "STAMP_APPLY_GOTO_H5", then
     * closes this screen. The event is posted before finish, so the code is delivered even as the
     * activity goes away.
     */
    private void finishToh5(String code) {
        NewOaH5Entity h5Bean = new NewOaH5Entity();
        // The entity names page version "v1" and this screen's application type along with the
        // code, so the receiver can pick the matching web page.
        h5Bean.version = "v1";
        h5Bean.appliType = "attendance_agent_receipt";
        h5Bean.appliCode = code;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", h5Bean));
        finish();
    }

}
