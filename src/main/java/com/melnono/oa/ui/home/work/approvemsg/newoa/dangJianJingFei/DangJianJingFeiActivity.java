/*
 * Screen to create, copy, resubmit or cancel a party_funds_out application, choosing the mode from
 * the orderStatus intent extra. On start it loads the applicant's user data and, for copy or
 * resubmit, the earlier application, then gives that to DangJianJingFeiAdapter to draw the form.
 * To submit, it takes the request from the adapter, fills in the applicant fields from
 * userInfoDto, uploads any attached pictures first, and then creates or updates the application
 * through NewOaApplyService. Camera and gallery pictures are requested through EventBus events and
 * added to the adapter's picture adapter. A successful create, update or cancel posts
 * STAMP_APPLY_GOTO_H5 with the application id and finishes the screen.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.dangJianJingFei;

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
import com.google.gson.Gson;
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
 * 党建经费拨出
 */
public class DangJianJingFeiActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView{

    private HeadTitleBuilder headTitleBuilder;
    private CommonViewHolder commonViewHolder;
    /**
     * Launch mode; it is one of the three constants below and stays CREATE_APPLY_ORDER when the
     * extra is missing.
     */
    private int orderStatus = 1;
    public static final int CREATE_APPLY_ORDER = 1;
    public static final int COPY_APPLY_ORDER = 2;
    public static final int RECOMMIT_APPLY_ORDER = 3;
    private NewOaApplyService newOaApplyService;
    private String applicationId;
    /**
     * Intent that started the screen; it is kept so the extras can be read before super.onCreate.
     */
    private Intent intent;
    private UserInfoDto userInfoDto;
    private DangJianJingFeiAdapter dangJianJingFeiAdapter;
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * Request code for the camera capture; onActivityResult matches on it.
     */
    private static final int REQUEST_CAPTURE = 1010;
    private static final int REQUEST_PICK = 1011;
    /**
     * Target file for the camera photo. openCamera sets it and the REQUEST_CAPTURE result reads
     * it.
     */
    private File tempFile;
    /**
     * Working list of picture paths; it is refilled from the picture adapter each time a picture
     * is added.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Set only in copy and resubmit modes, from the details request. Resubmit and cancel read ids
     * from it.
     */
    private Common01Response common01Response;// 详情实体

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read first so orderStatus already holds the mode while the base class
        // sets up the screen. initControl runs after super.onCreate because it uses
        // commonViewHolder, which only initViewBean assigns.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void getIntentData() {
        intent = this.getIntent();
        orderStatus = intent.getIntExtra("orderStatus",1);
        applicationId = intent.getStringExtra("applicationId");
    }

    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        // The adapter starts with no data. In create mode it never receives a response, so the
        // form starts empty.
        dangJianJingFeiAdapter = new DangJianJingFeiAdapter(this,null);
        dangJianJingFeiAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        commonViewHolder.recyclerView.setAdapter(dangJianJingFeiAdapter);
        // The user data request comes first because applyData needs userInfoDto. For copy and
        // resubmit, the details request is chained inside its success callback.
        showLoadingDialog();
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
                dismissLoadingDialog();
                userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
                // In create mode only userInfoDto is stored here and nothing more is loaded.
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER){//复制申请 || 重新提交
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    // Long.parseLong throws NumberFormatException if applicationId is missing or
                    // not numeric. That exception is thrown inside this callback.
                    newOaCommon01ApplyRequest.applicationId = Long.parseLong(applicationId);
                    newOaCommon01ApplyRequest.type = "party_funds_out";
                    showLoadingDialog();
                    newOaApplyService.partyFundsOutDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response) {
                            dismissLoadingDialog();
                            DangJianJingFeiActivity.this.common01Response = common01Response;
                            switch (orderStatus){
                                case COPY_APPLY_ORDER:
                                    // Copy mode removes applyDetailRespDto before the adapter gets
                                    // the response. The copy keeps the earlier form data without
                                    // that detail block. The cancel path reads that block, but it
                                    // is only wired in resubmit mode.
                                    common01Response.applyDetailRespDto = null;
                                    break;
                                case RECOMMIT_APPLY_ORDER:
                                    // Resubmit mode shows the re-edit bar. Its buttons resubmit
                                    // the edited form as an update, or cancel the whole
                                    // application.
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {//重新提交
                                            applyData(false);
                                        }
                                    });

                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {//取消申请
                                            // A confirm dialog comes first; only its confirm
                                            // button sends the cancel request, and the cancel
                                            // button does nothing.
                                            CommonSelectDialog.alertShowDialogFixAllText(DangJianJingFeiActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {//"确定取消申请"
                                                    // Any exception while building the cancel request,
                                                    // such as a null applyDetailRespDto, is caught and
                                                    // ignored. In that case no request is sent and no
                                                    // toast is shown.
                                                    try {
                                                        if (common01Response != null) {
                                                            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                            newOaReplaceInvoiceApply.operaType = 7;
                                                            newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                            newOaReplaceInvoiceApply.processId = common01Response.applyDetailRespDto.processId + "";
                                                            String taskStatusExistCode = "";
                                                            // The approver is the defKey of the first node whose
                                                            // taskStatus is 2. If no node matches, an empty
                                                            // string is sent.
                                                            for (ApproveNodes approveNodes : common01Response.applyDetailRespDto.approveNodes) {
                                                                if (approveNodes.taskStatus == 2) {
                                                                    taskStatusExistCode = approveNodes.defKey;
                                                                    break;
                                                                }
                                                            }
                                                            newOaReplaceInvoiceApply.approver = taskStatusExistCode;
                                                            showLoadingDialog();
                                                            newOaApplyService.cancelPartyFundsOut(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                @Override
                                                                public void success(NewOaReplaceInvoiceDataResponse response) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa("取消申请成功");
                                                                    // After a successful cancel the screen closes
                                                                    // through finishToh5, using the cancelled
                                                                    // application's id.
                                                                    finishToh5(common01Response.application.id + "");
                                                                }

                                                                @Override
                                                                public void failure(NetError error) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                                                                }
                                                            }, newOaReplaceInvoiceApply);
                                                        }
                                                    } catch (Exception e) {
                                                    }
                                                }

                                                @Override
                                                public void clickCancelBtn() {//"取消"
                                                }
                                            }, "确定要取消申请吗？", "暂不取消", "确定取消");
                                        }
                                    });
                                    break;
                                case CREATE_APPLY_ORDER:
                                    break;
                            }
                            // Copy and resubmit both give the loaded response to the adapter to
                            // fill the form.
                            dangJianJingFeiAdapter.setCommon01Response(common01Response);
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
                // The error from ErrorUtils is the one whose message is toasted and shown on the
                // error page.
                NetError neterror = ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                String msg = neterror.getmServerMessage();
                ToastAlert.showShort(msg);
                errorPage(msg);
            }
        });
        // This runs as soon as the user data request starts, without waiting for it to finish. It
        // only sets the list background for resubmit mode.
        if (orderStatus == RECOMMIT_APPLY_ORDER){
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // The file is named from the current time in milliseconds, so each capture gets a new file
        // under the image folder on external storage.
        tempFile =
                new File(
                        FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"),
                        System.currentTimeMillis() + ".jpg");
        // 跳转到调用系统相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Android 7.0 及以上使用 FileProvider 获取 Uri
        if (Build.VERSION.SDK_INT >= 24) {
            cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cameraIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile));

        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // The result comes back in onActivityResult under REQUEST_CAPTURE, where the photo is read
        // from tempFile.
        startActivityForResult(cameraIntent, REQUEST_CAPTURE);
    }


    /**
     * 从图库获取图片
     */
    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        int mainElementsColor = ContextCompat.getColor(this, R.color.live_blue);
        builder.setMainElementsColor(mainElementsColor);
        // The gallery may pick up to 5 pictures minus those already attached. For example, 3
        // attached allows 2 more. The picture adapter must already be set, which handleEventBus
        // does before calling this.
        BJCommonImageCropHelper.openImageMulti(DangJianJingFeiActivity.this, 5 - newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> list) {
                List<String> selectedListIn = new ArrayList<>();
                for (PhotoInfo photoInfo : list) {
                    selectedListIn.add(photoInfo.getPhotoPath());
                }
                // The picked paths are added after the existing ones, and the combined list is
                // given back to the picture adapter.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(selectedListIn);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String s) {
                ToastAlert.showShort(s);
            }
        });
    }

    /**
     * 添加/选择完图片后的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAPTURE:
                // With EXTRA_OUTPUT the photo is written to tempFile, so its path comes from
                // tempFile and not from the result intent. A cancelled capture, or a screen
                // recreated while the camera was open, returns without changing the list.
                Uri uriCapture = null;
                if (resultCode == this.RESULT_OK && tempFile != null) {
                    uriCapture = Uri.fromFile(tempFile);
                }
                if (uriCapture == null) {
                    return;
                }
                String imagePath = "";
                // The file Uri built from tempFile is turned back into a path before it is added
                // as a picture.
                imagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uriCapture);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(imagePath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            // For a picked image the Uri comes from the result intent's data. A result that is not
            // OK leaves the list unchanged.
            case REQUEST_PICK:
                Uri uriPick = null;
                if (resultCode == this.RESULT_OK) {
                    uriPick = data.getData();
                }
                if (uriPick == null) {
                    return;
                }
                String imagePathPick = "";
                imagePathPick = FileUtil.getRealFilePathFromUri(getApplicationContext(), uriPick);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(imagePathPick);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            default:
                break;
        }
    }

    /**
     * 处理打开相机/相册的事件
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        // Only these two event types are handled; any other type is ignored.
        if (eventBusEntity.getTypeStr().equals("GO_OUT_OPEN_CAMERA")) {//调用相机
            // The picture adapter is fetched before opening the camera or the gallery, because
            // both result paths add to its list.
            getNewOaComputerAddPicAdapter();
            openCamera();
        } else if (eventBusEntity.getTypeStr().equals("GO_OUT_OPEN_PHONE_ALBUM")) {//打开相册
            getNewOaComputerAddPicAdapter();
            openPhotoAlbum();
        }
    }

    /**
     * The adapter's picture adapter is cached on first use. If the adapter returns null, the next
     * event tries again.
     */
    private void getNewOaComputerAddPicAdapter() {
        if (newOaComputerAddPicAdapter == null) {
            newOaComputerAddPicAdapter = dangJianJingFeiAdapter.getNewOaComputerAddPicAdapter();
        }
    }


    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    /**
     * Hides the form, shows the network error block with the message, and turns the title into a
     * plain back title with no submit button.
     */
    private void errorPage(String msg) {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(msg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        // headTitleBuilder is still null if setHeadTitle has not run, so the title change is
        // skipped.
        if(headTitleBuilder !=null){
            headTitleBuilder
                    .setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightTextInVisibility();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View itemView) {
        // The holder is kept in a field, because initControl and the callbacks reach all views
        // through it.
        commonViewHolder = new CommonViewHolder(itemView);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder Builder) {
        // The builder is kept so errorPage can change the title later.
        headTitleBuilder = Builder;
        // In create and copy modes, the submit button on the right creates a new application with
        // applyData(true). In resubmit mode there is no such button, and the re-edit bar's
        // resubmit button calls applyData(false).
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            Builder.setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightText("提交")
                    .setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//提交
                            applyData(true);

                        }
                    });
        }else if(orderStatus == RECOMMIT_APPLY_ORDER){
            Builder.setLeftText("返回")
                    .setMidtText("流程详情");
        }else{
            Builder.setLeftText("返回")
                    .setMidtText("发起流程");
        }
    }

    /**
     * 提交数据
     */
    private void applyData(boolean isCreate) {
        try{
            // The adapter builds the request from the form. If it returns null, nothing is sent
            // and the method ends silently.
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = dangJianJingFeiAdapter.getCommitData();
            if (newOaCommon01ApplyRequest!=null){
                //在这里设置申请人的数据
                newOaCommon01ApplyRequest.application = new ApplicationAddReq();
                // userInfoDto is null if the user data request failed or has not returned yet. The
                // user is then asked to retry.
                if (userInfoDto!=null){
                    newOaCommon01ApplyRequest.application.appliType = "party_funds_out";
                    newOaCommon01ApplyRequest.application.userCode = userInfoDto.staffNo;
                    newOaCommon01ApplyRequest.application.userName = userInfoDto.chineseName;
                    newOaCommon01ApplyRequest.application.deptCode = userInfoDto.firstDeptId;
                    newOaCommon01ApplyRequest.application.deptName = userInfoDto.firstDeptName;
                    newOaCommon01ApplyRequest.application.deptDetailName = userInfoDto.secondNodeName;
                    newOaCommon01ApplyRequest.application.deptDetailCode = userInfoDto.secondNodeId;
                    // A null position throws here. The outer catch then drops the submission
                    // without any message.
                    newOaCommon01ApplyRequest.application.postId = userInfoDto.position.id;
                    newOaCommon01ApplyRequest.application.postName = userInfoDto.position.name;
                    newOaCommon01ApplyRequest.application.phone = userInfoDto.mobile;
                    newOaCommon01ApplyRequest.application.email = userInfoDto.workEmail;
                    newOaCommon01ApplyRequest.application.status = 1;

                    // An update reuses the ids of the loaded application and its partyFundsOut
                    // record, and copies over its title and process id. A copy is submitted with
                    // isCreate true, so it gets new ids.
                    if (!isCreate){
                        newOaCommon01ApplyRequest.application.id = common01Response.application.id;
                        newOaCommon01ApplyRequest.partyFundsOut.id = common01Response.partyFundsOut.id;
                        newOaCommon01ApplyRequest.partyFundsOut.applicationId = common01Response.application.id;
                        newOaCommon01ApplyRequest.operaType = 2;
                        newOaCommon01ApplyRequest.applicationId = common01Response.application.id;
                        // processid is stored as text. Long.parseLong turns it into a number, and
                        // a non-numeric value ends the submission in the outer catch.
                        newOaCommon01ApplyRequest.processId = Long.parseLong(common01Response.application.processid);
                        newOaCommon01ApplyRequest.application.title = common01Response.application.title;
                    }
                    // The loading dialog shown here is dismissed by the upload failure callback or
                    // by the commit callbacks in commitData.
                    showLoadingDialog();
                    // With attached pictures, they are uploaded first and the commit only runs
                    // after the upload succeeds. Without pictures, the commit runs straight away.
                    if (newOaCommon01ApplyRequest.partyFundsOut.fileList!=null
                            && newOaCommon01ApplyRequest.partyFundsOut.fileList.size()>0){
                        NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter = new NewOaEngravingStampApplyPresenter(DangJianJingFeiActivity.this);
                        newOaEngravingStampApplyPresenter.loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.partyFundsOut.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                            @Override
                            public void uploadImageSuccess() {
                                try {
                                    Gson gson = new Gson();
                                    // After upload, the picture list is sent as a JSON string in
                                    // files. fileList is then set to null, so the request carries
                                    // only the string.
                                    newOaCommon01ApplyRequest.partyFundsOut.files = gson.toJson(newOaCommon01ApplyRequest.partyFundsOut.fileList);
                                    newOaCommon01ApplyRequest.partyFundsOut.fileList = null;
                                }catch (Exception e){}
                                commitData(newOaCommon01ApplyRequest,isCreate);
                            }

                            @Override
                            public void uploadImageFailure() {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa("上传图片失败");
                            }
                        });
                    }else{
                        commitData(newOaCommon01ApplyRequest,isCreate);
                    }
                }else{
                    ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                }
            }
        }catch (Exception e){}
    }

    /**
     * isCreate picks the endpoint: commitPartyFundsOut for a new application, operatePartyFundsOut
     * for an update.
     */
    private void commitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest,boolean isCreate){
        if (isCreate){
            newOaApplyService.commitPartyFundsOut(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa("提交成功");
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // A new application takes its id from the commit response. A message is sent
                    // about it before the screen closes.
                    sendMsgReq.applicationId = "" + common01Response.applicationId;
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(common01Response.applicationId);
                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            },newOaCommon01ApplyRequest);
        }else{
            newOaApplyService.operatePartyFundsOut(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // The callback parameter hides the field, so the field is reached through
                    // DangJianJingFeiActivity.this. The id comes from the loaded application, not
                    // from the response.
                    sendMsgReq.applicationId = "" + DangJianJingFeiActivity.this.common01Response.application.id;
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(DangJianJingFeiActivity.this.common01Response.application.id + "");
                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            },newOaCommon01ApplyRequest);
        }
    }

    /**
     * Posts a STAMP_APPLY_GOTO_H5 event with version v1, type party_funds_out and the application
     * id for its subscriber, then closes this screen.
     */
    private void finishToh5(String id){
        NewOaH5Entity entity = new NewOaH5Entity();
        entity.version = "v1";
        entity.appliType = "party_funds_out";
        entity.applicationId = id;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", entity));
        finish();
    }

    @Override
    protected int setLayoutResouceID() {
        // This layout must contain every view id that CommonViewHolder looks up.
        return R.layout.activity_administrative_presentation;
    }
}
