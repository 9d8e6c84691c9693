/*
 * Drives a screen for filling in, resubmitting or withdrawing a "little_class_open" application,
 * with SmallClassApplyAdapter holding the form inside a RecyclerView. On start it reads the mode
 * and application id from the Intent and loads the current user's details. In copy and recommit
 * modes it then loads the existing application and hands it to the adapter. Photos come from the
 * camera or a multi-image picker after EventBus requests, and each new path is appended to the
 * adapter's picture list. Submitting builds the request from the adapter plus the user details,
 * uploads any files first, sends it, then posts an event for the H5 page and finishes.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.smallClassApply;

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
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerSubsidyCancelApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.KeyValueResponse;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.service.impl.newoa.INewOaCustomInt;
import com.melnono.oa.manage.service.impl.newoa.INewOaPublicStampInitData;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 小班开班申请
 */
public class SmallClassApplyActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {

    /**
     * Modes read from the "orderStatus" extra: a new application, a new one prefilled from an
     * existing record, or an edit of an existing record that can be resubmitted or cancelled.
     */
    public static final int CREATE_APPLY_ORDER = 1;
    public static final int COPY_APPLY_ORDER = 2;
    public static final int RECOMMIT_APPLY_ORDER = 3;
    /**
     * Request code for the camera intent, matched in onActivityResult.
     */
    private static final int REQUEST_CAPTURE = 1010;
    private static final int REQUEST_PICK = 1011;
    /**
     * Defaults to CREATE_APPLY_ORDER when the Intent carries no "orderStatus" extra.
     */
    private int orderStatus = CREATE_APPLY_ORDER;
    private Intent intent;
    private SmallClassApplyAdapter smallClassApplyAdapter;
    /**
     * The file the camera is told to write into. It is kept as a field because onActivityResult
     * reads it after the camera returns.
     */
    private File tempFile;
    /**
     * Reloaded from the picture adapter before each append, so it reflects the adapter's list at
     * that moment rather than a separate running list.
     */
    private List<String> pathList = new ArrayList<>();
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    private CommonViewHolder commonViewHolder;
    private List<KeyValueResponse.KeyValueData> keyValueData = new ArrayList<>();
    private NewOaApplyService newOaApplyService;
    private String applicationId;
    private UserInfoDto userInfoDto;
    /**
     * The loaded application in copy and recommit modes. The cancel action, the resubmit request
     * and the post-recommit navigation all read its application ids.
     */
    private Common01Response common01Response;
    private HeadTitleBuilder headTitleBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent extras are read before super.onCreate. If the base class calls an override such
        // as setHeadTitle during its onCreate, that override already sees the right orderStatus.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        applicationId = intent.getStringExtra("applicationId");
    }

    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        smallClassApplyAdapter = new SmallClassApplyAdapter(this);
        // The adapter receives the mode before any data arrives, so it can set itself up for
        // create, copy or recommit.
        smallClassApplyAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(smallClassApplyAdapter);
        showLoadingDialog();
        // User info is fetched first because applyData needs userInfoDto for every submission. In
        // create mode nothing more is loaded. In the other two modes the application detail
        // request is started only after this call succeeds.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
                dismissLoadingDialog();
                userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    // In copy and recommit modes the "applicationId" extra must be a numeric
                    // string, because it is parsed here as a long.
                    newOaCommon01ApplyRequest.applicationId = Long.parseLong(applicationId);
                    newOaCommon01ApplyRequest.type = "little_class_open";
                    showLoadingDialog();
                    newOaApplyService.littleClassOpenDetail(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response) {
                            dismissLoadingDialog();
                            SmallClassApplyActivity.this.common01Response = common01Response;
                            // The two modes differ only in what happens before the adapter is
                            // filled. Copy strips the approval detail, and recommit wires up the
                            // re-edit bar.
                            switch (orderStatus) {
                                case COPY_APPLY_ORDER:
                                    // The approval-flow detail is dropped before the response
                                    // reaches the adapter, so a copy reuses only the application
                                    // content.
                                    common01Response.applyDetailRespDto = null;
                                    break;
                                case RECOMMIT_APPLY_ORDER:
                                    // In recommit mode the header has no submit button (see
                                    // setHeadTitle). This bar's resubmit and cancel views take its
                                    // place.
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Passes false, so applyData copies the existing
                                            // application's id, processid and title into the
                                            // request and commitData takes the recommit path.
                                            applyData(false);
                                        }
                                    });
                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The arguments are the dialog's message, the cancel
                                            // label and the confirm label. Only the confirm button
                                            // triggers the withdrawal request.
                                            CommonSelectDialog.alertShowDialogFixAllText(SmallClassApplyActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {
                                                    try {
                                                        if (common01Response != null) {
                                                            NewOaComputerSubsidyCancelApply newOaComputerSubsidyCancelApply = new NewOaComputerSubsidyCancelApply();
                                                            // The request is sent with opBtn 4, the application
                                                            // id and the process id of the loaded record.
                                                            newOaComputerSubsidyCancelApply.opBtn = 4;
                                                            newOaComputerSubsidyCancelApply.applicationId = common01Response.application.id;
                                                            newOaComputerSubsidyCancelApply.processId = common01Response.applyDetailRespDto.processId + "";
                                                            String approver = "";
                                                            // Scans the approval nodes in order and takes the
                                                            // defKey of the first node whose taskStatus is 2. If
                                                            // no node matches, approver keeps its initial value.
                                                            for (ApproveNodes approveNodes : common01Response.applyDetailRespDto.approveNodes) {
                                                                if (approveNodes.taskStatus == 2) {
                                                                    approver = approveNodes.defKey;
                                                                    break;
                                                                }
                                                            }
                                                            newOaComputerSubsidyCancelApply.approver = approver;
                                                            showLoadingDialog();
                                                            newOaApplyService.cancelLittleClassOpen(new INewOaCustomInt() {
                                                                @Override
                                                                public void success() {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa("取消申请成功");
                                                                    // After a successful cancel, the same H5 hand-off as
                                                                    // a submit is used, keyed by the loaded
                                                                    // application's id and code.
                                                                    finishToh5(common01Response.application.id + "", common01Response.application.appliCode);
                                                                }

                                                                @Override
                                                                public void failure(NetError error) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                                                                }
                                                            }, newOaComputerSubsidyCancelApply);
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
                            // The adapter is filled only after the mode-specific changes above, so
                            // in copy mode it never receives applyDetailRespDto.
                            smallClassApplyAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
                            new CommonUtilsForNewOa().smoothRecyleView(commonViewHolder.recyclerView, smallClassApplyAdapter);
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
            public void failure(NetError netError) {
                // The error is passed through ErrorUtils, and the returned NetError is the one
                // whose server message is shown and placed on the error page.
                netError = ErrorUtils.isNeedViewRealErrorMsg(netError);
                dismissLoadingDialog();
                String error = netError.getmServerMessage();
                ToastAlert.showShort(error);
                errorPage(error);
            }
        });
        // This runs right after the user-info request is started, not inside its callback, so the
        // white background is applied whether or not loading succeeds.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    /**
     * The picture adapter is taken from the form adapter on first use and then cached.
     * openPhotoAlbum and onActivityResult both call methods on it, so it must be fetched before
     * either runs.
     */
    private void getNewOaComputerAddPicAdapter() {
        if (newOaComputerAddPicAdapter == null)
            newOaComputerAddPicAdapter = smallClassApplyAdapter.getNewOaComputerAddPicAdapter();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        // Requests to add a photo arrive as EventBus events identified by type string. Each one
        // makes sure the picture adapter is cached before starting the camera or the album.
        if (eventBusEntity.getTypeStr().equals("GO_OUT_OPEN_CAMERA")) {
            getNewOaComputerAddPicAdapter();
            openCamera();
        } else if (eventBusEntity.getTypeStr().equals("GO_OUT_OPEN_PHONE_ALBUM")) {
            getNewOaComputerAddPicAdapter();
            openPhotoAlbum();
        }
    }

    private void openCamera() {
        // The file name is the current time in milliseconds plus ".jpg", placed in an "image"
        // folder under external storage. For example, 1700000000000 gives "1700000000000.jpg".
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        //跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果在Android7.0以上,使用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile));
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // The picker's limit is five minus the pictures already attached. With 2 attached, at most
        // 3 more can be chosen; with 5 attached, the limit is 0.
        BJCommonImageCropHelper.openImageMulti(this, 5 - newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                // Only the file paths of the picked photos are kept. They are appended to the
                // adapter's current list in the order the picker returned them.
                List<String> newPathList = new ArrayList<>();
                for (PhotoInfo info : resultList) {
                    newPathList.add(info.getPhotoPath());
                }
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(newPathList);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);


            }

            @Override
            public void onHandlerFailure(String message) {
                ToastAlert.showShort(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        switch (requestCode) {
            //相机返回
            case REQUEST_CAPTURE:
                // A capture counts only when the result is RESULT_OK and tempFile is still set.
                // tempFile is set only by openCamera.
                if (resultCode == RESULT_OK && tempFile != null) {
                    // With EXTRA_OUTPUT set, the camera writes to tempFile and the result is read
                    // from there. A cancelled capture, or a screen recreated while the camera was
                    // open, leaves uri null and nothing is added.
                    uri = Uri.fromFile(tempFile);
                }
                if (uri == null) return;
                // The path is resolved from the file URI and appended to the adapter's current
                // list. The updated list is then pushed back through rechangePicInfo so the
                // adapter shows the new photo.
                String picPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(picPath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            //相册返回
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    uri = data.getData();
                }
                if (uri == null) return;
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                String picPath2 = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList.add(picPath2);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
        }
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        // The presenter and layout come from the administrative presentation screen. The form
        // itself is built by SmallClassApplyAdapter on the RecyclerView inside that layout.
        return new AdministrativePresentationApplyPresenter(this);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }

    /**
     * Shows the error fragment with the message in place of the content and hides the re-upload
     * text. If the header has been built, it clears the right-hand header action, so no submission
     * can be started from an empty screen.
     */
    private void errorPage(String error) {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(error);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // The holder is stored because initControl, errorPage and the recommit wiring reach every
        // view through this field.
        commonViewHolder = new CommonViewHolder(rootView);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // Create and copy modes get a "提交" button that submits with createApplyOrder true.
        // Recommit mode shows only a title, and resubmitting goes through the re-edit bar instead.
        if (orderStatus != RECOMMIT_APPLY_ORDER)
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightText("提交")
                    .setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            applyData(true);
                        }
                    });
        else {
            if (orderStatus == RECOMMIT_APPLY_ORDER)
                headTitleBuilder.setLeftText("返回")
                        .setMidtText("流程详情");
            else headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程");
        }
    }

    /**
     * createApplyOrder is true for the header submit button and false for the recommit bar. It
     * decides whether the existing application's identity is copied into the request and which
     * service call commitData makes.
     */
    private void applyData(boolean createApplyOrder) {
        try {
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = smallClassApplyAdapter.getCommitData();
            // A null from the adapter ends the submission with nothing sent and no loading dialog
            // shown.
            if (newOaCommon01ApplyRequest == null) return;
            newOaCommon01ApplyRequest.applicationAddReq = new ApplicationAddReq();
            // Without userInfoDto, for example when the initial load failed, nothing is sent and
            // the user is asked to retry. Every applicant field below comes from that object.
            if (userInfoDto != null) {
                newOaCommon01ApplyRequest.applicationAddReq.appliType = "little_class_open";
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
                // status is set to 1 for both new submissions and resubmissions.
                newOaCommon01ApplyRequest.applicationAddReq.status = 1;
                if (!createApplyOrder) {
                    // Resubmission needs common01Response, which is set only after the detail load
                    // in recommit mode succeeds.
                    newOaCommon01ApplyRequest.applicationAddReq.id = common01Response.application.id;
                    newOaCommon01ApplyRequest.applicationAddReq.processid = common01Response.application.processid;
                    newOaCommon01ApplyRequest.applicationAddReq.title = common01Response.application.title;
                }
                showLoadingDialog();
                // When files are attached, they are uploaded through the engraving-stamp presenter
                // first. The request is sent only from its success callback, and the loading
                // dialog opened above stays up until the upload or the request finishes.
                if (newOaCommon01ApplyRequest.data.fileList != null && newOaCommon01ApplyRequest.data.fileList.size() > 0) {
                    NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter = new NewOaEngravingStampApplyPresenter(this);
                    newOaEngravingStampApplyPresenter.loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.data.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                        @Override
                        public void uploadImageSuccess() {
                            commitData(newOaCommon01ApplyRequest, createApplyOrder);
                        }

                        @Override
                        public void uploadImageFailure() {
                            dismissLoadingDialog();
                            ToastAlert.showShortForNewOa("上传图片失败");
                        }
                    });
                } else {
                    // When no files are attached, an empty list is set before sending, so the
                    // request never carries a null fileList.
                    newOaCommon01ApplyRequest.data.fileList = new ArrayList<>();
                    commitData(newOaCommon01ApplyRequest, createApplyOrder);
                }
            } else {
                ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
            }
        } catch (Exception e) {
            // Any exception while building or starting the submission closes the loading dialog
            // and shows a generic failure message.
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }

    }

    private void commitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest, boolean createApplyOrder) {
        if (createApplyOrder) {
            // A new application takes its id and code from the server's reply. A notification
            // request of type "1" is sent for that id before the screen hands off to H5.
            newOaApplyService.commitSmallClass(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    sendMsgReq.applicationId = common01Response.applicationId + "";
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(common01Response.applicationId, common01Response.appliCode);
                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        } else {
            newOaApplyService.reCommitLittleClassOpen(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // A resubmission reuses the id and code of the application loaded at start-up
                    // instead of reading them from the reply.
                    sendMsgReq.applicationId = SmallClassApplyActivity.this.common01Response.application.id + "";
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(SmallClassApplyActivity.this.common01Response.application.id + "", SmallClassApplyActivity.this.common01Response.application.appliCode);
                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        }

    }

    /**
     * Builds the H5 target from version "v1", the "little_class_open" type, the application code
     * and the id. It posts this over EventBus as "STAMP_APPLY_GOTO_H5" and then closes this
     * screen.
     */
    private void finishToh5(String id, String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "little_class_open";
        newOaH5Entity.appliCode = appliCode;
        newOaH5Entity.applicationId = id;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }


}
