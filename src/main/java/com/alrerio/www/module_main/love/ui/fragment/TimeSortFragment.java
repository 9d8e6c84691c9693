/*
 * Shows the current user's contribution list as a paged, pull-to-refresh list, and lets a row's
 * certificate icon open a certificate dialog. onCreateViewLazy builds the layout, wires the
 * adapter and the refresh callbacks, and then starts the first refresh. Each refresh or load-more
 * asks TimeSortPresenter for one page, using the stored user's staffNo. The presenter answers
 * through the view callbacks: setMyContributeList replaces or appends rows depending on the shared
 * page counter, isLoadMore sets the footer text, and the status methods switch the
 * MultipleStatusView and stop any running refresh animation.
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
import com.alrerio.www.module_main.love.adapter.TimeSortAdapter;
import com.alrerio.www.module_main.love.bean.CertificateInfoBean;
import com.alrerio.www.module_main.love.bean.MyContributeListBean;
import com.alrerio.www.module_main.love.mvp.contranct.TimeSortContranct;
import com.alrerio.www.module_main.love.mvp.presenter.TimeSortPresenter;

public class TimeSortFragment extends MvpFragment<TimeSortPresenter> implements TimeSortContranct.View {
    private RecyclerView mRecyclerView;
    private TimeSortAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTvBottom;
    private LinearLayoutManager layoutManager;

    private MultipleStatusView multipleStatusView;

    /**
     * Page counter shared by the refresh and load-more callbacks and by setMyContributeList; 1
     * means the next result replaces the list, and higher values append to it.
     */
    private int page = 1;
    /**
     * Number of rows requested for each page.
     */
    private int page_size = 10;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_contribute_sort);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        mTvBottom = (TextView) getViewById(R.id.tv_bottom);
        mRecyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(mRefreshLayout, mActivity).defaultRefreSh();
        mRecyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(mActivity));
        mAdapter = new TimeSortAdapter();
        // Only the certificate icon inside a row reacts to clicks; that row's id goes to the
        // presenter, whose answer arrives in setCertificateInfo.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ivCertificate) {
                    MyContributeListBean.ListBean item = mAdapter.getItem(position);
                    mPresenter.getCertificateInfo(item.id);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes setMyContributeList replace the adapter data instead of
                // appending to it.
                page = 1;
                mPresenter.getMyContributeList(SharedPreferencesUtil.getNewIntance().getUser().staffNo, page, page_size);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves forward before the request, so setMyContributeList sees a
                // value above 1 and appends; for example, the second load-more asks for page 3
                // with 10 rows.
                page++;
                mPresenter.getMyContributeList(SharedPreferencesUtil.getNewIntance().getUser().staffNo, page, page_size);
            }
        });
        // Fires the refresh listener registered above, which performs the first page-1 load, so
        // the listeners must be set before this call.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected TimeSortPresenter onCreatePresenter() {
        return new TimeSortPresenter(this);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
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
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void SuccessData(Object data) {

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
    public void setMyContributeList(MyContributeListBean myContributeListBean) {
        finishRefresh();
        if (page == 1) {
            mAdapter.setNewData(myContributeListBean.list);
        } else {
            mAdapter.addData(myContributeListBean.list);
        }
        multipleStatusView.showContent();
    }

    /**
     * Ends both the pull-down and the load-more animations, because the response callbacks do not
     * track which of the two started the request.
     */
    private void finishRefresh() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void isLoadMore(boolean isLoadData) {
        // Passes the has-more flag to RefreshUtils, then shows the bottom text only when the whole
        // list fits on screen and no more data is reported; a list that scrolls keeps it hidden.
        RefreshUtils.getInstance(mRefreshLayout, mActivity).isLoadData(isLoadData);
        if (isFullScreen(layoutManager)) {
            mTvBottom.setVisibility(View.GONE);
        } else {
            if (isLoadData) {
                mTvBottom.setVisibility(View.GONE);
            } else {
                mTvBottom.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * True when the list does not fit entirely on screen: either the last fully visible position
     * is not the final item, or the first fully visible one is not 0. With 10 rows all visible, 9
     * + 1 equals 10 and the first is 0, so the result is false; with only rows 0 to 5 visible the
     * result is true.
     */
    private boolean isFullScreen(LinearLayoutManager llm) {
        if ((llm.findLastCompletelyVisibleItemPosition() + 1) != mAdapter.getItemCount() ||
                (llm.findFirstCompletelyVisibleItemPosition() != 0)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setCertificateInfo(CertificateInfoBean certificateInfoBean) {
        // Shows the certificate as a dialog owned by this fragment's child fragment manager, under
        // a fixed tag.
        DownloadCertificateFragment.newInstance(certificateInfoBean).show(getChildFragmentManager(), "DownloadCertificateFragment");
    }

    @Override
    public void showLoadDiaLog() {
        showLoadDiaLog("加载中...");
    }

    @Override
    public void hideLoadDiaLog() {
        hidLoadDiaLog();
    }
}
