/*
 * Drives a form screen for creating, copying, resubmitting or cancelling an approval application
 * of type "online_video_copy". On creation it reads the mode and application code from the
 * launching Intent. It then chains three requests: the user's business data, the option list for
 * key "wx_class_book_inside", and, in copy or recommit mode only, the stored application details,
 * which are handed to the adapter. Submitting merges the adapter's form data with the cached user
 * info and calls either the create or the recommit service. Cancelling sends an opBtn 4 request.
 * Each success posts an EventBus message to open the H5 detail view and then closes the screen.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.wangXiaoShiPinKaoBei;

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
import com.melnono.oa.manage.entity.response.KeyValueResponse;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDataResponse;
import com.melnono.oa.manage.service.impl.newoa.INewOaKeyValueInitData;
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

public class WangXiaoShiPinKaoBeiShenQingActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {

    /**
     * Mode values read from the "orderStatus" extra. They select the header buttons, whether
     * stored details are fetched, and which submit path applyData takes.
     */
    public static final int CREATE_APPLY_ORDER = 1;
    public static final int COPY_APPLY_ORDER = 2;
    public static final int RECOMMIT_APPLY_ORDER = 3;
    private Common01Response common01Response;
    /**
     * Mode value that all other logic branches on. It is written once, from the Intent, before
     * super.onCreate runs.
     */
    private int orderStatus = CREATE_APPLY_ORDER;//1表示是新建发起流程,2表示是抄袭发起流程
    private WangXiaoShiPinKaoBeiApplyAdapter wangXiaoShiPinKaoBeiApplyAdapter;
    /**
     * Kept launching Intent. It is only read inside getIntentData.
     */
    private Intent intent;
    /**
     * Code of an existing application, used to fetch its details in copy and recommit modes. It is
     * null when the extra is absent, which is the normal case for create mode.
     */
    private String appliCode;
    /**
     * Assigned in initViewBean and dereferenced by initControl, errorPage and applyData, so it
     * must exist before any of these run.
     */
    private CommonViewHolder commonViewHolder;
    private NewOaApplyService newOaApplyService;
    /**
     * Filled asynchronously once both the user-data and key-value requests succeed. applyData
     * refuses to submit while it is null.
     */
    private UserInfoDto userInfoDto;
    /**
     * Captured in setHeadTitle so errorPage can rewrite the header later. It stays null if
     * setHeadTitle was never called.
     */
    private HeadTitleBuilder headTitleBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that orderStatus and appliCode are already set for any
        // overridden hook the base class calls during creation, such as setHeadTitle, which
        // branches on orderStatus.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses commonViewHolder, which is only created by
        // initViewBean.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        // A missing extra falls back to create mode, so a plain launch with no extras opens an
        // empty new form.
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        appliCode = intent.getStringExtra("appliCode");
    }

    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        // The adapter starts with no data. Options and application details are pushed into it
        // later from the network callbacks below.
        wangXiaoShiPinKaoBeiApplyAdapter = new WangXiaoShiPinKaoBeiApplyAdapter(this, null);
        wangXiaoShiPinKaoBeiApplyAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(wangXiaoShiPinKaoBeiApplyAdapter);
        // The dialog stays up through the whole request chain. Each success or failure branch
        // dismisses it.
        showLoadingDialog();
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserData) {
                NewOaCommon01ApplyRequest keyRequest = new NewOaCommon01ApplyRequest();
                keyRequest.key = "wx_class_book_inside";
                // The option query starts only after the user-data request succeeds, so the two
                // requests never run in parallel.
                newOaApplyService.queryListByKey(new INewOaKeyValueInitData() {
                    @Override
                    public void success(List<KeyValueResponse.KeyValueData> data) {
                        // A null option list leaves the adapter without options, but the flow
                        // still continues and stores the user info.
                        if (data != null) {
                            wangXiaoShiPinKaoBeiApplyAdapter.setKeyValueData(data);
                        }
                        dismissLoadingDialog();
                        // userInfoDto is set only on this path. If either request fails, it stays
                        // null and any later submit shows the user-info failure toast.
                        userInfoDto = newOaBusinessUserData.userInfoDto;
                        // Only copy and recommit modes fetch stored details. In create mode the
                        // chain ends here with an empty form.
                        if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                            showLoadingDialog();
                            NewOaCommon01ApplyRequest common01ApplyRequest = new NewOaCommon01ApplyRequest();
                            common01ApplyRequest.appliCode = WangXiaoShiPinKaoBeiShenQingActivity.this.appliCode;
                            common01ApplyRequest.type = "online_video_copy";
                            showLoadingDialog();
                            newOaApplyService.OnlineVideoCopyDatails(new INewOaCommonData() {

                                @Override
                                public void success(Common01Response common01Response) {
                                    dismissLoadingDialog();
                                    WangXiaoShiPinKaoBeiShenQingActivity.this.common01Response = common01Response;
                                    switch (orderStatus) {
                                        case RECOMMIT_APPLY_ORDER:
                                            // Recommit mode shows the bottom resubmit/cancel bar
                                            // instead of a header submit button, which
                                            // setHeadTitle leaves out for this mode.
                                            commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                            commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // false selects the recommit path, which reuses the
                                                    // stored application's id, processid and title.
                                                    applyData(false);
                                                }
                                            });
                                            commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    CommonSelectDialog.alertShowDialogFixAllText(WangXiaoShiPinKaoBeiShenQingActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                        @Override
                                                        public void clickComfirmBtn() {
                                                            // With no loaded details the confirm tap does
                                                            // nothing, and the dialog simply closes.
                                                            if (common01Response != null) {
                                                                try {
                                                                    NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                                    // opBtn 4 marks this request as a cancellation.
                                                                    newOaReplaceInvoiceApply.opBtn = 4;
                                                                    newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                                    newOaReplaceInvoiceApply.processId = common01Response.applyDetailRespDto.processId + "";
                                                                    String approver = "";
                                                                    // The approver is the defKey of the first node whose
                                                                    // taskStatus is 2. For example, with statuses 1, 2,
                                                                    // 2 the second node's defKey is used. If no node
                                                                    // matches, an empty string is sent.
                                                                    for (ApproveNodes approveNode : common01Response.applyDetailRespDto.approveNodes) {
                                                                        if (approveNode.taskStatus == 2) {
                                                                            approver = approveNode.defKey;
                                                                            break;
                                                                        }
                                                                    }
                                                                    newOaReplaceInvoiceApply.approver = approver;
                                                                    showLoadingDialog();
                                                                    newOaApplyService.cancelOnlineVideoCopy(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                        @Override
                                                                        public void success(NewOaReplaceInvoiceDataResponse data) {
                                                                            dismissLoadingDialog();
                                                                            ToastAlert.showShortForNewOa("取消申请成功");
                                                                            finishToh5(common01Response.application.appliCode);
                                                                        }

                                                                        @Override
                                                                        public void failure(NetError error) {
                                                                            dismissLoadingDialog();
                                                                            ToastAlert.showShortForNewOa(error.getmServerMessage());
                                                                        }
                                                                    }, newOaReplaceInvoiceApply);
                                                                    // Any exception while building the request, such as
                                                                    // a null applyDetailRespDto or approveNodes, is
                                                                    // swallowed, and no request is sent.
                                                                    return;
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
                                        case COPY_APPLY_ORDER:
                                            // Copy mode submits from the header with isCreate
                                            // true, so only the form contents carry over into a
                                            // new application.
                                            common01Response.applyDetailRespDto = null;//这里删除避免读取applyDetailRespDto对象
                                            break;
                                    }
                                    // Copy and recommit modes both end by handing the response to
                                    // the adapter, which fills the form from it.
                                    wangXiaoShiPinKaoBeiApplyAdapter.setCommon01Response(common01Response);
                                    dismissLoadingDialog();
                                }

                                @Override
                                public void failure(NetError error) {
                                    // A failed detail fetch only shows a toast. The form stays
                                    // editable but empty, and common01Response stays null.
                                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                                    dismissLoadingDialog();
                                }
                            }, common01ApplyRequest);
                        }
                    }

                    @Override
                    public void failure(NetError error) {
                        // The error is replaced by whatever ErrorUtils returns before its message
                        // is read. The same message is then shown as a toast and on the error
                        // page.
                        error = ErrorUtils.isNeedViewRealErrorMsg(error);
                        dismissLoadingDialog();
                        String errorMsg = error.getmServerMessage();
                        ToastAlert.showShort(errorMsg);
                        errorPage(errorMsg);
                    }
                }, keyRequest);
            }

            @Override
            public void failure(NetError error) {
                error = ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                String errorMsg = error.getmServerMessage();
                ToastAlert.showShort(errorMsg);
                errorPage(errorMsg);
            }
        });
        // Runs right after the first request is issued, before any callback, so the white
        // background is set even if loading later fails.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity msg) {
        // Only "SHIYEBU_HUOQU" events are handled. Their sign value is forwarded to the adapter as
        // an index, and all other event types are ignored.
        if (msg.getTypeStr().equals("SHIYEBU_HUOQU")) {
            int index = msg.getSmgTypeSign();
            wangXiaoShiPinKaoBeiApplyAdapter.setSmgTypeSign(index);
        }
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }


    private void errorPage(String msg) {
        // The retry view is hidden, so after a load failure the user can only leave the screen.
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(msg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            // The header is reset without a right-hand action, which removes the submit button
            // that create and copy modes would otherwise show.
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        commonViewHolder = new CommonViewHolder(view);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        headTitleBuilder = builder;
        // Create and copy modes get a header "提交" button that always submits as a new application.
        // Recommit mode gets only a title and submits through resubmitTv.
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            builder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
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

    private void applyData(boolean isCreate) {
        try {
            // When the adapter returns null, nothing is sent and no message is shown. Any
            // exception thrown while the request is built, including from getCommitData, goes to
            // the catch block at the end.
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = wangXiaoShiPinKaoBeiApplyAdapter.getCommitData();
            if (newOaCommon01ApplyRequest != null) {
                // A fresh ApplicationAddReq is built on each call, so identity fields from an
                // earlier attempt never carry over.
                newOaCommon01ApplyRequest.applicationAddReq = new ApplicationAddReq();
                if (userInfoDto != null) {
                    newOaCommon01ApplyRequest.applicationAddReq.appliType = "online_video_copy";
                    newOaCommon01ApplyRequest.applicationAddReq.userCode = userInfoDto.staffNo;
                    newOaCommon01ApplyRequest.applicationAddReq.userName = userInfoDto.chineseName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptCode = userInfoDto.firstDeptId;
                    newOaCommon01ApplyRequest.applicationAddReq.deptName = userInfoDto.firstDeptName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
                    // position is dereferenced without a check. A null position ends in the catch
                    // block's failure toast.
                    newOaCommon01ApplyRequest.applicationAddReq.postId = userInfoDto.position.id;
                    newOaCommon01ApplyRequest.applicationAddReq.postName = userInfoDto.position.name;
                    newOaCommon01ApplyRequest.applicationAddReq.phone = userInfoDto.mobile;
                    newOaCommon01ApplyRequest.applicationAddReq.email = userInfoDto.workEmail;
                    newOaCommon01ApplyRequest.applicationAddReq.status = 1;//提交是1
                    // Resubmission reuses the existing application's id, processid and title. This
                    // needs common01Response to be loaded; otherwise the catch block reports
                    // failure.
                    if (!isCreate) {
                        newOaCommon01ApplyRequest.applicationAddReq.id = common01Response.application.id;
                        newOaCommon01ApplyRequest.applicationAddReq.processid = common01Response.application.processid;
                        newOaCommon01ApplyRequest.applicationAddReq.title = common01Response.application.title;
                    }
                    showLoadingDialog();
                    if (isCreate) {
                        // The create path takes the new application's id and code from the server
                        // response, because no stored application exists yet.
                        newOaApplyService.commitOnlineVideoCopy(new INewOaCommonData() {
                            @Override
                            public void success(Common01Response data) {
                                ToastAlert.showShortForNewOa("提交成功");
                                dismissLoadingDialog();
                                SendMsgReq sendMsgReq = new SendMsgReq();
                                sendMsgReq.type = "1";
                                sendMsgReq.applicationId = data.applicationId + "";
                                // The notification is sent with type "1" and no callback, so its
                                // outcome does not affect the flow. The screen closes right after.
                                newOaApplyService.sendMsg(sendMsgReq);
                                finishToh5(data.appliCode);

                            }

                            @Override
                            public void failure(NetError error) {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa(error.getmServerMessage());
                            }
                        }, newOaCommon01ApplyRequest);
                    } else {
                        newOaApplyService.reCommitOnlineVideoCopy(new INewOaCommonData() {
                            @Override
                            public void success(Common01Response data) {
                                ToastAlert.showShortForNewOa("提交成功");
                                dismissLoadingDialog();
                                SendMsgReq sendMsgReq = new SendMsgReq();
                                sendMsgReq.type = "1";
                                // The recommit path takes id and code from the stored response,
                                // because the application keeps its identity when resubmitted.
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
            // On failure the list scrolls to its last item before the toast. With an empty adapter
            // the position is -1.
            commonViewHolder.recyclerView.scrollToPosition(wangXiaoShiPinKaoBeiApplyAdapter.getItemCount() - 1);
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both successful submission and cancellation end here. The event carries version "v1", the
     * application type and its code for the H5 view.
     */
    private void finishToh5(String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "online_video_copy";
        newOaH5Entity.appliCode = appliCode;
        EventBusEntity msg = new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity);
        // The event is posted on the default bus before finish, so a subscriber can act on it
        // while this screen closes.
        EventBus.getDefault().post(msg);
        finish();
    }
}
