package com.melnono.oa.manage.service.impl.apply;

import com.melnono.oa.manage.entity.response.TimeCalculationResponse;

/**
 * Success gets the whole TimeCalDataEntity rather than a single total; failure gets a message.
 */
public interface ICalculateOverTimeListener {
    void calResultFailure(String msg);

    void calResultSuccess(TimeCalculationResponse.TimeCalDataEntity total);
}
