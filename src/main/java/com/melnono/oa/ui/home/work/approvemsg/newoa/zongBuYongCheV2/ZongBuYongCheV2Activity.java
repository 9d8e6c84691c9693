/*
 * Drives a form for creating, copying, resubmitting or cancelling an application of type
 * "headquarters_use_car_v2". It first loads the signed-in user's data, and in copy or resubmit
 * mode then loads the existing application and hands it to a ZongBuYongCheV2Adapter that renders
 * the form in a RecyclerView. On submit it reads the form back from that adapter, fills an
 * ApplicationAddReq from the user data, uploads any attached pictures first, and then commits or
 * recommits. Camera and album events from EventBus add pictures to the picture adapter that the
 * form adapter exposes. Every successful submit or cancel ends in finishToh5, which posts an
 * EventBus event and closes the screen.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.zongBuYongCheV2;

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
import com.melnono.oa.manage.entity.response.FollowDataResponse;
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
 * @className ZongBuYongCheV2Activity
 * @description 用车申请
 */
public class ZongBuYongCheV2Activity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {
    /**
     * The launching intent, kept from getIntentData; its extras decide the mode and which
     * application is loaded.
     */
    private Intent intent;

    /**
     * 新建订单
     */
    public static final int CREATE_APPLY_ORDER = 1;

    /**
     * 复制订单
     */
    public static final int COPY_APPLY_ORDER = 2;

    /**
     * 重新提交
     */
    public static final int RECOMMIT_APPLY_ORDER = 3;


    /**
     * Created in initViewBean and used by initControl, errorPage and the resubmit buttons, so none
     * of them may run before initViewBean has assigned it.
     */
    private CommonViewHolder commonViewHolder;

    /**
     * Holds one of the three order constants. It picks the title bar actions, whether existing
     * details are fetched, and whether submit creates or recommits.
     */
    private int orderStatus = CREATE_APPLY_ORDER;//订单状态

    /**
     * Code of the existing application taken from the intent. It is sent in the detail request and
     * written back onto the loaded response's data.
     */
    private String appliCode;
    /**
     * Details loaded in copy or resubmit mode; in create mode it stays null. Resubmit and cancel
     * read the application id, processid, title and appliCode from it.
     */
    private Common01Response common01Response;
    private NewOaApplyService newOaApplyService;
    /**
     * Saved in setHeadTitle so that errorPage can later reset the title bar; errorPage skips that
     * step while it is still null.
     */
    private HeadTitleBuilder headTitleBuilder;
    private ZongBuYongCheV2Adapter zongBuYongCheV2Adapter;
    /**
     * Set only when the initial user-data request succeeds; applyData refuses to build a request
     * while this is null.
     */
    private UserInfoDto userInfoDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that orderStatus is already known when setHeadTitle reads
        // it.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses commonViewHolder, which is only assigned in
        // initViewBean.
        initControl();
    }

    /**
     * 获取意图数据
     */
    private void getIntentData() {
        intent = getIntent();
        appliCode = intent.getStringExtra("appliCode");
        // Falls back to create mode when the extra is missing.
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        //传入了 status 时以 status 为准
        if (intent.getIntExtra("status", -1) != -1) {
            // Example: extras orderStatus=2 and status=3 give 3; with no status extra the -1
            // default keeps orderStatus at 2. A status passed explicitly as -1 is treated the same
            // as a missing one.
            orderStatus = intent.getIntExtra("status", -1);
        }
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        newOaApplyService = new NewOaApplyService();

        // Starts with no response; it receives the loaded details later, and only in copy or
        // resubmit mode.
        zongBuYongCheV2Adapter = new ZongBuYongCheV2Adapter(this, null);
        // The mode goes to the adapter before any data arrives, so it is already in place for the
        // first bind.
        zongBuYongCheV2Adapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(zongBuYongCheV2Adapter);


        //显示加载框,执行请求,数据加载成功之后,再显示订单内容
        showLoadingDialog();
        // The user-data request must succeed before the detail request is sent, because both
        // submit paths need userInfoDto. In create mode nothing further is loaded.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
                dismissLoadingDialog();
                userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {//其他时刻,数据加载成功之前,显示加载框,数据取回之后,进行内容显示,
                    //show loadings
                    showLoadingDialog();
                    final NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    newOaCommon01ApplyRequest.appliCode = appliCode;
                    // The type string tells the shared detail endpoint which application kind to
                    // return.
                    newOaCommon01ApplyRequest.type = "headquarters_use_car_v2";
                    showLoadingDialog();
                    newOaApplyService.headquartersUseCarV2Datails(new INewOaCommonData() {
                        @Override
                        public void success(final Common01Response common01Response) {
                            dismissLoadingDialog();
                            // The callback parameter shadows the field, so the outer object is
                            // named explicitly. The cancel handler below uses the parameter, which
                            // is the same object.
                            ZongBuYongCheV2Activity.this.common01Response = common01Response;
                            switch (orderStatus) {
                                case COPY_APPLY_ORDER:
                                    // A copy keeps the form content but drops the approval detail
                                    // block before the adapter receives it.
                                    ZongBuYongCheV2Activity.this.common01Response.applyDetailRespDto = null;
                                    break;
                                case RECOMMIT_APPLY_ORDER:
                                    //取消重新编辑 ,显示出来
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // false makes applyData take the recommit path and
                                            // copy the loaded application's id, processid and
                                            // title.
                                            applyData(false);
                                        }
                                    });
                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            //先弹出弹窗,确认后显示loading,成功之后退出本页面并跳转h5
                                            String tipsStr = "确定要取消申请吗？";

                                            // Cancelling needs a confirmation. The last two
                                            // arguments are the texts of the decline button and
                                            // the confirm button.
                                            CommonSelectDialog.alertShowDialogFixAllText(ZongBuYongCheV2Activity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {
                                                    //详情数据不为空再继续执行
                                                    if (common01Response != null) {
                                                        try {
                                                            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                            newOaReplaceInvoiceApply.opBtn = 4;
                                                            newOaReplaceInvoiceApply.applicationId = ((common01Response.application.id));
                                                            // processId is turned into a string by
                                                            // concatenation.
                                                            newOaReplaceInvoiceApply.processId = common01Response.applyDetailRespDto.processId + "";
                                                            String defaultSelect = "";
                                                            // The approver is the defKey of the first node with
                                                            // taskStatus 2. Example: nodes with taskStatus 1, 2
                                                            // and 2 pick the second node's defKey. If no node
                                                            // matches, an empty string is sent.
                                                            for (ApproveNodes approveNodes : common01Response.applyDetailRespDto.approveNodes) {
                                                                if (approveNodes.taskStatus == 2) {
                                                                    defaultSelect = approveNodes.defKey;
                                                                    break;
                                                                }
                                                            }
                                                            //当前审批节点
                                                            newOaReplaceInvoiceApply.approver = defaultSelect;
                                                            showLoadingDialog();
                                                            newOaApplyService.cancelHeadquartersUseCarV2(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                @Override
                                                                public void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa("取消申请成功");
                                                                    // Leaves the screen for the H5 page of the cancelled
                                                                    // application.
                                                                    finishToh5(common01Response.application.appliCode);
                                                                }

                                                                @Override
                                                                public void failure(NetError error) {
                                                                    dismissLoadingDialog();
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
                                            }, tipsStr, "暂不取消", "确定取消");


                                        }
                                    });
                                    break;

                            }
                            // Writes the code from the intent onto the response data before the
                            // adapter binds it, so later reads of data.appliCode return the
                            // requested code.
                            common01Response.data.appliCode=appliCode;
                            zongBuYongCheV2Adapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();

                            new CommonUtilsForNewOa().smoothRecyleView(commonViewHolder.recyclerView, zongBuYongCheV2Adapter);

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
                // The error is passed through ErrorUtils first, which returns the NetError whose
                // server message is shown in both the toast and the error page.
                NetError error2 = ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                String errorStr = error2.getmServerMessage();
                ToastAlert.showShort(errorStr);
                errorPage(errorStr);
            }
        });

        // Runs at once, while the requests above are still pending, so the white background is
        // already set before any content is shown.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    /**
     * 错误页展示
     */
    private void errorPage(String errorStr) {
        // Hides the reload control, shows the message, swaps the content area for the error area,
        // and leaves the title bar with only a back action.
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errorStr);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightTextInVisibility();
        }
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {

        commonViewHolder = new CommonViewHolder(view);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // In resubmit mode the title only shows details; submitting goes through the resubmit
        // button in the re-edit bar instead.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("流程详情");
        } else {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightText("提交")
                    .setRightTextViewViewListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // true sends create and copy submissions through the create endpoint.
                            applyData(true);
                        }
                    });
        }
    }

    /**
     * @param isCreate true 为新建/复制提交, false 为重新提交
     */
    private void applyData(boolean isCreate) {
        try {
            // A null result sends nothing and shows no message at this point.
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = zongBuYongCheV2Adapter.getCommitData();
            if (newOaCommon01ApplyRequest != null) {
                //初始化applicationaddreq
                newOaCommon01ApplyRequest.applicationAddReq = new ApplicationAddReq();
                if (userInfoDto != null) {
                    //首先对userinfo 信息进行存储
                    newOaCommon01ApplyRequest.applicationAddReq.appliType = "headquarters_use_car_v2";
                    newOaCommon01ApplyRequest.applicationAddReq.userCode = userInfoDto.staffNo;
                    newOaCommon01ApplyRequest.applicationAddReq.userName = userInfoDto.chineseName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptCode = userInfoDto.firstDeptId;
                    newOaCommon01ApplyRequest.applicationAddReq.deptName = userInfoDto.firstDeptName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
                    newOaCommon01ApplyRequest.applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
                    // Post id and name come from the position object inside the user data.
                    newOaCommon01ApplyRequest.applicationAddReq.postId = userInfoDto.position.id;
                    newOaCommon01ApplyRequest.applicationAddReq.postName = userInfoDto.position.name;
                    newOaCommon01ApplyRequest.applicationAddReq.phone = userInfoDto.mobile;
                    newOaCommon01ApplyRequest.applicationAddReq.email = userInfoDto.workEmail;
                    newOaCommon01ApplyRequest.applicationAddReq.status = 1;
                    // A recommit reuses the identity of the loaded application, so the server
                    // updates that application instead of creating a new one.
                    if (!isCreate) {
                        newOaCommon01ApplyRequest.applicationAddReq.id = common01Response.application.id;
                        newOaCommon01ApplyRequest.applicationAddReq.processid = common01Response.application.processid;
                        newOaCommon01ApplyRequest.applicationAddReq.title = common01Response.application.title;
                    }
                    // The form's msg1 is copied only when present, so a null does not clear the
                    // request's msg field.
                    if (newOaCommon01ApplyRequest.data.msg1 != null) {
                        newOaCommon01ApplyRequest.applicationAddReq.msg = newOaCommon01ApplyRequest.data.msg1;
                    }
                    if (newOaCommon01ApplyRequest.data.fileList != null && newOaCommon01ApplyRequest.data.fileList.size() > 0) {
                        //先上传图片,成功后再提交
                        NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter = new NewOaEngravingStampApplyPresenter(this);
                        // The commit only happens inside the upload success callback; an upload
                        // failure toasts and never submits.
                        newOaEngravingStampApplyPresenter.loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.data.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                            @Override
                            public void uploadImageSuccess() {
                                for (NewOaEngravingStampReApply.PicInfo bean : newOaCommon01ApplyRequest.data.fileList) {
                                    // Each uid is cleared before the list is serialized, so the
                                    // attachment JSON leaves that field empty.
                                    bean.uid = null;
                                }
                                // The attachment is the picture list serialized to a JSON string
                                // by GsonUtils.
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
                    // The loading dialog is shown after the upload or commit has been started. The
                    // commit callbacks, or a failed upload, dismiss it.
                    showLoadingDialog();


                } else {
                    // Without user data no request is built, and the user is asked to retry.
                    ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                }


            }
        } catch (Exception e) {
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }
    }

    /**
     * Both branches behave the same on success: close the dialog, toast, send a type "1" message
     * and go to H5. They differ in where the id and code come from.
     */
    private void commitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest, boolean isCreate) {
        if (isCreate) {
            newOaApplyService.commitHeadquartersUseCarV2(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa("提交成功");
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // A new application's id and code come from the commit response.
                    sendMsgReq.applicationId = common01Response.applicationId + "";
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(common01Response.appliCode);
                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        } else {
            newOaApplyService.reCommitHeadquartersUseCarV2(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa("提交成功");
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // A recommit takes the id and code from the details loaded earlier, not from
                    // this callback's response.
                    sendMsgReq.applicationId = ZongBuYongCheV2Activity.this.common01Response.application.id + "";
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(ZongBuYongCheV2Activity.this.common01Response.application.appliCode);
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
     * 定于个常量用来表征请求值
     */
    private static final int REQUEST_CAPTURE = 0x3f2;//代表拍照

    /**
     * Request codes that tell the album result and the camera result apart in onActivityResult.
     */
    private static final int REQUEST_PICK = 0x3f3;//代表相册

    /**
     * 定义一变量用来存储拍照后图片的地址，当做拍照完成后的data为null
     */
    private File tempFile;

    /**
     * Scratch reference. Each result handler reloads it from the picture adapter, appends the new
     * paths and hands it back.
     */
    private List<String> pathList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three kinds of result come back here: an album pick, a camera capture, and a list
        // returned under request code 1.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PICK:
                Uri selectedUri = null;
                if (resultCode == RESULT_OK) {
                    // A cancelled pick leaves the URI null, and the early return then skips the
                    // update.
                    selectedUri = data.getData();
                }
                if (selectedUri == null) {
                    return;
                }
                // The new path is appended to the adapter's current list, so pictures already
                // added are kept.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                String imagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), selectedUri);
                pathList.add(imagePath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            case REQUEST_CAPTURE:
                Uri captureUri = null;
                // The camera writes to tempFile instead of returning data, so the URI is built
                // from that file; without it there is nothing to add.
                if (resultCode == RESULT_OK && tempFile != null) {
                    captureUri = Uri.fromFile(tempFile);    //将这个图片返回
                }
                if (captureUri == null) {
                    return;
                }
                String capturePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), captureUri);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(capturePath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            // Request code 1 returns a serializable list under the extra "result"; only its first
            // item is passed to setJsrInfo, and an empty list changes nothing.
            case 1:
                if (resultCode == RESULT_OK) {
                    List<FollowDataResponse.FollowDataItem> followDataItemList = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
                    if (followDataItemList.size() > 0) {
                        zongBuYongCheV2Adapter.setJsrInfo(followDataItemList.get(0));
                    }

                }
                break;
            default:
                break;
        }

    }


    /**
     * 打开相机,拍照模式
     */
    private void openCamera() {
        //获得存储缓存图片的地址
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"),
                System.currentTimeMillis() + ".jpg");
        //跳转到拍照的意图中
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);//指定图片输出地址
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));//指定图片输出地址
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * 打开相册,相片模式
     */
    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));

        // The picker limit is 5 minus the pictures already present. Example: with 3 pictures
        // attached, at most 2 more can be chosen.
        BJCommonImageCropHelper.openImageMulti(ZongBuYongCheV2Activity.this, 5 - newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> list = new ArrayList<>();
                // Only the file path of each chosen photo is kept before the paths are appended to
                // the adapter's list.
                for (PhotoInfo bean : resultList) {
                    list.add(bean.getPhotoPath());
                }
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(list);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String errorMsg) {
                ToastAlert.showShort(errorMsg);

            }
        });
    }

    /**
     * Picture adapter owned by the form adapter, fetched lazily the first time a camera or album
     * event arrives.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;

    /**
     * 获得adapter
     */
    private void getNewOaComputerAddPicAdapter() {
        // Fetched only once; later events reuse the same instance.
        if (newOaComputerAddPicAdapter == null) {
            newOaComputerAddPicAdapter = zongBuYongCheV2Adapter.getNewOaComputerAddPicAdapter();
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // The form raises these events so that the activity can start camera and album screens and
        // receive their results.
        switch (eventBusMsg.getTypeStr()) {
            //btn相关eventbus
            case "GO_OUT_OPEN_CAMERA":
                //打开相机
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
     * Posts STAMP_APPLY_GOTO_H5 with version "v1", this application type and the given code, then
     * finishes this screen.
     */
    private void finishToh5(String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "headquarters_use_car_v2";
        newOaH5Entity.appliCode = appliCode;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }
}
