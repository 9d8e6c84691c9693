/*
 * Wraps a reply whose "data" object Gson parses into one CompanyInfoEntity.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.CompanyInfoEntity;

public class CompanyInfoResponse extends BaseResponse {

    @SerializedName("data")
    public CompanyInfoEntity  companyInfoEntity;
}
