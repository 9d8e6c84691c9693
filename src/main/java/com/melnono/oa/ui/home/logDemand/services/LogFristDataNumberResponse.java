/*
 * Count response whose data field holds a single boxed integer, null when the key is absent.
 */
package com.melnono.oa.ui.home.logDemand.services;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class LogFristDataNumberResponse extends BaseResponse {
    @SerializedName("data")
    public Integer data;
}
