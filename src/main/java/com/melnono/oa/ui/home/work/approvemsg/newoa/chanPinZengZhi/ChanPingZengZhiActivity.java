/*
 * Runs the form for a "product_increment" approval application, in one of three modes taken from
 * the launching intent: create, copy, or recommit. initControl first loads the current user's
 * data. In copy and recommit modes it then loads an existing application into the form adapter.
 * Submitting goes through applyData, which reads the form, fills in the applicant from the user
 * data, uploads any attached pictures, and calls commitData. On success, finishToh5 posts an
 * EventBus event and closes the screen. Camera and album requests also arrive as EventBus events,
 * and their pictures are added to the picture adapter that the form adapter provides.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.chanPinZengZhi;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
 * 产品增值
 */
public class ChanPingZengZhiActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {
    /**
     * Assigned in initViewBean. initControl, errorPage and the submit paths all reach their views
     * through it.
     */
    private CommonViewHolder commonViewHolder;
    /**
     * Kept from setHeadTitle so errorPage can reset the title later. It stays null until that
     * callback has run.
     */
    private HeadTitleBuilder headTitleBuilder;
    /**
     * One of the three mode constants below. It decides which title buttons appear, whether
     * existing data is loaded, and whether submitting creates or resubmits.
     */
    private int orderStatus = CREATE_APPLY_ORDER;
    public static final int CREATE_APPLY_ORDER = 1;
    public static final int COPY_APPLY_ORDER = 2;
    public static final int RECOMMIT_APPLY_ORDER = 3;
    /**
     * Intent that started this screen; only read in getIntentData.
     */
    private Intent intent;
    /**
     * Form adapter. It renders the fields, returns the request to submit through getCommitData,
     * and owns the picture adapter.
     */
    private ChanPinZengZhiAdapter administrativePresentationAdapter;

    /**
     * Created in initControl. Every network call on this screen goes through this one instance.
     */
    private NewOaApplyService newOaApplyService;
    /**
     * Stays null until the first camera or album event, when getNewOaComputerAddPicAdapter fetches
     * it from the form adapter.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * Stays null until the user-data request succeeds. applyData refuses to submit without it.
     */
    private UserInfoDto userInfoDto;
    /**
     * In copy and recommit modes this must hold a decimal number, because initControl passes it to
     * Long.parseLong.
     */
    private String applicationId;
    /**
     * Loaded application. Recommit reads its id, processid, title and appliCode, and cancel also
     * reads its approval nodes.
     */
    private Common01Response common01Response;

    /**
     * Intent extras are read before super.onCreate, so orderStatus is already set if the base
     * class calls the overridden hooks during its own setup. initControl comes after and needs
     * commonViewHolder to be assigned by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        // A missing extra falls back to create mode.
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        applicationId = intent.getStringExtra("applicationId");
    }

    /**
     * Wires the list to the form adapter, then starts the network loading. Only copy and recommit
     * modes make a second request.
     */
    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        administrativePresentationAdapter = new ChanPinZengZhiAdapter(this);
        // The adapter gets the mode before any data, so it can lay out the form for that mode.
        administrativePresentationAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(administrativePresentationAdapter);

        // This dialog is dismissed in both the success and failure callbacks of the user-data
        // request.
        showLoadingDialog();
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse result) {
                dismissLoadingDialog();
                // Stored for applyData, which copies the applicant's name, department, position
                // and contacts from it.
                userInfoDto = result.userInfoDto;
                // Create mode stops here with an empty form. The other two modes fetch the saved
                // application by its id.
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    newOaCommon01ApplyRequest.applicationId = Long.parseLong(applicationId);
                    // Type key for this application; the same string is used as appliType on
                    // submit and in finishToh5.
                    newOaCommon01ApplyRequest.type = "product_increment";
                    showLoadingDialog();
                    newOaApplyService.productIncrementDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response commitNewOaApplyAndCommitInfo) {
                            dismissLoadingDialog();
                            common01Response = commitNewOaApplyAndCommitInfo;
                            // Both modes keep a reference to the response in common01Response
                            // before it is changed for its mode.
                            switch (orderStatus) {
                                case COPY_APPLY_ORDER:
                                    // Copy mode drops the approval-flow part, so the adapter gets
                                    // only the form content. common01Response points to the same
                                    // object, so it loses that part as well.
                                    commitNewOaApplyAndCommitInfo.applyDetailRespDto = null;
                                    break;
                                case RECOMMIT_APPLY_ORDER:
                                    // Recommit mode replaces the title's submit button with a
                                    // bottom bar that offers resubmit and cancel.
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // false selects the resubmit path, which reuses the
                                            // loaded application's id, processid and title.
                                            applyData(false);
                                        }
                                    });
                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The cancel request is sent only after the user
                                            // confirms in this dialog; the cancel button does
                                            // nothing.
                                            CommonSelectDialog.alertShowDialogFixAllText(ChanPingZengZhiActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {

                                                    //调用取消申请的接口，并且跳转到H5页面
                                                    if (common01Response != null) {
                                                        // Any exception thrown while building or sending the
                                                        // cancel request is caught here, and no message is
                                                        // shown for it.
                                                        try {
                                                            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                            // The numeric fields in this request are sent
                                                            // exactly as they are set here.
                                                            newOaReplaceInvoiceApply.opBtn = 4;
                                                            newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                            // Concatenating with "" turns the numeric processId
                                                            // into the string field.
                                                            newOaReplaceInvoiceApply.processId = common01Response.applyDetailRespDto.processId + "";
                                                            String defKey = "";
                                                            // The approver becomes the defKey of the first node
                                                            // whose taskStatus is 2. For example, with statuses
                                                            // 1, 2, 2 the second node is taken. If no node
                                                            // matches, it stays the empty string.
                                                            for (ApproveNodes approveNodes : common01Response.applyDetailRespDto.approveNodes) {
                                                                if (approveNodes.taskStatus == 2) {
                                                                    defKey = approveNodes.defKey;
                                                                    break;
                                                                }
                                                            }
                                                            newOaReplaceInvoiceApply.approver = defKey;
                                                            showLoadingDialog();
                                                            newOaApplyService.cancelNewOaDataApply(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                @Override
                                                                public void success(NewOaReplaceInvoiceDataResponse result) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa("取消申请成功");
                                                                    // After a successful cancel, the screen leaves
                                                                    // through the H5 event using the application's
                                                                    // appliCode.
                                                                    finishToh5(common01Response.application.appliCode);
                                                                }

                                                                @Override
                                                                public void failure(NetError result) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa(result.getmServerMessage());
                                                                }
                                                            }, newOaReplaceInvoiceApply);
                                                        } catch (Exception e) {

                                                        }
                                                    }
                                                }

                                                @Override
                                                public void clickCancelBtn() {

                                                }
                                            }, "确定要取消申请吗？", "暂不取消", "确定取消");
                                        }
                                    });
                                    break;
                            }
                            // Runs in both modes. In copy mode the adapter receives the response
                            // without its approval details.
                            administrativePresentationAdapter.setCommon01Response(commitNewOaApplyAndCommitInfo);
                            dismissLoadingDialog();
                            new CommonUtilsForNewOa().smoothRecyleView(commonViewHolder.recyclerView, administrativePresentationAdapter);
                        }

                        @Override
                        public void failure(NetError result) {
                            ToastAlert.showShortForNewOa(result.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    }, newOaCommon01ApplyRequest);
                }
            }

            @Override
            public void failure(NetError result) {
                // The error may be replaced before its message is shown in a toast and on the
                // error panel.
                result = ErrorUtils.isNeedViewRealErrorMsg(result);
                dismissLoadingDialog();
                String errorMessage = result.getmServerMessage();
                ToastAlert.showShort(errorMessage);
                errorPage(errorMessage);
            }
        });
        // Set as soon as the screen is built, without waiting for the requests to return.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    /**
     * Swaps the form for the error panel and shows the message. It hides the reload text but keeps
     * its space, and leaves only the back button in the title.
     */
    private void errorPage(String error) {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(error);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        // The builder only exists once setHeadTitle has run.
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // Kept in a field because the rest of the screen uses it after this callback returns.
        commonViewHolder = new CommonViewHolder(rootView);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder titleBuilder) {
        // Stored here for errorPage.
        headTitleBuilder = titleBuilder;
        // Create and copy modes both submit through the title button with true, so a copy is sent
        // as a new application. Recommit mode gets only a "流程详情" title and uses the bottom bar
        // instead.
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            titleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyData(true);
                }
            });
        } else {
            if (orderStatus == RECOMMIT_APPLY_ORDER) {
                titleBuilder.setLeftText("返回").setMidtText("流程详情");
            } else {
                titleBuilder.setLeftText("返回").setMidtText("发起流程");
            }
        }
    }

    /**
     * true create false recommit
     *
     * @param createOrCommit
     */
    private void applyData(boolean createOrCommit) {
        // Scrolls to the last row right away. The form is read only after a 50 ms delay, once the
        // list has been moved back to the top.
        commonViewHolder.recyclerView.scrollToPosition(administrativePresentationAdapter.getItemCount() - 1);
        // The Handler is created on the main thread, so the delayed work runs there and can touch
        // the views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                commonViewHolder.recyclerView.scrollToPosition(0);
                try {
                    // A null result submits nothing and leaves the list at the top.
                    NewOaCommon01ApplyRequest newOaCommon03ApplyRequest = administrativePresentationAdapter.getCommitData();
                    if (newOaCommon03ApplyRequest != null) {
                        // A fresh application object replaces whatever the adapter returned, then
                        // gets filled from the user data.
                        newOaCommon03ApplyRequest.application = new ApplicationAddReq();
                        if (userInfoDto != null) {
                            newOaCommon03ApplyRequest.application.appliType = "product_increment";
                            newOaCommon03ApplyRequest.application.userCode = userInfoDto.staffNo;
                            newOaCommon03ApplyRequest.application.userName = userInfoDto.chineseName;
                            newOaCommon03ApplyRequest.application.deptCode = userInfoDto.firstDeptId;
                            newOaCommon03ApplyRequest.application.deptName = userInfoDto.firstDeptName;
                            newOaCommon03ApplyRequest.application.deptDetailName = userInfoDto.secondNodeName;
                            newOaCommon03ApplyRequest.application.deptDetailCode = userInfoDto.secondNodeId;
                            // A null position throws here, and the catch below turns that into the
                            // generic failure toast.
                            newOaCommon03ApplyRequest.application.postId = userInfoDto.position.id;
                            newOaCommon03ApplyRequest.application.postName = userInfoDto.position.name;
                            newOaCommon03ApplyRequest.application.phone = userInfoDto.mobile;
                            newOaCommon03ApplyRequest.application.email = userInfoDto.workEmail;
                            newOaCommon03ApplyRequest.application.status = 1;
                            // For a resubmit, the request refers back to the loaded application
                            // through its id, process id and title.
                            if (!createOrCommit) {
                                newOaCommon03ApplyRequest.application.id = common01Response.application.id;
                                newOaCommon03ApplyRequest.application.processid = common01Response.application.processid;
                                newOaCommon03ApplyRequest.application.title = common01Response.application.title;
                            }
                            // Dismissed in commitData's callbacks, on upload failure, or in the
                            // catch block.
                            showLoadingDialog();
                            // taxiApplication must be non-null here. Pictures are uploaded first,
                            // and the request is only sent once the upload succeeds.
                            if (newOaCommon03ApplyRequest.taxiApplication.fileList != null && newOaCommon03ApplyRequest.taxiApplication.fileList.size() > 0) {
                                NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter = new NewOaEngravingStampApplyPresenter(ChanPingZengZhiActivity.this);
                                // The upload is done by creating a presenter from the stamp-apply
                                // screen just for this call.
                                newOaEngravingStampApplyPresenter.loadAndRequestForUpdatePics(newOaCommon03ApplyRequest.taxiApplication.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                                    @Override
                                    public void uploadImageSuccess() {
                                        for (NewOaEngravingStampReApply.PicInfo cloudCompanyApply : newOaCommon03ApplyRequest.taxiApplication.fileList) {
                                            // Every entry's uid is set to null before the list is
                                            // turned into JSON for the attachment field.
                                            cloudCompanyApply.uid = null;
                                        }
                                        newOaCommon03ApplyRequest.application.attachment = GsonUtils.newInstance().GsonToString(newOaCommon03ApplyRequest.taxiApplication.fileList);
                                        commitData(newOaCommon03ApplyRequest, createOrCommit);
                                    }

                                    @Override
                                    public void uploadImageFailure() {
                                        // A failed upload sends nothing; the form stays as it is
                                        // so the user can try again.
                                        dismissLoadingDialog();
                                        ToastAlert.showShortForNewOa("上传图片失败");
                                    }
                                });
                            } else {
                                // Without pictures, the attachment field is left unset.
                                commitData(newOaCommon03ApplyRequest, createOrCommit);
                            }
                        } else {
                            ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                        }
                    } else {
                        commonViewHolder.recyclerView.scrollToPosition(0);
                    }
                } catch (Exception e) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa("提交失败,请重试");
                }
            }
        }, 50);

    }

    /**
     * 提交数据
     *
     * @param newOaCommon04ApplyRequest
     * @param createOrCommit
     */
    private void commitData(NewOaCommon01ApplyRequest newOaCommon04ApplyRequest, boolean createOrCommit) {
        // true creates a new application; false resubmits the one in common01Response.
        if (createOrCommit) {
            newOaApplyService.commitProductIncrement(new INewOaCommonData() {
                @Override
                public void success(Common01Response result) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa("提交成功");
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    sendMsgReq.applicationId = result.applicationId + "";
                    // The notification is sent without a callback, just before the screen closes.
                    newOaApplyService.sendMsg(sendMsgReq);
                    // The create path passes the new applicationId to the H5 event.
                    finishToh5(result.applicationId);
                }

                @Override
                public void failure(NetError result) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(result.getmServerMessage());
                }
            }, newOaCommon04ApplyRequest);
        } else {
            newOaApplyService.reCommitNewOaApplyAndCommitData(new INewOaCommonData() {
                @Override
                public void success(Common01Response result) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // The resubmit path notifies with the loaded application's id, but navigates
                    // with its appliCode.
                    sendMsgReq.applicationId = common01Response.application.id + "";
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(common01Response.application.appliCode);
                }

                @Override
                public void failure(NetError result) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(result.getmServerMessage());
                }
            }, newOaCommon04ApplyRequest);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        switch (requestCode) {
            // The camera writes straight into tempFile, so the path is taken from that file. A
            // cancelled capture, or a screen recreated while the camera was open, leaves uri null
            // and nothing is added.
            case REQUEST_CAPTURE://拍照
                if (resultCode == RESULT_OK && tempFile != null) {
                    uri = Uri.fromFile(tempFile);
                }
                if (uri == null) {
                    return;
                }
                // Both branches turn the URI into a file path and add it to the picture adapter's
                // list. newOaComputerAddPicAdapter has already been fetched by the event that
                // opened the camera or album.
                String picPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                // pathList takes whatever list the picture adapter returns. The new path is
                // appended to it, and the list is handed back through rechangePicInfo.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(picPath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            case REQUEST_PICK://手机相册返回
                if (resultCode == RESULT_OK) {
                    // The album result carries the chosen image's URI in the returned intent.
                    uri = data.getData();
                }
                if (uri == null) {
                    return;
                }
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                String path = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList.add(path);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            default:
                break;
        }
    }

    /**
     * Capture target set by openCamera and read back in onActivityResult.
     */
    private File tempFile;

    /**
     * Request codes that onActivityResult uses to tell a camera result from an album result.
     */
    private static final int REQUEST_CAPTURE = 1010;
    private static final int REQUEST_PICK = 1011;

    /**
     * 调用手机摄像头拍照
     */
    private void openCamera() {
        // The file is named after the current time in milliseconds, under "/image/" in external
        // storage.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //判断版本
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }


    /**
     * 打开系统相册-可多选
     */
    private void openPhotoAlbum() {
        ThemeConfig.Builder configBuilder = new ThemeConfig.Builder();
        configBuilder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));//设置主色调
        // Lets the user pick at most 5 pictures in total. For example, with 3 already attached the
        // picker allows 2 more.
        BJCommonImageCropHelper.openImageMulti(ChanPingZengZhiActivity.this, (5 - newOaComputerAddPicAdapter.getPicInfoList().size()), configBuilder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> list) {
                // Only each PhotoInfo's file path is kept, and the paths are appended after the
                // existing ones.
                List<String> photoPaths = new ArrayList<>();
                for (PhotoInfo photoInfo : list) {
                    photoPaths.add(photoInfo.getPhotoPath());
                }
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(photoPaths);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String s) {
                // The picker's failure text is shown as is.
                ToastAlert.showShort(s);
            }
        });
    }

    /**
     * Working reference, reassigned from the picture adapter each time before it is changed.
     */
    private List<String> pathList = new ArrayList<>();

    /**
     * Fetched lazily, because the form adapter only exists after initControl. It runs before every
     * camera or album action.
     */
    private void getNewOaComputerAddPicAdapter() {
        if (newOaComputerAddPicAdapter == null) {
            newOaComputerAddPicAdapter = administrativePresentationAdapter.getNewOaComputerAddPicAdapter();
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        // Events are matched on their type string; any unknown type is ignored.
        switch (eventBusEntity.getTypeStr()) {
            case "GO_OUT_OPEN_CAMERA"://相机
                getNewOaComputerAddPicAdapter();
                openCamera();
                break;
            case "GO_OUT_OPEN_PHONE_ALBUM"://相册
                getNewOaComputerAddPicAdapter();
                openPhotoAlbum();
                break;
            case "SHIYEBU_HUOQU":
                int smgTypeSign = eventBusEntity.getSmgTypeSign();
                // The received value is passed on plus one; for example, 0 becomes 1.
                administrativePresentationAdapter.setTypeSign(smgTypeSign + 1);
                break;
        }
    }

    /**
     * Posts the application's type and id as a "STAMP_APPLY_GOTO_H5" event, then finishes this
     * screen; every successful submit or cancel leaves through here.
     */
    private void finishToh5(String applicationId) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "product_increment";
        newOaH5Entity.applicationId = applicationId;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }

}
