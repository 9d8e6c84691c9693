/*
 * Shows the detail of one going-out application and lets the viewer approve, reject, forward,
 * recall or re-edit it, or add an opinion when it was forwarded to them for help. onCreateView
 * reads the arguments and, for a forwarded view, asks the server whether an opinion is still
 * pending, then initControl builds the grid list and decides whether to load. LeaveApplyPresenter
 * fetches the detail and calls back getDataSuccess or getDataFailure, which choose which action
 * bar to show and fill the adapter. Approval actions go through applySuggess, and applySuccess
 * posts EventBus refresh events and fetches the detail again so the buttons match the new state.
 */
package com.melnono.oa.ui.home.work.approvemsg.leaveapply;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.GoOutEntity;
import com.melnono.oa.manage.entity.response.ApprovalForwardDetailResponse;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.ApplyDetailHelper;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalEventBusEntity;
import com.melnono.oa.ui.home.work.approvemsg.IApplyDetailDialogListener;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalForwardDetailRequest;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalForwardReplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalForwardRequest;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalTransmitActivity;
import com.melnono.oa.ui.home.work.approvemsg.item.DispatchResponse;
import com.melnono.oa.ui.home.work.leave.LeaveActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveApplyFragment extends BaseFragment<ILeaveApplyContract.ILeaveApplyView, LeaveApplyPresenter>
        implements ILeaveApplyContract.ILeaveApplyView{

    /**
     * Application id from the arguments; it defaults to -1, and loadData does nothing while it is
     * -1.
     */
    private long id;

    //RecyclerView列数
    private static final int RECYCLERVIEW_SPANCOUNT = 12;
    /**
     * Created in initControl with 12 columns so that cells can share a row.
     */
    private GridLayoutManager gridLayoutManager = null;
    private ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();
    /**
     * Passed to every presenter getData call together with id and applyType.
     */
    private int applyReqType;
    private int applyType;
    /**
     * When true, initControl loads as soon as the view is built.
     */
    private boolean isClickItem = false;
    /**
     * Guards loadData so the detail is fetched once per view; FORWORD_SUCCESS clears it to force a
     * reload.
     */
    private boolean isHadLoad = false;
    /**
     * Set in onDestroy; if this same instance builds its view again, initControl uses it to
     * refetch without the loading dialog.
     */
    private boolean isDestory = false;
    //协助前缀
    private String forward = "";
    /**
     * Arguments kept from onCreateView; isGetForwardValue reads them, so it needs this field to be
     * set first.
     */
    private Bundle bundle;
    /**
     * Id of the forward record, used both to fetch the forward detail and to send the reply.
     */
    private long forwardId;
    /**
     * Kept from the forward-detail call so the reply dialog can show the forwarder's name and
     * remark.
     */
    private ApprovalForwardDetailResponse approvalForwardDetailResponse;

    private LeaveApplyViewHolder leaveApplyViewBean;
    private LeaveApplyAdapter leaveApplyAdapter;
    private LeaveApplyPresenter leaveApplyPresenter;
    /**
     * Refreshed from the adapter on each span lookup, so it always matches the data the adapter
     * holds.
     */
    private List<Integer> integerList;
    /**
     * The approve, reject or confirm dialog last opened here; an APPLYING_PUSH_MSG_ACTION event
     * dismisses it. Only dialogs assigned to this field can be closed that way.
     */
    private TDialog tDialog;


    private HeadTitleBuilder headTitleBuilder;
    /**
     * Parsed from the detail's JSON content in getDataSuccess; the forward button does nothing
     * while it is null.
     */
    private GoOutEntity goOutEntity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view first; initControl below relies on leaveApplyViewBean,
        // leaveApplyPresenter and headTitleBuilder, which initViewBean, initPresenter and
        // setHeadTitle assign.
        View content = super.onCreateView(inflater, container, savedInstanceState);
        bundle = getArguments();
        if (bundle != null) {
            id = bundle.getLong("id", -1);
            applyReqType = bundle.getInt("applyReqType",0);
            isClickItem = bundle.getBoolean("isClickItem");
            String pagekey = bundle.getString("pagekey");
            applyDetailHelper.setPagekey(pagekey);
            // Forwarded view: fetch the forward record to learn whether this user still owes an
            // opinion.
            if(isGetForwardValue()){
                forward = bundle.getString("forward");
                forwardId = bundle.getLong("forwardId");
                //获取协助 意见
                ApprovalForwardDetailRequest approvalForwardDetailRequest = new ApprovalForwardDetailRequest();
                approvalForwardDetailRequest.id = forwardId;
                ServiceFactory.getInstance().getIehrService().approvalForwardDetail(approvalForwardDetailRequest).enqueue(new Callback<ApprovalForwardDetailResponse>() {
                    @Override
                    public void onResponse(Call<ApprovalForwardDetailResponse> call, Response<ApprovalForwardDetailResponse> response) {
                        approvalForwardDetailResponse = response.body();
                        // The add-opinion button is shown only when the record exists and dealed
                        // is 0; any other value, or an empty body, hides it.
                        if(approvalForwardDetailResponse!=null && approvalForwardDetailResponse.approvalForwardDetail.dealed==0){
                            leaveApplyViewBean.addOpinionL1.setVisibility(View.VISIBLE);
                            leaveApplyViewBean.addOpinionL1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new ApplyDetailHelper().showForwardReplyDialog((AppCompatActivity) getActivity(), new IApplyDetailDialogListener() {
                                        @Override
                                        public void clcikApplyComfirmBtn(String suggestMsg, final TDialog tDialog) {
                                            // The input dialog is closed before the request, so
                                            // the user cannot submit the same opinion twice.
                                            if(tDialog!=null){
                                                tDialog.dismiss();
                                            }
                                            ApprovalForwardReplyRequest approvalForwardReplyRequest = new ApprovalForwardReplyRequest();
                                            approvalForwardReplyRequest.id = forwardId;
                                            approvalForwardReplyRequest.content = suggestMsg;
                                            ServiceFactory.getInstance().dispatch().approvalForwardReply(approvalForwardReplyRequest).enqueue(new Callback<DispatchResponse>() {
                                                @Override
                                                public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                                                    // Only code 0 counts as success: the button is
                                                    // hidden, the list is redrawn, and other screens are
                                                    // told to refresh their opinion data.
                                                    if (response.body()!=null &&response.body().code==0){
                                                        leaveApplyViewBean.addOpinionL1.setVisibility(View.GONE);
                                                        leaveApplyAdapter.notifyDataSetChanged();
                                                        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_ADD_OPINIONS",null));
                                                        ToastAlert.showShort("添加意见成功");
                                                    }
                                                    // The dialog is dismissed here again whatever the
                                                    // code, since it was already dismissed before the
                                                    // request.
                                                    tDialog.dismiss();
                                                }

                                                @Override
                                                public void onFailure(Call<DispatchResponse> call, Throwable t) {
                                                    // On network failure the button stays visible, so
                                                    // the user can try again.
                                                    ToastAlert.showShort("添加意见失败了~");
                                                }
                                            });


                                        }
                                    }, approvalForwardDetailResponse.approvalForwardDetail.forwarder.name,approvalForwardDetailResponse.approvalForwardDetail.remark);
                                }
                            });
                        }else {
                            leaveApplyViewBean.addOpinionL1.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onFailure(Call<ApprovalForwardDetailResponse> call, Throwable t) {
                        // A failed lookup leaves the add-opinion button in its layout default
                        // state.
                        t.printStackTrace();
                        ToastAlert.showShort("请求失败了~");

                    }
                });
            }
        }
        initControl();
        return content;
    }

    /**
     * 获取标记   这条信息是为了协助办理 添加意见
     */
    private boolean isGetForwardValue(){
        // True only when the "forward" argument equals "forward"; equals already returns false on
        // null.
        return bundle.getString("forward") != null && "forward".equals(bundle.getString("forward"));
    }

    private void initControl() {
        leaveApplyAdapter = new LeaveApplyAdapter(mContext);
        // Only forwarded views pass the forward marker and id to the adapter.
        if(isGetForwardValue()){
            leaveApplyAdapter.setForward(forward);
            leaveApplyAdapter.setForwardId(forwardId);
        }
        gridLayoutManager = new GridLayoutManager(mContext,RECYCLERVIEW_SPANCOUNT);
        // The grid has 12 spans: cells of view type 5 take 4 spans so three fit on one row, and
        // every other type takes the full width. A list of types [1, 5, 5, 5, 2] gives one row, a
        // row of three, then one row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                integerList = leaveApplyAdapter.getTypeList();
                // Position indexes the adapter's type list directly, so that list must stay the
                // same length as the adapter's item count.
                if(integerList.get(position) == 5){
                    return 4;
                }else {
                    return RECYCLERVIEW_SPANCOUNT;
                }
            }
        });
        leaveApplyViewBean.recyclerView.setLayoutManager(gridLayoutManager);
        leaveApplyViewBean.recyclerView.setAdapter(leaveApplyAdapter);

        // The retry link in the error layout fetches again directly, without the isHadLoad guard.
        leaveApplyViewBean.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                leaveApplyPresenter.getData(id,applyReqType,applyType);
            }
        });

        // Forwarded views always load at once; otherwise the fragment waits for loadData unless
        // the item was clicked or the instance is being rebuilt after onDestroy.
        if (isGetForwardValue()){
            loadData(); //加载数据
        }else if(isClickItem && !isDestory){
            loadData(); //加载数据
        }else if(isDestory){
            isDestory = false;
            // Marking as loaded stops a later loadData call from fetching a second time.
            isHadLoad = true;
            leaveApplyPresenter.getData(id,applyReqType,applyType);
        }

        // Hooks the title bar's screenshot control to the list.
        showShotContorl(headTitleBuilder.getScreenShotLl(),leaveApplyViewBean.recyclerView);

    }

    @Override
    public void loadData() {
        // Both guards must pass: a real id, and no fetch started yet for this view.
        if(id != -1){
            if(!isHadLoad){
                isHadLoad = true;
                showLoadingDialog();
                leaveApplyPresenter.getData(id,applyReqType,applyType);
            }
        }
    }

    @Override
    public void getDataSuccess(final ApplyDetailCellEntity applyDetailCellEntity) {
        dismissLoadingDialog();
        try {
            // The content field is JSON; the date format lets Gson turn the begin and end times
            // into Date objects, which the forward button formats later.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            // If the entity is null this throws inside the try and is caught, and the null check
            // below then returns; a parse failure leaves goOutEntity as it was.
            goOutEntity= gson.fromJson(applyDetailCellEntity.content,GoOutEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (applyDetailCellEntity == null) {
            return;
        }
        // Only one action bar is shown at a time: approve/reject/forward, recall, re-edit, or
        // none. The helper tests are checked in that order.
        if (applyDetailHelper.isShowFormLayout(applyDetailCellEntity)) {
            leaveApplyViewBean.applyDetailLl.setVisibility(View.VISIBLE);
            leaveApplyViewBean.applyRecallLl.setVisibility(View.GONE);
            leaveApplyViewBean.applyReedit.setVisibility(View.GONE);
            leaveApplyViewBean.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApprovalForwardRequest approvalForwardRequest = new ApprovalForwardRequest();
                    approvalForwardRequest.applyId = id;
                    // Before approving, the server is asked whether any forwarded users still have
                    // to reply; the two buttons below share this flow.
                    ServiceFactory.getInstance().getIehrService().replyCheck(approvalForwardRequest).enqueue(new Callback<DispatchResponse>() {
                        @Override
                        public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                            DispatchResponse dispatchResponse = response.body();
                            if(dispatchResponse!=null && dispatchResponse.data!=null){
                                try {
                                    // Parsing through Double takes both "1" and "1.0" as one; 1
                                    // opens the approve dialog at once, and any other number first
                                    // asks for confirmation. Text that is not a number is caught
                                    // and nothing happens.
                                    if(Double.parseDouble(dispatchResponse.data.toString())==1){
                                        tDialog = applyDetailHelper.showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                                            @Override
                                            public void clcikApplyComfirmBtn(String suggestMsg,TDialog tDialog) {
                                                showLoadingDialog();
                                                // Decision code 0 is sent for approval; applySuccess
                                                // then refreshes the screen.
                                                leaveApplyPresenter.applySuggess(id, 0,suggestMsg);
                                            }
                                        });
                                    }else {
                                        ApplyDetailHelper.showAlertDialog((AppCompatActivity) mContext, "还有被转发人未回复,是否继续审批", new ApplyDetailHelper.IAlertDialogListener() {
                                            @Override
                                            public void clickComfirm(TDialog tDialog) {
                                                // This dialog is not stored in tDialog, so a push
                                                // event does not close it.
                                                applyDetailHelper.showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                                                    @Override
                                                    public void clcikApplyComfirmBtn(String suggestMsg,TDialog tDialog) {
                                                        showLoadingDialog();
                                                        leaveApplyPresenter.applySuggess(id, 0,suggestMsg);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void clickCancel(TDialog tDialog) {

                                            }
                                        });
                                    }
                                }catch (Exception e){

                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<DispatchResponse> call, Throwable t) {
                            t.printStackTrace();
                            ToastAlert.showShort("请求失败了~");
                        }
                    });

                }
            });

            leaveApplyViewBean.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApprovalForwardRequest approvalForwardRequest = new ApprovalForwardRequest();
                    approvalForwardRequest.applyId = id;
                    ServiceFactory.getInstance().getIehrService().replyCheck(approvalForwardRequest).enqueue(new Callback<DispatchResponse>() {
                        @Override
                        public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                            DispatchResponse dispatchResponse = response.body();
                            if(dispatchResponse!=null && dispatchResponse.data!=null){
                                try {
                                    if(Double.parseDouble(dispatchResponse.data.toString())==1){
                                        tDialog = applyDetailHelper.showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                                            @Override
                                            public void clcikApplyComfirmBtn(String suggestMsg,TDialog tDialog) {
                                                // A rejection needs a comment: an empty one shows a
                                                // toast and keeps the dialog open.
                                                if(!TextUtils.isEmpty(suggestMsg)){
                                                    tDialog.dismiss();
                                                    showLoadingDialog();
                                                    // Decision code 1 is sent for rejection.
                                                    leaveApplyPresenter.applySuggess(id,1,suggestMsg);
                                                }else {
                                                    ToastAlert.showShort("请输入驳回意见");
                                                }
                                            }
                                        });
                                    }else {
                                        ApplyDetailHelper.showAlertDialog((AppCompatActivity) mContext, "还有被转发人未回复,是否继续审批", new ApplyDetailHelper.IAlertDialogListener() {
                                            @Override
                                            public void clickComfirm(TDialog tDialog) {
                                                applyDetailHelper.showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                                                    @Override
                                                    public void clcikApplyComfirmBtn(String suggestMsg,TDialog tDialog) {
                                                        if(!TextUtils.isEmpty(suggestMsg)){
                                                            tDialog.dismiss();
                                                            showLoadingDialog();
                                                            leaveApplyPresenter.applySuggess(id,1,suggestMsg);
                                                        }else {
                                                            ToastAlert.showShort("请输入驳回意见");
                                                        }
                                                    }
                                                });
                                            }

                                            @Override
                                            public void clickCancel(TDialog tDialog) {

                                            }
                                        });
                                    }
                                }catch (Exception e){

                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<DispatchResponse> call, Throwable t) {
                            t.printStackTrace();
                            ToastAlert.showShort("请求失败了~");
                        }
                    });

                }
            });

            //转发
            leaveApplyViewBean.tv_transmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwarding needs the parsed content for the applicant's name, dates and
                    // reason.
                    if (goOutEntity == null) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), ApprovalTransmitActivity.class);
                    // effectTime is taken as epoch milliseconds and shown as a date only.
                    Date date=new Date(applyDetailCellEntity.effectTime);
                    SimpleDateFormat format =new SimpleDateFormat("yyyy-MM-dd");

                    // Type 11 and the extras keyed as they stand are read by
                    // ApprovalTransmitActivity; the time extras use only the date part.
                    intent.putExtra("type", 11);
                    intent.putExtra("id", applyDetailCellEntity.id);
                    // The label joins the applicant's name with the going-out application suffix.
                    intent.putExtra("approval_type", goOutEntity.basicInfo.chineseName + "-外出申请");
                    intent.putExtra("time", format.format(date));
                    intent.putExtra("ksrq", format.format(goOutEntity.beginTime));
                    intent.putExtra("jsrq", format.format(goOutEntity.endTime));
                    intent.putExtra("jbzsc", goOutEntity.reason);
                    intent.putExtra("jbzcb", "待我处理");
                    startActivity(intent);
                }
            });

        }else if(applyDetailHelper.isShowRecallFormLayout(applyDetailCellEntity)){
            leaveApplyViewBean.applyRecallLl.setVisibility(View.VISIBLE);
            leaveApplyViewBean.applyDetailLl.setVisibility(View.GONE);
            leaveApplyViewBean.applyReedit.setVisibility(View.GONE);
            leaveApplyViewBean.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tDialog = ApplyDetailHelper.showAlertDialog(activity, "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            showLoadingDialog();
                            // Recall sends decision code 2 with an empty comment.
                            leaveApplyPresenter.applySuggess(id,2,"");
                        }

                        @Override
                        public void clickCancel(TDialog tDialog) {

                        }
                    });
                }
            });

            //驳回重新编辑
        }else if(applyDetailHelper.isShowReeditFormLayout(applyDetailCellEntity)){
            leaveApplyViewBean.applyReedit.setVisibility(View.VISIBLE);
            leaveApplyViewBean.applyDetailLl.setVisibility(View.GONE);
            leaveApplyViewBean.applyRecallLl.setVisibility(View.GONE);
            leaveApplyViewBean.applyReedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tDialog = ApplyDetailHelper.showAlertDialog(activity, "确定重新编辑？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            Intent intent = new Intent(mContext, LeaveActivity.class);
                            // The re-edit screen receives the whole detail entity so it can
                            // pre-fill the form.
                            intent.putExtra("value",applyDetailCellEntity);
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void clickCancel(TDialog tDialog) {

                        }
                    });
                }
            });

        }else {
            leaveApplyViewBean.applyReedit.setVisibility(View.GONE);
            leaveApplyViewBean.applyDetailLl.setVisibility(View.GONE);
            leaveApplyViewBean.applyRecallLl.setVisibility(View.GONE);
            // With no action bar, the bottom area is hidden only outside a forwarded view, because
            // a forwarded view still needs it for the add-opinion button.
            if("".equals(forward)){
                leaveApplyViewBean.fragmentLl.setVisibility(View.GONE);
            }
        }

        // A forwarded viewer must never see approve or recall, whatever the helper decided above.
        if(isGetForwardValue()){
            leaveApplyViewBean.applyDetailLl.setVisibility(View.GONE);
            leaveApplyViewBean.applyRecallLl.setVisibility(View.GONE);
        }
        leaveApplyViewBean.netErrorFragment.setVisibility(View.GONE);
        leaveApplyViewBean.contentFragment.setVisibility(View.VISIBLE);
        // The adapter gets the data before the title is set; the span lookup reads the adapter's
        // type list from then on.
        leaveApplyAdapter.setData(applyDetailCellEntity);

        if (applyDetailCellEntity.operatePersonalEntity != null) {
            // The title says "my" when the operator is the logged-in user, and otherwise uses the
            // operator's name; with no operator the title stays blank.
            if (applyDetailCellEntity.operatePersonalEntity.id == BeanManager.getInstance().getUserInfo().userId) {
                headTitleBuilder.setMidtText("我的外出申请");
            } else {
                headTitleBuilder.setMidtText(applyDetailCellEntity.operatePersonalEntity.name + "的外出申请");
            }
        }


    }

    @Override
    public void getDataFailure(String errorMsg) {
        dismissLoadingDialog();
        // Both branches show the error layout; only the exact no-network message becomes a toast,
        // and any other message is shown in a dialog.
        if(errorMsg!=null && errorMsg.equals("网络未连接，请连接后重试")){
            leaveApplyViewBean.netErrorFragment.setVisibility(View.VISIBLE);
            leaveApplyViewBean.contentFragment.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(errorMsg)){
                ToastAlert.showShort(errorMsg);
            }
        }else {
            leaveApplyViewBean.contentFragment.setVisibility(View.GONE);
            leaveApplyViewBean.netErrorFragment.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(errorMsg)){
                AlertDialogUtils.showAlertDialog(activity,errorMsg);
            }
        }
    }

    @Override
    public void applySuccess(int currentStatus) {
        dismissLoadingDialog();
        // getTipMsg turns the new status into a prompt for the user.
        getTipMsg(currentStatus);
        // After an approval (0) or rejection (1) the host is told to move to the next item; a
        // recall (2) does not trigger this.
        if(currentStatus == 0||currentStatus == 1){
            EventBus.getDefault().post(new EventBusEntity("APPROVAL_GO_NEXT",null));
        }
        ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(id,currentStatus);
        // Lists that show this application are told its id and new status, so they can update
        // without a full reload.
        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE", approvalEventBusEntity));
        showLoadingDialog();
        // The detail is fetched again so the action bar matches the new status; this bypasses the
        // isHadLoad guard.
        leaveApplyPresenter.getData(id,applyReqType,applyType);
    }



    @Override
    public void applyFailure(String errorMsg) {
        dismissLoadingDialog();
        // The loading dialog is closed first so the error dialog is not hidden behind it.
        AlertDialogUtils.showAlertDialog(activity,errorMsg);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        // A push about this application closes any open action dialog; dismiss is guarded because
        // the dialog may already be detached.
        if("APPLYING_PUSH_MSG_ACTION".equals(eventBusEntity.getTypeStr())){
            if(tDialog!=null){
                try {
                    tDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }else if("FORWORD_SUCCESS".equals(eventBusEntity.getTypeStr())){
            // After a successful forward the load guard is cleared so loadData fetches the detail
            // again.
            isHadLoad = false;
            loadData();
        }
    }

    @Override
    protected LeaveApplyPresenter initPresenter() {
        // The presenter reference is also kept in a field, because the callbacks here call it
        // directly.
        leaveApplyPresenter = new LeaveApplyPresenter(activity);
        return leaveApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        leaveApplyViewBean = new LeaveApplyViewHolder(view);
        return leaveApplyViewBean;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilderHead) {
        this.headTitleBuilder= headTitleBuilderHead;
        // The title starts empty and is set in getDataSuccess once the operator is known.
        headTitleBuilder.setLeftText(mContext.getResources().getString(R.string.back_word))
                .setMidtText("");
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy so that a later initControl on this instance takes the rebuild
        // branch.
        isDestory = true;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_leaveapply;
    }
}
