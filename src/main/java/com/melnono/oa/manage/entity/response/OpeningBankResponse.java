/*
 * A response whose data array is read into a list of OpeningBankEntity. @SerializedName(value =
 * "data") maps the same way as the short form elsewhere.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.OpeningBankEntity;

import java.util.List;

public class OpeningBankResponse extends BaseResponse {
    @SerializedName(value = "data")
    public List<OpeningBankEntity> openingBankEntityList;
}
