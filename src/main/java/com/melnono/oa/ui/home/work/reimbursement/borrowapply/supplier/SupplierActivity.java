/*
 * Shows a pageable supplier list for a borrow application and returns the chosen supplier to the
 * calling screen through an EventBus message. SupplierActivity sends refresh and load-more
 * gestures to SupplierPresenter, and the presenter reports back through loadDataSuccess or
 * loadDataFailure. Those callbacks switch between the list, the empty panel and the network error
 * panel, and they close the refresh or load-more indicator. The screen can end in two ways.
 * Tapping a row in SupplierAdapter posts the result, and a search result arriving in
 * handleEventBus is posted again under the same type. Either way the activity then finishes.
 */
package com.melnono.oa.ui.home.work.reimbursement.borrowapply.supplier;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.QuerySupplierEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SupplierActivity extends BaseActivity<ISupplierContract.ISupplierView, SupplierPresenter> implements ISupplierContract.ISupplierView {
    private SupplierPresenter supplierPresenter;
    public SupplierViewHolder supplierViewHolder;
    public SupplierAdapter supplierAdapter;
    /**
     * A value of -1 means no supplier was selected beforehand; the adapter checks this value to
     * decide which row gets the check mark.
     */
    private Long preId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // When the caller passes no "preSelectValue" extra, -1 is used, so no row is marked as
        // selected.
        preId = intent.getLongExtra("preSelectValue", -1L);
        initControl();
    }

    /**
     * This method dereferences supplierViewHolder and supplierPresenter, which only initViewBean
     * and initPresenter assign, so both must already have run.
     */
    private void initControl() {
        supplierViewHolder.researchTipTv.setText("请输入关键字搜索");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        supplierAdapter = new SupplierAdapter(this, preId);
        supplierViewHolder.recycleview.setLayoutManager(mLayoutManager);
        supplierViewHolder.recycleview.setAdapter(supplierAdapter);
        // A pull-down gesture reloads the list from page 1, and a pull-up gesture asks for the
        // next page. Both show the loading dialog, and the presenter callbacks dismiss it.
        supplierViewHolder.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                showLoadingDialog();
                supplierPresenter.refrashData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                showLoadingDialog();
                supplierPresenter.loadData();
            }
        });

        supplierViewHolder.reLoadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                supplierPresenter.refrashData();
            }
        });


        // The search screen is told that this page opened it. A supplier it picks comes back as a
        // "SEARCH_SUPPLIER_ACTION" event.
        supplierViewHolder.contactResearchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SupplierActivity.this, ContactResearchActivity.class);
                intent.putExtra("parentpage", "SupplierActivity");
                startActivity(intent);
            }
        });
        // The first page loads as soon as the screen is set up, with no pull gesture from the
        // user.
        showLoadingDialog();
        supplierPresenter.refrashData();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // A search hit is posted again as "SELECTED_SUPPLIER_FOR_BORROW", the same type the
        // adapter posts on a row tap, so the borrow page needs only one handler. A null entity is
        // ignored and the screen stays open.
        if (eventBusMsg.getTypeStr().equals("SEARCH_SUPPLIER_ACTION")) {
            QuerySupplierEntity supplierEntity = (QuerySupplierEntity) eventBusMsg.getObject();
            if (supplierEntity != null) {
                EventBus.getDefault().post(new EventBusEntity("SELECTED_SUPPLIER_FOR_BORROW", supplierEntity));
                finish();
            }
        }
    }

    @Override
    protected SupplierPresenter initPresenter() {
        return supplierPresenter = new SupplierPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        return supplierViewHolder = new SupplierViewHolder(view);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText("返回").setMidtText("供应商");
    }


    @Override
    public void loadDataSuccess(List<QuerySupplierEntity> querySupplierEntityList, boolean isRefrash, boolean isEnableLoadMore) {
        dismissLoadingDialog();
        supplierViewHolder.netErrorRl.setVisibility(View.GONE);
        // An empty result hides the list without calling setData, so the adapter keeps showing its
        // old rows behind the empty panel.
        if (querySupplierEntityList.size() == 0) {
            supplierViewHolder.recycleview.setVisibility(View.GONE);
            supplierViewHolder.emptyRl.setVisibility(View.VISIBLE);
        } else {
            supplierViewHolder.recycleview.setVisibility(View.VISIBLE);
            supplierViewHolder.emptyRl.setVisibility(View.GONE);
            supplierAdapter.setData(querySupplierEntityList);
        }
        // The indicator that gets closed must match the request that started it: pull-down closes
        // refresh, pull-up closes load-more.
        if (isRefrash) {
            supplierViewHolder.smartRefreshLayout.finishRefresh();
        } else {
            supplierViewHolder.smartRefreshLayout.finishLoadMore();
        }
        // The presenter enables load-more only when a page came back full. For example, a 20-item
        // first page keeps the pull-up footer, while a 7-item page turns it off.
        supplierViewHolder.smartRefreshLayout.setEnableLoadMore(isEnableLoadMore);
    }

    @Override
    public void loadDataFailure(String errorMsg, boolean isRefrash) {
        dismissLoadingDialog();
        supplierViewHolder.smartRefreshLayout.finishRefresh();
        // Only this exact network message shows the network error panel and a toast, and the
        // reload text there triggers a fresh refresh.
        if (errorMsg != null && errorMsg.equals("网络未连接，请连接后重试")) {
            supplierViewHolder.netErrorRl.setVisibility(View.VISIBLE);
            supplierViewHolder.emptyRl.setVisibility(View.GONE);
            supplierViewHolder.recycleview.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastAlert.showShort(errorMsg);
            }
        } else {
            supplierViewHolder.netErrorRl.setVisibility(View.GONE);
            // Any other error shows the empty panel when a refresh failed. When a load-more
            // failed, the rows already loaded stay visible and an alert dialog shows the message.
            supplierViewHolder.emptyRl.setVisibility(isRefrash ? View.VISIBLE : View.GONE);
            supplierViewHolder.recycleview.setVisibility(isRefrash ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(errorMsg)) {
                AlertDialogUtils.showAlertDialog(this, errorMsg);
            }
        }
        if (isRefrash) {
            supplierViewHolder.smartRefreshLayout.finishRefresh();
        } else {
            supplierViewHolder.smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_supplier;
    }


}
