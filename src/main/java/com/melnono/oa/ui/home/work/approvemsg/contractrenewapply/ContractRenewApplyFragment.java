/*
 * Shows one contract-renewal approval request and lets the viewer approve it, reject it, pass it
 * on to others, recall it, or add an opinion when viewing a forwarded copy. Bundle arguments pick
 * the request id and the mode. The presenter fetches the detail and answers through getDataSuccess
 * or getDataFailure, and reports approve, reject and recall results through applySuccess or
 * applyFailure. The isHadLoad and isDestory flags decide whether a load runs when the view is
 * created or when loadData is called. EventBus posts tell other screens to refresh, and incoming
 * events close the open dialog or trigger a reload.
 */
package com.melnono.oa.ui.home.work.approvemsg.contractrenewapply;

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
import com.melnono.oa.manage.entity.entity.ContractRenewEntity;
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

/**
 * View half of the contract-renew MVP pair. initControl relies on the view holder, presenter and
 * head title builder already being set by the time super.onCreateView returns, because it uses all
 * three straight away.
 */
public class ContractRenewApplyFragment extends BaseFragment<IContractRenewApplyContract.IContractRenewApplyView, ContractRenewApplyPresenter> implements IContractRenewApplyContract.IContractRenewApplyView {

    /**
     * Set in initViewBean; every visibility change and listener in this class goes through it.
     */
    private ContractRenewApplyViewHolder contractRenewApplyViewHolder;

    /**
     * Total columns in the grid, so a span of 4 fits three items per row and a span of 3 fits
     * four.
     */
    private static final int RECYCLERVIEW_SPANCOUNT = 12;

    private ContractRenewApplyAdapter contractRenewApplyAdapter;

    /**
     * Request id from the arguments, or -1 when it is absent; loadData does nothing while it is
     * -1.
     */
    private long id;
    /**
     * Passed unchanged to every presenter getData call; 0 when the argument is missing.
     */
    private int applyReqType;

    /**
     * Passed to getData alongside applyReqType; nothing in this class assigns it, so it keeps its
     * default of 0.
     */
    private int applyType;

    private ContractRenewApplyPresenter contractRenewApplyPresenter;

    private HeadTitleBuilder headTitleBuilder;

    /**
     * Last dialog stored from the helper; handleEventBus dismisses it when a push-message event
     * arrives.
     */
    private TDialog tDialog;

    /**
     * Kept so that isGetForwardValue can re-read the forward argument after onCreateView.
     */
    private Bundle bundle;

    /**
     * When true, initControl loads the data at once instead of waiting for an external loadData
     * call.
     */
    private boolean isClickItem;

    private ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();

    /**
     * Guards loadData against a second fetch; FORWORD_SUCCESS clears it to force a refetch.
     */
    private boolean isHadLoad = false;

    /**
     * Parsed from the detail JSON in getDataSuccess. It stays null, or keeps its previous value,
     * if parsing throws, and the transmit button then does nothing while it is null.
     */
    private ContractRenewEntity contractRenewEntity;

    /**
     * Set in onDestroy so that the next initControl on this instance reloads directly rather than
     * through loadData.
     */
    private boolean isDestory = false;

    //转发的标识
    private String forward = "";

    /**
     * Id of the forward record, used both for the detail request and for posting an opinion reply.
     */
    private long forwardId;

    /**
     * Refreshed from the adapter on every span lookup.
     */
    private List<Integer> integerList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout and wires the view holder and head title here, so
        // this call must come before initControl.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        bundle = getArguments();
        if (bundle != null) {
            // Defaults to -1 so that loadData can tell that no id was passed.
            id = bundle.getLong("id", -1);
            applyReqType = bundle.getInt("applyReqType", 0);
            isClickItem = bundle.getBoolean("isClickItem");

            String pagekey = bundle.getString("pagekey");
            applyDetailHelper.setPagekey(pagekey);

            // Forward mode fetches the forward record in parallel with the main detail load to
            // decide whether the add-opinion row is offered.
            if (isGetForwardValue()) {
                forward = bundle.getString("forward");
                forwardId = bundle.getLong("forwardId");

                ApprovalForwardDetailRequest approvalForwardDetailRequest = new ApprovalForwardDetailRequest();
                approvalForwardDetailRequest.id = forwardId;

                ServiceFactory.getInstance().getIehrService().approvalForwardDetail(approvalForwardDetailRequest)
                        .enqueue(new Callback<ApprovalForwardDetailResponse>() {
                            @Override
                            public void onResponse(Call<ApprovalForwardDetailResponse> call, Response<ApprovalForwardDetailResponse> response) {
                                // Stored in a field so the click listener below can later read the
                                // forwarder's name and remark from it.
                                approvalForwardDetailResponse = response.body();
                                // The add-opinion row is shown only when dealed is 0. A null body
                                // or any other dealed value hides it.
                                if (approvalForwardDetailResponse != null && approvalForwardDetailResponse.approvalForwardDetail.dealed == 0) {
                                    contractRenewApplyViewHolder.addOpinionL1.setVisibility(View.VISIBLE);

                                    contractRenewApplyViewHolder.addOpinionL1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // A separate helper from the field instance; only its
                                            // reply dialog is used here.
                                            ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();
                                            applyDetailHelper.showForwardReplyDialog((AppCompatActivity) getActivity(), new IApplyDetailDialogListener() {
                                                @Override
                                                public void clcikApplyComfirmBtn(String msg, final TDialog tDialog) {
                                                    // The dialog is closed before the request is sent,
                                                    // so a failed reply leaves no dialog open for a
                                                    // retry.
                                                    if (tDialog != null) {
                                                        tDialog.dismiss();
                                                    }

                                                    //添加意见操作
                                                    ApprovalForwardReplyRequest approvalForwardReplyRequest = new ApprovalForwardReplyRequest();
                                                    approvalForwardReplyRequest.id = forwardId;
                                                    approvalForwardReplyRequest.content = msg;
                                                    // The reply goes through the dispatch service, not
                                                    // the service used for the detail request above.
                                                    ServiceFactory.getInstance().dispatch().approvalForwardReply(approvalForwardReplyRequest).enqueue(new Callback<DispatchResponse>() {
                                                        @Override
                                                        public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                                                            if (response.body() != null) {
                                                                DispatchResponse dispatchResponse = response.body();
                                                                // Only code 0 counts as success. It hides the row,
                                                                // redraws the list, tells other screens to refresh
                                                                // their opinions, and shows a toast. Any other code
                                                                // gives no feedback.
                                                                if (dispatchResponse.code == 0) {
                                                                    contractRenewApplyViewHolder.addOpinionL1.setVisibility(View.GONE);
                                                                    contractRenewApplyAdapter.notifyDataSetChanged();
                                                                    EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_ADD_OPINIONS", null));
                                                                    ToastAlert.showShort("添加意见成功");
                                                                }
                                                            }
                                                            // Called whatever the response was, after the
                                                            // earlier dismiss.
                                                            tDialog.dismiss();
                                                        }

                                                        @Override
                                                        public void onFailure(Call<DispatchResponse> call, Throwable t) {
                                                            // The dialog is already closed at this point, so a
                                                            // toast is the only sign of the failure.
                                                            ToastAlert.showShort("添加意见失败了~");
                                                        }
                                                    });
                                                }
                                            }, approvalForwardDetailResponse.approvalForwardDetail.forwarder.name, approvalForwardDetailResponse.approvalForwardDetail.remark);

                                        }
                                    });
                                } else {
                                    contractRenewApplyViewHolder.addOpinionL1.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onFailure(Call<ApprovalForwardDetailResponse> call, Throwable t) {
                                t.printStackTrace();
                                ToastAlert.showShort("请求失败了~");
                            }
                        });

            }
        }
        initControl();
        return view;
    }

    /**
     * True only when the forward argument equals the literal "forward"; it needs bundle to be
     * non-null.
     */
    private boolean isGetForwardValue() {
        return bundle.getString("forward") != null && "forward".equals(bundle.getString("forward"));
    }

    private GridLayoutManager gridLayoutManager = null;

    /**
     * Builds the adapter and grid, wires the retry button, then decides whether to load now based
     * on the mode and lifecycle flags.
     */
    private void initControl() {
        contractRenewApplyAdapter = new ContractRenewApplyAdapter(mContext);
        if (isGetForwardValue()){
            contractRenewApplyAdapter.setForward(forward);
            contractRenewApplyAdapter.setForwardId(forwardId);
        }
        // Each cell's width comes from the lookup below rather than a fixed value.
        gridLayoutManager = new GridLayoutManager(mContext, RECYCLERVIEW_SPANCOUNT);
        //按条目类型设置所占列数
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The type list is read on every call, so changes made by a later setData are
                // picked up; position must stay within that list.
                integerList = contractRenewApplyAdapter.getTypeList();
                // For example, a type 5 item gets 4 of 12 columns, so three sit on one row; type 8
                // gets 3, so four per row; any other type fills the row.
                if (integerList.get(position) == 5) {
                    return 4;
                } else if (integerList.get(position) == 8) {
                    return 3;
                } else {
                    return RECYCLERVIEW_SPANCOUNT;
                }
            }
        });

        contractRenewApplyViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        contractRenewApplyViewHolder.recyclerView.setAdapter(contractRenewApplyAdapter);

        // The retry button calls the presenter directly, bypassing isHadLoad, so it always fetches
        // again.
        contractRenewApplyViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                contractRenewApplyPresenter.getData(id, applyReqType, applyType);
            }
        });

        // Forward mode always goes through loadData. Otherwise a clicked item on a fresh instance
        // loads through loadData, and a recreated instance reloads directly and marks itself
        // loaded. In any other case the fragment waits for an outside loadData call.
        if (isGetForwardValue()){
            loadData();
        } else {
            if (isClickItem && !isDestory) {
                loadData();
            } else if (isDestory) {
                isDestory = false;
                isHadLoad = true;
                contractRenewApplyPresenter.getData(id, applyReqType, applyType);
            }
        }

        //显示截屏的控制位设置
        showShotContorl(headTitleBuilder.getScreenShotLl(), contractRenewApplyViewHolder.recyclerView);

    }


    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Kept so that getDataSuccess can replace the empty middle title once the applicant is
        // known.
        this.headTitleBuilder = headTitleBuilder;
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).
                setMidtText("");
    }

    @Override
    protected ContractRenewApplyPresenter initPresenter() {
        // Keeps a typed reference, since the fragment calls presenter methods directly.
        contractRenewApplyPresenter = new ContractRenewApplyPresenter(activity);
        return contractRenewApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        contractRenewApplyViewHolder = new ContractRenewApplyViewHolder(rootView);
        return contractRenewApplyViewHolder;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_contractrenewapply;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read by initControl the next time this instance builds its view.
        isDestory = true;
    }

    /**
     * 进入fragment进行数据加载,通过点击进行加载
     */
    @Override
    public void loadData() {
        // Skips the fetch when no id was passed or a load already started; isHadLoad is set before
        // the request, so a failed load also blocks later calls until FORWORD_SUCCESS clears it.
        if (id != -1 && !isHadLoad) {
            isHadLoad = true;
            showLoadingDialog();
            contractRenewApplyPresenter.getData(id, applyReqType, applyType);
        }
    }

    private ApprovalForwardDetailResponse approvalForwardDetailResponse;

    @Override
    public void getDataSuccess(final ApplyDetailCellEntity applyDetailCellEntity) {
        dismissLoadingDialog();

        try {
            // The date pattern lets Gson read the date strings inside the content JSON.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            contractRenewEntity = gson.fromJson(applyDetailCellEntity.content, ContractRenewEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Three outcomes: the approve/reject/transmit bar, the recall bar, or neither, as decided
        // by the helper from the cell entity.
        if (applyDetailHelper.isShowFormLayout(applyDetailCellEntity)) {
            //进行显示审批的表单
            contractRenewApplyViewHolder.applyDetailLl.setVisibility(View.VISIBLE);
            contractRenewApplyViewHolder.applyRecallLl.setVisibility(View.GONE);

            contractRenewApplyViewHolder.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //审批通过前检查是否还有被转发人未回复
                    ApprovalForwardRequest approvalForwardRequest = new ApprovalForwardRequest();
                    approvalForwardRequest.applyId = id;
                    // replyCheck is asked before approving. A result of 1 opens the agree dialog
                    // directly, while any other number first asks the user to confirm continuing.
                    // A null body or null data does nothing.
                    ServiceFactory.getInstance().getIehrService().replyCheck(approvalForwardRequest)
                            .enqueue(new Callback<DispatchResponse>() {
                                @Override
                                public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                                    DispatchResponse dispatchResponse = response.body();
                                    if (dispatchResponse != null && dispatchResponse.data != null) {
                                        try {
                                            // The data's text form is parsed, so "1" and "1.0"
                                            // both compare equal to 1. A non-numeric value throws
                                            // and is swallowed below, leaving the click without
                                            // any effect.
                                            double doubleData = Double.parseDouble(dispatchResponse.data.toString());
                                            if (doubleData == 1) {
                                                tDialog = applyDetailHelper.showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                                                    @Override
                                                    public void clcikApplyComfirmBtn(String msg, TDialog tDialog) {
                                                        showLoadingDialog();
                                                        // Action code 0 is sent for approval; reject uses 1
                                                        // and recall uses 2.
                                                        contractRenewApplyPresenter.applySuggess(id, 0, msg);
                                                    }
                                                });
                                            } else {
                                                // The agree dialog opened from this confirmation is
                                                // not stored in tDialog, so a push-message event
                                                // does not close it.
                                                ApplyDetailHelper.showAlertDialog((AppCompatActivity) mContext, "还有被转发人未回复,是否继续审批", new ApplyDetailHelper.IAlertDialogListener() {
                                                    @Override
                                                    public void clickComfirm(TDialog tDialog) {
                                                        applyDetailHelper.showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                                                            @Override
                                                            public void clcikApplyComfirmBtn(String msg, TDialog tDialog) {
                                                                showLoadingDialog();
                                                                contractRenewApplyPresenter.applySuggess(id, 0, msg);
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


            contractRenewApplyViewHolder.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断是否转发中
                    ApprovalForwardRequest approvalForwardRequest = new ApprovalForwardRequest();
                    approvalForwardRequest.applyId = id;
                    ServiceFactory.getInstance().getIehrService().replyCheck(approvalForwardRequest)
                            .enqueue(new Callback<DispatchResponse>() {
                                @Override
                                public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                                    DispatchResponse dispatchResponse = response.body();
                                    if (dispatchResponse != null && dispatchResponse.data != null) {
                                        try {
                                            double doubleData = Double.parseDouble(dispatchResponse.data.toString());
                                            if (doubleData == 1) {
                                                tDialog = applyDetailHelper.showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                                                    @Override
                                                    public void clcikApplyComfirmBtn(String msg, TDialog tDialog) {
                                                        // An empty reject reason keeps the dialog open and
                                                        // shows a toast; only a non-empty reason closes it
                                                        // and submits.
                                                        if (!TextUtils.isEmpty(msg)) {
                                                            tDialog.dismiss();
                                                            showLoadingDialog();
                                                            contractRenewApplyPresenter.applySuggess(id, 1, msg);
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
                                                            public void clcikApplyComfirmBtn(String msg, TDialog tDialog) {
                                                                if (!TextUtils.isEmpty(msg)) {
                                                                    tDialog.dismiss();
                                                                    showLoadingDialog();
                                                                    contractRenewApplyPresenter.applySuggess(id, 1, msg);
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

            contractRenewApplyViewHolder.tv_transmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without parsed content there is nothing to fill the transmit screen, so the
                    // click is ignored.
                    if (contractRenewEntity == null) {
                        return;
                    }
                    Intent intent = new Intent(ContractRenewApplyFragment.this.getContext(), ApprovalTransmitActivity.class);

                    // effectTime is treated as epoch milliseconds and shown only as
                    // year-month-day.
                    Date date = new Date(applyDetailCellEntity.effectTime);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

                    // Type 6 and the extras below give the transmit screen a summary of this
                    // request: the applicant name with the request label, node and position names,
                    // contract type description, reason and a status label.
                    intent.putExtra("type", 6);
                    intent.putExtra("id", applyDetailCellEntity.id);
                    // basicInfo, its node and its position must all be non-null, or the click
                    // throws.
                    intent.putExtra("approval_type", contractRenewEntity.basicInfo.chineseName + "-" + "合同续签申请");
                    intent.putExtra("time", simpleDateFormat.format(date));
                    intent.putExtra("ksrq", contractRenewEntity.basicInfo.node.name + "/" + contractRenewEntity.basicInfo.position.name);
                    intent.putExtra("jsrq", contractRenewEntity.contractTypeEnum.desc);
                    intent.putExtra("jbzsc", contractRenewEntity.reason);
                    intent.putExtra("jbzcb", "待我处理");

                    startActivity(intent);

                }
            });

        } else if (applyDetailHelper.isShowRecallFormLayout(applyDetailCellEntity)) {
            //进行显示撤回按钮
            contractRenewApplyViewHolder.applyRecallLl.setVisibility(View.VISIBLE);
            contractRenewApplyViewHolder.applyDetailLl.setVisibility(View.GONE);

            contractRenewApplyViewHolder.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recall asks for confirmation and then sends action code 2 with an empty
                    // message.
                    tDialog = ApplyDetailHelper.showAlertDialog(activity, "确定撤回?", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            showLoadingDialog();
                            contractRenewApplyPresenter.applySuggess(id, 2, "");
                        }

                        @Override
                        public void clickCancel(TDialog tDialog) {
                        }
                    });
                }
            });
        } else {
            contractRenewApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            contractRenewApplyViewHolder.applyRecallLl.setVisibility(View.GONE);

            // Outside forward mode, a request with no available action hides fragmentLl as well.
            if ("".equals(forward)) {
                contractRenewApplyViewHolder.fragmentLl.setVisibility(View.GONE);
            }

        }

        // Forward mode hides both action bars whatever branch ran above, since a forwarded viewer
        // only adds opinions.
        if (isGetForwardValue()) {
            contractRenewApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            contractRenewApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
        }

        // A successful load always swaps the error view for the content view, undoing any earlier
        // getDataFailure.
        contractRenewApplyViewHolder.netErrorFragment.setVisibility(View.GONE);
        contractRenewApplyViewHolder.contentFragment.setVisibility(View.VISIBLE);
        contractRenewApplyAdapter.setData(applyDetailCellEntity);
        if (applyDetailCellEntity.operatePersonalEntity != null) {
            // The title reads as the user's own request when the operator id matches the logged-in
            // user id; otherwise it shows the operator's name. No operator leaves the title empty.
            if (applyDetailCellEntity.operatePersonalEntity.id == BeanManager.getInstance().getUserInfo().userId) {
                headTitleBuilder.setMidtText("我的合同续签申请");
            } else {
                headTitleBuilder.setMidtText(applyDetailCellEntity.operatePersonalEntity.name + "的合同续签申请");
            }
        }

    }

    @Override
    public void getDataFailure(String msg) {
        dismissLoadingDialog();
        // Both branches show the error view. The exact no-network message is shown as a toast, and
        // any other non-empty message as an alert dialog.
        if (msg != null && msg.equals("网络未连接，请连接后重试")) {
            contractRenewApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            contractRenewApplyViewHolder.contentFragment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg)) {
                ToastAlert.showShort(msg);
            }
        } else {
            contractRenewApplyViewHolder.contentFragment.setVisibility(View.GONE);
            contractRenewApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(msg)) {
                AlertDialogUtils.showAlertDialog(activity, msg);
            }
        }
    }

    @Override
    public void applySuccess(int status) {
        dismissLoadingDialog();
        getTipMsg(status);
        // Statuses 0 and 1 also post APPROVAL_GO_NEXT. Every status posts the refresh event with
        // the id and status, then reloads directly, bypassing isHadLoad, so the action bars match
        // the new state.
        if (status == 0 || status == 1) {
            EventBus.getDefault().post(new EventBusEntity("APPROVAL_GO_NEXT", null));
        }

        ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(id, status);
        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE", approvalEventBusEntity));
        showLoadingDialog();
        contractRenewApplyPresenter.getData(id, applyReqType, applyType);
    }

    @Override
    public void applyFailure(String msg) {
        dismissLoadingDialog();
        // The loading dialog is closed first so the alert is not hidden behind it.
        AlertDialogUtils.showAlertDialog(activity, msg);
    }

    @Override
    protected void handleEventBus(EventBusEntity event) {
        // A push-message event closes the stored dialog; errors from dismissing are only logged.
        if ("APPLYING_PUSH_MSG_ACTION".equals(event.getTypeStr())) {
            if (tDialog != null) {
                try {
                    tDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }else if("FORWORD_SUCCESS".equals(event.getTypeStr())){
            // Clearing the flag lets loadData fetch again, as long as id is not -1.
            isHadLoad = false;
            loadData();
        }
    }
}
