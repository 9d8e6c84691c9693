/*
 * The reply's "data" object becomes a BanStatusEntity, and the field stays null if the reply has
 * no "data" key.
 */
package com.melnono.oa.manage.entity.im.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.entity.BanStatusEntity;

public class BanStatusResponse extends BaseResponse {
    @SerializedName("data")
    public BanStatusEntity banStatusEntity;
}
