/*
 * Displays the flat row list built by ReportRecordActivity. Every position reports view type 38,
 * so each row uses the report_record_item layout. onBindViewHolder passes the row's type and bean
 * to ReportRecordItemViewHolder.setStyle, which picks date, MAC or divider. getWeeklyReports
 * returns the live list, so a caller that changes it has to trigger a refresh, as setWeeklyReports
 * and setDate do.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock.mac;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.logDemand.services.LogFristApply;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportRecordAdapter extends BaseApprovalAdapter {
    private Context mContext;


    private List<LogFristApply.WeeklyReport> weeklyReports = new ArrayList<>();

    public List<LogFristApply.WeeklyReport> getWeeklyReports() {
        return weeklyReports;
    }

    /**
     * Both this method and setDate replace the list reference and redraw every row. Passing in the
     * list already held only redraws.
     */
    public void setWeeklyReports(List<LogFristApply.WeeklyReport> weeklyReports) {
        this.weeklyReports = weeklyReports;

        notifyDataSetChanged();
    }

    public ReportRecordAdapter(Context context) {
        super(context);
        this.mContext = context;

        initData();
    }

    public void setDate(List<LogFristApply.WeeklyReport> weeklyReports) {
        this.weeklyReports = weeklyReports;
        notifyDataSetChanged();
    }

    private void initData() {

    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder holder = null;

        switch (viewType) {
            case 38:
                View view4 = LayoutInflater.from(context).inflate(R.layout.report_record_item, parent, false);
                holder = new ReportRecordItemViewHolder(view4);
                break;
            default:

                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        if (holder instanceof ReportRecordItemViewHolder) {
            ReportRecordItemViewHolder newOaInsertViewGroupViewHolder4 = (ReportRecordItemViewHolder) holder;
            LogFristApply.WeeklyReport logDetailBean = weeklyReports.get(position);
            newOaInsertViewGroupViewHolder4.setStyle(logDetailBean.type, logDetailBean);
        }
    }



    /**
     * A constant type lets one holder class serve all rows, and the row style is chosen at bind
     * time instead.
     */
    @Override
    public int getItemViewType(int position) {

        return 38;
    }

    @Override
    public int getItemCount() {

        return weeklyReports.size();
    }


}
