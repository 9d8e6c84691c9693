/*
 * Screen for filling in and submitting an application to use an official business seal, in a "v3"
 * or "v4" form chosen by the "version" intent extra. The presenter first loads the applicant's
 * data. On success the form adapter receives it, and in copy mode the details of an earlier
 * application are also fetched to prefill the form. Pictures reach the picture adapter through
 * event-bus triggers followed by camera or album results. On submit, the form adapter builds the
 * request and this screen adds the applicant fields, uploads any pictures and commits. A
 * successful commit sends an approval notice, posts an event to open the web view and closes the
 * screen.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v3;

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
import com.melnono.oa.manage.entity.entity.newoa.NewOaOfficialBusinessCommitReApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewOaOfficialBusinessStampApplyActivity extends BaseActivity<INewOaOfficialBusinessStampApplyContract.INewOaOfficialBusinessStampApplyView, NewOaOfficialBusinessStampApplyPresenter> implements INewOaOfficialBusinessStampApplyContract.INewOaOfficialBusinessStampApplyView {


    /**
     * Values of the "status" extra: a new blank application, or a copy of an existing one. Copy
     * mode loads the existing application's details and its attachment names.
     */
    public static final String CREATE_FOR_COMMIT = "CREATE_FOR_COMMIT";
    public static final String COPY_FOR_COMMIT = "COPY_FOR_COMMIT";

    /**
     * Request codes for the camera and picker results. Code 1 in onActivityResult is separate and
     * carries the handler choice.
     */
    private static final int REQUEST_CAPTURE = 1010;
    private static final int REQUEST_PICK = 1011;

    /**
     * Target file for the camera shot. It is set in openCamera and read back when the
     * REQUEST_CAPTURE result arrives, so it must survive between the two calls.
     */
    private File tempFile;

    private Intent intent;
    /**
     * The default is replaced in getIntentData by the "status" extra.
     */
    private String status = CREATE_FOR_COMMIT;

    private NewOaOfficialBusinessStampApplyPresenter newOaOfficialBusinessStampApplyPresenter;

    private NewOaOfficialBusinessStampApplyViewHolder newOaOfficialBusinessStampApplyViewHolder;
    private NewOaOfficialBusinessApplyAdapter newOaOfficialBusinessApplyAdapter;
    /**
     * 复制或者草稿要使用的appliCode
     */
    private String appliCode;

    /**
     * 初始化后的数据
     */
    private NewOaBusinessUserDataResponse newOaBusinessUserDataResponse;
    /**
     * 所有的图片集合 string是本地地址
     */
    private List<String> pathList = new ArrayList<>();

    /**
     * Picture adapter that asked for a photo. It is taken from the static handoff slot so that the
     * later camera or album result is added to that same list.
     */
    private NewOaAddPicAdapter newOaAddPicAdapter;

    private HeadTitleBuilder headTitleBuilder;
    /**
     * Only the exact value "v4" selects the v4 application type. Any other value, including null,
     * falls through to v3.
     */
    private String version = "";

    /**
     * 存放的是<url,name>的映射关系
     */
    public Map<String,String> historyMap = new HashMap<>();


    /**
     * getIntentData runs first so that status and version are set before any base-class setup or
     * adapter creation reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntentData();
        super.onCreate(savedInstanceState);
        // initControl uses the view holder and presenter. This class assigns those only in
        // initViewBean and initPresenter, so initControl runs after super.onCreate.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        status = intent.getStringExtra("status");
        version = intent.getStringExtra("version");
    }

    private void initControl() {

        //创建适配器
        newOaOfficialBusinessApplyAdapter = new NewOaOfficialBusinessApplyAdapter(this);
        //设置状态
        newOaOfficialBusinessApplyAdapter.setStatus(status);
        // The form is a single vertical list. The adapter gets its status before data arrives so
        // it can lay out for create or copy mode.
        newOaOfficialBusinessStampApplyViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        newOaOfficialBusinessStampApplyViewHolder.recyclerView.setAdapter(newOaOfficialBusinessApplyAdapter);

        //获取初始化数据
        showLoadingDialog();
        // The loading dialog stays up until getInitDataSuccess or getInitDataFailure dismisses it.
        newOaOfficialBusinessStampApplyPresenter.getInitData();

    }

    /**
     * 接收eventbus发送过来的消息
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        String typeStr = eventBusMsg.getTypeStr();
        switch (typeStr) {
            case "GO_OUT_OPEN_PHONE_ALBUM":
                // The requesting adapter is moved out of the static slot and the slot is cleared,
                // so a later trigger cannot pick up a stale adapter.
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
                // The object's cast type must match the type string, or a ClassCastException is
                // thrown.
                ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = (ApproveNewOaCompanyListResponse.NewOaCompanyInfo) eventBusMsg.getObject();
                newOaOfficialBusinessApplyAdapter.setCurrentSelectCompanyTextViewValue(newOaCompanyInfo);
                break;
            case "DEPARTMENT_ENTITY":
                NewOaFirstLevelDepartmentEntity newOaFirstLevelDepartmentEntity = (NewOaFirstLevelDepartmentEntity) eventBusMsg.getObject();
                newOaOfficialBusinessApplyAdapter.setBranchSchoolName(newOaFirstLevelDepartmentEntity);
                break;
            default:
                break;
        }
    }


    /**
     * 打开相机拍照
     */
    private void openCamera() {
        // The file name is the current time in milliseconds, for example 1700000000000.jpg, inside
        // an "image" folder under external storage.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android N on, a content URI from the FileProvider, with a write grant, is given to
        // the camera app. Older versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            it.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(NewOaOfficialBusinessStampApplyActivity.this, "com.melnono.oa.fileProvider", tempFile);
            it.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(it, REQUEST_CAPTURE);
    }

    /**
     * 打开相册选择图片
     */
    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(
                NewOaOfficialBusinessStampApplyActivity.this, R.color.live_blue));
        final List<String> getPicInfoList = newOaAddPicAdapter.getPicInfoList();
        // At most five pictures in total: with 2 already in the list, the picker allows 3 more.
        // The selected photo paths are appended to the list taken before the picker opened.
        BJCommonImageCropHelper.openImageMulti(NewOaOfficialBusinessStampApplyActivity.this, 5 - getPicInfoList.size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> tempPathList = new ArrayList<>();
                for (PhotoInfo photoInfo : resultList) {
                    tempPathList.add(photoInfo.getPhotoPath());
                }
                // pathList points at the list returned by getPicInfoList. The new paths are
                // appended to it, and it is then handed back to the adapter to refresh.
                pathList = getPicInfoList;
                pathList.addAll(tempPathList);
                newOaAddPicAdapter.rechangePicInfo(pathList);

            }

            @Override
            public void onHandlerFailure(String errorMsg) {
                ToastAlert.showShort(errorMsg);

            }
        });

    }

    /**
     * Each branch checks resultCode before it reads data, because a cancelled screen can return no
     * Intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        switch (requestCode) {
            // 选择经手人的返回结果
            case 1:
                if (resultCode == RESULT_OK) {
                    // Only the first selected handler is used, even if the result list holds more
                    // than one.
                    List<FollowDataResponse.FollowDataItem> resultEntityList = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
                    FollowDataResponse.FollowDataItem resultEntity = resultEntityList.get(0);
                    newOaOfficialBusinessApplyAdapter.setJsrInfo(resultEntity);
                }
                break;
            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK && tempFile != null) {
                    // A cancelled capture, or a screen recreated while the camera was open,
                    // leaves uri null and returns before anything is added.
                    uri = Uri.fromFile(tempFile);
                }
                if (uri == null) {
                    return;
                }
                // The file URI is turned back into a path and appended to the requesting adapter's
                // pictures, the same way an album pick is added.
                String path = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList = newOaAddPicAdapter.getPicInfoList();
                pathList.add(path);
                newOaAddPicAdapter.rechangePicInfo(pathList);
                break;
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    // The picked content URI comes from the result Intent. A null URI ends the
                    // method without changing the list.
                    uri = data.getData();
                }
                if (uri == null) {
                    return;
                }
                pathList = newOaAddPicAdapter.getPicInfoList();
                String path2 = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList.add(path2);
                newOaAddPicAdapter.rechangePicInfo(pathList);
                break;
            default:
                break;
        }
    }

    @Override
    protected NewOaOfficialBusinessStampApplyPresenter initPresenter() {
        // The presenter is kept in a field so that the callbacks and the submit handler can reach
        // it directly.
        newOaOfficialBusinessStampApplyPresenter = new NewOaOfficialBusinessStampApplyPresenter(this);
        return newOaOfficialBusinessStampApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        // The view holder is kept in a field because initControl and the failure handler reach its
        // views.
        newOaOfficialBusinessStampApplyViewHolder = new NewOaOfficialBusinessStampApplyViewHolder(contentView);
        return newOaOfficialBusinessStampApplyViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // The right-hand "submit" action builds the request from the form. When the adapter
        // returns null, the tap does nothing here.
        headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").
                setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = newOaOfficialBusinessApplyAdapter.getNewOaOfficialBusinessCommitReApply();

                        // The request is tagged "v4" only when the screen was opened as v4, and
                        // only when a request exists.
                        if("v4".equals(version) && newOaCommon01ApplyRequest != null){
                            newOaCommon01ApplyRequest.version = "v4";
                        }

                        if (newOaCommon01ApplyRequest != null) {
                            ApplicationAddReq applicationAddReq = newOaCommon01ApplyRequest.applicationAddReq;
                            // The applicant fields are copied from the initial-data response. If
                            // that response never arrived, a toast is shown and nothing is
                            // submitted.
                            if (newOaBusinessUserDataResponse != null) {
                                UserInfoDto userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
                                applicationAddReq.userCode = userInfoDto.staffNo;
                                applicationAddReq.userName = userInfoDto.chineseName;
                                applicationAddReq.deptCode = userInfoDto.firstDeptId;
                                applicationAddReq.deptName = userInfoDto.firstDeptName;
                                applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
                                applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
                                applicationAddReq.postId = userInfoDto.position.id;
                                applicationAddReq.postName = userInfoDto.position.name;
                                applicationAddReq.phone = userInfoDto.mobile;
                                applicationAddReq.email = userInfoDto.workEmail;

                                // Example: version "v4" gives "use_seal_business_v4", while "v3",
                                // null or any other value gives "use_seal_business_v3".
                                if("v4".equals(version)){
                                    applicationAddReq.appliType = "use_seal_business_v4";
                                }else{
                                    applicationAddReq.appliType = "use_seal_business_v3";
                                }

                                applicationAddReq.status = 1;

                                showLoadingDialog();//显示一个进度条

                                // The url-to-name map collected from a copied application goes
                                // along with the request.
                                newOaCommon01ApplyRequest.historyMap = historyMap;

                                //如果包含图片实体,就先上传图片
                                if (newOaCommon01ApplyRequest.data.fileList != null && newOaCommon01ApplyRequest.data.fileList.size() > 0) {
                                    NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter = new NewOaEngravingStampApplyPresenter(NewOaOfficialBusinessStampApplyActivity.this);

                                    newOaEngravingStampApplyPresenter.loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.data.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                                        @Override
                                        public void uploadImageSuccess() {
                                            // After upload the uid is cleared from each picture,
                                            // and the list is stored as JSON in the attachment
                                            // field before the commit.
                                            for (NewOaEngravingStampReApply.PicInfo picInfo : newOaCommon01ApplyRequest.data.fileList) {
                                                picInfo.uid = null;
                                            }
                                            newOaCommon01ApplyRequest.applicationAddReq.attachment = GsonUtils.newInstance().GsonToString(newOaCommon01ApplyRequest.data.fileList);
                                            newOaOfficialBusinessStampApplyPresenter.createAndCommitData(newOaCommon01ApplyRequest);
                                        }

                                        @Override
                                        public void uploadImageFailure() {
                                            // The dialog opened before the upload is closed here,
                                            // because no commit follows.
                                            dismissLoadingDialog();
                                            ToastAlert.showShortForNewOa("上传图片失败");
                                        }
                                    });
                                } else {
                                    newOaOfficialBusinessStampApplyPresenter.createAndCommitData(newOaCommon01ApplyRequest);
                                }

                            } else {
                                ToastAlert.showShort("获取初始化数据失败");
                            }
                        }
                    }
                });
    }

    /**
     * 获取初始化数据成功
     *
     * @param newOaBusinessUserDataResponse
     */
    @Override
    public void getInitDataSuccess(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
        // This success callback also starts the copy flow. The adapter receives the user data
        // before any details request goes out.
        dismissLoadingDialog();
        /**
         * 刷新适配器
         */
        this.newOaBusinessUserDataResponse = newOaBusinessUserDataResponse;
        newOaOfficialBusinessApplyAdapter.setNewOaBusinessUserDataResponse(newOaBusinessUserDataResponse);
        dismissLoadingDialog();
        // In copy mode the stored application code is read from the intent, and the details are
        // requested using the type that matches the version.
        if (COPY_FOR_COMMIT.equals(status)) {
            showLoadingDialog();
            appliCode = intent.getStringExtra("appliCode");
            showLoadingDialog();
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
            newOaCommon01ApplyRequest.appliCode = appliCode;
            if("v4".equals(version)){
                newOaCommon01ApplyRequest.version = "v4";
                newOaCommon01ApplyRequest.type = "use_seal_business_v4";
            }else{
                newOaCommon01ApplyRequest.type = "use_seal_business_v3";
            }
            newOaOfficialBusinessStampApplyPresenter.getDetailsData(newOaCommon01ApplyRequest );
        }


    }


    /**
     * 获取初始化数据失败
     *
     * @param errorMsg
     */
    @Override
    public void getInitDataFailure(String errorMsg) {
        // On failure the form is swapped for an error view showing the message, and the submit
        // action is hidden so nothing can be sent without initial data.
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
        newOaOfficialBusinessStampApplyViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        newOaOfficialBusinessStampApplyViewHolder.approvalNeterrorTipsIv.setText(errorMsg);
        newOaOfficialBusinessStampApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        newOaOfficialBusinessStampApplyViewHolder.contentFragment.setVisibility(View.GONE);
        if (null != headTitleBuilder) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }

    /**
     * 创建、提交数据成功
     *
     * @param common01Response
     */
    @Override
    public void createAndCommitDataSuccess(Common01Response common01Response) {
        // The application id is turned into a string for the notice. The returned application code
        // is passed to the web view screen.
        dismissLoadingDialog();
        ToastAlert.showShort("提交成功");
        sendMsg(common01Response.id+"");
        finishToh5(common01Response.appliCode);
    }

    /**
     * 提示用户审批
     */
    private void sendMsg(String applicationId) {
        // Builds a notice request for the new application and sends it through the presenter. This
        // runs only after a successful commit.
        SendMsgReq sendMsgReq =new SendMsgReq();
        sendMsgReq.type = "1";
        sendMsgReq.applicationId = applicationId;
        newOaOfficialBusinessStampApplyPresenter.submissionMsg(sendMsgReq);
    }

    /**
     * 创建、提交数据失败
     *
     * @param errorMsg
     */
    @Override
    public void createAndCommitDataFailure(String errorMsg) {
        // The form is left as it is, so the user can correct it and submit again.
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    /**
     * 获取详细信息成功
     *
     * @param common01Response
     */
    @Override
    public void getDetailsDataSuccess(Common01Response common01Response) {
        // The attachments in the response are turned into url-to-name entries. This happens only
        // in copy mode and only when at least one seal file exists. A repeated URL keeps the last
        // name.
        dismissLoadingDialog();
       // 将服务器返回的附件转换成map，historyMap格式就是map<url,name>
        if(common01Response!=null && common01Response.data!=null&&common01Response.data.sealFiles!=null && common01Response.data.sealFiles.size()>0){
            if(COPY_FOR_COMMIT.equals(status)){
                for (NewOaOfficialBusinessCommitReApply.SealFileDetail sealFileDetail :common01Response.data.sealFiles){
                    List<NewOaOfficialBusinessCommitReApply.PicInfo> tempList= sealFileDetail.attachmentList;
                    if(tempList!=null){
                        for (NewOaOfficialBusinessCommitReApply.PicInfo picInfo : tempList){
                            historyMap.put(picInfo.url,picInfo.name);
                        }
                    }
                }
            }
        }
        // The adapter is given the response even when it is null or has no seal files. The list is
        // then scrolled through the shared helper.
        newOaOfficialBusinessApplyAdapter.setNewOaOfficialBusinessStampResponse(common01Response);
        new CommonUtilsForNewOa().smoothRecyleView(newOaOfficialBusinessStampApplyViewHolder.recyclerView, newOaOfficialBusinessApplyAdapter);
    }

    /**
     * 获取详细信息失败
     *
     * @param errorMsg
     */
    @Override
    public void getDetailsDataFailure(String errorMsg) {
        // Details failure only shows a toast. The form keeps the initial data it already has.
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_newoa_officialbusiness_stamp_apply;
    }


    /**
     * Unlike the submit path, this sets an explicit "v3" version for non-v4 screens. The event
     * carries the type and code, and is posted just before the screen closes.
     */
    private void finishToh5(String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        if("v4".equals(version)){
            newOaH5Entity.version = "v4";
            newOaH5Entity.appliType = "use_seal_business_v4";
        }else{
            newOaH5Entity.version = "v3";
            newOaH5Entity.appliType = "use_seal_business_v3";
        }
        newOaH5Entity.appliCode = appliCode;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }

}
