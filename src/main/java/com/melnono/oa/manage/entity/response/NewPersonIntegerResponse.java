/*
 * A response whose data value is a bare JSON number read into clickCount. The Integer stays null
 * when data is missing.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

// 代表人员返回的
public class NewPersonIntegerResponse extends BaseResponse {

    @SerializedName("data")
    public Integer clickCount;

}
