/*
 * A response whose data array becomes a list of ProvineceBean, also resolved from this package as
 * it is not imported.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class ProvinceResponse extends BaseResponse {
    @SerializedName("data")
    public List<ProvineceBean> data;

}
