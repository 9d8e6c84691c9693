/*
 * Shows one contract-renewal approval and lets the viewer approve, reject or recall it. onCreate
 * reads the apply id and request type from the intent, initControl builds a 12-column grid list
 * and starts the first load, and the presenter answers through getDataSuccess or getDataFailure.
 * Each action confirms through a dialog and then calls applySuggess. applySuccess posts a refresh
 * event and closes the screen. initControl relies on initViewBean and initPresenter having already
 * filled the holder and presenter fields.
 */
package com.melnono.oa.ui.home.work.approvemsg.contractrenewapply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.ui.base.BaseActivity;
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
 *
 * 文件描述：合同续签申请模块
 */

public class ContractRenewApplyActivity extends BaseActivity<IContractRenewApplyContract.IContractRenewApplyView,ContractRenewApplyPresenter> implements IContractRenewApplyContract.IContractRenewApplyView{
    private ContractRenewApplyViewHolder contractRenewApplyViewHolder;
    private ContractRenewApplyAdapter contractRenewApplyAdapter;

    private GridLayoutManager gridLayoutManager = null;
    /**
     * Twelve columns divide evenly for both row layouts: a span of 4 fits three cells in a row and
     * a span of 3 fits four, while every other item type takes all 12 and fills its own row.
     */
    private static final int RECYCLERVIEW_SPANCOUNT = 3*4;
    private HeadTitleBuilder headTitleBuilder;
    private long id;
    private int applyReqType;
    private int applyType;//审批类型
    private ContractRenewApplyPresenter contractRenewApplyPresenter;
    /**
     * One helper decides which bottom form to show and builds the approve and reject dialogs for
     * this screen.
     */
    private ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();
    private List<Integer> integerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 marks a missing id, and reRequest then sends no request. A missing request type
        // defaults to 0.
        id = getIntent().getLongExtra("id",-1);
        applyReqType = getIntent().getIntExtra("applyReqType",0);
        initControl();
    }

    private void initControl() {
        contractRenewApplyAdapter = new ContractRenewApplyAdapter(this);

        gridLayoutManager  = new GridLayoutManager(this,RECYCLERVIEW_SPANCOUNT);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Fetched on every call and indexed by position, so the type list must line up
                // with the adapter's items.
                integerList = contractRenewApplyAdapter.getTypeList();
                // Each entry is unboxed for the comparison, so a null type in the list throws
                // here.
                if(integerList.get(position) == 5 ){
                    //一行3子条目
                    return 4;
                }else if(integerList.get(position) == 8 ){
                    //一行4子条目
                    return 3;
                }
                return RECYCLERVIEW_SPANCOUNT;
            }
        });
        contractRenewApplyViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        contractRenewApplyViewHolder.recyclerView.setAdapter(contractRenewApplyAdapter);

        reRequest();

        //点击 重新获取数据
        contractRenewApplyViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                contractRenewApplyPresenter.getData(id,applyReqType,applyType);
            }
        });

    }

    /**
     * Loads only when the intent supplied an id. With -1 nothing is requested and no loading
     * dialog appears.
     */
    private void reRequest(){
        if(id != -1){
            showLoadingDialog();
            contractRenewApplyPresenter.getData(id,applyReqType,applyType);
        }
    }

    @Override
    protected ContractRenewApplyPresenter initPresenter() {
        // Kept in a field as well as returned, since reRequest and the click handlers call it
        // directly.
        contractRenewApplyPresenter = new ContractRenewApplyPresenter(this);
        return contractRenewApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        contractRenewApplyViewHolder  = new ContractRenewApplyViewHolder(view);
        return contractRenewApplyViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_contractrenewapply;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Stored so getDataSuccess can later replace this initial title with one naming the
        // applicant.
        this.headTitleBuilder = headTitleBuilder;
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("合同续签审批");
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    public void getDataSuccess(ApplyDetailCellEntity entity) {
        // Closed first so every branch below runs with the loading dialog gone.
        dismissLoadingDialog();

        // The three branches are exclusive: the approve and reject form, a lone recall button, or
        // neither. In the last case the bottom area and the fragment layout are all hidden.
        if(applyDetailHelper.isShowFormLayout(entity)){
            contractRenewApplyViewHolder.applyDetailLl.setVisibility(View.VISIBLE);
            contractRenewApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            //显示通过样式 并处理通过点击事件
            contractRenewApplyViewHolder.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    applyDetailHelper.showApplyAgreeDialog(ContractRenewApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String mark, TDialog tDialog) {
                            showLoadingDialog();
                            // Type 0 approves and accepts an empty opinion. Unlike the reject
                            // path, this listener does not dismiss tDialog itself.
                            contractRenewApplyPresenter.applySuggess(id,0,mark);
                        }
                    });
                }
            });
            //显示拒绝样式 并处理拒绝点击事件
            contractRenewApplyViewHolder.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    applyDetailHelper.showApplyRejectDialog(ContractRenewApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String mark, TDialog tDialog) {
                            // TextUtils.isEmpty treats null and an empty string alike. Only a
                            // non-empty opinion dismisses the dialog and sends type 1.
                            if (!TextUtils.isEmpty(mark)){
                                tDialog.dismiss();
                                showLoadingDialog();
                                contractRenewApplyPresenter.applySuggess(id,1,mark);
                            }else{
                                ToastAlert.showShort("请输入驳回意见");
                            }
                        }
                    });

                }
            });
        }else if(applyDetailHelper.isShowRecallFormLayout(entity)){
            contractRenewApplyViewHolder.applyRecallLl.setVisibility(View.VISIBLE);
            contractRenewApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            //隐藏整个表单 展示一个撤回按钮title，并处理点击撤回事件
            contractRenewApplyViewHolder.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApplyDetailHelper.showAlertDialog(ContractRenewApplyActivity.this, "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            showLoadingDialog();
                            // Type 2 recalls the apply and sends an empty opinion.
                            contractRenewApplyPresenter.applySuggess(id,2,"");
                        }

                        @Override
                        public void clickCancel(TDialog tDialog) {

                        }
                    });
                }
            });
        }else { //隐藏整个底部表单
            contractRenewApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            contractRenewApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            contractRenewApplyViewHolder.fragmentLl.setVisibility(View.GONE);
        }

        // Reached after every branch, so a retry that succeeds swaps the network-error view back
        // for the content.
        contractRenewApplyViewHolder.netErrorFragment.setVisibility(View.GONE);
        contractRenewApplyViewHolder.contentFragment.setVisibility(View.VISIBLE);
        contractRenewApplyAdapter.setData(entity);
        // With no operator, the title from setHeadTitle stays. Otherwise a match with the user id
        // held by BeanManager gives the "my" title, and anyone else's name is put in front of the
        // suffix.
        if (entity.operatePersonalEntity != null) {
            if (entity.operatePersonalEntity.id == BeanManager.getInstance().getUserInfo().userId) {
                headTitleBuilder.setMidtText("我的合同续签申请");
            } else {
                headTitleBuilder.setMidtText(entity.operatePersonalEntity.name + "的合同续签申请");
            }
        }
    }

    @Override
    public void getDataFailure(String errorMsg) {
        dismissLoadingDialog();
        //显示网络连接加载界面
        if(errorMsg != null && errorMsg.equals("网络未连接，请连接后重试")){
            contractRenewApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            contractRenewApplyViewHolder.contentFragment.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(errorMsg)){
                ToastAlert.showShort(errorMsg);
            }
        }else{
            contractRenewApplyViewHolder.contentFragment.setVisibility(View.GONE);
            contractRenewApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            //没数据的弹框提醒
            if(!TextUtils.isEmpty(errorMsg)){
                AlertDialogUtils.showAlertDialog(ContractRenewApplyActivity.this,errorMsg);
            }
        }

    }

    @Override
    public void applySuccess(int currentStatus) {
        dismissLoadingDialog();
        getTipMsg(currentStatus);
        ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(id,currentStatus);
        //发起通知
        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE",approvalEventBusEntity));
        // The screen closes only after the event has been posted.
        finish();
    }

    @Override
    public void applyFailure(String errorMsg) {
        // On failure the screen stays open with its controls in place, so the user can try the
        // action again.
        dismissLoadingDialog();
        //提示失败信息
        AlertDialogUtils.showAlertDialog(ContractRenewApplyActivity.this,errorMsg);
    }
}
