/*
 * Runs the form for creating, copying or resubmitting a cost_in_advance_v3 application. The mode
 * comes from the intent. initControl loads the user's profile and, for copy or resubmit, the
 * existing application, which fills ShiQianShenQingAdapter. Event-bus messages open the camera or
 * album, and the chosen pictures go into the adapter's picture list. Submit in the title bar
 * builds the request from the adapter and the profile and passes it to the presenter. On success
 * the screen notifies the server, posts the new application on the event bus and closes.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQingV3;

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
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.service.impl.newoa.INewOaPublicStampInitData;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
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

public class ShiQianShenQingActivity extends BaseActivity<IShiQianPresentationApplyContract.IAdministrativePresentationApplyView, ShiQianPresentationApplyPresenter> implements IShiQianPresentationApplyContract.IAdministrativePresentationApplyView {

    /**
     * Builds the form: initControl gives it the loaded details, and applyData reads the request
     * back from it.
     */
    private ShiQianShenQingAdapter shiQianShenQingAdapter;
    /**
     * 1是创建  2 是复制  3 是重新提交
     */
    public static final int CREATE_APPLY_ORDER = 1;
    public static final int COPY_APPLY_ORDER = 2;
    public static final int RECOMMIT_APPLY_ORDER = 3;

    /**
     * Mode read from the intent; it decides whether details are loaded, the background, and
     * whether submit creates or resubmits.
     */
    private int orderStatus = CREATE_APPLY_ORDER;
    private String appliCode;
    private NewOaApplyService newOaApplyService;
    private String applicationId;
    private CommonViewHolder commonViewHolder;
    private Intent intent;
    /**
     * Target file of the current camera capture; null until openCamera runs.
     */
    private File tempFile;
    private static final int REQUEST_CAPTURE = 1010;
    private static final int REQUEST_PICK = 1011;
    /**
     * Working picture list, replaced by the list from getPicInfoList each time pictures are added.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Profile from the init load; applyData copies it into the request and will not submit while
     * it is null.
     */
    private UserInfoDto userInfoDto;
    /**
     * Details of the copied or resubmitted application; a resubmit takes its existing ids from
     * here.
     */
    private Common01Response common01Response;
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * The same presenter handed to the base class, kept with its concrete type so
     * createAndCommitData can be called.
     */
    private ShiQianPresentationApplyPresenter administrativePresentationApplyPresenter;
    /**
     * Kept so errorPage can change the title bar later; null until setHeadTitle runs.
     */
    private HeadTitleBuilder headTitleBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent extras are read before super.onCreate so orderStatus is set before any base setup
        // that may use it.
        getIntentData();
        super.onCreate(savedInstanceState);
        // initControl uses commonViewHolder, which initViewBean assigns, so it runs after
        // super.onCreate.
        initControl();
    }

    /**
     * Takes the picture adapter from the form adapter the first time and reuses it after that.
     */
    private void getNewOaComputerAddPicAdapter() {
        if (newOaComputerAddPicAdapter == null) {
            newOaComputerAddPicAdapter = shiQianShenQingAdapter.getNewOaComputerAddPicAdapter();
        }
    }

    private void getIntentData() {
        intent = getIntent();
        // A missing extra defaults to 1, CREATE_APPLY_ORDER; applicationId is parsed only in copy
        // or resubmit mode, where it must hold a number or parseLong throws.
        orderStatus = intent.getIntExtra("orderStatus", 1);
        appliCode = intent.getStringExtra("appliCode");
        applicationId = intent.getStringExtra("applicationId");
    }

    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        shiQianShenQingAdapter = new ShiQianShenQingAdapter(this);
        shiQianShenQingAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(shiQianShenQingAdapter);

        showLoadingDialog();
        // The profile loads first; the detail request for copy or resubmit is sent only after it
        // succeeds, and a profile failure replaces the content with the error page.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserData) {

                dismissLoadingDialog();
                //进入页面的用户信息
                userInfoDto = newOaBusinessUserData.userInfoDto;
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    newOaCommon01ApplyRequest.applicationId = Long.parseLong(applicationId);
                    // Details are looked up by applicationId together with this application type.
                    newOaCommon01ApplyRequest.type = "cost_in_advance_v3";
                    showLoadingDialog();
                    newOaApplyService.costInAdvanceV2Datails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01ResponseV) {
                            dismissLoadingDialog();
                            //工单使用的数据
                            common01Response = common01ResponseV;
                            // Copy and resubmit both drop applyDetailRespDto before the adapter
                            // sees it; because common01Response is the same object, the stored
                            // details lose it too.
                            switch (orderStatus) {
                                case COPY_APPLY_ORDER:
                                    common01ResponseV.applyDetailRespDto = null;
                                    break;
                                case RECOMMIT_APPLY_ORDER:
                                    common01ResponseV.applyDetailRespDto = null;
                                    break;
                                default:
                                    break;
                            }
                            shiQianShenQingAdapter.setCommon01Response(common01ResponseV);
                            dismissLoadingDialog();
                        }
                        @Override
                        public void failure(NetError netErrorV) {
                            // A failed detail load only shows a toast and leaves the form on
                            // screen, unlike a failed profile load.
                            ToastAlert.showShortForNewOa(netErrorV.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    }, newOaCommon01ApplyRequest);
                }
            }

            @Override
            public void failure(NetError netError) {
                // The error returned by isNeedViewRealErrorMsg gives the message for both the
                // toast and the error page.
                netError = ErrorUtils.isNeedViewRealErrorMsg(netError);
                dismissLoadingDialog();
                String msg = netError.getmServerMessage();
                ToastAlert.showShort(msg);
                errorPage(msg);
            }
        });
        // Runs right after the profile request is sent, without waiting for it: resubmit mode gets
        // a white list background.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Routes messages by type string; the picture adapter is fetched before the camera or
        // album opens so their results have a list to add to.
        switch (eventBusMsg.getTypeStr()) {
            case "GO_OUT_OPEN_CAMERA":
                getNewOaComputerAddPicAdapter();
                openCamera();
                break;
            case "GO_OUT_OPEN_PHONE_ALBUM":
                getNewOaComputerAddPicAdapter();
                openPhotoAlbum();
                break;
            case "SHIYEBU_HUOQU":
                int smgTypeSign = eventBusMsg.getSmgTypeSign();
                // The adapter's type sign is one more than the value in the message, so 0 in the
                // event becomes 1.
                shiQianShenQingAdapter.setTypeSign(smgTypeSign + 1);
                break;
            case "IM_SELECT_PERSONER_ACTION":
                // Only a non-null selected person is passed to setJsrInfo; the one-item list just
                // passes that same object on.
                FollowDataResponse.FollowDataItem object = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
                if (object != null) {
                    List<FollowDataResponse.FollowDataItem> followDataItemList = new ArrayList<>();
                    followDataItemList.add(object);
                    if (followDataItemList.size() > 0) {
                        shiQianShenQingAdapter.setJsrInfo(followDataItemList.get(0));
                    }
                }
                break;
            default:
                break;
        }
    }

    private void openCamera() {
        // A timestamp name gives each capture its own file, and tempFile keeps it for
        // onActivityResult.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            openCameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(openCameraIntent, REQUEST_CAPTURE);
    }

    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // Limits the pick to the free slots out of five: with two pictures already in the adapter,
        // at most three more can be picked.
        BJCommonImageCropHelper.openImageMulti(this, (5 - newOaComputerAddPicAdapter.getPicInfoList().size()), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> pathList = new ArrayList<>();
                for (PhotoInfo photoInfo : resultList) {
                    pathList.add(photoInfo.getPhotoPath());
                }
                // pathList takes the list from getPicInfoList, gets the picked paths added to its
                // end, and goes back to the adapter through rechangePicInfo.
                ShiQianShenQingActivity.this.pathList = newOaComputerAddPicAdapter.getPicInfoList();
                ShiQianShenQingActivity.this.pathList.addAll(pathList);
                newOaComputerAddPicAdapter.rechangePicInfo(ShiQianShenQingActivity.this.pathList);
            }

            @Override
            public void onHandlerFailure(String message) {
                ToastAlert.showShort(message);
            }
        });
    }

    @Override
    protected ShiQianPresentationApplyPresenter initPresenter() {
        administrativePresentationApplyPresenter = new ShiQianPresentationApplyPresenter(this);
        return administrativePresentationApplyPresenter;
    }

    /**
     * Swaps the form for the error view showing msg, hides its retry text and removes the submit
     * button from the title bar.
     */
    private void errorPage(String msg) {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(msg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        commonViewHolder = new CommonViewHolder(view);
        return commonViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // Only resubmit submits with isCreate false; create and copy both submit as a new
        // application.
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyData(true);
                }
            });
        } else {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyData(false);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri imageUri = null;
        switch (requestCode) {
            case REQUEST_CAPTURE: {
                // The camera writes to tempFile through EXTRA_OUTPUT, so the path comes from
                // tempFile and not from data. A cancelled capture, or a screen recreated while
                // the camera was open, returns early.
                if (resultCode == Activity.RESULT_OK && tempFile != null) {
                    imageUri = Uri.fromFile(tempFile);
                }
                if (imageUri == null) {
                    return;
                }
                String filePathFromUri = FileUtil.getRealFilePathFromUri(getApplicationContext(), imageUri);
                // The captured file's path is added to the picture list and pushed back to the
                // adapter, which was fetched when the camera event arrived.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(filePathFromUri);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            }
            case REQUEST_PICK: {
                if (resultCode == Activity.RESULT_OK) {
                    // The picked URI comes from the result intent; a result other than RESULT_OK
                    // returns without changing the list.
                    imageUri = data.getData();
                }
                if (imageUri == null) {
                    return;
                }
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                String filePathFromUri = FileUtil.getRealFilePathFromUri(getApplicationContext(), imageUri);
                pathList.add(filePathFromUri);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Any exception while building the request is caught below, which closes the loading dialog
     * and asks the user to retry.
     */
    private void applyData(boolean isCreate) {
        try {
            // When the adapter returns a null request, nothing is sent.
            NewOaCommon01ApplyRequest commitData = shiQianShenQingAdapter.getCommitData();
            if (commitData != null) {
                // The application block comes from the profile loaded in initControl, not from the
                // form, so a null userInfoDto stops the submit with a toast.
                commitData.application = new ApplicationAddReq();
                if (userInfoDto != null) {
                    commitData.application.appliType = "cost_in_advance_v3";
                    commitData.application.userCode = userInfoDto.staffNo;//usercode
                    commitData.application.userName = userInfoDto.chineseName;//userName
                    commitData.application.deptCode = userInfoDto.firstDeptId;//deptCode
                    commitData.application.deptName = userInfoDto.firstDeptName;//deptName
                    commitData.application.deptDetailName = userInfoDto.secondNodeName;//deptDetaileName
                    commitData.application.deptDetailCode = userInfoDto.secondNodeId;//deptDetailCode
                    commitData.application.postId = userInfoDto.position.id;//postId
                    commitData.application.postName = userInfoDto.position.name;//postName
                    commitData.application.phone = userInfoDto.mobile;//phone
                    commitData.application.email = userInfoDto.workEmail;//email
                    commitData.application.status = 1;
                    if (!isCreate) {
                        // Resubmit copies the loaded application's id, process id, title, code and
                        // the apply id, so the detail load must have succeeded first.
                        commitData.application.id = common01Response.application.id;
                        commitData.application.processid = common01Response.application.processid;
                        commitData.application.title = common01Response.application.title;

                        commitData.apply.id = common01Response.apply.id;
                        commitData.application.appliCode = common01Response.application.appliCode;
                    }
                    // The loading dialog is closed by the view callbacks once the presenter
                    // reports success or failure.
                    showLoadingDialog();
                    administrativePresentationApplyPresenter.createAndCommitData(isCreate, commitData);
                } else {
                    ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                }
            }
        } catch (Exception e) {
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }
    }

    @Override
    public void createAndCommitDataSuccess(Common01Response common01Response) {
        ToastAlert.showShortForNewOa("提交成功");
        dismissLoadingDialog();
        SendMsgReq sendMsgReq = new SendMsgReq();
        sendMsgReq.type = "1";
        sendMsgReq.applicationId = common01Response.applicationId + "";
        newOaApplyService.sendMsg(sendMsgReq);
        finishToh5(common01Response.applicationId + "", common01Response.appliCode);
    }

    @Override
    public void createAndCommitDataFailure(NetError netError) {
        dismissLoadingDialog();
        ToastAlert.showShortForNewOa(netError.getmServerMessage());
    }

    /**
     * Posts the application's id and code, version v3 and the application type as
     * STAMP_APPLY_GOTO_H5 on the default EventBus, then closes this screen.
     */
    private void finishToh5(String applicationId, String appCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v3";
        newOaH5Entity.appliType = "cost_in_advance_v3";
        newOaH5Entity.appliCode = appCode;
        newOaH5Entity.applicationId = applicationId;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }
}
