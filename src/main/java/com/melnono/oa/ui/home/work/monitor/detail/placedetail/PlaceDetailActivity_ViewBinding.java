/*
 * Connects PlaceDetailActivity to its layout for ButterKnife. The constructor looks up every bound
 * view by id, stores it in the activity's fields and attaches click listeners, and unbind reverses
 * all of it. The four clickable views are the follow button, the leader phone, the back button and
 * the map entry; each forwards its click to onViewClicked, which switches on the view id. Each
 * clickable view is also kept in a field here so that unbind can detach its listener. Binding must
 * run after the activity's content view is set, since a missing required view fails the lookup.
 */
package com.melnono.oa.ui.home.work.monitor.detail.placedetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.oa.R;

public class PlaceDetailActivity_ViewBinding implements Unbinder {
    private PlaceDetailActivity target;

    private View view7f091aea;
    private View view7f091af4;
    private View view7f091a93;
    private View view7f090d29;

    public PlaceDetailActivity_ViewBinding(PlaceDetailActivity target) {
        // The one-argument form searches from the window's decor view, so it covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public PlaceDetailActivity_ViewBinding(final PlaceDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each description string names the field, and the method where there is one, that a
        // failed lookup is reported against.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The follow button is both a field and a click target, so it is found once, cast for the
        // field and remembered for unbind.
        view = Utils.findRequiredView(source, R.id.tv_place_fouse, "field 'tvPlaceFouse' and method 'onViewClicked'");
        target.tvPlaceFouse = Utils.castView(view, R.id.tv_place_fouse, "field 'tvPlaceFouse'", TextView.class);
        view7f091aea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that are not clickable are only looked up, cast and assigned, with no listener.
        target.rvPlace = Utils.findRequiredViewAsType(source, R.id.rv_place, "field 'rvPlace'", RecyclerView.class);
        target.tvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_place_name, "field 'tvPlaceName'", TextView.class);
        target.tvPlaceLeaderName = Utils.findRequiredViewAsType(source, R.id.tv_place_leader_name, "field 'tvPlaceLeaderName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_place_leader_phone, "field 'tvPlaceLeaderPhone' and method 'onViewClicked'");
        target.tvPlaceLeaderPhone = Utils.castView(view, R.id.tv_place_leader_phone, "field 'tvPlaceLeaderPhone'", TextView.class);
        view7f091af4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPlaceArea = Utils.findRequiredViewAsType(source, R.id.tv_place_area, "field 'tvPlaceArea'", TextView.class);
        target.tvPlaceStartDate = Utils.findRequiredViewAsType(source, R.id.tv_place_start_date, "field 'tvPlaceStartDate'", TextView.class);
        target.tvPlaceEndDate = Utils.findRequiredViewAsType(source, R.id.tv_place_end_date, "field 'tvPlaceEndDate'", TextView.class);
        target.tvPlaceLocationContent = Utils.findRequiredViewAsType(source, R.id.tv_place_location_content, "field 'tvPlaceLocationContent'", TextView.class);
        target.tvPlaceLocationDistence = Utils.findRequiredViewAsType(source, R.id.tv_place_location_distence, "field 'tvPlaceLocationDistence'", TextView.class);
        target.tvAddressSize = Utils.findRequiredViewAsType(source, R.id.tv_address_size, "field 'tvAddressSize'", TextView.class);
        target.tvPlaceOnline = Utils.findRequiredViewAsType(source, R.id.tv_place_online, "field 'tvPlaceOnline'", TextView.class);
        target.tvPlaceNoDevice = Utils.findRequiredViewAsType(source, R.id.tv_place_no_device, "field 'tvPlaceNoDevice'", TextView.class);
        target.tvPlaceOffline = Utils.findRequiredViewAsType(source, R.id.tv_place_offline, "field 'tvPlaceOffline'", TextView.class);
        // The back button and the map entry are click targets only, so no activity field receives
        // them.
        view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
        view7f091a93 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_place_into_map, "method 'onViewClicked'");
        view7f090d29 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PlaceDetailActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every view field lets the activity drop its view references once unbound.
        target.tvTitle = null;
        target.tvPlaceFouse = null;
        target.rvPlace = null;
        target.tvPlaceName = null;
        target.tvPlaceLeaderName = null;
        target.tvPlaceLeaderPhone = null;
        target.tvPlaceArea = null;
        target.tvPlaceStartDate = null;
        target.tvPlaceEndDate = null;
        target.tvPlaceLocationContent = null;
        target.tvPlaceLocationDistence = null;
        target.tvAddressSize = null;
        target.tvPlaceOnline = null;
        target.tvPlaceNoDevice = null;
        target.tvPlaceOffline = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        view7f091aea.setOnClickListener(null);
        view7f091aea = null;
        view7f091af4.setOnClickListener(null);
        view7f091af4 = null;
        view7f091a93.setOnClickListener(null);
        view7f091a93 = null;
        view7f090d29.setOnClickListener(null);
        view7f090d29 = null;
    }
}
