/*
 * Drives the form screen for applications of type special_instructions_onlycharge, in one of three
 * modes taken from the launching intent: a new application, a copy of an earlier one, or a
 * resubmission. On creation it reads the mode and application code, loads the applicant's profile,
 * and for copy or resubmit then loads the earlier application and hands it to the list adapter
 * that renders the form. Camera and album requests arrive as EventBus events and add picture paths
 * to the adapter's picture list. Submitting takes the form data from the adapter and fills the
 * applicant fields from the loaded profile. It uploads any files first, then creates or resubmits
 * the application, sends a message request, and posts an event carrying the application code
 * before closing.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.specialCaseDescription;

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
 * Screen for one application type; it reuses the administrative-presentation presenter, view
 * contract and layout, while the form rows come from SpecialCaseDescriptionApplyAdapter.
 */
public class SpecialCaseDescriptionApplyActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {

    /**
     * 新的申请
     */
    public static final int CREATE_APPLY_ORDER = 1;

    /**
     * 复制申请
     */
    public static final int COPY_APPLY_ORDER = 2;

    /**
     * 重新提交
     */
    public static final int RECOMMIT_APPLY_ORDER = 3;
    //启动相机
    private static final int REQUEST_CAPTURE = 1010;
    // 选择照片
    private static final int REQUEST_PICK = 1011;
    /**
     * Mode of the screen, one of the three constants above; it is set from the intent before the
     * base setup runs and is read by the header, the adapter and the load flow.
     */
    private int orderStatus = CREATE_APPLY_ORDER;
    private CommonViewHolder commonViewHolder;
    /**
     * Launching intent, kept after getIntentData reads the mode and application code from it.
     */
    private Intent intent;

    /**
     * Code of the earlier application to copy or resubmit; it stays null when the intent carries
     * none, as for a new application.
     */
    private String appliCode;
    private SpecialCaseDescriptionApplyAdapter specialCaseDescriptionApplyAdapter;
    private NewOaApplyService newOaApplyService;
    /**
     * Applicant profile from the init-data call; applyData refuses to submit while it is null, so
     * a submit made before that call succeeds only shows a retry toast.
     */
    private UserInfoDto userInfoDto;
    /**
     * Picture adapter owned by the form adapter, fetched lazily by getNewOaComputerAddPicAdapter
     * before the camera or album opens.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    //文件地址list
    private List<String> pathList = new ArrayList<>();
    //相机 临时文件存储地址
    private File tempFile;
    /**
     * Earlier application loaded for copy or resubmit; resubmission and cancel take its
     * application id, process id, title and code from here.
     */
    private Common01Response common01Response;
    /**
     * Kept so that errorPage can rewrite the header after a failed load.
     */
    private HeadTitleBuilder headTitleBuilder;

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }

    /**
     * The holder is kept in a field because initControl, errorPage and the network callbacks reach
     * the views through it.
     */
    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        commonViewHolder = new CommonViewHolder(rootView);
        return commonViewHolder;
    }

    /**
     * Resubmit mode shows a title with no submit action, because submitting goes through the
     * resubmit button in the bottom bar; every other mode gets a submit action that creates a new
     * application.
     */
    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("流程详情");
        } else {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightText("提交")
                    .setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applyData(true);
                        }
                    });

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the intent before super.onCreate, so orderStatus already holds the intent's mode
        // when any override called by the base setup, such as setHeadTitle, branches on it.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses commonViewHolder, which is only assigned in
        // initViewBean.
        initControl();
    }


    private void getIntentData() {
        intent = getIntent();
        // A missing extra falls back to a new application.
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        appliCode = intent.getStringExtra("appliCode");
    }


    /**
     * Creates the service and the form adapter, then starts the load flow for the current mode.
     */
    private void initControl() {

        newOaApplyService = new NewOaApplyService();
        // The adapter starts with no data; for copy and resubmit it is filled later through
        // setCommon01Response.
        specialCaseDescriptionApplyAdapter = new SpecialCaseDescriptionApplyAdapter(this, null);
        specialCaseDescriptionApplyAdapter.setOrderStatus(orderStatus);

        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(specialCaseDescriptionApplyAdapter);
        showLoadingDialog();
        // The profile is loaded first, and only after it arrives does copy or resubmit fetch the
        // earlier application, so the two calls always finish in that order.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse data) {
                dismissLoadingDialog();
                userInfoDto = data.userInfoDto;

                // A new application needs nothing more, so the form stays as the adapter built it
                // with no data.
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest request = new NewOaCommon01ApplyRequest();
                    request.appliCode = appliCode;
                    // The type string matches the one applyData and finishToh5 send for this
                    // application type.
                    request.type = "special_instructions_onlycharge";
                    showLoadingDialog();
                    newOaApplyService.copyNewOaDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response resultData) {
                            dismissLoadingDialog();
                            common01Response = resultData;
                            switch (orderStatus) {
                                case CREATE_APPLY_ORDER:
                                    break;
                                case COPY_APPLY_ORDER:
                                    // A copy keeps the form content but drops the earlier approval
                                    // detail, so the adapter receives the content without it.
                                    resultData.applyDetailRespDto = null;

                                    break;
                                case RECOMMIT_APPLY_ORDER:
                                    //逻辑重新审批、取消流程
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);

                                    // Resubmit sends the edited form against the existing
                                    // application, calling applyData with false so its id, process
                                    // id and title are reused.
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            applyData(false);
                                        }
                                    });

                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Cancel asks for confirmation first; only the confirm
                                            // button sends the cancel request, and the other
                                            // button does nothing.
                                            CommonSelectDialog.alertShowDialogFixAllText(SpecialCaseDescriptionApplyActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {
                                                    if (common01Response != null) {
                                                        try {
                                                            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                            //opBtn=4-取消
                                                            newOaReplaceInvoiceApply.opBtn = 4;
                                                            // The ids come from the loaded application and its
                                                            // approval detail; the process id is sent as a
                                                            // string.
                                                            newOaReplaceInvoiceApply.applicationId = resultData.application.id;
                                                            newOaReplaceInvoiceApply.processId = common01Response.applyDetailRespDto.processId + "";
                                                            String defKey = "";
                                                            // The approver is the defKey of the first node whose
                                                            // taskStatus is 2: for nodes with statuses 1, 2, 2
                                                            // it takes the second node, and with no such node an
                                                            // empty string is sent.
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
                                                                public void success(NewOaReplaceInvoiceDataResponse resultData) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa("取消申请成功");

                                                                    // On success the stored application code is passed
                                                                    // on and the screen closes.
                                                                    finishToh5(common01Response.application.appliCode);
                                                                }

                                                                @Override
                                                                public void failure(NetError netError) {
                                                                    dismissLoadingDialog();

                                                                    // A failed cancel shows the server's message and
                                                                    // keeps the screen open.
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

                            // Reached only for copy and resubmit; the adapter renders the loaded
                            // application, without approval detail in the copy case.
                            specialCaseDescriptionApplyAdapter.setCommon01Response(resultData);
                            dismissLoadingDialog();
                        }

                        @Override
                        public void failure(NetError netError) {
                            ToastAlert.showShortForNewOa(netError.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    }, request);
                }

            }

            @Override
            public void failure(NetError netError) {
                dismissLoadingDialog();
                // Without a profile there is nothing to submit with, so the message is shown both
                // as a toast and on the error page.
                String errorMsgStr = ErrorUtils.isNeedViewRealErrorMsg(netError).getmServerMessage();
                ToastAlert.showShort(errorMsgStr);
                errorPage(errorMsgStr);
            }
        });
        // This runs right after the profile request is sent, not in its callback, so the
        // background changes before any data arrives.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }

    }


    /**
     * Caches the picture adapter from the form adapter on first use; the album and result handlers
     * call methods on it, so it has to be fetched before they run.
     */
    private void getNewOaComputerAddPicAdapter() {
        if (newOaComputerAddPicAdapter == null) {
            newOaComputerAddPicAdapter = specialCaseDescriptionApplyAdapter.getNewOaComputerAddPicAdapter();
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity busEntity) {
        // Events of these two types open the camera or the album; any other type is ignored here.
        if (busEntity.getTypeStr().equals("GO_OUT_OPEN_CAMERA")) {
            getNewOaComputerAddPicAdapter();
            openCamera();
        } else if (busEntity.getTypeStr().equals("GO_OUT_OPEN_PHONE_ALBUM")) {
            getNewOaComputerAddPicAdapter();

            openPhotoAlbum();
        }
    }

    /**
     * 打开相机
     */

    private void openCamera() {
        // Each capture gets a new file named by the current time in milliseconds, in an image
        // folder under external storage that is passed through FileUtil.checkDirPath; the field
        // keeps the file for onActivityResult.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"),
                System.currentTimeMillis() + ".jpg");
        //跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果在Android7.0以上,使用FileProvider获取Uri
            // The camera app is granted write access to the content URI so it can save the photo
            // into tempFile; the authority string has to match the FileProvider declared for the
            // app.
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile));
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // The result comes back in onActivityResult under REQUEST_CAPTURE.
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * 从相册中选择图片
     */

    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        // Tints the picker with the app's live_blue colour.
        builder.setMainElementsColor(ContextCompat.getColor(this, com.melnono.oa.R.color.live_blue));

        // The picker allows at most 5 pictures in total: with 2 already attached, the user can
        // choose up to 3 more.
        BJCommonImageCropHelper.openImageMulti(SpecialCaseDescriptionApplyActivity.this,
                5 - newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(),
                new BJCommonImageCropHelper
                        .OnHandlerResultCallback() {
                    @Override
                    public void onHandlerSuccess(List<PhotoInfo> resultList) {
                        List<String> stringList = new ArrayList<>();
                        for (PhotoInfo photoInfo : resultList) {
                            stringList.add(photoInfo.getPhotoPath());
                        }

                        // Selected paths are appended after the pictures already attached, and the
                        // full list is handed back to the picture adapter to redraw.
                        pathList = newOaComputerAddPicAdapter.getPicInfoList();
                        pathList.addAll(stringList);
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

        // uri also stays null for request codes other than these two, so only picture results
        // reach the code below the switch.
        Uri uri = null;
        switch (requestCode) {
            case REQUEST_CAPTURE://调用相机后返回
                // A cancelled capture or pick, or a screen recreated while the camera was open,
                // leaves uri null, and the method returns without touching the picture list.
                if (resultCode == RESULT_OK && tempFile != null) {
                    uri = Uri.fromFile(tempFile);
                }

                break;
            case REQUEST_PICK:  //调用相册后返回
                if (resultCode == RESULT_OK) {
                    // The album's content URI comes from the returned intent.
                    uri = data.getData();
                }
                break;
        }
        if (uri == null) {
            return;
        }
        // The URI is turned into a file path because the picture adapter holds paths, and it is
        // appended as one more picture.
        String mPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);

        pathList = newOaComputerAddPicAdapter.getPicInfoList();
        pathList.add(mPath);
        newOaComputerAddPicAdapter.rechangePicInfo(pathList);
    }

    /**
     * 加载异常状态
     *
     * @param text
     */

    private void errorPage(String text) {
        // The re-upload button is hidden, so the error page only shows the message.
        if (this.commonViewHolder instanceof CommonViewHolder) {
            this.commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        }
        this.commonViewHolder.approvalNeterrorTipsIv.setText(text);

        // Swaps the form for the error frame.
        this.commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        this.commonViewHolder.contentFragment.setVisibility(View.GONE);
        // The null check covers a failure before setHeadTitle has stored the builder; once stored,
        // the header drops its submit action so nothing can be submitted without a profile.
        if (this.headTitleBuilder != null) {
            this.headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightTextInVisibility();
        }
    }


    /**
     * Builds and sends the application; isCreateType is true from the header's submit action and
     * false from the resubmit button.
     */
    private void applyData(boolean isCreateType) {

        try {
            // The adapter returns the form data, or null, in which case nothing is sent.
            NewOaCommon01ApplyRequest newOaQuerComSealApplyRequest = specialCaseDescriptionApplyAdapter.getCommitData();
            if (newOaQuerComSealApplyRequest != null) {

                newOaQuerComSealApplyRequest.applicationAddReq = new ApplicationAddReq();
                if (userInfoDto != null) {

                    // Applicant fields come from the loaded profile, not from the form.
                    newOaQuerComSealApplyRequest.applicationAddReq.appliType = "special_instructions_onlycharge";
                    newOaQuerComSealApplyRequest.applicationAddReq.userCode = userInfoDto.staffNo;
                    newOaQuerComSealApplyRequest.applicationAddReq.userName = userInfoDto.chineseName;
                    newOaQuerComSealApplyRequest.applicationAddReq.deptCode = userInfoDto.firstDeptId;
                    newOaQuerComSealApplyRequest.applicationAddReq.deptName = userInfoDto.firstDeptName;
                    newOaQuerComSealApplyRequest.applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
                    newOaQuerComSealApplyRequest.applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
                    newOaQuerComSealApplyRequest.applicationAddReq.postId = userInfoDto.position.id;
                    newOaQuerComSealApplyRequest.applicationAddReq.postName = userInfoDto.position.name;
                    newOaQuerComSealApplyRequest.applicationAddReq.phone = userInfoDto.mobile;
                    newOaQuerComSealApplyRequest.applicationAddReq.email = userInfoDto.workEmail;
                    // Status 1 is sent for both a new application and a resubmission.
                    newOaQuerComSealApplyRequest.applicationAddReq.status = 1;
                    // A resubmission targets the existing application, so its id, process id and
                    // title come from the loaded record.
                    if (!isCreateType) {
                        newOaQuerComSealApplyRequest.applicationAddReq.id = common01Response.application.id;
                        newOaQuerComSealApplyRequest.applicationAddReq.processid = common01Response.application.processid;
                        newOaQuerComSealApplyRequest.applicationAddReq.title = common01Response.application.title;
                    }

                    showLoadingDialog();
                    // Attached files are uploaded first through the engraving-stamp presenter, and
                    // the application is committed only after the upload succeeds; a failed upload
                    // stops with a toast and nothing is committed.
                    if (newOaQuerComSealApplyRequest.data.fileList != null && newOaQuerComSealApplyRequest.data.fileList.size() > 0) {

                        NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter = new NewOaEngravingStampApplyPresenter(this);
                        newOaEngravingStampApplyPresenter.loadAndRequestForUpdatePics(newOaQuerComSealApplyRequest.data.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                            @Override
                            public void uploadImageSuccess() {
                                commitData(newOaQuerComSealApplyRequest, isCreateType);

                            }

                            @Override
                            public void uploadImageFailure() {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa("上传图片失败");
                            }
                        });

                    } else {
                        // Without files the commit goes out directly; the loading dialog shown
                        // above is dismissed by commitData's callbacks.
                        commitData(newOaQuerComSealApplyRequest, isCreateType);
                    }

                } else {
                    ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                }

            }

        } catch (Exception e) {
            // Any exception while assembling the request, such as a missing profile position or
            // loaded application, ends with the loading dialog dismissed and a failure toast.
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }


    }


    /**
     * Creates a new application or resubmits the existing one, then sends a message request and
     * leaves the screen.
     */
    private void commitData(NewOaCommon01ApplyRequest commonGeneralTypeRequest, boolean isCreateType) {
        if (isCreateType) {
            newOaApplyService.createNewOaApplyAndCommitData(new INewOaCommonData() {
                @Override
                public void success(Common01Response resultData) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();

                    // After a successful create, a message request of type 1 goes out for the new
                    // application id without waiting for its result, and the code returned by the
                    // server goes to finishToh5.
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    sendMsgReq.applicationId = resultData.applicationId + "";
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(resultData.appliCode);

                }

                @Override
                public void failure(NetError netError) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                }
            }, commonGeneralTypeRequest);
        } else {
            newOaApplyService.reCommitNewOaApplyAndCommitData(new INewOaCommonData() {
                @Override
                public void success(Common01Response resultData) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // A resubmission takes the id and code from the loaded application instead of
                    // from the response.
                    sendMsgReq.applicationId = common01Response.application.id + "";
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(common01Response.application.appliCode);

                }

                @Override
                public void failure(NetError netError) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                }
            }, commonGeneralTypeRequest);
        }


    }

    /**
     * Hands the application code, tagged with version v1 and this application type, to whichever
     * subscriber handles STAMP_APPLY_GOTO_H5 events, then closes the screen.
     */
    private void finishToh5(String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "special_instructions_onlycharge";
        newOaH5Entity.appliCode = appliCode;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }
}
