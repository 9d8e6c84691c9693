/*
 * Gson-mapped response whose data key holds one FieldData post record, read through getData, with
 * getCode exposing the inherited code field as an int.
 */
package com.melnono.oa.ui.home.beautyInMelnono.services;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class BeautyInMelnoNoDataPostDetailResponse extends BaseResponse {

    @SerializedName("data")
    public BeautyInMelnoNoDataObjectResponse.FieldData data;

    public int getCode() {
        return code;
    }

    public BeautyInMelnoNoDataObjectResponse.FieldData getData() {
        return data;
    }
}
