/*
 * Shows a paged list of logs for the subordinate set through setDataFromOther, loaded from
 * LogService.getWeeklyList with ten entries per page. On view creation it first asks
 * LogService.leader for a leader record, and the first page loads only after that succeeds, since
 * every page request carries the leader's staff number. Pull-to-refresh and the REFRESH_LOG event
 * restart from page 1, and load-more requests currentIndex. Each request reads the filter values
 * held in MyLogShaiXuanActivity's static fields. listGeneration, together with the page index
 * captured per request, lets a callback drop results that no longer match the list on screen.
 */
package com.melnono.oa.ui.home.logDemand;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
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

import org.greenrobot.eventbus.EventBus;

/**
 * @Desc: 我的下属日志
 */
public class SubordinateLogFragment extends BaseFragment {
    private RedLogViewHolder redLogViewHolder;
    private ReadLogAdapter readLogAdapter;
    /**
     * This is the 1-based page number for the next request. It advances only after a non-empty
     * page arrives, so after an empty or failed page the next load-more asks for the same page
     * again.
     */
    private int currentIndex = 1;
    private int pageSize = 10;
    private String title;
    private String dataFromOther;
    private LogService logService;
    private String staffNo;
    private LogFristDataObjectResponse leaderInfo;
    /**
     * Advanced each time a page-1 load starts, so responses from earlier loads are ignored.
     */
    private int listGeneration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contextView = super.onCreateView(inflater, container, savedInstanceState);

        initControl();
        return contextView;
    }

    public String getDataFromOther() {
        return dataFromOther;
    }

    /**
     * Expects "title&staffNo". For example, "Weekly&1002" gives title "Weekly" and staffNo "1002".
     * A string without "&" makes arrStrs[1] throw ArrayIndexOutOfBoundsException. It must be
     * called before the view is created, because initControl shows the title and uses staffNo
     * immediately.
     */
    public void setDataFromOther(String dataFromOther) {
        this.dataFromOther = dataFromOther;
        String[] arrStrs = dataFromOther.split("&");
        this.title = arrStrs[0];
        this.staffNo = arrStrs[1];
    }

    @Override
    public void onEventBusMsg(EventBusEntity eventBusBean) {
        super.onEventBusMsg(eventBusBean);

    }

    private void initControl() {
        redLogViewHolder.ivLeft.setVisibility(View.VISIBLE);
        redLogViewHolder.titleTv.setText(title);
        redLogViewHolder.filterIv.setVisibility(View.VISIBLE);

        redLogViewHolder.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusEntity("BACK_TO_OTHER", null));
            }
        });

        //设置刷新和加载更多
        redLogViewHolder.mSwipeRefreshLayout.setEnableRefresh(true);
        redLogViewHolder.mSwipeRefreshLayout.setEnableLoadMore(true);
        // Load-more keeps currentIndex as it is. Refresh resets it to 1, which also starts a new
        // listGeneration inside getMyLog.
        redLogViewHolder.mSwipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMyLog();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentIndex = 1;
                getMyLog();
            }
        });

        redLogViewHolder.titleLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        readLogAdapter = new ReadLogAdapter(mContext);
        redLogViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        redLogViewHolder.recyclerView.setAdapter(readLogAdapter);

        redLogViewHolder.filterIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityWithOutExtras(MyLogShaiXuanActivity.class);
            }
        });

        logService = new LogService();

        //获取上级
        showLoadingDialog();
        LogFristApply applyLeader = new LogFristApply(mContext);
        // Paging depends on this call succeeding. On failure the error is toasted, leaderInfo
        // stays null, and every later getMyLog returns early.
        logService.leader(new ILogFristObjectListener() {
            @Override
            public void getLogFristDataObjectSuccess(LogFristDataObjectResponse leader) {
                leaderInfo = leader;
                getMyLog();
            }

            @Override
            public void getLogFristDataObjectFailure(String errorStr) {
                dismissLoadingDialog();
                ToastAlert.showShort(errorStr);
            }
        }, applyLeader);

        //获取成员
        LogFristApply logFristApply = new LogFristApply(mContext);
        // Member list for the subordinate's staff number; both of its callbacks only close the
        // loading dialog.
        logFristApply.staffNo = staffNo;

        logService.leaderList(new ILogFristArrayListener() {
            @Override
            public void getLogFristDataArraySuccess(List<LogFristDataObjectResponse> members) {
                dismissLoadingDialog();
            }

            @Override
            public void getLogFristDataArrayFailure(String errorStr) {
                dismissLoadingDialog();
            }
        }, logFristApply);

    }

    private void getMyLog() {
        // Without the leader record the request cannot be built, so the refresh and load-more
        // spinners are stopped and nothing is fetched.
        if (leaderInfo == null) {
            redLogViewHolder.mSwipeRefreshLayout.finishRefresh();
            redLogViewHolder.mSwipeRefreshLayout.finishLoadMore();
            return;
        }
        LogFristApply applyLeader2 = new LogFristApply(mContext, false);
        applyLeader2.userCode = staffNo;
        applyLeader2.leaderCode = leaderInfo.staffNo;
        // Only page-1 loads start a new generation, so a load-more keeps the current one and its
        // results can still append.
        if (currentIndex == 1) {
            listGeneration++;
        }
        // Both values are captured for the staleness check in the success callback.
        final int requestIndex = currentIndex;
        final int requestGeneration = listGeneration;

        applyLeader2.pageDto = new PageDto();
        applyLeader2.pageDto.pageSize = pageSize;
        applyLeader2.pageDto.pageNum = currentIndex;

        // -1 means no type has been chosen, so "1" is sent. Otherwise the chosen type is sent as
        // text, so 3 becomes "3".
        if (MyLogShaiXuanActivity.myShaiXuanType != -1) {
            applyLeader2.type = MyLogShaiXuanActivity.myShaiXuanType + "";
        } else {
            applyLeader2.type = 1 + "";
        }

        // The date range is sent only when both ends have a value; a single start or end date is
        // ignored.
        if (StringUtils.isHaveStringValue(MyLogShaiXuanActivity.myShaiXuanStartTime) && StringUtils.isHaveStringValue(MyLogShaiXuanActivity.myShaiXuanEndTime)) {
            applyLeader2.beginTime = MyLogShaiXuanActivity.myShaiXuanStartTime + "";
            applyLeader2.endTime = MyLogShaiXuanActivity.myShaiXuanEndTime + "";
        }

        dismissLoadingDialog();
        showLoadingDialog();
        logService.getWeeklyList(new ILogFristArrayListener() {
            @Override
            public void getLogFristDataArraySuccess(List<LogFristDataObjectResponse> logs) {
                dismissLoadingDialog();
                // Example: a refresh starts generation 2, and another refresh starts generation 3
                // before the first answers, so the generation-2 response is dropped. In the same
                // way, a page-2 response that arrives after currentIndex has already moved to 3 is
                // ignored.
                if (requestGeneration != listGeneration || requestIndex != currentIndex) {
                    return;
                }
                if (logs != null && logs.size() > 0) {
                    redLogViewHolder.approvalEmptyLayoutRl.setVisibility(View.GONE);

                    // Page 1 replaces the list, and later pages append to it; currentIndex then
                    // points at the next page.
                    if (currentIndex == 1) {
                        readLogAdapter.getList().clear();
                    }
                    currentIndex++;

                    readLogAdapter.getList().addAll(logs);
                    readLogAdapter.setList(readLogAdapter.getList());
                } else {
                    // An empty page after page 1 keeps the entries already shown and only stops
                    // the index from advancing.
                    if (currentIndex == 1) {
                        redLogViewHolder.approvalEmptyLayoutRl.setVisibility(View.VISIBLE);
                        redLogViewHolder.msgIdTv.setText("暂无内容");
                        readLogAdapter.getList().clear();
                        readLogAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void getLogFristDataArrayFailure(String errorStr) {
                // On failure the error text is shown in the placeholder, and currentIndex is left
                // unchanged.
                redLogViewHolder.msgIdTv.setText(errorStr);
                redLogViewHolder.approvalEmptyLayoutRl.setVisibility(View.VISIBLE);
                dismissLoadingDialog();
            }
        }, applyLeader2);

        // Stops both spinners after 1000 ms whether or not the request has answered yet.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                redLogViewHolder.mSwipeRefreshLayout.finishRefresh();
                redLogViewHolder.mSwipeRefreshLayout.finishLoadMore();
            }
        }, 1000);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusBean) {
        String typeStr = eventBusBean.getTypeStr();
        switch (typeStr) {
            // Restarts from page 1, so the list reloads using the filter values currently held.
            case "REFRESH_LOG":
                currentIndex = 1;
                getMyLog();
                break;
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // The holder is given mContext along with the root view.
        redLogViewHolder = new RedLogViewHolder(rootView, mContext);
        return redLogViewHolder;
    }

    @Override
    protected int initLayout() {
        return R.layout.read_log_fragement;
    }

    @Override
    protected WorkPresenter initPresenter() {
        return null;
    }
}
