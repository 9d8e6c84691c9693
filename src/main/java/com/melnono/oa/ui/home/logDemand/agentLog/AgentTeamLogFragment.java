/*
 * Shows a paged list of team logs for the staff code taken from setDataFromOther, loaded through
 * LogService.getWeeklyList into a ReadLogAdapter. initControl, run from onCreateView, wires the
 * header buttons, pull-to-refresh and load-more, and the settings popup, then starts the first
 * load. getMyLog builds each request from currentIndex, pageSize and the static filter fields of
 * MyLogShaiXuanActivity, and its callback either replaces or extends the list. listGeneration and
 * currentIndex let it drop replies that are out of date. A REFRESH_LOG_PERSON2 event restarts
 * loading from page 1.
 */
package com.melnono.oa.ui.home.logDemand.agentLog;

import android.app.Activity;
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
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.logDemand.AgentTeamLogViewHolder;
import com.melnono.oa.ui.home.logDemand.MyLogShaiXuanActivity;
import com.melnono.oa.ui.home.logDemand.ReadLogAdapter;
import com.melnono.oa.ui.home.logDemand.exportFile.LogExportFileActivity;
import com.melnono.oa.ui.home.logDemand.services.ILogFristArrayListener;
import com.melnono.oa.ui.home.logDemand.services.LogFristApply;
import com.melnono.oa.ui.home.logDemand.services.LogFristDataObjectResponse;
import com.melnono.oa.ui.home.logDemand.services.LogService;
import com.melnono.oa.ui.home.work.WorkPresenter;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.popwindow.LogExportPopupview;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AgentTeamLogFragment  extends BaseFragment
{

    /**
     * Assigned in initViewBean; initControl and every callback read their views through it.
     */
    private AgentTeamLogViewHolder redLogViewHolder;
    private String title;
    private String dataFromOther;
    private LogFristDataObjectResponse leaderInfo;


    private LogFristDataObjectResponse currentLogFristDataObjectResponse;

    /**
     * Next page number to request, starting at 1. It goes up only after a non-empty page arrives,
     * so an empty or failed load asks for the same page again next time.
     */
    private int currentIndex = 1;
    /**
     * Advanced each time a page-1 load starts, so responses from earlier loads are ignored.
     */
    private int listGeneration;

    private int pageSize = 10;


    private LogService logService;

    private ReadLogAdapter readLogAdapter;

    private LogExportPopupview logExportPopupview;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initControl();
        return view;
    }


    public String getDataFromOther()
    {
        return dataFromOther;
    }

    /**
     * Should run before the view is created, because initControl puts title into the header and
     * the first getMyLog sends staffNo as leaderCode. A null argument throws NullPointerException
     * when userCode is read.
     */
    public void setDataFromOther(LogFristDataObjectResponse logFristDataObjectResponse)
    {

        this.currentLogFristDataObjectResponse = logFristDataObjectResponse;
        this.title="团队日志";
        staffNo = logFristDataObjectResponse.userCode;
    }

    @Override
    public void onEventBusMsg(EventBusEntity eventBusMsg)
    {


        super.onEventBusMsg(eventBusMsg);

    }

    private void initControl()
    {

        redLogViewHolder.ivLeft.setVisibility(View.VISIBLE);
        redLogViewHolder.titleTv.setText(title);
        redLogViewHolder.headRl.setVisibility(View.GONE);

        redLogViewHolder.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back does not close anything itself; it posts a BACK_TO_OTHER event on the
                // default EventBus for whichever subscriber handles it.
                EventBusEntity eventBusEntity = new EventBusEntity("BACK_TO_OTHER",null);
                EventBus.getDefault().post(eventBusEntity);
            }
        });

        redLogViewHolder.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivityWithOutExtras(HomeActivity.class);
            }
        });

        redLogViewHolder.mSwipeRefreshLayout.setEnableRefresh(true);
        redLogViewHolder.mSwipeRefreshLayout.setEnableLoadMore(true);
        redLogViewHolder.mSwipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Refresh resets to page 1, so getMyLog starts a new generation and the reply
                // clears the adapter. Load-more keeps currentIndex, so it asks for the page after
                // the last one received.
                currentIndex = 1;

                getMyLog();

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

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
        redLogViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        redLogViewHolder.recyclerView.setAdapter(readLogAdapter);

        redLogViewHolder.settingIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new popup is built on each tap. Export passes staffNo to
                // LogExportFileActivity, and setting opens MyLogShaiXuanActivity with type 2.
                logExportPopupview = new LogExportPopupview((Activity) mContext,new LogExportPopupview.IMChatListPopupviewPopupviewListener(){

                    @Override
                    public void export() {

                        Intent intent = new Intent(mContext, LogExportFileActivity.class);
                        intent.putExtra("staffNo",staffNo);
                        startActivity(intent);

                    }

                    @Override
                    public void setting() {

                        Intent intent = new Intent(mContext, MyLogShaiXuanActivity.class);
                        intent.putExtra("type",2);

                        mContext.startActivity(intent);
                    }


                });

                logExportPopupview.showPopupWindow(redLogViewHolder.getRootView().findViewById(R.id.setting_iv));

            }
        });

        logService = new LogService();

        getMyLog();

    }

    private String staffNo;
    private void getMyLog()
    {


        LogFristApply logFristApply = new LogFristApply(mContext,false);
        logFristApply.leaderCode = staffNo;
        logFristApply.pageDto = new PageDto();
        logFristApply.pageDto.pageSize = pageSize;
        logFristApply.pageDto.pageNum = currentIndex;
        // Only a page-1 load starts a new generation, so a refresh makes replies from every
        // earlier load stale, while load-more keeps the current generation.
        if(currentIndex==1)
        {
            listGeneration++;
        }
        // Captured for this request. The reply is applied only if no page-1 load has started since
        // and no other page was appended in between. For example, if the page-3 load-more is in
        // flight and the user refreshes, the generation goes from 4 to 5 and currentIndex to 1, so
        // the page-3 reply is dropped.
        final int requestIndex=currentIndex;
        final int requestGeneration=listGeneration;

        // A value of -1 means no filter type was chosen, and "1" is sent instead. The time range
        // is added only when both start and end have a value according to
        // StringUtils.isHaveStringValue.
        if(MyLogShaiXuanActivity.myShaiXuanTypePerson2!=-1)
        {
            logFristApply.type =MyLogShaiXuanActivity.myShaiXuanTypePerson2+"";
        }else
        {
            logFristApply.type ="1";
        }
        if(StringUtils.isHaveStringValue(MyLogShaiXuanActivity.myShaiXuanStartTimePerson2)
        && StringUtils.isHaveStringValue(MyLogShaiXuanActivity.myShaiXuanEndTimePerson2))
        {
            logFristApply.beginTime=MyLogShaiXuanActivity.myShaiXuanStartTimePerson2+"";
            logFristApply.endTime=MyLogShaiXuanActivity.myShaiXuanEndTimePerson2+"";
        }

        showLoadingDialog();
        logService.getWeeklyList(new ILogFristArrayListener()
        {


            @Override
            public void getLogFristDataArraySuccess(List<LogFristDataObjectResponse> logFristDataArrayResponses)
            {

                // The dialog is dismissed before the stale check, so a dropped reply still closes
                // it.
                dismissLoadingDialog();
                if(requestGeneration!=listGeneration || requestIndex!=currentIndex)
                {
                    return;
                }

                if(logFristDataArrayResponses!=null && logFristDataArrayResponses.size()>0)
                {

                    redLogViewHolder.approvalEmptyLayoutRl.setVisibility(View.GONE);
                    // Page 1 replaces the rows and later pages are appended. The adapter's own
                    // list is then handed back to setList.
                    if(currentIndex==1)
                    {
                        readLogAdapter.getList().clear();
                    }
                    currentIndex++;
                    readLogAdapter.getList().addAll(logFristDataArrayResponses);
                    readLogAdapter.setList(readLogAdapter.getList());

                }else
                {
                    // An empty later page leaves the current rows and currentIndex as they are.
                    // Only an empty first page shows the empty layout with its placeholder text
                    // and clears the adapter.
                    if(currentIndex==1)
                    {
                        redLogViewHolder.approvalEmptyLayoutRl.setVisibility(View.VISIBLE);
                        redLogViewHolder.msgIdTv.setText("暂无内容");

                        readLogAdapter.getList().clear();
                        readLogAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void getLogFristDataArrayFailure(String errorMsg)
            {
                // A failure shows the error text in the empty layout and leaves currentIndex
                // unchanged, so the next load asks for the same page.
                redLogViewHolder.msgIdTv.setText(errorMsg);
                redLogViewHolder.approvalEmptyLayoutRl.setVisibility(View.VISIBLE);
                dismissLoadingDialog();
            }
        },logFristApply);


        // The refresh and load-more indicators are stopped on a fixed one-second timer, whenever
        // the reply arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                redLogViewHolder.mSwipeRefreshLayout.finishRefresh();
                redLogViewHolder.mSwipeRefreshLayout.finishLoadMore();

            }
        }, 1000);

    }


    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

        // Only REFRESH_LOG_PERSON2 is handled: it reloads from page 1, and that reload reads the
        // current filter fields. Other types are ignored.
        String type = eventBusMsg.getTypeStr();
        switch (type)
        {

            case "REFRESH_LOG_PERSON2":

                currentIndex=1;
                getMyLog();

                break;
        }
    }

    @Override
    protected WorkPresenter initPresenter()
    {
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View view)
    {
        this.redLogViewHolder = new AgentTeamLogViewHolder(view,mContext);
        return redLogViewHolder;
    }

    @Override
    protected int initLayout()
    {
        return R.layout.agent_team_log_fragement;
    }

}
