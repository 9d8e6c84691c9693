/*
 * Gson response whose "data" object is parsed into a StaffPayRollDetailEntity, alongside the
 * common BaseResponse fields.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.StaffPayRollDetailEntity;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class StaffPayRollDetailResponse  extends BaseResponse{
    @SerializedName("data")
    public StaffPayRollDetailEntity mStaffPayRollDetailEntity;
}
