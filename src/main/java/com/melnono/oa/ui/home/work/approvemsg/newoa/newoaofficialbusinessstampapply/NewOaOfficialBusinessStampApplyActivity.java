/*
 * Runs the screen where a user fills in and submits a business seal application, either blank or
 * prefilled from an earlier application when started in copy mode. On create it loads the user's
 * data through the presenter, and copy mode then fetches the earlier application's details into
 * the list adapter. Pictures are added to a picture adapter handed over through EventBus events,
 * coming from the camera or a multi-picture picker. Submitting copies the loaded user data into
 * the adapter's request and sends it. On success a message request is sent, an event with the new
 * application code is posted, and the screen closes.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply;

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
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
import com.melnono.oa.manage.entity.entity.newoa.NewOaOfficialBusinessCommitReApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaH5Entity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewOaOfficialBusinessStampApplyActivity extends BaseActivity<INewOaOfficialBusinessStampApplyContract.INewOaOfficialBusinessStampApplyView, NewOaOfficialBusinessStampApplyPresenter> implements INewOaOfficialBusinessStampApplyContract.INewOaOfficialBusinessStampApplyView {
    /* 请求码*/

    private static final int REQUEST_CAPTURE = 1010; // 拍照
    /**
     * Under this code onActivityResult reads the picked picture's Uri from the returned intent's
     * data.
     */
    private static final int REQUEST_PICK = 1011; // 相册


    /**
     * Passed in the "status" extra; copy mode makes getInitDataSuccess load the application named
     * by the "appliCode" extra into the form.
     */
    public final static String COPY_FOR_COMMIT = "COPY_FOR_COMMIT";// 复制提交
    public final static String CREATE_FOR_COMMIT = "CREATE_FOR_COMMIT"; // 新建提交

    private NewOaOfficialBusinessStampApplyViewHolder newOaOfficialBusinessStampApplyViewHolder;
    private NewOaOfficialBusinessStampApplyPresenter newOaOfficialBusinessStampApplyPresenter;
    private NewOaOfficialBusinessApplyAdapter newOaOfficialBusinessApplyAdapter;

    private List<String> pathList = new ArrayList<>();
    private File tempFile;

    private HeadTitleBuilder headTitleBuilder;
    private NewOaBusinessUserDataResponse newOaBusinessUserDataResponse;
    /**
     * getIntentData replaces this with the "status" extra, which is null when the extra is absent;
     * null matches neither constant and behaves as a new application.
     */
    private String status = CREATE_FOR_COMMIT;
    private Intent intent;
    private String appliCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads status first, so it is set before initControl hands it to the list adapter.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Dereferences the view holder and presenter, which are only assigned in initViewBean and
        // initPresenter, so it runs after super.onCreate.
        initControl();
    }

    /**
     * 获取传递进来的数据
     */
    private void getIntentData() {
        intent = getIntent();
        status = intent.getStringExtra("status");
    }

    private void initControl() {
        newOaOfficialBusinessApplyAdapter = new NewOaOfficialBusinessApplyAdapter(this);
        newOaOfficialBusinessApplyAdapter.setStatus(status);
        newOaOfficialBusinessStampApplyViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        newOaOfficialBusinessStampApplyViewHolder.recyclerView.setAdapter(newOaOfficialBusinessApplyAdapter);
        // Stays up until getInitDataSuccess or getInitDataFailure dismisses it.
        showLoadingDialog();
        newOaOfficialBusinessStampApplyPresenter.getInitData();
    }

    /**
     * The picture adapter that asked for the camera or album; the returned pictures are added to
     * its list.
     */
    private NewOaAddPicAdapter newOaAddPicAdapter;

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.getTypeStr()) {
            case "GO_OUT_OPEN_CAMERA":// 打开相机
                // The requesting adapter waits in a static field; it is taken here and the static
                // cleared, so the result goes to this adapter and the static no longer holds it.
                newOaAddPicAdapter = NewOaAddPicAdapter.newOaAddPicAdapter;
                NewOaAddPicAdapter.newOaAddPicAdapter = null;
                openCamera();
                break;
            case "GO_OUT_OPEN_PHONE_ALBUM": // 打开照片
                newOaAddPicAdapter = NewOaAddPicAdapter.newOaAddPicAdapter;
                NewOaAddPicAdapter.newOaAddPicAdapter = null;
                openPhotoAlbum();
                break;
            case "COMPANY_ENTITY": // 公司名称
                ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = (ApproveNewOaCompanyListResponse.NewOaCompanyInfo) eventBusEntity.getObject();
                newOaOfficialBusinessApplyAdapter.setCurrentSelectCompanyTextViewValue(newOaCompanyInfo);
                break;
            case "DEPARTMENT_ENTITY": // 所在院校名称
                NewOaFirstLevelDepartmentEntity newOaFirstLevelDepartmentEntity = (NewOaFirstLevelDepartmentEntity) eventBusEntity.getObject();
                newOaOfficialBusinessApplyAdapter.setBranchSchoolName(newOaFirstLevelDepartmentEntity);
                break;
        }
    }

    private void openCamera() {
        // 创建File，将文件信息保存在tempFile中,存放在/sdcard/image/(以当前时间为文件名).jpg中
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 创建相机intent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果在Android7.0以上,使用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(NewOaOfficialBusinessStampApplyActivity.this, "com.melnono.oa.fileProvider", tempFile));
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        /* 调转 相机请求码*/
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));

        List<String> picInfoList = newOaAddPicAdapter.getPicInfoList();
        int nowPicCount = picInfoList.size();

        // At most five pictures in all: with 3 already attached, the picker allows 5 - 3 = 2 more.
        BJCommonImageCropHelper.openImageMulti(this, 5 - nowPicCount, builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> resultIdList = new ArrayList<>();
                for (PhotoInfo photoInfo : resultList) {
                    resultIdList.add(photoInfo.getPhotoPath());
                }

                // pathList becomes the adapter's own list, so addAll extends that list and
                // rechangePicInfo receives it with the new paths appended.
                pathList = picInfoList;
                picInfoList.addAll(resultIdList);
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
        Uri uri;
        switch (requestCode) {
            // EXTRA_OUTPUT was set, so the photo is read from tempFile and not from the returned
            // intent. A cancelled capture, or a screen recreated while the camera was open,
            // leaves the picture list unchanged.
            case REQUEST_CAPTURE: /*调用相机后返回*/
                if (resultCode == RESULT_OK && tempFile != null) {
                    uri = Uri.fromFile(tempFile);
                } else {
                    return;
                }
                if (uri != null) {
                    // Turns the file Uri back into a path string, the form in which the picture
                    // adapter's list holds pictures.
                    final String type = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                    pathList = newOaAddPicAdapter.getPicInfoList();
                    pathList.add(type);
                    newOaAddPicAdapter.rechangePicInfo(pathList);
                }
                break;
            case REQUEST_PICK: //调用相册后返回
                if (resultCode == RESULT_OK) { // 从图库中返回
                    uri = data.getData();
                } else {
                    return;

                }
                if (uri != null) {
                    final String type = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                    pathList = newOaAddPicAdapter.getPicInfoList();
                    pathList.add(type);
                    newOaAddPicAdapter.rechangePicInfo(pathList);
                }
        }
    }

    @Override
    protected NewOaOfficialBusinessStampApplyPresenter initPresenter() {
        return newOaOfficialBusinessStampApplyPresenter = new NewOaOfficialBusinessStampApplyPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        newOaOfficialBusinessStampApplyViewHolder = new NewOaOfficialBusinessStampApplyViewHolder(rootView);
        return newOaOfficialBusinessStampApplyViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        headTitleBuilder
                .setLeftText("返回")
                .setMidtText("发起流程")
                .setRightText("提交")
                .setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null request from the adapter ends the submit without sending
                        // anything.
                        NewOaOfficialBusinessCommitReApply newOaOfficialBusinessCommitReApply = newOaOfficialBusinessApplyAdapter.getNewOaOfficialBusinessCommitReApply();
                        if (newOaOfficialBusinessCommitReApply == null) {
                            return;
                        }

                        ApplicationAddReq application = newOaOfficialBusinessCommitReApply.application;

                        // User data is set only in getInitDataSuccess; until it arrives, the
                        // submit is refused with a toast.
                        if (newOaBusinessUserDataResponse != null) {
                            UserInfoDto userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
                            // Applicant, department, post and contact fields come from the loaded
                            // user data rather than the form, overwriting whatever the request
                            // held.
                            application.userCode = userInfoDto.staffNo;
                            application.userName = userInfoDto.chineseName;
                            application.deptCode = userInfoDto.firstDeptId;
                            application.deptName = userInfoDto.firstDeptName;
                            application.deptDetailCode = userInfoDto.secondNodeId;
                            application.deptDetailName = userInfoDto.secondNodeName;
                            application.postId = userInfoDto.position.id;
                            application.postName = userInfoDto.position.name;
                            application.phone = userInfoDto.mobile;
                            application.email = userInfoDto.workEmail;
                            // Every submit from this screen sends status 1.
                            application.status = 1;

                            showLoadingDialog();
                            newOaOfficialBusinessStampApplyPresenter.createAndCommitData(newOaOfficialBusinessCommitReApply);
                        } else {
                            ToastAlert.showShort("获取初始化数据失败");
                        }
                    }
                });

    }

    @Override
    public void getInitDataSuccess(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
        dismissLoadingDialog();
        this.newOaBusinessUserDataResponse = newOaBusinessUserDataResponse;
        newOaOfficialBusinessApplyAdapter.setNewOaBusinessUserDataResponse(newOaBusinessUserDataResponse);
        dismissLoadingDialog();

        // Copy mode asks for details only after user data has arrived, and getDetailsDataSuccess
        // hands them to the adapter to prefill the form.
        if (COPY_FOR_COMMIT.equals(status)) {
            showLoadingDialog();
            appliCode = intent.getStringExtra("appliCode");
            NewOaOfficialBusinessCommitReApply.GetDetailsReq getDetailsReq = new NewOaOfficialBusinessCommitReApply.GetDetailsReq();
            getDetailsReq.appliCode = appliCode;
            newOaOfficialBusinessStampApplyPresenter.getDetailsData(getDetailsReq);
        }
    }

    @Override
    public void getInitDataFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
        /**显示网络错误页面*/
        newOaOfficialBusinessStampApplyViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        newOaOfficialBusinessStampApplyViewHolder.approvalNeterrorTipsIv.setText(errorMsg);
        newOaOfficialBusinessStampApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        newOaOfficialBusinessStampApplyViewHolder.contentFragment.setVisibility(View.GONE);

        // headTitleBuilder is set only once setHeadTitle has run; hiding the submit text prevents
        // a submit without user data.
        if (headTitleBuilder != null) {
            headTitleBuilder
                    .setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightTextInVisibility();
        }
    }

    @Override
    public void createAndCommitDataSuccess(NewOaOfficialBusinessStampResponse newOaOfficialBusinessStampResponse) {
        dismissLoadingDialog();
        NewOaOfficialBusinessStampResponse.NewOaOfficialBusinessStampDetails newOaOfficialBusinessEntrepreneurshipDetails = newOaOfficialBusinessStampResponse.data;
        ToastAlert.showShortForNewOa("提交成功");

        // If the response has no data, the toast still shows, but no message is sent and the
        // screen stays open.
        if (newOaOfficialBusinessEntrepreneurshipDetails != null) {
            SendMsgReq sendMsgReq = new SendMsgReq();
            sendMsgReq.type = "1";
            // Concatenating with an empty string turns the id into text.
            sendMsgReq.applicationId = "" + newOaOfficialBusinessEntrepreneurshipDetails.applicationId;
            newOaOfficialBusinessStampApplyPresenter.submissionMsg(sendMsgReq);

            String appliCode = newOaOfficialBusinessEntrepreneurshipDetails.appliCode;
            // The message request has already been handed to the presenter before the screen
            // closes here.
            finishToh5(appliCode);
        }
    }

    @Override
    public void createAndCommitDataFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void getDetailsDataSuccess(NewOaOfficialBusinessStampResponse newOaOfficialBusinessStampResponse) {
        dismissLoadingDialog();
        newOaOfficialBusinessApplyAdapter.setNewOaOfficialBusinessStampResponse(newOaOfficialBusinessStampResponse);
    }

    @Override
    public void getDetailsDataFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    private void finishToh5(String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "business_use_seal";
        newOaH5Entity.appliCode = appliCode;
        // Posts the new application's code, type and version for whichever subscriber opens it,
        // then closes this screen.
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_newoa_officialbusiness_stamp_apply;
    }
}
