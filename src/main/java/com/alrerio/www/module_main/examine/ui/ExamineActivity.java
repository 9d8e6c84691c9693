/*
 * Lists training approval records of one kind at a time, paged, with pull-to-refresh and
 * load-more, and switches the kind from the radio group. Every load goes through loadData, which
 * requests the current type and page. Refresh, retry, a type switch and returning to the screen
 * all reset the shared page counter to 1, and only a successful page advances it. The type field
 * is shared by the radio listener, the adapter and the responses, so a response for a type that is
 * no longer selected is dropped.
 */
package com.alrerio.www.module_main.examine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.main.adapter.ExamineAdapter;
import com.alrerio.www.module_main.main.api.MainServiceApi;
import com.alrerio.www.module_main.task.QualificationListBean;
import com.wangbo.smartrefresh.layout.SmartRefreshLayout;
import com.wangbo.smartrefresh.layout.api.RefreshLayout;
import com.wangbo.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wangbo.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 培训审批：“我的申请”（type 1）和“我的审批”（type 2）两个列表（分页），点一条打开审批详情。
 * extra "type" 为打开时显示的列表，默认 1。
 */
public class ExamineActivity extends BaseActivity {

    /**
     * Items requested per page; the server's last_page, not this size, decides whether load-more
     * stays on.
     */
    private static final int PAGE_SIZE = 15;

    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout refreshLayout;
    private RadioGroup typeGroup;
    private ExamineAdapter adapter;
    private int type;
    /**
     * Next page to request: 1 means the list is replaced, and higher values append to it.
     */
    private int page = 1;
    /**
     * Collects each request's subscription so onDestroy can dispose them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the setup in this order because the listeners need the views from initView, and the
        // first load needs the status view.
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_examine);
        TopBarView topBarView = getViewById(R.id.course_tb);
        topBarView.setTitle("培训审批");
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        // Any value other than 2, including a missing extra, gives type 1.
        type = getIntent().getIntExtra("type", 1) == 2 ? 2 : 1;
        typeGroup = getViewById(R.id.rg_examine_type);
        typeGroup.check(type == 1 ? R.id.rb_my_apply : R.id.rb_my_approval);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        refreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(refreshLayout, this).defaultRefreSh();
        // Load-more starts off and is only turned on after a page reports more pages after it.
        refreshLayout.setEnableLoadMore(false);
        ListView listView = getViewById(R.id.lv_examine);
        adapter = new ExamineAdapter(this);
        adapter.setAproveType(type);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                type = checkedId == R.id.rb_my_approval ? 2 : 1;
                adapter.setAproveType(type);
                // The old type's rows are cleared at once so they do not show under the new tab
                // while the new list loads.
                adapter.getQualificationBeans().clear();
                adapter.notifyDataSetChanged();
                multipleStatusView.showLoading();
                // page must be reset before loadData, because loadData reads it when it builds the
                // request.
                page = 1;
                loadData();
            }
        });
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
                // page is not reset here, since it already points at the page after the last one
                // loaded.
                loadData();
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
        multipleStatusView.showLoading();
        loadData();
    }

    /** 从审批详情回来时刷新（状态可能变了） */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads page 1 without switching to the loading view, so the current rows stay until the
        // response replaces them.
        page = 1;
        loadData();
    }

    private void loadData() {
        // Captures the type sent with this request; the responses compare it with the field to
        // detect a switch made while the request was in flight.
        final int requestType = type;
        HttpManager.newInstance().commonRequest(
                HttpManager.newInstance().getService(MainServiceApi.class).getApprovalList(requestType, page, PAGE_SIZE),
                new BaseObserver<Result<QualificationListBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<QualificationListBean> result) {
                        // Both indicators are stopped before any early return, so neither stays
                        // spinning.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A stale response returns before page++, so it cannot advance the counter
                        // that the switch reset to 1.
                        if (requestType != type) {
                            return;
                        }
                        if (result.getStatus() != 200 || result.getData() == null) {
                            // On page 1 the whole screen turns to the error view. On later pages
                            // the loaded rows stay and only a toast shows, and page is not
                            // advanced, so the next load-more asks for the same page.
                            if (page == 1) {
                                multipleStatusView.showError();
                            }
                            showShortToast(result.getMsg());
                            return;
                        }
                        QualificationListBean bean = result.getData();
                        if (page == 1) {
                            adapter.getQualificationBeans().clear();
                        }
                        if (bean.getData() != null) {
                            adapter.getQualificationBeans().addAll(bean.getData());
                        }
                        adapter.notifyDataSetChanged();
                        // Emptiness is judged on the whole adapter list, so an empty later page
                        // still shows content.
                        if (adapter.getQualificationBeans().isEmpty()) {
                            multipleStatusView.showEmpty();
                        } else {
                            multipleStatusView.showContent();
                        }
                        Integer lastPage = bean.getLast_page();
                        // Example: page 1 with last_page 3 turns load-more on, and page becomes 2.
                        // On page 3 the test 3 > 3 is false, so load-more turns off. A null
                        // last_page also turns it off.
                        refreshLayout.setEnableLoadMore(lastPage != null && lastPage > page);
                        page++;
                    }

                    @Override
                    public void onFail(ApiException e) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Same rule as a non-200 status: the error view shows only for page 1, and
                        // page stays put so a retry repeats it.
                        if (page == 1) {
                            multipleStatusView.showError();
                        }
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {
                    }
                }, bindToLifecycle());
    }

    @Override
    protected void onDestroy() {
        // Disposes every collected subscription before the base class destroy runs, so pending
        // responses are dropped.
        disposables.dispose();
        super.onDestroy();
    }
}
