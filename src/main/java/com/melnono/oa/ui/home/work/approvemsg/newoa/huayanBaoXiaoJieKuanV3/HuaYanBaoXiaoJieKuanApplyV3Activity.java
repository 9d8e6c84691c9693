/*
 * Builds the form for creating, copying or resubmitting an expense-and-loan application of type
 * hy_fee_exp_apply_v3, with the form rows supplied by HuaYanBaoXiaoJieKuanV3Adapter. Startup first
 * loads the current user's details and, for copy or resubmit, then loads the stored application
 * and hands it to the adapter. Camera and album picks are routed in through EventBus messages and
 * appended to the adapter's picture list. The header button pulls the request from the adapter,
 * fills applicant fields from the stored user details, uploads any attached images, submits, and
 * finally posts an event carrying the new application's ids before closing.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.huayanBaoXiaoJieKuanV3;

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

public class HuaYanBaoXiaoJieKuanApplyV3Activity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {

    //状态  1创建申请单       2 复制申请单       3 重新提交申请单
    public static final int CREATE_APPLY_ORDER = 1;
    /**
     * Values arrive in the "orderStatus" intent extra; a missing extra falls back to
     * CREATE_APPLY_ORDER.
     */
    public static final int COPY_APPLY_ORDER = 2;
    public static final int RECOMMIT_APPLY_ORDER = 3;

    private CommonViewHolder commonViewHolder;
    private Intent intent;
    private NewOaApplyService newOaApplyService;

    private HuaYanBaoXiaoJieKuanV3Adapter huaYanBaoXiaoJieKuanAdapter;

    private HeadTitleBuilder headTitleBuilder;

    private int orderStatus = CREATE_APPLY_ORDER;

    /**
     * Only set when a copy or resubmit load succeeds; the resubmit path of applyData reads the
     * server-side ids from it.
     */
    private Common01Response common01Response;

    //处理相机相册相关   开始   */////////////////////////////////////////////

    private static final int REQUEST_CAPTURE = 1010;
    /**
     * Request codes that onActivityResult switches on to tell a camera shot from an album pick.
     */
    private static final int REQUEST_PICK = 1011;

    /**
     * Target file for the camera shot, created in openCamera and read back in onActivityResult, so
     * it must survive between the two calls.
     */
    private File tempFile;

    /**
     * Cached lazily from the list adapter by getNewOaComputerAddPicAdapter; it holds the picture
     * paths that camera and album results are appended to.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * Reassigned to the picture adapter's own list before each append, so additions act on that
     * list and are then passed back through rechangePicInfo.
     */
    private List<String> pathList = new ArrayList<>();
    private String applicationId;
    private List<KeyValueResponse.KeyValueData> keyValueData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so orderStatus is already set if the base class
        // calls overridden hooks such as setHeadTitle while it runs.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses commonViewHolder, which is assigned in
        // initViewBean.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        applicationId = intent.getStringExtra("applicationId");
    }


    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        huaYanBaoXiaoJieKuanAdapter = new HuaYanBaoXiaoJieKuanV3Adapter(this);
        // The adapter gets the mode before any data so it can lay out the rows for create, copy or
        // resubmit.
        huaYanBaoXiaoJieKuanAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(huaYanBaoXiaoJieKuanAdapter);
        showLoadingDialog();
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserData) {
                dismissLoadingDialog();
                // Stored for applyData; if this request fails the field stays null and submitting
                // shows a retry toast instead.
                userInfoDto = newOaBusinessUserData.userInfoDto;
                // In create mode the form stays empty; only copy and resubmit fetch the stored
                // application after the user details arrive.
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {//复制申请单和重新提交申请单
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    // The id comes from the "applicationId" extra and must be a decimal number
                    // string for these two modes.
                    newOaCommon01ApplyRequest.applicationId = Long.parseLong(applicationId);
                    newOaCommon01ApplyRequest.type = "hy_fee_exp_apply_v3";
                    showLoadingDialog();
                    newOaApplyService.getDetailHyFeeExpApply(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response) {
                            dismissLoadingDialog();
                            HuaYanBaoXiaoJieKuanApplyV3Activity.this.common01Response = common01Response;
                            if (orderStatus == COPY_APPLY_ORDER) {
                                // A copy drops applyDetailRespDto before the adapter sees the
                                // response, while a resubmit keeps everything that was loaded.
                                common01Response.applyDetailRespDto = null;
                            }
                            huaYanBaoXiaoJieKuanAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
                            new CommonUtilsForNewOa().smoothRecyleView(commonViewHolder.recyclerView,huaYanBaoXiaoJieKuanAdapter);
                        }

                        @Override
                        public void failure(NetError netError) {
                            ToastAlert.showShortForNewOa(netError.getmServerMessage());
                            dismissLoadingDialog();

                        }
                    }, newOaCommon01ApplyRequest);

                }
            }

            @Override
            public void failure(NetError error) {
                // The error is passed through ErrorUtils first so the toast and the error page
                // show the message it chooses.
                NetError error1 = ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                String showData = error1.getmServerMessage();
                ToastAlert.showShort(showData);
                // Without user details the form cannot be submitted, so the content is replaced by
                // the error page.
                errorPage(showData);
            }
        });
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }
    /**
     * Called from each picture event before the camera or album is opened, so onActivityResult and
     * the album callback find the adapter already cached.
     */
    private void getNewOaComputerAddPicAdapter() {
        if (newOaComputerAddPicAdapter == null) {
            newOaComputerAddPicAdapter = huaYanBaoXiaoJieKuanAdapter.getNewOaComputerAddPicAdapter();
        }
    }

    private UserInfoDto userInfoDto;

    @Override
    protected void handleEventBus(EventBusEntity busMsg) {
        if (busMsg.getTypeStr().equals("GO_OUT_OPEN_CAMERA")) {
            getNewOaComputerAddPicAdapter();
            openCamera();
        } else if (busMsg.getTypeStr().equals("GO_OUT_OPEN_PHONE_ALBUM")) {
            getNewOaComputerAddPicAdapter();
            openPhotoAlbum();
        } else if (busMsg.getTypeStr().equals("SHUZHI_JISUAN")){
            huaYanBaoXiaoJieKuanAdapter.refreshData();
        }
    }

    private void openCamera() {
        //系统相机获取拍照图片
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //存储到外部的数据
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0及以上

            // From Android 7.0 a plain file Uri cannot be handed to another app, so a FileProvider
            // content Uri is passed together with a write grant for the camera app.
            captureIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile));
        } else {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }

        startActivityForResult(captureIntent ,REQUEST_CAPTURE);
    }

    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // At most five pictures in total: with 2 already attached the picker allows 5 - 2 = 3
        // more.
        BJCommonImageCropHelper.openImageMulti(this, 5 - newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> backList = new ArrayList<>();
                for (PhotoInfo photoInfo : resultList) {
                    backList.add(photoInfo.getPhotoPath());
                }
                // Picked paths are added after the existing ones, keeping the earlier pictures
                // first.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(backList);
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
        Uri imgPath = null;
        switch (requestCode) {
            case REQUEST_CAPTURE:
                // A cancelled or failed capture leaves imgPath null, and the early return below
                // skips adding anything.
                if (resultCode == Activity.RESULT_OK) {
                    //从相机返回的数据
                    imgPath = Uri.fromFile(tempFile);    //使用file uri
                }
                if (imgPath == null) return;
                String picPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), imgPath);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(picPath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;

            case REQUEST_PICK:
                if (resultCode == Activity.RESULT_OK) { //通过相册
                    // The album result carries the chosen image's Uri in the returned intent.
                    imgPath = data.getData();
                }
                if (imgPath == null) return;
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                picPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), imgPath);
                pathList.add(picPath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;

            default:
                break;
        }

    }

    //处理相机相册相关     结束    */////////////////////////////////////////////////////


    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    private void errorPage(String msg) {
        // The retry text is hidden, so the error page only shows the message and offers no reload.
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(msg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            // The header loses its submit action so nothing can be sent without user details.
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        commonViewHolder = new CommonViewHolder(contentView);
        return commonViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }


    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // Create and copy both submit as a new application (true); only resubmit sends false,
        // which makes applyData carry over the stored ids.
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    applyData(true);
                }
            });
        } else {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("重新提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    applyData(false);
                }
            });
        }
    }

    /**
     * IsCreate false means resubmit: the request reuses the loaded application's ids so the server
     * updates that record instead of making a new one.
     */
    private void applyData(boolean IsCreate) {
        try{
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = huaYanBaoXiaoJieKuanAdapter.getCommitData();
            // A null result from the adapter stops submission here without any message from this
            // method.
            if (newOaCommon01ApplyRequest == null) return;
            newOaCommon01ApplyRequest.application = new ApplicationAddReq();
            // The check comes after the new ApplicationAddReq is attached, but returning here
            // drops the request without sending it.
            if (userInfoDto == null) {//userInfoDto为空
                ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                return;
            }
            newOaCommon01ApplyRequest.application.appliType = "hy_fee_exp_apply_v3";
            newOaCommon01ApplyRequest.application.userCode = userInfoDto.staffNo;//用户编码
            newOaCommon01ApplyRequest.application.userName = userInfoDto.chineseName;//用户姓名
            newOaCommon01ApplyRequest.application.deptCode = userInfoDto.firstDeptId;//一级部门编码
            newOaCommon01ApplyRequest.application.deptName = userInfoDto.firstDeptName;//一级部门名称
            newOaCommon01ApplyRequest.application.deptDetailName = userInfoDto.secondNodeName;//二级部门名称
            newOaCommon01ApplyRequest.application.deptDetailCode = userInfoDto.secondNodeId;//二级部门编码
            newOaCommon01ApplyRequest.application.postId = userInfoDto.position.id;//用户职位id
            newOaCommon01ApplyRequest.application.postName = userInfoDto.position.name;//用户职位名称
            newOaCommon01ApplyRequest.application.phone = userInfoDto.mobile;//用户电话
            newOaCommon01ApplyRequest.application.email = userInfoDto.workEmail;//用户邮箱
            // Every submission from this screen is sent with status 1.
            newOaCommon01ApplyRequest.application.status = 1;
            if (!IsCreate) {//编辑状态要设置title  appliCode processid  application.id applyId
                // These fields come from common01Response, which is only filled by the resubmit
                // load in initControl.
                newOaCommon01ApplyRequest.application.id = common01Response.application.id;
                newOaCommon01ApplyRequest.application.processid = common01Response.application.processid;
                newOaCommon01ApplyRequest.application.title = common01Response.application.title;
                newOaCommon01ApplyRequest.apply.id = common01Response.apply.id;
                newOaCommon01ApplyRequest.application.appliCode = common01Response.application.appliCode;
            }
            // The loading dialog stays up across upload and submit and is dismissed in the final
            // success or failure callback.
            showLoadingDialog();
            // 上传文件
            if (newOaCommon01ApplyRequest.apply.fileList != null && newOaCommon01ApplyRequest.apply.fileList.size() > 0) {
                // Attached images are uploaded first; the form is only submitted once the upload
                // reports success.
                new NewOaEngravingStampApplyPresenter(HuaYanBaoXiaoJieKuanApplyV3Activity.this).loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.apply.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                    @Override
                    public void uploadImageSuccess() {//上传成功
                        for (NewOaEngravingStampReApply.PicInfo picInfo : newOaCommon01ApplyRequest.apply.fileList) {
                            // Each file's uid is cleared after a successful upload, before the
                            // request is sent.
                            picInfo.uid = null;
                        }
                        commitData(newOaCommon01ApplyRequest, IsCreate);
                    }

                    @Override
                    public void uploadImageFailure() {
                        dismissLoadingDialog();
                        ToastAlert.showShortForNewOa("上传图片失败");
                    }
                });
            } else {
                // With no attachments the request is submitted straight away.
                commitData(newOaCommon01ApplyRequest, IsCreate);
            }
        }catch (Exception e){
        }


    }

    private void commitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest, boolean IsCreate) {
        // Both modes call commitHyFeeExpApply with the prepared request; the difference between
        // create and resubmit lies in the ids applyData already put into it.
        if (IsCreate) {
            newOaApplyService.commitHyFeeExpApply(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    //消息发送   (填申请单编号即可)
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    // The notification only needs the application id from the response and type
                    // "1".
                    sendMsgReq.type = "1";
                    sendMsgReq.applicationId = "" + common01Response.applicationId;
                    newOaApplyService.sendMsg(sendMsgReq);
                    // Called after the notification request is started, so leaving the screen does
                    // not wait for it.
                    finishToh5(common01Response.applicationId,common01Response.appliCode);
                }

                @Override
                public void failure(NetError netError) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        } else {
            newOaApplyService.commitHyFeeExpApply(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    //消息发送   (填申请单编号即可)
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    sendMsgReq.applicationId = "" + common01Response.applicationId;
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(common01Response.applicationId,common01Response.appliCode);
                }

                @Override
                public void failure(NetError netError) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        }

    }
    private void finishToh5(String applicationId ,String appliCode){
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        // The receiving page is told which page version and application type to load, plus the ids
        // of the submitted application.
        newOaH5Entity.version = "v1";//h5版本号
        newOaH5Entity.appliType = "hy_fee_exp_apply_v3";
        newOaH5Entity.appliCode = appliCode;
        newOaH5Entity.applicationId = applicationId;
        // The event is posted before finish so whoever subscribes to STAMP_APPLY_GOTO_H5 can open
        // the result page as this screen closes.
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }

}
