/*
 * Shows one entry (onboarding) application and lets the current user approve, reject, forward or
 * recall it. Arguments from the bundle drive everything: onCreateView reads them, optionally
 * fetches forward-reply details, then initControl wires a 12-column grid and decides whether to
 * fetch now. The presenter's getData result comes back through getDataSuccess or getDataFailure,
 * which pick which action bar is visible and fill the adapter. Approve and reject both check first
 * with replyCheck, then open a dialog whose confirm calls applySuggess. applySuccess reports back
 * over EventBus and fetches the record again. The isHadLoad and isDestory flags decide whether a
 * fetch is skipped, run once or repeated.
 */
package com.melnono.oa.ui.home.work.approvemsg.entryapply;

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
import com.melnono.oa.manage.entity.entity.EnterEntity;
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

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the view side of the entry-apply contract; the presenter calls back into getDataSuccess,
 * getDataFailure, applySuccess and applyFailure.
 */
public class EntryApplyFragment extends BaseFragment<IEntryApplyContract.IEntryApplyView, EntryApplyPresenter> implements IEntryApplyContract.IEntryApplyView {

    /**
     * Holds the views; assigned in initViewBean and used by every callback below, including the
     * network callbacks that may run later.
     */
    private EntryViewHolder entryViewHolder;
    private Bundle bundle;
    /**
     * Record id taken from the arguments; -1 means no id was passed, and loadData will not fetch.
     */
    private long id;
    private int applyReqType;
    /**
     * Passed to the adapter and the helper so they can tell which page they are rendering for.
     */
    private String pageKey;//页面标识
    private ApplyDetailCellEntity applyDetailCellEntity;
    private EntryApplyPresenter entryApplyPresenter;
    private HeadTitleBuilder headTitleBuilder;
    private EntryApplyAdapter entryApplyAdapter;
    /**
     * Splits rows into 12 columns, so the span lookup in initControl can fit 1, 3 or 4 cells on a
     * row.
     */
    private GridLayoutManager gridLayoutManager = null;
    private static final int RECYCLERVIEW_SPANCOUNT = 12;
    private List<Integer> integerList;
    /**
     * Parsed from the record's JSON content in getDataSuccess; stays null if parsing fails, and
     * the transmit button then does nothing.
     */
    private EnterEntity enterEntity;
    private ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();
    private int applyType;
    /**
     * Set from the arguments; when true, initControl fetches at once instead of waiting for
     * loadData to be called.
     */
    private boolean isClickItem = false;//当前item是否点击进来的
    /**
     * Guards loadData so a record is fetched only once until something resets it
     * (FORWORD_SUCCESS).
     */
    private boolean isHadLoad = false;//是否已经加载过
    /**
     * Set in onDestroy; if this instance builds its view again, initControl sees it and refetches
     * without the loading dialog.
     */
    private boolean isDestory = false;
    /**
     * Last approval dialog opened, kept so a push event in handleEventBus can dismiss it.
     */
    private TDialog tDialog = null;
    /**
     * Stays "" unless the arguments mark this page as a forward; getDataSuccess compares it with
     * "" to decide whether to hide the whole bottom area.
     */
    private String forward = "";
    /**
     * Id of the forward record, used for both the forward-detail request and the reply request.
     */
    private long forwardId;//转发回复ID
    private ApprovalForwardDetailResponse approvalForwardDetailResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Arguments must be read before initControl so that id, pageKey and the forward values are
        // set when the adapter is built and loading starts.
        bundle = getArguments();
        if (bundle != null) {
            id = bundle.getLong("id", -1);
            applyReqType = bundle.getInt("applyReqType", 0);
            pageKey = bundle.getString("pagekey");
            isClickItem = bundle.getBoolean("isClickItem");
            applyDetailHelper.setPagekey(pageKey);
            // In forward mode, fetch the forward detail on its own track; its callback only
            // toggles the add-opinion button and does not wait for the main record.
            if (isGetForwardValue()) {
                forward = bundle.getString("forward");
                forwardId = bundle.getLong("forwardId");
                ApprovalForwardDetailRequest approvalForwardDetailRequest = new ApprovalForwardDetailRequest();
                approvalForwardDetailRequest.id = forwardId;
                ServiceFactory.getInstance().getIehrService().approvalForwardDetail(approvalForwardDetailRequest).enqueue(new Callback<ApprovalForwardDetailResponse>() {
                    @Override
                    public void onResponse(Call<ApprovalForwardDetailResponse> call, Response<ApprovalForwardDetailResponse> response) {
                        approvalForwardDetailResponse = response.body();
                        // The add-opinion button appears only when the forward is not yet handled
                        // (dealed == 0); an empty body or any other value hides it.
                        if (approvalForwardDetailResponse != null && approvalForwardDetailResponse.approvalForwardDetail.dealed == 0) {
                            entryViewHolder.addOpinionL1.setVisibility(View.VISIBLE);
                            entryViewHolder.addOpinionL1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog is given the forwarder's name and the forward
                                    // remark from the response stored above, so the click relies
                                    // on that response still being set.
                                    ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();
                                    applyDetailHelper.showForwardReplyDialog(((AppCompatActivity)getActivity()), new IApplyDetailDialogListener() {
                                        @Override
                                        public void clcikApplyComfirmBtn(String suggestMsg, final TDialog tDialog) {
                                            // Closes the input dialog before sending, so the user
                                            // cannot submit the same reply twice while the request
                                            // is running.
                                            if (tDialog != null) {
                                                tDialog.dismiss();
                                            }
                                            ApprovalForwardReplyRequest approvalForwardReplyRequest = new ApprovalForwardReplyRequest();
                                            approvalForwardReplyRequest.id = forwardId;
                                            approvalForwardReplyRequest.content = suggestMsg;
                                            ServiceFactory.getInstance().dispatch().approvalForwardReply(approvalForwardReplyRequest).enqueue(new Callback<DispatchResponse>() {
                                                @Override
                                                public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                                                    // Success requires a body with code 0. The button is
                                                    // then hidden, the list redrawn and other screens
                                                    // told to refresh their opinion data.
                                                    if (response.body() != null && response.body().code == 0) {
                                                        entryViewHolder.addOpinionL1.setVisibility(View.GONE);
                                                        entryApplyAdapter.notifyDataSetChanged();
                                                        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_ADD_OPINIONS", null));
                                                        ToastAlert.showShort("添加意见成功");
                                                    }
                                                    // Runs whether or not the code was 0; on a network
                                                    // failure only the toast is shown.
                                                    tDialog.dismiss();
                                                }

                                                @Override
                                                public void onFailure(Call<DispatchResponse> call, Throwable t) {
                                                    ToastAlert.showShort("添加意见失败了~");
                                                }
                                            });
                                        }
                                    }, approvalForwardDetailResponse.approvalForwardDetail.forwarder.name, approvalForwardDetailResponse.approvalForwardDetail.remark);
                                }
                            });
                        } else {
                            entryViewHolder.addOpinionL1.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApprovalForwardDetailResponse> call, Throwable t) {
                        // A failed detail request leaves addOpinionL1 in whatever state the layout
                        // gives it.
                        t.printStackTrace();
                        ToastAlert.showShort("请求失败了~");
                    }
                });
            }
        }
        initControl();
        return rootView;
    }

    /**
     * Reads the arguments again on each call, so it depends on bundle being set; it is true only
     * when the "forward" extra equals the literal "forward".
     */
    private boolean isGetForwardValue() {
        return bundle.getString("forward") != null && "forward".equals(bundle.getString("forward"));
    }

    @Override
    protected EntryApplyPresenter initPresenter() {
        // Kept in a field as well as returned, so the click handlers and callbacks can call
        // getData and applySuggess directly.
        entryApplyPresenter = new EntryApplyPresenter(activity);
        return entryApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        entryViewHolder = new EntryViewHolder(rootView);
        return entryViewHolder;
    }

    private void initControl() {
        // The forward values are copied into the adapter before any data arrives, so the first
        // render already knows it is in forward mode.
        entryApplyAdapter = new EntryApplyAdapter(mContext, pageKey);
        if(isGetForwardValue()){
            entryApplyAdapter.setForward(forward);
            entryApplyAdapter.setForwardId(forwardId);
        }
        gridLayoutManager = new GridLayoutManager(mContext, RECYCLERVIEW_SPANCOUNT);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                integerList = entryApplyAdapter.getTypeList();
                if (integerList.get(i) == 5) {
                    return RECYCLERVIEW_SPANCOUNT / 3;
                } else if (integerList.get(i) == 8) {
                    return RECYCLERVIEW_SPANCOUNT / 4;
                } else {
                    return RECYCLERVIEW_SPANCOUNT;
                }
            }
        });
        entryViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        entryViewHolder.recyclerView.setAdapter(entryApplyAdapter);
        // The retry control on the error view skips the isHadLoad guard and always fetches again.
        entryViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                entryApplyPresenter.getData(id, applyReqType, applyType);
            }
        });
        // Forward pages and pages opened by clicking an item load at once through the guarded
        // loadData. A rebuilt view after onDestroy clears the flag, marks the record loaded and
        // fetches directly. Otherwise nothing is fetched here and a later loadData call starts it.
        if(isGetForwardValue()){
            loadData();
        }else if (isClickItem && !isDestory) {
            loadData();
        } else if (isDestory) {
            isDestory = false;
            isHadLoad = true;
            entryApplyPresenter.getData(id, applyReqType, applyType);
        }
        // Uses headTitleBuilder, so setHeadTitle must already have stored the builder by the time
        // initControl runs.
        showShotContorl(headTitleBuilder.getScreenShotLl(), entryViewHolder.recyclerView);
    }

    @Override
    public void loadData() {
        // With id -1 (no id argument), or a fetch already done, this does nothing; the flag is set
        // before the request so repeated calls cannot start a second fetch.
        if (id != -1 && !isHadLoad) {
            isHadLoad = true;
            showLoadingDialog();
            entryApplyPresenter.getData(id, applyReqType, applyType);
        }
    }

    @Override
    public void getDataSuccess(final ApplyDetailCellEntity applyDetailCellEntity) {
        // Stores the record so the transmit click can read its id and effectTime later.
        dismissLoadingDialog();
        this.applyDetailCellEntity = applyDetailCellEntity;
        try {
            // The content field holds JSON dates in "yyyy-MM-dd HH:mm:ss" form. A parse error is
            // only printed, which leaves enterEntity unchanged.
            enterEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(applyDetailCellEntity.content, EnterEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //显示审批操作布局
        if (applyDetailHelper.isShowFormLayout(applyDetailCellEntity)) {
            entryViewHolder.applyDetailLl.setVisibility(View.VISIBLE);
            entryViewHolder.applyRecallLl.setVisibility(View.GONE);
            entryViewHolder.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApprovalForwardRequest approvalForwardRequest = new ApprovalForwardRequest();
                    approvalForwardRequest.applyId = id;
                    // Before showing the agree dialog, asks the server whether every forwardee has
                    // replied. A data value of 1 goes straight to the dialog; any other number
                    // first asks for confirmation; a missing body or data shows nothing.
                    ServiceFactory.getInstance().getIehrService().replyCheck(approvalForwardRequest).enqueue(new Callback<DispatchResponse>() {
                        @Override
                        public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                            DispatchResponse dispatchResponse = response.body();
                            if (dispatchResponse != null && dispatchResponse.data != null) {
                                try {
                                    // data is compared as a number, so both "1" and "1.0" count as
                                    // 1. A value that does not parse throws, and the empty catch
                                    // then drops the click silently.
                                    if (Double.parseDouble(dispatchResponse.data.toString()) == 1) {
                                        tDialog = applyDetailHelper.showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                                            @Override
                                            public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                                                showLoadingDialog();
                                                // Code 0 marks approval for applySuggess. The agree
                                                // path sends the message even when it is empty, and
                                                // this callback does not dismiss the dialog itself.
                                                entryApplyPresenter.applySuggess(id, 0, suggestMsg);
                                            }
                                        });
                                    } else {
                                        // The confirmation alert's confirm button opens the same
                                        // agree dialog. Its cancel does nothing, so the request is
                                        // dropped.
                                        ApplyDetailHelper.showAlertDialog((AppCompatActivity) mContext, "还有被转发人未回复,是否继续审批", new ApplyDetailHelper.IAlertDialogListener() {
                                            @Override
                                            public void clickComfirm(TDialog tDialog) {
                                                applyDetailHelper.showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                                                    @Override
                                                    public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                                                        showLoadingDialog();
                                                        entryApplyPresenter.applySuggess(id, 0, suggestMsg);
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
            entryViewHolder.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApprovalForwardRequest approvalForwardRequest = new ApprovalForwardRequest();
                    approvalForwardRequest.applyId = id;
                    // The same reply check as the approve button, this time leading to the reject
                    // dialog.
                    ServiceFactory.getInstance().getIehrService().replyCheck(approvalForwardRequest).enqueue(new Callback<DispatchResponse>() {
                        @Override
                        public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                            DispatchResponse dispatchResponse = response.body();
                            if (dispatchResponse != null && dispatchResponse.data != null) {
                                try {
                                    if (Double.parseDouble(dispatchResponse.data.toString()) == 1) {
                                        tDialog = applyDetailHelper.showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                                            @Override
                                            public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                                                // A reject needs a non-empty reason. With no reason,
                                                // a toast is shown and the dialog stays open so the
                                                // user can type one.
                                                if (!TextUtils.isEmpty(suggestMsg)) {
                                                    tDialog.dismiss();
                                                    showLoadingDialog();
                                                    // Code 1 marks rejection for applySuggess.
                                                    entryApplyPresenter.applySuggess(id, 1, suggestMsg);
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
                                                            entryApplyPresenter.applySuggess(id, 1, suggestMsg);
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
            entryViewHolder.tv_transmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwarding needs the parsed content; if the JSON failed to parse, the click
                    // is ignored.
                    if (enterEntity == null) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), ApprovalTransmitActivity.class);
                    // effectTime is used as epoch milliseconds and shown as a date only, such as
                    // "yyyy-MM-dd".
                    Date date = new Date(applyDetailCellEntity.effectTime);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    DecimalFormat decimalFormat = new DecimalFormat("#.00");
                    intent.putExtra("type", 1);
                    intent.putExtra("id", applyDetailCellEntity.id);
                    intent.putExtra("approval_type", enterEntity.chineseName + "-入职申请");
                    intent.putExtra("time", simpleDateFormat.format(date));
                    // Extra keys are passed exactly as the transmit screen reads them; the values
                    // are the applicant's node and position names.
                    intent.putExtra("ksrq", enterEntity.node.name + "/" + enterEntity.position.name);
                    // baseSalary is divided by 100 and shown with two decimals. For example,
                    // 1234567 becomes "￥12345.67".
                    intent.putExtra("jsrq", "￥" + decimalFormat.format(enterEntity.baseSalary / 100.0));
                    intent.putExtra("jbzsc", "待我处理");
                    startActivity(intent);
                }
            });
        } else if (applyDetailHelper.isShowRecallFormLayout(applyDetailCellEntity)) {
            entryViewHolder.applyRecallLl.setVisibility(View.VISIBLE);
            entryViewHolder.applyDetailLl.setVisibility(View.GONE);
            // The recall bar asks for confirmation, then calls applySuggess with code 2 and an
            // empty message.
            entryViewHolder.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tDialog = ApplyDetailHelper.showAlertDialog(activity, "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            showLoadingDialog();
                            entryApplyPresenter.applySuggess(id, 2, "");
                        }

                        @Override
                        public void clickCancel(TDialog tDialog) {

                        }
                    });
                }
            });
        } else {
            entryViewHolder.applyDetailLl.setVisibility(View.GONE);
            entryViewHolder.applyRecallLl.setVisibility(View.GONE);
            //非转发时隐藏底部操作布局
            if("".equals(forward)){
                entryViewHolder.fragmentLl.setVisibility(View.GONE);
            }
        }
        //表单转发情况下，审批转发不显示
        if(isGetForwardValue()){
            entryViewHolder.applyDetailLl.setVisibility(View.GONE);
            entryViewHolder.applyRecallLl.setVisibility(View.GONE);
        }
        entryViewHolder.netErrorFragment.setVisibility(View.GONE);
        entryViewHolder.contentFragment.setVisibility(View.VISIBLE);
        // Passing the record to the adapter triggers the list render; getSpanSize reads the type
        // list built from it.
        entryApplyAdapter.setAdataData(applyDetailCellEntity);
        if (applyDetailCellEntity.operatePersonalEntity != null) {
            // The title shows "my application" when the operator's id matches the logged-in user
            // id, and otherwise puts the operator's name before the same suffix. With no operator
            // it stays the empty title from setHeadTitle.
            if (applyDetailCellEntity.operatePersonalEntity.id == BeanManager.getInstance().getUserInfo().userId) {
                headTitleBuilder.setMidtText("我的入职申请");
            } else {
                headTitleBuilder.setMidtText(applyDetailCellEntity.operatePersonalEntity.name + "的入职申请");
            }
        }
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("");
        // The builder is kept so getDataSuccess can set the title later and initControl can reach
        // the screenshot view.
        headTitleBuilder = builder;
    }

    @Override
    public void getDataFailure(String msg) {
        dismissLoadingDialog();
        // Both branches swap content for the error view. The network-not-connected message is
        // shown as a toast, and any other non-empty message as a modal alert.
        if (msg != null && msg.equals("网络未连接，请连接后重试")) {
            entryViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            entryViewHolder.contentFragment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg)) {
                ToastAlert.showShort(msg);
            }
        } else {
            entryViewHolder.contentFragment.setVisibility(View.GONE);
            entryViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(msg)) {
                AlertDialogUtils.showAlertDialog(activity, msg);
            }
        }
    }

    @Override
    public void applySuccess(final int type) {
        dismissLoadingDialog();
        // type is the same code passed to applySuggess: 0 approve, 1 reject, 2 recall.
        getTipMsg(type);
        // Only approve and reject post the go-next event; a recall skips it.
        if (type == 0 || type == 1) {
            EventBus.getDefault().post(new EventBusEntity("APPROVAL_GO_NEXT", null));
        }
        ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(id, type);
        // Every successful operation sends the id and code so list screens can update that entry.
        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE", approvalEventBusEntity));
        //审批成功后，重新刷新下数据
        showLoadingDialog();
        // The fetch goes through the presenter directly rather than loadData, because isHadLoad is
        // already true and loadData would skip it.
        entryApplyPresenter.getData(id, applyReqType, applyType);
    }

    @Override
    public void applyFailure(String msg) {
        dismissLoadingDialog();
        // The loading dialog shown before applySuggess is closed here too, so a failure never
        // leaves it spinning.
        AlertDialogUtils.showAlertDialog(activity, msg);
    }

    @Override
    protected void handleEventBus(EventBusEntity event) {
        // A pushed approval message closes any open approval dialog. Dismiss errors are caught, so
        // a dialog that is already gone does no harm.
        if ("APPLYING_PUSH_MSG_ACTION".equals(event.getTypeStr())) {
            if (tDialog != null) {
                try {
                    tDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("FORWORD_SUCCESS".equals(event.getTypeStr())) {
            // After a forward succeeds, the load flag is cleared so loadData fetches the record
            // again and the screen shows its new state.
            isHadLoad = false;
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after the base teardown; it is read only by initControl, if this same instance
        // builds its view again.
        isDestory = true;
    }

    @Override
    protected int initLayout() {
        // Supplies the layout the base class inflates in super.onCreateView, which holds every
        // view used through entryViewHolder.
        return R.layout.activity_entryapply;
    }
}
