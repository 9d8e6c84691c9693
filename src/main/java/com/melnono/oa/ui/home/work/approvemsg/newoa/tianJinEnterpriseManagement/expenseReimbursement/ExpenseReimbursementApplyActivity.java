/*
 * Runs a screen for filling in and submitting a "tianjin_cost_exp" expense reimbursement
 * application, in create, copy or recommit mode. onCreate reads the mode and application id from
 * the launching Intent, then chains three network calls: user data, then the "tianjin_project"
 * key-value list, then (for copy or recommit only) the stored application details. All of these
 * feed ExpenseReimbursementAdapter. The adapter's picture rows post EventBus events that open the
 * camera or gallery here, and the chosen paths are appended to the adapter's picture adapter. The
 * header's submit button builds the request from the adapter plus the cached user data, uploads
 * any pictures first, then commits, notifies, posts an event to open the H5 detail page and
 * finishes.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.tianJinEnterpriseManagement.expenseReimbursement;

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
import com.melnono.oa.manage.entity.response.KeyValueResponse;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.RelatedOrderDataResponse;
import com.melnono.oa.manage.service.impl.newoa.INewOaKeyValueInitData;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Reuses the administrative presentation contract, presenter and layout, and handles the
 * expense-specific behaviour through its own adapter and direct service calls.
 */
public class ExpenseReimbursementApplyActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {
    /**
     * Holds one of CREATE_APPLY_ORDER, COPY_APPLY_ORDER or RECOMMIT_APPLY_ORDER; it controls what
     * is loaded, the header buttons and the list background.
     */
    private int orderStatus = CREATE_APPLY_ORDER;
    private Intent intent;
    /**
     * Id of an existing application as a string; it is parsed to a long only in copy and recommit
     * modes.
     */
    private String applicationId;
    private CommonViewHolder commonViewHolder;
    private HeadTitleBuilder headTitleBuilder;
    private NewOaApplyService newOaApplyService;
    private Common01Response common01Response;
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * Not an owned list: it is reassigned to the picture adapter's own list before each append.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Camera output file; it must still be set when onActivityResult handles REQUEST_CAPTURE,
     * because the photo path is rebuilt from it there.
     */
    private File tempFile;
    /**
     * Filled only when both the user-data and key-list calls succeed; applyData refuses to submit
     * while it is null.
     */
    private UserInfoDto userInfoDto;
    private ExpenseReimbursementAdapter expenseReimbursementAdapter;
    /**
     * Starts empty, so the adapter sees an empty list rather than null if the server returns no
     * items.
     */
    private List<KeyValueResponse.KeyValueData> keyValueData = new ArrayList<>();
    private static final int REQUEST_CAPTURE = 1010;
    private static final int REQUEST_PICK = 1011;
    public static final int CREATE_APPLY_ORDER = 1;
    public static final int COPY_APPLY_ORDER = 2;
    public static final int RECOMMIT_APPLY_ORDER = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The mode and id are read before the base class runs, so orderStatus is already correct
        // when setHeadTitle reads it.
        getIntentData();
        super.onCreate(savedInstanceState);
        // initControl uses commonViewHolder, which initViewBean assigns, so it must run after the
        // base setup.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        // Falls back to create mode when the caller passes no "orderStatus" extra.
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        applicationId = intent.getStringExtra("applicationId");
    }

    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        expenseReimbursementAdapter = new ExpenseReimbursementAdapter(ExpenseReimbursementApplyActivity.this);
        // The adapter needs the mode as well, since the rows it builds depend on it.
        expenseReimbursementAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(expenseReimbursementAdapter);
        // 获取印章事业部数据
        showLoadingDialog();
        // The calls are nested so each starts only after the previous one succeeds. The single
        // loading dialog shown above is dismissed on every success or failure path.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserData) {

                // 按 key 查询项目列表
                NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                newOaCommon01ApplyRequest.key = "tianjin_project";
                newOaApplyService.queryListByKey(new INewOaKeyValueInitData() {
                    @Override
                    public void success(List<KeyValueResponse.KeyValueData> keyValues) {
                        // A null list keeps the previous, initially empty, key data instead of
                        // clearing the adapter.
                        if (keyValues != null) {
                            keyValueData = keyValues;
                            expenseReimbursementAdapter.setKeyValueData(keyValueData);
                        }

                        dismissLoadingDialog();
                        // Caching the user here means that if the form is submitted before this
                        // point, applyData shows the user-info failure toast.
                        userInfoDto = newOaBusinessUserData.userInfoDto;
                        // Only copy and recommit modes need the stored application; create mode
                        // ends the load chain here.
                        if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                            showLoadingDialog();
                            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                            // A numeric string such as "42" becomes 42L.
                            newOaCommon01ApplyRequest.applicationId = Long.parseLong(applicationId);
                            newOaCommon01ApplyRequest.type = "tianjin_cost_exp";
                            showLoadingDialog();
                            newOaApplyService.tianjinCostExpDatails(new INewOaCommonData() {
                                @Override
                                public void success(Common01Response common01Response) {
                                    dismissLoadingDialog();
                                    ExpenseReimbursementApplyActivity.this.common01Response = common01Response;
                                    // In copy mode the detail part of the old response is removed
                                    // before the adapter sees it, so the new form gets the rest of
                                    // the application data without those details.
                                    if (orderStatus == COPY_APPLY_ORDER) {
                                        common01Response.applyDetailRespDto = null;
                                    }
                                    expenseReimbursementAdapter.setCommon01Response(common01Response);
                                    dismissLoadingDialog();
                                    // Handed to the shared helper only after the adapter holds the
                                    // response.
                                    new CommonUtilsForNewOa().smoothRecyleView(commonViewHolder.recyclerView, expenseReimbursementAdapter);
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
                        // The toast and the error panel use the message from the NetError returned
                        // by ErrorUtils, not the raw error.
                        NetError netError = ErrorUtils.isNeedViewRealErrorMsg(error);
                        dismissLoadingDialog();
                        String msg = netError.getmServerMessage();
                        ToastAlert.showShort(msg);
                        // A failed initial load replaces the form with the error panel, which also
                        // removes the submit button.
                        errorPage(msg);
                    }
                }, newOaCommon01ApplyRequest);

            }

            @Override
            public void failure(NetError error) {
                NetError netError = ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                String msg = netError.getmServerMessage();
                ToastAlert.showShort(msg);
                errorPage(msg);
            }
        });

        // This runs as soon as the request has been sent, not after the data arrives.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    /**
     * Fetched lazily because the adapter creates its picture adapter itself. Both openPhotoAlbum
     * and onActivityResult use this field, so it is set before either picker opens.
     */
    private void getNewOaComputerAddPicAdapter() {
        if (newOaComputerAddPicAdapter == null) {
            newOaComputerAddPicAdapter = expenseReimbursementAdapter.getNewOaComputerAddPicAdapter();
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Dispatch is by the event's type string; events with other types are ignored.
        if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_CAMERA")) {
            getNewOaComputerAddPicAdapter();
            openCamera();
        } else if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_PHONE_ALBUM")) {
            getNewOaComputerAddPicAdapter();
            openPhotoAlbum();
        } else if (eventBusMsg.getTypeStr().equals("RELATED_ORDER_INFO")) {
            //操作报告关联业务数据
            RelatedOrderDataResponse.RelatedOrderData relatedOrderData = (RelatedOrderDataResponse.RelatedOrderData) eventBusMsg.getObject();
            // The cast expects the event object to be a RelatedOrderData, and the adapter receives
            // it as is.
            expenseReimbursementAdapter.setRelatedOrderData(relatedOrderData);
        } else if (eventBusMsg.getTypeStr().equals("SHUZHI_JISUAN")) {
            //刷新费用信息
            expenseReimbursementAdapter.refreshData();
        } else if (eventBusMsg.getTypeStr().equals("SHIYEBU_HUOQU")) {
            // The event's integer sign is passed straight through to the adapter.
            int smgTypeSign = eventBusMsg.getSmgTypeSign();
            expenseReimbursementAdapter.setSmgTypeSign(smgTypeSign);
        }

    }

    private void openCamera() {
        //获取文件地址
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");

        //跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果在Android7.0以上,使用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile));
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // The photo is written to tempFile, and the result is handled in onActivityResult under
        // REQUEST_CAPTURE.
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    // 打开相册
    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(ExpenseReimbursementApplyActivity.this, R.color.live_blue));
        // The limit is 5 minus the pictures already attached; with 2 present the user may pick up
        // to 3 more.
        BJCommonImageCropHelper.openImageMulti(this,
                5 - newOaComputerAddPicAdapter.getPicInfoList().size(),
                builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
                    @Override
                    public void onHandlerSuccess(List<PhotoInfo> resultList) {
                        List<String> tempList = new ArrayList<>();
                        for (PhotoInfo photoInfo : resultList) {
                            tempList.add(photoInfo.getPhotoPath());
                        }
                        // The new paths are added to the adapter's own list, which is then given
                        // back so it redraws.
                        pathList = newOaComputerAddPicAdapter.getPicInfoList();
                        pathList.addAll(tempList);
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
        // Only the two request codes below are handled; any other result stops after the base
        // class call.
        switch (requestCode) {
            case REQUEST_CAPTURE:
                Uri uri = null;
                //拍照
                if (resultCode == Activity.RESULT_OK && tempFile != null) {
                    // A cancelled capture, or a screen recreated while the camera was open,
                    // leaves uri null, so nothing is added.
                    uri = Uri.fromFile(tempFile);
                }
                if (uri == null) return;
                // The Uri is always built from tempFile as a file Uri, even when the camera
                // received a FileProvider Uri, so the path resolver gets the direct file location.
                String realFilePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(realFilePath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            // Handles a single gallery item returned under REQUEST_PICK, appended in the same way
            // as a camera photo.
            case REQUEST_PICK:
                Uri data2 = null;
                //相册
                if (resultCode == Activity.RESULT_OK) {
                    // The picked item's Uri is read only when the result is RESULT_OK.
                    data2 = data.getData();
                }
                if (data2 == null) return;
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                String realFilePath2 = FileUtil.getRealFilePathFromUri(getApplicationContext(), data2);
                pathList.add(realFilePath2);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
        }
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        // The presenter comes from the administrative presentation screen that this class shares
        // its contract with.
        return new AdministrativePresentationApplyPresenter(this);
    }

    /**
     * Switches to the error panel and shows the message there. The retry text stays hidden, so
     * this screen offers no reload from the panel.
     */
    private void errorPage(String msg) {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(msg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            // The header is reset without the submit action, so the user cannot submit a form that
            // failed to load.
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        // Kept in a field because initControl and errorPage use its views later.
        commonViewHolder = new CommonViewHolder(contentView);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // Create and copy modes get a submit button; recommit mode shows a read-only "流程详情" header
        // instead.
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submit always goes through the create path, so commitData sends the request.
                    applyData(true);

                }
            });
        } else {
            if (orderStatus == RECOMMIT_APPLY_ORDER) {
                headTitleBuilder.setLeftText("返回").setMidtText("流程详情");
                return;
            }
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程");

        }
    }

    /**
     * getCommitData returns null when the form is not ready to send, and then nothing happens. Any
     * exception during the build ends the submit with a failure message. For example, a null position
     * throws before the loading dialog is shown.
     */
    private void applyData(boolean isCreate) {
        try {

            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = expenseReimbursementAdapter.getCommitData();
            if (newOaCommon01ApplyRequest == null) {
                return;
            }
            // A fresh ApplicationAddReq replaces any application data the adapter may have set;
            // the applicant fields come from the cached user.
            newOaCommon01ApplyRequest.application = new ApplicationAddReq();
            if (userInfoDto != null) {
                newOaCommon01ApplyRequest.application.appliType = "tianjin_cost_exp";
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
                // Status 1 is sent on every submit from this screen.
                newOaCommon01ApplyRequest.application.status = 1;
                showLoadingDialog();

                // 提交数据
                if (newOaCommon01ApplyRequest.apply.fileList != null && newOaCommon01ApplyRequest.apply.fileList.size() > 0) {
                    // The upload is handled by the engraving-stamp presenter, which calls back
                    // with plain success or failure.
                    NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter = new NewOaEngravingStampApplyPresenter(this);
                    newOaEngravingStampApplyPresenter.loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.apply.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                        @Override
                        public void uploadImageSuccess() {
                            commitData(newOaCommon01ApplyRequest, isCreate);
                        }

                        @Override
                        public void uploadImageFailure() {
                            // On upload failure the form is not sent and the screen stays open, so
                            // the user can try again.
                            dismissLoadingDialog();
                            ToastAlert.showShortForNewOa("上传图片失败");
                        }
                    });
                } else {
                    commitData(newOaCommon01ApplyRequest, isCreate);
                }
            } else {
                ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
            }

        } catch (Exception exception) {
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }
    }


    /**
     * Sends the request only when isCreate is true; success ends the screen through finishToh5.
     */
    private void commitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest, boolean isCreate) {
        if (isCreate) {
            newOaApplyService.commitTianjinCostExp(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // The returned application id is turned into a string by concatenation to fill
                    // the message request.
                    sendMsgReq.applicationId = common01.applicationId + "";
                    // The notification is sent without a callback and nothing waits for it, so
                    // navigation goes ahead whatever its outcome.
                    newOaApplyService.sendMsg(sendMsgReq);
                    // The new application's id and code from the server response are passed on, so
                    // the detail page shows the record just created.
                    finishToh5(common01.applicationId, common01.appliCode);
                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        }
    }

    /**
     * Builds the H5 detail target with version "v1" and this form's type, and leaves opening the
     * page to whatever receives the event.
     */
    private void finishToh5(String applicationId, String code) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "tianjin_cost_exp";
        newOaH5Entity.appliCode = code;
        newOaH5Entity.applicationId = applicationId;

        // The event is posted before finish, so the receiver gets it even though this screen is
        // closing.
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        ExpenseReimbursementApplyActivity.this.finish();
    }

    @Override
    protected int setLayoutResouceID() {
        // The layout is shared with the administrative presentation screen; CommonViewHolder binds
        // its views.
        return R.layout.activity_administrative_presentation;
    }
}
