/*
 * Parses the reply's "data" object into a GetQRCodeEntity and leaves the field null when there is
 * no "data" key.
 */
package com.melnono.oa.manage.entity.im.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.entity.GetQRCodeEntity;

public class GetQRCodeResponse extends BaseResponse {
    @SerializedName("data")
    public GetQRCodeEntity getQRCodeEntity;
}
