/*
 * Turns the view's query arguments into a NewMapRequest, hands it to NewMapService, and relays the
 * service's success or failure to the attached view. Results are dropped whenever mView is null.
 */
package com.melnono.oa.ui.home.work.monitor.map.newmap;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.base.BasePresenter;

public class NewMapPresenter extends BasePresenter<NewMapContract.NewMapView> implements NewMapContract.NewMapPresenter {

    private final NewMapService newMapService;

    public NewMapPresenter(Activity activity) {
        super(activity);
        newMapService = new NewMapService();
    }

    @Override
    public void getMapData(String province, String city, int addressId, int currentLevel, String lon, String lat) {
        NewMapRequest request = new NewMapRequest();
        request.province = province;
        request.city = city;
        // The activity passes its placeId here, and it is sent as address_id.
        request.address_id = addressId;
        request.level = currentLevel;
        request.lon = lon;
        request.lat = lat;
        newMapService.getMapData(request, new NewMapListener() {
            @Override
            public void getMapDataSuccess(NewMapResponse response) {
                // On success the view's getMapData also takes the level from the reply and uses it
                // as the current level.
                if (mView != null)
                    mView.getMapData(response);
            }

            @Override
            public void getMapDataFail(NetError result) {
                if (mView != null)
                    mView.getMapDataFail(result);
            }
        });
    }
}
