/*
 * Receives the city collection on success or an error message on failure.
 */
package com.melnono.oa.manage.service.impl.city;

import com.melnono.oa.manage.entity.response.CityResponse;

public interface ICityListener {
    void getCitySuccess(CityResponse.CityCollectionEntity cityCollectionEntity);

    void getCityFailure(String errorMessage);
}
