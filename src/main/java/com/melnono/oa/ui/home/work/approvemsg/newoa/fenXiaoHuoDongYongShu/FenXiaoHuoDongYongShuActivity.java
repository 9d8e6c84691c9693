/*
 * Hosts one approval form in three modes chosen by the launching intent: a new application, a copy
 * of an existing one, or a resubmission of one already under approval. On create, the extras are
 * read, the user profile is loaded, and in copy or resubmit mode the saved application is fetched
 * and handed to FenXiaoHuoDongYongShuAdapter, which renders and collects the form. Submission
 * reads the form back from the adapter, stamps it with the user profile and either posts a new
 * application or resubmits the loaded one. Every successful submit or cancel posts a
 * "STAMP_APPLY_GOTO_H5" event and closes the screen. The version extra picks between the
 * "branches_use_book_v2" and "branches_use_book_v3" type codes throughout.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.fenXiaoHuoDongYongShu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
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
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyPresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.IAdministrativePresentationApplyContract;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonactivityviewhold.CommonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface.INewOaCommonData;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaH5Entity;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.utils.ErrorUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FenXiaoHuoDongYongShuActivity
        extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter>
        implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {
    //这里3个任务
    //第一个任务是负责流程发起，主要是负责完成一系列的数据填写和申请发布工作
    //第二个任务是负责流程拷贝，主要是负责从一个已经申请的流程copy数据再填写，以及申请发布
    //第三个任务是负责修改申请，重新提交工作


    private UserInfoDto userInfoDto;

    //1代表发起申请才做新建，2代表进入这个界面是为从其它页面copy数据，3 新oa申请中点击重新提交才进入这个页面进来的
    private int orderStatus = CREATE_APPLY_ORDER;
    /**
     * Values of orderStatus; the intent extra "orderStatus" carries one of these, and a missing
     * extra falls back to 1, the create mode.
     */
    public static final int CREATE_APPLY_ORDER = 1;
    public static final int COPY_APPLY_ORDER = 2;
    public static final int RECOMMIT_APPLY_ORDER = 3;


    /**
     * Service for every network call here; created in initControl, so nothing may call it before
     * onCreate has finished.
     */
    private NewOaApplyService newOaApplyService;
    private Intent intent;
    private HeadTitleBuilder headTitleBuilder;
    private CommonViewHolder commonViewHolder;
    private FenXiaoHuoDongYongShuAdapter fenXiaoHuoDongYongShuAdapter;
    /**
     * Application code from the intent; used only in copy and resubmit modes to fetch the source
     * application and written back into its data.
     */
    private String appliCode;
    /**
     * Application loaded in copy or resubmit mode; resubmit and cancel read its application id,
     * process id and title, so both need the fetch to have succeeded first.
     */
    private Common01Response common01Response;
    /**
     * Replaced by the "version" extra in getIntentData, which yields null when the extra is
     * absent; null and any value but "v2" both take the v3 branch everywhere.
     */
    private String version = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Read before super.onCreate, so any setup the base class runs during creation, such as
        // setHeadTitle, already sees the real orderStatus and version.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses commonViewHolder, which only initViewBean
        // assigns.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        version = intent.getStringExtra("version");
        orderStatus = intent.getIntExtra("orderStatus", 1);
        appliCode = intent.getStringExtra("appliCode");
        //订单状态1,创建,2copy数据,3编辑数据

    }

    private void initControl() {
        newOaApplyService = new NewOaApplyService();


        fenXiaoHuoDongYongShuAdapter = new FenXiaoHuoDongYongShuAdapter(this);
        // The adapter gets the same version and mode as the activity, so form fields and request
        // type codes stay in step.
        fenXiaoHuoDongYongShuAdapter.setVersion(version);
        fenXiaoHuoDongYongShuAdapter.setOrderStatus(orderStatus);

        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(fenXiaoHuoDongYongShuAdapter);

        showLoadingDialog();
        // First request: the user profile is needed in every mode, because applyData copies staff
        // number, name, departments, position, phone and email from it.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse businessUserDataResponse) {
                //先获取用户信息
                dismissLoadingDialog();
                userInfoDto = businessUserDataResponse.userInfoDto;

                // In create mode nothing more is fetched and the form starts empty; copy and
                // resubmit chain a second request off this callback, so the profile is already
                // stored when the saved application arrives.
                if (orderStatus == COPY_APPLY_ORDER || orderStatus == RECOMMIT_APPLY_ORDER) {
                    //copy数据，需要发起请求，获取相关数据,然后填写
                    showLoadingDialog();
                    NewOaCommon01ApplyRequest newOaHunYinYongZhangApplyRequest = new NewOaCommon01ApplyRequest();
                    newOaHunYinYongZhangApplyRequest.appliCode = appliCode;
                    // For example, version "v2" fetches with version "v2" and type
                    // "branches_use_book_v2"; a missing version leaves the request version unset
                    // and asks for "branches_use_book_v3".
                    if ("v2".equals(version))
                    {
                        newOaHunYinYongZhangApplyRequest.version = "v2";
                        newOaHunYinYongZhangApplyRequest.type = "branches_use_book_v2";
                    }
                    else
                    {
                        newOaHunYinYongZhangApplyRequest.type = "branches_use_book_v3";
                    }
                    showLoadingDialog();
                    newOaApplyService.branchesUseBookDatails(new INewOaCommonData() {
                        @Override
                        public void success(Common01Response common01Response) {
                            dismissLoadingDialog();
                            FenXiaoHuoDongYongShuActivity.this.common01Response = common01Response;
                            // The mode decides what to do with the loaded application before the
                            // adapter sees it.
                            switch (orderStatus) {
                                // Clearing applyDetailRespDto drops the old approval flow, so the
                                // copy is sent as a fresh application without the source's
                                // approval state.
                                case COPY_APPLY_ORDER:
                                    //copy流程,要删除旧的审批流程
                                    common01Response.applyDetailRespDto = null;
                                    break;
                                case RECOMMIT_APPLY_ORDER:
                                    // Resubmit mode shows the resubmit and cancel bar instead of
                                    // the header submit button that setHeadTitle leaves out in
                                    // this mode.
                                    commonViewHolder.reeditLl.setVisibility(View.VISIBLE);
                                    commonViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            //审批中重新提交数据,复用提交申请接口
                                            applyData(false);
                                        }
                                    });

                                    //取消申请
                                    commonViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Asks for confirmation first; only the confirm button
                                            // builds and sends the cancel request.
                                            CommonSelectDialog.alertShowDialogFixAllText(FenXiaoHuoDongYongShuActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                                                //实现这个接口
                                                @Override
                                                public void clickComfirmBtn() {
                                                    //取消申请,opBtn为4
                                                    if (common01Response == null) {
                                                        return;
                                                    }
                                                    // Any exception while building the request, such as
                                                    // a missing approval detail, ends the handler with
                                                    // no request sent and no message shown.
                                                    try {
                                                        NewOaReplaceInvoiceApply replaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                                        // opBtn 4 marks the action as a cancel; the service
                                                        // call below carries it with the application and
                                                        // process ids.
                                                        replaceInvoiceApply.opBtn = 4;
                                                        replaceInvoiceApply.applicationId = common01Response.application.id;
                                                        // Concatenation turns the numeric process id into a
                                                        // string, e.g. 123 becomes "123".
                                                        replaceInvoiceApply.processId = "" + common01Response.applyDetailRespDto.processId;
                                                        String approver = "";
                                                        // The approver is the defKey of the first node whose
                                                        // taskStatus is 2; when no node matches, an empty
                                                        // string is sent.
                                                        for (ApproveNodes node : common01Response.applyDetailRespDto.approveNodes) {
                                                            if (node.taskStatus == 2) {
                                                                approver = node.defKey;
                                                                break;
                                                            }
                                                        }
                                                        replaceInvoiceApply.approver = approver;
                                                        showLoadingDialog();
                                                        newOaApplyService.cancelNewOaDataApply(new INewOaReplaceInvoiceCreateAndCommitInfo() {
                                                            @Override
                                                            public void success(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
                                                                dismissLoadingDialog();
                                                                ToastAlert.showShortForNewOa("取消申请成功");
                                                                // The application code comes from the loaded
                                                                // application rather than from the intent.
                                                                finishToh5(common01Response.application.appliCode);
                                                            }

                                                            @Override
                                                            public void failure(NetError netError) {
                                                                dismissLoadingDialog();
                                                                ToastAlert.showShortForNewOa(netError.getmServerMessage());
                                                            }
                                                        }, replaceInvoiceApply);

                                                    } catch (Exception e)

                                                    {
                                                        //捕捉异常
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

                            // Writes the intent's code into the form data so the adapter and the
                            // later submit refer to the source application.
                            common01Response.data.appliCode = appliCode;
                            fenXiaoHuoDongYongShuAdapter.setCommon01Response(common01Response);
                            dismissLoadingDialog();

                            // Runs after the adapter has its data, so it acts on the filled list.
                            new CommonUtilsForNewOa().smoothRecyleView(commonViewHolder.recyclerView, fenXiaoHuoDongYongShuAdapter);
                        }

                        @Override
                        public void failure(NetError netError) {
                            //错误信息提示
                            ToastAlert.showShortForNewOa(netError.getmServerMessage());
                            dismissLoadingDialog();
                        }
                    }, newOaHunYinYongZhangApplyRequest);


                }

            }

            @Override
            public void failure(NetError netError) {
                // The error passes through ErrorUtils first, which decides the message text; the
                // same text is toasted and shown on the error page.
                NetError returnNetError = ErrorUtils.isNeedViewRealErrorMsg(netError);
                dismissLoadingDialog();
                String errorMsg = returnNetError.getmServerMessage();
                ToastAlert.showShort(errorMsg);
                errorPage(errorMsg);
            }
        });


        // Runs right after the request is started, without waiting for it.
        if (orderStatus == RECOMMIT_APPLY_ORDER) {
            commonViewHolder.recyclerView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        //通过这个事件传递数据
        String typeStr = eventBusEntity.getTypeStr();
        // Other screens send data back through events: "SHIYEBU_HUOQU" passes its smgTypeSign plus
        // one to the adapter, so a sign of 0 arrives as 1, while "SHUZHI_JISUAN" only asks the
        // adapter to refresh; any other type is ignored.
        switch (typeStr) {
            case "SHIYEBU_HUOQU":
                int typeSign = eventBusEntity.getSmgTypeSign();
                fenXiaoHuoDongYongShuAdapter.setTypeSign(typeSign + 1);

                break;

            case "SHUZHI_JISUAN":
                fenXiaoHuoDongYongShuAdapter.refreshData();
                break;
            default:

                break;

        }
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    /**
     * Replaces the form with the network error view, hides the re-upload text and resets the
     * header without its submit text, so a failed profile load cannot lead to a submission.
     */
    private void errorPage(String errorMsg) {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(errorMsg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        commonViewHolder.contentFragment.setVisibility(View.GONE);
        // headTitleBuilder is only set once setHeadTitle has run, hence the check.
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        commonViewHolder = new CommonViewHolder(view);
        return commonViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_administrative_presentation;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // Create and copy modes submit from the header with isPost true; resubmit mode submits
        // from the resubmit button with isPost false.
        if (orderStatus != RECOMMIT_APPLY_ORDER) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
     * isPost true posts a new application (create and copy); false resubmits the loaded
     * application under its existing id. Each step before the request can return early, and then
     * no loading dialog is shown.
     */
    private void applyData(boolean isPost) {
        try {

            // The adapter returns null when it cannot produce the form data, and nothing is sent.
            NewOaCommon01ApplyRequest newOaHunYinYongZhangApplyRequest = fenXiaoHuoDongYongShuAdapter.getCommitData();
            if (newOaHunYinYongZhangApplyRequest == null) {
                //获取数据失败，那么就不提交
                return;
            }
            newOaHunYinYongZhangApplyRequest.applicationAddReq = new ApplicationAddReq();
            // The profile is still null if the first request failed or has not returned yet; the
            // user is told to retry.
            if (userInfoDto == null) {
                ToastAlert.showShortForNewOa("获取用户信息失败,请重试");

                return;
            }
            if ("v2".equals(version))
            {
                newOaHunYinYongZhangApplyRequest.applicationAddReq.appliType = "branches_use_book_v2";
            }
            else
            {
                newOaHunYinYongZhangApplyRequest.applicationAddReq.appliType = "branches_use_book_v3";
            }
            newOaHunYinYongZhangApplyRequest.applicationAddReq.userCode = userInfoDto.staffNo;
            newOaHunYinYongZhangApplyRequest.applicationAddReq.userName = userInfoDto.chineseName;
            newOaHunYinYongZhangApplyRequest.applicationAddReq.deptCode = userInfoDto.firstDeptId;
            newOaHunYinYongZhangApplyRequest.applicationAddReq.deptName = userInfoDto.firstDeptName;
            newOaHunYinYongZhangApplyRequest.applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
            newOaHunYinYongZhangApplyRequest.applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
            newOaHunYinYongZhangApplyRequest.applicationAddReq.postId = userInfoDto.position.id;
            newOaHunYinYongZhangApplyRequest.applicationAddReq.postName = userInfoDto.position.name;
            newOaHunYinYongZhangApplyRequest.applicationAddReq.phone = userInfoDto.mobile;
            newOaHunYinYongZhangApplyRequest.applicationAddReq.email = userInfoDto.workEmail;
            // Status 1 is sent in both modes.
            newOaHunYinYongZhangApplyRequest.applicationAddReq.status = 1;
            // Resubmitting reuses the id, process id and title of the loaded application, so the
            // server updates it instead of creating a new one.
            if (!isPost) {
                newOaHunYinYongZhangApplyRequest.applicationAddReq.id = common01Response.application.id;
                newOaHunYinYongZhangApplyRequest.applicationAddReq.processid = common01Response.application.processid;
                newOaHunYinYongZhangApplyRequest.applicationAddReq.title = common01Response.application.title;

            }
            showLoadingDialog();
             // Only new applications get the "v2" version field here; in resubmit mode the request
             // keeps whatever the adapter set.
             if (isPost) {
                //这里发起申请
                if ("v2".equals(version))
                {
                    newOaHunYinYongZhangApplyRequest.version = "v2";
                }
                newOaApplyService.commitBranchesUseBook(new INewOaCommonData() {
                    @Override
                    public void success(Common01Response response) {
                        dismissLoadingDialog();

                        ToastAlert.showShortForNewOa("提交成功");
                        // After a successful submit a message request of type "1" is sent for the
                        // new application id; its outcome is not awaited, and the screen closes at
                        // once.
                        SendMsgReq sendMsgReq = new SendMsgReq();
                        sendMsgReq.type = "1";
                        sendMsgReq.applicationId = response.applicationId+"";
                        newOaApplyService.sendMsg(sendMsgReq);
                        finishToh5(response.appliCode);
                    }

                    @Override
                    public void failure(NetError netError) {
                        dismissLoadingDialog();
                        ToastAlert.showShortForNewOa(netError.getmServerMessage());
                    }
                }, newOaHunYinYongZhangApplyRequest);
            } else {
                //重新提交
                 newOaApplyService.reCommitNewOaApplyAndCommitData(new INewOaCommonData() {
                     @Override
                     public void success(Common01Response common01Response) {
                         dismissLoadingDialog();
                         ToastAlert.showShortForNewOa("提交成功");
                         SendMsgReq sendMsgReq = new SendMsgReq();
                         sendMsgReq.type = "1";
                         // Uses the id and code of the application loaded at startup, not the
                         // callback argument, which shadows that field inside this method.
                         sendMsgReq.applicationId = FenXiaoHuoDongYongShuActivity.this.common01Response.application.id+"";
                         newOaApplyService.sendMsg(sendMsgReq);
                         finishToh5(FenXiaoHuoDongYongShuActivity.this.common01Response.application.appliCode);
                     }

                     @Override
                     public void failure(NetError netError) {
                         dismissLoadingDialog();
                         ToastAlert.showShortForNewOa(netError.getmServerMessage());
                     }
                 }, newOaHunYinYongZhangApplyRequest);
            }

        } catch (Exception e) {
            dismissLoadingDialog();
            ToastAlert.showShortForNewOa("提交失败,请重试");
        }

    }

    /**
     * Hands the result page its application type, version and code through a "STAMP_APPLY_GOTO_H5"
     * event, then closes this screen; "v2" maps to version "v2", everything else to
     * "branches_use_book_v3" with version "v1".
     */
    private void finishToh5(String appliCode) {
        NewOaH5Entity h5Entity = new NewOaH5Entity();
        if ("v2".equals(version))
        {
            h5Entity.appliType = "branches_use_book_v2";
            h5Entity.version = "v2";
        }
        else
        {
            h5Entity.appliType = "branches_use_book_v3";
            h5Entity.version = "v1";
        }
        h5Entity.appliCode = appliCode;
        EventBus.getDefault().post(new EventBusEntity("STAMP_APPLY_GOTO_H5", h5Entity));
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 returns a serializable list under "result"; only its first item is passed
        // to the adapter, and an empty list changes nothing.
        if (resultCode == RESULT_OK && requestCode == 1) {
            List<FollowDataResponse.FollowDataItem> inputItems = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
            if (inputItems.size() > 0) {
                //需要再更新fenXiaoHuoDongYongShuAdapter的JSRDataItem;
                fenXiaoHuoDongYongShuAdapter.setJsrInfo(inputItems.get(0));
            }
        }


    }
}
