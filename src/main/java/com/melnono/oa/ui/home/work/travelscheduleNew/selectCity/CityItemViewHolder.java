/*
 * Holds the views of one city row: the constructor looks up the name text and the clickable row
 * container once, so the adapter only fills them on each bind.
 */
package com.melnono.oa.ui.home.work.travelscheduleNew.selectCity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class CityItemViewHolder extends BaseViewHolder {
    public TextView cityNameTv;
    public LinearLayout contactResearchItemLl;


    public CityItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        cityNameTv=$$(R.id.city_name_tv);
        contactResearchItemLl=$$(R.id.contact_research_item_ll);
    }

}
