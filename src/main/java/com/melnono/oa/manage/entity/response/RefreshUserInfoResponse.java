/*
 * Reads the reply's data object into one UserInfoEntity; the field is null when the reply carries
 * no data.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.UserInfoEntity;

/**
 * 更新用户信息
 * */
public class RefreshUserInfoResponse extends BaseResponse {


    @SerializedName("data")
    public UserInfoEntity userInfoEntity;
}
