/*
 * Shows one probation-target application as a grid of cells and lets the viewer agree, reject,
 * recall or forward it, or add an opinion when opened from a forward. onCreateView reads the
 * application id and forward flags from the arguments and, for a forward, asks the server whether
 * an opinion is still pending. initControl then builds the adapter and grid and decides whether to
 * load now. The presenter answers through getDataSuccess or getDataFailure. getDataSuccess parses
 * the content JSON, chooses which bottom bar to show and binds its clicks; applySuccess posts
 * EventBus events and reloads. isHadLoad stops repeat loads, and isDestory, set in onDestroy,
 * sends initControl down a direct reload path.
 */
package com.melnono.oa.ui.home.work.approvemsg.probationtargetmodapply;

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
import com.melnono.oa.manage.entity.entity.ProbationTargetEntity;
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

public class ProbationTargetModApplyFragment extends BaseFragment<IProbationTargetModApplyContract.IProbationTargetModApplyView, ProbationTargetModApplyPresenter>
        implements IProbationTargetModApplyContract.IProbationTargetModApplyView {

    /**
     * The grid has 12 columns, and getSpanSize divides them per cell type: type 5 takes 4 (three
     * per row), type 8 takes 3 (four per row), and every other type takes all 12 (one per row).
     */
    private static final int RECYCLERVIEW_SPANCOUNT = 12;
    private ProbationTargetModApplyViewHolder probationTargetModApplyViewHolder;
    private ProbationTargetModApplyPresenter probationTargetModApplyPresenter;
    private Bundle bundle;
    private int applyReqType;//申请请求类型
    private int applyType;//申请大类型
    private long id;//申请Id
    private GridLayoutManager gridLayoutManager = null;
    /**
     * Not kept up to date here; getSpanSize re-reads it from the adapter on every call, so it
     * always matches the data last given to the adapter.
     */
    private List<Integer> integerList;
    /**
     * Holds the last dialog stored by an agree, reject or recall click, so handleEventBus can
     * close it when a push event arrives.
     */
    private TDialog      tDialog;
    private HeadTitleBuilder headTitleBuilder;
    private ProbationTargetSetApplyAdapter probationTargetSetApplyAdapter;
    /**
     * Carries the pagekey taken from the arguments and decides, in getDataSuccess, which bottom
     * layout the application gets.
     */
    private ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();

    private ProbationTargetEntity probationTargetEntity;
    private boolean               isClickItem;//是否是点击事项进入的，如果是点击事项进入的，点击被清除就会重新进入
    /**
     * Cleared again by the FORWORD_SUCCESS event so that loadData passes its guard and fetches
     * fresh data.
     */
    private boolean               isHadLoad  = false;//判断数据是否已经请求过
    private boolean               isDestory  = false;//判断是否被清内存了
    private String                forward    = "";//判断是添加意见进行的转发
    private long                  forwardId;//转发页面Id
    /**
     * Kept so the add-opinion click can pass the forwarder's name and remark to the reply dialog
     * after the response has arrived.
     */
    private ApprovalForwardDetailResponse approvalForwardDetailResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initControl at the end dereferences the view holder and headTitleBuilder, which are set
        // only in initViewBean and setHeadTitle, so those must have run by the time this call
        // returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        bundle = getArguments();
        if (bundle != null) {
            // A missing id becomes -1, and loadData then never sends a request.
            id = bundle.getLong("id", -1);
            applyReqType = bundle.getInt("applyReqType", 0);
            // A missing flag reads as false, so the fragment waits for an outside loadData call
            // unless one of the other branches in initControl applies.
            isClickItem = bundle.getBoolean("isClickItem");
            String pagekey = bundle.getString("pagekey");
            applyDetailHelper.setPagekey(pagekey);
            //判断是添加意见转发进行的，如果是，则在底部设置添加意见按钮
            if (isGetForwardValue()) {
                // forward is only filled on this path; elsewhere it stays "", which getDataSuccess
                // checks before hiding the whole bottom area.
                forward = bundle.getString("forward");
                forwardId = bundle.getLong("forwardId");
                ApprovalForwardDetailRequest approvalForwardDetailRequest = new ApprovalForwardDetailRequest();
                approvalForwardDetailRequest.id = forwardId;
                // Runs alongside the main detail load; its answer alone decides whether the
                // add-opinion bar is shown.
                ServiceFactory.getInstance().getIehrService().approvalForwardDetail(approvalForwardDetailRequest)
                        .enqueue(new Callback<ApprovalForwardDetailResponse>() {
                            @Override
                            public void onResponse(Call<ApprovalForwardDetailResponse> call, Response<ApprovalForwardDetailResponse> response) {
                                approvalForwardDetailResponse = response.body();
                                // The bar appears only when the body is present and its dealed
                                // flag is 0; a null body or any other flag hides it.
                                if (approvalForwardDetailResponse != null && approvalForwardDetailResponse.approvalForwardDetail.dealed == 0) {
                                    probationTargetModApplyViewHolder.addOpinionL1.setVisibility(View.VISIBLE);
                                    probationTargetModApplyViewHolder.addOpinionL1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The dialog gets the forwarder's name and the forward
                                            // remark to show, and the listener sends the typed
                                            // opinion as a reply to the forward with forwardId.
                                            new ApplyDetailHelper().showForwardReplyDialog((AppCompatActivity) getActivity(), new IApplyDetailDialogListener() {
                                                @Override
                                                public void clcikApplyComfirmBtn(String reason, final TDialog tDialog) {
                                                    // The input dialog closes as soon as the opinion is
                                                    // confirmed, before the reply request is sent.
                                                    if (tDialog != null) {
                                                        tDialog.dismiss();
                                                    }
                                                    ApprovalForwardReplyRequest forwardReplyRequest = new ApprovalForwardReplyRequest();
                                                    forwardReplyRequest.id = forwardId;
                                                    forwardReplyRequest.content = reason;
                                                    ServiceFactory.getInstance().dispatch().approvalForwardReply(forwardReplyRequest).enqueue(new Callback<DispatchResponse>() {
                                                        @Override
                                                        public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                                                            // Only a body with code 0 counts as success: the bar
                                                            // is hidden, the list is redrawn, other screens are
                                                            // told to refresh through the
                                                            // REFRASH_DATA_FOR_ADD_OPINIONS event, and a toast
                                                            // confirms.
                                                            if (response.body() != null && response.body().code == 0) {
                                                                probationTargetModApplyViewHolder.addOpinionL1.setVisibility(View.GONE);
                                                                probationTargetSetApplyAdapter.notifyDataSetChanged();
                                                                EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_ADD_OPINIONS", null));
                                                                ToastAlert.showShort("添加意见成功");
                                                            }
                                                            // Runs for every response, whether or not it
                                                            // succeeded.
                                                            tDialog.dismiss();
                                                        }

                                                        @Override
                                                        public void onFailure(Call<DispatchResponse> call, Throwable t) {
                                                            // Only a toast is shown here; the bar stays visible,
                                                            // so the user can try again.
                                                            ToastAlert.showShort("添加意见失败了~");
                                                        }
                                                    });
                                                }
                                                //传递要在弹窗中展示的数据
                                            }, approvalForwardDetailResponse.approvalForwardDetail.forwarder.name, approvalForwardDetailResponse.approvalForwardDetail.remark);
                                        }
                                    });
                                } else {
                                    // A null body or a dealed value other than 0 keeps the
                                    // add-opinion bar hidden.
                                    probationTargetModApplyViewHolder.addOpinionL1.setVisibility(View.GONE);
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

    //判断是否是转发页面
    private boolean isGetForwardValue() {
        // True only when the "forward" argument is exactly "forward"; it reads bundle directly, so
        // it relies on the arguments having been set.
        return bundle.getString("forward") != null && "forward".equals(bundle.getString("forward"));
    }

    private void initControl() {
        // A new adapter is built on every initControl call, so earlier data is dropped until the
        // next getDataSuccess.
        probationTargetSetApplyAdapter = new ProbationTargetSetApplyAdapter(mContext);
        //判断是否是添加意见进入的
        if (isGetForwardValue()) {
            // On a forward entry the adapter also gets the forward marker and forward id.
            probationTargetSetApplyAdapter.setForward(forward);
            probationTargetSetApplyAdapter.setForwardId(forwardId);
        }
        gridLayoutManager = new GridLayoutManager(mContext, RECYCLERVIEW_SPANCOUNT);
        // Example: for a type list of [1, 5, 5, 5, 8, 8, 8, 8] the rows are one full-width cell,
        // then three type-5 cells (4 + 4 + 4 = 12), then four type-8 cells (3 × 4 = 12).
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                integerList = probationTargetSetApplyAdapter.getTypeList();
                // The index i must lie within the adapter's type list, so that list has to hold
                // one entry per item in the grid.
                if (integerList.get(i) == 5) {
                    return 4;
                }
                else if (integerList.get(i) == 8) {
                    return 3;
                }
                //其他类型
                else {
                    return RECYCLERVIEW_SPANCOUNT;
                }
            }
        });
        probationTargetModApplyViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        probationTargetModApplyViewHolder.recyclerView.setAdapter(probationTargetSetApplyAdapter);
        //网络错误的点击重新上传
        probationTargetModApplyViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                probationTargetModApplyPresenter.getData(id, applyReqType, applyType);
            }
        });
        //如果是添加意见进入的，就需要再初始化的时候自己进行请求，其他页面都在tab设置的时候来请求数据
        if (isGetForwardValue()) {
            // A forward entry loads at once through loadData, which still honours the id and
            // isHadLoad guards.
            loadData();
        } else if (isClickItem && !isDestory) {
            // An entry from a clicked item also loads at once, unless the fragment has been
            // destroyed before.
            loadData();
        } else if (isDestory) {
            isDestory = false;
            isHadLoad = true;
            probationTargetModApplyPresenter.getData(id, applyReqType, applyType);
        }
        showShotContorl(headTitleBuilder.getScreenShotLl(), probationTargetModApplyViewHolder.recyclerView);
    }

    @Override
    public void loadData() {
        // The flag is set before the request goes out, so a second call made while the first is
        // still running does nothing; it is only cleared by the FORWORD_SUCCESS event.
        if (id != -1 && !isHadLoad) {
            isHadLoad = true;
            showLoadingDialog();
            probationTargetModApplyPresenter.getData(id, applyReqType, applyType);
        }
    }

    @Override
    public void getDataSuccess(final ApplyDetailCellEntity applyDetailCellEntity) {
        dismissLoadingDialog();
        // The date pattern here applies to every Date field Gson fills in ProbationTargetEntity.
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        Gson gson = builder.create();
        try {
            // The date format must match the date strings inside the content JSON. If parsing
            // fails, probationTargetEntity keeps its earlier value, which may be null. The
            // transmit handler below reads it and does nothing while it is null.
            probationTargetEntity = gson.fromJson(applyDetailCellEntity.content, ProbationTargetEntity.class);
        } catch (Exception e) {
            //json解析异常时仅打印，考虑不崩溃
            e.printStackTrace();
        }
        // The helper picks one of three layouts: the approver bar (agree, reject, transmit), the
        // recall bar, or no bar at all.
        if (applyDetailHelper.isShowFormLayout(applyDetailCellEntity)) {
            probationTargetModApplyViewHolder.applyDetailLl.setVisibility(View.VISIBLE);
            probationTargetModApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            probationTargetModApplyViewHolder.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //判断是否还有转发人没处理
                    ApprovalForwardRequest approvalForwardRequest = new ApprovalForwardRequest();
                    approvalForwardRequest.applyId = id;
                    // Before agreeing, the server is asked whether every forward recipient has
                    // replied.
                    ServiceFactory.getInstance().getIehrService().replyCheck(approvalForwardRequest).enqueue(new Callback<DispatchResponse>() {
                        @Override
                        public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                            DispatchResponse dispatchResponse = response.body();
                            if (dispatchResponse != null && dispatchResponse.data != null) {
                                try {
                                    // data is turned into text and parsed as a double, so both "1"
                                    // and "1.0" give 1.0. Any other number opens a confirmation
                                    // alert first. Non-numeric text throws, the catch below
                                    // swallows it, and the click then does nothing.
                                    double transmitNumIsDone = Double.parseDouble(dispatchResponse.data.toString());
                                    if (transmitNumIsDone == 1.0) {
                                        // Agreeing sends operation 0 to applySuggess; any reason,
                                        // even an empty one, is accepted.
                                        tDialog = applyDetailHelper.showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                                            @Override
                                            public void clcikApplyComfirmBtn(String reason, TDialog tDialog) {
                                                showLoadingDialog();
                                                probationTargetModApplyPresenter.applySuggess(id, 0, reason);
                                            }
                                        });
                                    } else {
                                        // Some forward recipients have not replied yet; the agree
                                        // dialog only opens after this alert is confirmed, and
                                        // cancelling does nothing.
                                        ApplyDetailHelper.showAlertDialog((AppCompatActivity) mContext, "还有被转发人未回复,是否继续审批", new ApplyDetailHelper.IAlertDialogListener() {
                                            @Override
                                            public void clickComfirm(TDialog tDialog) {
                                                applyDetailHelper.showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                                                    @Override
                                                    public void clcikApplyComfirmBtn(String reason, TDialog tDialog) {
                                                        showLoadingDialog();
                                                        probationTargetModApplyPresenter.applySuggess(id, 0, reason);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void clickCancel(TDialog tDialog) {

                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    //对于解析异常我们不做任何处理，仅仅是考虑不让程序出现崩溃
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
            probationTargetModApplyViewHolder.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //判断是否还有转发人没处理
                    ApprovalForwardRequest approvalForwardRequest = new ApprovalForwardRequest();
                    approvalForwardRequest.applyId = id;
                    // Same reply check as for agree, but the follow-up dialog is the reject one.
                    ServiceFactory.getInstance().getIehrService().replyCheck(approvalForwardRequest).enqueue(new Callback<DispatchResponse>() {
                        @Override
                        public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                            DispatchResponse dispatchResponse = response.body();
                            if (dispatchResponse != null && dispatchResponse.data != null) {
                                try {
                                    double transmitNumIsDone = Double.parseDouble(dispatchResponse.data.toString());
                                    if (transmitNumIsDone == 1.0) {
                                        tDialog = applyDetailHelper.showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                                            @Override
                                            public void clcikApplyComfirmBtn(String reason, TDialog tDialog) {
                                                // Rejecting needs a non-empty reason: with one, the
                                                // dialog closes and operation 1 is sent; without
                                                // one, the dialog stays open and a toast asks for
                                                // input.
                                                if (!TextUtils.isEmpty(reason)) {
                                                    tDialog.dismiss();
                                                    showLoadingDialog();
                                                    probationTargetModApplyPresenter.applySuggess(id, 1, reason);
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
                                                    public void clcikApplyComfirmBtn(String reason, TDialog tDialog) {
                                                        if (!TextUtils.isEmpty(reason)) {
                                                            tDialog.dismiss();
                                                            showLoadingDialog();
                                                            probationTargetModApplyPresenter.applySuggess(id, 1, reason);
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
                                    //对于解析异常不进行任何处理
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
            //转发事件
            probationTargetModApplyViewHolder.tv_transmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (probationTargetEntity == null) {
                        return;
                    }
                    // 增加转发事件

                    Intent intent = new Intent(getContext(), ApprovalTransmitActivity.class);
                    // effectTime is read as epoch milliseconds and shown as a yyyy-MM-dd date in
                    // the time extra.
                    Date date = new Date(applyDetailCellEntity.effectTime);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // The transmit screen gets a fixed type of 7 plus display text under the keys
                    // shown. basicInfo, its node and its position are all read without checks, so
                    // the parsed entity must contain them.
                    intent.putExtra("type", 7);
                    // id
                    intent.putExtra("id", applyDetailCellEntity.id);
                    intent.putExtra("approval_type", probationTargetEntity.basicInfo.chineseName + "-试用期目标设定申请");
                    intent.putExtra("time", sdf.format(date));
                    // 部门/职位
                    intent.putExtra("ksrq", probationTargetEntity.basicInfo.node.name + "/" + probationTargetEntity.basicInfo.position.name);
                    // 试用期目标
                    intent.putExtra("jsrq", probationTargetEntity.probationTarget);
                    intent.putExtra("jbzsc", "待我处理");
                    startActivity(intent);
                }
            });
        }
        else if (applyDetailHelper.isShowRecallFormLayout(applyDetailCellEntity)) {
            // Recall confirms with an alert, then sends operation 2 with an empty reason.
            probationTargetModApplyViewHolder.applyRecallLl.setVisibility(View.VISIBLE);
            probationTargetModApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            probationTargetModApplyViewHolder.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tDialog = ApplyDetailHelper.showAlertDialog(activity, "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            showLoadingDialog();
                            probationTargetModApplyPresenter.applySuggess(id, 2, "");
                        }

                        @Override
                        public void clickCancel(TDialog tDialog) {

                        }
                    });
                }
            });
        }
        else {
            // Neither bar applies to this viewer.
            probationTargetModApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            probationTargetModApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            // When not opened from a forward, the whole bottom area is hidden too. On a forward
            // entry it stays, so the add-opinion bar from onCreateView can still show.
            if ("".equals(forward)) {
                probationTargetModApplyViewHolder.fragmentLl.setVisibility(View.GONE);
            }
        }
        //判断是否是转发进入
        if (isGetForwardValue()) {
            probationTargetModApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            probationTargetModApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
        }
        // Any earlier network-error view is replaced by the content.
        probationTargetModApplyViewHolder.netErrorFragment.setVisibility(View.GONE);
        probationTargetModApplyViewHolder.contentFragment.setVisibility(View.VISIBLE);
        // Setting the data also refreshes the adapter's type list, which the span lookup reads.
        probationTargetSetApplyAdapter.setData(applyDetailCellEntity);
        if (applyDetailCellEntity.operatePersonalEntity != null) {
            // The title reads as "mine" when the operating person's id equals the logged-in user's
            // id; otherwise it uses that person's name. If there is no operating person, the title
            // stays blank as set in setHeadTitle.
            if (applyDetailCellEntity.operatePersonalEntity.id == BeanManager.getInstance().getUserInfo().userId) {
                headTitleBuilder.setMidtText("我的试用期工作目标申请");
            } else {
                headTitleBuilder.setMidtText(applyDetailCellEntity.operatePersonalEntity.name + "的试用期工作目标申请");
            }
        }
    }

    @Override
    public void getDataFailure(String errMsg) {
        dismissLoadingDialog();
        // Both branches hide the content and show the retry view. A no-network message only gets a
        // short toast, while any other non-empty message opens an alert dialog.
        if (errMsg != null && errMsg.equals("网络未连接，请连接后重试")) {
            probationTargetModApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            probationTargetModApplyViewHolder.contentFragment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errMsg)) {
                ToastAlert.showShort(errMsg);
            }
        } else {
            probationTargetModApplyViewHolder.contentFragment.setVisibility(View.GONE);
            probationTargetModApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errMsg)) {
                AlertDialogUtils.showAlertDialog(activity, errMsg);
            }
        }
    }

    @Override
    public void applySuccess(int isAgreeApproval) {
        dismissLoadingDialog();
        // isAgreeApproval carries the operation code sent to applySuggess: 0 agree, 1 reject, 2
        // recall.
        getTipMsg(isAgreeApproval);
        //同意或驳回之后直接调下一个审批
        if (isAgreeApproval == 0 || isAgreeApproval == 1) {
            EventBus.getDefault().post(new EventBusEntity("APPROVAL_GO_NEXT", null));
        }
        // Every operation, recall included, tells list screens to refresh with this id and code,
        // and this page then reloads directly, ignoring isHadLoad.
        ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(id, isAgreeApproval);
        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE", approvalEventBusEntity));
        showLoadingDialog();
        probationTargetModApplyPresenter.getData(id, applyReqType, applyType);
    }

    @Override
    public void applyFailure(String errMsg) {
        dismissLoadingDialog();
        // Any failure message is shown in an alert dialog; no state is changed, so the user can
        // retry the action.
        AlertDialogUtils.showAlertDialog(activity, errMsg);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        // A pushed application message closes the last stored dialog; an exception from dismiss is
        // caught so the event cannot crash the page.
        if ("APPLYING_PUSH_MSG_ACTION".equals(eventBusEntity.getTypeStr())) {
            if (tDialog != null) {
                try {
                    tDialog.dismiss();
                } catch (Exception e) {
                    //防止报异常，进行捕获处理
                    e.printStackTrace();
                }
            }
        }
        //转发之后，要进行数据刷新
        else if ("FORWORD_SUCCESS".equals(eventBusEntity.getTypeStr())) {
            // Clearing the flag first lets loadData pass its guard and fetch fresh data after the
            // application has been forwarded.
            isHadLoad = false;
            loadData();
        }
    }

    @Override
    protected ProbationTargetModApplyPresenter initPresenter() {
        // The presenter is also kept in a field because click handlers and callbacks call it
        // directly.
        probationTargetModApplyPresenter = new ProbationTargetModApplyPresenter(activity);
        return probationTargetModApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // Stored so that initControl and the callbacks can reach the views.
        probationTargetModApplyViewHolder = new ProbationTargetModApplyViewHolder(view);
        return probationTargetModApplyViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // The middle title starts blank and is filled in by getDataSuccess once the operating
        // person is known.
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read on the next initControl, which then reloads without a loading dialog.
        isDestory = true;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_probationtargetmodapply;
    }
}
