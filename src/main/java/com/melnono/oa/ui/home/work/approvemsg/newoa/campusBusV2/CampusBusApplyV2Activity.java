/*
 * Runs an application form for the branch_use_car_v2 or branch_use_car_v3 approval type. It has
 * three modes, taken from the launching intent: new, copy and resubmit. On start it loads the
 * applicant's user data, and for copy or resubmit it then loads the earlier application and hands
 * it to a CampusBusApplyAdapter that renders the form. Submitting reads the adapter's data, fills
 * in the applicant fields, uploads any pictures first, then creates or recommits the application
 * and closes by posting an event that opens the H5 page for it. Camera and album picks are started
 * by EventBus messages and added to the picture adapter taken from the form adapter.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.campusBusV2;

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
import com.melnono.oa.manage.entity.response.FollowDataResponse;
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
import com.melnono.oa.ui.home.work.approvemsg.newoa.campusBus.CampusBusApplyAdapter;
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
 * Acts as the view of the AdministrativePresentationApplyPresenter built in initPresenter, while
 * every form request shown here goes through NewOaApplyService directly.
 */
public class CampusBusApplyV2Activity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView{
    private CommonViewHolder commonViewHolder;
    private CampusBusApplyAdapter campusBusApplyAdapter;
    private HeadTitleBuilder headTitleBuilder;
    private NewOaApplyService newOaApplyService;
    /**
     * Applicant data from the init call; applyData refuses to submit while it is still null.
     */
    private UserInfoDto userInfoDto;
    /**
     * Earlier application loaded for copy or resubmit; resubmission and cancel read its
     * application id, process id, title and approval nodes from here, and it stays null in create
     * mode.
     */
    private Common01Response common01Response;
    /**
     * Chooses the _v3 or _v2 type string for the detail load, the submitted application and the H5
     * event, and is also copied into the requests' own isV3 fields.
     */
    private boolean isV3;
    // 流程编码
    private String appliCode;
    public static final int CREATE_APPLY_ORDER = 1;// 1:新建流程
    public static final int COPY_APPLY_ORDER = 2; // 2:复制
    public static final int RECOMMIT_APPLY_ORDER = 3; // 3:驳回
    //判断是新建流程还是复制还是驳回，1：新建，2：复制，3：驳回
    private int orderStatus = 1;
    /**
     * The intent is parsed before super.onCreate so that orderStatus and isV3 are already set if
     * the base class builds the header there, since setHeadTitle branches on orderStatus.
     * initControl comes after because it uses commonViewHolder, which is only assigned in
     * initViewBean.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private Intent intent;
    /**
     * A "status" extra, when present and not -1, overrides "orderStatus". For example, orderStatus
     * 2 with status 3 gives 3 (resubmit), while a missing status keeps 2. With neither extra the
     * mode defaults to 1, a new application.
     */
    private void getIntentData(){
        intent = getIntent();
        appliCode = intent.getStringExtra("appliCode");
        isV3 = intent.getBooleanExtra("isV3",false);
        orderStatus = intent.getIntExtra("orderStatus",1);
        if(intent.getIntExtra("status", -1)!=-1){
            orderStatus = intent.getIntExtra("status",-1);
        }
    }

    /**
     * Sets up the form list, then starts the chained loads. The user data comes first, then, only
     * for copy or resubmit, the earlier application. Each network step shows the loading dialog
     * and dismisses it in its callbacks.
     */
    private void initControl(){
        newOaApplyService = new NewOaApplyService();
        // The adapter starts with no data. In create mode it never gets a Common01Response; copy
        // and resubmit pass the loaded one in through setCommon01Response.
        campusBusApplyAdapter = new CampusBusApplyAdapter(this,null);
        campusBusApplyAdapter.setUsedForV2(true);
        campusBusApplyAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        commonViewHolder.recyclerView.setAdapter(campusBusApplyAdapter);
        showLoadingDialog();
        // Every mode first loads the applicant's user data. The earlier application is requested
        // only inside this success callback, so the two loads never overlap.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
                dismissLoadingDialog();
                userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
                if(orderStatus == COPY_APPLY_ORDER||orderStatus==RECOMMIT_APPLY_ORDER){
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest  newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    newOaCommon01ApplyRequest.isV3 = isV3;
                    newOaCommon01ApplyRequest.appliCode = appliCode;
                    // The detail request names the same v3 or v2 type that applyData and
                    // finishToh5 use later, so one isV3 flag keeps all three consistent.
                    if(isV3){
                        newOaCommon01ApplyRequest.type = "branch_use_car_v3";
                    }else{
                        newOaCommon01ApplyRequest.type = "branch_use_car_v2";
                    }
                    showLoadingDialog();
                    newOaApplyService.branchUseCarDatailsV2(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response) {
                            dismissLoadingDialog();
                            CampusBusApplyV2Activity.this.common01Response = common01Response;
                            // Copy keeps the loaded form data but drops applyDetailRespDto before
                            // the adapter sees it. Resubmit keeps it, because the cancel action
                            // reads the process id and approval nodes from it.
                            if(orderStatus == COPY_APPLY_ORDER){
                                common01Response.applyDetailRespDto = null;
                            }else if(orderStatus==RECOMMIT_APPLY_ORDER){
                                // Resubmit mode has no submit button in the header. Instead this
                                // bar appears, and its resubmit action calls applyData(false),
                                // which reuses the loaded application's id, process id and title.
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
                                        CommonSelectDialog.alertShowDialogFixAllText(CampusBusApplyV2Activity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                            @Override
                                            public void clickComfirmBtn() {
                                                if(common01Response!=null){
                                                    try {
                                                        NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                        // The cancel request carries opBtn 4, the loaded
                                                        // application id, and the process id turned into
                                                        // text. The approver is the defKey of the first
                                                        // approval node whose taskStatus is 2, or an empty
                                                        // string if no node matches.
                                                        newOaReplaceInvoiceApply.opBtn = 4;
                                                        newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                        newOaReplaceInvoiceApply.processId = common01Response.applyDetailRespDto.processId+"";
                                                        String defKey ="";
                                                        // The loop stops at the first matching node, so
                                                        // later nodes with the same taskStatus are ignored.
                                                        for(ApproveNodes approveNodes:common01Response.applyDetailRespDto.approveNodes){
                                                            if(approveNodes.taskStatus==2){
                                                                defKey = approveNodes.defKey;
                                                                break;
                                                            }
                                                        }
                                                        newOaReplaceInvoiceApply.approver = defKey;
                                                        newOaReplaceInvoiceApply.isV3 = isV3;
                                                        showLoadingDialog();
                                                        newOaApplyService.cancelBranchUseCarApplyV2(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                            @Override
                                                            public void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
                                                                dismissLoadingDialog();
                                                                ToastAlert.showShortForNewOa("取消申请成功");
                                                                // After a successful cancel the screen closes
                                                                // through finishToh5 with the loaded application's
                                                                // code, the same way as after a submission.
                                                                finishToh5(common01Response.application.appliCode);
                                                            }
                                                            @Override
                                                            public void failure(NetError netError) {
                                                                dismissLoadingDialog();
                                                                ToastAlert.showShortForNewOa(netError.getmServerMessage());
                                                            }
                                                        },newOaReplaceInvoiceApply);
                                                    }catch (Exception e){
                                                        return;
                                                    }
                                                }
                                            }

                                            @Override
                                            public void clickCancelBtn() {

                                            }
                                        },"确定要取消申请吗？","暂不取消","确定取消");
                                    }
                                });
                            }
                            // The code from the intent is written into the form data before the
                            // adapter receives it. This happens in both copy and resubmit mode.
                            common01Response.data.appliCode = appliCode;
                            campusBusApplyAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
                        }

                        @Override
                        public void failure(NetError netError) {
                            ToastAlert.showShortForNewOa(netError.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    },newOaCommon01ApplyRequest);
                }
            }

            @Override
            public void failure(NetError netError) {
                // The error passes through ErrorUtils first. The resulting server message is then
                // toasted and also shown on the error page, which replaces the form.
                netError = ErrorUtils.isNeedViewRealErrorMsg(netError);
                dismissLoadingDialog();
                String errorMsg = netError.getmServerMessage();
                ToastAlert.showShort(errorMsg);
                errorPage(errorMsg);
            }
        });
        // This runs as soon as the load has started, not after it returns, so resubmit mode gets
        // the white list background even when loading fails.
        if(orderStatus == RECOMMIT_APPLY_ORDER){
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    /**
     * Swaps the form for the error view and hides the retry text, so this page offers no reload.
     * When the header exists, its right text is hidden, so nothing can be submitted from here.
     */
    private void errorPage(String errorMsg){
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errorMsg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if(headTitleBuilder!=null){
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程")
                    .setRightTextInVisibility();
        }
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }
    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        return commonViewHolder = new CommonViewHolder(rootView);
    }

    /**
     * Only create and copy modes get a 提交 button, and it always submits as a new application
     * through applyData(true). In resubmit mode the header just shows the details title, and
     * submission goes through the bar set up in initControl.
     */
    @Override
    protected void setHeadTitle(HeadTitleBuilder head) {
        headTitleBuilder = head;
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            head.setLeftText("返回").setMidtText("发起流程")
                    .setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    applyData(true);
                }
            });
        }else{
            if(orderStatus==RECOMMIT_APPLY_ORDER){
                head.setLeftText("返回").setMidtText("流程详情");
            }else{
                head.setLeftText("返回").setMidtText("发起流程");
            }
        }
    }

    /**
     * Builds the full request in steps. It takes the form data from the adapter, attaches a fresh
     * ApplicationAddReq filled from userInfoDto, adds the earlier ids when resubmitting, then
     * uploads pictures if any and commits. isCreate picks between the create and recommit calls in
     * commitData.
     */
    private void applyData(boolean isCreate){
        try {
            NewOaCommon01ApplyRequest  newOaCommon01ApplyRequest = campusBusApplyAdapter.getCommitData();
            // A null result from the adapter ends submission here; this method shows no message
            // for it.
            if(newOaCommon01ApplyRequest==null){
                return;
            }
            // 使用基础 application
            newOaCommon01ApplyRequest.applicationAddReq = new ApplicationAddReq();
            // Without user data, for example when the init call failed or has not returned yet,
            // the user only gets a toast asking to retry.
            if(userInfoDto!=null){
                if(isV3){
                    newOaCommon01ApplyRequest.applicationAddReq.appliType = "branch_use_car_v3";
                }else{
                    newOaCommon01ApplyRequest.applicationAddReq.appliType = "branch_use_car_v2";
                }
                newOaCommon01ApplyRequest.isV3 = isV3;
                newOaCommon01ApplyRequest.applicationAddReq.userCode = userInfoDto.staffNo;
                newOaCommon01ApplyRequest.applicationAddReq.userName = userInfoDto.chineseName;
                newOaCommon01ApplyRequest.applicationAddReq.deptCode = userInfoDto.firstDeptId;
                newOaCommon01ApplyRequest.applicationAddReq.deptName = userInfoDto.firstDeptName;
                newOaCommon01ApplyRequest.applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
                newOaCommon01ApplyRequest.applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
                // userInfoDto.position must be present. If it is null, the exception is caught
                // below and nothing is submitted.
                newOaCommon01ApplyRequest.applicationAddReq.postId = userInfoDto.position.id;
                newOaCommon01ApplyRequest.applicationAddReq.postName = userInfoDto.position.name;
                newOaCommon01ApplyRequest.applicationAddReq.phone = userInfoDto.mobile;
                newOaCommon01ApplyRequest.applicationAddReq.email = userInfoDto.workEmail;
                newOaCommon01ApplyRequest.applicationAddReq.status = 1;
                // For a resubmission the id, process id and title come from the loaded
                // application, so applyData(false) depends on the detail load having succeeded.
                if(!isCreate){
                    newOaCommon01ApplyRequest.applicationAddReq.id = common01Response.application.id;
                    newOaCommon01ApplyRequest.applicationAddReq.processid = common01Response.application.processid;
                    newOaCommon01ApplyRequest.applicationAddReq.title = common01Response.application.title;
                }
                showLoadingDialog();
                // msg1 from the form is copied into the application's msg only when it is not
                // null; otherwise msg stays unset.
                if((newOaCommon01ApplyRequest.data.msg1!=null)){
                    newOaCommon01ApplyRequest.applicationAddReq.msg = newOaCommon01ApplyRequest.data.msg1;
                }
                // Pictures are uploaded first, and the request is committed only when the upload
                // succeeds. On failure, the loading dialog is closed and a toast is shown.
                if((newOaCommon01ApplyRequest.data.fileList!=null)&&(newOaCommon01ApplyRequest.data.fileList.size()>0)){
                    NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter = new NewOaEngravingStampApplyPresenter(this);
                    newOaEngravingStampApplyPresenter.loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.data.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                        @Override
                        public void uploadImageSuccess() {
                            // The uid of each picture is cleared before Gson turns the list into
                            // the attachment JSON, so uids do not appear in that field. Only then
                            // is the request committed.
                            for(NewOaEngravingStampReApply.PicInfo picInfo:newOaCommon01ApplyRequest.data.fileList){
                                picInfo.uid = null;
                            }
                            newOaCommon01ApplyRequest.applicationAddReq.attachment = GsonUtils.newInstance().GsonToString(newOaCommon01ApplyRequest.data.fileList);
                            commitData(newOaCommon01ApplyRequest,isCreate);
                        }

                        @Override
                        public void uploadImageFailure() {
                            dismissLoadingDialog();
                            ToastAlert.showShortForNewOa("上传图片失败");
                        }
                    });
                }else {
                    commitData(newOaCommon01ApplyRequest,isCreate);
                }
            }else{
                ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
            }
        }catch (Exception e){
            return;
        }
    }

    /**
     * Both branches dismiss the dialog opened in applyData and toast the server message on
     * failure. On success they notify the approvers through sendMsg with type "1" and close
     * through finishToh5. Failure leaves the screen open so the user can try again.
     */
    private void commitData(NewOaCommon01ApplyRequest  newOaCommon01ApplyRequest,boolean isCreate){
        if(isCreate){
            newOaApplyService.commitBranchUseCarV2(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa("提交成功");
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // New applications take their id and code from the create response itself.
                    sendMsgReq.applicationId = common01Response.applicationId+"";
                    // sendMsg is called without a callback, so its outcome has no effect on
                    // closing the screen.
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(common01Response.appliCode);
                }

                @Override
                public void failure(NetError netError) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                }
            },newOaCommon01ApplyRequest);
        }else{
            newOaApplyService.reCommitBranchUseCarV2(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa("提交成功");
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // Recommits read the id and code from the earlier application held in the
                    // field, not from the recommit response that shadows it in this callback.
                    sendMsgReq.applicationId = CampusBusApplyV2Activity.this.common01Response.applicationId+"";
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(CampusBusApplyV2Activity.this.common01Response.application.appliCode);
                }

                @Override
                public void failure(NetError netError) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                }
            },newOaCommon01ApplyRequest);
        }
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ADD_JSR:
                if(resultCode==RESULT_OK){
                    // Only the first entry of the "result" list is used. An empty list leaves the
                    // form unchanged.
                    List<FollowDataResponse.FollowDataItem> joinList = (List<FollowDataResponse.FollowDataItem>)data.getSerializableExtra(
                            "result");
                    if(joinList.size()>0){
                        campusBusApplyAdapter.setJsrInfo(joinList.get(0));
                    }
                }
                break;
            // The camera writes into tempFile through EXTRA_OUTPUT and returns no data, so the
            // path comes from tempFile. On cancel, or in a screen recreated while the camera was
            // open, the method returns, and the picture list is left as it was.
            case REQUEST_CAPTURE:
                // 拍照
                Uri uri = null;
                if (resultCode == RESULT_OK && tempFile != null) {
                    uri = Uri.fromFile(tempFile);
                }
                if (uri == null) {
                    return;
                }
                // The file path is resolved from the Uri. It is then added to the picture
                // adapter's current list, and the whole list is handed back through
                // rechangePicInfo.
                String newPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(newPath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            //相册
            case REQUEST_PICK:
                Uri uriAlbum = null;
                // A cancelled pick, or one that returns no Uri, makes the method return early.
                if (resultCode == RESULT_OK) {
                    uriAlbum = data.getData();
                }
                if (uriAlbum == null) {
                    return;
                }
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                String newPathAlbum = FileUtil.getRealFilePathFromUri(getApplicationContext(), uriAlbum);
                pathList.add(newPathAlbum);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            default:
                break;
        }
    }

    private static final int REQUEST_ADD_JSR = 1;
    private static final int REQUEST_CAPTURE = 1010;     //相机拍照
    private File tempFile;
    private static final int REQUEST_PICK = 1011;        //相册图片
    private void openCamera(){
        // Each capture gets a new file named with the current time in milliseconds under /image/
        // on external storage. tempFile keeps it so the REQUEST_CAPTURE branch can find the
        // picture afterwards.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"),
                System.currentTimeMillis() + ".jpg");
        //跳转到调用系统摄像头
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果在Android7.0以上,使用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {    //否则使用Uri.fromFile(file)获取Uri
            Uri uri = Uri.fromFile(tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        this.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * Working reference that is reloaded from the picture adapter before each append, so each pick
     * starts from the adapter's current list.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * 图片选择需要的一些配置（颜色等）
     */
    private void openPhotoAlbum(){
        ThemeConfig.Builder themeConfig = new ThemeConfig.Builder();
        themeConfig.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // The picker is limited to 5 minus the pictures already present. For example, with 2
        // pictures at most 3 more can be chosen.
        BJCommonImageCropHelper.openImageMulti(this, 5-newOaComputerAddPicAdapter.getPicInfoList().size(),themeConfig.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> result) {
                // Only the file paths of the chosen photos are kept; they are appended after the
                // existing pictures in the order returned.
                List<String> listPic = new ArrayList<>();
                for (PhotoInfo photoInfo : result) {
                    listPic.add(photoInfo.getPhotoPath());
                }
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(listPic);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }
            @Override
            public void onHandlerFailure(String errorMsg) {
                ToastAlert.showShort(errorMsg);
            }
        });
    }

    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * The picture adapter is fetched from the form adapter on first use and then cached once it is
     * not null. The camera, album and onActivityResult paths all use this cached one, so it is
     * fetched before either picker opens.
     */
    private void getNewOaComputerAddPicAdapter(){
        if(newOaComputerAddPicAdapter==null){
            newOaComputerAddPicAdapter = campusBusApplyAdapter.getNewOaComputerAddPicAdapter();
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity busMsg) {
        // Only the two picker events are handled; any other type string passes through with no
        // effect.
        switch (busMsg.getTypeStr()){
            case "GO_OUT_OPEN_CAMERA":
                getNewOaComputerAddPicAdapter();
                openCamera();
                break;
            case "GO_OUT_OPEN_PHONE_ALBUM":
                getNewOaComputerAddPicAdapter();
                openPhotoAlbum();
                break;
        }
    }

    /**
     * Hands the finished application to the H5 page. It posts STAMP_APPLY_GOTO_H5 on the default
     * EventBus with version "v1", the v3 or v2 type and the given code, then closes this screen.
     */
    private void finishToh5(String appliCode){
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        if(isV3){
            newOaH5Entity.appliType = "branch_use_car_v3";
        }else{
            newOaH5Entity.appliType = "branch_use_car_v2";
        }
        newOaH5Entity.appliCode = appliCode;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5",newOaH5Entity));
        finish();
    }
}
