/*
 * Screen for filling in and submitting a "real_topic_collection" application, in one of three
 * modes: new, copied from an existing application, or resubmitted. On start it loads the user's
 * data; in copy or resubmit mode it then loads the existing application and hands it to
 * ZhenTiShouJiAdapter, which renders the form. Submitting takes the form data from the adapter and
 * adds the applicant fields from userInfoDto. It uploads attached pictures first, if any, then
 * calls the create or the modify service. On success it sends a message, posts an EventBus event
 * back to the H5 page and finishes. EventBus events from the list open the camera or photo album,
 * and the chosen paths are appended to the picture adapter that the list adapter owns.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.zhenTiShouJi;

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
import com.melnono.oa.manage.entity.entity.newoa.NewOaReplaceInvoiceApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDataResponse;
import com.melnono.oa.manage.service.impl.newoa.INewOaPublicStampInitData;
import com.melnono.oa.manage.service.impl.newoa.INewOaReplaceInvoiceCreateAndCommitInfo;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.groupannouncement.GroupAnnouncementActivty;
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
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.utils.ErrorUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.prase.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The view side of AdministrativePresentationApplyPresenter, created in initPresenter; all form
 * content lives in ZhenTiShouJiAdapter, and this class only wires network calls, pictures and the
 * title bar around it.
 */
public class ZhenTiShouJiActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {


    /**
     * These values come from the "orderStatus" intent extra. initControl loads existing data only
     * for 2 and 3, and setHeadTitle gives every value except 3 a submit button.
     */
    public final static int CREATE_APPLY_ORDER = 1; //新建申请的订单
    public final static int COPY_APPLY_ORDER = 2; //copy新建申请的订单
    public final static int RECOMMIT_APPLY_ORDER = 3; //重新提交订单
    /**
     * Kept so errorPage can reset the title bar; it stays null until setHeadTitle has run.
     */
    private HeadTitleBuilder headTitleBuilder;
    private ZhenTiShouJiAdapter zhenTiShouJiAdapter;
    /**
     * Filled by the init-data call; while it is null, applyData refuses to submit and asks the
     * user to retry.
     */
    private UserInfoDto userInfoDto;
    private NewOaApplyService newOaApplyService;
    /**
     * Set only in copy or resubmit mode. The resubmit path of applyData and the modify branch of
     * commitData read the application ids from it.
     */
    private Common01Response common01Response; //传递到界面的数据
    private int orderStatus = CREATE_APPLY_ORDER; //默认是新建申请订单
    /**
     * Parsed with Long.parseLong when the existing application is loaded.
     */
    private String applicationId; //流程id 只有复制申请和重新编辑申请的时候才传递
    private Intent intent;
    /**
     * Assigned in initViewBean; initControl and errorPage reach every view through it.
     */
    private CommonViewHolder commonViewHolder;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }


    //从拍照页面过来
    private static final int REQUEST_CAPTURE = 1010;
    //从相册过来
    private static final int REQUEST_PICK = 1011;
    /**
     * Picture adapter owned by the list adapter, fetched lazily by getNewOaComputerAddPicAdapter
     * when a camera or album event arrives; onActivityResult and openPhotoAlbum use it afterwards.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * Not an independent copy: every result handler reassigns it to the picture adapter's current
     * list, appends to it and passes it back.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Camera output target created in openCamera; the REQUEST_CAPTURE result reads the photo back
     * from this file, because the camera writes it there.
     */
    private File tempFile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent is read before super.onCreate, so orderStatus already holds the requested
        // mode if the base class calls setHeadTitle while it is being created.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, because it needs commonViewHolder, which initViewBean has
        // assigned by then.
        initControl();
    }

    /**
     * 获取intent中的数据
     */
    private void getIntentData() {
        intent = getIntent();
        // A missing extra means a new application.
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        applicationId = intent.getStringExtra("applicationId");
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        // The adapter gets the mode so it can lay the form out for new, copied or resubmitted
        // applications; existing data is only pushed in later through setCommon01Response.
        zhenTiShouJiAdapter = new ZhenTiShouJiAdapter(this, null);
        zhenTiShouJiAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(zhenTiShouJiAdapter);
        // Each of the init call's callbacks dismisses this dialog.
        showLoadingDialog();
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserData) {
                dismissLoadingDialog();
                // Stored for later submits; in new mode nothing else is loaded and the form stays
                // empty.
                userInfoDto = newOaBusinessUserData.userInfoDto;
                if(orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER){ //重新编辑的时候
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest request = new NewOaCommon01ApplyRequest();
                    // applicationId comes from the intent; copy and resubmit modes need it here.
                    request.applicationId = Long.parseLong(applicationId);
                    // The same type string is used as appliType when submitting and when returning
                    // to H5.
                    request.type = "real_topic_collection";
                    showLoadingDialog();
                    newOaApplyService.realTopicCollectionDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response) {
                            dismissLoadingDialog();
                            ZhenTiShouJiActivity.this.common01Response = common01Response;
                            // The two modes differ only in how much of the loaded response they
                            // keep.
                            switch (orderStatus){
                                //对于审批流程和基本数据，复制申请不需要，重新编辑需要
                                case(COPY_APPLY_ORDER):{
                                    // Dropping the approval detail makes the copy start as a fresh
                                    // application with the old form values; the cancel and
                                    // resubmit buttons are never wired in this mode.
                                    common01Response.applyDetailRespDto = null;
                                } break;
                                // 重新编辑，需要一同连上审批流程的数据
                                case(RECOMMIT_APPLY_ORDER):{
                                    //重新编辑会有两个显示条
                                    //订单状态是 3 的时候需要进行一些特殊处理
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    // Resubmitting passes false, so applyData copies the existing
                                    // ids from common01Response and commitData takes the modify
                                    // branch.
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //重新编辑时，重新提交申请
                                            applyData(false);
                                        }
                                    });
                                    // Cancelling asks for confirmation first; only the confirm
                                    // button sends the request.
                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            CommonSelectDialog.alertShowDialogFixAllText(ZhenTiShouJiActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {
                                                    try{
                                                        //点击确定取消申请
                                                        if(common01Response!=null){
                                                            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                            newOaReplaceInvoiceApply.operaType = 7;
                                                            newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                            // The numeric processId is turned into a string by
                                                            // concatenating it with "".
                                                            newOaReplaceInvoiceApply.processId = common01Response.applyDetailRespDto.processId+"";
                                                            String approver = "";
                                                            // The approver is the defKey of the first node whose
                                                            // taskStatus is 2. For nodes with statuses 1, 2, 2,
                                                            // the first node with status 2 wins; if no node
                                                            // matches, approver stays "".
                                                            for(ApproveNodes approveNodes:common01Response.applyDetailRespDto.approveNodes){
                                                                //区分审批中的节点
                                                                if(approveNodes.taskStatus ==2){
                                                                    approver = approveNodes.defKey;
                                                                    break;
                                                                }
                                                            }
                                                            newOaReplaceInvoiceApply.approver = approver;
                                                            showLoadingDialog();
                                                            // operaType 7 above marks this request for the
                                                            // cancel call; on success the page returns to H5
                                                            // with the same application id.
                                                            newOaApplyService.cancelRealTopicCollection(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                @Override
                                                                public void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
                                                                    //取消申请成功的时候，返回H5刷新数据
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa("取消申请成功");
                                                                    finishToh5(common01Response.application.id+"");
                                                                }

                                                                @Override
                                                                public void failure(NetError error) {
                                                                    dismissLoadingDialog();
                                                                    // On failure the page stays open, so the user can
                                                                    // try again.
                                                                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                                                                }
                                                            },newOaReplaceInvoiceApply);
                                                        }
                                                    }catch (Exception E){

                                                    }

                                                }

                                                @Override
                                                public void clickCancelBtn() {

                                                }
                                            },"确定要取消申请吗？","暂不取消","确定取消");
                                        }
                                    });
                                }break;
                            }
                            // Both modes reach this point; the adapter renders the loaded data,
                            // then the list is scrolled by the shared helper.
                            zhenTiShouJiAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
                            new CommonUtilsForNewOa().smoothRecyleView(commonViewHolder.recyclerView,zhenTiShouJiAdapter);
                        }
                        @Override
                        public void failure(NetError error) {
                            // The form stays editable but empty if the details cannot be loaded.
                            ToastAlert.showShortForNewOa(error.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    },request);
                }
            }

            @Override
            public void failure(NetError error) {
                //这个接口失败了就不让填写了
                error = ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                String errorMsg = error.getmServerMessage();
                ToastAlert.showShort(errorMsg);
                // Without the user's data the form cannot be submitted, so the content is replaced
                // by the error view.
                errorPage(errorMsg);
            }
        });
        // This runs right after the request starts, without waiting for its result; resubmit mode
        // gets a white list background either way.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    //数据获取异常的时候页面的显示
    private void errorPage(String errorMsg) {
        //数据异常的时候，是不能够填写和获取数据
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errorMsg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        // The title bar may not have been set yet; if it has, it loses its submit button, so
        // nothing can be posted from the error state.
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View mRootView) {
        commonViewHolder = new CommonViewHolder(mRootView);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // Resubmit mode has no title-bar submit button; it submits through the resubmit view
        // instead.
        switch (orderStatus) {
            case (RECOMMIT_APPLY_ORDER):
                headTitleBuilder.setLeftText("返回").setMidtText("流程详情");
                break;
            default:
                // New and copied applications are both submitted as new ones, since isCreate is
                // true.
                headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applyData(true);
                    }
                });
        }
    }

    /**
     * 提交数据到服务器
     */
    private void applyData(final boolean isCreate) {
        try {
            //首先获取所有的字段数据
            final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = zhenTiShouJiAdapter.getCommitData();
            if (newOaCommon01ApplyRequest != null) {
                // A fresh ApplicationAddReq replaces anything the adapter put there, so the
                // applicant fields below are always taken from userInfoDto.
                newOaCommon01ApplyRequest.application = new ApplicationAddReq();
                //有用户数据才允许对数据进行上传
                if (userInfoDto != null) {
                    //提交表单的数据
                    newOaCommon01ApplyRequest.application.appliType = "real_topic_collection";
                    newOaCommon01ApplyRequest.application.userCode = userInfoDto.staffNo; //工号
                    newOaCommon01ApplyRequest.application.userName = userInfoDto.chineseName;  //中文名字
                    newOaCommon01ApplyRequest.application.deptCode = userInfoDto.firstDeptId; //一级部门编号
                    newOaCommon01ApplyRequest.application.deptName = userInfoDto.firstDeptName; //一级部门名字
                    newOaCommon01ApplyRequest.application.deptDetailName = userInfoDto.secondNodeName; //二级部门名字
                    newOaCommon01ApplyRequest.application.deptDetailCode = userInfoDto.secondNodeId; //二级部门编号
                    newOaCommon01ApplyRequest.application.postId = userInfoDto.position.id; //岗位id
                    newOaCommon01ApplyRequest.application.postName = userInfoDto.position.name; //岗位名字
                    newOaCommon01ApplyRequest.application.phone = userInfoDto.mobile; //电话
                    newOaCommon01ApplyRequest.application.email = userInfoDto.workEmail; //邮箱
                    newOaCommon01ApplyRequest.application.status = 1;
                    // Modifying needs the ids of the loaded application and its
                    // unionMoneyApplication, the numeric processId and the original title;
                    // operaType 2 is set for the modify request.
                    if (!isCreate) {
                        newOaCommon01ApplyRequest.application.id = common01Response.application.id;
                        newOaCommon01ApplyRequest.unionMoneyApplication.id = common01Response.unionMoneyApplication.id;
                        newOaCommon01ApplyRequest.unionMoneyApplication.applicationId = common01Response.application.id;
                        newOaCommon01ApplyRequest.operaType = 2;
                        newOaCommon01ApplyRequest.applicationId = common01Response.application.id;
                        // processid is stored as a string in the response and is parsed to a long
                        // here.
                        newOaCommon01ApplyRequest.processId = Long.parseLong(common01Response.application.processid);
                        newOaCommon01ApplyRequest.application.title = common01Response.application.title;
                    }
                    // Whichever step finishes this submit dismisses the dialog: upload failure, a
                    // commitData callback, or the catch block.
                    showLoadingDialog();
                    // The message text is copied only when msg1 is set, so application.msg
                    // otherwise keeps the value of the fresh ApplicationAddReq.
                    if(newOaCommon01ApplyRequest.taxiApplication.msg1 != null){
                        newOaCommon01ApplyRequest.application.msg = newOaCommon01ApplyRequest.taxiApplication.msg1;
                    }
                    //首先上传资质文件
                    if (newOaCommon01ApplyRequest.taxiApplication.fileList != null && newOaCommon01ApplyRequest.taxiApplication.fileList.size() > 0) {
                        NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter =
                                new NewOaEngravingStampApplyPresenter(this);
                        newOaEngravingStampApplyPresenter.loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.taxiApplication.fileList,
                                new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                                    @Override
                                    public void uploadImageSuccess() {
                                        for (NewOaEngravingStampReApply.PicInfo picInfo : newOaCommon01ApplyRequest
                                                .taxiApplication.fileList) {
                                            // uid is cleared on each picture before the list is
                                            // serialized into the attachment string.
                                            picInfo.uid = null;
                                        }
                                        newOaCommon01ApplyRequest.application.attachment = GsonUtils.newInstance()
                                                .GsonToString(newOaCommon01ApplyRequest.taxiApplication.fileList);
                                        // The commit call is chained inside the upload callback,
                                        // so it never starts before the pictures are uploaded.
                                        commitData(newOaCommon01ApplyRequest, isCreate);
                                    }

                                    @Override
                                    public void uploadImageFailure() {
                                        dismissLoadingDialog();
                                        // A failed upload stops the submit; no commit is
                                        // attempted.
                                        ToastAlert.showShortForNewOa("上传图片失败");
                                    }
                                });
                    } else {
                        commitData(newOaCommon01ApplyRequest, isCreate);
                    }
                } else {
                    ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                }
            }
        } catch (Exception E) {
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }
    }


    private void commitData(final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest, final boolean isCreate) {
        // isCreate picks the service call: the create call for new or copied applications, the
        // modify call for a resubmit.
        if (isCreate) { //新建申请
            newOaApplyService.commitRealTopicCollection(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa("提交成功");
                    //创建成功以后需要发送消息
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    // The same type "1" message goes out after both creating and modifying.
                    sendMsgReq.type = "1";
                    // After creating, the new id comes from the service response, because this
                    // screen never loaded an application.
                    sendMsgReq.applicationId = common01Response.applicationId+"";
                    newOaApplyService.sendMsg(sendMsgReq);
                    //返回以后需要返回到h5中,实现刷新数据
                    finishToh5(common01Response.applicationId);
                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        } else {
            newOaApplyService.operateRealTopicCollection(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    // Modifying keeps the loaded id, so the message and the H5 return use the id
                    // from the activity's field, not from the response.
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    //修改申请成功的时候，需要把消息推送一下
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    sendMsgReq.applicationId = ZhenTiShouJiActivity.this.common01Response.application.id+"";
                    newOaApplyService.sendMsg(sendMsgReq);
                    //返回以后需要返回到h5中
                    finishToh5(ZhenTiShouJiActivity.this.common01Response.application.id+"");
                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        }
    }

    /**
     * 需要对页面的返回，进行回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed by request code; an unknown code does nothing.
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        switch (requestCode) {
            // An album pick through this code adds one picture: its URI is turned into a file
            // path, appended, and the list is handed back to the picture adapter.
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    // A cancelled pick leaves uri null, and the method returns without changing
                    // the list.
                    uri = data.getData();
                }
                if (uri == null) {
                    return;
                }
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                String srcpath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList.add(srcpath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            //这里需要进行camera 和相册的图片信息的转换
            case REQUEST_CAPTURE:
                // The camera returns no URI of its own, so the result is read from tempFile, which
                // openCamera created.
                if (resultCode == RESULT_OK && tempFile != null) {
                    uri = Uri.fromFile(tempFile);
                }
                if (uri == null) {
                    return;
                }
                // srcpath is the variable declared in the REQUEST_PICK case, reused here.
                srcpath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(srcpath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
        }
    }

    //开启相机
    private void openCamera() {
        // Photos go to an "image" folder under external storage, named by the current time in
        // milliseconds, so each capture gets a new file.
        String fileName = "/image/";
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + fileName),
                System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android N onwards, file URIs cannot be shared with other apps, so a FileProvider
        // content URI with write permission is passed to the camera; older versions take the plain
        // file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(ZhenTiShouJiActivity.this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            Uri uri = Uri.fromFile(tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        // The photo is added in onActivityResult under REQUEST_CAPTURE.
        startActivityForResult(intent, REQUEST_CAPTURE);
    }


    private void openPhotoAlbum() {
        ThemeConfig theme = null;
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        // The picker's main elements use the live_blue color.
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        theme = builder.build();
        // The album is limited to five pictures in total: with 2 pictures already in the adapter,
        // at most 5 - 2 = 3 more can be picked.
        BJCommonImageCropHelper.openImageMulti(this, 5 - newOaComputerAddPicAdapter.getPicInfoList().size(), theme, new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> tempPathList = new ArrayList<>();
                for (PhotoInfo photoInfo : resultList) {
                    tempPathList.add(photoInfo.getPhotoPath());
                }
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                // All picked paths are appended in one step, then the whole list is handed back to
                // the picture adapter.
                pathList.addAll(tempPathList);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String errorMsg) {
                // Picker errors are only shown as a toast; the list is unchanged.
                ToastAlert.showShort(errorMsg);
            }
        });
    }


    /**
     * 图片适配器为空时，从列表适配器中获取
     */
    private void getNewOaComputerAddPicAdapter() {
        // The picture adapter lives inside the list adapter, so it is fetched on first use and
        // cached; the camera and album events call this before opening a picker.
        if (newOaComputerAddPicAdapter == null) {
            newOaComputerAddPicAdapter = zhenTiShouJiAdapter.getNewOaComputerAddPicAdapter();
        }
    }

    /**
     * 重写事件回调，用来回调图片的地址
     *
     * @param eventBusMsg
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Event types not listed here are ignored.
        String typeStr = eventBusMsg.getTypeStr();
        switch (typeStr) {
            //开启相册
            case ("GO_OUT_OPEN_PHONE_ALBUM"):
                getNewOaComputerAddPicAdapter();
                openPhotoAlbum();
                break;
            case ("SHIYEBU_HUOQU"):
                int type = eventBusMsg.getSmgTypeSign();
                // The adapter receives the event's sign plus one, so a sign of 0 becomes 1.
                zhenTiShouJiAdapter.setTypeSign(type + 1);
                break;
            //开启相机
            case ("GO_OUT_OPEN_CAMERA"):
                getNewOaComputerAddPicAdapter();
                openCamera();
                break;
        }
    }


    /**
     * 退回到h5并且携带applicationId,可以在h5界面进行数据拉取
     *
     * @param applicationId
     */
    private void finishToh5(String applicationId) {
        // The event carries version "v1", the application type and the id, for the H5 side to
        // fetch the data.
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "real_topic_collection";
        newOaH5Entity.applicationId = applicationId;
        // The event is posted before finish, so the H5 side gets it while this screen closes.
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }


}
