/*
 * Lists the current user's donations page by page, created lazily and driven by
 * ProjectSortPresenter. onCreateViewLazy builds the list and wires refresh (page 1) and load-more
 * (next page), each sending the staffNo of the user stored through SharedPreferencesUtil. It then
 * calls autoRefresh to start the first load. The presenter delivers rows through setMyDonationList
 * and whether more pages exist through isLoadMore, while SuccessData does nothing. The page field
 * is shared between the listeners and setMyDonationList to choose between replacing and appending
 * rows.
 */
package com.alrerio.www.module_main.love.ui.fragment;

import android.os.Bundle;
import android.view.View;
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
import com.wb.baselib.utils.SharedPreferencesUtil;
import com.wb.baselib.view.MultipleStatusView;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.love.adapter.MyLoveContributionAdapter;
import com.alrerio.www.module_main.love.bean.MyDonationListBean;
import com.alrerio.www.module_main.love.mvp.contranct.ProjectSortContranct;
import com.alrerio.www.module_main.love.mvp.presenter.ProjectSortPresenter;
import com.alrerio.www.module_main.love.ui.LoveDonateInfonewActivity;

public class ProjectSortFragment extends MvpFragment<ProjectSortPresenter> implements ProjectSortContranct.View {

    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView mTvBottom;
    private LinearLayoutManager layoutManager;
    /**
     * The page number of the latest request. A value of 1 makes setMyDonationList replace the
     * adapter data instead of appending.
     */
    private int page = 1;
    /**
     * Sent as the number of rows per request, so each page asks for 10.
     */
    private int page_size = 10;
    private MyLoveContributionAdapter mAdapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_contribute_sort);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        mTvBottom  = getViewById(R.id.tv_bottom);
        mRecyclerView = getViewById(R.id.recyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(mRefreshLayout,mActivity).defaultRefreSh();
        layoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MyLoveContributionAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the row from the adapter itself, so the opened detail matches what is on
                // screen, and passes its donation_id.
                MyDonationListBean.ListBean listBean = mAdapter.getItem(position) ;
                LoveDonateInfonewActivity.start(mActivity,listBean.donation_id);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1 ;
                // The staffNo is read from the stored user on every request, so a user must
                // already be saved in SharedPreferencesUtil.
                mPresenter.getMyDonationList(SharedPreferencesUtil.getNewIntance().getUser().staffNo, page, page_size);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++ ;
                mPresenter.getMyDonationList(SharedPreferencesUtil.getNewIntance().getUser().staffNo, page, page_size);
            }
        });
        // Fires the refresh listener above, which makes the first page-1 request.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected ProjectSortPresenter onCreatePresenter() {
        return new ProjectSortPresenter(this);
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
    public LifecycleTransformer binLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void SuccessData(Object o) {

    }

    @Override
    public void setMyDonationList(MyDonationListBean myDonationListBean) {
        finishRefresh();
        // The first page replaces any earlier rows, while later pages are added after the existing
        // ones.
        if(page==1) mAdapter.setNewData(myDonationListBean.list);
        else mAdapter.addData(myDonationListBean.list);
        multipleStatusView.showContent();
    }

    private void finishRefresh() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * The presenter reports whether more pages exist, and RefreshUtils uses that flag for the
     * load-more state. The bottom footer shows only when every item fits completely on screen and
     * no more pages remain. For example, 3 short rows with isLoadMore false shows it.
     */
    @Override
    public void isLoadMore(boolean isLoadMore) {
        RefreshUtils.getInstance(mRefreshLayout,mActivity).isLoadData(isLoadMore);
        if(isFullScreen(layoutManager)){
            mTvBottom.setVisibility(View.GONE);
        }else if(isLoadMore){
            mTvBottom.setVisibility(View.GONE);
        }else{
            mTvBottom.setVisibility(View.VISIBLE);
        }
    }

    // true when not all items fit completely on screen
    private boolean isFullScreen(LinearLayoutManager llm) {
        // Compares the completely visible range with the adapter count. With 10 items, a last
        // completely visible position of 9 and a first of 0 gives false. A last position of 6
        // gives 7 != 10, so true.
        return  (llm.findLastCompletelyVisibleItemPosition() + 1) != mAdapter.getItemCount()||llm.findFirstCompletelyVisibleItemPosition()!=0;
    }
}
