/*
 * Gson response whose "data" object is parsed into a StaffMoreDetailEntity, alongside the common
 * BaseResponse fields.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.StaffMoreDetailEntity;

public class StaffMoreDetailResponse  extends BaseResponse{
    @SerializedName("data")
    public StaffMoreDetailEntity staffMoreDetailEntity;
}
