/*
 * Each element of the "data" array becomes one MaterialListItemEntity; when the reply has no
 * "data" key the list is null.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.MaterialListItemEntity;

import java.util.List;

/**
 * description :获取物资列表
 */

public class MaterialListResponse extends BaseResponse {
    @SerializedName(value = "data")
    public List<MaterialListItemEntity> data;
}
