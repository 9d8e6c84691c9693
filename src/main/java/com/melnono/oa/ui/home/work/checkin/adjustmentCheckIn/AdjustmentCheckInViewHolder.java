/*
 * Holds the three views the location-adjustment screen uses: the POI list, the map view and the
 * load-more refresh layout. It looks each one up once, by layout id, when the holder is
 * constructed, so the activity can use them right after initViewBean.
 */
package com.melnono.oa.ui.home.work.checkin.adjustmentCheckIn;

import android.view.View;
import android.widget.ListView;

import com.amap.api.maps.MapView;
import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 调整位置
 */
public class AdjustmentCheckInViewHolder extends BaseViewHolder {
    public ListView listView;
    public MapView bmapView;
    public SmartRefreshLayout smartRefreshLayout;


    public AdjustmentCheckInViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        listView = $$(R.id.lv_view);
        bmapView = $$(R.id.bmapView);
        smartRefreshLayout = $$(R.id.refreshLayout);
    }
}
