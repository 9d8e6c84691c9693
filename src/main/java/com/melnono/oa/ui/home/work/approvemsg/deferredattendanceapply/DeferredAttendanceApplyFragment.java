/*
 * Shows the detail page for one deferred-attendance (attendance repair) approval and runs the
 * actions available on it. The page opens in one of two ways: a normal approval view, or a
 * forwarded view when the "forward" argument is set. In the forwarded view the forward record is
 * also fetched, so the holder can add an opinion. The presenter loads the detail, and
 * getDataSuccess decodes its JSON content and picks which action bar to show:
 * pass/reject/transmit, recall, re-edit, or none. It also wires those buttons to confirmation
 * dialogs and presenter calls. After a successful action, applySuccess broadcasts EventBus events
 * and reloads, so the page shows the new state.
 */
package com.melnono.oa.ui.home.work.approvemsg.deferredattendanceapply;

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
import com.melnono.oa.manage.entity.entity.DeferredAttendanceEntity;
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
import com.melnono.oa.ui.home.work.deferredattendance.DeferredAttendanceActivity;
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
 * The view half of the presenter contract: the presenter reports results through getDataSuccess,
 * getDataFailure, applySuccess and applyFailure.
 */
public class DeferredAttendanceApplyFragment extends BaseFragment<IDeferredAttendanceApplyContract.IDeferredAttendanceApplyView, DeferredAttendanceApplyPresenter> implements IDeferredAttendanceApplyContract.IDeferredAttendanceApplyView {
    private Bundle bundle;
    private HeadTitleBuilder headTitleBuilder;
    private DeferredAttendanceApplyPresenter deferredAttendanceApplyPresenter;
    private DeferredAttendanceApplyViewHolder deferredAttendanciceViewHolder;
    private DeferredAttendanceApplyAdapter deferredAttendanceApplyAdapter;
    private GridLayoutManager gridLayoutManager = null;
    /**
     * Column count of the grid, so an item spanning this many columns fills a whole row.
     */
    private final static int RECYCLERVIEW_SPANCOUNT = 3;
    /**
     * Id of the application being shown; -1 when the arguments carry no "id", which makes loadData
     * do nothing.
     */
    private long id;
    private int applyReqType;
    private List<Integer> integerList;
    /**
     * Passed to every getData call; nothing in this class assigns it, so it keeps the default 0.
     */
    private int applyType;
    private DeferredAttendanceEntity deferredAttendanceEntity;
    /**
     * Shared helper that decides which action layout fits the loaded detail and builds the
     * approval dialogs; it receives the "pagekey" argument first.
     */
    private ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();

    /**
     * isClickItem permits the first load from initControl. isHadLoad makes loadData run at most
     * once until it is reset. isDestory records that onDestroy has run on this instance.
     */
    private boolean isClickItem = false;
    private boolean isHadLoad = false;
    private boolean isDestory = false;

    /**
     * Last dialog opened by the pass, reject, recall or re-edit flows where it is assigned, kept
     * so a push-message event can dismiss it.
     */
    private TDialog tDialog = null;

    /**
     * Forward state, filled only in the forwarded view: the fetched forward record, the literal
     * "forward" marker, and the forward record id used for the detail and reply requests.
     */
    private ApprovalForwardDetailResponse approvalForwardDetailResponse;
    private String forward = "";
    private long forwardId;

    /**
     * Reads the launch arguments and then builds the list. initControl uses the view holder and
     * headTitleBuilder, so both must already be assigned through initViewBean and setHeadTitle
     * when super.onCreateView returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        bundle = getArguments();
        if (bundle != null) {
            // Defaults: id -1 (no record), applyReqType 0, isClickItem false when the key is
            // absent.
            id = bundle.getLong("id", -1);
            applyReqType = bundle.getInt("applyReqType", 0);
            isClickItem = bundle.getBoolean("isClickItem");

            String key = bundle.getString("pagekey");
            applyDetailHelper.setPagekey(key);
            // Forwarded view only: fetch the forward record in the background. The button for
            // adding an opinion stays as the layout defines it until this callback sets it.
            if (isGetForwardValue()) {
                forward = bundle.getString("forward");
                forwardId = bundle.getLong("forwardId");

                ApprovalForwardDetailRequest detailRequest = new ApprovalForwardDetailRequest();
                detailRequest.id = forwardId;
                ServiceFactory.getInstance()
                        .getIehrService()
                        .approvalForwardDetail(detailRequest)
                        .enqueue(new Callback<ApprovalForwardDetailResponse>() {
                            @Override
                            public void onResponse(Call<ApprovalForwardDetailResponse> call, Response<ApprovalForwardDetailResponse> response) {
                                approvalForwardDetailResponse = response.body();
                                // dealed 0 means the forward holder has not yet answered, so the
                                // add-opinion button is shown. Any other value, or a null body,
                                // hides it.
                                if (approvalForwardDetailResponse != null && approvalForwardDetailResponse.approvalForwardDetail.dealed == 0) {
                                    deferredAttendanciceViewHolder.addOpinionL1.setVisibility(View.VISIBLE);
                                    deferredAttendanciceViewHolder.addOpinionL1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();
                                            // The reply dialog shows the forwarder's name and
                                            // remark from the fetched record, so this click relies
                                            // on approvalForwardDetailResponse having been set by
                                            // the response above.
                                            applyDetailHelper.showForwardReplyDialog((AppCompatActivity) getActivity(), new IApplyDetailDialogListener() {
                                                @Override
                                                public void clcikApplyComfirmBtn(String s, final TDialog tDialog) {
                                                    if (tDialog != null) {
                                                        tDialog.dismiss();
                                                    }
                                                    ApprovalForwardReplyRequest forwardReply = new ApprovalForwardReplyRequest();
                                                    forwardReply.id = forwardId;
                                                    forwardReply.content = s;
                                                    ServiceFactory.getInstance()
                                                            .dispatch()
                                                            .approvalForwardReply(forwardReply).enqueue(new Callback<DispatchResponse>() {
                                                        @Override
                                                        public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                                                            // Only a body with code 0 counts as success. Then
                                                            // the button is hidden so the holder cannot reply
                                                            // twice, and other screens are told to refresh
                                                            // opinions. A non-zero code only closes the dialog.
                                                            if (response.body() != null && response.body().code == 0) {
                                                                deferredAttendanciceViewHolder.addOpinionL1.setVisibility(View.GONE);
                                                                deferredAttendanceApplyAdapter.notifyDataSetChanged();
                                                                EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_ADD_OPINIONS", null));
                                                                ToastAlert.showShort("添加意见成功");
                                                            }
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
                                    // Also covers a null body, such as a non-2xx response.
                                    deferredAttendanciceViewHolder.addOpinionL1.setVisibility(View.GONE);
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
        // Runs whether or not arguments were present. Without arguments id stays 0, not -1.
        initControl();
        return view;
    }

    /**
     * True only when the "forward" argument equals the literal "forward". It is re-read from the
     * bundle on each call instead of being cached, and it can only be true when bundle is
     * non-null.
     */
    private boolean isGetForwardValue() {
        return bundle != null && bundle.getString("forward") != null && "forward".equals(bundle.getString("forward"));
    }

    private void initControl() {
        deferredAttendanceApplyAdapter = new DeferredAttendanceApplyAdapter(mContext);
        // The adapter needs the forward marker and id before data arrives, so the items it builds
        // can tell a forwarded view apart.
        if (isGetForwardValue()) {
            deferredAttendanceApplyAdapter.setForward(forward);
            deferredAttendanceApplyAdapter.setForwardId(forwardId);
        }
        gridLayoutManager = new GridLayoutManager(mContext, RECYCLERVIEW_SPANCOUNT);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The type list is read again on every call, so spans follow the adapter's current
                // data. It must hold one entry per adapter position, or get(position) throws.
                // Example: types [1, 5, 5, 5, 2] lay out as one full row, a row of three single
                // cells, then another full row.
                integerList = deferredAttendanceApplyAdapter.getTypeList();
                // type 5 items take one column, all others span the full row
                if (integerList.get(position) == 5) {
                    return 1;
                } else {
                    return RECYCLERVIEW_SPANCOUNT;
                }
            }
        });
        deferredAttendanciceViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        deferredAttendanciceViewHolder.recyclerView.setAdapter(deferredAttendanceApplyAdapter);

        // The retry button on the error layout reloads directly through the presenter and bypasses
        // loadData's isHadLoad guard.
        deferredAttendanciceViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                deferredAttendanceApplyPresenter.getData(id, applyReqType, applyType);
            }
        });

        // Which first load runs: the forwarded view always tries loadData, and a clicked item
        // loads unless this instance was destroyed before. An instance whose view is rebuilt after
        // onDestroy clears the flag, marks itself loaded, and fetches without a loading dialog.
        // Otherwise nothing loads until loadData is called from outside.
        if (isGetForwardValue()) {
            loadData();
        } else if (isClickItem && !isDestory) {
            loadData();
        } else if (isDestory) {
            isDestory = false;
            isHadLoad = true;
            deferredAttendanceApplyPresenter.getData(id, applyReqType, applyType);
        }
        // Registers the list with the head title's screenshot control. This needs headTitleBuilder
        // to be non-null at this point.
        showShotContorl(headTitleBuilder.getScreenShotLl(), deferredAttendanciceViewHolder.recyclerView);
    }

    /**
     * Loads at most once per reset of isHadLoad, and never when id is -1. For example, a second
     * call after a successful first one does nothing until a FORWORD_SUCCESS event clears the
     * flag.
     */
    @Override
    public void loadData() {
        if (id != -1 && !isHadLoad) {
            isHadLoad = true;
            showLoadingDialog();
            deferredAttendanceApplyPresenter.getData(id, applyReqType, applyType);
        }
    }


    @Override
    protected DeferredAttendanceApplyPresenter initPresenter() {
        // The presenter is kept in a field as well as returned, because the click handlers and
        // reload paths call it directly.
        deferredAttendanceApplyPresenter = new DeferredAttendanceApplyPresenter(activity);
        return deferredAttendanceApplyPresenter;
    }


    /**
     * Called with the loaded detail. The attendance fields come from its JSON content, whose dates
     * must match the pattern below.
     */
    @Override
    public void getDataSuccess(final ApplyDetailCellEntity applyDetailCellEntity) {
        dismissLoadingDialog();
        // A parse failure is only logged. deferredAttendanceEntity then keeps its earlier value,
        // or null on the first load, which makes the transmit button do nothing.
        try {
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            deferredAttendanceEntity = gson.fromJson(applyDetailCellEntity.content, DeferredAttendanceEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The helper predicates are tried in this order, and the first match picks the single
        // visible action layout. The other two are hidden.
        if (applyDetailHelper.isShowFormLayout(applyDetailCellEntity)) {
            deferredAttendanciceViewHolder.applyDetailLl.setVisibility(View.VISIBLE);
            deferredAttendanciceViewHolder.applyRecallLl.setVisibility(View.GONE);
            deferredAttendanciceViewHolder.applyReedit.setVisibility(View.GONE);
            // Pass flow: first ask the server whether forwarded people have replied. Then open the
            // dialog from showApplyRejectDialog, and on its confirm open showApplyAgreeDialog,
            // whose confirm submits operation 0 with the entered text.
            deferredAttendanciceViewHolder.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApprovalForwardRequest req = new ApprovalForwardRequest();
                    req.applyId = id;
                    // A null body, null data, or data that does not parse as a number ends the
                    // flow silently. Only a network failure shows a toast.
                    ServiceFactory.getInstance().getIehrService().replyCheck(req).enqueue(new Callback<DispatchResponse>() {
                        @Override
                        public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                            DispatchResponse dr = response.body();
                            if (dr != null) {
                                if (dr.data==null)return;
                                try {
                                    // Parsing toString() as a double accepts both "1" and "1.0",
                                    // so a numeric value decoded as either an integer or a
                                    // floating point still compares equal to 1.
                                    double replyed = Double.parseDouble(dr.data.toString());
                                    // 1 lets the approver go straight to the dialogs. Any other
                                    // value first shows a confirm alert asking whether to continue
                                    // although forwarded people have not replied.
                                    if (replyed == 1) {
                                        tDialog = applyDetailHelper.showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                                            @Override
                                            public void clcikApplyComfirmBtn(String s, TDialog tDialog) {
                                                applyDetailHelper.showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                                                    @Override
                                                    public void clcikApplyComfirmBtn(String s, TDialog tDialog) {
                                                        showLoadingDialog();
                                                        deferredAttendanceApplyPresenter.applySuggess(id, 0, s);
                                                    }
                                                });
                                            }
                                        });
                                    } else {
                                        // This alert and the dialogs it opens are not stored in
                                        // tDialog, so the push-message event cannot dismiss them.
                                        ApplyDetailHelper.showAlertDialog((AppCompatActivity) mContext, "还有被转发人未回复,是否继续审批", new ApplyDetailHelper.IAlertDialogListener() {
                                                    @Override
                                                    public void clickComfirm(TDialog tDialog) {
                                                        applyDetailHelper.showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                                                            @Override
                                                            public void clcikApplyComfirmBtn(String s, TDialog tDialog) {
                                                                applyDetailHelper.showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                                                                    @Override
                                                                    public void clcikApplyComfirmBtn(String s, TDialog tDialog) {
                                                                        showLoadingDialog();
                                                                        deferredAttendanceApplyPresenter.applySuggess(id, 0, s);                                                                    }
                                                                });
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void clickCancel(TDialog tDialog) {

                                                    }
                                                }
                                        );
                                    }
                                } catch (Exception e) {
                                    return;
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
            // Reject flow: the same reply check as pass, then one dialog that insists on a
            // non-empty reason before it submits operation 1.
            deferredAttendanciceViewHolder.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApprovalForwardRequest req = new ApprovalForwardRequest();
                    req.applyId = id;
                    ServiceFactory.getInstance().getIehrService().replyCheck(req).enqueue(new Callback<DispatchResponse>() {
                        @Override
                        public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                            DispatchResponse dr = response.body();
                            if (dr != null) {
                                if (dr.data==null)return;
                                try {
                                    double replyed = Double.parseDouble(dr.data.toString());
                                    if (replyed == 1) {
                                        tDialog = applyDetailHelper.showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                                            @Override
                                            public void clcikApplyComfirmBtn(String s, TDialog tDialog) {
                                                // An empty reason keeps the dialog open and shows a
                                                // toast. Only a non-empty reason dismisses it and
                                                // submits.
                                                if (!TextUtils.isEmpty(s)) {
                                                    tDialog.dismiss();
                                                    showLoadingDialog();
                                                    deferredAttendanceApplyPresenter.applySuggess(id, 1, s);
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
                                                            public void clcikApplyComfirmBtn(String s, TDialog tDialog) {
                                                                if (!TextUtils.isEmpty(s)) {
                                                                    tDialog.dismiss();
                                                                    showLoadingDialog();
                                                                    deferredAttendanceApplyPresenter.applySuggess(id, 1, s);
                                                                } else {
                                                                    ToastAlert.showShort("请输入驳回意见");
                                                                }
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void clickCancel(TDialog tDialog) {

                                                    }
                                                }
                                        );
                                    }
                                } catch (Exception e) {
                                    return;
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
            // Opens the transmit screen with a summary of this application. It does nothing when
            // the content JSON could not be decoded.
            deferredAttendanciceViewHolder.tv_transmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (deferredAttendanceEntity == null) {
                        return;
                    }
                    Intent toP = new Intent(getContext(), ApprovalTransmitActivity.class);
                    // effectTime is read as epoch milliseconds and formatted as a day in the
                    // device's default time zone.
                    Date data = new Date(applyDetailCellEntity.effectTime);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    // Extra type 13 and the fixed keys below are the contract
                    // ApprovalTransmitActivity reads. The reason travels under "jsrq", and the
                    // sign time formatted as a day travels under "ksrq".
                    toP.putExtra("type",13);
                    toP.putExtra("id", applyDetailCellEntity.id);
                    toP.putExtra("approval_type", deferredAttendanceEntity.basicInfo.chineseName+"-考勤修复申请");
                    toP.putExtra("time", format.format(data));
                    toP.putExtra("ksrq", format.format(deferredAttendanceEntity.signTime));
                    toP.putExtra("jsrq", deferredAttendanceEntity.reason);
                    toP.putExtra("jbzsc", "待我处理");
                    startActivity(toP);
                }
            });
        } else if (applyDetailHelper.isShowRecallFormLayout(applyDetailCellEntity)) {
            // Recall layout: one confirm dialog, then operation 2 with an empty message.
            deferredAttendanciceViewHolder.applyRecallLl.setVisibility(View.VISIBLE);
            deferredAttendanciceViewHolder.applyDetailLl.setVisibility(View.GONE);
            deferredAttendanciceViewHolder.applyReedit.setVisibility(View.GONE);

            deferredAttendanciceViewHolder.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tDialog = ApplyDetailHelper.showAlertDialog(activity, "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                                @Override
                                public void clickComfirm(TDialog tDialog) {
                                    showLoadingDialog();
                                    deferredAttendanceApplyPresenter.applySuggess(id, 2, "");
                                }

                                @Override
                                public void clickCancel(TDialog tDialog) {

                                }
                            }
                    );
                }
            });
        } else if (applyDetailHelper.isShowReeditFormLayout(applyDetailCellEntity)) {
            // Re-edit layout: after confirmation, opens the application form with the whole loaded
            // detail passed as "value". That object must be Serializable or Parcelable for
            // putExtra to accept it.
            deferredAttendanciceViewHolder.applyReedit.setVisibility(View.VISIBLE);
            deferredAttendanciceViewHolder.applyDetailLl.setVisibility(View.GONE);
            deferredAttendanciceViewHolder.applyRecallLl.setVisibility(View.GONE);

            deferredAttendanciceViewHolder.applyReedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tDialog = ApplyDetailHelper.showAlertDialog(activity, "确定重新编辑？", new ApplyDetailHelper.IAlertDialogListener() {
                                @Override
                                public void clickComfirm(TDialog tDialog) {
                                    Intent intent = new Intent(mContext, DeferredAttendanceActivity.class);
                                    intent.putExtra("value", applyDetailCellEntity);
                                    mContext.startActivity(intent);
                                }

                                @Override
                                public void clickCancel(TDialog tDialog) {

                                }
                            }
                    );
                }
            });
        } else {
            // No action applies. The outer fragmentLl is hidden too, but only outside the
            // forwarded view, where forward is still "".
            deferredAttendanciceViewHolder.applyReedit.setVisibility(View.GONE);
            deferredAttendanciceViewHolder.applyDetailLl.setVisibility(View.GONE);
            deferredAttendanciceViewHolder.applyRecallLl.setVisibility(View.GONE);
            if ("".equals(forward)) {
                deferredAttendanciceViewHolder.fragmentLl.setVisibility(View.GONE);
            }
        }

        // The forwarded view never shows the approve or recall bars, whatever the predicates chose
        // above. The re-edit bar is left as chosen.
        if (isGetForwardValue()) {
            deferredAttendanciceViewHolder.applyDetailLl.setVisibility(View.GONE);
            deferredAttendanciceViewHolder.applyRecallLl.setVisibility(View.GONE);
        }

        // Switch from the error layout to the content before handing the detail to the adapter.
        // This also restores the page after a failed load is retried.
        deferredAttendanciceViewHolder.netErrorFragment.setVisibility(View.GONE);
        deferredAttendanciceViewHolder.contentFragment.setVisibility(View.VISIBLE);
        deferredAttendanceApplyAdapter.setData(applyDetailCellEntity);
        // Title: "my" wording when the operator is the signed-in user, otherwise the operator's
        // name. Without an operator the title stays empty, as set in setHeadTitle.
        if (applyDetailCellEntity.operatePersonalEntity != null) {
            if (applyDetailCellEntity.operatePersonalEntity.id == BeanManager.getInstance().getUserInfo().userId) {
                headTitleBuilder.setMidtText("我的考勤修复申请");
            } else {
                headTitleBuilder.setMidtText(applyDetailCellEntity.operatePersonalEntity.name + "的考勤修复申请");
            }
        }
    }

    /**
     * Both branches hide the content and show the error layout. Only the way the message is shown
     * differs.
     */
    @Override
    public void getDataFailure(String s) {
        dismissLoadingDialog();
        // The exact no-network message is shown as a short toast. Any other non-empty message
        // opens an alert dialog, and a null or empty one shows nothing beyond the error layout.
        if (s != null && s.equals("网络未连接，请连接后重试")) {
            deferredAttendanciceViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            deferredAttendanciceViewHolder.contentFragment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(s)) {
                ToastAlert.showShort(s);
            }
        } else {
            deferredAttendanciceViewHolder.contentFragment.setVisibility(View.GONE);
            deferredAttendanciceViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(s)) {
                AlertDialogUtils.showAlertDialog(activity, s);
            }
        }
    }

    /**
     * Called after an approval operation. A tip is shown for the result code.
     */
    @Override
    public void applySuccess(int code) {
        this.dismissLoadingDialog();
        getTipMsg(code);
        // Codes 0 and 1, the values this fragment sends for pass and reject, also post
        // APPROVAL_GO_NEXT.
        if (code == 0 || code == 1) {
            EventBus.getDefault().post(new EventBusEntity("APPROVAL_GO_NEXT", null));
        }
        // Every result is broadcast with the application id and code so list screens can refresh.
        ApprovalEventBusEntity applyEventBusEntity = new ApprovalEventBusEntity(id, code);
        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE", applyEventBusEntity));
        // Reload straight through the presenter, bypassing the isHadLoad guard. This way the
        // action bars are chosen again for the application's new state.
        showLoadingDialog();
        deferredAttendanceApplyPresenter.getData(id, applyReqType, applyType);
    }

    @Override
    public void applyFailure(String s) {
        this.dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(activity, s);
    }

    /**
     * A push-message event closes the stored dialog, catching any exception its dismissal throws.
     * A FORWORD_SUCCESS event clears the load guard and calls loadData again, so the page reloads
     * unless id is -1.
     */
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
            isHadLoad = false;
            loadData();
        }
    }

    /**
     * Keeps the holder in a field, because all UI updates in this class go through it.
     */
    @Override
    protected BaseViewHolder initViewBean(View view) {
        deferredAttendanciceViewHolder = new DeferredAttendanceApplyViewHolder(view);
        return deferredAttendanciceViewHolder;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_deferredattendanceapply;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        headTitleBuilder = builder;
        builder.setLeftText(mContext.getResources().getString(R.string.back_word)).setMidtText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestory = true;
    }
}
