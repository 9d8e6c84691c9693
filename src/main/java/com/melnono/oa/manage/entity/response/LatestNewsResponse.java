/*
 * Reads the single "data" object of the reply into a LatestNewsEntity.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.LatestNewsEntity;

public class LatestNewsResponse extends BaseResponse {

    @SerializedName("data")
    public LatestNewsEntity data;
}
