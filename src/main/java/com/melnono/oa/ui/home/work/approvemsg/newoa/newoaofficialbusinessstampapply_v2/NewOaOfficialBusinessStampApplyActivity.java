/*
 * Runs the screen where a user fills in and submits a business seal-use application, or refills
 * one copied from an earlier application. On start it reads the mode from the launching intent,
 * puts the form adapter into the holder's list and asks the presenter for the user's profile data.
 * In copy mode that result triggers a details request, whose attachments fill historyMap. Picture
 * picking starts from EventBus messages, and the results come back through onActivityResult or the
 * cropper callback into the taken picture adapter. Submit fills the applicant fields from the
 * profile, uploads any pictures, then commits, sends a message and posts an event before
 * finishing.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewOaOfficialBusinessStampApplyActivity extends BaseActivity<INewOaOfficialBusinessStampApplyContract.INewOaOfficialBusinessStampApplyView, NewOaOfficialBusinessStampApplyPresenter> implements INewOaOfficialBusinessStampApplyContract.INewOaOfficialBusinessStampApplyView {

    /**
     * Request codes matched in onActivityResult; the code 1 is handled there separately for the
     * person picker result.
     */
    private static final int REQUEST_CAPTURE = 1010;
    private static final int REQUEST_PICK = 1011;

    private NewOaOfficialBusinessStampApplyViewHolder newOaOfficialBusinessStampApplyViewHolder;
    private NewOaOfficialBusinessStampApplyPresenter newOaOfficialBusinessStampApplyPresenter;
    private HeadTitleBuilder headTitleBuilder;


    private NewOaOfficialBusinessApplyAdapter newOaOfficialBusinessApplyAdapter;
    /**
     * Last picture list handed to the picture adapter; it is reassigned from the adapter's list
     * before each addition.
     */
    private List<String> pathList = new ArrayList<>();
    private Intent intent;

    private NewOaAddPicAdapter newOaAddPicAdapter;
    /**
     * Camera output file, kept so the capture result can be read back in onActivityResult after
     * the camera returns.
     */
    private File tempFile;

    /**
     * getIntentData replaces this with the intent's status extra, which is null when the extra is
     * missing. Every check uses COPY_FOR_COMMIT.equals(status), so null behaves like a new
     * application.
     */
    private String status = CREATE_FOR_COMMIT;//新建提交与复制重发的区别
    public static final String CREATE_FOR_COMMIT = "CREATE_FOR_COMMIT";
    public static final String COPY_FOR_COMMIT = "COPY_FOR_COMMIT";
    /**
     * Code of the earlier application being copied; it is read from the intent only in copy mode.
     */
    private String appliCode;
    /**
     * Profile data from getInitData; submit stops with a toast while this is null.
     */
    private NewOaBusinessUserDataResponse newOaBusinessUserDataResponse;
    /**
     * Maps each attachment url of the copied application to its file name. It is filled in
     * getDetailsDataSuccess and attached to every submit request. A repeated url keeps the last
     * name seen.
     */
    public Map<String, String> historyMap = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The mode is read before super.onCreate. initControl runs after it because it uses the
        // view holder and presenter fields, which only initViewBean and initPresenter assign.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();

    }

    private void getIntentData() {
        intent = getIntent();
        status = intent.getStringExtra("status");

    }

    private void initControl() {

        newOaOfficialBusinessApplyAdapter = new NewOaOfficialBusinessApplyAdapter(this);
        newOaOfficialBusinessApplyAdapter.setStatus(status);
        newOaOfficialBusinessStampApplyViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        newOaOfficialBusinessStampApplyViewHolder.recyclerView.setAdapter(newOaOfficialBusinessApplyAdapter);

        // The loading dialog stays up until getInitDataSuccess or getInitDataFailure dismisses it.
        showLoadingDialog();
        newOaOfficialBusinessStampApplyPresenter.getInitData();

    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        String type = eventBusMsg.getTypeStr();
        switch (type) {
            // The picture adapter that raised the event is published through a static field. It is
            // taken into this screen's field and the static is cleared, and later picture results
            // are written to this taken adapter.
            case "GO_OUT_OPEN_CAMERA"://打开相机
                newOaAddPicAdapter = NewOaAddPicAdapter.newOaAddPicAdapter;
                NewOaAddPicAdapter.newOaAddPicAdapter = null;
                openCamera();
                break;
            case "GO_OUT_OPEN_PHONE_ALBUM"://打开相册
                newOaAddPicAdapter = NewOaAddPicAdapter.newOaAddPicAdapter;
                NewOaAddPicAdapter.newOaAddPicAdapter = null;
                openPhotoAlbum();
                break;
            // The chosen department and company arrive as event payloads and are pushed into the
            // form adapter; other event types are ignored.
            case "DEPARTMENT_ENTITY":
                NewOaFirstLevelDepartmentEntity dataDTO = (NewOaFirstLevelDepartmentEntity) eventBusMsg.getObject();
                newOaOfficialBusinessApplyAdapter.setBranchSchoolName(dataDTO);
                break;
            case "COMPANY_ENTITY"://选择公司
                ApproveNewOaCompanyListResponse.NewOaCompanyInfo newOaCompanyInfo = (ApproveNewOaCompanyListResponse.NewOaCompanyInfo) eventBusMsg.getObject();
                newOaOfficialBusinessApplyAdapter.setCurrentSelectCompanyTextViewValue(newOaCompanyInfo);
                break;
        }

    }

    private void openCamera() {
        //创建File对象，用于存储拍照后的图片
        tempFile = new File(FileUtil.checkDirPath(android.os.Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 兼容android7.0 使用共享文件的形式
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intentCamera.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intentCamera, REQUEST_CAPTURE);
    }

    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        List<String> picList = newOaAddPicAdapter.getPicInfoList();
        // At most five pictures in total: with 2 already present, the picker allows 5 - 2 = 3
        // more.
        BJCommonImageCropHelper.openImageMulti(this, 5 - picList.size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> listpat = new ArrayList<>();
                for (PhotoInfo info : resultList) {
                    listpat.add(info.getPhotoPath());
                }
                // The chosen paths are added to the list taken from the adapter, and that same
                // list is passed back to rechangePicInfo to refresh it.
                pathList = picList;
                picList.addAll(listpat);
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
        String path = "";
        switch (requestCode) {
            case 1://选择人的回调
                if (resultCode == Activity.RESULT_OK) {
                    // Only the first selected person from the result extra is used.
                    ArrayList<FollowDataResponse.FollowDataItem> followDataResponses = (ArrayList<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
                    newOaOfficialBusinessApplyAdapter.setJsrInfo(followDataResponses.get(0));
                }
                break;

            case REQUEST_CAPTURE:
            //打开相机的回调
             uri = null;
            if (resultCode == Activity.RESULT_OK && tempFile != null) {
                // The Uri comes from tempFile rather than from the returned intent, since the
                // camera was told to write to that file through EXTRA_OUTPUT.
                uri = Uri.fromFile(tempFile);
            }
            if (uri == null) {
                // Cancelled or failed capture, or a screen recreated while the camera was open:
                // the picture list is left unchanged.
                return;
            }
            // Turned into a file path before being added, since the picture list holds path
            // strings.
            path = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
            pathList = newOaAddPicAdapter.getPicInfoList();
            pathList.add(path);
            newOaAddPicAdapter.rechangePicInfo(pathList);
            break;

            case REQUEST_PICK:
            // 打开相册的回调
             uri = null;
            if (resultCode == Activity.RESULT_OK) {
                // A gallery result carries the picked Uri in the returned intent's data.
                uri = data.getData();
            }
            if (uri == null) {
                return;
            }
            path = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
            pathList = newOaAddPicAdapter.getPicInfoList();
            pathList.add(path);
            newOaAddPicAdapter.rechangePicInfo(pathList);
            break;

            default:
                break;
        }
    }


    @Override
    protected NewOaOfficialBusinessStampApplyPresenter initPresenter() {
        // Kept in a field as well as returned, because submit and detail loading call it directly.
        newOaOfficialBusinessStampApplyPresenter = new NewOaOfficialBusinessStampApplyPresenter(this);
        return newOaOfficialBusinessStampApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        newOaOfficialBusinessStampApplyViewHolder = new NewOaOfficialBusinessStampApplyViewHolder(rootView);
        return newOaOfficialBusinessStampApplyViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // The right-hand text acts as submit: the request is built from the form adapter, and the
        // applicant fields are filled before any network call.
        headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = newOaOfficialBusinessApplyAdapter.getNewOaOfficialBusinessCommitReApply();
                // A null request from the adapter ends submission here, with no further feedback
                // from this method.
                if (newOaCommon01ApplyRequest == null) {
                    return;
                }
                ApplicationAddReq   applicationAddReq = newOaCommon01ApplyRequest.applicationAddReq;
                // Applicant data comes from the profile loaded at start; without it, submission
                // stops with a toast.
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

                    // The type code and status value are fixed for this form; the same type string
                    // is used for the details request and the H5 event.
                    applicationAddReq.appliType = "business_use_seal_v2";
                    applicationAddReq.status = 1;
                    showLoadingDialog();
                    // For a copied application this carries the earlier attachment names keyed by
                    // url; for a new one it is empty.
                    newOaCommon01ApplyRequest.historyMap = historyMap;
                    if (newOaCommon01ApplyRequest.data.fileList!=null&&newOaCommon01ApplyRequest.data.fileList.size()>0) {//先上传图片获取有图片路径在提交图章申请
                        // Picture upload is done by an engraving-stamp presenter, created on each
                        // submit with this screen as its host.
                        NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter = new NewOaEngravingStampApplyPresenter(NewOaOfficialBusinessStampApplyActivity.this);
                        newOaEngravingStampApplyPresenter.loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.data.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                            @Override
                            public void uploadImageSuccess() {
                                // Every picture's uid is cleared before the list is turned into
                                // JSON as the attachment, and then the same request is committed.
                                Iterator <NewOaEngravingStampReApply.PicInfo> iterator = newOaCommon01ApplyRequest.data.fileList.iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().uid = null;
                                }
                                newOaCommon01ApplyRequest.applicationAddReq.attachment = GsonUtils.newInstance().GsonToString(newOaCommon01ApplyRequest.data.fileList);
                                newOaOfficialBusinessStampApplyPresenter.createAndCommitData(newOaCommon01ApplyRequest);
                            }

                            @Override
                            public void uploadImageFailure() {
                                // Upload failure dismisses the dialog and stops here; nothing is
                                // committed.
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa("上传图片失败");
                            }
                        });

                    }else {
                        // Without pictures the request goes straight to commit, and the attachment
                        // stays as the adapter built it.
                        newOaOfficialBusinessStampApplyPresenter.createAndCommitData(newOaCommon01ApplyRequest);
                    }
                } else {
                    ToastAlert.showShort("获取初始化数据失败");
                }
            }
        });
    }


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_newoa_officialbusiness_stamp_apply;
    }

    @Override
    public void getInitDataSuccess(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
        dismissLoadingDialog();
        this.newOaBusinessUserDataResponse = newOaBusinessUserDataResponse;
        // The profile is passed to the form adapter as well as kept for submit.
        newOaOfficialBusinessApplyAdapter.setNewOaBusinessUserDataResponse(newOaBusinessUserDataResponse);
        dismissLoadingDialog();
        // Only in copy mode does the profile result lead to a details request, keyed by the
        // appliCode extra. The loading dialog then stays up until getDetailsDataSuccess or
        // getDetailsDataFailure.
        if(COPY_FOR_COMMIT.equals(status)){
            showLoadingDialog();
            appliCode = intent.getStringExtra("appliCode");
            showLoadingDialog();
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
            newOaCommon01ApplyRequest.appliCode = appliCode;
            newOaCommon01ApplyRequest.type = "business_use_seal_v2";
            newOaOfficialBusinessStampApplyPresenter.getDetailsData(newOaCommon01ApplyRequest);
        }
    }

    @Override
    public void getInitDataFailure(String message) {
        dismissLoadingDialog();
        ToastAlert.showShort(message);
        newOaOfficialBusinessStampApplyViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        newOaOfficialBusinessStampApplyViewHolder.approvalNeterrorTipsIv.setText(message);
        newOaOfficialBusinessStampApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        newOaOfficialBusinessStampApplyViewHolder.contentFragment.setVisibility(View.GONE);
        if(headTitleBuilder!=null){
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }

    @Override
    public void createAndCommitDataSuccess(Common01Response common01Response) {
        dismissLoadingDialog();
        ToastAlert.showShort("提交成功");
        // The message request is sent with the new id as a string and is not waited on; the screen
        // finishes right after through finishToh5.
        sendMsg(common01Response.id+"");
        finishToh5(common01Response.appliCode);
    }


    private void sendMsg(String applicationId) {
        SendMsgReq sendMsgReq = new SendMsgReq();

        // The message type is the fixed value 1 here.
        sendMsgReq.type = "1";
        sendMsgReq.applicationId = applicationId;
        newOaOfficialBusinessStampApplyPresenter.submissionMsg(sendMsgReq);
    }

    @Override
    public void createAndCommitDataFailure(String message) {
        dismissLoadingDialog();
        ToastAlert.showShort(message);

    }
    @Override
    public void getDetailsDataSuccess(Common01Response common01Response) {
        dismissLoadingDialog();
        // History is read only from a response with at least one seal file, and only in copy mode.
        // Each attachment url is mapped to its name.
        if(common01Response!=null&&common01Response.data!=null&&common01Response.data.sealFiles!=null&&common01Response.data.sealFiles.size()>0){
            if (COPY_FOR_COMMIT.equals(status)){
                for (NewOaOfficialBusinessCommitReApply.SealFileDetail sealFileDetail : common01Response.data.sealFiles) {
                    List<NewOaOfficialBusinessCommitReApply.PicInfo> picInfoList = sealFileDetail.attachmentList;
                    if(picInfoList!=null){
                        for (NewOaOfficialBusinessCommitReApply.PicInfo picInfo : picInfoList) {
                            historyMap.put(picInfo.url,picInfo.name);
                        }
                    }
                }
            }
        }
        // The adapter gets the response even when it is null or has no seal files, and then the
        // shared helper is applied to the list and adapter.
        newOaOfficialBusinessApplyAdapter.setNewOaOfficialBusinessStampResponse(common01Response);
        CommonUtilsForNewOa commonUtilsForNewOa = new CommonUtilsForNewOa();
        commonUtilsForNewOa.smoothRecyleView(newOaOfficialBusinessStampApplyViewHolder.recyclerView,newOaOfficialBusinessApplyAdapter);
    }

    @Override public void getDetailsDataFailure(String message) {
        dismissLoadingDialog();
        ToastAlert.showShort(message);
    }

    private void finishToh5(String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        // Carries the version, the type and the new application's code to whatever subscriber
        // handles STAMP_APPLY_GOTO_H5, and then closes this screen.
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "business_use_seal_v2";
        newOaH5Entity.appliCode = appliCode;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5",newOaH5Entity));
        this.finish();
    }


}
