/*
 * Shows one vacation approval record in a fragment and lets the viewer act on it. onCreateView
 * reads the record id and flags from the arguments, and initControl sets up a 12-column grid
 * backed by VacationApplyAdapter, then asks the presenter for the detail. When the detail arrives,
 * getDataSuccess uses ApplyDetailHelper to choose one action bar: approve/reject/transmit, recall,
 * re-edit, or none. Each button leads through a server check or a dialog to
 * presenter.applySuggess. applySuccess posts refresh events on EventBus and reloads the same
 * record. When opened with a forward argument, the fragment also fetches the forward detail and
 * may offer a reply-with-opinion button.
 */
package com.melnono.oa.ui.home.work.approvemsg.vacationapply;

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
import com.melnono.oa.manage.entity.entity.VacationEntity;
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
import com.melnono.oa.ui.home.work.vacation.VacationActivity;
import com.melnono.oa.ui.home.work.vacation.VacationEnum;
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

public class VacationApplyFragment extends BaseFragment<IVacationApplyContract.IVacationApplyView, VacationApplyPresenter> implements IVacationApplyContract.IVacationApplyView {
    /**
     * Total grid columns. Rows whose adapter type is 5 take 4 columns, so three of them share a
     * row; every other row spans all 12.
     */
    private static final int RECYCLERVIEW_SPANCOUNT = 12;

    private VacationApplyAdapter vacationApplyAdapter;
    private GridLayoutManager gridLayoutManager = null;
    /**
     * Refreshed from the adapter on each span lookup so it matches the adapter's current rows.
     */
    private List<Integer> integerList;

    /**
     * Holds the page key from the arguments and decides which action bar suits the loaded record.
     */
    private ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();
    /**
     * When true, initControl loads the detail at once instead of waiting for an outside loadData
     * call.
     */
    private boolean isClickItem = false;
    private VacationApplyPresenter vacationApplyPresenter;
    private VacationApplyViewHolder vacationApplyViewHolder;
    /**
     * Apply record id; the default -1 means the argument was absent, and loadData then sends
     * nothing.
     */
    private long id;
    private int applyReqType;
    /**
     * Most recent dialog opened by an action handler, kept so that a push-message event can close
     * it.
     */
    private TDialog tDialog;
    /**
     * Passed unchanged to every getData call together with id and applyReqType.
     */
    private int applyType;
    private Bundle bundle;
    /**
     * Guards loadData so the detail request goes out once. It is set when a load starts and
     * cleared only by a FORWORD_SUCCESS event.
     */
    private boolean isHadLoad = false;
    /**
     * Set in onDestroy; if this instance builds a new view, initControl reloads once and clears
     * the flag.
     */
    private boolean isDestory = false;
    private HeadTitleBuilder headTitleBuilder;
    private VacationEntity vacationEntity;
    private ApprovalForwardDetailResponse approvalForwardDetailResponse;
    /**
     * Stays "" unless the fragment was opened in forward mode; getDataSuccess compares it with ""
     * to decide whether to hide fragmentLl.
     */
    private String forward = "";
    /**
     * Id of the forward record, separate from the apply id; used for the forward detail and
     * forward reply requests.
     */
    private long forwardId;

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        vacationApplyViewHolder = new VacationApplyViewHolder(contentView);
        return vacationApplyViewHolder;
    }

    @Override
    protected VacationApplyPresenter initPresenter() {
        vacationApplyPresenter = new VacationApplyPresenter(activity);
        return vacationApplyPresenter;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_vacationapply;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        headTitleBuilder = builder;
        // The middle title stays empty until getDataSuccess fills it with the applicant's name.
        builder.setLeftText(mContext.getResources().getString(R.string.back_word)).setMidtText("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view first. The arguments are read after that, and initControl
        // runs last so it sees the values parsed here.
        View retView = super.onCreateView(inflater, container, savedInstanceState);
        bundle = getArguments();
        if (bundle != null) {
            // -1 marks a missing id, which loadData checks before sending any request.
            id = bundle.getLong("id", -1);
            applyReqType = bundle.getInt("applyReqType", 0);
            isClickItem = bundle.getBoolean("isClickItem");
            String pagekey = bundle.getString("pagekey");
            applyDetailHelper.setPagekey(pagekey);

            // The forward detail request runs asynchronously, alongside the apply detail load that
            // initControl starts.
            if (isGetForwardValue()) {
                forward = bundle.getString("forward");
                forwardId = bundle.getLong("forwardId");
                ApprovalForwardDetailRequest request = new ApprovalForwardDetailRequest();
                request.id = forwardId;
                ServiceFactory.getInstance().getIehrService().approvalForwardDetail(request).enqueue(new Callback<ApprovalForwardDetailResponse>() {
                    @Override
                    public void onResponse(Call<ApprovalForwardDetailResponse> call, Response<ApprovalForwardDetailResponse> response) {
                        approvalForwardDetailResponse = response.body();

                        // The reply button is shown only when dealed is 0. Any other value, or a
                        // missing response body, hides it.
                        if (approvalForwardDetailResponse != null && approvalForwardDetailResponse.approvalForwardDetail.dealed == 0) {
                            vacationApplyViewHolder.addOpinionL1.setVisibility(View.VISIBLE);
                            vacationApplyViewHolder.addOpinionL1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog shows the forwarder's name and remark. On
                                    // confirm, the typed opinion is sent as the reply content for
                                    // forwardId.
                                    new ApplyDetailHelper().showForwardReplyDialog((AppCompatActivity) getActivity(), new IApplyDetailDialogListener() {
                                        @Override
                                        public void clcikApplyComfirmBtn(String suggestMsg, final TDialog tDialog) {
                                            // The dialog is closed before the request, so a failed
                                            // reply leaves nothing open.
                                            if (tDialog != null) {
                                                tDialog.dismiss();
                                            }
                                            ApprovalForwardReplyRequest request1 = new ApprovalForwardReplyRequest();
                                            request1.id = forwardId;
                                            request1.content = suggestMsg;
                                            ServiceFactory.getInstance().dispatch().approvalForwardReply(request1).enqueue(new Callback<DispatchResponse>() {
                                                @Override
                                                public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                                                    // Code 0 counts as success: the reply button is
                                                    // hidden, the list redraws, and an event lets other
                                                    // screens refresh their opinion data.
                                                    if (response.body() != null && response.body().code == 0) {
                                                        vacationApplyViewHolder.addOpinionL1.setVisibility(View.GONE);
                                                        vacationApplyAdapter.notifyDataSetChanged();
                                                        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_ADD_OPINIONS", null));
                                                        ToastAlert.showShort("添加意见成功");
                                                    }
                                                    // Runs whether or not the code was 0.
                                                    tDialog.dismiss();
                                                }

                                                @Override
                                                public void onFailure(Call<DispatchResponse> call, Throwable t) {
                                                    // A network failure only shows a toast, and the
                                                    // reply button stays visible for another try.
                                                    ToastAlert.showShort("添加意见失败了~");
                                                }
                                            });
                                        }
                                    }, approvalForwardDetailResponse.approvalForwardDetail.forwarder.name, approvalForwardDetailResponse.approvalForwardDetail.remark);
                                }
                            });
                        } else {
                            vacationApplyViewHolder.addOpinionL1.setVisibility(View.GONE);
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
        return retView;
    }

    /**
     * True only when the "forward" argument equals the literal "forward". It reads the bundle on
     * each call, so it relies on onCreateView having stored the arguments.
     */
    private boolean isGetForwardValue() {
        return bundle.getString("forward") != null && "forward".equals(bundle.getString("forward"));
    }

    private void initControl() {
        // A new adapter is made each time the view is created; in forward mode it receives the
        // forward values so its rows can use them.
        vacationApplyAdapter = new VacationApplyAdapter(mContext);
        if (isGetForwardValue()) {
            vacationApplyAdapter.setForward(forward);
            vacationApplyAdapter.setForwardId(forwardId);
        }

        gridLayoutManager = new GridLayoutManager(mContext, RECYCLERVIEW_SPANCOUNT);
        // Example: with adapter types [1,5,5,5,2], positions 1 to 3 get 4 columns each and fill
        // one 12-column row, while positions 0 and 4 each take a full row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                integerList = vacationApplyAdapter.getTypeList();
                if (integerList.get(position) == 5) {
                    return 4;
                }
                return RECYCLERVIEW_SPANCOUNT;
            }
        });
        vacationApplyViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        vacationApplyViewHolder.recyclerView.setAdapter(vacationApplyAdapter);
        // Item decoration with 0 spacing, borrowed from VacationApplyActivity.
        vacationApplyViewHolder.recyclerView.addItemDecoration(new VacationApplyActivity.SpaceItemDecorationMy(0));
        // The retry button on the error view calls getData directly, bypassing the isHadLoad
        // guard, so a failed load can be retried.
        vacationApplyViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                vacationApplyPresenter.getData(id, applyReqType, applyType);
            }
        });

        // Forward mode loads at once. Otherwise the detail loads here only for a clicked item that
        // is not being restored; in other cases the host must call loadData.
        if (isGetForwardValue()) {
            loadData();
        } else {
            if (isClickItem && !isDestory) {
                loadData();
            }
            // Restore path after onDestroy: clears the flag, marks the detail as loaded and
            // requests it without a loading dialog.
            if (isDestory) {
                isDestory = false;
                isHadLoad = true;
                vacationApplyPresenter.getData(id, applyReqType, applyType);
            }
        }

        // Passes the title's screenshot area and the list to the base class's screenshot handling.
        showShotContorl(headTitleBuilder.getScreenShotLl(), vacationApplyViewHolder.recyclerView);
    }


    @Override
    public void loadData() {
        // Example: with id 42, the first call sends the request and sets the flag; later calls do
        // nothing until a FORWORD_SUCCESS event clears it.
        if (id != -1 && !isHadLoad) {
            isHadLoad = true;
            showLoadingDialog();
            vacationApplyPresenter.getData(id, applyReqType, applyType);
        }
    }


    @Override
    public void getDataSuccess(final ApplyDetailCellEntity applyDetailCellEntity) {
        dismissLoadingDialog();

        try {
            // The content JSON uses this date pattern. If parsing throws, vacationEntity keeps its
            // earlier value, which is null on first load, and the transmit button then does
            // nothing.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            vacationEntity = gson.fromJson(applyDetailCellEntity.content, VacationEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Only the first matching branch applies. Each branch shows its own bar and hides the
        // other two.
        if (applyDetailHelper.isShowFormLayout(applyDetailCellEntity)) {
            vacationApplyViewHolder.applyDetailLl.setVisibility(View.VISIBLE);
            vacationApplyViewHolder.applyReedit.setVisibility(View.GONE);
            vacationApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            vacationApplyViewHolder.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApprovalForwardRequest request = new ApprovalForwardRequest();
                    request.applyId = id;
                    // Before the agree dialog, replyCheck asks the server about the forward
                    // replies. The data is parsed as a double because it arrives as a generic
                    // object. A value of 1 opens the dialog directly; any other number first asks
                    // whether to continue while forwardees have not replied. Non-numeric data, or
                    // a null body or data, leaves the tap with no visible effect.
                    ServiceFactory.getInstance().getIehrService().replyCheck(request).enqueue(new Callback<DispatchResponse>() {
                        @Override
                        public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                            DispatchResponse body = response.body();
                            if (body != null) {
                                if (body.data != null) {
                                    try {
                                        double v = Double.parseDouble(body.data.toString());
                                        if (v == 1) {
                                            // In this file, action code 0 is agree, 1 is reject
                                            // and 2 is recall; all three go through applySuggess
                                            // with id and the opinion text.
                                            tDialog = new ApplyDetailHelper().showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                                                @Override
                                                public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                                                    // 同意
                                                    showLoadingDialog();
                                                    vacationApplyPresenter.applySuggess(id, 0, suggestMsg);
                                                }
                                            });
                                        } else {
                                            ApplyDetailHelper.showAlertDialog((AppCompatActivity) mContext, "还有被转发人未回复,是否继续审批", new ApplyDetailHelper.IAlertDialogListener() {
                                                @Override
                                                public void clickComfirm(TDialog tDialog) {
                                                    new ApplyDetailHelper().showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                                                        @Override
                                                        public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                                                            // 同意
                                                            showLoadingDialog();
                                                            vacationApplyPresenter.applySuggess(id, 0, suggestMsg);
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

                        }

                        @Override
                        public void onFailure(Call<DispatchResponse> call, Throwable t) {
                            t.printStackTrace();
                            ToastAlert.showShort("请求失败了~");
                        }
                    });

                }
            });
            vacationApplyViewHolder.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApprovalForwardRequest request = new ApprovalForwardRequest();
                    request.applyId = id;
                    ServiceFactory.getInstance().getIehrService().replyCheck(request).enqueue(new Callback<DispatchResponse>() {
                        @Override
                        public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                            DispatchResponse body = response.body();
                            if (body != null) {
                                if (body.data != null) {
                                    try {
                                        double v = Double.parseDouble(body.data.toString());
                                        if (v == 1) {
                                            // Same server check as approval, but rejecting needs a
                                            // non-empty opinion. An empty opinion shows a toast
                                            // and keeps the dialog open.
                                            tDialog = applyDetailHelper.showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                                                @Override
                                                public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                                                    // 驳回
                                                    if (!TextUtils.isEmpty(suggestMsg)) {
                                                        tDialog.dismiss();
                                                        showLoadingDialog();
                                                        vacationApplyPresenter.applySuggess(id, 1, suggestMsg);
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
                                                            // 驳回
                                                            if (!TextUtils.isEmpty(suggestMsg)) {
                                                                tDialog.dismiss();
                                                                showLoadingDialog();
                                                                vacationApplyPresenter.applySuggess(id, 1, suggestMsg);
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

                        }

                        @Override
                        public void onFailure(Call<DispatchResponse> call, Throwable t) {
                            t.printStackTrace();
                            ToastAlert.showShort("请求失败了~");
                        }
                    });

                }
            });

            // Transmit opens ApprovalTransmitActivity with type 10 and preformatted text extras,
            // under keys used as they stand. It needs the parsed vacationEntity, so it returns
            // early when parsing failed.
            vacationApplyViewHolder.tv_transmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (vacationEntity == null) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), ApprovalTransmitActivity.class);
                    // effectTime is read as epoch milliseconds and shown as a yyyy-MM-dd date.
                    Date date = new Date(applyDetailCellEntity.effectTime);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    intent.putExtra("type", 10);
                    intent.putExtra("id", applyDetailCellEntity.id);
                    intent.putExtra("approval_type", vacationEntity.basicInfo.chineseName + "-" + "请假申请");
                    intent.putExtra("time", sdf.format(date));
                    intent.putExtra("ksrq", VacationEnum.getVacationValue(vacationEntity.type));
                    // Example: beginType 0 gives the begin date, four spaces, then the morning
                    // label. Any other value gives the afternoon label. endType works the same way
                    // for the end date.
                    String qbsc = vacationEntity.beginType == 0 ? "    上午" : "    下午";
                    String cbzsc = vacationEntity.endType == 0 ? "    上午" : "    下午";
                    intent.putExtra("jsrq", sdf.format(vacationEntity.beginTime) + qbsc);
                    intent.putExtra("jbzsc", sdf.format(vacationEntity.endTime) + cbzsc);
                    intent.putExtra("jbzcb", vacationEntity.reason);
                    intent.putExtra("jbrw", "待我处理");
                    startActivity(intent);

                }
            });
        } else if (applyDetailHelper.isShowRecallFormLayout(applyDetailCellEntity)) {
            // Recall bar: after confirmation it sends action code 2 with an empty opinion.
            vacationApplyViewHolder.applyRecallLl.setVisibility(View.VISIBLE);
            vacationApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            vacationApplyViewHolder.applyReedit.setVisibility(View.GONE);
            vacationApplyViewHolder.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    tDialog = ApplyDetailHelper.showAlertDialog(activity, "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            showLoadingDialog();
                            vacationApplyPresenter.applySuggess(id, 2, "");
                        }

                        @Override
                        public void clickCancel(TDialog tDialog) {

                        }
                    });
                }
            });
        } else if (applyDetailHelper.isShowReeditFormLayout(applyDetailCellEntity)) {
            // Re-edit bar: after confirmation it opens VacationActivity with the whole detail
            // entity as the "value" extra. Putting an object extra requires the entity to be
            // Serializable or Parcelable.
            vacationApplyViewHolder.applyReedit.setVisibility(View.VISIBLE);
            vacationApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            vacationApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            vacationApplyViewHolder.applyReedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tDialog = ApplyDetailHelper.showAlertDialog(activity, "确定重新编辑？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            //跳转到对应的界面
                            Intent intent = new Intent(mContext, VacationActivity.class);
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
            vacationApplyViewHolder.applyReedit.setVisibility(View.GONE);
            vacationApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            vacationApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            // 隐藏处理审批
            if ("".equals(forward)) {
                vacationApplyViewHolder.fragmentLl.setVisibility(View.GONE);
            }

        }

        // In forward mode, the approve and recall bars are hidden whatever the branch above chose;
        // the re-edit choice is left as it was.
        if (isGetForwardValue()) {
            vacationApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            vacationApplyViewHolder.applyRecallLl.setVisibility(View.GONE);

        }


        // Any earlier error view is swapped for the content once the bars are set, and the adapter
        // rebuilds its rows from the new entity.
        vacationApplyViewHolder.netErrorFragment.setVisibility(View.GONE);
        vacationApplyViewHolder.contentFragment.setVisibility(View.VISIBLE);
        vacationApplyAdapter.setData(applyDetailCellEntity);
        if (applyDetailCellEntity.operatePersonalEntity != null) {
            // Compares the applicant with the logged-in user to choose between the first-person
            // title and the applicant's name.
            if (applyDetailCellEntity.operatePersonalEntity.id == BeanManager.getInstance().getUserInfo().userId) {
                headTitleBuilder.setMidtText("我的请假申请");
            } else {
                headTitleBuilder.setMidtText(applyDetailCellEntity.operatePersonalEntity.name + "的请假申请");
            }
        }
    }

    @Override
    public void getDataFailure(String msg) {
        dismissLoadingDialog();
        // Only this exact network message shows a toast; every other non-empty message shows an
        // alert dialog. Both branches show the error view with its retry button.
        if (msg != null && msg.equals("网络未连接，请连接后重试")) {
            vacationApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            vacationApplyViewHolder.contentFragment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg)) {
                ToastAlert.showShort(msg);
            }
        } else {
            vacationApplyViewHolder.contentFragment.setVisibility(View.GONE);
            vacationApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(msg)) {
                AlertDialogUtils.showAlertDialog(activity, msg);
            }
        }
    }


    @Override
    public void applySuccess(int code) {
        dismissLoadingDialog();
        getTipMsg(code);
        // Agree (0) and reject (1) post APPROVAL_GO_NEXT. Every code posts the refresh event
        // carrying this id and code. The detail is then reloaded so the action bars reflect the
        // new state.
        if (code == 0 || code == 1) {
            EventBus.getDefault().post(new EventBusEntity("APPROVAL_GO_NEXT", null));
        }
        ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(id, code);
        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE", approvalEventBusEntity));
        showLoadingDialog();
        // Calls getData directly rather than loadData, since isHadLoad is already set and would
        // block the reload.
        vacationApplyPresenter.getData(id, applyReqType, applyType);
    }

    @Override
    public void applyFailure(String msg) {
        dismissLoadingDialog();
        // A failed action only shows the message; the page and its current bars stay as they were.
        AlertDialogUtils.showAlertDialog(activity, msg);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        // A push message closes any action dialog this fragment opened. The dismiss call is
        // wrapped so a dialog whose window is already gone cannot break event handling.
        if ("APPLYING_PUSH_MSG_ACTION".equals(eventBusEntity.getTypeStr())) {
            if (tDialog != null) {
                try {
                    tDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("FORWORD_SUCCESS".equals(eventBusEntity.getTypeStr())) {
            // After a forward succeeds, the guard is cleared so that loadData sends the detail
            // request again.
            isHadLoad = false;
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // initControl reads this flag when the same instance builds a new view.
        isDestory = true;
    }


}
