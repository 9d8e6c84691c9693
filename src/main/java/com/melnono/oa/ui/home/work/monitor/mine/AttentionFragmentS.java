/*
 * Shows a user's followed monitor entries as a paged list with pull-to-refresh and load-more, and
 * opens the place detail screen when a row is tapped. The type argument picks the request: 2 goes
 * through placeAttention and 1 through siteAttention, and the presenter replies through the
 * success, empty or failure callbacks. The listeners and the callbacks share the page field:
 * refresh sets it to 1, load-more raises it, and a failure lowers it again. entitydata keeps the
 * same rows as the adapter so that a tapped position resolves to an item id.
 */
package com.melnono.oa.ui.home.work.monitor.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.AccountManage;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.MonitorSeekEntity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.detail.placedetail.PlaceDetailActivity;
import com.melnono.oa.ui.home.work.monitor.item.MonitorNewListItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AttentionFragmentS extends BaseFragment<AttentionContract.attentionContractView, AttetionPresenter>
        implements AttentionContract.attentionContractView {


    @BindView(R.id.rv_atteion_list)
    RecyclerView rvAtteionList;
    @BindView(R.id.ll_search_list)
    SmartRefreshLayout llSearchList;
    @BindView(R.id.llReserceNull)
    LinearLayout llReserceNull;
    /**
     * Type values; they only choose which presenter request goes out, and any other value sends
     * nothing.
     */
    private static final int TYPE_PLACE = 1;
    private static final int TYPE_SITE = 2;
    /**
     * The one static instance that newInstance hands out.
     */
    private static AttentionFragmentS mAttentionFragment;

    /**
     * Creates the fragment only once. Each later call overwrites the arguments of that instance,
     * so a new type applies when onCreateView next reads it, or at once through setType.
     */
    public static AttentionFragmentS newInstance(int mBean) {
        if (mAttentionFragment == null) {
            mAttentionFragment = new AttentionFragmentS();
        }
        Bundle args = new Bundle();
        args.putInt("type", mBean);
        mAttentionFragment.setArguments(args);
        return mAttentionFragment;
    }

    private MonitorNewListItem mMonitorNewListItem;
    // 当前页
    private int page = 1;
    // 一页大小
    private String page_size = "15";
    /**
     * Coordinates are taken once, when the instance is built, and are sent unchanged with every
     * request.
     */
    private String lon = AccountManage.getLongitude();
    private String lat = AccountManage.getLatitude();
    private int type = TYPE_PLACE;
    /**
     * Set by onRefresh and onLoadMore so that refrshstate can close the matching indicator when a
     * reply comes. Both stay null until the first gesture or autoRefresh.
     */
    private RefreshLayout refreshLayout;
    private RefreshLayout loadmoreRefresh;
    /**
     * Kept in step with the adapter rows; the click callback indexes it by position.
     */
    List<MonitorSeekEntity> entitydata = new ArrayList<>();

    @Override
    protected AttetionPresenter initPresenter() {
        return new AttetionPresenter((Activity) Objects.requireNonNull(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Read before initControl, which sends the first request based on it. A missing key gives
        // 0, and then no request is made.
        type = getArguments().getInt("type");
        initControl();
        return view;
    }

    /**
     * Switches the type and reloads from the first page through autoRefresh and onRefresh.
     */
    public void setType(int type1) {
        type = type1;
        autoData();
    }


    public void autoData() {
        // Skipped while the views are still unbound, for example when setType is called before the
        // view exists.
        if (null != llSearchList) {
            llSearchList.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume triggers a refresh, so the list reloads from page 1 after coming back from
        // the detail screen.
        llSearchList.autoRefresh();
    }

    private void initControl() {
        // Initial request for page 1.
        if (type == TYPE_SITE) {
            mPresenter.placeAttention(lon, lat, String.valueOf(BeanManager.getInstance().getUserInfo().userId), String.valueOf(page), page_size);
        } else if (type == TYPE_PLACE) {
            mPresenter.siteAttention(lon, lat, String.valueOf(BeanManager.getInstance().getUserInfo().userId), String.valueOf(page), page_size);
        }
        mMonitorNewListItem = new MonitorNewListItem(mContext);
        rvAtteionList.setLayoutManager(new LinearLayoutManager(mContext));
        rvAtteionList.setAdapter(mMonitorNewListItem);
        llSearchList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadmoreRefresh = refreshlayout;
                // The footer is closed after 1000 ms even without a reply; refrshstate ends it
                // sooner when a callback runs.
                refreshlayout.finishLoadMore(1000);
                // Raised before the request is sent. The failure handlers lower it again so the
                // same page is retried next time.
                page++;
                if (type == TYPE_SITE) {
                    mPresenter.placeAttention(lon, lat, String.valueOf(BeanManager.getInstance().getUserInfo().userId), String.valueOf(page), page_size);
                } else if (type == TYPE_PLACE) {
                    mPresenter.siteAttention(lon, lat, String.valueOf(BeanManager.getInstance().getUserInfo().userId), String.valueOf(page), page_size);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshLayout = refreshlayout;
                refreshlayout.finishRefresh(1000);
                // Refresh restarts at page 1, which makes the success callbacks replace the rows
                // rather than append them.
                page = 1;
                if (type == TYPE_SITE) {
                    mPresenter.placeAttention(lon, lat, String.valueOf(BeanManager.getInstance().getUserInfo().userId), String.valueOf(page), page_size);
                } else if (type == TYPE_PLACE) {
                    mPresenter.siteAttention(lon, lat, String.valueOf(BeanManager.getInstance().getUserInfo().userId), String.valueOf(page), page_size);
                }
            }
        });
        // The position indexes entitydata. With a page size of 15, position 15 is the first item
        // of page 2.
        mMonitorNewListItem.setmMonitorLisCallBack(position -> startActivity(new Intent(getActivity(), PlaceDetailActivity.class).putExtra("placeId", entitydata.get(position).id).putExtra("activityType", "AttentionFragmentS")));
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_attention;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        return null;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
    }

    @Override
    public void placeListSuccess(List<MonitorSeekEntity> data) {
        // Tags the items with the current type. Page 1 replaces the adapter rows and entitydata;
        // any other page appends to both, keeping positions aligned.
        for (MonitorSeekEntity entity : data) {
            entity.type = this.type;
        }
        llSearchList.setVisibility(View.VISIBLE);
        llReserceNull.setVisibility(View.GONE);
        if (page == 1) {
            mMonitorNewListItem.setmData(data);
            entitydata.clear();
            entitydata.addAll(data);
        } else {
            mMonitorNewListItem.addmData(data);
            entitydata.addAll(data);
        }
    }

    @Override
    public void placeListEmpty(String page) {
        refrshstate();
        // The parameter hides the page field. An empty page "1" swaps the list for the empty view;
        // an empty later page only shows a toast.
        if ("1".equals(page)) {
            llSearchList.setVisibility(View.GONE);
            llReserceNull.setVisibility(View.VISIBLE);
        } else {
            ToastAlert.showShort("没有更多数据");
        }
    }

    @Override
    public void placeListFailure(String errorMsg) {
        refrshstate();
        // Undoes the load-more step. For example, if page 4 fails, page drops to 3 and the next
        // load-more requests 4 again; page 1 stays as it is.
        if (page > 1) {
            page--;
        }
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void siteListSuccess(List<MonitorSeekEntity> data) {
        // Closes the indicators, then tags each item with this.type and fills or extends the list
        // the same way placeListSuccess does.
        refrshstate();
        for (MonitorSeekEntity entity : data) {
            entity.type = this.type;
        }
        llSearchList.setVisibility(View.VISIBLE);
        llReserceNull.setVisibility(View.GONE);
        if (page == 1) {
            mMonitorNewListItem.setmData(data);
            entitydata.clear();
            entitydata.addAll(data);
        } else {
            mMonitorNewListItem.addmData(data);
            entitydata.addAll(data);
        }
    }

    @Override
    public void siteListEmpty(String page) {
        refrshstate();
        if ("1".equals(page)) {
            llSearchList.setVisibility(View.GONE);
            llReserceNull.setVisibility(View.VISIBLE);
        } else {
            ToastAlert.showShort("没有更多数据");
        }
    }

    @Override
    public void siteListFailure(String errorMsg) {
        refrshstate();
        if (page > 1) {
            page--;
        }
        ToastAlert.showShort(errorMsg);
    }

    /**
     * Ends the refresh and load-more animations that have started. An indicator that was never
     * opened is still null and is skipped.
     */
    private void refrshstate() {
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
        }
        if (null != loadmoreRefresh) {
            loadmoreRefresh.finishLoadMore();
        }
    }
}
