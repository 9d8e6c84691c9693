/*
 * Screen for creating, copying or resubmitting an expense application of type "hy_fee_exp_apply".
 * On creation it reads the mode and application id from the intent, loads the current user's data,
 * and in copy or resubmit mode then loads the existing application into the list adapter.
 * Event-bus messages open the camera or the album, and the chosen photos are appended to the
 * picture adapter taken from the list adapter. The header's right button collects the form from
 * the adapter and fills applicant fields from the user data. It uploads any attached pictures,
 * commits, sends a notification, posts an event to open the web detail page and finishes.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.huayanBaoXiaoJieKuan;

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
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.response.KeyValueResponse;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.service.impl.newoa.INewOaPublicStampInitData;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.CommonUtilsForNewOa;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyPresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.IAdministrativePresentationApplyContract;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonactivityviewhold.CommonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface.INewOaCommonData;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply.NewOaEngravingStampApplyPresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaH5Entity;
import com.melnono.oa.ui.utils.ErrorUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HuaYanBaoXiaoJieKuanApplyActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {
    /**
     * Modes carried in the "orderStatus" intent extra; create (1) is used when the extra is
     * absent, and only resubmit (3) changes the submit button and the commit path.
     */
    public static final int COPY_APPLY_ORDER = 2;
    public static final int CREATE_APPLY_ORDER = 1;
    public static final int RECOMMIT_APPLY_ORDER = 3;

    private int orderStatus = CREATE_APPLY_ORDER;
    private Intent intent;
    private HuaYanBaoXiaoJieKuanAdapter huaYanBaoXiaoJieKuanAdapter;
    private CommonViewHolder commonViewHolder;
    private NewOaApplyService newOaApplyService;
    /**
     * Only parsed in copy and resubmit modes, so it may be null when creating a new order.
     */
    private String applicationId;
    private HeadTitleBuilder headTitleBuilder;
    /**
     * Holds the loaded detail; resubmit copies the existing ids from it, so a resubmit needs this
     * detail request to have succeeded first.
     */
    private Common01Response common01Response;
    /**
     * Stays null until the user-data request succeeds, and applyData refuses to submit while it is
     * null.
     */
    private UserInfoDto userInfoDto;
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent is read before super.onCreate, so any base-class setup that reads orderStatus
        // sees the requested mode rather than the default.
        getIntentData();
        super.onCreate(savedInstanceState);
        // initControl dereferences commonViewHolder, which is only assigned in initViewBean, so it
        // runs after the base setup.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        applicationId = intent.getStringExtra("applicationId");
    }

    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        huaYanBaoXiaoJieKuanAdapter = new HuaYanBaoXiaoJieKuanAdapter(this);
        // The adapter is told the mode before any data arrives, so it is set even when no detail
        // is ever loaded.
        huaYanBaoXiaoJieKuanAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(HuaYanBaoXiaoJieKuanApplyActivity.this, RecyclerView.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(huaYanBaoXiaoJieKuanAdapter);
        // 复制、重新提交订单,需要请求后台,获取原始数据
        {
            showLoadingDialog();
            // The user-data request runs in every mode, because submitting needs the applicant
            // fields from userInfoDto.
            newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
                @Override
                public void success(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
                    dismissLoadingDialog();
                    HuaYanBaoXiaoJieKuanApplyActivity.this.userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
                    // The detail request is chained inside the user-data success, so when user
                    // data fails no detail is loaded and the error page is shown instead.
                    if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                        showLoadingDialog();
                        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                        // applicationId must be a numeric string here, taken from the intent
                        // extra.
                        newOaCommon01ApplyRequest.applicationId = Long.parseLong(applicationId);
                        newOaCommon01ApplyRequest.type = "hy_fee_exp_apply";
                        showLoadingDialog();
                        newOaApplyService.getDetailHyFeeExpApply(new INewOaCommonData() {
                            @Override
                            public void success(Common01Response data) {
                                dismissLoadingDialog();
                                common01Response = data;
                                if (orderStatus == COPY_APPLY_ORDER) {//copy 不用展示流程信息
                                    // Because data is the same object stored in common01Response,
                                    // clearing it here also clears it there.
                                    data.applyDetailRespDto = null;
                                }
                                huaYanBaoXiaoJieKuanAdapter.setCommon01Response(data);
                                dismissLoadingDialog();
                                CommonUtilsForNewOa commonUtilsForNewOa = new CommonUtilsForNewOa();
                                commonUtilsForNewOa.smoothRecyleView(commonViewHolder.recyclerView, huaYanBaoXiaoJieKuanAdapter);
                            }

                            @Override
                            public void failure(NetError error) {
                                ToastAlert.showShortForNewOa(error.getmServerMessage());
                                dismissLoadingDialog();
                            }
                        }, newOaCommon01ApplyRequest);
                    }
                }

                @Override
                public void failure(NetError error) {
                    // The error is passed through ErrorUtils before its server message is shown,
                    // so the toast and the error page show the mapped text.
                    NetError newError = ErrorUtils.isNeedViewRealErrorMsg(error);
                    dismissLoadingDialog();
                    String tipsMsg = newError.getmServerMessage();
                    ToastAlert.showShort(tipsMsg);
                    errorPage(tipsMsg);
                }
            });
        }
        // This runs at once, without waiting for either request, and only the resubmit mode gets
        // the white list background.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    ///////////////////////////////////////////////////////////////||从这开始||//////////////////图片处理开始///////////////////////////////////////////////////////////////////////////
    private void getNewOaComputerAddPicAdapter() {
        // The picture adapter is fetched once from the list adapter and cached; camera and album
        // handling both rely on it being non-null.
        if (newOaComputerAddPicAdapter == null) {
            newOaComputerAddPicAdapter = huaYanBaoXiaoJieKuanAdapter.getNewOaComputerAddPicAdapter();
        }
    }


    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        // Both picture events resolve the picture adapter first, because openPhotoAlbum and
        // onActivityResult read its list.
        if (eventBusEntity.getTypeStr().equals("GO_OUT_OPEN_CAMERA")) {//打开照相机
            getNewOaComputerAddPicAdapter();
            openCamera();
        } else if (eventBusEntity.getTypeStr().equals("GO_OUT_OPEN_PHONE_ALBUM")) {//打开图片中心
            getNewOaComputerAddPicAdapter();
            openPhotoAlbum();
        } else if (eventBusEntity.getTypeStr().equals("SHUZHI_JISUAN")) {//数值计算刷新
            huaYanBaoXiaoJieKuanAdapter.refreshData();
        }
    }

    //////////////////图片处理开始/////////////////////////////////////
    private final static int REQUEST_CAPTURE = 1010;//跳转摄像回调
    private final static int REQUEST_PICK = 1011;//从相册选取
    /**
     * Set by openCamera and read back in onActivityResult when the capture result arrives.
     */
    private File tempFile;
    /**
     * Reassigned to the picture adapter's list before each append, so it mirrors what the adapter
     * last returned.
     */
    private List<String> pathList = new ArrayList<>();
    private List<KeyValueResponse.KeyValueData> keyValueData = new ArrayList<>();

    private void openCamera() {
        // Photos go to an "image" folder under external storage, normalized by
        // FileUtil.checkDirPath, with the file named by the current millisecond time plus ".jpg".
        String fileDirector = Environment.getExternalStorageDirectory().getPath() + "/image/";
        fileDirector = FileUtil.checkDirPath(fileDirector);
        tempFile = new File(fileDirector, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uriForFile = FileProvider.getUriForFile(HuaYanBaoXiaoJieKuanApplyActivity.this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    uriForFile);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(tempFile)); // set the image file name
        }
        // The camera writes to tempFile, and onActivityResult picks it up under REQUEST_CAPTURE.
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // at most 5 pictures in total
        int canSelectedCount = 5 - newOaComputerAddPicAdapter.getPicInfoList().size();
        // With 2 pictures already attached the picker allows 3 more; with 5 attached it allows 0.
        BJCommonImageCropHelper.openImageMulti(this, canSelectedCount, builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> photoPathList = new ArrayList<>();
                for (PhotoInfo photoInfo : resultList) {
                    photoPathList.add(photoInfo.getPhotoPath());
                }
                // New paths are appended after the existing ones in selection order, and the
                // combined list is handed back through rechangePicInfo so the adapter shows it.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(photoPathList);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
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
        // For a capture the path comes from tempFile rather than from data, because the output
        // location was fixed through EXTRA_OUTPUT.
        if (requestCode == REQUEST_CAPTURE) {
            Uri uri = null;
            // A cancelled capture leaves uri null, so the method returns and nothing is added.
            if (resultCode == RESULT_OK) {
                uri = Uri.fromFile(tempFile);
            }
            if (uri == null) {
                return;
            }
            String path = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
            pathList = newOaComputerAddPicAdapter.getPicInfoList();
            pathList.add(path);
            newOaComputerAddPicAdapter.rechangePicInfo(pathList);
        } else if (requestCode == REQUEST_PICK) {
            Uri uri = null;
            if (resultCode == RESULT_OK) {
                // A picked image's URI arrives in the result intent and is converted to a file
                // path before being appended.
                uri = data.getData();
            }
            if (uri == null) {
                return;
            }
            pathList = newOaComputerAddPicAdapter.getPicInfoList();
            String path = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
            pathList.add(path);
            newOaComputerAddPicAdapter.rechangePicInfo(pathList);
        }
    }

    //////////////end//////////////////////////////////////////////图片处理结束////////////////////////////////////////
    ///////////////////////////////////////////////////////////////||从这结束||//////////////////图片处理结束///////////////////////////////////////////////////////////////////////////

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    private void errorPage(String tipsMsg) {
        // The error page hides the reload button, shows the message and replaces the content area,
        // so no form is visible.
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        String errorMsg = tipsMsg;
        commonViewHolder.approvalNeterrorTipsIv.setText(errorMsg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        // headTitleBuilder is only set once setHeadTitle has run; when set, the right button text
        // is hidden so nothing can be submitted from the error page.
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回").
                    setMidtText("发起流程").
                    setRightTextInVisibility();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        commonViewHolder = new CommonViewHolder(rootView);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        headTitleBuilder = builder;
        // Create and copy both submit as a new application (isAdd true); only resubmit passes
        // false.
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            builder.setLeftText("返回").//
                    setMidtText("发起流程").//
                    setRightText("提交").//
                    setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applyData(true);
                        }
                    });
        } else {
            builder.setLeftText("返回").//
                    setMidtText("发起流程").//
                    setRightText("重新提交").//
                    setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applyData(false);
                        }
                    });
        }
    }

    private void applyData(boolean isAdd) {
        try {
            // A null request from the adapter ends submission here without any message from this
            // method.
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = huaYanBaoXiaoJieKuanAdapter.getCommitData();
            if (newOaCommon01ApplyRequest == null) {
                return;
            }
            // A fresh ApplicationAddReq replaces any application object the adapter returned, so
            // every applicant field below comes from userInfoDto.
            newOaCommon01ApplyRequest.application = new ApplicationAddReq();
            if (userInfoDto != null) {
                newOaCommon01ApplyRequest.application.appliType = "hy_fee_exp_apply";
                newOaCommon01ApplyRequest.application.userCode = userInfoDto.staffNo;
                newOaCommon01ApplyRequest.application.userName = userInfoDto.chineseName;

                newOaCommon01ApplyRequest.application.deptCode = userInfoDto.firstDeptId;
                newOaCommon01ApplyRequest.application.deptName = userInfoDto.firstDeptName;
                newOaCommon01ApplyRequest.application.deptDetailName = userInfoDto.secondNodeName;
                newOaCommon01ApplyRequest.application.deptDetailCode = userInfoDto.secondNodeId;

                // If position is null, the resulting NullPointerException is caught below and
                // shown as the generic failure toast.
                newOaCommon01ApplyRequest.application.postId = userInfoDto.position.id;
                newOaCommon01ApplyRequest.application.postName = userInfoDto.position.name;

                newOaCommon01ApplyRequest.application.phone = userInfoDto.mobile;
                newOaCommon01ApplyRequest.application.email = userInfoDto.workEmail;
                newOaCommon01ApplyRequest.application.status = 1;
                // In resubmit mode the ids, process id, title and code of the loaded application
                // are copied in, so the request refers to the existing record instead of a new
                // one.
                if (!isAdd) {
                    newOaCommon01ApplyRequest.application.id = common01Response.application.id;
                    newOaCommon01ApplyRequest.application.processid = common01Response.application.processid;
                    newOaCommon01ApplyRequest.application.title = common01Response.application.title;
                    newOaCommon01ApplyRequest.apply.id = common01Response.apply.id;
                    newOaCommon01ApplyRequest.application.appliCode = common01Response.application.appliCode;
                }
                // The loading dialog shown here is dismissed by the upload failure, the commit
                // callbacks or the catch block.
                showLoadingDialog();
                // When pictures are attached they are uploaded first and the commit runs only from
                // the upload success callback; without pictures it commits directly.
                if (newOaCommon01ApplyRequest.apply.fileList != null && newOaCommon01ApplyRequest.apply.fileList.size() > 0) {
                    NewOaEngravingStampApplyPresenter admin = new NewOaEngravingStampApplyPresenter(this);
                    admin.loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.apply.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                        @Override
                        public void uploadImageSuccess() {
                            // Every picture's uid is cleared after a successful upload, before the
                            // request is committed.
                            for (NewOaEngravingStampReApply.PicInfo picInfo : newOaCommon01ApplyRequest.apply.fileList) {
                                picInfo.uid = null;
                            }
                            commitData(newOaCommon01ApplyRequest, isAdd);
                        }

                        @Override
                        public void uploadImageFailure() {
                            dismissLoadingDialog();
                            ToastAlert.showShortForNewOa("上传图片失败");
                        }
                    });
                } else {
                    commitData(newOaCommon01ApplyRequest, isAdd);
                }
            } else {
                ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
            }
        } catch (Exception e) {
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }
    }

    private void commitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest, boolean isAdd) {
        // Both branches make the same service call with the same callbacks; new versus resubmit
        // differs only in the fields applyData already set on the request.
        if (isAdd) {
            newOaApplyService.commitHyFeeExpApply(new INewOaCommonData() {
                @Override
                public void success(Common01Response data) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    // After a successful commit a message request of type "1" is sent for the new
                    // application id; its result is not awaited before leaving.
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    sendMsgReq.applicationId = "" + data.applicationId;
                    newOaApplyService.sendMsg(sendMsgReq);
                    // On failure the screen stays open with the form intact, so the user can tap
                    // submit again.
                    finishToh5(data.applicationId, data.appliCode);
                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        } else {
            newOaApplyService.commitHyFeeExpApply(new INewOaCommonData() {
                @Override
                public void success(Common01Response data) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    sendMsgReq.applicationId = "" + data.applicationId;
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(data.applicationId, data.appliCode);
                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        }
    }

    private void finishToh5(String applicationId, String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        // The event carries the type, code and id needed to open the application's web page, and
        // is posted before finish so a listener elsewhere can show it after this screen closes.
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "hy_fee_exp_apply";
        newOaH5Entity.appliCode = appliCode;
        newOaH5Entity.applicationId = applicationId;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }

    @Override
    protected int setLayoutResouceID() {
        // The layout is shared with the administrative presentation screen, whose presenter this
        // activity also uses.
        return R.layout.activity_administrative_presentation;
    }
}
