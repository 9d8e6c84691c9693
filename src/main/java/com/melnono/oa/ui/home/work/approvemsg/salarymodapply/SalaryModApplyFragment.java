/*
 * Shows one position salary adjustment application as a 12-column grid of cells and lets the
 * viewer approve, reject or recall it. onCreateView reads the arguments (id, list filter type,
 * page key, click flag), then initControl wires the grid, the retry button and the first fetch.
 * The presenter answers through getDataSuccess or getDataFailure, which choose the visible action
 * bar and fill the adapter. Approve, reject and recall all call applySuggess with opts 0, 1 or 2.
 * applySuccess then posts EventBus updates and fetches the detail again.
 */
package com.melnono.oa.ui.home.work.approvemsg.salarymodapply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.ApplyDetailHelper;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalEventBusEntity;
import com.melnono.oa.ui.home.work.approvemsg.IApplyDetailDialogListener;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：岗位薪酬调整申请fragment
 */

public class SalaryModApplyFragment extends BaseFragment<ISalaryModApplyContract.ISalaryModApplyView, SalaryModApplyPresenter> implements ISalaryModApplyContract.ISalaryModApplyView {
    /**
     * Twelve columns divide evenly by both 3 and 4, so type 5 cells can sit three to a row and
     * type 8 cells four to a row.
     */
    private static final int RECYCLERVIEW_SPANCOUNT = 12;
    private SalaryModApplyPresenter salaryModApplyPresenter;
    private SalaryModApplyViewHolder salaryModApplyViewHolder;

    private SalaryModifyApplyAdapter salaryModifyApplyAdapter;
    /**
     * Stays -1 when the argument is missing, and loadData then never fetches.
     */
    private long id;//详情id
    private int applyReqType; //申请列表筛选类型，用于获取申请列表
    /**
     * Never assigned in this class, so every getData call passes 0.
     */
    private int applyType;//申请类型
    private HeadTitleBuilder headTitleBuilder;
    private TDialog tDialog;
    private String pageKey;//页面标识key
    private GridLayoutManager gridLayoutManager = null;
    /**
     * Reloaded from the adapter on every span lookup, so it always reflects the adapter's current
     * item types.
     */
    private List<Integer> integerList;
    private ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();
    /**
     * Read from the arguments; when true, initControl fetches at once instead of waiting for a
     * later loadData call.
     */
    private boolean isClickItem = false;
    /**
     * Set before a fetch starts, so repeated loadData calls send one request; the retry button and
     * applySuccess bypass it.
     */
    private boolean isHadLoad = false;
    /**
     * Set in onDestroy; the next initControl then clears it and fetches without a loading dialog.
     */
    private boolean isDestory = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getLong("id", -1);
            applyReqType = bundle.getInt("applyReqType", 0);
            pageKey = bundle.getString("pagekey");//页面标识key
            // getBoolean defaults to false when the key is absent.
            isClickItem=bundle.getBoolean("isClickItem");
            applyDetailHelper.setPagekey(pageKey);
        }
        initControl();
        return view;
    }

    /**
     * Relies on salaryModApplyViewHolder and headTitleBuilder already being set by initViewBean
     * and setHeadTitle; otherwise the first use throws.
     */
    private void initControl() {

        salaryModifyApplyAdapter = new SalaryModifyApplyAdapter(mContext, pageKey);
        gridLayoutManager = new GridLayoutManager(mContext, RECYCLERVIEW_SPANCOUNT);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                integerList = salaryModifyApplyAdapter.getTypeList();
                // Position indexes the adapter's type list, so that list needs one entry per item.
                // Example: type 5 gets 12 / 3 = 4 columns, type 8 gets 12 / 4 = 3, and any other
                // type spans all 12.
                if (integerList.get(position) == 5) {
                    return RECYCLERVIEW_SPANCOUNT / 3;
                } else if (integerList.get(position) == 8) {
                    return RECYCLERVIEW_SPANCOUNT / 4;
                }
                return RECYCLERVIEW_SPANCOUNT;
            }
        });
        salaryModApplyViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        salaryModApplyViewHolder.recyclerView.setAdapter(salaryModifyApplyAdapter);
        // The retry button refetches with the same id and filter whatever isHadLoad holds.
        salaryModApplyViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                salaryModApplyPresenter.getData(id, applyReqType, applyType);
            }
        });
        // When neither branch applies, nothing is fetched here and the detail waits for loadData.
        if (isClickItem&&!isDestory){
            loadData();
        }else if (isDestory){
            isDestory=false;
            isHadLoad=true;
            salaryModApplyPresenter.getData(id, applyReqType, applyType);
        }
        showShotContorl(headTitleBuilder.getScreenShotLl(), salaryModApplyViewHolder.recyclerView);

    }

    @Override
    public void loadData() {
        if (id!=-1&&!isHadLoad){
            isHadLoad=true;
            showLoadingDialog();
            salaryModApplyPresenter.getData(id, applyReqType, applyType);
        }
    }

    @Override
    public void getDataSuccess(ApplyDetailCellEntity applyDetailCellEntity) {
        dismissLoadingDialog();

        // The helper decides from the entity which bar appears: approve/reject, recall, or none.
        if (applyDetailHelper.isShowFormLayout(applyDetailCellEntity)) {//显示表单
            salaryModApplyViewHolder.applyDetailLl.setVisibility(View.VISIBLE);
            salaryModApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            salaryModApplyViewHolder.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The agree callback sends opts 0 with whatever comment was typed, including
                    // an empty one, and does not dismiss the dialog itself.
                    tDialog = applyDetailHelper.showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                            showLoadingDialog();
                            salaryModApplyPresenter.applySuggess(id, 0, suggestMsg);
                        }
                    });
                }
            });
//        评论框
            salaryModApplyViewHolder.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tDialog = applyDetailHelper.showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                            // A reject needs a non-empty comment; otherwise a toast asks for one
                            // and the dialog stays open.
                            if (!TextUtils.isEmpty(suggestMsg)){
                                tDialog.dismiss();
                                showLoadingDialog();
                                salaryModApplyPresenter.applySuggess(id, 1, suggestMsg);
                            }else{
                                ToastAlert.showShort("请输入驳回意见");
                            }

                        }
                    });
                }
            });
        } else if (applyDetailHelper.isShowRecallFormLayout(applyDetailCellEntity)) {//显示撤回布局
            salaryModApplyViewHolder.applyRecallLl.setVisibility(View.VISIBLE);
            salaryModApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            salaryModApplyViewHolder.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recall is sent as opts 2 with an empty comment, and only after the user
                    // confirms; cancel does nothing.
                    tDialog = ApplyDetailHelper.showAlertDialog(activity, "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            showLoadingDialog();
                            salaryModApplyPresenter.applySuggess(id, 2, "");
                        }

                        @Override
                        public void clickCancel(TDialog tDialog) {
                        }
                    });
                }
            });
        } else {
            // Neither bar applies, so both are hidden along with the outer fragmentLl.
            salaryModApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            salaryModApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            salaryModApplyViewHolder.fragmentLl.setVisibility(View.GONE);
        }
        salaryModApplyViewHolder.netErrorFragment.setVisibility(View.GONE);
        salaryModApplyViewHolder.contentFragment.setVisibility(View.VISIBLE);
        // The adapter receives the entity in all three cases.
        salaryModifyApplyAdapter.setData(applyDetailCellEntity);

        // The title says "my application" when the operator id equals the logged-in user id;
        // otherwise it uses the operator's name. Without an operator, the title stays blank as
        // setHeadTitle left it.
        if (applyDetailCellEntity.operatePersonalEntity!=null){
            if (applyDetailCellEntity.operatePersonalEntity.id== BeanManager.getInstance().getUserInfo().userId){
                headTitleBuilder.setMidtText("我的岗位薪酬调整申请");
            }else{
                headTitleBuilder.setMidtText(applyDetailCellEntity.operatePersonalEntity.name + "的岗位薪酬调整申请");
            }
        }
    }



    @Override
    public void getDataFailure(String errorMsg) {
        dismissLoadingDialog();
        // This exact no-network message gets a short toast; any other non-empty message gets a
        // modal alert. Both paths swap the content for the error view.
        if (errorMsg != null && errorMsg.equals("网络未连接，请连接后重试")) {
            salaryModApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            salaryModApplyViewHolder.contentFragment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastAlert.showShort(errorMsg);
            }
        } else {
            salaryModApplyViewHolder.contentFragment.setVisibility(View.GONE);
            salaryModApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errorMsg)) {
                AlertDialogUtils.showAlertDialog(activity, errorMsg);
            }
        }
    }

    @Override
    public void applySuccess(int currentStatus) {
        dismissLoadingDialog();
        getTipMsg(currentStatus);
        // Only approve (0) and reject (1) ask listeners to move on to the next approval; a recall
        // (2) does not.
        if (currentStatus == 0 || currentStatus == 1) {
            EventBus.getDefault().post(new EventBusEntity("APPROVAL_GO_NEXT", null));
        }
//本地更新
        ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(id, currentStatus);
        // Listeners update their lists locally from id and the new status, then the detail is
        // fetched again so this screen shows the server's state.
        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE", approvalEventBusEntity));
        //再请求一次接口
        showLoadingDialog();
        salaryModApplyPresenter.getData(id, applyReqType, applyType);
    }

    @Override
    public void applyFailure(String errorMsg) {
        dismissLoadingDialog();
        // The error message is shown as given, with no null or empty check.
        AlertDialogUtils.showAlertDialog(activity, errorMsg);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        // A push about the application closes any open approve, reject or recall dialog. Dismiss
        // errors are printed and ignored.
        if ("APPLYING_PUSH_MSG_ACTION".equals(eventBusEntity.getTypeStr())) {
            if (tDialog != null) {
                try {
                    tDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected SalaryModApplyPresenter initPresenter() {
        // Also kept in a field so click handlers and callbacks can call the presenter directly.
        salaryModApplyPresenter = new SalaryModApplyPresenter(activity);
        return salaryModApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        salaryModApplyViewHolder = new SalaryModApplyViewHolder(view);
        // The transmit button and view1 are hidden for this application type.
        salaryModApplyViewHolder.transmitTv.setVisibility(View.GONE);
        salaryModApplyViewHolder.view1.setVisibility(View.GONE);
        return salaryModApplyViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("");
        // Kept so getDataSuccess can set the title later, and so initControl can pass its
        // screenshot view on.
        this.headTitleBuilder = headTitleBuilder;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_salarymodapply;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy so the next initControl reloads immediately.
        isDestory=true;
    }
}
