/*
 * Runs the screen for creating, copying or resubmitting a "cost_in_advance_v2" application. On
 * start it loads the current user's data through NewOaApplyService; in copy or resubmit mode it
 * then fetches the existing application and hands it to ShiQianShenQingAdapter with
 * applyDetailRespDto cleared. Photo picking is started by EventBus messages, and pictures from the
 * camera or the album picker are appended to the adapter's NewOaAddPicAdapter list. The header's
 * submit button builds a request from the adapter and fills in the user's fields. On success it
 * sends a message, posts an event that opens the H5 view and finishes.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQingV2;

import android.app.Activity;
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
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaH5Entity;
import com.melnono.oa.ui.utils.ErrorUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 事前申请
 */
public class ShiQianShenQingActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter>
        implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {
    /**
     * Screen modes, passed in through the "orderStatus" extra; they decide whether existing data
     * is loaded and which header callback is used.
     */
    public static final int CREATE_APPLY_ORDER = 1;
    public static final int COPY_APPLY_ORDER = 2;
    public static final int RECOMMIT_APPLY_ORDER = 3;
    /**
     * Defaults to create, and getIntentData keeps that default when the extra is absent.
     */
    private int orderStatus = CREATE_APPLY_ORDER;
    private ShiQianShenQingAdapter shiQianShenQingAdapter;
    private CommonViewHolder commonViewHolder;
    private HeadTitleBuilder headTitleBuilder;
    private NewOaApplyService newOaApplyService;
    /**
     * Set only in copy or resubmit mode, once the detail request succeeds; applyData(false) reads
     * its identifiers.
     */
    private Common01Response common01Response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the extras before super.onCreate, so orderStatus and the ids are already set for
        // any overridden hook, such as setHeadTitle, that the base class may call during its own
        // setup.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses commonViewHolder, which initViewBean assigns.
        initControl();
    }

    private Intent intent;
    private String appliCode;
    private String applicationId;
    private UserInfoDto userInfoDto;

    private void getIntentData() {
        intent = getIntent();
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        appliCode = intent.getStringExtra("appliCode");
        applicationId = intent.getStringExtra("applicationId");
    }

    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        shiQianShenQingAdapter = new ShiQianShenQingAdapter(this);
        shiQianShenQingAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(shiQianShenQingAdapter);
        // The loading dialog stays up until one of the callbacks below dismisses it.
        showLoadingDialog();
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
                dismissLoadingDialog();
                userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
                // Create mode stops after storing the user info; only copy and resubmit start the
                // nested detail request, which therefore begins only after the user info has
                // arrived.
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest detailRequest = new NewOaCommon01ApplyRequest();
                    // applicationId arrives as a string extra and is parsed into the long id the
                    // request expects.
                    detailRequest.applicationId = Long.parseLong(applicationId);
                    detailRequest.type = "cost_in_advance_v2";
                    showLoadingDialog();
                    newOaApplyService.costInAdvanceV2Datails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response1) {
                            dismissLoadingDialog();
                            common01Response = common01Response1;
                            // Both modes clear applyDetailRespDto before the data reaches the
                            // adapter. Because the field common01Response holds the same object,
                            // it loses that part too.
                            switch (orderStatus) {
                                case COPY_APPLY_ORDER:
                                    common01Response1.applyDetailRespDto = null;
                                    break;
                                case RECOMMIT_APPLY_ORDER:
                                    common01Response1.applyDetailRespDto = null;
                                    break;
                            }
                            shiQianShenQingAdapter.setCommon01Response(common01Response1);
                            dismissLoadingDialog();
                        }

                        @Override
                        public void failure(NetError netError) {
                            ToastAlert.showShortForNewOa(netError.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    }, detailRequest);

                }
            }

            @Override
            public void failure(NetError netError) {
                // ErrorUtils chooses which error message to show; errorPage then replaces the form
                // with the error view.
                NetError valNetError = ErrorUtils.isNeedViewRealErrorMsg(netError);
                dismissLoadingDialog();
                String msg = valNetError.getmServerMessage();
                ToastAlert.showShort(msg);
                errorPage(msg);
            }
        });
        // Runs right away rather than in a callback, so the white background in resubmit mode does
        // not wait for either request.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    /**
     * Caches the adapter's picture adapter on first use. Both photo events call this before
     * opening a picker, so the album callback and onActivityResult can append to its list.
     */
    private void getNewOaComputerAddPicAdapter() {
        if (newOaComputerAddPicAdapter == null) {
            newOaComputerAddPicAdapter = shiQianShenQingAdapter.getNewOaComputerAddPicAdapter();
        }
    }

    private NewOaAddPicAdapter newOaComputerAddPicAdapter;

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Dispatches on the event's type string; other types are ignored.
        switch (eventBusMsg.getTypeStr()) {
            case "SHIYEBU_HUOQU":
                int type = eventBusMsg.getSmgTypeSign();
                // Passes the sign on one higher, so an event carrying 0 sets type sign 1.
                shiQianShenQingAdapter.setTypeSign(type + 1);
                break;
            case "GO_OUT_OPEN_PHONE_ALBUM":
                getNewOaComputerAddPicAdapter();
                openPhotoAlbum();
                break;
            case "GO_OUT_OPEN_CAMERA":
                getNewOaComputerAddPicAdapter();
                openCamera();
                break;
        }
    }


    /**
     * Request codes that onActivityResult uses to tell the camera result from the album result.
     */
    private static final int REQUEST_CAPTURE = 1010;    //拍照请求码
    private static final int REQUEST_PICK = 1011;       //打开相册请求码
    /**
     * Kept in a field because the camera writes the photo to this file and returns no path;
     * onActivityResult reads it back.
     */
    private File tempFile;

    /**
     * 从相机获取图片
     */
    private void openCamera() {
        //用于保存调用相机拍照后所生成的文件
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");

        //跳转到调用系统相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority string passed to FileProvider must match a provider declared in the
        // manifest, and the write grant lets the camera app store into the content URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果在Android7.0以上,使用FileProvider获取Uri
            cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(ShiQianShenQingActivity.this, "com.melnono.oa.fileProvider", tempFile));
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // The result arrives in onActivityResult under REQUEST_CAPTURE.
        startActivityForResult(cameraIntent, REQUEST_CAPTURE);
    }

    /**
     * Holds the list most recently taken from the picture adapter and passed back to it.
     */
    private List<String> pathList = new ArrayList<>();

    /**
     * 从相册获取图片
     * 第一个参数：上下文
     * 第二个参数：最多可选图片张数
     * 第三个参数：自定义主题UI颜色
     * 第四个参数：图片选择回调
     */
    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // Limits the selection to the room left out of five pictures; with two already added, the
        // picker allows three.
        BJCommonImageCropHelper.openImageMulti(this, 5 - newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> listpath = new ArrayList<>();
                for (PhotoInfo photoInfo : resultList) {
                    listpath.add(photoInfo.getPhotoPath());
                }
                // Takes the adapter's current list, appends the picked paths in the order the
                // picker returned them, and hands the list back through rechangePicInfo so it
                // redraws.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(listpath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String errorInfo) {
                // A picker failure only shows its message; the picture list is left unchanged.
                ToastAlert.showShort(errorInfo);
            }
        });
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }


    /**
     * 失败页面刷新
     */
    private void errorPage(String msg) {
        // INVISIBLE hides the retry text but keeps its space in the layout.
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(msg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            // The header is reset with the right text hidden, so the submit action is not offered
            // on the error page.
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        // Stored so initControl and errorPage can reach the recycler view and the error and
        // content containers.
        commonViewHolder = new CommonViewHolder(contentView);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // Both branches build the same header; they differ only in the flag passed to applyData:
        // true for create and copy, false for resubmit.
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { // 申请数据提交
                    applyData(true);
                }
            });
        } else {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { //申请数据重新提交
                    applyData(false);
                }
            });
        }
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays null on a cancelled or failed result, and the early returns below leave the
        // picture list unchanged.
        Uri imageUri = null;
        switch (requestCode) {
            case REQUEST_CAPTURE: {     //拍照
                if (resultCode == Activity.RESULT_OK && tempFile != null) {
                    // The camera wrote to tempFile through EXTRA_OUTPUT, so the URI is rebuilt
                    // from the file instead of being read from data.
                    imageUri = Uri.fromFile(tempFile);
                }
                // A cancelled capture, or a screen recreated while the camera was open, leaves
                // imageUri null, so the list is left as it was.
                if (imageUri == null) {
                    return;
                }
                // Resolves the URI to a file path, since the picture adapter keeps paths, not
                // URIs.
                String imagePath1 = FileUtil.getRealFilePathFromUri(getApplicationContext(), imageUri);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(imagePath1);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            }
            case REQUEST_PICK: {    //相册
                if (resultCode == Activity.RESULT_OK) {
                    // An album result carries the chosen image as the intent's data URI.
                    imageUri = data.getData();
                }
                if (imageUri == null) {
                    return;
                }
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                String imagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), imageUri);
                pathList.add(imagePath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }
            // Ends the REQUEST_PICK case; other request codes are ignored after the super call.
            break;
        }
    }


    /**
     * Builds and sends the application: true sends it as new (create or copy), false resubmits it
     * with the loaded application's identifiers.
     */
    private void applyData(boolean flag) {
        // Any exception while building or sending the request is caught below, which dismisses the
        // dialog and shows a generic failure toast.
        try {
            NewOaCommon01ApplyRequest request = shiQianShenQingAdapter.getCommitData();
            // A null request from the adapter ends the method without a request or a toast.
            if (request != null) {
                request.application = new ApplicationAddReq();
                // userInfoDto is still null if the start-up user-data request failed or has not
                // returned, and the user is asked to retry.
                if (userInfoDto != null) {
                    //新建or重新提交申请，公共数据都需要设置
                    request.application.appliType = "cost_in_advance_v2";
                    request.application.userCode = userInfoDto.staffNo;
                    request.application.userName = userInfoDto.chineseName;
                    request.application.deptCode = userInfoDto.firstDeptId;
                    request.application.deptName = userInfoDto.firstDeptName;
                    request.application.deptDetailName = userInfoDto.secondNodeName;
                    request.application.deptDetailCode = userInfoDto.secondNodeId;
                    request.application.postId = userInfoDto.position.id;
                    request.application.postName = userInfoDto.position.name;
                    request.application.phone = userInfoDto.mobile;
                    request.application.email = userInfoDto.workEmail;
                    request.application.status = 1;
                    // Resubmit copies id, processid, title, apply id and appliCode from the
                    // response loaded at start, so the request carries the existing application's
                    // identifiers.
                    if (!flag) {
                        //重新提交申请,申请id和申请code需要设置
                        request.application.id = common01Response.application.id;
                        request.application.processid = common01Response.application.processid;
                        request.application.title = common01Response.application.title;
                        request.apply.id = common01Response.apply.id;
                        request.application.appliCode = common01Response.application.appliCode;
                    }
                    showLoadingDialog();
                    // Both branches call commitCostInAdvanceV2 with the same callbacks; only the
                    // fields set above differ.
                    if (flag) {
                        newOaApplyService.commitCostInAdvanceV2(new INewOaCommonData() {
                            @Override
                            public void success(Common01Response common01Response) {
                                ToastAlert.showShortForNewOa("提交成功");
                                dismissLoadingDialog();
                                // After a successful submit a message request of type "1" is sent
                                // for the returned application id; the id is turned into a string
                                // by concatenating it with "".
                                SendMsgReq sendMsgReq = new SendMsgReq();
                                sendMsgReq.type = "1";
                                sendMsgReq.applicationId = common01Response.applicationId + "";
                                newOaApplyService.sendMsg(sendMsgReq);
                                // Passes the new id and code on so the H5 detail view opens for
                                // the application just submitted.
                                finishToh5(common01Response.applicationId + "", common01Response.appliCode);
                            }

                            @Override
                            public void failure(NetError netError) {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa(netError.getmServerMessage());
                            }
                        }, request);
                    } else {
                        newOaApplyService.commitCostInAdvanceV2(new INewOaCommonData() {
                            @Override
                            public void success(Common01Response common01Response) {
                                ToastAlert.showShortForNewOa("提交成功");
                                dismissLoadingDialog();
                                SendMsgReq sendMsgReq = new SendMsgReq();
                                sendMsgReq.type = "1";
                                sendMsgReq.applicationId = common01Response.applicationId + "";
                                newOaApplyService.sendMsg(sendMsgReq);
                                finishToh5(common01Response.applicationId + "", common01Response.appliCode);
                            }

                            @Override
                            public void failure(NetError netError) {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa(netError.getmServerMessage());
                            }
                        }, request);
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
     * Posts a STAMP_APPLY_GOTO_H5 event carrying version "v1", the application type, code and id,
     * then closes this screen; the event goes out before finish is called.
     */
    private void finishToh5(String applicationId, String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "cost_in_advance_v2";
        newOaH5Entity.appliCode = appliCode;
        newOaH5Entity.applicationId = applicationId;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }
}
