/*
 * Loads a paged list of donation projects for the donation_type given in the arguments, created
 * lazily and driven by LoveFundDonatePresenter. onCreateViewLazy builds the list and requests page
 * 1. setListener wires the back button, pull-to-refresh (page reset to 1) and load-more (page
 * incremented), then calls autoRefresh. The presenter answers through the view callbacks. Each
 * callback stops the refresh indicators, and SuccessData merges rows into dateArrayList, the list
 * shared by the adapter and the item click. The page field decides whether a result replaces or
 * extends that list.
 */
package com.alrerio.www.module_main.love.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wangbo.smartrefresh.layout.SmartRefreshLayout;
import com.wangbo.smartrefresh.layout.api.RefreshLayout;
import com.wangbo.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wangbo.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.love.adapter.LoveFundDonateAdapter;
import com.alrerio.www.module_main.love.bean.LoveFundDonateBean;
import com.alrerio.www.module_main.love.mvp.contranct.LoveFundDonateContranct;
import com.alrerio.www.module_main.love.mvp.presenter.LoveFundDonatePresenter;
import com.alrerio.www.module_main.love.ui.LoveDonateInfonewActivity;

import java.util.ArrayList;
import java.util.List;

public class LoveFundDonateFragment extends MvpFragment<LoveFundDonatePresenter> implements LoveFundDonateContranct.LoveDonateView {
    /**
     * Read from the argument "donation_type", defaulting to 0, and sent unchanged with every list
     * request.
     */
    private int donation_type = 0;
    /**
     * The page number of the latest request. It is reset to 1 on refresh and incremented before
     * each load-more, and SuccessData checks it to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * Holds every row loaded so far and is the list given to the adapter. Item clicks index into
     * it, so its positions must match the adapter's.
     */
    private List<LoveFundDonateBean.ListBean> dateArrayList = new ArrayList<>();
    /**
     * Kept as a string because the presenter takes it as one. SuccessData parses it to spot a
     * short, final page.
     */
    private String page_size = "20" ;
    private LinearLayoutManager layoutManager;
    private SmartRefreshLayout refreshLayout ;
    private LoveFundDonateAdapter mLoveFundDonateAdapter;
    private LoveFundDonateBean mLoveDonateList;
    private ImageView iv_finsh;
    RecyclerView mRecyclerView;
    private TextView tv_bottom;
    private MultipleStatusView multipleStatusView;
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_love_funddonatelist_context);
        donation_type = getArguments().getInt("donation_type",0);
        iv_finsh = getViewById(R.id.iv_finsh);
        tv_bottom = getViewById(R.id.tv_bottom);
        mRecyclerView = getViewById(R.id.recyclerView);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        // The loading state stays visible until a presenter callback switches the status view to
        // content, empty, error or no network.
        multipleStatusView.showLoading();
        refreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(refreshLayout,getActivity()).defaultRefreSh();
        mRecyclerView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        mLoveFundDonateAdapter = new LoveFundDonateAdapter();
        mRecyclerView.setAdapter(mLoveFundDonateAdapter);
        mLoveFundDonateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the id of the clicked row, taken from the same list
                // the adapter shows.
                LoveDonateInfonewActivity.start(getActivity(),dateArrayList.get(position).id);
            }
        });
        // Asks for page 1 directly. The autoRefresh in setListener also fires the refresh
        // listener, which asks for page 1 again.
        mPresenter.getLoveFundDonateList("1", page_size,donation_type);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();
        iv_finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Resetting page to 1 makes SuccessData clear the list before adding the new rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1 ;
                mPresenter.getLoveFundDonateList(""+page,page_size,donation_type) ;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so after page 1 has loaded, load-more asks for
                // page "2".
                page++ ;
                mPresenter.getLoveFundDonateList(""+page,page_size,donation_type) ;
            }
        });
        refreshLayout.autoRefresh();
    }

    /**
     * Stops both indicators because the callbacks cannot tell whether a refresh or a load-more
     * started the request.
     */
    private void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected LoveFundDonatePresenter onCreatePresenter() {
        return new LoveFundDonatePresenter(this);
    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        // Each presenter outcome calls finishRefresh first, so the pull or load-more spinner never
        // stays active.
        finishRefresh();
        multipleStatusView.showNoNetwork();

    }

    @Override
    public void NoData() {
        finishRefresh();
        multipleStatusView.showEmpty();

    }

    @Override
    public void ErrorData() {
        finishRefresh();
        multipleStatusView.showError();
    }

    @Override
    public void showErrorMsg(String msg) {
        finishRefresh();
        showShortToast(msg);
    }

    @Override
    public void SuccessData(Object o) {
        finishRefresh();
        // Assumes the presenter always passes a LoveFundDonateBean here.
        mLoveDonateList = (LoveFundDonateBean) o ;
        // On page 1 the list is cleared first; on later pages rows are appended. Both branches
        // pass the same list to setNewData.
        if(page == 1 ){
            dateArrayList.clear();
            dateArrayList.addAll(mLoveDonateList.list);
            mLoveFundDonateAdapter.setNewData(dateArrayList);
        }else {
            dateArrayList.addAll(mLoveDonateList.list);
            mLoveFundDonateAdapter.setNewData(dateArrayList);
        }
        // An empty merged list hides the RecyclerView, even though the status view then switches
        // to content.
        if (dateArrayList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }else {
            mRecyclerView.setVisibility(View.GONE);
        }
        multipleStatusView.showContent();
        // A page shorter than 20 rows is treated as the last page. For example, 7 rows shows the
        // bottom footer, and exactly 20 hides it.
        if (mLoveDonateList.list.size() < Integer.valueOf( page_size )){
            tv_bottom.setVisibility(View.VISIBLE);
        }else {
            tv_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public LifecycleTransformer binLifecycle() {
        // Gives the presenter a transformer that ties its Rx streams to this fragment's lifecycle.
        return bindToLifecycle();
    }
}
