package com.melnono.oa.ui.home.work.sitemanagement.chooseplace;

import com.melnono.oa.manage.entity.response.CityResponse;

/**
 * Declares the two sides of the province-and-city screen: the view receives city data or an error
 * message, and the presenter starts the city request.
 */
public class SelectProvinceCityContract {

    interface View{
        void getCitySuccess(CityResponse.CityCollectionEntity cityCollectionEntity);
        void getCityFailure(String message);
    }

    interface Presenter{
        void getCitySuccess();
    }
}
