/*
 * Screen for filling in, copying or resubmitting a "service_matters_apply" approval request, with
 * the form rows supplied by ServiceMattersApplyAdapter. On start it reads the mode from the
 * intent, loads the current user's profile and, in copy or resubmit mode, loads the existing
 * application into the adapter. Submitting gathers the adapter's data, adds the user profile,
 * uploads any attached pictures first, then calls the create or recommit endpoint and sends a
 * notification. On success it posts an EventBus event to open the result page and finishes. Camera
 * and album requests arrive as EventBus events and feed picture paths into the adapter's picture
 * list.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.serviceMatters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Depends on state shared across async callbacks: userInfoDto must be loaded before submitting,
 * and common01Response must be loaded before resubmitting or cancelling.
 */
public class ServiceMattersApplyActivity
        extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter>
        implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView
{
    /**
     * Supplies the form rows and builds the request body in getCommitData.
     */
    private ServiceMattersApplyAdapter serviceMattersApplyAdapter;
    private CommonViewHolder commonViewHolder;

    /**
     * Holds CREATE_APPLY_ORDER, COPY_APPLY_ORDER or RECOMMIT_APPLY_ORDER. getIntentData always
     * overwrites the default before it is read.
     */
    private int orderStatus=1;
    /**
     * Code of the application to copy or resubmit; only read in those two modes.
     */
    private String appliCode;
    private HeadTitleBuilder headTitleBuilder;

    /**
     * Application loaded in copy or resubmit mode. It is read by the cancel dialog, by
     * applyData(false) for id, processid and title, and by the recommit success callback. It stays
     * null in create mode.
     */
    private Common01Response common01Response;
    private NewOaApplyService newOaApplyService;

    private Intent intent;
    /**
     * Picture adapter taken from serviceMattersApplyAdapter on the first camera or album event,
     * then reused by onActivityResult and the album callback.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * Target file for the camera shot. It is set in openCamera and read back when REQUEST_CAPTURE
     * returns.
     */
    private File tempFile;
    private List<String> pathList = new ArrayList<>();
    /**
     * Request codes that onActivityResult uses to tell a camera result from an album result.
     */
    private static final int REQUEST_CAPTURE = 1010;
    private static final int REQUEST_PICK = 1011;
    /**
     * Profile of the logged-in user from the init call. While it is null, applyData shows a toast
     * and sends nothing.
     */
    private UserInfoDto userInfoDto;



    /**
     * Values of the intent's "orderStatus" or "status" extra that pick the screen mode.
     */
    public static final int CREATE_APPLY_ORDER = 1;
    public static final int COPY_APPLY_ORDER = 2;
    public static final int RECOMMIT_APPLY_ORDER = 3;

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter()
    {
        return new AdministrativePresentationApplyPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The mode is read before super.onCreate, so anything the base class runs during its own
        // onCreate already sees the real orderStatus. initControl comes after it because it uses
        // commonViewHolder, which only initViewBean assigns.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();

    }

    /**
     * Reads "appliCode" and the mode. A "status" extra overrides "orderStatus" whenever it is not
     * -1. Example: orderStatus=2 and status=3 gives mode 3. With no "status" extra the -1 default
     * keeps 2, and an explicit status of -1 behaves the same as a missing one.
     */
    private void getIntentData()
    {
        intent = getIntent();
        appliCode = intent.getStringExtra("appliCode");
        orderStatus = intent.getIntExtra("orderStatus",CREATE_APPLY_ORDER);
        if(intent.getIntExtra("status",-1) != -1){
            orderStatus = intent.getIntExtra("status",-1);
        }
    }

    private void initControl()
    {
        newOaApplyService = new NewOaApplyService();
        // The adapter starts with no data and gets its mode before any response arrives.
        // setCommon01Response fills it later in copy or resubmit mode.
        serviceMattersApplyAdapter = new ServiceMattersApplyAdapter(this, null);
        serviceMattersApplyAdapter.setOrderStatus(orderStatus);


        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,
                false));
        commonViewHolder.recyclerView.setAdapter(serviceMattersApplyAdapter);


        showLoadingDialog();
        // Loads the user profile first. Only after it succeeds does copy or resubmit mode request
        // the existing application, so userInfoDto is set before the form can be resubmitted.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData()
        {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse)
            {
                dismissLoadingDialog();
                userInfoDto = newOaBusinessUserDataResponse.userInfoDto;

                // Create mode stops here with an empty form. Copy and resubmit modes fetch the
                // stored application by appliCode.
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER)
                {
                    showLoadingDialog();

                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    newOaCommon01ApplyRequest.appliCode = appliCode;

                    newOaCommon01ApplyRequest.type = "service_matters_apply";

                    showLoadingDialog();
                    newOaApplyService.copyNewOaDatails(new INewOaCommonData()
                    {
                        @Override
                        public void success(Common01Response common01Response1)
                        {
                            dismissLoadingDialog();
                            common01Response = common01Response1;
                            // common01Response and common01Response1 point to the same object, so
                            // any change here is also seen through the field.
                            switch (orderStatus)
                            {
                                case COPY_APPLY_ORDER:
                                    // A copied order drops the approval detail, so the adapter and
                                    // the field hold no process or approval nodes for it.
                                    common01Response1.applyDetailRespDto = null;
                                    break;
                                case RECOMMIT_APPLY_ORDER:
                                    // Only resubmit mode shows the re-edit bar. Its resubmit
                                    // button updates the existing application and its cancel
                                    // button withdraws it.
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            applyData(false);
                                        }
                                    });

                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            CommonSelectDialog.alertShowDialogFixAllText(ServiceMattersApplyActivity.this,
                                                    new GroupAnnouncementActivty.AlertShowDialogListener()
                                                    {
                                                            @Override
                                                            public void clickComfirmBtn()
                                                            {
                                                                // Builds a cancel request with opBtn 4, the
                                                                // application id, the process id as text, and the
                                                                // defKey of the first approval node whose taskStatus
                                                                // is 2. Example: nodes with taskStatus 1, 2, 2 give
                                                                // the second node's defKey. If no node has status 2,
                                                                // approver is sent as an empty string.
                                                                if(common01Response != null)
                                                                {
                                                                    try
                                                                    {
                                                                        NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                                        newOaReplaceInvoiceApply.opBtn = 4;
                                                                        newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                                        newOaReplaceInvoiceApply.processId = common01Response.applyDetailRespDto.processId + "";
                                                                        String approver = "";
                                                                        for (ApproveNodes approveNodes : common01Response.applyDetailRespDto.approveNodes)
                                                                        {
                                                                            if (approveNodes.taskStatus == 2)
                                                                            {
                                                                                approver = approveNodes.defKey;
                                                                                break;
                                                                            }
                                                                        }

                                                                        newOaReplaceInvoiceApply.approver = approver;
                                                                        ServiceMattersApplyActivity.this.showLoadingDialog();
                                                                        newOaApplyService.cancelNewOaDataApply(new INewOaReplaceInvoiceCreateAndCommitInfo()
                                                                        {
                                                                            @Override
                                                                            public void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse)
                                                                            {
                                                                                ServiceMattersApplyActivity.this.dismissLoadingDialog();
                                                                                ToastAlert.showShortForNewOa("取消申请成功");
                                                                                // After a cancel, the result page is opened for the
                                                                                // loaded application's code and the screen closes.
                                                                                finishToh5(common01Response.application.appliCode);
                                                                            }

                                                                            @Override
                                                                            public void failure(NetError netError)
                                                                            {
                                                                                ServiceMattersApplyActivity.this.dismissLoadingDialog();
                                                                                ToastAlert.showShortForNewOa(netError.getmServerMessage());
                                                                            }
                                                                        }, newOaReplaceInvoiceApply);
                                                                    }catch (Exception e){

                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void clickCancelBtn()
                                                            {

                                                            }
                                                        }, "确定要取消申请吗？", "暂不取消", "确定取消");
                                        }
                                    });
                                    break;
                                default:
                                    break;
                            }

                            // The adapter is filled only after the mode-specific handling, so a
                            // copied order reaches it already without applyDetailRespDto.
                            serviceMattersApplyAdapter.setCommon01Response(common01Response1);
                            ServiceMattersApplyActivity.this.dismissLoadingDialog();
                        }

                        @Override
                        public void failure(NetError netError)
                        {
                            ToastAlert.showShortForNewOa(netError.getmServerMessage());
                            ServiceMattersApplyActivity.this.dismissLoadingDialog();
                        }
                    }, newOaCommon01ApplyRequest);
                }
            }

            @Override
            public void failure(NetError netError)
            {
                // The error passes through ErrorUtils before its message is shown, then the whole
                // content area is swapped for the error page.
                netError=ErrorUtils.isNeedViewRealErrorMsg(netError);
                dismissLoadingDialog();
                String errorMsg = netError.getmServerMessage();
                ToastAlert.showShort(errorMsg);
                ServiceMattersApplyActivity.this.errorPage(errorMsg);
            }
        });

        // The resubmit detail view uses a white list background.
        if(orderStatus==RECOMMIT_APPLY_ORDER){
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    /**
     * Shows the error view in place of the form and hides the re-upload button. It also resets the
     * header with no right-hand action, so a form that failed to load cannot be submitted. The
     * header is only changed if setHeadTitle has already stored the builder.
     */
    private void errorPage(String errorMsg){
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errorMsg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if(headTitleBuilder!=null)
        headTitleBuilder.setLeftText("返回")
                .setMidtText("发起流程")
                .setRightTextInVisibility();
    }


    @Override
    protected BaseViewHolder initViewBean(View self)
    {
        // Stores the holder in the field as it returns it. Every later view access goes through
        // this field.
        return commonViewHolder = new CommonViewHolder(self);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder header)
    {
        // The builder is kept so errorPage can reset the header later.
        headTitleBuilder = header;
        // Create and copy modes get a header submit button that always calls applyData(true), so a
        // copied order is sent as a new application. Resubmit mode shows only a title and submits
        // through the re-edit bar instead.
        if(orderStatus!=RECOMMIT_APPLY_ORDER) {
            header.setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightText("提交")
                    .setRightTextViewViewListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            applyData(true);
                        }
                    });
        }else if(orderStatus==RECOMMIT_APPLY_ORDER){
            header.setLeftText("返回")
                    .setMidtText("流程详情");
        }else {
            header.setLeftText("返回")
                    .setMidtText("发起流程");
        }


    }

    /**
     * Gets the form data from the adapter; a null result sends nothing. Fills ApplicationAddReq
     * from userInfoDto with status 1. When isCreateApply is false it also copies id, processid and
     * title from the loaded application, so the server updates that record. The loading dialog
     * shown here is dismissed by the upload failure callback or by commitData's callbacks.
     */
    private void applyData(boolean isCreateApply)
    {
        try
        {
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = serviceMattersApplyAdapter.getCommitData();
            if(newOaCommon01ApplyRequest != null)
            {
                newOaCommon01ApplyRequest.applicationAddReq = new ApplicationAddReq();
                if(userInfoDto !=null)
                {
                    newOaCommon01ApplyRequest.applicationAddReq.appliType = "service_matters_apply";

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
                    newOaCommon01ApplyRequest.applicationAddReq.status = 1;
                    if (!isCreateApply)
                    {
                        newOaCommon01ApplyRequest.applicationAddReq.id = common01Response.application.id;
                        newOaCommon01ApplyRequest.applicationAddReq.processid = common01Response.application.processid;
                        newOaCommon01ApplyRequest.applicationAddReq.title = common01Response.application.title;

                    }

                    showLoadingDialog();

                    // The adapter's msg1 becomes the application message only when it is set,
                    // otherwise msg keeps its default.
                    if(newOaCommon01ApplyRequest.data.msg1 != null)
                       newOaCommon01ApplyRequest.applicationAddReq.msg = newOaCommon01ApplyRequest.data.msg1;

                    // Pictures are uploaded before the commit call, and the commit happens only
                    // after all uploads report success. With no pictures the request goes straight
                    // to commitData.
                    if (newOaCommon01ApplyRequest.data.fileList != null && newOaCommon01ApplyRequest.data.fileList.size()>0)
                    {
                        // A NewOaEngravingStampApplyPresenter is created here only for its picture
                        // upload helper, with this screen as its view.
                        new NewOaEngravingStampApplyPresenter(this).loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.data.fileList, new NewOaEngravingStampApplyPresenter
                                .ILoadImageListener()
                        {
                            @Override
                            public void uploadImageSuccess()
                            {
                                // uid is cleared on each picture before the list is turned into
                                // JSON, so no uid value is carried into the attachment string.
                                for (NewOaEngravingStampReApply.PicInfo picInfo : newOaCommon01ApplyRequest.data.fileList)
                                {
                                    picInfo.uid = null;
                                }
                                newOaCommon01ApplyRequest.applicationAddReq.attachment = GsonUtils.newInstance().GsonToString(newOaCommon01ApplyRequest.data.fileList);
                                commitData(newOaCommon01ApplyRequest, isCreateApply);
                            }

                            @Override
                            public void uploadImageFailure()
                            {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa("上传图片失败");
                            }
                        });
                    }
                    else
                    {
                       commitData(newOaCommon01ApplyRequest, isCreateApply);
                    }
                }
                else
                {
                    ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                }
            }

        }catch (Exception e){

        }
    }

    /**
     * isCreateApply picks the endpoint: create for a new application, recommit for an existing
     * one. On success both send a type "1" message for the application id and open the result
     * page.
     */
    private void commitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest, boolean isCreateApply){
        if (isCreateApply)
        {
            newOaApplyService.createNewOaApplyAndCommitData(new INewOaCommonData()
            {
                @Override
                public void success(Common01Response common01Response)
                {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa("提交成功");
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type ="1";
                    // A new application's id and code come from the create response itself.
                    sendMsgReq.applicationId = common01Response.applicationId + "";
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(common01Response.appliCode);
                }

                @Override
                public void failure(NetError netError)
                {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        }
        else
        {
            newOaApplyService.reCommitNewOaApplyAndCommitData(new INewOaCommonData()
            {

                @Override
                public void success(Common01Response common01Response)
                {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa("提交成功");
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type ="1";
                    // The callback parameter hides the field, so the activity's loaded application
                    // is reached through the outer this. A resubmit takes its id and code from
                    // that record, not from the response.
                    sendMsgReq.applicationId = ServiceMattersApplyActivity.this.common01Response.application.id + "";
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(ServiceMattersApplyActivity.this.common01Response.application.appliCode);
                }

                @Override
                public void failure(NetError netError)
                {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        }
    }

    /**
     * Both branches turn the returned URI into a file path, append it to the picture adapter's
     * list and pass the list back through rechangePicInfo to refresh it. Both rely on
     * newOaComputerAddPicAdapter having been set by the event that opened the camera or album.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        if (requestCode == REQUEST_CAPTURE)
        {
            // The camera writes into tempFile through EXTRA_OUTPUT, so the URI is rebuilt from
            // that file rather than read from the result intent. Any result other than RESULT_OK,
            // or one reaching a screen recreated while the camera was open, returns without
            // adding a picture.
            if (resultCode == Activity.RESULT_OK && tempFile != null){ uri = Uri.fromFile(tempFile); }
            if (uri == null){ return; }

            String filePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
            pathList = newOaComputerAddPicAdapter.getPicInfoList();
            pathList.add(filePath);
            newOaComputerAddPicAdapter.rechangePicInfo(pathList);
        }else if (requestCode == REQUEST_PICK) {

            // The album returns its pick in the result intent, which is read only on RESULT_OK.
            if (resultCode == Activity.RESULT_OK) { uri = data.getData(); }
            if (uri == null) { return; }
            String filePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
            pathList = newOaComputerAddPicAdapter.getPicInfoList();
            pathList.add(filePath);
            newOaComputerAddPicAdapter.rechangePicInfo(pathList);
        }
    }

    private void openCamera() {
        // Each shot gets its own timestamped .jpg file in an "image" folder on external storage,
        // and checkDirPath is given that folder path.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        // 跳转到系统照相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // 7.0及以上通过FileProvider共享文件
            Uri contentUri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // The result comes back to onActivityResult under REQUEST_CAPTURE.
        startActivityForResult(cameraIntent, REQUEST_CAPTURE);
    }

    private void openPhotoAlbum() {
        //创建主题设置
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        //设置主元素色值
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        //打开多图选择
        BJCommonImageCropHelper.openImageMulti(this, 5 - newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            // Collects each selected photo's path and appends them all in one rechangePicInfo
            // call.
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                //处理返回数据
                List<String> photoPathList = new ArrayList<>();
                for (PhotoInfo photoInfo : resultList) {
                    photoPathList.add(photoInfo.getPhotoPath());
                }
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(photoPathList);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String errorMsg) {
                ToastAlert.showShort(errorMsg);
            }
        });
    }

    /**
     * Fetches the picture adapter from the form adapter once and keeps it. This must run before
     * openCamera, openPhotoAlbum or a picture result, since all of them use it.
     */
    private void getNewOaComputerAddPicAdapter()
    {
        if (newOaComputerAddPicAdapter == null )
        {
            newOaComputerAddPicAdapter = serviceMattersApplyAdapter.getNewOaComputerAddPicAdapter();
        }
    }

    /**
     * Picture requests come in as EventBus events, not direct calls. Each one first makes sure the
     * picture adapter is set, then opens the camera or the album. Other event types are ignored.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity)
    {
        String typeStr = eventBusEntity.getTypeStr();
        switch (typeStr)
        {
            case "GO_OUT_OPEN_CAMERA" :
                getNewOaComputerAddPicAdapter();
                openCamera();
                break;
            case "GO_OUT_OPEN_PHONE_ALBUM" :
                getNewOaComputerAddPicAdapter();
                openPhotoAlbum();
                break;
            default :
                break;
        }
    }

    /**
     * Posts a STAMP_APPLY_GOTO_H5 event carrying version "v1", this screen's application type and
     * the given code, so a subscriber can show the result page, then closes this screen.
     */
    private void finishToh5(String appliCode){
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "service_matters_apply";
        newOaH5Entity.appliCode = appliCode;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }


    @Override
    protected int setLayoutResouceID()
    {
        // Uses the activity_administrative_presentation layout, whose views CommonViewHolder binds
        // in initViewBean.
        return R.layout.activity_administrative_presentation;
    }
}
