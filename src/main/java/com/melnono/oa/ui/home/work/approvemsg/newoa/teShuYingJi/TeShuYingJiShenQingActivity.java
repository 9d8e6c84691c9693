/*
 * Lets the user fill in and submit a special-funds application, either blank or as a copy of an
 * existing one identified by applicationId. Creation reads the intent, builds the form list, then
 * loads the current user's profile; in copy mode the old application is fetched only after that
 * profile arrives and is handed to the form adapter without its approval flow. The header's submit
 * button takes the request from the adapter, stamps the user's profile onto it, uploads any
 * attached pictures, then submits. On success it sends a message, posts an EventBus event with the
 * new application's code and id, and finishes. Camera and album requests come in as EventBus
 * messages, and their results are appended to the adapter's picture grid.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.teShuYingJi;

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
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.service.impl.newoa.INewOaPublicStampInitData;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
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
import com.melnono.oa.ui.utils.ErrorUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.prase.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <h2>特殊应急经费申请(special_funds_apply)</h2>
 * 发起和复制(复制以 applicationId 读取已有申请)，经 /specialFundsApply/start.m 提交。
 */
public class TeShuYingJiShenQingActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {

    /**
     * Passed to the adapter and checked once the profile loads; only COPY_APPLY_ORDER triggers a
     * detail read.
     */
    public static final int CREATE_APPLY_ORDER = 1; //创建申请单
    public static final int COPY_APPLY_ORDER = 2; //复制申请单
    /**
     * Request codes matched in onActivityResult to turn a returned image into a file path for the
     * picture grid.
     */
    private static final int REQUEST_CAPTURE = 1010;//拍照
    private static final int REQUEST_PICK = 1011;//相册选择
    /**
     * Sent as the type on the detail read, as appliType on the submitted application, and in the
     * H5 event.
     */
    private static final String APPLI_TYPE = "special_funds_apply";

    /**
     * Falls back to create when the intent carries no "orderStatus" extra.
     */
    private int orderStatus = CREATE_APPLY_ORDER;
    private Long applicationId;
    private CommonViewHolder commonViewHolder;
    private HeadTitleBuilder headTitleBuilder;
    private TeShuYingJiShenQingAdapter teShuYingJiShenQingAdapter;
    private NewOaApplyService newOaApplyService;
    private UserInfoDto userInfoDto;
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * Reassigned from the picture adapter's list before each append instead of collecting paths
     * itself.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Target file of the latest camera launch; onActivityResult reads it back, so only the most
     * recent capture is used.
     */
    private File tempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent data is read before super.onCreate, so orderStatus and applicationId are set
        // before any base-class setup runs.
        getIntentData();
        super.onCreate(savedInstanceState);
        // initControl uses commonViewHolder, which is assigned only in initViewBean, so it runs
        // after super.onCreate.
        initControl();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        // Long.parseLong throws on a null or non-numeric extra; the exception is swallowed and
        // applicationId stays null.
        try {
            // Only a copy sends the id; a new order has none.
            applicationId = Long.parseLong(intent.getStringExtra("applicationId"));
        } catch (Exception e) {
        }
    }

    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        teShuYingJiShenQingAdapter = new TeShuYingJiShenQingAdapter(this);
        teShuYingJiShenQingAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(teShuYingJiShenQingAdapter);
        showLoadingDialog();
        // The profile call always runs first; in copy mode the detail read is chained inside its
        // success, so details never load when the profile fails.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse data) {
                dismissLoadingDialog();
                // applyData needs userInfoDto; until this arrives a submit only shows a retry
                // toast.
                userInfoDto = data.userInfoDto;
                if (orderStatus == COPY_APPLY_ORDER) {
                    loadDetails();
                }
            }

            @Override
            public void failure(NetError netError) {
                dismissLoadingDialog();
                String errorMsg = ErrorUtils.isNeedViewRealErrorMsg(netError).getmServerMessage();
                ToastAlert.showShort(errorMsg);
                // errorPage hides the form and the submit button, leaving only the message and the
                // back button.
                errorPage(errorMsg);
            }
        });
    }

    /**
     * 复制：读取已有申请，去掉其审批流程后交给适配器。
     */
    private void loadDetails() {
        showLoadingDialog();
        NewOaCommon01ApplyRequest request = new NewOaCommon01ApplyRequest();
        // This form reads the old application by numeric applicationId, not by appliCode.
        request.applicationId = applicationId;
        request.type = APPLI_TYPE;
        newOaApplyService.specialFundsApplyDatails(new INewOaCommonData() {
            @Override
            public void success(Common01Response common01Response) {
                dismissLoadingDialog();
                // Dropping applyDetailRespDto removes the old approval-flow data, so the copy is
                // shown as a fresh form.
                common01Response.applyDetailRespDto = null;
                teShuYingJiShenQingAdapter.setCommon01Response(common01Response);
                // Runs after the adapter has its data, so the scroll works on the refreshed list.
                new CommonUtilsForNewOa().smoothRecyleView(commonViewHolder.recyclerView, teShuYingJiShenQingAdapter);
            }

            @Override
            public void failure(NetError netError) {
                ToastAlert.showShortForNewOa(netError.getmServerMessage());
                dismissLoadingDialog();
            }
        }, request);
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        commonViewHolder = new CommonViewHolder(rootView);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // There is no re-edit mode here, so the header always carries the submit button.
        headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyData();
            }
        });
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // The adapter's picture cell posts these events; the picture adapter reference is fetched
        // again before each launch so results land in the current grid.
        if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_CAMERA")) {
            getNewOaComputerAddPicAdapter();
            openCamera();
        } else if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_PHONE_ALBUM")) {
            getNewOaComputerAddPicAdapter();
            openPhotoAlbum();
        }
    }

    private void getNewOaComputerAddPicAdapter() {
        newOaComputerAddPicAdapter = teShuYingJiShenQingAdapter.getNewOaComputerAddPicAdapter();
    }

    /**
     * 打开手机相机拍照
     */
    private void openCamera() {
        // The file name is the current time in milliseconds, e.g. 1700000000000.jpg, so each
        // capture gets its own file.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intentCamera.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile));
        } else {
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intentCamera, REQUEST_CAPTURE);
    }

    /**
     * 打开手机相册，最多共5张
     */
    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // Limit is 5 minus pictures already attached: with 3 attached the picker allows 2, with 5
        // it allows 0.
        BJCommonImageCropHelper.openImageMulti(this, 5 - newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> photoPath = new ArrayList<>();
                for (PhotoInfo photo : resultList) {
                    photoPath.add(photo.getPhotoPath());
                }
                // New paths are added to the adapter's existing list, then handed back through
                // rechangePicInfo so the grid redraws.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(photoPath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String errorMsg) {
                ToastAlert.showShort(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择分校陪同人员返回(请求码1)，写入被点的那一行
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Only the first returned item is used, and the early return keeps this result out of
            // the image handling below.
            List<FollowDataResponse.FollowDataItem> list = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
            if (list.size() > 0) {
                teShuYingJiShenQingAdapter.setPtInfo(list.get(0));
            }
            return;
        }
        Uri uri = null;
        // With EXTRA_OUTPUT the camera writes to tempFile, so the URI comes from that file, not
        // from the result intent; a cancelled or unknown result leaves uri null and returns.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && tempFile != null) {
            uri = Uri.fromFile(tempFile);
        } else if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            uri = data.getData();
        }
        if (uri == null) {
            return;
        }
        pathList = newOaComputerAddPicAdapter.getPicInfoList();
        // The grid stores file paths, so the content or file URI is turned into a real path first.
        pathList.add(FileUtil.getRealFilePathFromUri(getApplicationContext(), uri));
        newOaComputerAddPicAdapter.rechangePicInfo(pathList);
    }

    private void errorPage(String errorMsg) {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errorMsg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }

    /**
     * 附件先上传，成功后写入 application.attachment 再提交。
     */
    private void applyData() {
        // Any exception while building or sending, e.g. a null position on the profile, lands in
        // the catch below.
        try {
            NewOaCommon01ApplyRequest request = teShuYingJiShenQingAdapter.getCommitData();
            // A null from getCommitData ends the submit here with no toast from this class.
            if (request == null) {
                return;
            }
            if (userInfoDto == null) {
                ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                return;
            }
            // Rebuilt from userInfoDto on every tap; status is always set to 1.
            request.application = new ApplicationAddReq();
            request.application.appliType = APPLI_TYPE;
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
            showLoadingDialog();
            // Attachments come from request.taxiApplication; the list is final so the upload
            // callback can use it.
            final List<NewOaEngravingStampReApply.PicInfo> fileList = request.taxiApplication.fileList;
            if (fileList != null && fileList.size() > 0) {
                // Pictures are uploaded first; only on success is the request committed, and a
                // failure dismisses the dialog and toasts without submitting.
                new NewOaEngravingStampApplyPresenter(this).loadAndRequestForUpdatePics(fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                    @Override
                    public void uploadImageSuccess() {
                        for (NewOaEngravingStampReApply.PicInfo picInfo : fileList) {
                            //上传完成后清空uid再序列化附件
                            picInfo.uid = null;
                        }
                        // After uid is cleared, the picture list is stored as a JSON string in
                        // application.attachment.
                        request.application.attachment = GsonUtils.newInstance().GsonToString(fileList);
                        commitData(request);
                    }

                    @Override
                    public void uploadImageFailure() {
                        dismissLoadingDialog();
                        ToastAlert.showShortForNewOa("上传图片失败");
                    }
                });
            } else {
                commitData(request);
            }
        } catch (Exception e) {
            // On an exception the list scrolls to its last item and a failure toast is shown.
            commonViewHolder.recyclerView.scrollToPosition(teShuYingJiShenQingAdapter.getItemCount() - 1);
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }
    }

    private void commitData(NewOaCommon01ApplyRequest request) {
        // The loading dialog shown in applyData stays up through upload and commit and is
        // dismissed only in these callbacks.
        newOaApplyService.commitSpecialFundsApply(new INewOaCommonData() {
            @Override
            public void success(Common01Response common01Response) {
                ToastAlert.showShortForNewOa("提交成功");
                dismissLoadingDialog();
                SendMsgReq sendMsgReq = new SendMsgReq();
                sendMsgReq.type = "1";
                sendMsgReq.applicationId = common01Response.applicationId + "";
                // A type "1" message is sent for the new application id before the page closes.
                newOaApplyService.sendMsg(sendMsgReq);
                finishToh5(common01Response.appliCode, common01Response.applicationId + "");
            }

            @Override
            public void failure(NetError netError) {
                dismissLoadingDialog();
                ToastAlert.showShortForNewOa(netError.getmServerMessage());
            }
        }, request);
    }

    /**
     * 结束页面并通知H5打开该申请
     */
    private void finishToh5(String appliCode, String applicationId) {
        // This event carries version "v1", the type, appliCode and the new applicationId.
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = APPLI_TYPE;
        newOaH5Entity.appliCode = appliCode;
        newOaH5Entity.applicationId = applicationId;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }
}
