/*
 * Shows one category's courses as a paged, two-column grid, using CourseMainPresenter. initView
 * reads the category from the intent and builds the views. setListener wires refresh, load-more,
 * item taps and retry. processLogic shows the loading view and requests page 1. The shared page
 * field is set before each request and checked again in SuccessData and ErrorData, so those
 * callbacks know whether to replace, append or roll back.
 */
package com.alrerio.www.module_main.course.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.course.adapter.CourseListAdapter;
import com.alrerio.www.module_main.course.bean.CourseMainBean;
import com.alrerio.www.module_main.course.mvp.contranct.CourseMainContranct;
import com.alrerio.www.module_main.course.mvp.presenter.CourseMainPresenter;
import com.alrerio.www.module_main.main.bean.HomeNewBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wangbo.smartrefresh.layout.SmartRefreshLayout;
import com.wangbo.smartrefresh.layout.api.RefreshLayout;
import com.wangbo.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wangbo.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

/**
 * 一个课程分类下的课程（分页），点课程打开课程详情。
 */
public class CourseMainActivity extends MvpActivity<CourseMainPresenter> implements CourseMainContranct.CourseMainView {

    /**
     * Intent key written by start and read in initView.
     */
    private static final String EXTRA_COURSE_TYPE = "course_type_id";

    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout refreshLayout;
    private CourseListAdapter adapter;
    private String courseTypeId;
    /**
     * Page of the latest request: set to 1 on refresh or retry, raised before load-more, and
     * lowered on a failed later page.
     */
    private int page = 1;

    /**
     * @param courseTypeId 课程分类 id
     */
    public static void start(Context context, String courseTypeId) {
        Intent intent = new Intent(context, CourseMainActivity.class);
        intent.putExtra(EXTRA_COURSE_TYPE, courseTypeId);
        context.startActivity(intent);
    }

    @Override
    protected CourseMainPresenter onCreatePresenter() {
        return new CourseMainPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_main);
        // May be null if the extra is missing; loadData sends an empty category in that case.
        courseTypeId = getIntent().getStringExtra(EXTRA_COURSE_TYPE);
        TopBarView topBarView = getViewById(R.id.course_tb);
        topBarView.setTitle("课程");
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        multipleStatusView = getViewById(R.id.multiplestatusview);
        refreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(refreshLayout, this).defaultRefreSh();
        // Load-more stays off until isLoadData reports that a further page exists.
        refreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = getViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new CourseListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        // setListener relies on initView having already created the refresh layout, adapter and
        // status view.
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
                // Raising the page first makes the response append; ErrorData undoes the increase
                // if the request fails.
                page++;
                loadData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                HomeNewBean.CoureTypeBean.CoursesBean course = adapter.getItem(position);
                // courseType "4" routes to training details, with the id parsed as an int; other
                // types open course details with the string id.
                CourseInfoActivity.start(CourseMainActivity.this, "4".equals(course.courseType), course.id);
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

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The first load always requests page 1, because page starts at 1.
        multipleStatusView.showLoading();
        loadData();
    }

    private void loadData() {
        // Only the top category and the page are filled; a null category becomes an empty string,
        // and every other filter is sent empty.
        mPresenter.getItemData(courseTypeId == null ? "" : courseTypeId, "", "", "", "", "", "", page);
    }

    @Override
    public void SuccessData(Object data) {
        // Both indicators are stopped because the response may answer either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        multipleStatusView.showContent();
        CourseMainBean bean = (CourseMainBean) data;
        // The first page replaces the list; later pages append, skipping a null data list.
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
        refreshLayout.finishRefresh();
        // The presenter sends NoData only for an empty first page, so only the refresh indicator
        // can be running.
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only a failed first page replaces the content with the error view. For later pages the
        // list stays and the page steps back, so if page 2 fails the next load-more asks for page
        // 2 again.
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

    @Override
    public LifecycleTransformer binLifecycle() {
        // The presenter applies this transformer to its request, binding it to this activity's
        // lifecycle.
        return bindToLifecycle();
    }
}
