/*
 * Runs the form for a "double_equipment_v2" application, which can be a new order, a copy of an
 * existing application, or a resubmission of one. onCreate reads the mode and the source
 * applicationId from the intent, then initControl loads the current user's data and, for copy or
 * resubmit, the existing application's details into the adapter. The title-bar submit button calls
 * applyData. applyData takes the form data from the adapter, fills in the applicant and then the
 * equipment user's profile, submits, and sends a notice. It then posts an EventBus event to open
 * the H5 page and finishes. Scan results and the handler picker's result come back to the adapter
 * through handleEventBus and onActivityResult.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.shuangShiV2;

import android.app.Activity;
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
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.response.ApproveShuangShiSheBeiDetailsResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaUserInfoResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.newoa.INewOaPublicStampInitData;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.CommonUtilsForNewOa;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyPresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.IAdministrativePresentationApplyContract;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonactivityviewhold.CommonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface.INewOaCommonData;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaH5Entity;
import com.melnono.oa.ui.utils.ErrorUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ShuangShiSheBeiV2Activity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {
    /**
     * Mode codes arrive as the "orderStatus" intent extra; the adapter also receives them so it
     * can adjust the form per mode.
     */
    public final static int RECOMMIT_APPLY_ORDER = 3; //重新提交
    public final static int CREATE_APPLY_ORDER = 1; //新建
    public final static int COPY_APPLY_ORDER = 2; //复制
    private int orderStatus = CREATE_APPLY_ORDER;
    private ShuangShiSheBeiApplyV2Adapter shuangShiSheBeiApplyAdapter;
    private CommonViewHolder commonViewHolder;
    private HeadTitleBuilder headTitleBuilder;
    /**
     * Stays null until the init-data request succeeds; applyData refuses to submit while it is
     * null and shows a retry toast.
     */
    private UserInfoDto userInfoDto;
    private Intent intent;
    private String applicationId;
    /**
     * Assigned only in the copy and resubmit load path. A resubmission reads the application's id,
     * processid, title, appliCode and apply id from here, so in that mode the detail load must
     * have succeeded first.
     */
    private Common01Response common01Response;
    private NewOaApplyService newOaApplyService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the intent before the base class setup runs, so orderStatus already holds the real
        // mode when setHeadTitle decides which submit behaviour to wire.
        getIntentData();
        super.onCreate(savedInstanceState);
        // initControl dereferences commonViewHolder, which is only assigned in initViewBean, so it
        // must run after the base class has built the content view.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        // With no extra, the screen behaves as a new order.
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        // May be null; it is only parsed in the copy and resubmit paths.
        applicationId = intent.getStringExtra("applicationId");
    }

    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        shuangShiSheBeiApplyAdapter = new ShuangShiSheBeiApplyV2Adapter(this);
        // The adapter receives the mode before any data is set on it.
        shuangShiSheBeiApplyAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(shuangShiSheBeiApplyAdapter);
        //首先获取表单信息,在拿表单id再次请求
        showLoadingDialog();
        // Two chained requests: user data first, then, only for copy or resubmit, the existing
        // application's details using applicationId.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserData) {
                dismissLoadingDialog();
                userInfoDto = newOaBusinessUserData.userInfoDto;
                // In create mode the flow ends here with only userInfoDto stored; the adapter gets
                // no prefilled response.
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest applyRequest = new NewOaCommon01ApplyRequest();
                    // Long.parseLong throws NumberFormatException if the extra is missing or not
                    // numeric, so callers opening copy or resubmit mode must pass a numeric
                    // applicationId.
                    applyRequest.applicationId = Long.parseLong(applicationId);
                    applyRequest.type = "double_equipment_v2";
                    showLoadingDialog();
                    newOaApplyService.dtOpenEquipmentDetailV2(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response) {
                            dismissLoadingDialog();
                            ShuangShiSheBeiV2Activity.this.common01Response = common01Response;
                            //判断是复制申请还是重新提交申请过单
                            if (orderStatus == COPY_APPLY_ORDER) {
                                //复制的话清楚当前申请id
                                common01Response.applyDetailRespDto = null;
                            }
                            // The adapter gets the response after the copy-case clearing, so a
                            // copy shows the loaded data without the old apply detail.
                            shuangShiSheBeiApplyAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
                            CommonUtilsForNewOa commonUtilsForNewOa = new CommonUtilsForNewOa();
                            commonUtilsForNewOa.smoothRecyleView(commonViewHolder.recyclerView, shuangShiSheBeiApplyAdapter);
                        }

                        @Override
                        public void failure(NetError netError) {
                            // A failed detail load only shows a toast; the page stays on the empty
                            // form rather than switching to the error panel.
                            ToastAlert.showShortForNewOa(netError.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    }, applyRequest);
                }
            }

            @Override
            public void failure(NetError netError) {
                //需要弹出服务器的错误信息
                NetError netError1 = ErrorUtils.isNeedViewRealErrorMsg(netError);
                dismissLoadingDialog();
                String errorMsg = netError1.getmServerMessage();
                ToastAlert.showShort(errorMsg);
                // Unlike the detail failure, a failed user-data load replaces the form with the
                // error panel, because nothing can be submitted without userInfoDto.
                errorPage(errorMsg);
            }
        });
        // Runs right after the request is started, without waiting for it, so a resubmission gets
        // the white list background even while loading.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        String tag = eventBusMsg.getTypeStr();
        switch (tag) {
            // A scan result arrives as an ApproveShuangShiSheBeiDetailsResponse and is handed to
            // whichever equipment item view holder the adapter currently tracks.
            case "EQUIPMENT_CODE":
                ApproveShuangShiSheBeiDetailsResponse qrCodeScanResultDto = (ApproveShuangShiSheBeiDetailsResponse) eventBusMsg.getObject();
                shuangShiSheBeiApplyAdapter.setCurrentShuangShiItemV2ViewHolder(qrCodeScanResultDto);
                break;
            default:
                break;
        }
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    /**
     * Hides the retry text and shows the message in the error panel in place of the form. The
     * title bar is rebuilt without the submit button so a form that never loaded cannot be sent.
     * headTitleBuilder is null-checked because it is only stored once setHeadTitle has run.
     */
    private void errorPage(String errorMsg) {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errorMsg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightTextInVisibility();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        commonViewHolder = new CommonViewHolder(contentView);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // Both branches build the same title bar; only the flag differs. Create and copy pass
        // true, so the order is submitted as a new application. Resubmit passes false, so
        // applyData copies the existing application's ids from common01Response.
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightText("提交")
                    .setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applyData(true);
                        }
                    });
        } else {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightText("提交")
                    .setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applyData(false);
                        }
                    });
        }
    }

    /**
     * copyAndNew true submits a new application; false updates the one loaded into
     * common01Response. Any exception thrown synchronously in the try block, such as a null
     * position or a resubmit without loaded details, ends in the catch with a failure toast and
     * the dialog dismissed.
     */
    private void applyData(boolean copyAndNew) {
        try {
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = shuangShiSheBeiApplyAdapter.getCommitData();
            // A null result from the adapter means the form data was not accepted, so nothing is
            // sent and no loading dialog is shown.
            if (newOaCommon01ApplyRequest == null) {
                return;
            }
            // The application header is always rebuilt here from userInfoDto, so values the
            // adapter may have set on it are replaced.
            newOaCommon01ApplyRequest.application = new ApplicationAddReq();
            if (userInfoDto != null) {
                newOaCommon01ApplyRequest.application.appliType = "double_equipment_v2";
                newOaCommon01ApplyRequest.application.userCode = userInfoDto.staffNo;
                newOaCommon01ApplyRequest.application.userName = userInfoDto.chineseName;
                newOaCommon01ApplyRequest.application.deptCode = userInfoDto.firstDeptId;
                newOaCommon01ApplyRequest.application.deptName = userInfoDto.firstDeptName;
                newOaCommon01ApplyRequest.application.deptDetailName = userInfoDto.secondNodeName;
                newOaCommon01ApplyRequest.application.deptDetailCode = userInfoDto.secondNodeId;
                // position must be non-null, or a NullPointerException reaches the catch below and
                // submission ends with a failure toast.
                newOaCommon01ApplyRequest.application.postId = userInfoDto.position.id;
                newOaCommon01ApplyRequest.application.postName = userInfoDto.position.name;
                newOaCommon01ApplyRequest.application.phone = userInfoDto.mobile;
                newOaCommon01ApplyRequest.application.email = userInfoDto.workEmail;
                // Every submission from this screen sets status to 1.
                newOaCommon01ApplyRequest.application.status = 1;
            } else {
                //获取用户信息失败
                ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                return;
            }
            //如果是重新提交过程就还需要设置id,processId,title,appliCode
            if (!copyAndNew) {
                // Needs common01Response from the detail load; if that load failed, this line
                // throws and the catch shows the failure toast.
                newOaCommon01ApplyRequest.application.id = common01Response.application.id;
                newOaCommon01ApplyRequest.application.processid = common01Response.application.processid;
                newOaCommon01ApplyRequest.application.title = common01Response.application.title;
                newOaCommon01ApplyRequest.apply.id = common01Response.apply.id;
                newOaCommon01ApplyRequest.application.appliCode = common01Response.application.appliCode;
            }
            // The dialog stays up across the user lookup and the submit and is dismissed in each
            // of their callbacks.
            showLoadingDialog();

            //请求用户信息
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest1 = new NewOaCommon01ApplyRequest();
            // The equipment user id picked in the form is turned into a string for the user-info
            // lookup. The returned profile then fills the equipment user's fields on the same
            // request object before submitting.
            newOaCommon01ApplyRequest1.userId = newOaCommon01ApplyRequest.apply.equipmentUserid + "";
            retrofit2.Call call = ServiceFactory.getInstance().getiNewOaService().commonGetUserInfo(newOaCommon01ApplyRequest1);
            ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
                @Override
                public <T extends BaseResponse> void onSuccess(T response, retrofit2.Call apiCall) {
                    // The shared listener hands back a BaseResponse, so it is cast to the concrete
                    // type that commonGetUserInfo returns.
                    NewOaUserInfoResponse newOaUserInfoResponse = (NewOaUserInfoResponse) response;
                    UserInfoDto data = newOaUserInfoResponse.data;
                    newOaCommon01ApplyRequest.apply.equipmentUsername = data.chineseName;
                    newOaCommon01ApplyRequest.apply.equipmentUsercode = data.staffNo;
                    newOaCommon01ApplyRequest.apply.equipmentUserid = newOaCommon01ApplyRequest.apply.equipmentUserid + "";
                    newOaCommon01ApplyRequest.apply.equipmentUseravatar = data.avatar;
                    newOaCommon01ApplyRequest.apply.equipmentUserdeptname = data.firstDeptName;
                    newOaCommon01ApplyRequest.apply.equipmentUserdeptcode = data.firstDeptId;
                    newOaCommon01ApplyRequest.apply.equipmentUserdeptdetailname = data.secondNodeName;
                    newOaCommon01ApplyRequest.apply.equipmentUserdeptdetailcode = data.secondNodeId;

                    // Like the applicant block above, the equipment user's profile must carry a
                    // position, since id and name are read from it directly.
                    newOaCommon01ApplyRequest.apply.equipmentUserpostid = data.position.id;
                    newOaCommon01ApplyRequest.apply.equipmentUserpostname = data.position.name;
                    newOaCommon01ApplyRequest.apply.equipmentUserphone = data.mobile;
                    newOaCommon01ApplyRequest.apply.equipmentUseremail = data.workEmail;

                    // Both branches submit the same request to the same service method; they
                    // differ only in where the success handler gets the id and code used
                    // afterwards.
                    if (copyAndNew) {
                        //新建
                        newOaApplyService.commitDtOpenEquipmentV2(new INewOaCommonData() {
                            @Override
                            public void success(Common01Response common01Response) {
                                ToastAlert.showShortForNewOa("提交成功");
                                dismissLoadingDialog();
                                SendMsgReq sendMsgReq = new SendMsgReq();
                                sendMsgReq.type = "1";
                                // For a new application the id and appliCode come from the
                                // server's response, since they did not exist before the submit.
                                sendMsgReq.applicationId = common01Response.applicationId + "";
                                // The notice is sent with type "1" and no callback, so its outcome
                                // does not affect finishing the screen.
                                newOaApplyService.sendMsg(sendMsgReq);
                                //跳转到H5
                                finishToh5(common01Response.applicationId, common01Response.appliCode);
                            }

                            @Override
                            public void failure(NetError netError) {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa(netError.getmServerMessage());
                            }
                        }, newOaCommon01ApplyRequest);
                    } else {
                        newOaApplyService.commitDtOpenEquipmentV2(new INewOaCommonData() {
                            @Override
                            public void success(Common01Response common01Response) {
                                ToastAlert.showShortForNewOa("提交成功");
                                dismissLoadingDialog();
                                SendMsgReq sendMsgReq = new SendMsgReq();
                                sendMsgReq.type = "1";
                                // A resubmission keeps the original application, so the id and
                                // appliCode come from the details loaded at start, not from the
                                // submit response.
                                sendMsgReq.applicationId = ShuangShiSheBeiV2Activity.this.common01Response.application.id + "";
                                newOaApplyService.sendMsg(sendMsgReq);
                                //跳转到H5
                                finishToh5(ShuangShiSheBeiV2Activity.this.common01Response.application.id + "", ShuangShiSheBeiV2Activity.this.common01Response.application.appliCode);
                            }

                            @Override
                            public void failure(NetError netError) {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa(netError.getmServerMessage());
                            }
                        }, newOaCommon01ApplyRequest);
                    }
                }

                @Override
                public void onFailure(NetError error, retrofit2.Call apiCall) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            });
        } catch (Exception e) {
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }

    }

    /**
     * Opens the H5 page indirectly by posting a "STAMP_APPLY_GOTO_H5" event carrying version "v1",
     * the application type, code and id, then closes this screen. Opening the page therefore
     * depends on a subscriber to that event being registered when the event is posted.
     */
    private void finishToh5(String applicationId, String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "double_equipment_v2";
        newOaH5Entity.appliCode = appliCode;
        newOaH5Entity.applicationId = applicationId;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the handler picker. Only a RESULT_OK return with a non-empty list
        // changes anything; the first selected item is passed to the adapter as the handler.
        if (requestCode == 1) {//选择经手人后返回
            if (resultCode == Activity.RESULT_OK) {
                List<FollowDataResponse.FollowDataItem> resultList = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
                if (resultList.size() > 0) //当前为获取集合取第一个item
                    shuangShiSheBeiApplyAdapter.setJsrInfo(resultList.get(0));
            }
        }
    }

    @Override
    protected int setLayoutResouceID() {
        // The layout is reached only through CommonViewHolder, whose recycler view, error panel
        // and content panel this screen switches between.
        return R.layout.activity_administrative_presentation;
    }
}
