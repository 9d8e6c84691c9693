/*
 * Request body carrying only a year as a primitive int, so 0 is sent if it is never set.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class AnnualBonusRequest extends BaseRequest {
    @SerializedName(value = "year")
    public int year;
}
