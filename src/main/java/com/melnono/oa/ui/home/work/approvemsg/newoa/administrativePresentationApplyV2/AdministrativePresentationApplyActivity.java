/*
 * Screen for creating, copying or resubmitting a "school_administration_v2" approval application.
 * Before the form can be sent, an async request loads the current user's info into userInfoDto. In
 * copy or resubmit mode, a second request loads the existing application into common01Response and
 * hands it to the form adapter. Submitting takes the adapter's commit data and adds the applicant
 * fields, then uploads any images before the commit request. After a successful commit or cancel,
 * an EventBus event asks the list page to open the H5 detail, and the screen finishes. The form
 * adapter asks for the camera or album through EventBus events, and the chosen image paths are
 * added to its picture adapter.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApplyV2;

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
import com.melnono.oa.manage.entity.entity.newoa.NewOaReplaceInvoiceApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDataResponse;
import com.melnono.oa.manage.service.impl.newoa.INewOaPublicStampInitData;
import com.melnono.oa.manage.service.impl.newoa.INewOaReplaceInvoiceCreateAndCommitInfo;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.groupannouncement.GroupAnnouncementActivty;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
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

public class AdministrativePresentationApplyActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {
    /**
     * Mode flag taken from the intent: 1 create, 2 copy, 3 resubmit, matching the constants below.
     * It decides the header button, which data is loaded and how applyData builds the request.
     */
    private int orderStatus = 1;//默认申请流程状态是1：1- 创建  2-复制创建  3-重新编辑
    public static final int CREATE_APPLY_ORDER = 1;//申请创建
    public static final int COPY_APPLY_ORDER = 2;//复制申请
    public static final int RECOMMIT_APPLY_ORDER = 3;//申请重新提交



    private CommonViewHolder  commonViewHolder;
    private HeadTitleBuilder headTitleBuilder;
    private AdministrativePresentationApplyPresenter administrativePresentationApplyPresenter;
    private NewOaAdministrativePresentationApplyAdapter newOaVirtualCurrencyApplyAdapter;

    private Common01Response common01Response;

    private NewOaAddPicAdapter newOaComputerAddPicAdapter;

    private static final int REQUEST_CAPTURE = 1010;
    private static final int REQUEST_PICK = 1011;






    private Intent intent;
    private String applicationId;
    private UserInfoDto userInfoDto;//当前用户信息

    private List<String> pathList = new ArrayList<>();
    private File tempFile;//摄像机

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that orderStatus already holds the intent value when any
        // overridden hook reads it.
        getIntentData();
        super.onCreate(savedInstanceState);
        // commonViewHolder and administrativePresentationApplyPresenter are assigned only in
        // initViewBean and initPresenter, so initControl must run after super.onCreate.
        initControl();


    }

    private void getIntentData() {
        intent = getIntent();
        applicationId = intent.getStringExtra("applicationId");
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        // A "status" extra other than -1 overrides "orderStatus". For example, orderStatus=1 with
        // status=3 gives resubmit mode; if neither extra is present, create mode is used.
        if( intent.getIntExtra("status",-1)!=-1){
            orderStatus =  intent.getIntExtra("status",-1);
        }
    }

    private void initControl() {
        // The adapter starts with no data and is told the mode. The loaded application is given to
        // it later through setCommon01Response.
        newOaVirtualCurrencyApplyAdapter = new NewOaAdministrativePresentationApplyAdapter(this, null);
        newOaVirtualCurrencyApplyAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(newOaVirtualCurrencyApplyAdapter);

        //获取申请人的基本信息
        showLoadingDialog();
        // Loads the applicant's info, which applyData needs to fill ApplicationAddReq. If this
        // fails, the screen switches to the error page.
        administrativePresentationApplyPresenter.getNewOaApplyService().getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
                dismissLoadingDialog();
                userInfoDto = newOaBusinessUserDataResponse.userInfoDto;

                // Only copy and resubmit load an existing application. Create mode leaves the
                // adapter without loaded data.
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    // Parses the applicationId extra as a long for the details request.
                    newOaCommon01ApplyRequest.applicationId = Long.parseLong(applicationId);
                    newOaCommon01ApplyRequest.type = "school_administration";


                    showLoadingDialog();
                    administrativePresentationApplyPresenter.getNewOaApplyService().schoolAdministrationV2Datails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response) {
                            dismissLoadingDialog();
                            AdministrativePresentationApplyActivity.this.common01Response = common01Response;

                            // Copy mode drops the approval-process details from the loaded
                            // response before it reaches the adapter, but keeps the application
                            // data.
                            if (orderStatus == COPY_APPLY_ORDER) {
                                common01Response.applyDetailRespDto = null;
                            } else if (orderStatus == RECOMMIT_APPLY_ORDER) {
                                // Resubmit mode shows the re-edit bar with its resubmit and cancel
                                // buttons. Resubmit calls applyData(false), the same as the header
                                // button.
                                commonViewHolder.reeditLl.setVisibility(View.VISIBLE);

                                commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //检查数据
                                        applyData(false);
                                    }
                                });

                                commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The cancel request is sent only when the user presses
                                        // the confirm button of this dialog.
                                        CommonSelectDialog.alertShowDialogFixAllText(AdministrativePresentationApplyActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                            @Override
                                            public void clickComfirmBtn() {
                                                try {

                                                    if(common01Response!=null) {
                                                        NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                        newOaReplaceInvoiceApply.opBtn = 4;
                                                        newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                        newOaReplaceInvoiceApply.processId = "" + common01Response.applyDetailRespDto.processId;
                                                        String appr = "";
                                                        // The approver is the defKey of the first approval
                                                        // node whose taskStatus is 2. If no node matches, it
                                                        // stays an empty string.
                                                        for (ApproveNodes approveNodes : common01Response.applyDetailRespDto.approveNodes) {
                                                            if (approveNodes.taskStatus == 2) {
                                                                appr = approveNodes.defKey;
                                                                break;
                                                            }
                                                        }
                                                        newOaReplaceInvoiceApply.approver = appr;


                                                    showLoadingDialog();
                                                    administrativePresentationApplyPresenter.getNewOaApplyService().cancelNewOaDataApply(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                        @Override
                                                        public void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
                                                            ToastAlert.showShortForNewOa("取消申请成功");
                                                            dismissLoadingDialog();
                                                            //关闭页面
                                                            finishToh5(common01Response.application.id + "", common01Response.application.appliCode);
                                                        }

                                                        @Override
                                                        public void failure(NetError error) {
                                                            dismissLoadingDialog();
                                                            ToastAlert.showShortForNewOa(error.getmServerMessage());
                                                        }
                                                    }, newOaReplaceInvoiceApply);
                                                }
                                                } catch (Exception e) {

                                                }
                                            }

                                            @Override
                                            public void clickCancelBtn() {
                                            }
                                        }, "确定要取消申请吗？", "暂不取消", "确定取消");
                                    }
                                });
                            }
                            // Both copy and resubmit modes pass the loaded response to the adapter
                            // so it can fill the form.
                            newOaVirtualCurrencyApplyAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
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
                // ErrorUtils decides which message to show. That message is shown both as a toast
                // and on the error page.
                NetError error1 = ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                String reasonMsg = error1.getmServerMessage();
                ToastAlert.showShort(reasonMsg);
                errorPage(reasonMsg);
            }
        });


        // Only resubmit mode gives the list a white background.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);

        }


    }

    @Override
    protected AdministrativePresentationApplyPresenter
    initPresenter() {
        // The assignment keeps a typed reference that the activity uses for every service call.
        return administrativePresentationApplyPresenter = new AdministrativePresentationApplyPresenter(this);
    }


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }


    /**
     * Hides the reload button, shows the message, and swaps the content for the network-error
     * view. It also resets the header without its right-hand button.
     */
    private void errorPage(String reasonMsg) {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(reasonMsg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();

        }
    }


    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        return commonViewHolder = new CommonViewHolder(rootView);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // Create and copy modes get a "提交" button that calls applyData(true). Resubmit gets
        // "重新提交", which calls applyData(false).
        if (orderStatus != RECOMMIT_APPLY_ORDER) {//非重新编辑时有提交按钮进行提交
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //检查数据
                    applyData(true);
                }
            });
        } else if (orderStatus == RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("重新提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyData(false);
                }
            });
        } else {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程");
        }
    }


    /**
     * newOaVirtualCurrencyApplyAdapter.getCommitData()拿到的数据补全申请人信息后提交
     *
     * @param isCreate 是新建操作还是重新提交操作  true新建 false重新申请
     */
    private void applyData(boolean isCreate) {
        try {
            // If the adapter returns null, the method returns without any request or toast.
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = newOaVirtualCurrencyApplyAdapter.getCommitData();


            if (newOaCommon01ApplyRequest != null) {

                // A fresh ApplicationAddReq is built on every attempt and filled with the
                // applicant's info from userInfoDto.
                newOaCommon01ApplyRequest.applicationAddReq = new ApplicationAddReq();
                // userInfoDto is null until the first init request succeeds. Until then,
                // submitting only shows the retry toast.
                if (userInfoDto != null) {
                    newOaCommon01ApplyRequest.applicationAddReq.appliType = "school_administration_v2";
                    newOaCommon01ApplyRequest.applicationAddReq.userCode = userInfoDto.staffNo;
                    newOaCommon01ApplyRequest.applicationAddReq.userName = userInfoDto.chineseName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptCode = userInfoDto.firstDeptId; // 部门编号
                    newOaCommon01ApplyRequest.applicationAddReq.deptName = userInfoDto.firstDeptName; // 部门名称
                    newOaCommon01ApplyRequest.applicationAddReq.deptDetailName = userInfoDto.secondNodeName;// 部门详细名称
                    newOaCommon01ApplyRequest.applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;  //部门详细编号
                    newOaCommon01ApplyRequest.applicationAddReq.postId = userInfoDto.position.id;// 岗位编号
                    newOaCommon01ApplyRequest.applicationAddReq.postName = userInfoDto.position.name; // 岗位名称
                    newOaCommon01ApplyRequest.applicationAddReq.phone = userInfoDto.mobile;
                    newOaCommon01ApplyRequest.applicationAddReq.email = userInfoDto.workEmail;
                    newOaCommon01ApplyRequest.applicationAddReq.status = 1;


                    // A resubmission reuses the id, processid and title of the loaded application,
                    // so common01Response must already be loaded.
                    if (!isCreate) {
                        newOaCommon01ApplyRequest.applicationAddReq.id = common01Response.application.id;
                        newOaCommon01ApplyRequest.applicationAddReq.processid = common01Response.application.processid;
                        newOaCommon01ApplyRequest.applicationAddReq.title = common01Response.application.title;

                    }


                    // This loading dialog is closed by the upload failure, by either commit
                    // callback, or by the catch block below.
                    showLoadingDialog();

                    if(newOaCommon01ApplyRequest.data.msg1!=null){
                        newOaCommon01ApplyRequest.applicationAddReq.msg =  newOaCommon01ApplyRequest.data.msg1;
                    }
                    // Attachments are uploaded first. On success, each file's uid is cleared and
                    // the list is serialized to JSON as attachment before commitData runs. With no
                    // files, commitData runs at once.
                    if (newOaCommon01ApplyRequest.data.fileList != null && newOaCommon01ApplyRequest.data.fileList.size() > 0) {
                        NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter = new NewOaEngravingStampApplyPresenter(this);
                        newOaEngravingStampApplyPresenter.loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.data.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                            @Override
                            public void uploadImageSuccess() {
                                for (NewOaEngravingStampReApply.PicInfo picInfo : newOaCommon01ApplyRequest.data.fileList) {
                                    picInfo.uid = null;
                                }
                                newOaCommon01ApplyRequest.applicationAddReq.attachment = GsonUtils.newInstance().GsonToString(newOaCommon01ApplyRequest.data.fileList);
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
            // Any exception while building or sending the request closes the dialog and shows a
            // generic failure toast.
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }
    }

    private void commitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest, boolean isCreate) {
        // On success this shows a toast, sends a type "1" message for the new applicationId, and
        // finishes toward the H5 detail. On failure it shows the server message and the form stays
        // open.
        administrativePresentationApplyPresenter.getNewOaApplyService().commitSchoolAdministrationV2(new INewOaCommonData() {
            @Override
            public void success(Common01Response common01Response) {
                ToastAlert.showShortForNewOa("提交成功");
                dismissLoadingDialog();
                //发送消息
                SendMsgReq sendMsgReq = new SendMsgReq();
                sendMsgReq.type = 1 + "";
                sendMsgReq.applicationId = "" + common01Response.applicationId;
                // The message request has no callback here, so closing the screen does not wait
                // for it.
                administrativePresentationApplyPresenter.getNewOaApplyService().sendMsg(sendMsgReq);
                //关闭页面
                finishToh5(common01Response.applicationId + "", common01Response.appliCode);
            }

            @Override
            public void failure(NetError error) {
                dismissLoadingDialog();
                ToastAlert.showShortForNewOa(error.getmServerMessage());
            }
        }, newOaCommon01ApplyRequest);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        // A camera result uses the tempFile that openCamera set. A cancelled capture or a missing
        // file gives no uri and changes nothing.
        if (requestCode == REQUEST_CAPTURE) {
            if (resultCode == RESULT_OK && tempFile != null) {
                uri = Uri.fromFile(tempFile);
            }
            if (uri == null) {
                return;
            }
            String picPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
            // Takes the picture adapter's current list, appends the new path, and hands the list
            // back through rechangePicInfo to refresh the pictures.
            pathList = newOaComputerAddPicAdapter.getPicInfoList();
            pathList.add(picPath);
            newOaComputerAddPicAdapter.rechangePicInfo(pathList);
        } else if (requestCode == REQUEST_PICK) {
            if (resultCode == RESULT_OK) {
                // An album result carries its image uri in the returned intent's data.
                uri = data.getData();
            }
            if (uri == null) {
                return;
            }
            pathList = newOaComputerAddPicAdapter.getPicInfoList();
            String picPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
            pathList.add(picPath);
            newOaComputerAddPicAdapter.rechangePicInfo(pathList);
        }
    }

    private void openCamera() {
//把拍照的照片保存到自己的目录
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//"android.media.action.IMAGE_CAPTURE"
        //兼容版本处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri pictureUri = FileProvider.getUriForFile(this,
                    "com.melnono.oa.fileProvider",
                    tempFile);//通过FileProvider创建一个content类型的Uri
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(cameraIntent, REQUEST_CAPTURE);

    }

    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // The picker allows up to 5 minus the current count. For example, with 2 pictures already
        // added, 3 more can be chosen.
        BJCommonImageCropHelper.openImageMulti(this, 5 - newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> paths = new ArrayList<>();
                for (PhotoInfo photoInfo : resultList) {
                    paths.add(photoInfo.getPhotoPath());
                }
                // The chosen paths are appended to the adapter's current list in the order the
                // picker returned them.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(paths);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String errorMsg) {
                ToastAlert.showShort(errorMsg);
            }
        });
    }

    /**
     * Fetches the picture adapter from the form adapter the first time it is needed and reuses it
     * afterwards.
     */
    private void getNewOaComputerAddPicAdapter() {
        if (newOaComputerAddPicAdapter == null) {
            newOaComputerAddPicAdapter = newOaVirtualCurrencyApplyAdapter.getNewOaComputerAddPicAdapter();
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // The form adapter raises these events. Both cases set up the picture adapter first,
        // because the camera and album results use it. Other event types are ignored.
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
     * Posts STAMP_APPLY_GOTO_H5 with a "v2" entity for this application, so the list page opens
     * its detail, then closes this screen.
     */
    private void finishToh5(String applicationId, String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v2";
        newOaH5Entity.appliType = "school_administration_v2";
        newOaH5Entity.appliCode = appliCode;
        newOaH5Entity.applicationId = applicationId;
        //告诉list页面打开详情
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        //关闭页面
        finish();
    }


}
