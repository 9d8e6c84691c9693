/*
 * Holds the six text views of one overtime row: number, type, start, end, total duration and meal
 * amount. It extends BaseViewHolder directly rather than BaseApprovalItemViewHolder like the other
 * holders here, and initView assigns every field once after super(view).
 */
package com.melnono.oa.ui.home.work.approvemsg.item.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 排班
 */
public class ApprovalItemOverTimeScheduleViewholder extends BaseViewHolder {
    public TextView overTimeNoTv;//编号
    public TextView overTimeTypeTv;//加班类型
    public TextView overTimeBeginTv;//开始时间
    public TextView overTimeEndTimeTv;//结束时间
    public TextView overTimeTotalTimeTv;//总时长
    public TextView overTimeMealAmount;//加班餐费

    public ApprovalItemOverTimeScheduleViewholder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        overTimeNoTv = $$(R.id.ovetime_num_tv);
        overTimeTypeTv = $$(R.id.overtime_type_tv);
        overTimeBeginTv = $$(R.id.workovertime_begin_tv);
        overTimeEndTimeTv = $$(R.id.workovertime_endtime_tv);
        overTimeTotalTimeTv = $$(R.id.overtime_totaltime_tv);
        overTimeMealAmount = $$(R.id.overtime_meal_amount_tv);
    }
}
