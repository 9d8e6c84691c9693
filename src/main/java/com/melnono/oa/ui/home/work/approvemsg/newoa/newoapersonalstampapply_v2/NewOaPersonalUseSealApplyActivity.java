/*
 * Runs the personal seal-use application form. It loads seal types and the applicant's business
 * data through the presenter and shows them in a list adapter that builds the form. Choices made
 * elsewhere reach that adapter through EventBus messages and activity results: company, seal
 * types, department, photos, and the result of request code 1. On submit it adds the applicant
 * fields, uploads any attached pictures first, then creates the application, sends a message and
 * passes the new code to an H5 page before finishing. In copy mode it also fetches an existing
 * application's details once the business data arrives.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply_v2;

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
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaPersonalUseSealCommitReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaEngravingDataResponse;
import com.melnono.oa.manage.entity.response.NewOaSingleStampDetailsResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.CommonUtilsForNewOa;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply.NewOaEngravingStampApplyPresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaH5Entity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.prase.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 个人用印申请
 */
public class NewOaPersonalUseSealApplyActivity extends BaseActivity<INewOaPersonalStampApplyContract.INewOaPersonalStampApplyView, NewOaPersonalStampApplyPresenter> implements INewOaPersonalStampApplyContract.INewOaPersonalStampApplyView {

    private Intent intent;
    private NewOaPersonalStampApplyViewHolder newOaPersonalStampApplyViewHolder;
    /**
     * Kept from initPresenter so the callbacks and the submit listener can call the presenter
     * directly.
     */
    private NewOaPersonalStampApplyPresenter newOaPersonalStampApplyPresenter;
    private NewOaPersonalStampApplyAdapter newOaPersonalStampApplyAdapter;
    /**
     * Taken from NewOaAddPicAdapter's static slot when a photo event arrives; openPhotoAlbum and
     * the camera result both read it, so it must be set by the event before either runs.
     */
    private NewOaAddPicAdapter newOaAddPicAdapter;
    private HeadTitleBuilder headTitleBuilder;

    /**
     * Seal types from getInitDataSuccess; the integer keys in a SEAL_CASE event are positions in
     * this list.
     */
    private List<NewOaSealCase.NewOaSealCaseEntity> newOaSealCaseEntities;


    private static final int REQUEST_CAPTURE = 1010; //拍照的请求码
    private static final int REQUEST_PICK = 1011; //访问相册的请求码

    /**
     * Set by openCamera before the capture starts and read back in onActivityResult, because the
     * camera writes to this file instead of returning image data.
     */
    private File tempFile; //拿到调用照相机拍照时存放的图片文件
    private List<String> pathList = new ArrayList<>();
    /**
     * Filled only from the business data response; while it is null the submit button refuses to
     * send and shows an error toast.
     */
    private UserInfoDto userInfoDto;
    /**
     * getIntentData overwrites this default with the "status" extra, so a missing extra leaves it
     * null and every COPY_FOR_COMMIT check in this class fails, giving the create flow.
     */
    private String status = CREATE_FOR_COMMIT;
    /**
     * Only read from the intent in copy mode; it names the application whose details are loaded.
     */
    private String appliCode = "";
    /**
     * Filled from the copied application's attachment JSON and sent with the commit, so files
     * uploaded earlier go along without being uploaded again.
     */
    public Map<String, String> historyMap = new HashMap<>();//编辑时上传的附件,<url,name>

    //创建并提交
    public static final String CREATE_FOR_COMMIT = "CREATE_FOR_COMMIT";
    //复制并提交
    public static final String COPY_FOR_COMMIT = "COPY_FOR_COMMIT";
    /**
     * Picks the presenter variant for commit and details, and the appliType handed to the H5 page.
     */
    private boolean isV4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read first; initControl comes after super.onCreate because it uses the view
        // holder and presenter fields, which are only assigned in initViewBean and initPresenter.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        status = intent.getStringExtra("status");
        isV4 = intent.getBooleanExtra("isV4", false);
        if (COPY_FOR_COMMIT.equals(status)) {//传过来详情ID
            appliCode = intent.getStringExtra("appliCode");
        }
    }

    private void initControl() {
        newOaPersonalStampApplyAdapter = new NewOaPersonalStampApplyAdapter(this);
        // The adapter receives the same status, which may be null when the extra was missing.
        newOaPersonalStampApplyAdapter.setStatus(status);
        newOaPersonalStampApplyViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        newOaPersonalStampApplyViewHolder.recyclerView.setAdapter(newOaPersonalStampApplyAdapter);
        // Seal types and business user data are requested together; each success or failure
        // callback below dismisses this one dialog.
        showLoadingDialog();
        newOaPersonalStampApplyPresenter.getInitData();
        newOaPersonalStampApplyPresenter.getBelongInitData();//获取业务线数据
    }


    @Override
    protected void handleEventBus(EventBusEntity eventMsg) {
        // Event types not listed here fall through and are ignored.
        switch (eventMsg.getTypeStr()) {
            case "GO_OUT_OPEN_CAMERA": //去拍照
                // Clearing the static slot means each photo event takes the adapter that was
                // stored just before it was posted.
                newOaAddPicAdapter = NewOaAddPicAdapter.newOaAddPicAdapter;
                NewOaAddPicAdapter.newOaAddPicAdapter = null;
                openCamera();
                break;
            case "GO_OUT_OPEN_PHONE_ALBUM":
                newOaAddPicAdapter = NewOaAddPicAdapter.newOaAddPicAdapter;
                NewOaAddPicAdapter.newOaAddPicAdapter = null;
                openPhotoAlbum();
                break;

            case "COMPANY_ENTITY":    //公司数据类别
                ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = (ApproveNewOaCompanyListResponse.NewOaCompanyInfo) eventMsg.getObject();
                newOaPersonalStampApplyAdapter.setCurrentSelectCompanyTextViewValue(newOaCompanyInfo);
                break;
            case "SEAL_CASE"://印章种类
                // Maps a position in newOaSealCaseEntities to its checked flag; the LinkedHashMap
                // keeps insertion order, which sets the order of the joined names.
                LinkedHashMap<Integer, Boolean> integerBooleanHashMap1 = (LinkedHashMap<Integer, Boolean>) eventMsg.getObject();
                List<NewOaPersonalUseSealCommitReApply.NewOaSealCaseEntity> newOaSealCaseEntitieList = new ArrayList<>();
                String selectSealCastName = "";
                boolean needNullFlag = true;
                // If the seal types have not loaded yet, the event is dropped and the adapter
                // keeps its previous selection.
                if (newOaSealCaseEntities != null) {
                    for (int key : integerBooleanHashMap1.keySet()) {
                        Boolean isSelectBoolean = integerBooleanHashMap1.get(key);
                        if (isSelectBoolean) {
                            // Example: flags {0=true, 1=false, 2=true} with valueshow "A", "B",
                            // "C" give two entries and the name "A+C".
                            NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = newOaSealCaseEntities.get(key);
                            //开始组合数据
                            NewOaPersonalUseSealCommitReApply.NewOaSealCaseEntity newOaSealCaseEntityTemp = new NewOaPersonalUseSealCommitReApply.NewOaSealCaseEntity();
                            newOaSealCaseEntityTemp.name = newOaSealCaseEntity.valueshow;
                            newOaSealCaseEntityTemp.no = newOaSealCaseEntity.valuekey;
                            newOaSealCaseEntitieList.add(newOaSealCaseEntityTemp);
                            //开始设置固定的数据
                            if (needNullFlag) {
                                needNullFlag = false;
                                selectSealCastName = newOaSealCaseEntity.valueshow;
                            } else {
                                selectSealCastName += "+" + newOaSealCaseEntity.valueshow;
                            }
                        }
                    }
                    // With nothing checked, the adapter receives an empty list and an empty name.
                    newOaPersonalStampApplyAdapter.setSealCase(newOaSealCaseEntitieList, selectSealCastName);
                }
                break;
            case "DEPARTMENT_ENTITY":
                NewOaFirstLevelDepartmentEntity newOaFirstLevelDepartmentEntity = (NewOaFirstLevelDepartmentEntity) eventMsg.getObject();
                newOaPersonalStampApplyAdapter.setBranchSchoolName(newOaFirstLevelDepartmentEntity);
                break;
        }
    }

    //去调用照相机
    private void openCamera() {
        String filePath = FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/");
        // The current time in milliseconds names the file, so each capture gets a new file in that
        // directory.
        tempFile = new File(filePath, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri photoUri = FileProvider.getUriForFile(NewOaPersonalUseSealApplyActivity.this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        } else {
            Uri photoUri = Uri.fromFile(tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    //去访问相册
    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        List<String> newpickList = newOaAddPicAdapter.getPicInfoList();
        // At most five pictures in total: with 3 already attached, picNumt is 2 and the picker
        // allows only two more.
        int picNumt = 5 - newpickList.size();

        BJCommonImageCropHelper.openImageMulti(this, picNumt, builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> pathsList = new ArrayList<>();
                for (PhotoInfo albumEntity : resultList) {
                    pathsList.add(albumEntity.getPhotoPath());
                }
                // The picked paths are appended to the list read before the picker opened, and the
                // combined list is handed back to the picture adapter.
                pathList = newpickList;
                pathList.addAll(pathsList);
                newOaAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String errorMsg) {
                // A picker failure only shows its message; the attached pictures stay as they
                // were.
                ToastAlert.showShort(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and album results append one path to the picture adapter's list; request code 1
        // returns a selected list.
        switch (requestCode) {
            case REQUEST_CAPTURE: //调用照相机返回图片文件
                Uri uri = null;
                if (resultCode == RESULT_OK && tempFile != null) {
                    // When EXTRA_OUTPUT is set, the camera returns no data, so the image is read
                    // from tempFile. A cancelled capture, or a screen recreated while the camera
                    // was open (no file and no picture list left), leaves uri null and returns
                    // without changes.
                    uri = Uri.fromFile(tempFile);
                }
                if (uri == null) {
                    return;
                }
                // Converts the file Uri back into a filesystem path, because the picture adapter
                // holds paths rather than Uris.
                String path = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList = newOaAddPicAdapter.getPicInfoList();
                pathList.add(path);
                newOaAddPicAdapter.rechangePicInfo(pathList);
                break;

            case REQUEST_PICK: //访问相册返回uri
                Uri imageUri = null;
                if (resultCode == RESULT_OK) {
                    // The album result carries the picked image as the intent's data Uri.
                    imageUri = data.getData();
                }
                if (imageUri == null) {
                    return;
                }
                pathList = newOaAddPicAdapter.getPicInfoList();
                String filePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), imageUri);
                pathList.add(filePath);
                newOaAddPicAdapter.rechangePicInfo(pathList);
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    // Only the first item of the returned list is used.
                    List<FollowDataResponse.FollowDataItem> followDataItems = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
                    newOaPersonalStampApplyAdapter.setJsrInfo(followDataItems.get(0));
                }
                break;
        }
    }

    @Override
    protected NewOaPersonalStampApplyPresenter initPresenter() {
        newOaPersonalStampApplyPresenter = new NewOaPersonalStampApplyPresenter(this);
        return newOaPersonalStampApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        newOaPersonalStampApplyViewHolder = new NewOaPersonalStampApplyViewHolder(contentView);
        return newOaPersonalStampApplyViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_newoa_personal_use_seal_apply;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null result stops submission here, before any dialog is shown.
                final NewOaPersonalUseSealCommitReApply newOaPersonalUseSealCommitReApply = newOaPersonalStampApplyAdapter.getNewOaPersonalUseSealCommitApply();
                if (newOaPersonalUseSealCommitReApply != null) {
                    showLoadingDialog();
                    // userInfoDto is null if the business data never arrived, so the applicant
                    // fields cannot be filled and the request is not sent.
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
                        // Carries the attachments copied from the earlier application, keyed by
                        // url.
                        newOaPersonalUseSealCommitReApply.historyMap = historyMap;
                        newOaPersonalUseSealCommitReApply.application = applicationAddReq;
                        //开始和图片组合并且去上传
                        if (newOaPersonalUseSealCommitReApply.useSealPersonalApply.fileList != null && newOaPersonalUseSealCommitReApply.useSealPersonalApply.fileList.size() > 0) {
                            NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter1 = new NewOaEngravingStampApplyPresenter(NewOaPersonalUseSealApplyActivity.this);
                            newOaEngravingStampApplyPresenter1.loadAndRequestForUpdatePics(newOaPersonalUseSealCommitReApply.useSealPersonalApply.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                                @Override
                                public void uploadImageSuccess() {//上传完成
                                    for (NewOaEngravingStampReApply.PicInfo picInfo : newOaPersonalUseSealCommitReApply.useSealPersonalApply.fileList) {
                                        // uid is cleared on each picture so it is left out of the
                                        // serialized attachment JSON.
                                        picInfo.uid = null;//这个字段上传不能携带
                                    }
                                    // applicationAddReq is already attached to the commit object,
                                    // so setting attachment here still reaches the request sent
                                    // next.
                                    applicationAddReq.attachment = GsonUtils.newInstance().GsonToString(newOaPersonalUseSealCommitReApply.useSealPersonalApply.fileList);
                                    newOaPersonalStampApplyPresenter.createAndCommitData(newOaPersonalUseSealCommitReApply, isV4);
                                }

                                @Override
                                public void uploadImageFailure() {
                                    // On upload failure nothing is committed; the dialog closes
                                    // and the form stays open for another try.
                                    dismissLoadingDialog();
                                    ToastAlert.showShortForNewOa("上传图片失败");
                                }
                            });

                        } else {//开始去提交
                            newOaPersonalStampApplyPresenter.createAndCommitData(newOaPersonalUseSealCommitReApply, isV4);
                        }
                    } else {
                        dismissLoadingDialog();
                        ToastAlert.showShort("获取用户信息失败,请重试");
                    }
                }
            }
        });
    }

    @Override
    public void getInitDataSuccess(final NewOaSealCase newOaSealCase) {
        dismissLoadingDialog();
        // Stored so later SEAL_CASE events can turn selected positions back into entries.
        this.newOaSealCaseEntities = newOaSealCase.list;
        newOaPersonalStampApplyAdapter.setNewOaSealCase(newOaSealCase);

    }

    @Override
    public void getInitDataFailure(final String msg) {
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
        // On failure the form content is hidden behind an error page showing the message, with its
        // retry view and the submit button hidden, so nothing can be sent.
        newOaPersonalStampApplyViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        newOaPersonalStampApplyViewHolder.approvalNeterrorTipsIv.setText(msg);
        newOaPersonalStampApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        newOaPersonalStampApplyViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null)
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
    }

    /**
     * userInfoDto is set only by the business data overload below; these two callbacks change
     * nothing.
     */
    @Override
    public void getInitUserDataSuccess(final UserInfoDto userInfoDto) {

    }

    @Override
    public void getInitUserDataFailure(final String msg) {

    }

    @Override
    public void getInitDataSuccess(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
        // A null response leaves userInfoDto null, which later blocks submission.
        if (newOaBusinessUserDataResponse != null) {
            userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
            newOaPersonalStampApplyAdapter.setNewOaBusinessUserDataResponse(newOaBusinessUserDataResponse);
        }
        dismissLoadingDialog();
        // The details request is chained here, so in copy mode it starts only after the business
        // data and userInfoDto are set.
        if (COPY_FOR_COMMIT.equals(status)) {//开始赋值详情数据
            NewOaPersonalUseSealCommitReApply.UseSealPersonalApply applyBasicRequest = new NewOaPersonalUseSealCommitReApply.UseSealPersonalApply();
            applyBasicRequest.appliCode = appliCode;
            showLoadingDialog();
            newOaPersonalStampApplyPresenter.getDetailsData(applyBasicRequest, isV4);
        }
    }

    @Override
    public void createAndCommitDataSuccess(NewOaEngravingDataResponse newOaEngravingDataResponse) {
        dismissLoadingDialog();
        ToastAlert.showShort("提交成功");
        //开始提交信息
        SendMsgReq sendMsgReq = new SendMsgReq();
        sendMsgReq.type = "1";
        sendMsgReq.applicationId = newOaEngravingDataResponse.applicationId;
        // The message for the new applicationId is sent without waiting for its result, since the
        // activity finishes right after.
        newOaPersonalStampApplyPresenter.submissionMsg(sendMsgReq);
        finishToh5(newOaEngravingDataResponse.appliCode);
    }

    @Override
    public void createAndCommitDataFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void getDetailsDataSuccess(NewOaSingleStampDetailsResponse newOaSingleStampDetailsResponse) {
        dismissLoadingDialog();
        // data may be null; only the attachment handling checks it, and the adapter receives it as
        // it is.
        NewOaSingleStampDetailsResponse.NewOaSingleStampDetails newOaSingleStampDetails = newOaSingleStampDetailsResponse.data;
        //开始处理附件数据
        if (newOaSingleStampDetails != null && newOaSingleStampDetails.sealFileDetail != null && COPY_FOR_COMMIT.equals(status)) {
            for (NewOaPersonalUseSealCommitReApply.SealFileDetail sealFileDetailTemp : newOaSingleStampDetails.sealFileDetail) {
                String attachment = sealFileDetailTemp.attachment;
                List<NewOaEngravingStampReApply.PicInfo> detailList = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(attachment);
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject dataJsonObj = jsonArray.getJSONObject(i);
                        if (dataJsonObj != null) {
                            // optString gives an empty string for a missing key, and a repeated
                            // url keeps the last name seen.
                            historyMap.put(dataJsonObj.optString("url"), dataJsonObj.optString("name"));
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON skips only that detail's attachment; the loop goes on with
                    // the next one.
                    e.printStackTrace();
                }
            }
        }
        newOaPersonalStampApplyAdapter.setNewOaSingleStampDetails(newOaSingleStampDetailsResponse.data);
        (new CommonUtilsForNewOa()).smoothRecyleView(newOaPersonalStampApplyViewHolder.recyclerView, newOaPersonalStampApplyAdapter);
    }

    @Override
    public void getDetailsDataFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    /**
     * Hands the new application code to the H5 page through an EventBus message, then closes this
     * screen.
     */
    private void finishToh5(String aplicode) {
        try {
            NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
            newOaH5Entity.version = "v1";
            // isV4 decides which of the two appliType values the H5 page receives.
            if (isV4)
                newOaH5Entity.appliType = "personal_seal_application_v4";
            else
                newOaH5Entity.appliType = "personal_seal_application_v2";
            newOaH5Entity.appliCode = aplicode;
            EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
            // If building or posting the entity throws, the exception is swallowed before finish
            // runs, so the screen stays open.
            finish();
        } catch (Exception e) {

        }
    }
}
