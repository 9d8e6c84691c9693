/*
 * The activity calls the presenter's getCitySuccess to load cities; the view receives the
 * collection or a failure message.
 */
package com.melnono.oa.ui.commonui.selectcity;

import com.melnono.oa.manage.entity.response.CityResponse;

public interface ISelectCityContact {
    interface ISelectCityPresenter {
        void getCitySuccess();
    }

    interface ISelectCityView {
        void getCitySuccess(CityResponse.CityCollectionEntity cityCollectionEntity);

        void getCityFailure(String msg);

    }
}
