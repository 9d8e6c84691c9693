/*
 * Drives the form screen for an infom_sys_accounts_maintain application. onCreate reads the order
 * mode from the intent, the base class builds the view holder and title bar, and initControl loads
 * the user info and, for copy or recommit, the stored application into the list adapter. Picture
 * attachments arrive through EventBus events that open either the camera or a multi-picker, and
 * both result paths append file paths to the picture adapter owned by the list adapter. Submitting
 * runs from the title button through applyData, which merges the form data with the user info and
 * uploads any pictures. commitData then sends the request, sends a message and posts an H5 event
 * before finishing.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.xinXiQuanXian;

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
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.service.impl.newoa.INewOaPublicStampInitData;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyPresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.IAdministrativePresentationApplyContract;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonactivityviewhold.CommonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface.INewOaCommonData;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply.NewOaEngravingStampApplyPresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaH5Entity;
import com.melnono.oa.ui.utils.ErrorUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for the first information system account maintenance application
 * (infom_sys_accounts_maintain). It supports creating, copying and resubmitting an application,
 * with up to 5 attached pictures.
 */
public class XinXiXiQuanXianShenQingActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {
    /**
     * Kept from setHeadTitle so that errorPage can later hide the submit button; it stays null
     * until the base class calls setHeadTitle.
     */
    private HeadTitleBuilder headTitleBuilder;
    /**
     * Assigned in initViewBean during super.onCreate; every view access in this class goes through
     * it, so no view work can happen before that call.
     */
    private CommonViewHolder commonViewHolder;
    /**
     * These values match the "orderStatus" intent extra; a missing extra means a new order.
     */
    public static final int CREATE_APPLY_ORDER = 1;
    public static final int COPY_APPLY_ORDER = 2;
    public static final int RECOMMIT_APPLY_ORDER = 3;
    /**
     * Decides which title button is shown, which flag applyData receives, and whether the stored
     * application is fetched.
     */
    private int orderStatus = CREATE_APPLY_ORDER;
    /**
     * Filled only by a successful init call; applyData will not build a submission while it is
     * null.
     */
    private UserInfoDto userInfoDto;
    /**
     * Set only by the detail load for copy or recommit, so it stays null for a new order.
     */
    private Common01Response common01Response;
    /**
     * Read from the intent and used only to build the detail request for copy or recommit; a
     * missing extra leaves it null.
     */
    private String applicationId;
    private Intent intent;
    /**
     * Owns the form rows and the nested picture adapter, and turns the form into the commit
     * request on submit.
     */
    private XinXiQuanXianShenQingAdapter quanXianShenQingAdapter;
    private NewOaApplyService newOaApplyService;
    /**
     * Request codes used to tell camera results from album results in onActivityResult.
     */
    private static final int REQUEST_CAPTURE = 1010;
    private static final int REQUEST_PICK = 1011;
    /**
     * Reassigned to whatever getPicInfoList returns before each append, then handed back through
     * rechangePicInfo so the adapter redraws with the longer list.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Refreshed from the list adapter on each camera or album event, before the picker or camera
     * opens.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * Only the newest capture target is held; launching the camera again replaces it.
     */
    private File tempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // orderStatus and applicationId are read before super.onCreate, so they are already set if
        // the base class calls setHeadTitle during its own onCreate.
        getIntentData();
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate because it uses commonViewHolder, which is only assigned
        // in initViewBean.
        initControl();
    }

    /**
     * Stores the launching intent and copies its two extras into fields for later steps.
     */
    private void getIntentData() {
        intent = getIntent();
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        applicationId = intent.getStringExtra("applicationId");

    }

    /**
     * Builds the list adapter with no initial data, tells it the order mode, then starts the init
     * call; the adapter receives data later, and only from the detail callback.
     */
    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        quanXianShenQingAdapter = new XinXiQuanXianShenQingAdapter(this, null);
        quanXianShenQingAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,false));
        commonViewHolder.recyclerView.setAdapter(quanXianShenQingAdapter);
        // Shown before the init call and dismissed in both of its callbacks.
        showLoadingDialog();
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaMainBusinessResponse) {
                dismissLoadingDialog();
                userInfoDto = newOaMainBusinessResponse.userInfoDto;
                // A new order needs only the user info; the stored application is fetched only for
                // copy and recommit.
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    // For copy and recommit, the applicationId extra must be a numeric string;
                    // null or non-numeric text makes parseLong throw a NumberFormatException.
                    newOaCommon01ApplyRequest.applicationId = Long.parseLong(applicationId);
                    newOaCommon01ApplyRequest.type = "infom_sys_accounts_maintain";
                    showLoadingDialog();
                    // The detail request is started from inside the init success callback, so the
                    // two calls never overlap and userInfoDto is already set when the form data
                    // arrives.
                    newOaApplyService.infomSysAccountsMaintainDatails(new INewOaCommonData(){
                        @Override
                        public void success(Common01Response response) {
                            dismissLoadingDialog();
                            // This response is kept because applyData(false) reads application.id,
                            // processid and title from it. A recommit can therefore only be
                            // submitted after this load has succeeded.
                            common01Response=response;
                            if(orderStatus==COPY_APPLY_ORDER){
                                // A copy drops the previous application's detail part before the
                                // adapter sees the response, while a recommit keeps it.
                                response.applyDetailRespDto=null;
                            }
                            // The adapter fills its rows from this response; for a copy it
                            // receives the application without its detail part.
                            quanXianShenQingAdapter.setCommon01Response(response);
                            dismissLoadingDialog();
                        }

                        @Override
                        public void failure(NetError netError) {
                            // On failure the adapter keeps the rows it was built with and
                            // common01Response stays unset.
                            ToastAlert.showShortForNewOa(netError.getmServerMessage());
                            dismissLoadingDialog();
                        }

                    },newOaCommon01ApplyRequest);
                }

            }

            @Override
            public void failure(NetError netError) {
                // If the user info cannot be loaded, the form is replaced by the error page and
                // the right-hand title button is hidden, so nothing can be submitted.
                netError = ErrorUtils.isNeedViewRealErrorMsg(netError);
                dismissLoadingDialog();
                String errorContent = netError.getmServerMessage();
                ToastAlert.showShort(errorContent);
                errorPage(errorContent);
            }
        });
        // This runs straight away and does not wait for the requests above to finish.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    /**
     * Points the picture field at the list adapter's current picture adapter, which is where the
     * result handlers write.
     */
    private void getNewOaComputerAddPicAdapter() {
        newOaComputerAddPicAdapter = quanXianShenQingAdapter.getNewOaComputerAddPicAdapter();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Events are matched by their type string, and any other type is ignored here.
        if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_CAMERA")) {
            // The picture adapter reference is refreshed from the list adapter before each pick,
            // because the result handlers write into it.
            getNewOaComputerAddPicAdapter();
            openCamera();
        } else if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_PHONE_ALBUM")) {
            getNewOaComputerAddPicAdapter();
            openPhotoAlbum();
        }else if(eventBusMsg.getTypeStr().equals("SHIYEBU_HUOQU")){
            //事业部数据获取后，按回传的类型标识更新适配器
            int smgTypeSign=eventBusMsg.getSmgTypeSign();
            // The adapter receives the sign shifted by one, e.g. 0 becomes 1.
            quanXianShenQingAdapter.setTypeSign(smgTypeSign+1);
        }
    }

    /**
     * Prepares a JPEG named after the current time in an image folder on external storage, then
     * starts the camera with that file as its output.
     */
    private void openCamera() {
        // 创建File对象，用于存储拍照后的图片
        String outPath = Environment.getExternalStorageDirectory().getPath() + "/image/";
        // The path returned by checkDirPath replaces the original one, so the file lands in
        // whatever directory that call gives back.
        outPath = FileUtil.checkDirPath(outPath);
        // The name is based on the current time in milliseconds. The file is kept in a field
        // because onActivityResult reads the photo back from it.
        tempFile = new File(outPath, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 a file URI handed to another app throws FileUriExposedException, so a
        // FileProvider content URI with write permission is used there instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果在Android7.0以上,使用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The authority must match a provider declared for the app, or getUriForFile throws
            // IllegalArgumentException.
            Uri contentUri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // The result returns to onActivityResult under REQUEST_CAPTURE, where the photo is read
        // back from tempFile.
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * Opens the multi-image picker themed with the app's blue and merges the chosen paths into the
     * picture adapter.
     */
    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // At most 5 pictures in total, so only the remaining slots can be picked; e.g. with 2
        // already added, up to 3 more.
        BJCommonImageCropHelper.openImageMulti(this,
                5 - newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(),
                new BJCommonImageCropHelper.OnHandlerResultCallback() {
                    @Override
                    public void onHandlerSuccess(List<PhotoInfo> resultList) {
                        // Only each photo's path is kept from the picker results.
                        List<String> pathStrList = new ArrayList<>();
                        for (PhotoInfo info : resultList) {
                            pathStrList.add(info.getPhotoPath());
                        }
                        // The new paths are appended after the existing ones, and the combined
                        // list is handed back to the adapter.
                        pathList = newOaComputerAddPicAdapter.getPicInfoList();
                        pathList.addAll(pathStrList);
                        newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                    }

                    @Override
                    public void onHandlerFailure(String message) {
                        // A failure only shows the helper's message, and the picture list is left
                        // unchanged.
                        ToastAlert.showShort(message);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays null unless a branch below accepts the result, and null means nothing is added.
        Uri uri = null;
        /**
         * 拍照后
         */

        if (requestCode == REQUEST_CAPTURE) {
            if (resultCode == RESULT_OK && tempFile != null) {
                // With EXTRA_OUTPUT set, the camera writes to tempFile and the result Intent may
                // carry no data, so the URI is built from the file. A cancelled capture, or a
                // screen recreated while the camera was open, leaves uri null.
                uri = Uri.fromFile(tempFile);
            }
            if (uri == null) {
                return;
            } else {
                // The file URI is converted back into a path string through FileUtil, so it has
                // the same form as the path strings the picker adds.
                String filePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(filePath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }
        } else if (requestCode == REQUEST_PICK) {//系统相册
            // A cancelled pick leaves uri null, and nothing is added.
            if (resultCode == RESULT_OK) {
                // For a pick, the chosen image's URI is carried as the result Intent's data.
                uri = data.getData();
            }
            if (uri == null) {
                return;
            }
            pathList = newOaComputerAddPicAdapter.getPicInfoList();
            // Same conversion and append as in the camera branch.
            String absolutePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
            pathList.add(absolutePath);
            newOaComputerAddPicAdapter.rechangePicInfo(pathList);
        }
    }


    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }


    @Override
    protected BaseViewHolder initViewBean(View view) {
        // Returning the same holder lets the base class keep its own reference while this class
        // keeps the typed one.
        commonViewHolder = new CommonViewHolder(view);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        headTitleBuilder = builder;
        // Create and copy submit a new application through applyData(true). A recommit submits
        // through applyData(false), which reuses the loaded application's id.
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            // The left and middle texts are the same in both branches; only the right-hand text
            // and the flag passed to applyData differ.
            builder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyData(true);

                }
            });
        } else {
            builder.setLeftText("返回").setMidtText("发起流程").setRightText("重新提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyData(false);
                }
            });
        }
    }

    /**
     * Builds the commit request from the adapter's form data and the loaded user info. A null
     * result from getCommitData means nothing is sent.
     */
    private void applyData(boolean isHaveApplicationAddReq) {
        // Any exception while building the request or starting the upload lands in the catch,
        // which closes the dialog and shows a retry toast; network failures after that come back
        // through the callbacks instead.
        try {
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = quanXianShenQingAdapter.getCommitData();
            if (newOaCommon01ApplyRequest != null) {
                // A fresh ApplicationAddReq replaces anything the adapter set, so every header
                // field below comes from userInfoDto.
                newOaCommon01ApplyRequest.applicationAddReq = new ApplicationAddReq();
                // Without user info nothing is sent and the dialog is never shown; only the retry
                // toast appears.
                if (userInfoDto != null) {
                    newOaCommon01ApplyRequest.applicationAddReq.appliType = "infom_sys_accounts_maintain";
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
                    // status is set to 1 for both a new submission and a recommit.
                    newOaCommon01ApplyRequest.applicationAddReq.status = 1;
                    // A recommit carries the existing application's id, processid and title so
                    // that the submission refers to that application.
                    if (!isHaveApplicationAddReq) {
                        newOaCommon01ApplyRequest.applicationAddReq.id = common01Response.application.id;
                        newOaCommon01ApplyRequest.applicationAddReq.processid = common01Response.application.processid;
                        newOaCommon01ApplyRequest.applicationAddReq.title = common01Response.application.title;
                    }
                    // The loading dialog is shown here and is dismissed by the commit callbacks, or when the
                    // upload fails.
                    showLoadingDialog();
                    // Attached pictures are uploaded first, and the form is committed only after
                    // the upload succeeds. Without pictures, the form is committed at once.
                    if(newOaCommon01ApplyRequest.data.fileList!=null&&newOaCommon01ApplyRequest.data.fileList.size()>0){
                        // A new presenter is built for each submit, only to run the picture
                        // upload.
                        NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter=new NewOaEngravingStampApplyPresenter(this);
                        newOaEngravingStampApplyPresenter.loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.data.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                            @Override
                            public void uploadImageSuccess() {
                                //上传成功后，再上传整体的表单
                                commitData(newOaCommon01ApplyRequest,isHaveApplicationAddReq);
                            }

                            @Override
                            public void uploadImageFailure() {
                                // The dialog opened in applyData is closed here because commitData
                                // is never reached on this path.
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa("上传图片失败");
                            }
                        });
                    }else{
                        //直接请求提交
                        commitData(newOaCommon01ApplyRequest,isHaveApplicationAddReq);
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
     * Both branches send the same request through the same call. The difference between a new
     * submission and a recommit lies only in the id fields set in applyData.
     */
    private void commitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest,boolean isHaveApplicationAddReq){
        if (isHaveApplicationAddReq) {
            // The success path shows a toast, closes the dialog, sends the message and then
            // finishes through finishToh5.
            newOaApplyService.commitInfomSysAccountsMaintain(new INewOaCommonData() {
                @Override
                public void success(Common01Response response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    // After a successful commit, a message request of type "1" is sent for the new
                    // application id, and then the screen is closed.
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    sendMsgReq.applicationId = response.applicationId + "";
                    newOaApplyService.sendMsg(sendMsgReq);
                    // The code and id of the new application from this response are what the H5
                    // event carries.
                    finishToh5(response.appliCode, response.applicationId + "");

                }

                @Override
                public void failure(NetError netError) {
                    dismissLoadingDialog();
                    // On failure the screen stays open with the form intact, so the user can
                    // submit again.
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        } else {
            // Uses the same callbacks as the branch above.
            newOaApplyService.commitInfomSysAccountsMaintain(new INewOaCommonData() {
                @Override
                public void success(Common01Response response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    sendMsgReq.applicationId = response.applicationId + "";
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(response.appliCode, response.applicationId + "");
                }

                @Override
                public void failure(NetError netError) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        }
    }


    /**
     * Posts the event carrying the application code and id for the H5 detail page, then closes
     * this screen. The post happens before finish, so a subscriber receives it while this activity
     * is still finishing.
     */
    private void finishToh5(String appliCode, String applicationId) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        // version and appliType are fixed for this screen, and only the code and id vary.
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "infom_sys_accounts_maintain";
        newOaH5Entity.appliCode = appliCode;
        newOaH5Entity.applicationId = applicationId;
        EventBusEntity eventBusEntity = new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity);
        EventBus.getDefault().post(eventBusEntity);
        finish();
    }

    /**
     * Shows the error text in place of the form and hides the re-upload button. It also hides the
     * right-hand submit button in the title bar when the bar has already been built.
     */
    private void errorPage(String errMsg) {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errMsg);
        // The error panel and the content panel are toggled together, so only one of them is
        // visible.
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }

    @Override
    protected int setLayoutResouceID() {
        // The layout must provide every view that CommonViewHolder binds.
        return R.layout.activity_administrative_presentation;
    }
}
