/*
 * Looks up the views of one schedule row once, when the holder is constructed, and exposes them as
 * public fields. ScheduleAdapter fills these fields in and attaches click listeners to them on
 * every bind, so each field must match a view in the row's layout.
 */
package com.melnono.oa.ui.home.executiveAgenda;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class ScheduleItemViewHolder extends BaseViewHolder {

    public CircleImageView iconCv;
    public TextView locationTv;
    public TextView nameTv;
    public TextView orderDetailTv;
    public TextView orderStatusTv;
    public TextView positionTv;
    public TextView statusContentTv;
    public TextView statusTv;
    public TextView whereTv;
    /**
     * The container ScheduleAdapter hides when the first status has an applyId of 0 or when the
     * item has no status at all.
     */
    public LinearLayout orderInfoLl;

    public ScheduleItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        iconCv = ($$(R.id.icon_cv));
        orderDetailTv = ($$(R.id.order_detail_tv));
        nameTv = ($$(R.id.name_tv));
        positionTv = ($$(R.id.position_tv));
        locationTv = ($$(R.id.location_tv));
        whereTv = ($$(R.id.where_tv));
        orderStatusTv = ($$(R.id.order_status_tv));
        orderInfoLl = ($$(R.id.order_info_ll));
        statusTv = ($$(R.id.status_tv));
        statusContentTv = ($$(R.id.status_content_tv));
    }
}
