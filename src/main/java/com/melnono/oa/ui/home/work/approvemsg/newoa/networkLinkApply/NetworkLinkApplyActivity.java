/*
 * Runs the form screen for a network link application in one of three modes (new, copy or
 * resubmit), chosen from the launching intent. initControl first loads the current user's info; in
 * copy or resubmit mode it then loads the existing application into the form adapter. Submitting
 * goes through applyData, which fills applicant fields from that user info, uploads any pictures,
 * then calls commitData to create or recommit. On success finishToh5 posts an EventBus event and
 * closes the screen. userInfoDto and common01Response are set by asynchronous callbacks and read
 * at submit time; camera and album picking start from EventBus events and append paths to the
 * picture adapter.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.networkLinkApply;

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
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Reuses the administrative presentation presenter, contract and layout; the only behaviour
 * specific to this screen is the application type string "network_link_apply" sent with each
 * request.
 */
public class NetworkLinkApplyActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {
    private NetworkLinkApplyApplyAdapter networkLinkApplyApplyAdapter;
    private String appliCode;
    /**
     * Holds one of the three mode constants below and is fixed once getIntentData runs.
     */
    private int orderStatus = CREATE_APPLY_ORDER;
    private HeadTitleBuilder headTitleBuilder;
    /**
     * Set only when the copy or resubmit load succeeds and stays null in create mode; the resubmit
     * path, the cancel action and commitData(false) all read its application fields.
     */
    private Common01Response common01Response;
    private CommonViewHolder commonViewHolder;
    private Intent intent;
    private NewOaApplyService newOaApplyService;
    /**
     * Stays null until the user info request succeeds; applyData refuses to submit without it and
     * shows a retry toast instead.
     */
    private UserInfoDto userInfoDto;
    public static final int CREATE_APPLY_ORDER = 1;  //新建申请单
    public static final int COPY_APPLY_ORDER = 2;  //复制申请单
    public static final int RECOMMIT_APPLY_ORDER = 3;  //重新提交申请单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent is read before super.onCreate so orderStatus already holds the requested mode
        // if the base class calls setHeadTitle, which branches on it, during its own onCreate.
        getIntentData();
        super.onCreate(savedInstanceState);
        // initControl uses commonViewHolder, which only initViewBean assigns, so it has to run
        // after super.onCreate.
        initControl();
    }


    private void getIntentData() {
        intent = getIntent();
        appliCode = intent.getStringExtra("appliCode");
        // The "status" extra takes precedence over "orderStatus" when it is present and not -1;
        // for example orderStatus=2 with status=3 gives resubmit mode, and with no extras the mode
        // is CREATE_APPLY_ORDER.
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        if (intent.getIntExtra("status", -1) != -1) {
            orderStatus = intent.getIntExtra("status", -1);
        }
    }


    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        // The adapter starts with no data and is told the mode so it can render the form for new,
        // copied or resubmitted orders.
        networkLinkApplyApplyAdapter = new NetworkLinkApplyApplyAdapter(this,null);
        networkLinkApplyApplyAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(networkLinkApplyApplyAdapter);


        // The user info request runs in every mode, because applyData needs userInfoDto to fill
        // the applicant fields on any submit.
        showLoadingDialog();
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserData) {
                dismissLoadingDialog();
                userInfoDto = newOaBusinessUserData.userInfoDto;
                // Only copy and resubmit modes fetch an existing application, using appliCode from
                // the intent; create mode stops after storing the user info.
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    newOaCommon01ApplyRequest.appliCode = appliCode;
                    newOaCommon01ApplyRequest.type = "network_link_apply";
                    showLoadingDialog();
                    newOaApplyService.copyNewOaDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response) {
                            dismissLoadingDialog();
                            // Stored on the activity rather than kept local so the submit path and
                            // the cancel action can read the loaded application later.
                            NetworkLinkApplyActivity.this.common01Response = common01Response;
                            switch (orderStatus) {
                                case COPY_APPLY_ORDER:
                                    //复制不显示原有流程
                                    common01Response.applyDetailRespDto = null;
                                    break;
                                case RECOMMIT_APPLY_ORDER:
                                    // Resubmit mode shows the re-edit bar; resubmission goes
                                    // through its buttons instead of a header submit button.
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Passing false makes applyData reuse the loaded
                                            // application's id, processid and title and send a
                                            // recommit instead of a create.
                                            applyData(false);
                                        }
                                    });

                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // The confirm dialog runs the cancel request only on
                                            // the confirm button; the other button does nothing.
                                            CommonSelectDialog.alertShowDialogFixAllText(NetworkLinkApplyActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {
                                                    try {
                                                        if(common01Response!=null){
                                                            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                            // The cancel request sends opBtn 4 together with the
                                                            // loaded application id and its process id.
                                                            newOaReplaceInvoiceApply.opBtn = 4;
                                                            newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                            newOaReplaceInvoiceApply.processId = "" + common01Response.applyDetailRespDto.processId;
                                                            String nextDealCode = "";
                                                            // The approver becomes the defKey of the first node
                                                            // whose taskStatus is 2, or an empty string if none
                                                            // matches; for nodes with statuses 1, 2, 2 the
                                                            // second node is chosen.
                                                            for (ApproveNodes approveNodes : common01Response.applyDetailRespDto.approveNodes) {
                                                                if (approveNodes.taskStatus == 2) {
                                                                    nextDealCode = approveNodes.defKey;
                                                                    break;
                                                                }
                                                            }
                                                            newOaReplaceInvoiceApply.approver = nextDealCode;
                                                            showLoadingDialog();
                                                            newOaApplyService.cancelNewOaDataApply(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                @Override
                                                                public void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa("取消申请成功");
                                                                    // After a successful cancel the screen closes
                                                                    // through finishToh5, using the code of the
                                                                    // application that was cancelled.
                                                                    finishToh5(common01Response.application.appliCode);

                                                                }

                                                                @Override
                                                                public void failure(NetError netError) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                                                                }
                                                            }, newOaReplaceInvoiceApply);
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
                            // The adapter receives the response only after the mode-specific
                            // changes, so in copy mode it never sees the approval flow.
                            networkLinkApplyApplyAdapter.setCommon01Response(common01Response);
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
                // The error is passed through ErrorUtils before display. The message is shown both
                // as a toast and on the error page, which replaces the form content.
                NetError NewNetError = ErrorUtils.isNeedViewRealErrorMsg(netError);
                dismissLoadingDialog();
                String errorMsg = NewNetError.getmServerMessage();
                ToastAlert.showShort(errorMsg);
                errorPage(errorMsg);
            }
        });


        // This runs synchronously, before the network callbacks return, so the resubmit background
        // is set straight away.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }


    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }


    private void errorPage(String msg) {
        // Swaps the content view for the error view with the retry control hidden. It also resets
        // the header so it no longer offers a submit button.
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(msg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);      //网络错误
        commonViewHolder.contentFragment.setVisibility(View.GONE);          //页面内容
        if(headTitleBuilder!=null){
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightTextInVisibility();
        }

    }




    @Override
    protected BaseViewHolder initViewBean(View view) {
        // Kept in a field because initControl, errorPage and the resubmit callbacks all reach
        // views through this holder.
        commonViewHolder = new CommonViewHolder(view);
        return commonViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // New and copied orders get a header submit button that calls applyData(true), so a copy
        // is submitted as a new application. Resubmit mode gets a detail title with no right
        // button, and the inner else below it is reached only when the outer condition is false.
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
            if (orderStatus == RECOMMIT_APPLY_ORDER) {
                headTitleBuilder.setLeftText("返回")
                        .setMidtText("流程详情");
            } else {
                headTitleBuilder.setLeftText("返回")
                        .setMidtText("发起流程");
            }
        }
    }

    private void applyData(boolean isCreate) {
        try {
            // A null result from the adapter ends the method without any message or request.
            NewOaCommon01ApplyRequest mCommitData = networkLinkApplyApplyAdapter.getCommitData();
            if (mCommitData != null) {
                // A fresh request object is built on every attempt, so fields from an earlier
                // failed try are not carried over.
                mCommitData.applicationAddReq = new ApplicationAddReq();
                if (userInfoDto != null) {
                    mCommitData.applicationAddReq.appliType = "network_link_apply";
                    mCommitData.applicationAddReq.userCode = userInfoDto.staffNo;  //工号
                    mCommitData.applicationAddReq.userName = userInfoDto.chineseName;  //姓名
                    mCommitData.applicationAddReq.deptCode = userInfoDto.firstDeptId;  //一级部门id
                    mCommitData.applicationAddReq.deptName = userInfoDto.firstDeptName;  //一级部门名称
                    mCommitData.applicationAddReq.deptDetailName = userInfoDto.secondNodeName;   //二级部门名称
                    mCommitData.applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;  //二级部门id
                    // userInfoDto.position is read without a null check; if it throws, the catch
                    // block below dismisses the loading dialog and shows a generic failure toast.
                    mCommitData.applicationAddReq.postId = userInfoDto.position.id;   //职务id
                    mCommitData.applicationAddReq.postName = userInfoDto.position.name;  //职务名称
                    mCommitData.applicationAddReq.phone = userInfoDto.mobile;   //手机号
                    mCommitData.applicationAddReq.email = userInfoDto.workEmail; //邮箱
                    mCommitData.applicationAddReq.status = 1;
                    // Only a resubmit copies id, processid and title from the loaded application,
                    // which ties the recommit to that existing record.
                    if (!isCreate) {
                        mCommitData.applicationAddReq.id = common01Response.application.id;
                        mCommitData.applicationAddReq.processid = common01Response.application.processid;
                        mCommitData.applicationAddReq.title = common01Response.application.title;
                    }
                    showLoadingDialog();
                    // msg1 from the form data overrides the request's msg only when it is
                    // non-null.
                    if (mCommitData.data.msg1 != null) {
                        mCommitData.applicationAddReq.msg = mCommitData.data.msg1;
                    }
                    // Pictures are uploaded first; the attachment is set and the form committed
                    // only after the upload succeeds. An upload failure dismisses the loading
                    // dialog and shows a toast.
                    if (mCommitData.data.fileList != null && mCommitData.data.fileList.size() > 0) {
                        new NewOaEngravingStampApplyPresenter(NetworkLinkApplyActivity.this).loadAndRequestForUpdatePics(
                                mCommitData.data.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                                    @Override
                                    public void uploadImageSuccess() {
                                        // Each picture's uid is set to null before the list is
                                        // serialized with Gson into the attachment string.
                                        Iterator<NewOaEngravingStampReApply.PicInfo> iterator = mCommitData.data.fileList.iterator();
                                        while (iterator.hasNext()) {
                                            iterator.next().uid = null;
                                        }
                                        mCommitData.applicationAddReq.attachment = GsonUtils.newInstance().GsonToString(mCommitData.data.fileList);
                                        commitData(mCommitData, isCreate);
                                    }

                                    @Override
                                    public void uploadImageFailure() {
                                        // An upload failure dismisses the loading dialog; nothing
                                        // is committed and the form stays open for another try.
                                        dismissLoadingDialog();
                                        ToastAlert.showShortForNewOa("上传图片失败");
                                    }
                                });
                    } else {
                        commitData(mCommitData, isCreate);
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
     * The loading dialog shown in applyData stays up until one of the two service callbacks below
     * dismisses it.
     */
    private void commitData(NewOaCommon01ApplyRequest mCommitData, boolean isCreate) {
        // isCreate picks between the create endpoint and the recommit endpoint; both receive the
        // same request object.
        if (isCreate) {
            newOaApplyService.createNewOaApplyAndCommitData(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // After a create, the message request and the final navigation use the new
                    // application's id and code taken from the response.
                    sendMsgReq.applicationId = "" + common01Response.applicationId;
                    // The message request is sent without waiting for a result, and finishToh5
                    // runs immediately after it.
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(common01Response.appliCode);
                }

                @Override
                public void failure(NetError netError) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                }
            }, mCommitData);
        } else {
            newOaApplyService.reCommitNewOaApplyAndCommitData(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // After a recommit the id and code come from the application loaded at start,
                    // not from the response.
                    sendMsgReq.applicationId = "" + NetworkLinkApplyActivity.this.common01Response.application.id;
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(NetworkLinkApplyActivity.this.common01Response.application.appliCode);
                }

                @Override
                public void failure(NetError netError) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                }
            }, mCommitData);
        }
    }


    //图片选择相关===================start
    private File tempFile;
    /**
     * These two codes let onActivityResult tell a camera result from an album result.
     */
    private static final int REQUEST_CAPTURE = 1010;
    private static final int REQUEST_PICK = 1011;

    /**
     * Fetched lazily from the form adapter when a camera or album event first arrives, so it is
     * non-null whenever those results come back.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri fileUri = null;
        switch (requestCode) {
            case REQUEST_CAPTURE: //调用相机后返回
                // The camera returns no path in data; the photo is in tempFile, which openCamera
                // set. If the capture is cancelled, or the screen was recreated while the camera
                // was open, nothing is added.
                if (resultCode == RESULT_OK && tempFile != null) {
                    // The camera returns no path in data; the photo is in tempFile, which
                    // openCamera set. If the capture is cancelled, or the screen was recreated
                    // while the camera was open, nothing is added.
                    fileUri = Uri.fromFile(tempFile);
                }
                if (fileUri == null) {
                    return;
                }
                // The resolved file path is appended to the picture adapter's own list, and
                // rechangePicInfo then refreshes the adapter with that list.
                String realFilePathFromUri = FileUtil.getRealFilePathFromUri(getApplicationContext(), fileUri);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(realFilePathFromUri);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            case REQUEST_PICK:  //调用相册后返回
                if (resultCode == RESULT_OK) {
                    // The album result carries the chosen image URI in data; on any other result
                    // code fileUri stays null and the method returns.
                    fileUri = data.getData();
                }
                if (fileUri == null) {
                    return;
                }
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                String path = FileUtil.getRealFilePathFromUri(getApplicationContext(), fileUri);
                pathList.add(path);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            default:
                break;
        }
    }

    /**
     * 启动相机拍照
     */
    private void openCamera() {
        // Each capture writes to a new timestamped .jpg under an "image" directory in external
        // storage, and tempFile remembers it for onActivityResult.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 将拍取的照片保存到指定URI
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri imageUri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider",
                    tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            // Before API 24 the camera app can write directly to a plain file URI.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }
//图片选择相关===================end


    private List<String> pathList = new ArrayList<>();

    /**
     * 调用系统相册
     */
    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // The picker allows at most 5 minus the pictures already attached; for example 2 existing
        // pictures allow 3 more.
        BJCommonImageCropHelper.openImageMulti(this, 5 - newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> list) {
                List<String> resultPathList = new ArrayList<>();
                for (PhotoInfo photoInfo : list) {
                    resultPathList.add(photoInfo.getPhotoPath());
                }
                // Chosen paths are appended after the existing ones, then the adapter is refreshed
                // with the combined list.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(resultPathList);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String errorMsg) {
                ToastAlert.showShort(errorMsg);
            }
        });
    }

    private void getNewOaComputerAddPicAdapter() {
        // The picture adapter is cached on first use, so later events reuse the same instance.
        if (newOaComputerAddPicAdapter == null) {
            newOaComputerAddPicAdapter = networkLinkApplyApplyAdapter.getNewOaComputerAddPicAdapter();
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        String type = eventBusMsg.getTypeStr();
        switch (type) {
            case "GO_OUT_OPEN_CAMERA":
                // The adapter is fetched before the camera or album opens so the result handlers
                // can append to it.
                getNewOaComputerAddPicAdapter();
                openCamera();
                break;
            case "GO_OUT_OPEN_PHONE_ALBUM":
                getNewOaComputerAddPicAdapter();
                openPhotoAlbum();
                break;
            default:
                break;

        }
    }


    private void finishToh5(String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        // The event carries version "v1", this screen's application type and the given code under
        // the "STAMP_APPLY_GOTO_H5" type. The activity finishes right after posting it.
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "network_link_apply";
        newOaH5Entity.appliCode = appliCode;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }
}
