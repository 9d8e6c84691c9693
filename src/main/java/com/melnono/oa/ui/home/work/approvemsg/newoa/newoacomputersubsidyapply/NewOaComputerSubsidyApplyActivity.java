/*
 * Runs a form screen for a self-provided computer subsidy request in one of three modes, chosen by
 * the orderStatus intent extra. The modes are a new application, a copy filled from an existing
 * application, and a rejected application that can be resubmitted or cancelled. Depending on the
 * mode, the screen asks the presenter for user info, application details or both, then builds the
 * form adapter from the results. It sends the form and the picture paths back through the
 * presenter. Camera and album requests arrive over the event bus and append paths to the picture
 * adapter held inside the form adapter. After a successful submit, resubmit or cancel, the screen
 * posts an event to open the web detail page, finishes itself and sends a follow-up message.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoacomputersubsidyapply;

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
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
import com.melnono.oa.manage.entity.entity.newoa.ApplyDetailRespDto;
import com.melnono.oa.manage.entity.entity.newoa.ApplyOrderInfo;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerSubsidyApplyDetails;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerSubsidyCancelApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerSubsidyReApply;
import com.melnono.oa.manage.entity.entity.newoa.SelfProvidedPcSubsidiesApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.request.NewOaComputerSubsidyApplyRequest;
import com.melnono.oa.manage.entity.response.NewOaComputerSubsidyApplyDetailsResponse;
import com.melnono.oa.manage.entity.response.NewOaFormInfoResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.groupannouncement.GroupAnnouncementActivty;
import com.melnono.oa.ui.home.work.approvemsg.newoa.CommonUtilsForNewOa;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaH5Entity;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 自供电脑申请
 */
public class NewOaComputerSubsidyApplyActivity extends BaseActivity<INewOaComputerSubsidyApplyContract.INewOaComputerSubsidyApplyView,NewOaComputerSubsidyApplyPresenter> implements INewOaComputerSubsidyApplyContract.INewOaComputerSubsidyApplyView {

    public final static int APPLY_ORDER = 1;//申请单
    public final static int APPLY_BE_REJECT_ORDER = 2;//申请单被驳回
    public final static int COPY_APPLY_ORDER = 3;//抄送单
    /**
     * Set by getInitDataSuccess. Until it arrives, the submit button shows an error toast instead
     * of sending.
     */
    private UserInfoDto mUserInfoDto;
    private NewOaComputerSubsidyApplyViewHolder newOaComputerSubsidyApplyViewHolder;
    private NewOaComputerSubsidyApplyAdapter newOaComputerSubsidyApplyAdapter;

    private static final int REQUEST_CAPTURE = 1010;
    private static final int REQUEST_PICK = 1011; //从相册选取
    /**
     * Target file of the most recent camera launch. onActivityResult reads its path when the
     * capture returns.
     */
    private File tempFile;
    /**
     * Fetched lazily from the form adapter by getNewOaComputerAddPicAdapter and cached after the
     * first fetch.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * Reassigned from the picture adapter's list before each append, so it holds no state of its
     * own between results.
     */
    private List<String> pathList = new ArrayList<>();

    private NewOaComputerSubsidyApplyPresenter newOaComputerSubsidyApplyPresenter;
    private HeadTitleBuilder headTitleBuilder;

    /**
     * -1 matches no case in initControl, initAdapter or setHeadTitle. A screen opened without the
     * extra therefore loads nothing and builds no adapter.
     */
    private int orderStatus = -1;
    private Intent getIntent;
    /**
     * processid and applicationId come from the loaded details and are sent unchanged by both
     * resubmit and cancel.
     */
    private String processid;
    private Long applicationId;
    /**
     * Id of the loaded form. It is copied onto the edited form before resubmission, so the request
     * carries the id from the details.
     */
    private Long selfProvidedPcSubsidiesApplyId;
    /**
     * getIntentData overwrites this with the intent extra, and getStringExtra gives null when the
     * extra is absent.
     */
    private String appliCode="";

    /**
     * Kept so that resubmission can send its file list as the history files.
     */
    private NewOaComputerSubsidyApplyDetails newOaComputerSubsidyApplyDetailsResponse;
    /**
     * 取消对象
     */
    private SendMsgReq cancelSendMsgReq = new SendMsgReq();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Mode and code are read before the base class sets up the screen, so setHeadTitle and the
        // other overrides see the real orderStatus instead of -1.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses the view holder and presenter fields, which
        // initViewBean and initPresenter assign.
        initControl();
    }

    private void getIntentData(){
        getIntent=getIntent();
        orderStatus=getIntent.getIntExtra("orderStatus",orderStatus);
        appliCode=getIntent.getStringExtra("appliCode");
    }

    private void initControl(){
        switch (orderStatus){
            case APPLY_ORDER:
            case COPY_APPLY_ORDER:
                newOaComputerSubsidyApplyViewHolder.reeditLl.setVisibility(View.GONE);
                showLoadingDialog();
                // For a copy, loading continues in getInitDataSuccess, which then fetches the
                // details.
                newOaComputerSubsidyApplyPresenter.getInitData();
                if (orderStatus==APPLY_ORDER){
                    // Only a new application gets an empty form now. A copy waits for its details
                    // so the adapter can be built from them.
                    initAdapter(null,null);
                }
                break;
            case APPLY_BE_REJECT_ORDER:
                newOaComputerSubsidyApplyViewHolder.reeditLl.setVisibility(View.VISIBLE);
                newOaComputerSubsidyApplyViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NewOaComputerSubsidyReApply newOaComputerSubsidyReApply=new NewOaComputerSubsidyReApply();
                        // If the details have not loaded yet, the adapter is null. A null form
                        // from the adapter also means nothing is sent and no loading dialog is
                        // shown.
                        newOaComputerSubsidyReApply.selfProvidedPcSubsidiesApply=newOaComputerSubsidyApplyAdapter==null?null:newOaComputerSubsidyApplyAdapter.getSelfProvidedPcSubsidiesApply();
                        if (newOaComputerSubsidyReApply.selfProvidedPcSubsidiesApply!=null){
                            showLoadingDialog();
                            // If the details were never loaded, this reference throws.
                            // historyFileList then stays unset and the resubmission goes ahead
                            // without it.
                            try{
                                newOaComputerSubsidyReApply.historyFileList = newOaComputerSubsidyApplyDetailsResponse.selfProvidedPcSubsidiesApply.fileList;
                            }catch (Exception e){
                            }
                            newOaComputerSubsidyReApply.selfProvidedPcSubsidiesApply.id=selfProvidedPcSubsidiesApplyId;
                            newOaComputerSubsidyReApply.application=new ApplicationAddReq();
                            newOaComputerSubsidyReApply.application.processid=processid;
                            newOaComputerSubsidyReApply.application.id=applicationId;
                            // The picture adapter may not have been fetched yet if no picture was
                            // added, so it is fetched here before reading its paths.
                            getNewOaComputerAddPicAdapter();
                            newOaComputerSubsidyApplyPresenter.reSubmissionDataSuccess(newOaComputerSubsidyReApply,newOaComputerAddPicAdapter.getPicInfoList());
                        }
                    }
                });
                newOaComputerSubsidyApplyViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the confirm button sends the cancel request. The cancel button just
                        // closes the dialog.
                        CommonSelectDialog.alertShowDialogFixAllText(NewOaComputerSubsidyApplyActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                            @Override
                            public void clickComfirmBtn() {
                                showLoadingDialog();
                                NewOaComputerSubsidyCancelApply newOaComputerSubsidyCancelApply=new NewOaComputerSubsidyCancelApply();
                                newOaComputerSubsidyCancelApply.applicationId=applicationId;
                                newOaComputerSubsidyCancelApply.opBtn=7;
                                newOaComputerSubsidyCancelApply.processId=processid;
                                newOaComputerSubsidyApplyPresenter.cancelApply(newOaComputerSubsidyCancelApply);
                            }

                            @Override
                            public void clickCancelBtn() {

                            }
                        },"确定要取消申请吗？","暂不取消","确定取消");

                    }
                });


                // A rejected application fetches its details straight away, without waiting for
                // user info.
                getDataDetails();
                break;
        }
    }

    /**
     * Details are looked up by appliCode alone. A null code from the intent is passed along as is.
     */
    private void getDataDetails(){
        showLoadingDialog();
        ApplyOrderInfo applyOrderInfo=new ApplyOrderInfo();
        applyOrderInfo.appliCode=appliCode;
        newOaComputerSubsidyApplyPresenter.getDataDetails(applyOrderInfo);
    }

    /**
     * Each mode uses a different constructor. A rejected application also gets the approval detail
     * data, a copy gets only the form, and a new application gets neither. The adapter is then
     * attached to a vertical list.
     */
    private void initAdapter(SelfProvidedPcSubsidiesApply selfProvidedPcSubsidiesApply, ApplyDetailRespDto applyDetailRespDto){
        switch (orderStatus){
            case APPLY_ORDER:
                newOaComputerSubsidyApplyAdapter = new NewOaComputerSubsidyApplyAdapter(NewOaComputerSubsidyApplyActivity.this,orderStatus);

                break;
            case APPLY_BE_REJECT_ORDER:
                newOaComputerSubsidyApplyAdapter = new NewOaComputerSubsidyApplyAdapter(NewOaComputerSubsidyApplyActivity.this,orderStatus,selfProvidedPcSubsidiesApply,applyDetailRespDto);

                break;
            case COPY_APPLY_ORDER:
                newOaComputerSubsidyApplyAdapter = new NewOaComputerSubsidyApplyAdapter(NewOaComputerSubsidyApplyActivity.this,orderStatus,selfProvidedPcSubsidiesApply,null);

                break;
        }

        newOaComputerSubsidyApplyViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(NewOaComputerSubsidyApplyActivity.this, RecyclerView.VERTICAL, false));
        newOaComputerSubsidyApplyViewHolder.recyclerView.setAdapter(newOaComputerSubsidyApplyAdapter);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Both paths fetch the picture adapter first. The album picker reads its count, and the
        // camera result appends to it in onActivityResult.
        if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_CAMERA")) {
            getNewOaComputerAddPicAdapter();
            openCamera();
        }else if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_PHONE_ALBUM")) {
            getNewOaComputerAddPicAdapter();

            openPhotoAlbum();
        }
    }

    private void getNewOaComputerAddPicAdapter(){
        // Requires the form adapter to exist. In every mode that is only after initAdapter has
        // run.
        if (newOaComputerAddPicAdapter==null){
            newOaComputerAddPicAdapter=newOaComputerSubsidyApplyAdapter.getNewOaComputerAddPicAdapter();
        }
    }

    private void openCamera() {
        // The capture goes to a file named by the current time in milliseconds, in an image folder
        // under external storage that checkDirPath is given. From API 24 on, the camera gets a
        // FileProvider content URI with write permission, because plain file URIs can no longer be
        // shared with other apps. Older versions get a file URI.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(NewOaComputerSubsidyApplyActivity.this, "com.melnono.oa.fileProvider",tempFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();

        builder.setMainElementsColor(ContextCompat.getColor(NewOaComputerSubsidyApplyActivity.this,R.color.live_blue));
        // The picker limit is five minus the pictures already present. For example, with 2
        // pictures the user can pick up to 3.
        BJCommonImageCropHelper.openImageMulti(NewOaComputerSubsidyApplyActivity.this, 5-newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> photoPathList = new ArrayList<>();
                for(PhotoInfo pho : resultList) {
                    photoPathList.add(pho.getPhotoPath());
                }
                // Selected paths are appended to the list returned by the picture adapter, and
                // that list is handed back through rechangePicInfo so the grid redraws.
                pathList= newOaComputerAddPicAdapter.getPicInfoList();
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
        Uri uri = null;
        switch (requestCode) {
            case REQUEST_CAPTURE:
                // A cancelled or failed capture, or one returning to a screen recreated while the
                // camera was open, adds nothing. The file at tempFile is left as is.
                if (resultCode != RESULT_OK || tempFile == null) { //若返回结果非正常
                    uri = null;
                    return;
                } else {
                    uri = Uri.fromFile(tempFile);
                }
                if (uri == null) {
                    return;
                }
                // The file URI is turned back into a path, because the picture adapter stores
                // plain path strings.
                String realFilePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList=newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(realFilePath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            // A gallery result carries its URI in the returned intent. It is read only when the
            // result is OK and is then appended the same way as a capture.
            case REQUEST_PICK:
                if(resultCode == RESULT_OK){
                    uri = data.getData();
                }
                if (uri == null) {
                    return;
                }

                pathList=newOaComputerAddPicAdapter.getPicInfoList();
                String realFilePath1 = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList.add(realFilePath1);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
        }

    }

    @Override
    protected NewOaComputerSubsidyApplyPresenter initPresenter() {
        // The assignment keeps a typed reference for the calls this screen makes.
        return newOaComputerSubsidyApplyPresenter = new NewOaComputerSubsidyApplyPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View inflate) {
        // initControl and the callbacks reach the layout views through this holder.
        return newOaComputerSubsidyApplyViewHolder = new NewOaComputerSubsidyApplyViewHolder(inflate);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // New and copied applications get a submit button. A rejected application gets only a
        // title and uses the resubmit and cancel bar in the layout instead.
        switch (orderStatus){
            case APPLY_ORDER:
            case COPY_APPLY_ORDER:
                headTitleBuilder.setLeftText("返回")
                        .setMidtText("发起流程")
                        .setRightText("提交")
                        .setRightTextViewViewListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mUserInfoDto!=null){
                                    NewOaComputerSubsidyApplyRequest newOaComputerSubsidyApplyRequest=new NewOaComputerSubsidyApplyRequest();
                                    ApplicationAddReq applicationAddReq=new ApplicationAddReq();

                                    // The applicant fields of the request are filled from the
                                    // loaded user info. Post id and name are left unset when the
                                    // user has no position.
                                    applicationAddReq.userCode=mUserInfoDto.staffNo;
                                    applicationAddReq.userName=mUserInfoDto.chineseName;
                                    applicationAddReq.deptCode=mUserInfoDto.firstDeptId;
                                    applicationAddReq.deptName=mUserInfoDto.firstDeptName;
                                    applicationAddReq.deptDetailCode=mUserInfoDto.secondNodeId;
                                    applicationAddReq.deptDetailName=mUserInfoDto.secondNodeName;
                                    if (mUserInfoDto.position!=null){
                                        applicationAddReq.postId=mUserInfoDto.position.id;
                                        applicationAddReq.postName=mUserInfoDto.position.name;
                                    }

                                    applicationAddReq.phone=mUserInfoDto.mobile;
                                    applicationAddReq.email=mUserInfoDto.workEmail;
                                    applicationAddReq.status=1;
                                    newOaComputerSubsidyApplyRequest.applicationAddReq=applicationAddReq;


                                    // Same guard as resubmit. Without an adapter or a form from
                                    // it, the click does nothing.
                                    newOaComputerSubsidyApplyRequest.selfProvidedPcSubsidiesApply=newOaComputerSubsidyApplyAdapter==null?null:newOaComputerSubsidyApplyAdapter.getSelfProvidedPcSubsidiesApply();

                                    if (newOaComputerSubsidyApplyRequest.selfProvidedPcSubsidiesApply!=null){
                                        showLoadingDialog();
                                        getNewOaComputerAddPicAdapter();

                                        // The picture adapter is fetched right before this call,
                                        // in case no picture was ever added.
                                        newOaComputerSubsidyApplyPresenter.submissionDataSuccess(newOaComputerSubsidyApplyRequest,newOaComputerAddPicAdapter.getPicInfoList());
                                    }
                                }else {
                                    ToastAlert.showShort("提交失败,请退出页面重试");
                                }
                            }
                        });
                break;
            case APPLY_BE_REJECT_ORDER:
                headTitleBuilder.setLeftText("返回")
                        .setMidtText("流程详情");
                break;
        }
    }

    @Override
    public void submissionDataSuccess(NewOaFormInfoResponse dataResult) {
        dismissLoadingDialog();
        ToastAlert.showShort("提交成功");
        // When the response has no order info, the screen stays open and no message is sent, even
        // though the success toast was shown.
        ApplyOrderInfo info=dataResult.data;
        if (info!=null){
            // Uses the code returned by the server for the new order. The follow-up message is
            // still sent through the presenter after finish() has been called.
            finishToh5(info.appliCode);
            //发送消息
            SendMsgReq sendMsgReq=new SendMsgReq();
            sendMsgReq.type="1";
            sendMsgReq.key=info.key;
            sendMsgReq.applicationId=""+info.id;
            newOaComputerSubsidyApplyPresenter.submissionMsg(sendMsgReq);
        }
    }

    @Override
    public void submissionDataFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showShort("提交失败，请重试");
    }

    @Override
    public void getInitDataSuccess(UserInfoDto userInfoDto) {
        dismissLoadingDialog();
        mUserInfoDto=userInfoDto;

        // A copy can only fetch its details after user info has loaded, because submitting the
        // copy needs both.
        if (orderStatus==COPY_APPLY_ORDER){
            getDataDetails();
        }
    }

    @Override
    public void getInitDataFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
    }

    @Override
    public void getDataDetailsSuccess(NewOaComputerSubsidyApplyDetailsResponse newOaComputerSubsidyApplyDetailsResponse) {
        dismissLoadingDialog();

        if (newOaComputerSubsidyApplyDetailsResponse!=null&&newOaComputerSubsidyApplyDetailsResponse.newOaComputerSubsidyApplyDetails!=null){
            // The details are stored first, so resubmission can reach the file list even if the
            // form part below is missing.
            this.newOaComputerSubsidyApplyDetailsResponse=newOaComputerSubsidyApplyDetailsResponse.newOaComputerSubsidyApplyDetails;
            NewOaComputerSubsidyApplyDetails newOaComputerSubsidyApplyDetails=newOaComputerSubsidyApplyDetailsResponse.newOaComputerSubsidyApplyDetails;
            SelfProvidedPcSubsidiesApply selfProvidedPcSubsidiesApply=newOaComputerSubsidyApplyDetails.selfProvidedPcSubsidiesApply;
            try{
                // The first approval node whose status text contains the in-approval marker
                // supplies the key for the cancel message. If no node matches, or any part of the
                // chain is null, the request stays empty and the exception is swallowed.
                for (ApproveNodes approveNodes:newOaComputerSubsidyApplyDetailsResponse.newOaComputerSubsidyApplyDetails.applyDetailRespDto.approveNodes){
                    if (approveNodes.taskStatusStr.contains("审批中")){
                        cancelSendMsgReq.applicationId=""+newOaComputerSubsidyApplyDetailsResponse.newOaComputerSubsidyApplyDetails.selfProvidedPcSubsidiesApply.applicationId;
                        cancelSendMsgReq.key=approveNodes.defKey;
                        cancelSendMsgReq.type="1";
                        break;
                    }
                }
            }catch (Exception e){
            }
            // Both the application and the form are needed. Without either, processid,
            // applicationId and the adapter stay unset.
            if (newOaComputerSubsidyApplyDetails.application!=null&&selfProvidedPcSubsidiesApply!=null){
                this.processid=newOaComputerSubsidyApplyDetails.application.processid;
                this.applicationId=newOaComputerSubsidyApplyDetails.application.id;

                // The form is tagged with this screen's code before the adapter is built from it.
                selfProvidedPcSubsidiesApply.appliCode=appliCode;
                selfProvidedPcSubsidiesApplyId=selfProvidedPcSubsidiesApply.id;
                initAdapter(selfProvidedPcSubsidiesApply,newOaComputerSubsidyApplyDetails.applyDetailRespDto);
            }
        }

        // Runs even when the details were incomplete, in which case the adapter passed in may
        // still be null.
        new CommonUtilsForNewOa().smoothRecyleView(newOaComputerSubsidyApplyViewHolder.recyclerView,newOaComputerSubsidyApplyAdapter);
    }

    @Override
    public void getDataDetailsFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
    }

    @Override
    public void reSubmissionDataSuccess( NewOaFormInfoResponse dataResult) {
        dismissLoadingDialog();
        ToastAlert.showShort("提交成功");
        ApplyOrderInfo info=dataResult.data;
        if (info!=null){
            // Unlike a first submit, a resubmit opens the web page with this screen's own
            // appliCode.
            finishToh5(appliCode);

            //发送消息
            SendMsgReq sendMsgReq=new SendMsgReq();
            sendMsgReq.type="1";
            sendMsgReq.key=info.key;
            sendMsgReq.applicationId=""+info.id;
            newOaComputerSubsidyApplyPresenter.submissionMsg(sendMsgReq);
        }
    }

    @Override
    public void reSubmissionDataFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showShort("提交失败，请重试");
    }

    @Override
    public void cancelApplySuccess() {
        dismissLoadingDialog();
        ToastAlert.showShort("取消申请成功");
        finishToh5(appliCode);


        // Sends the request filled in getDataDetailsSuccess. If no in-approval node was found,
        // that request is empty.
        newOaComputerSubsidyApplyPresenter.submissionMsg(cancelSendMsgReq);
    }

    /**
     * 通知跳转到h5页面并关闭当前页面
     */
    private void finishToh5(String appliCode){
        // The event carries the version, application type and code that the web page listener
        // uses. The screen closes right after posting it.
        NewOaH5Entity newOaH5Entity=new NewOaH5Entity();
        newOaH5Entity.version="v1";
        newOaH5Entity.appliType="self_provided_pc";
        newOaH5Entity.appliCode=appliCode;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5",newOaH5Entity));
        finish();
    }

    @Override
    public void cancelApplyFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showShort("取消申请失败，请重试");
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_newoacomputersubsidyapply;
    }
}
