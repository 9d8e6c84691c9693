/*
 * Shows a paged, pull-to-refresh list of team logs through ReadLogAdapter. getData first calls
 * LogService.leader and keeps the result in leaderInfo. It then runs getMyLog, which builds a
 * request from the page, the optional userCode, the mapped type and the shared date filter in
 * LogTeamShaiXuanActivity. requestData sends that request through getWeeklyList and appends the
 * returned rows. currentIndex holds the next page to fetch, and listGeneration lets late responses
 * from an older page-1 load be discarded. Refresh and the REFRESH_LOG event restart at page 1;
 * load-more fetches currentIndex.
 */
package com.melnono.oa.ui.home.logDemand.teamLog;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.logDemand.LogTeamShaiXuanActivity;
import com.melnono.oa.ui.home.logDemand.ReadLogAdapter;
import com.melnono.oa.ui.home.logDemand.TeamLogItemViewHolder;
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

public class TeamLogItemFragment extends BaseFragment {

    //页面ui
    private TeamLogItemViewHolder redLogViewHolder;
    private ReadLogAdapter readLogAdapter;

    /**
     * One-based number of the next page to request; it only advances after a non-empty page
     * arrives.
     */
    private int currentIndex = 1;
    /**
     * Advanced each time a page-1 load starts, so responses from earlier loads are ignored.
     */
    private int listGeneration;
    private int pageSize = 10;
    /**
     * The default "" matches no case in getMyLog's switch, so the request type is left as
     * LogFristApply sets it.
     */
    private String type = "";
    private LogService logService;
    public String userCode = "";
    private String dataFromOther;
    private LogFristDataObjectResponse leaderInfo;
    private String title;
    private String staffNo;
    /**
     * Setting this to 1 makes the next requestData start a new generation and clear the list on
     * success.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initControl uses redLogViewHolder, so it has to run after super.onCreateView, which is
        // where initViewBean supplies the holder.
        initControl();
        return view;
    }

    public void setType(String type) {
        this.type = type;

    }

    public void getData() {
        // If the adapter already holds rows, nothing is fetched again; refreshes go through
        // getMyLog directly instead.
        if (readLogAdapter != null && readLogAdapter.getList().size() > 0) {
            return;
        }
        if (logService == null) {
            logService = new LogService();
        }
        showLoadingDialog();
        LogFristApply apply = new LogFristApply(mContext);
        // On success the loading dialog stays up until requestData replaces it. On failure the
        // dialog is closed, a toast is shown, and no list request is made.
        logService.leader(new ILogFristObjectListener() {
            @Override
            public void getLogFristDataObjectSuccess(LogFristDataObjectResponse response) {

                leaderInfo = response;

                getMyLog();
            }

            @Override
            public void getLogFristDataObjectFailure(String message) {
                dismissLoadingDialog();
                ToastAlert.showShort(message);
            }
        }, apply);
    }

    public String getDataFromOther() {
        return dataFromOther;
    }

    public void setDataFromOther(String dataFromOther) {
        this.dataFromOther = dataFromOther;
        // Expects "title&staffNo", e.g. "Team&A01" gives title "Team" and staffNo "A01". A string
        // with no second part throws ArrayIndexOutOfBoundsException at split[1].
        String[] split = dataFromOther.split("&");
        this.title = split[0];
        this.staffNo = split[1];
    }

    @Override
    public void onEventBusMsg(EventBusEntity messageEvent) {
        super.onEventBusMsg(messageEvent);
    }

    /**
     * 类描述:初始化ui数据
     *
     */
    private void initControl() {
        // This guard makes the listeners and adapter be created only once, even if onCreateView
        // runs again.
        if (readLogAdapter != null) {
            return;
        }
        //构建上下拉控件
        redLogViewHolder.mSwipeRefreshLayout.setEnableRefresh(true);
        redLogViewHolder.mSwipeRefreshLayout.setEnableLoadMore(true);
        redLogViewHolder.mSwipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMyLog();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh goes back to page 1, so requestData opens a new generation; load-more
                // keeps currentIndex and asks for the next page.
                currentIndex = 1;
                getMyLog();
            }
        });
        readLogAdapter = new ReadLogAdapter(mContext);
        redLogViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        redLogViewHolder.recyclerView.setAdapter(readLogAdapter);
        logService = new LogService();
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void getMyLog() {
        LogFristApply apply = new LogFristApply(mContext, false);
        apply.leaderCode = BeanManager.getInstance().getUserInfo().staffNo;
        apply.pageDto = new PageDto();
        if (StringUtils.isHaveStringValue(userCode)) {
            apply.userCode = userCode;
        }
        apply.pageDto.pageSize = pageSize;
        apply.pageDto.pageNum = currentIndex;
        // Shifts the fragment's type down by one for the request: "2" becomes "1", "3" becomes
        // "2", "4" becomes "3". Any other value leaves apply.type unchanged.
        switch (type) {
            case "2":
                apply.type = "1";
                break;
            case "3":
                apply.type = "2";
                break;
            case "4":
                apply.type = "3";
                break;
        }
        // The date range comes from static fields shared with the filter screen and is applied
        // only when both ends have a value.
        if (StringUtils.isHaveStringValue(LogTeamShaiXuanActivity.myShaiXuanStartTime) && StringUtils.isHaveStringValue(LogTeamShaiXuanActivity.myShaiXuanEndTime)) {
            apply.beginTime = "" + LogTeamShaiXuanActivity.myShaiXuanStartTime;
            apply.endTime = "" + LogTeamShaiXuanActivity.myShaiXuanEndTime;
        }
        requestData(apply);
    }

    private void requestData(LogFristApply apply) {
        // Every page-1 load starts a new generation, which makes any in-flight response from an
        // earlier generation stale.
        if (currentIndex == 1) {
            listGeneration++;
        }
        final int requestIndex = currentIndex;
        final int requestGeneration = listGeneration;
        // Any dialog already shown, for instance by getData, is closed before a new one is shown.
        dismissLoadingDialog();
        showLoadingDialog();
        logService.getWeeklyList(new ILogFristArrayListener() {
            @Override
            public void getLogFristDataArraySuccess(List<LogFristDataObjectResponse> approvalRecordResponses) {
                dismissLoadingDialog();
                // Drops stale replies. For example, if page 2 is loading and the user refreshes,
                // the generation goes from 1 to 2, so the page-2 reply is ignored. If two page-2
                // loads overlap, the first success moves currentIndex to 3 and the second reply is
                // dropped.
                if (requestGeneration != listGeneration || requestIndex != currentIndex) {
                    return;
                }
                if (approvalRecordResponses != null && approvalRecordResponses.size() > 0) {
                    redLogViewHolder.approvalEmptyLayoutRl.setVisibility(View.GONE);
                    // Page 1 replaces the old rows instead of adding to them.
                    if (currentIndex == 1) {
                        readLogAdapter.getList().clear();
                    }
                    currentIndex++;
                    readLogAdapter.getList().addAll(approvalRecordResponses);
                    readLogAdapter.setList(readLogAdapter.getList());
                } else if (currentIndex == 1) {
                    redLogViewHolder.approvalEmptyLayoutRl.setVisibility(View.VISIBLE);
                    redLogViewHolder.msgIdTv.setText("暂无内容");
                    readLogAdapter.getList().clear();
                    readLogAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void getLogFristDataArrayFailure(String message) {
                // A failure shows the empty notice even when rows are already listed, and leaves
                // currentIndex where it was.
                redLogViewHolder.msgIdTv.setText("暂无内容");
                redLogViewHolder.approvalEmptyLayoutRl.setVisibility(View.VISIBLE);
                dismissLoadingDialog();
            }
        }, apply);
        // The refresh and load-more indicators stop after a fixed 1000 ms, whether or not the
        // response has arrived.
        new Handler().postDelayed(new Runnable() { // 上下拉停止时间
            public void run() {
                redLogViewHolder.mSwipeRefreshLayout.finishRefresh(); // 刷新完成
                redLogViewHolder.mSwipeRefreshLayout.finishLoadMore();
            }
        }, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 页面关闭监听
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected WorkPresenter initPresenter() {
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        redLogViewHolder = new TeamLogItemViewHolder(view, mContext);
        return redLogViewHolder;
    }

    /*
     * 获取布局文件
     * */
    @Override
    protected int initLayout() {
        return R.layout.team_log_item_fragement;
    }

    @Override
    protected void handleEventBus(EventBusEntity msg) {
        // Only REFRESH_LOG is handled; it reloads the list from page 1.
        switch (msg.getTypeStr()) {
            case "REFRESH_LOG":
                currentIndex = 1;
                getMyLog();
                break;
        }
    }
}
