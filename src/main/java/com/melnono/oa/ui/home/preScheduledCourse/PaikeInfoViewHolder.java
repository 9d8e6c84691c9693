/*
 * View holder that, once BaseViewHolder has the row view, looks up a circular image, eight text
 * views and a linear layout by id and keeps them in public fields for an adapter to fill.
 */
package com.melnono.oa.ui.home.preScheduledCourse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class PaikeInfoViewHolder extends BaseViewHolder {
    public CircleImageView iconCv;
    public TextView orderDetailTv;
    public TextView nameTv;
    public TextView positionTv;
    public TextView locationTv;
    public TextView whereTv;
    public TextView orderStatusTv;

    public LinearLayout orderInfoLl;
    public TextView statusTv;
    public TextView statusContentTv;
    public PaikeInfoViewHolder(View mContentView) {
       super(mContentView);

       initView();
    }

    /**
     * Called from the constructor, so all fields are set before the holder is returned; each cast
     * assumes the view under that id has the declared type, otherwise ClassCastException is thrown
     * at construction.
     */
    private void initView() {
        iconCv= (CircleImageView) $$(R.id.icon_cv);
        orderDetailTv= (TextView) $$(R.id.order_detail_tv);
        nameTv= (TextView) $$(R.id.name_tv);
        positionTv= (TextView) $$(R.id.position_tv);
        locationTv= (TextView) $$(R.id.location_tv);
        whereTv= (TextView) $$(R.id.where_tv);
        orderStatusTv= (TextView) $$(R.id.order_status_tv);

        orderInfoLl= (LinearLayout) $$(R.id.order_info_ll);
        statusTv= (TextView) $$(R.id.status_tv);
        statusContentTv= (TextView) $$(R.id.status_content_tv);
    }
}
