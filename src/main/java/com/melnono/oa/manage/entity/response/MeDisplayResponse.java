/*
 * The annotation maps the JSON key "data" onto the differently named field dataList, which holds
 * ValueDescEntity items.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.ValueDescEntity;

import java.util.List;

public class MeDisplayResponse extends BaseResponse {
    @SerializedName(value = "data")
    public List<ValueDescEntity> dataList;
}
