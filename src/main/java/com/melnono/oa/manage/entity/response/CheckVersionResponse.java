/*
 * Wraps a reply whose "data" object Gson parses into one CheckVersionEntity.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.CheckVersionEntity;

public class CheckVersionResponse extends BaseResponse {

    @SerializedName("data")
    public CheckVersionEntity checkVersionEntity;
}
