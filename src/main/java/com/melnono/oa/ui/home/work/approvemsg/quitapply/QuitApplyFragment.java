/*
 * Shows one resignation application: it fetches the record through QuitApplyPresenter, lays its
 * cells out in a 12-column grid, and offers approve, reject, forward and recall actions depending
 * on what ApplyDetailHelper reports for the record. Arguments from onCreateView decide whether the
 * page was opened from a forwarded approval, and in that case it also loads the forward record and
 * lets the user add an opinion. The presenter calls back into getDataSuccess or getDataFailure,
 * and after each approve, reject or recall into applySuccess, which broadcasts EventBus events and
 * reloads. The isHadLoad and isDestory flags control when a fetch is issued, so loadData runs once
 * per instance unless an event resets it.
 */
package com.melnono.oa.ui.home.work.approvemsg.quitapply;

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
import com.melnono.oa.manage.entity.entity.LeaveEntity;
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

public class QuitApplyFragment extends BaseFragment<IQuitApplyContract.IQuitApplyView, QuitApplyPresenter> implements IQuitApplyContract.IQuitApplyView {

    /**
     * Total grid columns; getSpanSize divides this among cells, e.g. a 4-span cell fits three per
     * row and a 3-span cell fits four per row.
     */
    private static final int RECYCLERVIEW_SPANCOUNT = 12;

    private QuitApplyViewHolder quitApplyViewHolder;

    private GridLayoutManager gridLayoutManager = null;

    /**
     * Refreshed from the adapter on every getSpanSize call, so it always reflects the adapter's
     * current data rather than a snapshot.
     */
    private List<Integer> integerList;

    private QuitApplyAdapter quitApplyAdapter;

    private QuitApplyPresenter quitApplyPresenter;

    /**
     * Application id from the arguments; -1 when absent, which makes loadData skip the fetch.
     */
    private long id;

    private int applyReqType;

    /**
     * Passed through unchanged as the third argument of every getData call.
     */
    private int applyType;

    private ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();

    /**
     * Most recent dialog opened from this page, kept so an incoming push event can close it.
     */
    private TDialog tDialog;

    private Bundle bundle;

    /**
     * True when the page was opened by tapping a list item, which lets initControl load
     * immediately.
     */
    private boolean isClickItem = false;

    /**
     * Set once a fetch has been issued, so repeated loadData calls do not refetch; FORWORD_SUCCESS
     * clears it to force a reload.
     */
    private boolean isHadLoad = false;

    /**
     * Set in onDestroy so that a later initControl on the same instance reloads the data directly
     * instead of waiting for loadData.
     */
    private boolean isDestory = false;

    /**
     * Captured in setHeadTitle and later used to set the title and the screenshot control.
     */
    private HeadTitleBuilder headTitleBuilder;

    /**
     * Parsed from the record's JSON content in getDataSuccess; the forward button does nothing
     * while it is null.
     */
    private LeaveEntity leaveEntity;

    private ApprovalForwardDetailResponse approvalForwardDetailResponse;//转发过来的审核,回复使用

    /**
     * Stays empty unless the arguments mark the page as forwarded, in which case it holds the
     * string "forward".
     */
    private String forward = "";//判断是否是转发过来的

    private long forwardId;//转发记录id

    /**
     * Reads the arguments, starts the forward-detail request when needed, then wires the list.
     * initControl dereferences quitApplyViewHolder and headTitleBuilder, so both must already be
     * assigned when it runs after super.onCreateView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        bundle = getArguments();
        if (bundle != null) {
            // Defaults to -1 so a missing id is detectable in loadData.
            id = bundle.getLong("id", -1);
            applyReqType = bundle.getInt("applyReqType");
            isClickItem = bundle.getBoolean("isClickItem");
            String pagekey = bundle.getString("pagekey");
            applyDetailHelper.setPagekey(pagekey);
            // The forward detail request runs in parallel with the main record fetch; its reply
            // only controls the add-opinion button.
            if (isGetForwardValue()) {//表示从转发过来的
                forward = bundle.getString("forward");
                forwardId = bundle.getLong("forwardId");
                ApprovalForwardDetailRequest approvalForwardDetailRequest = new ApprovalForwardDetailRequest();
                approvalForwardDetailRequest.id = forwardId;
                ServiceFactory.getInstance().getIehrService().approvalForwardDetail(approvalForwardDetailRequest).enqueue(new Callback<ApprovalForwardDetailResponse>() {
                    @Override
                    public void onResponse(Call<ApprovalForwardDetailResponse> call, Response<ApprovalForwardDetailResponse> response) {
                        approvalForwardDetailResponse = response.body();
                        // dealed == 0 means the forward has not been answered yet, so the user may
                        // still add an opinion; any other value, or an empty body, hides the
                        // button.
                        if (approvalForwardDetailResponse != null && approvalForwardDetailResponse.approvalForwardDetail.dealed == 0) {
                            quitApplyViewHolder.addOpinionL1.setVisibility(View.VISIBLE);
                            quitApplyViewHolder.addOpinionL1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The reply dialog is filled with the forwarder's name and the
                                    // forward remark, read from the response captured when the
                                    // button was set up.
                                    new ApplyDetailHelper().showForwardReplyDialog((AppCompatActivity) getActivity(), new IApplyDetailDialogListener() {
                                        @Override
                                        public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                                            // The dialog is closed before the request is sent, so
                                            // the reply goes out without waiting for further
                                            // input.
                                            if (tDialog != null) {
                                                tDialog.dismiss();
                                            }
                                            ApprovalForwardReplyRequest approvalForwardReplyRequest = new ApprovalForwardReplyRequest();
                                            approvalForwardReplyRequest.id = forwardId;
                                            approvalForwardReplyRequest.content = suggestMsg;
                                            ServiceFactory.getInstance().dispatch().approvalForwardReply(approvalForwardReplyRequest).enqueue(new Callback<DispatchResponse>() {
                                                @Override
                                                public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                                                    // Only code 0 counts as success: the button is
                                                    // hidden so the opinion cannot be sent twice, and
                                                    // other screens are told via EventBus to refresh.
                                                    if (response.body() != null && response.body().code == 0) {
                                                        quitApplyViewHolder.addOpinionL1.setVisibility(View.GONE);
                                                        quitApplyAdapter.notifyDataSetChanged();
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
                            quitApplyViewHolder.addOpinionL1.setVisibility(View.GONE);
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
     * True only when the "forward" argument equals the literal "forward"; any other value or a
     * missing key means a normal approval page.
     */
    private boolean isGetForwardValue() {
        return bundle.getString("forward") != null && "forward".equals(bundle.getString("forward"));
    }

    /**
     * Builds the adapter and grid, hooks the retry button, and chooses whether to fetch now based
     * on the forward flag, isClickItem and isDestory.
     */
    private void initControl() {
        quitApplyAdapter = new QuitApplyAdapter(mContext);
        // The adapter gets the forward marker and record id only on forwarded pages.
        if (isGetForwardValue()) {
            quitApplyAdapter.setForward(forward);
            quitApplyAdapter.setForwardId(forwardId);
        }
        gridLayoutManager = new GridLayoutManager(mContext, RECYCLERVIEW_SPANCOUNT);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                integerList = quitApplyAdapter.getTypeList();
                if (integerList.get(position) == 5) {
                    return 4;
                } else if (integerList.get(position) == 8) {
                    return 3;
                }
                return RECYCLERVIEW_SPANCOUNT;
            }
        });
        quitApplyViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        quitApplyViewHolder.recyclerView.setAdapter(quitApplyAdapter);
        // Retry calls the presenter directly, bypassing the isHadLoad guard in loadData, so it
        // always issues a new request.
        quitApplyViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                quitApplyPresenter.getData(id, applyReqType, applyType);
            }
        });
        // Forwarded pages and item taps load through loadData, which still honours isHadLoad;
        // after onDestroy the flag is cleared and data is fetched without the loading dialog. In
        // any other case no request is made here and loading waits for a later loadData call.
        if (isGetForwardValue()) {
            loadData();
        } else if (isClickItem && !isDestory) {
            loadData();
        } else if (isDestory) {
            isDestory = false;
            isHadLoad = true;
            quitApplyPresenter.getData(id, applyReqType, applyType);
        }
        showShotContorl(headTitleBuilder.getScreenShotLl(), quitApplyViewHolder.recyclerView);
    }

    @Override
    public void loadData() {
        if (id != -1 && !isHadLoad) {
            isHadLoad = true;
            showLoadingDialog();
            quitApplyPresenter.getData(id, applyReqType, applyType);
        }
    }

    @Override
    public void getDataSuccess(final ApplyDetailCellEntity applyDetailCellEntity) {
        dismissLoadingDialog();
        // The content field is JSON with dates in "yyyy-MM-dd HH:mm:ss" form; if parsing throws,
        // the error is only logged and leaveEntity keeps its previous value.
        try {
            leaveEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(applyDetailCellEntity.content, LeaveEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The three branches are exclusive: approve/reject/forward bar, recall bar, or neither.
        if (applyDetailHelper.isShowFormLayout(applyDetailCellEntity)) {
            quitApplyViewHolder.applyDetailLl.setVisibility(View.VISIBLE);
            quitApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            quitApplyViewHolder.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before approving, the server is asked whether every forwarded recipient has
                    // replied; the dialog shown depends on the answer.
                    ApprovalForwardRequest approvalForwardRequest = new ApprovalForwardRequest();
                    approvalForwardRequest.applyId = id;
                    ServiceFactory.getInstance().getIehrService().replyCheck(approvalForwardRequest).enqueue(new Callback<DispatchResponse>() {
                        @Override
                        public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                            DispatchResponse dispatchResponse = response.body();
                            if (dispatchResponse != null && dispatchResponse.data != null) {
                                try {
                                    // data is parsed from its string form, so 1 or 1.0 both give
                                    // 1.0 and the agree dialog opens at once; any other number
                                    // first shows a confirmation that some forwarded recipients
                                    // have not replied. A non-numeric value throws and is
                                    // swallowed, so nothing opens.
                                    if (Double.parseDouble(dispatchResponse.data.toString()) == 1.0f) {
                                        tDialog = applyDetailHelper.showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                                            @Override
                                            public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                                                showLoadingDialog();
                                                // Status 0 is sent for approval; the comment may be
                                                // empty.
                                                quitApplyPresenter.applySuggess(id, 0, suggestMsg);
                                            }
                                        });
                                    } else {
                                        applyDetailHelper.showAlertDialog((AppCompatActivity) mContext, "还有被转发人未回复,是否继续审批", new ApplyDetailHelper.IAlertDialogListener() {
                                            @Override
                                            public void clickComfirm(TDialog tDialog) {
                                                applyDetailHelper.showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                                                    @Override
                                                    public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                                                        showLoadingDialog();
                                                        quitApplyPresenter.applySuggess(id, 0, suggestMsg);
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
            quitApplyViewHolder.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApprovalForwardRequest approvalForwardRequest = new ApprovalForwardRequest();
                    approvalForwardRequest.applyId = id;
                    // Same pre-check as approval, leading to the reject dialog instead.
                    ServiceFactory.getInstance().getIehrService().replyCheck(approvalForwardRequest).enqueue(new Callback<DispatchResponse>() {
                        @Override
                        public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                            DispatchResponse dispatchResponse = response.body();
                            if (dispatchResponse != null && dispatchResponse.data != null) {
                                try {
                                    if (Double.parseDouble(dispatchResponse.data.toString()) == 1.0f) {
                                        tDialog = applyDetailHelper.showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                                            @Override
                                            public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                                                // Rejection needs a non-empty comment; an empty one
                                                // keeps the dialog open and shows a toast instead.
                                                if (!TextUtils.isEmpty(suggestMsg)) {
                                                    tDialog.dismiss();
                                                    showLoadingDialog();
                                                    // Status 1 is sent for rejection.
                                                    quitApplyPresenter.applySuggess(id, 1, suggestMsg);
                                                } else {
                                                    ToastAlert.showShort("请输入驳回意见");
                                                }
                                            }
                                        });
                                    } else {
                                        applyDetailHelper.showAlertDialog((AppCompatActivity) mContext, "还有被转发人未回复,是否继续审批", new ApplyDetailHelper.IAlertDialogListener() {
                                            @Override
                                            public void clickComfirm(TDialog tDialog) {
                                                applyDetailHelper.showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                                                    @Override
                                                    public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                                                        if (!TextUtils.isEmpty(suggestMsg)) {
                                                            tDialog.dismiss();
                                                            showLoadingDialog();
                                                            quitApplyPresenter.applySuggess(id, 1, suggestMsg);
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

            quitApplyViewHolder.tv_transmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The forward screen needs the parsed application, so the tap is ignored until
                    // parsing has succeeded.
                    if (leaveEntity == null) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), ApprovalTransmitActivity.class);

                    // effectTime is turned into a Date and shown as a day only; for example, a
                    // value on the afternoon of the 5th of a month is formatted as that day in
                    // yyyy-MM-dd form.
                    Date date = new Date(applyDetailCellEntity.effectTime);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String time = simpleDateFormat.format(date);

                    // Type 5 is the value this page passes to the forward screen, together with
                    // the applicant name, organisation/position, last work date and reason.
                    intent.putExtra("type", 5);
                    intent.putExtra("id", applyDetailCellEntity.id);
                    intent.putExtra("approval_type", leaveEntity.basicInfo.chineseName + "-离职申请");
                    intent.putExtra("time", time);
                    intent.putExtra("ksrq", leaveEntity.basicInfo.node.name + "/" + leaveEntity.basicInfo.position.name);//单位/岗位
                    intent.putExtra("jsrq",
                            simpleDateFormat.format(leaveEntity.lastWorkDate));
                    intent.putExtra("jbzsc", leaveEntity.reason);//申请事由
                    intent.putExtra("jbzcb", "待我处理");

                    startActivity(intent);
                }
            });
        } else if (applyDetailHelper.isShowRecallFormLayout(applyDetailCellEntity)) {
            quitApplyViewHolder.applyRecallLl.setVisibility(View.VISIBLE);
            quitApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            quitApplyViewHolder.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recall asks for confirmation and then sends status 2 with an empty comment.
                    tDialog = applyDetailHelper.showAlertDialog(activity, "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            showLoadingDialog();
                            quitApplyPresenter.applySuggess(id, 2, "");
                        }

                        @Override
                        public void clickCancel(TDialog tDialog) {

                        }
                    });
                }
            });
        } else {
            quitApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            quitApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            // When no action applies on a normal page the whole action area is hidden; forwarded
            // pages keep it for the add-opinion button.
            if ("".equals(forward)) {
                quitApplyViewHolder.fragmentLl.setVisibility(View.GONE);
            }
        }
        //如果页面是从转发审批过来的话,不展示审批控制
        if (isGetForwardValue()) {
            quitApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            quitApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
        }
        // Success switches from the error view back to the content view, undoing any earlier
        // getDataFailure.
        quitApplyViewHolder.netErrorFragment.setVisibility(View.GONE);//表示请求数据成功,显示数据
        quitApplyViewHolder.contentFragment.setVisibility(View.VISIBLE);
        quitApplyAdapter.setData(applyDetailCellEntity);
        if (applyDetailCellEntity.operatePersonalEntity != null) {
            // The title reads as the user's own application when the operator id matches the
            // signed-in user id, otherwise it names the operator.
            if (applyDetailCellEntity.operatePersonalEntity.id == BeanManager.getInstance().getUserInfo().userId) {
                headTitleBuilder.setMidtText("我的离职申请");
            } else {
                headTitleBuilder.setMidtText(applyDetailCellEntity.operatePersonalEntity.name + "的离职申请");
            }
        }
    }

    @Override
    public void getDataFailure(String errorMsg) {
        dismissLoadingDialog();
        if (errorMsg != null && errorMsg.equals("网络未连接，请连接后重试")) {
            quitApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            quitApplyViewHolder.contentFragment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastAlert.showShort(errorMsg);
            }
        } else {
            quitApplyViewHolder.contentFragment.setVisibility(View.GONE);
            quitApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errorMsg)) {
                AlertDialogUtils.showAlertDialog(activity, errorMsg);
            }
        }
    }

    @Override
    public void applySuccess(int currentStatus) {
        dismissLoadingDialog();
        getTipMsg(currentStatus);
        // Only approval (0) and rejection (1) post APPROVAL_GO_NEXT; recall (2) does not.
        if (currentStatus == 0 || currentStatus == 1) {
            EventBus.getDefault().post(new EventBusEntity("APPROVAL_GO_NEXT", null));
        }
        ApprovalEventBusEntity busEntity = new ApprovalEventBusEntity(id, currentStatus);
        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE", busEntity));
        // Reloads straight through the presenter, bypassing isHadLoad, so the page shows the new
        // state of the record.
        showLoadingDialog();
        quitApplyPresenter.getData(id, applyReqType, applyType);
    }

    @Override
    public void applyFailure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(activity, errorMsg);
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
            isHadLoad = false;
            loadData();
        }
    }

    @Override
    protected QuitApplyPresenter initPresenter() {
        // The reference is kept because click handlers and callbacks in this class call the
        // presenter directly.
        quitApplyPresenter = new QuitApplyPresenter(activity);
        return quitApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View inflate) {
        // Stored so the fragment's methods can reach the views; initControl depends on it being
        // set.
        quitApplyViewHolder = new QuitApplyViewHolder(inflate);
        return quitApplyViewHolder;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_quitapply;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // The title starts empty and is filled in getDataSuccess once the operator is known.
        this.headTitleBuilder = headTitleBuilder;
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the instance so that if initControl runs again it refetches even when the page was
        // not opened by an item tap.
        isDestory = true;
    }
}
