/*
 * Shows a paged list of trainings the user joined, with pull-to-refresh and load-more, and opens
 * the matching detail screen on tap. The launch argument picks the training type once in
 * onCreateViewLazy. That type decides both the request filter and which detail activity starts.
 * page is shared state: refresh and retry reset it to 1, loadData always asks for the current
 * page, and only a successful response moves it forward. Subscriptions are gathered in a
 * CompositeDisposable that is disposed in onDestroy.
 */
package com.alrerio.www.module_main.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.course.adapter.TeacherTrainingAdapter;
import com.alrerio.www.module_main.course.api.CourseServiceApi;
import com.alrerio.www.module_main.course.bean.TrainingListBean;
import com.alrerio.www.module_main.course.ui.StaffTrainingDetailsActivity;
import com.alrerio.www.module_main.course.ui.TeacherTrainingDetailsActivity;
import com.alrerio.www.module_main.main.ui.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wangbo.smartrefresh.layout.SmartRefreshLayout;
import com.wangbo.smartrefresh.layout.api.RefreshLayout;
import com.wangbo.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wangbo.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 我的任务：我报名的培训（分页）；点培训打开培训详情，在详情里进入任务。
 * 从兼职管理“我的任务”进来（comeFrom 为 TASK）时是师资培训，否则是员工培训。
 */
public class TaskFragment extends LazyFragment {

    private static final String ARG_COME_FROM = "comeFrom";
    /** 培训类型：1 师资培训，2 员工培训 */
    private static final String TYPE_TEACHER = "1";
    private static final String TYPE_STAFF = "2";

    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout refreshLayout;
    private TeacherTrainingAdapter adapter;
    private String type;
    private int page = 1;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static TaskFragment newInstance(String comeFrom) {
        TaskFragment fragment = new TaskFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_COME_FROM, comeFrom);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_fragment_list);
        String comeFrom = getArguments() == null ? "" : getArguments().getString(ARG_COME_FROM, "");
        // Any comeFrom other than TASK, including a missing argument, falls back to staff
        // training.
        type = MainActivity.ComeFromType.TASK.name().equals(comeFrom) ? TYPE_TEACHER : TYPE_STAFF;
        multipleStatusView = getViewById(R.id.multiplestatusview);
        refreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(refreshLayout, getActivity()).defaultRefreSh();
        // Load-more stays off until a response reports more pages than the one just loaded.
        refreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = getViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TeacherTrainingAdapter(R.layout.item_teacher_training);
        recyclerView.setAdapter(adapter);
        setListener();
        multipleStatusView.showLoading();
        loadData();
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Refresh restarts from the first page, and the page-1 response then replaces the
                // list through setNewData.
                page = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // page already points one past the last loaded page, because each successful load
                // increments it.
                loadData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Passes the clicked training's id to the detail activity chosen by the same type
                // that filtered the request.
                int id = adapter.getItem(position).id;
                if (TYPE_TEACHER.equals(type)) {
                    TeacherTrainingDetailsActivity.start(getActivity(), id);
                } else {
                    StaffTrainingDetailsActivity.start(getActivity(), id);
                }
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error view only appears for first-page failures, so retry reloads from page
                // 1.
                multipleStatusView.showLoading();
                page = 1;
                loadData();
            }
        });
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // 只要我报名了的
        params.put("is_join", "1");
        params.put("page", page + "");
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(CourseServiceApi.class).getTrainingList(params),
                new BaseObserver<Result<TrainingListBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<TrainingListBean> result) {
                        // Both are finished because the same callback serves refresh and
                        // load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A non-200 status or missing data counts as a failure. The error view
                        // replaces content only on page 1, so a failed load-more keeps the loaded
                        // items and just shows the message.
                        if (result.getStatus() != 200 || result.getData() == null) {
                            if (page == 1) {
                                multipleStatusView.showError();
                            }
                            showShortToast(result.getMsg());
                            return;
                        }
                        TrainingListBean bean = result.getData();
                        // An empty first page shows the empty view and returns before page++ and
                        // before setEnableLoadMore, which keeps its previous state.
                        if (page == 1 && (bean.data == null || bean.data.isEmpty())) {
                            multipleStatusView.showEmpty();
                            return;
                        }
                        multipleStatusView.showContent();
                        // Page 1 replaces the list and later pages append to it; a null later page
                        // appends nothing.
                        if (page == 1) {
                            adapter.setNewData(bean.data);
                        } else if (bean.data != null) {
                            adapter.addData(bean.data);
                        }
                        // Example with last_page 3: after page 1, 3 > 1 turns load-more on and
                        // page becomes 2. After page 2 it stays on and page becomes 3. After page
                        // 3, 3 > 3 is false, so load-more turns off.
                        refreshLayout.setEnableLoadMore(bean.last_page > page);
                        page++;
                    }

                    @Override
                    public void onFail(ApiException e) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (page == 1) {
                            multipleStatusView.showError();
                        }
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps each request's Disposable so onDestroy can cancel any request
                        // still in flight.
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {
                    }
                }, bindToLifecycle());
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy stops pending callbacks from reaching refreshLayout or
        // the adapter after the fragment is gone.
        disposables.dispose();
        super.onDestroy();
    }
}
