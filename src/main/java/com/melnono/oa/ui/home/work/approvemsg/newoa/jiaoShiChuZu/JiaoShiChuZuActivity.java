/*
 * Screen for filling in, copying or resubmitting a "guandong_classroom_rental_v2" application,
 * with the form drawn by JiShiChuZuAdapter in a RecyclerView. The mode comes from the launching
 * intent. initControl then loads the current user's info and, for copy or resubmit, the existing
 * application, which it passes to the adapter. Submitting takes the adapter's data, adds applicant
 * fields from the user info, uploads any pictures, then creates or recommits. Success or
 * cancellation posts an EventBus event with the application code and closes the screen. Camera and
 * album requests arrive as EventBus messages.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.jiaoShiChuZu;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.Nullable;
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

public class JiaoShiChuZuActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView,
        AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {
    private CommonViewHolder commonViewHolder;
    private HeadTitleBuilder headTitleBuilder;
    /**
     * Screen mode: CREATE_APPLY_ORDER, COPY_APPLY_ORDER or RECOMMIT_APPLY_ORDER. It defaults to
     * create when the intent carries neither mode extra.
     */
    private int orderStatus = 1;
    public static final int CREATE_APPLY_ORDER = 1;
    public static final int COPY_APPLY_ORDER = 2;
    public static final int RECOMMIT_APPLY_ORDER = 3;
    private Intent intent;
    private String appliCode;
    /**
     * The existing application loaded in copy or resubmit mode. It stays null in create mode and
     * until the copy-details request succeeds. Cancel, resubmit and recommit all read its
     * application part.
     */
    private Common01Response common01Response;
    private JiShiChuZuAdapter jiShiChuZuAdapter;
    private NewOaApplyService newOaApplyService;
    /**
     * Applicant data from getPublicStampInitData. applyData refuses to submit while it is null.
     */
    private UserInfoDto userInfoDto;
    /**
     * Picture list adapter borrowed from the form adapter. It is fetched only when the first
     * camera or album message arrives, so the result handlers depend on one of those messages
     * having come first.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    private static final int REQUEST_CAPTURE = 1010;
    private static final int REQUEST_PICK = 1011;
    /**
     * Target file of the latest camera launch. openCamera sets it and the REQUEST_CAPTURE result
     * reads it.
     */
    private File tempFile;
    /**
     * Rebound to the picture adapter's own list before every append, so an earlier value is never
     * reused.
     */
    private List<String> pathList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The mode is read before super.onCreate so that setHeadTitle, which branches on
        // orderStatus, already sees it. initControl comes after because it uses commonViewHolder,
        // which initViewBean assigns.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        appliCode = intent.getStringExtra("appliCode");
        orderStatus = intent.getIntExtra("orderStatus", 1);
        // A "status" extra other than -1 overrides "orderStatus". For example, orderStatus 2 with
        // status 3 yields 3, while a missing status keeps 2.
        if (intent.getIntExtra("status", -1) != -1) {
            orderStatus = intent.getIntExtra("status", -1);
        }
    }

    /**
     * Wires the form list, then chains two requests. User info is always loaded. The existing
     * application is loaded only for copy or resubmit, and only after user info succeeds, so a
     * user-info failure shows the error page without loading it.
     */
    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        jiShiChuZuAdapter = new JiShiChuZuAdapter(this);
        // The mode is passed before any data arrives, so in create mode the adapter works from the
        // mode alone.
        jiShiChuZuAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(jiShiChuZuAdapter);
        showLoadingDialog();
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserData) {
                dismissLoadingDialog();
                // Kept for applyData, which copies the applicant's staff number, names,
                // departments, position and contacts from it.
                userInfoDto = newOaBusinessUserData.userInfoDto;
                //只有为2:复制订单  &&  3:重新提交订单才初始化
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    newOaCommon01ApplyRequest.appliCode = appliCode;
                    // The same type string is sent on submit and in the H5 event, so all three
                    // must change together.
                    newOaCommon01ApplyRequest.type = "guandong_classroom_rental_v2";
                    showLoadingDialog();
                    newOaApplyService.copyNewOaDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response) {
                            dismissLoadingDialog();
                            // Assigned to the field before the switch so the cancel and resubmit
                            // handlers wired below read this response.
                            JiaoShiChuZuActivity.this.common01Response = common01Response;
                            switch (orderStatus) {
                                //2 表示回到复制订单，同样重新发起订单
                                case COPY_APPLY_ORDER:
                                    //这个时候将common01Response 修改为空，让下面adapter处于回到创建新订单的状态
                                    common01Response.applyDetailRespDto = null;
                                    break;
                                //3 表示重新提交订单
                                case RECOMMIT_APPLY_ORDER:
                                    // Resubmit mode gets its own bar instead of a header submit
                                    // button. Resubmitting calls applyData(false), which reuses
                                    // this application's id, processid and title.
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            applyData(false);
                                        }
                                    });
                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            CommonSelectDialog.alertShowDialogFixAllText(JiaoShiChuZuActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {
                                                    // Stays empty when no approval node has taskStatus
                                                    // 2, and is sent that way.
                                                    String approver = "";
                                                    if (common01Response != null) {
                                                        try {
                                                            NewOaReplaceInvoiceApply apply = new NewOaReplaceInvoiceApply();
                                                            apply.opBtn = 4;
                                                            apply.applicationId = common01Response.application.id;
                                                            // Turned into a String by concatenating it with an
                                                            // empty literal.
                                                            apply.processId = "" + common01Response.applyDetailRespDto.processId;
                                                            // 取当前待审批节点作为审批人
                                                            for (ApproveNodes approveNode : common01Response.applyDetailRespDto.approveNodes) {
                                                                if (approveNode.taskStatus == 2) {
                                                                    approver = approveNode.defKey;
                                                                    break;
                                                                }
                                                            }
                                                            apply.approver = approver;
                                                            showLoadingDialog();
                                                            newOaApplyService.cancelNewOaDataApply(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                @Override
                                                                public void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa("取消申请成功");
                                                                    // After a successful cancel, the screen closes
                                                                    // through the same H5 hand-off used for submission,
                                                                    // keyed by this application's code.
                                                                    finishToh5(common01Response.application.appliCode);
                                                                }

                                                                @Override
                                                                public void failure(NetError error) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                                                                }
                                                            }, apply);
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
                            // In copy mode the adapter receives the response with
                            // applyDetailRespDto already cleared, so it shows the copied data as a
                            // new order.
                            jiShiChuZuAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
                            new CommonUtilsForNewOa().smoothRecyleView(commonViewHolder.recyclerView, jiShiChuZuAdapter);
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
                // The error is passed through ErrorUtils before its message is read. The message
                // is both toasted and placed on the error page.
                error = ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                String errorMsg = error.getmServerMessage();
                ToastAlert.showShort(errorMsg);
                errorPage(errorMsg);
            }
        });
        // Applied right away, independent of the loading requests.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }


    /**
     * Swaps the form for the network-error view with the given message, hiding its retry text. The
     * header is reset with no right-hand text, so no submit button stays reachable.
     */
    private void errorPage(String errorMsg) {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errorMsg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程").setRightTextInVisibility();

        }
    }


    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        // Kept in a field because initControl, errorPage and the request callbacks all reach views
        // through it.
        commonViewHolder = new CommonViewHolder(contentView);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Kept so errorPage can later remove the submit button.
        this.headTitleBuilder = headTitleBuilder;
        // Resubmit mode shows details without a header submit button, and submitting goes through
        // the resubmit bar. Create and copy modes both take the second branch and submit with
        // isCreate true, so a copy becomes a new application.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("流程详情");
        } else if (orderStatus != RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyData(true);
                }
            });
        } else {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程");
        }
    }


    /**
     * isCreate true creates a new application. false recommits the one in common01Response, which
     * must have loaded first. A null result from getCommitData does nothing and shows no toast. A
     * missing userInfoDto shows a retry toast. Any exception dismisses the loading dialog and
     * shows a submit-failed toast.
     */
    private void applyData(boolean isCreate) {
        try {
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = jiShiChuZuAdapter.getCommitData();
            if (newOaCommon01ApplyRequest != null) {
                // A new ApplicationAddReq replaces whatever the adapter set, so every applicant
                // field comes from userInfoDto and the loaded application.
                newOaCommon01ApplyRequest.applicationAddReq = new ApplicationAddReq();
                if (userInfoDto != null) {
                    newOaCommon01ApplyRequest.applicationAddReq.appliType = "guandong_classroom_rental_v2";
                    newOaCommon01ApplyRequest.applicationAddReq.userCode = userInfoDto.staffNo;
                    newOaCommon01ApplyRequest.applicationAddReq.userName = userInfoDto.chineseName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptCode = userInfoDto.firstDeptId;
                    newOaCommon01ApplyRequest.applicationAddReq.deptName = userInfoDto.firstDeptName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
                    // userInfoDto.position is dereferenced here. A null position throws, and the
                    // catch reports it as a failed submission.
                    newOaCommon01ApplyRequest.applicationAddReq.postId = userInfoDto.position.id;
                    newOaCommon01ApplyRequest.applicationAddReq.postName = userInfoDto.position.name;
                    newOaCommon01ApplyRequest.applicationAddReq.phone = userInfoDto.mobile;
                    newOaCommon01ApplyRequest.applicationAddReq.email = userInfoDto.workEmail;
                    newOaCommon01ApplyRequest.applicationAddReq.status = 1;
                    if (!isCreate) {
                        // Copying id, processid and title marks the request as an edit of the
                        // existing application rather than a new one.
                        newOaCommon01ApplyRequest.applicationAddReq.id = common01Response.application.id;
                        newOaCommon01ApplyRequest.applicationAddReq.processid = common01Response.application.processid;
                        newOaCommon01ApplyRequest.applicationAddReq.title = common01Response.application.title;
                    }
                    showLoadingDialog();
                    // The adapter's msg1 becomes the application's msg only when it is set.
                    if (newOaCommon01ApplyRequest.data.msg1 != null) {
                        newOaCommon01ApplyRequest.applicationAddReq.msg = newOaCommon01ApplyRequest.data.msg1;
                    }
                    // Pictures are uploaded first. The request is committed only in
                    // uploadImageSuccess; on failure the dialog is dismissed and a toast is shown.
                    if (newOaCommon01ApplyRequest.data.fileList != null && newOaCommon01ApplyRequest.data.fileList.size() > 0) {
                        NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter = new NewOaEngravingStampApplyPresenter(JiaoShiChuZuActivity.this);
                        newOaEngravingStampApplyPresenter.loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.data.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                            @Override
                            public void uploadImageSuccess() {
                                /**
                                 * 重新整理数据
                                 */
                                for (NewOaEngravingStampReApply.PicInfo picInfo : newOaCommon01ApplyRequest.data.fileList) {
                                    // Each picture's uid is set to null before the list is
                                    // serialized.
                                    picInfo.uid = null;
                                }
                                // The picture list is stored on the request as a single JSON
                                // string in attachment.
                                String corver = GsonUtils.newInstance().GsonToString(newOaCommon01ApplyRequest.data.fileList);
                                newOaCommon01ApplyRequest.applicationAddReq.attachment = corver;
                                commitData(newOaCommon01ApplyRequest, isCreate);
                            }

                            @Override
                            public void uploadImageFailure() {
                                dismissLoadingDialog();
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
        } catch (Exception e) {
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }
    }

    /**
     * Create sends the request with createNewOaApplyAndCommitData, recommit with
     * reCommitNewOaApplyAndCommitData. On success both show a toast, send a type "1" message and
     * hand off to H5. Create takes the new application's id and code from the response. Recommit
     * takes them from common01Response and ignores the response.
     */
    private void commitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest, boolean isCreate) {
        if (isCreate) {
            newOaApplyService.createNewOaApplyAndCommitData(new INewOaCommonData() {
                @Override
                public void success(Common01Response messageResponse) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    sendMsgReq.applicationId = messageResponse.applicationId + "";
                    // No callback is given for sendMsg, and the screen closes right after it is
                    // issued.
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(messageResponse.appliCode);
                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        } else {
            newOaApplyService.reCommitNewOaApplyAndCommitData(new INewOaCommonData() {
                @Override
                public void success(Common01Response messageResponse) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    sendMsgReq.applicationId = common01Response.application.id + "";
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(common01Response.application.appliCode);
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
     * Handles the camera, album and request code 1 results. Camera and album results append one
     * path to the picture adapter's list and hand the list back through rechangePicInfo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri targetUri;
        String realpath = null;
        switch (requestCode) {
            // For the camera, the photo is in tempFile as set by openCamera, so the returned data
            // is not read. tempFile is null when the screen was recreated while the camera was in
            // front; the photo is then dropped, as the picture adapter is not set yet either.
            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK && tempFile != null) {
                    targetUri = Uri.fromFile(tempFile);
                } else {
                    targetUri = null;
                }
                if (targetUri == null) return;
                realpath = FileUtil.getRealFilePathFromUri(this.
                        getApplicationContext(), targetUri);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(realpath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    // The album returns the picked picture's Uri in the result intent.
                    targetUri = data.getData();
                } else {
                    targetUri = null;
                }
                if (targetUri == null) return;
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                realpath = FileUtil.getRealFilePathFromUri(this.
                        getApplicationContext(), targetUri);
                pathList.add(realpath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            // Request code 1 returns a serializable list under "result", which goes to the form
            // adapter's setShouJianRenXinXi. Results other than OK are ignored.
            case 1:
                if (resultCode == RESULT_OK) {
                    List listDatas = (List) data.getSerializableExtra("result");
                    jiShiChuZuAdapter.setShouJianRenXinXi(listDatas);
                }
                break;
        }
    }


    /**
     * Creates a timestamp-named .jpg under the external storage "image" folder and launches the
     * system camera to write the photo into it.
     */
    private void openCamera() {
        //用于保存调用相机拍照后所生成的文件
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        //跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) { //如果在Android7.0以上,使用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The authority string must match a FileProvider declared for this app, or
            // getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * Opens the multi-select picker limited to the room left under five pictures. For example,
     * with two pictures already added, up to three more can be chosen. The selected paths are
     * appended in one batch.
     */
    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        int color = ContextCompat.getColor(this, R.color.live_blue);
        builder.setMainElementsColor(color);
        BJCommonImageCropHelper.openImageMulti(this, 5 - newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(),
                new BJCommonImageCropHelper.OnHandlerResultCallback() {
                    @Override
                    public void onHandlerSuccess(List<PhotoInfo> list) {
                        List<String> bList = new ArrayList<>();
                        for (PhotoInfo photoInfo : list) {
                            bList.add(photoInfo.getPhotoPath());
                        }
                        pathList = newOaComputerAddPicAdapter.getPicInfoList();
                        pathList.addAll(bList);
                        newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                    }

                    @Override
                    public void onHandlerFailure(String s) {
                        ToastAlert.showShort(s);
                    }
                });
    }

    /**
     * Caches the form adapter's picture adapter on first use. Later calls keep the cached
     * instance.
     */
    private void getNewOaComputerAddPicAdapter() {
        if (newOaComputerAddPicAdapter == null)
            newOaComputerAddPicAdapter = this.jiShiChuZuAdapter.getNewOaComputerAddPicAdapter();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // The form asks for the camera or album through these EventBus messages. Each one first
        // ensures the picture adapter is cached, because the result handlers append to it. Any
        // other message type is ignored.
        switch (eventBusMsg.getTypeStr()) {

            case "GO_OUT_OPEN_CAMERA":
                getNewOaComputerAddPicAdapter();
                openCamera();
                break;
            case "GO_OUT_OPEN_PHONE_ALBUM":
                getNewOaComputerAddPicAdapter();
                openPhotoAlbum();
                break;
        }
    }

    /**
     * Posts a "STAMP_APPLY_GOTO_H5" event with version "v1", the application type and the given
     * code, then finishes this screen.
     */
    private void finishToh5(String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "guandong_classroom_rental_v2";
        newOaH5Entity.appliCode = appliCode;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        this.finish();
    }
}
