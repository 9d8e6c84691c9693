/*
 * The "data" array is read into a list of IMonitorDictionaryEntity objects, one per element.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.IMonitorDictionaryEntity;

import java.util.List;

public class IMonitorDictionaryResponse extends BaseResponse {

    @SerializedName("data")
    public List<IMonitorDictionaryEntity> data;
}
