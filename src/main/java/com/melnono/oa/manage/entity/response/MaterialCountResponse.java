/*
 * Gson maps the object under the "data" key onto a single MaterialCountEntity; any inherited
 * fields come from BaseResponse.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.MaterialCountEntity;

/**
 * 获取可用/使用中/已作废的物资数量
 */
public class MaterialCountResponse extends BaseResponse {
    @SerializedName(value = "data")
    public MaterialCountEntity data;
}
