/*
 * Holds the circular avatar and name views of one log_object_item row, which LeaderObjectAdapter
 * fills with an entry's icon and name; totalView keeps the row's root view.
 */
package com.melnono.oa.ui.home.logDemand;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class LogItemObjectViewHolder extends BaseViewHolder {
    public View totalView;
    public CircleImageView reportToCiv;
    public TextView reportToTv;

    public LogItemObjectViewHolder(View itemView) {
        super(itemView);
        totalView = itemView;
        initView();
    }

    private void initView() {
        reportToCiv = (CircleImageView) $$(R.id.report_to_civ);
        reportToTv = (TextView) $$(R.id.report_to_tv);
    }
}
