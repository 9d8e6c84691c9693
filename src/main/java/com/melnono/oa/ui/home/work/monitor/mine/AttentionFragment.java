/*
 * Shows a user's followed monitor entries as a paged list with pull-to-refresh and load-more, and
 * opens the address detail screen when a row is tapped. The type argument picks the request: 2
 * goes through placeAttention and 1 through siteAttention, and the presenter answers through the
 * success, empty or failure callbacks. The page field is shared by the listeners and those
 * callbacks: refresh resets it to 1, load-more increments it, and a failure rolls it back.
 * entitydata mirrors the adapter rows so that a tapped position maps to an item id.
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
import com.melnono.oa.ui.home.work.monitor.detail.addressdetail.AddressDetailActivity;
import com.melnono.oa.ui.home.work.monitor.item.MonitorNewListItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AttentionFragment extends BaseFragment<AttentionContract.attentionContractView, AttetionPresenter>
        implements AttentionContract.attentionContractView {


    @BindView(R.id.rv_atteion_list)
    RecyclerView rvAtteionList;
    @BindView(R.id.ll_search_list)
    SmartRefreshLayout llSearchList;
    @BindView(R.id.llReserceNull)
    LinearLayout llReserceNull;
    /**
     * Values of the type argument. They only select which presenter request is sent; any other
     * value sends no request at all.
     */
    private static final int TYPE_PLACE = 1;
    private static final int TYPE_SITE = 2;
    /**
     * Single static instance reused by newInstance.
     */
    private static AttentionFragment mAttentionFragment;

    /**
     * Only the first call creates the fragment. Later calls replace the arguments on that same
     * instance, so the new type is used the next time onCreateView reads it, or right away through
     * setType.
     */
    public static AttentionFragment newInstance(int mBean) {
        if (mAttentionFragment == null) {
            mAttentionFragment = new AttentionFragment();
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
     * Coordinates are read once, when the instance is created, and then reused for every request
     * it sends.
     */
    private String lon = AccountManage.getLongitude();
    private String lat = AccountManage.getLatitude();
    private int type = TYPE_PLACE;
    /**
     * Stored by onRefresh and onLoadMore so that refrshstate can close the header or footer when a
     * response arrives. Both stay null until the first refresh or load-more.
     */
    private RefreshLayout refreshLayout;
    private RefreshLayout loadmoreRefresh;
    /**
     * Holds the same rows as the adapter, in the same order, so the click callback can turn a
     * position into an id.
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
        // The type is read before initControl because the first request depends on it. getInt
        // returns 0 when the key is absent, and then no request is sent.
        type = getArguments().getInt("type");
        initControl();
        return view;
    }

    /**
     * Changes the type and reloads from page 1, because autoRefresh fires onRefresh.
     */
    public void setType(int type1) {
        type = type1;
        autoData();
    }

    public void autoData(){
        // The null check covers calls made before the views are bound, such as setType on a
        // fragment with no view yet.
        if (null != llSearchList) {
            llSearchList.autoRefresh();
        }
    }

    private void initControl() {
        // First load, using page 1 as set when the field was initialised.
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
                // The footer closes after 1000 ms even if no response comes; refrshstate closes it
                // sooner when a callback arrives.
                refreshlayout.finishLoadMore(1000);
                // The page is incremented before the request. The failure callbacks undo this so
                // the same page can be asked for again.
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
                // A refresh always starts again from the first page, which tells the success
                // callbacks to replace the rows instead of appending.
                page = 1;
                if (type == TYPE_SITE) {
                    mPresenter.placeAttention(lon, lat, String.valueOf(BeanManager.getInstance().getUserInfo().userId), String.valueOf(page), page_size);
                } else if (type == TYPE_PLACE) {
                    mPresenter.siteAttention(lon, lat, String.valueOf(BeanManager.getInstance().getUserInfo().userId), String.valueOf(page), page_size);
                }
            }
        });
        // The position indexes entitydata. With pages of 15, position 16 is the second item of
        // page 2.
        mMonitorNewListItem.setmMonitorLisCallBack(position -> startActivity(new Intent(getActivity(), AddressDetailActivity.class).putExtra("addressId", entitydata.get(position).id).putExtra("activityType", "AttentionFragment")));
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
        // The parameter shadows the page field. An empty first page hides the list and shows the
        // empty view; an empty later page only shows a toast.
        refrshstate();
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
        // Rolls back the load-more increment. For example, if page 3 fails, page returns to 2 and
        // the next load-more asks for 3 again. Page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void siteListSuccess(List<MonitorSeekEntity> data) {
        // Closes the header and footer first, then tags every item with type 2, whatever this.type
        // is.
        refrshstate();
        for (MonitorSeekEntity entity : data) {
            entity.type = 2;
        }
        llSearchList.setVisibility(View.VISIBLE);
        llReserceNull.setVisibility(View.GONE);
        // Page 1 clears entitydata before refilling it, so earlier rows do not stay mapped to
        // positions.
        if (page == 1) {
            entitydata.clear();
            entitydata.addAll(data);
            mMonitorNewListItem.setmData(entitydata);
        } else {
            entitydata.addAll(data);
            mMonitorNewListItem.addmData(data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume calls autoRefresh, so coming back from the detail screen reloads page 1.
        llSearchList.autoRefresh();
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
     * Closes whichever indicators have been opened. The null checks skip any indicator whose
     * listener has not fired yet.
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
