/*
 * Shows the detail of one join application and lets the current user act on it. onCreateView reads
 * the id, request type and mode flags from the fragment arguments, then initControl wires a
 * 12-column grid list and triggers loading through the presenter. Each result comes back to
 * getDataSuccess or getDataFailure. getDataSuccess parses the application JSON and decides which
 * action bar to show: approve/reject/transmit, recall, or none. In forward mode a separate
 * forward-detail request decides whether an add-opinion button appears. The isHadLoad and
 * isDestory flags, shared between initControl, loadData, handleEventBus and onDestroy, decide when
 * a fetch actually runs.
 */
package com.melnono.oa.ui.home.work.approvemsg.joinapply;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.GsonBuilder;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.StaffJoinRespEntity;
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

public class JoinApplyFragment extends BaseFragment<IJoinApplyContract.JoinApplyView, JoinApplyPresenter> implements IJoinApplyContract.JoinApplyView {
    /**
     * Total columns of the grid; getSpanSize divides a row by returning a share of this number per
     * item type.
     */
    private static final int RECYCLERVIEW_SPANCOUNT = 12;
    /**
     * Parsed form of the application's JSON content; stays null when parsing fails on the first
     * load, which makes the transmit button do nothing.
     */
    private StaffJoinRespEntity staffJoinRespEntity;
    private Bundle bundle;
    private HeadTitleBuilder headTitleBuilder;
    private TDialog tDialog;
    /**
     * Application id from the arguments; -1 when absent, and loadData refuses to fetch in that
     * case.
     */
    private long id;
    private int applyReqType;
    private int applyType;
    private GridLayoutManager gridLayoutManager = null;
    private ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();
    /**
     * Set from the arguments; when true, initControl fetches immediately instead of waiting for
     * loadData.
     */
    private boolean isClickItem = false;
    /**
     * Guards loadData so repeated calls fetch only once; cleared by a FORWORD_SUCCESS event to
     * allow a refetch.
     */
    private boolean isHadLoad = false;
    /**
     * Set in onDestroy so that if this instance builds its view again, initControl refetches
     * without the loading dialog.
     */
    private boolean isDestory = false;
    private JoinApplyViewHolder joinApplyViewHolder;
    private JoinApplyPresenter joinApplyPresenter;
    private JoinApplyAdapter joinApplyAdapter;
    /**
     * Item types of the adapter rows, refreshed on every getSpanSize call and indexed by adapter
     * position.
     */
    private List<Integer> integerList;
    /**
     * Empty unless the fragment was opened in forward mode; getDataSuccess hides fragmentLl only
     * while this is still empty.
     */
    private String forward = "";
    /**
     * Id of the forward record, used both to fetch its detail and to send the forwarded person's
     * reply.
     */
    private long forwardId;
    private ApprovalForwardDetailResponse approvalForwardDetailResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view must be created first, because initControl below uses the view holder and
        // title builder.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        bundle = getArguments();
        if (bundle != null) {
            // Defaults to -1 so loadData can tell that no id was passed.
            id = bundle.getLong("id", -1);
            applyReqType = bundle.getInt("applyReqType", 0);
            isClickItem = bundle.getBoolean("isClickItem");
            final String pagekey = bundle.getString("pagekey");
            applyDetailHelper.setPagekey(pagekey);
            // Forward mode: the forward detail is fetched in parallel with the normal application
            // detail, and only its answer controls the add-opinion button.
            if (isGetForwardValue()) {
                forward = bundle.getString("forward");
                forwardId = bundle.getLong("forwardId");
                ApprovalForwardDetailRequest request = new ApprovalForwardDetailRequest();
                request.id = forwardId;
                ServiceFactory.getInstance().getIehrService()
                        .approvalForwardDetail(request).enqueue(new Callback<ApprovalForwardDetailResponse>() {
                    @Override
                    public void onResponse(Call<ApprovalForwardDetailResponse> call, Response<ApprovalForwardDetailResponse> response) {
                        approvalForwardDetailResponse = response.body();
                        // Only an undealt forward (dealed == 0) shows the add-opinion button; any
                        // other value, or a null body, hides it.
                        if (approvalForwardDetailResponse != null && approvalForwardDetailResponse.approvalForwardDetail.dealed == 0) {
                            joinApplyViewHolder.addOpinionL1.setVisibility(View.VISIBLE);
                            joinApplyViewHolder.addOpinionL1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ApplyDetailHelper helper = new ApplyDetailHelper();
                                    // The reply dialog is prefilled with the forwarder's name and
                                    // the forward remark taken from the response stored above.
                                    helper.showForwardReplyDialog(((AppCompatActivity) getActivity()), new IApplyDetailDialogListener() {
                                        @Override
                                        public void clcikApplyComfirmBtn(String suggestMsg, final TDialog tDialog) {
                                            if (tDialog != null) {
                                                tDialog.dismiss();
                                            }
                                            ApprovalForwardReplyRequest request = new ApprovalForwardReplyRequest();
                                            request.id = forwardId;
                                            request.content = suggestMsg;
                                            // Sends the typed opinion as the reply to this forward
                                            // record, using the dispatch service rather than the
                                            // one used for the detail.
                                            ServiceFactory.getInstance().dispatch().approvalForwardReply(request).enqueue(new Callback<DispatchResponse>() {
                                                @Override
                                                public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                                                    // Code 0 means the reply was accepted: the button is
                                                    // hidden so a second opinion cannot be added, and
                                                    // other screens are told through an event to refresh
                                                    // their lists.
                                                    if (response.body() != null && response.body().code == 0) {
                                                        joinApplyViewHolder.addOpinionL1.setVisibility(View.GONE);
                                                        joinApplyAdapter.notifyDataSetChanged();
                                                        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_ADD_OPINIONS", null));
                                                        ToastAlert.showShort("\u6dfb\u52a0\u610f\u89c1\u6210\u529f");
                                                    }
                                                    tDialog.dismiss();
                                                }

                                                @Override
                                                public void onFailure(Call<DispatchResponse> call, Throwable t) {
                                                    ToastAlert.showShort("\u6dfb\u52a0\u610f\u89c1\u5931\u8d25\u4e86~");
                                                }
                                            });
                                        }
                                    }, approvalForwardDetailResponse.approvalForwardDetail.forwarder.name, approvalForwardDetailResponse.approvalForwardDetail.remark);
                                }
                            });
                        } else {
                            joinApplyViewHolder.addOpinionL1.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApprovalForwardDetailResponse> call, Throwable t) {
                        t.printStackTrace();
                        ToastAlert.showShort("\u8bf7\u6c42\u5931\u8d25\u4e86~");
                    }
                });
            }
        }
        initControl();
        return view;
    }

    /**
     * True only when the "forward" argument is exactly the string "forward"; a null or any other
     * value means normal mode.
     */
    private boolean isGetForwardValue() {
        return bundle.getString("forward") != null
                && "forward".equals(bundle.getString("forward")) ? true : false;
    }

    private void initControl() {
        joinApplyAdapter = new JoinApplyAdapter(mContext);
        // Forward mode data is handed to the adapter before any rows are set, so it is in place
        // for the first bind.
        if (isGetForwardValue()) {
            joinApplyAdapter.setForward(forward);
            joinApplyAdapter.setForwardId(forwardId);
        }
        gridLayoutManager = new GridLayoutManager(mContext, RECYCLERVIEW_SPANCOUNT);
        // Row width depends on the item type at each position. Type 5 takes 4 of 12 columns, so
        // three fit on one row. Type 8 takes 3 columns, so four fit. Any other type fills the
        // whole row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                integerList = joinApplyAdapter.getTypeList();
                if (integerList.get(position) == 5) {
                    return 4;
                } else if (integerList.get(position) == 8) {
                    return 3;
                } else {
                    return RECYCLERVIEW_SPANCOUNT;
                }
            }
        });
        joinApplyViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        joinApplyViewHolder.recyclerView.setAdapter(joinApplyAdapter);

        // The retry control fetches directly through the presenter, skipping the isHadLoad check
        // in loadData so it works after a failed load.
        joinApplyViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                joinApplyPresenter.getData(id, applyReqType, applyType);
            }
        });
        // Forward mode and clicked-item mode load at once. A destroyed-then-recreated instance
        // refetches quietly and marks itself loaded. Otherwise nothing is fetched until loadData
        // is invoked.
        if (isGetForwardValue()) {
            loadData();
        } else if (isClickItem && !isDestory) {
            loadData();
        } else if (isDestory) {
            isDestory = false;
            isHadLoad = true;
            joinApplyPresenter.getData(id, applyReqType, applyType);
        }
        showShotContorl(headTitleBuilder.getScreenShotLl(), joinApplyViewHolder.recyclerView);
    }


    @Override
    public void loadData() {
        // Fetches only when an id was supplied and no fetch has been made yet, so repeated calls
        // do not stack requests.
        if (id != -1 && !isHadLoad) {
            isHadLoad = true;
            showLoadingDialog();
            joinApplyPresenter.getData(id, applyReqType, applyType);
        }
    }


    @Override
    public void getDataSuccess(final ApplyDetailCellEntity applyDetailCellEntity) {
        dismissLoadingDialog();
        try {
            // The application body arrives as a JSON string in content; dates in it use the
            // "yyyy-MM-dd HH:mm:ss" pattern. A parse failure is only logged and the screen still
            // renders from applyDetailCellEntity.
            staffJoinRespEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                    .fromJson(applyDetailCellEntity.content, StaffJoinRespEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The helper decides from the entity whether the approve/reject bar or the recall bar
        // applies; the last branch hides both.
        if (applyDetailHelper.isShowFormLayout(applyDetailCellEntity)) {
            joinApplyViewHolder.applyDetailLl.setVisibility(View.VISIBLE);
            joinApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            joinApplyViewHolder.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before approving, replyCheck asks the server about this application. Its
                    // data field decides whether the agree dialog opens directly or after an extra
                    // confirmation.
                    ApprovalForwardRequest request = new ApprovalForwardRequest();
                    request.applyId = id;
                    ServiceFactory.getInstance().getIehrService()
                            .replyCheck(request).enqueue(new Callback<DispatchResponse>() {
                        @Override
                        public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                            DispatchResponse response1 = response.body();
                            if(response1 != null && response1.data != null ){
                                try {
                                    // data is compared as a number, so "1" and "1.0" both open the
                                    // agree dialog directly, while "0" shows the confirmation
                                    // alert first. Non-numeric data throws inside the try and the
                                    // click then does nothing.
                                    if(Double.parseDouble(response1.data.toString()) ==1){
                                        tDialog = applyDetailHelper.showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                                            @Override
                                            public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                                                showLoadingDialog();
                                                // Status 0 passed to applySuggess marks approval; an
                                                // empty opinion is allowed here.
                                                joinApplyPresenter.applySuggess(id, 0, suggestMsg);
                                            }
                                        });
                                    }else {
                                        ApplyDetailHelper.showAlertDialog((AppCompatActivity) mContext, "\u8fd8\u6709\u88ab\u8f6c\u53d1\u4eba\u672a\u56de\u590d,\u662f\u5426\u7ee7\u7eed\u5ba1\u6279", new ApplyDetailHelper.IAlertDialogListener() {
                                            @Override
                                            public void clickComfirm(TDialog tDialog) {
                                                // The confirmation path opens the same agree dialog,
                                                // but its result is not stored in tDialog, so a push
                                                // event cannot close it.
                                                applyDetailHelper.showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                                                    @Override
                                                    public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                                                        showLoadingDialog();
                                                        joinApplyPresenter.applySuggess(id, 0, suggestMsg);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void clickCancel(TDialog tDialog) {

                                            }
                                        });
                                    }
                                }catch (Exception ex){

                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<DispatchResponse> call, Throwable t) {
                            t.printStackTrace();
                            ToastAlert.showShort("\u8bf7\u6c42\u5931\u8d25\u4e86~");
                        }
                    });

                }
            });
            joinApplyViewHolder.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rejection runs the same replyCheck gate as approval before opening the
                    // reject dialog.
                    ApprovalForwardRequest request = new ApprovalForwardRequest();
                    request.applyId = id;
                    ServiceFactory.getInstance().getIehrService()
                            .replyCheck(request).enqueue(new Callback<DispatchResponse>() {
                        @Override
                        public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                            DispatchResponse response1 = response.body();
                            if(response1 != null && response1.data != null ){
                                try {
                                    if(Double.parseDouble(response1.data.toString()) ==1){
                                        tDialog = applyDetailHelper.showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                                            @Override
                                            public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                                                // A rejection needs a non-empty opinion; with an
                                                // empty one the dialog stays open and a toast asks
                                                // for input.
                                                if (!TextUtils.isEmpty(suggestMsg)) {
                                                    tDialog.dismiss();
                                                    showLoadingDialog();
                                                    // Status 1 passed to applySuggess marks rejection.
                                                    joinApplyPresenter.applySuggess(id, 1, suggestMsg);
                                                } else {
                                                    ToastAlert.showShort("\u8bf7\u8f93\u5165\u9a73\u56de\u610f\u89c1");
                                                }
                                            }
                                        });
                                    }else {
                                        ApplyDetailHelper.showAlertDialog((AppCompatActivity) mContext, "\u8fd8\u6709\u88ab\u8f6c\u53d1\u4eba\u672a\u56de\u590d,\u662f\u5426\u7ee7\u7eed\u5ba1\u6279", new ApplyDetailHelper.IAlertDialogListener() {
                                            @Override
                                            public void clickComfirm(TDialog tDialog) {
                                                applyDetailHelper.showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                                                    @Override
                                                    public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                                                        if (!TextUtils.isEmpty(suggestMsg)) {
                                                            tDialog.dismiss();
                                                            showLoadingDialog();
                                                            joinApplyPresenter.applySuggess(id, 1, suggestMsg);
                                                        } else {
                                                            ToastAlert.showShort("\u8bf7\u8f93\u5165\u9a73\u56de\u610f\u89c1");
                                                        }
                                                    }
                                                });
                                            }

                                            @Override
                                            public void clickCancel(TDialog tDialog) {

                                            }
                                        });
                                    }
                                }catch (Exception ex){

                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<DispatchResponse> call, Throwable t) {
                            t.printStackTrace();
                            ToastAlert.showShort("\u8bf7\u6c42\u5931\u8d25\u4e86~");
                        }
                    });
                }
            });

            joinApplyViewHolder.tv_transmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a parsed application body there is nothing to transmit, so the click
                    // is ignored.
                    if (staffJoinRespEntity == null) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), ApprovalTransmitActivity.class);
                    // effectTime is treated as epoch milliseconds and shown as a "yyyy-MM-dd"
                    // date. For example, 0 becomes 1970-01-01 in a UTC time zone.
                    java.util.Date date = new Date(applyDetailCellEntity.effectTime);
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    intent.putExtra("type", 3);
                    intent.putExtra("id", applyDetailCellEntity.id);
                    intent.putExtra("approval_type", staffJoinRespEntity.basicInfo.chineseName + "-\u8f6c\u6b63\u7533\u8bf7");
                    intent.putExtra("time", formatter.format(date));
                    // Combines the applicant's node name and position name as "node/position".
                    intent.putExtra("ksrq", staffJoinRespEntity.basicInfo.node.name + "/" + staffJoinRespEntity.basicInfo.position.name);
                    // joinDate was parsed as a Date by the Gson date format above and is shown
                    // with the same day-only pattern.
                    intent.putExtra("jsrq", formatter.format(staffJoinRespEntity.joinDate));
                    intent.putExtra("jbzsc", staffJoinRespEntity.joinApply);
                    intent.putExtra("jbzcb", "\u5f85\u6211\u5904\u7406");
                    startActivity(intent);
                }
            });

        } else if (applyDetailHelper.isShowRecallFormLayout(applyDetailCellEntity)) {
            joinApplyViewHolder.applyRecallLl.setVisibility(View.VISIBLE);
            joinApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            joinApplyViewHolder.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recall asks for confirmation and then sends status 2 with an empty opinion.
                    tDialog = ApplyDetailHelper.showAlertDialog(activity, "\u786e\u5b9a\u64a4\u56de\uff1f", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            showLoadingDialog();
                            joinApplyPresenter.applySuggess(id, 2, "");
                        }

                        @Override
                        public void clickCancel(TDialog tDialog) {

                        }
                    });
                }
            });
        } else {
            joinApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            joinApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            // Outside forward mode the whole action area is hidden when no action applies. In
            // forward mode it stays visible, because the add-opinion button lives there.
            if ("".equals(forward)) {
                joinApplyViewHolder.fragmentLl.setVisibility(View.GONE);
            }
        }
        // In forward mode the approve and recall bars are always hidden, whatever the helper
        // decided, since this user only adds an opinion.
        if (isGetForwardValue()) {
            joinApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            joinApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
        }
        // A successful load always replaces any earlier error layout with the content layout
        // before the rows are set.
        joinApplyViewHolder.netErrorFragment.setVisibility(View.GONE);
        joinApplyViewHolder.contentFragment.setVisibility(View.VISIBLE);
        joinApplyAdapter.setData(applyDetailCellEntity);
        if (applyDetailCellEntity.operatePersonalEntity != null) {
            // The title uses one fixed text when the operator is the logged-in user, and otherwise
            // the operator's name followed by a suffix.
            if (applyDetailCellEntity.operatePersonalEntity.id == BeanManager.getInstance().getUserInfo().userId) {
                headTitleBuilder.setMidtText("\u6211\u7684\u8f6c\u6b63\u7533\u8bf7");
            } else {
                headTitleBuilder.setMidtText(applyDetailCellEntity.operatePersonalEntity.name + "\u7684\u8f6c\u6b63\u7533\u8bf7");
            }
        }
    }

    @Override
    public void getDataFailure(String errorMsg) {
        dismissLoadingDialog();
        // One exact fixed error message gets a short toast; any other non-empty message gets a
        // modal alert. Both paths show the error layout instead of the content.
        if (errorMsg != null && errorMsg.equals("\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u8fde\u63a5\u540e\u91cd\u8bd5")) {
            joinApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            joinApplyViewHolder.contentFragment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastAlert.showShort(errorMsg);
            }
        } else {
            joinApplyViewHolder.contentFragment.setVisibility(View.GONE);
            joinApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errorMsg)) {
                AlertDialogUtils.showAlertDialog(activity, errorMsg);
            }
        }
    }


    @Override
    public void applySuccess(int currentStatus) {
        dismissLoadingDialog();
        getTipMsg(currentStatus);
        // Only approve (0) and reject (1) tell listeners to move to the next approval; recall (2)
        // does not.
        if (currentStatus == 0 || currentStatus == 1) {
            EventBus.getDefault().post(new EventBusEntity("APPROVAL_GO_NEXT", null));
        }
        // Listeners get the application id and the new status so they can update their own lists.
        ApprovalEventBusEntity entity = new ApprovalEventBusEntity(id, currentStatus);
        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE", entity));
        // The detail is fetched again through the presenter directly, skipping the isHadLoad
        // guard, so the screen shows the new state.
        showLoadingDialog();
        joinApplyPresenter.getData(id, applyReqType, applyType);
    }

    @Override
    public void applyFailure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(activity, errorMsg);

    }

    @Override
    protected void handleEventBus(EventBusEntity event) {
        // A push for this application closes the last stored agree, reject or recall dialog;
        // errors from closing it are only logged.
        if ("APPLYING_PUSH_MSG_ACTION".equals(event.getTypeStr()) && tDialog != null) {
            try {
                tDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("FORWORD_SUCCESS".equals(event.getTypeStr())) {
            // After a successful forward the load guard is reset so loadData fetches the updated
            // detail.
            isHadLoad = false;
            loadData();
        }
    }

    @Override
    protected JoinApplyPresenter initPresenter() {
        // The presenter is also kept in a field because the click handlers and callbacks in this
        // class call it directly.
        joinApplyPresenter = new JoinApplyPresenter(activity);
        return joinApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // Stored because initControl, the callbacks and the result handlers all reach the views
        // through this holder.
        joinApplyViewHolder = new JoinApplyViewHolder(view);
        return joinApplyViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Kept so getDataSuccess can later set the title and initControl can reach the screenshot
        // control.
        this.headTitleBuilder = headTitleBuilder;
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the instance so that, if it builds its view again, initControl takes the refetch
        // branch.
        isDestory = true;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_joinapply;
    }
}
