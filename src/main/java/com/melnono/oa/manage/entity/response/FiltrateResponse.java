/*
 * Reads the reply's "data" object into a FiltrateBean.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class FiltrateResponse extends BaseResponse {

    @SerializedName("data")
    public FiltrateBean data;

}
