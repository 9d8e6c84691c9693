/*
 * Response body whose JSON "data" field is read into the cookie string, beside the fields
 * inherited from BaseResponse.
 */
package com.melnono.oa.ui.home.work.checkin.myCheckIn;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

/***
 * 功能描述：获取cookie数据
 */
public class CookieResponse extends BaseResponse {
    @SerializedName("data")
    public String cookie;

}
