/*
 * Here "data" holds one object, deserialized into an IMonitorListEntity stored in dataBeanX.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.IMonitorListEntity;

public class IMonitorListResponse extends BaseResponse {

    @SerializedName("data")
    public IMonitorListEntity dataBeanX;
}
