/*
 * Shows a pageable list of banks fetched through BankPresenter and returns the bank the user picks
 * to any EventBus listener for SELECTED_BANK_FOR_BORROW. onCreate reads a preselected id, then
 * wires the list, pull-to-refresh and load-more, the retry and search controls, and starts a first
 * refresh. The presenter answers through loadDataSuccess or loadDataFailure, which switch between
 * the list, empty and network-error panels and close whichever spinner was running. A pick comes
 * either from BankAdapter on a row tap or from handleEventBus when a search result event arrives,
 * and in both cases the activity then finishes.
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
import com.melnono.oa.manage.entity.entity.QueryBankEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchActivity;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.supplier.SupplierViewHolder;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BankActivity extends BaseActivity<IBankContract.ISupplierView, BankPresenter> implements IBankContract.ISupplierView {
    private BankPresenter bankPresenter;
    public SupplierViewHolder supplierViewHolder;
    public BankAdapter supplierAdapter;
    private Long preId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields -1; the primitive is boxed into preId and later handed to
        // BankAdapter.
        preId = getIntent().getLongExtra("preSelectValue", -1);

        initControl();
    }

    /**
     * Dereferences supplierViewHolder and bankPresenter, which are set only in initViewBean and
     * initPresenter, so both must have run before this is called.
     */
    private void initControl(){
        supplierViewHolder.researchTipTv.setText("请输入关键字搜索");
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        supplierAdapter = new BankAdapter(this, preId);

        supplierViewHolder.recycleview.setLayoutManager(linearLayoutManager);
        supplierViewHolder.recycleview.setAdapter(supplierAdapter);

        supplierViewHolder.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                showLoadingDialog();
                // Asks for the page after the last loaded one; the presenter appends it and
                // replies through loadDataSuccess with isRefrash false.
                bankPresenter.loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                showLoadingDialog();
                // Restarts from page 1 and replaces the kept rows; the reply closes the refresh
                // spinner.
                bankPresenter.refrashData();
            }
        });

        supplierViewHolder.reLoadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // Retry restarts from page 1 instead of repeating the call that failed.
                bankPresenter.refrashData();
            }
        });

        supplierViewHolder.contactResearchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen tagged with this page's name; a chosen result comes back
                // as an event handled in handleEventBus.
                Intent mIntent = new Intent(BankActivity.this, ContactResearchActivity.class);
                mIntent.putExtra("parentpage", "BankActivity");
                startActivity(mIntent);
            }
        });

        // The dialog is shown before the first request, and both presenter callbacks dismiss it.
        showLoadingDialog();

        bankPresenter.refrashData();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        // Search results arrive as SEARCH_BANK_ACTION, and the payload must be a BankInfo or the
        // cast throws. A non-null bank is re-posted under the same event type BankAdapter uses for
        // a tap, so the caller handles one kind of result.
        if(eventBusEntity.getTypeStr().equals("SEARCH_BANK_ACTION")){
            QueryBankEntity.BankInfo queryBankEntity = (QueryBankEntity.BankInfo) eventBusEntity.getObject();
            if (queryBankEntity!=null) {
                EventBus.getDefault().post(new EventBusEntity("SELECTED_BANK_FOR_BORROW", queryBankEntity));
                finish();
            }
        }
    }

    @Override
    protected BankPresenter initPresenter() {
        // Kept in a field so the listeners set up in initControl can call the presenter directly.
        bankPresenter = new BankPresenter(this);
        return bankPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        supplierViewHolder = new SupplierViewHolder(contentView);
        return supplierViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_supplier;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText("返回").setMidtText("银行名称");
    }

    @Override
    public void loadDataSuccess(List<QueryBankEntity.BankInfo> querySupplierEntityList, boolean isRefrash, boolean isEnableLoadMore) {
        // The list is the presenter's whole accumulated list, so an empty one means no rows since
        // the last refresh; in that case the adapter keeps its old data but is hidden.
        dismissLoadingDialog();
        supplierViewHolder.netErrorRl.setVisibility(View.GONE);
        if(querySupplierEntityList.size() == 0){
            supplierViewHolder.recycleview.setVisibility(View.GONE);
            supplierViewHolder.emptyRl.setVisibility(View.VISIBLE);
        } else {
            supplierViewHolder.recycleview.setVisibility(View.VISIBLE);
            supplierViewHolder.emptyRl.setVisibility(View.GONE);
            supplierAdapter.setData(querySupplierEntityList);
        }
        // The spinner closed matches the request kind, since refresh and load-more are separate
        // states in the refresh layout.
        if(isRefrash){
            supplierViewHolder.smartRefreshLayout.finishRefresh();
        } else {
            supplierViewHolder.smartRefreshLayout.finishLoadMore();
        }

        // The presenter enables load-more only after a full page, e.g. 20 rows when 20 were asked
        // for; a 7-row page turns it off.
        supplierViewHolder.smartRefreshLayout.setEnableLoadMore(isEnableLoadMore);
    }

    @Override
    public void loadDataFailure(String errorMsg, boolean isRefrash) {
        dismissLoadingDialog();
        supplierViewHolder.smartRefreshLayout.finishRefresh();

        // Only the exact no-network message shows the error panel with a toast; any other message
        // shows an alert dialog instead.
        if(errorMsg!=null && errorMsg.equals("网络未连接，请连接后重试")){
            supplierViewHolder.netErrorRl.setVisibility(View.VISIBLE);
            supplierViewHolder.emptyRl.setVisibility(View.GONE);
            supplierViewHolder.recycleview.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastAlert.showShort(errorMsg);
            }
        } else {
            supplierViewHolder.netErrorRl.setVisibility(View.GONE);
            // A failed refresh has no rows to show, so the empty panel takes their place.
            supplierViewHolder.emptyRl.setVisibility(isRefrash ? View.VISIBLE : View.GONE);
            // A failed load-more keeps the rows already loaded.
            supplierViewHolder.recycleview.setVisibility(isRefrash ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(errorMsg)) {
                AlertDialogUtils.showAlertDialog(this, errorMsg);
            }
        }

        // Closes the spinner matching the failed request so the layout can start another one.
        if(isRefrash){
            supplierViewHolder.smartRefreshLayout.finishRefresh();
        } else {
            supplierViewHolder.smartRefreshLayout.finishLoadMore();
        }
    }
}
