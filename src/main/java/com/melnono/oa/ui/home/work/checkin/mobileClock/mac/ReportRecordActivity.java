/*
 * Shows the logged-in user's reported MAC addresses as a paged list with pull to refresh. getMyLog
 * requests ten records at a time for page currentIndex. It flattens each returned date entry into
 * rows for ReportRecordAdapter: a date row, one row per MAC address and a divider row. A refresh
 * resets currentIndex to 1 so the list is rebuilt, while load more asks for the next page, and
 * currentIndex advances only after a non-empty page. The refresh indicators are closed by a fixed
 * timer, not by the response.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock.mac;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.request.ClockMacCenterRequest;
import com.melnono.oa.manage.service.impl.IMacReportListRequestListener;
import com.melnono.oa.manage.service.impl.follow.StaffDataService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.logDemand.services.LogFristApply;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyPresenter;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报记录
 */
public class ReportRecordActivity extends BaseActivity {
    private MacEditViewHolder macEditViewHolder;
    private StaffDataService staffDataService;
    private ReportRecordAdapter reportRecordAdapter;
    /**
     * One-based number of the next page to request. A value of 1 also makes the next success
     * replace the list instead of appending to it.
     */
    private int currentIndex = 1;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_report_record;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder titleBuilder) {

    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        macEditViewHolder = new MacEditViewHolder(rootView);
        return macEditViewHolder;
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return null;
    }

    private void getIntentData() {

    }


    /**
     * initControl dereferences macEditViewHolder, which is set only in initViewBean, so it runs
     * after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl() {
        staffDataService = new StaffDataService();

        macEditViewHolder.ivleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        titleAction();

        reportRecordAdapter = new ReportRecordAdapter(this);
        macEditViewHolder.refreshLayout.setEnableRefresh(true);
        macEditViewHolder.refreshLayout.setEnableLoadMore(true);
        macEditViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        macEditViewHolder.recyclerView.setAdapter(reportRecordAdapter);

        macEditViewHolder.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                getMyLog();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull to refresh restarts at page 1, which makes the success handler clear the
                // old rows before adding the new ones.
                currentIndex = 1;

                getMyLog();
            }
        });
        // Loads the first page as soon as the screen is set up.
        getMyLog();
    }

    private void titleAction() {
        macEditViewHolder.tvTitle.setText("上报记录");
        // ivClose gets a listener that opens HomeActivity, but it is hidden right after, together
        // with jietu_tv.
        macEditViewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithOutExtras(HomeActivity.class);
            }
        });
        macEditViewHolder.jietu_tv.setVisibility(View.GONE);
        macEditViewHolder.ivClose.setVisibility(View.GONE);

    }


    /**
     * Builds the paged request for the current user and sends it through StaffDataService. The
     * result handling below relies on currentIndex still holding the page that was asked for.
     */
    private void getMyLog() {

        ClockMacCenterRequest clockMacCenterRequest = new ClockMacCenterRequest();
        clockMacCenterRequest.pageDto = new PageDto();
        clockMacCenterRequest.staffId = BeanManager.getInstance().getUserInfo().userId + "";
        clockMacCenterRequest.pageDto.pageSize = 10;
        clockMacCenterRequest.pageDto.pageNum = currentIndex;
        staffDataService.clockMacCenterList(new IMacReportListRequestListener() {
            @Override
            public void requestSuccess(List<ClockMacCenterRequest.MacDataEntity> data) {

                dismissLoadingDialog();
                // A page with two dates holding three and one MAC addresses becomes eight rows:
                // date, three MACs and divider, then date, one MAC and divider.
                if ((data != null && data.size() > 0)) {
                    if (currentIndex == 1) {
                        reportRecordAdapter.getWeeklyReports().clear();
                    }
                    List<LogFristApply.WeeklyReport> weeklyReports = new ArrayList();
                    for (ClockMacCenterRequest.MacDataEntity macDataEntity : data) {
                        LogFristApply.WeeklyReport logButtonBean = new LogFristApply.WeeklyReport();
                        logButtonBean.type = 1;
                        logButtonBean.reportCode = macDataEntity.date;
                        weeklyReports.add(logButtonBean);
                        for (ClockMacCenterRequest.MacEntity logDetailBean : macDataEntity.macList) {
                            LogFristApply.WeeklyReport logDetailBean1 = new LogFristApply.WeeklyReport();
                            logDetailBean1.type = 2;
                            logDetailBean1.reportName = logDetailBean.macAddress;
                            weeklyReports.add(logDetailBean1);
                        }
                        LogFristApply.WeeklyReport logDetailBean2 = new LogFristApply.WeeklyReport();
                        logDetailBean2.type = 3;
                        weeklyReports.add(logDetailBean2);
                    }
                    // Advances to the next page only after a non-empty page, so a failed or empty
                    // load more asks for the same page next time.
                    currentIndex++;
                    reportRecordAdapter.getWeeklyReports().addAll(weeklyReports);
                    // Passes the adapter its own list back, which here only triggers
                    // notifyDataSetChanged for the rows appended above.
                    reportRecordAdapter.setWeeklyReports(reportRecordAdapter.getWeeklyReports());
                } else {
                    // An empty first page shows the empty-state layout with its message and clears
                    // the rows. An empty later page leaves the list as it is.
                    if (currentIndex == 1) {
                        macEditViewHolder.approvalEmptyLayoutRl.setVisibility(View.VISIBLE);
                        macEditViewHolder.msgIdTv.setText("暂无内容");
                        reportRecordAdapter.getWeeklyReports().clear();
                        reportRecordAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void requestFailure(NetError error) {
                dismissLoadingDialog();
                ToastAlert.showShort(error.getmServerMessage());
            }
        }, clockMacCenterRequest);

        // Both indicators are closed 1000 ms after the request is sent, whether or not a response
        // has arrived by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                macEditViewHolder.refreshLayout.finishRefresh();
                macEditViewHolder.refreshLayout.finishLoadMore();
            }
        }, 1000);
    }

    @Override
    protected void handleEventBus(EventBusEntity entity) {
        entity.getTypeStr();
    }

}
