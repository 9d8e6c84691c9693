/*
 * Each element of the "data" array becomes an IMonitorCategoryEntity in the dataBeanX list.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.IMonitorCategoryEntity;

import java.util.List;

public class IMonitorCategoryResponse extends BaseResponse {

    @SerializedName("data")
    public List<IMonitorCategoryEntity> dataBeanX;
}
