/*
 * Builds the branch-school taxi application form, which serves three modes: starting a new
 * request, copying an old one, or re-editing one that was sent back. The mode comes from the
 * launch intent. Setup first loads the current user's profile; in copy or re-edit mode it then
 * fetches the earlier application and hands it to the list adapter. Submitting reads the form from
 * the adapter, adds the user's details, uploads any attached pictures, and calls either the create
 * or the operate endpoint. Camera and album picks start from event-bus messages and go into the
 * adapter's picture list. After a successful submit or cancel, an event hands off to the web page
 * and the screen closes.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.subSchoolTaxiApply;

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
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.service.impl.newoa.INewOaPublicStampInitData;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.groupannouncement.GroupAnnouncementActivty;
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
 * <h2>分校打车申请单</h2>
 * 兼容发起  复制 重新编辑审批界面
 */
public class SubSchoolTaxiApplyActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter>
        implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView
{
    /**
     * Assigned only in initViewBean; every view lookup in this class goes through it, so nothing
     * may touch it before that callback has run.
     */
    private CommonViewHolder commonViewHolder;
    private Intent intent;
    /**
     * Values for orderStatus: 1 starts a new request, 2 copies an earlier one into a fresh
     * request, and 3 re-edits and resubmits an existing one.
     */
    public static final int CREATE_APPLY_ORDER = 1;
    public static final int COPY_APPLY_ORDER = 2;
    public static final int RECOMMIT_APPLY_ORDER = 3;
    /**
     * Chosen once in getIntentData and read later by setHeadTitle, initControl and the adapter; it
     * is never changed after start-up.
     */
    private int orderStatus = CREATE_APPLY_ORDER;
    /**
     * Stays null when the extra is missing or not numeric; only copy and re-edit modes send it to
     * the server.
     */
    private Long applicationId;
    /**
     * Filled by the first network call in initControl; applyData refuses to submit while it is
     * still null.
     */
    private UserInfoDto userInfoDto;
    private NewOaApplyService newOaApplyService;
    private SubSchoolTaxiApplyAdapter subSchoolTaxiApplyAdapter;
    /**
     * Kept so errorPage can later strip the submit button from the title bar.
     */
    private HeadTitleBuilder headTitleBuilder;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Intent data is read first so that orderStatus already holds the final mode before any
        // title or list setup reads it.
        getIntentData();

        super.onCreate(savedInstanceState);

        // Runs after the base setup because it dereferences commonViewHolder and expects the list
        // view to exist.
        initControl();
    }


    private void getIntentData()
    {
        intent = getIntent();
        String applicationIdStr = intent.getStringExtra("applicationId");
        try
        {
            // Long.parseLong throws for a null or non-numeric extra; the empty catch then leaves
            // applicationId null rather than failing the screen.
            applicationId = Long.parseLong(applicationIdStr);
        }
        catch (Exception e)
        {

        }
        // An "orderStatus" extra sets the mode; a "status" extra other than -1 then overrides it.
        // For example, orderStatus=2 with status=3 gives re-edit mode (3), while a missing status
        // keeps 2.
        orderStatus = intent.getIntExtra("orderStatus", CREATE_APPLY_ORDER);
        if (intent.getIntExtra("status", -1) != -1)
        {
            orderStatus = intent.getIntExtra("status", -1);
        }
    }

    /**
     * Sets up the adapter in the current mode, then makes two calls in sequence: the user profile
     * first, and only after it succeeds the earlier application, for copy or re-edit mode. In
     * create mode the adapter gets no earlier data.
     */
    private void initControl()
    {
        newOaApplyService = new NewOaApplyService();
        subSchoolTaxiApplyAdapter = new SubSchoolTaxiApplyAdapter(SubSchoolTaxiApplyActivity.this, null);
        subSchoolTaxiApplyAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(SubSchoolTaxiApplyActivity.this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(subSchoolTaxiApplyAdapter);
        showLoadingDialog();
        // If this profile call fails, the whole screen turns into an error page and no application
        // data is requested.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData()
        {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse)
            {
                dismissLoadingDialog();
                userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
                // The earlier application is fetched only after the profile has arrived, so
                // userInfoDto is set before the user can press resubmit.
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER)
                {
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    newOaCommon01ApplyRequest.applicationId = applicationId;
                    showLoadingDialog();
                    newOaApplyService.copyTaxiApplicationDatails(new INewOaCommonData()
                    {
                        @Override
                        public void success(Common01Response common01Response)
                        {
                            dismissLoadingDialog();

                            // The callback parameter has the same name as the field, so the field
                            // is assigned through the outer instance; the resubmit and cancel
                            // paths read it later.
                            SubSchoolTaxiApplyActivity.this.common01Response = common01Response;
                            switch (orderStatus)
                            {
                                case COPY_APPLY_ORDER:
                                    // In a copy the previous approval details are dropped, so the
                                    // adapter shows the old content as a fresh, unprocessed
                                    // request.
                                    common01Response.applyDetailRespDto = null;
                                    break;
                                case RECOMMIT_APPLY_ORDER:
                                    // In re-edit mode the process record becomes the detail data.
                                    // The cancel handler below reads its processId from it.
                                    common01Response.applyDetailRespDto = common01Response.processDto;
                                    // The bottom resubmit/cancel bar is shown only in re-edit
                                    // mode; the title bar offers no submit button in that mode
                                    // (see setHeadTitle).
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View view)
                                        {
                                            applyData(false);
                                        }
                                    });
                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View view)
                                        {
                                            // Asks for confirmation before cancelling; the last
                                            // two strings are the labels of the keep and the
                                            // confirm buttons.
                                            CommonSelectDialog.alertShowDialogFixAllText(SubSchoolTaxiApplyActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener()
                                            {
                                                @Override
                                                public void clickComfirmBtn()
                                                {
                                                    // Any exception thrown while building the cancel
                                                    // request, such as a null application or detail
                                                    // object, is swallowed here, and then no request is
                                                    // sent.
                                                    try
                                                    {
                                                        if (common01Response != null)
                                                        {
                                                            NewOaCommon01ApplyRequest newOaCancelApplyRequest = new NewOaCommon01ApplyRequest();
                                                            newOaCancelApplyRequest.applicationId = common01Response.application.id;
                                                            newOaCancelApplyRequest.processId = common01Response.applyDetailRespDto.processId;
                                                            // Operation code 4 is sent with the application and
                                                            // process ids to cancel the request; applyData uses
                                                            // 7 for a resubmit through the same endpoint.
                                                            newOaCancelApplyRequest.operaType = 4;
                                                            showLoadingDialog();
                                                            newOaApplyService.operateTaxiApplication(new INewOaCommonData()
                                                            {
                                                                @Override
                                                                public void success(Common01Response common01Response)
                                                                {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa("取消申请成功");
                                                                    // The parameter again has the same name as the
                                                                    // field, so the code and id are read from the
                                                                    // application loaded at start-up, not from the
                                                                    // cancel response.
                                                                    finishToh5(SubSchoolTaxiApplyActivity.this.common01Response.application.appliCode, "" + SubSchoolTaxiApplyActivity.this.common01Response.application.id);
                                                                }

                                                                @Override
                                                                public void failure(NetError error)
                                                                {
                                                                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                                                                    dismissLoadingDialog();
                                                                }
                                                            }, newOaCancelApplyRequest);
                                                        }
                                                    }
                                                    catch (Exception e)
                                                    {

                                                    }
                                                }

                                                @Override
                                                public void clickCancelBtn()
                                                {

                                                }
                                            }, "确定要取消申请吗？", "暂不取消", "确定取消");

                                        }
                                    });
                                    break;
                            }
                            // The adapter builds its rows from the response after the
                            // mode-specific changes above, so a copy never shows the old approval
                            // details.
                            subSchoolTaxiApplyAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
                        }

                        @Override
                        public void failure(NetError error)
                        {
                            ToastAlert.showShortForNewOa(error.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    }, newOaCommon01ApplyRequest);
                }
            }

            @Override
            public void failure(NetError error)
            {
                // The error is passed through ErrorUtils before its message is read; that message
                // is both shown as a toast and written onto the error page.
                error = ErrorUtils.isNeedViewRealErrorMsg(error);
                dismissLoadingDialog();
                String errorMsg = error.getmServerMessage();
                ToastAlert.showShort(errorMsg);
                errorPage(errorMsg);
            }
        });
        // Runs at once, without waiting for either network call, so the re-edit layout gets a
        // white list background from the start.
        if (orderStatus == RECOMMIT_APPLY_ORDER)
        {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter()
    {
        return new AdministrativePresentationApplyPresenter(this);
    }


    /**
     * Swaps the form for the network-error panel, hides its reload button, and shows the server's
     * message.
     */
    private void errorPage(String msg)
    {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(msg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null)
        {
            // The right-hand text is hidden so the user cannot submit from the error page.
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }

    @Override
    protected int setLayoutResouceID()
    {
        return R.layout.activity_administrative_presentation;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView)
    {
        commonViewHolder = new CommonViewHolder(rootView);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder)
    {
        headTitleBuilder = builder;
        // Re-edit mode gets a detail title with no submit button, because it resubmits from the
        // bottom bar. The other modes get a submit button that calls applyData(true), so a copy is
        // sent as a brand-new application.
        switch (orderStatus)
        {
            case RECOMMIT_APPLY_ORDER:
                //重新提交申请
                builder.setLeftText("返回").setMidtText("流程详情");
                break;
            default:
                builder.setLeftText("返回").setMidtText("发起流程").setRightText("提交")
                        .setRightTextViewViewListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                applyData(true);
                            }
                        });
                break;
        }
    }


    /**
     * 数据申请
     */
    private void applyData(boolean isCreate)
    {
        // Any exception thrown while building the request ends the method with no message, for
        // example from a null position or a non-numeric processid. Errors thrown later in the
        // network or upload callbacks happen outside this try.
        try
        {
            // A null result from the adapter means nothing is sent and no message is shown here.
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = subSchoolTaxiApplyAdapter.getCommitData();
            if (newOaCommon01ApplyRequest != null)
            {
                // A new application header is always built, and each applicant field is copied
                // from the profile loaded at start-up.
                newOaCommon01ApplyRequest.application = new ApplicationAddReq();
                if (userInfoDto != null)
                {
                    newOaCommon01ApplyRequest.application.userCode = userInfoDto.staffNo;
                    newOaCommon01ApplyRequest.application.userName = userInfoDto.chineseName;
                    newOaCommon01ApplyRequest.application.deptCode = userInfoDto.firstDeptId;
                    newOaCommon01ApplyRequest.application.deptName = userInfoDto.firstDeptName;
                    newOaCommon01ApplyRequest.application.deptDetailName = userInfoDto.secondNodeName;
                    newOaCommon01ApplyRequest.application.deptDetailCode = userInfoDto.secondNodeId;
                    newOaCommon01ApplyRequest.application.postId = userInfoDto.position.id;
                    newOaCommon01ApplyRequest.application.postName = userInfoDto.position.name;
                    newOaCommon01ApplyRequest.application.phone = userInfoDto.mobile;
                    newOaCommon01ApplyRequest.application.email = userInfoDto.workEmail;
                    // Status 1 is set for both new requests and resubmits.
                    newOaCommon01ApplyRequest.application.status = 1;
                    // For a resubmit, the ids, title and process of the loaded application are
                    // copied in so the server updates the existing record instead of creating one.
                    // This path assumes common01Response was loaded, which holds only when the
                    // data arrived in re-edit mode.
                    if (!isCreate)
                    {
                        //重新申请
                        newOaCommon01ApplyRequest.application.id = common01Response.application.id;
                        newOaCommon01ApplyRequest.taxiApplication.id = common01Response.taxiApplication.id;
                        newOaCommon01ApplyRequest.taxiApplication.applicationId = common01Response.taxiApplication.applicationId;
                        newOaCommon01ApplyRequest.operaType = 7;
                        newOaCommon01ApplyRequest.applicationId = common01Response.taxiApplication.applicationId;
                        // processid is stored as a string on the application and parsed here; a
                        // non-numeric value throws and ends the submit with no message.
                        newOaCommon01ApplyRequest.processId = Long.parseLong(common01Response.application.processid);
                        newOaCommon01ApplyRequest.application.title = common01Response.application.title;
                    }
                    // The loading dialog is shown before any upload; it is dismissed in the
                    // upload-failure branch or in the commitData callbacks.
                    showLoadingDialog();
                    // The taxi form's msg1 text also becomes the application's general message,
                    // but only when it is not null.
                    if (newOaCommon01ApplyRequest.taxiApplication.msg1 != null)
                    {
                        newOaCommon01ApplyRequest.application.msg = newOaCommon01ApplyRequest.taxiApplication.msg1;
                    }
                    // Pictures are uploaded before the application is committed. With no pictures,
                    // the request goes straight to commitData and the attachment is left unset.
                    if (newOaCommon01ApplyRequest.taxiApplication.fileList != null && newOaCommon01ApplyRequest.taxiApplication.fileList.size() > 0)
                    {
                        new NewOaEngravingStampApplyPresenter(SubSchoolTaxiApplyActivity.this).loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.taxiApplication.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener()
                        {
                            @Override
                            public void uploadImageSuccess()
                            {
                                // Each picture's uid is cleared after upload so it is left out of
                                // the JSON attachment built next.
                                for (NewOaEngravingStampReApply.PicInfo picinfo : newOaCommon01ApplyRequest.taxiApplication.fileList)
                                {
                                    //上传完成后清空uid再序列化附件
                                    picinfo.uid = null;
                                }
                                // The attachment is the picture list turned into a JSON string by
                                // Gson and stored on the application header.
                                newOaCommon01ApplyRequest.application.attachment = GsonUtils.newInstance().GsonToString(newOaCommon01ApplyRequest.taxiApplication.fileList);
                                commitData(newOaCommon01ApplyRequest, isCreate);
                            }

                            @Override
                            public void uploadImageFailure()
                            {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa("上传图片失败");
                            }
                        });
                    }
                    else
                    {
                        commitData(newOaCommon01ApplyRequest, isCreate);
                    }
                }
                else
                {
                    // Shown when the profile has not loaded; the user can press submit again once
                    // it arrives.
                    ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                }
            }
        }
        catch (Exception e)
        {

        }


    }


    /**
     * Sends the finished request. A new request goes to the create endpoint, and the response's
     * code and id are used afterwards. A resubmit goes to the operate endpoint with code 7, and
     * the code and id come from the stored application instead.
     */
    private void commitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest, boolean isCreate)
    {
        if (isCreate)
        {
            newOaApplyService.commitTaxiApplication(new INewOaCommonData()
            {
                @Override
                public void success(Common01Response common01Response)
                {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    // After success a message request of type "1" is sent for the new application
                    // id, and its result is not awaited before the screen hands off and closes.
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    sendMsgReq.applicationId = "" + common01Response.applicationId;
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(common01Response.appliCode, common01Response.applicationId);
                }

                @Override
                public void failure(NetError error)
                {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        }
        else
        {
            // Resubmits use the same operate endpoint as cancel; operaType was set to 7 in
            // applyData.
            newOaApplyService.operateTaxiApplication(new INewOaCommonData()
            {
                @Override
                public void success(Common01Response common01Response)
                {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // The id comes from the application loaded at start-up, not from this
                    // response, because the callback parameter hides the field.
                    sendMsgReq.applicationId = "" + SubSchoolTaxiApplyActivity.this.common01Response.application.id;
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(SubSchoolTaxiApplyActivity.this.common01Response.application.appliCode, "" + SubSchoolTaxiApplyActivity.this.common01Response.application.id);
                }

                @Override
                public void failure(NetError error)
                {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        }
    }


    /**
     * The file the camera writes to; it is set just before each capture and read back in
     * onActivityResult.
     */
    private File tempFile;
    /**
     * Request codes that onActivityResult uses to tell camera results from gallery results.
     */
    private static final int REQUEST_CAPTURE = 1010;
    /**
     * Holds whatever list the picture adapter returned last; each result replaces it before
     * appending.
     */
    private List<String> pathList = new ArrayList<>();
    private static final int REQUEST_PICK = 1011;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        switch (requestCode)
        {
            case REQUEST_CAPTURE:
                if (resultCode == Activity.RESULT_OK && tempFile != null)
                {
                    // The camera writes to tempFile through EXTRA_OUTPUT, so the file path is used
                    // instead of the result Intent. A cancelled capture, or a screen recreated
                    // while the camera was open, leaves uri null and nothing is added.
                    uri = Uri.fromFile(tempFile);
                }
                // A cancelled capture or a missing file leaves uri null, and the method returns
                // without touching the picture list.
                if (uri == null)
                {
                    return;
                }
                // The content or file URI is turned into a filesystem path, because the picture
                // adapter stores its entries as path strings.
                String realPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                // The new path is appended to the adapter's current list, which is then handed
                // back with rechangePicInfo so the grid redraws with the added picture.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(realPath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            case REQUEST_PICK:
                if (resultCode == Activity.RESULT_OK)
                {
                    // Only a successful pick supplies a URI; on cancel uri stays null and the
                    // method returns.
                    uri = data.getData();
                }
                if (uri == null)
                {
                    return;
                }
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                String realPath1 = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList.add(realPath1);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);

                break;
            default:
                break;
        }

    }


    /**
     * Builds a unique file name from the current time in milliseconds under an "image" folder in
     * external storage, then asks the camera app to write the photo there.
     */
    private void openCamera()
    {
        String dirPath = FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/");
        String path = System.currentTimeMillis() + ".jpg";
        tempFile = new File(dirPath, path);
        Intent intentCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            intentCapture.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intentCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        else
        {
            intentCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // The result comes back in onActivityResult under REQUEST_CAPTURE.
        startActivityForResult(intentCapture, REQUEST_CAPTURE);
    }


    /**
     * Opens the multi-select picker, themed with the app's blue, and appends the chosen photo
     * paths to the picture adapter.
     */
    private void openPhotoAlbum()
    {
        //相册主题色
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(SubSchoolTaxiApplyActivity.this, R.color.live_blue));
        // The limit is five pictures in total, so the picker allows the rest. For example, with 2
        // pictures already attached, up to 3 more can be picked.
        BJCommonImageCropHelper.openImageMulti(SubSchoolTaxiApplyActivity.this, 5 - newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback()
        {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList)
            {
                // The picker's results are turned into path strings, because the picture adapter
                // stores its entries as paths.
                List<String> photoPaths = new ArrayList<>();
                for (PhotoInfo photoInfo : resultList)
                {
                    photoPaths.add(photoInfo.getPhotoPath());
                }
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(photoPaths);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String errorMsg)
            {
                ToastAlert.showShort(errorMsg);
            }
        });
    }

    /**
     * The picture grid inside the form; it is fetched from the form adapter the first time a
     * camera or album event arrives.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;


    /**
     * Caches the form adapter's picture adapter on first use. Both the camera and album paths call
     * this before opening, so onActivityResult and the picker callback find it set.
     */
    private void getNewOaComputerAddPicAdapter()
    {
        if (newOaComputerAddPicAdapter == null)
        {
            newOaComputerAddPicAdapter = subSchoolTaxiApplyAdapter.getNewOaComputerAddPicAdapter();
        }
    }


    /**
     * Camera and album picks start from event-bus messages, so this screen does the launching and
     * the result handling. Other message types are ignored.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg)
    {
        switch (eventBusMsg.getTypeStr())
        {
            case "GO_OUT_OPEN_CAMERA":
                // The picture adapter must be cached before the camera opens, because the result
                // handler appends to it.
                getNewOaComputerAddPicAdapter();
                openCamera();
                break;
            case "GO_OUT_OPEN_PHONE_ALBUM":
                getNewOaComputerAddPicAdapter();
                openPhotoAlbum();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the code and id of the finished application, tagged as a branch taxi request in format
     * "v1", to the event bus, then closes this screen.
     */
    private void finishToh5(String appliCode, String applicationId)
    {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "use_taxi_branch";
        newOaH5Entity.appliCode = appliCode;
        newOaH5Entity.applicationId = applicationId;
        // The event is posted before finish(), so it is sent before the screen closes.
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }


    /**
     * Null in create mode; in copy and re-edit mode it holds the application loaded at start-up,
     * which resubmit and cancel read for ids and codes.
     */
    private Common01Response common01Response;
}
