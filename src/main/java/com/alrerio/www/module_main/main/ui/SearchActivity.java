/*
 * Searches courses by keyword and lists them two per row, loading further pages on request. search
 * resets to page 1 and shows the loading state. loadData asks CourseMainPresenter for the current
 * page with only the keyword filled in. The presenter answers through the view callbacks, which
 * use page to tell a fresh result from one to append. Pull-to-refresh stays off, and load-more is
 * switched on only when isLoadData reports more pages.
 */
package com.alrerio.www.module_main.main.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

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
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;

/**
 * 搜索课程：按关键字查课程（分页），点课程打开课程详情。
 */
public class SearchActivity extends MvpActivity<CourseMainPresenter> implements CourseMainContranct.CourseMainView {

    private EditText searchEt;
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout refreshLayout;
    private CourseListAdapter adapter;
    /**
     * The keyword of the last search. Load-more reuses it even if the text box has changed since
     * then.
     */
    private String keyword = "";
    /**
     * The page being requested. A value of 1 means a new search whose results replace the list.
     */
    private int page = 1;

    @Override
    protected CourseMainPresenter onCreatePresenter() {
        return new CourseMainPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_search);
        searchEt = getViewById(R.id.et_search);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        refreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(refreshLayout, this).defaultRefreSh();
        // Default refresh setup comes first, then both gestures are turned off until a result
        // tells whether more pages exist.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = getViewById(R.id.recyclerView);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new CourseListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        getViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The page is raised before the request. If that page fails, ErrorData lowers it
                // again, so the next load-more asks for the same page.
                page++;
                loadData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                HomeNewBean.CoureTypeBean.CoursesBean course = adapter.getItem(position);
                // Course type "4" is passed to the detail screen as true and every other type as
                // false.
                CourseInfoActivity.start(SearchActivity.this, "4".equals(course.courseType), course.id);
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns search, which reads the text box again and still needs a non-empty
                // keyword.
                search();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    private void search() {
        // The trimmed text is stored before the check. An empty box shows a prompt and sends no
        // request.
        keyword = searchEt.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            showShortToast("请输入关键字");
            return;
        }
        // The keyboard is hidden so the results are visible. getSystemService can return null,
        // hence the check.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
        }
        // A new search always starts again at page 1.
        page = 1;
        multipleStatusView.showLoading();
        loadData();
    }

    private void loadData() {
        // Only the keyword and the page are filled in; every other argument is sent as an empty
        // string.
        mPresenter.getItemData("", "", "", "", "", keyword, "", page);
    }

    @Override
    public void SuccessData(Object data) {
        // Stops the load-more indicator for the first page and for later pages alike.
        refreshLayout.finishLoadMore();
        multipleStatusView.showContent();
        CourseMainBean bean = (CourseMainBean) data;
        // Page 1 replaces the list, even with a null list. Later pages append only non-null lists.
        // Example: page 1 brings 10 items, load-more raises page to 2, and its 10 items make 20 in
        // the list.
        if (page == 1) {
            adapter.setNewData(bean.data);
        } else if (bean.data != null) {
            adapter.addData(bean.data);
        }
    }

    @Override
    public void isLoadData(boolean loadData) {
        // Only the presenter's flag decides whether load-more is available.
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
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        refreshLayout.finishLoadMore();
        // A failed first page shows the error view. A failed later page keeps the list and steps
        // page back; for example, page 3 failing returns page to 2.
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
        // Requests made through the presenter are bound to this activity's lifecycle.
        return bindToLifecycle();
    }
}
