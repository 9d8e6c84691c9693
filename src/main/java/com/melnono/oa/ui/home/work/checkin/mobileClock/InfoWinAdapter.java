/*
 * Builds the AMap info window for a marker from its title, and from a PointsResponseItem stored as
 * the marker's object. Each getInfoWindow call first stores both into fields, then inflates a new
 * view that shows the title. A tap on that view passes the stored item to the listener, if one is
 * set.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.checkin.response.PointsResponse;

public class InfoWinAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {

    /**
     * Overwritten on every getInfoWindow call; the click handler reads the field when clicked, so
     * it reports the item of the marker whose window was built most recently.
     */
    private PointsResponse.PointsResponseItem pointsResponseItem;

    private String agentName;

    private PointsResponseItemListener pointsResponseItemListener;

    @Override
    public View getInfoWindow(Marker marker) {
        initData(marker);
        return initView();
    }

    private void initData(Marker marker) {
        agentName = marker.getTitle();
        // The cast throws ClassCastException if a marker carries an object of another type.
        pointsResponseItem = (PointsResponse.PointsResponseItem) marker.getObject();
    }

    private View initView() {
        // Inflates with the application context and no parent, so the root's layout params from
        // the XML are not applied.
        View view = LayoutInflater.from(HTOAApplication.getContext()).inflate(R.layout.info_wiew_marker, null);
        TextView name = view.findViewById(R.id.name);
        name.setText(agentName);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pointsResponseItemListener != null) {
                    pointsResponseItemListener.click(pointsResponseItem);
                }
            }
        });
        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }


    public interface PointsResponseItemListener {
        void click(PointsResponse.PointsResponseItem pointsResponseItem);
    }

    /**
     * Returns this so it can be chained right after the constructor.
     */
    public InfoWinAdapter setPointsResponseItemListener(PointsResponseItemListener pointsResponseItemListener) {
        this.pointsResponseItemListener = pointsResponseItemListener;
        return this;
    }

    /**
     * Returns null; the whole window comes from getInfoWindow.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
