/*
 * Finds the map view, the search text and the search row once in the constructor and keeps them as
 * public fields, which the activity reads and changes directly.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class MainMobileClockViewHolder extends BaseViewHolder{
    public MapView bmapView;
    public TextView contactResearchTextview;
    public LinearLayout searchLl;

    public MainMobileClockViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView(){
        bmapView=$$(R.id.bmapView);
        contactResearchTextview=$$(R.id.contact_research_textview);
        searchLl=$$(R.id.search_ll);
    }
}
