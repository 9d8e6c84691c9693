/*
 * Shows the detail screen for one overtime application and lets the viewer act on it according to
 * the record's state. onCreateView reads the arguments and, when opened from a forward, fetches
 * the forward record to decide whether to show the add-opinion button; initControl then builds the
 * grid list and starts the first load. The presenter reports back through getDataSuccess or
 * getDataFailure, and getDataSuccess picks one of three action bars: approve/reject/transmit,
 * recall, or re-edit. Approve, reject and recall go through applySuggess, whose success posts
 * EventBus refresh events and reloads the same record.
 */
package com.melnono.oa.ui.home.work.approvemsg.overtimeapply;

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
import com.melnono.oa.manage.entity.entity.WorkOverTimeEntity;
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
import com.melnono.oa.ui.home.work.newworkovertime.NewWorkOverTimeActivity;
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

/**
 * 加班申请详情页
 */
public class OvertimeApplyFragment extends BaseFragment<IOvertimeApplyContract.IOvertimeApplyView, OvertimeApplyPresenter> implements IOvertimeApplyContract.IOvertimeApplyView {

    /**
     * Created in initPresenter and kept here so the click listeners and callbacks can call getData
     * and applySuggess directly.
     */
    private OvertimeApplyPresenter overtimeApplyPresenter;
    /**
     * Assigned in initViewBean; initControl and every callback dereference it, so that hook must
     * have run before initControl.
     */
    private OverTimeApplyViewHolder overTimeApplyViewHolder;
    private OverTimeApplyAdapter overTimeApplyAdapter;
    private GridLayoutManager gridLayoutManager = null;

    /**
     * Read with a default of -1 when the argument is missing; loadData makes no request while it
     * is -1.
     */
    private long id; // 加班申请ID
    private int applyType;
    /**
     * applyType and applyReqType are passed unchanged to every getData call; applyReqType defaults
     * to 0 when the argument is absent.
     */
    private int applyReqType;

    /**
     * Total columns of the grid; getSpanSize divides this among cells by their view type.
     */
    private static final int RECYCLERVIEW_SPANCOUNT = 12; // 设置多列

    private ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();

    /**
     * Re-read from the adapter on each span lookup, so it always matches the adapter's current
     * rows.
     */
    private List<Integer> integerList;

    /**
     * When false, and the screen was neither forwarded nor recreated, initControl starts no load.
     */
    private boolean isClickItem = false; // 是否点击列表项进入
    /**
     * Guards loadData so a record is requested once; the FORWORD_SUCCESS event clears it to allow
     * a refetch.
     */
    private boolean isHadLoad = false; // 是否已经加载过一次数据，用户界面重建
    /**
     * Set in onDestroy; if initControl runs again on this instance it takes the recreate path,
     * which fetches directly without the loading dialog.
     */
    private boolean isDestory = false; // 是否销毁

    /**
     * The last stored approve, reject or confirm dialog, kept so an APPLYING_PUSH_MSG_ACTION event
     * can dismiss it.
     */
    private TDialog tDialog = null; // 弹框
    /**
     * Holds either "" or "forward", since it is only read from the arguments after
     * isGetForwardValue confirms the value "forward"; "" also hides fragmentLl in the no-action
     * branch of getDataSuccess.
     */
    private String forward = "";
    private long forwardId; // 转发的id
    /**
     * Kept after the forward-detail request so the add-opinion click can pass the forwarder's name
     * and remark to the reply dialog.
     */
    private ApprovalForwardDetailResponse approvalForwardDetailResponse;

    private HeadTitleBuilder headTitleBuilder;

    private Bundle bundle;
    /**
     * Parsed from the record's JSON content in getDataSuccess; stays at its previous value (null
     * at first) if parsing throws.
     */
    private WorkOverTimeEntity workOverTimeEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the layout here; the argument handling and initControl below rely
        // on the view holder it creates.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        bundle = getArguments();
        if (bundle != null) {
            id = bundle.getLong("id", -1);
            applyReqType = bundle.getInt("applyReqType", 0);
            isClickItem = bundle.getBoolean("isClickItem");
            String pagekey = bundle.getString("pagekey");
            applyDetailHelper.setPagekey(pagekey);
            // Only a forwarded entry fetches the forward record; its reply decides whether the
            // add-opinion button appears.
            if (isGetForwardValue()) {
                forward = bundle.getString("forward");
                forwardId = bundle.getLong("forwardId");
                ApprovalForwardDetailRequest approvalForwardDetailRequest = new ApprovalForwardDetailRequest();
                approvalForwardDetailRequest.id = forwardId;
                ServiceFactory.getInstance().getIehrService().approvalForwardDetail(approvalForwardDetailRequest).enqueue(new Callback<ApprovalForwardDetailResponse>() {
                    @Override
                    public void onResponse(Call<ApprovalForwardDetailResponse> call, Response<ApprovalForwardDetailResponse> response) {
                        approvalForwardDetailResponse = response.body();
                        // The button is shown only when the forward record exists and its dealed
                        // flag is 0; a null body, a missing record or any other flag hides it.
                        if (approvalForwardDetailResponse != null && approvalForwardDetailResponse.approvalForwardDetail != null && approvalForwardDetailResponse.approvalForwardDetail.dealed == 0) {
                            overTimeApplyViewHolder.addOpinionL1.setVisibility(View.VISIBLE);
                            overTimeApplyViewHolder.addOpinionL1.setOnClickListener(new View.OnClickListener() {
                                @Override public void onClick(View view) {
                                    ApplyDetailHelper applyDetailHelper1 = new ApplyDetailHelper();
                                    // The reply dialog receives the forwarder's name and remark
                                    // from the stored response and returns the typed opinion to
                                    // the listener.
                                    applyDetailHelper1.showForwardReplyDialog((AppCompatActivity) getActivity(), new IApplyDetailDialogListener() {
                                        @Override public void clcikApplyComfirmBtn(String suggestMsg, final TDialog tDialog) {
                                            // The dialog is closed before the reply is sent, so
                                            // the user cannot confirm it twice while the request
                                            // is in flight.
                                            if (tDialog != null) {
                                                tDialog.dismiss();
                                            }
                                            ApprovalForwardReplyRequest approvalForwardReplyRequest = new ApprovalForwardReplyRequest();
                                            approvalForwardReplyRequest.id = forwardId;
                                            approvalForwardReplyRequest.content = suggestMsg;
                                            ServiceFactory.getInstance().dispatch().approvalForwardReply(approvalForwardReplyRequest).enqueue(new Callback<DispatchResponse>() {
                                                @Override public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                                                    // Only code 0 counts as success: the button is
                                                    // hidden, the list is redrawn and other screens are
                                                    // told to reload their opinions.
                                                    if (response.body() != null && response.body().code == 0) {
                                                        overTimeApplyViewHolder.addOpinionL1.setVisibility(View.GONE);
                                                        overTimeApplyAdapter.notifyDataSetChanged();//添加意见刷新
                                                        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_ADD_OPINIONS", null));
                                                        ToastAlert.showShort("添加意见成功");
                                                    }
                                                    tDialog.dismiss();
                                                }

                                                @Override public void onFailure(Call<DispatchResponse> call, Throwable t) {
                                                    ToastAlert.showShort("添加意见失败了~");
                                                }
                                            });
                                        }
                                    }, approvalForwardDetailResponse.approvalForwardDetail.forwarder.name, approvalForwardDetailResponse.approvalForwardDetail.remark);
                                }
                            });
                        } else {
                            // Any response other than an undealt forward, including an empty body,
                            // leaves the add-opinion entry hidden.
                            overTimeApplyViewHolder.addOpinionL1.setVisibility(View.GONE);
                        }
                    }

                    @Override public void onFailure(Call<ApprovalForwardDetailResponse> call, Throwable t) {
                        t.printStackTrace();
                        ToastAlert.showShort("请求失败了~");
                    }
                });
            }
        }
        // Runs for every entry, forwarded or not, after the arguments have been read into the
        // fields it uses.
        initControl();
        return view;
    }

    /**
     * 获取是否是转发获取的值
     */
    private boolean isGetForwardValue() {
        boolean isForward = false;
        // True only when the "forward" argument equals the text "forward"; a missing bundle or any
        // other value means a normal entry.
        if (bundle != null && bundle.getString("forward") != null && "forward".equals(bundle.getString("forward"))) {
            isForward = true;
        }
        return isForward;
    }

    private void initControl() {
        // The adapter receives the forward flag and id before its first data, so its rows can show
        // forward-specific content.
        overTimeApplyAdapter = new OverTimeApplyAdapter(activity);
        if (isGetForwardValue()) {
            overTimeApplyAdapter.setForward(forward);
            overTimeApplyAdapter.setForwardId(forwardId);
        }
        gridLayoutManager = new GridLayoutManager(activity, RECYCLERVIEW_SPANCOUNT);
        // Type 5 cells take 4 of the 12 spans, giving three per row; type 8 cells take 3, giving
        // four per row; every other type fills a whole row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                integerList = overTimeApplyAdapter.getTypeList();
                if (integerList.get(position) == 5) {
                    return 4;
                } else if (integerList.get(position) == 8) {
                    return 3;
                } else {
                    return RECYCLERVIEW_SPANCOUNT;
                }
            }
        });
        overTimeApplyViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        overTimeApplyViewHolder.recyclerView.setAdapter(overTimeApplyAdapter);

        // The retry button re-requests the record directly, bypassing the isHadLoad guard in
        // loadData.
        overTimeApplyViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { // 重新加载数据
                showLoadingDialog();
                overtimeApplyPresenter.getData(id, applyReqType, applyType);
            }
        });
        // A forwarded entry always loads; otherwise a click entry loads once, and a recreated
        // instance resets isDestory and fetches without the loading dialog.
        if (isGetForwardValue()) {
            loadData();
        } else {
            if (isClickItem && !isDestory) {
                loadData();
            } else {
                if (isDestory) {
                    isDestory = false;
                    isHadLoad = true;
                    overtimeApplyPresenter.getData(id, applyReqType, applyType);
                }
            }
        }
        // Hooks the header's screenshot area to the list, using the header stored earlier by
        // setHeadTitle.
        showShotContorl(headTitleBuilder.getScreenShotLl(), overTimeApplyViewHolder.recyclerView);
    }

    @Override
    public void loadData() {
        // Both checks must pass: a valid id and no earlier load on this instance; isHadLoad is set
        // before the request so a second call while it is pending does nothing.
        if (id != -1 && !isHadLoad) {
            isHadLoad = true;
            showLoadingDialog();
            overtimeApplyPresenter.getData(id, applyReqType, applyType);
        }
    }

    @Override
    public void getDataSuccess(final ApplyDetailCellEntity applyDetailCellEntity) {
        dismissLoadingDialog();
        try {
            // The content string is JSON whose dates use the "yyyy-MM-dd HH:mm:ss" pattern; any
            // parse error is printed and the rest of the method still runs with the old entity.
            workOverTimeEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(applyDetailCellEntity.content, WorkOverTimeEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The helper decides which single action bar fits the record; each branch shows its own
        // bar and hides the other two.
        if (applyDetailHelper.isShowFormLayout(applyDetailCellEntity)) {
            overTimeApplyViewHolder.applyDetailLl.setVisibility(View.VISIBLE);
            overTimeApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            overTimeApplyViewHolder.applyReedit.setVisibility(View.GONE);

            overTimeApplyViewHolder.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 首先检查当前审核是否能通过，是否所有被转发人都已经回复
                    ApprovalForwardRequest approvalForwardRequest = new ApprovalForwardRequest();
                    // Before approving, the server is asked whether every forwarded person has
                    // replied; its data field is read as a number.
                    approvalForwardRequest.applyId = id;
                    ServiceFactory.getInstance().getIehrService().replyCheck(approvalForwardRequest).enqueue(new Callback<DispatchResponse>() {
                        @Override
                        public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                            DispatchResponse dispatchResponse = response.body();
                            if (dispatchResponse != null && dispatchResponse.data != null) {
                                try {
                                    // A value of 1 opens the agree dialog at once; any other
                                    // number first asks the user to confirm approving with replies
                                    // still pending. A non-numeric value throws into the empty
                                    // catch, so no dialog opens.
                                    if (Double.parseDouble(dispatchResponse.data.toString()) == 1){
                                        tDialog = applyDetailHelper.showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                                            @Override
                                            public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                                                showLoadingDialog();
                                                // Status 0 is sent as approve; the agree dialog
                                                // accepts an empty opinion.
                                                overtimeApplyPresenter.applySuggess(id, 0, suggestMsg);
                                            }
                                        });
                                    } else {
                                        // Confirming this alert opens the same agree dialog as the
                                        // direct path, so both end in applySuggess with status 0.
                                        ApplyDetailHelper.showAlertDialog((AppCompatActivity) mContext, "还有被转发人未回复,是否继续审批", new ApplyDetailHelper.IAlertDialogListener() {
                                            @Override
                                            public void clickComfirm(TDialog tDialog) {
                                                applyDetailHelper.showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                                                    @Override
                                                    public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                                                        showLoadingDialog();
                                                        overtimeApplyPresenter.applySuggess(id, 0, suggestMsg);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void clickCancel(TDialog tDialog) {

                                            }
                                        });
                                    }
                                } catch (Exception e) {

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
            overTimeApplyViewHolder.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 首先检查当前审核是否能通过，是否所有被转发人都已经回复
                    ApprovalForwardRequest approvalForwardRequest = new ApprovalForwardRequest();
                    approvalForwardRequest.applyId = id;
                    ServiceFactory.getInstance().getIehrService().replyCheck(approvalForwardRequest).enqueue(new Callback<DispatchResponse>() {
                        @Override
                        public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                            DispatchResponse dispatchResponse = response.body();
                            if (dispatchResponse != null && dispatchResponse.data != null) {
                                try {
                                    if (Double.parseDouble(dispatchResponse.data.toString()) == 1){
                                        tDialog = applyDetailHelper.showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                                            @Override
                                            public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                                                // A reject needs a non-empty opinion: an empty one
                                                // keeps the dialog open with a toast, otherwise the
                                                // dialog closes and status 1 is sent.
                                                if (!TextUtils.isEmpty(suggestMsg)) {
                                                    tDialog.dismiss();
                                                    showLoadingDialog();
                                                    overtimeApplyPresenter.applySuggess(id, 1, suggestMsg);
                                                } else {
                                                    ToastAlert.showShort("请输入驳回意见");
                                                }
                                            }
                                        });
                                    } else {
                                        ApplyDetailHelper.showAlertDialog((AppCompatActivity) mContext, "还有被转发人未回复,是否继续审批", new ApplyDetailHelper.IAlertDialogListener() {
                                            @Override
                                            public void clickComfirm(TDialog tDialog) {
                                                applyDetailHelper.showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                                                    @Override
                                                    public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                                                        if (!TextUtils.isEmpty(suggestMsg)) {
                                                            tDialog.dismiss();
                                                            showLoadingDialog();
                                                            overtimeApplyPresenter.applySuggess(id, 1, suggestMsg);
                                                        } else {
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
                                } catch (Exception e) {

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
            overTimeApplyViewHolder.tv_transmit.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Transmit needs the parsed content for its fields, so a failed parse makes
                    // the button do nothing.
                    if (workOverTimeEntity == null) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), ApprovalTransmitActivity.class);
                    // effectTime is read as epoch milliseconds and formatted as a date only, like
                    // the begin and end times below.
                    Date date = new Date(applyDetailCellEntity.effectTime);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    // Type 12 and the fields below describe this overtime record to the transmit
                    // screen: applicant name, dates, total time, meal count and task, with numbers
                    // passed as strings.
                    intent.putExtra("type", 12);
                    intent.putExtra("id", applyDetailCellEntity.id);//id
                    intent.putExtra("approval_type", workOverTimeEntity.basicInfo.chineseName + "-加班申请");//审批类型
                    intent.putExtra("time", simpleDateFormat.format(date));
                    intent.putExtra("ksrq",simpleDateFormat.format(workOverTimeEntity.beginTime));
                    intent.putExtra("jsrq",simpleDateFormat.format(workOverTimeEntity.endTime));
                    intent.putExtra("jbzsc",String.valueOf(workOverTimeEntity.totalTime));
                    intent.putExtra("jbzcb",String.valueOf(workOverTimeEntity.mealCount));
                    intent.putExtra("jbrw", workOverTimeEntity.workTask);
                    intent.putExtra("clzt", "待我处理");
                    startActivity(intent);
                }
            });
        } else if (applyDetailHelper.isShowRecallFormLayout(applyDetailCellEntity)) {
            overTimeApplyViewHolder.applyRecallLl.setVisibility(View.VISIBLE);
            overTimeApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            overTimeApplyViewHolder.applyReedit.setVisibility(View.GONE);

            overTimeApplyViewHolder.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tDialog = ApplyDetailHelper.showAlertDialog(activity, "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            showLoadingDialog();
                            // Status 2 is sent as recall, with an empty opinion.
                            overtimeApplyPresenter.applySuggess(id, 2, "");
                        }

                        @Override
                        public void clickCancel(TDialog tDialog) {

                        }
                    });
                }
            });
        } else if (applyDetailHelper.isShowReeditFormLayout(applyDetailCellEntity)) {
            overTimeApplyViewHolder.applyReedit.setVisibility(View.VISIBLE);
            overTimeApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            overTimeApplyViewHolder.applyRecallLl.setVisibility(View.GONE);

            overTimeApplyViewHolder.applyReedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tDialog = ApplyDetailHelper.showAlertDialog(activity, "确定重新编辑？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            // Re-editing opens the new-overtime form with the whole detail record
                            // so it can be filled in again.
                            Intent intent = new Intent(mContext, NewWorkOverTimeActivity.class);
                            intent.putExtra("value", applyDetailCellEntity);
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void clickCancel(TDialog tDialog) {

                        }
                    });
                }
            });
        } else {
            overTimeApplyViewHolder.applyReedit.setVisibility(View.GONE);
            overTimeApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            overTimeApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            // With no action bar and a normal entry, the whole footer area is hidden; a forwarded
            // entry keeps it.
            if ("".equals(forward)) {
                overTimeApplyViewHolder.fragmentLl.setVisibility(View.GONE);
            }
        }

        // 转发进入时隐藏审批和撤回布局
        if (isGetForwardValue()) {
            // Runs after the state branches, so a forwarded viewer never sees approve or recall
            // even when the record allows them.
            overTimeApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            overTimeApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
        }

        // A successful load swaps out any error view left by an earlier failure.
        overTimeApplyViewHolder.netErrorFragment.setVisibility(View.GONE);
        overTimeApplyViewHolder.contentFragment.setVisibility(View.VISIBLE);
        // The adapter rows are set after the layout choice; getSpanSize reads their types from the
        // adapter on each layout pass.
        overTimeApplyAdapter.setData(applyDetailCellEntity);
        if (applyDetailCellEntity.operatePersonalEntity != null) {
            // The title names the applicant unless the operator's id equals the logged-in user's
            // id; with no operator the title keeps the empty text from setHeadTitle.
            if (applyDetailCellEntity.operatePersonalEntity.id == BeanManager.getInstance().getUserInfo().userId) {
                headTitleBuilder.setMidtText("我的加班申请");
            } else {
                headTitleBuilder.setMidtText(applyDetailCellEntity.operatePersonalEntity.name + "的加班申请");
            }
        }
    }

    @Override
    public void getDataFailure(String errorMsg) {
        dismissLoadingDialog();
        // Both branches show the error view with a retry button; only the exact offline message is
        // shown as a toast, any other non-empty message as an alert dialog.
        if (errorMsg != null && errorMsg.equals("网络未连接，请连接后重试")) {
            overTimeApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            overTimeApplyViewHolder.contentFragment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastAlert.showShort(errorMsg);
            }
        } else {
            overTimeApplyViewHolder.contentFragment.setVisibility(View.GONE);
            overTimeApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errorMsg)) {
                AlertDialogUtils.showAlertDialog(activity, errorMsg);
            }
        }
    }

    @Override
    public void applySuccess(int currentStatus) {
        dismissLoadingDialog();
        getTipMsg(currentStatus);

        // Only approve (0) and reject (1) tell the list to move on to the next approval; recall
        // (2) does not.
        if (currentStatus == 0 || currentStatus == 1) {
            EventBus.getDefault().post(new EventBusEntity("APPROVAL_GO_NEXT", null));
        }

        // 发送事件给申请操作页面，刷新数据
        ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(id, currentStatus);
        // Every successful action sends the id and new status so the operate list can update this
        // item.
        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE", approvalEventBusEntity));
        // 刷新数据
        showLoadingDialog();
        // Reloads the record so the screen shows its new state and action bar.
        overtimeApplyPresenter.getData(id, applyReqType, applyType);
    }

    @Override
    public void applyFailure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(activity, errorMsg);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        // A push about this application closes any stored open dialog; dismiss errors are only
        // printed.
        if ("APPLYING_PUSH_MSG_ACTION".equals(eventBusEntity.getTypeStr())) {
            if (tDialog != null) {
                try {
                    tDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("FORWORD_SUCCESS".equals(eventBusEntity.getTypeStr())) {
            // Clearing the flag first lets loadData fetch again after a forward succeeds.
            isHadLoad = false;
            loadData();
        }
    }

    @Override
    protected OvertimeApplyPresenter initPresenter() {
        // The presenter is built with the hosting activity and stored in the field before the base
        // class uses it.
        overtimeApplyPresenter = new OvertimeApplyPresenter(activity);
        return overtimeApplyPresenter;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_overtimeapply;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentLayout) {
        overTimeApplyViewHolder = new OverTimeApplyViewHolder(contentLayout);
        return overTimeApplyViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // The title starts empty and is filled in getDataSuccess once the applicant is known.
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the instance so a later initControl on it takes the recreate path instead of the
        // click path.
        isDestory = true;
    }
}
