/*
 * Drives a loan and petty-cash application form: it reads the order mode and application id from
 * the launching intent, then chains network calls that load the user's data, a project key-value
 * list and, for copy or resubmit, the saved application. It hands these to a RecyclerView adapter
 * that renders the form. Photo attachments come from the camera or a multi-image picker, opened
 * through EventBus messages and merged into the adapter's picture list. Submitting attaches the
 * user's details to the adapter's request, uploads any images first, then posts the form, sends a
 * notification request and posts an event carrying the new application's id before closing.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.tianJinEnterpriseManagement.businessLoanAndPettyCashApplication;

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
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.response.KeyValueResponse;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.service.impl.newoa.INewOaKeyValueInitData;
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

/**
 * 天津企业管理&ndash;商务借款及零用金申请单
 */
public class BusinessLoanAndPettyCashApplicationApplyActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {

    /**
     * 订单类型 - 1，创建订单 2，复制订单 3，重新提交
     */
    public static final int CREATE_APPLY_ORDER = 1;
    /**
     * Values of the "orderStatus" extra; 2 and 3 both load an existing application, and 3 also
     * changes the header and the list background.
     */
    public static final int COPY_APPLY_ORDER = 2;
    public static final int RECOMMIT_APPLY_ORDER = 3;

    /**
     * Holds the saved application loaded in copy or resubmit mode; create mode leaves it null.
     */
    private Common01Response common01Response;//返回的数据
    /**
     * Set by initViewBean; initControl reads its recyclerView, so it must exist before initControl
     * runs.
     */
    private CommonViewHolder commonViewHolder;
    private Intent intent;
    private BusinessLoanAndPettyCashApplicationAdapter businessLoanAndPettyCashApplicationAdapter;
    /**
     * Starts as CREATE_APPLY_ORDER, the same default getIntentData uses when the extra is missing.
     */
    private int orderStatus = 1;//默认为创建订单
    private HeadTitleBuilder headTitleBuilder;
    /**
     * Picture adapter owned by the form adapter, fetched lazily when a camera or album event
     * arrives; picture paths are kept in it.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;//照片墙适配器
    /**
     * Request code matched in onActivityResult to tell a camera result apart from an album result.
     */
    private static final int REQUEST_CAPTURE = 1010;
    private static final int REQUEST_PICK = 1011;
    /**
     * File the camera writes into; set in openCamera and read back in onActivityResult.
     */
    private File tempFile;//拍照原件
    /**
     * Reassigned from the picture adapter before each addition, so it tracks that adapter's list
     * rather than holding separate state.
     */
    private List<String> pathList = new ArrayList<>();//数据源
    /**
     * Used only in copy or resubmit mode, where it is parsed with Long.parseLong, so it must then
     * be a decimal number.
     */
    private String applicationId;//单号
    /**
     * Filled only when both startup requests succeed; applyData refuses to submit while it is
     * null.
     */
    private UserInfoDto userInfoDto;//用户信息
    private NewOaApplyService newOaApplyService;//网络请求中介者
    /**
     * Stays the initial empty list when the callback delivers null.
     */
    private List<KeyValueResponse.KeyValueData> keyValueData = new ArrayList<>();//初始化数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so orderStatus is already set; setHeadTitle
        // branches on it.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses commonViewHolder and the list view inside it.
        initControl();
    }


    /**
     * 获取传递过来的数据
     */
    private void getIntentData() {
        intent = getIntent();
        orderStatus = intent.getIntExtra("orderStatus", 1);
        applicationId = intent.getStringExtra("applicationId");
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        // The adapter is given orderStatus before it is attached, so the first layout already
        // knows the mode.
        newOaApplyService = new NewOaApplyService();
        businessLoanAndPettyCashApplicationAdapter = new BusinessLoanAndPettyCashApplicationAdapter(this);
        businessLoanAndPettyCashApplicationAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(businessLoanAndPettyCashApplicationAdapter);

        //1，获取初始化用户数据
        showLoadingDialog();
        // Startup is a chain: user data, then the project list, then (copy or resubmit only) the
        // saved application, each started from the previous success callback.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
                //2.获取项目来源数据
                NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                // The key selects which key-value list the server returns for the project source
                // field.
                newOaCommon01ApplyRequest.key = "tianjin_project";
                newOaApplyService.queryListByKey(new INewOaKeyValueInitData() {
                    @Override
                    public void success(List<KeyValueResponse.KeyValueData> keyValueDatas) {
                        if (keyValueDatas != null) {
                            keyValueData = keyValueDatas;
                            businessLoanAndPettyCashApplicationAdapter.setKeyValueData(keyValueDatas);
                        }
                        // The dialog closes after the second step; copy and resubmit reopen it for
                        // the third.
                        dismissLoadingDialog();

                        // Read from the outer callback's response only here, so a failed
                        // project-list request leaves userInfoDto null and blocks submission.
                        userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
                        // Create mode stops here and leaves the form empty.
                        if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                            showLoadingDialog();
                            //业务申请数据初始化
                            NewOaCommon01ApplyRequest common01ApplyRequest = new NewOaCommon01ApplyRequest();
                            // For example, an applicationId extra of "1024" becomes 1024L here.
                            common01ApplyRequest.applicationId = Long.parseLong(applicationId);
                            // The same type string is used as appliType when submitting and when
                            // opening the detail page.
                            common01ApplyRequest.type = "tianjin_borrow_money";
                            showLoadingDialog();
                            newOaApplyService.tianjinBorrowMoneyDatails(new INewOaCommonData() {
                                @Override
                                public void success(Common01Response common01Response) {
                                    dismissLoadingDialog();

                                    // The qualified name is needed because the callback parameter
                                    // shadows the field.
                                    BusinessLoanAndPettyCashApplicationApplyActivity.this.common01Response = common01Response;
                                    //复制申请，则清空申请详情
                                    if (orderStatus == COPY_APPLY_ORDER) {
                                        // Resubmit keeps applyDetailRespDto, so the form is
                                        // refilled with the earlier values; only copy drops them.
                                        common01Response.applyDetailRespDto = null;
                                    }
                                    businessLoanAndPettyCashApplicationAdapter.setCommon01Response(common01Response);
                                    dismissLoadingDialog();

                                    CommonUtilsForNewOa commonUtilsForNewOa = new CommonUtilsForNewOa();
                                    // Runs after the adapter has the data so the list is laid out
                                    // with the loaded application.
                                    commonUtilsForNewOa.smoothRecyleView(commonViewHolder.recyclerView, businessLoanAndPettyCashApplicationAdapter);
                                }

                                @Override
                                public void failure(NetError error) {
                                    // Failure to load the saved application only shows a toast;
                                    // unlike the earlier steps it does not switch to the error
                                    // page.
                                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                                    dismissLoadingDialog();
                                }
                            }, common01ApplyRequest);
                        }
                    }

                    @Override
                    public void failure(NetError error) {
                        // ErrorUtils may return a different error object, so the message is read
                        // only after this reassignment.
                        error = ErrorUtils.isNeedViewRealErrorMsg(error);
                        dismissLoadingDialog();
                        String errorStr = error.getmServerMessage();
                        ToastAlert.showShort(errorStr);
                        // Replaces the form with the error panel, since the form cannot work
                        // without its startup data.
                        errorPage(errorStr);
                    }
                }, newOaCommon01ApplyRequest);
            }

            @Override
            public void failure(NetError error) {
                // Same handling as a failed project-list request.
                error = ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                String errorStr = error.getmServerMessage();
                ToastAlert.showShort(errorStr);
                errorPage(errorStr);
            }
        });

        //如果是重新提交，则需要将页面背景颜色修改为 白色
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }

    }

    /**
     * 获取绑定的照片adapter
     */
    private void getNewOaComputerAddPicAdapter() {
        // Cached after the first call, so later events reuse the same picture adapter.
        if (newOaComputerAddPicAdapter == null) {
            newOaComputerAddPicAdapter = businessLoanAndPettyCashApplicationAdapter.getNewOaComputerAddPicAdapter();
        }
    }


    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Dispatches on the event's type string; events with other types are ignored.
        if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_CAMERA")) {
            //拍照
            getNewOaComputerAddPicAdapter();
            openCamera();
        } else if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_PHONE_ALBUM")) {
            //打开相册
            getNewOaComputerAddPicAdapter();
            openPhotoAlbum();
        } else if (eventBusMsg.getTypeStr().equals("SHUZHI_JISUAN")) {//刷新界面
            //刷新界面
            businessLoanAndPettyCashApplicationAdapter.refreshData();
        } else if (eventBusMsg.getTypeStr().equals("SHIYEBU_HUOQU")) {//事业部获取数据
            // The sign from the event is passed to the adapter to choose the division data it
            // shows.
            int smgTypeSign = eventBusMsg.getSmgTypeSign();
            businessLoanAndPettyCashApplicationAdapter.setSmgTypeSign(smgTypeSign);
        }
    }

    /**
     * 打开照相机
     */
    private void openCamera() {
        //创建保存图片的文件
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), String.valueOf(System.currentTimeMillis()) + ".jpg");
        //跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果在Android7.0以上,使用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(BusinessLoanAndPettyCashApplicationApplyActivity.this, "com.melnono.oa.fileProvider", tempFile));
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            // Older versions accept a plain file URI.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * 打开相册
     */
    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));

        // Caps attachments at five in total: with two pictures already present, at most three more
        // can be picked.
        int selectedCount = 5 - newOaComputerAddPicAdapter.getPicInfoList().size();
        BJCommonImageCropHelper.openImageMulti(this, selectedCount, builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> pathsList = new ArrayList<>();
                for (PhotoInfo info : resultList) {
                    pathsList.add(info.getPhotoPath());
                }
                // Picked paths are appended after the existing pictures, keeping their order.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(pathsList);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String message) {
                ToastAlert.showShort(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the base class see the result before the picture handling below.
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        switch (requestCode) {
            case REQUEST_CAPTURE: //调用相机后返回
                if (resultCode == RESULT_OK && tempFile != null) {
                    uri = Uri.fromFile(tempFile);
                } else {
                    // On a cancelled capture, or in a screen recreated while the camera was open,
                    // the method returns before touching the picture list.
                    return;
                }

                if (uri == null) {
                    return;
                }
                // Converts the file URI back to a path, the form the picture adapter stores.
                String path = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);

                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(path);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            case REQUEST_PICK:  //调用相册后返回
                // When the album result is not OK, uri stays null and the check below returns
                // without changes.
                if (resultCode == RESULT_OK) {
                    uri = data.getData();
                }

                if (uri == null) {
                    return;
                }

                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                // Resolves a content URI from the picker into a file path before storing it.
                String realFilePathFromUri = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList.add(realFilePathFromUri);

                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
        }
    }


    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        // Reuses the administrative presentation presenter and view contract.
        return new AdministrativePresentationApplyPresenter(this);
    }

    /**
     * Hides the retry text, shows the message, swaps the content for the error panel and, when the
     * header exists, replaces it with one that has no submit button.
     */
    private void errorPage(String errorMsg) {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errorMsg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }

    @Override
    protected int setLayoutResouceID() {
        // Shares its layout with the administrative presentation form; the form fields come from
        // the adapter.
        return R.layout.activity_administrative_presentation;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // Stores the holder in the field as well as returning it to the base class.
        return commonViewHolder = new CommonViewHolder(rootView);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Kept so errorPage can rewrite the header later.
        this.headTitleBuilder = headTitleBuilder;
        //订单状态不为重新提交，则正常的布局显示
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程")
                    .setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each submission from this button is a create.
                    applyData(true);
                }
            });
        } else if (orderStatus == RECOMMIT_APPLY_ORDER) {//订单状态为重新提交，标题栏中部文字为 “流程详情” 字样
            headTitleBuilder.setLeftText("返回").setMidtText("流程详情");
        } else {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程");
        }
    }

    /**
     * 提交数据
     *
     * @param isCreate true表示创建
     */
    private void applyData(boolean isCreate) {
        // Any exception thrown while building or sending the request, such as a missing user
        // position, ends in one failure toast; errors reported later through callbacks are handled
        // there.
        try {
            //2，获取提交的 data 数据
            NewOaCommon01ApplyRequest commitData = businessLoanAndPettyCashApplicationAdapter.getCommitData();
            // A null result from the adapter ends submission here without any message.
            if (commitData != null) {
                // The header is built fresh from the user's data, replacing any header the adapter
                // may have set.
                commitData.application = new ApplicationAddReq();
                if (userInfoDto != null) {
                    commitData.application.appliType = "tianjin_borrow_money";
                    commitData.application.userCode = userInfoDto.staffNo;
                    commitData.application.userName = userInfoDto.chineseName;
                    commitData.application.deptCode = userInfoDto.firstDeptId;
                    commitData.application.deptName = userInfoDto.firstDeptName;
                    commitData.application.deptDetailName = userInfoDto.secondNodeName;
                    commitData.application.deptDetailCode = userInfoDto.secondNodeId;
                    commitData.application.postId = userInfoDto.position.id;
                    commitData.application.postName = userInfoDto.position.name;
                    commitData.application.phone = userInfoDto.mobile;
                    commitData.application.email = userInfoDto.workEmail;
                    commitData.application.status = 1;

                    //3，请求网络
                    showLoadingDialog();
                    // Attachments are uploaded first so the form is posted only after every image
                    // is on the server.
                    if (commitData.apply.fileList != null && commitData.apply.fileList.size() > 0) {
                        //先上传图片，成功后再提交
                        NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter = new NewOaEngravingStampApplyPresenter(this);
                        newOaEngravingStampApplyPresenter.loadAndRequestForUpdatePics(commitData.apply.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                            @Override
                            public void uploadImageSuccess() {
                                // The loading dialog stays open here; the commit callbacks close
                                // it.
                                commitData(commitData, isCreate);
                            }

                            @Override
                            public void uploadImageFailure() {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa("上传图片失败");
                            }
                        });
                    } else {
                        // Without attachments the form is posted at once.
                        commitData(commitData, isCreate);
                    }
                } else {
                    ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                }
            }
        } catch (Exception e) {
            // Closes the dialog in case it was opened before the exception.
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }
    }

    /**
     * 提交数据
     *
     * @param isCreate true表示创建
     */
    private void commitData(NewOaCommon01ApplyRequest commitData, boolean isCreate) {
        // Only the create path sends anything; with false no request is made.
        if (isCreate) {
            newOaApplyService.commitTianjinBorrowMoney(new INewOaCommonData() {
                @Override
                public void success(Common01Response response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    // Sent as a separate request after a successful commit, carrying the new id as
                    // a string.
                    sendMsgReq.type = "1";
                    sendMsgReq.applicationId = response.applicationId + "";
                    newOaApplyService.sendMsg(sendMsgReq);

                    // Opening the detail page also closes this form.
                    finishToh5(response.applicationId, response.appliCode);
                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            }, commitData);
        }
    }

    /**
     * 进入我的申请详情
     *
     * @param applicationId
     * @param appliCode
     */
    private void finishToh5(String applicationId, String appliCode) {
        // Describes the detail page for the new application, with the same type string used when
        // submitting.
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "tianjin_borrow_money";
        newOaH5Entity.appliCode = appliCode;
        newOaH5Entity.applicationId = applicationId;
        // Posted before finish so a subscriber can open the detail page for the new application.
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }
}
