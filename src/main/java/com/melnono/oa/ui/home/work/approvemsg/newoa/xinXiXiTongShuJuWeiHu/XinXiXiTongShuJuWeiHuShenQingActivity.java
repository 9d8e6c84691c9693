/*
 * Runs the create, copy and re-edit screens for one application form whose type string is
 * "infom_sys_data_maintain". initControl first loads the current user's data, and in copy or
 * re-edit mode then loads an existing application into the form adapter and keeps it in
 * common01Response. Event-bus messages open the camera or album, and the chosen pictures are
 * appended to the picture adapter held by the form adapter. Submitting reads the adapter's data
 * and fills the applicant fields from userInfoDto. It then uploads the file lists in sequence,
 * commits or recommits, sends a message and posts an event with the application code before
 * finishing.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.xinXiXiTongShuJuWeiHu;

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

public class XinXiXiTongShuJuWeiHuShenQingActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {

    private Intent intent;

    //订单类型
    private int orderStatus = CREATE_APPLY_ORDER;
    /**
     * Code of the existing application to load in copy or re-edit mode; getStringExtra leaves it
     * null when the extra is absent, which create mode never reads.
     */
    private String appliCode;
    public static final int CREATE_APPLY_ORDER = 1; //创建申请单
    public static final int COPY_APPLY_ORDER = 2; //复制申请单
    public static final int RECOMMIT_APPLY_ORDER = 3; //编辑申请单

    private static final int REQUEST_CAPTURE = 1010;//拍照
    private static final int REQUEST_PICK = 1011;//相册选择
    /**
     * Written by openCamera just before the camera starts and read back in onActivityResult to
     * locate the captured photo, so the two must refer to the same file.
     */
    private File tempFile;

    /**
     * Created in initControl; every network call on this screen, including the submit and cancel
     * paths, goes through this one instance.
     */
    private NewOaApplyService newOaApplyService;
    /**
     * Filled only by the initial data load's success callback; applyData refuses to submit while
     * it is still null.
     */
    private UserInfoDto userInfoDto;

    /**
     * Owns the form rows: it receives the loaded application, the mode and the type sign, and
     * builds the request on submit through getCommitData.
     */
    private XinXiXiTongShuJuWeiHuShenQingAdapter xinXiXiTongShuJuWeiHuShenQingAdapter;
    private CommonViewHolder commonViewHolder;
    /**
     * Null until the first camera or album event, because it is fetched from the form adapter only
     * at that moment through getNewOaComputerAddPicAdapter.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;

    /**
     * Reassigned to whatever the picture adapter's getPicInfoList returns before each append, then
     * passed back through rechangePicInfo, so its starting empty list is replaced on first use.
     */
    private List<String> pathList = new ArrayList<>();//选中图片的信息
    /**
     * Set only in copy and re-edit modes after the details load; the re-edit submit, the cancel
     * dialog and the recommit success callback all read application fields from it.
     */
    private Common01Response common01Response;
    /**
     * Kept from setHeadTitle so errorPage can reset the header later; it is null-checked there in
     * case the title was never set.
     */
    private HeadTitleBuilder headTitleBuilder;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // orderStatus is read before super.onCreate, so any base-class setup that calls back into
        // setHeadTitle already sees the right mode.
        getIntentData();
        super.onCreate(savedInstanceState);
        // initControl dereferences commonViewHolder, which only initViewBean assigns, so it has to
        // run after the base setup has built the view holder.
        initControl();

    }

    private void getIntentData() {
        intent = getIntent();
        // A missing extra falls back to CREATE_APPLY_ORDER, so a plain launch opens an empty new
        // form.
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        appliCode = intent.getStringExtra("appliCode");
    }

    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        // Starts with no data; the mode is passed at once so the adapter can render for create,
        // copy or re-edit before any response arrives.
        xinXiXiTongShuJuWeiHuShenQingAdapter = new XinXiXiTongShuJuWeiHuShenQingAdapter(this, null);
        xinXiXiTongShuJuWeiHuShenQingAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(xinXiXiTongShuJuWeiHuShenQingAdapter);
        // Dismissed in either callback of the user-data request below.
        showLoadingDialog();
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserData) {
                dismissLoadingDialog();
                // In create mode the flow stops after this assignment and the form stays empty;
                // the other two modes go on to load the existing application.
                userInfoDto = newOaBusinessUserData.userInfoDto;
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    newOaCommon01ApplyRequest.appliCode = appliCode;
                    // The same type string is used as appliType on submit and in finishToh5, tying
                    // all three requests to this kind of application.
                    newOaCommon01ApplyRequest.type = "infom_sys_data_maintain";
                    showLoadingDialog();
                    // Nested inside the first success callback, so the details are requested only
                    // after the user info is stored.
                    newOaApplyService.infomSysDataMaintainDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response) {
                            dismissLoadingDialog();
                            // The callback parameter shadows the field, so the outer instance is
                            // named explicitly to keep the response for later submit and cancel
                            // calls.
                            XinXiXiTongShuJuWeiHuShenQingActivity.this.common01Response = common01Response;
                            switch (orderStatus) {
                                case COPY_APPLY_ORDER:
                                    // A copy keeps the form content but drops the old approval
                                    // details; its later submit goes through the create path,
                                    // because the header's submit button passes true.
                                    common01Response.applyDetailRespDto = null;
                                    break;
                                case RECOMMIT_APPLY_ORDER:
                                    //显示编辑界面
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // false selects the recommit path, which reuses the
                                            // loaded application's id, process id and title.
                                            applyData(false);
                                        }
                                    });
                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Only the confirm button acts; the cancel button's
                                            // handler is empty, so dismissing leaves the
                                            // application unchanged.
                                            CommonSelectDialog.alertShowDialogFixAllText(XinXiXiTongShuJuWeiHuShenQingActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {
                                                    if (common01Response != null) {
                                                        // Any exception while building this request, for
                                                        // example a missing applyDetailRespDto or node list,
                                                        // is caught below with no request sent and no
                                                        // message shown.
                                                        try {
                                                            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                            newOaReplaceInvoiceApply.opBtn = 4;
                                                            newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                            // Concatenation with an empty string turns the
                                                            // numeric processId into the string the request
                                                            // field holds.
                                                            newOaReplaceInvoiceApply.processId = "" + common01Response.applyDetailRespDto.processId;
                                                            String approver = "";
                                                            // The approver is the defKey of the first approval
                                                            // node whose taskStatus equals 2; if no node
                                                            // matches, an empty string is sent.
                                                            for (ApproveNodes approveNodes : common01Response.applyDetailRespDto.approveNodes) {
                                                                if (approveNodes.taskStatus == 2) {
                                                                    approver = approveNodes.defKey;
                                                                    break;
                                                                }
                                                            }
                                                            newOaReplaceInvoiceApply.approver = approver;
                                                            showLoadingDialog();
                                                            newOaApplyService.cancelInfomSysDataMaintain(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                @Override
                                                                public void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa("取消申请成功");
                                                                    // After a successful cancel the screen closes the
                                                                    // same way as after a submit, using the loaded
                                                                    // application's appliCode.
                                                                    finishToh5(common01Response.application.appliCode);
                                                                }

                                                                @Override
                                                                public void failure(NetError netError) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                                                                }
                                                            }, newOaReplaceInvoiceApply);
                                                        } catch (Exception e) {
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void clickCancelBtn() {
                                                }
                                            }, "确定要取消申请吗？", "暂不取消", "确定取消");
                                        }
                                    });
                                // The re-edit case has no break and falls through to here; both it
                                // and the copy case continue below to hand the response to the
                                // adapter.
                                default:
                            }
                            // In copy mode the adapter receives the response with
                            // applyDetailRespDto already cleared.
                            xinXiXiTongShuJuWeiHuShenQingAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
                        }

                        @Override
                        public void failure(NetError netError) {
                            ToastAlert.showShortForNewOa(netError.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    }, newOaCommon01ApplyRequest);
                }
            }

            @Override
            public void failure(NetError netError) {
                // The error goes through ErrorUtils.isNeedViewRealErrorMsg first, and the server
                // message from its result is what is shown.
                netError = ErrorUtils.isNeedViewRealErrorMsg(netError);
                dismissLoadingDialog();
                String tips = netError.getmServerMessage();
                ToastAlert.showShort(tips);
                // A failed user-data load replaces the form with the error page, since submitting
                // needs userInfoDto.
                errorPage(tips);
            }
        });
        // Runs right after the request is started, not after it returns, so the re-edit background
        // is set even if the load fails.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }

    }

    private void getNewOaComputerAddPicAdapter() {
        // Fetched fresh on every camera or album event so picture results are written into the
        // picture adapter the form currently holds.
        newOaComputerAddPicAdapter = xinXiXiTongShuJuWeiHuShenQingAdapter.getNewOaComputerAddPicAdapter();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_CAMERA")) {//拍照
            // The picture adapter must be refreshed before opening, because onActivityResult and
            // the album callback both dereference it.
            getNewOaComputerAddPicAdapter();
            openCamera();
        } else if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_PHONE_ALBUM")) {
            getNewOaComputerAddPicAdapter();
            openPhotoAlbum();
        } else if (eventBusMsg.getTypeStr().equals("SHIYEBU_HUOQU")) {
            // The received sign is shifted by one before reaching the adapter; for example a sign
            // of 0 is stored as 1.
            int position = eventBusMsg.getSmgTypeSign() + 1;
            xinXiXiTongShuJuWeiHuShenQingAdapter.setTypeSign(position);
        }
    }

    /**
     * 打开手机相机拍照
     */
    private void openCamera() {
        //创建文件，并获得Uri地址
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");//真实拍照存储的位置
        // The photo goes into an "image" folder under external storage named by the current time
        // in milliseconds, so two captures in different milliseconds never share a file.
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //判断操作系统是否为7及以上
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 a file URI cannot be handed to another app, so a content URI is used
            // with write permission granted to the camera app.
            intentCamera.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The authority string must match the FileProvider declared for the app, and the file
            // must lie inside its configured paths, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            //若系统低于7，使用以前的生成Uri方式
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // The result arrives in onActivityResult under REQUEST_CAPTURE, where tempFile is read
        // back.
        startActivityForResult(intentCamera, REQUEST_CAPTURE);
    }

    /**
     * 打开手机相册
     */
    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // The selection limit is five minus the pictures already held; with 2 pictures present, up
        // to 3 more can be chosen.
        BJCommonImageCropHelper.openImageMulti(this, 5 - newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> photoPath = new ArrayList<>();
                for (PhotoInfo photo : resultList) {
                    photoPath.add(photo.getPhotoPath());
                }
                // Picked paths are appended after the existing ones and the whole list is handed
                // back, so earlier pictures keep their order.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(photoPath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String errorMsg) {
                // A failed or aborted pick only shows the helper's message; the picture list is
                // left as it was.
                ToastAlert.showShort(errorMsg);
            }
        });

    }

    /**
     * 通过拍照或相册选择照片后对返回对结果进行处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri imgUri = null;
        switch (requestCode) {
            //拍照
            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK && tempFile != null) {
                    // The URI is only used locally to resolve a path, so Uri.fromFile is used on
                    // every API level here.
                    imgUri = Uri.fromFile(tempFile);
                }
                // A cancelled capture, or a screen recreated while the camera was open, leaves
                // imgUri null, and nothing is added to the picture list.
                if (imgUri == null)
                    return;
                // The URI is turned back into a file path because the picture adapter holds plain
                // path strings.
                String path = FileUtil.getRealFilePathFromUri(getApplicationContext(), imgUri);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                // The captured photo is appended after any pictures already in the list.
                pathList.add(path);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            //打开图库
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    imgUri = data.getData();
                }
                // A cancelled or empty pick result leaves imgUri null and adds nothing.
                if (imgUri == null)
                    return;
                // Resolved to a file path like the camera result, so both sources feed the same
                // list of path strings.
                String photo = FileUtil.getRealFilePathFromUri(getApplicationContext(), imgUri);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(photo);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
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
     * Shows only the message, with the reload control hidden, and resets the header without a
     * submit button so nothing can be sent without user data.
     */
    private void errorPage(String errorMessage) {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errorMessage);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // This is the only place commonViewHolder is assigned; initControl and errorPage both
        // depend on it.
        commonViewHolder = new CommonViewHolder(rootView);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Stored so errorPage can replace the header later.
        this.headTitleBuilder = headTitleBuilder;
        // Create and copy modes both show a submit button that calls applyData(true), so a copy is
        // always saved as a new application.
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //创建申请单
                    applyData(true);
                }
            });
        } else if (orderStatus == RECOMMIT_APPLY_ORDER) {
            // Re-edit mode has no header submit; resubmitting goes through the bar set up after
            // the details load.
            headTitleBuilder.setLeftText("返回").setMidtText("流程详情");
        } else {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程");
        }


    }

    private void applyData(boolean isCreate) {

        try {
            // A null result from the adapter ends the submit here, before any dialog is shown or
            // request is sent.
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = xinXiXiTongShuJuWeiHuShenQingAdapter.getCommitData();
            if (newOaCommon01ApplyRequest == null) {
                return;
            }
            // A fresh applicant block is built on every submit, so these fields always come from
            // userInfoDto and not from the form.
            newOaCommon01ApplyRequest.applicationAddReq = new ApplicationAddReq();
            if (userInfoDto != null) {
                newOaCommon01ApplyRequest.applicationAddReq.appliType = "infom_sys_data_maintain";
                newOaCommon01ApplyRequest.applicationAddReq.userCode = userInfoDto.staffNo;
                newOaCommon01ApplyRequest.applicationAddReq.userName = userInfoDto.chineseName;
                newOaCommon01ApplyRequest.applicationAddReq.deptCode = userInfoDto.firstDeptId;
                newOaCommon01ApplyRequest.applicationAddReq.deptName = userInfoDto.firstDeptName;
                newOaCommon01ApplyRequest.applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
                newOaCommon01ApplyRequest.applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
                // A null position throws here and lands in the outer catch, which dismisses the
                // dialog and shows the generic failure toast.
                newOaCommon01ApplyRequest.applicationAddReq.postId = userInfoDto.position.id;
                newOaCommon01ApplyRequest.applicationAddReq.postName = userInfoDto.position.name;
                newOaCommon01ApplyRequest.applicationAddReq.phone = userInfoDto.mobile;
                newOaCommon01ApplyRequest.applicationAddReq.email = userInfoDto.workEmail;
                newOaCommon01ApplyRequest.applicationAddReq.status = 1;
                if (!isCreate) {
                    // Only the re-edit path reads common01Response here; its resubmit button is
                    // wired only after the details load, so the application fields are present.
                    newOaCommon01ApplyRequest.applicationAddReq.id = common01Response.application.id;
                    newOaCommon01ApplyRequest.applicationAddReq.processid = common01Response.application.processid;
                    newOaCommon01ApplyRequest.applicationAddReq.title = common01Response.application.title;
                }
                // A single loading dialog covers all uploads and the commit. It is dismissed in
                // commitData's callbacks, or when an upload fails.
                showLoadingDialog();
                // Uploads run in sequence: first fileList, then addrFilesList when dataInValuekey
                // is "7", and only then the commit. With files and key "7" that is two uploads
                // before committing; with neither, the commit runs at once.
                if (newOaCommon01ApplyRequest.data.fileList != null && newOaCommon01ApplyRequest.data.fileList.size() > 0) {
                    NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter = new NewOaEngravingStampApplyPresenter(this);
                    newOaEngravingStampApplyPresenter.loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.data.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                        @Override
                        public void uploadImageSuccess() {
                            // The literal is compared against the key, so a null dataInValuekey
                            // simply skips the address upload.
                            if ("7".equals(newOaCommon01ApplyRequest.data.dataInValuekey)) {
                                //上传地址的附件
                                NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter1 = new NewOaEngravingStampApplyPresenter(XinXiXiTongShuJuWeiHuShenQingActivity.this);
                                newOaEngravingStampApplyPresenter1.loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.data.addrFilesList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                                    @Override
                                    public void uploadImageSuccess() {
                                        // Reached only after both uploads succeed; either failure
                                        // stops the chain and dismisses the dialog.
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
                        }

                        @Override
                        public void uploadImageFailure() {
                            dismissLoadingDialog();
                            ToastAlert.showShortForNewOa("上传图片失败");
                        }
                    });
                } else {
                    // Without main files the address upload, when needed, still runs before the
                    // commit.
                    if ("7".equals(newOaCommon01ApplyRequest.data.dataInValuekey)) {
                        //上传地址的附件
                        NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter1 = new NewOaEngravingStampApplyPresenter(XinXiXiTongShuJuWeiHuShenQingActivity.this);
                        newOaEngravingStampApplyPresenter1.loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.data.addrFilesList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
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
                }
            } else {
                ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
            }
        } catch (Exception e) {
            // Dismissing the dialog here also covers the case where it was never shown.
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }
    }

    private void commitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest, boolean isCreate) {
        // isCreate chooses between the create and recommit requests; both share the same success
        // pattern of toast, message and close.
        if (isCreate) {
            newOaApplyService.commitInfomSysDataMaintain(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // For a new application the id and appliCode come from the commit response,
                    // since nothing was loaded beforehand.
                    sendMsgReq.applicationId = "" + common01Response.applicationId;
                    // The message request is started without a callback, and the screen closes
                    // right after without waiting for it.
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(common01Response.appliCode);
                }

                @Override
                public void failure(NetError netError) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        } else {
            newOaApplyService.reCommitInfomSysDataMaintain(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // The callback parameter shadows the field, so the outer instance is named to
                    // take the id and appliCode of the application loaded at start.
                    sendMsgReq.applicationId = "" + XinXiXiTongShuJuWeiHuShenQingActivity.this.common01Response.application.id;
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(XinXiXiTongShuJuWeiHuShenQingActivity.this.common01Response.application.appliCode);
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
     * Every successful submit or cancel ends here: an event is posted so a listener elsewhere can
     * show the application, then this screen closes.
     */
    private void finishToh5(String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "infom_sys_data_maintain";
        newOaH5Entity.appliCode = appliCode;
        // Posted before finish, so the event is sent while this screen still exists.
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }
}
