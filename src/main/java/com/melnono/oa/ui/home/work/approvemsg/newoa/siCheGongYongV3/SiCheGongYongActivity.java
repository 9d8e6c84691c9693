/*
 * Lets a user start, copy or resubmit an application of type "private_car_utility_appli_v3". The
 * mode comes from the launching intent. The screen first loads the current user's profile. In copy
 * or resubmit mode it then fetches the stored application and hands it to SiCheGongYongAdapter,
 * which renders the form. On submit the form data is enriched with the user profile, every picture
 * is uploaded, and the flat picture list is split into one car-photo group plus one group per
 * detail row, serialised to JSON. The request is then sent as a create or an update. Afterwards a
 * "STAMP_APPLY_GOTO_H5" EventBus event is posted and the activity finishes. Camera and album
 * events add pictures to the picture adapter that is handed over through a static field.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.siCheGongYongV3;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SiCheGongYongActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {


    /**
     * Values of the "orderStatus" intent extra; a missing extra falls back to CREATE_APPLY_ORDER.
     */
    public static final int CREATE_APPLY_ORDER = 1;//发起流程
    public static final int COPY_APPLY_ORDER = 2;//复制
    public static final int RECOMMIT_APPLY_ORDER = 3;//重新提交


    private NewOaApplyService newOaApplyService;
    /**
     * Read in getIntentData before super.onCreate, so every later step, including the header
     * setup, sees the requested mode.
     */
    private int orderStatus = CREATE_APPLY_ORDER;
    /**
     * Parsed with Long.parseLong only in copy and resubmit modes, so there it must hold a decimal
     * number; null or other text throws inside the network callback.
     */
    private String applicationId;

    private Intent intent;

    private CommonViewHolder commonViewHolder;
    private HeadTitleBuilder headTitleBuilder;
    private UserInfoDto userInfoDto;
    private SiCheGongYongAdapter siCheGongYongAdapter;
    /**
     * Set only in copy and resubmit modes. The resubmit and cancel paths read application.id,
     * processid, appliCode and applyDetailRespDto from it.
     */
    private Common01Response common01Response;

    //添加图片相关
    private String appliCode;
    /**
     * Taken from the static NewOaAddPicAdapter.newOaAddPicAdapter each time a camera or album
     * event arrives; picture results are written into this adapter.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;

    //拍照图片相关
    private File tempFile;
    private static final int REQUEST_CAPTURE = 1010;
    private static final int REQUEST_PICK = 1011;
    // 添加图片需要回填的数据
    private List<String> pathList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent must be read first, because orderStatus decides how the header and adapter
        // are set up.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, because it uses commonViewHolder, which is assigned in
        // initViewBean.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        applicationId = intent.getStringExtra("applicationId");
    }

    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        siCheGongYongAdapter = new SiCheGongYongAdapter(this);
        // The adapter gets the mode up front so it can set itself up for create, copy or resubmit
        // before any data arrives.
        siCheGongYongAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(siCheGongYongAdapter);

        showLoadingDialog();
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserData) {
                dismissLoadingDialog();
                // Kept for applyData. If this call fails, userInfoDto stays null and any later
                // submit only shows the "获取用户信息失败" toast.
                userInfoDto = newOaBusinessUserData.userInfoDto;
                // Create mode stops here, so the adapter never receives a Common01Response and
                // starts with an empty form.
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest request = new NewOaCommon01ApplyRequest();
                    request.applicationId = Long.parseLong(applicationId);
                    request.type = "private_car_utility_appli_v3";
                    showLoadingDialog();
                    newOaApplyService.privateCarUtilityV3Datails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response) {
                            dismissLoadingDialog();
                            SiCheGongYongActivity.this.common01Response = common01Response;
                            // Copy mode drops applyDetailRespDto, so the adapter gets the stored
                            // application without its approval details. Resubmit mode shows the
                            // re-edit bar and wires its buttons.
                            switch (orderStatus) {
                                case CREATE_APPLY_ORDER:
                                    break;
                                case COPY_APPLY_ORDER:
                                    SiCheGongYongActivity.this.common01Response.applyDetailRespDto = null;
                                    break;
                                case RECOMMIT_APPLY_ORDER:
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Resubmitting uses the update path, which applyData
                                            // marks with operaType 2 and the stored ids.
                                            applyData(false);
                                        }
                                    });

                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            CommonSelectDialog.alertShowDialogFixAllText(SiCheGongYongActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {
                                                    // The approver stays empty when no node has
                                                    // taskStatus 2. Otherwise the defKey of the first
                                                    // such node in list order is sent.
                                                    String approver = "";
                                                    if (common01Response != null) {
                                                        // Any exception while building the cancel request,
                                                        // such as a null applyDetailRespDto or approveNodes,
                                                        // closes the dialog with no request and no message.
                                                        try {
                                                            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                            newOaReplaceInvoiceApply.operaType = 7;
                                                            newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                            newOaReplaceInvoiceApply.processId = common01Response.applyDetailRespDto.processId + "";
                                                            for (ApproveNodes approveNodes : common01Response.applyDetailRespDto.approveNodes) {
                                                                if (approveNodes.taskStatus == 2) {
                                                                    approver = approveNodes.defKey;
                                                                    break;
                                                                }
                                                            }
                                                            newOaReplaceInvoiceApply.approver = approver;

                                                            showLoadingDialog();
                                                            newOaApplyService.cancelPrivateCarV3Utility(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                @Override
                                                                public void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa("取消申请成功");
                                                                    // After a successful cancel, control goes to
                                                                    // finishToh5 with the stored id and code, which
                                                                    // posts the H5 event and closes this screen.
                                                                    finishToh5(common01Response.application.id + "", common01Response.application.appliCode);
                                                                }

                                                                @Override
                                                                public void failure(NetError error) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                                                                }
                                                            }, newOaReplaceInvoiceApply);
                                                        } catch (Exception e) {
                                                            return;
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void clickCancelBtn() {
                                                }
                                            }, "确定要取消申请吗？", "暂不取消", "确定取消");
                                        }
                                    });
                                    break;
                                default:
                                    break;
                            }
                            // In copy mode the adapter receives the response with
                            // applyDetailRespDto already cleared by the switch above.
                            siCheGongYongAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
                            new CommonUtilsForNewOa().smoothRecyleView(commonViewHolder.recyclerView, siCheGongYongAdapter);
                        }

                        @Override
                        public void failure(NetError error) {
                            ToastAlert.showShortForNewOa(error.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    }, request);
                }
            }

            @Override
            public void failure(NetError error) {
                // The error is first passed through ErrorUtils.isNeedViewRealErrorMsg, and its
                // result replaces it. Its server message is then shown both as a toast and on the
                // error page.
                error = ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                String message = error.getmServerMessage();
                ToastAlert.showShort(message);
                errorPage(message);
            }
        });

        // This runs right after the request is started, not in its callback, so the resubmit
        // background is set before any data arrives.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        switch (eventBusMsg.getTypeStr()) {
            case "GO_OUT_OPEN_CAMERA":
                //打开相机
                getNewOaComputerAddPicAdapter();
                openCamera();
                break;
            case "GO_OUT_OPEN_PHONE_ALBUM":
                //打开相册
                getNewOaComputerAddPicAdapter();
                openPhotoAlbum();
                break;
        }
    }

    private void getNewOaComputerAddPicAdapter() {
        // Reading and then clearing the static field hands the adapter over exactly once. A second
        // event without a fresh registration leaves newOaComputerAddPicAdapter null.
        newOaComputerAddPicAdapter = NewOaAddPicAdapter.newOaAddPicAdapter;
        NewOaAddPicAdapter.newOaAddPicAdapter = null;
    }

    private void openCamera() {
        // The file goes under the external storage "/image/" folder and is named by the current
        // time in milliseconds, for example 1700000000000.jpg.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 on, a FileProvider content URI with a write grant is passed to the camera.
        // Older versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // At most five pictures are allowed in total: with 2 already attached, the picker lets the
        // user choose up to 3 more.
        BJCommonImageCropHelper.openImageMulti(this, 5 - newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> imgPath = new ArrayList();
                for (PhotoInfo photoInfo : resultList) imgPath.add(photoInfo.getPhotoPath());
                // The chosen paths are added to the list the adapter returns, and rechangePicInfo
                // then refreshes the adapter with it.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(imgPath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String message) {
                ToastAlert.showShort(message);
            }
        });
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    private void errorPage(String message) {
        // Hides the retry view, shows the message and swaps the content for the error view. The
        // header is reset to the create-style title with no right-hand action.
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(message);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);

        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightTextInVisibility();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        commonViewHolder = new CommonViewHolder(view);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;

        // Resubmit mode shows a read-only "流程详情" header, because its submit action is the resubmit
        // button wired in initControl. Other modes get a "提交" button that calls applyData(true).
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("流程详情");

        } else if (orderStatus == RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("流程详情");

        } else {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightText("提交")
                    .setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applyData(true);
                        }
                    });
        }
    }

    /**
     * Builds the request from the adapter, then uploads pictures before committing. isCreate true
     * sends a new application; false updates the stored one.
     */
    private void applyData(boolean isCreate) {
        try {
            NewOaCommon01ApplyRequest requestData = siCheGongYongAdapter.getCommitData();
            // A null from getCommitData ends the submit without sending anything.
            if (requestData == null) {
                return;
            }
            // A fresh ApplicationAddReq is built on every call, so nothing from an earlier attempt
            // carries over.
            requestData.application = new ApplicationAddReq();
            if (userInfoDto != null) {
                requestData.application.appliType = "private_car_utility_appli_v3";
                requestData.application.userCode = userInfoDto.staffNo;
                requestData.application.userName = userInfoDto.chineseName;
                requestData.application.deptCode = userInfoDto.firstDeptId;
                requestData.application.deptName = userInfoDto.firstDeptName;
                requestData.application.deptDetailName = userInfoDto.secondNodeName;
                requestData.application.deptDetailCode = userInfoDto.secondNodeId;
                // A null userInfoDto.position throws here, and the outer catch ends the submit
                // silently.
                requestData.application.postId = userInfoDto.position.id;
                requestData.application.postName = userInfoDto.position.name;
                requestData.application.phone = userInfoDto.mobile;
                requestData.application.email = userInfoDto.workEmail;
                requestData.application.status = 1;

                // Updates reuse the stored id, title and processid; processid must parse as a
                // long. operaType 2 marks the request as an update of that application.
                if (!isCreate) {
                    requestData.application.id = common01Response.application.id;
                    requestData.operaType = 2;
                    requestData.applicationId = common01Response.application.id;
                    requestData.processId = Long.parseLong(common01Response.application.processid);
                    requestData.application.title = common01Response.application.title;
                }

                //图片
                showLoadingDialog();
                // The upload works on every picture in AllPics. Only after it succeeds are the
                // JSON picture fields filled in and the request committed.
                new NewOaEngravingStampApplyPresenter(this).loadAndRequestForUpdatePics(siCheGongYongAdapter.AllPics, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                    @Override
                    public void uploadImageSuccess() {
                        //上传成功
                        List<Integer> indexsList = siCheGongYongAdapter.indexsList;
                        //第一段是车辆照片
                        int index = indexsList.get(0);
                        List<NewOaEngravingStampReApply.PicInfo> carList = new ArrayList<>();
                        for (int i = 0; i <= index; i++) {
                            carList.add(siCheGongYongAdapter.AllPics.get(i));
                        }
                        requestData.apply.carPhoto = listToJson(carList);

                        // 每条明细的图片位于相邻两个下标之间
                        int size = requestData.details.size();
                        for (int i = 0; i < size; i++) {
                            NewOaCommon01ApplyRequest.Detail detail = requestData.details.get(i);
                            List<NewOaEngravingStampReApply.PicInfo> detailPics = new ArrayList<>();
                            // The range runs from one past the previous boundary to this detail's
                            // boundary, inclusive. indexsList must therefore have one more entry
                            // than details has rows.
                            for (int j = (indexsList.get(i)) + 1; j <= (indexsList.get(i + 1)); j++) {
                                detailPics.add(siCheGongYongAdapter.AllPics.get(j));
                            }
                            detail.file = listToJson(detailPics);
                        }
                        // commitData dismisses the loading dialog from both of its callbacks.
                        commitData(requestData, isCreate);
                    }

                    @Override
                    public void uploadImageFailure() {
                        dismissLoadingDialog();
                        ToastAlert.showShortForNewOa("上传图片失败");
                    }
                });
            } else {
                ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Serialises the picture list as a JSON array with a default Gson, for example [] when the
     * list is empty.
     */
    private String listToJson(List<NewOaEngravingStampReApply.PicInfo> carList) {
        Gson gson = new Gson();
        return gson.toJson(carList);
    }

    private void commitData(NewOaCommon01ApplyRequest requestData, boolean isCreate) {
        // A create takes the new id and code from the server response. An update uses the id and
        // code of the application loaded in initControl.
        if (isCreate) {
            newOaApplyService.commitPrivateCarUtilityV3(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa("提交成功");
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    sendMsgReq.applicationId = common01Response.applicationId + "";
                    // The notice request takes no callback and is not awaited; the screen moves on
                    // to finishToh5 right after starting it.
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(common01Response.applicationId, common01Response.appliCode);
                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            }, requestData);
        } else {
            newOaApplyService.operatePrivateCarUtilityV3(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    sendMsgReq.applicationId = SiCheGongYongActivity.this.common01Response.application.id + "";
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(SiCheGongYongActivity.this.common01Response.application.id + "", SiCheGongYongActivity.this.common01Response.application.appliCode);
                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            }, requestData);
        }
    }

    /**
     * Posts a "STAMP_APPLY_GOTO_H5" event carrying version "v1", the application type, id and
     * code, then closes this activity.
     */
    private void finishToh5(String applicationId, String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "private_car_utility_appli_v3";
        newOaH5Entity.appliCode = appliCode;
        newOaH5Entity.applicationId = applicationId;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        switch (requestCode) {
            case REQUEST_CAPTURE:
                //拍照
                //获取图片路径
                if (resultCode == RESULT_OK && tempFile != null) {
                    uri = Uri.fromFile(tempFile);
                }
                if (uri == null) {
                    return;
                }
                String path = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                // The real path is appended to the adapter's list and pushed back, the same way as
                // in the album callback.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(path);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            case REQUEST_PICK:
                //获取相册
                if (resultCode == RESULT_OK) {
                    // Here the picture location comes from the result intent's data URI; a non-OK
                    // result returns without changes.
                    uri = data.getData();
                }
                if (uri == null) {
                    return;
                }
                String picturePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(picturePath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
        }
    }
}
