/*
 * Draws one record row in one of three styles chosen by setStyle. Style 1 shows the date from
 * reportCode, style 2 shows the labelled MAC address from reportName, and style 3 shows only the
 * divider line. Each handled style sets the visibility of all three views, which keeps a recycled
 * holder from showing views left over from its earlier style. Any other status leaves the views
 * unchanged.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock.mac;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.logDemand.services.LogFristApply;

public class ReportRecordItemViewHolder extends BaseViewHolder {
    public View view;
    public TextView date_tv;
    public TextView mac_tv;
    public View line_view;
    private int status;
    private int type;

    @Override
    public View getRootView() {
        return view;
    }

    public ReportRecordItemViewHolder(View rootview) {
        super(rootview);
        this.view = rootview;
        view.setTag(this);
        initView();
    }


    public void setType(int type) {
        this.type = type;
    }

    private void initView() {
        date_tv = (TextView) $$(R.id.date_tv);
        mac_tv = (TextView) $$(R.id.mac_tv);
        line_view = $$(R.id.line_view);
    }

    /**
     * The style is stored in status, which getStatus returns. The type field set by setType is
     * separate and is not read here.
     */
    public void setStyle(int status, LogFristApply.WeeklyReport logDetailBean) {
        this.status = status;

        switch (status) {
            case 1:
                date_tv.setText(logDetailBean.reportCode);
                date_tv.setVisibility(View.VISIBLE);
                mac_tv.setVisibility(View.GONE);
                line_view.setVisibility(View.GONE);
                break;
            case 2:
                date_tv.setVisibility(View.GONE);
                mac_tv.setVisibility(View.VISIBLE);
                mac_tv.setText("MAC地址: " + logDetailBean.reportName);
                line_view.setVisibility(View.GONE);
                break;
            case 3:
                date_tv.setVisibility(View.GONE);
                mac_tv.setVisibility(View.GONE);
                line_view.setVisibility(View.VISIBLE);
                break;
        }
    }


    public int getStatus() {
        return status;
    }
}
