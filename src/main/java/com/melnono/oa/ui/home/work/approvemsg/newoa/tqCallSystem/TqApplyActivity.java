/*
 * Screen for filling in, copying or resubmitting a "tq_calling_device_appli" application. The flow
 * runs one way: onCreate reads the mode and application id from the intent, and initControl loads
 * the user's info. In copy or resubmit mode it then loads the old application, turns its
 * attachment JSON into a picture list and gives it to the adapter. Picture events from EventBus
 * open the camera or album, and each result is appended to the picture adapter's list. On submit,
 * applyData merges the adapter's form with the user info, uploads any pictures, then commitData
 * creates or re-operates the application. After that it sends a message, posts an EventBus event
 * for the H5 page and finishes.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.tqCallSystem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baijiahulian.common.cropperv2.BJCommonImageCropHelper;
import com.baijiahulian.common.cropperv2.ThemeConfig;
import com.baijiahulian.common.cropperv2.model.PhotoInfo;
import com.google.gson.Gson;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.manage.entity.entity.NewOaFirstLevelDepartmentEntity;
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaFirstLevelDepartmentReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaReplaceInvoiceApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.KeyValueResponse;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDataResponse;
import com.melnono.oa.manage.service.impl.newoa.INewOaFirstLevelDepartment;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state drives this class: orderStatus is fixed from the intent at start, userInfoDto is
 * filled when the init data arrives, and common01Response is filled only in copy or resubmit mode.
 * The submit and cancel paths read these fields, so they depend on the matching load having
 * succeeded first.
 */
public class TqApplyActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView,
        AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {
    public static final int CREATE_APPLY_ORDER = 1;  //发起新的订单申请 纯创建
    public static final int COPY_APPLY_ORDER = 2; //拷贝旧的订单申请
    public static final int RECOMMIT_APPLY_ORDER = 3; //驳回重新提交申请
    /**
     * Starts as CREATE_APPLY_ORDER; getIntentData overwrites it with the intent's value, which is
     * also 1 when the extra is missing.
     */
    private int orderStatus = CREATE_APPLY_ORDER;
    private CommonViewHolder commonViewHolder;
    /**
     * Id of the existing application. It is read only in copy or resubmit mode, where it is passed
     * to Long.parseLong, so it must then be a numeric string.
     */
    private String applicationId;
    private NewOaApplyService newOaApplyService;
    private HeadTitleBuilder headTitleBuilder;
    /**
     * Set from the init-data response. While it is null, applyData shows a retry toast and sends
     * nothing.
     */
    private UserInfoDto userInfoDto;
    private TqApplyAdapter tqApplyAdapter;
    /**
     * Details of the application being copied or resubmitted. The resubmit and cancel code
     * dereferences its application and applyDetailRespDto, so those paths need the detail load to
     * have succeeded.
     */
    private Common01Response common01Response;
    private Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that orderStatus already holds the intent's mode when the
        // base setup calls overrides such as setHeadTitle, which branches on it.
        getIntentData();
        super.onCreate(savedInstanceState);
        // initControl dereferences commonViewHolder, which only initViewBean assigns. This call
        // order relies on the base setup having created the view holder by this point.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        // A missing extra yields 1, the plain create mode.
        orderStatus = intent.getIntExtra("orderStatus", 1);
        applicationId = intent.getStringExtra("applicationId");
    }


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }

    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        tqApplyAdapter = new TqApplyAdapter(this);
        // The adapter gets the mode before any data, so it can build its rows for create, copy or
        // resubmit.
        tqApplyAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(tqApplyAdapter);

        // Closed in either callback below. The detail load for copy or resubmit opens the dialog
        // again before its own request.
        showLoadingDialog();
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {


            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserData) {
                dismissLoadingDialog();
                // The adapter needs the user info in every mode; only copy and resubmit go on to
                // fetch the old application.
                userInfoDto = newOaBusinessUserData.userInfoDto;
                tqApplyAdapter.setUserInfoDto(userInfoDto);
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    showLoadingDialog();

                    NewOaCommon01ApplyRequest common01ApplyRequest = new NewOaCommon01ApplyRequest();
                    // Throws NumberFormatException if applicationId is null or not numeric; that
                    // exception is not caught inside this callback.
                    common01ApplyRequest.applicationId = Long.parseLong(applicationId);
                    common01ApplyRequest.type = "tq_calling_device_appli";

                    showLoadingDialog();
                    newOaApplyService.tqCallDeviceDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response) {
                            dismissLoadingDialog();
                            TqApplyActivity.this.common01Response = common01Response;
                            switch (orderStatus) {
                                case COPY_APPLY_ORDER:
                                    // For a copy, the old approval details are dropped, so the
                                    // adapter receives only the form content and the attachments.
                                    common01Response.applyDetailRespDto = null;
                                    break;
                                case RECOMMIT_APPLY_ORDER: //驳回 重新提交页面
                                    // Resubmit mode shows the resubmit and cancel bar;
                                    // resubmitting calls applyData(false), which reuses the ids of
                                    // the loaded application.
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            applyData(false);
                                        }
                                    });
                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Confirmation dialog; only the confirm button sends
                                            // the cancel request, built from the application id,
                                            // the process id as text and an approver key.
                                            CommonSelectDialog.alertShowDialogFixAllText(TqApplyActivity.this,
                                                    new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                        @Override
                                                        public void clickComfirmBtn() {
                                                            // Any exception while building the cancel request is
                                                            // swallowed, so the dialog closes with no toast and
                                                            // no request is made.
                                                            try {
                                                                if (common01Response != null) {
                                                                    NewOaReplaceInvoiceApply applyReq = new NewOaReplaceInvoiceApply();
                                                                    applyReq.operaType = 7;
                                                                    applyReq.applicationId = common01Response.application.id;
                                                                    applyReq.processId = common01Response.applyDetailRespDto.processId + "";
                                                                    String approverkey = "";
                                                                    // The approver is the defKey of the first node whose
                                                                    // taskStatus is 2. For nodes with statuses 1, 2, 2
                                                                    // that is the second node; if no node has status 2,
                                                                    // approver stays the empty string.
                                                                    List<ApproveNodes> approveNodeList = common01Response.applyDetailRespDto.approveNodes;
                                                                    for (ApproveNodes nodes : approveNodeList) {
                                                                        if (nodes.taskStatus == 2) {
                                                                            approverkey = nodes.defKey;
                                                                            break;
                                                                        }
                                                                    }
                                                                    applyReq.approver = approverkey;
                                                                    showLoadingDialog();

                                                                    newOaApplyService.cancelTqCallDevice(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                        @Override
                                                                        public void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
                                                                            dismissLoadingDialog();
                                                                            ToastAlert.showShortForNewOa("取消申请成功");
                                                                            // On success, the screen hands over to the H5 detail
                                                                            // page for the same application, as a submit does.
                                                                            finishToh5(common01Response.application.id + "", common01Response.application.appliCode);
                                                                        }

                                                                        @Override
                                                                        public void failure(NetError error) {
                                                                            dismissLoadingDialog();
                                                                            ToastAlert.showShortForNewOa(error.getmServerMessage());
                                                                        }
                                                                    }, applyReq);
                                                                }
                                                            } catch (Exception e) {

                                                            }
                                                        }

                                                        // Declining the dialog leaves the application
                                                        // unchanged and sends no request.
                                                        @Override
                                                        public void clickCancelBtn() {
                                                        }
                                                    }, "确定要取消申请吗？",
                                                    "暂不取消", "确定取消");
                                        }
                                    });


                                    break;
                            }


                            //解析附件列表
                            if (common01Response != null && common01Response.apply != null &&
                                    common01Response.apply.files != null &&
                                    !"".equals(common01Response.apply.files)) {
                                try {
                                    JSONArray jsonArray = new JSONArray(common01Response.apply.files);
                                    int count = jsonArray.length();
                                    List<NewOaEngravingStampReApply.PicInfo> picInfoList = new ArrayList<>();
                                    for (int i = 0; i < count; i++) {
                                        NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
                                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                                        picInfo.name = jsonObject.optString("name");
                                        picInfo.url = jsonObject.optString("url");
                                        picInfoList.add(picInfo);
                                    }
                                    // The parsed list is stored on the response itself, so the
                                    // adapter reads the attachments from fileList rather than from
                                    // the raw string.
                                    common01Response.apply.fileList = picInfoList;

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // This call runs for both copy and resubmit, after the mode-specific
                            // changes above. In a copy, the adapter therefore gets the response
                            // without approval details.
                            tqApplyAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
                            // Scrolls or refreshes the list through the shared helper once the
                            // adapter has its data.
                            new CommonUtilsForNewOa().smoothRecyleView(commonViewHolder.recyclerView, tqApplyAdapter);
                        }

                        @Override
                        public void failure(NetError error) {
                            // A failed detail load leaves the form showing only the user info;
                            // unlike the init failure, no error page is shown.
                            ToastAlert.showShortForNewOa(error.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    }, common01ApplyRequest);


                }
            }

            @Override
            public void failure(NetError error) {
                // The error is first passed through ErrorUtils, which decides which message the
                // user sees. The resulting server message goes both to the toast and to the
                // full-screen error page.
                NetError netError = ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                String errorMessage = netError.getmServerMessage();
                ToastAlert.showShort(errorMessage);
                errorPage(errorMessage);
            }
        });


        // Runs straight after the request is started, without waiting for it, so resubmit mode
        // gets a white list background whatever the load returns.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }


    }

    /**
     * Picture adapter taken from tqApplyAdapter; openPhotoAlbum and onActivityResult both read its
     * list.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;

    /**
     * Fetches the picture adapter lazily on the first camera or album event and then keeps it. The
     * picture-handling code assumes it was called before them.
     */
    private void getNewOaComputerAddPicAdapter() {
        if (this.newOaComputerAddPicAdapter == null) {
            this.newOaComputerAddPicAdapter = tqApplyAdapter.getNewOaComputerAddPicAdapter();
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity smgEntity) {
        // Dispatches on the event's type string; types with empty branches are accepted and
        // ignored.
        String typeStr = smgEntity.getTypeStr();


        if (typeStr.equals("GO_OUT_OPEN_CAMERA")) {
            getNewOaComputerAddPicAdapter();
            // The adapter is fetched before the camera opens, because the camera result appends to
            // its list.
            openCamera();
        } else if (typeStr.equals("GO_OUT_OPEN_PHONE_ALBUM")) {
            getNewOaComputerAddPicAdapter();
            openPhotoAlbum();
        } else if (typeStr.equals("SHUZHI_JISUAN")) {
        } else if (typeStr.equals("SHIYEBU_HUOQU")) {
            int type = smgEntity.getSmgTypeSign();
            // The selection's type sign is forwarded unchanged; the adapter decides which field it
            // fills.
            tqApplyAdapter.setValuesFromSelect(type);
        } else if (typeStr.equals("SEAL_CASE")) {


        } else if (smgEntity.getTypeStr().equals("DEPARTMENT_ENTITY")) {
            //记得隐藏键盘
            hideSoftKey();
            NewOaFirstLevelDepartmentEntity newOaFirstLevelDepartmentEntity =
                    (NewOaFirstLevelDepartmentEntity) smgEntity.getObject();
            tqApplyAdapter.setCurrentFxData(newOaFirstLevelDepartmentEntity);
        } else if (smgEntity.getTypeStr().equals("GET_FENBU_DATA")) {
            // Loads the sub-departments of the chosen node, whose id comes in the event's long
            // value.
            long ehrNodeId = smgEntity.getSignLong();
            NewOaFirstLevelDepartmentReApply newOaFirstLevelDepartmentReApply = new NewOaFirstLevelDepartmentReApply();
            newOaFirstLevelDepartmentReApply.ehrNodeId = ehrNodeId;
            showLoadingDialog();
            newOaApplyService.getLevelNodeListNew(new INewOaFirstLevelDepartment() {
                @Override
                public void success(List<NewOaFirstLevelDepartmentEntity> newOaFirstLevelDepartmentEntitys) {
                    dismissLoadingDialog();
                    // A non-empty list goes to the adapter. An empty one shows the "no
                    // second-level" or "no third-level" toast for clickType 1 or 2, and no toast
                    // for any other clickType.
                    if (newOaFirstLevelDepartmentEntitys.size() > 0) {
                        tqApplyAdapter.setCurrentFbData(newOaFirstLevelDepartmentEntitys);
                    } else {
                        if (tqApplyAdapter.clickType == 1) {
                            ToastAlert.showShort("所选分校无下属二级部门");
                        }
                        if (tqApplyAdapter.clickType == 2) {
                            ToastAlert.showShort("所选分校无下属三级部门");
                        }
                    }
                }

                @Override
                public void failure(NetError netError) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                }
            }, newOaFirstLevelDepartmentReApply);
        }


    }

    /**
     * Acts only while the input manager reports itself active. It calls toggleSoftInput with
     * HIDE_NOT_ALWAYS as the hide flag.
     */
    private void hideSoftKey() {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im.isActive()) {
            im.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Request codes for the camera and picker results, matched in onActivityResult alongside
     * request code 1.
     */
    private static final int REQUEST_CAPTURE = 1010;
    private static final int REQUEST_PICK = 1011;
    /**
     * Camera output file. It is kept between openCamera and onActivityResult, because the capture
     * result is read from this path and not from the returned intent.
     */
    private File tempFile;

    /**
     * 拍照
     */
    private void openCamera() {
        // Photos go to an "image" folder under external storage, named by the current time in
        // milliseconds, such as <millis>.jpg, so each capture gets a new file.
        File dir = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"));
        tempFile = new File(dir, System.currentTimeMillis() + ".jpg");
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            openCameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // The result arrives in onActivityResult under REQUEST_CAPTURE.
        this.startActivityForResult(openCameraIntent, REQUEST_CAPTURE);
    }

    /**
     * Working reference that is reassigned to the picture adapter's own list before each append.
     */
    private List<String> pathList = new ArrayList<>();
    private List<KeyValueResponse.KeyValueData> keyValueData = new ArrayList<>();

    /**
     * 相册选图
     */
    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue)); // < 设置蓝色主题
        // The album may pick at most 5 minus the pictures already present. For example, with 2
        // pictures attached up to 3 more can be chosen, which keeps the total at 5.
        BJCommonImageCropHelper.openImageMulti(this, 5 - newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> strings = new ArrayList<String>();
                for (PhotoInfo bean : resultList) {
                    strings.add(bean.getPhotoPath());
                }
                // The chosen paths are appended to the adapter's own list, and that same list is
                // passed back to refresh the grid.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(strings);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String errorMsg) {
                // A picker failure only shows its message; the list is not changed.
                ToastAlert.showShort(errorMsg);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAPTURE: //调用相机拍照
                Uri uri = null;
                if (resultCode == Activity.RESULT_OK && tempFile != null) {
                    // The photo location comes from tempFile, not from the result intent, because
                    // EXTRA_OUTPUT was set. A cancelled capture, or a screen recreated while the
                    // camera was open, leaves uri null and returns early.
                    uri = Uri.fromFile(tempFile);
                }
                if (uri == null) {
                    return;
                }
                // The file Uri is turned into a plain path before it joins the list, so camera and
                // album entries have the same form.
                String newOaStampComputerPicPath = FileUtil.getRealFilePathFromUri(this.getApplicationContext(), uri);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(newOaStampComputerPicPath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            case REQUEST_PICK: //调用相册
                uri = null;
                // Album results carry the picked image Uri in the intent data; a cancelled pick
                // returns early.
                if (resultCode == Activity.RESULT_OK) {
                    uri = data.getData();
                }
                if (uri == null) {
                    return;
                }
                newOaStampComputerPicPath = FileUtil.getRealFilePathFromUri(this.getApplicationContext(), uri);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(newOaStampComputerPicPath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            // The request-code-1 result carries a serializable list under "result"; only its first
            // item is passed to the adapter.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    List<FollowDataResponse.FollowDataItem> followDataItems = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
                    // An empty list leaves the adapter unchanged.
                    if (followDataItems.size() > 0) {
                        tqApplyAdapter.setJsrInfo(followDataItems.get(0));
                    }
                }
                break;
        }
    }


    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        // Presenter required by the base class; the requests in this class go through
        // NewOaApplyService instead.
        return new AdministrativePresentationApplyPresenter(this);
    }

    /**
     * Replaces the form with the error area and the given message, and hides the re-upload button.
     * The header is reset to back and title only, which also hides the submit button.
     */
    private void errorPage(String errorMessage) {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE); //隐藏重新上传数据按钮
        commonViewHolder.approvalNeterrorTipsIv.setText(errorMessage);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE); //显示错误的页面
        commonViewHolder.contentFragment.setVisibility(View.GONE); //隐藏主要内容区域
        // headTitleBuilder is null until setHeadTitle has run, so the header is left alone before
        // then.
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回").
                    setMidtText("发起流程")
                    .setRightTextInVisibility();

        }
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // Kept in a field because nearly every method here reaches views through it.
        commonViewHolder = new CommonViewHolder(rootView);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // Create and copy modes get a header submit button that calls applyData(true), which makes
        // a new application. Resubmit mode has no header button and uses resubmitTv in the body
        // instead.
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交")
                    .setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applyData(true);
                        }
                    });

        } else if (orderStatus == RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回").setMidtText("流程详情");

        } else {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程");
        }
    }


    /**
     * Builds the request from the adapter's form and the user info. If it has pictures, it uploads
     * them before commitData. isCreate false means a resubmit, which copies the ids of the loaded
     * application into the request.
     */
    private void applyData(boolean isCreate) {
        try {
            // The adapter returns null when it has no request to send; nothing happens then, not
            // even a toast from this method.
            NewOaCommon01ApplyRequest common01ApplyRequest = tqApplyAdapter.getCommitData();
            if (common01ApplyRequest != null) {
                // A new application block is always created here, whatever getCommitData returned
                // for that field.
                common01ApplyRequest.application = new ApplicationAddReq();
                if (userInfoDto != null) {
                    common01ApplyRequest.application.appliType = "tq_calling_device_appli";
                    common01ApplyRequest.application.userCode = userInfoDto.staffNo;
                    common01ApplyRequest.application.userName = userInfoDto.chineseName;
                    common01ApplyRequest.application.deptCode = userInfoDto.firstDeptId;
                    common01ApplyRequest.application.deptName = userInfoDto.firstDeptName;
                    common01ApplyRequest.application.deptDetailName = userInfoDto.secondNodeName;
                    common01ApplyRequest.application.deptDetailCode = userInfoDto.secondNodeId;
                    // position must be non-null here. Any exception in this method ends with a
                    // failure toast.
                    common01ApplyRequest.application.postId = userInfoDto.position.id;
                    common01ApplyRequest.application.postName = userInfoDto.position.name;
                    common01ApplyRequest.application.phone = userInfoDto.mobile;
                    common01ApplyRequest.application.email = userInfoDto.workEmail;
                    common01ApplyRequest.application.status = 1;
                    // Resubmit reuses the loaded application's id, process id and title, with
                    // operaType 2. processid is a string and is parsed to a long, so a non-numeric
                    // value ends in the catch below.
                    if (!isCreate) {
                        common01ApplyRequest.application.id = this.common01Response.application.id;
                        common01ApplyRequest.operaType = 2;
                        common01ApplyRequest.applicationId = this.common01Response.application.id;
                        common01ApplyRequest.processId = Long.parseLong(this.common01Response.application.processid);
                        common01ApplyRequest.application.title = this.common01Response.application.title;

                    }
                    showLoadingDialog();
                    // An attachment list that is non-empty is uploaded first, and submission
                    // continues only from the upload success callback.
                    if (common01ApplyRequest.apply.fileList != null &&
                            common01ApplyRequest.apply.fileList.size() > 0) {
                        //有图片
                        new NewOaEngravingStampApplyPresenter(this).
                                loadAndRequestForUpdatePics(common01ApplyRequest.apply.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                                    @Override
                                    public void uploadImageSuccess() {
                                        try {
                                            Gson gson = new Gson();
                                            // After upload, the picture list is serialised to JSON
                                            // into files. fileList is then cleared, so the request
                                            // carries the attachments only as that string.
                                            common01ApplyRequest.apply.files = gson.toJson(common01ApplyRequest.apply.fileList);

                                            common01ApplyRequest.apply.fileList = null; //置空这个

                                        } catch (Exception ee) {

                                        }
                                        // Runs even if the serialisation above failed, since that
                                        // exception is ignored.
                                        commitData(common01ApplyRequest, isCreate);
                                    }

                                    @Override
                                    public void uploadImageFailure() {
                                        dismissLoadingDialog();
                                        // On upload failure nothing is submitted; the form stays
                                        // as it is so the user can try again.
                                        ToastAlert.showShortForNewOa("上传图片失败");
                                    }
                                })
                        ;

                    } else {
                        // Without pictures, the request is submitted straight away.
                        commitData(common01ApplyRequest, isCreate);
                    }
                } else {

                    ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                }
            }
        } catch (Exception e) {
            // Any failure while building the request closes a possibly open loading dialog and
            // asks the user to retry.
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }
    }

    /**
     * Create mode calls the create endpoint and takes the new ids from its response. Resubmit
     * calls the operate endpoint and takes the ids from the stored common01Response. Both then
     * send a message of type "1" and move on to the H5 page.
     */
    private void commitData(NewOaCommon01ApplyRequest common01ApplyRequest, boolean isCreate) {
        if (isCreate) {
            newOaApplyService.commitTqCallDevice(new INewOaCommonData() {


                @Override
                public void success(Common01Response common01Response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();

                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    sendMsgReq.applicationId = common01Response.applicationId + "";
                    newOaApplyService.sendMsg(sendMsgReq);
                    // A newly created application is known only from this response, so its id and
                    // code come from here.
                    finishToh5(common01Response.applicationId, common01Response.appliCode);

                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            }, common01ApplyRequest);
        } else {
            newOaApplyService.operateTqCallDevice(new INewOaCommonData() {

                @Override
                public void success(Common01Response common01Response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // The operate response is not used for ids; the application being resubmitted
                    // is the one loaded at start.
                    sendMsgReq.applicationId = TqApplyActivity.this.common01Response.application.id + "";
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(TqApplyActivity.this.common01Response.application.id + "", TqApplyActivity.this.common01Response.application.appliCode);
                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            }, common01ApplyRequest);

        }
    }


    /**
     * Hands the result to the H5 detail page through an EventBus event with version "v1", the
     * application type, code and id, then closes this screen. It serves the submit, resubmit and
     * cancel paths.
     */
    private void finishToh5(String appliId, String appliCode) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "tq_calling_device_appli";
        newOaH5Entity.appliCode = appliCode;
        newOaH5Entity.applicationId = appliId;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }

}
