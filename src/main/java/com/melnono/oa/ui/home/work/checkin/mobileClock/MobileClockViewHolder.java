/*
 * Holds the views of the mobile clock-in screen: a nearby-address list, a "more addresses" link,
 * the map view, the clock-in button, a time label, an error label and a second list. The
 * constructor looks each one up by id once, through the base holder's lookup.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class MobileClockViewHolder extends BaseViewHolder {
	public RecyclerView recyclerView;
	public TextView nearMoreAddressTv;
	public MapView bmapView;
	/**
	 * 点击打卡
	 */
	public LinearLayout dakaLl;
	public TextView nowTimeTv;
	public TextView errorTv;
	public RecyclerView noViewRl;
	public MobileClockViewHolder(View rootView) {
		super(rootView);
		initView();
	}

	private void initView() {
		// Each cast assumes that the view with that id in the layout has the matching class.
		recyclerView = (RecyclerView) $$(R.id.near_address_rv);
		nearMoreAddressTv = (TextView) $$(R.id.near_more_address_tv);
		bmapView = (MapView) $$(R.id.bmapView);
		dakaLl = (LinearLayout) $$(R.id.daka_ll);
		nowTimeTv = (TextView) $$(R.id.now_time_tv);
		errorTv = (TextView) $$(R.id.error_tv);
		noViewRl = (RecyclerView) $$(R.id.no_view_rl);
	}
}
