/*
 * Gson response carrying the tokens and app key in "data", plus a free-form "extra" string.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class YingShiSDKTokenResponse extends BaseResponse {
    @SerializedName("data")
    public DataEntity data;
    @SerializedName("extra")
    public String  extra;
    /**
     * The JSON keys are snake_case. accessToken and appKey are renamed to camelCase, while
     * lechange_token keeps the key spelling as its field name.
     */
    public static class  DataEntity{
        @SerializedName("access_token")
        public String accessToken;
        @SerializedName("lechange_token")
        public String lechange_token;
        @SerializedName("app_key")
        public String appKey;
    }
}
