/*
 * Drives a mobile form for filing, copying, resubmitting or cancelling an application of type
 * "branch_qualification_handling". onCreate reads the mode and application code from the intent,
 * then initControl chains requests: user info first, then the enum options, then the adapter is
 * attached; in copy or resubmit mode the existing application is fetched next, and a role query
 * always runs last. Submitting goes through applyData, which fills applicant fields from the
 * loaded user info, uploads any attached images, and calls commitData. commitData sends a notice
 * and hands off to finishToh5, which posts an EventBus event and closes the screen. Camera and
 * album picks are triggered by EventBus messages from the form adapter, and their results go back
 * into that adapter's picture list.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.fenXiaoZiZhiBanLi;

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
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
import com.melnono.oa.manage.entity.entity.newoa.NewOaReplaceInvoiceApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDataResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.newoa.INewOaReplaceInvoiceCreateAndCommitInfo;
import com.melnono.oa.manage.service.impl.newoa.INewOaUserInfo;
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
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectResponse;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonactivityviewhold.CommonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface.INewOaCommonData;
import com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface.INewOaCommonData1;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply.NewOaEngravingStampApplyPresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaH5Entity;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.utils.ErrorUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
*
* <b>Description</b>: 分校资质办理<br>
*
 */
public class FenXiaoZiZhiBanLiActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {
    /**
     * Copy mode loads an existing application but is still submitted as a new one, because the
     * header submit button calls applyData(true) in every mode except resubmit.
     */
    public static final int COPY_APPLY_ORDER = 2;
    public static final int CREATE_APPLY_ORDER = 1;
    /**
     * Resubmit mode shows the re-edit bar with resubmit and cancel actions instead of a header
     * submit button. Submitting in this mode reuses the loaded application's id.
     */
    public static final int RECOMMIT_APPLY_ORDER = 3;

    /**
     * Stays at create when the intent has no "orderStatus" extra, because getIntentData passes
     * this value as the default.
     */
    private int orderStatus = CREATE_APPLY_ORDER;
    /**
     * Read only in copy and resubmit modes, where it identifies the application whose data is
     * fetched to fill the form.
     */
    private String appliCode;
    private FenXiaoZiZhiBanLiAdapter fenXiaoZiZhiBanLiAdapter;
    private HeadTitleBuilder headTitleBuilder;
    private Intent intent;
    /**
     * Assigned in initViewBean. initControl, errorPage and the callbacks depend on it being set
     * before they run.
     */
    private CommonViewHolder commonViewHolder;

    /**
     * These request codes differ from code 1, which onActivityResult uses for the recipient
     * selection result.
     */
    private static final int REQUEST_CAPTURE = 1010;
    private static final int REQUEST_PICK = 1011;

    /**
     * Stays null until the first camera or album event, when getNewOaComputerAddPicAdapter copies
     * it from the form adapter. Image results rely on it being set by then.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;

    /**
     * Camera output target, created fresh in openCamera. onActivityResult builds the captured
     * image's URI from this file, not from the returned intent.
     */
    private File tempFile;
    /**
     * Reassigned on every image result to the list from the picture adapter, extended, and passed
     * back through rechangePicInfo. It holds no state of its own between picks.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Set only after both init requests succeed. applyData refuses to submit while it is null.
     */
    private UserInfoDto userInfoDto;
    private NewOaApplyService newOaApplyService;
    /**
     * Filled only in copy or resubmit mode once the existing application loads. Cancel, resubmit
     * and the resubmit success handler all read its application fields.
     */
    private Common01Response common01Response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent extras are read before super.onCreate, so orderStatus and appliCode already hold
        // their values for anything the base class runs during its own onCreate.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        appliCode = intent.getStringExtra("appliCode");
    }

    /**
     * 初始化控件数据
     */
    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        fenXiaoZiZhiBanLiAdapter = new FenXiaoZiZhiBanLiAdapter(this);
        fenXiaoZiZhiBanLiAdapter.setOrderStatus(orderStatus);
        // The layout manager is set now, but the adapter is attached later, once the enum options
        // have arrived.
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        showLoadingDialog();
        // The requests are chained: the enum request starts only after user info succeeds, and the
        // existing-application request starts only after both. A failure at either of the first
        // two steps replaces the form with the error page.
        newOaApplyService.getComputerSubsidyApplyInitData(new INewOaUserInfo() {
            @Override
            public void success(UserInfoDto userInfo) {
                newOaApplyService.getCompanyUseDoEnum(new INewOaCommonData1() {
                    @Override
                    public void success(ObjectResponse.DataObject actionData) {
                        dismissLoadingDialog();
                        List<Common01Response.CompanyDocumentsUseEnum> companyDocumentsUseEnum = actionData.companyDocumentsUseEnum;
                        // The adapter gets its enum options before it is attached, so the list is
                        // first drawn with those options in place.
                        fenXiaoZiZhiBanLiAdapter.setEnums(companyDocumentsUseEnum);
                        commonViewHolder.recyclerView.setAdapter(fenXiaoZiZhiBanLiAdapter);

                        userInfoDto = userInfo;
                        fenXiaoZiZhiBanLiAdapter.setUserInfoDto(userInfoDto);
                        // Only copy and resubmit modes need the stored application. Create mode
                        // goes straight to the role query with isCreate true.
                        if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                            showLoadingDialog();
                            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                            newOaCommon01ApplyRequest.appliCode = appliCode;
                            newOaCommon01ApplyRequest.type = "branch_qualification_handling";
                            showLoadingDialog();
                            newOaApplyService.copyBranchQualificationHjandling(new INewOaCommonData() {
                                @Override
                                public void success(Common01Response actionData) {
                                    dismissLoadingDialog();

                                    common01Response = actionData;

                                    // Which mode is active decides how the loaded application is
                                    // used before the adapter receives it.
                                    switch (orderStatus) {
                                        case RECOMMIT_APPLY_ORDER:
                                            // Resubmit actions live in the re-edit bar, because
                                            // setHeadTitle gives this mode no header submit
                                            // button.
                                            commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                            commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // false makes applyData copy the loaded
                                                    // application's id, process id and title into the
                                                    // request and send it through the resubmit endpoint.
                                                    applyData(false);
                                                }
                                            });
                                            commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // The cancel request is built only after the user
                                                    // confirms in this dialog. Choosing not to cancel
                                                    // does nothing.
                                                    CommonSelectDialog.alertShowDialogFixAllText(FenXiaoZiZhiBanLiActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                        @Override
                                                        public void clickComfirmBtn() {
                                                            try {
                                                                if (common01Response != null) {
                                                                    NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                                    newOaReplaceInvoiceApply.opBtn = 4;
                                                                    // The cancel request takes the application id and
                                                                    // process id from the loaded response. The process
                                                                    // id is turned into a string by concatenating it
                                                                    // with "".
                                                                    newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                                    newOaReplaceInvoiceApply.processId = "" + common01Response.applyDetailRespDto.processId;
                                                                    String defkey = "";
                                                                    // The approver is the defKey of the first approval
                                                                    // node whose taskStatus is 2. For example, with
                                                                    // nodes of status 1, 2, 2, the second node's key is
                                                                    // used. If no node matches, an empty string is sent.
                                                                    for (ApproveNodes approveNodes : common01Response.applyDetailRespDto.approveNodes) {
                                                                        if (approveNodes.taskStatus == 2) {
                                                                            defkey = approveNodes.defKey;
                                                                            break;
                                                                        }
                                                                    }

                                                                    newOaReplaceInvoiceApply.approver = defkey;
                                                                    showLoadingDialog();
                                                                    newOaApplyService.cancelBranchQualificationHjandling(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                        @Override
                                                                        public void success(NewOaReplaceInvoiceDataResponse actionData) {
                                                                            dismissLoadingDialog();
                                                                            ToastAlert.showShortForNewOa("取消申请成功");
                                                                            // After a successful cancel, the screen hands off to
                                                                            // the detail view for the same application, using
                                                                            // the loaded id and code.
                                                                            finishToh5("" + common01Response.application.id, common01Response.application.appliCode);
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
                                            break;
                                        case COPY_APPLY_ORDER:
                                            // Clearing the approval detail leaves the adapter with
                                            // only the application data, so the copied form
                                            // carries none of the old approval flow.
                                            common01Response.applyDetailRespDto = null;
                                            break;
                                        default:
                                            break;
                                    }
                                    fenXiaoZiZhiBanLiAdapter.setCommon01Response(common01Response);
                                    dismissLoadingDialog();

                                    new CommonUtilsForNewOa().smoothRecyleView(commonViewHolder.recyclerView, fenXiaoZiZhiBanLiAdapter);
                                    // Existing applications query roles with isCreate false. The
                                    // adapter gets this flag together with the role data.
                                    isHaveBpRole(false);
                                }

                                @Override
                                public void failure(NetError error) {
                                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                                    dismissLoadingDialog();
                                }
                            }, newOaCommon01ApplyRequest);
                        } else {
                            isHaveBpRole(true);
                        }
                    }

                    @Override
                    public void failure(NetError error) {
                        // Both failure paths show the message as a toast and also on the error
                        // page, so the user cannot be left on an empty form.
                        NetError netError = ErrorUtils.isNeedViewRealErrorMsg(error);
                        dismissLoadingDialog();
                        String msg = netError.getmServerMessage();
                        ToastAlert.showShort(msg);
                        errorPage(msg);
                    }
                });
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
        // This runs right after the first request starts, not when it finishes, so the resubmit
        // background is white from the start.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    /**
     * 查询当前用户角色
     */
    private void isHaveBpRole(boolean isCreate) {
        // Returns before the loading dialog is shown, so a missing service leaves no dialog open
        // and skips the role update without any message.
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        showLoadingDialog();
        NewOaCommon01ApplyRequest mineActivityVisibleRequest = new NewOaCommon01ApplyRequest();
        // The request asks about exactly the two role ids added below. The response is then handed
        // to the adapter.
        mineActivityVisibleRequest.roleIds = new ArrayList<>();
        mineActivityVisibleRequest.roleIds.add(12);
        mineActivityVisibleRequest.roleIds.add(135);

        Call call = ServiceFactory.getInstance().getiNewOaService().queryUserHasBpRole(mineActivityVisibleRequest);
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                dismissLoadingDialog();
                // The generic response is cast to the role response type. Only a non-null response
                // reaches the adapter.
                HasBpRoleResponse response = (HasBpRoleResponse) data;
                if (response != null) {
                    // isCreate tells the adapter whether the form is new or loaded from an
                    // existing application.
                    fenXiaoZiZhiBanLiAdapter.setHasBpRoleEntities(response.data, isCreate);
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                dismissLoadingDialog();
                ToastAlert.showShort(error.getmServerMessage().toString());
            }
        });
    }

    /**
     * 获取NewOaAddPicAdapter
     */
    private void getNewOaComputerAddPicAdapter() {
        // The picture adapter is fetched from the form adapter only once and then kept. Later
        // calls reuse the cached instance.
        if (newOaComputerAddPicAdapter == null) {
            newOaComputerAddPicAdapter = fenXiaoZiZhiBanLiAdapter.getNewOaComputerAddPicAdapter();
        }
    }

    /**
     * EventBus，拍照、去相册和事业部选择。
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Messages are told apart by their type string. Both image actions first make sure the
        // picture adapter is cached, because the pick results are written into it.
        if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_CAMERA")) {
            getNewOaComputerAddPicAdapter();
            openCamera();
        } else if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_PHONE_ALBUM")) {
            getNewOaComputerAddPicAdapter();
            openPhotoAlbum();
        } else if (eventBusMsg.getTypeStr().equals("SHIYEBU_HUOQU")) {
            // The sign carried by each "SHIYEBU_HUOQU" message goes to one of two separate adapter
            // setters, depending on whether the type ends in 1.
            int smgTypeSign = eventBusMsg.getSmgTypeSign();
            fenXiaoZiZhiBanLiAdapter.setTypeSign(smgTypeSign);
        } else if (eventBusMsg.getTypeStr().equals("SHIYEBU_HUOQU1")) {
            int smgTypeSign = eventBusMsg.getSmgTypeSign();
            fenXiaoZiZhiBanLiAdapter.setTypeSign1(smgTypeSign);
        }
    }

    /**
     * 调用相机获取图片
     */
    private void openCamera() {
        // The photo is written to an "image" folder under external storage, named with the current
        // time in milliseconds plus ".jpg", so every capture gets a new file.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"),
                System.currentTimeMillis() + ".jpg");
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            openCameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(FenXiaoZiZhiBanLiActivity.this, "com.melnono.oa.fileProvider", tempFile);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(openCameraIntent, REQUEST_CAPTURE);
    }

    /**
     * 调用相册获取图片（使用第三方控件）
     */
    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));

        // Caps the album pick so the total stays at five images. For example, with 2 already
        // attached, the picker allows 3 more; with 5 attached, the limit is 0.
        int MAX_AUTO_SELECT_COUNT = 5 - newOaComputerAddPicAdapter.getPicInfoList().size();
        BJCommonImageCropHelper.openImageMulti(FenXiaoZiZhiBanLiActivity.this, MAX_AUTO_SELECT_COUNT, builder.build(),
                new BJCommonImageCropHelper.OnHandlerResultCallback() {

                    @Override
                    public void onHandlerSuccess(List<PhotoInfo> resultList) {
                        List<String> stringList = new ArrayList<>();
                        // Only the file path of each picked photo is kept. The paths are appended
                        // after the existing ones, and the combined list is handed back to the
                        // picture adapter.
                        for (PhotoInfo entity : resultList) {
                            stringList.add(entity.getPhotoPath());
                        }
                        pathList = newOaComputerAddPicAdapter.getPicInfoList();
                        pathList.addAll(stringList);
                        newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                    }

                    @Override
                    public void onHandlerFailure(String message) {
                        ToastAlert.showShort(message);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code adds its result to the matching target. Image results go into the
        // picture adapter, and code 1 carries recipient information for the form adapter.
        switch (requestCode) {
            case REQUEST_CAPTURE:
                Uri resultCaptureUri = null;
                // The captured file is taken from tempFile, not from the result intent. The
                // picture is added only when the camera reported success and the file was
                // prepared.
                if (resultCode == RESULT_OK && tempFile != null) {
                    resultCaptureUri = Uri.fromFile(tempFile);
                }
                if (resultCaptureUri == null) {
                    return;
                }
                // The file URI is turned into a real path, because the picture adapter's list
                // stores path strings.
                String realFilePath6 = FileUtil.getRealFilePathFromUri(getApplicationContext(), resultCaptureUri);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(realFilePath6);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            case REQUEST_PICK:
                Uri resultPickUri = null;
                // A single picked image comes back as the intent's data URI. A cancelled or empty
                // result ends here without changing the list.
                if (resultCode == RESULT_OK) {
                    resultPickUri = data.getData();
                }
                if (resultPickUri == null) {
                    return;
                }
                String realFilePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), resultPickUri);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(realFilePath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    // On success, the intent's "result" extra holds a serialized list, which is
                    // passed unchanged to the adapter as recipient information.
                    List selects = (List) data.getSerializableExtra("result");
                    fenXiaoZiZhiBanLiAdapter.setShouJianRenXinXi(selects);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    /**
     * 错误页面
     */
    private void errorPage(String message) {
        // Swaps the form content for the error panel and shows the message there. The re-upload
        // text stays hidden, so the panel offers no retry from this screen.
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(message);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            // The header is reset without a submit button, so nothing can be submitted from the
            // error state.
            headTitleBuilder.setLeftText("返回").
                    setMidtText("发起流程").setRightTextInVisibility();

        }
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        // The created holder is also kept in a field, because the rest of the activity reaches its
        // views through it.
        commonViewHolder = new CommonViewHolder(contentView);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // Both create and copy modes get a header submit button, and it always calls
        // applyData(true). As a result, a copied application is filed as a new one.
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回").
                    setMidtText("发起流程").
                    setRightText("提交").
                    setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applyData(true);
                        }
                    });
        } else if (orderStatus == RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回").
                    setMidtText("流程详情");
        } else {
            headTitleBuilder.setLeftText("返回").
                    setMidtText("发起流程");
        }
    }

    private void applyData(boolean isCreate) {
        try {
            // The adapter assembles the form data. When it returns null, nothing is sent and no
            // dialog is shown.
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = fenXiaoZiZhiBanLiAdapter.getCommitData();
            if (newOaCommon01ApplyRequest != null) {
                newOaCommon01ApplyRequest.applicationAddReq = new ApplicationAddReq();
                // Applicant fields come only from the loaded user info, so a submit before
                // initialization finishes is refused with a retry message.
                if (userInfoDto != null) {
                    newOaCommon01ApplyRequest.applicationAddReq.appliType = "branch_qualification_handling";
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
                    // The status is always set to 1, whether the application is created or
                    // resubmitted.
                    newOaCommon01ApplyRequest.applicationAddReq.status = 1;
                    // A resubmit targets the existing record by copying its id, process id and
                    // title from the loaded response.
                    if (!isCreate) {
                        newOaCommon01ApplyRequest.applicationAddReq.id = common01Response.application.id;
                        newOaCommon01ApplyRequest.applicationAddReq.processid = common01Response.application.processid;
                        newOaCommon01ApplyRequest.applicationAddReq.title = common01Response.application.title;
                    }
                    // This dialog is dismissed in the commit callbacks, or when the upload fails.
                    showLoadingDialog();
                    //判断是否有图片
                    if (newOaCommon01ApplyRequest.data.fileList != null && newOaCommon01ApplyRequest.data.fileList.size() > 0) {
                        NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter = new NewOaEngravingStampApplyPresenter(this);
                        newOaEngravingStampApplyPresenter.loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.data.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {

                            @Override
                            public void uploadImageSuccess() {
                                commitData(newOaCommon01ApplyRequest, isCreate);
                            }

                            @Override
                            public void uploadImageFailure() {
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
            }
        } catch (Exception e) {
            // Any exception while building or sending the request closes the loading dialog and
            // shows a generic failure toast.
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }
    }

    private void commitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest, boolean isCreate) {
        // Create and resubmit use different endpoints, but both send the same follow-up notice and
        // hand off to finishToh5.
        if (isCreate) {
            newOaApplyService.commitBranchQualificationHjandling(new INewOaCommonData() {
                @Override
                public void success(Common01Response actionData) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();

                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // For a new application, the id for the notice and the detail view comes from
                    // this response, because no stored record exists yet.
                    sendMsgReq.applicationId = actionData.applicationId + "";
                    // The notice request is fire-and-forget. Its result is not awaited before the
                    // screen closes.
                    newOaApplyService.sendMsg(sendMsgReq);

                    finishToh5(actionData.applicationId, actionData.appliCode);
                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        } else {
            newOaApplyService.reCommitBranchQualificationHjandlingn(new INewOaCommonData() {
                @Override
                public void success(Common01Response actionData) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();

                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // For a resubmit, the ids come from the application loaded at startup, not
                    // from this response.
                    sendMsgReq.applicationId = common01Response.application.id + "";
                    newOaApplyService.sendMsg(sendMsgReq);

                    finishToh5(common01Response.application.id + "", common01Response.application.appliCode + "");
                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        }
    }

    private void finishToh5(String applicationId, String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        // The event carries the application type, version "v2", code and id, so the receiver can
        // open the matching detail page. The event is posted before finish closes this screen.
        newOaH5Entity.version = "v2";
        newOaH5Entity.appliType = "branch_qualification_handling";
        newOaH5Entity.appliCode = appliCode;
        newOaH5Entity.applicationId = applicationId;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }

    @Override
    protected int setLayoutResouceID() {
        // The layout resource is shared with the administrative presentation form.
        // CommonViewHolder binds to its views.
        return R.layout.activity_administrative_presentation;
    }
}
