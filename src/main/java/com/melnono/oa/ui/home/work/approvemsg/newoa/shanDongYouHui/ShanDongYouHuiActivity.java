/*
 * Runs the create, copy and resubmit screen for a "shandong_preferential" application. It reads
 * the mode and the application code from the launching intent, loads the current user's data, and
 * for copy or resubmit also loads the existing application before handing it to
 * ShanDongYouHuiAdapter. Submitting goes through applyData, which takes the form from the adapter,
 * fills the applicant fields from the loaded user, uploads any attached pictures first and then
 * calls commitData for either a new or a resubmitted application. Pictures come from the camera or
 * the album after EventBus events, and each result is appended to the picture adapter's path list.
 * A successful submit or cancel ends in finishToh5, which posts the application code on EventBus
 * and closes the screen.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.shanDongYouHui;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The loading callbacks fill userInfoDto and common01Response, and the submit and cancel handlers
 * read them later, so both handlers depend on loading having finished first.
 */
public class ShanDongYouHuiActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter>
                                         implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {

    /**
     * Kept from getIntentData; the extras are only read there.
     */
    private Intent intent;
    /**
     * Mode values carried in the "orderStatus" extra: 1 starts an empty application, 2 copies an
     * existing one with its approval detail dropped, and 3 resubmits an existing one with a cancel
     * option.
     */
    public static final int CREATE_APPLY_ORDER = 1;
    public static final int COPY_APPLY_ORDER = 2;
    public static final int RECOMMIT_APPLY_ORDER = 3;

    /**
     * getIntentData overwrites this, and its fallback for a missing extra is also 1, so the mode
     * defaults to create either way.
     */
    private int orderStatus = CREATE_APPLY_ORDER;
    private HeadTitleBuilder headTitleBuilder;
    private CommonViewHolder commonViewHolder;
    private ShanDongYouHuiAdapter shanDongYouHuiAdapter;
    private NewOaApplyService newOaApplyService;
    /**
     * The existing application loaded in copy or resubmit mode; the resubmit branch of applyData
     * and commitData and the cancel handler read its application id, process id, title and code.
     */
    private Common01Response common01Response;
    /**
     * Code of the existing application, sent in the details request; it is only used in copy or
     * resubmit mode.
     */
    private String appliCode;
    /**
     * Set from the init data response; applyData shows an error toast instead of submitting while
     * it is still null.
     */
    private UserInfoDto userInfoDto;

    /**
     * 拍照完成的请求code
     */
    private final static int REQUEST_CAPTURE = 1010;
    /**
     * 打开相册的请求code
     */
    private final static int REQUEST_PICK    = 1011;


    /**
     * 图片添加adapter
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    private File               tempFile; //拍照得到的文件
    /**
     * Shared buffer for picture results: each handler reassigns it to the picture adapter's own
     * list, appends to it in place and passes it back through rechangePicInfo.
     */
    private List<String>       pathList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate so that orderStatus is already set for
        // setHeadTitle, which chooses the header from it.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses commonViewHolder, which initViewBean assigns.
        initControl();
    }

    private void getIntentData() {
        intent      = getIntent();
        // A missing extra gives 1, the same as CREATE_APPLY_ORDER.
        orderStatus = intent.getIntExtra("orderStatus", 1);
        appliCode   = intent.getStringExtra("appliCode");
    }

    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        shanDongYouHuiAdapter = new ShanDongYouHuiAdapter(this);
        shanDongYouHuiAdapter.setOrderStatus(orderStatus);
        // The list gets its adapter only after the user data arrives, so no form is shown before
        // then.
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        showLoadingDialog();
        // First request loads the user's data; only copy and resubmit mode chain a second request
        // for the existing application from inside its success callback.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserData) {
                dismissLoadingDialog();
                commonViewHolder.recyclerView.setAdapter(shanDongYouHuiAdapter);
                // Stored for applyData, which copies the staff number, names, department,
                // position, phone and email into the request.
                userInfoDto = newOaBusinessUserData.userInfoDto;

                // In create mode nothing more is loaded and the adapter starts from an empty form.
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    newOaCommon01ApplyRequest.appliCode = appliCode;
                    // The type string selects which kind of application the details request
                    // returns.
                    newOaCommon01ApplyRequest.type = "shandong_preferential";
                    showLoadingDialog();
                    newOaApplyService.shandongPreferentialDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response) {
                            dismissLoadingDialog();
                            // Stored on the activity so that a later applyData(false) or resubmit
                            // commit can read the loaded application.
                            ShanDongYouHuiActivity.this.common01Response = common01Response;

                            // Copy mode drops the old approval detail before the response reaches
                            // the adapter. Resubmit mode keeps it, shows the re-edit bar and wires
                            // up its resubmit and cancel actions.
                            switch (orderStatus) {
                                case COPY_APPLY_ORDER:
                                    common01Response.applyDetailRespDto = null;
                                    break;
                                case RECOMMIT_APPLY_ORDER:
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Resubmitting goes through applyData(false), which
                                            // keeps the id, process id and title of the loaded
                                            // application.
                                            ShanDongYouHuiActivity.this.applyData(false);
                                        }
                                    });
                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Asks for confirmation first; only the confirm button
                                            // sends the cancel request, and the other button does
                                            // nothing.
                                            CommonSelectDialog.alertShowDialogFixAllText(ShanDongYouHuiActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {
                                                    // This is the response passed to the enclosing
                                                    // success callback, which is the same object stored
                                                    // in the field.
                                                    if (common01Response != null) {
                                                        try {
                                                            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                            newOaReplaceInvoiceApply.opBtn = 4;
                                                            newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                            // The process id comes from the approval detail,
                                                            // which only resubmit mode keeps, and the cancel
                                                            // action is only wired in that mode.
                                                            newOaReplaceInvoiceApply.processId = common01Response.applyDetailRespDto.processId + "";
                                                            String approver = "";
                                                            // The approver is the defKey of the first node whose
                                                            // taskStatus is 2. For example, with node statuses
                                                            // 1, 2, 2 the second node wins. The approver stays
                                                            // an empty string if no node matches.
                                                            for (ApproveNodes approveNode : common01Response.applyDetailRespDto.approveNodes) {
                                                                if (approveNode.taskStatus == 2) {
                                                                    approver = approveNode.defKey;
                                                                    break;
                                                                }
                                                            }
                                                            newOaReplaceInvoiceApply.approver = approver;
                                                            showLoadingDialog();
                                                            newOaApplyService.cancelShandongPreferential(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                @Override
                                                                public void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa("取消申请成功");
                                                                    // After a successful cancel, the code of the
                                                                    // cancelled application is handed to finishToh5,
                                                                    // which also closes this screen.
                                                                    ShanDongYouHuiActivity.this.finishToh5(common01Response.application.appliCode);
                                                                }

                                                                @Override
                                                                public void failure(NetError error) {
                                                                    dismissLoadingDialog();
                                                                    // A failed cancel leaves the screen open with the
                                                                    // server message shown.
                                                                    ToastAlert.showShortForNewOa(error.getmServerMessage());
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


                            // Both copy and resubmit mode pass the response to the adapter and
                            // then call smoothRecyleView on the list.
                            shanDongYouHuiAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
                            new CommonUtilsForNewOa().smoothRecyleView(commonViewHolder.recyclerView,shanDongYouHuiAdapter);
                        }

                        @Override
                        public void failure(NetError error) {
                            // A failed details request only shows a toast, so the form stays as
                            // the adapter built it without loaded data.
                            ToastAlert.showShortForNewOa(error.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    }, newOaCommon01ApplyRequest);
                }
            }

            @Override
            public void failure(NetError error) {
                // The error may be replaced by ErrorUtils before its message is read; the message
                // is then shown both as a toast and on the error page, which replaces the form.
                error = ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                String errorMsg = error.getmServerMessage();
                ToastAlert.showShort(errorMsg);
                errorPage(errorMsg);
            }
        });

        // Resubmit mode sets a white list background right away, independently of either request.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    /**
     * 获取图片适配器
     */
    private void getNewOaComputerAddPicAdapter() {
        // Fetched lazily from the list adapter on the first camera or album event. openPhotoAlbum
        // and onActivityResult both rely on this reference being set.
        if (newOaComputerAddPicAdapter == null) {
            newOaComputerAddPicAdapter = shanDongYouHuiAdapter.getNewOaComputerAddPicAdapter();
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Picture requests arrive as EventBus events, and each first makes sure the picture
        // adapter reference is set before opening the camera or the album.
        if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_CAMERA")) {
            getNewOaComputerAddPicAdapter();
            openCamera();
        } else if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_PHONE_ALBUM")) {
            getNewOaComputerAddPicAdapter();
            openPhotoAlbum();
        } else {
            switch (eventBusMsg.getTypeStr()) {
                case "SHIYEBU_HUOQU":
                    // The adapter receives the sign plus one, so a sign of 0 becomes
                    // setTypeSign(1).
                    int i = eventBusMsg.getSmgTypeSign();
                    shanDongYouHuiAdapter.setTypeSign(i + 1);
                    break;
            }
        }
    }

    /**
     * 打开相机(拍照)
     */
    private void openCamera() {
        // The photo goes into an "image" folder under external storage, in a file named by the
        // current time in milliseconds, so successive photos do not overwrite each other.
        File path = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"));
        tempFile = new File(path, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //7.0及以上通过FileProvider创建一个content类型的Uri
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // This authority has to match the FileProvider that the app declares in its manifest,
            // or getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // The result comes back to onActivityResult under REQUEST_CAPTURE, and tempFile tells it
        // where the photo was written.
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * 打开相册
     */
    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // The album may return at most five minus the pictures already attached; with 2 attached,
        // up to 3 more can be picked.
        BJCommonImageCropHelper.openImageMulti(this, 5 - newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {

            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> strings = new ArrayList<>();
                for (PhotoInfo photoInfo : resultList) {
                    // Only the file paths of the picked photos are kept, in the order the album
                    // returned them.
                    strings.add(photoInfo.getPhotoPath());
                }

                // The new paths are appended to the adapter's own list, which is then pushed back
                // so the adapter redraws.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(strings);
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
        // For a photo, the path comes from tempFile, not from the returned intent, because
        // EXTRA_OUTPUT made the camera write into that file. A cancelled capture or a missing
        // tempFile adds nothing.
        if (requestCode == REQUEST_CAPTURE) {
            //拍照
            Uri photoUri = null;
            if (resultCode == Activity.RESULT_OK && tempFile != null) {
                photoUri = Uri.fromFile(tempFile);
            }
            if (photoUri == null) {
                return;
            }
            // The file Uri is turned back into a plain path, since the picture adapter works with
            // path strings.
            String photoPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), photoUri);
            pathList = newOaComputerAddPicAdapter.getPicInfoList();
            pathList.add(photoPath);
            newOaComputerAddPicAdapter.rechangePicInfo(pathList);

        } else if (requestCode == REQUEST_PICK) {
            //打开相册
            Uri uri = null;
            // For an album pick, the chosen item's Uri comes from the result intent; a cancelled
            // pick adds nothing.
            if (resultCode == Activity.RESULT_OK) {
                uri = data.getData();
            }
            if (uri == null) {
                return;
            }
            pathList = newOaComputerAddPicAdapter.getPicInfoList();
            // The returned Uri is turned into a file path before it is appended, matching the
            // string paths the picture adapter keeps.
            String filePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
            pathList.add(filePath);
            newOaComputerAddPicAdapter.rechangePicInfo(pathList);

        }
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        // The presenter is created with this activity as its view.
        return new AdministrativePresentationApplyPresenter(this);
    }


    private void errorPage(String s) {
        // Replaces the form with the network error panel showing the message, with its re-upload
        // action hidden.
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(s);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);

        if (headTitleBuilder != null) {
            // The header is reset without the submit action, so nothing can be submitted from the
            // error page.
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }

    }


    @Override
    protected BaseViewHolder initViewBean(View view) {
        // Kept in a field because initControl, the cancel and resubmit wiring and errorPage all
        // reach their views through it.
        commonViewHolder = new CommonViewHolder(view);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // Create and copy mode both get a submit action that calls applyData(true), so a copy is
        // submitted as a new application. Resubmit mode submits from the re-edit bar instead.
        if (orderStatus!=RECOMMIT_APPLY_ORDER) {
            //创建订单
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyData(true);
                }
            });
        } else if (orderStatus==RECOMMIT_APPLY_ORDER){
            //审批详情
            headTitleBuilder.setLeftText("返回").setMidtText("流程详情");
        } else {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程");
        }
    }

    /**
     * 申请提交或修改
     * @param isCreate 是否为新建申请
     */
    private void applyData(boolean isCreate) {
        try {
            // The adapter builds the request from the form; a null result stops here and sends
            // nothing.
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = shanDongYouHuiAdapter.getCommitData();
            if (newOaCommon01ApplyRequest == null) {
                return;
            }

            // The applicant block is always rebuilt here, whatever the adapter put in the request.
            newOaCommon01ApplyRequest.applicationAddReq = new ApplicationAddReq();
            // Submitting needs the user data from the init request; without it, only an error
            // toast is shown.
            if (userInfoDto != null) {
                newOaCommon01ApplyRequest.applicationAddReq.appliType      = "shandong_preferential";
                newOaCommon01ApplyRequest.applicationAddReq.userCode       = userInfoDto.staffNo;
                newOaCommon01ApplyRequest.applicationAddReq.userName       = userInfoDto.chineseName;
                newOaCommon01ApplyRequest.applicationAddReq.deptCode       = userInfoDto.firstDeptId;
                newOaCommon01ApplyRequest.applicationAddReq.deptName       = userInfoDto.firstDeptName;
                newOaCommon01ApplyRequest.applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
                newOaCommon01ApplyRequest.applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
                newOaCommon01ApplyRequest.applicationAddReq.postId         = userInfoDto.position.id;
                newOaCommon01ApplyRequest.applicationAddReq.postName       = userInfoDto.position.name;
                newOaCommon01ApplyRequest.applicationAddReq.phone          = userInfoDto.mobile;
                newOaCommon01ApplyRequest.applicationAddReq.email          = userInfoDto.workEmail;
                newOaCommon01ApplyRequest.applicationAddReq.status = 1;
                // A resubmit carries the id, process id and title of the loaded application so
                // that the existing application is updated.
                if (!isCreate) {
                    newOaCommon01ApplyRequest.applicationAddReq.id = common01Response.application.id;
                    newOaCommon01ApplyRequest.applicationAddReq.processid = common01Response.application.processid;
                    newOaCommon01ApplyRequest.applicationAddReq.title = common01Response.application.title;
                }
                // The loading dialog stays up until commitData's callback or an upload failure
                // dismisses it.
                showLoadingDialog();
                // Attached pictures are uploaded first, and the form is committed only once the
                // upload reports success. An empty or missing file list goes straight to
                // commitData.
                if (newOaCommon01ApplyRequest.data.fileList != null && newOaCommon01ApplyRequest.data.fileList.size() > 0) {
                    new NewOaEngravingStampApplyPresenter(this).loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.data.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                        @Override
                        public void uploadImageSuccess() {
                            commitData(newOaCommon01ApplyRequest, isCreate);

                        }

                        @Override
                        public void uploadImageFailure() {
                            dismissLoadingDialog();
                            // If the upload fails, nothing is committed and the user can submit
                            // again.
                            ToastAlert.showShortForNewOa("上传图片失败");
                        }
                    });
                } else {
                    commitData(newOaCommon01ApplyRequest, isCreate);
                }


            } else {
                ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
            }
        } catch (Exception e) {
            // Any exception while building the request or starting the requests closes the dialog
            // and shows a generic failure toast.
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }
    }

    private void commitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest, boolean isCreate) {
        // isCreate chooses between the create and the resubmit endpoint; both callbacks end the
        // same way apart from where the application id and code come from.
        if (isCreate) {
            newOaApplyService.commitShandongPreferential(new INewOaCommonData() {
                @Override
                public void success(Common01Response response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();

                    // After a successful create, a message request of type "1" is sent for the new
                    // application id. Its result is not awaited, and finishToh5 follows at once.
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    sendMsgReq.applicationId = response.applicationId +"";
                    newOaApplyService.sendMsg(sendMsgReq);

                    // A new application takes its code from the create response.
                    ShanDongYouHuiActivity.this.finishToh5(response.appliCode);

                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        } else {
            newOaApplyService.reCommitShandongPreferential(new INewOaCommonData() {
                @Override
                public void success(Common01Response response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();

                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // A resubmit takes the id and code from the loaded application rather than
                    // from the response.
                    sendMsgReq.applicationId = common01Response.application.id +"";
                    newOaApplyService.sendMsg(sendMsgReq);

                    // The resubmitted application is shown through finishToh5 using the code that
                    // was loaded on entry.
                    ShanDongYouHuiActivity.this.finishToh5(common01Response.application.appliCode);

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
     * Posts STAMP_APPLY_GOTO_H5 with version "v1", this application type and the given code, then
     * closes the screen. The receiver of the event handles it from there.
     */
    private void finishToh5(String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "shandong_preferential";
        newOaH5Entity.appliCode = appliCode;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        ShanDongYouHuiActivity.this.finish();
    }


    @Override
    protected int setLayoutResouceID() {
        // The layout is shared with the administrative presentation screen; its ids are reached
        // through CommonViewHolder.
        return R.layout.activity_administrative_presentation;
    }



}
