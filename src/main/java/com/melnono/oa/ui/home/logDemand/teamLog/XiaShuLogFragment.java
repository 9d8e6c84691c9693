/*
 * Shows one person's log list as a paged, pull-to-refresh list, with a header that links to that
 * person's subordinates when they have any. setDataFromOther supplies the person before the view
 * is built. onCreateView then runs initControl, which wires the UI and fires a leader lookup and a
 * subordinate-list lookup; the leader lookup's success starts the first page load through
 * getMyLog. getMyLog reads the filter choices kept in static fields of MyLogShaiXuanActivity. Its
 * callbacks share currentIndex and listGeneration with the refresh handlers, so late answers from
 * superseded loads are dropped.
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
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.logDemand.MyLogShaiXuanActivity;
import com.melnono.oa.ui.home.logDemand.ReadLogAdapter;
import com.melnono.oa.ui.home.logDemand.RedLogViewHolder;
import com.melnono.oa.ui.home.logDemand.services.ILogFristArrayListener;
import com.melnono.oa.ui.home.logDemand.services.ILogFristObjectListener;
import com.melnono.oa.ui.home.logDemand.services.LogFristApply;
import com.melnono.oa.ui.home.logDemand.services.LogFristDataObjectResponse;
import com.melnono.oa.ui.home.logDemand.services.LogService;
import com.melnono.oa.ui.home.work.WorkPresenter;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.StringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class XiaShuLogFragment extends BaseFragment {

    /**
     * Set only by setDataFromOther, so the title bar shows nothing unless that ran before the view
     * was created.
     */
    private String title;
    private ReadLogAdapter readLogAdapter;
    /**
     * Page number the next getMyLog call requests. A refresh or the refresh event resets it to 1,
     * and it advances only when a page with rows arrives, so after an empty later page the next
     * load-more asks for the same page again.
     */
    private int currentIndex = 1;
    private int pageSize = 10;
    private RedLogViewHolder redLogViewHolder;
    /**
     * The person whose logs are listed; the header's click hands this same object on with
     * showXiaShu turned off.
     */
    private LogFristDataObjectResponse currentLogFristDataObjectResponse;
    //存储员工编号
    private String staffNo;
    /**
     * Result of the leader lookup; getMyLog does nothing until it is set, because its staffNo
     * becomes leaderCode in each list request.
     */
    private LogFristDataObjectResponse leaderInfo;
    /**
     * Advanced each time a page-1 load starts, so responses from earlier loads are ignored.
     */
    private int listGeneration;
    private LogService logService;
    private String dataFromOther;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initControl dereferences redLogViewHolder, which only initViewBean assigns, so
        // initViewBean must have run by the time super.onCreateView returns.
        View view= super.onCreateView(inflater, container, savedInstanceState);
        initControl();
        return view;
    }

    public String getDataFromOther() {
        return dataFromOther;
    }

    @Override
    protected WorkPresenter initPresenter() {
        return null;
    }

    /**
     * Must run before onCreateView, since initControl reads title, staffNo and the person straight
     * away; a null argument throws here at the userCode read.
     */
    public void setDataFromOther(LogFristDataObjectResponse logFristDataObjectResponse){
        this.currentLogFristDataObjectResponse = logFristDataObjectResponse;
        this.title = "团队日志";
        this.staffNo = logFristDataObjectResponse.userCode;
    }

    @Override
    public void onEventBusMsg(EventBusEntity eventBusMsg) {
        super.onEventBusMsg(eventBusMsg);
    }

    /**
     * Both lookups below run at once and share one loading dialog that either callback may
     * dismiss. The list load begins only after the leader lookup succeeds.
     */
    private void initControl() {
        redLogViewHolder.ivLeft.setVisibility(View.VISIBLE);
        redLogViewHolder.titleTv.setText(title);
        redLogViewHolder.filterIv.setVisibility(View.VISIBLE);
        redLogViewHolder.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventBusEntity("BACK_TO_OTHER",null));
            }
        });
        redLogViewHolder.mSwipeRefreshLayout.setEnableRefresh(true);
        redLogViewHolder.mSwipeRefreshLayout.setEnableLoadMore(true);
        redLogViewHolder.mSwipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getMyLog();
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes getMyLog start a new generation, and the success
                // callback then replaces the list instead of appending.
                currentIndex = 1;
                getMyLog();
            }
        });

        redLogViewHolder.titleLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        redLogViewHolder.headRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared response object is changed before posting, so the receiver sees
                // showXiaShu off.
                currentLogFristDataObjectResponse.showXiaShu = false;
                EventBus.getDefault().post(new EventBusEntity("STAFF_PEOPLE_NO_NEW",currentLogFristDataObjectResponse));
            }
        });

        readLogAdapter = new ReadLogAdapter(mContext);
        redLogViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        redLogViewHolder.recyclerView.setAdapter(readLogAdapter);
        redLogViewHolder.filterIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityWithOutExtras(MyLogShaiXuanActivity.class);
            }
        });
        logService = new LogService();
        showLoadingDialog();
        LogFristApply logFristApply = new LogFristApply(mContext);
        logService.leader(new ILogFristObjectListener() {
            @Override
            public void getLogFristDataObjectSuccess(LogFristDataObjectResponse logFristDataObjectResponse) {
                leaderInfo = logFristDataObjectResponse;
                // This is the only place the first page load starts; if the lookup fails,
                // leaderInfo stays null and later refresh or load-more gestures just end their
                // spinners.
                getMyLog();
            }
            @Override
            public void getLogFristDataObjectFailure(String text) {
                dismissLoadingDialog();
                ToastAlert.showShort(text);
            }
        }, logFristApply);

        LogFristApply logFristApply1 = new LogFristApply(mContext);
        logFristApply1.staffNo = staffNo;
        logService.leaderList(new ILogFristArrayListener() {
            @Override
            public void getLogFristDataArraySuccess(List<LogFristDataObjectResponse> response) {
                dismissLoadingDialog();
                // A non-empty answer means the person has subordinates, so the header shows their
                // name with "的下属" appended and their avatar; otherwise the header stays hidden.
                if(response != null && response.size() >0){
                    redLogViewHolder.headNameTv.setText(currentLogFristDataObjectResponse.userName + "的下属");
                    GlideUtils.setNetImage(mContext,currentLogFristDataObjectResponse.userImag,redLogViewHolder.iconCiv);
                    redLogViewHolder.headRl.setVisibility(View.VISIBLE);
                }else{
                    redLogViewHolder.headRl.setVisibility(View.GONE);
                }
            }
            @Override
            public void getLogFristDataArrayFailure(String text) {
                redLogViewHolder.headRl.setVisibility(View.GONE);
                dismissLoadingDialog();
            }
        },logFristApply1);
    }

    private void getMyLog() {
        // Without leaderInfo there is no leaderCode to send, so the spinners are stopped at once
        // instead of waiting for the timer below.
        if(leaderInfo == null){
            redLogViewHolder.mSwipeRefreshLayout.finishRefresh();
            redLogViewHolder.mSwipeRefreshLayout.finishLoadMore();
            return;
        }
        LogFristApply logFristApply = new LogFristApply(mContext,false);
        logFristApply.userCode = staffNo;
        logFristApply.leaderCode = leaderInfo.staffNo;
        // Only page-1 loads start a new generation; load-more requests keep the current one so
        // their pages still append.
        if(currentIndex == 1){
            listGeneration++;
        }
        // Captured so the callback can tell whether it is still the newest load. For example, a
        // refresh during a page-2 load sets currentIndex to 1 and listGeneration from 4 to 5, so
        // the page-2 answer (index 2, generation 4) is discarded.
        final int requestIndex = currentIndex;
        final int requestGeneration = listGeneration;
        logFristApply.pageDto = new PageDto();
        logFristApply.pageDto.pageSize = pageSize;
        logFristApply.pageDto.pageNum = currentIndex;
        // Both -1 and 0 leave type unset, so no type filter is sent; another value such as 3 is
        // sent as "3".
        if(MyLogShaiXuanActivity.myShaiXuanType != -1 && MyLogShaiXuanActivity.myShaiXuanType != 0){
            logFristApply.type = "" + MyLogShaiXuanActivity.myShaiXuanType;
        }
        // The date range is sent only when both ends are non-blank; one end on its own is ignored.
        if(StringUtils.isHaveStringValue(MyLogShaiXuanActivity.myShaiXuanStartTime)
                && StringUtils.isHaveStringValue(MyLogShaiXuanActivity.myShaiXuanEndTime)){
            logFristApply.beginTime = "" + MyLogShaiXuanActivity.myShaiXuanStartTime;
            logFristApply.endTime = "" + MyLogShaiXuanActivity.myShaiXuanEndTime;
        }
        // Dismissing first avoids stacking a second dialog when a load starts while one is still
        // showing.
        dismissLoadingDialog();
        showLoadingDialog();
        logService.getWeeklyList(new ILogFristArrayListener() {
            @Override
            public void getLogFristDataArraySuccess(List<LogFristDataObjectResponse> response) {
                dismissLoadingDialog();
                // A stale answer still closes the dialog above but otherwise changes nothing.
                if(requestGeneration != listGeneration || requestIndex != currentIndex){
                    return;
                }
                if(response != null && response.size() >0){
                    redLogViewHolder.approvalEmptyLayoutRl.setVisibility(View.GONE);
                    if(currentIndex == 1){
                        readLogAdapter.getList().clear();
                    }
                    // Advanced only after a page with rows, so the next load-more asks for the
                    // following page.
                    currentIndex++;
                    readLogAdapter.getList().addAll(response);
                    readLogAdapter.setList(readLogAdapter.getList());
                }else{
                    // An empty first page clears the list and shows the empty message. An empty
                    // later page keeps the rows already shown.
                    if(currentIndex == 1){
                        redLogViewHolder.approvalEmptyLayoutRl.setVisibility(View.VISIBLE);
                        redLogViewHolder.msgIdTv.setText("暂无内容");
                        readLogAdapter.getList().clear();
                        readLogAdapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void getLogFristDataArrayFailure(String text) {
                // A failure reuses the empty layout to show the error text and leaves the current
                // rows in place.
                redLogViewHolder.msgIdTv.setText(text);
                redLogViewHolder.approvalEmptyLayoutRl.setVisibility(View.VISIBLE);
                dismissLoadingDialog();
            }
        },logFristApply);

        // The refresh and load-more indicators close after a fixed second, however long the
        // request takes to answer.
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
        switch (eventBusBean.getTypeStr()){
            // Restarts from page 1 with the current filter values; other event types are ignored.
            case "REFRESH_LOG_PERSON":
                currentIndex = 1;
                getMyLog();
                break;
        }
    }


    /**
     * Kept in a field because initControl and every callback reach the views through it.
     */
    protected BaseViewHolder initViewBean(View view) {
        redLogViewHolder = new RedLogViewHolder(view,mContext);
        return redLogViewHolder;
    }

    @Override
    protected int initLayout() {
        return R.layout.read_log_fragement;
    }
}
