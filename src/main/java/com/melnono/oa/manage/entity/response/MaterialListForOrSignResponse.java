/*
 * Gson maps the "data" array to a list of MaterialListForOrSignItemEntity, one per element; the
 * list stays null if the key is missing.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.MaterialListForOrSignItemEntity;

import java.util.List;

/**
 * description :获取物资列表
 */

public class MaterialListForOrSignResponse extends BaseResponse {
  @SerializedName(value = "data")
  public List<MaterialListForOrSignItemEntity> data;
}
