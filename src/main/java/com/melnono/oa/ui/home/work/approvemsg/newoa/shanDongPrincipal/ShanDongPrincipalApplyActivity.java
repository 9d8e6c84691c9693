/*
 * Creates, copies or re-edits a "shandong_principal_approval" application. onCreate reads the mode
 * and appliCode from the intent, then initControl loads the current user's info. For copy and
 * re-edit it then loads the existing application and hands it to the form adapter. Submitting goes
 * from applyData, which builds the request from the form plus user info and uploads any
 * attachments first, to commitData, which creates or recommits and then calls finishToh5 to post
 * an EventBus event and close. Camera and album picks arrive as EventBus events and append file
 * paths to the form's picture adapter.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.shanDongPrincipal;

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
import androidx.recyclerview.widget.RecyclerView;

import com.baijiahulian.common.cropperv2.BJCommonImageCropHelper;
import com.baijiahulian.common.cropperv2.ThemeConfig;
import com.baijiahulian.common.cropperv2.model.PhotoInfo;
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
 * 山东分校-校长审批流程(shandong_principal_approval)：发起、复制、重新编辑。
 * 走通用申请接口，以 appliCode 读取已有申请。
 */
public class ShanDongPrincipalApplyActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {

    /**
     * Mode values read from the "orderStatus" or "status" intent extra; they decide the title bar,
     * whether details are loaded, and whether submission creates or recommits.
     */
    public static final int CREATE_APPLY_ORDER = 1; //创建申请单
    public static final int COPY_APPLY_ORDER = 2; //复制申请单
    public static final int RECOMMIT_APPLY_ORDER = 3; //重新编辑申请单
    /**
     * Request code that onActivityResult matches to read the photo from tempFile.
     */
    private static final int REQUEST_CAPTURE = 1010;//拍照
    private static final int REQUEST_PICK = 1011;//相册选择
    /**
     * Type code sent when loading an existing application, set as appliType on submit, and passed
     * to the H5 entity when finishing.
     */
    private static final String APPLI_TYPE = "shandong_principal_approval";

    /**
     * Defaults to create when neither intent extra is present.
     */
    private int orderStatus = CREATE_APPLY_ORDER;
    /**
     * Key of the application to copy or re-edit; unused in create mode.
     */
    private String appliCode;
    private CommonViewHolder commonViewHolder;
    private HeadTitleBuilder headTitleBuilder;
    private ShandongPrincipalApplyAdapter shandongPrincipalApplyAdapter;
    private NewOaApplyService newOaApplyService;
    /**
     * Filled by the init-data request; applyData refuses to submit while it is still null.
     */
    private UserInfoDto userInfoDto;
    /**
     * The loaded application; re-edit submission and cancel read its id, processid and appliCode,
     * so both need loadDetails to have succeeded.
     */
    private Common01Response common01Response;
    /**
     * Fetched again from the form adapter before each camera or album action, so results go to the
     * current picture list.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    private List<String> pathList = new ArrayList<>();
    /**
     * Output file of the last camera launch, kept so onActivityResult can find the photo.
     */
    private File tempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // orderStatus must be known before setHeadTitle runs inside super.onCreate.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses commonViewHolder, which only initViewBean
        // assigns.
        initControl();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // A "status" extra other than -1 overrides this, e.g. orderStatus=1 with status=3 gives
        // re-edit mode.
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        // 消息和推送以 "status" 打开重新编辑
        if (intent.getIntExtra("status", -1) != -1) {
            orderStatus = intent.getIntExtra("status", -1);
        }
        appliCode = intent.getStringExtra("appliCode");
    }

    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        // Starts with no data; in copy and re-edit modes setCommon01Response fills it after
        // loadDetails returns.
        shandongPrincipalApplyAdapter = new ShandongPrincipalApplyAdapter(this, null);
        shandongPrincipalApplyAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(shandongPrincipalApplyAdapter);
        showLoadingDialog();
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse data) {
                dismissLoadingDialog();
                userInfoDto = data.userInfoDto;
                // Details are requested only after user info arrives, so the form is populated
                // while userInfoDto is already set; create mode needs no further request.
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    loadDetails();
                }
            }

            @Override
            public void failure(NetError netError) {
                dismissLoadingDialog();
                // The same message is shown as a toast and on the error page that replaces the
                // form.
                String errorMsg = ErrorUtils.isNeedViewRealErrorMsg(netError).getmServerMessage();
                ToastAlert.showShort(errorMsg);
                errorPage(errorMsg);
            }
        });
        // Runs at once, without waiting for the network result.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    /**
     * 读取已有申请：复制时去掉审批流程，重新编辑时显示重新提交和取消。
     */
    private void loadDetails() {
        showLoadingDialog();
        NewOaCommon01ApplyRequest request = new NewOaCommon01ApplyRequest();
        request.appliCode = appliCode;
        request.type = APPLI_TYPE;
        newOaApplyService.copyNewOaDatails(new INewOaCommonData() {
            @Override
            public void success(Common01Response resultData) {
                dismissLoadingDialog();
                common01Response = resultData;
                if (orderStatus == COPY_APPLY_ORDER) {
                    // Clears the approval-flow part before the form sees it, so the copy starts
                    // without the old approval state; cancel is never wired in this mode.
                    resultData.applyDetailRespDto = null;
                } else if (orderStatus == RECOMMIT_APPLY_ORDER) {
                    // Resubmit and cancel buttons appear only here, so both always run with
                    // common01Response already loaded.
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
                            cancelApply();
                        }
                    });
                }
                // Both modes hand the response to the adapter; for a copy the flow part is already
                // null.
                shandongPrincipalApplyAdapter.setCommon01Response(resultData);
            }

            @Override
            public void failure(NetError netError) {
                // On failure common01Response stays null and the form stays empty.
                ToastAlert.showShortForNewOa(netError.getmServerMessage());
                dismissLoadingDialog();
            }
        }, request);
    }

    /**
     * 取消申请(opBtn=4)，审批人取第一个 taskStatus 为 2 的节点。
     */
    private void cancelApply() {
        CommonSelectDialog.alertShowDialogFixAllText(this, new GroupAnnouncementActivty.AlertShowDialogListener() {
            @Override
            public void clickComfirmBtn() {
                // Guards against confirming before the details have loaded.
                if (common01Response == null) {
                    return;
                }
                try {
                    NewOaReplaceInvoiceApply cancelApply = new NewOaReplaceInvoiceApply();
                    cancelApply.opBtn = 4;
                    cancelApply.applicationId = common01Response.application.id;
                    // processId is turned into a string by concatenation.
                    cancelApply.processId = common01Response.applyDetailRespDto.processId + "";
                    // Stays empty if no node matches; e.g. with node taskStatus values 1, 2, 2 the
                    // defKey of the first 2 is sent.
                    String defKey = "";
                    for (ApproveNodes approveNodes : common01Response.applyDetailRespDto.approveNodes) {
                        if (approveNodes.taskStatus == 2) {
                            defKey = approveNodes.defKey;
                            break;
                        }
                    }
                    cancelApply.approver = defKey;
                    showLoadingDialog();
                    newOaApplyService.cancelNewOaDataApply(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                        @Override
                        public void success(NewOaReplaceInvoiceDataResponse response) {
                            dismissLoadingDialog();
                            ToastAlert.showShortForNewOa("取消申请成功");
                            // Closes with the cancelled application's appliCode so the H5 page
                            // shows it.
                            finishToh5(common01Response.application.appliCode);
                        }

                        @Override
                        public void failure(NetError netError) {
                            dismissLoadingDialog();
                            ToastAlert.showShortForNewOa(netError.getmServerMessage());
                        }
                    }, cancelApply);
                } catch (Exception e) {
                }
            }

            @Override
            public void clickCancelBtn() {
            }
        }, "确定要取消申请吗？", "暂不取消", "确定取消");
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    @Override
    protected int setLayoutResouceID() {
        // Uses the same layout as the administrative presentation screen, through
        // CommonViewHolder.
        return R.layout.activity_administrative_presentation;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        commonViewHolder = new CommonViewHolder(rootView);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回").setMidtText("流程详情");
        } else {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyData(true);
                }
            });
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // The reference to the picture adapter is refreshed before either picker opens, because
        // both pickers write to it.
        if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_CAMERA")) {
            getNewOaComputerAddPicAdapter();
            openCamera();
        } else if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_PHONE_ALBUM")) {
            getNewOaComputerAddPicAdapter();
            openPhotoAlbum();
        }
    }

    private void getNewOaComputerAddPicAdapter() {
        newOaComputerAddPicAdapter = shandongPrincipalApplyAdapter.getNewOaComputerAddPicAdapter();
    }

    /**
     * 打开手机相机拍照
     */
    private void openCamera() {
        // The file name is the current time in milliseconds, so each capture gets a new file under
        // the external storage "/image/" folder.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intentCamera.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile));
        } else {
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intentCamera, REQUEST_CAPTURE);
    }

    /**
     * 打开手机相册，最多共5张
     */
    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // The album allows only the remaining slots out of five, e.g. with 2 pictures already
        // attached at most 3 can be picked.
        BJCommonImageCropHelper.openImageMulti(this, 5 - newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> photoPath = new ArrayList<>();
                for (PhotoInfo photo : resultList) {
                    photoPath.add(photo.getPhotoPath());
                }
                // New paths are appended after the existing ones and the full list is handed back
                // to the adapter.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(photoPath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String errorMsg) {
                ToastAlert.showShort(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        // Needs tempFile because the camera returns the photo in the file, not in the result
        // intent.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && tempFile != null) {
            uri = Uri.fromFile(tempFile);
        } else if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            uri = data.getData();
        }
        // Cancelled results and unrelated request codes end here without changing the pictures.
        if (uri == null) {
            return;
        }
        pathList = newOaComputerAddPicAdapter.getPicInfoList();
        // The URI is turned into a file path, because the picture adapter keeps paths.
        pathList.add(FileUtil.getRealFilePathFromUri(getApplicationContext(), uri));
        newOaComputerAddPicAdapter.rechangePicInfo(pathList);
    }

    /**
     * Used when user info cannot be loaded: it swaps the form for the error view and hides the
     * submit text, so nothing can be submitted without user info.
     */
    private void errorPage(String errorMsg) {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errorMsg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }

    /**
     * isCreate 为 false 时重新提交已读取的申请。附件先上传，成功后再提交表单。
     */
    private void applyData(boolean isCreate) {
        try {
            NewOaCommon01ApplyRequest request = shandongPrincipalApplyAdapter.getCommitData();
            // A null from the adapter stops submission before the loading dialog is shown.
            if (request == null) {
                return;
            }
            if (userInfoDto == null) {
                ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                return;
            }
            // A new ApplicationAddReq is built on every attempt, so a retry carries no stale
            // values.
            request.applicationAddReq = new ApplicationAddReq();
            request.applicationAddReq.appliType = APPLI_TYPE;
            request.applicationAddReq.userCode = userInfoDto.staffNo;
            request.applicationAddReq.userName = userInfoDto.chineseName;
            request.applicationAddReq.deptCode = userInfoDto.firstDeptId;
            request.applicationAddReq.deptName = userInfoDto.firstDeptName;
            request.applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
            request.applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
            // A null position throws here; the catch below turns it into the generic "submit
            // failed" toast.
            request.applicationAddReq.postId = userInfoDto.position.id;
            request.applicationAddReq.postName = userInfoDto.position.name;
            request.applicationAddReq.phone = userInfoDto.mobile;
            request.applicationAddReq.email = userInfoDto.workEmail;
            request.applicationAddReq.status = 1;
            // Resubmission reuses the loaded application's id, processid and title so the server
            // updates it instead of creating a new one.
            if (!isCreate) {
                request.applicationAddReq.id = common01Response.application.id;
                request.applicationAddReq.processid = common01Response.application.processid;
                request.applicationAddReq.title = common01Response.application.title;
            }
            showLoadingDialog();
            // The loading dialog stays up through both the upload and the commit; each failure
            // path dismisses it.
            if (request.data.fileList != null && request.data.fileList.size() > 0) {
                // Images are uploaded first, and the form is committed only after the upload
                // reports success.
                new NewOaEngravingStampApplyPresenter(this).loadAndRequestForUpdatePics(request.data.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                    @Override
                    public void uploadImageSuccess() {
                        commitData(request, isCreate);
                    }

                    @Override
                    public void uploadImageFailure() {
                        dismissLoadingDialog();
                        ToastAlert.showShortForNewOa("上传图片失败");
                    }
                });
            } else {
                commitData(request, isCreate);
            }
        } catch (Exception e) {
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }
    }

    private void commitData(NewOaCommon01ApplyRequest request, boolean isCreate) {
        INewOaCommonData listener = new INewOaCommonData() {
            @Override
            public void success(Common01Response resultData) {
                ToastAlert.showShortForNewOa("提交成功");
                dismissLoadingDialog();
                SendMsgReq sendMsgReq = new SendMsgReq();
                // After a successful commit a message of type "1" is sent for the application.
                sendMsgReq.type = "1";
                // 新建取返回的id，重新提交取已读取申请的id
                if (isCreate) {
                    sendMsgReq.applicationId = resultData.applicationId + "";
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(resultData.appliCode);
                } else {
                    sendMsgReq.applicationId = common01Response.application.id + "";
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(common01Response.application.appliCode);
                }
            }

            @Override
            public void failure(NetError netError) {
                dismissLoadingDialog();
                ToastAlert.showShortForNewOa(netError.getmServerMessage());
            }
        };
        // Create and recommit share one listener; only the service call differs.
        if (isCreate) {
            newOaApplyService.createNewOaApplyAndCommitData(listener, request);
        } else {
            newOaApplyService.reCommitNewOaApplyAndCommitData(listener, request);
        }
    }

    /**
     * 结束页面并通知H5打开该申请
     */
    private void finishToh5(String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        // Version, type and code tell the H5 page which application to open.
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = APPLI_TYPE;
        newOaH5Entity.appliCode = appliCode;
        // Posted before finish so whichever screen listens for "STAMP_APPLY_GOTO_H5" can open the
        // application after this screen closes.
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }
}
