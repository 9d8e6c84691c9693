/*
 * Loads city data through CityService and passes the outcome to the attached view. A success hands
 * over the city collection, and a failure hands over the message. The view is checked for null
 * before each callback, so a result that arrives after the view has gone is dropped.
 */
package com.melnono.oa.ui.commonui.selectcity;

import android.app.Activity;

import com.melnono.oa.manage.entity.response.CityResponse;
import com.melnono.oa.manage.service.impl.city.CityService;
import com.melnono.oa.manage.service.impl.city.ICityListener;
import com.melnono.oa.ui.base.BasePresenter;

public class SelectCityPresenter extends BasePresenter<ISelectCityContact.ISelectCityView> implements ISelectCityContact.ISelectCityPresenter {
    private CityService cityService = new CityService();

    public SelectCityPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getCitySuccess() {
        // getCitySuccess starts the request rather than reporting a result. The real results
        // arrive in the listener below.
        cityService.getCityData(new ICityListener() {
            @Override
            public void getCitySuccess(CityResponse.CityCollectionEntity cityCollectionEntity) {
                if (mView != null) mView.getCitySuccess(cityCollectionEntity);
            }

            @Override
            public void getCityFailure(String failureMsg) {
                if (mView != null) mView.getCityFailure(failureMsg);
            }
        });
    }
}
