/*
 * Holds the same seven overtime widgets as WorkOverTimeViewHolder, looked up by the same ids, plus
 * a nested RecyclerView and a title layout. initView assigns all nine fields once when the holder
 * is built.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class WorkOverTimeViewHolder1 extends BaseViewHolder {
    public TextView approvalIdTv;
    public TextView departmentContentTv;
    public ImageView statusDownIv;
    public TextView overTimeTaskTv;
    public TextView workOverTimeDateTv;
    public TextView workOverTimeTotalTimeTv;
    public TextView workOverTimeTotalMealTv;
    /**
     * Bound to recycleview_view; nothing in this class sets its adapter or layout manager, so the
     * code binding the row has to supply them before it can show items.
     */
    public RecyclerView recycleviewView;
    /**
     * Bound to title_ll, which WorkOverTimeViewHolder does not have.
     */
    public LinearLayout titleLl;
    public WorkOverTimeViewHolder1(View itemView) {
        super(itemView);
        this.initView();
    }
    private void initView(){
        approvalIdTv = $$(R.id.approval_id_tv);
        departmentContentTv = $$(R.id.department_content_tv);
        statusDownIv = $$(R.id.status_image_down_iv);
        overTimeTaskTv = $$(R.id.overtime_task_tv);
        workOverTimeDateTv = $$(R.id.workovertime_date_content_tv);
        workOverTimeTotalTimeTv = $$(R.id.workovertime_totaltime_tv);
        workOverTimeTotalMealTv = $$(R.id.workovertime_mealtotal_tv);
        recycleviewView=$$(R.id.recycleview_view);
        titleLl = $$(R.id.title_ll);
    }
}
