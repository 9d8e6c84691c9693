/*
 * Reuses the DutyDayEntity nested in ClockMacCenterRequest for each "data" element, so reply rows
 * share the request's shape.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.ClockMacCenterRequest;

import java.util.List;

public class DutyDayResponse extends BaseResponse {

    @SerializedName("data")
    public List<ClockMacCenterRequest.DutyDayEntity> dutyDayEntities;
}
