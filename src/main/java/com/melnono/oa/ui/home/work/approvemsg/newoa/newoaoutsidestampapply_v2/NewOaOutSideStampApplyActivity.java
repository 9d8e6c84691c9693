/*
 * Runs the form for a "seal_takeaway_apply_v2" application, which can be new, a recommit or a copy
 * of an earlier one. Creation reads the mode from the intent and loads the user's init data
 * through the presenter. On success it builds the form adapter, and for a recommit or copy it also
 * fetches the earlier application's details into that adapter. The header's submit button takes a
 * request from the adapter, uploads any attached pictures first and then commits. A successful
 * commit sends a message, posts an EventBus event to open the H5 view and finishes. EventBus
 * events also drive picking pictures from the camera or album and choosing a company or
 * department.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply_v2;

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

public class NewOaOutSideStampApplyActivity extends BaseActivity<INewOaOutSideStampApplyContract.INewOaOutSideStampApplyView, NewOaOutSideStampApplyPresenter> implements INewOaOutSideStampApplyContract.INewOaOutSideStampApplyView {

    /**
     * These three strings are the accepted values of the "status" intent extra, and they decide
     * the header buttons and whether details are fetched.
     */
    public static final String CREATE_FOR_COMMIT = "CREATE_FOR_COMMIT";
    public static final String FOR_RECOMMIT = "FOR_RECOMMIT";
    public static final String COPY_FOR_COMMIT = "COPY_FOR_COMMIT";

    private HeadTitleBuilder headTitleBuilder;

    private NewOaOutSideStampApplyPresenter newOaPersonalStampApplyPresenter;

    private NewOaOutSideStampApplyViewHolder newOaOutSideStampApplyViewHolder;
    /**
     * Only read from the intent for a recommit or copy. It names the application whose details are
     * fetched.
     */
    private String appliCode;
    /**
     * This default is overwritten in getIntentData by the intent extra, even when that extra is
     * absent.
     */
    private String status = CREATE_FOR_COMMIT;
    private Intent intent;
    /**
     * Set by openCamera and read in onActivityResult. The camera writes the photo straight into
     * this file, so the result intent's data is not used.
     */
    private File tempFile;

    /**
     * Request codes that onActivityResult matches to decide how to read the picked image.
     */
    private static final int REQUEST_CAPTURE = 1010;
    private static final int REQUEST_PICK = 1011;

    private NewOaOutSideStampApplyAdapter newOaOutSideStampApplyAdapter;

    /**
     * After a pick, this refers to the list taken from newOaAddPicAdapter with the new paths
     * appended.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * The picture adapter that sent the last camera or album event. Results are added to it.
     */
    private NewOaAddPicAdapter newOaAddPicAdapter;
    private Common01Response common01Response;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent is read before the base setup runs, so status and appliCode are already set
        // for anything that reads them during creation, such as the header choice in setHeadTitle.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Uses the presenter field assigned in initPresenter. The loading dialog shown here is
        // dismissed by getInitDataSuccess or getInitDataFailure.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        // A missing extra leaves status null. No equals check in this class matches null, so the
        // screen then acts as a new application with a submit button.
        status = intent.getStringExtra("status");
        if (FOR_RECOMMIT.equals(status) || COPY_FOR_COMMIT.equals(status)) {
            appliCode = intent.getStringExtra("appliCode");
        }
    }

    private void initControl() {
        showLoadingDialog();
        newOaPersonalStampApplyPresenter.getInitUserData();
    }


    @Override
    protected void handleEventBus(EventBusEntity eventEntity) {
        switch (eventEntity.getTypeStr()) {


            case "GO_OUT_OPEN_CAMERA":
                // Takes the picture adapter that was published in the static field and clears that
                // field, so the static no longer holds it. Photo results then go to this taken
                // instance.
                newOaAddPicAdapter = NewOaAddPicAdapter.newOaAddPicAdapter;
                NewOaAddPicAdapter.newOaAddPicAdapter = null;
                openCamera();
                break;
            case "GO_OUT_OPEN_PHONE_ALBUM":

                newOaAddPicAdapter = NewOaAddPicAdapter.newOaAddPicAdapter;
                NewOaAddPicAdapter.newOaAddPicAdapter = null;
                openPhotoAlbum();

                break;
            // This case and the next pass the chosen item to the form adapter, which exists only
            // after getInitDataSuccess has run.
            case "COMPANY_ENTITY":
                //设置公司名称
                ApproveNewOaCompanyListResponse.NewOaCompanyInfo eventEntityObject = (ApproveNewOaCompanyListResponse.NewOaCompanyInfo) eventEntity.getObject();
                newOaOutSideStampApplyAdapter.setCurrentSelectCompanyTextViewValue(eventEntityObject);
                break;
            case "DEPARTMENT_ENTITY":
                //设置分校及部门
                NewOaFirstLevelDepartmentEntity newOaFirstLevelDepartmentEntity = (NewOaFirstLevelDepartmentEntity) eventEntity.getObject();
                newOaOutSideStampApplyAdapter.setBranchSchoolName(newOaFirstLevelDepartmentEntity);

                break;

            default:
                break;
        }
    }


    private void openCamera() {
        // The file name comes from the current time in milliseconds, for example
        // 1234567890123.jpg, inside an image folder on external storage.
        String newName = System.currentTimeMillis() + ".jpg";
        String dir = FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/");
        tempFile = new File(dir, newName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uriForFile = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }

        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void openPhotoAlbum() {

        ThemeConfig.Builder builder = new ThemeConfig.Builder();//主题颜色等配置
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // The album allows up to five pictures in total. The selectable count is five minus those
        // already attached, so with two attached the user may pick three more.
        final List<String> picInfoList = newOaAddPicAdapter.getPicInfoList();
        BJCommonImageCropHelper.openImageMulti(NewOaOutSideStampApplyActivity.this, 5 - picInfoList.size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {

                // This local list shadows the pathList field. It gathers only the newly picked
                // paths.
                final List<String> pathList = new ArrayList<>();
                //直接添加到原本数据上。
                for (PhotoInfo photoInfo : resultList) {
                    pathList.add(photoInfo.getPhotoPath());
                }

                // The field now refers to the list that getPicInfoList returned. The new paths are
                // appended to it before the list goes back to the adapter, so earlier pictures are
                // kept ahead of the new ones.
                NewOaOutSideStampApplyActivity.this.pathList = picInfoList;
                NewOaOutSideStampApplyActivity.this.pathList.addAll(pathList);
                newOaAddPicAdapter.rechangePicInfo(NewOaOutSideStampApplyActivity.this.pathList);


            }

            @Override
            public void onHandlerFailure(String message) {
                ToastAlert.showShort(message);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        switch (requestCode) {
            case REQUEST_CAPTURE:
                // A cancelled capture, or a missing tempFile, leaves uri null and returns with the
                // picture list unchanged.
                if (RESULT_OK == resultCode && tempFile != null) {
                    uri = Uri.fromFile(tempFile);
                }

                if (uri == null) {
                    return;
                }

                // The file URI is resolved to a path and appended to the adapter's current list,
                // the same way as album picks.
                String currentUriPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList = newOaAddPicAdapter.getPicInfoList();
                pathList.add(currentUriPath);
                newOaAddPicAdapter.rechangePicInfo(pathList);

                break;
            case REQUEST_PICK:
                if (RESULT_OK == resultCode) {
                    // For a pick, the image URI comes from the result intent, and a cancel again
                    // returns without changes.
                    uri = data.getData();
                }
                if (uri == null) {
                    return;
                }
                pathList = newOaAddPicAdapter.getPicInfoList();
                currentUriPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList.add(currentUriPath);
                newOaAddPicAdapter.rechangePicInfo(pathList);
                break;
            default:
                break;
        }
    }


    @Override
    protected NewOaOutSideStampApplyPresenter initPresenter() {
        // The presenter is also kept in a field, because initControl, the submit listener and the
        // result callbacks call it directly.
        newOaPersonalStampApplyPresenter = new NewOaOutSideStampApplyPresenter(this);
        return newOaPersonalStampApplyPresenter;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_newoa_outside_stamp_apply;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        newOaOutSideStampApplyViewHolder = new NewOaOutSideStampApplyViewHolder(view);
        return newOaOutSideStampApplyViewHolder;
    }


    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // A recommit gets no submit button in the header, so the submit listener below exists only
        // for new and copied applications.
        if (FOR_RECOMMIT.equals(status)) {
            this.headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程");
        } else {
            this.headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightText("提交")
                    .setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = newOaOutSideStampApplyAdapter.getNewOaTakeOutStampReApply();
                            // A null request from the adapter leaves the screen unchanged, with no
                            // loading dialog.
                            if (newOaCommon01ApplyRequest != null) {
                                showLoadingDialog();
                                // The type is fixed to the same string used for the detail fetch
                                // and for the H5 entity in finishToh5.
                                newOaCommon01ApplyRequest.applicationAddReq.appliType = "seal_takeaway_apply_v2";

                                // msg1 from the form data overrides msg only when it is present.
                                if (newOaCommon01ApplyRequest.data.msg1 != null) {
                                    newOaCommon01ApplyRequest.applicationAddReq.msg = newOaCommon01ApplyRequest.data.msg1;
                                }

                                // Pictures must be uploaded before the commit. An empty or null
                                // file list skips straight to createAndCommitData.
                                if (newOaCommon01ApplyRequest.data.fileList != null && newOaCommon01ApplyRequest.data.fileList.size() > 0) {
                                    // A separate presenter is created just for its picture upload.
                                    // Its listener decides whether the commit goes ahead.
                                    new NewOaEngravingStampApplyPresenter(NewOaOutSideStampApplyActivity.this).loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.data.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                                        @Override
                                        public void uploadImageSuccess() {

                                            // After a successful upload, each picture's uid is
                                            // cleared. The list is then stored as JSON in
                                            // attachment, so the commit carries the files.
                                            for(NewOaEngravingStampReApply.PicInfo picInfo :newOaCommon01ApplyRequest.data.fileList){
                                                picInfo.uid = null;
                                            }
                                            //这种情况下文件上传成功
                                            newOaCommon01ApplyRequest.applicationAddReq.attachment = GsonUtils.newInstance().GsonToString(newOaCommon01ApplyRequest.data.fileList);
                                            newOaPersonalStampApplyPresenter.createAndCommitData(newOaCommon01ApplyRequest);
                                        }

                                        @Override
                                        public void uploadImageFailure() {
                                            // If the upload fails, nothing is committed. The
                                            // dialog is closed and a toast is shown, and the user
                                            // can press submit again.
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

        // The form adapter is only created here, so company and department events before this
        // point have no adapter to reach.
        newOaOutSideStampApplyAdapter = new NewOaOutSideStampApplyAdapter(this);
        newOaOutSideStampApplyAdapter.setNewOaBusinessUserDataResponse(newOaBusinessUserDataResponse);
        newOaOutSideStampApplyAdapter.setStatus(status);
        newOaOutSideStampApplyViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        newOaOutSideStampApplyViewHolder.recyclerView.setAdapter(newOaOutSideStampApplyAdapter);

        // Recommit and copy both reopen the loading dialog and fetch the earlier application by
        // appliCode. getDetailsDataSuccess then fills the form.
        if (FOR_RECOMMIT.equals(status) || COPY_FOR_COMMIT.equals(status)) {

            showLoadingDialog();
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
            newOaCommon01ApplyRequest.appliCode = appliCode;
            newOaCommon01ApplyRequest.type = "seal_takeaway_apply_v2";
            newOaPersonalStampApplyPresenter.getDetailsData(newOaCommon01ApplyRequest);
        }
    }

    @Override
    public void getInitDataFailure(String error) {
        dismissLoadingDialog();
        ToastAlert.showShort(error);

        // The error panel replaces the form with the retry text hidden, and the submit button is
        // removed, so this screen cannot submit after the init load fails.
        newOaOutSideStampApplyViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        newOaOutSideStampApplyViewHolder.approvalNeterrorTipsIv.setText(error);
        newOaOutSideStampApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        newOaOutSideStampApplyViewHolder.contentFragment.setVisibility(View.GONE);

        if (null != headTitleBuilder) {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightTextInVisibility();
        }


    }

    @Override
    public void createAndCommitDataSuccess(Common01Response common01Response) {
        dismissLoadingDialog();
        ToastAlert.showShort("提交成功");

        // The message is sent before finishing, using the new application's id as a string. The
        // presenter reports nothing back for it.
        sendMsg(common01Response.id + "");

        // The H5 view is opened with the appliCode returned by the commit, not the one from the
        // intent.
        finishToh5(common01Response.appliCode);

    }

    private void sendMsg(String applicationId) {
        SendMsgReq sReq = new SendMsgReq();
        // The message type is always "1" here.
        sReq.type = "1";
        sReq.applicationId = applicationId;
        newOaPersonalStampApplyPresenter.submissionMsg(sReq);
    }

    @Override
    public void createAndCommitDataFailure(String error) {
        dismissLoadingDialog();
        ToastAlert.showShort(error);
    }

    @Override
    public void getDetailsDataSuccess(Common01Response common01Response) {
        dismissLoadingDialog();
        this.common01Response = common01Response;

        // The fetched application fills the form adapter. smoothRecyleView is then applied to the
        // list with that adapter.
        newOaOutSideStampApplyAdapter.setNewOaTakeOutStampResponse(common01Response);
        CommonUtilsForNewOa commonUtilsForNewOaObject = new CommonUtilsForNewOa();
        commonUtilsForNewOaObject.smoothRecyleView(newOaOutSideStampApplyViewHolder.recyclerView, newOaOutSideStampApplyAdapter);
    }

    @Override
    public void getDetailsDataFailure(String error) {
        dismissLoadingDialog();
        ToastAlert.showShort(error);
    }


    private void finishToh5(String appliCode) {

        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "seal_takeaway_apply_v2";
        newOaH5Entity.appliCode = appliCode;
        // The event is posted before finish. The H5 page must be opened by another subscriber,
        // because this activity is closing.
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }
}
