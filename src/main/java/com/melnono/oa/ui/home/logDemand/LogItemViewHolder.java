/*
 * Holds the views of one row: the select_time_ll area with its title and value texts, the
 * report_to_ll area with its time range text, the to_object_rl container, and a nested
 * RecyclerView. Because objectRl is a RecyclerView, whoever binds this holder must give it an
 * adapter and a layout manager before it shows any rows. totalView keeps the row's root view.
 */
package com.melnono.oa.ui.home.logDemand;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class LogItemViewHolder extends BaseViewHolder {
    public View totalView;
    public LinearLayout selectTimeLl;
    public TextView rzsjTitleTv;
    public TextView rzsjValueTv;
    public LinearLayout reportToLl;
    public TextView timeRangeTv;
    public RecyclerView objectRl;
    public RelativeLayout toObjectRl;

    public LogItemViewHolder(View itemView) {
        super(itemView);
        totalView = itemView;
        initView();
    }

    private void initView() {
        selectTimeLl = (LinearLayout) $$(R.id.select_time_ll);
        rzsjTitleTv = (TextView) $$(R.id.rzsj_title_tv);
        rzsjValueTv = (TextView) $$(R.id.rzsj_value_tv);
        reportToLl = (LinearLayout) $$(R.id.report_to_ll);
        timeRangeTv = (TextView) $$(R.id.time_range_tv);
        objectRl = (RecyclerView) $$(R.id.object_rl);
        toObjectRl = (RelativeLayout) $$(R.id.to_object_rl);
    }
}
