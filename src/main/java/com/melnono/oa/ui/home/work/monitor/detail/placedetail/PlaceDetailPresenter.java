/*
 * Presenter for the place detail screen: it packs the caller's coordinates and ids into request
 * objects, hands them to PlaceDetailService or AddAttentionService, and relays each outcome to the
 * attached view. Both services are created once in the constructor and reused for every call.
 * Results arrive later through listener callbacks, and each callback checks mView first, so a view
 * that has gone away is skipped rather than called.
 */
package com.melnono.oa.ui.home.work.monitor.detail.placedetail;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.monitor.detail.AddAttentionListener;
import com.melnono.oa.ui.home.work.monitor.detail.AddAttentionRequest;
import com.melnono.oa.ui.home.work.monitor.detail.AddAttentionService;

public class PlaceDetailPresenter extends BasePresenter<PlaceDetailContract.PlaceDetailView> implements PlaceDetailContract.PlaceDetailPresenter {

    private final PlaceDetailService placeDetailService;
    private final AddAttentionService addAttentionService;

    public PlaceDetailPresenter(Activity activity) {
        super(activity);
        placeDetailService = new PlaceDetailService();
        addAttentionService = new AddAttentionService();
    }

    @Override
    public void getPlaceDetail(String lon, String lat, String id) {
        // A new request object is built on each call, so two calls in flight never share request
        // fields.
        PlaceDetailRequest placeDetailRequest = new PlaceDetailRequest();
        placeDetailRequest.lon = lon;
        placeDetailRequest.lat = lat;
        placeDetailRequest.id = id;
        // The anonymous listener captures this presenter, so mView is read when the response
        // arrives, not when the request is sent.
        placeDetailService.getPlaceDetail(placeDetailRequest, new PlaceDetailListener() {
            @Override
            public void getPlaceDetail(PlaceDetailResponse placeDetailResponse) {

                if (mView != null) {
                    mView.getPlaceDetail(placeDetailResponse);
                }
            }

            @Override
            public void getFail(NetError error) {
                if (mView != null) {
                    mView.getFail(error);
                }
            }
        });

    }

    @Override
    public void addAttention(int data_id, int type, int operate_type, int user_id) {
        AddAttentionRequest addAttentionRequest = new AddAttentionRequest();
        addAttentionRequest.data_id = data_id;
        addAttentionRequest.type = type;
        addAttentionRequest.operate_type = operate_type;
        addAttentionRequest.user_id = user_id;
        // A successful reply only triggers AddAttentionSuccess; the BaseResponse body is not
        // passed on to the view.
        addAttentionService.addAttention(addAttentionRequest, new AddAttentionListener() {
            @Override
            public void addAttention(BaseResponse baseResponse) {


                if (mView != null) {
                    mView.AddAttentionSuccess();
                }
            }

            @Override
            public void fail(NetError error) {
                if (mView != null) {
                    mView.AddAttentionFail(error);
                }
            }
        });
    }
}
