/*
 * Shows the current user's log list in a RecyclerView with pull-to-refresh, load-more and a status
 * filter popup. On creation it first requests leader info, stores it, and only then loads page 1
 * through getMyLog. Each later reload resets currentIndex to 1 and calls getMyLog again; the
 * triggers are refresh, a filter choice, refreshData or the "REFRESH_MY_LOG" event. getMyLog's
 * callbacks share currentIndex and listGeneration with the requests, and a success response is
 * applied only if it still matches the generation and page it was sent for. The page number
 * advances only after a non-empty page has arrived.
 */
package com.melnono.oa.ui.home.logDemand;

import android.app.Activity;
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
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.logDemand.services.ILogFristArrayListener;
import com.melnono.oa.ui.home.logDemand.services.ILogFristObjectListener;
import com.melnono.oa.ui.home.logDemand.services.LogFristApply;
import com.melnono.oa.ui.home.logDemand.services.LogFristDataObjectResponse;
import com.melnono.oa.ui.home.logDemand.services.LogService;
import com.melnono.oa.ui.home.work.WorkPresenter;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.popwindow.LogMyMsgPopupview;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 我的日志列表页，支持刷新、加载更多和按状态筛选
 */

public class MyLogMsgFragment extends BaseFragment {

    /**
     * 页面控件
     **/
    private RedLogViewHolder redLogViewHolder;

    /**
     * 数据变量
     **/
    private LogService logService;
    //领导信息
    private LogFristDataObjectResponse leaderInfo;
    /**
     * 日志列表的adapter
     **/
    private MyLogMsgAdapter myLogMsgAdapter;
    /**
     * 翻页
     **/
    private int currentIndex = 1;
    /**
     * Advanced each time a page-1 load starts, so responses from earlier loads are ignored.
     */
    private int listGeneration;
    private int pageSize = 10;

    /**
     * 筛选
     **/
    private LogMyMsgPopupview logMyMsgPopupview;
    //筛选状态，null为全部
    private String status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initControl dereferences redLogViewHolder, which is assigned only in initViewBean, so
        // initControl must run after super.onCreateView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initControl();
        return view;
    }

    @Override
    protected int initLayout() {
        return R.layout.read_log_fragement;
    }

    /**
     * Public entry that restarts the list from page 1 and keeps the current status filter.
     */
    public void refreshData() {
        currentIndex = 1;
        getMyLog();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

        // getTypeStr must not be null here, because a switch on a null String throws
        // NullPointerException.
        String types = eventBusMsg.getTypeStr();
        switch (types) {
            case "REFRESH_MY_LOG":
                // Reloads from page 1 and keeps whatever status the filter popup last set.
                initRequestData();
                break;
            default:
                break;
        }

    }

    private void initControl() {
        redLogViewHolder.filterIv.setVisibility(View.VISIBLE);
        redLogViewHolder.headRl.setVisibility(View.GONE);
        redLogViewHolder.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithOutExtras(HomeActivity.class);
            }
        });
        /**刷新与加载更多的设置**/
        redLogViewHolder.mSwipeRefreshLayout.setEnableRefresh(true);
        redLogViewHolder.mSwipeRefreshLayout.setEnableLoadMore(true);
        redLogViewHolder.mSwipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Does not reset currentIndex, so it asks for the page after the last one that
                // returned data.
                getMyLog();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentIndex = 1;
                getMyLog();
            }
        });

        myLogMsgAdapter = new MyLogMsgAdapter(mContext);
        myLogMsgAdapter.setClickListener(new MyLogMsgAdapter.ClickListener() {
            @Override
            public void clickItem(String logId) {

            }
        });
        redLogViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        redLogViewHolder.recyclerView.setAdapter(myLogMsgAdapter);
        /** 日志的筛选 **/
        redLogViewHolder.filterLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on every tap. Each choice sets status and reloads from page
                // 1: click1 clears the filter, and click2, click3 and click4 send "2", "3" and
                // "1".
                logMyMsgPopupview = new LogMyMsgPopupview((Activity) mContext,
                        new LogMyMsgPopupview.IMChatListPopupviewPopupviewListener() {
                            @Override
                            public void click1() {
                                // 全部
                                status = null;
                                initRequestData();
                            }

                            @Override
                            public void click2() {
                                status = "2";
                                initRequestData();
                            }

                            @Override
                            public void click3() {
                                status = "3";
                                initRequestData();
                            }

                            @Override
                            public void click4() {
                                status = "1";
                                initRequestData();
                            }
                        });
                logMyMsgPopupview.showPopupWindow(redLogViewHolder.getRootView().findViewById(R.id.filter_iv));
            }
        });
        logService = new LogService();
        // The dialog stays up until the leader call fails or getMyLog's callbacks dismiss it.
        showLoadingDialog();
        LogFristApply logFristApply = new LogFristApply(mContext);
        // The list is loaded only after this call succeeds. If it fails, nothing is listed until a
        // refresh, filter choice or event triggers getMyLog.
        logService.leader(new ILogFristObjectListener() {
            @Override
            public void getLogFristDataObjectSuccess(LogFristDataObjectResponse logFristDataObjectResponse) {
                //保存领导信息后加载日志
                leaderInfo = logFristDataObjectResponse;
                getMyLog();

            }

            @Override
            public void getLogFristDataObjectFailure(String errCode) {
                dismissLoadingDialog();
                ToastAlert.showShort(errCode);
            }

        }, logFristApply);

    }

    /**
     * 我的日志接口
     **/
    private void getMyLog() {
        LogFristApply logFristApply = new LogFristApply(mContext, false);
        logFristApply.userCode = BeanManager.getInstance().getUserInfo().staffNo;
        logFristApply.pageDto = new PageDto();
        logFristApply.pageDto.pageNum = currentIndex;
        // Only page-1 loads start a new generation. For example, a refresh sends generation 3 and
        // a filter change then sends generation 4; when the generation-3 reply arrives, 3 != 4 and
        // it is dropped.
        if (currentIndex == 1) {
            listGeneration++;
        }
        final int requestIndex = currentIndex;
        final int requestGeneration = listGeneration;
        // A null or empty status leaves the request's status unset, which is how "all" is sent.
        if (StringUtils.isHaveStringValue(status)) {
            logFristApply.status = status;
        }

        // Dismissing before showing keeps a single dialog when loads overlap.
        dismissLoadingDialog();
        showLoadingDialog();
        logService.getWeeklyInfo(new ILogFristArrayListener() {
            @Override
            public void getLogFristDataArraySuccess(List<LogFristDataObjectResponse> logFristDataObjectResponses) {
                dismissLoadingDialog();
                // The page check drops duplicate load-more replies. For example, two load-mores
                // both request page 2; the first reply moves currentIndex to 3, so the second has
                // requestIndex 2 != 3 and its rows are not added twice.
                if (requestGeneration != listGeneration || requestIndex != currentIndex) {
                    return;
                }
                if (logFristDataObjectResponses != null && logFristDataObjectResponses.size() > 0) {
                    redLogViewHolder.approvalEmptyLayoutRl.setVisibility(View.GONE);
                    //翻页，直接让pagenum++
                    if (currentIndex == 1) {
                        //下拉刷新
                        myLogMsgAdapter.getList().clear();
                    }
                    // An empty later page leaves currentIndex and the list as they are, so the
                    // next load-more asks for the same page again.
                    currentIndex++;
                    myLogMsgAdapter.getList().addAll(logFristDataObjectResponses);
                    myLogMsgAdapter.setList(myLogMsgAdapter.getList());
                } else {
                    //没有数据且是第一页
                    if (currentIndex == 1) {
                        //无内容
                        redLogViewHolder.approvalEmptyLayoutRl.setVisibility(View.VISIBLE);
                        redLogViewHolder.msgIdTv.setText("暂无内容");
                        myLogMsgAdapter.getList().clear();
                        myLogMsgAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void getLogFristDataArrayFailure(String errCode) {
                // The error text replaces the empty-state message whatever page was asked for.
                // currentIndex is not touched, so the same page is retried next.
                redLogViewHolder.msgIdTv.setText(errCode);
                redLogViewHolder.approvalEmptyLayoutRl.setVisibility(View.VISIBLE);
                dismissLoadingDialog();
            }
        }, logFristApply);
        // The refresh and load-more indicators are closed after a fixed 1000 ms, whether or not
        // the reply has come back.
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
    protected BaseViewHolder initViewBean(View view) {
        redLogViewHolder = new RedLogViewHolder(view, mContext);
        return redLogViewHolder;
    }


    /**
     * Same reset-and-load as refreshData, used by the filter choices and the event handler.
     */
    private void initRequestData() {
        currentIndex = 1;
        getMyLog();
    }

    @Override
    protected WorkPresenter initPresenter() {
        return null;
    }

}
