/*
 * Reads the "data" object into a single HomeBottmTabEntity held in homeBottmTabEntity.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.HomeBottmTabEntity;

public class HomeBottmTabResponse extends BaseResponse {

    @SerializedName("data")
    public HomeBottmTabEntity homeBottmTabEntity;

}
