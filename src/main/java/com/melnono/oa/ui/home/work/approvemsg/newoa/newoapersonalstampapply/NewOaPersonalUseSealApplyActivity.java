/*
 * Runs the screen for filing a personal seal-use application. On start it reads a create-or-copy
 * status from the launching intent, then asks the presenter for the seal option list and the
 * applicant's user data. In copy mode, the user-data reply triggers a fetch of the earlier
 * application's details so the form can be prefilled. The form adapter collects the fields, and
 * EventBus messages feed it department, company, seal selections and picture requests. The title
 * bar's submit button adds the stored user data to the adapter's request and sends it; on success
 * the screen posts an event to open the H5 detail page and closes.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply;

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
import com.melnono.oa.manage.entity.entity.newoa.NewOaPersonalUseSealCommitReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaEngravingDataResponse;
import com.melnono.oa.manage.entity.response.NewOaSingleStampDetailsResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaH5Entity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc:个人用章申请界面
 */
public class NewOaPersonalUseSealApplyActivity extends BaseActivity<INewOaPersonalStampApplyContract.INewOaPersonalStampApplyView, NewOaPersonalStampApplyPresenter> implements INewOaPersonalStampApplyContract.INewOaPersonalStampApplyView {
    /**
     * These are the two values the "status" intent extra is compared with; only COPY_FOR_COMMIT
     * changes behaviour, by reading appliCode and prefilling the form from an earlier application.
     */
    public final static String COPY_FOR_COMMIT = "COPY_FOR_COMMIT";
    public final static String CREATE_FOR_COMMIT = "CREATE_FOR_COMMIT";
    //头部
    private HeadTitleBuilder headTitleBuilder;
    //presenter
    private NewOaPersonalStampApplyPresenter newOaPersonalStampApplyPresenter;
    //虚拟bean
    private NewOaPersonalStampApplyViewHolder newOaPersonalStampApplyViewHolder;
    //adapter
    private NewOaPersonalStampApplyAdapter newOaPersonalStampApplyAdapter;
    //图片adapter
    private NewOaAddPicAdapter newOaAddPicAdapter;
    /**
     * Request codes let onActivityResult tell a camera result apart from a picker result that
     * returns a content Uri.
     */
    private static final int REQUEST_CAPTURE = 1010;
    private static final int REQUEST_PICK = 1011;
    //所有数据
    private List<NewOaSealCase.NewOaSealCaseEntity> newOaSealCaseEntities;
    /**
     * Holds the applicant data from the user-data load; it stays null until that load succeeds,
     * and submit refuses to send while it is null.
     */
    private UserInfoDto userInfoDto;
    private Intent intent;
    /**
     * Overwritten in getIntentData; a missing extra gives null, which runs the create flow because
     * only COPY_FOR_COMMIT is tested.
     */
    private String status = "CREATE_FOR_COMMIT";
    //复制再编辑情况下的appliCode
    private String appliCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent data is read before super.onCreate so status and appliCode are already set when
        // the base setup runs; initControl comes after it because it uses the view holder and
        // presenter that initViewBean and initPresenter create.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        status = intent.getStringExtra("status");
        if (COPY_FOR_COMMIT.equals(status)) {
            //复制再编辑情况下
            appliCode = intent.getStringExtra("appliCode");
        }
    }

    private void initControl() {
        newOaPersonalStampApplyAdapter = new NewOaPersonalStampApplyAdapter(this);
        newOaPersonalStampApplyAdapter.setStatus(status);
        newOaPersonalStampApplyViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        newOaPersonalStampApplyViewHolder.recyclerView.setAdapter(newOaPersonalStampApplyAdapter);
        // One loading dialog covers two requests, the seal option list and the user data, and each
        // success callback dismisses it.
        showLoadingDialog();
        newOaPersonalStampApplyPresenter.getInitData();
        newOaPersonalStampApplyPresenter.getBelongInitData();
    }

    @Override
    protected NewOaPersonalStampApplyPresenter initPresenter() {
        newOaPersonalStampApplyPresenter = new NewOaPersonalStampApplyPresenter(this);
        return newOaPersonalStampApplyPresenter;
    }

    @Override
    protected void handleEventBus(EventBusEntity msg) {
        // Messages are told apart by their type string, and each case casts the payload to the
        // type that message carries.
        switch (msg.getTypeStr()) {
            case "DEPARTMENT_ENTITY":
                //所属部门
                NewOaFirstLevelDepartmentEntity newOaFirstLevelDepartmentEntity = (NewOaFirstLevelDepartmentEntity) msg.getObject();
                newOaPersonalStampApplyAdapter.setBranchSchoolName(newOaFirstLevelDepartmentEntity);
                break;
            case "COMPANY_ENTITY":
                ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = (ApproveNewOaCompanyListResponse.NewOaCompanyInfo) msg.getObject();
                newOaPersonalStampApplyAdapter.setCurrentSelectCompanyTextViewValue(newOaCompanyInfo);
                break;
            case "GO_OUT_OPEN_PHONE_ALBUM":
                //打开相册
                newOaAddPicAdapter = NewOaAddPicAdapter.newOaAddPicAdapter;
                NewOaAddPicAdapter.newOaAddPicAdapter = null;
                openPhotoAlbum();
                break;
            case "GO_OUT_OPEN_CAMERA":
                //打开相机
                newOaAddPicAdapter = NewOaAddPicAdapter.newOaAddPicAdapter;
                NewOaAddPicAdapter.newOaAddPicAdapter = null;
                openCamera();
                break;
            case "SEAL_CASE":
                //根据勾选的印章生成提交列表和展示文本
                LinkedHashMap<Integer, Boolean> whitchBeSelected = (LinkedHashMap<Integer, Boolean>) msg.getObject();
                List<NewOaPersonalUseSealCommitReApply.NewOaSealCaseEntity> newOaSealCaseEntityList = new ArrayList<>();
                String sealCase = "";
                boolean isFirst = true;
                // Before the option list has loaded, nothing is built and the adapter is not
                // updated.
                if (newOaSealCaseEntities != null) {
                    for (int setKey : whitchBeSelected.keySet()) {
                        if (whitchBeSelected.get(setKey)) {
                            NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = newOaSealCaseEntities.get(setKey);
                            NewOaPersonalUseSealCommitReApply.NewOaSealCaseEntity newOaSealCaseEntity1 = new NewOaPersonalUseSealCommitReApply.NewOaSealCaseEntity();
                            newOaSealCaseEntity1.name = newOaSealCaseEntity.valueshow;
                            newOaSealCaseEntity1.no = newOaSealCaseEntity.valuekey;
                            newOaSealCaseEntityList.add(newOaSealCaseEntity1);
                            // For example, the map {3=true, 0=true, 2=false} over options A, B, C,
                            // D gives entries D then A and the text "D+A"; position 2 is skipped
                            // because it is unticked.
                            if (isFirst) {
                                isFirst = false;
                                sealCase = newOaSealCaseEntity.valueshow;
                            } else {
                                sealCase += "+" + newOaSealCaseEntity.valueshow;
                            }
                        }
                    }
                    newOaPersonalStampApplyAdapter.setSealCase(newOaSealCaseEntityList, sealCase);
                }
                break;
        }
    }

    private File tempFile;

    private void openCamera() {
        // The photo goes to a file named by the current time in milliseconds, in an image folder
        // on external storage. The File is kept in a field because the camera writes straight to
        // it and onActivityResult reads it from there.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        //打开相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //通过FileProvider创建一个content类型的Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void openPhotoAlbum() {
        //打开相册,自定义主题配置（图片选择界面）
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue)); // 主题色
        // The total is capped at five pictures: with 3 already added, the picker allows 2 more.
        List<String> picInfoList = newOaAddPicAdapter.getPicInfoList();
        BJCommonImageCropHelper.openImageMulti(this,
                (5 - picInfoList.size()),
                builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
                    @Override
                    public void onHandlerSuccess(List<PhotoInfo> resultList) {
                        List<String> pathList = new ArrayList<>();
                        for (PhotoInfo photoInfo : resultList) {
                            pathList.add(photoInfo.getPhotoPath());
                        }
                        // pathList is pointed at the adapter's own list, the new paths are
                        // appended in picker order, and the list is handed back to the adapter so
                        // the pictures show.
                        NewOaPersonalUseSealApplyActivity.this.pathList = picInfoList;
                        picInfoList.addAll(pathList);
                        newOaAddPicAdapter.rechangePicInfo(NewOaPersonalUseSealApplyActivity.this.pathList);
                    }

                    @Override
                    public void onHandlerFailure(String errorMessage) {
                        ToastAlert.showShort(errorMessage);
                    }
                });
    }

    private List<String> pathList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by request code, and any other code is ignored.
        switch (requestCode) {
            case REQUEST_CAPTURE:
                Uri url = null;
                // A cancelled capture, or a screen recreated while the camera was open (no file and
                // no picture list left), leaves url null, and the method returns without touching
                // the picture list.
                if (resultCode == RESULT_OK && tempFile != null) {
                    url = Uri.fromFile(tempFile);
                }
                if (null == url) {
                    return;
                }
                // The file Uri is turned into a path and appended to the picture adapter's list,
                // which is then pushed back so the new picture shows.
                String path = FileUtil.getRealFilePathFromUri(getApplicationContext(), url);
                pathList = newOaAddPicAdapter.getPicInfoList();
                pathList.add(path);
                newOaAddPicAdapter.rechangePicInfo(pathList);
                break;
            case REQUEST_PICK:
                Uri uri = null;
                if (resultCode == RESULT_OK) {
                    // A picked item arrives as a Uri in the result data; a cancel or an empty
                    // result ends the method with no change.
                    uri = data.getData();
                }
                if (null == uri) {
                    return;
                }
                pathList = newOaAddPicAdapter.getPicInfoList();
                String realUrl = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList.add(realUrl);
                newOaAddPicAdapter.rechangePicInfo(pathList);
                break;
        }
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
                        // The adapter builds the request from the form; a null result means
                        // nothing is submitted and no dialog is shown.
                        NewOaPersonalUseSealCommitReApply newOaPersonalUseSealCommitApply = newOaPersonalStampApplyAdapter.getNewOaPersonalUseSealCommitApply();
                        if (null != newOaPersonalUseSealCommitApply) {
                            showLoadingDialog();
                            // Applicant fields come from the user-data load, not from the form. If
                            // that load has not succeeded, the dialog is closed again and the user
                            // is asked to retry.
                            if (userInfoDto != null) {
                                ApplicationAddReq applicationAddReq = new ApplicationAddReq();
                                applicationAddReq.userCode = userInfoDto.staffNo;
                                applicationAddReq.userName = userInfoDto.chineseName;
                                applicationAddReq.deptCode = userInfoDto.firstDeptId;
                                applicationAddReq.deptName = userInfoDto.firstDeptName;
                                applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
                                applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
                                applicationAddReq.postId = userInfoDto.position.id;
                                applicationAddReq.postName = userInfoDto.position.name;
                                applicationAddReq.phone = userInfoDto.mobile;
                                applicationAddReq.email = userInfoDto.workEmail;
                                // The applicant block is attached to the form request before the
                                // presenter sends it; the reply arrives in
                                // createAndCommitDataSuccess or createAndCommitDataFailure.
                                newOaPersonalUseSealCommitApply.application = applicationAddReq;
                                newOaPersonalStampApplyPresenter.createAndCommitData(newOaPersonalUseSealCommitApply);
                            } else {
                                dismissLoadingDialog();
                                ToastAlert.showShort("获取用户信息失败,请重试");
                            }
                        }
                    }
                });
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        newOaPersonalStampApplyViewHolder = new NewOaPersonalStampApplyViewHolder(rootView);
        return newOaPersonalStampApplyViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_newoa_personal_use_seal_apply;
    }

    @Override
    public void getInitDataSuccess(NewOaSealCase newOaSealCase) {
        dismissLoadingDialog();
        // The option list is kept here because SEAL_CASE messages map ticked positions back to
        // these entries.
        newOaSealCaseEntities = newOaSealCase.list;
        newOaPersonalStampApplyAdapter.setNewOaSealCase(newOaSealCase);
    }

    @Override
    public void getInitDataFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
        // A failed option load swaps the form for the error pane, hides the reload text, and
        // removes the submit text from the title bar so nothing can be submitted.
        newOaPersonalStampApplyViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        newOaPersonalStampApplyViewHolder.approvalNeterrorTipsIv.setText(msg);
        newOaPersonalStampApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        newOaPersonalStampApplyViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            headTitleBuilder
                    .setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightTextInVisibility();
        }
    }

    @Override
    public void getInitDataSuccess(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
        // A null response leaves userInfoDto null, so a later submit shows the retry message.
        if (null != newOaBusinessUserDataResponse) {
            userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
            newOaPersonalStampApplyAdapter.setNewOaBusinessUserDataResponse(newOaBusinessUserDataResponse);
        }
        dismissLoadingDialog();
        // In copy mode, the details fetch starts only after user data arrives and reopens the
        // dialog closed just above; getDetailsDataSuccess then hands the old application to the
        // adapter to prefill the form.
        if (COPY_FOR_COMMIT.equals(status)) {
            //复制编辑操作,进行基本数据的获取
            NewOaPersonalUseSealCommitReApply.UseSealPersonalApply singleBusinessKeyApply = new NewOaPersonalUseSealCommitReApply.UseSealPersonalApply();
            singleBusinessKeyApply.appliCode = appliCode;
            showLoadingDialog();
            newOaPersonalStampApplyPresenter.getDetailsData(singleBusinessKeyApply);
        }
    }

    @Override
    public void getInitUserDataFailure(String msg) {

    }

    @Override
    public void getInitUserDataSuccess(UserInfoDto userInfoDto) {

    }

    @Override
    public void createAndCommitDataSuccess(NewOaEngravingDataResponse newOaEngravingDataResponse) {
        dismissLoadingDialog();
        ToastAlert.showShort("提交成功");
        // After a successful submit, a message request of type "1" is sent for the new
        // applicationId, and the screen then moves to the detail page using the appliCode from the
        // same response.
        SendMsgReq sendMsgReq = new SendMsgReq();
        sendMsgReq.type = "1";
        sendMsgReq.applicationId = newOaEngravingDataResponse.applicationId;
        newOaPersonalStampApplyPresenter.submissionMsg(sendMsgReq);
        //跳转详情
        finishToh5(newOaEngravingDataResponse.appliCode);
    }

    @Override
    public void createAndCommitDataFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
    }


    @Override
    public void getDetailsDataSuccess(NewOaSingleStampDetailsResponse newOaSingleStampDetailsResponse) {
        dismissLoadingDialog();
        newOaPersonalStampApplyAdapter.setNewOaSingleStampDetails(newOaSingleStampDetailsResponse.data);
    }

    @Override
    public void getDetailsDataFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
    }

    /**
     * 创建流程成功后，通知跳转到该申请的h5详情页并关闭当前界面
     */
    private void finishToh5(String appliCode) {
        try {
            NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
            newOaH5Entity.version = "v1";
            newOaH5Entity.appliType = "personal_seal_application";
            newOaH5Entity.appliCode = appliCode;
            // The screen does not open the page itself; it posts the H5 entity under
            // "STAMP_APPLY_GOTO_H5" for a subscriber and then finishes.
            EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
            this.finish();
        } catch (Exception e) {
        }
    }
}
