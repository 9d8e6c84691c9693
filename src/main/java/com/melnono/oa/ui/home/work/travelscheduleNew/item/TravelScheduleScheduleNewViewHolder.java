/*
 * Holds the widgets of one schedule row in the new travel form: the cfd, mdd, sfzjd and xcjh
 * texts, start and stop times, a vehicle text, a number, a delete control, two address texts, and
 * a group of fc-prefixed texts with the fcLl layout. Unlike the older schedule holder, every place
 * field here is a TextView, so none of them is an editable text field.
 */
package com.melnono.oa.ui.home.work.travelscheduleNew.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class TravelScheduleScheduleNewViewHolder extends BaseViewHolder {
    public TextView cfdTv;
    public TextView mddTv;
    public TextView startTime;
    public TextView stopTime;

    public TextView xcjhTv;
    public TextView scheduleNoTv;
    public TextView scheduleDeleteTv;
    public TextView addressTravelTV;
    public TextView destionTravelTV;
    /**
     * fcLl is the only container field. The five fc-prefixed texts are bound separately, so
     * showing or hiding fcLl and filling those texts are separate steps for callers.
     */
    public LinearLayout fcLl;
    public TextView vehicleTv;
    public TextView fcCfdTv;
    public TextView fcMddTv;
    public TextView fcJtgjTv;
    public TextView fcCfsjTv;
    public TextView fcDdsjTv;
    public TextView sfzjdTv;

    public TravelScheduleScheduleNewViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        cfdTv = $$(R.id.cfd_tv);
        mddTv = $$(R.id.mdd_tv);
        // initView does not assign fields in their declared order, but each field gets its own id,
        // so the order has no effect.
        sfzjdTv = $$(R.id.sfzjd_tv);
        xcjhTv = $$(R.id.xcjh_tv);
        startTime = $$(R.id.travelschedule_starttime_tv);
        stopTime = $$(R.id.travelschedule_stoptime_tv);
        vehicleTv = $$(R.id.travelschedule_vehicle_tv);
        fcLl = $$(R.id.fc_ll);
        addressTravelTV = $$(R.id.address_travel_tv);
        destionTravelTV = $$(R.id.destiontion_travel_tv);
        scheduleNoTv = $$(R.id.schedule_no_tv);
        scheduleDeleteTv = $$(R.id.schedule_delete_tv);


        fcCfdTv = $$(R.id.fc_cfd_tv);
        fcMddTv = $$(R.id.fc_mdd_tv);
        fcCfsjTv = $$(R.id.fc_cfsj_tv);
        fcDdsjTv = $$(R.id.fc_ddsj_tv);
        fcJtgjTv = $$(R.id.fc_jtgj_tv);

    }
}
