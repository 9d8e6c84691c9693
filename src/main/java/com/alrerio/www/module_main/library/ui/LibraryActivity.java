/*
 * Shows the knowledge-library items in a paged list with pull-to-refresh and load-more; each row
 * shows the name, a file-type label and a cover image. loadData fetches the page held in the
 * shared page counter and either replaces or appends rows. Refresh and retry reset the counter to
 * 1, and a page with no rows ends load-more. Tapping a row sends a second request for that item's
 * details under a loading dialog and passes the result to LibraryShowActivity.open.
 */
package com.alrerio.www.module_main.library.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.library.bean.LibraryDetailsBean;
import com.alrerio.www.module_main.main.api.MainServiceApi;
import com.alrerio.www.module_main.main.bean.HomeNewBean;
import com.alrerio.www.module_main.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 知识库：资料列表（分页），点资料取它的文件再打开。
 */
public class LibraryActivity extends BaseActivity {

    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Holds the loaded rows: setNewData replaces them for page 1, and addData appends later pages.
     */
    private BaseQuickAdapter<HomeNewBean.LibrarysBean, BaseViewHolder> adapter;
    /**
     * Next page to request; it advances only after a page that has rows arrives.
     */
    private int page = 1;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the listeners attach to views made in initView, and the first load
        // needs the status view.
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_main);
        TopBarView topBarView = getViewById(R.id.course_tb);
        topBarView.setTitle("知识库");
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
        // Load-more stays off until a page with rows arrives.
        refreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = getViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<HomeNewBean.LibrarysBean, BaseViewHolder>(R.layout.home_new_zhishiku_info) {
            @Override
            protected void convert(BaseViewHolder helper, HomeNewBean.LibrarysBean item) {
                // Appending an empty string turns a null name into the text "null" instead of
                // passing null to setText.
                helper.setText(R.id.text_title, item.name + "");
                TextView typeTv = helper.getView(R.id.text_type);
                typeTv.setText(typeText(item.ext));
                ImageView imageView = helper.getView(R.id.library_image);
                GlideUtils.showImage(LibraryActivity.this, item.img, R.drawable.course_image, imageView);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /** 按后缀显示文件类型 */
    private static String typeText(String ext) {
        // Matches the exact lower-case extension, so "PDF" gets no label, and a null ext also
        // falls through to the empty string.
        if ("pdf".equals(ext)) {
            return "[PDF]文件";
        } else if ("doc".equals(ext) || "docx".equals(ext)) {
            return "[WORD]文件";
        } else if ("xlsx".equals(ext) || "xls".equals(ext)) {
            return "[EXEL]文件";
        } else if ("ppt".equals(ext)) {
            return "[PPT]文件";
        }
        return "";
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
                // page already points at the next page here, so it is not reset.
                loadData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The id is read from the adapter at tap time, so it matches the row currently
                // shown at that position.
                openLibrary(adapter.getItem(position).id);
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

    private void loadData() {
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(MainServiceApi.class).getLibraryList(page),
                new BaseObserver<Result<List<HomeNewBean.LibrarysBean>>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<List<HomeNewBean.LibrarysBean>> result) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Only status 200 counts as success here. On failure, page 1 shows the
                        // error view, while later pages keep their rows and show a toast.
                        if (result.getStatus() != 200) {
                            if (page == 1) {
                                multipleStatusView.showError();
                            }
                            showShortToast(result.getMsg());
                            return;
                        }
                        List<HomeNewBean.LibrarysBean> data = result.getData();
                        // A null or empty page ends paging: load-more is switched off and page is
                        // not advanced. For page 1 the screen shows the empty view; on later pages
                        // the existing rows stay.
                        if (data == null || data.isEmpty()) {
                            if (page == 1) {
                                multipleStatusView.showEmpty();
                            }
                            refreshLayout.setEnableLoadMore(false);
                            return;
                        }
                        // Example: page 1 returns 10 rows, so they replace the list, load-more
                        // turns on and page becomes 2. If page 2 then returns none, load-more
                        // turns off and page stays 2 until a refresh resets it.
                        multipleStatusView.showContent();
                        if (page == 1) {
                            adapter.setNewData(data);
                        } else {
                            adapter.addData(data);
                        }
                        refreshLayout.setEnableLoadMore(true);
                        page++;
                    }

                    @Override
                    public void onFail(ApiException e) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A failure leaves page unchanged, so the next load-more or retry requests
                        // the same page.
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

    private void openLibrary(String id) {
        // Both onSuccess and onFail hide this dialog once the details request answers.
        showLoadDiaLog("加载中...");
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(MainServiceApi.class).getLibraryDetails(id),
                new BaseObserver<Result<LibraryDetailsBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<LibraryDetailsBean> result) {
                        hidLoadDiaLog();
                        // Only status 200 opens the viewer, and the data is passed as returned, so
                        // a null body reaches LibraryShowActivity.open unchanged.
                        if (result.getStatus() == 200) {
                            LibraryShowActivity.open(LibraryActivity.this, result.getData());
                        } else {
                            showShortToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        hidLoadDiaLog();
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
        // Disposes the list and detail subscriptions before the base class destroy runs, so
        // pending responses are dropped.
        disposables.dispose();
        super.onDestroy();
    }
}
