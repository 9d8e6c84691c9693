/*
 * Runs a form screen for applications of type "seal_takeaway_apply_v3". On start it reads the mode
 * from the intent and asks the presenter for initial user data. When that arrives it builds the
 * list adapter; in re-submit or copy mode it then loads the stored application by appliCode and
 * feeds it to the adapter. The title bar's submit button collects the form, uploads any attached
 * pictures first, and then commits. On success it sends a notification, posts an EventBus event
 * and finishes. Camera and album requests arrive over EventBus and add photo paths to a picture
 * adapter handed over through a static field.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply_v3;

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
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.manage.entity.entity.NewOaFirstLevelDepartmentEntity;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.CommonUtilsForNewOa;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply.NewOaEngravingStampApplyPresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaH5Entity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.prase.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//外派印章
public class NewOaOutSideStampApplyActivity extends BaseActivity<INewOaOutSideStampApplyContract.INewOaOutSideStampApplyView, NewOaOutSideStampApplyPresenter> implements INewOaOutSideStampApplyContract.INewOaOutSideStampApplyView {

    //创建提交
    public static final String CREATE_FOR_COMMIT = "CREATE_FOR_COMMIT";
    //重新提交
    public static final String FOR_RECOMMIT = "FOR_RECOMMIT";
    //拷贝提交
    public static final String COPY_FOR_COMMIT = "COPY_FOR_COMMIT";
    //  请求打开相机代码
    private static final int REQUEST_CAPTURE = 1010;
    // 请求打开相册代码
    private static final int REQUEST_PICK = 1011;
    // 临时文件，存放拍照时产生的文件
    private File tempFile;
    //拍照选择等的照片
    private List<String> pathList = new ArrayList<>();
    /**
     * Starts as CREATE_FOR_COMMIT, but getIntentData replaces it with the "status" extra, which is
     * null when the extra is absent; every check compares a constant against it, so null behaves
     * like create mode.
     */
    private String status = CREATE_FOR_COMMIT;
    private HeadTitleBuilder headTitleBuilder;
    /**
     * Created only in getInitDataSuccess, so company, department and submit handling rely on the
     * initial data having loaded.
     */
    private NewOaOutSideStampApplyAdapter newOaOutSideStampApplyAdapter;
    private NewOaOutSideStampApplyViewHolder newOaOutSideStampApplyViewHolder;
    /**
     * Picture adapter taken from NewOaAddPicAdapter's static field when a camera or album event
     * arrives; camera and album results append their paths to it.
     */
    private NewOaAddPicAdapter newOaAddPicAdapter;
    private NewOaOutSideStampApplyPresenter newOaPersonalStampApplyPresenter;
    private Common01Response common01Response;
    /**
     * Set only in re-submit and copy modes, where it identifies the application whose details
     * getInitDataSuccess loads.
     */
    private String appliCode;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the mode before super.onCreate, so status is already set for any overrides, such
        // as setHeadTitle, that the base class may run during creation.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it needs the presenter field, which only initPresenter
        // assigns.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        status = intent.getStringExtra("status");
        //如果状态是不是创建提交
        if (FOR_RECOMMIT.equals(status) || COPY_FOR_COMMIT.equals(status)) {
            appliCode = intent.getStringExtra("appliCode");
        }

    }


    private void initControl() {
        // The loading dialog stays up until getInitDataSuccess or getInitDataFailure dismisses it.
        showLoadingDialog();
        newOaPersonalStampApplyPresenter.getInitUserData();
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_newoa_outside_stamp_apply;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        switch (eventBusMsg.getTypeStr()) {
            case "COMPANY_ENTITY":
                ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = (ApproveNewOaCompanyListResponse.NewOaCompanyInfo) eventBusMsg.getObject();
                newOaOutSideStampApplyAdapter.setCurrentSelectCompanyTextViewValue(newOaCompanyInfo);
                break;
            case "DEPARTMENT_ENTITY":
                NewOaFirstLevelDepartmentEntity newOaFirstLevelDepartmentEntity = (NewOaFirstLevelDepartmentEntity) eventBusMsg.getObject();
                newOaOutSideStampApplyAdapter.setBranchSchoolName(newOaFirstLevelDepartmentEntity);
                break;
            case "GO_OUT_OPEN_CAMERA"://打开相机
                // Takes the adapter left in the static field and clears the field, so each handoff
                // serves one request only; the held adapter later receives the new paths.
                newOaAddPicAdapter = NewOaAddPicAdapter.newOaAddPicAdapter;
                NewOaAddPicAdapter.newOaAddPicAdapter = null;
                openCamera();
                break;
            case "GO_OUT_OPEN_PHONE_ALBUM"://打开相册
                newOaAddPicAdapter = NewOaAddPicAdapter.newOaAddPicAdapter;
                NewOaAddPicAdapter.newOaAddPicAdapter = null;
                openPhotoAlbum();
                break;
        }

    }

    /* 调用相机拍照*/
    private void openCamera() {
        // Each photo gets a new file in the image directory of external storage, named by the
        // current time in milliseconds; onActivityResult reads it back through tempFile.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile));
        } else {
            Uri uri = Uri.fromFile(tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    //打开相册
    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        final List<String> picInfoList = newOaAddPicAdapter.getPicInfoList();
        // Caps the selection so the list holds at most five pictures: with two already attached,
        // up to three more can be picked.
        BJCommonImageCropHelper.openImageMulti(this, 5 - picInfoList.size(), builder
                .build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> list = new ArrayList<>();
                for (PhotoInfo info : resultList) {
                    String path = info.getPhotoPath();
                    list.add(path);
                }
                // Appends the picked paths to the list read before the picker opened and hands the
                // combined list back through rechangePicInfo.
                pathList = picInfoList;
                pathList.addAll(list);
                newOaAddPicAdapter.rechangePicInfo(pathList);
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

        Uri uri = null;
        switch (requestCode) {
            //相机
            case REQUEST_CAPTURE:
                // The camera wrote into tempFile, so its path is used rather than the result
                // intent; a cancel or a missing tempFile leaves uri null and returns with nothing
                // changed.
                if (resultCode == Activity.RESULT_OK && tempFile != null) {

                    uri = Uri.fromFile(tempFile);
                }
                if (uri == null) {
                    return;
                } else {
                    String path = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                    // Appends the photo's real file path to the adapter's current list and passes
                    // the list back, so rechangePicInfo receives the new entry.
                    pathList = newOaAddPicAdapter.getPicInfoList();
                    pathList.add(path);
                    newOaAddPicAdapter.rechangePicInfo(pathList);
                }
                break;
            //相册
            case REQUEST_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    // Only a successful result supplies the picked URI; otherwise the method
                    // returns with the list unchanged.
                    uri = data.getData();
                }
                if (uri == null) {
                    return;
                }
                String path = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList = newOaAddPicAdapter.getPicInfoList();
                pathList.add(path);
                newOaAddPicAdapter.rechangePicInfo(pathList);
                break;

        }
    }

    @Override
    protected NewOaOutSideStampApplyPresenter initPresenter() {
        // Kept in a field so the activity can call presenter methods directly.
        newOaPersonalStampApplyPresenter = new NewOaOutSideStampApplyPresenter(this);
        return newOaPersonalStampApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        newOaOutSideStampApplyViewHolder = new NewOaOutSideStampApplyViewHolder(rootView);
        return newOaOutSideStampApplyViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // Re-submit mode gets no right-side submit button; create mode, copy mode and a null
        // status all get one.
        if (FOR_RECOMMIT.equals(status)) {
            headTitleBuilder.
                    setLeftText("返回")
                    .setMidtText("发起流程");
        } else {
            headTitleBuilder.
                    setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // If the adapter returns null, the click does nothing and no loading dialog
                    // appears.
                    final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = newOaOutSideStampApplyAdapter.getNewOaTakeOutStampReApply();
                    if (newOaCommon01ApplyRequest != null) {
                        showLoadingDialog();
                        newOaCommon01ApplyRequest.applicationAddReq.appliType = "seal_takeaway_apply_v3";
                        // msg1 from the form becomes the application's msg only when present;
                        // otherwise msg is left as it was.
                        if (newOaCommon01ApplyRequest.data.msg1 != null) {
                            newOaCommon01ApplyRequest.applicationAddReq.msg = newOaCommon01ApplyRequest.data.msg1;
                        }
                        // With pictures attached, they are uploaded first and the commit waits for
                        // uploadImageSuccess; with no pictures the request is committed at once.
                        if (newOaCommon01ApplyRequest.data.fileList != null && newOaCommon01ApplyRequest.data.fileList.size() > 0) {
                            new NewOaEngravingStampApplyPresenter(NewOaOutSideStampApplyActivity.this).loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.data.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                                @Override
                                public void uploadImageSuccess() {
                                    // Clearing uid on each picture before serializing keeps that
                                    // field out of the JSON stored in attachment.
                                    for (NewOaEngravingStampReApply.PicInfo picInfo : newOaCommon01ApplyRequest.data.fileList) {
                                        picInfo.uid = null;
                                    }
                                    newOaCommon01ApplyRequest.applicationAddReq.attachment = GsonUtils.newInstance().GsonToString(newOaCommon01ApplyRequest.data.fileList);
                                    newOaPersonalStampApplyPresenter.createAndCommitData(newOaCommon01ApplyRequest);
                                }

                                @Override
                                public void uploadImageFailure() {
                                    // On upload failure nothing is committed; the dialog closes
                                    // and the submit button stays available for another try.
                                    dismissLoadingDialog();
                                    ToastAlert.showShortForNewOa("上传图片失败");
                                }
                            });
                        } else {
                            newOaPersonalStampApplyPresenter.createAndCommitData(newOaCommon01ApplyRequest);

                        }
                    }
                }
            });
        }

    }


    @Override
    public void getInitDataSuccess(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
        dismissLoadingDialog();
        // The adapter receives the user data and the mode before it is attached to a vertical
        // list.
        newOaOutSideStampApplyAdapter = new NewOaOutSideStampApplyAdapter(this);
        newOaOutSideStampApplyAdapter.setNewOaBusinessUserDataResponse(newOaBusinessUserDataResponse);
        newOaOutSideStampApplyAdapter.setStatus(status);
        newOaOutSideStampApplyViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        newOaOutSideStampApplyViewHolder.recyclerView.setAdapter(newOaOutSideStampApplyAdapter);
        // Re-submit and copy modes then load the stored application by appliCode and type; this
        // second loading dialog closes in the details success or failure callback.
        if (FOR_RECOMMIT.equals(status) || COPY_FOR_COMMIT.equals(status)) {
            showLoadingDialog();
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
            newOaCommon01ApplyRequest.appliCode = appliCode;
            newOaCommon01ApplyRequest.type = "seal_takeaway_apply_v3";
            newOaPersonalStampApplyPresenter.getDetailsData(newOaCommon01ApplyRequest);
        }

    }

    private void sendMsg(String id) {
        SendMsgReq sendMsgReq = new SendMsgReq();
        // Type "1" with the new application's id; the presenter sends it without a callback, so no
        // result reaches this screen.
        sendMsgReq.type = "1";
        sendMsgReq.applicationId = id;
        newOaPersonalStampApplyPresenter.submissionMsg(sendMsgReq);
    }

    @Override
    public void getInitDataFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
        // The content area is replaced by the error panel showing the message, and the submit
        // button is hidden, so nothing can be sent without the initial data.
        newOaOutSideStampApplyViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        newOaOutSideStampApplyViewHolder.approvalNeterrorTipsIv.setText(msg);
        newOaOutSideStampApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        newOaOutSideStampApplyViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程").setRightTextInVisibility();
        }
    }

    @Override
    public void createAndCommitDataSuccess(Common01Response common01Response) {
        dismissLoadingDialog();
        ToastAlert.showShort("提交成功");
        // Sends the notification and posts the event before finish, passing the new id as text and
        // the application code returned by the server.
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
        this.common01Response = common01Response;
        // The stored application reaches the adapter before smoothRecyleView runs on the list.
        newOaOutSideStampApplyAdapter.setNewOaTakeOutStampResponse(common01Response);
        new CommonUtilsForNewOa().smoothRecyleView(newOaOutSideStampApplyViewHolder.recyclerView, newOaOutSideStampApplyAdapter);

    }

    @Override
    public void getDetailsDataFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
    }

    private void finishToh5(String appliCode) {
        // Posts a STAMP_APPLY_GOTO_H5 event carrying version "v1" and the application's type and
        // code for any subscriber of that event, then closes this screen.
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "seal_takeaway_apply_v3";
        newOaH5Entity.appliCode = appliCode;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }
}
