/*
 * Holds a reply whose "data" JSON object is read into a BanInfoEntity, next to whatever fields
 * BaseResponse declares.
 */
package com.melnono.oa.manage.entity.im.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.entity.BanInfoEntity;

public class BanInfoResponse  extends BaseResponse{
    @SerializedName("data")
    public BanInfoEntity banInfoEntity;
}
