/*
 * Shows the signed-in user's logs as a paged list with pull-to-refresh and load-more. Setup first
 * calls logService.leader, and only its success triggers the first getMyLog. Each request reads
 * the filter values from static fields on LogShaiXuanActivity. currentIndex advances only after a
 * non-empty page arrives. Pull-to-refresh and a "REFRESH_MY_LOG" event restart at page 1, and
 * listGeneration together with the captured page index lets a late response be dropped once
 * another load has started over or moved past its page.
 */
package com.melnono.oa.ui.home.logDemand;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.logDemand.services.ILogFristArrayListener;
import com.melnono.oa.ui.home.logDemand.services.ILogFristObjectListener;
import com.melnono.oa.ui.home.logDemand.services.LogFristApply;
import com.melnono.oa.ui.home.logDemand.services.LogFristDataObjectResponse;
import com.melnono.oa.ui.home.logDemand.services.LogService;
import com.melnono.oa.ui.home.work.WorkPresenter;
import com.melnono.oa.ui.utils.StringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class ReadLogFragment extends BaseFragment {
    private RedLogViewHolder redLogViewHolder;
    private ReadLogAdapter readLogAdapter;
    //当前的页数
    private int currentIndex = 1;
    /**
     * Advanced each time a page-1 load starts, so responses from earlier loads are ignored.
     */
    private int listGeneration;
    //每页多少个
    private int pageSize = 10;
    /**
     * Created once in initControl and reused for both the leader request and every page request.
     */
    private LogService logService;
    private LogFristDataObjectResponse leaderInfo;

    /**
     * redLogViewHolder is assigned only in initViewBean, so initControl must run after the base
     * class has built the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initControl();
        return view;
    }

    private void initControl() {
        redLogViewHolder.titleTv.setText("我的日志");
        redLogViewHolder.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityWithOutExtras(HomeActivity.class);
            }
        });
        redLogViewHolder.mSwipeRefreshLayout.setEnableRefresh(true);
        redLogViewHolder.mSwipeRefreshLayout.setEnableLoadMore(true);
        redLogViewHolder.mSwipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMyLog();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes getMyLog advance listGeneration and replace the rows
                // instead of appending.
                currentIndex = 1;
                getMyLog();
            }
        });
        readLogAdapter = new ReadLogAdapter(mContext);
        redLogViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        redLogViewHolder.recyclerView.setAdapter(readLogAdapter);
        redLogViewHolder.filterLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityWithOutExtras(LogShaiXuanActivity.class);
            }
        });
        logService = new LogService();
        showLoadingDialog();
        LogFristApply logFristApply = new LogFristApply(mContext);
        // Logs load only after the leader request succeeds; on failure the dialog closes, a toast
        // shows the message, and the list stays empty.
        logService.leader(new ILogFristObjectListener() {
            @Override
            public void getLogFristDataObjectSuccess(LogFristDataObjectResponse logFristDataObjectResponse) {
                leaderInfo = logFristDataObjectResponse;
                getMyLog();
            }

            @Override
            public void getLogFristDataObjectFailure(String msg) {
                dismissLoadingDialog();
                ToastAlert.showShort(msg);
            }
        }, logFristApply);
    }
    /**
     * Requests page currentIndex of the user's logs, pageSize per page, with the current filters,
     * and merges the result into the adapter.
     */
    private void getMyLog() {
        final LogFristApply logFristApply = new LogFristApply(mContext,false);
        //默认显示的就是 我的日志
        logFristApply.userCode = BeanManager.getInstance().getUserInfo().staffNo;
        logFristApply.pageDto = new PageDto();
        logFristApply.pageDto.pageSize = pageSize;
        logFristApply.pageDto.pageNum = currentIndex;
        // Example: a refresh during a pending page-3 load moves the generation from 1 to 2, so the
        // page-3 response, which carries generation 1, is discarded.
        if (currentIndex == 1) {
            listGeneration++;
        }
        // Captured so the callback can compare this request with the fragment's fields when the
        // response arrives.
        final int requestIndex = currentIndex;
        final int requestGeneration = listGeneration;

        // -1 means no type filter; a date range is applied only when both start and end times hold
        // a value.
        if (LogShaiXuanActivity.myShaiXuanType!=-1) {
            logFristApply.type = LogShaiXuanActivity.myShaiXuanType+"";
        }
        if (StringUtils.isHaveStringValue(LogShaiXuanActivity.myShaiXuanStartTime) && StringUtils.isHaveStringValue( LogShaiXuanActivity.myShaiXuanEndTime)) {
            logFristApply.beginTime = LogShaiXuanActivity.myShaiXuanStartTime+"";
            logFristApply.endTime = LogShaiXuanActivity.myShaiXuanEndTime+"";
        }

        dismissLoadingDialog();

        showLoadingDialog();
        logService.getWeeklyList(new ILogFristArrayListener() {
            @Override
            public void getLogFristDataArraySuccess(final List<LogFristDataObjectResponse> data) {
                dismissLoadingDialog();
                // The dialog is dismissed even for a discarded response, and only the matching
                // response changes the list.
                if (requestGeneration != listGeneration || requestIndex != currentIndex) {
                    return;
                }
                if (data != null && data.size() > 0) {
                    redLogViewHolder.approvalEmptyLayoutRl.setVisibility(View.GONE);
                    // Page 1 replaces the rows and later pages append. currentIndex increments
                    // only on a non-empty result, so the next load-more asks for the page after
                    // the last one received.
                    if (currentIndex == 1) {
                        readLogAdapter.getList().clear();
                    }
                    currentIndex++;
                    readLogAdapter.getList().addAll(data);
                    readLogAdapter.setList(readLogAdapter.getList());
                } else {
                    //暂无数据的提示
                    if (currentIndex == 1) {
                        // An empty first page shows the empty layout and clears the rows; an empty
                        // later page leaves everything as it is.
                        redLogViewHolder.approvalEmptyLayoutRl.setVisibility(View.VISIBLE);
                        redLogViewHolder.msgIdTv.setText("暂无内容");
                        readLogAdapter.getList().clear();
                        readLogAdapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void getLogFristDataArrayFailure(String msg) {
                // A failure shows the message in the empty layout but keeps any rows already
                // loaded.
                redLogViewHolder.msgIdTv.setText(msg);
                redLogViewHolder.approvalEmptyLayoutRl.setVisibility(View.VISIBLE);
                dismissLoadingDialog();
            }
        }, logFristApply);


        // Both refresh and load-more indicators stop after a fixed 1000 ms, whether or not the
        // response has arrived.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //结束刷新
                redLogViewHolder.mSwipeRefreshLayout.finishRefresh();
                //结束加载更多
                redLogViewHolder.mSwipeRefreshLayout.finishLoadMore();
            }
        }, 1000);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.getTypeStr()) {
            // Starts over from page 1 with the current filters.
            case "REFRESH_MY_LOG":
                currentIndex = 1;
                getMyLog();
                break;
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        redLogViewHolder = new RedLogViewHolder(view, mContext);
        return redLogViewHolder;
    }

    /**
     * No presenter; the fragment calls LogService directly.
     */
    @Override
    protected WorkPresenter initPresenter() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.read_log_fragement;
    }
}
