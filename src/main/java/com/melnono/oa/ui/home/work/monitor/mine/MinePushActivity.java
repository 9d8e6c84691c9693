/*
 * Shows the user's push records as a paged, three-column tree list that is refreshed by pulling
 * down and extended by pulling up. Each pull sets the page counter and asks MinePushPresenter for
 * that page. The answer comes back through pushListSuccess, pushListEmpty or pushListFailure, and
 * each of these first stops the running animations. Page 1 replaces the whole list, later pages
 * are appended, and a failed later page rolls the counter back.
 */
package com.melnono.oa.ui.home.work.monitor.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.MinePushEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.item.PushGroupItem;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.treerecyclerview.adpater.TreeRecyclerAdapter;
import com.melnono.oa.ui.view.treerecyclerview.adpater.TreeRecyclerType;
import com.melnono.oa.ui.view.treerecyclerview.factory.ItemHelperFactory;
import com.melnono.oa.ui.view.treerecyclerview.item.TreeItem;
import com.melnono.oa.ui.view.treerecyclerview.item.TreeItemGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MinePushActivity extends BaseActivity<MinePushContract.pushContractView, MinePushPresenter> implements
    MinePushContract.pushContractView {

    @BindView(R.id.ivTitleReturn)
    ImageView ivTitleReturn;
    @BindView(R.id.llCityChoose)
    LinearLayout llCityChoose;
    @BindView(R.id.ll_search_list)
    SmartRefreshLayout llSearchList;
    @BindView(R.id.rv_push_list)
    RecyclerView rvPushList;
    @BindView(R.id.search_content_layout)
    LinearLayout searchContentLayout;
    @BindView(R.id.tvAddr)
    TextView tvAddr;


    TreeRecyclerAdapter treeRecyclerAdapter = new TreeRecyclerAdapter(TreeRecyclerType.SHOW_EXPAND);
    /**
     * Last page asked for, starting at 1. It is sent as text together with page_siez, so each
     * request asks for 15 items.
     */
    private int page = 1;
    private String page_siez = "15";
    /**
     * Kept from the pull callbacks so refrshstate can stop the animation that is running; each
     * stays null until the first pull of its kind.
     */
    private RefreshLayout refreshLayout;
    private RefreshLayout loadmoreRefresh;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_mine_push;
    }

    @Override
    protected MinePushPresenter initPresenter() {
        return new MinePushPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(final View contentView) {
        return null;
    }

    @Override
    protected void setHeadTitle(final HeadTitleBuilder headTitleBuilder) {

    }

    @Override
    protected void handleEventBus(final EventBusEntity eventBusMsg) {

    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        tvAddr.setText("推送记录");
        llSearchList.autoRefresh();
        rvPushList.setLayoutManager(new GridLayoutManager(this, 3));
        rvPushList.setItemAnimator(new DefaultItemAnimator());
        rvPushList.setAdapter(treeRecyclerAdapter);
        rvPushList.addItemDecoration(new RecycleViewDivider(
            mContext, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.app_background)));

        llSearchList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                loadmoreRefresh = refreshlayout;
                // The long delay only covers a reply that never arrives; refrshstate stops the
                // animation as soon as the presenter answers.
                refreshlayout.finishLoadMore(100000);
                // Advances before the request is sent. pushListFailure undoes this, so a failed
                // page 3 sets the counter back to 2 and the next pull-up asks for 3 again.
                page++;
                mPresenter.pushList(page + "", page_siez);
            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshLayout = refreshlayout;
                refreshlayout.finishRefresh(100000);
                page = 1;
                mPresenter.pushList(page + "", page_siez);
            }
        });
        ivTitleReturn.setOnClickListener(v -> finish());
    }

    @Override
    public void pushListSuccess(final List<MinePushEntity.DataBean> data) {
        refrshstate();
        List<TreeItem> list = ItemHelperFactory.createTreeItemList(data, PushGroupItem.class, null);
        // Page 1 comes from a pull-down, so its items replace the list and its first group is
        // opened; later pages keep the current items and extend them.
        if (page == 1) {
            if (list.get(0) instanceof TreeItemGroup) {
                TreeItemGroup treeItemGroup = (TreeItemGroup) list.get(0);
                treeItemGroup.setExpand(true);
            }
            treeRecyclerAdapter.getItemManager().replaceAllItem(list);
        } else {
            treeRecyclerAdapter.getItemManager().addItems(list);
        }

    }

    @Override
    public void pushListEmpty(String page) {
        refrshstate();
        if (!"1".equals(page)) {
            ToastAlert.showShort("没有更多数据");
        }
    }

    @Override
    public void pushListFailure(final String errorMsg) {
        refrshstate();
        // Only a load-more failure is undone; a failed refresh leaves page at 1.
        if (page > 1) {
            page--;
        }
        ToastAlert.showShort(errorMsg);
    }

    /**
     * Stops both animations, because the callbacks cannot tell whether the reply answers a refresh
     * or a load-more.
     */
    private void refrshstate() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (loadmoreRefresh != null) {
            loadmoreRefresh.finishLoadMore();
        }
    }

}
