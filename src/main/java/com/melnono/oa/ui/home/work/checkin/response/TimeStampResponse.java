/*
 * Response whose data key is read into timeStamp as a boxed Long, which is null when the key is
 * absent.
 */
package com.melnono.oa.ui.home.work.checkin.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class TimeStampResponse extends BaseResponse {

    @SerializedName("data")
    public Long timeStamp;
}
