/*
 * Pairs the place detail view and presenter with the follow contract: the presenter loads a place
 * by longitude, latitude and id, and the view receives either the response or a network error.
 */
package com.melnono.oa.ui.home.work.monitor.detail.placedetail;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.home.work.monitor.detail.AddAttentionContract;

public interface PlaceDetailContract {

    interface PlaceDetailView extends AddAttentionContract.AddAttentionView{
        void getPlaceDetail(PlaceDetailResponse response);
        void getFail(NetError error);
    }

    interface PlaceDetailPresenter extends AddAttentionContract.AddAttentionPresenter{
        void getPlaceDetail(String lon, String lat, String id);
    }
}
