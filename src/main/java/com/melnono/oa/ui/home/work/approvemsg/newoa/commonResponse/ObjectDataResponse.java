/*
 * Keeps data as an untyped Object, so Gson builds maps, lists or primitives that match the JSON.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class ObjectDataResponse extends BaseResponse {

    @SerializedName("data")
    public Object data;
}
