/*
 * Shows the branches matching a QueryBranchBankRequest passed in by the caller and returns the
 * chosen branch as a SELECTED_BRANCH_BANK_FOR_BORROW event on EventBus. onCreate reads the
 * request, sets up the list, retry and search controls and asks BranchBankPresenter for the
 * branches once. There is no paging here, so each reply replaces the whole list. The presenter
 * answers through getBranchBankSuccess or getBranchBankFailure, which pick the list, empty or
 * network-error panel. A pick comes from BranchBankAdapter on a row tap or from handleEventBus
 * after a search, and the activity then finishes.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.BranchBankEntity;
import com.melnono.oa.manage.entity.request.QueryBranchBankRequest;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BranchBankActivity extends BaseActivity<IBranchBankContract.IBranchBankView, BranchBankPresenter> implements IBranchBankContract.IBranchBankView {

    private BranchBankPresenter branchBankPresenter;
    private BranchBankViewHolder branchBankViewHolder;
    private BranchBankAdapter branchBankAdapter;
    /**
     * Read from the intent once and reused unchanged for every fetch and for the search screen; it
     * is null if the caller sent no such extra.
     */
    private QueryBranchBankRequest queryBranchBankRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initControl();
    }

    @Override
    protected BranchBankPresenter initPresenter() {
        branchBankPresenter = new BranchBankPresenter(this);
        return branchBankPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        branchBankViewHolder = new BranchBankViewHolder(contentView);
        return branchBankViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_branch_bank;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText("返回").setMidtText("支行名称");
    }

    /**
     * Uses branchBankViewHolder and branchBankPresenter, which are set in initViewBean and
     * initPresenter, so those must have run first.
     */
    private void initControl(){
        queryBranchBankRequest = (QueryBranchBankRequest) getIntent().getSerializableExtra("queryBranchBankRequest");
        branchBankViewHolder.researchTipTv.setText("请输入关键字搜索");
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        branchBankAdapter = new BranchBankAdapter(this);

        branchBankViewHolder.recycleview.setLayoutManager(linearLayoutManager);
        branchBankViewHolder.recycleview.setAdapter(branchBankAdapter);

        branchBankViewHolder.reLoadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // Retry sends the same request again unchanged.
                branchBankPresenter.getBranchBank(queryBranchBankRequest);
            }
        });

        branchBankViewHolder.contactResearchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen gets this page's name and the same request the list was built
                // from.
                Intent mIntent = new Intent(BranchBankActivity.this, ContactResearchActivity.class);
                mIntent.putExtra("parentpage", "BranchBankActivity");
                mIntent.putExtra("queryBranchBankRequest", queryBranchBankRequest);
                startActivity(mIntent);
            }
        });

        // The dialog is shown before the request, and both result callbacks dismiss it.
        showLoadingDialog();
        branchBankPresenter.getBranchBank(queryBranchBankRequest);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        // A search result arrives as SEARCH_BRANCH_BANK_ACTION and must carry a BranchBankEntity
        // or the cast throws. A non-null branch is re-posted under the tap event type, and the
        // screen closes.
        if(eventBusEntity.getTypeStr().equals("SEARCH_BRANCH_BANK_ACTION")){
            BranchBankEntity branchBankEntity = (BranchBankEntity) eventBusEntity.getObject();
            if (branchBankEntity!=null) {
                EventBus.getDefault().post(new EventBusEntity("SELECTED_BRANCH_BANK_FOR_BORROW", branchBankEntity));
                finish();
            }
        }
    }

    @Override
    public void getBranchBankSuccess(ArrayList<BranchBankEntity> branchBankEntityList) {
        dismissLoadingDialog();
        branchBankViewHolder.netErrorRl.setVisibility(View.GONE);
        // A null or empty list shows the empty panel and leaves the adapter's previous rows hidden
        // rather than cleared.
        if(null != branchBankEntityList && branchBankEntityList.size() > 0){
            branchBankViewHolder.recycleview.setVisibility(View.VISIBLE);
            branchBankViewHolder.emptyRl.setVisibility(View.GONE);
            branchBankAdapter.setData(branchBankEntityList);
        } else {
            branchBankViewHolder.recycleview.setVisibility(View.GONE);
            branchBankViewHolder.emptyRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getBranchBankFailure(String errorMsg) {
        dismissLoadingDialog();
        // Only the exact no-network message gets the error panel and a toast; any other message
        // gets the empty panel and an alert dialog.
        if(errorMsg!=null && errorMsg.equals("网络未连接，请连接后重试")){
            branchBankViewHolder.netErrorRl.setVisibility(View.VISIBLE);
            branchBankViewHolder.emptyRl.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastAlert.showShort(errorMsg);
            }
        } else {
            branchBankViewHolder.netErrorRl.setVisibility(View.GONE);
            branchBankViewHolder.emptyRl.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errorMsg)) {
                AlertDialogUtils.showAlertDialog(this, errorMsg);
            }
        }

        // The list is hidden after every failure, whichever panel was chosen above.
        branchBankViewHolder.recycleview.setVisibility(View.GONE);
    }
}
