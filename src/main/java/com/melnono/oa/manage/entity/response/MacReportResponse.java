/*
 * Reuses ClockMacCenterRequest.MacDataEntity for each element of the "data" array.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.ClockMacCenterRequest;

import java.util.List;

public class MacReportResponse extends BaseResponse  {
    @SerializedName("data")
    public List<ClockMacCenterRequest.MacDataEntity> macDataEntities;

}
