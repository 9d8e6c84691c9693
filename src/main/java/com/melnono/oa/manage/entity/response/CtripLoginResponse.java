/*
 * Parses a login reply whose "data" object carries four strings: an app id, an access user id, a
 * signature and a token, each null if the server omits it.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;

public class CtripLoginResponse extends BaseResponse {

    @SerializedName("data")
    public CtripLoginInfo data;


    public static class CtripLoginInfo implements Serializable {

        @SerializedName("appid")
        public String appid; //应用编号

        @SerializedName("accessUserId")
        public String accessUserId; //用户id

        @SerializedName("signature")
        public String signature; //签名

        @SerializedName("token")
        public String token; //token
    }

}
