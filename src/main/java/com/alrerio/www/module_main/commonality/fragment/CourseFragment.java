/*
 * Shows a paged, two-column grid of courses for one category, backed by CourseMainPresenter.
 * onCreateViewLazy reads the category argument, builds the views, wires the listeners, shows the
 * loading view and requests page 1. The presenter then drives the screen through the view
 * callbacks. SuccessData replaces or appends items depending on the current page, isLoadData turns
 * load-more on or off, and ErrorData rolls the page back. The page field is shared between the
 * gesture listeners and those callbacks. It is set before each request and read again when the
 * response arrives.
 */
package com.alrerio.www.module_main.commonality.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.course.adapter.CourseListAdapter;
import com.alrerio.www.module_main.course.bean.CourseMainBean;
import com.alrerio.www.module_main.course.mvp.contranct.CourseMainContranct;
import com.alrerio.www.module_main.course.mvp.presenter.CourseMainPresenter;
import com.alrerio.www.module_main.course.ui.CourseInfoActivity;
import com.alrerio.www.module_main.main.bean.HomeNewBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wangbo.smartrefresh.layout.SmartRefreshLayout;
import com.wangbo.smartrefresh.layout.api.RefreshLayout;
import com.wangbo.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wangbo.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;

/**
 * 课程列表页（分页），点课程打开课程详情。
 */
public class CourseFragment extends MvpFragment<CourseMainPresenter> implements CourseMainContranct.CourseMainView {

    /**
     * Bundle key written by newInstance and read back in onCreateViewLazy; both must use the same
     * key.
     */
    private static final String ARG_COURSE_TYPE = "course_type_id";

    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout refreshLayout;
    private CourseListAdapter adapter;
    private String courseTypeId;
    /**
     * Page of the most recent request: reset to 1 on refresh or retry, raised before load-more,
     * and lowered again by ErrorData when a later page fails.
     */
    private int page = 1;

    /**
     * @param courseTypeId 课程分类 id，小于 0 表示全部分类
     */
    public static CourseFragment newInstance(int courseTypeId) {
        CourseFragment fragment = new CourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_COURSE_TYPE, courseTypeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CourseMainPresenter onCreatePresenter() {
        return new CourseMainPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_fragment_list);
        // A missing arguments bundle or a missing key both fall back to -1, which the next line
        // treats as no category.
        int typeId = getArguments() == null ? -1 : getArguments().getInt(ARG_COURSE_TYPE, -1);
        // Negative ids become an empty string, so the request sends an empty category; for
        // example, newInstance(-1) sends "" and newInstance(12) sends "12".
        courseTypeId = typeId < 0 ? "" : String.valueOf(typeId);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        refreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(refreshLayout, getActivity()).defaultRefreSh();
        // Load-more starts disabled and is switched on only when the presenter reports, through
        // isLoadData, that more pages exist.
        refreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = getViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new CourseListAdapter();
        recyclerView.setAdapter(adapter);
        // Must run after the refresh layout and adapter are assigned above, because setListener
        // dereferences both.
        setListener();
        multipleStatusView.showLoading();
        loadData();
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                page = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The page is raised before the request so the response is handled as an append;
                // if the request fails, ErrorData steps it back.
                page++;
                loadData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                HomeNewBean.CoureTypeBean.CoursesBean course = adapter.getItem(position);
                // A course whose courseType is "4" goes to training details, where start parses
                // course.id as an int; any other type opens the course detail screen with the id
                // as a string.
                CourseInfoActivity.start(getActivity(), "4".equals(course.courseType), course.id);
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                page = 1;
                loadData();
            }
        });
    }

    private void loadData() {
        // Only the category and the page vary; the two lower category levels, grade, type, keyword
        // and status are always sent empty.
        mPresenter.getItemData(courseTypeId, "", "", "", "", "", "", page);
    }

    @Override
    public void SuccessData(Object data) {
        // Both finish calls are made because the response could belong to either a pull-to-refresh
        // or a load-more gesture.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        multipleStatusView.showContent();
        CourseMainBean bean = (CourseMainBean) data;
        // Page 1 (first load, refresh or retry) replaces the whole list; later pages append, and a
        // later page with null data leaves the list unchanged.
        if (page == 1) {
            adapter.setNewData(bean.data);
        } else if (bean.data != null) {
            adapter.addData(bean.data);
        }
    }

    @Override
    public void isLoadData(boolean loadData) {
        refreshLayout.setEnableLoadMore(loadData);
    }

    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void NoData() {
        // The presenter calls NoData only for an empty page 1, so only the refresh indicator needs
        // stopping here.
        refreshLayout.finishRefresh();
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed first page shows the error view. A failed later page keeps the loaded items and
        // steps page back. For example, if page 3 fails, page becomes 2 and the next load-more
        // asks for page 3 again.
        if (page == 1) {
            multipleStatusView.showError();
        } else {
            page--;
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    /**
     * Hands the presenter a transformer that binds each request to this fragment's lifecycle.
     */
    @Override
    public LifecycleTransformer binLifecycle() {
        return bindToLifecycle();
    }
}
