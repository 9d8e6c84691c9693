/*
 * Runs the form screen for a "headquarters_use_car" application. It reads the mode and application
 * code from the launching intent, then loads the applicant's user info. In copy or resubmit mode
 * it then fetches the existing application and hands it to ZongBuYongCheAdapter to show.
 * Submitting takes the form data from the adapter, fills in the applicant fields from the loaded
 * user info, and either creates a new application or recommits the loaded one; a returned
 * application can also be cancelled. Each successful submit or cancel posts a STAMP_APPLY_GOTO_H5
 * event with the application code and closes the screen. The submit and cancel handlers read
 * userInfoDto and common01Response, which are set only when the network callbacks finish.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.zongBuYongChe;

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

public class ZongBuYongCheActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {
    /**
     * Mode values passed in the "orderStatus" intent extra; they choose the header buttons,
     * whether an existing application is fetched, and how submit behaves.
     */
    public static final int CREATE_APPLY_ORDER = 1;//创建申请单
    public static final int COPY_APPLY_ORDER = 2;//查看复制申请单
    public static final int RECOMMIT_APPLY_ORDER = 3;//被打回待提交
    private Intent intent;
    /**
     * Starts as create mode and is overwritten by getIntentData before super.onCreate runs.
     */
    private int orderStatus = CREATE_APPLY_ORDER;
    private HeadTitleBuilder headTitleBuilder;
    private CommonViewHolder commonViewHolder;
    private ZongBuYongCheAdapter zongBuYongCheAdapter;
    private NewOaApplyService newOaApplyService;
    /**
     * Code of the existing application to fetch in copy or resubmit mode, taken from the intent
     * extra; it is null when the extra is absent.
     */
    private String appliCode;
    /**
     * Set only by the init-data success callback; applyData refuses to submit while it is still
     * null.
     */
    private UserInfoDto userInfoDto;
    //重新编辑申请单
    private Common01Response common01Response;

    /**
     * The intent is read before super.onCreate so orderStatus already holds the real mode for
     * setHeadTitle. initControl runs afterwards because it uses commonViewHolder, which is
     * assigned only in initViewBean.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        // A missing extra falls back to create mode; for example, an intent carrying orderStatus=3
        // opens the screen in resubmit mode.
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        appliCode = intent.getStringExtra("appliCode");
    }

    private void initControl() {
        // Every network call on this screen goes through this one service instance.
        newOaApplyService = new NewOaApplyService();
        //回显事项
        zongBuYongCheAdapter = new ZongBuYongCheAdapter(this, null);
        zongBuYongCheAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(zongBuYongCheAdapter);
        // This dialog covers the user-info load. In create mode nothing else is loaded after it.
        showLoadingDialog();
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
                dismissLoadingDialog();
                // Kept for applyData, which copies the staff number, name, department, position
                // and contact fields into the submit request.
                userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
                //复制申请流程
                if (orderStatus == ZongBuYongCheActivity.COPY_APPLY_ORDER || orderStatus == ZongBuYongCheActivity.RECOMMIT_APPLY_ORDER) {
                    showLoadingDialog();
                    // Identifies the application to fetch by the code from the intent plus the
                    // fixed "headquarters_use_car" type.
                    NewOaCommon01ApplyRequest newOaDatailsRequest = new NewOaCommon01ApplyRequest();
                    newOaDatailsRequest.appliCode = appliCode;
                    newOaDatailsRequest.type = "headquarters_use_car";
                    showLoadingDialog();
                    // This fetch is nested inside the user-info success, so it starts only after
                    // userInfoDto is set and never runs if that load fails.
                    newOaApplyService.copyNewOaDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response _common01Response) {
                            dismissLoadingDialog();
                            common01Response = _common01Response;
                            // Picks the extra UI for the mode. The create case does nothing,
                            // because the outer check lets only copy and resubmit reach this
                            // point.
                            switch (orderStatus) {
                                case CREATE_APPLY_ORDER://发起流程
                                    break;
                                case RECOMMIT_APPLY_ORDER://被退回待提交
                                    // Resubmit mode shows the re-edit bar; its two buttons
                                    // recommit the application or cancel it.
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Passing false makes applyData recommit the loaded
                                            // application, reusing the ids held in
                                            // common01Response.
                                            applyData(false);
                                        }
                                    });
                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Asks for confirmation first; only the confirm button
                                            // sends the cancel request, and the other button does
                                            // nothing.
                                            CommonSelectDialog.alertShowDialogFixAllText(ZongBuYongCheActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {
                                                    if (common01Response != null) {
                                                        try {
                                                            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                            newOaReplaceInvoiceApply.opBtn = 4;
                                                            // The cancel request names the application by its id
                                                            // and the approval flow by its processId, which is
                                                            // turned into a string by concatenation.
                                                            newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                            newOaReplaceInvoiceApply.processId = common01Response.applyDetailRespDto.processId + "";
                                                            //当前待办人
                                                            String approver = "";
                                                            // Takes the defKey of the first approval node whose
                                                            // taskStatus is 2 as the approver; if no node
                                                            // matches, approver stays the empty string set
                                                            // above.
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
                                                                public void success(NewOaReplaceInvoiceDataResponse it) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa("取消申请成功");
                                                                    // After a successful cancel, the H5 page is opened
                                                                    // with the loaded application's code and this screen
                                                                    // closes.
                                                                    finishToh5(common01Response.application.appliCode);
                                                                }

                                                                @Override
                                                                public void failure(NetError err) {
                                                                    dismissLoadingDialog();
                                                                    // On failure the screen stays open and only the
                                                                    // server message is shown.
                                                                    ToastAlert.showShortForNewOa(err.getmServerMessage());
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
                                case COPY_APPLY_ORDER://查看复制流程
                                    // In copy mode the approval detail is dropped before handing
                                    // the data to the adapter, so only the form content is carried
                                    // over.
                                    common01Response.applyDetailRespDto = null;
                                    break;
                            }
                            // The intent's code is written into the form data before the adapter
                            // receives it.
                            common01Response.data.appliCode = appliCode;
                            zongBuYongCheAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
                        }

                        @Override
                        public void failure(NetError err) {
                            ToastAlert.showShortForNewOa(err.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    }, newOaDatailsRequest);
                }
            }

            @Override
            public void failure(NetError it) {
                // The error passes through ErrorUtils first, and the processed message is used for
                // both the toast and the error page.
                NetError netErrorprocessEd = ErrorUtils.isNeedViewRealErrorMsg(it);
                dismissLoadingDialog();
                String errorMsg = netErrorprocessEd.getmServerMessage();
                ToastAlert.showShort(errorMsg);
                // A failed user-info load replaces the form with the error page, because nothing
                // can be submitted without user info.
                errorPage(errorMsg);
            }
        });
        // Runs right away rather than waiting for the network, so a resubmit screen has a white
        // list background even while loading.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }

    }

    @Override
    protected void handleEventBus(EventBusEntity msg) {
        // Dispatches on the event type string; both the listed type and the default case end
        // without action.
        String type = msg.getTypeStr();
        switch (type) {
            case "GO_OUT_OPEN_CAMERA":

            default:
                break;
        }
    }

    @Override
    protected int setLayoutResouceID() {
        // Uses the administrative presentation layout, whose views CommonViewHolder binds.
        return R.layout.activity_administrative_presentation;
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        // The presenter is the administrative presentation one; the submit and cancel flows here
        // call NewOaApplyService directly.
        return new AdministrativePresentationApplyPresenter(this);
    }

    private void errorPage(String errorMsg) {
        // The re-upload button is made INVISIBLE, so it keeps its space but cannot be seen. The
        // error message then goes into the tip view, and the error fragment is shown in place of
        // the content.
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errorMsg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        // headTitleBuilder is null-checked because it is assigned only when setHeadTitle runs.
        if (headTitleBuilder != null)
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
    }


    @Override
    protected BaseViewHolder initViewBean(View parent) {
        // Kept in a field because initControl, errorPage and the callbacks all reach their views
        // through it.
        commonViewHolder = new CommonViewHolder(parent);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Stored so errorPage can reset the header later.
        this.headTitleBuilder = headTitleBuilder;
        // Create and copy modes get a "提交" button that submits as a new application. Resubmit mode
        // gets only a title, because its submit goes through the re-edit bar.
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyData(true);
                }
            });
        } else if (orderStatus == RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回").setMidtText("流程详情");
        } else {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程");
        }
    }

    /**
     * isCreate true sends a new application; false recommits the loaded one and needs
     * common01Response to have been fetched first.
     */
    private void applyData(boolean isCreate) {
        try {
            // The adapter builds the request from the form; when it returns null, nothing is sent
            // and no message is shown here.
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = zongBuYongCheAdapter.getCommitData();
            if (newOaCommon01ApplyRequest != null) {
                // A fresh ApplicationAddReq is built on each call, so nothing carries over from an
                // earlier failed attempt.
                newOaCommon01ApplyRequest.applicationAddReq = new ApplicationAddReq();
                if (userInfoDto != null) {
                    newOaCommon01ApplyRequest.applicationAddReq.appliType = "headquarters_use_car";
                    newOaCommon01ApplyRequest.applicationAddReq.userCode = userInfoDto.staffNo;
                    newOaCommon01ApplyRequest.applicationAddReq.userName = userInfoDto.chineseName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptCode = userInfoDto.firstDeptId;
                    newOaCommon01ApplyRequest.applicationAddReq.deptName = userInfoDto.firstDeptName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
                    // The position is dereferenced directly; if it is null, the exception is
                    // caught below and shows "提交失败,请重试".
                    newOaCommon01ApplyRequest.applicationAddReq.postId = userInfoDto.position.id;
                    newOaCommon01ApplyRequest.applicationAddReq.postName = userInfoDto.position.name;
                    newOaCommon01ApplyRequest.applicationAddReq.phone = userInfoDto.mobile;
                    newOaCommon01ApplyRequest.applicationAddReq.email = userInfoDto.workEmail;
                    // Status 1 is set the same way for both create and recommit.
                    newOaCommon01ApplyRequest.applicationAddReq.status = 1;
                    if (!isCreate) {
                        // A recommit reuses the id, processid and title of the application loaded
                        // from the server.
                        newOaCommon01ApplyRequest.applicationAddReq.id = common01Response.application.id;
                        newOaCommon01ApplyRequest.applicationAddReq.processid = common01Response.application.processid;
                        newOaCommon01ApplyRequest.applicationAddReq.title = common01Response.application.title;
                    }
                    showLoadingDialog();
                    if (isCreate) {
                        // On success, a message request of type "1" is sent with the id from the
                        // response. The H5 page then opens with the new appliCode from the
                        // response.
                        newOaApplyService.createNewOaApplyAndCommitData(new INewOaCommonData() {
                            @Override
                            public void success(Common01Response _common01Response) {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa("提交成功");
                                SendMsgReq sendMsgReq = new SendMsgReq();
                                sendMsgReq.type = "1";
                                sendMsgReq.applicationId = _common01Response.applicationId + "";
                                newOaApplyService.sendMsg(sendMsgReq);
                                finishToh5(_common01Response.appliCode);
                            }

                            @Override
                            public void failure(NetError err) {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa(err.getmServerMessage());
                            }
                        }, newOaCommon01ApplyRequest);
                    } else {
                        // This success handler takes the id and appliCode from the earlier loaded
                        // common01Response rather than from the callback's argument.
                        newOaApplyService.reCommitNewOaApplyAndCommitData(new INewOaCommonData() {
                            @Override
                            public void success(Common01Response it) {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa("提交成功");
                                SendMsgReq sendMsgReq = new SendMsgReq();
                                sendMsgReq.type = "1";
                                sendMsgReq.applicationId = common01Response.application.id + "";
                                newOaApplyService.sendMsg(sendMsgReq);
                                finishToh5(common01Response.application.appliCode);
                            }

                            @Override
                            public void failure(NetError err) {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa(err.getmServerMessage());
                            }
                        }, newOaCommon01ApplyRequest);
                    }
                } else {
                    // Shown when the user-info load has not finished or has failed; the user can
                    // try submitting again.
                    ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                }
            }
        } catch (Exception e) {
            // Any exception while building or sending the request hides the dialog and shows a
            // generic failure toast.
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }
    }

    /**
     * Posts the event with version "v1", the fixed application type and the given code for another
     * screen to open the H5 detail page, then closes this activity.
     */
    private void finishToh5(String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "headquarters_use_car";
        newOaH5Entity.appliCode = appliCode;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the staff picker; other request codes are ignored.
        switch (requestCode) {
            case 1://选择人员返回
                if (resultCode == RESULT_OK) {
                    // The picker returns a serializable list under "result". Only its first item
                    // is passed to the adapter's setJsrInfo, and an empty list changes nothing.
                    List<FollowDataResponse.FollowDataItem> jookjiRenLists = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
                    if (jookjiRenLists.size() > 0) {
                        zongBuYongCheAdapter.setJsrInfo(jookjiRenLists.get(0));
                    }

                }
                break;
        }
    }

}
