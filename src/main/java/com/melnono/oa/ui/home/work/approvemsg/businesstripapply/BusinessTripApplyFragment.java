/*
 * Shows the detail of one business-trip approval request and, depending on its state, lets the
 * viewer approve, reject, forward, recall or re-edit it. onCreateView reads the request id and
 * mode from the arguments. In forward mode it also fetches the forward record to decide whether to
 * offer an add-opinion button, then initControl builds the grid list and starts the load. The
 * presenter's getData reports back through getDataSuccess or getDataFailure. getDataSuccess parses
 * the JSON content and lets showOperateLayout pick the action bar, and actions return through
 * applySuccess, which broadcasts EventBus events and reloads the detail.
 */
package com.melnono.oa.ui.home.work.approvemsg.businesstripapply;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.test.espresso.core.internal.deps.guava.base.Joiner;

import com.google.gson.GsonBuilder;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.BussinessTripEntity;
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
import com.melnono.oa.ui.home.work.travelschedule.TravelScheduleActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessTripApplyFragment extends
        BaseFragment<IBusinessTripApplyContract.IBusinessTripApplyView, BusinessTripApplyPresenter> implements IBusinessTripApplyContract.IBusinessTripApplyView {

    /**
     * View holder created in initViewBean; every widget this fragment touches is reached through
     * it, so it must exist before initControl runs.
     */
    private BusinessTripApplyViewHolder businessTripApplyViewBean;
    /**
     * Presenter created in initPresenter; getData loads the detail and applySuggess sends an
     * approval action, with results coming back through the view callbacks below.
     */
    private BusinessTripApplyPresenter businessTripApplyPresenter;
    private BusinessTripApplyAdapter businessTripApplyAdapter;
    private HeadTitleBuilder headTitleBuilder;
    /**
     * Built in initControl with RECYCLERVIEW_SPANCOUNT columns; the span lookup decides how wide
     * each item is.
     */
    private GridLayoutManager gridLayoutManager = null;
    /**
     * Three columns per row: items of type 5 take one column each, so three fit on a row, and
     * every other type takes all three.
     */
    private static final int RECYCLERVIEW_SPANCOUNT = 3;
    /**
     * Parsed from the detail's JSON in getDataSuccess; if parsing fails it keeps its previous
     * value, and while it is null the transmit button does nothing.
     */
    private BussinessTripEntity bussinessTripEntity;
    /**
     * Decides which operate layout fits a detail and shows the approval dialogs; onCreateView
     * gives it the pagekey from the arguments.
     */
    private ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();
    /**
     * Id of the application shown; defaults to -1 when the arguments lack it, and loadData sends
     * no request for -1.
     */
    private long id;
    /**
     * applyReqType comes from the arguments with default 0; both values go to every getData call
     * together with id.
     */
    private int applyReqType, applyType;
    /**
     * From the arguments; when true and the fragment has not been destroyed, initControl loads
     * data at once.
     */
    private boolean isClickItem = false;
    private Bundle bundle;
    /**
     * Guard that makes loadData request only once; set before the request, cleared by the
     * FORWORD_SUCCESS event so the detail can be fetched again.
     */
    private boolean isHadLoad = false;
    /**
     * Set in onDestroy; the next initControl sees it, reloads directly without going through
     * loadData, and clears it again.
     */
    private boolean isDestory = false;
    /**
     * Dialog last opened by the approve, reject, recall or re-edit flows, kept so an
     * APPLYING_PUSH_MSG_ACTION event can close it.
     */
    private TDialog tDialog = null;

    /**
     * Holds "forward" when the fragment was opened to view a forwarded request, otherwise stays
     * empty; the adapter gets it, and an empty value lets showOperateLayout hide fragmentLl.
     */
    private String forward = "";
    /**
     * Filled by the forward-detail callback; its dealed flag decides the add-opinion button, and
     * its forwarder name and remark go into the reply dialog.
     */
    private ApprovalForwardDetailResponse approvalForwardDetailResponse;
    /**
     * Id of the forward record, used both to fetch its detail and to send the opinion reply.
     */
    private long forwardId;
    /**
     * Refreshed from the adapter on every span lookup, so it always matches the adapter's current
     * items.
     */
    private List<Integer> integerList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read only after super returns, so the view created there exists when
        // the callbacks below touch widgets.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        bundle = getArguments();
        if (bundle != null) {
            // -1 marks a missing id and stops loadData from requesting anything.
            id = bundle.getLong("id", -1);
            applyReqType = bundle.getInt("applyReqType", 0);
            isClickItem = bundle.getBoolean("isClickItem");
            String pagekey = bundle.getString("pagekey");
            applyDetailHelper.setPagekey(pagekey);

            // Only the exact value "forward" switches on forward mode; any other string leaves
            // forward empty and forwardId at 0.
            if (bundle.getString("forward") != null) {
                if ("forward".equals(bundle.getString("forward"))) {
                    forward = bundle.getString("forward");
                    forwardId = bundle.getLong("forwardId");
                    // 获取意见
                    ApprovalForwardDetailRequest approvalForwardDetailRequest = new ApprovalForwardDetailRequest();
                    approvalForwardDetailRequest.id = forwardId;
                    // The request runs asynchronously, so initControl below has usually built the
                    // list before this callback shows or hides the opinion button.
                    ServiceFactory.getInstance().getIehrService()
                            .approvalForwardDetail(approvalForwardDetailRequest)
                            .enqueue(new Callback<ApprovalForwardDetailResponse>() {
                                @Override
                                public void onResponse(Call<ApprovalForwardDetailResponse> call, Response<ApprovalForwardDetailResponse> response) {
                                    approvalForwardDetailResponse = response.body();
                                    // A non-null body whose detail has dealed equal to 0 shows the
                                    // button; a null body or any other dealed value hides it.
                                    if (approvalForwardDetailResponse != null
                                            && approvalForwardDetailResponse.approvalForwardDetail.dealed == 0) {
                                        businessTripApplyViewBean.addOpinionL1.setVisibility(View.VISIBLE);
                                        businessTripApplyViewBean.addOpinionL1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // A fresh local helper is used for the reply dialog;
                                                // it shadows the field and does not carry the
                                                // pagekey set in onCreateView.
                                                ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();
                                                applyDetailHelper.showForwardReplyDialog((AppCompatActivity) getActivity(), new IApplyDetailDialogListener() {
                                                    @Override
                                                    public void clcikApplyComfirmBtn(String suggestMsg, final TDialog tDialog) {
                                                        // The dialog is closed as soon as the opinion is
                                                        // confirmed, before the reply request goes out.
                                                        if (tDialog != null)
                                                            tDialog.dismiss();
                                                        ApprovalForwardReplyRequest approvalForwardReplyRequest = new ApprovalForwardReplyRequest();
                                                        approvalForwardReplyRequest.id = forwardId;
                                                        approvalForwardReplyRequest.content = suggestMsg;
                                                        // Sends the typed opinion as content of the reply to
                                                        // forward record forwardId.
                                                        ServiceFactory.getInstance().dispatch()
                                                                .approvalForwardReply(approvalForwardReplyRequest)
                                                                .enqueue(new Callback<DispatchResponse>() {
                                                                    @Override
                                                                    public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                                                                        // Code 0 counts as success: the button is hidden so
                                                                        // the opinion cannot be sent twice, the list
                                                                        // redraws, and REFRASH_DATA_FOR_ADD_OPINIONS tells
                                                                        // other screens to reload their opinion data.
                                                                        if (response.body() != null && response.body().code == 0) {
                                                                            businessTripApplyViewBean.addOpinionL1.setVisibility(View.GONE);
                                                                            businessTripApplyAdapter.notifyDataSetChanged();
                                                                            EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_ADD_OPINIONS", null));
                                                                            ToastAlert.showShort("添加意见成功");
                                                                        }
                                                                        // Runs whatever code the server returned; only a
                                                                        // network failure skips it.
                                                                        tDialog.dismiss();
                                                                    }

                                                                    @Override
                                                                    public void onFailure(Call<DispatchResponse> call, Throwable t) {
                                                                        // On a network failure only a toast appears and the
                                                                        // opinion button stays visible, so the user can try
                                                                        // again.
                                                                        ToastAlert.showShort("添加意见失败了~");
                                                                    }
                                                                });
                                                    }
                                                }, approvalForwardDetailResponse.approvalForwardDetail.forwarder.name,
                                                        approvalForwardDetailResponse.approvalForwardDetail.remark);
                                            }
                                        });
                                    } else {
                                        businessTripApplyViewBean.addOpinionL1.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onFailure(Call<ApprovalForwardDetailResponse> call, Throwable t) {
                                    // The forward detail could not be fetched; the opinion button
                                    // keeps its layout visibility and gets no listener.
                                    t.printStackTrace();
                                    ToastAlert.showShort("请求失败了~");
                                }
                            });
                }
            }
        }
        // Runs at once without waiting for the forward-detail request started above.
        initControl();
        return view;
    }

    /**
     * Repeats the forward-mode test from onCreateView straight on the arguments, so it needs
     * bundle to be non-null when showOperateLayout calls it.
     */
    private boolean isGetForwardValue() {
        if (bundle.getString("forward") != null) {
            return "forward".equals(bundle.getString("forward"));
        }
        return false;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_businesstripapply;
    }

    /**
     * Needs businessTripApplyViewBean and headTitleBuilder to be assigned already; they are set
     * only in initViewBean and setHeadTitle.
     */
    private void initControl() {

        // The adapter receives the forward mode and forward id so it can render the forwarded
        // view.
        businessTripApplyAdapter = new BusinessTripApplyAdapter(mContext, forward, forwardId);
        gridLayoutManager = new GridLayoutManager(mContext, RECYCLERVIEW_SPANCOUNT);
        //设置item的宽度占几份，这里宽度设置为RECYCLERVIEW_SPANCOUNT3份100%
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Each position is looked up in the adapter's type list; for types [1, 5, 5, 5, 2]
                // the first item fills a row, the three type-5 items share the next row, and the
                // last fills its own.
                integerList = businessTripApplyAdapter.getTypeList();
                if (integerList.get(position) == 5) {
                    return 1;
                }
                return 3;
            }
        });

        businessTripApplyViewBean.recyclerView.setLayoutManager(gridLayoutManager);
        businessTripApplyViewBean.recyclerView.setAdapter(businessTripApplyAdapter);
        // The retry button calls the presenter directly, so it reloads even after isHadLoad is
        // set.
        businessTripApplyViewBean.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                businessTripApplyPresenter.getData(id, applyReqType, applyType);
            }
        });

        // Forward mode always goes through loadData, so the detail is fetched whenever an id is
        // present and no load has started.
        if (bundle.getString("forward") != null
                && "forward".equals(bundle.getString("forward"))) {
            loadData();
        } else {
            // Outside forward mode: a clicked item that was not destroyed loads through loadData;
            // after a destroy the flag is cleared and the detail is requested directly; otherwise
            // nothing is requested here and loadData has to be called later.
            if (isClickItem && !isDestory) {
                loadData();
            } else if (isDestory) {
                isDestory = false;
                isHadLoad = true;
                businessTripApplyPresenter.getData(id, applyReqType, applyType);
            }
        }

        // Screenshot handling uses the header's screenshot area and the recycler view as its
        // content.
        showShotContorl(headTitleBuilder.getScreenShotLl(), businessTripApplyViewBean.recyclerView);
    }

    @Override
    public void loadData() {
        if (id != -1 && !isHadLoad) {
            isHadLoad = true;
            showLoadingDialog();
            businessTripApplyPresenter.getData(id, applyReqType, applyType);
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        if ("APPLYING_PUSH_MSG_ACTION".equals(eventBusEntity.getTypeStr())) {
            if (tDialog != null) {
                try {
                    tDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("FORWORD_SUCCESS".equals(eventBusEntity.getTypeStr())) {
            /* 再次请求数据 */
            isHadLoad = false;
            loadData();
        }
    }

    @Override
    protected BusinessTripApplyPresenter initPresenter() {
        // Built with the host activity and kept in a field so click handlers can call it.
        businessTripApplyPresenter = new BusinessTripApplyPresenter(activity);
        return businessTripApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // Kept in a field as well as returned, since every view access in this fragment goes
        // through it.
        businessTripApplyViewBean = new BusinessTripApplyViewHolder(view);
        return businessTripApplyViewBean;
    }


    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        headTitleBuilder.setLeftText(mContext.getResources().getString(R.string.back_word))
                .setMidtText("");

    }

    @Override
    public void getDataSuccess(final ApplyDetailCellEntity applyDetailCellEntity) {
        dismissLoadingDialog();
        try {
            bussinessTripEntity = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(applyDetailCellEntity.content, BussinessTripEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showOperateLayout(applyDetailCellEntity);
    }

    @Override
    public void getDataFailure(String errorMsg) {
        dismissLoadingDialog();
        if (errorMsg != null && errorMsg.equals("网络未连接，请连接后重试")) {
            businessTripApplyViewBean.netErrorFragment.setVisibility(View.VISIBLE);
            businessTripApplyViewBean.contentFragment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastAlert.showShort(errorMsg);
            }
        } else {
            businessTripApplyViewBean.contentFragment.setVisibility(View.GONE);
            businessTripApplyViewBean.netErrorFragment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errorMsg)) {
                AlertDialogUtils.showAlertDialog(activity, errorMsg);
            }
        }
    }

    @Override
    public void applySuccess(int currentStatus) {
        dismissLoadingDialog();
        getTipMsg(currentStatus);
        /* 审批通过或者审批驳回再次跳转下一个 */
        if (currentStatus == 0 || currentStatus == 1) {
            EventBus.getDefault().post(new EventBusEntity("APPROVAL_GO_NEXT", null));
        }

        /* 通知消息列表刷新数据 */
        ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(id, currentStatus);
        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE", approvalEventBusEntity));

        /* 审批操作之后用当前申请的id再次请求审批详情数据 */
        showLoadingDialog();
        businessTripApplyPresenter.getData(id, applyReqType, applyType);
    }

    @Override
    public void applyFailure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(activity, errorMsg);
    }

    /**
     * The helper's three checks are tried in order and the first that matches picks the action
     * bar: approve/reject/transmit, recall, or re-edit; with no match every bar is hidden.
     */
    private void showOperateLayout(final ApplyDetailCellEntity applyDetailCellEntity) {
        // A null detail returns before any view is changed, so the screen keeps its previous
        // state.
        if (applyDetailCellEntity == null) {
            return;
        }
        if (applyDetailHelper.isShowFormLayout(applyDetailCellEntity)) {
            businessTripApplyViewBean.applyDetailLl.setVisibility(View.VISIBLE);
            businessTripApplyViewBean.applyRecallLl.setVisibility(View.GONE);
            businessTripApplyViewBean.applyReedit.setVisibility(View.GONE);
            businessTripApplyViewBean.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 审批是调用
                    ApprovalForwardRequest approvalForwardRequest = new ApprovalForwardRequest();
                    // replyCheck asks whether all forwardees have replied for applyId. Its data is
                    // parsed as a number: 1 (or "1.0") opens the agree dialog at once, and any
                    // other number first asks whether to continue. Data that is not a number
                    // throws, is caught, and nothing opens.
                    approvalForwardRequest.applyId = id;
                    ServiceFactory.getInstance().getIehrService().replyCheck(approvalForwardRequest)
                            .enqueue(new Callback<DispatchResponse>() {
                                @Override
                                public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                                    DispatchResponse dispatchResponse = response.body();
                                    if (dispatchResponse != null && dispatchResponse.data != null) {
                                        try {
                                            Double isReplay = Double.parseDouble(dispatchResponse.data.toString());
                                            if (isReplay.doubleValue() == 1.0) {
                                                // Stored in tDialog so a push event can close it;
                                                // the agree dialog opened from the confirmation path
                                                // below is not stored.
                                                tDialog = applyDetailHelper.showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                                                    @Override
                                                    public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                                                        showLoadingDialog();
                                                        //0:通过；1:驳回；2:撤销
                                                        businessTripApplyPresenter.applySuggess(id, 0, suggestMsg);
                                                    }
                                                });
                                            } else {
                                                // mContext is cast to AppCompatActivity here, so
                                                // this path needs the fragment's context to be one.
                                                ApplyDetailHelper.showAlertDialog(((AppCompatActivity) mContext), "还有被转发人未回复,是否继续审批", new ApplyDetailHelper.IAlertDialogListener() {
                                                    @Override
                                                    public void clickComfirm(TDialog tDialog) {
                                                        applyDetailHelper.showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                                                            @Override
                                                            public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                                                                showLoadingDialog();
                                                                //0:通过；1:驳回；2:撤销
                                                                businessTripApplyPresenter.applySuggess(id, 0, suggestMsg);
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
            // Reject follows the same replyCheck flow as approve, but the reject dialogs need a
            // non-empty opinion before anything is sent.
            businessTripApplyViewBean.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApprovalForwardRequest approvalForwardRequest = new ApprovalForwardRequest();
                    approvalForwardRequest.applyId = id;
                    ServiceFactory.getInstance().getIehrService().replyCheck(approvalForwardRequest)
                            .enqueue(new Callback<DispatchResponse>() {
                                @Override
                                public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                                    DispatchResponse dispatchResponse = response.body();
                                    if (dispatchResponse != null
                                            && dispatchResponse.data != null) {
                                        try {
                                            Double isReplay = Double.parseDouble(dispatchResponse.data.toString());
                                            if (isReplay.doubleValue() == 1.0) {
                                                tDialog = applyDetailHelper.showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                                                    @Override
                                                    public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                                                        // An empty opinion shows a toast and leaves the
                                                        // dialog open; otherwise the dialog closes and
                                                        // action code 1 is sent.
                                                        if (!TextUtils.isEmpty(suggestMsg)) {
                                                            tDialog.dismiss();
                                                            showLoadingDialog();
                                                            //0:通过；1:驳回；2:撤销
                                                            businessTripApplyPresenter.applySuggess(id, 1, suggestMsg);
                                                        } else {
                                                            ToastAlert.showShort("请输入驳回意见");
                                                        }
                                                    }
                                                });
                                            } else {
                                                ApplyDetailHelper.showAlertDialog(((AppCompatActivity) mContext), "还有被转发人未回复,是否继续审批", new ApplyDetailHelper.IAlertDialogListener() {
                                                    @Override
                                                    public void clickComfirm(TDialog tDialog) {
                                                        applyDetailHelper.showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                                                            @Override
                                                            public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                                                                if (!TextUtils.isEmpty(suggestMsg)) {
                                                                    tDialog.dismiss();
                                                                    showLoadingDialog();
                                                                    //0:通过；1:驳回；2:撤销
                                                                    businessTripApplyPresenter.applySuggess(id, 1, suggestMsg);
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
            // Opens ApprovalTransmitActivity with type 9 and a summary of this request under the
            // keys that screen reads; nothing happens until the trip JSON has parsed.
            businessTripApplyViewBean.tv_transmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bussinessTripEntity == null) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), ApprovalTransmitActivity.class);
                    List<String> destinations = new ArrayList<>();
                    Date time = new Date(applyDetailCellEntity.effectTime);
                    // Dates go out as date only, so both the effect time and the trip's begin and
                    // end times lose their clock time.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    intent.putExtra("type", 9);
                    intent.putExtra("id", applyDetailCellEntity.id);
                    // A null basicInfo throws here.
                    intent.putExtra("approval_type", bussinessTripEntity.basicInfo.chineseName + "-出差申请");
                    intent.putExtra("time", sdf.format(time));
                    // Destinations are collected in schedule order; a null or empty schedule list
                    // leaves the list empty.
                    if (bussinessTripEntity.travelSchedules != null && bussinessTripEntity.travelSchedules.size() > 0) {
                        for (int i = 0; i < bussinessTripEntity.travelSchedules.size(); i++) {
                            destinations.add(bussinessTripEntity.travelSchedules.get(i).destination);
                        }
                    }
                    // Destinations are joined with "/", so ["A", "B"] becomes "A/B" and an empty
                    // list becomes an empty string.
                    intent.putExtra("ksrq", Joiner.on("/").join(destinations));
                    intent.putExtra("jsrq", sdf.format(bussinessTripEntity.beginTime));
                    intent.putExtra("jbzsc", sdf.format(bussinessTripEntity.endTime));
                    intent.putExtra("jbzcb", bussinessTripEntity.reason);
                    intent.putExtra("jbrw", "待我处理");
                    startActivity(intent);
                }
            });
        } else if (applyDetailHelper.isShowRecallFormLayout(applyDetailCellEntity)) {
            // The recall bar appears only when the approve bar does not; confirming sends action
            // code 2 with an empty message.
            businessTripApplyViewBean.applyRecallLl.setVisibility(View.VISIBLE);
            businessTripApplyViewBean.applyDetailLl.setVisibility(View.GONE);
            businessTripApplyViewBean.applyReedit.setVisibility(View.GONE);

            businessTripApplyViewBean.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tDialog = ApplyDetailHelper.showAlertDialog(activity, "确定撤回?", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            showLoadingDialog();
                            //0:通过；1:驳回；2:撤销
                            businessTripApplyPresenter.applySuggess(id, 2, "");
                        }

                        @Override
                        public void clickCancel(TDialog tDialog) {

                        }
                    });
                }
            });
        } else if (applyDetailHelper.isShowReeditFormLayout(applyDetailCellEntity)) {
            // Re-edit opens TravelScheduleActivity with the whole detail in the "value" extra, so
            // ApplyDetailCellEntity has to be Serializable or Parcelable for putExtra to accept
            // it.
            businessTripApplyViewBean.applyReedit.setVisibility(View.VISIBLE);
            businessTripApplyViewBean.applyDetailLl.setVisibility(View.GONE);
            businessTripApplyViewBean.applyRecallLl.setVisibility(View.GONE);
            businessTripApplyViewBean.applyReedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tDialog = ApplyDetailHelper.showAlertDialog(activity, "确定重新编辑?", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            Intent intent = new Intent(mContext, TravelScheduleActivity.class);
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
            // No bar applies; fragmentLl is hidden only outside forward mode, so a forwarded view
            // keeps its container.
            businessTripApplyViewBean.applyReedit.setVisibility(View.GONE);
            businessTripApplyViewBean.applyDetailLl.setVisibility(View.GONE);
            businessTripApplyViewBean.applyRecallLl.setVisibility(View.GONE);
            if ("".equals(forward)) {
                businessTripApplyViewBean.fragmentLl.setVisibility(View.GONE);
            }
        }

        // 转发查看时隐藏审批和撤回按钮
        if (isGetForwardValue()) {
            businessTripApplyViewBean.applyDetailLl.setVisibility(View.GONE);
            businessTripApplyViewBean.applyRecallLl.setVisibility(View.GONE);
        }

        // Data arrived, so the error panel left by an earlier failure is replaced by the content.
        businessTripApplyViewBean.netErrorFragment.setVisibility(View.GONE);
        businessTripApplyViewBean.contentFragment.setVisibility(View.VISIBLE);
        // The span lookup reads its type list from the adapter, so the list's layout follows this
        // data.
        businessTripApplyAdapter.setData(applyDetailCellEntity);
        if (applyDetailCellEntity.operatePersonalEntity != null) {
            // The title names the applicant, or reads "my" trip request when the operator id
            // equals the logged-in user's id; without an operator the title keeps its previous
            // text.
            if (applyDetailCellEntity.operatePersonalEntity.id == BeanManager.getInstance().getUserInfo().userId) {
                headTitleBuilder.setMidtText("我的出差申请");
            } else {
                headTitleBuilder.setMidtText(applyDetailCellEntity.operatePersonalEntity.name + "的出差申请");
            }
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestory = true;
    }
}
