/*
 * Holds the widgets of one schedule row in the new travel form: editable origin and destination
 * fields, start and stop time texts, a vehicle text, a schedule number and a delete control, plus
 * two further address texts. The constructor runs initView, so all nine fields are set once the
 * holder is built.
 */
package com.melnono.oa.ui.home.work.travelscheduleNew.item;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class TravelScheduleScheduleViewHolder extends BaseViewHolder {
    public EditText originPlaceTv;
    public EditText destionationTv;
    public TextView startTime;
    public TextView stopTime;
    public TextView vehicleTv;
    public TextView scheduleNoTv;
    public TextView scheduleDeleteTv;
    public TextView addressTravelTV;
    public TextView destionTravelTV;

    public TravelScheduleScheduleViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        originPlaceTv = $$(R.id.travelschedule_originPlace_tv);
        destionationTv = $$(R.id.travelschedule_destination_tv);
        startTime = $$(R.id.travelschedule_starttime_tv);
        stopTime = $$(R.id.travelschedule_stoptime_tv);
        vehicleTv = $$(R.id.travelschedule_vehicle_tv);
        // These address texts get ids separate from the editable origin and destination fields, so
        // the row has both an EditText and a TextView for places.
        addressTravelTV = $$(R.id.address_travel_tv);
        destionTravelTV = $$(R.id.destiontion_travel_tv);
        // All fields are public and assigned only here; callers read and write them directly,
        // because the class offers no getters.
        scheduleNoTv = $$(R.id.schedule_no_tv);
        scheduleDeleteTv = $$(R.id.schedule_delete_tv);
    }
}
