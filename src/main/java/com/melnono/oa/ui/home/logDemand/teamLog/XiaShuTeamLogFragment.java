/*
 * Shows a paged, pull-to-refresh log list, requested with the given person's userCode as
 * leaderCode. setDataFromOther must supply the person before the view is built. onCreateView then
 * runs initControl, which wires the UI and immediately loads page 1 through getMyLog. getMyLog
 * reads the "Person" filter fields kept statically on MyLogShaiXuanActivity. Its callbacks share
 * currentIndex and listGeneration with the refresh handlers and the "REFRESH_LOG_PERSON1" bus
 * event, so answers from superseded loads are dropped.
 */
package com.melnono.oa.ui.home.logDemand.teamLog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.logDemand.MyLogShaiXuanActivity;
import com.melnono.oa.ui.home.logDemand.ReadLogAdapter;
import com.melnono.oa.ui.home.logDemand.RedLogViewHolder;
import com.melnono.oa.ui.home.logDemand.services.ILogFristArrayListener;
import com.melnono.oa.ui.home.logDemand.services.LogFristApply;
import com.melnono.oa.ui.home.logDemand.services.LogFristDataObjectResponse;
import com.melnono.oa.ui.home.logDemand.services.LogService;
import com.melnono.oa.ui.home.work.WorkPresenter;
import com.melnono.oa.ui.utils.StringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class XiaShuTeamLogFragment extends BaseFragment {

    private String title;
    private ReadLogAdapter readLogAdapter;
    /**
     * Next page to request. A refresh or the bus event resets it to 1, and it advances only when a
     * page with rows arrives.
     */
    private int currentIndex = 1;
    /**
     * Advanced each time a page-1 load starts, so responses from earlier loads are ignored.
     */
    private int listGeneration;
    private int pageSize = 10;
    private RedLogViewHolder redLogViewHolder;
    private LogFristDataObjectResponse currentLogFristDataObjectResponse;
    //存储员工编号
    private String staffNo;
    private LogFristDataObjectResponse leaderInfo;
    private LogService logService;
    private String dataFromOther;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initControl needs redLogViewHolder, assigned only in initViewBean, and title and
        // staffNo, set only in setDataFromOther, so both must have run before this line.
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

    public void setDataFromOther(LogFristDataObjectResponse logFristDataObjectResponse){
        this.currentLogFristDataObjectResponse = logFristDataObjectResponse;
        this.title = "团队日志";
        this.staffNo = logFristDataObjectResponse.userCode;
    }

    @Override
    public void onEventBusMsg(EventBusEntity eventBusMsg) {
        super.onEventBusMsg(eventBusMsg);
    }

    private void initControl() {
        redLogViewHolder.ivLeft.setVisibility(View.VISIBLE);
        redLogViewHolder.titleTv.setText(title);
        redLogViewHolder.filterIv.setVisibility(View.VISIBLE);
        // The subordinates header starts hidden, and nothing in this class shows it again.
        redLogViewHolder.headRl.setVisibility(View.GONE);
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
        readLogAdapter.setShowXiaShu(false);
        redLogViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        redLogViewHolder.recyclerView.setAdapter(readLogAdapter);
        redLogViewHolder.filterIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,MyLogShaiXuanActivity.class);
                intent.putExtra("type",1);
                mContext.startActivity(intent);
            }
        });
        logService = new LogService();
        // No leader lookup is needed first, so the first page loads straight away.
        getMyLog();
    }


    private void getMyLog() {
        LogFristApply logFristApply = new LogFristApply(mContext,false);
        // Only leaderCode names the person here; userCode is left unset on this request.
        logFristApply.leaderCode = staffNo;
        logFristApply.pageDto = new PageDto();
        logFristApply.pageDto.pageSize = pageSize;
        logFristApply.pageDto.pageNum = currentIndex;
        // Only page-1 loads start a new generation, so load-more pages keep appending to the
        // current list.
        if(currentIndex == 1){
            listGeneration++;
        }
        // Captured for the staleness check. For example, a refresh during a page-3 load sets
        // currentIndex to 1 and listGeneration from 2 to 3, so the page-3 answer (index 3,
        // generation 2) is discarded.
        final int requestIndex = currentIndex;
        final int requestGeneration = listGeneration;
        // With no type chosen (-1) the request defaults to type "1". Any other value, 0 included,
        // is sent as its string, so 2 becomes "2".
        if(MyLogShaiXuanActivity.myShaiXuanTypePerson != -1){
            logFristApply.type = "" + MyLogShaiXuanActivity.myShaiXuanTypePerson;
        }else{
            logFristApply.type = "1";
        }

        // The date range is sent only when both ends are non-blank; one end on its own is ignored.
        if(StringUtils.isHaveStringValue(MyLogShaiXuanActivity.myShaiXuanStartTimePerson)
                && StringUtils.isHaveStringValue(MyLogShaiXuanActivity.myShaiXuanEndTimePerson)){
            logFristApply.beginTime = "" + MyLogShaiXuanActivity.myShaiXuanStartTimePerson;
            logFristApply.endTime = "" + MyLogShaiXuanActivity.myShaiXuanEndTimePerson;
        }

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
                    // Advanced only after a page with rows, so an empty later page makes the next
                    // load-more ask for the same page again.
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
            // Restarts from page 1 with the current Person filter values; other event types are
            // ignored.
            case "REFRESH_LOG_PERSON1":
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
