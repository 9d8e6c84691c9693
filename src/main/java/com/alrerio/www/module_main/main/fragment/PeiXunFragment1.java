/*
 * Shows a paged list of home courses in a RecyclerView, fetched through PeiXunPresenter and
 * reported back through the IPeiXunView callbacks. The first page is requested when the lazy view
 * is created. Later pages are requested by an outside caller through loadMore, and the outcome is
 * passed back to that caller through the optional LoadMoreListener. Results are appended to one
 * list that the adapter reads. currentPage advances only after a non-empty page, so a failed or
 * empty request leaves the same page number for the next call.
 */
package com.alrerio.www.module_main.main.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.view.MultipleStatusView;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.main.adapter.RvMainCourseAdapter;
import com.alrerio.www.module_main.main.bean.HomeCourseBean2;
import com.alrerio.www.module_main.main.mvp.contranct.PeiXunContranct;
import com.alrerio.www.module_main.main.mvp.presenter.PeiXunPresenter;
import com.alrerio.www.module_main.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PeiXunFragment1 extends MvpFragment<PeiXunPresenter> implements PeiXunContranct.IPeiXunView {

    private MultipleStatusView multipleStatusView;
    private RecyclerView courseListview;
    /**
     * Next page number to request, starting at 1; only a page that brings items moves it forward.
     */
    private int currentPage = 1;
    private RvMainCourseAdapter rvMainCourseAdapter;
    /**
     * Handed to the adapter in initView and appended to in place by SuccessData, so it must stay
     * the same list object or the adapter would stop seeing new items.
     */
    private List<HomeCourseBean2.HomeCourseEveBean> list = new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.peixun_fragment_layout);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview_peixun);
        courseListview = (RecyclerView) getViewById(R.id.courseListview);
        initView();
        initListener();
        // The dialog opened here is closed by whichever callback arrives: ShowLoadView, NoData,
        // showErrorMsg or SuccessData.
        showLoadDiaLog("加载中..");
        mPresenter.getHomeCourses(currentPage);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        rvMainCourseAdapter = new RvMainCourseAdapter(getActivity(), list);
        courseListview.setNestedScrollingEnabled(false);
        courseListview.setLayoutManager(new LinearLayoutManager(getContext()));
        courseListview.setAdapter(rvMainCourseAdapter);
        courseListview.setNestedScrollingEnabled(false);
    }

    private void initListener() {

    }

    @Override
    protected PeiXunPresenter onCreatePresenter() {
        return new PeiXunPresenter(this);
    }

    @Override
    public void showLoadV(String tip) {

    }

    @Override
    public void ShowLoadView() {
        hidLoadDiaLog();
    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void NoData() {
        hidLoadDiaLog();
        multipleStatusView.showEmpty();
        if (loadMoreListener != null) {
            loadMoreListener.enableLoadMore(false);
        }
    }

    @Override
    public void ErrorData() {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void showErrorMsg(String msg) {
        hidLoadDiaLog();
        // The error view replaces the screen only when nothing has loaded yet; a failed later page
        // keeps the items already shown and just ends the load-more state.
        if (list.isEmpty()) {
            multipleStatusView.showError();
        }
        ToastUtils.INSTANCE.showShortToast(msg, getContext());
        if (loadMoreListener != null) {
            if (list.isEmpty()) {
                loadMoreListener.enableLoadMore(false);
            } else {
                loadMoreListener.finishLoadMore();
            }
        }
    }

    @Override
    public void SuccessData(Object o) {
        multipleStatusView.showContent();
        hidLoadDiaLog();
        HomeCourseBean2 bean2 = (HomeCourseBean2) o;
        // For example, if page 2 returns 5 items they are appended and currentPage becomes 3; an
        // empty page leaves currentPage as it is and turns load-more off.
        if (bean2.list.size() > 0) {
            list.addAll(bean2.list);
            rvMainCourseAdapter.notifyDataSetChanged();
            currentPage++;
        } else {
            if (loadMoreListener != null) {
                loadMoreListener.enableLoadMore(false);
            }
        }
        // Runs in both branches so the caller's loading indicator stops even after load-more has
        // been disabled.
        if (loadMoreListener != null) {
            loadMoreListener.finishLoadMore();
        }
    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Optional and package-private; every use checks it for null first.
     */
    LoadMoreListener loadMoreListener;

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Requests the page after the last non-empty one, because currentPage is only advanced on
     * success.
     */
    public void loadMore() {
        mPresenter.getHomeCourses(currentPage);
    }

    public interface LoadMoreListener {
        void enableLoadMore(Boolean isEnable);

        void finishLoadMore();
    }
}
