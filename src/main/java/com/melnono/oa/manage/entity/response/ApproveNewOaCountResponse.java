/*
 * Wraps a reply whose "data" object Gson parses into a single ApplyNewOaEntity from the push
 * entity package.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.push.ApplyNewOaEntity;

public class ApproveNewOaCountResponse extends BaseResponse {

    @SerializedName("data")
    public ApplyNewOaEntity data;
}
