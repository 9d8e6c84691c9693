/*
 * Hosts the form for applying to take a seal out. It runs in three modes chosen by the "status"
 * extra: create, re-edit of an earlier request, or copy of one. Start-up loads the current user's
 * data through the presenter, and that success callback builds the form adapter. For re-edit or
 * copy it then asks for the earlier request's details by appliCode, which the resubmit and cancel
 * actions read later. Picture events from the add-picture adapter open the camera or the album,
 * and the chosen paths are written back into that adapter. Each successful submit, resubmit or
 * cancel sends a message request, posts an event to open the request's web page and closes the
 * screen.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply;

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
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.manage.entity.entity.newoa.NewOaTakeOutStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaTakeOutStampResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.groupannouncement.GroupAnnouncementActivty;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaH5Entity;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewOaOutSideStampApplyActivity extends BaseActivity<INewOaOutSideStampApplyContract.INewOaOutSideStampApplyView, NewOaOutSideStampApplyPresenter> implements
        INewOaOutSideStampApplyContract.INewOaOutSideStampApplyView {

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_newoa_outside_stamp_apply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent extras are read before super.onCreate, so status and appliCode are already set
        // when the base setup runs. A missing status extra leaves the field null, and every equals
        // check below treats null like the create mode.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses the presenter field, which is only assigned in
        // initPresenter.
        initControl();
    }

    /**
     * 状态
     * 创建并提交  createAndCommitData
     * 重新编辑并提交
     * 复制并提交
     */
    public static final String CREATE_FOR_COMMIT = "CREATE_FOR_COMMIT";//创建并提交
    public static final String FOR_RECOMMIT = "FOR_RECOMMIT";//重新编辑并提交
    public static final String COPY_FOR_COMMIT = "COPY_FOR_COMMIT";//复制并提交

    private NewOaOutSideStampApplyPresenter newOaPersonalStampApplyPresenter;
    private NewOaOutSideStampApplyViewHolder newOaOutSideStampApplyViewHolder;
    private NewOaOutSideStampApplyAdapter newOaOutSideStampApplyAdapter;
    private NewOaBusinessUserDataResponse mNewOaBusinessUserDataResponse;
    private Intent intent;
    /**
     * The default is replaced in getIntentData by the extra's value, even when that extra is
     * absent.
     */
    private String status = CREATE_FOR_COMMIT;
    private NewOaTakeOutStampResponse newOaTakeOutStampResponse;
    private String appliCode;
    /**
     * Message request for the re-edit and cancel paths. It is only filled once
     * getDetailsDataSuccess runs.
     */
    private SendMsgReq cancelSendMsgReq = new SendMsgReq();

    private void getIntentData() {
        intent=getIntent();
        status = intent.getStringExtra("status");
        if (FOR_RECOMMIT.equals(status) || COPY_FOR_COMMIT.equals(status)) {
            // Only the re-edit and copy modes need the earlier request's code, so in create mode
            // it stays null.
            appliCode = intent.getStringExtra("appliCode");
        }
    }

    /**
     * Either init callback closes this loading dialog, whether the load succeeds or fails.
     */
    private void initControl() {
        showLoadingDialog();
        newOaPersonalStampApplyPresenter.getInitUserData();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Event types not listed here are ignored.
        switch (eventBusMsg.getTypeStr()) {
            case "GO_OUT_OPEN_PHONE_ALBUM":
                // The adapter that raised the event is taken from its static field and the field
                // is cleared. The album or camera result is then written into that same adapter,
                // and the static holds no reference afterwards.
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
                ApproveNewOaCompanyListResponse.NewOaCompanyInfo companyEntity = (ApproveNewOaCompanyListResponse.NewOaCompanyInfo) eventBusMsg.getObject();
                newOaOutSideStampApplyAdapter.setCurrentSelectCompanyTextViewValue(companyEntity);
                break;
        }
    }


    //拍照
    private NewOaAddPicAdapter newOaAddPicAdapter;
    /**
     * Camera output file, kept in a field so onActivityResult can find the picture after the
     * camera returns.
     */
    private File tempFile;
    private static final int REQUEST_CAPTURE = 1010;

    /**
     * The picture goes in an image folder on external storage and is named by the current time in
     * milliseconds plus ".jpg".
     */
    private void openCamera() {
        //创建拍照存储的图片文件
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android N a plain file URI cannot be handed to another app, so a FileProvider
        // content URI with write permission is used. Older versions take the file URI directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);

    }

    //相册
    private List<String> pathList = new ArrayList<>();

    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        List<String> picInfoList = newOaAddPicAdapter.getPicInfoList();
        // The album limit is the room left under five pictures: with 2 already added, the user may
        // pick up to 3. On success, pathList is pointed at the list returned by the adapter and
        // extended in place, so existing pictures come first and the new paths follow in result
        // order.
        BJCommonImageCropHelper.openImageMulti(this, 5 - picInfoList.size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {

                List<String> strList = new ArrayList<>();
                for (PhotoInfo photoInfo : resultList) {
                    strList.add(photoInfo.getPhotoPath());
                }

                pathList = picInfoList;
                pathList.addAll(strList);
                newOaAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String errorMsg) {
                ToastAlert.showShort(errorMsg);
            }
        });

    }

    private static final int REQUEST_PICK = 1011;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Uri selectedImage;
        switch (requestCode) {
            // The camera wrote the picture to tempFile, so a successful result is read from that
            // file, not from the returned intent.
            case REQUEST_CAPTURE:
                selectedImage = null;
                if (resultCode == RESULT_OK && tempFile != null) {
                    selectedImage = Uri.fromFile(tempFile);
                }

                // A cancelled capture, or a screen recreated while the camera was open, returns
                // early and leaves the picture list unchanged.
                if (selectedImage == null) {
                    return;
                }

                // Turns the file URI back into a filesystem path, the form the adapter's picture
                // list holds.
                String realFilePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), selectedImage);


                // The new path is appended after the adapter's current pictures, and the whole
                // list is handed back to refresh the grid.
                pathList = newOaAddPicAdapter.getPicInfoList();

                pathList.add(realFilePath);

                newOaAddPicAdapter.rechangePicInfo(pathList);


                break;
            case REQUEST_PICK:
                selectedImage = null;
                if (resultCode == RESULT_OK) {
                    selectedImage = data.getData();
                }

                if (selectedImage == null) {
                    return;
                }
                pathList = newOaAddPicAdapter.getPicInfoList();

                realFilePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), selectedImage);

                pathList.add(realFilePath);

                newOaAddPicAdapter.rechangePicInfo(pathList);
                break;
        }
    }


    @Override
    protected NewOaOutSideStampApplyPresenter initPresenter() {
        newOaPersonalStampApplyPresenter = new NewOaOutSideStampApplyPresenter(this);
        return newOaPersonalStampApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        newOaOutSideStampApplyViewHolder = new NewOaOutSideStampApplyViewHolder(rootView);
        return newOaOutSideStampApplyViewHolder;
    }

    private HeadTitleBuilder headTitleBuilder;

    /**
     * In re-edit mode the title bar gets no submit button, because the resubmit and cancel bar
     * shown in getInitDataSuccess takes its place. The create and copy modes submit through the
     * right-hand title text.
     */
    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        if (FOR_RECOMMIT.equals(status)) {
            this.headTitleBuilder.setLeftText("返回").setMidtText("发起流程");
        } else {
            this.headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewOaTakeOutStampReApply newOaTakeOutStampReApply = newOaOutSideStampApplyAdapter.getNewOaTakeOutStampReApply();
                    // If the adapter returns null, nothing is sent and no loading dialog is shown.
                    if (newOaTakeOutStampReApply != null) {
                        showLoadingDialog();
                        newOaPersonalStampApplyPresenter.createAndCommitData(newOaTakeOutStampReApply);
                    }
                }
            });
        }
    }

    /**
     * The form adapter is only built here, after the user data loads, so the company event handler
     * and both submit handlers depend on this having run.
     */
    @Override
    public void getInitDataSuccess(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
        dismissLoadingDialog();
        mNewOaBusinessUserDataResponse = newOaBusinessUserDataResponse;
        newOaOutSideStampApplyAdapter = new NewOaOutSideStampApplyAdapter(this);
        newOaOutSideStampApplyAdapter.setNewOaBusinessUserDataResponse(newOaBusinessUserDataResponse);
        newOaOutSideStampApplyAdapter.setStatus(status);
        newOaOutSideStampApplyViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        newOaOutSideStampApplyViewHolder.recyclerView.setAdapter(newOaOutSideStampApplyAdapter);


        // Re-edit and copy both load the earlier request, but only re-edit shows the resubmit and
        // cancel bar.
        if (FOR_RECOMMIT.equals(status) || COPY_FOR_COMMIT.equals(status)) {
            if (FOR_RECOMMIT.equals(status)) {
                newOaOutSideStampApplyViewHolder.reeditLl.setVisibility(View.VISIBLE);
                newOaOutSideStampApplyViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //重新编辑并提交
                        NewOaTakeOutStampReApply newOaTakeOutStampReApply = newOaOutSideStampApplyAdapter.getNewOaTakeOutStampReApply();
                        if (newOaTakeOutStampReApply != null) {
                            // The resubmit request reuses the application block from the loaded
                            // details, with appliType cleared, and carries the id of the earlier
                            // seal-takeaway record. If the details have not loaded, the exception
                            // is caught and the tap does nothing.
                            try {
                                newOaTakeOutStampReApply.applicationAddReq = newOaTakeOutStampResponse.data.application;
                                newOaTakeOutStampReApply.applicationAddReq.appliType = null;
                                newOaTakeOutStampReApply.sealTakeawayApply.id = newOaTakeOutStampResponse.data.sealTakeawayApplyDetailRsp.id;
                                showLoadingDialog();
                                newOaPersonalStampApplyPresenter.reCommitData(newOaTakeOutStampReApply);
                            } catch (Exception e) {

                            }
                        }
                    }
                });
                newOaOutSideStampApplyViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消
                        CommonSelectDialog.alertShowDialogFixAllText(NewOaOutSideStampApplyActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                            @Override
                            public void clickComfirmBtn() {
                                // The cancel request carries only opBtn 4, the application id and
                                // the process id from the loaded details. As with resubmit,
                                // missing details end in the catch and nothing is sent.
                                try {
                                    NewOaTakeOutStampReApply newOaTakeOutStampReApply = new NewOaTakeOutStampReApply();
                                    newOaTakeOutStampReApply.opBtn = 4;
                                    newOaTakeOutStampReApply.applicationId = newOaTakeOutStampResponse.data.sealTakeawayApplyDetailRsp.applicationId;
                                    newOaTakeOutStampReApply.processId = newOaTakeOutStampResponse.data.application.processid;
                                    showLoadingDialog();
                                    newOaPersonalStampApplyPresenter.cancelApplyData(newOaTakeOutStampReApply);
                                } catch (Exception e) {

                                }

                            }

                            @Override
                            public void clickCancelBtn() {

                            }
                        }, "确定要取消申请吗？", "暂不取消", "确定取消");
                    }
                });

            }
            // The earlier request is looked up by the appliCode from the intent, and
            // getDetailsDataSuccess stores the result.
            showLoadingDialog();
            NewOaTakeOutStampReApply newOaTakeOutStampReApply = new NewOaTakeOutStampReApply();
            newOaTakeOutStampReApply.appliCode = appliCode;
            newOaPersonalStampApplyPresenter.getDetailsData(newOaTakeOutStampReApply);
        }
    }

    /**
     * On failure, the content is swapped for the error panel showing the message, the reload text
     * is hidden and the submit button is removed. The title bar is only touched if setHeadTitle
     * has already stored its builder.
     */
    @Override
    public void getInitDataFailure(String errorStr) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorStr);

        newOaOutSideStampApplyViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);

        newOaOutSideStampApplyViewHolder.approvalNeterrorTipsIv.setText(errorStr);
        newOaOutSideStampApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        newOaOutSideStampApplyViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }

    /**
     * The new request's id and appliCode come from the response: the message request goes out with
     * type "1" and the new id, then the web page opens for the returned code. If the response has
     * no data, the screen stays open after the toast.
     */
    @Override
    public void createAndCommitDataSuccess(NewOaTakeOutStampResponse newOaTakeOutStampResponse) {
        dismissLoadingDialog();
        ToastAlert.showShort("提交成功");
        NewOaTakeOutStampResponse.NewOaTakeOutStampDetails data = newOaTakeOutStampResponse.data;
        if (data != null) {
            SendMsgReq sendMsgReq = new SendMsgReq();
            sendMsgReq.type = "1";
            sendMsgReq.applicationId = "" + data.id;
            newOaPersonalStampApplyPresenter.submissionMsg(sendMsgReq);
            finishToh5(data.appliCode);
        }

    }


    @Override
    public void createAndCommitDataFailure(String errorStr) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorStr);
    }

    /**
     * Keeps the details for the resubmit and cancel handlers and passes them to the adapter. The
     * message request built here is sent after a resubmit or cancel succeeds. A response missing
     * the detail block leaves that request unfilled, because the exception is caught.
     */
    @Override
    public void getDetailsDataSuccess(NewOaTakeOutStampResponse newOaTakeOutStampResponse) {
        dismissLoadingDialog();
        this.newOaTakeOutStampResponse = newOaTakeOutStampResponse;
        newOaOutSideStampApplyAdapter.setNewOaTakeOutStampResponse(newOaTakeOutStampResponse);
        try {
            NewOaTakeOutStampResponse.NewOaTakeOutStampDetails data = newOaTakeOutStampResponse.data;
            cancelSendMsgReq.applicationId = "" + data.sealTakeawayApplyDetailRsp.applicationId;
            cancelSendMsgReq.type = "1";
        } catch (Exception e) {

        }
    }

    @Override
    public void getDetailsDataFailure(String errorStr) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorStr);
    }

    /**
     * Unlike create, resubmit sends the message request prepared from the details and opens the
     * page for the appliCode from the intent, not one from the response.
     */
    @Override
    public void reCommitDataSuccess(NewOaTakeOutStampResponse newOaTakeOutStampResponse) {
        //重新编辑并提交
        dismissLoadingDialog();

        newOaPersonalStampApplyPresenter.submissionMsg(cancelSendMsgReq);
        finishToh5(appliCode);

    }

    @Override
    public void reCommitDataFailure(String errorStr) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorStr);
    }

    /**
     * Cancel sends the same prepared message request and then closes toward the web page for the
     * original appliCode.
     */
    @Override
    public void cancelApplyDataSuccess(NewOaTakeOutStampResponse newOaTakeOutStampResponse) {
        newOaPersonalStampApplyPresenter.submissionMsg(cancelSendMsgReq);
        dismissLoadingDialog();

        finishToh5(appliCode);
    }

    @Override
    public void cancelApplyDataFailure(String errorStr) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorStr);
    }

    /**
     * Posts the event that opens the web page for this request, with version "v1" and type
     * "seal_takeaway_apply", and then closes this screen.
     */
    private void finishToh5(String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "seal_takeaway_apply";
        newOaH5Entity.appliCode = appliCode;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }
}
