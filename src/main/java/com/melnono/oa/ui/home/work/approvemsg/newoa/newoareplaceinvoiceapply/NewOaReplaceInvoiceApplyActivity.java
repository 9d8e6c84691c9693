/*
 * Screen for creating, copying or re-editing a replacement-invoice application, with the mode
 * taken from the intent's status extra. On start it asks the presenter for the user's basic info.
 * In copy and re-commit modes, a successful load then fetches the existing application by
 * appliCode and hands it to the adapter. Create and copy submit from the title bar after the user
 * info is copied into the request, while re-commit gets its own resubmit and cancel buttons. Each
 * successful submit or cancel posts an EventBus event naming the application and then closes the
 * screen.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoareplaceinvoiceapply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.newoa.NewOaReplaceInvoiceApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDataResponse;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDetailsResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.groupannouncement.GroupAnnouncementActivty;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaH5Entity;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import org.greenrobot.eventbus.EventBus;

public class NewOaReplaceInvoiceApplyActivity extends BaseActivity<INewOaReplceInvoiceApplyContract.INewOaReplceInvoiceApplyView,
        NewOaReplaceInvoiceApplyPresenter> implements INewOaReplceInvoiceApplyContract.INewOaReplceInvoiceApplyView{

    /**
     * These are the accepted values of the status extra and are compared with equals, so any other
     * value, including null, matches none of them.
     */
    public static final String CREATE_FOR_COMMIT = "CREATE_FOR_COMMIT";
    public static final String RE_COMMIT = "RE_COMMIT";
    public static final String COPY_FOR_COMMIT = "COPY_FOR_COMMIT";

    /**
     * getIntentData overwrites this default with the extra, which leaves it null when the extra is
     * absent. A null status gets the title bar without a submit button.
     */
    private String status = CREATE_FOR_COMMIT;

    private UserInfoDto userInfoDto;                            //用户信息
    /**
     * Stays empty unless status is COPY_FOR_COMMIT or RE_COMMIT. After a re-commit or cancel, it
     * is the code sent in the closing event.
     */
    private String appliCode = "";                              //申请单号
    private Intent intent;
    private HeadTitleBuilder headTitleBuilder;
    private NewOaReplaceInvoiceApplyPresenter newOaReplaceInvoiceApplyPresenter;
    private NewOaReplaceInvoiceApplyViewHolder newOaReplaceInvoiceApplyViewHolder;
    private NewOaReplaceInvoiceApplyAdapter newOaReplaceInvoiceApplyAdapter;
    private NewOaReplaceInvoiceDetailsResponse.NewOaReplaceInvoiceDetails newOaReplaceInvoiceDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent data is read before super.onCreate so that status and appliCode are set before
        // the base setup runs. initControl comes after it because it uses the presenter and view
        // holder fields that initPresenter and initViewBean assign.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        status = intent.getStringExtra("status");

        if(!(COPY_FOR_COMMIT.equals(status)) && !(RE_COMMIT.equals(status))){
            return;
        }else {
            appliCode = intent.getStringExtra("appliCode");
        }
    }

    private void initControl() {
        // Both init callbacks dismiss this dialog. The adapter is built right after the request is
        // issued, and it is also given the status.
        showLoadingDialog();
        newOaReplaceInvoiceApplyPresenter.getInitData();

        newOaReplaceInvoiceApplyAdapter = new NewOaReplaceInvoiceApplyAdapter(this);
        newOaReplaceInvoiceApplyAdapter.setStatus(status);
        newOaReplaceInvoiceApplyViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        newOaReplaceInvoiceApplyViewHolder.recyclerView.setAdapter(newOaReplaceInvoiceApplyAdapter);
    }

    /**
     * Incoming bus events are ignored; this screen only posts them, in finishToh5.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_newoa_replace_invoice_apply;
    }

    @Override
    protected NewOaReplaceInvoiceApplyPresenter initPresenter() {
        newOaReplaceInvoiceApplyPresenter = new NewOaReplaceInvoiceApplyPresenter(this);
        return  newOaReplaceInvoiceApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        // The holder is kept in a field as well as returned, because errorPage and the details
        // callbacks reach its views directly.
        return newOaReplaceInvoiceApplyViewHolder = new NewOaReplaceInvoiceApplyViewHolder(contentView);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        headTitleBuilder = builder;
        // Only create and copy modes get a submit button; re-commit mode submits through
        // resubmitTv, which getDetailsDataSuccess binds.
        if(CREATE_FOR_COMMIT.equals(status) || COPY_FOR_COMMIT.equals(status)){
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightText("提交")
                    .setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = newOaReplaceInvoiceApplyAdapter.getNewOaReplaceInvoiceApply();
                            // A null form from the adapter does nothing. userInfoDto is set only
                            // by getInitDataSuccess, so until then a tap shows a retry toast
                            // instead of sending.
                            if(newOaReplaceInvoiceApply != null){
                                if(userInfoDto != null){
                                    newOaReplaceInvoiceApply.applicationAddReq.userCode = userInfoDto.staffNo;
                                    newOaReplaceInvoiceApply.applicationAddReq.userName = userInfoDto.chineseName;
                                    newOaReplaceInvoiceApply.applicationAddReq.deptCode = userInfoDto.firstDeptId;
                                    newOaReplaceInvoiceApply.applicationAddReq.deptName = userInfoDto.firstDeptName;
                                    newOaReplaceInvoiceApply.applicationAddReq.deptDetailName = userInfoDto.secondNodeName;
                                    newOaReplaceInvoiceApply.applicationAddReq.deptDetailCode = userInfoDto.secondNodeId;
                                    newOaReplaceInvoiceApply.applicationAddReq.postId = userInfoDto.position.id;
                                    newOaReplaceInvoiceApply.applicationAddReq.postName = userInfoDto.position.name;
                                    newOaReplaceInvoiceApply.applicationAddReq.phone = userInfoDto.mobile;
                                    newOaReplaceInvoiceApply.applicationAddReq.email = userInfoDto.workEmail;
                                    // Every submission from this button sets status to 1,
                                    // alongside the applicant fields copied above.
                                    newOaReplaceInvoiceApply.applicationAddReq.status = 1;
                                    showLoadingDialog();
                                    newOaReplaceInvoiceApplyPresenter.createAndCommitData(newOaReplaceInvoiceApply);
                                }else {
                                    ToastAlert.showShortForNewOa("获取用户信息失败,请重试");
                                }
                            }
                        }
                    });
        }else {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程");
        }
    }

    @Override
    public void getInitDataFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
        errorPage(msg);
    }

    private void errorPage(String msg) {
        // Replaces the form with the error panel, showing the message and no reload button. It
        // also hides the title bar's right text, so nothing can be submitted after a failed load.
        newOaReplaceInvoiceApplyViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);  //隐藏重新加载按钮
        newOaReplaceInvoiceApplyViewHolder.approvalNeterrorTipsIv.setText(msg);
        newOaReplaceInvoiceApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
        newOaReplaceInvoiceApplyViewHolder.contentFragment.setVisibility(View.GONE);

        if(headTitleBuilder != null){
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("发起流程")
                    .setRightTextInVisibility();
        }
    }

    @Override
    public void getInitDataSuccess(UserInfoDto userInfoDto) {
        dismissLoadingDialog();
        this.userInfoDto = userInfoDto;
        // Details are fetched only in copy and re-commit modes, and only after user info has
        // arrived, so the two requests run one after the other. Create mode needs no further load.
        if(COPY_FOR_COMMIT.equals(status) || RE_COMMIT.equals(status)){
            NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
            newOaReplaceInvoiceApply.appliCode = appliCode;
            showLoadingDialog();
            newOaReplaceInvoiceApplyPresenter.getDetailsData(newOaReplaceInvoiceApply);
        }
    }

    @Override
    public void createAndCommitDataFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
    }

    @Override
    public void createAndCommitDataSuccess(NewOaReplaceInvoiceDataResponse newOaReplaceInvoiceDataResponse) {
        dismissLoadingDialog();
        ToastAlert.showShort("提交成功");
        SendMsgReq sendMsgReq = new SendMsgReq();
        // A type "1" submission message follows each successful create, and its result is not
        // reported. The closing event uses the code from the response, because a new application
        // has no appliCode from the intent.
        sendMsgReq.type = "1";
        sendMsgReq.applicationId = newOaReplaceInvoiceDataResponse.applicationId+"";
        newOaReplaceInvoiceApplyPresenter.submissionMsg(sendMsgReq);

        finishToh5(newOaReplaceInvoiceDataResponse.appliCode);
    }

    @Override
    public void getDetailsDataSuccess(NewOaReplaceInvoiceDetailsResponse.NewOaReplaceInvoiceDetails newOaReplaceInvoiceDetails) {
        dismissLoadingDialog();
        this.newOaReplaceInvoiceDetails = newOaReplaceInvoiceDetails;
        // The adapter gets the details in both copy and re-commit modes. Only re-commit also shows
        // the re-edit bar and binds resubmit and cancel.
        newOaReplaceInvoiceApplyAdapter.setNewOaReplaceInvoiceDetails(newOaReplaceInvoiceDetails);
        
        if(RE_COMMIT.equals(status)){
            newOaReplaceInvoiceApplyViewHolder.reeditLl.setVisibility(View.VISIBLE);
            newOaReplaceInvoiceApplyViewHolder.resubmitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = newOaReplaceInvoiceApplyAdapter.getNewOaReplaceInvoiceApply();
                    if(newOaReplaceInvoiceApply != null){
                        // Any exception here, such as one from missing process data, is swallowed.
                        // When it happens before showLoadingDialog, the tap has no visible effect.
                        try {
                            // Only the title is kept from the edited form's header. The header is
                            // replaced by the loaded application object, which is shared rather
                            // than copied, so the writes that follow also change
                            // newOaReplaceInvoiceDetails.application. The invoice part stays as
                            // edited but takes the id of the loaded record.
                            String title = newOaReplaceInvoiceApply.applicationAddReq.title;
                            newOaReplaceInvoiceApply.applicationAddReq = newOaReplaceInvoiceDetails.application;
                            newOaReplaceInvoiceApply.applicationAddReq.appliType = null;
                            newOaReplaceInvoiceApply.applicationAddReq.title = title;
                            newOaReplaceInvoiceApply.applicationAddReq.processid = newOaReplaceInvoiceDetails.processDto.processId+"";
                            newOaReplaceInvoiceApply.substituteInvoiceAddReq.id = newOaReplaceInvoiceDetails.substituteInvoiceAddReq.id;
                            showLoadingDialog();
                            newOaReplaceInvoiceApplyPresenter.reCommitData(newOaReplaceInvoiceApply);
                        }catch (Exception e){

                        }
                    }
                }
            });
            newOaReplaceInvoiceApplyViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel asks for confirmation first. Only the confirm button builds the
                    // request, which carries opBtn 4 plus the application id and process id from
                    // the loaded details.
                    CommonSelectDialog.alertShowDialogFixAllText(
                            NewOaReplaceInvoiceApplyActivity.this,
                            new GroupAnnouncementActivty.AlertShowDialogListener() {
                                public void clickComfirmBtn() {
                                    try{
                                        NewOaReplaceInvoiceApply newOaReplaceInvoiceApply = new NewOaReplaceInvoiceApply();
                                        newOaReplaceInvoiceApply.opBtn = 4;
                                        newOaReplaceInvoiceApply.applicationId = newOaReplaceInvoiceDetails.substituteInvoiceAddReq.applicationId;
                                        newOaReplaceInvoiceApply.processId = newOaReplaceInvoiceDetails.processDto.processId+"";
                                        showLoadingDialog();
                                        newOaReplaceInvoiceApplyPresenter.cancelApplyData(newOaReplaceInvoiceApply);
                                    }catch (Exception e){

                                    }
                                }
                                // Declining closes the dialog and sends nothing.
                                public void clickCancelBtn() { }
                            },"确定要取消申请吗？","暂不取消","确定取消");
                }
            });
        }
    }

    @Override
    public void getDetailsDataFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
        errorPage(msg);
    }

    @Override
    public void reCommitDataSuccess(NewOaReplaceInvoiceDataResponse response) {
        dismissLoadingDialog();
        ToastAlert.showShort("提交成功");
        SendMsgReq sendMsgReq = new SendMsgReq();
        sendMsgReq.type = "1";
        // Re-commit sends the same type "1" message as a new submission, but closes with the
        // appliCode from the intent.
        sendMsgReq.applicationId = response.applicationId+"";
        newOaReplaceInvoiceApplyPresenter.submissionMsg(sendMsgReq);
        finishToh5(appliCode);
    }

    @Override
    public void reCommitDataFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
    }

    @Override
    public void cancelApplyDataSuccess(NewOaReplaceInvoiceDataResponse response) {
        dismissLoadingDialog();
        ToastAlert.showShort("取消成功");
        // Cancelling sends no submission message before closing.
        finishToh5(appliCode);
    }

    @Override
    public void cancelApplyDataFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
    }

    private void finishToh5(String aplicode){
        // An exception while building or posting the event skips finish, so the screen stays open
        // and nothing is reported.
        try {
            NewOaH5Entity entity = new NewOaH5Entity();
            // The event is posted on the default EventBus with its name string and an entity
            // carrying version "v1", the application type "substitute_invoice" and the given code.
            // The screen finishes right after posting.
            entity.version = "v1";
            entity.appliType = "substitute_invoice";
            entity.appliCode = aplicode;

                EventBusEntity eventBusMsg = new EventBusEntity("APPLICATION_FOR_ALTERNATIVE_INVOICES_GOTO_H5",entity  );
                EventBus.getDefault().post(eventBusMsg);
            finish();
        }catch (Exception e){

        }
    }
}
