/*
 * Gson response type that reads the JSON "data" object into dataX, on top of the base response.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.MinePushEntity;

public class MinePushResponse extends BaseResponse{
    @SerializedName("data")
    public MinePushEntity dataX;
}
