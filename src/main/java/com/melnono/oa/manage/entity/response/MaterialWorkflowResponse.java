/*
 * Reads the "data" array into a list of MaterialWorkflowItemEntity, one per element, left null if
 * the key is absent.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.MaterialWorkflowItemEntity;

import java.util.List;

public class MaterialWorkflowResponse extends BaseResponse {
    @SerializedName(value = "data")
    public List<MaterialWorkflowItemEntity> data;
}
