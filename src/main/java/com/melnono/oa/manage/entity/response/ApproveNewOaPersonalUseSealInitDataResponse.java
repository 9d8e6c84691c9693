/*
 * Wraps a reply whose "data" object Gson parses into a single NewOaSealCase instance.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;

public class ApproveNewOaPersonalUseSealInitDataResponse extends BaseResponse {

    @SerializedName("data")
    public NewOaSealCase data;
}
