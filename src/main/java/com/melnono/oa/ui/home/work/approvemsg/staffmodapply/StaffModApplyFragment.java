/*
 * Shows the detail of one staff-adjustment approval request in a twelve-column grid and lets the
 * viewer approve, reject, forward or recall it. onCreateView reads the arguments, then initControl
 * builds the adapter and grid and decides whether to ask the presenter for data. The presenter
 * answers through getDataSuccess/getDataFailure and applySuccess/applyFailure. When the item is
 * opened as a forwarded request, a separate forward-detail call decides whether an add-opinion
 * button appears, and the approve/reject/recall bars are hidden. The flags isHadLoad and isDestory
 * are shared by loadData, initControl and onDestroy to skip repeat loads. Outcomes are posted on
 * the default EventBus so other screens can refresh.
 */
package com.melnono.oa.ui.home.work.approvemsg.staffmodapply;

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
import com.melnono.oa.manage.entity.entity.PersonAdjustEntity;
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
 * View side of the staff-adjustment contract; the presenter comes from initPresenter and the view
 * holder from initViewBean, and every UI update below goes through that holder.
 */
public class StaffModApplyFragment extends BaseFragment<IStaffModApplyContract.IStaffModApplyView, StaffModApplyPresenter> implements IStaffModApplyContract.IStaffModApplyView {

    /**
     * Kept after onCreateView so isGetForwardValue can reread the "forward" argument later, from
     * initControl and from getDataSuccess.
     */
    private Bundle bundle;
    /**
     * Apply id sent to every presenter and replyCheck call; it is -1 when the argument is missing,
     * and loadData then does nothing.
     */
    private long id;
    /**
     * Defaults to 0 when absent and is only passed through to the presenter.
     */
    private int applyReqType;
    private StaffModApplyPresenter staffModApplyPresenter;
    /**
     * initControl and every callback dereference this directly, so it has to exist before
     * initControl runs.
     */
    public StaffModApplyViewHolder staffModApplyViewHolder;
    private GridLayoutManager gridLayoutManager = null;
    /**
     * Twelve columns, so span sizes divide evenly: a size of 4 gives three cells per row, 3 gives
     * four cells per row, and 12 gives a full row.
     */
    private static final int RECYCLERVIEW_SPANCOUNT = 12;
    private StaffModifyApplyAdapter staffModifyApplyAdapter;
    private HeadTitleBuilder headTitleBuilder;
    private TDialog tDialog;
    /**
     * Receives the page key in onCreateView; it builds the agree/reject dialogs and decides which
     * action layout getDataSuccess shows.
     */
    private ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();
    /**
     * Parsed from the detail's JSON content in getDataSuccess; while it is null, the forward
     * button ignores clicks.
     */
    private PersonAdjustEntity personAdjustEntity;
    /**
     * From the arguments; when false, initControl starts no load on a fresh instance and loading
     * waits for loadData to be called.
     */
    private boolean isClickItem = false;
    /**
     * Set once a load has been started, so loadData requests at most once until FORWORD_SUCCESS
     * clears it.
     */
    private boolean isHadLoad = false;
    /**
     * Passed to every getData call together with id and applyReqType.
     */
    private int applyType;
    /**
     * Set by onDestroy; initControl uses it to reload directly without the loading dialog.
     */
    private boolean isDestory = false;
    /**
     * Stays "" unless the arguments mark the screen as forwarded; getDataSuccess hides fragmentLl
     * only while it is still empty.
     */
    private String forward = "";// 如果有次参数
    /**
     * Id of the forward record, used for both the forward-detail request and the opinion reply.
     */
    private long forwardId;
    /**
     * Only an unhandled record (dealed == 0) enables the add-opinion button.
     */
    private ApprovalForwardDetailResponse approvalForwardDetailResponse; // 是否可以添加意见的数据
    /**
     * Refreshed from the adapter on every span lookup, so it always matches the adapter's current
     * items.
     */
    private List<Integer> integerList;

    /**
     * Reads the arguments, starts the forward-detail request when needed, and then wires the list
     * via initControl before returning the base view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        bundle = getArguments();
        if (bundle != null) {
            // A -1 default marks a missing id, which loadData then skips.
            id = bundle.getLong("id", -1);
            applyReqType = bundle.getInt("applyReqType", 0);
            isClickItem = bundle.getBoolean("isClickItem");
            String pagekey = bundle.getString("pagekey");
            applyDetailHelper.setPagekey(pagekey);


            // The forward-detail call only controls the add-opinion button; the main detail is
            // still loaded through the presenter in initControl.
            if (isGetForwardValue()) { // 是否是转发获取数据
                forward = bundle.getString("forward");
                forwardId = bundle.getLong("forwardId");

                ApprovalForwardDetailRequest request = new ApprovalForwardDetailRequest();
                request.id = forwardId;

                // Asynchronous, so the callback runs after initControl has already set up the view
                // holder and adapter.
                ServiceFactory.getInstance().getIehrService().approvalForwardDetail(request).enqueue(new Callback<ApprovalForwardDetailResponse>() {
                    @Override
                    public void onResponse(Call<ApprovalForwardDetailResponse> call, Response<ApprovalForwardDetailResponse> response) {

                        approvalForwardDetailResponse = response.body();
                        // The button is shown only for a non-null body whose record is not yet
                        // handled; every other response hides it.
                        if (approvalForwardDetailResponse != null && approvalForwardDetailResponse.approvalForwardDetail.dealed == 0) {
                            staffModApplyViewHolder.addOpinionL1.setVisibility(View.VISIBLE);
                            staffModApplyViewHolder.addOpinionL1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The reply dialog is given the forwarder's name and the
                                    // forward remark, taken from the response held in
                                    // approvalForwardDetailResponse.
                                    new ApplyDetailHelper().showForwardReplyDialog((AppCompatActivity) getActivity(), new IApplyDetailDialogListener() {
                                        @Override
                                        public void clcikApplyComfirmBtn(String suggestMsg, final TDialog tDialog) {
                                            // The entry dialog is closed before the reply request
                                            // is sent, so a slow network leaves no open dialog
                                            // behind.
                                            if (tDialog != null) {
                                                tDialog.dismiss();
                                            }
                                            ApprovalForwardReplyRequest request = new ApprovalForwardReplyRequest();
                                            request.id = forwardId;
                                            request.content = suggestMsg;
                                            ServiceFactory.getInstance().dispatch().approvalForwardReply(request).enqueue(new Callback<DispatchResponse>() {
                                                @Override
                                                public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                                                    // code 0 counts as success: the button is hidden so
                                                    // the opinion cannot be added twice, and
                                                    // REFRASH_DATA_FOR_ADD_OPINIONS tells other screens
                                                    // to reload.
                                                    if (response.body() != null && response.body().code == 0) {
                                                        staffModApplyViewHolder.addOpinionL1.setVisibility(View.GONE);
                                                        staffModifyApplyAdapter.notifyDataSetChanged();
                                                        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_ADD_OPINIONS", null));
                                                        ToastAlert.showShort("添加意见成功");
                                                    }
                                                    // Runs whether or not the reply succeeded.
                                                    tDialog.dismiss();
                                                }

                                                @Override
                                                public void onFailure(Call<DispatchResponse> call, Throwable t) {
                                                    // On a transport failure the button stays visible,
                                                    // so the user can try again.
                                                    ToastAlert.showShort("添加意见失败了~");
                                                }
                                            });
                                        }
                                    }, approvalForwardDetailResponse.approvalForwardDetail.forwarder.name, approvalForwardDetailResponse.approvalForwardDetail.remark);
                                }
                            });
                        } else {
                            staffModApplyViewHolder.addOpinionL1.setVisibility(View.GONE);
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

    /*
        isGetForwardValue()判断是否获取到转发的值
    */
    private boolean isGetForwardValue() {
        return bundle.getString("forward") != null && "forward".equals(bundle.getString("forward"));
    }

    /**
     * Builds the adapter and grid, hooks up the retry button, and chooses the first load path; it
     * relies on staffModApplyViewHolder and headTitleBuilder already being set.
     */
    private void initControl() {
        staffModifyApplyAdapter = new StaffModifyApplyAdapter(mContext);

        // Forwarded screens pass their marker and record id to the adapter before any data
        // arrives.
        if (isGetForwardValue()) {
            staffModifyApplyAdapter.setForward(forward);
            staffModifyApplyAdapter.setForwardId(forwardId);
        }

        gridLayoutManager = new GridLayoutManager(mContext, RECYCLERVIEW_SPANCOUNT);
        // Span size depends on the item type at each position: type 5 takes 4 of 12 columns, type
        // 8 takes 3, and any other type takes the whole row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                integerList = staffModifyApplyAdapter.getTypeList();
                if (integerList.get(position) == 5) {
                    return 4;
                } else if (integerList.get(position) == 8) {
                    return 3;
                }
                return RECYCLERVIEW_SPANCOUNT;
            }
        });


        staffModApplyViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        staffModApplyViewHolder.recyclerView.setAdapter(staffModifyApplyAdapter);

        // Retry bypasses the isHadLoad guard and always asks the presenter again, showing the
        // loading dialog.
        staffModApplyViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                staffModApplyPresenter.getData(id, applyReqType, applyType);
            }
        });


        // A forwarded screen always loads. Otherwise a clicked item loads on a fresh instance.
        // After onDestroy, the data is refetched directly and marked as loaded, with the destroy
        // flag cleared.
        if (isGetForwardValue()) {
            loadData();
        } else {
            if (isClickItem && !isDestory) {
                loadData();
            } else {
                if (isDestory) {
                    isDestory = false;
                    isHadLoad = true;
                    staffModApplyPresenter.getData(id, applyReqType, applyType);
                }
            }
        }

        // Hands the title bar's screenshot area and the list to the base class's showShotContorl.
        showShotContorl(headTitleBuilder.getScreenShotLl(), staffModApplyViewHolder.recyclerView);
    }

    /**
     * Starts the presenter request once per load cycle; for example, with id 42 the first call
     * fetches and later calls return until isHadLoad is reset.
     */
    @Override
    public void loadData() {
        if (id != -1 && !isHadLoad) {
            isHadLoad = true;
            showLoadingDialog();
            staffModApplyPresenter.getData(id, applyReqType, applyType);
        }
    }

    @Override
    public void getDataSuccess(final ApplyDetailCellEntity applyDetailCellEntity) {
        dismissLoadingDialog();

        try {
            //容错
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            // If parsing throws, the exception is only printed and personAdjustEntity keeps its
            // previous value, which is null on the first load.
            personAdjustEntity = gson.fromJson(applyDetailCellEntity.content, PersonAdjustEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The helper's checks choose between the approval bar and the recall bar; when neither
        // matches, both are hidden.
        if (applyDetailHelper.isShowFormLayout(applyDetailCellEntity)) {
            staffModApplyViewHolder.applyDetailLl.setVisibility(View.VISIBLE);
            staffModApplyViewHolder.applyRecallLl.setVisibility(View.GONE);

            staffModApplyViewHolder.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ApprovalForwardRequest request = new ApprovalForwardRequest();
                    request.applyId = id;

                    // replyCheck is asked before approving. A data value that parses to 1 opens
                    // the agree dialog at once; any other number first asks whether to continue
                    // while forwardees have not replied. A non-numeric value is swallowed by the
                    // catch, and nothing opens.
                    ServiceFactory.getInstance().getIehrService().replyCheck(request).enqueue(new Callback<DispatchResponse>() {
                        @Override
                        public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                            DispatchResponse dispatchResponse = response.body();

                            if (dispatchResponse != null && dispatchResponse.data != null) {

                                try {

                                    Double data = Double.parseDouble(dispatchResponse.data.toString());
                                    if (data == 1D) {

                                        // This dialog is stored in tDialog, so an
                                        // APPLYING_PUSH_MSG_ACTION event can close it.
                                        tDialog = applyDetailHelper.showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                                            @Override
                                            public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                                                showLoadingDialog();
                                                // Status 0 is the approve action, matching the agree
                                                // dialog; the presenter answers via applySuccess or
                                                // applyFailure.
                                                staffModApplyPresenter.applySuggess(id, 0, suggestMsg);
                                            }
                                        });

                                    } else {

                                        ApplyDetailHelper.showAlertDialog((AppCompatActivity) mContext, "还有被转发人未回复,是否继续审批", new ApplyDetailHelper.IAlertDialogListener() {
                                            @Override
                                            public void clickComfirm(TDialog tDialog) {
                                                applyDetailHelper.showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                                                    @Override
                                                    public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                                                        showLoadingDialog();
                                                        staffModApplyPresenter.applySuggess(id, 0, suggestMsg);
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

            staffModApplyViewHolder.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ApprovalForwardRequest request = new ApprovalForwardRequest();
                    request.applyId = id;

                    // Same replyCheck gate as approval, leading to the reject dialog instead.
                    ServiceFactory.getInstance().getIehrService().replyCheck(request).enqueue(new Callback<DispatchResponse>() {
                        @Override
                        public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                            DispatchResponse dispatchResponse = response.body();

                            if (dispatchResponse != null && dispatchResponse.data != null) {

                                try {

                                    Double data = Double.parseDouble(dispatchResponse.data.toString());
                                    if (data == 1D) {

                                        tDialog = applyDetailHelper.showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                                            @Override
                                            public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                                                // A reject opinion is required: an empty message
                                                // only shows a toast and leaves the dialog open;
                                                // otherwise status 1 is sent.
                                                if (!TextUtils.isEmpty(suggestMsg)) {
                                                    tDialog.dismiss();
                                                    showLoadingDialog();
                                                    staffModApplyPresenter.applySuggess(id, 1, suggestMsg);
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
                                                            staffModApplyPresenter.applySuggess(id, 1, suggestMsg);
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

            // Opens the transmit screen with summary extras; it does nothing until the adjustment
            // content has been parsed.
            staffModApplyViewHolder.tv_transmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (personAdjustEntity == null) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), ApprovalTransmitActivity.class);
                    // effectTime is treated as epoch milliseconds and shown as yyyy-MM-dd.
                    long longTime = applyDetailCellEntity.effectTime;
                    Date date = new Date(longTime);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // The extras carry the applicant name with a fixed suffix, node/position, the
                    // adjustment reason, and the entity's own effect date, formatted with the same
                    // pattern.
                    intent.putExtra("type", 4);
                    intent.putExtra("id", applyDetailCellEntity.id);
                    intent.putExtra("approval_type", personAdjustEntity.basicInfo.chineseName + "-人事调整申请");
                    intent.putExtra("time", sdf.format(date));
                    intent.putExtra("ksrq", personAdjustEntity.basicInfo.node.name + "/" + personAdjustEntity.basicInfo.position.name);
                    intent.putExtra("jsrq", personAdjustEntity.adjustReason);
                    intent.putExtra("jbzsc", sdf.format(personAdjustEntity.effectTime));
                    intent.putExtra("jbzcb", "待我处理");
                    startActivity(intent);
                }
            });


        } else if (applyDetailHelper.isShowRecallFormLayout(applyDetailCellEntity)) {

            staffModApplyViewHolder.applyRecallLl.setVisibility(View.VISIBLE);
            staffModApplyViewHolder.applyDetailLl.setVisibility(View.GONE);

            staffModApplyViewHolder.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tDialog = ApplyDetailHelper.showAlertDialog(activity, "确定撤回?", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            showLoadingDialog();
                            // Status 2 is the recall, and it is sent with an empty opinion.
                            staffModApplyPresenter.applySuggess(id, 2, "");
                        }

                        @Override
                        public void clickCancel(TDialog tDialog) {
                        }
                    });
                }
            });
        } else {
            // Without an available action, the whole fragmentLl area is hidden too, except on
            // forwarded screens, where forward is no longer "".
            staffModApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            staffModApplyViewHolder.applyRecallLl.setVisibility(View.GONE);

            if ("".equals(forward)) {
                staffModApplyViewHolder.fragmentLl.setVisibility(View.GONE);
            }
        }

        // Forwarded screens never show approve/reject/recall, even if the helper selected one
        // above.
        if (isGetForwardValue()) {
            staffModApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            staffModApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
        }


        // The error panel is hidden and the content shown before the adapter receives the new
        // detail.
        staffModApplyViewHolder.netErrorFragment.setVisibility(View.GONE);
        staffModApplyViewHolder.contentFragment.setVisibility(View.VISIBLE);
        staffModifyApplyAdapter.setData(applyDetailCellEntity);

        if (applyDetailCellEntity.operatePersonalEntity != null) {
            // The title reads "my" when the operator is the logged-in user; otherwise it uses the
            // operator's name, and it stays blank when there is no operator.
            if (applyDetailCellEntity.operatePersonalEntity.id == BeanManager.getInstance().getUserInfo().userId) {
                headTitleBuilder.setMidtText("我的人事调整申请");
            } else {
                headTitleBuilder.setMidtText(applyDetailCellEntity.operatePersonalEntity.name + "的人事调整申请");
            }
        }
    }

    @Override
    public void getDataFailure(String errorMsg) {
        dismissLoadingDialog();

        if (errorMsg != null && errorMsg.equals("网络未连接，请连接后重试")) {
            staffModApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            staffModApplyViewHolder.contentFragment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastAlert.showShort(errorMsg);
            }
        } else {
            staffModApplyViewHolder.contentFragment.setVisibility(View.GONE);
            staffModApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errorMsg)) {
                AlertDialogUtils.showAlertDialog(activity, errorMsg);
            }
        }
    }

    @Override
    public void applySuccess(int currentStatus) {
        dismissLoadingDialog();

        getTipMsg(currentStatus);
        if (currentStatus == 0 || currentStatus == 1) {
            EventBus.getDefault().post(new EventBusEntity("APPROVAL_GO_NEXT", null));
        }
        ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(id, currentStatus);
        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE", approvalEventBusEntity));
        showLoadingDialog();
        staffModApplyPresenter.getData(id, applyReqType, applyType);
    }

    @Override
    public void applyFailure(String errorMsg) {
        dismissLoadingDialog();

        AlertDialogUtils.showAlertDialog(activity, errorMsg);
    }

    @Override
    protected void handleEventBus(EventBusEntity event) {

        if ("APPLYING_PUSH_MSG_ACTION".equals(event.getTypeStr())) {

            if (tDialog != null) {
                try {
                    tDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("FORWORD_SUCCESS".equals(event.getTypeStr())) { // 转发成功
            isHadLoad = false;
            loadData();
        }
    }

    @Override
    protected StaffModApplyPresenter initPresenter() {
        staffModApplyPresenter = new StaffModApplyPresenter(activity);
        return staffModApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        staffModApplyViewHolder = new StaffModApplyViewHolder(contentView);
        return staffModApplyViewHolder;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_staffmodapply;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder titleBuilder) {
        headTitleBuilder = titleBuilder;
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestory = true;
    }
}
