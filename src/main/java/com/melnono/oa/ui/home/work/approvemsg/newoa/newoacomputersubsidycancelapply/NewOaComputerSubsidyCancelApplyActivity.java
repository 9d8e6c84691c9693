/*
 * Drives a screen for filing, viewing, resubmitting, copying or withdrawing an application to
 * cancel a self-provided computer subsidy. It runs in one of three modes taken from the intent's
 * orderStatus. The activity asks the presenter for the applicant's initial data or for an existing
 * application's details, and each success callback builds or feeds the list adapter that holds the
 * form; that adapter is later read back to assemble submit and resubmit requests. Pictures arrive
 * through event bus camera and album events, are appended to the adapter's picture list, and are
 * uploaded before any request that carries them is sent. After a successful submit, resubmit or
 * cancel, the screen posts an event to reopen the web view for the application, finishes, and asks
 * the presenter to send a notification message.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoacomputersubsidycancelapply;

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
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
import com.melnono.oa.manage.entity.entity.newoa.ApplyOrderInfo;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerCancelSubsidyApplyDetails;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerCancelSubsidyReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerSubsidyCancelApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerSubsidyCancelApplyInitData;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.SelfProvidedPcCancelSubsidiesApply;
import com.melnono.oa.manage.entity.entity.newoa.SelfProvidedPcCancelSubsidiesApplyForm;
import com.melnono.oa.manage.entity.entity.newoa.SelfProvidedPcCancelSubsidyApplyReq;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.NewOaComputerCancelSubsidyApplyDetailsResponse;
import com.melnono.oa.manage.entity.response.SelfProvidedPcCancelSubsidiesApplyFormResponse;
import com.melnono.oa.manage.entity.response.SelfProvidedPcCancelSubsidiesApplyReSubmitResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.groupannouncement.GroupAnnouncementActivty;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply.NewOaEngravingStampApplyPresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaH5Entity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaWebViewForViewActivity;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.prase.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

// 主页 -- 审批 -- 消息通知
public class NewOaComputerSubsidyCancelApplyActivity extends BaseActivity<INewOaComputerSubsidyCancelApplyContract.INewOaComputerSubsidyCancelApplyView, NewOaComputerSubsidyCancelApplyPresenter> implements INewOaComputerSubsidyCancelApplyContract.INewOaComputerSubsidyCancelApplyView
{
    /**
     * Details of an existing application, set in getDataDetailsSuccess and null until then; the
     * resubmit, cancel and order-number handlers read it, so they depend on that fetch having
     * finished.
     */
    private NewOaComputerCancelSubsidyApplyDetailsResponse newOaComputerCancelSubsidyApplyDetailsResponse;
    /**
     * View holder created in initViewBean; initControl and initAdapter use its buttons and
     * recycler view.
     */
    private NewOaComputerSubsidyCancelApplyViewHolder newOaComputerSubsidyApplyViewHolder;
    /**
     * Presenter created in initPresenter and kept here so that view callbacks can issue follow-up
     * requests.
     */
    private NewOaComputerSubsidyCancelApplyPresenter newOaComputerSubsidyCancelApplyPresenter;
    /**
     * Picture grid adapter, fetched lazily from the form adapter the first time a camera or album
     * event arrives; null before that.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * Form adapter, null until initAdapter builds it; the submit and resubmit handlers return
     * quietly while it is null.
     */
    private NewOaComputerSubsidyCancelApplyAdapter newOaComputerSubsidyCancelApplyAdapter;
    /**
     * Initial data from getInitData, holding the user info copied into a new request and the
     * related application code.
     */
    private NewOaComputerSubsidyCancelApplyInitData newOaComputerSubsidyCancelApplyInitData;
    /**
     * Target file for a camera shot, set in openCamera and read back in onActivityResult.
     */
    private File tempFile;
    /**
     * Request code for the camera intent, matched in onActivityResult.
     */
    private static final int REQUEST_CAPTURE = 1010;//拍照
    private static final int REQUEST_PICK = 1011;//从相册选取
    /**
     * Mode values passed in the orderStatus extra: APPLY_ORDER starts a blank application,
     * OTHER_ORDER_STATUS shows an existing one with cancel and resubmit, and COPY_APPLY_ORDER
     * pre-fills a new application from an existing one.
     */
    public static final int APPLY_ORDER = 1;
    public static final int OTHER_ORDER_STATUS = 2;
    public static final int COPY_APPLY_ORDER = 3;
    /**
     * Mode of this screen; it stays -1 when the extra is missing, and then initControl and
     * setHeadTitle take no branch and request no data.
     */
    private int orderStatus = -1;
    private Intent getIntent;
    /**
     * Code of the application to view or copy, used for the details request and passed to
     * finishToh5 after a resubmit or cancel.
     */
    private String appliCode;
    private HeadTitleBuilder headTitleBuilder;
    /**
     * Notification request for the cancel path. It is filled from the approval node in progress
     * when details load, and sent by cancelApplySuccess; it stays a bare new object if no such
     * node is found.
     */
    private SendMsgReq cancelSendMsgReq = new SendMsgReq();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Intent extras are read before super.onCreate so that any base-class setup that consults
        // orderStatus, such as setHeadTitle, sees the intent value rather than the default -1.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses the presenter and view holder fields, which
        // are assigned only in initPresenter and initViewBean.
        initControl();
    }

    private void getIntentData()
    {
        getIntent = getIntent();
        // Keeps the current value -1 when the extra is absent.
        orderStatus = getIntent.getIntExtra("orderStatus", orderStatus);
        appliCode = getIntent.getStringExtra("appliCode");
    }

    private void initControl()
    {
        // The dialog is dismissed by whichever presenter callback answers the first request.
        showLoadingDialog();
        // Existing application: load its details. The adapter is built only after they arrive, in
        // getDataDetailsSuccess.
        if (orderStatus == OTHER_ORDER_STATUS)
        {
            ApplyOrderInfo applyOrderInfo = new ApplyOrderInfo();
            applyOrderInfo.appliCode = appliCode;
            newOaComputerSubsidyCancelApplyPresenter.getDataDetails(applyOrderInfo);
            newOaComputerSubsidyApplyViewHolder.reeditLl.setVisibility(View.VISIBLE);
            newOaComputerSubsidyApplyViewHolder.cancelTv.setVisibility(View.VISIBLE);
            newOaComputerSubsidyApplyViewHolder.resubmitTv.setVisibility(View.VISIBLE);
            newOaComputerSubsidyApplyViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Nothing can be sent until the details have loaded and initAdapter has built
                    // the form.
                    if (newOaComputerSubsidyCancelApplyAdapter == null)
                    {
                        return;
                    }
                    NewOaComputerCancelSubsidyReApply newOaComputerCancelSubsidyReApply = new NewOaComputerCancelSubsidyReApply();
                    // A null result from the adapter aborts the resubmit silently, before the
                    // loading dialog is shown.
                    final SelfProvidedPcCancelSubsidiesApply selfProvidedPcCancelSubsidiesApply = newOaComputerSubsidyCancelApplyAdapter.getSelfProvidedPcCancelSubsidiesApply();
                    if (selfProvidedPcCancelSubsidiesApply != null)
                    {
                        showLoadingDialog();
                        newOaComputerCancelSubsidyReApply.selfProvidedPcCancelSubsidiesApply = newOaComputerSubsidyCancelApplyAdapter.getSelfProvidedPcCancelSubsidiesApply();
                        // Reuses the application object from the loaded details, so the message
                        // and attachment set below are written onto that same object.
                        newOaComputerCancelSubsidyReApply.application = newOaComputerCancelSubsidyApplyDetailsResponse.newOaComputerCancelSubsidyApplyDetails.application;
                        if (selfProvidedPcCancelSubsidiesApply.msg != null)
                        {
                            newOaComputerCancelSubsidyReApply.application.msg = selfProvidedPcCancelSubsidiesApply.msg;
                        }
                        // Pictures must be uploaded first. The request goes out only from the
                        // upload callback, and a failed upload stops the resubmit.
                        if (selfProvidedPcCancelSubsidiesApply.fileList != null && selfProvidedPcCancelSubsidiesApply.fileList.size() > 0)
                        {
                            new NewOaEngravingStampApplyPresenter(NewOaComputerSubsidyCancelApplyActivity.this).loadAndRequestForUpdatePics(selfProvidedPcCancelSubsidiesApply.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener()
                            {
                                @Override
                                public void uploadImageSuccess()
                                {
                                    for (NewOaEngravingStampReApply.PicInfo picInfo : selfProvidedPcCancelSubsidiesApply.fileList)
                                    {
                                        // uid is cleared on every uploaded picture before the list
                                        // is serialised into the attachment string.
                                        picInfo.uid = null;
                                    }
                                    // The whole picture list becomes one JSON string in the
                                    // application's attachment field.
                                    newOaComputerCancelSubsidyReApply.application.attachment = GsonUtils.newInstance().GsonToString(selfProvidedPcCancelSubsidiesApply.fileList);
                                    // The reply arrives in reSubmissionDataSuccess or
                                    // reSubmissionDataFailure.
                                    newOaComputerSubsidyCancelApplyPresenter.reSubmissionDataSuccess(newOaComputerCancelSubsidyReApply);
                                }

                                @Override
                                public void uploadImageFailure()
                                {
                                    // Dismisses the dialog shown before the upload; no request is
                                    // sent.
                                    dismissLoadingDialog();
                                    ToastAlert.showShortForNewOa("上传图片失败");
                                }
                            });
                        } else
                        {
                            // No pictures: resubmit straight away without touching the attachment.
                            newOaComputerSubsidyCancelApplyPresenter.reSubmissionDataSuccess(newOaComputerCancelSubsidyReApply);
                        }
                    }
                }
            });

            newOaComputerSubsidyApplyViewHolder.cancelTv.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Asks for confirmation first; only the confirm button sends the cancel
                    // request.
                    CommonSelectDialog.alertShowDialogFixAllText(NewOaComputerSubsidyCancelApplyActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener()
                    {
                        @Override
                        public void clickComfirmBtn()
                        {
                            showLoadingDialog();
                            NewOaComputerSubsidyCancelApply newOaComputerSubsidyCancelApply = new NewOaComputerSubsidyCancelApply();
                            // Requires the details to be loaded, because the application id and
                            // process id are read from them.
                            newOaComputerSubsidyCancelApply.applicationId = newOaComputerCancelSubsidyApplyDetailsResponse.newOaComputerCancelSubsidyApplyDetails.selfProvidedPcCancelSubsidiesApply.applicationId;
                            // Operation code 7 is sent as is with the cancel request.
                            newOaComputerSubsidyCancelApply.opBtn = 7;
                            newOaComputerSubsidyCancelApply.processId = newOaComputerCancelSubsidyApplyDetailsResponse.newOaComputerCancelSubsidyApplyDetails.application.processid;
                            // The reply arrives in cancelApplySuccess or cancelApplyFailure.
                            newOaComputerSubsidyCancelApplyPresenter.cancelApply(newOaComputerSubsidyCancelApply);
                        }

                        @Override
                        public void clickCancelBtn()
                        {
                            // Declining leaves the application untouched.
                            return;
                        }
                    }, "确定要取消申请吗？", "暂不取消", "确定取消");
                }
            });

        } else if (orderStatus == APPLY_ORDER || orderStatus == COPY_APPLY_ORDER)
        {
            // New or copied application: load the applicant's initial data. For a copy, the
            // details are fetched only after this succeeds, in getInitDataSuccess.
            newOaComputerSubsidyCancelApplyPresenter.getInitData();
            // Cancel and resubmit apply only to an existing application, so their controls are
            // hidden.
            newOaComputerSubsidyApplyViewHolder.reeditLl.setVisibility(View.GONE);
            newOaComputerSubsidyApplyViewHolder.cancelTv.setVisibility(View.GONE);
            newOaComputerSubsidyApplyViewHolder.resubmitTv.setVisibility(View.GONE);
            // A blank form needs no details, so its adapter is built now and receives the init
            // data later; a copy waits for its details before initAdapter runs.
            if (orderStatus == APPLY_ORDER)
            {
                initAdapter();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        switch (requestCode)
        {
            case REQUEST_CAPTURE: // 拍照
                // The camera writes to tempFile itself, so the URI is rebuilt from the file rather
                // than taken from the result intent.
                if (resultCode == Activity.RESULT_OK && tempFile != null)
                {
                    uri = Uri.fromFile(tempFile);
                }
                // A cancelled or failed capture adds nothing.
                if (null == uri)
                {
                    return;
                }
                String path = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                // Takes the adapter's current list, appends the path and passes the list back
                // through rechangePicInfo to refresh the grid.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(path);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            case REQUEST_PICK:  // 从相册中取
                if (resultCode == Activity.RESULT_OK)
                {
                    // The picked item's URI is resolved to a file path the same way as a camera
                    // shot.
                    uri = data.getData();
                }
                if (null == uri)
                {
                    return;
                }
                String picPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(picPath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
        }
    }

    /**
     * 打开照相功能
     */
    private void openCamera()
    {
        //创建用来保存照片的文件
        String path = Environment.getExternalStorageDirectory().getPath();
        // Photos go to an image folder under external storage, in the directory whose path
        // checkDirPath returns.
        path = path + "/image/";
        String file = FileUtil.checkDirPath(path);
        // Each file is named by the current time in milliseconds, so successive shots get
        // different names.
        tempFile = new File(file, System.currentTimeMillis() + ".jpg");
        //      照相功能
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 通过FileProvider创建一个content类型的Uri(android 7.0需要这样的方法跨应用访问)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {//7.0及以上
            // From Android 7.0 a file URI cannot be handed to another app. A FileProvider content
            // URI is used instead, with write permission granted to the camera app.
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            // The authority string must match the FileProvider declared for the app.
            Uri uriForFile = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);//设置额外信息
        } else
        {//7.0以下
            // Older versions accept a plain file URI.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // The result comes back to onActivityResult under REQUEST_CAPTURE.
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void openPhotoAlbum()
    {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // Allows only the slots left out of five pictures; with two already attached, the album
        // lets the user pick up to three.
        BJCommonImageCropHelper.openImageMulti(this, 5 - newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback()
        {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList)
            {
                // Collects the chosen paths and appends them all at once to the adapter's list.
                List<String> picPathList = new ArrayList<>();
                for (PhotoInfo photoInfo : resultList)
                {
                    picPathList.add(photoInfo.getPhotoPath());
                }
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(picPathList);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String errorMsg)
            {
                // Shows the helper's error text.
                ToastAlert.showShort(errorMsg);
            }
        });
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg)
    {
        // Only the camera and album events are handled; any other type is ignored.
        String type = eventBusMsg.getTypeStr();
        switch (type)
        {
            case "GO_OUT_OPEN_CAMERA":
                // The picture adapter is fetched before either source opens, since the results are
                // appended to it.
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
     * Scratch reference that each picture callback points at the adapter's list before appending.
     */
    private List<String> pathList = new ArrayList<>();

    private void getNewOaComputerAddPicAdapter()
    {
        // Fetched once and then kept; the form adapter must already exist here.
        if (newOaComputerAddPicAdapter == null)
        {
            newOaComputerAddPicAdapter = newOaComputerSubsidyCancelApplyAdapter.getNewOaComputerAddPicAdapter();
        }
    }

    @Override
    protected NewOaComputerSubsidyCancelApplyPresenter initPresenter()
    {
        // Stored in a field as well as returned, so this class can call presenter methods
        // directly.
        newOaComputerSubsidyCancelApplyPresenter = new NewOaComputerSubsidyCancelApplyPresenter(this);
        return newOaComputerSubsidyCancelApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView)
    {
        newOaComputerSubsidyApplyViewHolder = new NewOaComputerSubsidyCancelApplyViewHolder(rootView);
        return newOaComputerSubsidyApplyViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder)
    {
        headTitleBuilder = builder;
        // New and copied applications get a submit button. An existing application only gets a
        // details title, because its actions are the cancel and resubmit buttons in the layout.
        if (orderStatus == APPLY_ORDER || COPY_APPLY_ORDER == orderStatus)
        {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Submit does nothing until both the init data and the form adapter exist.
                    if (newOaComputerSubsidyCancelApplyInitData == null || newOaComputerSubsidyCancelApplyAdapter == null)
                    {
                        return;
                    }
                    SelfProvidedPcCancelSubsidyApplyReq selfProvidedPcCancelSubsidyApplyReq = new SelfProvidedPcCancelSubsidyApplyReq();
                    selfProvidedPcCancelSubsidyApplyReq.selfProvidedPcCancelAddReq = newOaComputerSubsidyCancelApplyAdapter.getSelfProvidedPcCancelAddReq();
                    // A null request from the adapter stops the submit without feedback.
                    if (selfProvidedPcCancelSubsidyApplyReq.selfProvidedPcCancelAddReq != null)
                    {
                        // Links the new application to the related application code from the init
                        // data when one is given.
                        if (newOaComputerSubsidyCancelApplyInitData.aboutApplicode != null)
                        {
                            selfProvidedPcCancelSubsidyApplyReq.selfProvidedPcCancelAddReq.aboutProvidecCode = newOaComputerSubsidyCancelApplyInitData.aboutApplicode;
                        }
                        showLoadingDialog();
                        selfProvidedPcCancelSubsidyApplyReq.applicationAddReq = new ApplicationAddReq();
                        // Applicant, department, post and contact fields are copied from the user
                        // info in the init data; position must be non-null here.
                        UserInfoDto newOaApplyUserInfoDto = newOaComputerSubsidyCancelApplyInitData.userInfoDto;
                        selfProvidedPcCancelSubsidyApplyReq.applicationAddReq.userCode = newOaApplyUserInfoDto.staffNo;
                        selfProvidedPcCancelSubsidyApplyReq.applicationAddReq.userName = newOaApplyUserInfoDto.chineseName;
                        selfProvidedPcCancelSubsidyApplyReq.applicationAddReq.deptCode = newOaApplyUserInfoDto.firstDeptId;
                        selfProvidedPcCancelSubsidyApplyReq.applicationAddReq.deptName = newOaApplyUserInfoDto.firstDeptName;
                        selfProvidedPcCancelSubsidyApplyReq.applicationAddReq.deptDetailName = newOaApplyUserInfoDto.secondNodeName;
                        selfProvidedPcCancelSubsidyApplyReq.applicationAddReq.deptDetailCode = newOaApplyUserInfoDto.secondNodeId;
                        selfProvidedPcCancelSubsidyApplyReq.applicationAddReq.postId = newOaApplyUserInfoDto.position.id;
                        selfProvidedPcCancelSubsidyApplyReq.applicationAddReq.postName = newOaApplyUserInfoDto.position.name;
                        selfProvidedPcCancelSubsidyApplyReq.applicationAddReq.phone = newOaApplyUserInfoDto.mobile;
                        selfProvidedPcCancelSubsidyApplyReq.applicationAddReq.email = newOaApplyUserInfoDto.workEmail;
                        // status is sent as 1 on every new submission.
                        selfProvidedPcCancelSubsidyApplyReq.applicationAddReq.status = 1;
                        if (selfProvidedPcCancelSubsidyApplyReq.selfProvidedPcCancelAddReq.msg != null)
                        {
                            selfProvidedPcCancelSubsidyApplyReq.applicationAddReq.msg = selfProvidedPcCancelSubsidyApplyReq.selfProvidedPcCancelAddReq.msg;
                        }
                        // As with resubmit, pictures are uploaded first, and the request is sent
                        // only from the success callback.
                        if (selfProvidedPcCancelSubsidyApplyReq.selfProvidedPcCancelAddReq.fileList != null && selfProvidedPcCancelSubsidyApplyReq.selfProvidedPcCancelAddReq.fileList.size() > 0)
                        {
                            new NewOaEngravingStampApplyPresenter(NewOaComputerSubsidyCancelApplyActivity.this).loadAndRequestForUpdatePics(selfProvidedPcCancelSubsidyApplyReq.selfProvidedPcCancelAddReq.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener()
                            {
                                @Override
                                public void uploadImageSuccess()
                                {
                                    for (NewOaEngravingStampReApply.PicInfo picInfo : selfProvidedPcCancelSubsidyApplyReq.selfProvidedPcCancelAddReq.fileList)
                                    {
                                        picInfo.uid = null;
                                    }
                                    selfProvidedPcCancelSubsidyApplyReq.applicationAddReq.attachment = GsonUtils.newInstance().GsonToString(selfProvidedPcCancelSubsidyApplyReq.selfProvidedPcCancelAddReq.fileList);
                                    // The reply arrives in submissionDataSuccess or
                                    // submissionDataFailure.
                                    newOaComputerSubsidyCancelApplyPresenter.submissionData(selfProvidedPcCancelSubsidyApplyReq);
                                }

                                @Override
                                public void uploadImageFailure()
                                {
                                    dismissLoadingDialog();
                                    ToastAlert.showShortForNewOa("上传图片失败");
                                }
                            });
                        } else
                        {
                            newOaComputerSubsidyCancelApplyPresenter.submissionData(selfProvidedPcCancelSubsidyApplyReq);
                        }
                    }
                }
            });
        } else if (orderStatus == OTHER_ORDER_STATUS)
        {
            // Existing application: title only, with no submit button.
            headTitleBuilder.setLeftText("返回").setMidtText("流程详情");
        }
    }

    @Override
    public void submissionDataSuccess(SelfProvidedPcCancelSubsidiesApplyFormResponse reSubmitResult)
    {
        dismissLoadingDialog();
        ToastAlert.showShort("提交成功");
        SendMsgReq sendMsgReq = new SendMsgReq();
        // The returned form carries the new application code and the key and id used for the
        // notification. Without it, the screen stays open and no message is sent.
        SelfProvidedPcCancelSubsidiesApplyForm selfProvidedPcCancelSubsidiesApplyForm = reSubmitResult.data;
        if (selfProvidedPcCancelSubsidiesApplyForm != null)
        {
            // finishToh5 finishes the activity before the notification request below is made; the
            // presenter call still runs afterwards.
            finishToh5(reSubmitResult.data.appliCode);
            // Every notification request built in this class uses type "1".
            sendMsgReq.type = "1";
            sendMsgReq.key = selfProvidedPcCancelSubsidiesApplyForm.key;
            sendMsgReq.applicationId = selfProvidedPcCancelSubsidiesApplyForm.applicationId;
            newOaComputerSubsidyCancelApplyPresenter.submissionMsg(sendMsgReq);
        }
    }

    @Override
    public void submissionDataFailure(String errorMsg)
    {
        dismissLoadingDialog();
        // A fixed retry hint is shown, not the server's message.
        ToastAlert.showShort("提交失败，请重试");
    }

    /**
     * Builds the form adapter for the current mode and wires it into the recycler view. It is
     * called directly for a blank form and after the details load in the other modes.
     */
    private void initAdapter()
    {
        switch (orderStatus)
        {
            case APPLY_ORDER:
            {
                newOaComputerSubsidyCancelApplyAdapter = new NewOaComputerSubsidyCancelApplyAdapter(this, orderStatus);
            }
            break;
            case OTHER_ORDER_STATUS:
            {
                // Existing application: the adapter gets the apply record, the approval detail and
                // the application.
                if (newOaComputerCancelSubsidyApplyDetailsResponse != null && newOaComputerCancelSubsidyApplyDetailsResponse.newOaComputerCancelSubsidyApplyDetails != null)
                {
                    NewOaComputerCancelSubsidyApplyDetails newOaComputerCancelSubsidyApplyDetails = newOaComputerCancelSubsidyApplyDetailsResponse.newOaComputerCancelSubsidyApplyDetails;
                    newOaComputerSubsidyCancelApplyAdapter = new NewOaComputerSubsidyCancelApplyAdapter(this, orderStatus, newOaComputerCancelSubsidyApplyDetails.selfProvidedPcCancelSubsidiesApply, newOaComputerCancelSubsidyApplyDetails.applyDetailRespDto, newOaComputerCancelSubsidyApplyDetails.application);
                }
            }
            break;
            case COPY_APPLY_ORDER:
            {
                // Copy: the same records but no approval detail, plus the init data stored earlier
                // in getInitDataSuccess.
                if (newOaComputerCancelSubsidyApplyDetailsResponse != null &&
                        newOaComputerCancelSubsidyApplyDetailsResponse.newOaComputerCancelSubsidyApplyDetails != null)
                {
                    NewOaComputerCancelSubsidyApplyDetails newOaComputerCancelSubsidyApplyDetails = newOaComputerCancelSubsidyApplyDetailsResponse.newOaComputerCancelSubsidyApplyDetails;
                    newOaComputerSubsidyCancelApplyAdapter = new NewOaComputerSubsidyCancelApplyAdapter(this, orderStatus,
                            newOaComputerCancelSubsidyApplyDetails.selfProvidedPcCancelSubsidiesApply, null, newOaComputerCancelSubsidyApplyDetails.application);
                    newOaComputerSubsidyCancelApplyAdapter.setNewOaComputerSubsidyCancelApplyInitData(newOaComputerSubsidyCancelApplyInitData);
                }
            }
            break;
        }
        // Missing details or an unknown mode leave the list without an adapter.
        if (newOaComputerSubsidyCancelApplyAdapter == null)
        {
            return;
        }
        newOaComputerSubsidyApplyViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        newOaComputerSubsidyApplyViewHolder.recyclerView.setAdapter(newOaComputerSubsidyCancelApplyAdapter);
        // Tapping the order number opens the application in the web view.
        newOaComputerSubsidyCancelApplyAdapter.setClickOrderNumberListener(new NewOaComputerSubsidyCancelApplyAdapter.ClickOrderNumberListener()
        {
            @Override
            public void onClickNumber()
            {
                try
                {
                    Intent intent = new Intent(NewOaComputerSubsidyCancelApplyActivity.this, NewOaWebViewForViewActivity.class);
                    // 0 其他， 1 消息入口
                    intent.putExtra("isFromMsg", false);
                    intent.putExtra("version", "v1");
                    intent.putExtra("appliType","self_provided_pc");
                    // Uses the loaded application's code. If the details are absent, the exception
                    // sends control to the fallback below.
                    intent.putExtra("appliCode", newOaComputerCancelSubsidyApplyDetailsResponse.newOaComputerCancelSubsidyApplyDetails.application.appliCode);
                    startActivity(intent);

                } catch (Exception e)
                {
                    try
                    {
                        Intent intent = new Intent(NewOaComputerSubsidyCancelApplyActivity.this, NewOaWebViewForViewActivity.class);
                        // 0 其他， 1 消息入口
                        intent.putExtra("isFromMsg", false);
                        intent.putExtra("version", "v1");
                        intent.putExtra("appliType","self_provided_pc");
                        // The fallback uses the related application code from the init data; if
                        // that also fails, the tap is ignored.
                        intent.putExtra("appliCode", newOaComputerSubsidyCancelApplyInitData.aboutApplicode);
                        startActivity(intent);
                    } catch (Exception e1)
                    {
                        return;
                    }
                }
            }
        });
    }

    @Override
    protected int setLayoutResouceID()
    {
        return R.layout.activity_newoacomputersubsidycancelapply;
    }

    @Override
    public void getInitDataSuccess(NewOaComputerSubsidyCancelApplyInitData newOaComputerSubsidyCancelApplyInitData)
    {
        dismissLoadingDialog();
        // Stored so the submit button, and a later initAdapter for a copy, can use it.
        this.newOaComputerSubsidyCancelApplyInitData = newOaComputerSubsidyCancelApplyInitData;
        if (orderStatus == APPLY_ORDER)
        {
            // Blank form: the adapter already exists from initControl and now receives the
            // applicant data.
            newOaComputerSubsidyCancelApplyAdapter.setNewOaComputerSubsidyCancelApplyInitData(newOaComputerSubsidyCancelApplyInitData);
        } else if (orderStatus == COPY_APPLY_ORDER)
        {
            // Copy: the source application's details are fetched only now, so initAdapter later
            // has both the init data and the details.
            ApplyOrderInfo applyOrderInfo = new ApplyOrderInfo();
            applyOrderInfo.appliCode = appliCode;
            newOaComputerSubsidyCancelApplyPresenter.getDataDetails(applyOrderInfo);
        }
    }

    @Override
    public void getInitDataFailure(String errorMsg)
    {
        dismissLoadingDialog();
        // Shows the presenter's error text; no form data is loaded.
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void getDataDetailsSuccess(NewOaComputerCancelSubsidyApplyDetailsResponse newOaComputerCancelSubsidyApplyDetailsResponse)
    {
        dismissLoadingDialog();
        // Stored before initAdapter because the adapter and the resubmit, cancel and order-number
        // handlers read it.
        this.newOaComputerCancelSubsidyApplyDetailsResponse = newOaComputerCancelSubsidyApplyDetailsResponse;
        // Any exception while scanning, for example from a missing node list, is swallowed so the
        // form is still built.
        try
        {
            // Finds the first approval node whose status text contains 审批中 and takes its key for
            // the cancel notification; the loop stops at that node.
            for (ApproveNodes approveNodes : newOaComputerCancelSubsidyApplyDetailsResponse.newOaComputerCancelSubsidyApplyDetails.applyDetailRespDto.approveNodes)
            {
                if (approveNodes.taskStatusStr.contains("审批中"))
                {
                    // The application id is converted to text for the message request.
                    cancelSendMsgReq.applicationId = newOaComputerCancelSubsidyApplyDetailsResponse.newOaComputerCancelSubsidyApplyDetails.selfProvidedPcCancelSubsidiesApply.applicationId + "";
                    cancelSendMsgReq.key = approveNodes.defKey;
                    cancelSendMsgReq.type = "1";
                    break;
                }
            }
        } catch (Exception e)
        {
        }
        // Builds the form for both existing and copied applications.
        initAdapter();
    }

    @Override
    public void getDataDetailsFailure(String errorMsg)
    {
        // Only hides the dialog. No message is shown and the form is not built.
        dismissLoadingDialog();
    }

    @Override
    public void reSubmissionDataSuccess(SelfProvidedPcCancelSubsidiesApplyReSubmitResponse selfProvidedPcCancelSubsidiesApplyReSubmitResponse)
    {
        dismissLoadingDialog();
        ToastAlert.showShort("提交成功");
        // Returns to the web view with the code this screen was opened with, not a code from the
        // response.
        finishToh5(appliCode);
        // The response data already carries the key and id; they are copied into a fresh request
        // of type 1.
        SendMsgReq data = selfProvidedPcCancelSubsidiesApplyReSubmitResponse.data;
        if (data != null)
        {
            SendMsgReq sendMsgReq = new SendMsgReq();
            sendMsgReq.type = "1";
            sendMsgReq.key = data.key;
            sendMsgReq.applicationId = data.applicationId;
            newOaComputerSubsidyCancelApplyPresenter.submissionMsg(sendMsgReq);
        }
    }

    @Override
    public void reSubmissionDataFailure(String errorMsg)
    {
        // Only hides the loading dialog.
        dismissLoadingDialog();
    }

    @Override
    public void cancelApplySuccess()
    {
        dismissLoadingDialog();
        ToastAlert.showShort("取消申请成功");
        finishToh5(appliCode);
        // Sends the request filled in getDataDetailsSuccess.
        newOaComputerSubsidyCancelApplyPresenter.submissionMsg(cancelSendMsgReq);
    }

    /**
     * Posts a STAMP_APPLY_GOTO_H5 event with version, the cancel-subsidy type and the given code,
     * so a listener can show the application in the web view, then closes this screen.
     */
    private void finishToh5(String appliCode)
    {
        //直接返回h5
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "self_provided_pc_cancel";
        newOaH5Entity.appliCode = appliCode;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }

    @Override
    public void cancelApplyFailure(String errorMsg)
    {
        dismissLoadingDialog();
        // A fixed retry hint is shown, not the server's message.
        ToastAlert.showShort("取消申请失败，请重试");
    }
}
