/*
 * Holds the detail views of an approval record: id, department, begin and end time, a duration
 * value with its title, a reason with its title, and a status icon. Each title view is bound next
 * to its value, so binding code can change a label such as duringTimeTitle for a given record
 * while reusing the same layout. All fields are bound once, in the constructor.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class BussinessTripContentViewHolder extends BaseViewHolder {
    public TextView approveId;
    public TextView departmentName;
    public TextView beginTimeTv;
    public TextView endTimeTv;
    public TextView duringTimeTv;
    public TextView reasonTv;
    public TextView duringTimeTitle;
    public ImageView statusDownIv;
    public TextView reasonTitleTv;

    public BussinessTripContentViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        approveId = (TextView) $$(R.id.approve_id_content_tv);
        departmentName = (TextView) $$(R.id.department_content_tv);
        beginTimeTv = (TextView) $$(R.id.begin_time_content_tv);
        endTimeTv = (TextView) $$(R.id.end_time_content_tv);
        duringTimeTv = (TextView) $$(R.id.during_time_content_tv);
        reasonTv = (TextView) $$(R.id.reason_content_tv);
        duringTimeTitle = (TextView) $$(R.id.during_time_title_tv);
        statusDownIv = (ImageView) $$(R.id.status_image_down_iv);
        reasonTitleTv = (TextView) $$(R.id.reason_title_tv);
    }
}
