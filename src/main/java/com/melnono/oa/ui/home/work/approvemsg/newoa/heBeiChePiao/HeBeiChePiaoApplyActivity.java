/*
 * Runs a form screen for creating, copying or resubmitting an approval application of type
 * "hebei_lose_ticket". At startup it loads the current user's profile; in copy or resubmit mode it
 * then fetches the existing application by appliCode and passes it to the list adapter, which
 * renders the form and later builds the request. Submitting takes that request from the adapter,
 * fills the applicant fields from the stored profile, uploads any attached files first, then
 * creates or resubmits the application and posts an event before finishing. Photos for the
 * adapter's picture grid are requested through EventBus messages that open the camera or a
 * multi-image picker, and each result is appended to the picture adapter's path list.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.heBeiChePiao;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.Nullable;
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
 * Screen for the "hebei_lose_ticket" application. It reuses the administrative-presentation
 * presenter, view contract and layout, and delegates all form fields to HeBeiChePiaoApplyAdapter.
 */
public class HeBeiChePiaoApplyActivity extends BaseActivity<IAdministrativePresentationApplyContract
        .IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter>
        implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {

    /**
     * Saved in setHeadTitle so that errorPage can rewrite the header later. errorPage skips the
     * header while this is still null.
     */
    private HeadTitleBuilder headTitleBuilder;

    /**
     * Launch modes, read from the "orderStatus" extra. Create starts an empty form, copy pre-fills
     * from an existing application, and resubmit edits an existing application in place.
     */
    public static final int CREATE_APPLY_ORDER = 1;

    public static final int COPY_APPLY_ORDER = 2;

    public static final int RECOMMIT_APPLY_ORDER = 3;

    /**
     * Defaults to CREATE_APPLY_ORDER, and getIntentData uses the same default when the extra is
     * absent.
     */
    private int orderStatus = 1;

    private CommonViewHolder commonViewHolder;

    private NewOaApplyService newOaApplyService;

    private HeBeiChePiaoApplyAdapter heBeiChePiaoApplyAdapter;

    /**
     * Filled only by a successful profile load in initControl. applyData refuses to submit while
     * it is still null.
     */
    private UserInfoDto userInfoDto;


    private Intent intent;

    /**
     * Existing application loaded in copy or resubmit mode. The resubmit, cancel and commit paths
     * read its application id, processid, title and appliCode, and the cancel path also reads its
     * approval nodes.
     */
    private Common01Response common01Response;

    /**
     * Overwritten from the "appliCode" extra, which is null if the extra is missing. It is only
     * sent when fetching an existing application for copy or resubmit.
     */
    private String appliCode = "";

    //启动相机请求码
    private static final int REQUEST_CAPTURE = 1010;
    //启动相册请求码
    private static final int REQUEST_PICK = 1011;

    /**
     * Picture-grid adapter owned by the form adapter. It is fetched lazily on the first camera or
     * album event, and onActivityResult and the picker callback both depend on it.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;

    /**
     * Camera output target. openCamera creates it and onActivityResult reads it back, because the
     * capture result itself carries no image data.
     */
    private File tempFile;
    private List<String> pathList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so orderStatus already holds the launch mode
        // before any base-class setup runs.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and relies on commonViewHolder having been assigned by
        // initViewBean by this point.
        initControl();
    }


    private void getIntentData() {
        intent = getIntent();
        orderStatus = intent.getIntExtra("orderStatus", 1);
        appliCode = intent.getStringExtra("appliCode");
    }

    /**
     * Wires the form list, then loads the user profile. Only after that succeeds does it fetch the
     * existing application, and only in copy or resubmit mode, so the two requests always run in
     * sequence.
     */
    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        // The adapter starts with no data and receives the launch mode first. In copy or resubmit
        // mode it gets its contents later through setCommon01Response.
        heBeiChePiaoApplyAdapter = new HeBeiChePiaoApplyAdapter(this, null);
        heBeiChePiaoApplyAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(heBeiChePiaoApplyAdapter);
        showLoadingDialog();
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
                dismissLoadingDialog();
                userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
                // Create mode stops here with only the profile loaded. The other two modes need
                // the source application, which is looked up by appliCode and this fixed type
                // string.
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    newOaCommon01ApplyRequest.appliCode = appliCode;
                    newOaCommon01ApplyRequest.type = "hebei_lose_ticket";
                    showLoadingDialog();
                    newOaApplyService.copyNewOaDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response response) {
                            dismissLoadingDialog();
                            common01Response = response;
                            switch (orderStatus) {
                                case COPY_APPLY_ORDER:
                                    // Copy mode discards the approval-flow detail before the
                                    // adapter sees the response, so none of the source
                                    // application's flow detail is carried into the new form.
                                    common01Response.applyDetailRespDto = null;
                                    break;
                                case RECOMMIT_APPLY_ORDER:
                                    // In resubmit mode the header has no submit button, so this
                                    // bar supplies both actions. Resubmit calls applyData(false),
                                    // which reuses the loaded application's id, processid and
                                    // title.
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            applyData(false);
                                        }
                                    });
                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            CommonSelectDialog.alertShowDialogFixAllText(HeBeiChePiaoApplyActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {
                                                    if (common01Response != null) {
                                                        try {
                                                            // Builds the cancel request from the loaded
                                                            // application's id, its process id, and the defKey
                                                            // of the first approval node whose taskStatus is 2.
                                                            // For example, nodes with statuses 1, 2, 2 give the
                                                            // defKey of the second node; if no node matches,
                                                            // approver stays "".
                                                            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                            newOaReplaceInvoiceApply.opBtn = 4;
                                                            newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                            newOaReplaceInvoiceApply.processId = common01Response.applyDetailRespDto.processId + "";

                                                            String defKey = "";
                                                            for (ApproveNodes approveNodes : common01Response.applyDetailRespDto.approveNodes) {
                                                                if (approveNodes.taskStatus == 2) {
                                                                    defKey = approveNodes.defKey;
                                                                    break;
                                                                }
                                                            }
                                                            newOaReplaceInvoiceApply.approver = defKey;

                                                            showLoadingDialog();
                                                            newOaApplyService.cancelNewOaDataApply(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                @Override
                                                                public void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa("取消申请成功");
                                                                    // A successful cancel leaves the same way as a
                                                                    // submit: it hands the application's appliCode to
                                                                    // finishToh5.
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
                                default:
                                    break;
                            }
                            // This runs after the switch, so in copy mode the adapter receives the
                            // response with applyDetailRespDto already cleared.
                            heBeiChePiaoApplyAdapter.setCommon01Response(common01Response);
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
                // The error passes through ErrorUtils before its server message is shown. The same
                // message then replaces the content area through errorPage.
                netError = ErrorUtils.isNeedViewRealErrorMsg(netError);
                dismissLoadingDialog();
                String msg = netError.getmServerMessage();
                ToastAlert.showShort(msg);
                errorPage(msg);
            }
        });
        // This runs right after the request is started, not when it completes, so the resubmit
        // background is set regardless of the load result.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }


    /**
     * Takes the picture adapter from the form adapter only on first use. This avoids asking for it
     * before the form has been built.
     */
    private void getNewOaComputerAddPicAdapter() {
        if (newOaComputerAddPicAdapter == null) {
            newOaComputerAddPicAdapter = heBeiChePiaoApplyAdapter.getNewOaComputerAddPicAdapter();
        }
    }

    /**
     * The form's picture grid asks for the camera or the album through EventBus type strings. The
     * picture adapter is resolved before either is opened, because both result paths use it.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_CAMERA")) {
            getNewOaComputerAddPicAdapter();
            openCamera();
        } else if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_PHONE_ALBUM")) {
            getNewOaComputerAddPicAdapter();
            openPhotoAlbum();
        }
    }

    //相机
    private void openCamera() {
        // The file is named from the current time in milliseconds, so each capture gets its own
        // file under the external-storage "image" folder.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        //启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    //相册
    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // The picker is capped so the grid never holds more than five images. For example, 3
        // existing pictures allow 2 more, and 5 existing pictures allow 0.
        BJCommonImageCropHelper.openImageMulti(HeBeiChePiaoApplyActivity.this, 5 - newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> upLoadList = new ArrayList<>();
                for (PhotoInfo photoInfo : resultList) {
                    upLoadList.add(photoInfo.getPhotoPath());
                }
                // The newly picked paths go after the existing ones, and the combined list is
                // pushed back through rechangePicInfo to refresh the grid.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(upLoadList);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String errorMsg) {
                ToastAlert.showShort(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The URI stays null unless the result is RESULT_OK, and a null URI breaks out without
        // touching the grid. A cancelled camera or picker therefore adds nothing.
        Uri mImageCaptureUri = null;
        String filePath = "";
        switch (requestCode) {
            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The camera result is read from tempFile rather than from data, since the
                        // capture intent was given an output location.
                        mImageCaptureUri = Uri.fromFile(tempFile);
                    } else {
                        mImageCaptureUri = Uri.fromFile(tempFile);
                    }
                }
                if (mImageCaptureUri == null) {
                    break;
                }
                // The file URI is converted to a path, because the picture adapter keeps plain
                // path strings.
                filePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), mImageCaptureUri); //调用工具类获取真正的路径
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(filePath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    // This branch reads the picked URI from the returned data.
                    mImageCaptureUri = data.getData();
                }
                if (mImageCaptureUri == null) {
                    break;
                }
                filePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), mImageCaptureUri);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(filePath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
        }
    }


    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    /**
     * Swaps the form for the network-error panel, which shows the message with the retry control
     * hidden. If the header already exists, its right-hand action is also removed.
     */
    private void errorPage(String tips) {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(tips);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        commonViewHolder = new CommonViewHolder(rootView);
        return commonViewHolder;
    }

    /**
     * Create and copy modes get a "提交" button that calls applyData(true). Resubmit mode gets only
     * a title, with its actions in the re-edit bar set up in initControl.
     */
    @Override
    protected void setHeadTitle(final HeadTitleBuilder builder) {
        headTitleBuilder = builder;
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            builder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            applyData(true);
                        }
                    });
        } else if (orderStatus == RECOMMIT_APPLY_ORDER) {
            builder.setLeftText("返回").setMidtText("流程详情");
        } else {
            builder.setLeftText("返回").setMidtText("发起流程");
        }
    }

    /**
     * Builds and sends the request. If the adapter returns null nothing is sent; if the profile is
     * missing a toast asks the user to retry. Any exception while building the request, such as a
     * null position on the profile, is caught, dismisses the loader and shows a failure toast.
     */
    private void applyData(boolean isCreate) {
        try {
            NewOaCommon01ApplyRequest commitData = heBeiChePiaoApplyAdapter.getCommitData();

            if (commitData != null) {
                commitData.applicationAddReq = new ApplicationAddReq();
                if (userInfoDto != null) {
                    commitData.applicationAddReq.appliType = "hebei_lose_ticket";
                    commitData.applicationAddReq.userCode = userInfoDto.staffNo;
                    commitData.applicationAddReq.userName = userInfoDto.chineseName;
                    commitData.applicationAddReq.deptCode = userInfoDto.firstDeptId;
                    commitData.applicationAddReq.deptName = userInfoDto.firstDeptName;
                    commitData.applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
                    commitData.applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
                    commitData.applicationAddReq.postId = userInfoDto.position.id;
                    commitData.applicationAddReq.postName = userInfoDto.position.name;
                    commitData.applicationAddReq.phone = userInfoDto.mobile;
                    commitData.applicationAddReq.email = userInfoDto.workEmail;
                    // New applications and resubmissions both send status 1. When isCreate is
                    // false, the id, processid and title are copied from the loaded response, so
                    // resubmitting requires common01Response to be set.
                    commitData.applicationAddReq.status = 1;
                    if (!isCreate) {
                        commitData.applicationAddReq.id = common01Response.application.id;
                        commitData.applicationAddReq.processid = common01Response.application.processid;
                        commitData.applicationAddReq.title = common01Response.application.title;
                    }
                    // The loader stays up through the upload and the commit. It is dismissed by
                    // the upload-failure callback or by the commit callbacks.
                    showLoadingDialog();

                    // Attached files are uploaded through the engraving-stamp presenter first, and
                    // the commit runs only after that succeeds. With no files the commit runs
                    // directly.
                    if (commitData.data.fileList != null && commitData.data.fileList.size() > 0) {
                        NewOaEngravingStampApplyPresenter newOaIdCardCopyAndCommitDataPresenter = new NewOaEngravingStampApplyPresenter(HeBeiChePiaoApplyActivity.this);
                        newOaIdCardCopyAndCommitDataPresenter.loadAndRequestForUpdatePics(commitData.data.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                            @Override
                            public void uploadImageSuccess() {
                                commitData(commitData, isCreate);
                            }

                            @Override
                            public void uploadImageFailure() {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa("上传图片失败");
                            }
                        });
                    } else {
                        commitData(commitData, isCreate);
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
     * Sends either the create or the resubmit call. On success, both send a type "1" message for
     * the application and then leave through finishToh5.
     */
    private void commitData(NewOaCommon01ApplyRequest commitData, boolean isCreate) {
        if (isCreate) {
            newOaApplyService.createNewOaApplyAndCommitData(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    sendMsgReq.applicationId = common01Response.applicationId + "";
                    // sendMsg is given no callback, and finishToh5 runs immediately after it
                    // without waiting for a result.
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(common01Response.appliCode);
                }

                @Override
                public void failure(NetError netError) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                }
            }, commitData);
        } else {
            newOaApplyService.reCommitNewOaApplyAndCommitData(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // Inside this callback the parameter shadows the field, so the id and
                    // appliCode come explicitly from the activity's loaded response, not from the
                    // resubmit reply.
                    sendMsgReq.applicationId = HeBeiChePiaoApplyActivity.this.common01Response.application.id + "";
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(HeBeiChePiaoApplyActivity.this.common01Response.application.appliCode);
                }

                @Override
                public void failure(NetError netError) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                }
            }, commitData);
        }
    }


    /**
     * Posts a "STAMP_APPLY_GOTO_H5" event on the default EventBus carrying version "v1", this
     * application type and the given code, for whichever subscriber handles that type, then closes
     * this screen.
     */
    private void finishToh5(String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "hebei_lose_ticket";
        newOaH5Entity.appliCode = appliCode;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }


}
