/*
 * Holds references to one log card's views, looked up once by id through the base class's $$ in
 * the constructor, so the adapter can bind rows without searching the view tree again.
 */
package com.melnono.oa.ui.home.logDemand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReadLogItemViewHolder extends BaseViewHolder {
    /**
     * The row's root view, kept next to the child references.
     */
    public View totalView;
    public TextView timeTv;
    public CircleImageView iconCiv;
    public ImageView editIv;
    public TextView nameTv;
    public TextView typeTv;
    public TextView recordTimeTv;
    /**
     * These three containers start empty; on each bind the adapter clears them and adds generated
     * section views.
     */
    public LinearLayout insert1ll;
    public LinearLayout insert2ll;
    public LinearLayout insert3ll;
    public LinearLayout reportToLl;
    public TextView titleTv;
    public TextView dbTitleTv;
    public RelativeLayout headRl;

    public ReadLogItemViewHolder(View view) {
        super(view);
        totalView = view;
        initView();
    }

    /**
     * The ids must exist in read_log_item, which is the only layout the adapter inflates for this
     * holder.
     */
    private void initView() {
        timeTv = $$(R.id.time_tv);
        iconCiv = $$(R.id.icon_civ);
        editIv = $$(R.id.edit_iv);
        nameTv = $$(R.id.name_tv);
        typeTv = $$(R.id.type_tv);
        recordTimeTv = $$(R.id.record_time_tv);
        insert1ll = $$(R.id.insert_1_ll);
        insert2ll = $$(R.id.insert_2_ll);
        insert3ll = $$(R.id.insert_3_ll);
        reportToLl = $$(R.id.report_to_ll);
        titleTv = $$(R.id.title_tv);
        dbTitleTv = $$(R.id.db_title_tv);
        headRl = $$(R.id.head_rl);
    }

}
