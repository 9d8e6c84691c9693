/*
 * Holds the views of the clock-in point edit screen, among them an AMap MapView, the text and
 * relative-layout rows for distance, department, wifi and search, an EditText and a check-in
 * Button. All fields are filled once in the constructor from the R.id ids of the inflated layout,
 * so the layout must contain each of these ids.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class EditMobileClockViewHolder extends BaseViewHolder {

    public TextView contactResearchTv;
    public RelativeLayout selectDistanceRl;
    public TextView selectDistanceTv;
    public RelativeLayout liwaiDakaRl;
    public TextView dakaTv;
    /**
     * Typed as a RelativeLayout despite its name; its view under deptment_rv must be a
     * RelativeLayout or the assignment fails.
     */
    public RelativeLayout deptmentRv;
    public LinearLayout searchLl;
    public TextView deptmentTv;
    public Button checkinBtn;
    public TextView delectDataTv;
    public RelativeLayout wifiTitleRl;
    public TextView wifiTv;
    public EditText cdmcEt;
    /**
     * An AMap MapView only draws correctly if its owner forwards the lifecycle calls to it, such
     * as onCreate, onResume, onPause and onDestroy.
     */
    public MapView bmapView;

    public EditMobileClockViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        bmapView = $$(R.id.bmapView);
        contactResearchTv = $$(R.id.contact_research_tv);
        selectDistanceRl = $$(R.id.select_distance_rl);
        selectDistanceTv = $$(R.id.select_distance_tv);
        liwaiDakaRl = $$(R.id.liwai_daka_rl);
        dakaTv = $$(R.id.daka_tv);
        deptmentRv = $$(R.id.deptment_rv);
        searchLl = $$(R.id.search_ll);
        deptmentTv = $$(R.id.deptment_tv);
        checkinBtn = $$(R.id.checkin_btn);
        delectDataTv = $$(R.id.delect_data_tv);
        wifiTitleRl = $$(R.id.wifi_title_rl);
        wifiTv = $$(R.id.wifi_tv);
        cdmcEt = $$(R.id.cdmc_et);
    }
}
