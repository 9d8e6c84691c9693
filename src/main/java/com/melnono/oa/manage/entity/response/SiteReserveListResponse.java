/*
 * Gson response for site reservations: the "data" object maps straight onto one ReserveEntity.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.ReserveEntity;

/**
 * 场地预订
 */
public class SiteReserveListResponse extends BaseResponse {
    @SerializedName("data")
    public ReserveEntity data;
}
