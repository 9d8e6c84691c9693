/*
 * Runs the form for applying for a second-level domain, shown as a list driven by
 * SecondDomainApplyAdapter in one of three modes: create, copy or resubmit. onCreate reads the
 * mode and application id from the intent, then initControl fetches the user's basic data. In copy
 * and resubmit modes, that success callback goes on to requestApplyData, which loads the existing
 * application and gives it to the adapter. Submitting runs applyData, then an optional picture
 * upload, then commitData, which creates or updates the application, sends a message, posts an
 * EventBus event for the H5 page and finishes. Picture picking starts from EventBus events and
 * feeds the chosen paths into the picture adapter taken from the form adapter.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.secondDomain;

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
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.service.impl.newoa.INewOaPublicStampInitData;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.groupannouncement.GroupAnnouncementActivty;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyPresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.IAdministrativePresentationApplyContract;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonactivityviewhold.CommonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface.INewOaCommonData;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply.NewOaEngravingStampApplyPresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaH5Entity;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.utils.ErrorUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.prase.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 二级域名申请
 */
public class SecondDomainApplyActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {


    /**
     * Form adapter, built in initControl; it supplies the commit data and the picture adapter, and
     * receives the loaded application.
     */
    private SecondDomainApplyAdapter secondDomainApplyAdapter;


    private Intent intent;
    /**
     * One of CREATE_APPLY_ORDER, COPY_APPLY_ORDER or RECOMMIT_APPLY_ORDER; it decides the title
     * bar, whether existing data is loaded and which submit path is used.
     */
    private int orderStatus = CREATE_APPLY_ORDER;//申请订单页面状态

    public static final int CREATE_APPLY_ORDER = 1;//创建申请订单
    public static final int COPY_APPLY_ORDER = 2;//复制申请订单
    public static final int RECOMMIT_APPLY_ORDER = 3;//重新提交申请订单
    /**
     * Read from the intent and parsed with Long.parseLong in requestApplyData and on cancel, so in
     * copy and resubmit modes it must be a decimal string, for example "1024" becomes 1024L.
     */
    private String applicationId; //申请订单标识

    /**
     * Set only when requestApplyData succeeds; applyData(false), the update path of commitData and
     * the cancel action all read it, so those paths need the load to have finished first.
     */
    private Common01Response common01Response;
    /**
     * Assigned in initViewBean; initControl uses it right after super.onCreate, so it must already
     * be set by then.
     */
    private CommonViewHolder commonViewHolder;
    /**
     * Kept from setHeadTitle so errorPage can rewrite the title bar later; errorPage checks it for
     * null.
     */
    private HeadTitleBuilder headTitleBuilder;
    //图片选择相关
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * Request codes that onActivityResult matches to tell a camera result from a gallery result.
     */
    private static final int REQUEST_CAPTURE = 1010;//拍照请求码
    private static final int REQUEST_PICK = 1011;//选择请求码
    /**
     * Output file for the camera, created in openCamera; the REQUEST_CAPTURE result builds its Uri
     * from this file, not from the returned Intent.
     */
    private File tempFile;
    /**
     * Replaced with the picture adapter's current list before each append, so it does not keep a
     * separate history.
     */
    private List<String> pathList = new ArrayList<>();
    private NewOaApplyService newOaApplyService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so orderStatus and applicationId are already set if
        // base-class setup calls the overridden setHeadTitle or initViewBean.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        applicationId = intent.getStringExtra("applicationId");
    }


    /**
     * Filled by the basic-data request; while it is null, applyData shows the "failed to get user
     * info" toast instead of submitting.
     */
    private UserInfoDto userInfoDto;

    private void initControl() {
        newOaApplyService=new NewOaApplyService();
        // Built with no data; the mode is passed in at once, and the application data arrives
        // later through setCommon01Response.
        secondDomainApplyAdapter=new SecondDomainApplyAdapter(this, null);
        //传入页面状态
        secondDomainApplyAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(secondDomainApplyAdapter);

        // The loading dialog is dismissed in both the success and the failure callback.
        showLoadingDialog();
        //请求基本数据
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserData) {
                dismissLoadingDialog();
                userInfoDto=newOaBusinessUserData.userInfoDto;
                // The existing application is loaded only after the user info arrives, so
                // userInfoDto is set before the form can be resubmitted. Create mode loads nothing
                // more.
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    requestApplyData();
                }


            }

            @Override
            public void failure(NetError netError) {
                // The error is passed through ErrorUtils before its server message is read, shown
                // as a toast and placed on the error page.
                NetError netError1 = ErrorUtils.isNeedViewRealErrorMsg(netError);
                dismissLoadingDialog();
                String errorMsg=netError1.getmServerMessage();
                ToastAlert.showShort(errorMsg);
                errorPage(errorMsg);
            }
        });


        // Runs as soon as the request is sent, without waiting for its response.
        if (orderStatus == RECOMMIT_APPLY_ORDER) { //重新提交申请订单
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }



    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    /**
     * Swaps the form for the network-error panel showing the message and hides the reload text. It
     * also removes the title bar's right-hand submit action so nothing can be submitted without
     * loaded data.
     */
    private void errorPage(String errorMsg) {

        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errorMsg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightTextInVisibility();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        commonViewHolder = new CommonViewHolder(rootView);
        return commonViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }

    /**
     * In create and copy modes the right title button submits a new application through
     * applyData(true). Resubmit mode shows a details title with no right button and submits
     * instead through the resubmit button that requestApplyData wires up.
     */
    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightText("提交")
                    .setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applyData(true);
                        }
                    });
        } else {
            if (orderStatus == RECOMMIT_APPLY_ORDER) {
                headTitleBuilder.setLeftText("返回").setMidtText("流程详情");
            } else {
                headTitleBuilder.setLeftText("返回")
                        .setMidtText("发起流程");
            }
        }
    }

    //发起通用提交
    private void applyData(boolean isCreate) {

        try {
            //获取commit数据对象
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest=secondDomainApplyAdapter.getCommitData();
            if (newOaCommon01ApplyRequest!=null) {

                // A new ApplicationAddReq is always attached here, and the applicant fields are
                // filled from userInfoDto rather than from the form.
                newOaCommon01ApplyRequest.application=new ApplicationAddReq();
                if (userInfoDto!=null) {//userinfo在基本数据的请求中已经请求
                    newOaCommon01ApplyRequest.application.appliType="second_level_domain";
                    newOaCommon01ApplyRequest.application.userCode= userInfoDto.staffNo;//用户编号
                    newOaCommon01ApplyRequest.application.userName= userInfoDto.chineseName;//用户姓名
                    newOaCommon01ApplyRequest.application.deptCode= userInfoDto.firstDeptId;//一级部门id
                    newOaCommon01ApplyRequest.application.deptName= userInfoDto.firstDeptName;//一级部门名称
                    newOaCommon01ApplyRequest.application.deptDetailName= userInfoDto.secondNodeName;//二级部门名称
                    newOaCommon01ApplyRequest.application.deptDetailCode= userInfoDto.secondNodeId;//二级部门code
                    newOaCommon01ApplyRequest.application.postId= userInfoDto.position.id;//岗位id
                    newOaCommon01ApplyRequest.application.postName= userInfoDto.position.name;//岗位名称
                    newOaCommon01ApplyRequest.application.phone= userInfoDto.mobile;//电话
                    newOaCommon01ApplyRequest.application.email= userInfoDto.workEmail;;//邮箱
                    newOaCommon01ApplyRequest.application.status=1;//状态


                    // For a resubmit, the process id is stored as a string and parsed to a long;
                    // for example, processid "57" becomes processId 57.
                    if (!isCreate) {
                        newOaCommon01ApplyRequest.application.id= common01Response.application.id;
                        //非提交状态给operattype置为2
                        newOaCommon01ApplyRequest.operaType=2;
                        newOaCommon01ApplyRequest.applicationId= common01Response.application.id;
                        newOaCommon01ApplyRequest.processId= Long.parseLong(common01Response.application.processid);
                        newOaCommon01ApplyRequest.application.title= common01Response.application.title;
                    }
                    // Shown before either branch below; the upload failure callback or the
                    // commitData callbacks dismiss it.
                    showLoadingDialog();
                    // The form's msg1 is copied into application.msg only when it is present;
                    // otherwise msg keeps its default.
                    if ((newOaCommon01ApplyRequest.taxiApplication.msg1!=null)){

                        newOaCommon01ApplyRequest.application.msg= newOaCommon01ApplyRequest.taxiApplication.msg1;
                    }

                    // With no attached files, the request is committed at once; otherwise the
                    // pictures are uploaded first and the commit happens only in the upload
                    // success callback.
                    if ((newOaCommon01ApplyRequest.taxiApplication.fileList==null) || (newOaCommon01ApplyRequest.taxiApplication.fileList.size()<=0)) {
                        commitData(newOaCommon01ApplyRequest, isCreate);
                    }else {
                        // Uses the stamp-application presenter only for its picture upload, with
                        // this activity as its view.
                        NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter=new NewOaEngravingStampApplyPresenter(this);
                        newOaEngravingStampApplyPresenter.loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.taxiApplication.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                            @Override
                            public void uploadImageSuccess() {
                                // Each uid is cleared before the list is turned into JSON for the
                                // attachment, so the stored attachment has no uid values.
                                for (NewOaEngravingStampReApply.PicInfo picInfo:newOaCommon01ApplyRequest.taxiApplication.fileList) {
                                    picInfo.uid=null;
                                }

                                newOaCommon01ApplyRequest.application.attachment=GsonUtils.newInstance().GsonToString(newOaCommon01ApplyRequest.taxiApplication.fileList);

                                commitData(newOaCommon01ApplyRequest,isCreate);
                            }

                            @Override
                            public void uploadImageFailure() {
                                // When the upload fails, nothing is committed; the user stays on
                                // the form with their data and can try again.
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa("上传图片失败");
                            }
                        });
                    }


                } else {
                    ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                }
            }
        }catch (Exception e){

        }

    }
    /**
     * Sends the prepared request: create mode calls commitSecondDomain, and resubmit calls
     * operateSecondDomain. On success, both send a type "1" message for the application and then
     * call finishToh5. On failure, both only show the server message.
     */
    private void commitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest,boolean isCreate) {
        if (isCreate){//初次提交申请
            newOaApplyService.commitSecondDomain(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa("提交成功");
                    SendMsgReq sendMsgReq=new SendMsgReq();
                    sendMsgReq.type="1";
                    // The id comes from the create response and is turned into a string by
                    // concatenation.
                    sendMsgReq.applicationId=""+common01Response.applicationId;
                    newOaApplyService.sendMsg(sendMsgReq);


                    finishToh5(common01Response.applicationId);
                }

                @Override
                public void failure(NetError netError) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        }else {//再次申请
            newOaApplyService.operateSecondDomain(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq=new SendMsgReq();
                    sendMsgReq.type="1";
                    // The outer class name is needed because this callback's parameter shadows the
                    // field. The id comes from the application loaded earlier, not from the update
                    // response.
                    sendMsgReq.applicationId=""+SecondDomainApplyActivity.this.common01Response.application.id;
                    newOaApplyService.sendMsg(sendMsgReq);

                    finishToh5(SecondDomainApplyActivity.this.common01Response.application.id+"");

                }

                @Override
                public void failure(NetError netError) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        }
    }

    //数据请求
    private void requestApplyData() {
        showLoadingDialog();
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest=new NewOaCommon01ApplyRequest();
        newOaCommon01ApplyRequest.applicationId= Long.parseLong(applicationId);
        newOaCommon01ApplyRequest.type= "second_level_domain";

        showLoadingDialog();
        newOaApplyService.copyNewOaDatails(new INewOaCommonData() {
            @Override
            public void success(Common01Response common01Response_) {
                dismissLoadingDialog();
                // Stored so that the later resubmit or cancel action can read the loaded
                // application's ids.
                common01Response=common01Response_;
                switch (orderStatus) {
                    case COPY_APPLY_ORDER:
                        // The copy is handed to the adapter without the old application's detail
                        // object, so only the application fields are reused.
                        common01Response.applyDetailRespDto = null;
                        break;

                    case  RECOMMIT_APPLY_ORDER:
                        // Shows the bottom bar with the resubmit and cancel buttons, used only in
                        // this mode.
                        commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                        //重新提交
                        commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                applyData(false);
                            }
                        });
                        //取消申请
                        commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Asks for confirmation first. The three strings are the message,
                                // the label of the dismiss button and the label of the confirm
                                // button.
                                CommonSelectDialog.alertShowDialogFixAllText(SecondDomainApplyActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                            @Override
                                            public void clickComfirmBtn() {
                                                if (common01Response!=null) {
                                                    try {
                                                        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest=new NewOaCommon01ApplyRequest();
                                                        newOaCommon01ApplyRequest.applicationId= Long.parseLong(applicationId);
                                                        // Cancelling uses the same operateSecondDomain call
                                                        // as resubmitting, with operaType 7 instead of 2.
                                                        // The process id here comes from applyDetailRespDto
                                                        // rather than from application.processid.
                                                        newOaCommon01ApplyRequest.operaType= 7;
                                                        newOaCommon01ApplyRequest.processId= common01Response.applyDetailRespDto.processId;
                                                        newOaCommon01ApplyRequest.application=new ApplicationAddReq();
                                                        // When userInfoDto is null, the cancel request is
                                                        // still sent, with the applicant fields left unset.
                                                        if (userInfoDto!=null) {//userinfo在基本数据的请求中已经请求
                                                            newOaCommon01ApplyRequest.application.appliType="second_level_domain";
                                                            newOaCommon01ApplyRequest.application.userCode= userInfoDto.staffNo;//用户编号
                                                            newOaCommon01ApplyRequest.application.userName= userInfoDto.chineseName;//用户姓名
                                                            newOaCommon01ApplyRequest.application.deptCode= userInfoDto.firstDeptId;//一级部门id
                                                            newOaCommon01ApplyRequest.application.deptName= userInfoDto.firstDeptName;//一级部门名称
                                                            newOaCommon01ApplyRequest.application.deptDetailName= userInfoDto.secondNodeName;//二级部门名称
                                                            newOaCommon01ApplyRequest.application.deptDetailCode= userInfoDto.secondNodeId;//二级部门code
                                                            newOaCommon01ApplyRequest.application.postId= userInfoDto.position.id;//岗位id
                                                            newOaCommon01ApplyRequest.application.postName= userInfoDto.position.name;//岗位名称
                                                            newOaCommon01ApplyRequest.application.phone= userInfoDto.mobile;//电话
                                                            newOaCommon01ApplyRequest.application.email= userInfoDto.workEmail;;//邮箱
                                                        }
                                                        showLoadingDialog();
                                                        newOaApplyService.operateSecondDomain(new INewOaCommonData() {
                                                            @Override
                                                            public void success(Common01Response common01Response) {
                                                                dismissLoadingDialog();
                                                                ToastAlert.showShortForNewOa("取消申请成功");
                                                                SendMsgReq sendMsgReq=new SendMsgReq();
                                                                sendMsgReq.type="1";
                                                                // The message and the H5 event use the intent's
                                                                // applicationId string as it is, not a value from
                                                                // the response.
                                                                sendMsgReq.applicationId=applicationId;
                                                                newOaApplyService.sendMsg(sendMsgReq);

                                                                //回到h5的申请列表
                                                                finishToh5(applicationId);
                                                            }

                                                            @Override
                                                            public void failure(NetError netError) {
                                                                dismissLoadingDialog();
                                                                ToastAlert.showShortForNewOa(netError.getmServerMessage());
                                                            }
                                                        },newOaCommon01ApplyRequest);
                                                    }catch (Exception e){

                                                    }

                                                }

                                            }

                                            @Override
                                            public void clickCancelBtn() {

                                            }
                                        }, "确定要取消申请吗？"
                                        , "暂不取消", "确定取消");
                            }
                        });
                        break;
                }
                // Runs after the switch for both modes; in copy mode the adapter receives the
                // response without its detail object.
                secondDomainApplyAdapter.setCommon01Response(common01Response);

                dismissLoadingDialog();
            }


            @Override
            public void failure(NetError netError) {
                ToastAlert.showShortForNewOa(netError.getmServerMessage());
                dismissLoadingDialog();
            }
        },newOaCommon01ApplyRequest);
    }

    /**
     * Adds one picture path to the picture adapter. A gallery result takes its Uri from the
     * returned Intent, and a camera result takes it from tempFile. If the result was not OK,
     * originUri stays null and the method returns without changing the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri originUri = null;
        switch (requestCode) {

            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    originUri = data.getData(); //获取图片的路径
                }
                if (originUri == null) {
                    return;
                }

                pathList=newOaComputerAddPicAdapter.getPicInfoList();

                // FileUtil turns the content or file Uri into a file path, because the picture
                // adapter keeps paths, not Uris.
                String path = FileUtil.getRealFilePathFromUri(getApplicationContext(), originUri);
                pathList.add(path);
                // The list with the new path is given back to the adapter so it can redraw its
                // pictures.
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);

                break;
            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK && tempFile != null) {
                    originUri = Uri.fromFile(tempFile);
                }

                if (originUri == null) {
                    return;
                }

                String path1 = FileUtil.getRealFilePathFromUri(getApplicationContext(), originUri);
                pathList=newOaComputerAddPicAdapter.getPicInfoList();

                pathList.add(path1);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            default:
                break;

        }
    }

    private void openCamera() {

        // Pictures go to an "image" folder under external storage, named by the current time in
        // milliseconds with a ".jpg" ending.
        String filePath = FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/");
        tempFile = new File(filePath, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24, a file Uri passed to another app throws FileUriExposedException. So the
        // camera gets a FileProvider content Uri with write permission; the authority string must
        // match the provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void openPhotoAlbum() {

        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this,R.color.live_blue));

        // The most that can be picked is 5 minus the pictures already added; for example, with 2
        // pictures present, up to 3 more can be chosen.
        BJCommonImageCropHelper.openImageMulti(this, 5-newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                // Only the file path of each chosen photo is kept, then appended in order to the
                // adapter's current list.
                List<String> resultPath=new ArrayList<>();
                for (PhotoInfo photoInfo:resultList) {
                    resultPath.add(photoInfo.getPhotoPath());
                }

                pathList=newOaComputerAddPicAdapter.getPicInfoList();

                pathList.addAll(resultPath);


                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String errorMsg) {
                ToastAlert.showShort(errorMsg);
            }
        });
    }



    /**
     * Fetches the picture adapter only once and reuses it afterwards; it must run before the
     * camera or album opens, because their result handlers use this field.
     */
    private void getNewOaComputerAddPicAdapter() {
        if (newOaComputerAddPicAdapter==null) {
            newOaComputerAddPicAdapter = secondDomainApplyAdapter.getNewOaComputerAddPicAdapter();
        }
    }

    /**
     * Picture events are matched by their type string. Each one makes sure the picture adapter is
     * fetched, then opens the gallery or the camera; other event types are ignored.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        switch (eventBusMsg.getTypeStr()) {
            case "GO_OUT_OPEN_PHONE_ALBUM":
                getNewOaComputerAddPicAdapter();
                openPhotoAlbum();
                break;

            case "GO_OUT_OPEN_CAMERA":
                getNewOaComputerAddPicAdapter();

                openCamera();
                break;
            default:
                break;
        }
    }

    /**
     * Tells the H5 page which application changed, with version "v1" and type
     * "second_level_domain", through an EventBus event. It then closes this activity, so every
     * successful submit, resubmit or cancel ends here.
     */
    private void finishToh5(String applicationId) {
        NewOaH5Entity refreshh5Event=new NewOaH5Entity();
        refreshh5Event.version = "v1";
        refreshh5Event.appliType="second_level_domain";
        refreshh5Event.applicationId=applicationId;
        //告知h5，创建订单的内容发生了变化
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5",refreshh5Event));

        finish();
    }
}
