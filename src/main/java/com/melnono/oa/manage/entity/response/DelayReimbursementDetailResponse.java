/*
 * Wraps a reply whose "data" object Gson parses into one DelayReimbursementDetailEntity.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.DelayReimbursementDetailEntity;

public class DelayReimbursementDetailResponse extends BaseResponse {

    @SerializedName("data")
    public DelayReimbursementDetailEntity delayReimbursementDetailEntity;
}
