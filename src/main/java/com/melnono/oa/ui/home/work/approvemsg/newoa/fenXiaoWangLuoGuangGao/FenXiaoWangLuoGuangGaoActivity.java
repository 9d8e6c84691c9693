/*
 * Runs the Android screen for creating, copying or re-editing a "branch_advertisement_print"
 * approval request, and for cancelling one. The orderStatus intent extra picks the mode before
 * setup, and NewOaApplyService then loads the applicant's profile. Copy and re-edit modes go on to
 * fetch the saved form. FenXiaoWangLuoGuangGaoAdapter renders the form and produces the request,
 * while a nested picture adapter collects photo paths from the camera or the gallery. Submitting
 * first uploads any attached pictures, then commits or updates the form and sends a notification.
 * It ends by posting an EventBus event that opens the web detail view, then closes the screen.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.fenXiaoWangLuoGuangGao;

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
 * The three public constants are the accepted values of the "orderStatus" intent extra, and each
 * one selects a different setup, title bar and submit path.
 */
public class FenXiaoWangLuoGuangGaoActivity  extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {
    /**创建申请订单*/
    public static final int CREATE_APPLY_ORDER = 1;
    /**复制申请订单*/
    public static final int COPY_APPLY_ORDER = 2;
    /**重新编辑申请单*/
    public static final int RECOMMIT_APPLY_ORDER = 3;
    /**
     * Defaults to create mode when the launching intent carries no "orderStatus" extra.
     */
    private int orderStatus=CREATE_APPLY_ORDER;
    private CommonViewHolder commonViewHolder;
    private HeadTitleBuilder headTitleBuilder;
    private NewOaApplyService newOaApplyService;
    private Intent intent;
    /**
     * Id of the existing application to copy or re-edit, read as a string and parsed to a long
     * only in those two modes.
     */
    private String applicationId;
    /**
     * Stays null until the profile request succeeds; applyData refuses to submit while it is null
     * and shows a retry toast instead.
     */
    private UserInfoDto userInfoDto;
    private FenXiaoWangLuoGuangGaoAdapter fenXiaoWangLuoGuangGaoAdapter;
    /**
     * Holds the form detail loaded in copy or re-edit mode; the update path and the cancel path
     * read the application and print ids from it.
     */
    private  Common01Response common01Response;

    /**
     * Not created here but taken lazily from the form adapter on the first camera or album event,
     * so it is null before that.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    private static final int REQUEST_CAPTURE = 1010;
    private static final int REQUEST_PICK = 1011;
    /**
     * Holds the camera's target file between openCamera and onActivityResult, because the captured
     * photo is written there rather than returned in the result intent.
     */
    private File tempFile;
    /**
     * Reassigned to the picture adapter's current list before each append, then handed back
     * through rechangePicInfo.
     */
    private List<String> pathList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent is read before super.onCreate so orderStatus is already set during base-class
        // setup. initControl runs afterwards because it uses commonViewHolder, which is only
        // assigned in initViewBean.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void getIntentData() {
        intent=getIntent();
        // Any value other than the three constants falls through to the setup and title used for
        // non re-edit orders.
        orderStatus=intent.getIntExtra("orderStatus",CREATE_APPLY_ORDER);
        applicationId=intent.getStringExtra("applicationId");

    }

    private void initControl() {
        newOaApplyService=new NewOaApplyService();
        // The adapter starts with no data and learns the mode before it is attached; in copy or
        // re-edit mode it only receives the loaded detail later, through setCommon01Response.
        fenXiaoWangLuoGuangGaoAdapter=new FenXiaoWangLuoGuangGaoAdapter(this,null);
        fenXiaoWangLuoGuangGaoAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        commonViewHolder.recyclerView.setAdapter(fenXiaoWangLuoGuangGaoAdapter);

        /**拿到用户信息*/
        showLoadingDialog();
        // Requests the applicant's profile first. In copy and re-edit mode the form detail is
        // requested from inside this success callback, so the detail never loads before
        // userInfoDto is set. In create mode nothing more is fetched.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
                dismissLoadingDialog();
                userInfoDto=newOaBusinessUserDataResponse.userInfoDto;
                // Create mode stops here, and the adapter keeps its empty form.
                if(orderStatus==COPY_APPLY_ORDER||orderStatus==RECOMMIT_APPLY_ORDER){
                    /**复制申请的详情,或者是编辑订单*/
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest=new NewOaCommon01ApplyRequest();
                    // applicationId must be a numeric string in these modes; a missing or
                    // non-numeric extra makes parseLong throw inside this callback.
                    newOaCommon01ApplyRequest.applicationId=Long.parseLong(applicationId);
                    newOaCommon01ApplyRequest.type= "branch_advertisement_print";
                    showLoadingDialog();
                    /**请求表单详情*/
                    newOaApplyService.branchAdvertisementPrintDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response) {
                            dismissLoadingDialog();
                            // Stores the loaded detail on the activity as well, because applyData
                            // and the update success handler read it through the field rather than
                            // through this parameter.
                            FenXiaoWangLuoGuangGaoActivity.this.common01Response =common01Response;
                            switch (orderStatus) {
                                // Copy keeps the form content but clears applyDetailRespDto before
                                // the adapter sees it, so the copy carries no approval detail from
                                // the original.
                                case COPY_APPLY_ORDER:{
                                    /**复制申请单*/
                                    common01Response.applyDetailRespDto=null;
                                }break;
                                // Re-edit shows the bottom bar with resubmit and cancel buttons,
                                // because in this mode the title bar has no submit button.
                                case RECOMMIT_APPLY_ORDER:{
                                    /**重新编辑申请单*/
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    // Resubmitting goes through applyData(false), which sends an
                                    // update for the existing application instead of creating a
                                    // new one.
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                                /**编辑申请单*/
                                                applyData(false);

                                        }
                                    });
                                    // Cancelling asks for confirmation first. Only the confirm
                                    // button builds and sends the cancel request, and any
                                    // exception while building it is caught so the dialog closes
                                    // quietly.
                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            /**取消申请单*/
                                            CommonSelectDialog.alertShowDialogFixAllText(FenXiaoWangLuoGuangGaoActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {
                                                    try {
                                                        if (common01Response != null) {
                                                            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                            // Sets the operation type to 7 for the cancel
                                                            // request, along with the application id and process
                                                            // id of the loaded detail.
                                                            newOaReplaceInvoiceApply.operaType = 7;
                                                            newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                            newOaReplaceInvoiceApply.processId = common01Response.applyDetailRespDto.processId + "";
                                                            String defKey = "";
                                                            // The approver is the defKey of the first node whose
                                                            // taskStatus is 2. For nodes with statuses 1, 2, 2
                                                            // the second node's defKey is sent; if no node has
                                                            // status 2, an empty string is sent.
                                                            for (ApproveNodes approveNodes : common01Response.applyDetailRespDto.approveNodes) {
                                                                if (approveNodes.taskStatus == 2) {
                                                                    defKey = approveNodes.defKey;
                                                                    break;
                                                                }
                                                            }
                                                            newOaReplaceInvoiceApply.approver = defKey;
                                                            showLoadingDialog();
                                                            newOaApplyService.cancelBranchAdvertisementPrint(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                @Override
                                                                public void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa("取消申请成功");
                                                                    // After a successful cancel, the screen closes and
                                                                    // the detail web view opens for the same application
                                                                    // id.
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
                                                public void clickCancelBtn() {

                                                }
                                            }, "确定要取消申请吗？", "暂不取消", "确定取消");


                                        }
                                    });
                                }break;
                            }
                            // Hands the detail to the adapter in both copy and re-edit mode, after
                            // the mode-specific changes above.
                            fenXiaoWangLuoGuangGaoAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
                        }

                        @Override
                        public void failure(NetError error) {
                            ToastAlert.showShortForNewOa(error.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    },newOaCommon01ApplyRequest);
                }

            }
            @Override
            public void failure(NetError error) {
                // The error is passed through ErrorUtils before its server message is shown in a
                // toast and on the error page.
                error=ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                String message=error.getmServerMessage();
                ToastAlert.showShort(message);
                errorPage(message);
            }
        });
        // Runs as soon as the profile request is sent, without waiting for it, and only changes
        // the list background in re-edit mode.
        if(orderStatus==RECOMMIT_APPLY_ORDER)
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
    }
    /**打开相机*/
    private void openCamera() {
        // Names the photo after the current time in milliseconds, under an "image" folder on
        // external storage that FileUtil.checkDirPath is given, so each capture gets its own file.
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
    /**打开相册*/
    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this ,R.color.live_blue));
        // Caps the multi-select at 5 minus the pictures already attached. With 3 attached, at most
        // 2 more can be picked.
        BJCommonImageCropHelper.openImageMulti(this ,5-newOaComputerAddPicAdapter.getPicInfoList().size(),builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> strings = new ArrayList<>();
                for (PhotoInfo info: resultList) {
                    strings.add(info.getPhotoPath());
                }

                // The picked paths are appended after the existing ones, and the adapter receives
                // the combined list.
                pathList=newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(strings);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String errorInfo) {

                ToastAlert.showShort(errorInfo);
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        switch (requestCode) {
            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK && tempFile != null){
                    // With EXTRA_OUTPUT set, the photo is written to tempFile, so the Uri is built
                    // from that field rather than from the returned Intent. A cancelled capture,
                    // or a screen recreated while the camera was open, leaves uri null and
                    // returns early.
                    uri = Uri.fromFile(tempFile);
                }
                if (uri == null) {
                    return;
                }
                // Converts the file Uri back to a filesystem path, because the picture adapter
                // keeps plain path strings.
                String picPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList=newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(picPath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    // The gallery result carries the chosen image's content Uri in the returned
                    // intent's data.
                    uri = data.getData();
                }
                if (uri == null) {
                    return;
                }
                String realPathFromUri = FileUtil.getRealFilePathFromUri(getApplicationContext(),uri);
                pathList=newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(realPathFromUri);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity event) {
        // Both events first make sure newOaComputerAddPicAdapter is set, because openPhotoAlbum
        // and the later onActivityResult call it directly. Event types other than these two are
        // ignored.
        if (event.getTypeStr().equals("GO_OUT_OPEN_CAMERA")) {
            getNewOaComputerAddPicAdapter();
            openCamera();
        }else if (event.getTypeStr().equals("GO_OUT_OPEN_PHONE_ALBUM")) {
            getNewOaComputerAddPicAdapter();
            openPhotoAlbum();
        }
    }


    /**拿到 newOaComputerAddPicAdapter对象*/
    private void getNewOaComputerAddPicAdapter() {
        // Fetches the picture adapter from the form adapter once and reuses it afterwards.
        if(newOaComputerAddPicAdapter==null)
            newOaComputerAddPicAdapter=fenXiaoWangLuoGuangGaoAdapter.getNewOaComputerAddPicAdapter();
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    private void errorPage(String message){
        // Swaps the form area for the network error view and shows the message there. The title
        // bar, if already set up, drops its right-hand submit text.
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(message);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if(headTitleBuilder!=null)
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
    }
    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        commonViewHolder = new CommonViewHolder(rootView);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // Non re-edit modes submit a new application from the title bar's "提交" button. Re-edit
        // mode shows a detail title and relies on the bottom bar buttons set up after the detail
        // loads.
        if(orderStatus!=RECOMMIT_APPLY_ORDER){
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyData(true);
                }
            });
        }else if(orderStatus==RECOMMIT_APPLY_ORDER){
            headTitleBuilder.setLeftText("返回").setMidtText("流程详情");
        }else {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程");
        }
    }

    private void applyData(boolean isCreate) {
        try {
            // The adapter builds the request from the form; a null result sends nothing and shows
            // nothing here. Any exception thrown while building or sending is caught and dropped.
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = fenXiaoWangLuoGuangGaoAdapter.getCommitData();
            if (newOaCommon01ApplyRequest != null) {
                // A fresh application block is always attached and filled from the applicant's
                // profile, whether creating or updating.
                newOaCommon01ApplyRequest.application = new ApplicationAddReq();
                if (userInfoDto != null) {

                    // The same type string is used for the detail request, the commit and the web
                    // view event, so all three refer to one kind of application.
                    newOaCommon01ApplyRequest.application.appliType = "branch_advertisement_print";
                    newOaCommon01ApplyRequest.application.userCode = userInfoDto.staffNo;
                    newOaCommon01ApplyRequest.application.userName = userInfoDto.chineseName;
                    newOaCommon01ApplyRequest.application.deptCode = userInfoDto.firstDeptId;
                    newOaCommon01ApplyRequest.application.deptName = userInfoDto.firstDeptName;
                    newOaCommon01ApplyRequest.application.deptDetailName = userInfoDto.secondNodeName;
                    newOaCommon01ApplyRequest.application.deptDetailCode = userInfoDto.secondNodeId;
                    newOaCommon01ApplyRequest.application.postId = userInfoDto.position.id;
                    newOaCommon01ApplyRequest.application.postName = userInfoDto.position.name;
                    newOaCommon01ApplyRequest.application.phone = userInfoDto.mobile;
                    newOaCommon01ApplyRequest.application.email = userInfoDto.workEmail;
                    newOaCommon01ApplyRequest.application.status = 1;
                    if (!isCreate){ //用于更新时数据
                        // Updates reuse the ids and title of the loaded application and print
                        // record and set operaType 2. The process id arrives as a string and is
                        // parsed here, so a non-numeric value throws before anything is sent.
                        newOaCommon01ApplyRequest.application.id = common01Response.application.id ;
                        newOaCommon01ApplyRequest.print.id = common01Response.print.id ;
                        newOaCommon01ApplyRequest.print.applicationId = common01Response.application.id ;
                        newOaCommon01ApplyRequest.operaType = 2;
                        newOaCommon01ApplyRequest.applicationId = common01Response.application.id ;
                        newOaCommon01ApplyRequest.processId =Long.parseLong(common01Response.application.processid);
                        newOaCommon01ApplyRequest.application.title = common01Response.application.title;
                    }
                    showLoadingDialog();
                    /**先上传图片*/
                    if(newOaCommon01ApplyRequest.print.fileList!=null&&newOaCommon01ApplyRequest.print.fileList.size()>0) {
                        // Pictures are uploaded before the form is sent, and the form is committed
                        // only from the upload success callback; on failure the dialog closes and
                        // nothing is committed.
                        new NewOaEngravingStampApplyPresenter(this).loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.print.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                            @Override
                            public void uploadImageSuccess() {
                                /**上传图片成功*/
                                try {
                                    Gson gson = new Gson();
                                    // After a successful upload the file list is serialized to a
                                    // JSON string in the files field. fileList is then cleared so
                                    // only that string goes out with the form.
                                    newOaCommon01ApplyRequest.print.files = gson.toJson(newOaCommon01ApplyRequest.print.fileList);
                                    newOaCommon01ApplyRequest.print.fileList =null;
                                }catch (Exception e){

                                }


                                commitData(newOaCommon01ApplyRequest, isCreate);
                            }

                            @Override
                            public void uploadImageFailure() {
                                /**上传图片失败*/
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa("上传图片失败");

                            }
                        });
                    }else
                    commitData(newOaCommon01ApplyRequest,isCreate);



                } else {
                    ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                }
            }
        }catch (Exception ex){

        }
    }

    private void commitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest,boolean isCreate) {
            // Create and update use different service calls, but each one closes the loading
            // dialog and shows a toast on failure and keeps the screen open.
            if (isCreate) {
                newOaApplyService.commitBranchAdvertisementPrint(new INewOaCommonData() {
                    @Override
                    public void success(Common01Response common01Response) {
                        dismissLoadingDialog();
                        ToastAlert.showShortForNewOa("提交成功");
                        SendMsgReq sendMsgReq=new SendMsgReq();
                        sendMsgReq.type="1";
                        sendMsgReq.applicationId=common01Response.applicationId+"";
                        // The notification request uses type "1" and the application id returned
                        // by the commit; the service call's outcome is not awaited before the
                        // screen closes.
                        newOaApplyService.sendMsg(sendMsgReq);
                        finishToh5(common01Response.applicationId);

                    }

                    @Override
                    public void failure(NetError error) {
                        dismissLoadingDialog();
                        ToastAlert.showShortForNewOa(error.getmServerMessage());
                    }
                }, newOaCommon01ApplyRequest);
            } else {
                /**编辑 ,重新审批*/
                newOaApplyService.operateBranchAdvertisementPrint(new INewOaCommonData() {
                    @Override
                    public void success(Common01Response common01Response) {
                        ToastAlert.showShortForNewOa("提交成功");
                        dismissLoadingDialog();
                        SendMsgReq sendMsgReq=new SendMsgReq();
                        sendMsgReq.type="1";
                        // For updates, the id comes from the detail loaded at startup rather than
                        // from this callback's response.
                        sendMsgReq.applicationId=FenXiaoWangLuoGuangGaoActivity.this.common01Response.application.id+"";
                        newOaApplyService.sendMsg(sendMsgReq);
                        finishToh5(FenXiaoWangLuoGuangGaoActivity.this.common01Response.application.id+"");
                    }

                    @Override
                    public void failure(NetError error) {
                        dismissLoadingDialog();
                        ToastAlert.showShortForNewOa(error.getmServerMessage());
                    }
                }, newOaCommon01ApplyRequest);
            }
    }

    private void finishToh5(String applicationId) {

        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        // The event tells a listener elsewhere to open the web view for this application, with
        // version "v1" and the same type string used in the requests; the activity then closes
        // itself.
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "branch_advertisement_print";
        newOaH5Entity.applicationId = applicationId;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }
    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }
}
