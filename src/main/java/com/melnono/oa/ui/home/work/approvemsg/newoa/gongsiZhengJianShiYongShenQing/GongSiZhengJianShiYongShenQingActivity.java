/*
 * Lets a user create, copy or resubmit a "company_documents_use" application, with the mode taken
 * from the orderStatus extra. Startup loads the current user's info, and in copy or resubmit mode
 * it also loads the existing application and hands it to the form adapter. Submitting goes through
 * applyData, which fills the applicant fields and uploads any pictures first. commitData then
 * sends a new or resubmitted order, and finishToh5 posts an EventBus event and closes the screen.
 * Camera and album requests arrive as EventBus messages, and picture paths from the results are
 * appended to the picture adapter owned by the form adapter.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.gongsiZhengJianShiYongShenQing;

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
import com.melnono.oa.manage.entity.entity.NewOaFirstLevelDepartmentEntity;
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
import com.melnono.oa.manage.entity.entity.newoa.NewOaReplaceInvoiceApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One screen that serves all three modes. orderStatus, userInfoDto and common01Response are filled
 * in during startup and read again later by the click handlers and the submit path.
 */
public class GongSiZhengJianShiYongShenQingActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter>
        implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {

    /**
     * 发起流程
     */
    public static final int CREATE_APPLY_ORDER = 1;
    /**
     * 复制
     */
    public static final int COPY_APPLY_ORDER = 2;
    /**
     * 重新提交
     */
    public static final int RECOMMIT_APPLY_ORDER = 3;


    /**
     * Held so that errorPage can reset the header later. It stays null until setHeadTitle runs.
     */
    private HeadTitleBuilder headTitleBuilder;
    /**
     * Starts in create mode and is replaced by the intent extra before the base class setup runs.
     */
    private int orderStatus = CREATE_APPLY_ORDER;
    private Intent intent;
    /**
     * Used only in copy and resubmit modes, to fetch the existing application.
     */
    private String appliCode;
    private CommonViewHolder commonViewHolder;
    private GongSiZhengJianShiYongShenQingAdapter gongSiZhengJianShiYongShenQingAdapter;

    private NewOaApplyService newOaApplyService;//申请需要的网络操作
    /**
     * Stays null in create mode. The resubmit path and its success callback read application.id,
     * processid, title and appliCode from it.
     */
    private Common01Response common01Response;

    /**
     * Stays null until the init data request succeeds, and applyData refuses to submit while it is
     * null.
     */
    private UserInfoDto userInfoDto;
    /**
     * Fetched lazily from the form adapter the first time a camera or album event arrives.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    private static final int REQUEST_CAPTURE = 1010;//拍照
    private static final int REQUEST_PICK = 1011;//选照片
    private File tempFile;//拍照生成的图片对象，用于返回查看图片
    /**
     * Each time a picture is added, this is reassigned to the picture adapter's current list, so
     * new paths go onto that list before it is handed back.
     */
    private List<String> pathList = new ArrayList<>();//接收回来的图片路径


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The mode is read before super.onCreate so that any setup in the base class that consults
        // orderStatus, such as setHeadTitle, sees the intent value rather than the default.
        getIntentData();
        super.onCreate(savedInstanceState);
        // This runs after the base setup because it relies on commonViewHolder, which initViewBean
        // creates.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        // If the extra is missing, the screen falls back to create mode.
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        appliCode = intent.getStringExtra("appliCode");
    }

    private void initControl() {
        newOaApplyService = new NewOaApplyService();

        gongSiZhengJianShiYongShenQingAdapter = new GongSiZhengJianShiYongShenQingAdapter(this);
        // The adapter is told the mode before any data exists, so it can lay out the form for
        // create, copy or resubmit.
        gongSiZhengJianShiYongShenQingAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(gongSiZhengJianShiYongShenQingAdapter);
        showLoadingDialog();
        // In create mode, success only stores the user info and the form stays blank. Copy and
        // resubmit chain a second request for the existing application.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessRespRootEntity) {
                dismissLoadingDialog();
                userInfoDto = newOaBusinessRespRootEntity.userInfoDto;
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest objectNewOaDataApplyRequest = new NewOaCommon01ApplyRequest();
                    objectNewOaDataApplyRequest.appliCode = appliCode;
                    // This is the same type string used as appliType on submit and in finishToh5.
                    objectNewOaDataApplyRequest.type = "company_documents_use";
                    showLoadingDialog();
                    newOaApplyService.companyDocumentUseDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response newOaDataSeeCreateResponse) {
                            dismissLoadingDialog();
                            common01Response = newOaDataSeeCreateResponse;
                            // Only resubmit mode wires up the edit bar. Copy mode drops the old
                            // approval detail, so the form starts a fresh flow from the copied
                            // fields.
                            if (orderStatus != COPY_APPLY_ORDER) {
                                if (orderStatus == RECOMMIT_APPLY_ORDER) {
                                    // In resubmit mode the header has no submit button, so this
                                    // bar's resubmit button is the way to send. It calls
                                    // applyData(false) so the old application id and process id
                                    // are reused.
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
                                            // Cancelling asks for confirmation first. Only the
                                            // confirm button builds and sends the cancel request.
                                            CommonSelectDialog.alertShowDialogFixAllText(GongSiZhengJianShiYongShenQingActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {
                                                    if (newOaDataSeeCreateResponse != null) {
                                                        NewOaReplaceInvoiceApply newOaReplaceInvoiceApply;
                                                        try {
                                                            newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                            newOaReplaceInvoiceApply.opBtn = 4;//撤销
                                                            newOaReplaceInvoiceApply.applicationId = newOaDataSeeCreateResponse.application.id;//申请id
                                                            newOaReplaceInvoiceApply.processId = "" + newOaDataSeeCreateResponse.applyDetailRespDto.processId;//外层processId
                                                            String approveNodekey = "";
                                                            List<ApproveNodes> list = newOaDataSeeCreateResponse.applyDetailRespDto.approveNodes;
                                                            // The approver is the defKey of the first node whose
                                                            // taskStatus is 2. For example, nodes with statuses
                                                            // 1, 2, 2 give the second node's defKey. If no node
                                                            // matches, an empty string is sent.
                                                            for (ApproveNodes approveNodes :
                                                                    list) {
                                                                if (2 == approveNodes.taskStatus) {
                                                                    approveNodekey = approveNodes.defKey;
                                                                    break;
                                                                }
                                                            }
                                                            newOaReplaceInvoiceApply.approver = approveNodekey;//审批人
                                                            showLoadingDialog();
                                                            newOaApplyService.cancelNewOaDataApply(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                @Override
                                                                public void success(NewOaReplaceInvoiceDataResponse objectRootEntity) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa("取消申请成功");
                                                                    // After a successful cancel, the H5 detail view is
                                                                    // opened for the same application code and this
                                                                    // screen closes.
                                                                    finishToh5(newOaDataSeeCreateResponse.application.appliCode);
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
                                }
                            } else {
                                // In copy mode the approval detail is cleared before the data
                                // reaches the adapter.
                                common01Response.applyDetailRespDto = null;

                            }
                            // The adapter receives the loaded application in both copy and
                            // resubmit modes.
                            gongSiZhengJianShiYongShenQingAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
                            new CommonUtilsForNewOa().smoothRecyleView(commonViewHolder.recyclerView, gongSiZhengJianShiYongShenQingAdapter);


                        }

                        @Override
                        public void failure(NetError error) {
                            ToastAlert.showShortForNewOa(error.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    }, objectNewOaDataApplyRequest);
                }
            }

            @Override
            public void failure(NetError error) {
                // The error passes through ErrorUtils before its message is shown. The same text
                // is shown both as a toast and on the error panel.
                NetError newNetError = ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                String result = newNetError.getmServerMessage();
                ToastAlert.showShort(result);
                errorPage(result);
            }
        });
        // This is applied as soon as the requests are started, without waiting for any response.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);

        }


    }
    /**
     * The picture adapter lives inside the form adapter. It is cached on first use, and both the
     * album and result handlers expect it to be set.
     */
    private void getNewOaComputerAddPicAdapter() {
        if (newOaComputerAddPicAdapter == null) {
            newOaComputerAddPicAdapter = gongSiZhengJianShiYongShenQingAdapter.getNewOaComputerAddPicAdapter();
        }

    }


    @Override
    protected void handleEventBus(EventBusEntity msg) {
        // Messages are dispatched by their type string. Camera and album requests make sure the
        // picture adapter is cached first, because openPhotoAlbum and onActivityResult read it.
        if (msg.getTypeStr().equals("GO_OUT_OPEN_CAMERA")) {//打开相机
            getNewOaComputerAddPicAdapter();
            openCamera();
        } else if (msg.getTypeStr().equals("GO_OUT_OPEN_PHONE_ALBUM")) {//打开相册
            getNewOaComputerAddPicAdapter();
            openPhotoAlbum();
        } else if (msg.getTypeStr().equals("DEPARTMENT_ENTITY")) {
            // The message object must be a NewOaFirstLevelDepartmentEntity for this type,
            // otherwise the cast throws.
            NewOaFirstLevelDepartmentEntity newOaFirstLevelDepartmentEntity = (NewOaFirstLevelDepartmentEntity) msg.getObject();
            gongSiZhengJianShiYongShenQingAdapter.setBranchSchoolName(newOaFirstLevelDepartmentEntity);

        } else if (msg.getTypeStr().equals("COMPANY_ENTITY")) {
            // The selected company is forwarded to the adapter to show on the form. The message
            // object must be a NewOaCompanyInfo.
            ApproveNewOaCompanyListResponse.NewOaCompanyInfo approveNewOaCompanyListResponse = (ApproveNewOaCompanyListResponse.NewOaCompanyInfo) msg.getObject();
            gongSiZhengJianShiYongShenQingAdapter.setCurrentSelectCompanyTextViewValue(approveNewOaCompanyListResponse);


        }
    }

    private void openCamera() {
        // The photo goes to a file named after the current time in milliseconds, inside an image
        // folder on external storage. That file is later read back in onActivityResult.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        // 启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //7.0以上用FileProvider
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(GongSiZhengJianShiYongShenQingActivity.this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));

        // The most pictures that can be picked is 5 minus those already attached. For example,
        // with 3 attached, up to 2 more can be picked.
        BJCommonImageCropHelper.openImageMulti(this, 5 - newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> imageList = new ArrayList<>();
                for (PhotoInfo photoInfo : resultList) {
                    imageList.add(photoInfo.getPhotoPath());
                }
                // The picked paths are appended to the adapter's own list, which is then passed
                // back so the adapter redraws.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(imageList);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);

            }

            @Override
            public void onHandlerFailure(String errorMessage) {
                ToastAlert.showShort(errorMessage);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1 carries a serializable list under "result". Only its first
        // item is passed to setJsrInfo.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                List<FollowDataResponse.FollowDataItem> list = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
                gongSiZhengJianShiYongShenQingAdapter.setJsrInfo(list.get(0));
            }
        } else if (requestCode == REQUEST_PICK) {//选择照片返回
            Uri imageUri = null;
            if (resultCode == RESULT_OK) {
                imageUri = data.getData();
            }
            // A cancelled pick, or one with no URI, adds nothing.
            if (imageUri == null) return;

            pathList = newOaComputerAddPicAdapter.getPicInfoList();
            String imgPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), imageUri);
            pathList.add(imgPath);
            newOaComputerAddPicAdapter.rechangePicInfo(pathList);
        } else if (requestCode == REQUEST_CAPTURE) {//拍照返回
            Uri uri = null;
            if (resultCode == RESULT_OK) {
                // Since EXTRA_OUTPUT was given, the photo is read from tempFile rather than from
                // the returned data. This depends on tempFile still being the file created in
                // openCamera.
                uri = Uri.fromFile(tempFile);
            }
            if (uri == null) return;
            String imgPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);

            pathList = newOaComputerAddPicAdapter.getPicInfoList();
            pathList.add(imgPath);
            newOaComputerAddPicAdapter.rechangePicInfo(pathList);
        }
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    private void errorPage(String errorStr) {
        // The retry text is hidden, the error message is shown, and the error panel replaces the
        // form. The header loses its submit button.
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errorStr);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回").
                    setMidtText("发起流程").setRightTextInVisibility();
        }

    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // Kept in a field because initControl, errorPage and the callbacks all reach views through
        // it.
        commonViewHolder = new CommonViewHolder(view);
        return commonViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        headTitleBuilder = builder;
        // Create and copy modes get a submit button that sends a new order through
        // applyData(true). Resubmit mode shows a details title with no right button, and sends
        // through the edit bar instead.
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            builder.setLeftText("返回").
                    setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyData(true);
                }
            });


        } else if (orderStatus == RECOMMIT_APPLY_ORDER) {
            builder.setLeftText("返回").
                    setMidtText("流程详情");

        } else {
            builder.setLeftText("返回").
                    setMidtText("发起流程");
        }

    }


    /**
     * isCreateNewOrder selects between a new order and resubmitting the loaded application. The
     * flag is passed unchanged to commitData.
     */
    private void applyData(final boolean isCreateNewOrder) {
        // Any exception while building or sending ends the submit with a failure toast.
        try {
            // If the adapter returns null, nothing is sent and no message is shown here.
            final NewOaCommon01ApplyRequest objectNewOaDataApplyRequest = gongSiZhengJianShiYongShenQingAdapter.getCommitData();
            if (objectNewOaDataApplyRequest != null) {
                objectNewOaDataApplyRequest.applicationAddReq = new ApplicationAddReq();
                // The applicant fields all come from the user info loaded at startup. Without it,
                // the user is asked to retry.
                if (userInfoDto != null) {
                    objectNewOaDataApplyRequest.applicationAddReq.appliType = "company_documents_use";
                    objectNewOaDataApplyRequest.applicationAddReq.userCode = userInfoDto.staffNo;
                    objectNewOaDataApplyRequest.applicationAddReq.userName = userInfoDto.chineseName;
                    objectNewOaDataApplyRequest.applicationAddReq.deptCode = userInfoDto.firstDeptId;
                    objectNewOaDataApplyRequest.applicationAddReq.deptName = userInfoDto.firstDeptName;
                    objectNewOaDataApplyRequest.applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
                    objectNewOaDataApplyRequest.applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
                    objectNewOaDataApplyRequest.applicationAddReq.postId = userInfoDto.position.id;
                    objectNewOaDataApplyRequest.applicationAddReq.postName = userInfoDto.position.name;
                    objectNewOaDataApplyRequest.applicationAddReq.phone = userInfoDto.mobile;
                    objectNewOaDataApplyRequest.applicationAddReq.email = userInfoDto.workEmail;
                    // Status is always 1 for both new and resubmitted orders.
                    objectNewOaDataApplyRequest.applicationAddReq.status = 1;
                    if (!isCreateNewOrder) {//认为是重新提交订单
                        // Resubmit reuses the loaded application's id, process id and title, so it
                        // needs common01Response to have been loaded. Any exception this raises
                        // ends in the catch below.
                        objectNewOaDataApplyRequest.applicationAddReq.id = common01Response.application.id;//申请id
                        objectNewOaDataApplyRequest.applicationAddReq.processid = common01Response.application.processid;//重新提交使用之前的流程id
                        objectNewOaDataApplyRequest.applicationAddReq.title = common01Response.application.title;
                    }
                    // Dismissed in commitData's callbacks, or when the picture upload fails.
                    showLoadingDialog();
                    // When files are attached, they are uploaded first, and the order is committed
                    // only from the upload-success callback. Without files, the order is committed
                    // directly.
                    if (objectNewOaDataApplyRequest.data.fileList!=null &&objectNewOaDataApplyRequest.data.fileList.size()>0){
                        NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter = new NewOaEngravingStampApplyPresenter(GongSiZhengJianShiYongShenQingActivity.this);
                        newOaEngravingStampApplyPresenter.loadAndRequestForUpdatePics(objectNewOaDataApplyRequest.data.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                            @Override
                            public void uploadImageSuccess() {
                                commitData(objectNewOaDataApplyRequest,isCreateNewOrder);//上传图片的回调



                            }

                            @Override
                            public void uploadImageFailure() {
                                // The loading dialog shown before the upload has to be closed
                                // here, because commitData is never reached.
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa("上传图片失败");
                            }
                        });

                    }
                    else {
                        commitData(objectNewOaDataApplyRequest,isCreateNewOrder);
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
     * Both branches show success, dismiss the loading dialog, send a push request of type "1", and
     * then go to the H5 view. A failure shows the server message and keeps the screen open.
     */
    private void commitData(final NewOaCommon01ApplyRequest objectNewOaDataApplyRequest,final boolean isCreateNewOrder){
        if (isCreateNewOrder) {//新建并提交
            newOaApplyService.commitCompanyDocumentUse(new INewOaCommonData() {
                @Override
                public void success(Common01Response objectRootEntity) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";//申请单后推送
                    // For a new order, the application id and code come from the server response.
                    sendMsgReq.applicationId = "" + objectRootEntity.applicationId;
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(objectRootEntity.appliCode);

                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            }, objectNewOaDataApplyRequest);
        } else {//重新提交
            newOaApplyService.reCommitNewOaApplyAndCommitData(new INewOaCommonData() {
                @Override
                public void success(Common01Response objectRootEntity) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";//申请单后推送
                    // For a resubmit, the id and code come from the application loaded at startup,
                    // not from the response.
                    sendMsgReq.applicationId = "" + common01Response.application.id;
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(common01Response.application.appliCode);

                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            }, objectNewOaDataApplyRequest);
        }

    }


    /**
     * Posts STAMP_APPLY_GOTO_H5 with version "v1", the application type and the given code, so a
     * subscriber elsewhere can open the H5 process view. Then this screen finishes.
     */
    private void finishToh5(String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "company_documents_use";
        newOaH5Entity.appliCode = appliCode;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));//去h5界面查看流程
        finish();

    }
}
