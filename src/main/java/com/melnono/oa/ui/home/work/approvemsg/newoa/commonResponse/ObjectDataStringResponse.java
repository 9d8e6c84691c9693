/*
 * Reads data as text; numbers and booleans become strings, but an object or array fails to parse.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class ObjectDataStringResponse extends BaseResponse {

    @SerializedName("data")
    public String data;
}
