/*
 * Reads the single "data" object of the reply into a shared ConstantIdEntity.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.ConstantIdEntity;

public class EnterGroupByQqResponse extends BaseResponse {

    @SerializedName("data")
    public ConstantIdEntity data;
}
