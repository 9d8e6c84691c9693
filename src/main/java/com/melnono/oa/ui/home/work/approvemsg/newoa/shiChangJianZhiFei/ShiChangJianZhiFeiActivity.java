/*
 * Lets a user fill in and submit an application of type "shandong_zongzuo_job_expenses", either as
 * a new one, a copy of an earlier one or a resubmission. onCreate reads the mode and ids from the
 * launching Intent. initControl then attaches the form adapter and loads the applicant's user
 * data. In copy or resubmit mode it also loads the earlier application into the adapter. Camera
 * and album requests arrive as EventBus messages and add image paths to the adapter's picture
 * list. Submitting collects the form, adds applicant fields, uploads any pictures, posts the
 * request, then posts a web-page event with the new id and finishes.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.shiChangJianZhiFei;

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

public class ShiChangJianZhiFeiActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {

    /**
     * Launch modes, passed in the "orderStatus" Intent extra; they choose whether earlier data is
     * loaded and which submit button and flag are used.
     */
    public static final int CREATE_APPLY_ORDER = 1;//创建订单
    public static final int COPY_APPLY_ORDER = 2;//复制订单
    public static final int RECOMMIT_APPLY_ORDER = 3;//重新提交订单

    private CommonViewHolder commonViewHolder;
    private HeadTitleBuilder headTitleBuilder;
    /**
     * Stays at create when the launching Intent has no "orderStatus" extra.
     */
    private int orderStatus = CREATE_APPLY_ORDER;
    private ShiChangJianZhiFeiAdapter shiChangJianZhiFeiAdapter;
    /**
     * 申请网络请求
     */
    private NewOaApplyService newOaApplyService;
    private String appliCode;
    /**
     * Read from the Intent; in copy or resubmit mode it must be a decimal number string, because
     * initControl parses it with Long.parseLong.
     */
    private String applicationId;
    /**
     * Taken lazily from the form adapter when the first camera or album event arrives;
     * onActivityResult and openPhotoAlbum read it afterwards.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;

    /**
     * Set only in copy or resubmit mode, once the details request succeeds; a resubmit reads its
     * ids, so submitting before it arrives throws inside applyData and shows the generic failure
     * toast.
     */
    private Common01Response common01Response;//后台返回的用于初始化界面的数据

    /**
     * Stays null until the init-data request succeeds; applyData refuses to submit while it is
     * null.
     */
    private UserInfoDto userInfoDto;//用户信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reading the extras first means orderStatus already holds the launch mode while
        // super.onCreate runs, before initControl uses it.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate because it dereferences commonViewHolder, which is
        // assigned in initViewBean.
        initControl();
    }

    private void getNewOaComputerAddPicAdapter() {
        // Asks the form adapter only once; later calls reuse the cached picture adapter.
        if (newOaComputerAddPicAdapter == null) {
            newOaComputerAddPicAdapter = shiChangJianZhiFeiAdapter.getNewOaComputerAddPicAdapter();
        }
    }

    private Intent intent;

    /**
     * 获取传来的数据
     */
    private void getIntentData() {
        intent = getIntent();
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);//订单状态
        appliCode = intent.getStringExtra("appliCode");
        applicationId = intent.getStringExtra("applicationId");
    }

    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        shiChangJianZhiFeiAdapter = new ShiChangJianZhiFeiAdapter(this);
        shiChangJianZhiFeiAdapter.setOrderStatus(orderStatus);
        // A vertical list that does not reverse; the whole form is shown as rows of
        // shiChangJianZhiFeiAdapter.
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(shiChangJianZhiFeiAdapter);

        // Dismissed in either callback of the init-data request.
        showLoadingDialog();
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
                dismissLoadingDialog();
                userInfoDto = newOaBusinessUserDataResponse.userInfoDto;

                // In create mode nothing more is fetched, and the adapter keeps whatever it shows
                // without a response.
                if ((orderStatus == COPY_APPLY_ORDER) || (orderStatus == RECOMMIT_APPLY_ORDER)) {
                    //-----------------编辑详情信息-----------------------
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    // Throws NumberFormatException if the extra is missing or not numeric.
                    newOaCommon01ApplyRequest.applicationId = Long.parseLong(applicationId);
                    newOaCommon01ApplyRequest.type = "shandong_zongzuo_job_expenses";
                    showLoadingDialog();
                    newOaApplyService.zongzuojobExpensesDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response response) {
                            dismissLoadingDialog();
                            common01Response = response;

                            // The create case cannot be reached inside the outer check; copy and
                            // resubmit both drop applyDetailRespDto before the response reaches
                            // the adapter.
                            switch (orderStatus) {
                                case CREATE_APPLY_ORDER:
                                    break;
                                case COPY_APPLY_ORDER:
                                    common01Response.applyDetailRespDto = null;
                                    break;
                                case RECOMMIT_APPLY_ORDER:
                                    common01Response.applyDetailRespDto = null;
                                    break;
                            }

                            // The adapter receives the response after the detail part has been
                            // cleared, so it can only use the remaining fields.
                            shiChangJianZhiFeiAdapter.setCommon01Response(common01Response);

                            dismissLoadingDialog();
                        }

                        @Override
                        public void failure(NetError netError) {
                            // A details failure only shows a toast and leaves the form in place,
                            // unlike an init-data failure, which switches to the error page.
                            ToastAlert.showShortForNewOa(netError.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    }, newOaCommon01ApplyRequest);
                }

            }

            @Override
            public void failure(NetError netError) {
                // ErrorUtils picks which NetError's server message is shown to the user.
                NetError netError1 = ErrorUtils.isNeedViewRealErrorMsg(netError);
                dismissLoadingDialog();
                String errorMsg = netError1.getmServerMessage();
                ToastAlert.showShort(errorMsg);
                errorPage(errorMsg);
            }
        });

        // Runs as soon as the requests are started, without waiting for either response.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Only these two message types are handled; others are ignored. The picture adapter is
        // fetched first because both pickers read it.
        switch (eventBusMsg.getTypeStr()) {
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
    private File tempFile;
    private static final int REQUEST_CAPTURE = 1010;//打开照相机的请求码
    private static final int REQUEST_PICK = 1011;//选择图片的请求码

    private void openCamera() {
        // Names the photo after the current time in milliseconds, so each capture gets its own
        // file, for example 1700000000000.jpg, in the image folder on external storage.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"),
                System.currentTimeMillis() + ".jpg");
        // 启动
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The authority string must match the FileProvider declared in the app manifest or
            // getUriForFile throws.
            Uri imageUri = FileProvider.getUriForFile(this,
                    "com.melnono.oa.fileProvider", tempFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // The camera writes into tempFile; onActivityResult picks it up under REQUEST_CAPTURE.
        startActivityForResult(cameraIntent, REQUEST_CAPTURE);
    }

    private void openPhotoAlbum() {
        ThemeConfig.Builder configBuilder = new ThemeConfig.Builder();
        configBuilder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // The multi-picker is limited to the pictures left under a total of five; with two already
        // attached, up to three more can be chosen.
        BJCommonImageCropHelper.openImageMulti(this, 5 - newOaComputerAddPicAdapter.getPicInfoList().size(), configBuilder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {

            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> photoPaths = new ArrayList<>();
                for (PhotoInfo resultBean : resultList) {
                    photoPaths.add(resultBean.getPhotoPath());
                }
                // Picked paths are appended after the existing ones, and the combined list is
                // pushed back to the picture adapter.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(photoPaths);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String errorMsg) {
                ToastAlert.showShort(errorMsg);
            }
        });
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    /**
     * 显示错误页
     */
    private void errorPage(String errorMsg) {
        // Hides the retry text and the form, and shows the server message in the error area.
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errorMsg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            // Hides the right-hand submit text so nothing can be submitted from the error page.
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }

    @Override
    protected BaseViewHolder initViewBean(View parentView) {
        commonViewHolder = new CommonViewHolder(parentView);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // Create and copy both submit with isCreate true, so a copy is sent as a new application;
        // only resubmit sends false and reuses the earlier ids.
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyData(true);
                }
            });
        } else {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("重新提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyData(false);
                }
            });
        }
    }

    /**
     * Holds the last list handed to the picture adapter by either picker path.
     */
    private List<String> pathList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Uri imageUri = null;
        String realPath = null;
        switch (requestCode) {
            case REQUEST_CAPTURE://调用相机拍照
                if (resultCode == RESULT_OK && tempFile != null) {
                    // When EXTRA_OUTPUT is set the camera writes to tempFile and the result intent
                    // carries no image, so the path comes from tempFile. A cancelled capture, or
                    // a screen recreated while the camera was open, leaves imageUri null and adds
                    // nothing.
                    imageUri = Uri.fromFile(tempFile);
                }
                if (imageUri == null) {
                    return;
                }
                // Turns the file URI into a path string before it joins the picture list.
                realPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), imageUri);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(realPath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    // On success the chosen image's URI comes from the result Intent; a cancelled
                    // pick leaves it null and returns early.
                    imageUri = data.getData();
                }
                if (imageUri == null) {
                    return;
                }
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                realPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), imageUri);
                pathList.add(realPath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
        }
    }

    /**
     * isCreate false means resubmit: the earlier application's ids are copied in before sending.
     */
    private void applyData(boolean isCreate) {
        try {

            //装配所有数据
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = shiChangJianZhiFeiAdapter.getCommitData();
            // A null request from the adapter ends the submit with no toast.
            if (null == newOaCommon01ApplyRequest) {
                return;
            }
            // A fresh application object is built on each attempt, so a retry never keeps fields
            // from a failed one.
            newOaCommon01ApplyRequest.application = new ApplicationAddReq();

            //申请人信息
            if (userInfoDto != null) {
                newOaCommon01ApplyRequest.application.appliType = "shandong_zongzuo_job_expenses";
                newOaCommon01ApplyRequest.application.userCode = userInfoDto.staffNo;
                newOaCommon01ApplyRequest.application.userName = userInfoDto.chineseName;
                newOaCommon01ApplyRequest.application.deptCode = userInfoDto.firstDeptId;
                newOaCommon01ApplyRequest.application.deptName = userInfoDto.firstDeptName;
                newOaCommon01ApplyRequest.application.deptDetailName = userInfoDto.secondNodeName;
                newOaCommon01ApplyRequest.application.deptDetailCode = userInfoDto.secondNodeId;
                // A null position throws here; the catch below turns that into the generic failure
                // toast.
                newOaCommon01ApplyRequest.application.postId = userInfoDto.position.id;
                newOaCommon01ApplyRequest.application.postName = userInfoDto.position.name;
                newOaCommon01ApplyRequest.application.phone = userInfoDto.mobile;
                newOaCommon01ApplyRequest.application.email = userInfoDto.workEmail;

                newOaCommon01ApplyRequest.application.status = 1;
                if (!isCreate) {
                    // Resubmission carries the existing application id, process id, title, apply
                    // id and code from the loaded response, instead of leaving them unset.
                    newOaCommon01ApplyRequest.application.id = common01Response.application.id;
                    newOaCommon01ApplyRequest.application.processid = common01Response.application.processid;
                    newOaCommon01ApplyRequest.application.title = common01Response.application.title;
                    newOaCommon01ApplyRequest.apply.id = common01Response.apply.id;
                    newOaCommon01ApplyRequest.application.appliCode = common01Response.application.appliCode;
                }

                //图片处理开始
                showLoadingDialog();
                // Attached pictures are uploaded before the form is committed; with none, the
                // request is committed directly.
                if (newOaCommon01ApplyRequest.apply.fileList != null && newOaCommon01ApplyRequest.apply.fileList.size() > 0) {
                    NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter = new NewOaEngravingStampApplyPresenter(ShiChangJianZhiFeiActivity.this);
                    newOaEngravingStampApplyPresenter.loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.apply.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                        @Override
                        public void uploadImageSuccess() {
                            for (NewOaEngravingStampReApply.PicInfo picInfo : newOaCommon01ApplyRequest.apply.fileList) {
                                // uid is cleared on every picture after the upload succeeds and
                                // before the commit.
                                picInfo.uid = null;
                            }
                            commitData(newOaCommon01ApplyRequest, isCreate);
                        }

                        @Override
                        public void uploadImageFailure() {
                            // On upload failure nothing is committed, and the loading dialog shown
                            // before the upload is closed.
                            dismissLoadingDialog();
                            ToastAlert.showShortForNewOa("上传图片失败");
                        }
                    });
                } else {
                    commitData(newOaCommon01ApplyRequest, isCreate);
                }


            } else {
                ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
            }//申请人结束
        } catch (Exception e) {
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }
    }

    /**
     * 提交数据
     *
     * @param newOaCommon01ApplyRequest
     */
    private void commitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest, boolean isCreate) {
        // Both branches send the same request to the same service call; isCreate only changes the
        // fields applyData filled in before this point.
        if (isCreate) {
            newOaApplyService.commitZongzuojobExpenses(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    sendMsgReq.applicationId = "" + common01Response.applicationId;
                    // The message request is sent without waiting for its result, and the screen
                    // closes straight after.
                    newOaApplyService.sendMsg(sendMsgReq);

                    // The id and code from the server response, not the ones from the launching
                    // Intent, are passed on.
                    finishToh5("" + common01Response.applicationId, common01Response.appliCode);
                }

                @Override
                public void failure(NetError netError) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        } else {
            newOaApplyService.commitZongzuojobExpenses(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    sendMsgReq.applicationId = "" + common01Response.applicationId;
                    newOaApplyService.sendMsg(sendMsgReq);

                    finishToh5("" + common01Response.applicationId, common01Response.appliCode);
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
     * Posts the new application's details as a "STAMP_APPLY_GOTO_H5" event with version "v1" and
     * this application type, then closes this screen.
     */
    private void finishToh5(String applicationId, String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "shandong_zongzuo_job_expenses";
        newOaH5Entity.appliCode = appliCode;
        newOaH5Entity.applicationId = applicationId;
        EventBusEntity eventBusEntity = new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity);
        EventBus.getDefault().post(eventBusEntity);
        finish();
    }

}
