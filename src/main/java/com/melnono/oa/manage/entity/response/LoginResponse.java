/*
 * Reads the "data" object of a login reply into a User.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.User;

public class LoginResponse extends BaseResponse {

    @SerializedName("data")
    public User user;

}
