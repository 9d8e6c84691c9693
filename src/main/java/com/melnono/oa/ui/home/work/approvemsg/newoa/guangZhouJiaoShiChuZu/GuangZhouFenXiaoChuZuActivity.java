/*
 * Shows an application form of type "guandong_classroom_rental" in one of three modes, chosen by
 * the "orderStatus" intent extra: create, copy or re-edit. On start it loads the current user's
 * data. For copy and re-edit it then fetches the existing application by appliCode and passes it
 * to the adapter that renders the form. Submitting joins the adapter's form data with the stored
 * user data and calls either the create or the recommit service. It then sends a message, posts an
 * EventBus event carrying the appliCode and finishes. userInfoDto and common01Response are filled
 * by network callbacks and read later by the submit and cancel handlers, so those handlers depend
 * on the loads having finished.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.guangZhouJiaoShiChuZu;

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

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GuangZhouFenXiaoChuZuActivity
        extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter>
        implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {


    /**
     * These three values are the possible "orderStatus" extras; create is used when the extra is
     * absent.
     */
    public static final int CREATE_APPLY_ORDER = 1;//创建申请

    public static final int COPY_APPLY_ORDER = 2;//复制申请

    public static final int RECOMMIT_APPLY_ORDER = 3;//重新编辑申请


    private HeadTitleBuilder headTitleBuilder;
    /**
     * Replaced in getIntentData before super.onCreate, so the initial value matters only as the
     * type's default.
     */
    private int orderStatus = CREATE_APPLY_ORDER;
    private Intent intent;
    /**
     * Assigned only in initViewBean; every view access in this class goes through it.
     */
    private CommonViewHolder commonViewHolder;
    private GuangZhouFenxiaoChuZuAdapter guangZhouFenxiaoChuZuAdapter;
    private NewOaApplyService newOaApplyService;
    /**
     * Null until the user-data load succeeds; applyData refuses to submit while it is null.
     */
    private UserInfoDto userInfoDto;
    /**
     * Set only by the copy/re-edit fetch. The re-edit resubmit and cancel paths read the
     * application id, processid, title and appliCode from it.
     */
    private Common01Response common01Response;
    private String appliCode;//查看申请的appliCode

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // orderStatus is read before super.onCreate. setHeadTitle and initViewBean are overrides
        // the base class can call, and setHeadTitle branches on orderStatus.
        getIntentData();
        super.onCreate(savedInstanceState);
        // initControl runs after super.onCreate because it uses commonViewHolder.recyclerView,
        // which exists only once initViewBean has assigned the holder.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        // With no extra this falls back to create. For example, an extra of 3 selects re-edit,
        // which shows the bottom bar instead of the header submit button.
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        // May be null in create mode; it is only sent as the lookup key when copying or
        // re-editing.
        appliCode = intent.getStringExtra("appliCode");
    }

    private void initControl() {

        newOaApplyService = new NewOaApplyService();
        guangZhouFenxiaoChuZuAdapter = new GuangZhouFenxiaoChuZuAdapter(this);
        // The adapter gets the mode before any data arrives, so it can render per mode from the
        // first bind.
        guangZhouFenxiaoChuZuAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(guangZhouFenxiaoChuZuAdapter);
        showLoadingDialog();
        // User data is fetched in every mode. The copy/re-edit detail fetch is started only from
        // inside this success callback, so the two requests run one after the other.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserData) {
                dismissLoadingDialog();
                userInfoDto = newOaBusinessUserData.userInfoDto;
                // In create mode nothing more is loaded and the adapter keeps its empty state.
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    newOaCommon01ApplyRequest.appliCode = appliCode;
                    // The same type string is used when submitting and when building the H5 event,
                    // so all three stay in step.
                    newOaCommon01ApplyRequest.type = "guandong_classroom_rental";
                    showLoadingDialog();
                    newOaApplyService.copyNewOaDatails(new INewOaCommonData() {


                        @Override
                        public void success(Common01Response common01Response) {
                            dismissLoadingDialog();
                            // Stored on the activity so the resubmit and cancel handlers, which
                            // run later, can read the loaded application.
                            GuangZhouFenXiaoChuZuActivity.this.common01Response = common01Response;
                            switch (orderStatus) {
                                case COPY_APPLY_ORDER://展示创建申请界面
                                    // Copy clears the approval detail before the response reaches
                                    // the adapter. Re-edit keeps it because the cancel handler
                                    // reads processId and approveNodes from it.
                                    common01Response.applyDetailRespDto = null;
                                    break;
                                case RECOMMIT_APPLY_ORDER://重新编辑申请
                                    // Re-edit shows the bottom bar with resubmit and cancel.
                                    // setHeadTitle gives this mode no header submit button.
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // false selects the recommit path, which reuses the
                                            // loaded application's id, processid and title.
                                            applyData(false);
                                        }
                                    });
                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The cancel request is sent only after the user
                                            // confirms in the dialog. The "暂不取消" button does
                                            // nothing.
                                            CommonSelectDialog.alertShowDialogFixAllText(GuangZhouFenXiaoChuZuActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {
                                                    try {
                                                        if (common01Response != null) {
                                                            NewOaReplaceInvoiceApply newoaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                            // Sent together with the loaded application's id and
                                                            // processId to the cancel service.
                                                            newoaReplaceInvoiceApply.opBtn = 4;
                                                            newoaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                            newoaReplaceInvoiceApply.processId = common01Response.applyDetailRespDto.processId + "";
                                                            String processId = "";
                                                            // approver gets the defKey of the first node whose
                                                            // taskStatus is 2. With node statuses [1, 2, 2] it
                                                            // is the second node's defKey; with no such node it
                                                            // stays an empty string.
                                                            for (ApproveNodes approveNodes : common01Response.applyDetailRespDto.approveNodes) {
                                                                if (approveNodes.taskStatus == 2) {
                                                                    processId = approveNodes.defKey;
                                                                    break;
                                                                }
                                                            }
                                                            newoaReplaceInvoiceApply.approver = processId;
                                                            showLoadingDialog();
                                                            newOaApplyService.cancelNewOaDataApply(new INewOaReplaceInvoiceCreateAndCommitInfo() {


                                                                @Override
                                                                public void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa("取消申请成功");
                                                                    // After a successful cancel, the screen closes
                                                                    // through the same H5 event as a submit, using the
                                                                    // cancelled application's appliCode.
                                                                    finishToh5(common01Response.application.appliCode);
                                                                }

                                                                @Override
                                                                public void failure(NetError error) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                                                                }
                                                            }, newoaReplaceInvoiceApply);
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
                            }
                            // Both copy and re-edit end here. The adapter receives the response,
                            // after the copy branch has cleared its detail part.
                            guangZhouFenxiaoChuZuAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
                            new CommonUtilsForNewOa().smoothRecyleView(commonViewHolder.recyclerView, guangZhouFenxiaoChuZuAdapter);
                        }

                        @Override
                        public void failure(NetError error) {
                            // A failed detail fetch only shows a toast. The form keeps whatever
                            // the adapter rendered before.
                            ToastAlert.showShortForNewOa(error.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    }, newOaCommon01ApplyRequest);

                }
            }

            @Override
            public void failure(NetError error) {
                // The error is passed through ErrorUtils first, and the message shown is read from
                // the returned object.
                error = ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                String errorMesage = error.getmServerMessage();
                ToastAlert.showShort(errorMesage);
                // When the user data cannot be loaded, the form is replaced by the error view,
                // since no submission could succeed without it.
                errorPage(errorMesage);
            }
        });

        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            // Runs right after the requests are started, before any callback, so the background is
            // set even if a load fails.
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBus) {
        // Only "GO_OUT_OPEN_CAMERA" is matched, and it does nothing; all other event types fall
        // through unhandled.
        switch (eventBus.getTypeStr()) {
            case "GO_OUT_OPEN_CAMERA":
                break;
        }
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    /**
     * Swaps the content view for the network-error view with the given message. The reload text is
     * made INVISIBLE, so it keeps its layout space but cannot be seen. The header loses its
     * right-side action if the builder has been captured.
     */
    private void errorPage(String errorMessage) {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errorMessage);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        return commonViewHolder = new CommonViewHolder(view);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        // Kept so errorPage can change the header later.
        this.headTitleBuilder = builder;
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            // Create and copy both get a submit button that calls applyData(true), so a copied
            // application is saved as a new one, not as an update.
            builder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyData(true);
                }
            });
        } else if (orderStatus == RECOMMIT_APPLY_ORDER) {
            // Re-edit has no header action; its submit and cancel live in the bottom bar set up
            // after the detail loads.
            builder.setLeftText("返回").setMidtText("流程详情");
        } else {
            builder.setLeftText("返回").setMidtText("发起流程");
        }
    }

    /**
     * isCreate true calls the create service; false calls recommit and copies the id, processid
     * and title from the loaded common01Response. A null from getCommitData ends the call with no
     * request and no message.
     */
    private void applyData(boolean isCreate) {
        try {
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = guangZhouFenxiaoChuZuAdapter.getCommitData();
            if (newOaCommon01ApplyRequest != null) {
                // A fresh ApplicationAddReq is attached each time, so a retry never reuses header
                // fields from an earlier attempt.
                newOaCommon01ApplyRequest.applicationAddReq = new ApplicationAddReq();
                if (userInfoDto != null) {
                    newOaCommon01ApplyRequest.applicationAddReq.appliType = "guandong_classroom_rental";
                    // The applicant header is copied from userInfoDto. If any step throws, for
                    // example reading position when it is null, the catch at the end shows the
                    // failure toast.
                    newOaCommon01ApplyRequest.applicationAddReq.userCode = this.userInfoDto.staffNo;
                    newOaCommon01ApplyRequest.applicationAddReq.userName = this.userInfoDto.chineseName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptCode = this.userInfoDto.firstDeptId;
                    newOaCommon01ApplyRequest.applicationAddReq.deptName = this.userInfoDto.firstDeptName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptDetailName = this.userInfoDto.secondNodeName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptDetailCode = this.userInfoDto.secondNodeId;
                    newOaCommon01ApplyRequest.applicationAddReq.postId = this.userInfoDto.position.id;
                    newOaCommon01ApplyRequest.applicationAddReq.postName = this.userInfoDto.position.name;
                    newOaCommon01ApplyRequest.applicationAddReq.phone = this.userInfoDto.mobile;
                    newOaCommon01ApplyRequest.applicationAddReq.email = this.userInfoDto.workEmail;
                    newOaCommon01ApplyRequest.applicationAddReq.status = 1;
                    if (!isCreate) {
                        // These fields tie the resubmission to the application loaded by the
                        // re-edit fetch, so this path needs common01Response to be set.
                        newOaCommon01ApplyRequest.applicationAddReq.id = common01Response.application.id;
                        newOaCommon01ApplyRequest.applicationAddReq.processid = common01Response.application.processid;
                        newOaCommon01ApplyRequest.applicationAddReq.title = common01Response.application.title;
                    }
                    showLoadingDialog();
                    if (isCreate) {
                        newOaApplyService.createNewOaApplyAndCommitData(new INewOaCommonData() {
                            @Override
                            public void success(Common01Response common01Response) {
                                ToastAlert.showShortForNewOa("提交成功");
                                dismissLoadingDialog();
                                SendMsgReq sendMsgReq = new SendMsgReq();
                                // sendMsg is called without a callback, so its result is not
                                // checked before the screen closes.
                                sendMsgReq.type = "1";
                                // In create mode the new application's id and appliCode come from
                                // the callback's response.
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
                                ToastAlert.showShortForNewOa("提交成功");
                                dismissLoadingDialog();
                                SendMsgReq sendMsgReq = new SendMsgReq();
                                sendMsgReq.type = "1";
                                // Recommit reads the id and appliCode from the activity's stored
                                // response, not from the callback parameter, because the
                                // resubmitted application is the one that was loaded.
                                sendMsgReq.applicationId = GuangZhouFenXiaoChuZuActivity.this.common01Response.application.id + "";
                                newOaApplyService.sendMsg(sendMsgReq);

                                finishToh5(GuangZhouFenXiaoChuZuActivity.this.common01Response.application.appliCode);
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
            // Dismissed here as well because the exception may come after showLoadingDialog has
            // already run.
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK delivers a List under "result", which is passed straight
        // to the adapter. Other codes and results are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    List shouJianRenXinXi = (List) data.getSerializableExtra("result");
                    guangZhouFenxiaoChuZuAdapter.setShouJianRenXinXi(shouJianRenXinXi);
                }
                break;
        }
    }

    /**
     * Posts "STAMP_APPLY_GOTO_H5" with version "v1", the type string and the given appliCode, then
     * finishes. This is the single exit for successful submit, resubmit and cancel.
     */
    private void finishToh5(String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "guandong_classroom_rental";
        newOaH5Entity.appliCode = appliCode;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }
}
