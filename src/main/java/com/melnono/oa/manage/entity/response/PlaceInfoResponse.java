/*
 * A response with an IPlaceEntity under data and a plain string under extra. Gson reads both from
 * top-level keys.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.IPlaceEntity;

public class PlaceInfoResponse extends BaseResponse{
    @SerializedName("data")
    public IPlaceEntity data;
    @SerializedName("extra")
    public String extra;
}
