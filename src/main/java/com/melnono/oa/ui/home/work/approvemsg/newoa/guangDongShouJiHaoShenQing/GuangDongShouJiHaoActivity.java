/*
 * Drives one approval-application form of type "guandong_mobile_number" in three modes taken from
 * the intent: create a new application, copy a saved one, or view a saved one to resubmit or
 * cancel it. onCreate reads the mode and id, then initControl fetches the applicant's info and, in
 * copy or resubmit mode, the saved application, and hands it to GuangDongShouJiHaoAdapter, which
 * renders and collects the form. Submitting goes through applyData, which adds applicant and id
 * data, uploads any pictures, then calls commitData, which posts to the service and leaves through
 * finishToh5. Camera, album and staff-picker results come back through EventBus events and
 * onActivityResult and are fed into the form adapter or its picture adapter. The fields
 * userInfoDto and common01Response are filled by the network callbacks and read later by the
 * submit and cancel paths.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.guangDongShouJiHaoShenQing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baijiahulian.common.cropperv2.BJCommonImageCropHelper;
import com.baijiahulian.common.cropperv2.ThemeConfig;
import com.baijiahulian.common.cropperv2.model.PhotoInfo;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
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
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyPresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.IAdministrativePresentationApplyContract;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonactivityviewhold.CommonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface.INewOaCommonData;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply.NewOaEngravingStampApplyPresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaH5Entity;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.utils.ErrorUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.prase.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GuangDongShouJiHaoActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {

    /**
     * 发起状态
     */
    private int orderStatus = 1;

    /**
     * 复制申请
     */
    public static final int COPY_APPLY_ORDER = 2;

    /**
     * 重新提交申请
     */
    public static final int RECOMMIT_APPLY_ORDER = 3;

    /**
     * 新建申请
     */
    public static final int CREATE_APPLY_ORDER = 1;


    /**
     * Assigned in initViewBean; initControl, errorPage and the click handlers all dereference it,
     * so initViewBean must have run before initControl.
     */
    private CommonViewHolder commonViewHolder;

    private GuangDongShouJiHaoAdapter guangDongShouJiHaoAdapter;

    private NewOaApplyService newOaApplyService;

    private HeadTitleBuilder headTitleBuilder;

    private Intent intent;

    private String applicationId;

    /**
     * Not created here but taken from the form adapter by getNewOaComputerAddPicAdapter when a
     * camera or album event arrives; openCamera, openPhotoAlbum and the image branches of
     * onActivityResult all dereference it and rely on that event having run first.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;

    /**
     * Camera and gallery request codes; they differ from code 1, which onActivityResult handles as
     * the staff-selection result.
     */
    private static final int REQUEST_CAPTURE = 1010;

    private static final int REQUEST_PICK = 1011;

    /**
     * 拍摄的图像
     */
    private File tempFile;


    /**
     * 待上传的图片
     */
    private List<String> pathList = new ArrayList<>();

    /**
     * Null until the applicant-info request succeeds; applyData sends nothing while it is still
     * null and shows a retry message instead.
     */
    private UserInfoDto userInfoDto;

    /**
     * Set only in copy and resubmit modes; the resubmit branch of applyData, the cancel dialog and
     * commitData's update branch all read ids from it.
     */
    private Common01Response common01Response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so orderStatus already holds its final value if
        // the base class calls overridden hooks such as setHeadTitle during its own onCreate;
        // initControl comes after super because it needs the view holder.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();

    }

    /**
     * 获取传过来的参数
     */
    private void getIntentData() {
        intent = getIntent();
        applicationId = intent.getStringExtra("applicationId");
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        // A "status" extra other than -1 overrides "orderStatus"; for example orderStatus 1 with
        // status 3 ends as 3 (resubmit), while a missing status keeps the first value.
        if (intent.getIntExtra("status", -1) != -1) {
            orderStatus = intent.getIntExtra("status", -1);
        }
    }



    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        guangDongShouJiHaoAdapter = new GuangDongShouJiHaoAdapter(this);
        // The adapter receives the mode before any data, so it already knows which mode it renders
        // when setCommon01Response arrives.
        guangDongShouJiHaoAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(guangDongShouJiHaoAdapter);


        /**
         * 获取申请人的信息
         */
        showLoadingDialog();
        // Applicant info is fetched in every mode, and only its success callback starts the detail
        // request, so the saved application is always loaded with userInfoDto already set.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
                dismissLoadingDialog();
                userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    /**
                     * 请求详情数据
                     */
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();

                    // In copy and resubmit modes applicationId must be a numeric string;
                    // Long.parseLong throws NumberFormatException on a missing or non-numeric
                    // extra.
                    newOaCommon01ApplyRequest.applicationId = Long.parseLong(applicationId);
                    // The same type key is used as appliType in applyData and finishToh5, tying
                    // the detail fetch, the submission and the H5 navigation to one application
                    // kind.
                    newOaCommon01ApplyRequest.type = "guandong_mobile_number";
                    showLoadingDialog();
                    newOaApplyService.guandongMobileNumberDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response response) {
                            dismissLoadingDialog();
                            /**
                             * 保存详情数据
                             */
                            common01Response = response;

                            switch (orderStatus) {
                                // Copy mode keeps the saved form content but clears
                                // applyDetailRespDto before it reaches the adapter, so the prior
                                // approval progress is not carried into the new application.
                                case GuangDongShouJiHaoActivity.COPY_APPLY_ORDER:

                                    /**
                                     * 置空审批详情数据
                                     */
                                    common01Response.applyDetailRespDto = null;
                                    break;
                                // Resubmit mode shows the re-edit bar, whose resubmit button calls
                                // applyData(false) and whose cancel button asks for confirmation;
                                // this case has no break and falls through to default, which only
                                // breaks.
                                case GuangDongShouJiHaoActivity.RECOMMIT_APPLY_ORDER:
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);

                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            applyData(false);
                                        }
                                    });

                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            /**
                                             * 取消申请
                                             */
                                            CommonSelectDialog.alertShowDialogFixAllText(GuangDongShouJiHaoActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {
                                                    if (common01Response != null) {
                                                        // Any exception while building the cancel request,
                                                        // for instance a null applyDetailRespDto or
                                                        // approveNodes, lands in the empty catch, so no
                                                        // request is sent and nothing is shown.
                                                        try {
                                                            NewOaReplaceInvoiceApply newOaJianLiSaiYouShouApply = new NewOaReplaceInvoiceApply();
                                                            // The cancel request is operaType 7 with the
                                                            // application id, the process id of the loaded
                                                            // detail and the key of the pending approval node.
                                                            newOaJianLiSaiYouShouApply.operaType = 7;
                                                            newOaJianLiSaiYouShouApply.applicationId = common01Response.application.id;
                                                            newOaJianLiSaiYouShouApply.processId = "" + common01Response.applyDetailRespDto.processId;
                                                            String approveDefKey = "";
                                                            // The approver is the defKey of the first node whose
                                                            // taskStatus is 2; if no node matches it stays an
                                                            // empty string. Example: nodes with taskStatus 1, 2,
                                                            // 2 give the second node's key.
                                                            for (ApproveNodes approveNodes : common01Response.applyDetailRespDto.approveNodes) {
                                                                if (approveNodes.taskStatus == 2) {
                                                                    approveDefKey = approveNodes.defKey;
                                                                    break;
                                                                }
                                                            }
                                                            newOaJianLiSaiYouShouApply.approver = approveDefKey;
                                                            showLoadingDialog();
                                                            // On success the page leaves through finishToh5 with
                                                            // the same application id; on failure only the
                                                            // server message is shown and the page stays open.
                                                            newOaApplyService.cancelUnionMoneyApplication(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                @Override
                                                                public void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa("取消申请成功");
                                                                    finishToh5("" + common01Response.application.id);

                                                                }

                                                                @Override
                                                                public void failure(NetError error) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                                                                }
                                                            }, newOaJianLiSaiYouShouApply);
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


                                default:
                                    break;
                            }

                            // Copy and resubmit both reach this point; the adapter fills the form
                            // from the response and the list is then passed to smoothRecyleView.
                            guangDongShouJiHaoAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
                            new CommonUtilsForNewOa().smoothRecyleView(commonViewHolder.recyclerView, guangDongShouJiHaoAdapter);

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
                // Without applicant info the form cannot be submitted, so the failure shows the
                // message chosen by ErrorUtils and swaps the page to the error view.
                NetError rightError = ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                String mServerMessage = rightError.getmServerMessage();
                ToastAlert.showShort(mServerMessage);
                errorPage(mServerMessage);
            }
        });


        /**
         * 如果是详情界面 那么要把背景色置白一下
         */
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            // Runs right after the applicant request is started, without waiting for it, so the
            // detail view gets a white list background at once.
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }


    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    /**
     * 出现无数据界面的方法，并显示错误信息
     *
     * @param errorMsg
     */
    private void errorPage(String errorMsg) {
        // The retry text is made INVISIBLE, so it keeps its space, and the content area is
        // replaced by the error view carrying the message; the header null check covers a call
        // before setHeadTitle has stored the builder.
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errorMsg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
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
    protected void setHeadTitle(HeadTitleBuilder builder) {
        headTitleBuilder = builder;
        // Every mode except resubmit gets a submit button calling applyData(true), so copy mode
        // also creates a new application; resubmit mode gets only a title, and its submit and
        // cancel buttons come from the re-edit bar set up in initControl.
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            builder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    /**
                     * 提交新申请
                     */
                    applyData(true);
                }
            });
        } else {
            if (orderStatus == RECOMMIT_APPLY_ORDER) {
                builder.setLeftText("返回").setMidtText("流程详情");
            } else {
                builder.setLeftText("返回").setMidtText("发起流程");
            }
        }
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }

    /**
     * Turns the adapter's form data into a commit request, adds applicant data from userInfoDto,
     * and in non-create mode the ids of the loaded application, then uploads pictures if any
     * before calling commitData; exceptions thrown while building the request end in a failure
     * toast.
     */
    private void applyData(boolean isCreate) {

        /**
         * 关闭进度条
         */
        dismissLoadingDialog();
        try {
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = guangDongShouJiHaoAdapter.getCommitData();
            // A null result from getCommitData is treated as an incomplete form: nothing is sent
            // and the list scrolls back to position 0.
            if (newOaCommon01ApplyRequest != null) {
                newOaCommon01ApplyRequest.application = new ApplicationAddReq();
                if (userInfoDto != null) {
                    /**
                     *设置用户信息
                     */
                    newOaCommon01ApplyRequest.application.appliType = "guandong_mobile_number";
                    newOaCommon01ApplyRequest.application.userCode = userInfoDto.staffNo;
                    newOaCommon01ApplyRequest.application.userName = userInfoDto.chineseName;
                    newOaCommon01ApplyRequest.application.deptCode = userInfoDto.firstDeptId;
                    newOaCommon01ApplyRequest.application.deptName = userInfoDto.firstDeptName;
                    newOaCommon01ApplyRequest.application.deptDetailName = userInfoDto.secondNodeName;
                    newOaCommon01ApplyRequest.application.deptDetailCode = userInfoDto.secondNodeId;
                    // userInfoDto.position must be non-null; a NullPointerException here is caught
                    // below and shown as the submit-failed toast.
                    newOaCommon01ApplyRequest.application.postId = userInfoDto.position.id;
                    newOaCommon01ApplyRequest.application.postName = userInfoDto.position.name;
                    newOaCommon01ApplyRequest.application.phone = userInfoDto.mobile;
                    newOaCommon01ApplyRequest.application.email = userInfoDto.workEmail;
                    // status 1 is set on every submission, whatever the mode.
                    newOaCommon01ApplyRequest.application.status = 1;
                    /**
                     * 如果是非新建的 那么就需要重新填充以下数据(applicationId)
                     */
                    if (!isCreate) {
                        // Resubmitting reuses the loaded application's ids rather than creating
                        // new ones, and operaType 2 selects the update; processid is a string
                        // parsed to long, so a non-numeric value throws and ends in the catch
                        // below.
                        newOaCommon01ApplyRequest.application.id = common01Response.application.id;
                        // The request's unionMoneyApplication must already come from
                        // getCommitData; if it is null this throws and the submit-failed toast is
                        // shown.
                        newOaCommon01ApplyRequest.unionMoneyApplication.id = common01Response.unionMoneyApplication.id;
                        newOaCommon01ApplyRequest.unionMoneyApplication.applicationId = common01Response.application.id;
                        newOaCommon01ApplyRequest.operaType = 2;
                        newOaCommon01ApplyRequest.applicationId = common01Response.application.id;
                        newOaCommon01ApplyRequest.processId = Long.parseLong(common01Response.application.processid);
                        newOaCommon01ApplyRequest.application.title = common01Response.application.title;
                    }


                    /**
                     * 打开进度条
                     */
                    showLoadingDialog();
                    /**
                     * 上传图片
                     */
                    if (newOaCommon01ApplyRequest.apply.fileList != null && newOaCommon01ApplyRequest.apply.fileList.size() > 0) {
                        // Pictures are uploaded before committing; on success each PicInfo's uid
                        // is cleared and the list is serialized to JSON as the attachment. With no
                        // pictures, attachment stays unset and commitData runs directly.
                        new NewOaEngravingStampApplyPresenter(this).loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.apply.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                            @Override
                            public void uploadImageSuccess() {
                                for (NewOaEngravingStampReApply.PicInfo picInfo : newOaCommon01ApplyRequest.apply.fileList) {
                                    picInfo.uid = null;
                                }
                                newOaCommon01ApplyRequest.application.attachment = GsonUtils.newInstance().GsonToString(newOaCommon01ApplyRequest.apply.fileList);
                                commitData(newOaCommon01ApplyRequest, isCreate);
                            }

                            @Override
                            public void uploadImageFailure() {
                                // Upload failure only closes the loading dialog and shows a toast;
                                // nothing is committed, so the user can submit again.
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa("上传图片失败");
                            }
                        });
                    } else {
                        commitData(newOaCommon01ApplyRequest, isCreate);
                    }


                } else {
                    ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                }

            } else {
                commonViewHolder.recyclerView.scrollToPosition(0);
            }
        } catch (Exception e) {
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }
    }


    /**
     * 提交数据
     *
     * @param newOaCommon01ApplyRequest
     * @param isCreate
     */
    private void commitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest, boolean isCreate) {
        /**
         * 调用接口
         */
        if (isCreate) {
            // Creation posts to commitGuandongMobileNumber and uses the id returned by the server
            // for both the notification and the navigation; here the callback parameter shadows
            // the field of the same name.
            newOaApplyService.commitGuandongMobileNumber(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa("提交成功");
                    // The message request of type "1" is fired without a callback, so its result
                    // does not affect leaving the page.
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    sendMsgReq.applicationId = "" + common01Response.applicationId;
                    newOaApplyService.sendMsg(sendMsgReq);
                    /**
                     * 回退页面
                     */
                    finishToh5(common01Response.applicationId);
                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        } else {
            // The update posts to operateUnionMoneyApplication; because the callback parameter
            // shadows the field, the loaded application's id is read through
            // GuangDongShouJiHaoActivity.this rather than from the response.
            newOaApplyService.operateUnionMoneyApplication(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    sendMsgReq.applicationId = "" + GuangDongShouJiHaoActivity.this.common01Response.application.id;
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5("" + GuangDongShouJiHaoActivity.this.common01Response.application.id);
                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CAPTURE:
                Uri uri = null;
                // With EXTRA_OUTPUT set, the image location is already known from tempFile, so
                // only RESULT_OK is checked; a cancelled capture returns without changing the
                // picture list.
                if (resultCode == RESULT_OK) {
                    uri = Uri.fromFile(tempFile);
                }
                if (uri == null) {
                    return;
                }
                String path = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                // The new path is appended to the picture adapter's current list and handed back
                // through rechangePicInfo, so each successful photo adds one entry.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(path);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);

                break;
            case REQUEST_PICK:
                uri = null;
                if (resultCode == RESULT_OK) {
                    // A gallery result carries its URI in the data intent; it is converted to a
                    // file path the same way as a camera result.
                    uri = data.getData();
                }
                if (uri == null) {
                    return;
                }
                path = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(path);

                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            // Request code 1 carries a serializable list under "result", which is passed to the
            // form adapter's setShouJianRenXinXi only when the result is OK.
            case 1:
                if (resultCode == RESULT_OK) {
                    List staffInfoList = (List) data.getSerializableExtra("result");
                    guangDongShouJiHaoAdapter.setShouJianRenXinXi(staffInfoList);

                }
                break;
        }
    }


    /**
     * The photo file is named from currentTimeMillis with a ".jpg" suffix inside an "image" folder
     * of external storage, and tempFile keeps it for onActivityResult.
     */
    @SuppressLint("SdCardPath")
    private void openCamera() {

        /**
         * 用于保存拍照的照片
         */
        tempFile = new File(FileUtil.checkDirPath(
                Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent cameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // 调用Camera来启动相机的Activity时，指定了拍照结果的照片存储路径是tempFile
        if (Build.VERSION.SDK_INT >= 24) {
            cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            //FLAG_GRANT_WRITE_URI_PERMISSION是授予目录写的权限

            Uri contentUri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            cameraIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    contentUri);
        } else {
            cameraIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(tempFile));
        }

        startActivityForResult(cameraIntent, REQUEST_CAPTURE);
    }

    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // The album allows at most 5 pictures in total; with 2 already attached the picker is
        // opened with a limit of 3, and with 5 the limit is 0.
        BJCommonImageCropHelper.openImageMulti(this, 5 - newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {

            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> photoStringList = new ArrayList<>();
                for (PhotoInfo photoInfo : resultList) {
                    photoStringList.add(photoInfo.getPhotoPath());
                }

                // Selected paths are appended in the order the picker returns them and the whole
                // list is passed back to the picture adapter.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(photoStringList);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String errorMsg) {
                ToastAlert.showShort(errorMsg);
            }
        });
    }

    /**
     * 获取图片适配器
     */
    private void getNewOaComputerAddPicAdapter() {
        // The picture adapter is fetched once and cached; later calls keep that first instance.
        if (newOaComputerAddPicAdapter == null) {
            newOaComputerAddPicAdapter = guangDongShouJiHaoAdapter.getNewOaComputerAddPicAdapter();
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity typeStr) {
        // Camera and album events fetch the picture adapter first because both openers and their
        // results need it.
        switch (typeStr.getTypeStr()) {
            case "GO_OUT_OPEN_CAMERA":
                getNewOaComputerAddPicAdapter();
                openCamera();
                break;
            case "GO_OUT_OPEN_PHONE_ALBUM":
                getNewOaComputerAddPicAdapter();
                openPhotoAlbum();
                break;
            case "SHIYEBU_HUOQU":
                int smgTypeSign = typeStr.getSmgTypeSign();
                // The event's sign is passed on plus one, for example 0 becomes 1.
                guangDongShouJiHaoAdapter.setTypeSign(smgTypeSign + 1);
                break;
            default:
                break;
        }
    }

    private void finishToh5(String applyid) {
        // Builds a "v1" H5 entity with this application type and the given id, posts it on the
        // default EventBus as "STAMP_APPLY_GOTO_H5" for a subscriber to open the H5 page, then
        // closes this activity.
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "guandong_mobile_number";
        newOaH5Entity.applicationId = applyid;
        /**
         * 通知跳转h5界面
         */
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }
}
