/*
 * Unpacks a two-level reply: data holds a token and a second data object with the user's profile
 * and resident address. That inner object's snake_case keys map onto camelCase fields.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

/**
 * 获取常驻地
 */
public class ResidentPlaceResponse extends BaseResponse {


    @SerializedName("data")
    public DataBeanX data;

    /**
     * Neither nested class implements Serializable, unlike the nested types in the other replies
     * here.
     */
    public static class DataBeanX {

        @SerializedName("token")
        public String token;
        @SerializedName("data")
        public DataBean data;

        /**
         * Every field is a String, ids included, so numeric use needs parsing and a null check.
         */
        public static class DataBean {

            @SerializedName("user_id")
            public String userId;
            @SerializedName("user_name")
            public String userName;
            @SerializedName("real_name")
            public String realName;
            @SerializedName("avatar")
            public String avatar;
            @SerializedName("province")
            public String province;
            @SerializedName("address_name")
            public String addressName;
            /**
             * idPath and addressId correspond to the id_path and address_id names that
             * SelectedAddressBean stores.
             */
            @SerializedName("id_path")
            public String idPath;
            @SerializedName("address_id")
            public String addressId;
            @SerializedName("email")
            public String email;
            @SerializedName("department")
            public String department;
            @SerializedName("cat_name")
            public String catName;
            @SerializedName("parent_id")
            public String parentId;
            @SerializedName("mobile")
            public String mobile;
            @SerializedName("inf_cat_id")
            public String infCatId;
        }
    }
}
