/*
 * Runs the form for starting, copying, resubmitting or cancelling a seal engraving approval
 * request. The activity acts as the view of an MVP pair: each network call goes through the
 * presenter and comes back through one of the success or failure callbacks, which close the
 * loading dialog. The status extra picks the mode. In copy and resubmit modes the saved
 * application is fetched after the form data loads, and its uploaded attachments are gathered into
 * historyMap. Pictures come from the album or camera, and both paths write into the shared picture
 * adapter handed over through EventBus. Every successful submit, resubmit or cancel sends a
 * message, posts an event to open the web page, and then finishes.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply;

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
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.NewOaEngravingDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.groupannouncement.GroupAnnouncementActivty;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaH5Entity;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter calls back into this view. The form itself is rendered and validated by
 * NewOaEngravingStampApplyAdapter, which is built only after the initial data arrives.
 */
public class NewOaEngravingStampApplyActivity extends BaseActivity<INewOaEngravingStampApplyContract.INewOaEngravingStampApplyView, NewOaEngravingStampApplyPresenter> implements INewOaEngravingStampApplyContract.INewOaEngravingStampApplyView {
    private NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter;
    private NewOaEngravingStampApplyViewHolder newOaEngravingStampApplyViewHolder;
    private NewOaEngravingStampApplyAdapter newOaEngravingStampApplyAdapter;
    private NewOaAddPicAdapter newOaAddPicAdapter;
    private HeadTitleBuilder headTitleBuilder;
    /**
     * Working list of picture paths. After a picture result it points to the same list object the
     * picture adapter returned, not to a copy.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Overwritten in getIntentData by the intent extra. If that extra is absent the value becomes
     * null, which matches no constant, so the screen behaves like a new submission.
     */
    private String status = CREATE_FOR_COMMIT;
    private Intent intent;

    public static final String FOR_RECOMMIT = "FOR_RECOMMIT";//待重新提交
    public static final String CREATE_FOR_COMMIT = "CREATE_FOR_COMMIT";//新建提交
    public static final String COPY_FOR_COMMIT = "COPY_FOR_COMMIT";//复制后提交
    /**
     * Set from the intent only in resubmit and copy modes; it stays null for a new submission.
     */
    private String appliCode;
    /**
     * Defaults to -1 when the extra is missing. getDetailsDataSuccess then replaces it with the id
     * from the loaded details.
     */
    private Long applicationId;//审批单id

    //从历史 这次已上传的图片数据
    public Map<String, String> historyMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the extras before super.onCreate, so status and the ids are already set for
        // anything that runs during base-class creation.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, because the presenter field is assigned in
        // initPresenter.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        status = intent.getStringExtra("status");
        if (FOR_RECOMMIT.equals(status) || COPY_FOR_COMMIT.equals(status)) {
            appliCode = intent.getStringExtra("appliCode");
            applicationId = intent.getLongExtra("applicationId", -1);
        }
    }

    private void initControl() {
        // The loading dialog stays up until getInitDataSuccess or getInitDataFailure dismisses it.
        showLoadingDialog();
        newOaEngravingStampApplyPresenter.getInitData();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Routes events by type string; unknown types are ignored.
        switch (eventBusMsg.getTypeStr()) {
            case "COMPANY_ENTITY":
                //刻章 选择文件公司
                ApproveNewOaCompanyListResponse.NewOaCompanyInfo companyEntity = (ApproveNewOaCompanyListResponse.NewOaCompanyInfo) eventBusMsg.getObject();
                // Assumes the form adapter already exists, which is only true after
                // getInitDataSuccess has run.
                newOaEngravingStampApplyAdapter.setCurrentSelectCompanyTextView(companyEntity);
                break;
            case "GO_OUT_OPEN_PHONE_ALBUM"://跳出去外部相册
                // Takes the picture adapter from the static field and clears the field, so this
                // activity keeps the only reference used by the album and camera results.
                newOaAddPicAdapter = NewOaAddPicAdapter.newOaAddPicAdapter;
                NewOaAddPicAdapter.newOaAddPicAdapter = null;
                openPhotoAlbum();
                break;
            case "GO_OUT_OPEN_CAMERA":
                newOaAddPicAdapter = NewOaAddPicAdapter.newOaAddPicAdapter;
                NewOaAddPicAdapter.newOaAddPicAdapter = null;
                openCamera();
                break;
        }
    }

    /**
     * Kept in a field so onActivityResult can find the photo after the camera returns.
     */
    private File tempFile;
    /**
     * These codes let onActivityResult tell a camera result from a picked-image result.
     */
    private static final int REQUEST_CAPTURE = 1010;//拍照
    private static final int REQUEST_PICK = 1011;//相册

    private void openCamera() {
        //创建拍照写入文件
        tempFile = new File(
                FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            captureIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // 支持7.0 通过FileProvider提供Uri
            Uri uriForFile = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile); //确定照片输出路径
        } else {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(captureIntent, REQUEST_CAPTURE);
    }

    private void openPhotoAlbum() {
        //打开相册操作
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        List<String> picInfoList = newOaAddPicAdapter.getPicInfoList();
        // The picker may return only the slots left out of five. For example, with 2 pictures
        // already attached it allows at most 3 more.
        BJCommonImageCropHelper.openImageMulti(NewOaEngravingStampApplyActivity.this, 5 - picInfoList.size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> photoInfoList) {
                List<String> strings = new ArrayList<>();
                for (PhotoInfo photoInfo : photoInfoList) {
                    strings.add(photoInfo.getPhotoPath());
                }
                // pathList and picInfoList become the same list, so the addAll below extends the
                // adapter's own list. Example: 2 existing plus 3 picked gives 5 paths passed to
                // rechangePicInfo.
                pathList = picInfoList;
                picInfoList.addAll(strings);
                newOaAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String errorMsg) {
                // Shows the picker's error text; the picture list is left unchanged.
                ToastAlert.showShort(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling super first lets the base class handle any request codes it owns.
        super.onActivityResult(requestCode, resultCode, data);
        Uri finalUri = null;
        switch (requestCode) {
            case REQUEST_CAPTURE:
                // A cancelled capture, or a screen recreated while the camera was open, leaves
                // finalUri null and nothing is added. The path comes from Uri.fromFile(tempFile)
                // rather than the FileProvider Uri, because the file was created here and its path
                // is already known.
                if (resultCode == RESULT_OK && tempFile != null) {
                    finalUri = Uri.fromFile(tempFile);
                }
                if (finalUri == null) {
                    return;
                }
                // Turns the Uri back into a file path, because the picture adapter stores paths,
                // not Uris.
                String pathCAPTURE = FileUtil.getRealFilePathFromUri(getApplicationContext(), finalUri);
                // Takes the adapter's current list and adds one path. Adding a single photo does
                // not check the five-picture limit used by the album.
                pathList = newOaAddPicAdapter.getPicInfoList();
                pathList.add(pathCAPTURE);
                newOaAddPicAdapter.rechangePicInfo(pathList);
                break;
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    // The chosen image arrives as a Uri in the result intent, and its path is then
                    // resolved the same way as a camera result.
                    finalUri = data.getData();
                }
                if (finalUri == null) {
                    return;
                }
                pathList = newOaAddPicAdapter.getPicInfoList();
                String pathPICK = FileUtil.getRealFilePathFromUri(getApplicationContext(), finalUri);
                pathList.add(pathPICK);
                newOaAddPicAdapter.rechangePicInfo(pathList);
                break;
        }
    }

    @Override
    protected NewOaEngravingStampApplyPresenter initPresenter() {
        // Also keeps the presenter in a field, because later calls reach it through that field
        // rather than through the base class.
        return newOaEngravingStampApplyPresenter = new NewOaEngravingStampApplyPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        newOaEngravingStampApplyViewHolder = new NewOaEngravingStampApplyViewHolder(rootView);
        return newOaEngravingStampApplyViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // In resubmit mode there is no submit button at the top right; submitting goes through the
        // resubmit bar set up in getInitDataSuccess.
        if (FOR_RECOMMIT.equals(status)) {
            //待重新提交 不要右上角的提交按钮
            this.headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程");
        } else {
            this.headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightText("提交")
                    .setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When the adapter returns null for the form data, nothing is sent and
                            // no loading dialog appears.
                            NewOaEngravingStampReApply newOaEngravingStampReApply = newOaEngravingStampApplyAdapter.getNewOaEngravingStampReApply();
                            if (newOaEngravingStampReApply != null) {
                                showLoadingDialog();
                                newOaEngravingStampApplyPresenter.createAndCommitData(newOaEngravingStampReApply);
                            }
                        }
                    });
        }
    }

    /**
     * Both fields get the same response object once the details load. The second one is used only
     * while building historyMap.
     */
    private NewOaEngravingDataResponse newOaEngravingDataResponseDetails, historyNewOaEngravingDataResponseDetails;

    @Override
    public void getInitDataSuccess(NewOaEngravingDataResponse newOaEngravingDataResponse) {
        dismissLoadingDialog();
        // A new form adapter is created on each successful load, and the initial data and status
        // are passed in before it is attached.
        newOaEngravingStampApplyAdapter = new NewOaEngravingStampApplyAdapter(NewOaEngravingStampApplyActivity.this);
        newOaEngravingStampApplyAdapter.setNewOaEngravingDataResponse(newOaEngravingDataResponse);
        newOaEngravingStampApplyAdapter.setStatus(status);
        newOaEngravingStampApplyViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(NewOaEngravingStampApplyActivity.this, LinearLayoutManager.VERTICAL, false));
        newOaEngravingStampApplyViewHolder.recyclerView.setAdapter(newOaEngravingStampApplyAdapter);

        // Only copy and resubmit modes need the saved application, so a new submission stops here
        // with an empty form.
        if (FOR_RECOMMIT.equals(status) || COPY_FOR_COMMIT.equals(status)) {
            if (FOR_RECOMMIT.equals(status)) {
                newOaEngravingStampApplyViewHolder.reeditLl.setVisibility(View.VISIBLE);
                newOaEngravingStampApplyViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewOaEngravingStampReApply newOaEngravingStampReApply = newOaEngravingStampApplyAdapter.getNewOaEngravingStampReApply();
                        if (newOaEngravingStampReApply != null) {
                            showLoadingDialog();
                            // Resubmitting reuses the ids of the loaded application and its
                            // engraving record, sets status 1, and includes historyMap. Without
                            // the details these ids are unknown, so the user is asked to retry.
                            if (newOaEngravingDataResponseDetails != null) {
                                newOaEngravingStampReApply.applicationAddReq.id = newOaEngravingDataResponseDetails.application.id;
                                newOaEngravingStampReApply.applicationAddReq.processid = newOaEngravingDataResponseDetails.application.processid;
                                newOaEngravingStampReApply.applicationAddReq.status = 1;
                                newOaEngravingStampReApply.sealEngravingAppli.id = newOaEngravingDataResponseDetails.sealEngravingAppli.id;
                                newOaEngravingStampReApply.historyMap = historyMap;
                                newOaEngravingStampApplyPresenter.reCommitData(newOaEngravingStampReApply);
                            } else ToastAlert.showShort("获取详情失败,请重试");
                        }
                    }
                });
                newOaEngravingStampApplyViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The user must confirm first; the button texts are passed as the last
                        // three arguments.
                        CommonSelectDialog.alertShowDialogFixAllText(NewOaEngravingStampApplyActivity.this,
                                new GroupAnnouncementActivty.AlertShowDialogListener() {
                                    @Override
                                    public void clickComfirmBtn() {
                                        if (newOaEngravingDataResponseDetails != null) {
                                            showLoadingDialog();
                                            // Cancelling needs only the operation code and the
                                            // application and process ids, so a fresh request is
                                            // built instead of reading the form.
                                            NewOaEngravingStampReApply newOaEngravingStampReApply = new NewOaEngravingStampReApply();
                                            newOaEngravingStampReApply.opBtn = 8;
                                            newOaEngravingStampReApply.applicationId = newOaEngravingDataResponseDetails.application.id;
                                            newOaEngravingStampReApply.processId = newOaEngravingDataResponseDetails.application.processid;
                                            newOaEngravingStampApplyPresenter.cancelApplyData(newOaEngravingStampReApply);
                                        } else ToastAlert.showShort("获取详情失败,请重试");
                                    }

                                    @Override
                                    public void clickCancelBtn() {

                                    }
                                }, "确定要取消申请吗？", "暂不取消", "确定取消");
                    }
                });
            }
            // The details request uses the appliCode and applicationId from the intent; the result
            // arrives in getDetailsDataSuccess or getDetailsDataFailure.
            showLoadingDialog();
            NewOaEngravingStampReApply newOaEngravingStampReApply = new NewOaEngravingStampReApply();
            newOaEngravingStampReApply.appliCode = appliCode;
            newOaEngravingStampReApply.applicationId = applicationId;
            newOaEngravingStampApplyPresenter.getDetailsData(newOaEngravingStampReApply);
        }
    }

    @Override
    public void getInitDataFailure(String errorStr) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorStr);
        // Swaps the content for the error view, showing the failure text, and hides the retry
        // text.
        newOaEngravingStampApplyViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        newOaEngravingStampApplyViewHolder.approvalNeterrorTipsIv.setText(errorStr);
        newOaEngravingStampApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        newOaEngravingStampApplyViewHolder.contentFragment.setVisibility(View.GONE);
        // Removes the submit button so a form that never loaded cannot be sent. The null check
        // covers the case where the header was never passed in.
        if (headTitleBuilder != null) headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
    }

    @Override
    public void createAndCommitDataSuccess(NewOaEngravingDataResponse newOaTakeOutStampResponse) {
        dismissLoadingDialog();
        // A new application has no id until the server returns one, so the message and the web
        // page both use values from the response.
        sendMsg(newOaTakeOutStampResponse.id + "");
        finishToh5(newOaTakeOutStampResponse.appliCode);
    }

    @Override
    public void createAndCommitDataFailure(String messag) {
        dismissLoadingDialog();
        ToastAlert.showShort(messag);
    }

    @Override
    public void getDetailsDataSuccess(NewOaEngravingDataResponse newOaEngravingDataResponse) {
        dismissLoadingDialog();
        // Stored before the parsing below, so it is set even if the attachment loop throws.
        historyNewOaEngravingDataResponseDetails = newOaEngravingDataResponse;
        try {
            if (newOaEngravingDataResponse != null) {
                //这次已上传的图片数据
                if (historyNewOaEngravingDataResponseDetails != null &&
                        historyNewOaEngravingDataResponseDetails.sealEngravingAppli != null &&
                        historyNewOaEngravingDataResponseDetails.sealEngravingAppli.attachment != null) {
                    // Attachments are keyed by url, so a url repeated here or in any detail item
                    // keeps only the last name seen.
                    for (NewOaEngravingStampReApply.PicInfo picInfo : historyNewOaEngravingDataResponseDetails.sealEngravingAppli.attachment) {
                        historyMap.put(picInfo.url, picInfo.name);
                    }
                }
                if (historyNewOaEngravingDataResponseDetails != null &&
                        historyNewOaEngravingDataResponseDetails.detailList != null) {
                    // Picture lists are also collected from each detail item, with items that have
                    // no moulageList skipped.
                    for (NewOaEngravingStampReApply.DetailItem detailItem : historyNewOaEngravingDataResponseDetails.detailList) {
                        if (detailItem.moulageList != null) {
                            for (NewOaEngravingStampReApply.PicInfo picInfo : detailItem.moulageList) {
                                historyMap.put(picInfo.url, picInfo.name);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        this.newOaEngravingDataResponseDetails = newOaEngravingDataResponse;
        // Example: copy mode started without an id extra, so applicationId is -1 and is replaced
        // here by the id of the loaded application.
        if (applicationId == -1) applicationId = newOaEngravingDataResponse.application.id;
        // Hands the details to the form adapter so it can fill in the saved values.
        newOaEngravingStampApplyAdapter.setNewOaEngravingDataResponseDetails(newOaEngravingDataResponse);
    }

    @Override
    public void getDetailsDataFailure(String messag) {
        dismissLoadingDialog();
        // On failure the details stay null, so the resubmit and cancel buttons later show a retry
        // toast instead of sending.
        ToastAlert.showShort(messag);
    }

    @Override
    public void reCommitDataSuccess(NewOaEngravingDataResponse newOaEngravingDataResponse) {
        dismissLoadingDialog();

        // Uses the applicationId field, which getDetailsDataSuccess may have replaced, together
        // with the appliCode from the intent.
        sendMsg(applicationId + "");
        finishToh5(appliCode);
    }

    @Override
    public void reCommitDataFailure(String messag) {
        dismissLoadingDialog();
        ToastAlert.showShort(messag);
    }

    @Override
    public void cancelApplyDataSuccess(NewOaEngravingDataResponse newOaTakeOutStampResponse) {
        dismissLoadingDialog();

        // After cancelling, the same message and navigation steps as resubmission follow.
        sendMsg(applicationId + "");
        finishToh5(appliCode);
    }

    private void sendMsg(String applicationId) {
        // Each message sent from this screen uses type "1"; only the application id changes.
        SendMsgReq sendMsgReq = new SendMsgReq();
        sendMsgReq.type = "1";
        sendMsgReq.applicationId = applicationId;
        newOaEngravingStampApplyPresenter.submissionMsg(sendMsgReq);
    }

    @Override
    public void cancelApplyDataFailure(String messag) {
        dismissLoadingDialog();
        ToastAlert.showShort(messag);
    }

    private void finishToh5(String appliCode) {
        // Names the v1 seal engraving page for the given code, for whatever subscriber handles the
        // STAMP_APPLY_GOTO_H5 event.
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "seal_engraving_appli";
        newOaH5Entity.appliCode = appliCode;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        // Finishes right after posting, so the subscriber, not this activity, must open the page.
        finish();
    }

    @Override
    protected int setLayoutResouceID() {
        // The view holder looks up the recycler view, error views and resubmit bar in this layout.
        return R.layout.activity_newoa_engraving_stamp_apply;
    }
}
