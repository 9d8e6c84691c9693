/*
 * Runs an Android form for creating, copying, or resubmitting a "school_administration" approval
 * application. The mode comes from intent extras. On start it fetches the current user's details
 * through the presenter's service. In copy or resubmit mode it then loads the existing application
 * and gives it to the list adapter, and resubmit mode also shows resubmit and cancel buttons.
 * Submitting asks the adapter for the form request, fills in the applicant fields from the user
 * details, uploads any pictures first, then creates or resubmits. On success it posts an H5 event
 * on EventBus and finishes. Camera and album picks start from EventBus messages and feed the
 * adapter's picture list.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply;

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
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.groupannouncement.GroupAnnouncementActivty;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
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

public class AdministrativePresentationApplyActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {
    public static final int CREATE_APPLY_ORDER = 1;//创建申请流程
    public static final int COPY_APPLY_ORDER = 2;//复制流程
    public static final int RECOMMIT_APPLY_ORDER = 3;//取回重新提交
    /**
     * Holds the launching intent, read once in getIntentData.
     */
    private Intent intent;//跳转intent
    /**
     * Controls the load in initControl, the header in setHeadTitle and the adapter's display mode;
     * it is one of the three constants above.
     */
    private int orderStatus = CREATE_APPLY_ORDER;//默认为新建流程
    /**
     * Code of the existing application, sent when loading it for copy or resubmit.
     */
    private String appliCode;//申请id
    private AdministrativePresentationApplyPresenter administrativePresentationApplyPresenter;
    private CommonViewHolder commonViewHolder;
    private HeadTitleBuilder headTitleBuilder;
    private NewOaAdministrativePresentationApplyAdapter newOaVirtualCurrencyApplyAdapter;
    private UserInfoDto userInfoDto;//获取用户信息
    /**
     * The application loaded in copy or resubmit mode. The cancel flow and the resubmit path in
     * applyData and commitData read its ids, so it must be loaded before they run.
     */
    private Common01Response common01Response;
    //请求打开系统相机
    private static final int REQUEST_CAPTURE = 1010;
    //请求打开系统照片选择界面
    private static final int REQUEST_PICK = 1011;
    /**
     * Target file of the last camera launch; onActivityResult reads it because the capture result
     * carries no data URI of its own.
     */
    private File tempFile;
    /**
     * Reassigned to the picture adapter's own list before each append, so it never keeps a
     * separate copy.
     */
    private List<String> pathList = new ArrayList<>();

    /**
     * Stays null until the first album or camera event, when getNewOaComputerAddPicAdapter fetches
     * it from the list adapter.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so orderStatus and appliCode are set before any callback such
        // as setHeadTitle reads them.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it needs commonViewHolder and the presenter, which
        // initViewBean and initPresenter assign.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        appliCode = intent.getStringExtra("appliCode");
        // A missing extra falls back to create mode.
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        //需要在上面针对重新的进入方式进行单列加载数据处理
        int status = intent.getIntExtra("status", -1);
        // A "status" extra overrides "orderStatus" whenever it is present; for example,
        // orderStatus 2 with status 3 opens in resubmit mode.
        if (status != -1) {
            orderStatus = intent.getIntExtra("status", -1);
        }
    }

    /**
     * Binds the list adapter, then starts the asynchronous user-info request. The list only gets
     * existing data once that request succeeds in copy or resubmit mode; create mode leaves the
     * adapter empty.
     */
    private void initControl() {
        //初始化适配器
        newOaVirtualCurrencyApplyAdapter = new NewOaAdministrativePresentationApplyAdapter(this, null);
        //设置数据来源
        newOaVirtualCurrencyApplyAdapter.setOrderStatus(orderStatus);
        //初始化listview
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(newOaVirtualCurrencyApplyAdapter);
        //获取用户信息
        showLoadingDialog();
        administrativePresentationApplyPresenter.getNewOaApplyService().getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserData) {
                dismissLoadingDialog();
                // Kept for applyData; without it submitting stops with a user-info error toast.
                userInfoDto = newOaBusinessUserData.userInfoDto;
                // Only copy and resubmit load an existing application, and only after user info
                // has arrived.
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    newOaCommon01ApplyRequest.appliCode = appliCode;
                    // The same type string is used in applyData and finishToh5.
                    newOaCommon01ApplyRequest.type = "school_administration";
                    showLoadingDialog();
                    administrativePresentationApplyPresenter.getNewOaApplyService().copyNewOaDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response) {
                            dismissLoadingDialog();
                            // Stores the response in the field because the cancel flow and
                            // commitData read it later.
                            AdministrativePresentationApplyActivity.this.common01Response = common01Response;
                            switch (orderStatus) {
                                case COPY_APPLY_ORDER:
                                    //复制流程不带审批详情
                                    common01Response.applyDetailRespDto = null;
                                    break;
                                case RECOMMIT_APPLY_ORDER:
                                    //重新提交
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // false selects the resubmit path, which reuses the
                                            // loaded application's id, process id and title.
                                            applyData(false);
                                        }
                                    });
                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //取消申请
                                            CommonSelectDialog.alertShowDialogFixAllText(AdministrativePresentationApplyActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {
                                                    if (common01Response != null) {
                                                        try {
                                                            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                            // Builds the cancel request from the loaded
                                                            // application's id and process id.
                                                            newOaReplaceInvoiceApply.opBtn = 4;
                                                            newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                            newOaReplaceInvoiceApply.processId = common01Response.applyDetailRespDto.processId + "";
                                                            String defKey = "";
                                                            List<ApproveNodes> approveNodes = common01Response.applyDetailRespDto.approveNodes;
                                                            // The approver is the defKey of the first node whose
                                                            // taskStatus is 2. For nodes with statuses 1, 2, 2,
                                                            // the loop stops at index 1 and takes that node's
                                                            // defKey.
                                                            for (int i = 0; i < approveNodes.size(); i++) {
                                                                if (approveNodes.get(i).taskStatus == 2) {
                                                                    defKey = approveNodes.get(i).defKey;
                                                                    break;
                                                                }
                                                            }
                                                            newOaReplaceInvoiceApply.approver = defKey;
                                                            showLoadingDialog();
                                                            administrativePresentationApplyPresenter.getNewOaApplyService().cancelNewOaDataApply(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                @Override
                                                                public void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
                                                                    ToastAlert.showShortForNewOa("取消申请成功");
                                                                    dismissLoadingDialog();
                                                                    // On success the screen closes and the H5 event for
                                                                    // this application is posted.
                                                                    finishToh5(common01Response.application.appliCode);
                                                                }

                                                                @Override
                                                                public void failure(NetError error) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa(error.getmServerMessage());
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
                            }
                            // Copy mode reaches the adapter with the approval details already
                            // cleared; resubmit mode passes them through.
                            newOaVirtualCurrencyApplyAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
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
                // The error is passed through ErrorUtils before its server message is shown, both
                // as a toast and on the error page.
                NetError afterHandleErr = ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                String tip = afterHandleErr.getmServerMessage();
                ToastAlert.showShort(tip);
                errorPage(tip);
            }
        });
        // Runs right after the request starts, not after it returns.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        administrativePresentationApplyPresenter = new AdministrativePresentationApplyPresenter(this);
        return administrativePresentationApplyPresenter;
    }

    /**
     * 发生错误
     */
    private void errorPage(String errorTips) {
        // Hides the retry control, shows the message, swaps the content for the error view and
        // resets the header without a submit button.
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errorTips);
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
        // Create and copy modes submit from the header with applyData(true); resubmit mode only
        // shows a details title and submits from the bottom bar wired in initControl.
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
        } else if (orderStatus == RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("流程详情");
        } else {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程");
        }
    }

    /**
     * 提交申请
     */
    private void applyData(boolean isCreate) {
        try {
            // A null request from the adapter stops the submit before any dialog or network call.
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = newOaVirtualCurrencyApplyAdapter.getCommitData();
            if (newOaCommon01ApplyRequest == null) {
                return;
            }
            newOaCommon01ApplyRequest.applicationAddReq = new ApplicationAddReq();
            // Applicant fields come only from the user info fetched in initControl; if it never
            // arrived the submit stops with a toast.
            if (userInfoDto != null) {
                newOaCommon01ApplyRequest.applicationAddReq.appliType = "school_administration";
                newOaCommon01ApplyRequest.applicationAddReq.userCode = userInfoDto.staffNo;
                newOaCommon01ApplyRequest.applicationAddReq.userName = userInfoDto.chineseName;
                newOaCommon01ApplyRequest.applicationAddReq.deptCode = userInfoDto.firstDeptId;
                newOaCommon01ApplyRequest.applicationAddReq.deptName = userInfoDto.firstDeptName;
                newOaCommon01ApplyRequest.applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
                newOaCommon01ApplyRequest.applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
                // A null position here would throw, and the catch below turns that into the
                // generic failure toast.
                newOaCommon01ApplyRequest.applicationAddReq.postId = userInfoDto.position.id;
                newOaCommon01ApplyRequest.applicationAddReq.postName = userInfoDto.position.name;
                newOaCommon01ApplyRequest.applicationAddReq.phone = userInfoDto.mobile;
                newOaCommon01ApplyRequest.applicationAddReq.email = userInfoDto.workEmail;
                //提交申请或取回重提需要设置申请状态
                newOaCommon01ApplyRequest.applicationAddReq.status = 1;
                // The resubmit path needs common01Response, which is set only after the existing
                // application loads, and the resubmit button is wired only at that point.
                if (!isCreate) {
                    //取回重提时才有以下内容
                    newOaCommon01ApplyRequest.applicationAddReq.id = common01Response.application.id;
                    newOaCommon01ApplyRequest.applicationAddReq.processid = common01Response.application.processid;
                    newOaCommon01ApplyRequest.applicationAddReq.title = common01Response.application.title;
                }
            } else {
                ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                return;
            }
            // The dialog opens only after validation. The commitData callbacks or a failed upload
            // dismiss it.
            showLoadingDialog();
            // Carries the form's msg1 into the request's msg field when present.
            if (newOaCommon01ApplyRequest.data.msg1 != null) {
                newOaCommon01ApplyRequest.applicationAddReq.msg = newOaCommon01ApplyRequest.data.msg1;
            }
            // When pictures are attached they are uploaded first; commitData runs only after the
            // upload succeeds.
            if (newOaCommon01ApplyRequest.data.fileList != null && newOaCommon01ApplyRequest.data.fileList.size() > 0) {
                new NewOaEngravingStampApplyPresenter(this).loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.data.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                    @Override
                    public void uploadImageSuccess() {
                        for (NewOaEngravingStampReApply.PicInfo picInfo : newOaCommon01ApplyRequest.data.fileList) {
                            // Each uid is cleared before the list is serialized to JSON as the
                            // attachment, so uids are not sent.
                            picInfo.uid = null;//清空uid
                        }
                        newOaCommon01ApplyRequest.applicationAddReq.attachment = GsonUtils.newInstance().GsonToString(newOaCommon01ApplyRequest.data.fileList);
                        commitData(newOaCommon01ApplyRequest, isCreate);
                    }

                    @Override
                    public void uploadImageFailure() {
                        dismissLoadingDialog();
                        ToastAlert.showShortForNewOa("上传图片失败");
                    }
                });
            } else {
                commitData(newOaCommon01ApplyRequest, isCreate);
            }
        } catch (Exception e) {
            // Any exception during preparation closes the dialog and shows a generic failure
            // toast.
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
        // Both branches report server errors the same way. On success, create takes the new id and
        // code from the response, while resubmit reuses those of the loaded application.
        if (isCreate) {
            //创建
            administrativePresentationApplyPresenter.getNewOaApplyService().createNewOaApplyAndCommitData(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // Sends a message request of type "1" for the new application without waiting
                    // for a result.
                    sendMsgReq.applicationId = common01Response.applicationId + "";
                    administrativePresentationApplyPresenter.getNewOaApplyService().sendMsg(sendMsgReq);
                    finishToh5(common01Response.appliCode);
                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        } else {
            //重新提交
            administrativePresentationApplyPresenter.getNewOaApplyService().reCommitNewOaApplyAndCommitData(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // The qualified this picks the field loaded at start, because the callback's
                    // parameter has the same name.
                    sendMsgReq.applicationId = AdministrativePresentationApplyActivity.this.common01Response.application.id + "";
                    administrativePresentationApplyPresenter.getNewOaApplyService().sendMsg(sendMsgReq);
                    finishToh5(AdministrativePresentationApplyActivity.this.common01Response.application.appliCode);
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
        // Each picked image is turned into a file path, appended to the picture adapter's list and
        // redrawn. newOaComputerAddPicAdapter must already be set by handleEventBus.
        switch (requestCode) {
            case REQUEST_CAPTURE:
                Uri uri = null;
                // A canceled capture or a missing tempFile leaves the list unchanged.
                if (resultCode == RESULT_OK && tempFile != null) {
                    uri = Uri.fromFile(tempFile);
                }
                if (uri == null) {
                    return;
                }
                String realFilePathFromUri = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(realFilePathFromUri);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            case REQUEST_PICK:
                uri = null;
                if (resultCode == RESULT_OK) {
                    // The pick result's URI comes from the returned intent's data.
                    uri = data.getData();
                }
                if (uri == null) {
                    return;
                }
                realFilePathFromUri = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(realFilePathFromUri);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            default:
                break;
        }
    }

    private void openCamera() {
        // Names the photo with the current time in milliseconds plus ".jpg", in an image folder
        // under external storage.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 将拍照结果保存至tempFile的Uri中，7.0以上通过FileProvider创建content类型的Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            captureIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile));
        } else {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(captureIntent, REQUEST_CAPTURE);
    }

    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // Caps the selection so the list holds at most 5 pictures. For example, with 2 already
        // added the picker allows up to 3 more.
        BJCommonImageCropHelper.openImageMulti(this, 5 - newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> headPathList = new ArrayList<>();
                for (int i = 0; i < resultList.size(); i++) {
                    headPathList.add(resultList.get(i).getPhotoPath());
                }
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                // Appends the chosen paths in the order the picker returned them.
                pathList.addAll(headPathList);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String errorMsg) {
                ToastAlert.showShort(errorMsg);
            }
        });
    }


    /**
     * Fetches the picture adapter from the list adapter once and keeps it. Both event cases call
     * this before opening the album or camera, which use it.
     */
    private void getNewOaComputerAddPicAdapter() {
        if (newOaComputerAddPicAdapter == null) {
            newOaComputerAddPicAdapter = newOaVirtualCurrencyApplyAdapter.getNewOaComputerAddPicAdapter();
        }
    }


    @Override
    protected void handleEventBus(EventBusEntity ebMsg) {
        //EventBus接收函数
        switch (ebMsg.getTypeStr()) {
            // Each event first makes sure the picture adapter is set, then starts the matching
            // picker.
            case "GO_OUT_OPEN_PHONE_ALBUM":
                getNewOaComputerAddPicAdapter();
                openPhotoAlbum();
                break;
            case "GO_OUT_OPEN_CAMERA":
                getNewOaComputerAddPicAdapter();
                openCamera();
                break;
            default:
                break;
        }
    }

    /**
     * 结束界面跳转到h5
     *
     * @param appliCode
     */
    private void finishToh5(String appliCode) {
        // Posts version "v1", the application type and the given code on the default EventBus
        // under STAMP_APPLY_GOTO_H5, then finishes this activity.
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "school_administration";
        newOaH5Entity.appliCode = appliCode;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }
}
