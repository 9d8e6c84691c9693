/*
 * Runs the screen for filling in, submitting, resubmitting or cancelling a seal-engraving
 * application, in one of three launch modes read from the intent. Creation asks the presenter for
 * init data; that reply builds the form adapter, and in resubmit or copy mode it then fetches the
 * existing application's details by its code to prefill the form. Submitting first uploads any
 * attached pictures through the presenter class of the same name in the neighbouring
 * newoaengravingstampapply package, then creates or resubmits through this package's presenter.
 * Every successful create, resubmit or cancel sends a message request, posts an EventBus event for
 * the H5 page and closes the screen.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply_v2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baijiahulian.common.cropperv2.BJCommonImageCropHelper;
import com.baijiahulian.common.cropperv2.ThemeConfig;
import com.baijiahulian.common.cropperv2.model.PhotoInfo;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaReplaceInvoiceApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.NewOaEngravingDataResponse;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.groupannouncement.GroupAnnouncementActivty;
import com.melnono.oa.ui.home.work.approvemsg.newoa.CommonUtilsForNewOa;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaH5Entity;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.prase.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for NewOaEngravingStampApplyPresenter; every Success and Failure callback below
 * starts by dismissing the loading dialog that the matching request showed.
 */
public class NewOaEngravingStampApplyActivity
        extends BaseActivity<INewOaEngravingStampApplyContract.INewOaEngravingStampApplyView, NewOaEngravingStampApplyPresenter>
        implements INewOaEngravingStampApplyContract.INewOaEngravingStampApplyView {
    private HeadTitleBuilder headTitleBuilder;
    /**
     * Set in initViewBean; gives access to the list, the resubmit/cancel bar and the network-error
     * pane.
     */
    private NewOaEngravingStampApplyViewHolder newOaEngravingStampApplyViewHolder;
    private NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter;
    /**
     * Null until getInitDataSuccess builds it, so the submit handlers and the company event rely
     * on init data having arrived.
     */
    private NewOaEngravingStampApplyAdapter newOaEngravingStampApplyAdapter;

    /**
     * Output file of the latest camera launch; it has to outlive the camera screen because
     * onActivityResult turns it into a path.
     */
    private File tempFile;
    /**
     * Request code that onActivityResult uses to tell a camera result apart from a single-image
     * pick result.
     */
    private static final int REQUEST_CAPTURE = 1010;

    private static final int REQUEST_PICK = 1011;

    /**
     * Picture adapter taken from the static NewOaAddPicAdapter.newOaAddPicAdapter slot when a pick
     * starts; camera and album results are appended to its list.
     */
    private NewOaAddPicAdapter newOaAddPicAdapter;

    /**
     * Latest merged picture path list, rebuilt from the adapter's list on each pick result before
     * being handed back to it.
     */
    private List<String> pathList = new ArrayList<>();

    /***
     * 操作类型
     * */
    public static final String CREATE_FOR_COMMIT = "CREATE_FOR_COMMIT";
    /**
     * Copy mode prefills the form from an existing application but submits it through the create
     * path, with the submit button in the header.
     */
    public static final String COPY_FOR_COMMIT = "COPY_FOR_COMMIT";
    /**
     * Resubmit mode hides the header submit button and shows the resubmit/cancel bar instead.
     */
    public static final String FOR_RECOMMIT = "FOR_RECOMMIT";
    /**
     * The default is overwritten by getIntentData even when the extra is absent; a null status
     * matches neither mode check, so it behaves like creation.
     */
    private String status = CREATE_FOR_COMMIT;

    /***
     * 跳转传入的参数
     * */
    private String appliCode;
    /**
     * Stays null in creation mode; in resubmit or copy mode -1 means the extra was absent, and
     * getDetailsDataSuccess then fills it from the details.
     */
    private Long applicationId;
    private Common01Response historyCommon01Response;
    /**
     * Needed by resubmit and cancel for the application id and process id; while it is null both
     * show a retry toast instead of sending.
     */
    private Common01Response common01ResponseDetails;
    private Intent intent;
    /**
     * Maps each picture URL already on the application to its file name; it is attached to the
     * resubmit request.
     */
    public Map<String, String> historyMap = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so status, appliCode and applicationId are already set for
        // anything the base class calls while it is created.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because the presenter field used here is assigned only in
        // initPresenter.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        status = intent.getStringExtra("status");
        if (FOR_RECOMMIT.equals(status) || COPY_FOR_COMMIT.equals(status)) {
            // Only these two modes point at an existing application, so only they read its code
            // and id.
            appliCode = intent.getStringExtra("appliCode");
            applicationId = intent.getLongExtra("applicationId", -1L);
        }
    }

    private void initControl() {
        showLoadingDialog();
        // The reply arrives at getInitDataSuccess or getInitDataFailure, which dismiss this
        // dialog.
        newOaEngravingStampApplyPresenter.getInitData();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        switch (eventBusMsg.getTypeStr()) {
            case "GO_OUT_OPEN_PHONE_ALBUM":
                // The static slot is read and cleared in the same step, so a later pick cannot
                // reuse a stale adapter.
                newOaAddPicAdapter = NewOaAddPicAdapter.newOaAddPicAdapter;
                NewOaAddPicAdapter.newOaAddPicAdapter = null;
                openPhotoAlbum();
                break;
            case "GO_OUT_OPEN_CAMERA":
                newOaAddPicAdapter = NewOaAddPicAdapter.newOaAddPicAdapter;
                NewOaAddPicAdapter.newOaAddPicAdapter = null;
                openCamera();
                break;
            case "COMPANY_ENTITY":
                ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = (ApproveNewOaCompanyListResponse.NewOaCompanyInfo) eventBusMsg.getObject();
                // The selected company is passed straight to the form adapter, which shows it in
                // its current company field.
                newOaEngravingStampApplyAdapter.setCurrentSelectCompanyTextView(newOaCompanyInfo);
                break;
        }
    }

    /**
     * 执行拍照
     */
    private void openCamera() {
        //拍照保存的文件
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        //调用系统相机拍照的Intent
        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //将调用系统相机拍照时的参数添加到Intent中,uri的值为tempFile在本地的路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent1.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent1.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile));//参数：指定输出文件的Uri
        } else {
            // Older releases accept a plain file URI for the camera output.
            intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));//参数：指定输出文件的Uri
        }
        //拍照执行请求
        startActivityForResult(intent1, REQUEST_CAPTURE);
    }

    /**
     * 手机相册选取图片
     */
    private void openPhotoAlbum() {
        ThemeConfig.Builder themeConfigBuilder = new ThemeConfig.Builder();
        themeConfigBuilder
                .setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // The existing paths set the limit: at most five pictures, so with 2 already attached the
        // picker allows 5 - 2 = 3 more.
        List<String> getPicInfoList = newOaAddPicAdapter.getPicInfoList();
        BJCommonImageCropHelper.openImageMulti(this, 5 - getPicInfoList.size(), themeConfigBuilder.build(),
                new BJCommonImageCropHelper.OnHandlerResultCallback() {
                    @Override
                    public void onHandlerSuccess(List<PhotoInfo> resultList) {
                        // This local list shadows the field of the same name and holds only the
                        // newly picked paths.
                        List<String> pathList = new ArrayList<>();
                        for (PhotoInfo photoInfo : resultList) {
                            pathList.add(photoInfo.getPhotoPath());
                        }
                        // The field is pointed at the adapter's existing list, the new paths are
                        // appended after it, and the merged list is handed back, so earlier
                        // pictures keep their order.
                        NewOaEngravingStampApplyActivity.this.pathList = getPicInfoList;
                        NewOaEngravingStampApplyActivity.this.pathList.addAll(pathList);
                        newOaAddPicAdapter.rechangePicInfo(NewOaEngravingStampApplyActivity.this.pathList);
                    }

                    @Override
                    public void onHandlerFailure(String errorMsg) {
                        ToastAlert.showShort(errorMsg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        switch (requestCode) {
            case REQUEST_CAPTURE:
                if (resultCode == Activity.RESULT_OK && tempFile != null) {
                    // A cancelled capture, or a screen recreated while the camera was open,
                    // leaves uri null, so the method returns and no path is added.
                    uri = Uri.fromFile(tempFile);
                }
                if (uri == null) return;
                //获取路径
                String cameraPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                // The adapter's current list is read again here, so a capture appends to whatever
                // is shown now.
                pathList = newOaAddPicAdapter.getPicInfoList();
                pathList.add(cameraPath);
                newOaAddPicAdapter.rechangePicInfo(pathList);
                break;
            case REQUEST_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    // For a pick the chosen image URI comes in the result intent rather than from
                    // a file prepared beforehand.
                    uri = data.getData();
                }
                if (uri == null) return;
                //获取路径
                pathList = newOaAddPicAdapter.getPicInfoList();
                String albumPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList.add(albumPath);
                newOaAddPicAdapter.rechangePicInfo(pathList);
                break;
            default:
                break;
        }
    }

    @Override
    protected NewOaEngravingStampApplyPresenter initPresenter() {
        // The presenter is kept in a field as well as returned, because the callbacks and click
        // handlers call it directly.
        return newOaEngravingStampApplyPresenter = new NewOaEngravingStampApplyPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        return newOaEngravingStampApplyViewHolder = new NewOaEngravingStampApplyViewHolder(rootView);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_newoa_engraving_stamp_apply;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        headTitleBuilder = builder;
        // Resubmission uses the resubmit button in the page, so the header gets no right-hand
        // submit action.
        if (FOR_RECOMMIT.equals(status)) {
            headTitleBuilder
                    .setLeftText("返回")
                    .setMidtText("发起流程");
        } else {
            headTitleBuilder
                    .setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightText("提交")
                    .setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The adapter builds the request from the form; when it returns null
                            // the click does nothing and no dialog is shown.
                            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = newOaEngravingStampApplyAdapter.getNewOaEngravingStampReApply();
                            if (newOaCommon01ApplyRequest != null) {
                                showLoadingDialog();
                                // The type string tags the request as a seal-engraving application
                                // for both the create call and the later H5 event.
                                newOaCommon01ApplyRequest.applicationAddReq.appliType = "seal_engraving_appli_my_v2";
                                if (newOaCommon01ApplyRequest.data.fileList != null && newOaCommon01ApplyRequest.data.fileList.size() > 0) {
                                    // Pictures must be uploaded before the application is created,
                                    // since the attachment JSON is built from the file list only
                                    // after the upload succeeds.
                                    new com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply.NewOaEngravingStampApplyPresenter(NewOaEngravingStampApplyActivity.this)
                                            .loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.data.fileList, new com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply.NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                                                @Override
                                                public void uploadImageSuccess() {
                                                    for (NewOaEngravingStampReApply.PicInfo picInfo : newOaCommon01ApplyRequest.data.fileList) {
                                                        // Every entry's uid is cleared before the list is
                                                        // serialized, so the attachment JSON is built from
                                                        // entries without it.
                                                        picInfo.uid = null;
                                                    }
                                                    newOaCommon01ApplyRequest.applicationAddReq.attachment = GsonUtils.newInstance().GsonToString(newOaCommon01ApplyRequest.data.fileList);
                                                    newOaEngravingStampApplyPresenter.createAndCommitData(newOaCommon01ApplyRequest);
                                                }

                                                @Override
                                                public void uploadImageFailure() {
                                                    // On upload failure the application is not created,
                                                    // and the dialog is closed so the user can try
                                                    // again.
                                                    dismissLoadingDialog();
                                                    ToastAlert.showShortForNewOa("上传图片失败");
                                                }
                                            });
                                } else {
                                    // With no pictures there is nothing to upload, so creation is
                                    // requested at once.
                                    newOaEngravingStampApplyPresenter.createAndCommitData(newOaCommon01ApplyRequest);
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void getInitDataSuccess(NewOaEngravingDataResponse newOaEngravingDataResponse) {
        dismissLoadingDialog();

        // The adapter is built only here, once init data has arrived, and its status decides which
        // mode the form shows.
        newOaEngravingStampApplyAdapter = new NewOaEngravingStampApplyAdapter(this);
        newOaEngravingStampApplyAdapter.setNewOaEngravingDataResponse(newOaEngravingDataResponse);
        newOaEngravingStampApplyAdapter.setStatus(status);
        newOaEngravingStampApplyViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        newOaEngravingStampApplyViewHolder.recyclerView.setAdapter(newOaEngravingStampApplyAdapter);
        // In both existing-application modes the details are fetched below to prefill the form;
        // only resubmit mode also wires the resubmit/cancel bar.
        if (FOR_RECOMMIT.equals(status) || COPY_FOR_COMMIT.equals(status)) {
            if (FOR_RECOMMIT.equals(status)) {
                newOaEngravingStampApplyViewHolder.reeditLl.setVisibility(View.VISIBLE);
                newOaEngravingStampApplyViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = newOaEngravingStampApplyAdapter.getNewOaEngravingStampReApply();
                        if (newOaCommon01ApplyRequest != null) {
                            showLoadingDialog();

                            if (common01ResponseDetails != null) {
                                // Resubmission reuses the existing application's id and process
                                // id, so the server updates that application rather than creating
                                // a new one.
                                newOaCommon01ApplyRequest.applicationAddReq.id = common01ResponseDetails.application.id;
                                newOaCommon01ApplyRequest.applicationAddReq.processid = common01ResponseDetails.application.processid;
                                newOaCommon01ApplyRequest.applicationAddReq.status = 1;
                                newOaCommon01ApplyRequest.applicationAddReq.appliType = "seal_engraving_appli_my_v2";
                                // Carries the URL-to-name map of pictures already on the
                                // application, collected in getDetailsDataSuccess.
                                newOaCommon01ApplyRequest.historyMap = historyMap;
                                if (newOaCommon01ApplyRequest.data.fileList != null && newOaCommon01ApplyRequest.data.fileList.size() > 0) {
                                    new com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply.NewOaEngravingStampApplyPresenter(NewOaEngravingStampApplyActivity.this).
                                            loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.data.fileList, new com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply.NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                                                @Override
                                                public void uploadImageSuccess() {
                                                    for (NewOaEngravingStampReApply.PicInfo picInfo : newOaCommon01ApplyRequest.data.fileList) {
                                                        picInfo.uid = null;
                                                    }
                                                    newOaCommon01ApplyRequest.applicationAddReq.attachment = GsonUtils.newInstance().GsonToString(newOaCommon01ApplyRequest.data.fileList);
                                                    newOaEngravingStampApplyPresenter.reCommitData(newOaCommon01ApplyRequest);
                                                }

                                                @Override
                                                public void uploadImageFailure() {
                                                    dismissLoadingDialog();
                                                    ToastAlert.showShortForNewOa("上传图片失败");
                                                }
                                            });
                                } else {
                                    newOaEngravingStampApplyPresenter.reCommitData(newOaCommon01ApplyRequest);
                                }
                            } else {
                                // Without loaded details there are no ids to resubmit under, so
                                // the dialog is closed and the user is asked to retry.
                                dismissLoadingDialog();
                                ToastAlert.showShort("获取详情失败,请重试");
                            }
                        }
                    }
                });
                newOaEngravingStampApplyViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonSelectDialog.alertShowDialogFixAllText(NewOaEngravingStampApplyActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                            @Override
                            public void clickComfirmBtn() {
                                if (common01ResponseDetails != null) {
                                    showLoadingDialog();
                                    NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                    // The cancel request is built from the loaded details:
                                    // operation code 4, the application id and the process id as
                                    // text.
                                    newOaReplaceInvoiceApply.opBtn = 4;
                                    newOaReplaceInvoiceApply.applicationId = common01ResponseDetails.application.id;
                                    newOaReplaceInvoiceApply.processId = common01ResponseDetails.application.processid + "";

                                    String approver = "";
                                    // The approver is the defKey of the first node whose
                                    // taskStatus is 2; e.g. nodes with statuses 1, 2, 2 give the
                                    // second node's key, and with no match it stays empty.
                                    for (ApproveNodes approveNodes : common01ResponseDetails.applyDetailRespDto.approveNodes) {
                                        if (approveNodes.taskStatus == 2) {
                                            approver = approveNodes.defKey;
                                            break;
                                        }
                                    }
                                    newOaReplaceInvoiceApply.approver = approver;
                                    newOaEngravingStampApplyPresenter.cancelApplyData(newOaReplaceInvoiceApply);
                                } else {
                                    ToastAlert.showShort("获取详情失败,请重试");
                                }
                            }

                            @Override
                            public void clickCancelBtn() {

                            }
                        }, "确定要取消申请吗？", "暂不取消", "确定取消");
                    }
                });
            }
            // The details request is answered at getDetailsDataSuccess or getDetailsDataFailure,
            // which close the dialog.
            showLoadingDialog();
            showLoadingDialog();
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
            // Details are looked up by the application code passed in the intent, with the same
            // type string used on submit.
            newOaCommon01ApplyRequest.appliCode = appliCode;
            newOaCommon01ApplyRequest.type = "seal_engraving_appli_my_v2";
            newOaEngravingStampApplyPresenter.getDetailsData(newOaCommon01ApplyRequest);
        }
    }

    @Override
    public void getInitDataFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
        // On failure the form is replaced by the error pane showing the message, and the retry
        // label is hidden.
        newOaEngravingStampApplyViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        newOaEngravingStampApplyViewHolder.approvalNeterrorTipsIv.setText(msg);
        newOaEngravingStampApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        newOaEngravingStampApplyViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            // The submit action is hidden, because there is no form to submit without init data.
            headTitleBuilder
                    .setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightTextInVisibility();
        }
    }

    @Override
    public void createAndCommitDataSuccess(Common01Response common01Response) {
        dismissLoadingDialog();
        // The new application's id comes from the create response, and its appliCode is passed on
        // to the H5 page.
        sendMsg(common01Response.id + "");
        finishToh5(common01Response.appliCode);
    }

    @Override
    public void createAndCommitDataFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
    }

    @Override
    public void getDetailsDataSuccess(Common01Response common01Response) {
        dismissLoadingDialog();

        // Both fields are set to the same response; this one is read only while the history map is
        // built.
        historyCommon01Response = common01Response;
        try {
            // Each level is checked for null before reading attachments, so a response without
            // them adds nothing to the map.
            if (common01Response != null && common01Response.data != null && historyCommon01Response.data.sealEngravingAppli != null && historyCommon01Response.data.sealEngravingAppli.attachment != null) {
                for (NewOaEngravingStampReApply.PicInfo picInfo : historyCommon01Response.data.sealEngravingAppli.attachment) {
                    // Keyed by URL, so a URL met again later keeps the last name seen for it.
                    historyMap.put(picInfo.url, picInfo.name);
                }
            }

            if (historyCommon01Response != null && historyCommon01Response.data != null && historyCommon01Response.data.detailList != null) {
                for (NewOaCommon01ApplyRequest.DetailList detailList : historyCommon01Response.data.detailList) {
                    // Each detail row may have its own mould pictures, which are added to the same
                    // map.
                    if (detailList.moulageList != null) {
                        for (NewOaEngravingStampReApply.PicInfo picInfo : detailList.moulageList) {
                            historyMap.put(picInfo.url, picInfo.name);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

        common01ResponseDetails = common01Response;
        // A value of -1 means the intent carried no id, so the id from the details is used for the
        // messages sent after resubmit or cancel.
        if (applicationId == -1L) {
            applicationId = common01ResponseDetails.application.id;
        }
        // The adapter refills the form from the details, then the list is scrolled with the shared
        // helper.
        newOaEngravingStampApplyAdapter.setNewOaEngravingDataResponseDetails(common01ResponseDetails);
        CommonUtilsForNewOa commonUtilsForNewOa = new CommonUtilsForNewOa();
        commonUtilsForNewOa.smoothRecyleView(newOaEngravingStampApplyViewHolder.recyclerView, newOaEngravingStampApplyAdapter);
    }

    @Override
    public void getDetailsDataFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
    }

    @Override
    public void reCommitDataSuccess(Common01Response common01Response) {
        dismissLoadingDialog();
        // Uses the id known for the existing application, and its original appliCode, since a
        // resubmit keeps the same application.
        sendMsg(applicationId + "");
        finishToh5(appliCode);
    }

    @Override
    public void reCommitDataFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
    }

    @Override
    public void cancelApplyDataSuccess(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
        dismissLoadingDialog();
        // Same follow-up as a resubmit: a message for the application id, then the H5 event and
        // close.
        sendMsg(applicationId + "");
        finishToh5(appliCode);
    }

    /**
     * Builds a message request of type "1" for the given application id; no callback for it is
     * handled here, and every caller finishes the screen right after.
     */
    private void sendMsg(String applicationId) {
        SendMsgReq req = new SendMsgReq();
        req.type = "1";
        req.applicationId = applicationId;
        newOaEngravingStampApplyPresenter.submissionMsg(req);
    }

    @Override
    public void cancelApplyDataFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
    }

    /***
     * eventbus通知H5界面，并关闭当前界面
     * */
    private void finishToh5(String appliCode) {
        // The event payload tells the H5 page which application to show, by its version tag, type
        // and code.
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "seal_engraving_appli_my_v2";
        newOaH5Entity.appliCode = appliCode;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        // The screen is closed right after posting, so the H5 page is expected to take over.
        finish();
    }

}
