/*
 * Shows the form for a "flow_optimization" application in one of three modes (create, copy, or
 * re-edit) and submits it through NewOaApplyService. The applicant's user info is loaded first. In
 * copy and re-edit modes an existing application is then fetched and passed to the form adapter.
 * Camera and album pictures arrive through EventBus events and are added to the picture adapter
 * owned by the form adapter. Submitting builds the request from the adapter and uploads up to
 * three attachment lists in order before creating or recommitting. finishToh5 then posts an event
 * and closes the screen, and userInfoDto, common01Response and tempFile carry state between these
 * callbacks.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.liuChengXinZengYouHuaTingYong;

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
import com.wb.baselib.prase.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiuChengXinZengYouHuaTingYongActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {
    /**
     * Holds the views bound in initViewBean; initControl, errorPage and the re-edit bar wiring all
     * dereference it.
     */
    private CommonViewHolder commonViewHolder;
    /**
     * Defaults to CREATE_APPLY_ORDER and is overwritten from the intent. Any value other than 2 or
     * 3 behaves like create: initControl skips the detail load and setHeadTitle takes its default
     * branch.
     */
    private int orderStatus = 1;
    public static final int CREATE_APPLY_ORDER=1;//新建申请
    public static final int COPY_APPLY_ORDER=2;//复制申请
    public static final int RECOMMIT_APPLY_ORDER=3;//重新编辑申请
    private NewOaApplyService newOaApplyService;
    private LiuChengXinZengYouHuaTingYongAdapter liuChengXinZengYouHuaTingYongAdapter;
    private HeadTitleBuilder headTitleBuilder;
    private Intent intent;
    /**
     * Code of the existing application to copy or re-edit; it is sent as appliCode in the detail
     * request and is unused in create mode.
     */
    private String appliCode;
    /**
     * Filled by the detail request. In copy mode its applyDetailRespDto is cleared. In re-edit
     * mode the cancel dialog and the recommit path read application.id, processid, title and
     * appliCode from it.
     */
    private Common01Response common01Response;
    /**
     * Stays null until the user-info request succeeds; applyData refuses to submit while it is
     * null.
     */
    private UserInfoDto userInfoDto;
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * Request code that routes the camera result in onActivityResult.
     */
    private static final int REQUEST_CAPTURE = 1010;
    private static final int REQUEST_PICK = 1011;
    /**
     * Target file for the camera's full-size output. It is saved in the instance state because the
     * activity can be recreated while the camera app is in front, and the path is needed
     * afterwards.
     */
    private File tempFile;
    /**
     * Scratch reference to the picture adapter's own list, which is appended to and then handed
     * back with rechangePicInfo.
     */
    private List<String> pathList=new ArrayList<>();
    /**
     * Chooses the "_v2" application type in the detail request, in the submitted data and in the
     * H5 hand-off, where it also selects version "v2" instead of "v1".
     */
    private boolean isV2=false;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Intent extras are read before super.onCreate so orderStatus and isV2 are already set
        // when the base class runs its overrides, such as setHeadTitle, which switches on
        // orderStatus.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Restores the camera file path stored under the same "tempFile" key in
        // onSaveInstanceState, so a capture that finishes after recreation can still be found.
        if(savedInstanceState!=null && savedInstanceState.getString("tempFile")!=null){
            tempFile=new File(savedInstanceState.getString("tempFile"));
        }
        // Runs after super.onCreate because it uses commonViewHolder and the adapter setup depends
        // on the views being bound.
        initControl();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a pending camera file is saved; without one the key is absent and onCreate leaves
        // tempFile null.
        if(tempFile!=null){
            outState.putString("tempFile",tempFile.getPath());
        }
    }
    private void getIntentData(){
        intent=getIntent();
        // A missing extra yields 1, which is create mode.
        orderStatus=intent.getIntExtra("orderStatus",1);//订单状态1为新建申请，2为复制申请，3为重新编辑申请
        appliCode=intent.getStringExtra("appliCode");
        isV2=intent.getBooleanExtra("isV2",false);
    }
    private void initControl(){
        newOaApplyService=new NewOaApplyService();
        liuChengXinZengYouHuaTingYongAdapter=new LiuChengXinZengYouHuaTingYongAdapter(this);
        // The adapter gets the mode before any data, so it can lay out the form for create, copy
        // or re-edit.
        liuChengXinZengYouHuaTingYongAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(liuChengXinZengYouHuaTingYongAdapter);
        // Each request callback dismisses the loading dialog on both success and failure.
        showLoadingDialog();
        // The detail request is nested inside this success callback, so copy and re-edit only
        // start loading the old application once user info is known. In create mode success only
        // stores userInfoDto.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
                dismissLoadingDialog();
                userInfoDto=newOaBusinessUserDataResponse.userInfoDto;//存放用户个人信息
                if(orderStatus==COPY_APPLY_ORDER || orderStatus==RECOMMIT_APPLY_ORDER){
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    newOaCommon01ApplyRequest.appliCode = appliCode;
                    if(isV2){
                        // The type tells the server which application template to return, and it
                        // matches the appliType that applyData later submits.
                        newOaCommon01ApplyRequest.type = "flow_optimization_v2";
                    }else{
                        newOaCommon01ApplyRequest.type = "flow_optimization";
                    }
                    showLoadingDialog();
                    newOaApplyService.copyNewOaDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response response) {
                            dismissLoadingDialog();
                            common01Response=response;
                            switch (orderStatus){
                                case COPY_APPLY_ORDER:
                                    // The copied form keeps the application's field values but
                                    // drops its approval detail. Only re-edit mode wires up the
                                    // cancel and resubmit actions that read that detail.
                                    common01Response.applyDetailRespDto=null;
                                    break;
                                case RECOMMIT_APPLY_ORDER:
                                    // Re-edit mode shows a bar with resubmit and cancel in place
                                    // of the header's submit button. Resubmit goes through
                                    // applyData(false), so the recommit path is used.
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
                                            // Asks for confirmation first. Only the confirm button
                                            // sends the cancel request, and dismissing does
                                            // nothing.
                                            CommonSelectDialog.alertShowDialogFixAllText(LiuChengXinZengYouHuaTingYongActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {
                                                    try{
                                                        if(common01Response!=null){
                                                            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply=new NewOaReplaceInvoiceApply();
                                                            newOaReplaceInvoiceApply.opBtn=4;
                                                            newOaReplaceInvoiceApply.applicationId=common01Response.application.id;
                                                            newOaReplaceInvoiceApply.processId=common01Response.applyDetailRespDto.processId+"";
                                                            String userCode="";
                                                            // The approver is the defKey of the first node whose
                                                            // taskStatus is 2. For statuses [1, 2, 2] the second
                                                            // node's defKey is used. If no node matches,
                                                            // approver stays an empty string.
                                                            for(ApproveNodes approveNodes:common01Response.applyDetailRespDto.approveNodes){
                                                                if(approveNodes.taskStatus==2){
                                                                    userCode=approveNodes.defKey;
                                                                    break;
                                                                }
                                                            }
                                                            newOaReplaceInvoiceApply.approver=userCode;
                                                            showLoadingDialog();
                                                            newOaApplyService.cancelNewOaDataApply(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                @Override
                                                                public void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa("取消申请成功");
                                                                    // After a successful cancel the user is returned to
                                                                    // the H5 page for this application's code, and this
                                                                    // screen closes.
                                                                    finishToh5(common01Response.application.appliCode);
                                                                }

                                                                @Override
                                                                public void failure(NetError error) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                                                                }
                                                            },newOaReplaceInvoiceApply);
                                                        }

                                                    }catch (Exception e){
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
                            // Runs in both copy and re-edit modes, after the mode-specific changes
                            // above, so the adapter sees the trimmed or wired-up response.
                            liuChengXinZengYouHuaTingYongAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
                            new CommonUtilsForNewOa().smoothRecyleView(commonViewHolder.recyclerView,liuChengXinZengYouHuaTingYongAdapter);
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
                // The raw error goes through ErrorUtils first. The message it yields is both
                // toasted and shown on the error page, which replaces the form.
                NetError netError=ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                String errorMsg=netError.getmServerMessage();
                ToastAlert.showShort(errorMsg);
                errorPage(errorMsg);
            }
        });
        // Runs at once, without waiting for either request, so the re-edit list has its white
        // background from the start.
        if(orderStatus==RECOMMIT_APPLY_ORDER){
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }
    private void getNewOaComputerAddPicAdapter(){
        // The picture adapter is owned by the form adapter and is fetched again on each camera or
        // album event. onActivityResult fetches it again before using it for a capture.
        newOaComputerAddPicAdapter=liuChengXinZengYouHuaTingYongAdapter.getNewOaComputerAddPicAdapter();
    }
    @Override
    protected void handleEventBus(EventBusEntity busEntity) {
        // Both branches refresh the picture adapter reference first, because openCamera's result
        // and openPhotoAlbum's limit both rely on the current picture adapter.
        if(busEntity.getTypeStr().equals("GO_OUT_OPEN_CAMERA")){//打开相机
            getNewOaComputerAddPicAdapter();
            openCamera();
        }else if(busEntity.getTypeStr().equals("GO_OUT_OPEN_PHONE_ALBUM")){//打开手机相册
            getNewOaComputerAddPicAdapter();
            openPhotoAlbum();
        }
    }
    /**
     * 打开相机
     *
     * */
    private void openCamera() {
        // The file name is the current time in milliseconds with a .jpg suffix, placed in an
        // "image" directory under external storage that is passed through FileUtil.checkDirPath.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            // Older versions accept a plain file URI as the camera's output target.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }
    /**
     * 打开相册选择图片
     */
    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // The picker may return at most 5 minus the pictures already attached. For example, with 2
        // attached the user can pick up to 3 more.
        BJCommonImageCropHelper.openImageMulti(this, 5-newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> list) {
                List<String> pathStringList=new ArrayList<>();
                for(PhotoInfo photoInfo:list){
                    pathStringList.add(photoInfo.getPhotoPath());
                }
                // New paths are appended after the existing ones, so earlier pictures keep their
                // order.
                pathList=newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(pathStringList);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String s) {
                ToastAlert.showShort(s);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // uri stays null when the user cancels or no file was prepared, and the early returns
        // below then leave the picture list untouched.
        Uri uri = null;
        switch (requestCode) {
            case REQUEST_CAPTURE: // 调用相机拍照
                // The camera writes to the EXTRA_OUTPUT file instead of returning data, so the
                // result is read from tempFile and not from the intent.
                if (resultCode == RESULT_OK && tempFile != null) {
                    uri = Uri.fromFile(tempFile);
                }
                if (uri == null) {
                    return;
                }
                String filePath= FileUtil.getRealFilePathFromUri(getApplicationContext(),uri);
                // The adapter is fetched again here, because this result can arrive after the
                // activity was recreated and before any new event has set the field.
                getNewOaComputerAddPicAdapter();
                // Without a picture adapter the captured photo is not added anywhere.
                if (newOaComputerAddPicAdapter == null) {
                    return;
                }
                pathList=newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(filePath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            case REQUEST_PICK: // 直接从相册获取
                if (resultCode == RESULT_OK) {
                    uri = data.getData();
                }
                if (uri == null) {
                    return;
                }
                pathList=newOaComputerAddPicAdapter.getPicInfoList();
                String realfilePath= FileUtil.getRealFilePathFromUri(getApplicationContext(),uri);
                pathList.add(realfilePath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
        }
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    @Override
    protected int setLayoutResouceID() {
        // The layout's views are bound by CommonViewHolder in initViewBean.
        return R.layout.activity_administrative_presentation;
    }
    /**
     * @describe 设置错误页面
     */
    private void errorPage(String errorDesc){
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errorDesc);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        // headTitleBuilder is only set once setHeadTitle has run, so the header is left unchanged
        // before that.
        if(headTitleBuilder!=null){
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }
    @Override
    protected BaseViewHolder initViewBean(final View rootView) {
        commonViewHolder=new CommonViewHolder(rootView);
        return commonViewHolder;
    }
    /**
     * @method setHeadTitle
     * @description 根据订单状态设置头布局
     * @param headTitleBuilder
     * @return void
     */
    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Kept so errorPage can later change the header.
        this.headTitleBuilder=headTitleBuilder;
        switch (orderStatus){
            // Re-edit mode has no header submit button; its actions are on the reedit bar that
            // initControl shows once the application is loaded.
            case RECOMMIT_APPLY_ORDER:
                headTitleBuilder.setLeftText("返回").setMidtText("流程详情");
                break;
            default:
                // Create and copy modes both submit with applyData(true), so a copied form always
                // becomes a new application.
                headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applyData(true);
                    }
                });
                break;
        }


    }

    /**
     * isCreate selects between creating a new application and recommitting the loaded one; only
     * the resubmit button in re-edit mode passes false.
     */
    private void applyData(boolean isCreate){
        try{
            // The form adapter collects the entered values. A null result ends the method here
            // without any request.
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest=liuChengXinZengYouHuaTingYongAdapter.getCommitData();
            if(newOaCommon01ApplyRequest!=null){
                // A new ApplicationAddReq is built on every attempt, so the applicant fields
                // always come from the current userInfoDto.
                newOaCommon01ApplyRequest.applicationAddReq=new ApplicationAddReq();
                if(userInfoDto!=null){
                    if(isV2){
                        newOaCommon01ApplyRequest.applicationAddReq.appliType="flow_optimization_v2";
                    }else{
                        newOaCommon01ApplyRequest.applicationAddReq.appliType="flow_optimization";
                    }
                    // The applicant's staff number, name, first- and second-level department,
                    // position and contact details are copied from the user-info response.
                    newOaCommon01ApplyRequest.applicationAddReq.userCode=userInfoDto.staffNo;
                    newOaCommon01ApplyRequest.applicationAddReq.userName=userInfoDto.chineseName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptCode=userInfoDto.firstDeptId;
                    newOaCommon01ApplyRequest.applicationAddReq.deptName=userInfoDto.firstDeptName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptDetailName=userInfoDto.secondNodeName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptDetailCode=userInfoDto.secondNodeId;
                    newOaCommon01ApplyRequest.applicationAddReq.postId=userInfoDto.position.id;
                    newOaCommon01ApplyRequest.applicationAddReq.postName=userInfoDto.position.name;
                    newOaCommon01ApplyRequest.applicationAddReq.phone=userInfoDto.mobile;
                    newOaCommon01ApplyRequest.applicationAddReq.email=userInfoDto.workEmail;
                    newOaCommon01ApplyRequest.applicationAddReq.status=1;
                    // A recommit reuses the loaded application's id, processid and title, so the
                    // server updates that application instead of creating one.
                    if(!isCreate){
                        newOaCommon01ApplyRequest.applicationAddReq.id=common01Response.application.id;
                        newOaCommon01ApplyRequest.applicationAddReq.processid=common01Response.application.processid;
                        newOaCommon01ApplyRequest.applicationAddReq.title=common01Response.application.title;
                    }
                    // The dialog stays up through every upload and is dismissed in commitData's
                    // callbacks or on the first upload failure.
                    showLoadingDialog();//显示加载框
                    //遍历集合开始上传附件
                    if(newOaCommon01ApplyRequest.data.addList!=null && newOaCommon01ApplyRequest.data.addList.size()>0){
                        new NewOaEngravingStampApplyPresenter(this).loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.data.addList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                            @Override
                            public void uploadImageSuccess() {
                                // Second link of the chain, reached only after addList has
                                // uploaded.
                                if(newOaCommon01ApplyRequest.data.optList!=null && newOaCommon01ApplyRequest.data.optList.size()>0){
                                    new NewOaEngravingStampApplyPresenter(LiuChengXinZengYouHuaTingYongActivity.this).loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.data.optList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                                        @Override
                                        public void uploadImageSuccess() {
                                            // Third link, reached only after optList has uploaded
                                            // or was empty.
                                            if(newOaCommon01ApplyRequest.data.stopList!=null && newOaCommon01ApplyRequest.data.stopList.size()>0){
                                                new NewOaEngravingStampApplyPresenter(LiuChengXinZengYouHuaTingYongActivity.this).loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.data.stopList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                                                    @Override
                                                    public void uploadImageSuccess() {
                                                        commitData(newOaCommon01ApplyRequest,isCreate);
                                                    }

                                                    @Override
                                                    public void uploadImageFailure() {
                                                        // Any failed upload stops the chain, so nothing is
                                                        // committed.
                                                        dismissLoadingDialog();
                                                        ToastAlert.showShortForNewOa("上传图片失败");
                                                    }
                                                });
                                            }else{
                                                commitData(newOaCommon01ApplyRequest,isCreate);
                                            }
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
                    // User info never arrived, so the applicant fields cannot be filled and the
                    // user is told to retry.
                    ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                }
            }
        }catch (Exception e){
        }
    }
    /**
     * Sends the finished request. Create mode posts a new application, and recommit mode first
     * restores attachment names and then resubmits the loaded one.
     */
    private void commitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest,boolean isCreate) {
        if(isCreate){
            GsonUtils.newInstance().GsonToString(newOaCommon01ApplyRequest);
            newOaApplyService.createNewOaApplyAndCommitData(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    // After success a message request of type "1" is sent for the new application
                    // id. It has no callback, and finishToh5 runs without waiting for it.
                    SendMsgReq sendMsgReq=new SendMsgReq();
                    sendMsgReq.type="1";
                    sendMsgReq.applicationId=common01Response.applicationId+"";
                    newOaApplyService.sendMsg(sendMsgReq);
                    // The H5 page is opened with the appliCode returned by the server for the new
                    // application.
                    finishToh5(common01Response.appliCode);
                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            },newOaCommon01ApplyRequest);
        }else{
            // For recommits, each attachment whose url is a key in historyMap gets the name stored
            // there. For example, if historyMap maps a previously uploaded url to its original
            // name, that name replaces the current one, and attachments with urls not in the map
            // keep their names. The same step repeats for optList and stopList.
            List<NewOaEngravingStampReApply.PicInfo> addPicInfoList=newOaCommon01ApplyRequest.data.addList;
            if(addPicInfoList!=null && addPicInfoList.size()>0){
                for(NewOaEngravingStampReApply.PicInfo picInfo:addPicInfoList){
                    if(newOaCommon01ApplyRequest.historyMap.get(picInfo.url)!=null){
                        picInfo.name=newOaCommon01ApplyRequest.historyMap.get(picInfo.url);
                    }
                }
            }
            List<NewOaEngravingStampReApply.PicInfo> optPicInfoList=newOaCommon01ApplyRequest.data.optList;
            if(optPicInfoList!=null && optPicInfoList.size()>0){
                for(NewOaEngravingStampReApply.PicInfo picInfo:optPicInfoList){
                    if(newOaCommon01ApplyRequest.historyMap.get(picInfo.url)!=null){
                        picInfo.name=newOaCommon01ApplyRequest.historyMap.get(picInfo.url);
                    }
                }
            }
            List<NewOaEngravingStampReApply.PicInfo> stopPicInfoList=newOaCommon01ApplyRequest.data.stopList;
            if(stopPicInfoList!=null && stopPicInfoList.size()>0){
                for(NewOaEngravingStampReApply.PicInfo picInfo:stopPicInfoList){
                    if(newOaCommon01ApplyRequest.historyMap.get(picInfo.url)!=null){
                        picInfo.name=newOaCommon01ApplyRequest.historyMap.get(picInfo.url);
                    }
                }
            }
            // The server response to a recommit is not read for ids; everything after it uses the
            // application loaded at start.
            newOaApplyService.reCommitNewOaApplyAndCommitData(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq=new SendMsgReq();
                    sendMsgReq.type="1";
                    // The activity's field is qualified here because the callback parameter has
                    // the same name. The id and appliCode come from the application loaded in
                    // initControl.
                    sendMsgReq.applicationId=LiuChengXinZengYouHuaTingYongActivity.this.common01Response.application.id+"";
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(LiuChengXinZengYouHuaTingYongActivity.this.common01Response.application.appliCode);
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
     * @method finishToh5
     * @description 返回到h5界面
     * @param appliCode
     * @return void
     */
    private void finishToh5(String appliCode){
        // Builds the hand-off for the H5 page. isV2 selects both the appliType and the version,
        // "v2" or "v1", so they always match what was submitted.
        NewOaH5Entity newOaH5Entity=new NewOaH5Entity();
        if(isV2){
            newOaH5Entity.version="v2";
            newOaH5Entity.appliType="flow_optimization_v2";
        }else{
            newOaH5Entity.appliType="flow_optimization";
            newOaH5Entity.version="v1";
        }
        newOaH5Entity.appliCode=appliCode;
        // The event is posted before finish so subscribers can open the H5 page for this appliCode
        // while this screen closes.
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5",newOaH5Entity));
        finish();
    }
}
