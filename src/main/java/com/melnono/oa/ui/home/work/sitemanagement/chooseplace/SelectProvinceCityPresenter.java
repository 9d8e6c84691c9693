/*
 * Fetches city data through CityService and passes the result to the attached view: a
 * CityCollectionEntity on success or the error message on failure. getCitySuccess starts the
 * request, and each callback skips the view when mView is null.
 */
package com.melnono.oa.ui.home.work.sitemanagement.chooseplace;

import android.app.Activity;

import com.melnono.oa.manage.entity.response.CityResponse;
import com.melnono.oa.manage.service.impl.city.CityService;
import com.melnono.oa.manage.service.impl.city.ICityListener;
import com.melnono.oa.ui.base.BasePresenter;

public class SelectProvinceCityPresenter extends BasePresenter<SelectProvinceCityContract.View>
        implements SelectProvinceCityContract.Presenter{
    private CityService cityService;
    public SelectProvinceCityPresenter(Activity context) {
        super(context);
        if (cityService == null){
            cityService = new CityService();
        }
    }

    @Override
    public void getCitySuccess() {
        // This starts the request; results come back only through the listener below.
        cityService.getCityData(new ICityListener() {
            @Override
            public void getCitySuccess(CityResponse.CityCollectionEntity cityCollectionEntity) {
                if (mView != null){
                    mView.getCitySuccess(cityCollectionEntity);
                }
            }
            @Override
            public void getCityFailure(String errorMsg) {
                if (mView != null){
                    mView.getCityFailure(errorMsg);
                }
            }
        });
    }
}
