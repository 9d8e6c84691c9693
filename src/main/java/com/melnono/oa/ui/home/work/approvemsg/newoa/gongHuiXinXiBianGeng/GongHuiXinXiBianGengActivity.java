/*
 * Screen for creating, copying or re-editing a union information change application under the type
 * "union_information_change". onCreate reads the mode and application code from the Intent, and
 * initControl fetches the current user's data through NewOaApplyService. In copy or re-edit mode
 * it then fetches the existing application and hands it to the adapter. A submit, from the title
 * bar or the re-edit bar, builds a request from the adapter's form data and the stored
 * userInfoDto, sends it as a create or a resubmit, then posts an EventBus event and finishes.
 * Cancelling from the re-edit bar withdraws the application through the same service.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.gongHuiXinXiBianGeng;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.FileUtil;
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
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 工会信息变更申请
 */
public class GongHuiXinXiBianGengActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {

    /**
     * Created in initViewBean and read by every later UI step, so nothing here may touch it before
     * the base-class setup has run.
     */
    private CommonViewHolder commonViewHolder;

    /**
     * 1     创建申请单
     * 2     复制申请单
     * 3    驳回页面重新编辑
     */
    private int orderStatus = 1;
    /**
     * Kept only so getIntentData can read the extras; nothing else reads it afterwards.
     */
    private Intent intent;
    /**
     * Filled only by the success callback of the init-data request. applyData refuses to build a
     * request while it is still null, so a submit before that callback returns only shows a retry
     * toast.
     */
    private UserInfoDto userInfoDto;
    /**
     * Identifies the application to fetch in copy and re-edit modes; create mode never reads it.
     */
    private String appliCode;
    /**
     * The fetched application. In re-edit mode its application id, processid, title and appliCode
     * feed the resubmit and cancel calls, and in copy mode its applyDetailRespDto is cleared
     * before the adapter sees it.
     */
    private Common01Response common01Response;
    private NewOaApplyService newOaApplyService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate so orderStatus already holds the passed value
        // when the base-class setup runs, and setHeadTitle branches on it.
        getIntentData();
        super.onCreate(savedInstanceState);
        // initControl dereferences commonViewHolder at once, so it can only run after
        // super.onCreate, where initViewBean assigns that holder.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        // A missing extra falls back to 1, CREATE_APPLY_ORDER.
        orderStatus = intent.getIntExtra("orderStatus", 1);
        appliCode = intent.getStringExtra("appliCode");
    }

    /**
     * The three values orderStatus can take; every branch on the mode compares against these
     * constants.
     */
    public static final int CREATE_APPLY_ORDER = 1;//创建申请单最开始的状态
    public static final int COPY_APPLY_ORDER = 2;//复制申请单的状态
    public static final int RECOMMIT_APPLY_ORDER = 3;//重新编辑和审批状态

    /**
     * Built with null data and filled later through setCommon01Response. It also supplies the form
     * content through getCommitData.
     */
    GongHuiXinXiBianGengApplyAdapter gongHuiXinXiBianGengApplyAdapter;

    private void initControl() {
        // Requests run in two stages. The user-data call runs first, and only its success
        // callback, in copy or re-edit mode, starts the fetch of the existing application, so
        // userInfoDto is set before any fetched data reaches the adapter.
        newOaApplyService = new NewOaApplyService();
        gongHuiXinXiBianGengApplyAdapter = new GongHuiXinXiBianGengApplyAdapter(this, null);
        gongHuiXinXiBianGengApplyAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(gongHuiXinXiBianGengApplyAdapter);
        showLoadingDialog();

        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserData) {
                dismissLoadingDialog();
                userInfoDto = newOaBusinessUserData.userInfoDto;
                // In create mode the success callback only stores userInfoDto, and the adapter
                // keeps the state it was built with.
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    newOaCommon01ApplyRequest.appliCode = appliCode;
                    // The same type string is sent again as appliType in applyData and in
                    // finishToh5, so all three must stay equal.
                    newOaCommon01ApplyRequest.type = "union_information_change";
                    showLoadingDialog();
                    newOaApplyService.copyNewOaDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response newOaReplaceInvoiceDataResponse) {
                            dismissLoadingDialog();
                            common01Response = newOaReplaceInvoiceDataResponse;
                            switch (orderStatus) {
                                case CREATE_APPLY_ORDER:
                                    break;
                                case COPY_APPLY_ORDER:
                                    // The fetched application fields are kept for the adapter, but
                                    // the approval detail is dropped. The cancel flow is the only
                                    // reader of applyDetailRespDto here, and copy mode never
                                    // installs it.
                                    common01Response.applyDetailRespDto = null;
                                    break;
                                case RECOMMIT_APPLY_ORDER:
                                    // Re-edit mode shows its own resubmit and cancel bar.
                                    // setHeadTitle gives this mode no submit button.
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // false makes applyData reuse the fetched
                                            // application's id, processid and title and send a
                                            // resubmit rather than a create.
                                            applyData(false);
                                        }
                                    });
                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            CommonSelectDialog.alertShowDialogFixAllText(GongHuiXinXiBianGengActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {
                                                    if (common01Response != null) {
                                                        // Any exception in building the cancel request, for
                                                        // example a missing applyDetailRespDto or
                                                        // approveNodes, is swallowed. In that case no
                                                        // request is sent and no message appears.
                                                        try {
                                                            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                            newOaReplaceInvoiceApply.opBtn = 4;
                                                            newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                            // Concatenation with "" turns the process id into
                                                            // the String field the request expects.
                                                            newOaReplaceInvoiceApply.processId = common01Response.applyDetailRespDto.processId + "";
                                                            String defKey = "";
                                                            // the approver is the node whose task is currently pending
                                                            for (ApproveNodes approveNodes : common01Response.applyDetailRespDto.approveNodes) {
                                                                if (approveNodes.taskStatus == 2) {
                                                                    defKey = approveNodes.defKey;
                                                                    break;
                                                                }
                                                            }
                                                            // If no node matches, defKey keeps its initial value
                                                            // and that value is sent as the approver.
                                                            newOaReplaceInvoiceApply.approver = defKey;
                                                            showLoadingDialog();
                                                            newOaApplyService.cancelNewOaDataApply(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                @Override
                                                                public void success(NewOaReplaceInvoiceDataResponse newOaCommon01ApplyRequest) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa("取消申请成功");
                                                                    // Uses the appliCode of the fetched application, not
                                                                    // anything from the cancel response.
                                                                    finishToh5(common01Response.application.appliCode);
                                                                }

                                                                @Override
                                                                public void failure(NetError netError) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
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
                            // Reached for copy and re-edit modes; the CREATE_APPLY_ORDER case is
                            // unreachable because this fetch only starts for the other two.
                            gongHuiXinXiBianGengApplyAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
                        }

                        @Override
                        public void failure(NetError netError) {
                            ToastAlert.showShortForNewOa(netError.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    }, newOaCommon01ApplyRequest);
                }
            }

            @Override
            public void failure(NetError netError) {
                // The raw error is first passed through ErrorUtils, and the returned NetError
                // supplies the message shown both as a toast and on the error page.
                NetError isNeedViewRealErrorMsg = ErrorUtils.isNeedViewRealErrorMsg(netError);
                dismissLoadingDialog();
                String failureData = isNeedViewRealErrorMsg.getmServerMessage();
                ToastAlert.showShort(failureData);
                errorPage(failureData);
            }
        });

        // Runs right after the request is queued, not after it returns, so the white background is
        // set before any data arrives.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    /**
     * Request codes for the camera and gallery results handled in onActivityResult.
     */
    private final static int REQUEST_CAPTURE = 1010;//拍照
    private final static int REQUEST_PICK = 1011;//相册选取
    private File tempFile;
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    private List<String> pathList = new ArrayList<>();

    /**
     * Both branches resolve the returned Uri to a file path, append it to the picture adapter's
     * current list and push the list back. A result other than RESULT_OK leaves uri null and
     * returns before the adapter is touched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        switch (requestCode) {
            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK) {
                    // For a camera capture the image is in tempFile, so its Uri is built from that
                    // file rather than taken from the Intent.
                    uri = Uri.fromFile(tempFile);
                }
                if (uri == null) {
                    return;
                }
                String realPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(realPath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    // For a gallery pick the selected item's Uri comes from the result Intent.
                    uri = data.getData();
                }
                if (uri == null) {
                    return;
                }
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                String realPath2 = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList.add(realPath2);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
        }
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        // Network work in this screen goes through NewOaApplyService directly. The presenter is
        // only supplied to satisfy the base class.
        return new AdministrativePresentationApplyPresenter(this);
    }

    /**
     * Shows the message in place of the form, hides the retry text and, if the title bar has been
     * set up, removes its right-hand submit text.
     */
    private void errorPage(String errorCode) {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errorCode);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // The single assignment of commonViewHolder, which initControl and errorPage both depend
        // on.
        commonViewHolder = new CommonViewHolder(rootView);
        return commonViewHolder;
    }

    HeadTitleBuilder headTitleBuilder;

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        // The builder is kept so errorPage can reset the title later.
        headTitleBuilder = builder;
        if (this.orderStatus == RECOMMIT_APPLY_ORDER) {
            builder.setLeftText("返回").setMidtText("流程详情");
        } else if (orderStatus == RECOMMIT_APPLY_ORDER) {
            builder.setLeftText("返回").setMidtText("流程详情");
        } else {
            // Every mode other than re-edit gets a submit button, and it always takes the create
            // path, so copy mode also creates a new application.
            builder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyData(true);
                }
            });
        }
    }

    /**
     * Nothing is sent when getCommitData returns null. A null userInfoDto only shows a retry
     * toast. Any exception, for example from a null position, ends the call with a failure toast.
     */
    private void applyData(boolean isCreate) {
        try {
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = gongHuiXinXiBianGengApplyAdapter.getCommitData();
            if (newOaCommon01ApplyRequest != null) {
                // A fresh ApplicationAddReq replaces whatever the adapter may have put there, so
                // all submitter fields come from userInfoDto.
                newOaCommon01ApplyRequest.applicationAddReq = new ApplicationAddReq();
                if (userInfoDto != null) {
                    newOaCommon01ApplyRequest.applicationAddReq.appliType = "union_information_change";
                    newOaCommon01ApplyRequest.applicationAddReq.userCode = userInfoDto.staffNo;
                    newOaCommon01ApplyRequest.applicationAddReq.userName = userInfoDto.chineseName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptCode = userInfoDto.firstDeptId;
                    newOaCommon01ApplyRequest.applicationAddReq.deptName = userInfoDto.firstDeptName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
                    // Dereferences position, so a userInfoDto without one throws and lands in the
                    // catch below.
                    newOaCommon01ApplyRequest.applicationAddReq.postId = userInfoDto.position.id;
                    newOaCommon01ApplyRequest.applicationAddReq.postName = userInfoDto.position.name;
                    newOaCommon01ApplyRequest.applicationAddReq.phone = userInfoDto.mobile;
                    newOaCommon01ApplyRequest.applicationAddReq.email = userInfoDto.workEmail;
                    // Status 1 marks the flow as started, per the existing comment, for both
                    // create and resubmit.
                    newOaCommon01ApplyRequest.applicationAddReq.status = 1;//流程状态开始
                    if (!isCreate) {
                        // Resubmit targets the fetched application. Create leaves id, processid
                        // and title unset, and the create call returns new ones.
                        newOaCommon01ApplyRequest.applicationAddReq.id = common01Response.application.id;
                        newOaCommon01ApplyRequest.applicationAddReq.processid = common01Response.application.processid;
                        newOaCommon01ApplyRequest.applicationAddReq.title = common01Response.application.title;
                    }
                    // The dialog opened here is closed in the commitData callbacks or in the catch
                    // below.
                    showLoadingDialog();
                    commitData(newOaCommon01ApplyRequest, isCreate);
                } else {
                    ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                    return;
                }
            }
        } catch (Exception e) {
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }
    }

    /**
     * isCreate picks the service call. The two success callbacks differ only in where they read
     * the application id and code.
     */
    private void commitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest, boolean isCreate) {
        if (isCreate) {
            newOaApplyService.createNewOaApplyAndCommitData(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    // After a successful submit a message request with type "1" is fired without a
                    // callback, and the screen finishes straight away.
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // A create takes the new id and code from the response, because the activity
                    // holds no application in this mode.
                    sendMsgReq.applicationId = common01Response.applicationId+"";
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
                    // The callback parameter shadows the field of the same name, so the qualified
                    // this reads the fetched application, whose id and code the resubmit kept.
                    sendMsgReq.applicationId = GongHuiXinXiBianGengActivity.this.common01Response.application.id+"";
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(GongHuiXinXiBianGengActivity.this.common01Response.application.appliCode);
                }

                @Override
                public void failure(NetError netError) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        }
    }

    /**
     * Posts a "STAMP_APPLY_GOTO_H5" event carrying version "v1", the application type and the
     * given code, then closes this screen. Every successful submit or cancel ends here.
     */
    private void finishToh5(String refreshAppliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "union_information_change";
        newOaH5Entity.appliCode = refreshAppliCode;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }

    /**
     * The screen subscribes through the base class but ignores every event it receives.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected int setLayoutResouceID() {
        // CommonViewHolder binds its fields from this layout, so any view it references must exist
        // here.
        return R.layout.activity_administrative_presentation;
    }
}
