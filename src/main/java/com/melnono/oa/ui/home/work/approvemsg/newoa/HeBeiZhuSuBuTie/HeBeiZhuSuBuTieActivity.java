/*
 * Runs the mobile form for the "hebei_teacher_subsidy" approval application, which covers new,
 * copied and resubmitted applications. On create, the applicant's profile is loaded first. For
 * copy and resubmit modes, the saved application is then fetched and handed to
 * HeBeiZhuSuBuTieAdapter, which renders and collects the form. Submitting reads the adapter's
 * data, fills applicant fields from the stored profile, uploads any attached pictures, and sends a
 * commit or an operate request. On success, a STAMP_APPLY_GOTO_H5 event is posted and the screen
 * closes. Camera and album requests arrive as EventBus messages, and their results are appended to
 * the picture adapter owned by the form adapter.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.HeBeiZhuSuBuTie;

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
 * Acts as the view for AdministrativePresentationApplyPresenter, but the network calls made here
 * go directly through NewOaApplyService.
 */
public class HeBeiZhuSuBuTieActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {
    /**
     * Renders the form and produces the request object in applyData. Its data stays null until the
     * saved application is loaded.
     */
    private HeBeiZhuSuBuTieAdapter heBeiZhuSuBuTieAdapter;

    private Intent intent;
    private CommonViewHolder commonViewHolder;
    private HeadTitleBuilder headTitleBuilder;
    /**
     * The three screen modes. orderStatus holds one of them, and it selects the header, the
     * loading path and which submit path is used.
     */
    public static final int CREATE_APPLY_ORDER = 1, COPY_APPLY_ORDER = 2, RECOMMIT_APPLY_ORDER = 3;
    /**
     * Defaults to CREATE_APPLY_ORDER. getIntentData overwrites it from the launching intent.
     */
    private int orderStatus = 1;
    private NewOaApplyService newOaApplyService;
    /**
     * The id of the saved application, read from the intent. It is parsed as a long in copy and
     * resubmit modes, so it must be numeric there.
     */
    private String applicationId;
    /**
     * The saved application loaded in copy or resubmit mode. The resubmit and cancel paths take
     * the application id, sub-record id, process id and title from it.
     */
    private Common01Response common01Response;
    /**
     * The applicant profile from the init call. applyData refuses to submit while it is null, so
     * submitting before that call succeeds only shows a retry toast.
     */
    private UserInfoDto userInfoDto;
    /**
     * Request codes for the camera and album results. They must differ from 1, which
     * onActivityResult uses for the person picker.
     */
    private static final int REQUEST_CAPTURE = 1010;
    private static final int REQUEST_PICK = 1011;
    /**
     * The target file for the camera photo. It is set in openCamera and read back when
     * REQUEST_CAPTURE returns.
     */
    private File tempFile;
    /**
     * Gets reassigned to the picture adapter's list before every append, so its starting value is
     * never used.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Fetched lazily from the form adapter by getNewOaComputerAddPicAdapter. It stays null until a
     * camera or album event has arrived.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate because setHeadTitle branches on orderStatus. The mode must
        // therefore be known before the header is configured.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it dereferences commonViewHolder, which is assigned
        // only in initViewBean.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        applicationId = intent.getStringExtra("applicationId");
        // A "status" extra other than -1 overrides "orderStatus". For example, orderStatus=1 with
        // status=3 yields resubmit mode, while a missing status leaves 1.
        orderStatus = intent.getIntExtra("orderStatus", 1);
        if (intent.getIntExtra("status", -1) != -1) {
            orderStatus = intent.getIntExtra("status", -1);
        }
    }

    private void initControl() {
        newOaApplyService = new NewOaApplyService();
        // Starts with no data. The saved response is supplied later through setCommon01Response,
        // and only in copy or resubmit mode.
        heBeiZhuSuBuTieAdapter = new HeBeiZhuSuBuTieAdapter(this, null);
        //设置订单状态
        heBeiZhuSuBuTieAdapter.setOrderStatus(orderStatus);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(heBeiZhuSuBuTieAdapter);
        showLoadingDialog();
        // The profile request comes first in every mode. In copy and resubmit modes the detail
        // request is chained inside its success callback, so userInfoDto is already set when the
        // form becomes submittable.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
                dismissLoadingDialog();
                // In create mode this is all the success path does, and the form stays on the
                // adapter's empty state.
                userInfoDto = newOaBusinessUserDataResponse.userInfoDto;
                if (orderStatus == COPY_APPLY_ORDER ||
                        orderStatus == RECOMMIT_APPLY_ORDER) {
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
                    newOaCommon01ApplyRequest.applicationId = Long.parseLong(applicationId);
                    // The type string tells the shared detail endpoint which application kind to
                    // return. It matches the appliType used on submit and in finishToh5.
                    newOaCommon01ApplyRequest.type = "hebei_teacher_subsidy";
                    showLoadingDialog();
                    newOaApplyService.teacherHotelSubsidyAppliDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response) {
                            dismissLoadingDialog();
                            HeBeiZhuSuBuTieActivity.this.common01Response = common01Response;
                            switch (orderStatus) {
                                case COPY_APPLY_ORDER:
                                    // Dropping the approval-flow part keeps only the form values,
                                    // so the copy starts as a new application. The commit path
                                    // (type true) never reads applyDetailRespDto.
                                    common01Response.applyDetailRespDto = null;
                                    break;
                                case RECOMMIT_APPLY_ORDER:
                                    // In resubmit mode the header has no submit button. Resubmit
                                    // and cancel are offered instead through the re-edit bar shown
                                    // here.
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // false selects the resubmit branch, which reuses the
                                            // loaded application's ids and sends operaType 2.
                                            applyData(false);
                                        }
                                    });
                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            CommonSelectDialog.alertShowDialogFixAllText(HeBeiZhuSuBuTieActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                @Override
                                                public void clickComfirmBtn() {
                                                    // This reads the activity field through the
                                                    // enclosing scope. It was set at the start of this
                                                    // callback.
                                                    if (common01Response != null) {
                                                        try {
                                                            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                            // operaType 7 on the cancel endpoint withdraws the
                                                            // application. The resubmit path uses 2 on its own
                                                            // endpoint.
                                                            newOaReplaceInvoiceApply.operaType = 7;
                                                            newOaReplaceInvoiceApply.applicationId = common01Response.application.id;
                                                            newOaReplaceInvoiceApply.processId = common01Response.applyDetailRespDto.processId + "";
                                                            String toKey = "";
                                                            // The approver is the defKey of the first node whose
                                                            // taskStatus is 2. If no node matches, an empty
                                                            // string is sent.
                                                            for (ApproveNodes approveNodes : common01Response.applyDetailRespDto.approveNodes) {
                                                                if (approveNodes.taskStatus == 2) {
                                                                    toKey = approveNodes.defKey;
                                                                    break;
                                                                }
                                                            }
                                                            newOaReplaceInvoiceApply.approver = toKey;
                                                            showLoadingDialog();
                                                            newOaApplyService.cancelTeacherHotelSubsidyAppli(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                                @Override
                                                                public void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa("取消申请成功");
                                                                    // After a successful cancel, the flow leaves through
                                                                    // the same H5 hand-off as a submit, using the
                                                                    // cancelled application's id.
                                                                    finishToh5(common01Response.application.id + "");
                                                                }

                                                                @Override
                                                                public void failure(NetError netError) {
                                                                    dismissLoadingDialog();
                                                                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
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
                            // The adapter receives the response after the mode-specific edits, so
                            // a copied form never sees the original approval flow.
                            heBeiZhuSuBuTieAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();
                            // Refreshes the recycler view once the adapter holds the loaded data.
                            new CommonUtilsForNewOa().smoothRecyleView(commonViewHolder.recyclerView, heBeiZhuSuBuTieAdapter);
                        }

                        @Override
                        public void failure(NetError netError) {
                            ToastAlert.showShortForNewOa(netError.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    }, newOaCommon01ApplyRequest);
                }

            }

            @Override
            public void failure(NetError netError) {
                // This may replace the error so that a different message is shown. Whatever it
                // returns is used for both the toast and the error page.
                netError = ErrorUtils.isNeedViewRealErrorMsg(netError);
                dismissLoadingDialog();
                String errorMsg = netError.getmServerMessage();
                ToastAlert.showShort(errorMsg);
                errorPage(errorMsg);
            }
        });
        // Applied right away, without waiting for the requests, so the resubmit view has a white
        // list background even while loading.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }

    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    /**
     * Swaps the content for the network-error panel and hides its re-upload button, so this screen
     * offers no retry. It also strips the submit action from the header.
     */
    private void errorPage(String errorMsg) {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errorMsg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        // The header reference exists only once setHeadTitle has run, so the guard avoids touching
        // it before then.
        if (headTitleBuilder != null) {
            headTitleBuilder
                    .setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightTextInVisibility();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        commonViewHolder = new CommonViewHolder(rootView);
        return commonViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Kept so errorPage can later rebuild the header without the submit action.
        this.headTitleBuilder = headTitleBuilder;
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            headTitleBuilder
                    .setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightText("提交")
                    .setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // true selects the new-submission branch, which sends the commit
                            // request without any saved ids.
                            applyData(true);
                        }
                    });
        } else if (orderStatus == RECOMMIT_APPLY_ORDER) {
            // Resubmit mode shows a details title with no right-side action, because its actions
            // live in the re-edit bar.
            headTitleBuilder
                    .setLeftText("返回")
                    .setMidtText("流程详情");
        } else {
            headTitleBuilder
                    .setLeftText("返回")
                    .setMidtText("发起流程");
        }
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }


    /**
     * type true submits a new application, and false resubmits the loaded one. A null result from
     * getCommitData ends the method silently with no request sent.
     */
    private void applyData(boolean type) {
        try {
            NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = heBeiZhuSuBuTieAdapter.getCommitData();
            if (newOaCommon01ApplyRequest != null) {
                // A fresh application header is built on every submit, so values left over from an
                // earlier attempt are replaced.
                newOaCommon01ApplyRequest.application = new ApplicationAddReq();
                if (userInfoDto != null) {
                    newOaCommon01ApplyRequest.application.appliType = "hebei_teacher_subsidy";
                    newOaCommon01ApplyRequest.application.userCode = userInfoDto.staffNo;
                    newOaCommon01ApplyRequest.application.userName = userInfoDto.chineseName;
                    newOaCommon01ApplyRequest.application.deptCode = userInfoDto.firstDeptId;
                    newOaCommon01ApplyRequest.application.deptName = userInfoDto.firstDeptName;
                    newOaCommon01ApplyRequest.application.deptDetailName = userInfoDto.secondNodeName;
                    newOaCommon01ApplyRequest.application.deptDetailCode = userInfoDto.secondNodeId;
                    // This assumes the profile has a position. A missing one throws into the catch
                    // below, which shows the generic submit-failed toast.
                    newOaCommon01ApplyRequest.application.postId = userInfoDto.position.id;
                    newOaCommon01ApplyRequest.application.postName = userInfoDto.position.name;
                    newOaCommon01ApplyRequest.application.phone = userInfoDto.mobile;
                    newOaCommon01ApplyRequest.application.email = userInfoDto.workEmail;
                    newOaCommon01ApplyRequest.application.status = 1;
                    if (!type) {
                        // These saved ids tie the request to the existing application and
                        // sub-record. The resubmit endpoint needs them, together with operaType 2
                        // and the process id parsed from its string form.
                        newOaCommon01ApplyRequest.application.id = common01Response.application.id;
                        newOaCommon01ApplyRequest.subsidyAppli.id = common01Response.subsidyAppli.id;
                        newOaCommon01ApplyRequest.subsidyAppli.applicationId = common01Response.application.id;
                        newOaCommon01ApplyRequest.operaType = 2;
                        newOaCommon01ApplyRequest.applicationId = common01Response.application.id;
                        newOaCommon01ApplyRequest.processId = Long.parseLong(common01Response.application.processid);
                        newOaCommon01ApplyRequest.application.title = common01Response.application.title;
                    }
                    // From here on, every exit path dismisses this dialog: upload failure, commit
                    // success or failure, and the catch block.
                    showLoadingDialog();
                    if (newOaCommon01ApplyRequest.subsidyAppli.msg1 != null) {
                        // The form's first message field doubles as the application's summary
                        // message when it is set.
                        newOaCommon01ApplyRequest.application.msg = newOaCommon01ApplyRequest.subsidyAppli.msg1;
                    }
                    // Pictures are uploaded before the form is committed, because the attachment
                    // JSON is only built after the upload succeeds.
                    if (newOaCommon01ApplyRequest.subsidyAppli.fileList != null && newOaCommon01ApplyRequest.subsidyAppli.fileList.size() > 0) {
                        NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter = new NewOaEngravingStampApplyPresenter(this);
                        newOaEngravingStampApplyPresenter.loadAndRequestForUpdatePics(newOaCommon01ApplyRequest.subsidyAppli.fileList, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                            @Override
                            public void uploadImageSuccess() {
                                for (NewOaEngravingStampReApply.PicInfo picInfo : newOaCommon01ApplyRequest.subsidyAppli.fileList) {
                                    // uid is cleared on each entry before serialisation, so the
                                    // attachment JSON does not include it.
                                    picInfo.uid = null;
                                }
                                // The whole picture list is stored as one JSON string in the
                                // application's attachment field.
                                newOaCommon01ApplyRequest.application.attachment = GsonUtils.newInstance().GsonToString(newOaCommon01ApplyRequest.subsidyAppli.fileList);
                                commitData(newOaCommon01ApplyRequest, type);
                            }

                            @Override
                            public void uploadImageFailure() {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa("上传图片失败");
                            }
                        });
                    } else {
                        // Without pictures, the request goes straight to commit and
                        // application.attachment is left unset.
                        commitData(newOaCommon01ApplyRequest, type);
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
     * Picks the endpoint by type. Both branches then send a type "1" message for the application,
     * through a call with no callback here, and hand off to H5.
     */
    private void commitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest, boolean type) {
        if (type) {
            newOaApplyService.commitTeacherHotelSubsidyAppli(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa("提交成功");
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // For a new application, the id is known only from the server response.
                    sendMsgReq.applicationId = common01Response.applicationId + "";
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5( common01Response.applicationId);
                }

                @Override
                public void failure(NetError netError) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        } else {
            newOaApplyService.operateTeacherHotelSubsidyAppli(new INewOaCommonData() {
                @Override
                public void success(Common01Response common01Response) {
                    ToastAlert.showShortForNewOa("提交成功");
                    dismissLoadingDialog();
                    SendMsgReq sendMsgReq = new SendMsgReq();
                    sendMsgReq.type = "1";
                    // The resubmit response is ignored for ids. The id comes from the application
                    // loaded at start-up, which is also what was sent.
                    sendMsgReq.applicationId = HeBeiZhuSuBuTieActivity.this.common01Response.application.id + "";
                    newOaApplyService.sendMsg(sendMsgReq);
                    finishToh5(HeBeiZhuSuBuTieActivity.this.common01Response.application.id +"");
                }

                @Override
                public void failure(NetError netError) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                }
            }, newOaCommon01ApplyRequest);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the person picker. Only its first returned item is used, and an empty
        // list changes nothing.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // This reads data without a null check. That works only because the cast and
                    // read happen inside the RESULT_OK branch.
                    List<FollowDataResponse.FollowDataItem> mResultList = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra(
                            "result");
                    if (mResultList.size() > 0) {
                        // Stores the picked person in the form adapter, presumably as the handler.
                        heBeiZhuSuBuTieAdapter.setJsrInfo(mResultList.get(0));
                    }
                    break;
                }
                break;
            case REQUEST_CAPTURE:
                Uri mCaptureUri = null;
                if (resultCode == RESULT_OK && tempFile != null) {
                    mCaptureUri = Uri.fromFile(tempFile);
                }
                // A cancelled capture, or a screen recreated while the camera was open, leaves the
                // URI null and returns without touching the picture list.
                if (mCaptureUri == null) {
                    return;
                }
                // Converts the file URI back to a filesystem path, because the picture adapter
                // stores paths rather than URIs.
                String picPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), mCaptureUri);
                // The new path is appended to the adapter's current list, and the list is passed
                // back so the grid redraws with the photo added.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(picPath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            case REQUEST_PICK:
                Uri mPickUri = null;
                if (resultCode == RESULT_OK) {
                    // The album's content URI. On non-OK results it stays null, and the method
                    // returns without touching the list.
                    mPickUri = data.getData();
                }
                if (mPickUri == null) {
                    return;
                }
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                picPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), mPickUri);
                pathList.add(picPath);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;

        }
    }

    private void openCamera() {
        // The photo goes to the "image" folder under external storage, named by the current
        // millisecond time so that each capture gets a new file. For example, 1700000000000.jpg.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        // 拍照获取图片
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        if (Build.VERSION.SDK_INT >= 24) {
            getImageByCamera.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile));
        } else {
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }

        // The result arrives in onActivityResult under REQUEST_CAPTURE, where tempFile is read
        // back.
        startActivityForResult(getImageByCamera, REQUEST_CAPTURE);
    }

    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // At most five pictures are allowed in total. With 2 already attached, the album lets the
        // user choose up to 3.
        BJCommonImageCropHelper.openImageMulti(this, 5 - newOaComputerAddPicAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                // Only the file paths of the chosen photos are kept. They are appended after the
                // existing pictures, so their order is preserved.
                List<String> pathList1 = new ArrayList<>();
                for (PhotoInfo photoInfo : resultList) {
                    pathList1.add(photoInfo.getPhotoPath());
                }
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(pathList1);
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String errorMsg) {
                ToastAlert.showShort(errorMsg);
            }
        });
    }

    /**
     * The picture adapter lives inside the form adapter, so it is looked up on first use and
     * cached. openCamera and openPhotoAlbum both need it set first.
     */
    private void getNewOaComputerAddPicAdapter() {
        if (newOaComputerAddPicAdapter == null) {
            newOaComputerAddPicAdapter = heBeiZhuSuBuTieAdapter.getNewOaComputerAddPicAdapter();
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Only these two message types are handled, and any other type is ignored. Each one
        // fetches the picture adapter before launching, since both launchers read it.
        switch (eventBusMsg.getTypeStr()) {
            case "GO_OUT_OPEN_PHONE_ALBUM":
                getNewOaComputerAddPicAdapter();
                openPhotoAlbum();
                break;
            case "GO_OUT_OPEN_CAMERA":
                getNewOaComputerAddPicAdapter();
                openCamera();
                break;
        }
    }
    /**
     * Hands control to the H5 flow for this application kind by posting an event with a fixed
     * version, the appliType and the id, then closes this screen.
     */
    private void finishToh5(String applicationId) {
        NewOaH5Entity newOaH5Entity = new NewOaH5Entity();
        newOaH5Entity.version = "v1";
        newOaH5Entity.appliType = "hebei_teacher_subsidy";
        newOaH5Entity.applicationId = applicationId;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", newOaH5Entity));
        finish();
    }
}
